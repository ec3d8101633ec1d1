/*
 * Works the keno screen through its number buttons, kept in order in btnholder, and its pay table
 * in payoutholder, whose rows after the first two alternate between a hit count and the win for
 * it. A draw starts with the go button and runs animated until isdrawing clears. Tests also fill
 * drawnnumbers themselves and call checkWin to settle without a draw. The bet size and speed are
 * stored in the default shared preferences.
 */
package com.drarinex.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class KenoTest {

    private Keno keno;

    private Keno open(int balance) {
        Screens.setBalance(balance);
        return keno = Screens.start(Keno.class);
    }

    private View number(int n) {
        // Number n is child n - 1.
        return keno.btnholder.getChildAt(n - 1);
    }

    private int look(int n) {
        // The background resource shows the button's state.
        return shadowOf(number(n).getBackground()).getCreatedFromResId();
    }

    private void tap(int id) {
        keno.findViewById(id).performClick();
    }

    private int payout(int row) {
        return Integer.parseInt(((TextView) keno.payoutholder.getChildAt(row)).getText().toString());
    }

    @Test
    public void pickNumbersSetBetAndSpeedPlayTheDrawAndGetPaid() {
        open(1000);
        tap(R.id.randombtn);
        assertEquals(10, keno.selectnumbers.size());
        tap(R.id.clearbtn);
        for (int n = 1; n <= 4; n++) {
            number(n).performClick();
        }
        // Four picks pay on 2, 3 or 4 hits: two leading rows and three row pairs.
        assertEquals(2 + 3 * 2, keno.payoutholder.getChildCount());
        tap(R.id.betbtn);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        tap(R.id.speedbtn);
        tap(R.id.speedbtn);
        assertEquals(10, PreferenceManager.getDefaultSharedPreferences(keno).getInt("kenobetamount", 0));
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(keno).getInt("kenospeed", 0));
        // Row 7 is the win for 4 hits: 110 per unit times the bet of 10.
        assertEquals(110 * 10, payout(7));

        tap(R.id.gobtn);
        // The 10 bet is taken when the draw starts.
        assertEquals(990, Screens.balance());
        Screens.idle(8000);
        assertFalse(keno.isdrawing);
        assertEquals(20, keno.drawnnumbers.size());
        int hits = 0;
        for (int n : keno.drawnnumbers) {
            hits += n <= 4 ? 1 : 0;
            // Drawn picks keep the selected look; other drawn numbers take kenobtnnum.
            assertEquals(n <= 4 ? R.drawable.kenobtnnumselected : R.drawable.kenobtnnum, look(n));
        }
        // Pays 1, 5 or 110 per unit for 2, 3 or 4 hits; 3 hits at a bet of 10 pays 50.
        int win = hits < 2 ? 0 : 10 * new int[] {1, 5, 110}[hits - 2];
        assertEquals("" + win, keno.winlbl.getText().toString());
        assertEquals("" + (990 + win), keno.balancelbl.getText().toString());
        assertEquals(990 + win, Screens.balance());
    }

    @Test
    public void aNewDrawShowsNoWinUntilItWins() {
        open(1000);
        number(1).performClick();
        number(2).performClick();
        keno.drawnnumbers.add(1);
        keno.checkWin();
        // The forced check leaves a win showing, so the reset to "0" on go is visible.
        assertFalse("0".equals(keno.winlbl.getText().toString()));
        tap(R.id.gobtn);
        assertEquals("0", keno.winlbl.getText().toString());
    }

    @Test
    public void aCardTakesTwoToTenNumbers() {
        open(1000);
        number(1).performClick();
        tap(R.id.gobtn);
        assertEquals("Not Enough Numbers!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        for (int n = 2; n <= 11; n++) {
            number(n).performClick();
        }
        // The eleventh pick is refused with an alert and left unselected.
        assertEquals("Too Many Numbers!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(R.drawable.kenobtnunselected, look(11));
        // Tapping a selected number deselects it.
        number(1).performClick();
        assertEquals(9, keno.selectnumbers.size());
        assertEquals(R.drawable.kenobtnunselected, look(1));
    }

    @Test
    public void tooFewChipsSendThePlayerToTheCashier() {
        open(0);
        number(1).performClick();
        number(2).performClick();
        tap(R.id.gobtn);
        // With no chips, go starts no draw and opens the purchase; pack 2 adds 1000.
        assertFalse(keno.isdrawing);
        Tables.buyPack(2);
        assertEquals("1000", keno.balancelbl.getText().toString());
        assertEquals(1000, Screens.balance());
    }

    @Test
    public void theWinShownInThePayTableIsTheWinPaid() {
        open(1000);
        keno.betAmount = 2;
        for (int picks = 2; picks <= 10; picks++) {
            keno.selectnumbers.clear();
            for (int n = 1; n <= picks; n++) {
                keno.selectnumbers.add(n);
            }
            keno.updateHits();
            // Drawing numbers 1 to the row's hit count makes exactly that many picks hit.
            for (int row = 2; row < keno.payoutholder.getChildCount(); row += 2) {
                keno.drawnnumbers.clear();
                for (int n = 1; n <= payout(row); n++) {
                    keno.drawnnumbers.add(n);
                }
                int before = keno.curBalance;
                keno.checkWin();
                assertEquals(payout(row + 1), keno.curBalance - before);
            }
        }
        // Row 15 is the win for 10 of 10 picks: 20000 times the bet of 2.
        assertEquals(20000 * 2, payout(15));
        keno.drawnnumbers.clear();
        keno.drawnnumbers.add(1);
        keno.drawnnumbers.add(2);
        keno.drawnnumbers.add(3);
        int before = keno.curBalance;
        keno.checkWin();
        // 3 hits on 10 picks pays nothing.
        assertEquals(before, keno.curBalance);
    }
}
