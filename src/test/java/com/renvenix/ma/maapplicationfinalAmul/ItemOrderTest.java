/*
 * Tests item ordering for member 9876543210 against the server that StubServerRule starts.
 * openOrders signs in, opens ordering from the drawer and waits until the order list has rows.
 * Each test then checks paging, an order's detail lines, placing a two-item order, the messages
 * for bad input, or the two-decimal limit. rows() returns 0 until the list and its adapter exist,
 * so it can be polled in waitUntil. Texts are matched on visibleTexts(), where one row's cells
 * appear as lines in on-screen order.
 */
package com.renvenix.ma.maapplicationfinalAmul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.activity.ActivityItemOrderDetails;
import com.renvenix.ma.maapplicationfinalAmul.adapter.ItemOrderAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ItemOrderTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServerRule.start();
    }

    private static Act_Main openOrders(AppDriver app) throws Exception {
        Act_Main main = app.signIn("English", "9876543210").waitFor(Act_Main.class, 20000);
        // A short settle after login, before the drawer's menu is used.
        app.settle(1000);
        android.view.Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // The test first asserts that the drawer shows ordering for this member, then invokes the
        // item.
        assertTrue(drawer.findItem(R.id.nav_itemorder).isVisible());
        drawer.performIdentifierAction(R.id.nav_itemorder, 0);
        // On timeout the failure message is the screen's visible text.
        assertTrue(app.visibleTexts(), app.waitUntil(() -> rows(main, R.id.recyclerViewItemOrder) > 0, 15000));
        return main;
    }

    private static int rows(android.app.Activity screen, int list) {
        RecyclerView rv = screen.findViewById(list);
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static boolean shown(android.app.Activity screen, int id) {
        // Only VISIBLE counts, so GONE and INVISIBLE both read as not shown.
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Picks an item from the autocomplete's drop-down as a user does: types a few letters, taps the first match. */
    private static void pick(AppDriver app, String letters) {
        AutoCompleteTextView field = app.current().findViewById(R.id.autoCompleteTextView);
        field.requestFocus();
        field.setText(letters);
        // Gives the autocomplete time to filter on the typed letters before its drop-down is
        // shown.
        app.settle(500);
        field.showDropDown();
        app.settle(200);
        // Selecting row 0 and completing fills the field as a tap on the first match would, which
        // in turn fills unit and code.
        field.setListSelection(0);
        field.performCompletion();
        app.step();
    }

    @Test
    public void listShowsTheFarmersOrdersAndLoadsTheNextPage() throws Exception {
        AppDriver app = new AppDriver();
        Act_Main main = openOrders(app);
        app.settle(500);
        // The first page holds 20 orders.
        assertEquals(20, rows(main, R.id.recyclerViewItemOrder));
        // each column under its header: order date, transaction number, status
        assertTrue(app.visibleTexts(), app.visibleTexts().contains("Order date\nTransaction no.\nStatus"));
        // The order date changes from run to run, so it is matched by a pattern; the transaction
        // number and status are literal.
        assertTrue(app.visibleTexts(), java.util.regex.Pattern.compile("\\d\\d-\\d\\d-\\d{4}\nOR1122\nRequested")
                .matcher(app.visibleTexts()).find());
        assertTrue(shown(main, R.id.btnLoadMoreData));

        app.click(R.id.btnLoadMoreData);
        // Loading more appends to the list, so the count rises above 20.
        assertTrue(app.waitUntil(() -> rows(main, R.id.recyclerViewItemOrder) > 20, 15000));
        app.settle(500);
        RecyclerView rv = main.findViewById(R.id.recyclerViewItemOrder);
        java.util.List<com.renvenix.ma.maapplicationfinalAmul.model.ItemOrder> orders =
                ((ItemOrderAdapter) rv.getAdapter()).getItemOrderList();
        // OR1101 is last once both pages are loaded, and this page is the last one, so the button
        // hides.
        assertEquals("OR1101", orders.get(orders.size() - 1).getTransactionNo());
        assertFalse("the last page offers no more", shown(main, R.id.btnLoadMoreData));
    }

    @Test
    public void anOrderOpensItsLinesWithRequestedAndDeliveredQuantities() throws Exception {
        AppDriver app = new AppDriver();
        openOrders(app);
        app.clickText("OR1119");
        ActivityItemOrderDetails detail = app.waitFor(ActivityItemOrderDetails.class, 5000);
        assertTrue(app.waitUntil(() -> rows(detail, R.id.recyclerViewItemOrderDetails) == 2, 15000));
        app.settle(300);
        String texts = app.visibleTexts();
        // A detail row reads name, code, unit, requested quantity, delivered quantity, then
        // status.
        assertTrue(texts, texts.contains("Cattle feed 50 kg\n300101\nBag\n2.0\n2.0\nDelivered"));
        assertTrue(texts, texts.contains("Mineral mixture\n300205\nKg\n5.0\n5.0\nDelivered"));
    }

    @Test
    public void aNewOrderWithTwoItemsReachesTheServerAndShowsInTheList() throws Exception {
        AppDriver app = new AppDriver();
        Act_Main main = openOrders(app);
        app.click(R.id.image_view_add_item_order);
        assertTrue(app.waitUntil(() -> main.findViewById(R.id.btnSave) != null, 5000));
        // The form's transaction number is read before saving so the new order can be found in the
        // list afterwards.
        String transactionNo = ((TextView) main.findViewById(R.id.editTransactionNo)).getText().toString();
        pick(app, "Min");
        // The unit is filled from the chosen item, not typed.
        assertEquals("Kg", ((TextView) main.findViewById(R.id.editUOM)).getText().toString());
        app.type(R.id.editQuantity, "2.5");
        app.click(R.id.btnAddItem);
        pick(app, "Calf");
        assertEquals("Bag", ((TextView) main.findViewById(R.id.editUOM)).getText().toString());
        app.type(R.id.editQuantity, "1");
        app.click(R.id.btnAddItem);
        app.click(R.id.btnSave);
        assertTrue(app.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvPsUtilMsg) != null, 15000));
        Dialog placed = ShadowDialog.getLatestDialog();
        assertEquals("Your order has been placed.", ((TextView) placed.findViewById(R.id.tvPsUtilMsg)).getText().toString());
        // Confirming the dialog returns to the list, where the new order should show.
        placed.findViewById(R.id.btnOk).performClick();

        assertTrue(app.waitUntil(() -> app.visibleTexts().contains(transactionNo + "\nRequested"), 15000));
        app.clickText(transactionNo);
        ActivityItemOrderDetails detail = app.waitFor(ActivityItemOrderDetails.class, 5000);
        assertTrue(app.waitUntil(() -> rows(detail, R.id.recyclerViewItemOrderDetails) == 2, 15000));
        app.settle(300);
        String texts = app.visibleTexts();
        // A new order has nothing delivered yet, so the delivered quantity is 0.0.
        assertTrue(texts, texts.contains("Mineral mixture\n300205\nKg\n2.5\n0.0"));
        assertTrue(texts, texts.contains("Calf starter 25 kg\n300412\nBag\n1.0\n0.0"));
    }

    @Test
    public void savingWithNoItemOrAddingQuantityZeroShowsItsMessage() throws Exception {
        AppDriver app = new AppDriver();
        Act_Main main = openOrders(app);
        app.click(R.id.image_view_add_item_order);
        assertTrue(app.waitUntil(() -> main.findViewById(R.id.btnSave) != null, 5000));
        app.click(R.id.btnSave);
        // Saving an empty order shows a toast and places nothing.
        assertEquals("Please add at least one item to place the order", ShadowToast.getTextOfLatestToast());

        pick(app, "Byp");
        app.type(R.id.editQuantity, "0");
        app.click(R.id.btnAddItem);
        assertEquals("Please enter a valid quantity", ShadowToast.getTextOfLatestToast());
        // A zero quantity is not added, so the order's item list stays empty.
        assertEquals(0, rows(main, R.id.rvItemOrder));
    }

    /** Quantities take at most two decimals as they are typed. */
    @Test
    public void aQuantityKeepsTwoDecimals() throws Exception {
        AppDriver app = new AppDriver();
        Act_Main main = openOrders(app);
        app.click(R.id.image_view_add_item_order);
        assertTrue(app.waitUntil(() -> main.findViewById(R.id.btnSave) != null, 5000));
        TextView quantity = main.findViewById(R.id.editQuantity);
        // Appending one key at a time runs the field's input filtering on each keystroke. The
        // final 4 would make a third decimal, so it is dropped.
        for (char key : "1.234".toCharArray()) {
            ((android.text.Editable) quantity.getText()).append(key);
        }
        assertEquals("1.23", quantity.getText().toString());
    }

    /** A farmer whose orders fit on one page is offered no "Load more", in the list or in an order. */
    @Test
    public void aShortPageOffersNoLoadMore() throws Exception {
        AppDriver app = new AppDriver();
        Act_Main main = openOrders(app);
        Spinner farmers = main.findViewById(R.id.spinnerFarmer);
        // The selection is changed only after the spinner has drawn its first farmer.
        assertTrue(app.waitUntil(() -> farmers.getSelectedView() != null, 5000)); // shows the first farmer
        app.step();
        // Sita Patel, account 102, chosen once as a pick from the list is (Robolectric's
        // setSelection(int) tells the listener twice, so two loads would fill the list twice)
        farmers.setSelection(1, false);
        assertTrue(app.visibleTexts(), app.waitUntil(() -> rows(main, R.id.recyclerViewItemOrder) == 1, 15000));
        app.settle(500);
        assertTrue(app.visibleTexts(), app.visibleTexts().contains("OR0431\nApproved"));
        // One approved order fits on one page, so the button is hidden.
        assertFalse(shown(main, R.id.btnLoadMoreData));

        app.clickText("OR0431");
        ActivityItemOrderDetails detail = app.waitFor(ActivityItemOrderDetails.class, 5000);
        assertTrue(app.waitUntil(() -> rows(detail, R.id.recyclerViewItemOrderDetails) == 1, 15000));
        app.settle(500);
        assertTrue(app.visibleTexts(), app.visibleTexts().contains("Calf starter 25 kg"));
        // The detail screen has its own load-more button, hidden here too for a single line.
        assertFalse(shown(detail, R.id.buttonLoadMoreDetail));
    }
}
