/*
 * Drives the land and fruit-and-vegetable screens end to end under Robolectric against the stub
 * server, which is started once per class. Each test signs a member in, reaches a list through the
 * drawer or the dashboard, works a form, then checks the list again after going back. The private
 * steps at the end share one pattern: act through the AppDriver, wait for a condition with a time
 * limit, then settle so loads finish before the next view lookup. Form dialogs are read and closed
 * only through the latest dialog's message and OK button, so each dialog must be confirmed before
 * the next action opens another.
 */
package com.renvenix.ma.maapplicationfinalAmul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_AddFruitAndVegDetails;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_AddLandDetails;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_EditFruitAndVegDetails;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LandFnVTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class, before any test signs in.
        StubServerRule.start();
    }

    @Test
    public void memberAddsLandThroughTheRegionCascadeAndEditsIt() throws Exception {
        AppDriver app = new AppDriver();
        Act_Main main = signIn(app, "9876543210");
        open(app, main, R.id.nav_land_details);
        // The count is taken before adding, so later checks hold whether or not the member already
        // has lands from earlier tests on the same server.
        int before = rows(main, R.id.rvLandDetail);

        app.click(R.id.btnAddLandData);
        app.waitFor(Act_AddLandDetails.class, 5000);
        // the form first fills in the member's home village and society
        pick(app, R.id.spnSociety, "1234 - Vasad Dudh Utpadak Sahakari Mandali");
        // Each pick waits up to ten seconds for its text to appear, which lets the taluka and
        // village lists fill after the choice above them.
        pick(app, R.id.spnDistrict, "Kheda");
        pick(app, R.id.spnTaluka, "Nadiad");
        pick(app, R.id.spnVillage, "Piplag");
        pick(app, R.id.spnSociety, "2207 - Piplag Dudh Mandali");
        app.type(R.id.edtLandValue, "3.5");
        app.click(R.id.txtSave);
        assertTrue(dialog(app, "Details saved"));
        ok(app);

        app.back();
        // The list reloads after returning, so the test waits for exactly one more row rather than
        // reading it at once.
        assertTrue(app.waitUntil(() -> rows(main, R.id.rvLandDetail) == before + 1, 10000));
        app.settle(500);
        RecyclerView list = main.findViewById(R.id.rvLandDetail);
        // The new land is expected at the end of the list: index before is the first position past
        // the old rows.
        View row = list.findViewHolderForAdapterPosition(before).itemView;
        // The expected text has two spaces between village and area, so one of the two joined
        // texts carries its own edge space.
        assertEquals("Gujarat Kheda Nadiad Piplag  3.5 Bigha", text(row, R.id.tvLandAddress) + " " + text(row, R.id.tvLandTypeValue));

        row.findViewById(R.id.btnEdit).performClick();
        app.step();
        app.waitFor(Act_AddLandDetails.class, 5000);
        // Editing opens the same form as adding, and waiting for the saved society makes sure the
        // stored land has loaded before the area is retyped.
        assertTrue(app.waitUntil(() -> spinnerText(app, R.id.spnSociety).equals("2207 - Piplag Dudh Mandali"), 10000));
        app.settle(1000);
        app.type(R.id.edtLandValue, "4.5");
        app.click(R.id.txtSave);
        assertTrue(dialog(app, "Details saved"));
        ok(app);

        app.back();
        // The row count must stay at before + 1, because the edit changes the land's area and adds
        // no row.
        assertTrue(app.waitUntil(() -> rows(main, R.id.rvLandDetail) == before + 1 && "4.5 Bigha".equals(
                text(list.findViewHolderForAdapterPosition(before).itemView, R.id.tvLandTypeValue)), 10000));
    }

    @Test
    public void unregisteredFarmerEditsLandFromTheDashboard() throws Exception {
        AppDriver app = new AppDriver();
        Act_Main main = signIn(app, "9909012345");
        // This farmer's main screen shows a filled land list without the drawer being opened.
        assertTrue(app.waitUntil(() -> rows(main, R.id.rvLandDetail) > 0, 10000));
        app.settle(500);
        RecyclerView list = main.findViewById(R.id.rvLandDetail);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The area is the first word of a text such as "2.5 Bigha", so splitting on a space and
        // parsing gives 2.5.
        double area = Double.parseDouble(((TextView) row.findViewById(R.id.txtland)).getText().toString().split(" ")[0]);
        String village = ((TextView) row.findViewById(R.id.txtvillagename)).getText().toString();

        row.findViewById(R.id.linmain).performClick();
        app.step();
        app.waitFor(Act_AddLandDetails.class, 5000);
        // Waits until the form shows the row's village, the sign that the stored land has loaded.
        assertTrue(app.waitUntil(() -> spinnerText(app, R.id.spnVillage).equals(village), 10000));
        app.settle(500);
        app.type(R.id.edtLandValue, String.valueOf(area + 1));
        app.click(R.id.txtSave);
        assertTrue(dialog(app, "Details saved"));
        ok(app);

        app.back();
        // Concatenating a double prints at least one decimal, so an area of 2 gives "3.0 Bigha",
        // which matches the "3.0" that String.valueOf typed above.
        String edited = (area + 1) + " Bigha";
        assertTrue(app.waitUntil(() -> edited.equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.txtland)).getText().toString()), 10000));
    }

    @Test
    public void landIsNotSavedWithoutAnAreaOrAVillage() throws Exception {
        AppDriver app = new AppDriver();
        openAddLandForm(app);
        pick(app, R.id.spnSociety, "1234 - Vasad Dudh Utpadak Sahakari Mandali");

        // With nothing typed, the first refusal must name the area.
        app.click(R.id.txtSave);
        assertTrue(dialog(app, "Please enter the land area"));
        ok(app);

        // Choosing the placeholder entry clears the village while the area gets filled, so only
        // the village check can fail.
        pick(app, R.id.spnVillage, "Select village");
        app.type(R.id.edtLandValue, "2");
        app.click(R.id.txtSave);
        assertTrue(dialog(app, "Please select a village"));
        ok(app);
        // The pause lets any screen change happen before the check that the form is still current.
        app.settle(1000);
        assertTrue(app.current() instanceof Act_AddLandDetails);

        // another district, saved before its talukas are in: the old taluka, village and society don't go with it
        pick(app, R.id.spnVillage, "Vasad");
        pick(app, R.id.spnSociety, "1234 - Vasad Dudh Utpadak Sahakari Mandali");
        ((Spinner) app.current().findViewById(R.id.spnDistrict)).setSelection(2); // Kheda
        app.current().findViewById(R.id.txtSave).performClick();
        // Read at once instead of through dialog(): the message must already be there before the
        // talukas arrive, so there is no wait.
        Dialog warning = ShadowDialog.getLatestDialog();
        TextView shown = warning.isShowing() ? warning.findViewById(R.id.tvPsUtilMsg) : null;
        // A missing or hidden dialog compares as an empty string, so the failure names the text
        // instead of throwing.
        assertEquals("Please select a taluka", shown == null ? "" : shown.getText().toString());
        ok(app);
        app.settle(1000); // the talukas come in
    }

    @Test
    public void switchingToAFarmerWithNoLandEmptiesTheList() throws Exception {
        AppDriver app = new AppDriver();
        Act_Main main = landListWithALand(app);
        ((Spinner) main.findViewById(R.id.spinnerFarmer)).setSelection(1, false); // Sita Patel, who has no land
        app.step();
        // the list loads again on the way back from the new-land form
        app.click(R.id.btnAddLandData);
        app.waitFor(Act_AddLandDetails.class, 5000);
        app.back();
        app.settle(2000);
        // getChildCount counts the rows laid out on screen, so zero means no row was drawn for the
        // newly chosen farmer.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rvLandDetail)).getChildCount());
    }

    @Test
    public void holdingDecreaseStepsDownFromTheTypedArea() throws Exception {
        AppDriver app = new AppDriver();
        openAddLandForm(app);
        app.type(R.id.edtLandValue, "5");
        View decrease = app.current().findViewById(R.id.img_decrease);
        // The press is held 350 ms between down and up so the repeated stepping of a held button
        // runs, not a single click.
        decrease.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        app.settle(350);
        decrease.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        app.settle(300);
        // steps of 0.1 down from 5, shown with one decimal
        String area = ((EditText) app.current().findViewById(R.id.edtLandValue)).getText().toString();
        // Accepts one digit from 1 to 4, a dot and one digit, such as 4.7. "5.0" fails, proving at
        // least one step happened, and "4.75" fails the one-decimal rule. The area itself is the
        // failure message.
        assertTrue(area, area.matches("[1-4]\\.[0-9]"));
    }

    @Test
    public void memberCannotAddAnEleventhLand() throws Exception {
        AppDriver app = new AppDriver();
        Act_Main main = signIn(app, "9876543210");
        // The account's second farmer is chosen first, so the ten lands fill that farmer's list.
        main.spinnerFarmerList.setSelection(1);
        app.settle(1000);
        open(app, main, R.id.nav_land_details);
        // Adds one land per pass until the list holds ten. count is copied on each pass because
        // the lambda below needs an effectively final value.
        while (rows(main, R.id.rvLandDetail) < 10) {
            int count = rows(main, R.id.rvLandDetail);
            app.click(R.id.btnAddLandData);
            app.waitFor(Act_AddLandDetails.class, 5000);
            pick(app, R.id.spnSociety, "1234 - Vasad Dudh Utpadak Sahakari Mandali");
            app.type(R.id.edtLandValue, "1");
            app.click(R.id.txtSave);
            assertTrue(dialog(app, "Details saved"));
            ok(app);
            app.back();
            assertTrue(app.waitUntil(() -> rows(main, R.id.rvLandDetail) == count + 1, 10000));
        }

        // The eleventh try must be refused with a dialog while the main screen stays current, so
        // no form was opened.
        app.click(R.id.btnAddLandData);
        assertTrue(dialog(app, "You can add up to 10 lands only."));
        assertTrue(app.current() instanceof Act_Main);
    }

    @Test
    public void memberAddsAndEditsAFruitAndVegetableEntry() throws Exception {
        AppDriver app = new AppDriver();
        Act_Main main = landListWithALand(app);
        open(app, main, R.id.nav_fruit_and_veg_details);
        int before = rows(main, R.id.rvFnVDetail);

        app.click(R.id.btnAddFnVData);
        Act_AddFruitAndVegDetails add = app.waitFor(Act_AddFruitAndVegDetails.class, 5000);
        // Once loaded, the add form offers three items.
        assertTrue(app.waitUntil(() -> rows(add, R.id.listViewFandVData) == 3, 10000));
        app.settle(500);
        String year = spinnerText(app, R.id.spnYear);
        // Items 0 and 1 get 12 and 8, so the new row's quantity should read their sum, 20, under
        // the Fruits category.
        tick(app, add, R.id.listViewFandVData, 0, "12");
        tick(app, add, R.id.listViewFandVData, 1, "8");
        app.click(R.id.txtSave);
        assertTrue(dialog(app, "Fruit and vegetable details added"));
        ok(app);

        app.back();
        assertTrue(app.waitUntil(() -> rows(main, R.id.rvFnVDetail) == before + 1, 10000));
        app.settle(500);
        RecyclerView list = main.findViewById(R.id.rvFnVDetail);
        View row = list.findViewHolderForAdapterPosition(before).itemView;
        assertEquals(year + " Fruits 20", text(row, R.id.tvYear) + " " + text(row, R.id.tvCategory) + " " + text(row, R.id.tvQuantity));

        row.findViewById(R.id.llFandVDataList).performClick();
        app.step();
        Act_EditFruitAndVegDetails edit = app.waitFor(Act_EditFruitAndVegDetails.class, 5000);
        assertTrue(app.waitUntil(() -> rows(edit, R.id.listViewFandVData) == 3, 10000));
        app.settle(500);
        // Item 0 comes back holding the 12 entered above, and raising it to 15 makes the expected
        // total 15 + 8 = 23.
        EditText mango = item(edit, 0);
        assertEquals("12", mango.getText().toString());
        mango.setText("15");
        app.click(R.id.txtSave);
        assertTrue(dialog(app, "Fruit and vegetable details updated."));
        ok(app);

        app.back();
        assertTrue(app.waitUntil(() -> rows(main, R.id.rvFnVDetail) == before + 1
                && "23".equals(text(list.findViewHolderForAdapterPosition(before).itemView, R.id.tvQuantity)), 10000));
    }

    @Test
    public void unregisteredFarmerChangesAQuantityFromTheDashboard() throws Exception {
        AppDriver app = new AppDriver();
        Act_Main main = signIn(app, "9909012345");
        assertTrue(app.waitUntil(() -> rows(main, R.id.rvFnVDetail) > 0, 10000));
        app.settle(500);
        RecyclerView list = main.findViewById(R.id.rvFnVDetail);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The row's total before the edit. Adding one to the first item should raise it to total +
        // 1, for example from 20 to 21.
        int total = Integer.parseInt(text(row, R.id.tvQuantity));

        row.findViewById(R.id.linmain).performClick();
        app.step();
        Act_EditFruitAndVegDetails edit = app.waitFor(Act_EditFruitAndVegDetails.class, 5000);
        assertTrue(app.waitUntil(() -> rows(edit, R.id.listViewFandVData) > 0, 10000));
        app.settle(500);
        EditText first = item(edit, 0);
        first.setText(String.valueOf(Integer.parseInt(first.getText().toString()) + 1));
        app.click(R.id.txtSave);
        assertTrue(dialog(app, "Fruit and vegetable details updated."));
        ok(app);

        app.back();
        assertTrue(app.waitUntil(() -> String.valueOf(total + 1).equals(
                text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvQuantity)), 10000));
    }

    // ---- steps ----

    private static Act_Main signIn(AppDriver app, String mobile) throws Exception {
        app.signIn("English", mobile);
        // A long limit for the main screen after sign-in, then two seconds for its first loads.
        Act_Main main = app.waitFor(Act_Main.class, 40000);
        app.settle(2000);
        // a prompt at the start (such as the one asking for land details) is closed
        Dialog d = ShadowDialog.getLatestDialog();
        // Dismissing the prompt here keeps dialog() and ok(), which read only the latest dialog,
        // from acting on it later.
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
        return main;
    }

    /** Member 9876543210's form for a new land, from the drawer's land list. */
    private static void openAddLandForm(AppDriver app) throws Exception {
        open(app, signIn(app, "9876543210"), R.id.nav_land_details);
        app.click(R.id.btnAddLandData);
        app.waitFor(Act_AddLandDetails.class, 5000);
    }

    private static void open(AppDriver app, Act_Main main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        app.settle(2000);
    }

    /** Member 9876543210's land list, holding at least one land. */
    private static Act_Main landListWithALand(AppDriver app) throws Exception {
        Act_Main main = signIn(app, "9876543210");
        open(app, main, R.id.nav_land_details);
        // Because of the short-circuit ||, a land is only added when the list is empty, and the
        // assert fails if adding does not make the list non-empty.
        assertTrue(rows(main, R.id.rvLandDetail) > 0 || addDefaultLand(app, main));
        return main;
    }

    private static boolean addDefaultLand(AppDriver app, Act_Main main) {
        app.click(R.id.btnAddLandData);
        app.waitFor(Act_AddLandDetails.class, 5000);
        // Only the society is picked. District, taluka and village are left as the form fills them
        // for the member.
        pick(app, R.id.spnSociety, "1234 - Vasad Dudh Utpadak Sahakari Mandali");
        app.type(R.id.edtLandValue, "1");
        app.click(R.id.txtSave);
        assertTrue(dialog(app, "Details saved"));
        ok(app);
        app.back();
        return app.waitUntil(() -> rows(main, R.id.rvLandDetail) > 0, 10000);
    }

    private static int rows(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // A missing list or an unset adapter counts as zero rows, so waits can poll before the
        // list exists.
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static EditText item(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.listViewFandVData);
        // The row at position must be bound; otherwise findViewHolderForAdapterPosition gives null
        // and this line throws.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtItemValue);
    }

    /** Ticks an item of the F&V list and types its quantity. */
    private static void tick(AppDriver app, Activity activity, int list, int position, String qty) {
        RecyclerView rv = activity.findViewById(list);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cbItemName).performClick();
        // Stepping lets the checkbox click be handled before the quantity is set.
        app.step();
        item(activity, position).setText(qty);
    }

    private static String spinnerText(AppDriver app, int id) {
        Spinner spinner = app.current().findViewById(id);
        int i = spinner.getSelectedItemPosition();
        // Returns an empty string when nothing is selected (position -1), when the adapter is
        // unset, or when the position is past its end. Otherwise it returns the text of a fresh
        // view the adapter builds for that position.
        return i < 0 || spinner.getAdapter() == null || i >= spinner.getAdapter().getCount() ? ""
                : ((TextView) spinner.getAdapter().getView(i, null, spinner)).getText().toString();
    }

    /** Waits until the spinner offers this text, then chooses it. */
    private static void pick(AppDriver app, int id, String text) {
        Spinner spinner = app.current().findViewById(id);
        // A one-slot array holds the found index because the lambda cannot assign to a local
        // variable.
        int[] at = {-1};
        boolean found = app.waitUntil(() -> {
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                if (text.equals(((TextView) spinner.getAdapter().getView(i, null, spinner)).getText().toString())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        }, 10000);
        // The failure message lists what was on screen, showing which choices were offered
        // instead.
        assertTrue("no " + text + " in spinner: " + app.visibleTexts(), found);
        spinner.setSelection(at[0]);
        // Settling after the selection lets any list that depends on this choice load before the
        // next pick.
        app.settle(1000);
    }

    private static boolean dialog(AppDriver app, String message) {
        // Polls for up to ten seconds until the latest dialog is showing with exactly this message
        // in tvPsUtilMsg. Returns false on timeout so callers assert on the result.
        return app.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView shown = d == null || !d.isShowing() ? null : d.findViewById(R.id.tvPsUtilMsg);
            return shown != null && message.equals(shown.getText().toString());
        }, 10000);
    }

    private static void ok(AppDriver app) {
        // Acts on the latest dialog only, so it must follow a dialog() check for the intended
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        app.step();
    }
}
