/*
 * Shows the transactions of one passbook account for a date range, fetched a page at a time and
 * listed in debit and credit columns. The fragment arguments supply the account code, name and
 * closing balance. initView reads them, sets the range to the current week through setDateFilter
 * and requests the first page. getPassbookDetail chooses one of two request forms based on
 * isOldUser. Replies go through handlePassbookDetailJSON (by way of onSuccess) or through
 * handleNewPassbookDetailJSON; both append rows to listData, advance pageIndex and turn
 * pull-to-next on while pages remain. The filter dialog resets paging and the range, onNext asks
 * for the following page, and all of these share the date strings, pageIndex and recordCount held
 * in fields.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.model.PassbookAccountDetail;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDateUtil;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppButton;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;
import com.renvenix.ma.maapplicationfinalAmul.widget.XListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is also the callback passed to WebApiHandler on the older request path and the pull
 * listener of the list, so replies and paging both come back into this class.
 */
public class Frg_Passbook_Detail extends Frg_Main implements View.OnClickListener, ApiKey, XListView.OnPullListner {
    public static final String TAG = "Frg_Dashboard";
    /**
     * Request code sent with the older API call; onSuccess and onFailed act only on this value.
     */
    public static final int REQ_REQUEST_PASSBOOK_DETAIL = 1;
    /**
     * Static, so one value is shared by every instance; only the two-argument newInstance writes
     * it.
     */
    static FrameLayout dashboard_container2;
    static String mn = "";
    AppText txtClosingText, txtClosingAmount, txtAccount, txtDescription, txtCreditText, txtDebitText, txtDate, txtFromDate, txtToDate;
    AppButton btnPbDetailFilter;
    PassBookAdapter adapter;
    /**
     * Backing list read directly by PassBookAdapter; any change must be followed by
     * notifyDataSetChanged so the list view's cached row count matches.
     */
    ArrayList<PassbookAccountDetail> listData;
    XListView listViewNotification;
    RelativeLayout relativeHeaderReport, reportBack;
    Bundle mBundle;
    /**
     * Filter ids kept in selectedFilterType and tempSelectedFilter; any other value, such as the
     * initial zero, falls to the default branch of setDateFilter, which leaves the dates as they
     * were.
     */
    public final int FILTER_WEEK = 1, FILTER_MONTH = 2, FILTER_YEAR = 3;
    String tag = "";
    /**
     * Number of pages loaded for the current range, and so the page number sent in the next
     * request; it is reset to zero when a filter is applied.
     */
    private int pageIndex = 0;
    /**
     * Total number of records the server reported in the latest reply; getPageCount turns it into
     * a page count.
     */
    private int recordCount = 0;
    LinearLayout linearHeader;
    /**
     * Filled from the fragment arguments in initView; pAccountCode is sent with every request.
     */
    public String pAccountCode = "", pAccountName = "", pClosingBalance = "", pServerDate = "";
    Dialog filterDialog;
    RelativeLayout rlClose, rlDialogGo;
    RadioGroup rgWeekMonthYear;
    RadioButton rbWeek, rbMonth, rbYear;
    AppText tvFilterText, tvGo;
    private boolean isRequestForNextPage = false;
    /**
     * Current range; formateDate turns these into the request strings and the display strings.
     */
    public Date startDate, endDate;
    /**
     * Range as MM-dd-yyyy text, the form both APIs are sent.
     */
    public String strStartDate = "", strEndDate = "";
    /**
     * First hold the range as dd-MM-yyyy, then setDateFilter replaces them with the labelled,
     * localized header text.
     */
    public String displayStartDate = "", displayEndDate = "";
    /**
     * Filter in force, set at the end of setDateFilter and used to pre-check the matching button
     * when the dialog opens.
     */
    int selectedFilterType = 0;
    /**
     * Choice made in the open dialog; it takes effect only when Go is pressed.
     */
    int tempSelectedFilter = 0;

    /**
     * Besides creating the fragment, stores the container in the static field, replacing whatever
     * an earlier call stored there.
     */
    public static Frg_Passbook_Detail newInstance(Bundle b, FrameLayout dashboard_container) {
        Frg_Passbook_Detail f = new Frg_Passbook_Detail();
        dashboard_container2 = dashboard_container;
        f.setArguments(b);
        return f;
    }

    /**
     * Leaves dashboard_container2 as it was.
     */
    public static Frg_Passbook_Detail newInstance(Bundle b) {
        Frg_Passbook_Detail f = new Frg_Passbook_Detail();
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.frg_passbook_detail, container, false);
        getParent().setTopbar(getString(R.string.app_name));

        // An exception in any step stops the remaining init steps, is logged by its message only,
        // and the inflated view is still returned.
        try {

            initView(rootView);
            initText();
            initFont();
            initOnClick();
        } catch (Exception ex) {
            GlobalUtils.getInstance().log("Frg_Passbook_Detail", ex.getMessage());
        }
        return rootView;
    }

    @Override
    public void onFarmerChanged() {
        onFragmentBack();
    }

    @Override
    public boolean onFragmentBack() {
        // By this point initView has replaced mBundle with a new empty Bundle, so the list
        // fragment is opened with that and not with this fragment's arguments.
        getParent().openFragment(Frg_Passbook.newInstance(mBundle), Act_Main.PASSBOOK);
        return false;
    }

    private void initView(View v) {
        listData = new ArrayList<>();
        relativeHeaderReport = (RelativeLayout) v.findViewById(R.id.relativeHeaderReport);
        btnPbDetailFilter = (AppButton) v.findViewById(R.id.btnPbDetailFilter);
        linearHeader = (LinearLayout) v.findViewById(R.id.linearHeader);
        reportBack = (RelativeLayout) v.findViewById(R.id.reportBack);
        txtToDate = (AppText) v.findViewById(R.id.txtToDate);
        txtFromDate = (AppText) v.findViewById(R.id.txtFromDate);
        txtAccount = (AppText) v.findViewById(R.id.txtAccountName);
        txtClosingAmount = (AppText) v.findViewById(R.id.txtClosingBalanceAmount);
        txtClosingText = (AppText) v.findViewById(R.id.txtClosingBalanceText);
        txtDate = (AppText) v.findViewById(R.id.txtDate);
        txtDescription = (AppText) v.findViewById(R.id.txtDescription);
        txtCreditText = (AppText) v.findViewById(R.id.txtCredit);
        txtDebitText = (AppText) v.findViewById(R.id.txtDebit);
        listViewNotification = (XListView) v.findViewById(R.id.listViewNotification);
        listViewNotification.setXListViewListener(this);
        listViewNotification.setPullToPrevEnable(false);
        listViewNotification.setPullToNextEnable(false);

        // Without arguments the account fields keep their empty defaults, and requests go out with
        // an empty account code.
        if (getArguments() != null) {
            mBundle = getArguments();
            pAccountCode = mBundle.getString("pAccountCode");
            pAccountName = mBundle.getString("pAccountName");
            pClosingBalance = mBundle.getString("pClosingBalance");
            pServerDate = mBundle.getString("pServerDate");

            // The amount is shown with a ": " prefix after the closing balance label.
            txtClosingAmount.setText(": " + pClosingBalance);
            txtAccount.setText("" + pAccountName);
            getLocalizationText(pClosingBalance);
            getLocalizationText(pAccountName);
        }

        // From here on mBundle no longer refers to the arguments.
        mBundle = new Bundle();
        adapter = new PassBookAdapter();
        listViewNotification.setAdapter(adapter);
        // Must run before getPassbookDetail, because it fills strStartDate and strEndDate, which
        // the request sends.
        setDateFilter(FILTER_WEEK);
        setLocalizationFontAndText(btnPbDetailFilter, "Last7Days");
        // Without a connection no request is made and the list stays empty until a filter is
        // applied from the dialog.
        if (checkInternetConnection(GlobalUtils.getInstance().getBaseActivity()))
            getPassbookDetail();

        isRequestForNextPage = false;
    }

    private void initText() {
        setLocalizationFontAndText(txtClosingText, "ClosingBalance");
        setLocalizationFontAndText(txtDescription, "description");
        setLocalizationFontAndText(txtDebitText, "Debit");
        setLocalizationFontAndText(txtCreditText, "Credit");
        setLocalizationFontAndText(txtDate, "date");
    }

    /**
     * Only the localized font is applied here; these views get their text from the arguments or
     * from setDateFilter.
     */
    private void initFont() {
        setLocalizationFont(txtClosingAmount);
        setLocalizationFont(txtAccount);
        setLocalizationFont(btnPbDetailFilter);
        setLocalizationFont(txtFromDate);
        setLocalizationFont(txtToDate);
    }

    /**
     * Builds a new dialog on each call, so every dialog view field is reassigned each time it
     * opens.
     */
    private void showPassBookDetailFilterDialog() {
        filterDialog = new Dialog(getContext());
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.dialog_filter_passbook_details);
        // Back and outside touches cannot dismiss the dialog; only the Close and Go areas do.
        filterDialog.setCancelable(false);
        filterDialog.setCanceledOnTouchOutside(false);

        rlClose = (RelativeLayout) filterDialog.findViewById(R.id.rlClose);
        rlDialogGo = (RelativeLayout) filterDialog.findViewById(R.id.rlDialogGo);

        rgWeekMonthYear = (RadioGroup) filterDialog.findViewById(R.id.rgWeekMonthYear);
        rbWeek = (RadioButton) filterDialog.findViewById(R.id.rbWeek);
        rbMonth = (RadioButton) filterDialog.findViewById(R.id.rbMonth);
        rbYear = (RadioButton) filterDialog.findViewById(R.id.rbYear);
        tvFilterText = (AppText) filterDialog.findViewById(R.id.tvFilterText);
        tvGo = (AppText) filterDialog.findViewById(R.id.tvGo);

        setLocalizationFontAndText(tvGo, "ok");
        setLocalizationFontAndText(tvFilterText, "filter");
        setLocalizationFontAndText(rbWeek, "Last7Days");
        setLocalizationFontAndText(rbMonth, "month");
        setLocalizationFontAndText(rbYear, "Year");

        // The listener is attached before the pre-check below, so checking the current filter's
        // button also copies that filter into tempSelectedFilter; pressing Go without a change
        // then reapplies the current filter.
        rgWeekMonthYear.setOnCheckedChangeListener((group, checkedId) -> {

            switch (rgWeekMonthYear.getCheckedRadioButtonId()) {
                case R.id.rbWeek:
                    tempSelectedFilter = FILTER_WEEK;
                    break;
                case R.id.rbMonth:
                    tempSelectedFilter = FILTER_MONTH;
                    break;
                case R.id.rbYear:
                    tempSelectedFilter = FILTER_YEAR;
                    break;
            }
        });

        // Pre-checks the button of the filter in force and relabels the main filter button to
        // match.
        switch (selectedFilterType) {
            case FILTER_WEEK:
                RadioButton rbWeek = (RadioButton) rgWeekMonthYear.findViewById(R.id.rbWeek);
                rbWeek.setChecked(true);
                setLocalizationFontAndText(btnPbDetailFilter, "Last7Days");
                break;
            case FILTER_MONTH:
                RadioButton rbMonth = (RadioButton) rgWeekMonthYear.findViewById(R.id.rbMonth);
                rbMonth.setChecked(true);
                setLocalizationFontAndText(btnPbDetailFilter, "month");
                break;
            case FILTER_YEAR:
                RadioButton rbYear = (RadioButton) rgWeekMonthYear.findViewById(R.id.rbYear);
                rbYear.setChecked(true);
                setLocalizationFontAndText(btnPbDetailFilter, "Year");
                break;
        }

        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.dismiss();
            }
        });

        rlDialogGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Paging restarts: page zero of the new range replaces the old rows, which
                // clearList removes first.
                pageIndex = 0;
                try {
                    clearList();
                } catch (Exception ex) {
                    GlobalUtils.getInstance().logStacktrace(ex);
                }
                // Recomputes the dates for the chosen filter before the request reads them.
                setDateFilter(tempSelectedFilter);
                getPassbookDetail();
                filterDialog.dismiss();
            }
        });
        filterDialog.show();
    }

    private void setDateFilter(int filterType) {
        // Today is taken from the server date that PSDateUtil holds, not from the device clock.
        LocalDate currentDate = new LocalDate(PSDateUtil.getInstance().getServerDate());

        // The Calendar copy supplies day, month and year; MONTH is zero-based, so January is 0 and
        // March is 2.
        Calendar cal = new GregorianCalendar();
        cal.setTime(currentDate.toDate());
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        switch (filterType) {
            case FILTER_WEEK:

                // Joda's minimum day of week is Monday, so the range runs from this week's Monday
                // to today: on a Thursday it covers four days, on a Monday only one.
                startDate = currentDate.dayOfWeek().withMinimumValue().toDate();
                endDate = currentDate.toDate();

                // In April, a week that starts in the previous month is cut at the financial year start
                Calendar cal1 = new GregorianCalendar();
                cal1.setTime(currentDate.dayOfWeek().withMinimumValue().toDate());
                int weekStartMonth = cal1.get(Calendar.MONTH);
                // The start becomes 1 April: on Wednesday 2 April the week began on Monday
                // 31 March, so the range is 1 April to 2 April.
                if (month == Calendar.APRIL && month != weekStartMonth) {
                    startDate = currentDate.dayOfMonth().withMinimumValue().toDate();
                }

                formateDate();
                setLocalizationFontAndText(btnPbDetailFilter, "Last7Days");
                break;
            case FILTER_MONTH:
                // From the first day of the current month to today.
                startDate = currentDate.dayOfMonth().withMinimumValue().toDate();
                endDate = currentDate.toDate();
                formateDate();
                setLocalizationFontAndText(btnPbDetailFilter, "month");
                break;
            case FILTER_YEAR:
                // Financial year: from 1 April up to the current date
                Calendar fromCal = new GregorianCalendar(), toCal = new GregorianCalendar();
                fromCal.set(Calendar.DAY_OF_MONTH, 1);
                fromCal.set(Calendar.MONTH, Calendar.APRIL);

                toCal.set(Calendar.DAY_OF_MONTH, day);
                toCal.set(Calendar.MONTH, month);

                // January to March belong to the financial year that began the previous April: in
                // February of some year Y the start is 1 April of Y-1, while in May of Y it is 1
                // April of Y.
                if (month <= Calendar.MARCH) {
                    fromCal.set(Calendar.YEAR, year - 1);
                } else {
                    fromCal.set(Calendar.YEAR, year);
                }
                toCal.set(Calendar.YEAR, year);
                startDate = fromCal.getTime();
                endDate = toCal.getTime();
                formateDate();
                setLocalizationFontAndText(btnPbDetailFilter, "Year");
                break;
            default:
                break;
        }

        // Wraps the dd-MM-yyyy strings from formateDate in localized labels and digits; the
        // display fields now hold this labelled text.
        displayStartDate = getLocalizationText("fromdate") + " : " + getLocalizeNumber(displayStartDate);
        displayEndDate = getLocalizationText("todate") + " : " + getLocalizeNumber(displayEndDate);
        txtFromDate.setText(displayStartDate);
        txtToDate.setText(displayEndDate);
        // Stored last, so the dialog can pre-select this filter the next time it opens.
        selectedFilterType = filterType;
    }

    /**
     * Request strings put the month first and display strings put the day first.
     */
    private void formateDate() {
        strStartDate = PSDateUtil.getInstance().convertDateToString(startDate, "MM-dd-yyyy");
        strEndDate = PSDateUtil.getInstance().convertDateToString(endDate, "MM-dd-yyyy");
        displayStartDate = PSDateUtil.getInstance().convertDateToString(startDate, "dd-MM-yyyy");
        displayEndDate = PSDateUtil.getInstance().convertDateToString(endDate, "dd-MM-yyyy");
    }

    @Override
    public void onResume() {
        super.onResume();
        mn = "";
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            case REQ_REQUEST_PASSBOOK_DETAIL:
                handlePassbookDetailJSON(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(String errorMsg, int requestCode, int statusCode) {
        switch (requestCode) {
            case REQ_REQUEST_PASSBOOK_DETAIL:
                showFailedMsg(errorMsg);
                break;
            default:
                break;
        }
    }

    /**
     * Notifies at once so the list view does not ask for rows that no longer exist.
     */
    private void clearList() {
        listData.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Parses the newer API reply: the total is under "count" and the rows under "DetailList", both
     * inside the object keyed by Constant.DATA.
     */
    private void handleNewPassbookDetailJSON(String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject jsonData = json.getJSONObject(Constant.DATA);
            // A missing count gives 0, so getPageCount returns 0 and pull-to-next stays off.
            recordCount = jsonData.optInt("count", 0);

            // getJSONArray throws if DetailList is absent; the catch below only logs it, and the
            // screen is left as it was.
            JSONArray arrList = jsonData.getJSONArray("DetailList");
            if (arrList != null && arrList.length() > 0) {
                for (int i = 0; i < arrList.length(); i++) {
                    JSONObject subJson = arrList.getJSONObject(i);
                    // DebitCredit is read as an int and stored as text, "-1" when missing; the
                    // adapter compares it with the credit constants and puts anything else in the
                    // debit column.
                    PassbookAccountDetail mPassbookAccountDetail = new PassbookAccountDetail(subJson.optString("Date"), subJson.optString("Amount", ""), subJson.optString("ItemName", ""), subJson.optInt("DebitCredit", -1) + "");
                    listData.add(mPassbookAccountDetail);
                }
                adapter.notifyDataSetChanged();
                listViewNotification.setVisibility(View.VISIBLE);
                linearHeader.setVisibility(View.VISIBLE);
                // Incremented only after a non-empty page, so it counts pages received. Example
                // with a page size of 10 and a count of 25: there are three pages; after the
                // first, pageIndex is 1 and pull-to-next turns on, and after the third it is 3 and
                // pull-to-next turns off.
                pageIndex++;
                if (pageIndex < getPageCount(recordCount))
                    listViewNotification.setPullToNextEnable(true);
                else
                    listViewNotification.setPullToNextEnable(false);

            } else {
                // An empty page hides the list and shows a no-data alert whose buttons do nothing
                // more.
                listViewNotification.setVisibility(View.GONE);
                PSDialogUtils.getInstance().showAlertDialog(
                        getParent(),
                        "" + getLocalizationText("Message"),
                        "" + getLocalizationText("nodatamessage"),
                        "" + getLocalizationText("ok"),
                        null,
                        false,
                        new onAlertCallbackListener() {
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

    /**
     * Parses the older API reply: the total is under "Count" and the rows are in a top-level
     * "Data" array, with the type in "Dbcr" already as text and the farmer id kept on each row.
     */
    private void handlePassbookDetailJSON(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            recordCount = json.optInt("Count", 0);

            JSONArray arrList = json.getJSONArray("Data");
            if (arrList != null && arrList.length() > 0) {
                for (int i = 0; i < arrList.length(); i++) {
                    JSONObject subJson = arrList.getJSONObject(i);
                    PassbookAccountDetail mPassbookAccountDetail = new PassbookAccountDetail(subJson.optString("Date"), subJson.optString("Amount", ""), subJson.optString("SabhasadId", ""), subJson.optString("Description", ""), subJson.optString("Dbcr", ""));
                    listData.add(mPassbookAccountDetail);
                }
                adapter.notifyDataSetChanged();
                listViewNotification.setVisibility(View.VISIBLE);
                linearHeader.setVisibility(View.VISIBLE);
                // Same paging rule as the newer handler.
                pageIndex++;
                if (pageIndex < getPageCount(recordCount))
                    listViewNotification.setPullToNextEnable(true);
                else
                    listViewNotification.setPullToNextEnable(false);


            } else {
                listViewNotification.setVisibility(View.GONE);

                PSDialogUtils.getInstance().showAlertDialog(
                        getParent(),
                        "" + getLocalizationText("Message"),
                        "" + getLocalizationText("nodatamessage"),
                        "" + getLocalizationText("ok"),
                        null,
                        false,
                        new onAlertCallbackListener() {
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

    private void initOnClick() {
        relativeHeaderReport.setOnClickListener(this);
        reportBack.setOnClickListener(this);
        btnPbDetailFilter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeHeaderReport:
                // Only resets the shared Constant.click_spinner value to 0; no view changes here.
                Constant.click_spinner = 0;
                break;
            case R.id.reportBack:
                onFragmentBack();
                break;
            case R.id.btnPbDetailFilter:
                showPassBookDetailFilterDialog();
                break;
            default:
                break;
        }
    }

    private void getPassbookDetail() {
        try {
            // Older users get a form-field request through WebApiHandler with this fragment as
            // callback; everyone else gets the JSON post built by getNewPassbookDetail.
            if (GlobalUtils.getInstance().isOldUser()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
                map.put("pTokenNo", PreferenceHelper.getString("Token", ""));
                map.put("pSabhasadId", GlobalUtils.getInstance().getSelectedFarmer().getsId());
                map.put("pIsKiosk", "0");
                map.put("pAccCode", pAccountCode);
                map.put("pRecCount", Constant.PAGE_RECORD_COUNT + "");
                // pStart carries pageIndex, the number of pages already loaded, and pRecCount
                // carries the page size.
                map.put("pStart", pageIndex + "");
                map.put("pFromDate", strStartDate + "");
                map.put("pToDate", strEndDate + "");
                WebApiHandler.getInstance().GetPassbookDetail(map, REQ_REQUEST_PASSBOOK_DETAIL, this);
            } else {
                getNewPassbookDetail();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Builds a body with CultureId at the top level and the query under RequestData; PageSize is
     * sent as text and PageIndex as a number.
     */
    private void getNewPassbookDetail() {
        try {
            JSONObject jsonparent = new JSONObject();
            JSONObject jsonChild = new JSONObject();
            jsonparent.put("CultureId", getParent().param_Culture());
            jsonChild.put("FarmerId", getParent().param_FarmerId());
            jsonChild.put("FromDate", strStartDate);
            jsonChild.put("ToDate", strEndDate);
            jsonChild.put("AccountId", pAccountCode);
            jsonChild.put("PageSize", Constant.PAGE_RECORD_COUNT + "");
            jsonChild.put("PageIndex", pageIndex);
            jsonparent.put("RequestData", jsonChild);
            // The reply object is turned back into a string and parsed by
            // handleNewPassbookDetailJSON, the same path as the older handler.
            getParent().postData("GetPassbookDetail", jsonparent, "", new OnApiListener() {
                @Override
                public void onSucess(JSONObject object) throws JSONException {
                    handleNewPassbookDetailJSON(object.toString());
                }

                @Override
                public void onError(int requestCode, Object message) {

                }
            });
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    @Override
    public void onPrevious() {

    }

    @Override
    public void onNext() {
        isRequestForNextPage = true;
        // Stops requests past the last page: with pageIndex 3 and three pages in total,
        // pull-to-next is switched off and the no-data alert is shown instead.
        if (pageIndex < getPageCount(recordCount)) {
            if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext()))
                getPassbookDetail();
        } else {
            listViewNotification.setPullToNextEnable(false);
            PSDialogUtils.getInstance().showAlertDialog(
                    getParent(),
                    "" + getLocalizationText("Message"),
                    "" + getLocalizationText("nodatamessage"),
                    "" + getLocalizationText("ok"),
                    null,
                    false,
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
     * Ceiling division: with a page size of 10, 25 records give 2 plus 1 for the remainder, which
     * is 3; 20 records give 2, and 0 records give 0.
     */
    protected int getPageCount(int recordCount) {
        int tempCount = recordCount / Constant.PAGE_RECORD_COUNT;
        if (recordCount % Constant.PAGE_RECORD_COUNT != 0)
            tempCount += 1;
        return tempCount;
    }

    /**
     * Adapter over listData; rows are looked up by position, so getItem returns null and getItemId
     * returns 0.
     */
    public class PassBookAdapter extends BaseAdapter {
        LayoutInflater inflater = (LayoutInflater) getParent().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            // The four text views are looked up and given fonts only for a new row; recycled rows
            // reuse the Holder stored in their tag.
            if (view == null) {
                Context context = getParent();
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.item_passbook_detail, viewGroup, false);
                holder = new Holder();

                holder.txtDate = (TextView) view.findViewById(R.id.item_txtDate);
                holder.txtDescription = (TextView) view.findViewById(R.id.item_txtDescription);
                holder.txtDebit = (TextView) view.findViewById(R.id.item_txtDebit);
                holder.txtCredit = (TextView) view.findViewById(R.id.item_txtCredit);

                setLocalizationFont(holder.txtDate);
                setLocalizationFont(holder.txtDescription);
                setLocalizationFont(holder.txtCredit);
                setLocalizationFont(holder.txtDebit);

                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }

            // Every field is set on every call, because a recycled row still shows the previous
            // item's values.
            PassbookAccountDetail item = listData.get(i);
            try {
                if (item.date != null && item.date.length() > 0) {
                    // Server dates arrive as MM-dd-yyyy and are shown day first with localized
                    // digits; if the conversion throws, the raw string is shown.
                    String str = PSDateUtil.getInstance().getFormatedDateFromString(item.date, "MM-dd-yyyy", "dd-MM-yyyy");
                    holder.txtDate.setText(getLocalizeNumber(str));
                } else
                    holder.txtDate.setText("-");
            } catch (Exception ex) {
                GlobalUtils.getInstance().logStacktrace(ex);
                holder.txtDate.setText(item.date);
            }
            holder.txtDescription.setText(item.description);
            holder.txtDebit.setText("-");
            holder.txtCredit.setText("-");

            // Credits go in the credit column and everything else, including unknown types, in the
            // debit column; the other column shows a dash.
            if (item.type.equals(PassbookAccountDetail.CREDIT) || item.type.equals(PassbookAccountDetail.CREDIT_NEW)) {
                holder.txtDebit.setText("-");
                holder.txtCredit.setText(item.amount);
            } else {
                holder.txtDebit.setText(item.amount);
                holder.txtCredit.setText("-");
            }

            // Row colours alternate by position: even rows are white and odd rows light grey.
            if (i % 2 == 0) {
                view.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                view.setBackgroundColor(Color.parseColor("#f8f8f6"));
            }
            return view;
        }

        /**
         * Per-row cache of the text views, kept in the row view's tag.
         */
        class Holder {
            public TextView txtDate, txtCredit, txtDescription, txtDebit;
        }
    }
}
