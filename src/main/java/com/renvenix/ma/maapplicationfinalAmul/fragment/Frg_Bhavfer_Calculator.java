/*
 * Fetches a farmer's milk totals for each financial year, fills a year spinner with them, and lets
 * the user turn a percentage of the selected year's total amount into a money value, or turn a
 * money value back into a percentage. Old users are queried through WebApiHandler with a request
 * code, and the reply returns through onSuccess to handleBhavfer. Other users go through the
 * parent's postData, and the reply goes to handleNewBhavfer, which reads the year array one level
 * deeper. Both handlers rebuild bhavferDataList and spinnerItemList in the same order, so a
 * spinner position indexes the matching BhavferData. Choosing a year sets bhavferData, and the two
 * edit fields then recompute each other through one TextWatcher, which is detached while a result
 * is written back.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerAdapter;
import com.renvenix.ma.maapplicationfinalAmul.databinding.FrgBhavferCalulatorBinding;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.BhavferData;
import com.renvenix.ma.maapplicationfinalAmul.model.Report;
import com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDateUtil;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frg_Bhavfer_Calculator extends Frg_Main implements ApiKey {
    /**
     * Request id passed to GetFinyearWiseMilkdata. onSuccess and onFailed act only on replies that
     * carry it.
     */
    public static final int REQ_REQUEST_CODE = 1;

    public static final String KEY_PAYMENT_DATA = "key1";
    public static final String KEY_ANIMAL_TYPE = "key2";
    public static final String TAG = "Frg_Dashboard";
    /**
     * Static, so one value is shared by every instance; onResume resets it to empty.
     */
    static String mn = "";
    MySpinnerAdapter adapterMonth, adapterYear, adapterCycle;
    String tag = "";
    String apiToDate = "", apiFromDate = "";
    /**
     * The last year array parsed by either handler; getListData also iterates over it.
     */
    JSONArray milkCollectionData;
    FrgBhavferCalulatorBinding binding;
    /**
     * Parallel to spinnerItemList: entry j in each list was built from response row j.
     */
    List<BhavferData> bhavferDataList;
    List<SpinnerItem> spinnerItemList;
    /**
     * The selected year's record, which is bound to the layout. It stays null until the spinner
     * delivers a first selection, and calculateAmount and calculatePercentage read and write its
     * string fields.
     */
    BhavferData bhavferData;
    Bundle mBundle;
    /**
     * addTextWatcher attaches amountWatcher to both the amount field and the percentage field.
     */
    TextWatcher amountWatcher, percentageWatcher;
    int totalCycleCount = 0;
    boolean isFirstRequestDone = false;

    public static Frg_Bhavfer_Calculator newInstance(Bundle bundle) {
        Frg_Bhavfer_Calculator frg_passbook = new Frg_Bhavfer_Calculator();
        frg_passbook.setArguments(bundle);
        return frg_passbook;
    }

    public static Frg_Bhavfer_Calculator newInstance(Bundle bundle, String tag) {
        Frg_Bhavfer_Calculator frg_passbook = new Frg_Bhavfer_Calculator();
        frg_passbook.setArguments(bundle);
        return frg_passbook;
    }

    /**
     * The card stays hidden until a non-empty reply reaches bindYearSpinner, which shows it.
     */
    private void initView() {
        binding.cardBhavfer.setVisibility(View.GONE);
        GetBhavfer();
    }

    private void bindYearSpinner() {
        // A reply can arrive after the fragment has left its activity; in that case nothing is
        // bound and the card stays hidden.
        if (getActivity() != null) {
            adapterYear = new MySpinnerAdapter(getActivity(), R.layout.item_sift_sppiner, spinnerItemList);
            adapterYear.setDropDownViewResource(R.layout.item_sift_sppiner);
            binding.cardBhavfer.setVisibility(View.VISIBLE);
            // The listener is attached before the adapter, so the selection the spinner makes once
            // it has items reaches setBhavferData.
            bindListener();
            binding.spBhavferYears.setAdapter(adapterYear);
        }
    }

    private void bindListener() {
        // On a repeat bind, such as after a farmer change, the old watcher is detached before its
        // reference is replaced; otherwise it would stay attached with nothing left to remove it.
        if (amountWatcher != null) {
            removeTextWatcher();
        }
        binding.spBhavferYears.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                setBhavferData(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Focus decides the direction. Typing in the percentage field computes the amount,
                // and typing in the amount field computes the percentage. Changes made while
                // neither field has focus trigger nothing.
                if (binding.edtPercentage.hasFocus()) {
                    calculateAmount();
                } else if (binding.edtAmount.hasFocus()) {
                    calculatePercentage();
                }
            }
        };

        percentageWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calculateAmount();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.edtAmount.addTextChangedListener(amountWatcher);
            }
        };


        // Watchers are attached one second later. Removing first ensures a watcher that is already
        // attached is not added to the same field twice.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeTextWatcher();
                addTextWatcher();
            }
        }, 1000);
    }

    private void addTextWatcher() {
        binding.edtAmount.addTextChangedListener(amountWatcher);
        binding.edtPercentage.addTextChangedListener(amountWatcher);
    }

    private void removeTextWatcher() {
        binding.edtAmount.removeTextChangedListener(amountWatcher);
        binding.edtPercentage.removeTextChangedListener(amountWatcher);
    }

    /**
     * Rounds half-up to at most two decimals and drops trailing zeros, in the default locale's
     * format. For example, 0.125 becomes "0.13", 7.5 becomes "7.5" and 3.0 becomes "3".
     */
    public String get2Digit(double value) {
        DecimalFormat df = new DecimalFormat("#.##");
        df.setRoundingMode(RoundingMode.HALF_UP);
        GlobalUtils.getInstance().log("#DOUBLE", "O - " + (value) + ", N - " + df.format(value));
        return df.format(value);
    }


    /**
     * The watcher is detached so that setItem rewriting the fields does not re-enter this method.
     * Worked example: totalAmount 20000 and percentage "2.5" give 20000 × 2.5 / 100 = 500, shown
     * as "500". A blank percentage clears both fields. Unparseable text throws inside the try, is
     * logged, and leaves both values as they were.
     */
    private void calculateAmount() {
        removeTextWatcher();
        try {
            if (bhavferData.calculatePercentage.trim().length() == 0) {
                bhavferData.calculateAmount = "";
                bhavferData.calculatePercentage = "";
            } else {
                double p = bhavferData.calculatePercentage.length() == 0 ? 0 : Double.parseDouble(bhavferData.calculatePercentage);
                double c = bhavferData.totalAmount * p / 100;
                bhavferData.calculateAmount = get2Digit(c);
            }
            binding.setItem(bhavferData);

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        // This sits outside the try, so the watcher is re-attached even when parsing failed.
        addTextWatcher();

    }

    /**
     * The inverse of calculateAmount. With totalAmount 20000, an amount of "500" gives 500 × 100 /
     * 20000 = 2.5, shown as "2.5". A blank amount clears both fields.
     */
    private void calculatePercentage() {
        removeTextWatcher();
        try {
            if (bhavferData.calculateAmount.trim().length() == 0) {
                bhavferData.calculateAmount = "";
                bhavferData.calculatePercentage = "";
            } else {
                double amount = bhavferData.calculateAmount.length() == 0 ? 0 : Double.parseDouble(bhavferData.calculateAmount);
                double p = amount * 100 / bhavferData.totalAmount;
                bhavferData.calculatePercentage = get2Digit(p);
            }
            binding.setItem(bhavferData);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        addTextWatcher();
    }

    private void setBhavferData(int index) {
        if (index > bhavferDataList.size()) {
            return;
        }
        // The index is a spinner position, which lines up with the list because both lists are
        // filled in the same loop.
        bhavferData = bhavferDataList.get(index);


        binding.setItem(bhavferData);
    }


    /**
     * Called on first display and on farmer change; isOldUser chooses which backend and which
     * reply handler are used.
     */
    private void GetBhavfer() {
        try {
            if (GlobalUtils.getInstance().isOldUser()) {
                Map<String, String> map = new HashMap<>();
                // The request carries the selected language code, the stored token (empty if none
                // is saved) and the selected farmer's id.
                map.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
                map.put("pTokenNo", PreferenceHelper.getString("Token", ""));
                map.put("pSabhasadId", GlobalUtils.getInstance().getSelectedFarmer().getsId());

                WebApiHandler.getInstance().GetFinyearWiseMilkdata(map, REQ_REQUEST_CODE, this);
            } else {
                GetNewBhavfer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetNewBhavfer() {
        try {
            JSONObject req = new JSONObject();
            JSONObject reqData = new JSONObject();

            req.put("CultureId", getParent().param_Culture());
            // The farmer id is nested under RequestData, while the culture sits at the top level
            // of the request.
            reqData.put("FarmerId", getParent().param_FarmerId());
            req.put("RequestData", reqData);
            getParent().postData("GetFinyearWiseMilkdata", req, "", new OnApiListener() {
                @Override
                public void onSucess(JSONObject object) throws JSONException {
                    handleNewBhavfer(object.toString());
                }

                @Override
                public void onError(int statusCode, Object errMsg) {

                }
            });
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Expects a top-level "Data" array, where each row gives a FinYear label, an Amount and a Qty;
     * missing numbers default to 0. An empty array leaves the card hidden and the spinner as it
     * was. A missing "Data" key throws JSONException, which is logged.
     */
    private void handleBhavfer(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            milkCollectionData = jsonObject.getJSONArray("Data");
            binding.cardBhavfer.setVisibility(View.GONE);

            bhavferDataList = new ArrayList<>();
            spinnerItemList = new ArrayList<>();
            if (milkCollectionData != null && milkCollectionData.length() > 0) {
                {
                    for (int j = 0; j < milkCollectionData.length(); j++) {
                        jsonObject = milkCollectionData.getJSONObject(j);
                        // j is passed in both numeric slots, tying each item to its list index.
                        spinnerItemList.add(new SpinnerItem(j, jsonObject.optString("FinYear", ""), j));
                        BhavferData bhavferData = new BhavferData();
                        bhavferData.totalAmount = jsonObject.optDouble("Amount", 0);
                        bhavferData.totalLiter = jsonObject.optDouble("Qty", 0);
                        bhavferDataList.add(bhavferData);
                    }
                    bindYearSpinner();
                }

            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }

    }

    /**
     * Same parsing as handleBhavfer, except the year array sits under Data.yearWiseMilkReport.
     */
    private void handleNewBhavfer(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            jsonObject = jsonObject.getJSONObject("Data");
            milkCollectionData = jsonObject.getJSONArray("yearWiseMilkReport");
            binding.cardBhavfer.setVisibility(View.GONE);

            bhavferDataList = new ArrayList<>();
            spinnerItemList = new ArrayList<>();
            if (milkCollectionData != null && milkCollectionData.length() > 0) {
                {
                    for (int j = 0; j < milkCollectionData.length(); j++) {
                        jsonObject = milkCollectionData.getJSONObject(j);
                        spinnerItemList.add(new SpinnerItem(j, jsonObject.optString("FinYear", ""), j));
                        BhavferData bhavferData = new BhavferData();
                        bhavferData.totalAmount = jsonObject.optDouble("Amount", 0);
                        bhavferData.totalLiter = jsonObject.optDouble("Qty", 0);
                        bhavferDataList.add(bhavferData);
                    }
                    bindYearSpinner();
                }

            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getParent().setTopbar(getString(R.string.app_name));

        binding = DataBindingUtil.inflate(inflater, R.layout.frg_bhavfer_calulator, container, false);
        View v = binding.getRoot();

        try {

            // A failure here is logged by its message only, and the inflated view is still
            // returned.
            initView();

        } catch (Exception e) {
            GlobalUtils.getInstance().log("Frg_Passbook", e.getMessage());
        }
        return v;

    }


    @Override
    public void onResume() {
        super.onResume();

        mn = "";
    }


    @Override
    public void onFarmerChanged() {
        // The data is fetched again only when a connection exists; without one, the previous
        // farmer's years stay on screen.
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
            GetBhavfer();
        }
    }

    @Override
    public void onSuccess(String response, int requestId) {

        if (requestId == REQ_REQUEST_CODE) {
            handleBhavfer(response);
        }
    }

    @Override
    public void onFailed(String message, int requestId, int statusCode) {
        if (requestId == REQ_REQUEST_CODE) {
            showFailedMsg(message);
        }
    }

    /**
     * Builds one Report per row of milkCollectionData. Rows with an empty MilkType are skipped,
     * and so are rows whose animal id from getAnimalIdFromName equals animalId compared as text.
     * The month field joins the day of the month and the shift, so day 7 with shift "M" gives
     * "7-M".
     */
    private void getListData(int animalId) {
        List<Report> reports = new ArrayList<>();
        try {
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < milkCollectionData.length(); i++) {
                JSONObject jsonObject = milkCollectionData.getJSONObject(i);
                String milk = jsonObject.optString("MilkType", "");
                if (milk == null || milk.length() == 0 || (animalId + "").equals(getAnimalIdFromName(milk)))
                    continue;

                Report report = new Report();
                report.amount = jsonObject.optString("Amount", "");
                report.fat = jsonObject.optString("Fat", "");
                // The pattern puts the month first, so "03-07-…" means the seventh day of the
                // third month.
                Date date = PSDateUtil.getInstance().convertStringToDate(jsonObject.optString("Date", ""), "MM-dd-yyyy");
                calendar.setTime(date);
                report.iCode = animalId + "";
                report.month = calendar.get(Calendar.DAY_OF_MONTH) + "-" + jsonObject.optString("Shift", "");
                report.qty = jsonObject.optString("Litre", "");
                report.rate = jsonObject.optString("Rate", "");
                reports.add(report);
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }
}
