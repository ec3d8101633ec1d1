/*
 * Plays the craps screen by dragging chips to table points, by placing chips directly with
 * writeChipQuick, and by setting dice values before handlePostRoll settles them. Placed bets are
 * child views of betholder, each tagged with a crapsChip whose bet location the tests compare as a
 * list. The balance is checked both in the on-screen label and in the stored balance. A shooter's
 * run ends on a seven-out, when the recap dialog appears; its buttons either close it or place the
 * previous shooter's bets again.
 */
package com.drarinex.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land",
        shadows = {ToastViewShadow.class, ToastViewShadow.TextToastsByTargetSdk.class})
public class CrapsTest {

    private CrapsActivity craps;

    // Sets the stored balance, starts the screen and keeps it in craps for the helpers.
    private CrapsActivity open(int balance) {
        Screens.setBalance(balance);
        return craps = Screens.start(CrapsActivity.class);
    }

    /** Where the finger goes (pixels) for the dragged chip to land on table point (tx, ty) in dp. */
    private float x(int tx) {
        return (tx + craps.xOffset + 20) * craps.pixelDens;
    }

    private float y(int ty) {
        return (ty - 10) * craps.pixelDens;
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int shown() {
        return Integer.parseInt(text(craps.getWindow().getDecorView(), R.id.balance));
    }

    // Bet locations from each chip view's crapsChip tag, in betholder child order.
    private List<Integer> locations() {
        List<Integer> locs = new ArrayList<Integer>();
        for (int i = 0; i < craps.betholder.getChildCount(); i++) {
            locs.add(((crapsChip) craps.betholder.getChildAt(i).getTag()).getbetloc());
        }
        return locs;
    }

    /** Settles a roll of a and b as the screen does once the dice land. */
    private void settle(int a, int b) {
        craps.die1 = a;
        craps.die2 = b;
        craps.handlePostRoll();
        // The idle covers the settling that handlePostRoll starts.
        Screens.idle(2000);
    }

    @Test
    public void shooterBetsThePassLineUntilASevenOutAndSeesTheRecap() {
        open(1000);
        View chip25 = craps.findViewById(R.id.chip25);
        // Hovering over table point (200, 280) names the spot and its odds before any drop.
        Tables.hover(chip25, x(200), y(280));
        TextView hover = (TextView) ((ViewGroup) craps.hovernotification.getView()).getChildAt(0);
        assertEquals("Pass Line\n1 to 1", hover.getText().toString());
        Tables.drop(chip25, x(200), y(280));
        assertEquals(975, shown());
        // Tapping a placed chip takes it back and refunds its 25.
        craps.betholder.getChildAt(0).performClick();
        Screens.idle(300);
        assertEquals(1000, shown());
        assertEquals(0, craps.betholder.getChildCount());

        int expected = 1000, rolls = 0, points = 0;
        // Rolls real dice until a seven-out opens the recap dialog.
        while (craps.dialog == null) {
            // A new 25 pass bet goes down whenever the last one was settled and removed.
            if (craps.betholder.getChildCount() == 0) {
                Tables.dragTo(chip25, x(200), y(280));
                expected -= 25;
            }
            int point = craps.curpoint;
            craps.findViewById(R.id.rollbtn).performClick();
            Screens.idle(3000);
            rolls++;
            int sum = craps.die1 + craps.die2;
            // Even money comes back only on a come-out 7 or 11 or on hitting the point; every
            // other roll leaves expected unchanged.
            if (point == 0 ? sum == 7 || sum == 11 : sum == point) {
                expected += 25;
                points += point == 0 ? 0 : 1;
            }
            assertEquals(expected, shown());
            assertEquals(expected, Screens.balance());
            // The point marker is visible exactly while a point is set.
            assertEquals(craps.curpoint != 0, craps.findViewById(R.id.beton).getVisibility() == View.VISIBLE);
        }
        View recap = craps.dialog.getWindow().getDecorView();
        assertEquals("" + points, text(recap, R.id.pointsmade));
        assertEquals("" + rolls, text(recap, R.id.totalrolls));
        assertEquals("" + (expected - 1000), text(recap, R.id.winnings));
        // The all-time roll count equals this shooter's rolls because the stored count starts at
        // zero in a fresh test.
        assertEquals("" + rolls, text(recap, R.id.alltimerolls));
        assertEquals(rolls, PreferenceManager.getDefaultSharedPreferences(craps).getInt("alltimeroll", 0));
        recap.findViewById(R.id.recapdone).performClick();
        assertFalse(craps.dialog.isShowing());
    }

    @Test
    public void repeatPlacesOnlyTheLastShootersTable() {
        open(1000);
        // First shooter: 25 on the pass line, point 6, then a seven-out.
        craps.writeChipQuick(1, 25);
        settle(3, 3);
        settle(3, 4);
        craps.dialog.findViewById(R.id.recapdone).performClick();
        craps.writeChipQuick(1, 5);
        settle(3, 3);
        settle(3, 4);
        // Repeat restores only the second shooter's 5: 1000 - 25 - 5 - 5 = 965.
        craps.dialog.findViewById(R.id.recaprepeat).performClick();
        assertEquals(965, shown());
        assertEquals(Arrays.asList(1), locations());
    }

    @Test
    public void aComeBetWonOnTheComeOutIsPaidAndComesDown() {
        open(1000);
        craps.writeChipQuick(1, 25);
        settle(3, 3);
        craps.writeChipQuick(4, 25);
        settle(2, 2);
        settle(3, 3);
        // The 4 moved the come bet to location 42, and making the point 6 left both chips up.
        assertEquals(Arrays.asList(1, 42), locations());
        settle(1, 3);
        // the come bet on 4 wins 25 and hands its 25 back; the pass line stays for the new point
        assertEquals(950 + 25 + 25 + 25, shown());
        assertEquals(Arrays.asList(1), locations());
    }

    @Test
    public void quickBetsPlaceTheirGroups() {
        open(1000);
        craps.findViewById(R.id.quick1).performClick();
        // With no point set, the place-bet group is refused.
        assertEquals("You cannot place chips at this time.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        craps.findViewById(R.id.quick4).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The first choice of quick4 costs 20.
        assertEquals(980, shown());
        // The point is forced to 6 so quick1 is allowed.
        craps.curpoint = 6;
        craps.findViewById(R.id.quick1).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // 25 on place 5 and 9, 30 (a 25 and a 5 chip) on place 8; the point's own number is skipped
        assertEquals(900, shown());
        assertEquals(Arrays.asList(36, 37, 38, 39, 8, 10, 10, 11), locations());
    }

    @Test
    public void tooFewChipsSendThePlayerToTheCashier() {
        open(10);
        Tables.dragTo(craps.findViewById(R.id.chip25), x(200), y(280));
        // With 10 chips the 25 drop places nothing and opens the purchase; pack 1 then adds 100.
        assertEquals(0, craps.betholder.getChildCount());
        Tables.buyPack(1);
        assertEquals(110, shown());
        assertEquals(110, Screens.balance());
    }

    @Test
    public void payoutsFollowTheOddsInEachSpotsText() {
        open(1000);
        assertEquals(0.5, craps.getWinMultiple(25), 1e-9);
        craps.die1 = 1;
        craps.die2 = 1;
        // Location 3 pays 2 on a total of 2 and 1 on a total of 3.
        assertEquals(2.0, craps.getWinMultiple(3), 1e-9);
        craps.die2 = 2;
        assertEquals(1.0, craps.getWinMultiple(3), 1e-9);

        craps.writeChipQuick(1, 25);
        settle(3, 3);
        // 10 more at location 54 once point 6 is set.
        craps.writeChipQuick(54, 10);
        settle(2, 4);
        // the pass line pays 25, its odds 6 to 5 on 10 and hand the 10 back
        assertEquals(965 + 25 + 12 + 10, shown());
        // The point is cleared so the 8 is settled as a come-out roll.
        craps.curpoint = 0;
        settle(4, 4);
        assertEquals(5 / 6.0, craps.getWinMultiple(55), 1e-9);
    }

    @Test
    public void oneRollBetsWinOnTheirSumsAndLoseOnAnyOther() {
        open(1000);
        // 5 each on locations 3, 31, 38 and 40, leaving 980.
        for (int loc : new int[] {3, 31, 38, 40}) {
            craps.writeChipQuick(loc, 5);
        }
        settle(1, 1);
        // the field pays double on 2, craps 2 30 to 1, any craps 7 to 1; any 7 is lost
        assertEquals(980 + 10 + 150 + 35, shown());
        // The winning one-roll chips stay up; location 31 is lost.
        assertEquals(Arrays.asList(3, 38, 40), locations());
        settle(3, 4);
        // The 7 takes all three, so the balance holds at 980 + 195 = 1175.
        assertEquals(1175, shown());
        assertEquals(0, craps.betholder.getChildCount());
    }

    @Test
    public void hardWaysWinHardLoseEasyAndOtherwiseStand() {
        open(1000);
        // A point of 4 is forced before the hard way chips go down at 5 each.
        craps.curpoint = 4;
        for (int loc = 32; loc <= 35; loc++) {
            craps.writeChipQuick(loc, 5);
        }
        settle(3, 3);
        // One hard way pays 9 to 1 on its 5: 45.
        assertEquals(980 + 45, shown());
        settle(5, 3);
        settle(5, 4);
        // Over the easy 8 and the 9, only location 34 came down and nothing was paid.
        assertEquals(Arrays.asList(32, 33, 35), locations());
        assertEquals(1025, shown());
    }
}
