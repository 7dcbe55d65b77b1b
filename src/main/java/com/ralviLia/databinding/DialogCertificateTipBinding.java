/*
 * Binds the dialog_certificate_tip layout: a RelativeLayout root with two TextViews and a WebView,
 * each found by id. Both inflate overloads end in bind. bind either returns the binding or throws
 * NullPointerException naming the first of sure_btn, title_tv and web_view that is missing.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class DialogCertificateTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView sureBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * bind only locates this view by id and does no WebView setup such as loading content.
   */
  @NonNull
  public final WebView webView;

  private DialogCertificateTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView sureBtn,
      @NonNull TextView titleTv, @NonNull WebView webView) {
    this.rootView = rootView;
    this.sureBtn = sureBtn;
    this.titleTv = titleTv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCertificateTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCertificateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attachment is the separate addView call, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_certificate_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCertificateTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Ids are tried in the order sure_btn, title_tv, web_view; id is reassigned before each
    // lookup, so the break leaves it naming the view that was absent.
    missingId: {
      id = R.id.sure_btn;
      TextView sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast last, after every child is found, so a non-RelativeLayout root fails here
      // with ClassCastException.
      return new DialogCertificateTipBinding((RelativeLayout) rootView, sureBtn, titleTv, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
