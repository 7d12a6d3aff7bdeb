/*
 * Shows the current farmer's fruit and vegetable item records in a list and opens screens to add a
 * record or edit a tapped one. getAllFandVDetail builds a request from the parent's culture and
 * farmer id and posts it by one of two routes, chosen by the stored registration flag. Both
 * replies go to handleAllFandVDataJSON, which maps each array element to a FandVAllData and
 * installs a new adapter. Fetches run from initView and again from onResume, each only when the
 * connectivity check passes. Row taps come back through onItemClicked, which passes the row's ids
 * to the edit activity.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_AddFruitAndVegDetails;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_EditFruitAndVegDetails;
import com.renvenix.ma.maapplicationfinalAmul.adapter.FAndVAllDataAdapter;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.ItemClickListener;
import com.renvenix.ma.maapplicationfinalAmul.model.FandVAllData;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frg_FruitAndVegDetails extends Frg_Main implements View.OnClickListener, ItemClickListener {


    RecyclerView rvFnVDetail;
    Button btnAddFnVData;
    TextView lblYear, lblCategory, lblQuantity;

    /**
     * Replaced by a new list for each non-empty reply and handed to a new adapter; stays null
     * until the first such reply.
     */
    private ArrayList<FandVAllData> listData;
    /**
     * Holds the item array from the most recently parsed reply.
     */
    JSONArray lstFandVItemDetails;

    public static Frg_FruitAndVegDetails newInstance(String param1, String param2) {
        Frg_FruitAndVegDetails fragment = new Frg_FruitAndVegDetails();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static Frg_FruitAndVegDetails newInstance(Bundle args) {
        Frg_FruitAndVegDetails fragment = new Frg_FruitAndVegDetails();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fruit_and_veg_details, container, false);
        getParent().setTopbar(getString(R.string.app_name));
        try {
            initView(view);
            initText();
            initFont();
            initVariables();
            initOnClick();
        } catch (Exception e) {
            GlobalUtils.getInstance().log("Frg_Aboutus", e.getMessage());
        }
        return view;
    }

    private void initText() {

        setLocalizationFontAndText(btnAddFnVData, "LK_AddFruitandVegDetails");
        setLocalizationFontAndText(lblYear, "Year");
        setLocalizationFontAndText(lblCategory, "LK_Category");
        setLocalizationFontAndText(lblQuantity, "LK_Quantity");
    }


    private void initOnClick() {
        btnAddFnVData.setOnClickListener(this);

    }

    private void initView(View view) {

        // hide HeaderSpinner
        getParent().hideHeaderSpinner();
        // set Activity Header
        getParent().setHeaderTextMsg(getLocalizationText("LK_FandVDetail"));


        rvFnVDetail = (RecyclerView) view.findViewById(R.id.rvFnVDetail);
        btnAddFnVData = (Button) view.findViewById(R.id.btnAddFnVData);


        rvFnVDetail.setLayoutManager(new LinearLayoutManager(getActivity()));

        lblYear = view.findViewById(R.id.lblYear);
        lblCategory = view.findViewById(R.id.lblCategory);
        lblQuantity = view.findViewById(R.id.lblQuantity);

        // The first fetch is made here and onResume fetches again, so opening the screen with a
        // connection sends the request twice.
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
            getAllFandVDetail();
        }

    }

    private void getAllFandVDetail() {
        try {

            JSONObject jsonObject = new JSONObject();
            JSONObject jsobParams = new JSONObject();
            // CultureId sits at the top level beside RequestData, while FarmerId and IsRegistered
            // are nested inside it.
            jsonObject.put("CultureId", getParent().param_Culture());
            jsobParams.put("FarmerId", getParent().param_FarmerId());
            jsobParams.put("IsRegistered", PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER"));
            jsonObject.put("RequestData", jsobParams);


            // The same stored flag that is sent as IsRegistered picks the route: true uses the
            // parent's default postData, false uses the overload with an explicit base address and
            // two extra true flags.
            if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {
                getParent().postData("GetAllFandVItemTransaction", jsonObject, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject json) throws JSONException {
                        handleAllFandVDataJSON(json.toString());
                    }

                    @Override
                    public void onError(int errorCode, Object error) {

                    }
                });
            } else {
                getParent().postData("https://farmer.example/farmer/", "GetAllFandVItemTransaction", jsonObject, "", true, true, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject json) throws JSONException {
                        handleAllFandVDataJSON(json.toString());
                    }

                    @Override
                    public void onError(int errorCode, Object error) {

                    }
                });
            }


        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    private void handleAllFandVDataJSON(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getJSONObject and getJSONArray throw when the key is missing; the catch below logs
            // it, and the list on screen stays as it was.
            JSONObject data = jsonObject.getJSONObject(Constant.DATA);
            lstFandVItemDetails = data.getJSONArray("lstFandVItemDetails");

            // An empty array skips the whole block, so the adapter from an earlier load stays and
            // its rows remain visible.
            if (lstFandVItemDetails != null && lstFandVItemDetails.length() > 0) {
                listData = new ArrayList<>();
                listData.clear();
                for (int i = 0; i < lstFandVItemDetails.length(); i++) {
                    JSONObject object = lstFandVItemDetails.getJSONObject(i);
                    FandVAllData categoryData = new FandVAllData();
                    // Missing fields fall back to 0 or an empty string; a row without
                    // FandVItemTransactionId is later sent to the edit screen with id 0.
                    categoryData.setFandVItemTransactionId(object.optInt("FandVItemTransactionId", 0));
                    categoryData.setFinYear(object.optString("FinYear", ""));
                    categoryData.setCategoryId(object.optInt("FandVCategoryId", 0));
                    categoryData.setLandSocietyId(object.optInt("LandSocietyId", 0));
                    categoryData.setCategoryName(object.optString("CategoryName", ""));
                    categoryData.setQuantity(object.optInt("Quantity", 0));

                    listData.add(categoryData);
                }

                // A fresh adapter is made for each load, with this fragment as its click listener
                // so row taps reach onItemClicked.
                FAndVAllDataAdapter adapter = new FAndVAllDataAdapter(listData, this);
                rvFnVDetail.setAdapter(adapter);
            }


        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }

    }


    private void initFont() {
    }

    private void initVariables() {

    }

    @Override
    public void onClick(View view) {
        // The add screen is started without waiting for a result; the list is refreshed by the
        // fetch in onResume when this screen returns.
        if (view.getId() == R.id.btnAddFnVData) {
            Intent intent = new Intent(getContext(), Act_AddFruitAndVegDetails.class);
            getContext().startActivity(intent);
        }
    }

    /**
     * Forwards the tapped row's ids, category name and year to the edit screen, with isEditMode
     * set; Quantity is not passed. The extra keys must match the names the edit activity reads.
     */
    @Override
    public void onItemClicked(int pos, FandVAllData item) {

        GlobalUtils.getInstance().log("@Api", "CategoryId Send===> " + item.getCategoryId());
        GlobalUtils.getInstance().log("@Api", "fandVItemTransactionId Send===> " + item.getFandVItemTransactionId());
        GlobalUtils.getInstance().log("@Api", "landSocietyId Send===> " + item.getLandSocietyId());

        Intent intent = new Intent(getActivity(), Act_EditFruitAndVegDetails.class);
        intent.putExtra("categoryId", item.getCategoryId());
        intent.putExtra("categoryName", item.getCategoryName());
        intent.putExtra("year", item.getFinYear());
        intent.putExtra("fandVItemTransactionId", item.getFandVItemTransactionId());
        intent.putExtra("landSocietyId", item.getLandSocietyId());
        intent.putExtra("isEditMode", true);
        startActivity(intent);

    }


    @Override
    public void onResume() {
        super.onResume();
        GlobalUtils.getInstance().log("@onResume", "Frg_FruitAndVegDetails");
        // Re-fetches on each resume while connected, which reloads the list after the add or edit
        // screen closes.
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
            getAllFandVDetail();
        }
    }
}
