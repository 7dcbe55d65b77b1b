/*
 * Holds typed references to the views of the activity_course_videoplay layout, including a
 * NiceVideoPlayer, a WebView, a SeekBar and a QMUIRoundButton under a RelativeLayout root. Every
 * creation path ends in bind, which looks up all fifteen required children by ID before calling
 * the private constructor. A returned binding has every field set. If any child is absent, bind
 * throws a NullPointerException carrying that view's resource name instead.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.nicevideoplayer.NiceVideoPlayer;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityCourseVideoplayBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the view it receives to RelativeLayout, so this is that
   * same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final QMUIRoundButton btnAdvisory;

  /**
   * Typed as plain View, so any view class in the layout satisfies it; only its presence is
   * checked.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView imgAudio;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout llAudio;

  /**
   * Filled from the ID mn_videoplayer. The layout must declare a NiceVideoPlayer or subclass
   * there, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NiceVideoPlayer mnVideoplayer;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final RelativeLayout rlWebView;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances exist only once bind has found every child.
   */
  private ActivityCourseVideoplayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImg, @NonNull RelativeLayout backLayout,
      @NonNull QMUIRoundButton btnAdvisory, @NonNull View dividerTop, @NonNull ImageView imgAudio,
      @NonNull ImageView imgShare, @NonNull LinearLayout llAudio,
      @NonNull NiceVideoPlayer mnVideoplayer, @NonNull RelativeLayout rlVideo,
      @NonNull RelativeLayout rlWebView, @NonNull SeekBar seek, @NonNull TextView tvAudio,
      @NonNull TextView tvTitle, @NonNull TextView tvTopTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.backLayout = backLayout;
    this.btnAdvisory = btnAdvisory;
    this.dividerTop = dividerTop;
    this.imgAudio = imgAudio;
    this.imgShare = imgShare;
    this.llAudio = llAudio;
    this.mnVideoplayer = mnVideoplayer;
    this.rlVideo = rlVideo;
    this.rlWebView = rlWebView;
    this.seek = seek;
    this.tvAudio = tvAudio;
    this.tvTitle = tvTitle;
    this.tvTopTitle = tvTopTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseVideoplayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the root is left detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseVideoplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the inflated root, not parent, is what bind receives. When
    // parent is given, it still supplies layout params.
    View root = inflater.inflate(R.layout.activity_course_videoplay, parent, false);
    // Requires a non-null parent. With null, addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseVideoplayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // id is overwritten before each search, so when a break leaves the block it names the view
    // that was not found.
    missingId: {
      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      // Underscored IDs such as back_layout, mn_videoplayer and web_view are stored in camel-case
      // fields of the same words.
      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.btnAdvisory;
      QMUIRoundButton btnAdvisory = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvisory == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.imgAudio;
      ImageView imgAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgAudio == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.llAudio;
      LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.mn_videoplayer;
      NiceVideoPlayer mnVideoplayer = ViewBindings.findChildViewById(rootView, id);
      if (mnVideoplayer == null) {
        break missingId;
      }

      id = R.id.rlVideo;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.rlWebView;
      RelativeLayout rlWebView = ViewBindings.findChildViewById(rootView, id);
      if (rlWebView == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.tvAudio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityCourseVideoplayBinding((RelativeLayout) rootView, backImg, backLayout,
          btnAdvisory, dividerTop, imgAudio, imgShare, llAudio, mnVideoplayer, rlVideo, rlWebView,
          seek, tvAudio, tvTitle, tvTopTitle, webView);
    }
    // For example, when backImg and back_layout are found but btnAdvisory is not, id holds
    // R.id.btnAdvisory. getResourceName then yields package:id/btnAdvisory for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
