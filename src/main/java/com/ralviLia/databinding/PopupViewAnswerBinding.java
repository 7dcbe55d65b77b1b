/*
 * Declares the data-binding type for the popup_view_answer layout: seven child views in public
 * final fields, filled by a concrete subclass through the constructor. The static inflate and bind
 * overloads delegate to ViewDataBinding with this layout's id. The overloads without a component
 * argument supply DataBindingUtil's default component.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PopupViewAnswerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView ryAnswer;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final ImageView tvFalse;

  @NonNull
  public final ImageView tvTrue;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which uses it to size its slots for observed
   * fields; the subclass shown passes 0.
   */
  public PopupViewAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, ImageView ivClose, RecyclerView ryAnswer, TextView tv1, TextView tv2,
      ImageView tvFalse, ImageView tvTrue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.ivClose = ivClose;
    this.ryAnswer = ryAnswer;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvFalse = tvFalse;
    this.tvTrue = tvTrue;
  }

  @NonNull
  public static PopupViewAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupViewAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only if attachToRoot is true, and
    // returns the binding created for this layout id.
    return ViewDataBinding.<PopupViewAnswerBinding>inflateInternal(inflater, com.ralviLia.R.layout.popup_view_answer, root, attachToRoot, component);
  }

  @NonNull
  public static PopupViewAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupViewAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent-supplied layout params and is left
    // detached.
    return ViewDataBinding.<PopupViewAnswerBinding>inflateInternal(inflater, com.ralviLia.R.layout.popup_view_answer, null, false, component);
  }

  public static PopupViewAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupViewAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for an already-inflated view from the layout id, and
    // the result is cast to this type.
    return (PopupViewAnswerBinding)bind(component, view, com.ralviLia.R.layout.popup_view_answer);
  }
}
