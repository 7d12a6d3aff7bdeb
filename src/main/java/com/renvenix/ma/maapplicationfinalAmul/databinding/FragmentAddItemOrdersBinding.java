/*
 * Gives typed access to every view of the fragment_add_item_orders layout as a final, non-null
 * field. The concrete subclass finds each view in the inflated tree and passes them all to the
 * protected constructor, which stores them once. The static inflate overloads build the tree from
 * R.layout.fragment_add_item_orders, and bind attaches to a tree that already exists. Each
 * overload without a component argument forwards to its sibling using DataBindingUtil's default
 * component. The layout declares no variables, so there is no setter or getter beyond the view
 * fields, and all filling of these views is left to the caller.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.view.AppButton;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.view.PSEditText;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;

/**
 * Abstract because view lookup and rebinding live in the subclass; callers should hold this type
 * and get it from inflate or bind.
 */
public abstract class FragmentAddItemOrdersBinding extends ViewDataBinding {
    @NonNull
    public final AutoCompleteTextView autoCompleteTextView;
    /**
     * btnAddItem and btnSave get no listeners from this class, so click handling has to be
     * attached by whoever holds the binding.
     */
    @NonNull
    public final ImageButton btnAddItem;
    @NonNull
    public final AppButton btnSave;
    @NonNull
    public final AppText editFromDate;
    /**
     * editQuantity is the only field typed as PSEditText; the other edit-prefixed fields are
     * AppText.
     */
    @NonNull
    public final PSEditText editQuantity;
    @NonNull
    public final AppText editToDate;
    @NonNull
    public final AppText editTransactionDate;
    @NonNull
    public final AppText editTransactionNo;
    @NonNull
    public final AppText editUOM;
    @NonNull
    public final LinearLayout layHeader;
    @NonNull
    public final PSTextView lblExpDelDate;
    @NonNull
    public final PSTextView lblFromDt;
    @NonNull
    public final AppText lblItemName;
    @NonNull
    public final AppText lblQuantity;
    @NonNull
    public final PSTextView lblToDt;
    @NonNull
    public final PSTextView lblTransactionDate;
    @NonNull
    public final PSTextView lblTransactionNo;
    @NonNull
    public final AppText lblUom;
    @NonNull
    public final LinearLayout lineLay1;
    @NonNull
    public final LinearLayout lineLayFotter;
    @NonNull
    public final LinearLayout llAddItems;
    @NonNull
    public final LinearLayout llFromToHeader;
    @NonNull
    public final LinearLayout llQauntiy;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final RelativeLayout reportBack;
    /**
     * Nothing here sets this list's adapter or layout manager, so the caller has to attach both
     * before items show.
     */
    @NonNull
    public final RecyclerView rvItemOrder;
    @NonNull
    public final AppText tVItemOrderHeader;

    /**
     * Takes the 27 views in alphabetical order of field name, not in layout order. The subclass
     * picks each one from its slot in the mapped array, so a new view means changing this
     * signature and that call together.
     */
    protected FragmentAddItemOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoCompleteTextView autoCompleteTextView, ImageButton btnAddItem, AppButton btnSave, AppText editFromDate, PSEditText editQuantity, AppText editToDate, AppText editTransactionDate, AppText editTransactionNo, AppText editUOM, LinearLayout layHeader, PSTextView lblExpDelDate, PSTextView lblFromDt, AppText lblItemName, AppText lblQuantity, PSTextView lblToDt, PSTextView lblTransactionDate, PSTextView lblTransactionNo, AppText lblUom, LinearLayout lineLay1, LinearLayout lineLayFotter, LinearLayout llAddItems, LinearLayout llFromToHeader, LinearLayout llQauntiy, LinearLayout llTitle, RelativeLayout reportBack, RecyclerView rvItemOrder, AppText tVItemOrderHeader) {
        // The subclass always passes 0 here, because the layout has no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.autoCompleteTextView = autoCompleteTextView;
        this.btnAddItem = btnAddItem;
        this.btnSave = btnSave;
        this.editFromDate = editFromDate;
        this.editQuantity = editQuantity;
        this.editToDate = editToDate;
        this.editTransactionDate = editTransactionDate;
        this.editTransactionNo = editTransactionNo;
        this.editUOM = editUOM;
        this.layHeader = layHeader;
        this.lblExpDelDate = lblExpDelDate;
        this.lblFromDt = lblFromDt;
        this.lblItemName = lblItemName;
        this.lblQuantity = lblQuantity;
        this.lblToDt = lblToDt;
        this.lblTransactionDate = lblTransactionDate;
        this.lblTransactionNo = lblTransactionNo;
        this.lblUom = lblUom;
        this.lineLay1 = lineLay1;
        this.lineLayFotter = lineLayFotter;
        this.llAddItems = llAddItems;
        this.llFromToHeader = llFromToHeader;
        this.llQauntiy = llQauntiy;
        this.llTitle = llTitle;
        this.reportBack = reportBack;
        this.rvItemOrder = rvItemOrder;
        this.tVItemOrderHeader = tVItemOrderHeader;
    }

    /**
     * Pass the parent container as root and false for attachToRoot when a fragment's onCreateView
     * inflates this; the fragment manager attaches the view itself.
     */
    @NonNull
    public static FragmentAddItemOrdersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_add_item_orders, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentAddItemOrdersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding class registered for
        // R.layout.fragment_add_item_orders.
        return (FragmentAddItemOrdersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_item_orders, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAddItemOrdersBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as inflating with a null root and no attach, so layout params from the XML root are
        // not applied until a parent adds the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_add_item_orders, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentAddItemOrdersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (FragmentAddItemOrdersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_item_orders, null, false, component);
    }

    /**
     * For a view already inflated from this layout; a view from any other layout does not map to
     * this class.
     */
    public static FragmentAddItemOrdersBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentAddItemOrdersBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Calls ViewDataBinding's protected bind with the layout id, so the cast matches that
        // layout's binding class.
        return (FragmentAddItemOrdersBinding) bind(component, view, R.layout.fragment_add_item_orders);
    }
}
