/*
 * Robolectric tests of NewVideoPoker, where the string extra "machine" picks one of five rule sets
 * and pay tables. machine() starts a screen, picks the first bet option on its overlay and lets
 * the intro run. Each test then bets, uses PokerTest.stack to put known cards where the draw takes
 * them, draws, and checks the card faces, the lit pay-table cell, the payout text and the stored
 * balance.
 */
package com.drarinex.casino;

import static com.drarinex.casino.PokerTest.run;
import static com.drarinex.casino.PokerTest.stack;
import static com.drarinex.casino.PokerTest.tap;
import static com.drarinex.casino.PokerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** NewVideoPoker, the five machines chosen by the string extra "machine". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class NewVideoPokerTest {

    static int face(View card) {
        // Cards are compared by the drawable resource their background was created from, which
        // Robolectric's shadow records.
        return shadowOf(card.getBackground()).getCreatedFromResId();
    }

    /** Starts a machine and picks 5 chips a bet on its overlay. */
    static NewVideoPoker machine(int machine) {
        // The screen reads the machine as a string extra, hence "" + machine.
        NewVideoPoker screen = Screens.start(NewVideoPoker.class, "machine", "" + machine);
        ViewGroup overlay = screen.findViewById(R.id.overlay);
        tap(overlay.getChildAt(0));
        // Picking an option hides the overlay at once; the second of animation that follows lets
        // the machine show.
        assertEquals(View.GONE, overlay.getVisibility());
        run(1000);
        return screen;
    }

    @Test
    public void buysChipsBetsMaxHoldsDrawsAndPays() {
        Screens.setBalance(0);
        NewVideoPoker screen = machine(1);
        tap(screen.betmax);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        // With a balance of 0 a max bet raises this warning, and its positive button opens the
        // cashier's pack list.
        assertEquals("You do not have enough chips.", shadowOf(warning).getTitle().toString());
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        ChipPurchaseBuilder packs = (ChipPurchaseBuilder) ShadowDialog.getLatestDialog();
        ListView list = (ListView) ((ViewGroup) packs.findViewById(android.R.id.content)).getChildAt(0);
        // Pack 2 in the list brings 0 chips to 1000.
        shadowOf(list).performItemClick(2);
        assertEquals(1000, Screens.balance());

        // Bet max lights the columns one by one, then deals 5 x 5 chips.
        tap(screen.betmax);
        run(3000);
        assertEquals("25", text(screen, R.id.played));
        assertEquals(975, Screens.balance());
        View payTable = screen.findViewById(R.id.mainpayoutholder);
        assertEquals(R.drawable.pokershadowhighlighted,
                shadowOf(payTable.findViewWithTag("1004").getBackground()).getCreatedFromResId());
        int first = face(screen.card1);
        // A single ACTION_UP on a card is enough to hold it.
        Screens.touch(screen.card1, MotionEvent.ACTION_UP, 0, 0);
        assertEquals(R.drawable.pokerhold, shadowOf(screen.card1.getDrawable()).getCreatedFromResId());
        // Four kings replace cards 2 to 5, so card 5 becomes the king of spades, card52 ((4 - 1) *
        // 13 + 13).
        stack(screen.myDeck, "KC KD KH KS");
        tap(screen.drawbtn);
        run(5000);
        assertEquals(first, face(screen.card1));
        assertEquals(R.drawable.card52, face(screen.card5));
        // The winning cell turns opaque red.
        assertEquals(0xffff0000, ((ColorDrawable) payTable.findViewWithTag("42").getBackground()).getColor());
        assertEquals("625", text(screen, R.id.payout));
        // 975 + 625 = 1600, the new chip count.
        assertEquals("1600", text(screen, R.id.chipcount));
        assertEquals(1600, Screens.balance());
        assertEquals(View.VISIBLE, screen.winnerimg.getVisibility());
        assertTrue(screen.betone.isEnabled());
    }

    @Test
    public void dealWaitsForABet() {
        Screens.setBalance(1000);
        NewVideoPoker screen = machine(1);
        Tables.tap(screen.dealbtn);
        assertEquals(View.VISIBLE, screen.blinktext.getVisibility());
        tap(screen.betone);
        Tables.tap(screen.dealbtn);
        assertEquals("5", text(screen, R.id.played));
        assertEquals(995, Screens.balance());
    }

    @Test
    public void eachMachineScoresByItsOwnRulesAndPayTable() {
        // The arrays are indexed by machine 1 to 5, and their entry 0 is never read.
        String[] hands = {"", "TH JH QH KH AH", "2C TD JD QD KD", "XX AC AD AH AS", "TC TD 4H 7S KD", "2C 2D 2H 2S KD"};
        int[] rows = {0, 0, 1, 1, 8, 1};
        int[] pays = {0, 20000, 1250, 5000, 25, 4000};
        int[] faces = {0, R.drawable.card36, R.drawable.card2wild, R.drawable.card53, R.drawable.card10, R.drawable.card2};
        for (int m = 1; m <= 5; m++) {
            Screens.setBalance(1000);
            NewVideoPoker screen = machine(m);
            tap(screen.betmax);
            run(3000);
            // Nothing is held, so all five cards come from the stack, and card 1 shows the first
            // of them: for machine 1, TH is card36 ((3 - 1) * 13 + 10).
            stack(screen.myDeck, hands[m]);
            tap(screen.drawbtn);
            run(5000);
            // Machine 2 draws the 2 of clubs as a wild face, while machine 5 draws it as a plain
            // card2.
            assertEquals("machine " + m, faces[m], face(screen.card1));
            View lit = screen.findViewById(R.id.mainpayoutholder).findViewWithTag("0" + rows[m]);
            assertEquals("machine " + m, 0xffff0000, ((ColorDrawable) lit.getBackground()).getColor());
            assertEquals("machine " + m, "" + pays[m], text(screen, R.id.payout));
            // Each machine starts from 1000 and a max bet of 25, so the balance ends at 975 plus
            // its payout.
            assertEquals("machine " + m, 975 + pays[m], Screens.balance());
        }
    }
}
