/*
 * Binds the VIP layout, whose FrameLayout root holds a single required PullToRefreshListView. The
 * inflate overloads feed bind, which finds that list by id or throws a NullPointerException naming
 * it.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.ralviLia.widget.refreshListView.PullToRefreshListView;

public final class FragmentVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view under rv_vip_list must be a PullToRefreshListView or subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final PullToRefreshListView rvVipList;

  private FragmentVipBinding(@NonNull FrameLayout rootView,
      @NonNull PullToRefreshListView rvVipList) {
    this.rootView = rootView;
    this.rvVipList = rvVipList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_vip_list;
      PullToRefreshListView rvVipList = ViewBindings.findChildViewById(rootView, id);
      if (rvVipList == null) {
        break missingId;
      }

      return new FragmentVipBinding((FrameLayout) rootView, rvVipList);
    }
    // Reached only when rv_vip_list is absent, since that is the single lookup. id therefore
    // always names that resource here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
