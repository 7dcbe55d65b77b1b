/*
 * Wraps an inflated bottom-tab layout and holds typed references to its RelativeLayout root, one
 * RadioGroup and four RadioButtons. Both inflate methods end in bind, and a caller can also pass
 * an already inflated view to bind directly. bind finds every child before it builds the object,
 * so a returned binding has all five fields set; if a child is missing, bind throws instead.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class HomeBottomTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioGroup homeBottomRadiogroup;

  @NonNull
  public final RadioButton homeRadioFirst;

  @NonNull
  public final RadioButton homeRadioMe;

  @NonNull
  public final RadioButton homeRadioStudyRecord;

  @NonNull
  public final RadioButton homeRadioVip;

  /**
   * Private, so instances come only from bind, which checks each view for null before passing it
   * here.
   */
  private HomeBottomTabBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup homeBottomRadiogroup, @NonNull RadioButton homeRadioFirst,
      @NonNull RadioButton homeRadioMe, @NonNull RadioButton homeRadioStudyRecord,
      @NonNull RadioButton homeRadioVip) {
    this.rootView = rootView;
    this.homeBottomRadiogroup = homeBottomRadiogroup;
    this.homeRadioFirst = homeRadioFirst;
    this.homeRadioMe = homeRadioMe;
    this.homeRadioStudyRecord = homeRadioStudyRecord;
    this.homeRadioVip = homeRadioVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the parent is passed only so the root's layout
    // params come from it. The addView below does the attaching, so attachToParent true with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.home_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomTabBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a lookup that returns null breaks out while id still holds the failing
    // resource id, so the code after the block can name it. Lookups run in field order, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.home_bottom_radiogroup;
      RadioGroup homeBottomRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomRadiogroup == null) {
        break missingId;
      }

      id = R.id.home_radio_first;
      RadioButton homeRadioFirst = ViewBindings.findChildViewById(rootView, id);
      if (homeRadioFirst == null) {
        break missingId;
      }

      id = R.id.home_radio_me;
      RadioButton homeRadioMe = ViewBindings.findChildViewById(rootView, id);
      if (homeRadioMe == null) {
        break missingId;
      }

      id = R.id.home_radio_study_record;
      RadioButton homeRadioStudyRecord = ViewBindings.findChildViewById(rootView, id);
      if (homeRadioStudyRecord == null) {
        break missingId;
      }

      id = R.id.home_radio_vip;
      RadioButton homeRadioVip = ViewBindings.findChildViewById(rootView, id);
      if (homeRadioVip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new HomeBottomTabBinding((RelativeLayout) rootView, homeBottomRadiogroup,
          homeRadioFirst, homeRadioMe, homeRadioStudyRecord, homeRadioVip);
    }
    // Turns the numeric id of the first missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
