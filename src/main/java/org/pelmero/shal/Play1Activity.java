/*
 * Runs a whole game on one activity. newHand reads the settings and deals, and then the game moves
 * through the phases BID, LAYDOWN, PLAY and HAND_END. Every change of state ends in advance, which
 * redraws through render and, when a computer seat must act or a trick or hand has finished, posts
 * the step runnable so that cpuStep makes the next move after the delay. The user's clicks and
 * drags go through the same bid, layDown and playCard methods as the computer, so all moves change
 * the same shared fields. endHand scores the hand, then either saves scores and dealer for
 * Continue or marks the game over.
 */
package org.pelmero.shal;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Shelem against three computer players. Seats: 0 you (bottom), 1 cpu2 (right), 2 your partner
 * cpu1 (top), 3 cpu3 (left); play goes 0, 1, 2, 3 so the teams (seat % 2) alternate. A card is
 * suit * 13 + rank, rank 0 being the two and 12 the ace.
 */
public class Play1Activity extends Activity implements View.OnClickListener, View.OnTouchListener {
    /**
     * These values are ordered: advance relies on BID, LAYDOWN and PLAY being below HAND_END, and
     * in GAME_OVER nothing is scheduled.
     */
    static final int BID = 0, LAYDOWN = 1, PLAY = 2, HAND_END = 3, GAME_OVER = 4;
    private static final String[] RANKS = {"2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A"};
    static final String[] SUITS = {"♠", "♥", "♣", "♦"};
    /**
     * Milliseconds between computer moves, indexed by the duration setting; index 0 is the
     * slowest, and HAND_END waits three times the chosen value.
     */
    private static final int[] DELAYS = {1500, 800, 300};

    /**
     * Package-visible so the tests can seed it before onCreate deals, which makes the deal and the
     * computer's random choices repeatable.
     */
    Random random = new Random();
    /**
     * The handler runs on the main looper, so computer steps and touch handling run on the same
     * thread and never interleave.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so advance and onDestroy can cancel a pending move with
     * removeCallbacks.
     */
    final Runnable step = new Runnable() {
        @Override
        public void run() {
            cpuStep();
        }
    };
    RelativeLayout layout;
    TextView lblInfo, lblScore;
    TextView[] lblNames = new TextView[4];
    Button btnPass, btnBid, btnRaise;
    Button[] btnSuits = new Button[4];
    /**
     * Holds only the card views; render removes exactly these before redrawing, which leaves the
     * layout's own labels and buttons in place.
     */
    final List<View> cardViews = new ArrayList<View>();
    Typeface tf;

    String[] names = new String[4];
    /**
     * These are re-read from preferences by each newHand, except rooBazi, which comes from the
     * launching intent and stays fixed for the activity's life.
     */
    int rooBazi, selectKart, level, delay, nakhandan, ghanoonShelem, finalPoints, rooyeKart;
    boolean negative, dblNegative, screenPoint;
    Drawable back;

    /**
     * hands[s] holds seat s's cards, sorted ascending after the deal so that each suit sits
     * together.
     */
    List<Integer>[] hands = new List[4];
    List<Integer> middle = new ArrayList<Integer>();
    /**
     * The cards the user has selected for laying down while hakem; tapCard toggles them.
     */
    final List<Integer> marked = new ArrayList<Integer>();
    boolean[] passed = new boolean[4];
    /**
     * trick[s] is the card seat s put into the current trick, or -1 if it has not played yet.
     */
    int[] trick = new int[4];
    /**
     * Each array is indexed by team (seat % 2): score is the game total, taken is the points won
     * this hand, and tricks is the tricks won this hand.
     */
    int[] score = new int[2], taken = new int[2], tricks = new int[2];
    /**
     * count is the number of cards in the current trick (0 to 4), bid is the high bid (0 while
     * there is none), and offer is what the Bid button would bid. hakem and trump stay -1 until
     * they are set, and raised is the card lifted in selectKart 2, or -1.
     */
    int phase, dealer, turn, leader, count, bid, bidder, offer, hakem, trump, raised;
    private float downY;

    /**
     * Turns a layout unit into pixels so that 320 units span the width in portrait (widthPixels /
     * 160 / 2). For example, 100 units on a screen 720 px wide gives round(100 * 720 / 160 / 2) =
     * 225 px; landscape divides by 3.3334 instead.
     */
    private int dpToPxX(float dp) {
        float ScaleWidth = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 3.3334f : 2;
        return Math.round(dp * getResources().getDisplayMetrics().widthPixels / 160f / ScaleWidth);
    }

    /**
     * In portrait about 533 units (160 * 3.3334) span the height; for example, 56 units on a
     * screen 1280 px tall gives round(56 * 1280 / 160 / 3.3334) = 134 px.
     */
    private int dpToPxY(float dp) {
        float ScaleHeight = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 3.3334f;
        return Math.round(dp * getResources().getDisplayMetrics().heightPixels / 160f / ScaleHeight);
    }

    private void msg(String s) {
        Toast toast = Toast.makeText(this, s, Toast.LENGTH_LONG);
        // The toast is centred, shifted 100 px down from the middle.
        toast.setGravity(Gravity.CENTER, 0, 100);
        toast.show();
    }

    /** Sizes and places a view on the table, in the units that dpToPxX and dpToPxY take. */
    private void place(View v, float x, float y, float w, float h, float textSize) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dpToPxX(w), dpToPxY(h));
        lp.setMargins(dpToPxX(x), dpToPxY(y), 0, 0);
        v.setLayoutParams(lp);
        // Text size also goes through dpToPxY, so the text grows with the screen height just as
        // the views do.
        if (v instanceof TextView) {
            ((TextView) v).setTypeface(tf);
            ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxY(textSize));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play1);
        tf = Typeface.createFromAsset(getAssets(), "font/BNaznnBd.ttf");
        layout = (RelativeLayout) findViewById(R.id.playLayout);
        lblInfo = (TextView) findViewById(R.id.lblInfo);
        lblScore = (TextView) findViewById(R.id.lblScore);
        int[] nameIds = {R.id.lblName0, R.id.lblName1, R.id.lblName2, R.id.lblName3};
        int[] suitIds = {R.id.btnSuit0, R.id.btnSuit1, R.id.btnSuit2, R.id.btnSuit3};
        // The x, y of each seat's name label in table units, in the order bottom, right, top,
        // left.
        float[][] namePlaces = {{110, 402}, {226, 102}, {110, 36}, {4, 102}};
        for (int s = 0; s < 4; s++) {
            lblNames[s] = (TextView) findViewById(nameIds[s]);
            place(lblNames[s], namePlaces[s][0], namePlaces[s][1], s % 2 == 0 ? 100 : 90, 18, 9);
            lblNames[s].setGravity(Gravity.CENTER);
            lblNames[s].setBackgroundColor(0x88000000);
            btnSuits[s] = (Button) findViewById(suitIds[s]);
            // Four suit buttons in a row at y 350, 68 units apart; render shows them only while
            // the user is laying down.
            place(btnSuits[s], 30 + s * 68, 350, 56, 36, 14);
            btnSuits[s].setOnClickListener(this);
        }
        place(lblInfo, 4, 2, 196, 32, 8);
        place(lblScore, 204, 2, 112, 32, 8);
        lblInfo.setTextColor(Color.WHITE);
        lblScore.setTextColor(Color.YELLOW);
        btnPass = (Button) findViewById(R.id.btnPass);
        btnBid = (Button) findViewById(R.id.btnBid);
        btnRaise = (Button) findViewById(R.id.btnRaise);
        place(btnPass, 40, 350, 76, 36, 10);
        place(btnBid, 122, 350, 76, 36, 10);
        place(btnRaise, 204, 350, 76, 36, 10);
        btnPass.setOnClickListener(this);
        btnBid.setOnClickListener(this);
        btnRaise.setOnClickListener(this);
        rooBazi = getIntent().getIntExtra("rooBazi", 0);
        // With the default dealer 3, seat 0 bids first, since (3 + 1) % 4 = 0.
        dealer = 3;
        // start 2 is Continue, which restores the scores and dealer that endHand saved; any other
        // value starts from zero scores.
        if (getIntent().getIntExtra("start", 1) == 2) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
            score[0] = pref.getInt("score0", 0);
            score[1] = pref.getInt("score1", 0);
            dealer = pref.getInt("dealer", 3);
        }
        // newHand must run after the views are found, since it sets the layout's background and
        // renders.
        newHand();
    }

    @Override
    protected void onDestroy() {
        // Removes a queued computer step so it cannot run after the activity is destroyed.
        handler.removeCallbacks(step);
        super.onDestroy();
    }

    /** Reads the settings (so a change counts from the next hand), shuffles and deals. */
    void newHand() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Each name falls back to a built-in default when its preference is unset.
        names[0] = pref.getString("yourName", "\u0634\u0645\u0627");
        names[1] = pref.getString("cpu2Name", "\u0627\u0646\u062f\u0631\u0648\u06cc\u062f1");
        names[2] = pref.getString("cpu1Name", "\u0634\u0631\u06cc\u06a9 \u0634\u0645\u0627");
        names[3] = pref.getString("cpu3Name", "\u0627\u0646\u062f\u0631\u0648\u06cc\u062f2");
        try {
            // fPoints is stored as text; anything that does not parse as a whole number after
            // trimming, a blank value included, falls back to 1200.
            finalPoints = Integer.parseInt(pref.getString("fPoints", "1200").trim());
        } catch (NumberFormatException e) {
            finalPoints = 1200;
        }
        negative = pref.getBoolean("negative", true);
        dblNegative = pref.getBoolean("dblNegative", true);
        ghanoonShelem = pref.getInt("ghanoonShelem1", 1);
        nakhandan = pref.getInt("nakhandan", 0);
        selectKart = pref.getInt("selectKart", 3);
        // Any decoded value that is not one of these four words gives indexOf -1, which max turns
        // into level 0.
        level = Math.max(0, Arrays.asList("ZERO", "ONE", "TWO", "THREE").indexOf(SettingBaziActivity._DeCode(pref.getString("kartsImage54", ""))));
        // The default duration index 1 gives 800 ms.
        delay = DELAYS[pref.getInt("duration", 1)];
        screenPoint = pref.getBoolean("screenPoint", true);
        rooyeKart = pref.getInt("rooyeKart", 1);
        String path = pref.getString("pathBackground", "");
        // The user's picture is used only when existBackground is 2 and the file exists; otherwise
        // the built-in drawable is chosen by farsh, default 4. The card back below follows the
        // same rule.
        layout.setBackground(pref.getInt("existBackground", 1) == 2 && new File(path).exists()
                ? new BitmapDrawable(getResources(), BitmapFactory.decodeFile(path))
                : getResources().getDrawable(SettingBaziActivity.farshRes[pref.getInt("farsh", 4)]));
        path = pref.getString("pathBackCard", "");
        back = pref.getInt("existBackCard", 1) == 2 && new File(path).exists()
                ? new BitmapDrawable(getResources(), BitmapFactory.decodeFile(path))
                : getResources().getDrawable(SettingBaziActivity.backRes[pref.getInt("poshtKart", 5)]);

        List<Integer> deck = new ArrayList<Integer>();
        for (int c = 0; c < 52; c++) deck.add(c);
        // Shuffling with the field random means a seeded Random repeats the deal.
        Collections.shuffle(deck, random);
        for (int s = 0; s < 4; s++) {
            // Seat s gets deck positions 12s to 12s + 11, and positions 48 to 51 become the
            // middle; the copies detach the hands from the deck's subList views.
            hands[s] = new ArrayList<Integer>(deck.subList(s * 12, s * 12 + 12));
            Collections.sort(hands[s]);
            passed[s] = false;
            trick[s] = -1;
        }
        middle = new ArrayList<Integer>(deck.subList(48, 52));
        marked.clear();
        // Only per-hand state is reset here; score and dealer carry over between hands.
        taken[0] = taken[1] = tricks[0] = tricks[1] = count = bid = 0;
        bidder = hakem = trump = raised = -1;
        // 100 is the lowest opening bid.
        offer = 100;
        phase = BID;
        turn = (dealer + 1) % 4;
        advance();
    }

    /** Shows the table, then schedules the next computer move unless the user must act. */
    void advance() {
        // Render first, so the table shows the new state before any delay starts.
        render();
        // Clearing before posting keeps at most one step queued, even if advance is called twice
        // in a row.
        handler.removeCallbacks(step);
        // During LAYDOWN the hakem acts, whatever turn holds.
        int actor = phase == LAYDOWN ? hakem : turn;
        // A step is posted after a hand ends (to deal again), when a trick is full (to clear it),
        // or in BID, LAYDOWN or PLAY when a computer seat must act. Otherwise the code waits for
        // the user's input.
        if (phase == HAND_END || phase == PLAY && count == 4 || phase < HAND_END && actor != 0)
            handler.postDelayed(step, phase == HAND_END ? 3 * delay : delay);
    }

    void cpuStep() {
        if (phase == BID) {
            // A computer bids 100 to open, or 5 above the high bid, but only while that stays
            // within 165 and its estimate; otherwise it passes. For example, with a high bid of
            // 120 and an estimate of 130, it bids 125.
            int next = bid == 0 ? 100 : bid + 5;
            bid(turn, next <= 165 && next <= estimate(hands[turn]) ? next : 0);
        } else if (phase == LAYDOWN) {
            int[] n = new int[4];
            // Counts the cards in each suit; the longest suit becomes trump, and a tie goes to the
            // lower suit index.
            for (int c : hands[hakem]) n[c / 13]++;
            int longest = 0;
            for (int s = 1; s < 4; s++) if (n[s] > n[longest]) longest = s;
            trump = longest;
            // byStrength reads the trump just set, so the four cards laid down are the weakest
            // non-trumps whenever there are four.
            List<Integer> weakest = byStrength(hands[hakem]);
            layDown(weakest.subList(0, 4), longest);
        } else if (phase == PLAY) {
            // A full trick is cleared in one step, and the next card is played in a later step.
            if (count == 4) endTrick();
            else playCard(turn, cpuCard(turn));
        } else if (phase == HAND_END) {
            // The dealer has already moved on in endHand.
            newHand();
        }
    }

    /** What a computer player thinks its hand is worth: its aces and kings and its longest suit. */
    static int estimate(List<Integer> hand) {
        // Starts at 70, adds 10 per ace and 5 per king, and adds 10 for each card the longest suit
        // has beyond three. For example, two aces, one king and a five-card suit give 70 + 20 + 5
        // + 20 = 115. Twelve cards always leave some suit with at least three.
        int[] n = new int[4];
        int e = 70, longest = 0;
        for (int c : hand) {
            n[c / 13]++;
            if (c % 13 == 12) e += 10;
            if (c % 13 == 11) e += 5;
        }
        for (int s = 0; s < 4; s++) longest = Math.max(longest, n[s]);
        return e + 10 * (longest - 3);
    }

    /** A bid by seat; 0 is a pass, which is final. */
    void bid(int seat, int value) {
        if (value == 0) passed[seat] = true;
        else {
            bid = value;
            bidder = seat;
        }
        int left = 0;
        for (int s = 0; s < 4; s++) if (!passed[s]) left++;
        // When everyone has passed and nobody has bid, nakhandan 1 redeals with the same dealer;
        // otherwise the seat after the dealer is held to 100.
        if (left == 0 && bidder < 0) {
            if (nakhandan == 1) {
                msg(getString(R.string.all_passed_redeal));
                // newHand already calls advance, so returning avoids a second advance and the rest
                // of this method.
                newHand();
                return;
            }
            bid = 100;
            bidder = (dealer + 1) % 4;
        }
        // Bidding ends once nobody is left in, or only the high bidder is. For example, if seat 2
        // bid 110 and seats 0, 1 and 3 passed, then left is 1 and seat 2 becomes hakem.
        if (bidder >= 0 && (left == 0 || left == 1 && !passed[bidder])) {
            hakem = bidder;
            // The hakem takes the four middle cards and now holds 16.
            hands[hakem].addAll(middle);
            Collections.sort(hands[hakem]);
            middle.clear();
            phase = LAYDOWN;
            msg(getString(R.string.hakem, names[hakem], bid));
        } else {
            // This branch always has at least one seat still in, so the loop stops at the next
            // seat that has not passed.
            do turn = (turn + 1) % 4; while (passed[turn]);
            offer = bid == 0 ? 100 : bid + 5;
        }
        advance();
    }

    /** The hakem lays down four cards, which count as a trick for its team, and names trump. */
    void layDown(List<Integer> cards, int suit) {
        // The laid-down cards score like a trick: 5 plus their card points.
        int p = 5;
        for (int c : cards) p += points(c);
        taken[hakem % 2] += p;
        hands[hakem].removeAll(new ArrayList<Integer>(cards));
        marked.clear();
        trump = suit;
        phase = PLAY;
        // The hakem leads the first trick.
        turn = leader = hakem;
        advance();
    }

    static int points(int card) {
        // Aces and tens score 10 and fives score 5 (ranks 12, 8 and 3). The four suits hold 100
        // points, and adding 5 for each of the 12 tricks and the laid-down set makes 165, the most
        // a hand can give.
        int r = card % 13;
        return r == 12 || r == 8 ? 10 : r == 3 ? 5 : 0;
    }

    /** Whether card c beats card b already on the table: a higher one of its suit, or a trump. */
    boolean beats(int c, int b) {
        return c / 13 == b / 13 ? c % 13 > b % 13 : c / 13 == trump;
    }

    /**
     * Walks the seats after the leader in play order and keeps the best card so far, skipping
     * seats that hold -1.
     */
    int trickWinner() {
        int best = leader;
        for (int i = 1; i < 4; i++) {
            int s = (leader + i) % 4;
            if (trick[s] >= 0 && beats(trick[s], trick[best])) best = s;
        }
        return best;
    }

    boolean legal(int seat, int card) {
        // A card is legal when it leads or follows the led suit; otherwise it is legal only if the
        // seat holds none of that suit.
        if (count == 0 || card / 13 == trick[leader] / 13) return true;
        for (int c : hands[seat]) if (c / 13 == trick[leader] / 13) return false;
        return true;
    }

    /** The cards weakest first: by rank, every trump above every other card. */
    List<Integer> byStrength(List<Integer> cards) {
        List<Integer> sorted = new ArrayList<Integer>(cards);
        Collections.sort(sorted, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                // Adds 13 to a trump's rank, so a trump two (13) ranks above a non-trump ace (12);
                // non-trumps of equal rank keep their order, since the sort is stable.
                return (a % 13 + (a / 13 == trump ? 13 : 0)) - (b % 13 + (b / 13 == trump ? 13 : 0));
            }
        });
        return sorted;
    }

    /** With chance (level+1)/4 plays by rule, otherwise a random legal card. */
    int cpuCard(int seat) {
        List<Integer> legal = new ArrayList<Integer>();
        for (int c : hands[seat]) if (legal(seat, c)) legal.add(c);
        // nextInt(4) exceeds level with chance (3 - level) / 4, so level 3 never picks at random.
        if (random.nextInt(4) > level) return legal.get(random.nextInt(legal.size()));
        legal = byStrength(legal);
        if (count > 0) {
            int w = trickWinner(), best = -1;
            // If the partner's team is winning, it gives the legal card worth the most points;
            // otherwise it plays the weakest card that beats the current winner.
            if (w % 2 == seat % 2) {
                // The list is weakest first and only a strictly higher value replaces best, so
                // among equal points the weakest card is chosen.
                for (int c : legal) if (points(c) > 0 && (best < 0 || points(c) > points(best))) best = c;
                if (best >= 0) return best;
            } else {
                for (int c : legal) if (beats(c, trick[w])) return c;
            }
        }
        // With nothing better to do, it plays the weakest card worth no points, or failing that
        // the weakest card.
        for (int c : legal) if (points(c) == 0) return c;
        return legal.get(0);
    }

    void playCard(int seat, int card) {
        // Passing an Integer removes the card by value rather than by index.
        hands[seat].remove(Integer.valueOf(card));
        trick[seat] = card;
        count++;
        turn = (seat + 1) % 4;
        // Any lifted selection ends once a card is played.
        raised = -1;
        advance();
    }

    void endTrick() {
        int w = trickWinner(), p = 5;
        for (int s = 0; s < 4; s++) {
            p += points(trick[s]);
            trick[s] = -1;
        }
        taken[w % 2] += p;
        tricks[w % 2]++;
        count = 0;
        leader = turn = w;
        // After the laydown every seat holds 12 cards and each trick takes one from each, so seat
        // 0's empty hand means all 12 tricks are done.
        if (hands[0].isEmpty()) endHand();
        else advance();
    }

    /** Scores the hand, then saves the game or, when a team has won, ends it. */
    void endHand() {
        int h = hakem % 2, o = 1 - h;
        // Shelem means the hakem's team won all 12 tricks.
        boolean shelem = tricks[h] == 12;
        // The other team always keeps what it took.
        score[o] += taken[o];
        String result;
        if (taken[h] >= bid) {
            // With ghanoonShelem 2 a shelem doubles the hakem team's score, for example 165
            // becomes 330.
            score[h] += shelem && ghanoonShelem == 2 ? 2 * taken[h] : taken[h];
            result = getString(R.string.hand_made, team(h), taken[h], bid) + (shelem ? "\n" + getString(R.string.shelem) : "");
        } else {
            // A failed bid loses the bid only when negative is on, twice over with dblNegative;
            // for example, a bid of 120 costs 240.
            if (negative) score[h] -= dblNegative ? 2 * bid : bid;
            result = getString(R.string.hand_failed, team(h), taken[h], bid);
        }
        // Under ghanoonShelem 3 a shelem wins at once; otherwise the first team to reach
        // finalPoints wins, and team 0 takes a tie.
        int winner = shelem && ghanoonShelem == 3 ? h
                : Math.max(score[0], score[1]) >= finalPoints ? (score[0] >= score[1] ? 0 : 1) : -1;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        if (winner >= 0) {
            phase = GAME_OVER;
            result += "\n" + getString(R.string.winner, team(winner));
            editor.putBoolean("newGame", true);
        } else {
            phase = HAND_END;
            dealer = (dealer + 1) % 4;
            // The saved scores and dealer are what Continue restores; a finished game only sets
            // newGame.
            editor.putInt("score0", score[0]).putInt("score1", score[1]).putInt("dealer", dealer).putBoolean("newGame", false);
        }
        editor.commit();
        msg(result);
        advance();
    }

    private String team(int t) {
        // Team t is seats t and t + 2.
        return getString(R.string.team, names[t], names[t + 2]);
    }

    @Override
    public void onClick(View v) {
        if (v == btnRaise) {
            // The offer is capped at 165, and render updates the button's text and state.
            offer = Math.min(offer + 5, 165);
            render();
        } else if (v == btnBid || v == btnPass) {
            // Bid and Pass do nothing unless it is the user's turn in bidding.
            if (phase == BID && turn == 0) bid(0, v == btnBid ? offer : 0);
        } else if (v.getTag() != null) {
            tapCard((Integer) v.getTag());
        } else if (phase == LAYDOWN && hakem == 0) {
            for (int s = 0; s < 4; s++) {
                if (v != btnSuits[s]) continue;
                // Laying down needs exactly four marked cards.
                if (marked.size() != 4) msg(getString(R.string.mark_four));
                else layDown(marked, s);
            }
        }
    }

    /** Dragging a card upward by half its height plays it (selectKart 3). */
    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Raw screen coordinates are used because the view itself moves under the finger.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getRawY();
        else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) v.setTranslationY(Math.min(0, e.getRawY() - downY));
        else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            v.setTranslationY(0);
            // For example, a card 134 px tall has to be lifted more than 67 px; userCard still
            // checks the phase and turn.
            if (downY - e.getRawY() > v.getHeight() / 2f) userCard((Integer) v.getTag());
        }
        return true;
    }

    void tapCard(int card) {
        if (phase == LAYDOWN && hakem == 0) {
            // A second tap on a marked card unmarks it; the number marked is not capped here, and
            // the suit buttons check it instead.
            if (!marked.remove(Integer.valueOf(card))) marked.add(card);
            render();
        } else if (selectKart == 2 && raised != card) {
            raised = card;
            render();
        } else userCard(card);
    }

    void userCard(int card) {
        if (phase != PLAY || turn != 0 || count == 4) return;
        if (legal(0, card)) playCard(0, card);
        else msg(getString(R.string.follow_suit));
    }

    /** A card, face up (its rank and suit on the face rooyeKart picks) or showing the back. */
    private TextView card(int c, boolean face, float x, float y, float w, float h) {
        TextView v = new TextView(this);
        // The text size is a fraction of the card's height, so the rank and suit scale with the
        // card.
        place(v, x, y, w, h, h / 4.5f);
        if (face) {
            v.setBackground(getResources().getDrawable(SettingBaziActivity.rooRes[rooyeKart]));
            v.setText(RANKS[c % 13] + "\n" + SUITS[c / 13]);
            // Suits 1 and 3 (hearts and diamonds) are drawn red.
            v.setTextColor(c / 13 % 2 == 1 ? Color.rgb(198, 40, 40) : Color.BLACK);
            v.setPadding(dpToPxX(2), 0, 0, 0);
            v.setLineSpacing(0, 0.85f);
        } else v.setBackground(back);
        layout.addView(v);
        cardViews.add(v);
        return v;
    }

    void render() {
        for (View v : cardViews) layout.removeView(v);
        cardViews.clear();
        List<Integer> mine = hands[0];
        // Fans the user's cards over at most 272 units, 44 apart when there is room. For example,
        // 12 cards step 272 / 11 ≈ 24.7 and start at (280 - 272) / 2 = 4.
        float stepX = mine.size() > 1 ? Math.min(44, 272f / (mine.size() - 1)) : 0;
        float startX = (320 - 40 - stepX * (mine.size() - 1)) / 2;
        for (int i = 0; i < mine.size(); i++) {
            int c = mine.get(i);
            TextView v = card(c, true, startX + i * stepX, 440, 40, 56);
            v.setTag(c);
            // Marked or lifted cards are drawn 14 units higher.
            if (marked.contains(c) || raised == c) v.setTranslationY(-dpToPxY(14));
            // In drag mode the cards get the touch listener instead of the click listener.
            if (phase == PLAY && selectKart == 3) v.setOnTouchListener(this);
            else v.setOnClickListener(this);
        }
        for (int s = 1; s < 4; s++) {
            List<Integer> h = hands[s];
            // The top seat fans across and the side seats fan down, with steps capped at 20 and 16
            // units.
            float step = h.size() > 1 ? Math.min(s == 2 ? 20 : 16, (s == 2 ? 200f : 190f) / (h.size() - 1)) : 0;
            for (int i = 0; i < h.size(); i++)
                card(h.get(i), rooBazi == 1, s == 2 ? 50 + i * step : s == 1 ? 288 : 4, s == 2 ? 56 : 122 + i * step, 28, 40);
        }
        float[][] trickPlaces = {{140, 240}, {190, 185}, {140, 130}, {90, 185}};
        for (int s = 0; s < 4; s++) {
            if (trick[s] >= 0) card(trick[s], true, trickPlaces[s][0], trickPlaces[s][1], 40, 56);
            lblNames[s].setText(names[s]);
            // The seat that must act is drawn yellow: the hakem during LAYDOWN, otherwise the seat
            // whose turn it is.
            lblNames[s].setTextColor(s == turn && phase != LAYDOWN || s == hakem && phase == LAYDOWN ? Color.YELLOW : Color.WHITE);
            btnSuits[s].setVisibility(phase == LAYDOWN && hakem == 0 ? View.VISIBLE : View.GONE);
        }
        // Once trump is named, this shows the bid, the hakem and trump; during bidding it shows
        // the high bid and the bidder.
        lblInfo.setText(hakem >= 0 && trump >= 0 ? getString(R.string.info_trump, bid, names[hakem], SUITS[trump])
                : bidder >= 0 ? getString(R.string.info, bid, names[bidder]) : "");
        lblScore.setText(getString(R.string.score, score[0], score[1], taken[0], taken[1]));
        lblScore.setVisibility(screenPoint ? View.VISIBLE : View.GONE);
        int bidding = phase == BID && turn == 0 ? View.VISIBLE : View.GONE;
        btnPass.setVisibility(bidding);
        btnBid.setVisibility(bidding);
        btnRaise.setVisibility(bidding);
        btnBid.setText(String.valueOf(offer));
        // After a bid of 165 the offer becomes 170, which disables Bid.
        btnBid.setEnabled(offer <= 165);
        btnRaise.setEnabled(offer < 165);
    }
}
