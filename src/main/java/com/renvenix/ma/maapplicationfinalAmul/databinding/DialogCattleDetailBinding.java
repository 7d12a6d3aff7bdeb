/*
 * Declares the binding for dialog_cattle_detail: seven views, plus three bindable variables (two
 * Question objects and a DialogClickHelper). The setters are abstract, so the subclass can set its
 * own dirty bits and request a rebind whenever a value changes. The getters simply return the
 * stored field. Instances come from the static inflate and bind methods, which go through
 * ViewDataBinding with this layout's id.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper;
import com.renvenix.ma.maapplicationfinalAmul.model.Question;
import com.renvenix.ma.maapplicationfinalAmul.view.PSButton;
import com.renvenix.ma.maapplicationfinalAmul.view.PSEditText;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;

public abstract class DialogCattleDetailBinding extends ViewDataBinding {
  @NonNull
  public final PSButton btnSave;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final PSEditText edtQuestion1;

  @NonNull
  public final PSEditText edtQuestion1Value;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final PSTextView tvFilterText;

  @NonNull
  public final PSTextView txtQuestion1;

  /**
   * Supplies the text and answer for edtQuestion1 and for an unexposed text view. Edits in
   * edtQuestion1 are written back to its answer. Its property id is 14.
   */
  @Bindable
  protected Question mQues2;

  /**
   * Receives 0 when rlClose is clicked and 1 when btnSave is clicked. While it is null, clicks do
   * nothing. Its property id is 4.
   */
  @Bindable
  protected DialogClickHelper mHandler;

  /**
   * Supplies txtQuestion1's text and edtQuestion1Value's answer, despite the field name pairing
   * suggesting otherwise. Its property id is 13.
   */
  @Bindable
  protected Question mQues1;

  protected DialogCattleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PSButton btnSave, LinearLayout container1, PSEditText edtQuestion1,
      PSEditText edtQuestion1Value, RelativeLayout rlClose, PSTextView tvFilterText,
      PSTextView txtQuestion1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.container1 = container1;
    this.edtQuestion1 = edtQuestion1;
    this.edtQuestion1Value = edtQuestion1Value;
    this.rlClose = rlClose;
    this.tvFilterText = tvFilterText;
    this.txtQuestion1 = txtQuestion1;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind. A null value puts null
   * text into both views it feeds on the next pass.
   */
  public abstract void setQues2(@Nullable Question ques2);

  @Nullable
  public Question getQues2() {
    return mQues2;
  }

  /**
   * Changing the handler needs no rebind, since clicks read the current field when they happen.
   */
  public abstract void setHandler(@Nullable DialogClickHelper handler);

  @Nullable
  public DialogClickHelper getHandler() {
    return mHandler;
  }

  /**
   * Like setQues2, but it drives txtQuestion1 and edtQuestion1Value.
   */
  public abstract void setQues1(@Nullable Question ques1);

  @Nullable
  public Question getQues1() {
    return mQues1;
  }

  @NonNull
  public static DialogCattleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCattleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCattleDetailBinding>inflateInternal(inflater, R.layout.dialog_cattle_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCattleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCattleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCattleDetailBinding>inflateInternal(inflater, R.layout.dialog_cattle_detail, null, false, component);
  }

  public static DialogCattleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCattleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated dialog_cattle_detail layout for the cast to hold.
    return (DialogCattleDetailBinding)bind(component, view, R.layout.dialog_cattle_detail);
  }
}
