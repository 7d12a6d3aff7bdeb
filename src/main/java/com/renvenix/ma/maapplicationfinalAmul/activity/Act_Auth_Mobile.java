/*
 * Signs a farmer in by mobile number and OTP in one activity that swaps between two layouts.
 * showMobileStep and showOtpStep replace the content view and look their views up again, while
 * mobileNo and isOtpStep carry the state across each swap. A valid number first fetches the API
 * settings, and only their success triggers the OTP request. OTP and authentication replies come
 * back through onSuccess and onFailed, told apart by the request codes. A good authentication
 * stores the credentials, starts the next screen and finishes this one.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceFCM;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in by mobile number and OTP, opened by GlobalUtils.sentAuthenticate after the language is
 * chosen.
 * <p>
 * Mobile number screen (act_register): GetAPIUrl for the number stores the API base URL and
 * user type, then RegisterFarmerV1_3 (form call) has the server send the OTP. OTP screen
 * (act_authenticate): AuthenticateFarmer checks it and returns Token, APIKey, APISecret and whether
 * the number belongs to a member. A member (or a number already signed up) continues through
 * Act_Splash; any other number goes to Act_UnRegister_Personal_Info to sign up.
 */
public class Act_Auth_Mobile extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "Act_Auth_Mobile";

    /**
     * Passed to WebApiHandler and returned with each reply, so onSuccess and onFailed know which
     * call answered.
     */
    public static final int REQ_REGISTER_FARMER = 1001;
    public static final int REQ_AUTHENTICATE_FARMER = 1002;

    /**
     * The number must be exactly this many digits; see onNextClick.
     */
    private static final int MOBILE_NUMBER_LENGTH = 10;
    private static final String GET_API_URL_BASE = "https://farmer.dairyportal.example/farmer/";

    private EditText editTextMobileNumber, editTextVerificationNumber;

    /**
     * Tells onSuccess whether an OTP reply is the first one, which opens the OTP screen, or a
     * resend.
     */
    private boolean isOtpStep = false;
    /**
     * Kept across the layout swaps, so going back from the OTP screen refills the number field.
     */
    private String mobileNo = "";

    /**
     * Starts disabled, so back on the number screen keeps its default behaviour and leaves the
     * activity; showOtpStep turns it on and showMobileStep turns it off again.
     */
    private final OnBackPressedCallback otpBackCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            showMobileStep();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Back on the OTP screen returns to the number, to correct it.
            getOnBackPressedDispatcher().addCallback(this, otpBackCallback);
            showMobileStep();
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    //region Screens
    private void showMobileStep() {
        isOtpStep = false;
        otpBackCallback.setEnabled(false);
        // setContentView replaces the whole layout, so every view used below has to be looked up
        // again.
        setContentView(R.layout.act_register);

        editTextMobileNumber = findViewById(R.id.editTextMobileNumber);
        TextView buttonNext = findViewById(R.id.buttonNext);
        TextView buttonRegister = findViewById(R.id.buttonRegister);
        TextView textViewVersion = findViewById(R.id.textViewVersion);

        setLangText(findViewById(R.id.textViewTitle), LK_registerdevice);
        setLangText(findViewById(R.id.textViewMessage), LK_entermobilenumberlabel);
        setLangText(findViewById(R.id.textViewDesc), LK_notregisteredlabel);
        setLangText(buttonNext, LK_next);
        setLangText(buttonRegister, LK_register);
        setLocalizationFont(editTextMobileNumber);
        // The label falls back to the string resource when the language has no text for it, and
        // the app version is appended after a space.
        textViewVersion.setText(getLangText(LK_version, R.string.version) + " " + param_AppVersion());

        if (!mobileNo.isEmpty()) {
            editTextMobileNumber.setText(mobileNo);
        }
        // Both start the same sign-in; whether the number is a member's is the server's answer.
        buttonNext.setOnClickListener(this);
        buttonRegister.setOnClickListener(this);
    }

    private void showOtpStep() {
        isOtpStep = true;
        otpBackCallback.setEnabled(true);
        setContentView(R.layout.act_authenticate);

        editTextVerificationNumber = findViewById(R.id.editTextVerificationNumber);
        TextView buttonVerify = findViewById(R.id.buttonVerify);
        TextView buttonResend = findViewById(R.id.buttonResend);
        TextView textViewFarmerMobile = findViewById(R.id.textViewFarmerMobile);

        setLangText(findViewById(R.id.textViewTitle), LK_authenticateaccountlabel);
        setLangText(findViewById(R.id.textViewMessage), LK_enterotplabel);
        setLangText(findViewById(R.id.textViewResend), LK_verificationcodenotreceivedlabel);
        setLangText(buttonVerify, LK_verify);
        setLangText(buttonResend, LK_resend);
        setLocalizationFont(editTextVerificationNumber);
        // Shows the number the OTP was sent to, so a wrong one can be spotted and corrected with
        // back.
        textViewFarmerMobile.setText(mobileNo);

        buttonVerify.setOnClickListener(this);
        buttonResend.setOnClickListener(this);
    }
    //endregion

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buttonNext || id == R.id.buttonRegister) {
            onNextClick();
        } else if (id == R.id.buttonVerify) {
            onVerifyClick();
        } else if (id == R.id.buttonResend) {
            // Resend repeats the same request; because isOtpStep is already true, onSuccess then
            // only clears the entered code.
            requestOtp();
        }
    }

    private void onNextClick() {
        // trim removes only outer spaces; spaces inside the number stay and fail the digit check.
        String number = editTextMobileNumber.getText().toString().trim();
        if (number.isEmpty()) {
            showFailedMsg(getLangText(LK_entermobilenumbermessage, R.string.LK_Enter_Mobile_Number));
            return;
        }
        // Only exactly 10 ASCII digits pass: "12345 67890" fails on the space, and a number
        // written with a country prefix fails on both its length and its plus sign.
        if (number.length() != MOBILE_NUMBER_LENGTH || !number.matches("[0-9]+")) {
            editTextMobileNumber.setError(getString(R.string.error_invalid_mobilenumber));
            showFailedMsg(getLangText(LK_invalidmobilenumbermessage, R.string.enter_valid_mobile_number));
            return;
        }
        mobileNo = number;
        // Only a checked number is stored in mobileNo, so the OTP calls never see an unchecked
        // one.
        getApiUrl();
    }

    private void onVerifyClick() {
        String otp = editTextVerificationNumber.getText().toString().trim();
        // Only emptiness is checked here; the length and digits of the code are left to the
        // server.
        if (otp.isEmpty()) {
            showFailedMsg(getLangText(LK_verificationcodemessage, R.string.error_invalid_code));
            return;
        }
        authenticate(otp);
    }

    //region Requests
    /**
     * The base URL of the form calls depends on the number, so it is fetched before the OTP is
     * requested (on a fresh install nothing is stored yet).
     */
    private void getApiUrl() {
        // Without a connection the call is skipped; each request method makes this check on its
        // own.
        if (!checkInternetConnection(this)) {
            return;
        }
        try {
            JSONObject jReq = new JSONObject();
            jReq.put("MobileNo", mobileNo);
            jReq.put("ApiVersion", "1.0.1");
            jReq.put("AppType", "3");
            jReq.put("APPPlatForm", "3");
            jReq.put("AppVersion", param_AppVersion());

            postData(GET_API_URL_BASE, "GetAPIUrl", jReq, "", false, true, new OnApiListener() {
                @Override
                public void onSucess(JSONObject response) throws JSONException {
                    JSONObject jData = response.getJSONObject(Constant.DATA);
                    int userType = jData.optInt("UserType", 0);
                    String url = jData.optString("Url", "");
                    // Both a user type and a URL are required. A reply missing either stops here,
                    // no OTP is requested, and any settings from an earlier call stay in place.
                    if (userType == 0 || url.isEmpty()) {
                        showFailedMsg(getLocalizationText("There is something went wrong, Please try again."));
                        return;
                    }
                    // Stored in GlobalUtils before requestOtp, because the OTP form call takes its
                    // base URL and key naming from these settings.
                    GlobalUtils.getInstance().setOldUser(userType);
                    GlobalUtils.getInstance().setAPIBaseUrl(url);
                    GlobalUtils.getInstance().setAboutUsUrl(jData.optString("AboutUsUrl", ""));
                    GlobalUtils.getInstance().setUploadImageUrl(jData.optString("UploadImageUrl", ""));
                    GlobalUtils.getInstance().setItemOrderUrl(jData.optString("ItemOrderUrl", ""));
                    requestOtp();
                }

                @Override
                public void onError(int statusCode, Object error) {
                    // A failed GetAPIUrl is only logged, so the user stays on the number screen
                    // and can press Next again.
                    GlobalUtils.getInstance().log(TAG, "GetAPIUrl failed: " + statusCode);
                }
            });
        } catch (JSONException ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    private void requestOtp() {
        if (!checkInternetConnection(this)) {
            return;
        }
        WebApiHandler.getInstance().GetOTPRegisterFarmer(getSignInParams(), REQ_REGISTER_FARMER, this);
    }

    private void authenticate(String otp) {
        if (!checkInternetConnection(this)) {
            return;
        }
        // getSignInParams builds a new map on each call, so the pOTP added here never carries into
        // a later resend.
        Map<String, String> params = getSignInParams();
        params.put("pOTP", otp);
        WebApiHandler.getInstance().GetAuthenticateFarmer(params, REQ_AUTHENTICATE_FARMER, this);
    }

    /**
     * pFCMId goes out as pAppNotificationId for users not marked old (WebApiHandler's key map).
     */
    private Map<String, String> getSignInParams() {
        String fcmId = "";
        try {
            // A preference error is logged and leaves fcmId "", so sign-in still goes ahead
            // without a notification id.
            PreferenceFCM.init(this);
            fcmId = PreferenceFCM.getString("fcmId", "");
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
        Map<String, String> params = new HashMap<>();
        params.put("pMobileNo", mobileNo);
        params.put("pDeviceId", GlobalUtils.getInstance().getMyDeviceId());
        params.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
        params.put("pFCMId", fcmId);
        params.put("pAppVersion", param_AppVersion());
        params.put("pOsType", "0");
        return params;
    }
    //endregion

    //region Web Api callbacks
    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            case REQ_REGISTER_FARMER:
                // The server has sent the OTP.
                if (!isOtpStep) {
                    showOtpStep();
                } else {
                    // A resend clears the code typed so far, since a new OTP has been sent.
                    editTextVerificationNumber.setText("");
                }
                break;
            case REQ_AUTHENTICATE_FARMER:
                handleAuthenticateJSON(result);
                break;
            default:
                // Any other request code goes to the base class's handling.
                super.onSuccess(result, requestCode);
                break;
        }
    }

    @Override
    public void onFailed(String message, int requestCode, int errorCode) {
        switch (requestCode) {
            case REQ_REGISTER_FARMER:
            case REQ_AUTHENTICATE_FARMER:
                // Only an authentication failure clears the entered code;
                // editTextVerificationNumber stays null until showOtpStep has run once.
                if (requestCode == REQ_AUTHENTICATE_FARMER && editTextVerificationNumber != null) {
                    editTextVerificationNumber.setText("");
                }
                // The server's message is shown when there is one; otherwise the generic localized
                // error appears.
                showFailedMsg(message == null || message.isEmpty() ? getLocalizationText(LK_somethingwrong) : message);
                break;
            default:
                super.onFailed(message, requestCode, errorCode);
                break;
        }
    }

    /**
     * Data[0] of AuthenticateFarmer: {Token, APIKey, APISecret, IsMember, UnregisterFarmerId,
     * UnionId, ...}. A member, or a number already signed up as unregistered, continues through
     * the start; any other number signs up first.
     */
    private void handleAuthenticateJSON(String result) {
        try {
            JSONObject data = new JSONObject(result);
            String token = data.optString("Token", "");
            // Without a Token nothing is stored and the user stays on the OTP screen.
            if (token.isEmpty()) {
                showFailedMsg(getLocalizationText(LK_somethingwrong));
                return;
            }
            boolean isMember = data.optBoolean("IsMember", false);
            // A positive UnregisterFarmerId means the number was already signed up as a
            // non-member.
            boolean isSignedUp = data.optInt("UnregisterFarmerId", 0) > 0;

            // The credentials are stored before the next screen is started, the same for both
            // routes.
            PreferenceHelper.putString("MobileNo", mobileNo);
            PreferenceHelper.putString("DeviceId", GlobalUtils.getInstance().getMyDeviceId());
            GlobalUtils.getInstance().setToken(token);
            PreferenceHelper.putString("APIKey", data.optString("APIKey", ""));
            PreferenceHelper.putString("APISecret", data.optString("APISecret", ""));
            PreferenceHelper.putBoolean("PREF_IS_FARMER_REGISTER", isMember);

            // IsMember false with UnregisterFarmerId 12 goes to Act_Splash; IsMember false with
            // UnregisterFarmerId 0 goes to sign-up.
            if (isMember || isSignedUp) {
                // Act_Splash loads the chosen language and runs the start (Act_Launcher).
                startActivity(new Intent(this, Act_Splash.class));
            } else {
                Intent intent = new Intent(this, Act_UnRegister_Personal_Info.class);
                int unionId = data.optInt("UnionId", 0);
                // UnionId is passed on only when it is positive, so the sign-up screen gets no
                // extra for 0 or a missing value.
                if (unionId > 0) {
                    intent.putExtra("UnionId", unionId);
                }
                startActivity(intent);
            }
            // The switch has no transition animation, and finish removes this activity so back
            // from the next screen does not return to the OTP.
            overridePendingTransition(0, 0);
            finish();
        } catch (JSONException ex) {
            // Only parsing the reply can throw here, since the rest uses opt reads, so a reply
            // that is not a JSON object ends with the generic error and nothing stored.
            GlobalUtils.getInstance().logStacktrace(ex);
            showFailedMsg(getLocalizationText(LK_somethingwrong));
        }
    }
    //endregion

    //region Language
    /**
     * Keeps the layout's own text when the chosen language has no entry for the key.
     */
    private void setLangText(TextView view, String langKey) {
        if (view == null) {
            return;
        }
        // The font is set even when the layout text is kept, so that text also uses the language's
        // font.
        setLocalizationFont(view);
        String text = getLocalizationText(langKey);
        if (hasTranslation(text, langKey)) {
            view.setText(text);
        }
    }

    private String getLangText(String langKey, int fallbackResId) {
        String text = getLocalizationText(langKey);
        // Unlike setLangText, this falls back to a string resource instead of keeping the existing
        // text.
        return hasTranslation(text, langKey) ? text : getString(fallbackResId);
    }

    private boolean hasTranslation(String text, String langKey) {
        // A value equal to the key itself or to "#EEXP" counts as missing, as do null and empty
        // values.
        return text != null && !text.isEmpty() && !text.equals(langKey) && !text.equals("#EEXP");
    }
    //endregion
}
