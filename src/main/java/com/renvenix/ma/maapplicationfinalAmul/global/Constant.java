package com.renvenix.ma.maapplicationfinalAmul.global;

import android.app.NotificationManager;

/**
 * App-wide keys, API names and shared state. The envelope keys are those of the JSON API
 * ({StatusCode, Message, Data}, see model/landdetails/Response).
 */
public class Constant {

    // JSON API envelope
    public static final String STATUS_CODE = "StatusCode";
    public static final String MESSAGE = "Message";
    public static final String DATA = "Data";
    /**
     * The Message of a successful reply.
     */
    public static final String SUCCESS = "Success";

    // JSON API names (sent as written, after the base URL)
    public static final String FARMERDETAIL = "GetFarmerDetail";
    public static final String DASHBOARD_DETAIL = "GetDashboard";
    public static final String GetMilkSlip = "GetMilkSlips";
    public static final String GetUnRegisterFarmerDetail = "GetUnRegisterFarmerDetail";
    public static final String UpdateUserData = "UpdateUserData";

    /**
     * Rows asked for per page by the paged lists.
     */
    public static final int PAGE_RECORD_COUNT = 10;

    public static final String BLANK_GUID = "00000000-0000-0000-0000-000000000000";

    /**
     * Set by GlobalUtils.createFolder to the app's folder on external storage.
     */
    public static String STORAGE_PATH = "";

    /**
     * The server's date as last reported (ServerDate of the form API, or the chart reply's Date).
     */
    public static String server_Date = "";

    /**
     * Notification text carried into the notification screens; they reset it when shown.
     */
    public static String NOTI_MESSAGE = "";

    /**
     * Chart choices: selectedX 1 daily, 2 monthly; selectedY 1 quantity, 2 amount.
     */
    public static int selectedX = 1;
    public static int selectedY = 1;

    public static int check_farm_count = 0;
    public static int check_loading = 0;
    public static int click_spinner = 0;
    public static boolean isCattelActive = false;
    public static NotificationManager notificationmanager;

    /**
     * True for text that holds a value: not null, not blank, not "null" and not the "0" that
     * placeholder rows carry.
     */
    public static boolean validateString(String value) {
        return validateState(value) && !value.trim().equals("0");
    }

    /**
     * True for a chosen state id: not null, not blank and not "null". The state list has no
     * placeholder row.
     */
    public static boolean validateState(String value) {
        return value != null && value.trim().length() > 0 && !value.trim().equalsIgnoreCase("null");
    }
}
