/*
 * Runs the app from launch until it stops changing screens. It starts the service the application
 * asked for, opens every activity the app starts, and writes a PNG of the last one. The loop
 * advances fake time in 100 ms steps and ends only after 50 steps in a row with no new start.
 */
package com.pelvivik.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host of the README's start command (not a test: run with -Dtest=StartApp). Robolectric
 * creates the manifest's MMApplication; this starts the service it asked for, opens the launcher
 * MMSplashActivity, opens each activity the app starts until the screen settles, prints which
 * activity it reached and saves a screenshot under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent service = shadowOf(app()).getNextStartedService();
        if (service != null) {
            // The service class is loaded by name from the intent and driven through create, then
            // one startCommand with flags 0 and start id 1.
            Robolectric.buildService(Class.forName(service.getComponent().getClassName())
                    .asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
        }
        Activity current = Robolectric.buildActivity(com.pelvivik.app.activity.MMSplashActivity.class).setup().get();
        System.out.println("activity: " + current.getClass().getSimpleName());
        for (int quiet = 0; quiet < 50; quiet++) {
            settle(100);
            Intent next = nextStarted();
            if (next != null) {
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                System.out.println("activity: " + current.getClass().getSimpleName());
                // quiet is reset to 0 and the loop's increment makes it 1. So after each new
                // activity, 49 more quiet steps (4.9 s of fake time) pass before the loop ends.
                quiet = 0;
            }
        }
        View decor = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + current.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("reached " + current.getClass().getSimpleName() + ", screenshot " + file);
    }
}
