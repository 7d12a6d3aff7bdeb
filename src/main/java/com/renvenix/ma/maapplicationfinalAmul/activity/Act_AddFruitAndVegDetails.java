/*
 * Lets a farmer record quantities of fruit and vegetable items for a chosen year and category,
 * then post them to a web API. initView fills the year spinner with the previous and current year
 * and requests the category list. When online, onCreate also requests the items of category 1. The
 * category reply fills the category spinner, and each later year or category selection requests
 * that category's items again. Each item reply rebuilds listData and the RecyclerView adapter, and
 * Save turns listData into one transaction request. Every call chooses between two postData forms
 * by the registered-farmer preference, and the fields vegSelectedId, yearSelected and listData
 * carry state between these steps.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.adapter.AdapterFruitAndVeg;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.model.FandVAllData;
import com.renvenix.ma.maapplicationfinalAmul.model.FandVItemData;
import com.renvenix.ma.maapplicationfinalAmul.model.categories.Categories;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's check callbacks, but saving reads each item's checked state and
 * quantity straight from listData rather than from these callbacks.
 */
public class Act_AddFruitAndVegDetails extends BaseActivity implements AdapterFruitAndVeg.ItemClickListener {

    Spinner spnYear, spnVegetable;
    TextView lblInfo, lblVegetableName, lblQty, txtSave, txtCancel;

    RecyclerView listViewFandVData;
    LinearLayoutManager layoutManager;
    /**
     * listFandVDataArray keeps the raw item array from the most recent item reply that was
     * accepted.
     */
    JSONArray listFandVDataArray, lstFandVItemDetails;
    /**
     * Replaced, not merged, on every accepted item reply or item error, so quantities typed for
     * one category are dropped when another category loads.
     */
    private ArrayList<FandVItemData> listData;

    List<String> listYear, listVegetable;
    List<Integer> listVegetableId;
    /**
     * Starts at 1, so the first item request asks for category 1 before any category list has
     * arrived; later it holds the FandVCategoryId of the spinner row chosen by the user.
     */
    int vegSelectedId = 1;
    /**
     * Stays empty until spnYear reports a selection, and is sent unchanged as Finyear when saving.
     */
    String yearSelected = "";

    int categoryId = 0;
    int fandVItemTransactionId = 0;

    private ArrayList<FandVAllData> fAndVlistData;
    private ArrayList<Categories> categoryListData;
    int landSocietyId = 0;
    boolean isEditMode = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fruit_and_veg_details);

        try {
            initView();
            initFont();
            initOnClick();

            // The connectivity check is made against the application context; when offline, no
            // item request is made here and the list stays empty until a selection triggers a new
            // request.
            if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
                if (!isEditMode) {
                    getFandVItemData(vegSelectedId);
                }
            }

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    private void initFont() {
        setLocalizationFontAndText(lblVegetableName, "vegetablesName");
        setLocalizationFontAndText(lblQty, "qtyInKG");
        setLocalizationFontAndText(lblInfo, "fandvInfo");
        setLocalizationFontAndText(txtSave, "save");
        setLocalizationFontAndText(txtCancel, "cancel");
    }

    /**
     * Must run before initOnClick, because that method attaches listeners to the views found here.
     */
    public void initView() {

        try {

            setActionBar(true);

            setActionBarTitle(GlobalUtils.getInstance().getLangText("LK_AddFandVDetail"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        listViewFandVData = (RecyclerView) findViewById(R.id.listViewFandVData);
        listViewFandVData.setLayoutManager(new LinearLayoutManager(this));
        spnYear = findViewById(R.id.spnYear);
        spnVegetable = findViewById(R.id.spnVegetable);
        lblInfo = findViewById(R.id.lblInfo);
        lblVegetableName = findViewById(R.id.lblVegetableName);
        lblQty = findViewById(R.id.lblQty);
        txtSave = findViewById(R.id.txtSave);
        txtCancel = findViewById(R.id.txtCancel);

        // Both years come from the device clock, so the spinner always offers exactly the year
        // before the current one and the current one, in that order.
        int previousYear = getPreviousYear();
        Log.d("TAG", "# previousYear Method : " + previousYear);

        int currentYear = getCurrentYear();
        Log.d("TAG", "# CurrentYear Method : " + currentYear);

        listYear = new ArrayList<>();
        listYear.clear();

        listYear.add("" + previousYear);
        listYear.add("" + currentYear);

        listVegetableId = new ArrayList<>();
        listVegetableId.clear();

        listVegetableId.add(1);
        listVegetableId.add(2);
        listVegetableId.add(3);
        listVegetableId.add(4);

        listVegetable = new ArrayList<>();
        listVegetable.clear();

        listVegetable.add(getLocalizationText("fruits"));
        listVegetable.add(getLocalizationText("vegetables"));
        listVegetable.add(getLocalizationText("leafyVegetables"));
        listVegetable.add(getLocalizationText("leafyVegetables"));
        listVegetable.add(getLocalizationText("others"));

        // The year strings pass through MySpinnerAdapter, which looks each one up as a
        // localization key before showing it.
        MySpinnerAdapter spnYearAdapter = new MySpinnerAdapter(this, R.layout.item_sift_sppiner, listYear);
        spnYearAdapter.setDropDownViewResource(R.layout.item_sift_sppiner);
        spnYear.setAdapter(spnYearAdapter);

        // Starts the asynchronous category request; the category spinner stays without an adapter
        // until handleCategories receives a non-empty list.
        getCategories();

    }

    /**
     * Save posts only when a connection is present; otherwise the tap does nothing.
     */
    private void initOnClick() {

        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
                    addFandVDetailData();
                }
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        spnYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("@DETAILS", "Selected Year ==> " + spnYear.getSelectedItem().toString());
                // The year is read from the spinner rather than from index i, and it does not
                // trigger a different request, because getFandVItemData filters only by category.
                yearSelected = spnYear.getSelectedItem().toString();

                if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
                    if (!isEditMode) {
                        getFandVItemData(vegSelectedId);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnVegetable.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes categoryListData directly; this lines up because
                // MyCategoriesAdapter is built from that same list in the same order.
                vegSelectedId = categoryListData.get(i).FandVCategoryId;

                Log.e("@DETAILS", "Selected VegId ==> " + vegSelectedId);

                if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
                    if (!isEditMode) {
                        getFandVItemData(vegSelectedId);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * API: GetFandVCategory
     */
    private void getCategories() {
        // Only CultureId is sent, with no RequestData wrapper, unlike the item and insert
        // requests.
        try {
            JSONObject jObjData = new JSONObject();
            jObjData.put("CultureId", param_Culture());


            // A registered farmer uses the short postData form; any other farmer uses the form
            // that takes an explicit base address and two extra flags. All requests in this class
            // follow the same split.
            if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {

                postData("GetFandVCategory", jObjData, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject jObject) throws JSONException {
                        handleCategories(jObject.toString());
                    }

                    // Errors are ignored, so a failed category request leaves the category spinner
                    // empty and vegSelectedId at its last value.
                    @Override
                    public void onError(int error_code, Object error_message) {

                    }
                });


            } else {

                postData("https://farmer.portal.example/farmer/", "GetFandVCategory", jObjData, "", true, true, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject jObject) throws JSONException {
                        handleCategories(jObject.toString());
                    }

                    @Override
                    public void onError(int error_code, Object error_message) {

                    }
                });

            }

        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    /**
     * The parameter categoryId shadows the field of the same name, and the listener below captures
     * this parameter, not the field.
     */
    private void getFandVItemData(int categoryId) {
        try {

            JSONObject jsonObject = new JSONObject();
            JSONObject jObjData = new JSONObject();
            jsonObject.put("CultureId", param_Culture());
            jObjData.put("CategoryId", categoryId);

            jsonObject.put("RequestData", jObjData);

            // Both hosts answer the same way, so one listener serves either request.
            OnApiListener onItemData = new OnApiListener() {
                @Override
                public void onSucess(JSONObject jObject) throws JSONException {
                    // Drops replies for a category the user has since left. For example, if
                    // category 2 is chosen and then category 3 before the reply for 2 arrives,
                    // that reply sees 2 != 3 and cannot overwrite the list for category 3.
                    if (categoryId != vegSelectedId) {
                        return;
                    }
                    handleFandVItemDataJSON(jObject.toString());

                }

                @Override
                public void onError(int error_code, Object error_message) {
                    // On an API error the list is hidden and listData is emptied.
                    if (categoryId != vegSelectedId) {
                        return;
                    }
                    // The same stale-reply check applies here, so only an error for the current
                    // category hides the list.
                    listData = new ArrayList<FandVItemData>();
                    listViewFandVData.setVisibility(View.GONE);
                }
            };
            // The same request body and listener go to either host; only the postData form
            // differs.
            if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {

                postData("GetFandVItemDataByCategoryId", jsonObject, "", onItemData);

            } else {

                postData("https://farmer.portal.example/farmer/", "GetFandVItemDataByCategoryId", jsonObject, "", true, true, onItemData);
            }


        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    /**
     * Parses data.FandVCategoryList into Categories objects and installs them as the category
     * spinner's adapter.
     */
    private void handleCategories(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            // getJSONObject and getJSONArray throw if the key is missing; the catch below only
            // logs, so the previous spinner contents stay in place.
            JSONObject dataObject = jsonObject.getJSONObject(Constant.DATA);
            JSONArray FandVCategoryListArray = dataObject.getJSONArray("FandVCategoryList");

            // An empty list leaves categoryListData and the spinner untouched, so with no adapter
            // the selection listener never runs.
            if (FandVCategoryListArray != null && FandVCategoryListArray.length() > 0) {

                categoryListData = new ArrayList<>();
                categoryListData.clear();

                for (int i = 0; i < FandVCategoryListArray.length(); i++) {
                    JSONObject jsonObject1 = FandVCategoryListArray.getJSONObject(i);

                    Categories categories = new Categories();
                    // Missing fields become 0 or an empty string instead of failing the whole
                    // list.
                    categories.FandVCategoryId = jsonObject1.optInt("FandVCategoryId", 0);
                    categories.CategoryCode = jsonObject1.optString("CategoryCode", "");
                    categories.CategoryName = jsonObject1.optString("CategoryName", "");
                    categories.SapCode = jsonObject1.optString("SapCode", "");

                    categoryListData.add(categories);
                }


                // A new adapter is created on every reply rather than updating the old one in
                // place.
                MyCategoriesAdapter spnVegetableAdapter = new MyCategoriesAdapter(this, R.layout.item_sift_sppiner, categoryListData);
                spnVegetableAdapter.setDropDownViewResource(R.layout.item_sift_sppiner);
                spnVegetable.setAdapter(spnVegetableAdapter);


            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Turns data.FandVItemList into FandVItemData rows and shows them, or hides the list when
     * there are none.
     */
    private void handleFandVItemDataJSON(String response) {

        try {
            JSONObject json = new JSONObject(response);
            JSONObject jsonData = json.getJSONObject(Constant.DATA);

            // A missing FandVItemList key throws, which skips both branches below, so the previous
            // list and its visibility remain.
            listFandVDataArray = jsonData.getJSONArray("FandVItemList");

            // An empty item list hides the RecyclerView and empties listData.
            if (listFandVDataArray != null && listFandVDataArray.length() > 0) {

                listData = new ArrayList<FandVItemData>();
                listData.clear();

                // Every row starts unchecked with no quantity entered, because a new FandVItemData
                // is built for each entry.
                for (int i = 0; i < listFandVDataArray.length(); i++) {
                    JSONObject jsonObject = listFandVDataArray.getJSONObject(i);

                    FandVItemData data = new FandVItemData();
                    data.fandVItemId = jsonObject.optString("FandVItemId", "");
                    data.category = jsonObject.optInt("Category", 0);
                    data.itemCode = jsonObject.optString("ItemCode", "");
                    data.itemName = jsonObject.optString("ItemName", "");
                    data.sapCode = jsonObject.optString("SapCode", "");

                    listData.add(data);

                }

                // Made visible again here because an earlier empty reply or error may have set it
                // to GONE.
                listViewFandVData.setVisibility(View.VISIBLE);

                // The adapter is passed this activity as its ItemClickListener, which routes check
                // events to onItemChecked and onItemUnChecked.
                AdapterFruitAndVeg listAdapter = new AdapterFruitAndVeg(this, listData, this);
                listViewFandVData.setAdapter(listAdapter);


            } else {

                listData = new ArrayList<FandVItemData>();
                listViewFandVData.setVisibility(View.GONE);

            }

        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }

    }


    /**
     * Builds one InsertFandVItemTransaction request from the selected year and category, the
     * stored farmer and land-society values, and the item quantities in listData.
     */
    private void addFandVDetailData() {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jObjData = new JSONObject();

            jObjData.put("FandVItemTransactionId ", 0);
            // Finyear is whichever year string the spinner last reported, or an empty string if
            // none was reported yet.
            jObjData.put("Finyear", yearSelected);
            jObjData.put("FandVCategoryId", vegSelectedId);
            jObjData.put("FarmerId", param_FarmerId());
            // Falls back to 0 when no land-society id has been stored.
            jObjData.put("LandSocietyId", PreferenceHelper.getInt("PREF_LAND_SOCIETY_ID", 0));
            jObjData.put("IsRegistered", PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER"));

            JSONArray transactionDetailsArray = new JSONArray();

            // Every item with a positive quantity is sent, whether or not it is checked. A checked
            // item with a quantity of zero or less stops the whole save with an alert, and nothing
            // is posted. If listData was never loaded, the alert for no quantity is shown.
            for (int k = 0; listData != null && k < listData.size(); k++) {

                // Worked example: quantities 0 (unchecked), 5 (unchecked) and 0 (checked). The
                // first row is skipped and the second is added. The third shows the alert and
                // returns, so nothing is posted even though one row was valid.
                if (listData.get(k).isChecked && listData.get(k).getQty() <= 0) {
                    PSDialogUtils.getInstance().showAlertDialog(this, "" + getLocalizationText("Message"), getLocalizationText("LK_ERR_AddFruitandVegDetails") + ".",
                            getLocalizationText("ok") + "", null, false, new onAlertCallbackListener() {
                                @Override
                                public void onPositive() {

                                }

                                @Override
                                public void onNegative() {

                                }
                            });
                    return;
                } else if (listData.get(k).getQty() > 0) {

                    JSONObject transactionDetailsObj = new JSONObject();

                    try {
                        transactionDetailsObj.put("FandVItemId", listData.get(k).getFandVItemId());
                        transactionDetailsObj.put("Quantity", listData.get(k).getQty());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    transactionDetailsArray.put(transactionDetailsObj);
                }
            }

            // Reached when every row had a quantity of zero or less and none of them was checked,
            // including when listData is null or empty; it shows the same message as the
            // checked-row case.
            if (transactionDetailsArray.length() <= 0) {
                PSDialogUtils.getInstance().showAlertDialog(this, "" + getLocalizationText("Message"), getLocalizationText("LK_ERR_AddFruitandVegDetails") + ".",
                        getLocalizationText("ok") + "", null, false, new onAlertCallbackListener() {
                            @Override
                            public void onPositive() {

                            }

                            @Override
                            public void onNegative() {

                            }
                        });
                return;
            }

            // The details array is attached only after validation passes, so an invalid list never
            // builds a full request.
            jObjData.put("lstFandVItemTransactionDetails", transactionDetailsArray);

            jsonObject.put("RequestData", jObjData);

            // Errors from the insert call are ignored, so a failed save shows nothing and the
            // screen stays open.
            if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {

                postData("InsertFandVItemTransaction", jsonObject, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject jObject) throws JSONException {
                        handleAddFandVDetailDataJSON(jObject.toString());

                    }

                    @Override
                    public void onError(int error_code, Object error_message) {
                    }
                });

            } else {

                postData("https://farmer.portal.example/farmer/", "InsertFandVItemTransaction", jsonObject, "", true, true, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject jObject) throws JSONException {
                        handleAddFandVDetailDataJSON(jObject.toString());

                    }

                    @Override
                    public void onError(int error_code, Object error_message) {
                    }
                });
            }

        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }

    }

    /**
     * Treats the reply's data field as a boolean success flag; false, a missing field, or a
     * non-boolean value shows no message and keeps the screen open.
     */
    private void handleAddFandVDetailDataJSON(String response) {

        try {

            JSONObject json = new JSONObject(response);
            boolean isSuccess = json.optBoolean(Constant.DATA, false);

            if (isSuccess) {
                PSDialogUtils.getInstance().showAlertDialog(this, "" + getLocalizationText("Message"), "" + getLocalizationText("LK_MSG_ADD_FruitandVegDetails"),
                        getLocalizationText("ok") + "", null, false, new onAlertCallbackListener() {
                            @Override
                            public void onPositive() {

                                // The activity closes only when the user confirms the success
                                // message, not when the reply arrives.
                                finish();

                            }

                            @Override
                            public void onNegative() {

                            }
                        });
            }

        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Subtracts one year from the current date, so a current year of Y gives Y - 1.
     */
    private static int getPreviousYear() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -1);
        return c.get(Calendar.YEAR);
    }

    /**
     * Returns the current calendar year in the device's default time zone and locale.
     */
    private static int getCurrentYear() {
        Calendar d = Calendar.getInstance();
        int year = d.get(Calendar.YEAR);
        return year;
    }


    /**
     * Shows plain strings in spinner rows, using the localization font and treating each string as
     * a localization key.
     */
    private class MySpinnerAdapter extends ArrayAdapter<String> {
        List<String> data;
        Context context;
        List<String> dataBackup;

        private MySpinnerAdapter(Context context, int resource, List<String> data) {
            super(context, resource, data);
            // data is the same list given to ArrayAdapter, so clearing or adding to it in filter
            // changes what the spinner shows; dataBackup is an independent copy used to restore
            // the rows.
            this.data = data;
            dataBackup = new ArrayList<>();
            dataBackup.addAll(this.data);
            this.context = context;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // The cast requires the row layout's root view to be a PSTextView; any other view type
            // throws ClassCastException.
            PSTextView txtText = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(txtText);
            String title = data.get(position);
            txtText.setText(getLocalizationText(title));
            return txtText;
        }

        @Override
        public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
            // Uses getView rather than the drop-down view, so drop-down rows get the same layout
            // handling and localized text as the closed spinner.
            PSTextView txtText = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(txtText);
            String title = data.get(position);
            txtText.setText(getLocalizationText(title));
            return txtText;
        }

        /**
         * An empty query restores every backed-up row. Otherwise the query is trimmed and a row is
         * kept when its lowercased text contains the lowercased query; for example, " veg " keeps
         * a row reading "Vegetables".
         */
        public void filter(final String charText) {
            data.clear();
            if (charText.length() == 0) {
                data.addAll(dataBackup);
            } else {
                for (int i = 0; i < dataBackup.size(); i++) {
                    String item = dataBackup.get(i);
                    // Only the query is trimmed; the stored text is compared as it is.
                    if (item.toLowerCase(Locale.getDefault()).contains(charText.trim().toLowerCase(Locale.getDefault()))) {
                        data.add(item);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Shows Categories rows by their localized CategoryName, in the same order as
     * categoryListData, which the selection listener relies on.
     */
    private class MyCategoriesAdapter extends ArrayAdapter<Categories> {
        List<Categories> data;
        Context context;
        List<Categories> dataBackup;

        private MyCategoriesAdapter(Context context, int resource, List<Categories> data) {
            super(context, resource, data);
            // Shares the list with ArrayAdapter, as in MySpinnerAdapter. Because this is
            // categoryListData itself, filter also changes the list that the selection listener
            // indexes into.
            this.data = data;
            dataBackup = new ArrayList<>();
            dataBackup.addAll(this.data);
            this.context = context;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            PSTextView txtText = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(txtText);
            Categories title = data.get(position);
            // CategoryName is used as the localization key, so the text shown can differ from the
            // raw name.
            txtText.setText(getLocalizationText(title.CategoryName));
            return txtText;
        }

        @Override
        public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
            PSTextView txtText = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(txtText);
            Categories title = data.get(position);
            txtText.setText(getLocalizationText(title.CategoryName));
            return txtText;
        }

        /**
         * Matches against the raw CategoryName, not the localized text the user sees, so a query
         * in the displayed language may match nothing.
         */
        public void filter(final String charText) {
            data.clear();
            if (charText.length() == 0) {
                data.addAll(dataBackup);
            } else {
                for (int i = 0; i < dataBackup.size(); i++) {
                    Categories item = dataBackup.get(i);
                    if (item.CategoryName.toLowerCase(Locale.getDefault()).contains(charText.trim().toLowerCase(Locale.getDefault()))) {
                        data.add(item);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns true after going back, which tells the framework that the Up navigation was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {

        onBackPressed();
        return true;

    }

    /**
     * Only logs the item. Saving reads isChecked and the quantity from listData, so these
     * callbacks change no state here.
     */
    @Override
    public void onItemChecked(int position, FandVItemData mItem) {
        Log.e("@API", "onItemChecked ==> " + mItem.getFandVItemId());
        Log.e("@API", "QTY ==> " + mItem.getQty());
        Log.e("@API", "NAME ==> " + mItem.getItemName());
    }

    @Override
    public void onItemUnChecked(int position, FandVItemData mItem) {
        Log.e("@API", "onItemUnChecked ==> " + mItem.getFandVItemId());
        Log.e("@API", "QTY ==> " + mItem.getQty());
        Log.e("@API", "NAME ==> " + mItem.getItemName());
    }
}
