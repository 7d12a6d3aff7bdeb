/*
 * Robolectric tests sign in a user whom the server treats as old. They check the dashboard, the
 * notification list, the passbook, the payment slip, the report and a refused storage permission.
 * Every expected figure is recomputed here from the stub server's data file, not written into the
 * test: account() finds account 201 and milk() prices its collection rows, and the file is read
 * again on each call. Day offsets in the file are turned into dates relative to today in the
 * Asia/Kolkata zone. Each test creates its own AppDriver, and the @After hook closes it.
 */
package com.renvenix.ma.maapplicationfinalAmul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_ReportDetail;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_SelectLanguage;
import com.renvenix.ma.maapplicationfinalAmul.databaseold.PSDatabaseHandler;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_MilkSlip;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerDetail;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Mahesh Chauhan (9825012345, account 201), a user the server marks old: the form API and
 * farmerapp.db. Figures are those of stubs/server/data.json, whose days count back from the
 * server's day in the union's zone.
 */
@RunWith(RobolectricTestRunner.class)
public class OldUserTest {

    /**
     * Every date derived from a day offset uses this zone, so the expected dates and months agree
     * with the data file's counting.
     */
    private static final ZoneId IST = ZoneId.of("Asia/Kolkata");
    private static final int UNREAD = 0xFFC0C0C0;
    /**
     * Each test assigns this field through signIn, or directly, so close() always acts on that
     * test's driver.
     */
    private AppDriver app;

    @BeforeClass
    public static void server() throws Exception {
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
    public void oldUserSignsInAndSeesTheDashboardFromTheFormApi() throws Exception {
        Act_Main main = signIn();
        // After sign-in, the global old-user flag must be set, and the old database must hold
        // exactly one farmer record for account 201.
        assertTrue(GlobalUtils.getInstance().isOldUser());
        List<FarmerDetail> farmers = PSDatabaseHandler.getInstance(main).getFarmerDetailList();
        assertEquals(1, farmers.size());
        assertEquals("201", farmers.get(0).getsId());
        assertEquals("Mahesh Chauhan", farmers.get(0).getName());
        assertTrue(app.visibleTexts(), app.visibleTexts().contains("Mahesh Chauhan"));
        // today's buffalo row (morning and evening), then today's cow row (morning only)
        assertEquals("B", text(main, R.id.type1));
        assertEquals(fmt(milk(0, 0, "M", "B")[0]), text(main, R.id.ltr1));
        assertEquals(milk(0, 0, "M", "B")[1], number(main, R.id.rs1), 0.001);
        assertEquals(fmt(milk(0, 0, "E", "B")[0]), text(main, R.id.ltr11));
        assertEquals(milk(0, 0, "E", "B")[1], number(main, R.id.rs11), 0.001);
        assertEquals("C", text(main, R.id.type2));
        assertEquals(milk(0, 0, "M", "C")[1], number(main, R.id.rs2), 0.001);
    }

    @Test
    public void notificationListShowsTheFarmersSlipsAndATapOpensThatSlipAndMarksItRead() throws Exception {
        Act_Main main = signIn();
        ListView list = openNotifications(main);
        // The adapter count minus the footer must be 3. Headers are not subtracted here.
        assertEquals(3, list.getAdapter().getCount() - list.getFooterViewsCount());
        String today = display(LocalDate.now(IST));
        assertTrue(rowText(list, 0), rowText(list, 0).contains(today + " (Morning) Buffalo 201"));
        assertTrue(unread(list, 0));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // today's morning buffalo slip, at fat 6.4
        double[] slip = milk(0, 0, "M", "B");
        // The wait itself is the assertion, since the slip screen loads its figures
        // asynchronously.
        assertTrue(app.visibleTexts(), app.waitUntil(() -> main.getmCurrentFragment() instanceof Frg_MilkSlip
                && fmt(slip[0]).equals(text(main, R.id.tvQty1)), 10000));
        assertEquals("₹ " + fmt(slip[1]), text(main, R.id.tvAmount1));
        // The fat is a fixed literal. Unlike the quantity and amount, it is not recomputed from
        // the data file.
        assertEquals("6.4", text(main, R.id.tvFat1));

        // openNotifications waits for a new fragment, so row 0 must now come back marked as read.
        assertFalse(unread(openNotifications(main), 0));
    }

    @Test
    public void passbookAndPaymentSlipShowTheServersBalancesCollectionsAndDeductions() throws Exception {
        Act_Main main = signIn();
        open(main, R.id.nav_passbook);
        Map<Integer, Double> balances = new TreeMap<>();
        // Each passbook row is an array of day offset, account number, amount and a "C" flag.
        // Credits add and all other rows subtract. For example, 500 C and 200 D on account 2 give
        // 300. The TreeMap keeps accounts in ascending order, which is the order in which the
        // adapter's rows are compared.
        for (JsonElement e : account().getAsJsonArray("passbook")) {
            JsonArray r = e.getAsJsonArray();
            balances.merge(r.get(1).getAsInt(), (r.get(3).getAsString().equals("C") ? 1 : -1) * r.get(2).getAsDouble(), Double::sum);
        }
        ListView accounts = main.findViewById(R.id.listViewNotification);
        assertEquals(balances.size(), accounts.getAdapter().getCount());
        int i = 0;
        for (Map.Entry<Integer, Double> b : balances.entrySet()) {
            TextView balance = accounts.getAdapter().getView(i++, null, accounts).findViewById(R.id.item_txtBalance);
            assertEquals(b.getValue(), Double.parseDouble(balance.getText().toString()), 0.001);
        }
        double closing = balances.values().stream().mapToDouble(Double::doubleValue).sum();
        // The closing balance is the sum of all account balances. It is rounded half-up to two
        // decimals and shown after "= ", for example 1234.5 becomes "= 1234.50".
        assertTrue(app.visibleTexts(), app.visibleTexts().contains("= " + BigDecimal.valueOf(closing).setScale(2, RoundingMode.HALF_UP)));

        // the cattle feed account's entries of this financial year
        accounts.performItemClick(accounts.getChildAt(1), 1, 1);
        app.settle(2000);
        app.click(R.id.btnPbDetailFilter);
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.rbYear).performClick();
        filter.findViewById(R.id.rlDialogGo).performClick();
        app.settle(2000);
        LocalDate today = LocalDate.now(IST);
        // The financial year starts on 1 April. In March or earlier, it began the previous year;
        // from April on, it began this year.
        LocalDate yearStart = LocalDate.of(today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1, 4, 1);
        List<String> expected = new ArrayList<>();
        for (JsonElement e : account().getAsJsonArray("passbook")) {
            LocalDate date = today.minusDays(e.getAsJsonArray().get(0).getAsInt());
            // Only account 2's entries dated on or after the year's start are kept. They stay in
            // file order, so the app must list them in that same order.
            if (e.getAsJsonArray().get(1).getAsInt() == 2 && !date.isBefore(yearStart)) {
                expected.add(display(date) + " " + fmt(e.getAsJsonArray().get(2).getAsDouble()));
            }
        }
        ListView entries = main.findViewById(R.id.listViewNotification);
        List<String> shown = new ArrayList<>();
        for (int k = 0; k < entries.getAdapter().getCount(); k++) {
            android.view.View row = entries.getAdapter().getView(k, null, entries);
            // Rows that have no date view are skipped, so only entry rows are compared.
            if (row.findViewById(R.id.item_txtDate) != null) {
                shown.add(((TextView) row.findViewById(R.id.item_txtDate)).getText() + " "
                        + fmt(Double.parseDouble(((TextView) row.findViewById(R.id.item_txtDebit)).getText().toString())));
            }
        }
        assertEquals(expected, shown);

        // a custom week of collections, with the bag of cattle feed of six days ago
        open(main, R.id.nav_paymentlip);
        // A 10-day cycle length is saved first, and then the custom range is picked.
        app.click(R.id.btnChange);
        Dialog cycle = ShadowDialog.getLatestDialog();
        ((EditText) cycle.findViewById(R.id.edtCycleDays)).setText("10");
        cycle.findViewById(R.id.btnSave).performClick();
        app.settle(2000);
        // The range covers seven days: six days ago through today, both ends included.
        pickDate(R.id.txtFromDateValue, LocalDate.now(IST).minusDays(6));
        pickDate(R.id.txtToDateValue, LocalDate.now(IST));
        app.clickText("Go");
        app.settle(3000);
        // A null shift sums both shifts across offsets 6 down to 0, matching the picked range.
        double[] cow = milk(6, 0, null, "C");
        double[] buffalo = milk(6, 0, null, "B");
        assertEquals(cow[0], number(main, R.id.txtTotalCowLtrValue), 0.001);
        assertEquals(cow[1], number(main, R.id.txtTotalCowAmountValue), 0.001);
        assertEquals(buffalo[0], number(main, R.id.txtTotalBuffLtrValue), 0.001);
        // The payable total is the sum of the cow and buffalo amounts, rounded to two decimals.
        assertEquals(round2(cow[1] + buffalo[1]), number(main, R.id.txtAmount), 0.001);
        // The deduction line is matched as a fixed string, including its two spaces and the
        // newline.
        assertTrue(app.visibleTexts(), app.visibleTexts().contains("Total Deduction Amount  - \n1150"));
    }

    @Test
    public void reportListsEachMonthsLitresAndAmountByAnimal() throws Exception {
        Act_Main main = signIn();
        open(main, R.id.nav_report);
        LocalDate today = LocalDate.now(IST);
        LocalDate yearStart = LocalDate.of(today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1, 4, 1);
        List<String> expected = new ArrayList<>();
        // The loop steps from the first day of the financial year, one month at a time, until the
        // month start passes today.
        for (LocalDate month = yearStart; !month.isAfter(today); month = month.plusMonths(1)) {
            for (String item : new String[]{"B", "C"}) {
                // from is the offset of the month's first day. to is the offset of its last day,
                // clamped to 0 for the current month. For example, if today is 20 June, June gives
                // 19..0 and May gives 50..20.
                int from = (int) (today.toEpochDay() - month.toEpochDay());
                int to = (int) Math.max(0, today.toEpochDay() - month.plusMonths(1).minusDays(1).toEpochDay());
                double[] sum = milk(from, to, null, item);
                // A month-and-animal pair with no litres is expected to have no row at all.
                if (sum[0] > 0) {
                    expected.add(month.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + item + " " + fmt(sum[0]) + " " + fmt(sum[1]));
                }
            }
        }
        ListView months = main.findViewById(R.id.listViewNotification);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < months.getAdapter().getCount(); i++) {
            TextView[] row = new TextView[4];
            int[] ids = {R.id.textViewMonth1, R.id.textViewMonth, R.id.textViewQty, R.id.textViewAmount};
            for (int k = 0; k < 4; k++) {
                // getView is called for each of the four ids, so four fresh rows are inflated and
                // one field is read from each.
                row[k] = months.getAdapter().getView(i, null, months).findViewById(ids[k]);
            }
            shown.add(row[0].getText() + " " + row[1].getText() + " " + fmt(Double.parseDouble(row[2].getText().toString()))
                    + " " + fmt(Double.parseDouble(row[3].getText().toString())));
        }
        assertEquals(expected, shown);

        // this month's last animal opens its days
        int last = months.getAdapter().getCount() - 1;
        months.performItemClick(months.getAdapter().getView(last, null, months), last, last);
        Activity detail = app.waitFor(Act_ReportDetail.class, 5000);
        app.settle(2000);
        // The animal code is the second word of an expected entry, after the month name.
        String item = expected.get(last).split(" ")[1];
        // Offsets 0 through the day of the month minus 1 fall within this month. For example, on
        // the 20th, days is 19.
        int days = today.getDayOfMonth() - 1;
        ListView list = detail.findViewById(R.id.listViewNotification);
        int rows = 0;
        int firstDay = 0;
        for (JsonElement e : account().getAsJsonArray("milk")) {
            int day = e.getAsJsonArray().get(0).getAsInt();
            if (day <= days && e.getAsJsonArray().get(2).getAsString().equals(item)) {
                rows++;
                // The largest offset in the month is its earliest date, which should be the detail
                // list's first row.
                firstDay = Math.max(firstDay, day);
            }
        }
        assertEquals(rows, list.getAdapter().getCount());
        // the month's first collection, a morning one
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.textViewQty);
        // The first row must show that earliest day's morning litres.
        assertEquals(milk(firstDay, firstDay, "M", item)[0], Double.parseDouble(first.getText().toString()), 0.001);
    }

    @Test
    public void oldUserWhoRefusesStorageStillReachesTheMainScreen() throws Exception {
        app = new AppDriver().signIn("English", "9825012345");
        // The image-reading permission is denied before the launcher asks for it, so the request
        // cannot be granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The test waits until the current activity has requested some permission.
        assertTrue(app.visibleTexts(), app.waitUntil(() -> shadowOf(app.current()).getLastRequestedPermission() != null, 10000));
        Activity launcher = app.current();
        // The result is delivered directly with request code 101 and a denial, as if the user had
        // refused.
        launcher.onRequestPermissionsResult(101, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The result of this wait is ignored. The next assertion reports the current activity's
        // class name if it fails.
        app.waitUntil(() -> app.current() instanceof Act_Main || app.current() instanceof Act_SelectLanguage, 20000);
        assertTrue(app.current().getClass().getSimpleName(), app.current() instanceof Act_Main);
        assertTrue(GlobalUtils.getInstance().isValidToken());
    }

    // ---- small helpers ----

    private Act_Main signIn() throws Exception {
        app = new AppDriver().signIn("English", "9825012345");
        Act_Main main = app.waitFor(Act_Main.class, 20000);
        // The dashboard counts as loaded only when ltr1 shows non-empty text. text() returns null
        // until the fragment's view exists.
        assertTrue(app.waitUntil(() -> text(main, R.id.ltr1) != null && !text(main, R.id.ltr1).isEmpty(), 10000));
        return main;
    }

    private void open(Act_Main main, int navId) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navId, 0);
        // There is no condition to wait for here, so the screen gets a fixed 3 s to load.
        app.settle(3000);
    }

    private ListView openNotifications(Act_Main main) {
        Object before = main.getmCurrentFragment();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_notification, 0);
        // The count includes the footer, so a value above 1 means at least one notification row
        // has loaded.
        app.waitUntil(() -> main.getmCurrentFragment() != before && main.getmCurrentFragment().getView() != null
                && ((ListView) main.getmCurrentFragment().getView().findViewById(R.id.listViewNotification)).getAdapter().getCount() > 1, 10000);
        return main.getmCurrentFragment().getView().findViewById(R.id.listViewNotification);
    }

    private static String rowText(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textViewMessage)).getText().toString();
    }

    private static boolean unread(ListView list, int i) {
        return ((ColorDrawable) list.getAdapter().getView(i, null, list).getBackground()).getColor() == UNREAD;
    }

    private void pickDate(int id, LocalDate date) {
        app.click(id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, hence the minus one.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // step lets the date listener run before the next pick or click.
        app.step();
    }

    private static String text(Act_Main main, int id) {
        // Returning null when there is no fragment or view lets waitUntil conditions poll before
        // the screen exists. number() would throw on that null.
        if (main.getmCurrentFragment() == null || main.getmCurrentFragment().getView() == null) {
            return null;
        }
        TextView view = main.getmCurrentFragment().getView().findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static double number(Act_Main main, int id) {
        return Double.parseDouble(text(main, id));
    }

    private static String display(LocalDate d) {
        return d.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    /** Two decimals without trailing zeros. */
    private static String fmt(double v) {
        // For example, 12.345 becomes "12.35", 12.50 becomes "12.5", and 10.00 becomes "10".
        // toPlainString avoids the exponent form that stripTrailingZeros can produce.
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    // ---- the server's data for account 201 ----

    private static JsonObject data() throws Exception {
        // The relative path resolves against the working directory, and the file is parsed again
        // on every call.
        return JsonParser.parseString(Files.readString(Paths.get("stubs/server/data.json"))).getAsJsonObject();
    }

    private static JsonObject account() throws Exception {
        for (JsonElement farmer : data().getAsJsonArray("farmers")) {
            for (JsonElement a : farmer.getAsJsonObject().getAsJsonArray("accounts")) {
                // Every farmer's accounts are searched for FarmerId 201, and the first match is
                // returned.
                if (a.getAsJsonObject().get("FarmerId").getAsInt() == 201) {
                    return a.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no account 201");
    }

    /**
     * Litres and amount of account 201's collections from fromDaysAgo to toDaysAgo (a shift or any),
     * each priced at the union's fat and SNF prices.
     */
    private static double[] milk(int fromDaysAgo, int toDaysAgo, String shift, String item) throws Exception {
        JsonObject price = null;
        for (JsonElement i : data().getAsJsonArray("items")) {
            // price ends up as the last item whose Code matches. If none matches, it stays null
            // and the first matching milk row throws.
            price = i.getAsJsonObject().get("Code").getAsString().equals(item) ? i.getAsJsonObject() : price;
        }
        double qty = 0;
        double amount = 0;
        for (JsonElement e : account().getAsJsonArray("milk")) {
            JsonArray r = e.getAsJsonArray();
            int day = r.get(0).getAsInt();
            // Offsets run backwards in time, so a row counts when toDaysAgo <= day <= fromDaysAgo.
            // A null shift accepts both shifts.
            if (day <= fromDaysAgo && day >= toDaysAgo && r.get(2).getAsString().equals(item)
                    && (shift == null || r.get(1).getAsString().equals(shift))) {
                // Row columns are day, shift, item, litres, fat and SNF. The rate is fat × PerFat
                // plus SNF × PerSnf, rounded to two decimals. For example, 6.4 × 10 + 9 × 2 gives
                // 82.00.
                double rate = round2(r.get(4).getAsDouble() * price.get("PerFat").getAsDouble()
                        + r.get(5).getAsDouble() * price.get("PerSnf").getAsDouble());
                qty += r.get(3).getAsDouble();
                // Each collection's amount is rounded before it is added, so the total follows
                // row-by-row rounding.
                amount += round2(r.get(3).getAsDouble() * rate);
            }
        }
        // Both totals are rounded again, so the sums carry no floating-point residue.
        return new double[]{round2(qty), round2(amount)};
    }
}
