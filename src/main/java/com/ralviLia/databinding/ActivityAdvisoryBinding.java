/*
 * Typed view references for the activity_advisory layout: one ImageView and three TextViews under
 * a ConstraintLayout root. Callers inflate through either overload or bind an existing tree. Every
 * path reaches bind, which yields a complete binding or throws NullPointerException.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ActivityAdvisoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgWechatCode;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvHotline;

  @NonNull
  public final TextView tvWechat;

  private ActivityAdvisoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgWechatCode, @NonNull TextView tvCall, @NonNull TextView tvHotline,
      @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.imgWechatCode = imgWechatCode;
    this.tvCall = tvCall;
    this.tvHotline = tvHotline;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvisoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built without a parent and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_advisory, parent, false);
    if (attachToParent) {
      // The root is added here rather than by the inflater, so it is attached only when requested;
      // parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvisoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.imgWechatCode;
      // The search covers the root's descendants, so the root view itself can never satisfy this
      // id; the generic result is cast to ImageView on assignment.
      ImageView imgWechatCode = ViewBindings.findChildViewById(rootView, id);
      if (imgWechatCode == null) {
        break missingId;
      }

      id = R.id.tvCall;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tvHotline;
      TextView tvHotline = ViewBindings.findChildViewById(rootView, id);
      if (tvHotline == null) {
        break missingId;
      }

      id = R.id.tvWechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // All four lookups succeeded; rootView is cast to ConstraintLayout, the root type this
      // binding expects.
      return new ActivityAdvisoryBinding((ConstraintLayout) rootView, imgWechatCode, tvCall,
          tvHotline, tvWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
