/*
 * Gives typed, final references to the views of the frg_payment_slip layout and holds two bindable
 * variables: a Frg_Payment_Slip and a PaymentSummary item. The constructor receives every view
 * already resolved and stores it once. Both setters are abstract, so a subclass decides how a new
 * value reaches the views, while the getters return whatever was last stored. Instances come from
 * the static inflate overloads, which inflate R.layout.frg_payment_slip, or from bind on a view
 * already inflated from that layout. Every overload without a component argument passes
 * DataBindingUtil.getDefaultComponent().
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip;
import com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary;
import com.renvenix.ma.maapplicationfinalAmul.view.PSButton;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;

public abstract class FrgPaymentSlipBinding extends ViewDataBinding {
  @NonNull
  public final PSButton btnBuffViewDetail;

  @NonNull
  public final PSButton btnChange;

  @NonNull
  public final PSButton btnCowViewDetail;

  /**
   * Declared as a PSTextView, not a PSButton, so only the text-view API is available on it.
   */
  @NonNull
  public final PSTextView btnCycleDetailHideShow;

  /**
   * Also a PSTextView, like the cycle-detail toggle above.
   */
  @NonNull
  public final PSTextView btnFilterHideShow;

  @NonNull
  public final CardView cardCycleDetail;

  @NonNull
  public final CardView cardDeductionDetails;

  @NonNull
  public final CardView cardFilter;

  @NonNull
  public final CardView cardPaymentSummary;

  /**
   * A NestedScrollView, so its content scrolls as one block inside this layout.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final LinearLayout cycleDetailView;

  @NonNull
  public final LinearLayout filterLayout;

  /**
   * Declared as a PSButton despite its name, so click handling goes through the button type.
   */
  @NonNull
  public final PSButton imgDeductionDetailsPDF;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout paymentSummaryContaner;

  /**
   * Only the reference is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDeductionDetail;

  /**
   * Spinner fields only expose the views; this class sets no adapters or selection listeners on
   * them.
   */
  @NonNull
  public final Spinner spCycle;

  @NonNull
  public final Spinner spMonth;

  @NonNull
  public final Spinner spYear;

  @NonNull
  public final PSTextView txtAmount;

  @NonNull
  public final PSTextView txtBuffDetail;

  @NonNull
  public final PSTextView txtCowDetail;

  @NonNull
  public final PSTextView txtCycleDaysText;

  @NonNull
  public final PSTextView txtCycleDaysValue;

  @NonNull
  public final PSTextView txtCycleShiftText;

  @NonNull
  public final PSTextView txtCycleShiftValue;

  @NonNull
  public final PSTextView txtDate;

  @NonNull
  public final PSTextView txtDeductionDate;

  @NonNull
  public final PSTextView txtFromDateText;

  @NonNull
  public final PSTextView txtFromDateValue;

  @NonNull
  public final PSTextView txtHeaderCycleDetail;

  @NonNull
  public final PSTextView txtHeaderDeductionDetails;

  @NonNull
  public final PSTextView txtHeaderFilter;

  @NonNull
  public final PSTextView txtHeaderPaymentSummary;

  @NonNull
  public final PSTextView txtHeaderSearch;

  @NonNull
  public final PSTextView txtHeaderSelectCycle;

  @NonNull
  public final PSTextView txtLiter;

  @NonNull
  public final PSTextView txtNETAmount;

  @NonNull
  public final PSTextView txtPaymentSummaryNoData;

  @NonNull
  public final PSTextView txtToDateText;

  @NonNull
  public final PSTextView txtToDateValue;

  @NonNull
  public final PSTextView txtTotalAdditionAmount;

  @NonNull
  public final PSTextView txtTotalAmount;

  @NonNull
  public final PSTextView txtTotalBuffAmountValue;

  @NonNull
  public final PSTextView txtTotalBuffLtrValue;

  @NonNull
  public final PSTextView txtTotalCowAmountValue;

  @NonNull
  public final PSTextView txtTotalCowLtrValue;

  @NonNull
  public final PSTextView txtTotalDeductionAmount;

  /**
   * Protected so a subclass setter can store it. It stays null until setFrgPaymentSlip is called,
   * and getFrgPaymentSlip returns it as stored.
   */
  @Bindable
  protected Frg_Payment_Slip mFrgPaymentSlip;

  /**
   * The second bindable value, kept apart from the fragment reference. It stays null until setItem
   * stores a PaymentSummary.
   */
  @Bindable
  protected PaymentSummary mItem;

  /**
   * Parameters follow the field order exactly. Most share the PSTextView type, so a subclass that
   * passes two of them in swapped positions still compiles but wires the wrong views to each
   * field.
   */
  protected FrgPaymentSlipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PSButton btnBuffViewDetail, PSButton btnChange, PSButton btnCowViewDetail,
      PSTextView btnCycleDetailHideShow, PSTextView btnFilterHideShow, CardView cardCycleDetail,
      CardView cardDeductionDetails, CardView cardFilter, CardView cardPaymentSummary,
      NestedScrollView container, LinearLayout cycleDetailView, LinearLayout filterLayout,
      PSButton imgDeductionDetailsPDF, LinearLayout llDetail, LinearLayout paymentSummaryContaner,
      RecyclerView rvDeductionDetail, Spinner spCycle, Spinner spMonth, Spinner spYear,
      PSTextView txtAmount, PSTextView txtBuffDetail, PSTextView txtCowDetail,
      PSTextView txtCycleDaysText, PSTextView txtCycleDaysValue, PSTextView txtCycleShiftText,
      PSTextView txtCycleShiftValue, PSTextView txtDate, PSTextView txtDeductionDate,
      PSTextView txtFromDateText, PSTextView txtFromDateValue, PSTextView txtHeaderCycleDetail,
      PSTextView txtHeaderDeductionDetails, PSTextView txtHeaderFilter,
      PSTextView txtHeaderPaymentSummary, PSTextView txtHeaderSearch,
      PSTextView txtHeaderSelectCycle, PSTextView txtLiter, PSTextView txtNETAmount,
      PSTextView txtPaymentSummaryNoData, PSTextView txtToDateText, PSTextView txtToDateValue,
      PSTextView txtTotalAdditionAmount, PSTextView txtTotalAmount,
      PSTextView txtTotalBuffAmountValue, PSTextView txtTotalBuffLtrValue,
      PSTextView txtTotalCowAmountValue, PSTextView txtTotalCowLtrValue,
      PSTextView txtTotalDeductionAmount) {
    // The parent constructor takes the component, the root and the local field count before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuffViewDetail = btnBuffViewDetail;
    this.btnChange = btnChange;
    this.btnCowViewDetail = btnCowViewDetail;
    this.btnCycleDetailHideShow = btnCycleDetailHideShow;
    this.btnFilterHideShow = btnFilterHideShow;
    this.cardCycleDetail = cardCycleDetail;
    this.cardDeductionDetails = cardDeductionDetails;
    this.cardFilter = cardFilter;
    this.cardPaymentSummary = cardPaymentSummary;
    this.container = container;
    this.cycleDetailView = cycleDetailView;
    this.filterLayout = filterLayout;
    this.imgDeductionDetailsPDF = imgDeductionDetailsPDF;
    this.llDetail = llDetail;
    this.paymentSummaryContaner = paymentSummaryContaner;
    this.rvDeductionDetail = rvDeductionDetail;
    this.spCycle = spCycle;
    this.spMonth = spMonth;
    this.spYear = spYear;
    this.txtAmount = txtAmount;
    this.txtBuffDetail = txtBuffDetail;
    this.txtCowDetail = txtCowDetail;
    this.txtCycleDaysText = txtCycleDaysText;
    this.txtCycleDaysValue = txtCycleDaysValue;
    this.txtCycleShiftText = txtCycleShiftText;
    this.txtCycleShiftValue = txtCycleShiftValue;
    this.txtDate = txtDate;
    this.txtDeductionDate = txtDeductionDate;
    this.txtFromDateText = txtFromDateText;
    this.txtFromDateValue = txtFromDateValue;
    this.txtHeaderCycleDetail = txtHeaderCycleDetail;
    this.txtHeaderDeductionDetails = txtHeaderDeductionDetails;
    this.txtHeaderFilter = txtHeaderFilter;
    this.txtHeaderPaymentSummary = txtHeaderPaymentSummary;
    this.txtHeaderSearch = txtHeaderSearch;
    this.txtHeaderSelectCycle = txtHeaderSelectCycle;
    this.txtLiter = txtLiter;
    this.txtNETAmount = txtNETAmount;
    this.txtPaymentSummaryNoData = txtPaymentSummaryNoData;
    this.txtToDateText = txtToDateText;
    this.txtToDateValue = txtToDateValue;
    this.txtTotalAdditionAmount = txtTotalAdditionAmount;
    this.txtTotalAmount = txtTotalAmount;
    this.txtTotalBuffAmountValue = txtTotalBuffAmountValue;
    this.txtTotalBuffLtrValue = txtTotalBuffLtrValue;
    this.txtTotalCowAmountValue = txtTotalCowAmountValue;
    this.txtTotalCowLtrValue = txtTotalCowLtrValue;
    this.txtTotalDeductionAmount = txtTotalDeductionAmount;
  }

  /**
   * Abstract, so the subclass stores the fragment and marks the binding for a refresh. Null is
   * accepted.
   */
  public abstract void setFrgPaymentSlip(@Nullable Frg_Payment_Slip frgPaymentSlip);

  @Nullable
  public Frg_Payment_Slip getFrgPaymentSlip() {
    // Returns the value last stored by the subclass setter, or null if none was set.
    return mFrgPaymentSlip;
  }

  /**
   * Abstract, like setFrgPaymentSlip. Null is accepted.
   */
  public abstract void setItem(@Nullable PaymentSummary item);

  @Nullable
  public PaymentSummary getItem() {
    return mItem;
  }

  @NonNull
  public static FrgPaymentSlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent may be null. When attachToRoot is true, the inflated root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgPaymentSlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.frg_payment_slip through ViewDataBinding.inflateInternal, typed as this
    // binding.
    return ViewDataBinding.<FrgPaymentSlipBinding>inflateInternal(inflater, R.layout.frg_payment_slip, root, attachToRoot, component);
  }

  @NonNull
  public static FrgPaymentSlipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgPaymentSlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root has no parent until the
    // caller adds it.
    return ViewDataBinding.<FrgPaymentSlipBinding>inflateInternal(inflater, R.layout.frg_payment_slip, null, false, component);
  }

  public static FrgPaymentSlipBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrgPaymentSlipBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from frg_payment_slip. The shared lookup returns a
    // ViewDataBinding, which is cast to this type.
    return (FrgPaymentSlipBinding)bind(component, view, R.layout.frg_payment_slip);
  }
}
