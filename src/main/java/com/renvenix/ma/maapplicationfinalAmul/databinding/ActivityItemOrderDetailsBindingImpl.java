/*
 * Implements the order-details binding for a layout whose root is a LinearLayout and whose eleven
 * other views are reached by id. The constructor fills a twelve-slot array through mapBindings and
 * passes slots 1 to 11 to the superclass in its parameter order. It keeps slot 0, the root,
 * privately, then requests the first rebind. With no variables, executeBindings has no view
 * updates to make and only resets the dirty flag.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvenix.ma.maapplicationfinalAmul.R;

public class ActivityItemOrderDetailsBindingImpl extends ActivityItemOrderDetailsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each number is the array index the constructor reads. For example, tVItemNameHeader maps
        // to 1 and is read as bindings[1] for the item-name parameter, while buttonLoadMoreDetail
        // maps to 11 and comes first in the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tVItemNameHeader, 1);
        sViewsWithIds.put(R.id.tVSapCode, 2);
        sViewsWithIds.put(R.id.tVUomHeader, 3);
        sViewsWithIds.put(R.id.tVReqQtyHeader, 4);
        sViewsWithIds.put(R.id.tVDispatchQtyHeader, 5);
        sViewsWithIds.put(R.id.tVStatusHeader, 6);
        sViewsWithIds.put(R.id.tVExpDelFromDateHeader, 7);
        sViewsWithIds.put(R.id.tVExpDelToDateHeader, 8);
        sViewsWithIds.put(R.id.refreshLayoutItemOrderDetails, 9);
        sViewsWithIds.put(R.id.recyclerViewItemOrderDetails, 10);
        sViewsWithIds.put(R.id.buttonLoadMoreDetail, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityItemOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one more than the highest slot, 11, because slot 0 is reserved for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityItemOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[5]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[7]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[8]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[1]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[4]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[2]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[6]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[3]
            );
        // The root has no entry in sViewsWithIds, so it arrives in slot 0 and is kept here rather
        // than as a public field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so hasPendingBindings reports true
        // until the scheduled executeBindings runs.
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
     * No variables exist for this layout, so every id is accepted and the value is discarded.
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
        // Clearing under the lock that invalidateAll also takes keeps the flag consistent when it
        // is set and cleared on different threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The initial all-ones value is replaced by 0x1 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
