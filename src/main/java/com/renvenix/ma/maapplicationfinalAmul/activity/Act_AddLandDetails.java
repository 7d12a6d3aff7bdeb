/*
 * Lets a user add or edit one land record: its area, an owner flag, and a location picked through
 * chained State, District, Taluka, Village and Society spinners. On creation an optional land item
 * from the intent switches to edit mode and pre-fills ids and names, and filters are put on the
 * area field. The location chain then starts, either after fetching the registered farmer's saved
 * region or directly from the state list. Each level's response fills a list and a spinner, and
 * that spinner's selection listener requests the next level, so the id fields are shared state
 * written by listeners and read on save. Saving checks the area range and every id before posting
 * the record, while holding plus or minus runs a background thread that steps the area.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.model.landdetails.LstfarmerLandDetailsItem;
import com.renvenix.ma.maapplicationfinalAmul.model.societylist.DataItem;
import com.renvenix.ma.maapplicationfinalAmul.model.statesmodel.RegionListItem;
import com.renvenix.ma.maapplicationfinalAmul.util.DecimalDigitsInputFilter;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the chosen id, display name and item list for every location level in fields, because
 * network callbacks and spinner listeners set them at different times and the save path reads them
 * all at once.
 */
public class Act_AddLandDetails extends BaseActivity {

    Spinner spnLandType, spnDistrict, spnTaluka, spnVillage, spnState, spnSociety;
    TextView lblLand, lblLandType, lblLandAddress, labelState, labelDistrict, labelTaluka, labelVillage, labelSociety, txtSave, txtCancel;
    CheckBox cbOwn, cbPiyat;
    EditText edtPincode, edtLandValue;
    /**
     * Volatile because the stepping thread started in doPressDown writes it while the UI thread
     * reads it on save and on each touch-down.
     */
    volatile double landValue;
    ImageView img_increase, img_decrease;
    LinearLayout linState, linVillage, linTaluka, linDistrict, linSociety;
    List<String> listLandType;
    /**
     * Loop condition for the stepping thread; doPressDown sets it and doPressRelease clears it
     * from the UI thread, so it must be visible across threads.
     */
    volatile boolean isPressed;
    /**
     * Used as a case-insensitive prefix when choosing the land type; the empty default matches the
     * first entry, so index 0 is chosen.
     */
    String mSelectedLand = "";
    int selectedLandTypeIndex = 0;
    /**
     * Amount added or removed on every 100 ms tick while a button is held, so holding for one
     * second moves the area by about 1.0.
     */
    private final double INCREASE_BY = 0.1;
    /**
     * Lists backing the spinners; the district, taluka, village and society lists get a
     * placeholder with id "0" at index 0, while the state list holds only server entries.
     */
    List<RegionListItem> districtList = new ArrayList<>();
    List<RegionListItem> stateList = new ArrayList<>();
    List<RegionListItem> talukaList = new ArrayList<>();
    List<RegionListItem> villageList = new ArrayList<>();
    List<DataItem> societyList = new ArrayList<>();
    /**
     * Level codes passed to getRegionByID, switched on in the response and error handlers, and
     * mapped to a message in showWarningMessage.
     */
    private final int DISTRICT = 1, STATE = 2, TALUKA = 3, VILLAGE = 4, SOCIETY = 5;
    boolean IsOwner;
    /**
     * Id fields hold the server ids as strings; an empty string means nothing is chosen for that
     * level, and validateData checks them in order.
     */
    String LandArea, LandType, UnRegisteredFarmerDetailId, pincode, SocietyId = "";
    String FarmerId, AppUserId = "0", StateId = "", DistrictId = "", TalukaId = "", VillageId = "", SocietyName = "";
    String mobileno, stateName, districtName, talukaName, villageName;
    LstfarmerLandDetailsItem landDetailsItem;
    /**
     * Sent as FarmerLandDetailId in the save request; it stays 0 for a new record and takes the
     * item's id in edit mode.
     */
    int FarmerLandDetailId = 0;
    /**
     * In edit mode each level's isFirst flag makes its spinner ignore the first selection
     * callback, so the ids copied from the land item are kept while the lists load.
     */
    boolean isEditMode = false;
    //spinner
    boolean isFirstState = true, isFirstDistrict = true, isFirstTaluka = true,
            isFirstVillage = true, isFirstSociety = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_land_details);

        try {
            setActionBar(true);

            // initView runs before the intent is read because the edit branch writes into txtSave
            // and edtLandValue, which initView looks up; it also sets the add title, which the
            // edit branch then replaces.
            initView();
            initFont();

            //Getting land details
            Intent receiver = getIntent();
            // Edit mode needs both the extra and a non-null deserialized item; otherwise the
            // screen stays in add mode with empty ids.
            if (receiver.hasExtra("landDetails")) {
                Bundle bundle = receiver.getExtras();
                landDetailsItem = (LstfarmerLandDetailsItem) bundle.getSerializable("landDetails");
                if (landDetailsItem != null) {
                    isEditMode = true;
                    setActionBarTitle(GlobalUtils.getInstance().getLangText("LK_EDIT_LAND"));
                    txtSave.setText(getLocalizationText("update"));
                    FarmerLandDetailId = landDetailsItem.getFarmerLandDetailId();
                    landValue = landDetailsItem.getLandArea();
                    // Shows the stored area as plain double text, for example 2.5 becomes "2.5".
                    edtLandValue.setText(landValue + "");
                    cbOwn.setChecked(landDetailsItem.isIsOwner());
                    // Ids are turned into strings to match the fields the spinners write; the
                    // names copied below are matched by getSelectionIndex to preselect each
                    // spinner.
                    StateId = String.valueOf(landDetailsItem.getStateId());
                    DistrictId = String.valueOf(landDetailsItem.getDistrictId());
                    TalukaId = String.valueOf(landDetailsItem.getTalukaId());
                    VillageId = String.valueOf(landDetailsItem.getVillageId());
                    SocietyId = String.valueOf(landDetailsItem.getLandSocietyId());
                    stateName = landDetailsItem.getStateName();
                    districtName = landDetailsItem.getDistrictName();
                    talukaName = landDetailsItem.getTalukaName();
                    villageName = landDetailsItem.getVillageName();
                    SocietyName = landDetailsItem.getSocietyName();
                }
            }
        } catch (Exception e) {
            // A failure during setup is only logged, so the activity still gets its filters and
            // starts loading regions.
            GlobalUtils.getInstance().logStacktrace(e);
        }

        // set filter on edittext
        InputFilter[] filters = new InputFilter[3];
        // Every filter must accept an edit for it to go through; this one rejects text that
        // doesn't parse to a number between 0 and 9999.9.
        filters[0] = new InputFilterMinMax("0", "9999.9");
        // Caps the text at six characters, enough for the largest value, "9999.9".
        filters[1] = new InputFilter.LengthFilter(6);
        // Built with 4 and 1, the same digit counts as the 9999.9 upper bound.
        filters[2] = new DecimalDigitsInputFilter(4, 1);

        // Replaces any filters the layout set, so only these three apply to the area field.
        edtLandValue.setFilters(filters);

        // Both branches end in getRegionByID("0", STATE): the first gets there from
        // handleRegionWithSociety or its error callback after trying to load the saved region, and
        // the second goes there directly.
        if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER") && !isEditMode)
            getRegionWithSociety();
        else
            getRegionByID("0", STATE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clears the press flag first so a running stepping thread leaves its loop instead of
        // posting text to a destroyed screen.
        doPressRelease();
        super.onDestroy();
    }

    public void initView() {
        try {
            setActionBarTitle(GlobalUtils.getInstance().getLangText("LK_AddLand"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        spnLandType = findViewById(R.id.spnLandType);
        spnDistrict = findViewById(R.id.spnDistrict);
        spnTaluka = findViewById(R.id.spnTaluka);
        spnVillage = findViewById(R.id.spnVillage);
        spnState = findViewById(R.id.spnState);
        spnSociety = findViewById(R.id.spnSociety);
        lblLand = findViewById(R.id.lblLand);
        lblLandType = findViewById(R.id.lblLandType);
        lblLandAddress = findViewById(R.id.lblLandAddress);

        lblLand.setText(getLocalizationText("LK_Land"));
        lblLandType.setText(getLocalizationText("LK_LandType"));
        lblLandAddress.setText(getLocalizationText("LK_LandAddress"));

        cbOwn = findViewById(R.id.cbOwn);
        cbPiyat = findViewById(R.id.cbPiyat);
        // Only the owner box gets a localized label here; cbPiyat keeps its layout text and is not
        // read when saving.
        cbOwn.setText(getLocalizationText("LK_Owner"));

        edtPincode = findViewById(R.id.edtPincode);
        edtLandValue = findViewById(R.id.edtLandValue);

        img_increase = findViewById(R.id.img_increase);
        img_decrease = findViewById(R.id.img_decrease);
        linState = findViewById(R.id.linState);
        linDistrict = findViewById(R.id.linDistrict);
        linTaluka = findViewById(R.id.linTaluka);
        linVillage = findViewById(R.id.linVillage);
        linSociety = findViewById(R.id.linSociety);

        labelState = findViewById(R.id.labelState);
        labelDistrict = findViewById(R.id.labelDistrict);
        labelTaluka = findViewById(R.id.labelTaluka);
        labelVillage = findViewById(R.id.labelVillage);
        labelSociety = findViewById(R.id.labelSociety);
        txtSave = findViewById(R.id.txtSave);
        txtCancel = findViewById(R.id.txtCancel);

        labelState.setText(getLocalizationText("LK_State"));
        labelDistrict.setText(getLocalizationText("LK_District"));
        labelTaluka.setText(getLocalizationText("LK_Taluka"));
        labelVillage.setText(getLocalizationText("LK_Village"));
        labelSociety.setText(getLocalizationText("LK_Society"));
        txtSave.setText(getLocalizationText("save"));
        txtCancel.setText(getLocalizationText("cancel"));

        //localization set
        try {
            setLocalizationFont(edtLandValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Together with setLongClickable(false), long presses on the area field are turned off, so
        // text can only be changed by typing or with the stepper buttons.
        edtLandValue.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        edtLandValue.setLongClickable(false);

        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that Constant.validateString rejects counts as 0, which then fails the
                // range check and shows the area warning.
                String landValue_String = edtLandValue.getText().toString();
                landValue = Constant.validateString(landValue_String) ? Double.parseDouble(landValue_String) : 0;
                // Allowed area is 0.1 to 9999.9; for example 0.05 shows the warning and nothing is
                // sent, while 12.5 goes on to location validation.
                if (landValue < 0.1 || landValue > 9999.9) {
                    PSDialogUtils.getInstance().showAlertDialog(Act_AddLandDetails.this, "" + getLocalizationText("Message"), getLocalizationText("LK_LandAreaWarning"), getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                } else if (validateData())
                    addLandDetailData();
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel behaves like the back key and discards the form.
                onBackPressed();
            }
        });

        listLandType = new ArrayList<>();
        // Only one land type is offered, and the save request sends LandType as 1 whatever the
        // spinner shows.
        listLandType.add(getLocalizationText("bigha"));

        img_increase.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // On touch-down the current text becomes the starting value so stepping continues
                // from what the user typed; empty text starts from 0.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (edtLandValue.getText().toString() != null && edtLandValue.getText().toString().length() > 0)
                        landValue = Double.parseDouble(edtLandValue.getText().toString());
                    else
                        landValue = 0;
                    doPressDown(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                    doPressRelease();
                // Returning true consumes the touch-down, which is what makes the view receive the
                // matching up or cancel event that stops the stepping.
                return true;
            }
        });

        img_decrease.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Like increase, decrease reads the current text into landValue before stepping.
                // Empty text starts from 0.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (edtLandValue.getText().toString() != null && edtLandValue.getText().toString().length() > 0)
                        landValue = Double.parseDouble(edtLandValue.getText().toString());
                    else
                        landValue = 0;
                    doPressDown(false);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                    doPressRelease();
                // Consumes every event for the same reason as the increase button, so release
                // always reaches doPressRelease.
                return true;
            }
        });

        // Picks the first land type whose lowercase text starts with mSelectedLand; with the empty
        // default and one entry the result is index 0.
        for (int i = 0; i < listLandType.size(); i++) {
            if (listLandType.get(i).toLowerCase().startsWith(mSelectedLand.toLowerCase())) {
                selectedLandTypeIndex = i;
                break;
            }
        }
        MySpinnerAdapter dataAdapter = new MySpinnerAdapter(this, R.layout.item_sift_sppiner, listLandType);
        dataAdapter.setDropDownViewResource(R.layout.item_sift_sppiner);
        spnLandType.setAdapter(dataAdapter);
        spnLandType.setSelection(selectedLandTypeIndex);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu resource here.
        return true;
    }

    /**
     * Builds {CultureId, RequestData:{ParentREgionId}} and hands the response to
     * handleAllFandVDataJSON with the same level code, so one method serves every level; parent id
     * "0" asks for the top level, states.
     */
    private void getRegionByID(String parentRegionId, int regionType) {
        try {
            JSONObject object = new JSONObject();
            JSONObject requestDataObject = new JSONObject();
            object.put("CultureId", param_Culture());
            requestDataObject.put("ParentREgionId", parentRegionId);
            object.put("RequestData", requestDataObject);
            if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {
                // Registered farmers use the short postData overload; others use the overload that
                // takes an explicit base address and two extra flags.
                postData("GetREgionByParentId", object, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject object) throws JSONException {
                        handleAllFandVDataJSON(object.toString(), regionType);
                    }

                    @Override
                    public void onError(int tag, Object obj) {
                        // A failed level hides its row, clears its id and list, and for taluka and
                        // village also clears the lower levels that depend on it; INVISIBLE keeps
                        // the row's space in the layout, unlike GONE.
                        switch (regionType) {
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
            } else {
                // Same request and handlers as the registered branch, sent through the overload
                // with an explicit base address.
                postData("https://farmer.example/farmer/", "GetREgionByParentId", object, "", true, true, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject object) throws JSONException {
                        handleAllFandVDataJSON(object.toString(), regionType);
                    }

                    @Override
                    public void onError(int tag, Object obj) {
                        switch (regionType) {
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
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Asks the server for the farmer's saved region and society; on success the ids and names are
     * stored first so the chain that follows can preselect them, and on error the chain starts
     * with nothing preselected.
     */
    private void getRegionWithSociety() {
        try {
            JSONObject object = new JSONObject();
            object.put("CultureId", param_Culture());

            if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {
                postData("GetRegionDetailWithSociety", object, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject object) throws JSONException {
                        handleRegionWithSociety(object.toString());
                    }

                    @Override
                    public void onError(int tag, Object obj) {
                        getRegionByID("0", STATE);
                    }
                });
            } else {
                postData("https://farmer.example/farmer/", "GetRegionDetailWithSociety", object, "", true, true, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject object) throws JSONException {
                        handleRegionWithSociety(object.toString());
                    }

                    @Override
                    public void onError(int tag, Object obj) {
                        getRegionByID("0", STATE);
                    }
                });
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Loads the societies for one village; success shows the society row and fills it, while
     * failure hides the row and clears SocietyId so save stops at the society step.
     */
    private void getSocietyByVillageID(String villageId) {
        try {
            JSONObject object = new JSONObject();
            JSONObject requestDataObject = new JSONObject();
            object.put("CultureId", param_Culture());
            requestDataObject.put("VillageId", villageId);
            object.put("RequestData", requestDataObject);
            if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {
                postData("GetSocietyByVillageId", object, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject object) throws JSONException {
                        linSociety.setVisibility(View.VISIBLE);
                        handleSocietyJSON(object.toString());
                    }

                    @Override
                    public void onError(int tag, Object obj) {
                        linSociety.setVisibility(View.GONE);
                        SocietyId = "";
                    }
                });
            } else {
                postData("https://farmer.example/farmer/", "GetSocietyByVillageId", object, "", true, true, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject object) throws JSONException {
                        linSociety.setVisibility(View.VISIBLE);
                        handleSocietyJSON(object.toString());
                    }

                    @Override
                    public void onError(int tag, Object obj) {
                        linSociety.setVisibility(View.GONE);
                        SocietyId = "";
                    }
                });
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Rebuilds the society list from the Data array and adds a placeholder; if Data is missing or
     * not an array, getJSONArray throws before the list is cleared and the exception is only
     * printed.
     */
    private void handleSocietyJSON(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            JSONArray jsonArray = jObj.getJSONArray(Constant.DATA);
            // Cleared before filling so societies from a previously chosen village don't stay in
            // the spinner.
            societyList.clear();
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    DataItem dataItem = new DataItem();
                    dataItem.setSocietyId(jsonObject.optString("SocietyId", ""));
                    dataItem.setSocietyName(jsonObject.optString("SocietyName", ""));
                    // Missing keys become empty strings, so an entry without SocietyCode is shown
                    // by name only in SocietySpinnerAdapter.
                    dataItem.setSocietyCode(jsonObject.optString("SocietyCode", ""));

                    societyList.add(dataItem);
                }
            }

            // The placeholder with id "0" is added even for an empty array, so the spinner always
            // has at least one row.
            DataItem dataItem = new DataItem();
            dataItem.setSocietyId("0");
            dataItem.setSocietyName(getLocalizationText("SelectSociety"));
            societyList.add(0, dataItem);

            SocietySpinnerAdapter societyAdapter = new SocietySpinnerAdapter(this, R.layout.item_sift_sppiner, societyList);
            spnSociety.setAdapter(societyAdapter);

            //Set Selection Society
            spnSociety.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (isEditMode && isFirstSociety) {
                        isFirstSociety = false;
                    } else {
                        SocietyId = societyList.get(position).getSocietyId();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Preselects the society whose name matches SocietyName; with no match, index 0 picks
            // the placeholder.
            spnSociety.setSelection(getSelectionIndex(societyList, null, SocietyName, true));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the index of the first entry whose name equals the given name ignoring case,
     * searching the society list when isSocity is true and the region list otherwise; with no
     * match, or a null name, it returns 0. For example, names ["Select", "Alpha", "Beta"] and
     * "beta" give 2.
     */
    private int getSelectionIndex(List<DataItem> societyList, List<RegionListItem> regionList, String societyName, boolean isSocity) {
        if (!isSocity) {
            for (int i = 0; i < regionList.size(); i++) {
                if (regionList.get(i).getRegionName().equalsIgnoreCase(societyName)) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < societyList.size(); i++) {
                if (societyList.get(i).getSocietyName().equalsIgnoreCase(societyName)) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Copies each key that is present into the matching field and leaves absent ones unchanged;
     * the SubDistrict keys fill the taluka fields.
     */
    private void handleRegionWithSociety(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            JSONObject dataObj = jObj.getJSONObject(Constant.DATA);

            if (dataObj.has("SocietyId"))
                SocietyId = dataObj.getString("SocietyId");

            if (dataObj.has("SocietyName"))
                SocietyName = dataObj.getString("SocietyName");

            if (dataObj.has("StateId"))
                StateId = dataObj.getString("StateId");

            if (dataObj.has("StateName"))
                stateName = dataObj.getString("StateName");

            if (dataObj.has("DistrictId"))
                DistrictId = dataObj.getString("DistrictId");

            if (dataObj.has("DistrictName"))
                districtName = dataObj.getString("DistrictName");

            if (dataObj.has("SubDistrictId"))
                TalukaId = dataObj.getString("SubDistrictId");

            if (dataObj.has("SubDistrictName"))
                talukaName = dataObj.getString("SubDistrictName");

            if (dataObj.has("VillageId"))
                VillageId = dataObj.getString("VillageId");

            if (dataObj.has("VillageName"))
                villageName = dataObj.getString("VillageName");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even after a parse error, so the state list is always loaded, with whatever values
        // were copied before the error.
        getRegionByID("0", STATE);
    }

    /**
     * Parses Data.RegionList into the list for the given level and then sets up that level's
     * spinner; the spinner's selection triggers loading the next level, which chains the whole
     * location form.
     */
    private void handleAllFandVDataJSON(String response, int regionType) {
        try {
            JSONObject jObj = new JSONObject(response);
            JSONObject dataObj = jObj.getJSONObject(Constant.DATA);
            JSONArray regionListArray = dataObj.getJSONArray("RegionList");

            // Only the target level's list is cleared, so loading districts leaves the state list
            // the state spinner still indexes.
            switch (regionType) {
                case STATE:
                    stateList.clear();
                    break;
                case DISTRICT:
                    districtList.clear();
                    break;
                case TALUKA:
                    talukaList.clear();
                    break;
                case VILLAGE:
                    villageList.clear();
                    break;
            }
            // The per-level visibility and adapter updates below also run for an empty response,
            // so that level's id is cleared when no region is returned.
            if (regionListArray != null) {

                // Missing fields get defaults ("" for text, 0 for RegionIdApp), and each entry
                // goes only into the list for the requested level.
                for (int i = 0; i < regionListArray.length(); i++) {
                    JSONObject jsonObject = regionListArray.getJSONObject(i);
                    RegionListItem regionItem = new RegionListItem();
                    regionItem.setRegionId(jsonObject.optString("RegionId", ""));
                    regionItem.setRegionName(jsonObject.optString("RegionName", ""));
                    regionItem.setRegionNameLocal(jsonObject.optString("RegionNameLocal",""));
                    regionItem.setRegionIdApp(jsonObject.optInt("RegionIdApp",0));
                    if (regionType == STATE) {
                        stateList.add(regionItem);
                    } else if (regionType == DISTRICT) {
                        districtList.add(regionItem);
                    } else if (regionType == TALUKA) {
                        talukaList.add(regionItem);
                    } else if (regionType == VILLAGE) {
                        villageList.add(regionItem);
                    }
                }

                switch (regionType) {
                    case STATE:
                        // States get no placeholder, so the spinner always holds a real state and
                        // its first selection immediately loads districts.
                        if (stateList.size() > 0) {
                            linState.setVisibility(View.VISIBLE);
                            StateSpinnerAdapter stateAdapter = new StateSpinnerAdapter(this, R.layout.item_sift_sppiner, stateList);
                            spnState.setAdapter(stateAdapter);

                            // Every callback, including the skipped first one in edit mode, loads
                            // the districts for the current StateId.
                            spnState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    if (isEditMode && isFirstState) {
                                        isFirstState = false;
                                    } else {
                                        StateId = stateList.get(position).getRegionId();
                                    }
                                    getRegionByID(StateId, DISTRICT);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                            // Setting the selection leads the spinner to report it to the listener
                            // above, which is how districts get loaded without a tap; with no name
                            // match the first state is used.
                            spnState.setSelection(getSelectionIndex(null,stateList,stateName, false));
                        } else {
                            // With no states, StateId is cleared and the row hidden, so
                            // validateData stops at the state warning.
                            StateId = "";
                            linState.setVisibility(View.GONE);
                        }
                        break;
                    case DISTRICT:
                        if (districtList.size() > 0) {
                            // The placeholder with id "0" shifts every real entry by one; for
                            // example 3 districts become 4 rows, with the first real one at
                            // position 1.
                            RegionListItem regionItem = new RegionListItem();
                            regionItem.setRegionId("0");
                            regionItem.setRegionName(getLocalizationText("SelectDistrict"));
                            districtList.add(0, regionItem);
                            linDistrict.setVisibility(View.VISIBLE);
                            DistrictSpinnerAdapter districtAdapter = new DistrictSpinnerAdapter(this, R.layout.item_sift_sppiner, districtList);
                            spnDistrict.setAdapter(districtAdapter);

                            //district
                            spnDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    if (isEditMode && isFirstDistrict) {
                                        isFirstDistrict = false;
                                    } else {
                                        String previousDistrictId = DistrictId;
                                        DistrictId = districtList.get(position).getRegionId();
                                        // Another district clears the ids below it
                                        if (!DistrictId.equals(previousDistrictId)) {
                                            TalukaId = ""; VillageId = ""; SocietyId = "";
                                        }
                                    }
                                    if (!DistrictId.equalsIgnoreCase("0")) {
                                        getRegionByID(DistrictId, TALUKA);
                                        villageList.clear();
                                        societyList.clear();
                                        // New adapters over the emptied lists leave the village
                                        // and society spinners blank until the taluka and village
                                        // responses arrive.
                                        VillageSpinnerAdapter villageAdapter = new VillageSpinnerAdapter(Act_AddLandDetails.this, R.layout.item_sift_sppiner, villageList);
                                        spnVillage.setAdapter(villageAdapter);
                                        SocietySpinnerAdapter societyAdapter = new SocietySpinnerAdapter(Act_AddLandDetails.this, R.layout.item_sift_sppiner, societyList);
                                        spnSociety.setAdapter(societyAdapter);
                                    } else {
                                        // Choosing the placeholder clears every lower list, so no
                                        // stale taluka, village or society rows stay visible.
                                        talukaList.clear();
                                        villageList.clear();
                                        societyList.clear();
                                        TalukaSpinnerAdapter talukaAdapter = new TalukaSpinnerAdapter(Act_AddLandDetails.this, R.layout.item_sift_sppiner, talukaList);
                                        spnTaluka.setAdapter(talukaAdapter);
                                        VillageSpinnerAdapter villageAdapter = new VillageSpinnerAdapter(Act_AddLandDetails.this, R.layout.item_sift_sppiner, villageList);
                                        spnVillage.setAdapter(villageAdapter);
                                        SocietySpinnerAdapter societyAdapter = new SocietySpinnerAdapter(Act_AddLandDetails.this, R.layout.item_sift_sppiner, societyList);
                                        spnSociety.setAdapter(societyAdapter);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                            // Preselects by districtName, which in edit mode or after the
                            // saved-region fetch triggers the taluka load for that district.
                            spnDistrict.setSelection(getSelectionIndex(null,districtList,districtName, false));
                        } else {
                            // No districts for this state clears DistrictId and hides the row, so
                            // save stops at the district warning.
                            DistrictId = "";
                            linDistrict.setVisibility(View.GONE);
                        }
                        break;
                    case TALUKA:
                        if (talukaList.size() > 0) {
                            // Same placeholder as for districts; id "0" means no taluka is chosen.
                            RegionListItem regionItem = new RegionListItem();
                            regionItem.setRegionId("0");
                            regionItem.setRegionName(getLocalizationText("SelectTaluka"));
                            talukaList.add(0, regionItem);
                            linTaluka.setVisibility(View.VISIBLE);
                            TalukaSpinnerAdapter talukaAdapter = new TalukaSpinnerAdapter(this, R.layout.item_sift_sppiner, talukaList);
                            spnTaluka.setAdapter(talukaAdapter);

                            // Only a real taluka loads villages; unlike the district listener,
                            // this one doesn't clear VillageId or SocietyId when the taluka
                            // changes.
                            spnTaluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    if (isEditMode && isFirstTaluka) {
                                        isFirstTaluka = false;
                                    } else {
                                        TalukaId = talukaList.get(position).getRegionId();
                                    }
                                    if (!TalukaId.equalsIgnoreCase("0")) {
                                        getRegionByID(TalukaId, VILLAGE);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                            // Preselects by talukaName, which is filled in edit mode or from the
                            // SubDistrictName key of the saved region.
                            spnTaluka.setSelection(getSelectionIndex(null,talukaList,talukaName, false));
                        } else {
                            linTaluka.setVisibility(View.GONE);
                            // An empty taluka list clears TalukaId, so save stops at the taluka
                            // warning.
                            TalukaId = "";
                        }
                        break;
                    case VILLAGE:
                        if (villageList.size() > 0) {
                            // Same placeholder as the other levels; selecting it keeps the society
                            // list from being fetched.
                            RegionListItem regionItem = new RegionListItem();
                            regionItem.setRegionId("0");
                            regionItem.setRegionName(getLocalizationText("SelectVillage"));
                            villageList.add(0, regionItem);
                            linVillage.setVisibility(View.VISIBLE);
                            VillageSpinnerAdapter villageAdapter = new VillageSpinnerAdapter(this, R.layout.item_sift_sppiner, villageList);
                            spnVillage.setAdapter(villageAdapter);
                            //Village
                            spnVillage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    if (isEditMode && isFirstVillage) {
                                        isFirstVillage = false;
                                    } else {
                                        VillageId = villageList.get(position).getRegionId();
                                    }
                                    if (!VillageId.equalsIgnoreCase("0")) {
                                        getSocietyByVillageID(VillageId);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                            // Preselects by villageName, which leads to the society fetch for that
                            // village.
                            spnVillage.setSelection(getSelectionIndex(null,villageList,villageName, false));
                        } else {
                            // An empty village list clears VillageId so save stops at the village
                            // warning; the row is set visible here, not hidden.
                            linVillage.setVisibility(View.VISIBLE);
                            VillageId = "";
                        }
                        break;
                }
            }


        } catch (Exception e) {
            // Any parsing error is only logged; the level's list may already be cleared, leaving
            // its old adapter over an empty list.
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    private void initFont() {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Repeats the Save button's check: area range first, then the location ids, then the
        // request.
        if (id == R.id.action_save) {
            spnLandType.getSelectedItemPosition();
            String landValue_String = edtLandValue.getText().toString();
            landValue = Constant.validateString(landValue_String) ? Double.parseDouble(landValue_String) : 0;

            if (landValue < 0.1 || landValue > 9999.9) {
                PSDialogUtils.getInstance().showAlertDialog(Act_AddLandDetails.this, "" + getLocalizationText("Message"), getLocalizationText("LK_LandAreaWarning"), getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onNegative() {

                    }
                });
            } else if (validateData())
                addLandDetailData();
        }

        // The superclass is called for every item, including after handling action_save.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like back.
        onBackPressed();
        return true;
    }

    /**
     * Checks the levels from state down to society and stops at the first failure, so only one
     * warning is shown per attempt; the state uses Constant.validateState and the others
     * Constant.validateString.
     */
    public boolean validateData() {
        if (!Constant.validateState(StateId)) {
            showWarningMessage(STATE);
            return false;
        }

        if (!Constant.validateString(DistrictId)) {
            showWarningMessage(DISTRICT);
            return false;
        }

        if (!Constant.validateString(TalukaId)) {
            showWarningMessage(TALUKA);
            return false;
        }

        if (!Constant.validateString(VillageId)) {
            showWarningMessage(VILLAGE);
            return false;
        }

        if (!Constant.validateString(SocietyId)) {
            showWarningMessage(SOCIETY);
            return false;
        }

        return true;
    }

    /**
     * Maps a level code to its localized warning and shows it in an OK-only dialog that doesn't
     * change anything.
     */
    public void showWarningMessage(int type) {
        String warningMessage = "";
        switch (type) {
            case STATE:
                warningMessage = getLocalizationText("LK_SelectState");
                break;
            case DISTRICT:
                warningMessage = getLocalizationText("LK_SelectDistrict");
                break;
            case TALUKA:
                warningMessage = getLocalizationText("LK_SelectTaluka");
                break;
            case VILLAGE:
                warningMessage = getLocalizationText("LK_SelectVillage");
                break;
            case SOCIETY:
                //check has Society List
                if (societyList != null && societyList.size() > 0) {
                    warningMessage = getLocalizationText("LK_SelectSociety");
                } else {
                    warningMessage = getLocalizationText("LK_NoSociety");
                }
                break;
        }
        PSDialogUtils.getInstance().showAlertDialog(Act_AddLandDetails.this, "" + getLocalizationText("Message"), warningMessage, getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
            @Override
            public void onPositive() {

            }

            @Override
            public void onNegative() {

            }
        });
    }

    /**
     * Builds the save request from the id fields, the owner box and landValue as checked by the
     * caller; FarmerLandDetailId decides whether the server gets a new record (0) or the edited
     * one.
     */
    private void addLandDetailData() {
        try {
            JSONObject object = new JSONObject();
            JSONObject requestDataObject = new JSONObject();
            requestDataObject.put("FarmerLandDetailId", FarmerLandDetailId);
            requestDataObject.put("FarmerId", param_FarmerId());
            requestDataObject.put("landsocietyid", SocietyId);
            // The mobile number comes from preferences with an empty default, not from a field on
            // this screen.
            requestDataObject.put("mobileno", PreferenceHelper.getString("MobileNo", ""));
            // Pincode is sent as an empty string; edtPincode is not read.
            requestDataObject.put("pincode", "");
            requestDataObject.put("StateId", StateId);
            requestDataObject.put("DistrictId", DistrictId);
            requestDataObject.put("TalukaId", TalukaId);
            requestDataObject.put("VillageId", VillageId);
            requestDataObject.put("LandArea", landValue);
            requestDataObject.put("LandType", 1);
            requestDataObject.put("IsOwner", cbOwn.isChecked());
            // The same preference that picks the postData overload is also sent as IsRegistered.
            requestDataObject.put("IsRegistered", PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER"));
            object.put("RequestData", requestDataObject);

            if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER"))
                postData("RegisterFarmerLandDetail", object, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject object) throws JSONException {
                        handleAddFandVDetailDataJSON(object.toString());
                    }

                    // The error callback does nothing, so a failed save shows no message from this
                    // method and the screen stays open.
                    @Override
                    public void onError(int tag, Object obj) {

                    }
                });
            else
                postData("https://farmer.example/farmer/", "RegisterFarmerLandDetail", object, "", true, true, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject object) throws JSONException {
                        handleAddFandVDetailDataJSON(object.toString());
                    }

                    @Override
                    public void onError(int tag, Object obj) {

                    }
                });

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * A non-empty response shows a success dialog, and pressing OK finishes the activity; since
     * the response is a JSONObject's text, it is at least "{}" and never empty.
     */
    private void handleAddFandVDetailDataJSON(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                PSDialogUtils.getInstance().showAlertDialog(Act_AddLandDetails.this, "" + getLocalizationText("Message"), "" + getLocalizationText("LK_FandVDataAdded"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {
                        finish();
                    }

                    @Override
                    public void onNegative() {

                    }
                });


            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }

    }

    /**
     * Spinner adapter for the land-type strings; data is the caller's list itself, so filter
     * changes listLandType, while dataBackup is a snapshot taken at construction.
     */
    private class MySpinnerAdapter extends ArrayAdapter<String> {
        Context context;
        List<String> data;
        List<String> dataBackup;

        private MySpinnerAdapter(Context context, int resource, List<String> objects) {
            super(context, resource, objects);
            this.data = objects;
            dataBackup = new ArrayList<>();
            dataBackup.addAll(data);
            this.context = context;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast assumes the row layout's root is a PSTextView; any other root view would
            // throw ClassCastException here.
            PSTextView view = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(view);
            String item = this.data.get(position);

            // Each entry is passed through getLocalizationText before display, so the list can
            // hold keys or text.
            view.setText(getLocalizationText(item));

            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Drop-down rows are built through getView as well, so they use the adapter's main row
            // layout and the same localization as the closed spinner.
            PSTextView view = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(view);
            String item = this.data.get(position);
            view.setText(getLocalizationText(item));
            return view;
        }

        /**
         * Refills the shared list from the snapshot, keeping entries whose lowercase text contains
         * the trimmed lowercase query; empty text restores all. For example "IG" keeps "bigha",
         * and "  " trims to "" and also keeps everything.
         */
        public void filter(String charText) {
            this.data.clear();
            if (charText.length() == 0) {
                data.addAll(dataBackup);
            } else {
                for (int i = 0; i < dataBackup.size(); i++) {
                    String item = dataBackup.get(i);

                    if (item.toLowerCase(Locale.getDefault()).contains(charText.trim().toLowerCase(Locale.getDefault()))) {
                        data.add(item);
                    }
                }

            }
            notifyDataSetChanged();
        }
    }

    /**
     * Shows state names through getLocalizationText; data is stateList itself, so filter would
     * also change what the state listener indexes by position.
     */
    private class StateSpinnerAdapter extends ArrayAdapter<RegionListItem> {
        Context context;
        List<RegionListItem> data;
        List<RegionListItem> dataBackup;

        private StateSpinnerAdapter(Context context, int resource, List<RegionListItem> objects) {
            super(context, resource, objects);
            this.data = objects;
            dataBackup = new ArrayList<>();
            dataBackup.addAll(data);
            this.context = context;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PSTextView view = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(view);
            RegionListItem item = this.data.get(position);

            // The region name is passed through getLocalizationText before display, the same as in
            // the other region adapters.
            view.setText(getLocalizationText(item.getRegionName()));

            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            PSTextView view = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(view);
            RegionListItem item = this.data.get(position);
            view.setText(getLocalizationText(item.getRegionName()));
            return view;
        }

        /**
         * Same substring filter as MySpinnerAdapter, matched against RegionName.
         */
        public void filter(String charText) {
            this.data.clear();
            if (charText.length() == 0) {
                data.addAll(dataBackup);
            } else {
                for (int i = 0; i < dataBackup.size(); i++) {
                    RegionListItem region = dataBackup.get(i);

                    if (region.getRegionName().toLowerCase(Locale.getDefault()).contains(charText.trim().toLowerCase(Locale.getDefault()))) {
                        data.add(region);
                    }
                }

            }
            notifyDataSetChanged();
        }
    }

    /**
     * Built after the placeholder is inserted, so its dataBackup snapshot includes the "0" entry
     * at index 0.
     */
    private class DistrictSpinnerAdapter extends ArrayAdapter<RegionListItem> {
        Context context;
        List<RegionListItem> data;
        List<RegionListItem> dataBackup;

        private DistrictSpinnerAdapter(Context context, int resource, List<RegionListItem> objects) {
            super(context, resource, objects);
            this.data = objects;
            dataBackup = new ArrayList<>();
            dataBackup.addAll(data);
            this.context = context;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PSTextView view = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(view);
            RegionListItem item = this.data.get(position);

            view.setText(getLocalizationText(item.getRegionName()));

            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            PSTextView view = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(view);
            RegionListItem item = this.data.get(position);
            view.setText(getLocalizationText(item.getRegionName()));
            return view;
        }

        /**
         * Filtering by text can drop the placeholder, because it survives only when its localized
         * label contains the query.
         */
        public void filter(String charText) {
            this.data.clear();
            if (charText.length() == 0) {
                data.addAll(dataBackup);
            } else {
                for (int i = 0; i < dataBackup.size(); i++) {
                    RegionListItem region = dataBackup.get(i);

                    if (region.getRegionName().toLowerCase(Locale.getDefault()).contains(charText.trim().toLowerCase(Locale.getDefault()))) {
                        data.add(region);
                    }
                }

            }
            notifyDataSetChanged();
        }
    }

    /**
     * Same display and filter logic as the district adapter, over talukaList.
     */
    private class TalukaSpinnerAdapter extends ArrayAdapter<RegionListItem> {
        Context context;
        List<RegionListItem> data;
        List<RegionListItem> dataBackup;

        private TalukaSpinnerAdapter(Context context, int resource, List<RegionListItem> objects) {
            super(context, resource, objects);
            this.data = objects;
            dataBackup = new ArrayList<>();
            dataBackup.addAll(data);
            this.context = context;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PSTextView view = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(view);
            RegionListItem item = this.data.get(position);

            view.setText(getLocalizationText(item.getRegionName()));

            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            PSTextView view = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(view);
            RegionListItem item = this.data.get(position);
            view.setText(getLocalizationText(item.getRegionName()));
            return view;
        }

        public void filter(String charText) {
            this.data.clear();
            if (charText.length() == 0) {
                data.addAll(dataBackup);
            } else {
                for (int i = 0; i < dataBackup.size(); i++) {
                    RegionListItem region = dataBackup.get(i);

                    if (region.getRegionName().toLowerCase(Locale.getDefault()).contains(charText.trim().toLowerCase(Locale.getDefault()))) {
                        data.add(region);
                    }
                }

            }
            notifyDataSetChanged();
        }
    }

    /**
     * Same display and filter logic as the district adapter, over villageList.
     */
    private class VillageSpinnerAdapter extends ArrayAdapter<RegionListItem> {
        Context context;
        List<RegionListItem> data;
        List<RegionListItem> dataBackup;

        private VillageSpinnerAdapter(Context context, int resource, List<RegionListItem> objects) {
            super(context, resource, objects);
            this.data = objects;
            dataBackup = new ArrayList<>();
            dataBackup.addAll(data);
            this.context = context;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PSTextView view = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(view);
            RegionListItem item = this.data.get(position);

            view.setText(getLocalizationText(item.getRegionName()));

            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            PSTextView view = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(view);
            RegionListItem item = this.data.get(position);
            view.setText(getLocalizationText(item.getRegionName()));
            return view;
        }

        public void filter(String charText) {
            this.data.clear();
            if (charText.length() == 0) {
                data.addAll(dataBackup);
            } else {
                for (int i = 0; i < dataBackup.size(); i++) {
                    RegionListItem region = dataBackup.get(i);

                    if (region.getRegionName().toLowerCase(Locale.getDefault()).contains(charText.trim().toLowerCase(Locale.getDefault()))) {
                        data.add(region);
                    }
                }

            }
            notifyDataSetChanged();
        }
    }

    /**
     * Same pattern for societies, but the row text puts the society code in front when one is
     * present.
     */
    private class SocietySpinnerAdapter extends ArrayAdapter<DataItem> {
        Context context;
        List<DataItem> data;
        List<DataItem> dataBackup;

        private SocietySpinnerAdapter(Context context, int resource, List<DataItem> objects) {
            super(context, resource, objects);
            this.data = objects;
            dataBackup = new ArrayList<>();
            dataBackup.addAll(data);
            this.context = context;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PSTextView view = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(view);
            DataItem item = this.data.get(position);
            // For example code "12" and a name give "12 - name"; without a valid code only the
            // localized name is shown.
            if (Constant.validateString(item.getSocietyCode())) {
                view.setText(item.getSocietyCode() + " - " + getLocalizationText(item.getSocietyName()));
            } else {
                view.setText(getLocalizationText(item.getSocietyName()));
            }
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            PSTextView view = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(view);
            DataItem item = this.data.get(position);
            if (Constant.validateString(item.getSocietyCode())) {
                view.setText(item.getSocietyCode() + " - " + getLocalizationText(item.getSocietyName()));
            } else {
                view.setText(getLocalizationText(item.getSocietyName()));
            }
            return view;
        }

        /**
         * Filters by society name only; a query matching just a code finds nothing.
         */
        public void filter(String charText) {
            this.data.clear();
            if (charText.length() == 0) {
                data.addAll(dataBackup);
            } else {
                for (int i = 0; i < dataBackup.size(); i++) {
                    DataItem society = dataBackup.get(i);

                    if (society.getSocietyName().toLowerCase(Locale.getDefault()).contains(charText.trim().toLowerCase(Locale.getDefault()))) {
                        data.add(society);
                    }
                }

            }
            notifyDataSetChanged();
        }

        public void getPosition() {
        }
    }

    /**
     * Accepts an edit only if the resulting text parses to a number inside the range; returning
     * null keeps the typed text, and returning "" replaces the inserted text with nothing, which
     * blocks insertions but still lets deletions through.
     */
    public class InputFilterMinMax implements InputFilter {

        final int maxDigitsBeforeDecimalPoint = 4;
        final int maxDigitsAfterDecimalPoint = 1;
        private double min, max;

        public InputFilterMinMax(double min, double max) {
            this.min = min;
            this.max = max;
        }

        /**
         * The string form parses both bounds with Double.parseDouble and throws
         * NumberFormatException if either isn't numeric.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Double.parseDouble(min);
            this.max = Double.parseDouble(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate is the current text with the edited range replaced by the inserted
                // text. For example, "999" + "9" gives 9999 and is accepted, while "9999" + "9"
                // gives 99999 and is rejected.
                double input = Double.parseDouble(dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length()));
                // Typing "." into an empty field gives ".", which throws and is blocked, while
                // "1." parses to 1.0 and is accepted.
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }

            // Reached for unparsable or out-of-range results; deleting the last character still
            // works because its replacement is already empty.
            return "";
        }

        /**
         * The bounds may be given in either order; with 0 and 9999.9, b > a, so the test is 0 <= c
         * <= 9999.9.
         */
        private boolean isInRange(Double a, Double b, double c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Starts a thread that, while the flag stays set, waits 100 ms, steps landValue by 0.1, and
     * posts the new text to the UI thread, since views can only be changed there.
     */
    private void doPressDown(final boolean is_increase) {
        isPressed = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isPressed) {
                    try {
                        // Waiting comes before the step, so even a quick tap gives exactly one
                        // step about 100 ms later, because the flag is checked only at the top of
                        // the loop.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed; the loop goes on and still applies the
                        // step.
                        e.printStackTrace();
                    }

                    if (is_increase) {
                        landValue += INCREASE_BY;
                    } else {
                        // Decrease only subtracts while the value is above 0, so repeated steps
                        // stop near zero.
                        if (landValue > 0) {
                            landValue -= INCREASE_BY;
                        }
                    }
                    // Only non-negative values are shown, so a step that drops slightly below zero
                    // doesn't change the field.
                    if (landValue >= 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Formatted with one decimal and a '.' separator, for example
                                // 1.1 is shown as "1.1".
                                edtLandValue.setText(String.format(Locale.US, "%.1f", landValue));
                            }
                        });
                    }
                }
            }
        });

        // Each press starts a new thread; it ends on its own once the flag is cleared.
        thread.start();
    }

    /**
     * Only clears the flag; the thread notices it at its next loop check, after finishing the
     * current sleep and step.
     */
    private void doPressRelease() {
        isPressed = false;
    }
}
