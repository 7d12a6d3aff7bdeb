/*
 * Signs members in through AppDriver against the stub server and checks that profile, location,
 * settings, feedback, logout and launch-prompt actions take effect. The checks read the server's
 * own API with the app's token, or its log file. Dialogs are found by the visible text they show,
 * looked up through the app's localization keys, so the checks follow the chosen language. The
 * helpers share a pattern: wait for a dialog holding a text, click the view with a given text
 * inside it, then idle the main looper so the click's effects run.
 */
package com.renvenix.ma.maapplicationfinalAmul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_RegisterLocation;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_SelectLanguage;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;

/** Member info, location, settings, feedback, about us, manual, Facebook, logout and the launch prompts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberSettingsTest {

    /** A member the server holds no land for, used only by this file's prompt tests. */
    private static final String NO_LAND_MEMBER = "9624012345";

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class; helpers below also read its log file.
        StubServerRule.start();
    }

    // ---- member info ----

    @Test
    public void memberInfoShowsTheFarmersDetailsFromTheServer() throws Exception {
        AppDriver app = signIn("9876543210");
        openMemberInfo(app);
        String texts = app.visibleTexts();
        // Each value the server holds for the member's account must appear somewhere among the
        // visible texts, and the joined texts form the failure message.
        for (String expected : new String[]{"Ramesh Patel", "1023", "32450100011023", "Patel Vas, Vasad, Anand",
                "Village Farmers Bank", "VASAD", "VFBK0VASADX", "9876543210", "Vasad Dudh Utpadak Sahakari Mandali"}) {
            assertTrue(expected + " in " + texts, texts.contains(expected));
        }
    }

    @Test
    public void aNewWhatsAppNumberReachesTheServer() throws Exception {
        AppDriver app = signIn("9876543210");
        openMemberInfo(app);
        // "97" plus a number from 10000000 to 99999998 gives ten digits; for example, nextInt
        // returning 0 yields 9710000000. The random part makes the value differ from the one
        // already held.
        String number = "97" + (10000000 + new Random().nextInt(89999999));
        app.type(R.id.edtWhatsAppNo, number);
        app.click(R.id.img_whatsAppNo);
        // The confirmation dialog is awaited before the server is read back.
        waitForDialog(app, text(app, "LK_WhatsApp_Number"));
        // Account 101 is read from the server itself, not from the screen.
        assertEquals(number, account(101).getString("WhatsAppNo"));
    }

    @Test
    public void aShortWhatsAppNumberIsRefusedWithoutACall() throws Exception {
        AppDriver app = signIn("9876543210");
        openMemberInfo(app);
        // Captured before the attempt, because the short number must leave it unchanged.
        String before = account(101).getString("WhatsAppNo");
        app.type(R.id.edtWhatsAppNo, "98765");
        app.click(R.id.img_whatsAppNo);
        // Five digits are refused with the invalid-number message.
        waitForDialog(app, text(app, "invalidmobilenumbermessage"));
        assertEquals(before, account(101).getString("WhatsAppNo"));
    }

    @Test
    public void aPhotoFromTheCameraReachesTheServer() throws Exception {
        AppDriver app = signIn("9876543210");
        Act_Main main = openMemberInfo(app);
        String before = account(101).optString("ProfileImage");
        app.click(R.id.imgViewProfile);
        // Tapping the profile picture opens a list dialog whose item 0 is the camera choice.
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("photo chooser", chooser);
        shadowOf(chooser).clickOnItem(0); // Take Photo
        app.step();
        // the camera app writes its picture where the intent asks and answers OK
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        // A random red part makes the upload differ from any earlier one, which the not-equals
        // check needs.
        picture.eraseColor(Color.rgb(new Random().nextInt(256), 120, 40));
        // The JPEG is written under the files directory with the output Uri's last path segment as
        // its name, where the app is expected to read it.
        try (OutputStream out = new java.io.FileOutputStream(new java.io.File(main.getFilesDir(), output.getLastPathSegment()))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data is what the app gets back after the picture is saved to the
        // requested output.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitForDialog(app, text(app, "Profilephotouploadedsuccessfully"));
        String after = account(101).optString("ProfileImage");
        assertFalse(after.isEmpty());
        assertNotEquals(before, after);
        // The stored value is Base64, and its first two decoded bytes must be 0xFF 0xD8, the start
        // marker of every JPEG.
        byte[] jpeg = Base64.getDecoder().decode(after);
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    @Test
    public void aPhotoFromTheGalleryReachesTheServer() throws Exception {
        AppDriver app = signIn("9876543210");
        Act_Main main = openMemberInfo(app);
        String before = account(101).optString("ProfileImage");
        // A JPEG in the cache directory is the picture the gallery returns.
        java.io.File picture = new java.io.File(main.getCacheDir(), "DCIM_0042.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, new Random().nextInt(256), 200));
        try (OutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the device's media store, which knows the picked picture's file
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new android.content.ContentProvider() {
            @Override public boolean onCreate() { return true; }
            // Every query, whatever its Uri, returns one row whose DATA column is the file's path,
            // so the app resolves the picked content Uri to that file.
            @Override public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                cursor.addRow(new Object[]{picture.getPath()});
                return cursor;
            }
            @Override public String getType(Uri uri) { return "image/jpeg"; }
            @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
        });
        app.click(R.id.imgViewProfile);
        // Item 1 of the chooser is the gallery choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Choose from Gallery
        app.step();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // The result carries a media content Uri, which the provider registered above answers.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/42")));
        waitForDialog(app, text(app, "Profilephotouploadedsuccessfully"));
        String after = account(101).optString("ProfileImage");
        assertFalse(after.isEmpty());
        assertNotEquals(before, after);
        // The app must upload from the file without deleting it.
        assertTrue("the picked file stays", picture.exists());
    }

    @Test
    public void aRegisteredLocationReachesTheServer() throws Exception {
        AppDriver app = signIn("9876543210");
        openMemberInfo(app);
        app.click(R.id.lvRegisterLocation);
        Act_RegisterLocation screen = app.waitFor(Act_RegisterLocation.class, 5000);
        // Adds k/100000 for k in 0 to 999; for example, k = 250 gives 22.4025, so each run saves a
        // new latitude.
        double lat = 22.40 + new Random().nextInt(1000) / 100000.0;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(73.05);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // the device reports a fix
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        app.settle(300);
        // Saves from the options menu, then confirms the yes dialog.
        shadowOf(screen).clickMenuItem(R.id.action_save);
        clickInDialog(waitForDialog(app, text(app, "yes")),
                text(app, "yes"));
        // The screen finishing is the sign the save went through. Both coordinates are then read
        // back from the server to within 1e-9.
        assertTrue(app.waitUntil(screen::isFinishing, 10000));
        JSONObject held = account(101);
        assertEquals(lat, held.getDouble("Latitude"), 1e-9);
        assertEquals(73.05, held.getDouble("Longitude"), 1e-9);
    }

    @Test
    public void savingWithoutALocationFixSendsNothing() throws Exception {
        AppDriver app = signIn("9876543210");
        openMemberInfo(app);
        app.click(R.id.lvRegisterLocation);
        Act_RegisterLocation screen = app.waitFor(Act_RegisterLocation.class, 5000);
        // No fix was simulated, so saving must end in the location-not-found toast with the screen
        // still open.
        shadowOf(screen).clickMenuItem(R.id.action_save);
        clickInDialog(waitForDialog(app, text(app, "yes")),
                text(app, "yes"));
        app.settle(500);
        assertEquals(text(app, "LK_ERR_LocationNotfound"), toastText());
        assertFalse(screen.isFinishing());
    }

    // ---- settings ----

    @Test
    public void theSmsSettingReachesTheServerAndReadsBack() throws Exception {
        AppDriver app = signIn("9876543210");
        Act_Main main = openDrawerItem(app, R.id.nav_setting);
        CheckBox box = main.findViewById(R.id.cbSMSSetting);
        // The target is the opposite of what the server now holds, so the test always changes the
        // setting, whatever earlier runs left.
        boolean wanted = !setting("NEEDSMS").equals("1");
        // Waits for the box to show the server's current value before clicking; the result of this
        // wait is not asserted.
        app.waitUntil(() -> box.isChecked() == !wanted, 5000);
        box.performClick();
        app.click(R.id.btnSMSSetting);
        app.waitUntil(() -> toastText() != null, 10000);
        assertEquals(text(app, "LK_SMS_SETTING_ALERT"), toastText());
        // NEEDSMS is stored as "1" or "0".
        assertEquals(wanted ? "1" : "0", setting("NEEDSMS"));
        // the screen reads it back from the server
        PreferenceHelper.putBoolean("PREF_SMS_SETTING", !wanted);
        openDrawerItem(app, R.id.nav_setting);
        CheckBox again = app.current().findViewById(R.id.cbSMSSetting);
        assertTrue(app.waitUntil(() -> again.isChecked() == wanted, 5000));
    }

    @Test
    public void choosingAnotherLanguageRestartsInIt() throws Exception {
        AppDriver app = signIn("9876543210");
        openDrawerItem(app, R.id.nav_setting);
        // The Gujarati entry is clicked by its label on the language list.
        app.clickText("ગુજરાતી");
        app.click(R.id.relativeNext);
        Act_Main main = app.waitFor(Act_Main.class, 20000);
        // Waits for an Act_Main instance different from the one first found, the sign that the app
        // restarted.
        app.waitUntil(() -> app.current() != main && app.current() instanceof Act_Main, 20000);
        // The stored language must map to the gu locale code.
        assertEquals("gu", GlobalUtils.getInstance().getLocalCode(GlobalUtils.getInstance().getSelectedLanguage()));
    }

    // ---- feedback ----

    @Test
    public void emptyFeedbackShowsItsMessageAndATypedOneReachesTheServer() throws Exception {
        AppDriver app = signIn("9876543210");
        openDrawerItem(app, R.id.nav_feedback);
        // A text of spaces only must count as empty feedback.
        app.type(R.id.edtFeedback, "   ");
        app.click(R.id.rlfeedback);
        // The dialog text is the localized key's text with three dots appended.
        Dialog empty = waitForDialog(app, text(app, "EnterFeedback") + "...");
        clickInDialog(empty, text(app, "ok"));
        // nanoTime makes the text unique, so the log line found below belongs to this run.
        String text = "Milk rate slip came late " + System.nanoTime();
        app.type(R.id.edtFeedback, text);
        app.click(R.id.rlfeedback);
        waitForDialog(app, text(app, "SuccessfullySend") + "...");
        // The stub server logs feedback as FEEDBACK followed by the number and the text.
        assertTrue(serverLog().contains("FEEDBACK 9876543210 " + text));
    }

    // ---- about us, manual, Facebook ----

    @Test
    public void aboutUsLoadsTheStoredPageAndAsksBeforeOpeningALink() throws Exception {
        AppDriver app = signIn("9876543210");
        Act_Main main = openDrawerItem(app, R.id.nav_aboutus);
        WebView web = main.findViewById(R.id.webViewAboutUs);
        // The web view must load the about-us address the app holds.
        assertEquals("https://farmer.dairy-portal.example/farmer/AboutUs", shadowOf(web).getLastLoadedUrl());
        // The page finish is signalled by hand, after which no dialog may still show the loading
        // text.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://farmer.dairy-portal.example/farmer/AboutUs");
        app.step();
        assertNull(showingDialogWith(text(app, "Loading")));
        // A link clicked in the page must not open anything at once. No activity starts until OK
        // is pressed in the redirect dialog, which then starts an ACTION_VIEW for the link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.org/");
        app.step();
        assertNull(shadowOf(main).getNextStartedActivity());
        clickInDialog(waitForDialog(app, text(app, "redirect")),
                text(app, "ok"));
        Intent out = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://www.example.org/", out.getDataString());
    }

    @Test
    public void aboutUsWithoutAStoredUrlDoesNotLeaveItsProgressShowing() throws Exception {
        AppDriver app = signIn("9876543210");
        // An empty stored address must still leave no loading dialog showing.
        GlobalUtils.getInstance().setAboutUsUrl("");
        openDrawerItem(app, R.id.nav_aboutus);
        assertNull(showingDialogWith(text(app, "Loading")));
    }

    @Test
    public void userManualAndFacebookPageAreHandedToAnotherApp() throws Exception {
        AppDriver app = signIn("9876543210");
        Act_Main main = (Act_Main) app.current();
        tapDrawerItemOnly(main, R.id.nav_usermannual);
        // Each tap is followed straight away by reading the next started activity, which must be a
        // view intent.
        Intent manual = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, manual.getAction());
        // The manual's address ends in _Eng.pdf, matching the English chosen at sign-in.
        assertTrue(manual.getDataString(), manual.getDataString().startsWith("https://manuals.dairy-app.example/Manual/")
                && manual.getDataString().endsWith("_Eng.pdf"));
        tapDrawerItemOnly(main, R.id.nav_fblike);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The Facebook address is built from a string resource holding the page id.
        assertEquals("https://www.facebook.com/" + main.getString(R.string.fb_page_id_promptamcs), page.getDataString());
    }

    // ---- logout ----

    @Test
    public void logoutWipesTheSignInAndShowsTheLanguageScreen() throws Exception {
        AppDriver app = signIn("9876543210");
        openDrawerItem(app, R.id.nav_logout);
        // The logout question must be confirmed with OK.
        clickInDialog(waitForDialog(app, text(app, "logout1")),
                text(app, "ok"));
        app.waitFor(Act_SelectLanguage.class, 10000);
        // The sign-in values are read with an empty default, so an absent key and an emptied one
        // both pass.
        assertEquals("", PreferenceHelper.getString("Token", ""));
        assertEquals("", PreferenceHelper.getString("MobileNo", ""));
        // The local farmer table must be emptied too.
        assertTrue(com.renvenix.ma.maapplicationfinalAmul.databaseold.PSDatabaseHandler.getInstance(app.current())
                .getFarmerDetailList().isEmpty());
    }

    // ---- launch prompts ----

    @Test
    public void answeringTheCattleQuestionnaireSendsBothNumbers() throws Exception {
        AppDriver app = signIn(NO_LAND_MEMBER);
        // This member's first dialog is the cattle questionnaire, found by its save label.
        Dialog d = waitForDialog(app, app.current().getString(R.string.lblSave));
        TextView first = d.findViewById(R.id.edtQuestion1Value);
        TextView second = d.findViewById(R.id.edtQuestion1);
        first.setText("7");
        // With one answer blank, saving must be refused and the dialog must stay open.
        second.setText("");
        clickInDialog(d, app.current().getString(R.string.lblSave));
        assertTrue("blank answer keeps the dialog", d.isShowing());
        second.setText("4");
        clickInDialog(d, app.current().getString(R.string.lblSave));
        assertTrue(app.waitUntil(() -> serverLog().contains("CATTLE " + NO_LAND_MEMBER), 10000));
        // Takes the last CATTLE line for this member up to its newline, so answers from earlier
        // runs are not matched.
        String line = serverLog().substring(serverLog().lastIndexOf("CATTLE " + NO_LAND_MEMBER));
        line = line.substring(0, line.indexOf('\n'));
        // Both answers must appear as Value fields in that line's JSON.
        assertTrue(line, line.contains("\"Value\":7") && line.contains("\"Value\":4"));
        assertFalse(d.isShowing());
    }

    @Test
    public void theLandPromptAppearsForAMemberWithoutLand() throws Exception {
        AppDriver app = signIn(NO_LAND_MEMBER);
        Dialog d = waitForDialog(app, text(app, "LK_AddLandMessage"));
        // Yes must open the land form.
        clickInDialog(d, text(app, "yes"));
        app.waitFor(com.renvenix.ma.maapplicationfinalAmul.activity.Act_AddLandDetails.class, 10000);
    }

    @Test
    public void theLandPromptIsNotRepeatedOnTheNextLaunch() throws Exception {
        AppDriver app = signIn(NO_LAND_MEMBER);
        clickInDialog(waitForDialog(app, text(app, "LK_AddLandMessage")), text(app, "no"));
        // The first app is closed and a fresh one started from the splash screen, so only what was
        // stored carries over.
        app.close();
        AppDriver again = new AppDriver().start(com.renvenix.ma.maapplicationfinalAmul.activity.Act_Splash.class);
        again.waitFor(Act_Main.class, 20000);
        again.settle(3000);
        // After three seconds of settling, no dialog may show the land prompt again.
        assertNull(showingDialogWith(text(again, "LK_AddLandMessage")));
    }

    // ---- helpers ----

    private static AppDriver signIn(String mobile) throws Exception {
        // Twenty seconds for the main screen, then 1.5 seconds for its first loads.
        AppDriver app = new AppDriver().signIn("English", mobile);
        app.waitFor(Act_Main.class, 20000);
        app.settle(1500);
        return app;
    }

    private static String text(AppDriver app, String key) {
        // The current screen must be a BaseActivity. The key is looked up in the app's own
        // localization, so texts follow the chosen language.
        return ((com.renvenix.ma.maapplicationfinalAmul.activity.BaseActivity) app.current()).getLocalizationText(key);
    }

    private static Act_Main openMemberInfo(AppDriver app) {
        Act_Main main = (Act_Main) app.current();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Member info opens from the profile area of the drawer header, not from a menu item.
        nav.getHeaderView(0).findViewById(R.id.profileLayout).performClick();
        app.settle(500);
        return main;
    }

    private static Act_Main openDrawerItem(AppDriver app, int id) {
        Act_Main main = (Act_Main) app.current();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        // The settle lets the chosen screen load before the caller looks at it.
        app.settle(800);
        return main;
    }

    /** Taps a drawer item without following what it starts, so an intent for another app stays unread. */
    private static void tapDrawerItemOnly(Act_Main main, int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        // Advances the main looper by 500 ms so the item's handler runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    private static Dialog showingDialogWith(String text) {
        // The shown list is copied, then walked from its end. The first dialog that is showing,
        // has a window and holds the text among its visible texts is returned; null if none does.
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.getWindow() != null && texts(d).contains(text)) {
                return d;
            }
        }
        return null;
    }

    private static Dialog waitForDialog(AppDriver app, String text) {
        // The wait's result is ignored, and the lookup after it with the assertion gives the
        // failure message.
        app.waitUntil(() -> showingDialogWith(text) != null, 10000);
        Dialog d = showingDialogWith(text);
        assertNotNull("no dialog with \"" + text + "\"", d);
        return d;
    }

    private static String texts(Dialog d) {
        StringBuilder sb = new StringBuilder();
        // find is null, so nothing matches and every visible text is gathered.
        collect(d.getWindow().getDecorView(), sb, null);
        return sb.toString();
    }

    private static View collect(View v, StringBuilder sb, String find) {
        // An invisible view is skipped along with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView) {
            // Each visible text is appended one per line before the match check, so sb holds every
            // text up to the match.
            String t = String.valueOf(((TextView) v).getText());
            sb.append(t).append('\n');
            // t.equals(null) is false, so a null find never stops the walk.
            if (t.equals(find)) {
                return v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Depth-first: the first match in child order ends the walk.
                View found = collect(((ViewGroup) v).getChildAt(i), sb, find);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickInDialog(Dialog d, String text) {
        // The view clicked is the visible TextView whose whole text equals the given one, found
        // depth-first.
        View v = collect(d.getWindow().getDecorView(), new StringBuilder(), text);
        assertNotNull("no \"" + text + "\" in " + texts(d), v);
        v.performClick();
        // Idling the main looper runs what the click posted before the next check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** What the server holds for one of the signed-in number's accounts, as the app's own call reads it. */
    private static JSONObject account(int farmerId) throws Exception {
        // Reads the account list as the app does, with CultureId 1, and returns the entry whose
        // FarmerId matches.
        JSONArray list = call("GetFarmerDetail", new JSONObject().put("CultureId", 1)).getJSONArray("Data");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getInt("FarmerId") == farmerId) {
                return list.getJSONObject(i);
            }
        }
        // A missing account fails with the whole list in the message.
        throw new AssertionError("no account " + farmerId + " in " + list);
    }

    private static String setting(String key) throws Exception {
        // Settings come as SettingKey and SettingValue pairs, read with the same call pattern.
        JSONArray list = call("GetFarmerSetting", new JSONObject().put("CultureId", 1)).getJSONArray("Data");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("SettingKey").equals(key)) {
                return list.getJSONObject(i).getString("SettingValue");
            }
        }
        throw new AssertionError("no setting " + key);
    }

    /** One call to the dairy API with the signed-in app's own credentials. */
    private static JSONObject call(String name, JSONObject body) throws Exception {
        // The base URL and bearer token come from the app's GlobalUtils, so the call acts as the
        // signed-in user.
        HttpURLConnection c = (HttpURLConnection) new URL(GlobalUtils.getInstance().getAPIBaseUrl() + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("x-apiversion", "1.0.1");
        c.setRequestProperty("Authorization", "Bearer " + GlobalUtils.getInstance().getAuthorization());
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JSONObject answer = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        // Success is read from the StatusCode field of the JSON body, which must be 200, and the
        // body becomes the failure message.
        assertEquals(answer.toString(), 200, answer.getInt("StatusCode"));
        return answer;
    }

    /** The app's toasts carry their own text view. */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // The toast's view is cast to TextView; null comes back when no toast has shown.
        return toast == null ? null : String.valueOf(((TextView) toast.getView()).getText());
    }

    private static String serverLog() {
        try {
            // Reads the whole log on each call. A read failure becomes an unchecked exception, so
            // this helper can be used inside lambdas.
            return new String(Files.readAllBytes(StubServerRule.LOG.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
