/*
 * Binds the activity_webview layout to a divider line, a title text view, a WebView and a nested
 * binding for the included top_layout. bind finds each view by id in order. For top_layout it
 * hands the found view to CommonTitleWhiteLayoutBinding.bind, so the included layout's own
 * children are bound at the same time. A missing id ends the lookup with a NullPointerException
 * naming it.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View headDivideLine;

  @NonNull
  public final CommonTitleWhiteLayoutBinding topLayout;

  @NonNull
  public final TextView tvLessonTitle;

  @NonNull
  public final WebView webView;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull View headDivideLine,
      @NonNull CommonTitleWhiteLayoutBinding topLayout, @NonNull TextView tvLessonTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.headDivideLine = headDivideLine;
    this.topLayout = topLayout;
    this.tvLessonTitle = tvLessonTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in 'id' for the error message.
    int id;
    missingId: {
      id = R.id.head_divide_line;
      View headDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (headDivideLine == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // top_layout is fetched as a plain View because its only use is as the root passed to the
      // nested bind.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method. It does not go
      // through the missing-id path below, so its message comes from the nested binding.
      CommonTitleWhiteLayoutBinding binding_topLayout = CommonTitleWhiteLayoutBinding.bind(topLayout);

      id = R.id.tvLessonTitle;
      TextView tvLessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The nested binding object is stored, not the raw view. Callers reach the include's
      // children through topLayout's own fields.
      return new ActivityWebviewBinding((LinearLayout) rootView, headDivideLine, binding_topLayout,
          tvLessonTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
