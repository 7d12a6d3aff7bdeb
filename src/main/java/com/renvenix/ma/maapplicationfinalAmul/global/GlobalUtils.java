/*
 * Process-wide application object that keeps shared state and helpers for the rest of the app.
 * onCreate must run first: it stores the singleton in mInstance, initialises PreferenceHelper,
 * builds the HTTP client for the networking library and fills the digit map. Most settings (token,
 * URLs, ids, language id) are read and written straight through PreferenceHelper keys. Choosing a
 * language stores its id, loads that language's translations into languageDataList and picks a
 * typeface, which getLangText and callers then read. getAuthorization builds the request header
 * from the token, device id, a random request id and an HMAC signature, and the show*Flow helpers
 * switch screens by starting an activity and finishing the caller.
 */
package com.renvenix.ma.maapplicationfinalAmul.global;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.androidnetworking.AndroidNetworking;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Auth_Mobile;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Launcher;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_SelectLanguage;
import com.renvenix.ma.maapplicationfinalAmul.activity.BaseActivity;
import com.renvenix.ma.maapplicationfinalAmul.databasenewuser.PSDatabaseHandlerNew;
import com.renvenix.ma.maapplicationfinalAmul.databaseold.PSDatabaseHandler;
import com.renvenix.ma.maapplicationfinalAmul.model.Culture;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerDetail;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerImageInfo;
import com.renvenix.ma.maapplicationfinalAmul.model.UserManaulPaths;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PSLanguage;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.util.SecurityHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;
import com.renvenix.ma.maapplicationfinalAmul.webapi.MyHostNameVerifier;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * As an Application subclass there is one instance per process, and onCreate publishes it in
 * mInstance so the static helpers and getInstance() can reach it without a Context.
 */
@SuppressWarnings(value = {"SpellCheckingInspection"})
public class GlobalUtils extends Application {
    // Holds the last toast shown by showToastNew, so the next call can cancel it and at most one
    // such toast stays on screen.
    private static Toast mToast;

    // Builds a new SimpleDateFormat with the default locale on each call, so no formatter state is
    // shared between threads; e.g. the pattern "yyyy-MM-dd" gives the current local date, and an
    // invalid pattern throws IllegalArgumentException.
    public static String getCurrentDateTime(String format) {
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(currentTime);
    }

    // Translation map from text key to localized text for the selected language;
    // setSelectedLanguage replaces it and getLangText reads it.
    private Map<String, String> languageDataList;

    // Kept only in memory; getSelectedLanguage falls back to the default culture while it is null,
    // and the id is persisted separately under PREF_SELECTED_LANG_ID.
    private Culture selectedLanguage;
    private SecurityHelper securityHelper;
    private ArrayList<FarmerDetail> farmerDetailList;
    private FarmerImageInfo filePath;
    private boolean isOldUser;
    private static final String TAG = "GlobalUtils";
    private UserManaulPaths userManaulPaths;
    private String macAddr = "";
    private FarmerDetail selectedFarmer;
    private FarmerImageInfo selectedFarmerImageInfo;
    private String PACKAGE_NAME = "com.renvenix.ma.maapplicationfinalAmul";
    private Typeface selectedLangTypeFace;
    // Null until onCreate runs; showToast, showToastNew and the database calls dereference it, so
    // they need the application to be created first.
    private static GlobalUtils mInstance;
    private BaseActivity baseActivity;
    // Static map from Gujarati digit characters to ASCII digits, filled in onCreate and read by
    // gujaratiToEnglish; before onCreate it is empty and text passes through unchanged.
    private static final Map<String, String> gujaratiToEnglishMap = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before every other startup step so that getInstance() and the static helpers
        // work during the rest of onCreate.
        mInstance = this;
        // Must come before any preference access, because every getter and setter for stored
        // settings in this class goes through PreferenceHelper.
        PreferenceHelper.init(this);
        setWIFIMacAddress();
        farmerDetailList = new ArrayList<>();
        languageDataList = new HashMap<>();
        try {
            // If construction throws, securityHelper stays null and getAuthorization then sends
            // "NA" as the signature instead of failing.
            securityHelper = new SecurityHelper();
        } catch (Exception ignore) {
        }

        // The app name string becomes the storage directory name for the downloaded manuals.
        setUserManualPaths(getString(R.string.app_name));

        // The client built below carries the custom trust manager, hostname verifier and
        // three-minute timeouts; if building it throws, the RuntimeException aborts onCreate.
        AndroidNetworking.initialize(this, getUnsafeOkHttpClient());

        gujaratiToEnglishMap.put("૦", "0");
        gujaratiToEnglishMap.put("૧", "1");
        gujaratiToEnglishMap.put("૨", "2");
        gujaratiToEnglishMap.put("૩", "3");
        gujaratiToEnglishMap.put("૪", "4");
        gujaratiToEnglishMap.put("૫", "5");
        gujaratiToEnglishMap.put("૬", "6");
        gujaratiToEnglishMap.put("૭", "7");
        gujaratiToEnglishMap.put("૮", "8");
        gujaratiToEnglishMap.put("૯", "9");
    }

    // Compares each running process name exactly with packageName; getRunningAppProcesses may
    // return null, which is treated as not running.
    public static boolean isAppRunning(final Context context, final String packageName) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        if (procInfos != null) {
            for (final ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
                if (processInfo.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setUserManualPaths(String storageDirectoryName) {
        // The app-type check always returns true, so the builder branch is the one that runs; in
        // the other branch both language entries point to the same English manual.
        if (isAmulApp()) {
            this.userManaulPaths = new UserManaulPaths()
                    .setDirectoryName(storageDirectoryName)
                    .setEnglishFileName("AmulMilkProducerApp_Eng.pdf")
                    .setGujaratiFileName("AmulMilkProducerApp_Guj.pdf")
                    .setGujaratiFileUrl("https://manuals.dairy-app.example/Manual/AmulMilkProducerApp_Guj.pdf")
                    .setEnglishFileUrl("https://manuals.dairy-app.example/Manual/AmulMilkProducerApp_Eng.pdf");
        } else {
            this.userManaulPaths = new UserManaulPaths();
            this.userManaulPaths.setDirectoryName(storageDirectoryName);
            this.userManaulPaths.setEnglishFileUrl("https://farmer-api.dairy-app.example/manual/AMCSApp_Eng.pdf");
            this.userManaulPaths.setEnglishFileName("AMCSApp_Eng.pdf");
            this.userManaulPaths.setGujaratiFileUrl("https://farmer-api.dairy-app.example/manual/AMCSApp_Eng.pdf");
            this.userManaulPaths.setGujaratiFileName("AMCSApp_Eng.pdf");
        }
    }

    // Returns 1 when the app-type check holds, which with the current check is every call.
    public int getAppType() {
        if (isAmulApp()) {
            return 1;
        } else {
            return 0;
        }
    }

    // Builds a new centered PSTextView toast on each call, white text on a black background, so
    // rapid calls queue one after another instead of replacing each other.
    public static void showToast(final String message) {
        PSTextView psTextView = new PSTextView(mInstance);
        psTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        psTextView.setText(message);
        psTextView.setPadding(20, 10, 10, 20);
        psTextView.setTextColor(ContextCompat.getColor(mInstance, R.color.white));
        psTextView.setBackgroundColor(ContextCompat.getColor(mInstance, R.color.black_color));
        Toast toast = new Toast(mInstance);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(psTextView);
        toast.show();
    }

    public static void showToastNew(String message) {
        try {
            // Cancelling the previous toast first makes a rapid series of messages replace each
            // other rather than wait in the system queue.
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = Toast.makeText(mInstance, message, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        } catch (Exception ex) { // fall back to a plain toast
            Toast.makeText(mInstance, message, Toast.LENGTH_SHORT).show();
        }
    }

    // Looks up this app's own package, so NameNotFoundException is not expected here and is
    // rethrown unchecked rather than declared.
    public int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public String getAppVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    // Returns the ANDROID_ID setting; the fixed default string is kept only if the lookup throws.
    public String getMyDeviceId() {
        String deviceId = "XXXXXXXX";
        try {
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignore) {
        }
        return deviceId;
    }

    // Reports the full physical display size in pixels, system bars included, formatted as width
    // then height, e.g. "1080 * 2400"; any failure leaves the fixed default string.
    public String getScreenResolution() {
        String screenResolution = "XXXXXXXX";
        try {
            Display display = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point realPoint = new Point();
            display.getRealSize(realPoint);
            screenResolution = realPoint.x + " * " + realPoint.y;
        } catch (Exception ignore) {
        }
        return screenResolution;
    }

    public void setSelectedFarmer(FarmerDetail selectedFarmer) {
        this.selectedFarmer = selectedFarmer;
        // The image info is rebuilt from the new farmer's imagePath on each selection, so both
        // fields change together; setSelectedFarmerImageInfo can override it afterwards.
        this.selectedFarmerImageInfo = new FarmerImageInfo(selectedFarmer.imagePath, getApplicationContext());
    }

    // Static setter and instance getter share the same preference key, so either side sees the
    // other's value.
    public static void setLastUpdateLocalizedDate(String currentDate) {
        PreferenceHelper.putString("PREF_LAST_UPDATE_LOCALLIZED_DATE", currentDate);
    }

    public String getLastUpdateLocalizedDate() {
        return PreferenceHelper.getString("PREF_LAST_UPDATE_LOCALLIZED_DATE", "");
    }

    public void setServerDateString(String current_date_string) {
        PreferenceHelper.putString("PREF_SERVER_DATE", current_date_string);
    }

    public String getServerDateString() {
        return PreferenceHelper.getString("PREF_SERVER_DATE", "");
    }

    public void setToken(String token) {
        PreferenceHelper.putString("Token", token);
    }

    public String getToken() {
        return PreferenceHelper.getString("Token", "");
    }

    public void setSystemType(int systemType) {
        PreferenceHelper.putInt("PREF_SYSTEM_TYPE", systemType);
    }

    public int getSystemType() {
        return PreferenceHelper.getInt("PREF_SYSTEM_TYPE", 0);
    }

    // A token counts as valid only by being non-empty; there is no expiry or format check, e.g.
    // after setToken("") this returns false.
    public boolean isValidToken() {
        if (getToken().length() == 0) {
            return false;
        }
        return true;
    }

    // Order matters: the progress dialog needs the current base activity, then the farmer table
    // and all preferences are wiped before the language reset. An exception at any step, for
    // example while no base activity is set, is printed and the remaining steps are skipped.
    public void clearFarmerCredentials() {
        try {

            PSDialogUtils.getInstance().showProgressDialog(getBaseActivity().getContext(), "Please wait...");
            PSDatabaseHandler.getInstance(mInstance).clearFarmers();
            PreferenceHelper.clearAllData();
            // Runs after clearAllData, so the default language id is written back into the freshly
            // cleared preferences and the default translations are reloaded.
            setSelectedLanguage(null);
            if (Constant.notificationmanager != null)
                Constant.notificationmanager.cancelAll();
            else {
                // The notification manager is fetched once and cached in Constant, so later calls
                // reuse it.
                Constant.notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                Constant.notificationmanager.cancelAll();
            }
            Constant.check_loading = 0;
            PSDialogUtils.getInstance().hideProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Each navigation helper starts its target, turns off the transition animation and finishes
    // the caller, so Back does not return to the old screen.
    public void showLauncherFlow(BaseActivity baseActivity) {
        baseActivity.startActivity(new Intent(baseActivity, Act_Launcher.class));
        baseActivity.overridePendingTransition(0, 0);
        baseActivity.finish();
    }

    public void showLauncherFlowFarmerDashboard(BaseActivity baseActivity) {
        // Same as showLauncherFlow but adds the boolean extra "openFarmerDashboard" set to true.
        baseActivity.startActivity(new Intent(baseActivity, Act_Launcher.class)
                .putExtra("openFarmerDashboard", true));
        baseActivity.overridePendingTransition(0, 0);
        baseActivity.finish();
    }

    public void showLoginFlow(BaseActivity baseActivity) {
        baseActivity.startActivity(new Intent(baseActivity, Act_SelectLanguage.class));
        baseActivity.overridePendingTransition(0, 0);
        baseActivity.finish();
    }

    public void showMainFlow(BaseActivity baseActivity) {
        baseActivity.startActivity(new Intent(baseActivity, Act_Main.class));
        baseActivity.overridePendingTransition(0, 0);
        baseActivity.finish();
    }

    public void sentAuthenticate(BaseActivity baseActivity) {
        baseActivity.startActivity(new Intent(baseActivity, Act_Auth_Mobile.class));
        baseActivity.overridePendingTransition(0, 0);
        baseActivity.finish();
    }

    public Culture getSelectedLanguage() {
        if (this.selectedLanguage == null) {
            return Culture.deafult();
        }
        return this.selectedLanguage;
    }

    // Matches the culture id, as a string, against each PSLanguage id in turn; e.g. a culture
    // whose id equals GUJARATI's id gives "gu". A null culture or an unmatched id gives "".
    public String getLocalCode(Culture culture) {
        String locale = "";
        if (culture == null) {
            return locale;
        }
        String cIdString = "" + culture.getcId();
        if (cIdString.equals(PSLanguage.ENGLISH.getId())) {
            locale = "en";
        } else if (cIdString.equals(PSLanguage.GUJARATI.getId())) {
            locale = "gu";
        } else if (cIdString.equals(PSLanguage.HINDI.getId())) {
            locale = "hi";
        } else if (cIdString.equals(PSLanguage.MARATHI.getId())) {
            locale = "mr";
        } else if (cIdString.equals(PSLanguage.BUNGALI.getId())) {
            locale = "bn";
        } else if (cIdString.equals(PSLanguage.TELUGU.getId())) {
            locale = "te";
        } else if (cIdString.equals(PSLanguage.PUNJABI.getId())) {
            locale = "pa";
        } else if (cIdString.equals(PSLanguage.ODIA.getId())) {
            locale = "or";
        }
        log("@Local", "code - " + locale);
        return locale;
    }

    public void setSelectedLanguageId(int languageId) {
        PreferenceHelper.putInt("PREF_SELECTED_LANG_ID", languageId);
    }

    public int getSelectedLanguageId() {
        // When no language has been stored yet, the default culture's id is returned.
        return PreferenceHelper.getInt("PREF_SELECTED_LANG_ID", Culture.deafult().getcId());
    }

    // A null argument selects the default culture. The field must be set before the id is stored,
    // the translations are loaded from the new-user database and the typeface is chosen, because
    // each of those steps reads this.selectedLanguage.
    public void setSelectedLanguage(Culture selectedLanguage) {
        if (selectedLanguage == null) {
            this.selectedLanguage = Culture.deafult();
        } else {
            this.selectedLanguage = selectedLanguage;
        }

        setSelectedLanguageId(this.selectedLanguage.getcId());
        setLanguageDataList(PSDatabaseHandlerNew.getInstance(mInstance).getLanguagesData(this.selectedLanguage));
        setSelectedLangTypeFace();
    }

    // Reads the map from the singleton, which is this same object once onCreate has run; a key
    // with no entry is returned unchanged, e.g. "Save" comes back as "Save" when it is not
    // translated.
    public String getLangText(String key) throws Exception {
        if (key == null || key.length() == 0) {
            // an empty key is looked up like any other
        }
        GlobalUtils globalUtils = GlobalUtils.getInstance();
        Map<String, String> list = globalUtils.getLanguageDataList();
        if (list == null || list.size() == 0) {
            // missing translations fall back to the key
        }
        String value = key;
        if (list.containsKey(key)) {
            value = list.get(key);
        }
        return value;
    }

    private void setSelectedLangTypeFace() {
        this.selectedLangTypeFace = getLocalizedTypeFace(this.selectedLanguage);
    }

    // Only Gujarati and Hindi load a font, from the bundled assets, and the asset is reloaded on
    // each call; English, other languages and a null culture give null, which leaves callers on
    // their default typeface.
    public Typeface getLocalizedTypeFace(Culture culture) {
        Typeface typeface = null;
        if (culture == null) {
            return typeface;
        }

        String cIdString = "" + culture.getcId();
        if (cIdString.equals(PSLanguage.ENGLISH.getId())) {
            // English uses the default typeface
        } else if (cIdString.equals(PSLanguage.GUJARATI.getId())) {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/promptgu.ttf");
        } else if (cIdString.equals(PSLanguage.HINDI.getId())) {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/prompthi.ttf");
        }
        return typeface;
    }

    // The body is empty, so messages passed here, such as the locale code logged by getLocalCode,
    // produce no output; logStacktrace behaves the same way.
    public void log(String TAG, String message) {
    }

    public void logStacktrace(Exception e) {
    }

    // Returns null until onCreate has run.
    public static synchronized GlobalUtils getInstance() {
        return mInstance;
    }

    public boolean isOldUser() {
        // The stored type defaults to 1, so this returns true when nothing is stored and for types
        // 0 and 1; only other values such as 2 give false.
        int userType = PreferenceHelper.getInt("PREF_USER_TYPE", 1);
        return userType == 0 || userType == 1;
    }

    public void setOldUser(int isOldUser) {
        PreferenceHelper.putInt("PREF_USER_TYPE", isOldUser);
    }

    public void setAPIBaseUrl(String url) {
        PreferenceHelper.putString("PREF_API_URL", url);
    }

    public String getAboutUsUrl() {
        return PreferenceHelper.getString("PREF_ABOUT_US_URL", "");
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        PreferenceHelper.putString("PREF_ABOUT_US_URL", aboutUsUrl);
    }

    public String getUploadImageUrl() {
        return PreferenceHelper.getString("PREF_UploadImageUrl", "");
    }

    public void setUploadImageUrl(String uploadImageUrl) {
        PreferenceHelper.putString("PREF_UploadImageUrl", uploadImageUrl);
    }

    public String getAPIBaseUrl() {
        return PreferenceHelper.getString("PREF_API_URL", "");
    }

    // Wraps the platform's default trust manager: each certificate chain first has its leaf's
    // validity dates checked, then goes through the default chain validation, and any failure is
    // rethrown as a CertificateException with a generic message. Any setup error becomes a
    // RuntimeException.
    private static OkHttpClient getUnsafeOkHttpClient() {
        try {
            // Platform trust manager backed by the system's trusted certificate authorities
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's installed certificate
            // authorities.
            trustManagerFactory.init((KeyStore) null);
            // Takes the first manager from the factory and casts it to X509TrustManager for the
            // delegation below.
            final X509TrustManager defaultTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            // Trust manager that checks certificate validity and the certificate chain
            final TrustManager[] trustManagers = new TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                            try {
                                // checkValidity throws if the leaf certificate is expired or not
                                // yet valid; an empty chain throws ArrayIndexOutOfBoundsException,
                                // which the catch turns into a CertificateException as well.
                                chain[0].checkValidity();
                                defaultTrustManager.checkClientTrusted(chain, authType);
                            } catch (Exception e) {
                                throw new CertificateException("Client Certificate not valid or trusted.");
                            }
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                            try {
                                chain[0].checkValidity();
                                defaultTrustManager.checkServerTrusted(chain, authType);
                            } catch (Exception e) {
                                throw new CertificateException("Server Certificate not valid or trusted.");
                            }
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            // Reports the same accepted issuers as the system default.
                            return defaultTrustManager.getAcceptedIssuers();
                        }
                    }
            };

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean the client presents no certificate of its own; the wrapper
            // above decides which server chains are accepted.
            sslContext.init(null, trustManagers, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The same trust manager is handed to OkHttp alongside the socket factory so its
            // certificate checks match the ones the context performs.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            builder.hostnameVerifier(new MyHostNameVerifier());
            // Connect, read and write each wait up to three minutes before the request fails.
            builder.connectTimeout(3, TimeUnit.MINUTES); // connect timeout
            builder.readTimeout(3, TimeUnit.MINUTES);  // read timeout
            builder.writeTimeout(3, TimeUnit.MINUTES);
            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Builds "token:deviceId:requestId:signature" and Base64-encodes its UTF-8 bytes without line
    // breaks; e.g. token "abc", device "d1", request id "u" and signature "NA" encode
    // "abc:d1:u:NA". A fresh UUID is used on each call, so no two headers match, and any exception
    // yields "".
    public String getAuthorization() {
        try {
            String requestId = UUID.randomUUID().toString();
            String myDeviceId = getMyDeviceId();
            String hmacSHA256Signature = "NA";
            if (securityHelper != null) {
                // The signature uses the stored secret and key, which are empty strings if they
                // were never saved.
                String secret = getAPISecrat();
                String publicKey = getAPIKey();
                hmacSHA256Signature = securityHelper.generateHMACSHA256Base64(secret, publicKey, myDeviceId, requestId);
            }
            String authString = getToken() + ":" + myDeviceId + ":" + requestId + ":" + hmacSHA256Signature;
            return Base64.encodeToString(authString.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("Authorization fail", e.toString());
            return "";
        }
    }

    public String getAPISecrat() {
        return PreferenceHelper.getString("APISecret", "");
    }

    public String getAPIKey() {
        return PreferenceHelper.getString("APIKey", "");
    }

    // Notifications count as subscribed until a value is stored.
    public boolean isSubscribeNotification() {
        return PreferenceHelper.getBoolean("PREF_IS_SUBSCIBE_NOTIFICATION", true);
    }

    public void setSubscribeNotification(boolean subcribeNotification) {
        PreferenceHelper.putBoolean("PREF_IS_SUBSCIBE_NOTIFICATION", subcribeNotification);
    }

    // Tries a folder under the external storage root, first with mkdir and then with mkdirs; if
    // that fails it picks the root again when storage is mounted, or the public Pictures directory
    // otherwise. Constant.STORAGE_PATH is set only on success and stays as it was on failure.
    public static void createFolder() {
        File mediaStorage = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "AmulFarmerApp");
        boolean success = mediaStorage.exists();

        if (!success) {
            success = mediaStorage.mkdir();
            if (!success)
                success = mediaStorage.mkdirs();
        }

        if (!success) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                mediaStorage = new File(Environment.getExternalStorageDirectory(), "AmulFarmerApp");
            } else
                mediaStorage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        "AmulFarmerApp");
            success = mediaStorage.exists();
            if (!success) {
                success = mediaStorage.mkdir();
                if (!success)
                    success = mediaStorage.mkdirs();
            }
        }

        if (success) {
            Constant.STORAGE_PATH = mediaStorage.getPath();
        }
    }

    public File getOutputMediaFile(String fileName) {
        // The file lives in app-internal storage as IMG_<name>.jpg, e.g. fileName "42" gives
        // files/IMG_42.jpg; an existing file is deleted so the caller gets a new empty one.
        File mediaFile = new File(getFilesDir() + File.separator + "IMG_" + fileName + ".jpg");
        try {
            if (mediaFile.exists())
                mediaFile.delete();
            mediaFile.createNewFile();
        } catch (IOException e) {
            // An IOException is only printed, and the File object is still returned even if it
            // could not be created.
            e.printStackTrace();
        }
        return mediaFile;
    }

    private void setWIFIMacAddress() {
    }

    public static void setSocietyId(String societyId) {
        PreferenceHelper.putString("PREF_SOCIETY_ID", societyId);
    }

    public String getSocietyId() {
        return PreferenceHelper.getString("PREF_SOCIETY_ID", "");
    }

    public static void setDateForGetAllItemApi(String date) {
        PreferenceHelper.putString("PREF_DATE_FOR_GET_ALL_ITEM", date);
    }

    public String getDateForGetAllItemApi() {
        return PreferenceHelper.getString("PREF_DATE_FOR_GET_ALL_ITEM", "");
    }

    public static void setDateForGetUomApi(String date) {
        PreferenceHelper.putString("PREF_DATE_FOR_GET_UOM", date);
    }

    public String getDateForGetUomApi() {
        return PreferenceHelper.getString("PREF_DATE_FOR_GET_UOM", "");
    }

    public static void setMandliCode(String societyCode) {
        PreferenceHelper.putString("PREF_MANDLI_CODE_ID", societyCode);
    }

    public static String getMandliCode() {
        // Called without a default, so the result for a missing key depends on PreferenceHelper's
        // one-argument getString.
        return PreferenceHelper.getString("PREF_MANDLI_CODE_ID");
    }

    public static void setCompanyId(String companyId) {
        PreferenceHelper.putString("PREF_COMPANY_ID", companyId);
    }

    public static String getCompanyId() {
        return PreferenceHelper.getString("PREF_COMPANY_ID");
    }

    public static void setCompanyCode(String companyCode) {
        PreferenceHelper.putString("PREF_COMPANY_CODE_ID", companyCode);
    }

    public static String getCompanyCode() {
        return PreferenceHelper.getString("PREF_COMPANY_CODE_ID");
    }

    // Decodes Base64 without line breaks, then decrypts with AES in ECB mode with PKCS5 padding
    // and reads the result as UTF-8. A wrong key or corrupted input throws BadPaddingException,
    // which is passed to the caller.
    public String decryptMsg(String cipherText, SecretKey secret) throws
            NoSuchPaddingException, NoSuchAlgorithmException, InvalidParameterSpecException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secret);
        byte[] decode = Base64.decode(cipherText, Base64.NO_WRAP);
        return new String(cipher.doFinal(decode), "UTF-8");
    }

    public SecretKey generateKey(String bhavkey)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Uses the string's bytes in the default charset as the raw key; AES accepts only 16, 24
        // or 32 bytes, and other lengths make Cipher.init throw InvalidKeyException.
        return new SecretKeySpec(bhavkey.getBytes(), "AES");
    }

    public String getItemOrderUrl() {
        return PreferenceHelper.getString("PREF_ITEM_ORDER_URL", "");
    }

    public void setItemOrderUrl(String itemOrderUrl) {
        PreferenceHelper.putString("PREF_ITEM_ORDER_URL", itemOrderUrl);
    }

    // Acts only when a view in the activity has focus, because that view's window token is needed
    // to close the soft keyboard.
    public void hideKeyboard(Activity activity) {
        try {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    // A blocking DNS lookup: a resolved address gives true and any exception gives false,
    // including the NetworkOnMainThreadException Android throws when this runs on the main thread.
    public static boolean isInternetAvailable() {
        try {
            InetAddress ipAddr = InetAddress.getByName("google.com");
            return !ipAddr.equals("");
        } catch (Exception e) {
            return false;
        }
    }

    // Follows the same dialog, database, dialog pattern as clearFarmerCredentials, and needs a
    // base activity set for the dialog; clearUom does the same for the unit table.
    public void clearItems() {
        try {
            PSDialogUtils.getInstance().showProgressDialog(getBaseActivity().getContext(), "Please wait...");
            PSDatabaseHandler.getInstance(mInstance).clearItems();
            PSDialogUtils.getInstance().hideProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearUom() {
        try {
            PSDialogUtils.getInstance().showProgressDialog(getBaseActivity().getContext(), "Please wait...");
            PSDatabaseHandler.getInstance(mInstance).clearUom();
            PSDialogUtils.getInstance().hideProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Encrypts the text's default-charset bytes with AES in ECB mode with PKCS5 padding under the
    // fixed key, then Base64-encodes without line breaks. A 5-byte input pads to one 16-byte block
    // and gives 24 Base64 characters. Returns null on any failure.
    public String encrypt(String text) {
        String enkey = "AES_KEY_PLACEHOLDER_32_BYTES_XXX"; // 32-byte key

        byte[] encrypted;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec sKey = new SecretKeySpec(enkey.getBytes(), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, sKey);
            encrypted = cipher.doFinal(text.getBytes());
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Converts one character at a time, swapping Gujarati digits for ASCII digits and keeping
    // everything else, e.g. "૧૨a" becomes "12a"; a null text throws NullPointerException.
    public static String gujaratiToEnglish(String text) {
        StringBuilder englishText = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            String aChar = text.substring(i, i + 1);
            englishText.append(gujaratiToEnglishMap.getOrDefault(aChar, aChar));
        }
        return englishText.toString();
    }

    // Only language id 2 changes the result: the company id's Gujarati digits are turned into
    // ASCII digits before encryption, while id 1 and every other id encrypt the stored value as it
    // is.
    public static String companyIdForAmulPashudhanRequestParam() {

        return getInstance().getSelectedLanguageId() == 1
                ? getInstance().encrypt(GlobalUtils.getCompanyId())
                : getInstance().getSelectedLanguageId() == 2
                ? getInstance().encrypt(gujaratiToEnglish(GlobalUtils.getCompanyId()))
                : getInstance().encrypt(GlobalUtils.getCompanyId());
    }

    // Like the company id, but the mandli code is only digit-converted for language id 2 and is
    // never encrypted.
    public static String mandliCodeForAmulPashudhanRequestParam() {

        return getInstance().getSelectedLanguageId() == 2
                ? gujaratiToEnglish(GlobalUtils.getMandliCode())
                : GlobalUtils.getMandliCode();
    }

    public boolean isAmulApp() {
        // The constant result means every branch that depends on this check always takes its true
        // path.
        return true;
    }

    // Private; getLangText reaches the map through it.
    private Map<String, String> getLanguageDataList() {
        return languageDataList;
    }

    // Set by setBaseActivity; the clear methods use it as the dialog context, and while it is null
    // they fail inside their try blocks.
    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public ArrayList<FarmerDetail> getFarmerDetailList() {
        return farmerDetailList;
    }

    public FarmerDetail getSelectedFarmer() {
        return selectedFarmer;
    }

    public FarmerImageInfo getSelectedFarmerImageInfo() {
        return selectedFarmerImageInfo;
    }

    public Typeface getSelectedLangTypeFace() {
        return selectedLangTypeFace;
    }

    public UserManaulPaths getUserManaulPaths() {
        return userManaulPaths;
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    // Stores the given list reference directly, so later changes by the caller show through
    // getFarmerDetailList.
    public void setFarmerDetailList(ArrayList<FarmerDetail> farmerDetailList) {
        this.farmerDetailList = farmerDetailList;
    }

    public void setLanguageDataList(Map<String, String> languageDataList) {
        this.languageDataList = languageDataList;
    }

    public void setSelectedFarmerImageInfo(FarmerImageInfo selectedFarmerImageInfo) {
        this.selectedFarmerImageInfo = selectedFarmerImageInfo;
    }
}
