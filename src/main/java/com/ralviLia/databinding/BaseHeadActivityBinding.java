/*
 * Binds the base_head_activity layout to a permission area, a content frame, two title texts and
 * three ViewStubs. The stubs let the empty, head and loading sections be inflated later. bind
 * resolves the ids in order. The root LinearLayout is stored both as the root and as parentArea. A
 * missing id stops the lookup and throws with that id's resource name. The stubs are captured as
 * stubs, so whatever they later inflate is not among these fields.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class BaseHeadActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPermission;

  @NonNull
  public final FrameLayout contentArea;

  @NonNull
  public final LinearLayout parentArea;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleContent;

  /**
   * A ViewStub removes itself from its parent when inflated. After that this field points at a
   * detached stub, and the inflated view has to come from the inflate call's return value.
   */
  @NonNull
  public final ViewStub viewStubBaseEmpty;

  @NonNull
  public final ViewStub viewStubBaseHead;

  @NonNull
  public final ViewStub viewStubBaseLoading;

  private BaseHeadActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPermission, @NonNull FrameLayout contentArea,
      @NonNull LinearLayout parentArea, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleContent, @NonNull ViewStub viewStubBaseEmpty,
      @NonNull ViewStub viewStubBaseHead, @NonNull ViewStub viewStubBaseLoading) {
    this.rootView = rootView;
    this.clPermission = clPermission;
    this.contentArea = contentArea;
    this.parentArea = parentArea;
    this.tvTitle = tvTitle;
    this.tvTitleContent = tvTitleContent;
    this.viewStubBaseEmpty = viewStubBaseEmpty;
    this.viewStubBaseHead = viewStubBaseHead;
    this.viewStubBaseLoading = viewStubBaseLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseHeadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseHeadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_head_activity, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false. The three-argument form is reached
      // with null and false from the overload above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseHeadActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in 'id' for the error message.
    int id;
    missingId: {
      id = R.id.cl_permission;
      ConstraintLayout clPermission = ViewBindings.findChildViewById(rootView, id);
      if (clPermission == null) {
        break missingId;
      }

      id = R.id.contentArea;
      FrameLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      // parentArea is the root itself, so it is cast instead of looked up. It sits between the
      // contentArea and tv_title checks without affecting which id can be reported.
      LinearLayout parentArea = (LinearLayout) rootView;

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

      // The three stubs are resolved last, in the order empty, head, loading. A layout lacking any
      // of them still fails even if every other view is present.
      id = R.id.view_stub_base_empty;
      ViewStub viewStubBaseEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewStubBaseEmpty == null) {
        break missingId;
      }

      id = R.id.view_stub_base_head;
      ViewStub viewStubBaseHead = ViewBindings.findChildViewById(rootView, id);
      if (viewStubBaseHead == null) {
        break missingId;
      }

      id = R.id.view_stub_base_loading;
      ViewStub viewStubBaseLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewStubBaseLoading == null) {
        break missingId;
      }

      // The root is cast twice, here and for parentArea, so both references name the same
      // LinearLayout.
      return new BaseHeadActivityBinding((LinearLayout) rootView, clPermission, contentArea,
          parentArea, tvTitle, tvTitleContent, viewStubBaseEmpty, viewStubBaseHead,
          viewStubBaseLoading);
    }
    // When, for instance, tv_title_content is absent, 'id' still holds R.id.tv_title_content. The
    // thrown message names that entry, and the stubs after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
