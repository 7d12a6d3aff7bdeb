/*
 * Binds the add-items order row, but only locates its views: the root layout and four views found
 * by id are cast into the superclass fields. The layout has no bound variables, so the setters,
 * field observation and executeBindings never update a view. executeBindings only consumes the
 * dirty flags, so hasPendingBindings reports false after the first pass.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.View;

import com.renvenix.ma.maapplicationfinalAmul.R;

public class ListItemAddItemsOrderBindingImpl extends ListItemAddItemsOrderBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 here must match the bindings[] casts in the constructor; slot 0 holds the
        // root.
        sViewsWithIds.put(R.id.lblItemName, 1);
        sViewsWithIds.put(R.id.lblQuantity, 2);
        sViewsWithIds.put(R.id.lblUom, 3);
        sViewsWithIds.put(R.id.btnRemoveItem, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemAddItemsOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemAddItemsOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[1]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[2]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit. It keeps hasPendingBindings true until executeBindings
                // clears it.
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
    public boolean setVariable(int variableId, Object variable)  {
        // No variable id is checked; the value is dropped and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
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
