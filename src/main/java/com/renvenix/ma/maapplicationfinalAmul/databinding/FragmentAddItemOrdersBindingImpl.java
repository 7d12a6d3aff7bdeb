/*
 * Maps the fragment_add_item_orders view tree into a 28-slot array and passes 27 of the views to
 * the parent constructor; slot 0 is the root NestedScrollView. The static table ties each view id
 * to its slot, mapBindings fills the array in one walk of the tree, and the constructor casts each
 * slot to the type the parent expects. The layout binds no expressions, so the dirty flag only
 * tracks whether a rebind is pending, and executeBindings just clears it. The methods that handle
 * variables and field changes have nothing to do beyond returning fixed results.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.R;

public class FragmentAddItemOrdersBindingImpl extends FragmentAddItemOrdersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 27 follow layout order. For example, R.id.btnSave is put at 27, and the
        // constructor casts bindings[27] to AppButton for the btnSave parameter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layHeader, 1);
        sViewsWithIds.put(R.id.reportBack, 2);
        sViewsWithIds.put(R.id.tVItemOrderHeader, 3);
        sViewsWithIds.put(R.id.lblTransactionNo, 4);
        sViewsWithIds.put(R.id.editTransactionNo, 5);
        sViewsWithIds.put(R.id.lblTransactionDate, 6);
        sViewsWithIds.put(R.id.editTransactionDate, 7);
        sViewsWithIds.put(R.id.lblExpDelDate, 8);
        sViewsWithIds.put(R.id.llFromToHeader, 9);
        sViewsWithIds.put(R.id.lblFromDt, 10);
        sViewsWithIds.put(R.id.lblToDt, 11);
        sViewsWithIds.put(R.id.lineLay1, 12);
        sViewsWithIds.put(R.id.editFromDate, 13);
        sViewsWithIds.put(R.id.editToDate, 14);
        sViewsWithIds.put(R.id.llAddItems, 15);
        sViewsWithIds.put(R.id.autoCompleteTextView, 16);
        sViewsWithIds.put(R.id.llQauntiy, 17);
        sViewsWithIds.put(R.id.editUOM, 18);
        sViewsWithIds.put(R.id.editQuantity, 19);
        sViewsWithIds.put(R.id.btnAddItem, 20);
        sViewsWithIds.put(R.id.llTitle, 21);
        sViewsWithIds.put(R.id.lblItemName, 22);
        sViewsWithIds.put(R.id.lblQuantity, 23);
        sViewsWithIds.put(R.id.lblUom, 24);
        sViewsWithIds.put(R.id.rvItemOrder, 25);
        sViewsWithIds.put(R.id.lineLayFotter, 26);
        sViewsWithIds.put(R.id.btnSave, 27);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentAddItemOrdersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 28 covers the highest slot, 27, plus the root at 0; a new id in the table at 28 needs
        // this count raised as well, or mapBindings has no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    /**
     * The parent wants the views in alphabetical order, so the indexes here jump around:
     * autoCompleteTextView comes first but reads slot 16.
     */
    private FragmentAddItemOrdersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.AutoCompleteTextView) bindings[16]
                , (android.widget.ImageButton) bindings[20]
                , (com.renvenix.ma.maapplicationfinalAmul.view.AppButton) bindings[27]
                , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[13]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSEditText) bindings[19]
                , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[14]
                , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[7]
                , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[5]
                , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[18]
                , (android.widget.LinearLayout) bindings[1]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[8]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[10]
                , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[22]
                , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[23]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[11]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[6]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[4]
                , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[24]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[25]
                , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[3]
        );
        // The root has no id entry and is always slot 0; its tag is cleared once mapping no longer
        // needs it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0x1 set, so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class uses; it means a pass is pending, and there is
            // nothing to recompute.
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
        // Accepts every id and stores nothing; there are no variables to hold.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the parent was given a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass: no view takes a value from a variable, so
        // hasPendingBindings turns false after one call.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
