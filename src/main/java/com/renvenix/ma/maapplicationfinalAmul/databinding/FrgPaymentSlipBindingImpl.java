/*
 * Binds a PaymentSummary item and a Frg_Payment_Slip fragment to the views of the payment slip
 * screen, using androidx data binding. setItem and setFrgPaymentSlip store the variable, set a
 * dirty bit and request a rebind. executeBindings then takes and clears those bits, copies the
 * item's fields into text views, works out the cycle-days text, the shift label and the visibility
 * of two cards, and attaches click handlers that call fragment methods. Edits to four date views
 * flow back into the item through inverse binding listeners. Taps on the from-date and to-date
 * fields call the fragment's showDateDialog with the item's stored date. mDirtyFlags is the shared
 * state, and every read or write of it is guarded by synchronized(this).
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip;
import com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener;
import com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary;
import com.renvenix.ma.maapplicationfinalAmul.util.PSShift;

/**
 * Keeps the views that have no typed field in the base class, the cached click listeners and the
 * dirty bits. It implements OnClickListener.Listener so that clicks on the two date fields arrive
 * in _internalCallbackOnClick.
 */
public class FrgPaymentSlipBindingImpl extends FrgPaymentSlipBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that carry an id but no binding expression, each with its slot in the bindings
     * array (28 to 52). Slots 0 to 27 hold the views that have expressions. A slot here must match
     * the cast of the same index in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardCycleDetail, 28);
        sViewsWithIds.put(R.id.txtHeaderCycleDetail, 29);
        sViewsWithIds.put(R.id.cycleDetailView, 30);
        sViewsWithIds.put(R.id.txtCycleDaysText, 31);
        sViewsWithIds.put(R.id.txtCycleShiftText, 32);
        sViewsWithIds.put(R.id.txtHeaderFilter, 33);
        sViewsWithIds.put(R.id.filterLayout, 34);
        sViewsWithIds.put(R.id.txtHeaderSelectCycle, 35);
        sViewsWithIds.put(R.id.spYear, 36);
        sViewsWithIds.put(R.id.spMonth, 37);
        sViewsWithIds.put(R.id.spCycle, 38);
        sViewsWithIds.put(R.id.txtHeaderSearch, 39);
        sViewsWithIds.put(R.id.txtFromDateText, 40);
        sViewsWithIds.put(R.id.txtToDateText, 41);
        sViewsWithIds.put(R.id.txtHeaderPaymentSummary, 42);
        sViewsWithIds.put(R.id.paymentSummaryContaner, 43);
        sViewsWithIds.put(R.id.txtPaymentSummaryNoData, 44);
        sViewsWithIds.put(R.id.cardDeductionDetails, 45);
        sViewsWithIds.put(R.id.txtHeaderDeductionDetails, 46);
        sViewsWithIds.put(R.id.llDetail, 47);
        sViewsWithIds.put(R.id.rvDeductionDetail, 48);
        sViewsWithIds.put(R.id.txtTotalAdditionAmount, 49);
        sViewsWithIds.put(R.id.txtTotalAmount, 50);
        sViewsWithIds.put(R.id.txtTotalDeductionAmount, 51);
        sViewsWithIds.put(R.id.txtNETAmount, 52);
    }
    // views
    @NonNull
    private final com.renvenix.ma.maapplicationfinalAmul.view.PSTextView mboundView23;
    @NonNull
    private final com.renvenix.ma.maapplicationfinalAmul.view.PSTextView mboundView24;
    @NonNull
    private final com.renvenix.ma.maapplicationfinalAmul.view.PSTextView mboundView25;
    @NonNull
    private final com.renvenix.ma.maapplicationfinalAmul.view.PSTextView mboundView26;
    /**
     * mboundView9 is the button whose click is sent to onSearchClick.
     */
    @NonNull
    private final android.widget.Button mboundView9;
    /**
     * mCallback9 and mCallback8 are built once in the constructor with source ids 2 and 1, and
     * they stay the same for the life of the binding.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback9;
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    /**
     * One cached listener per fragment action. Each is created on the first bind that has a
     * non-null fragment and is reused after that. The target fragment is swapped through setValue.
     */
    private OnClickListenerImpl mFrgPaymentSlipOnSearchClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFrgPaymentSlipOnViewDetailClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mFrgPaymentSlipHideShowLayoutAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mFrgPaymentSlipOnViewPaymentDetailClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mFrgPaymentSlipOpenCycleDetailDialogAndroidViewViewOnClickListener;
    // listeners
    // Inverse Binding Event Handlers
    private InverseBindingListener txtDateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes txtDate's text back to item.date
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(txtDate);
            // mItem is read into a local once, so the null check and the write use the same
            // object. When there is no item, the edited text is dropped.
            com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary item = mItem;
            if (item != null) {
                item.date = callbackArg_0;
            }
        }
    };
    /**
     * This listener writes to the same item.date as txtDate. Neither listener requests a rebind,
     * so the other view shows the new date only after setItem or invalidateAll starts a rebind.
     */
    private InverseBindingListener txtDeductionDateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes txtDeductionDate's text back to item.date
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(txtDeductionDate);
            com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary item = mItem;
            if (item != null) {
                item.date = callbackArg_0;
            }
        }
    };
    /**
     * Keeps item.selectedFromDate in step with the view. That field is also the date passed to
     * showDateDialog when the from-date field is tapped.
     */
    private InverseBindingListener txtFromDateValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes txtFromDateValue's text back to item.selectedFromDate
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(txtFromDateValue);
            com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary item = mItem;
            if (item != null) {
                item.selectedFromDate = callbackArg_0;
            }
        }
    };
    /**
     * Keeps item.selectedToDate in step with the view. _internalCallbackOnClick case 2 later
     * passes that field to showDateDialog.
     */
    private InverseBindingListener txtToDateValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes txtToDateValue's text back to item.selectedToDate
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(txtToDateValue);
            com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary item = mItem;
            if (item != null) {
                item.selectedToDate = callbackArg_0;
            }
        }
    };

    /**
     * mapBindings walks the tree under root and fills an array of 53 slots. Views with expressions
     * go into slots 0 to 27, and views that only have ids go into the slots given by
     * sViewsWithIds.
     */
    public FrgPaymentSlipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }

    /**
     * The 0 passed to super means no observable fields are tracked. This matches onFieldChange
     * always returning false.
     */
    private FrgPaymentSlipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast hands one slot to the base class's typed fields in parameter order. A slot
        // whose view has a different class fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSButton) bindings[21]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSButton) bindings[4]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSButton) bindings[20]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[1]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[28]
                , (androidx.cardview.widget.CardView) bindings[45]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[10]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[34]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSButton) bindings[27]
                , (android.widget.LinearLayout) bindings[47]
                , (android.widget.LinearLayout) bindings[43]
                , (androidx.recyclerview.widget.RecyclerView) bindings[48]
                , (android.widget.Spinner) bindings[38]
                , (android.widget.Spinner) bindings[37]
                , (android.widget.Spinner) bindings[36]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[19]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[17]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[14]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[31]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[2]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[32]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[3]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[11]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[22]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[40]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[7]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[29]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[46]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[33]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[42]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[39]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[35]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[18]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[52]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[44]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[41]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[8]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[49]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[50]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[16]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[15]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[13]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[12]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[51]
                );
        // Clearing the tags removes the markers that mapBindings used to find these views, which
        // leaves each view's tag free for other use.
        this.btnBuffViewDetail.setTag(null);
        this.btnChange.setTag(null);
        this.btnCowViewDetail.setTag(null);
        this.btnCycleDetailHideShow.setTag(null);
        this.btnFilterHideShow.setTag(null);
        this.cardFilter.setTag(null);
        this.cardPaymentSummary.setTag(null);
        this.container.setTag(null);
        this.imgDeductionDetailsPDF.setTag(null);
        // These five views have no field in the base class, so this class keeps its own references
        // to them.
        this.mboundView23 = (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.txtAmount.setTag(null);
        this.txtBuffDetail.setTag(null);
        this.txtCowDetail.setTag(null);
        this.txtCycleDaysValue.setTag(null);
        this.txtCycleShiftValue.setTag(null);
        this.txtDate.setTag(null);
        this.txtDeductionDate.setTag(null);
        this.txtFromDateValue.setTag(null);
        this.txtLiter.setTag(null);
        this.txtToDateValue.setTag(null);
        this.txtTotalBuffAmountValue.setTag(null);
        this.txtTotalBuffLtrValue.setTag(null);
        this.txtTotalCowAmountValue.setTag(null);
        this.txtTotalCowLtrValue.setTag(null);
        // Registers this binding on the root view so the binding can be found from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 2);
        // mCallback8 (id 1) serves the from-date field and mCallback9 (id 2) serves the to-date
        // field. Both send clicks into _internalCallbackOnClick.
        mCallback8 = new OnClickListener(this, 1);
        // Sets only the 0x4 bit, so the first executeBindings runs every block, including the
        // one-time setup of watchers and callbacks.
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of adding to them. Bit 0x4 alone passes both the 0x5 and the
     * 0x6 masks, so every block rebinds.
     */
    @Override
    public void invalidateAll() {
        // The lock is needed because the setters and executeBindings may run on different threads.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings.
     */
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
     * Ids 5 and 3 are the ids that setItem and setFrgPaymentSlip pass to notifyPropertyChanged.
     * Any other id is ignored and reported with false. An object of the wrong type makes the cast
     * throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setItem((com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary) variable);
        }
        else if (3 == variableId) {
            setFrgPaymentSlip((com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which enables only the 0x5 blocks of executeBindings: the text, the visibility
     * and the derived strings. Listeners are not rebuilt. The field is assigned outside the lock;
     * only the flag update is synchronized.
     */
    @Override
    public void setItem(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which enables only the 0x6 blocks that rebuild and reattach the click
     * listeners.
     */
    @Override
    public void setFrgPaymentSlip(@Nullable com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip FrgPaymentSlip) {
        this.mFrgPaymentSlip = FrgPaymentSlip;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * The bit meanings: 0x1 is the item, 0x2 the fragment and 0x4 a full rebind. 0x400 and 0x200
     * mean morning or not morning, 0x100 and 0x80 evening or not evening, 0x10 with 0x40 means
     * cycleDays is above zero and 0x8 with 0x20 means it is not. The upper bits exist only in the
     * local copy and choose which derived strings are computed.
     */
    @Override
    protected void executeBindings() {
        // Taking and clearing the flags inside the lock means that any change made during this
        // pass sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the item is null. Null strings clear the text views, and a
        // cycleDays of zero gives the "-" placeholder and hides the two cards.
        java.lang.String itemTotalAddition = null;
        java.lang.String itemDate = null;
        com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary item = mItem;
        java.lang.String itemSelectedFromDate = null;
        java.lang.String itemTotalNetAmount = null;
        int itemCycleDays = 0;
        int itemCycleShift = 0;
        java.lang.String itemTotalDeduction = null;
        java.lang.String itemTotalCowLiter = null;
        java.lang.String itemTotalLitre = null;
        java.lang.String itemTotalCowAmount = null;
        java.lang.String itemSelectedToDate = null;
        java.lang.String itemTotalBuffLiter = null;
        java.lang.String itemTotalAmount = null;
        java.lang.String itemTotalBuffAmount = null;
        com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip frgPaymentSlip = mFrgPaymentSlip;
        boolean isMorningJavaLangObjectNull = false;
        boolean cycleDaysGtZero = false;
        java.lang.String isEvningCycleShiftValueResourcesGetStringRStringLblEvning = null;
        OnClickListenerImpl frgPaymentSlipOnSearchClick = null;
        OnClickListenerImpl1 frgPaymentSlipOnViewDetailClick = null;
        OnClickListenerImpl2 frgPaymentSlipHideShowLayout = null;
        OnClickListenerImpl3 frgPaymentSlipOnViewPaymentDetailClick = null;
        OnClickListenerImpl4 frgPaymentSlipOpenCycleDetailDialog = null;

        int frgPaymentSliptxtToDateValueAndroidVisibilityVISIBLEViewGONE = 0;
        java.lang.String cycleDaysGtZeroTxtCycleDaysValueAndroidStringValueOfItemCycleDays = null;

        // Runs when the item changed or on a full rebind. Each field is read once into a local.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    itemCycleShift = item.cycleShift;
                    itemDate = item.date;
                    itemTotalBuffLiter = item.TotalBuffLiter;
                    itemSelectedFromDate = item.selectedFromDate;
                    itemTotalAddition = item.TotalAddition;
                    itemTotalNetAmount = item.TotalNetAmount;
                    itemCycleDays = item.cycleDays;
                    itemSelectedToDate = item.selectedToDate;
                    itemTotalAmount = item.TotalAmount;
                    itemTotalCowAmount = item.TotalCowAmount;
                    itemTotalLitre = item.TotalLitre;
                    itemTotalBuffAmount = item.TotalBuffAmount;
                    itemTotalDeduction = item.TotalDeduction;
                    itemTotalCowLiter = item.TotalCowLiter;
                }

                // True when the shift equals the id of PSShift.Morning. If it is false, bit 0x200
                // is set, and that bit makes the evening check below run.
                isMorningJavaLangObjectNull = (itemCycleShift) == (PSShift.Morning.getId());
                cycleDaysGtZero = (itemCycleDays) > (0);
                if(isMorningJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

            // Example: with cycleDays 6, cardFilter and cardPaymentSummary are VISIBLE. With 0 or
            // a negative value they are GONE, which also removes the space they take in the
            // layout.
            frgPaymentSliptxtToDateValueAndroidVisibilityVISIBLEViewGONE = ((cycleDaysGtZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Of these bits, only 0x10 is tested later; it triggers the String.valueOf step.
                if(cycleDaysGtZero) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
        }
        // With a null fragment the listener locals stay null, so the 0x6 block below detaches
        // every click handler.
        if ((dirtyFlags & 0x6L) != 0 && frgPaymentSlip != null) {
                // listener instances are cached and only rebound to the current fragment
                if (mFrgPaymentSlipOnSearchClickAndroidViewViewOnClickListener == null) {
                    mFrgPaymentSlipOnSearchClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                frgPaymentSlipOnSearchClick = mFrgPaymentSlipOnSearchClickAndroidViewViewOnClickListener.setValue(frgPaymentSlip);
                if (mFrgPaymentSlipOnViewDetailClickAndroidViewViewOnClickListener == null) {
                    mFrgPaymentSlipOnViewDetailClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                frgPaymentSlipOnViewDetailClick = mFrgPaymentSlipOnViewDetailClickAndroidViewViewOnClickListener.setValue(frgPaymentSlip);
                if (mFrgPaymentSlipHideShowLayoutAndroidViewViewOnClickListener == null) {
                    mFrgPaymentSlipHideShowLayoutAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                frgPaymentSlipHideShowLayout = mFrgPaymentSlipHideShowLayoutAndroidViewViewOnClickListener.setValue(frgPaymentSlip);
                if (mFrgPaymentSlipOnViewPaymentDetailClickAndroidViewViewOnClickListener == null) {
                    mFrgPaymentSlipOnViewPaymentDetailClickAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                }
                frgPaymentSlipOnViewPaymentDetailClick = mFrgPaymentSlipOnViewPaymentDetailClickAndroidViewViewOnClickListener.setValue(frgPaymentSlip);
                if (mFrgPaymentSlipOpenCycleDetailDialogAndroidViewViewOnClickListener == null) {
                    mFrgPaymentSlipOpenCycleDetailDialogAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                }
                frgPaymentSlipOpenCycleDetailDialog = mFrgPaymentSlipOpenCycleDetailDialogAndroidViewViewOnClickListener.setValue(frgPaymentSlip);
        }
        // Reached only for shifts that are not morning. The evening id gives the lblEvening text,
        // and any other id gives "-".
        if ((dirtyFlags & 0x200L) != 0) {

                boolean isEvening = (itemCycleShift) == (PSShift.Evening.getId());
                if(isEvening) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                isEvningCycleShiftValueResourcesGetStringRStringLblEvning = isEvening ? this.txtCycleShiftValue.getResources().getString(R.string.lblEvening) : "-";
        }
        // Runs only when cycleDays is above zero; for example, 6 becomes "6".
        if ((dirtyFlags & 0x10L) != 0) {

                cycleDaysGtZeroTxtCycleDaysValueAndroidStringValueOfItemCycleDays = java.lang.String.valueOf(itemCycleDays);
        }
        // Makes the final choices. A morning shift replaces the label with lblMorning, and a
        // cycleDays of zero or less gives "-". Example: shift equal to the evening id with
        // cycleDays 0 gives the lblEvening text and "-" for the days.
        if ((dirtyFlags & 0x5L) != 0) {
                if (!cycleDaysGtZero) {
                    cycleDaysGtZeroTxtCycleDaysValueAndroidStringValueOfItemCycleDays = "-";
                }
                if (isMorningJavaLangObjectNull) {
                    isEvningCycleShiftValueResourcesGetStringRStringLblEvning = this.txtCycleShiftValue.getResources().getString(R.string.lblMorning);
                }
        }
        else {
                // When only the fragment changed, these nulls are never applied, because the text
                // block below also requires 0x5.
                isEvningCycleShiftValueResourcesGetStringRStringLblEvning = null;
                cycleDaysGtZeroTxtCycleDaysValueAndroidStringValueOfItemCycleDays = null;
        }
        // One handler object serves several views. onViewDetailClick receives the tapped view from
        // the cow and buffalo buttons and texts, and hideShowLayout is shared by both hide/show
        // buttons. That view argument is the only thing that tells the calls apart.
        if ((dirtyFlags & 0x6L) != 0) {
                // read Frg_Payment_Slip::onViewDetailClick
                this.btnBuffViewDetail.setOnClickListener(frgPaymentSlipOnViewDetailClick);
                // read Frg_Payment_Slip::openCycleDetailDialog()
                this.btnChange.setOnClickListener(frgPaymentSlipOpenCycleDetailDialog);
                // read Frg_Payment_Slip::onViewDetailClick
                this.btnCowViewDetail.setOnClickListener(frgPaymentSlipOnViewDetailClick);
                // read Frg_Payment_Slip::hideShowLayout()
                this.btnCycleDetailHideShow.setOnClickListener(frgPaymentSlipHideShowLayout);
                // read Frg_Payment_Slip::hideShowLayout()
                this.btnFilterHideShow.setOnClickListener(frgPaymentSlipHideShowLayout);
                // read Frg_Payment_Slip::onViewPaymentDetailClick
                this.imgDeductionDetailsPDF.setOnClickListener(frgPaymentSlipOnViewPaymentDetailClick);
                // read Frg_Payment_Slip::onSearchClick
                this.mboundView9.setOnClickListener(frgPaymentSlipOnSearchClick);
                // read Frg_Payment_Slip::onViewDetailClick
                this.txtBuffDetail.setOnClickListener(frgPaymentSlipOnViewDetailClick);
                // read Frg_Payment_Slip::onViewDetailClick
                this.txtCowDetail.setOnClickListener(frgPaymentSlipOnViewDetailClick);
        }
        // Item strings are shown without formatting. txtAmount and mboundView24 both show
        // TotalAmount, and txtDate and txtDeductionDate both show date.
        if ((dirtyFlags & 0x5L) != 0) {

            this.cardFilter.setVisibility(frgPaymentSliptxtToDateValueAndroidVisibilityVISIBLEViewGONE);
            this.cardPaymentSummary.setVisibility(frgPaymentSliptxtToDateValueAndroidVisibilityVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, itemTotalAddition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, itemTotalAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, itemTotalDeduction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, itemTotalNetAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAmount, itemTotalAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCycleDaysValue, cycleDaysGtZeroTxtCycleDaysValueAndroidStringValueOfItemCycleDays);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCycleShiftValue, isEvningCycleShiftValueResourcesGetStringRStringLblEvning);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDate, itemDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDeductionDate, itemDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFromDateValue, itemSelectedFromDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLiter, itemTotalLitre);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtToDateValue, itemSelectedToDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTotalBuffAmountValue, itemTotalBuffAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTotalBuffLtrValue, itemTotalBuffLiter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTotalCowAmountValue, itemTotalCowAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTotalCowLtrValue, itemTotalCowLiter);
        }
        // Done only on a full rebind. The watchers and the date callbacks read mItem and
        // mFrgPaymentSlip when they fire, so they need no rewiring when those variables change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtDate, null, null, null, txtDateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtDeductionDate, null, null, null, txtDeductionDateandroidTextAttrChanged);
            // A tap on the from-date field goes through mCallback8 (id 1) to showDateDialog with
            // selectedFromDate.
            this.txtFromDateValue.setOnClickListener(mCallback8);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtFromDateValue, null, null, null, txtFromDateValueandroidTextAttrChanged);
            // A tap on the to-date field goes through mCallback9 (id 2) to showDateDialog with
            // selectedToDate.
            this.txtToDateValue.setOnClickListener(mCallback9);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtToDateValue, null, null, null, txtToDateValueandroidTextAttrChanged);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 comes from the from-date field and id 2 from the to-date field; any other id does
        // nothing. Neither case acts unless both the fragment and the item are set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary item = mItem;
                // frgPaymentSlip
                com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip frgPaymentSlip = mFrgPaymentSlip;

                if ((frgPaymentSlip != null) && (item != null)) {
                        // Passes the tapped view and the stored date string, which may be null if
                        // the item never had one.
                        frgPaymentSlip.showDateDialog(callbackArg_0, item.selectedFromDate);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item
                com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary item1 = mItem;
                // frgPaymentSlip
                com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip frgPaymentSlip1 = mFrgPaymentSlip;

                if ((frgPaymentSlip1 != null) && (item1 != null)) {
                        frgPaymentSlip1.showDateDialog(callbackArg_0, item1.selectedToDate);
                }
                break;
            }
        }
    }

    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * setValue returns null for a null fragment, so the caller can pass the result straight to
         * setOnClickListener. onClick dereferences value, so it must only be attached while value
         * is non-null.
         */
        private Frg_Payment_Slip value;
        public OnClickListenerImpl setValue(Frg_Payment_Slip value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSearchClick(arg0); 
        }
    }
    /**
     * Serves the cow and buffalo detail buttons and texts, all through onViewDetailClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private Frg_Payment_Slip value;
        public OnClickListenerImpl1 setValue(Frg_Payment_Slip value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewDetailClick(arg0); 
        }
    }
    /**
     * Shared by the cycle-detail and filter hide/show buttons.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private Frg_Payment_Slip value;
        public OnClickListenerImpl2 setValue(Frg_Payment_Slip value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.hideShowLayout(arg0); 
        }
    }
    /**
     * Attached to imgDeductionDetailsPDF.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private Frg_Payment_Slip value;
        public OnClickListenerImpl3 setValue(Frg_Payment_Slip value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewPaymentDetailClick(arg0); 
        }
    }
    /**
     * Attached to btnChange; it calls openCycleDetailDialog with the tapped view.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private Frg_Payment_Slip value;
        public OnClickListenerImpl4 setValue(Frg_Payment_Slip value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openCycleDetailDialog(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
