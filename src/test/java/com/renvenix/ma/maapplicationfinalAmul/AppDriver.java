package com.renvenix.ma.maapplicationfinalAmul;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as a device would under Robolectric: pumps the main looper while the background
 * calls answer, and launches each activity that the current one starts.
 */
public class AppDriver {

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private Activity current;

    /** The user allows what the app asks for (camera, storage, location, notifications). */
    public AppDriver start(Class<? extends Activity> launcher) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.POST_NOTIFICATIONS,
                // granted at install on a device
                android.Manifest.permission.INTERNET);
        return launch(new Intent(RuntimeEnvironment.getApplication(), launcher));
    }

    @SuppressWarnings("unchecked")
    private AppDriver launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(controller);
            current = controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public Activity current() {
        return current;
    }

    /** Opens the activity an intent names, as when the user taps a notification. */
    public AppDriver open(Intent intent) {
        return launch(intent);
    }

    /** The user leaves the app and the system destroys its activities. */
    public void close() {
        for (ActivityController<? extends Activity> controller : controllers) {
            controller.pause().stop().destroy();
        }
        controllers.clear();
    }

    /**
     * The current activity goes away (it is finished if it has not finished itself) and the one
     * below it comes back to the front, paused, stopped and resumed as on a device.
     */
    public Activity back() {
        ActivityController<? extends Activity> top = controllers.remove(controllers.size() - 1);
        if (!top.get().isFinishing()) {
            top.get().finish();
        }
        top.pause().stop().destroy();
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (!controllers.get(i).get().isFinishing()) {
                controllers.get(i).pause().stop().restart().resume();
                current = controllers.get(i).get();
                break;
            }
        }
        step();
        return current;
    }

    /** Pumps the looper (and clock) until the condition holds, following started activities. */
    public boolean waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    public <T extends Activity> T waitFor(Class<T> cls, long millis) {
        if (!waitUntil(() -> cls.isInstance(current), millis)) {
            throw new AssertionError("expected " + cls.getSimpleName() + " but at " + current.getClass().getSimpleName()
                    + " showing " + visibleTexts());
        }
        return cls.cast(current);
    }

    public void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(current.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(current.getPackageName())) {
            launch(next);
        }
    }

    public void settle(long millis) {
        waitUntil(() -> false, millis);
    }

    /** Clicks the first visible view showing this text (or its clickable parent). */
    public void clickText(String text) {
        View view = find(current.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + current.getClass().getSimpleName() + ": " + visibleTexts());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        step();
    }

    public void type(int id, String text) {
        ((TextView) current.findViewById(id)).setText(text);
    }

    public void click(int id) {
        current.findViewById(id).performClick();
        step();
    }

    /**
     * Signs in from a fresh start as a user would: language, mobile number, then the OTP that the
     * stand-in server sent. Returns at the first screen after the OTP.
     */
    public AppDriver signIn(String language, String mobile) throws Exception {
        freshInstall();
        start(com.renvenix.ma.maapplicationfinalAmul.activity.Act_Splash.class);
        waitFor(com.renvenix.ma.maapplicationfinalAmul.activity.Act_SelectLanguage.class, 10000);
        clickText(language);
        click(R.id.relativeNext);
        waitFor(com.renvenix.ma.maapplicationfinalAmul.activity.Act_Auth_Mobile.class, 10000);
        type(R.id.editTextMobileNumber, mobile);
        click(R.id.buttonNext);
        if (!waitUntil(() -> current.findViewById(R.id.buttonVerify) != null, 10000)) {
            throw new AssertionError("no OTP step: " + visibleTexts());
        }
        type(R.id.editTextVerificationNumber, StubServerRule.lastOtp(mobile));
        click(R.id.buttonVerify);
        waitUntil(() -> !(current instanceof com.renvenix.ma.maapplicationfinalAmul.activity.Act_Auth_Mobile), 10000);
        return this;
    }

    /**
     * A fresh install has empty databases, but the app keeps its database handlers in static
     * fields that outlive a test in this JVM (with an earlier test's farmers): drop them.
     */
    private static void freshInstall() throws Exception {
        awaitEarlierCalls();
        for (String name : new String[]{"databaseold.PSDatabaseHandler", "databaseold.DatabaseHandler",
                "databasenewuser.PSDatabaseHandlerNew", "databasenewuser.DatabaseHandlerNew"}) {
            Class<?> cls = Class.forName(AppDriver.class.getPackage().getName() + "." + name);
            for (java.lang.reflect.Field f : cls.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == cls) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // and the local broadcast manager, whose receivers are an earlier test's live activities
        java.lang.reflect.Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class
                .getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // and FileProvider's roots, cached from an earlier test's folders
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Calls that an earlier test left running answer on the main looper, which this JVM's tests
     * share, and so into this test: wait until they have answered, then drop what they posted.
     */
    private static void awaitEarlierCalls() throws Exception {
        java.lang.reflect.Field ws = com.renvenix.ma.maapplicationfinalAmul.webapi.WSHandler.class.getDeclaredField("executor");
        ws.setAccessible(true);
        java.util.concurrent.ThreadPoolExecutor forms = (java.util.concurrent.ThreadPoolExecutor)
                ws.get(com.renvenix.ma.maapplicationfinalAmul.webapi.WSHandler.getmInstance());
        // an OkHttp thread carries the URL of the call it runs in its name
        long end = System.currentTimeMillis() + 30000;
        boolean waited = false;
        while (System.currentTimeMillis() < end && (forms.getActiveCount() > 0 || Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getName().startsWith("OkHttp http") || t.getName().equals("DownloadFile")))) {
            waited = true;
            Thread.sleep(50);
        }
        if (waited || !shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper().getQueue()).reset();
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public String visibleTexts() {
        StringBuilder sb = new StringBuilder();
        collect(current.getWindow().getDecorView(), sb);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append("[dialog] ");
            collect(dialog.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
