/*
 * Robolectric tests of the Baccarat screen at a small portrait size. Helpers drag chips onto bet
 * spots, read the count and chip text views, and stack the shoe so the next hand is known. The
 * tests cover placing and clearing a bet and buying a pack when chips run short. They check that
 * dealt hands are paid against the shown totals, and they cover the third-card rules, the tie and
 * Banker payouts, and a keyed amount that is too large.
 */
package com.drarinex.casino;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port")
public class BaccaratTest {

    private Baccarat table;

    private void bet(int chip, int spot) {
        Tables.dragOnto(table.findViewById(chip), table.findViewById(spot), 2, 57);
    }

    /**
     * Parses the count view's text as an int, so the view must show a plain number when it is
     * read.
     */
    private int total(int id) {
        return Integer.parseInt(((TextView) table.findViewById(id)).getText().toString());
    }

    private String chips() {
        return ((TextView) table.findViewById(R.id.chipText)).getText().toString();
    }

    /** Shoe order from the top: Player, Banker, Player, Banker, then third cards. */
    private void stack(int... values) {
        // Values are written from curDeal, the next card to be dealt, so the coming deal takes
        // exactly these values in this order.
        for (int i = 0; i < values.length; i++) {
            table.myDeck.cardVal[table.myDeck.curDeal + i] = values[i];
        }
    }

    @Test
    public void betClearBuyAndPlayAHandOnPlayerThenRebet() {
        Screens.setBalance(60);
        table = Screens.start(Baccarat.class);
        bet(R.id.chip25, R.id.tiehover);
        assertEquals("25", ((TextView) table.findViewById(R.id.tieText)).getText().toString());
        table.findViewById(R.id.clearbtn).performClick();
        assertEquals("60", chips());

        // With 60 chips a 100 chip bet cannot be placed, which brings up the pack offer. Pack
        // index 2 is 1000 chips, so 60 + 1000 = 1060.
        bet(R.id.chip100, R.id.playerhover);
        Tables.buyPack(2);
        assertEquals(1060, Screens.balance());
        bet(R.id.chip100, R.id.playerhover);
        assertEquals("960", chips());

        int balance = 1060;
        for (int hand = 0; hand < 2; hand++) {
            table.findViewById(R.id.dealbtn).performClick();
            // Deal is hidden and off while the cards are dealt: a second tap deals nothing.
            Tables.tap(table, R.id.dealbtn);
            // The stake leaves the balance as soon as the deal starts, for example 1060 − 100 =
            // 960 on the first hand.
            assertEquals(balance - 100, Screens.balance());
            Screens.idle(8000);
            int player = total(R.id.playercounttext);
            int banker = total(R.id.dealercounttext);
            // Integer.compare gives 1, 0 or −1. A Player win returns 200 for the 100 taken (net
            // +100), a tie returns the stake, and a loss returns nothing.
            balance += Integer.compare(player, banker) * 100;
            assertEquals(balance, Screens.balance());
            assertEquals("" + balance, chips());
        }
    }

    @Test
    public void thirdCardRulesAndPayouts() {
        Screens.setBalance(1000);
        table = Screens.start(Baccarat.class);
        bet(R.id.chip100, R.id.playerhover);
        bet(R.id.chip25, R.id.bankerhover);
        bet(R.id.chip5, R.id.tiehover);

        // Player 5 draws an 8 to 3; Banker 3 stands against a third card of 8: a tie pays 8 to 1
        // and gives the Player and Banker stakes back.
        stack(2, 2, 3, 1, 8);
        table.findViewById(R.id.dealbtn).performClick();
        Screens.idle(8000);
        assertEquals(3, total(R.id.playercounttext));
        assertEquals(3, total(R.id.dealercounttext));
        assertEquals(View.GONE, table.findViewById(R.id.dealer3).getVisibility());
        // 130 is staked. The tie pays 5 × 9 = 45, and the 125 on Player and Banker comes back, so
        // 1000 − 130 + 170 = 1040.
        assertEquals(1000 + 40, Screens.balance());

        // Player 6 stands; Banker 5 then draws a 4 to 9 and wins 25 less 5% commission.
        stack(10, 2, 6, 3, 4);
        table.findViewById(R.id.dealbtn).performClick();
        Screens.idle(8000);
        assertEquals(View.GONE, table.findViewById(R.id.player3).getVisibility());
        assertEquals(9, total(R.id.dealercounttext));
        // The bets stay on the table for the second deal, and 130 is staked again. Banker returns
        // its 25 and wins 25 × 0.95 = 23.75, which is paid as 23.
        assertEquals(1040 - 130 + 25 + 23, Screens.balance());
    }

    @Test
    public void aKeyedAmountBeyondAnyBalanceWarnsAndBetsNothing() {
        Screens.setBalance(1000);
        table = Screens.start(Baccarat.class);
        bet(R.id.chipcustom, R.id.playerhover);
        // The keyed amount exceeds Integer.MAX_VALUE as well as any balance. The alert shows and
        // the chip count stays at 1000.
        Screens.keyIn("9999999999");
        assertEquals("You do not have enough chips.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals("1000", chips());
    }
}
