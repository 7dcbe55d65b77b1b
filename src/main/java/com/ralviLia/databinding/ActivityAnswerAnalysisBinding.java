/*
 * Typed view references for the activity_answer_analysis layout: three TextViews and a WebView
 * under a ConstraintLayout root. The layout id tv_name is exposed as the field tvName, while the
 * other ids match their fields. bind checks every child before building the binding, so the
 * constructor only ever receives non-null views.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ActivityAnswerAnalysisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNextTopic;

  @NonNull
  public final TextView tvPreTopic;

  @NonNull
  public final WebView webView;

  private ActivityAnswerAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvName, @NonNull TextView tvNextTopic, @NonNull TextView tvPreTopic,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvNextTopic = tvNextTopic;
    this.tvPreTopic = tvPreTopic;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attachment is decided by
    // attachToParent and done with addView.
    View root = inflater.inflate(R.layout.activity_answer_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerAnalysisBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_name;
      // Looks up the snake_case id tv_name; the found view is cast to TextView when assigned.
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNextTopic;
      TextView tvNextTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTopic == null) {
        break missingId;
      }

      id = R.id.tvPreTopic;
      TextView tvPreTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvPreTopic == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      // If only the WebView is missing, the error message ends in id/webView.
      if (webView == null) {
        break missingId;
      }

      return new ActivityAnswerAnalysisBinding((ConstraintLayout) rootView, tvName, tvNextTopic,
          tvPreTopic, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at bind time, rather than later when the view
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
