/*
 * Concrete binding for the share popup. Twelve view ids get slots 1 to 12, and mapBindings fills a
 * 13-slot array whose slot 0 is the root shadow layout. The constructor casts each slot to the
 * parent's parameter types, tags the root and requests a first rebind. No variables or observable
 * fields are bound, so rebinding only resets the dirty flag.
 */
package com.ralviLia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralviLia.R;

public class PopupviewShareBindingImpl extends PopupviewShareBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot here must agree with the index cast for the same view in the constructor.
        // Adding an id also means raising the 13 passed to mapBindings.
        sViewsWithIds.put(R.id.linearLayout2, 1);
        sViewsWithIds.put(R.id.clWechat, 2);
        sViewsWithIds.put(R.id.imgWechat, 3);
        sViewsWithIds.put(R.id.tvWechat, 4);
        sViewsWithIds.put(R.id.clWechatCircle, 5);
        sViewsWithIds.put(R.id.imgWechatCircle, 6);
        sViewsWithIds.put(R.id.tvWechatCircle, 7);
        sViewsWithIds.put(R.id.clPoster, 8);
        sViewsWithIds.put(R.id.imgPoster, 9);
        sViewsWithIds.put(R.id.tvPoster, 10);
        sViewsWithIds.put(R.id.slCancel, 11);
        sViewsWithIds.put(R.id.tvCancel, 12);
    }
    // views
    @NonNull
    private final com.lihang.ShadowLayout rootLayout;

    public PopupviewShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PopupviewShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views grouped by type and ordered by name. The three constraint
        // layouts therefore come from slots 8, 2 and 5 rather than in table order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.lihang.ShadowLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is the root, and its cast must match the actual root view type of the layout.
        this.rootLayout = (com.lihang.ShadowLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag with 1 and schedules the first rebind.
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
            // True from invalidateAll until the next executeBindings clears the flag.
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
        // No observable fields are registered, so a field change never triggers a rebind.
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
