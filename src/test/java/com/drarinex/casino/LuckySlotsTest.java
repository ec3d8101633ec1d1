/*
 * Robolectric tests that play LuckySlotsActivity through its own buttons on a 480 by 320 dp
 * landscape screen, reading the stored balance through Screens and letting the reel animation
 * finish by idling the clock. Most of them call land just after a spin starts, so the reels stop
 * on a chosen outcome before the animation reads it. One test runs doSpin directly, with no
 * animation, to check the odds it draws over many spins.
 */
package com.drarinex.casino;

import static com.drarinex.casino.SlotsTest.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class LuckySlotsTest {

    /** Sets where the reels of the spin just started will stop, and what that line pays. */
    private static void land(LuckySlotsActivity slots, int symbol, int lineValue, boolean spinLine) {
        // Runs before Screens.idle lets the reels stop, so the chained assignment decides all
        // three reels, and the line has three equal stops.
        slots.reel1winner = slots.reel2winner = slots.reel3winner = symbol;
        // A line value is a multiple of the stake: with a stake of 10, a value of 6 pays 60.
        slots.winvalue = lineValue;
        slots.isSpinWinner = spinLine;
    }

    /**
     * Bet One costs 10 chips a spin, and Spin and the reel pull each charge the stake before the
     * reels turn.
     */
    @Test
    public void betOneRaisesTheStakeAndASpinPaysWhatItsLineShows() {
        Screens.setBalance(1000);
        LuckySlotsActivity slots = Screens.start(LuckySlotsActivity.class);
        // Spin stays disabled until a bet is placed.
        assertFalse(slots.spinreels.isEnabled());
        slots.betone.performClick();
        assertEquals(10, number(slots.playedLabel));
        slots.spinreels.performClick();
        assertEquals(990, number(slots.balanceLabel));
        // Bet One is locked while the reels turn.
        assertFalse(slots.betone.isEnabled());
        Screens.idle(5000);
        // The outcome is random here, so the expected balance is built from whatever the winner
        // label shows: 990 plus that win.
        int balance = 990 + number(slots.winnerLabel);
        assertEquals(balance, Screens.balance());
        assertEquals(balance, number(slots.balanceLabel));
        assertTrue(slots.spinreels.isEnabled());

        // The reel pull starts a spin just as the Spin button does, at the same 10-chip stake.
        slots.reelpull.performClick();
        Screens.idle(5000);
        assertEquals(balance - 10 + number(slots.winnerLabel), Screens.balance());
    }

    @Test
    public void aSpinLineAtMaxBetUnlocksTheBonusWheel() {
        Screens.setBalance(1000);
        LuckySlotsActivity slots = Screens.start(LuckySlotsActivity.class);
        slots.betmax.performClick();
        // The line value 999 is never paid at max bet: the balance only loses the 15-chip stake,
        // 1000 - 15 = 985.
        land(slots, -88, 999, true);
        Screens.idle(5000);
        assertEquals(985, Screens.balance());
        assertTrue(slots.spinwheel.isEnabled());
        // Spin stays off until the bonus wheel has been spun.
        assertFalse(slots.spinreels.isEnabled());

        slots.spinwheel.performClick();
        Screens.idle(7000);
        int prize = number(slots.winnerLabel);
        // The wheel's prize is random, so only its floor of 20 is checked, and the balance must
        // grow by exactly that prize.
        assertTrue(prize >= 20);
        assertEquals(985 + prize, Screens.balance());
        assertEquals(985 + prize, number(slots.balanceLabel));
        assertTrue(slots.spinreels.isEnabled());
    }

    @Test
    public void aLinePaysItsMultiplierTimesTheStakeAndASpinLineBelowMaxBetPaysOnce() {
        Screens.setBalance(1000);
        LuckySlotsActivity slots = Screens.start(LuckySlotsActivity.class);
        slots.betone.performClick();
        slots.spinreels.performClick();
        // With a value of 6 and a stake of 10 the line pays 60, so 1000 - 10 + 60 = 1050.
        land(slots, -238, 6, false);
        Screens.idle(5000);
        assertEquals(60, number(slots.winnerLabel));
        assertEquals(1050, Screens.balance());

        slots.spinreels.performClick();
        // Below max bet a spin line pays one stake: 1050 - 10 + 10 leaves 1050, and the wheel
        // stays locked.
        land(slots, -88, 1, true);
        Screens.idle(5000);
        assertEquals(10, number(slots.winnerLabel));
        assertEquals(1050, Screens.balance());
        assertFalse(slots.spinwheel.isEnabled());
    }

    @Test
    public void aSpinLineIsWorthOneStakeAndALosingLineShowsNoWildNorThreeAlike() {
        LuckySlotsActivity slots = Screens.start(LuckySlotsActivity.class);
        int spinLines = 0;
        // doSpin draws an outcome without animating, so 10000 draws take no clock time.
        for (int i = 0; i < 10000; i++) {
            slots.doSpin();
            if (slots.isSpinWinner) {
                spinLines++;
                assertEquals(1, slots.winvalue);
            } else if (slots.winvalue == 0) {
                int[] stops = {slots.reel1winner, slots.reel2winner, slots.reel3winner};
                for (int stop : stops) {
                    // No reel of a losing draw stops at -288.
                    assertTrue(stop != -288);
                }
                assertFalse(stops[0] == stops[1] && stops[1] == stops[2]);
            }
        }
        // At least one spin line must turn up, or the branch above never ran.
        assertTrue(spinLines > 0);
    }

    @Test
    public void shortOfChipsBuysThemAtTheCashier() {
        Screens.setBalance(10);
        LuckySlotsActivity slots = Screens.start(LuckySlotsActivity.class);
        slots.betmax.performClick();
        // With 10 chips a max bet cannot be paid; pack 3 at the cashier adds 25000, giving 25010.
        SlotsTest.buy(3);
        assertEquals(25010, Screens.balance());
        assertEquals(25010, number(slots.balanceLabel));
    }
}
