/*
 * A static key-value store over two private SharedPreferences files: FarmerApp for app settings
 * and a second file for photo paths. PSDateUtil reads the server date from the FarmerApp file.
 * init must run before any other call, since each method uses the static fields it assigns. Writes
 * call commit, which blocks until the value is written.
 */
package com.renvenix.ma.maapplicationfinalAmul.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    private static SharedPreferences preferences, preferencesUserPic;
    private static final String preferencesName = "FarmerApp";
    private static final String preferencesUserPicName = "PREF_APP_USER_PIC";
    private static PreferenceHelper preferenceHelper = new PreferenceHelper();

    public static void init(Context context) {
        preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        preferencesUserPic = context.getSharedPreferences(preferencesUserPicName, Context.MODE_PRIVATE);
    }

    public static void putInt(String key, int val) {
        preferences.edit().putInt(key, val).commit();
    }

    /**
     * Removes every key in the FarmerApp file, including the server date, so PSDateUtil falls back
     * to the current device date afterward. The photo file is untouched.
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

    public static PreferenceHelper getInstance() {
        return preferenceHelper;
    }

    /**
     * Exposes the FarmerApp preferences object itself, so callers can read, edit or register
     * listeners outside these helpers.
     */
    public static SharedPreferences getPref() {
        return preferences;
    }
}
