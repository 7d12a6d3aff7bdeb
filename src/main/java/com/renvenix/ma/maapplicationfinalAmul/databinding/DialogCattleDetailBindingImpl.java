/*
 * Keeps the dialog's views in step with two Question objects and sends its two clicks to a
 * DialogClickHelper. Each setter ORs its bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes a copy of the flags and clears them under the lock, reads question
 * and answer from each dirty Question, and writes them into the text views. Edits flow back
 * through two InverseBindingListeners, which copy EditText contents into the matching Question's
 * answer field. Click listeners and text watchers are attached only on passes with bit 0x8 set,
 * which invalidateAll sets.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvenix.ma.maapplicationfinalAmul.R;

public class DialogCattleDetailBindingImpl extends DialogCattleDetailBinding implements com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only container1 and tvFilterText are found by id, at slots 7 and 8. Slots 0 to 6 hold
        // the views that carry binding expressions, and mapBindings locates those by their layout
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container1, 7);
        sViewsWithIds.put(R.id.tvFilterText, 8);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Shows ques2.question. It has no id, so it is not exposed as a public field.
     */
    @NonNull
    private final com.renvenix.ma.maapplicationfinalAmul.view.PSTextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Carries source id 2 and is set on btnSave; mCallback5 carries id 1 and is set on rlClose.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener edtQuestion1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when edtQuestion1's text changes and stores it in ques2, matching executeBindings,
        // which fills edtQuestion1 from ques2.answer. It assigns a plain field and sets no dirty
        // bit, so no rebind echoes the text back. While ques2 is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of ques2.answer
            java.lang.String answerText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtQuestion1);
            // localize variables for thread safety
            com.renvenix.ma.maapplicationfinalAmul.model.Question ques2 = mQues2;
            if (ques2 != null) {
                ques2.answer = answerText;
            }
        }
    };
    private androidx.databinding.InverseBindingListener edtQuestion1ValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The same two-way link for edtQuestion1Value, which is tied to ques1. Typing into it
        // updates ques1.answer only when ques1 is set.
        @Override
        public void onChange() {
            // Inverse of ques1.answer
            java.lang.String answerText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtQuestion1Value);
            // localize variables for thread safety
            com.renvenix.ma.maapplicationfinalAmul.model.Question ques1 = mQues1;
            if (ques1 != null) {
                ques1.answer = answerText;
            }
        }
    };

    public DialogCattleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 6 for the tagged views, and 7 and 8 for the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogCattleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is rlClose 1, txtQuestion1 2, edtQuestion1Value 3, mboundView4 4,
        // edtQuestion1 5 and btnSave 6.
        super(bindingComponent, root, 0
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSButton) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSEditText) bindings[5]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSEditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[8]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[2]
            );
        // Clears each layout tag once the view has been found, leaving the tags free after
        // setRootTag registers the binding.
        this.btnSave.setTag(null);
        this.edtQuestion1.setTag(null);
        this.edtQuestion1Value.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlClose.setTag(null);
        this.txtQuestion1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener(this, 1);
        // Both callbacks are assigned before invalidateAll requests the pass that sets them on the
        // views.
        mCallback6 = new com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both text masks as well as its own. Tracing 0x8: 0x8 & 0x9 is
                // non-zero, 0x8 & 0xc is non-zero, and 0x8 & 0x8 is non-zero. A full pass
                // therefore refreshes both questions and also attaches the listeners.
                mDirtyFlags = 0x8L;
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
        // These are the same ids the setters pass to notifyPropertyChanged. Any other id returns
        // false, telling the caller that the variable does not belong to this layout.
        if (14 == variableId) {
            setQues2((com.renvenix.ma.maapplicationfinalAmul.model.Question) variable);
        }
        else if (4 == variableId) {
            setHandler((com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper) variable);
        }
        else if (13 == variableId) {
            setQues1((com.renvenix.ma.maapplicationfinalAmul.model.Question) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
        }

    @Override
    public void setQues2(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.Question Ques2) {
        this.mQues2 = Ques2;
        synchronized(this) {
            // With only 0x1 set, the next pass meets the 0x9 mask but neither 0xc nor 0x8, so only
            // ques2's two views are refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No mask in executeBindings tests 0x2, so setting the handler alone only causes an
            // empty pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setQues1(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.Question Ques1) {
        this.mQues1 = Ques1;
        synchronized(this) {
            // 0x4 meets the 0xc mask, so ques1's two views are rewritten on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter that runs during the pass
        // sets fresh bits and triggers another rebind, rather than having its bits lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ques2Question = null;
        // Each variable is read once into a local, so one pass uses the same object throughout
        // even if a setter replaces the field meanwhile.
        com.renvenix.ma.maapplicationfinalAmul.model.Question ques2 = mQues2;
        java.lang.String ques1Answer = null;
        java.lang.String ques2Answer = null;
        com.renvenix.ma.maapplicationfinalAmul.model.Question ques1 = mQues1;
        java.lang.String ques1Question = null;

        // Runs for a ques2 change or a full pass. If ques2 is null, both strings stay null and the
        // views get null text.
        if ((dirtyFlags & 0x9L) != 0) {



                if (ques2 != null) {
                    // read ques2.question
                    ques2Question = ques2.question;
                    // read ques2.answer
                    ques2Answer = ques2.answer;
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {



                if (ques1 != null) {
                    // read ques1.answer
                    ques1Answer = ques1.answer;
                    // read ques1.question
                    ques1Question = ques1.question;
                }
        }
        // Only on passes with 0x8 set, which are the first pass and any pass after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnSave.setOnClickListener(mCallback6);
            // With the three text callbacks null, the watcher only forwards changes to the inverse
            // listener, which writes them into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtQuestion1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtQuestion1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtQuestion1Value, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtQuestion1ValueandroidTextAttrChanged);
            this.rlClose.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals what
            // it already shows, so the text is not reset after an edit that was just written back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtQuestion1, ques2Answer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, ques2Question);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtQuestion1Value, ques1Answer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtQuestion1, ques1Question);
        }
    }
    // callback impls: source 1 is the close button, source 2 the save button
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Source 1 sends 0 and source 2 sends 1 to handleDialogClick. Any other source id does
        // nothing, and a null handler ignores the click.
        if (sourceId != 1) {
            if (sourceId == 2) {
                com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper handler = mHandler;
                if (handler != null) {
                    handler.handleDialogClick(1);
                }
            }
        } else {
            com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper handler = mHandler;
            if (handler != null) {
                handler.handleDialogClick(0);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ques2
        flag 1 (0x2L): handler
        flag 2 (0x4L): ques1
        flag 3 (0x8L): null
    flag mapping end*/
}
