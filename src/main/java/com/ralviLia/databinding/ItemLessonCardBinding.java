/*
 * Holds typed references to the fifteen named child views of the item_lesson_card layout, whose
 * root is a LinearLayout. inflate creates the layout, optionally attaches it to a parent, and
 * passes it to bind. bind looks up every child in a fixed order and builds the object only once
 * all fifteen are found, so a caller holding an instance can use any field without a null check.
 * getRoot returns the same LinearLayout that was passed to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ItemLessonCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView allScoreTv;

    @NonNull
    public final TextView chineseTitleTv;

    @NonNull
    public final TextView englishTitleTv;

    @NonNull
    public final ConstraintLayout imageLayout;

    @NonNull
    public final RelativeLayout introductionLayout;

    @NonNull
    public final TextView introductionTv;

    @NonNull
    public final ImageView lessonIv;

    @NonNull
    public final TextView lessonNameTv;

    /**
     * rootLayout is a RelativeLayout child found by R.id.root_layout. It is a different object
     * from the LinearLayout that getRoot returns, since the two have different types.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout scoreLayout;

    @NonNull
    public final TextView scoreTv;

    @NonNull
    public final ImageView statusIv;

    @NonNull
    public final RelativeLayout statusLayout;

    @NonNull
    public final TextView statusNameTv;

    @NonNull
    public final RelativeLayout zsgzLayout;

    /**
     * The constructor is private, so instances come only from bind, which first confirms that
     * every argument was found.
     */
    private ItemLessonCardBinding(@NonNull LinearLayout rootView,
            @NonNull TextView allScoreTv, @NonNull TextView chineseTitleTv,
            @NonNull TextView englishTitleTv, @NonNull ConstraintLayout imageLayout,
            @NonNull RelativeLayout introductionLayout, @NonNull TextView introductionTv,
            @NonNull ImageView lessonIv, @NonNull TextView lessonNameTv,
            @NonNull RelativeLayout rootLayout, @NonNull LinearLayout scoreLayout,
            @NonNull TextView scoreTv, @NonNull ImageView statusIv,
            @NonNull RelativeLayout statusLayout, @NonNull TextView statusNameTv,
            @NonNull RelativeLayout zsgzLayout) {
        this.rootView = rootView;
        this.allScoreTv = allScoreTv;
        this.chineseTitleTv = chineseTitleTv;
        this.englishTitleTv = englishTitleTv;
        this.imageLayout = imageLayout;
        this.introductionLayout = introductionLayout;
        this.introductionTv = introductionTv;
        this.lessonIv = lessonIv;
        this.lessonNameTv = lessonNameTv;
        this.rootLayout = rootLayout;
        this.scoreLayout = scoreLayout;
        this.scoreTv = scoreTv;
        this.statusIv = statusIv;
        this.statusLayout = statusLayout;
        this.statusNameTv = statusNameTv;
        this.zsgzLayout = zsgzLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLessonCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no container supplies layout params and the root stays unattached;
        // the caller decides where to add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLessonCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only provides layout params here. When attachToParent is true,
        // parent must be non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.item_lesson_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLessonCardBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId: {
            // id is updated before each lookup so that the failure path below reports exactly the
            // view that was not found, not an earlier or later one.
            id = R.id.all_score_tv;
            // findChildViewById returns null when no child has the id instead of throwing, which
            // is why every result is tested before moving on.
            TextView allScoreTv = ViewBindings.findChildViewById(rootView, id);
            if (allScoreTv == null) {
                break missingId;
            }

            id = R.id.chineseTitle_tv;
            TextView chineseTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (chineseTitleTv == null) {
                break missingId;
            }

            id = R.id.englishTitle_tv;
            TextView englishTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (englishTitleTv == null) {
                break missingId;
            }

            id = R.id.image_layout;
            ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.introduction_layout;
            RelativeLayout introductionLayout = ViewBindings.findChildViewById(rootView, id);
            if (introductionLayout == null) {
                break missingId;
            }

            id = R.id.introduction_tv;
            TextView introductionTv = ViewBindings.findChildViewById(rootView, id);
            if (introductionTv == null) {
                break missingId;
            }

            id = R.id.lesson_iv;
            ImageView lessonIv = ViewBindings.findChildViewById(rootView, id);
            if (lessonIv == null) {
                break missingId;
            }

            id = R.id.lessonName_tv;
            TextView lessonNameTv = ViewBindings.findChildViewById(rootView, id);
            if (lessonNameTv == null) {
                break missingId;
            }

            id = R.id.root_layout;
            RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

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

            id = R.id.status_name_tv;
            TextView statusNameTv = ViewBindings.findChildViewById(rootView, id);
            if (statusNameTv == null) {
                break missingId;
            }

            id = R.id.zsgz_layout;
            RelativeLayout zsgzLayout = ViewBindings.findChildViewById(rootView, id);
            if (zsgzLayout == null) {
                break missingId;
            }

            // This line is reached only when all fifteen lookups succeed. The cast assumes the
            // layout root is a LinearLayout and throws a ClassCastException otherwise.
            return new ItemLessonCardBinding((LinearLayout) rootView, allScoreTv, chineseTitleTv,
                    englishTitleTv, imageLayout, introductionLayout, introductionTv, lessonIv,
                    lessonNameTv, rootLayout, scoreLayout, scoreTv, statusIv, statusLayout,
                    statusNameTv, zsgzLayout);
        }
        // For example, if the first four views are present but introduction_layout is missing, id
        // equals R.id.introduction_layout here. The message ends with that entry's full resource
        // name, and the remaining ten views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
