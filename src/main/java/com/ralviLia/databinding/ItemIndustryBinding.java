/*
 * Binds the item_industry layout, a LinearLayout root holding one text view, to a typed field. The
 * inflate overloads build the view and hand it to bind, which looks up dictDataName_tv under the
 * root and throws with that id's resource name if it is absent.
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

public final class ItemIndustryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dictDataNameTv;

    private ItemIndustryBinding(@NonNull LinearLayout rootView,
            @NonNull TextView dictDataNameTv) {
        this.rootView = rootView;
        this.dictDataNameTv = dictDataNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIndustryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIndustryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here. Attaching is done by addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_industry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIndustryBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId: {
            id = R.id.dictDataName_tv;
            TextView dictDataNameTv = ViewBindings.findChildViewById(rootView, id);
            if (dictDataNameTv == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; a root of any other type throws
            // a ClassCastException instead of the missing-view message.
            return new ItemIndustryBinding((LinearLayout) rootView, dictDataNameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
