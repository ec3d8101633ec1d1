/*
 * Drives the three card poker table through chip drags and taps under Robolectric, and checks the
 * CardCheck hand rules directly. The table tests seed a balance and start TestGraphics. They bet
 * by dragging chips onto the ante (tripOver) and pair plus (pairOver) spots, tap Deal, Raise or
 * Fold, and wait fixed times. They then read the shown texts and the stored balance. The CardCheck
 * tests build hands from value and suit arrays alone, with no screen.
 */
package com.drarinex.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Three card poker (TestGraphics) and the hand checks it rests on (CardCheck). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port")
public class ThreeCardTest {

    /**
     * Each table test sets this from Screens.start, and every helper below reads views through it,
     * so the helpers work only after that.
     */
    private TestGraphics table;

    @Before
    public void sounds() {
        // Every sound reports a length of 100 ms and no preparation delay, so sounds played in a
        // test end within the idles below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private String shown(int id) {
        return ((TextView) table.findViewById(id)).getText().toString();
    }

    /** The dragged chip is drawn 100 dp left of and 22 dp above the finger. */
    private void bet(int chip, int spot) {
        // Passes 80, 2 to dragOnto as the finger's offset in dp from the middle of the spot.
        Tables.dragOnto(table.findViewById(chip), table.findViewById(spot), 80, 2);
    }

    private void tap(int id, int millis) {
        // performClick calls the listener directly, with no touch through the window; the idle
        // then runs the delayed steps the click posts.
        table.findViewById(id).performClick();
        Screens.idle(millis);
    }

    /** "You won $N" or "You lost $N" as a change of balance. */
    private int outcome() {
        String said = shown(R.id.debugText);
        // "You won $80" gives 80 and "You lost $55" gives −55; a text with no $, such as "You
        // broke even", gives 0.
        int amount = said.contains("$") ? Integer.parseInt(said.substring(said.indexOf('$') + 1)) : 0;
        return said.startsWith("You lost") ? -amount : amount;
    }

    @Test
    public void anteAndPairPlusDealRaiseThenFold() {
        Screens.setBalance(50);
        table = Screens.start(TestGraphics.class);
        // A 100 chip on a 50 balance raises the not-enough-chips alert. Its positive button opens
        // the cashier list, and item 2 buys the pack that makes 50 + 1000 − 25 − 5 = 1020 after
        // the two bets below.
        bet(R.id.chip100, R.id.tripOver);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        bet(R.id.chip25, R.id.tripOver);
        bet(R.id.chip5, R.id.pairOver);
        assertEquals("$1020", shown(R.id.chipText));

        // 3500 ms lets the deal finish before the player's hand name is read.
        tap(R.id.dealbtn, 3500);
        assertTrue(shown(R.id.playerResult).length() > 0);
        tap(R.id.raisebtn, 1500);
        assertTrue(shown(R.id.dealerResult).length() > 0);
        assertTrue(shown(R.id.debugText), shown(R.id.debugText).matches("You (won|lost) \\$\\d+|You broke even"));
        // The fixed part is 1020 − 25 + 5 + 50 = 1050; outcome() adds the signed amount the table
        // reported, so the stored balance must move by exactly what was shown.
        int balance = 1020 - 25 + 5 + 50 + outcome();
        assertEquals(balance, Screens.balance());

        // Deal bets the same 25 and 5 again, and folding loses both: the $30 below.
        tap(R.id.dealbtn, 3500);
        tap(R.id.foldbtn, 2000);
        assertEquals("You lost $30", shown(R.id.debugText));
        assertEquals(balance - 30, Screens.balance());
    }

    @Test
    public void rebetAndKeyedAmountsBeyondTheBalanceWarnAndChargeNothing() {
        Screens.setBalance(80);
        table = Screens.start(TestGraphics.class);
        bet(R.id.chip25, R.id.tripOver);
        bet(R.id.chip5, R.id.pairOver);
        tap(R.id.dealbtn, 3500);
        tap(R.id.foldbtn, 2000);
        // Rebet charges the last hand's 30 and saves the balance before the hand is played.
        tap(R.id.dealbtn, 3500);
        // 80 − 30 for the first hand leaves 50, and the rebet's 30 leaves 20 while the hand is
        // still open.
        assertEquals(20, Screens.balance());
        tap(R.id.foldbtn, 2000);

        // A balance of 20 cannot cover a 30 rebet, so the alert shows and neither the shown nor
        // the stored balance changes.
        tap(R.id.dealbtn, 3500);
        assertEquals("You do not have enough chips.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals("$20", shown(R.id.chipText));
        assertEquals(20, Screens.balance());

        bet(R.id.chipcustom, R.id.tripOver);
        // A keyed amount far above 20 must also leave $20 shown.
        Screens.keyIn("9999999999");
        assertEquals("$20", shown(R.id.chipText));
    }

    /** Deals, then lays the given player and dealer cards (value, suit) before the raise. */
    private void raiseWith(int... cards) {
        tap(R.id.dealbtn, 3500);
        // Six value/suit pairs go into shoe slots 0..5 after Deal and before Raise. The first
        // three are the player's cards and the last three the dealer's, as the hand names asserted
        // after each call show.
        for (int i = 0; i < 6; i++) {
            table.myDeck.cardVal[i] = cards[2 * i];
            table.myDeck.cardSuit[i] = cards[2 * i + 1];
        }
        tap(R.id.raisebtn, 1500);
    }

    @Test
    public void anteBonusAndPairPlusPayWhateverTheDealerHolds() {
        Screens.setBalance(1000);
        table = Screens.start(TestGraphics.class);
        bet(R.id.chip25, R.id.tripOver);
        bet(R.id.chip5, R.id.pairOver);

        // A straight against a jack-high dealer, who does not qualify: the ante 1:1, the ante
        // bonus 1:1 and pair plus 6:1; the raise comes back.
        raiseWith(4, 1, 5, 2, 6, 3, 11, 1, 7, 2, 2, 3);
        assertEquals("Straight", shown(R.id.playerResult));
        // 80 = ante 25 + ante bonus 25 + pair plus 5 × 6.
        assertEquals("You won $80", shown(R.id.debugText));
        assertEquals(1000 + 80, Screens.balance());

        // King high against the dealer's pair: ante, raise and pair plus are lost.
        raiseWith(13, 1, 9, 2, 4, 3, 6, 1, 6, 2, 2, 3);
        // 55 = ante 25 + raise 25 + pair plus 5.
        assertEquals("Dealer wins", "You lost $55", shown(R.id.debugText));
        assertEquals(1080 - 55, Screens.balance());
    }

    private CardCheck check(int[] player, int[] playerSuits, int[] dealer, int[] dealerSuits) {
        return new CardCheck(player, playerSuits, dealer, dealerSuits);
    }

    @Test
    public void handsRankStraightAboveFlushAndTheWheelLowest() {
        int[] mixed = {1, 2, 3};
        int[] hearts = {2, 2, 2};
        // doCompare gives 1 when the player's hand wins and 2 when the dealer's does. A-3-2 loses
        // to K-Q-J, so in a straight the ace counts low.
        CardCheck c = check(new int[] {14, 3, 2}, mixed, new int[] {13, 12, 11}, mixed);
        assertEquals("Straight", c.returnPlayerString());
        assertEquals("A-2-3 is the lowest straight", 2, c.doCompare());
        int[] spades = {4, 4, 4};
        c = check(new int[] {14, 2, 3}, hearts, new int[] {11, 12, 13}, spades);
        assertEquals("Straight Flush", c.returnPlayerString());
        assertEquals("and the lowest straight flush", 2, c.doCompare());
        c = check(new int[] {11, 12, 13}, spades, new int[] {14, 2, 3}, hearts);
        assertEquals("for the dealer too", 1, c.doCompare());

        // The player's 5-6-7 straight beats the dealer's flush, so the result is 1.
        c = check(new int[] {5, 6, 7}, mixed, new int[] {2, 9, 13}, hearts);
        assertEquals("Flush", c.returnDealerString());
        assertEquals(1, c.doCompare());

        c = check(new int[] {8, 8, 8}, mixed, new int[] {9, 10, 11}, hearts);
        assertEquals("3 of a Kind", c.returnPlayerString());
        assertEquals("Straight Flush", c.returnDealerString());
        assertEquals(2, c.doCompare());
        // For three of a kind, checkPlus gives 30 and checkAnteBonuss 4; for the straight flush
        // below they give 40 and 5, and for a pair 1 and 0.
        assertEquals(30, c.checkPlus());
        assertEquals(4, c.checkAnteBonuss());

        c = check(new int[] {9, 10, 11}, hearts, new int[] {4, 4, 13}, mixed);
        assertEquals(40, c.checkPlus());
        assertEquals(5, c.checkAnteBonuss());
    }

    @Test
    public void pairsCompareByPairThenKickerAndTheDealerNeedsAQueen() {
        int[] mixed = {1, 2, 3};
        CardCheck c = check(new int[] {9, 5, 9}, mixed, new int[] {9, 9, 4}, mixed);
        assertEquals("Pair", c.returnPlayerString());
        assertEquals(1, c.checkPlus());
        assertEquals(0, c.checkAnteBonuss());
        // Both hands hold nines; the player's kicker 5 tops the dealer's 4, so the player wins.
        assertEquals(1, c.doCompare());

        c = check(new int[] {2, 5, 9}, mixed, new int[] {2, 7, 12}, mixed);
        assertEquals("High Card Queen", c.returnDealerString());
        // A queen-high dealer hand qualifies.
        assertTrue(c.CheckQualify());
    }
}
