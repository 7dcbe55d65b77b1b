/*
 * Declares the data binding type for the popup_view_test_paper_pass_word layout, exposing four
 * views as public final fields set once by the constructor. Every inflate and bind overload ends
 * in ViewDataBinding with this fixed layout id. The non-deprecated overloads first add
 * DataBindingUtil's default component. Instances come only from subclasses, since the class is
 * abstract.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralviLia.R;

/**
 * 试卷密码
 */
public abstract class PopupViewTestPaperPassWordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edPassWord;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments follow alphabetical field order; the subclass fills them from its slots, for example
   * btnSubmit from slot 4.
   */
  public PopupViewTestPaperPassWordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, EditText edPassWord, TextView tvTip,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.edPassWord = edPassWord;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PopupViewTestPaperPassWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, with the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupViewTestPaperPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupViewTestPaperPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the binding always covers this popup's layout. root only affects
    // layout params and attachment.
    return ViewDataBinding.<PopupViewTestPaperPassWordBinding>inflateInternal(inflater, R.layout.popup_view_test_paper_pass_word, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupViewTestPaperPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupViewTestPaperPassWordBinding>inflateInternal(inflater, R.layout.popup_view_test_paper_pass_word, null, false, component);
  }

  public static PopupViewTestPaperPassWordBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupViewTestPaperPassWordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from popup_view_test_paper_pass_word.
    return (PopupViewTestPaperPassWordBinding)bind(component, view, R.layout.popup_view_test_paper_pass_word);
  }
}
