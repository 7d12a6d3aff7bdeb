/*
 * Robolectric tests of the passbook, payment slip, month and day reports and the bhavfer
 * calculator, run against StubServerRule. Each test rebuilds its expected figures from
 * stubs/server/data.json and not from app code. Every test signs in through open, moves through
 * the drawer, and waits with settle before it reads views. The data file stores dates as day
 * offsets back from today, so each expectation starts from LocalDate.now in IST, and the tests
 * hold on any run date. The helpers rows, fmt and display turn list rows, numbers and dates into
 * the strings the screens show.
 */
package com.renvenix.ma.maapplicationfinalAmul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_ReportDetail;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Passbook, payment slip, reports and the bhavfer calculator of member 9876543210 (account 101,
 * Ramesh Patel), checked against the stand-in server's data file.
 */
@RunWith(RobolectricTestRunner.class)
public class PassbookReportTest {

    /**
     * Every test takes today in this one zone. The day offsets of the data file and the
     * financial-year and cycle bounds are then all counted from the same date.
     */
    private static final ZoneId IST = ZoneId.of("Asia/Kolkata");

    /**
     * Runs once before any test of the class. Every test needs the server up, because sign-in and
     * every screen load from it.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServerRule.start();
    }

    @Test
    public void passbookShowsBalancesAndTheYearsEntriesPageByPage() throws Exception {
        // The passbook first lists one row per account with its balance.
        AppDriver app = open(R.id.nav_passbook);
        ListView accounts = app.current().findViewById(R.id.listViewNotification);
        // A TreeMap keeps account numbers in ascending order, so the expected list comes out in
        // the order the screen is asserted to use.
        java.util.Map<Integer, Double> balances = new java.util.TreeMap<>();
        for (JsonElement e : ramesh().getAsJsonArray("passbook")) {
            JsonArray r = e.getAsJsonArray();
            // A passbook row reads [days ago, account number, amount, "C" or "D"]. A credit adds
            // to the account and a debit subtracts. For example, a 5000 credit and an 1150 debit
            // on account 2 leave 3850.
            balances.merge(r.get(1).getAsInt(), r.get(3).getAsString().equals("C") ? r.get(2).getAsDouble() : -r.get(2).getAsDouble(), Double::sum);
        }
        List<String> expected = new ArrayList<>();
        for (java.util.Map.Entry<Integer, Double> b : balances.entrySet()) {
            // Account numbers are 1-based indexes into passbookAccounts, so account 1 reads
            // element 0.
            expected.add(data().getAsJsonArray("passbookAccounts").get(b.getKey() - 1).getAsJsonObject().get("AccountName").getAsString() + " " + fmt(b.getValue()));
        }
        assertEquals(expected, rows(accounts, R.id.item_txtAccounts, R.id.item_txtBalance));
        // The closing balance is the sum of the balances of all accounts, shown after "= ".
        double closing = balances.values().stream().mapToDouble(Double::doubleValue).sum();
        assertTrue(app.visibleTexts(), app.visibleTexts().contains("= " + fmt(closing)));

        // Opens the entries of the row at position 1. The expectations below filter on account 2,
        // so that row has to be account 2.
        accounts.performItemClick(accounts.getChildAt(1), 1, 1);
        app.settle(2000);
        app.click(R.id.btnPbDetailFilter);
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.rbYear).performClick();
        filter.findViewById(R.id.rlDialogGo).performClick();
        app.settle(2000);
        LocalDate today = LocalDate.now(IST);
        // The financial year starts on 1 April. From January to March it is the April of the year
        // before: in February of year Y, the start is 1 April of Y-1.
        LocalDate yearStart = LocalDate.of(today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1, 4, 1);
        assertTrue(app.visibleTexts(), app.visibleTexts().contains("From date : " + display(yearStart)));
        expected.clear();
        for (JsonElement e : ramesh().getAsJsonArray("passbook")) {
            // The day offset in column 0 turns into a calendar date counted back from today.
            LocalDate date = today.minusDays(e.getAsJsonArray().get(0).getAsInt());
            if (e.getAsJsonArray().get(1).getAsInt() == 2 && !date.isBefore(yearStart)) {
                // Every account-2 entry of the year is expected with 1150 in the debit view, in
                // the order of the data file.
                expected.add(display(date) + " 1150");
            }
        }
        ListView entries = app.current().findViewById(R.id.listViewNotification);
        // Only the first ten entries load at first.
        assertEquals(expected.subList(0, 10), rows(entries, R.id.item_txtDate, R.id.item_txtDebit));

        // The footer is the adapter's last view. Tapping its hint text loads the next page, and
        // after that the whole year's list is expected.
        View footer = entries.getAdapter().getView(entries.getAdapter().getCount() - 1, null, entries);
        footer.findViewById(R.id.xlistview_footer_hint_textview).performClick();
        app.settle(2000);
        assertEquals(expected, rows(entries, R.id.item_txtDate, R.id.item_txtDebit));
    }

    @Test
    public void paymentSlipOfACycleTotalsItsCollectionsAndDeductionsAndWritesThePdf() throws Exception {
        // Sets the cycle length to 10 days before picking a month.
        AppDriver app = paymentSlipWithCycleDays("10");
        // the cycle that holds yesterday, when a bag of cattle feed was charged
        LocalDate today = LocalDate.now(IST);
        LocalDate day = today.minusDays(1);
        pickMonth(app, day);
        // Number of cycles is the month length divided by 10, rounded up. A 31-day month gives
        // (31+9)/10 = 4 cycles: 1–10, 11–20, 21–30 and 31.
        int cycles = (day.lengthOfMonth() + 9) / 10;
        // Index of the cycle that holds the day, capped at the last cycle. Day 31 of a 31-day
        // month gives 30/10 = 3. Day 30 of a 30-day month gives 29/10 = 2, which is cycles-1.
        int n = Math.min((day.getDayOfMonth() - 1) / 10, cycles - 1);
        ((Spinner) app.current().findViewById(R.id.spCycle)).setSelection(n);
        app.settle(3000);
        LocalDate from = day.withDayOfMonth(10 * n + 1);
        // The last cycle runs to the month's end and the others cover ten days. With n = 1 the
        // range is the 11th to the 20th. With n = 3 in a 31-day month it is the 31st to the 31st.
        LocalDate to = day.withDayOfMonth(n == cycles - 1 ? day.lengthOfMonth() : 10 * n + 10);
        assertTrue(app.visibleTexts(), app.visibleTexts().contains(display(from) + " (M) to " + display(to) + " (E)"));
        assertTrue(app.visibleTexts(), app.visibleTexts().contains(display(day) + "\nCattle Feed\n - 1150"));

        // sum returns [litres, amount], each rounded to two decimals. Only collections of the
        // chosen item within the cycle's dates count.
        double[] cow = sum(milk(m -> m.item.equals("C") && !m.date.isBefore(from) && !m.date.isAfter(to)));
        double[] buffalo = sum(milk(m -> m.item.equals("B") && !m.date.isBefore(from) && !m.date.isAfter(to)));
        double deduction = 0;
        // The expected deduction adds up every debit dated inside the cycle, both ends included.
        for (JsonElement e : ramesh().getAsJsonArray("passbook")) {
            LocalDate date = today.minusDays(e.getAsJsonArray().get(0).getAsInt());
            if (e.getAsJsonArray().get(3).getAsString().equals("D") && !date.isBefore(from) && !date.isAfter(to)) {
                deduction += e.getAsJsonArray().get(2).getAsDouble();
            }
        }
        // The 0.001 tolerance only absorbs double noise after parsing the two-decimal texts.
        assertEquals(cow[0], number(app, R.id.txtTotalCowLtrValue), 0.001);
        assertEquals(cow[1], number(app, R.id.txtTotalCowAmountValue), 0.001);
        assertEquals(buffalo[0], number(app, R.id.txtTotalBuffLtrValue), 0.001);
        assertEquals(cow[0] + buffalo[0], number(app, R.id.txtLiter), 0.001);
        assertEquals(cow[1] + buffalo[1], number(app, R.id.txtAmount), 0.001);
        assertTrue(app.visibleTexts(), app.visibleTexts().contains("Total Deduction Amount  - \n" + fmt(deduction)));

        app.click(R.id.imgDeductionDetailsPDF);
        // pdfText fails first if the file is missing or empty.
        String pdf = pdfText(new File(app.current().getFilesDir(), "PaymentSlipReport.pdf"));
        // The PDF is checked against the texts on screen, so its number format has to match what
        // is displayed.
        assertTrue(pdf, pdf.contains(text(app, R.id.txtTotalCowLtrValue)) && pdf.contains(text(app, R.id.txtAmount))
                && pdf.contains(fmt(deduction)));
    }

    @Test
    public void aCycleAsLongAsTheMonthEndsOnTheMonthsLastDay() throws Exception {
        // With 31 days per cycle, a shorter month holds one cycle.
        AppDriver app = paymentSlipWithCycleDays("31");
        // the latest month shorter than 31 days: its one cycle is the whole month
        LocalDate today = LocalDate.now(IST);
        // Walks back from the current month to the most recent month shorter than 31 days. Two
        // 31-day months can come in a row, so this takes at most two steps. From August it goes to
        // July (31) and then June (30).
        LocalDate month = today.withDayOfMonth(1);
        while (month.lengthOfMonth() == 31) {
            month = month.minusMonths(1);
        }
        // The month may fall in last year: from January the walk reaches November of the year
        // before, which selects year index 1.
        pickMonth(app, month);
        String range = display(month) + " (M) to " + display(month.withDayOfMonth(month.lengthOfMonth())) + " (E)";
        assertTrue(app.visibleTexts(), app.visibleTexts().contains(range));
    }

    @Test
    public void paymentSlipViewDetailButtonsOpenThatAnimalsCollections() throws Exception {
        // The payment slip opens with its default range, without any cycle change.
        AppDriver app = open(R.id.nav_paymentlip);
        app.click(R.id.btnCowViewDetail);
        Act_ReportDetail detail = app.waitFor(Act_ReportDetail.class, 5000);
        app.settle(500);
        assertTrue(app.visibleTexts(), app.visibleTexts().contains(" - Cow"));
        LocalDate first = LocalDate.now(IST).withDayOfMonth(1);
        List<String> cows = new ArrayList<>();
        // Expected rows are the cow morning collections on the first of the current month, one
        // quantity each. The detail list must show exactly these, in milk's order.
        for (Milk m : milk(m -> m.item.equals("C") && m.date.equals(first) && m.shift.equals("M"))) {
            cows.add(fmt(m.qty));
        }
        assertEquals(cows, rows(detail.findViewById(R.id.listViewNotification), R.id.textViewQty));
    }

    @Test
    public void paymentSlipDateRangeNamesTheMissingOrMisorderedDate() throws Exception {
        AppDriver app = open(R.id.nav_paymentlip);
        LocalDate today = LocalDate.now(IST);
        pickDate(app, R.id.txtFromDateValue, today);
        // A from date alone is not enough. Go must name the missing to date.
        app.clickText("Go");
        assertEquals("Please select the to date", toast());

        // A to date two days before the from date must be rejected by its own message.
        pickDate(app, R.id.txtToDateValue, today.minusDays(2));
        app.clickText("Go");
        assertEquals("The to date must not be before the from date", toast());

        // the server holds no collections that far back
        pickDate(app, R.id.txtFromDateValue, today.minusDays(60));
        pickDate(app, R.id.txtToDateValue, today.minusDays(50));
        app.clickText("Go");
        app.settle(2000);
        // An empty range shows the no-data label and hides the summary block entirely.
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.txtPaymentSummaryNoData).getVisibility());
        assertEquals(View.GONE, app.current().findViewById(R.id.paymentSummaryContaner).getVisibility());
    }

    @Test
    public void reportYearListsItsMonthsAndAMonthOpensItsDaysEachWithItsPdf() throws Exception {
        AppDriver app = open(R.id.nav_report);
        LocalDate today = LocalDate.now(IST);
        // Start year of the current financial year, worked out as for the passbook.
        int fy = today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1;
        ListView months = app.current().findViewById(R.id.listViewNotification);
        List<String> expected = new ArrayList<>();
        // Runs month by month from April of that year through the current month. Each month gives
        // a buffalo ("B") row and then a cow ("C") row, but only when that item has litres in that
        // month.
        for (LocalDate d = LocalDate.of(fy, 4, 1); !d.isAfter(today); d = d.plusMonths(1)) {
            LocalDate month = d;
            for (String item : new String[]{"B", "C"}) {
                double[] s = sum(milk(m -> m.item.equals(item) && m.date.getYear() == month.getYear() && m.date.getMonth() == month.getMonth()));
                if (s[0] > 0) {
                    // Row form: full English month name, item code, litres, amount. The month name
                    // is a single word, so splitting on spaces gives these four parts.
                    expected.add(month.getMonth().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH) + " " + item + " " + fmt(s[0]) + " " + fmt(s[1]));
                }
            }
        }
        List<String> shown = new ArrayList<>();
        for (String row : rows(months, R.id.textViewMonth1, R.id.textViewMonth, R.id.textViewQty, R.id.textViewAmount)) {
            String[] p = row.split(" ");
            // Quantity and amount go through fmt again, so a screen text such as "12.50" compares
            // equal to the expected "12.5".
            shown.add(p[0] + " " + p[1] + " " + fmt(Double.parseDouble(p[2])) + " " + fmt(Double.parseDouble(p[3])));
        }
        assertEquals(expected, shown);

        app.click(R.id.imgPDF);
        // The file name carries the year span: start year Y gives MonthWiseReport_Y-(Y+1).pdf.
        String pdf = pdfText(new File(app.current().getFilesDir(), "MonthWiseReport_" + fy + "-" + (fy + 1) + ".pdf"));
        String[] first = expected.get(0).split(" ");
        assertTrue(pdf, pdf.contains(first[2]) && pdf.contains(first[3]));

        // The last row is the current month's last item. Opening it leads to that month's day-wise
        // detail.
        int last = months.getAdapter().getCount() - 1;
        months.performItemClick(months.getAdapter().getView(last, null, months), last, last);
        Act_ReportDetail detail = app.waitFor(Act_ReportDetail.class, 5000);
        app.settle(2000);
        String[] lastRow = expected.get(last).split(" ");
        // The item code comes from the last expected row, and only current-month collections of
        // that item are kept.
        List<Milk> days = milk(m -> m.item.equals(lastRow[1]) && m.date.getMonth() == today.getMonth() && m.date.getYear() == today.getYear());
        ListView list = detail.findViewById(R.id.listViewNotification);
        // One list row per collection (per day and shift).
        assertEquals(days.size(), list.getAdapter().getCount());
        Milk day = days.get(0);
        // The first row reads "day-shift qty". A trailing ".0" is cut off the screen text, so
        // "12.0" compares equal to fmt's "12".
        assertEquals(day.date.getDayOfMonth() + "-" + (day.shift.equals("M") ? "M" : "E") + " " + fmt(day.qty),
                rows(list, R.id.textViewMonth, R.id.textViewQty).get(0).replaceAll("\\.0$", ""));

        app.click(R.id.imgPDF);
        // The month number is not padded, so the name reads DateWiseReport_5_Y.pdf for May.
        pdf = pdfText(new File(detail.getFilesDir(), "DateWiseReport_" + today.getMonthValue() + "_" + today.getYear() + ".pdf"));
        assertTrue(pdf, pdf.contains(display(day.date)) && pdf.contains(fmt(sum(days)[1])));
    }

    @Test
    public void calculatorTurnsAPercentOfTheYearsAmountIntoRupeesAndBack() throws Exception {
        AppDriver app = open(R.id.nav_bhavfer_calculator);
        LocalDate today = LocalDate.now(IST);
        // The calculator works on the financial year before the current one.
        int fy = (today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1) - 1;
        // Collections from 1 April of that year up to, but not including, the next 1 April.
        double[] year = sum(milk(m -> !m.date.isBefore(LocalDate.of(fy, 4, 1)) && m.date.isBefore(LocalDate.of(fy + 1, 4, 1))));
        assertTrue(app.visibleTexts(), app.visibleTexts().contains(fy + "-" + (fy + 1)));
        assertEquals(year[1], number(app, R.id.txtAmount), 0.001);

        // Lets the screen finish loading before the fields are edited.
        app.settle(1500);
        EditText percent = app.current().findViewById(R.id.edtPercentage);
        EditText amount = app.current().findViewById(R.id.edtAmount);
        // Focus goes to the field being typed in, and the test expects the other field to be
        // filled from it.
        percent.requestFocus();
        percent.setText("10");
        app.step();
        // 10 percent is a tenth of the year's amount. The 0.006 tolerance allows for the field
        // being rounded to two decimals, which moves it by at most 0.005.
        assertEquals(year[1] / 10, Double.parseDouble(amount.getText().toString()), 0.006);

        amount.requestFocus();
        // Typing a quarter of the amount must give exactly "25" in the percent field.
        amount.setText(fmt(year[1] / 4));
        app.step();
        assertEquals("25", percent.getText().toString());
    }

    // ---- helpers ----

    private AppDriver open(int navId) throws Exception {
        // Signs in as the member in English. The main screen gets up to 20 seconds, and then time
        // for its first loads.
        AppDriver app = new AppDriver().signIn("English", "9876543210");
        Act_Main main = app.waitFor(Act_Main.class, 20000);
        app.settle(2000);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navId, 0);
        app.settle(3000);
        return app;
    }

    /** The payment slip with the cycle length changed to this many days. */
    private AppDriver paymentSlipWithCycleDays(String days) throws Exception {
        AppDriver app = open(R.id.nav_paymentlip);
        // btnChange opens the cycle dialog. Saving it reloads the slip, hence the settle.
        app.click(R.id.btnChange);
        Dialog cycle = ShadowDialog.getLatestDialog();
        ((EditText) cycle.findViewById(R.id.edtCycleDays)).setText(days);
        cycle.findViewById(R.id.btnSave).performClick();
        app.settle(2000);
        return app;
    }

    /** Chooses the year (this one or the last) and the month of this day on the payment slip. */
    private static void pickMonth(AppDriver app, LocalDate day) {
        ((Spinner) app.current().findViewById(R.id.spYear)).setSelection(day.getYear() == LocalDate.now(IST).getYear() ? 0 : 1);
        ((Spinner) app.current().findViewById(R.id.spMonth)).setSelection(day.getMonthValue() - 1);
        app.settle(3000);
    }

    /** Each row of the list as the texts of the given views, joined by spaces. */
    private static List<String> rows(ListView list, int... ids) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Rows without the first requested view, such as the list footer, are skipped and not
            // counted.
            if (row.findViewById(ids[0]) == null) {
                continue;
            }
            StringBuilder sb = new StringBuilder();
            for (int id : ids) {
                // A space goes only between texts, never before the first one.
                sb.append(sb.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
            }
            out.add(sb.toString());
        }
        return out;
    }

    private static void pickDate(AppDriver app, int id, LocalDate date) {
        app.click(id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog takes zero-based months.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // Confirms through the positive button, as a user would, then gives the app a step to
        // handle the choice.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.step();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown. The toast's view is read as a single TextView.
        return toast == null ? null : String.valueOf(((TextView) toast.getView()).getText());
    }

    private static String text(AppDriver app, int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    private static double number(AppDriver app, int id) {
        return Double.parseDouble(text(app, id));
    }

    private static String display(LocalDate d) {
        // The same day-month-year form the screens use, for example 05-04-2024.
        return d.format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    /** Two decimals without trailing zeros, as the server's figures read. */
    private static String fmt(double v) {
        // stripTrailingZeros and then toPlainString avoid scientific notation. 1150.0 becomes
        // "1150" (not "1.15E+3"), 12.50 becomes "12.5", and 3.456 becomes "3.46".
        return new java.math.BigDecimal(v).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String pdfText(File file) throws Exception {
        // File.length is 0 for a missing file as well, so this single check covers both cases.
        assertTrue(file + " written", file.length() > 0);
        PdfReader reader = new PdfReader(file.getPath());
        StringBuilder sb = new StringBuilder();
        // PdfReader numbers pages from 1, and each page's text ends with a newline.
        for (int p = 1; p <= reader.getNumberOfPages(); p++) {
            sb.append(new PdfTextExtractor(reader).getTextFromPage(p)).append('\n');
        }
        return sb.toString();
    }

    // ---- the server's data for account 101 ----

    private record Milk(LocalDate date, String shift, String item, double qty, double amount) {
    }

    private static JsonObject data() throws Exception {
        // Read again on every call, from a path relative to the test's working directory.
        return JsonParser.parseString(Files.readString(Paths.get("stubs/server/data.json"))).getAsJsonObject();
    }

    private static JsonObject ramesh() throws Exception {
        // The first farmer's first account.
        return data().getAsJsonArray("farmers").get(0).getAsJsonObject().getAsJsonArray("accounts").get(0).getAsJsonObject();
    }

    /** Account 101's collections, each with its amount at the union's fat and SNF prices. */
    private static List<Milk> milk(Predicate<Milk> filter) throws Exception {
        JsonArray items = data().getAsJsonArray("items");
        List<Milk> out = new ArrayList<>();
        LocalDate today = LocalDate.now(IST);
        for (JsonElement e : ramesh().getAsJsonArray("milk")) {
            JsonArray r = e.getAsJsonArray();
            // Item code "B" takes prices from items[0] and every other code from items[1].
            JsonObject item = items.get(r.get(2).getAsString().equals("B") ? 0 : 1).getAsJsonObject();
            // A milk row reads [days ago, shift, item, qty, r4, r5]. Rate is r4×PerFat +
            // r5×PerSnf, rounded, and amount is qty×rate, rounded. For example, r4 = 4 with PerFat
            // 7 and r5 = 8 with PerSnf 3 give a rate of 52, and 10 litres give 520.
            double rate = round2(r.get(4).getAsDouble() * item.get("PerFat").getAsDouble() + r.get(5).getAsDouble() * item.get("PerSnf").getAsDouble());
            Milk m = new Milk(today.minusDays(r.get(0).getAsInt()), r.get(1).getAsString(), r.get(2).getAsString(),
                    r.get(3).getAsDouble(), round2(r.get(3).getAsDouble() * rate));
            if (filter.test(m)) {
                out.add(m);
            }
        }
        // Oldest date first. Within a day, shifts sort in reverse, so "M" comes before "E".
        out.sort((a, b) -> a.date.equals(b.date) ? a.shift.compareTo(b.shift) * -1 : a.date.compareTo(b.date));
        return out;
    }

    private static double[] sum(List<Milk> rows) {
        double qty = 0;
        double amount = 0;
        for (Milk m : rows) {
            qty += m.qty;
            amount += m.amount;
        }
        // Totals are rounded once at the end, not per row.
        return new double[]{round2(qty), round2(amount)};
    }

    private static double round2(double v) {
        // BigDecimal.valueOf starts from the double's shortest decimal string, so 2.675 rounds to
        // 2.68 here. fmt starts from the exact binary value instead.
        return java.math.BigDecimal.valueOf(v).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
    }
}
