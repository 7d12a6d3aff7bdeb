// Stands in for Firebase Crashlytics' FirebaseCrashlytics (it needs a configured Firebase
// project). What the app sets is kept in memory for the run and logged; nothing is sent.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics sInstance;

    private String userId = "";

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseCrashlytics();
        }
        return sInstance;
    }

    public void setUserId(String identifier) {
        userId = identifier == null ? "" : identifier;
        Log.d(TAG, "user id: " + userId);
    }
}
