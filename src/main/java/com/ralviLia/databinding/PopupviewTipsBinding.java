/*
 * Holds typed references to the seven views of the popupview_tips layout for data binding, and
 * offers static factories that inflate that layout or bind to a view already inflated from it.
 * Each plain factory passes DataBindingUtil's default component to a deprecated overload of the
 * same shape. Those overloads hand R.layout.popupview_tips to ViewDataBinding, which creates the
 * concrete binding. The constructor only stores the views it is given, so the views must be found
 * before it runs.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralviLia.R;
import com.lihang.ShadowLayout;

/**
 * The type callers work with. Its fields are final and set once in the constructor, so a binding
 * always points at the same views for its whole life.
 */
public abstract class PopupviewTipsBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayout slCancel;

  @NonNull
  public final ShadowLayout slConfirm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDefine;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final TextView tvTitle;

  public PopupviewTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout slCancel, ShadowLayout slConfirm, TextView tvCancel, TextView tvContent,
      TextView tvDefine, TextView tvSubContent, TextView tvTitle) {
    // The base class gets the component, the root view and the count of observed local fields
    // before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.slCancel = slCancel;
    this.slConfirm = slConfirm;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvDefine = tvDefine;
    this.tvSubContent = tvSubContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PopupviewTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupviewTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload that passes a null root and attachToRoot false, so the view comes
    // back detached and the caller must add binding.getRoot() to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PopupviewTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupviewTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout to inflate and which binding type to build
    // for it.
    return ViewDataBinding.<PopupviewTipsBinding>inflateInternal(inflater, R.layout.popupview_tips, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupviewTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupviewTipsBinding>inflateInternal(inflater, R.layout.popupview_tips, null, false, component);
  }

  @Deprecated
  public static PopupviewTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from popupview_tips, because that layout id
    // decides which binding is created for the view.
    return (PopupviewTipsBinding)bind(component, view, R.layout.popupview_tips);
  }
}
