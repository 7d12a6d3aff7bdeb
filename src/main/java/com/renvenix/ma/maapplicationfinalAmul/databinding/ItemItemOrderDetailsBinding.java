/*
 * Base binding for the item_item_order_details layout. It exposes a divider view and eight AppText
 * fields, and holds three bindable values: an ItemOrderDetail and the strings ExpDelFromDate and
 * ExpDelToDate. The setters are abstract, so a subclass decides which views each value updates;
 * the getters return the protected fields. The static inflate and bind overloads resolve
 * R.layout.item_item_order_details through ViewDataBinding, using DataBindingUtil's default
 * component when none is given.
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
import com.renvenix.ma.maapplicationfinalAmul.model.ItemOrderDetail;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;

public abstract class ItemItemOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final View imageViewLine;

  @NonNull
  public final AppText tVDispatchQty;

  @NonNull
  public final AppText tVExpDelFromDate;

  @NonNull
  public final AppText tVExpDelToDate;

  @NonNull
  public final AppText tVItemName;

  @NonNull
  public final AppText tVReqQty;

  @NonNull
  public final AppText tVSapCode;

  @NonNull
  public final AppText tVStatus;

  @NonNull
  public final AppText tVUom;

  /**
   * These strings are held apart from mItemOrderDetail, so each can be changed without replacing
   * the detail object.
   */
  @Bindable
  protected String mExpDelFromDate;

  @Bindable
  protected String mExpDelToDate;

  @Bindable
  protected ItemOrderDetail mItemOrderDetail;

  /**
   * Takes the divider and the eight AppText views in this fixed order. All but imageViewLine share
   * the AppText type, so a subclass that swaps two of them still compiles while showing values in
   * the wrong views.
   */
  protected ItemItemOrderDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View imageViewLine, AppText tVDispatchQty, AppText tVExpDelFromDate,
      AppText tVExpDelToDate, AppText tVItemName, AppText tVReqQty, AppText tVSapCode,
      AppText tVStatus, AppText tVUom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewLine = imageViewLine;
    this.tVDispatchQty = tVDispatchQty;
    this.tVExpDelFromDate = tVExpDelFromDate;
    this.tVExpDelToDate = tVExpDelToDate;
    this.tVItemName = tVItemName;
    this.tVReqQty = tVReqQty;
    this.tVSapCode = tVSapCode;
    this.tVStatus = tVStatus;
    this.tVUom = tVUom;
  }

  public abstract void setExpDelFromDate(@Nullable String ExpDelFromDate);

  @Nullable
  public String getExpDelFromDate() {
    return mExpDelFromDate;
  }

  public abstract void setExpDelToDate(@Nullable String ExpDelToDate);

  @Nullable
  public String getExpDelToDate() {
    return mExpDelToDate;
  }

  public abstract void setItemOrderDetail(@Nullable ItemOrderDetail ItemOrderDetail);

  @Nullable
  public ItemOrderDetail getItemOrderDetail() {
    return mItemOrderDetail;
  }

  /**
   * Keeps the caller's parent and attach choice and passes the default component on.
   */
  @NonNull
  public static ItemItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads with a parent and attach flag lead here. component goes to
   * inflateInternal unchanged.
   */
  @NonNull
  @Deprecated
  public static ItemItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemItemOrderDetailsBinding>inflateInternal(inflater, R.layout.item_item_order_details, root, attachToRoot, component);
  }

  @NonNull
  public static ItemItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is not added to any container.
    return ViewDataBinding.<ItemItemOrderDetailsBinding>inflateInternal(inflater, R.layout.item_item_order_details, null, false, component);
  }

  public static ItemItemOrderDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for view. view must be the root of an inflated item_item_order_details
   * layout.
   */
  @Deprecated
  public static ItemItemOrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemItemOrderDetailsBinding)bind(component, view, R.layout.item_item_order_details);
  }
}
