/*
 * Base binding for the item_dialog_spinner layout: it exposes tvAndroidName and holds two bindable
 * values, a SpinnerItem model and a MySpinnerViewAdapter main. Their setters are abstract and
 * implemented by ItemDialogSpinnerBindingImpl; the getters return the protected fields directly.
 * The static inflate and bind overloads resolve R.layout.item_dialog_spinner through
 * ViewDataBinding, using the default component when none is given.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter;
import com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;

public abstract class ItemDialogSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final PSTextView tvAndroidName;

  /**
   * Adapter that receives each click on the row together with mModel. It is read when the click
   * happens, not written into any view.
   */
  @Bindable
  protected MySpinnerViewAdapter mMain;

  /**
   * Item whose displayText the subclass writes into tvAndroidName.
   */
  @Bindable
  protected SpinnerItem mModel;

  protected ItemDialogSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PSTextView tvAndroidName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAndroidName = tvAndroidName;
  }

  /**
   * The subclass stores the adapter, marks it dirty and requests a rebind, though no view depends
   * on it.
   */
  public abstract void setMain(@Nullable MySpinnerViewAdapter main);

  @Nullable
  public MySpinnerViewAdapter getMain() {
    return mMain;
  }

  /**
   * The subclass stores the item and requests a rebind that refreshes tvAndroidName's text.
   */
  public abstract void setModel(@Nullable SpinnerItem model);

  @Nullable
  public SpinnerItem getModel() {
    return mModel;
  }

  /**
   * Keeps the caller's parent and attach choice and passes the default component on.
   */
  @NonNull
  public static ItemDialogSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDialogSpinnerBinding>inflateInternal(inflater, R.layout.item_dialog_spinner, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root is not added to any
   * container.
   */
  @NonNull
  public static ItemDialogSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDialogSpinnerBinding>inflateInternal(inflater, R.layout.item_dialog_spinner, null, false, component);
  }

  /**
   * view must be the root of an inflated item_dialog_spinner layout.
   */
  public static ItemDialogSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDialogSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDialogSpinnerBinding)bind(component, view, R.layout.item_dialog_spinner);
  }
}
