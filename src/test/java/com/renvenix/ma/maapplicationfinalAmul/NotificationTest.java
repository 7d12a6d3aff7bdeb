/*
 * Robolectric tests sign a farmer into the running app and check the notification list: its order,
 * its paging, which rows are read, the unread badge, and how pushed data messages become system
 * notifications. A stub server is started once for the class. Each test signs in afresh through
 * the static AppDriver, and the @After hook closes the app. The list helpers build each row by
 * calling the adapter's getView directly, so they do not depend on what is laid out on screen.
 * push clears every posted notification before calling the messaging service, so latest() and
 * getNotification only see what that push posted.
 */
package com.renvenix.ma.maapplicationfinalAmul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Launcher;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.fcm.MyFirebaseMessagingService;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_MilkSlip;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Notification;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * A row counts as unread when its ColorDrawable background has exactly this ARGB value. A row
     * whose background is not a ColorDrawable makes unread() throw ClassCastException.
     */
    private static final int UNREAD = 0xFFC0C0C0;
    private static AppDriver app;

    @BeforeClass
    public static void server() throws Exception {
        // The stub server must be running before any test signs in, because sign-in, list pages
        // and read marks all go through it.
        StubServerRule.start();
    }

    /** The user leaves the app, so the next test starts it afresh in the same process. */
    @After
    public void close() {
        if (app != null) {
            app.close();
        }
    }

    @Test
    public void listShowsTheFarmersNotificationsNewestFirstAndLoadsTheNextPage() throws Exception {
        signIn();
        ListView list = openList(app);
        // rows() leaves out the "Load more" footer, so 10 is the size of the first page alone.
        assertEquals(10, rows(list));
        // Newest first: today's two morning slips of account 101, then account 102's earlier one.
        assertTrue(text(list, 0), text(list, 0).startsWith("No. - 218,"));
        assertTrue(text(list, 1), text(list, 1).startsWith("No. - 217,"));
        assertTrue(text(list, 2), text(list, 2).startsWith("No. - 73,"));
        assertEquals("Item sale", title(list, 6));
        assertEquals("Dung collection", title(list, 7));

        loadMore(app, list);
        // The second page arrives asynchronously, so the test polls until the count reaches 10 + 4
        // = 14.
        assertTrue(app.waitUntil(() -> rows(list) == 14, 10000));
        assertTrue(text(list, 10), text(list, 10).contains("(Evening) Buffalo 101"));
        assertEquals("Dung collection Rs 190", text(list, 11));
        assertTrue(text(list, 13), text(list, 13).contains("(Evening) Cow 101"));
    }

    @Test
    public void tappingAnUnreadMilkSlipRowOpensThatSlipLowersTheBadgeAndTheServerHoldsItRead() throws Exception {
        signIn();
        Act_Main main = (Act_Main) app.current();
        TextView badge = main.findViewById(R.id.textViewNotiCounter2);
        ListView list = openList(app);
        // The badge value is read before the tap so the decrement can be checked. parseInt throws
        // if the badge text is empty or not a number.
        int before = Integer.parseInt(badge.getText().toString());
        tap(list, 0);
        // This is checked right after tap idles the main looper, with no wait, so the badge must
        // drop without waiting for any later load.
        assertEquals(String.valueOf(before - 1), badge.getText().toString());
        // The result of this wait is ignored. The next line repeats the condition and shows the
        // visible texts if it fails.
        app.waitUntil(() -> main.getmCurrentFragment() instanceof Frg_MilkSlip && app.visibleTexts().contains("218"), 10000);
        assertTrue(app.visibleTexts(), main.getmCurrentFragment() instanceof Frg_MilkSlip && app.visibleTexts().contains("218"));

        // openList waits for a fragment other than the current one, so these read states come from
        // a newly built list. Row 0 is now read, and its neighbour is still unread.
        ListView again = openList(app);
        assertFalse(unread(again, 0));
        assertTrue(unread(again, 1));
    }

    @Test
    public void tappingItemSaleAndDungRowsOpensTheirDetailsAndMarksThemRead() throws Exception {
        signIn();
        ListView list = openList(app);
        tap(list, 6);
        // getLatestDialog returns the dialog shown last, so each dialog is read before the next
        // tap replaces it.
        Dialog sale = ShadowDialog.getLatestDialog();
        assertEquals("S-2041", ((TextView) sale.findViewById(R.id.tvInvoiceNo)).getText().toString());
        assertEquals("Credit sale", ((TextView) sale.findViewById(R.id.tvType)).getText().toString());
        assertEquals("1150", ((TextView) sale.findViewById(R.id.tvAmount)).getText().toString());
        // the sale of three days ago (in the union's zone) shows its own date
        assertEquals(java.time.LocalDate.now(java.time.ZoneId.of("Asia/Kolkata")).minusDays(3)
                        .format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                ((TextView) sale.findViewById(R.id.tvDate)).getText().toString());
        sale.dismiss();
        tap(list, 7);
        Dialog dung = ShadowDialog.getLatestDialog();
        assertEquals("Dung collection details", ((TextView) dung.findViewById(R.id.tvDialogHeader)).getText().toString());
        assertEquals("120", ((TextView) dung.findViewById(R.id.tvType)).getText().toString());
        // For the dung row, the invoice block is hidden and tvType holds the quantity 120 instead
        // of a sale type.
        assertEquals(View.GONE, dung.findViewById(R.id.linInvoice).getVisibility());
        dung.dismiss();

        ListView again = openList(app);
        assertFalse(unread(again, 6));
    }

    @Test
    public void badgeShowsTheServersUnreadCountAndRisesOnAPush() throws Exception {
        signIn();
        Act_Main main = (Act_Main) app.current();
        TextView badge = main.findViewById(R.id.textViewNotiCounter2);
        // The badge only becomes visible once the server's unread count has arrived, so the test
        // waits before parsing it.
        assertTrue(app.waitUntil(() -> badge.getVisibility() == View.VISIBLE, 10000));
        int shown = Integer.parseInt(badge.getText().toString());

        ListView list = openList(app);
        loadMore(app, list);
        assertTrue(app.waitUntil(() -> rows(list) == 14, 10000));
        // The unread rows are counted across both pages, 14 rows in all. The badge equals that
        // count only if every unread notification is among those rows.
        int unread = 0;
        for (int i = 0; i < rows(list); i++) {
            unread += unread(list, i) ? 1 : 0;
        }
        assertEquals(unread, shown);

        // A type "1" greeting push must raise the badge by exactly one as soon as the looper has
        // idled.
        push(data("type", "1", "title", "Greetings", "message", "Happy festival"));
        assertEquals(String.valueOf(shown + 1), badge.getText().toString());
    }

    @Test
    public void aMilkSlipPushShowsTheSlipAndItsTapOpensTheNotificationList() throws Exception {
        signIn();
        Act_Main main = (Act_Main) app.current();
        // In the param JSON, SSR is the slip number (218) and SID is the account (101). The posted
        // text shows the SD date in day-month-year order, with the shift and animal in words.
        push(data("type", "2", "title", "Milk slip", "message", "Milk slip 218",
                "param", "{\"ST\":\"1\",\"STN\":\"milkslip\",\"SD\":\"12-15-2026\",\"SS\":\"1\",\"SIC\":\"2\","
                        + "\"SSR\":\"218\",\"SID\":\"101\",\"MID\":\"1\"}"));
        Notification posted = latest();
        assertEquals("Milk slip", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Milk slip 15-12-2026(Morning)\nNo. - 218 Cow 101",
                posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The notification's PendingIntent is not sent. Instead, its saved Intent is handed to the
        // driver, as if the user tapped the notification.
        app.open(shadowOf(posted.contentIntent).getSavedIntent());
        assertTrue(app.waitUntil(() -> main.getmCurrentFragment() instanceof Frg_Notification
                && rows(main.getmCurrentFragment().getView().findViewById(R.id.listViewNotification)) > 0, 10000));
    }

    @Test
    public void itemSaleDungAndGreetingPushesShowTheirTextAndATapOpensTheListFromAClosedApp() throws Exception {
        signIn();
        // The sale JSON is kept in a variable so it can later be compared, character for
        // character, with the argument the list fragment receives.
        String sale = "{\"AM\":\"1150\",\"IN\":\"S-2041\",\"CC\":\"Credit\",\"FC\":\"F101\",\"DT\":\"12/14/2026\"}";
        push(data("type", "16", "title", "Item sale", "message", "Credit sale", "param", sale));
        Notification salePosted = latest();
        // startsWith is used because the big text continues after the first newline.
        assertTrue(text(salePosted), text(salePosted).startsWith("Credit sale Rs 1150\n"));
        push(data("type", "17", "title", "Dung", "message", "Dung", "param", "{\"AM\":\"240\",\"KG\":\"120\"}"));
        // The dung text is built from AM only and ends with a newline. The KG value does not
        // appear in it.
        assertEquals("Dung collection received Rs 240\n", text(latest()));
        push(data("type", "1", "title", "Greetings", "message", "Happy festival"));
        assertEquals("Happy festival", text(latest()));
        // A greeting gets no content intent, so tapping it opens nothing.
        assertNull(latest().contentIntent);

        // The app is closed first, so the tap must start it from nothing and still reach Act_Main
        // and the list.
        app.close();
        app.open(shadowOf(salePosted.contentIntent).getSavedIntent());
        Act_Main main = app.waitFor(Act_Main.class, 20000);
        assertTrue(app.waitUntil(() -> main.getmCurrentFragment() instanceof Frg_Notification, 10000));
        // The sale's param string must reach the fragment's arguments unchanged under
        // EXTRA_FROM_NOTI_MSG.
        assertEquals(sale, main.getmCurrentFragment().getArguments().getString(Act_Main.EXTRA_FROM_NOTI_MSG));
    }

    @Test
    public void aLivestockPushAsksYesOrNoAndOneWithoutAnAdIsShownPlain() throws Exception {
        signIn();
        // This push has no "type" key but carries an adId, and the notification is posted under id
        // 77, the same value as the adId.
        push(data("title", "Buyer found", "body", "A buyer wants your animal", "adId", "77",
                "systemUserId", "5", "notificationId", "9"));
        NotificationManager nm = manager();
        Notification posted = shadowOf(nm).getNotification(77);
        assertNotNull(posted);
        assertEquals("A buyer wants your animal", text(posted));
        // The first action's label must equal this fixed string, and its intent must target the
        // launcher activity.
        assertEquals("\u0ab9\u0abe", posted.actions[0].title.toString());
        Intent yes = shadowOf(posted.actions[0].actionIntent).getSavedIntent();
        assertEquals(Act_Launcher.class.getName(), yes.getComponent().getClassName());
        app.open(yes);
        // Opening the first action's intent must cancel notification 77.
        assertNull(shadowOf(nm).getNotification(77));
        app.waitFor(Act_Main.class, 20000);

        push(data("title", "Buyer found", "body", "Another buyer", "adId", "78"));
        posted = shadowOf(nm).getNotification(78);
        assertEquals("\u0aa8\u0abe", posted.actions[1].title.toString());
        // The second action is sent as a PendingIntent without opening any activity. After the
        // looper idles, notification 78 must be gone.
        posted.actions[1].actionIntent.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(nm).getNotification(78));

        // With an empty adId, the notification is posted plain, with no actions array.
        push(data("title", "Portal", "body", "New animals listed", "adId", ""));
        Notification plain = latest();
        assertEquals("New animals listed", text(plain));
        assertNull(plain.actions);
    }

    private static void signIn() throws Exception {
        app = new AppDriver().signIn("English", "9876543210");
        // The waits allow up to 20 s for Act_Main, then a 2 s settle so the first server loads can
        // finish before a test starts.
        app.waitFor(Act_Main.class, 20000);
        app.settle(2000);
    }

    private static ListView openList(AppDriver app) {
        Act_Main main = (Act_Main) app.current();
        Object before = main.getmCurrentFragment();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_notification, 0);
        // Comparing against the fragment from before makes a second call wait for a new list. The
        // wait's result is ignored, so on a timeout the return line fails instead.
        app.waitUntil(() -> main.getmCurrentFragment() != before && main.getmCurrentFragment() instanceof Frg_Notification
                && main.getmCurrentFragment().getView() != null
                && rows(main.getmCurrentFragment().getView().findViewById(R.id.listViewNotification)) > 0, 10000);
        return main.getmCurrentFragment().getView().findViewById(R.id.listViewNotification);
    }

    private static int rows(ListView list) {
        // Once a footer is added, getAdapter returns a HeaderViewListAdapter whose count includes
        // headers and footers. Both are subtracted to leave only the data rows.
        return list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
    }

    private static View row(ListView list, int i) {
        // Passing a null convertView inflates a new row on every call, so each read reflects the
        // adapter's current data.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(ListView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.textViewMessage)).getText().toString();
    }

    private static String title(ListView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.textViewDateTime)).getText().toString().trim();
    }

    private static boolean unread(ListView list, int i) {
        return ((ColorDrawable) row(list, i).getBackground()).getColor() == UNREAD;
    }

    private static void tap(ListView list, int i) {
        // The row is clicked at position i with id 0. Idling the main looper then runs the click
        // handler and anything it posts.
        list.performItemClick(row(list, i), i, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the list's "Load more" footer. */
    private static void loadMore(AppDriver app, ListView list) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // The footer is the last position of the wrapping adapter. This cast and lookup assume the
        // list has a footer.
        View footer = adapter.getView(adapter.getCount() - 1, null, list);
        footer.performClick();
        // step lets the page request begin. Callers then poll for the rows to arrive.
        app.step();
    }

    private static Bundle data(String... keyValues) {
        Bundle bundle = new Bundle();
        // The arguments are read as key-value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        return bundle;
    }

    /** Hands a data message to the app's messaging service as the messaging library does. */
    private static void push(Bundle data) {
        manager().cancelAll();
        // setupService creates the service and runs its onCreate. The RemoteMessage wraps the
        // bundle as the data payload.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification latest() {
        List<Notification> all = shadowOf(manager()).getAllNotifications();
        // The last element is the most recently posted notification. An empty list throws
        // IndexOutOfBoundsException.
        return all.get(all.size() - 1);
    }

    private static String text(Notification n) {
        CharSequence big = n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
        // The big text is preferred over the plain text. If both are missing, String.valueOf
        // returns "null".
        return String.valueOf(big != null ? big : n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
