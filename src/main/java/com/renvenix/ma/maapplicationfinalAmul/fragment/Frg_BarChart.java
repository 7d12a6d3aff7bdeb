/*
 * Shows a bar chart comparing a current series with a previous-period series. Tapping a filter
 * item stores the X mode (1 daily, 2 monthly) and the Y mode (1 quantity, 2 amount) in static
 * fields on Constant, then requests chart data. Old users are served by a form-style WebApiHandler
 * call that reports back through onSuccess/onFailed. Other users go through a JSON post with an
 * inline listener. Both response paths parse into MilkTrends lists stored on the shared
 * dashboardDetail, then showLineChart rebuilds the axis labels and bar data sets from those lists.
 * Any failure empties the lists and redraws an empty chart.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.ChartData;
import com.renvenix.ma.maapplicationfinalAmul.model.DashboardDetail;
import com.renvenix.ma.maapplicationfinalAmul.model.MilkTrends;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDateUtil;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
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
 * Acts as its own click listener for the filter bars and popup items. It also implements the seek
 * bar callbacks with empty bodies, so moving a seek bar changes nothing in the chart.
 */
public class Frg_BarChart extends Frg_Main implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, ApiKey {

	RelativeLayout rlFilterTop, rlFilterBottom, popupContainer;
	RelativeLayout popupTop, popupBottom;

	AppText tvAmount, tvQty, tvDaily, tvMonthly, tvYAxisLable;
	/**
	 * Bar index to month number, used only in monthly mode: position i in this list is the month
	 * whose bars sit at x index i.
	 */
	ArrayList<Integer> finacialMonth;
	/**
	 * Holds both series between the parse step and the draw step; handleChartJson writes it and
	 * showLineChart reads it, so it must be set before the view is created.
	 */
	public DashboardDetail dashboardDetail;
	public static final int REQ_REQUEST_CHART_DATA = 1;

	/**
	 * Arguments for toggelFilterPopup; any value other than the first two hides both popups.
	 */
	public static final int POPUP_TOP = 1, POPUP_BOTTOM = 2, POPUP_HIDE_BOTH = 3;

	/**
	 * The detail object is assigned directly to the field rather than placed in the bundle, so the
	 * caller's instance is the one this fragment reads and overwrites.
	 */
	public static Frg_BarChart newInstance(Bundle bundle,
										   DashboardDetail dashboardDetail_) {
		Frg_BarChart frg_linechart = new Frg_BarChart();
		frg_linechart.setArguments(bundle);
		frg_linechart.dashboardDetail = dashboardDetail_;
		return frg_linechart;
	}
	BarChart lineChart;
	private SeekBar mSeekBarX, mSeekBarY;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// The layout is inflated before the views are looked up. Errors in initView or initClick
		// are only logged, so the returned view may lack its click listeners.
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.frg_barchart, container,
				false);
		getParent().setTopbar(getString(R.string.app_name));
		try {

			initView(rootView);

			initClick();

		} catch (Exception ex) {
			GlobalUtils.getInstance().log(
					"Frg_BarChart",
					ex.getMessage());
		}
		return rootView;

	}

	@Override
	public boolean onFragmentBack() {

		// Leaving this screen always replaces it with a fresh dashboard fragment.
		getParent().openFragment(Frg_Dashboard.newInstance(new Bundle()),
				Act_Main.DASHBOARD);

		return false;
	}

	@Override
	public void onSuccess(String response, int req_code) {

		switch (req_code) {
			// Only the old-user request path arrives here; new-user responses go through the
			// inline listener in getNewChartData.
			case REQ_REQUEST_CHART_DATA:
				handleChartDataJSON(response);
				break;

		}

	}

	@Override
	public void onFailed(String erroMsg, int req_code, int statusCode) {

		switch (req_code) {
			case REQ_REQUEST_CHART_DATA:
				// A failed request empties both series and redraws, so stale bars from the
				// previous filter are not left on screen.
				clearChartData();

				break;

		}

	}

	private void getChartDataDetail() {

		try {
			// With no connection nothing is requested and the chart keeps whatever it last showed.
			if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
				if (GlobalUtils.getInstance().isOldUser()) {
					Map<String, String> mapValues = new HashMap<>();
					mapValues.put("pLang", GlobalUtils
							.getInstance().getSelectedLanguage().getcCode());
					mapValues.put("pTokenNo",
							PreferenceHelper.getString("Token", ""));
					mapValues.put("pSabhasadId", GlobalUtils
							.getInstance().getSelectedFarmer().getsId());
					// The selections are sent as decimal strings, e.g. monthly quantity sends "2"
					// and "1".
					mapValues.put("pXdata", Constant.selectedX + "");
					mapValues.put("pYdata", Constant.selectedY + "");

					// The response comes back through onSuccess or onFailed with
					// REQ_REQUEST_CHART_DATA as the request code.
					WebApiHandler.getInstance().GetChartData(mapValues, REQ_REQUEST_CHART_DATA, Frg_BarChart.this);

				}
				else
				{
					getNewChartData();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void getNewChartData() {

		if (checkInternetConnection(getParent())) {
			try {
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("FarmerId", GlobalUtils.getInstance().getSelectedFarmer().getsId());
				jsonObj.put("Xdata", Constant.selectedX+"");
				jsonObj.put("Ydata", Constant.selectedY+"");

				JSONObject jsonObj1 = new JSONObject();
				// The payload is wrapped as {"RequestData": {FarmerId, Xdata, Ydata}}.
				jsonObj1.put("RequestData", jsonObj);
				getParent().postData("GetChartData", jsonObj1, "", new OnApiListener() {
					@Override
					public void onSucess(JSONObject data) throws JSONException {
						handleNewChartData(data.toString());
					}

					@Override
					public void onError(int errorCode, Object error) {
						clearChartData();
					}
				});

			} catch (Exception e) {
				GlobalUtils.getInstance().logStacktrace(e);
			}

		}

	}

	private void handleNewChartData(String string) {

		try {


			// Both series are replaced with fresh objects before parsing, so a failed parse clears
			// these new objects rather than data from an earlier filter.
			dashboardDetail
					.setyCurrentChartData(new ChartData());
			dashboardDetail
					.setxPreviousChartData(new ChartData());

			// Expects {DATA: {"chartSummary": {...}}}; with org.json a missing or non-object key
			// throws JSONException, which reaches the catch and clears the chart.
			JSONObject jsonObjDate = new JSONObject(string)
					.getJSONObject(Constant.DATA);

			if (jsonObjDate != null) {
				if (isValidJson(jsonObjDate, "chartSummary")) {

					handleChartJson(jsonObjDate.getJSONObject("chartSummary"));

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

	private void handleChartDataJSON(String result) {

		try {
			// The old API returns an array whose first element carries both the server date and
			// the chart block.
			JSONArray jsonArray = new JSONArray(result);
			JSONObject jsonObjDate = jsonArray.getJSONObject(0);

			if (isValidJson(jsonObjDate, "Date")) {
				// Stores the server date globally; it is stored before the chart is drawn.
				Constant.server_Date = jsonObjDate.optString("Date", "");
			}

			if (isValidJson(jsonObjDate, "MilkTrends")) {

				// When MilkTrends is absent or null, nothing is redrawn and the chart keeps its
				// previous contents.
				handleChartJson(jsonObjDate.getJSONObject("MilkTrends"));

			}

		} catch (Exception e) {

			GlobalUtils.getInstance().logStacktrace(e);
			clearChartData();

		}
	}

	/**
	 * At most one popup is visible at a time, and the shared container is shown exactly while one
	 * popup is open. Tapping an open popup's own filter bar closes it along with the container.
	 */
	private void toggelFilterPopup(int popupNo) {

		switch (popupNo) {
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

	private void initClick() {

		rlFilterTop.setOnClickListener(this);
		rlFilterBottom.setOnClickListener(this);
		popupContainer.setOnClickListener(this);
		tvAmount.setOnClickListener(this);
		tvQty.setOnClickListener(this);
		tvDaily.setOnClickListener(this);
		tvMonthly.setOnClickListener(this);

	}

	/**
	 * Both series come from dashboardDetail, so handleChartJson or clearChartData must have filled
	 * them before this runs.
	 */
	private void showLineChart() throws Exception {

		ArrayList<MilkTrends> yDataList = dashboardDetail
				.getyCurrentChartData().getMilkTrendses();
		String yLegend = dashboardDetail.getyCurrentChartData().getLegend();

		ArrayList<MilkTrends> xDataList = dashboardDetail
				.getxPreviousChartData().getMilkTrendses();
		String xLegend = dashboardDetail.getxPreviousChartData().getLegend();

		if ((yDataList == null && xDataList == null)
				|| (yDataList.size() == 0 && xDataList.size() == 0)) {
			// When there is nothing to plot, the chart is cleared, made non-clickable and the Y
			// label blanked, and none of the styling below runs.
			tvYAxisLable.setText("");
			lineChart.clear();
			lineChart.invalidate();
			lineChart.setClickable(false);
			return;
		}

		lineChart.setClickable(true);
		// adjust line chart
		lineChart.setDescription("");
		lineChart.setPinchZoom(false);
		lineChart.setDrawBarShadow(false);
		lineChart.setDrawGridBackground(false);
		lineChart.setHighlightPerTapEnabled(false);
		lineChart.setHighlightPerDragEnabled(false);

		Legend lgnd = lineChart.getLegend();
		lgnd.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
		lgnd.setYOffset(0f);
		lgnd.setYEntrySpace(0f);
		lgnd.setTextSize(8f);
		XAxis xAxis1 = lineChart.getXAxis();
		xAxis1.setDrawGridLines(false);

		YAxis yAxis = lineChart.getAxisLeft();
		// LargeValueFormatter shortens big axis values, and the axis is pinned at zero with 30
		// percent headroom above the tallest bar.
		yAxis.setValueFormatter(new LargeValueFormatter());
		yAxis.setDrawGridLines(true);

		yAxis.setSpaceTop(30);
		yAxis.setAxisMinValue(0f);

		// The vertical Y label follows the currently selected Y mode.
		setLabel(Constant.selectedY);

		XAxis xAxis2 = lineChart.getXAxis();
		xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);

		xAxis2.setTextColor(getParent().getResources().getColor(R.color.dbDarkTextColor));
		lineChart.setScaleEnabled(true);

		lineChart.getAxisLeft().setTextColor(
				getParent().getResources().getColor(R.color.dbDarkTextColor)); // left y-axis
		lineChart.getAxisRight().setEnabled(false);

		lineChart.setTouchEnabled(true);

		lineChart.setBackgroundColor(getParent().getResources().getColor(R.color.white));

		ArrayList<String> xAxisValues = new ArrayList<String>();
		ArrayList<BarEntry> yValsCur = new ArrayList<BarEntry>();
		ArrayList<BarEntry> yValsPre = new ArrayList<BarEntry>();


		// Monthly mode places three or four slots around the current server month. Example: server
		// date in March with one series empty gives labels ["", "Feb", "Mar", ""] and
		// finacialMonth [1, 2, 3, 4]. A bar whose xData is 2 then lands at index 1. When both
		// series have data, the blank padding slots are skipped and the labels are ["Feb", "Mar"].
		if(Constant.selectedX == 2){

			finacialMonth = new ArrayList<>();

			GregorianCalendar cal = new GregorianCalendar();
			cal.setTime(PSDateUtil.getInstance().getServerDate());
			int cur_month = cal.get(Calendar.MONTH);
			int cur_month_display = cur_month+1;

				if(yDataList != null && yDataList.size() > 0 && xDataList != null && xDataList.size() > 0){

				}
				else{
					// January as the server month has no previous month in the same year, so
					// December (12) is used for the preceding slot.
					if(cur_month_display == 1){
						xAxisValues.add("");
						finacialMonth.add(11);
					}else{
						xAxisValues.add("");
						finacialMonth.add(cur_month-1);
					}

				}


			if(cur_month_display == 1){
				xAxisValues.add(getMonthName(12));
				finacialMonth.add(12);
			}else{
				xAxisValues.add(getMonthName(cur_month));
				finacialMonth.add(cur_month);
			}


			xAxisValues.add(getMonthName(cur_month_display));
			finacialMonth.add(cur_month_display);

			if(yDataList != null && yDataList.size() > 0 && xDataList != null && xDataList.size() > 0){

			}else {
				xAxisValues.add("");
				finacialMonth.add(cur_month+2);
			}

			for (int i = 0; i < yDataList.size(); i++) {

				MilkTrends milkTrendses = yDataList.get(i);
				int month = milkTrendses.getxData();
				int check = 0;

				if (Constant.selectedX == 2){
					// A bar's x index is found by looking up its month number in finacialMonth, so
					// bars line up with the label built for that month.
					check = finacialMonth.indexOf(month);
				}
				else
					check = month-1;
				yValsCur.add(new BarEntry(milkTrendses.getyData(), check));
			}

			for (int i = 0; i < xDataList.size(); i++) {
				MilkTrends milkTrendses = xDataList.get(i);

				int month = milkTrendses.getxData();
				int check = 0;

				if (Constant.selectedX == 2){
					check = finacialMonth.indexOf(month);
				}
				else
					check = month-1;

				yValsPre.add(new BarEntry(milkTrendses.getyData(), check));
			}
		}
		else if(Constant.selectedX == 1) {

			GregorianCalendar calendar = new GregorianCalendar();
			calendar.setTime(PSDateUtil.getInstance().getServerDate());
			int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

			int month = calendar.get(Calendar.MONTH) + 1;
			int year = calendar.get(Calendar.YEAR);
			if(month == 1) {
				year = year - 1;
				if(year % 4 == 0)
					days = days + 1;
			}

			for(int i = 1;i <= days;i++) {
				xAxisValues.add(i + "");
			}

			// The labels are built newest first and then reversed, so index 24 is the server
			// date's day.
			final int selectedDate = 25;
			calendar.setTime(PSDateUtil.getInstance().getServerDate());
			int selectedMonth = calendar.get(Calendar.DAY_OF_MONTH);

			xAxisValues.clear();

			// labels for the last 25 days, counting back from the server date
			for(int i = 0;i < selectedDate;i++) {
				xAxisValues.add(selectedMonth + "");
				yValsCur.add(new BarEntry(0, i));
				yValsPre.add(new BarEntry(0, i));
				// Crossing day 1 steps the calendar back one month and continues from that month's
				// last day. Example: server date the 3rd of March gives 3, 2, 1, 28 (or 29), 27
				// and so on.
				if(selectedMonth == 1) {
					calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) == 0 ? 11 : calendar.get(Calendar.MONTH) - 1);
					selectedMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
				}
				else {
					selectedMonth = selectedMonth - 1;
				}
			}

			// Only the labels are reversed; the zero entries are identical, and the loops below
			// set each x index explicitly.
			Collections.reverse(xAxisValues);

			for (int i = 0; i < yDataList.size(); i++)
			{
				MilkTrends milkTrendses = yDataList.get(i);
				// Bars are matched by day number as text. Within 25 consecutive days no day number
				// repeats, so indexOf finds exactly one slot; days outside the window are dropped.
				int xIndex = xAxisValues.indexOf(milkTrendses.getxData() + "");

				if (xIndex >= 0) {
					BarEntry barEntry = yValsCur.get(xIndex);
					barEntry.setVal(milkTrendses.getyData());
					barEntry.setXIndex(xIndex);
				}
			}

			for (int i = 0; i < xDataList.size(); i++)
			{
				MilkTrends milkTrendses = xDataList.get(i);
				int xIndex = xAxisValues.indexOf(milkTrendses.getxData() + "");

				if (xIndex >= 0) {
					BarEntry barEntry = yValsPre.get(xIndex);
					barEntry.setVal(milkTrendses.getyData());
					barEntry.setXIndex(xIndex);
				}
			}

		}


		BarDataSet set2, set1;

		// The previous series is drawn in yellow and the current series in blue. The previous set
		// is added first, so it comes first in each bar group and in the legend.
		set2 = new BarDataSet(yValsPre, xLegend);

		set2.setColor(getParent().getResources().getColor(
				R.color.graph_yellow));


		set1 = new BarDataSet(yValsCur, yLegend);

		set1.setColor(getParent().getResources().getColor(
				R.color.graph_blue));


		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();

		// A series with no data points gets no data set, so its legend entry does not appear.
		if (xDataList.size() != 0) {
			dataSets.add(set2);
		}
		if (yDataList.size() != 0) {
			dataSets.add(set1);
		}


		BarData data = new BarData(xAxisValues, dataSets);
		data.setGroupSpace(80f);
		// Transparent value text hides the numbers that would otherwise be printed above each bar.
		data.setValueTextColor(Color.TRANSPARENT);



		// Passing null data to the chart makes it show its empty state instead of an axis with no
		// bars.
		if(yValsPre.size() <=0 && yValsCur.size() <=0 ) {
			data = null;
		}

		// Overrides the legend position set earlier in this method, so the legend finally sits
		// above the chart on the left.
		Legend l = lineChart.getLegend();

		l.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
		l.setTextSize(13f);
		l.setTextColor(getActivity().getResources().getColor(
				R.color.dbDarkTextColor));
		l.setXEntrySpace(7f);
		l.setYEntrySpace(5f);
		lineChart.setData(data);

		lineChart.invalidate();

	}

	/**
	 * Stacks the label one letter per line to read vertically beside the axis. Example: Y mode 1
	 * gives "q\nt\ny\n", and mode 2 gives "amount" stacked the same way.
	 */
	private void setLabel(int dataY) {

		String label = "qty";

		if (dataY == 2) {

			label = "amount";
		}
		String text = "";
		for (int i = 0; i < label.length(); i++) {
			text = text + label.charAt(i) + "\n";
		}
		tvYAxisLable.setText(text);

	}

	/**
	 * ChartLineY becomes the current series and ChartLineX the previous one. Each point's XData
	 * and YData arrive as strings and are parsed; a non-numeric value throws and the whole chart
	 * is cleared.
	 */
	private void handleChartJson(JSONObject CurrentChart) {

		try {
			ArrayList<MilkTrends> milkTrendsCurrent = new ArrayList<MilkTrends>();
			ArrayList<MilkTrends> milkTrendsLast = new ArrayList<MilkTrends>();

			float maxCData = 0;
			float maxXData = 0;
			float maxYData = 0;
			JSONArray jsonArrayChartLineY = null;
			if (isValidJson(CurrentChart, "ChartLineY")) {

				jsonArrayChartLineY = CurrentChart
						.getJSONArray("ChartLineY");

				for (int i = 0; i < jsonArrayChartLineY.length(); i++) {

					JSONObject object = jsonArrayChartLineY.getJSONObject(i);

					int xData = Integer.parseInt(object.getString("XData"));
					float yData = Float.parseFloat(object.getString("YData"));

					if (xData > maxCData)
						maxCData = xData;
					if (yData > maxYData)
						maxYData = yData;
					milkTrendsCurrent.add(new MilkTrends(xData, yData));

				}
			}

			JSONArray jsonArrayChartLineX = null;
			if (isValidJson(CurrentChart, "ChartLineX")) {

				jsonArrayChartLineX = CurrentChart
						.getJSONArray("ChartLineX");

				for (int i = 0; i < jsonArrayChartLineX.length(); i++) {

					JSONObject object = jsonArrayChartLineX.getJSONObject(i);

					int xData = Integer.parseInt(object.getString("XData"));
					float yData = Float.parseFloat(object.getString("YData"));

					if (xData > maxXData)
						maxXData = xData;
					if (yData > maxYData)
						maxYData = yData;
					milkTrendsLast.add(new MilkTrends(xData, yData));

				}
			}

			String legendY = "";
			// A missing or null legend leaves an empty string, so the data set is drawn with a
			// blank legend label.
			if (isValidJson(CurrentChart, "LegendLineY")) {

				legendY = CurrentChart.getString("LegendLineY");

			}

			String legendX = "";
			if (isValidJson(CurrentChart, "LegendLineX")) {

				legendX = CurrentChart.getString("LegendLineX");

			}

			ChartData yChartData = new ChartData(milkTrendsCurrent, legendY);
			ChartData xChartData = new ChartData(milkTrendsLast, legendX);

			// Both series are stored before drawing, because showLineChart reads them back from
			// dashboardDetail rather than from local variables.
			dashboardDetail.setyCurrentChartData(yChartData);
			dashboardDetail.setxPreviousChartData(xChartData);
			showLineChart();

		} catch (Exception e) {

			GlobalUtils.getInstance().logStacktrace(e);
			clearChartData();
		}

	}

	/**
	 * Clears the existing lists in place and redraws, which reaches the empty-chart branch of
	 * showLineChart. Any exception from the redraw is only logged.
	 */
	private void clearChartData() {
		try {
			if (dashboardDetail != null) {

				dashboardDetail.getxPreviousChartData().getMilkTrendses()
						.clear();
				dashboardDetail.getyCurrentChartData().getMilkTrendses()
						.clear();
			}

			showLineChart();
		} catch (Exception ex) {

			GlobalUtils.getInstance().logStacktrace(ex);
		}
	}

	/**
	 * True only when the key exists and is not JSON null; a key holding an empty array or string
	 * still counts as valid.
	 */
	protected boolean isValidJson(JSONObject json, String key) {

		return !json.isNull(key);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initView(View rootView) {

		lineChart = (BarChart) rootView.findViewById(R.id.lineChart);

		// The header spinner is hidden and the screen title set before the chart is drawn, so the
		// header is updated even if drawing fails.
		getParent().hideHeaderSpinner();
		getParent().setHeaderTextMsg(getLocalizationText("milktrend"));

		// get references
		popupTop = (RelativeLayout) rootView.findViewById(R.id.popupTop);
		popupBottom = (RelativeLayout) rootView
				.findViewById(R.id.popupBottom);

		popupContainer = (RelativeLayout) rootView
				.findViewById(R.id.popupContainer);

		rlFilterTop = (RelativeLayout) rootView
				.findViewById(R.id.filterTop);
		rlFilterBottom = (RelativeLayout) rootView
				.findViewById(R.id.filterBottom);

		tvYAxisLable = (AppText) rootView.findViewById(R.id.tvDB_YLabel);
		tvAmount = (AppText) rootView.findViewById(R.id.tvpupAmount);
		tvQty = (AppText) rootView.findViewById(R.id.tvpupQty);
		tvDaily = (AppText) rootView.findViewById(R.id.tvpupDaily);
		tvMonthly = (AppText) rootView.findViewById(R.id.tvpupMonthly);

		mSeekBarX = (SeekBar) rootView.findViewById(R.id.seekBar1);
		mSeekBarX.setOnSeekBarChangeListener(new Frg_BarChart());
		mSeekBarY = (SeekBar) rootView.findViewById(R.id.seekBar2);
		mSeekBarY.setOnSeekBarChangeListener(new Frg_BarChart());
		mSeekBarX.setProgress(10);
		mSeekBarY.setProgress(100);

		lineChart.setDescription("");


		// The first draw uses whatever dashboardDetail already holds; no request is made until a
		// filter item is tapped.
		try {
			showLineChart();

		} catch (Exception exception) {
			GlobalUtils.getInstance().logStacktrace(exception);
			clearChartData();
		}

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
								  boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Writes both selections back to Constant before fetching, because the request builders read
	 * them from there rather than from these parameters.
	 */
	private void getChartData(int xDate, int yData) {

		Constant.selectedX = xDate;
		Constant.selectedY = yData;

		getChartDataDetail();

	}

	@Override
	public void onClick(View v) {

		v.getId();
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

			// Each filter item closes the popups, changes one axis selection and keeps the other,
			// then requests data again. For example, choosing amount while in daily mode requests
			// X=1, Y=2.
			case R.id.tvpupAmount:
				toggelFilterPopup(POPUP_HIDE_BOTH);
				Constant.selectedY = 2;
				getChartData(Constant.selectedX, Constant.selectedY);

				break;

			case R.id.tvpupQty:

				toggelFilterPopup(POPUP_HIDE_BOTH);
				Constant.selectedY = 1;
				getChartData(Constant.selectedX, Constant.selectedY);

				break;

			case R.id.tvpupDaily:
				toggelFilterPopup(POPUP_HIDE_BOTH);

				Constant.selectedX = 1;
				getChartData(Constant.selectedX, Constant.selectedY);

				break;

			case R.id.tvpupMonthly:
				toggelFilterPopup(POPUP_HIDE_BOTH);

				Constant.selectedX = 2;
				getChartData(Constant.selectedX, Constant.selectedY);

				break;

		}
	}

	/**
	 * Maps a 1-based month number to a short label; any value outside 1 to 12 yields an empty
	 * string.
	 */
	private String getMonthName(int month) {

		String monthName = "";

		if (month == 1) {
			monthName = "Jan";
		} else if (month == 2) {
			monthName = "Feb";
		} else if (month == 3) {
			monthName = "Mar";
		} else if (month == 4) {
			monthName = "Apr";

		} else if (month == 5) {
			monthName = "May";

		} else if (month == 6) {
			monthName = "Jun";
		}

		else if (month == 7) {
			monthName = "Jul";

		}

		else if (month == 8) {
			monthName = "Aug";

		}

		else if (month == 9) {

			monthName = "sep";
		}

		else if (month == 10) {
			monthName = "Oct";

		} else if (month == 11) {
			monthName = "Nov";

		} else if (month == 12) {
			monthName = "Dec";
		}

		return monthName;
	}

}
