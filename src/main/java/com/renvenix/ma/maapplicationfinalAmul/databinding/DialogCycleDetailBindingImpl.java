/*
 * Implements the cycle-detail dialog binding. It maps the inflated views into the base-class
 * fields, routes the close and save clicks to the handler, and keeps edtCycleDays and
 * item.cycleDays in step in both directions. A setter stores its variable, sets that variable's
 * bit in mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits
 * under the instance lock and pushes only the affected values to the views. The first pass after
 * construction carries bit 0x8, which installs the click listeners and the text watcher.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvenix.ma.maapplicationfinalAmul.R;

public class DialogCycleDetailBindingImpl extends DialogCycleDetailBinding implements com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 4 to 6 of the bindings array.
        // Slots 0 to 3 hold the root card, rlClose, edtCycleDays and btnSave, which the layout
        // marks through tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container1, 4);
        sViewsWithIds.put(R.id.tvFilterText, 5);
        sViewsWithIds.put(R.id.spnCycleShift, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public DialogCycleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the four tagged views plus the three id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogCycleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSButton) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSEditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Spinner) bindings[6]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[5]
            );
        // Clears the marker tags left on the bound views once they have been mapped, which frees
        // each view's tag for other use.
        this.btnSave.setTag(null);
        this.edtCycleDays.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.rlClose.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener(this, 2);
        // Queues the first pass, so the listeners and the initial text are applied without any
        // setter being called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Both masks in executeBindings match 0x8 (0x8 & 0xa =
                // 0x8), so a full invalidation reinstalls the listeners and also refreshes the
                // text.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Numeric ids select layout variables. An unknown id returns false, which tells the caller
        // the variable does not belong to this layout.
        if (4 == variableId) {
            setHandler((com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper) variable);
        }
        else if (5 == variableId) {
            setItem((com.renvenix.ma.maapplicationfinalAmul.model.DialogData) variable);
        }
        else if (6 == variableId) {
            setItemClickListener((com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // executeBindings tests no mask that contains 0x1. Clicks read mHandler only when they
            // fire, so no view needs updating after this setter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.DialogData Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 falls inside the 0xa mask, so the next pass reads item.cycleDays again and
            // pushes it into the edit text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside one lock means that a setter running during the pass sets
            // fresh bits and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ItemCycleDays = null;
        com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper handler = mHandler;
        com.renvenix.ma.maapplicationfinalAmul.model.DialogData item = mItem;

        // 0xa is the item bit 0x2 plus the full-pass bit 0x8. After setItem alone, dirtyFlags is
        // 0x2, and 0x2 & 0xa = 0x2, so the value is read. A null item leaves ItemCycleDays null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (item != null) {
                    // read item.cycleDays
                    ItemCycleDays = item.cycleDays;
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnSave.setOnClickListener(mCallback2);
            // Only the after-change slot is filled, with the inverse listener that copies the
            // edited text into item.cycleDays.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtCycleDays, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtCycleDaysandroidTextAttrChanged);
            this.rlClose.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The watcher was attached earlier in this same pass. A change to the shown text
            // therefore fires onChange, which writes the string back into item.cycleDays.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtCycleDays, ItemCycleDays);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Each case copies mHandler into a local before testing it, so the reference that was
        // checked is the one that gets called, even if setHandler runs in between.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler
                com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper handler = mHandler;


                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // The close area reports 0 to the handler.
                    handler.handleDialogClick(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler
                com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper handler = mHandler;


                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // The save button reports 1. The typed days reach the handler only through
                    // item.cycleDays, which the text watcher keeps current.
                    handler.handleDialogClick(1);
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers

    private androidx.databinding.InverseBindingListener edtCycleDaysandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change. When no item is set, the text is dropped and nothing is
        // stored.
        @Override
        public void onChange() {
            // Inverse of item.cycleDays
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtCycleDays);
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.renvenix.ma.maapplicationfinalAmul.model.DialogData item = mItem;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.cycleDays = ((java.lang.String) callbackArg_0);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): item
        flag 2 (0x4L): itemClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
