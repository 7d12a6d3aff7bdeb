/*
 * Shows one farmer's month-wise milk summary for a chosen financial year and can export it as a
 * PDF, which is then opened through a chooser. When the view is created, and again whenever the
 * farmer changes, it requests the list of years. Old users go through WebApiHandler, whose results
 * come back through onSuccess/onFailed keyed by request id; other users go through the parent's
 * postData JSON API. The parsed years fill the year spinner, which preselects the current
 * financial year, and every selection requests that year's summary. The parsed rows fill listData
 * and the list adapter, and the totals are kept for the PDF. The spinner's year fields, listData
 * and the totals are the state that the list, the detail screen and the PDF all share.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_ReportDetail;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onPermissionChecked;
import com.renvenix.ma.maapplicationfinalAmul.model.Report;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Legacy API results reach this fragment through onSuccess and onFailed, and the request id
 * chooses the parser. New-API results arrive in anonymous OnApiListener callbacks instead.
 */
public class Frg_Report extends Frg_Main implements View.OnClickListener, ApiKey {

    /**
     * The field is static, so all instances share it. onResume resets it to empty, and each new
     * ReportAdapter is handed its current value.
     */
    static String mn = "";
    public static final String TAG = "Frg_Dashboard";
    /**
     * These request ids are passed to WebApiHandler and compared in onSuccess/onFailed to route
     * each legacy response; the two values must stay distinct.
     */
    public static final int REQ_REQUEST_FIND_YEAR = 1;
    public static final int REQ_REQUEST_REPORT_SUMMARY = 2;
    ListView listViewNotification;
    ReportAdapter reportAdapter;
    /**
     * Holds the summary rows shown in the list for the current year. It stays null until the first
     * non-empty summary arrives. Each non-empty response replaces it, clearList empties it in
     * place, and the PDF export reads it.
     */
    ArrayList<Report> listData;
    /**
     * Holds the years bound to the spinner, in the reverse of the server's order. Each year
     * response rebuilds it.
     */
    ArrayList<Report> listYear;
    Bundle mBundle;
    RelativeLayout relativeHeaderReport;
    ImageView imgPDF;
    /**
     * Holds the PDF file last written by createMonthWiseFarmerReportPdf. It is shared between
     * writing the file and handing its URI to the viewer.
     */
    File filePath;
    JSONArray lstReportSummary;
    AppText textViewMonth, textViewCattle, textViewQty, textViewFat, textViewRate, textViewAmount;
    Spinner spinnerYear;
    LinearLayout linearHeader;
    /**
     * The spinner's onItemSelected sets these three fields. The id is sent as pYearId or
     * FinYearId, the name goes into the PDF title and file name, and all three are passed to the
     * detail screen.
     */
    String strYearId = "";
    String strYearName = "";
    String strYearNameEn = "";
    String tag = "";
    /**
     * These come from the summary response and are printed in the PDF's total row. Each becomes
     * "-" when the response lacks the key.
     */
    String TotalLitre = "", TotalAmount = "";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param bundle Parameter 1.
     * @return A new instance of fragment Frg_Report.
     */
    public static Frg_Report newInstance(final Bundle bundle) {
        Frg_Report fragment = new Frg_Report();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.frg_report, container, false);

        // The top bar is set to the app name each time the view is created.
        getParent().setTopbar(getString(R.string.app_name));

        // initView must run first because the later steps use the views it looks up. initView also
        // fires the first year request. If any step throws, the error is logged, the remaining
        // steps are skipped, and the partly set-up view is still returned.
        try {
            initView(v);
            initVariable();
            initText();
            initFont();
            initOnClick();
        } catch (Exception e) {
            GlobalUtils.getInstance().log("Frg_Report", e.getMessage());
        }
        return v;
    }

    /**
     * The rows of the previous farmer are cleared at once. The new year request then leads,
     * through the spinner selection, to a fresh summary. When offline, nothing is requested and
     * the list stays empty.
     */
    @Override
    public void onFarmerChanged() {
        clearList();
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
            getRequestFindYear();
        }
    }

    private void initVariable() {
        if (this.getArguments() != null) {
            final Bundle bundle = this.getArguments();
        }
    }

    private void initOnClick() {
        relativeHeaderReport.setOnClickListener(this);
        imgPDF.setOnClickListener(this);

        // A tapped row opens the detail activity. The bundle carries the row's iCode, month id and
        // month text together with the selected year's id and both names; key6 is always 2.
        // mBundle is replaced on every tap.
        listViewNotification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                final Report model = (Report) parent
                        .getItemAtPosition(position);
                mBundle = new Bundle();
                mBundle.putString("key3", model.iCode);
                mBundle.putString("key2", strYearId);
                mBundle.putString("key7", strYearName);
                mBundle.putString("key9", strYearNameEn);
                mBundle.putString("key1", model.monthId);
                mBundle.putString("key4", model.month);
                mBundle.putInt("key6", 2);

                final Intent intent = new Intent(getParent(), Act_ReportDetail.class);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Android 13 and later ask for READ_MEDIA_IMAGES, while older versions ask for both
        // external-storage permissions. In both branches a grant builds the PDF only when listData
        // has rows and otherwise shows a "report not found" toast. A denial does nothing.
        if (id == R.id.imgPDF) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                getParent().checkRunTimePermission(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new onPermissionChecked() {
                    @Override
                    public void onChecked(boolean isGranted) {
                        if (isGranted) {
                            if (listData != null && !listData.isEmpty()) {
                                createMonthWiseFarmerReportPdf();
                            } else {
                                Toast.makeText(getParent(), getParent().getResources().getString(R.string.report_not_found), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });

            } else {

                getParent().checkRunTimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new onPermissionChecked() {
                    @Override
                    public void onChecked(boolean isGranted) {
                        if (isGranted) {
                            if (listData != null && !listData.isEmpty()) {
                                createMonthWiseFarmerReportPdf();
                            } else {
                                Toast.makeText(getParent(), getParent().getResources().getString(R.string.report_not_found), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                });

            }

        } else if (id == R.id.relativeHeaderReport) {
            // A tap on the header only resets the shared Constant.click_spinner flag to 0.
            Constant.click_spinner = 0;

        }
    }

    /**
     * Only the two legacy request ids are handled here; any other reqId is ignored.
     */
    @Override
    public void onSuccess(final String json, final int reqId) {
        switch (reqId) {
            case REQ_REQUEST_FIND_YEAR:
                handleFindYearJSON(json);
                break;
            case REQ_REQUEST_REPORT_SUMMARY:
                handleReportSummaryJSON(json);
                break;
        }

    }

    /**
     * A failed year request only shows the message. A failed summary request also clears the list,
     * so rows from an earlier year do not remain under the newly selected one.
     */
    @Override
    public void onFailed(final String message, final int reqId, final int failedType) {
        switch (reqId) {
            case REQ_REQUEST_FIND_YEAR:
                showFailedMsg(message);
                break;
            case REQ_REQUEST_REPORT_SUMMARY:
                showFailedMsg(message);
                clearList();
                break;
        }
    }

    /**
     * Clear the report list
     */
    private void clearList() {
        try {
            if (listData != null) {
                listData.clear();
                reportAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mn = "";
    }

    private void initView(final View v) {

        // When Constant.check_farm_count is 1, the parent's farmer spinner is shown in place of
        // its header title.
        if (Constant.check_farm_count == 1) {
            getParent().spinnerFarmerList.setVisibility(View.VISIBLE);
            getParent().textHeaderTitle.setVisibility(View.GONE);
        }

        relativeHeaderReport = (RelativeLayout) v
                .findViewById(R.id.relativeHeaderReport);
        spinnerYear = (Spinner) v.findViewById(R.id.spinnerYear);
        imgPDF = (ImageView) v.findViewById(R.id.imgPDF);
        listViewNotification = (ListView) v
                .findViewById(R.id.listViewNotification);
        linearHeader = (LinearLayout) v.findViewById(R.id.linearHeader);
        textViewMonth = v.findViewById(R.id.textViewMonth);
        textViewCattle = v.findViewById(R.id.textViewCattle);
        textViewQty = v.findViewById(R.id.textViewQty);
        textViewFat = v.findViewById(R.id.textViewFat);
        textViewRate = v.findViewById(R.id.textViewRate);
        textViewAmount = v.findViewById(R.id.textViewAmount);

        mBundle = new Bundle();

        // The first year request is sent from here, after the views exist, because its response
        // binds spinnerYear. Offline, no request is made and the spinner stays empty.
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext()))
            getRequestFindYear();
    }

    /**
     * Each header label gets the localized font and the text stored under the given key. The
     * cattle header only gets the font, in initFont.
     */
    private void initText() {
        setLocalizationFontAndText(textViewMonth, "month");
        setLocalizationFontAndText(textViewQty, "quantity");
        setLocalizationFontAndText(textViewFat, "fat");
        setLocalizationFontAndText(textViewRate, "rate");
        setLocalizationFontAndText(textViewAmount, "amount");
    }

    private void initFont() {
        setLocalizationFont(textViewCattle);
    }

    /**
     * Old users get a legacy call with language code, stored token (empty if none) and the
     * farmer's sId, answered through onSuccess with REQ_REQUEST_FIND_YEAR. All other users go
     * through the new JSON API. Exceptions, for example when no farmer is selected yet, are
     * printed and no request is sent.
     */
    private void getRequestFindYear() {
        try {
            if (GlobalUtils.getInstance().isOldUser()) {
                final Map<String, String> map = new HashMap<>();
                map.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
                map.put("pTokenNo", PreferenceHelper.getString("Token", ""));
                map.put("pSabhasadId", GlobalUtils.getInstance().getSelectedFarmer().getsId());

                WebApiHandler.getInstance().GetFindYear(map, REQ_REQUEST_FIND_YEAR, Frg_Report.this);
            } else {
                getNewRequestFindYear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Getting year list from new API
     */
    private void getNewRequestFindYear() {
        // The request body holds only CultureId. A successful response is parsed by
        // handleNewFindYearJSON. Errors are ignored, so the spinner keeps whatever it showed
        // before.
        try {
            final JSONObject params = new JSONObject();
            params.put("CultureId", getParent().param_Culture());
            getParent().postData("GetFinYear", params, "", new OnApiListener() {
                @Override
                public void onSucess(final JSONObject response) throws JSONException {
                    handleNewFindYearJSON(response.toString());
                }

                @Override
                public void onError(int errorCode, Object message) {

                }
            });
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * The list is cleared before the legacy request so the previous year's rows disappear while
     * the new ones load. Its parameters are the year-list parameters plus pYearId from the current
     * spinner selection.
     */
    private void getReportSummary() {

        try {
            if (GlobalUtils.getInstance().isOldUser()) {
                final Map<String, String> map = new HashMap<>();
                map.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
                map.put("pTokenNo", PreferenceHelper.getString("Token", ""));
                map.put("pSabhasadId", GlobalUtils.getInstance().getSelectedFarmer().getsId());
                map.put("pYearId", strYearId);

                clearList();
                WebApiHandler.getInstance().GetReportSummary(map, REQ_REQUEST_REPORT_SUMMARY, Frg_Report.this);
            } else {
                getNewReportSummary();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Getting Report Summary from new API
     */
    private void getNewReportSummary() {
        // The new API expects CultureId at the top level and FarmerId plus FinYearId nested under
        // RequestData. The list is cleared before sending and again on error, so a failed call
        // leaves it empty.
        try {
            clearList();
            final JSONObject params = new JSONObject();
            final JSONObject newParams = new JSONObject();
            params.put("CultureId", getParent().param_Culture());
            newParams.put("FarmerId", getParent().param_FarmerId());
            // getting selected financial year id
            newParams.put("FinYearId", strYearId);
            params.put("RequestData", newParams);
            getParent().postData("GetReportSummary", params, "", new OnApiListener() {
                @Override
                public void onSucess(final JSONObject response) throws JSONException {
                    handleNewReportSummaryJSON(response.toString());
                }

                @Override
                public void onError(int errorCode, Object message) {
                    clearList();
                }
            });
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Expects a top-level JSON array of objects with YearId, Year and Year_en, and a missing key
     * becomes "". The order is reversed before binding. If parsing throws, the error is logged and
     * the spinner keeps its old adapter.
     */
    private void handleFindYearJSON(final String json) {

        try {
            final JSONArray jsonArray = new JSONArray(json);
            listYear = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                final Report model_year = new Report();
                model_year.yearId = jsonArray.getJSONObject(i).optString("YearId", "");
                model_year.yearName = jsonArray.getJSONObject(i).optString("Year", "");
                model_year.yearName_en = jsonArray.getJSONObject(i).optString("Year_en", "");
                listYear.add(model_year);
            }
            Collections.reverse(listYear);
            setFinYearAdapter();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Parsing year list from new API
     *
     * @param json JSON data responded by API as a String
     */
    private void handleNewFindYearJSON(final String json) {
        // Same flow as the legacy parser, except the array sits under Constant.DATA and the keys
        // are FinYearId, YearCode and YearCode_en.
        try {
            final JSONObject jsonObject = new JSONObject(json);
            final JSONArray jsonArray = jsonObject.getJSONArray(Constant.DATA);
            listYear = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                final Report model_year = new Report();
                model_year.yearId = jsonArray.getJSONObject(i).optString("FinYearId", "");
                model_year.yearName = jsonArray.getJSONObject(i).optString("YearCode", "");
                model_year.yearName_en = jsonArray.getJSONObject(i).optString("YearCode_en", "");
                listYear.add(model_year);
            }
            Collections.reverse(listYear);
            setFinYearAdapter();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * set year list to adapter and binding to spinner
     */
    private void setFinYearAdapter() {

        // Calendar.MONTH is zero-based, so indexes 0 to 2 are January to March, which belong to
        // the financial year that began the previous April. In year Y, February (index 1) gives
        // "(Y-1)-Y" and May (index 4) gives "Y-(Y+1)".
        final int year = Calendar.getInstance().get(Calendar.YEAR);
        final int month = Calendar.getInstance().get(Calendar.MONTH);
        String strFinYear = "";

        if (month <= 2) {
            strFinYear = (year - 1) + "-" + year;
        } else {
            strFinYear = year + "-" + (year + 1);
        }

        int pos = 0;
        Report year_model;

        // The English year name is compared with the computed label. Without a match the first
        // entry stays preselected, and if several entries match, the last one wins.
        for (int i = 0; i < listYear.size(); i++) {
            year_model = listYear.get(i);

            if (strFinYear.equals(year_model.yearName_en)) {
                pos = i;
            }
        }

        final YearTextAdapter farm_list_Adapter = new YearTextAdapter(listYear);
        spinnerYear.setAdapter(farm_list_Adapter);
        // The listener is attached before setSelection so that the initial selection also reaches
        // onItemSelected. That call stores the year fields and requests the summary, and an empty
        // year id skips the request.
        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                Report year_model = (Report) parent.getItemAtPosition(position);
                strYearId = year_model.yearId;
                strYearName = year_model.yearName;
                strYearNameEn = year_model.yearName_en;

                if (strYearId != null && strYearId.length() > 0) {
                    if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext()))
                        getReportSummary();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerYear.setSelection(pos);
    }

    /**
     * Expects a top-level array whose first object holds the totals and the lstReportSummary rows.
     * An empty array makes getJSONObject(0) throw, and the exception is logged with the views left
     * as they were. This path reads no Snf value.
     */
    private void handleReportSummaryJSON(final String json) {
        try {
            final JSONArray jsonArray = new JSONArray(json);
            // getting total litre and amount
            final JSONObject jsonObject = jsonArray.getJSONObject(0);
            TotalLitre = jsonObject.optString("TotalLitre", "-");
            TotalAmount = jsonObject.optString("TotalAmount", "-");

            lstReportSummary = jsonObject.getJSONArray("lstReportSummary");

            // With no rows, the list and its header are hidden. listData is not replaced, and
            // since getReportSummary cleared it before the request, a PDF tap then shows the
            // not-found toast.
            if (lstReportSummary != null && lstReportSummary.length() > 0) {
                listData = new ArrayList<>();
                for (int i = 0; i < lstReportSummary.length(); i++) {
                    final Report model = new Report();
                    model.monthId = lstReportSummary.getJSONObject(i).optString("MonthId", "");
                    model.month = lstReportSummary.getJSONObject(i).optString("Month", "");
                    model.iCode = "" + lstReportSummary.getJSONObject(i).optString("ICode", "0");
                    model.qty = lstReportSummary.getJSONObject(i).optString("Qty", "");
                    model.fat = lstReportSummary.getJSONObject(i).optString("Fat", "");
                    model.rate = lstReportSummary.getJSONObject(i).optString("Rate", "");
                    model.amount = lstReportSummary.getJSONObject(i).optString("Amount", "");
                    listData.add(model);
                }
                // setting a adapter to report list
                reportAdapter = new ReportAdapter(listData, getParent(), mn);
                listViewNotification.setAdapter(reportAdapter);
                listViewNotification.setVisibility(View.VISIBLE);
                linearHeader.setVisibility(View.VISIBLE);
            } else {
                listViewNotification.setVisibility(View.GONE);
                linearHeader.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Parsing Report Summary list from new API
     *
     * @param json JSON data responded by API as a String
     */
    private void handleNewReportSummaryJSON(final String json) {
        // Unlike the legacy format, the data object sits under Constant.DATA. Here ItemId is read
        // as an int and stored as text, quantity comes from Litre, and Snf is also read.
        try {
            final JSONObject jsonObject = new JSONObject(json);
            final JSONObject jsonData = jsonObject.getJSONObject(Constant.DATA);
            // getting total litre and amount
            TotalLitre = jsonData.optString("TotalLitre", "-");
            TotalAmount = jsonData.optString("TotalAmount", "-");

            lstReportSummary = jsonData.getJSONArray("lstReportSummary");

            if (lstReportSummary != null && lstReportSummary.length() > 0) {
                listData = new ArrayList<>();
                for (int i = 0; i < lstReportSummary.length(); i++) {
                    final Report model = new Report();
                    model.monthId = lstReportSummary.getJSONObject(i).optString("MonthId", "");
                    model.month = lstReportSummary.getJSONObject(i).optString("Month", "");
                    model.iCode = "" + lstReportSummary.getJSONObject(i).optInt("ItemId", 0);
                    model.qty = lstReportSummary.getJSONObject(i).optString("Litre", "");
                    model.fat = lstReportSummary.getJSONObject(i).optString("Fat", "");
                    model.rate = lstReportSummary.getJSONObject(i).optString("Rate", "");
                    model.amount = lstReportSummary.getJSONObject(i).optString("Amount", "");
                    model.SNF = lstReportSummary.getJSONObject(i).optString("Snf", "");
                    listData.add(model);
                }
                // setting a adapter to report list
                reportAdapter = new ReportAdapter(listData, getParent(), mn);
                listViewNotification.setAdapter(reportAdapter);
                listViewNotification.setVisibility(View.VISIBLE);
                linearHeader.setVisibility(View.VISIBLE);
            } else {
                listViewNotification.setVisibility(View.GONE);
                linearHeader.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Create PDF on the selected year.
     */

    private void createMonthWiseFarmerReportPdf() {
        // Returns without writing anything below Android 7.0. The font file is chosen by selected
        // language id 1, 2 or 3, and any other id falls back to the default. IDENTITY_H lets iText
        // embed glyphs for Unicode text. pdfBuilt turns true only after the complete table has
        // been added, and that flag decides whether the viewer is launched.
        final Document document = new Document();
        // the report is only created on Android 7.0 and above
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        PdfWriter writer = null;
        final Font regular;
        final Font headerfont;
        final Font smallBold;
        boolean pdfBuilt = false;


        try {

            if (GlobalUtils.getInstance().getSelectedLanguageId() == 1) {
                headerfont = FontFactory.getFont("assets/fonts/regular.ttf", BaseFont.IDENTITY_H, 16, Font.BOLD);
                smallBold = FontFactory.getFont("assets/fonts/regular.ttf", BaseFont.IDENTITY_H, 14, Font.BOLD);
                regular = FontFactory.getFont("assets/fonts/regular.ttf", BaseFont.IDENTITY_H, 14, Font.NORMAL);
            } else if (GlobalUtils.getInstance().getSelectedLanguageId() == 2) {
                headerfont = FontFactory.getFont("assets/fonts/promptgu.ttf", BaseFont.IDENTITY_H, 16, Font.BOLD);
                smallBold = FontFactory.getFont("assets/fonts/promptgu.ttf", BaseFont.IDENTITY_H, 14, Font.BOLD);
                regular = FontFactory.getFont("assets/fonts/promptgu.ttf", BaseFont.IDENTITY_H, 14, Font.NORMAL);
            } else if (GlobalUtils.getInstance().getSelectedLanguageId() == 3) {
                headerfont = FontFactory.getFont("assets/fonts/prompthi.ttf", BaseFont.IDENTITY_H, 16, Font.BOLD);
                smallBold = FontFactory.getFont("assets/fonts/prompthi.ttf", BaseFont.IDENTITY_H, 14, Font.BOLD);
                regular = FontFactory.getFont("assets/fonts/prompthi.ttf", BaseFont.IDENTITY_H, 14, Font.NORMAL);
            } else {
                headerfont = FontFactory.getFont("assets/fonts/regular.ttf", BaseFont.IDENTITY_H, 16, Font.BOLD);
                smallBold = FontFactory.getFont("assets/fonts/regular.ttf", BaseFont.IDENTITY_H, 14, Font.BOLD);
                regular = FontFactory.getFont("assets/fonts/regular.ttf", BaseFont.IDENTITY_H, 14, Font.NORMAL);
            }

            try {
                File myDir;
                String root;

                // The file lives in the app's internal files directory as MonthWiseReport_<year
                // name>.pdf. An existing file is deleted and recreated, so each export of the same
                // year overwrites the previous one.
                myDir = new File(getActivity().getFilesDir().getPath());
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                root = getActivity().getFilesDir() + "/" + "MonthWiseReport_" + strYearName + ".pdf";
                filePath = new File(root);
                if (!filePath.exists()) {
                    filePath.createNewFile();
                } else {
                    filePath.delete();
                    filePath.createNewFile();
                }

                writer = PdfWriter.getInstance(document, new FileOutputStream(filePath));
                Toast.makeText(getParent(), getParent().getResources().getString(R.string.month_msg), Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                Toast.makeText(getParent(), getParent().getResources().getString(R.string.some_error) + "-" + e.toString(), Toast.LENGTH_LONG).show();
            }

            document.addAuthor("");
            document.addCreationDate();
            document.addProducer();
            document.addCreator("");
            document.addTitle("");
            document.setPageSize(PageSize.LETTER);
            document.open();

            final Paragraph paragraph = new com.itextpdf.text.Paragraph(new Chunk(""));

            // Defines seven columns with relative widths 5:3:3:3:3:3:5, giving Month and Amount
            // the widest share. Every data row must therefore add exactly seven cells.
            final PdfPTable tableData = new PdfPTable(new float[]{5, 3, 3, 3, 3, 3, 5});

            // The first two rows span all seven columns with the farmer's id and name and then the
            // title with the year. A blank spanning row follows as a spacer.
            insertCellHeader(tableData, (GlobalUtils.getInstance().getSelectedFarmer().getSabhasadId() + " - " + GlobalUtils.getInstance().getSelectedFarmer().getName()), 10, Element.ALIGN_CENTER, 7, headerfont, new BaseColor(90, 115, 8));
            insertCellHeader(tableData, getParent().getResources().getString(R.string.month_wise_title) + " - " + strYearName, 10, Element.ALIGN_CENTER, 7, headerfont, new BaseColor(90, 115, 8));
            insertCellHeader(tableData, "", 5, Element.ALIGN_CENTER, 7, headerfont, new BaseColor(255, 255, 255));
            tableData.setWidthPercentage(100f);
            //Title
            insertCellHeader(tableData, getParent().getResources().getString(R.string.Month), 5, Element.ALIGN_CENTER, 1, smallBold, new BaseColor(255, 255, 255));
            insertCellHeader(tableData, getParent().getResources().getString(R.string.MilkType), 5, Element.ALIGN_CENTER, 1, smallBold, new BaseColor(255, 255, 255));
            insertCellHeader(tableData, getParent().getResources().getString(R.string.Qty), 5, Element.ALIGN_CENTER, 1, smallBold, new BaseColor(255, 255, 255));
            insertCellHeader(tableData, getParent().getResources().getString(R.string.Fat), 5, Element.ALIGN_CENTER, 1, smallBold, new BaseColor(255, 255, 255));
            insertCellHeader(tableData, getParent().getResources().getString(R.string.SNF), 5, Element.ALIGN_CENTER, 1, smallBold, new BaseColor(255, 255, 255));
            insertCellHeader(tableData, getParent().getResources().getString(R.string.Rate), 5, Element.ALIGN_CENTER, 1, smallBold, new BaseColor(255, 255, 255));
            insertCellHeader(tableData, getParent().getResources().getString(R.string.lblAmount), 5, Element.ALIGN_CENTER, 1, smallBold, new BaseColor(255, 255, 255));
            // setHeaderRows(1) repeats the table's first row, the farmer line, at the top of each
            // new page.
            tableData.setHeaderRows(1);

            // Only monthId values "1" to "12" add a localized month cell. The six cells after it
            // complete the seven-column row in the same order as the column titles.
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).monthId.equals("1")) {
                    insertCellHeader(tableData, getParent().getResources().getString(R.string.MJanuary), 3, Element.ALIGN_CENTER, 1, regular, new BaseColor(255, 255, 255));
                }
                if (listData.get(i).monthId.equals("2")) {
                    insertCellHeader(tableData, getParent().getResources().getString(R.string.MFebruary), 3, Element.ALIGN_CENTER, 1, regular, new BaseColor(255, 255, 255));
                }
                if (listData.get(i).monthId.equals("3")) {
                    insertCellHeader(tableData, getParent().getResources().getString(R.string.MMarch), 3, Element.ALIGN_CENTER, 1, regular, new BaseColor(255, 255, 255));
                }
                if (listData.get(i).monthId.equals("4")) {
                    insertCellHeader(tableData, getParent().getResources().getString(R.string.MApril), 3, Element.ALIGN_CENTER, 1, regular, new BaseColor(255, 255, 255));
                }
                if (listData.get(i).monthId.equals("5")) {
                    insertCellHeader(tableData, getParent().getResources().getString(R.string.MMay), 3, Element.ALIGN_CENTER, 1, regular, new BaseColor(255, 255, 255));
                }
                if (listData.get(i).monthId.equals("6")) {
                    insertCellHeader(tableData, getParent().getResources().getString(R.string.MJune), 3, Element.ALIGN_CENTER, 1, regular, new BaseColor(255, 255, 255));
                }
                if (listData.get(i).monthId.equals("7")) {
                    insertCellHeader(tableData, getParent().getResources().getString(R.string.MJuly), 3, Element.ALIGN_CENTER, 1, regular, new BaseColor(255, 255, 255));
                }
                if (listData.get(i).monthId.equals("8")) {
                    insertCellHeader(tableData, getParent().getResources().getString(R.string.MAugust), 3, Element.ALIGN_CENTER, 1, regular, new BaseColor(255, 255, 255));
                }
                if (listData.get(i).monthId.equals("9")) {
                    insertCellHeader(tableData, getParent().getResources().getString(R.string.MSeptember), 3, Element.ALIGN_CENTER, 1, regular, new BaseColor(255, 255, 255));
                }
                if (listData.get(i).monthId.equals("10")) {
                    insertCellHeader(tableData, getParent().getResources().getString(R.string.MOctober), 3, Element.ALIGN_CENTER, 1, regular, new BaseColor(255, 255, 255));
                }
                if (listData.get(i).monthId.equals("11")) {
                    insertCellHeader(tableData, getParent().getResources().getString(R.string.MNovember), 3, Element.ALIGN_CENTER, 1, regular, new BaseColor(255, 255, 255));
                }
                if (listData.get(i).monthId.equals("12")) {
                    insertCellHeader(tableData, getParent().getResources().getString(R.string.MDecember), 3, Element.ALIGN_CENTER, 1, regular, new BaseColor(255, 255, 255));
                }

                insertCellHeader(tableData, getAnimalTypeKey(listData.get(i).iCode), 3, Element.ALIGN_CENTER, 1, regular, new BaseColor(255, 255, 255));
                insertCellHeader(tableData, listData.get(i).qty, 3, Element.ALIGN_RIGHT, 1, regular, new BaseColor(255, 255, 255));
                insertCellHeader(tableData, listData.get(i).fat, 3, Element.ALIGN_RIGHT, 1, regular, new BaseColor(255, 255, 255));
                insertCellHeader(tableData, listData.get(i).SNF, 3, Element.ALIGN_RIGHT, 1, regular, new BaseColor(255, 255, 255));
                insertCellHeader(tableData, listData.get(i).rate, 3, Element.ALIGN_RIGHT, 1, regular, new BaseColor(255, 255, 255));
                insertCellHeader(tableData, listData.get(i).amount, 3, Element.ALIGN_RIGHT, 1, regular, new BaseColor(255, 255, 255));
            }

            //total
            insertCellHeader(tableData, getParent().getResources().getString(R.string.lblTotal), 5, Element.ALIGN_CENTER, 1, smallBold, new BaseColor(255, 255, 255));
            insertCellHeader(tableData, "", 5, Element.ALIGN_CENTER, 1, smallBold, new BaseColor(255, 255, 255));
            insertCellHeader(tableData, TotalLitre, 5, Element.ALIGN_RIGHT, 1, smallBold, new BaseColor(255, 255, 255));
            insertCellHeader(tableData, "", 5, Element.ALIGN_CENTER, 1, smallBold, new BaseColor(255, 255, 255));
            insertCellHeader(tableData, "", 5, Element.ALIGN_CENTER, 1, smallBold, new BaseColor(255, 255, 255));
            insertCellHeader(tableData, "", 5, Element.ALIGN_CENTER, 1, smallBold, new BaseColor(255, 255, 255));
            insertCellHeader(tableData, TotalAmount, 5, Element.ALIGN_RIGHT, 1, smallBold, new BaseColor(255, 255, 255));


            paragraph.add(tableData);
            document.add(paragraph);
            pdfBuilt = true;
        } catch (DocumentException de) {
            de.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the document in finally flushes and ends the file even after an exception.
            // The writer is closed only if it was created.
            document.close();
            if (writer != null) {
                writer.close();
            }
        }

        // The viewer is started only when the whole table was added.
        if (pdfBuilt && filePath.exists()) {
            Uri uri = FileProvider.getUriForFile(getParent(), "com.renvenix.ma.maapplicationfinalAmul.provider", filePath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, "Open File");
            try {
                startActivity(chooser);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getParent(), "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                GlobalUtils.getInstance().logStacktrace(e);
            } catch (Exception ex) {
                Toast.makeText(getParent(), "Problem in opening PDF", Toast.LENGTH_SHORT).show();
                GlobalUtils.getInstance().logStacktrace(ex);
            }
        }
    }

    /**
     * insert cell in pdf
     *
     * @param table      table
     * @param text       text
     * @param padding    padding
     * @param align      alignment
     * @param colspan    colspan size
     * @param textfont   textfont
     * @param backcolour color
     */
    private void insertCellHeader(final PdfPTable table, String text, int padding, int align, int colspan, Font textfont, BaseColor backcolour) {
        // Text is trimmed before it goes into the cell. Blank cells get a minimum height of 14 so
        // that spacer rows and empty total cells keep a visible height.
        final PdfPCell cell = new PdfPCell(new Phrase(text.trim(), textfont));
        cell.setBackgroundColor(backcolour);
        cell.setPadding(padding);
        cell.setHorizontalAlignment(align);
        cell.setColspan(colspan);
        if (text.trim().equalsIgnoreCase(""))
            cell.setMinimumHeight(14);
        table.addCell(cell);
    }

    /**
     * Binds summary rows to item_report views. The row object and the list position serve as item
     * and id.
     */
    public class ReportAdapter extends BaseAdapter {

        private List<Report> list;
        String mn;
        LayoutInflater inflater;

        public ReportAdapter(List<Report> list, Activity context, String mn) {
            this.list = list;
            this.mn = mn;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(final int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, final ViewGroup parent) {
            // A fresh item_report view is inflated on every call, so each row's fonts and texts
            // are set from scratch.
            View vi = view;
            final LayoutInflater inflater = (LayoutInflater) getParent()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.item_report, parent, false);
            AppText textViewMonth1, textViewMonth, textViewCattle, textViewQty, textViewFat,
                    textViewRate, textViewAmount, tv_SNF;
            textViewMonth1 = (AppText) vi.findViewById(R.id.textViewMonth1);
            textViewMonth = (AppText) vi.findViewById(R.id.textViewMonth);
            textViewCattle = (AppText) vi.findViewById(R.id.textViewCattle);
            textViewQty = (AppText) vi.findViewById(R.id.textViewQty);
            textViewFat = (AppText) vi.findViewById(R.id.textViewFat);
            textViewRate = (AppText) vi.findViewById(R.id.textViewRate);
            textViewAmount = (AppText) vi.findViewById(R.id.textViewAmount);
            tv_SNF = (AppText) vi.findViewById(R.id.textViewSNF);


            final Report model = list.get(position);

            setLocalizationFont(textViewMonth);
            setLocalizationFont(textViewMonth1);
            setLocalizationFont(textViewQty);
            setLocalizationFont(textViewFat);
            setLocalizationFont(textViewRate);
            setLocalizationFont(textViewAmount);
            setLocalizationFont(textViewCattle);
            setLocalizationFont(tv_SNF);

            // textViewMonth shows the animal type derived from iCode, while textViewMonth1 shows
            // the month text.
            textViewMonth.setText(getAnimalTypeKey(model.iCode));
            textViewMonth1.setText((list.get(position)).month);
            textViewQty.setText(model.qty);
            textViewFat.setText(model.fat);
            textViewRate.setText(model.rate);
            textViewAmount.setText(model.amount);
            tv_SNF.setText(model.SNF);

            return vi;
        }
    }

    /**
     * Binds the year list to spinnerYear. Each item shows the localized yearName, while
     * preselection matches on yearName_en.
     */
    public class YearTextAdapter extends BaseAdapter {

        private List<Report> list;

        public YearTextAdapter(List<Report> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(final int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, final ViewGroup parent) {
            View vi = view;
            final LayoutInflater inflater = (LayoutInflater) getParent()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.item_report_text, parent, false);
            final TextView textViewDate = vi.findViewById(R.id.textViewItem);
            textViewDate.setText((list.get(position)).yearName);

            setLocalizationFont(textViewDate);
            return vi;
        }
    }
}
