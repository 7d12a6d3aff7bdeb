/*
 * Runs the launcher screen's start-up work as a chain of numbered steps and then sends the user to
 * the login flow, the main flow or the animal buy/sell screen. downloadData is the dispatcher: it
 * records the step in currentStep and starts that step's work, and each request's callback picks
 * the next step, either directly or through onSuccess and onFailed, which are keyed by the REQ_
 * codes. On the path that gets past the token check, the steps run in this order: local language
 * data, app version check, user-data refresh after an app update, farmer details, society and SMS
 * settings, cattle details, profile images or the item and unit lists, then the main flow. Results
 * are shared through fields such as farmerIdforCattleDetail and farmerCattleTradingId, the local
 * database handlers, PreferenceHelper and GlobalUtils, so a later step relies on the ones before
 * it having stored their data.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.listener.onDownloadFileListener;
import com.renvenix.ma.maapplicationfinalAmul.listener.onPermissionChecked;
import com.renvenix.ma.maapplicationfinalAmul.model.CattleDetail;
import com.renvenix.ma.maapplicationfinalAmul.model.Culture;
import com.renvenix.ma.maapplicationfinalAmul.model.CultureData;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerDetail;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerImageInfo;
import com.renvenix.ma.maapplicationfinalAmul.model.ItemDetails;
import com.renvenix.ma.maapplicationfinalAmul.model.UomDetails;
import com.renvenix.ma.maapplicationfinalAmul.networking.Badges;
import com.renvenix.ma.maapplicationfinalAmul.networking.BadgesNotSupportedException;
import com.renvenix.ma.maapplicationfinalAmul.networking.Internet;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceFCM;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.webapi.DownloadFile;
import com.renvenix.ma.maapplicationfinalAmul.webapi.DownloadFileInfo;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiResponseListner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Act_Launcher extends BaseActivity implements onDownloadFileListener {
    private static final String TAG = Act_Launcher.class.getSimpleName();

    /**
     * Request codes that name the reply being handled in onSuccess and onFailed; they are a
     * separate number space from the STEP_ codes that downloadData switches on.
     */
    public static final int REQ_LOCALIZEDATA_FILE = 301; // get LocalizedData from local txt files
    public static final int REQ_LOCALIZEDATA_SERVER = 201;
    public static final int REQ_FARMERDATA = 101; // get Farmer Detail
    public static final int REQ_CHECK_APP_VERSION = 401;
    public static final int REQ_GET_CATTLE_DETAIL = 501; // get Cattle Detail
    public static final int REQ_UPDATE_USERDATE = 601;
    public static final int REQ_UN_REGISTER_FARMER = 701;

    /**
     * Step codes for downloadData. Their numbers are labels, not an order; the order comes from
     * which step each callback passes to downloadData next.
     */
    public static final int STEP_LOCALIZED_DATA = 1; // get LocalizedData
    public static final int STEP_LOCALIZED_FROM_SERVER = 2; // get LocalizedData
    public static final int STEP_FARMER_DATA = 3; // get Farmer Detail
    public static final int STEP_CHECK_APP_VERSION = 9;
    public static final int STEP_CATTLE_DETAIL = 10; // get cattle Detail
    public static final int STEP_CHECK_APP_UPDATE_DATA = 11; // check app update to get user data again
    /**
     * Has the same value 11 as STEP_CHECK_APP_UPDATE_DATA, so passing it to downloadData runs the
     * app-update check, and getStepName logs it with that step's label.
     */
    public static final int STEP_ALLOW_FARMER_WISE_CATTLE_TRADING = 11;
    public static final int STEP_LOGIN_FLOW = 4; // open login screen
    public static final int STEP_MAIN_FLOW = 7; // open main flow screen
    public static final int STEP_FARMER_PROFILE_IMAGE = 8; // get Farmer Profile Image

    public static final int STEP_GET_ALL_ITEMS_FROM_SERVER = 5; // get All items from Server
    public static final int STEP_GET_UOM = 6; // get Uom from Server

    public static final int STEP_GET_SMS_SETTING = 12;

    public static final int STEP_VERIFY_ORGANIZATION_FOR_AMUL_PASHUDHAN = 13;


    /**
     * The step downloadData last dispatched. It starts at 0, which has no case, and it is read
     * only for the log lines in downloadData.
     */
    private int currentStep = 0;
    /**
     * Version string from the last version reply. checkMaxVersion compares it with the installed
     * version name.
     */
    private String newAppVersion = "";
    /**
     * Set from the version reply and read again in onActivityResult, where true leads to the exit
     * dialog instead of going on with the farmer step.
     */
    private boolean isMandatory = false;

    /**
     * Mirror of the IsFromGujarat value from the newer version reply. It defaults to true when the
     * key is missing and is also written to PREF_IS_FROM_GUJARAT.
     */
    private boolean isFromGujarat = false;


    private ImageView imageBG, imgLogo, imgText;
    /**
     * Farmer id of the last record parsed from a farmer-detail reply, or the unregistered id. The
     * older cattle request sends it as pSabhasadId, so a farmer step must run before the cattle
     * step.
     */
    private String farmerIdforCattleDetail = "";

    //For AnimalBuySell

    public static final int REQ_ALLOW_FARMER_WISE_CATTLE_TRADING = 901;
    /**
     * Request codes for the animal buy/sell part. REQ_APP_MODULE_SETTINGS is also given a label in
     * getStepName.
     */
    public static final int REQ_APP_MODULE_SETTINGS = 902;
    public static final int REQ_CHECK_CATTLE_TRADING_ENABLE = 903;
    public static final int REQ_FARMER_PROFILE_IMAGE = 904;
    /**
     * Set from the module list reply when an entry has ModuleId 102. If several entries match, the
     * last one wins.
     */
    private boolean isAnimalBuySellEnabled = false;

    //For AnimalBuySell Ended


    private boolean openFarmerDashboard = false;

    /**
     * Buy/sell id kept from the older farmer-detail reply and sent as uniqueId for older users.
     * Once set, it is not replaced by later records.
     */
    private String farmerCattleTradingId = "";
    /**
     * First farmer from GlobalUtils, filled in just before the buy/sell authentication body is
     * built.
     */
    FarmerDetail farmerData;
    public static final int REQ_GET_SMS_SETTING = 801;
    /**
     * Ad id from the launching intent, passed on to every showMainFlow call; it stays empty when
     * the extra is missing.
     */
    String adID = "";
    /**
     * Notification id from the launching intent; that notification is cancelled in onCreate.
     */
    int notificationId = 0;

    /**
     * Codes for the item and unit-of-measure requests, which onSuccess uses to clear and then
     * refill the stored lists.
     */
    public static final int REQ_GET_ALL_ITEMS_FROM_SERVER = 905; // get All items from Server
    public static final int REQ_GET_UOM = 906; // get Uom from Server

    /**
     * Reads the launch extras and then starts the screen and the step chain through initView. The
     * three extras are all optional. A notificationId extra makes the matching notification get
     * cancelled, so opening the app from it clears it from the tray.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_launcher);

        GlobalUtils.getInstance().log("post", "Act_Launcher - onCreate");

        Intent intent = getIntent();
        if (intent.hasExtra("openFarmerDashboard")) {
            openFarmerDashboard = intent.getExtras().getBoolean("openFarmerDashboard");
        }
        if (intent.hasExtra("AdId")) {
            adID = intent.getExtras().getString("AdId");
        }


        if (intent.hasExtra("notificationId")) {
            notificationId = intent.getExtras().getInt("notificationId");
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.cancel(notificationId);
        }
        initView();

    }

    /**
     * Turns a step number into a label such as "3: FarmerData" for the transition log. A number
     * with no case, including 0, gets ": Default"; 902 gets the module-settings label even though
     * it is a request code.
     */
    private String getStepName(int currentStep) {

        switch (currentStep) {
            case STEP_LOCALIZED_DATA:
                return currentStep + ": Localized Data";
            case STEP_LOCALIZED_FROM_SERVER:
                return currentStep + ": Localized Data Server";
            case STEP_FARMER_DATA:
                return currentStep + ": FarmerData";
            case STEP_LOGIN_FLOW:
                return currentStep + ": Login";
            case STEP_MAIN_FLOW:
                return currentStep + ": Main Flow";
            case STEP_CATTLE_DETAIL:
                return currentStep + ": Cattle Detail";
            case STEP_FARMER_PROFILE_IMAGE:
                return currentStep + ": Profile Image";
            case STEP_CHECK_APP_VERSION:
                return currentStep + ": App Version";
            case STEP_CHECK_APP_UPDATE_DATA:
                return currentStep + ": Update user data on app update";
            case STEP_GET_SMS_SETTING:
                return currentStep + ": Get SMS Setting from server";

            case STEP_GET_ALL_ITEMS_FROM_SERVER:
                return currentStep + ": Get All Items From Server";

            case STEP_GET_UOM:
                return currentStep + ": Get UOM";
            case STEP_VERIFY_ORGANIZATION_FOR_AMUL_PASHUDHAN:
                return currentStep + ": VERIFY_ORGANIZATION_FOR_PARTNER_LIVESTOCK";

            case REQ_APP_MODULE_SETTINGS:
                return currentStep + ": Get App Module Settings";


        }
        return currentStep + ": Default";
    }

    /**
     * Logs the move from the current step to nextStep, stores nextStep in currentStep and then
     * starts that step. Many steps call back into this method right away, so calls nest. Steps
     * that wait on a request continue from that request's callback. Any exception thrown while a
     * step is being started is caught here, logged, and shown to the user with the "contactadmin"
     * text.
     */
    private void downloadData(int nextStep) {
        try {
            GlobalUtils.getInstance().log("POST_S", "CurrentStep:"+getStepName(currentStep));
            GlobalUtils.getInstance().log("POST_S", "NextStep:"+getStepName(nextStep));
            GlobalUtils.getInstance().log("POST_S", "---------------------------------------");
            currentStep = nextStep;

            switch (currentStep) {
                case STEP_LOCALIZED_DATA:
                    addLocalizedData();
                    break;
                // Without a connection the farmer request is skipped and the chain goes to the
                // cattle step, which uses whatever farmer data was stored before.
                case STEP_FARMER_DATA:

                    if (checkInternetConnection(this)) {
                        getFarmerDetail();
                    } else {
                        downloadData(STEP_CATTLE_DETAIL);
                    }


                    break;


                // The unit-of-measure request is only started here; the chain goes straight on to
                // the verification step without waiting, so the reply is stored by onSuccess
                // whenever it arrives.
                case STEP_GET_UOM:
                    getUom();
                    downloadData(STEP_VERIFY_ORGANIZATION_FOR_AMUL_PASHUDHAN);
                    break;

                 // This step makes no request of its own and only passes control to the main-flow
                 // step.
                 case STEP_VERIFY_ORGANIZATION_FOR_AMUL_PASHUDHAN:
                    downloadData(STEP_MAIN_FLOW);
                    break;

                // As with the unit step, the item request is started and the chain moves on to
                // STEP_GET_UOM at once, so both requests can be in flight together.
                case STEP_GET_ALL_ITEMS_FROM_SERVER:
                    getAllItemsFromServer();
                    downloadData(STEP_GET_UOM);
                    break;
                // Without a connection nothing is started here, and the chain stops at this step.
                case STEP_CHECK_APP_VERSION:
                    if (checkInternetConnection(this)) {
                        getAppVersionDetail();
                    }
                    break;
                case STEP_LOGIN_FLOW:
                    showLoginFlow();
                    break;
                // The main flow picks one of three routes: the farmer dashboard when
                // openFarmerDashboard is set, the cattle-trading settings request for older users,
                // or the module list request for the others. Each of these ends in showMainFlow or
                // in one of the buy/sell screens.
                case STEP_MAIN_FLOW:
                    try {
                        System.gc();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (openFarmerDashboard) {
                        showMainFlow(adID);
                    } else {
                        if (GlobalUtils.getInstance().isOldUser()) {
                            webApiHandler.getCattleTradingSettings(REQ_CHECK_CATTLE_TRADING_ENABLE, this);

                        } else {
                            GetAppModuleListFromServer();
                        }

                    }


                    break;

                // Older users get their profile images downloaded, which needs media or storage
                // permission: READ_MEDIA_IMAGES from Android 13 (TIRAMISU) on and
                // WRITE_EXTERNAL_STORAGE before it. Newer users get their images inside the farmer
                // reply, so they go on to the item list instead.
                case STEP_FARMER_PROFILE_IMAGE:
                    if (GlobalUtils.getInstance().isOldUser()) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            checkRunTimePermission(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new onPermissionChecked() {
                                @Override
                                public void onChecked(boolean isAllPermissionGranted) {
                                    if (isAllPermissionGranted) {
                                        getDownloadImageFile();
                                    } else {
                                        // Without storage permission, images can't be saved, and
                                        // the chain goes on without them.
                                        onDownloadCompleted();
                                    }
                                }
                            });

                        } else {

                            checkRunTimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new onPermissionChecked() {
                                @Override
                                public void onChecked(boolean isAllPermissionGranted) {
                                    if (isAllPermissionGranted) {
                                        getDownloadImageFile();
                                    } else {
                                        onDownloadCompleted();
                                    }
                                }
                            });

                            }
                    } else {
                        downloadData(STEP_GET_ALL_ITEMS_FROM_SERVER);
                    }
                    break;
                // checkAppUpdate is true only when the stored version code is lower than the
                // installed one. In that case user data is refreshed before the farmer step;
                // otherwise the chain goes straight to the farmer step.
                case STEP_CHECK_APP_UPDATE_DATA:
                    if (checkAppUpdate()) {
                        updateUserDataOnAppUpdate();
                    } else {
                        downloadData(STEP_FARMER_DATA);
                    }
                    break;
                // Cattle details are requested only when CattleDetail asks for a reset and there
                // is a connection. With a reset needed but no connection, nothing moves the chain
                // on from here.
                case STEP_CATTLE_DETAIL:
                    if (CattleDetail.getInstance().needToResetFromServer()) {
                        if (checkInternetConnection(this)) {
                            GetCattleDetail();
                        }
                    } else {
                        downloadData(STEP_FARMER_PROFILE_IMAGE);
                    }
                    break;
                // Only newer users fetch the SMS setting, and its callbacks carry on to the cattle
                // step. Offline, the chain goes to the cattle step directly.
                case STEP_GET_SMS_SETTING:
                    if (checkInternetConnection(this)) {
                        if (!GlobalUtils.getInstance().isOldUser()) {
                            GetSMSSettingFromServer();
                        }
                    } else {

                        downloadData(STEP_CATTLE_DETAIL);
                    }
                    break;

                // A step number with no case, for example 0, copies the app's database file to
                // external storage.
                default:
                    try {
                        copyDbFromPhoneToSdCard(GlobalUtils.getInstance().getApplicationContext());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }


        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
            GlobalUtils.getInstance().log("@Act_Launcher", "Act_Launcher downloadData()" + ex.getMessage());
            showFailedMsg(getLocalizationText("contactadmin"));
        }
    }

    //For Animal BuySell
    private void GetAppModuleListFromServer() {
        postDataWithoutPopup("GetAppModuleList", new JSONObject(), "", true, new OnApiListener() {
            @Override
            public void onSucess(final JSONObject data) throws JSONException {
                try {
                    JSONArray jsonArray = data.getJSONArray(Constant.DATA);
                    handleAppModuleListJSON(jsonArray);
                } catch (Exception ex) {
                    GlobalUtils.getInstance().logStacktrace(ex);
                }
            }

            @Override
            public void onError(final int responeCode, final Object data) {
                PSDialogUtils.getInstance().showAlertDialog(Act_Launcher.this, "" + getLocalizationText("Message"), "There is something went wrong, Please try again.", "" + getLocalizationText("ok"),
                        null, false, new onAlertCallbackListener() {
                            @Override
                            public void onPositive() {
                            }

                            @Override
                            public void onNegative() {
                            }
                        });
            }
        });

    }

    /**
     * Scans the module list for ModuleId 102 and reads its IsActiveInactive flag, which defaults
     * to false. With buy/sell enabled, newer users are asked for location, camera, media or
     * storage and, from Android 13, notification permission, and then go to the connection check
     * whether or not every permission was granted. Older users, or a disabled module, go to
     * showMainFlow.
     */
    private void handleAppModuleListJSON(JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (object != null && object.optInt("ModuleId", 0) == 102) {
                    isAnimalBuySellEnabled = object.optBoolean("IsActiveInactive", false);
                    Log.e("LOG", "IS Animal Buy Sell Enable-> " + isAnimalBuySellEnabled);
                }
            }

            {
                if (isAnimalBuySellEnabled) {
                    setLanguageData();
                    setFarmerData();

                    if (!GlobalUtils.getInstance().isOldUser()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                            checkRunTimePermission(new String[]{Manifest.permission.INTERNET,
                                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.READ_MEDIA_IMAGES,
                                            Manifest.permission.POST_NOTIFICATIONS,
                                            Manifest.permission.CAMERA},
                                    new onPermissionChecked() {
                                        @Override
                                        public void onChecked(boolean isAllPermissionGranted) {
                                            checkCattleTradingConnection();
                                        }
                                    });
                        } else {
                            checkRunTimePermission(new String[]{Manifest.permission.INTERNET,
                                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA},
                                    new onPermissionChecked() {
                                        @Override
                                        public void onChecked(boolean isAllPermissionGranted) {
                                            checkCattleTradingConnection();
                                        }
                                    });
                        }
                    } else {
                        showMainFlow(adID);
                    }
                } else {
                    showMainFlow(adID);
                }
            }
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    /**
     * Authenticates with the buy/sell service only when a network is present; offline it shows the
     * localized no-connection message and stops there.
     */
    private void openAnimalBuySellPage() {
        if (Internet.isNetworkConnected(this)) {
            sendAnimalBuySellAuthenticate();
        } else {
            PSDialogUtils.getInstance().showAlertDialog(Act_Launcher.this,
                    "" + getLocalizationText("Message"), "" + getLocalizationText("checkinternetconnectionmessage"), "" + getLocalizationText("ok"),
                     null, false,
                    new onAlertCallbackListener() {
                        @Override
                        public void onPositive() {
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
        }
    }

    /**
     * Asks the buy/sell service whether it is reachable. A 200 reply with PREF_IS_BUYSELL_LOGIN
     * already set opens Act_AnimalBuy and finishes this screen; a 200 reply without it leads to
     * authentication. Any other code, or an error, falls back to showMainFlow.
     */
    private void checkCattleTradingConnection() {
        postDataAnimalBuySell("https://livestock-api.dairy-portal.example/v1/Users/", "CheckConnection", null, "", false, true, true, null, new OnApiResponseListner() {
            @Override
            public void onSucess(Response response) throws JSONException {
                if (response.code() == 200) {
                    if (PreferenceHelper.getBoolean("PREF_IS_BUYSELL_LOGIN", false)) {
                        Intent intent = new Intent(Act_Launcher.this, Act_AnimalBuy.class);
                        intent.putExtra("FromLauncher", true);
                        startActivity(intent);
                        finish();
                    } else {
                        openAnimalBuySellPage();
                    }
                } else {
                    showMainFlow(adID);
                }
            }

            @Override
            public void onError(int responseCode, Object data) {
                showMainFlow(adID);
            }
        });
    }


    /**
     * Builds the farmer authentication body from the first stored farmer and sends it to the
     * buy/sell service. Older users send farmerCattleTradingId as uniqueId, which is filled in by
     * handleFarmerDetailJSON, and newer users send the farmer's own CattleBuySellGuid. An empty
     * farmer list makes get(0) throw; the exception is only logged and no request is made.
     */
    private void sendAnimalBuySellAuthenticate() {
        PreferenceFCM.init(this);
        try {
            JSONObject object = new JSONObject();
            farmerData = GlobalUtils.getInstance().getFarmerDetailList().get(0);

            object.put("mobileNo", param_MobileNo());

            if (farmerData != null) {
                object.put("WhatsAppNo", farmerData.getWhatsAppNo());
                if (GlobalUtils.getInstance().isOldUser()) {
                    object.put("uniqueId", farmerCattleTradingId);
                } else {
                    object.put("uniqueId", farmerData.getCattleBuySellGuid());
                }
                object.put("socityCode", farmerData.getMandliCode());
                object.put("unionName", farmerData.getUnionName());
                object.put("unionCode", farmerData.getUnionCode());

                object.put("farmercode", farmerData.getSabhasadId());
                object.put("userName", farmerData.getName());

                object.put("emailId", farmerData.getEmail());
                object.put("latitude", farmerData.getfLatitude());
                object.put("longitude", farmerData.getfLongitude());
            }
            object.put("cultureId", param_Culture());
            // When no FCM id has been stored yet, the fixed fallback string is sent in its place.
            object.put("PushNotificationFCMId", PreferenceFCM.getString("fcmId", "XXXXXXXXXXXXXXXX"));
            object.put("amcsToken", GlobalUtils.getInstance().getToken());
            object.put("platform", "2");
            object.put("deviceId", GlobalUtils.getInstance().getMyDeviceId());

            postDataAnimalBuySell("https://livestock-api.dairy-portal.example/v1/api/", "Authentication/authenticateFarmer", object, "", true, true, false, new OnApiListener() {
                @Override
                public void onSucess(JSONObject data) {
                    handleAnimalBuySellAuthenticate(data.toString());
                }

                @Override
                public void onError(int responeCode, Object data) {
                    PSDialogUtils.getInstance().showAlertDialog(Act_Launcher.this, "" + getLocalizationText("Message"), "There is something went wrong, Please try again.", "" + getLocalizationText("ok"),
                            null, false, new onAlertCallbackListener() {
                                @Override
                                public void onPositive() {
                                }

                                @Override
                                public void onNegative() {
                                }
                            });
                }
            }, null);
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    /**
     * Stores the buy/sell session fields from the reply's data object and sets
     * PREF_IS_BUYSELL_LOGIN. On later launches this lets the connection check and the
     * trading-settings handler open Act_AnimalBuy without authenticating again. A reply with no
     * data object only shows a retry message.
     */
    private void handleAnimalBuySellAuthenticate(String response) {
        try {
            JSONObject object = new JSONObject(response);
            JSONObject dataObj = object.optJSONObject("data");
            if (dataObj != null) {
                PreferenceHelper.putString("PREF_ANIMAL_USER_ID", String.valueOf(dataObj.optString("userId")));
                PreferenceHelper.putString("PREF_ANIMAL_USERNAME", dataObj.optString("userName"));
                PreferenceHelper.putString("PREF_ANIMAL_DEVICE_ID", dataObj.optString("deviceId"));
                PreferenceHelper.putString("PREF_ANIMAL_SOCIETY_CODE", dataObj.optString("socityCode"));
                PreferenceHelper.putString("PREF_ANIMAL_UNION_CODE", dataObj.optString("unionCode"));
                PreferenceHelper.putString("PREF_ANIMAL_TOKEN", dataObj.optString("token"));

                PreferenceHelper.putBoolean("PREF_IS_BUYSELL_LOGIN", true);
                Intent intent = new Intent(this, Act_AnimalBuy.class);
                intent.putExtra("FromLauncher", true);
                startActivity(intent);
                finish();
            } else {
                PSDialogUtils.getInstance().showAlertDialog(this, "" + getLocalizationText("Message"),
                        getLocalizationText("There is something went wrong, Please try again."), "" + getLocalizationText("ok"), null,
                        false, new onAlertCallbackListener() {
                            @Override
                            public void onPositive() {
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
    //End Animal BuySell

    @Override
    public void onSuccess(String data, int requestCode) {
        switch (requestCode) {
            case REQ_FARMERDATA:
                handleFarmerDetailJSON(data);
                downloadData(STEP_CATTLE_DETAIL);
                break;
            case REQ_LOCALIZEDATA_FILE:
                handleLocalizedDataJSON();
                downloadData(STEP_CHECK_APP_VERSION);
                break;
            case REQ_CHECK_APP_VERSION:

                // The next step runs from the version callback, which handleVersionDetailJSON
                // calls either straight away or from the update dialog through showUpdateDialog.
                handleVersionDetailJSON(data, new onVersionDialogCallBack() {
                    @Override
                    public void onCallBack() {
                        downloadData(STEP_CHECK_APP_UPDATE_DATA);
                    }
                });
                break;
            // A cattle reply that fails to parse still leads to the profile-image step, so a bad
            // reply does not stop the chain.
            case REQ_GET_CATTLE_DETAIL:
                try {
                    handleCattleDetail(data);
                } catch (Exception ex) {
                    GlobalUtils.getInstance().logStacktrace(ex);
                }
                downloadData(STEP_FARMER_PROFILE_IMAGE);

                break;
            case REQ_UPDATE_USERDATE:
                downloadData(STEP_FARMER_DATA);
                break;

            // This reply is the older users' trading switch; its handler chooses the next screen
            // and does not call downloadData.
            case REQ_CHECK_CATTLE_TRADING_ENABLE:
                handleCattleTradingSettingsJSON(data);
                break;

            case REQ_GET_ALL_ITEMS_FROM_SERVER:
                GlobalUtils.getInstance().clearItems();
                handleGetAllItemDataJSON(data);
                break;

            case REQ_GET_UOM:
                GlobalUtils.getInstance().clearUom();
                handleGetUomDataJSON(data);
                break;
        }
    }

    /**
     * Central failure handler. Most codes skip to the step that would have come next; a
     * farmer-detail failure instead shows the localized "contactadmin" message and sends the user
     * to login when they press OK. Codes with no case here, such as the SMS-setting and
     * unregistered-farmer codes, have no effect.
     */
    @Override
    public void onFailed(String data, int requestCode, int errorCode) {
        switch (requestCode) {
            case REQ_FARMERDATA:
                PSDialogUtils.getInstance().showAlertDialog(Act_Launcher.this, "" + getLocalizationText("Message"), "" + getLocalizationText("contactadmin"), "" + getLocalizationText("ok"),
                        null, false, new onAlertCallbackListener() {
                            @Override
                            public void onPositive() {
                                downloadData(STEP_LOGIN_FLOW);
                            }

                            @Override
                            public void onNegative() {
                            }
                        });

                break;
            case REQ_LOCALIZEDATA_SERVER:
                downloadData(STEP_FARMER_DATA);
                break;
            case REQ_LOCALIZEDATA_FILE:
                downloadData(STEP_FARMER_DATA);
                break;
            case REQ_GET_CATTLE_DETAIL:
                downloadData(STEP_FARMER_PROFILE_IMAGE);
                break;
            case REQ_CHECK_APP_VERSION:
                downloadData(STEP_CHECK_APP_UPDATE_DATA);
                break;
            case REQ_UPDATE_USERDATE:
                downloadData(STEP_FARMER_DATA);
                break;
            case REQ_FARMER_PROFILE_IMAGE:
                downloadData(STEP_GET_ALL_ITEMS_FROM_SERVER);
                break;

            case REQ_GET_ALL_ITEMS_FROM_SERVER:
                downloadData(STEP_GET_UOM);
                break;
            // A failed unit request sends the chain back to the farmer step, not on to the
            // verification step.
            case REQ_GET_UOM:
                downloadData(STEP_FARMER_DATA);
                break;

        }
    }

    @Override
    public void onDownloadFileSuccess() {
    }

    @Override
    public void onDownloadFileFailed() {
    }

    /**
     * Called by the profile-image branch when permission is refused, when there is no connection,
     * or by the download helper through this listener; each of these ends the image step by moving
     * to the main flow.
     */
    @Override
    public void onDownloadCompleted() {
        downloadData(STEP_MAIN_FLOW);
    }

    /**
     * Clears the stored language rows and reloads them at once from the bundled assets through
     * onSuccess, which then goes on to the version step. It returns true even when an exception is
     * caught.
     */
    private boolean addLocalizedData() {
        try {
            psDatabaseHandler.clearLanguageData();
            onSuccess("", REQ_LOCALIZEDATA_FILE);

        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
            return true;
        }

        return true;

    }

    /**
     * Newer users re-send their user data after an app update. On success the installed version
     * code is saved as PREF_OLD_VERSION_CODE, so checkAppUpdate returns false on the next launch.
     * Success, failure and older users all go on to the farmer step.
     */
    private void updateUserDataOnAppUpdate() {
        if (!GlobalUtils.getInstance().isOldUser()) {
            updateUserData(new OnApiListener() {
                @Override
                public void onSucess(JSONObject data) throws JSONException {
                    PreferenceHelper.putInt("PREF_OLD_VERSION_CODE", GlobalUtils.getInstance().getAppVersion(Act_Launcher.this));
                    onSuccess("", REQ_UPDATE_USERDATE);
                }

                @Override
                public void onError(int responeCode, Object data) {
                    onFailed("", REQ_UPDATE_USERDATE, 0);
                }
            });
        } else {
            downloadData(STEP_FARMER_DATA);
        }
    }

    /**
     * An invalid token sends the chain to the login step and returns false, so callers only carry
     * on with their own request when this returns true.
     */
    private boolean checkToken() {
        if (!GlobalUtils.getInstance().isValidToken()) {
            downloadData(STEP_LOGIN_FLOW);
            return false;
        }
        return true;
    }

    /**
     * Compares the installed version code with PREF_OLD_VERSION_CODE, which defaults to the
     * installed code. For example, stored 40 and installed 42 gives true, and the stored value is
     * left unchanged for updateUserDataOnAppUpdate to save later. On a first launch nothing is
     * stored yet, so the default equals the installed code, the result is false, and the code is
     * saved. An exception is logged and gives false.
     */
    private boolean checkAppUpdate() {
        boolean updateNeeded = false;
        try {
            int currentVersionCode = GlobalUtils.getInstance().getAppVersion(this);
            int oldVersionCode = PreferenceHelper.getInt("PREF_OLD_VERSION_CODE", currentVersionCode);
            GlobalUtils.getInstance().log("@VERSION", "oldVersionCode - " + oldVersionCode);
            GlobalUtils.getInstance().log("@VERSION", "currentVersionCode - " + currentVersionCode);
            if (oldVersionCode < currentVersionCode) {
                updateNeeded = true;
            } else {
                PreferenceHelper.putInt("PREF_OLD_VERSION_CODE", currentVersionCode);
            }
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }

        return updateNeeded;
    }

    private void getFarmerDetail() {
        // Farmer data is requested only with a valid token; a number that is not a member's gets
        // its sign-up's details instead.
        if (checkToken() && PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {
            // Older users get their farmer list through WebApiHandler and onSuccess; newer users
            // go through a newer request path that also fetches society data.
            if (GlobalUtils.getInstance().isOldUser()) {
                webApiHandler.GetFarmerDetail(REQ_FARMERDATA, this);
            } else {
                GetNewFarmerDetail();

            }
        } else if (GlobalUtils.getInstance().isValidToken()) {
            GetUnRegisterFarmerDetail();
        }
    }

    /**
     * Requests the newer farmer details and then asks for media or storage permission before
     * parsing them, because parsing writes profile images to files. Parsing goes ahead whether or
     * not permission was granted. A failed request is passed to onFailed as a farmer-detail
     * failure.
     */
    private void GetNewFarmerDetail() {
        if (checkInternetConnection(this)) {
            try {
                JSONObject object = new JSONObject();

                object.put("CultureId", param_Culture());

                postDataWithoutPopup(Constant.FARMERDETAIL, object, "", true, new OnApiListener() {
                    @Override
                    public void onSucess(final JSONObject data) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            checkRunTimePermission(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new onPermissionChecked() {
                                @Override
                                public void onChecked(boolean isAllPermissionGranted) {
                                    try {
                                        handleNewFarmerDetailJSON(data.getJSONArray(Constant.DATA));

                                    } catch (Exception ex) {
                                        GlobalUtils.getInstance().logStacktrace(ex);
                                    }
                                }
                            });

                        } else {
                            checkRunTimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new onPermissionChecked() {
                                @Override
                                public void onChecked(boolean isAllPermissionGranted) {
                                    try {
                                        handleNewFarmerDetailJSON(data.getJSONArray(Constant.DATA));

                                    } catch (Exception ex) {
                                        GlobalUtils.getInstance().logStacktrace(ex);
                                    }
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(int responeCode, Object data) {
                        onFailed("", REQ_FARMERDATA, 0);
                    }
                });
            } catch (Exception ex) {
                GlobalUtils.getInstance().logStacktrace(ex);
            }
        }
    }

    /**
     * Fetches the record for a signed-in number that is not registered as a farmer. Its Data
     * object is handled by handleUnRegisterFarmerDetailJSON, and a failure is passed to onFailed
     * with a code that has no case there.
     */
    private void GetUnRegisterFarmerDetail() {
        if (checkInternetConnection(this)) {
            try {
                JSONObject object = new JSONObject();
                object.put("CultureId", param_Culture());

                postData("https://farmer.dairy-portal.example/farmer/", Constant.GetUnRegisterFarmerDetail, object, "", true, true, new OnApiListener() {
                    @Override
                    public void onSucess(final JSONObject data) {
                        try {
                            handleUnRegisterFarmerDetailJSON(data.getJSONObject(Constant.DATA));
                        } catch (Exception ex) {
                            GlobalUtils.getInstance().logStacktrace(ex);
                        }
                    }

                    @Override
                    public void onError(int responeCode, Object data) {
                        onFailed("", REQ_UN_REGISTER_FARMER, 0);
                    }
                });
            } catch (Exception ex) {
                GlobalUtils.getInstance().logStacktrace(ex);
            }
        }
    }


    /**
     * Older users send the cattle request as form parameters: the language code, the stored token,
     * the farmer id kept from the farmer step and the mobile number. Newer users send a JSON
     * request.
     */
    private void GetCattleDetail() throws Exception {
        if (GlobalUtils.getInstance().isOldUser()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
            params.put("pTokenNo", PreferenceHelper.getString("Token", ""));
            params.put("pSabhasadId",farmerIdforCattleDetail);
            params.put("pMobileNo", param_MobileNo());
            WebApiHandler.getInstance().GetCattleDetail(params, REQ_GET_CATTLE_DETAIL, this);
        } else {
            GetNewCattleDetail();
        }

    }

    /**
     * The body has the shape {"CultureId": ..., "RequestData": {"MobileNo": ...}}. Both a failed
     * request and a reply that fails to parse go to onFailed, which moves on to the profile-image
     * step.
     */
    private void GetNewCattleDetail() throws Exception {
        JSONObject jsObj = new JSONObject();
        JSONObject jsObjRequestData = new JSONObject();
        jsObj.put("CultureId", param_Culture());
        jsObjRequestData.put("MobileNo", param_MobileNo());
        jsObj.put("RequestData", jsObjRequestData);

        postDataWithoutPopup("GetCattleInfo", jsObj, "", true, new OnApiListener() {
            @Override
            public void onSucess(final JSONObject data) throws JSONException {

                try {
                    handleNewCattleDetail(data);
                } catch (Exception ex) {
                    GlobalUtils.getInstance().logStacktrace(ex);
                    onFailed("", REQ_GET_CATTLE_DETAIL, 0);
                }
            }

            @Override
            public void onError(int responeCode, Object data) {
                onFailed("", REQ_GET_CATTLE_DETAIL, 0);
            }
        });
    }

    /**
     * Reads the first element of the older reply's Data array and resets the stored cattle detail
     * from its ItemId, CategoryId and EntryDt. An empty array leaves the stored detail as it was.
     */
    private void handleCattleDetail(String response) throws Exception {

        JSONObject jsObj = new JSONObject(response);

        JSONArray jsDataArray = jsObj.getJSONArray("Data");

        if (jsDataArray != null && jsDataArray.length() > 0) {
            JSONObject data = jsDataArray.getJSONObject(0);
            int pItemId = data.optInt("ItemId", 0);
            int pCategoryId = data.optInt("CategoryId", 0);
            String pEntrydate = data.optString("EntryDt", "");
            CattleDetail.getInstance().resetFromServer(this, pItemId, pCategoryId, pEntrydate);
        }
    }

    /**
     * Reads Data.cattleDetail from the newer reply. Missing numbers default to 0 and a missing
     * date to an empty string. After storing them it goes on to the profile-image step itself,
     * because this path does not go through onSuccess.
     */
    private void handleNewCattleDetail(Object data) throws Exception {
        JSONObject jsonObject = (JSONObject) data;
        JSONObject cattleDetailObj = jsonObject.getJSONObject(Constant.DATA).getJSONObject("cattleDetail");
        int itemId = cattleDetailObj.optInt("ItemId", 0);
        int categoryId = cattleDetailObj.optInt("CategoryId", 0);
        String entryDt = cattleDetailObj.optString("EntryDt", "");
        CattleDetail.getInstance().resetFromServer(this, itemId, categoryId, entryDt);

        downloadData(STEP_FARMER_PROFILE_IMAGE);

    }

    /**
     * Requests the farmer settings. Whether the reply is handled or the request fails, the chain
     * goes on to the cattle step. On failure, SMS is stored as on and the dashboard setting as
     * off.
     */
    private void GetSMSSettingFromServer() throws Exception {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("CultureId", param_Culture());
        postDataWithoutPopup("GetFarmerSetting", jsonObject, "", true, new OnApiListener() {
            @Override
            public void onSucess(JSONObject data) throws JSONException {
                try {
                    handleSMSSettingFromServer(data);
                    downloadData(STEP_CATTLE_DETAIL);
                } catch (Exception ex) {
                    PreferenceHelper.putBoolean("PREF_SMS_SETTING", true);
                    PreferenceHelper.putBoolean("PREF_PASHUDHAN_SETTING", false);

                    GlobalUtils.getInstance().logStacktrace(ex);
                    onFailed("", REQ_GET_SMS_SETTING, 0);
                    downloadData(STEP_CATTLE_DETAIL);
                }
            }

            @Override
            public void onError(int responeCode, Object data) {
                PreferenceHelper.putBoolean("PREF_SMS_SETTING", true);
                PreferenceHelper.putBoolean("PREF_PASHUDHAN_SETTING", false);
                onFailed("", REQ_GET_SMS_SETTING, 0);
                downloadData(STEP_CATTLE_DETAIL);
            }
        });
    }


    /**
     * A SettingValue counts as active when it reads as boolean true or as the string "1", so true,
     * "true" and "1" are active, while "0", false or a missing value are not. Only the keys
     * NEEDSMS and showPashudhanOnDashboard are stored, matched without regard to case; other keys
     * are ignored.
     */
    private void handleSMSSettingFromServer(Object data) throws Exception {
        try {
            JSONObject jsObj = (JSONObject) data;
            for (int i = 0; i < jsObj.getJSONArray("Data").length(); i++) {
                JSONObject object = new JSONObject(jsObj.getJSONArray("Data").get(i).toString());
                boolean isActive = false;
                if (object.optBoolean("SettingValue") || object.optString("SettingValue").equals("1")) {
                    isActive = true;
                } else {
                    isActive = false;
                }

                if (object.optString("SettingKey").equalsIgnoreCase("NEEDSMS")) {
                    PreferenceHelper.putBoolean("PREF_SMS_SETTING", isActive);
                } else if (object.optString("SettingKey").equalsIgnoreCase("showPashudhanOnDashboard")) {
                    PreferenceHelper.putBoolean("PREF_PASHUDHAN_SETTING", isActive);
                }
            }
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    /**
     * Fetches the society for the newer farmer list. The list is stored in the database only after
     * the society fields have been copied onto it. A failed request is passed on as a
     * farmer-detail failure, which leads to the login prompt.
     */
    private void GetSocietyDetail(final ArrayList<FarmerDetail> farmerDetailList) {
        if (checkInternetConnection(this)) {
            try {
                JSONObject object = new JSONObject();
                object.put("CultureId", param_Culture());

                postData("GetSocietyData", object, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject data) {
                        try {
                            handleSocietyDetail(data,farmerDetailList);
                            // The move to the SMS step comes after handleSocietyDetail, which
                            // catches its own exceptions, so the chain goes on even if the society
                            // data could not be read.
                            downloadData(STEP_GET_SMS_SETTING);
                        } catch (Exception ex) {
                            GlobalUtils.getInstance().logStacktrace(ex);
                        }
                    }

                    @Override
                    public void onError(int responeCode, Object data) {
                        onFailed("", REQ_FARMERDATA, 0);
                    }
                });
            } catch (Exception ex) {
                GlobalUtils.getInstance().logStacktrace(ex);
            }
        }
    }
    /**
     * Saves the society and union codes and the society id in GlobalUtils, where the later item
     * and unit requests read the society id, and copies the names and codes onto every farmer in
     * the list before storing it.
     */
    private void handleSocietyDetail(JSONObject response,ArrayList<FarmerDetail> farmerDetailList) {
        try {
            JSONObject dataObj = response.getJSONObject(Constant.DATA);
            String unionName = dataObj.optString("UnionName","");
            String unionCode = dataObj.optString("UnionCode","");
            String societyCode = dataObj.optString("SocietyCode","");
            String societyName = dataObj.optString("SocietyName","");

            GlobalUtils.setMandliCode(dataObj.optString("SocietyCode", ""));
            GlobalUtils.setCompanyCode(dataObj.optString("UnionCode", ""));

            GlobalUtils.setSocietyId(dataObj.optString("SocietyId", ""));

            Log.d("GetCurrentSocietyId", "handleSocietyDetail: " + dataObj.optString("SocietyCode", ""));

            for(FarmerDetail farmer:farmerDetailList) {
                farmer.setMandliCode(societyCode);
                farmer.setMandliName(societyName);
                farmer.setUnionName(unionName);
                farmer.setUnionCode(unionCode);
            }

            psDatabaseHandler.addFarmerDataList(farmerDetailList);
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }
    private void getDownloadImageFile() {

        handleDownloadImageFile();
    }

    /**
     * Runs only with a valid token. A user not yet registered as a farmer asks the farmer service
     * for version details; registered users go through WebApiHandler if they are older users, or
     * through getNewAppVersionDetail if not. Each path reaches onSuccess or onFailed with
     * REQ_CHECK_APP_VERSION.
     */
    private void getAppVersionDetail() {
        if (checkToken()) {
            if (!PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {
                postData("https://farmer.dairy-portal.example/farmer/", "GetVersionDetail", new JSONObject(), "", true, true, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject data) throws JSONException {
                        onSuccess(data.toString(), REQ_CHECK_APP_VERSION);
                    }

                    @Override
                    public void onError(int responeCode, Object data) {
                        onFailed("", REQ_CHECK_APP_VERSION, 0);
                    }
                });
            } else {
                if (GlobalUtils.getInstance().isOldUser()) {
                    webApiHandler.GetVersionDetail(REQ_CHECK_APP_VERSION, Act_Launcher.this);
                } else {
                    getNewAppVersionDetail();
                }
            }
        }
    }

    private void getNewAppVersionDetail() {
        try {
            postData("GetVersionDetail", new JSONObject(), "", new OnApiListener() {
                @Override
                public void onSucess(JSONObject data) throws JSONException {
                    onSuccess(data.toString(), REQ_CHECK_APP_VERSION);
                }

                @Override
                public void onError(int responeCode, Object data) {
                    onFailed("", REQ_CHECK_APP_VERSION, 0);
                }
            });
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }


    }

    /**
     * Builds FarmerDetail objects from the older reply, a top-level JSON array, and stores all of
     * them at once. farmerIdforCattleDetail ends up holding the SId of the last record. The first
     * non-empty CattleBuySellGuid is kept and put into every record built after it. Malformed JSON
     * is logged and nothing is stored.
     */
    private void handleFarmerDetailJSON(String response) {
        ArrayList<FarmerDetail> farmerDetailListForCattle = new ArrayList<>();
        try {
            JSONArray responseArrray = new JSONArray(response);
            for (int i = 0; i < responseArrray.length(); i++) {
                JSONObject farmerData = responseArrray.getJSONObject(i);
                String pMandliName = farmerData.optString("MandliName", "");
                String pMandliCode = farmerData.optString("MandliCode", "");
                String pUnionName = farmerData.optString("UnionName", "");
                String pBankName = farmerData.optString("BankName", "");
                String pBranchCode = farmerData.optString("BranchCode", "");
                String pIFSCCode = farmerData.optString("IFSCCode", "");
                String pSocietyId = farmerData.optString("SocietyId", "");
                String pImagePath = farmerData.optString("ImagePath", "");
                String pSabhasadId = farmerData.optString("SabhasadId", "");
                String pName = farmerData.optString("SName", "");
                String pAddress = farmerData.optString("Address", "");
                String pIsMember = farmerData.optString("IsMember", "");
                String pAccountNo = farmerData.optString("AccountNo", "");
                String pMobileNo = farmerData.optString("MobileNo", "");
                String pSId = farmerData.optString("SId", "");

                if (farmerCattleTradingId.isEmpty()) {
                    farmerCattleTradingId = farmerData.optString("CattleBuySellGuid", "");
                }

                String WhatsAppNo = farmerData.optString("WhatsAppNo", "");

                double Latitude = farmerData.optDouble("Latitude", 0.0);
                double Longitude = farmerData.optDouble("Longitude", 0.0);

                farmerIdforCattleDetail = pSId;
                FarmerDetail data = new FarmerDetail(pSId, pSabhasadId, pImagePath, pName, WhatsAppNo, "", farmerCattleTradingId, pAccountNo, pAddress, pMobileNo, pUnionName, pMandliName, pMandliCode, pBankName, pBranchCode, pIFSCCode);
                farmerDetailListForCattle.add(data);
                Log.d("GetSocietyId", "handleFarmerDetailJSON: " + pSocietyId);
            }

            psDatabaseHandler.addFarmerDataList(farmerDetailListForCattle);
        } catch (JSONException e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * The older trading-settings reply is an array of booleans. Each element is written to
     * PREF_IS_CATTLE_ENABLE, so the last one wins. For a reply such as [true], the user is asked
     * for permissions and then, if all are granted, goes to Act_AnimalBuy when already logged in
     * or to authentication when not. A refusal, or [false], leads to showMainFlow, and an empty
     * array opens no screen at all.
     */
    private void handleCattleTradingSettingsJSON(String response) {
        try {
            JSONArray responseArrray = new JSONArray(response);
            for (int i = 0; i < responseArrray.length(); i++) {
                boolean isEnabled = responseArrray.getBoolean(i);

                PreferenceHelper.putBoolean("PREF_IS_CATTLE_ENABLE", isEnabled);

                if (isEnabled) {
                    setFarmerData();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        checkRunTimePermission(new String[]{Manifest.permission.INTERNET,
                                        Manifest.permission.READ_MEDIA_IMAGES,
                                        Manifest.permission.POST_NOTIFICATIONS,
                                        Manifest.permission.CAMERA},
                                new onPermissionChecked() {
                                    @Override
                                    public void onChecked(boolean isAllPermissionGranted) {
                                        if (isAllPermissionGranted) {
                                            if (PreferenceHelper.getBoolean("PREF_IS_BUYSELL_LOGIN", false)) {
                                                Intent intent = new Intent(Act_Launcher.this, Act_AnimalBuy.class);
                                                intent.putExtra("FromLauncher", true);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                setFarmerData();
                                                openAnimalBuySellPage();
                                            }
                                        } else {
                                            showMainFlow(adID);
                                        }
                                    }
                                });
                    } else {
                        checkRunTimePermission(new String[]{Manifest.permission.INTERNET,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA},
                                new onPermissionChecked() {
                                    @Override
                                    public void onChecked(boolean isAllPermissionGranted) {
                                        if (isAllPermissionGranted) {
                                            if (PreferenceHelper.getBoolean("PREF_IS_BUYSELL_LOGIN", false)) {
                                                Intent intent = new Intent(Act_Launcher.this, Act_AnimalBuy.class);
                                                intent.putExtra("FromLauncher", true);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                setFarmerData();
                                                openAnimalBuySellPage();
                                            }
                                        } else {
                                            showMainFlow(adID);
                                        }
                                    }
                                });
                    }

                } else {
                    showMainFlow(adID);
                }

            }
        } catch (JSONException e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Reads the farmer-wise trading flag into PREF_ALLOW_CATTLE_TRADING_SETTING and then goes on
     * to the cattle step. Its failure code has no case in onFailed.
     */
    private void GetAllowFarmerWiseCattleTradingFromServer() throws Exception {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();

        jsonObject.put("CultureId", param_Culture());
        postDataWithoutPopup("AllowFarmerWiseCattleTrading", jsonObject, "", true, new OnApiListener() {
            @Override
            public void onSucess(JSONObject data) throws JSONException {
                try {
                    handleAllowFarmerWiseCattleTradingJSON(data);

                    downloadData(STEP_CATTLE_DETAIL);
                } catch (Exception ex) {
                    GlobalUtils.getInstance().logStacktrace(ex);
                    onFailed("", REQ_ALLOW_FARMER_WISE_CATTLE_TRADING, 0);
                }
            }

            @Override
            public void onError(int responeCode, Object data) {
                onFailed("", REQ_ALLOW_FARMER_WISE_CATTLE_TRADING, 0);
            }
        });
    }


    /**
     * The flag is the reply's Data value read as a boolean, and it defaults to false when missing
     * or not a boolean.
     */
    private void handleAllowFarmerWiseCattleTradingJSON(Object data) {
        try {
            JSONObject jsObj = (JSONObject) data;
            GlobalUtils.getInstance().log("@api", "handleCattleTradingJSON" + jsObj.toString());
            PreferenceHelper.putBoolean("PREF_ALLOW_CATTLE_TRADING_SETTING", jsObj.optBoolean(Constant.DATA, false));
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    /**
     * Builds FarmerDetail objects from the newer reply. Each non-empty ProfileImage is decoded
     * from Base64 and saved as a file named after the farmer code, and its path becomes the image
     * path. If decoding or saving fails, the path stays empty and the farmer is still added. The
     * last FarmerId becomes both farmerIdforCattleDetail and the Crashlytics user id. The list is
     * not stored here; GetSocietyDetail stores it after adding the society fields.
     */
    private void handleNewFarmerDetailJSON(JSONArray farmerDataArray) {
        ArrayList<FarmerDetail> farmerDetailList = new ArrayList<>();
        try {
            for (int i = 0; i < farmerDataArray.length(); i++) {
                FarmerDetail farmerDetail = FarmerDetail.empty();
                JSONObject farmerData = farmerDataArray.getJSONObject(i);
                farmerIdforCattleDetail = farmerData.optString("FarmerId", "");

                String farmerCode = farmerData.optString("FarmerCode", "");
                String farmerName = farmerData.optString("FarmerName", "");
                boolean isMember = farmerData.optBoolean("IsMember", false);
                String address = farmerData.optString("Address", "");
                String Email = farmerData.optString("Email", "");
                String BankAccountNo = farmerData.optString("BankAccountNo", "");
                String IFSCCode = farmerData.optString("IFSCCode", "");
                String BankBranchCode = farmerData.optString("BankBranchCode", "");
                String BankName = farmerData.optString("BankName", "");
                String CattleBuySellGuid = farmerData.optString("CattleBuySellGuid", "");
                String WhatsAppNo = farmerData.optString("WhatsAppNo", "");
                double Latitude = farmerData.optDouble("Latitude", 0.0);
                double Longitude = farmerData.optDouble("Longitude", 0.0);

                farmerDetail.setsId(farmerIdforCattleDetail); //Farmer Id
                farmerDetail.setSabhasadId(farmerCode);
                farmerDetail.setName(farmerName);
                // IsMember is kept as the text "true" or "false".
                farmerDetail.setIsMember(isMember + "");
                farmerDetail.setAddress(address);
                farmerDetail.setEmail(Email);
                farmerDetail.setAccountNo(BankAccountNo);
                farmerDetail.setIfscCode(IFSCCode);
                farmerDetail.setBranchCode(BankBranchCode);
                farmerDetail.setBankName(BankName);
                farmerDetail.setCattleBuySellGuid(CattleBuySellGuid);
                farmerDetail.setWhatsAppNo(WhatsAppNo);
                farmerDetail.setfLatitude(Latitude);
                farmerDetail.setfLongitude(Longitude);
                farmerDetail.setImagePath("");

                try {
                    if (farmerData.has("ProfileImage") && !farmerData.isNull("ProfileImage") && !farmerData.getString("ProfileImage").isEmpty()) {
                        farmerDetail.setImagePath(saveAttachmentFile(base64toBitmap(farmerData.getString("ProfileImage")), farmerCode));
                    }
                } catch (Exception ex) {
                    GlobalUtils.getInstance().logStacktrace(ex);
                }
                farmerDetailList.add(farmerDetail);
            }
            //Update Firebase user for crashlytics
            FirebaseCrashlytics.getInstance().setUserId(farmerIdforCattleDetail);

            //society detail is fetched and stored together with the farmer list
            GetSocietyDetail(farmerDetailList);

        } catch (JSONException e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * An UnregisterFarmerId of "0" means the number is not registered. In that case a message is
     * shown, and pressing OK clears the token and opens login. Any other id is stored as a
     * single-farmer list with the mobile number and name, and the chain goes straight to the main
     * flow, skipping the cattle and image steps.
     */
    private void handleUnRegisterFarmerDetailJSON(final JSONObject farmerData) {
        try {
            ArrayList<FarmerDetail> farmerDetailList = new ArrayList<>();
            FarmerDetail farmerDetail = FarmerDetail.empty();
            farmerIdforCattleDetail = farmerData.optString("UnregisterFarmerId");
            String mobileNo = farmerData.optString("MobileNo");
            String name = farmerData.optString("FarmerName");

            if (farmerIdforCattleDetail.equals("0")) {
                PSDialogUtils.getInstance().showAlertDialog(this, getLocalizationText("Message"), getLocalizationText("LK_MSG_UserNotRegister"),
                        getLocalizationText("ok"), null, false,
                        new onAlertCallbackListener() {
                            @Override
                            public void onPositive() {
                                GlobalUtils.getInstance().setToken("");
                                GlobalUtils.getInstance().showLoginFlow(Act_Launcher.this);
                            }

                            @Override
                            public void onNegative() {
                            }
                        });
            } else {
                farmerDetail.setsId(farmerIdforCattleDetail); //Farmer Id
                farmerDetail.setMobileNo(mobileNo);
                farmerDetail.setName(name);
                farmerDetailList.add(farmerDetail);

                psDatabaseHandler.addFarmerDataList(farmerDetailList);
                downloadData(STEP_MAIN_FLOW);
            }

        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    /**
     * Loads the list of languages from a bundled asset chosen by the GlobalUtils app-variant flag,
     * then loads each language's own asset file of Key/Value pairs. A language file that cannot be
     * read or parsed is skipped without stopping the others. All rows are inserted in one call at
     * the end.
     */
    private void handleLocalizedDataJSON() {
        ArrayList<Culture> cultureList = new ArrayList<>();
        String json;
        try {
            json = loadJSONFromAsset(GlobalUtils.getInstance().isAmulApp() ? "languages_amul.json" : "languages.json");
            JSONArray cultureArr = new JSONArray(json);
            for (int i = 0; i < cultureArr.length(); i++) {
                JSONObject cultureObj = cultureArr.getJSONObject(i);
                cultureList.add(new Culture(cultureObj.getInt("CultureId"), cultureObj.getString("CultureCode"), cultureObj.getString("CultureName"),
                        cultureObj.getString("Description"), cultureObj.getString("FileName")));
            }
            psDatabaseHandler.addCultureList(cultureList);
        } catch (JSONException e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }

        ArrayList<CultureData> localizedData = new ArrayList<>();
        for (int i = 0; i < cultureList.size(); i++) {
            Culture culture = cultureList.get(i);
            try {
                json = loadJSONFromAsset(culture.getFileName());
                JSONArray cultureDataArr = new JSONArray(json);
                for (int j = 0; j < cultureDataArr.length(); j++) {
                    JSONObject cultureData = cultureDataArr.getJSONObject(j);
                    localizedData.add(new CultureData("" + culture.getcId(), culture.getcCode(), cultureData.getString("Key"), cultureData.getString("Value")));
                }
            } catch (Exception ex) {
                GlobalUtils.getInstance().logStacktrace(ex);
            }
        }
        psDatabaseHandler.insertLanguageData(localizedData);
    }

    /**
     * Older users' version reply is a flat object with Version and IsMandatory; newer users' reply
     * is handed to handleNewVersionDetailJSON. A newer version leads to showUpdateDialog with 1
     * when it is mandatory and 2 when not; otherwise, or if the JSON cannot be parsed, the
     * callback runs at once. All of this happens only when the connection check passes.
     */
    private void handleVersionDetailJSON(String response, onVersionDialogCallBack onAlertCallbackListener) {
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
            if (!GlobalUtils.getInstance().isOldUser()) {
                handleNewVersionDetailJSON(response, onAlertCallbackListener);
                return;
            }
            try {
                JSONObject obj = new JSONObject(response);

                newAppVersion = obj.optString("Version", "");
                isMandatory = obj.optBoolean("IsMandatory", false);
                if (checkMaxVersion(newAppVersion)) {
                    if (isMandatory) {
                        showUpdateDialog(1, onAlertCallbackListener);
                    } else {
                        showUpdateDialog(2, onAlertCallbackListener);
                    }
                } else {
                    onAlertCallbackListener.onCallBack();
                }
            } catch (JSONException e) {
                GlobalUtils.getInstance().logStacktrace(e);
                onAlertCallbackListener.onCallBack();
            }

        }
    }

    /**
     * Reads APPVersion and IsMandatory from the reply's Data object. Here IsMandatory counts as
     * true only when it is the integer 1, and isMandatory is reset to false first so a value left
     * from an earlier reply cannot carry over. The region flag is stored in preferences before the
     * version comparison.
     */
    private void handleNewVersionDetailJSON(final String responce, onVersionDialogCallBack onAlertCallbackListener) {
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
            try {
                JSONObject obj = new JSONObject(responce).getJSONObject(Constant.DATA);

                newAppVersion = obj.optString("APPVersion", "");
                isMandatory = false;

                isFromGujarat = obj.optBoolean("IsFromGujarat", true);
                if (isFromGujarat) {
                    PreferenceHelper.putBoolean("PREF_IS_FROM_GUJARAT", true);
                } else {
                    PreferenceHelper.putBoolean("PREF_IS_FROM_GUJARAT", false);
                }

                GlobalUtils.getInstance().log("@API", "handleNewVersionDetailJSON-isFromGujarat==>" + PreferenceHelper.getBoolean("PREF_IS_FROM_GUJARAT"));

                if (obj.optInt("IsMandatory", 0) == 1) {

                    isMandatory = true;
                }
                if (checkMaxVersion(newAppVersion)) {
                    if (isMandatory) {
                        showUpdateDialog(1, onAlertCallbackListener);
                    } else {
                        showUpdateDialog(2, onAlertCallbackListener);
                    }
                } else {
                    onAlertCallbackListener.onCallBack();
                }
            } catch (JSONException e) {
                GlobalUtils.getInstance().logStacktrace(e);
                onAlertCallbackListener.onCallBack();
            }

        }
    }

    /**
     * Queues a download only for stored farmers whose image file is not yet on the device, and
     * passes this activity to the download helper as its listener. Offline, it calls
     * onDownloadCompleted directly, so the main-flow step still follows.
     */
    private void handleDownloadImageFile() {
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
            ArrayList<FarmerDetail> farmerDetailList = psDatabaseHandler.getFarmerDetailList();
            ArrayList<FarmerImageInfo> farmerImageInfoList = new ArrayList<>();
            ArrayList<DownloadFileInfo> downloadFileInfoList = new ArrayList<>();

            for (FarmerDetail farmerDetail : farmerDetailList) {
                farmerImageInfoList.add(new FarmerImageInfo(farmerDetail.getImagePath(), this));
            }

            for (FarmerImageInfo farmerImageInfo : farmerImageInfoList) {
                if (!farmerImageInfo.isImageExist()) {
                    downloadFileInfoList.add(new DownloadFileInfo(farmerImageInfo.getFileUrl(), farmerImageInfo.getFilePath()));
                }
            }

            DownloadFile mDownloadFile = new DownloadFile(downloadFileInfoList, this);
            mDownloadFile.execute();
        } else {
            onDownloadCompleted();
        }
    }

    /**
     * NO_WRAP decoding expects the Base64 text without line breaks. decodeByteArray returns null
     * for bytes it cannot read as an image, and the later compress call then throws, which the
     * caller catches.
     */
    private Bitmap base64toBitmap(String encodedImage) throws Exception {
        byte[] imageAsBytes = Base64.decode(encodedImage, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

    /**
     * FarmerImageInfo works out the folder and file name from "/" plus the given name. The folder
     * is created if needed and any existing file is deleted first, so each save replaces the
     * farmer's image. The bitmap is written as JPEG at quality 60, and the absolute path is
     * returned to be stored as the farmer's image path.
     */
    public String saveAttachmentFile(Bitmap bitmap, String fileName) throws Exception {

        FarmerImageInfo info = new FarmerImageInfo("/" + fileName, this);
        File directory = new File(info.getDirectoryPath());
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File myImageFile = new File(directory, info.getFileName());
        if (myImageFile.exists()) {
            myImageFile.delete();
        }

        FileOutputStream out = new FileOutputStream(myImageFile);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);

        out.flush();
        out.close();
        Log.e("LOG", "Image File Path-> " + myImageFile.getPath());
        return myImageFile.getPath();
    }

    /**
     * Reads the whole asset with a single read into a buffer sized by available() and decodes it
     * as UTF-8. It returns null when the asset cannot be opened or read.
     */
    private String loadJSONFromAsset(String assetFileName) {
        String json = null;
        InputStream is = null;
        try {
            is = getAssets().open(assetFileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            GlobalUtils.getInstance().logStacktrace(e);
            return null;
        }
        return json;
    }

    /**
     * Strips the dots from both version strings and compares what is left as integers. For
     * example, installed "2.0.1" becomes 201 and new "2.1.0" becomes 210, so the result is true.
     * The zeros that the loop adds to the front do not change the parsed number. An empty new
     * version parses as 0 and gives false, and a non-numeric part makes parseInt throw, which is
     * logged and also gives false.
     */
    private boolean checkMaxVersion(String version) {
        try {
            String currentVersion = GlobalUtils.getInstance().getAppVersionName(this).replace(".", "");
            String newVersion = version.replace(".", "");
            for (int i = 0; i < (currentVersion.length() >= newVersion.length() ? currentVersion.length() : newVersion.length()); i++) {
                if (currentVersion.length() - 1 < i) {
                    currentVersion = "0" + currentVersion;
                }
                if (newVersion.length() - 1 < i) {
                    newVersion = "0" + newVersion;
                }
            }
            int currentVersion_tmp = Integer.parseInt(currentVersion);
            int newVersion_tmp = Integer.parseInt(newVersion);
            if (currentVersion_tmp < newVersion_tmp) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
        return false;
    }

    /**
     * Sets the splash images for the app variant, sets the launcher badge from the stored NotiId
     * count, and then starts the chain at the language step. Offline, it shows a dialog instead,
     * and OK ends the process with System.exit.
     */
    private void initView() {
        imageBG = (ImageView) findViewById(R.id.imageGol);
        imgLogo = (ImageView) findViewById(R.id.imageSplashLogo);
        imgText = (ImageView) findViewById(R.id.imageSplashText);

        imageBG.setImageResource(R.drawable.splash_milk_3);
        if (GlobalUtils.getInstance().isAmulApp()) {
            imgText.setImageResource(R.drawable.splash_amul_farmer_text);
            imgLogo.setImageResource(R.drawable.splash_amul_logo);
        } else {
            imgText.setImageResource(R.drawable.splash_prompt_farmer_text);
            imgLogo.setImageResource(R.drawable.splash_prompt_logo);
        }

        // Badges throws BadgesNotSupportedException on launchers it cannot handle; this is only
        // logged so start-up goes on.
        try {
            Badges.setBadge(this, PreferenceHelper.getInt("NotiId", 0));

        } catch (BadgesNotSupportedException badgesNotSupportedException) {
            GlobalUtils.getInstance().logStacktrace(badgesNotSupportedException);
        }

        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
            downloadData(STEP_LOCALIZED_DATA);
        } else {
            PSDialogUtils.getInstance().showAlertDialog(this, "Message", "Please Check Internet Connection...",
                    "OK", null, false,
                    new onAlertCallbackListener() {
                        @Override
                        public void onPositive() {
                            System.exit(0);
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.gc();
    }

    /**
     * Copies farmerapp.db from the app's databases folder to the root of external storage in
     * 1024-byte chunks. It does this only if no copy exists there yet, and shows a toast for each
     * outcome. It returns true only after a successful copy.
     */
    private boolean copyDbFromPhoneToSdCard(Context context) throws IOException {

        boolean isSuccess = false;
        String packageName = context.getPackageName();
        File data = new File(File.separator + "data" + File.separator + "data" + File.separator + packageName + File.separator + "databases" + File.separator + "farmerapp.db");
        File backup = null;

        if (data.exists()) {

            backup = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "farmerapp.db");
            if (!backup.exists()) {
                backup.createNewFile();

                // Access to the original file
                InputStream myInput = new FileInputStream(data);
                // Access to the copied file
                OutputStream myOutput = new FileOutputStream(backup);
                // transfer bytes from the original file to the copied file
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                // Close the streams
                myOutput.flush();
                myOutput.close();
                myInput.close();
                isSuccess = true;
                Toast.makeText(context, "database copied in phone memory", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "The database file is exists, delete the previous database backup first", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "database is not in phone memory", Toast.LENGTH_SHORT).show();
        }

        return isSuccess;

    }

    /**
     * A result under REQ_FARMERDATA either offers the exit dialog, when the last version reply
     * marked the update as mandatory, or carries on with the farmer step.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_FARMERDATA:
                if (isMandatory) {
                    PSDialogUtils.getInstance().showAlertDialog(this, "" + getLocalizationText("Message"), getLocalizationText("exitapp") + ".", "" + getLocalizationText("ok"),
                            null, false, new onAlertCallbackListener() {
                                @Override
                                public void onPositive() {
                                    System.exit(0);
                                }

                                @Override
                                public void onNegative() {
                                }
                            });
                } else {
                    downloadData(STEP_FARMER_DATA);

                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    /**
     * Saves the current time, formatted as "dd-MMM-yyyy HH:mm:ss", as the last-fetched time for
     * the item or unit request. Any other function name is ignored.
     */
    public void setUpdatedOnToPref(String functionName) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
        Date resultdate = new Date(c.getTimeInMillis());
        String currentDateTime = df.format(resultdate);
        switch (functionName) {
            case "GetAllItem":
                GlobalUtils.setDateForGetAllItemApi(currentDateTime);
                break;

            case "GetUOM":
                GlobalUtils.setDateForGetUomApi(currentDateTime);
                break;
        }
    }

    /**
     * Requests the full item list for the society id saved by handleSocietyDetail, with an empty
     * UpdatedOn. On success the fetch time is saved and the reply goes through onSuccess, which
     * clears the old items and stores the new ones. Offline, a dialog offers only to exit the app.
     */
    private void getAllItemsFromServer() {
        if (checkInternetConnection(this)) {

            JSONObject materialJSonObject = new JSONObject();
            try {
                materialJSonObject.put("Cultureid", param_Culture());
                materialJSonObject.put("SocietyId", GlobalUtils.getInstance().getSocietyId());
                materialJSonObject.put("UpdatedOn", "");


                postData("GetAllItem", materialJSonObject, false, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject data) throws JSONException {
                        setUpdatedOnToPref("GetAllItem");
                        onSuccess(data.toString(), REQ_GET_ALL_ITEMS_FROM_SERVER);
                    }

                    @Override
                    public void onError(int responeCode, Object data) {
                        onFailed("", REQ_GET_ALL_ITEMS_FROM_SERVER, 0);
                    }
                });
            } catch (Exception ex) {
                GlobalUtils.getInstance().logStacktrace(ex);
            }
        } else {
            PSDialogUtils.getInstance().showAlertDialog(this, "Message", "Please Check Internet Connection...",
                    "OK", null, false,
                    new onAlertCallbackListener() {
                        @Override
                        public void onPositive() {
                            System.exit(0);
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
        }
    }

    /**
     * Requests the unit-of-measure list the same way as the item list, with the same society id,
     * an empty UpdatedOn and the same offline exit dialog. A failed request is passed to onFailed,
     * which sends the chain back to the farmer step.
     */
    private void getUom() {
        if (checkInternetConnection(this)) {

            JSONObject materialJSonObject = new JSONObject();
            try {
                materialJSonObject.put("Cultureid", param_Culture());
                materialJSonObject.put("SocietyId", GlobalUtils.getInstance().getSocietyId());
                materialJSonObject.put("UpdatedOn", "");


                postData("GetUOM", materialJSonObject, false, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject data) throws JSONException {
                        setUpdatedOnToPref("GetUOM");
                        onSuccess(data.toString(), REQ_GET_UOM);
                    }

                    @Override
                    public void onError(int responeCode, Object data) {
                        onFailed("", REQ_GET_UOM, 0);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            PSDialogUtils.getInstance().showAlertDialog(this, "Message", "Please Check Internet Connection...",
                    "OK", null, false,
                    new onAlertCallbackListener() {
                        @Override
                        public void onPositive() {
                            System.exit(0);
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
        }
    }

    /**
     * Each element of the Data array needs ItemId, ItemCode, ItemName and an integer UOMId. A
     * missing key throws, so no items are stored for that reply, and onSuccess has already cleared
     * the old ones.
     */
    private void handleGetAllItemDataJSON(String response) {
        ArrayList<ItemDetails> itemDetails = new ArrayList<>();

        try {
            JSONObject responseObj = new JSONObject(response);
            JSONArray jsonArray = responseObj.getJSONArray("Data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                itemDetails.add(new ItemDetails(jsonObject.getString("ItemId"), jsonObject.getString("ItemCode"),
                        jsonObject.getString("ItemName"), jsonObject.getInt("UOMId")));

            }

            psDatabaseHandlerNew.addItemsData(itemDetails);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each element of the Data array needs UOMId and UOMName. As with items, a missing key means
     * nothing is stored after the clear in onSuccess.
     */
    private void handleGetUomDataJSON(String response) {
        ArrayList<UomDetails> uomDetails = new ArrayList<>();

        try {
            JSONObject responseObj = new JSONObject(response);
            JSONArray jsonArray = responseObj.getJSONArray("Data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                uomDetails.add(new UomDetails(jsonObject.getString("UOMId"),
                        jsonObject.getString("UOMName")));

            }

            psDatabaseHandlerNew.addAllUom(uomDetails);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onToggleDialog(boolean isShow) {

    }

}
