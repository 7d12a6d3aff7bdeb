/*
 * Shows a farmer's dashboard with up to four days of morning and evening milk quantities and
 * amounts, the current milk rates per animal type, and milk-trend chart data. onCreateView binds
 * the views, hides the content behind a progress bar and requests the dashboard detail. For old
 * users the request goes through WebApiHandler and comes back through onSuccess or onFailed by
 * request id; for other users it is a JSON post handled by an inline listener. Both parsers
 * rebuild the shared dashboardDetail, pad the slips to exactly four, render slips, date column and
 * rates, and attach slip click listeners. A slip click stores date, item code and shift in public
 * fields and then opens the milk slip screen.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Chart;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onPermissionChecked;
import com.renvenix.ma.maapplicationfinalAmul.model.ChartData;
import com.renvenix.ma.maapplicationfinalAmul.model.CurrentMilkRate;
import com.renvenix.ma.maapplicationfinalAmul.model.DashboardDetail;
import com.renvenix.ma.maapplicationfinalAmul.model.MilkSlip;
import com.renvenix.ma.maapplicationfinalAmul.model.MilkSlipDetail;
import com.renvenix.ma.maapplicationfinalAmul.model.MilkTrends;
import com.renvenix.ma.maapplicationfinalAmul.util.PSAnimalType;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDateUtil;
import com.renvenix.ma.maapplicationfinalAmul.util.PSLanguage;
import com.renvenix.ma.maapplicationfinalAmul.util.PSShift;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frg_Dashboard extends Frg_Main implements View.OnClickListener, ApiKey {

    /**
     * Request ids handed to WebApiHandler; onSuccess and onFailed switch on them to route each
     * response to its own parser.
     */
    public static final int REQ_REQUEST_DASHBOARD_DETAIL = 1;
    public static final int REQ_REQUEST_CHART_DATA = 2;

    public static final int POPUP_TOP = 1;
    public static final int POPUP_BOTTOM = 2;
    public static final int POPUP_HIDE_BOTH = 3;

    //----------- Dashboard UI ---------------
    LinearLayout lMorningSlip1, lMorningSlip2, lMorningSlip3, lMorningSlip4;
    /**
     * Morning and evening slip rows 1 to 4 map to positions 0 to 3 of the padded slip list; the
     * click listeners in initMilkSlipClick rely on that mapping.
     */
    LinearLayout lEveningSlip1, lEveningSlip2, lEveningSlip3, lEveningSlip4;
    AppText type1, type2, type3, type4;
    AppText tvTitleDate, tvTitleMilk;
    AppText tvTitleMorning, tvTitleEvening;
    /**
     * A single-digit suffix holds the morning amount and a doubled digit the evening amount, as
     * written by setMilkSlipDataToView; the ltr fields below follow the same scheme for
     * quantities.
     */
    AppText rs1, rs11, rs2, rs22, rs3, rs33, rs4, rs44;
    AppText ltr1, ltr2, ltr3, ltr4;
    AppText ltr11, ltr22, ltr33, ltr44;
    /**
     * Each of these eight texts gets the localized short liter label in initText.
     */
    AppText lt1, lt2, lt3, lt4, lt5, lt6, lt7, lt8;
    AppText txtGraphview;
    LinearLayout linearDate, tbl1, tbl2, tbl3, tbl4;
    ProgressBar progressBar;
    LinearLayout main_linear, tableMainRow;
    AppText tvBuffLtr;
    AppText tvCowLtr;
    AppText tvMixLtr;
    /**
     * Row holding the rate texts; setMilkRateToView sets its weight sum to 2 when the mix rate is
     * not filled in.
     */
    LinearLayout trFat;
    //----------- Dashboard UI End ---------------


    String tag = "";
    ArrayList<Integer> finacialMonth;
    Bundle mBundle;
    /**
     * Set true only by the overload of newInstance that receives a DashboardDetail.
     */
    private boolean isBackFromBarChartFrg = false;
    /**
     * Model shared by every step: each parser replaces it, the renderers and click listeners read
     * it at the moment they run, clearChartData empties its chart lists, and onClick hands it to
     * the bar chart fragment.
     */
    private DashboardDetail dashboardDetail;
    public boolean isRefreshing;

    /**
     * Written by the slip click listeners just before getMilkSlip reads them to fill the bundle
     * for the milk slip screen.
     */
    public String date_p = "";
    public String icode_p = "";
    public String shift_p = "";

    /**
     * Reset to true on every onResume.
     */
    public boolean isMorning;
    /**
     * Last raw chart JSON passed to handleChartJson, kept as received.
     */
    public JSONObject milkTrendsChart;

    public Frg_Dashboard() {
    }

    /**
     * Creates the fragment with the given arguments; its dashboardDetail is created later in
     * onCreateView through initVariable.
     */
    public static Frg_Dashboard newInstance(Bundle mBundle) {
        Frg_Dashboard frg_dashboard = new Frg_Dashboard();
        frg_dashboard.setArguments(mBundle);
        frg_dashboard.isBackFromBarChartFrg = false;
        return frg_dashboard;
    }

    /**
     * Stores the given detail, but onCreateView calls initVariable, which replaces it with a new
     * DashboardDetail before the request is sent.
     */
    public static Frg_Dashboard newInstance(Bundle mBundle, DashboardDetail dashboardDetail) {
        Frg_Dashboard frg_dashboard = new Frg_Dashboard();
        frg_dashboard.setArguments(mBundle);
        frg_dashboard.dashboardDetail = dashboardDetail;
        frg_dashboard.isBackFromBarChartFrg = true;
        return frg_dashboard;
    }

    /**
     * The order matters: initView binds the views that initText, initFont and initOnClick use, and
     * initVariable must create dashboardDetail before any response or failure callback writes into
     * it or clears its charts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null root means the layout's root parameters are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.frg_dashboard, null);
        getParent().setTopbar(getString(R.string.app_name));

        initView(view);
        initText();
        initFont();
        initVariable();
        initOnClick();

        // The request is started while the progress bar set up in initView is still showing; the
        // parsers or failure handlers reveal the content.
        getDashboardDetail();

        // On Android 13 and newer the parent asks for the notification permission; the result is
        // not acted on here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            getParent().checkRunTimePermission(new String[]{"android.permission.POST_NOTIFICATIONS"}, new onPermissionChecked() {
                @Override
                public void onChecked(boolean isChecked) {

                }
            });
        }
        return view;
    }

    /**
     * Reloads the whole dashboard for the newly selected farmer into the same views.
     */
    @Override
    public void onFarmerChanged() {
        getDashboardDetail();
    }

    /**
     * Routes a WebApiHandler response by the id passed with its request.
     */
    @Override
    public void onSuccess(String response, int id) {
        switch (id) {
            case REQ_REQUEST_DASHBOARD_DETAIL:
                handleDashboardDetailJSON(response);
                break;
            case REQ_REQUEST_CHART_DATA:
                handleChartData(response);
                break;
        }
    }

    /**
     * A dashboard failure shows the message, reveals the content and hides the spinner so the
     * screen is not left loading, then empties the chart lists; a chart failure only empties the
     * chart lists.
     */
    @Override
    public void onFailed(String error, int id, int responseCode) {
        switch (id) {
            case REQ_REQUEST_DASHBOARD_DETAIL:
                showFailedMsg(error);
                main_linear.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                clearChartData();
                break;
            case REQ_REQUEST_CHART_DATA:
                clearChartData();
                break;
        }
    }

    /**
     * Builds the milk slip request from date_p, shift_p and icode_p, which the slip click listener
     * sets first; the slip number is "0" and the notification id 0. Nothing opens when there is no
     * connection.
     */
    private void getMilkSlip() {
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
            Bundle bundle = new Bundle();
            bundle.putString("pDate", date_p + "");
            bundle.putString("pShift", shift_p + "");
            bundle.putString("pICode", icode_p + "");
            bundle.putInt("pAppNotificationId", 0);
            bundle.putString("pSabhasadId", getParent().param_FarmerId() + "");
            bundle.putString("pSlipNo", "0");
            bundle.putInt("pEntryType", MilkSlip.MILKSLIP_NORMAL);
            getParent().openFragment(Frg_MilkSlip.newInstance(bundle, Frg_MilkSlip.FROM_DASHBORD), Act_Main.MILKSLIP);
        }
    }

    /**
     * Picks the request path by isOldUser; the old path sends language, stored token, farmer id
     * and the chart options held in Constant.selectedX and selectedY. Any exception while building
     * the request is logged and the progress bar stays visible.
     */
    private void getDashboardDetail() {
        try {
            if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
                if (GlobalUtils.getInstance().isOldUser()) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
                    params.put("pTokenNo", PreferenceHelper.getString("Token", ""));
                    params.put("pSabhasadId", GlobalUtils.getInstance().getSelectedFarmer().getsId());
                    params.put("pXdata", Constant.selectedX + "");
                    params.put("pYdata", Constant.selectedY + "");
                    WebApiHandler.getInstance().GetDashboardDetail(params, REQ_REQUEST_DASHBOARD_DETAIL, Frg_Dashboard.this);
                } else {
                    getNewDashboardDeatail();
                }
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * New-user path: posts {"RequestData":{"FarmerId":id},"CultureId":culture} to
     * Constant.DASHBOARD_DETAIL, issuing the post through runOnUiThread.
     */
    private void getNewDashboardDeatail() {
        if (checkInternetConnection(getParent())) {
            try {
                JSONObject reqObj = new JSONObject();
                reqObj.put("FarmerId", GlobalUtils.getInstance().getSelectedFarmer().getsId());

                JSONObject request = new JSONObject();
                request.put("RequestData", reqObj);
                request.put("CultureId", getParent().param_Culture());

                final JSONObject finalRequest = request;
                getParent().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The parsed object is turned back into a string so the string-based
                        // parser can read it; any exception it throws is logged.
                        getParent().postData(Constant.DASHBOARD_DETAIL, finalRequest, "", new OnApiListener() {
                            @Override
                            public void onSucess(JSONObject object) {
                                try {
                                    handleNewDashboardDetailJSON(object.toString());
                                } catch (Exception e) {
                                    GlobalUtils.getInstance().logStacktrace(e);
                                }
                            }

                            @Override
                            public void onError(int code, Object obj) {
                                // On error the content is revealed and the spinner hidden so the
                                // screen does not stay loading, and the chart lists are emptied;
                                // no message is shown on this path.
                                main_linear.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                clearChartData();
                            }
                        });
                    }
                });
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }
    }

    /**
     * Same split as getDashboardDetail: old users call GetChartData with REQ_REQUEST_CHART_DATA,
     * so the response comes back through onSuccess, others use the JSON post.
     */
    private void getChartData() {
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
            if (GlobalUtils.getInstance().isOldUser()) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
                params.put("pTokenNo", PreferenceHelper.getString("Token", ""));
                params.put("pSabhasadId", GlobalUtils.getInstance().getSelectedFarmer().getsId());
                params.put("pXdata", Constant.selectedX + "");
                params.put("pYdata", Constant.selectedY + "");
                WebApiHandler.getInstance().GetChartData(params, REQ_REQUEST_CHART_DATA, Frg_Dashboard.this);
            } else {
                getNewChartData();
            }
        }
    }

    /**
     * Posts {"RequestData":{"FarmerId","Xdata","Ydata"}} to "GetChartData"; unlike the dashboard
     * request it carries no CultureId and is posted directly rather than through runOnUiThread.
     */
    private void getNewChartData() {
        if (checkInternetConnection(getParent())) {
            try {
                JSONObject reqObj = new JSONObject();
                reqObj.put("FarmerId", GlobalUtils.getInstance().getSelectedFarmer().getsId());
                reqObj.put("Xdata", Constant.selectedX + "");
                reqObj.put("Ydata", Constant.selectedY + "");

                JSONObject request = new JSONObject();
                request.put("RequestData", reqObj);

                getParent().postData("GetChartData", request, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject object) throws JSONException {
                        handleNewChartData(object.toString());
                    }

                    @Override
                    public void onError(int code, Object obj) {
                        clearChartData();
                    }
                });
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }
    }

    /**
     * Parses the old-user dashboard response in three separate try blocks (slips, chart, rates) so
     * a failure in one section is logged without stopping the others. If the response is not valid
     * JSON, object stays null and the isValidJson call in each section throws, which that
     * section's catch logs.
     */
    private void handleDashboardDetailJSON(String response) {
        this.dashboardDetail = new DashboardDetail();
        JSONObject object = null;
        try {
            object = new JSONObject(response);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }


        //----------- Dashboard Slip details ------------------
        try {
            // The slip list is replaced only when "DashBoardDetail" is present and not JSON null;
            // otherwise it keeps whatever the new DashboardDetail holds, and setMilkSlipDataToView
            // pads that to four empty slips.
            if (isValidJson(object, "DashBoardDetail")) {
                JSONArray slipArray = object.getJSONArray("DashBoardDetail");

                ArrayList<MilkSlipDetail> milkSlipDetails = new ArrayList<>();
                for (int i = 0; i < slipArray.length(); i++) {
                    JSONObject jsonObject = slipArray.getJSONObject(i);

                    MilkSlipDetail milkSlipDetail = new MilkSlipDetail();
                    milkSlipDetail.setDate(jsonObject.optString("Date", ""));
                    milkSlipDetail.setDateStr(jsonObject.optString("DateStr", ""));
                    milkSlipDetail.setICode(jsonObject.optString("ICode", ""));
                    milkSlipDetail.setMorningQty(jsonObject.optString("MQty", ""));
                    milkSlipDetail.setEveningQty(jsonObject.optString("EQty", ""));
                    milkSlipDetail.setMorningAmt(jsonObject.optString("MAmt", ""));
                    milkSlipDetail.setEveningAmt(jsonObject.optString("EAmt", ""));
                    milkSlipDetail.setHasEQty(jsonObject.optBoolean("hasEQty", false));
                    milkSlipDetail.setHasMQty(jsonObject.optBoolean("hasMQty", false));
                    milkSlipDetails.add(milkSlipDetail);

                }

                dashboardDetail.setMilkSlipDetailsList(milkSlipDetails);
            }

            // The content is revealed before rendering, so the screen shows even if one of the
            // render steps below throws.
            main_linear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            // setMilkSlipDataToView must run first: it pads the list to exactly four entries,
            // which the date column and the click listeners' get(0) to get(3) depend on.
            setMilkSlipDataToView();
            setDisplayMilkSlipDateToView();
            initMilkSlipClick();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        //----------- Dashboard Slip details End ------------------


        //------------ Graph Details ------------------
        try {
            // Handle graph details
            if (isValidJson(object, "MilkTrends")) {
                // The chart lines come inside the dashboard response on this path, under
                // "MilkTrends".
                handleChartJson(object.getJSONObject("MilkTrends"));
            }

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        //------------ Graph Details End ------------------


        //------------ Rate Details ------------------
        try {

            // All three rates are reset to empty first, so a missing "CurrentMilkRate" key still
            // renders through setMilkRateToView.
            dashboardDetail.setBuffRate(CurrentMilkRate.empty());
            dashboardDetail.setCowRate(CurrentMilkRate.empty());
            dashboardDetail.setMixRate(CurrentMilkRate.empty());

            // Handle milk rate details
            if (isValidJson(object, "CurrentMilkRate")) {
                JSONArray milkRateDetailArray = object.getJSONArray("CurrentMilkRate");


                // Entries are matched on "ICode" B, C or M ignoring case; a later entry with the
                // same code overwrites an earlier one, and a missing "Rate" becomes "0". A code
                // absent from the array leaves a fresh CurrentMilkRate rather than the empty one.
                CurrentMilkRate buffRate = new CurrentMilkRate();
                CurrentMilkRate cowRate = new CurrentMilkRate();
                CurrentMilkRate mixRate = new CurrentMilkRate();

                for (int i = 0; i < milkRateDetailArray.length(); i++) {
                    JSONObject jsonObject = milkRateDetailArray.getJSONObject(i);

                    if (jsonObject.optString("ICode", "").equalsIgnoreCase("B")) {
                        buffRate.setiCode("B");
                        buffRate.setMilkRate(jsonObject.optString("Rate", "0"));
                    }

                    if (jsonObject.optString("ICode", "").equalsIgnoreCase("C")) {
                        cowRate.setiCode("C");
                        cowRate.setMilkRate(jsonObject.optString("Rate", "0"));
                    }

                    if (jsonObject.optString("ICode", "").equalsIgnoreCase("M")) {
                        mixRate.setiCode("M");
                        mixRate.setMilkRate(jsonObject.optString("Rate", "0"));
                    }

                }

                dashboardDetail.setBuffRate(buffRate);
                dashboardDetail.setCowRate(cowRate);
                dashboardDetail.setMixRate(mixRate);
            }
            setMilkRateToView();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        //------------ Rate Details End ------------------


    }

    /**
     * Parses the new-user dashboard response found under the Constant.DATA key. It reveals the
     * content before parsing, so even a parse failure leaves the screen visible.
     */
    private void handleNewDashboardDetailJSON(String response) {

        // Show main linear layout after progressbar
        main_linear.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        this.dashboardDetail = new DashboardDetail();

        JSONObject object = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            object = jsonObject.getJSONObject(Constant.DATA);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }

        //----------- Dashboard Slip details ------------------
        try {
            if (isValidJson(object, "DashboardData")) {
                JSONArray slipArray = object.getJSONArray("DashboardData");

                ArrayList<MilkSlipDetail> milkSlipDetails = new ArrayList<>();
                for (int i = 0; i < slipArray.length(); i++) {
                    JSONObject jsonObject = slipArray.getJSONObject(i);

                    MilkSlipDetail milkSlipDetail = new MilkSlipDetail();
                    String date = jsonObject.optString("TransactionDate", "");
                    milkSlipDetail.setDate(date);

                    // Reformats "MM-dd-yyyy" into "dd-MMMM", then localizes the day number and the
                    // month text separately.
                    String dateStr = PSDateUtil.getInstance().getFormatedDateFromString(date, "MM-dd-yyyy", "dd-MMMM");

                    // A null result or one without a dash leaves the display date unset for that
                    // slip.
                    if (dateStr != null && dateStr.contains("-")) {
                        String[] dateStrSplit = dateStr.split("-");
                        String day = getLocalizeNumber(dateStrSplit[0]);
                        String month = getLocalizationText(dateStrSplit[1]);


                        // For English only, month text longer than three characters is cut to its
                        // first three, so "March" becomes "Mar" and the stored text is day,
                        // newline, "Mar".
                        if (GlobalUtils.getInstance().getSelectedLanguage().getcId() == Integer.parseInt(PSLanguage.ENGLISH.getId()) && (month != null && month.length() > 3)) {
                            month = month.substring(0, 3);
                        }
                        milkSlipDetail.setDateStr(day + "\n" + month);
                    }

                    // The item code here is the numeric ItemId as a string (0 when missing), not
                    // the letter code used on the old path; getAnimalTypeKey receives it as is.
                    milkSlipDetail.setICode(jsonObject.optInt("ItemId", 0) + "");
                    milkSlipDetail.setMorningQty(jsonObject.optString("LitreM", ""));
                    milkSlipDetail.setEveningQty(jsonObject.optString("LitreE", ""));
                    milkSlipDetail.setMorningAmt(jsonObject.optString("AmountM", ""));
                    milkSlipDetail.setEveningAmt(jsonObject.optString("AmountE", ""));
                    milkSlipDetail.setHasEQty(jsonObject.optBoolean("HasELitre", false));
                    milkSlipDetail.setHasMQty(jsonObject.optBoolean("HasMLitre", false));
                    milkSlipDetails.add(milkSlipDetail);

                }

                dashboardDetail.setMilkSlipDetailsList(milkSlipDetails);
            }

            setMilkSlipDataToView();
            setDisplayMilkSlipDateToView();
            initMilkSlipClick();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        //----------- Dashboard Slip details End ------------------

        //------------ Rate Details ------------------
        try {

            // Only the buffalo and cow rates are reset; the mix rate is not read for new users
            // because setMilkRateToView skips it when isOldUser is false.
            dashboardDetail.setBuffRate(CurrentMilkRate.empty());
            dashboardDetail.setCowRate(CurrentMilkRate.empty());

            // Handle milk rate details
            if (isValidJson(object, "MilkRate")) {
                JSONArray milkRateDetailArray = object.getJSONArray("MilkRate");

                CurrentMilkRate buffRate = new CurrentMilkRate();
                CurrentMilkRate cowRate = new CurrentMilkRate();

                for (int i = 0; i < milkRateDetailArray.length(); i++) {
                    JSONObject jsonObject = milkRateDetailArray.getJSONObject(i);

                    // Rates are matched by comparing ItemId with the PSAnimalType ids; a missing
                    // "MilkRate" becomes "0" and a later duplicate overwrites an earlier one.
                    if (jsonObject.optInt("ItemId", 0) == PSAnimalType.BUFFALO.getId()) {
                        buffRate.setiCode("B");
                        buffRate.setMilkRate(jsonObject.optString("MilkRate", "0"));
                    }

                    if (jsonObject.optInt("ItemId", 0) == PSAnimalType.COW.getId()) {
                        cowRate.setiCode("C");
                        cowRate.setMilkRate(jsonObject.optString("MilkRate", "0"));
                    }
                }

                dashboardDetail.setBuffRate(buffRate);
                dashboardDetail.setCowRate(cowRate);
            }
            setMilkRateToView();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        //------------ Rate Details End ------------------

    }

    /**
     * One listener per shift serves all four rows and picks the slip by view id; it reads
     * dashboardDetail at click time, so it follows the latest parsed data. The shift is "M" or "E"
     * for old users and the PSShift id otherwise.
     */
    private void initMilkSlipClick() throws Exception {

        View.OnClickListener morningClickListener = view -> {
            try {
                if (GlobalUtils.getInstance().isOldUser())
                    shift_p = "M";
                else
                    shift_p = PSShift.Morning.getId() + "";

                MilkSlipDetail milkSlipDetail = null;
                switch (view.getId()) {
                    case R.id.lMorningSlip1:
                        milkSlipDetail = dashboardDetail.getMilkSlipDetailsList().get(0);
                        break;
                    case R.id.lMorningSlip2:
                        milkSlipDetail = dashboardDetail.getMilkSlipDetailsList().get(1);
                        break;
                    case R.id.lMorningSlip3:
                        milkSlipDetail = dashboardDetail.getMilkSlipDetailsList().get(2);
                        break;
                    case R.id.lMorningSlip4:
                        milkSlipDetail = dashboardDetail.getMilkSlipDetailsList().get(3);
                        break;

                }

                // date_p and icode_p are stored even when the slip turns out to have no quantity;
                // the milk slip screen opens only for a slip flagged as having that shift's
                // quantity.
                date_p = milkSlipDetail.getDate();
                icode_p = milkSlipDetail.getICode();

                if (isValidMilkSlip(milkSlipDetail, true))
                    getMilkSlip();


            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        };
        lMorningSlip1.setOnClickListener(morningClickListener);
        lMorningSlip2.setOnClickListener(morningClickListener);
        lMorningSlip3.setOnClickListener(morningClickListener);
        lMorningSlip4.setOnClickListener(morningClickListener);

        View.OnClickListener eveningClickListener = view -> {
            try {
                if (GlobalUtils.getInstance().isOldUser())
                    shift_p = "E";
                else
                    shift_p = PSShift.Evening.getId() + "";

                MilkSlipDetail milkSlipDetail = null;
                switch (view.getId()) {
                    case R.id.lEveningSlip1:
                        milkSlipDetail = dashboardDetail.getMilkSlipDetailsList().get(0);
                        break;
                    case R.id.lEveningSlip2:
                        milkSlipDetail = dashboardDetail.getMilkSlipDetailsList().get(1);
                        break;
                    case R.id.lEveningSlip3:
                        milkSlipDetail = dashboardDetail.getMilkSlipDetailsList().get(2);
                        break;
                    case R.id.lEveningSlip4:
                        milkSlipDetail = dashboardDetail.getMilkSlipDetailsList().get(3);
                        break;


                }

                date_p = milkSlipDetail.getDate();
                icode_p = milkSlipDetail.getICode();
                if (isValidMilkSlip(milkSlipDetail, false)) {
                    getMilkSlip();
                }


            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        };
        lEveningSlip1.setOnClickListener(eveningClickListener);
        lEveningSlip2.setOnClickListener(eveningClickListener);
        lEveningSlip3.setOnClickListener(eveningClickListener);
        lEveningSlip4.setOnClickListener(eveningClickListener);
    }

    /**
     * Returns the morning or evening quantity flag according to the shift; any exception, such as
     * a null slip, is logged and gives false.
     */
    private boolean isValidMilkSlip(MilkSlipDetail milkSlipDetail, boolean isMorning) {
        boolean isValid = false;
        try {
            isValid = isMorning ? milkSlipDetail.isHasMQty() : milkSlipDetail.isHasEQty();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        return isValid;
    }


    /**
     * Forces the slip list to exactly four entries and stores it back on dashboardDetail: two
     * entries become [a, b, empty, empty], while six keep only the first four. It then writes
     * type, amounts and quantities for each position into its matching row.
     */
    private void setMilkSlipDataToView() throws Exception {
        try {
            ArrayList<MilkSlipDetail> milkSlipDetails = dashboardDetail.getMilkSlipDetailsList();
            ArrayList<MilkSlipDetail> updateList = new ArrayList<>();
            if (milkSlipDetails == null)
                milkSlipDetails = new ArrayList<>();

            for (int i = 0; i < 4; i++) {
                if (i < milkSlipDetails.size())
                    updateList.add(milkSlipDetails.get(i));
                else
                    updateList.add(MilkSlipDetail.empty());
            }

            dashboardDetail.setMilkSlipDetailsList(updateList);

            for (int i = 0; i < updateList.size(); i++) {
                MilkSlipDetail milkSlipDetail = updateList.get(i);
                if (i == 0) {
                    type1.setText(getAnimalTypeKey(milkSlipDetail.getICode()));
                    rs1.setText(milkSlipDetail.getMorningAmt());
                    rs11.setText(milkSlipDetail.getEveningAmt());
                    ltr1.setText(milkSlipDetail.getMorningQty());
                    ltr11.setText(milkSlipDetail.getEveningQty());

                } else if (i == 1) {
                    type2.setText(getAnimalTypeKey(milkSlipDetail.getICode()));
                    rs2.setText(milkSlipDetail.getMorningAmt());
                    rs22.setText(milkSlipDetail.getEveningAmt());
                    ltr2.setText(milkSlipDetail.getMorningQty());
                    ltr22.setText(milkSlipDetail.getEveningQty());
                } else if (i == 2) {
                    type3.setText(getAnimalTypeKey(milkSlipDetail.getICode()));
                    rs3.setText(milkSlipDetail.getMorningAmt());
                    rs33.setText(milkSlipDetail.getEveningAmt());
                    ltr3.setText(milkSlipDetail.getMorningQty());
                    ltr33.setText(milkSlipDetail.getEveningQty());
                } else if (i == 3) {
                    type4.setText(getAnimalTypeKey(milkSlipDetail.getICode()));
                    rs4.setText(milkSlipDetail.getMorningAmt());
                    rs44.setText(milkSlipDetail.getEveningAmt());
                    ltr4.setText(milkSlipDetail.getMorningQty());
                    ltr44.setText(milkSlipDetail.getEveningQty());
                }
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Rebuilds the date column from the four slips. Entries whose display date matches any other
     * entry's are marked 0, and a marked entry is merged with the entry right after it into one
     * row of weight 2. For dates [A, A, B, C], marks [0, 0, 1, 1] give rows A (weight 2), B and C
     * (weight 1 each), totaling 4, which lines up with the four slip rows.
     */
    private void setDisplayMilkSlipDateToView() {
        try {
            linearDate.removeAllViews();
            ArrayList<MilkSlipDetail> milkSlipDetailsList = dashboardDetail.getMilkSlipDetailsList();
            int[] uniqueValue = new int[milkSlipDetailsList.size()];

            for (int i = 0; i < uniqueValue.length; i++) {
                uniqueValue[i] = 1;
            }
            // Mark entries whose date text appears more than once
            for (int i = 0; i < milkSlipDetailsList.size(); i++) {

                MilkSlipDetail milkSlipDetail = milkSlipDetailsList.get(i);

                for (int k = 0; k < milkSlipDetailsList.size(); k++) {

                    MilkSlipDetail milkSlipDetailSelected = milkSlipDetailsList.get(k);

                    if (k != i) {
                        if (milkSlipDetail.getDateStr().equalsIgnoreCase(milkSlipDetailSelected.getDateStr())) {
                            uniqueValue[i] = 0;
                            uniqueValue[k] = 0;
                        }
                    }
                }
            }

            for (int j = 0; j < milkSlipDetailsList.size(); j++) {

                TableRow.LayoutParams params;
                // Advancing j skips the merged partner, so the text set below comes from that
                // later entry; the last entry cannot be merged because it has no successor.
                if (uniqueValue[j] == 0 && j + 1 < milkSlipDetailsList.size()) {
                    // A height of 0 with a weight lets the rows share linearDate's height in
                    // proportion to their weights.
                    params = new TableRow.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    params.weight = 2;
                    j = j + 1;
                } else {
                    params = new TableRow.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    params.weight = 1;
                }

                TableRow.LayoutParams params2 = new TableRow.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                AppText appText = new AppText(getParent());
                appText.setLayoutParams(params2);

                TableRow tableRow = new TableRow(getParent());
                tableRow.setLayoutParams(params);

                linearDate.addView(tableRow);
                tableRow.addView(appText);


                View view = new View(getParent());
                // if not last item
                if (j != milkSlipDetailsList.size() - 1) {
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
                    params1.setMargins(0, 0, 0, 1);
                    view.setLayoutParams(params1);
                    view.setBackgroundColor(Color.parseColor("#a1c651"));
                    linearDate.addView(view);
                }

                appText.setText(milkSlipDetailsList.get(j).getDateStr());
                appText.setGravity(Gravity.CENTER);
                appText.setTextColor(Color.parseColor("#0D6298"));
                appText.setBackgroundColor(Color.parseColor("#FFFFFF"));
                appText.setTextSize(15F);
                setLocalizationFont(appText);
            }

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Each rate is shown above a localized "kg/fat" line. For the Amul app or for new users the
     * row's weight sum is set to 2 and the mix text is left unset; otherwise the mix rate is
     * written too. Any exception, such as a missing rate object, shows a localized "0" in all
     * three texts.
     */
    private void setMilkRateToView() throws Exception {
        String suffix = "\n" + getLocalizationText("kg/fat");
        try {
            tvCowLtr.setText(dashboardDetail.getCowRate().getMilkRate() + suffix);
            tvBuffLtr.setText(dashboardDetail.getBuffRate().getMilkRate() + suffix);
            if (GlobalUtils.getInstance().isAmulApp() || !GlobalUtils.getInstance().isOldUser()) {
                trFat.setWeightSum(2);

            } else {
                tvMixLtr.setText(dashboardDetail.getMixRate().getMilkRate() + suffix);
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            tvBuffLtr.setText(getLocalizationText("0") + suffix);
            tvCowLtr.setText(getLocalizationText("0") + suffix);
            tvMixLtr.setText(getLocalizationText("0") + suffix);
        }

    }

    /**
     * The old chart response is a JSON array whose first element holds "MilkTrends". Both chart
     * slots are reset to empty ChartData first, and an empty array or missing key ends with the
     * lists cleared.
     */
    private void handleChartData(String response) {

        try {
            // Clear old list
            dashboardDetail.setyCurrentChartData(new ChartData());
            dashboardDetail.setxPreviousChartData(new ChartData());

            JSONArray arrayObj = new JSONArray(response);
            JSONObject object = arrayObj.getJSONObject(0);

            if (isValidJson(object, "MilkTrends")) {
                handleChartJson(object.getJSONObject("MilkTrends"));
            } else {
                clearChartData();
            }


        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            clearChartData();
        }
    }

    /**
     * Parses "ChartLineY" into the current line and "ChartLineX" into the previous line. XData
     * must parse as an int and YData as a float, both read as strings, so an XData of "1.5" throws
     * and the chart lists are cleared. maxX and maxY track the largest values across both lines,
     * and legends default to empty.
     */
    private void handleChartJson(JSONObject dataObj) {
        milkTrendsChart = dataObj;
        try {
            float maxX = 0;
            float maxY = 0;
            ArrayList<MilkTrends> yCurrentMilkTrends = new ArrayList<>();
            ArrayList<MilkTrends> xMilkTrends = new ArrayList<>();

            if (isValidJson(dataObj, "ChartLineY")) {

                JSONArray jsonArray = dataObj.getJSONArray("ChartLineY");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    int xValue = Integer.parseInt(jsonObject.getString("XData"));
                    float yValue = Float.parseFloat(jsonObject.getString("YData"));

                    // Check max value is already getting or not
                    if (xValue > maxX) {
                        maxX = xValue;
                    }

                    if (yValue > maxY) {
                        maxY = yValue;
                    }

                    yCurrentMilkTrends.add(new MilkTrends(xValue, yValue));
                }
            }


            if (isValidJson(dataObj, "ChartLineX")) {
                JSONArray jsonArray = dataObj.getJSONArray("ChartLineX");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    int xValue = Integer.parseInt(jsonObject.getString("XData"));
                    float yValue = Float.parseFloat(jsonObject.getString("YData"));

                    // Check max value is already getting or not
                    if (xValue > maxX) {
                        maxX = xValue;
                    }

                    if (yValue > maxY) {
                        maxY = yValue;
                    }

                    xMilkTrends.add(new MilkTrends(xValue, yValue));
                }
            }
            String yCurrentLegend = "";
            if (isValidJson(dataObj, "LegendLineY")) {
                yCurrentLegend = dataObj.getString("LegendLineY");
            }

            String xLegend = "";
            if (isValidJson(dataObj, "LegendLineX")) {
                xLegend = dataObj.getString("LegendLineX");
            }
            // The new ChartData objects are set only after both lines parse, so a failure part way
            // through never leaves half-built data in the model.
            this.dashboardDetail.setyCurrentChartData(new ChartData(yCurrentMilkTrends, yCurrentLegend));
            this.dashboardDetail.setxPreviousChartData(new ChartData(xMilkTrends, xLegend));

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            clearChartData();
        }

    }

    /**
     * New-user chart response: reads "chartSummary" under Constant.DATA. getJSONObject throws when
     * a key is missing, and the catch then clears the charts.
     */
    private void handleNewChartData(String response) {
        try {
            // Clear old list
            dashboardDetail.setyCurrentChartData(new ChartData());
            dashboardDetail.setxPreviousChartData(new ChartData());

            JSONObject jsonObject = new JSONObject(response);
            JSONObject dataObj = jsonObject.getJSONObject(Constant.DATA);

            if (dataObj != null) {
                if (isValidJson(dataObj, "chartSummary")) {
                    handleChartJson(dataObj.getJSONObject("chartSummary"));
                } else {
                    clearChartData();
                }
            } else {
                clearChartData();
            }

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            clearChartData();
        }

    }

    /**
     * Gives the callbacks a non-null model before the first request returns or fails.
     */
    private void initVariable() {

        this.dashboardDetail = new DashboardDetail();


    }

    /**
     * Binds every view; the line chart's click is registered here and the graph text's in
     * initOnClick, both handled by onClick. The content starts hidden behind the progress bar
     * until a response or failure handler reveals it.
     */
    private void initView(View view) {

        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        main_linear = (LinearLayout) view.findViewById(R.id.main_linear);
        tbl1 = (LinearLayout) view.findViewById(R.id.tbl1);
        tbl2 = (LinearLayout) view.findViewById(R.id.tbl2);
        tbl3 = (LinearLayout) view.findViewById(R.id.tbl3);
        tbl4 = (LinearLayout) view.findViewById(R.id.tbl4);

        //--------- Dashboard milk slip detail ---------------
        type1 = (AppText) view.findViewById(R.id.type1);
        type2 = (AppText) view.findViewById(R.id.type2);
        type3 = (AppText) view.findViewById(R.id.type3);
        type4 = (AppText) view.findViewById(R.id.type4);

        ltr1 = (AppText) view.findViewById(R.id.ltr1);
        ltr11 = (AppText) view.findViewById(R.id.ltr11);
        ltr2 = (AppText) view.findViewById(R.id.ltr2);
        ltr22 = (AppText) view.findViewById(R.id.ltr22);
        ltr3 = (AppText) view.findViewById(R.id.ltr3);
        ltr33 = (AppText) view.findViewById(R.id.ltr33);
        ltr4 = (AppText) view.findViewById(R.id.ltr4);
        ltr44 = (AppText) view.findViewById(R.id.ltr44);

        lt1 = (AppText) view.findViewById(R.id.lt1);
        lt2 = (AppText) view.findViewById(R.id.lt2);
        lt3 = (AppText) view.findViewById(R.id.lt3);
        lt4 = (AppText) view.findViewById(R.id.lt4);
        lt5 = (AppText) view.findViewById(R.id.lt5);
        lt6 = (AppText) view.findViewById(R.id.lt6);
        lt7 = (AppText) view.findViewById(R.id.lt7);
        lt8 = (AppText) view.findViewById(R.id.lt8);

        rs1 = (AppText) view.findViewById(R.id.rs1);
        rs11 = (AppText) view.findViewById(R.id.rs11);
        rs2 = (AppText) view.findViewById(R.id.rs2);
        rs22 = (AppText) view.findViewById(R.id.rs22);
        rs3 = (AppText) view.findViewById(R.id.rs3);
        rs33 = (AppText) view.findViewById(R.id.rs33);
        rs4 = (AppText) view.findViewById(R.id.rs4);
        rs44 = (AppText) view.findViewById(R.id.rs44);


        lMorningSlip1 = (LinearLayout) view.findViewById(R.id.lMorningSlip1);
        lMorningSlip1 = (LinearLayout) view.findViewById(R.id.lMorningSlip1);
        lMorningSlip2 = (LinearLayout) view.findViewById(R.id.lMorningSlip2);
        lMorningSlip3 = (LinearLayout) view.findViewById(R.id.lMorningSlip3);
        lMorningSlip4 = (LinearLayout) view.findViewById(R.id.lMorningSlip4);
        lEveningSlip1 = (LinearLayout) view.findViewById(R.id.lEveningSlip1);
        lEveningSlip2 = (LinearLayout) view.findViewById(R.id.lEveningSlip2);
        lEveningSlip3 = (LinearLayout) view.findViewById(R.id.lEveningSlip3);
        lEveningSlip4 = (LinearLayout) view.findViewById(R.id.lEveningSlip4);
        linearDate = (LinearLayout) view.findViewById(R.id.linearDate);
        tableMainRow = (LinearLayout) view.findViewById(R.id.tableMainRow);
        trFat = view.findViewById(R.id.trFat);


        tvMixLtr = (AppText) view.findViewById(R.id.tvDB_MixLtr);
        tvCowLtr = (AppText) view.findViewById(R.id.tvDB_CowLtr);

        tvTitleDate = view.findViewById(R.id.tvTitleDate);
        tvTitleMilk = view.findViewById(R.id.tvTitleMilk);
        tvTitleMorning = view.findViewById(R.id.tvTitleMorning);
        tvTitleEvening = view.findViewById(R.id.tvTitleEvening);
        //--------- Dashboard milk slip detail End ---------------


        //--------- Dashboard milk rate detail ---------------
        tvBuffLtr = (AppText) view.findViewById(R.id.tvDB_BuffaloLtr);
        //--------- Dashboard milk rate detail End---------------

        // --------- Dashboard Chart ---------------
        txtGraphview = view.findViewById(R.id.txtGraphview);
        view.findViewById(R.id.lineChart).setOnClickListener(this);
        // --------- Dashboard Chart ---------------


        main_linear.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Sets font and localized text from the given keys; all eight liter labels share
     * "litershortlabel".
     */
    private void initText() {
        setLocalizationFontAndText(tvTitleDate,"date");
        setLocalizationFontAndText(tvTitleMilk,"milk");
        setLocalizationFontAndText(tvTitleMorning,"morning_local_name");
        setLocalizationFontAndText(tvTitleEvening,"evening_local_name");
        setLocalizationFontAndText(lt1,"litershortlabel");
        setLocalizationFontAndText(lt2,"litershortlabel");
        setLocalizationFontAndText(lt3,"litershortlabel");
        setLocalizationFontAndText(lt4,"litershortlabel");
        setLocalizationFontAndText(lt5,"litershortlabel");
        setLocalizationFontAndText(lt6,"litershortlabel");
        setLocalizationFontAndText(lt7,"litershortlabel");
        setLocalizationFontAndText(lt8,"litershortlabel");
        setLocalizationFontAndText(txtGraphview,"LK_MilkChart");
    }

    /**
     * Applies the localized font to texts whose values arrive later from the parsers.
     */
    private void initFont() {

        setLocalizationFont(type1);
        setLocalizationFont(type2);
        setLocalizationFont(type3);
        setLocalizationFont(type4);
        setLocalizationFont(ltr1);
        setLocalizationFont(ltr11);
        setLocalizationFont(ltr2);
        setLocalizationFont(ltr22);
        setLocalizationFont(ltr3);
        setLocalizationFont(ltr33);
        setLocalizationFont(ltr4);
        setLocalizationFont(ltr44);

        //----------- Dashboard milk slip  ------------
        setLocalizationFont(rs1);
        setLocalizationFont(rs11);
        setLocalizationFont(rs2);
        setLocalizationFont(rs22);
        setLocalizationFont(rs3);
        setLocalizationFont(rs33);
        setLocalizationFont(rs4);
        setLocalizationFont(rs44);

        //--------- Dashboard milk rate detail ---------------
        setLocalizationFont(tvBuffLtr);
        setLocalizationFont(tvCowLtr);
        setLocalizationFont(tvMixLtr);
        //--------- Dashboard milk rate detail End---------------
    }

    /**
     * Only the graph text is registered here; the line chart's click was set in initView.
     */
    private void initOnClick() {
        //------------ Dashboard --------------
        txtGraphview.setOnClickListener(this);
        //------------ Dashboard End --------------
    }


    /**
     * The line chart opens Frg_BarChart with the current dashboardDetail and its parsed chart
     * lines; the graph text starts Act_Chart as a separate activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lineChart:
                getParent().openFragment(Frg_BarChart.newInstance(new Bundle(), dashboardDetail), 1);
                break;
            case R.id.txtGraphview:
                Intent intent = new Intent(getActivity(), Act_Chart.class);
                startActivity(intent);
                break;

        }
    }


    /**
     * chartType 2 selects "amount" and any other value "qty"; each character is followed by a
     * newline, so "qty" becomes "q\nt\ny\n".
     */
    private void setLabel(int chartType) {
        String labelStr;
        if (chartType == 2)
            labelStr = "amount";
        else
            labelStr = "qty";


        String label = "";
        for (int i = 0; i < labelStr.length(); i++) {
            char ch = labelStr.charAt(i);
            label = label + ch + "\n";
        }
    }

    /**
     * True when the key exists and is not JSON null; a null object throws, which the callers'
     * catch blocks log.
     */
    protected boolean isValidJson(JSONObject responeObj, String key) {
        return !responeObj.isNull(key);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Every time the fragment resumes, the flag is set back to morning.
        isMorning = true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empties both trend lists in place instead of replacing the ChartData objects; it needs the
     * chart data and its lists to be non-null.
     */
    private void clearChartData() {
        this.dashboardDetail.getxPreviousChartData().getMilkTrendses().clear();
        this.dashboardDetail.getyCurrentChartData().getMilkTrendses().clear();
    }

    /**
     * Stores the selected chart options and requests chart data.
     */
    private void getChartData(int optionX, int optionY) {
        // These static options are shared with getDashboardDetail and getChartData, which send
        // them as the X and Y data; connectivity is checked here and again inside getChartData.
        Constant.selectedX = optionX;
        Constant.selectedY = optionY;
        if (checkInternetConnection(getParent())) {
            getChartData();
        }
    }

    /**
     * Maps 1 to 12 to short month names, so 3 gives "Mar"; any other number, including 0 or 13,
     * gives an empty string.
     */
    private String getMonthName(int monthNo) {
        if (monthNo == 1) {
            return "Jan";
        } else if (monthNo == 2) {
            return "Feb";
        } else if (monthNo == 3) {
            return "Mar";
        } else if (monthNo == 4) {
            return "Apr";
        } else if (monthNo == 5) {
            return "May";
        } else if (monthNo == 6) {
            return "Jun";
        } else if (monthNo == 7) {
            return "Jul";
        } else if (monthNo == 8) {
            return "Aug";
        } else if (monthNo == 9) {
            return "sep";
        } else if (monthNo == 10) {
            return "Oct";
        } else if (monthNo == 11) {
            return "Nov";
        } else if (monthNo == 12) {
            return "Dec";
        }
        return "";
    }
}
