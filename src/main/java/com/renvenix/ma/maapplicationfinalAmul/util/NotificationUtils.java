/*
 * Builds and posts Android notifications from NotificationInfo records and from animal-ad calls.
 * send picks a path by type: greetings post the raw message, while the milk-slip and item-sale
 * paths need a non-empty param and wrap the given Intent in a PendingIntent. Those two paths then
 * go through sendNotification, which builds the text with getLocalizedNotificationMessage. That
 * method parses the param JSON and looks up label and digit text per culture id through
 * PSDatabaseHandlerNew. showPashudhanNotification is a separate path that adds two action buttons
 * and records ids in PreferenceHelper. The mBuilder field is reassigned on every path, and the
 * remaining methods are independent helpers for fonts, text bitmaps, locales, process state and
 * timestamps.
 */
package com.renvenix.ma.maapplicationfinalAmul.util;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Launcher;
import com.renvenix.ma.maapplicationfinalAmul.broadcast.PashudhanNoRespondReceiver;
import com.renvenix.ma.maapplicationfinalAmul.databasenewuser.PSDatabaseHandlerNew;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.NotificationInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

public class NotificationUtils {

    /**
     * Also used as the notification tag passed to cancelAsPackage in showPashudhanNotification.
     */
    private static String TAG = "NotificationUtils";
    private Context mContext;
    /**
     * Holds the builder of the notification currently being assembled and is overwritten by each
     * send path.
     */
    private Notification.Builder mBuilder;
    /**
     * All paths post on this one channel. Once a channel exists, creating it again does not change
     * its importance, so whichever path first creates it fixes HIGH or DEFAULT importance for all
     * of them.
     */
    private final String NOTIFICATION_CHANNEL_ID = "ID_FARMER";
    private final String NOTIFICATION_CHANNEL_NAME = "FARMER";
    private PSDatabaseHandlerNew psDatabaseHandlerNew;

    /**
     * PreferenceHelper is initialised here, before showPashudhanNotification writes its preference
     * keys.
     */
    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
        PreferenceHelper.init(this.mContext);
        psDatabaseHandlerNew = PSDatabaseHandlerNew.getInstance(mContext);
    }

    /**
     * notifi.type selects the path, and any type other than 1, 16 or 17 falls through to the
     * milk-slip path.
     */
    public void send(NotificationInfo notifi, Intent intent) {

        if (notifi.type == 1) {
            sendGreetings(notifi);

        } else if (notifi.type == 16 || notifi.type == 17) {
            // Types 16 and 17 share this path. The choice between the sale text and the
            // dung-collection text is made later, in getLocalizedNotificationMessage.
            sendItemSale(notifi, intent);
        } else {
            // Type 2 and every unlisted type arrive here, and getLocalizedNotificationMessage then
            // decides how the param is parsed.
            sendMilkslip(notifi, intent);
        }
    }

    /**
     * Besides setting both icons, stores the builder in the mBuilder field and returns the same
     * object.
     */
    private Notification.Builder setNotificationIcons(Notification.Builder mBuilder) {

        this.mBuilder = mBuilder;
        this.mBuilder.setSmallIcon(R.drawable.ic_launcher);
        this.mBuilder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher));

        return this.mBuilder;
    }

    /**
     * Posts getMessage() as expanded big text with no content intent and no localization.
     */
    private void sendGreetings(NotificationInfo notifi) {

        this.mBuilder = new Notification.Builder(mContext);
        Notification.BigTextStyle bigText = new Notification.BigTextStyle();
        bigText.bigText(notifi.getMessage());
        mBuilder = setNotificationIcons(this.mBuilder);
        // setWhen is called twice, and the later call with the current time is the one that takes
        // effect.
        mBuilder.setTicker(notifi.title).setWhen(0L).setAutoCancel(true).setContentTitle(notifi.title).setGroup(mContext.getResources().getString(R.string.app_name)).setStyle(bigText).setWhen(System.currentTimeMillis())
                .setContentText(notifi.getMessage());
        Random ran = new Random();
        // A random id in [0, Integer.MAX_VALUE) makes each greeting a separate notification
        // instead of replacing the previous one.
        int notifyId = ran.nextInt(Integer.MAX_VALUE);
        NotificationManager notificationManager1 = (NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Android O and later drop notifications that have no channel, so the channel is created
        // and attached before notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, importance);
            notificationChannel.enableVibration(true);
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager1.createNotificationChannel(notificationChannel);
        }
        notificationManager1.notify(notifyId, mBuilder.build());
    }

    /**
     * Returns silently when the param is empty, because the localized text is built from the param
     * JSON.
     */
    public void sendMilkslip(NotificationInfo notifi,
                             Intent intent) {

        if (TextUtils.isEmpty(notifi.getParam())) return;

        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity, removing
        // activities above it and delivering the intent to that instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Each PendingIntent gets its own request code, so FLAG_CANCEL_CURRENT does not
            // cancel the ones held by earlier notifications from this path, and they keep their
            // tap action.
            pIntent = PendingIntent.getActivity(mContext, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pIntent = PendingIntent.getActivity(mContext, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        this.mBuilder = new Notification.Builder(mContext);
        this.mBuilder = setNotificationIcons(this.mBuilder);
        sendNotification(this.mBuilder, notifi, pIntent);
    }

    public void sendItemSale(NotificationInfo notifi,
                             Intent intent) {

        if (TextUtils.isEmpty(notifi.getParam())) return;

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The long time in milliseconds is cast to int by keeping its low 32 bits, so calls
            // made at different milliseconds get different request codes.
            pIntent = PendingIntent.getActivity(mContext, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pIntent = PendingIntent.getActivity(mContext, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        this.mBuilder = new Notification.Builder(mContext);
        this.mBuilder = setNotificationIcons(this.mBuilder);
        sendNotification(this.mBuilder, notifi, pIntent);
    }

    /**
     * The notification and its manager use the context passed in, while both PendingIntents are
     * created from mContext. A non-empty adId serves as both the notification id and the request
     * code.
     */
    public void showPashudhanNotification(Context context, String text, String msg, String adId, String strAnimalSystemUserId, String strAnimalServerNotificationID) {
        // A non-empty adId must be an integer string. Integer.parseInt throws otherwise.
        int id = adId.isEmpty() ? 0 : Integer.parseInt(adId);
        Log.e(TAG, "showPashudhanNotification: NotificationID " + id, null);
        // The second action button sends this broadcast, and the first button opens Act_Launcher.
        // Both intents carry the same notificationId extra.
        Intent positiveIntent = new Intent(context, PashudhanNoRespondReceiver.class);
        positiveIntent.putExtra("notificationId", id);
        Intent negativeIntent = new Intent(context, Act_Launcher.class);
        negativeIntent.putExtra("notificationId", id);
        // Each call overwrites these three keys, so only the ids of the most recent animal
        // notification remain stored.
        PreferenceHelper.putString("PREF_ANIMAL_AD_ID",adId);
        PreferenceHelper.putString("PREF_ANIMAL_SERVER_NOTIFICATION_ID",strAnimalServerNotificationID);
        PreferenceHelper.putString("PREF_ANIMAL_SYSTEM_USER_ID",strAnimalSystemUserId);

        negativeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // With FLAG_UPDATE_CURRENT, a later call with the same id reuses this PendingIntent and
        // replaces its extras. The broadcast and the activity intents target different components,
        // so they do not collide.
        PendingIntent positivePendingIntent
                = PendingIntent.getBroadcast(this.mContext, id, positiveIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        PendingIntent negativePendingIntent
                = PendingIntent.getActivity(this.mContext, id, negativeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        Notification notification;
        // With an empty adId, the notification has id 0, no action buttons and no timeout, and
        // each such call replaces the previous one.
        if (adId.isEmpty()) {
            notification = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(msg)
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setChannelId(NOTIFICATION_CHANNEL_ID)
                    .build();
        } else {
            // This notification gets two action buttons and is removed automatically after 5
            // minutes (60 × 1000 × 5 = 300000 ms).
            notification = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(msg)
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .addAction(R.mipmap.ic_launcher, "\u0ab9\u0abe", negativePendingIntent)
                    .addAction(R.mipmap.ic_launcher, "\u0aa8\u0abe", positivePendingIntent)
                    .setTimeoutAfter(60 * 1000 * 5)
                    .setChannelId(NOTIFICATION_CHANNEL_ID)
                    .build();
        }

        NotificationManager notificationManager
                = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android R and later, a notification of this package with tag TAG and this id is
        // cancelled before the channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = NOTIFICATION_CHANNEL_ID;
            String channelName = NOTIFICATION_CHANNEL_NAME;
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(
                    channelId, channelName, importance);
            notificationManager = context.getSystemService(NotificationManager.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                notificationManager.cancelAsPackage(context.getPackageName(), TAG, id);
            }
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // This plain assignment replaces every flag the builder set. FLAG_INSISTENT makes the
        // sound repeat until the notification is cancelled or opened.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;

        // Posting with an id that is already showing replaces that notification.
        notificationManager.notify(id, notification);
    }

    /**
     * The culture id must be an integer string; otherwise Integer.parseInt throws, and the
     * exception goes to the caller before anything is posted.
     */
    private void sendNotification(Notification.Builder mBuilder,
                                  NotificationInfo notifi, PendingIntent pIntent) {
        int cultureId = Integer.parseInt(notifi.getCultureId());
        ArrayList<String> lstValues = new ArrayList<>();
        lstValues = getLocalizedNotificationMessage(notifi, cultureId);
        Random ran = new Random();
        int notifyId = ran.nextInt(Integer.MAX_VALUE);
        String strNotification = "";
        // The localizer always returns either two entries or none. An empty list, for example
        // after a JSON parse failure, falls back to the trimmed raw message.
        if (lstValues != null && lstValues.size() > 0) {
            strNotification = lstValues.get(0) + "\n" + lstValues.get(1);
        } else {
            strNotification = notifi.message.trim();
        }

        this.mBuilder = new Notification.Builder(this.mContext);

        Notification.BigTextStyle bigText = new Notification.BigTextStyle();
        bigText.bigText(strNotification);

        // The builder passed in, which already carries the icons from setNotificationIcons, is the
        // one that gets configured and built.
        this.mBuilder = mBuilder;

        // This small icon replaces the one set earlier in setNotificationIcons.
        mBuilder.setTicker(notifi.title).setAutoCancel(true)

                .setContentIntent(pIntent)
                .setContentTitle(notifi.title).setGroup(mContext.getResources().getString(R.string.app_name)).setStyle(bigText).setWhen(System.currentTimeMillis())
                .setContentText(strNotification)
                .setSmallIcon(R.drawable.icon_notification);

        NotificationManager notificationManager1 = (NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, importance);
            notificationChannel.enableVibration(true);
            this.mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager1.createNotificationChannel(notificationChannel);
        }
        Notification notification11 = this.mBuilder.build();
        notificationManager1.notify(notifyId, notification11);
    }

    /**
     * Shorthand for the non-initial key.
     */
    protected String getShiftKey(String shiftId) {
        return getShiftKey(shiftId, false);
    }

    /**
     * Old users get the id back unchanged. For other users, the morning and evening shift ids map
     * to text keys, with the "initiallater" variants when isInitialKey is true. Any other integer
     * maps to "", and a non-integer id throws NumberFormatException.
     */
    protected String getShiftKey(String shiftId, boolean isInitialKey) {
        if (GlobalUtils.getInstance().isOldUser())
            return shiftId;

        if (shiftId == null || shiftId.length() == 0) {
            return "";
        }

        int shiftIdInt = Integer.parseInt(shiftId);
        if (shiftIdInt == PSShift.Evening.getId()) {
            if (isInitialKey)
                return "eveninginitiallater";
            else
                return "evening";
        } else if (shiftIdInt == PSShift.Morning.getId()) {
            if (isInitialKey)
                return "morninginitiallater";
            else
                return "morning";
        } else {
            return "";
        }
    }

    /**
     * Works like getShiftKey. ALL and MIX return the first character of the type's name and ignore
     * isInitialKey, while buffalo and cow have plain and "initiallater" keys.
     */
    protected String getAnimalTypeKey(String animalTypeId, boolean isInitialKey) {
        if (GlobalUtils.getInstance().isOldUser())
            return animalTypeId;

        if (animalTypeId == null || animalTypeId.length() == 0) {
            return "";
        }

        int animaltypeIdInt = Integer.parseInt(animalTypeId);
        GlobalUtils.getInstance().log("@AnimalId", animaltypeIdInt + "");

        if (animaltypeIdInt == PSAnimalType.ALL.getId()) {
            return PSAnimalType.ALL.getName().charAt(0) + "";
        } else if (animaltypeIdInt == PSAnimalType.BUFFALO.getId()) {
            if (isInitialKey)
                return "buffaloinitiallater";
            else
                return "buffalo";

        } else if (animaltypeIdInt == PSAnimalType.COW.getId()) {
            if (isInitialKey)
                return "cowinitiallater";
            else
                return "cow";

        } else if (animaltypeIdInt == PSAnimalType.MIX.getId()) {
            return PSAnimalType.MIX.getName().charAt(0) + "";
        } else {
            return "";
        }
    }

    /**
     * For non-old users, types 2, 16 and 17 go to dedicated parsers. Old users, and all other
     * types, use the generic parse below whatever their type. Any exception is logged, and the
     * list returned is then empty.
     */
    private ArrayList<String> getLocalizedNotificationMessage(NotificationInfo notifi,
                                                              int cultureId) {
        String data = notifi.getParam();
        ArrayList<String> lstValues = new ArrayList<>();

        if (!GlobalUtils.getInstance().isOldUser()) {
            if (notifi.type == 2) {
                return getLocalizedNewNotificationMessage(data, cultureId);
            } else if (notifi.type == 16) {
                return getLocalizedItemSaleMessage(data, cultureId);
            } else if (notifi.type == 17) {
                return getLocalizedDungMessage(data, cultureId);
            }
        }

        try {


            JSONObject jsonObject = new JSONObject(data);
            String strShift = jsonObject.optString("ST", "");
            String strShiftName = jsonObject.optString("STN", "");
            String strDate = jsonObject.optString("SD", "");
            String strServerDate = jsonObject.optString("SS", "");
            String strAnimalType = jsonObject.optString("SIC", "");
            String strCattleName = jsonObject.optString("SSR", "");
            String strMilkqty = jsonObject.optString("SID", "");

            String strTextNo = "no_";

            // These raw JSON values are shown as-is when cultureId is 0 or below. In that case the
            // quantity label stays as the key "no_" itself.
            String strTxtShift = strShiftName;
            String strTxtMilk = strServerDate;
            String strTxtAnimalType = strAnimalType;
            String strQtyUnitNo = strTextNo;

            lstValues = new ArrayList<>();
            // For a positive culture, digits are replaced with localized text and the date is
            // reordered from MM-dd-yyyy to dd-MM-yyyy before its digits are localized. The labels
            // are then looked up by using the raw values as keys.
            if (cultureId > 0) {
                strShift = getLocalizeNumber(strShift, cultureId);
                strCattleName = getLocalizeNumber(strCattleName, cultureId);
                strMilkqty = getLocalizeNumber(strMilkqty, cultureId);
                strDate = getLocalizeNumber(PSDateUtil.getInstance().getFormatedDateFromString(strDate, "MM-dd-yyyy", "dd-MM-yyyy"), cultureId);
                strQtyUnitNo = psDatabaseHandlerNew.getLanguagesText(cultureId, strTextNo);

                strTxtShift = psDatabaseHandlerNew.getLanguagesText(cultureId, strShiftName);
                strTxtMilk = psDatabaseHandlerNew.getLanguagesText(cultureId, strServerDate);
                strTxtAnimalType = psDatabaseHandlerNew.getLanguagesText(cultureId, strAnimalType);

            }

            // With cultureId 0, STN "M", SD "D", SS "S", SSR "2", SIC "C" and SID "5", the two
            // lines are "M D(S)" and "no_ - 2 C 5".
            lstValues.add(strTxtShift + " " + strDate + "(" + strTxtMilk + ")");
            lstValues.add(strQtyUnitNo + " - " + strCattleName + " " + strTxtAnimalType + " " + strMilkqty);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        return lstValues;
    }

    /**
     * Same layout as the generic parse. The difference is that SS and SIC hold ids, which are
     * first turned into text keys by getShiftKey and getAnimalTypeKey before lookup.
     */
    private ArrayList<String> getLocalizedNewNotificationMessage(String data,
                                                                 int cultureId) {
        ArrayList<String> lstValues = new ArrayList<>();

        try {


            JSONObject jsonObject = new JSONObject(data);
            String strShift = jsonObject.optString("ST", "");
            String strShiftName = jsonObject.optString("STN", "");
            String strDate = jsonObject.optString("SD", "");
            String strServerDate = jsonObject.optString("SS", "");
            String strAnimalType = jsonObject.optString("SIC", "");
            String strCattleName = jsonObject.optString("SSR", "");
            String strMilkqty = jsonObject.optString("SID", "");
            String stratuaterIds = jsonObject.optString("MID", "");

            String strTextNo = "no_";

            String strTxtShift = strShiftName;
            String strTxtMilk = strServerDate;
            String strTxtAnimalType = strAnimalType;
            String strQtyUnitNo = strTextNo;

            lstValues = new ArrayList<>();
            if (cultureId > 0) {
                strShift = getLocalizeNumber(strShift, cultureId);
                strCattleName = getLocalizeNumber(strCattleName, cultureId);
                strMilkqty = getLocalizeNumber(strMilkqty, cultureId);
                strDate = getLocalizeNumber(PSDateUtil.getInstance().getFormatedDateFromString(strDate, "MM-dd-yyyy", "dd-MM-yyyy"), cultureId);
                strQtyUnitNo = psDatabaseHandlerNew.getLanguagesText(cultureId, strTextNo);

                strTxtShift = psDatabaseHandlerNew.getLanguagesText(cultureId, strShiftName);
                strTxtMilk = psDatabaseHandlerNew.getLanguagesText(cultureId, getShiftKey(strServerDate));
                strTxtAnimalType = psDatabaseHandlerNew.getLanguagesText(cultureId, getAnimalTypeKey(strAnimalType, false));

            }

            lstValues.add(strTxtShift + " " + strDate + "(" + strTxtMilk + ")");
            lstValues.add(strQtyUnitNo + " - " + strCattleName + " " + strTxtAnimalType + " " + strMilkqty);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        return lstValues;
    }

    /**
     * Builds the first line as "<credit or cash> <sale> <rs> <amount>". For example, CC "Credit",
     * AM "250" and a positive culture give the localized credit text, sale text and rs text,
     * followed by the digits of 250 in localized form. With no culture, CC and TY stay raw, but
     * the "rs" key is still looked up.
     */
    private ArrayList<String> getLocalizedItemSaleMessage(String data,
                                                          int cultureId) {
        ArrayList<String> lstValues = new ArrayList<>();
        try {


            JSONObject jsonObject = new JSONObject(data);
            String creditcash = jsonObject.optString("CC", "");
            String ta = jsonObject.optString("TY", "");
            String amount = jsonObject.optString("AM", "");
            String strRs = "rs";

            lstValues = new ArrayList<>();
            if (cultureId > 0) {
                amount = getLocalizeNumber(amount, cultureId);
                if (!creditcash.isEmpty()) {
                    if (creditcash.equalsIgnoreCase("Credit")) {
                        creditcash = psDatabaseHandlerNew.getLanguagesText(cultureId, "credit");
                    } else {
                        creditcash = psDatabaseHandlerNew.getLanguagesText(cultureId, "cash");
                    }
                }
                ta = psDatabaseHandlerNew.getLanguagesText(cultureId, "sale");

            }

            String strTxtCattle = cultureId == 1 ? "done in your code." : "";

            lstValues.add(creditcash + " " + ta + " " +
                    psDatabaseHandlerNew.getLanguagesText(cultureId, strRs) + " " + amount);
            lstValues.add(strTxtCattle);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        return lstValues;
    }

    /**
     * The labels are looked up whatever the culture id, and only the amount digits depend on
     * cultureId being positive.
     */
    private ArrayList<String> getLocalizedDungMessage(String data,
                                                      int cultureId) {
        ArrayList<String> lstValues = new ArrayList<>();

        try {


            JSONObject jsonObject = new JSONObject(data);
            String amount = jsonObject.optString("AM", "");

            String dungCollectionText = psDatabaseHandlerNew.getLanguagesText(cultureId, "dung_collection");
            String receivedText = psDatabaseHandlerNew.getLanguagesText(cultureId, "received");

            String strRs = "rs";

            lstValues = new ArrayList<>();
            if (cultureId > 0) {
                amount = getLocalizeNumber(amount, cultureId);
            }

            lstValues.add(dungCollectionText + " " + receivedText + " " +
                    psDatabaseHandlerNew.getLanguagesText(cultureId, strRs) + " " + amount);
            // The empty second entry lets sendNotification read index 1, so the text ends with a
            // newline after the first line.
            lstValues.add("");
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        return lstValues;
    }

    /**
     * Returns null for a negative id, for English and for any id other than Gujarati, so callers
     * keep the default font. Each Gujarati call loads a new Typeface from assets.
     */
    public Typeface getLocalizedTypeFace(int langId) {
        if (langId < 0) return null;
        Typeface tf = null;
        if (langId == PSLanguage.ENGLISH.getIntId()) {
            // English uses the default typeface
        } else if (langId == PSLanguage.GUJARATI.getIntId()) {
            tf = Typeface.createFromAsset(mContext.getAssets()
                    , "fonts/promptgu.ttf");
        }
        return tf;
    }

    /**
     * Sizes the bitmap to the text. For ascent −20, descent 5 and width 40.3, the baseline is 20,
     * the height is (int)(25.5) = 25 and the width is 40. Empty text gives width 0, and
     * Bitmap.createBitmap throws for a zero width.
     */
    public Bitmap textAsBitmap(String text, float textSize, int langId) {
        Typeface tfItalic = getLocalizedTypeFace(langId);
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        if (tfItalic != null) {
            paint.setTypeface(tfItalic);
        }
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.5f); // round
        int height = (int) (baseline + paint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    /**
     * Matches strings such as "gu_IN" against every available locale's language_country, ignoring
     * case. A locale without a country yields "en_", so a bare "en" never matches.
     */
    public boolean isLanguageSupported(String strLanguage) {
        boolean Supported = false;
        for (Locale lang : Locale.getAvailableLocales()) {
            String language = lang.getLanguage() + "_" + lang.getCountry();
            if (language.equalsIgnoreCase(strLanguage)) {
                return true;
            }
        }
        return Supported;
    }

    /**
     * Method checks if the app is in background or not
     */
    public static boolean isAppIsInBackground(Context context) {
        // Stays true unless some foreground process lists this package in pkgList.
        boolean isInBackground = true;
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo mRunningAppProcessInfo : mActivityManager.getRunningAppProcesses()) {
            if (mRunningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String mActivePackages : mRunningAppProcessInfo.pkgList) {
                    if (mActivePackages.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }
        return isInBackground;
    }

    /**
     * Method to clear/cancel all notifications
     */
    public static void clearNotifications(Context context) {
        // Cancels every notification this app has posted, including the animal-ad notifications.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" timestamp into milliseconds, or 0 if it cannot be parsed
     */
    public static long getTimeMilliSec(String timeStamp) {
        // The format is built on every call with the default locale and time zone, so the
        // timestamp is read as local time. Parsing the whole string makes a mismatched string
        // return 0.
        String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
        try {
            Date date = simpleDateFormat.parse(timeStamp);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Each ASCII digit is replaced by the database text stored under that digit's key for
     * cultureId, and every other character is copied. For example, "12.5" becomes text("1") +
     * text("2") + "." + text("5"), and empty input returns "".
     */
    public String getLocalizeNumber(String data, int cultureId) {
        String strNumber = "";
        for (int i = 0; i < data.length(); i++) {
            String strSingle = data.charAt(i) + "";
            String strReplic = "0123456789";
            if (strReplic.indexOf(strSingle) != -1) {
                strNumber += psDatabaseHandlerNew.getLanguagesText(cultureId, strSingle);
            } else {
                strNumber += data.charAt(i);
            }
        }
        return strNumber;
    }
}
