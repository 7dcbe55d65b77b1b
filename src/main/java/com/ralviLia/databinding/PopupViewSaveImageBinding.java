/*
 * Wraps the popup_view_save_image layout as a ViewBinding. Both inflate overloads end by handing
 * the inflated root to bind. bind looks up seventeen views by id in a fixed order and stores them
 * in public final fields alongside the root. The first lookup that returns null breaks out to code
 * that turns the remembered id into its resource name and throws. A binding therefore either has
 * every field filled or is not created at all, and callers read the views straight from the fields
 * and the root through getRoot.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

/**
 * 保存图片
 */
public final class PopupViewSaveImageBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it was given to ConstraintLayout, so the layout's root
   * element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ConstraintLayout clPermission;

  /**
   * Declared as a plain ImageView, unlike the three AppCompatImageView fields, so the ic_qr_code
   * view only has to be some ImageView.
   */
  @NonNull
  public final ImageView icQrCode;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivOriginal;

  @NonNull
  public final AppCompatImageView ivTranslate;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbComparisonChart;

  @NonNull
  public final RadioButton rbTranslation;

  @NonNull
  public final TextView tvAppInfo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvOriginal;

  /**
   * Typed AppCompatButton even though its name starts with tv. The assignment in bind checks this
   * type, so turning tv_save_image into another widget class makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatButton tvSaveImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleContent;

  @NonNull
  public final TextView tvTranslate;

  /**
   * Held as a bare View, so any widget with id view1 satisfies bind.
   */
  @NonNull
  public final View view1;

  private PopupViewSaveImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull ConstraintLayout clPermission,
      @NonNull ImageView icQrCode, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivOriginal, @NonNull AppCompatImageView ivTranslate,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbComparisonChart,
      @NonNull RadioButton rbTranslation, @NonNull TextView tvAppInfo, @NonNull TextView tvAppName,
      @NonNull TextView tvOriginal, @NonNull AppCompatButton tvSaveImage,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleContent, @NonNull TextView tvTranslate,
      @NonNull View view1) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.clPermission = clPermission;
    this.icQrCode = icQrCode;
    this.ivLogo = ivLogo;
    this.ivOriginal = ivOriginal;
    this.ivTranslate = ivTranslate;
    this.radioGroup = radioGroup;
    this.rbComparisonChart = rbComparisonChart;
    this.rbTranslation = rbTranslation;
    this.tvAppInfo = tvAppInfo;
    this.tvAppName = tvAppName;
    this.tvOriginal = tvOriginal;
    this.tvSaveImage = tvSaveImage;
    this.tvTitle = tvTitle;
    this.tvTitleContent = tvTitleContent;
    this.tvTranslate = tvTranslate;
    this.view1 = view1;
  }

  /**
   * Returns the view that was passed to bind, not any of the child fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static PopupViewSaveImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupViewSaveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build the root's LayoutParams, always with
    // attachToRoot false. Attaching happens through the explicit addView below, so root stays the
    // inflated layout rather than the parent that inflate returns when it attaches. attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_view_save_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupViewSaveImageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step sets id before searching and breaks out of this labelled block on null; the
    // success path returns, so only a break reaches the code after the block. Example: if
    // cl_layout and cl_permission are found but ic_qr_code is not, id still holds R.id.ic_qr_code
    // at the throw.
    missingId: {
      id = R.id.cl_layout;
      // findChildViewById searches the children below rootView, so the root's own id is never
      // matched here.
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.cl_permission;
      ConstraintLayout clPermission = ViewBindings.findChildViewById(rootView, id);
      if (clPermission == null) {
        break missingId;
      }

      id = R.id.ic_qr_code;
      ImageView icQrCode = ViewBindings.findChildViewById(rootView, id);
      if (icQrCode == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_original;
      AppCompatImageView ivOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginal == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      AppCompatImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_comparison_chart;
      RadioButton rbComparisonChart = ViewBindings.findChildViewById(rootView, id);
      if (rbComparisonChart == null) {
        break missingId;
      }

      id = R.id.rb_translation;
      RadioButton rbTranslation = ViewBindings.findChildViewById(rootView, id);
      if (rbTranslation == null) {
        break missingId;
      }

      id = R.id.tv_app_info;
      TextView tvAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppInfo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_save_image;
      AppCompatButton tvSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_content;
      TextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes all seventeen lookups and only fails here
      // with ClassCastException.
      return new PopupViewSaveImageBinding((ConstraintLayout) rootView, clLayout, clPermission,
          icQrCode, ivLogo, ivOriginal, ivTranslate, radioGroup, rbComparisonChart, rbTranslation,
          tvAppInfo, tvAppName, tvOriginal, tvSaveImage, tvTitle, tvTitleContent, tvTranslate,
          view1);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the layout id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any one of the seventeen ids fails at bind time, not later at a field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
