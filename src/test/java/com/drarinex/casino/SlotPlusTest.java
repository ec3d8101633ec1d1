/*
 * Opens SlotPlusActivity as the host does, with a machine extra of "1" to "4", and picks a row of
 * its denomination dialog. Each machine's art, layout margin and coin are then checked. Spins are
 * checked through the bet, balance and winner labels against the stored balance and the glow
 * animations. The baseball machine also covers the payout table, the back key, the lobby button
 * and buying chips when short. Line scoring is checked by setting the three reel stops and calling
 * extraStuff directly.
 */
package com.drarinex.casino;

import static com.drarinex.casino.SlotsTest.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-port")
public class SlotPlusTest {

    /** Starts a machine as the host does and answers its denomination dialog with the given row. */
    private static SlotPlusActivity open(String machine, int row) {
        SlotPlusActivity slots = Screens.start(SlotPlusActivity.class, "machine", machine);
        // The chosen row sets the coin: row 2 on machine 1 gives 25, row 0 on "2" gives 1, row 1
        // on "3" gives 5, and row 3 on "4" gives 100.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
        Screens.idle(100);
        return slots;
    }

    /** Bets max, lets the reels stop and the win count up, and checks the balance against the win shown. */
    private static void spinMax(SlotPlusActivity slots, int coin) {
        int before = Screens.balance();
        slots.betmaxbtn.performClick();
        // A max bet is five coins, taken from the shown balance at once, and spin stays disabled
        // until the reels finish.
        assertEquals(5 * coin, number(slots.betsplayedlabel));
        assertEquals(before - 5 * coin, number(slots.balancelabel));
        assertFalse(slots.spinbtn.isEnabled());
        // 8 s of looper time covers the reel stops and the count-up of the win.
        Screens.idle(8000);
        int won = number(slots.winnerlabel);
        assertEquals(before - 5 * coin + won, Screens.balance());
        assertEquals(Screens.balance(), number(slots.balancelabel));
        assertTrue(slots.spinbtn.isEnabled());
        boolean lit = false;
        // At least one glow must animate exactly when something was won.
        for (ImageView glow : new ImageView[] {slots.glow1, slots.glow2, slots.glow3, slots.glow4, slots.glow5}) {
            lit |= glow.getAnimation() != null;
        }
        assertEquals(won > 0, lit);
    }

    /** The image a reel shows at the given row of its strip. */
    private static int art(SlotPlusActivity slots, int row) {
        return shadowOf(slots.reel1[row].getDrawable()).getCreatedFromResId();
    }

    @Test
    public void baseballMachinePlaysShowsItsPayoutsAndLeaves() {
        Screens.setBalance(1000);
        SlotPlusActivity slots = open("1", 2);
        // One coin is already bet on opening; bet one adds a second, and the spin takes 50 from
        // 1000.
        assertEquals(25, number(slots.betsplayedlabel));
        assertEquals(R.drawable.baseballslot2, art(slots, 0));
        slots.betonebtn.performClick();
        assertEquals(50, number(slots.betsplayedlabel));
        slots.spinbtn.performClick();
        assertEquals(950, number(slots.balancelabel));
        Screens.idle(8000);
        assertEquals(950 + number(slots.winnerlabel), Screens.balance());
        spinMax(slots, 25);

        slots.payoutbtn.performClick();
        Screens.idle(1000);
        assertTrue(slots.isPayout);
        // Child 25 of topholder holds a cell of the payout table, which shows while isPayout is
        // true.
        TextView topRight = (TextView) slots.topholder.getChildAt(21 + 4);
        assertEquals("3125", topRight.getText().toString());
        // Back closes the payout view without finishing the activity; only the lobby button
        // finishes it.
        slots.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.idle(1000);
        assertFalse(slots.isPayout);
        assertFalse(slots.isFinishing());
        slots.lobbybtn.performClick();
        assertTrue(slots.isFinishing());
    }

    @Test
    public void diamondMachineHasItsOwnButtonRowArtAndCoin() {
        Screens.setBalance(1000);
        SlotPlusActivity slots = open("2", 0);
        assertEquals(R.drawable.diamondslot2, art(slots, 0));
        assertEquals(370, ((RelativeLayout.LayoutParams) slots.spinbtn.getLayoutParams()).topMargin);
        assertEquals(1, number(slots.betsplayedlabel));
    }

    @Test
    public void fishMachineHasItsOwnArtLabelsAndCoin() {
        Screens.setBalance(1000);
        SlotPlusActivity slots = open("3", 1);
        assertEquals(R.drawable.fishslot2, art(slots, 0));
        assertEquals(356, ((RelativeLayout.LayoutParams) slots.balancelabel.getLayoutParams()).topMargin);
        assertEquals(5, number(slots.betsplayedlabel));
    }

    @Test
    public void flowerMachineHasItsOwnArtLabelsAndCoin() {
        Screens.setBalance(1000);
        SlotPlusActivity slots = open("4", 3);
        assertEquals(R.drawable.flowerslot2, art(slots, 0));
        assertEquals(372, ((RelativeLayout.LayoutParams) slots.spinbtn.getLayoutParams()).topMargin);
        assertEquals(100, number(slots.betsplayedlabel));
    }

    /** Scores the window the reels show at the given stops, as the last reel's stop does. */
    private static int lines(SlotPlusActivity slots, int reel1, int reel2, int reel3) {
        // amountwin and glowwin are reset so that the returned amount and the lit lines come from
        // this call alone.
        slots.reel1win = reel1;
        slots.reel2win = reel2;
        slots.reel3win = reel3;
        slots.amountwin = 0;
        slots.glowwin = new int[5];
        slots.extraStuff();
        return slots.amountwin;
    }

    @Test
    public void linesPayTheirSymbolWithWildsStandingInAndBlanksPayingNothing() {
        Screens.setBalance(0);
        SlotPlusActivity slots = open("1", 2);
        // With curbet at 3, the later calls can light lines past the first.
        slots.curbet = 3;
        // This window pays 12 and lights the line at glowwin index 1.
        assertEquals(12, lines(slots, 31, 31, 27));
        assertEquals(1, slots.glowwin[1]);
        assertEquals(25, lines(slots, 33, 11, 5));
        assertEquals(6, lines(slots, 25, 11, 15));
        assertEquals(12, lines(slots, 24, 8, 22));
        assertEquals(25, lines(slots, 0, 13, 4));
        assertEquals(1, slots.glowwin[3]);
        assertEquals(13, lines(slots, 26, 10, 24));
        // The last window lights the lines at indexes 0 and 2.
        assertEquals("[1, 0, 1, 0, 0]", java.util.Arrays.toString(slots.glowwin));
        // This window pays nothing.
        assertEquals(0, lines(slots, 26, 5, 23));
        // The returns sum to 93, and the balance, starting from 0, ends at 93 × 75 = 6975.
        assertEquals((12 + 25 + 6 + 12 + 25 + 13) * 75, Screens.balance());
    }

    @Test
    public void shortOfChipsBuysThemAtTheCashier() {
        Screens.setBalance(10);
        SlotPlusActivity slots = open("1", 2);
        // 10 chips cannot cover the 25 bet, so the spin leads to the cashier, where buy(2) adds
        // 1000.
        slots.spinbtn.performClick();
        SlotsTest.buy(2);
        assertEquals(1010, Screens.balance());
        assertEquals(1010, number(slots.balancelabel));
    }
}
