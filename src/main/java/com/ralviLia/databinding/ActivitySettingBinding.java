/*
 * Wraps the inflated activity_setting layout, whose top-level view is a LinearLayout, and holds
 * typed references to thirteen of its descendants: five TextViews and eight RelativeLayouts. The
 * inflate methods build the view tree and always end in bind. bind finds each view by id in the
 * same order as the fields and hands them to the private constructor. A missing id stops bind at
 * the first gap with a NullPointerException naming that id, so a successful bind means every field
 * is non-null.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

/**
 * Binding for the settings screen.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cacheTv;

  @NonNull
  public final RelativeLayout clearLayout;

  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final RelativeLayout destroyUserLayout;

  /**
   * Typed as TextView; the lookup casts to the declared type, so the layout element with id
   * exit_btn must be a TextView or a subclass such as Button.
   */
  @NonNull
  public final TextView exitBtn;

  @NonNull
  public final RelativeLayout feedback;

  @NonNull
  public final RelativeLayout layoutAccountSetting;

  @NonNull
  public final RelativeLayout layoutChangePassword;

  @NonNull
  public final RelativeLayout updateLayout;

  @NonNull
  public final TextView updateState;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final RelativeLayout yhxyLayout;

  @NonNull
  public final RelativeLayout yszcLayout;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView cacheTv,
      @NonNull RelativeLayout clearLayout, @NonNull TextView currentVersion,
      @NonNull RelativeLayout destroyUserLayout, @NonNull TextView exitBtn,
      @NonNull RelativeLayout feedback, @NonNull RelativeLayout layoutAccountSetting,
      @NonNull RelativeLayout layoutChangePassword, @NonNull RelativeLayout updateLayout,
      @NonNull TextView updateState, @NonNull TextView versionTv,
      @NonNull RelativeLayout yhxyLayout, @NonNull RelativeLayout yszcLayout) {
    this.rootView = rootView;
    this.cacheTv = cacheTv;
    this.clearLayout = clearLayout;
    this.currentVersion = currentVersion;
    this.destroyUserLayout = destroyUserLayout;
    this.exitBtn = exitBtn;
    this.feedback = feedback;
    this.layoutAccountSetting = layoutAccountSetting;
    this.layoutChangePassword = layoutChangePassword;
    this.updateLayout = updateLayout;
    this.updateState = updateState;
    this.versionTv = versionTv;
    this.yhxyLayout = yhxyLayout;
    this.yszcLayout = yszcLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not the parent. The flag
    // is honored by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first failing lookup decides the error. For example, if cache_tv and clear_layout exist
    // but current_version is missing, id holds R.id.current_version when the block is left, and
    // the remaining ten lookups are skipped.
    missingId: {
      id = R.id.cache_tv;
      // Searches only below rootView, so an id placed on the LinearLayout root itself would not be
      // found here.
      TextView cacheTv = ViewBindings.findChildViewById(rootView, id);
      if (cacheTv == null) {
        break missingId;
      }

      id = R.id.clear_layout;
      RelativeLayout clearLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.current_version;
      TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      id = R.id.destroy_user_layout;
      RelativeLayout destroyUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (destroyUserLayout == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      TextView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.feedback;
      RelativeLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.layout_account_setting;
      RelativeLayout layoutAccountSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountSetting == null) {
        break missingId;
      }

      id = R.id.layout_change_password;
      RelativeLayout layoutChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangePassword == null) {
        break missingId;
      }

      id = R.id.update_layout;
      RelativeLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.update_state;
      TextView updateState = ViewBindings.findChildViewById(rootView, id);
      if (updateState == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.yhxy_layout;
      RelativeLayout yhxyLayout = ViewBindings.findChildViewById(rootView, id);
      if (yhxyLayout == null) {
        break missingId;
      }

      id = R.id.yszc_layout;
      RelativeLayout yszcLayout = ViewBindings.findChildViewById(rootView, id);
      if (yszcLayout == null) {
        break missingId;
      }

      // Needs the layout root to be a LinearLayout; otherwise the cast throws ClassCastException,
      // after all thirteen lookups have already passed.
      return new ActivitySettingBinding((LinearLayout) rootView, cacheTv, clearLayout,
          currentVersion, destroyUserLayout, exitBtn, feedback, layoutAccountSetting,
          layoutChangePassword, updateLayout, updateState, versionTv, yhxyLayout, yszcLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
