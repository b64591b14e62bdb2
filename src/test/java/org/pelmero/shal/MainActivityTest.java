/*
 * Drives MainActivity under Robolectric by clicking its views, then checks the intent it started,
 * the default shared preferences and the latest toast. The tests cover the first-run defaults and
 * New game, Continue with a saved game, the settings, help and about screens, the support and exit
 * buttons, and a long-press sequence on four views that turns on open-hand play and survives a
 * restart.
 */
package org.pelmero.shal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The same default preferences the app code uses, so tests can seed them and read what was
     * written.
     */
    private SharedPreferences pref() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Robolectric records started activities instead of launching them, so this returns the intent
     * the click produced.
     */
    private Intent click(MainActivity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void opensWithDefaultsAndStartsNewGame() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        // The first launch writes defaults, including the final points and a true newGame.
        assertEquals("1200", pref().getString("fPoints", null));
        assertTrue(pref().getBoolean("newGame", false));
        assertEquals(a.getString(R.string.new_game), ((Button) a.findViewById(R.id.buttonPlay1)).getText().toString());
        assertFalse(a.findViewById(R.id.buttonRestart).isEnabled());
        Intent i = click(a, R.id.buttonPlay1);
        assertEquals(Play1Activity.class.getName(), i.getComponent().getClassName());
        // These extras are what Play1Activity reads: start 1 begins a fresh game, and rooBazi 0
        // keeps computer hands face down.
        assertEquals(1, i.getIntExtra("start", 0));
        assertEquals(0, i.getIntExtra("rooBazi", -1));
    }

    @Test
    public void continueResumesSavedGame() {
        // A first run already done and newGame false stand for a game that endHand has saved.
        pref().edit().putBoolean("FIRSTRUN", false).putBoolean("newGame", false).commit();
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        assertTrue(a.findViewById(R.id.buttonRestart).isEnabled());
        // Continue sends start 2, so Play1Activity restores the saved scores and dealer.
        assertEquals(2, click(a, R.id.buttonRestart).getIntExtra("start", 0));
    }

    @Test
    public void opensSettingsHelpAndAbout() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        assertEquals(SettingBaziActivity.class.getName(), click(a, R.id.buttonSettings).getComponent().getClassName());
        Intent help = click(a, R.id.buttonRahnama);
        // The recorded intents are built into real activities to check what those screens show.
        HelpActivity h = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        assertEquals(a.getString(R.string.help_text), ((TextView) h.findViewById(R.id.txtHelp)).getText().toString());
        Intent about = click(a, R.id.buttonAbout);
        AboutActivity b = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals(a.getString(R.string.app_name), ((TextView) b.findViewById(R.id.lblAppName)).getText().toString());
        // The expected version line is the version resource filled with the versionName the test
        // build reports.
        assertEquals(a.getString(R.string.version, "1.0"), ((TextView) b.findViewById(R.id.lblVersion)).getText().toString());
    }

    @Test
    public void supportSaysNoAdAndExitFinishes() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        a.findViewById(R.id.buttonHemayat).performClick();
        // The support button only shows a toast whose text begins with a fixed message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("متاسفانه ویدیوی تبلیغاتی در دسترس نیست"));
        a.findViewById(R.id.buttonExit).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void fourCornersToggleOpenHandModeWhichIsSavedAndRestored() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // This order of long presses turns on open-hand mode, and the toast confirms it.
        a.btnRoo2.performLongClick();
        a.btnRoo1.performLongClick();
        a.btnRoo2.performLongClick();
        a.btnRoo3.performLongClick();
        a.btnRoo4.performLongClick();
        assertEquals("حالت رو بازی کردن فعال شد.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, click(a, R.id.buttonPlay1).getIntExtra("rooBazi", 0));
        // Destroying the menu stores the mode in preferences, and a fresh menu restores it and
        // opens with a notice toast.
        c.pause().stop().destroy();
        assertEquals(1, pref().getInt("rooBazi", 0));
        a = Robolectric.setupActivity(MainActivity.class);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("*توجه"));
        assertEquals(1, click(a, R.id.buttonPlay1).getIntExtra("rooBazi", 0));
    }
}
