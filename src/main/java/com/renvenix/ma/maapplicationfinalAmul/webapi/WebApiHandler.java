/*
 * Builds and posts the app's web-service requests through one lazily created instance. Most public
 * methods only choose an endpoint name and a response jsonType number, then pass control to
 * initWebApiCall. For users who are not old users, initWebApiCall renames the endpoint and request
 * keys and adds token and version headers; for old users outside the Amul app it adds pSystemType
 * instead. It then posts through the shared WSHandler, and the reply goes to checkResponse, which
 * parses it with ResponseParser and calls exactly one of onError, onRedirected, onSuccess or
 * onFailed on the caller's listener. The params field and the WSHandler base URL are shared state
 * that every call rewrites.
 */
package com.renvenix.ma.maapplicationfinalAmul.webapi;

import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.OnWSCallback;
import com.renvenix.ma.maapplicationfinalAmul.listener.onWebApiCallBack;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.ApiKeyParam;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebApiHandler implements ApiKey {

    private final static String TAG = "WebApiHandlerNew";

    private static WebApiHandler mInstance;
    private final int USERTYPE_NONE = 0;
    private final int USERTYPE_OLD = 1;
    private final int USERTYPE_NEW = 2;
    /**
     * Shared across calls: initWebApiCall overwrites it with the converted map of the latest
     * request, and the dashboard helpers fill it before passing it in.
     */
    private Map<String, String> params;
    private WSHandler wsHandler;
    private JSONObject jsonObject;
    /**
     * Renaming tables built once in the constructor and read only when the user is not an old
     * user: endpoint names, request keys and response keys.
     */
    private Map<String, String> apiMap, apiRequestParam, apiReponseParam;

    /**
     * Builds all three tables before any request can run, so the renaming lookups never see a null
     * table.
     */
    private WebApiHandler() {
        initAPIMap();
        initRequestParamMap();
        initResponseParamMap();
        wsHandler = WSHandler.getmInstance();
    }


    public static WebApiHandler getInstance() {
        // Creates the instance on first use; later calls return the same object until init runs
        // again.
        if (mInstance == null) {
            init();
        }
        return mInstance;
    }

    /**
     * Each call builds a new instance with freshly built tables and replaces the current one.
     */
    public static void init() {
        mInstance = new WebApiHandler();
    }

    public void GetAPI_URL(Map<String, String> params, int requestCode, final onWebApiCallBack listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ApiKeyParam.pMobileNo, params.get("pMobileNo"));
            JSONObject jsonObject1 = new JSONObject();
            jsonObject.put("RequestData", jsonObject);

            GlobalUtils.getInstance().log("POST PARAMS", jsonObject1.toString());
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    /*Start -----  Activation Module API ------------------------*/
    public void GetAuthenticateFarmer(Map<String, String> params, int requestCode, final onWebApiCallBack listener) {
        // Both overloads post to AuthenticateFarmer with jsonType 2.
        GetAuthenticateFarmer(params, false, requestCode, listener);
    }

    public void GetAuthenticateFarmer(Map<String, String> params, boolean useDefaultParams, int requestCode, final onWebApiCallBack listener) {
        initWebApiCall(params, requestCode, listener, "AuthenticateFarmer", 2);
    }

    public void GetOTPRegisterFarmer(final Map<String, String> params, int requestCode, final onWebApiCallBack listener) {
        initWebApiCall(params, requestCode, listener, "RegisterFarmerV1_3", 1);
    }
    /*End -----  Activation Module API ------------------------*/


    /*Start -----  Dashboard Module API ------------------------*/
    public void GetLocalizedDataFromServer(int requestCode, final onWebApiCallBack listener) {
        // Builds its own parameters from preferences: the last localized-data sync date and the
        // token, both defaulting to empty, plus a fixed pIsKiosk of 0. initWebApiCall then
        // replaces the field with the converted map.
        params = new HashMap<String, String>();
        params.put("pDate", PreferenceHelper.getString("PREF_LAST_UPDATE_LOCALLIZED_DATE", ""));
        params.put("pTokenNo", PreferenceHelper.getString("Token", ""));
        params.put("pIsKiosk", "0");
        initWebApiCall(params, requestCode, listener, "GetAllLocaliseWordSyncDate", 1);
    }

    public void GetVersionDetail(int requestCode, final onWebApiCallBack listener) {
        params = new HashMap<>();
        // pLang is the code of the language currently selected in GlobalUtils.
        params.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
        params.put("pTokenNo", PreferenceHelper.getString("Token", ""));
        params.put("pOsType", "0");
        initWebApiCall(params, requestCode, listener, "GetVersionDetail", 5);
    }

    public void GetNotificationCount(int requestCode, final onWebApiCallBack listener) {
        params = new HashMap<>();
        params.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
        params.put("pTokenNo", PreferenceHelper.getString("Token", ""));
        initWebApiCall(params, requestCode, listener, "GetUnReadNotificationCount", 5);
    }

    public void GetFarmerDetail(int requestCode, final onWebApiCallBack listener) {
        // A null map makes initWebApiCall mark the request for default parameters and skip the
        // progress dialog. For non-old users, getReqParams still sends a map that holds only
        // pAppKey.
        initWebApiCall(null, requestCode, listener, "GetFarmerDetailV1_8", 1);
    }

    public void getCattleTradingSettings(int requestCode, final onWebApiCallBack listener) {
        initWebApiCall(null, requestCode, listener, "EnablePashuDhan", 1);
    }

    public void GetDashboardDetail(Map<String, String> params, int requestCode, final onWebApiCallBack listener) {
        // For non-old users this goes out as GetDashboard, through apiMap.
        initWebApiCall(params, requestCode, listener, "GetnewDashboardDataV1_11", 5);
    }

    public void GetAllNotifications(Map<String, String> params, int requestCode, final onWebApiCallBack listener) {
        initWebApiCall(params, requestCode, listener, "GetAllNotificationsV1_12", 1);
    }
    /*End -----  Dashboard Module API ------------------------*/

    /*Start -----  Dairy Details API ------------------------*/
    public void GetChartData(Map<String, String> params, int requestCode, final onWebApiCallBack listener) {
        initWebApiCall(params, requestCode, listener, "GetChartDataV1_11", 1);
    }
    /*End -----  Dairy Details API ------------------------*/

    /*Start -----  Summary Details API ------------------------*/
    public void GetFindYear(Map<String, String> params, int requestCode, final onWebApiCallBack listener) {
        initWebApiCall(params, requestCode, listener, "GetFinYear", 1);
    }

    public void GetPassbookSummary(Map<String, String> params, int requestCode, final onWebApiCallBack listener) {
        initWebApiCall(params, requestCode, listener, "GetPassbookSummaryV1_11", 6);
    }

    public void GetPaymentSummary(Map<String, String> params, int requestCode, final onWebApiCallBack listener) {
        initWebApiCall(params, requestCode, listener, "GetMilkCollectionReport_V1", 6);
    }

    public void AddCattleDetail(Map<String, String> params, int requestCode, final onWebApiCallBack listener) {
        initWebApiCall(params, requestCode, listener, "AddCattleDetail", 6);
    }

    public void GetCattleDetail(Map<String, String> params, int requestCode, final onWebApiCallBack listener) {
        initWebApiCall(params, requestCode, listener, "GetCattleInfo", 6);
    }
    /*End -----  Summary Details API ------------------------*/

    public void GetFinyearWiseMilkdata(Map<String, String> params, int requestCode, final onWebApiCallBack listener) {
        initWebApiCall(params, requestCode, listener, "GetFinyearWiseMilkdata", 6);
    }


    /*Start -----  Passbook Details API ------------------------*/
    public void GetPassbookDetail(Map<String, String> params, int requestCode, final onWebApiCallBack listener) {
        initWebApiCall(params, requestCode, listener, "GetPassbookDetailV1_11", 6);
    }
    /*End -----  Passbook detail API ------------------------*/

    /*Start -----  Reports detail API ------------------------*/
    public void GetReportSummary(Map<String, String> params, int requestCode, final onWebApiCallBack listener) {
        initWebApiCall(params, requestCode, listener, "GetReportSummary_V1", 1);
    }

    public void GetReportDetail(Map<String, String> params, int requestCode, final onWebApiCallBack listener) {
        initWebApiCall(params, requestCode, listener, "GetReportDetailV1_12", 1);
    }
    /*End -----  Reports detail API ------------------------*/

    public void GetMilkSlip(Map<String, String> params, int requestCode, final onWebApiCallBack listener) {
        initWebApiCall(params, requestCode, listener, "GetMilkSlipsV1_11", 1);
    }

    public void CheckPDFUpdate(Map<String, String> params, int requestCode, final onWebApiCallBack listener) {
        initWebApiCall(params, requestCode, listener, "GetPDFTimeV1_11", 2);
    }

    /*Start -----  Feedback API ------------------------*/
    public void InsertFeedback(Map<String, String> params, int requestCode, final onWebApiCallBack listener) {
        initWebApiCall(params, requestCode, listener, "InsertFeedbackDetail", 6);
    }

    public void Logout(Map<String, String> params, int requestCode, final onWebApiCallBack listener) {
        initWebApiCall(params, requestCode, listener, "LogOut", 2);
    }
    /*End -----  Feedback API ------------------------*/

    /*Start - Private Method for WS Calling*/
    private PSRequest initWebApiCall(Map<String, String> params, int requestCode,
                                     final onWebApiCallBack listener, String strRequest,
                                     int strJsonType) {
        // The base URL is read from GlobalUtils again on every call.
        return initWebApiCall(params, requestCode, getURL(), listener, strRequest, strJsonType);
    }

    private PSRequest initWebApiCall(Map<String, String> params, int requestCode, String url,
                                     final onWebApiCallBack listener, String strRequest,
                                     int strJsonType) {
        // Converted first so the pSystemType and header steps see the final key names. For old
        // users this is the caller's own map, so the put below writes into that map.
        this.params = getReqParams(params);


        // A null map is replaced with an empty one first so that the put cannot fail.
        if (!GlobalUtils.getInstance().isAmulApp() && GlobalUtils.getInstance().isOldUser()) {
            if (this.params == null)
                this.params = new HashMap<>();
            this.params.put("pSystemType", GlobalUtils.getInstance().getSystemType() + "");
        }

        // Example: for a non-old user, GetChartDataV1_11 is sent as GetChartData; names with no
        // entry in apiMap are sent as given.
        PSRequest request = new PSRequest(getAPIName(strRequest));
        // This reads the caller's argument, not the field, so a null argument asks for default
        // parameters even when the field now holds a converted map.
        request.setAddDefaultParam(params == null);
        request.setRequestCode(requestCode);
        // The jsonType goes out with the request and is read back from the response in
        // checkResponse to choose how ResponseParser reads the reply.
        request.setJsonType(strJsonType);
        request.setParam(this.params);

        // Non-old users get a pTokenNo header from GlobalUtils and a fixed X-ApiVersion header;
        // old users get no headers set.
        if (!GlobalUtils.getInstance().isOldUser()) {
            Map<String, String> headeParams = new HashMap<>();
            headeParams.put("pTokenNo", GlobalUtils.getInstance().getToken());
            headeParams.put("X-ApiVersion", "1.0.1");
            request.setHeader(headeParams);
        }


        // The dialog is turned on only when the caller passed parameters, but checkResponse turns
        // it off for every reply.
        if (params != null)
            listener.onToggleRequestDialog(true);
        // Set on every call, so each post uses the URL given to this call rather than one left by
        // an earlier request.
        this.wsHandler.setBaseUrl(url);

        wsHandler.postRequest(request, new OnWSCallback() {
            @Override
            public void onCallBack(PSResponse res) {
                checkResponse(res, listener);
            }
        });

        // The public methods ignore the returned request.
        return request;
    }


    private void checkResponse(final PSResponse res, onWebApiCallBack listener) {
        // The dialog is dismissed before the listener receives any outcome.
        listener.onToggleRequestDialog(false);
        // Transport-level failures go to onError with code 0 and never reach the parser.
        if (res.isHasError()) {
            listener.onError(res.getErrorMsg(), 0);
        } else {
            ResponseParser resParser = new ResponseParser(res.getResponse(), res.getJsonType());
            // The order of these checks matters. Code 8 redirects whatever the error flag says,
            // code 4 redirects only when the error flag is set, and success needs both a clear
            // error flag and code 1. Example: code 1 with the error flag set falls through to
            // onFailed with code 1.
            if (resParser.getErrorCode() == 8) {
                listener.onRedirected(8);
            } else if (resParser.isError() && resParser.getErrorCode() == 4) {
                listener.onRedirected(4);
            } else if (!resParser.isError() && resParser.getErrorCode() == 1) {
                listener.onSuccess(resParser.getData(), res.getRequestCode());
            } else {
                listener.onFailed(resParser.getErrorMessage(), res.getRequestCode(), resParser.getErrorCode());
            }
        }
    }

/*End - Private Method for WS Calling*/


    /*Start - Common Methods*/
    public String getAPIName(String strAPIName) {
        // Old users, and names that apiMap does not hold, keep the name exactly as passed.
        if (!GlobalUtils.getInstance().isOldUser()) {
            if (apiMap != null && apiMap.containsKey(strAPIName)) {
                strAPIName = apiMap.get(strAPIName);
            }
        }
        return strAPIName;
    }

    private Map<String, String> getReqParams(Map<String, String> reqParams) {
        // Old users get the caller's map back as it is, null included.
        if (GlobalUtils.getInstance().isOldUser()) {
            return reqParams;
        } else {
            // Non-old users get renamed request keys plus the app key
            Map<String, String> updatedReqParams = new HashMap<>();

            if (reqParams != null) {
                // Example: {pFCMId: x, pLang: y} becomes {pAppNotificationId: x, pLang: y,
                // pAppKey: ...}; keys with no entry in apiRequestParam are copied unchanged.
                for (String reqKey : reqParams.keySet()) {
                    String value = reqParams.get(reqKey);
                    String param = reqKey;
                    if (apiRequestParam.containsKey(reqKey)) {
                        param = apiRequestParam.get(reqKey);
                    }
                    updatedReqParams.put(param, value);
                }
            }
            // Put after the loop, so it overrides any pAppKey the caller passed.
            updatedReqParams.put("pAppKey", "YOUR_APP_KEY");
            return updatedReqParams;
        }
    }

    public String getResponceParam(String responseKey) {
        // Example: for a non-old user, ApiKeyParam.strId ("Id") reads as "CultureId"; old users
        // and keys with no entry get the key back as given.
        if (!GlobalUtils.getInstance().isOldUser() && apiReponseParam != null && apiReponseParam.containsKey(responseKey)) {
            responseKey = apiReponseParam.get(responseKey);
        }
        return responseKey;
    }
    /*End - Common Methods*/

    private String getURL() {
        return GlobalUtils.getInstance().getAPIBaseUrl();
    }

    /**
     * Keys are the request names the public methods pass in.
     */
    private void initAPIMap() {
        apiMap = new HashMap<>();
        apiMap.put("RegisterFarmerV1_3", "RegisterFarmer");
        apiMap.put("GetnewDashboardDataV1_11", "GetDashboard");
        apiMap.put("GetChartDataV1_11", "GetChartData");
        apiMap.put("GetMilkSlipsV1_11", "GetMilkSlips");
        apiMap.put("GetPDFTimeV1_11", "GetPDFTime");
        apiMap.put("GetAllLocaliseWordSyncDate", "GetStaticRegionalWords");
        apiMap.put("GetFarmerDetailV1_8", "GetFarmerDetail");
        apiMap.put("GetAllNotificationsV1_12", "GetAllNotifications");
        apiMap.put("GetPassbookSummaryV1_11", "GetPassbookSummary");
        apiMap.put("GetPassbookDetailV1_11", "GetPassbookDetail");
        apiMap.put("GetReportDetailV1_11", "GetReportDetail");

    }

    private void initRequestParamMap() {
        apiRequestParam = new HashMap<>();
        apiRequestParam.put(ApiKeyParam.pFCMId, "pAppNotificationId");
    }

    private void initResponseParamMap() {
        apiReponseParam = new HashMap<>();
        apiReponseParam.put(ApiKeyParam.strId, "CultureId");
        apiReponseParam.put(ApiKeyParam.strName, "CultureCode");
        apiReponseParam.put(ApiKeyParam.strLanguageFullName, "CultureName");
    }


}
