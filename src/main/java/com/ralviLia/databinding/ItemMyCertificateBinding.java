/*
 * Binds the item_my_certificate layout to an object holding its ConstraintLayout root, a
 * certificate ImageView and four TextViews. inflate creates the tree from the layout, optionally
 * attaches it, and passes it to bind. bind resolves the five children by id in declaration order
 * and throws a NullPointerException naming the first absent one. The fields are final and public,
 * so callers read views directly from the binding.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ItemMyCertificateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCertification;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView tvLessonName;

  @NonNull
  public final TextView tvLessonTime;

  /**
   * Only stores references; bind has checked every argument for null before calling.
   */
  private ItemMyCertificateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCertification, @NonNull TextView textView26,
      @NonNull TextView textView28, @NonNull TextView tvLessonName, @NonNull TextView tvLessonTime) {
    this.rootView = rootView;
    this.imgCertification = imgCertification;
    this.textView26 = textView26;
    this.textView28 = textView28;
    this.tvLessonName = tvLessonName;
    this.tvLessonTime = tvLessonTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCertificateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is imgCertification, textView26, textView28, tvLessonName, tvLessonTime; if
    // textView28 and tvLessonTime are both missing, the error names textView28 because the break
    // happens there first.
    missingId: {
      id = R.id.imgCertification;
      ImageView imgCertification = ViewBindings.findChildViewById(rootView, id);
      if (imgCertification == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.tvLessonName;
      TextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonName == null) {
        break missingId;
      }

      id = R.id.tvLessonTime;
      TextView tvLessonTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonTime == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is reported only after all five children
      // have been found.
      return new ItemMyCertificateBinding((ConstraintLayout) rootView, imgCertification, textView26,
          textView28, tvLessonName, tvLessonTime);
    }
    // The message joins a fixed prefix with the resource name, giving for example the prefix
    // followed by package:id/tvLessonName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
