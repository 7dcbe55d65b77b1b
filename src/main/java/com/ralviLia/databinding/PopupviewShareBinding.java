/*
 * Gives callers typed access to the views of the popupview_share layout. It also offers static
 * factories that either wrap an existing view with bind or inflate the layout with inflate. The
 * fields are final and assigned once in the constructor from views that a subclass resolves. The
 * overloads without a component forward the default binding component to the deprecated overloads,
 * which call the library for this layout id and cast the ViewDataBinding they get back.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralviLia.R;
import com.lihang.ShadowLayout;

public abstract class PopupviewShareBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPoster;

  @NonNull
  public final ConstraintLayout clWechat;

  @NonNull
  public final ConstraintLayout clWechatCircle;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final ImageView imgWechat;

  @NonNull
  public final ImageView imgWechatCircle;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ShadowLayout slCancel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPoster;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvWechatCircle;

  /**
   * The parameter order must match the order in which the subclass passes its slots. For example,
   * clPoster is first here and is taken from slot 8 there.
   */
  public PopupviewShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPoster, ConstraintLayout clWechat, ConstraintLayout clWechatCircle,
      ImageView imgPoster, ImageView imgWechat, ImageView imgWechatCircle,
      LinearLayout linearLayout2, ShadowLayout slCancel, TextView tvCancel, TextView tvPoster,
      TextView tvWechat, TextView tvWechatCircle) {
    // The parent records the root and the local field count; this class only stores the view
    // references.
    super(_bindingComponent, _root, _localFieldCount);
    this.clPoster = clPoster;
    this.clWechat = clWechat;
    this.clWechatCircle = clWechatCircle;
    this.imgPoster = imgPoster;
    this.imgWechat = imgWechat;
    this.imgWechatCircle = imgWechatCircle;
    this.linearLayout2 = linearLayout2;
    this.slCancel = slCancel;
    this.tvCancel = tvCancel;
    this.tvPoster = tvPoster;
    this.tvWechat = tvWechat;
    this.tvWechatCircle = tvWechatCircle;
  }

  public static PopupviewShareBinding bind(@NonNull View view) {
    // Forwards with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupviewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupviewShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding for popupview_share, and the cast narrows it to this type.
    return (PopupviewShareBinding)bind(component, view, R.layout.popupview_share);
  }

  @Deprecated
  @NonNull
  public static PopupviewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PopupviewShareBinding)inflateInternal(inflater, R.layout.popupview_share, root, attachToRoot, component);
  }

  @NonNull
  public static PopupviewShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupviewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Neither a parent nor attachment is used, so the caller must add the returned root to a
    // hierarchy.
    return (PopupviewShareBinding)inflateInternal(inflater, R.layout.popupview_share, null, false, component);
  }
}
