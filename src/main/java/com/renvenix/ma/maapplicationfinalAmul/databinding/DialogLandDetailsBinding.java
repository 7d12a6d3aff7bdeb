/*
 * Declares the typed view holder for the dialog_land_details layout. Its public fields reach the
 * land value and pincode inputs, the number picker with its increase and decrease images, two
 * check boxes, and the close and save controls. They also reach the land-type, state, district,
 * taluka, village and society spinners together with their labels and row containers. Three
 * bindable variables, a click handler and two Question objects, are set through abstract setters
 * that the subclass implements, and the getters return what was last stored. Instances come from
 * inflate or bind, which pass the layout resource to the data binding library.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper;
import com.renvenix.ma.maapplicationfinalAmul.model.Question;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.view.PSButton;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;

public abstract class DialogLandDetailsBinding extends ViewDataBinding {
  @NonNull
  public final PSButton btnSave;

  @NonNull
  public final CheckBox cbOwn;

  @NonNull
  public final CheckBox cbPiyat;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final EditText edtLandValue;

  @NonNull
  public final EditText edtPincode;

  @NonNull
  public final ImageView imgDecrease;

  @NonNull
  public final ImageView imgIncrease;

  @NonNull
  public final AppText labelDistrict;

  @NonNull
  public final AppText labelSociety;

  @NonNull
  public final AppText labelState;

  @NonNull
  public final AppText labelTaluka;

  @NonNull
  public final AppText labelVillage;

  @NonNull
  public final TextView lblLand;

  @NonNull
  public final TextView lblLandAddress;

  @NonNull
  public final TextView lblLandType;

  @NonNull
  public final LinearLayout linDistrict;

  @NonNull
  public final LinearLayout linSociety;

  @NonNull
  public final LinearLayout linState;

  @NonNull
  public final LinearLayout linTaluka;

  @NonNull
  public final LinearLayout linVillage;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final Spinner spnDistrict;

  @NonNull
  public final Spinner spnLandType;

  @NonNull
  public final Spinner spnSociety;

  @NonNull
  public final Spinner spnState;

  @NonNull
  public final Spinner spnTaluka;

  @NonNull
  public final Spinner spnVillage;

  @NonNull
  public final PSTextView tvFilterText;

  /**
   * The subclass reads this when the close area or the save button is clicked; while it is null,
   * both clicks are ignored.
   */
  @Bindable
  protected DialogClickHelper mHandler;

  /**
   * Stays null until setQues1 or setVariable supplies a value.
   */
  @Bindable
  protected Question mQues1;

  /**
   * Stays null until setQues2 or setVariable supplies a value.
   */
  @Bindable
  protected Question mQues2;

  /**
   * Many parameters share a type (two CheckBoxes, two EditTexts, five AppTexts, five
   * LinearLayouts, six Spinners). Reordering them in this signature or in the subclass call still
   * compiles but silently swaps views.
   */
  protected DialogLandDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PSButton btnSave, CheckBox cbOwn, CheckBox cbPiyat, LinearLayout container1,
      EditText edtLandValue, EditText edtPincode, ImageView imgDecrease, ImageView imgIncrease,
      AppText labelDistrict, AppText labelSociety, AppText labelState, AppText labelTaluka,
      AppText labelVillage, TextView lblLand, TextView lblLandAddress, TextView lblLandType,
      LinearLayout linDistrict, LinearLayout linSociety, LinearLayout linState,
      LinearLayout linTaluka, LinearLayout linVillage, NumberPicker numberPicker,
      RelativeLayout rlClose, Spinner spnDistrict, Spinner spnLandType, Spinner spnSociety,
      Spinner spnState, Spinner spnTaluka, Spinner spnVillage, PSTextView tvFilterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.cbOwn = cbOwn;
    this.cbPiyat = cbPiyat;
    this.container1 = container1;
    this.edtLandValue = edtLandValue;
    this.edtPincode = edtPincode;
    this.imgDecrease = imgDecrease;
    this.imgIncrease = imgIncrease;
    this.labelDistrict = labelDistrict;
    this.labelSociety = labelSociety;
    this.labelState = labelState;
    this.labelTaluka = labelTaluka;
    this.labelVillage = labelVillage;
    this.lblLand = lblLand;
    this.lblLandAddress = lblLandAddress;
    this.lblLandType = lblLandType;
    this.linDistrict = linDistrict;
    this.linSociety = linSociety;
    this.linState = linState;
    this.linTaluka = linTaluka;
    this.linVillage = linVillage;
    this.numberPicker = numberPicker;
    this.rlClose = rlClose;
    this.spnDistrict = spnDistrict;
    this.spnLandType = spnLandType;
    this.spnSociety = spnSociety;
    this.spnState = spnState;
    this.spnTaluka = spnTaluka;
    this.spnVillage = spnVillage;
    this.tvFilterText = tvFilterText;
  }

  @NonNull
  public static DialogLandDetailsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component, so any binding adapters registered there apply
    // to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLandDetailsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated card becomes a child of root. Otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<DialogLandDetailsBinding>inflateInternal(inflater, R.layout.dialog_land_details, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLandDetailsBinding inflate(LayoutInflater inflater) {
    // Delegates with the default component and builds a detached view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLandDetailsBinding inflate(LayoutInflater inflater, Object component) {
    // Passes a null parent and false, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<DialogLandDetailsBinding>inflateInternal(inflater, R.layout.dialog_land_details, null, false, component);
  }

  public static DialogLandDetailsBinding bind(View view) {
    // For a view that was inflated from dialog_land_details without this binding, for example
    // through a plain LayoutInflater.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLandDetailsBinding bind(View view, Object component) {
    // The cast holds only if the view's layout id is dialog_land_details; the library picks the
    // binding type from that id.
    return (DialogLandDetailsBinding)bind(component, view, R.layout.dialog_land_details);
  }

  /**
   * The subclass sets a dirty bit and schedules a rebind when this is called.
   */
  public abstract void setHandler(@Nullable DialogClickHelper handler);

  @Nullable
  public DialogClickHelper getHandler() {
    return mHandler;
  }

  public abstract void setQues1(@Nullable Question ques1);

  @Nullable
  public Question getQues1() {
    return mQues1;
  }

  public abstract void setQues2(@Nullable Question ques2);

  @Nullable
  public Question getQues2() {
    return mQues2;
  }
}
