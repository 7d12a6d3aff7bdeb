/*
 * Shows a farmer's day-by-day milk collection entries for one month and one animal type, and can
 * export them as a PDF table. The launching intent selects one of two sources: a payment-summary
 * JSON string that is passed in and filtered locally, or a report fetched from the server. The
 * server report comes either through a form-parameter call answered in onSuccess (old users) or
 * through a JSON post answered by a callback (other users). Both server handlers fill the listData
 * field and the totals, which the list adapter shows and createDateWiseFarmerReportPdf later
 * reads.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onPermissionChecked;
import com.renvenix.ma.maapplicationfinalAmul.model.Report;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDateUtil;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Act_ReportDetail extends BaseActivity implements ApiKey, View.OnClickListener {

    public static final String TAG = "Frg_Dashboard";

    /**
     * Request code passed to WebApiHandler for the old-user report call, so onSuccess and onFailed
     * can tell that reply apart from other requests.
     */
    public static final int REQ_REQUEST_REPORT_DETAIL = 1;

    /**
     * Intent-extra keys that callers use to hand this screen its month, year, animal type, date
     * label, source and payment JSON; KEY_FROM carries FROM_PAYMENT_SUMMARY or FROM_REPORT.
     */
    public static final String KEY_MONTH_ID = "key1";
    public static final String KEY_YEAR_ID = "key2";
    public static final String KEY_ANIMAL_TYPE = "key3";
    public static final String KEY_REPORT_DATE = "key4";
    public static final String KEY_PAYMENT_JSON = "key5";
    public static final String KEY_FROM = "key6";
    public static final String KEY_YEAR_NAME = "key7";
    public static final String KEY_PAYMENT_DETAIL_JSON = "key8";
    public static final String KEY_YEAR_NAME_EN = "key9";
    public static final int FROM_PAYMENT_SUMMARY = 1;
    public static final int FROM_REPORT = 2;

    /**
     * These are static, so the values are shared by every instance and survive between launches;
     * on the payment-summary path only icode and date are reassigned, so monthId and the year
     * fields keep whatever an earlier launch stored.
     */
    static String monthId = "", yearId = "", yearName = "",yearName_en = "", icode = "", date = "";

    /**
     * Filled only by the two server-response handlers; it stays null until a non-empty report
     * arrives, and onClick uses that to decide between building the PDF and showing "report not
     * found".
     */
    private ArrayList<Report> listData;
    File filePath;
    Context context;
    private ListView listView;
    private AppText textViewCattle, textViewQty, textViewFat, textViewAmount, textViewRate, textViewMonthLabel2, textViewMonth;
    /**
     * Raw detail array from the most recent server reply, kept alongside listData.
     */
    JSONArray lstReportDetail;
    private boolean isFromPaymentSummary;
    private String jsonData;
    private ImageView imgPDF;
    private String loacaYear;
    /**
     * Totals from the server reply, written into the PDF's last row; they are empty until a reply
     * is parsed and become "-" when the reply omits them.
     */
    String TotalLitre = "";
    String TotalAmount = "";
    /**
     * Calendar year used in the PDF file name and in each row's date; it is computed from the
     * financial-year name and the month in createDateWiseFarmerReportPdf.
     */
    private Long year;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_report_detail);
        // Order matters: initView branches on isFromPaymentSummary and initText shows date and
        // icode, and both are set by initVariable. An exception in any step is logged, and the
        // later steps are skipped.
        try {
            setActionBar(true);
            initVariable();
            initView();
            initFont();
            initText();
            initOnClick();
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Only the old-user report request reports back through this callback; the newer JSON API
        // delivers its result to the listener created in getNewReportDetails.
        switch (requestCode) {
            case REQ_REQUEST_REPORT_DETAIL:
                try {
                    // handleReportDetailJSON throws on malformed JSON; the exception is caught
                    // here, so the list simply stays empty.
                    handleReportDetailJSON(result);
                } catch (Exception ex) {
                    GlobalUtils.getInstance().logStacktrace(ex);
                }

                break;
        }

    }

    @Override
    public void onFailed(String error, int requestCode, int responseCode) {
        switch (requestCode) {
            case REQ_REQUEST_REPORT_DETAIL:
                showFailedMsg(error);
                break;

        }
    }

    private void initVariable() {
        context = this;
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle b = getIntent().getExtras();
            // A missing KEY_FROM defaults to FROM_REPORT, so an intent without that extra takes
            // the server-report path.
            isFromPaymentSummary = b.getInt(KEY_FROM, FROM_REPORT) == FROM_PAYMENT_SUMMARY;
            if (isFromPaymentSummary) {
                jsonData = b.getString(KEY_PAYMENT_JSON, "");
                // The "" + prefix turns a null result into the text "null" instead of leaving
                // icode null.
                icode = "" + b.getString(KEY_ANIMAL_TYPE, "");
                date = "" + b.getString(KEY_REPORT_DATE, "");
                setActionBarTitle(getString(R.string.lblPaymentSummaryDetail));
            } else {
                // Month and year ids are sent to the server as request parameters, and
                // yearName/yearName_en later supply the year shown in the PDF title and file name.
                yearId = b.getString(KEY_YEAR_ID, "");
                yearName = b.getString(KEY_YEAR_NAME, "");
                yearName_en = b.getString(KEY_YEAR_NAME_EN, "");
                monthId = b.getString(KEY_MONTH_ID, "");


                date = b.getString(KEY_REPORT_DATE, "");
                icode = "" + b.getString(KEY_ANIMAL_TYPE, "");
                isFromPaymentSummary = false;
                setActionBarTitle(getString(R.string.lblReportDetail));
            }
        }

    }


    private void initView() {
        listView = findViewById(R.id.listViewNotification);

        textViewMonthLabel2 = findViewById(R.id.textViewMonthLabel2);
        textViewMonth = findViewById(R.id.textViewMonth);
        textViewCattle = findViewById(R.id.textViewCattle);
        textViewQty = findViewById(R.id.textViewQty);
        textViewFat = findViewById(R.id.textViewFat);
        textViewRate = findViewById(R.id.textViewRate);
        textViewAmount = findViewById(R.id.textViewAmount);
        imgPDF = findViewById(R.id.imgPDF);




        // Payment-summary data is already in the intent, so it is listed right away and the PDF
        // icon is hidden. The report path fetches only when a connection is present, and only then
        // makes the icon visible.
        if (isFromPaymentSummary) {
            setListDataFromPaymentSummary();
            imgPDF.setVisibility(View.GONE);
        } else {
            if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
                getReportDetails();
                imgPDF.setVisibility(View.VISIBLE);
            }
        }

    }

    private void initText() {
        setLocalizationFontAndText(textViewMonth, "date");
        setLocalizationFontAndText(textViewQty, "quantity");
        setLocalizationFontAndText(textViewFat, "fat");
        setLocalizationFontAndText(textViewRate, "rate");
        setLocalizationFontAndText(textViewAmount, "amount");
        // The header label joins the date text from the intent with the localized animal-type name
        // derived from icode, e.g. date "X" and a cow code give "X - <localized cow label>".
        textViewMonthLabel2.setText(date + " - " + getLocalizationText(getAnimalTypeKey(icode, true)));
    }

    private void initFont() {
        setLocalizationFont(textViewMonthLabel2);
        setLocalizationFont(textViewCattle);

    }

    private void initOnClick() {
        imgPDF.setOnClickListener(this);

    }


    /**
     * Builds the list from the payment JSON passed in, keeping only entries whose MilkType maps to
     * the same animal id as icode. The local listData shadows the field, so the field stays null
     * on this path.
     */
    private void setListDataFromPaymentSummary() {
        ArrayList<Report> listData = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonData);
            JSONObject object;
            String iCode;
            Report report;
            // One Calendar is reused for every entry; it is used only to pull the day of the month
            // out of each parsed date.
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < array.length(); i++) {
                object = array.getJSONObject(i);
                iCode = getAnimalIdFromName(object.optString("MilkType", ""));
                if (iCode != null && iCode.length() != 0 && iCode.equals(icode)) {
                    report = new Report();
                    report.amount = object.optString("Amount", "");
                    // Old-user payloads spell the fat key "FAT", while others use "Fat"; reading
                    // the wrong spelling would leave the column blank.
                    if (GlobalUtils.getInstance().isOldUser()) {
                        report.fat = object.optString("FAT", "");
                    } else {
                        report.fat = object.optString("Fat", "");
                    }

                    calendar.setTime(PSDateUtil.getInstance().convertStringToDate(object.optString("Date", ""), "MM-dd-yyyy"));
                    report.iCode = icode;
                    // The row label is the day of the month plus the raw shift text; day 9 with
                    // shift "S" gives "9-S".
                    report.month = calendar.get(Calendar.DATE) + "-" + object.optString("Shift", "");
                    report.shift = object.optString("Shift", "");
                    report.qty = object.optString("Qty", "");
                    report.rate = object.optString("Rate", "");
                    report.SNF = object.optString("Snf", "");
                    listData.add(report);
                }
            }

            ReportDetailAdapter adapter = new ReportDetailAdapter(listData);
            listView.setAdapter(adapter);
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    /**
     * Old users go through WebApiHandler with form parameters, and the reply comes back in
     * onSuccess with REQ_REQUEST_REPORT_DETAIL. Everyone else goes through getNewReportDetails.
     */
    private void getReportDetails() {
        try {
            if (GlobalUtils.getInstance().isOldUser()) {
                Map<String, String> params = new HashMap<>();
                // Language code, stored token, selected farmer id, year, month and the animal code
                // make up the old API's request.
                params.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
                params.put("pTokenNo", PreferenceHelper.getString("Token", ""));
                params.put("pSabhasadId", GlobalUtils.getInstance().getSelectedFarmer().getsId());
                params.put("pYearId", yearId);
                params.put("pMonthId", monthId);
                params.put("pICode", icode);
                WebApiHandler.getInstance().GetReportDetail(params, REQ_REQUEST_REPORT_DETAIL, this);
            } else {
                getNewReportDetails();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Posts a request whose body has the form {CultureId, RequestData: {FarmerId, FinYearId,
     * MonthId, ItemId}} to the GetReportDetail endpoint. Success is parsed by
     * handleNewReportDetailJSON; the error callback does nothing.
     */
    private void getNewReportDetails() {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject json = new JSONObject();

            jsonObject.put("CultureId", param_Culture());

            json.put("FarmerId", param_FarmerId());
            json.put("FinYearId", yearId);
            json.put("MonthId", monthId);
            // ItemId is the animal id that getAnimalIdFromName returns for icode.
            json.put("ItemId", getAnimalIdFromName(icode));

            jsonObject.put("RequestData", json);

            postData("GetReportDetail", jsonObject, "", new OnApiListener() {
                @Override
                public void onSucess(JSONObject result) throws JSONException {
                    handleNewReportDetailJSON(result.toString());
                }

                @Override
                public void onError(int error, Object message) {

                }
            });

        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }


    /**
     * Reads the totals and the detail array from the Constant.DATA object. listData and the
     * adapter are replaced only when the array has at least one entry; an empty array leaves any
     * earlier list in place.
     */
    private void handleNewReportDetailJSON(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject jsonDATA = jsonObject.getJSONObject(Constant.DATA);
            TotalLitre = jsonDATA.optString("TotalLitre", "-");
            TotalAmount = jsonDATA.optString("TotalAmount", "-");
            // getJSONArray throws when the key is missing; the catch below logs it and nothing on
            // screen changes.
            lstReportDetail = jsonDATA.getJSONArray("lstReportDetail");
            Report report;
            if (lstReportDetail != null) {
                if (lstReportDetail.length() > 0) {
                    listData = new ArrayList<Report>();
                    for (int i = 0; i < lstReportDetail.length(); i++) {
                        JSONObject obj = lstReportDetail.getJSONObject(i);
                        report = new Report();
                        report.amount = obj.optString("Amount", "");
                        report.fat = obj.optString("Fat", "");
                        report.iCode = icode;
                        // The row label is the server's Day value plus the localized shift name.
                        // The shift is localized here, unlike in the old-user handler, which shows
                        // the shift as received.
                        String month = obj.optString("Day") + "-"
                                + getLocalizationText(getShiftKey(obj.optString("Shift"), true));
                        report.month = month;
                        // Both the display day and the Day_en variant are kept; the PDF builds its
                        // dates from dayOfMonth_en.
                        report.dayOfMonth = obj.optString("Day");
                        report.dayOfMonth_en = obj.optString("Day_en");
                        report.monthId = obj.optString("MonthId");
                        report.shift = getLocalizationText(getShiftKey(lstReportDetail.getJSONObject(i).optString("Shift"), true));
                        report.qty = obj.optString("Litre", "");
                        report.rate = obj.optString("Rate", "");
                        report.SNF = obj.optString("Snf", "");
                        listData.add(report);
                    }
                    ReportDetailAdapter adapter = new ReportDetailAdapter(listData);
                    listView.setAdapter(adapter);
                }
            }


        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }

    }

    /**
     * The old API replies with a JSON array whose first element holds the totals and the detail
     * list. An empty array makes getJSONObject(0) throw, and the exception propagates to
     * onSuccess.
     */
    private void handleReportDetailJSON(String result) throws Exception {
        JSONArray array = new JSONArray(result);
        JSONObject jsonDATA = array.getJSONObject(0);
        JSONObject obj;
        TotalLitre = jsonDATA.optString("TotalLitre", "-");
        TotalAmount = jsonDATA.optString("TotalAmount", "-");
        lstReportDetail = jsonDATA.getJSONArray("lstReportDetail");
        Report report;
        if (lstReportDetail != null) {
            if (lstReportDetail.length() > 0) {
                listData = new ArrayList<Report>();
                for (int i = 0; i < lstReportDetail.length(); i++) {
                    obj = lstReportDetail.getJSONObject(i);
                    report = new Report();
                    report.amount = obj.optString("Amount");
                    report.fat = obj.optString("Fat");
                    report.iCode = icode;
                    String month = obj.optString("Date") + "-"
                            + obj.optString("Shift");
                    report.month = month;
                    // The old reply carries no month per row, so every row takes the month that
                    // was requested.
                    report.monthId = monthId;
                    report.shift = obj.optString("Shift");
                    // In this format the day arrives under "Date" and "Date_en"; they fill the
                    // same fields the new format fills from "Day" and "Day_en".
                    report.dayOfMonth = obj.optString("Date");
                    report.dayOfMonth_en = obj.optString("Date_en");
                    report.qty = obj.optString("Qty");
                    report.rate = obj.optString("Rate");

                    report.SNF = obj.optString("Snf");
                    listData.add(report);
                }
                ReportDetailAdapter adapter = new ReportDetailAdapter(listData);
                listView.setAdapter(adapter);
            }
        }

    }

    /**
     * Adapts a list of Report rows to the item_year_report layout, one row per entry, with
     * localized fonts applied to every cell.
     */
    public class ReportDetailAdapter extends BaseAdapter {
        private List<Report> list;

        private ReportDetailAdapter(List<Report> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row view is inflated on every call and convertView is not reused, so each
            // visible row costs one inflation.
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_year_report, parent, false);

            TextView textViewMonth = view.findViewById(R.id.textViewMonth);
            TextView textViewCattle = view.findViewById(R.id.textViewCattle);
            TextView textViewQty = view.findViewById(R.id.textViewQty);
            TextView textViewFat = view.findViewById(R.id.textViewFat);
            TextView textViewRate = view.findViewById(R.id.textViewRate);
            TextView textViewAmount = view.findViewById(R.id.textViewAmount);
            TextView textViewSnf = view.findViewById(R.id.textViewSnf);

            Report report = list.get(position);

            textViewMonth.setText(report.month);
            // The cattle column shows the animal code itself, not a localized name.
            textViewCattle.setText(report.iCode);
            textViewQty.setText(report.qty);
            textViewFat.setText(report.fat);
            textViewRate.setText(report.rate);
            textViewAmount.setText(report.amount);
            textViewSnf.setText(report.SNF);

            setLocalizationFont(textViewMonth);
            setLocalizationFont(textViewCattle);
            setLocalizationFont(textViewQty);
            setLocalizationFont(textViewFat);
            setLocalizationFont(textViewRate);
            setLocalizationFont(textViewAmount);
            setLocalizationFont(textViewSnf);


            return view;
        }
    }


    @Override
    public void onClick(View view) {
        // Android 13 (TIRAMISU) and later request READ_MEDIA_IMAGES; earlier versions request the
        // external storage read and write permissions. Both branches then apply the same checks.
        if (view.getId() == R.id.imgPDF) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkRunTimePermission(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new onPermissionChecked() {
                    @Override
                    public void onChecked(boolean result) {
                        if (result) {
                            // The PDF needs rows from a server report; with no rows a "report not
                            // found" toast is shown instead. Payment-summary screens never build a
                            // PDF, even with rows.
                            if (listData != null && !listData.isEmpty()) {
                                if (!isFromPaymentSummary) {
                                    createDateWiseFarmerReportPdf();
                                }
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.report_not_found), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
            } else {
                checkRunTimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new onPermissionChecked() {
                    @Override
                    public void onChecked(boolean result) {
                        if (result) {
                            if (listData != null && !listData.isEmpty()) {
                                if (!isFromPaymentSummary) {
                                    createDateWiseFarmerReportPdf();
                                }
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.report_not_found), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a one-table PDF of listData in app-internal storage and then offers to open it. Work
     * is done only on Android 7.0 (N) and later; on older versions the tap has no effect.
     */
    private void createDateWiseFarmerReportPdf() {
        Document doc = new Document();
        PdfWriter docWriter = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            try {
                // The financial year name is split on "-". Months 1 to 3 fall in its second
                // calendar year, so with yearName_en starting "N-" and monthId 2, year becomes N+1
                // and loacaYear becomes the part after the dash; monthId 7 keeps N and the first
                // part.
                loacaYear = yearName.split("-")[0];
                String englishYearName = yearName_en.split("-")[0];
                if (Integer.parseInt(monthId) > 0 && Integer.parseInt(monthId) <= 3) {
                    loacaYear = yearName.split("-")[1];
                    year = Long.parseLong(englishYearName) + 1;
                } else {
                    year = Long.parseLong(englishYearName);
                }


            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            boolean pdfBuilt = false;
            try {
                Font fnt, fnt2, fnt3;
                // Language id 1 and any unrecognized id use regular.ttf, 2 uses promptgu.ttf and 3
                // uses prompthi.ttf. Identity-H encoding lets these fonts render scripts beyond
                // Latin. fnt is the bold title font, fnt2 the bold header and total font and fnt3
                // the body font.
                if (GlobalUtils.getInstance().getSelectedLanguageId() == 1) {
                    fnt = FontFactory.getFont("assets/fonts/regular.ttf", "Identity-H", 16, Font.BOLD);
                    fnt2 = FontFactory.getFont("assets/fonts/regular.ttf", "Identity-H", 14, Font.BOLD);
                    fnt3 = FontFactory.getFont("assets/fonts/regular.ttf", "Identity-H", 14, Font.NORMAL);
                } else if (GlobalUtils.getInstance().getSelectedLanguageId() == 2) {
                    fnt = FontFactory.getFont("assets/fonts/promptgu.ttf", "Identity-H", 16, Font.BOLD);
                    fnt2 = FontFactory.getFont("assets/fonts/promptgu.ttf", "Identity-H", 14, Font.BOLD);
                    fnt3 = FontFactory.getFont("assets/fonts/promptgu.ttf", "Identity-H", 14, Font.NORMAL);
                } else if (GlobalUtils.getInstance().getSelectedLanguageId() == 3) {
                    fnt = FontFactory.getFont("assets/fonts/prompthi.ttf", "Identity-H", 16, Font.BOLD);
                    fnt2 = FontFactory.getFont("assets/fonts/prompthi.ttf", "Identity-H", 14, Font.BOLD);
                    fnt3 = FontFactory.getFont("assets/fonts/prompthi.ttf", "Identity-H", 14, Font.NORMAL);
                } else {
                    fnt = FontFactory.getFont("assets/fonts/regular.ttf", "Identity-H", 16, Font.BOLD);
                    fnt2 = FontFactory.getFont("assets/fonts/regular.ttf", "Identity-H", 14, Font.BOLD);
                    fnt3 = FontFactory.getFont("assets/fonts/regular.ttf", "Identity-H", 14, Font.NORMAL);
                }
                try {
                    File dir = new File(this.getFilesDir().getPath());
                    if (!dir.exists())
                        dir.mkdirs();
                    // The file name depends only on month and year, e.g. DateWiseReport_3_N.pdf.
                    // Any existing file with that name is deleted and recreated, so a repeat
                    // export replaces the earlier one.
                    String filePath1 = this.getFilesDir() + "/"
                            + "DateWiseReport_" + monthId + "_" + year + ".pdf";
                    filePath = new File(filePath1);

                    if (!filePath.exists()) {
                        filePath.createNewFile();
                    } else {
                        filePath.delete();
                        filePath.createNewFile();
                    }
                    docWriter = PdfWriter.getInstance(doc, new FileOutputStream(filePath));
                    Toast.makeText(this, context.getResources().getString(R.string.date_msg), Toast.LENGTH_LONG).show();
                } catch (IOException ie) {
                    Toast.makeText(this, context.getResources().getString(R.string.some_error) + ie.toString(), Toast.LENGTH_LONG).show();
                }

                doc.addAuthor("");
                doc.addCreationDate();
                doc.addProducer();
                doc.addCreator("");
                doc.addTitle("");
                doc.setPageSize(PageSize.LETTER);
                doc.open();
                Paragraph preface = new Paragraph("");

                // Seven columns with relative widths 5,4,3,3,3,3,5 for date, shift, litres, fat,
                // SNF, rate and amount; every row below must add up to seven cells or colspan.
                PdfPTable table = new PdfPTable(new float[]{5, 4, 3, 3, 3, 3, 5});


                // The farmer title is the selected farmer's member id, then " - ", then the name,
                // spanning all seven columns.
                String farmerName = GlobalUtils.getInstance().getSelectedFarmer().getSabhasadId() + " - " + GlobalUtils.getInstance().getSelectedFarmer().getName();


                insertCellHeader(table, farmerName, 10, Element.ALIGN_CENTER, 7, fnt, new BaseColor(90, 115, 8));
                // monthId "1" to "12" picks the localized month name for the title row; any other
                // value adds no title row.
                if (monthId.equals("1")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().getString(R.string.MJanuary) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 7, fnt, new BaseColor(90, 115, 8));

                } else if (monthId.equals("2")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().getString(R.string.MFebruary) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 7, fnt, new BaseColor(90, 115, 8));


                } else if (monthId.equals("3")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().getString(R.string.MMarch) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 7, fnt, new BaseColor(90, 115, 8));
                } else if (monthId.equals("4")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().getString(R.string.MApril) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 7, fnt, new BaseColor(90, 115, 8));
                } else if (monthId.equals("5")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().getString(R.string.MMay) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 7, fnt, new BaseColor(90, 115, 8));

                } else if (monthId.equals("6")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "  " + context.getResources().getString(R.string.MJune) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 7, fnt, new BaseColor(90, 115, 8));
                } else if (monthId.equals("7")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().getString(R.string.MJuly) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 7, fnt, new BaseColor(90, 115, 8));
                } else if (monthId.equals("8")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().getString(R.string.MAugust) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 7, fnt, new BaseColor(90, 115, 8));
                } else if (monthId.equals("9")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().getString(R.string.MSeptember) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 7, fnt, new BaseColor(90, 115, 8));
                } else if (monthId.equals("10")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().getString(R.string.MOctober) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 7, fnt, new BaseColor(90, 115, 8));
                } else if (monthId.equals("11")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().getString(R.string.MNovember) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 7, fnt, new BaseColor(90, 115, 8));
                } else if (monthId.equals("12")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().getString(R.string.MDecember) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 7, fnt, new BaseColor(90, 115, 8));
                }


                // A blank full-width row with a white background separates the titles from the
                // column headings.
                insertCellHeader(table, "", 5, Element.ALIGN_CENTER, 7, fnt, new BaseColor(255, 255, 255));
                table.setWidthPercentage(90);
                insertCellHeader(table, context.getResources().getString(R.string.lblDate), 5, Element.ALIGN_CENTER, 1, fnt2, new BaseColor(255, 255, 255));
                insertCellHeader(table, context.getResources().getString(R.string.Shift), 5, Element.ALIGN_CENTER, 1, fnt2, new BaseColor(255, 255, 255));
                insertCellHeader(table, context.getResources().getString(R.string.Liter), 5, Element.ALIGN_CENTER, 1, fnt2, new BaseColor(255, 255, 255));
                insertCellHeader(table, context.getResources().getString(R.string.Fat), 5, Element.ALIGN_CENTER, 1, fnt2, new BaseColor(255, 255, 255));
                insertCellHeader(table, context.getResources().getString(R.string.SNF), 5, Element.ALIGN_CENTER, 1, fnt2, new BaseColor(255, 255, 255));
                insertCellHeader(table, context.getResources().getString(R.string.Rate), 5, Element.ALIGN_CENTER, 1, fnt2, new BaseColor(255, 255, 255));
                insertCellHeader(table, context.getResources().getString(R.string.lblAmount), 5, Element.ALIGN_CENTER, 1, fnt2, new BaseColor(255, 255, 255));

                // Marks the first row, the farmer-name row, as a header that iText repeats at the
                // top of each page.
                table.setHeaderRows(1);

                for (int i = 0; i < listData.size(); i++) {

                    // Rebuilds a full date from the day, month id and computed year, then pads it:
                    // day "5", monthId "3" and year N give "05-03-N".
                    String date = listData.get(i).dayOfMonth_en + "-" + monthId + "-" + year;

                    insertCellHeader(table, PSDateUtil.getInstance().getFormatedDateFromString(date, "d-M-yyyy", "dd-MM-yyyy"), 3, Element.ALIGN_CENTER, 1, fnt3, new BaseColor(255, 255, 255));
                    insertCellHeader(table, listData.get(i).shift, 3, Element.ALIGN_CENTER, 1, fnt3, new BaseColor(255, 255, 255));
                    insertCellHeader(table, listData.get(i).qty, 3, Element.ALIGN_RIGHT, 1, fnt3, new BaseColor(255, 255, 255));
                    insertCellHeader(table, listData.get(i).fat, 3, Element.ALIGN_RIGHT, 1, fnt3, new BaseColor(255, 255, 255));
                    insertCellHeader(table, listData.get(i).SNF, 3, Element.ALIGN_RIGHT, 1, fnt3, new BaseColor(255, 255, 255));
                    insertCellHeader(table, listData.get(i).rate, 3, Element.ALIGN_RIGHT, 1, fnt3, new BaseColor(255, 255, 255));
                    insertCellHeader(table, listData.get(i).amount, 3, Element.ALIGN_RIGHT, 1, fnt3, new BaseColor(255, 255, 255));
                }

                // The totals row fills all seven columns: the label, a blank shift cell, total
                // litres, three blanks under fat, SNF and rate, and the total amount.
                insertCellHeader(table, context.getResources().getString(R.string.lblTotal), 5, Element.ALIGN_CENTER, 1, fnt2, new BaseColor(255, 255, 255));
                insertCellHeader(table, "", 5, Element.ALIGN_CENTER, 1, fnt2, new BaseColor(255, 255, 255));
                insertCellHeader(table, TotalLitre, 5, Element.ALIGN_RIGHT, 1, fnt2, new BaseColor(255, 255, 255));
                insertCellHeader(table, "", 5, Element.ALIGN_CENTER, 1, fnt2, new BaseColor(255, 255, 255));
                insertCellHeader(table, "", 5, Element.ALIGN_CENTER, 1, fnt2, new BaseColor(255, 255, 255));
                insertCellHeader(table, "", 5, Element.ALIGN_CENTER, 1, fnt2, new BaseColor(255, 255, 255));
                insertCellHeader(table, TotalAmount, 5, Element.ALIGN_RIGHT, 1, fnt2, new BaseColor(255, 255, 255));

                preface.add(table);
                doc.add(preface);
                // Set only after the table is added, so any exception leaves it false and the
                // viewer is not opened.
                pdfBuilt = true;
            } catch (DocumentException de) {
                de.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing the document completes and flushes the PDF even when building failed
                // part way; the writer is closed only if it was created.
                doc.close();
                if (docWriter != null) {
                    docWriter.close();
                }
            }
            if (pdfBuilt && filePath.exists()) {
                // The file is shared through the app's FileProvider authority with read permission
                // granted, since a raw file path in internal storage cannot be opened by another
                // app.
                Uri apkURI = FileProvider.getUriForFile(this, "com.renvenix.ma.maapplicationfinalAmul.provider", filePath);
                Intent objIntent = new Intent(Intent.ACTION_VIEW);
                objIntent.setDataAndType(apkURI, "application/pdf");
                objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // A chooser lets the user pick the PDF viewer; if no app can handle PDFs, a toast
                // says so.
                Intent intent = Intent.createChooser(objIntent, "Open File");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                    GlobalUtils.getInstance().logStacktrace(e);
                } catch (Exception e) {
                    Toast.makeText(this, "Problem in opening PDF", Toast.LENGTH_SHORT).show();
                    GlobalUtils.getInstance().logStacktrace(e);
                }
            }
        }

    }

    /**
     * Adds one cell with trimmed text, the given font, background, padding, alignment and column
     * span.
     */
    private void insertCellHeader(PdfPTable table, String text, int padding, int align, int colspan, Font font, BaseColor BaseColor) {
        PdfPCell cell = new PdfPCell(new Phrase(text.trim(), font));
        cell.setBackgroundColor(BaseColor);
        cell.setPadding(padding);
        cell.setHorizontalAlignment(align);
        cell.setColspan(colspan);
        // The blank check uses the trimmed text, so whitespace-only values count as empty too.
        if (text.trim().equalsIgnoreCase("")) {
            // Empty cells still get a minimum height
            cell.setMinimumHeight(14);
        }
        table.addCell(cell);

    }


}
