/*
 * Reads the "notificationId" and "adId" extras, dismisses the notification with that id, and
 * prints a console line even when that fails.
 */
package com.renvenix.ma.maapplicationfinalAmul.broadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PashudhanYesRespondReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A missing key makes getInt return 0, so notification 0 is cancelled; absent extras
            // throw and are caught below.
            int notificationId = intent.getExtras().getInt("notificationId");
            String adId = intent.getExtras().getString("adId");
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(notificationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("Received Yes Event");
    }
}
