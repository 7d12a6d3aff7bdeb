/*
 * Declares the view handles for one row of the add-items order list, a remove button and three
 * text labels, along with the static ways to get an instance. The inflate overloads build the row
 * from list_item_add_items_order, with or without a parent, and bind wraps a view that is already
 * inflated. The overloads without a component argument pass on DataBindingUtil's default
 * component. The subclass fills the four final fields through the protected constructor.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;

public abstract class ListItemAddItemsOrderBinding extends ViewDataBinding {
  public final ImageButton btnRemoveItem;

  public final AppText lblItemName;

  public final AppText lblQuantity;

  public final AppText lblUom;

  /**
   * The fields are final and set only here, so each one refers to the same view for the whole life
   * of the binding.
   */
  protected ListItemAddItemsOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnRemoveItem, AppText lblItemName, AppText lblQuantity, AppText lblUom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemoveItem = btnRemoveItem;
    this.lblItemName = lblItemName;
    this.lblQuantity = lblQuantity;
    this.lblUom = lblUom;
  }

  public static ListItemAddItemsOrderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAddItemsOrderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<ListItemAddItemsOrderBinding>inflateInternal(inflater, R.layout.list_item_add_items_order, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * view hierarchy.
   */
  public static ListItemAddItemsOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAddItemsOrderBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ListItemAddItemsOrderBinding>inflateInternal(inflater, R.layout.list_item_add_items_order, null, false, component);
  }

  public static ListItemAddItemsOrderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAddItemsOrderBinding bind(View view, Object component) {
    // The cast relies on the layout id choosing this binding type for the given view.
    return (ListItemAddItemsOrderBinding)bind(component, view, R.layout.list_item_add_items_order);
  }
}
