/*
 * Shows a farmer's dashboard with land holdings and fruit-and-vegetable entries, fetched from the
 * server each time the fragment resumes. onCreateView inflates the layout, then wires the views
 * and their localized labels. onResume, when online, posts the land request, and only a successful
 * land response triggers the fruit-and-vegetable request, so the second list is never fetched when
 * the first call fails. Each request picks its endpoint from the stored registration flag and
 * parses the response's data object into model lists for RecyclerView adapters, switching between
 * the list panels and the "add" links. Tapping a fruit-and-vegetable row opens the edit screen
 * with that entry's identifiers.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_AddFruitAndVegDetails;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_AddLandDetails;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_EditFruitAndVegDetails;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.adapter.FnVAdapter;
import com.renvenix.ma.maapplicationfinalAmul.adapter.LandAdapterDashboard;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.ItemClickListener;
import com.renvenix.ma.maapplicationfinalAmul.model.FandVAllData;
import com.renvenix.ma.maapplicationfinalAmul.model.landdetails.LstfarmerLandDetailsItem;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ItemClickListener so it can pass itself to FnVAdapter as the row-tap callback, which
 * onItemClicked handles.
 */
public class Frg_UnregFarmerDashboard extends Frg_Main implements ItemClickListener{

    TextView lblLandDetails,lblYear,lblCategory,lblQuantity,labelLand,labelVillage,
            labelfnadvdetails,txtAddLand,txtAddFnV;
    /**
     * Raw arrays from the latest responses, replaced on every successful parse.
     */
    JSONArray lstLandItemDetails;
    JSONArray lstFandVItemDetails;
    /**
     * Rebuilt on each land parse; its first element supplies the land society id saved to
     * preferences.
     */
    ArrayList<LstfarmerLandDetailsItem> listLandData;
    RecyclerView rvLandDetail, rvFnVDetail;
    LandAdapterDashboard landListAdapter;
    CardView cardFnV;
    LinearLayout linlanddetails, linFnVDetails;
    private ArrayList<FandVAllData> listData;

    /**
     * The bundle becomes the fragment's arguments, so the fragment manager keeps it across
     * recreation.
     */
    public static Frg_UnregFarmerDashboard newInstance(Bundle bundle) {
        Frg_UnregFarmerDashboard frg = new Frg_UnregFarmerDashboard();
        frg.setArguments(bundle);
        return frg;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View V = inflater.inflate(R.layout.frg_unregistedfarmerdashborard, container, false);
        getParent().setTopbar(getString(R.string.app_name));
        // Clears the static flag on Act_Main because the dashboard, not the notification page, is
        // now on screen.
        Act_Main.isNotificationPageOpen = false;

        // initView must run before initText, because initText writes into the views that initView
        // looks up.
        initView(V);
        initText();

        return V;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView(View v) {
        getParent().hideHeaderSpinner();

        getParent().setHeaderTextMsg(getLocalizationText("dashboard"));

        labelLand = v.findViewById(R.id.labelLand);
        labelVillage = v.findViewById(R.id.labelVillage);
        lblLandDetails = v.findViewById(R.id.lblLandDetails);
        rvLandDetail = v.findViewById(R.id.rvLandDetail);
        rvFnVDetail = v.findViewById(R.id.rvFnVDetail);
        labelfnadvdetails = v.findViewById(R.id.labelfnadvdetails);
        linlanddetails = v.findViewById(R.id.linlanddetails);
        linFnVDetails = v.findViewById(R.id.linFnVDetails);
        txtAddLand = v.findViewById(R.id.txtAddLand);
        txtAddFnV = v.findViewById(R.id.txtAddFnV);
        cardFnV = v.findViewById(R.id.cardFnV);
        // The single-argument LinearLayoutManager is vertical by default, the same as the explicit
        // one set on the land list below.
        rvFnVDetail.setLayoutManager(new LinearLayoutManager(getActivity()));

        lblYear = v.findViewById(R.id.lblYear);
        lblCategory = v.findViewById(R.id.lblCategory);
        lblQuantity = v.findViewById(R.id.lblQuantity);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);
        rvLandDetail.setLayoutManager(mLayoutManager);

        // The add screens are separate activities; when one returns, onResume refetches, so new
        // entries appear without extra wiring.
        txtAddLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Act_AddLandDetails.class));
            }
        });

        txtAddFnV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Act_AddFruitAndVegDetails.class));
            }
        });
    }

    /**
     * Each label takes its text and font from a localization key rather than from string
     * resources.
     */
    private void initText() {

        setLocalizationFontAndText(labelLand, "LK_Land");
        setLocalizationFontAndText(labelVillage, "LK_Village");
        setLocalizationFontAndText(lblLandDetails, "landdetails");
        setLocalizationFontAndText(lblYear, "Year");
        setLocalizationFontAndText(lblCategory, "LK_Category");
        setLocalizationFontAndText(lblQuantity, "LK_Quantity");
        setLocalizationFontAndText(labelfnadvdetails, "fruitandvegdetails");
        setLocalizationFontAndText(txtAddLand, "LK_AddLand");
        setLocalizationFontAndText(txtAddFnV, "LK_AddFandVDetail");
    }

    @Override
    public void onResume() {
        super.onResume();

        // When offline, no request is made and the views keep their layout defaults or whatever
        // the last load left in them.
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext()))
        {
            getAllLandDetail();
        }
    }

    private void getAllLandDetail() {
        try {

            // Both requests share one shape: CultureId at the top level, with FarmerId and
            // IsRegistered nested under RequestData.
            JSONObject Param = new JSONObject();
            JSONObject RequestParamArrData = new JSONObject();
            Param.put("CultureId", getParent().param_Culture());
            RequestParamArrData.put("FarmerId", getParent().param_FarmerId());
            RequestParamArrData.put("IsRegistered",  PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER"));
            Param.put("RequestData", RequestParamArrData);

            // Unregistered farmers are served from an explicit farmer endpoint
            if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {
                // Registered farmers use the postData overload without a base address; the else
                // branch passes an explicit farmer endpoint.
                getParent().postData("GetAllFarmerLandDetails", Param, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject response) throws JSONException {
                        // handleLandJSON catches its own errors, so the fruit-and-vegetable
                        // request is still sent even when the land payload fails to parse.
                        handleLandJSON(response.toString());

                        // load fruit and vegetable details once land details are handled
                        getAllFandVDetail();
                    }

                    @Override
                    public void onError(int Flag, Object response) {

                        // On a failed land call only the land panel is reset; the
                        // fruit-and-vegetable card is left as it was and no second request is
                        // sent.
                        txtAddLand.setVisibility(View.VISIBLE);
                        linlanddetails.setVisibility(View.GONE);
                    }
                });
            } else {
                getParent().postData("https://farmer.portal.example/farmer/","GetAllFarmerLandDetails", Param, "", true, true, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject response) throws JSONException {
                        handleLandJSON(response.toString());

                        // load fruit and vegetable details once land details are handled
                        getAllFandVDetail();
                    }

                    @Override
                    public void onError(int Flag, Object response) {

                        txtAddLand.setVisibility(View.VISIBLE);
                        linlanddetails.setVisibility(View.GONE);
                    }
                });
            }


        } catch (Exception e) {
            // Errors while building the request are only logged; the screen is not updated.
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    private void handleLandJSON(String response) {
        try {
            // getJSONObject and getJSONArray throw when the data object or array key is absent;
            // the outer catch then logs the error and leaves every view untouched.
            lstLandItemDetails = new JSONObject(response).getJSONObject(Constant.DATA).getJSONArray("lstfarmerLandDetails");

            listLandData = new ArrayList<LstfarmerLandDetailsItem>();

            if (lstLandItemDetails != null && lstLandItemDetails.length() > 0) {
                try {
                    for (int i = 0; i < lstLandItemDetails.length(); i++) {
                        JSONObject jsonData = lstLandItemDetails.getJSONObject(i);
                        LstfarmerLandDetailsItem datalandItem = new LstfarmerLandDetailsItem();
                        // The opt getters fill missing fields with defaults (0, empty text,
                        // false), and Land falls back to the text "0", so a sparse item still
                        // becomes a row.
                        datalandItem.setFarmerLandDetailId(jsonData.optInt("FarmerLandDetailId", 0));
                        datalandItem.setLand(jsonData.optString("Land", "0"));
                        datalandItem.setOwner(jsonData.optBoolean("IsOwner", false));
                        datalandItem.setStateName(jsonData.optString("StateName", ""));
                        datalandItem.setDistrictName(jsonData.optString("DistrictName", ""));
                        datalandItem.setTalukaName(jsonData.optString("TalukaName", ""));
                        datalandItem.setVillageName(jsonData.optString("VillageName", ""));
                        datalandItem.setPinCode(jsonData.optString("PinCode", ""));
                        datalandItem.setvDCS(jsonData.optString("VDCS", ""));
                        datalandItem.setLandArea(jsonData.optDouble("LandArea", 0));
                        datalandItem.setSocietyName(jsonData.optString("SocietyName", ""));
                        datalandItem.setStateId(jsonData.optInt("StateId", 0));
                        datalandItem.setDistrictId(jsonData.optInt("DistrictId", 0));
                        datalandItem.setTalukaId(jsonData.optInt("TalukaId", 0));
                        datalandItem.setVillageId(jsonData.optInt("VillageId", 0));
                        datalandItem.setSocietyCode(jsonData.optString("SocietyCode", ""));
                        datalandItem.setLandSocietyId(jsonData.optInt("LandSocietyId", 0));
                        listLandData.add(datalandItem);
                    }

                    // Only the first land's society id is stored; for lands with ids 12 and 7, 12
                    // is saved. The length check above guarantees that index 0 exists.
                    PreferenceHelper.putInt("PREF_LAND_SOCIETY_ID", listLandData.get(0).getLandSocietyId());

                    landListAdapter = new LandAdapterDashboard(getActivity(), listLandData);
                    rvLandDetail.setAdapter(landListAdapter);
                    // A non-empty land list hides the add link, shows the list and reveals the
                    // fruit-and-vegetable card that the next request fills.
                    txtAddLand.setVisibility(View.GONE);
                    linlanddetails.setVisibility(View.VISIBLE);
                    cardFnV.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    GlobalUtils.getInstance().logStacktrace(e);
                }


            } else {
                // With no land, the fruit-and-vegetable card is hidden. The following
                // fruit-and-vegetable parse never sets the card visible, so it stays hidden until
                // a later load finds land.
                txtAddLand.setVisibility(View.VISIBLE);
                linlanddetails.setVisibility(View.GONE);
                cardFnV.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    private void getAllFandVDetail() {
        try {

            JSONObject Param = new JSONObject();
            JSONObject RequestParamArrData = new JSONObject();
            Param.put("CultureId", getParent().param_Culture());

            RequestParamArrData.put("FarmerId", getParent().param_FarmerId());
            RequestParamArrData.put("IsRegistered", PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER"));

            Param.put("RequestData", RequestParamArrData);

            // Uses the same registration-flag branching as the land request; the unregistered path
            // again passes the explicit farmer endpoint.
            if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {
                getParent().postData("GetAllFandVItemTransaction", Param, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject response) throws JSONException {
                        handleAllFandVDataJSON(response.toString());
                    }

                    @Override
                    public void onError(int Flag, Object response) {

                        // A failed call hides the whole fruit-and-vegetable card, not just its
                        // list, and shows the add link.
                        txtAddFnV.setVisibility(View.VISIBLE);
                        linFnVDetails.setVisibility(View.GONE);
                        cardFnV.setVisibility(View.GONE);
                    }
                });
            }else {
                getParent().postData("https://farmer.portal.example/farmer/","GetAllFandVItemTransaction", Param, "", true, true, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject response) throws JSONException {
                        handleAllFandVDataJSON(response.toString());
                    }

                    @Override
                    public void onError(int Flag, Object response) {

                        txtAddFnV.setVisibility(View.VISIBLE);
                        linFnVDetails.setVisibility(View.GONE);
                        cardFnV.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    private void handleAllFandVDataJSON(String response) {

        try {
            JSONObject jsonObj = new JSONObject(response);

            // A missing data object or array throws here; the catch below logs it and leaves the
            // fruit-and-vegetable views as they were.
            lstFandVItemDetails = jsonObj.getJSONObject(Constant.DATA).getJSONArray("lstFandVItemDetails");

            if (lstFandVItemDetails != null && lstFandVItemDetails .length() > 0) {

                // A fresh list is built per response, so rows from an earlier load never carry
                // over.
                listData = new ArrayList<>();
                listData.clear();

                for (int i = 0; i < lstFandVItemDetails.length(); i++) {

                    JSONObject jsonData = lstFandVItemDetails.getJSONObject(i);
                    FandVAllData selectitem = new FandVAllData();

                    selectitem.setFandVItemTransactionId(jsonData.optInt("FandVItemTransactionId",0));
                    selectitem.setFinYear(jsonData.optString("FinYear",""));
                    selectitem.setCategoryId(jsonData.optInt("FandVCategoryId",0));
                    selectitem.setLandSocietyId(jsonData.optInt("LandSocietyId",0));
                    selectitem.setCategoryName(jsonData.optString("CategoryName",""));
                    // optInt truncates a fractional quantity, so a value of 2.5 is shown as 2.
                    selectitem.setQuantity(jsonData.optInt("Quantity",0));

                    listData.add(selectitem);
                }

                // Passing this as the listener routes row taps to onItemClicked.
                FnVAdapter fandVAdapter = new FnVAdapter(listData, this);
                rvFnVDetail.setAdapter(fandVAdapter);

                txtAddFnV.setVisibility(View.GONE);
                linFnVDetails.setVisibility(View.VISIBLE);

            } else {
                // An empty array shows the add link and hides the list, but leaves the card's
                // visibility as the land handling set it.
                txtAddFnV.setVisibility(View.VISIBLE);
                linFnVDetails.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Every extra comes from the tapped FandVAllData object, including its own category id.
     */
    @Override
    public void onItemClicked(int categoryId, FandVAllData _fAndVdetails) {

        // Logs the three identifiers the edit screen needs to find the entry.
        GlobalUtils.getInstance().log("@Api", "CategoryId Send===> "+  _fAndVdetails.getCategoryId());
        GlobalUtils.getInstance().log("@Api", "fandVItemTransactionId Send===> "+  _fAndVdetails.getFandVItemTransactionId());
        GlobalUtils.getInstance().log("@Api", "landSocietyId Send===> "+  _fAndVdetails.getLandSocietyId());

        Intent intent = new Intent(getActivity(), Act_EditFruitAndVegDetails.class);
        intent.putExtra("categoryId",_fAndVdetails.getCategoryId());
        intent.putExtra("categoryName",_fAndVdetails.getCategoryName());
        intent.putExtra("year",_fAndVdetails.getFinYear());
        intent.putExtra("fandVItemTransactionId",_fAndVdetails.getFandVItemTransactionId());
        intent.putExtra("landSocietyId",_fAndVdetails.getLandSocietyId());
        // Sets isEditMode to true because the edit screen is opened for an existing transaction
        // rather than a new entry.
        intent.putExtra("isEditMode",true);
        startActivity(intent);
    }
}
