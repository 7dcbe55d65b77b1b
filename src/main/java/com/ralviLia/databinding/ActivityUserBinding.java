/*
 * Gives typed access to the views of the activity_user layout, whose root is a LinearLayout rather
 * than the ConstraintLayout used by the other layouts here. inflate turns the layout into a tree,
 * optionally adds it to parent, and passes it to bind. bind resolves every required child in a
 * fixed order and either calls the private constructor or throws NullPointerException naming the
 * first missing id. The fields are final, so one instance stays tied to the tree it was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ActivityUserBinding implements ViewBinding {
  /**
   * Typed LinearLayout, and getRoot returns this narrower type, so callers get LinearLayout
   * methods without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout changeNicknameLayout;

  @NonNull
  public final RelativeLayout clearLayout;

  @NonNull
  public final TextView currentVersion;

  /**
   * Some rows are declared as ConstraintLayout and others as RelativeLayout. bind casts each
   * lookup to the declared class, so changing a row's type in the layout without changing its
   * field fails at bind with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout departmentLayout;

  @NonNull
  public final TextView departmentTv;

  @NonNull
  public final ConstraintLayout industryLayout;

  @NonNull
  public final TextView industryTv;

  @NonNull
  public final ConstraintLayout locationLayout;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final TextView locationTvConst;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final RelativeLayout sexLayout;

  @NonNull
  public final TextView sexnameTv;

  /**
   * Used under its id as written; bind requires it like any other child, so removing it from the
   * layout makes binding fail.
   */
  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView usernameTv;

  /**
   * Called only from bind with already checked views. The argument order must match bind's call
   * exactly, because many adjacent parameters are TextViews and a swap would still compile.
   */
  private ActivityUserBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout changeNicknameLayout, @NonNull RelativeLayout clearLayout,
      @NonNull TextView currentVersion, @NonNull ConstraintLayout departmentLayout,
      @NonNull TextView departmentTv, @NonNull ConstraintLayout industryLayout,
      @NonNull TextView industryTv, @NonNull ConstraintLayout locationLayout,
      @NonNull TextView locationTv, @NonNull TextView locationTvConst,
      @NonNull TextView nicknameTv, @NonNull RelativeLayout sexLayout,
      @NonNull TextView sexnameTv, @NonNull TextView textView23, @NonNull TextView textView8,
      @NonNull TextView usernameTv) {
    this.rootView = rootView;
    this.changeNicknameLayout = changeNicknameLayout;
    this.clearLayout = clearLayout;
    this.currentVersion = currentVersion;
    this.departmentLayout = departmentLayout;
    this.departmentTv = departmentTv;
    this.industryLayout = industryLayout;
    this.industryTv = industryTv;
    this.locationLayout = locationLayout;
    this.locationTv = locationTv;
    this.locationTvConst = locationTvConst;
    this.nicknameTv = nicknameTv;
    this.sexLayout = sexLayout;
    this.sexnameTv = sexnameTv;
    this.textView23 = textView23;
    this.textView8 = textView8;
    this.usernameTv = usernameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflate(inflater, null, false): no parent, so parent-dependent root attributes
    // are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching and from returning parent, so root is always the
    // layout's own top view.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      // parent must be non-null here; it is the same container that supplied layout params during
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so if every child were missing, the message would name
      // change_nickname_layout.
      id = R.id.change_nickname_layout;
      RelativeLayout changeNicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeNicknameLayout == null) {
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

      id = R.id.department_layout;
      ConstraintLayout departmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (departmentLayout == null) {
        break missingId;
      }

      id = R.id.department_tv;
      TextView departmentTv = ViewBindings.findChildViewById(rootView, id);
      if (departmentTv == null) {
        break missingId;
      }

      id = R.id.industry_layout;
      ConstraintLayout industryLayout = ViewBindings.findChildViewById(rootView, id);
      if (industryLayout == null) {
        break missingId;
      }

      id = R.id.industry_tv;
      TextView industryTv = ViewBindings.findChildViewById(rootView, id);
      if (industryTv == null) {
        break missingId;
      }

      id = R.id.location_layout;
      ConstraintLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.location_tv_const;
      TextView locationTvConst = ViewBindings.findChildViewById(rootView, id);
      if (locationTvConst == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.sex_layout;
      RelativeLayout sexLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.sexname_tv;
      TextView sexnameTv = ViewBindings.findChildViewById(rootView, id);
      if (sexnameTv == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.username_tv;
      TextView usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout, and the argument order
      // mirrors the constructor's.
      return new ActivityUserBinding((LinearLayout) rootView, changeNicknameLayout, clearLayout,
          currentVersion, departmentLayout, departmentTv, industryLayout, industryTv,
          locationLayout, locationTv, locationTvConst, nicknameTv, sexLayout, sexnameTv,
          textView23, textView8, usernameTv);
    }
    // Each lookup sets id just before testing it, so id here is the failing identifier, rendered
    // in package:type/entry form by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
