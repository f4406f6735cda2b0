/*
 * Runs the app end to end under Robolectric with native graphics, so that views really draw into
 * bitmaps. A StandInServer is started on stubs/data and stopped in the finally block, so a failing
 * step never leaves it running. The welcome activity is built first, and the main looper is
 * advanced past its delay so that the intent it starts can be used to build MainActivity. After
 * each screen settles, show prints its visible text and writes a PNG.
 */
package com.meldazo.cricket_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandInServer;

/**
 * The start example (not part of the test run): `mvn -q test -Dtest=StartApp`. It starts the
 * stand-in server on stubs/data, launches the launcher activity, prints what each screen shows
 * and writes screenshots to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(new File("stubs/data"));
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            show("Welcome screen", welcome, "target/welcome.png");

            // Idling for exactly the welcome delay runs the step the welcome screen posted, and
            // only after that is there a started intent for the next line to read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.WELCOME_DELAY_MILLIS));
            Intent next = shadowOf(welcome).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // This takes about five seconds: 100 rounds of one idle and a 50 ms sleep, so
            // background loads can post their results before the screenshot. The loop has no early
            // exit, so it always takes the full time.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            show("Main screen", main, "target/main.png");
            MainActivity.getDrawerResult(main).openDrawer();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show("Main screen, drawer open", main, "target/drawer.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Draws the decor view at its laid-out size, so the activity must already be set up and laid
     * out, because a zero width or height makes createBitmap throw. The PNG is then written and
     * the view tree printed under a title line.
     */
    private static void show(String title, Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(new File(png));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
        print(root);
        System.out.println("   screenshot: " + png);
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE is skipped together with all its
     * children, and only non-empty text is printed, including that of buttons, since they are
     * TextViews.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
