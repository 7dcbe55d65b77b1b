/*
 * Inflates the fragment_my2 layout, or binds an existing root, and holds ten descendant views in
 * public final fields beside the private root ConstraintLayout. The two inflate overloads differ
 * only in whether a parent is supplied. Both pass through bind, which checks each view in turn and
 * builds the object only after every lookup has succeeded. A missing view stops binding with an
 * exception that names its resource id.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class FragmentMy2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button2;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView ivRemind;

  @NonNull
  public final RecyclerView rvMy;

  @NonNull
  public final Space spView;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhone;

  /**
   * Typed as TextView, so the layout's view_dot must be a TextView or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final TextView viewDot;

  /**
   * Called only from bind, so each argument is already known to be non-null.
   */
  private FragmentMy2Binding(@NonNull ConstraintLayout rootView, @NonNull Button button2,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imgHead, @NonNull ImageView ivRemind,
      @NonNull RecyclerView rvMy, @NonNull Space spView, @NonNull TextView textView12,
      @NonNull TextView tvNickname, @NonNull TextView tvPhone, @NonNull TextView viewDot) {
    this.rootView = rootView;
    this.button2 = button2;
    this.frameLayout = frameLayout;
    this.imgHead = imgHead;
    this.ivRemind = ivRemind;
    this.rvMy = rvMy;
    this.spView = spView;
    this.textView12 = textView12;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMy2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params; false keeps it from
    // attaching, so the root that comes back is the layout's root, not the parent.
    View root = inflater.inflate(R.layout.fragment_my2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMy2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run from button2 to view_dot; if frameLayout and tvPhone were both missing, the
    // message would name frameLayout, since the block is left at the first null.
    missingId: {
      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imgHead;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_remind;
      ImageView ivRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivRemind == null) {
        break missingId;
      }

      id = R.id.rvMy;
      RecyclerView rvMy = ViewBindings.findChildViewById(rootView, id);
      if (rvMy == null) {
        break missingId;
      }

      id = R.id.sp_view;
      Space spView = ViewBindings.findChildViewById(rootView, id);
      if (spView == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.view_dot;
      TextView viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // A root of another type passes every lookup and then fails here with a ClassCastException.
      return new FragmentMy2Binding((ConstraintLayout) rootView, button2, frameLayout, imgHead,
          ivRemind, rvMy, spView, textView12, tvNickname, tvPhone, viewDot);
    }
    // Resolves the id recorded just before the failing lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
