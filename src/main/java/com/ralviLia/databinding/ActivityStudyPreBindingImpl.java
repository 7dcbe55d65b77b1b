/*
 * Concrete binding for activity_study_pre, which has no variables and no observed fields. A static
 * table maps each view id to a slot index. The public constructor has mapBindings fill an
 * eight-slot array from the root's tree and hands the slots to the parent in the parent's
 * parameter order. One dirty flag, guarded by synchronizing on the instance, marks a pending
 * rebind: invalidateAll sets it and requests a rebind, executeBindings clears it without touching
 * any view, and hasPendingBindings reports whether it is set.
 */
package com.ralviLia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralviLia.R;

public class ActivityStudyPreBindingImpl extends ActivityStudyPreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root scroll view, so these ids fill slots 1 to 7; with the root
        // that makes the eight slots requested from mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgVocabulary, 1);
        sViewsWithIds.put(R.id.imgDaily, 2);
        sViewsWithIds.put(R.id.imgSituation, 3);
        sViewsWithIds.put(R.id.op_common_english, 4);
        sViewsWithIds.put(R.id.op_major_english, 5);
        sViewsWithIds.put(R.id.op_class_room, 6);
        sViewsWithIds.put(R.id.op_culture, 7);
    }
    /**
     * Root of the layout, held so its tag can be cleared in the constructor.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityStudyPreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers follow sViewsWithIds, not the parent's parameter order: imgDaily is in slot 2
     * but passed first, and imgVocabulary is in slot 1 but passed third.
     */
    private ActivityStudyPreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.ralviLia.widget.study.StudyOptionView) bindings[6]
            , (com.ralviLia.widget.study.StudyOptionView) bindings[4]
            , (com.ralviLia.widget.study.StudyOptionView) bindings[7]
            , (com.ralviLia.widget.study.StudyOptionView) bindings[5]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clearing the root's tag and then calling setRootTag stores this binding on the root
        // view, where a later bind of the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty from the start, so the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for the whole layout, as the mapping note below
                // records.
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
        // There are no variables, so the id and value are ignored and true is returned for every
        // call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the field count passed up is 0, so no
        // change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; with no variables or expressions there is nothing to write
            // into the views.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll narrows it
     * to 0x1 and executeBindings clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
