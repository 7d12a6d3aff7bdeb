/*
 * Gives screens a shared Activity superclass for setup, localisation, runtime permissions, dialogs
 * and JSON HTTP calls. onCreate wires the database, preference and API singletons and registers
 * the activity with GlobalUtils. onResume registers it again, so getContext() follows the screen
 * in front. Each request method turns the progress dialog on through onToggleRequestDialog, sends
 * JSON with the Fast Android Networking library, turns the dialog off on reply and routes the
 * result to an OnApiListener by the statusCode field inside the response body. Lookup helpers turn
 * animal and shift ids and names into language keys or text, and return the input unchanged for
 * old users. The cattle-detail, land and SMS-setting flows build request bodies on top of these
 * helpers and store the outcome in preferences or CattleDetail.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.databinding.DataBindingUtil;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.databasenewuser.PSDatabaseHandlerNew;
import com.renvenix.ma.maapplicationfinalAmul.databaseold.LanguageKey;
import com.renvenix.ma.maapplicationfinalAmul.databaseold.PSDatabaseHandler;
import com.renvenix.ma.maapplicationfinalAmul.databinding.DialogCattleDetailBinding;
import com.renvenix.ma.maapplicationfinalAmul.dialog.CustomProgressDialog;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.listener.onItemClick;
import com.renvenix.ma.maapplicationfinalAmul.listener.onPermissionChecked;
import com.renvenix.ma.maapplicationfinalAmul.listener.onWebApiCallBack;
import com.renvenix.ma.maapplicationfinalAmul.model.CattleDetail;
import com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerDetail;
import com.renvenix.ma.maapplicationfinalAmul.model.Question;
import com.renvenix.ma.maapplicationfinalAmul.networking.Internet;
import com.renvenix.ma.maapplicationfinalAmul.util.ContextWrapper;
import com.renvenix.ma.maapplicationfinalAmul.util.PSAnimalType;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PSShift;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceFCM;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiResponseListner;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the many anonymous listener classes below as they are without the IDE suggesting lambda
 * conversion.
 */
@SuppressWarnings("Convert2Lambda")
public class BaseActivity extends AppCompatActivity implements onWebApiCallBack, ApiKey, LanguageKey {

    /**
     * Tag constant for this class; the logging calls in this class pass their own tags instead.
     */
    private static final String TAG = "BaseActivity";

    /**
     * Static and mutable, so the value is shared by every instance of every subclass rather than
     * held per screen.
     */
    public static String EXTRA_NOTI_MSG = "";
    /**
     * Static flag shared across all BaseActivity instances, like EXTRA_NOTI_MSG above.
     */
    public static boolean EXTRA_FOR_NOTI = false;

    //region Variables Declaration
    private Toolbar toolbar;
    private PSTextView headerTitle;
    /**
     * Overwritten by every request method with its latest listener; the response callbacks capture
     * the method parameter of the same name, so replies still reach the caller that sent them.
     */
    OnApiListener onApiListener;
    /**
     * Kept as a field so openCattleDetailDialog can refuse to stack a second dialog while one is
     * showing, and so the click listener can dismiss it.
     */
    private Dialog cattleDetaildialog;
    //endregion

    //Order Detail Title
    PSTextView textViewTransactionNumber;
    /**
     * Bound only by setActionBarForOrderDetail; null until that runs.
     */
    PSTextView textViewTransactionDate;
    PSTextView textViewOrderDetailsHeader;

    /**
     * Method number handed to WebApiHandler.AddCattleDetail and matched in onSuccess and onFailed
     * to pick out that call's reply.
     */
    private static final int REQ_ADD_CATTLE_DETAIL = 111;
    /**
     * Holds the listener of the most recent checkRunTimePermission call; a second check before the
     * first result arrives replaces it, and only the newer listener hears back.
     */
    private onPermissionChecked permisionListetener;

    /**
     * Preference key for the flag read by isAppKillBySystem; when it is true, onCreate builds no
     * customProgressDialog.
     */
    public static String PREF_isAppKillBySystem = "PREF_isAppKillBySystem";
    /**
     * Null whenever the kill flag was set during onCreate, so hideRequestDialog checks for null
     * before touching it.
     */
    CustomProgressDialog customProgressDialog;
    /**
     * Replaced on every showUpdateDialog call; only the latest dialog stays reachable through this
     * field.
     */
    public Dialog versionUpdateDialog;
    /**
     * Never assigned in this class.
     */
    OkHttpClient okHttpClient;

    //Version Update
    public final int UPDATE_BACK = 101, UPDATE_NOW = 1, UPDATE_LATER = 2;

    /**
     * Singletons fetched in onCreate; psDatabaseHandlerNew is assigned last, after the progress
     * dialog.
     */
    WebApiHandler webApiHandler;
    PSDatabaseHandler psDatabaseHandler;
    PSDatabaseHandlerNew psDatabaseHandlerNew;
    /**
     * Filled in onCreate from the activity that GlobalUtils holds, which at that moment is this
     * instance; onResume does not refresh it.
     */
    Context baseContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw behind the status and navigation bars, so layouts must handle window
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        setContentView(R.layout.activity_base);

        //Database Init
        psDatabaseHandler = PSDatabaseHandler.getInstance(getApplicationContext());
        // Must run before isAppKillBySystem a few lines below, which reads through
        // PreferenceHelper.getInstance().
        PreferenceHelper.init(getApplicationContext());

        webApiHandler = WebApiHandler.getInstance();
        // Registration has to come before getContext on the next line, which reads the activity
        // back from GlobalUtils.
        GlobalUtils.getInstance().setBaseActivity(this);
        baseContext = getContext();
        // With the kill flag set, customProgressDialog stays null; the request methods use the
        // PSDialogUtils progress dialog instead.
        if (!isAppKillBySystem()) {
            // The label comes from language data already loaded into GlobalUtils; when the lookup
            // throws, getLocalizationText returns its "#EEXP" marker.
            customProgressDialog = new CustomProgressDialog(this, getLocalizationText("Loading") + "...");
        }

        psDatabaseHandlerNew = PSDatabaseHandlerNew.getInstance(getApplicationContext());
    }

    /**
     * Finds the toolbar and title view in the current layout and installs the toolbar as the
     * support action bar. The up arrow shows only when goBack is true, and the built-in title is
     * hidden in favour of headerTitle, which gets the app name. A layout without these ids makes a
     * call throw, and the error is logged and swallowed.
     */
    protected void setActionBar(boolean goBack) {
        try {

            toolbar = findViewById(R.id.toolbar);
            headerTitle = findViewById(R.id.toolTitle);

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(goBack);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            setActionBarTitle(getResources().getString(R.string.app_name));

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Needs setActionBar to have run first, because headerTitle is null until then; the resulting
     * exception is logged rather than thrown.
     */
    protected void setActionBarTitle(String title) {
        try {

            headerTitle.setText(title);

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again so getContext() and GlobalUtils point at this screen once it returns to
        // the front after another activity.
        GlobalUtils.getInstance().setBaseActivity(this);
    }

    protected boolean isAppKillBySystem() {
        // Defaults to false when the key has never been written.
        return PreferenceHelper.getInstance().getBoolean(PREF_isAppKillBySystem, false);
    }

    protected void setAppKillBySystem(boolean isAppKill) {
        PreferenceHelper.getInstance().putBoolean(PREF_isAppKillBySystem, isAppKill);
    }

    /**
     * Same as the two-argument form with isForInitial false, which yields the "…initiallater" text
     * for buffalo and cow.
     */
    public String getAnimalTypeKey(String animalTypeId) {
        return getAnimalTypeKey(animalTypeId, false);
    }


    /**
     * For old users the id comes back untouched. Otherwise the id is parsed, and buffalo and cow
     * map to localised text: isForInitial true uses the "buffalo" or "cow" key, and false uses the
     * "…initiallater" key. ALL and MIX give the first character of the enum's name, and any other
     * id gives "".
     */
    public String getAnimalTypeKey(String animalTypeId, boolean isForInitial) {

        if (GlobalUtils.getInstance().isOldUser()) {
            return animalTypeId;
        }

        // Null or empty input returns "" before parsing, so only non-empty text reaches parseInt.
        if (animalTypeId == null || animalTypeId.length() == 0) {
            return "";
        }


        // Non-numeric text throws NumberFormatException here; nothing in this method catches it.
        int animalTypId = Integer.parseInt(animalTypeId);
        GlobalUtils.getInstance().log("@AnimalId", "" + animalTypId);
        // Ids are compared against each enum constant's getId() in turn; the first match decides
        // the result.
        if (animalTypId == PSAnimalType.ALL.getId()) {
            return PSAnimalType.ALL.getName().charAt(0) + "".toUpperCase();
        } else if (animalTypId == PSAnimalType.BUFFALO.getId()) {
            if (isForInitial) {
                return getLocalizationText("buffalo");
            } else {
                return getLocalizationText("buffaloinitiallater");
            }
        } else if (animalTypId == PSAnimalType.COW.getId()) {
            if (isForInitial) {
                return getLocalizationText("cow");
            } else {
                return getLocalizationText("cowinitiallater");
            }
        } else if (animalTypId == PSAnimalType.MIX.getId()) {
            return PSAnimalType.MIX.getName().charAt(0) + "".toUpperCase();
        }

        return "";
    }

    /**
     * Scans PSAnimalType in declaration order, and the first type whose lower-cased name starts
     * with the lower-cased input wins, so a short prefix resolves to the earliest matching
     * constant. The match is replaced by its id as a string, and with no match the input comes
     * back unchanged. Empty input matches the first constant, since every name starts with "", and
     * null input throws on toLowerCase.
     */
    public String getAnimalIdFromName(String animalName) {
        // Old users keep names rather than ids, so no conversion happens.
        if (GlobalUtils.getInstance().isOldUser()) {
            return animalName;
        }
        loop:
        for (PSAnimalType animalType : PSAnimalType.values()) {

            if (animalType.getName().toLowerCase().startsWith(animalName.toLowerCase())
                    || animalType.getName().toLowerCase().equalsIgnoreCase(animalName)) {

                // Replaces the input with the numeric id, which the return below hands back.
                animalName = "" + animalType.getId();
                break loop;

            }

        }

        return animalName;
    }

    /**
     * Works like getAnimalIdFromName over PSShift: a name or case-insensitive prefix becomes the
     * shift id as a string, and unmatched text comes back unchanged.
     */
    public String getShiftIdFromName(String shiftName) {
        if (GlobalUtils.getInstance().isOldUser()) {
            return shiftName;
        }

        // Unlike getAnimalIdFromName, null or empty input is caught here and returns "", so it
        // cannot match the first constant.
        if (shiftName == null || shiftName.length() == 0) {
            return "";
        }

        loop:
        for (PSShift shift : PSShift.values()) {

            if (shift.getName().toLowerCase().startsWith(shiftName.toLowerCase())
                    || shift.getName().toLowerCase().equalsIgnoreCase(shiftName)) {

                shiftName = "" + shift.getId();
                break loop;

            }

        }

        return shiftName;
    }

    /**
     * Same as the two-argument form with isInitialKey false, so it yields "evening" or "morning".
     */
    public String getShiftKey(String shiftId) {
        return getShiftKey(shiftId, false);
    }

    /**
     * Returns a language key, not translated text, unlike getAnimalTypeKey. Evening and Morning
     * map to "evening"/"morning", or to the "…initiallater" keys when isInitialKey is true, and
     * unknown ids give "".
     */
    public String getShiftKey(String shiftId, boolean isInitialKey) {
        if (GlobalUtils.getInstance().isOldUser()) {
            return shiftId;
        }

        if (shiftId == null || shiftId.length() == 0) {
            return "";
        }

        // Non-numeric text throws NumberFormatException; only null and empty were filtered above.
        int shiftidInt = Integer.parseInt(shiftId);
        if (shiftidInt == PSShift.Evening.getId()) {
            if (isInitialKey) {
                return "eveninginitiallater";
            } else {
                return "evening";
            }
        } else if (shiftidInt == PSShift.Morning.getId()) {
            if (isInitialKey) {
                return "morninginitiallater";
            } else {
                return "morning";
            }
        }

        return "";
    }

    /**
     * Maps the buffalo and cow ids to the raw language keys "buffalo" and "cow", and any other
     * numeric id to "".
     */
    public String getAnimalKey(String animalID) {

        if (GlobalUtils.getInstance().isOldUser()) {
            return animalID;
        }

        // No empty check comes before this, so null or empty input reaches parseInt and throws
        // NumberFormatException.
        int animalIDINT = Integer.parseInt(animalID);
        if (animalIDINT == PSAnimalType.BUFFALO.getId()) {
            return "buffalo";
        } else if (animalIDINT == PSAnimalType.COW.getId()) {
            return "cow";
        }
        return "";
    }

    //region Run Time Permission
    public void checkRunTimePermission(String[] permissionArray, onPermissionChecked permissionListener) {
        // Stored first so that the asynchronous onRequestPermissionsResult can reach this caller.
        permisionListetener = permissionListener;

        // Below API 23 permissions are granted at install time, so success is reported straight
        // away without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            for (int i = 0; i < permissionArray.length; i++) {
                // Collects only the permissions still denied, so the system prompt asks only for
                // those.
                if (ContextCompat.checkSelfPermission(this, permissionArray[i]) == PackageManager.PERMISSION_DENIED) {
                    permissionList.add(permissionArray[i]);
                }
            }

            if (!permissionList.isEmpty()) {
                // Uses a fixed request code of 101; onRequestPermissionsResult does not look at
                // the code, so any permission result for this activity goes to the stored
                // listener.
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), 101);
            } else {
                // Everything is already granted, so success is reported at once and no system
                // dialog appears.
                if (permisionListetener != null) {
                    permisionListetener.onChecked(true);
                }
            }
        } else {
            if (permisionListetener != null) {
                permisionListetener.onChecked(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts true only when there is at least one result; an empty array, which Android
        // delivers when the request is interrupted, reports false.
        boolean isAllSuccess = grantResults.length > 0;
        // Any single permission not granted turns the whole result false, so success means all
        // were granted.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                isAllSuccess = false;
            }
        }
        if (permisionListetener != null) {
            permisionListetener.onChecked(isAllSuccess);
        }

    }
    //endregion

    //region On Web Api Response Listener
    @Override
    public void onSuccess(String result, int methodNo) {
        try {
            // Only the cattle-detail call number leads to savePriority; replies for other method
            // numbers are ignored here.
            if (methodNo == REQ_ADD_CATTLE_DETAIL) {
                CattleDetail.getInstance().savePriority();
            }

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    @Override
    public void onFailed(String apiName, int methodNo, int statusCode) {
        try {

            // Passes apiName as the dialog's message text, and only for the cattle-detail call.
            if (methodNo == REQ_ADD_CATTLE_DETAIL) {
                showFailedMsg(apiName);
            }

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    @Override
    public void onToggleRequestDialog(boolean isShow) {
        try {
            // Uses the shared PSDialogUtils progress dialog, not customProgressDialog;
            // hideRequestDialog closes only the latter.
            if (isShow) {
                PSDialogUtils.getInstance().showProgressDialog(this, getLocalizationText("Loading") + "...");
            } else {
                PSDialogUtils.getInstance().hideProgressDialog();
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    @Override
    public void onRedirected(int code) {
        // Every redirect code ends in the login flow, which first clears the stored farmer
        // credentials.
        showLoginFlow();
    }

    //endregion

    //region override version dialog
    @Override
    public void onError(String message, int code) {
        // Shows the message in a one-button alert; both callbacks are empty, so closing it does
        // nothing further.
        PSDialogUtils.getInstance().showAlertDialog(this, "" + getLocalizationText("Message"), "" + message, "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
            @Override
            public void onPositive() {

            }

            @Override
            public void onNegative() {

            }
        });
    }


    /**
     * Run only when the user taps "later" in showUpdateDialog.
     */
    interface onVersionDialogCallBack {
        /**
         * Takes no arguments, so the caller learns only that the update was postponed.
         */
        void onCallBack();
    }


    //endregion


    public void showUpdateDialog(int requestCode, final onVersionDialogCallBack onVersionDialogCallBack) {
        // Builds a dialog without title that neither the back key nor an outside touch can close.
        // "Update" dismisses it and opens the store page, and "later" dismisses it and runs the
        // callback. With UPDATE_NOW (1) the later button is turned off and faded to half opacity,
        // which leaves updating as the only way out; other request codes keep both buttons active.
        versionUpdateDialog = new Dialog(this);
        // A final local copy lets the click listeners dismiss this dialog even if a later call
        // replaces versionUpdateDialog.
        final Dialog updateDialog = versionUpdateDialog;
        versionUpdateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        versionUpdateDialog.setContentView(R.layout.dialog_update);
        versionUpdateDialog.setCancelable(false);
        versionUpdateDialog.setCanceledOnTouchOutside(false);

        AppText tvMessage = versionUpdateDialog.findViewById(R.id.tvMessage);
        AppText tvUpdate = versionUpdateDialog.findViewById(R.id.tvUpdate);
        AppText tvLater = versionUpdateDialog.findViewById(R.id.tvLater);
        AppText ivUpdateClose = versionUpdateDialog.findViewById(R.id.tvFilterText);

        // Sets the localised text and typeface together; the setLocalizationFont calls below apply
        // the same typeface again.
        setLocalizationFontAndText(tvMessage, "newversionmessage");
        setLocalizationFontAndText(tvUpdate, "update");
        setLocalizationFontAndText(tvLater, "later");
        setLocalizationFontAndText(ivUpdateClose, "update");

        setLocalizationFont(tvMessage);
        setLocalizationFont(tvUpdate);
        setLocalizationFont(tvLater);
        setLocalizationFont(ivUpdateClose);

        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateDialog.dismiss();
                showGooglePlayPage();
            }
        });
        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateDialog.dismiss();
                onVersionDialogCallBack.onCallBack();
            }
        });


        // Removing the listener as well as disabling clicks makes sure a tap on "later" does
        // nothing.
        if (requestCode == UPDATE_NOW) {
            tvLater.setClickable(false);
            tvLater.setOnClickListener(null);
            tvLater.setAlpha(0.5f);
        }
        try {
            // Shows the dialog only while the activity captured in onCreate is still alive; a
            // BadTokenException from a window whose activity is gone is caught and printed.
            if (!((Activity) baseContext).isFinishing())
                versionUpdateDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }


    /**
     * Tries the market: scheme first, which an installed store app handles. When no activity can
     * take that intent, it falls back to the web store page. Either way the result comes back to
     * this activity with request code UPDATE_BACK (101).
     */
    public void showGooglePlayPage() {
        // The package name comes from GlobalUtils, not from this activity's getPackageName().
        final String appPackageName = GlobalUtils.getInstance().getPackageName();
        try {
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)), UPDATE_BACK);
        } catch (ActivityNotFoundException anfe) {
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)), UPDATE_BACK);
        }
    }


    //    region Check Internet Conneciton
    public boolean checkInternetConnection(Context context) {
        // Returns true without any UI. Otherwise it shows a localised "check internet" alert and
        // returns false, so callers can simply return.
        if (Internet.isNetworkConnected(context)) {
            return true;
        } else {
            PSDialogUtils.getInstance().showAlertDialog(this, getLocalizationText("Message") + "", getLocalizationText("checkinternetconnectionmessage") + "", getLocalizationText("ok") + "", null, false, new onAlertCallbackListener() {
                @Override
                public void onPositive() {

                }

                @Override
                public void onNegative() {

                }
            });
            return false;
        }
    }

    //endregion


    //region Language Typeface
    public void setLocalizationFontAndText(TextView textView, String langKey) {
        // Applies the selected language's typeface when one is set, then sets the text for langKey
        // from GlobalUtils language data. Any exception is logged and leaves the view as it was.
        try {
            if (GlobalUtils.getInstance().getSelectedLangTypeFace() != null) {
                textView.setTypeface(GlobalUtils.getInstance().getSelectedLangTypeFace());
            }
            textView.setText(GlobalUtils.getInstance().getLangText(langKey));
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Typeface only, with the text left alone; a null typeface keeps the view's current font.
     */
    public void setLocalizationFont(TextView textView) {
        try {
            if (GlobalUtils.getInstance().getSelectedLangTypeFace() != null) {
                textView.setTypeface(GlobalUtils.getInstance().getSelectedLangTypeFace());
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Looks up langKey in GlobalUtils language data. When the lookup throws, the marker "#EEXP" is
     * returned, so the failure shows on screen instead of crashing.
     */
    public String getLocalizationText(String langKey) {
        try {
            String returnStr = GlobalUtils.getInstance().getLangText(langKey);
            return returnStr;
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        return "#EEXP";
    }

    /**
     * Replaces each ASCII digit with the localised text whose language key is that digit and
     * copies every other character unchanged. For example, "12:30" becomes text("1") + text("2") +
     * ":" + text("3") + text("0").
     */
    public String getLocalizeNumber(String number) {
        String localizeNum = "";
        for (int i = 0; i < number.length(); i++) {
            String digit = "" + number.charAt(i);
            // Each piece is exactly one character, so indexOf finds it only when it is one of the
            // ten digits.
            if ("0123456789".indexOf(digit) != -1) {
                localizeNum += getLocalizationText(digit);
            } else {
                localizeNum += number.charAt(i);
            }
        }
        return localizeNum;
    }
    //endregion

    //region Change Culture by country code (languageSetting)
    @Override
    protected void attachBaseContext(Context baseContext) {
        // Runs before onCreate, so only GlobalUtils state is available here. The selected
        // language's locale code is read and the base context is wrapped through
        // ContextWrapper.wrap before the superclass gets it, so the activity works inside that
        // wrapped context.
        String langCode = GlobalUtils.getInstance().getLocalCode(GlobalUtils.getInstance().getSelectedLanguage());
        Context context = ContextWrapper.wrap(baseContext, langCode);
        // Goes to the no-op log method, so nothing is written.
        log("@Local", "attachBaseContext " + langCode);
        // The wrapped context, not the raw one passed in, must reach super.
        super.attachBaseContext(context);
    }

    //end region

    //region Set Global Data
    public void setLanguageData() {
        // Loads the selected language's rows from the old database into GlobalUtils on the calling
        // thread, with the progress dialog turned on and off around the load.
        onToggleRequestDialog(true);
        GlobalUtils.getInstance().setLanguageDataList(psDatabaseHandler.getLanguagesData(GlobalUtils.getInstance().getSelectedLanguage()));
        onToggleRequestDialog(false);
    }

    /**
     * Loads the farmer list into GlobalUtils and makes its first entry the selected farmer; an
     * empty list leaves the previous selection in place.
     */
    public void setFarmerData() {
        onToggleRequestDialog(true);
        GlobalUtils.getInstance().setFarmerDetailList(psDatabaseHandler.getFarmerDetailList());
        if (GlobalUtils.getInstance().getFarmerDetailList().size() > 0) {
            FarmerDetail farmerDetail = (FarmerDetail) GlobalUtils.getInstance().getFarmerDetailList().get(0);

            // Written at error level with Log.e, so it appears even when the app's own log method
            // stays silent.
            Log.e("LOG", "Farmer Cattle Trading Id-> " + farmerDetail.getCattleBuySellGuid());
            GlobalUtils.getInstance().setSelectedFarmer(farmerDetail);
        }
        onToggleRequestDialog(false);
    }
    //endregion

    public void showMainFlow(String add_id) {
        // Language and farmer data must be in GlobalUtils before the next screen opens, since that
        // screen reads them from there.
        setLanguageData();
        setFarmerData();


        // add_id must not be null; a non-empty id opens Act_AnimalBuy with it as the "AdId" extra
        // instead of the main flow.
        if (!add_id.isEmpty()) {
            startActivity(new Intent(this, Act_AnimalBuy.class).putExtra("AdId", add_id));
        } else {
            GlobalUtils.getInstance().showMainFlow(this);
        }
    }

    public void showLoginFlow() {
        //Clear Previous Data
        GlobalUtils.getInstance().clearFarmerCredentials();

        // Credentials are cleared first, so the login screen starts without the earlier farmer.
        GlobalUtils.getInstance().showLoginFlow(this);
    }

    public void showFailedMsg(String msg) {
        // Passes a null callback, so tapping OK only closes the alert.
        PSDialogUtils.getInstance().showAlertDialog(this, "" + getLocalizationText("Message"), msg, "" + getLocalizationText("ok"), "", true, null);
    }

    public void showFailedMsg(String msg, onAlertCallbackListener onAlertCallbackListener) {
        // Like the one-argument form, but hands the alert's button events to the given listener.
        PSDialogUtils.getInstance().showAlertDialog(this, "" + getLocalizationText("Message"), msg, "" + getLocalizationText("ok"), "", true, onAlertCallbackListener);
    }

    public BaseActivity getContext() {
        // Returns whichever BaseActivity last registered with GlobalUtils, which can be a
        // different live instance than this one.
        return GlobalUtils.getInstance().getBaseActivity();
    }

    // Logging is disabled
    public void log(String tag, String message) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Turns off the transition animation when this screen is paused, for example when another
        // activity is opened.
        overridePendingTransition(0, 0);
    }

    //region Web Api


    private String getURL() {
        // Base URL stored under "PREF_API_URL", or "" if it was never set; request methods join it
        // to the API name with no separator added.
        return PreferenceHelper.getString("PREF_API_URL", "");
    }

    /**
     * Sends with the Authorization header and error popups both on, exactly like the four-argument
     * overload below.
     */
    public void postData(String apiName, JSONObject jsondata, boolean haveAuthentication, String tag, OnApiListener onApiListener) {
        postData(apiName, jsondata, tag, true, true, onApiListener);
    }

    public void postData(String apiName, JSONObject jsondata, String tag, OnApiListener onApiListener) {
        postData(apiName, jsondata, tag, true, true, onApiListener);
    }

    /**
     * Resolves the base URL from preferences and maps apiName through WebApiHandler.getAPIName
     * before the full request.
     */
    public void postData(String apiName, JSONObject jsondata, String tag, boolean haveAuthentication, boolean showMsg, OnApiListener onApiListener) {
        postData(getURL(), WebApiHandler.getInstance().getAPIName(apiName), jsondata, tag, haveAuthentication, showMsg, onApiListener);
    }

    /**
     * Posts JSON to url + apiName with a JSON content type and x-apiversion 1.0.1, adding a bearer
     * token from GlobalUtils when haveAuthentication is set. Replies are routed by the body's
     * statusCode. 200, or 204 whose message equals Constant.SUCCESS, goes to onSucess. 1008, 1009
     * and 1027 show the server message and lead to login. Anything else calls onError(code, body)
     * and, if showMsg is set, shows the message.
     */
    public void postData(String url, String apiName, JSONObject jsondata, String tag, boolean haveAuthentication, boolean showMsg, OnApiListener onApiListener) {

        this.onApiListener = onApiListener;

        // The matching hide happens first thing in onResponse and after the alert in onError, so
        // every reply path closes the dialog.
        onToggleRequestDialog(true);

        ANRequest.PostRequestBuilder builder = AndroidNetworking.post(url + apiName)
                .addHeaders("Content-Type", "application/json")
                .addHeaders("x-apiversion", "1.0.1");

        if (haveAuthentication) {
            builder.addHeaders("Authorization", "Bearer " + GlobalUtils.getInstance().getAuthorization());
        }

        builder.addJSONObjectBody(jsondata)
                .setTag(tag)
                .setPriority(Priority.MEDIUM)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject responseJson) {
                onToggleRequestDialog(false);
                try {
                    // For example, {statusCode: 204, message: "x"} with "x" not equal to
                    // Constant.SUCCESS fails this test and ends in onError(204, body).
                    if (responseJson.getInt(Constant.STATUS_CODE) == 200 || (responseJson.getInt(Constant.STATUS_CODE) == 204 && responseJson.getString(Constant.MESSAGE).equals(Constant.SUCCESS))) {
                        onApiListener.onSucess(responseJson);

                    } else if (responseJson.getInt(Constant.STATUS_CODE) == 1008 || responseJson.getInt(Constant.STATUS_CODE) == 1009 || responseJson.getInt(Constant.STATUS_CODE) == 1027) {
                        // For these three codes the listener is never called; tapping OK runs
                        // onRedirected(4), which clears credentials and opens login.
                        PSDialogUtils.getInstance().showAlertDialog(BaseActivity.this, "" + getLocalizationText("Message"), "" + responseJson.getString(Constant.MESSAGE), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                            @Override
                            public void onPositive() {
                                onRedirected(4);
                            }

                            @Override
                            public void onNegative() {

                            }
                        });

                    } else {

                        // The listener hears about the error before any popup shows, whatever
                        // showMsg is.
                        onApiListener.onError(responseJson.getInt(Constant.STATUS_CODE), responseJson);
                        if (showMsg) {
                            PSDialogUtils.getInstance().showAlertDialog(BaseActivity.this, "" + getLocalizationText("Message"), "" + responseJson.getString(Constant.MESSAGE), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                                @Override
                                public void onPositive() {

                                }

                                @Override
                                public void onNegative() {

                                }
                            });

                        }
                    }
                } catch (JSONException e) {
                    // A body without statusCode or message lands here; the progress dialog is
                    // already hidden, but the listener is never called.
                    GlobalUtils.getInstance().logStacktrace(e);
                }
            }

            @Override
            public void onError(ANError anError) {

                // Covers failures reported by the networking library rather than by the body's
                // statusCode; the user sees the generic "LK_MESSAGE_NW" text.
                PSDialogUtils.getInstance().showAlertDialog(BaseActivity.this, "" + getLocalizationText("Message"), "" + getLocalizationText("LK_MESSAGE_NW"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onNegative() {

                    }
                });
                anError.printStackTrace();
                onToggleRequestDialog(false);
                // Code 0 with a null body tells callers that the request itself failed, not the
                // server logic.
                onApiListener.onError(0, null);
            }
        });
    }

    /**
     * Works in two modes. With getFileSize true it sends a HEAD request to url + apiName, ignoring
     * the body and authentication, and passes the raw OkHttp Response or the ANError to
     * onApiResponseListner. Otherwise it posts JSON with a lowercase "bearer" token from
     * "PREF_ANIMAL_TOKEN" and no version header. In that case only statusCode 200 counts as
     * success, and no codes lead to login.
     */
    public void postDataAnimalBuySell(String url, String apiName, JSONObject jsondata, String tag, boolean haveAuthentication, boolean showMsg, boolean getFileSize, OnApiListener onApiListener, OnApiResponseListner onApiResponseListner) {
        this.onApiListener = onApiListener;

        onToggleRequestDialog(true);

        if (getFileSize) {

            AndroidNetworking.head(url + apiName)
                    .build()
                    .getAsOkHttpResponse(new OkHttpResponseListener() {
                        @Override
                        public void onResponse(Response response) {
                            try {

                                onToggleRequestDialog(false);
                                // onSucess declares JSONException, which is why this call sits in
                                // a try; the dialog is hidden before it runs.
                                onApiResponseListner.onSucess(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            try {
                                onToggleRequestDialog(false);
                                // Passes the library's error code along with the whole ANError so
                                // the caller can inspect the response.
                                onApiResponseListner.onError(anError.getErrorCode(), anError);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } else {
            ANRequest.PostRequestBuilder builder = AndroidNetworking.post(url + apiName)
                    .addHeaders("Content-Type", "application/json");

            if (haveAuthentication) {
                // Uses its own stored token, not GlobalUtils.getAuthorization() as postData does.
                builder.addHeaders("Authorization", "bearer " + PreferenceHelper.getString("PREF_ANIMAL_TOKEN"));

            }

            builder.addJSONObjectBody(jsondata)
                    .setTag(tag)
                    .setPriority(Priority.MEDIUM)
                    .build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject responseJson) {
                    onToggleRequestDialog(false);
                    try {
                        // Only 200 is success here; 204 falls through to onError.
                        if (responseJson.getInt("statusCode") == 200) {
                            onApiListener.onSucess(responseJson);

                        } else {

                            onApiListener.onError(responseJson.getInt("statusCode"), responseJson);
                            if (showMsg) {
                                PSDialogUtils.getInstance().showAlertDialog(BaseActivity.this, "" + getLocalizationText("Message"), "" + responseJson.getString(Constant.MESSAGE), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                                    @Override
                                    public void onPositive() {

                                    }

                                    @Override
                                    public void onNegative() {

                                    }
                                });

                            }
                        }
                    } catch (JSONException e) {
                        GlobalUtils.getInstance().logStacktrace(e);
                    }
                }

                @Override
                public void onError(ANError anError) {
                    // Both log calls go to the no-op log method.
                    log("@API : error : ", anError.getErrorCode() + "");
                    log("@API : Response error : ", anError.getResponse() + "");

                    PSDialogUtils.getInstance().showAlertDialog(BaseActivity.this, "" + getLocalizationText("Message"), "" + getLocalizationText("LK_MESSAGE_NW"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                    anError.printStackTrace();
                    onToggleRequestDialog(false);
                    // Same failure signal as postData: code 0 and a null body.
                    onApiListener.onError(0, null);
                }
            });
        }


    }

    /**
     * Sends a GET to a fixed identity-service base URL plus apiName. OrganizationId and an
     * encrypted appId are always added; when isVerifyOrganization is false, clientCode and the two
     * client parameters are added too. statusCode 200 goes to onSucess. Other codes show the
     * server "message" only outside organization checks and never call the listener, and transport
     * errors call onError(0, null) without a popup.
     */
    public void getDataAmulPashudhan(String apiName, String tag, String organizationId, String clientCode, Boolean isVerifyOrganization, OnApiListener onApiListener) {
        this.onApiListener = onApiListener;

        // isVerifyOrganization is a Boolean, so a null value throws on unboxing further down.
        onToggleRequestDialog(true);

        ANRequest.GetRequestBuilder builder = AndroidNetworking.get("https://api.livestock-registry.example/identity/v1/AHFarmerUserApp/" + apiName)
                .addHeaders("Content-Type", "application/json")
                .addHeaders("x-apiversion", "1.0.1");

        try {

            //Verify organizationId
            builder.addQueryParameter("OrganizationId", organizationId)
                    .addQueryParameter("appId", GlobalUtils.getInstance().encrypt("YOUR_APP_ID"));

            //Verify clientCode

            if (!isVerifyOrganization) {
                // Only the client-code step sends these extra parameters; an organization check
                // sends just OrganizationId and appId.
                builder.addQueryParameter("clientCode", clientCode)
                        .addQueryParameter("Client_Id", "YOUR_CLIENT_ID")
                        .addQueryParameter("Client_Secret", "YOUR_CLIENT_SECRET");
            }


        } catch (UnsupportedEncodingException e) {
            Log.e("@API", "getDataAmulPashudhan: " + e);
            // Wraps the checked exception so it reaches the caller unchecked.
            throw new RuntimeException(e);
        }

        builder.setTag(tag)
                .setPriority(Priority.MEDIUM)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject responseJson) {
                onToggleRequestDialog(false);
                try {
                    if (responseJson.getInt("statusCode") == 200) {
                        onApiListener.onSucess(responseJson);

                    } else {
                        // During an organization check a non-200 reply produces neither a popup
                        // nor a listener call.
                        if (!isVerifyOrganization) {
                            PSDialogUtils.getInstance().showAlertDialog(BaseActivity.this, "" + getLocalizationText("Message"), "" + responseJson.getString("message"), "" + getLocalizationText("ok"), null, true, new onAlertCallbackListener() {
                                @Override
                                public void onPositive() {

                                }

                                @Override
                                public void onNegative() {

                                }
                            });
                        }

                    }
                } catch (JSONException e) {
                    GlobalUtils.getInstance().logStacktrace(e);
                }
            }

            @Override
            public void onError(ANError anError) {
                log("@API : error : ", anError.getErrorCode() + "");
                log("@API : Response error : ", anError.getResponse() + "");

                anError.printStackTrace();
                // No alert here, unlike postData; the caller decides what to show on code 0.
                onToggleRequestDialog(false);
                onApiListener.onError(0, null);
            }
        });
    }

    /**
     * Posts JSON to the same fixed identity-service base URL as getDataAmulPashudhan. statusCode
     * 200 or 204 counts as success; any other code shows the server "message" and does not call
     * the listener.
     */
    public void postDataAmulPashudhan(String apiName, JSONObject jsondata, String tag, Boolean haveAuthentication, OnApiListener onApiListener) {
        this.onApiListener = onApiListener;

        onToggleRequestDialog(true);

        ANRequest.PostRequestBuilder builder = AndroidNetworking.post("https://api.livestock-registry.example/identity/v1/AHFarmerUserApp/" + apiName)
                .addHeaders("Content-Type", "application/json")
                .addHeaders("x-apiversion", "1.0.1");

        if (haveAuthentication) {

            // The token type and the access token, both read from preferences, are joined by one
            // space; for example, type T and token K give "T K".
            builder.addHeaders("Authorization", PreferenceHelper.getString("PREF_AMUL_PASHUDHAN_TOKEN_TYPE_ID") + " " + PreferenceHelper.getString("PREF_AMUL_PASHUDHAN_ACCESS_TOKEN_ID"));
        }

        builder.addJSONObjectBody(jsondata)
                .setTag(tag)
                .setPriority(Priority.MEDIUM)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject responseJson) {
                onToggleRequestDialog(false);
                try {
                    // Both 200 and 204 succeed here, with no message check as postData applies to
                    // 204.
                    if (responseJson.getInt("statusCode") == 200 || responseJson.getInt("statusCode") == 204) {
                        onApiListener.onSucess(responseJson);

                    } else {

                        PSDialogUtils.getInstance().showAlertDialog(BaseActivity.this, "" + getLocalizationText("Message"), "" + responseJson.getString("message"), "" + getLocalizationText("ok"), null, true, new onAlertCallbackListener() {
                            @Override
                            public void onPositive() {

                            }

                            @Override
                            public void onNegative() {

                            }
                        });
                    }
                } catch (JSONException e) {
                    GlobalUtils.getInstance().logStacktrace(e);
                }
            }

            @Override
            public void onError(ANError anError) {
                anError.printStackTrace();
                onToggleRequestDialog(false);
                // Transport errors call onError(0, null) with no popup.
                onApiListener.onError(0, null);
            }
        });
    }

    public void postDataWithoutPopup(String apiName, JSONObject jsondata, String tag, boolean haveAuthentication, OnApiListener onApiListener) {
        // Resolves the base URL and API name the same way as postData before delegating.
        postDataWithoutPopup(getURL(), WebApiHandler.getInstance().getAPIName(apiName), jsondata, tag, haveAuthentication, onApiListener);
    }

    /**
     * Posts like postData but never shows a popup. Success needs statusCode 200 and a message
     * equal to Constant.SUCCESS, so 204 counts as a failure here. 1008, 1009 and 1027 go straight
     * to login without an alert, and every other code reaches the caller as onError(0, null),
     * without the server code or body.
     */
    public void postDataWithoutPopup(String url, String apiName, JSONObject jsondata, String tag, boolean haveAuthentication, OnApiListener onApiListener) {

        this.onApiListener = onApiListener;

        onToggleRequestDialog(true);

        ANRequest.PostRequestBuilder builder = AndroidNetworking.post(url + apiName)
                .addHeaders("Content-Type", "application/json")
                .addHeaders("x-apiversion", "1.0.1");

        if (haveAuthentication) {
            builder.addHeaders("Authorization", "Bearer " + GlobalUtils.getInstance().getAuthorization());
        }

        builder.addJSONObjectBody(jsondata)
                .setTag(tag)
                .setPriority(Priority.MEDIUM)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject responseJson) {
                onToggleRequestDialog(false);
                try {
                    if (responseJson.getInt(Constant.STATUS_CODE) == 200 && responseJson.getString(Constant.MESSAGE).equals(Constant.SUCCESS)) {
                        onApiListener.onSucess(responseJson);

                    } else if (responseJson.getInt(Constant.STATUS_CODE) == 1008 || responseJson.getInt(Constant.STATUS_CODE) == 1009 || responseJson.getInt(Constant.STATUS_CODE) == 1027) {
                        // Skips the alert that postData shows and redirects at once.
                        onRedirected(4);

                    } else {

                        // Reports 0 and null, the same signal used for transport failures, so
                        // callers cannot tell the two apart.
                        onApiListener.onError(0, null);

                    }
                } catch (JSONException e) {
                    GlobalUtils.getInstance().logStacktrace(e);
                }
            }

            @Override
            public void onError(ANError anError) {
                anError.printStackTrace();
                onToggleRequestDialog(false);
                onApiListener.onError(0, null);
            }
        });
    }

    //endregion

    //region Common Model Params

    public String param_AppVersion() {
        // App version name as reported by GlobalUtils for this activity.
        return GlobalUtils.getInstance().getAppVersionName(this);
    }

    /**
     * Culture ids of 2 or below are sent as they are; any higher id falls back to "1". For
     * example, cId 2 gives "2" and cId 5 gives "1".
     */
    public String param_Culture() {
        String cultureID = "1";
        if (GlobalUtils.getInstance().getSelectedLanguage().getcId() <= 2) {
            cultureID = GlobalUtils.getInstance().getSelectedLanguage().getcId() + "";
        }
        return cultureID;
    }

    /**
     * Returns the selected farmer's sId, or "" when no farmer is selected or reading it throws.
     */
    public String param_FarmerId() {
        String s = "";
        try {
            FarmerDetail selectedfarmer = GlobalUtils.getInstance().getSelectedFarmer();
            if (selectedfarmer != null) {
                s = selectedfarmer.getsId();
            }
        } catch (Exception e) {

        }
        return s;
    }

    public String param_PageSize() {
        // Constant.PAGE_RECORD_COUNT as text, for request bodies that carry strings.
        return Constant.PAGE_RECORD_COUNT + "";
    }

    public String param_MobileNo() {
        // Mobile number stored under "MobileNo", or "" if it was never saved.
        return PreferenceHelper.getString("MobileNo", "");
    }
    //endregion

    //region Cattle Detail Dialog
    public void openCattleDetailDialog() {

        // An open dialog is kept as is rather than stacking a new one.
        if (cattleDetaildialog != null && cattleDetaildialog.isShowing()) {
            return;
        }

        CattleDetail cattleDetail = CattleDetail.getInstance();

        // Once every question has been answered, the dialog reopens only when the reset policy
        // allows it; clear() then wipes the earlier answers before asking again.
        if (cattleDetail.isQuestionCompeleted()) {
            if (cattleDetail.checkQuestionPolicyForReset()) {
                cattleDetail.clear();
            } else {
                return;
            }
        }

        // The repeat policy has the final say on whether the questions are asked again now.
        if (!cattleDetail.checkQuestionPolicyForRepeat()) {
            return;
        }

        List<Question> questions = cattleDetail.getQuestionList(this);
        // No questions means no dialog at all.
        if (questions.isEmpty()) {
            return;
        }

        // Built fresh on each call, which replaces the earlier dialog reference.
        cattleDetaildialog = new Dialog(this);
        cattleDetaildialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DialogCattleDetailBinding dialogCattleDetailBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_cattle_detail, null, false);
        cattleDetaildialog.setContentView(dialogCattleDetailBinding.getRoot());
        // Not cancellable, so only the two handler actions below can close it.
        cattleDetaildialog.setCancelable(false);

        onItemClick listener = new onItemClick() {

            @Override
            public void onClick(int index, Object obj) {
                // Index 0 dismisses the dialog and records the current date through
                // CattleDetail.updateLastDate, which feeds the repeat policy above.
                if (index == 0) {
                    try {
                        cattleDetaildialog.dismiss();
                        cattleDetail.updateLastDate();
                    } catch (Exception e) {
                        GlobalUtils.getInstance().logStacktrace(e);
                    }
                } else if (index == 1) {
                    try {
                        // Index 1 submits the answers; the dialog stays open when the device is
                        // offline or any answer is blank, because the send returns false in those
                        // cases.
                        if (!sendQuestionDetailToServer(questions, cattleDetail)) {
                            return;
                        }
                        cattleDetaildialog.dismiss();
                    } catch (Exception e) {
                        GlobalUtils.getInstance().logStacktrace(e);
                    }
                }
            }
        };

        // Binds the first two questions, so the list must hold at least two or get(1) throws
        // IndexOutOfBoundsException.
        dialogCattleDetailBinding.setQues1(questions.get(0));
        dialogCattleDetailBinding.setQues2(questions.get(1));
        // DialogClickHelper forwards the layout's button clicks to the listener above with index 0
        // or 1.
        dialogCattleDetailBinding.setHandler(new DialogClickHelper(listener));

        cattleDetaildialog.show();
    }

    /**
     * "Yes" opens Act_AddLandDetails and "no" does nothing; both the title and the message are
     * localised.
     */
    public void showLandDialog() {
        PSDialogUtils.getInstance().showAlertDialog(
                this,
                getLocalizationText("landdetails"),
                getLocalizationText("LK_AddLandMessage"),
                getLocalizationText("yes"),
                getLocalizationText("no"),
                false,
                new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {
                        startActivity(new Intent(BaseActivity.this, Act_AddLandDetails.class));
                    }

                    @Override
                    public void onNegative() {

                    }
                }
        );

    }

    /**
     * Either answer is sent to the server: "yes" sends setting value "1" and "no" sends "0".
     */
    public void showSMSSettingDialog() {

        PSDialogUtils.getInstance().showAlertDialog(
                this,
                getLocalizationText("LK_SMS_SETTING"),
                getLocalizationText("LK_ADD_SMS_SETTING_MESSAGE"),
                getLocalizationText("yes"),
                getLocalizationText("no"),
                false,
                new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {
                        sendSMSSetting(true);
                    }

                    @Override
                    public void onNegative() {
                        sendSMSSetting(false);
                    }
                }
        );

    }

    /**
     * Old users send a form map through WebApiHandler.AddCattleDetail, with this activity as
     * callback, so onSuccess and onFailed above handle the reply. New users get a JSON post
     * instead. Any exception inside is caught and dropped, so callers never see one despite the
     * throws clause.
     */
    private void sendCattleDetail(JSONArray cattleDetailArray) throws Exception {
        try {

            if (GlobalUtils.getInstance().isOldUser()) {
                Map<String, String> optionBJ = new HashMap<>();
                // Language code, stored token, farmer id and mobile number go with the array,
                // which is turned into a JSON string for the form field.
                optionBJ.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
                optionBJ.put("pTokenNo", PreferenceHelper.getString("Token", ""));
                optionBJ.put("pSabhasadId", GlobalUtils.getInstance().getSelectedFarmer().getsId());
                optionBJ.put("pMobileNo", param_MobileNo());
                optionBJ.put("CattleDetail", cattleDetailArray.toString());
                WebApiHandler.getInstance().AddCattleDetail(optionBJ, REQ_ADD_CATTLE_DETAIL, this);

            } else {
                sendNewCattleDetail(cattleDetailArray);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends {CultureId, RequestData: {CattleDetail: [...], MobileNo}} through postData. Success
     * saves the priority in CattleDetail, and errors reach the user only through postData's own
     * popups.
     */
    private void sendNewCattleDetail(JSONArray cattleDetailArray) throws Exception {

        JSONObject jsondata = new JSONObject();
        JSONObject jsonRD = new JSONObject();
        jsondata.put("CultureId", param_Culture());
        jsonRD.put("CattleDetail", cattleDetailArray);
        jsonRD.put("MobileNo", param_MobileNo());

        jsondata.put("RequestData", jsonRD);

        postData("AddCattleDetail", jsondata, "", new OnApiListener() {
            @Override
            public void onSucess(JSONObject result) throws JSONException {
                CattleDetail.getInstance().savePriority();
            }

            @Override
            public void onError(int errorCode, Object error) {

            }
        });
    }

    /**
     * Returns false, leaving the dialog open, when offline or when any answer is blank. Otherwise
     * it builds one JSON object per question and hands the array off. The true result means the
     * send was started, not that the server accepted it.
     */
    private boolean sendQuestionDetailToServer(List<Question> listCattleQuestion, CattleDetail cattleDetail) throws Exception {

        if (!checkInternetConnection(this)) return false;


        JSONArray listArray = new JSONArray();
        for (int i = 0; i < listCattleQuestion.size(); i++) {
            Question qsn = listCattleQuestion.get(i);
            // The first blank answer stops the whole submit with a toast; nothing is sent for any
            // question.
            if (qsn.answer == null || qsn.answer.length() == 0) {
                GlobalUtils.showToast(getResources().getString(R.string.msgAllFieldRequired));
                return false;
            }
            JSONObject obj = new JSONObject();
            // Old users get field names with a "p" prefix; new users get ItemId, Value and
            // CategoryId.
            if (GlobalUtils.getInstance().isOldUser()) {
                obj.put("pItemId", "" + qsn.itemType);
                obj.put("pValue", "" + qsn.answer);
                obj.put("pCatagory", "" + qsn.catagory);
            } else {
                obj.put("ItemId", "" + qsn.itemType);
                obj.put("Value", "" + qsn.answer);
                obj.put("CategoryId", "" + qsn.catagory);
            }
            listArray.put(obj);
        }

        sendCattleDetail(listArray);
        return true;
    }

    //endregion

    public void showToast(String msg) {
        // Delegates to the static GlobalUtils toast helper.
        GlobalUtils.showToast(msg);
    }


    public void updateUserData(OnApiListener onApiListener) {


        // Offline users see an alert and nothing is sent; the listener is not called.
        if (!checkInternetConnection(this)) return;

        // An invalid token also returns quietly without calling the listener.
        if (!GlobalUtils.getInstance().isValidToken()) return;


        try {
            String fcmKey = "";
            try {
                // PreferenceFCM must be set up before it is read; if that fails, fcmKey stays ""
                // and the update is still sent.
                PreferenceFCM.init(this);
                fcmKey = PreferenceFCM.getString("fcmId", "");

            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }

            JSONObject jsondata = new JSONObject();
            jsondata.put("MobileNo", param_MobileNo());
            jsondata.put("DeviceId", GlobalUtils.getInstance().getMyDeviceId());
            jsondata.put("CultureId", param_Culture());
            jsondata.put("ApiVersion", "1.0.1");
            jsondata.put("AppVersion", param_AppVersion());
            jsondata.put("PushNotificationId", fcmKey);


            // Uses authentication with showMsg false, so error codes reach the listener with no
            // popup; the three login codes still alert and redirect.
            postData(Constant.UpdateUserData, jsondata, "", true, false, onApiListener);


        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }

    }

    public void hideRequestDialog() {
        // Touches only customProgressDialog; the PSDialogUtils dialog used by the request methods
        // is closed through onToggleRequestDialog(false).
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            try {
                customProgressDialog.dismiss();
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }
    }

    /**
     * Same setup as setActionBar, but with the order-detail toolbar and its three text views.
     * transactionTitle is used as a language key, while Date is shown exactly as given. Any
     * failure is logged and swallowed.
     */
    protected void setActionBarForOrderDetail(boolean goBackBtn, String transactionTitle, String Date) {
        try {
            toolbar = findViewById(R.id.tBItemOrderDetails);
            textViewTransactionNumber = findViewById(R.id.tVTransactionNumber);
            textViewTransactionDate = findViewById(R.id.tVTransactionDate);
            textViewOrderDetailsHeader = findViewById(R.id.tVOrderDetailsHeader);

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(goBackBtn);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            textViewTransactionDate.setText(Date);
            textViewTransactionNumber.setText(getLocalizationText(transactionTitle));
            setLocalizationFontAndText(textViewOrderDetailsHeader, "orderdetails");

            // Only the date view needs its font set here; the other two got theirs through
            // setLocalizationFontAndText or stay as they are.
            setLocalizationFont(textViewTransactionDate);


        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Decrypts through GlobalUtils.decryptMsg with a key from generateKey. Any of the listed
     * crypto or encoding exceptions is printed and "" is returned; other runtime exceptions reach
     * the caller.
     */
    public String decryptData(String data) {
        String decryptedData = "";
        try {
            String strToDecrypt = data;
            decryptedData = GlobalUtils.getInstance().decryptMsg(strToDecrypt, GlobalUtils.getInstance().generateKey("YOUR_32_CHARACTER_DECRYPTION_KEY"));
            // Logs only that decryption ran, never the decrypted text.
            Log.e("LOG", "DECRYPTED DATA received");
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidParameterSpecException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return decryptedData;
    }

    //region SMS Setting
    public void checkLandDataAddedORNot() {
        // Builds {CultureId, RequestData: {FarmerId, IsRegistered}}, where the flag comes from
        // "PREF_IS_FARMER_REGISTER", and hands the reply to handleLandDataAddedORNotDataJSON.
        try {
            JSONObject jsondata = new JSONObject();
            JSONObject jsonRD = new JSONObject();
            jsondata.put("CultureId", param_Culture());
            jsonRD.put("FarmerId", param_FarmerId());
            jsonRD.put("IsRegistered", PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER"));
            jsondata.put("RequestData", jsonRD);

            // Registered farmers use the configured base URL and API-name mapping; all others go
            // to a fixed farmer base URL.
            if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {
                postData("IsLandDetailExists", jsondata, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject result) throws JSONException {
                        handleLandDataAddedORNotDataJSON(result.toString());
                    }

                    @Override
                    public void onError(int errorCode, Object error) {

                    }
                });
            } else {
                // On this path "IsLandDetailExists" is appended as it stands, without
                // WebApiHandler.getAPIName.
                postData("https://farmer.dairy-cooperative.example/farmer/", "IsLandDetailExists", jsondata, "", true, true, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject result) throws JSONException {
                        handleLandDataAddedORNotDataJSON(result.toString());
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
     * Reads the integer "data" field, or 0 when it is missing or not numeric, and stores it as the
     * land society id. A value of 0 or below asks the user to add land; for example, data 0 shows
     * the dialog and data 12 does not.
     */
    private void handleLandDataAddedORNotDataJSON(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int soceityID = jsonObject.optInt(Constant.DATA, 0);
            PreferenceHelper.putInt("PREF_LAND_SOCIETY_ID", soceityID);
            // Reads back the value just written, so the decision follows what was actually stored.
            if (PreferenceHelper.getInt("PREF_LAND_SOCIETY_ID", 0) <= 0) {
                showLandDialog();
            }

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Sends {CultureId, RequestData: {settingkey: "needsms", settingvalue: "1" or "0"}} to the
     * fixed farmer base URL with authentication and error popups on.
     */
    public void sendSMSSetting(boolean needSMS) {

        try {
            JSONObject jsondata = new JSONObject();
            JSONObject jsonRD = new JSONObject();
            jsonRD.put("settingkey", "needsms");
            jsonRD.put("settingvalue", needSMS ? "1" : "0");

            jsondata.put("CultureId", param_Culture());
            jsondata.put("RequestData", jsonRD);

            postData("https://farmer.dairy-cooperative.example/farmer/", "InsertFarmerSetting", jsondata, "", true, true, new OnApiListener() {
                @Override
                public void onSucess(JSONObject result) throws JSONException {
                    try {
                        // needSMS is captured here so the choice is saved only after the server
                        // replies successfully.
                        handleSendSMSSettingDataJSON(result.toString(), needSMS);
                    } catch (Exception e) {
                        GlobalUtils.getInstance().logStacktrace(e);
                    }
                }

                @Override
                public void onError(int errorCode, Object error) {

                }
            });


        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    private void handleSendSMSSettingDataJSON(String response, boolean needSMS) {
        try {
            // Parsing only checks that the response is valid JSON; a malformed reply skips both
            // the save and the toast.
            JSONObject jsonObject = new JSONObject(response);
            // Stores the user's choice locally once the server has accepted it.
            PreferenceHelper.putBoolean("PREF_SMS_SETTING", needSMS);
            GlobalUtils.showToast(getLocalizationText("LK_SMS_SETTING_ALERT"));
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    //endregion
}
