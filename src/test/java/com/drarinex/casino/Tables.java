package com.drarinex.casino;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** What the table games' tests do as a player would, besides Screens: drag a chip to a point or spot, buy chips. */
final class Tables {

    private Tables() {
    }

    /** Picks up a chip button and holds it over a point of the screen (pixels). */
    static void hover(View chip, float x, float y) {
        int[] a = new int[2];
        chip.getLocationOnScreen(a);
        Screens.touch(chip, MotionEvent.ACTION_DOWN, a[0] + chip.getWidth() / 2f, a[1] + chip.getHeight() / 2f);
        Screens.idle(10);
        Screens.touch(chip, MotionEvent.ACTION_MOVE, x, y);
        Screens.idle(10);
        Screens.touch(chip, MotionEvent.ACTION_MOVE, x, y);
        Screens.idle(10);
    }

    /** Lets go of the chip there and waits for it to land. */
    static void drop(View chip, float x, float y) {
        Screens.touch(chip, MotionEvent.ACTION_UP, x, y);
        Screens.idle(300);
    }

    static void dragTo(View chip, float x, float y) {
        hover(chip, x, y);
        drop(chip, x, y);
    }

    /**
     * Drags a chip until the finger is dx, dy dp right of and below the middle of a spot: the
     * tables draw a dragged chip that far from the finger, so it lands on the spot.
     */
    static void dragOnto(View chip, View spot, int dx, int dy) {
        float d = chip.getResources().getDisplayMetrics().density;
        int[] b = new int[2];
        spot.getLocationOnScreen(b);
        float x = b[0] + spot.getWidth() / 2f + dx * d;
        float y = b[1] + spot.getHeight() / 2f + dy * d;
        hover(chip, x, y);
        Screens.touch(chip, MotionEvent.ACTION_UP, x, y);
        Screens.idle(10);
    }

    /** Answers the "not enough chips" alert with its Cashier button and buys pack 0..3 (50 .. 25000). */
    static void buyPack(int pack) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        shadowOf((ListView) content.getChildAt(0)).performItemClick(pack);
        Screens.idle(10);
    }
}
