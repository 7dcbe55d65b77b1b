/*
 * Declares the data binding type for the popupview_agreement layout, exposing two Guideline
 * references and four TextViews as public final fields filled once by the constructor. The inflate
 * and bind overloads forward to ViewDataBinding with this fixed layout id. When no component is
 * given, they supply DataBindingUtil's default component. The result of bind is cast to this type.
 * Instances come only from subclasses, since the class is abstract.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ralviLia.R;

/**
 * Binding state and rebind scheduling live in ViewDataBinding; this type only exposes the views.
 */
public abstract class PopupviewAgreementBinding extends ViewDataBinding {
  /**
   * Guideline draws nothing and only positions other views in a ConstraintLayout. Changing its
   * guide position through this field moves the views constrained to it.
   */
  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged, and the views are stored in the order
   * the parameters arrive.
   */
  public PopupviewAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline12, Guideline guideline13, TextView title, TextView tvAgree,
      TextView tvCancel, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline12 = guideline12;
    this.guideline13 = guideline13;
    this.title = title;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
  }

  @NonNull
  public static PopupviewAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, routed through the (inflater, component) overload.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupviewAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupviewAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent the layout is
    // added to.
    return ViewDataBinding.<PopupviewAgreementBinding>inflateInternal(inflater, R.layout.popupview_agreement, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupviewAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupviewAgreementBinding>inflateInternal(inflater, R.layout.popupview_agreement, null, false, component);
  }

  public static PopupviewAgreementBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupviewAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast requires it to come from popupview_agreement.
    return (PopupviewAgreementBinding)bind(component, view, R.layout.popupview_agreement);
  }
}
