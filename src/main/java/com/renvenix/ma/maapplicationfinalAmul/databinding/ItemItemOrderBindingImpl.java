/*
 * Fills one order row: the transaction number and farmer order status from an ItemOrder, plus a
 * separate order date string, each into its own AppText. Each setter stores its value, sets its
 * dirty bit, notifies property listeners and requests a rebind. executeBindings snapshots and
 * clears the bits under the lock, then rewrites only the text views tied to set bits. linearHeader
 * and imageViewLine are mapped but never written.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.R;

public class ItemItemOrderBindingImpl extends ItemItemOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // linearHeader and imageViewLine have no expressions, so they are found by id into slots 4
        // and 5. Slots 1–3 hold the tagged text views and slot 0 the root, hence the count of 6.
        sViewsWithIds.put(R.id.linearHeader, 4);
        sViewsWithIds.put(R.id.imageViewLine, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemItemOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemItemOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor: slot 5 is the line, 4 the header, 1 the
        // date, 3 the status and 2 the transaction number.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[1]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[3]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tVOrderDate.setTag(null);
        this.tVStatus.setTag(null);
        // Tags are cleared on the views located through tags; the two id-mapped views are left
        // untouched.
        this.tVTransNum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the full-refresh bit, and it is part of both masks, 0x5 and 0x6, tested
                // in executeBindings.
                mDirtyFlags = 0x4L;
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
        // variable ids: 7 is ItemOrder, 12 is OrderDate
        if (7 == variableId) {
            setItemOrder((com.renvenix.ma.maapplicationfinalAmul.model.ItemOrder) variable);
        }
        else if (12 == variableId) {
            setOrderDate((java.lang.String) variable);
        }
        else {
            // Unknown ids return false, so callers can tell this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemOrder(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.ItemOrder ItemOrder) {
        this.mItemOrder = ItemOrder;
        synchronized(this) {
            // Bit 0x1 reaches tVStatus and tVTransNum through mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setOrderDate(@Nullable java.lang.String OrderDate) {
        this.mOrderDate = OrderDate;
        synchronized(this) {
            // Bit 0x2 reaches tVOrderDate through mask 0x6. After setOrderDate alone, 0x2 & 0x6 =
            // 2 rewrites the date, while 0x2 & 0x5 = 0 leaves the other two texts as they were.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a bit a setter sets during this pass survives
            // for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemOrderTransactionNo = null;
        com.renvenix.ma.maapplicationfinalAmul.model.ItemOrder itemOrder = mItemOrder;
        java.lang.String tVStatusAndroidStringFarmerOrderStatusItemOrderFarmerOrderStatus = null;
        java.lang.String orderDate = mOrderDate;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null ItemOrder leaves both strings null, so the status and transaction texts
                // are cleared rather than kept.
                if (itemOrder != null) {
                    // read ItemOrder.transactionNo
                    itemOrderTransactionNo = itemOrder.getTransactionNo();
                    // read ItemOrder.farmerOrderStatus
                    tVStatusAndroidStringFarmerOrderStatusItemOrderFarmerOrderStatus = itemOrder.getFarmerOrderStatus();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tVOrderDate, orderDate);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tVStatus, tVStatusAndroidStringFarmerOrderStatusItemOrderFarmerOrderStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tVTransNum, itemOrderTransactionNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ItemOrder
        flag 1 (0x2L): OrderDate
        flag 2 (0x4L): null
    flag mapping end*/
}
