/*
 * Declares the typed view holder for the dialog_cycle_detail layout. Its fields expose the six
 * views the layout gives ids to, and three bindable variables feed the layout's expressions: a
 * click handler, the dialog data item and a spinner adapter. Callers get an instance from inflate
 * or bind, which pass the layout resource to the data binding library, and then set the variables
 * through the abstract setters that the concrete subclass implements. The getters only return the
 * stored fields, so they reflect the last value passed to a setter.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter;
import com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper;
import com.renvenix.ma.maapplicationfinalAmul.model.DialogData;
import com.renvenix.ma.maapplicationfinalAmul.view.PSButton;
import com.renvenix.ma.maapplicationfinalAmul.view.PSEditText;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;

public abstract class DialogCycleDetailBinding extends ViewDataBinding {
  @NonNull
  public final PSButton btnSave;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final PSEditText edtCycleDays;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final Spinner spnCycleShift;

  @NonNull
  public final PSTextView tvFilterText;

  /**
   * The subclass reads this when a close or save click arrives; while it is null, those clicks do
   * nothing.
   */
  @Bindable
  protected DialogClickHelper mHandler;

  /**
   * Its cycleDays string fills edtCycleDays, and the same field receives the text back when the
   * user edits the box.
   */
  @Bindable
  protected DialogData mItem;

  @Bindable
  protected MySpinnerViewAdapter mItemClickListener;

  /**
   * The view arguments are stored as they are, so they must all come from the same inflated
   * layout; _localFieldCount goes straight to the base class.
   */
  protected DialogCycleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PSButton btnSave, LinearLayout container1, PSEditText edtCycleDays, RelativeLayout rlClose,
      Spinner spnCycleShift, PSTextView tvFilterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.container1 = container1;
    this.edtCycleDays = edtCycleDays;
    this.rlClose = rlClose;
    this.spnCycleShift = spnCycleShift;
    this.tvFilterText = tvFilterText;
  }

  @NonNull
  public static DialogCycleDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component, so any binding adapters registered there apply
    // to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCycleDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true, the inflated card is added to root. With it false, root only
    // supplies layout parameters.
    return ViewDataBinding.<DialogCycleDetailBinding>inflateInternal(inflater, R.layout.dialog_cycle_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCycleDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCycleDetailBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates without a parent, so the returned views are detached until the caller adds them
    // somewhere.
    return ViewDataBinding.<DialogCycleDetailBinding>inflateInternal(inflater, R.layout.dialog_cycle_detail, null, false, component);
  }

  public static DialogCycleDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCycleDetailBinding bind(View view, Object component) {
    // The view must be the root of an inflated dialog_cycle_detail layout, because the cast
    // assumes the library returns this binding type for that layout id.
    return (DialogCycleDetailBinding)bind(component, view, R.layout.dialog_cycle_detail);
  }

  public abstract void setHandler(@Nullable DialogClickHelper handler);

  @Nullable
  public DialogClickHelper getHandler() {
    return mHandler;
  }

  public abstract void setItem(@Nullable DialogData item);

  @Nullable
  public DialogData getItem() {
    return mItem;
  }

  public abstract void setItemClickListener(@Nullable MySpinnerViewAdapter itemClickListener);

  @Nullable
  public MySpinnerViewAdapter getItemClickListener() {
    return mItemClickListener;
  }
}
