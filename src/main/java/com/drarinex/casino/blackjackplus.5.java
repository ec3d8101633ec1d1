package com.drarinex.casino;

import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Blackjack table with three main hands, each with its own side-bet ("plus") circle. Chip amounts
 * live in parallel lists, totals and stack offsets per hand, and every chip is drawn as a separate
 * ImageView.
 */
public class blackjackplus extends CasinoBaseActivity {

    /**
     * Chips placed on each main hand by writeChipBet, in order. The rebet, double and split
     * writers add to the totals but never to these lists.
     */
    ArrayList<Integer> betList1;
    ArrayList<Integer> betList2;
    ArrayList<Integer> betList3;

    /**
     * Chips placed on each plus circle by writeChipPlus. writeChipPlusRebet leaves these lists
     * untouched.
     */
    ArrayList<Integer> pairbetList1;
    ArrayList<Integer> pairbetList2;
    ArrayList<Integer> pairbetList3;

    boolean isSound = true;

    /**
     * Every writer subtracts the bet with no balance check. Callers must make sure the bet does
     * not exceed chipCount, or the shown balance goes negative.
     */
    int chipCount = 2000;
    int curBet1;
    int curBet2;
    int curBet3;

    int curPairBet1;
    int curPairBet2;
    int curPairBet3;


    /**
     * Vertical stack offsets in dp, scaled by pixelDens when used. They start at 0 and drop by 6
     * per chip, so each new chip sits 6 dp above the previous one.
     */
    int curTopPad1 = 0;
    int curTopPad2 = 0;
    int curTopPad3 = 0;
    int curTopPairPad1 = 0;
    int curTopPairPad2 = 0;
    int curTopPairPad3 = 0;


    TextView chipText;
    TextView hand1text;
    TextView hand2text;
    TextView hand3text;

    Rect hand1chip;
    Rect hand2chip;
    Rect hand3chip;


    RelativeLayout betHolder1;
    RelativeLayout betHolder2;
    RelativeLayout betHolder3;

    RelativeLayout betHolder1split;
    RelativeLayout betHolder2split;
    RelativeLayout betHolder3split;

    RelativeLayout pairbetHolder1;
    RelativeLayout pairbetHolder2;
    RelativeLayout pairbetHolder3;

    SoundManager mSoundManager;

    /**
     * Top-left of each plus circle. Side-bet chips are placed relative to it.
     */
    Rect hand1pluscirlcerect;
    Rect hand2pluscirlcerect;
    Rect hand3pluscirlcerect;


    /**
     * Used as a raw pixel amount (not multiplied by pixelDens) when shifting the doubled stack
     * sideways.
     */
    int chipwidth;
    /**
     * dp-to-pixel factor. Every dp offset below is multiplied by it and truncated to int.
     */
    float pixelDens;



    /**
     * Places one chip on main hand 1, 2 or 3 and records it in that hand's betList. Only bets of
     * 5, 25, 100, 500 or 1000 get an image; any other amount still deducts chips and adds an empty
     * view. A hand outside 1..3 deducts chips but draws and records nothing.
     */
    public void writeChipBet(int bet,int hand){
        if (isSound) { mSoundManager.playSound(1);}
        chipCount = chipCount - bet;
        Random rand = new Random();
        int padWigle = 0;
        chipText.setText(""+chipCount);
        if (hand == 1){
            betList1.add(bet);
            curBet1 = curBet1 + bet;
            hand1text.setText(curBet1+"");
            ImageView iv1 = new ImageView(this);
            if (bet==5) { iv1.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv1.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv1.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv1.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv1.setImageResource(R.drawable.s1000s); }
            // Random horizontal jitter of 0..3 dp so the stack does not look perfectly aligned.
            padWigle = rand.nextInt(4 - 0) + 0;
            // Example: with pixelDens 2.0, the third chip (curTopPad1 = -12) gets top padding
            // hand1chip.top - 24 px and left padding hand1chip.left plus 0, 2, 4 or 6 px.
            iv1.setPadding(hand1chip.left + (int) (padWigle*pixelDens), hand1chip.top + (int)(curTopPad1*pixelDens), 0, 0);
            betHolder1.addView(iv1);
            // Must follow the placement, so the first chip on an empty hand sits exactly at
            // hand1chip.top.
            curTopPad1 = curTopPad1 - 6;
        }
        if (hand == 2){
            betList2.add(bet);
            curBet2 = curBet2 + bet;
            hand2text.setText(curBet2+"");
            ImageView iv2 = new ImageView(this);
            if (bet==5) { iv2.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv2.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv2.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv2.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv2.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv2.setPadding(hand2chip.left+ (int) (padWigle*pixelDens), hand2chip.top + (int)(curTopPad2*pixelDens), 0, 0);
            betHolder2.addView(iv2);
            curTopPad2 = curTopPad2 - 6;
        }
        if (hand == 3){
            betList3.add(bet);
            curBet3 = curBet3 + bet;
            hand3text.setText(curBet3+"");
            ImageView iv3 = new ImageView(this);
            if (bet==5) { iv3.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv3.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv3.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv3.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv3.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv3.setPadding(hand3chip.left+ (int) (padWigle*pixelDens), hand3chip.top + (int)(curTopPad3*pixelDens), 0, 0);
            betHolder3.addView(iv3);
            curTopPad3 = curTopPad3 - 6;
        }
    }
    // Side bets: hands 4, 5 and 6 are the plus circles of hands 1, 2 and 3.
    public void writeChipPlus(int bet,int hand){
        // The stack counters here are curTopPairPad*, kept apart from the main-hand counters so
        // each side-bet stack starts at its own base height.
        if (isSound) { mSoundManager.playSound(1);}
        chipCount = chipCount - bet;
        Random rand = new Random();
        int padWigle = 0;
        chipText.setText(""+chipCount);
        if (hand == 4){
            curPairBet1 = curPairBet1 + bet;
            pairbetList1.add(bet);
            ImageView iv4 = new ImageView(this);
            if (bet==5) { iv4.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv4.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv4.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv4.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv4.setImageResource(R.drawable.s1000s); }
            // The jitter value is drawn but not used in the padding below, so side-bet chips stack
            // straight.
            padWigle = rand.nextInt(4 - 0) + 0;
            // Side-bet chips sit 5 dp left of and 7 dp below the circle's corner, then rise 6 dp
            // per chip.
            iv4.setPadding(hand1pluscirlcerect.left - (int) (5 * pixelDens), hand1pluscirlcerect.top + (int) (7*pixelDens + curTopPairPad1*pixelDens), 0, 0);
            pairbetHolder1.addView(iv4);
            curTopPairPad1 = curTopPairPad1 - 6;
        }
        if (hand == 5){
            curPairBet2 = curPairBet2 + bet;
            pairbetList2.add(bet);
            ImageView iv5 = new ImageView(this);
            if (bet==5) { iv5.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv5.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv5.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv5.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv5.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv5.setPadding(hand2pluscirlcerect.left- (int) (5 * pixelDens), hand2pluscirlcerect.top + (int) (7*pixelDens + curTopPairPad2*pixelDens), 0, 0);
            pairbetHolder2.addView(iv5);
            curTopPairPad2 = curTopPairPad2 - 6;
        }
        if (hand == 6){
            curPairBet3 = curPairBet3 + bet;
            pairbetList3.add(bet);
            ImageView iv6 = new ImageView(this);
            if (bet==5) { iv6.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv6.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv6.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv6.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv6.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv6.setPadding(hand3pluscirlcerect.left- (int) (5 * pixelDens), hand3pluscirlcerect.top + (int) (7*pixelDens + curTopPairPad3*pixelDens), 0, 0);
            pairbetHolder3.addView(iv6);
            curTopPairPad3 = curTopPairPad3 - 6;
        }
    }
    /**
     * Redraws a side-bet chip for a repeated bet. It does not append to pairbetList, so replaying
     * a saved list through this method leaves that list the same size.
     */
    public void writeChipPlusRebet(int bet,int hand){
        if (isSound) { mSoundManager.playSound(1);}
        chipCount = chipCount - bet;
        Random rand = new Random();
        int padWigle = 0;
        chipText.setText(""+chipCount);
        if (hand == 4){
            curPairBet1 = curPairBet1 + bet;

            ImageView iv7 = new ImageView(this);
            if (bet==5) { iv7.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv7.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv7.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv7.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv7.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv7.setPadding(hand1pluscirlcerect.left - (int) (5 * pixelDens), hand1pluscirlcerect.top + (int) (7*pixelDens + curTopPairPad1*pixelDens), 0, 0);
            pairbetHolder1.addView(iv7);
            curTopPairPad1 = curTopPairPad1 - 6;
        }
        if (hand == 5){
            curPairBet2 = curPairBet2 + bet;

            ImageView iv8 = new ImageView(this);
            if (bet==5) { iv8.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv8.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv8.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv8.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv8.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv8.setPadding(hand2pluscirlcerect.left- (int) (5 * pixelDens), hand2pluscirlcerect.top + (int) (7*pixelDens + curTopPairPad2*pixelDens), 0, 0);
            pairbetHolder2.addView(iv8);
            curTopPairPad2 = curTopPairPad2 - 6;
        }
        if (hand == 6){
            curPairBet3 = curPairBet3 + bet;

            ImageView iv9 = new ImageView(this);
            if (bet==5) { iv9.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv9.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv9.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv9.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv9.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv9.setPadding(hand3pluscirlcerect.left- (int) (5 * pixelDens), hand3pluscirlcerect.top + (int) (7*pixelDens + curTopPairPad3*pixelDens), 0, 0);
            pairbetHolder3.addView(iv9);
            curTopPairPad3 = curTopPairPad3 - 6;
        }
    }
    /**
     * Main-hand counterpart of writeChipPlusRebet. It plays no sound and does not append to
     * betList, so a whole saved bet can be replayed silently without growing the list.
     */
    public void writeChipBetRebet(int bet,int hand){
        chipCount = chipCount - bet;
        Random rand = new Random();
        int padWigle = 0;
        chipText.setText(""+chipCount);
        if (hand == 1){

            curBet1 = curBet1 + bet;
            hand1text.setText(curBet1+"");
            ImageView iv12 = new ImageView(this);
            if (bet==5) { iv12.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv12.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv12.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv12.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv12.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv12.setPadding(hand1chip.left + (int) (padWigle*pixelDens), hand1chip.top + (int)(curTopPad1*pixelDens), 0, 0);
            betHolder1.addView(iv12);
            curTopPad1 = curTopPad1 - 6;
        }
        if (hand == 2){

            curBet2 = curBet2 + bet;
            hand2text.setText(curBet2+"");
            ImageView iv13 = new ImageView(this);
            if (bet==5) { iv13.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv13.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv13.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv13.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv13.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv13.setPadding(hand2chip.left+ (int) (padWigle*pixelDens), hand2chip.top + (int)(curTopPad2*pixelDens), 0, 0);
            betHolder2.addView(iv13);


            curTopPad2 = curTopPad2 - 6;

        }
        if (hand == 3){

            curBet3 = curBet3 + bet;
            hand3text.setText(curBet3+"");
            ImageView iv14 = new ImageView(this);
            if (bet==5) { iv14.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv14.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv14.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv14.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv14.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv14.setPadding(hand3chip.left+ (int) (padWigle*pixelDens), hand3chip.top + (int)(curTopPad3*pixelDens), 0, 0);
            betHolder3.addView(iv14);
            curTopPad3 = curTopPad3 - 6;
        }
    }

    /**
     * Adds the doubling amount to the hand total and draws it as a second stack left of the
     * original. It plays a sound but, like the rebet path, does not record the chip in betList.
     */
    public void writeChipBetDouble(int bet,int hand){
        if (isSound) { mSoundManager.playSound(1);}
        chipCount = chipCount - bet;
        Random rand = new Random();
        int padWigle = 0;
        chipText.setText(""+chipCount);
        if (hand == 1){

            curBet1 = curBet1 + bet;
            hand1text.setText(curBet1+"");
            ImageView iv12 = new ImageView(this);
            if (bet==5) { iv12.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv12.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv12.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv12.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv12.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            // Shifts left by one chip width plus 5 dp. The column keeps using curTopPad*, so the
            // doubled stack starts at the height the first stack reached: after three chips it
            // begins 18 dp up.
            iv12.setPadding(hand1chip.left + (int) (padWigle*pixelDens) -  chipwidth - (int) (5 * pixelDens), hand1chip.top + (int)(curTopPad1*pixelDens), 0, 0);
            betHolder1.addView(iv12);
            curTopPad1 = curTopPad1 - 6;
        }
        if (hand == 2){

            curBet2 = curBet2 + bet;
            hand2text.setText(curBet2+"");
            ImageView iv13 = new ImageView(this);
            if (bet==5) { iv13.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv13.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv13.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv13.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv13.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv13.setPadding(hand2chip.left+ (int) (padWigle*pixelDens) -  chipwidth - (int) (5 * pixelDens), hand2chip.top + (int)(curTopPad2*pixelDens), 0, 0);
            betHolder2.addView(iv13);


            curTopPad2 = curTopPad2 - 6;

        }
        if (hand == 3){

            curBet3 = curBet3 + bet;
            hand3text.setText(curBet3+"");
            ImageView iv14 = new ImageView(this);
            if (bet==5) { iv14.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv14.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv14.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv14.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv14.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv14.setPadding(hand3chip.left+ (int) (padWigle*pixelDens) -  chipwidth - (int) (5 * pixelDens), hand3chip.top + (int)(curTopPad3*pixelDens), 0, 0);
            betHolder3.addView(iv14);
            curTopPad3 = curTopPad3 - 6;

        }
    }

    // Hands 1-3 stack on the left split holders, hands 4-6 on the right split holders.
    public void writeChipBetDoubleSplit(int bet,int hand){
        // Hands 4-6 are the split halves of hands 1-3. They add to the same curBet and hand text,
        // and share the same curTopPad, so chips alternate heights between the two halves.
        if (isSound) { mSoundManager.playSound(1);}
        chipCount = chipCount - bet;
        Random rand = new Random();
        int padWigle = 0;
        chipText.setText(""+chipCount);
        if (hand == 1) {

            curBet1 = curBet1 + bet;
            hand1text.setText(curBet1 + "");
            ImageView iv12 = new ImageView(this);
            if (bet == 5) {
                iv12.setImageResource(R.drawable.s5s);
            }
            if (bet == 25) {
                iv12.setImageResource(R.drawable.s25s);
            }
            if (bet == 100) {
                iv12.setImageResource(R.drawable.s100s);
            }
            if (bet == 500) {
                iv12.setImageResource(R.drawable.s500s);
            }
            if (bet == 1000) {
                iv12.setImageResource(R.drawable.s1000s);
            }
            // Jitter 0..3 dp is added to a 15 dp base shift, so left-split chips land 15 to 18 dp
            // left of hand1chip.left.
            padWigle = rand.nextInt(4 - 0) + 0;
            iv12.setPadding(hand1chip.left - (int) ((padWigle + 15) * pixelDens), hand1chip.top + (int) (curTopPad1 * pixelDens), 0, 0);
            betHolder1.addView(iv12);
            curTopPad1 = curTopPad1 - 6;
        }
        if (hand == 2) {

            curBet2 = curBet2 + bet;
            hand2text.setText(curBet2 + "");
            ImageView iv13 = new ImageView(this);
            if (bet == 5) {
                iv13.setImageResource(R.drawable.s5s);
            }
            if (bet == 25) {
                iv13.setImageResource(R.drawable.s25s);
            }
            if (bet == 100) {
                iv13.setImageResource(R.drawable.s100s);
            }
            if (bet == 500) {
                iv13.setImageResource(R.drawable.s500s);
            }
            if (bet == 1000) {
                iv13.setImageResource(R.drawable.s1000s);
            }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv13.setPadding(hand2chip.left - (int) ((padWigle + 15) * pixelDens), hand2chip.top + (int) (curTopPad2 * pixelDens), 0, 0);
            betHolder2.addView(iv13);

            curTopPad2 = curTopPad2 - 6;

        }
        if (hand == 3) {

            curBet3 = curBet3 + bet;
            hand3text.setText(curBet3 + "");
            ImageView iv14 = new ImageView(this);
            if (bet == 5) {
                iv14.setImageResource(R.drawable.s5s);
            }
            if (bet == 25) {
                iv14.setImageResource(R.drawable.s25s);
            }
            if (bet == 100) {
                iv14.setImageResource(R.drawable.s100s);
            }
            if (bet == 500) {
                iv14.setImageResource(R.drawable.s500s);
            }
            if (bet == 1000) {
                iv14.setImageResource(R.drawable.s1000s);
            }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv14.setPadding(hand3chip.left - (int) ((padWigle + 15) * pixelDens), hand3chip.top + (int) (curTopPad3 * pixelDens), 0, 0);
            betHolder3.addView(iv14);

            curTopPad3 = curTopPad3 - 6;

        }
        // Split hand 4 belongs to main hand 1: it updates curBet1, hand1text and curTopPad1, not a
        // separate total.
        if (hand == 4) {

            curBet1 = curBet1 + bet;
            hand1text.setText(curBet1 + "");
            ImageView iv12 = new ImageView(this);
            if (bet == 5) {
                iv12.setImageResource(R.drawable.s5s);
            }
            if (bet == 25) {
                iv12.setImageResource(R.drawable.s25s);
            }
            if (bet == 100) {
                iv12.setImageResource(R.drawable.s100s);
            }
            if (bet == 500) {
                iv12.setImageResource(R.drawable.s500s);
            }
            if (bet == 1000) {
                iv12.setImageResource(R.drawable.s1000s);
            }
            padWigle = rand.nextInt(4 - 0) + 0;
            // Right-split chips land 105 to 108 dp right of hand1chip.left, in betHolder1split
            // rather than betHolder1.
            iv12.setPadding(hand1chip.left + (int) ((padWigle+105) * pixelDens), hand1chip.top + (int) (curTopPad1 * pixelDens), 0, 0);
            betHolder1split.addView(iv12);
            // Shared with the left half, so a chip on either half raises the next chip on both.
            curTopPad1 = curTopPad1 - 6;
        }
        if (hand == 5) {

            curBet2 = curBet2 + bet;
            hand2text.setText(curBet2 + "");
            ImageView iv13 = new ImageView(this);
            if (bet == 5) {
                iv13.setImageResource(R.drawable.s5s);
            }
            if (bet == 25) {
                iv13.setImageResource(R.drawable.s25s);
            }
            if (bet == 100) {
                iv13.setImageResource(R.drawable.s100s);
            }
            if (bet == 500) {
                iv13.setImageResource(R.drawable.s500s);
            }
            if (bet == 1000) {
                iv13.setImageResource(R.drawable.s1000s);
            }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv13.setPadding(hand2chip.left + (int) ((padWigle+105) * pixelDens), hand2chip.top + (int) (curTopPad2 * pixelDens), 0, 0);
            betHolder2split.addView(iv13);

            curTopPad2 = curTopPad2 - 6;

        }
        if (hand == 6) {

            curBet3 = curBet3 + bet;
            hand3text.setText(curBet3 + "");
            ImageView iv14 = new ImageView(this);
            if (bet == 5) {
                iv14.setImageResource(R.drawable.s5s);
            }
            if (bet == 25) {
                iv14.setImageResource(R.drawable.s25s);
            }
            if (bet == 100) {
                iv14.setImageResource(R.drawable.s100s);
            }
            if (bet == 500) {
                iv14.setImageResource(R.drawable.s500s);
            }
            if (bet == 1000) {
                iv14.setImageResource(R.drawable.s1000s);
            }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv14.setPadding(hand3chip.left + (int) ((padWigle+105) * pixelDens), hand3chip.top + (int) (curTopPad3 * pixelDens), 0, 0);
            betHolder3split.addView(iv14);
            curTopPad3 = curTopPad3 - 6;

        }
    }




}
