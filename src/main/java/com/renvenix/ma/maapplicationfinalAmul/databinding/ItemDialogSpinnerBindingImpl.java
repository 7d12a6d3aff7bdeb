/*
 * Shows a SpinnerItem's displayText in tvAndroidName and sends clicks on the root LinearLayout to
 * the MySpinnerViewAdapter in mMain. Each setter stores its value, sets a bit in mDirtyFlags,
 * notifies property listeners and requests a rebind. executeBindings then takes and clears the
 * bits under the lock and updates only the views whose bits are set. mCallback7 is attached on a
 * full refresh, and model and adapter are read fresh on every click.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemDialogSpinnerBindingImpl extends ItemDialogSpinnerBinding implements com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, views are found through their binding tags, giving a 2-slot array: root
        // at 0 and tvAndroidName at 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback7;

    public ItemDialogSpinnerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemDialogSpinnerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both views were located through tags, so both tags are cleared once mapped.
        this.tvAndroidName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback7 exists, because the full refresh it schedules (0x4L) attaches that
        // listener to mboundView0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 10 is model, 9 is main
        if (10 == variableId) {
            setModel((com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem) variable);
        }
        else if (9 == variableId) {
            setMain((com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter) variable);
        }
        else {
            // Unknown ids return false, so callers can tell this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 feeds only the text check, so a new model never reattaches the click
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setMain(@Nullable com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter Main) {
        this.mMain = Main;
        synchronized(this) {
            // No check in executeBindings tests 0x2, so this rebind changes no view; the new
            // adapter takes effect on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock keeps any bit a setter sets mid-pass for the
            // next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDisplayText = null;
        com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem model = mModel;
        com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter main = mMain;

        // Mask 0x5 means model or full refresh. After setModel alone, dirtyFlags is 0x1: 0x1 & 0x5
        // = 1 updates the text, and 0x1 & 0x4 = 0 skips the listener. A null model leaves the text
        // null, which clears it.
        if ((dirtyFlags & 0x5L) != 0) {



                if (model != null) {
                    // read model.displayText
                    modelDisplayText = model.displayText;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAndroidName, modelDisplayText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem model = mModel;
        // main
        com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter main = mMain;
        // main != null
        boolean mainJavaLangObjectNull = false;



        // A null adapter makes the click do nothing, while a null model is still passed on.
        // sourceId is not checked because mCallback7 is the sole callback.
        mainJavaLangObjectNull = (main) != (null);
        if (mainJavaLangObjectNull) {




            main.onViewClick(model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): main
        flag 2 (0x4L): null
    flag mapping end*/
}
