/*
 * Runs the app from its launcher entry as a single Robolectric test. It starts StubServer on the
 * port of the server_base_url resource and builds the package's launch activity. It then follows
 * each screen that finishes after starting another for a fixed number of rounds. Finally it draws
 * the showing screen into a PNG under target/screens and prints its class and file path, and the
 * finally block stops the server even when a step throws.
 */
package com.edu.community_repair;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stand-in server on the port of the app's setting, launches
 * the manifest's MAIN/LAUNCHER activity under Robolectric, follows the screens it opens, then prints
 * the screen that is showing and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from the same URL resource the app uses, so the app's requests reach this
        // server.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_base_url)).getPort();
        StubServer server = StubServer.start(port);
        try {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Fifty rounds of idling and a 20 ms sleep give replies handled on other threads time
            // to post back to the main looper.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(activity).getNextStartedActivity();
                // A switch needs both a started intent and a finishing screen, so a screen that
                // opens another but stays open is still the one shown.
                if (next != null && activity.isFinishing()) {
                    activity = Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                }
                Thread.sleep(20);
            }
            View decor = activity.getWindow().getDecorView();
            // The decor view must already be laid out: createBitmap throws on a width or height of
            // zero.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path is relative to the working directory; getAbsoluteFile makes the printed
            // path complete, and mkdirs creates the folder on the first run.
            File png = new File("target/screens/" + activity.getClass().getSimpleName() + ".png").getAbsoluteFile();
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Showing: " + activity.getClass().getName());
            System.out.println("Screenshot: " + png);
        } finally {
            server.stop();
        }
    }
}
