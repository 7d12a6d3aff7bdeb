/*
 * Fills one order-detail row from three bound values: an ItemOrderDetail supplies the item name,
 * SAP code, status, unit and two quantities, and two strings supply the expected delivery from and
 * to dates. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and writes only the views whose
 * bits are set. invalidateAll sets bit 0x8, which every update mask includes, so the pass the
 * constructor schedules writes all views.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.View;

import com.renvenix.ma.maapplicationfinalAmul.R;

public class ItemItemOrderDetailsBindingImpl extends ItemItemOrderDetailsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the divider line has an id-to-slot entry (slot 9); the root and the eight text views
     * fill slots 0 to 8 through their layout tags, which the constructor then clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewLine, 9);
    }
    private final android.widget.LinearLayout mboundView0;

    public ItemItemOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemItemOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero local field count means no observable fields are tracked, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[5]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[7]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[8]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[1]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[4]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[2]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[6]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tVDispatchQty.setTag(null);
        this.tVExpDelFromDate.setTag(null);
        this.tVExpDelToDate.setTag(null);
        this.tVItemName.setTag(null);
        this.tVReqQty.setTag(null);
        this.tVSapCode.setTag(null);
        this.tVStatus.setTag(null);
        this.tVUom.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are written even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them; bit 0x8 is part of the 0x9, 0xa
                // and 0xc masks, so all three update branches run.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than 8, 1 and 2, so the caller can tell that the variable
        // is not used by this layout. A value of the wrong type fails the cast with a
        // ClassCastException.
        if (8 == variableId) {
            setItemOrderDetail((com.renvenix.ma.maapplicationfinalAmul.model.ItemOrderDetail) variable);
        }
        else if (1 == variableId) {
            setExpDelFromDate((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setExpDelToDate((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemOrderDetail(com.renvenix.ma.maapplicationfinalAmul.model.ItemOrderDetail mItemOrderDetail) {
        this.mItemOrderDetail = mItemOrderDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 8 and then schedules executeBindings. Repeated calls before that
        // pass only re-set the same bit, so one pass shows the latest item.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setExpDelFromDate(java.lang.String mExpDelFromDate) {
        this.mExpDelFromDate = mExpDelFromDate;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setExpDelToDate(java.lang.String mExpDelToDate) {
        this.mExpDelToDate = mExpDelToDate;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them under the lock means a setter that runs during
            // this pass sets a fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvenix.ma.maapplicationfinalAmul.model.ItemOrderDetail mItemOrderDetail = this.mItemOrderDetail;
        java.lang.String mExpDelFromDate = this.mExpDelFromDate;
        java.lang.String mExpDelToDate = this.mExpDelToDate;
        java.lang.String tVUomAndroidTextDouble = null;
        java.lang.String tVItemName = null;
        java.lang.String tVReqQtyAndroidTextDouble = null;
        double mItemOrderDetailReqQuantity = 0.0;
        java.lang.String tVSapCodeMItemOrderDetailSAPCode = null;
        java.lang.String tVStatus = null;
        java.lang.String tVUom = null;
        double mItemOrderDetailDelQuantity = 0.0;

        // 0x9 is the item bit plus the full-refresh bit. With a null item, the strings stay null
        // and both quantities stay 0.0, so the quantity views show "0.0".
        if ((dirtyFlags & 0x9L) != 0) {



                if (mItemOrderDetail != null) {
                    // read mItemOrderDetail.SAPCode
                    tVSapCodeMItemOrderDetailSAPCode = mItemOrderDetail.getSAPCode();
                    // read mItemOrderDetail.itemName
                    tVItemName = mItemOrderDetail.getItemName();
                    // read mItemOrderDetail.reqQuantity
                    mItemOrderDetailReqQuantity = mItemOrderDetail.getReqQuantity();
                    // read mItemOrderDetail.farmerOrderStatus
                    tVStatus = mItemOrderDetail.getFarmerOrderStatus();
                    // read mItemOrderDetail.UOM
                    tVUom = mItemOrderDetail.getUOM();
                    // read mItemOrderDetail.delQuantity
                    mItemOrderDetailDelQuantity = mItemOrderDetail.getDelQuantity();
                }


                // read String.valueOf(mItemOrderDetail.reqQuantity)
                tVReqQtyAndroidTextDouble = java.lang.String.valueOf(mItemOrderDetailReqQuantity);
                // read String.valueOf(mItemOrderDetail.delQuantity)
                tVUomAndroidTextDouble = java.lang.String.valueOf(mItemOrderDetailDelQuantity);
        }
        // 0xa is the from-date bit plus the full-refresh bit. After only setExpDelFromDate,
        // dirtyFlags is 0x2, so this branch runs and the 0x9 and 0xc branches are skipped.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tVExpDelFromDate, mExpDelFromDate);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tVExpDelToDate, mExpDelToDate);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Quantities come from String.valueOf(double), so a quantity of 12 is shown as "12.0".
            // The dispatch-quantity view shows delQuantity.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tVDispatchQty, tVUomAndroidTextDouble);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tVItemName, tVItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tVReqQty, tVReqQtyAndroidTextDouble);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tVSapCode, tVSapCodeMItemOrderDetailSAPCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tVStatus, tVStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tVUom, tVUom);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mItemOrderDetail
        flag 1 (0x2L): mExpDelFromDate
        flag 2 (0x4L): mExpDelToDate
        flag 3 (0x8L): null
    flag mapping end*/
}
