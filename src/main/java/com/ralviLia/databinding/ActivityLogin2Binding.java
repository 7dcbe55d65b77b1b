/*
 * Binds the activity_login2 layout to typed fields. inflate builds the view tree from the layout
 * and hands its root to bind, which looks up each required child by its R.id and passes them all
 * to the private constructor. An instance holds a NestedScrollView root plus 24 child views, and
 * none of them can be null once it exists. If any one id has no matching view, bind stops at that
 * lookup and throws rather than returning a partly filled object.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.ralviLia.widget.smsButton.SmsButtonView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityLogin2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is the one bind casts the passed root
   * to.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is final and assigned once in the constructor, so a binding always
   * points at the views of the one tree it was built from. Inflating again yields a new binding.
   */
  @NonNull
  public final QMUIRoundButton btnLogin;

  @NonNull
  public final ConstraintLayout clPassword;

  @NonNull
  public final ConstraintLayout clProtocol;

  @NonNull
  public final ConstraintLayout clVerify;

  /**
   * Declared as plain View, so the lookup for this id accepts a view of any class, unlike the
   * typed fields, whose assignments in bind add a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerify;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imgChangePwd;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgWechat;

  /**
   * Typed as the app's own SmsButtonView, so the layout must place that class or a subclass under
   * sbvVerify, or bind fails with a ClassCastException.
   */
  @NonNull
  public final SmsButtonView sbvVerify;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ActivityLogin2Binding(@NonNull NestedScrollView rootView,
      @NonNull QMUIRoundButton btnLogin, @NonNull ConstraintLayout clPassword,
      @NonNull ConstraintLayout clProtocol, @NonNull ConstraintLayout clVerify,
      @NonNull View divider, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull EditText etVerify, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imgChangePwd, @NonNull ImageView imgCheck, @NonNull ImageView imgWechat,
      @NonNull SmsButtonView sbvVerify, @NonNull TextView textView6, @NonNull TextView tvChange,
      @NonNull TextView tvDesc, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clPassword = clPassword;
    this.clProtocol = clProtocol;
    this.clVerify = clVerify;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etVerify = etVerify;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imgChangePwd = imgChangePwd;
    this.imgCheck = imgCheck;
    this.imgWechat = imgWechat;
    this.sbvVerify = sbvVerify;
    this.textView6 = textView6;
    this.tvChange = tvChange;
    this.tvDesc = tvDesc;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so nothing is attached and the caller must place getRoot() itself, for
   * example through setContentView.
   */
  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is always false. That way the inflater returns the layout's own root rather than the parent,
    // and bind gets the view it must search and cast.
    View root = inflater.inflate(R.layout.activity_login2, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as it is a NestedScrollView holding every id
   * looked up below.
   */
  @NonNull
  public static ActivityLogin2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it names the view that was not found,
    // which is all the error path needs.
    int id;
    // Each lookup either continues or breaks out of this labeled block. Only a full pass reaches
    // the return inside it, so falling out of the block always means some view was missing.
    missingId: {
      id = R.id.btnLogin;
      // findChildViewById searches the descendants of rootView. The generic result is cast to the
      // local's declared type, so a view of another class under this id throws ClassCastException
      // instead of breaking out.
      QMUIRoundButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.clPassword;
      ConstraintLayout clPassword = ViewBindings.findChildViewById(rootView, id);
      if (clPassword == null) {
        break missingId;
      }

      id = R.id.clProtocol;
      ConstraintLayout clProtocol = ViewBindings.findChildViewById(rootView, id);
      if (clProtocol == null) {
        break missingId;
      }

      id = R.id.clVerify;
      ConstraintLayout clVerify = ViewBindings.findChildViewById(rootView, id);
      if (clVerify == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etVerify;
      EditText etVerify = ViewBindings.findChildViewById(rootView, id);
      if (etVerify == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imgChangePwd;
      ImageView imgChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (imgChangePwd == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.imgWechat;
      ImageView imgWechat = ViewBindings.findChildViewById(rootView, id);
      if (imgWechat == null) {
        break missingId;
      }

      id = R.id.sbvVerify;
      SmsButtonView sbvVerify = ViewBindings.findChildViewById(rootView, id);
      if (sbvVerify == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // rootView arrives as a plain View and is cast only here, after all child lookups have
      // passed. A root of any other class throws ClassCastException at this point.
      return new ActivityLogin2Binding((NestedScrollView) rootView, btnLogin, clPassword, clProtocol,
          clVerify, divider, divider2, divider3, divider4, divider5, etPassword, etPhone, etVerify,
          imageView, imageView2, imageView3, imageView4, imgChangePwd, imgCheck, imgWechat,
          sbvVerify, textView6, tvChange, tvDesc, tvProtocol);
    }
    // Turns the int id into its full resource name, in the form package:id/entry. For example,
    // with clVerify missing, the message ends with id/clVerify instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
