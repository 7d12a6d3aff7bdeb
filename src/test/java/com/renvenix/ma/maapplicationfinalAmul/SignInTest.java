package com.renvenix.ma.maapplicationfinalAmul;

import static org.junit.Assert.assertTrue;

import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServerRule.start();
    }

    @Test
    public void memberSignsInInGujaratiAndReachesTheMainScreen() throws Exception {
        AppDriver app = new AppDriver().signIn("ગુજરાતી", "9876543210");
        app.waitFor(Act_Main.class, 20000);
        app.settle(3000);
        String texts = app.visibleTexts();
        System.out.println(texts);
        assertTrue(texts, texts.contains("Ramesh Patel"));
    }
}
