/*
 * Receives Firebase push messages and token refreshes for the app. A refreshed token is only
 * stored locally in PreferenceFCM under "fcmId". A message is dropped unless the user is
 * subscribed, and only a data payload leads to a notification: isOldUser picks one of two parsers,
 * which turn the map into a NotificationInfo for sendNotification, or, for new-user messages
 * without "type", a separate notification built by showPashudhanNotification. sendNotification
 * targets Act_Splash, shows the notification when the app is in the background or the notification
 * page is closed, and then sends a local broadcast every time.
 */
package com.renvenix.ma.maapplicationfinalAmul.fcm;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Splash;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.NotificationInfo;
import com.renvenix.ma.maapplicationfinalAmul.util.NotificationUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceFCM;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "@FCM";
    /**
     * Recreated on each show call, so it only ever holds the NotificationUtils used most recently.
     */
    private NotificationUtils notificationUtils;

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The token goes no further than local preferences here.
        sendRegistrationToServer(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The subscription check comes first, so an unsubscribed user's messages are neither
        // parsed nor logged beyond this line.
        if (!GlobalUtils.getInstance().isSubscribeNotification()) {
            GlobalUtils.getInstance().log(TAG, "User not subscribe..");
            return;
        }

        GlobalUtils.getInstance().log(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage == null)
            return;

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            GlobalUtils.getInstance().log(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            GlobalUtils.getInstance().log(TAG, "Data Payload: " + remoteMessage.getData().get("data"));

            // Parse failures are caught and logged, so a malformed message is dropped without a
            // notification; one example is a non-numeric "type", which makes Integer.parseInt
            // throw.
            try {

                if (GlobalUtils.getInstance().isOldUser()) {
                    parseDataMessageForOldUser(remoteMessage.getData());
                } else {
                    parseDataMessageForNewUser(remoteMessage.getData());
                }

            } catch (Exception e) {
                GlobalUtils.getInstance().log(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    private void sendRegistrationToServer(String token) {
        PreferenceFCM.init(this);
        PreferenceFCM.putString("fcmId", token);
        GlobalUtils.getInstance().log(TAG, "Token updated");
    }

    /**
     * Old-user format: "body" fills both the message and the param, and both stay empty strings
     * when it is absent; a missing "title" stays null.
     */
    public void parseDataMessageForOldUser(Map<String, String> data) throws Exception {
        GlobalUtils.getInstance().log(TAG, "Old User Data:" + data);
        String title = data.get("title");
        String body = "", message = "";

        if (data.containsKey("body")) {
            message = data.get("body");
            body = data.get("body");
        }

        // Both values are the selected language id as text, for example 3 becomes "3".
        String adId = GlobalUtils.getInstance().getSelectedLanguageId() + "";
        String pashudhanUrl = GlobalUtils.getInstance().getSelectedLanguageId() + "";

        // "type" defaults to 0 when the key is absent.
        int type = 0;
        if (data.containsKey("type")) {
            type = Integer.parseInt(data.get("type"));
        }

        sendNotification(new NotificationInfo(type,
                title,
                message,
                body,
                adId,
                pashudhanUrl
        ));
    }

    /**
     * New-user format: "message" and "param" default to empty strings, and the presence of a
     * "type" key decides which notification path runs.
     */
    public void parseDataMessageForNewUser(Map<String, String> data) throws Exception {

        GlobalUtils.getInstance().log(TAG, "New User Data:" + data);
        String title = data.get("title");

        String adId = GlobalUtils.getInstance().getSelectedLanguageId() + "";
        String pashudhanUrl = GlobalUtils.getInstance().getSelectedLanguageId() + "";

        String message = "", param = "";
        if (data.containsKey("message")) {
            message = data.get("message");
        }
        if (data.containsKey("param")) {
            param = data.get("param");
        }

        // Without "type", the keys body, adId, systemUserId and notificationId are read directly,
        // so any missing key passes null on.
        if (!data.containsKey("type")) {
            String body = data.get("body");
            String prId = data.get("adId");
            String param2 = data.get("systemUserId");
            String param3 = data.get("notificationId");
            GlobalUtils.getInstance().log(TAG, "SystemUserId:" + param2);
            GlobalUtils.getInstance().log(TAG, "Notification id:" + param3);
            showPahudhanMessage(getApplicationContext(), body, title, prId, param2, param3);
        } else {
            int type;
            type = Integer.parseInt(data.get("type"));
            sendNotification(new NotificationInfo(type,
                    title,
                    message,
                    param,
                    adId,
                    pashudhanUrl
            ));
        }


    }

    /**
     * Tapping the notification opens Act_Splash, with flags telling the app it came from a
     * notification and carrying the param as the message extra.
     */
    public void sendNotification(NotificationInfo notificationInfo) throws Exception {
        Intent i = new Intent(getApplicationContext(), Act_Splash.class);
        i.putExtra(Act_Main.EXTRA_FROM_NOTI, true);
        i.putExtra(Act_Main.EXTRA_FROM_NOTI_MSG, notificationInfo.getParam());

        if (NotificationUtils.isAppIsInBackground(getApplicationContext())) {
            showNotificationMessage(getApplicationContext(), notificationInfo, i);
        } else {
            // When the app is in the foreground, the system notification is skipped if Act_Main
            // reports its notification page is already open.
            if (!Act_Main.isNotificationPageOpen) {
                showNotificationMessage(getApplicationContext(), notificationInfo, i);
            }
        }

        // The broadcast goes out whether or not a notification was shown, so any open screen can
        // react to the new message.
        Intent pushNotification = new Intent("com.renvenix.pushNotification");
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
    }

    private void showNotificationMessage(Context context, NotificationInfo notificationInfo, Intent intent) {
        notificationUtils = new NotificationUtils(context);
        // NEW_TASK together with CLEAR_TASK makes a tap replace the app's existing task, so it
        // starts afresh at the splash screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.send(notificationInfo, intent);
    }

    private void showPahudhanMessage(Context context, String message, String title, String prId, String param2, String param3) {
        notificationUtils = new NotificationUtils(context);
        notificationUtils.showPashudhanNotification(context, message, title, prId, param2, param3);
    }
}
