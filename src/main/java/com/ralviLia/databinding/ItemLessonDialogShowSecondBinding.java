/*
 * Binds the item_lesson_dialog_show_second layout, a LinearLayout root with two text views,
 * contentTv and traTv, to typed fields. inflate creates the view and passes it to bind, which
 * finds both children and returns a binding only when both exist.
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

public final class ItemLessonDialogShowSecondBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView traTv;

    private ItemLessonDialogShowSecondBinding(@NonNull LinearLayout rootView,
            @NonNull TextView contentTv, @NonNull TextView traTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.traTv = traTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLessonDialogShowSecondBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, which leaves the root unattached for the caller
        // to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLessonDialogShowSecondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here. Attaching is left to addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_lesson_dialog_show_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLessonDialogShowSecondBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId: {
            id = R.id.content_tv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.tra_tv;
            TextView traTv = ViewBindings.findChildViewById(rootView, id);
            if (traTv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; otherwise a
            // ClassCastException is thrown after both lookups succeed.
            return new ItemLessonDialogShowSecondBinding((LinearLayout) rootView, contentTv, traTv);
        }
        // If content_tv exists but tra_tv does not, id was last set to R.id.tra_tv, so that
        // resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
