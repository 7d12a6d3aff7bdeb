/*
 * Shows the farmer's notification list in a pull-to-load XListView and lets the user open each
 * entry. Pages come from one of two backends, chosen by GlobalUtils.isOldUser(): old users go
 * through WebApiHandler with page indexes, and new users go through getParent().postData with a
 * date cursor. Both parsers turn each entry into a Notifications model: a milk slip, an item sale
 * or a dung collection. They append it to listData, which the inner NotificationsAdapter draws.
 * Tapping a milk slip opens Frg_MilkSlip; tapping the other types marks the entry read and shows a
 * bottom sheet. The parsers share scratch fields, and initView must build listData and the adapter
 * before refreshPage runs.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.model.DungCollectionModel;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerDetail;
import com.renvenix.ma.maapplicationfinalAmul.model.ItemSaleModel;
import com.renvenix.ma.maapplicationfinalAmul.model.MilkSlip;
import com.renvenix.ma.maapplicationfinalAmul.model.Notifications;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDateUtil;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;
import com.renvenix.ma.maapplicationfinalAmul.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Old-user requests report back through onSuccess and onFailed, keyed by request code; the
 * XListView calls onNext and onPrevious when the user pulls past the list's ends.
 */
public class Frg_Notification extends Frg_Main implements
		View.OnClickListener, ApiKey,XListView.OnPullListner {
	public static final String TAG = "Frg_Dashboard";
	/**
	 * Request codes that route old-API results in onSuccess and onFailed; a failed first page
	 * empties the list, while a failed next page keeps what is already shown.
	 */
	public static final int REQ_NOTIFICATIONS = 1;
	public static final int REQ_NOTIFICATIONS_NEXTPAGE = 2;
	public static final int REQ_READ_NOTIFICATION = 3;
	/**
	 * Zero-based page number, sent as "pstart" on the old API; onNext raises it and steps it back
	 * if the device is offline.
	 */
	private int pageIndex = 0;
	/**
	 * On the old API this is the server's total "Count", used to work out the page count; on the
	 * new API, any value above zero keeps next-page pulling enabled.
	 */
	private int recordCount = 0;
	private String message = "";

	int type = 1;
	/**
	 * Scratch fields that the parsers overwrite for each entry; getMilkSlipDetail,
	 * getItemSaleDetails and getDungCollection read NotificationMessage directly, so it must be
	 * set before they are called.
	 */
	boolean isRead;

	int notificationsId = 0;
	String SabhasadId = "";
	String NotificationMessage = "";

	/**
	 * Backs the adapter; it is created in initView, appended to by both parsers, and cleared by
	 * refreshPage and by a failed first-page load.
	 */
	ArrayList<Notifications> listData;
	NotificationsAdapter notificationsAdapter;
	/**
	 * Created once in initView and reused for every milk-slip tap; each tap overwrites the same
	 * keys before Frg_MilkSlip is opened.
	 */
	Bundle mBundle;

	AppText tVMessage;
	XListView listViewNotification;

	/**
	 * The bundle may carry Act_Main.EXTRA_FROM_NOTI_MSG, which onCreateView copies into message.
	 */
	public static Frg_Notification newInstance(Bundle bundle) {
		Frg_Notification f = new Frg_Notification();
		f.setArguments(bundle);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.frg_notification, container, false);
		getParent().setTopbar(getString(R.string.app_name));

		// Act_Main.isNotificationPageOpen is set here and in onAttach and cleared in onDetach, so
		// it stays true while the fragment is attached.
		Act_Main.isNotificationPageOpen = true;

		// initView runs first because initText needs tVMessage and initOnClick needs
		// listViewNotification; if any step throws, the error is logged and the inflated view is
		// still returned.
		try {
			initView(view);
			initText();
			initOnClick();

			if(getArguments()!=null){
				if(getArguments().containsKey(Act_Main.EXTRA_FROM_NOTI_MSG)){
					message  = getArguments().getString(Act_Main.EXTRA_FROM_NOTI_MSG,"");
				}
			}

		} catch (Exception e) {
			GlobalUtils.getInstance().log("Frg_Notification", e.getMessage());
		}


		return view;
	}

	/**
	 * Does nothing when offline, so the list stays as it was. Otherwise it resets paging, empties
	 * the list and turns off next-page pulling until the response decides, then asks for the first
	 * page.
	 */
	public void refreshPage() {
		if (checkInternetConnection(GlobalUtils.getInstance().getBaseActivity())) {
			pageIndex = 0;
			recordCount = 0;
			listData.clear();
			notificationsAdapter.notifyDataSetChanged();
			listViewNotification.setPullToNextEnable(false);
			getNotification(REQ_NOTIFICATIONS);
		}
	}
	/**
	 * Removes all of the app's notifications from the status bar once a page has been shown, since
	 * they are now visible in the list.
	 */
	private void clearNotification() {
		try{
			NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
		}catch (Exception e){
			GlobalUtils.getInstance().logStacktrace(e);
		}
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		Act_Main.isNotificationPageOpen = true;
	}
	@Override
	public void onDetach() {
		super.onDetach();
		Act_Main.isNotificationPageOpen = false;
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	private void initView(View view) {
		// Clears the shared pending-notification text because the page is now being shown.
		Constant.NOTI_MESSAGE = "";
		mBundle = new Bundle();
		getParent().hideHeaderSpinner();
		getParent().setHeaderTextMsg(getLocalizationText("notifications"));

		tVMessage = (AppText) view.findViewById(R.id.textViewMessage);
		tVMessage.setVisibility(View.GONE);
		listViewNotification = (XListView) view.findViewById(R.id.listViewNotification);
		listViewNotification.setXListViewListener(this);
		listViewNotification.setPullToPrevEnable(false);
		listViewNotification.setPullToNextEnable(false);
		listViewNotification.setVisibility(View.VISIBLE);
		listData = new ArrayList<>();
		notificationsAdapter = new NotificationsAdapter();
		listViewNotification.setAdapter(notificationsAdapter);

		// Sends the first request during onCreateView, which is why listData and the adapter are
		// created just above.
		refreshPage();
	}

	private void initText() {
		setLocalizationFontAndText(tVMessage, "nonotificationmessage");
		setLocalizationFontAndText(getParent().textHeaderTitle, "notifications");
	}

	/**
	 * Passes an empty date; for new users, onNext replaces it with the last loaded item's date to
	 * fetch the next page.
	 */
	private void getNotification(int requestCode) {
		getNotification(requestCode, "");
	}

	/**
	 * For old users, the page size, language code, page index and stored token go to
	 * WebApiHandler, and the result comes back through onSuccess or onFailed with the same
	 * requestCode. For new users, the date is passed on to getNewNotification.
	 */
	private void getNotification(int requestCode, String Date) {

		if(GlobalUtils.getInstance().isOldUser()){
			Map<String, String> params = new HashMap<String, String>();
			params.put("preccount", "" + Constant.PAGE_RECORD_COUNT);
			String selectedLang = GlobalUtils.getInstance().getSelectedLanguage().getcCode();
			params.put("pLang", selectedLang);
			params.put("pstart", ""+ pageIndex);
			params.put("pTokenNo", PreferenceHelper.getString("Token", ""));
			WebApiHandler instance = WebApiHandler.getInstance();
			instance.GetAllNotifications(params, requestCode, this);
		}else{
			getNewNotification(Date, requestCode);
		}
	}

	/**
	 * Posts {"RequestData":{"PageSize","Date"},"CultureId"} to "GetAllNotification". Any
	 * successful reply is appended by handleNewNotificationJSON, whatever the requestCode. Build
	 * errors, server errors and exceptions from the handler all go to onFailed with the
	 * requestCode, so a first-page failure clears the list. Nothing is sent while offline.
	 */
	private void getNewNotification(final String Date, final int requestCode) {
		if (checkInternetConnection(getParent())) {
			try {
				JSONObject jObjRequestData = new JSONObject();
				jObjRequestData.put("PageSize", getParent().param_PageSize());
				jObjRequestData.put("Date", Date);

				JSONObject jObjParam = new JSONObject();
				jObjParam.put("RequestData", jObjRequestData);
				jObjParam.put("CultureId", getParent().param_Culture());

				getParent().postData("GetAllNotification", jObjParam, "", new OnApiListener() {
					@Override
					public void onSucess(JSONObject result) {
						try {
							handleNewNotificationJSON(result.toString());
						} catch (Exception ex) {
							GlobalUtils.getInstance().logStacktrace(ex);
							onFailed(getLocalizationText("nodatamessage"), requestCode, 0);
						}
					}
					@Override
					public void onError(int eCode, Object errorResult) {
						onFailed(getLocalizationText("nodatamessage"), requestCode, 0);
					}
				});

			} catch (Exception ex) {
				GlobalUtils.getInstance().logStacktrace(ex);
				onFailed(getLocalizationText("nodatamessage"), requestCode, 0);
			}
		}
	}

	/**
	 * Tells the server that one push notification was read; a successful reply is only logged. The
	 * caller has already flipped the local isRead flag, so a failure shows a message but leaves
	 * the row looking read.
	 */
	private void readNotification(int notiId, final int requestCode) {

		if (checkInternetConnection(getParent())) {
			try {
				JSONObject jObjParam = new JSONObject();
				jObjParam.put("CultureId", getParent().param_Culture());
				jObjParam.put("PushNotificationId", notiId);

				getParent().postData("ReadNotification", jObjParam, "", new OnApiListener() {
					@Override
					public void onSucess(JSONObject result) {
						try {
							Log.e(TAG, "Read Notification: " + result.toString(), null);
						} catch (Exception ex) {
							GlobalUtils.getInstance().logStacktrace(ex);
							onFailed(getLocalizationText("nodatamessage"), requestCode, 0);
						}
					}
					@Override
					public void onError(int eCode, Object errorResult) {
						onFailed(getLocalizationText("nodatamessage"), requestCode, 0);
					}
				});

			} catch (Exception ex) {
				GlobalUtils.getInstance().logStacktrace(ex);
				onFailed(getLocalizationText("nodatamessage"), requestCode, 0);
			}
		}
	}

	/**
	 * Sends the subscribe choice as the string "true" or "false" inside RequestData; the reply is
	 * ignored on both success and error.
	 */
	private void sendSubscribeRequest(final boolean subscribe) {
		if (checkInternetConnection(getParent())) {
			try {
				JSONObject jObjRequestData = new JSONObject();
				jObjRequestData.put("IsSubScribeNotification", "" + subscribe);

				JSONObject jObjParam = new JSONObject();
				jObjParam.put("RequestData", jObjRequestData);
				jObjParam.put("CultureId", getParent().param_Culture());

				getParent().postData("SubscribeNotification", jObjParam, "", new OnApiListener() {
					@Override
					public void onSucess(JSONObject result) {
					}
					@Override
					public void onError(int eCode, Object errorResult) {
					}
				});

			} catch (Exception ex) {
				GlobalUtils.getInstance().logStacktrace(ex);
			}
		}
	}

	@Override
	public void onSuccess(String result, int requestCode) {

		// The first and next pages are parsed the same way, and both append to listData; a read
		// request needs no action on success.
		switch (requestCode) {
		case REQ_NOTIFICATIONS:
		case REQ_NOTIFICATIONS_NEXTPAGE:
			handleNotificationJSON(result);
			break;
		case REQ_READ_NOTIFICATION:
			break;
		}

	}

	@Override
	public void onFailed(String result, int requestCode, int ErrorValue) {

		switch (requestCode) {
			case REQ_NOTIFICATIONS:
				listData.clear();
				notificationsAdapter.notifyDataSetChanged();
				showFailedMsg(result);
				break;
			case REQ_NOTIFICATIONS_NEXTPAGE:
				showFailedMsg(result);
				if(listViewNotification!=null)
					listViewNotification.setPullToNextEnable(false);
				break;
			case REQ_READ_NOTIFICATION:
				showFailedMsg(result);
				break;
		}
	}

	/**
	 * Expects a JSON array of objects, each holding "Count" and an "AppNotificationData" array.
	 * recordCount takes the Count of the last outer object. A JSONException stops parsing, but the
	 * entries added before it are still shown by the steps below.
	 */
	private void handleNotificationJSON(String result) {

		try {
			JSONArray mJsonArray = new JSONArray(result);
			for (int i = 0; i < mJsonArray.length(); i++) {
				JSONObject mJsonObj = mJsonArray.getJSONObject(i);
				recordCount = mJsonObj.optInt("Count", 0);
				JSONArray mJsonArray2 = mJsonObj.optJSONArray("AppNotificationData");
				for (int j = 0; j < mJsonArray2.length(); j++) {
					JSONObject mJsonObj2 = mJsonArray2.getJSONObject(j);
					notificationsId = mJsonObj2.optInt("AppNotificationsId", 0);
					SabhasadId = mJsonObj2.optString("mSabhasadId", "");
					isRead = mJsonObj2.optBoolean("IsRead", false);

					NotificationMessage = mJsonObj2.optString("NotificationMessage", "");

					// messages containing ";;" are skipped
					if (!NotificationMessage.contains(";;")) {
						Notifications notifications = new Notifications();
						notifications.setAppNotificationsId(notificationsId);
						notifications.setRead(isRead);
						notifications.setSabhasadId(SabhasadId);
						// the old API lists milk slips only
						notifications.setNotificationType(2);
						notifications.setMilkSlip(getMilkSlipDetail(mJsonObj2.optString("NotificationMessage", "")));
						listData.add(notifications);
					}
				}
			}

		} catch (JSONException e) {
			GlobalUtils.getInstance().logStacktrace(e);
		}


		// Runs even after a parse error, so a partial page is still displayed and the system
		// notifications are still cleared.
		listViewNotification.setVisibility(View.VISIBLE);
		notificationsAdapter.notifyDataSetChanged();
		clearNotification();

		// For example, if the page size were 10 and Count were 25, getPageCount gives 3. Pulling
		// stays enabled at pageIndex 1 (2 < 3) and turns off at pageIndex 2 (3 < 3 fails).
		if (recordCount > Constant.PAGE_RECORD_COUNT && pageIndex + 1 < getPageCount(recordCount)) {
			listViewNotification.setPullToNextEnable(true);
		} else {
			listViewNotification.setPullToNextEnable(false);
		}
	}

	/**
	 * Expects an object whose Constant.DATA entry holds "Count" and a "pushNotification" array.
	 * Only types 2, 16 and 17 become list entries; others are dropped. A JSONException is logged
	 * here and skips the list update. A NumberFormatException from parseInt escapes to
	 * getNewNotification's listener, which calls onFailed.
	 */
	private void handleNewNotificationJSON(String result) {

		try {

			JSONObject mJsonObj = new JSONObject(result);
			JSONObject dataObject = mJsonObj.getJSONObject(Constant.DATA);
			JSONArray pushNotificationArray = dataObject.getJSONArray("pushNotification");
			recordCount = dataObject.optInt("Count", 0);

			for (int j = 0; j < pushNotificationArray.length(); j++) {
				JSONObject mJsonObj2 = pushNotificationArray.getJSONObject(j);
				// This local shadows the type field; a missing "Type" reads as 0 and the entry is
				// skipped.
				int type = mJsonObj2.optInt("Type");

					if(type == 2) {

						// The id is read as a string and then parsed, so both numeric and quoted
						// JSON values work; a missing id becomes 0.
						notificationsId = Integer.parseInt(mJsonObj2.optString("PushNotificationId", "0"));
						SabhasadId = mJsonObj2.optString("FarmerId", "");
						isRead = false;
						// Only the integer 1 counts as read; any other value or a missing key
						// leaves the entry unread.
						if (mJsonObj2.optInt("IsRead", 0) == 1) {
							isRead = true; //Read
						}
						NotificationMessage = mJsonObj2.optString("Param", "");
						if (!NotificationMessage.contains(";;")) {
							Notifications notifications = new Notifications();
							notifications.setNotificationType(type);
							notifications.setAppNotificationsId(notificationsId);
							notifications.setRead(isRead);
							notifications.setSabhasadId(SabhasadId);
							// This date is the paging cursor: onNext sends the last entry's date
							// to get the next page.
							notifications.setLastDate(mJsonObj2.optString("Date", ""));
							notifications.setMilkSlip(getMilkSlipDetail(NotificationMessage));
							listData.add(notifications);
						}
					}else if(type == 16){ //item sale detail

						notificationsId = Integer.parseInt(mJsonObj2.optString("PushNotificationId", "0"));
						isRead = false;
						if (mJsonObj2.optInt("IsRead", 0) == 1) {
							isRead = true; //Read
						}
						NotificationMessage = mJsonObj2.optString("Param", "");
						// Unlike the milk-slip branch, item-sale entries keep the server's
						// "Message" text and do not set a farmer id.
						String message = mJsonObj2.optString("Message", "");
						if (!NotificationMessage.contains(";;")) {
							Notifications notifications = new Notifications();
							notifications.setAppNotificationsId(notificationsId);
							notifications.setNotificationType(type);
							notifications.setMessage(message);
							notifications.setRead(isRead);
							notifications.setItemSaleModel(getItemSaleDetails(NotificationMessage));
							notifications.setLastDate(mJsonObj2.optString("Date", ""));
							listData.add(notifications);
						}

					}else if(type == 17){ //dung collection detail

						notificationsId = Integer.parseInt(mJsonObj2.optString("PushNotificationId", "0"));
						isRead = false;
						if (mJsonObj2.optInt("IsRead", 0) == 1) {
							isRead = true; //Read
						}
						NotificationMessage = mJsonObj2.optString("Param", "");
						String message = mJsonObj2.optString("Message", "");
						if (!NotificationMessage.contains(";;")) {
							Notifications notifications = new Notifications();
							notifications.setAppNotificationsId(notificationsId);
							notifications.setNotificationType(type);
							notifications.setMessage(message);
							notifications.setRead(isRead);
							// Dung entries follow the item-sale layout, but their Param is parsed
							// by getDungCollection instead.
							notifications.setDungCollectionModel(getDungCollection(NotificationMessage));
							notifications.setLastDate(mJsonObj2.optString("Date", ""));
							listData.add(notifications);
						}

					}

			}

			listViewNotification.setVisibility(View.VISIBLE);
			notificationsAdapter.notifyDataSetChanged();
			clearNotification();

			// The new API gives no page count, so pulling stays enabled until a reply reports a
			// Count of 0.
			if (recordCount > 0) {
				listViewNotification.setPullToNextEnable(true);
			} else {
				listViewNotification.setPullToNextEnable(false);
			}
		} catch (JSONException e) {
			GlobalUtils.getInstance().logStacktrace(e);
		}
	}

	// Parses the current NotificationMessage field, not the passed argument.
	private MilkSlip getMilkSlipDetail(String message) {
		// Always returns a MilkSlip. If parsing fails partway, fields set before the failure keep
		// their values and the rest keep their defaults. It reads the keys ST, STN, SD, SS, SIC,
		// SSR, SID and MID.
		MilkSlip milkSlip = new MilkSlip();
		try {

			JSONObject jNotiDetails = new JSONObject(NotificationMessage);
			String typeFromNotification = jNotiDetails.optString("ST", "");
			String typeNameFromNotification = jNotiDetails.optString("STN", "");
			String aDate = jNotiDetails.optString("SD", "");
			String shift = jNotiDetails.optString("SS", "");
			// Lower-cased here; the click handler compares with equalsIgnoreCase, so case does not
			// matter there.
			String iCode = jNotiDetails.optString("SIC", "").toLowerCase();
			String srNoFromNotification = jNotiDetails.optString("SSR", "0");

			String sid = jNotiDetails.optString("SID", "");
			String mid = jNotiDetails.optString("MID", "0");

			milkSlip.milkSlipTypeName = typeNameFromNotification;
			// When SD has a time part after a space, the date before the space is read as
			// dd-MM-yyyy and turned into MM-dd-yyyy. Date then holds MM-dd-yyyy, and
			// milkSlipDisplayDate holds it converted back to dd-MM-yyyy. Date errors are logged
			// and the other fields are still filled.
			try {
				if(aDate!=null) {
					if (aDate.contains(" ")) {
						String[] dateArr = aDate.split(" ");
						aDate = dateArr[0];
						aDate = PSDateUtil.getInstance().getFormatedDateFromString(aDate, "dd-MM-yyyy", "MM-dd-yyyy");
					}
				}
				String milkSlipDate = PSDateUtil.getInstance().getFormatedDateFromString(aDate, "MM-dd-yyyy", "dd-MM-yyyy");
				milkSlip.Date = aDate;
				milkSlip.milkSlipDisplayDate = milkSlipDate;
			} catch (Exception e) {
				GlobalUtils.getInstance().logStacktrace(e);

			}
			milkSlip.Shift = shift;
			milkSlip.ICode = iCode;
			milkSlip.SrNo = srNoFromNotification;
			milkSlip.mid = mid;
			milkSlip.SId = sid;
			// Parsed last, so an empty or non-numeric ST throws after every other field is already
			// set; type keeps its default value.
			milkSlip.type = Integer.parseInt(typeFromNotification);

		} catch (Exception ex) {
			GlobalUtils.getInstance().logStacktrace(ex);
			GlobalUtils.getInstance().log("@noti", ""+ex.getMessage());
		}
		return milkSlip;
	}

	/**
	 * Copies the raw strings AM, IN, CC, FC and DT. DT is not reformatted here; displayBottomSheet
	 * splits it at the space and turns MM/dd/yyyy into dd-MM-yyyy.
	 */
	private ItemSaleModel getItemSaleDetails(String message) {
		ItemSaleModel itemSaleModel = new ItemSaleModel();
		try {

			JSONObject jsonObject = new JSONObject(NotificationMessage);

			String amount = jsonObject.optString("AM", "");
			String billNumber = jsonObject.optString("IN", "");
			String creditCash = jsonObject.optString("CC", "");
			String farmerCode = jsonObject.optString("FC", "");
			String date = jsonObject.optString("DT", "");

			itemSaleModel.setCreditCash(creditCash);
			itemSaleModel.setFarmerCode(farmerCode);
			itemSaleModel.setDate(date);
			itemSaleModel.setAmount(amount);
			itemSaleModel.setBillNo(billNumber);

		}catch (Exception ex) {
			GlobalUtils.getInstance().logStacktrace(ex);
			GlobalUtils.getInstance().log("@noti", ""+ex.getMessage());
		}
		return itemSaleModel;
	}

	/**
	 * Unlike item sales, the TD date is converted here from MM-dd-yyyy to dd-MM-yyyy before it is
	 * stored.
	 */
	private DungCollectionModel getDungCollection(String message) {
		DungCollectionModel dungCollectionModel = new DungCollectionModel();
		try {

			JSONObject jsonObject = new JSONObject(NotificationMessage);
			String amount = jsonObject.optString("AM", "");
			String qty = jsonObject.optString("KG", "");
			String farmerCode = jsonObject.optString("FC", "");
			String date = jsonObject.optString("TD", "");
			String strDate = PSDateUtil.getInstance().getFormatedDateFromString(date, "MM-dd-yyyy", "dd-MM-yyyy");

			dungCollectionModel.setQty(qty);
			dungCollectionModel.setAmount(amount);
			dungCollectionModel.setFarmerCode(farmerCode);
			dungCollectionModel.setDate(strDate);

		}catch (Exception ex) {
			GlobalUtils.getInstance().logStacktrace(ex);
			GlobalUtils.getInstance().log("@noti", ""+ex.getMessage());
		}
		return dungCollectionModel;
	}

	/**
	 * Builds the row text. Normal slips read "<no label> - <SrNo>, <date> (<shift>) <animal>
	 * <SId>", and other slip types drop the number prefix. Numbers go through getLocalizeNumber,
	 * and shift and animal codes become localization keys first. If anything throws, the result is
	 * an empty string.
	 */
	private String getLocalizedNotificationMessage(MilkSlip milkSlip) {
		String message = "";
		try {
			String type = getLocalizeNumber("" + milkSlip.type);
			String SrNo = getLocalizeNumber("" + milkSlip.SrNo);
			String as = getLocalizeNumber("" + milkSlip.SId);
			String date = getLocalizeNumber(milkSlip.milkSlipDisplayDate);
			String miltSlipType = getLocalizationText(milkSlip.milkSlipTypeName);

			String shift = getLocalizationText(getShiftKey(milkSlip.getShift()));
			String iCode = getLocalizationText(getAnimalTypeKey(milkSlip.getICode(),true));
			String noLabel = getLocalizationText("no_");

			if (milkSlip.type == MilkSlip.MILKSLIP_NORMAL)
			{
				message = noLabel + " - " + SrNo + ", " + date + " (" + shift + ")" + " " + iCode + " " + as;
			} else {
				message  = date + " (" + shift + ")" + " " + iCode + " " + as;
			}

		} catch (Exception exSlip) {
			GlobalUtils.getInstance().logStacktrace(exSlip);
		}
		return   message;
	}

	/**
	 * "Credit" in any case becomes the localized credit word, any other non-empty value becomes
	 * cash, and an empty value stays empty. The English suffix "done in your code." is added only
	 * when the selected language id is 1. If anything throws, the result is an empty string.
	 */
	private String getLocalizedItemSaleMessage(ItemSaleModel model) {
		String message = "";
		try {
			String creditCash = model.getCreditCash();
			String amount = model.getAmount();
			String localizeAmount = getLocalizeNumber(amount);

			if (!creditCash.isEmpty()) {
				if (creditCash.equalsIgnoreCase("Credit")) {
					creditCash = getLocalizationText("credit");
				} else{
					creditCash = getLocalizationText("cash");
				}
			}
			String sale = getLocalizationText("sale");
			String rs = getLocalizationText("rs");

			Log.e(TAG, "getLocalizedItemSaleMessage: "+ GlobalUtils.getInstance().getSelectedLanguageId(), null);


			message = creditCash+" "+sale+" "+rs+" "+localizeAmount+" " + (GlobalUtils.getInstance().getSelectedLanguageId() != 1 ? "" : "done in your code.");

		} catch (Exception exSlip) {
			GlobalUtils.getInstance().logStacktrace(exSlip);
		}
		return   message;
	}

	/**
	 * Produces "<dung collection> <rs> <amount>", with the amount in localized digits; it is empty
	 * if anything throws.
	 */
	private String getLocalizedDungMessage(DungCollectionModel model) {
		String message = "";
		try {
			String amount = model.getAmount();
			String localizeAmount = getLocalizeNumber(amount);
			String dungCollection = getLocalizationText("dung_collection");
			String rs = getLocalizationText("rs");
			message = dungCollection+" "+rs+" "+localizeAmount;

		} catch (Exception exSlip) {
			GlobalUtils.getInstance().logStacktrace(exSlip);
		}
		return   message;
	}

	/**
	 * The adapter returns null items and zero ids, so the handler looks the entry up by position
	 * in listData.
	 */
	private void initOnClick() {
		listViewNotification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {

					Notifications notifications = listData.get(position);
					// Unread entries of any type update the parent's notification counter before
					// the entry is opened.
					if(!notifications.isRead){
						getParent().setNotificationCounter(1002);
					}

					// Milk slips are not marked read here; their id goes to Frg_MilkSlip as
					// "pAppNotificationId" instead.
					if(notifications.getNotificationType() == 2){
						MilkSlip miSlip = notifications.getMilkSlip();

						mBundle.putString("pSabhasadId", miSlip.getSId());
						mBundle.putString("pDate", miSlip.Date);
						mBundle.putInt("pEntryType", miSlip.type);
						mBundle.putInt("pAppNotificationId", notifications.getAppNotificationsId());
						String pShift = miSlip.Shift;
						String pICode = miSlip.ICode;

						// Old users get single-letter codes: "morning" becomes M and any other
						// shift becomes E; "cow" becomes C, "mix" becomes M and anything else
						// becomes B. They are also given the slip serial number. New users keep
						// the raw Shift and ICode and are given mid as the slip number.
						if(GlobalUtils.getInstance().isOldUser()) {
							mBundle.putString("pSlipNo", miSlip.SrNo);
							if (miSlip.Shift.equalsIgnoreCase("morning")) {
								pShift = "M";
							} else {
								pShift = "E";
							}
							if (miSlip.ICode.equalsIgnoreCase("cow")) {
								pICode = "C";
							} else if (miSlip.ICode.equalsIgnoreCase("mix")) {
								pICode = "M";
							} else {
								pICode = "B";
							}
						}else{
							mBundle.putString("pSlipNo", miSlip.mid);
						}

						mBundle.putString("pShift", pShift);
						mBundle.putString("pICode", pICode);

						getParent().openFragment(Frg_MilkSlip.newInstance(mBundle, Frg_MilkSlip.FROM_NOTIFICATION), Act_Main.MILKSLIP, false);
					}else {

						// The read request goes out, and the local flag and row colour change
						// before the sheet opens, without waiting for the server.
						try {
							if (!notifications.isRead) {
								readNotification(notifications.getAppNotificationsId(), REQ_READ_NOTIFICATION);
								notifications.isRead = true;
								notificationsAdapter.notifyDataSetChanged();
							}
							displayBottomSheet(notifications);
						}catch (Exception e){
							e.printStackTrace();
						}
					}


				}catch (Exception e){
					GlobalUtils.getInstance().logStacktrace(e);
				}


			}
		});
	}

	/**
	 * One sheet layout serves both item sales (type 16) and dung collections (type 17). For dung,
	 * the invoice row is hidden and the type row shows the quantity in kilograms. The shared
	 * labels for farmer code, date and amount are set before the type branch.
	 */
	private void displayBottomSheet(Notifications notifications) {

		BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), 0);
		View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_item_sale_details, null);

		FarmerDetail farmerDetail = (FarmerDetail) GlobalUtils.getInstance().getFarmerDetailList().get(0);

		AppText tvFCode = view.findViewById(R.id.tvFarmerCode);
		AppText tvBillNo = view.findViewById(R.id.tvInvoiceNo);
		AppText tvDate = view.findViewById(R.id.tvDate);
		AppText tvType = view.findViewById(R.id.tvType);
		AppText tvAmount = view.findViewById(R.id.tvAmount);
		AppText tvHeader = view.findViewById(R.id.tvDialogHeader);
		LinearLayout linInvoice = view.findViewById(R.id.linInvoice);

		AppText tvFCodeLabel = view.findViewById(R.id.tvFarmerCodeLabel);
		AppText tvBillNoLabel = view.findViewById(R.id.tvInvoiceNoLabel);
		AppText tvDateLabel = view.findViewById(R.id.tvDateLabel);
		AppText tvTypeLabel = view.findViewById(R.id.tvTypeLabel);
		AppText tvAmountLabel = view.findViewById(R.id.tvAmountLabel);

		setLocalizationFont(tvFCode);
		setLocalizationFont(tvBillNo);
		setLocalizationFont(tvDate);
		setLocalizationFont(tvType);
		setLocalizationFont(tvAmount);

		String farmerCodeLabel = getLocalizationText("farmer_code");
		String dateLabel = getLocalizationText("date")+":";
		String amountLabel = getLocalizationText("amount")+":";
		String headerText = "";

		tvFCodeLabel.setText(farmerCodeLabel);
		tvDateLabel.setText(dateLabel);
		tvAmountLabel.setText(amountLabel);

		if(notifications.getNotificationType() == 16){
			ItemSaleModel detail = notifications.getItemSaleModel();

			headerText = getLocalizationText("thank_you_purchase");
			tvHeader.setText(headerText);

			tvBillNoLabel.setText(getLocalizationText("invoice_no"));
			tvTypeLabel.setText(getLocalizationText("type")+": ");

			tvFCode.setText(detail.getFarmerCode());
			tvBillNo.setText(detail.getBillNo());
			// The item-sale date is expected as "MM/dd/yyyy" followed by a time; only the part
			// before the first space is reformatted to dd-MM-yyyy.
			if(!detail.getDate().isEmpty()){
				String[] date = detail.getDate().split(" ");
				String strFormattedDate = PSDateUtil.getInstance().getFormatedDateFromString(date[0], "MM/dd/yyyy",
						"dd-MM-yyyy");
				tvDate.setText(strFormattedDate);
			}
			String creditCash = detail.getCreditCash();
			// Uses the same credit-or-cash mapping as getLocalizedItemSaleMessage, with the
			// localized "sale" word appended.
			if (!creditCash.isEmpty()) {
				if (creditCash.equalsIgnoreCase("Credit")) {
					creditCash = getLocalizationText("credit");
				} else{
					creditCash = getLocalizationText("cash");
				}
			}
			String sale = getLocalizationText("sale");
			String creditCashSale = creditCash+" "+sale;
			tvType.setText(creditCashSale);
			tvAmount.setText(detail.getAmount());
		}else if(notifications.getNotificationType() == 17){
			headerText = getLocalizationText("dung_collection_details");
			tvHeader.setText(headerText);
			DungCollectionModel detail = notifications.getDungCollectionModel();
			linInvoice.setVisibility(View.GONE);
			tvTypeLabel.setText(getLocalizationText("qtyInKG")+":");

			tvFCode.setText(detail.getFarmerCode());
			tvDate.setText(detail.getDate());
			tvType.setText(detail.getQty());
			tvAmount.setText(detail.getAmount());
		}

		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}


	/**
	 * Turns a timestamp in the "EEE dd-MM-yyyy HH:mm:ss" pattern, after removing " IST", into
	 * relative text. The divisions are done on a long before the result is stored in a float, so
	 * the values are whole numbers. For example, 90 minutes ago gives 1 hour and 0 days, which
	 * returns "1 Hours Ago". A parse failure leaves every value at 0, giving "0 Secs Ago". A
	 * future time makes every value negative, so the input comes back unchanged.
	 */
	String getOrignalDisplayDate(String displayDate) {
		String dateWithoutZone = displayDate.replace(" IST", "");
		SimpleDateFormat format = new SimpleDateFormat("EEE dd-MM-yyyy HH:mm:ss");
		float diffSec = 0;
		float diffMin = 0;
		float diffHours = 0;
		float diffDays = 0;
		try {
			Date d1 = format.parse(dateWithoutZone);
			Date d2 = new Date();
			long diff = d2.getTime() - d1.getTime();
			diffSec = diff / 1000;
			diffMin = diff / (60 * 1000);
			diffHours = diff / (60 * 60 * 1000);
			diffDays = diff / (24 * 60 * 60 * 1000);

			GlobalUtils.getInstance().log("second=", "" + diffSec);
			GlobalUtils.getInstance().log("minute=", "" + diffMin);
			GlobalUtils.getInstance().log("hour=", "" + diffHours);
			GlobalUtils.getInstance().log("day=", "" + diffDays);

		} catch (Exception ex) {
			GlobalUtils.getInstance().logStacktrace(ex);
		}

		// Checked from the largest unit down; more than 30 days, or a gap that matches no range,
		// returns the original text.
		if (diffDays > 30)
			return displayDate;
		else if (diffDays >= 1 && diffDays <= 30)
			return (int) diffDays + " Days Ago";
		else if (diffHours >= 1 && diffHours <= 23)
			return (int) diffHours + " Hours Ago";
		else if (diffMin >= 1 && diffMin <= 59)
			return (int) diffMin + " Mins Ago";
		else if (diffSec >= 0 && diffSec <= 59)
			return (int) diffSec + " Secs Ago";
		else
			return displayDate;
	}

	/**
	 * Pulling for earlier items is turned off in initView, so there is nothing to do here.
	 */
	@Override
	public void onPrevious() {

	}

	/**
	 * New users page by the last item's date and skip pageIndex entirely. Old users page by index
	 * and stop once pageIndex reaches getPageCount(recordCount). In both flows, having no more
	 * data turns off next pulling and shows a no-data alert.
	 */
	@Override
	public void onNext() {

		if (!GlobalUtils.getInstance().isOldUser()) {
			if (recordCount > 0 && !listData.isEmpty()) {
				if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
					getNotification(REQ_NOTIFICATIONS_NEXTPAGE, listData.get(listData.size() - 1).getLastDate());
				} else {
					PSDialogUtils.getInstance().showAlertDialog(getParent(), "" + getLocalizationText("Message"), "" + getLocalizationText("checkinternetconnectionmessage"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
						@Override
						public void onPositive() {

						}

						@Override
						public void onNegative() {

						}
					});
				}
			} else {
				listViewNotification.setPullToNextEnable(false);
				PSDialogUtils.getInstance().showAlertDialog(getParent(), "" + getLocalizationText("Message"), "" + getLocalizationText("nodatamessage"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
					@Override
					public void onPositive() {

					}

					@Override
					public void onNegative() {

					}
				});
			}
			return;
		}

		// The index is raised before the range check, so it must be stepped back when the request
		// cannot be sent, as the offline branch does.
		pageIndex = pageIndex + 1;

		if(pageIndex < getPageCount(recordCount)) {
			if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
				getNotification(REQ_NOTIFICATIONS_NEXTPAGE);
			}
			else {
				pageIndex = pageIndex - 1;
				PSDialogUtils.getInstance().showAlertDialog(getParent(), "" + getLocalizationText("Message"), "" + getLocalizationText("checkinternetconnectionmessage"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
					@Override
					public void onPositive() {

					}

					@Override
					public void onNegative() {

					}
				});
			}
		}
		else {
			listViewNotification.setPullToNextEnable(false);
			PSDialogUtils.getInstance().showAlertDialog(getParent(), "" + getLocalizationText("Message"), "" + getLocalizationText("nodatamessage"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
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
	 * Rounds up to whole pages. If the page size were 10, a count of 25 gives 2 + 1 = 3 pages, 20
	 * gives 2, and 0 gives 0.
	 */
	protected int getPageCount(int result){
		int pageCnt = (result / Constant.PAGE_RECORD_COUNT);
		if(result % Constant.PAGE_RECORD_COUNT != 0) {
			pageCnt = pageCnt + 1;
		}
		return pageCnt;
	}


	/**
	 * Draws listData rows; getItem and getItemId are stubs, so callers work by position.
	 */
	public class NotificationsAdapter extends BaseAdapter {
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
			Holder holder = null;

			// New rows are inflated once and cache their text views in a Holder tag; fonts are
			// applied only at inflation, and recycled rows reuse them.
			if (view == null) {
				LayoutInflater vi = (LayoutInflater) getParent().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.item_notification, viewGroup, false);

				holder = new Holder();
				holder.tvDateTime = (AppText) view.findViewById(R.id.textViewDateTime);
				holder.tvMessage = (AppText) view.findViewById(R.id.textViewMessage);

				setLocalizationFont(holder.tvDateTime);
				setLocalizationFont(holder.tvMessage);

				view.setTag(holder);
			} else {
				holder = (Holder) view.getTag();
			}

			Notifications notifications =  listData.get(i);
			// Anything that is not type 16 or 17 is drawn as a milk slip, which also covers the
			// old API's fixed type 2.
			if(notifications.getNotificationType() == 17){
				holder.tvMessage.setText(getLocalizedDungMessage(notifications.getDungCollectionModel()));
				holder.tvDateTime.setText(getLocalizationText("dung_collection"));
			}else if (notifications.getNotificationType() == 16) {
				holder.tvMessage.setText(getLocalizedItemSaleMessage(notifications.getItemSaleModel()));
				holder.tvDateTime.setText(getLocalizationText("item_sale"));
			} else {
				holder.tvMessage.setText(getLocalizedNotificationMessage(notifications.getMilkSlip()));
				// Edited slips are marked with a leading " * " in front of their type name.
				if (notifications.getMilkSlip().type == MilkSlip.MILKSLIP_EDITED) {
					holder.tvDateTime.setText(" * " + getLocalizationText(notifications.getMilkSlip().milkSlipTypeName));
				} else {
					holder.tvDateTime.setText(" " + getLocalizationText(notifications.getMilkSlip().milkSlipTypeName));
				}
			}

			// Background colours alternate by position and are set on every call because rows are
			// recycled. Unread entries override the alternating colour with a third one.
			if ((i % 2) == 0) {
				view.setBackgroundColor(Color.parseColor("#ffffff"));
			} else {
				view.setBackgroundColor(Color.parseColor("#f8f8f6"));
			}
			if (!notifications.isRead) {
				view.setBackgroundColor(Color.parseColor("#C0C0C0"));
			}
			return view;
		}

		/**
		 * Holds the two text views of a recycled row so that getView avoids repeated findViewById
		 * calls.
		 */
		class Holder {
			public TextView tvDateTime;
			public TextView tvMessage;
		}

	}

}
