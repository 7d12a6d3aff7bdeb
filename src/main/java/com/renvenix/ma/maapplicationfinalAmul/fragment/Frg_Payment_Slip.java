/*
 * Shows a farmer's milk payment summary for one billing cycle or a chosen date range: cow and
 * buffalo quantities and amounts, addition, deduction and net totals, and a list of deduction rows
 * that can be exported as a PDF. onCreateView builds the binding and calls initView, which reads
 * the stored cycle length and starting shift. It then either opens the cycle dialog, or fills the
 * year, month and cycle spinners and fetches the current cycle. GetPaymentSummary clears old
 * results and derives the request dates and shifts. It then sends either the legacy form request,
 * answered through onSuccess and onFailed, or the JSON request, answered through its own callback.
 * Both response handlers fill paymentSummary and the raw JSON arrays, rebuild listData when
 * deduction rows exist, and rebind the layout; the detail screen, the deduction list and the PDF
 * all read from that shared state.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_ReportDetail;
import com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerAdapter;
import com.renvenix.ma.maapplicationfinalAmul.databinding.DialogCycleDetailBinding;
import com.renvenix.ma.maapplicationfinalAmul.databinding.FrgPaymentSlipBinding;
import com.renvenix.ma.maapplicationfinalAmul.databinding.ItemDeductionDetailsBinding;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onItemClick;
import com.renvenix.ma.maapplicationfinalAmul.listener.onPermissionChecked;
import com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper;
import com.renvenix.ma.maapplicationfinalAmul.model.DialogData;
import com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary;
import com.renvenix.ma.maapplicationfinalAmul.model.Report;
import com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem;
import com.renvenix.ma.maapplicationfinalAmul.util.InputFilterMinMax;
import com.renvenix.ma.maapplicationfinalAmul.util.PSAnimalType;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDateUtil;
import com.renvenix.ma.maapplicationfinalAmul.util.PSShift;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The legacy request's result comes back through the onSuccess and onFailed overrides below,
 * matched by REQ_REQUEST_PASSBOOK_SUMMARY; the JSON request uses an inline listener instead.
 */
public class Frg_Payment_Slip extends Frg_Main implements ApiKey {
    public static final String TAG = "Frg_Dashboard";

    public static final String KEY_PAYMENT_DATA = "key1";
    public static final String KEY_ANIMAL_TYPE = "key2";
    /**
     * Request code passed to WebApiHandler with the legacy call; onSuccess and onFailed ignore any
     * other code.
     */
    public static final int REQ_REQUEST_PASSBOOK_SUMMARY = 1;
    /**
     * Layout binding. paymentSummary is bound to it as the item, so refreshing the screen means
     * changing paymentSummary's fields and calling binding.setItem again.
     */
    FrgPaymentSlipBinding binding;

    /**
     * Raw MilkCollectionDetails and PaymentDetails arrays from the last response. clearData nulls
     * both before each fetch, and onViewDetailClick serialises them into the detail screen's
     * extras.
     */
    JSONArray milkCollectionDetails;
    JSONArray paymentDetails;
    DeductionDetailAdapter deductionDetailAdapter;
    /**
     * Deduction rows parsed from PaymentDetails. The adapter is given this same list object, so
     * clearList can empty it and notify the adapter without rebuilding it; the PDF export iterates
     * it too. Null until the first response that carries deduction rows.
     */
    ArrayList<PaymentSummary> listData;

    MySpinnerAdapter adapterYear, adapterMonth, adapterCycle;
    /**
     * Screen state shared by all methods: cycle settings, the date label, totals and deduction
     * fields, bound to the layout through binding.setItem.
     */
    PaymentSummary paymentSummary;
    static String mn = "";
    File filePath;
    /**
     * Request dates are kept in month-day-year order, and the two shift strings hold the first
     * character of a PSShift name; setAPIDateSelection fills them before each request.
     */
    String tag = "", apiToDate = "", apiFromDate = "", apiToShift = "", apiFromShift = "";
    /**
     * Number of cycles in the selected month. bindCycleSpinner writes it and
     * setFromDateAndToDateFromSppinerSelection reads it to recognise the last cycle.
     */
    int totalCycleCount = 0;
    /**
     * Extras handed to Act_ReportDetail, rebuilt on each detail click.
     */
    Bundle mBundle;

    /**
     * Creates the fragment with the given arguments bundle.
     */
    public static Frg_Payment_Slip newInstance(Bundle bundle) {
        Frg_Payment_Slip frg = new Frg_Payment_Slip();
        frg.setArguments(bundle);
        return frg;
    }

    public static Frg_Payment_Slip newInstance(Bundle bundle, String tag) {
        Frg_Payment_Slip frg = new Frg_Payment_Slip();
        frg.setArguments(bundle);
        return frg;
    }

    private void initView() {
        // With nothing stored, days defaults to 1 and shift to 0, so the setup dialog opens only
        // when both stored values are 0; otherwise the stored cycle drives the spinners and the
        // first fetch.
        int days = PreferenceHelper.getInt("PREF_CYCLE_DAYS", 1);
        int shift = PreferenceHelper.getInt("PREF_CYCLE_SHIFT", 0);
        if (days == 0 && shift == 0) {
            openCycleDetailDialog(null);
            // The cycle detail panel is forced open next to the setup dialog. In the other branch
            // its visibility follows the stored PREF_CYCLE_HIDE_SHOW flag, which defaults to
            // shown.
            toggleCycleDetail(true);
        } else {
            paymentSummary.cycleDays = days;
            paymentSummary.cycleShift = shift;
            setCycleFilterData();
            toggleCycleDetail(PreferenceHelper.getBoolean("PREF_CYCLE_HIDE_SHOW", true));
        }
        // The deduction list uses a vertical linear layout; its adapter is set only when a
        // response carries deduction rows.
        binding.rvDeductionDetail.setLayoutManager(new LinearLayoutManager(getParent()));
        // Appends the operator of the net formula to each total's label: total and addition get
        // "+", deduction "-" and net "=". Each inflated view starts from the layout's own text, so
        // the suffix is added once per view.
        binding.txtTotalAdditionAmount.setText(binding.txtTotalAdditionAmount.getText() + "  + ");
        binding.txtTotalAmount.setText(binding.txtTotalAmount.getText() + "  + ");
        binding.txtTotalDeductionAmount.setText(binding.txtTotalDeductionAmount.getText() + "  - ");
        binding.txtNETAmount.setText(binding.txtNETAmount.getText() + "  = ");
    }

    /**
     * Resets the previous result before a fetch: raw arrays to null; quantities, amounts and
     * deduction fields to "-"; the date label, apiFromDate and both shift strings to empty. It
     * then rebinds. The "-" quantities hide the view-detail buttons in setPaymentSummary and make
     * onViewDetailClick return early.
     */
    private void clearData() {
        milkCollectionDetails = null;
        paymentDetails = null;
        paymentSummary.TotalBuffLiter = "-";
        paymentSummary.TotalCowLiter = "-";
        paymentSummary.TotalCowAmount = "-";
        paymentSummary.TotalBuffAmount = "-";
        paymentSummary.date = "";
        apiFromDate = "";
        apiFromShift = "";
        apiToShift = "";
        paymentSummary.deductionDate = "-";
        paymentSummary.deductionName = "-";
        paymentSummary.deductionTotal = "-";
        setPaymentSummary();
        setDeductionDetails();
    }

    /**
     * Order matters here. The year and month spinners must hold a selection before
     * bindCycleSpinner reads them to size the cycle list, and all three spinners must be set
     * before GetPaymentSummary reads the selected cycle.
     */
    private void setCycleFilterData() {
        bindYearSpinner();
        bindMonthSpinner();
        bindCycleSpinner();
        GetPaymentSummary(false);

        // Listeners are attached a second later, so that the selection events Android delivers for
        // the freshly set adapters and month selection fall before any listener exists and do not
        // start fetches beyond the one above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bindSpinnerListener();
            }
        }, 1000);

    }

    /**
     * Offers the current and the previous year; each item's bindId is read back as the calendar
     * year by bindCycleSpinner and setFromDateAndToDateFromSppinerSelection.
     */
    private void bindYearSpinner() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        List<SpinnerItem> monthValList = new ArrayList<>();
        monthValList.add(new SpinnerItem(0, calendar.get(Calendar.YEAR) + "", calendar.get(Calendar.YEAR)));
        monthValList.add(new SpinnerItem(1, (calendar.get(Calendar.YEAR) - 1) + "", calendar.get(Calendar.YEAR) - 1));

        // When the fragment has no activity, the year adapter is not replaced.
        if (getActivity() != null) {
            adapterYear = new MySpinnerAdapter(getActivity(), R.layout.item_sift_sppiner, monthValList);
            adapterYear.setDropDownViewResource(R.layout.item_sift_sppiner);
            binding.spYear.setAdapter(adapterYear);
        }
    }

    /**
     * Twelve localized month names with bindId 0 to 11, matching java.util.Calendar's 0-based
     * month numbering; this is why the date code adds 1 to get the calendar month number.
     */
    private void bindMonthSpinner() {
        List<SpinnerItem> monthValList = new ArrayList<>();

        if (getParent() != null) {
            monthValList.add(new SpinnerItem(0, getParent().getResources().getString(R.string.lblJanuary), 0));
            monthValList.add(new SpinnerItem(1, getParent().getResources().getString(R.string.lblFebruary), 1));
            monthValList.add(new SpinnerItem(2, getParent().getResources().getString(R.string.lblMarch), 2));
            monthValList.add(new SpinnerItem(3, getParent().getResources().getString(R.string.lblApril), 3));
            monthValList.add(new SpinnerItem(4, getParent().getResources().getString(R.string.lblMay), 4));
            monthValList.add(new SpinnerItem(5, getParent().getResources().getString(R.string.lblJune), 5));
            monthValList.add(new SpinnerItem(6, getParent().getResources().getString(R.string.lblJuly), 6));
            monthValList.add(new SpinnerItem(7, getParent().getResources().getString(R.string.lblAugust), 7));
            monthValList.add(new SpinnerItem(8, getParent().getResources().getString(R.string.lblSeptember), 8));
            monthValList.add(new SpinnerItem(9, getParent().getResources().getString(R.string.lblOctober), 9));
            monthValList.add(new SpinnerItem(10, getParent().getResources().getString(R.string.lblNovember), 10));
            monthValList.add(new SpinnerItem(11, getParent().getResources().getString(R.string.lblDecember), 11));
        }

        if (getActivity() != null) {
            adapterMonth = new MySpinnerAdapter(getActivity(), R.layout.item_sift_sppiner, monthValList);
            adapterMonth.setDropDownViewResource(R.layout.item_sift_sppiner);
            binding.spMonth.setAdapter(adapterMonth);
        }

        // Preselects the current month; since the list follows Calendar order, the month index is
        // also the spinner position.
        Calendar calendar = Calendar.getInstance();
        binding.spMonth.setSelection(calendar.get(Calendar.MONTH));
    }

    /**
     * Rebuilds the cycle spinner for the selected year and month. The month length comes from
     * setting the calendar to day 1 of that month and asking for its actual maximum date, so a
     * leap-year February gives 29.
     */
    private void bindCycleSpinner() {
        try {
            int cycleDay = PreferenceHelper.getInt("PREF_CYCLE_DAYS", 1);
            Calendar calendar = Calendar.getInstance();
            SpinnerItem yearItem = (SpinnerItem) binding.spYear.getSelectedItem();
            SpinnerItem monthItem = (SpinnerItem) binding.spMonth.getSelectedItem();
            if (yearItem != null) {
                // If the month spinner has no selection, the current month is used.
                calendar.set(yearItem.bindId, monthItem != null ? monthItem.bindId : calendar.get(Calendar.MONTH), 1);
                int days = calendar.getActualMaximum(Calendar.DATE);
                List<SpinnerItem> list = new ArrayList<>();
                // A cycle at least as long as the month produces a single cycle "1".
                // totalCycleCount is set to 1 in that case.
                if (cycleDay >= days) {
                    totalCycleCount = 1;
                    list.add(new SpinnerItem(0, 1 + "", 1));
                } else {
                    totalCycleCount = 0;
                    // The number of cycles is the month length divided by the cycle length,
                    // rounded up. 31 days with 10-day cycles gives 31 / 10 = 3, plus 1 for the
                    // remaining day, so 4 cycles labelled 1 to 4; 30 days gives exactly 3. A
                    // stored length of 0 makes the modulo throw ArithmeticException, which the
                    // empty catch swallows, leaving the spinner unchanged.
                    int x = (days % cycleDay) > 0 ? 1 : 0;
                    totalCycleCount = (days / cycleDay) + x;

                    for (int i = 0; i < totalCycleCount; i++) {
                        // Position i carries cycle number i + 1 as bindId, which the date
                        // computation multiplies by the cycle length.
                        list.add(new SpinnerItem(i, (i + 1) + "", i + 1));
                    }
                }
                if (getActivity() != null) {
                    adapterCycle = new MySpinnerAdapter(getActivity(), R.layout.item_sift_sppiner, list);
                    adapterCycle.setDropDownViewResource(R.layout.item_sift_sppiner);
                    binding.spCycle.setAdapter(adapterCycle);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Year and month changes only rebuild the cycle list; of the three listeners, only the cycle
     * listener calls GetPaymentSummary, which then reads the spinner range.
     */
    private void bindSpinnerListener() {

        binding.spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                bindCycleSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                bindCycleSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.spCycle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GlobalUtils.getInstance().log("@FR", "spCycle");
                GetPaymentSummary(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * True converts the user-picked from and to dates in paymentSummary from dd-MM-yyyy to
     * MM-dd-yyyy for the request; false derives the range from the year, month and cycle spinners.
     * Shifts are set first because both branches put them into paymentSummary.date.
     */
    private void setAPIDateSelection(boolean isFromDate) {
        setAPIShift();
        if (isFromDate) {
            apiToDate = PSDateUtil.getInstance().getFormatedDateFromString(paymentSummary.selectedToDate, "dd-MM-yyyy", "MM-dd-yyyy");
            apiFromDate = PSDateUtil.getInstance().getFormatedDateFromString(paymentSummary.selectedFromDate, "dd-MM-yyyy", "MM-dd-yyyy");
            // Display label: from date, from shift letter, the localized "to" word, to date, to
            // shift letter.
            paymentSummary.date = paymentSummary.selectedFromDate + " (" + apiFromShift + ") " + getParent().getResources().getString(R.string.lblTo) + " " +
                    paymentSummary.selectedToDate + " (" + apiToShift + ") ";
        } else {
            setFromDateAndToDateFromSppinerSelection();
        }
    }

    /**
     * A cycle starts on the chosen shift and ends on the other one. A morning start gives from
     * Morning, to Evening; an evening start gives from Evening, to Morning. Each is reduced to the
     * first character of its PSShift name, and any cycleShift other than Morning's id takes the
     * evening branch.
     */
    private void setAPIShift() {
        if (paymentSummary.cycleShift == PSShift.Morning.getId()) {
            apiFromShift = PSShift.Morning.getName().charAt(0) + "";
            apiToShift = PSShift.Evening.getName().charAt(0) + "";
        } else {
            apiFromShift = PSShift.Evening.getName().charAt(0) + "";
            apiToShift = PSShift.Morning.getName().charAt(0) + "";
        }
    }

    /**
     * Turns the selected cycle into a day range within the month: cycle n covers days cycleDays ×
     * n − (cycleDays − 1) to cycleDays × n, so cycle 2 of 10-day cycles covers days 11 to 20.
     */
    private void setFromDateAndToDateFromSppinerSelection() {
        try {
            apiToDate = "";
            int lblYear = ((SpinnerItem) binding.spYear.getSelectedItem()).bindId;
            int lblMonth = ((SpinnerItem) binding.spMonth.getSelectedItem()).bindId;
            int lblCycle = ((SpinnerItem) binding.spCycle.getSelectedItem()).bindId;

            int fromDateAPI = ((paymentSummary.cycleDays) * lblCycle) - (paymentSummary.cycleDays - 1);
            int todateAPI = paymentSummary.cycleDays * lblCycle;

            // The last cycle ends on the month's last day. For 7-day cycles in a 30-day month
            // there are 5 cycles, and cycle 5 becomes days 29 to 30 instead of 29 to 35. If the
            // start would pass the month end, it is pulled back to the last day.
            if (lblCycle == totalCycleCount) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(lblYear, lblMonth, 1);
                todateAPI = calendar.getActualMaximum(Calendar.DATE);
                if (fromDateAPI > todateAPI) {
                    fromDateAPI = todateAPI;
                }
            }

            // Request dates are built as month-day-year without zero padding, using month index +
            // 1; the 11th of the second month gives "2-11-" followed by the year. The display
            // strings are then reformatted to dd-MM-yyyy.
            apiToDate = (lblMonth + 1) + "-" + todateAPI + "-" + lblYear;
            apiFromDate = (lblMonth + 1) + "-" + fromDateAPI + "-" + lblYear;

            String fromDate = PSDateUtil.getInstance().getFormatedDateFromString(apiFromDate, "MM-dd-yyyy", "dd-MM-yyyy");
            String toDate = PSDateUtil.getInstance().getFormatedDateFromString(apiToDate, "MM-dd-yyyy", "dd-MM-yyyy");
            paymentSummary.date = fromDate + " (" + apiFromShift + ") " + getParent().getResources().getString(R.string.lblTo) + " " + toDate + " (" + apiToShift + ") ";
        } catch (Exception e) {

           // A spinner with no selection makes the cast chain throw NullPointerException; it is
           // logged and apiToDate stays empty.
           GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Runs a date-range request from the user's from and to dates, only after
     * validateOnSearchClick passes.
     */
    public void onSearchClick(View view) {
        if (validateOnSearchClick()) {
            GetPaymentSummary(true);
        }
    }

    /**
     * Opens Act_ReportDetail for one milk type. The cow text or button selects cow; any other view
     * selects buffalo. Nothing happens while that type's quantity is "-" or "0". Extras: key3 is
     * the id getAnimalIdFromName gives for the type name's first character, key5 the raw milk
     * collection rows, key8 the payment rows (only for users not flagged old), key4 the date label
     * and key6 the value 1.
     */
    public void onViewDetailClick(View view) {
        mBundle = new Bundle();
        if (view.getId() == binding.txtCowDetail.getId() || view.getId() == binding.btnCowViewDetail.getId()) {
            if (paymentSummary.TotalCowLiter.equals("-") || paymentSummary.TotalCowLiter.equals("0")) {
                return;
            }
            mBundle.putString("key3", getAnimalIdFromName(PSAnimalType.COW.getName().charAt(0) + ""));
        } else {
            if (paymentSummary.TotalBuffLiter.equals("-") || paymentSummary.TotalBuffLiter.equals("0")) {
                return;
            }
            mBundle.putString("key3", getAnimalIdFromName(PSAnimalType.BUFFALO.getName().charAt(0) + ""));
        }
        mBundle.putString("key5", milkCollectionDetails.toString());
        if (!GlobalUtils.getInstance().isOldUser()) {
            if (paymentDetails.toString() != null) {
                mBundle.putString("key8", paymentDetails.toString());
            }
        }
        mBundle.putString("key4", paymentSummary.date);
        mBundle.putInt("key6", 1);
        Intent intent = new Intent(getParent(), Act_ReportDetail.class);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    /**
     * Only the PDF icon acts. From API level TIRAMISU up it asks for READ_MEDIA_IMAGES, below that
     * for external storage write and read; the two callbacks are otherwise identical. With
     * permission granted, the PDF is built only when at least one deduction row exists, otherwise
     * a not-found toast shows; a denial does nothing.
     */
    public void onViewPaymentDetailClick(View view) {
        if (view.getId() == binding.imgDeductionDetailsPDF.getId()) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParent().checkRunTimePermission(new String[]{"android.permission.READ_MEDIA_IMAGES"}, new onPermissionChecked() {
                    @Override
                    public void onChecked(boolean isGranted) {
                        if (isGranted) { // User has granted
                            if (Frg_Payment_Slip.this.paymentSummary != null && Frg_Payment_Slip.this.listData != null && !Frg_Payment_Slip.this.listData.isEmpty()) {
                                createPaymentSlipReportPdf();
                            } else {
                                Toast.makeText(getParent(), getParent().getResources().getString(R.string.paymentslip_not_found), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
            } else {
                getParent().checkRunTimePermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new onPermissionChecked() {
                    @Override
                    public void onChecked(boolean isGranted) {
                        if (isGranted) { // User has granted
                            if (Frg_Payment_Slip.this.paymentSummary != null && Frg_Payment_Slip.this.listData != null && !Frg_Payment_Slip.this.listData.isEmpty()) {
                                createPaymentSlipReportPdf();
                            } else {
                                Toast.makeText(getParent(), getParent().getResources().getString(R.string.paymentslip_not_found), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows the summary panel and hides the no-data text, then hides each view-detail button whose
     * quantity is "-" or "0", before rebinding paymentSummary so the layout reads the latest
     * fields.
     */
    private void setPaymentSummary() {
        binding.paymentSummaryContaner.setVisibility(View.VISIBLE);
        binding.txtPaymentSummaryNoData.setVisibility(View.GONE);
        binding.btnBuffViewDetail.setVisibility(View.VISIBLE);
        binding.btnCowViewDetail.setVisibility(View.VISIBLE);

        if (paymentSummary.TotalBuffLiter.equals("-") || paymentSummary.TotalBuffLiter.equals("0")) {
            binding.btnBuffViewDetail.setVisibility(View.GONE);
        }
        if (paymentSummary.TotalCowLiter.equals("-") || paymentSummary.TotalCowLiter.equals("0")) {
            binding.btnCowViewDetail.setVisibility(View.GONE);
        }

        binding.setItem(paymentSummary);
    }

    private void setDeductionDetails() {
        if (!paymentSummary.deductionTotal.equals("-") && !paymentSummary.deductionTotal.equals("0")) {
        }
        // Rebinding paymentSummary refreshes the deduction fields shown in the layout.
        binding.setItem(paymentSummary);
    }

    /**
     * Returns true only when all checks pass; the first failing check shows its own toast and
     * stops, so at most one message appears. The last check rejects ranges whose day difference
     * from PSDateUtil exceeds 31.
     */
    private boolean validateOnSearchClick() {
        boolean isValidate = false;
        // These locals are crossed: fromDate holds selectedToDate and toDate holds
        // selectedFromDate. The checks below are written against these local names, while each
        // message names the field it checks.
        String fromDate = paymentSummary.selectedToDate;
        String toDate = paymentSummary.selectedFromDate;

        if (fromDate.trim().length() == 0) {
            GlobalUtils.showToast(getParent().getResources().getString(R.string.msgAddToDate));
        } else if (toDate.trim().length() == 0) {
            GlobalUtils.showToast(getParent().getResources().getString(R.string.msgAddFromDate));
        } else if (PSDateUtil.getInstance().compareDateGrater(toDate, fromDate, "dd-MM-yyyy")) {
            GlobalUtils.showToast(getParent().getResources().getString(R.string.msgToDateValidation));
        } else if (PSDateUtil.getInstance().getDateDiffrenceInDays(toDate, fromDate, "dd-MM-yyyy") > 31) {
            GlobalUtils.showToast(getParent().getResources().getString(R.string.msgDaysValidation));
        } else {
            isValidate = true;
        }
        return isValidate;
    }

    /**
     * The cycle panel toggles from its stored flag, which reads as hidden when nothing is stored,
     * so the first click shows it; the filter panel toggles from its current visibility instead.
     */
    public void hideShowLayout(View view) {
        if (view.getId() == binding.btnCycleDetailHideShow.getId()) {
            toggleCycleDetail(!PreferenceHelper.getBoolean("PREF_CYCLE_HIDE_SHOW", false));
        }
        if (view.getId() == binding.btnFilterHideShow.getId()) {
            toggleFilterLayout();
        }
    }

    /**
     * The button text doubles as state: " - " while shown, " + " while hidden. The state is
     * written to PREF_CYCLE_HIDE_SHOW so that initView restores it for the next view.
     */
    private void toggleCycleDetail(boolean isShow) {
        if (isShow) {
            binding.btnCycleDetailHideShow.setText(" - ");
            binding.cycleDetailView.setVisibility(View.VISIBLE);
            PreferenceHelper.putBoolean("PREF_CYCLE_HIDE_SHOW", true);
        } else {
            binding.btnCycleDetailHideShow.setText(" + ");
            binding.cycleDetailView.setVisibility(View.GONE);
            PreferenceHelper.putBoolean("PREF_CYCLE_HIDE_SHOW", false);
        }
    }

    /**
     * Same " - " and " + " convention as the cycle panel, but this state is not stored in
     * preferences.
     */
    private void toggleFilterLayout() {
        if (binding.filterLayout.getVisibility() == View.VISIBLE) {
            binding.btnFilterHideShow.setText(" + ");
            binding.filterLayout.setVisibility(View.GONE);
        } else {
            binding.btnFilterHideShow.setText(" - ");
            binding.filterLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dialog for the cycle length in days and the starting shift. The local binding shadows the
     * fragment field, so every binding inside this method is the dialog layout, while
     * saveCycleDetail uses the fragment's own. The dialog is not cancelable, so it closes only
     * through the dismiss calls in the handler.
     */
    public void openCycleDetailDialog(View view) {
        final Dialog filterdialog = new Dialog(getActivity());
        filterdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final DialogCycleDetailBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(getActivity()), R.layout.dialog_cycle_detail, null, false);
        filterdialog.setContentView(binding.getRoot());
        filterdialog.setCancelable(false);

        List<SpinnerItem> monthValList = new ArrayList<>();
        // Position 0 is Morning and position 1 is Evening, each carrying its PSShift id as bindId,
        // which saveCycleDetail stores as the cycle shift.
        monthValList.add(new SpinnerItem(0, getParent().getResources().getString(R.string.lblMorning), PSShift.Morning.getId()));
        monthValList.add(new SpinnerItem(1, getParent().getResources().getString(R.string.lblEvening), PSShift.Evening.getId()));

        if (getActivity() != null) {
            MySpinnerAdapter adapter = new MySpinnerAdapter(getActivity(), R.layout.item_sift_sppiner, monthValList);
            adapter.setDropDownViewResource(R.layout.item_sift_sppiner);
            binding.spnCycleShift.setAdapter(adapter);
        }

        // Entry is limited to two characters and passed through InputFilterMinMax with the bounds
        // "1" and "31".
        binding.edtCycleDays.setFilters(new InputFilter[]{new InputFilterMinMax("1", "31"), new InputFilter.LengthFilter(2)});

        int cycleDays = PreferenceHelper.getInt("PREF_CYCLE_DAYS", 1);
        // Only a stored Evening id moves the spinner to position 1; any other value, including
        // nothing stored, leaves Morning selected.
        int cycleShift = PreferenceHelper.getInt("PREF_CYCLE_SHIFT", -1);
        if (cycleShift == PSShift.Evening.getId()) {
            binding.spnCycleShift.setSelection(1);
        }

        // Index 0 dismisses without saving. Index 1 dismisses only if saveCycleDetail accepts the
        // days read from the bound DialogData, so an empty entry keeps the dialog open.
        onItemClick onitemClick = new onItemClick() {
            @Override
            public void onClick(int index, Object data) {
                switch (index) {
                    case 0:
                        filterdialog.dismiss();
                        break;
                    case 1:
                        if (Frg_Payment_Slip.this.saveCycleDetail(binding.getItem().cycleDays.trim(), ((SpinnerItem) binding.spnCycleShift.getSelectedItem()).bindId)) {
                            filterdialog.dismiss();
                        }
                        break;
                }
            }
        };
        DialogData data = new DialogData();
        // Prefills the stored cycle length, or 1 when none is stored.
        data.cycleDays = cycleDays + "";

        binding.setItem(data);
        binding.setHandler(new DialogClickHelper(onitemClick));
        filterdialog.show();
    }

    /**
     * Applies a new cycle. An empty entry shows a toast and returns false. Otherwise both values
     * go to preferences and paymentSummary, the view rebinds, and the filter panel ends up visible
     * because it is hidden and then toggled. A previously stored length of 0 means first setup, so
     * the full spinner set, the listeners and a fetch are created; otherwise only the cycle list
     * is rebuilt for the new length.
     */
    private boolean saveCycleDetail(String From, int selectedId) {
        if (From.length() == 0) {
            GlobalUtils.showToast(getParent().getResources().getString(R.string.msgEntCycleDays));
            return false;
        }

        int cycleDays = Integer.parseInt(From);
        int previousDays = PreferenceHelper.getInt("PREF_CYCLE_DAYS", 1);
        PreferenceHelper.putInt("PREF_CYCLE_DAYS", cycleDays);
        PreferenceHelper.putInt("PREF_CYCLE_SHIFT", selectedId);
        paymentSummary.cycleDays = cycleDays;
        paymentSummary.cycleShift = selectedId;
        setPaymentSummary();
        setDeductionDetails();
        binding.filterLayout.setVisibility(View.GONE);
        toggleFilterLayout();
        if (previousDays == 0) {
            setCycleFilterData();
        } else {
            bindCycleSpinner();
        }
        return true;
    }

    /**
     * Date picker for a from or to text view. A string containing "-" seeds the picker as
     * dd-MM-yyyy, anything else seeds it with PSDateUtil's server date, and a null result leaves
     * the device's current time.
     */
    public void showDateDialog(final View textView, String date) {
        final Calendar myCalendar = Calendar.getInstance();

        Date dateValue = null;
        if (date.contains("-")) {
            dateValue = PSDateUtil.getInstance().convertStringToDate(date, "dd-MM-yyyy");
        } else {
            dateValue = PSDateUtil.getInstance().getServerDate();
        }
        if (dateValue != null) {
            myCalendar.setTime(dateValue);
        }

        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picked date is written as dd-MM-yyyy through getLocalizeNumber, and only
                // when the target is a TextView.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (textView instanceof TextView) {
                    ((TextView) textView).setText(getLocalizeNumber(PSDateUtil.getInstance().convertDateToString(myCalendar.getTime(), "dd-MM-yyyy")));
                }
            }

        };

        Calendar msc = Calendar.getInstance();
        msc.setTime(PSDateUtil.getInstance().getServerDate());

        Calendar financialYearStart = Calendar.getInstance();
        financialYearStart.set(Calendar.MONTH, 3);
        financialYearStart.set(Calendar.DAY_OF_MONTH, 1);
        financialYearStart.set(Calendar.YEAR, msc.get(Calendar.MONTH) <= 3 ? msc.get(Calendar.YEAR) - 1 : msc.get(Calendar.YEAR));

        // The server date is pushed to 23:59:59 so the picker's upper limit covers the whole
        // current day while later days stay unselectable.
        msc.set(Calendar.HOUR_OF_DAY, 23);
        msc.set(Calendar.MINUTE, 59);
        msc.set(Calendar.SECOND, 59);

        DatePickerDialog dd = new DatePickerDialog(getActivity(), dateSetListener, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        dd.getDatePicker().setMaxDate(msc.getTimeInMillis());
        dd.show();
    }

    /**
     * Every request in this fragment is sent from here. clearData and clearList run first so no
     * old totals or rows survive a failed call. setAPIDateSelection must then fill the date and
     * shift fields that both request builders read. Users flagged old by GlobalUtils get the
     * legacy request with a request code; others go to GetNewPaymentSummary. Any exception is
     * dropped without logging.
     */
    private void GetPaymentSummary(boolean isFromDate) {
        try {
            clearData();
            clearList();
            setAPIDateSelection(isFromDate);

            if (GlobalUtils.getInstance().isOldUser()) {
                Map<String, String> params = new HashMap<>();
                params.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
                params.put("pTokenNo", PreferenceHelper.getString("Token", ""));
                params.put("pSabhasadId", GlobalUtils.getInstance().getSelectedFarmer().getsId());
                params.put("pFromDate", apiFromDate);
                params.put("pToDate", apiToDate);
                params.put("pFromDate", apiFromDate);
                params.put("pToDate", apiToDate);
                params.put("pRecCount", "200");
                params.put("pStart", "1");
                // Shifts are sent as the single letters set by setAPIShift.
                params.put("pShift", apiFromShift);
                params.put("pToShift", apiToShift);
                WebApiHandler.getInstance().GetPaymentSummary(params, REQ_REQUEST_PASSBOOK_SUMMARY, this);
            } else {
                GetNewPaymentSummary();
            }
        } catch (Exception e) {
        }
    }

    /**
     * JSON request for users not flagged old: CultureId goes at the top level and everything else
     * under RequestData. Dates reuse the same month-day-year strings, but shifts go as PSShift
     * ids, with toshift opposite to fromshift as in setAPIShift.
     */
    private void GetNewPaymentSummary() {
        try {
            clearList();
            JSONObject jParams = new JSONObject();
            JSONObject jRequestData = new JSONObject();
            jParams.put("CultureId", getParent().param_Culture());
            jRequestData.put("FarmerId", getParent().param_FarmerId());
            jRequestData.put("fromdate", apiFromDate);
            jRequestData.put("todate", apiToDate);
            jRequestData.put("fromshift", paymentSummary.cycleShift);

            if (paymentSummary.cycleShift == PSShift.Morning.getId()) {
                jRequestData.put("toshift", PSShift.Evening.getId());
            } else {
                jRequestData.put("toshift", PSShift.Morning.getId());
            }

            // Paging is fixed at index 0 with a page size of 200.
            jRequestData.put("PageIndex", 0);
            jRequestData.put("PageSize", 200);

            jParams.put("RequestData", jRequestData);

            // Success passes the whole response to handleNewPaymentSummary. An error empties the
            // deduction list, swaps the summary panel for the no-data text, and hides the PDF icon
            // and deduction card.
            getParent().postData("GetMilkCollectionReport", jParams, "", new OnApiListener() {
                @Override
                public void onSucess(JSONObject jo) throws JSONException {
                    handleNewPaymentSummary(jo.toString());
                }

                @Override
                public void onError(int response_code, Object object) {
                    Frg_Payment_Slip.this.clearList();
                    binding.paymentSummaryContaner.setVisibility(View.GONE);
                    binding.txtPaymentSummaryNoData.setVisibility(View.VISIBLE);
                    binding.imgDeductionDetailsPDF.setVisibility(View.GONE);
                    binding.cardDeductionDetails.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
           GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Parses the legacy response, whose Data is an array; only its first element is read, and an
     * empty array throws into the catch. Missing totals read as "-". Deduction rows use the keys
     * IO, Date, AccountName and OtherDeductionAmt.
     */
    private void handlePaymentSummary(String responseStr) {

        try {
            JSONArray jMainData = new JSONObject(responseStr).getJSONArray("Data");

            JSONObject jData = jMainData.getJSONObject(0);

            paymentSummary.TotalCowLiter = jData.optString("TotalCowQty", "-");
            paymentSummary.TotalBuffLiter = jData.optString("TotalBuffQty", "-");
            paymentSummary.TotalCowAmount = jData.optString("TotalCowAmount", "-");
            paymentSummary.TotalBuffAmount = jData.optString("TotalBuffAmount", "-");
            paymentSummary.TotalDeduction = jData.optString("TotalDeduction", "-");
            paymentSummary.TotalAddition = jData.optString("TotalAddition", "-");

            paymentSummary.TotalLitre = jData.optString("TotalLitre", "-");
            paymentSummary.TotalAmount = jData.optString("TotalAmount", "-");
            paymentSummary.TotalNetAmount = jData.optString("TotalNetAmount", "-");

            // getJSONArray throws when either array is missing; the catch then skips the rebinding
            // at the end, so the new totals are not shown.
            milkCollectionDetails = jData.getJSONArray("MilkCollectionDetails");
            paymentDetails = jData.getJSONArray("PaymentDetails");

            // With rows, a new list and adapter replace the old ones and the PDF icon and
            // deduction card show. Without rows, both are hidden and listData keeps what clearList
            // left, which is empty or null.
            if (paymentDetails != null && paymentDetails.length() > 0) {
                PaymentSummary data = null;
                listData = new ArrayList<>();
                for (int x = 0; x < paymentDetails.length(); x++) {
                    data = new PaymentSummary();
                    data.debitCredit = ((JSONObject) paymentDetails.get(x)).optString("IO", "-");
                    data.deductionDate = ((JSONObject) paymentDetails.get(x)).optString("Date", "-");
                    data.deductionName = ((JSONObject) paymentDetails.get(x)).optString("AccountName", "-");
                    data.deductionTotal = ((JSONObject) paymentDetails.get(x)).optString("OtherDeductionAmt", "-");
                    listData.add(data);
                }
                deductionDetailAdapter = new DeductionDetailAdapter(getParent(), listData, null);
                binding.rvDeductionDetail.setAdapter(deductionDetailAdapter);
                binding.imgDeductionDetailsPDF.setVisibility(View.VISIBLE);
                binding.cardDeductionDetails.setVisibility(View.VISIBLE);
            } else {
                binding.cardDeductionDetails.setVisibility(View.GONE);
                binding.imgDeductionDetailsPDF.setVisibility(View.GONE);
            }

            setPaymentSummary();
            setDeductionDetails();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Same flow as handlePaymentSummary, except that Data is a single object read through
     * Constant.DATA and deduction rows use the keys debitCredit, transactiondate, accountname and
     * otherdeduction.
     */
    private void handleNewPaymentSummary(String responseStr) {
        try {

            JSONObject jData = new JSONObject(responseStr).getJSONObject(Constant.DATA);

            paymentSummary.TotalCowLiter = jData.optString("TotalCowQty", "-");
            paymentSummary.TotalBuffLiter = jData.optString("TotalBuffQty", "-");
            paymentSummary.TotalCowAmount = jData.optString("TotalCowAmount", "-");
            paymentSummary.TotalBuffAmount = jData.optString("TotalBuffAmount", "-");
            paymentSummary.TotalDeduction = jData.optString("TotalDeduction", "-");
            paymentSummary.TotalAddition = jData.optString("TotalAddition", "-");

            paymentSummary.TotalLitre = jData.optString("TotalLitre", "-");
            paymentSummary.TotalAmount = jData.optString("TotalAmount", "-");
            paymentSummary.TotalNetAmount = jData.optString("TotalNetAmount", "-");

            milkCollectionDetails = jData.getJSONArray("MilkCollectionDetails");
            paymentDetails = jData.getJSONArray("PaymentDetails");

            if (paymentDetails != null && paymentDetails.length() > 0) {
                PaymentSummary data = null;
                listData = new ArrayList<>();
                for (int x = 0; x < paymentDetails.length(); x++) {
                    data = new PaymentSummary();
                    data.debitCredit = ((JSONObject) paymentDetails.get(x)).optString("debitCredit", "-");
                    data.deductionDate = ((JSONObject) paymentDetails.get(x)).optString("transactiondate", "-");
                    data.deductionName = ((JSONObject) paymentDetails.get(x)).optString("accountname", "-");
                    data.deductionTotal = ((JSONObject) paymentDetails.get(x)).optString("otherdeduction", "-");
                    listData.add(data);
                }
                deductionDetailAdapter = new DeductionDetailAdapter(getParent(), listData, null);
                binding.rvDeductionDetail.setAdapter(deductionDetailAdapter);
                binding.imgDeductionDetailsPDF.setVisibility(View.VISIBLE);
                binding.cardDeductionDetails.setVisibility(View.VISIBLE);
            } else {
                binding.cardDeductionDetails.setVisibility(View.GONE);
                binding.imgDeductionDetailsPDF.setVisibility(View.GONE);
            }

            setPaymentSummary();
            setDeductionDetails();

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: paymentSummary exists before setPaymentSummary binds it, and the old-user
        // check sets the initial visibility of the PDF icon and deduction card before initView
        // starts the first fetch. An exception in initView is logged by its message and the view
        // is still returned.
        super.onCreateView(inflater, container, savedInstanceState);
        getParent().setTopbar(getString(R.string.app_name));

        binding = DataBindingUtil.inflate(inflater, R.layout.frg_payment_slip, container, false);
        View view = binding.getRoot();

        paymentSummary = new PaymentSummary();
        binding.setFrgPaymentSlip(this);

        if (GlobalUtils.getInstance().isOldUser()) {
            binding.imgDeductionDetailsPDF.setVisibility(View.GONE);
            binding.cardDeductionDetails.setVisibility(View.GONE);
        } else {
            binding.imgDeductionDetailsPDF.setVisibility(View.GONE);
            binding.cardDeductionDetails.setVisibility(View.VISIBLE);
        }

        setPaymentSummary();
        setDeductionDetails();

        try {
            initView();
        } catch (Exception e) {
            GlobalUtils.getInstance().log("Frg_Passbook", e.getMessage());
        }
        return view;
    }

    /**
     * Empties the deduction list in place and refreshes the adapter. Before the first response
     * with rows, listData and the adapter are null; the resulting exception is caught and logged.
     */
    private void clearList() {
        try {
            listData.clear();
            deductionDetailAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        mn = "";
    }

    /**
     * A farmer change drops the shown deduction rows and hides the PDF icon and card, then
     * refetches only when a connection is reported; offline, the previous totals remain on screen.
     */
    @Override
    public void onFarmerChanged() {
        clearList();
        binding.imgDeductionDetailsPDF.setVisibility(View.GONE);
        binding.cardDeductionDetails.setVisibility(View.GONE);
        Context context = GlobalUtils.getInstance().getApplicationContext();
        boolean isInternetConnected = checkInternetConnection(context);

        if (isInternetConnected) {
            GetPaymentSummary(false);
        }
    }

    @Override
    public void onSuccess(String responseStr, int requestCode) {
        // Only the legacy summary request is handled here; its raw body goes to
        // handlePaymentSummary.
        if (requestCode == REQ_REQUEST_PASSBOOK_SUMMARY) {
            handlePaymentSummary(responseStr);
        }
    }

    @Override
    public void onFailed(String message, int requestCode, int resultCode) {
        // On a legacy failure the message is shown, the list is cleared, and the summary panel is
        // replaced by the no-data text.
        if (requestCode == REQ_REQUEST_PASSBOOK_SUMMARY) {
            showFailedMsg(message);
            clearList();
            binding.paymentSummaryContaner.setVisibility(View.GONE);
            binding.txtPaymentSummaryNoData.setVisibility(View.VISIBLE);
            binding.imgDeductionDetailsPDF.setVisibility(View.GONE);
            binding.cardDeductionDetails.setVisibility(View.GONE);
        }
    }

    /**
     * Builds Report rows from milkCollectionDetails, skipping rows with an empty MilkType. Each
     * row's month field joins the day of month from its MM-dd-yyyy Date and its Shift with a
     * hyphen, so day 7 with Shift value X gives "7-X". A null array throws into the logging catch.
     */
    private void getListData(int collectionType) {
        ArrayList<Report> list = new ArrayList<>();

        try {
            Report report;
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < milkCollectionDetails.length(); i++) {
                JSONObject jData = milkCollectionDetails.getJSONObject(i);
                String MilkType = jData.optString("MilkType", "");
                if (MilkType != null && MilkType.length() != 0 && !(collectionType + "").equals(getAnimalIdFromName(MilkType))) {
                    report = new Report();
                    report.amount = jData.optString("Amount", "");
                    report.fat = jData.optString("Fat", "");
                    calendar.setTime(PSDateUtil.getInstance().convertStringToDate(jData.optString("Date", ""), "MM-dd-yyyy"));
                    report.iCode = collectionType + "";
                    report.month = calendar.get(Calendar.DATE) + "-" + jData.optString("Shift", "");
                    report.qty = jData.optString("Litre", "");
                    report.rate = jData.optString("Rate", "");

                    list.add(report);
                }
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Builds PaymentSlipReport.pdf in the app's files directory and opens it in a PDF viewer. It
     * runs only on API level N and up; below that nothing happens. pdfBuilt turns true only after
     * the table is added, so a failure part way leaves the viewer unopened.
     */
    private void createPaymentSlipReportPdf() {
        Document document = new Document();
        PdfWriter writer = null;
        Font fontHeader = null;
        Font fontTitle = null;
        Font fontData = null;
        boolean pdfBuilt = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // Language ids 2 and 3 use their own bundled fonts; id 1 and any other id use
                // regular.ttf. Identity-H is iText's horizontal Unicode encoding, needed for
                // glyphs outside the standard single-byte encodings.
                if (GlobalUtils.getInstance().getSelectedLanguageId() == 1) {
                    fontHeader = FontFactory.getFont("assets/fonts/regular.ttf", "Identity-H", 16, Font.BOLD);
                    fontTitle = FontFactory.getFont("assets/fonts/regular.ttf", "Identity-H", 14, Font.BOLD);
                    fontData = FontFactory.getFont("assets/fonts/regular.ttf", "Identity-H", 14, Font.NORMAL);
                } else if (GlobalUtils.getInstance().getSelectedLanguageId() == 2) {
                    fontHeader = FontFactory.getFont("assets/fonts/promptgu.ttf", "Identity-H", 16, Font.BOLD);
                    fontTitle = FontFactory.getFont("assets/fonts/promptgu.ttf", "Identity-H", 14, Font.BOLD);
                    fontData = FontFactory.getFont("assets/fonts/promptgu.ttf", "Identity-H", 14, Font.NORMAL);
                } else if (GlobalUtils.getInstance().getSelectedLanguageId() == 3) {
                    fontHeader = FontFactory.getFont("assets/fonts/prompthi.ttf", "Identity-H", 16, Font.BOLD);
                    fontTitle = FontFactory.getFont("assets/fonts/prompthi.ttf", "Identity-H", 14, Font.BOLD);
                    fontData = FontFactory.getFont("assets/fonts/prompthi.ttf", "Identity-H", 14, Font.NORMAL);
                } else {
                    fontHeader = FontFactory.getFont("assets/fonts/regular.ttf", "Identity-H", 16, Font.BOLD);
                    fontTitle = FontFactory.getFont("assets/fonts/regular.ttf", "Identity-H", 14, Font.BOLD);
                    fontData = FontFactory.getFont("assets/fonts/regular.ttf", "Identity-H", 14, Font.NORMAL);
                }

                try {
                    File folder = new File(getActivity().getFilesDir().getPath());
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    // The fixed name means each export replaces the previous one; an existing file
                    // is deleted and recreated first.
                    String filename = getActivity().getFilesDir() + "/" + "PaymentSlipReport" + ".pdf";
                    filePath = new File(filename);
                    if (!filePath.exists()) {
                        filePath.createNewFile();
                    } else {
                        filePath.delete();
                        filePath.createNewFile();
                    }
                    writer = PdfWriter.getInstance(document, new FileOutputStream(filePath));
                    Toast.makeText(getParent(), getParent().getResources().getString(R.string.paymentslip_msg), Toast.LENGTH_LONG).show();
                } catch (IOException ioe) {
                    // An I/O failure here only shows a toast with the exception text, and the
                    // writer stays null.
                    Toast.makeText(getParent(), getParent().getResources().getString(R.string.some_error) + ioe.toString(), Toast.LENGTH_LONG).show();
                }

                document.addAuthor("");
                document.addCreationDate();
                document.addProducer();
                document.addCreator("");
                document.addTitle("");
                document.setPageSize(PageSize.LETTER);
                document.open();

                Paragraph p1 = new Paragraph("");
                // Three columns with relative widths 10:8:8, stretched to the full page width.
                float[] cellWidth = new float[]{((float) 10), ((float) 8), ((float) 8)};
                PdfPTable table = new PdfPTable(cellWidth);

                // Row one is the title with the date label across all three columns on a green
                // background, and row two is an empty spacer across the columns. setHeaderRows(1)
                // makes the first row the header that iText repeats on each page the table spans.
                insertCellHeader(table, getParent().getResources().getString(R.string.paymentslip_report_title) + " - " + getParent().getResources().getString(R.string.lblFromDate) + " " + paymentSummary.date, 10, Element.ALIGN_CENTER, 3, fontHeader, new BaseColor(90, 115, 8));
                insertCellHeader(table, "", 8, Element.ALIGN_CENTER, 3, fontHeader, new BaseColor(255, 255, 255));
                table.setWidthPercentage(100);
                insertCellHeader(table, getParent().getResources().getString(R.string.MilkType), 5, Element.ALIGN_CENTER, 1, fontTitle, new BaseColor(255, 255, 255));
                insertCellHeader(table, getParent().getResources().getString(R.string.TotalQty), 5, Element.ALIGN_CENTER, 1, fontTitle, new BaseColor(255, 255, 255));
                insertCellHeader(table, getParent().getResources().getString(R.string.lblTotalAmount), 5, Element.ALIGN_CENTER, 1, fontTitle, new BaseColor(255, 255, 255));
                table.setHeaderRows(1);

                // Cow, buffalo and total rows each give a label, a quantity and an amount, with
                // numbers right-aligned; the total row uses the bold title font.
                insertCellHeader(table, getParent().getResources().getString(R.string.Cow), 3, Element.ALIGN_CENTER, 1, fontData, new BaseColor(255, 255, 255));
                insertCellHeader(table, paymentSummary.TotalCowLiter, 3, Element.ALIGN_RIGHT, 1, fontData, new BaseColor(255, 255, 255));
                insertCellHeader(table, paymentSummary.TotalCowAmount, 3, Element.ALIGN_RIGHT, 1, fontData, new BaseColor(255, 255, 255));

                insertCellHeader(table, getParent().getResources().getString(R.string.Buff), 3, Element.ALIGN_CENTER, 1, fontData, new BaseColor(255, 255, 255));
                insertCellHeader(table, paymentSummary.TotalBuffLiter, 3, Element.ALIGN_RIGHT, 1, fontData, new BaseColor(255, 255, 255));
                insertCellHeader(table, paymentSummary.TotalBuffAmount, 3, Element.ALIGN_RIGHT, 1, fontData, new BaseColor(255, 255, 255));

                insertCellHeader(table, getParent().getResources().getString(R.string.lblTotal), 7, Element.ALIGN_CENTER, 1, fontTitle, new BaseColor(255, 255, 255));
                insertCellHeader(table, paymentSummary.TotalLitre, 7, Element.ALIGN_RIGHT, 1, fontTitle, new BaseColor(255, 255, 255));
                insertCellHeader(table, paymentSummary.TotalAmount, 7, Element.ALIGN_RIGHT, 1, fontTitle, new BaseColor(255, 255, 255));

                // Three empty cells form a spacer row, kept visible by insertCellHeader's minimum
                // height.
                insertCellHeader(table, "", 5, Element.ALIGN_CENTER, 1, fontData, new BaseColor(255, 255, 255));
                insertCellHeader(table, "", 5, Element.ALIGN_CENTER, 1, fontData, new BaseColor(255, 255, 255));
                insertCellHeader(table, "", 5, Element.ALIGN_CENTER, 1, fontData, new BaseColor(255, 255, 255));

                insertCellHeader(table, getParent().getResources().getString(R.string.lblDeduction), 7, Element.ALIGN_CENTER, 3, fontTitle, new BaseColor(255, 255, 255));


                // One row per deduction with name, date and amount as received; no sign is added,
                // unlike the on-screen list.
                for (int x = 0; x < listData.size(); x++) {
                    insertCellHeader(table, listData.get(x).deductionName, 5, Element.ALIGN_LEFT, 1, fontData, new BaseColor(255, 255, 255));
                    insertCellHeader(table, listData.get(x).deductionDate, 5, Element.ALIGN_CENTER, 1, fontData, new BaseColor(255, 255, 255));
                    insertCellHeader(table, listData.get(x).deductionTotal, 5, Element.ALIGN_RIGHT, 1, fontData, new BaseColor(255, 255, 255));
                }

                // Each closing total puts its label across two columns and its value in the third.
                insertCellHeader(table, getParent().getResources().getString(R.string.TotalAdditionAmount), 7, Element.ALIGN_CENTER, 2, fontTitle, new BaseColor(255, 255, 255));
                insertCellHeader(table, paymentSummary.TotalAddition, 7, Element.ALIGN_RIGHT, 1, fontTitle, new BaseColor(255, 255, 255));

                insertCellHeader(table, getParent().getResources().getString(R.string.TotalDeductionAmount), 7, Element.ALIGN_CENTER, 2, fontTitle, new BaseColor(255, 255, 255));
                insertCellHeader(table, paymentSummary.TotalDeduction, 7, Element.ALIGN_RIGHT, 1, fontTitle, new BaseColor(255, 255, 255));

                insertCellHeader(table, getParent().getResources().getString(R.string.NETAmount) + "( " + getParent().getResources().getString(R.string.lblTotalAmount) + " + " + getParent().getResources().getString(R.string.TotalAdditionAmount) + " - " + getParent().getResources().getString(R.string.TotalDeductionAmount) + " )", 7, Element.ALIGN_CENTER, 2, fontTitle, new BaseColor(255, 255, 255));
                insertCellHeader(table, paymentSummary.TotalNetAmount, 7, Element.ALIGN_RIGHT, 1, fontTitle, new BaseColor(255, 255, 255));

                p1.add(table);
                document.add(p1);
                pdfBuilt = true;

            } catch (DocumentException de) {
                de.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing the document and writer in finally releases the output stream even when
                // building fails.
                document.close();

                if (writer != null) {
                    writer.close();
                }
            }
            // The URI comes from FileProvider, whose authority string must match the provider
            // declared in the manifest; the intent grants the chosen viewer read and write access
            // to it. A missing viewer or any other failure only shows a toast.
            if (pdfBuilt && filePath.exists()) {
                Uri uri = FileProvider.getUriForFile(getActivity(), "com.renvenix.ma.maapplicationfinalAmul.provider", filePath);
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.setDataAndType(uri, "application/pdf");
                target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent intent = Intent.createChooser(target, "Open File");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getParent(), "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                    GlobalUtils.getInstance().logStacktrace(e);
                } catch (Exception e) {
                    Toast.makeText(getParent(), "Problem in opening PDF", Toast.LENGTH_SHORT).show();
                    GlobalUtils.getInstance().logStacktrace(e);
                }
            }
        }
    }

    /**
     * Adds one cell with the trimmed text, in the given font, background colour, padding,
     * alignment and column span. Cells whose trimmed text is empty get a minimum height of 15
     * points so spacer rows keep visible height.
     */
    private void insertCellHeader(PdfPTable table, String text, int padding, int align, int span, Font f, BaseColor c) {
        PdfPCell cell = new PdfPCell(new Phrase(text.trim(), f));
        cell.setBackgroundColor(c);
        cell.setPadding(padding);
        cell.setHorizontalAlignment(align);
        cell.setColspan(span);
        if (text.trim().equalsIgnoreCase("")) {
            cell.setMinimumHeight(15);
        }
        table.addCell(cell);
    }

    /**
     * Lists deduction rows on screen. It keeps the caller's list reference rather than a copy,
     * which lets the fragment's clearList empty that list and call notifyDataSetChanged.
     */
    public class DeductionDetailAdapter extends RecyclerView.Adapter<DeductionDetailAdapter.ViewHolder> {
        private List<PaymentSummary> dataModelList;
        private onItemClick onItemClick;
        private Context context;

        public DeductionDetailAdapter(Context context, List<PaymentSummary> dataModelList, onItemClick onItemClick) {
            this.dataModelList = dataModelList;
            this.onItemClick = onItemClick;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemDeductionDetailsBinding itemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.item_deduction_details, parent, false);
            return new ViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.bind(dataModelList.get(position));
        }

        @Override
        public int getItemCount() {
            return dataModelList.size();
        }


        /**
         * Forwards a click with index 0, and only when a listener was given.
         */
        public void onViewClick(Object index) {
            if (onItemClick != null) {
                onItemClick.onClick(0, index);
            }
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            public ItemDeductionDetailsBinding itemRowBinding;

            public ViewHolder(ItemDeductionDetailsBinding itemRowBinding) {
                super(itemRowBinding.getRoot());
                this.itemRowBinding = itemRowBinding;
            }

            /**
             * Shows the date, name and amount. A debitCredit of "1" prefixes " + ", "2" prefixes "
             * - ", and any other or empty value shows the amount bare. A null row skips the texts
             * but is still bound.
             */
            public void bind(PaymentSummary obj) {
                if (obj != null) {
                    itemRowBinding.txtDeductionDate.setText(obj.deductionDate);
                    itemRowBinding.txtDeductionName.setText(obj.deductionName);
                    if (!TextUtils.isEmpty(obj.debitCredit) && obj.debitCredit.equalsIgnoreCase("1")) {
                        itemRowBinding.txtDeduction.setText(" + " + obj.deductionTotal);
                    } else if (!TextUtils.isEmpty(obj.debitCredit) && obj.debitCredit.equalsIgnoreCase("2")) {
                        itemRowBinding.txtDeduction.setText(" - " + obj.deductionTotal);
                    } else {
                        itemRowBinding.txtDeduction.setText(obj.deductionTotal);
                    }
                }
                // data-binding variable id of the row item
                itemRowBinding.setVariable(10, obj);
                itemRowBinding.executePendingBindings();
            }
        }
    }
}
