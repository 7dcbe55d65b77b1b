/*
 * Concrete binding for the poster popup. The static table assigns slots 1 to 17 to the layout's
 * ids, and mapBindings fills an 18-slot array with the root in slot 0. The constructor then casts
 * each slot to its view type in the parent's parameter order. The dirty-flag methods track one
 * pending-rebind bit. Since no variables are bound, executeBindings only clears it.
 */
package com.ralviLia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralviLia.R;

public class PopupviewPosterBindingImpl extends PopupviewPosterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot number here must match the index cast for the same view in the constructor
        // below.
        sViewsWithIds.put(R.id.slPoster, 1);
        sViewsWithIds.put(R.id.imgBackground, 2);
        sViewsWithIds.put(R.id.tvChinese, 3);
        sViewsWithIds.put(R.id.tvEnglish, 4);
        sViewsWithIds.put(R.id.tvRightDate, 5);
        sViewsWithIds.put(R.id.tvRightDay, 6);
        sViewsWithIds.put(R.id.imgLogo, 7);
        sViewsWithIds.put(R.id.imgClose, 8);
        sViewsWithIds.put(R.id.slSavePhoto, 9);
        sViewsWithIds.put(R.id.imgSavePhoto, 10);
        sViewsWithIds.put(R.id.tvSavePhoto, 11);
        sViewsWithIds.put(R.id.slShareFriend, 12);
        sViewsWithIds.put(R.id.imgShareFriend, 13);
        sViewsWithIds.put(R.id.tvShareFriend, 14);
        // The ids cl_permission, tv_title and tv_title_content use underscores. Through slots 15,
        // 16 and 17 they still reach the fields clPermission, tvTitle and tvTitleContent.
        sViewsWithIds.put(R.id.cl_permission, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
        sViewsWithIds.put(R.id.tv_title_content, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PopupviewPosterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PopupviewPosterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: the parent's first parameter, clPermission, is taken from slot 15, which the
        // table assigns to R.id.cl_permission.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (com.lihang.ShadowLayout) bindings[1]
            , (com.lihang.ShadowLayout) bindings[9]
            , (com.lihang.ShadowLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // The root here is cast to ConstraintLayout, not ShadowLayout. The cast must match the
        // actual root view of the layout, or construction fails with a ClassCastException.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value of mDirtyFlags and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from invalidateAll until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are tracked, so no observable change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
