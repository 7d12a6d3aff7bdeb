/*
 * Declares the base binding for the item_deduction_details layout: three text views exposed as
 * final fields, and static factories that inflate that layout or attach to an existing view of it.
 * Each inflate overload leads to ViewDataBinding.inflateInternal with
 * R.layout.item_deduction_details. Each bind overload leads to ViewDataBinding.bind. When the
 * caller gives no component, DataBindingUtil's default component is used.
 * ItemDeductionDetailsBindingImpl supplies the located views through the protected constructor.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;

public abstract class ItemDeductionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final PSTextView txtDeduction;

  @NonNull
  public final PSTextView txtDeductionDate;

  @NonNull
  public final PSTextView txtDeductionName;

  /**
   * Takes views already located in the inflated tree. _localFieldCount goes straight to
   * ViewDataBinding and is 0 from ItemDeductionDetailsBindingImpl, because no observable fields
   * are watched.
   */
  protected ItemDeductionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PSTextView txtDeduction, PSTextView txtDeductionDate, PSTextView txtDeductionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtDeduction = txtDeduction;
    this.txtDeductionDate = txtDeductionDate;
    this.txtDeductionName = txtDeductionName;
  }

  /**
   * Keeps the caller's parent and attach choice, so layout params resolved against root apply to
   * the inflated row.
   */
  @NonNull
  public static ItemDeductionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeductionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeductionDetailsBinding>inflateInternal(inflater, R.layout.item_deduction_details, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root is not added to any
   * container.
   */
  @NonNull
  public static ItemDeductionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeductionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeductionDetailsBinding>inflateInternal(inflater, R.layout.item_deduction_details, null, false, component);
  }

  /**
   * view must be the root of an inflated item_deduction_details layout; the default component is
   * passed on.
   */
  public static ItemDeductionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeductionDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDeductionDetailsBinding)bind(component, view, R.layout.item_deduction_details);
  }
}
