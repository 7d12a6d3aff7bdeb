/*
 * Concrete binding for item_deduction_details: it locates the root LinearLayout and the three text
 * views and tracks a dirty flag, but writes no data into any view. The constructor maps views
 * through sViewsWithIds, then calls invalidateAll, which schedules executeBindings. That pass only
 * clears the flag, so hasPendingBindings reports false after it runs, until invalidateAll is
 * called again.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.R;

public class ItemDeductionDetailsBindingImpl extends ItemDeductionDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each text view id to a slot of the mapBindings array: date 1, name 2, deduction 3.
        // Slot 0 is the root, giving the count of 4 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtDeductionDate, 1);
        sViewsWithIds.put(R.id.txtDeductionName, 2);
        sViewsWithIds.put(R.id.txtDeduction, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDeductionDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDeductionDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor: slot 3 is txtDeduction, 1 is the date and
        // 2 is the name.
        super(bindingComponent, root, 0
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[3]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[1]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root layout.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x1L and schedules the first pass.
        // The field initializer runs just before this constructor body, so the all-ones value
        // never survives construction.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, clearing the flag is the whole pass; it is what makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
