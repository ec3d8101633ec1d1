/*
 * Plays Roulette in landscape by dragging chips to board points given in dp, spinning, and idling
 * until the result dialog appears. The expected payout is worked out from the number shown. Other
 * tests cover the clear dialog's last-bet and all-bets answers, the route to the cashier when
 * chips run short, and the winners table, whose codes are checked against betColSel. The last test
 * sets winningNumber and calls checkWin directly, so stake-plus-odds returns can be checked
 * without a spin.
 */
package com.drarinex.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class RouletteTest {

    private Roulette wheel;

    private Roulette open(int balance) {
        Screens.setBalance(balance);
        return wheel = Screens.start(Roulette.class);
    }

    /** Drags a chip with the finger ending at board point (x, y) in dp. */
    private void bet(int chip, int x, int y) {
        // pixelDens converts the dp board point into the screen pixels the drag needs.
        Tables.dragTo(wheel.findViewById(chip), x * wheel.pixelDens, y * wheel.pixelDens);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void answerClear(int button) {
        wheel.findViewById(R.id.clearbtn).performClick();
        // The clear button opens a dialog, and the chosen answer is clicked on it; the short idle
        // lets the result settle.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        Screens.idle(10);
    }

    @Test
    public void betsSpinTheWheelSettleAndRebet() {
        open(1000);
        // 5 on one spot and 25 on another stake 30, leaving 970.
        bet(R.id.chip5, 50, 210);
        bet(R.id.chip25, 185, 300);
        assertEquals("970", wheel.chiptext.getText().toString());
        wheel.findViewById(R.id.spinbtn).performClick();
        Screens.idle(9000);

        View result = wheel.dialog.getWindow().getDecorView();
        String number = text(result, R.id.winningNumberText);
        assertEquals(number, wheel.pastnum1.getText().toString());
        // "00" maps to 38; 0 and 1–36 parse directly.
        int n = number.equals("00") ? 38 : Integer.parseInt(number);
        // 5 straight up on 1 returns 180, 25 on red returns 50
        int back = (n == 1 ? 180 : 0) + (wheel.returnColor(n) == Color.RED ? 50 : 0);
        // The result counts as a loss only when back is below the 30 staked, and the shown amount
        // is the gap. With no win, 30 is lost; if 1 wins, 200 is won.
        assertEquals(back < 30 ? "Amount Lost:  " : "Amount Won:  ", text(result, R.id.resultText));
        assertEquals("" + Math.abs(back - 30), text(result, R.id.resultAmount));
        assertEquals(970 + back, Screens.balance());

        // Button01 places the same two chips again, taking another 30, so the chip text is 940 +
        // back.
        result.findViewById(R.id.Button01).performClick();
        assertEquals(2, wheel.betHolder.getChildCount());
        assertEquals("" + (940 + back), wheel.chiptext.getText().toString());
        wheel.findViewById(R.id.spinbtn).performClick();
        Screens.idle(9000);
        // Button02 removes the bets, so the chip text matches the stored balance again.
        wheel.dialog.findViewById(R.id.Button02).performClick();
        assertEquals(0, wheel.betHolder.getChildCount());
        assertEquals(wheel.chiptext.getText().toString(), "" + Screens.balance());
    }

    @Test
    public void leavingAsTheBallStopsShowsNoResult() {
        open(1000);
        bet(R.id.chip5, 50, 210);
        wheel.findViewById(R.id.spinbtn).performClick();
        // pastnum1 fills in once the ball has stopped, so leaving at that moment comes before the
        // result dialog.
        while (wheel.pastnum1.getText().length() == 0) {
            Screens.idle(100);
        }
        wheel.onBackPressed();
        Screens.idle(2000);
        assertNull(wheel.dialog);
    }

    @Test
    public void clearTakesBackTheLastBetOrAllOfThem() {
        open(1000);
        bet(R.id.chip5, 50, 210);
        bet(R.id.chip100, 120, 300);
        bet(R.id.chip25, 250, 250);
        // Each code is a column digit followed by a row number: 31 is column 3, row 1, and 29 is
        // column 2, row 9.
        assertEquals(Arrays.asList(31, 15, 29), wheel.betListLoc);
        // The neutral answer takes back only the last chip, the 25, leaving 1000 − 5 − 100 = 895
        // and two chips on the board.
        answerClear(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("895", wheel.chiptext.getText().toString());
        assertEquals(2, wheel.betHolder.getChildCount());
        // The positive answer takes back every chip, and the balance returns to 1000.
        answerClear(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, wheel.betHolder.getChildCount());
        assertEquals(1000, Screens.balance());
        wheel.findViewById(R.id.spinbtn).performClick();
        assertEquals("No Chips Bet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void tooFewChipsSendThePlayerToTheCashier() {
        open(20);
        // The 25 chip is more than the 20 held, so nothing is placed.
        bet(R.id.chip25, 50, 210);
        assertEquals(0, wheel.betHolder.getChildCount());
        Tables.buyPack(0);
        // buyPack(0) brings the balance from 20 to 70.
        assertEquals("70", wheel.chiptext.getText().toString());
        assertEquals(70, Screens.balance());
    }

    @Test
    public void eachNumberPaysTheBetsThatCoverIt() {
        open(1000);
        for (int n = 1; n <= 36; n++) {
            List<String> codes = Arrays.asList(wheel.winners[n - 1].split(","));
            // line cycles 3, 5, 7 with n's place in its row of three, and street is 1, 3, 5 and so
            // on, one per row; n = 1 gives "31", the straight code seen in the tests above.
            int line = 3 + 2 * ((n - 1) % 3), street = 2 * ((n - 1) / 3) + 1;
            // For n = 1 the required codes are 31, 81, 325, 21, 11, 117 and 19; the last three
            // depend on n's half, its parity and its color.
            String[] covering = {"" + line + street, "8" + street, line + "25", "2" + (1 + 8 * ((n - 1) / 12)),
                    n <= 18 ? "11" : "121", n % 2 == 0 ? "15" : "117",
                    wheel.returnColor(n) == Color.RED ? "19" : "113"};
            for (String code : covering) {
                assertTrue(n + " misses " + code, codes.contains(code));
            }
            for (String code : codes) {
                // The code parsed as column digit then row must name a spot that betColSel does
                // not mark with -1.
                int col = code.charAt(0) - '0', row = Integer.parseInt(code.substring(1));
                assertNotEquals(n + " pays a spot that is not there: " + code, -1, wheel.betColSel[row - 1][col - 1]);
            }
        }
        // Past the 36 numbered entries, the last two winner lists each hold two codes and share
        // 526.
        assertEquals("326,526", wheel.winners[36]);
        assertEquals("526,626", wheel.winners[37]);
    }

    @Test
    public void aWinReturnsTheStakeWithItsOdds() {
        open(1000);
        bet(R.id.chip5, 50, 210);
        bet(R.id.chip5, 70, 210);
        bet(R.id.chip25, 445, 210);
        bet(R.id.chip5, 20, 210);
        // Three chips of 5 and one of 25 stake 40, leaving 960.
        assertEquals(Arrays.asList(31, 32, 325, 326), wheel.betListLoc);
        // winningNumber is an index, so 0 here scores number 1, as winners[n - 1] does above.
        wheel.winningNumber = 0;
        wheel.checkWin();
        // on 1: straight 35 to 1, split 17 to 1 and column 2 to 1, each with its stake; 0 loses
        assertEquals(960 + 180 + 90 + 75, Screens.balance());
        // totalWin is the net: 345 returned minus 40 staked.
        assertEquals(345 - 40, wheel.totalWin);
        // Index 36's list contains 326, so only the last 5 chip wins, returning 5 × 36 = 180.
        wheel.winningNumber = 36;
        wheel.checkWin();
        assertEquals(1305 + 180, Screens.balance());
    }
}
