/*
 * Drives the app from Act_Splash through language choice, mobile number and OTP into the main
 * screen or the sign-up form. The tests then check the drawer texts and locale, switching between
 * accounts, and the update dialog of the version check. All tests share StubServerRule, started
 * once for the class, and use AppDriver to move and wait. Robolectric shadows read the latest
 * dialog and change the installed package's version fields. Dialog contents are gathered by
 * walking the dialog's view tree, so an assertion can match any text the dialog shows.
 */
package com.renvenix.ma.maapplicationfinalAmul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Auth_Mobile;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Launcher;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_SelectLanguage;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Splash;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_UnRegister_Personal_Info;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_UnregFarmerDashboard;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Start, language, sign-in by mobile number and OTP, sign-up of an unknown number, switching
 * between a member's accounts, and the version check's update dialog, all from Act_Splash against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Runs once before any test, since every flow here talks to the server.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServerRule.start();
    }

    @Test
    public void memberSignsInInGujaratiAndReachesTheMainScreen() throws Exception {
        // Signs in choosing the Gujarati option on the language screen.
        Act_Main main = new AppDriver().signIn("ગુજરાતી", "9876543210").waitFor(Act_Main.class, 20000);
        assertEquals("Ramesh Patel", headerName(main));
        // the drawer and the screen speak the chosen language
        assertEquals("ડેશબોર્ડ", menuTitle(main, R.id.nav_dashboard));
        assertEquals("લૉગ આઉટ", menuTitle(main, R.id.nav_logout));
        // Checks the resources' configuration as well as the texts: its first locale must be "gu".
        assertEquals("gu", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void emptyMobileNumberShowsItsMessageAndStays() {
        AppDriver app = numberStep("ગુજરાતી");
        // Even the number screen's button label must follow the chosen language.
        assertEquals("આગળ", ((TextView) app.current().findViewById(R.id.buttonNext)).getText().toString());
        // With no number typed, the message comes up in a dialog and the screen stays on the
        // number step.
        app.click(R.id.buttonNext);
        app.settle(500);
        assertTrue(dialogTexts(), dialogTexts().contains("કૃપા કરીને તમારો મોબાઇલ નંબર દાખલ કરો."));
        assertTrue(app.current() instanceof Act_Auth_Mobile);
        // No verify button means the OTP step was never reached.
        assertNull(app.current().findViewById(R.id.buttonVerify));
    }

    @Test
    public void wrongOtpShowsTheServersMessageAndStays() throws Exception {
        AppDriver app = numberStep("English");
        app.type(R.id.editTextMobileNumber, "9876543210");
        app.click(R.id.buttonNext);
        // The verify button appears only once the server has answered the number.
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.buttonVerify) != null, 10000));
        // lastOtp reads the code the server issued for this number.
        String otp = StubServerRule.lastOtp("9876543210");
        // Types whichever of two fixed codes differs from the issued one, so the code is wrong on
        // every run.
        app.type(R.id.editTextVerificationNumber, otp.equals("000000") ? "111111" : "000000");
        app.click(R.id.buttonVerify);
        // The message text is expected exactly as the server sends it.
        assertTrue(app.waitUntil(() -> dialogTexts().contains("Invalid OTP. Please try again."), 10000));
        app.settle(1000);
        assertTrue(app.current() instanceof Act_Auth_Mobile);
        // The OTP step stays open, so the user can try again.
        assertNotNull(app.current().findViewById(R.id.buttonVerify));
    }

    @Test
    public void unknownNumberSignsUpAndReachesTheUnregisteredDashboard() throws Exception {
        // A number the server does not know leads to the personal-info form and not to the main
        // screen.
        AppDriver app = new AppDriver().signIn("English", "9724000006");
        Act_UnRegister_Personal_Info form = app.waitFor(Act_UnRegister_Personal_Info.class, 10000);
        // Each choice loads the next spinner's rows, so the five calls must run in this order. The
        // last call passes 0 because nothing follows it.
        choose(app, form, R.id.spnState, "Gujarat", R.id.spnDistrict);
        choose(app, form, R.id.spnDistrict, "Anand", R.id.spnTaluka);
        choose(app, form, R.id.spnTaluka, "Petlad", R.id.spnVillage);
        choose(app, form, R.id.spnVillage, "Sunav", R.id.spnSociety);
        choose(app, form, R.id.spnSociety, "Sunav Dudh Mandali", 0);
        app.type(R.id.edtName, "Jyoti Parmar");
        app.type(R.id.edtAge, "34");
        app.click(R.id.rbFemale);
        app.click(R.id.txtSave);

        Act_Main main = app.waitFor(Act_Main.class, 20000);
        app.settle(2000);
        // The failure message prints the fragment that is actually shown.
        assertTrue(String.valueOf(main.getmCurrentFragment()), main.getmCurrentFragment() instanceof Frg_UnregFarmerDashboard);
        // the name is the one the server stored for the sign-up
        assertEquals("Jyoti Parmar", headerName(main));
    }

    @Test
    public void signedUpNonMemberGoesOnToTheUnregisteredDashboard() throws Exception {
        AppDriver app = new AppDriver().signIn("English", "9909012345");
        Act_Main main = app.waitFor(Act_Main.class, 20000);
        app.settle(2000);
        assertTrue(String.valueOf(main.getmCurrentFragment()), main.getmCurrentFragment() instanceof Frg_UnregFarmerDashboard);
        assertEquals("Kanubhai Desai", headerName(main));
        // An empty string means no dialog is showing, or one is showing with no text.
        assertEquals("no error over the dashboard", "", dialogTexts());
    }

    @Test
    public void memberWithTwoAccountsSwitchesBetweenThemInTheHeader() throws Exception {
        AppDriver app = new AppDriver().signIn("English", "9876543210");
        Act_Main main = app.waitFor(Act_Main.class, 20000);
        app.settle(2000);
        Spinner accounts = main.findViewById(R.id.spinnerFarmer);
        assertEquals(View.VISIBLE, accounts.getVisibility());
        // This member holds two accounts, so the header spinner shows and has two rows.
        assertEquals(2, accounts.getCount());
        assertEquals("Ramesh Patel", headerName(main));

        // Choosing the second row switches both the header name and the selected account id held
        // by GlobalUtils.
        accounts.setSelection(1);
        app.settle(2000);
        assertEquals("Sita Patel", headerName(main));
        assertEquals("102", GlobalUtils.getInstance().getSelectedFarmer().getsId());
    }

    @Test
    public void olderInstallIsOfferedTheServersVersionAndMayGoOnLater() throws Exception {
        // A version below the server's but not below its minimum: Later is fully opaque, and
        // tapping it continues to the main screen.
        installedVersion("3.0.2");
        AppDriver app = new AppDriver().signIn("English", "9876543210");
        Dialog update = updateDialog(app);
        View later = update.findViewById(R.id.tvLater);
        assertEquals(1f, later.getAlpha(), 0.01f);
        later.performClick();
        app.waitFor(Act_Main.class, 20000);
    }

    @Test
    public void installBelowTheServersMinimumMustUpdate() throws Exception {
        // Below the minimum, Later is drawn at half opacity, and tapping it neither closes the
        // dialog nor leaves Act_Launcher.
        installedVersion("2.9.0");
        AppDriver app = new AppDriver().signIn("English", "9876543210");
        Dialog update = updateDialog(app);
        View later = update.findViewById(R.id.tvLater);
        assertEquals(0.5f, later.getAlpha(), 0.01f);
        later.performClick();
        app.settle(2000);
        assertTrue(update.isShowing());
        assertTrue(app.current() instanceof Act_Launcher);
    }

    @Test
    public void oldUserGoesOnToTheMainScreenAfterAnAppUpdate() throws Exception {
        AppDriver app = new AppDriver().signIn("English", "9825012345");
        app.waitFor(Act_Main.class, 20000);
        app.settle(1000);
        // the app is updated and started again
        Application context = RuntimeEnvironment.getApplication();
        // Raising versionCode in place stands for an installed update. The restart from Act_Splash
        // must pass Act_Launcher and reach the main screen without signing in again.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode++;
        app.start(Act_Splash.class);
        app.waitFor(Act_Launcher.class, 5000);
        app.waitFor(Act_Main.class, 20000);
    }

    // ---- helpers ----

    /** A fresh start through the language screen to the mobile number step. */
    private static AppDriver numberStep(String language) {
        // Each step waits up to 10 seconds for the next screen before going on.
        AppDriver app = new AppDriver().start(Act_Splash.class);
        app.waitFor(Act_SelectLanguage.class, 10000);
        app.clickText(language);
        app.click(R.id.relativeNext);
        app.waitFor(Act_Auth_Mobile.class, 10000);
        return app;
    }

    private static void installedVersion(String versionName) {
        Application context = RuntimeEnvironment.getApplication();
        // Robolectric's PackageManager returns this same PackageInfo to the app, so setting
        // versionName changes the version the check reads.
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.versionName = versionName;
    }

    /** The update dialog the version check shows, with the server's message. */
    private static Dialog updateDialog(AppDriver app) {
        // Another dialog may come first, so the test waits for a dialog that holds tvLater. The
        // 15-second limit covers sign-in and the version request.
        assertTrue(app.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvLater) != null, 15000));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(app.current() instanceof Act_Launcher);
        return update;
    }

    /** Picks the spinner row showing this text, then waits until the next spinner has rows. */
    private static void choose(AppDriver app, android.app.Activity form, int spinnerId, String text, int nextId) {
        // Waits until the server has filled this spinner.
        assertTrue("no rows in " + spinnerId, app.waitUntil(() -> ((Spinner) form.findViewById(spinnerId)).getCount() > 0, 10000));
        app.settle(1000); // a user looks before choosing: answers still on the way arrive
        Spinner spinner = form.findViewById(spinnerId);
        int position = -1;
        // Matches by containment and keeps the last matching row, so "Sunav" would pick "Sunav
        // Dudh Mandali" if that row came later.
        for (int i = 0; i < spinner.getCount(); i++) {
            TextView row = (TextView) spinner.getAdapter().getView(i, null, spinner);
            if (row.getText().toString().contains(text)) {
                position = i;
            }
        }
        assertTrue("no " + text, position >= 0);
        spinner.setSelection(position);
        app.step();
        if (nextId != 0) {
            // Requires more than one row in the next spinner, so a single row is not taken as
            // loaded.
            assertTrue("nothing after " + text,
                    app.waitUntil(() -> ((Spinner) form.findViewById(nextId)).getCount() > 1, 10000));
        }
    }

    private static String headerName(Act_Main main) {
        // The name sits in the drawer's first header view.
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        return ((TextView) header.findViewById(R.id.textViewFarmerNameDrawer2)).getText().toString();
    }

    private static String menuTitle(Act_Main main, int itemId) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(itemId).getTitle().toString();
    }

    private static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        // Only a showing dialog counts. A dismissed latest dialog yields the empty string.
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    /**
     * Depth-first walk that puts each TextView's text on its own line. Buttons are TextViews too,
     * so their labels are included.
     */
    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
