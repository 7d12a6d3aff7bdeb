/*
 * Maps the fragment_item_order view tree into a ten-slot array and passes slots 1 to 9 to the
 * parent; slot 0 is the root ConstraintLayout. The static table links each view id to its slot,
 * mapBindings fills the array in one walk, and the constructor casts each slot to the parent's
 * parameter type. Nothing in the layout is bound to a variable, so the single dirty bit only
 * records that a pass is pending, and executeBindings clears it without touching any view.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.R;

public class FragmentItemOrderBindingImpl extends FragmentItemOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots run in layout order from 1; for example, R.id.btnLoadMoreData at 9 becomes the
        // first constructor argument, bindings[9], cast to Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tVItemOrderHeader, 1);
        sViewsWithIds.put(R.id.image_view_add_item_order, 2);
        sViewsWithIds.put(R.id.linearHeader, 3);
        sViewsWithIds.put(R.id.tVOrderDateHeader, 4);
        sViewsWithIds.put(R.id.tVTransNumHeader, 5);
        sViewsWithIds.put(R.id.tVStatus, 6);
        sViewsWithIds.put(R.id.refreshLayoutItemOrderList, 7);
        sViewsWithIds.put(R.id.recyclerViewItemOrder, 8);
        sViewsWithIds.put(R.id.btnLoadMoreData, 9);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentItemOrderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots cover ids 1 to 9 plus the root at 0; the count must grow together with the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Slot indexes are out of order because the parent's parameters are alphabetical, while the
     * table follows the layout.
     */
    private FragmentItemOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
                , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[1]
                , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[4]
                , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[6]
                , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[5]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root has no id entry, so it is always slot 0, and its tag is cleared once mapping is
        // done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; setting it makes hasPendingBindings true until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id while storing nothing, because this binding has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, matching the local field count of 0 given to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only resets the flag, because no view depends on bound data.
            mDirtyFlags = 0;
        }
    }
}
