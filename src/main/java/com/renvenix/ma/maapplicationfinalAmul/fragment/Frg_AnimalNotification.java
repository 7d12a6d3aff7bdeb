/*
 * Shows the selected farmer's cattle buy/sell notifications in a pull-to-load list and lets the
 * user open the ad behind an unread one. initView builds the list and its adapter, then calls
 * refreshPage, which posts a first-page request. Each response is parsed into listData, which the
 * inner adapter renders, and the count the response reports decides whether pulling for more stays
 * enabled. A pull to next sends the date of the last loaded item to fetch more, appending to the
 * same list. Tapping an unread row marks it read on the server and, on confirmation, reloads from
 * the start and opens the ad screen.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_AnimalBuy;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.model.AnimalBuySellNotificationItem;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerDetail;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;
import com.renvenix.ma.maapplicationfinalAmul.widget.XListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frg_AnimalNotification extends Frg_Main implements View.OnClickListener, ApiKey, XListView.OnPullListner {

    public static final String TAG = "Frg_Dashboard";
    /**
     * Request codes carried through the API calls so onFailed can tell a first-page load (this
     * one) from a next-page load; the third is passed with the mark-read call.
     */
    public static final int REQ_NOTIFICATIONS = 201;
    public static final int REQ_NOTIFICATIONS_NEXTPAGE = 2;
    public static final int REQ_NOTIFICATIONS_UNREAD_UPLOAD = 301;
    XListView listViewAnimalNotification;
    ArrayList<AnimalBuySellNotificationItem> listData;
    AnimalBuySellNotificationsAdapter animalBuySellNotificationsAdapter;
    AppText tVMessage;
    boolean isRead;
    Bundle mBundle;
    /**
     * recordCount holds the count field of the latest list response; onNext and the response
     * handler use it to decide whether more pages can be pulled.
     */
    private int pageIndex = 0, recordCount = 0;

    public static Frg_AnimalNotification newInstance(Bundle mBundle) {
        Frg_AnimalNotification mFragment = new Frg_AnimalNotification();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.frg_animal_notification, container, false);
        getParent().setTopbar(getString(R.string.app_name));

        // Any exception while building views or wiring clicks is only logged, so the inflated root
        // is still returned even if the list is only partly set up.
        try {
            initView(rootView);
            initText();
            initOnClick();

        } catch (Exception e) {
            GlobalUtils.getInstance().log("Frg_AnimalNotification", e.getMessage());
        }

        return rootView;
    }


    /**
     * Restarts loading from the first page. The counters are reset, listData is cleared and the
     * adapter is notified before the request, so old rows disappear at once instead of being
     * merged with the fresh response, which the handler appends. Without a connection nothing
     * happens and the current list stays as it is.
     */
    public void refreshPage() {
        if (checkInternetConnection(GlobalUtils.getInstance().getBaseActivity())) {
            pageIndex = 0;
            recordCount = 0;
            listData.clear();
            animalBuySellNotificationsAdapter.notifyDataSetChanged();
            getNotification(REQ_NOTIFICATIONS);
        }
    }

    private void clearNotification() {
        // Clear Notification
        try {
            NotificationManager nMgr = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels every notification this app has posted. It is called once a list response
            // has been shown, and failures such as a missing activity are logged.
            nMgr.cancelAll(); //clear all notification
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    private void initView(View rootView) {

        // Clears the shared pending notification message when this screen opens.
        Constant.NOTI_MESSAGE = "";
        mBundle = new Bundle();
        getParent().hideHeaderSpinner();
        getParent().setHeaderTextMsg(getLocalizationText("cattlenotifications"));
        tVMessage = (AppText) rootView.findViewById(R.id.textViewMessage);
        tVMessage.setVisibility(View.GONE);

        listViewAnimalNotification = (XListView) rootView.findViewById(R.id.listViewAnimalNotification);
        listViewAnimalNotification.setXListViewListener(this);
        // Both pull directions start off; pull-to-next is turned on only after a response reports
        // a count above zero.
        listViewAnimalNotification.setPullToPrevEnable(false);
        listViewAnimalNotification.setPullToNextEnable(false);
        listViewAnimalNotification.setVisibility(View.VISIBLE);

        listData = new ArrayList<AnimalBuySellNotificationItem>();
        animalBuySellNotificationsAdapter = new AnimalBuySellNotificationsAdapter();
        listViewAnimalNotification.setAdapter(animalBuySellNotificationsAdapter);

        // This must come after listData and the adapter are created, since refreshPage clears the
        // one and notifies the other.
        refreshPage();
    }

    private void initText() {
        setLocalizationFontAndText(tVMessage, "nodatamessage");
        setLocalizationFontAndText(getParent().textHeaderTitle, "cattlenotifications");
    }

    /**
     * An empty date asks for the first page; onNext passes a real date instead.
     */
    private void getNotification(int requestcode) {
        getNotification(requestcode, "");
    }

    private void getNotification(int requestcode, String date) {
        getAnimalBuySellNotification(date, requestcode);

    }

    /**
     * Posts the list request for the selected farmer, keyed by its cattle buy/sell GUID and the
     * parent's page size, mobile number and culture. requestcode is only used on error, where
     * onFailed branches on it; successful responses of both kinds go through the same handler and
     * are appended. Without a connection no request is sent and no callback runs.
     */
    private void getAnimalBuySellNotification(String date, final int requestcode) {
        if (checkInternetConnection(getParent())) {
            try {
                String baseUrl = "https://livestock-api.example/v1/api/";
                String methodName = "Notification/GetNotificationList";
                FarmerDetail farmerDetail = GlobalUtils.getInstance().getSelectedFarmer();
                JSONObject params = new JSONObject();
                params.put("pageSize", getParent().param_PageSize());
                params.put("uniqueId", farmerDetail.getCattleBuySellGuid());
                params.put("mobileNo", getParent().param_MobileNo());
                params.put("date", date);
                params.put("CultureId", getParent().param_Culture());

                getParent().postDataAnimalBuySell(baseUrl, methodName, params, "", false, false, false, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject result) throws JSONException {
                        try {
                            handleAnimalBuySellNotificationJSON(result.toString());
                        } catch (Exception ex) {
                            GlobalUtils.getInstance().logStacktrace(ex);
                        }
                    }

                    @Override
                    public void onError(int statusCode, Object errorData) {
                        // Any HTTP or transport error is reported with the generic no-data text.
                        onFailed(getLocalizationText("nodatamessage"), requestcode, 0);
                    }
                }, null);

            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }
    }

    @Override
    public void onFailed(String message, int requestcode, int loginDestinationCode) {

        // A failed next page shows the message and stops further pulls but keeps the loaded rows;
        // a failed first page also empties the list. Other codes are ignored.
        switch (requestcode) {
            case REQ_NOTIFICATIONS_NEXTPAGE:
                showFailedMsg(message);
                if (listViewAnimalNotification != null) {
                    listViewAnimalNotification.setPullToNextEnable(false);
                }
                break;
            case REQ_NOTIFICATIONS:
                listData.clear();
                animalBuySellNotificationsAdapter.notifyDataSetChanged();
                showFailedMsg(message);
                break;
        }
    }

    @Override
    public void onSuccess(String message, int requestcode) {
    }

    /**
     * Parses data.pushNotification into items and appends them to listData. Missing item fields
     * fall back to zero, an empty string or false through the opt calls. A missing data object or
     * array throws JSONException, which is logged and leaves the list unchanged. For example, a
     * response with three items and count 3 adds three rows, hides the no-data text and enables
     * pull-to-next; one with count 0 disables pulling and shows the no-data text, even if earlier
     * pages left rows in the list.
     */
    private void handleAnimalBuySellNotificationJSON(String result) {
        try {
            JSONObject jsonObjectRoot = new JSONObject(result);
            JSONObject jsonObjectData = jsonObjectRoot.getJSONObject("data");
            JSONArray jsonArrayList = jsonObjectData.getJSONArray("pushNotification");
            recordCount = jsonObjectData.optInt("count", 0);
            for (int i = 0; i < jsonArrayList.length(); i++) {
                JSONObject jsonObject = jsonArrayList.getJSONObject(i);
                AnimalBuySellNotificationItem obj = new AnimalBuySellNotificationItem();
                obj.setNotificationId(jsonObject.optInt("notificationId", 0));
                obj.setSystemUserId(jsonObject.optInt("systemUserId", 0));
                obj.setType(jsonObject.optString("type", ""));
                obj.setTitle(jsonObject.optString("title", ""));
                obj.setMessage(jsonObject.optString("message", ""));
                obj.setRead(jsonObject.optBoolean("isRead", false));
                obj.setCategory(jsonObject.optString("category", ""));
                obj.setAdNumber(jsonObject.optString("adNumber", ""));
                obj.setActive(jsonObject.optBoolean("isActive", false));
                obj.setVersionNo(jsonObject.optInt("versionNo", 0));
                obj.setUniqueId(jsonObject.optString("uniqueId", ""));
                obj.setMobileNo(jsonObject.optString("mobileNo", ""));
                obj.setSystemUserId(jsonObject.optInt("systemUserId", 0));
                obj.setNotificationDate(jsonObject.optString("notificationDate", ""));
                obj.setAdId(jsonObject.optString("adId", ""));
                listData.add(obj);
            }
            listViewAnimalNotification.setVisibility(View.VISIBLE);
            animalBuySellNotificationsAdapter.notifyDataSetChanged();
            // Runs after the rows are shown, so the status bar is cleared only once a response has
            // loaded.
            clearNotification();

            if (recordCount > 0) {
                tVMessage.setVisibility(View.GONE);
                listViewAnimalNotification.setPullToNextEnable(true);
            } else {
                listViewAnimalNotification.setPullToNextEnable(false);
                tVMessage.setVisibility(View.VISIBLE);
            }

        } catch (JSONException ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    private void initOnClick() {
        listViewAnimalNotification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    AnimalBuySellNotificationItem obj = listData.get(position);
                    // Only unread rows do anything: they start the mark-read call, which opens the
                    // ad afterwards. Tapping a read row has no effect.
                    if (!obj.isRead()) {
                        sendUnReadNotificationUpdate(REQ_NOTIFICATIONS_UNREAD_UPLOAD, obj.getNotificationId(), obj.getSystemUserId(), obj.getMobileNo(), obj.getAdId());
                    }

                } catch (Exception e) {
                    GlobalUtils.getInstance().logStacktrace(e);
                }

            }
        });

    }

    /**
     * Tells the server one notification was read, identified by its id, user id and mobile number.
     * adId is not sent; it is carried to the success handler for navigation. On error a toast with
     * the no-data text is shown and nothing else changes.
     */
    private void sendUnReadNotificationUpdate(final int requestcode, int notificationId, int systemUserId, String mobileNo, final String adId) {
        if (checkInternetConnection(getParent())) {
            try {
                String baseUrl = "https://livestock-api.example/v1/api/";
                String methodName = "Notification/SetReadNotification";

                JSONObject params = new JSONObject();
                params.put("notificationId", notificationId);
                params.put("systemUserId", systemUserId);
                params.put("mobileNo", mobileNo);

                getParent().postDataAnimalBuySell(baseUrl, methodName, params, "", false, true, false, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject result) {
                        try {
                            handleUnreadNotificationJSON(result.toString(), adId);
                        } catch (Exception ex) {
                            GlobalUtils.getInstance().logStacktrace(ex);
                        }
                    }

                    @Override
                    public void onError(int statusCode, Object errorData) {
                        GlobalUtils.showToast(getLocalizationText("nodatamessage"));
                    }
                }, null);

            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }
    }

    /**
     * The response's data field must be true. In that case the list is reloaded, so the row loses
     * its unread colour, and Act_AnimalBuy opens with the ad id under the AdId extra. A false or
     * missing data value does nothing.
     */
    private void handleUnreadNotificationJSON(String result, String adId) {
        try {
            JSONObject jsonObjectRoot = new JSONObject(result);
            boolean data = jsonObjectRoot.optBoolean("data", false);

            if (data) {
                refreshPage();
                startActivity(new Intent(getParent(), Act_AnimalBuy.class).putExtra("AdId", adId));
            }

        } catch (JSONException ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    @Override
    public void onPrevious() {
    }

    @Override
    public void onNext() {
        if (!GlobalUtils.getInstance().isOldUser()) {
            if (recordCount > 0 && !listData.isEmpty()) {
                if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
                    String notificationDate = listData.get(listData.size() - 1).getNotificationDate();
                    getNotification(REQ_NOTIFICATIONS_NEXTPAGE, notificationDate);
                } else {
                    // The alert's callbacks are empty, so it only informs; the user pulls again to
                    // retry.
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
                listViewAnimalNotification.setPullToNextEnable(false);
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
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Renders listData directly, so every change to the list must be followed by
     * notifyDataSetChanged, as the handlers do. getItem and getItemId return fixed values; the
     * click listener reads listData by position instead.
     */
    private class AnimalBuySellNotificationsAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public AnimalBuySellNotificationsAdapter() {
            this.inflater = (LayoutInflater) getParent().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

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
        public View getView(int position, View convertView, ViewGroup root) {

            View vi = convertView;
            final Holder holder;
            // Rows are inflated and given fonts only when no recycled view is offered; recycled
            // rows reuse the Holder stored in their tag.
            if (convertView == null) {
                LayoutInflater vi1 = (LayoutInflater) getParent().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = vi1.inflate(R.layout.item_animal_notification, root, false);
                holder = new Holder();
                holder.tvDateTime = (AppText) vi.findViewById(R.id.textViewDateTime);
                holder.tvMessage = (AppText) vi.findViewById(R.id.textViewMessage);
                holder.tvTitle = (AppText) vi.findViewById(R.id.textViewTitle);

                setLocalizationFont(holder.tvDateTime);
                setLocalizationFont(holder.tvMessage);
                setLocalizationFont(holder.tvTitle);

                vi.setTag(holder);
            } else {
                holder = (Holder) vi.getTag();
            }

            AnimalBuySellNotificationItem obj = listData.get(position);

            holder.tvTitle.setText(obj.getTitle());
            holder.tvMessage.setText(obj.getMessage());
            holder.tvDateTime.setText(obj.getNotificationDate());

            // Even and odd rows get alternating backgrounds, and an unread item overrides either
            // with a third colour. The background is set on every call, so a recycled view never
            // keeps a stale colour.
            if (position % 2 == 0)
                vi.setBackgroundColor(Color.parseColor("#ffffff"));
            else
                vi.setBackgroundColor(Color.parseColor("#f8f8f6"));

            if (!obj.isRead()) {
                vi.setBackgroundColor(Color.parseColor("#C0C0C0"));
            }
            return vi;
        }

        /**
         * Caches the three text views of one row so getView skips findViewById on recycled views.
         */
        class Holder {
            public TextView tvDateTime, tvMessage, tvTitle;
        }
    }
}
