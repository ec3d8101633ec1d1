/*
 * Plays RedDog hands by dragging a chip onto the ante spot, overwriting the next cards in the shoe
 * and pressing deal, then raise, call or nothing. Each hand is checked against the result image,
 * the payout text and the balance stored in preferences. The cases cover spreads, consecutive
 * cards, pairs, an edge match and a keyed amount too large to bet.
 */
package com.drarinex.casino;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port")
public class RedDogTest {

    private RedDog table;

    private void ante(int chip) {
        Tables.dragOnto(table.findViewById(chip), table.findViewById(R.id.antehover), 2, 57);
    }

    /** The next cards in the shoe: the two edge cards, then the one that decides. */
    private void stack(int... values) {
        for (int i = 0; i < values.length; i++) {
            // Writing from curDeal onward means the next deal draws exactly these values in order.
            table.myDeck.cardVal[table.myDeck.curDeal + i] = values[i];
        }
    }

    private void play(int button, int... cards) {
        stack(cards);
        table.findViewById(R.id.dealbtn).performClick();
        // Runs 3 s of main-looper time so the deal's delayed steps finish before any button is
        // pressed.
        Screens.idle(3000);
        // A button of 0 presses nothing, for hands the first cards settle alone (a push) or that
        // need no decision (a pair).
        if (button != 0) {
            table.findViewById(button).performClick();
            Screens.idle(1500);
        }
    }

    private int result() {
        // Reads which drawable resource the result image was inflated from.
        return shadowOf(((ImageView) table.findViewById(R.id.resultimage)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void anteBuyDealRaiseAndRebet() {
        Screens.setBalance(50);
        table = Screens.start(RedDog.class);
        // Starting from 50, the 100 chip is more than the balance.
        ante(R.id.chip100);
        Tables.buyPack(2);
        ante(R.id.chip25);
        // A 25 ante leaving 1025 shows that the pack brought the balance to 1050.
        assertEquals("1025", ((TextView) table.findViewById(R.id.chipText)).getText().toString());

        // 9 and 4 leave a spread of 4, paid 1:1; the raise doubles the stake and the win.
        play(R.id.raisebtn, 9, 4, 7);
        assertEquals(R.drawable.reddogwin, result());
        assertEquals("+50", ((TextView) table.findViewById(R.id.playerText)).getText().toString());
        // The 25 stake raised to 50 and won at 1:1 gives +50, so 1050 becomes 1100.
        assertEquals(1050 + 50, Screens.balance());

        // Dealing again bets the same 25: consecutive cards push.
        play(0, 5, 6);
        assertEquals(R.drawable.reddogpush, result());
        assertEquals(1100, Screens.balance());
    }

    @Test
    public void spreadsPayFiveFourAndTwoAndAPairWaitsForTheThirdCard() {
        Screens.setBalance(1000);
        table = Screens.start(RedDog.class);
        ante(R.id.chip5);
        // The pairs 6–8, 6–9 and 6–10 leave spreads of 1, 2 and 3, and 7 falls inside each, paying
        // 5, 4 and 2 per unit of the 5 ante.
        int[][] hands = {{6, 8, 7}, {6, 9, 7}, {6, 10, 7}};
        int[] pays = {5, 4, 2};
        int balance = 1000;
        for (int i = 0; i < hands.length; i++) {
            play(R.id.callbtn, hands[i]);
            // For the first hand this gives 1000 + 5 × 5 = 1025.
            balance += 5 * pays[i];
            assertEquals(balance, Screens.balance());
        }
        // 2 and 14 leave a wide spread, and the third card matching the 14 edge loses the 5 ante.
        play(R.id.callbtn, 2, 14, 14);
        assertEquals("a card equal to an edge loses", R.drawable.reddoglose, result());
        assertEquals(balance -= 5, Screens.balance());
        // A pair of 11 needs no call, and a third 11 pays 5 × 11 = 55.
        play(0, 11, 11, 11);
        assertEquals("three of a kind pays 11:1", balance += 55, Screens.balance());
        play(0, 11, 11, 3);
        assertEquals(R.drawable.reddogpush, result());
        assertEquals(balance, Screens.balance());
    }

    @Test
    public void aKeyedAmountBeyondAnyBalanceWarnsAndBetsNothing() {
        Screens.setBalance(1000);
        table = Screens.start(RedDog.class);
        ante(R.id.chipcustom);
        // Ten nines exceed both any balance and the int range, so a warning appears, and the chip
        // text stays at 1000.
        Screens.keyIn("9999999999");
        assertEquals("You do not have enough chips.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals("1000", ((TextView) table.findViewById(R.id.chipText)).getText().toString());
    }
}
