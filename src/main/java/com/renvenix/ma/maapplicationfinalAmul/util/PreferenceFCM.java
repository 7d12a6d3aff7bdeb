/*
 * A static key-value store over two private SharedPreferences files: FCM for general values and a
 * second file for photo paths. init must run before any other call, because every method
 * dereferences the static fields it sets and would otherwise throw NullPointerException. Writes
 * use commit, which finishes writing before it returns.
 */
package com.renvenix.ma.maapplicationfinalAmul.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceFCM {

    /**
     * The photo file name matches the one PreferenceHelper opens, so photo paths written through
     * either class are read by both.
     */
    private static SharedPreferences preferences, preferencesUserPic;
    private static final String preferencesName = "FCM";
    private static final String preferencesUserPicName = "PREF_APP_USER_PIC";
    private static PreferenceFCM preferenceHelper = new PreferenceFCM();

    public static void init(Context context) {
        preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        preferencesUserPic = context.getSharedPreferences(preferencesUserPicName, Context.MODE_PRIVATE);
    }

    public static void putInt(String key, int val) {
        preferences.edit().putInt(key, val).commit();
    }

    /**
     * Clears only the FCM file; stored photo paths survive.
     */
    public static void clearAllData() {
        preferences.edit().clear().commit();
    }

    public static void putString(String key, String val) {
        preferences.edit().putString(key, val).commit();
    }

    public static void putBoolean(String key, boolean val) {
        preferences.edit().putBoolean(key, val).commit();
    }

    public static int getInt(String key, int defVal) {
        return preferences.getInt(key, defVal);
    }

    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static String getString(String key, String defVal) {
        return preferences.getString(key, defVal);
    }

    public static boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defVal) {
        return preferences.getBoolean(key, defVal);
    }

    public static String getPhotoPath(String key, String defVal) {
        return preferencesUserPic.getString(key, defVal);
    }

    public static void addPhoto(String key, String val) {
        preferencesUserPic.edit().putString(key, val).commit();
    }

    /**
     * The returned object holds no state; every accessor here is static.
     */
    public static PreferenceFCM getInstant() {
        return preferenceHelper;
    }
}
