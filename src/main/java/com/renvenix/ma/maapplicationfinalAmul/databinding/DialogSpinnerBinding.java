/*
 * Gives typed access to the views of the dialog_spinner layout and holds the adapter that the
 * layout binds to its list. Callers get an instance from an inflate overload or from bind on an
 * existing view. Each overload without a component argument forwards to its sibling with
 * DataBindingUtil's default component, and the last step casts what ViewDataBinding returns for
 * R.layout.dialog_spinner. The adapter is written only through the abstract setMyAdapter, whose
 * subclass also schedules the rebind that hands it to the RecyclerView.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;

public abstract class DialogSpinnerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final PSTextView tvAndroidName;
    /**
     * Stays null until setMyAdapter runs, and getMyAdapter returns it unchanged, so readers must
     * allow for null.
     */
    @Bindable
    protected MySpinnerViewAdapter mMyAdapter;

    /**
     * The views arrive already found in the inflated tree by the subclass and are stored once;
     * _localFieldCount is how many observable fields the subclass tracks.
     */
    protected DialogSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, PSTextView tvAndroidName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvAndroidName = tvAndroidName;
    }

    @NonNull
    public static DialogSpinnerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passing null as root with attachToRoot false gives a detached view tree that the caller
        // adds to a parent itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_spinner, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static DialogSpinnerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogSpinnerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_spinner, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSpinnerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_spinner, null, false, component)
     */
    @NonNull
    @Deprecated
    public static DialogSpinnerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (DialogSpinnerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_spinner, null, false, component);
    }

    /**
     * Works on a view that is already inflated, such as a dialog's content view, instead of
     * inflating a new one.
     */
    public static DialogSpinnerBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static DialogSpinnerBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (DialogSpinnerBinding) bind(component, view, R.layout.dialog_spinner);
    }

    /**
     * Abstract so that the subclass can mark the adapter dirty and request a rebind along with
     * storing it.
     */
    public abstract void setMyAdapter(@Nullable MySpinnerViewAdapter myAdapter);

    @Nullable
    public MySpinnerViewAdapter getMyAdapter() {
        return mMyAdapter;
    }
}
