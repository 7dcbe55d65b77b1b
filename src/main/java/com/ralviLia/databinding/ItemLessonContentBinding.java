/*
 * Maps the eleven named children of the item_lesson_content layout, under a RelativeLayout root,
 * to typed public fields. Inflating goes through inflate, which hands the root to bind. bind
 * checks each id in turn and throws with the first missing id's resource name; otherwise it builds
 * the binding. The object stores only references, so every field points into the one view tree
 * returned by getRoot.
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
import com.lihang.ShadowLayout;

public final class ItemLessonContentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView doneIv;

    @NonNull
    public final TextView levelNameTv;

    @NonNull
    public final ImageView lockIv;

    @NonNull
    public final LinearLayout scoreLayout;

    @NonNull
    public final TextView scoreTv;

    @NonNull
    public final ShadowLayout slPayLesson;

    @NonNull
    public final ImageView statusIv;

    @NonNull
    public final RelativeLayout statusLayout;

    @NonNull
    public final ImageView statusLogo;

    @NonNull
    public final ImageView statusLogoVideo;

    @NonNull
    public final TextView tvPayLesson;

    /**
     * The constructor is private, so an instance exists only after bind has found all eleven
     * children.
     */
    private ItemLessonContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView doneIv,
            @NonNull TextView levelNameTv, @NonNull ImageView lockIv,
            @NonNull LinearLayout scoreLayout, @NonNull TextView scoreTv,
            @NonNull ShadowLayout slPayLesson, @NonNull ImageView statusIv,
            @NonNull RelativeLayout statusLayout, @NonNull ImageView statusLogo,
            @NonNull ImageView statusLogoVideo, @NonNull TextView tvPayLesson) {
        this.rootView = rootView;
        this.doneIv = doneIv;
        this.levelNameTv = levelNameTv;
        this.lockIv = lockIv;
        this.scoreLayout = scoreLayout;
        this.scoreTv = scoreTv;
        this.slPayLesson = slPayLesson;
        this.statusIv = statusIv;
        this.statusLayout = statusLayout;
        this.statusLogo = statusLogo;
        this.statusLogoVideo = statusLogoVideo;
        this.tvPayLesson = tvPayLesson;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLessonContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no container supplies layout params and the root is left unattached
        // for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLessonContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only provides layout params at this step. With attachToParent true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_lesson_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLessonContentBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId: {
            id = R.id.done_iv;
            ImageView doneIv = ViewBindings.findChildViewById(rootView, id);
            if (doneIv == null) {
                break missingId;
            }

            id = R.id.levelName_tv;
            TextView levelNameTv = ViewBindings.findChildViewById(rootView, id);
            if (levelNameTv == null) {
                break missingId;
            }

            id = R.id.lock_iv;
            ImageView lockIv = ViewBindings.findChildViewById(rootView, id);
            if (lockIv == null) {
                break missingId;
            }

            // This searches for score_layout under the root's children. A layout that nests a
            // second view with the same id would return whichever one the search meets first.
            id = R.id.score_layout;
            LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (scoreLayout == null) {
                break missingId;
            }

            id = R.id.score_tv;
            TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
            if (scoreTv == null) {
                break missingId;
            }

            id = R.id.slPayLesson;
            // The generic lookup is assigned to ShadowLayout, so the view with id slPayLesson must
            // be that class or a subclass. Any other type fails with a ClassCastException here
            // rather than reaching the missing-view message.
            ShadowLayout slPayLesson = ViewBindings.findChildViewById(rootView, id);
            if (slPayLesson == null) {
                break missingId;
            }

            id = R.id.status_iv;
            ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
            if (statusIv == null) {
                break missingId;
            }

            id = R.id.status_layout;
            RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.status_logo;
            ImageView statusLogo = ViewBindings.findChildViewById(rootView, id);
            if (statusLogo == null) {
                break missingId;
            }

            id = R.id.status_logo_video;
            ImageView statusLogoVideo = ViewBindings.findChildViewById(rootView, id);
            if (statusLogoVideo == null) {
                break missingId;
            }

            id = R.id.tvPayLesson;
            TextView tvPayLesson = ViewBindings.findChildViewById(rootView, id);
            if (tvPayLesson == null) {
                break missingId;
            }

            // This line is reached only when all eleven lookups succeed. The cast requires the
            // layout root to be a RelativeLayout.
            return new ItemLessonContentBinding((RelativeLayout) rootView, doneIv, levelNameTv,
                    lockIv, scoreLayout, scoreTv, slPayLesson, statusIv, statusLayout, statusLogo,
                    statusLogoVideo, tvPayLesson);
        }
        // If done_iv, levelName_tv and lock_iv resolve but score_layout does not, id is
        // R.id.score_layout at this point. The exception therefore names score_layout, and the
        // later views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
