/*
 * Binds the activity_listen_paper layout, whose root is a RelativeLayout, to typed fields for a
 * video player, a circular progress bar with its text, a title bar and a web view. inflate creates
 * the view tree and passes its root to bind, which checks each required ID in order and throws
 * naming the first one missing.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.ralviLia.widget.CircleProgressBar;
import com.ralviLia.widget.NoScrollWebView;
import com.nicevideoplayer.NiceVideoPlayer;

public final class ActivityListenPaperBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout, so a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findChildViewById returns an unchecked generic type, so if the view under an ID is not the
   * declared class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NiceVideoPlayer mnVideoplayer;

  @NonNull
  public final CircleProgressBar playCp;

  @NonNull
  public final TextView playTx;

  @NonNull
  public final ImageView titleLeftIv;

  @NonNull
  public final LinearLayout titleLeftLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final NoScrollWebView webView;

  private ActivityListenPaperBinding(@NonNull RelativeLayout rootView,
      @NonNull NiceVideoPlayer mnVideoplayer, @NonNull CircleProgressBar playCp,
      @NonNull TextView playTx, @NonNull ImageView titleLeftIv,
      @NonNull LinearLayout titleLeftLayout, @NonNull TextView titleView,
      @NonNull RelativeLayout topLayout, @NonNull NoScrollWebView webView) {
    this.rootView = rootView;
    this.mnVideoplayer = mnVideoplayer;
    this.playCp = playCp;
    this.playTx = playTx;
    this.titleLeftIv = titleLeftIv;
    this.titleLeftLayout = titleLeftLayout;
    this.titleView = titleView;
    this.topLayout = topLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListenPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListenPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately below so the
    // inflated root, not the parent, is returned.
    View root = inflater.inflate(R.layout.activity_listen_paper, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListenPaperBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Only the first missing ID in this sequence reaches the error message.
      id = R.id.mn_videoplayer;
      NiceVideoPlayer mnVideoplayer = ViewBindings.findChildViewById(rootView, id);
      if (mnVideoplayer == null) {
        break missingId;
      }

      id = R.id.play_cp;
      CircleProgressBar playCp = ViewBindings.findChildViewById(rootView, id);
      if (playCp == null) {
        break missingId;
      }

      id = R.id.play_tx;
      TextView playTx = ViewBindings.findChildViewById(rootView, id);
      if (playTx == null) {
        break missingId;
      }

      id = R.id.title_left_iv;
      ImageView titleLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIv == null) {
        break missingId;
      }

      id = R.id.title_left_layout;
      LinearLayout titleLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      NoScrollWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new ActivityListenPaperBinding((RelativeLayout) rootView, mnVideoplayer, playCp,
          playTx, titleLeftIv, titleLeftLayout, titleView, topLayout, webView);
    }
    // id still holds the ID whose lookup failed, converted to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
