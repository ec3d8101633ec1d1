/*
 * Tests of the three older video poker screens, with helpers that NewVideoPokerTest and
 * PokerCheckTest share. hand turns card strings into value, suit and picture arrays, and stack
 * writes them into the deck slots the draw reads. run advances the clock in 50 ms steps, and tap
 * insists the control is enabled before clicking it. The game tests play through the buttons and
 * the cashier. The checker tests skip the deal: they set the screen's fields by reflection, call
 * flipCard with every card held, and read which odds row lights up.
 */
package com.drarinex.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The three video poker screens Poker1Activity (jacks or better), Poker2Activity (deuces wild), Poker3Activity (jokers). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class PokerTest {

    @Before
    public void host() {
        // The screens' MediaPlayers need media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * Starts a screen as Screens.start does, but with frames drawn as the clock goes: Poker2/3 flash a
     * label forever, and an unpaused Choreographer would draw that flashing without end.
     */
    static <T extends Activity> T open(Class<T> screen) {
        // Paused, the Choreographer only draws when the clock moves, so run and Screens.idle
        // decide how many frames are drawn.
        ShadowChoreographer.setPaused(true);
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        Screens.idle(100);
        // Gives the window focus, as a device does once the screen is shown.
        controller.windowFocusChanged(true);
        return controller.get();
    }

    /** Lets the screen run: a delayed step posts the next one, so the clock moves in small steps. */
    static void run(int millis) {
        // Every step takes 50 ms and a remainder rounds up: run(120) idles at t = 0, 50 and 100,
        // 150 ms in all.
        for (int t = 0; t < millis; t += 50) {
            Screens.idle(50);
        }
    }

    static void tap(View view) {
        // performClick alone would run the listener even on a disabled view, so the assert makes a
        // locked button fail the test.
        assertTrue(view.isEnabled());
        view.performClick();
    }

    static void touchUp(View card) {
        // A full touch, down then up at the view's corner.
        Screens.touch(card, MotionEvent.ACTION_DOWN, 0, 0);
        Screens.touch(card, MotionEvent.ACTION_UP, 0, 0);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int image(Activity screen, int id) {
        return shadowOf(((ImageButton) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static boolean lit(Activity screen, int id) {
        // A lit cell has a black ColorDrawable background; any other kind of background throws a
        // ClassCastException here.
        return ((ColorDrawable) screen.findViewById(id).getBackground()).getColor() == Color.BLACK;
    }

    /** Cards as "KS 2H XX": rank 2-9 T J Q K A, suit C D H S (deck suits 1-4), XX a joker. */
    static int[][] hand(String cards) {
        String[] c = cards.split(" ");
        int[][] h = new int[3][c.length];
        for (int i = 0; i < c.length; i++) {
            if (c[i].equals("XX")) {
                // A joker has value 0, suit 5 and picture 53.
                h[0][i] = 0; h[1][i] = 5; h[2][i] = 53;
                continue;
            }
            // "KS": K is at index 11, so v = 13, suit S gives 4, and the picture is (4 - 1) * 13 +
            // 13 = 52. An ace has value 14 but picture 1, so "AH" is 27. An unknown rank letter
            // gives v = 1.
            int v = "23456789TJQKA".indexOf(c[i].charAt(0)) + 2;
            h[0][i] = v;
            h[1][i] = "CDHS".indexOf(c[i].charAt(1)) + 1;
            h[2][i] = (h[1][i] - 1) * 13 + (v == 14 ? 1 : v);
        }
        return h;
    }

    /** Puts the given cards next in the deck, where the draw takes them from. */
    static void stack(deckpoker1 deck, String cards) {
        int[][] h = hand(cards);
        for (int i = 0; i < h[0].length; i++) {
            // Card i goes to slot 5 + i: four cards fill slots 5 to 8 and five fill 5 to 9.
            deck.cardVal[5 + i] = h[0][i];
            deck.cardSuit[5 + i] = h[1][i];
            deck.cardPic[5 + i] = h[2][i];
        }
    }

    /** Taps Deal short of chips and answers the screen's own alert: Cashier, then the first pack (100), saved at once. */
    static void buyFirstPack(Activity screen) {
        tap(screen.findViewById(R.id.dealbtn));
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You do not have enough chips.", shadowOf(warning).getTitle().toString());
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        AlertDialog buy = ShadowAlertDialog.getLatestAlertDialog();
        // The cashier's list shows packs by chip count, and the first is 100.
        assertEquals("100", shadowOf(buy).getItems()[0].toString());
        shadowOf(buy).clickOnItem(0);
        assertEquals("100", text(screen, R.id.chipcount));
        assertEquals(100, Screens.balance());
    }

    @Test
    public void jacksOrBetterBetsDealsHoldsDrawsAndPays() {
        Screens.setBalance(0);
        Poker1Activity screen = open(Poker1Activity.class);
        // After six taps on Bet One the bet1 column is lit, so the sixth tap comes back round to
        // one.
        for (int i = 0; i < 6; i++) {
            tap(screen.betone);
        }
        assertTrue(lit(screen, R.id.bet1));
        buyFirstPack(screen);

        // Bet max deals at once: 25 chips.
        tap(screen.betmax);
        run(1000);
        assertEquals("75", text(screen, R.id.chipcount));
        assertEquals(75, Screens.balance());
        int first = image(screen, R.id.card1);
        touchUp(screen.card1);
        assertEquals("Held", text(screen, R.id.card1hold));
        // With a card held, the Deal button shows the draw image until the draw ends.
        assertEquals(R.drawable.draw_btn, image(screen, R.id.dealbtn));
        stack(screen.myDeck, "KC KD KH KS");
        tap(screen.dealbtn);
        run(5000);
        assertEquals(first, image(screen, R.id.card1));
        assertEquals(R.drawable.card52, image(screen, R.id.card5));
        assertTrue(lit(screen, R.id.odds7));
        // 625 is five times the 125 that four of a kind pays at bet 1 in the checker test below;
        // 75 + 625 = 700.
        assertEquals("625", text(screen, R.id.payout));
        assertEquals("700", text(screen, R.id.chipcount));
        assertEquals(700, Screens.balance());
        assertEquals(R.drawable.deal_btn, image(screen, R.id.dealbtn));
    }

    @Test
    public void deucesWildDrawsOnTheLastChipsBuysChipsAndPaysAWildRoyal() {
        Screens.setBalance(10);
        Poker2Activity screen = open(Poker2Activity.class);
        tap(screen.betone);
        tap(screen.betone);
        tap(screen.dealbtn);
        run(1000);
        // Two taps on Bet One stake the last 10 chips.
        assertEquals(0, Screens.balance());
        // Nothing is held, so this losing hand replaces all five cards, and card 1 shows the 3 of
        // clubs.
        stack(screen.myDeck, "3C 3D 7H 9S KD");
        tap(screen.dealbtn);
        run(5000);
        assertEquals(R.drawable.card3, image(screen, R.id.card1));
        assertEquals("Place Bets", text(screen, R.id.blinktext));
        tap(screen.betone);
        // With a balance of 0 Deal raises the shortage alert; after the 100-chip pack the 5-chip
        // deal leaves 95.
        buyFirstPack(screen);
        tap(screen.dealbtn);
        run(1000);
        assertEquals(95, Screens.balance());
        stack(screen.myDeck, "2C TD JD QD KD");
        tap(screen.dealbtn);
        run(5000);
        assertEquals(R.drawable.card2wild, image(screen, R.id.card1));
        assertTrue(lit(screen, R.id.odds8));
        assertEquals("250", text(screen, R.id.payout));
        // A wild royal in row 8 pays 250: 95 + 250 = 345.
        assertEquals(345, Screens.balance());
    }

    @Test
    public void jokerPokerBuysChipsAndPaysFiveOfAKindWithAJoker() {
        Screens.setBalance(0);
        Poker3Activity screen = open(Poker3Activity.class);
        tap(screen.betone);
        buyFirstPack(screen);
        tap(screen.dealbtn);
        run(1000);
        assertEquals(95, Screens.balance());
        stack(screen.myDeck, "XX AC AD AH AS");
        tap(screen.dealbtn);
        run(5000);
        assertEquals(R.drawable.card53, image(screen, R.id.card1));
        assertTrue(lit(screen, R.id.odds8));
        assertEquals("1000", text(screen, R.id.payout));
        // Five of a kind with a joker pays 1000: 95 + 1000 = 1095.
        assertEquals(1095, Screens.balance());
    }

    @Test
    public void leavingJokerPokerMidDrawStillPaysTheWin() {
        Screens.setBalance(100);
        ShadowChoreographer.setPaused(true);
        ActivityController<Poker3Activity> controller = Robolectric.buildActivity(Poker3Activity.class).setup();
        Poker3Activity screen = controller.get();
        // A released player throws on start, as on a device.
        shadowOf(screen.winner).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        tap(screen.betone);
        tap(screen.dealbtn);
        run(1000);
        stack(screen.myDeck, "XX AC AD AH AS");
        tap(screen.dealbtn);
        // The screen is torn down while the draw animates; the win must still reach the stored
        // balance, as the 5 s run shows.
        controller.pause().stop().destroy();
        run(5000);
        assertEquals(1095, Screens.balance());
    }

    /** Scores five cards by the screen's own checker: all held, the draw ends in checkWins. Returns the lit row and the payout. */
    static String score(Activity screen, String cards, int bet) throws Exception {
        int[][] h = hand(cards);
        set(screen, "cardVal", h[0]);
        set(screen, "cardSuit", h[1]);
        set(screen, "cardPic", h[2]);
        set(screen, "isHold", new boolean[] {true, true, true, true, true});
        set(screen, "curCardCheck", 0);
        set(screen, "curBet", bet);
        // The test needs flipCard to be a public method of the screen.
        screen.getClass().getMethod("flipCard").invoke(screen);
        int row = 0;
        // Every odds row is checked and the highest lit one is kept; a hand that lights none
        // scores "0:0".
        for (int i = 1; i <= 9; i++) {
            int id = screen.getResources().getIdentifier("odds" + i, "id", screen.getPackageName());
            if (lit(screen, id)) {
                row = i;
            }
        }
        return row + ":" + (row == 0 ? "0" : text(screen, R.id.payout));
    }

    static void set(Object o, String field, Object value) throws Exception {
        // getDeclaredField looks only at the screen's own class, so each field must be declared
        // there and not in a superclass.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(o, value);
    }

    static void assertScores(Class<? extends Activity> screen, String... cases) throws Exception {
        for (int i = 0; i < cases.length; i += 2) {
            // Each case gets a fresh screen that is only created, so no state carries over from
            // the last case.
            Activity a = Robolectric.buildActivity(screen).create().get();
            String[] c = cases[i].split("@");
            // A hand may end in "@bet"; without one the bet is 1. For example, "TH JH QH KH AH@5"
            // gives 9:100000, while the same hand at bet 1 gives 9:1250.
            assertEquals(cases[i], cases[i + 1], score(a, c[0], c.length > 1 ? Integer.parseInt(c[1]) : 1));
        }
    }

    @Test
    public void jacksOrBetterChecker() throws Exception {
        assertScores(Poker1Activity.class,
                "TH JH QH KH AH@5", "9:100000",
                "TH JH QH KH AH", "9:1250",
                "AS 2S 3S 4S 5S", "8:250",
                "9C 9D 9H 9S KD", "7:125",
                "9C 9D 9H KS KD", "6:30",
                "2H 7H 9H JH KH", "5:25",
                "AC 2D 3H 4S 5S", "4:20",
                "9C 9D 9H 4S KD", "3:15",
                "9C 9D 4H 4S KD", "2:10",
                "JC JD 4H 7S KD", "1:5",
                "TC TD 4H 7S KD", "0:0");
    }

    @Test
    public void deucesWildChecker() throws Exception {
        // A natural royal pays 100000 even at bet 1, and four deuces is scored as the five of a
        // kind at row 7.
        assertScores(Poker2Activity.class,
                "TH JH QH KH AH", "9:100000",
                "2C 2D 7H 7S 7D", "7:125",
                "2C 5H 6H 7H 8H", "6:30",
                "2C 9D 9H 9S KD", "5:25",
                "2C 9D 9H KS KD", "4:15",
                "2C 3H 7H 9H KH", "3:10",
                "2C 5D 6H 7S 9D", "2:10",
                "2C 4D 9H 9S KD", "1:5",
                "2C 2D 2H 2S 5D", "7:125",
                "3C 3D 7H 9S KD", "0:0");
    }

    @Test
    public void jokerPokerChecker() throws Exception {
        // A joker royal falls to row 7, while two natural pairs and a joker with a low pair both
        // pay row 1 at 5.
        assertScores(Poker3Activity.class,
                "TH JH QH KH AH", "9:4000",
                "XX TH JH QH KH", "7:500",
                "XX 5H 6H 7H 8H", "6:250",
                "XX XX 9H 9S KD", "5:100",
                "XX 9D 9H KS KD", "4:35",
                "XX 3H 7H 9H KH", "3:20",
                "XX 5D 6H 7S 9D", "3:20",
                "XX 4D 9H 9S KD", "2:10",
                "XX 3D 6H 9S KD", "1:5",
                "4C 4D 9H 9S KD", "1:5",
                "QC QD 4H 7S KD", "0:0");
    }
}
