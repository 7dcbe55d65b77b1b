/*
 * Inflates the fragment_my_collection layout, or binds an existing root, and exposes four views
 * under a ConstraintLayout root: a Group, an ImageView, a TextView and a PullToRefreshListView.
 * Both inflate overloads funnel into bind, which builds the object only after all four have been
 * found. A missing view ends binding with an exception naming its resource id.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.ralviLia.widget.refreshListView.PullToRefreshListView;

public final class FragmentMyCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final ImageView imgEmpty;

  /**
   * bind requires the view with id lvCollection to be a PullToRefreshListView or a subclass of it.
   */
  @NonNull
  public final PullToRefreshListView lvCollection;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Reached only through bind, so the four views are non-null when stored.
   */
  private FragmentMyCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupEmpty, @NonNull ImageView imgEmpty,
      @NonNull PullToRefreshListView lvCollection, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.groupEmpty = groupEmpty;
    this.imgEmpty = imgEmpty;
    this.lvCollection = lvCollection;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's root as the returned view for bind; with attachToParent true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCollectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order groupEmpty, imgEmpty, lvCollection, tvEmpty decides which id is reported when more
    // than one is absent; with imgEmpty and tvEmpty both missing, imgEmpty is named.
    missingId: {
      id = R.id.groupEmpty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.imgEmpty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.lvCollection;
      PullToRefreshListView lvCollection = ViewBindings.findChildViewById(rootView, id);
      if (lvCollection == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FragmentMyCollectionBinding((ConstraintLayout) rootView, groupEmpty, imgEmpty,
          lvCollection, tvEmpty);
    }
    // Converts the stored id of the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
