/*
 * Keeps one RecyclerView's adapter in step with the myAdapter variable of the dialog layout.
 * Pending work is a bit word: 0x1 means a new adapter arrived through setMyAdapter or setVariable,
 * and 0x2 means a full refresh from invalidateAll. executeBindings reads and clears both bits
 * under the object lock before it acts. Construction maps the inflated tree into a three-slot
 * array and passes slots 1 and 2 to the parent. It ends with invalidateAll, so the first pass
 * always applies the adapter, even while it is still null.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.R;

public class DialogSpinnerBindingImpl extends DialogSpinnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only slot 2 is found by view id; slot 1, the RecyclerView, is reached through its
        // binding tag instead, and that is why the constructor clears the tag afterwards.
        sViewsWithIds.put(R.id.tvAndroidName, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public DialogSpinnerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 is the root LinearLayout, 1 the RecyclerView and 2 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogSpinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so that the first executeBindings passes the 0x3 mask and installs whatever
        // adapter is held.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is dropped, but 0x2 on its own still
            // passes the 0x3 check.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 11 is the binding id of the myAdapter variable
        if (11 == variableId) {
            setMyAdapter((com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter) variable);
        } else {
            // An unknown id is reported as not handled and leaves the binding untouched.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMyAdapter(@Nullable com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter myAdapter) {
        // The field is written before the lock is taken; executeBindings reads it after it has
        // cleared the flags under that lock.
        this.mMyAdapter = myAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners about id 11 first, then schedules executeBindings through
        // requestRebind.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change because the parent was built with a local field count of
        // 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears in one locked step, so a setMyAdapter call that arrives during this
            // pass sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter myAdapter = mMyAdapter;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is 2, so setAdapter
        // runs; a later setMyAdapter leaves 0x1, so it runs again; with 0 the list is not touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setAdapter(myAdapter);
        }
    }

}
