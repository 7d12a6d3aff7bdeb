/*
 * Base binding for the item_item_order layout. It exposes a header LinearLayout, a divider view
 * and three AppText fields, and holds two bindable values: an ItemOrder and a separate order date
 * string. The setters are abstract; ItemItemOrderBindingImpl writes the order's transaction
 * number, status and the date into the text views. The static inflate and bind overloads resolve
 * R.layout.item_item_order through ViewDataBinding, using the default component when none is
 * given.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.model.ItemOrder;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;

public abstract class ItemItemOrderBinding extends ViewDataBinding {
  /**
   * Receives no binding expression; callers reach it only through this field.
   */
  @NonNull
  public final View imageViewLine;

  /**
   * Like imageViewLine, it is located by id and gets no binding.
   */
  @NonNull
  public final LinearLayout linearHeader;

  @NonNull
  public final AppText tVOrderDate;

  @NonNull
  public final AppText tVStatus;

  @NonNull
  public final AppText tVTransNum;

  @Bindable
  protected ItemOrder mItemOrder;

  /**
   * Shown as-is in tVOrderDate. Because it is kept apart from ItemOrder, the caller does any
   * formatting before setting it.
   */
  @Bindable
  protected String mOrderDate;

  protected ItemItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View imageViewLine, LinearLayout linearHeader, AppText tVOrderDate, AppText tVStatus,
      AppText tVTransNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewLine = imageViewLine;
    this.linearHeader = linearHeader;
    this.tVOrderDate = tVOrderDate;
    this.tVStatus = tVStatus;
    this.tVTransNum = tVTransNum;
  }

  /**
   * The subclass rewrites tVStatus and tVTransNum from this value.
   */
  public abstract void setItemOrder(@Nullable ItemOrder ItemOrder);

  @Nullable
  public ItemOrder getItemOrder() {
    return mItemOrder;
  }

  /**
   * The subclass rewrites tVOrderDate alone from this value.
   */
  public abstract void setOrderDate(@Nullable String OrderDate);

  @Nullable
  public String getOrderDate() {
    return mOrderDate;
  }

  @NonNull
  public static ItemItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemItemOrderBinding>inflateInternal(inflater, R.layout.item_item_order, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root is not added to any
   * container.
   */
  @NonNull
  public static ItemItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemItemOrderBinding>inflateInternal(inflater, R.layout.item_item_order, null, false, component);
  }

  /**
   * view must be the root of an inflated item_item_order layout.
   */
  public static ItemItemOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemItemOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemItemOrderBinding)bind(component, view, R.layout.item_item_order);
  }
}
