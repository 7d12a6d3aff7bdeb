/*
 * Reports connectivity by asking ConnectivityManager for every network it knows and returning true
 * as soon as any one is connected. It returns false when none is connected or the service is
 * unavailable.
 */
package com.renvenix.ma.maapplicationfinalAmul.networking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Internet {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (conMgr != null) {
            NetworkInfo[] netInfo = conMgr.getAllNetworkInfo();

            for (NetworkInfo ni : netInfo) {
                if (ni.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }
}
