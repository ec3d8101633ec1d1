/*
 * Exercises the Caribbean stud screen: the ante and the progressive side bet, dealing, folding,
 * raising and settling, checked against the on-screen counters and the stored balance. Payout
 * tests deal a real hand, then overwrite the player's and dealer's card and suit arrays before
 * tapping raise, so settling runs on chosen hands. Ranking tests call checkPlayerHand,
 * checkDealerHand, compareHands and dealerQualify directly on arrays set in the test, with card
 * values 2 to 14 where 14 is the ace.
 */
package com.drarinex.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class CaribbeanTest {

    /**
     * The screen under test; each test sets it before the helpers below read views from it.
     */
    private CaribbeanActivity table;

    private String shown(int id) {
        return ((TextView) table.findViewById(id)).getText().toString();
    }

    /**
     * The short idle runs the work the click posts to the main looper.
     */
    private void tap(int id) {
        table.findViewById(id).performClick();
        Screens.idle(10);
    }

    @Test
    public void anteProgressiveDealFoldRebetAndRaise() {
        Screens.setBalance(50);
        table = Screens.start(CaribbeanActivity.class);
        // The 100 chip is over the 50 balance, so the purchase opens; pack 2 adds 1000: 50 + 1000
        // = 1050.
        tap(R.id.chip100);
        Tables.buyPack(2);
        assertEquals("1050", shown(R.id.chipcount));
        // The progressive counter must use the LED font asset.
        Typeface led = ((TextView) table.findViewById(R.id.progcount)).getTypeface();
        assertEquals("fonts/LEDFont.ttf", shadowOf(led).getFontDescription().getFamilyName());

        tap(R.id.prog);
        tap(R.id.chip25);
        tap(R.id.chipcustom);
        Screens.keyIn("12");
        assertEquals("1050 less the progressive chip, 25 and 10", "1014", shown(R.id.chipcount));

        int jackpot = Integer.parseInt(shown(R.id.progcount));
        tap(R.id.dealbtn);
        Screens.idle(3000);
        // Dealing with the progressive on raises the jackpot counter.
        assertTrue(Integer.parseInt(shown(R.id.progcount)) > jackpot);
        // The ante and progressive were taken when placed, so dealing takes nothing more.
        assertEquals(1014, Screens.balance());
        tap(R.id.foldbtn);
        Screens.idle(1000);
        // After a fold the deal button becomes Rebet, and the lost ante is not refunded.
        assertEquals("Rebet", shown(R.id.dealbtn));
        assertEquals("1014", shown(R.id.chipcount));

        tap(R.id.dealbtn);
        Screens.idle(3000);
        // Rebet charges the 35 ante and the 1 progressive chip again: 1014 - 36.
        assertEquals(1014 - 36, Screens.balance());
        tap(R.id.raisebtn);
        // Raising takes twice the 35 ante, 70, before the hand settles.
        assertEquals("" + (1014 - 36 - 70), shown(R.id.chipcount));
        Screens.idle(1000);
        assertEquals(Integer.parseInt(shown(R.id.chipcount)), Screens.balance());
        // Settling can only add to what was left after the raise.
        assertTrue(Screens.balance() >= 1014 - 36 - 70);
        // After settling, every dealer card shows a face, not the card back.
        for (int card : new int[] {R.id.dcard1, R.id.dcard2, R.id.dcard3, R.id.dcard4, R.id.dcard5}) {
            Drawable face = ((ImageView) table.findViewById(card)).getDrawable();
            assertNotEquals("the dealer's cards are turned", R.drawable.back, shadowOf(face).getCreatedFromResId());
        }
    }

    /** Deals a hand, puts the given ranks and suits in place of the dealt ones, raises and settles. */
    private void raiseWith(int[] player, int[] playerSuits, int[] dealer, int[] dealerSuits) {
        tap(R.id.dealbtn);
        Screens.idle(3000);
        // The arrays are replaced after the deal's idle, so the raise settles on the chosen cards,
        // not the dealt ones.
        table.pCards = player;
        table.pSuits = playerSuits;
        table.dCards = dealer;
        table.dSuits = dealerSuits;
        tap(R.id.raisebtn);
        Screens.idle(1000);
    }

    @Test
    public void payoutsByHandAndDealerQualification() {
        Screens.setBalance(1000);
        table = Screens.start(CaribbeanActivity.class);
        tap(R.id.chip25);
        int[] mixed = {1, 2, 3, 4, 1};

        // An ace-low straight against a qualifying ace-king: the ante 1:1 and the raise 4:1.
        raiseWith(new int[] {14, 2, 3, 5, 4}, mixed, new int[] {14, 13, 9, 6, 2}, mixed);
        // 975 after the ante, less the 50 raise, then 300 back: the raise's 50 and 200 and the
        // ante's 25 and 25.
        assertEquals(975 - 50 + 75 + 25 + 200, Screens.balance());

        // Against an ace-queen the dealer does not qualify: ante 1:1 and the raise back.
        int before = Screens.balance();
        raiseWith(new int[] {2, 2, 5, 9, 13}, mixed, new int[] {14, 12, 9, 6, 2}, mixed);
        // The rebet ante of 25 and the raise of 50 go out, and 100 comes back: ante 25 plus 25,
        // raise 50.
        assertEquals(before - 25 - 50 + 100, Screens.balance());

        // A royal flush with the progressive on wins the whole jackpot and the raise 100:1.
        before = Screens.balance();
        tap(R.id.prog);
        // Turning the progressive on and placing a new ante costs 1 and 25 before the deal.
        tap(R.id.chip25);
        raiseWith(new int[] {10, 11, 12, 13, 14}, new int[] {4, 4, 4, 4, 4}, new int[] {3, 3, 7, 8, 11}, mixed);
        String won = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(won, won.matches("You won \\d+ on the progressive bet!"));
        // The jackpot amount is the digits of the win message.
        int jackpot = Integer.parseInt(won.replaceAll("\\D", ""));
        assertEquals("8000", shown(R.id.progcount));
        // Besides the jackpot, the ante's 25 and 25 and the raise's 50 and 5000 make 5100.
        assertEquals(before - 1 - 25 - 50 + jackpot + 75 + 25 + 5000, Screens.balance());
    }

    @Test
    public void aPushReturnsAnteAndRaiseAndASettledHandRefundsNothing() {
        Screens.setBalance(1000);
        table = Screens.start(CaribbeanActivity.class);
        tap(R.id.prog);
        tap(R.id.chip25);
        int[] mixed = {1, 2, 3, 4, 1};
        raiseWith(new int[] {9, 9, 4, 6, 13}, mixed, new int[] {9, 9, 4, 6, 13}, mixed);
        // The identical hands push and return ante and raise, so only the progressive chip is
        // lost.
        assertEquals(1000 - 1, Screens.balance());
        // The progressive chip went with the settled hand: turning the side bet off returns nothing.
        tap(R.id.prog);
        assertEquals("999", shown(R.id.chipcount));

        // A flush against a flush is decided by the lower cards (and pays the progressive 50).
        tap(R.id.chip25);
        tap(R.id.prog);
        // Both flushes share 2, J and A and differ below: 5 beats 4.
        raiseWith(new int[] {2, 5, 8, 11, 14}, new int[] {2, 2, 2, 2, 2}, new int[] {2, 4, 8, 11, 14}, new int[] {3, 3, 3, 3, 3});
        // Out go the 25 ante, 1 progressive and 50 raise; back come 50 on the ante, 300 on the
        // raise at 5:1 and 50 from the progressive, for 1323.
        assertEquals(999 - 25 - 1 - 50 + 75 + 25 + 250 + 50, Screens.balance());
        // Clear refunds nothing and turns the progressive off, so the next tap charges its chip.
        tap(R.id.clearbtn);
        tap(R.id.prog);
        // 1323 less the newly charged progressive chip.
        assertEquals("1322", shown(R.id.chipcount));
    }

    /**
     * Ranks five player cards in mixed suits, so no flush counts, sorts them ascending first, and
     * returns the result checkPlayerHand leaves in playerWin.
     */
    private int rank(int... cards) {
        table.pCards = cards;
        table.pSuits = new int[] {1, 2, 1, 1, 1};
        java.util.Arrays.sort(table.pCards);
        table.checkPlayerHand();
        return table.playerWin;
    }

    @Test
    public void straightsAndFlushesRankWithTheAcePlayingLow() {
        table = Screens.start(CaribbeanActivity.class);
        assertEquals("A-2-3-4-5 is a straight", 4, rank(14, 2, 3, 4, 5));
        assertEquals("2-2-3-4-A is a pair", 1, rank(2, 2, 3, 4, 14));
        assertEquals(4, rank(10, 11, 12, 13, 14));

        // The wheel ranks by its 5, below a six-high straight.
        rank(14, 2, 3, 4, 5);
        table.dCards = new int[] {2, 3, 4, 5, 6};
        table.dSuits = new int[] {1, 2, 3, 4, 1};
        table.checkDealerHand();
        // compareHands gives 2 here, with the dealer's six-high straight over the player's wheel.
        assertEquals(2, table.compareHands());

        table.pSuits = new int[] {3, 3, 3, 3, 3};
        // Already ascending, as rank() would sort it, with all five cards in one suit.
        table.pCards = new int[] {2, 3, 4, 5, 14};
        table.checkPlayerHand();
        assertEquals("a five-high straight flush is no royal", 8, table.playerWin);
    }

    @Test
    public void dealerQualifiesWithAPair() {
        table = Screens.start(CaribbeanActivity.class);
        table.dSuits = new int[] {1, 2, 3, 4, 1};
        table.dCards = new int[] {2, 2, 6, 9, 12};
        table.checkDealerHand();
        assertTrue(table.dealerQualify());
    }
}
