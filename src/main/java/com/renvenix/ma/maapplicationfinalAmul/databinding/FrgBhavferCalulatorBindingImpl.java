/*
 * Binds the calculator layout's views to a BhavferData item in both directions, and tracks the
 * work still to do in a dirty-flag bitmask. Bit 0x1 marks a new item and bit 0x2 marks the first
 * pass: invalidateAll sets only 0x2, and setItem adds 0x1. executeBindings copies and clears that
 * mask under the lock, then pushes item values into four views. Only when 0x2 was set does it
 * attach text watchers, which write edits to the two edit fields back into the item through the
 * two InverseBindingListener fields.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.R;

public class FrgBhavferCalulatorBindingImpl extends FrgBhavferCalulatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array that mapBindings fills. Slots 5 to 9 hold
        // views reached only by id, while slots 0 to 4 hold the root and the four views that
        // receive values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardBhavfer, 5);
        sViewsWithIds.put(R.id.txtTotalBuffLtrText, 6);
        sViewsWithIds.put(R.id.spBhavferYears, 7);
        sViewsWithIds.put(R.id.txtFromDateText, 8);
        sViewsWithIds.put(R.id.txtToDateText, 9);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public FrgBhavferCalulatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array and covers slots 0 through 9. It must grow if
        // sViewsWithIds gains a higher slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FrgBhavferCalulatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are tracked, which matches onFieldChange always returning false. The
        // casts follow the parent constructor's order, so bindings[3] becomes edtAmount and
        // bindings[1] becomes txtTotalMilk.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSEditText) bindings[3]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSEditText) bindings[4]
            , (android.widget.Spinner) bindings[7]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[2]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[8]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[9]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[6]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[1]
            );
        this.edtAmount.setTag(null);
        this.edtPercentage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtAmount.setTag(null);
        this.txtTotalMilk.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x2 set, so the first executeBindings both fills the views and installs
        // the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any earlier bits, such as the all-ones field
                // default, are replaced. Bit 0x2 alone still passes the 0x3 tests, so item values
                // are rebound as well.
                mDirtyFlags = 0x2L;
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
        // 5 is the binding id of the "item" variable
        if (5 == variableId) {
            setItem((com.renvenix.ma.maapplicationfinalAmul.model.BhavferData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.BhavferData Item) {
        // The field is written outside the lock and the flag is set inside it. requestRebind then
        // schedules executeBindings rather than running it at once.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changing values inside BhavferData does not
        // refresh the views. Only setItem or invalidateAll triggers a new pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared in one locked step, so a setItem that arrives during
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvenix.ma.maapplicationfinalAmul.model.BhavferData item = mItem;
        // With a null item, the edit texts get null, and the text views get String.valueOf(0.0),
        // which is "0.0". A totalLiter of 12.5 shows as "12.5". The empty-string defaults are
        // never displayed, because valueOf runs whenever the 0x3 test passes.
        java.lang.String txtTotalAmountItemTotalAmount = "";
        java.lang.String txtTotalMilkItemTotalLiter = "";
        java.lang.String edtPercentageItemCalculatePercentage = null;
        double itemTotalLiter = 0;
        java.lang.String edtAmountItemCalculateAmount = null;
        double itemTotalAmount = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.calculatePercentage
                    edtPercentageItemCalculatePercentage = item.calculatePercentage;
                    // read item.totalLiter
                    itemTotalLiter = item.totalLiter;
                    // read item.totalAmount
                    itemTotalAmount = item.totalAmount;
                    // read item.calculateAmount
                    edtAmountItemCalculateAmount = item.calculateAmount;
                }


                // read (item.totalLiter)
                txtTotalMilkItemTotalLiter = java.lang.String.valueOf(itemTotalLiter);


                // read (item.totalAmount)
                txtTotalAmountItemTotalAmount = java.lang.String.valueOf(itemTotalAmount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtAmount, edtAmountItemCalculateAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPercentage, edtPercentageItemCalculatePercentage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAmount, txtTotalAmountItemTotalAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTotalMilk, txtTotalMilkItemTotalLiter);
        }
        // Only the initial pass installs the watchers, so each later setItem leaves the existing
        // listeners in place.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtAmount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtAmountTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtPercentage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtPercentageTextListener);
        }
    }
    /**
     * Copies the current edit text into whichever item is set at the moment of the edit, and drops
     * the edit if no item is set. It assigns the field directly without setting a dirty bit, so no
     * rebind follows, and txtAmount and txtTotalMilk are not refreshed by typing.
     */
    private InverseBindingListener edtAmountTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to item.calculateAmount
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtAmount);
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.renvenix.ma.maapplicationfinalAmul.model.BhavferData item = mItem;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.calculateAmount = callbackArg_0;
            }
        }
    };
    /**
     * Works like the amount listener, but reads edtPercentage and writes calculatePercentage.
     */
    private InverseBindingListener edtPercentageTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to item.calculatePercentage
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtPercentage);
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.renvenix.ma.maapplicationfinalAmul.model.BhavferData item = mItem;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.calculatePercentage = callbackArg_0;
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): initial binding (text watchers)
    flag mapping end*/
}
