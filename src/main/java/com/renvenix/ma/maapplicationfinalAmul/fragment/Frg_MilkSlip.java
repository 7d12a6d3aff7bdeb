/*
 * Shows a farmer's milk collection slips one per page in a ViewPager, loads them through one of
 * two web APIs, and can export the loaded slips to a PDF that is then offered to a viewer app.
 * newInstance sets callFrom, and initView reads the arguments bundle. A menu origin opens the
 * filter dialog, while a notification or dashboard origin requests slips at once. The filter
 * dialog writes the date, shift and animal into fields that getMilkSlip sends. Either response
 * handler refills the shared milkSlipList and calls setMilkSlipToView, which installs a fresh
 * pager adapter over that list. The PDF export reads the same list.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onPermissionChecked;
import com.renvenix.ma.maapplicationfinalAmul.model.MilkSlip;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDateUtil;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;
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
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A Frg_Main fragment that also implements ApiKey; the old-user request path reports back through
 * onSuccess and onFailed, keyed by REQ_REQUEST_MILKSLIP.
 */
public class Frg_MilkSlip extends Frg_Main implements View.OnClickListener, ApiKey {

    /**
     * Tag passed to GlobalUtils logging when view setup throws.
     */
    public static final String TAG = "Frg_MilkSlip";
    /**
     * Request code handed to WebApiHandler.GetMilkSlip; onSuccess and onFailed switch on it, and
     * the new-API path also reuses it when it reports a failure.
     */
    public static final int REQ_REQUEST_MILKSLIP = 1;
    /**
     * Static, so it is shared by all instances; newInstance resets it to 0 on every creation.
     */
    static int check_noti_page;
    /**
     * Origin codes passed as the second argument of newInstance; initView uses them to pick the
     * first action and onFragmentBack uses them to pick where back leads.
     */
    public static final int FROM_MENU = 501;
    public static final int FROM_DASHBORD = 502;
    public static final int FROM_NOTIFICATION = 503;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is ignored; only the inflated milk-slip layout below is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.frg_milkslip_main, container, false);
        // The top bar shows the app name here, while the header text is set separately in initView
        // and updated again while pages scroll.
        getParent().setTopbar(getString(R.string.app_name));
        // Setup failures are only logged, so the fragment still returns its inflated view even if
        // wiring stopped partway.
        try {
            initView(v);
            initOnClick();
        } catch (Exception e) {
            GlobalUtils.getInstance().log(TAG, e.getMessage());
            GlobalUtils.getInstance().logStacktrace(e);
        }
        return v;
    }

    /**
     * Passed to Frg_Notification.newInstance when going back to the notification screen; initView
     * sets it to null and nothing in this class assigns it afterwards.
     */
    Bundle mBundle;

    /**
     * Runs after initView, so the slip list is created only after initView may already have opened
     * the dialog or sent a request; the response handlers that clear and fill the list depend on
     * it existing by the time they run.
     */
    private void initOnClick() {
        // A single list instance is kept for the fragment's life; handlers clear and refill it
        // instead of replacing it, so adapters that read the field see the new contents.
        milkSlipList = new ArrayList<>();
        reportBack.setOnClickListener(this);
        btnPDF.setOnClickListener(this);
        lnBottomFilter.setOnClickListener(this);
        btnFilter.setOnClickListener(this);

        // Only the scroll callback is used; the selected and state callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Builds a "current / total" header with localized digits; position is zero-based,
                // so on the second of five pages the text is the "milkslip" label followed by 2 /
                // 5.
                getParent().setHeaderTextMsg(getLocalizationText("milkslip") + " " + getLocalizeNumber("" + (position + 1)) + " / " + getLocalizeNumber("" + viewPager.getAdapter().getCount()));
            }
        });
    }

    LinearLayout lnBottomFilter;
    /**
     * Filter opens the selection dialog and PDF exports the loaded slips; both labels come from
     * localization keys in initView.
     */
    private Button btnPDF, btnFilter;

    @Override
    public void onClick(View v) {
        // Handles the filter, PDF and back views registered in initOnClick; clicks on
        // lnBottomFilter match no case and do nothing.
        switch (v.getId()) {
            case R.id.btnFilter:
                showMilkSlipDialog();
                break;

            case R.id.btnPDF:
                // On API 33 and above the media-images permission is requested; older versions ask
                // for external storage read and write. In both branches a denied permission does
                // nothing, and a granted one exports only when slips are loaded.
                if (Build.VERSION.SDK_INT >= 33) {
                    getParent().checkRunTimePermission(new String[]{"android.permission.READ_MEDIA_IMAGES"}, new onPermissionChecked() {
                        @Override
                        public void onChecked(boolean result) {
                            if (result) {
                                if (milkSlipList != null && !milkSlipList.isEmpty()) {
                                    createMilkSlipReportPdf();
                                } else {
                                    // An empty or missing list shows the not-found message instead
                                    // of writing an empty PDF.
                                    Toast.makeText(getParent(), getParent().getResources().getString(R.string.milkslip_not_found), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });
                } else {
                    getParent().checkRunTimePermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new onPermissionChecked() {
                        @Override
                        public void onChecked(boolean result) {
                            if (result) {
                                if (milkSlipList != null && !milkSlipList.isEmpty()) {
                                    createMilkSlipReportPdf();
                                } else {
                                    Toast.makeText(getParent(), getParent().getResources().getString(R.string.milkslip_not_found), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.reportBack:
                // The boolean from onFragmentBack is ignored here; only its side effect of opening
                // another fragment matters.
                onFragmentBack();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onFarmerChanged() {
        // Only delegates to the superclass; slips already on screen are not requested again for
        // the new farmer.
        super.onFarmerChanged();

    }

    // Milk report pdf...
    File filePath;

    /**
     * Back from a dashboard or notification origin opens that screen directly and returns false;
     * any other origin, including menu and the default 0, returns true and leaves the back
     * handling to the caller.
     */
    @Override
    public boolean onFragmentBack() {
        if (callFrom == FROM_DASHBORD) {
            getParent().openFragment(Frg_Dashboard.newInstance(new Bundle()), Act_Main.DASHBOARD);
            return false;
        }
        if (callFrom == FROM_NOTIFICATION) {
            getParent().openFragment(Frg_Notification.newInstance(mBundle), Act_Main.NOTIFICATION);
            return false;
        }
        return true;
    }

    /**
     * Filter state sent with each request. After the dialog's Go, shift holds "M" or "E" and
     * animal "C", "B" or "M"; the date is kept as MM-dd-yyyy. Values taken from the arguments are
     * used as given.
     */
    String mSelectedAnimal = "", mSelectedshift = "", mSelectedDate = "";
    /**
     * Context of a notification-opened slip; the dialog's Go resets these three to 0,
     * MILKSLIP_NORMAL and "0" so that filtered queries are plain ones.
     */
    int mNotificationId = 0;
    String mSabhasadId = "";
    String mSlipNo = "";
    int mSlipType = 0;

    AppText tvNoMessage;
    AppText reportBack;
    ViewPager viewPager;
    /**
     * Set only by newInstance. With the default 0 neither branch at the end of initView runs, so
     * the screen neither fetches slips nor opens the dialog.
     */
    private int callFrom = 0;

    /**
     * Binds views, applies localized labels to the buttons and header, copies request parameters
     * from the arguments, and then starts the flow that matches callFrom.
     */
    private void initView(final View v) {
        mBundle = null;
        btnPDF = v.findViewById(R.id.btnPDF);
        tvNoMessage = (AppText) v.findViewById(R.id.tvNoMessage);
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        lnBottomFilter = (LinearLayout) v.findViewById(R.id.lnBottomFilter);
        btnFilter = (Button) v.findViewById(R.id.btnFilter);
        reportBack = (AppText) v.findViewById(R.id.reportBack);
        setLocalizationFontAndText(btnFilter, "filter");
        setLocalizationFontAndText(btnPDF, "pdf");
        // The activity's header spinner is hidden while this screen is shown.
        getParent().hideHeaderSpinner();
        getParent().setHeaderTextMsg(getLocalizationText("milkslip"));
        Bundle bm = getArguments();
        if (bm != null) {
            PSDateUtil.getInstance().getFormatedDateFromString(mSelectedDate, "dd-MM-yyyy", "MM-dd-yyyy");
            // Each getString/getInt falls back to the current field value, so a missing key keeps
            // the empty or zero default instead of becoming null.
            mSelectedDate = bm.getString("pDate", mSelectedDate);
            mSelectedshift = bm.getString("pShift", "" + mSelectedshift);
            mSelectedAnimal = bm.getString("pICode", "" + mSelectedAnimal);
            mNotificationId = bm.getInt("pAppNotificationId", mNotificationId);
            mSabhasadId = bm.getString("pSabhasadId", "" + mSabhasadId);
            mSlipNo = bm.getString("pSlipNo", "" + mSlipNo);
            mSlipType = bm.getInt("pEntryType", mSlipType);
        }
        // A menu origin lets the user choose filters first and keeps the filter button;
        // notification and dashboard origins request at once with the bundle's values and hide the
        // button, so those parameters cannot be changed on this screen.
        if (callFrom == FROM_MENU) {
            showMilkSlipDialog();
            btnFilter.setVisibility(View.VISIBLE);
        } else if (callFrom == FROM_NOTIFICATION || callFrom == FROM_DASHBORD) {
            getMilkSlip();
            btnFilter.setVisibility(View.GONE);
        }
    }

    /**
     * Checked in showDateDialog to tell whether the date label already holds a formatted date.
     */
    String dateSeparator = "-";

    /**
     * Builds the filter dialog with date, shift and animal choices and preselects the current
     * values. The dialog is not cancelable, so only the close button or Go dismiss it, and only Go
     * updates the fields and starts a request.
     */
    public void showMilkSlipDialog() {
        final Dialog filterdialog = new Dialog(getActivity());
        filterdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterdialog.setContentView(R.layout.dialog_filter_data);
        filterdialog.setCancelable(false);
        filterdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        final AppText tvFilterText = (AppText) filterdialog.findViewById(R.id.tvFilterText);
        final PSTextView tvDate = (PSTextView) filterdialog.findViewById(R.id.tvDialogDate);
        final AppText tvGo = (AppText) filterdialog.findViewById(R.id.tvGo);
        setLocalizationFont(tvFilterText);
        setLocalizationFont(tvDate);
        setLocalizationFont(tvGo);
        setLocalizationFontAndText(tvFilterText, "filter");
        setLocalizationFontAndText(tvGo, "ok");
        Calendar newCalendar = Calendar.getInstance();
        // Date source for the label: a stored MM-dd-yyyy value is parsed; otherwise the server
        // date is used and also stored, so pressing Go without picking still sends a date. A parse
        // failure is printed and leaves the calendar at the device's current time.
        try {
            if (mSelectedDate != null && mSelectedDate.length() != 0) {
                newCalendar.setTime(PSDateUtil.getInstance().convertStringToDate(mSelectedDate, "MM-dd-yyyy"));
            } else {
                newCalendar.setTime(PSDateUtil.getInstance().getServerDate());
                mSelectedDate = PSDateUtil.getInstance().convertDateToString(newCalendar.getTime(), "MM-dd-yyyy");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stored MM-dd-yyyy value is shown reordered as dd-MM-yyyy with localized digits.
        tvDate.setText(getLocalizeNumber((PSDateUtil.getInstance().convertDateToString(newCalendar.getTime(), "dd-MM-yyyy"))));
        final RelativeLayout rlDialogGo = (RelativeLayout) filterdialog
                .findViewById(R.id.rlDialogGo);
        final RelativeLayout rlClose = (RelativeLayout) filterdialog
                .findViewById(R.id.rlClose);
        final LinearLayout lvShiftClick = (LinearLayout) filterdialog.findViewById(R.id.lvShiftClick);
        final LinearLayout lvAnimalClick = (LinearLayout) filterdialog.findViewById(R.id.lvAnimalClick);
        final LinearLayout lvDateClick = (LinearLayout) filterdialog.findViewById(R.id.lvDateClick);
        final Spinner spShift = (Spinner) filterdialog.findViewById(R.id.spShift);
        final Spinner spAnimal = (Spinner) filterdialog.findViewById(R.id.spAnimal);
        // The lists hold localization keys rather than display text; MySpinnerAdapter translates
        // each key when it draws a row.
        List shiftList = new ArrayList();
        List milkAnimal = new ArrayList();
        shiftList.add("morning");
        shiftList.add("evening");
        milkAnimal.add("cow");
        milkAnimal.add("buffaloshortlabel");
        // The third "mix" entry appears only when the app-type check returns false and the user is
        // an old user; without it spinner position 2, and so animal code "M", cannot be chosen.
        if (!GlobalUtils.getInstance().isAmulApp() && GlobalUtils.getInstance().isOldUser()) {
            milkAnimal.add("mix");
        }
        // Preselection picks the first key that starts with the stored code, ignoring case, and
        // falls back to index 0. For example shift "E" matches "evening" at index 1; animal "B"
        // matches "buffaloshortlabel" at 1; animal "M" matches "mix" at 2 when present and
        // otherwise stays at 0.
        int mShiftPosition = 0;
        for (int i = 0; i < shiftList.size(); i++) {
            String shift = (String) shiftList.get(i);
            if (shift.toLowerCase().startsWith(mSelectedshift.toLowerCase())) {
                mShiftPosition = i;
                break;
            }
        }
        int mTypePosition = 0;
        for (int i = 0; i < milkAnimal.size(); i++) {
            String type = (String) milkAnimal.get(i);
            if (type.toLowerCase().startsWith(mSelectedAnimal.toLowerCase())) {
                mTypePosition = i;
                break;
            }
        }
        // Both spinners use the same row layout for the closed view and the drop-down.
        MySpinnerAdapter dataAdapter = new MySpinnerAdapter(getActivity(), R.layout.item_sift_sppiner, shiftList);

        dataAdapter.setDropDownViewResource(R.layout.item_sift_sppiner);
        MySpinnerAdapter animalAdapter = new MySpinnerAdapter(getActivity(), R.layout.item_sift_sppiner, milkAnimal);

        animalAdapter.setDropDownViewResource(R.layout.item_sift_sppiner);


        // attaching data adapter to spinner
        spShift.setAdapter(dataAdapter);
        spAnimal.setAdapter(animalAdapter);
        spShift.setSelection(mShiftPosition);
        spAnimal.setSelection(mTypePosition);
        // One listener serves every clickable area of the dialog and dispatches on the view id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.lvDateClick:
                        // lvDateClick is passed in so showDateDialog can disable it while the
                        // picker is open.
                        showDateDialog(tvDate, lvDateClick);
                        break;
                    case R.id.lvShiftClick:
                        // Tapping anywhere on the row opens the spinner's popup, not only the
                        // spinner itself.
                        spShift.performClick();
                        break;
                    case R.id.lvAnimalClick:
                        spAnimal.performClick();
                        break;
                    case R.id.rlDialogGo:
                        // The farmer id is read from the activity at the moment Go is pressed, so
                        // the request targets whichever farmer is selected then.
                        mSabhasadId = getParent().param_FarmerId();
                        int shiftPosition = spShift.getSelectedItemPosition();
                        // Positions map to one-letter codes, 0 to "M" and 1 to "E"; any other
                        // position leaves the previous shift unchanged.
                        switch (shiftPosition) {
                            case 0:
                                mSelectedshift = "M";
                                break;
                            case 1:
                                mSelectedshift = "E";
                                break;
                        }
                        int animalPosition = spAnimal.getSelectedItemPosition();
                        // Position 2 maps to "M" and exists only when the "mix" entry was added
                        // above.
                        switch (animalPosition) {
                            case 0:
                                mSelectedAnimal = "C";
                                break;
                            case 1:
                                mSelectedAnimal = "B";
                                break;
                            case 2:
                                mSelectedAnimal = "M";
                                break;
                        }

                        // The dialog closes before the request; clearing the notification id, slip
                        // type and slip number turns any earlier notification context into a
                        // normal date, shift and animal query.
                        filterdialog.dismiss();
                        mNotificationId = 0;
                        mSlipType = MilkSlip.MILKSLIP_NORMAL;
                        mSlipNo = "0";
                        getMilkSlip();
                        break;
                    case R.id.rlClose:
                        filterdialog.dismiss();
                        break;
                }
            }
        };
        rlDialogGo.setOnClickListener(clickListener);
        rlClose.setOnClickListener(clickListener);
        lvShiftClick.setOnClickListener(clickListener);
        lvAnimalClick.setOnClickListener(clickListener);
        lvDateClick.setOnClickListener(clickListener);
        filterdialog.show();
    }

    /* milk slip */
    private ArrayList<MilkSlip> milkSlipList;


    /**
     * Chooses the API by user type. Old users send a flat string map through WebApiHandler with
     * this fragment as the listener, so results come back through onSuccess and onFailed; everyone
     * else goes through getNewMilkSlip.
     */
    private void getMilkSlip() {
        if (GlobalUtils.getInstance().isOldUser()) {
            Map<String, String> getMap = new HashMap<>();
            // A missing stored token is sent as an empty string instead of being skipped.
            getMap.put("pTokenNo", PreferenceHelper.getString("Token", ""));
            getMap.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
            getMap.put("pSabhasadId", mSabhasadId);
            getMap.put("pDate", mSelectedDate);
            getMap.put("pShift", "" + mSelectedshift);
            getMap.put("pICode", "" + mSelectedAnimal);
            getMap.put("pSlipNo", "" + mSlipNo);
            getMap.put("pAppNotificationId", "" + mNotificationId);
            // Numeric fields are sent as their decimal strings, for example slip type 0 becomes
            // "0".
            getMap.put("pEntryType", mSlipType + "");
            WebApiHandler.getInstance().GetMilkSlip(getMap, REQ_REQUEST_MILKSLIP, this);
        } else {
            getNewMilkSlip();
        }
    }

    /**
     * Posts a JSON body with the filter inside RequestData plus CultureId. Without a connection
     * nothing is sent and the list and pager keep their previous contents. Success goes to
     * handleNewMilkSlipJSON; a callback error or a failure while building the body goes to
     * onFailed with a generic message.
     */
    private void getNewMilkSlip() {
        if (checkInternetConnection(getParent())) {
            try {
                JSONObject requestData = new JSONObject();
                requestData.put("MilkId", "" + mSlipNo);
                requestData.put("EntryType", "" + mSlipType);
                // Sent as a JSON number, while MilkId and EntryType above are sent as strings.
                requestData.put("PushNotificationId", mNotificationId);
                requestData.put("FarmerId", mSabhasadId);
                // The shift and animal letter codes are converted to the IDs this API expects by
                // getShiftIdFromName and getAnimalIdFromName.
                requestData.put("Shift", getShiftIdFromName(mSelectedshift));
                requestData.put("ItemId", getAnimalIdFromName(mSelectedAnimal));
                requestData.put("Date", mSelectedDate);
                JSONObject postData = new JSONObject();
                postData.put("RequestData", requestData);
                postData.put("CultureId", getParent().param_Culture());
                getParent().postData(Constant.GetMilkSlip, postData, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject jsonObject) {
                        try {
                            // A parse or UI failure inside the handler is reported the same way as
                            // a network error.
                            handleNewMilkSlipJSON(jsonObject.toString());
                        } catch (Exception e) {
                            GlobalUtils.getInstance().logStacktrace(e);
                            Frg_MilkSlip.this.onFailed("There is something went wrong, Please try again.", REQ_REQUEST_MILKSLIP, 0);
                        }
                    }

                    @Override
                    public void onError(int errorCode, Object errorObject) {
                        Frg_MilkSlip.this.onFailed("There is something went wrong, Please try again.", REQ_REQUEST_MILKSLIP, 0);
                    }
                });
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
                this.onFailed("There is something went wrong, Please try again.", REQ_REQUEST_MILKSLIP, 0);
            }
        }

    }

    @Override
    public void onSuccess(String result, int method_name) {
        switch (method_name) {

            case REQ_REQUEST_MILKSLIP: {
                // from...getMilkSlip()
                handleMilkSlipJSON(result);
                break;

            }
            default:
                break;
        }

    }

    @Override
    public void onFailed(String strMessage, int method_name, int errorCode) {
        switch (method_name) {
            case REQ_REQUEST_MILKSLIP:
                showFailedMsg(strMessage);
                milkSlipList.clear();
                setMilkSlipToView();
                break;
            default:
                break;
        }

    }

    /**
     * Parses the old API's top-level JSON array into MilkSlip objects. Every field is read with an
     * empty-string default, so a missing key becomes blank text rather than failing.
     */
    private void handleMilkSlipJSON(String result) {
        try {
            // The list is cleared and a new adapter is set even for an empty array. A JSON parse
            // error is reported through onFailed.
            milkSlipList.clear();
            JSONArray milkArray = new JSONArray(result);
            if (milkArray.length() > 0) {
                for (int i = 0; i < milkArray.length(); i++) {
                    MilkSlip mMilkSlip = new MilkSlip();
                    mMilkSlip.Date = milkArray.getJSONObject(i).optString("Date", "");
                    mMilkSlip.Shift = milkArray.getJSONObject(i).optString("Shift", "");
                    mMilkSlip.SrNo = milkArray.getJSONObject(i).optString("SrNo", "");
                    mMilkSlip.ICode = milkArray.getJSONObject(i).optString("ICode", "");
                    mMilkSlip.SId = milkArray.getJSONObject(i).optString("SabhasadId", "");
                    mMilkSlip.Qty = milkArray.getJSONObject(i).optString("Qty", "");
                    mMilkSlip.Fat = milkArray.getJSONObject(i).optString("Fat", "");
                    mMilkSlip.Rate = milkArray.getJSONObject(i).optString("Rate", "");
                    mMilkSlip.Amount = milkArray.getJSONObject(i).optString("Amount", "");
                    mMilkSlip.OldEntryTime = milkArray.getJSONObject(i).optString("OldEntryTime", "");
                    mMilkSlip.NewEntryTime = milkArray.getJSONObject(i).optString("OldEntryTime", "");
                    // Old values and change flags are read only for a notification-opened edited
                    // slip. The flags are read as ints with default 0, which the edited adapter
                    // draws as a down arrow.
                    if (callFrom == FROM_NOTIFICATION && mSlipType != MilkSlip.MILKSLIP_NORMAL) {
                        mMilkSlip.OAmount = milkArray.getJSONObject(i).optString("OldAmount", "");
                        mMilkSlip.NewEntryTime = milkArray.getJSONObject(i).optString("EntryTime", "");
                        mMilkSlip.OFat = milkArray.getJSONObject(i).optString("OldFat", "");
                        mMilkSlip.OQty = milkArray.getJSONObject(i).optString("OldQty", "");
                        mMilkSlip.QtyIncrease = milkArray.getJSONObject(i).optInt("QtyIncrease", 0);
                        mMilkSlip.FatIncrease = milkArray.getJSONObject(i).optInt("FatIncrease", 0);
                        mMilkSlip.AmountIncrease = milkArray.getJSONObject(i).optInt("AmountIncrease", 0);
                    }
                    milkSlipList.add(mMilkSlip);
                }
            }
            // Called even when the array is empty, so the pager is rebuilt with zero pages.
            setMilkSlipToView();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            onFailed("There is something went wrong, Please try again.", REQ_REQUEST_MILKSLIP, 0);
        }
    }

    /**
     * Parses the new API's response object, whose slip array sits under Constant.DATA; if that key
     * is missing, getJSONArray throws and the failure goes to onFailed. Shift and item come back
     * as numeric IDs and are turned into localized display text here, while the old path keeps the
     * server's strings.
     */
    private void handleNewMilkSlipJSON(String result) {
        try {
            milkSlipList.clear();
            JSONArray datArry = (new JSONObject(result)).getJSONArray(Constant.DATA);
            if (datArry != null && datArry.length() > 0) {
                for (int i = 0; i < datArry.length(); i++) {
                    // Starts from MilkSlip.empty() instead of the no-argument constructor used on
                    // the old path.
                    MilkSlip mMilkSlip = MilkSlip.empty();
                    mMilkSlip.Date = datArry.getJSONObject(i).optString("TransactionDate", "");
                    // The numeric shift ID, default 0, is mapped to a localization key by
                    // getShiftKey and then translated, so Shift holds display text.
                    mMilkSlip.Shift = getLocalizationText("" + getShiftKey("" + datArry.getJSONObject(i).optInt("Shift", 0)));
                    // A missing transaction number shows as "0" instead of blank.
                    mMilkSlip.SrNo = datArry.getJSONObject(i).optString("TransactionNo", "0");
                    mMilkSlip.ICode = getLocalizationText("" + getAnimalTypeKey("" + datArry.getJSONObject(i).optInt("ItemId", 0)));
                    mMilkSlip.SId = datArry.getJSONObject(i).optString("FarmerCode", "");
                    mMilkSlip.Qty = datArry.getJSONObject(i).optString("Litre", "");
                    mMilkSlip.Fat = datArry.getJSONObject(i).optString("Fat", "");
                    mMilkSlip.Rate = datArry.getJSONObject(i).optString("Rate", "");
                    mMilkSlip.Snf = datArry.getJSONObject(i).optString("Snf", "");
                    mMilkSlip.Amount = datArry.getJSONObject(i).optString("Amount", "");
                    // Both entry-time fields start from EntryTime; for an edited slip the new time
                    // is then replaced by EditTime below.
                    mMilkSlip.OldEntryTime = datArry.getJSONObject(i).optString("EntryTime", "");
                    mMilkSlip.NewEntryTime = datArry.getJSONObject(i).optString("EntryTime", "");
                    if (callFrom == FROM_NOTIFICATION && mSlipType != MilkSlip.MILKSLIP_NORMAL) {
                        mMilkSlip.OAmount = datArry.getJSONObject(i).optString("OldAmount", "");
                        // Old rate goes through a setter while the other old values are written to
                        // fields directly.
                        mMilkSlip.setORate(datArry.getJSONObject(i).optString("OldRate", ""));
                        mMilkSlip.NewEntryTime = datArry.getJSONObject(i).optString("EditTime", "");
                        mMilkSlip.OFat = datArry.getJSONObject(i).optString("OldFat", "");
                        mMilkSlip.OQty = datArry.getJSONObject(i).optString("OldLitre", "");
                        mMilkSlip.OSnf = datArry.getJSONObject(i).optString("OldSnf", "");
                        // Each difference is classified by its sign, so DiffFat 0.4 is an increase
                        // and -0.7 a decrease.
                        double DiffLitre = datArry.getJSONObject(i).optDouble("DiffLitre", 0);
                        double DiffFat = datArry.getJSONObject(i).optDouble("DiffFat", 0);
                        double DiffAmount = datArry.getJSONObject(i).optDouble("DiffAmount", 0);
                        double DiffSnf = datArry.getJSONObject(i).optDouble("DiffSnf", 0);
                        // 0 = decreased, 1 = unchanged, 2 = increased
                        int qtyIncrease = DiffLitre < 0 ? 0 : DiffLitre > 0 ? 2 : 1;
                        int fatIncrease = DiffFat < 0 ? 0 : DiffFat > 0 ? 2 : 1;
                        int amountIncrease = DiffAmount < 0 ? 0 : DiffAmount > 0 ? 2 : 1;
                        int snfIncrease = DiffSnf < 0 ? 0 : DiffSnf > 0 ? 2 : 1;
                        // These flags drive MilkSlipEditedPagerAdapter: 0 draws a down arrow
                        // beside the new value, 2 an up arrow, and 1 draws nothing.
                        mMilkSlip.QtyIncrease = qtyIncrease;
                        mMilkSlip.FatIncrease = fatIncrease;
                        mMilkSlip.AmountIncrease = amountIncrease;
                        mMilkSlip.SnfIncrease = snfIncrease;
                    }
                    milkSlipList.add(mMilkSlip);
                }
            }
            setMilkSlipToView();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            onFailed("There is something went wrong, Please try again.", REQ_REQUEST_MILKSLIP, 0);
        }
    }

    /**
     * A new adapter is installed each time instead of notifying the old one, so the pager rebuilds
     * every page from the current list. The edited-slip layout is chosen only for a notification
     * origin with a slip type greater than MILKSLIP_NORMAL.
     */
    private void setMilkSlipToView() {
        try {
            if (callFrom == FROM_NOTIFICATION && mSlipType > MilkSlip.MILKSLIP_NORMAL) {
                viewPager.setAdapter(new MilkSlipEditedPagerAdapter(getParent()));
            } else {
                viewPager.setAdapter(new MilkSlipMainPagerAdapter(getParent()));
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /* date update dialog */

    private void showDateDialog(final PSTextView tvDate, final LinearLayout lv) {
        // The picker opens on the stored date when the label already shows a formatted date, and
        // otherwise on the server date. If the lookup returns null, the calendar stays at the
        // device's current time.
        final Calendar myCalendar = Calendar.getInstance();
        Date date = null;
        if (tvDate.getText().toString().contains(dateSeparator)) {
            date = PSDateUtil.getInstance().convertStringToDate(mSelectedDate, "MM-dd-yyyy");
        } else {
            date = PSDateUtil.getInstance().getServerDate();
        }
        if (date != null) {
            myCalendar.setTime(date);
        }
        // Choosing a date updates the stored MM-dd-yyyy value and the dd-MM-yyyy label only; no
        // request is made until Go is pressed in the filter dialog.
        final DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                mSelectedDate = PSDateUtil.getInstance().convertDateToString(myCalendar.getTime(), "MM-dd-yyyy");
                tvDate.setText(getLocalizeNumber(PSDateUtil.getInstance().convertDateToString(myCalendar.getTime(), "dd-MM-yyyy")));
            }

        };
        // The date row is disabled while the picker is open so a second tap cannot open another
        // picker; the dismiss listener enables it again.
        lv.setClickable(false);
        // The upper bound is the server's date, not the device's, so the picker cannot move past
        // the server's today.
        final Calendar newCalendar = Calendar.getInstance();
        newCalendar.setTime(PSDateUtil.getInstance().getServerDate());
        // earliest selectable date: 1 April of the current financial year
        final Calendar newCalendar2 = Calendar.getInstance();
        // newCalendar2 starts from the device's current time; only its month, day and year are
        // overwritten, so its time of day stays as it was.
        newCalendar2.set(Calendar.MONTH, 3);
        newCalendar2.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar months are zero-based, so 3 is April. A server month from January through March
        // gives 1 April of the previous year, and April onward gives 1 April of the same year. For
        // example, a server date in February of year Y gives 1 April of Y-1, while one in April or
        // June gives 1 April of Y.
        if (newCalendar.get(Calendar.MONTH) < 3) {
            newCalendar2.set(Calendar.YEAR, newCalendar.get(Calendar.YEAR) - 1);
        } else {
            newCalendar2.set(Calendar.YEAR, newCalendar.get(Calendar.YEAR));
        }

        // Moving the maximum to 23:59:59 keeps the whole server day selectable.
        newCalendar.set(Calendar.HOUR_OF_DAY, 23);
        newCalendar.set(Calendar.MINUTE, 59);
        newCalendar.set(Calendar.SECOND, 59);
        try {
            if (getParent() != null) {
                final DatePickerDialog datePicker = new DatePickerDialog(getParent(), date2, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // The minimum is 1 April of the current financial year computed above, and the
                // maximum is the end of the server day.
                datePicker.getDatePicker().setMinDate(newCalendar2.getTimeInMillis());
                datePicker.getDatePicker().setMaxDate(newCalendar.getTimeInMillis());

                datePicker.show();
                // The dismiss listener is attached after show, but it still runs when the dialog
                // later closes.
                datePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        lv.setClickable(true);

                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds one page per entry of milkSlipList in the plain slip layout. getCount reads the
     * list's size live, which is why the fragment installs a new adapter whenever the list
     * changes.
     */
    public class MilkSlipMainPagerAdapter extends PagerAdapter {
        private Context mContext;
        /**
         * The views are kept in adapter fields that each instantiateItem call overwrites, so after
         * several pages are built they refer only to the last one.
         */
        AppText tvFarmerId, tvDateShift, tvShift, tvSampleNo, tvMilkType, tvQty, tvFat, tvAmount, tvVDCSCode1, tvVDCSName1,
                tvVDCSName, tvVDCSId, tvDateShift1, tvShift1, tvSampleNo1, tvMilkType1, tvQty1, tvFat1, tvAmount1, tventryTime, tventryTime1, tvFarmerId1, tvSnf, tvSnf1;

        public MilkSlipMainPagerAdapter(Context context) {
            mContext = context;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            // The position comes from the pager and stays within getCount, that is, within the
            // list's bounds.
            final MilkSlip mMilkSlip = milkSlipList.get(position);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflated without attaching so that it can be added explicitly below and returned as
            // the page key.
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.frg_milkslip, collection, false);
            tvDateShift = (AppText) layout.findViewById(R.id.tvDateShift);
            tvDateShift1 = (AppText) layout.findViewById(R.id.tvDateShift1);
            tvShift = (AppText) layout.findViewById(R.id.tvShift);
            tvShift1 = (AppText) layout.findViewById(R.id.tvShift1);
            tvVDCSId = (AppText) layout.findViewById(R.id.tvVDCSId);
            tvVDCSCode1 = (AppText) layout.findViewById(R.id.tvVDCSCode1);
            tvVDCSName = (AppText) layout.findViewById(R.id.tvVDCSName);
            tvVDCSName1 = (AppText) layout.findViewById(R.id.tvVDCSName1);
            tvSnf = (AppText) layout.findViewById(R.id.tvSnf);
            tvSnf1 = (AppText) layout.findViewById(R.id.tvSnf1);
            tvSampleNo = (AppText) layout.findViewById(R.id.tvSampleNo);
            tvSampleNo1 = (AppText) layout.findViewById(R.id.tvSampleNo1);
            tventryTime = (AppText) layout.findViewById(R.id.tventryTime);
            tventryTime1 = (AppText) layout.findViewById(R.id.tventryTime1);
            tvMilkType = (AppText) layout.findViewById(R.id.tvMilkType);
            tvMilkType1 = (AppText) layout.findViewById(R.id.tvMilkType1);
            tvQty = (AppText) layout.findViewById(R.id.tvQty);
            tvQty1 = (AppText) layout.findViewById(R.id.tvQty1);
            tvFat = (AppText) layout.findViewById(R.id.tvFat);
            tvFat1 = (AppText) layout.findViewById(R.id.tvFat1);
            tvAmount = (AppText) layout.findViewById(R.id.tvAmount);
            tvAmount1 = (AppText) layout.findViewById(R.id.tvAmount1);
            tvFarmerId = (AppText) layout.findViewById(R.id.tvFarmerId);
            tvFarmerId1 = (AppText) layout.findViewById(R.id.tvFarmerId1);

            setLocalizationFont(tvFarmerId);
            setLocalizationFont(tvFarmerId1);
            setLocalizationFont(tvDateShift);
            setLocalizationFont(tvDateShift1);

            setLocalizationFont(tvVDCSId);
            setLocalizationFont(tvVDCSCode1);
            setLocalizationFont(tvVDCSName);
            setLocalizationFont(tvVDCSName1);

            setLocalizationFont(tvShift);
            setLocalizationFont(tvShift1);
            setLocalizationFont(tvSampleNo);
            setLocalizationFont(tvSampleNo1);
            setLocalizationFont(tvMilkType);
            setLocalizationFont(tvMilkType1);
            setLocalizationFont(tvQty);
            setLocalizationFont(tvQty1);
            setLocalizationFont(tvFat);
            setLocalizationFont(tvFat1);
            setLocalizationFont(tvSnf);
            setLocalizationFont(tvSnf1);
            setLocalizationFont(tvAmount);
            setLocalizationFont(tvAmount1);
            setLocalizationFont(tventryTime);
            setLocalizationFont(tventryTime1);


            tvFarmerId1.setText(mMilkSlip.SId);
            // Both branches convert the stored MM-dd-yyyy date to dd-MM-yyyy with localized
            // digits. A conversion failure is logged and leaves the layout's default date text.
            try {
                if (GlobalUtils.getInstance().isOldUser()) {
                    String dt = PSDateUtil.getInstance().getFormatedDateFromString(mMilkSlip.Date, "MM-dd-yyyy", "dd-MM-yyyy");
                    tvDateShift1.setText(getLocalizeNumber(dt));
                } else {
                    String dt = PSDateUtil.getInstance().getFormatedDateFromString(mMilkSlip.Date, "MM-dd-yyyy", "dd-MM-yyyy");
                    tvDateShift1.setText(getLocalizeNumber(dt));
                }
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
            tvShift1.setText(mMilkSlip.Shift);
            tvSampleNo1.setText(mMilkSlip.SrNo);
            tvMilkType1.setText(mMilkSlip.ICode);
            tvQty1.setText(mMilkSlip.Qty);
            tvFat1.setText(mMilkSlip.Fat);
            tvSnf1.setText(mMilkSlip.Snf);
            // A rupee sign is prepended to the amount text, which is shown as received.
            tvAmount1.setText("₹ " + mMilkSlip.Amount);
            // OldEntryTime is shown as the time; on both parse paths it holds the entry time.
            tventryTime1.setText(mMilkSlip.OldEntryTime);
            // The society code and name come from the globally selected farmer, not from the slip.
            // Each is written only when non-empty, so a blank value leaves the layout's default
            // text.
            if (GlobalUtils.getInstance().getSelectedFarmer() != null) {
                if (!GlobalUtils.getInstance().getSelectedFarmer().getMandliCode().isEmpty()) {
                    tvVDCSCode1.setText(GlobalUtils.getInstance().getSelectedFarmer().getMandliCode());
                }
                if (!GlobalUtils.getInstance().getSelectedFarmer().getMandliName().isEmpty()) {
                    tvVDCSName1.setText(GlobalUtils.getInstance().getSelectedFarmer().getMandliName());
                }
            }
            // Labels are localized and end with " : " so that each label and its value read as one
            // line.
            tvFarmerId.setText(getLocalizationText("code") + " : ");
            tvDateShift.setText(getLocalizationText("date") + " : ");
            tvShift.setText(getLocalizationText("shift") + " : ");
            tvSampleNo.setText(getLocalizationText("srnoshortlabel") + " : ");
            tvMilkType.setText(getLocalizationText("milk") + " : ");
            tvQty.setText(getLocalizationText("quantity") + " : ");
            tvFat.setText(getLocalizationText("fat") + " : ");
            tvSnf.setText(getLocalizationText("SNF") + " : ");
            tvAmount.setText(getLocalizationText("amount") + " : ");
            tventryTime.setText(getLocalizationText("time") + " : ");
            tvVDCSId.setText(getLocalizationText("LK_SocietyCode") + " : ");
            tvVDCSName.setText(getLocalizationText("LK_SocietyName") + " : ");
            // The inflated layout is the page object, which is why isViewFromObject compares by
            // identity.
            collection.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // Removes the page's view when the pager discards it; the adapter keeps no per-page
            // state beyond that.
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            return milkSlipList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are zero-based index strings, for example "0" for the first slip.
            return "" + position;
        }
    }

    /* Edited milk slip */
    public class MilkSlipEditedPagerAdapter extends PagerAdapter {
        private Context mContext;
        AppText tvFarmerId, tvDateShift, tvShift, tvMilkType, tvQty, tvFat, tvAmount, tvQtyOLD, tvFatOLD, txtNEW, txtOLD, tvQtyNEW, tvFatNEW, tvAmountOLD, tvAmountNEW, tvVDCSCode1, tvVDCSName1,
                tvVDCSName, tvVDCSId, tvDateShift1, tvShift1, tvMilkType1, tvFarmerId1, tventryTime, tventryTimeOLD, tventryTimeNEW;
        AppText tvSnf, tvSnf1NEW, tvSnf1OLD;

        public MilkSlipEditedPagerAdapter(Context context) {
            mContext = context;
        }

        /**
         * Builds one page per slip in the edited layout with old and new columns for quantity,
         * fat, SNF, amount and time, and marks each new value with an arrow from the change flags
         * set during parsing.
         */
        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            final MilkSlip mMilkSlip = milkSlipList.get(position);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.frg_milkslip_edit, collection, false);
            txtNEW = (AppText) layout.findViewById(R.id.txtNEW);
            txtOLD = (AppText) layout.findViewById(R.id.txtOLD);

            tvSnf = (AppText) layout.findViewById(R.id.tvSnf);
            tvSnf1OLD = (AppText) layout.findViewById(R.id.tvSnf1OLD);
            tvSnf1NEW = (AppText) layout.findViewById(R.id.tvSnf1NEW);

            tvDateShift = (AppText) layout.findViewById(R.id.tvDateShift);
            tvDateShift1 = (AppText) layout.findViewById(R.id.tvDateShift1);
            tvShift = (AppText) layout.findViewById(R.id.tvShift);
            tvShift1 = (AppText) layout.findViewById(R.id.tvShift1);
            tvVDCSId = (AppText) layout.findViewById(R.id.tvVDCSId);
            // In this layout the society code value has the id tvVDCSId1, unlike the main layout's
            // tvVDCSCode1.
            tvVDCSCode1 = (AppText) layout.findViewById(R.id.tvVDCSId1);
            tvVDCSName = (AppText) layout.findViewById(R.id.tvVDCSName);
            tvVDCSName1 = (AppText) layout.findViewById(R.id.tvVDCSName1);
            tvMilkType = (AppText) layout.findViewById(R.id.tvMilkType);
            tvMilkType1 = (AppText) layout.findViewById(R.id.tvMilkType1);
            tvQty = (AppText) layout.findViewById(R.id.tvQty);
            tvQtyOLD = (AppText) layout.findViewById(R.id.tvQty1OLD);
            tvQtyNEW = (AppText) layout.findViewById(R.id.tvQty1NEW);
            tvFat = (AppText) layout.findViewById(R.id.tvFat);
            tvFatOLD = (AppText) layout.findViewById(R.id.tvFat1OLD);
            tvFatNEW = (AppText) layout.findViewById(R.id.tvFat1NEW);
            tvAmount = (AppText) layout.findViewById(R.id.tvAmount);
            tvAmountOLD = (AppText) layout.findViewById(R.id.tvAmount1OLD);
            tvAmountNEW = (AppText) layout.findViewById(R.id.tvAmount1NEW);
            tventryTime = (AppText) layout.findViewById(R.id.tventryTime);
            tventryTimeOLD = (AppText) layout.findViewById(R.id.tventryTime1OLD);
            tventryTimeNEW = (AppText) layout.findViewById(R.id.tventryTime1NEW);
            tvFarmerId = (AppText) layout.findViewById(R.id.tvFarmerId);
            tvFarmerId1 = (AppText) layout.findViewById(R.id.tvFarmerId1);
            setLocalizationFont(tvDateShift1);
            setLocalizationFont(tvDateShift);
            setLocalizationFont(tvShift);
            setLocalizationFont(tvShift1);
            setLocalizationFont(tvMilkType);
            setLocalizationFont(tvMilkType1);
            setLocalizationFont(tvVDCSId);
            setLocalizationFont(tvVDCSCode1);
            setLocalizationFont(tvVDCSName);
            setLocalizationFont(tvVDCSName1);

            setLocalizationFont(tvQty);
            setLocalizationFont(tvQtyOLD);
            setLocalizationFont(tvQtyNEW);
            setLocalizationFont(tvFat);
            setLocalizationFont(tvFatOLD);
            setLocalizationFont(tvFatNEW);
            setLocalizationFont(tvAmount);
            setLocalizationFont(tvAmountOLD);
            setLocalizationFont(tvAmountNEW);

            setLocalizationFont(tvSnf);
            setLocalizationFont(tvSnf1OLD);
            setLocalizationFont(tvSnf1NEW);

            setLocalizationFont(tventryTime);
            setLocalizationFont(tventryTimeOLD);
            setLocalizationFont(tventryTimeNEW);

            setLocalizationFont(tvFarmerId);
            setLocalizationFont(tvFarmerId1);
            // Column headers for the old and new values, localized from the "old" and "new" keys.
            setLocalizationFontAndText(txtNEW, "new");
            setLocalizationFontAndText(txtOLD, "old");
            tvFarmerId1.setText(mMilkSlip.SId);
            try {
                // Both branches perform the same MM-dd-yyyy to dd-MM-yyyy conversion; a failure is
                // logged and the date stays at the layout's default.
                if (GlobalUtils.getInstance().isOldUser()) {
                    String dt = PSDateUtil.getInstance().getFormatedDateFromString(mMilkSlip.Date, "MM-dd-yyyy", "dd-MM-yyyy");
                    tvDateShift1.setText(getLocalizeNumber(dt));
                } else {
                    String dt = PSDateUtil.getInstance().getFormatedDateFromString(mMilkSlip.Date, "MM-dd-yyyy", "dd-MM-yyyy");
                    tvDateShift1.setText(getLocalizeNumber(dt));
                }
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
            tvShift1.setText(mMilkSlip.Shift);
            tvMilkType1.setText(mMilkSlip.ICode);
            // Each quantity pairs the current value with its old value; on the old API path SNF
            // has no old value parsed, so its old column stays blank.
            tvQtyNEW.setText(mMilkSlip.Qty);
            tvQtyOLD.setText(mMilkSlip.OQty);
            tvSnf1NEW.setText(mMilkSlip.Snf);
            tvSnf1OLD.setText(mMilkSlip.OSnf);
            tvFatOLD.setText(mMilkSlip.OFat);
            tvFatNEW.setText(mMilkSlip.Fat);
            tventryTimeOLD.setText(mMilkSlip.OldEntryTime);
            tventryTimeNEW.setText(mMilkSlip.NewEntryTime);
            // Both amounts get the rupee prefix, so a missing old amount shows the sign alone.
            tvAmountOLD.setText("₹ " + mMilkSlip.OAmount);
            tvAmountNEW.setText("₹ " + mMilkSlip.Amount);
            // Unlike the main adapter, this one does not check the selected farmer for null or
            // empty values, so a selected farmer must exist before these pages are built.
            tvVDCSCode1.setText(GlobalUtils.getInstance().getSelectedFarmer().getMandliCode());
            tvVDCSName1.setText(GlobalUtils.getInstance().getSelectedFarmer().getMandliName());
            // The arrow is set as the right-hand compound drawable. Flag 0 gives the down
            // drawable, 2 the up drawable, and any other value leaves the view without an arrow.
            if (mMilkSlip.QtyIncrease == 0) {
                tvQtyNEW.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0);
            } else if (mMilkSlip.QtyIncrease == 2) {
                tvQtyNEW.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up, 0);
            }
            if (mMilkSlip.FatIncrease == 0) {
                tvFatNEW.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0);
            } else if (mMilkSlip.FatIncrease == 2) {
                tvFatNEW.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up, 0);
            }
            if (mMilkSlip.AmountIncrease == 0) {
                tvAmountNEW.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0);
            } else if (mMilkSlip.AmountIncrease == 2) {
                tvAmountNEW.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up, 0);
            }
            if (mMilkSlip.SnfIncrease == 0) {
                tvSnf1NEW.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0);
            } else if (mMilkSlip.SnfIncrease == 2) {
                tvSnf1NEW.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up, 0);
            }
            tvFarmerId.setText(getLocalizationText("code") + " : ");
            tvDateShift.setText(getLocalizationText("date") + " : ");
            tvShift.setText(getLocalizationText("shift") + " : ");
            tvMilkType.setText(getLocalizationText("milk") + " : ");
            tvQty.setText(getLocalizationText("quantity") + " : ");
            tvFat.setText(getLocalizationText("fat") + " : ");
            tvAmount.setText(getLocalizationText("amount") + " : ");
            tventryTime.setText(getLocalizationText("time") + " : ");
            tvVDCSId.setText(getLocalizationText("LK_SocietyCode") + " : ");
            tvVDCSName.setText(getLocalizationText("LK_SocietyName") + " : ");
            tvSnf.setText(getLocalizationText("SNF") + " : ");
            collection.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            return milkSlipList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "" + position;
        }
    }


    /**
     * An ArrayAdapter over localization keys that translates each key and applies the localized
     * font when drawing it. The row layout's root must be a PSTextView, because both view methods
     * cast the inflated view to that type.
     */
    private class MySpinnerAdapter extends ArrayAdapter<String> {
        Context context;
        List<String> data = null;
        List<String> dataBackup;

        /**
         * data is the list passed in and is shared with ArrayAdapter; dataBackup is an independent
         * copy, so filter can rebuild the shown items after clearing data.
         */
        private MySpinnerAdapter(Context context, int layoutResourceId, List<String> data) {
            super(context, layoutResourceId, data);
            this.data = data;
            this.dataBackup = new ArrayList<>();
            this.dataBackup.addAll(this.data);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PSTextView name = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(name);
            String textName = data.get(position);
            name.setText(getLocalizationText(textName));
            return name;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // The drop-down rows are also built by super.getView, so they use the same row layout
            // and translation as the closed spinner.
            PSTextView name = (PSTextView) super.getView(position, convertView, parent);
            setLocalizationFont(name);
            String textName = data.get(position);
            name.setText(getLocalizationText(textName));
            return name;
        }

        /**
         * Matches on the untranslated keys by case-insensitive substring of the trimmed text; for
         * example "ven" keeps only "evening". An empty string restores every item.
         */
        public void filter(String text) {
            data.clear();
            if (text.length() == 0) {
                data.addAll(dataBackup);
            } else {
                for (int i = 0; i < dataBackup.size(); i++) {
                    String text1 = dataBackup.get(i);
                    if (text1.toLowerCase(Locale.getDefault()).contains(text.trim().toLowerCase(Locale.getDefault()))) {
                        data.add(text1);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * callFrom is written straight into the field and not into the arguments bundle, while the
     * bundle itself is kept as the fragment's arguments for initView.
     */
    public static Frg_MilkSlip newInstance(Bundle bundle, int from) {
        Frg_MilkSlip fragment = new Frg_MilkSlip();
        fragment.callFrom = from;
        fragment.setArguments(bundle);
        check_noti_page = 0;
        return fragment;
    }

    /**
     * Runs only on API 24 and above; on older versions the method does nothing. It writes every
     * loaded slip into one table in a PDF in the app's files directory, closes the document in
     * every case, and then offers the file to a PDF viewer through a chooser. The slip type picks
     * the two- or three-column layout for all slips.
     */
    private void createMilkSlipReportPdf() {
        Document doc = new Document();
        PdfWriter docWriter = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Font mFontTitle, mFontLabel, mFontValue;
                // Language IDs 1, 2 and 3 choose a font file from the assets and any other ID
                // falls back to regular.ttf; IDENTITY_H lets iText embed glyphs for non-Latin
                // scripts.
                if (GlobalUtils.getInstance().getSelectedLanguageId() == 1) {
                    mFontTitle = FontFactory.getFont("assets/fonts/regular.ttf", BaseFont.IDENTITY_H, 16, Font.BOLD);
                    mFontLabel = FontFactory.getFont("assets/fonts/regular.ttf", BaseFont.IDENTITY_H, 14, Font.BOLD);
                    mFontValue = FontFactory.getFont("assets/fonts/regular.ttf", BaseFont.IDENTITY_H, 14, Font.NORMAL);
                } else if (GlobalUtils.getInstance().getSelectedLanguageId() == 2) {
                    mFontTitle = FontFactory.getFont("assets/fonts/promptgu.ttf", BaseFont.IDENTITY_H, 16, Font.BOLD);
                    mFontLabel = FontFactory.getFont("assets/fonts/promptgu.ttf", BaseFont.IDENTITY_H, 14, Font.BOLD);
                    mFontValue = FontFactory.getFont("assets/fonts/promptgu.ttf", BaseFont.IDENTITY_H, 14, Font.NORMAL);
                } else if (GlobalUtils.getInstance().getSelectedLanguageId() == 3) {
                    mFontTitle = FontFactory.getFont("assets/fonts/prompthi.ttf", BaseFont.IDENTITY_H, 16, Font.BOLD);
                    mFontLabel = FontFactory.getFont("assets/fonts/prompthi.ttf", BaseFont.IDENTITY_H, 14, Font.BOLD);
                    mFontValue = FontFactory.getFont("assets/fonts/prompthi.ttf", BaseFont.IDENTITY_H, 14, Font.NORMAL);
                } else {
                    mFontTitle = FontFactory.getFont("assets/fonts/regular.ttf", BaseFont.IDENTITY_H, 16, Font.BOLD);
                    mFontLabel = FontFactory.getFont("assets/fonts/regular.ttf", BaseFont.IDENTITY_H, 14, Font.BOLD);
                    mFontValue = FontFactory.getFont("assets/fonts/regular.ttf", BaseFont.IDENTITY_H, 14, Font.NORMAL);
                }

                //Creating file
                try {
                    // The files directory is checked and created before the output stream is
                    // opened.
                    final File dir = new File(getParent().getFilesDir().getPath());
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The name is fixed, so each export overwrites the previous report.
                    String path = getParent().getFilesDir() + "/MilkSlipReport.pdf";
                    filePath = new File(path);
                    docWriter = PdfWriter.getInstance(doc, new FileOutputStream(filePath));
                    // This message appears once the output file is opened, before any content has
                    // been written.
                    Toast.makeText(getParent(), getParent().getResources().getString(R.string.milkslip_msg), Toast.LENGTH_LONG).show();

                } catch (IOException e) {
                    // An open failure shows the error text, but execution continues into the
                    // document setup below.
                    Toast.makeText(getParent(), getParent().getResources().getString(R.string.some_error) + "-" + e.toString(), Toast.LENGTH_LONG).show();
                }
                //open the document
                doc.addAuthor("");
                doc.addCreationDate();
                doc.addProducer();
                doc.addCreator("");
                doc.addTitle("");
                // The page size is set before open so that it applies to the first page.
                doc.setPageSize(PageSize.LETTER);
                doc.open();
                doc.add(new Chunk(""));
                Paragraph paragraph = new Paragraph(new Chunk(""));
                // edited slips get a third column for old and new values
                PdfPTable table = new PdfPTable((mSlipType == MilkSlip.MILKSLIP_NORMAL) ? 2 : 3);
                table.setWidthPercentage(100);
                // Each slip appends a full block of rows to the same table. In the two-column
                // layout the title spans both columns and every label/value pair fills one row.
                for (int i = 0; i < milkSlipList.size(); i++) {
                    if (mSlipType == MilkSlip.MILKSLIP_NORMAL) {
                        insertCellHeader(table, getParent().getResources().getString(R.string.milkslip_report_title), 10, Element.ALIGN_CENTER, 2, mFontTitle, new BaseColor(90, 115, 8));
                        insertCellHeader(table, getParent().getResources().getString(R.string.Code), 5, Element.ALIGN_LEFT, 1, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getSId(), 5, Element.ALIGN_LEFT, 1, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, "VDCS Code", 5, Element.ALIGN_LEFT, 1, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, GlobalUtils.getInstance().getSelectedFarmer().getMandliCode(), 5, Element.ALIGN_LEFT, 1, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, "VDCS Name", 5, Element.ALIGN_LEFT, 1, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, GlobalUtils.getInstance().getSelectedFarmer().getMandliName(), 5, Element.ALIGN_LEFT, 1, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, getParent().getResources().getString(R.string.lblDate), 5, Element.ALIGN_LEFT, 1, mFontLabel, new BaseColor(255, 255, 255));
                        // Both branches write the date converted from MM-dd-yyyy to dd-MM-yyyy
                        // with localized digits.
                        if (GlobalUtils.getInstance().isOldUser()) {
                            String newDate = PSDateUtil.getInstance().getFormatedDateFromString(milkSlipList.get(i).getDate(), "MM-dd-yyyy", "dd-MM-yyyy");
                            insertCellHeader(table, getLocalizeNumber(newDate), 5, Element.ALIGN_LEFT, 1, mFontValue, new BaseColor(255, 255, 255));
                        } else {
                            insertCellHeader(table, getLocalizeNumber(PSDateUtil.getInstance().getFormatedDateFromString(milkSlipList.get(i).getDate(), "MM-dd-yyyy", "dd-MM-yyyy")), 5, Element.ALIGN_LEFT, 1, mFontValue, new BaseColor(255, 255, 255));
                        }
                        insertCellHeader(table, getParent().getResources().getString(R.string.Shift), 5, Element.ALIGN_LEFT, 1, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getShift(), 5, Element.ALIGN_LEFT, 1, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, getParent().getResources().getString(R.string.SrNo), 5, Element.ALIGN_LEFT, 1, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getSrNo(), 5, Element.ALIGN_LEFT, 1, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, getParent().getResources().getString(R.string.Milk), 5, Element.ALIGN_LEFT, 1, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getICode(), 5, Element.ALIGN_LEFT, 1, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, getParent().getResources().getString(R.string.Qty), 5, Element.ALIGN_LEFT, 1, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getQty(), 5, Element.ALIGN_LEFT, 1, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, getParent().getResources().getString(R.string.Fat), 5, Element.ALIGN_LEFT, 1, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getFat(), 5, Element.ALIGN_LEFT, 1, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, getParent().getResources().getString(R.string.SNF), 5, Element.ALIGN_LEFT, 1, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getSnf(), 5, Element.ALIGN_LEFT, 1, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, getParent().getResources().getString(R.string.lblAmount), 5, Element.ALIGN_LEFT, 1, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getAmount(), 5, Element.ALIGN_LEFT, 1, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, getParent().getResources().getString(R.string.Time), 5, Element.ALIGN_LEFT, 1, mFontLabel, new BaseColor(255, 255, 255));
                        // The normal layout prints the new entry time.
                        insertCellHeader(table, milkSlipList.get(i).getNewEntryTime(), 5, Element.ALIGN_LEFT, 1, mFontValue, new BaseColor(255, 255, 255));
                    } else {
                        // The title spans all three columns; the identifying label and value cells
                        // below use a colspan of 2.
                        insertCellHeader(table, getParent().getResources().getString(R.string.milkslip_report_title), 10, Element.ALIGN_CENTER, 3, mFontTitle, new BaseColor(90, 115, 8));
                        insertCellHeader(table, getParent().getResources().getString(R.string.Code), 5, Element.ALIGN_LEFT, 2, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getSId(), 5, Element.ALIGN_LEFT, 2, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, "VDCS Code", 5, Element.ALIGN_LEFT, 2, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, GlobalUtils.getInstance().getSelectedFarmer().getMandliCode(), 5, Element.ALIGN_LEFT, 2, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, "VDCS Name", 5, Element.ALIGN_LEFT, 2, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, GlobalUtils.getInstance().getSelectedFarmer().getMandliName(), 5, Element.ALIGN_LEFT, 2, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, getParent().getResources().getString(R.string.lblDate), 5, Element.ALIGN_LEFT, 2, mFontLabel, new BaseColor(255, 255, 255));
                        if (GlobalUtils.getInstance().isOldUser()) {
                            String newDate = PSDateUtil.getInstance().getFormatedDateFromString(milkSlipList.get(i).getDate(), "MM-dd-yyyy", "dd-MM-yyyy");
                            insertCellHeader(table, getLocalizeNumber(newDate), 5, Element.ALIGN_LEFT, 2, mFontValue, new BaseColor(255, 255, 255));
                        } else {
                            insertCellHeader(table, getLocalizeNumber(PSDateUtil.getInstance().getFormatedDateFromString(milkSlipList.get(i).getDate(), "MM-dd-yyyy", "dd-MM-yyyy")), 5, Element.ALIGN_LEFT, 2, mFontValue, new BaseColor(255, 255, 255));
                        }
                        insertCellHeader(table, getParent().getResources().getString(R.string.Shift), 5, Element.ALIGN_LEFT, 2, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getShift(), 5, Element.ALIGN_LEFT, 2, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, getParent().getResources().getString(R.string.SrNo), 5, Element.ALIGN_LEFT, 2, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getSrNo(), 5, Element.ALIGN_LEFT, 2, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, getParent().getResources().getString(R.string.Milk), 5, Element.ALIGN_LEFT, 2, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getICode(), 5, Element.ALIGN_LEFT, 2, mFontValue, new BaseColor(255, 255, 255));
                        // label, old value, new value
                        insertCellHeader(table, "", 5, Element.ALIGN_CENTER, 1, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, getActivity().getResources().getString(R.string.str_old), 5, Element.ALIGN_CENTER, 1, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, getActivity().getResources().getString(R.string.str_new), 5, Element.ALIGN_CENTER, 1, mFontLabel, new BaseColor(255, 255, 255));
                        // Each comparison row is a label, then the old value, then the new one;
                        // for example the quantity row holds OQty followed by Qty.
                        insertCellHeader(table, getParent().getResources().getString(R.string.Qty), 5, Element.ALIGN_CENTER, 1, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getOQty(), 5, Element.ALIGN_CENTER, 1, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getQty(), 5, Element.ALIGN_CENTER, 1, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, getParent().getResources().getString(R.string.Fat), 5, Element.ALIGN_CENTER, 1, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getOFat(), 5, Element.ALIGN_CENTER, 1, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getFat(), 5, Element.ALIGN_CENTER, 1, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, getParent().getResources().getString(R.string.SNF), 5, Element.ALIGN_CENTER, 1, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getOSnf(), 5, Element.ALIGN_CENTER, 1, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getSnf(), 5, Element.ALIGN_CENTER, 1, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, getParent().getResources().getString(R.string.lblAmount), 5, Element.ALIGN_CENTER, 1, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getOAmount(), 5, Element.ALIGN_CENTER, 1, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getAmount(), 5, Element.ALIGN_CENTER, 1, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, getParent().getResources().getString(R.string.Time), 5, Element.ALIGN_CENTER, 1, mFontLabel, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getOldEntryTime(), 5, Element.ALIGN_CENTER, 1, mFontValue, new BaseColor(255, 255, 255));
                        insertCellHeader(table, milkSlipList.get(i).getNewEntryTime(), 5, Element.ALIGN_CENTER, 1, mFontValue, new BaseColor(255, 255, 255));
                    }


                }
                // The table is wrapped in a paragraph and added once, after every slip has been
                // appended.
                paragraph.add(table);
                doc.add(paragraph);
            } catch (DocumentException e) {
                e.printStackTrace();
                Toast.makeText(getParent(), getParent().getResources().getString(R.string.some_error), Toast.LENGTH_LONG).show();
                return;
            } catch (final Exception e) {
                e.printStackTrace();
                Toast.makeText(getParent(), getParent().getResources().getString(R.string.some_error), Toast.LENGTH_LONG).show();
                return;
            } finally {
                // The document is closed before the writer; the writer is closed only if its
                // creation succeeded.
                doc.close();
                if (docWriter != null) {
                    docWriter.close();
                }

            }
            // The viewer is launched only if the output file exists on disk.
            if (filePath.exists()) {
                // The authority is the package name plus ".provider", which must match the
                // FileProvider declared for the app, or getUriForFile throws.
                final Uri uri = FileProvider.getUriForFile(getParent(), getParent().getApplicationContext().getPackageName() + ".provider", filePath);
                Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                pdfOpenintent.setDataAndType(uri, "application/pdf");
                // The read grant lets the chosen viewer open the content URI without storage
                // permissions.
                pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // A chooser is shown every time instead of a default viewer.
                final Intent intent = Intent.createChooser(pdfOpenintent, "Open File");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // With no PDF viewer installed, the user gets a short message and the error is
                    // logged.
                    Toast.makeText(getParent(), "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                    GlobalUtils.getInstance().logStacktrace(e);
                } catch (final Exception e) {
                    Toast.makeText(getParent(), "Problem in opening PDF", Toast.LENGTH_SHORT).show();
                    GlobalUtils.getInstance().logStacktrace(e);
                }
            }

        }

    }

    /**
     * Adds one cell with trimmed text, padding, alignment, column span and background color.
     * fieldValue must not be null, because it is trimmed. An empty or blank value gets a 14-point
     * minimum height so that the cell keeps a visible row.
     */
    private void insertCellHeader(PdfPTable table, String fieldValue, int padding, int align, int colspan, Font font, BaseColor mBackGroundColor) {
        BaseColor myColor = mBackGroundColor;
        PdfPCell cell = new PdfPCell(new Phrase(fieldValue.trim(), font));
        cell.setBackgroundColor(myColor);
        cell.setPadding(padding);
        cell.setHorizontalAlignment(align);
        cell.setColspan(colspan);
        if (fieldValue.trim().equalsIgnoreCase("")) {
            cell.setMinimumHeight(14.0f);
        }
        table.addCell(cell);
    }

    public String getGujNumber(int position) {


        return null;
    }
}
