/*
 * Gives typed, final references to the views of the frg_bhavfer_calulator layout and holds one
 * bindable BhavferData item, while a concrete subclass provides setItem and the view updates.
 * Callers get an instance from the static inflate overloads, which inflate
 * R.layout.frg_bhavfer_calulator through ViewDataBinding.inflateInternal, or from bind, which
 * wraps a view already inflated from that layout. Every overload without a component argument
 * passes DataBindingUtil.getDefaultComponent() to its component-taking counterpart.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.model.BhavferData;
import com.renvenix.ma.maapplicationfinalAmul.view.PSEditText;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;

public abstract class FrgBhavferCalulatorBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardBhavfer;

  @NonNull
  public final PSEditText edtAmount;

  @NonNull
  public final PSEditText edtPercentage;

  @NonNull
  public final Spinner spBhavferYears;

  @NonNull
  public final PSTextView txtAmount;

  @NonNull
  public final PSTextView txtFromDateText;

  @NonNull
  public final PSTextView txtToDateText;

  @NonNull
  public final PSTextView txtTotalBuffLtrText;

  @NonNull
  public final PSTextView txtTotalMilk;

  /**
   * Protected so the subclass can read it when it pushes values into the views and when it writes
   * edits back. It stays null until setItem stores a value, and getItem returns whatever was last
   * stored.
   */
  @Bindable
  protected BhavferData mItem;

  /**
   * Each view arrives already resolved, so each field is final and assigned once here. Callers
   * must keep the argument order exactly, because several parameters share the PSTextView or
   * PSEditText type and a swapped pair would still compile.
   */
  protected FrgBhavferCalulatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardBhavfer, PSEditText edtAmount, PSEditText edtPercentage, Spinner spBhavferYears,
      PSTextView txtAmount, PSTextView txtFromDateText, PSTextView txtToDateText,
      PSTextView txtTotalBuffLtrText, PSTextView txtTotalMilk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBhavfer = cardBhavfer;
    this.edtAmount = edtAmount;
    this.edtPercentage = edtPercentage;
    this.spBhavferYears = spBhavferYears;
    this.txtAmount = txtAmount;
    this.txtFromDateText = txtFromDateText;
    this.txtToDateText = txtToDateText;
    this.txtTotalBuffLtrText = txtTotalBuffLtrText;
    this.txtTotalMilk = txtTotalMilk;
  }

  /**
   * Abstract, so the subclass both stores the item and marks the binding for a refresh. Passing
   * null is allowed.
   */
  public abstract void setItem(@Nullable BhavferData item);

  @Nullable
  public BhavferData getItem() {
    return mItem;
  }

  @NonNull
  public static FrgBhavferCalulatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent may be null. When attachToRoot is true, the inflated root is added to that
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgBhavferCalulatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FrgBhavferCalulatorBinding>inflateInternal(inflater, R.layout.frg_bhavfer_calulator, root, attachToRoot, component);
  }

  @NonNull
  public static FrgBhavferCalulatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgBhavferCalulatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root has no parent until the
    // caller adds it.
    return ViewDataBinding.<FrgBhavferCalulatorBinding>inflateInternal(inflater, R.layout.frg_bhavfer_calulator, null, false, component);
  }

  public static FrgBhavferCalulatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrgBhavferCalulatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from frg_bhavfer_calulator. The shared lookup returns a
    // ViewDataBinding, which is cast to this type.
    return (FrgBhavferCalulatorBinding)bind(component, view, R.layout.frg_bhavfer_calulator);
  }
}
