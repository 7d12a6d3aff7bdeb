/*
 * Shows a per-day milk breakdown (day and shift, quantity, fat, rate, amount) for one month and
 * one animal type in a list. Rows come from one of three sources. The first is JSON handed in
 * through the arguments when the screen is opened from the payment summary. The second is a
 * parameter-map request for old users, whose reply arrives in onSuccess. The third is a JSON post,
 * whose reply arrives in an OnApiListener. Each source builds Report objects and installs a new
 * ReportDetailAdapter. Month, year, animal code and the source flag are static fields written by
 * the newInstance factories, so a factory must run before the view is created, and the last call
 * wins for every instance.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.Report;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDateUtil;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frg_ReportDetail extends Frg_Main implements View.OnClickListener, ApiKey {
	public static final String TAG = "Frg_Dashboard";

	/**
	 * Request code passed to WebApiHandler so onSuccess and onFailed can tell this request's
	 * replies apart.
	 */
	public static final int REQ_REQUEST_REPORT_DETAIL = 1;

	ImageView reportBack;
	ArrayList<Report> listData;
	ListView listView;
	AppText textViewMonth;
	AppText textViewMonthLabel2;
	AppText textViewCattle;
	AppText textViewQty;
	AppText textViewFat;
	AppText textViewRate;
	AppText textViewAmount;

	/**
	 * Shared by all instances; each value stays as the latest factory call or
	 * setListDataFromPaymentSummary left it.
	 */
	static String jsonData, monthId = "", yearId = "", icode = "", monthName = "";

	Bundle mBundle;
	/**
	 * Chooses both the data source in initView and the screen that onFragmentBack returns to.
	 */
	static boolean isFromPaymentSummary = false;

	/**
	 * The arguments must carry the row JSON under "key1" and the animal code under "key2". yearId,
	 * monthId and icode keep whatever an earlier call left, and icode is replaced later from
	 * "key2".
	 */
	public static Frg_ReportDetail newInstance(Bundle mBundle, String monthNameStr) {
		Frg_ReportDetail f = new Frg_ReportDetail();
		f.setArguments(mBundle);
		monthName = monthNameStr;
		isFromPaymentSummary = true;
		return f;
	}

	/**
	 * Stores the year, month and animal code that getReportDetails and getNewReportDetails send as
	 * request parameters.
	 */
	public static Frg_ReportDetail newInstance(Bundle mBundle, String yearid, String monthId, String monthNameStr, String icodeStr) {
		Frg_ReportDetail f = new Frg_ReportDetail();
		f.setArguments(mBundle);
		yearId = yearid;
		Frg_ReportDetail.monthId = monthId;
		monthName = monthNameStr;
		icode = icodeStr;
		isFromPaymentSummary = false;
		return f;
	}

	//@formatter:off
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View v = inflater.inflate(R.layout.frg_report_detail, container, false);
		getParent().setTopbar(getString(R.string.app_name));
		// Any exception during setup is only logged, so the view is returned even if it is partly
		// initialised.
		try {
			initView(v);
			initFont();
			initText();
			initOnClick();
		} catch (Exception e) {
			GlobalUtils.getInstance().log("Frg_ReportDetail", e.getMessage());
		}
		return v;
	}

	//@formatter:on

	// -------------Fragment Events Start----------------------

	@Override
	public void onFarmerChanged() {
		// A farmer change navigates away exactly as the back action does.
		onFragmentBack();
	}

	@Override
	public boolean onFragmentBack() {
		if (isFromPaymentSummary) {
			getParent().openFragment(Frg_Payment_Slip.newInstance(mBundle), Act_Main.PAYMENT_SLIP);
		} else {
			getParent().openFragment(Frg_Report.newInstance(mBundle), Act_Main.REPORT);
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// ---------Interface Methods(Start)--------------

	@Override
	public void onSuccess(String jsonData, int request) {
		switch (request) {
			case REQ_REQUEST_REPORT_DETAIL:
				handleReportDetailJSON(jsonData);
				break;
		}
	}

	@Override
	public void onFailed(String msg, int request, int status) {
		switch (request) {
			case REQ_REQUEST_REPORT_DETAIL:
				showFailedMsg(msg);
				break;
		}
	}

	// ---------Interface Methods(End)--------------

	// -------------Fragment Events End---------------------------------------

	private void initView(View v) {
		// Starts as an empty bundle. Only the payment-summary path replaces it with the arguments,
		// so on the fetch path Frg_Report.newInstance receives an empty bundle.
		mBundle = new Bundle();
		listView = (ListView) v.findViewById(R.id.listViewNotification);
		reportBack = (ImageView) v.findViewById(R.id.reportBack);

		textViewMonthLabel2 = (AppText) v.findViewById(R.id.textViewMonthLabel2);
		textViewMonth = (AppText) v.findViewById(R.id.textViewMonth);
		textViewCattle = (AppText) v.findViewById(R.id.textViewCattle);
		textViewQty = (AppText) v.findViewById(R.id.textViewQty);
		textViewFat = (AppText) v.findViewById(R.id.textViewFat);
		textViewRate = (AppText) v.findViewById(R.id.textViewRate);
		textViewAmount = (AppText) v.findViewById(R.id.textViewAmount);

		if (isFromPaymentSummary) {
			setListDataFromPaymentSummary();
		} else {
			// Without a connection no request is made and no adapter is set, so the list stays
			// empty.
			boolean isInternet = checkInternetConnection(GlobalUtils.getInstance().getApplicationContext());
			if (isInternet) {
				getReportDetails();
			}
		}

	}

	private void initText() {
		setLocalizationFontAndText(textViewMonth, "date");
		setLocalizationFontAndText(textViewQty, "quantity");
		setLocalizationFontAndText(textViewFat, "fat");
		setLocalizationFontAndText(textViewRate, "rate");
		setLocalizationFontAndText(textViewAmount, "amount");
		// Runs after initView, so on the payment-summary path icode already holds the code from
		// "key2". The label reads as the month name, then " - ", then the localized animal type.
		textViewMonthLabel2.setText(monthName + " - " + getLocalizationText(getAnimalTypeKey(icode, true)));
	}

	private void initFont() {
		setLocalizationFont(textViewMonthLabel2);
		setLocalizationFont(textViewCattle);
	}

	private void setListDataFromPaymentSummary() {
		ArrayList<Report> list = new ArrayList<>();

		try {
			mBundle = this.getArguments();
			// A missing "key1" yields "", and the JSONArray constructor throws on empty input. The
			// catch below then logs it and no adapter is set.
			String jsonDataStr = mBundle.getString("key1", "");
			int animalCode = mBundle.getInt("key2", 0);
			// The numeric code becomes a string, so 2 becomes "2". This is the form compared
			// against getAnimalIdFromName below and shown in each row.
			icode = animalCode + "";

			JSONArray jsonArray = new JSONArray(jsonDataStr);
			// One Calendar is reused for every row; each row's parsed date overwrites it before
			// its day is read.
			Calendar instance = Calendar.getInstance();
			String animalType;
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				animalType = jsonObject.optString("MilkType", "");
				// Rows with an empty MilkType are skipped. Only rows whose type maps to the same
				// id as animalCode are kept.
				if (animalType != null && animalType.length() != 0) {
					if ((animalCode + "").equals(getAnimalIdFromName(animalType))) {
						Report report = new Report();
						report.amount = jsonObject.optString("Amount", "");
						report.fat = jsonObject.optString("Fat", "");
						instance.setTime(PSDateUtil.getInstance().convertStringToDate(jsonObject.optString("Date", ""), "MM-dd-yyyy"));
						report.iCode = animalCode + "";
						// A row dated on the 5th with shift S gets the label "5-S".
						report.month = instance.get(Calendar.DAY_OF_MONTH) + "-" + jsonObject.optString("Shift", "");
						report.qty = jsonObject.optString("Qty", "");
						report.rate = jsonObject.optString("Rate", "");
						list.add(report);
					}
				}
			}
			ReportDetailAdapter adapter = new ReportDetailAdapter(list);
			listView.setAdapter(adapter);
		} catch (Exception e) {
			GlobalUtils.getInstance().logStacktrace(e);
		}
	}

	//@formatter:off
	private void getReportDetails() {
		try {
			// Old users send a form-style map whose reply returns through onSuccess or onFailed.
			// Other users send a JSON post whose reply returns through the listener in
			// getNewReportDetails.
			if (GlobalUtils.getInstance().isOldUser()) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
				params.put("pTokenNo", PreferenceHelper.getString("Token", ""));
				params.put("pSabhasadId", GlobalUtils.getInstance().getSelectedFarmer().getsId());
				params.put("pYearId", yearId);
				params.put("pMonthId", monthId);
				params.put("pICode", icode);
				// This fragment is the callback target, which is why REQ_REQUEST_REPORT_DETAIL is
				// used to route the reply.
				WebApiHandler.getInstance().GetReportDetail(params, REQ_REQUEST_REPORT_DETAIL, this);
			} else {
				getNewReportDetails();
			}
		} catch (Exception e) {
		}
	}

	//@formatter:on

	//@formatter:off
	private void getNewReportDetails() {
		try {
			JSONObject json = new JSONObject();
			JSONObject param = new JSONObject();
			json.put("CultureId", getParent().param_Culture());
			param.put("FarmerId", getParent().param_FarmerId());
			param.put("FinYearId", yearId);
			param.put("MonthId", monthId);
			// The animal code from the factory is mapped through getAnimalIdFromName before it is
			// sent.
			param.put("ItemId", getAnimalIdFromName(icode));
			json.put("RequestData", param);

			getParent().postData("GetReportDetail", json, "", new OnApiListener() {

				@Override
				public void onSucess(JSONObject mainObj) throws JSONException {
					// The reply object is turned back into a string and reparsed by
					// handleNewReportDetailJSON.
					handleNewReportDetailJSON(mainObj.toString());
				}

				@Override
				public void onError(int errorCode, Object objRequestResult) {

				}
			});
		} catch (Exception e) {
			GlobalUtils.getInstance().logStacktrace(e);
		}
	}

	//@formatter:on

	private void handleNewReportDetailJSON(String jsonData) {
		try {
			JSONObject mainJson = new JSONObject(jsonData);
			// Expects the rows as an array under Constant.DATA. If that key is absent,
			// getJSONArray throws, the error is logged and no adapter is set.
			JSONArray jsonArray = mainJson.getJSONArray(Constant.DATA);
			listData = new ArrayList<>();
			for (int i = 0; i < jsonArray.length(); i++) {
				Report report = new Report();
				report.amount = jsonArray.getJSONObject(i).optString("Amount", "");
				report.fat = jsonArray.getJSONObject(i).optString("Fat", "");
				report.iCode = icode;
				// The label is the day joined by "-" to the localized shift name. Quantity is read
				// from "Litre" here, whereas the old-user format uses "Qty".
				report.month = jsonArray.getJSONObject(i).optString("Day") + "-" + getLocalizationText(getShiftKey(jsonArray.getJSONObject(i).optString("Shift"), true));
				report.qty = jsonArray.getJSONObject(i).optString("Litre", "");
				report.rate = jsonArray.getJSONObject(i).optString("Rate", "");
				listData.add(report);
			}
			ReportDetailAdapter adapter = new ReportDetailAdapter(listData);
			listView.setAdapter(adapter);
		} catch (Exception e) {
			GlobalUtils.getInstance().logStacktrace(e);
		}
	}

	private void handleReportDetailJSON(String jsonData) {
		try {
			// The old-user reply is a top-level array, not an object. optString with no default
			// returns "" for absent keys.
			JSONArray jsonArray = new JSONArray(jsonData);
			listData = new ArrayList<>();
			for (int i = 0; i < jsonArray.length(); i++) {
				Report report = new Report();
				report.amount = jsonArray.getJSONObject(i).optString("Amount");
				report.fat = jsonArray.getJSONObject(i).optString("Fat");
				report.iCode = icode;
				// Unlike the other two paths, the raw Date and Shift values are joined unchanged.
				report.month = jsonArray.getJSONObject(i).optString("Date") + "-" + jsonArray.getJSONObject(i).optString("Shift");
				report.qty = jsonArray.getJSONObject(i).optString("Qty");
				report.rate = jsonArray.getJSONObject(i).optString("Rate");
				listData.add(report);
			}
			ReportDetailAdapter adapter = new ReportDetailAdapter(listData);
			listView.setAdapter(adapter);
		} catch (Exception e) {
			GlobalUtils.getInstance().logStacktrace(e);
		}
	}

	private void initOnClick() {
		reportBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.reportBack:
				onFragmentBack();
				break;
		}
	}

	/**
	 * Displays a fixed list of Report rows. Each setAdapter call in this fragment replaces the
	 * previous adapter along with its list.
	 */
	public class ReportDetailAdapter extends BaseAdapter {
		private List<Report> list;

		public ReportDetailAdapter(List<Report> l) {
			list = l;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * Returns the index of the first row whose month label equals line. It returns 0 when
		 * nothing matches, so a miss looks the same as a match on the first row.
		 */
		public int getPosition(String line) {
			for (int j = 0; j < list.size(); j++) {
				if (list.get(j).month.equals(line)) {
					return j;
				}
			}
			return 0;
		}

		/**
		 * Same search as getPosition, but matching on monthId, with the same 0 result when nothing
		 * matches.
		 */
		public int getPosition1(String line) {
			for (int j = 0; j < list.size(); j++) {
				if (list.get(j).monthId.equals(line)) {
					return j;
				}
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are list positions, so they change whenever a new list is installed.
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			// Inflates a fresh row layout on each call and does not use the passed-in view.
			LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View viewItem = layoutInflater.inflate(R.layout.item_year_report, parent, false);
			TextView textViewMonth_i = (TextView) viewItem.findViewById(R.id.textViewMonth);
			TextView textViewCattle_i = (TextView) viewItem.findViewById(R.id.textViewCattle);
			TextView textViewQty_i = (TextView) viewItem.findViewById(R.id.textViewQty);
			TextView textViewFat_i = (TextView) viewItem.findViewById(R.id.textViewFat);
			TextView textViewRate_i = (TextView) viewItem.findViewById(R.id.textViewRate);
			TextView textViewAmount_i = (TextView) viewItem.findViewById(R.id.textViewAmount);
			Report r = list.get(pos);

			textViewMonth_i.setText(r.month);
			// The cattle column shows the animal code string stored in the Report, not a name.
			textViewCattle_i.setText(r.iCode);
			textViewQty_i.setText((r.qty));
			textViewFat_i.setText((r.fat));
			textViewRate_i.setText((r.rate));
			textViewAmount_i.setText((r.amount));
			// Each row cell gets the localization font, matching the header labels styled in
			// initFont.
			setLocalizationFont(textViewMonth_i);
			setLocalizationFont(textViewCattle_i);
			setLocalizationFont(textViewQty_i);

			setLocalizationFont(textViewFat_i);
			setLocalizationFont(textViewRate_i);
			setLocalizationFont(textViewAmount_i);
			return viewItem;
		}
	}
}
