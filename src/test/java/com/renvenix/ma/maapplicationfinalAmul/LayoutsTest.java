/*
 * Inflates each layout file of the app under the app's theme and reports every layout that throws
 * in one failure message.
 */
package com.renvenix.ma.maapplicationfinalAmul;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout of the app inflates with the app's theme: its view classes and resources exist. */
    @Test
    public void everyLayoutInflates() throws Exception {
        // The theme wrapper lets the theme attributes used in the layouts resolve.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_NoActionBar));
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory, so the test expects to run from the
        // module folder.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            if (name.equals("maps_activity")) {
                continue; // its map fragment needs a hosting activity
            }
            try {
                // Each file name without .xml is looked up as an R.layout field. A parent is
                // passed with attachToRoot false, so layout params resolve without attaching.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(inflater.getContext()), false);
            } catch (RuntimeException e) {
                // Failures are collected instead of thrown, so one run names every broken layout.
                failed.add(name + ": " + e);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
