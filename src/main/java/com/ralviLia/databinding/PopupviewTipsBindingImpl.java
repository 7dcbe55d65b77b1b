/*
 * Concrete binding for popupview_tips with no variables and no expressions, so its only work is to
 * find the views and track a dirty flag. A static table maps each view id to a slot in the array
 * that mapBindings fills, with slot 0 holding the root ShadowLayout. The private constructor reads
 * the views out of those slots by index. invalidateAll sets the flag and requests a rebind, and
 * executeBindings only clears it.
 */
package com.ralviLia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralviLia.R;
import com.lihang.ShadowLayout;

public class PopupviewTipsBindingImpl extends PopupviewTipsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indices the constructor reads. For example, tvContent
        // is slot 1, and bindings[1] is passed as the fourth view argument, tvContent.
        sViewsWithIds.put(R.id.tvContent, 1);
        sViewsWithIds.put(R.id.slCancel, 2);
        sViewsWithIds.put(R.id.tvCancel, 3);
        sViewsWithIds.put(R.id.slConfirm, 4);
        sViewsWithIds.put(R.id.tvDefine, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvSubContent, 7);
    }
    @NonNull
    private final com.lihang.ShadowLayout boundRoot;

    public PopupviewTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root in slot 0 plus the seven ids in slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PopupviewTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange has nothing to react to and returns
        // false.
        super(bindingComponent, root, 0
            , (com.lihang.ShadowLayout) bindings[2]
            , (com.lihang.ShadowLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.boundRoot = (com.lihang.ShadowLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the view.
        this.boundRoot.setTag(null);
        setRootTag(root);
        // Lowers the all-ones initial flag to 1 and requests a rebind, so one binding pass is
        // pending after construction.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored for any id, yet true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
