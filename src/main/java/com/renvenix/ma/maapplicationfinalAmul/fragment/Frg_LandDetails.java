/*
 * Shows the current farmer's land records and opens the add-land screen while fewer than ten are
 * loaded. onResume calls getAllLandDetail, which posts a request by one of two routes chosen by
 * the stored registration flag. The reply goes to handleAllFandVDataJSON, which fills listData
 * with LstfarmerLandDetailsItem rows, saves the first row's society id to preferences and installs
 * a new adapter. listData is shared with onClick and onFarmerChanged: the add button checks its
 * size, and a farmer change empties it until the next load. The RecyclerView gets its layout
 * manager in initView, before any reply sets an adapter.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_AddLandDetails;
import com.renvenix.ma.maapplicationfinalAmul.adapter.LandListAdapter;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.model.landdetails.LstfarmerLandDetailsItem;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frg_LandDetails extends Frg_Main implements View.OnClickListener {


    RecyclerView rvLandDetail;
    Button btnAddLandData;

    /**
     * Null until the first reply has been parsed; onClick treats null like a full list and shows
     * the limit warning.
     */
    ArrayList<LstfarmerLandDetailsItem> listData;
    JSONArray lstFandVItemDetails;

    LandListAdapter landListAdapter;

    public static Frg_LandDetails newInstance(String param1, String param2) {
        Frg_LandDetails fragment = new Frg_LandDetails();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static Frg_LandDetails newInstance(Bundle args) {
        Frg_LandDetails fragment = new Frg_LandDetails();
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
        View view = inflater.inflate(R.layout.fragment_land_details_list, container, false);
        getParent().setTopbar(getString(R.string.app_name));
        try {
            initView(view);
            initVariables();
            initOnClick();
        } catch (Exception e) {
            GlobalUtils.getInstance().log("Frg_Aboutus", e.getMessage());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading happens only here, so the list is reloaded on every return to the screen,
        // including after the add activity closes. With no connection nothing is fetched and the
        // earlier rows stay.
        if(checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())){
            getAllLandDetail();
        }
    }

    private void getAllLandDetail() {
        try {

            JSONObject jsonObject = new JSONObject();
            JSONObject jsobParams = new JSONObject();
            // CultureId goes at the top level, while FarmerId and IsRegistered go inside
            // RequestData.
            jsonObject.put("CultureId", getParent().param_Culture());
            jsobParams.put("FarmerId", getParent().param_FarmerId());
            jsobParams.put("IsRegistered", PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER"));
            jsonObject.put("RequestData", jsobParams);


            // When the stored registration flag is true, the parent's default postData is used;
            // when false, the overload with an explicit base address and two extra true flags is
            // used. Both routes share one reply handler.
            if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {
                getParent().postData("GetAllFarmerLandDetails", jsonObject, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject json) throws JSONException {
                        handleAllFandVDataJSON(json.toString());
                    }

                    @Override
                    public void onError(int errorCode, Object error) {

                    }
                });
            } else {
                getParent().postData("https://farmer.example/farmer/", "GetAllFarmerLandDetails", jsonObject, "", true, true, new OnApiListener() {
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

    /**
     * listData is reset to empty before the array is checked. An empty response therefore leaves
     * listData empty, which allows adding, and the list shows no rows. Missing
     * fields default to 0, "", false, 0.0, or "0" for Land. A missing DATA object or array is only
     * logged, and listData is left unchanged.
     */
    private void handleAllFandVDataJSON(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.getJSONObject(Constant.DATA);
            lstFandVItemDetails = data.getJSONArray("lstfarmerLandDetails");


            listData = new ArrayList<>();

            if (lstFandVItemDetails != null && lstFandVItemDetails.length() > 0) {
                for (int i = 0; i < lstFandVItemDetails.length(); i++) {
                    // A non-object element makes getJSONObject throw, which ends the loop in the
                    // catch; listData then holds only the rows read so far, while the earlier
                    // adapter stays on screen.
                    JSONObject object = lstFandVItemDetails.getJSONObject(i);
                    LstfarmerLandDetailsItem farmerLandDetailsItem = new LstfarmerLandDetailsItem();
                    farmerLandDetailsItem.setFarmerLandDetailId(object.optInt("FarmerLandDetailId", 0));
                    farmerLandDetailsItem.setLand(object.optString("Land", "0"));
                    farmerLandDetailsItem.setOwner(object.optBoolean("IsOwner", false));
                    farmerLandDetailsItem.setStateName(object.optString("StateName", ""));
                    farmerLandDetailsItem.setDistrictName(object.optString("DistrictName", ""));
                    farmerLandDetailsItem.setTalukaName(object.optString("TalukaName", ""));
                    farmerLandDetailsItem.setVillageName(object.optString("VillageName", ""));
                    farmerLandDetailsItem.setPinCode(object.optString("PinCode", ""));
                    farmerLandDetailsItem.setvDCS(object.optString("VDCS", ""));
                    farmerLandDetailsItem.setLandArea(object.optDouble("LandArea", 0.0d));
                    farmerLandDetailsItem.setSocietyName(object.optString("SocietyName", ""));
                    farmerLandDetailsItem.setStateId(object.optInt("StateId", 0));
                    farmerLandDetailsItem.setDistrictId(object.optInt("DistrictId", 0));
                    farmerLandDetailsItem.setTalukaId(object.optInt("TalukaId", 0));
                    farmerLandDetailsItem.setVillageId(object.optInt("VillageId", 0));
                    farmerLandDetailsItem.setSocietyCode(object.optString("SocietyCode", ""));
                    farmerLandDetailsItem.setLandSocietyId(object.optInt("LandSocietyId", 0));
                    listData.add(farmerLandDetailsItem);
                }


                // Only the first row's LandSocietyId is saved: with rows whose ids are 5 and 8,
                // the preference becomes 5. An empty array skips this, so the value saved by an
                // earlier load stays.
                PreferenceHelper.putInt("PREF_LAND_SOCIETY_ID", listData.get(0).getLandSocietyId());
            }
            // The adapter is rebuilt even for an empty list, so a reply with no records replaces
            // the rows shown from an earlier load.
            landListAdapter = new LandListAdapter(getActivity(), listData);

            rvLandDetail.setAdapter(landListAdapter);


        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }

    }

    private void initOnClick() {
        btnAddLandData.setOnClickListener(this);
    }

    private void initView(View view) {

        // hide HeaderSpinner
        getParent().hideHeaderSpinner();
        // set Activity Header
        getParent().setHeaderTextMsg(getLocalizationText("landdetails"));

        btnAddLandData = (Button) view.findViewById(R.id.btnAddLandData);

        // A failure from getLangText is caught here so the rest of initView still runs; the button
        // then keeps its layout text.
        try {
            btnAddLandData.setText(GlobalUtils.getInstance().getLangText("LK_AddLand"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        rvLandDetail = (RecyclerView) view.findViewById(R.id.rvLandDetail);

        // Vertical and not reversed, so rows appear in the order of the reply array.
        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false);
        rvLandDetail.setLayoutManager(mLayoutManager1);
    }

    /**
     * When the farmer changes, listData is emptied in place, so until the next load the add button
     * sees zero records and opens the add screen.
     */
    @Override
    public void onFarmerChanged() {
        clearList();
    }

    private void clearList() {
        try {
            // listData is null before any reply, so the clear is skipped in that case.
            if (listData != null) {
                listData.clear();
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    private void initVariables() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnAddLandData) {
            // Adding is allowed only while fewer than 10 records are loaded: with 9 the add screen
            // opens, and with 10, or with listData still null, the landWarning alert shows.
            if (listData != null && listData.size() < 10) {
                Intent intent = new Intent(getContext(), Act_AddLandDetails.class);
                getContext().startActivity(intent);
            } else {

                PSDialogUtils.getInstance().showAlertDialog(getActivity(), "" + getLocalizationText("Message"),
                        getLocalizationText("landWarning"),
                        getLocalizationText("ok"),
                        null, false, new onAlertCallbackListener() {
                            @Override
                            public void onPositive() {

                            }

                            @Override
                            public void onNegative() {


                            }
                        });
            }
        }
    }
}
