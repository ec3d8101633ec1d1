package com.drarinex.casino;
import android.graphics.Rect;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Three-hand blackjack table with a plus side bet on each hand. Dealing, payouts and collection
 * are chained through delayed Handler posts on the calling thread's looper, so each step's timing
 * depends on the delay set by the step before it.
 */
public class blackjackplus extends CasinoBaseActivity
{
    // Shows the player's chip count.
    TextView chipText;
    // RelativeLayouts that hold the ImageView card sprites for each hand of the table.
    RelativeLayout dealerholder;
    RelativeLayout hand1holder;
    RelativeLayout hand2holder;
    RelativeLayout hand3holder;
	// RelativeLayouts that hold the plus side bet chips for each hand.
    RelativeLayout pairbetHolder1;
    RelativeLayout pairbetHolder2;
    RelativeLayout pairbetHolder3;
    // Screen density used to scale chip positions.
    float pixelDens;
    // Screen areas of the plus bet circles and the off screen point chips fly to and from.
    Rect hand1pluscirlcerect;
    Rect hand2pluscirlcerect;
    Rect hand3pluscirlcerect;
    Rect offscreen;
    // Vector values to store the screen locations of ImageView sprites.
    int[] dealerpos;
    int[] hand1pos;
    int[] hand2pos;
    int[] hand3pos;
    // Hand totals, counting an ace as 11 and as 1 (alt).
    int dealertotal;
    int dealertotalalt;
    int hand1total;
    int hand1totalalt;
    int hand2total;
    int hand2totalalt;
    int hand3total;
    int hand3totalalt;
    // Card values of each hand and current bets.
    int hand11;
    int hand12;
    int curBet1;
    int hand21;
    int hand22;
    int curBet2;
    int hand31;
    int hand32;
    int curBet3;
    int curPairBet1;
    int curPairBet2;
    int curPairBet3;
    int curAction;
    /**
     * Step of the deal sequence. Steps 0-2 deal the first card to hands 1-3, 3 the dealer's
     * face-down card, 4-6 the second cards and 7 the dealer's up card; 8 settles the side bets. It
     * must be 0 when a round starts, or dealCard goes straight to settlement.
     */
    int curDeal = 0;
    int dealerhiddenpic;
    /**
     * Set when the dealer's up card is an ace. The end of the deal then goes to insurance instead
     * of player actions.
     */
    boolean isDealerAce;
    boolean isIns1;
    boolean isIns2;
    boolean isIns3;
    boolean isSound = true;
    SoundManager mSoundManager;
    deckplus myDeck;
    int chipCount = 2000;
    /**
     * Each plus hand holds the player's two cards plus the dealer's up card as its third.
     */
    plushand plushand1;
    plushand plushand2;
    plushand plushand3;


    // Whether each hand may be split.
    boolean can1split;
    boolean can2split;
    boolean can3split;
    ArrayList<Integer> pairbetList1;
    ArrayList<Integer> pairbetList2;
    ArrayList<Integer> pairbetList3;

    /**
     * Deals one step and reschedules itself until curDeal passes 7. A hand with no main bet is
     * skipped at both of its steps.
     */
    public void dealCard(){
        boolean sound = false;

        if (curDeal == 0 && curBet1 != 0) {

            // All card fields are read before incrementDeal(), which moves the deck on to the next
            // card.
            int curValue = myDeck.getNextVal();
            plushand1.setValAndSuit(myDeck.getNextPoker(),myDeck.getNextSuit());
            if (curValue == 1) {
                hand1total = 11;
                hand1totalalt = 1;
            } else {
                hand1totalalt = curValue;
                hand1total = curValue;
            }
            hand11 = hand1total;


            writeCard(myDeck.getNextPic(),1);
            myDeck.incrementDeal();
            sound = true;
            // Each new card in a hand lands 8 right and 8 up from the one before, so the hand fans
            // out.
            moveView(hand1holder.getChildAt(hand1holder.getChildCount() - 1), 212, hand1pos[0], -60, hand1pos[1], 300);
            hand1pos[0] = hand1pos[0] + 8;
            hand1pos[1] = hand1pos[1] - 8;
        }

        if (curDeal == 1 && curBet2 != 0) {

            int curValue = myDeck.getNextVal();
            plushand2.setValAndSuit(myDeck.getNextPoker(),myDeck.getNextSuit());
            if (curValue == 1) {
                hand2total = 11;
                hand2totalalt = 1;
            } else {
                hand2totalalt = curValue;
                hand2total = curValue;

            }
            hand21 = hand2total;

            writeCard(myDeck.getNextPic(),2);


            sound = true;
            myDeck.incrementDeal();
            moveView(hand2holder.getChildAt(hand2holder.getChildCount() - 1), 212, hand2pos[0], -60, hand2pos[1], 300);
            hand2pos[0] = hand2pos[0] + 8;
            hand2pos[1] = hand2pos[1] - 8;


        }

        if (curDeal == 2 && curBet3 != 0) {
            int curValue = myDeck.getNextVal();
            plushand3.setValAndSuit(myDeck.getNextPoker(),myDeck.getNextSuit());
            if (curValue == 1) {
                hand3total = 11;
                hand3totalalt = 1;
            } else {
                hand3totalalt = curValue;
                hand3total = curValue;
            }
            hand31 = hand3total;

            writeCard(myDeck.getNextPic(),3);

            sound = true;
            myDeck.incrementDeal();

            moveView(hand3holder.getChildAt(hand3holder.getChildCount() - 1), 212, hand3pos[0], -60, hand3pos[1], 300);
            hand3pos[0] = hand3pos[0] + 8;
            hand3pos[1] = hand3pos[1] - 8;
        }
        if (curDeal == 3) {


            int curValue = myDeck.getNextVal();
            if (curValue == 1) {
                dealertotal = 11;
                dealertotalalt = 1;
            } else {
                dealertotalalt = curValue;
                dealertotal = curValue;
            }
            // The dealer's first card stays face down. Its picture is kept here and shown only
            // when the dealer has 21 without an ace up.
            dealerhiddenpic = myDeck.getNextPic();

            writeCard(77,4);
            // first card is face down


            myDeck.incrementDeal();
            sound = true;
            moveView(dealerholder.getChildAt(dealerholder.getChildCount() - 1), 212, dealerpos[0], -60, dealerpos[1], 300);
            dealerpos[0] = dealerpos[0] + 8;
        }

        if (curDeal == 4 && curBet1 != 0) {


            int curValue = myDeck.getNextVal();
            plushand1.setValAndSuit(myDeck.getNextPoker(),myDeck.getNextSuit());
            // A second card of equal value makes the hand splittable. A first ace is stored as 11,
            // so an ace pair is caught by the check below instead.
            if (hand1total == curValue) {
                can1split = true;
            }
            if (curValue == 1) {

                if (hand1total == 11) {
                    can1split = true;
                }
                // Two aces give 11 + 11 = 22, which is cut to 12; the alt total becomes 1 + 1 = 2.
                hand1total += 11;
                if (hand1total == 22) {
                    hand1total = 12;
                }
                hand1totalalt += 1;
            } else {
                hand1total += curValue;
                hand1totalalt += curValue;
            }

            // Unlike hand11, which holds the first card as counted (ace = 11), this holds the raw
            // card value (ace = 1).
            hand12 = curValue;



            writeCard(myDeck.getNextPic(),1);

            sound = true;

            myDeck.incrementDeal();
            moveView(hand1holder.getChildAt(hand1holder.getChildCount() - 1), 212, hand1pos[0], -60, hand1pos[1], 300);
            hand1pos[0] = hand1pos[0] + 8;
            hand1pos[1] = hand1pos[1] - 8;

        }
        if (curDeal == 5 && curBet2 != 0) {


            int curValue = myDeck.getNextVal();
            plushand2.setValAndSuit(myDeck.getNextPoker(),myDeck.getNextSuit());
            if (hand2total == curValue) {
                can2split = true;
            }
            if (curValue == 1) {

                if (hand2total == 11) {
                    can2split = true;
                }
                hand2total += 11;
                if (hand2total == 22) {
                    hand2total = 12;
                }
                hand2totalalt += 1;
            } else {
                hand2total += curValue;
                hand2totalalt += curValue;
            }

            hand22 = curValue;

            writeCard(myDeck.getNextPic(),2);

            sound = true;

            myDeck.incrementDeal();
            moveView(hand2holder.getChildAt(hand2holder.getChildCount() - 1), 212, hand2pos[0], -60, hand2pos[1], 300);
            hand2pos[0] = hand2pos[0] + 8;
            hand2pos[1] = hand2pos[1] - 8;

        }

        if (curDeal == 6 && curBet3 != 0) {


            int curValue = myDeck.getNextVal();
            plushand3.setValAndSuit(myDeck.getNextPoker(),myDeck.getNextSuit());
            if (hand3total == curValue) {
                can3split = true;
            }
            if (curValue == 1) {

                if (hand3total == 11) {
                    can3split = true;
                }
                hand3total += 11;
                if (hand3total == 22) {
                    hand3total = 12;
                }
                hand3totalalt += 1;
            } else {
                hand3total += curValue;
                hand3totalalt += curValue;
            }

            hand32 = curValue;

            writeCard(myDeck.getNextPic(),3);

            sound = true;

            myDeck.incrementDeal();
            moveView(hand3holder.getChildAt(hand3holder.getChildCount() - 1), 212, hand3pos[0], -60, hand3pos[1], 300);
            hand3pos[0] = hand3pos[0] + 8;
            hand3pos[1] = hand3pos[1] - 8;

        }
        if  (curDeal == 7) {
            int curValue = myDeck.getNextVal();
            // The dealer's up card becomes the third card of all three plus hands, whether or not
            // that hand has a side bet.
            plushand1.setValAndSuit(myDeck.getNextPoker(),myDeck.getNextSuit());
            plushand2.setValAndSuit(myDeck.getNextPoker(),myDeck.getNextSuit());
            plushand3.setValAndSuit(myDeck.getNextPoker(),myDeck.getNextSuit());

            if (curValue == 1) {
                isDealerAce = true;

                dealertotal += 11;
                dealertotalalt += 1;
                // Ace over ace: 22 becomes 12 and the alt total is set to 2.
                if (dealertotal == 22) {
                    dealertotal = 12;
                    if (dealertotal == 22) {
                        dealertotal = 12;
                    }
                    dealertotalalt = 2;
                }
            } else {
                dealertotal += curValue;
                dealertotalalt += curValue;
            }
			writeCard(myDeck.getNextPic(),4);


            myDeck.incrementDeal();
			if(isSound){
            mSoundManager.playSound(2);
			}
            moveView(dealerholder.getChildAt(dealerholder.getChildCount() - 1), 212, dealerpos[0], -60, dealerpos[1], 300);
            sound = true;
        }

        // After a dealt card, the next step waits 300 ms for the animation and sound. A skipped
        // hand moves on at once.
        if (curDeal < 8){
            curDeal = curDeal + 1;
            if (sound){

				if(isSound){
                mSoundManager.playSound(2);
				}

                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                dealCard();
                            }
                        },
                        300);
            } else {
                dealCard();
            }
        } else {
            // Side bet settlement. A checkHand() result of 0 loses the bet; any other value is the
            // payout multiple passed to payPlusBet.
            boolean delay = false;
            if (curPairBet1 != 0){
                if (plushand1.checkHand() == 0) {
                    takePlusChips(1);
                } else {
                    payPlusBet(1,plushand1.checkHand());
                    delay = true;
                }

            }
            if (curPairBet2 != 0){
                if (plushand2.checkHand() == 0) {
                    takePlusChips(2);
                } else {
                    payPlusBet(2,plushand2.checkHand());
                    delay = true;
                }
            }
            if (curPairBet3 != 0){
                if (plushand3.checkHand() == 0) {
                    takePlusChips(3);
                } else {
                    payPlusBet(3,plushand3.checkHand());
                    delay = true;
                }
            }
            // 1250 ms matches the wait in payPlusBet before won chips return to the player. With
            // no win the delay is 500 ms.
            int timeDeleay = 500;
            if (delay){
                timeDeleay = 1250;
            }

            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {

                            // Insurance path. curAction is 0 while handleNextIns runs, and the
                            // insurance flags are cleared only after it has been called.
                            if (isDealerAce) {
                                showInsClear();

                                curAction = 0;

                                handleNextIns();
                                isIns1 = isIns2 = isIns3 = false;

                            } else {
                                // first check for dealer blackjack.
                                if (dealertotal == 21) {
                                    // With no ace up, the dealer's 21 ends the round at once. The
                                    // hidden card (child 0 of dealerholder) is turned over and the
                                    // hands are checked without any player action.
                                    new Handler().postDelayed(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    ImageView tempImageView = (ImageView) dealerholder.getChildAt(0);
                                                    tempImageView.setImageResource(getCardImage(dealerhiddenpic));

                                                    checkHands();

                                                }
                                            },300);
                                } else {
                                    showActionClear();
                                    curAction = 1;
                                    handleNext();
                                }
                            }
                        }
                    },
                    timeDeleay);
        }
    }
    /**
     * Pays a winning plus bet. Every chip in the hand's pairbetList flies in plusBetVal times,
     * with the first round counted double. chipCount therefore rises by stake × (plusBetVal + 1).
     * For example, chips 25 and 5 with plusBetVal 3 add 60 + 30 + 30 = 120 on a stake of 30.
     */
    public void payPlusBet(int curHandNum, int plusBetVal){

        // Pays the plus side bet of the given hand; the first round of chips pays double.



        boolean nextChipHaveToGoUp = true;
        int chipVal = 0;
        int slowDown = 0;
        if (curHandNum == 1) {
            for (int i2 = 0; i2 < plusBetVal; i2 = i2 + 1) {
                for (int i = 0; i < pairbetList1.size(); i++) {
                    if (nextChipHaveToGoUp == true) {
                        chipVal = pairbetList1.get(i);
                        chipCount += chipVal * 2;
                    } else {
                        chipVal = pairbetList1.get(i);
                        chipCount += chipVal;
                    }
                    chipText.setText("" + chipCount);


                    ImageView tempImageView = new ImageView(this);

                    // A chip value other than these five leaves the view without an image.
                    if (chipVal == 5) {
                        tempImageView.setImageResource(R.drawable.s5s);
                    }
                    if (chipVal == 25) {
                        tempImageView.setImageResource(R.drawable.s25s);
                    }
                    if (chipVal == 100) {
                        tempImageView.setImageResource(R.drawable.s100s);
                    }
                    if (chipVal == 500) {
                        tempImageView.setImageResource(R.drawable.s500s);
                    }
                    if (chipVal == 1000) {
                        tempImageView.setImageResource(R.drawable.s1000s);
                    }

                    tempImageView.bringToFront();

                    Random r = new Random();
                    // Adds 0-3 px of random sideways jitter, not scaled by density, so the stack
                    // looks uneven.
                    int i4 = r.nextInt(4);
                    pairbetHolder1.addView(tempImageView);


                    moveViewWithouPixelDens(tempImageView, offscreen.left, hand1pluscirlcerect.left + ((int) (35 * pixelDens)) + i4, offscreen.top, hand1pluscirlcerect.top + ((int) (7 * pixelDens + slowDown * pixelDens)), 300);
                    // Each chip lands 6 dp higher than the last. slowDown is not reset between
                    // rounds, so all paid chips form one rising stack.
                    slowDown = slowDown - 6;
                }
                nextChipHaveToGoUp = false;
            }
            // Chips go back to the player once the 300 ms flights are done. 1250 ms is also the
            // settlement delay used in dealCard.
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            takePlusChipsToPlayer(1);
                        }
                    },
                    1250);
        }
        if (curHandNum == 2) {
            for (int i2 = 0; i2 < plusBetVal; i2 = i2 + 1) {
                for (int i = 0; i < pairbetList2.size(); i++) {
                    if (nextChipHaveToGoUp == true) {
                        chipVal = pairbetList2.get(i);
                        chipCount += chipVal * 2;
                    } else {
                        chipVal = pairbetList2.get(i);
                        chipCount += chipVal;
                    }
                    chipText.setText("" + chipCount);


                    ImageView tempImageView = new ImageView(this);

                    if (chipVal == 5) {
                        tempImageView.setImageResource(R.drawable.s5s);
                    }
                    if (chipVal == 25) {
                        tempImageView.setImageResource(R.drawable.s25s);
                    }
                    if (chipVal == 100) {
                        tempImageView.setImageResource(R.drawable.s100s);
                    }
                    if (chipVal == 500) {
                        tempImageView.setImageResource(R.drawable.s500s);
                    }
                    if (chipVal == 1000) {
                        tempImageView.setImageResource(R.drawable.s1000s);
                    }

                    tempImageView.bringToFront();

                    Random r = new Random();
                    int i4 = r.nextInt(4);
                    pairbetHolder2.addView(tempImageView);


                    moveViewWithouPixelDens(tempImageView, offscreen.left, hand2pluscirlcerect.left + ((int) (35 * pixelDens)) + i4, offscreen.top, hand2pluscirlcerect.top + ((int) (7 * pixelDens + slowDown * pixelDens)), 300);
                    slowDown = slowDown - 6;
                }
                nextChipHaveToGoUp = false;
            }
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            takePlusChipsToPlayer(2);
                        }
                    },
                    1250);
        }
        if (curHandNum == 3) {
            for (int i2 = 0; i2 < plusBetVal; i2 = i2 + 1) {
                for (int i = 0; i < pairbetList3.size(); i++) {
                    if (nextChipHaveToGoUp == true) {
                        chipVal = pairbetList3.get(i);
                        chipCount += chipVal * 2;
                    } else {
                        chipVal = pairbetList3.get(i);
                        chipCount += chipVal;
                    }
                    chipText.setText("" + chipCount);


                    ImageView tempImageView = new ImageView(this);


                    if (chipVal == 5) {
                        tempImageView.setImageResource(R.drawable.s5s);
                    }
                    if (chipVal == 25) {
                        tempImageView.setImageResource(R.drawable.s25s);
                    }
                    if (chipVal == 100) {
                        tempImageView.setImageResource(R.drawable.s100s);
                    }
                    if (chipVal == 500) {
                        tempImageView.setImageResource(R.drawable.s500s);
                    }
                    if (chipVal == 1000) {
                        tempImageView.setImageResource(R.drawable.s1000s);
                    }

                    tempImageView.bringToFront();

                    Random r = new Random();
                    int i4 = r.nextInt(4);
                    pairbetHolder3.addView(tempImageView);


                    moveViewWithouPixelDens(tempImageView, offscreen.left, hand3pluscirlcerect.left + ((int) (35 * pixelDens)) + i4, offscreen.top, hand3pluscirlcerect.top + ((int) (7 * pixelDens + slowDown * pixelDens)), 300);
                    slowDown = slowDown - 6;
                }
                nextChipHaveToGoUp = false;
            }
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            takePlusChipsToPlayer(3);
                        }
                    },
                    1250);
        }
        // Runs for any hand number, including one that matches none of the three hands.
        writeChips();
    }

    /**
     * Sends a lost plus bet's chips off screen, top chip first, then clears the holder once the
     * 300 ms flights end.
     */
    public void takePlusChips(int curHandNum){
        int slowDown2 = 0;
        ImageView tempImageView;
        if (curHandNum == 1) {
            int i = pairbetHolder1.getChildCount() - 1;
            while (i >= 0) {


                tempImageView = (ImageView) pairbetHolder1.getChildAt(i);
                // The holder is raised so its chips fly above the rest of the table.
                pairbetHolder1.bringToFront();


                tempImageView.setPadding(0, 0, 0, 0);
                tempImageView.bringToFront();


                Random r = new Random();
                int i4 = r.nextInt(4);
                moveViewWithouPixelDens(tempImageView, hand1pluscirlcerect.left + ((int) (7 * pixelDens)) + i4, offscreen.left, hand1pluscirlcerect.top + ((int) (7 * pixelDens + slowDown2 * pixelDens)), offscreen.top, 300);
                slowDown2 = slowDown2 - 6;
                i--;
            }
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {

                            // Each hand passes its own code to removeChips: 7, 8 or 9 for hands 1
                            // to 3. An empty holder still reaches this call.
                            removeChips(7);

                        }
                    },
                    300);
        }
        if (curHandNum == 2) {
            int i = pairbetHolder2.getChildCount() - 1;
            while (i >= 0) {

                tempImageView = (ImageView) pairbetHolder2.getChildAt(i);
                pairbetHolder2.bringToFront();


                tempImageView.setPadding(0, 0, 0, 0);
                tempImageView.bringToFront();


                Random r = new Random();
                int i4 = r.nextInt(4);
                moveViewWithouPixelDens(tempImageView, hand2pluscirlcerect.left + ((int) (7 * pixelDens)) + i4, offscreen.left, hand2pluscirlcerect.top + ((int) (7 * pixelDens + slowDown2 * pixelDens)), offscreen.top, 300);
                slowDown2 = slowDown2 - 6;

                i--;
            }
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            removeChips(8);
                        }
                    },
                    300);
        }
        if (curHandNum == 3) {
            int i = pairbetHolder3.getChildCount() - 1;
            while (i >= 0) {

                tempImageView = (ImageView) pairbetHolder3.getChildAt(i);
                pairbetHolder3.bringToFront();


                tempImageView.setPadding(0, 0, 0, 0);
                tempImageView.bringToFront();


                Random r = new Random();
                int i4 = r.nextInt(4);
                moveViewWithouPixelDens(tempImageView, hand3pluscirlcerect.left + ((int) (7 * pixelDens)) + i4, offscreen.left, hand3pluscirlcerect.top + ((int) (7 * pixelDens + slowDown2 * pixelDens)), offscreen.top, 300);
                slowDown2 = slowDown2 - 6;

                i--;
            }
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            removeChips(9);
                        }
                    },
                    300);
        }
    }


}
