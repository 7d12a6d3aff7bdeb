/*
 * Implements the activity_amul_pashudhan binding, which has no variables or expressions. Its only
 * work is to locate the views once and keep the dirty flag that ViewDataBinding relies on. The
 * constructor fills an array through sViewsWithIds and passes the views to the superclass, then
 * marks the binding dirty. executeBindings makes no view updates; it only clears that flag.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvenix.ma.maapplicationfinalAmul.R;

public class ActivityAmulPashudhanBindingImpl extends ActivityAmulPashudhanBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root and the ids map to slots 1 to 3, which is why mapBindings is asked
        // for an array of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webViewAmulPashudhan, 1);
        sViewsWithIds.put(R.id.textViewFarmerName, 2);
        sViewsWithIds.put(R.id.imgCross, 3);
    }

    public ActivityAmulPashudhanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAmulPashudhanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[2]
            , (android.webkit.WebView) bindings[1]
            );
        // Clears the layout marker tag that the lookup relied on, leaving the tag free once
        // setRootTag has registered the binding.
        this.main.setTag(null);
        setRootTag(root);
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

    /**
     * The layout declares no variables, so both arguments are ignored and true is returned for
     * every id.
     */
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
            // Reset under the same lock invalidateAll uses, so hasPendingBindings never sees a
            // half-updated value.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones (-1), but invalidateAll in the constructor sets it to 0x1 straight away.
     * It stays non-zero, and the binding reports pending, until executeBindings runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
