/*
 * Holds typed references to the two required children of the activity_down_load_listen layout, an
 * ImageView and a TextView under a RelativeLayout root, built through inflate or directly through
 * bind.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ActivityDownLoadListenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flashIv;

  @NonNull
  public final TextView proText;

  private ActivityDownLoadListenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView flashIv, @NonNull TextView proText) {
    this.rootView = rootView;
    this.flashIv = flashIv;
    this.proText = proText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownLoadListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownLoadListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the layout root as the value bind receives. Attaching with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_down_load_listen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownLoadListenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // flash_iv is checked before pro_text, so if both are missing the error names flash_iv.
    missingId: {
      id = R.id.flash_iv;
      ImageView flashIv = ViewBindings.findChildViewById(rootView, id);
      if (flashIv == null) {
        break missingId;
      }

      id = R.id.pro_text;
      TextView proText = ViewBindings.findChildViewById(rootView, id);
      if (proText == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException for a root of another type.
      return new ActivityDownLoadListenBinding((RelativeLayout) rootView, flashIv, proText);
    }
    // For example, if flash_iv is found but pro_text is not, id holds R.id.pro_text and the
    // message ends with package:id/pro_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
