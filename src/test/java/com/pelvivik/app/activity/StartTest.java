/*
 * With no saved user, launching the splash screen under the app's own Application class starts the
 * login screen and finishes the splash.
 */
package com.pelvivik.app.activity;

import static org.junit.Assert.assertTrue;

import com.pelvivik.app.AppTestBase;
import com.pelvivik.app.application.MMApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void launcherWithNoSavedUserOpensLogin() {
        assertTrue(app() instanceof MMApplication);
        MMSplashActivity splash = Robolectric.buildActivity(MMSplashActivity.class).setup().get();
        follow(MMLogingActivity.class);
        assertTrue(splash.isFinishing());
    }
}
