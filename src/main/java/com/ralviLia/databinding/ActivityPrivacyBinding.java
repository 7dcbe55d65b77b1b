/*
 * Declares the typed view fields of the activity_privacy layout for the data binding library and
 * routes every inflate and bind call to that library. The three non-deprecated factory methods
 * supply DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take
 * an explicit component. Those overloads call ViewDataBinding's internal inflate or bind with
 * R.layout.activity_privacy. The concrete instance comes back from the library, typed as this
 * abstract class.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralviLia.R;

/**
 * Provides static methods for creating binding classes.
 */
public abstract class ActivityPrivacyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    /**
     * Passes the binding component, the root view and the count of observed local fields straight
     * to ViewDataBinding, then stores the three views.
     */
    public ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgBack, TextView tvContent, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
              @Nullable ViewGroup root, boolean attachToRoot) {
        // Whether the inflated root is attached to root is decided by the library call below, not
        // here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and without attaching, using the default component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPrivacyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
              @Nullable Object component) {
        return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind chooses the binding for the given layout id, and its result is cast
        // to this class.
        return (ActivityPrivacyBinding)bind(component, view, R.layout.activity_privacy);
    }
}
