/*
 * Drives the Slots and Slots2 screens under Robolectric by tapping their bet and spin buttons,
 * idling the main looper until the reels stop, then checking the on-screen balance label against
 * the balance that Screens persists. The helper number reads a numeric label, and buy walks from a
 * machine's chip warning through the cashier's pack list. Some tests set a screen's
 * package-visible fields (isWin, the reel flags, winNumber, betamount, curbalance) and call
 * handlePostSpin or spinReels directly. This pins outcomes that a real spin leaves to chance, so
 * exact payouts can be asserted.
 */
package com.drarinex.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class SlotsTest {

    /**
     * Reads a label as an int, counting an empty label as 0 so that a winning label left blank
     * compares as no win.
     */
    static int number(TextView label) {
        String text = label.getText().toString();
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    /** Answers a machine's "not enough chips" alert: Cashier, then the pack at the given row. */
    static void buy(int pack) {
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please buy more chips at the cashier.", shadowOf(warning).getMessage().toString());
        // The positive button opens the cashier's ChipPurchaseBuilder, and the looper must idle
        // before getLatestDialog can return it.
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        ChipPurchaseBuilder packs = (ChipPurchaseBuilder) ShadowDialog.getLatestDialog();
        // The pack list is the first child of the dialog's content view, and performItemClick
        // takes the row position, so row 1 in the tests is the second pack.
        ListView list = (ListView) ((ViewGroup) packs.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(list).performItemClick(pack);
        Screens.idle(100);
    }

    @Test
    public void slotsSpinTakesTheBetAndAJackpotPaysItBackWithAHundredTimesIt() {
        Screens.setBalance(500);
        Slots slots = Screens.start(Slots.class);
        // Spin stays disabled until a bet size has been chosen.
        assertFalse(slots.spinbtn.isEnabled());
        slots.bet10.performClick();
        slots.spinbtn.performClick();
        // The bet is taken as soon as the spin starts, before the reels stop: 500 - 10 = 490, both
        // on screen and saved.
        assertEquals(490, number(slots.balancelabel));
        assertEquals(490, Screens.balance());
        Screens.idle(6000);
        int won = number(slots.winninglabel);
        // A win credits the label's amount plus the returned 10 stake, so a label of 30 would
        // leave 490 + 40 = 530; a blank label leaves 490.
        assertEquals(490 + (won > 0 ? won + 10 : 0), Screens.balance());
        assertEquals(Screens.balance(), number(slots.balancelabel));
        assertTrue(slots.spinbtn.isEnabled());

        // Forcing isWin pays the jackpot of 100 times the 10 bet (1000), and the saved balance
        // rises by 1010 because the stake comes back as well; the label only matches it after
        // idling.
        slots.isWin = true;
        slots.handlePostSpin();
        assertEquals(1000, number(slots.winninglabel));
        Screens.idle(2000);
        assertEquals(Screens.balance(), number(slots.balancelabel));
        assertEquals(490 + (won > 0 ? won + 10 : 0) + 1010, Screens.balance());
    }

    @Test
    public void slotsNudgesTheReelsThatTheSpinFlagsIntoLine() {
        Slots slots = Screens.start(Slots.class);
        ImageView[] reels = {slots.reel1, slots.reel2, slots.reel3};
        // Two flag sets are tried: all three reels flagged, then only the outer two.
        for (boolean[] flags : new boolean[][] {{true, true, true}, {true, false, true}}) {
            slots.reel1win = flags[0];
            slots.reel2win = flags[1];
            slots.reel3win = flags[2];
            slots.spinReels();
            Screens.idle(6000);
            for (int i = 0; i < 3; i++) {
                // A flagged reel ends on the 75 ms nudge, which stays; the spin passes end and go.
                Animation nudge = reels[i].getAnimation();
                // -1 marks a reel with no animation left, so an unflagged reel must end with none
                // and a flagged one with the 75 ms nudge.
                assertEquals("reel " + (i + 1), flags[i] ? 75L : -1L, nudge == null ? -1L : nudge.getDuration());
            }
        }
    }

    @Test
    public void slotsShortOfChipsBuysThemAtTheCashier() {
        // A balance of 5 is below the 10 bet, so spinning raises the chip warning; the pack in row
        // 1 adds 100, giving 105.
        Screens.setBalance(5);
        Slots slots = Screens.start(Slots.class);
        slots.bet10.performClick();
        slots.spinbtn.performClick();
        buy(1);
        assertEquals(105, Screens.balance());
        assertEquals(105, number(slots.balancelabel));
    }

    @Test
    public void slots2BetOneStepsThroughTheUnitAndBetMaxSpinsAtThreeUnits() {
        Screens.setBalance(1000);
        Slots2 slots = Screens.start(Slots2.class);
        // bet1 picks the unit, and each Bet One tap adds one unit: two taps show 10, so one unit
        // is 5 and the spin leaves 1000 - 10 = 990.
        slots.bet1.performClick();
        slots.betonebtn.performClick();
        slots.betonebtn.performClick();
        assertEquals(10, number(slots.betlabel));
        slots.spinbtn.performClick();
        assertEquals(990, number(slots.balancelabel));
        Screens.idle(6000);
        int balance = 990 + number(slots.winninglabel);
        assertEquals(balance, Screens.balance());
        assertEquals(balance, number(slots.balancelabel));

        // Bet Max bets three units (15) and spins at once, so the label drops by 15 without a
        // separate spin tap.
        slots.betmaxbtn.performClick();
        assertEquals(15, number(slots.betlabel));
        assertEquals(balance - 15, number(slots.balancelabel));
        Screens.idle(6000);
        assertEquals(balance - 15 + number(slots.winninglabel), Screens.balance());
        assertTrue(slots.betmaxbtn.isEnabled());
    }

    @Test
    public void slots2PaysTheLineTimesTheBetWithFixedTopPrizesAtMaxBet() {
        Slots2 slots = Screens.start(Slots2.class);
        slots.bet1.performClick();
        // Each row is {winNumber, betamount, expected payout}. A line of 40 at bets 15, 30 and 300
        // pays the fixed 1000, 2000 and 20000, but at a bet of 20 it pays 40 × 20 = 800. Other
        // lines pay line × bet (3 × 30 = 90), and 0 pays nothing.
        int[][] lines = {{40, 15, 1000}, {40, 30, 2000}, {40, 300, 20000}, {40, 20, 800}, {3, 30, 90}, {0, 30, 0}};
        for (int[] line : lines) {
            // Zeroing curbalance makes the balance after handlePostSpin equal the payout alone.
            slots.curbalance = 0;
            slots.winNumber = line[0];
            slots.betamount = line[1];
            slots.handlePostSpin();
            assertEquals(line[2], slots.curbalance);
        }
    }

    @Test
    public void slots2ShortOfChipsBuysAndSavesThem() {
        Screens.setBalance(5);
        Slots2 slots = Screens.start(Slots2.class);
        slots.bet10.performClick();
        // With unit 10, Bet Max asks for 30, which is more than 5, so the warning appears instead
        // of a spin.
        slots.betmaxbtn.performClick();
        buy(1);
        assertEquals(105, number(slots.balancelabel));
        assertEquals(105, Screens.balance());
        // After buying, Bet Max goes through: 105 - 30 = 75.
        slots.betmaxbtn.performClick();
        assertEquals(75, Screens.balance());
    }
}
