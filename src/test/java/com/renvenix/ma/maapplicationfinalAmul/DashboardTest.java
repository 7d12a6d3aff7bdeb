/*
 * Signs in through AppDriver against the server that StubServerRule starts, then drives the
 * dashboard, the milk chart and trend, the milk slip and the edited-slip notification, and checks
 * shown texts, chart entries, dialogs and the generated PDF. Most tests begin with signIn, which
 * waits until the dashboard's first litres cell reads 4.9, so later reads see loaded data. Views
 * are read through Act_Main's current fragment. While a screen is still loading, the helpers
 * return null, NaN or -1 instead of throwing, so they can be polled inside waitUntil.
 * Date-dependent expectations are worked out with LocalDate.now(IST), because the data file stores
 * its rows as day offsets.
 */
package com.renvenix.ma.maapplicationfinalAmul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Chart;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Dashboard;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_MilkSlip;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.List;

/**
 * Dashboard, milk chart and milk slip (with its PDF) of member 9876543210: account 101 Ramesh
 * Patel (cow and buffalo, an edited cow slip two evenings ago) and 102 Sita Patel (buffalo only).
 * The figures are those of stubs/server/data.json, whose days count back from the server's day.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** The union's zone, in which the stand-in server counts its days (the tests' phone zone). */
    private static final ZoneId IST = ZoneId.of("Asia/Kolkata");

    /**
     * Runs once for the whole class, so every test talks to the same running server.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServerRule.start();
    }

    @Test
    public void dashboardShowsTheFarmersLatestSlipsAndRatesAndReloadsForTheOtherAccount() throws Exception {
        // signIn has already waited for 4.9 in ltr1, so the dashboard rows below are filled when
        // they are read.
        AppDriver app = signIn();
        Act_Main main = (Act_Main) app.current();
        // today's buffalo then cow row of Ramesh Patel: litres and amounts morning and evening
        assertEquals("B", text(main, R.id.type1));
        assertEquals("4.9", text(main, R.id.ltr1));
        assertEquals("4.4", text(main, R.id.ltr11));
        assertEquals("297.68", text(main, R.id.rs1));
        assertEquals("247.06", text(main, R.id.rs11));
        assertEquals("C", text(main, R.id.type2));
        assertEquals("6.7", text(main, R.id.ltr2));
        assertEquals("212", text(main, R.id.rs22));
        // The tile holds the total on its first line and more text after the newline, so only the
        // total's prefix is compared.
        assertTrue(text(main, R.id.tvDB_BuffaloLtr).startsWith("57.75\n"));
        assertTrue(text(main, R.id.tvDB_CowLtr).startsWith("36.2\n"));

        ((Spinner) main.findViewById(R.id.spinnerFarmer)).setSelection(1);
        // ltr1 changing from 4.9 to 5.9 shows that the reload for account 102 has finished;
        // reading before that would still see Ramesh Patel's rows.
        assertTrue(app.waitUntil(() -> "5.9".equals(text(main, R.id.ltr1)), 10000));
        // Sita Patel pours buffalo milk only: her four latest days are all buffalo rows
        assertEquals("5.3", text(main, R.id.ltr11));
        // With buffalo only, the second row is a buffalo row too, rather than the cow row that
        // Ramesh Patel's second row holds.
        assertEquals("B", text(main, R.id.type2));
        assertEquals("6.2", text(main, R.id.ltr2));
        assertEquals("289.99", text(main, R.id.rs22));
    }

    @Test
    public void chartShowsTheBarsOfTheChosenSeries() throws Exception {
        AppDriver app = signIn();
        BarChart bars = dailyLitresChart(app);
        Act_Chart chart = (Act_Chart) app.current();
        // daily: 25 day slots ending today; today's litres 4.9 + 4.4 + 6.7 + 5.4
        assertTrue(app.waitUntil(() -> bars.getData() != null && bar(bars, 24) == 21.4f, 10000));
        // One x label per day slot, so index 24, which bar() reads above, is the last slot.
        assertEquals(25, bars.getData().getXVals().size());
        // The current series plus one other; bar() always reads the last data set, which is the
        // current one.
        assertEquals(2, bars.getData().getDataSetCount());

        // Switching to amounts changes today's bar from litres to rupees. The sum is compared with
        // a tolerance because float rupee totals need not come out exact.
        choose(app, R.id.filterTop, chart.getString(R.string.chart_lbl_amount));
        assertTrue(app.waitUntil(() -> Math.abs(bar(bars, 24) - 1014.15f) < 0.01f, 10000));

        // The period is switched before the measure. The second choose sets litres back after the
        // amount step above, so the monthly check compares litres.
        choose(app, R.id.filterBottom, chart.getString(R.string.chart_lbl_monthly));
        choose(app, R.id.filterTop, chart.getString(R.string.chart_lbl_qty));
        // monthly: this year's series, whose last bar is this month's litres
        String year = String.valueOf(LocalDate.now(IST).getYear());
        // The expected monthly figure is summed from the data file for account 101, so it follows
        // whichever month the test runs in.
        double month = litres(101, YearMonth.now(IST));
        // The series is looked up by its year label. last() takes the bar with the highest x
        // index, which is this month's bar.
        assertTrue(app.waitUntil(() -> series(bars, year) != null
                && Math.abs(last(series(bars, year)) - month) < 0.01, 10000));
        // Monthly mode also holds last year's series, labelled with that year.
        assertNotNull(series(bars, String.valueOf(LocalDate.now(IST).getYear() - 1)));
    }

    @Test
    public void milkTrendFromTheDashboardShowsTheBarsOfTheChosenSeries() throws Exception {
        AppDriver app = signIn();
        Act_Main main = (Act_Main) app.current();
        // The same checks as the chart screen, reached from the dashboard's trend button rather
        // than from a separate activity.
        BarChart bars = dailyLitresTrend(app, main);
        // today's litres 4.9 + 4.4 + 6.7 + 5.4 in the last of 25 day slots, beside last month's series
        assertTrue(app.waitUntil(() -> bars.getData() != null && bar(bars, 24) == 21.4f, 10000));
        assertEquals(2, bars.getData().getDataSetCount());
    }

    @Test
    public void aFarmerWithOnlyTodaysMilkGetsOneDateCellPerSlipRowAndOneBarPerDay() throws Exception {
        // This member's data has milk for today only, so most day slots and slip rows are empty.
        AppDriver app = new AppDriver().signIn("English", "9624012345");
        Act_Main main = app.waitFor(Act_Main.class, 20000);
        // This farmer's figures are not asserted, so the wait only requires that ltr1 has some
        // text.
        assertTrue(app.waitUntil(() -> text(main, R.id.ltr1) != null && !text(main, R.id.ltr1).isEmpty(), 10000));
        // today's row and three empty rows: each row's date cell has one unit of the column
        LinearLayout dates = main.getmCurrentFragment().getView().findViewById(R.id.linearDate);
        // Adds the weights of the TableRow children only; any other child adds 0. Four rows of
        // weight 1 give 4.
        float weight = 0;
        for (int i = 0; i < dates.getChildCount(); i++) {
            weight += dates.getChildAt(i) instanceof TableRow ? ((TableRow.LayoutParams) dates.getChildAt(i).getLayoutParams()).weight : 0;
        }
        assertEquals(4, weight, 0);

        BarChart bars = dailyLitresChart(app);
        // Only today's bar must be non-zero; assertOneBarPerDay then checks that the empty days
        // still get one bar each.
        assertTrue(app.waitUntil(() -> bars.getData() != null && bar(bars, 24) > 0, 10000));
        assertOneBarPerDay(bars);

        app.back();
        // Back closes Act_Chart and returns to the same Act_Main instance, not a new one.
        assertTrue(app.waitUntil(() -> app.current() == main, 5000));
        BarChart trend = dailyLitresTrend(app, main);
        assertTrue(app.waitUntil(() -> trend.getData() != null && bar(trend, 24) > 0, 10000));
        assertOneBarPerDay(trend);
    }

    @Test
    public void slipOfAChosenDateShiftAndAnimalShowsItsFiguresAndItsPdfHoldsThem() throws Exception {
        AppDriver app = signIn();
        Act_Main main = (Act_Main) app.current();
        Dialog filter = openSlipFilter(app, main);
        // Two days back, matching the slip the comment below describes.
        pickDate(app, filter, 2);
        ((Spinner) filter.findViewById(R.id.spShift)).setSelection(1);
        ((Spinner) filter.findViewById(R.id.spAnimal)).setSelection(1);
        // The spinners' index 1 entries are evening and buffalo, as the expected slip below shows.
        filter.findViewById(R.id.rlDialogGo).performClick();
        // two evenings ago, buffalo: 4.0 l at fat 6.3 and SNF 8.9, rate 56.15
        assertTrue(app.waitUntil(() -> "6.3".equals(slipText(main, R.id.tvFat1)), 10000));
        // The slip shows 4 and not 4.0, so this compares the exact text.
        assertEquals("4", slipText(main, R.id.tvQty1));
        assertEquals("8.9", slipText(main, R.id.tvSnf1));
        // 4 l × 56.15 = 224.6, shown after the rupee sign.
        assertEquals("₹ 224.6", slipText(main, R.id.tvAmount1));
        assertEquals("Evening", slipText(main, R.id.tvShift1));

        main.findViewById(R.id.btnPDF).performClick();
        // The PDF button starts a chooser that wraps a view intent for the PDF file.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        assertTrue(view.getData().toString().endsWith("MilkSlipReport.pdf"));
        // The file is read back from the app's files directory, so the test checks its content,
        // not just that it was offered.
        String pdf = pdfText(main);
        // In the extracted text each label and its value are separated by a space.
        assertTrue(pdf, pdf.contains("Qty 4") && pdf.contains("Fat 6.3") && pdf.contains("SNF 8.9")
                && pdf.contains("Amount 224.6") && pdf.contains("Shift Evening"));
    }

    @Test
    public void dateWithoutASlipShowsNoRecordAndGivesNoPdf() throws Exception {
        AppDriver app = signIn();
        Act_Main main = (Act_Main) app.current();
        Dialog filter = openSlipFilter(app, main);
        // the data has no collection between 45 and 365 days back
        pickDate(app, filter, 50);
        filter.findViewById(R.id.rlDialogGo).performClick();
        // The message is looked for in any showing dialog's tvPsUtilMsg.
        assertTrue(app.waitUntil(() -> alertShowing("No record found."), 10000));
        // No slip means the pager has no pages, which the PDF button below relies on.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());

        main.findViewById(R.id.btnPDF).performClick();
        // Without a slip the button only shows a toast, and no activity is started.
        assertEquals(main.getString(R.string.milkslip_not_found), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void dashboardTileOpensThatSlipAndBackReturnsToTheDashboard() throws Exception {
        AppDriver app = signIn();
        Act_Main main = (Act_Main) app.current();
        // second row, evening: today's cow slip
        main.findViewById(R.id.lEveningSlip2).performClick();
        // Tapping the tile opens Frg_MilkSlip directly, so slipText returns values only once the
        // slip is the current fragment.
        assertTrue(app.waitUntil(() -> "4.2".equals(slipText(main, R.id.tvFat1)), 10000));
        assertEquals("5.4", slipText(main, R.id.tvQty1));
        assertEquals("₹ 212", slipText(main, R.id.tvAmount1));
        // A slip opened from a tile has no filter, so the filter button is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.btnFilter).getVisibility());

        app.click(R.id.reportBack);
        // The wait requires both the dashboard fragment and its reloaded first value, not just the
        // fragment swap.
        assertTrue(app.waitUntil(() -> main.getmCurrentFragment() instanceof Frg_Dashboard
                && "4.9".equals(text(main, R.id.ltr1)), 10000));
    }

    @Test
    public void editedSlipNotificationShowsOldAndNewValuesWithArrowsAndItsPdf() throws Exception {
        AppDriver app = signIn();
        Act_Main main = (Act_Main) app.current();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_notification, 0);
        // Notifications load asynchronously; editedRow stays -1 until a row with "Edited" appears.
        assertTrue(app.waitUntil(() -> editedRow(main) >= 0, 10000));
        ListView list = main.getmCurrentFragment().getView().findViewById(R.id.listViewNotification);
        int row = editedRow(main);
        // A click on a list item needs the row view, so it is built from the adapter, as the list
        // would build it.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        // the cow slip of two evenings ago, edited from 5.2 l at fat 3.8 to 6.2 l at fat 4.1
        assertTrue(app.waitUntil(() -> "6.2".equals(slipText(main, R.id.tvQty1NEW)), 10000));
        assertEquals("5.2", slipText(main, R.id.tvQty1OLD));
        assertEquals("3.8", slipText(main, R.id.tvFat1OLD));
        assertEquals("4.1", slipText(main, R.id.tvFat1NEW));
        assertEquals("₹ 197.18", slipText(main, R.id.tvAmount1OLD));
        assertEquals("₹ 244.4", slipText(main, R.id.tvAmount1NEW));
        // up arrows on litres, amount and on the fat's rise of 0.3; none on the unchanged SNF
        assertNotNull(arrow(main, R.id.tvQty1NEW));
        // arrow() reads index 2 of getCompoundDrawables, the right-hand drawable; null means no
        // arrow is drawn.
        assertNotNull(arrow(main, R.id.tvAmount1NEW));
        assertNotNull(arrow(main, R.id.tvFat1NEW));
        assertNull(arrow(main, R.id.tvSnf1NEW));

        main.findViewById(R.id.btnPDF).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        String pdf = pdfText(main);
        // The PDF of an edited slip has Old and New columns, so each row gives the label, then the
        // old value, then the new one.
        assertTrue(pdf, pdf.contains("Old New") && pdf.contains("Qty 5.2 6.2") && pdf.contains("Fat 3.8 4.1")
                && pdf.contains("Amount 197.18 244.4"));
    }

    @Test
    public void inAprilTheSlipDateCanGoBackToTheFirstOfThatApril() throws Exception {
        AppDriver app = signIn();
        Act_Main main = (Act_Main) app.current();
        int year = LocalDate.now(IST).getYear();
        // the server's date as the app keeps it when the server reports one (MM-dd-yyyy)
        PreferenceHelper.putString("PREF_SERVER_DATE", "04-15-" + year);
        // The filter reads PREF_SERVER_DATE, written above as 15 April of the current year, when
        // the picker opens.
        Dialog filter = openSlipFilter(app, main);
        filter.findViewById(R.id.lvDateClick).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar min = Calendar.getInstance();
        // The picker's minimum date is turned back into calendar fields in the default zone before
        // year, month and day are checked.
        min.setTimeInMillis(picker.getDatePicker().getMinDate());
        assertEquals(year, min.get(Calendar.YEAR));
        assertEquals(Calendar.APRIL, min.get(Calendar.MONTH));
        assertEquals(1, min.get(Calendar.DAY_OF_MONTH));
    }

    // ---- small helpers ----

    private static AppDriver signIn() throws Exception {
        // Allows up to 20 s for login to reach Act_Main, then 10 s for the dashboard data.
        AppDriver app = new AppDriver().signIn("English", "9876543210");
        Act_Main main = app.waitFor(Act_Main.class, 20000);
        assertTrue(app.waitUntil(() -> "4.9".equals(text(main, R.id.ltr1)), 10000));
        return app;
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Returns null when the id is not in this view tree, so polls fail quietly instead of
        // throwing.
        return view == null ? null : view.getText().toString();
    }

    private static String text(Act_Main main, int id) {
        // Null both before a fragment is set and before that fragment has created its view.
        return main.getmCurrentFragment() == null || main.getmCurrentFragment().getView() == null ? null
                : text(main.getmCurrentFragment().getView(), id);
    }

    /** The milk slip screen's shown page. */
    private static String slipText(Act_Main main, int id) {
        // Slip values are read only once Frg_MilkSlip is current, so a wait cannot match a field
        // on the previous screen.
        return main.getmCurrentFragment() instanceof Frg_MilkSlip ? text(main, id) : null;
    }

    private static Object arrow(Act_Main main, int id) {
        return ((TextView) main.getmCurrentFragment().getView().findViewById(id)).getCompoundDrawables()[2];
    }

    /** Milk slip from the drawer: it opens with its filter. */
    private static Dialog openSlipFilter(AppDriver app, Act_Main main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_milkslip, 0);
        // The filter dialog appears after the fragment opens, so it is polled for up to 5 s.
        assertTrue(app.waitUntil(() -> filterDialog() != null, 5000));
        return filterDialog();
    }

    private static Dialog filterDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only a showing dialog that contains rlDialogGo counts, so alerts and date pickers
            // are skipped.
            if (dialog.isShowing() && dialog.findViewById(R.id.rlDialogGo) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Picks the day so many days back (in the union's zone) in the filter's date picker. */
    private static void pickDate(AppDriver app, Dialog filter, int daysAgo) {
        filter.findViewById(R.id.lvDateClick).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now(IST).minusDays(daysAgo);
        // Calls the picker's listener directly rather than turning wheels. LocalDate's month runs
        // from 1 to 12 while the picker's runs from 0 to 11, hence the minus 1.
        shadowOf(picker).getOnDateSetListenerCallback()
                .onDateSet(picker.getDatePicker(), day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Dismissing and stepping lets the filter run whatever the date choice queued before the
        // next click.
        picker.dismiss();
        app.step();
    }

    /** Milk chart from the dashboard's button, on daily litres. */
    private static BarChart dailyLitresChart(AppDriver app) {
        app.clickText("Milk chart");
        Act_Chart chart = app.waitFor(Act_Chart.class, 5000);
        BarChart bars = chart.findViewById(R.id.lineChart);
        // The period is chosen before the measure, on the screen's own localized labels.
        choose(app, R.id.filterBottom, chart.getString(R.string.chart_lable_daily));
        choose(app, R.id.filterTop, chart.getString(R.string.chart_lbl_qty));
        return bars;
    }

    /** Milk trend from the dashboard, on daily litres: the bar chart screen takes the dashboard's place. */
    private static BarChart dailyLitresTrend(AppDriver app, Act_Main main) {
        app.clickText("Milk trend");
        // The trend replaces the dashboard fragment, so the wait holds until the new fragment's
        // view holds a BarChart.
        assertTrue(app.waitUntil(() -> main.getmCurrentFragment().getView() != null
                && main.getmCurrentFragment().getView().findViewById(R.id.lineChart) instanceof BarChart, 5000));
        BarChart bars = main.getmCurrentFragment().getView().findViewById(R.id.lineChart);
        // Here the options are picked by their English labels, not by string resources.
        choose(app, R.id.filterBottom, "Daily");
        choose(app, R.id.filterTop, "Quantity");
        return bars;
    }

    private static void choose(AppDriver app, int filter, String option) {
        // A click on the filter shows its options; the one with this text is then clicked and the
        // chart gets 1 s to redraw.
        app.click(filter);
        app.clickText(option);
        app.settle(1000);
    }

    private static BarDataSet series(BarChart bars, String label) {
        // Null while the chart has no data yet, so callers can poll.
        if (bars.getData() == null) {
            return null;
        }
        for (BarDataSet set : bars.getData().getDataSets()) {
            if (label.equals(set.getLabel())) {
                return set;
            }
        }
        return null;
    }

    /** The current series' bar in this slot (the current series is added last). */
    private static float bar(BarChart bars, int slot) {
        List<BarDataSet> sets = bars.getData().getDataSets();
        // Searches only the last data set, for the entry whose x index equals the slot.
        for (BarEntry entry : sets.get(sets.size() - 1).getYVals()) {
            if (entry.getXIndex() == slot) {
                return entry.getVal();
            }
        }
        // NaN when the slot has no bar. Since NaN compares false with everything, including in the
        // abs tolerance checks, waits keep polling.
        return Float.NaN;
    }

    /** Each of the 25 day slots holds one bar of the current series, days without milk too. */
    private static void assertOneBarPerDay(BarChart bars) {
        List<BarDataSet> sets = bars.getData().getDataSets();
        // 26 counters: indexes 25 and above are clamped into bySlot[25], which the loop below does
        // not check.
        int[] bySlot = new int[26];
        for (BarEntry entry : sets.get(sets.size() - 1).getYVals()) {
            bySlot[Math.min(entry.getXIndex(), 25)]++;
        }
        for (int slot = 0; slot < 25; slot++) {
            assertEquals("bars in slot " + slot, 1, bySlot[slot]);
        }
    }

    private static float last(BarDataSet set) {
        // Starts from the first entry and keeps the one with the highest x index; an empty series
        // throws here.
        BarEntry last = set.getYVals().get(0);
        for (BarEntry entry : set.getYVals()) {
            last = entry.getXIndex() > last.getXIndex() ? entry : last;
        }
        return last.getVal();
    }

    /** Litres the account poured in a month, from the stand-in server's data. */
    private static double litres(int farmerId, YearMonth month) throws Exception {
        JsonObject data;
        try (FileReader reader = new FileReader("stubs/server/data.json")) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        double sum = 0;
        for (JsonElement farmer : data.getAsJsonArray("farmers")) {
            for (JsonElement account : farmer.getAsJsonObject().getAsJsonArray("accounts")) {
                if (account.getAsJsonObject().get("FarmerId").getAsInt() == farmerId) {
                    for (JsonElement row : account.getAsJsonObject().getAsJsonArray("milk")) {
                        // Element 0 of each milk row is days back from today in IST and element 3
                        // is litres. A row counts only if that day falls in the given month.
                        LocalDate day = LocalDate.now(IST).minusDays(row.getAsJsonArray().get(0).getAsInt());
                        sum += YearMonth.from(day).equals(month) ? row.getAsJsonArray().get(3).getAsDouble() : 0;
                    }
                }
            }
        }
        return sum;
    }

    private static int editedRow(Act_Main main) {
        if (main.getmCurrentFragment() == null || main.getmCurrentFragment().getView() == null) {
            return -1;
        }
        ListView list = main.getmCurrentFragment().getView().findViewById(R.id.listViewNotification);
        // Footer views are excluded from the count, so only notification rows are built and
        // searched.
        for (int i = 0; list != null && i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            // The edited marker is part of the row's date/time text.
            if (text(list.getAdapter().getView(i, null, list), R.id.textViewDateTime).contains("Edited")) {
                return i;
            }
        }
        return -1;
    }

    private static boolean alertShowing(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && message.equals(text(dialog.getWindow().getDecorView(), R.id.tvPsUtilMsg))) {
                return true;
            }
        }
        return false;
    }

    private static String pdfText(Act_Main main) throws Exception {
        // The PDF is read from the same file that the view intent points to.
        PdfReader reader = new PdfReader(new File(main.getFilesDir(), "MilkSlipReport.pdf").getPath());
        try {
            return new PdfTextExtractor(reader).getTextFromPage(1);
        } finally {
            // Closed in finally, so a failed extraction still releases the reader.
            reader.close();
        }
    }
}
