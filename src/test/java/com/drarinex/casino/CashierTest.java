/*
 * Runs the Cashier activity against the default shared preferences, where the balance is kept
 * under curChip. Each test writes a starting balance, builds the activity through full setup, and
 * works the dialog it shows: a purchase list below 2000, or a refusal message at 2000 and above.
 * Buying, dismissing or backing out finishes the activity, and the stored balance shows whether
 * anything was added.
 */
package com.drarinex.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private ActivityController<Cashier> open(int balance) {
        // commit writes synchronously, so the activity reads this balance when it is created.
        prefs().edit().putInt("curChip", balance).commit();
        return Robolectric.buildActivity(Cashier.class).setup();
    }

    @Test
    public void buyingTopsUpToAtMost2000AndCloses() {
        ActivityController<Cashier> controller = open(1200);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Current Balance: 1200", shadowOf(list).getTitle().toString());
        assertEquals("Get 500", shadowOf(list).getItems()[1].toString());
        shadowOf(list).clickOnItem(1);
        // 1200 + 500 = 1700.
        assertEquals(1700, prefs().getInt("curChip", 0));
        assertTrue(controller.get().isFinishing());

        open(1700);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // At 1700 the larger item only tops up to the 2000 cap.
        assertEquals(2000, prefs().getInt("curChip", 0));
    }

    @Test
    public void atOrAbove2000ThePurchaseIsRefused() {
        ActivityController<Cashier> controller = open(2000);
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You cannot purchase chips until your balance is below 2000",
                shadowOf(refusal).getMessage().toString());
        refusal.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The looper is idled so the dismissal's work runs before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        assertEquals(2000, prefs().getInt("curChip", 0));
    }

    @Test
    public void backingOutLeavesTheBalance() {
        ActivityController<Cashier> controller = open(900);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        assertEquals(900, prefs().getInt("curChip", 0));
    }
}
