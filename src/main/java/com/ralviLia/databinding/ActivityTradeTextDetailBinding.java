/*
 * Gives typed, non-null references to the views of the activity_trade_text_detail layout so
 * callers need not look them up by id. Control runs from inflate to bind to the private
 * constructor. inflate turns the layout resource into a view tree, optionally adds it to a parent,
 * and hands the tree to bind. bind resolves every child by id and either builds the object or
 * throws. The header child is wrapped in its own CommonTitleWhiteLayoutBinding, so its views are
 * reached through head; every reference is final and fixed once bind returns.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.ralviLia.widget.ViewPagerSlide;

/**
 * Instances exist only through bind, since the constructor is private; each one holds the views of
 * a single tree, so binding another tree yields a separate object.
 */
public final class ActivityTradeTextDetailBinding implements ViewBinding {
  /**
   * The top view of the tree, cast to ConstraintLayout in bind; getRoot returns it as the view to
   * display.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout baseLoadingArea;

  @NonNull
  public final ProgressBar baseProgressBar;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final ConstraintLayout clNext;

  @NonNull
  public final ConstraintLayout clPermission;

  @NonNull
  public final ConstraintLayout clPrevious;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final TextView currentPosTv;

  @NonNull
  public final View dividerCenter;

  @NonNull
  public final View dividerTop;

  /**
   * Not a plain view: bind finds the child with id head and passes it to
   * CommonTitleWhiteLayoutBinding.bind, so the header's own views are reached as fields of this
   * object.
   */
  @NonNull
  public final CommonTitleWhiteLayoutBinding head;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrevious;

  @NonNull
  public final ImageView myaudioIv;

  @NonNull
  public final ImageView nextBtnIv;

  @NonNull
  public final TextView nextBtnTv;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final ImageView recordBtnIv;

  @NonNull
  public final TextView recordBtnTv;

  @NonNull
  public final ImageView recordFlash;

  @NonNull
  public final LinearLayout recordLayout;

  /**
   * Typed as ViewPagerSlide, so the view with id recyclerview must be that class for bind to
   * succeed, whatever the field name suggests.
   */
  @NonNull
  public final ViewPagerSlide recyclerview;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final ImageView submitBtnIv;

  @NonNull
  public final TextView submitBtnTv;

  @NonNull
  public final TextView totalPosTv;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrevious;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleContent;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null; it
   * stores references and checks nothing itself.
   */
  private ActivityTradeTextDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout baseLoadingArea, @NonNull ProgressBar baseProgressBar,
      @NonNull RelativeLayout bottomLayout, @NonNull ConstraintLayout clControl,
      @NonNull ConstraintLayout clNext, @NonNull ConstraintLayout clPermission,
      @NonNull ConstraintLayout clPrevious, @NonNull LinearLayout countLayout,
      @NonNull TextView currentPosTv, @NonNull View dividerCenter, @NonNull View dividerTop,
      @NonNull CommonTitleWhiteLayoutBinding head, @NonNull RelativeLayout imageLayout,
      @NonNull ImageView imgNext, @NonNull ImageView imgPrevious, @NonNull ImageView myaudioIv,
      @NonNull ImageView nextBtnIv, @NonNull TextView nextBtnTv, @NonNull LinearLayout previewLayout,
      @NonNull ImageView recordBtnIv, @NonNull TextView recordBtnTv, @NonNull ImageView recordFlash,
      @NonNull LinearLayout recordLayout, @NonNull ViewPagerSlide recyclerview,
      @NonNull RelativeLayout rlHead, @NonNull ImageView submitBtnIv,
      @NonNull TextView submitBtnTv, @NonNull TextView totalPosTv, @NonNull TextView tvNext,
      @NonNull TextView tvPrevious, @NonNull TextView tvTitle, @NonNull TextView tvTitleContent) {
    this.rootView = rootView;
    this.baseLoadingArea = baseLoadingArea;
    this.baseProgressBar = baseProgressBar;
    this.bottomLayout = bottomLayout;
    this.clControl = clControl;
    this.clNext = clNext;
    this.clPermission = clPermission;
    this.clPrevious = clPrevious;
    this.countLayout = countLayout;
    this.currentPosTv = currentPosTv;
    this.dividerCenter = dividerCenter;
    this.dividerTop = dividerTop;
    this.head = head;
    this.imageLayout = imageLayout;
    this.imgNext = imgNext;
    this.imgPrevious = imgPrevious;
    this.myaudioIv = myaudioIv;
    this.nextBtnIv = nextBtnIv;
    this.nextBtnTv = nextBtnTv;
    this.previewLayout = previewLayout;
    this.recordBtnIv = recordBtnIv;
    this.recordBtnTv = recordBtnTv;
    this.recordFlash = recordFlash;
    this.recordLayout = recordLayout;
    this.recyclerview = recyclerview;
    this.rlHead = rlHead;
    this.submitBtnIv = submitBtnIv;
    this.submitBtnTv = submitBtnTv;
    this.totalPosTv = totalPosTv;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvTitle = tvTitle;
    this.tvTitleContent = tvTitleContent;
  }

  /**
   * Returns the same view that bind received, with no new inflation, so repeated calls give the
   * same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so root attributes that depend on a parent
   * container are not applied; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityTradeTextDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params suited to that parent even when
   * attachToParent is false. The tree is only added afterwards with addView, so parent must not be
   * null when attachToParent is true.
   */
  @NonNull
  public static ActivityTradeTextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the inflater returns the layout's own root rather than
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_trade_text_detail, parent, false);
    if (attachToParent) {
      // Appends root after parent's existing children, keeping the layout params made during
      // inflation.
      parent.addView(root);
    }
    // Lookup happens after attaching, so if bind throws, the root stays added to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated view, as long as it is a ConstraintLayout holding every required
   * id. Otherwise the cast throws ClassCastException, or the block below throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityTradeTextDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // A break jumps past the return to the throw below, with id still holding the identifier whose
    // lookup failed.
    missingId: {
      // The order of these lookups decides which view is reported: if both imgNext and tvTitle
      // were absent, the message would name imgNext because it is checked earlier.
      id = R.id.base_loading_area;
      // findChildViewById searches the root's descendants, not the root itself, and its generic
      // result is cast on assignment. A view with the right id but another class fails with
      // ClassCastException rather than the missing-view error.
      FrameLayout baseLoadingArea = ViewBindings.findChildViewById(rootView, id);
      if (baseLoadingArea == null) {
        break missingId;
      }

      id = R.id.base_progressBar;
      ProgressBar baseProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (baseProgressBar == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.clControl;
      ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
      if (clControl == null) {
        break missingId;
      }

      id = R.id.clNext;
      ConstraintLayout clNext = ViewBindings.findChildViewById(rootView, id);
      if (clNext == null) {
        break missingId;
      }

      id = R.id.cl_permission;
      ConstraintLayout clPermission = ViewBindings.findChildViewById(rootView, id);
      if (clPermission == null) {
        break missingId;
      }

      id = R.id.clPrevious;
      ConstraintLayout clPrevious = ViewBindings.findChildViewById(rootView, id);
      if (clPrevious == null) {
        break missingId;
      }

      id = R.id.count_layout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.current_pos_tv;
      TextView currentPosTv = ViewBindings.findChildViewById(rootView, id);
      if (currentPosTv == null) {
        break missingId;
      }

      id = R.id.dividerCenter;
      View dividerCenter = ViewBindings.findChildViewById(rootView, id);
      if (dividerCenter == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.head;
      // Looked up as a plain View because only its presence is needed here; its typed wrapper is
      // built on the next line.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The wrapping happens mid-sequence, before the remaining lookups, and only the wrapper is
      // kept, not the raw head view.
      CommonTitleWhiteLayoutBinding binding_head = CommonTitleWhiteLayoutBinding.bind(head);

      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgPrevious;
      ImageView imgPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevious == null) {
        break missingId;
      }

      id = R.id.myaudio_iv;
      ImageView myaudioIv = ViewBindings.findChildViewById(rootView, id);
      if (myaudioIv == null) {
        break missingId;
      }

      id = R.id.next_btn_iv;
      ImageView nextBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnIv == null) {
        break missingId;
      }

      id = R.id.next_btn_tv;
      TextView nextBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnTv == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.record_btn_iv;
      ImageView recordBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (recordBtnIv == null) {
        break missingId;
      }

      id = R.id.record_btn_tv;
      TextView recordBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (recordBtnTv == null) {
        break missingId;
      }

      id = R.id.record_flash;
      ImageView recordFlash = ViewBindings.findChildViewById(rootView, id);
      if (recordFlash == null) {
        break missingId;
      }

      id = R.id.record_layout;
      LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      ViewPagerSlide recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.submit_btn_iv;
      ImageView submitBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (submitBtnIv == null) {
        break missingId;
      }

      id = R.id.submit_btn_tv;
      TextView submitBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (submitBtnTv == null) {
        break missingId;
      }

      id = R.id.total_pos_tv;
      TextView totalPosTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPosTv == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPrevious;
      TextView tvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_content;
      TextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      // Reached only when no break ran, so every argument is non-null; the root cast assumes the
      // layout's top element is a ConstraintLayout.
      return new ActivityTradeTextDetailBinding((ConstraintLayout) rootView, baseLoadingArea,
          baseProgressBar, bottomLayout, clControl, clNext, clPermission, clPrevious, countLayout,
          currentPosTv, dividerCenter, dividerTop, binding_head, imageLayout, imgNext, imgPrevious,
          myaudioIv, nextBtnIv, nextBtnTv, previewLayout, recordBtnIv, recordBtnTv, recordFlash,
          recordLayout, recyclerview, rlHead, submitBtnIv, submitBtnTv, totalPosTv, tvNext,
          tvPrevious, tvTitle, tvTitleContent);
    }
    // Each lookup sets id just before testing it, so id here is the one whose lookup returned
    // null; getResourceName renders it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the method's non-null result true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
