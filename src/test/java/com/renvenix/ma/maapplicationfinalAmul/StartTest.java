package com.renvenix.ma.maapplicationfinalAmul;

import static org.junit.Assert.assertTrue;

import com.renvenix.ma.maapplicationfinalAmul.activity.Act_SelectLanguage;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Splash;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServerRule.start();
    }

    @Test
    public void freshInstallAsksForTheLanguageFromTheAssets() {
        AppDriver app = new AppDriver().start(Act_Splash.class);
        app.waitFor(Act_SelectLanguage.class, 10000);
        String texts = app.visibleTexts();
        assertTrue(texts, texts.contains("English") && texts.contains("ગુજરાતી"));
    }
}
