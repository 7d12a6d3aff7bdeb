/*
 * Gives typed access to the views of the fragment_item_order layout: a header row, a refreshable
 * list and a load-more button. The concrete subclass finds each view in the inflated tree and
 * passes them to the protected constructor, which stores them as final, non-null fields. Callers
 * get an instance from an inflate overload for R.layout.fragment_item_order or from bind on an
 * existing view. Each overload without a component argument forwards to its sibling with
 * DataBindingUtil's default component. The layout declares no variables, so list contents, refresh
 * handling and button clicks all come from the caller.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;

/**
 * Abstract so that slot mapping and rebinding stay in the subclass; callers work with this type.
 */
public abstract class FragmentItemOrderBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLoadMoreData;
    /**
     * The image view's field name comes from the id image_view_add_item_order, with the
     * underscores turned into camel case.
     */
    @NonNull
    public final ImageView imageViewAddItemOrder;
    @NonNull
    public final LinearLayout linearHeader;
    /**
     * recyclerViewItemOrder sits inside refreshLayoutItemOrderList in the subclass's slot order (8
     * after 7), and neither gets an adapter or listener here.
     */
    @NonNull
    public final RecyclerView recyclerViewItemOrder;
    @NonNull
    public final SwipeRefreshLayout refreshLayoutItemOrderList;
    @NonNull
    public final AppText tVItemOrderHeader;
    @NonNull
    public final AppText tVOrderDateHeader;
    @NonNull
    public final AppText tVStatus;
    @NonNull
    public final AppText tVTransNumHeader;

    /**
     * Takes the nine views in alphabetical order of field name, which the subclass matches by
     * picking each one from its slot.
     */
    protected FragmentItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLoadMoreData, ImageView imageViewAddItemOrder, LinearLayout linearHeader, RecyclerView recyclerViewItemOrder, SwipeRefreshLayout refreshLayoutItemOrderList, AppText tVItemOrderHeader, AppText tVOrderDateHeader, AppText tVStatus, AppText tVTransNumHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLoadMoreData = btnLoadMoreData;
        this.imageViewAddItemOrder = imageViewAddItemOrder;
        this.linearHeader = linearHeader;
        this.recyclerViewItemOrder = recyclerViewItemOrder;
        this.refreshLayoutItemOrderList = refreshLayoutItemOrderList;
        this.tVItemOrderHeader = tVItemOrderHeader;
        this.tVOrderDateHeader = tVOrderDateHeader;
        this.tVStatus = tVStatus;
        this.tVTransNumHeader = tVTransNumHeader;
    }

    @NonNull
    public static FragmentItemOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the root only supplies layout params, which is the form a
        // fragment's onCreateView needs.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_item_order, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentItemOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding class registered for
        // R.layout.fragment_item_order.
        return (FragmentItemOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_item_order, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentItemOrderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_item_order, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentItemOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (FragmentItemOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_item_order, null, false, component);
    }

    public static FragmentItemOrderBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from fragment_item_order; this class gives no binding for
        // any other layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentItemOrderBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Calls ViewDataBinding's protected bind with the layout id, so the returned binding
        // matches this class.
        return (FragmentItemOrderBinding) bind(component, view, R.layout.fragment_item_order);
    }
}
