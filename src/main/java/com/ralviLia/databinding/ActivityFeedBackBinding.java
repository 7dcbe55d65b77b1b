/*
 * Holds typed references to the views of the activity_feed_back layout. These are a RadioGroup,
 * four RadioButtons, two EditText fields, several TextViews, a ConstraintLayout, triples of
 * numbered ImageViews and RelativeLayouts, and a nested title binding. inflate creates the layout
 * and forwards its root to bind, which finds each required view by ID in a fixed order and throws
 * on the first one that is missing. It then hands all of them to the private constructor at once.
 * The included title section is the one reference not stored as a view; bind wraps it in a
 * CommonTitleWhiteLayoutBinding, and every field stays fixed after construction.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

/**
 * The private constructor means instances come only from bind, directly or through inflate, and
 * bind reaches it only after every lookup has succeeded, so each field is non-null.
 */
public final class ActivityFeedBackBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout rather than the plain View that the ViewBinding
   * interface declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton bugRb;

  @NonNull
  public final ConstraintLayout clPermission;

  @NonNull
  public final RadioButton complaintRb;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final ImageView image01;

  @NonNull
  public final ImageView image02;

  @NonNull
  public final ImageView image03;

  @NonNull
  public final TextView imgCountTv;

  /**
   * The three add-picture fields are declared One, Three, Two, following the alphabetical order of
   * their resource names rather than numeric order. The same order holds in the constructor
   * parameters and in the lookups in bind.
   */
  @NonNull
  public final RelativeLayout ivAddpicOne;

  @NonNull
  public final RelativeLayout ivAddpicThree;

  @NonNull
  public final RelativeLayout ivAddpicTwo;

  @NonNull
  public final ImageView ivDelete01;

  @NonNull
  public final ImageView ivDelete02;

  @NonNull
  public final ImageView ivDelete03;

  @NonNull
  public final RelativeLayout ivLayout01;

  @NonNull
  public final RelativeLayout ivLayout02;

  @NonNull
  public final RelativeLayout ivLayout03;

  @NonNull
  public final RadioButton otherRb;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final RadioButton suggestRb;

  /**
   * Holds a CommonTitleWhiteLayoutBinding built in bind from the view with ID top_layout, not a
   * view itself, so code reaches that section through this object.
   */
  @NonNull
  public final CommonTitleWhiteLayoutBinding topLayout;

  @NonNull
  public final EditText tvContent;

  @NonNull
  public final EditText tvContract;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleContent;

  private ActivityFeedBackBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton bugRb,
      @NonNull ConstraintLayout clPermission, @NonNull RadioButton complaintRb,
      @NonNull TextView countTv, @NonNull ImageView image01, @NonNull ImageView image02,
      @NonNull ImageView image03, @NonNull TextView imgCountTv, @NonNull RelativeLayout ivAddpicOne,
      @NonNull RelativeLayout ivAddpicThree, @NonNull RelativeLayout ivAddpicTwo,
      @NonNull ImageView ivDelete01, @NonNull ImageView ivDelete02, @NonNull ImageView ivDelete03,
      @NonNull RelativeLayout ivLayout01, @NonNull RelativeLayout ivLayout02,
      @NonNull RelativeLayout ivLayout03, @NonNull RadioButton otherRb,
      @NonNull RadioGroup radioGroup, @NonNull TextView submitBtn, @NonNull RadioButton suggestRb,
      @NonNull CommonTitleWhiteLayoutBinding topLayout, @NonNull EditText tvContent,
      @NonNull EditText tvContract, @NonNull TextView tvTitle, @NonNull TextView tvTitleContent) {
    this.rootView = rootView;
    this.bugRb = bugRb;
    this.clPermission = clPermission;
    this.complaintRb = complaintRb;
    this.countTv = countTv;
    this.image01 = image01;
    this.image02 = image02;
    this.image03 = image03;
    this.imgCountTv = imgCountTv;
    this.ivAddpicOne = ivAddpicOne;
    this.ivAddpicThree = ivAddpicThree;
    this.ivAddpicTwo = ivAddpicTwo;
    this.ivDelete01 = ivDelete01;
    this.ivDelete02 = ivDelete02;
    this.ivDelete03 = ivDelete03;
    this.ivLayout01 = ivLayout01;
    this.ivLayout02 = ivLayout02;
    this.ivLayout03 = ivLayout03;
    this.otherRb = otherRb;
    this.radioGroup = radioGroup;
    this.submitBtn = submitBtn;
    this.suggestRb = suggestRb;
    this.topLayout = topLayout;
    this.tvContent = tvContent;
    this.tvContract = tvContract;
    this.tvTitle = tvTitle;
    this.tvTitleContent = tvTitleContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root gets no parent-derived layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by the addView below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Updated before each lookup; after a break it identifies the view that was missing.
    int id;
    // Every null lookup breaks out to the error path below, so only the first missing ID in this
    // order is reported. For example, if iv_addpic_two and iv_addpic_three are both absent,
    // iv_addpic_three is checked first and is the one named.
    missingId: {
      id = R.id.bug_rb;
      // Each lookup is cast to the declared field type; a view of another class under the same ID
      // raises ClassCastException instead of the missing-ID error.
      RadioButton bugRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bugRb == null) {
        break missingId;
      }

      id = R.id.cl_permission;
      ConstraintLayout clPermission = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPermission == null) {
        break missingId;
      }

      id = R.id.complaint_rb;
      RadioButton complaintRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (complaintRb == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.image_01;
      ImageView image01 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image01 == null) {
        break missingId;
      }

      id = R.id.image_02;
      ImageView image02 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image02 == null) {
        break missingId;
      }

      id = R.id.image_03;
      ImageView image03 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image03 == null) {
        break missingId;
      }

      id = R.id.img_count_tv;
      TextView imgCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imgCountTv == null) {
        break missingId;
      }

      id = R.id.iv_addpic_one;
      RelativeLayout ivAddpicOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivAddpicOne == null) {
        break missingId;
      }

      id = R.id.iv_addpic_three;
      RelativeLayout ivAddpicThree = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivAddpicThree == null) {
        break missingId;
      }

      id = R.id.iv_addpic_two;
      RelativeLayout ivAddpicTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivAddpicTwo == null) {
        break missingId;
      }

      id = R.id.iv_delete01;
      ImageView ivDelete01 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete01 == null) {
        break missingId;
      }

      id = R.id.iv_delete02;
      ImageView ivDelete02 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete02 == null) {
        break missingId;
      }

      id = R.id.iv_delete03;
      ImageView ivDelete03 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete03 == null) {
        break missingId;
      }

      id = R.id.iv_layout_01;
      RelativeLayout ivLayout01 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivLayout01 == null) {
        break missingId;
      }

      id = R.id.iv_layout_02;
      RelativeLayout ivLayout02 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivLayout02 == null) {
        break missingId;
      }

      id = R.id.iv_layout_03;
      RelativeLayout ivLayout03 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivLayout03 == null) {
        break missingId;
      }

      id = R.id.other_rb;
      RadioButton otherRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (otherRb == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.suggest_rb;
      RadioButton suggestRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (suggestRb == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Kept as a plain View with no cast, because its typed form comes from the nested bind that
      // follows rather than from a cast.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a found view. At
      // this point id still holds R.id.top_layout, and the next lookup overwrites it.
      CommonTitleWhiteLayoutBinding binding_topLayout = CommonTitleWhiteLayoutBinding.bind(topLayout);

      // Lookups resume after the nested binding, so a missing tv_content is reported only when
      // every earlier view, including top_layout, was found.
      id = R.id.tv_content;
      EditText tvContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_contract;
      EditText tvContract = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tvContract == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_content;
      TextView tvTitleContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several neighbours share a
      // type, such as the ImageView and RelativeLayout triples and the two EditTexts, so two of
      // them swapped here would still compile.
      return new ActivityFeedBackBinding((RelativeLayout) rootView, bugRb, clPermission,
          complaintRb, countTv, image01, image02, image03, imgCountTv, ivAddpicOne, ivAddpicThree,
          ivAddpicTwo, ivDelete01, ivDelete02, ivDelete03, ivLayout01, ivLayout02, ivLayout03,
          otherRb, radioGroup, submitBtn, suggestRb, binding_topLayout, tvContent, tvContract,
          tvTitle, tvTitleContent);
    }
    // Reached only through a break. getResourceName turns the numeric ID into package:type/entry
    // text, so the thrown NullPointerException names the layout entry, for example id/tv_contract,
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
