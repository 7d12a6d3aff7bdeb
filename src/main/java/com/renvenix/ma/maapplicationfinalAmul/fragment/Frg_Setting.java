/*
 * Shows a settings screen where the user picks a language from a list and toggles two
 * server-backed farmer settings, an SMS flag and a dashboard display flag, then moves on to the
 * dashboard. onCreateView records the language id on entry, binds the views, seeds both checkboxes
 * from stored preferences and fills the language list. When online and the user is not an old
 * user, it then fetches the current settings from the server, which overwrite those values.
 * Checkbox clicks only change in-memory flags; a confirm action posts one flag, and on success
 * stores it and navigates. Navigation compares the current language id with the one captured on
 * entry to choose between the launcher flow and opening the dashboard directly.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.adapter.LanguageAdapter;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.model.Culture;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppButton;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Frg_Setting extends Frg_Main implements View.OnClickListener {

    public static final String TAG = "Frg_Dashboard";

    private RelativeLayout relativeNext;
    private RelativeLayout relativeSMS;
    private RecyclerView rvLanguage;
    private AppButton btnNext;
    private AppButton btnSelectLanguage;

    /**
     * Language id captured when the view is created, -1 before that; onClick and sendSMSSetting
     * compare it with the current selection to detect a language change made through the list.
     */
    private int priviousLangId = -1;
    private LinearLayout llSMSLayout;

    private CheckBox cbSMSSetting;
    Button btnPashudhanSetting;
    private Button btnSMSSetting;
    private AppText lblSMSSetting;
    private AppText lblSettingHeader;
    private AppText lblPashudhanSetting;

    /**
     * In-memory SMS flag: seeded from preferences, overwritten by server data, changed by checkbox
     * clicks, and sent as "1" or "0" by sendSMSSetting.
     */
    Boolean smsSettingChecked = false;

    private CheckBox cbPashudhanSetting;
    RelativeLayout relativePashudhan;
    private LinearLayout llPashudhanDashboardSetting;

    /**
     * Dashboard-setting flag, kept in the same way as smsSettingChecked but under its own
     * preference key and server key.
     */
    Boolean pashuDhanChecked = false;

    public static Frg_Setting newInstance(Bundle extras) {
        Frg_Setting frg = new Frg_Setting();
        frg.setArguments(extras);
        return frg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.frg_setting, container, false);
        getParent().setTopbar(getString(R.string.app_name));
        try {
            // Taken before initView, which wires the language adapter, so the baseline is the
            // selection as it was before the user touches the list.
            priviousLangId = GlobalUtils.getInstance().getSelectedLanguageId();
            initView(v);
            initText();
            initFont();
            initOnClick();

            // When offline nothing is fetched, llSMSLayout keeps its layout-defined visibility,
            // and the checkboxes keep the stored preference values.
            if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
                if (!GlobalUtils.getInstance().isOldUser()) {
                    llSMSLayout.setVisibility(View.VISIBLE);
                    GetSMSSettingFromServer();
                } else {
                    llSMSLayout.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            // Any setup failure is only logged and the inflated view is still returned, so the
            // screen can appear without all of its setup done.
            GlobalUtils.getInstance().log("Frg_Setting", e.getMessage());
        }
        return v;
    }


    public static final int REQ_GET_SMS_SETTING = 80001;

    /**
     * Sends the culture id to "GetFarmerSetting" without a popup; the response goes to
     * handleSMSSettingFromServer, and a network error or an exception while handling it is
     * reported through onFailed with REQ_GET_SMS_SETTING.
     */
    private void GetSMSSettingFromServer() throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("CultureId", getParent().param_Culture());
        getParent().postDataWithoutPopup("GetFarmerSetting", jsonObject, "", true, new OnApiListener() {
            @Override
            public void onSucess(JSONObject jsonObject) throws JSONException {
                try {
                    handleSMSSettingFromServer(jsonObject);
                } catch (Exception e) {
                    GlobalUtils.getInstance().logStacktrace(e);
                    onFailed("", REQ_GET_SMS_SETTING, 0);
                }
            }

            @Override
            public void onError(int errorCode, Object errorMessage) {
                onFailed("", REQ_GET_SMS_SETTING, 0);
            }
        });
    }

    /**
     * Walks the "Data" array, where each entry carries SettingKey and SettingValue. Keys are
     * matched case-insensitively against NEEDSMS and showPashudhanOnDashboard, and other keys are
     * ignored. A match updates the preference, the checkbox and the flag together so the three
     * agree. An exception is logged and ends the loop, so entries already handled stay applied.
     */
    private void handleSMSSettingFromServer(Object s) throws Exception {
        try {
            JSONObject resultSet = (JSONObject) s;
            for (int i = 0; i < resultSet.getJSONArray("Data").length(); i++) {
                JSONObject jsonObject_settingKey = new JSONObject(resultSet.getJSONArray("Data").get(i).toString());

                // A value counts as true if optBoolean reads it as true or its string form is "1".
                // Example: SettingValue 1 (a number) gives optBoolean false but optString "1", so
                // true; "0" or a missing value gives false.
                Boolean isChecked = jsonObject_settingKey.optBoolean("SettingValue") ? true : jsonObject_settingKey.optString("SettingValue").equals("1") ? true : false;
                if (jsonObject_settingKey.optString("SettingKey").equalsIgnoreCase("NEEDSMS")) {
                    PreferenceHelper.putBoolean("PREF_SMS_SETTING", isChecked);
                    cbSMSSetting.setChecked(isChecked);
                    smsSettingChecked = isChecked;
                } else if (jsonObject_settingKey.optString("SettingKey").equalsIgnoreCase("showPashudhanOnDashboard")) {
                    PreferenceHelper.putBoolean("PREF_PASHUDHAN_SETTING", isChecked);
                    cbPashudhanSetting.setChecked(isChecked);
                    pashuDhanChecked = isChecked;
                }
            }

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }


    /**
     * relativeNext, relativeSMS, both confirm buttons and relativePashudhan all route to onClick;
     * the two checkboxes get their own listeners.
     */
    private void initOnClick() {
        relativeNext.setOnClickListener(this);
        relativeSMS.setOnClickListener(this);
        btnSMSSetting.setOnClickListener(this);
        btnPashudhanSetting.setOnClickListener(this);
        relativePashudhan.setOnClickListener(this);
        // The click has already toggled the box, so this only mirrors the new state into
        // smsSettingChecked; nothing is saved or sent until a confirm action.
        cbSMSSetting.setOnClickListener(v -> {
            if (((CheckBox) v).isChecked()) {
                cbSMSSetting.setChecked(true);
                smsSettingChecked = true;
            } else {
                cbSMSSetting.setChecked(false);
                smsSettingChecked = false;
            }
            GlobalUtils.getInstance().log("@API", "smsSettingChecked === " + smsSettingChecked);
        });

        // Mirrors the toggled state into pashuDhanChecked, likewise without saving or sending.
        cbPashudhanSetting.setOnClickListener(v -> {
            if (((CheckBox) v).isChecked()) {
                cbPashudhanSetting.setChecked(true);
                pashuDhanChecked = true;
            } else {
                cbPashudhanSetting.setChecked(false);
                pashuDhanChecked = false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeNext:
                // Disabled to block repeated taps while navigation starts; it is re-enabled below
                // when no language is chosen, and in onResume.
                relativeNext.setEnabled(false);
                // A negative id means no language has been chosen, so an alert is shown instead;
                // its callbacks do nothing and the user stays on this screen.
                if (GlobalUtils.getInstance().getSelectedLanguageId() >= 0) {
                    // Example: entry id 1 and current id 2 go through
                    // showLauncherFlowFarmerDashboard; equal ids open Frg_Dashboard directly.
                    if (priviousLangId != GlobalUtils.getInstance().getSelectedLanguageId()) {
                        GlobalUtils.getInstance().showLauncherFlowFarmerDashboard(getParent());
                    } else {
                        getParent().openFragment(Frg_Dashboard.newInstance(new Bundle()), Act_Main.DASHBOARD);
                    }
                } else {
                    relativeNext.setEnabled(true);
                    PSDialogUtils.getInstance().showAlertDialog(getParent(), "" + getLocalizationText("Message"), "" + getLocalizationText("Selectlang"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {
                        }
                    });
                }
                break;
            case R.id.btnPashudhanSetting: {

                // Both the dashboard-setting button and relativePashudhan send the current
                // dashboard flag, and only while online.
                if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
                    sendSMSSetting(pashuDhanChecked, "PashudhanOnDashboard");
                }
            }
            break;
            case R.id.relativeSMS:
            // The SMS row and its button fall through to the same send of the current SMS flag.
            case R.id.btnSMSSetting: {
                if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
                    sendSMSSetting(smsSettingChecked, "SMS");
                }
            }
            break;

            case R.id.relativePashudhan:
                if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
                    sendSMSSetting(pashuDhanChecked, "PashudhanOnDashboard");
                }
                break;
        }
    }

    /**
     * Posts one setting: isFrom "SMS" selects key needsms, any other string selects
     * showPashudhanOnDashboard, and the flag becomes "1" or "0" under RequestData next to
     * CultureId. On success it stores the flag under the matching preference key, shows a toast,
     * and navigates with the same language check as relativeNext, except that with no language
     * chosen it stays put.
     */
    public void sendSMSSetting(boolean isNeedTOSendSMS, String isFrom) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObjectInner = new JSONObject();
            if (isFrom.equals("SMS")) {
                jsonObjectInner.put("settingkey", "needsms");
            } else {
                jsonObjectInner.put("settingkey", "showPashudhanOnDashboard");
            }

            jsonObjectInner.put("settingvalue", isNeedTOSendSMS ? "1" : "0");
            jsonObject.put("CultureId", getParent().param_Culture());
            jsonObject.put("RequestData", jsonObjectInner);

            getParent().postData("https://farmer.example/farmer/", "InsertFarmerSetting", jsonObject, "", true, true, new OnApiListener() {
                @Override
                public void onSucess(JSONObject json) throws JSONException {
                    try {
                        if (isFrom.equals("SMS")) {
                            // Preferences change only after the server accepts, so after a failed
                            // request the stored value can differ from what the checkbox shows.
                            PreferenceHelper.putBoolean("PREF_SMS_SETTING", isNeedTOSendSMS);
                            GlobalUtils.showToast(getLocalizationText("LK_SMS_SETTING_ALERT"));
                        } else {
                            PreferenceHelper.putBoolean("PREF_PASHUDHAN_SETTING", isNeedTOSendSMS);
                            GlobalUtils.showToast(getLocalizationText("LK_PASHUDHAN_SETTING_ALERT"));
                        }
                        // Same navigation rule as the relativeNext case, applied after a
                        // successful save.
                        if (GlobalUtils.getInstance().getSelectedLanguageId() >= 0) {
                            if (priviousLangId != GlobalUtils.getInstance().getSelectedLanguageId()) {
                                GlobalUtils.getInstance().showLauncherFlowFarmerDashboard(getParent());
                            } else {
                                getParent().openFragment(Frg_Dashboard.newInstance(new Bundle()), Act_Main.DASHBOARD);
                            }
                        }
                    } catch (Exception e) {
                        GlobalUtils.getInstance().logStacktrace(e);
                    }
                }

                @Override
                public void onError(int errorCode, Object errorMessage) {
                }
            });

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables relativeNext when the user returns, since onClick disabled it before
        // navigating away.
        relativeNext.setEnabled(true);
    }

    /**
     * Binds every view, sets the header text, seeds both flags and checkboxes from preferences,
     * then loads the language list.
     */
    private void initView(View v) {
        llSMSLayout = v.findViewById(R.id.llSMSLayout);
        relativeNext = v.findViewById(R.id.relativeNext);
        relativeSMS = v.findViewById(R.id.relativeSMS);
        rvLanguage = v.findViewById(R.id.recyclerLanguage);
        btnNext = v.findViewById(R.id.buttonNext);
        btnSelectLanguage = v.findViewById(R.id.buttonSelectLanguage);


        cbSMSSetting = v.findViewById(R.id.cbSMSSetting);
        btnSMSSetting = v.findViewById(R.id.btnSMSSetting);
        lblSMSSetting = v.findViewById(R.id.lblSMSSetting);
        lblSettingHeader = v.findViewById(R.id.lblSettingHeader);

        lblPashudhanSetting = v.findViewById(R.id.lblPashudhanSetting);
        btnPashudhanSetting = v.findViewById(R.id.btnPashudhanSetting);
        cbPashudhanSetting = v.findViewById(R.id.cbPashudhanSetting);
        relativePashudhan = v.findViewById(R.id.relativePashudhan);
        llPashudhanDashboardSetting = v.findViewById(R.id.llPashudhanDashboardSetting);

        getParent().hideHeaderSpinner();
        getParent().setHeaderTextMsg(getLocalizationText("settings"));

        if (GlobalUtils.getInstance().isOldUser()) {
            llPashudhanDashboardSetting.setVisibility(View.GONE);
        } else {
            llPashudhanDashboardSetting.setVisibility(View.GONE);
        }
        // Stored values are only the starting state; GetSMSSettingFromServer may replace them once
        // its response arrives.
        smsSettingChecked = PreferenceHelper.getBoolean("PREF_SMS_SETTING");
        pashuDhanChecked = PreferenceHelper.getBoolean("PREF_PASHUDHAN_SETTING");
        cbSMSSetting.setChecked(smsSettingChecked);
        cbPashudhanSetting.setChecked(pashuDhanChecked);

        loadData();
    }

    /**
     * Applies localized text by key; the three confirm buttons and btnNext share the "ok" label.
     */
    private void initText() {
        setLocalizationFontAndText(btnNext, "ok");
        setLocalizationFontAndText(btnSMSSetting, "ok");
        setLocalizationFontAndText(btnSelectLanguage, "changelangaugelabel");
        setLocalizationFontAndText(lblSMSSetting, "LK_SMS_SETTING");
        setLocalizationFontAndText(lblSettingHeader, "LK_SMS_SETTING_HEADER");
        setLocalizationFontAndText(cbSMSSetting, "LK_ADD_SMS_SETTING_MESSAGE");
        setLocalizationFontAndText(lblPashudhanSetting, "LK_Pashudhan_Setting_Header");
        setLocalizationFontAndText(cbPashudhanSetting, "LK_Pashudhan_Setting_Message");
        setLocalizationFontAndText(btnPashudhanSetting, "ok");
    }

    private void initFont() {
        setLocalizationFont(btnNext);
        setLocalizationFont(btnSelectLanguage);
    }

    /**
     * Reads the languages from psDatabaseHandlerNew and shows them through LanguageAdapter; a
     * failure is logged and the list is left without an adapter.
     */
    private void loadData() {
        try {
            ArrayList<Culture> languageList = psDatabaseHandlerNew.getLanguages();
            LanguageAdapter adapterLanguage = new LanguageAdapter(getParent(), languageList);
            rvLanguage.setAdapter(adapterLanguage);
            rvLanguage.setLayoutManager(new LinearLayoutManager(getParent()));
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }
}
