/*
 * Exposes the date selector popup's calendar view and the ways to obtain this binding: bind wraps
 * a view that is already inflated, and inflate creates the view from popupview_date_selector. The
 * short overloads supply the default binding component and forward to the deprecated overloads
 * that take an explicit component. Those deprecated overloads call the library and cast its
 * ViewDataBinding result to this type.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.calendarlibrary.CollapseCalendarView;
import com.ralviLia.R;

public abstract class PopupviewDateSelectorBinding extends ViewDataBinding {
  @NonNull
  public final CollapseCalendarView calendar;

  /**
   * _localFieldCount tells the parent how many observable fields to track. The subclass passes 0.
   */
  public PopupviewDateSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollapseCalendarView calendar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendar = calendar;
  }

  public static PopupviewDateSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupviewDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupviewDateSelectorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library builds the binding for this layout id, and the cast narrows its result to this
    // type.
    return (PopupviewDateSelectorBinding)bind(component, view, R.layout.popupview_date_selector);
  }

  @Deprecated
  @NonNull
  public static PopupviewDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PopupviewDateSelectorBinding)inflateInternal(inflater, R.layout.popupview_date_selector, root, attachToRoot, component);
  }

  @NonNull
  public static PopupviewDateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupviewDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view to
    // a hierarchy itself.
    return (PopupviewDateSelectorBinding)inflateInternal(inflater, R.layout.popupview_date_selector, null, false, component);
  }
}
