package com.renvenix.ma.maapplicationfinalAmul;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): starts the app at its launcher activity
 * with the stand-in server up, lets the flow settle, prints where it stands and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServerRule.start();
        AppDriver app = new AppDriver().start(Act_Splash.class);
        app.settle(Long.getLong("settle", 8000));
        System.out.println("Current activity: " + app.current().getClass().getName());
        System.out.println("Visible texts:\n" + app.visibleTexts());
        View root = app.current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
