/*
 * Drives the blackjack screens under Robolectric in a small landscape layout. Bets go down by
 * dragging chips onto hand areas, the test stacks the cards to be dealt, taps the action buttons,
 * and idles so queued dealing and settling finish before balances are read. The balance from
 * Screens.balance() is checked against the chip counter text on screen. The last two tests loop
 * over several table variants, so the same button sequence and balance rules must hold on each of
 * them.
 */
package com.drarinex.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class BlackjackTest {

    @Test
    public void aBetIsDealtPlayedPaidAndRebetAndTheDealerHitsOnlyASoft17() throws Exception {
        // Without setBalance the screen opens with 2000 chips, as the counters below show.
        blackjack table = Screens.start(blackjack.class);
        Screens.drag(table.chipBtn2, table.hand1over);
        Screens.drag(table.chipBtn1, table.hand1over);
        // The 25 and 5 chips make 30 on hand 1, leaving 2000 - 30 = 1970.
        assertEquals("30", table.hand1text.getText().toString());
        assertEquals("1970", table.chipText.getText().toString());
        // player 10 and 6, dealer 10 in the hole and 7 up, a hard 17 that stands; the player draws a 4
        Tables.deal(table, 10, 23, 6, 33, 4);
        Tables.tap(table.hitbtn);
        // The idle lets the drawn card's queued work finish before stand is tapped.
        Screens.idle(500);
        Tables.tap(table.standbtn);
        Screens.idle(2000);
        // The hit makes 20 against the dealer's standing 17, so the 30 wins even money: 1970 + 60
        // = 2030, stored and shown alike.
        assertEquals(2030, Screens.balance());
        assertEquals("2030", table.chipText.getText().toString());
        // the same bet again: 18 against an ace in the hole and a 6, a soft 17 that draws a 4 to 21
        Tables.stack(table.myDeck, 10, 1, 8, 6, 4);
        // Rebet repeats the last round's 30 and deals from the stacked cards; the longer idle
        // covers the deal.
        Tables.tap(table.rebetbtn);
        Screens.idle(3000);
        Tables.tap(table.standbtn);
        Screens.idle(2000);
        // 18 loses to the dealer's 21, so only the 30 stake is gone: 2030 - 30 = 2000.
        assertEquals(2000, Screens.balance());
        // Three dealer cards show that the soft 17 took one hit and then stood.
        assertEquals(3, table.dealerholder.getChildCount());
    }

    @Test
    public void buyingChipsWhenABetIsMoreThanTheBalance() throws Exception {
        // A balance of 10 is below every chip dragged here, so each drag asks to buy.
        Screens.setBalance(10);
        blackjack table = Screens.start(blackjack.class);
        Screens.drag(table.chipBtn2, table.hand1over);
        buy(0);
        // The first pack adds 50 and the refused 25 bet takes nothing: 10 + 50 = 60.
        assertEquals(60, Screens.balance());
        Screens.drag(table.chipBtn3, table.hand1over);
        buy(1);
        // The 100 chip is over 60, and the second pack adds 100: 60 + 100 = 160.
        assertEquals(160, Screens.balance());
        // a typed bet over the balance asks too; small packs top up to 2000 at most
        for (int[] pack : new int[][] {{2, 1160}, {2, 2000}, {3, 27000}}) {
            Screens.drag(table.chipBtnc, table.hand1over);
            Screens.keyIn("99999");
            // The third pack takes 160 to 1160, then only 840 more from 1160 to the 2000 cap; the
            // 25000 pack goes past the cap to 27000.
            buy(pack[0]);
            assertEquals(pack[1], Screens.balance());
        }
        // None of the refused bets was placed, so the counter matches the stored balance.
        assertEquals("27000", table.chipText.getText().toString());
    }

    /**
     * Answers the not-enough-chips alert, then picks item number pack from the cashier list, the
     * first child of the dialog's content view, which must show 25000 Chips as item 3, and expects
     * the dialog to close after the purchase.
     */
    private static void buy(int pack) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You do not have enough chips.", shadowOf(alert).getTitle().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The idle lets the cashier dialog open before it is fetched as the latest dialog.
        Screens.idle(100);
        Dialog cashier = ShadowDialog.getLatestDialog();
        ListView packs = (ListView) ((ViewGroup) cashier.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("25000 Chips", packs.getAdapter().getItem(3));
        shadowOf(packs).performItemClick(pack);
        Screens.idle(100);
        assertTrue(!cashier.isShowing());
    }

    @Test
    public void aTypedBetIsMadeOfChipsAndClearGivesItBack() {
        blackjack table = Screens.start(blackjack.class);
        Screens.drag(table.chipBtnc, table.hand3over);
        Screens.keyIn("134");
        // 134 is bet as 100, 25 and 5; the 4 left over is not bet
        assertEquals("130", table.hand3text.getText().toString());
        // One chip view for each denomination used.
        assertEquals(3, table.betHolder3.getChildCount());
        // 2000 - 130 = 1870; the leftover 4 stays in the balance.
        assertEquals("1870", table.chipText.getText().toString());
        Tables.tap(table.clearbtn);
        // Clear hands back all 130 and removes the chip views.
        assertEquals("2000", table.chipText.getText().toString());
        assertEquals(0, table.betHolder3.getChildCount());
    }

    @Test
    public void blackjackPaysThreeToTwoAndAPushGivesTheStakeBack() throws Exception {
        blackjack table = Screens.start(blackjack.class);
        Screens.drag(table.chipBtn3, table.hand1over);
        Screens.drag(table.chipBtn2, table.hand2over);
        // hand 1 ace and king, hand 2 ten and eight, the dealer ten and eight
        Tables.deal(table, 1, 10, 23, 13, 8, 21);
        Tables.tap(table.standbtn);
        Screens.idle(2000);
        // Hand 1's 100 comes back with 150 at 3:2, and hand 2's 25 comes back on the 18-18 push.
        assertEquals(2000 - 125 + 250 + 25, Screens.balance());
    }

    @Test
    public void insuranceAgainstADealerBlackjackBreaksEven() throws Exception {
        blackjack table = Screens.start(blackjack.class);
        Screens.drag(table.chipBtn3, table.hand1over);
        Screens.drag(table.chipBtn2, table.hand2over);
        // the dealer has a king in the hole and an ace up
        Tables.deal(table, 10, 9, 13, 10, 9, 1);
        // The insurance prompt is answered hand by hand: yes for hand 1, then no for hand 2.
        Tables.tap(table.mhyesbtn);
        assertEquals("Insurance", table.hand1result.getText().toString());
        Tables.tap(table.mhnobtn);
        Screens.idle(2000);
        // The dealer blackjack takes both bets; hand 1's 100 is made up by its insurance, so only
        // hand 2's 25 is lost.
        assertEquals(2000 - 25, Screens.balance());
    }

    /**
     * Three hands split their eights and each half makes 18 against the dealer's 18; the second
     * halves of hands 1 and 3 double first, so every push gives back exactly what was staked.
     */
    @Test
    public void splitHalvesThatPushGetTheirStakesBack() throws Exception {
        for (Class<? extends Activity> screen
                : Arrays.asList(blackjack.class, blackjackcount.class, blackjackplus.class, blackjackpair.class)) {
            Activity table = Screens.start(screen);
            // The counting table asks for a deck count first; one deck is picked and the idle lets
            // that choice close before chips go down.
            if (screen == blackjackcount.class) {
                Tables.tap(table, R.id.deckone);
                Screens.idle(1500);
            }
            // Views are found by id on the Activity because the four screens are different classes
            // sharing these ids.
            Screens.drag(table.findViewById(R.id.chip25), table.findViewById(R.id.hand1Over));
            Screens.drag(table.findViewById(R.id.chip100), table.findViewById(R.id.hand2Over));
            Screens.drag(table.findViewById(R.id.chip5), table.findViewById(R.id.hand3Over));
            Tables.deal(table, 8, 8, 8, 10, 21, 21, 21, 34, 10, 2, 8, 10, 10, 10, 2, 8);
            for (int button : new int[] {R.id.splitbtn, R.id.standbtn, R.id.doublebtn, R.id.splitbtn, R.id.standbtn,
                    R.id.standbtn, R.id.splitbtn, R.id.standbtn, R.id.doublebtn}) {
                Tables.tap(table, button);
                Screens.idle(800);
            }
            Screens.idle(2000);
            // The message names the screen, so a failure shows which table broke the push.
            assertEquals(screen.getSimpleName(), 2000, Screens.balance());
        }
    }

    /** Before any round, rebet has nothing to repeat, and a typed bet too long for an int asks for chips. */
    @Test
    public void rebetWaitsForARoundAndAnOverlongTypedBetAsksForChips() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(blackjack.class, blackjackcount.class,
                blackjackfaceup.class, blackjackplus.class, blackjackpair.class)) {
            Activity table = Screens.start(screen);
            if (screen == blackjackcount.class) {
                Tables.tap(table, R.id.deckone);
                Screens.idle(1500);
            }
            TextView chips = table.findViewById(R.id.chipText);
            Screens.drag(table.findViewById(R.id.chip25), table.findViewById(R.id.hand1Over));
            // The counter after one 25 bet; rebet before any round must leave it unchanged.
            String placed = chips.getText().toString();
            Tables.tap(table, R.id.rebetbtn);
            Screens.idle(3000);
            assertEquals(screen.getSimpleName(), placed, chips.getText().toString());
            Screens.drag(table.findViewById(R.id.chipcustom), table.findViewById(R.id.hand1Over));
            Screens.keyIn("9999999999");
            assertEquals(screen.getSimpleName(), "You do not have enough chips.",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        }
    }
}
