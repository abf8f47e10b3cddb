/*
 * Concrete binding for the upload layout that locates the id-carrying views once, hands them to
 * the superclass constructor and tracks pending work in a dirty-flag word. The layout declares no
 * variables or expressions. The rebind cycle therefore updates no view: invalidateAll sets a flag,
 * requestRebind schedules executeBindings, and executeBindings clears it. sViewsWithIds tells
 * mapBindings which slot of the bindings array each view fills.
 */
package com.velrino.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrino.ui.R;

public class CommanVideoPhotoUploadLayoutBindingImpl extends CommanVideoPhotoUploadLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel_mainheading, 1);
        sViewsWithIds.put(R.id.backBtn, 2);
        sViewsWithIds.put(R.id.rel_takePhotoAgain, 3);
        sViewsWithIds.put(R.id.takeAgainBtn, 4);
        sViewsWithIds.put(R.id.rel_questionDetail, 5);
        sViewsWithIds.put(R.id.image_photo, 6);
        sViewsWithIds.put(R.id.rel_nameDes, 7);
        sViewsWithIds.put(R.id.rel_titleName, 8);
        sViewsWithIds.put(R.id.title_Name, 9);
        sViewsWithIds.put(R.id.text_Name, 10);
        sViewsWithIds.put(R.id.rel_points, 11);
        sViewsWithIds.put(R.id.points_TextView, 12);
        sViewsWithIds.put(R.id.tv_pointsName, 13);
        sViewsWithIds.put(R.id.cancelBtn, 14);
        sViewsWithIds.put(R.id.submitAndSaveBtn, 15);
        sViewsWithIds.put(R.id.submitBtn, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CommanVideoPhotoUploadLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns an array of 17 views indexed by the slot
        // numbers in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CommanVideoPhotoUploadLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields; each cast index must match the slot
        // mapped for that id, for example bindings[2] is backBtn and bindings[14] is cancelBtn.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared once mapping has read it.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists here, so setting it marks all work as pending before the
                // rebind is requested.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is accepted and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is handled and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset under the same lock so an invalidateAll from another thread
        // cannot slip in between the two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
