/*
 * Displays a passbook summary: a list of accounts with balances, a closing balance, and an "as on"
 * date header. When the view is built, and again when the farmer changes, it fetches the summary
 * only if the device is online. Old users go through WebApiHandler, whose result returns through
 * onSuccess/onFailed tagged with REQ_REQUEST_PASSBOOK_SUMMARY. Everyone else goes through
 * getParent().postData with an inline OnApiListener. Both parsers append rows to listData, which
 * PassBookAdapter reads directly. Tapping a row opens Frg_Passbook_Detail with that account's
 * code, name, balance and the server date.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.PassbookAccount;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDateUtil;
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

public class Frg_Passbook extends Frg_Main implements View.OnClickListener, ApiKey {
    public static final String TAG = "Frg_Dashboard";
    /**
     * Static, so it is shared across instances; onResume resets it to empty.
     */
    static String mn = "";
    AppText txtHeader;
    AppText txtClosingBalance;
    AppText txtClosinBalanceText;
    RelativeLayout relativeHeaderReport;
    LinearLayout linearHeader;
    AppText txtAccount;
    AppText txtBalance;
    Bundle mBundle;
    /**
     * Request code that routes the old-API response in onSuccess and onFailed.
     */
    public static final int REQ_REQUEST_PASSBOOK_SUMMARY = 1;
    PassBookAdapter adapter;
    /**
     * Shared by both parsers and the adapter. Rows are only appended here; the list is cleared
     * only in onFarmerChanged.
     */
    ArrayList<PassbookAccount> listData;
    ListView listViewNotification;
    private String passbookDate = "";
    /**
     * Only the old-API parser sets this, so after a new-API response it keeps its earlier value.
     */
    public String serverDate = "";
    String tag = "";

    public static Frg_Passbook newInstance(Bundle args) {
        Frg_Passbook f = new Frg_Passbook();
        f.setArguments(args);
        return f;
    }

    public static Frg_Passbook newInstance(Bundle args, String pass) {
        Frg_Passbook f = new Frg_Passbook();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The superclass call runs for its side effects. Its returned view is discarded in favour
        // of frg_passbook.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frg_passbook, container, false);

        getParent().setTopbar(getString(R.string.app_name));
        try {

            // hooks up the ui object for manipulation (Java - XML)
            initView(view);
            initText();
            initFont();
            initOnClick();
        } catch (Exception e) {
            GlobalUtils.getInstance().log("Frg_Passbook", e.getMessage());
        }
        return view;
    }


    private void initView(View view) {
        listData = new ArrayList<PassbookAccount>();
        relativeHeaderReport = (RelativeLayout) view.findViewById(R.id.relativeHeaderReport);
        listViewNotification = (ListView) view.findViewById(R.id.listViewNotification);
        linearHeader = (LinearLayout) view.findViewById(R.id.linearHeader);
        txtAccount = (AppText) view.findViewById(R.id.txtAccounts);
        txtBalance = (AppText) view.findViewById(R.id.txtBalance);
        txtHeader = (AppText) view.findViewById(R.id.txtPassbookHeader);
        txtClosinBalanceText = (AppText) view.findViewById(R.id.txtClosingBalanceText);
        txtClosingBalance = (AppText) view.findViewById(R.id.txtClosingBalanceAmount);
        // Placeholder closing balance shown until a response overwrites it.
        txtClosingBalance.setText("= " + "0.0");

        mBundle = new Bundle();
        // When offline no request is made, so the list stays empty.
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
            getPassbookSummary();
        }

        // Both response handlers call adapter.notifyDataSetChanged. The adapter must therefore
        // exist before a response is delivered.
        adapter = new PassBookAdapter();
        listViewNotification.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void initText() {
        setLocalizationFontAndText(txtHeader, "PassbookAsOn");
        setLocalizationFontAndText(txtAccount, "Account");
        setLocalizationFontAndText(txtBalance, "Balance");
    }

    private void initFont() {
        setLocalizationFont(txtClosingBalance);
        setLocalizationFont(txtClosinBalanceText);
    }

    private void initOnClick() {
        relativeHeaderReport.setOnClickListener(this);

        listViewNotification.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView,
                                    int position, long id) {
                PassbookAccount passbookAccount = (PassbookAccount) adapterView.getItemAtPosition(position);
                // mBundle is one shared instance, so each click overwrites the same four keys
                // before it opens the detail screen.
                mBundle.putString("pAccountCode", passbookAccount.code);
                mBundle.putString("pAccountName", passbookAccount.name);
                mBundle.putString("pClosingBalance", passbookAccount.balance);
                mBundle.putString("pServerDate", serverDate);

                getParent().openFragment(Frg_Passbook_Detail.newInstance(mBundle), Act_Main.PASSBOOK_DETAIL, false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeHeaderReport:
                // Tapping the header only resets Constant.click_spinner to 0.
                Constant.click_spinner = 0;
                break;
            default:
                break;
        }
    }

    @Override
    public void onFarmerChanged() {
        // Old rows are cleared before refetching, so the new farmer's rows are not appended to the
        // previous farmer's rows.
        listData.clear();
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
            getPassbookSummary();
        }
        // Resets the header to the bare label. The date is added back only when a non-empty
        // response arrives.
        txtHeader.setText(getLocalizationText("PassbookAsOn"));

        adapter = new PassBookAdapter();
        listViewNotification.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            case REQ_REQUEST_PASSBOOK_SUMMARY:
                handlePassbookSummaryJSON(result);
                return;
            default:
                return;

        }
    }

    @Override
    public void onFailed(String error, int requestCode, int errorCode) {
        switch (requestCode) {
            case REQ_REQUEST_PASSBOOK_SUMMARY:
                showFailedMsg(error);
                return;
            default:
                return;
        }
    }

    /**
     * Parses the old format, which has top-level ServerDate, Date and ClosingAmount plus a Data
     * array of AccountCode/AccountName/Amount items. A missing Data array throws, and the
     * exception is logged after the closing balance has already been updated.
     */
    private void handlePassbookSummaryJSON(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            serverDate = jsonObject.optString("ServerDate", "");
            passbookDate = jsonObject.optString("Date", "");
            txtClosingBalance.setText("= " + jsonObject.optString("ClosingAmount", "0.0"));
            setLocalizationFont(txtClosingBalance);
            JSONArray listArray = jsonObject.getJSONArray("Data");
            // For an empty array no rows are added and the header keeps its earlier text and
            // visibility.
            if (listArray != null && listArray.length() > 0) {
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject item = listArray.getJSONObject(i);
                    PassbookAccount passbookAccount = new PassbookAccount(item.optString("AccountCode", ""), item.optString("AccountName", ""), item.optString("Amount", ""));
                    listData.add(passbookAccount);
                }
                adapter.notifyDataSetChanged();
                listViewNotification.setVisibility(View.VISIBLE);
                linearHeader.setVisibility(View.VISIBLE);
                txtHeader.setVisibility(View.VISIBLE);
                // Rearranges the month-first MM-dd-yyyy date into day-first dd-MM-yyyy before the
                // digits are localized.
                String formatedDateFromString = PSDateUtil.getInstance().getFormatedDateFromString(passbookDate, "MM-dd-yyyy", "dd-MM-yyyy");
                txtHeader.setText(getLocalizationText("PassbookAsOn") + " : " + getLocalizeNumber(formatedDateFromString));

            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);

        }
    }

    /**
     * Parses the new format. Here Date and the SummaryList array sit inside the object under
     * Constant.DATA, with AccountId as the code, while ClosingAmount is still read from the top
     * level. ServerDate is not read.
     */
    private void handleNewPassbookSummaryJSON(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.getJSONObject(Constant.DATA);
            JSONArray listArray = data.getJSONArray("SummaryList");
            passbookDate = data.optString("Date", "");
            txtClosingBalance.setText("= " + jsonObject.optString("ClosingAmount", "0.0"));
            setLocalizationFont(txtClosingBalance);
            if (listArray != null && listArray.length() > 0) {
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject item = listArray.getJSONObject(i);
                    PassbookAccount passbookAccount = new PassbookAccount(item.optString("AccountId", ""), item.optString("AccountName", ""), item.optString("Amount", ""));
                    listData.add(passbookAccount);
                }
                adapter.notifyDataSetChanged();
                listViewNotification.setVisibility(View.VISIBLE);
                linearHeader.setVisibility(View.VISIBLE);
                txtHeader.setVisibility(View.VISIBLE);
                String formatedDateFromString = PSDateUtil.getInstance().getFormatedDateFromString(passbookDate, "MM-dd-yyyy", "dd-MM-yyyy");
                txtHeader.setText(getLocalizationText("PassbookAsOn") + " : " + getLocalizeNumber(formatedDateFromString));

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

    /*
     * Requests the passbook summary through the old or the new API, depending on the user type. */
    private void getPassbookSummary() {
        try {

            // The old API receives the language code, the stored token, the selected farmer's id
            // and a pIsKiosk flag of "0".
            if (GlobalUtils.getInstance().isOldUser()) {
                Map<String, String> param = new HashMap<>();
                param.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
                param.put("pTokenNo", PreferenceHelper.getString("Token", ""));
                param.put("pSabhasadId", GlobalUtils.getInstance().getSelectedFarmer().getsId());
                param.put("pIsKiosk", "0");
                WebApiHandler.getInstance().GetPassbookSummary(param, REQ_REQUEST_PASSBOOK_SUMMARY, this);
            } else {
                getNewPassbookSummary();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Binds listData straight to the list. getItem returns the PassbookAccount that the item click
     * listener casts back.
     */
    public class PassBookAdapter extends BaseAdapter {

        /**
         * Taken from getParent() when the adapter is constructed, so the parent must be available
         * at that point.
         */
        LayoutInflater inflater = (LayoutInflater) getParent()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Rows are inflated only when none is recycled. Fonts are applied once per inflated
            // row, and the holder is stored in the tag for reuse.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.item_passbook, parent, false);
                holder = new Holder();
                holder.txtAcounts = (AppText) convertView.findViewById(R.id.item_txtAccounts);
                holder.txtBalance = (AppText) convertView.findViewById(R.id.item_txtBalance);
                setLocalizationFont(holder.txtAcounts);
                setLocalizationFont(holder.txtBalance);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Alternates white for even positions and light grey for odd ones. The colour is set
            // on every bind because a recycled row may still carry the other colour.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(Color
                        .parseColor("#ffffff"));
            } else {
                convertView.setBackgroundColor(Color
                        .parseColor("#f8f8f6"));
            }
            PassbookAccount passbookAccount = listData.get(position);
            holder.txtAcounts.setText(passbookAccount.name);
            holder.txtBalance.setText(passbookAccount.balance);
            return convertView;

        }

        class Holder {
            public TextView txtAcounts;
            public TextView txtBalance;
        }


    }

    /**
     * Builds the new-API request: MobileNo and CultureId at the top level, and FarmerId nested
     * under RequestData.
     */
    private void getNewPassbookSummary() {

        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject savingObj = new JSONObject();
            jsonObject.put("MobileNo",getParent().param_Culture());
            jsonObject.put("CultureId",getParent().param_Culture());
            savingObj.put("FarmerId",getParent().param_FarmerId());
            jsonObject.put("RequestData",savingObj);


            // On success the JSON is turned back into a string and reparsed. onError does nothing,
            // so a failed call shows no message and leaves the list unchanged.
            getParent().postData("GetPassbookSummary", jsonObject, "", new OnApiListener() {

                @Override
                public void onSucess(JSONObject jsonObject) throws JSONException {
                    handleNewPassbookSummaryJSON(jsonObject.toString());
                }

                @Override
                public void onError(int errorCode, Object error) {

                }
            });
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);

        }
    }
}
