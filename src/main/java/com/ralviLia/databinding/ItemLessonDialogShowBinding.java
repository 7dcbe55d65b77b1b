/*
 * Binds the item_lesson_dialog_show layout, a LinearLayout holding a title text view and a
 * MyListView, to typed fields. inflate builds the view tree and passes it to bind, which requires
 * both children and otherwise throws with the missing id's resource name.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.ralviLia.widget.MyListView;

public final class ItemLessonDialogShowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as MyListView, so the view with id list_view must be that class or a subclass. Another
     * type fails with a ClassCastException at the lookup in bind.
     */
    @NonNull
    public final MyListView listView;

    @NonNull
    public final TextView titleTv;

    private ItemLessonDialogShowBinding(@NonNull LinearLayout rootView,
            @NonNull MyListView listView, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.listView = listView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLessonDialogShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLessonDialogShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent is only used for layout params here. With attachToParent true, parent
        // must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.item_lesson_dialog_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLessonDialogShowBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId: {
            id = R.id.list_view;
            MyListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new ItemLessonDialogShowBinding((LinearLayout) rootView, listView, titleTv);
        }
        // list_view is checked before title_tv, so when both are absent the message names
        // list_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
