/*
 * Starts Play1Activity as the menu does, with its Random seeded to 3 before setup so the deal
 * repeats. The tests then either perform real clicks and idle the main looper, or set game fields
 * directly and call the game methods. Covered are a whole hand end to end with save and Continue,
 * trick winners, the follow-suit rule, the three ways of picking a card, all-pass bidding and
 * laying down, the level saved by the settings screen, computer card choice and laydown, hand
 * scoring, and the fallback for blank final points.
 */
package org.pelmero.shal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Play1ActivityTest {
    private final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void menuHasRunBefore() {
        pref.edit().putBoolean("FIRSTRUN", false).commit();
    }

    /** The game as the menu starts it: New game (start 1) or Continue (start 2). */
    private Play1Activity start(int button) {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        menu.findViewById(button).performClick();
        // buildActivity has not run onCreate yet, so the seed set next takes effect before newHand
        // shuffles.
        ActivityController<Play1Activity> c = Robolectric.buildActivity(Play1Activity.class, shadowOf(menu).getNextStartedActivity());
        c.get().random.setSeed(3);
        return c.setup().get();
    }

    private View view(Play1Activity a, int card) {
        // Finds a card's view by the card id that render stores as its tag.
        for (View v : a.cardViews) if (Integer.valueOf(card).equals(v.getTag())) return v;
        throw new AssertionError("no view for card " + card);
    }

    private void idle() {
        // Advances the fake clock one second and runs any computer steps that fall due; longer
        // waits such as HAND_END take several calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void wholeHandIsPlayedScoredAndSavedForContinue() {
        // selectKart 1 makes one click play a card.
        pref.edit().putInt("selectKart", 1).commit();
        Play1Activity a = start(R.id.buttonPlay1);
        // Each pass either makes the user's move or idles for the computer, capped at 500 passes.
        for (int i = 0; i < 500 && a.phase != Play1Activity.HAND_END && a.phase != Play1Activity.GAME_OVER; i++) {
            // The user opens at 100 if nobody has bid yet, and otherwise passes.
            if (a.phase == Play1Activity.BID && a.turn == 0) (a.bid == 0 ? a.btnBid : a.btnPass).performClick();
            else if (a.phase == Play1Activity.LAYDOWN && a.hakem == 0) {
                // Marks the first four cards in hand order and names suit 1 as trump.
                for (int c : a.hands[0].subList(0, 4)) view(a, c).performClick();
                a.btnSuits[1].performClick();
            } else if (a.phase == Play1Activity.PLAY && a.turn == 0 && a.count < 4) {
                for (int c : a.hands[0]) if (a.legal(0, c)) { view(a, c).performClick(); break; }
            } else idle();
        }
        assertEquals(Play1Activity.HAND_END, a.phase);
        // A hand splits all 165 points, and its 12 tricks, between the two teams.
        assertEquals(165, a.taken[0] + a.taken[1]);
        assertEquals(12, a.tricks[0] + a.tricks[1]);
        assertFalse(pref.getBoolean("newGame", true));
        int[] saved = a.score.clone();
        // Continue brings back exactly the scores endHand saved.
        Play1Activity resumed = start(R.id.buttonRestart);
        assertTrue(Arrays.equals(saved, resumed.score));
    }

    @Test
    public void trumpWinsTheTrickAndAnOffSuitCardNever() {
        Play1Activity a = start(R.id.buttonPlay1);
        a.leader = 1;
        // Seat 1 leads the heart king, seat 2 follows with the heart ace, seat 3 plays the spade
        // two and seat 0 the diamond ace. With spades as trump, seat 3's two wins; with clubs as
        // trump, the heart ace wins and the off-suit diamond ace does not.
        a.trick = new int[] {3 * 13 + 12, 13 + 11, 13 + 12, 0};
        a.trump = 0;
        assertEquals(3, a.trickWinner());
        a.trump = 2;
        assertEquals(2, a.trickWinner());
    }

    private Play1Activity playing(int selectKart) {
        pref.edit().putInt("selectKart", selectKart).commit();
        Play1Activity a = start(R.id.buttonPlay1);
        a.phase = Play1Activity.PLAY;
        a.turn = a.leader = 0;
        a.trump = 0;
        a.render();
        return a;
    }

    @Test
    public void cardBreakingFollowSuitIsRefused() {
        Play1Activity a = playing(1);
        // The user holds the spade four and the heart six, and the heart jack was led, so the
        // spade must be refused.
        a.hands[0] = new java.util.ArrayList<Integer>(Arrays.asList(2, 13 + 4));
        a.leader = 3;
        a.trick[3] = 13 + 9;
        a.count = 1;
        a.render();
        view(a, 2).performClick();
        assertEquals(a.getString(R.string.follow_suit), ShadowToast.getTextOfLatestToast());
        // A refused card stays in hand, and the toast asks the user to follow suit.
        assertEquals(2, a.hands[0].size());
        view(a, 13 + 4).performClick();
        assertEquals(13 + 4, a.trick[0]);
    }

    @Test
    public void selectKartTwoTapsAndDrag() {
        Play1Activity a = playing(2);
        int card = a.hands[0].get(0);
        // In selectKart 2 the first click only lifts the card; a second click on it plays it.
        view(a, card).performClick();
        assertEquals(card, a.raised);
        assertEquals(-1, a.trick[0]);
        view(a, card).performClick();
        assertEquals(card, a.trick[0]);

        a = playing(3);
        card = a.hands[0].get(0);
        View v = view(a, card);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same height is no drag, so nothing is played.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500, 0));
        assertEquals(-1, a.trick[0]);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        // Lifting 400 px is more than half the card's height, so the card is played.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100, 0));
        assertEquals(card, a.trick[0]);
    }

    @Test
    public void biddingAllPassAndLayingDownFourCards() {
        pref.edit().putInt("nakhandan", 0).commit();
        Play1Activity a = start(R.id.buttonPlay1);
        // With nakhandan 0, all four passing holds seat 0 (after dealer 3) to 100.
        for (int s = 0; s < 4; s++) a.bid(s, 0);
        assertEquals(Play1Activity.LAYDOWN, a.phase);
        assertEquals(0, a.hakem);
        assertEquals(100, a.bid);

        pref.edit().putInt("nakhandan", 1).commit();
        a = start(R.id.buttonPlay1);
        // With nakhandan 1, all four passing redeals and bidding starts over with no bidder.
        for (int s = 0; s < 4; s++) a.bid(s, 0);
        assertEquals(a.getString(R.string.all_passed_redeal), ShadowToast.getTextOfLatestToast());
        assertEquals(Play1Activity.BID, a.phase);
        assertEquals(-1, a.bidder);

        // Raise makes the offer 105 and Bid sends it; the other three then pass, so the user is
        // hakem with 16 cards.
        a.btnRaise.performClick();
        a.btnBid.performClick();
        a.bid(1, 0);
        a.bid(2, 0);
        a.bid(3, 0);
        assertEquals(105, a.bid);
        assertEquals(16, a.hands[0].size());
        // Only three marked cards, so naming a suit is refused with the mark_four toast.
        for (int c : a.hands[0].subList(0, 3)) view(a, c).performClick();
        a.btnSuits[2].performClick();
        assertEquals(a.getString(R.string.mark_four), ShadowToast.getTextOfLatestToast());
        assertEquals(Play1Activity.LAYDOWN, a.phase);
        // A fourth marked card lets suit 2 become trump, which leaves 12 cards.
        view(a, a.hands[0].get(3)).performClick();
        a.btnSuits[2].performClick();
        assertEquals(Play1Activity.PLAY, a.phase);
        assertEquals(2, a.trump);
        assertEquals(12, a.hands[0].size());
    }

    @Test
    public void gamePlaysAtTheLevelTheSettingsScreenSaves() {
        pref.edit().clear().commit();
        // With preferences cleared, the level falls back to 0.
        assertEquals(0, start(R.id.buttonPlay1).level);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c3b9f2d4e61");
        SettingBaziActivity s = Robolectric.setupActivity(SettingBaziActivity.class);
        ((RadioGroup) s.findViewById(R.id.radioLevel)).check(R.id.radioMamooli);
        // Leaving the settings screen saves the choice, and radioMamooli is read back as level 1.
        s.onBackPressed();
        assertEquals(1, start(R.id.buttonPlay1).level);
    }

    @Test
    public void computerPlaysByRuleAtTheTopLevel() {
        Play1Activity a = start(R.id.buttonPlay1);
        // At level 3 the computer always plays by rule.
        a.level = 3;
        a.trump = 0;
        a.leader = 0;
        a.count = 1;
        a.trick[0] = 13 + 11;
        // Seat 0 led the heart king. Seat 1 must follow hearts, and the weakest heart that beats
        // the king is the ace.
        a.hands[1] = new java.util.ArrayList<Integer>(Arrays.asList(13 + 3, 13 + 8, 13 + 10, 13 + 12, 1));
        assertEquals(13 + 12, a.cpuCard(1));
        a.trick[0] = 13 + 12;
        // Nothing beats the heart ace, so seat 1 plays its weakest heart worth no points, the
        // queen, rather than the five or the ten.
        assertEquals(13 + 10, a.cpuCard(1));
        a.trick[1] = 13 + 12;
        a.trick[0] = 13 + 11;
        // Seat 1's ace is now winning for seat 3's own team, so seat 3 gives its highest-point
        // legal card, the heart ten.
        a.count = 2;
        a.hands[3] = new java.util.ArrayList<Integer>(Arrays.asList(13 + 2, 13 + 3, 13 + 8));
        assertEquals(13 + 8, a.cpuCard(3));

        a.hakem = 1;
        a.phase = Play1Activity.LAYDOWN;
        a.taken[1] = 0;
        // Spades are seat 1's longest suit at six cards, so they become trump. Its four weakest
        // non-trumps are hearts 13 to 16, and only 16, a five, scores, so the laydown is worth 5 +
        // 5 = 10.
        a.hands[1] = new java.util.ArrayList<Integer>(Arrays.asList(0, 1, 2, 3, 4, 5, 13, 14, 15, 16, 17, 36, 37, 38, 47, 51));
        a.cpuStep();
        assertEquals(0, a.trump);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 17, 36, 37, 38, 47, 51), a.hands[1]);
        assertEquals(10, a.taken[1]);
    }

    /** Scores one hand won by team 1 as hakem with the given rules; returns team 1's gain. */
    private int hand(boolean negative, boolean dblNegative, int rule, int taken, int tricks) {
        // Team 1 is hakem with a bid of 120, and team 0 is given the rest of the 165 points.
        pref.edit().putBoolean("negative", negative).putBoolean("dblNegative", dblNegative).putInt("ghanoonShelem1", rule).commit();
        Play1Activity a = start(R.id.buttonPlay1);
        a.hakem = 1;
        a.bid = 120;
        a.taken[1] = taken;
        a.taken[0] = 165 - taken;
        a.tricks[1] = tricks;
        a.endHand();
        assertEquals(165 - taken, a.score[0]);
        return a.score[1];
    }

    @Test
    public void handScoring() {
        // Taking 130 makes the bid. Taking 115 fails: it costs nothing with negative off, 120 with
        // it on, and 240 when doubled. A shelem scores 165 under rule 1 and 330 under rule 2.
        assertEquals(130, hand(true, true, 1, 130, 8));
        assertEquals(0, hand(false, false, 1, 115, 7));
        assertEquals(-120, hand(true, false, 1, 115, 7));
        assertEquals(-240, hand(true, true, 1, 115, 7));
        assertEquals(165, hand(true, true, 1, 165, 12));
        assertEquals(330, hand(true, true, 2, 165, 12));
        assertFalse(pref.getBoolean("newGame", true));
        // Under rule 3 a shelem ends the game, which sets newGame.
        hand(true, true, 3, 165, 12);
        assertTrue(pref.getBoolean("newGame", false));
    }

    @Test
    public void blankFinalPointsCountAs1200() {
        // A blank value is not a number, so the game plays to 1200.
        pref.edit().putString("fPoints", " ").commit();
        Play1Activity a = start(R.id.buttonPlay1);
        // 1000 + 150 = 1150 is still short of 1200, so play goes on; the next hand's 100 makes
        // 1250 and team 0 wins.
        a.score[0] = 1000;
        a.hakem = 0;
        a.bid = 100;
        a.taken[0] = 150;
        a.endHand();
        assertEquals(Play1Activity.HAND_END, a.phase);
        a.taken[0] = 100;
        a.endHand();
        assertEquals(Play1Activity.GAME_OVER, a.phase);
        assertTrue(pref.getBoolean("newGame", false));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(a.getString(R.string.winner, a.getString(R.string.team, a.names[0], a.names[2]))));
    }
}
