/*
 * Exposes the views of activity_item_order_details as typed final fields: a load-more Button, a
 * RecyclerView with a SwipeRefreshLayout, and eight AppText header cells. Callers get an instance
 * from one of the static inflate or bind methods. Each of these ends in ViewDataBinding with the
 * layout's resource id. A subclass supplies the views through the protected constructor. No
 * bindable variables are declared, so the class holds views only.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;

public abstract class ActivityItemOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonLoadMoreDetail;

  @NonNull
  public final RecyclerView recyclerViewItemOrderDetails;

  @NonNull
  public final SwipeRefreshLayout refreshLayoutItemOrderDetails;

  @NonNull
  public final AppText tVDispatchQtyHeader;

  @NonNull
  public final AppText tVExpDelFromDateHeader;

  @NonNull
  public final AppText tVExpDelToDateHeader;

  @NonNull
  public final AppText tVItemNameHeader;

  @NonNull
  public final AppText tVReqQtyHeader;

  @NonNull
  public final AppText tVSapCode;

  @NonNull
  public final AppText tVStatusHeader;

  @NonNull
  public final AppText tVUomHeader;

  /**
   * Parameters follow the field order, not the order of the views in the layout. The subclass must
   * keep this sequence exactly: eight parameters share the AppText type, so swapping two of them
   * still compiles but fills the wrong header field.
   */
  protected ActivityItemOrderDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonLoadMoreDetail, RecyclerView recyclerViewItemOrderDetails,
      SwipeRefreshLayout refreshLayoutItemOrderDetails, AppText tVDispatchQtyHeader,
      AppText tVExpDelFromDateHeader, AppText tVExpDelToDateHeader, AppText tVItemNameHeader,
      AppText tVReqQtyHeader, AppText tVSapCode, AppText tVStatusHeader, AppText tVUomHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLoadMoreDetail = buttonLoadMoreDetail;
    this.recyclerViewItemOrderDetails = recyclerViewItemOrderDetails;
    this.refreshLayoutItemOrderDetails = refreshLayoutItemOrderDetails;
    this.tVDispatchQtyHeader = tVDispatchQtyHeader;
    this.tVExpDelFromDateHeader = tVExpDelFromDateHeader;
    this.tVExpDelToDateHeader = tVExpDelToDateHeader;
    this.tVItemNameHeader = tVItemNameHeader;
    this.tVReqQtyHeader = tVReqQtyHeader;
    this.tVSapCode = tVSapCode;
    this.tVStatusHeader = tVStatusHeader;
    this.tVUomHeader = tVUomHeader;
  }

  @NonNull
  public static ActivityItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root also supplies the layout parameters for the inflated root, whether or not attachToRoot
    // adds the tree to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout resource id together with the caller's component, so the matching binding
    // object is built for this layout.
    return ViewDataBinding.<ActivityItemOrderDetailsBinding>inflateInternal(inflater, R.layout.activity_item_order_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes take no effect until the caller adds the
    // returned view to a container.
    return ViewDataBinding.<ActivityItemOrderDetailsBinding>inflateInternal(inflater, R.layout.activity_item_order_details, null, false, component);
  }

  /**
   * Use this for a view tree that is already inflated; the view must be the root of an
   * activity_item_order_details layout for the cast below to hold.
   */
  public static ActivityItemOrderDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityItemOrderDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityItemOrderDetailsBinding)bind(component, view, R.layout.activity_item_order_details);
  }
}
