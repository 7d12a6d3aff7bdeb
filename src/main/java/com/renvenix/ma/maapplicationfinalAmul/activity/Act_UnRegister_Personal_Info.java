/*
 * Collects a name, age and gender plus a state, district, taluka, village and society choice for
 * an unregistered person, posts them to the member service, and opens Act_Launcher with the id
 * that comes back. The location pickers form a cascade. initView requests the top-level regions,
 * and each spinner selection stores its id, blanks the ids below it and requests the next level
 * through getRegionByID. handleAllFandVDataJSON routes each reply by its loadingType tag, and a
 * village selection calls getSocietyByVillageID instead. The region lists and id strings are state
 * shared by these callbacks, the adapters and validateData. Save runs the field checks, then
 * validateData, and only then addPersonalInfo.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.model.societylist.DataItem;
import com.renvenix.ma.maapplicationfinalAmul.model.statesmodel.RegionListItem;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for postData, the param_ helpers and the localization calls. Every
 * request here passes an OnApiListener whose callbacks update the fields below.
 */
public class Act_UnRegister_Personal_Info extends BaseActivity {

    TextView lblName, lblGender, lblAge, lblState, lblDistrict, lblTaluka, lblVillage, lblSociety, txtSave, txtCancel;
    Spinner spnState, spnDistrict, spnTaluka, spnVillage, spnSociety;
    LinearLayout linState, linDistrict, linTaluka, linVillage, linSociety;
    RadioButton rbMale, rbFemale;
    EditText edtName, edtAge;
    /**
     * farmerName and age are read again from the inputs on every Save tap, before any check runs.
     */
    String farmerName, farmerNameLocal, age;

    /**
     * One list per level, each used as the backing list of that level's spinner adapter, so
     * clearing or refilling it changes what the spinner holds. Once district, taluka and village
     * lists are filled they get a placeholder with id "0" at index 0; the state list does not.
     */
    List<RegionListItem> districtList = new ArrayList<>();
    List<RegionListItem> stateList = new ArrayList<>();
    List<RegionListItem> talukaList = new ArrayList<>();
    List<RegionListItem> villageList = new ArrayList<>();
    List<DataItem> societyList = new ArrayList<>();

    /**
     * Level tags passed as loadingType, so one request method and one response handler serve every
     * region level. Only their distinctness matters; no code compares them by order. SOCIETY is
     * used only to pick a warning text.
     */
    private final int DISTRICT = 1;
    private final int STATE = 2;
    private final int TALUKA = 3;
    private final int VILLAGE = 4;
    private final int SOCIETY = 5;
    /**
     * Selected ids per level. An empty string means nothing has been chosen, and "0" comes from a
     * placeholder row. Each selection blanks the ids of the levels below it, so a lower choice
     * does not outlive a change above it.
     */
    String FarmerId, SocietyId = "", StateId = "", DistrictId = "", TalukaId = "", VillageId = "", SocietyName = "";
    String gender = "";
    /**
     * Taken from the UnionId intent extra in initView, otherwise left at 0, and sent at the root
     * of the submit request.
     */
    int unionId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unregister_personal_info);
        // initView must run first, because initFont and initOnClick use the views it looks up. An
        // exception in any of the three is logged and skips whichever steps remain.
        try {
            initView();
            initFont();
            initOnClick();
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }

        try {
            // Sets the title again after setup, whether or not the block above threw.
            String txtPersonalInformation = GlobalUtils.getInstance().getLangText("PersonalInformation");
            setActionBarTitle(txtPersonalInformation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFont() {
        // Labels and the two action buttons are passed with a text key. The inputs and radio
        // buttons go through setLocalizationFont without a key, so their text is left as it is.
        setLocalizationFontAndText(lblName, "Name");
        setLocalizationFontAndText(lblGender, "LK_gender");
        setLocalizationFontAndText(lblAge, "LK_age");
        setLocalizationFontAndText(lblState, "LK_State");
        setLocalizationFontAndText(lblDistrict, "LK_District");
        setLocalizationFontAndText(lblTaluka, "LK_Taluka");
        setLocalizationFontAndText(lblVillage, "LK_Village");
        setLocalizationFontAndText(lblSociety, "LK_Society");
        setLocalizationFontAndText(txtSave, "save");
        setLocalizationFontAndText(txtCancel, "cancel");
        setLocalizationFont(edtName);
        setLocalizationFont(edtAge);
        setLocalizationFont(rbMale);
        setLocalizationFont(rbFemale);
    }


    /**
     * Binds every view, reads the UnionId extra, and starts the location cascade. Nothing else in
     * this class starts it.
     */
    public void initView() {
        try {
            setActionBar(false);
            String txtPersonalInformation = GlobalUtils.getInstance().getLangText("PersonalInformation");
            setActionBarTitle(txtPersonalInformation);
        } catch (Exception e) {
            e.printStackTrace();
        }

        lblName = (TextView) findViewById(R.id.lblName);
        lblGender = (TextView) findViewById(R.id.lblGender);
        lblAge = (TextView) findViewById(R.id.lblAge);
        lblState = (TextView) findViewById(R.id.lblState);
        lblDistrict = (TextView) findViewById(R.id.lblDistrict);
        lblTaluka = (TextView) findViewById(R.id.lblTaluka);
        lblVillage = (TextView) findViewById(R.id.lblVillage);
        lblSociety = (TextView) findViewById(R.id.lblSociety);
        txtSave = (TextView) findViewById(R.id.txtSave);
        txtCancel = (TextView) findViewById(R.id.txtCancel);

        spnState = (Spinner) findViewById(R.id.spnState);
        spnDistrict = (Spinner) findViewById(R.id.spnDistrict);
        spnTaluka = (Spinner) findViewById(R.id.spnTaluka);
        spnVillage = (Spinner) findViewById(R.id.spnVillage);
        spnSociety = (Spinner) findViewById(R.id.spnSociety);

        edtName = (EditText) findViewById(R.id.edtName);
        edtAge = (EditText) findViewById(R.id.edtAge);

        rbMale = (RadioButton) findViewById(R.id.rbMale);
        rbFemale = (RadioButton) findViewById(R.id.rbFemale);


        linState = (LinearLayout) findViewById(R.id.linState);
        linDistrict = (LinearLayout) findViewById(R.id.linDistrict);
        linTaluka = (LinearLayout) findViewById(R.id.linTaluka);
        linVillage = (LinearLayout) findViewById(R.id.linVillage);
        linSociety = (LinearLayout) findViewById(R.id.linSociety);

        if (getIntent() != null) {
            // getIntExtra falls back to 0, the same as the field's default, so a missing or
            // non-int extra leaves unionId at 0.
            if (getIntent().hasExtra("UnionId")) {
                unionId = getIntent().getIntExtra("UnionId", 0);
                GlobalUtils.getInstance().log("@API", "Bundle Get Act_UnRegister_Personal_Info- UnionId = " + unionId);
            }
        }

        // Asks for regions under parent id "0", tagged STATE, so the reply fills the state
        // spinner. It must come after the views are bound, because both the reply handler and the
        // error path touch linState and spnState.
        getRegionByID("0", STATE);
    }

    private void initOnClick() {

        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                farmerName = edtName.getText().toString().trim();
                age = edtAge.getText().toString().trim();

                String warningMessage = "";
                // Only one warning survives. Name is checked before age, and the gender check
                // below runs afterwards and overwrites either of them. Example: an empty name with
                // neither radio checked shows the gender warning, not the name warning.
                if (!Constant.validateString(farmerName)) {
                    warningMessage = getLocalizationText("LK_NameWarning");
                } else if (!Constant.validateString(age)) {
                    warningMessage = getLocalizationText("LK_AgeWarning");
                }

                // Gender is sent as "1" for male and "2" for female.
                if (rbMale.isChecked()) {
                    gender = "1";
                } else if (rbFemale.isChecked()) {
                    gender = "2";
                } else {
                    warningMessage = getLocalizationText("LK_Gender_Warning");
                }

                // When Constant.validateString accepts warningMessage, a one-button dialog with
                // empty callbacks is shown and nothing is sent. Otherwise validateData must also
                // pass before addPersonalInfo posts anything.
                if (Constant.validateString(warningMessage)) {
                    PSDialogUtils.getInstance().showAlertDialog(Act_UnRegister_Personal_Info.this, "" + getLocalizationText("Message"),
                            warningMessage, getLocalizationText("ok"),
                            null, false, new onAlertCallbackListener() {
                                @Override
                                public void onPositive() {

                                }

                                @Override
                                public void onNegative() {

                                }
                            });
                } else {
                    if (validateData()) {
                        addPersonalInfo();
                    }
                }
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes through onBackPressed, so it also ends in the login flow.
                onBackPressed();
            }
        });
    }

    /**
     * Up navigation shows the login flow without calling the base back handling. Returning true
     * tells the framework the event was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        GlobalUtils.getInstance().showLoginFlow(this);
        return true;
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first and the login flow is shown after it. Both the system
        // back key and the Cancel button take this path.
        super.onBackPressed();
        GlobalUtils.getInstance().showLoginFlow(this);
    }

    /**
     * Checks the levels top-down and reports only the first id the Constant check rejects. State
     * goes through validateState, while the lower levels use validateString. Example: if TalukaId,
     * VillageId and SocietyId are all rejected, only the taluka prompt appears.
     */
    public boolean validateData() {

        if (!Constant.validateState(StateId)) {
            showWarningMessage(STATE);
            return false;
        } else if (!Constant.validateString(DistrictId)) {
            showWarningMessage(DISTRICT);
            return false;
        } else if (!Constant.validateString(TalukaId)) {
            showWarningMessage(TALUKA);
            return false;
        } else if (!Constant.validateString(VillageId)) {
            showWarningMessage(VILLAGE);
            return false;
        } else if (!Constant.validateString(SocietyId)) {
            showWarningMessage(SOCIETY);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Maps a level tag to its localized prompt and shows it in a one-button dialog whose callbacks
     * do nothing.
     */
    public void showWarningMessage(int level) {
        String message = "";
        switch (level) {
            case STATE:
                message = getLocalizationText("LK_SelectState");
                break;
            case DISTRICT:
                message = getLocalizationText("LK_SelectDistrict");
                break;
            case TALUKA:
                message = getLocalizationText("LK_SelectTaluka");
                break;
            case VILLAGE:
                message = getLocalizationText("LK_SelectVillage");
                break;
            case SOCIETY:
                // An empty societyList selects LK_NoSociety instead of LK_SelectSociety. A reply
                // that handleSocietyJSON parses leaves at least its placeholder row in the list.
                // So the list is empty before any society reply, or after a district selection or
                // a taluka or village request error has cleared it.
                if (societyList != null && societyList.size() > 0)
                    message = getLocalizationText("LK_SelectSociety");
                else
                    message = getLocalizationText("LK_NoSociety");
                break;
        }

        PSDialogUtils.getInstance().showAlertDialog(Act_UnRegister_Personal_Info.this,
                "" + getLocalizationText("Message"), message, getLocalizationText("ok"),
                null, false, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onNegative() {

                    }
                });

    }

    /**
     * Builds the request envelope with device, app, culture, mobile and union fields, and nests
     * the form values under RequestData. It reads the fields set by the Save listener and the
     * spinner callbacks, so it runs only after both checks in that listener have passed.
     */
    private void addPersonalInfo() {
        try {

            JSONObject root = new JSONObject();
            JSONObject jsonObjectRequestData = new JSONObject();

            root.put("DeviceId", GlobalUtils.getInstance().getMyDeviceId());
            root.put("ApiVersion", "1.0.1");
            root.put("AppType", "3");
            root.put("CultureId", param_Culture());
            root.put("APPPlatForm", "3");
            root.put("AppVersion", "" + GlobalUtils.getInstance().getAppVersionName(this));
            root.put("MobileNo", param_MobileNo());
            root.put("UnionId", unionId);

            // FarmerId is sent as 0 here. The id used afterwards is read from UnregisterFarmerId
            // in the reply.
            jsonObjectRequestData.put("FarmerId", 0);
            jsonObjectRequestData.put("SocietyId", SocietyId);
            jsonObjectRequestData.put("FarmerName", farmerName);
            jsonObjectRequestData.put("FarmerNameLocal", farmerNameLocal);
            jsonObjectRequestData.put("MobileNo", param_MobileNo());
            jsonObjectRequestData.put("Gender", gender);
            jsonObjectRequestData.put("Age", age);
            // Location ids go out as the strings copied from the selected rows' getRegionId and
            // getSocietyId values.
            jsonObjectRequestData.put("StateId", StateId);
            jsonObjectRequestData.put("DistrictId", DistrictId);
            jsonObjectRequestData.put("TalukaId", TalukaId);
            jsonObjectRequestData.put("VillageId", VillageId);

            root.put("RequestData", jsonObjectRequestData);

            // On success the reply is turned back into a string and parsed again by the handler.
            // On error only a log line is written, and the form stays open with its values for
            // another tap on Save.
            postData("https://api.dairy.example/member/", "UnRegisterFarmerDetail", root, "", true, true, new OnApiListener() {
                @Override
                public void onSucess(JSONObject json) throws JSONException {
                    GlobalUtils.getInstance().log("@API:", "UnRegisterFarmerDetail - onSuccess = " + json.toString());
                    handleUnRegisterFarmerDetailDataJSON(json.toString());
                }

                @Override
                public void onError(int code, Object error) {
                    GlobalUtils.getInstance().log("@API:", "UnRegisterFarmerDetail - onError = " + error.toString());
                }
            });

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Expects the reply's Constant.DATA entry to be an object. A missing key or wrong type throws
     * inside the try, is logged, and leaves this screen open. Missing fields inside it fall back
     * to 0 or the empty string through optInt and optString.
     */
    private void handleUnRegisterFarmerDetailDataJSON(String jsonOfResponse) {
        try {
            JSONObject jsonObjectResponse = new JSONObject(jsonOfResponse);
            JSONObject json = jsonObjectResponse.getJSONObject(Constant.DATA);

            int mfarmerId = json.optInt("UnregisterFarmerId", 0);
            String mmobileNo = json.optString("MobileNo", "");
            String mfarmerName = json.optString("FarmerName", "");
            // Hands the returned id, mobile number and name to Act_Launcher. finish() then removes
            // this screen, so going back does not return to the filled form.
            Intent intent = new Intent(this,
                    Act_Launcher.class);
            intent.putExtra("unregisterFarmerId", mfarmerId);
            intent.putExtra("unregisterMobileNo", mmobileNo);
            intent.putExtra("unregisterFarmerName", mfarmerName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }


    /**
     * Requests the child regions of id and tags the reply with loadingType, which decides the list
     * and spinner it fills. loadingType is final so the anonymous listener can capture it.
     */
    private void getRegionByID(String id, final int loadingType) {
        try {
            JSONObject root = new JSONObject();
            JSONObject jsonObjectRequestData = new JSONObject();

            // Unlike the submit envelope, only CultureId sits at the root. The parent id goes
            // inside RequestData.
            root.put("CultureId", param_Culture());
            jsonObjectRequestData.put("ParentREgionId", id);
            root.put("RequestData", jsonObjectRequestData);
            postData("https://api.dairy.example/member/", "GetREgionByParentId", root, "", true, true, new OnApiListener() {
                @Override
                public void onSucess(JSONObject json) throws JSONException {
                    handleAllFandVDataJSON(json.toString(), loadingType);
                }

                @Override
                public void onError(int code, Object error) {
                    // On failure the level's row is made INVISIBLE, which keeps its space in the
                    // layout, unlike the GONE used for empty replies. Its id and list are emptied.
                    // A TALUKA or VILLAGE failure also empties the levels below it, including
                    // societyList.
                    switch (loadingType) {
                        case STATE:
                            linState.setVisibility(View.INVISIBLE);
                            StateId = "";
                            stateList.clear();
                            break;
                        case DISTRICT:
                            linDistrict.setVisibility(View.INVISIBLE);
                            DistrictId = "";
                            districtList.clear();
                            break;
                        case TALUKA:
                            linTaluka.setVisibility(View.INVISIBLE);
                            linVillage.setVisibility(View.INVISIBLE);
                            linSociety.setVisibility(View.INVISIBLE);
                            VillageId = "";
                            TalukaId = "";
                            SocietyId = "";
                            societyList.clear();
                            villageList.clear();
                            talukaList.clear();
                            break;
                        case VILLAGE:
                            linVillage.setVisibility(View.INVISIBLE);
                            VillageId = "";
                            linSociety.setVisibility(View.INVISIBLE);
                            SocietyId = "";
                            societyList.clear();
                            villageList.clear();
                            break;
                    }
                }

            });
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }


    /**
     * Parses a region reply, where Constant.DATA must be an object holding a RegionList array.
     * Otherwise the exception is logged before any list is touched, so nothing changes. On success
     * the list for loadingType is refilled, and the matching branch adds the placeholder, shows
     * the row, and installs a fresh adapter and selection listener.
     */
    private void handleAllFandVDataJSON(String jsonOfResponse, int loadingType) {
        try {
            JSONObject jsonObjectResponse = new JSONObject(jsonOfResponse);
            JSONObject json = jsonObjectResponse.getJSONObject(Constant.DATA);

            JSONArray jArrayData = json.getJSONArray("RegionList");

            // Clearing before the loop makes a reply replace that level's previous list rather
            // than add to it.
            switch (loadingType) {
                case DISTRICT:
                    districtList.clear();
                    break;
                case STATE:
                    stateList.clear();
                    break;
                case TALUKA:
                    talukaList.clear();
                    break;
                case VILLAGE:
                    villageList.clear();
                    break;
            }

            if (jArrayData != null) {
                // An empty RegionList still reaches the per-level branches, which clear that
                // level's id and hide its row.
                for (int i = 0; i < jArrayData.length(); i++) {
                    JSONObject jsonObject = jArrayData.getJSONObject(i);

                    RegionListItem item = new RegionListItem();

                    // Missing keys become an empty string or 0, so an entry without RegionId still
                    // shows up, with an empty id.
                    String RegionId = jsonObject.optString("RegionId", "");
                    item.setRegionId(RegionId);

                    String RegionName = jsonObject.optString("RegionName", "");
                    item.setRegionName(RegionName);

                    String RegionNameLocal = jsonObject.optString("RegionNameLocal", "");
                    item.setRegionNameLocal(RegionNameLocal);

                    int RIdApp = jsonObject.optInt("RegionIdApp", 0);
                    item.setRegionIdApp(RIdApp);

                    // Each parsed item goes only into the list named by loadingType.
                    if (loadingType == STATE)
                        stateList.add(item);
                    else if (loadingType == DISTRICT)
                        districtList.add(item);
                    else if (loadingType == TALUKA)
                        talukaList.add(item);
                    else if (loadingType == VILLAGE)
                        villageList.add(item);
                }

                // District, taluka and village get a placeholder row at index 0. The state list
                // gets none, so its first real state is what the spinner starts on.
                switch (loadingType) {
                    case DISTRICT:
                        // The placeholder goes in only when at least one real district arrived, so
                        // an empty reply hides the row instead of showing a lone prompt.
                        if (districtList.size() > 0) {
                            RegionListItem item = new RegionListItem();
                            item.setRegionId("0");
                            item.setRegionName(getLocalizationText("SelectDistrict"));
                            districtList.add(0, item);

                            linDistrict.setVisibility(View.VISIBLE);
                            // The adapter is built on districtList itself, so later clear calls on
                            // that list change this spinner's data too.
                            DistrictSpinnerAdapter adapter = new DistrictSpinnerAdapter(Act_UnRegister_Personal_Info.this, R.layout.item_sift_sppiner, districtList);
                            spnDistrict.setAdapter(adapter);
                            // A spinner reports its initial selection once an adapter is set, so
                            // this runs right away with position 0. That is the placeholder row,
                            // which takes the else branch and empties the lower spinners.
                            spnDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    DistrictId = districtList.get(i).getRegionId();
                                    TalukaId = ""; VillageId = ""; SocietyId = "";
                                    // A real district loads its talukas and swaps empty adapters
                                    // into the village and society spinners, so rows from the
                                    // previous district disappear. The taluka spinner is replaced
                                    // when the TALUKA reply arrives.
                                    if (!DistrictId.equalsIgnoreCase("0")) {
                                        getRegionByID(DistrictId, TALUKA);
                                        villageList.clear();
                                        societyList.clear();
                                        VillageSpinnerAdapter vSpinnerAdapter = new VillageSpinnerAdapter(Act_UnRegister_Personal_Info.this, R.layout.item_sift_sppiner, villageList);
                                        spnVillage.setAdapter(vSpinnerAdapter);
                                        SocietySpinnerAdapter sSpinnerAdapter = new SocietySpinnerAdapter(Act_UnRegister_Personal_Info.this, R.layout.item_sift_sppiner, societyList);
                                        spnSociety.setAdapter(sSpinnerAdapter);
                                    } else {
                                        // Selecting the placeholder, id "0", empties all three
                                        // lower lists and gives each lower spinner a new adapter
                                        // on its now-empty list.
                                        talukaList.clear();
                                        villageList.clear();
                                        societyList.clear();
                                        TalukaSpinnerAdapter tAdapter = new TalukaSpinnerAdapter(Act_UnRegister_Personal_Info.this, R.layout.item_sift_sppiner, talukaList);
                                        spnTaluka.setAdapter(tAdapter);
                                        VillageSpinnerAdapter vSpinnerAdapter = new VillageSpinnerAdapter(Act_UnRegister_Personal_Info.this, R.layout.item_sift_sppiner, villageList);
                                        spnVillage.setAdapter(vSpinnerAdapter);
                                        SocietySpinnerAdapter sSpinnerAdapter = new SocietySpinnerAdapter(Act_UnRegister_Personal_Info.this, R.layout.item_sift_sppiner, societyList);
                                        spnSociety.setAdapter(sSpinnerAdapter);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        } else {
                            linDistrict.setVisibility(View.GONE);
                            DistrictId = "";
                        }

                        break;
                    case STATE:
                        if (stateList.size() > 0) {
                            linState.setVisibility(View.VISIBLE);
                            StateSpinnerAdapter adapter = new StateSpinnerAdapter(Act_UnRegister_Personal_Info.this, R.layout.item_sift_sppiner, stateList);
                            spnState.setAdapter(adapter);
                            // Because this list has no placeholder, the automatic first selection
                            // stores a real state id and loads its districts without any tap.
                            spnState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Every state change blanks all lower ids and requests
                                    // districts. There is no "0" guard here because this list has
                                    // no placeholder row.
                                    StateId = stateList.get(i).getRegionId();
                                    DistrictId = ""; TalukaId = ""; VillageId = ""; SocietyId = "";
                                    getRegionByID(StateId, DISTRICT);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        } else {
                            // An empty state reply blanks StateId and removes the row with GONE,
                            // unlike the INVISIBLE used when the request itself fails.
                            StateId = "";
                            linState.setVisibility(View.GONE);
                        }
                        break;
                    case TALUKA:
                        // The same placeholder rule as districts, so an empty taluka reply hides
                        // the row and blanks TalukaId.
                        if (talukaList.size() > 0) {
                            RegionListItem item = new RegionListItem();
                            item.setRegionId("0");
                            item.setRegionName(getLocalizationText("SelectTaluka"));
                            talukaList.add(0, item);

                            linTaluka.setVisibility(View.VISIBLE);
                            TalukaSpinnerAdapter adapter = new TalukaSpinnerAdapter(Act_UnRegister_Personal_Info.this, R.layout.item_sift_sppiner, talukaList);
                            spnTaluka.setAdapter(adapter);
                            spnTaluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Taluka "0" is the placeholder, and only a real taluka
                                    // requests villages. The village and society spinners keep
                                    // their current adapters until a later reply or district
                                    // change replaces them.
                                    TalukaId = talukaList.get(i).getRegionId();
                                    VillageId = ""; SocietyId = "";
                                    if (!TalukaId.equalsIgnoreCase("0")) {
                                        getRegionByID(TalukaId, VILLAGE);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        } else {
                            linTaluka.setVisibility(View.GONE);
                            TalukaId = "";
                        }
                        break;
                    case VILLAGE:
                        if (villageList.size() > 0) {
                            RegionListItem item = new RegionListItem();
                            item.setRegionId("0");
                            item.setRegionName(getLocalizationText("SelectVillage"));
                            villageList.add(0, item);

                            linVillage.setVisibility(View.VISIBLE);
                            VillageSpinnerAdapter adapter = new VillageSpinnerAdapter(Act_UnRegister_Personal_Info.this, R.layout.item_sift_sppiner, villageList);
                            spnVillage.setAdapter(adapter);
                            spnVillage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // A real village starts the society request rather than
                                    // another region request, because societies come from a
                                    // separate call with a different reply shape.
                                    VillageId = villageList.get(i).getRegionId();
                                    SocietyId = "";
                                    if (!VillageId.equalsIgnoreCase("0")) {
                                        getSocietyByVillageID(VillageId);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        } else {
                            linVillage.setVisibility(View.VISIBLE);
                            VillageId = "";
                        }
                        break;
                }

            }

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }

    }

    /**
     * Requests the societies of one village. Success shows the society row before parsing. Failure
     * hides it with GONE and blanks SocietyId, but leaves societyList and the spinner's adapter as
     * they were.
     */
    private void getSocietyByVillageID(String id) {
        try {
            JSONObject root = new JSONObject();
            JSONObject jsonObjectRequestData = new JSONObject();

            root.put("CultureId", param_Culture());
            jsonObjectRequestData.put("VillageId", id);
            root.put("RequestData", jsonObjectRequestData);
            postData("https://api.dairy.example/member/", "GetSocietyByVillageId", root, "", true, true, new OnApiListener() {
                @Override
                public void onSucess(JSONObject json) throws JSONException {
                    linSociety.setVisibility(View.VISIBLE);
                    handleSocietyJSON(json.toString());
                }

                @Override
                public void onError(int code, Object error) {
                    linSociety.setVisibility(View.GONE);
                    SocietyId = "";
                }
            });
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Here Constant.DATA is read directly as an array, unlike region replies, where it is an
     * object that wraps RegionList. The list is cleared only after that read succeeds, so a reply
     * without such an array keeps the previous societies.
     */
    private void handleSocietyJSON(String jsonOfResponse) {
        try {
            JSONObject jsonObject = new JSONObject(jsonOfResponse);
            JSONArray jArrayData = jsonObject.getJSONArray(Constant.DATA);
            societyList.clear();

            if (jArrayData != null) {
                if (jArrayData.length() > 0) {
                    for (int i = 0; i < jArrayData.length(); i++) {
                        JSONObject json = jArrayData.getJSONObject(i);
                        DataItem item = new DataItem();

                        String societyId = json.optString("SocietyId", "");
                        item.setSocietyId(societyId);

                        String societyName = json.optString("SocietyName", "");
                        item.setSocietyName(societyName);

                        String SocietyCode = json.optString("SocietyCode", "");
                        item.setSocietyCode(SocietyCode);

                        societyList.add(item);

                    }
                }
            }

            // The placeholder, id "0", is added even when the reply holds no societies. Example: a
            // reply with two societies gives three rows, the placeholder first and then the two in
            // reply order.
            DataItem item = new DataItem();
            item.setSocietyId("0");
            item.setSocietyName(getLocalizationText("SelectSociety"));
            societyList.add(0, item);

            SocietySpinnerAdapter adapter = new SocietySpinnerAdapter(Act_UnRegister_Personal_Info.this, R.layout.item_sift_sppiner, societyList);
            spnSociety.setAdapter(adapter);
            // SocietyId tracks the spinner directly. The automatic first selection sets it to "0"
            // from the placeholder, so a real society needs an explicit pick.
            spnSociety.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    SocietyId = societyList.get(i).getSocietyId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Region spinner adapter for districts. The base ArrayAdapter and the data field both hold the
     * list passed in, so data and districtList are one list. dataBackup is a copy taken at
     * construction, holding the placeholder and the districts present then.
     */
    private class DistrictSpinnerAdapter extends ArrayAdapter<RegionListItem> {

        Context context;
        List<RegionListItem> data;
        List<RegionListItem> dataBackup;

        private DistrictSpinnerAdapter(Context context, int resource,
                                       List<RegionListItem> objects) {
            super(context, resource, objects);
            this.data = objects;
            this.dataBackup = new ArrayList<>();
            this.dataBackup.addAll(data);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // super.getView builds the row from the resource given to the constructor. The cast
            // needs that layout's root to be a PSTextView, and the default text is then replaced
            // by the region name passed through getLocalizationText.
            PSTextView textView = (PSTextView) super.getView(position,
                    convertView, parent);
            setLocalizationFont(textView);
            RegionListItem item = data
                    .get(position);
            textView.setText(getLocalizationText(item.getRegionName()));
            return textView;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            // Drop-down rows also come from super.getView, so they use the same row layout as the
            // closed spinner.
            PSTextView textView = (PSTextView) super.getView(position,
                    convertView, parent);
            setLocalizationFont(textView);
            RegionListItem item = data
                    .get(position);
            textView.setText(getLocalizationText(item.getRegionName()));
            return textView;
        }

        /**
         * Rebuilds data in place from dataBackup: an empty query restores every row, otherwise it
         * keeps names that contain the trimmed query, ignoring case in the default locale.
         * Example: " ver" keeps "Riverton" and drops "Lakeside". A query of only spaces is not
         * empty, but it trims to "", which every name contains, so all rows stay. Since data is
         * districtList, filtering also shifts which row index i reads in onItemSelected.
         */
        public void filter(String charText) {
            data.clear();
            if (charText.length() == 0) {
                data.addAll(dataBackup);
            } else {
                for (int i = 0; i < dataBackup.size(); i++) {
                    RegionListItem region = dataBackup.get(i);

                    if (region.getRegionName()
                            .toLowerCase(Locale.getDefault()).contains(charText.trim().toLowerCase(Locale.getDefault()))) {
                        data.add(region);
                    }
                }
            }

            notifyDataSetChanged();
        }

    }

    /**
     * Same layout, backup copy and filter rules as DistrictSpinnerAdapter, here sharing its list
     * with stateList, which has no placeholder row.
     */
    private class StateSpinnerAdapter extends ArrayAdapter<RegionListItem> {

        Context context;
        List<RegionListItem> data;
        List<RegionListItem> dataBackup;

        private StateSpinnerAdapter(Context context, int resource,
                                    List<RegionListItem> objects) {
            super(context, resource, objects);
            this.data = objects;
            this.dataBackup = new ArrayList<>();
            this.dataBackup.addAll(data);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast and name lookup follow DistrictSpinnerAdapter, so the row layout's root
            // must be a PSTextView here too.
            PSTextView textView = (PSTextView) super.getView(position,
                    convertView, parent);
            setLocalizationFont(textView);
            RegionListItem item = data
                    .get(position);
            textView.setText(getLocalizationText(item.getRegionName()));
            return textView;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            PSTextView textView = (PSTextView) super.getView(position,
                    convertView, parent);
            setLocalizationFont(textView);
            RegionListItem item = data
                    .get(position);
            textView.setText(getLocalizationText(item.getRegionName()));
            return textView;
        }

        /**
         * Filtering rewrites stateList in place, the same list the state selection listener
         * indexes.
         */
        public void filter(String charText) {
            data.clear();
            if (charText.length() == 0) {
                data.addAll(dataBackup);
            } else {
                for (int i = 0; i < dataBackup.size(); i++) {
                    RegionListItem region = dataBackup.get(i);

                    if (region.getRegionName()
                            .toLowerCase(Locale.getDefault()).contains(charText.trim().toLowerCase(Locale.getDefault()))) {
                        data.add(region);
                    }
                }
            }

            notifyDataSetChanged();
        }

    }

    /**
     * Same pattern again, sharing its list with talukaList. It is also built on an emptied
     * talukaList when the district placeholder is chosen.
     */
    private class TalukaSpinnerAdapter extends ArrayAdapter<RegionListItem> {

        Context context;
        List<RegionListItem> data;
        List<RegionListItem> dataBackup;

        private TalukaSpinnerAdapter(Context context, int resource,
                                     List<RegionListItem> objects) {
            super(context, resource, objects);
            this.data = objects;
            this.dataBackup = new ArrayList<>();
            this.dataBackup.addAll(data);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reads the row at position from talukaList, the same list the taluka selection
            // listener indexes by position.
            PSTextView textView = (PSTextView) super.getView(position,
                    convertView, parent);
            setLocalizationFont(textView);
            RegionListItem item = data
                    .get(position);
            textView.setText(getLocalizationText(item.getRegionName()));
            return textView;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            PSTextView textView = (PSTextView) super.getView(position,
                    convertView, parent);
            setLocalizationFont(textView);
            RegionListItem item = data
                    .get(position);
            textView.setText(getLocalizationText(item.getRegionName()));
            return textView;
        }

        /**
         * Filtering rewrites talukaList in place, as in the other region adapters.
         */
        public void filter(String charText) {
            data.clear();
            if (charText.length() == 0) {
                data.addAll(dataBackup);
            } else {
                for (int i = 0; i < dataBackup.size(); i++) {
                    RegionListItem region = dataBackup.get(i);

                    if (region.getRegionName()
                            .toLowerCase(Locale.getDefault()).contains(charText.trim().toLowerCase(Locale.getDefault()))) {
                        data.add(region);
                    }
                }
            }

            notifyDataSetChanged();
        }

    }

    /**
     * Same pattern, sharing its list with villageList. District selections also build it on an
     * emptied villageList.
     */
    private class VillageSpinnerAdapter extends ArrayAdapter<RegionListItem> {

        Context context;
        List<RegionListItem> data;
        List<RegionListItem> dataBackup;

        private VillageSpinnerAdapter(Context context, int resource,
                                      List<RegionListItem> objects) {
            super(context, resource, objects);
            this.data = objects;
            this.dataBackup = new ArrayList<>();
            this.dataBackup.addAll(data);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reads the row at position from villageList, the same list the village selection
            // listener indexes.
            PSTextView textView = (PSTextView) super.getView(position,
                    convertView, parent);
            setLocalizationFont(textView);
            RegionListItem item = data
                    .get(position);
            textView.setText(getLocalizationText(item.getRegionName()));
            return textView;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            PSTextView textView = (PSTextView) super.getView(position,
                    convertView, parent);
            setLocalizationFont(textView);
            RegionListItem item = data
                    .get(position);
            textView.setText(getLocalizationText(item.getRegionName()));
            return textView;
        }

        /**
         * Filtering rewrites villageList in place, so the row a given index reads in the village
         * listener can change.
         */
        public void filter(String charText) {
            data.clear();
            if (charText.length() == 0) {
                data.addAll(dataBackup);
            } else {
                for (int i = 0; i < dataBackup.size(); i++) {
                    RegionListItem region = dataBackup.get(i);

                    if (region.getRegionName()
                            .toLowerCase(Locale.getDefault()).contains(charText.trim().toLowerCase(Locale.getDefault()))) {
                        data.add(region);
                    }
                }
            }

            notifyDataSetChanged();
        }

    }

    /**
     * Spinner adapter over societyList, with the same shared-list and backup rules as the region
     * adapters.
     */
    private class SocietySpinnerAdapter extends ArrayAdapter<DataItem> {

        public void getPosition() {

        }

        Context context;
        List<DataItem> data;
        List<DataItem> dataBackup;

        private SocietySpinnerAdapter(Context context, int resource,
                                      List<DataItem> objects) {
            super(context, resource, objects);
            this.data = objects;
            this.dataBackup = new ArrayList<>();
            this.dataBackup.addAll(data);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The same PSTextView cast as the region adapters. When Constant.validateString
            // accepts the society code, the row shows the code, a dash, then the localized name.
            // Example: code 12 shows as "12 - " followed by the name. Otherwise only the name is
            // shown.
            PSTextView textView = (PSTextView) super.getView(position,
                    convertView, parent);
            setLocalizationFont(textView);
            DataItem item = data
                    .get(position);
            if (Constant.validateString(item.getSocietyCode())) {
                textView.setText(item.getSocietyCode() + " - " + getLocalizationText(item.getSocietyName()));
            } else {
                textView.setText(getLocalizationText(item.getSocietyName()));
            }
            return textView;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            // The drop-down row uses the same layout and the same code-and-name text as the closed
            // spinner.
            PSTextView textView = (PSTextView) super.getView(position,
                    convertView, parent);
            setLocalizationFont(textView);
            DataItem item = data
                    .get(position);
            if (Constant.validateString(item.getSocietyCode())) {
                textView.setText(item.getSocietyCode() + " - " + getLocalizationText(item.getSocietyName()));
            } else {
                textView.setText(getLocalizationText(item.getSocietyName()));
            }
            return textView;
        }

        /**
         * Matches on the society name only, not the code shown beside it, using the same empty,
         * blank and case rules as the region filters.
         */
        public void filter(String charText) {
            data.clear();
            if (charText.length() == 0) {
                data.addAll(dataBackup);
            } else {
                for (int i = 0; i < dataBackup.size(); i++) {
                    DataItem society = dataBackup.get(i);

                    if (society.getSocietyName()
                            .toLowerCase(Locale.getDefault()).contains(charText.trim().toLowerCase(Locale.getDefault()))) {
                        data.add(society);
                    }
                }
            }

            notifyDataSetChanged();
        }


    }
}
