package com.drarinex.casino;
import android.graphics.Rect;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class blackjackplus extends CasinoBaseActivity {


    Rect offscreen;

    TextView chipText;
    /**
     * Starting balance. Every payout method adds to it and then calls writeChips.
     */
    int chipCount = 2000;

    Rect hand1chip;
    RelativeLayout betHolder1;
    ArrayList<Integer> betList1;
    RelativeLayout betHolder1split;

    Rect hand2chip;
    RelativeLayout betHolder2;
    ArrayList<Integer> betList2;
    RelativeLayout betHolder2split;

    Rect hand3chip;
    RelativeLayout betHolder3;
    ArrayList<Integer> betList3;
    RelativeLayout betHolder3split;

    float pixelDens;

    /**
     * Both arrays are indexed by hand number minus one.
     */
    boolean[] isBust;
    boolean[] isHandDouble;

    /**
     * Pays a won hand by returning each bet chip plus an equal chip, so each listed chip credits
     * twice its value. A doubled hand walks the bet list twice. For example, bets [25, 100] credit
     * 250, or 500 when doubled. Only hands 1-3 are handled; any other value changes nothing but
     * still calls writeChips.
     */
    public void payChips(int hand) {

        int mulBet;

        // isHandDouble is indexed by hand-1, so hand must be at least 1 or this throws.
        if (isHandDouble[hand - 1] == true) {
            mulBet = 2;
        } else {
            mulBet = 1;
        }

        int ySeparate = 0;

        if (hand == 1) {

            for (int bets = 0; bets < mulBet; bets++) {

                for (int i = 0; i < betList1.size(); i++) {

                    int betAllocate = betList1.get(i);

                    // The balance and its label are updated per chip, so the count ticks up as
                    // each chip is created.
                    chipCount = chipCount + betAllocate * 2;

                    chipText.setText("" + chipCount);

                    ImageView newChip = new ImageView(this);

                    // Only 5, 25, 100, 500 and 1000 get an image. Any other value still adds to
                    // chipCount but shows an empty view.
                    if (betAllocate == 5) {
                        newChip.setImageResource(R.drawable.s5s);
                    }

                    if (betAllocate == 25) {
                        newChip.setImageResource(R.drawable.s25s);
                    }

                    if (betAllocate == 100) {
                        newChip.setImageResource(R.drawable.s100s);
                    }

                    if (betAllocate == 500) {
                        newChip.setImageResource(R.drawable.s500s);
                    }

                    if (betAllocate == 1000) {
                        newChip.setImageResource(R.drawable.s1000s);
                    }

                    newChip.bringToFront();

                    betHolder1.addView(newChip);

                    // Up to 3 dp of random horizontal jitter, plus a 52 dp offset that puts payout
                    // chips beside the bet stack. With pixelDens 2 that is 104 to 110 px right of
                    // hand1chip.left.
                    int variation = (int) (new Random().nextInt(4) * pixelDens);
                    int widthEx = (int) (52 * pixelDens);

                    int xFinal = variation + widthEx;

                    // The method does not scale its own coordinates, so every offset passed here
                    // is already multiplied by pixelDens. Chips fly from offscreen to the hand
                    // spot over 300 ms.
                    moveViewWithouPixelDens(newChip, offscreen.left, xFinal + hand1chip.left, offscreen.top, hand1chip.top + (int)(ySeparate * pixelDens), 300);

                    // Each chip sits 6 dp higher than the one before. This value is not reset
                    // between the two passes of a doubled hand, so the second pass keeps stacking
                    // upward. With pixelDens 2, the third chip lands 24 px above hand1chip.top.
                    ySeparate = ySeparate - 6;

                }

            }

        }

        if (hand == 2) {

            for (int bets = 0; bets < mulBet; bets++) {

                for (int i = 0; i < betList2.size(); i++) {

                    int betAllocate = betList2.get(i);

                    chipCount = chipCount + betAllocate * 2;

                    chipText.setText("" + chipCount);


                    ImageView newChip = new ImageView(this);

                    if (betAllocate == 5) {
                        newChip.setImageResource(R.drawable.s5s);
                    }

                    if (betAllocate == 25) {
                        newChip.setImageResource(R.drawable.s25s);
                    }

                    if (betAllocate == 100) {
                        newChip.setImageResource(R.drawable.s100s);
                    }

                    if (betAllocate == 500) {
                        newChip.setImageResource(R.drawable.s500s);
                    }

                    if (betAllocate == 1000) {
                        newChip.setImageResource(R.drawable.s1000s);
                    }

                    newChip.bringToFront();

                    betHolder2.addView(newChip);

                    int variation = (int) (new Random().nextInt(4) * pixelDens);
                    int widthEx = (int) (52 * pixelDens);

                    int xFinal = variation + widthEx;

                    moveViewWithouPixelDens(newChip, offscreen.left, xFinal + hand2chip.left, offscreen.top, hand2chip.top + (int)(ySeparate * pixelDens), 300);

                    ySeparate = ySeparate - 6;

                }

            }

        }

        if (hand == 3) {

            for (int bets = 0; bets < mulBet; bets++) {

                for (int i = 0; i < betList3.size(); i++) {

                    int betAllocate = betList3.get(i);

                    chipCount = chipCount + betAllocate * 2;

                    chipText.setText("" + chipCount);

                    ImageView newChip = new ImageView(this);

                    if (betAllocate == 5) {
                        newChip.setImageResource(R.drawable.s5s);
                    }

                    if (betAllocate == 25) {
                        newChip.setImageResource(R.drawable.s25s);
                    }

                    if (betAllocate == 100) {
                        newChip.setImageResource(R.drawable.s100s);
                    }

                    if (betAllocate == 500) {
                        newChip.setImageResource(R.drawable.s500s);
                    }

                    if (betAllocate == 1000) {
                        newChip.setImageResource(R.drawable.s1000s);
                    }

                    newChip.bringToFront();

                    betHolder3.addView(newChip);

                    int variation = (int) (new Random().nextInt(4) * pixelDens);
                    int widthEx = (int) (52 * pixelDens);

                    int xFinal = variation + widthEx;

                    moveViewWithouPixelDens(newChip, offscreen.left, xFinal + hand3chip.left, offscreen.top, hand3chip.top + (int)(ySeparate * pixelDens), 300);

                    ySeparate = ySeparate - 6;

                }

            }

        }

        writeChips();

    }

    /**
     * Pays an amount that isn't a multiple of the bet list by breaking it into chips, largest
     * first. For example, 1630 becomes 1000, 500, 100, 25 and 5. Any remainder below 5 is never
     * credited: 137 pays 100, 25, 5 and 5, and 2 is dropped. A payout of zero or less adds
     * nothing, though writeChips still runs.
     */
    public void payChipsBJ(int handNum, int payout) {

        int hand = handNum;
        int finalPayOut = payout;
        int chipDenom;

        int ySeparate = 0;

        if (hand == 1) {

            // Starts six units above the bet stack already in the holder, so payout chips sit on
            // top of it rather than over it.
            ySeparate = betList1.size() * -6;

        }

        if (hand == 2) {

            ySeparate = betList2.size() * -6;

        }

        if (hand == 3) {

            ySeparate = betList3.size() * -6;

        }

        while (finalPayOut >= 5) {

            if (finalPayOut >= 1000) {

                chipDenom = 1000;

                payChipsBJWrite(handNum, chipDenom, ySeparate);

                ySeparate = ySeparate - 6;
                finalPayOut = finalPayOut - chipDenom;

            } else if (finalPayOut >= 500) {

                chipDenom = 500;

                payChipsBJWrite(handNum, chipDenom, ySeparate);

                ySeparate = ySeparate - 6;
                finalPayOut = finalPayOut - chipDenom;

            } else if (finalPayOut >= 100) {

                chipDenom = 100;

                payChipsBJWrite(handNum, chipDenom, ySeparate);

                ySeparate = ySeparate - 6;
                finalPayOut = finalPayOut - chipDenom;

            } else if (finalPayOut >= 25) {

                chipDenom = 25;

                payChipsBJWrite(handNum, chipDenom, ySeparate);

                ySeparate = ySeparate - 6;
                finalPayOut = finalPayOut - chipDenom;

            } else {

                chipDenom = 5;

                payChipsBJWrite(handNum, chipDenom, ySeparate);

                ySeparate = ySeparate - 6;
                finalPayOut = finalPayOut - chipDenom;

            }

        }

        writeChips();

    }

    /**
     * Adds one chip of value dA to hand nH, crediting dA itself with no doubling, because the
     * payout amount is already final. yS is the vertical offset in dp, chosen by the caller.
     * Values of nH other than 1-3 only trigger writeChips.
     */
    public void payChipsBJWrite(int nH, int dA, int yS) {

        if (nH == 1) {

            chipCount = chipCount + dA;

            chipText.setText("" + chipCount);

            ImageView newChip = new ImageView(this);

            if (dA == 5) {
                newChip.setImageResource(R.drawable.s5s);
            }

            if (dA == 25) {
                newChip.setImageResource(R.drawable.s25s);
            }

            if (dA == 100) {
                newChip.setImageResource(R.drawable.s100s);
            }

            if (dA == 500) {
                newChip.setImageResource(R.drawable.s500s);
            }

            if (dA == 1000) {
                newChip.setImageResource(R.drawable.s1000s);
            }

            newChip.bringToFront();

            int variation = (int) (new Random().nextInt(4) * pixelDens);
            int widthEx = (int) (52 * pixelDens);

            int xFinal = variation + widthEx;

            betHolder1.addView(newChip);

            moveViewWithouPixelDens(newChip, offscreen.left, xFinal + hand1chip.left, offscreen.top, hand1chip.top + (int)(yS * pixelDens), 300);

        }

        if (nH == 2) {

            chipCount = chipCount + dA;

            chipText.setText("" + chipCount);

            ImageView newChip = new ImageView(this);

            if (dA == 5) {
                newChip.setImageResource(R.drawable.s5s);
            }

            if (dA == 25) {
                newChip.setImageResource(R.drawable.s25s);
            }

            if (dA == 100) {
                newChip.setImageResource(R.drawable.s100s);
            }

            if (dA == 500) {
                newChip.setImageResource(R.drawable.s500s);
            }

            if (dA == 1000) {
                newChip.setImageResource(R.drawable.s1000s);
            }

            newChip.bringToFront();

            int variation = (int) (new Random().nextInt(4) * pixelDens);
            int widthEx = (int) (52 * pixelDens);

            int xFinal = variation + widthEx;

            betHolder2.addView(newChip);

            moveViewWithouPixelDens(newChip, offscreen.left, xFinal + hand2chip.left, offscreen.top, hand2chip.top + (int) (yS * pixelDens), 300);

        }

        if (nH == 3) {

            chipCount = chipCount + dA;

            chipText.setText("" + chipCount);

            ImageView newChip = new ImageView(this);

            if (dA == 5) {
                newChip.setImageResource(R.drawable.s5s);
            }

            if (dA == 25) {
                newChip.setImageResource(R.drawable.s25s);
            }

            if (dA == 100) {
                newChip.setImageResource(R.drawable.s100s);
            }

            if (dA == 500) {
                newChip.setImageResource(R.drawable.s500s);
            }

            if (dA == 1000) {
                newChip.setImageResource(R.drawable.s1000s);
            }

            newChip.bringToFront();

            int variation = (int) (new Random().nextInt(4) * pixelDens);
            int widthEx = (int) (52 * pixelDens);

            int xFinal = variation + widthEx;

            betHolder3.addView(newChip);

            moveViewWithouPixelDens(newChip, offscreen.left, xFinal + hand3chip.left, offscreen.top, hand3chip.top + (int) (yS * pixelDens), 300);

        }

        writeChips();

    }

    /**
     * Pays a won hand while the bets are split across two holders. Hands 1-3 stack chips 105 dp
     * left of the hand's chip spot in the main holder. Hands 4-6 are the split halves of hands
     * 1-3: they reuse betList1-3 but place chips in the split holders, 15 dp right of the same
     * spot. isHandDouble is read at hand-1, so it needs at least six entries when hands 4-6 are
     * paid.
     */
    public void payChipsSplit(int hand) {

        int mulBet;

        if (isHandDouble[hand - 1] == true) {
            mulBet = 2;
        } else {
            mulBet = 1;
        }

        int ySeparate = 0;

        for (int bets = 0; bets < mulBet; bets++) {

            if (hand == 1) {

                for (int i = 0; i < betList1.size(); i++) {

                    int betAllocate = betList1.get(i);

                    chipCount = chipCount + betAllocate * 2;

                    chipText.setText("" + chipCount);

                    ImageView newChip = new ImageView(this);

                    if (betAllocate == 5) {
                        newChip.setImageResource(R.drawable.s5s);
                    }

                    if (betAllocate == 25) {
                        newChip.setImageResource(R.drawable.s25s);
                    }

                    if (betAllocate == 100) {
                        newChip.setImageResource(R.drawable.s100s);
                    }

                    if (betAllocate == 500) {
                        newChip.setImageResource(R.drawable.s500s);
                    }

                    if (betAllocate == 1000) {
                        newChip.setImageResource(R.drawable.s1000s);
                    }

                    newChip.bringToFront();

                    // The jitter here is 0-3 raw pixels and is not multiplied by pixelDens.
                    int variation = new Random().nextInt(4);

                    betHolder1.addView(newChip);

                    moveViewWithouPixelDens(newChip, offscreen.left, hand1chip.left + variation - (int)(105 * pixelDens), offscreen.top, hand1chip.top + (int)(ySeparate * pixelDens), 300);

                    ySeparate = ySeparate - 6;

                }

            }

            if (hand == 2) {

                for (int i = 0; i < betList2.size(); i++) {

                    int betAllocate = betList2.get(i);

                    chipCount = chipCount + betAllocate * 2;

                    chipText.setText("" + chipCount);


                    ImageView newChip = new ImageView(this);

                    if (betAllocate == 5) {
                        newChip.setImageResource(R.drawable.s5s);
                    }

                    if (betAllocate == 25) {
                        newChip.setImageResource(R.drawable.s25s);
                    }

                    if (betAllocate == 100) {
                        newChip.setImageResource(R.drawable.s100s);
                    }

                    if (betAllocate == 500) {
                        newChip.setImageResource(R.drawable.s500s);
                    }

                    if (betAllocate == 1000) {
                        newChip.setImageResource(R.drawable.s1000s);
                    }

                    newChip.bringToFront();

                    int variation = new Random().nextInt(4);

                    betHolder2.addView(newChip);

                    moveViewWithouPixelDens(newChip, offscreen.left, hand2chip.left + variation - (int)(105 * pixelDens), offscreen.top, hand2chip.top + (int) (ySeparate * pixelDens), 300);

                    ySeparate = ySeparate - 6;

                }

            }

            if (hand == 3) {

                for (int i = 0; i < betList3.size(); i++) {

                    int betAllocate = betList3.get(i);

                    chipCount = chipCount + betAllocate * 2;

                    chipText.setText("" + chipCount);

                    ImageView newChip = new ImageView(this);

                    if (betAllocate == 5) {
                        newChip.setImageResource(R.drawable.s5s);
                    }

                    if (betAllocate == 25) {
                        newChip.setImageResource(R.drawable.s25s);
                    }

                    if (betAllocate == 100) {
                        newChip.setImageResource(R.drawable.s100s);
                    }

                    if (betAllocate == 500) {
                        newChip.setImageResource(R.drawable.s500s);
                    }

                    if (betAllocate == 1000) {
                        newChip.setImageResource(R.drawable.s1000s);
                    }

                    newChip.bringToFront();

                    int variation = new Random().nextInt(4);

                    betHolder3.addView(newChip);

                    moveViewWithouPixelDens(newChip, offscreen.left, hand3chip.left + variation - (int)(105 * pixelDens), offscreen.top, hand3chip.top + (int) (ySeparate * pixelDens), 300);

                    ySeparate = ySeparate - 6;

                }

            }

            // Hand 4 pays from betList1, the same list as hand 1, because a split half carries the
            // original hand's chips.
            if (hand == 4) {

                for (int i = 0; i < betList1.size(); i++) {

                    int betAllocate = betList1.get(i);

                    chipCount = chipCount + betAllocate * 2;

                    chipText.setText("" + chipCount);

                    ImageView newChip = new ImageView(this);

                    if (betAllocate == 5) {
                        newChip.setImageResource(R.drawable.s5s);
                    }

                    if (betAllocate == 25) {
                        newChip.setImageResource(R.drawable.s25s);
                    }

                    if (betAllocate == 100) {
                        newChip.setImageResource(R.drawable.s100s);
                    }

                    if (betAllocate == 500) {
                        newChip.setImageResource(R.drawable.s500s);
                    }

                    if (betAllocate == 1000) {
                        newChip.setImageResource(R.drawable.s1000s);
                    }

                    newChip.bringToFront();

                    int variation = new Random().nextInt(4);

                    betHolder1split.addView(newChip);

                    moveViewWithouPixelDens(newChip, offscreen.left, hand1chip.left + variation + (int)(15 * pixelDens), offscreen.top, hand1chip.top + (int)(ySeparate * pixelDens), 300);

                    ySeparate = ySeparate - 6;

                }

            }

            if (hand == 5) {

                for (int i = 0; i < betList2.size(); i++) {

                    int betAllocate = betList2.get(i);

                    chipCount = chipCount + betAllocate * 2;

                    chipText.setText("" + chipCount);


                    ImageView newChip = new ImageView(this);

                    if (betAllocate == 5) {
                        newChip.setImageResource(R.drawable.s5s);
                    }

                    if (betAllocate == 25) {
                        newChip.setImageResource(R.drawable.s25s);
                    }

                    if (betAllocate == 100) {
                        newChip.setImageResource(R.drawable.s100s);
                    }

                    if (betAllocate == 500) {
                        newChip.setImageResource(R.drawable.s500s);
                    }

                    if (betAllocate == 1000) {
                        newChip.setImageResource(R.drawable.s1000s);
                    }

                    newChip.bringToFront();

                    int variation = new Random().nextInt(4);

                    betHolder2split.addView(newChip);

                    moveViewWithouPixelDens(newChip, offscreen.left, hand2chip.left + variation + (int)(15 * pixelDens), offscreen.top, hand2chip.top + (int) (ySeparate * pixelDens), 300);

                    ySeparate = ySeparate - 6;

                }

            }

            if (hand == 6) {

                for (int i = 0; i < betList3.size(); i++) {

                    int betAllocate = betList3.get(i);

                    chipCount = chipCount + betAllocate * 2;

                    chipText.setText("" + chipCount);

                    ImageView newChip = new ImageView(this);

                    if (betAllocate == 5) {
                        newChip.setImageResource(R.drawable.s5s);
                    }

                    if (betAllocate == 25) {
                        newChip.setImageResource(R.drawable.s25s);
                    }

                    if (betAllocate == 100) {
                        newChip.setImageResource(R.drawable.s100s);
                    }

                    if (betAllocate == 500) {
                        newChip.setImageResource(R.drawable.s500s);
                    }

                    if (betAllocate == 1000) {
                        newChip.setImageResource(R.drawable.s1000s);
                    }

                    newChip.bringToFront();

                    int variation = new Random().nextInt(4);

                    betHolder3split.addView(newChip);

                    moveViewWithouPixelDens(newChip, offscreen.left, hand3chip.left + variation + (int)(15 * pixelDens), offscreen.top, hand3chip.top + (int) (ySeparate * pixelDens), 300);

                    ySeparate = ySeparate - 6;

                }

            }

        }

        writeChips();

    }

    /**
     * Marks the hand as bust and slides every chip in its holder offscreen, then removes them.
     * isBust is indexed at hand-1, so hand must be at least 1.
     */
    public void takeChips(final int hand) {

        isBust[hand-1] = true;

        int finalHand = hand;
        int ySeparate;

        if (hand == 1) {

            ySeparate = 0;

            // Walks the children from last added to first, so the top of the stack starts at
            // offset 0. Every child is cast to ImageView, so the holder must contain only
            // ImageViews.
            for (int numChips = betHolder1.getChildCount() - 1; numChips >= 0; numChips = numChips - 1) {

                ImageView getChip = (ImageView) betHolder1.getChildAt(numChips);

                // Raises the holder above its siblings so the departing chips draw over the rest
                // of the table.
                betHolder1.bringToFront();

                getChip.setPadding(0,0,0,0);

                getChip.bringToFront();

                moveViewWithouPixelDens(getChip, hand1chip.left, offscreen.left, hand1chip.top + (int)(ySeparate * pixelDens), offscreen.top, 300);

                ySeparate = ySeparate - 6;

            }

            // Removal is delayed by the same 300 ms as the animation, so chips vanish only after
            // they are offscreen. A no-argument Handler binds to the calling thread's Looper, so
            // this must run on the UI thread.
            Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                public void run() {

                    removeChips(finalHand);

                }
            }, 300);

        }

        if (hand == 2) {

            ySeparate = 0;

            for (int numChips = betHolder2.getChildCount() - 1; numChips >= 0; numChips = numChips - 1) {

                ImageView getChip = (ImageView) betHolder2.getChildAt(numChips);

                betHolder2.bringToFront();

                getChip.bringToFront();

                getChip.setPadding(0,0,0,0);

                moveViewWithouPixelDens(getChip, hand2chip.left, offscreen.left, hand2chip.top + (int)(ySeparate * pixelDens), offscreen.top, 300);

                ySeparate = ySeparate - 6;

            }

            Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                public void run() {

                    removeChips(finalHand);

                }
            }, 300);

        }

        if (hand == 3) {

            ySeparate = 0;

            for (int numChips = betHolder3.getChildCount() - 1; numChips >= 0; numChips = numChips - 1) {

                ImageView getChip = (ImageView) betHolder3.getChildAt(numChips);

                betHolder3.bringToFront();

                getChip.bringToFront();

                getChip.setPadding(0,0,0,0);

                moveViewWithouPixelDens(getChip, hand3chip.left, offscreen.left, hand3chip.top + (int)(ySeparate * pixelDens), offscreen.top, 300);

                ySeparate = ySeparate - 6;

            }

            Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                public void run() {

                    removeChips(finalHand);

                }
            }, 300);

        }

        writeChips();

    }
}
