/*
 * Inflates the fragment_my layout, or binds an existing root, and collects eight descendant views
 * into public final fields: five LinearLayouts, an ImageView, a TextView and a RelativeLayout.
 * bind is the only route to an instance. It checks each view in a fixed order and throws on the
 * first one absent. getRoot returns the root as a LinearLayout.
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

public final class FragmentMyBinding implements ViewBinding {
  /**
   * The root LinearLayout itself; aboutLayout and the other LinearLayout fields are views found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final LinearLayout feekbackLayout;

  @NonNull
  public final LinearLayout kczcLayout;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final LinearLayout setLayout;

  @NonNull
  public final LinearLayout userLayout;

  /**
   * Typed as RelativeLayout, so the layout's user_layout_01 must have that type for the lookup's
   * assignment to succeed.
   */
  @NonNull
  public final RelativeLayout userLayout01;

  /**
   * Private, so the fields are filled only from bind's checked lookups.
   */
  private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutLayout,
      @NonNull ImageView avatarIv, @NonNull LinearLayout feekbackLayout,
      @NonNull LinearLayout kczcLayout, @NonNull TextView nickName, @NonNull LinearLayout setLayout,
      @NonNull LinearLayout userLayout, @NonNull RelativeLayout userLayout01) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.avatarIv = avatarIv;
    this.feekbackLayout = feekbackLayout;
    this.kczcLayout = kczcLayout;
    this.nickName = nickName;
    this.setLayout = setLayout;
    this.userLayout = userLayout;
    this.userLayout01 = userLayout01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root; attaching, when asked for, happens below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress, so if avatar_iv is missing the message
    // names avatar_iv, even if later views are also absent.
    missingId: {
      id = R.id.about_layout;
      LinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.feekback_layout;
      LinearLayout feekbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feekbackLayout == null) {
        break missingId;
      }

      id = R.id.kczc_layout;
      LinearLayout kczcLayout = ViewBindings.findChildViewById(rootView, id);
      if (kczcLayout == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.set_layout;
      LinearLayout setLayout = ViewBindings.findChildViewById(rootView, id);
      if (setLayout == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.user_layout_01;
      RelativeLayout userLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (userLayout01 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise a ClassCastException is thrown after all eight
      // lookups.
      return new FragmentMyBinding((LinearLayout) rootView, aboutLayout, avatarIv, feekbackLayout,
          kczcLayout, nickName, setLayout, userLayout, userLayout01);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers of bind and inflate never get a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
