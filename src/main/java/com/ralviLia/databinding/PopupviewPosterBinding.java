/*
 * Gives callers typed access to the views of the popupview_poster layout. It also provides entry
 * points that produce the binding, either by wrapping an existing view with bind or by inflating
 * the layout with inflate. Every field is final and set once in the constructor from views that a
 * subclass resolves, so the references never change afterwards. The overloads without a component
 * forward, with the default binding component, to the deprecated ones, which call the library and
 * cast its result.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralviLia.R;
import com.lihang.ShadowLayout;

public abstract class PopupviewPosterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPermission;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgSavePhoto;

  @NonNull
  public final ImageView imgShareFriend;

  @NonNull
  public final ShadowLayout slPoster;

  @NonNull
  public final ShadowLayout slSavePhoto;

  @NonNull
  public final ShadowLayout slShareFriend;

  @NonNull
  public final TextView tvChinese;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvRightDate;

  @NonNull
  public final TextView tvRightDay;

  @NonNull
  public final TextView tvSavePhoto;

  @NonNull
  public final TextView tvShareFriend;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleContent;

  /**
   * The parameters are grouped by view type and then ordered by name. The subclass passes each
   * view from its own slot index, so a reordering here needs the matching change in the subclass
   * call.
   */
  public PopupviewPosterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPermission, ImageView imgBackground, ImageView imgClose,
      ImageView imgLogo, ImageView imgSavePhoto, ImageView imgShareFriend, ShadowLayout slPoster,
      ShadowLayout slSavePhoto, ShadowLayout slShareFriend, TextView tvChinese, TextView tvEnglish,
      TextView tvRightDate, TextView tvRightDay, TextView tvSavePhoto, TextView tvShareFriend,
      TextView tvTitle, TextView tvTitleContent) {
    // The parent stores the root and local field count before any view reference is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clPermission = clPermission;
    this.imgBackground = imgBackground;
    this.imgClose = imgClose;
    this.imgLogo = imgLogo;
    this.imgSavePhoto = imgSavePhoto;
    this.imgShareFriend = imgShareFriend;
    this.slPoster = slPoster;
    this.slSavePhoto = slSavePhoto;
    this.slShareFriend = slShareFriend;
    this.tvChinese = tvChinese;
    this.tvEnglish = tvEnglish;
    this.tvRightDate = tvRightDate;
    this.tvRightDay = tvRightDay;
    this.tvSavePhoto = tvSavePhoto;
    this.tvShareFriend = tvShareFriend;
    this.tvTitle = tvTitle;
    this.tvTitleContent = tvTitleContent;
  }

  /**
   * Uses the default binding component; the two-argument overload does the work.
   */
  public static PopupviewPosterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupviewPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupviewPosterBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding for popupview_poster, and the cast narrows the result to this
    // type.
    return (PopupviewPosterBinding)bind(component, view, R.layout.popupview_poster);
  }

  @Deprecated
  @NonNull
  public static PopupviewPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PopupviewPosterBinding)inflateInternal(inflater, R.layout.popupview_poster, root, attachToRoot, component);
  }

  @NonNull
  public static PopupviewPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupviewPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached, so the caller must place the returned root view into a hierarchy.
    return (PopupviewPosterBinding)inflateInternal(inflater, R.layout.popupview_poster, null, false, component);
  }
}
