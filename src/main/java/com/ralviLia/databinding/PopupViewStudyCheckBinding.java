/*
 * Declares the data binding type for the popup_view_study_check layout, holding thirteen views as
 * public final fields set once by the constructor that subclasses call. The static inflate and
 * bind methods do no view lookup themselves. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated forms. Those forms hand the
 * fixed layout id to ViewDataBinding, which produces the binding object. Because the class is
 * abstract, instances come only from subclasses through these factories.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralviLia.R;

/**
 * 学习打卡
 */
public abstract class PopupViewStudyCheckBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeadPortraitSmall;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoDay;

  @NonNull
  public final TextView tvNoDayTime;

  @NonNull
  public final TextView tvStudyArticleDay;

  @NonNull
  public final TextView tvStudyBasicsDay;

  @NonNull
  public final TextView tvStudyCourseDay;

  @NonNull
  public final TextView tvStudyVideoDay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalDay;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size the observable fields
   * it tracks; the subclass in this package passes 0. The view arguments come in alphabetical
   * field order, not layout order.
   */
  public PopupViewStudyCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivHeadPortraitSmall, TextView tvName, TextView tvNoDay,
      TextView tvNoDayTime, TextView tvStudyArticleDay, TextView tvStudyBasicsDay,
      TextView tvStudyCourseDay, TextView tvStudyVideoDay, TextView tvTime, TextView tvTip,
      TextView tvTitle, TextView tvTotalDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivHeadPortraitSmall = ivHeadPortraitSmall;
    this.tvName = tvName;
    this.tvNoDay = tvNoDay;
    this.tvNoDayTime = tvNoDayTime;
    this.tvStudyArticleDay = tvStudyArticleDay;
    this.tvStudyBasicsDay = tvStudyBasicsDay;
    this.tvStudyCourseDay = tvStudyCourseDay;
    this.tvStudyVideoDay = tvStudyVideoDay;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTotalDay = tvTotalDay;
  }

  @NonNull
  public static PopupViewStudyCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Routed through the (inflater, component) overload, so the result is not attached to any
    // parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupViewStudyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupViewStudyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal always gets this layout id, so this method can only produce bindings for
    // popup_view_study_check. root supplies layout params and, when attachToRoot is true, the
    // parent.
    return ViewDataBinding.<PopupViewStudyCheckBinding>inflateInternal(inflater, R.layout.popup_view_study_check, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupViewStudyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupViewStudyCheckBinding>inflateInternal(inflater, R.layout.popup_view_study_check, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static PopupViewStudyCheckBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupViewStudyCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is this type, so view must come
    // from popup_view_study_check.
    return (PopupViewStudyCheckBinding)bind(component, view, R.layout.popup_view_study_check);
  }
}
