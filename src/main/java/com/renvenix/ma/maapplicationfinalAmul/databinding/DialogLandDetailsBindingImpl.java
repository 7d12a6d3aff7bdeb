/*
 * Implements the land-details dialog binding. It maps every slot of the inflated card into the
 * base-class fields, and its only binding work is wiring the close and save clicks to the handler.
 * The setters and executeBindings share mDirtyFlags: bits are copied and cleared under the
 * instance lock. Only the full-pass bit 0x8 changes a view, so the listeners are attached when
 * that bit is set, as on the first pass. Clicks read mHandler when they fire, so a later
 * setHandler takes effect without reattaching anything.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvenix.ma.maapplicationfinalAmul.R;

public class DialogLandDetailsBindingImpl extends DialogLandDetailsBinding implements com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views fill slots 3 to 30. Slots 0 to 2 are the tagged root card, close area and
        // save button.
        sViewsWithIds.put(R.id.container1, 3);
        sViewsWithIds.put(R.id.tvFilterText, 4);
        sViewsWithIds.put(R.id.lblLand, 5);
        sViewsWithIds.put(R.id.lblLandType, 6);
        sViewsWithIds.put(R.id.edtLandValue, 7);
        sViewsWithIds.put(R.id.img_increase, 8);
        sViewsWithIds.put(R.id.img_decrease, 9);
        sViewsWithIds.put(R.id.numberPicker, 10);
        sViewsWithIds.put(R.id.spnLandType, 11);
        sViewsWithIds.put(R.id.cbOwn, 12);
        sViewsWithIds.put(R.id.cbPiyat, 13);
        sViewsWithIds.put(R.id.lblLandAddress, 14);
        sViewsWithIds.put(R.id.edtPincode, 15);
        sViewsWithIds.put(R.id.linState, 16);
        sViewsWithIds.put(R.id.labelState, 17);
        sViewsWithIds.put(R.id.spnState, 18);
        sViewsWithIds.put(R.id.linDistrict, 19);
        sViewsWithIds.put(R.id.labelDistrict, 20);
        sViewsWithIds.put(R.id.spnDistrict, 21);
        sViewsWithIds.put(R.id.linTaluka, 22);
        sViewsWithIds.put(R.id.labelTaluka, 23);
        sViewsWithIds.put(R.id.spnTaluka, 24);
        sViewsWithIds.put(R.id.linVillage, 25);
        sViewsWithIds.put(R.id.labelVillage, 26);
        sViewsWithIds.put(R.id.spnVillage, 27);
        sViewsWithIds.put(R.id.linSociety, 28);
        sViewsWithIds.put(R.id.labelSociety, 29);
        sViewsWithIds.put(R.id.spnSociety, 30);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;

    public DialogLandDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots: the three tagged views plus the 28 views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private DialogLandDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, imgDecrease takes slot 9 and
        // imgIncrease takes slot 8, matching R.id.img_decrease and R.id.img_increase above, so
        // these indices must follow the static table when either side changes.
        super(bindingComponent, root, 0
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSButton) bindings[2]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[20]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[29]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[17]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[23]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.NumberPicker) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Spinner) bindings[21]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.Spinner) bindings[30]
            , (android.widget.Spinner) bindings[18]
            , (android.widget.Spinner) bindings[24]
            , (android.widget.Spinner) bindings[27]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[4]
            );
        // Only the three tagged views carry marker tags, so only they are cleared here.
        this.btnSave.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.rlClose.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x8 is enough, because executeBindings tests no other bit.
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
        // Ids 14, 4 and 13 select ques2, handler and ques1. Any other id returns false and leaves
        // the binding untouched.
        if (14 == variableId) {
            setQues2((com.renvenix.ma.maapplicationfinalAmul.model.Question) variable);
        }
        else if (4 == variableId) {
            setHandler((com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper) variable);
        }
        else if (13 == variableId) {
            setQues1((com.renvenix.ma.maapplicationfinalAmul.model.Question) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQues2(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.Question Ques2) {
        this.mQues2 = Ques2;
    }
    @Override
    public void setHandler(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Here the handler uses bit 0x2, not the 0x1 it uses in the cycle-detail binding. The
            // pass this triggers changes no view, because clicks look up mHandler when they fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setQues1(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.Question Ques1) {
        this.mQues1 = Ques1;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together means that a setter running mid-pass schedules
            // its own pass instead of being absorbed into this one.
            mDirtyFlags = 0;
        }
        com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper handler = mHandler;
        // True only after invalidateAll. Passes caused by setHandler alone (dirtyFlags 0x2, and
        // 0x2 & 0x8 = 0) leave the attached listeners in place.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnSave.setOnClickListener(mCallback4);
            this.rlClose.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Source id 1 is the close area and id 2 the save button; any other id falls through
        // without action.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler
                com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper handler = mHandler;


                boolean handlerJavaLangObjectNull = false;


                // Testing the local copy means the null check and the call see the same reference,
                // even if setHandler replaces mHandler meanwhile.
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
                    // The save button reports 1. Nothing here copies the inputs into a model, so
                    // the handler must read the entered values from the public view fields.
                    handler.handleDialogClick(1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ques2
        flag 1 (0x2L): handler
        flag 2 (0x4L): ques1
        flag 3 (0x8L): null
    flag mapping end*/
}
