/*
 * Binds the activity_invoice layout: a ScrollView root holding six EditText fields and the slSave
 * ShadowLayout. Both inflate overloads build the view tree and hand it to bind. bind finds each
 * child by id and either returns a binding holding all of them or throws naming the first one not
 * found.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.lihang.ShadowLayout;

/**
 * 开票信息
 */
public final class ActivityInvoiceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etAddressee;

  @NonNull
  public final EditText etEmailAddress;

  @NonNull
  public final EditText etInvoice;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etShippingAddress;

  @NonNull
  public final EditText etTaxId;

  @NonNull
  public final ShadowLayout slSave;

  private ActivityInvoiceBinding(@NonNull ScrollView rootView, @NonNull EditText etAddressee,
      @NonNull EditText etEmailAddress, @NonNull EditText etInvoice, @NonNull EditText etMobile,
      @NonNull EditText etShippingAddress, @NonNull EditText etTaxId,
      @NonNull ShadowLayout slSave) {
    this.rootView = rootView;
    this.etAddressee = etAddressee;
    this.etEmailAddress = etEmailAddress;
    this.etInvoice = etInvoice;
    this.etMobile = etMobile;
    this.etShippingAddress = etShippingAddress;
    this.etTaxId = etTaxId;
    this.slSave = slSave;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and the root element's layout
    // attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a non-null parent still supplies layout params, and the
    // view is added below instead, so the root returned is the layout's own view rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_invoice, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.etAddressee;
      EditText etAddressee = ViewBindings.findChildViewById(rootView, id);
      if (etAddressee == null) {
        break missingId;
      }

      id = R.id.etEmailAddress;
      EditText etEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (etEmailAddress == null) {
        break missingId;
      }

      id = R.id.etInvoice;
      EditText etInvoice = ViewBindings.findChildViewById(rootView, id);
      if (etInvoice == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etShippingAddress;
      EditText etShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (etShippingAddress == null) {
        break missingId;
      }

      id = R.id.etTaxId;
      EditText etTaxId = ViewBindings.findChildViewById(rootView, id);
      if (etTaxId == null) {
        break missingId;
      }

      id = R.id.slSave;
      ShadowLayout slSave = ViewBindings.findChildViewById(rootView, id);
      if (slSave == null) {
        break missingId;
      }

      // The cast runs only after every child is found; a root that is not a ScrollView throws
      // ClassCastException.
      return new ActivityInvoiceBinding((ScrollView) rootView, etAddressee, etEmailAddress,
          etInvoice, etMobile, etShippingAddress, etTaxId, slSave);
    }
    // id still holds the lookup that failed; e.g. if etMobile is absent, the first three lookups
    // pass and the message ends with id/etMobile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
