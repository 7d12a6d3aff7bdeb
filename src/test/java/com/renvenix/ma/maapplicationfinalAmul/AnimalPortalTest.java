/*
 * Drives the whole app under Robolectric through AppDriver, signing in as one of two members
 * against a server started once for the class, then following the screens the app opens. The tests
 * check the portal URL built from the server's user id and the device id, which drawer items each
 * member sees, the cattle notification list with its "Load more" footer, the portal web view's
 * handling of location prompts, outside links and file picks, and the registry sign-in. Small
 * static helpers read drawer items, list rows and dialog text from the live views, and
 * portalUserId asks the server directly for the id each test expects.
 */
package com.renvenix.ma.maapplicationfinalAmul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_AmulPashudhan;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_AnimalBuy;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * The animal buy/sell portal, cattle notifications and the livestock-registry sign-in. 9712012345
 * is a member whose data turns the cattle-trading module (102) on; for 9876543210 it is off.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimalPortalTest {

    private static final String TRADER = "9712012345";
    private static final String MEMBER = "9876543210";

    /**
     * Runs once before any test, so every signIn in this class finds the server up and AppDriver
     * can read back the OTP it sent.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServerRule.start();
    }

    /** The phone's own id, which the portal keys its devices by. */
    @Before
    public void phone() {
        // A fixed ANDROID_ID set before each test makes the device segment of the portal URL
        // known, so the assertions can spell it as the same literal.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5c2f9e81a04b7d36");
    }

    @Test
    public void withCattleTradingOnTheFarmerLandsOnThePortalForTheIssuedUserAndDevice() throws Exception {
        AppDriver app = new AppDriver().signIn("English", TRADER);
        Act_AnimalBuy buy = app.waitFor(Act_AnimalBuy.class, 20000);
        // portalUserId runs after signIn on purpose: it sends the token the sign-in left in
        // GlobalUtils, and without it the server would not hand back this farmer's id.
        assertEquals("https://web.portal.example/splashscreen/" + portalUserId(TRADER) + "/5c2f9e81a04b7d36", loaded(buy));
    }

    @Test
    public void theDrawerItemOpensThePortalAgainAfterLeavingIt() throws Exception {
        AppDriver app = new AppDriver().signIn("English", TRADER);
        // The trader lands on the portal first, so the drawer can only be reached after leaving
        // it.
        Act_Main main = leavePortal(app);
        drawer(app, main, R.id.nav_animal_buy);
        Act_AnimalBuy buy = app.waitFor(Act_AnimalBuy.class, 20000);
        assertEquals("https://web.portal.example/splashscreen/" + portalUserId(TRADER) + "/5c2f9e81a04b7d36", loaded(buy));
    }

    @Test
    public void withCattleTradingOffTheCattleItemsAreHiddenAndTheMainScreenOpens() throws Exception {
        AppDriver app = new AppDriver().signIn("English", MEMBER);
        Act_Main main = app.waitFor(Act_Main.class, 20000);
        // Waiting until the registry item shows gives the drawer time to apply the member's data;
        // only then are the two cattle items checked as hidden.
        assertTrue(app.waitUntil(() -> item(main, R.id.nav_amul_pashudhan).isVisible(), 10000));
        assertFalse(item(main, R.id.nav_animal_buy).isVisible());
        assertFalse(item(main, R.id.nav_animal_notification).isVisible());
    }

    @Test
    public void cattleNotificationsListTheServerRowsAndATapMarksOneReadAndOpensItsAd() throws Exception {
        AppDriver app = new AppDriver().signIn("English", TRADER);
        Act_Main main = leavePortal(app);
        drawer(app, main, R.id.nav_animal_notification);
        // Waits for two laid-out child views, not adapter items, because title and unread read the
        // row views themselves.
        assertTrue(app.waitUntil(() -> main.findViewById(R.id.listViewAnimalNotification) != null
                && ((ListView) main.findViewById(R.id.listViewAnimalNotification)).getChildCount() >= 2, 10000));
        ListView list = main.findViewById(R.id.listViewAnimalNotification);
        assertEquals("New buffalo for sale near you", title(list, 0));
        assertEquals("New cow for sale near you", title(list, 1));

        // Takes whichever of the first two rows is still grey: if row 0 is unread it is used,
        // otherwise row 1, which the next assert then requires to be unread.
        int row = unread(list, 0) ? 0 : 1;
        assertTrue("no unread cattle notification left", unread(list, row));
        // The ad id follows the row's title: the buffalo row opens ad 7002, the cow row ad 7001.
        String ad = title(list, row).contains("buffalo") ? "7002" : "7001";
        // Position equals the row index because the list has no header and its footer is not an
        // item.
        list.performItemClick(list.getChildAt(row), row, 0);
        Act_AnimalBuy buy = app.waitFor(Act_AnimalBuy.class, 10000);
        assertEquals("https://api.portal.example/myAnimalDetails/myads/" + ad, loaded(buy));
        assertTrue("the row stays unread after the server marked it",
                app.waitUntil(() -> list.getChildCount() >= 2 && !unread(list, row), 10000));
    }

    @Test
    public void cattleNotificationsLoadTheNextPageFromTheFooter() throws Exception {
        AppDriver app = new AppDriver().signIn("English", TRADER);
        Act_Main main = leavePortal(app);
        drawer(app, main, R.id.nav_animal_notification);
        // The first page holds ten rows; rows() leaves the footer out of the adapter count.
        assertTrue(app.waitUntil(() -> rows(main) == 10, 10000));
        ListView list = main.findViewById(R.id.listViewAnimalNotification);
        // The footer is taken from the adapter's last position, which is the footer view itself,
        // so it need not be on screen; its hint text shares the footer's click handler, which
        // starts the next load when paging is on and no load is pending.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.findViewById(R.id.xlistview_footer_hint_textview).performClick();
        // One more row arrives from the next page, taking the count from 10 to 11.
        assertTrue("rows: " + rows(main), app.waitUntil(() -> rows(main) == 11, 10000));
    }

    @Test
    public void thePortalPageGetsTheLocationItAsksForAndAPageItsLinksLeadToDoesNot() throws Exception {
        AppDriver app = new AppDriver().signIn("English", TRADER);
        Act_AnimalBuy buy = app.waitFor(Act_AnimalBuy.class, 20000);
        WebView web = buy.findViewById(R.id.webViewAnimalBuy);
        // A one-element array lets the callback lambda hand back what the client decided.
        String[] allowed = {null};
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://web.portal.example",
                (origin, allow, retain) -> allowed[0] = allow ? origin : null);
        assertEquals("https://web.portal.example", allowed[0]);
        // The callback writes "refused" on refusal, so a refusal replaces the portal origin left
        // by the first prompt and cannot be mistaken for it.
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://maps.example",
                (origin, allow, retain) -> allowed[0] = allow ? origin : "refused");
        assertEquals("refused", allowed[0]);
    }

    @Test
    public void portalLinksForWhatsAppAndSharingGoToOtherApps() throws Exception {
        AppDriver app = new AppDriver().signIn("English", TRADER);
        Act_AnimalBuy buy = app.waitFor(Act_AnimalBuy.class, 20000);
        WebView web = buy.findViewById(R.id.webViewAnimalBuy);
        ShadowActivity shadow = shadowOf(buy);

        // Returning true means the web view does not load the link; the app starts an outside
        // activity instead, read back in order below.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://wa.me/919712012345"));
        Intent whatsApp = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertEquals(Uri.parse("https://wa.me/919712012345"), whatsApp.getData());

        // A short link goes to a share chooser that wraps an ACTION_SEND with the link as its
        // text.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://tinyurl.com/ad7001"));
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://tinyurl.com/ad7001", send.getStringExtra(Intent.EXTRA_TEXT));

        // False keeps the portal's own pages inside the web view.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://web.portal.example/ads/7001"));
    }

    @Test
    public void thePortalFileChooserOffersTheCameraAndHandsBackThePhoto() throws Exception {
        AppDriver app = new AppDriver().signIn("English", TRADER);
        Act_AnimalBuy buy = app.waitFor(Act_AnimalBuy.class, 20000);
        // a phone's shared storage, with its Pictures folder
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        java.io.File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Pointing the storage root at the Pictures folder's parent keeps the public Pictures path
        // and the storage root in agreement, so the camera file can be created there.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        WebView web = buy.findViewById(R.id.webViewAnimalBuy);
        Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> picked[0] = uris;

        // True means the app has taken over the callback; the chooser must offer exactly one
        // camera intent, whose EXTRA_OUTPUT is where the photo is written.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null));
        ShadowActivity.IntentForResult chooser = shadowOf(buy).getNextStartedActivityForResult();
        assertNotNull("no chooser opened", chooser);
        Intent[] initial = (Intent[]) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, initial.length);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, initial[0].getAction());
        Uri photo = initial[0].getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertNotNull(photo);

        // The result carries no data, so any file the page receives must come from the camera
        // output; it is matched by a file: scheme and the same last path segment.
        shadowOf(buy).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        app.step();
        assertNotNull("the page got no file", picked[0]);
        assertEquals(1, picked[0].length);
        assertTrue(picked[0][0].toString(), picked[0][0].toString().startsWith("file:")
                && picked[0][0].toString().endsWith(photo.getLastPathSegment()));

        // the page asks again and the user refuses the camera: the page hears that no file came
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        boolean[] none = {false};
        // The flag turns true only when the page's callback is answered with null.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> none[0] = uris == null, null));
        assertEquals(android.Manifest.permission.CAMERA, shadowOf(buy).getLastRequestedPermission().requestedPermissions[0]);
        // The denial goes straight to the activity, as the system permission dialog would deliver
        // it.
        buy.onRequestPermissionsResult(101, new String[]{android.Manifest.permission.CAMERA},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertTrue("the page's file input still waits", none[0]);
    }

    @Test
    public void registrySignInOpensTheRegistryAppSignedInWithTheIssuedToken() throws Exception {
        AppDriver app = new AppDriver().signIn("English", MEMBER);
        Act_Main main = app.waitFor(Act_Main.class, 20000);
        assertTrue(app.waitUntil(() -> item(main, R.id.nav_amul_pashudhan).isVisible(), 10000));
        drawer(app, main, R.id.nav_amul_pashudhan);
        Act_AmulPashudhan registry = app.waitFor(Act_AmulPashudhan.class, 20000);
        WebView web = registry.findViewById(R.id.webViewAmulPashudhan);
        assertEquals("https://api.livestock-registry.example/ahfarmer/app/", shadowOf(web).getLastLoadedUrl());
        String auth = shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization");
        // The header must be "Bearer " plus 40 lowercase hex digits; String.valueOf lets a missing
        // header print as null in the failure message.
        assertTrue(String.valueOf(auth), auth != null && auth.matches("Bearer [0-9a-f]{40}"));
    }

    @Test
    public void registrySignInFromAnUnregisteredSocietyShowsTheServerMessage() throws Exception {
        AppDriver app = new AppDriver().signIn("English", TRADER);
        Act_Main main = leavePortal(app);
        assertTrue(app.waitUntil(() -> item(main, R.id.nav_amul_pashudhan).isVisible(), 10000));
        drawer(app, main, R.id.nav_amul_pashudhan);
        // dialogText gives "" until a dialog with the message is showing, so the wait just keeps
        // pumping until then; afterwards the app must still be on the main screen.
        assertTrue(app.waitUntil(() -> dialogText().equals("Your society is not registered with the livestock registry."), 10000));
        assertTrue(app.current() instanceof Act_Main);
    }

    /** Leaves the portal the farmer landed on as a user does: close, close again, confirm. */
    private static Act_Main leavePortal(AppDriver app) {
        app.waitFor(Act_AnimalBuy.class, 20000);
        // Each click also steps the looper once, letting the first tap's effect show before the
        // second.
        app.click(R.id.imgCross);
        app.click(R.id.imgCross);
        // The confirmation is taken as the newest dialog, so no other dialog may open between the
        // second tap and this line.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnOk).performClick();
        return app.waitFor(Act_Main.class, 20000);
    }

    private static void drawer(AppDriver app, Act_Main main, int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        app.step();
    }

    private static android.view.MenuItem item(Act_Main main, int id) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(id);
    }

    /** Notification rows the list holds (not counting its "Load more" footer). */
    private static int rows(Act_Main main) {
        ListView list = main.findViewById(R.id.listViewAnimalNotification);
        // -1 while the list or its adapter is absent keeps waits for 10 or 11 looping; the adapter
        // counts the footer, so 11 adapter items with one footer give 10 rows.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static String loaded(Act_AnimalBuy buy) {
        return shadowOf((WebView) buy.findViewById(R.id.webViewAnimalBuy)).getLastLoadedUrl();
    }

    private static String title(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.textViewTitle)).getText().toString();
    }

    /** Unread rows are grey. */
    private static boolean unread(ListView list, int row) {
        View v = list.getChildAt(row);
        // Only an opaque 0xFFC0C0C0 color background counts as unread; any other color or drawable
        // type counts as read.
        return v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getColor() == 0xFFC0C0C0;
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView msg = d == null ? null : d.findViewById(R.id.tvPsUtilMsg);
        // "" when there is no dialog, no message view, or the dialog is no longer showing.
        return msg == null || !d.isShowing() ? "" : msg.getText().toString();
    }

    /** The portal user id the buy/sell server keeps for this number, asked with the app's own sign-in. */
    private static String portalUserId(String mobile) throws Exception {
        // Calls the server directly with the app's sign-in request, so the expected id comes from
        // the server rather than from the app under test.
        HttpURLConnection c = (HttpURLConnection) new URL("https://cattle-api.example/v1/api/Authentication/authenticateFarmer").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        String body = new JSONObject().put("mobileNo", mobile).put("amcsToken", GlobalUtils.getInstance().getToken()).toString();
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The "\A" delimiter makes next() return the whole response body as one token, whose
        // data.userId is the expected id.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(in.next()).getJSONObject("data").getString("userId");
        }
    }
}
