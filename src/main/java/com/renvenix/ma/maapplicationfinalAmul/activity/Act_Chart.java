/*
 * Fetches two series of milk trend values (a current series and a previous one) from the server
 * and draws them as grouped bars, with filters that switch the x-axis between daily and monthly
 * and the y-axis between quantity and amount. onCreate wires the views and calls getChartData,
 * which takes the older request path (answered in onSuccess, then handleChartData) or the JSON
 * post path (getNewChartData, then handleNewChartData). Both paths end in handleChartJson, which
 * stores the two lists in dashboardDetail and calls showLineChart. The chosen axis modes live in
 * the static fields Constant.selectedX and Constant.selectedY; filter taps rewrite them and fetch
 * again. Any failure goes to clearChartData, which empties both lists and redraws the chart as
 * blank.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.ChartData;
import com.renvenix.ma.maapplicationfinalAmul.model.DashboardDetail;
import com.renvenix.ma.maapplicationfinalAmul.model.MilkTrends;
import com.renvenix.ma.maapplicationfinalAmul.util.OURLargeValueFormatter;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDateUtil;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives its own clicks for the filter bar, the popups and their options; the onSuccess override
 * receives responses from the older request path.
 */
public class Act_Chart extends BaseActivity implements View.OnClickListener,
        ApiKey {

    /**
     * Holds the two parsed series: the "current" list is drawn as the blue set and the "previous"
     * list as the yellow set.
     */
    private DashboardDetail dashboardDetail;
    private PSTextView headerTitle;
    AppText tvDaily, tvMonthly, tvQty, tvAmount;
    RelativeLayout rlFilterTop, rlFilterBottom, popupTop, popupBottom,
            popupContainer;
    /**
     * Vertical caption beside the y-axis; setLabel fills it one letter per line, and it is blanked
     * when there is nothing to draw.
     */
    AppText tvYAxisLable;
    /**
     * The last chart object passed to handleChartJson, kept as received.
     */
    public JSONObject milkTrendsChart;
    private Toolbar toolbar;
    /**
     * Request id handed to WebApiHandler and matched in onSuccess to recognise chart responses.
     */
    public static final int REQ_REQUEST_CHART_DATA = 2;
    BarChart lineChart;

    /**
     * Codes for toggelFilterPopup: 1 toggles the top popup, 2 toggles the bottom one, and 3 hides
     * both along with the container behind them.
     */
    public static final int POPUP_TOP = 1;
    public static final int POPUP_BOTTOM = 2;
    public static final int POPUP_HIDE_BOTH = 3;
    /**
     * In monthly mode, the month numbers shown on the x-axis in order; a month's position in this
     * list is the x index of its bars. It is rebuilt on every monthly draw.
     */
    ArrayList<Integer> finacialMonth;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chart);

        lineChart = (BarChart) findViewById(R.id.lineChart);
        tvYAxisLable = (AppText) findViewById(R.id.tvDB_YLabel);
        dashboardDetail = new DashboardDetail();

        popupTop = (RelativeLayout) findViewById(R.id.popupTop);
        popupBottom = (RelativeLayout) findViewById(R.id.popupBottom);
        popupContainer = (RelativeLayout) findViewById(R.id.popupContainer);

        rlFilterTop = (RelativeLayout) findViewById(R.id.filterTop);
        rlFilterBottom = (RelativeLayout) findViewById(R.id.filterBottom);

        tvAmount = (AppText) findViewById(R.id.tvpupAmount);
        tvQty = (AppText) findViewById(R.id.tvpupQty);
        tvDaily = (AppText) findViewById(R.id.tvpupDaily);
        tvMonthly = (AppText) findViewById(R.id.tvpupMonthly);

        // All of these taps go to onClick, which tells them apart by view id.
        rlFilterTop.setOnClickListener(this);
        rlFilterBottom.setOnClickListener(this);
        popupContainer.setOnClickListener(this);

        tvAmount.setOnClickListener(this);
        tvQty.setOnClickListener(this);
        tvDaily.setOnClickListener(this);
        tvMonthly.setOnClickListener(this);

        setActionBar(true);
        // Fetches using the current values of Constant.selectedX and Constant.selectedY, so a
        // filter chosen earlier in the process is reused.
        getChartData();
    }

    /**
     * Does nothing when there is no connection. Users for whom isOldUser returns true send
     * form-style parameters including the stored token; all others take the JSON route. Exceptions
     * are printed and swallowed, so the chart keeps whatever it showed before.
     */
    private void getChartData() {
        try {
            if (checkInternetConnection(GlobalUtils.getInstance()
                    .getApplicationContext())) {
                if (GlobalUtils.getInstance().isOldUser()) {
                    Map<String, String> params = new HashMap<>();

                    params.put("pLang", GlobalUtils.getInstance()
                            .getSelectedLanguage().getcCode());
                    params.put("pTokenNo",
                            PreferenceHelper.getString("Token", ""));
                    params.put("pSabhasadId", GlobalUtils.getInstance()
                            .getSelectedFarmer().getsId());
                    // Axis modes go out as the strings "1" or "2": x is 1 for daily and 2 for
                    // monthly, y is 2 for amount and otherwise quantity.
                    params.put("pXdata", Constant.selectedX + "");
                    params.put("pYdata", Constant.selectedY + "");

                    // The reply arrives later in onSuccess tagged with REQ_REQUEST_CHART_DATA.
                    WebApiHandler.getInstance().GetChartData(params,
                            REQ_REQUEST_CHART_DATA, this);
                } else {
                    getNewChartData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the farmer id and axis modes under "RequestData" and posts them as "GetChartData". On
     * success the whole response is passed on as a string; on error the chart is cleared.
     */
    private void getNewChartData() {
        if (checkInternetConnection(Act_Chart.this)) {
            try {
                JSONObject jObjRequestData = new JSONObject();
                jObjRequestData.put("FarmerId", GlobalUtils.getInstance()
                        .getSelectedFarmer().getsId());
                jObjRequestData.put("Xdata", Constant.selectedX + "");
                jObjRequestData.put("Ydata", Constant.selectedY + "");
                JSONObject jObjMain = new JSONObject();
                jObjMain.put("RequestData", jObjRequestData);
                postData("GetChartData", jObjMain, "",
                        new OnApiListener() {
                            @Override
                            public void onSucess(JSONObject result)
                                    throws JSONException {
                                handleNewChartData(result.toString());
                            }

                            @Override
                            public void onError(int errMessage, Object result) {
                                // Clearing on error keeps bars from an earlier filter from staying
                                // on screen under a new selection.
                                clearChartData();
                            }
                        });
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }
    }

    @Override
    public void onSuccess(String response, int requestId) {
        // The base class sees every response first; ids other than the chart request are ignored
        // here.
        super.onSuccess(response, requestId);
        if (requestId == REQ_REQUEST_CHART_DATA) {
            handleChartData(response);
        }
    }

    private void handleChartData(final String response) {
        try {
            // Both series are reset before parsing, so if parsing throws, clearChartData works on
            // fresh empty lists.
            dashboardDetail.setyCurrentChartData(new ChartData());
            dashboardDetail.setxPreviousChartData(new ChartData());
            // The older response is a JSON array whose first element carries "MilkTrends"; if that
            // key is missing or null, the chart is cleared.
            final JSONArray mainJson = new JSONArray(response);
            JSONObject object = mainJson.getJSONObject(0);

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
     * Empties both series and redraws; showLineChart then takes its early return, which blanks the
     * caption, clears the chart and makes it non-clickable.
     */
    private void clearChartData() {
        dashboardDetail.getxPreviousChartData().getMilkTrendses().clear();
        dashboardDetail.getyCurrentChartData().getMilkTrendses().clear();
        try {
            showLineChart();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Reads both series with their legends, styles the chart, builds x labels and bar entries for
     * the current x mode, and attaches the data. When both series are empty it only blanks the
     * chart and returns.
     */
    private void showLineChart() throws Exception {
        ArrayList<MilkTrends> yList = dashboardDetail.getyCurrentChartData()
                .getMilkTrendses();
        String yLegend = dashboardDetail.getyCurrentChartData().getLegend();
        ArrayList<MilkTrends> xList = dashboardDetail.getxPreviousChartData()
                .getMilkTrendses();
        String xLegend = dashboardDetail.getxPreviousChartData().getLegend();

        if ((yList == null && xList == null) || (yList.size() == 0 && xList.size() == 0)) {
            tvYAxisLable.setText("");
            lineChart.clear();
            lineChart.invalidate();
            lineChart.setClickable(false);
            return;
        }
        // Styling is applied again on every draw, since the empty branch can leave the chart
        // cleared and non-clickable.
        lineChart.setClickable(true);
        lineChart.setDescription("");
        // scaling can now only be done on x- and y-axis separately
        lineChart.setPinchZoom(false);
        lineChart.setDrawBarShadow(false);
        lineChart.setDrawGridBackground(false);

        Legend l = lineChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
        l.setYOffset(0f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);
        XAxis xLabels = lineChart.getXAxis();
        xLabels.setDrawGridLines(false);
        YAxis yLabels = lineChart.getAxisLeft();
        // Left axis starts at zero and uses the custom large-value formatter; setSpaceTop(30f)
        // leaves headroom above the tallest bar.
        yLabels.setValueFormatter(new OURLargeValueFormatter());
        yLabels.setDrawGridLines(true);
        yLabels.setSpaceTop(30f);
        yLabels.setAxisMinValue(0f);
        // The caption follows the y mode at draw time.
        setLabel(Constant.selectedY);
        xLabels = lineChart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLabels.setTextColor(getResources().getColor(R.color.dbDarkTextColor));
        lineChart.setScaleEnabled(true);
        lineChart.getAxisLeft().setTextColor(
                getResources().getColor(R.color.dbDarkTextColor)); // left y-axis
        lineChart.getAxisRight().setEnabled(false); // right y-axis
        lineChart.setTouchEnabled(true);
        lineChart.setBackgroundColor(getResources()
                .getColor(R.color.white));

        // mXVals holds one label per x index; yVals and xVals hold the current and previous
        // series' bars, each created as BarEntry(value, xIndex).
        ArrayList<String> mXVals = new ArrayList<>();
        ArrayList<BarEntry> yVals = new ArrayList<>();
        ArrayList<BarEntry> xVals = new ArrayList<>();

        // 2 = monthly, 1 = daily
        if (Constant.selectedX == 2) {
            finacialMonth = new ArrayList<>();
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(PSDateUtil.getInstance().getServerDate());
            // Calendar.MONTH is 0-based, so after the increment month runs from 1 to 12.
            int month = calendar.get(Calendar.MONTH);
            month++;
            // When either series is empty, a blank slot is added before and after the two real
            // months. Example, server date in May: with both series present the labels are Apr,
            // May and finacialMonth is [4,5]; with one empty they are "", Apr, May, "" and
            // finacialMonth is [3,4,5,6].
            if (yList == null || yList.size() <= 0 || xList == null ||
                    xList.size() <= 0) {
                if (month == 1) {
                    mXVals.add("");
                    finacialMonth.add(11);
                } else {
                    mXVals.add("");
                    finacialMonth.add(month - 2);
                }
            }

            // In January the previous month wraps to December (12).
            if (month == 1) {
                mXVals.add(getMonthName(12));
                finacialMonth.add(12);
            } else {
                mXVals.add(getMonthName(month - 1));
                finacialMonth.add(month - 1);
            }

            mXVals.add(getMonthName(month));
            finacialMonth.add(month);

            if (yList == null || yList.size() <= 0 || xList == null ||
                    xList.size() <= 0) {
                mXVals.add("");
                finacialMonth.add(month + 1);
            }
            int i = 0;
            for (i = 0; i < yList.size(); i++) {
                MilkTrends y = yList.get(i);
                int xInt = y.getxData();
                if (Constant.selectedX == 2) {
                    // Maps the server's month number to its slot; for XData 5 with finacialMonth
                    // [4,5] the bar lands at index 1. indexOf gives -1 for a month not in the
                    // list.
                    xInt = finacialMonth.indexOf(xInt);
                } else {
                    xInt = xInt - 1;
                }
                BarEntry item = new BarEntry(y.getyData(), xInt);
                yVals.add(item);
            }
            for (i = 0; i < xList.size(); i++) {
                MilkTrends x = xList.get(i);
                int xInt = x.getxData();
                if (Constant.selectedX == 2) {
                    xInt = finacialMonth.indexOf(xInt);
                } else {
                    xInt = xInt - 1;
                }
                BarEntry item = new BarEntry(x.getyData(), xInt);
                xVals.add(item);
            }
        } else if (Constant.selectedX == 1) {
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(PSDateUtil.getInstance().getServerDate());
            int smMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            month++;

            if (month == 1) {
                year = year - 1;
                Boolean isLeap = (year % 4 == 0);
                if (isLeap)
                    smMonth = smMonth + 1;
            }

            int i = 0;
            for (i = 1; i <= smMonth; i++) {
                mXVals.add(i + "");
            }
            calendar.setTime(PSDateUtil.getInstance().getServerDate());
            // The window is built backwards from today's day of month.
            int todayDate = calendar.get(Calendar.DAY_OF_MONTH);
            int preDate = todayDate;
            mXVals.clear();
            // last 25 days, counting back from the server date
            for (i = 1; i <= 25; i++) {
                mXVals.add(preDate + "");
                yVals.add(new BarEntry(0, i - 1));
                xVals.add(new BarEntry(0, i - 1));

                // When the count reaches day 1, the calendar moves back one month (January, 0,
                // wraps to December, 11), and counting continues from that month's last day.
                if (preDate == 1) {
                    month = calendar.get(Calendar.MONTH) > 0 ? calendar.get(Calendar.MONTH) - 1 : 11;
                    calendar.set(Calendar.MONTH, month);
                    preDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                } else
                    preDate--;
            }

            // Reversing puts the oldest day first and the server date last.
            Collections.reverse(mXVals);

            for (i = 0; i < yList.size(); i++) {
                MilkTrends y = yList.get(i);

                // Because 25 is shorter than any month, each day number appears at most once in
                // the window, so indexOf finds a single slot. Data for days outside the window
                // gives -1 and is skipped.
                int xInt = mXVals.indexOf(y.getxData() + "");
                if (xInt >= 0) {
                    // The zero entry already in that slot is updated in place, which keeps exactly
                    // one bar per day in each series.
                    BarEntry item = yVals.get(xInt);
                    item.setVal(y.getyData());
                    item.setXIndex(xInt);
                }
            }
            for (i = 0; i < xList.size(); i++) {
                MilkTrends x = xList.get(i);

                int xInt = mXVals.indexOf(x.getxData() + "");
                if (xInt >= 0) {
                    BarEntry item = xVals.get(xInt);
                    item.setVal(x.getyData());
                    item.setXIndex(xInt);
                }
            }
        }
        // The previous series is yellow and the current one blue. Only non-empty series are added,
        // so an empty series gets no bars and no legend entry.
        BarDataSet set1 = new BarDataSet(xVals, xLegend);
        set1.setColor(getResources().getColor(R.color.graph_yellow));
        BarDataSet set2 = new BarDataSet(yVals, yLegend);
        set2.setColor(getResources().getColor(R.color.graph_blue));
        ArrayList<BarDataSet> dataSets = new ArrayList<>();

        if (xList.size() != 0)
            dataSets.add(set1);

        if (yList.size() != 0)
            dataSets.add(set2);

        BarData data = new BarData(mXVals, dataSets);
        // Wide spacing between groups; value text is transparent, so numbers are not drawn over
        // the bars.
        data.setGroupSpace(80f);
        data.setValueTextColor(Color.TRANSPARENT);
        // Data is attached only when at least one entry list has entries; otherwise null is passed
        // to the chart.
        BarData chartData = null;
        if (xVals.size() > 0 || yVals.size() > 0)
            chartData = data;

        Legend legend = lineChart.getLegend();
        // This replaces the legend position set near the start of the method, so the legend ends
        // up above the chart on the left.
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
        legend.setTextSize(13f);
        legend.setTextColor(getResources().getColor(
                R.color.dbDarkTextColor));
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(5f);

        lineChart.setData(chartData);
        lineChart.invalidate();
    }

    /**
     * Builds a vertical caption by putting each letter on its own line: "qty" becomes "q\nt\ny\n".
     */
    private void setLabel(int selectedY) {
        // 2 = amount, anything else = quantity
        String y = "qty";
        if (selectedY == 2) {
            y = "amount";
        }
        String finalString = "";
        int i = 0;
        for (i = 0; i < y.length(); i++) {
            finalString = finalString + y.charAt(i) + "\n";
        }
        tvYAxisLable.setText(finalString);
    }

    /**
     * Opening one popup always hides the other. Tapping the same filter again hides its popup and
     * the container; any other code hides all three.
     */
    private void toggelFilterPopup(int showpopup) {
        switch (showpopup) {
            case POPUP_TOP:
                popupBottom.setVisibility(View.GONE);
                if (popupTop.getVisibility() == View.VISIBLE) {
                    popupTop.setVisibility(View.GONE);
                    popupContainer.setVisibility(View.GONE);
                } else {
                    popupContainer.setVisibility(View.VISIBLE);
                    popupTop.setVisibility(View.VISIBLE);
                }
                break;
            case POPUP_BOTTOM:
                popupTop.setVisibility(View.GONE);
                if (popupBottom.getVisibility() == View.VISIBLE) {
                    popupBottom.setVisibility(View.GONE);
                    popupContainer.setVisibility(View.GONE);
                } else {
                    popupContainer.setVisibility(View.VISIBLE);
                    popupBottom.setVisibility(View.VISIBLE);
                }
                break;
            default:
                popupBottom.setVisibility(View.GONE);
                popupTop.setVisibility(View.GONE);
                popupContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void setActionBar(boolean isSupportActionBar) {
        try {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            headerTitle = (PSTextView) findViewById(R.id.toolTitle);
            // The screen title comes from the localization key "LK_ChartData" and goes into the
            // toolbar's own text view, so the built-in title is hidden below.
            setLocalizationFontAndText(headerTitle, "LK_ChartData");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(
                    isSupportActionBar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            setActionBarTitle(getResources().getString(R.string.app_name));
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves the same as the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filterTop:
                toggelFilterPopup(POPUP_TOP);
                break;
            case R.id.filterBottom:
                toggelFilterPopup(POPUP_BOTTOM);
                break;
            case R.id.popupContainer:
                toggelFilterPopup(POPUP_HIDE_BOTH);
                break;
            // Each option closes the popups, then fetches again with one axis changed and the
            // other kept: amount sets y to 2, quantity sets y to 1, daily sets x to 1, monthly
            // sets x to 2.
            case R.id.tvpupAmount:
                toggelFilterPopup(POPUP_HIDE_BOTH);
                getChartData(Constant.selectedX, 2);
                break;
            case R.id.tvpupQty:
                toggelFilterPopup(POPUP_HIDE_BOTH);
                getChartData(Constant.selectedX, 1);
                break;
            case R.id.tvpupDaily:
                toggelFilterPopup(POPUP_HIDE_BOTH);
                getChartData(1, Constant.selectedY);

                break;
            case R.id.tvpupMonthly:
                toggelFilterPopup(POPUP_HIDE_BOTH);
                getChartData(2, Constant.selectedY);

                break;
        }

    }

    /**
     * Stores the new modes in the shared static fields before the connection check, so the choice
     * is kept even when offline; getChartData() checks the connection again before sending.
     */
    private void getChartData(int x, int y) {
        Constant.selectedX = x;
        Constant.selectedY = y;
        if (checkInternetConnection(Act_Chart.this)) {
            getChartData();
        }
    }

    private void handleNewChartData(String response) {
        try {
            dashboardDetail.setyCurrentChartData(new ChartData());
            dashboardDetail.setxPreviousChartData(new ChartData());
            // The data object is read from the response under the key Constant.DATA; if it is
            // missing, org.json throws, and the catch clears the chart.
            JSONObject object = new JSONObject(response)
                    .getJSONObject(Constant.DATA);

            if (object != null) {
                // The chart content sits under "chartSummary" in this response, not "MilkTrends"
                // as in the older path.
                if (isValidJson(object, "chartSummary")) {
                    handleChartJson(object.getJSONObject("chartSummary"));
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
     * JSONObject.isNull is true both for a missing key and for an explicit JSON null, so this
     * passes only when the field exists with a real value.
     */
    protected boolean isValidJson(JSONObject json, String fieldName) {
        return !json.isNull(fieldName);
    }

    /**
     * Parses "ChartLineY" into the current series and "ChartLineX" into the previous series. XData
     * and YData are read as strings and then parsed, so a single non-numeric value throws and
     * clears the whole chart.
     */
    private void handleChartJson(JSONObject chartResult) {
        milkTrendsChart = chartResult;
        try {
            ArrayList<MilkTrends> yL = new ArrayList<>();
            ArrayList<MilkTrends> xL = new ArrayList<>();
            float xMax = 0, yMax = 0;
            if (isValidJson(chartResult, "ChartLineY")) {
                JSONArray yLine = chartResult
                        .getJSONArray("ChartLineY");
                for (int i = 0; i < yLine.length(); i++) {
                    JSONObject yTrend = yLine.getJSONObject(i);
                    int x = Integer.parseInt(yTrend
                            .getString("XData"));
                    float y = Float.parseFloat(yTrend
                            .getString("YData"));
                    if (x > xMax)
                        xMax = x;
                    if (y > yMax)
                        yMax = y;
                    yL.add(new MilkTrends(x, y));
                }
            }
            if (isValidJson(chartResult, "ChartLineX")) {
                JSONArray xLine = chartResult
                        .getJSONArray("ChartLineX");
                for (int i = 0; i < xLine.length(); i++) {
                    JSONObject xTrend = xLine.getJSONObject(i);
                    int x = Integer.parseInt(xTrend
                            .getString("XData"));
                    float y = Float.parseFloat(xTrend
                            .getString("YData"));
                    if (x > xMax)
                        xMax = x;
                    if (y > yMax)
                        yMax = y;
                    xL.add(new MilkTrends(x, y));
                }
            }

            // Legends stay "" when the server leaves them out or sends null.
            String yLegend = "";
            String xLegend = "";

            if (isValidJson(chartResult, "LegendLineY"))
                yLegend = chartResult
                        .getString("LegendLineY");

            if (isValidJson(chartResult, "LegendLineX"))
                xLegend = chartResult
                        .getString("LegendLineX");

            // Both series are replaced together before drawing; if showLineChart throws, the catch
            // clears the chart.
            dashboardDetail.setyCurrentChartData(new ChartData(yL,
                    yLegend));
            dashboardDetail.setxPreviousChartData(new ChartData(xL,
                    xLegend));
            showLineChart();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            clearChartData();
        }
    }

    /**
     * Turns a month number from 1 to 12 into its short label; any other value, such as a padding
     * month of 0 or 13, gives "".
     */
    private String getMonthName(int i) {
        if (i == 1) {
            return "Jan";
        } else if (i == 2) {
            return "Feb";
        } else if (i == 3) {
            return "Mar";
        } else if (i == 4) {
            return "Apr";
        } else if (i == 5) {
            return "May";
        } else if (i == 6) {
            return "Jun";
        } else if (i == 7) {
            return "Jul";
        } else if (i == 8) {
            return "Aug";
        } else if (i == 9) {
            return "sep";
        } else if (i == 10) {
            return "Oct";
        } else if (i == 11) {
            return "Nov";
        } else if (i == 12) {
            return "Dec";
        } else {
            return "";
        }
    }

}
