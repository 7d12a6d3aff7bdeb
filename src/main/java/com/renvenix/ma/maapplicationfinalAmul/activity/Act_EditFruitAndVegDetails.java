/*
 * Lets a farmer edit the quantities of an existing fruit-and-vegetable transaction. The launching
 * intent supplies the category, year, society and transaction id. In edit mode the activity loads
 * that transaction and lists its items in a RecyclerView, while two disabled spinners show the
 * year and the category, the latter filled by a category lookup call. Saving rebuilds a request
 * from fAndVlistData, the same item objects the row adapter edits, and posts it. Each network call
 * picks one of two postData overloads from the stored farmer-registration preference.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.adapter.AdapterFandVTransaction;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.model.FandVItemData;
import com.renvenix.ma.maapplicationfinalAmul.model.FandVItemTransaction.LstFandVItemTransactionDetailAppItem;
import com.renvenix.ma.maapplicationfinalAmul.model.categories.Categories;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the row adapter's check listener so AdapterFandVTransaction can report item toggles
 * back to this screen.
 */
public class Act_EditFruitAndVegDetails extends BaseActivity  implements AdapterFandVTransaction.ItemClickListener {


    int vegSelectedId = 1;
    /**
     * Year from the intent; it becomes the only entry of the year spinner and is sent as Finyear
     * on save.
     */
    String yearSelected = "";
    String categoryName = "";

    /**
     * Category from the intent; values 1 to 4 choose a localized label in initView, and it is sent
     * as FandVCategoryId on save.
     */
    int categoryId = 0;
    /**
     * Identifies the transaction both when loading it and as FandVItemTransactionId in the save
     * request.
     */
    int fandVItemTransactionId = 0;
    int landSocietyId = 0;
    /**
     * Only when true does initBundleData load the existing items; otherwise fAndVlistData stays
     * null and a save attempt ends in the missing-details alert.
     */
    boolean isEditMode = false;


    List<String> listYear;
    List<String> listVegetable;
    List<Integer> listVegetableId;

    TextView lblInfo, lblVegetableName, lblQty, lblapprox;

    Spinner spnYear;
    Spinner spnVegetable;

    RecyclerView listViewFandVData;

    TextView txtSave;
    TextView txtCancel;
    /**
     * Raw detail array from the last load response, kept next to the parsed fAndVlistData.
     */
    JSONArray lstFandVItemDetails;

    private ArrayList<Categories> categoryListData;
    private ArrayList<FandVItemData> listData;
    /**
     * Passed by reference to AdapterFandVTransaction, so quantities and check marks changed in the
     * rows are what editFandVDetailData reads; null until a load returns a non-empty list.
     */
    private ArrayList<LstFandVItemTransactionDetailAppItem> fAndVlistData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fruit_and_veg_details);
        try {
            // Bundle data must be read first because initView builds the year and category lists
            // from yearSelected and categoryId.
            initBundleData();
            initView();
            initFont();
            initOnClick();
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    private void initBundleData() {

        // With no extras every field keeps its default (false, 0 or empty text) and no transaction
        // is loaded.
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            Bundle bundle = this.getIntent().getExtras();
            isEditMode = bundle.getBoolean("isEditMode");
            categoryId = bundle.getInt("categoryId");
            categoryName = bundle.getString("categoryName");
            // Bundle.getString returns null for a missing key; initView then adds the text "null"
            // as the year entry.
            yearSelected = bundle.getString("year");
            landSocietyId = bundle.getInt("landSocietyId");
            fandVItemTransactionId = bundle.getInt("fandVItemTransactionId");

            if (isEditMode) {

                GlobalUtils.getInstance().log("@API", "isEditMode==>" + isEditMode);
                GlobalUtils.getInstance().log("@Api", "CategoryId Received===> " + categoryId);
                GlobalUtils.getInstance().log("@Api", "categoryName Received===> " + categoryName);
                GlobalUtils.getInstance().log("@Api", "yearSelected Received===> " + yearSelected);
                GlobalUtils.getInstance().log("@Api", "fandVItemTransactionId Received===> " + fandVItemTransactionId);
                GlobalUtils.getInstance().log("@Api", "landSocietyId Received===> " + landSocietyId);

                // The transaction is requested only when checkInternetConnection returns true;
                // otherwise the list is never filled.
                if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
                    getFandVItemTransactionById(fandVItemTransactionId);
                }

            }
        }

    }


    private void initFont() {
        setLocalizationFontAndText(lblVegetableName, "vegetablesName");
        setLocalizationFontAndText(lblQty, "qtyInKG");
        setLocalizationFontAndText(lblInfo, "fandvInfo");

        setLocalizationFontAndText(txtSave, "update");
        setLocalizationFontAndText(txtCancel, "cancel");
        setLocalizationFontAndText(lblapprox, "approx");
    }


    public void initView() {
        try {
            //Toolbar
            setActionBar(true);
            setActionBarTitle(GlobalUtils.getInstance().getLangText("LK_EditFandVDetail"));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        listViewFandVData = findViewById(R.id.listViewFandVData);
        listViewFandVData.setLayoutManager(new LinearLayoutManager(this));

        spnYear = findViewById(R.id.spnYear);
        spnVegetable = findViewById(R.id.spnVegetable);

        // Both spinners are display only, because an edit keeps the year and category of the
        // original transaction.
        spnYear.setEnabled(false);
        spnYear.setClickable(false);
        spnVegetable.setEnabled(false);
        spnVegetable.setClickable(false);

        lblInfo = findViewById(R.id.lblInfo);
        lblVegetableName = findViewById(R.id.lblVegetableName);
        lblQty = findViewById(R.id.lblQty);

        txtSave = findViewById(R.id.txtSave);
        txtCancel = findViewById(R.id.txtCancel);
        lblapprox = findViewById(R.id.lblapprox);

        listYear = new ArrayList<>();
        listYear.clear();
        // Concatenating with an empty string turns a null yearSelected into the text "null"
        // instead of adding a null element.
        listYear.add("" + yearSelected);

        listVegetableId = new ArrayList<>();
        listVegetableId.clear();
        listVegetableId.add(1);

        listVegetable = new ArrayList<>();
        listVegetable.clear();

        try {
            // Maps category ids to localized labels; any id outside 1 to 4 leaves listVegetable
            // empty.
            if (categoryId == 1) {
                listVegetable.add(GlobalUtils.getInstance().getLangText("fruits"));
            } else if (categoryId == 2) {
                listVegetable.add(GlobalUtils.getInstance().getLangText("vegetables"));
            } else if (categoryId == 3) {
                listVegetable.add(GlobalUtils.getInstance().getLangText("leafyVegetables"));
            } else if (categoryId == 4) {
                listVegetable.add(GlobalUtils.getInstance().getLangText("others"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The year spinner gets a one-item adapter; the category spinner's adapter is attached
        // later, in handleCategories, once the lookup reply arrives.
        MySpinnerAdapter adapter = new MySpinnerAdapter(this, R.layout.item_sift_sppiner, listYear);
        adapter.setDropDownViewResource(R.layout.item_sift_sppiner);
        spnYear.setAdapter(adapter);

        /**
         * call api Get Categories
         */
        getCategories();

    }

    private void initOnClick() {

        // The save request is built only when checkInternetConnection returns true.
        txtSave.setOnClickListener(view -> {
            if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
                editFandVDetailData();
            }
        });

        txtCancel.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    /**
     * Builds a body of the form RequestData with the transaction id, year, category, farmer,
     * society, registration flag and lstFandVItemTransactionDetails, then posts it. Validation
     * runs first, and any alert returns before anything is sent.
     */
    private void editFandVDetailData() {
        try {

            JSONObject jsonObject = new JSONObject();
            JSONObject jsonRequestData = new JSONObject();

            jsonRequestData.put("FandVItemTransactionId", fandVItemTransactionId);
            jsonRequestData.put("Finyear", yearSelected);
            jsonRequestData.put("FandVCategoryId", categoryId);
            jsonRequestData.put("FarmerId", param_FarmerId());
            jsonRequestData.put("LandSocietyId", landSocietyId);
            // IsRegistered reads the same preference that later picks which postData overload is
            // called.
            jsonRequestData.put("IsRegistered", PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER"));


            JSONArray jsonArray = new JSONArray();

            // The null check lets the loop be skipped when no items were loaded, which leads to
            // the empty-array alert below.
            for (int i = 0; fAndVlistData != null && i < fAndVlistData.size(); i++) {

                // A row that is checked but has no positive quantity stops the save. For example,
                // with A checked at 5 and C checked at 0, the loop reaches C, shows the alert and
                // returns.
                if (fAndVlistData.get(i).isChecked && fAndVlistData.get(i).getQuantity() <= 0) {



                    PSDialogUtils.getInstance().showAlertDialog(Act_EditFruitAndVegDetails.this, getLocalizationText("Message") + "", getLocalizationText("LK_ERR_AddFruitandVegDetails") + ".", getLocalizationText("ok") + "", null, false, new onAlertCallbackListener() {
                        @Override
                        public void onPositive() {
                        }

                        @Override
                        public void onNegative() {
                        }
                    });

                    // Returning here discards the partly built array, so nothing is posted.
                    return;
                }

                // Inclusion depends only on quantity, not on the check mark: an unchecked row with
                // quantity 3 is still sent, while unchecked rows at 0 are left out.
                if (fAndVlistData.get(i).getQuantity() > 0) {
                    JSONObject jsonObject1 = new JSONObject();

                    try {
                        jsonObject1.put("FandVItemId", fAndVlistData.get(i).getFandVItemId());
                        jsonObject1.put("Quantity", fAndVlistData.get(i).getQuantity());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject1);
                }

            }
            // Reached when no row has a positive quantity, such as when every row is at 0 or no
            // items were loaded.
            if (jsonArray.length() <= 0) {

                PSDialogUtils.getInstance().showAlertDialog(Act_EditFruitAndVegDetails.this, getLocalizationText("Message") + "", getLocalizationText("LK_ERR_AddFruitandVegDetails") + ".", getLocalizationText("ok") + "", null, false, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {
                    }

                    @Override
                    public void onNegative() {
                    }
                });


                return;
            }

            jsonRequestData.put("lstFandVItemTransactionDetails", jsonArray);


            jsonObject.put("RequestData", jsonRequestData);

            // Registered farmers use the short overload with only the method name; others use the
            // overload that also takes a base address and two boolean flags.
            if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {
                postData("InsertFandVItemTransaction", jsonObject, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject response) throws JSONException {
                        handleEditFandVDetailDataJSON(response.toString());
                    }

                    @Override
                    public void onError(int responseCode, Object response) {

                    }
                });
            } else {
                postData("https://farmer.example/farmer/", "InsertFandVItemTransaction", jsonObject, "", true, true, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject response) throws JSONException {
                        handleEditFandVDetailDataJSON(response.toString());
                    }

                    @Override
                    public void onError(int responseCode, Object response) {

                    }
                });
            }

        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    /**
     * Reads the DATA flag from the save reply; only a true value gives the user any feedback, and
     * a false or unparsable reply leaves the screen unchanged.
     */
    private void handleEditFandVDetailDataJSON(String responseData) {
        try {


            JSONObject jsonObject = new JSONObject(responseData);
            // optBoolean defaults to false, so a missing or non-boolean DATA value is treated as
            // failure.
            boolean dataBoolean = jsonObject.optBoolean(Constant.DATA, false);
            if (dataBoolean) {
                PSDialogUtils.getInstance().showAlertDialog(Act_EditFruitAndVegDetails.this, getLocalizationText("Message") + "", getLocalizationText("LK_EditFruitandVegDetails") + ".", getLocalizationText("ok") + "", null, false, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {
                        // The screen closes only when the user confirms the success dialog.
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

    /**
     * Requests one transaction's details; the reply is parsed by
     * handleFandVItemTransactionByIdDataJSON.
     */
    private void getFandVItemTransactionById(int fandVItemTransactionId) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonRequestData = new JSONObject();

            // CultureId sits at the top level of the body, beside RequestData rather than inside
            // it.
            jsonObject.put("CultureId", param_Culture());
            jsonRequestData.put("FandVItemTransactionId", fandVItemTransactionId);
            jsonObject.put("RequestData", jsonRequestData);


            if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {
                postData("FandVItemTransactionById", jsonObject, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject response) throws JSONException {
                        handleFandVItemTransactionByIdDataJSON(response.toString());
                    }

                    @Override
                    public void onError(int responseCode, Object response) {
                        // On a failed load the item list is hidden, so the user sees no rows to
                        // edit.
                        listViewFandVData.setVisibility(View.GONE);
                    }
                });
            } else {
                postData("https://farmer.example/farmer/", "FandVItemTransactionById", jsonObject, "", true, true, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject response) throws JSONException {
                        handleFandVItemTransactionByIdDataJSON(response.toString());
                    }

                    @Override
                    public void onError(int responseCode, Object response) {
                        listViewFandVData.setVisibility(View.GONE);
                    }
                });
            }

        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    /**
     * call api get Categories
     */

    private void getCategories() {
        // Sends only CultureId; the reply feeds the category spinner through handleCategories.
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("CultureId", param_Culture());

            if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {
                postData("GetFandVCategory", jsonObject, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject response) throws JSONException {
                        handleCategories(response.toString());
                    }

                    @Override
                    public void onError(int responseCode, Object response) {

                    }
                });
            } else {
                postData("https://farmer.example/farmer/", "GetFandVCategory", jsonObject, "", true, true, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject response) throws JSONException {
                        handleCategories(response.toString());
                    }

                    @Override
                    public void onError(int responseCode, Object response) {

                    }
                });
            }

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Array adapter for the year spinner that shows each entry through the localization lookup and
     * can narrow its entries with filter.
     */
    private class MySpinnerAdapter extends ArrayAdapter<String> {

        List<String> data;

        private MySpinnerAdapter(Context context, int id, List<String> items) {
            super(context, id, items);
            // data is the same list object given to ArrayAdapter, so filter changes what the
            // spinner shows and also changes the caller's list (listYear here).
            this.data = items;
            // Snapshot taken at construction; filter always searches this copy, so entries added
            // to the list later are not matched.
            this.dataBackup = new ArrayList<>();
            dataBackup.addAll(this.data);
            this.context = context;
        }

        Context context;
        List<String> dataBackup;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PSTextView view = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(view);
            String s = data.get(position);
            // The stored string is used as a localization key, so the year is displayed as
            // whatever getLocalizationText returns for it.
            view.setText(getLocalizationText(s));
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Built through super.getView, so drop-down rows are inflated from the same layout as
            // the closed spinner row.
            PSTextView view = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(view);
            String s = data.get(position);
            view.setText(getLocalizationText(s));
            return view;
        }

        /**
         * Rebuilds data from the snapshot by a case-insensitive substring match on the trimmed
         * query. For example, " ab " matches "Cab" and "ABC".
         */
        public void filter(String string) {
            data.clear();
            // The emptiness check runs before trimming, so a query of only spaces trims to empty
            // text, which every entry contains, and all entries come back.
            if (string.length() == 0) {
                data.addAll(dataBackup);
            } else {
                String s;
                for (int i = 0; i < dataBackup.size(); i++) {
                    s = dataBackup.get(i);
                    if (s.toLowerCase(Locale.getDefault()).contains(string.trim().toLowerCase(Locale.getDefault()))) {
                        data.add(s);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * handle Categories JSON Response
     */

    private void handleCategories(String responseData) {
        try {
            Categories categories;
            JSONObject jsonObject = new JSONObject(responseData);
            // getJSONObject and getJSONArray throw when the key is missing; the catch below logs
            // it and the category spinner is left without an adapter.
            JSONObject jsnobj=jsonObject.getJSONObject(Constant.DATA);

            JSONArray jsonArray =jsnobj.getJSONArray("FandVCategoryList");
            // An empty category list also leaves the spinner without an adapter.
            if (jsonArray != null && jsonArray.length() > 0) {
                categoryListData = new ArrayList<>();
                categoryListData.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    categories = new Categories();
                    // Missing fields fall back to 0 or empty text, so a malformed entry still
                    // produces a Categories object.
                    categories.FandVCategoryId = object.optInt("FandVCategoryId", 0);
                    categories.CategoryCode = object.optString("CategoryCode", "");
                    categories.CategoryName = object.optString("CategoryName", "");
                    categories.SapCode = object.optString("SapCode", "");
                    categoryListData.add(categories);
                }


                MyCategoriesAdapter adapter = new MyCategoriesAdapter(this, R.layout.item_sift_sppiner, categoryListData);
                adapter.setDropDownViewResource(R.layout.item_sift_sppiner);
                // The fetched list only populates the disabled spinner; the displayed text comes
                // from categoryName in MyCategoriesAdapter.
                spnVegetable.setAdapter(adapter);
            }

        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    /**
     * Parses DATA.FandVItemTransaction.lstFandVItemTransactionDetailApp into fAndVlistData and
     * shows it in the RecyclerView, hiding the list when it is empty.
     */
    private void handleFandVItemTransactionByIdDataJSON(String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);

            JSONObject jsonObject1 = jsonObject.getJSONObject(Constant.DATA);
            // Any missing level throws JSONException, which is logged, and the list keeps its
            // previous visibility and adapter.
            JSONObject jsnObject2 = jsonObject1.getJSONObject("FandVItemTransaction");

            JSONArray jsonArray = jsnObject2.getJSONArray("lstFandVItemTransactionDetailApp");
            lstFandVItemDetails = jsonArray;

            if (lstFandVItemDetails != null && lstFandVItemDetails.length() > 0) {

                fAndVlistData = new ArrayList<>();
                fAndVlistData.clear();
                for (int i = 0; i < lstFandVItemDetails.length(); i++) {
                    JSONObject object = lstFandVItemDetails.getJSONObject(i);
                    LstFandVItemTransactionDetailAppItem items = new LstFandVItemTransactionDetailAppItem();

                    items.setFandVItemTransactionId(object.optInt("FandVItemTransactionId", 0));
                    items.setFandVItemId(object.optInt("FandVItemId", 0));
                    items.setSocietyId(object.optInt("LandSocietyId", 0));
                    items.setFandVItemName(object.optString("FandVItemName", ""));
                    items.setQuantity(object.optInt("Quantity", 0));
                    // The check mark is derived from quantity: Quantity 12 gives a checked row and
                    // Quantity 0 an unchecked one, matching the rule editFandVDetailData enforces
                    // on save.
                    if (items.getQuantity() > 0) {
                        items.setChecked(true);

                    } else {
                        items.setChecked(false);
                    }

                    fAndVlistData.add(items);
                }

                listViewFandVData.setVisibility(View.VISIBLE);
                // This activity is passed as the item listener, so row toggles arrive at
                // onItemChecked and onItemUnChecked.
                AdapterFandVTransaction adapterFandVTransaction = new AdapterFandVTransaction(Act_EditFruitAndVegDetails.this, fAndVlistData, Act_EditFruitAndVegDetails.this);
                listViewFandVData.setAdapter(adapterFandVTransaction);

            } else {
                // An empty detail array hides the list; fAndVlistData keeps whatever it held
                // before.
                listViewFandVData.setVisibility(View.GONE);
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
     * Makes the toolbar up arrow act like the back button; returning true marks the navigation as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Only logs the toggled row; saving reads check state and quantity directly from
     * fAndVlistData, so nothing needs to be copied here.
     */
    @Override
    public void onItemChecked(int position, LstFandVItemTransactionDetailAppItem item) {
        Log.e("@API", "onItemChecked ==> " + item.getFandVItemId());
        Log.e("@API", "QTY ==> " + item.getQuantity());
        Log.e("@API", "NAME ==> " + item.getFandVItemName());
    }

    @Override
    public void onItemUnChecked(int position, LstFandVItemTransactionDetailAppItem item) {
        Log.e("@API", "onItemUnChecked ==> " + item.getFandVItemId());
        Log.e("@API", "QTY ==> " + item.getQuantity());
        Log.e("@API", "NAME ==> " + item.getFandVItemName());
    }

    /**
     * Adapter for the category spinner that holds the fetched Categories but labels every row with
     * the categoryName passed in the intent.
     */
    private class MyCategoriesAdapter extends ArrayAdapter<Categories> {

        List<Categories> data;

        private MyCategoriesAdapter(Context context, int id, List<Categories> items) {
            super(context, id, items);
            this.data = items;
            this.dataBackup = new ArrayList<>();
            dataBackup.addAll(this.data);
            this.context = context;
        }

        Context context;
        List<Categories> dataBackup;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PSTextView view = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(view);
            Categories s = data.get(position);
            // The row at position is looked up but not used for the label, so every position shows
            // the same categoryName.
            view.setText(categoryName);
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            PSTextView view = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(view);
            Categories s = data.get(position);

            view.setText(categoryName);
            return view;
        }

        /**
         * Same filtering as MySpinnerAdapter.filter, but it matches on CategoryName against the
         * snapshot and mutates categoryListData, which is shared as data.
         */
        public void filter(String string) {
            data.clear();
            if (string.length() == 0) {
                data.addAll(dataBackup);
            } else {
                Categories s;
                for (int i = 0; i < dataBackup.size(); i++) {
                    s = dataBackup.get(i);
                    if (s.CategoryName.toLowerCase(Locale.getDefault()).contains(string.trim().toLowerCase(Locale.getDefault()))) {
                        data.add(s);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }


}
