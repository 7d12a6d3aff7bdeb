/*
 * Dismisses the notification whose id arrives in the "notificationId" extra, then prints a console
 * line whether or not that worked.
 */
package com.renvenix.ma.maapplicationfinalAmul.broadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PashudhanNoRespondReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // With no extras, getExtras() is null and the catch logs it; a missing key makes
            // getInt return 0, so notification 0 is cancelled.
            int notificationId = intent.getExtras().getInt("notificationId");
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(notificationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("Received No Event");

    }
}
