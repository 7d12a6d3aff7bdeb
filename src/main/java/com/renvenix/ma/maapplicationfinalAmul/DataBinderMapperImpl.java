/*
 * Maps this app's data-binding layouts to their generated binding classes, and maps ids back to
 * names. getDataBinder first turns a layout resource id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. Its switch then checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching *BindingImpl. getLayoutId runs the other way,
 * from such a tag string to the resource id, and convertBrIdToString turns a BR number back into
 * its property name. The same fifteen layouts appear in the constants, the lookup table, the
 * switch and InnerLayoutIdLookup, so adding or renaming a layout means changing all four together.
 */
package com.renvenix.ma.maapplicationfinalAmul;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.databinding.ActivityAmulPashudhanBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.ActivityItemOrderDetailsBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.DialogCattleDetailBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.DialogCycleDetailBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.DialogLandDetailsBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.DialogSpinnerBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.FragmentAddItemOrdersBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.FragmentItemOrderBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.FrgBhavferCalulatorBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.FrgPaymentSlipBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.ItemDeductionDetailsBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.ItemDialogSpinnerBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.ItemItemOrderBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.ItemItemOrderDetailsBindingImpl;
import com.renvenix.ma.maapplicationfinalAmul.databinding.ListItemAddItemsOrderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 15 with no gaps. 0 is left free because SparseIntArray.get returns
   * 0 for an id it does not hold, and getDataBinder reads 0 as not one of these layouts.
   */
  private static final int LAYOUT_ACTIVITYAMULPASHUDHAN = 1;

  private static final int LAYOUT_ACTIVITYITEMORDERDETAILS = 2;

  private static final int LAYOUT_DIALOGCATTLEDETAIL = 3;

  private static final int LAYOUT_DIALOGCYCLEDETAIL = 4;

  private static final int LAYOUT_DIALOGLANDDETAILS = 5;

  private static final int LAYOUT_DIALOGSPINNER = 6;

  private static final int LAYOUT_FRAGMENTADDITEMORDERS = 7;

  private static final int LAYOUT_FRAGMENTITEMORDER = 8;

  private static final int LAYOUT_FRGBHAVFERCALULATOR = 9;

  private static final int LAYOUT_FRGPAYMENTSLIP = 10;

  private static final int LAYOUT_ITEMDEDUCTIONDETAILS = 11;

  private static final int LAYOUT_ITEMDIALOGSPINNER = 12;

  private static final int LAYOUT_ITEMITEMORDER = 13;

  private static final int LAYOUT_ITEMITEMORDERDETAILS = 14;

  private static final int LAYOUT_LISTITEMADDITEMSORDER = 15;

  /**
   * Maps a resource layout id to its local number; the capacity matches the fifteen entries put in
   * the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Filled once when the class loads. Each R.layout id must pair with the constant whose switch
    // case builds that layout's binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_amul_pashudhan, LAYOUT_ACTIVITYAMULPASHUDHAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_item_order_details, LAYOUT_ACTIVITYITEMORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cattle_detail, LAYOUT_DIALOGCATTLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cycle_detail, LAYOUT_DIALOGCYCLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_land_details, LAYOUT_DIALOGLANDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_spinner, LAYOUT_DIALOGSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_item_orders, LAYOUT_FRAGMENTADDITEMORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_order, LAYOUT_FRAGMENTITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_bhavfer_calulator, LAYOUT_FRGBHAVFERCALULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_payment_slip, LAYOUT_FRGPAYMENTSLIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_deduction_details, LAYOUT_ITEMDEDUCTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_spinner, LAYOUT_ITEMDIALOGSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_item_order, LAYOUT_ITEMITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_item_order_details, LAYOUT_ITEMITEMORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_add_items_order, LAYOUT_LISTITEMADDITEMSORDER);
  }

  /**
   * Builds the binding for a single root view. Example: for R.layout.dialog_spinner the table
   * yields 6, the tag must equal "layout/dialog_spinner_0", and a DialogSpinnerBindingImpl is
   * returned. An id outside the table yields 0, and the method returns null without looking at the
   * view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids found in the table reach the tag checks.
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag fails here, before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No default case is needed: the table only yields 1 to 15, and each of those has a case
      // that either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAMULPASHUDHAN: {
          // equals is called on the literal, so a tag that is not a String fails the match and
          // reaches the throw below.
          if ("layout/activity_amul_pashudhan_0".equals(tag)) {
            return new ActivityAmulPashudhanBindingImpl(component, view);
          }
          // A tag of the wrong form, such as one from another layout's root, is reported together
          // with the value received.
          throw new IllegalArgumentException("The tag for activity_amul_pashudhan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYITEMORDERDETAILS: {
          if ("layout/activity_item_order_details_0".equals(tag)) {
            return new ActivityItemOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_item_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCATTLEDETAIL: {
          if ("layout/dialog_cattle_detail_0".equals(tag)) {
            return new DialogCattleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cattle_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCYCLEDETAIL: {
          if ("layout/dialog_cycle_detail_0".equals(tag)) {
            return new DialogCycleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cycle_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLANDDETAILS: {
          if ("layout/dialog_land_details_0".equals(tag)) {
            return new DialogLandDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_land_details is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPINNER: {
          if ("layout/dialog_spinner_0".equals(tag)) {
            return new DialogSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDITEMORDERS: {
          if ("layout/fragment_add_item_orders_0".equals(tag)) {
            return new FragmentAddItemOrdersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_item_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTITEMORDER: {
          if ("layout/fragment_item_order_0".equals(tag)) {
            return new FragmentItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGBHAVFERCALULATOR: {
          if ("layout/frg_bhavfer_calulator_0".equals(tag)) {
            return new FrgBhavferCalulatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_bhavfer_calulator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGPAYMENTSLIP: {
          if ("layout/frg_payment_slip_0".equals(tag)) {
            return new FrgPaymentSlipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_payment_slip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEDUCTIONDETAILS: {
          if ("layout/item_deduction_details_0".equals(tag)) {
            return new ItemDeductionDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deduction_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGSPINNER: {
          if ("layout/item_dialog_spinner_0".equals(tag)) {
            return new ItemDialogSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMITEMORDER: {
          if ("layout/item_item_order_0".equals(tag)) {
            return new ItemItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMITEMORDERDETAILS: {
          if ("layout/item_item_order_details_0".equals(tag)) {
            return new ItemItemOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_item_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMADDITEMSORDER: {
          if ("layout/list_item_add_items_order_0".equals(tag)) {
            return new ListItemAddItemsOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_add_items_order is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the given id.
    return null;
  }

  /**
   * Multi-view overload. No case here builds a binding from several root views, so every path
   * returns null. For a known id it still throws when the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known ids, the same way the single-view overload does it.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag checks: it turns a tag such as "layout/frg_payment_slip_0" into
   * R.layout.frg_payment_slip. A null tag, or one not in the map, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the map's Integer; the null check keeps an unknown tag from throwing a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the property name for a BR number; for example, 5 gives "item". A number outside 0 to
   * 14 gives null, because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a list with one extra mapper, the data binding library's base adapters mapper, so its
   * bindings are found alongside these.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: under Java class initialisation, sKeys is filled only on first use by
   * convertBrIdToString. Its entries must match the constants in BR one for one.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "expDelFromDate");
      sKeys.put(2, "expDelToDate");
      sKeys.put(3, "frgPaymentSlip");
      sKeys.put(4, "handler");
      sKeys.put(5, "item");
      sKeys.put(6, "itemClickListener");
      sKeys.put(7, "itemOrder");
      sKeys.put(8, "itemOrderDetail");
      sKeys.put(9, "main");
      sKeys.put(10, "model");
      sKeys.put(11, "myAdapter");
      sKeys.put(12, "orderDate");
      sKeys.put(13, "ques1");
      sKeys.put(14, "ques2");
    }
  }

  /**
   * Holder class for getLayoutId, filled on first use. Its keys must be the exact strings the
   * switch in getDataBinder compares tags against; otherwise a tag accepted there would map to 0
   * here.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_amul_pashudhan_0", R.layout.activity_amul_pashudhan);
      sKeys.put("layout/activity_item_order_details_0", R.layout.activity_item_order_details);
      sKeys.put("layout/dialog_cattle_detail_0", R.layout.dialog_cattle_detail);
      sKeys.put("layout/dialog_cycle_detail_0", R.layout.dialog_cycle_detail);
      sKeys.put("layout/dialog_land_details_0", R.layout.dialog_land_details);
      sKeys.put("layout/dialog_spinner_0", R.layout.dialog_spinner);
      sKeys.put("layout/fragment_add_item_orders_0", R.layout.fragment_add_item_orders);
      sKeys.put("layout/fragment_item_order_0", R.layout.fragment_item_order);
      sKeys.put("layout/frg_bhavfer_calulator_0", R.layout.frg_bhavfer_calulator);
      sKeys.put("layout/frg_payment_slip_0", R.layout.frg_payment_slip);
      sKeys.put("layout/item_deduction_details_0", R.layout.item_deduction_details);
      sKeys.put("layout/item_dialog_spinner_0", R.layout.item_dialog_spinner);
      sKeys.put("layout/item_item_order_0", R.layout.item_item_order);
      sKeys.put("layout/item_item_order_details_0", R.layout.item_item_order_details);
      sKeys.put("layout/list_item_add_items_order_0", R.layout.list_item_add_items_order);
    }
  }
}
