/*
 * Wraps activity_chose_industry with a RelativeLayout root. The inflate overloads build the tree,
 * and bind finds four views (a card view from an external library, a LinearLayout, a ListView and
 * a TextView) that the constructor stores. A missing id makes bind throw NullPointerException
 * naming that id, so no instance exists with an absent view.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

import www.linwg.org.lib.LCardView;

public final class ActivityChoseIndustryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LCardView bottomView;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView submitBtn;

  private ActivityChoseIndustryBinding(@NonNull RelativeLayout rootView,
      @NonNull LCardView bottomView, @NonNull LinearLayout headLayout, @NonNull ListView listView,
      @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.headLayout = headLayout;
    this.listView = listView;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoseIndustryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoseIndustryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false borrows the parent's layout parameters; the addView below attaches only
    // when asked, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_chose_industry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoseIndustryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups go bottom_view, head_layout, list_view, submit_btn. The first one that returns null
    // ends the block and is the only one reported.
    missingId: {
      id = R.id.bottom_view;
      // Assigning to LCardView adds a type check, so a view of another class under this id throws
      // ClassCastException instead.
      LCardView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.head_layout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityChoseIndustryBinding((RelativeLayout) rootView, bottomView, headLayout,
          listView, submitBtn);
    }
    // Reached only through a break; id names the failed lookup, and getResourceName expands it for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
