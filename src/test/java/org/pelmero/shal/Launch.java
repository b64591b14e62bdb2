/*
 * Starts the app under Robolectric as its launcher would: it gives the secure settings an
 * ANDROID_ID, resolves the launch intent, sets up the menu and saves a screenshot. It then clicks
 * Play, builds the game activity from the intent the menu started, lets the main looper run so
 * computer moves play out, and saves a second screenshot. Nothing is asserted, so only an
 * exception fails the run.
 */
package org.pelmero.shal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host: launches MainActivity as its launcher intent would, at a phone
 * size, saves the menu as target/menu.png, then taps New game and saves target/game.png.
 * Run with: mvn -B -ntp test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        // The device id is set before any screen opens, so any screen that reads it finds a value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c3b9f2d4e61");
        Intent start = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("org.pelmero.shal");
        Activity menu = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        save(menu, "target/menu.png");
        menu.findViewById(R.id.buttonPlay1).performClick();
        Activity game = Robolectric.buildActivity(Play1Activity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        // The system property idleSeconds overrides the 8-second default; idling runs the delayed
        // computer steps that have come due.
        ShadowLooper.idleMainLooper(Long.getLong("idleSeconds", 8), java.util.concurrent.TimeUnit.SECONDS);
        save(game, "target/game.png");
    }

    private static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // setup() has laid out the decor view, so its size follows the @Config screen size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target must already exist.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
