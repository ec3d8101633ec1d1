package com.drarinex.casino;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the table games' tests do as a player would, besides Screens: drag a chip to a point or spot, buy
 * chips, stack a shoe, tap where a button shows.
 */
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
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        shadowOf((ListView) content.getChildAt(0)).performItemClick(pack);
        Screens.idle(10);
    }

    /** Puts these cards next in a shoe: 1..13 ace..king of suit 1, 14..26 of suit 2, and so on. */
    static void stack(Object deck, int... cards) throws ReflectiveOperationException {
        int next = deck.getClass().getDeclaredField("curDeal").getInt(deck);
        for (int i = 0; i < cards.length; i++) {
            int rank = (cards[i] - 1) % 13 + 1;
            set(deck, "cardPic", next + i, cards[i]);
            set(deck, "cardVal", next + i, Math.min(rank, 10));
            set(deck, "cardSuit", next + i, (cards[i] - 1) / 13 + 1);
            set(deck, "cardPokerVal", next + i, rank);
        }
    }

    private static void set(Object deck, String array, int at, int value) throws IllegalAccessException {
        try {
            ((int[]) deck.getClass().getField(array).get(deck))[at] = value;
        } catch (NoSuchFieldException e) {
            // only deckplus keeps a poker rank
        }
    }

    /** Stacks the table's shoe with these cards, taps Deal and waits out the deal. */
    static void deal(Activity table, int... cards) throws ReflectiveOperationException {
        stack(table.getClass().getDeclaredField("myDeck").get(table), cards);
        tap(table, R.id.dealbtn);
        Screens.idle(3000);
    }

    static void tap(Activity table, int id) {
        tap(table.findViewById(id));
    }

    /** Taps the middle of a view through the window, so only a button that shows there is hit. */
    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        Screens.touch(view.getRootView(), MotionEvent.ACTION_DOWN, x, y);
        Screens.touch(view.getRootView(), MotionEvent.ACTION_UP, x, y);
        Screens.idle(50);
    }

    /** Drags a chip so that the chip drawn under the finger (70dp left of it, 32px above) lands on a spot. */
    static void drop(View chip, View spot) {
        float dp = chip.getResources().getDisplayMetrics().density;
        int[] a = new int[2];
        spot.getLocationOnScreen(a);
        float x = a[0] + spot.getWidth() / 2f + 58 * dp, y = a[1] + spot.getHeight() / 2f + 32 - 12 * dp;
        chip.getLocationOnScreen(a);
        Screens.touch(chip, MotionEvent.ACTION_DOWN, a[0] + chip.getWidth() / 2f, a[1] + chip.getHeight() / 2f);
        for (int action : new int[] {MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            Screens.idle(10);
            Screens.touch(chip, action, x, y);
        }
        Screens.idle(10);
    }
}
