package com.drarinex.casino;

import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class blackjackplus extends CasinoBaseActivity {

    TextView chipText;

    boolean isRebet = false;
    boolean isDouble = false;

    ImageButton rebetbtn;
    ImageButton doublebtn;
    ImageButton splitbtn;

    int chipCount = 2000;
    float pixelDens;

    RelativeLayout pairbetHolder1;
    RelativeLayout pairbetHolder2;
    RelativeLayout pairbetHolder3;

    ImageView handhighlight1;
    ImageView handhighlight2;
    ImageView handhighlight3;
    ImageView handhighlight1split2;
    ImageView handhighlight2split2;
    ImageView handhighlight3split2;

    int hand1total;
    int hand2total;
    int hand3total;
    int hand1totalsplit;
    int hand2totalsplit;
    int hand3totalsplit;
    int dealertotal;


    boolean isIns1;
    boolean isIns2;
    boolean isIns3;

    /**
     * Turn state read by handleNext: 1 to 3 select a main hand, 4 to 6 the second half of a split
     * on hands 1 to 3, and 7 hands play to the dealer.
     */
    int curAction;

    boolean isSplitHit;
    boolean isDealerBJ;

    boolean can1split;
    boolean can2split;
    boolean can3split;

    boolean is1split;
    boolean is2split;
    boolean is3split;
    /**
     * Indexed by hand number minus one (0 to 2). handleNext sets an entry when that hand totals 21
     * as it comes into play.
     */
    boolean[] isBJ;
    /**
     * Entries 0 to 2 are for the main hands, and settlement also reads entries 4 and 5 for split
     * halves.
     */
    boolean[] isHandDouble;
    int curBet1;
    int curBet2;
    int curBet3;

    Rect offscreen;
    Rect hand1cirlcerect;
    Rect hand2cirlcerect;
    Rect hand3cirlcerect;
    Rect hand1pluscirlcerect;
    Rect hand2pluscirlcerect;
    Rect hand3pluscirlcerect;

    ArrayList<Integer> betList1;
    ArrayList<Integer> betList2;
    ArrayList<Integer> betList3;

    ArrayList<Integer> pairbetList1;
    ArrayList<Integer> pairbetList2;
    ArrayList<Integer> pairbetList3;

    /**
     * Two entries, x then y, in density-independent units. handleNext fills them from the hand's
     * circle rectangle divided by pixelDens.
     */
    int[] hand1pos;
    int[] hand2pos;
    int[] hand3pos;

    /**
     * Slides every chip in the pair-bet holder for the given hand (1 to 3) from its stack position
     * off to offscreen.left and 500 * pixelDens down, over 300 ms. Any other hand value does
     * nothing.
     */
    public void takePlusChipsToPlayer(int hand) {

        if (hand == 1) {
            int direction = pairbetHolder1.getChildCount() - 1;
            int offset = 0;
            // Children are walked from last to first, so the chip drawn on top moves first.
            for (int i = direction; i >= 0; i--) {
                ImageView img = (ImageView) pairbetHolder1.getChildAt(i);

                // Both the holder and the chip are raised, so the moving chip draws above the rest
                // of the table.
                pairbetHolder1.bringToFront();
                img.setPadding(0, 0, 0, 0);
                img.bringToFront();

                // A 0 to 3 pixel jitter on the start x so the stacked chips do not line up
                // exactly.
                final int rotaionRandom = new Random().nextInt(4);

                // The vertical offset starts again at the top chip of the original pair bet.
                // Children past the pair bet list and the original stack therefore each start
                // their own column.
                if (i == pairbetList1.size() - 1) {
                    offset = 0;
                }

                // Children with an index of at least the pair bet list size start 35 * pixelDens
                // from the circle's left edge instead of 7 * pixelDens, which is a separate column
                // to the right.
                if (i >= pairbetList1.size()) {

                    moveViewWithouPixelDens(img,
                            hand1pluscirlcerect.left + (int) (35 * pixelDens)
                                    + rotaionRandom,
                            (int) (offscreen.left),
                            (int) (7 * pixelDens + offset * pixelDens)
                                    + hand1pluscirlcerect.top, (int) (500 * pixelDens), 300);
                } else {
                    moveViewWithouPixelDens(img,
                            hand1pluscirlcerect.left + (int) (7 * pixelDens)
                                    + rotaionRandom,
                            (int) (offscreen.left),
                            (int) (7 * pixelDens + offset * pixelDens)
                                    + hand1pluscirlcerect.top, (int) (500 * pixelDens), 300);
                }

                // Each chip starts 6 units higher than the one before. With pixelDens 2, the first
                // chip starts at top + 14 and the next at top + 14 - 12 = top + 2.
                offset = offset - 6;

            }

            // Posted after 300 ms, the same length as the slide, so removeChips runs once the
            // chips have reached the end of their path. Hand 1 passes 7, hand 2 passes 8 and hand
            // 3 passes 9.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeChips(7);
                }
            }, 300);

        }
        if (hand == 2) {
            int direction = pairbetHolder2.getChildCount() - 1;
            int offset = 0;
            for (int i = direction; i >= 0; i--) {
                ImageView img = (ImageView) pairbetHolder2.getChildAt(i);
                pairbetHolder2.bringToFront();
                img.setPadding(0, 0, 0, 0);
                img.bringToFront();

                final int rotaionRandom = new Random().nextInt(4);

                if (i == pairbetList2.size() - 1) {
                    offset = 0;
                }

                if (i >= pairbetList2.size()) {

                    moveViewWithouPixelDens(img,
                            hand2pluscirlcerect.left + (int) (35 * pixelDens)
                                    + rotaionRandom,
                            (int) (offscreen.left),
                            (int) (7 * pixelDens + offset * pixelDens)
                                    + hand2pluscirlcerect.top, (int) (500 * pixelDens), 300);
                } else {
                    moveViewWithouPixelDens(img,
                            hand2pluscirlcerect.left + (int) (7 * pixelDens)
                                    + rotaionRandom,
                            (int) (offscreen.left),
                            (int) (7 * pixelDens + offset * pixelDens)
                                    + hand2pluscirlcerect.top, (int) (500 * pixelDens), 300);
                }

                offset = offset - 6;

            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeChips(8);
                }
            }, 300);
        }
        if (hand == 3) {
            int direction = pairbetHolder3.getChildCount() - 1;
            int offset = 0;
            for (int i = direction; i >= 0; i--) {
                ImageView img = (ImageView) pairbetHolder3.getChildAt(i);
                pairbetHolder3.bringToFront();
                img.setPadding(0, 0, 0, 0);
                img.bringToFront();

                final int rotaionRandom = new Random().nextInt(4);

                if (i == pairbetList3.size() - 1) {
                    offset = 0;
                }

                if (i >= pairbetList3.size()) {

                    moveViewWithouPixelDens(img,
                            hand3pluscirlcerect.left + (int) (35 * pixelDens)
                                    + rotaionRandom,
                            (int) (offscreen.left),
                            (int) (7 * pixelDens + offset * pixelDens)
                                    + hand3pluscirlcerect.top, (int) (500 * pixelDens), 300);
                } else {
                    moveViewWithouPixelDens(img,
                            hand3pluscirlcerect.left + (int) (7 * pixelDens)
                                    + rotaionRandom,
                            (int) (offscreen.left),
                            (int) (7 * pixelDens + offset * pixelDens)
                                    + hand3pluscirlcerect.top, (int) (500 * pixelDens), 300);
                }

                offset = offset - 6;

            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeChips(9);
                }
            }, 300);
        }
    }

    /**
     * Same as moveView, but the coordinates are already in pixels and are used unscaled.
     */
    public void moveViewWithouPixelDens(final View viewToMove, int currentX,
                                        int newX, int currentY, int newY, int duration) {

        // ABSOLUTE values are pixel offsets from the view's own layout position. The animation
        // only moves where the view is drawn, not its layout bounds.
        TranslateAnimation anim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, currentX,
                TranslateAnimation.ABSOLUTE, newX,
                TranslateAnimation.ABSOLUTE, currentY,
                TranslateAnimation.ABSOLUTE, newY);
        anim.setDuration(duration);

        // Keeps the view drawn at its end position after the animation finishes, instead of
        // snapping back.
        anim.setFillAfter(true);
        viewToMove.startAnimation(anim);
    }

    /**
     * Takes density-independent coordinates and scales each by pixelDens, truncating to int. With
     * pixelDens 1.5, 101 becomes 151.
     */
    public void moveView(final View viewToMove, int currentX, int newX,
                         int currentY, int newY, int duration) {

        TranslateAnimation anim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, (int) (currentX * pixelDens),
                TranslateAnimation.ABSOLUTE, (int) (newX * pixelDens),
                TranslateAnimation.ABSOLUTE, (int) (currentY * pixelDens),
                TranslateAnimation.ABSOLUTE, (int) (newY * pixelDens));
        anim.setDuration(duration);

        anim.setFillAfter(true);
        viewToMove.startAnimation(anim);
    }

    /**
     * Moves the turn to the hand named by curAction. A hand with no bet, or one already at 21, is
     * skipped by setting curAction to the next hand and calling this method again. The recursion
     * therefore stays shallow: at most hands 1 to 3, then 7.
     */
    public void handleNext() {
        // Doubling is per hand, so the flag is cleared each time the turn moves.
        isDouble = false;
        setHandSplitAlpha();
        if (curAction == 1) {

            doublebtn.setEnabled(true);
            doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);

            // Once hand 1 is split, this branch only locks the split button. The bet check, the 21
            // check and the highlight below are not run.
            if (is1split == true) {
                splitbtn.setEnabled(false);
                splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
                setHandSplitAlpha();
            } else {
                if (can1split == false) {
                    splitbtn.setEnabled(false);
                    splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
                } else {
                    splitbtn.setEnabled(true);
                    splitbtn.setBackgroundResource(R.drawable.mhsplitbtn);
                }

                handhighlight2.setAlpha(0);
                handhighlight3.setAlpha(0);
                if (curBet1 != 0) {
                    // A total of 21 at this point is recorded as blackjack and the hand is passed
                    // without taking a turn.
                    if (hand1total == 21) {
                        isBJ[0] = true;
                        curAction = 2;
                        handleNext();
                    } else {
                        handhighlight1.setAlpha(255);
                    }
                } else {
                    curAction = 2;
                    handleNext();
                }

            }

        } else if (curAction == 2) {
            doublebtn.setEnabled(true);
            doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
            if (can2split == false) {
                splitbtn.setEnabled(false);
                splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
            } else {
                splitbtn.setEnabled(true);
                splitbtn.setBackgroundResource(R.drawable.mhsplitbtn);
            }

            handhighlight1.setAlpha(0);
            handhighlight3.setAlpha(0);
            if (curBet2 != 0) {
                if (hand2total == 21) {
                    isBJ[1] = true;
                    curAction = 3;
                    handleNext();
                } else {
                    handhighlight2.setAlpha(255);
                }
            } else {
                curAction = 3;
                handleNext();
            }

        } else if (curAction == 3) {
            doublebtn.setEnabled(true);
            doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
            if (is3split == true) {
                splitbtn.setEnabled(false);
                splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
                setHandSplitAlpha();
            } else {
                if (can3split == false) {
                    splitbtn.setEnabled(false);
                    splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
                } else {
                    splitbtn.setEnabled(true);
                    splitbtn.setBackgroundResource(R.drawable.mhsplitbtn);
                }

                handhighlight1.setAlpha(0);
                handhighlight2.setAlpha(0);
                if (curBet3 != 0) {
                    if (hand3total == 21) {
                        isBJ[2] = true;
                        // After hand 3 the turn goes straight to 7, the dealer. States 4 to 6 are
                        // not entered from here.
                        curAction = 7;
                        handleNext();
                    } else {
                        handhighlight3.setAlpha(255);
                    }
                } else {
                    curAction = 7;
                    handleNext();
                }
            }

        } else if (curAction == 4) {
            splitbtn.setEnabled(false);
            splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
            handhighlight1split2.setAlpha(255);
            handhighlight1split2.bringToFront();
            // Worked example with pixelDens 2 and a circle at centerX 300, top 400. x = (int)(300
            // / 2 - 22.5) + 51 = 127 + 51 = 178. y = (int)(400 / 2 - 70) - 8 = 122. Both are in
            // units that moveView multiplies by pixelDens again.
            hand1pos[0] = (int) (hand1cirlcerect.centerX() / pixelDens - 22.5) + 51;
            hand1pos[1] = (int) (hand1cirlcerect.top / pixelDens - 70) - 8;

            // The split flag is set before handleHit runs.
            isSplitHit = true;
            handleHit();
            // Re-enabled after handleHit, so the double button is left enabled whatever handleHit
            // did to it.
            doublebtn.setEnabled(true);
            doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);

        } else if (curAction == 5) {
            doublebtn.setEnabled(true);
            doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
            splitbtn.setEnabled(false);
            splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
            setHandSplitAlpha();
            handhighlight2split2.setAlpha(255);
            handhighlight2split2.bringToFront();
            hand2pos[0] = (int) (hand2cirlcerect.centerX() / pixelDens - 22.5) + 51;
            hand2pos[1] = (int) (hand2cirlcerect.top / pixelDens - 70) - 8;
            isSplitHit = true;
            handleHit();
            doublebtn.setEnabled(true);
            doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);

        } else if (curAction == 6) {
            doublebtn.setEnabled(true);
            doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
            splitbtn.setEnabled(false);
            splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
            setHandSplitAlpha();
            handhighlight3split2.setAlpha(255);
            handhighlight3split2.bringToFront();
            hand3pos[0] = (int) (hand3cirlcerect.centerX() / pixelDens - 22.5) + 51;
            hand3pos[1] = (int) (hand3cirlcerect.top / pixelDens - 70) - 8;
            isSplitHit = true;
            handleHit();
            doublebtn.setEnabled(true);
            doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);

        } else if (curAction == 7) {
            hideActionClear();
            showDealerCards();

        }
    }

    /**
     * Settles every hand against the dealer total through chipCount and the chip-moving helpers,
     * then clears the bets and re-enables rebet.
     */
    public void checkHands() {

        int calcDealerHand = dealertotal;
        // A dealer bust is scored as -1 for the comparisons below, so any hand of 21 or less beats
        // it. For example, dealer 23 becomes -1 and a player 18 is paid. calcDealerHand keeps the
        // real total, and it is written back at the end of this method.
        if (dealertotal > 21) {
            dealertotal = -1;
        }
        if (is1split == false) {
            // Only hands of 21 or less are settled here. A hand over 21 gets neither a payout nor
            // its stake back in this method.
            if (hand1total < 22) {
                if (dealertotal > hand1total) {
                    if (isDealerBJ == true) {
                        if (isIns1 == false) {
                            takeChips(1);
                        } else {
                            int total = 0;
                            for (int i = 0; i < betList1.size(); i++) {
                                int betValue = betList1.get(i);
                                total = total + betValue;
                                chipCount = chipCount + betValue;
                            }
                            // Dealer blackjack with insurance taken: the stake comes back in full,
                            // plus half of it. With chips of 50 and 25, 75 is returned and then 75
                            // / 2 = 37 more, because integer division drops the half chip.
                            chipCount = (int) (chipCount + total / 2);
                            chipText.setText("" + chipCount);
                        }
                    } else {
                        takeChips(1);
                    }

                } else if (hand1total > dealertotal) {
                    // pay player
                    payChips(1);
                    if (isBJ[0] == true) {
                        int totalBet = 0;
                        for (int i = 0; i < betList1.size(); i++) {
                            int betValue = betList1.get(i);
                            totalBet = totalBet + betValue;
                        }
                        // The blackjack bonus is half the total bet, added on top of payChips.
                        // With a total bet of 75, the bonus is 37, since an odd total loses the
                        // half chip.
                        payChipsBJ(1, totalBet / 2);
                    }
                } else {
                    // On a tie, a player blackjack is still paid if the dealer has no blackjack.
                    // If both have blackjack, the stake comes back, plus half the bet when
                    // insurance was taken.
                    if (isBJ[0] == true) {
                        if (isDealerBJ == false) {
                            payChips(1);
                            int totalBet = 0;
                            for (int i = 0; i < betList1.size(); i++) {
                                int betValue = betList1.get(i);
                                totalBet = totalBet + betValue;
                            }
                            payChipsBJ(1, totalBet / 2);
                        } else {
                            if (isIns1 == true) {
                                payChips(1);
                                int totalBet = 0;
                                for (int i = 0; i < betList1.size(); i++) {
                                    int betValue = betList1.get(i);
                                    totalBet = totalBet + betValue;
                                }
                                chipCount = chipCount + totalBet / 2;
                                chipText.setText("" + chipCount);
                            } else {
                                for (int i = 0; i < betList1.size(); i++) {
                                    int betValue = betList1.get(i);
                                    // send back to player
                                    chipCount = chipCount + betValue;
                                    chipText.setText("" + chipCount);
                                }
                            }

                        }
                    } else {
                        Log.e("hand1total", "" + hand1total);
                        // On a plain push, each chip is returned. A doubled hand returns each chip
                        // twice, which matches its doubled stake.
                        for (int i = 0; i < betList1.size(); i++) {
                            int betValue = betList1.get(i);
                            // send back to player
                            chipCount = chipCount + betValue;
                            if (isHandDouble[0] == true) {
                                chipCount = chipCount + betValue;
                            }
                            chipText.setText("" + chipCount);
                        }
                    }

                }

            }
        } else {
            // A split hand is settled as two results against the same dealer total. The second
            // half uses hand id 4, 5 or 6, and the first half reuses the hand's own id, 1, 2 or 3.
            // Split halves get no blackjack bonus or insurance handling.
            if (hand1totalsplit < 22) {
                if (dealertotal > hand1totalsplit) {
                    takeChipsSplit(4);
                } else if (hand1totalsplit > dealertotal) {
                    // pay player
                    payChipsSplit(4);
                } else {
                    for (int i = 0; i < betList1.size(); i++) {
                        int betValue = betList1.get(i);
                        // send back to player
                        chipCount = chipCount + betValue;
                        // Pushes on split halves look up isHandDouble[4] and above, so
                        // isHandDouble needs more entries than the three main hands.
                        if (isHandDouble[4] == true) {
                            chipCount = chipCount + betValue;
                        }
                        chipText.setText("" + chipCount);
                    }
                }
            }
            if (hand1total < 22) {
                if (dealertotal > hand1total) {
                    takeChipsSplit(1);
                } else if (hand1total > dealertotal) {
                    // pay player
                    payChipsSplit(1);
                } else {
                    for (int i = 0; i < betList1.size(); i++) {
                        int betValue = betList1.get(i);
                        // send back to player
                        chipCount = chipCount + betValue;
                        if (isHandDouble[0] == true) {
                            chipCount = chipCount + betValue;
                        }
                        chipText.setText("" + chipCount);
                    }
                }
            }
        }
        if (is2split == false) {
            if (hand2total < 22) {
                if (dealertotal > hand2total) {
                    if (isDealerBJ == true) {
                        if (isIns2 == false) {
                            takeChips(2);
                        } else {
                            int total = 0;
                            for (int i = 0; i < betList2.size(); i++) {
                                int betValue = betList2.get(i);
                                total = total + betValue;
                                chipCount = chipCount + betValue;
                            }
                            chipCount = (int) (chipCount + total / 2);
                            chipText.setText("" + chipCount);
                        }
                    } else {
                        takeChips(2);
                    }
                } else if (hand2total > dealertotal) {
                    // pay player
                    payChips(2);
                    if (isBJ[1] == true) {
                        int totalBet = 0;
                        for (int i = 0; i < betList2.size(); i++) {
                            int betValue = betList2.get(i);
                            totalBet = totalBet + betValue;
                        }
                        payChipsBJ(2, totalBet / 2);
                    }
                } else {
                    if (isBJ[1] == true) {
                        if (isDealerBJ == false) {
                            payChips(2);
                            int totalBet = 0;
                            for (int i = 0; i < betList2.size(); i++) {
                                int betValue = betList2.get(i);
                                totalBet = totalBet + betValue;
                            }
                            payChipsBJ(2, totalBet / 2);
                        } else {
                            if (isIns2 == true) {
                                payChips(2);
                                int totalBet = 0;
                                for (int i = 0; i < betList2.size(); i++) {
                                    int betValue = betList2.get(i);
                                    totalBet = totalBet + betValue;
                                }
                                chipCount = (int) (chipCount + totalBet / 2);
                                chipText.setText("" + chipCount);
                            } else {
                                for (int i = 0; i < betList2.size(); i++) {
                                    int betValue = betList2.get(i);
                                    // send back to player
                                    chipCount = chipCount + betValue;
                                }
                                chipText.setText("" + chipCount);

                            }

                        }
                    } else {
                        for (int i = 0; i < betList2.size(); i++) {
                            int betValue = betList2.get(i);
                            // send back to player
                            chipCount = chipCount + betValue;
                            if (isHandDouble[1] == true) {
                                chipCount = chipCount + betValue;
                            }
                            chipText.setText("" + chipCount);
                        }
                    }
                }
            }
        } else {
            if (hand2totalsplit < 22) {
                if (dealertotal > hand2totalsplit) {
                    takeChipsSplit(5);
                } else if (hand2totalsplit > dealertotal) {
                    // pay player
                    payChipsSplit(5);
                } else {
                    for (int i = 0; i < betList2.size(); i++) {
                        int betValue = betList2.get(i);
                        // send back to player
                        chipCount = chipCount + betValue;
                        if (isHandDouble[5] == true) {
                            chipCount = chipCount + betValue;
                        }
                        chipText.setText("" + chipCount);
                    }
                }
            }
            if (hand2total < 22) {
                if (dealertotal > hand2total) {
                    takeChipsSplit(2);
                } else if (hand2total > dealertotal) {
                    // pay player
                    payChipsSplit(2);
                } else {
                    for (int i = 0; i < betList2.size(); i++) {
                        int betValue = betList2.get(i);
                        // send back to player
                        chipCount = chipCount + betValue;
                        if (isHandDouble[1] == true) {
                            chipCount = chipCount + betValue;
                        }
                        chipText.setText("" + chipCount);
                    }
                }
            }
        }
        if (is3split == false) {
            if (hand3total < 22) {
                if (dealertotal > hand3total) {
                    if (isDealerBJ == true) {
                        if (isIns3 == false) {
                            takeChips(3);
                        } else {
                            int total = 0;
                            for (int i = 0; i < betList3.size(); i++) {
                                int betValue = betList3.get(i);
                                total = total + betValue;
                                chipCount = chipCount + betValue;
                            }
                            chipCount = (int) (chipCount + total / 2);
                            chipText.setText("" + chipCount);
                        }
                    } else {
                        takeChips(3);
                    }
                } else if (hand3total > dealertotal) {
                    // pay player
                    payChips(3);
                    if (isBJ[2] == true) {
                        int totalBet = 0;
                        for (int i = 0; i < betList3.size(); i++) {
                            int betValue = betList3.get(i);
                            totalBet = totalBet + betValue;
                        }
                        payChipsBJ(3, totalBet / 2);
                    }
                } else {
                    if (isBJ[2] == true) {
                        if (isDealerBJ == false) {
                            payChips(3);
                            int totalBet = 0;
                            for (int i = 0; i < betList3.size(); i++) {
                                int betValue = betList3.get(i);
                                totalBet = totalBet + betValue;
                            }
                            payChipsBJ(3, totalBet / 2);

                        } else {
                            if (isIns3 == true) {
                                payChips(3);
                                int totalBet = 0;
                                for (int i = 0; i < betList3.size(); i++) {
                                    int betValue = betList3.get(i);
                                    totalBet = totalBet + betValue;
                                }
                                chipCount = (int) (chipCount + totalBet / 2);
                                chipText.setText("" + chipCount);
                            } else {
                                for (int i = 0; i < betList3.size(); i++) {
                                    int betValue = betList3.get(i);
                                    // send back to player
                                    chipCount = chipCount + betValue;
                                }
                                chipText.setText("" + chipCount);

                            }

                        }
                    } else {
                        for (int i = 0; i < betList3.size(); i++) {
                            int betValue = betList3.get(i);
                            // send back to player
                            chipCount = chipCount + betValue;
                            if (isHandDouble[2] == true) {
                                chipCount = chipCount + betValue;
                            }
                            chipText.setText("" + chipCount);
                        }
                    }
                }
            }
        } else {
            if (hand3totalsplit < 22) {
                if (dealertotal > hand3totalsplit) {
                    takeChipsSplit(6);
                } else if (hand3totalsplit > dealertotal) {
                    // pay player
                    payChipsSplit(6);
                } else {
                    for (int i = 0; i < betList3.size(); i++) {
                        int betValue = betList3.get(i);
                        // send back to player
                        chipCount = chipCount + betValue;
                        if (isHandDouble[5] == true) {
                            chipCount = chipCount + betValue;
                        }
                        chipText.setText("" + chipCount);
                    }
                }
            }
            if (hand3total < 22) {
                if (dealertotal > hand3total) {
                    takeChipsSplit(3);
                } else if (hand3total > dealertotal) {
                    // pay player
                    payChipsSplit(3);
                } else {
                    for (int i = 0; i < betList3.size(); i++) {
                        int betValue = betList3.get(i);
                        // send back to player
                        chipCount = chipCount + betValue;
                        if (isHandDouble[2] == true) {
                            chipCount = chipCount + betValue;
                        }
                        chipText.setText("" + chipCount);
                    }
                }
            }
        }
        // Puts back the real dealer total that was replaced with -1 for a bust, so later code sees
        // the true value.
        dealertotal = calcDealerHand;

        // Bets are cleared only after every hand has been settled from its bet list. The rebet
        // button and the deal/clear buttons come back after 300 ms.
        isRebet = true;
        curBet3 = 0;
        curBet2 = 0;
        curBet1 = 0;
        // enable rebet and show the deal/clear buttons after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rebetbtn.setEnabled(true);
                rebetbtn.setBackgroundResource(R.drawable.mhrebetbtn);
                showDealClear();

            }
        }, 300);

    }
}
