/*
 * Runs the main screen after sign-in: a navigation drawer whose items either swap fragments into
 * one container or start other activities, a header with a farmer picker, and an
 * unread-notification badge. onCreate builds the views and opens the first page, then for new
 * users fetches the server module list, which filters the drawer and then requests the unread
 * count. Push broadcasts raise the count kept in preferences. showFragment, openFragment and
 * setSelectedMenu share prev_selected_menu_id and mCurrentFragment, so items that open no page put
 * the check mark back on the page still showing. Side flows handle logout, the user manual PDF, a
 * social page, cattle trading sign-in and a token exchange that opens Act_AmulPashudhan.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.navigation.NavigationView;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.fragment.BaseFragment;
import com.renvenix.ma.maapplicationfinalAmul.fragment.FragmentItemOrder;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Aboutus;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_AnimalNotification;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Bhavfer_Calculator;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Dashboard;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Feedback;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_FruitAndVegDetails;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_LandDetails;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_MemberInfo;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_MilkSlip;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Notification;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Passbook;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Report;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Setting;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_UnregFarmerDashboard;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.listener.onDownloadFileListener;
import com.renvenix.ma.maapplicationfinalAmul.listener.onPermissionChecked;
import com.renvenix.ma.maapplicationfinalAmul.model.AppModelSetting;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerDetail;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerImageInfo;
import com.renvenix.ma.maapplicationfinalAmul.networking.CustomExceptionHandler;
import com.renvenix.ma.maapplicationfinalAmul.networking.Internet;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceFCM;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi.DownloadFile;
import com.renvenix.ma.maapplicationfinalAmul.webapi.DownloadFileInfo;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiResponseListner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, whose inherited helpers (postData, postDataWithoutPopup, webApiHandler,
 * getLocalizationText, checkRunTimePermission and others) carry every request and lookup below.
 * The static mInstance and tvNotiCounter let other classes reach the live instance and its badge.
 */
public class Act_Main extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Request codes passed to webApiHandler calls. onSuccess and onFailed switch on them to send
     * each reply to its handler.
     */
    private static final int REQ_CHECK_PDF_UPDATE = 101;
    private static final int REQ_LOGOUT = 102;

    /**
     * REQ_NOTIFICATION_COUNTER is shared with the count request. The NOTI_* values are modes for
     * setNotificationCounter: NOTI_INCREMERNT adds one, NOTI_DECREMENT subtracts one, and
     * NOTI_SHOW only redraws the badge from the stored count.
     */
    public static final int REQ_NOTIFICATION_COUNTER = 103;
    public static final int NOTI_INCREMERNT = 1001;
    public static final int NOTI_DECREMENT = 1002;
    public static final int NOTI_SHOW = 1003;

    // menu and fragment numbers
    public static final int SUMMARY = 2;
    /**
     * showFragment pairs these numbers with R.id menu ids in shared case labels, so a caller's
     * constant and a drawer click reach the same branch. The dashboard branch matches only
     * R.id.nav_dashboard, and the member info branch matches only MEMBERINFO.
     */
    public static final int DASHBOARD = 1;
    public static final int MEMBERINFO = 3;
    public static final int NOTIFICATION = 4;
    public static final int REPORT = 5;
    public static final int SETTING = 6;
    public static final int LOGOUT = 7;
    public static final int ABOUTUS = 8;
    public static final int USER_MANNUAL = 9;
    public static final int MILKSLIP = 10;
    public static final int PASSBOOK = 11;
    public static final int FEEDBACK = 12;
    public static final int FACEBOOK = 13;
    public static final int PASSBOOK_DETAIL = 14;
    public static final int PAYMENT_SLIP = 15;
    public static final int BHAVFER_CALCULATOR = 16;
    public static final int LAND_DETAILS = 17;
    public static final int FRUIT_AND_VEG_DETAILS = 18;
    public static final int ANIMAL_BUY = 19;
    public static final int ANIMAL_NOTIFICATION = 20;
    public static final int ADD_ITEM_ORDER = 21;
    public static final int ITEMS_ORDER_LIST = 22;
    public static final int ITEM_ORDER_DETAILS = 23;
    public static final int AMUL_PASHUDHAN = 29;

    private ActionBarDrawerToggle actionBarDrawerToggle;

    /**
     * The fragment most recently passed to openFragment. onBackPressed, the farmer spinner and
     * refreshNotificationPage all call into it.
     */
    public BaseFragment mCurrentFragment = null;
    /**
     * Set by setmInstance in onCreate and returned by getmInstance, so other classes can call into
     * the running screen.
     */
    private static Act_Main mInstance = null;

    private FragmentManager fragmentManager;
    /**
     * Each openFragment call stores its newly begun transaction here.
     */
    private FragmentTransaction fragmentTransaction;
    private FrameLayout fragment_container;
    /**
     * One Bundle is created in initVariable and handed to almost every fragment factory in
     * showFragment, so those pages all receive the same arguments object.
     */
    private Bundle pBundle;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private View header;

    public ImageView ivProfilePhoto;
    public ImageView ivMenuIcon;
    public ImageView imgLogo, imgChart;
    public Spinner spinnerFarmerList;
    public Switch sw_notification;
    public AppText textHeaderTitle;
    private RelativeLayout profileLayout;

    /**
     * Static flags that other classes can read. isMainActivityRunning becomes true in onCreate and
     * false in onDestroy. isNotificationPageOpen gates refreshNotificationPage and the
     * notification branch of onResume, and is reset on destroy.
     */
    public static boolean isMainActivityRunning = false;
    public static boolean isNotificationPageOpen = false;
    public static int kk;

    /**
     * Created in initListener and registered for the push action in onCreate, then again for
     * "registrationComplete" in each onResume. It is removed in onDestroy. Its onReceive acts only
     * on the push action.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /**
     * Holds the number or menu id given to the last openFragment call.
     */
    private int currentFragmentNumber = 0;
    /**
     * The last id checked by setSelectedMenu. Branches that perform an action instead of opening a
     * page check this id again, so the drawer highlight stays on the page that is showing.
     */
    public int prev_selected_menu_id = 0;

    private AppText tvFarmerName,tvFarmerMobileNo;

    private FarmerListAdapter mFarmerListAdapter;
    /**
     * Stays false until the first selection that happens with a connection. The spinner reports a
     * selection as soon as its adapter is attached, and this flag keeps that first report from
     * calling onFarmerChanged on the current fragment.
     */
    public boolean isSpinnerSelected = false;
    static int rotation;

    /**
     * Extra key names. EXTRA_FROM_NOTI_MSG carries the notification text into Frg_Notification
     * when the launch came from a notification.
     */
    public static String EXTRA_FROM_NOTI = "EXTRA_FROM_NOTI";
    public static String EXTRA_FROM_NOTI_MSG = "EXTRA_FROM_NOTI_MSG";
    private int landSocietyId = 0;

    Context context;
    private GlobalUtils globalUtils;
    /**
     * Static so the badge can be reached without an instance. It is looked up in initVariable, so
     * a setNotificationCounter call made earlier finds it null and the resulting exception is only
     * logged.
     */
    public static AppText tvNotiCounter;
    /**
     * Built by handleAppModuleListJSON. It stays null for old users, when offline, and until the
     * module list reply arrives, which is why verifyOrganizationForAmulPashudhan checks it before
     * filtering the drawer.
     */
    ArrayList<AppModelSetting> appModelSettingsList;
    /**
     * Result of the organisation check. hideMenuForNewUser uses it alone to set the visibility of
     * the nav_amul_pashudhan item.
     */
    boolean isOrganizationVerified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);

        GlobalUtils.getInstance().log("post", "Act_Main - onCreate");
        try {

            // When BaseActivity reports that the system killed the app, the flag is cleared,
            // Act_Splash starts and this instance finishes. The early return skips all setup
            // below, including receiver registration and the launch counter check.
            if (isAppKillBySystem()) {

                GlobalUtils.getInstance().log("post", "Act_Main - isAppKillBySystem");
                setAppKillBySystem(false);
                Intent intent = new Intent(Act_Main.this, Act_Splash.class);
                startActivity(intent);
                finish();
                return;
            }

            isMainActivityRunning = true;
            setmInstance(this);

            // The order matters. initView finds the views that initVariable configures and
            // initListener wires up, and initVariable ends by opening the first page.
            initView();
            initVariable(savedInstanceState);
            initListener();

            // With no connection the module list is not fetched here. Drawer items then keep their
            // layout visibility, and no count request starts from this path.
            if (Internet.isNetworkConnected(this)) {
                // New users fetch the module list, which filters the drawer and then asks for the
                // unread count. Old users only get the stored-flag filter in hideMenuForOldUser.
                if (!GlobalUtils.getInstance().isOldUser()) {
                    GetGetAppModuleListFromServer();
                } else {
                    hideMenuForOldUser();
                }
            }
            // Registration comes after initListener has created the receiver object.
            LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                    new IntentFilter("com.renvenix.pushNotification"));

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        // The stored counter decides whether the land check runs. The default 0 passes the test
        // because 0 % 10 == 0, and so do 1, 10 and 20; each of these is reset to 1. A stored 7
        // skips the block. The land check then runs only for new users with PREF_IS_FROM_GUJARAT
        // set.
        int counter = PreferenceHelper.getInt("PREF_LAUNCH_COUNTER", 0);
        if (counter == 1 || counter % 10 == 0) {
            PreferenceHelper.putInt("PREF_LAUNCH_COUNTER", 1);
            if (!GlobalUtils.getInstance().isOldUser() && (PreferenceHelper.getBoolean("PREF_IS_FROM_GUJARAT"))) {
                checkLandDataAddedORNot();
            }
        }
    }

    /**
     * Fetches one boolean setting for the current culture and stores it under PREF_SMS_SETTING.
     * New users for whom it is true see the SMS dialog. On both success and error, registered
     * farmers then request their notification count, so that request always follows this reply.
     */
    public void GetSMSSettingFromServer() throws Exception {
        JSONObject request = new JSONObject();
        request.put("CultureId", param_Culture());

        postDataWithoutPopup("GetSMSSetting", request, "", true, new OnApiListener() {
            @Override
            public void onSucess(JSONObject response) throws JSONException {

                try {
                    // optBoolean falls back to false, so a missing or non-boolean data field
                    // stores false and no dialog appears.
                    PreferenceHelper.putBoolean("PREF_SMS_SETTING", response.optBoolean(Constant.DATA, false));

                    if (!GlobalUtils.getInstance().isOldUser() && PreferenceHelper.getBoolean("PREF_SMS_SETTING", false)) {
                        showSMSSettingDialog();
                    }
                } catch (Exception e) {
                    GlobalUtils.getInstance().logStacktrace(e);
                }

                try {
                    if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {
                        getNotificationCounter();
                    }
                } catch (Exception e) {
                    GlobalUtils.getInstance().logStacktrace(e);
                }
            }

            @Override
            public void onError(int pERROR_CODE, Object pMessageOrObject) {
                try {
                    if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {
                        getNotificationCounter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Act_Splash.EXTRA_FOR_NOTI is a static flag set outside this screen. When it is set, the
     * notification page opens with the message and the flag is cleared, so the following onResume
     * does not open the page a second time. Otherwise the dashboard opens.
     */
    private void makeInitFlow() {
        try {
            if (Act_Splash.EXTRA_FOR_NOTI) {
                Bundle bundle = new Bundle();
                bundle.putString(EXTRA_FROM_NOTI_MSG, EXTRA_NOTI_MSG);
                // Passing R.id.nav_notification lets openFragment check that drawer item.
                openFragment(Frg_Notification.newInstance(bundle), R.id.nav_notification);
                Act_Splash.EXTRA_FOR_NOTI = false;
            } else {
                showFragment(R.id.nav_dashboard);
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Looks up the header controls, the drawer and the drawer header fields, and attaches the
     * drawer toggle. initVariable and initListener use these fields, so this method must run
     * first.
     */
    private void initView() {
        ivMenuIcon = (ImageView) findViewById(R.id.ivMenuIcon);
        imgLogo = (ImageView) findViewById(R.id.imageLogo);
        imgChart = (ImageView) findViewById(R.id.imageChart);
        sw_notification = (Switch) findViewById(R.id.sw_notification);
        spinnerFarmerList = (Spinner) findViewById(R.id.spinnerFarmer);
        textHeaderTitle = (AppText) findViewById(R.id.textViewDashboardTitle);
        // find the fragment container
        fragment_container = (FrameLayout) findViewById(R.id.fragment_container);

        // find the drawer layout
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // customize the ActionBarDrawerToggle
        actionBarDrawerToggle = new ActionBarDrawerToggle(
                this,
                drawer,
                null,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        // The toggle is built with a null toolbar. Registering it as a drawer listener and syncing
        // it keeps it in step with the open and closed state, while opening is driven by
        // ivMenuIcon's click.
        drawer.addDrawerListener(actionBarDrawerToggle);

        actionBarDrawerToggle.syncState();

        // find the navigation view
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps each menu icon's own colours instead of a theme tint.
        navigationView.setItemIconTintList(null);


        // The profile fields and profileLayout live inside the first header view, so they are
        // looked up there rather than in the activity layout.
        header = navigationView.getHeaderView(0);

        tvFarmerName = (AppText) header.findViewById(R.id.textViewFarmerNameDrawer2);
        tvFarmerMobileNo = (AppText) header.findViewById(R.id.textViewFarmerNumberDrawer);
        ivProfilePhoto = (ImageView) header.findViewById(R.id.imageViewPhoto);
        profileLayout =  (RelativeLayout) header.findViewById(R.id.profileLayout);

        setLocalizationFont(tvFarmerMobileNo);
        setLocalizationFont(tvFarmerName);
    }

    /**
     * Sets the shared helpers, the fragment manager and the bundle, and installs the crash
     * handler. It then localises every drawer title, fills the drawer header, finds the badge and
     * builds the farmer picker. Its last step opens the first page.
     */
    private void initVariable(Bundle savedInstanceState) {
        context = this;
        globalUtils = GlobalUtils.getInstance();
        mCurrentFragment = null;

        fragmentManager = getSupportFragmentManager();
        pBundle = new Bundle();

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // install the crash logger once
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CustomExceptionHandler)) {
            // The log folder is the external storage root joined to the app_name string with a
            // slash.
            String crashLogPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
            Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler(crashLogPath, ""));
        }

        // When the launching intent carries EXIT_NEW_2 set to true, finish is called. The rest of
        // this method still runs for the instance.
        if (getIntent().hasExtra("EXIT_NEW_2")) {
            if (getIntent().getBooleanExtra("EXIT_NEW_2", false)) {
                finish();
            }
        }

        rotation = getWindowManager().getDefaultDisplay().getRotation();

        // Each top-level drawer item and each item of its submenu gets a localised title and the
        // selected language's typeface. Submenu items are handled before their parent.
        Menu m = navigationView.getMenu();
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);

            // for aapplying a font to subMenu ...
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem);
                }
            }

            // the method we have create in activity
            applyFontToMenuItem(mi);
        }

        setFarmerInfoOnDrawer();
        // The badge lives inside the notification item's action view. If the item or its action
        // view is missing, this line throws and the exception lands in onCreate's catch.
        tvNotiCounter = (AppText) navigationView.getMenu().findItem(R.id.nav_notification).getActionView().findViewById(R.id.textViewNotiCounter2);
        setLocalizationFont(tvNotiCounter);

        // makeInitFlow comes last because the first page opens through showFragment, which reads
        // globalUtils and pBundle set above.
        setFarmerList();
        makeInitFlow();
    }

    /**
     * Wires the menu icon, the profile header and the chart icon, and builds the push receiver
     * that onCreate registers.
     */
    private void initListener() {

        ivMenuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the drawer toggles, the badge is redrawn from PREF_NOTIFICATION_COUNTER.
                // A stored 3 shows the localised "3", and 0 or less hides it.
                if (tvNotiCounter != null) {
                    try {
                        if (PreferenceHelper.getInt("PREF_NOTIFICATION_COUNTER", 0) > 0) {
                            tvNotiCounter.setVisibility(View.VISIBLE);
                            tvNotiCounter.setText("" + getLocalizeNumber("" + PreferenceHelper.getInt("PREF_NOTIFICATION_COUNTER", 0)));
                        } else {
                            tvNotiCounter.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        GlobalUtils.getInstance().logStacktrace(e);
                    }
                }
                toggleDrawer();
            }
        });

        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap from an unregistered farmer does nothing. Member info opens under
                // MEMBERINFO, so openFragment leaves the drawer check where it was.
                if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {
                    showFragment(MEMBERINFO);
                    drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                    drawer.closeDrawer(GravityCompat.START);
                }
            }
        });

        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only this action changes anything: the stored count goes up by one and an open
                // notification page reloads. Intents that arrive under the "registrationComplete"
                // filter from onResume pass through without effect.
                if (intent.getAction().equals("com.renvenix.pushNotification")) {
                    setNotificationCounter(NOTI_INCREMERNT);
                    refreshNotificationPage();

                }
            }
        };

        imgChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Act_Main.this, Act_Chart.class));
            }
        });

    }

    /**
     * Reloads the list only when isNotificationPageOpen is set and the current fragment is a
     * Frg_Notification. Otherwise the call does nothing.
     */
    public void refreshNotificationPage() {
        if (isNotificationPageOpen) {
            try {
                BaseFragment fragment = getmCurrentFragment();
                if (fragment instanceof Frg_Notification) {
                    ((Frg_Notification) fragment).refreshPage();
                }
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }
    }

    /**
     * Reads the stored count, adjusts and saves it according to the mode, then redraws the badge.
     * NOTI_SHOW and any unknown mode skip the write. For example, a stored 2 with NOTI_DECREMENT
     * saves 1 and shows "1". A stored 0 with NOTI_DECREMENT saves -1 and hides the badge, because
     * any count of 0 or less is hidden.
     */
    public void setNotificationCounter(int check) {
        try {
            int count = PreferenceHelper.getInt("PREF_NOTIFICATION_COUNTER", 0);
            switch (check) {
                case NOTI_DECREMENT: {
                    count--;
                    PreferenceHelper.putInt("PREF_NOTIFICATION_COUNTER", count);
                    break;
                }
                case NOTI_INCREMERNT: {
                    count++;
                    PreferenceHelper.putInt("PREF_NOTIFICATION_COUNTER", count);
                    break;
                }
                default: {

                    break;
                }
            }
            // The badge is hidden first and shown again only for a positive count, with its text
            // read back from preferences.
            tvNotiCounter.setVisibility(View.INVISIBLE);
            if (count <= 0) {
                tvNotiCounter.setVisibility(View.INVISIBLE);
            } else {
                tvNotiCounter.setText("" + getLocalizeNumber("" + PreferenceHelper.getInt("PREF_NOTIFICATION_COUNTER", 0)));
                tvNotiCounter.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }

    }

    /**
     * Only the START drawer is used. Both helpers also dismiss the soft keyboard.
     */
    private void toggleDrawer() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else {
            openDrawer();
        }
    }

    private void openDrawer() {
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.openDrawer(GravityCompat.START);
        }
        hideKeyboard();
    }

    private void closeDrawer() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        hideKeyboard();
    }

    /**
     * Without a focused view there is no window token to hide the keyboard from, so nothing
     * happens.
     */
    private void hideKeyboard() {
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Static decoder for the drawer photo, in three steps. A bounds-only pass reads the image
     * size, and a power-of-two sample size is chosen from it. The second pass decodes at that
     * reduction, and the result is turned to match the EXIF orientation stored in the file at
     * path. It returns null when the file is missing, is not a regular file, cannot be decoded, or
     * an IOException occurs.
     */
    public static Bitmap decodeFile(File f, String path) {
        Bitmap b = null;
        //Decode image size
        try {
            if(f != null && f.exists() && f.isFile()) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;

                try (FileInputStream in = new FileInputStream(f)) {
                    BitmapFactory.decodeStream(in, null, o);
                }

                // double the sample size while both halved sides stay at least 70px
                int scale = 1;
                // Worked example for a 1000x800 image: 500/400 pass, so scale becomes 2; 250/200
                // pass, so 4; 125/100 pass, so 8; 62/50 fail, so scale stays 8 and the decode
                // gives about 125x100. An image with either side under 140 px keeps scale 1.
                while (o.outWidth / scale / 2 >= 70 && o.outHeight / scale / 2 >= 70) {
                    scale *= 2;
                }

                //Decode with inSampleSize
                BitmapFactory.Options o2 = new BitmapFactory.Options();
                o2.inSampleSize = scale;
                try (FileInputStream in = new FileInputStream(f)) {
                    b = BitmapFactory.decodeStream(in, null, o2);
                }
                if (b != null) {
                    // rotateImage takes the angle from the EXIF orientation of the file at path.
                    b = rotateImage(b, 90, path);
                }
            }
        } catch (IOException e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        return b;
    }

    /**
     * The spinner and the title share the header slot, so showing one hides the other. INVISIBLE
     * keeps the title's space, while hideHeaderSpinner uses GONE, which frees the spinner's space.
     */
    public void showHeaderSpinner() {
        spinnerFarmerList.setVisibility(View.VISIBLE);
        textHeaderTitle.setVisibility(View.INVISIBLE);
    }

    public void hideHeaderSpinner() {
        spinnerFarmerList.setVisibility(View.GONE);
        textHeaderTitle.setVisibility(View.VISIBLE);
    }

    /**
     * An exception from the font or the text is logged rather than passed back to the calling
     * fragment.
     */
    public void setHeaderTextMsg(String msg) {
        try {
            setLocalizationFont(textHeaderTitle);
            textHeaderTitle.setText(msg);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * This method only hides items and never shows them. When PREF_IS_CATTLE_ENABLE is false, it
     * hides nav_animal_buy, nav_animal_notification, nav_itemorder, nav_fruit_and_veg_details,
     * nav_land_details and nav_amul_pashudhan. When the flag is true, every item keeps its layout
     * visibility.
     */
    private void hideMenuForOldUser() {
        Menu m = navigationView.getMenu();
        for (int i = 0; i < m.size(); i++) {

            MenuItem mi = m.getItem(i);

            if (!PreferenceHelper.getBoolean("PREF_IS_CATTLE_ENABLE")) {


                if (mi.getItemId() == R.id.nav_animal_buy) {
                    mi.setVisible(false);
                }
                if (mi.getItemId() == R.id.nav_animal_notification) {
                    mi.setVisible(false);
                }

                if (mi.getItemId() == R.id.nav_itemorder) {
                    mi.setVisible(false);
                }

                if (mi.getItemId() == R.id.nav_fruit_and_veg_details) {
                    mi.setVisible(false);
                }

                if (mi.getItemId() == R.id.nav_land_details) {
                    mi.setVisible(false);
                }
                if (mi.getItemId()==R.id.nav_amul_pashudhan){
                    mi.setVisible(false);
                }
            }
        }
    }

    /**
     * For each drawer item, scans every module setting and sets the item's visibility from the
     * entries whose ModuleId belongs to that item. When several entries match, the last one wins,
     * and an item with no matching entry keeps its current visibility. Module 101 drives both land
     * items and module 102 both animal items. nav_logout is forced visible and nav_amul_pashudhan
     * follows isOrganizationVerified, but only when the list has at least one entry, because those
     * assignments sit inside the inner loop.
     */
    private void hideMenuForNewUser() {
        Menu m = navigationView.getMenu();
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            for (int j = 0; j < appModelSettingsList.size(); j++) {
                if (mi.getItemId() == R.id.nav_dashboard) {
                    if (appModelSettingsList.get(j).getModuleId() == 1) {
                        if (appModelSettingsList.get(j).isActiveInactive()) {
                            mi.setVisible(true);
                        } else {
                            mi.setVisible(false);
                        }
                    }
                } else if (mi.getItemId() == R.id.nav_animal_buy) {
                    if (appModelSettingsList.get(j).getModuleId() == 102) {
                        // Module 102 also writes its result to the shared Constant.isCattelActive
                        // flag, and it does so on every matching entry.
                        if (appModelSettingsList.get(j).isActiveInactive() && (!GlobalUtils.getInstance().isOldUser())) {
                            mi.setVisible(true);
                            Constant.isCattelActive = true;
                        } else {
                            mi.setVisible(false);
                            Constant.isCattelActive = false;
                        }
                    }
                } else if (mi.getItemId() == R.id.nav_animal_notification) {
                    if (appModelSettingsList.get(j).getModuleId() == 102) {
                        if (appModelSettingsList.get(j).isActiveInactive() && (!GlobalUtils.getInstance().isOldUser())) {
                            mi.setVisible(true);
                        } else {
                            mi.setVisible(false);
                        }
                    }
                } else if (mi.getItemId() == R.id.nav_amul_pashudhan) {
                    // verifyOrganizationForAmulPashudhan runs this method again after setting the
                    // flag, so this item updates once that reply arrives.
                    mi.setVisible(isOrganizationVerified);
                } else if (mi.getItemId() == R.id.nav_notification) {
                    if (appModelSettingsList.get(j).getModuleId() == 2) {
                        if (appModelSettingsList.get(j).isActiveInactive()) {
                            mi.setVisible(true);
                        } else {
                            mi.setVisible(false);
                        }
                    }
                } else if (mi.getItemId() == R.id.nav_passbook) {
                    if (appModelSettingsList.get(j).getModuleId() == 5) {
                        if (appModelSettingsList.get(j).isActiveInactive()) {
                            mi.setVisible(true);
                        } else {
                            mi.setVisible(false);
                        }
                    }
                } else if (mi.getItemId() == R.id.nav_report) {
                    if (appModelSettingsList.get(j).getModuleId() == 3) {
                        if (appModelSettingsList.get(j).isActiveInactive()) {
                            mi.setVisible(true);
                        } else {
                            mi.setVisible(false);
                        }
                    }
                } else if (mi.getItemId() == R.id.nav_milkslip) {
                    if (appModelSettingsList.get(j).getModuleId() == 4) {
                        if (appModelSettingsList.get(j).isActiveInactive()) {
                            mi.setVisible(true);
                        } else {
                            mi.setVisible(false);
                        }
                    }
                } else if (mi.getItemId() == R.id.nav_bhavfer_calculator) {
                    if (appModelSettingsList.get(j).getModuleId() == 7) {
                        if (appModelSettingsList.get(j).isActiveInactive()) {
                            mi.setVisible(true);
                        } else {
                            mi.setVisible(false);
                        }
                    }
                } else if (mi.getItemId() == R.id.nav_paymentlip) {
                    if (appModelSettingsList.get(j).getModuleId() == 6) {
                        if (appModelSettingsList.get(j).isActiveInactive()) {
                            mi.setVisible(true);
                        } else {
                            mi.setVisible(false);
                        }
                    }
                } else if (mi.getItemId() == R.id.nav_land_details) {
                    if (appModelSettingsList.get(j).getModuleId() == 101) {
                        if (appModelSettingsList.get(j).isActiveInactive()) {
                            mi.setVisible(true);
                        } else {
                            mi.setVisible(false);
                        }
                    }
                } else if (mi.getItemId() == R.id.nav_fruit_and_veg_details) {
                    if (appModelSettingsList.get(j).getModuleId() == 101) {
                        if (appModelSettingsList.get(j).isActiveInactive()) {
                            mi.setVisible(true);
                        } else {
                            mi.setVisible(false);
                        }
                    }
                } else if (mi.getItemId() == R.id.nav_setting) {
                    if (appModelSettingsList.get(j).getModuleId() == 9) {
                        if (appModelSettingsList.get(j).isActiveInactive()) {
                            mi.setVisible(true);
                        } else {
                            mi.setVisible(false);
                        }
                    }
                } else if (mi.getItemId() == R.id.nav_aboutus) {
                    if (appModelSettingsList.get(j).getModuleId() == 10) {
                        if (appModelSettingsList.get(j).isActiveInactive()) {
                            mi.setVisible(true);
                        } else {
                            mi.setVisible(false);
                        }
                    }
                } else if (mi.getItemId() == R.id.nav_feedback) {
                    if (appModelSettingsList.get(j).getModuleId() == 8) {
                        if (appModelSettingsList.get(j).isActiveInactive()) {
                            mi.setVisible(true);
                        } else {
                            mi.setVisible(false);
                        }
                    }
                } else if (mi.getItemId() == R.id.nav_fblike) {
                    if (appModelSettingsList.get(j).getModuleId() == 12) {
                        if (appModelSettingsList.get(j).isActiveInactive()) {
                            mi.setVisible(true);
                        } else {
                            mi.setVisible(false);
                        }
                    }
                } else if (mi.getItemId() == R.id.nav_usermannual) {
                    if (appModelSettingsList.get(j).getModuleId() == 11) {
                        if (appModelSettingsList.get(j).isActiveInactive()) {
                            mi.setVisible(true);
                        } else {
                            mi.setVisible(false);
                        }
                    }
                } else if (mi.getItemId() == R.id.nav_logout) {
                    mi.setVisible(true);
                } else if (mi.getItemId() == R.id.nav_itemorder) {
                    if (appModelSettingsList.get(j).getModuleId() == 103) {
                        if (appModelSettingsList.get(j).isActiveInactive()) {
                            mi.setVisible(true);
                        } else {
                            mi.setVisible(false);
                        }
                    }
                }

            }
        }
    }

    /**
     * Central router for pages and drawer actions. It first resets the header icons: the logo is
     * visible (invisible when isAmulApp is false), and the chart and switch are gone. Most
     * branches open a fragment through openFragment. The logout, user manual, social page, animal
     * buy and pashudhan branches instead restore the previous check and run an action that leaves
     * the current page in place. A number that matches no case changes only the header icons.
     */
    public void showFragment(int fragmentNo) {
        imgLogo.setVisibility(View.VISIBLE);
        imgChart.setVisibility(View.GONE);
        sw_notification.setVisibility(View.GONE);
        if (!globalUtils.isAmulApp()) {
            imgLogo.setVisibility(View.INVISIBLE);
        }

        switch (fragmentNo) {
            case R.id.nav_dashboard: {
                // Every dashboard open resets the shared Constant.selectedX and Constant.selectedY
                // to 1.
                Act_Main.kk = 0;
                Constant.selectedX = 1;
                Constant.selectedY = 1;
                // Registered farmers get Frg_Dashboard and others get Frg_UnregFarmerDashboard,
                // both under the nav_dashboard id.
                if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {
                    openFragment(Frg_Dashboard.newInstance(pBundle), fragmentNo);
                } else {
                    openFragment(Frg_UnregFarmerDashboard.newInstance(pBundle), fragmentNo);
                }
                Log.e("LOG", "Dashboard opend");
                break;
            }
            case MEMBERINFO: {
                imgChart.setVisibility(View.GONE);
                openFragment(Frg_MemberInfo.newInstance(pBundle), fragmentNo);
                break;
            }
            case R.id.nav_notification:
            case NOTIFICATION: {
                openFragment(Frg_Notification.newInstance(pBundle), fragmentNo);
                break;
            }
            case R.id.nav_report:
            case REPORT: {
                openFragment(Frg_Report.newInstance(pBundle), fragmentNo);
                break;
            }
            case R.id.nav_setting:
            case SETTING: {
                openFragment(Frg_Setting.newInstance(pBundle), fragmentNo);
                break;
            }
            case R.id.nav_logout:
            case LOGOUT: {
                // Logout opens no page, so the check goes back to prev_selected_menu_id before the
                // confirmation dialog appears.
                setSelectedMenu(prev_selected_menu_id, true);
                handleLogout();
                break;
            }
            case R.id.nav_aboutus:
            case ABOUTUS: {
                openFragment(Frg_Aboutus.newInstance(pBundle), fragmentNo);
                break;
            }
            case R.id.nav_usermannual:
            case USER_MANNUAL: {
                setSelectedMenu(prev_selected_menu_id, true);
                handdleUserManual();
                break;
            }
            case R.id.nav_milkslip:
            case MILKSLIP: {
                // The milk slip page is built with a null bundle and the FROM_MENU source instead
                // of pBundle.
                openFragment(Frg_MilkSlip.newInstance(null, Frg_MilkSlip.FROM_MENU), fragmentNo);
                break;
            }
            case R.id.nav_passbook:
            case PASSBOOK: {
                openFragment(Frg_Passbook.newInstance(pBundle), fragmentNo);
                break;
            }
            case R.id.nav_feedback:
            case FEEDBACK: {
                openFragment(Frg_Feedback.newInstance(pBundle), fragmentNo);
                break;
            }
            case R.id.nav_fblike:
            case FACEBOOK: {
                setSelectedMenu(prev_selected_menu_id, true);
                // Proceeds only with a connection. The page host comes from the selected language
                // code through getLangWiseFBDomain.
                if (checkInternetConnection( GlobalUtils.getInstance().getApplicationContext())) {
                    checkFB(getLangWiseFBDomain(globalUtils.getSelectedLanguage().getcCode()), getString(R.string.fb_android_package_name), getString(R.string.fb_page_id_promptamcs));
                }
                break;
            }
            case R.id.nav_paymentlip:
            case PAYMENT_SLIP: {
                openFragment(Frg_Payment_Slip.newInstance(pBundle), fragmentNo);
                break;
            }
            case R.id.nav_bhavfer_calculator:
            case BHAVFER_CALCULATOR: {
                openFragment(Frg_Bhavfer_Calculator.newInstance(pBundle), fragmentNo);
                break;
            }
            case R.id.nav_land_details:
            case LAND_DETAILS: {
                openFragment(Frg_LandDetails.newInstance(pBundle), fragmentNo);
                break;
            }
            case R.id.nav_fruit_and_veg_details:
            case FRUIT_AND_VEG_DETAILS: {

                // The produce details page needs a positive PREF_LAND_SOCIETY_ID. With 0 or no
                // stored value, a land-details-missing message appears and no page opens.
                if (PreferenceHelper.getInt("PREF_LAND_SOCIETY_ID", 0) > 0)
                    openFragment(Frg_FruitAndVegDetails.newInstance(pBundle), fragmentNo);
                else {
                    PSDialogUtils.getInstance().showAlertDialog(this, "" + getLocalizationText("Message"), (getLocalizationText("LK_ERR_Land_Detail_Not_Add") + ".."), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                }
                break;
            }

            case R.id.nav_animal_buy:
            case ANIMAL_BUY: {

                setSelectedMenu(prev_selected_menu_id,true);
                // From Android 13 (TIRAMISU), image access is requested through READ_MEDIA_IMAGES;
                // earlier versions ask for external storage read and write. In both cases the
                // connection check starts only when the callback reports the permissions as
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    checkRunTimePermission(new String[]{
                                    Manifest.permission.INTERNET,
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.CAMERA,},
                            new onPermissionChecked() {
                                @Override
                                public void onChecked(boolean isGranted) {
                                    if (isGranted) {
                                        checkCattleTradingConnection(false,fragmentNo);
                                    }
                                }
                            });
                } else {
                    checkRunTimePermission(new String[]{
                                    Manifest.permission.INTERNET,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA,},
                            new onPermissionChecked() {
                                @Override
                                public void onChecked(boolean isGranted) {
                                    if (isGranted) {
                                        checkCattleTradingConnection(false,fragmentNo);
                                    }
                                }
                            });
                }
                break;
            }
            case R.id.nav_amul_pashudhan:
            case AMUL_PASHUDHAN: {
                setSelectedMenu(prev_selected_menu_id,true);
                // Checks the society with the server. A positive reply leads to
                // authenticateAnimalHousingFarmerUserApp, which opens the pashudhan screen.
                verifySocietyForAmulPashudhan();
                break;
            }

            case R.id.nav_animal_notification:
            case ANIMAL_NOTIFICATION: {
                // Unlike the buy branch, this one leaves the check on its own item. The fragment
                // opens only when the connection check returns HTTP 200.
                checkCattleTradingConnection(true,fragmentNo);
                break;
            }

            case R.id.nav_itemorder:
            case ITEMS_ORDER_LIST: {
                openFragment(FragmentItemOrder.newInstance(pBundle), fragmentNo);
                break;
            }
        }
    }

    /**
     * Calls the cattle service's CheckConnection endpoint. On HTTP 200, the flag selects the
     * notification fragment. Otherwise Act_AnimalBuy opens directly when PREF_IS_BUYSELL_LOGIN is
     * already set, or the sign-in exchange starts. Any other status, or a request error, shows the
     * service-down message.
     */
    private void checkCattleTradingConnection(boolean isCattleelNotificationFragment,int fragmentNo){
        postDataAnimalBuySell("https://cattle-api.example/v1/Users/", "CheckConnection", null, "", false, true, true, null
                , new OnApiResponseListner() {
                    @Override
                    public void onSucess(Response response) throws JSONException {
                        if (response.code() == 200) {
                            if(isCattleelNotificationFragment){
                                openFragment(Frg_AnimalNotification.newInstance(pBundle), fragmentNo);
                            }else {
                                if (PreferenceHelper.getBoolean("PREF_IS_BUYSELL_LOGIN", false)) {
                                    Intent intent = new Intent(Act_Main.this, Act_AnimalBuy.class);
                                    intent.putExtra("FromLauncher", false);
                                    startActivity(intent);
                                } else {
                                    openAnimalBuySellPage();
                                }
                            }

                        } else {
                            PSDialogUtils.getInstance().showAlertDialog(Act_Main.this, "" + getLocalizationText("Message"), "" + getLocalizationText("LK_MSG_Cattle_Trading_Down"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                                @Override
                                public void onPositive() {

                                }

                                @Override
                                public void onNegative() {

                                }
                            });
                        }
                    }

                    @Override
                    public void onError(int pERROR_CODE, Object pMessageOrObject) {
                        PSDialogUtils.getInstance().showAlertDialog(Act_Main.this, "" + getLocalizationText("Message"), "" + getLocalizationText("LK_MSG_Cattle_Trading_Down"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                            @Override
                            public void onPositive() {

                            }

                            @Override
                            public void onNegative() {

                            }
                        });
                    }
                });
    }

    /**
     * Starts the sign-in exchange only with a network connection. Otherwise it shows the localised
     * no-connection message.
     */
    private void openAnimalBuySellPage() {
        if (Internet.isNetworkConnected(this)) {
            sendAnimalBuySellAuthenticate();
        } else {
            PSDialogUtils.getInstance().showAlertDialog(Act_Main.this, "" + getLocalizationText("Message"), "" + getLocalizationText("checkinternetconnectionmessage"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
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
     * Builds the cattle service sign-in body from the selected farmer, the culture id, the stored
     * push id, the app token and the device id. PreferenceFCM is initialised before its getString
     * call below. With no selected farmer, only the mobile number, culture, push id, token,
     * platform and device id are sent.
     */
    private void sendAnimalBuySellAuthenticate() {
        PreferenceFCM.init(this);
        try {

            JSONObject param2 = new JSONObject();

            FarmerDetail farmer = GlobalUtils.getInstance().getSelectedFarmer();

            param2.put("mobileNo", param_MobileNo());
            if (farmer != null) {
                param2.put("WhatsAppNo", farmer.getWhatsAppNo());
                param2.put("uniqueId", farmer.getCattleBuySellGuid());
                param2.put("socityCode", farmer.getMandliCode());
                param2.put("unionName", farmer.getUnionName());
                param2.put("unionCode", farmer.getUnionCode());
                param2.put("farmercode", farmer.getSabhasadId());
                param2.put("userName", farmer.getName());

                param2.put("emailId", farmer.getEmail());
                param2.put("latitude", farmer.getfLatitude());
                param2.put("longitude", farmer.getfLongitude());
                Log.e("LOG", "Society Id-> " + farmer.getMandliCode());
            }
            param2.put("cultureId", param_Culture());

            param2.put("PushNotificationFCMId", PreferenceFCM.getString("fcmId", "XXXXXXXXXXXXXXXX"));
            param2.put("amcsToken", GlobalUtils.getInstance().getToken());
            param2.put("platform", "2");
            param2.put("deviceId", GlobalUtils.getInstance().getMyDeviceId());

            postDataAnimalBuySell("https://cattle-api.example/v1/api/",
                    "Authentication/authenticateFarmer",
                    param2, "", false, true, false,
                    new OnApiListener() {
                        @Override
                        public void onSucess(JSONObject response) throws JSONException {
                            // The reply object is turned into a string and parsed again in
                            // handleAnimalBuySellAuthenticate.
                            handleAnimalBuySellAuthenticate(response.toString());
                        }

                        @Override
                        public void onError(int pERROR_CODE, Object pMessageOrObject) {
                            PSDialogUtils.getInstance().showAlertDialog(Act_Main.this, "" + getLocalizationText("Message"), "There is something went wrong, Please try again.", "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                                @Override
                                public void onPositive() {

                                }

                                @Override
                                public void onNegative() {

                                }
                            });
                        }
                    },
                    null);

        } catch (Exception error) {
            GlobalUtils.getInstance().logStacktrace(error);
        }
    }

    /**
     * Saves the six fields of the data object under PREF_ANIMAL_* keys, then opens Act_AnimalBuy
     * with FromLauncher false. optString stores an empty string for any missing field. A reply
     * without a data object shows the generic error instead.
     */
    private void handleAnimalBuySellAuthenticate(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                PreferenceHelper.putString("PREF_ANIMAL_USER_ID", data.optString("userId"));
                PreferenceHelper.putString("PREF_ANIMAL_USERNAME", data.optString("userName"));
                PreferenceHelper.putString("PREF_ANIMAL_DEVICE_ID", data.optString("deviceId"));
                PreferenceHelper.putString("PREF_ANIMAL_SOCIETY_CODE", data.optString("socityCode"));
                PreferenceHelper.putString("PREF_ANIMAL_UNION_CODE", data.optString("unionCode"));
                PreferenceHelper.putString("PREF_ANIMAL_TOKEN", data.optString("token"));


                Intent intent = new Intent(Act_Main.this, Act_AnimalBuy.class);
                intent.putExtra("FromLauncher", false);
                startActivity(intent);
            } else {
                PSDialogUtils.getInstance().showAlertDialog(Act_Main.this, "" + getLocalizationText("Message"), getLocalizationText("There is something went wrong, Please try again."), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onNegative() {

                    }
                });
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Fetches the module list for new users. On success the list is parsed and applied to the
     * drawer, then the organisation check and the unread count run in that order. The organisation
     * call reads the company id that handleAppModuleListJSON has just stored. A failed request
     * shows a generic error dialog and skips both follow-ups.
     */
    private void GetGetAppModuleListFromServer() {

        JSONObject param = new JSONObject();
            postDataWithoutPopup("GetAppModuleList", param, "", true, new OnApiListener() {
                @Override
                public void onSucess(JSONObject response) throws JSONException {
                    try {
                        // getJSONArray throws when data is missing or is not an array. The catch
                        // logs it, and neither follow-up call runs.
                        JSONArray data = response.getJSONArray(Constant.DATA);

                        handleAppModuleListJSON(data);
                        verifyOrganizationForAmulPashudhan();
                        getNotificationCounter();
                    } catch (Exception e) {
                        GlobalUtils.getInstance().logStacktrace(e);
                    }
                }

                @Override
                public void onError(int pERROR_CODE, Object pMessageOrObject) {
                    PSDialogUtils.getInstance().showAlertDialog(Act_Main.this, "" + getLocalizationText("Message"), "There is something went wrong, Please try again.", "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                }
            });

    }

    /**
     * Builds a fresh appModelSettingsList in which each entry falls back to 0, "" or false for any
     * missing key. The first entry's CompanyId becomes the global company id, and the drawer is
     * then filtered. An empty array makes get(0) throw: the catch logs it and the drawer stays as
     * it was, while the empty list remains in the field.
     */
    private void handleAppModuleListJSON(JSONArray response) {
        try {
            appModelSettingsList = new ArrayList<>();
            appModelSettingsList.clear();
            for (int i = 0; i < response.length(); i++) {
                AppModelSetting appModelSetting = AppModelSetting.empty();
                JSONObject jsonObject = response.getJSONObject(i);

                appModelSetting.setAppType(jsonObject.optInt("AppType", 0));
                appModelSetting.setModuleId(jsonObject.optInt("ModuleId", 0));
                appModelSetting.setAppTypeName(jsonObject.optString("AppTypeName", ""));
                appModelSetting.setModuleName(jsonObject.optString("ModuleName", ""));
                appModelSetting.setCompanyId(jsonObject.optInt("CompanyId", 0));
                appModelSetting.setActiveInactive(jsonObject.optBoolean("IsActiveInactive", false));

                appModelSettingsList.add(appModelSetting);
            }
            // For example, a first entry with CompanyId 5 sets the global company id to "5", which
            // the pashudhan requests then encrypt.
            GlobalUtils.setCompanyId("" + appModelSettingsList.get(0).getCompanyId());

            if (appModelSettingsList != null)
                hideMenuForNewUser();

            GlobalUtils.getInstance().log("@API", "appModelSettingsList -- " + appModelSettingsList.size());

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Checks the item with the given id and remembers that id in prev_selected_menu_id. When the
     * id is not in the menu, findItem returns null and the call throws. The catch logs it and
     * prev_selected_menu_id stays unchanged, which is what happens when showFragment receives a
     * numeric constant instead of a menu id.
     */
    public void setSelectedMenu(int id, boolean flag) {
        if (navigationView == null)
            return;

        try {
            navigationView.getMenu().findItem(id).setChecked(flag);
            prev_selected_menu_id = id;
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * The two-argument form replaces the container's content without adding to the back stack.
     */
    public void openFragment(BaseFragment fm, int fragmentNumber) {
        openFragment(fm, fragmentNumber, false);
    }

    /**
     * Makes fm the current fragment and records its number before the commit, so
     * getmCurrentFragment returns fm as soon as this method returns. With isHistroy, fm is added
     * over the old page and pushed on the back stack; otherwise it replaces the container content.
     * commitAllowingStateLoss lets a commit after state saving go through, and an
     * IllegalStateException is dropped.
     */
    public void openFragment(BaseFragment fm, int fragmentNumber, boolean isHistroy) {
        try {
            fm.setParent(this);
            setmCurrentFragment(fm);
            setCurrentFragmentNumber(fragmentNumber);
            // Member info opens from the drawer header rather than from a menu item, so the drawer
            // check stays where it was.
            if (!(fm instanceof Frg_MemberInfo)) {
                setSelectedMenu(fragmentNumber, true);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            if (isHistroy) {
                fragmentTransaction.add(R.id.fragment_container, fm);
                fragmentTransaction.addToBackStack(null);
            } else {
                fragmentTransaction.replace(R.id.fragment_container, fm);
            }
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Normally refreshes the drawer header, adds the "registrationComplete" filter and, for
     * registered farmers, calls openCattleDetailDialog. When Act_Splash.EXTRA_FOR_NOTI is set, it
     * reloads an open notification page or opens one instead. The flag is then cleared, so the
     * next resume takes the normal path.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GlobalUtils.getInstance().log("@ACT", "onResume()");
        try {
            if (!Act_Splash.EXTRA_FOR_NOTI) {
                setFarmerInfoOnDrawer();
                LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter(
                        "registrationComplete"));
                if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER", false)) {
                    openCattleDetailDialog();
                }
            } else {
                if (isNotificationPageOpen) {
                    refreshNotificationPage();
                } else {
                    showFragment(R.id.nav_notification);
                }
            }
            Act_Splash.EXTRA_FOR_NOTI = false;
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        GlobalUtils.getInstance().log("@ACT", "onPause()");
        // Zero animation ids turn off the transition when this screen is left.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GlobalUtils.getInstance().log("@ACT", "onStop()");
    }

    @Override
    protected void onDestroy() {
        // Clears both static flags and removes the receiver from LocalBroadcastManager. A failure
        // while unregistering is logged.
        super.onDestroy();

        GlobalUtils.getInstance().log("@ACT", "onDestroy()");

        try {
            isMainActivityRunning = false;
            isNotificationPageOpen = false;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    @Override
    public void onBackPressed() {
        // if drawer is open close the drawer
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
            return;
        }

        // With the drawer closed, the current fragment decides what back does. When onFragmentBack
        // returns true, an exit confirmation appears and OK finishes the activity. When it returns
        // false, nothing more happens here.
        if (getmCurrentFragment().onFragmentBack()) {
            PSDialogUtils.getInstance().showAlertDialog(getContext(), "" + getLocalizationText("Confirm"), "" + getLocalizationText("wanttoexit"), "" + getLocalizationText("ok"), "" + getLocalizationText("cancel"), true, new onAlertCallbackListener() {
                @Override
                public void onPositive() {
                    finish();
                }

                @Override
                public void onNegative() {

                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The settings action is consumed without any effect. Other items go to the superclass.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true so the tapped item counts as selected. The Handler is created on the UI thread,
     * so showFragment runs there after 300 ms. The final check mark is then set by openFragment or
     * put back by the action branches.
     */
    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        // Handle navigation view item clicks here.

        // for DrawerLayout
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                int id = item.getItemId();
                showFragment(id);
            }
        };

        // open the selected page once the drawer has closed
        new Handler().postDelayed(pendingRunnable, 300);
        return true;
    }

    /**
     * Replies to webApiHandler calls arrive here after the base class has handled them. Codes not
     * listed are left alone.
     */
    @Override
    public void onSuccess(String response, int requestCode) {
        super.onSuccess(response, requestCode);
        switch (requestCode) {
            case REQ_CHECK_PDF_UPDATE:
                handleUserManualCheckJSON(response);
                break;
            case REQ_LOGOUT:
                handleLogoutResponce();
                break;
            case REQ_NOTIFICATION_COUNTER:
                handleNotificationCounterJSON(response);
                break;
        }
    }

    /**
     * A failed manual update check still opens the local manual. A failed logout shows the server
     * message, and a failed count request just redraws the badge from the stored value.
     */
    @Override
    public void onFailed(String message, int requestCode, int errorCode) {
        super.onFailed(message, requestCode, errorCode);
        switch (requestCode) {
            case REQ_CHECK_PDF_UPDATE:
                showUserManual();
                break;
            case REQ_LOGOUT:
                PSDialogUtils.getInstance().showAlertDialog(this, "" + getLocalizationText("Message"), "" + message, "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onNegative() {

                    }
                });
                break;
            case REQ_NOTIFICATION_COUNTER:
                setNotificationCounter(NOTI_SHOW);
                break;
        }
    }

    /**
     * In the old-user reply, the count is the string field "Count". "7" stores 7. Missing or
     * non-numeric text makes parseInt throw, which is logged, so 0 is stored and the badge hides.
     */
    private void handleNotificationCounterJSON(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int counter = 0;
            try {
                counter = Integer.parseInt(json.optString("Count", ""));
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
            PreferenceHelper.putInt("PREF_NOTIFICATION_COUNTER", counter);
            setNotificationCounter(NOTI_SHOW);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * In the new-user reply, the count is the numeric data field. optInt gives 0 when it is
     * absent, and the badge is redrawn from the stored value.
     */
    private void handleNewNotificationCounterJSON(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int counter = 0;
            try {
                counter = json.optInt(Constant.DATA, 0);
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
            PreferenceHelper.putInt("PREF_NOTIFICATION_COUNTER", counter);
            setNotificationCounter(NOTI_SHOW);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Asks for confirmation only when online. Cancel does nothing, and OK calls requestLogout.
     */
    private void handleLogout() {
        try {
            if (checkInternetConnection(this)) {
                PSDialogUtils.getInstance().showAlertDialog(getContext(), "" + getLocalizationText("Confirm"), "" + getLocalizationText("logout1"), "" + getLocalizationText("ok"), "" + getLocalizationText("cancel"), true, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {
                        requestLogout();
                    }

                    @Override
                    public void onNegative() {

                    }
                });
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Old users log out through webApiHandler with the stored device id, token and language, and
     * the reply comes back through onSuccess or onFailed under REQ_LOGOUT. New users post Logout
     * with the culture id and reach handleLogoutResponce on success; their errors are ignored.
     */
    private void requestLogout() {

        if (GlobalUtils.getInstance().isOldUser()) {
            Map<String, String> pMap = new HashMap<String, String>();
            pMap.put("pDeviceId", PreferenceHelper.getString("DeviceId", ""));
            pMap.put("pTokenNo", PreferenceHelper.getString("Token", ""));
            pMap.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
            webApiHandler.Logout(pMap, REQ_LOGOUT, this);
        } else {
            try {
                JSONObject param = new JSONObject();
                param.put("CultureId", param_Culture());
                postData("Logout", param, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject response) throws JSONException {
                        handleLogoutResponce();
                    }

                    @Override
                    public void onError(int pERROR_CODE, Object pMessageOrObject) {

                    }
                });
            } catch (Exception error) {
                GlobalUtils.getInstance().logStacktrace(error);
            }
        }


    }

    /**
     * The login flow starts only if a connection is still present when the reply arrives.
     */
    private void handleLogoutResponce() {
        if (checkInternetConnection(this)) {
            showLoginFlow();
        }
    }

    /**
     * From the menu, the manual opens as a remote URL in a viewer app rather than from the local
     * file.
     */
    private void handdleUserManual() {
        if (checkInternetConnection(this)) {
            openPDFInBroweser();
        }
    }

    /**
     * Compares the reply, ignoring case, with the string stored under PREF_CYCLE_DAYS. A
     * difference saves the reply under last_updated_date and marks the manual for download again;
     * a match clears the mark. showUserManual runs in both cases.
     */
    private void handleUserManualCheckJSON(String response) {
        try {
            if (!response.equalsIgnoreCase(PreferenceHelper.getString("PREF_CYCLE_DAYS", ""))) {
                PreferenceHelper.putString("last_updated_date", response);
                PreferenceHelper.putBoolean("PREF_IS_USER_MANUAL_UPDATE", true);
            } else {
                PreferenceHelper.putBoolean("PREF_IS_USER_MANUAL_UPDATE", false);
            }
            showUserManual();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Clears the update mark first. Offline, it shows the local manual. Online, it sends the
     * language and app version, and the reply returns through onSuccess or onFailed, both of which
     * end in showUserManual.
     */
    private void checkUserManualUpdate() {
        try {
            PreferenceHelper.putBoolean("PREF_IS_USER_MANUAL_UPDATE", false);
            if (!Internet.isNetworkConnected(this)) {
                showUserManual();
            } else {
                Map<String, String> pMap = new HashMap<String, String>();
                pMap.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
                pMap.put("pAppVersion", "" + globalUtils.getAppVersionName(this));
                webApiHandler.CheckPDFUpdate(pMap, REQ_CHECK_PDF_UPDATE, this);
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Requires write storage permission. When it is granted, the English manual's local path goes
     * to openPDFfile, which may download the file first.
     */
    private void showUserManual() {
        try {
            checkRunTimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new onPermissionChecked() {
                        @Override
                        public void onChecked(boolean isGranted) {
                            if (isGranted) {
                                PreferenceHelper.init(getApplicationContext());

                                String filePath = globalUtils.getUserManaulPaths().getEnglishFilePath();

                                openPDFfile(filePath);

                            }
                        }
                    });
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Decides in this order. A pending update deletes any old copy and downloads. Otherwise a
     * present, non-empty file is opened in a PDF viewer. Otherwise any empty copy is deleted and
     * downloaded. A successful download clears the mark and calls this method again, which reaches
     * the viewer branch once the file has content.
     */
    private void openPDFfile(final String filePath) {

        try {
            File file = new File(filePath);
            if (PreferenceHelper.getBoolean("PREF_IS_USER_MANUAL_UPDATE")) {
                if (file.exists())
                    file.delete();
                downloadUserManualFile();
            } else {
                if(file.exists() && file.length() > 0){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri path=null;

                        if (Build.VERSION.SDK_INT >= 24) {
                            path = FileProvider.getUriForFile(Act_Main.this, "com.renvenix.ma.maapplicationfinalAmul.provider", file);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        } else {
                            path = Uri.fromFile(file);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }

                        intent.setDataAndType(path, "application/pdf");
                        try {
                            startActivity(intent);
                        } catch (Exception ignored) {
                            GlobalUtils.getInstance().logStacktrace(ignored);
                            Toast.makeText(this, "Problem in loding user manual,Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        if (file.exists())
                            file.delete();
                        downloadUserManualFile();
                    }

            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Queues a single DownloadFileInfo with the English manual's URL and local path. DownloadFile
     * reports back through the listener: success reopens the file, failure shows a file error, and
     * onToggleDialog drives the request progress dialog.
     */
    private void downloadUserManualFile() {
        try {
            if (checkInternetConnection(this)) {
                final String filePath = globalUtils.getUserManaulPaths().getEnglishFilePath();
                ArrayList<DownloadFileInfo> list = new ArrayList<>();
                DownloadFileInfo info = new DownloadFileInfo();
                info.setFilePath(filePath);
                info.setUrl(globalUtils.getUserManaulPaths().getEnglishFileUrl());

                list.add(info);
                DownloadFile download = new DownloadFile(list, new onDownloadFileListener() {
                    @Override
                    public void onDownloadFileSuccess() {
                        PreferenceHelper.putBoolean("PREF_IS_USER_MANUAL_UPDATE", false);
                        openPDFfile(filePath);
                    }

                    @Override
                    public void onDownloadFileFailed() {
                        showFailedMsg(getLocalizationText("file") + "");
                    }

                    @Override
                    public void onToggleDialog(boolean isOn) {
                        onToggleRequestDialog(isOn);
                    }

                    @Override
                    public void onDownloadCompleted() {

                    }
                });
                download.execute();
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Fills the drawer header from the selected farmer. Old users see the farmer's own mobile
     * number; new users see the MobileNo stored in preferences. The photo is decoded only when the
     * image info says it exists, and a null decode falls back to the default icon. With no
     * selected farmer, nothing changes.
     */
    private void setFarmerInfoOnDrawer() {
        FarmerDetail farmerDetail = GlobalUtils.getInstance().getSelectedFarmer();
        if (farmerDetail != null) {
            if (GlobalUtils.getInstance().isOldUser())
                tvFarmerMobileNo.setText(farmerDetail.getMobileNo());
            else
                tvFarmerMobileNo.setText(PreferenceHelper.getString("MobileNo", ""));
            tvFarmerName.setText(farmerDetail.getName());


            FarmerImageInfo imageInfo = GlobalUtils.getInstance().getSelectedFarmerImageInfo();
            if (imageInfo.isImageExist()) {
                try {
                    Bitmap map = decodeFile(new File(imageInfo.getFilePath()), imageInfo.getFilePath());
                    if (map != null)
                        ivProfilePhoto.setImageBitmap(map);
                    else
                        ivProfilePhoto.setImageResource(R.drawable.user_icon_small_inner);
                } catch (Exception e) {
                    GlobalUtils.getInstance().logStacktrace(e);
                }
            }
        }
    }

    /**
     * The spinner appears only for two or more farmers. With one farmer or none, it is hidden with
     * INVISIBLE, which keeps its space, and disabled.
     */
    private void setFarmerList() {
        try {
            ArrayList<FarmerDetail> farmerList = GlobalUtils.getInstance().getFarmerDetailList();


            if (farmerList != null && farmerList.size() > 1) {
                spinnerFarmerList.setVisibility(View.VISIBLE);
                spinnerFarmerList.setEnabled(true);
                mFarmerListAdapter = new FarmerListAdapter(farmerList);
                spinnerFarmerList.setAdapter(mFarmerListAdapter);
                spinnerFarmerList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // A selection made offline is ignored: the selected farmer is not changed
                        // and isSpinnerSelected keeps its value.
                        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
                            FarmerDetail farmer = (FarmerDetail) parent.getItemAtPosition(position);
                            GlobalUtils.getInstance().setSelectedFarmer(farmer);

                            setFarmerInfoOnDrawer();

                            // For example, the selection reported when the adapter is attached
                            // only sets the flag. A later choice of the second farmer makes the
                            // current fragment reload through onFarmerChanged.
                            if (isSpinnerSelected && getmCurrentFragment() != null) {
                                getmCurrentFragment().onFarmerChanged();
                            }
                            isSpinnerSelected = true;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                spinnerFarmerList.setVisibility(View.INVISIBLE);
                spinnerFarmerList.setEnabled(false);
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Runs only when online. Old users go through webApiHandler, whose reply reaches onSuccess or
     * onFailed under REQ_NOTIFICATION_COUNTER. New users post GetUnreadNotificationCount.
     */
    private void getNotificationCounter() {
        try {
            if (checkInternetConnection(this)) {
                if (GlobalUtils.getInstance().isOldUser()) {
                    webApiHandler.GetNotificationCount(REQ_NOTIFICATION_COUNTER, this);
                } else {
                    getNewNotificationCounter();
                }
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    private void getNewNotificationCounter() {
        try {
            JSONObject param = new JSONObject();
            // Errors are dropped, so the badge keeps showing the stored count.
            postData("GetUnreadNotificationCount", param, "", new OnApiListener() {
                @Override
                public void onSucess(JSONObject response) throws JSONException {
                    handleNewNotificationCounterJSON(response.toString());
                }

                @Override
                public void onError(int pERROR_CODE, Object pMessageOrObject) {

                }
            });
        } catch (Exception error) {
            GlobalUtils.getInstance().logStacktrace(error);
        }
    }

    /**
     * Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees. Any other value, or an
     * unreadable file, leaves 0. createBitmap with the rotation matrix and filtering returns the
     * bitmap turned by that angle, with width and height swapped for 90 and 270.
     */
    private static Bitmap rotateImage(Bitmap scaledBitmap, float v, String file_image) {
        int rotationAngle = 0;
        try {
            ExifInterface ei = new ExifInterface(file_image);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    rotationAngle = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    break;
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(rotationAngle);
        return Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
    }

    /**
     * The current title is used as the localisation key, so the titles in the menu resource act as
     * keys. The localised text is then spanned with the selected language's typeface over its
     * whole length. With no typeface, the localised text is set without a span.
     */
    private void applyFontToMenuItem(MenuItem mi) {
        String menuText;
        menuText = getLocalizationText(mi.getTitle() + "");
        SpannableString spanString = new SpannableString(menuText);

        Typeface selectedLanTypeFace = GlobalUtils.getInstance().getSelectedLangTypeFace();
        if (selectedLanTypeFace != null)
            spanString.setSpan(new CustomTypefaceSpan("", selectedLanTypeFace), 0, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        mi.setTitle(spanString);
    }

    /**
     * Does nothing until setFarmerList has built an adapter, which it does only for two or more
     * farmers.
     */
    public void updateFarmer(FarmerDetail farmer) {
        if (mFarmerListAdapter == null)
            return;

        try {
            mFarmerListAdapter.updateFarmer(farmer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a given Typeface object rather than a family name. Both drawing and measuring use
     * it, so measured widths match what is drawn.
     */
    public class CustomTypefaceSpan extends TypefaceSpan {

        private final Typeface newType;

        public CustomTypefaceSpan(String family, Typeface type) {
            super(family);
            newType = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyCustomTypeFace(ds, newType);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyCustomTypeFace(paint, newType);
        }

        /**
         * fake holds the style bits the old paint had that tf lacks, and those styles are
         * imitated. For example, an old BOLD_ITALIC (3) with a NORMAL tf (0) gives 3, so bold is
         * faked and the text is skewed by -0.25. An old BOLD with a BOLD tf gives 0, so nothing is
         * faked.
         */
        private void applyCustomTypeFace(Paint paint, Typeface tf) {
            int oldStyle;
            Typeface old = paint.getTypeface();
            if (old == null) {
                oldStyle = 0;
            } else {
                oldStyle = old.getStyle();
            }

            int fake = oldStyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }

            paint.setTypeface(tf);
        }
    }

    //===================Private inner implementation class===========================================//
    private class FarmerListAdapter extends BaseAdapter {

        /**
         * The list passed in from setFarmerList. updateFarmer writes its replacements into this
         * same list.
         */
        private List<FarmerDetail> list;

        public FarmerListAdapter(List<FarmerDetail> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Positions double as item ids.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View listItem = inflater.inflate(R.layout.item_farmer_list, viewGroup, false);
            TextView tvItem = listItem.findViewById(R.id.textViewItem);

            setLocalizationFont(tvItem);

            FarmerDetail farmer = (FarmerDetail) list.get(i);

            tvItem.setText(farmer.getName());
            return listItem;
        }

        /**
         * Every entry whose sId equals the farmer's sId, ignoring case, is replaced by the given
         * farmer. With no match, the list is unchanged.
         */
        public void updateFarmer(FarmerDetail farmer) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getsId().equalsIgnoreCase(farmer.getsId())) {
                    list.set(i, farmer);
                }
            }
        }
    }

    private String getLangWiseFBDomain(String currentLang) {
        if (TextUtils.isEmpty(currentLang) || (!TextUtils.isEmpty(currentLang) && (currentLang.contains("en")))) {
            currentLang = "www";
        }

        return String.format("https://%s.facebook.com", currentLang);
    }

    /**
     * Tries the installed app first and falls back to the browser page. Exceptions from starting
     * either one are logged and shown as a toast.
     */
    private void checkFB(String myDomain, String androidPackageName, String pageID) {
        try {
            if (!openFacebookInstalled(myDomain, androidPackageName, pageID)) {
                startActivityBrowserForFBPage(myDomain, pageID);
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean openFacebookInstalled(String myDomain, String androidPackageName, String pageID) {
        if (isAppInstalledInDevice(androidPackageName)) {
            try {
                int version = getPackageManager().getPackageInfo(androidPackageName, 0).versionCode;
                if (version < 3002850) {
                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("fb://page/%s/", pageID))));
                } else {
                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("fb://page/%s?referrer=app_link", pageID))));
                }
            } catch (PackageManager.NameNotFoundException e) {
                GlobalUtils.getInstance().logStacktrace(e);
                startActivityBrowserForFBPage(myDomain, pageID);
            }

            return true;
        }
        return false;
    }

    /**
     * Returns true only for a package that is installed and enabled. An unknown package name is
     * logged and gives false.
     */
    private boolean isAppInstalledInDevice(String androidPackageName) {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(androidPackageName, 0);
            if (info != null) {
                if (info.enabled) return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            GlobalUtils.getInstance().logStacktrace(e);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        return false;
    }

    private void startActivityBrowserForFBPage(String myDomain, String pageID) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s/%s", myDomain, pageID))));
        } catch (ActivityNotFoundException activityNotFound) {
            GlobalUtils.showToast(activityNotFound.getMessage());
        }
    }

    /**
     * Opens the English manual's remote URL with ACTION_VIEW. A missing handler gives its own
     * toast, and any other error gives a general one.
     */
    private void openPDFInBroweser() {
        try {
            String filePath = GlobalUtils.getInstance().getUserManaulPaths().getEnglishFileUrl();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(filePath));
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            Toast.makeText(this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
            GlobalUtils.getInstance().logStacktrace(ignored);
        } catch (Exception error) {
            Toast.makeText(this, "Problem in opening user manual", Toast.LENGTH_SHORT).show();
            GlobalUtils.getInstance().logStacktrace(error);
        }

    }

    /**
     * Sends the encrypted company id. The first boolean of the data array becomes
     * isOrganizationVerified, and the drawer is filtered again when a module list exists. Missing
     * or empty data only logs, and errors leave the flag unchanged.
     */
    public void verifyOrganizationForAmulPashudhan() {

        getDataAmulPashudhan("VerifyOrganizationForAmulPashudhan", "AmulPashudhan", GlobalUtils.getInstance().encrypt(GlobalUtils.getCompanyId()), "", true, new OnApiListener() {
            @Override
            public void onSucess(JSONObject response) throws JSONException {
                Log.e("AmulPashudhan", "onSuccess: " + response.optString("message"));
                Log.e("AmulPashudhan", "onSuccess: " + response.optString("data"));
                Log.e("AmulPashudhan", "onSuccess: " + response.optString("statusCode"));
                if (response.has("data")) {
                    JSONArray data = response.getJSONArray("data");
                    if (data.length() > 0) {

                        isOrganizationVerified = data.getBoolean(0);
                        if (appModelSettingsList != null)
                            hideMenuForNewUser();
                    } else {
                        Log.e("VerifyOrganizationForAmulPashudhan", "onSucess: Data array found empty");
                    }
                } else {
                    Log.e("VerifyOrganizationForAmulPashudhan", "onSucess: " + response);
                }
            }

            @Override
            public void onError(int pERROR_CODE, Object pMessageOrObject) {

            }
        });

    }

    /**
     * Sends the encrypted company id and society code. A true first value starts the token
     * exchange, and false shows the server's message. Empty or missing data only logs, and errors
     * do nothing.
     */
    private void verifySocietyForAmulPashudhan() {

        getDataAmulPashudhan("VerifySocietyForAmulPashudhan", "AmulPashudhan", GlobalUtils.getInstance().encrypt(GlobalUtils.getCompanyId()), GlobalUtils.getInstance().encrypt(GlobalUtils.mandliCodeForAmulPashudhanRequestParam()), false, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject response) throws JSONException {
                        if (response.has("data")) {
                            JSONArray data = response.getJSONArray("data");
                            if (data.length() > 0) {

                                if (data.getBoolean(0)) {
                                    authenticateAnimalHousingFarmerUserApp();
                                } else {
                                    PSDialogUtils.getInstance().showAlertDialog(getContext(), "" + getLocalizationText("Message"), response.getString("message"), "" + getLocalizationText("ok"), null, true, new onAlertCallbackListener() {
                                        @Override
                                        public void onPositive() {

                                        }

                                        @Override
                                        public void onNegative() {

                                        }
                                    });
                                }

                            } else {
                                Log.e("VerifySocietyForAmulPashudhan", "onSucess: Data array found empty");
                            }
                        } else {
                            Log.e("VerifySocietyForAmulPashudhan", "onSucess: " + response);
                        }
                    }

                    @Override
                    public void onError(int pERROR_CODE, Object pMessageOrObject) {

                    }
                }
        );
    }

    /**
     * Serialises the request fields to JSON, encrypts the whole string and posts it as
     * authParameter. The first string of the reply's data array is decrypted into JSON holding
     * token_type, access_token and an AppList; these and the first AppList entry's AppUrl are
     * passed to Act_AmulPashudhan. An empty data string shows the server message instead. Only
     * JSONException is caught here.
     */
    private void authenticateAnimalHousingFarmerUserApp() {

        try {

            JSONObject json = new JSONObject();
            json.put("MobileNo", PreferenceHelper.getString("MobileNo"));
            json.put("AmcsToken", GlobalUtils.getInstance().getAuthorization());
            json.put("DeviceId", GlobalUtils.getInstance().getMyDeviceId());
            json.put("AppVersion", String.valueOf(GlobalUtils.getInstance().getAppVersion(this)));
            json.put("OsVersion", Build.VERSION.RELEASE);
            json.put("Model", "Android");
            json.put("ScreenResolution", "Mobile");
            json.put("Cultureid", String.valueOf(GlobalUtils.getInstance().getSelectedLanguageId()));
            json.put("SocietyCode", GlobalUtils.mandliCodeForAmulPashudhanRequestParam());
            json.put("Client_Id", "YOUR_CLIENT_ID");
            json.put("Client_Secret", "YOUR_CLIENT_SECRET");
            json.put("OrganizationId", "0");
            json.put("FarmerCode", GlobalUtils.getInstance().getSelectedFarmer().sabhasadId);
            json.put("AMCSCompanyId", GlobalUtils.getCompanyId());

            JSONObject param = new JSONObject();
            param.put("authParameter", GlobalUtils.getInstance().encrypt(json.toString()));

            Log.e("@API", "authenticateAnimalHousingFarmerUserApp: request prepared");

            postDataAmulPashudhan("AuthenticateAHFarmerUserApp", param, "AmulPashudhan", false, new OnApiListener() {
                @Override
                public void onSucess(JSONObject authenticateResponse) throws JSONException {
                    Log.e("@API", "authenticateAHFarmerUserApp onSucess");
                    String encryptedResponse = authenticateResponse.getJSONArray("data").getString(0);
                    if (!encryptedResponse.isEmpty()) {
                        String decryptedResponse = decryptData(encryptedResponse);
                        Log.e("@API", "onSucess: response decrypted");

                        JSONObject jsonObject = new JSONObject(decryptedResponse);
                        JSONObject appListObject = jsonObject.getJSONArray("AppList").getJSONObject(0);
                        Log.d("@API", "onSucess: AppUrl: "+appListObject.getString("AppUrl"));

                        Intent intent = new Intent(Act_Main.this, Act_AmulPashudhan.class);
                        intent.putExtra("token_type", jsonObject.getString("token_type"));
                        intent.putExtra("access_token", jsonObject.getString("access_token"));
                        intent.putExtra("AppUrl",appListObject.getString("AppUrl") );
                        startActivity(intent);

                    } else {
                        PSDialogUtils.getInstance().showAlertDialog(Act_Main.this, "" + getLocalizationText("Message"), "" + authenticateResponse.getString("message"), "" + getLocalizationText("ok"), null, true, new onAlertCallbackListener() {
                            @Override
                            public void onPositive() {
                            }

                            @Override
                            public void onNegative() {
                            }
                        });

                    }
                }

                @Override
                public void onError(int pERROR_CODE, Object pMessageOrObject) {

                    Log.e("@API", "onError: " + pMessageOrObject.toString());
                }
            });
        } catch (JSONException e) {
            Log.e("@API", "authenticateAnimalHousingFarmerUserApp: " + e.getMessage());
        }

    }


    /**
     * Returns null until an Act_Main has passed the kill check in onCreate.
     */
    public static Act_Main getmInstance() {
        return mInstance;
    }

    public int getCurrentFragmentNumber() {
        return currentFragmentNumber;
    }

    public BaseFragment getmCurrentFragment() {
        return mCurrentFragment;
    }

    public void setCurrentFragmentNumber(int currentFragmentNumber) {
        this.currentFragmentNumber = currentFragmentNumber;
    }

    public void setTopbar(String title) {
    }

    public void setmCurrentFragment(BaseFragment mCurrentFragment) {
        this.mCurrentFragment = mCurrentFragment;
    }

    public void setmInstance(Act_Main mInstance) {
        Act_Main.mInstance = mInstance;
    }

}
