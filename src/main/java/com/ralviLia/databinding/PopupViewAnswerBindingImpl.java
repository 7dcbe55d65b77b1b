/*
 * Concrete binding for popup_view_answer. A static table gives each id-bearing child a slot, and
 * mapBindings fills an eight-element array from the view tree. The constructor passes slots 1 to 7
 * to the parent's fields and keeps slot 0, the root. With no variables or expressions, the
 * dirty-flag methods only record whether a rebind is pending.
 */
package com.ralviLia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PopupViewAnswerBindingImpl extends PopupViewAnswerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array from mapBindings. Slot 0 is left for the root, which is why
        // the array size passed below is 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralviLia.R.id.iv_close, 1);
        sViewsWithIds.put(com.ralviLia.R.id.tv_true, 2);
        sViewsWithIds.put(com.ralviLia.R.id.tv_1, 3);
        sViewsWithIds.put(com.ralviLia.R.id.tv_false, 4);
        sViewsWithIds.put(com.ralviLia.R.id.tv_2, 5);
        sViewsWithIds.put(com.ralviLia.R.id.ry_answer, 6);
        sViewsWithIds.put(com.ralviLia.R.id.btn_submit, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PopupViewAnswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PopupViewAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slots above. For example, btn_submit was put at 7, so
        // bindings[7] becomes btnSubmit.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so it can be retrieved from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it marks everything as needing a rebind, and
                // requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set. After construction this stays true
        // until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class holds no variable fields, so the value is not stored and true is returned for
        // any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so executing just clears the flags, which makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
