/*
 * Binds the views of the item_home_video layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate overload creates the layout and passes its root to bind, which
 * checks that the image, video, info and title children exist before building the object. bind can
 * also be called directly on a view that was inflated elsewhere. The root ConstraintLayout is held
 * twice: once as the private field returned by getRoot, and once as the public clLayout.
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

public final class ItemHomeVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clLayout;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivVideo;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvTitle;

    private ItemHomeVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clLayout, @NonNull ImageView ivImage,
            @NonNull ImageView ivVideo, @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clLayout = clLayout;
        this.ivImage = ivImage;
        this.ivVideo = ivVideo;
        this.tvInfo = tvInfo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no container supplies layout params and the root stays unattached
        // for the caller to add later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params while the
        // view stays detached, and the attach happens just below. When attachToParent is true,
        // parent must be non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.item_home_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeVideoBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId: {
            // The root itself is this ConstraintLayout, so no lookup is needed. A root of another
            // type fails here with a ClassCastException before any child is checked.
            ConstraintLayout clLayout = (ConstraintLayout) rootView;

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_video;
            ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemHomeVideoBinding((ConstraintLayout) rootView, clLayout, ivImage, ivVideo,
                    tvInfo, tvTitle);
        }
        // id still holds the last id tried. For example, if iv_image is found but iv_video is not,
        // the message names iv_video.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
