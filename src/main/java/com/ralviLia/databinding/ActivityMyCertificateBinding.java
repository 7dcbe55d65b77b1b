/*
 * Binds the activity_my_certificate layout, whose LinearLayout root holds one RecyclerView.
 * inflate builds the view tree and passes it to bind, which finds the list by id, casts the root
 * and returns the holder; getRoot() hands back that same root.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ActivityMyCertificateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCertificate;

  private ActivityMyCertificateBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCertificate) {
    this.rootView = rootView;
    this.rvCertificate = rvCertificate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attachToParent true requires a non-null parent
    // since addView runs on it.
    View root = inflater.inflate(R.layout.activity_my_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCertificateBinding bind(@NonNull View rootView) {
    int id;
    // If rv_certificate is absent the block is left with id still holding it, and the exception
    // names that resource.
    missingId: {
      id = R.id.rv_certificate;
      RecyclerView rvCertificate = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCertificate == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityMyCertificateBinding((LinearLayout) rootView, rvCertificate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
