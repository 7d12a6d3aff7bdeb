/*
 * Startup screen that shows branding, can refresh the server URLs, and hands off to
 * GlobalUtils.showLauncherFlow after 500 ms. When launched from a notification it records the flag
 * and message in static fields. If the main activity is already running, it finishes and resumes
 * that activity instead. With a stored mobile number and any of the base, about-us or item-order
 * URLs empty, it posts a GetAPIUrl request whose success stores the returned URLs. initView posts
 * the delayed runnable that opens the next screen, and onDestroy removes it.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.newModel.GetApiModel;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Act_Splash extends BaseActivity {
    private Boolean isResponseReceived = false;
    private Handler handler;
    private Runnable runnable;

    private ImageView imgLogo, imgText, imageBG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.act_splash);

        try {
            Intent intent = getIntent();
            // The extra must be present and also true; a false value starts normally.
            if (intent.hasExtra(Act_Main.EXTRA_FROM_NOTI) && intent.getBooleanExtra(Act_Main.EXTRA_FROM_NOTI, false)) {
                // opened from notification
                EXTRA_FOR_NOTI = true;
                if (intent.hasExtra(Act_Main.EXTRA_FROM_NOTI_MSG)) {
                    // set notification Message
                    EXTRA_NOTI_MSG = intent.getStringExtra(Act_Main.EXTRA_FROM_NOTI_MSG);
                }
                // The existing main instance has onResume called directly so it picks up the
                // notification. The return skips initView, so no timer is posted. If
                // getmInstance() is null, startup continues even though finish() was called.
                if (Act_Main.isMainActivityRunning) {
                    // finish splash & trigger Main activity
                    finish();
                    if (Act_Main.getmInstance() != null) {
                        Act_Main.getmInstance().onResume();
                        return;
                    }
                }
            }

            // Fetch the api urls again when any of them is missing
            if (!param_MobileNo().isEmpty() &&
                    (GlobalUtils.getInstance().getAPIBaseUrl().isEmpty() ||
                    GlobalUtils.getInstance().getAboutUsUrl().isEmpty() ||
                    GlobalUtils.getInstance().getItemOrderUrl().isEmpty())) {

                // The upload-image URL is not part of this check, so an empty one alone does not
                // trigger a refresh.
                GetApiUrlCall();
            }

            initView();
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    private void loadData() {
        try {
            openNext();
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }

    }

    private void openNext() {

        // A negative id means no language has been chosen, so none is set before the launcher flow
        // decides the next screen.
        int lang = GlobalUtils.getInstance().getSelectedLanguageId();
        if (lang >= 0) {
            GlobalUtils.getInstance().setSelectedLanguage(psDatabaseHandler.getLanguageById(lang));
        }

        GlobalUtils.getInstance().showLauncherFlow(this);
    }

    /**
     * Returns true when the stored PREF_OLD_VERSION_CODE, defaulting to 0, is below the current
     * version code. For example, stored 0 against version 12 gives true. An exception gives false.
     */
    private boolean checkAppUpdate() {
        boolean isVersionOld = false;
        try {
            int oldVersionCode = PreferenceHelper.getInt("PREF_OLD_VERSION_CODE", 0);
            int versionCode = GlobalUtils.getInstance().getAppVersion(this);
            if (oldVersionCode < versionCode) {
                isVersionOld = true;
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        return isVersionOld;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Counts resumes, not cold starts: returning to this screen also adds one, for example 4
        // becomes 5.
        int launchCounter = PreferenceHelper.getInt("PREF_LAUNCH_COUNTER", 0);
        PreferenceHelper.putInt("PREF_LAUNCH_COUNTER", launchCounter + 1);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops a destroyed splash from opening the next screen.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    private void initView() {
        imageBG = findViewById(R.id.imageGol);


        imgLogo = findViewById(R.id.imageSplashLogo);
        imgText = findViewById(R.id.imageSplashText);
        imageBG.setImageResource(R.drawable.splash_milk_3);


        if (GlobalUtils.getInstance().isAmulApp()) {
            imgText.setImageResource(R.drawable.splash_amul_farmer_text);
            imgLogo.setImageResource(R.drawable.splash_amul_logo);
        } else {
            imgText.setImageResource(R.drawable.splash_prompt_farmer_text);
            imgLogo.setImageResource(R.drawable.splash_prompt_logo);
        }

        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // isResponseReceived is set only by a successful GetAPIUrl response. Both branches
                // reach openNext; loadData only adds exception logging around it.
                if (isResponseReceived) {
                    loadData();
                } else {
                    openNext();
                }
            }
        };
        // A 500 ms delay before moving on.
        handler.postDelayed(runnable, 500);
        setAppKillBySystem(false);


    }

    private void GetApiUrlCall() {
        // With no connection no request is made, and the stored URLs stay as they are.
        if (checkInternetConnection(Act_Splash.this)) {
            try {
                JSONObject jReq = new JSONObject();
                jReq.put("MobileNo", PreferenceHelper.getString("MobileNo"));
                // Fixed version and app-type values sent with every URL request, plus the current
                // app version.
                jReq.put("ApiVersion", "1.0.1");
                jReq.put("AppType", "3");
                jReq.put("APPPlatForm", "3");
                jReq.put("AppVersion", param_AppVersion());

                postData("https://farmer.dairyportal.example/farmer/",
                        "GetAPIUrl",
                        jReq, "", false, true,
                        new OnApiListener() {
                            @Override
                            public void onSucess(JSONObject response) throws JSONException {
                                GlobalUtils.getInstance().log("@SplashGetApi", "" + response.toString());
                                GetApiModel getApiModel = new GetApiModel();

                                JSONObject jData = response.getJSONObject(Constant.DATA);

                                // Url and UserType are required and throw JSONException when
                                // absent. The other three URLs default to empty strings.
                                String strUrl = jData.getString("Url");

                                String AboutUsURL = jData.optString("AboutUsUrl", "");

                                String uploadImageUrl = jData.optString("UploadImageUrl", "");

                                String itemOrderUrl = jData.optString("ItemOrderUrl", "");

                                int iUserType = jData.getInt("UserType");

                                getApiModel.setUrl(strUrl);
                                getApiModel.setUserType(iUserType);

                                // The user type is first set to 1 and is replaced below by the
                                // server value only when that value is not 0.
                                GlobalUtils.getInstance().setOldUser(1);

                                // A UserType of 0 means the lookup failed. It is saved to
                                // PREF_USER_TYPE, onFailed shows the error, no URLs are stored and
                                // isResponseReceived stays false.
                                if (iUserType == 0) {
                                    // get api base url failed
                                    PreferenceHelper.getInstance();
                                    PreferenceHelper.putInt("PREF_USER_TYPE", iUserType);
                                    onFailed("There is something went wrong, Please try again.", 2, 0);
                                    return;
                                }

                                GlobalUtils.getInstance().setOldUser(iUserType);
                                GlobalUtils.getInstance().setAPIBaseUrl(strUrl);
                                GlobalUtils.getInstance().setAboutUsUrl(AboutUsURL);
                                GlobalUtils.getInstance().setUploadImageUrl(uploadImageUrl);
                                GlobalUtils.getInstance().setItemOrderUrl(itemOrderUrl);

                                // Set only after all four URLs are stored.
                                isResponseReceived = true;

                            }

                            @Override
                            public void onError(int status, Object response) {

                            }
                        });
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }

        }
    }
}
