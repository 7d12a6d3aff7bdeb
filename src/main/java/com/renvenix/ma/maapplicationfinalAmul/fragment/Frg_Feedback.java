/*
 * Takes a free-text feedback message from one input field, submits it, then confirms success with
 * an alert whose OK button empties the field. A tap on the send row goes to onClick, which rejects
 * blank text before getFeedback runs. getFeedback checks connectivity and sends one of two
 * requests: a form-parameter request, whose reply arrives in onSuccess or onFailed under
 * REQ_REQUEST_INSERT_FEEDBACK, or a JSON post answered by an inline listener. The two replies are
 * judged differently but lead to the same success dialog. initView must run first, because the
 * later init steps and the click handler use the views it looks up.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppEditText;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Frg_Feedback extends Frg_Main implements View.OnClickListener, ApiKey {

    public static final String TAG = "Frg_Feedback";
    /**
     * Request code handed to WebApiHandler.InsertFeedback and matched in onSuccess and onFailed;
     * replies with any other code fall through both switches and are ignored.
     */
    public static final int REQ_REQUEST_INSERT_FEEDBACK = 1;
    private AppText tvGo;
    private AppEditText edtFeedback;
    private RelativeLayout rlfeedback;

    public static Frg_Feedback newInstance(Bundle bundle) {
        Frg_Feedback frgFeedback = new Frg_Feedback();
        frgFeedback.setArguments(bundle);
        return frgFeedback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frg_feedback, container, false);
        getParent().setTopbar(getString(R.string.app_name));
        // Any exception in these steps is only logged and the view is still returned, so a failure
        // stops the steps after it; for example, an error in initView leaves the send row without
        // a click listener.
        try {
            initView(view);
            initText();
            initFont();
            initOnClick();
        } catch (Exception e) {
            GlobalUtils.getInstance().log(TAG, e.getMessage());
        }
        return view;
    }

    @Override
    public void onSuccess(String json, int method) {
        switch (method) {
            case REQ_REQUEST_INSERT_FEEDBACK:
                handleFeedbackJSON(json);
                break;
        }
    }

    @Override
    public void onFailed(String error, int method, int responseCode) {
        // A failure of the feedback request shows its error text through the inherited
        // showFailedMsg.
        switch (method) {
            case REQ_REQUEST_INSERT_FEEDBACK:
                showFailedMsg(error);
                break;
        }
    }

    /**
     * Does nothing when the connectivity check fails, and shows no message of its own. When
     * isOldUser is true the form map below is sent; otherwise getNewFeedback posts JSON.
     */
    private void getFeedback() {
        if (checkInternetConnection(getParent())) {
            if (GlobalUtils.getInstance().isOldUser()) {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
                hashMap.put("pTokenNo", PreferenceHelper.getString("Token", ""));
                // Prefixing with an empty string turns each value into text, so a null from any of
                // these calls would be sent as the word null.
                hashMap.put("pOSVersion", "" + Build.VERSION.RELEASE);
                hashMap.put("pAppVersion", "" + GlobalUtils.getInstance().getAppVersionName(getActivity()));
                hashMap.put("pAppType", "" + GlobalUtils.getInstance().getAppType());
                hashMap.put("pOsType", "0");
                // Trimmed the same way as the check in onClick, which is the only caller, so this
                // value is never empty when sent.
                hashMap.put("Feedback", "" + edtFeedback.getText().toString().trim());
                WebApiHandler.getInstance().InsertFeedback(hashMap, REQ_REQUEST_INSERT_FEEDBACK, this);
            } else {
                getNewFeedback();
            }
        }
    }

    private void getNewFeedback() {
        try {

            JSONObject jsonObject = new JSONObject();
            JSONObject jsobParams = new JSONObject();
            // The body becomes {"RequestData":{"FeedBack": text}}; the key differs in case from
            // the Feedback key used by the form route.
            jsobParams.put("FeedBack", "" + edtFeedback.getText().toString().trim());
            jsonObject.put("RequestData", jsobParams);


            // InsertFeedbackDetail is the operation name given to the parent's postData; the reply
            // object is turned back into a string and re-parsed by handleNewFeedbackJSON.
            getParent().postData("InsertFeedbackDetail", jsonObject, "", new OnApiListener() {
                @Override
                public void onSucess(JSONObject json) throws JSONException {
                    handleNewFeedbackJSON(json.toString());
                }

                @Override
                public void onError(int errorCode, Object error) {

                }
            });


        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }


    }

    private void handleNewFeedbackJSON(String json) {

        try {
            JSONObject jObj = new JSONObject(json);
            // Success is read only from a boolean under the DATA key, defaulting to false: a reply
            // with DATA true opens the dialog, while DATA false or a missing key shows nothing and
            // leaves the typed text in place.
            boolean isUploade = jObj.optBoolean(Constant.DATA, false);
            if (isUploade) {
                PSDialogUtils.getInstance().showAlertDialog(getActivity(), "" + getLocalizationText("Success"),
                        getLocalizationText("SuccessfullySend") + "...",
                        "" + getLocalizationText("ok"),
                        null, false, new onAlertCallbackListener() {
                            @Override
                            public void onPositive() {
                                // The field is emptied only when the user presses OK, so the sent
                                // text stays visible while the dialog is open.
                                edtFeedback.setText("");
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
     * The form route counts any non-empty reply body as success without parsing it; only an empty
     * string skips the dialog.
     */
    private void handleFeedbackJSON(String json) {
        if (!json.isEmpty()) {
            PSDialogUtils.getInstance().showAlertDialog(getActivity(), "" + getLocalizationText("Success"),
                    getLocalizationText("SuccessfullySend") + "...",
                    "" + getLocalizationText("ok"),
                    null, false, new onAlertCallbackListener() {
                        @Override
                        public void onPositive() {
                            edtFeedback.setText("");
                        }

                        @Override
                        public void onNegative() {


                        }
                    });
        }
    }

    private void initOnClick() {
        rlfeedback.setOnClickListener(this);
        // The prompt hint is shown only while the field has focus and is removed when focus
        // leaves.
        edtFeedback.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtFeedback.setHint("" + getLocalizationText("EnterFeedback"));
                } else {
                    edtFeedback.setHint("");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlfeedback) {
            // Trimming makes whitespace-only input count as empty, so three spaces bring up the
            // prompt dialog instead of a request.
            if (!edtFeedback.getText().toString().trim().isEmpty()) {
                getFeedback();
            } else {
                PSDialogUtils.getInstance().showAlertDialog(getActivity(), "" + getLocalizationText("Message"),
                        getLocalizationText("EnterFeedback") + "...",
                        "" + getLocalizationText("ok"),
                        null, false, new onAlertCallbackListener() {
                            @Override
                            public void onPositive() {
                                edtFeedback.setText("");
                            }

                            @Override
                            public void onNegative() {


                            }
                        });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Must run before initText, initFont and initOnClick because it assigns the view fields they
     * read; an id missing from the layout would make those steps fail on a null view.
     */
    private void initView(View view) {

        // Hide Keypad on enter of fragment
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // hide HeaderSpinner
        getParent().hideHeaderSpinner();
        // set Activity Header
        getParent().setHeaderTextMsg(getLocalizationText("Feedback"));

        edtFeedback = view.findViewById(R.id.edtFeedback);
        rlfeedback = view.findViewById(R.id.rlfeedback);
        tvGo = view.findViewById(R.id.tvGo);

    }

    private void initText() {
        setLocalizationFontAndText(tvGo, "send");
    }

    private void initFont() {

        setLocalizationFont(edtFeedback);
    }

}
