/*
 * Abstract data-binding holder for the activity_study_pre layout. It exposes three ImageViews and
 * four StudyOptionView widgets as final public fields, and its constructor sets each of them once.
 * Every static bind and inflate method ends in ViewDataBinding's bind or inflateInternal with
 * R.layout.activity_study_pre, then casts the result to this type. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). ActivityStudyPreBindingImpl
 * supplies the actual views and the dirty-flag bookkeeping.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralviLia.R;
import com.ralviLia.widget.study.StudyOptionView;

public abstract class ActivityStudyPreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDaily;

  @NonNull
  public final ImageView imgSituation;

  @NonNull
  public final ImageView imgVocabulary;

  @NonNull
  public final StudyOptionView opClassRoom;

  @NonNull
  public final StudyOptionView opCommonEnglish;

  @NonNull
  public final StudyOptionView opCulture;

  @NonNull
  public final StudyOptionView opMajorEnglish;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and the subclass passes 0, so this layout
   * observes no fields. The views are stored as given, so the caller must pass them in this
   * parameter order.
   */
  public ActivityStudyPreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDaily, ImageView imgSituation, ImageView imgVocabulary,
      StudyOptionView opClassRoom, StudyOptionView opCommonEnglish, StudyOptionView opCulture,
      StudyOptionView opMajorEnglish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDaily = imgDaily;
    this.imgSituation = imgSituation;
    this.imgVocabulary = imgVocabulary;
    this.opClassRoom = opClassRoom;
    this.opCommonEnglish = opCommonEnglish;
    this.opCulture = opCulture;
    this.opMajorEnglish = opMajorEnglish;
  }

  /**
   * Binds a view tree that is already inflated instead of creating one, so the view must come from
   * activity_study_pre for the cast in the delegate to hold.
   */
  public static ActivityStudyPreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the new tree is added to root, so root must then be non-null.
   */
  @NonNull
  public static ActivityStudyPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyPreBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityStudyPreBinding)bind(component, view, R.layout.activity_study_pre);
  }

  @NonNull
  @Deprecated
  public static ActivityStudyPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding registered for this layout id; the cast relies on that
    // binding being this type.
    return (ActivityStudyPreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_study_pre, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a window or parent.
    return (ActivityStudyPreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_study_pre, null, false, component);
  }
}
