package com.drarinex.casino;
import android.graphics.Rect;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * The three betting hands share parallel fields. betListN holds the chip values staked on hand N,
 * betHolderN and betHolderNsplit hold that hand's chip views, and isBust and isHandDouble are
 * indexed by hand-1.
 */
public class blackjackpair extends CasinoBaseActivity {

    boolean[] isBust;
    boolean[] isHandDouble;

    /**
     * Starting balance. Every payout adds to it and refreshes chipText immediately.
     */
    int chipCount = 2000;

    Rect offscreen;
    Rect hand1chip;
    Rect hand2chip;
    Rect hand3chip;

    TextView chipText;

    RelativeLayout betHolder1;
    RelativeLayout betHolder1split;
    RelativeLayout betHolder2;
    RelativeLayout betHolder2split;
    RelativeLayout betHolder3;
    RelativeLayout betHolder3split;

    ArrayList<Integer> betList1;
    ArrayList<Integer> betList2;
    ArrayList<Integer> betList3;

    float pixelDens;

    // Pays out a won hand: each bet chip is returned doubled (twice over when the hand was doubled)
    public void payChips(int hand)
    {
        int multiplier;

        if (isHandDouble[hand-1])
        {
            multiplier=2;
        }
        else
        {
            multiplier=1;
        }

        ImageView c;
        int betValue;
        int yOffset = 0;
        int dropSpeed=300;

        if (hand==1)
        {
            yOffset=0;
            for (int j=0;j<multiplier;j++)
            {
                for (int i=0;i<betList1.size();i++)
                {
                    betValue=betList1.get(i);



                    // A 25 chip adds 50 here, and 100 in total when the hand was doubled.
                    chipCount+=betValue*2;
                    chipText.setText(""+chipCount);


                    c = new ImageView(this);
                    // A value other than 5, 25, 100, 500 or 1000 is still credited to chipCount,
                    // but the chip view gets no image.
                    if (betValue==5){
                        c.setImageResource(R.drawable.s5s);
                    }if (betValue==25){
                        c.setImageResource(R.drawable.s25s);
                    }if (betValue==100){
                        c.setImageResource(R.drawable.s100s);
                    }if (betValue==500){
                        c.setImageResource(R.drawable.s500s);
                    }if (betValue==1000){
                        c.setImageResource(R.drawable.s1000s);
                    }

                    c.bringToFront();
                    betHolder1.addView(c);
                    // Horizontal jitter of 0-3 dp past a 52 dp offset; at pixelDens 2 the chip
                    // lands 104-110 px right of hand1chip.left.
                    int x=(int)(new Random().nextInt(4)*pixelDens)+(int)(52*pixelDens);

                    moveViewWithouPixelDens(c,offscreen.left,x+hand1chip.left,offscreen.top,hand1chip.top+(int)(yOffset*pixelDens),dropSpeed);

                    // Each chip sits 6 dp above the previous one so the chips draw as a stack.
                    yOffset-=6;

                }
            }
        }

        if (hand==2){
            for (int j=0;j<multiplier;j++) {
                for (int i = 0; i < betList2.size(); i++) {
                    betValue = betList2.get(i);


                    chipCount += betValue * 2;
                    chipText.setText("" + chipCount);


                    c = new ImageView(this);
                    if (betValue == 5) {
                        c.setImageResource(R.drawable.s5s);
                    }
                    if (betValue == 25) {
                        c.setImageResource(R.drawable.s25s);
                    }
                    if (betValue == 100) {
                        c.setImageResource(R.drawable.s100s);
                    }
                    if (betValue == 500) {
                        c.setImageResource(R.drawable.s500s);
                    }
                    if (betValue == 1000) {
                        c.setImageResource(R.drawable.s1000s);
                    }

                    c.bringToFront();
                    betHolder2.addView(c);

                    int x = (int) (new Random().nextInt(4) * pixelDens) + (int) (52 * pixelDens);

                    moveViewWithouPixelDens(c, offscreen.left, x + hand2chip.left, offscreen.top, hand2chip.top + (int) (yOffset * pixelDens), dropSpeed);

                    yOffset -= 6;

                }
            }
        }
        if (hand==3){
            for (int j=0;j<multiplier;j++) {
                for (int i = 0; i < betList3.size(); i++) {
                    betValue = betList3.get(i);


                    chipCount += betValue * 2;
                    chipText.setText("" + chipCount);


                    c = new ImageView(this);
                    if (betValue == 5) {
                        c.setImageResource(R.drawable.s5s);
                    }
                    if (betValue == 25) {
                        c.setImageResource(R.drawable.s25s);
                    }
                    if (betValue == 100) {
                        c.setImageResource(R.drawable.s100s);
                    }
                    if (betValue == 500) {
                        c.setImageResource(R.drawable.s500s);
                    }
                    if (betValue == 1000) {
                        c.setImageResource(R.drawable.s1000s);
                    }

                    c.bringToFront();
                    betHolder3.addView(c);

                    int x = (int) (new Random().nextInt(4) * pixelDens) + (int) (52 * pixelDens);

                    moveViewWithouPixelDens(c, offscreen.left, x + hand3chip.left, offscreen.top, hand3chip.top + (int) (yOffset * pixelDens), dropSpeed);

                    yOffset -= 6;

                }
            }
        }


        // Runs even when hand is outside 1-3 and nothing was paid.
        writeChips();
    }



    // Pays a blackjack bonus, broken down into the largest chip denominations first
    public void payChipsBJ (int hand,int bet)
    {



        int betValue = bet;
        int yOffset = 0;

        if (hand==1)
        {
            // Bonus chips start one 6 dp step above each chip already on the hand. With three bet
            // chips, the first bonus chip sits at -18.
            yOffset=betList1.size()*-6;
        }
        if (hand==2)
        {
            yOffset=betList2.size()*-6;
        }
        if (hand==3)
        {
            yOffset=betList3.size()*-6;
        }





            // Breaks the bonus down greedily from the largest chip; 1875 pays 1000, 500, three
            // 100s and three 25s. Any remainder under 5 is dropped, so 37 pays 25, 5 and 5 and
            // loses 2. A bet under 5 pays nothing, but writeChips still runs.
            while (betValue>=5)
            {
                if (betValue>=1000)
                {
                    payChipsBJWrite(hand,1000,yOffset);
                    yOffset-=6;
                    betValue-=1000;
                    continue;
                }
                if (betValue>=500)
                {
                    payChipsBJWrite(hand,500,yOffset);
                    yOffset-=6;
                    betValue-=500;
                    continue;
                }
                if (betValue>=100)
                {
                    payChipsBJWrite(hand,100,yOffset);
                    yOffset-=6;
                    betValue-=100;
                    continue;
                }
                if (betValue>=25)
                {
                    payChipsBJWrite(hand,25,yOffset);
                    yOffset-=6;
                    betValue-=25;
                    continue;
                }
                payChipsBJWrite(hand,5,yOffset);
                yOffset-=6;
                betValue-=5;
            }




        writeChips();
    }

    /**
     * Credits one chip of betValue to hand 1-3 and animates it in at the given stack offset. Each
     * call runs writeChips itself, so payChipsBJ saves once per chip and once more at the end.
     */
    public void payChipsBJWrite(int hand,int betValue,int yOffset){


        ImageView c;

        if (hand==1) {


            // The bonus is credited once at face value, not doubled like the chips in payChips.
            chipCount += betValue;
            chipText.setText("" + chipCount);


            c = new ImageView(this);
            if (betValue == 5) {
                c.setImageResource(R.drawable.s5s);
            }
            if (betValue == 25) {
                c.setImageResource(R.drawable.s25s);
            }
            if (betValue == 100) {
                c.setImageResource(R.drawable.s100s);
            }
            if (betValue == 500) {
                c.setImageResource(R.drawable.s500s);
            }
            if (betValue == 1000) {
                c.setImageResource(R.drawable.s1000s);
            }

            c.bringToFront();

            int x = (int) (new Random().nextInt(4) * pixelDens) + (int) (52 * pixelDens);
            betHolder1.addView(c);

            moveViewWithouPixelDens(c, offscreen.left, x + hand1chip.left, offscreen.top, hand1chip.top + (int) (yOffset * pixelDens), 300);

        }
        if (hand==2) {


            chipCount += betValue;
            chipText.setText("" + chipCount);


            c = new ImageView(this);
            if (betValue == 5) {
                c.setImageResource(R.drawable.s5s);
            }
            if (betValue == 25) {
                c.setImageResource(R.drawable.s25s);
            }
            if (betValue == 100) {
                c.setImageResource(R.drawable.s100s);
            }
            if (betValue == 500) {
                c.setImageResource(R.drawable.s500s);
            }
            if (betValue == 1000) {
                c.setImageResource(R.drawable.s1000s);
            }

            c.bringToFront();

            int x = (int) (new Random().nextInt(4) * pixelDens) + (int) (52 * pixelDens);
            betHolder2.addView(c);
            moveViewWithouPixelDens(c,offscreen.left, x + hand2chip.left, offscreen.top, hand2chip.top + (int) (yOffset * pixelDens), 300);

        }
        if (hand==3) {


            chipCount += betValue;
            chipText.setText("" + chipCount);


            c = new ImageView(this);
            if (betValue == 5) {
                c.setImageResource(R.drawable.s5s);
            }
            if (betValue == 25) {
                c.setImageResource(R.drawable.s25s);
            }
            if (betValue == 100) {
                c.setImageResource(R.drawable.s100s);
            }
            if (betValue == 500) {
                c.setImageResource(R.drawable.s500s);
            }
            if (betValue == 1000) {
                c.setImageResource(R.drawable.s1000s);
            }

            c.bringToFront();

            int x = (int) (new Random().nextInt(4) * pixelDens) + (int) (52 * pixelDens);
            betHolder3.addView(c);
            moveViewWithouPixelDens(c,offscreen.left, x + hand3chip.left, offscreen.top, hand3chip.top + (int) (yOffset * pixelDens), 300);

        }

        writeChips();
    }

    // Hands 1-3 pay the left half of a split, hands 4-6 the right half
    public void payChipsSplit(int hand)
    {
        int multiplier;

        // Hands 4-6 read isHandDouble[3..5], so the array must hold at least six entries. A hand
        // below 1 or past the array's length throws before anything is paid.
        if (isHandDouble[hand-1])
        {
            multiplier=2;
        }
        else
        {
            multiplier=1;
        }

        ImageView c;
        int betValue;
        int yOffset = 0;


        // yOffset is not reset between multiplier passes, so on a doubled hand the second pass
        // keeps stacking above the first.
        for (int k2=0;k2<multiplier;k2++) {
            if (hand == 1) {

                for (int i = 0; i < betList1.size(); i++) {
                    betValue = betList1.get(i);


                    chipCount += betValue * 2;
                    chipText.setText("" + chipCount);


                    c = new ImageView(this);
                    if (betValue == 5) {
                        c.setImageResource(R.drawable.s5s);
                    }
                    if (betValue == 25) {
                        c.setImageResource(R.drawable.s25s);
                    }
                    if (betValue == 100) {
                        c.setImageResource(R.drawable.s100s);
                    }
                    if (betValue == 500) {
                        c.setImageResource(R.drawable.s500s);
                    }
                    if (betValue == 1000) {
                        c.setImageResource(R.drawable.s1000s);
                    }

                    c.bringToFront();

                    // Unlike payChips, this 0-3 jitter is in raw pixels and is not scaled by
                    // pixelDens.
                    int x = new Random().nextInt(4);

                    betHolder1.addView(c);

                    // The left half lands 105 dp left of the hand's chip spot; at pixelDens 2 that
                    // is 210 px.
                    moveViewWithouPixelDens(c, offscreen.left, x + hand1chip.left-(int)(21*5*pixelDens), offscreen.top, hand1chip.top + (int) (yOffset * pixelDens), 300);

                    yOffset -= 6;

                }

            }
            if (hand == 2) {
                for (int i = 0; i < betList2.size(); i++) {
                    betValue = betList2.get(i);


                    chipCount += betValue * 2;
                    chipText.setText("" + chipCount);


                    c = new ImageView(this);
                    if (betValue == 5) {
                        c.setImageResource(R.drawable.s5s);
                    }
                    if (betValue == 25) {
                        c.setImageResource(R.drawable.s25s);
                    }
                    if (betValue == 100) {
                        c.setImageResource(R.drawable.s100s);
                    }
                    if (betValue == 500) {
                        c.setImageResource(R.drawable.s500s);
                    }
                    if (betValue == 1000) {
                        c.setImageResource(R.drawable.s1000s);
                    }

                    c.bringToFront();

                    int x = new Random().nextInt(4);

                    betHolder2.addView(c);

                    moveViewWithouPixelDens(c, offscreen.left, x + hand2chip.left-(int)(21*5*pixelDens), offscreen.top, hand2chip.top + (int) (yOffset * pixelDens), 300);

                    yOffset -= 6;

                }

            }
            if (hand == 3) {
                for (int i = 0; i < betList3.size(); i++) {
                    betValue = betList3.get(i);


                    chipCount += betValue * 2;
                    chipText.setText("" + chipCount);


                    c = new ImageView(this);
                    if (betValue == 5) {
                        c.setImageResource(R.drawable.s5s);
                    }
                    if (betValue == 25) {
                        c.setImageResource(R.drawable.s25s);
                    }
                    if (betValue == 100) {
                        c.setImageResource(R.drawable.s100s);
                    }
                    if (betValue == 500) {
                        c.setImageResource(R.drawable.s500s);
                    }
                    if (betValue == 1000) {
                        c.setImageResource(R.drawable.s1000s);
                    }

                    c.bringToFront();

                    int x = new Random().nextInt(4);

                    betHolder3.addView(c);

                    moveViewWithouPixelDens(c, offscreen.left, x + hand3chip.left-(int)(21*5*pixelDens), offscreen.top, hand3chip.top + (int) (yOffset * pixelDens), 300);

                    yOffset -= 6;

                }

            }
            if (hand == 4) {

                // The right halves reuse the same bet lists as hands 1-3, so each half of a split
                // is paid for the same chips as the hand it came from.
                for (int i = 0; i < betList1.size(); i++) {
                    betValue = betList1.get(i);


                    chipCount += betValue * 2;
                    chipText.setText("" + chipCount);


                    c = new ImageView(this);
                    if (betValue == 5) {
                        c.setImageResource(R.drawable.s5s);
                    }
                    if (betValue == 25) {
                        c.setImageResource(R.drawable.s25s);
                    }
                    if (betValue == 100) {
                        c.setImageResource(R.drawable.s100s);
                    }
                    if (betValue == 500) {
                        c.setImageResource(R.drawable.s500s);
                    }
                    if (betValue == 1000) {
                        c.setImageResource(R.drawable.s1000s);
                    }

                    c.bringToFront();

                    int x = new Random().nextInt(4);

                    betHolder1split.addView(c);

                    // The right half lands 15 dp right of the hand's chip spot, which is 30 px at
                    // pixelDens 2.
                    moveViewWithouPixelDens(c, offscreen.left, x + hand1chip.left+(int)(15*pixelDens), offscreen.top, hand1chip.top + (int) (yOffset * pixelDens), 300);

                    yOffset -= 6;

                }

            }
            if (hand == 5) {
                for (int i = 0; i < betList2.size(); i++) {
                    betValue = betList2.get(i);


                    chipCount += betValue * 2;
                    chipText.setText("" + chipCount);


                    c = new ImageView(this);
                    if (betValue == 5) {
                        c.setImageResource(R.drawable.s5s);
                    }
                    if (betValue == 25) {
                        c.setImageResource(R.drawable.s25s);
                    }
                    if (betValue == 100) {
                        c.setImageResource(R.drawable.s100s);
                    }
                    if (betValue == 500) {
                        c.setImageResource(R.drawable.s500s);
                    }
                    if (betValue == 1000) {
                        c.setImageResource(R.drawable.s1000s);
                    }

                    c.bringToFront();

                    int x = new Random().nextInt(4);

                    betHolder2split.addView(c);

                    moveViewWithouPixelDens(c, offscreen.left, x + hand2chip.left+(int)(15*pixelDens), offscreen.top, hand2chip.top + (int) (yOffset * pixelDens), 300);

                    yOffset -= 6;

                }

            }
            if (hand == 6) {
                for (int i = 0; i < betList3.size(); i++) {
                    betValue = betList3.get(i);


                    chipCount += betValue * 2;
                    chipText.setText("" + chipCount);


                    c = new ImageView(this);
                    if (betValue == 5) {
                        c.setImageResource(R.drawable.s5s);
                    }
                    if (betValue == 25) {
                        c.setImageResource(R.drawable.s25s);
                    }
                    if (betValue == 100) {
                        c.setImageResource(R.drawable.s100s);
                    }
                    if (betValue == 500) {
                        c.setImageResource(R.drawable.s500s);
                    }
                    if (betValue == 1000) {
                        c.setImageResource(R.drawable.s1000s);
                    }

                    c.bringToFront();

                    int x = new Random().nextInt(4);

                    betHolder3split.addView(c);

                    moveViewWithouPixelDens(c, offscreen.left, x + hand3chip.left+(int)(15*pixelDens), offscreen.top, hand3chip.top + (int) (yOffset * pixelDens), 300);

                    yOffset -= 6;

                }

            }
        }


        writeChips();
    }


    // Marks the hand as bust and slides its chips off screen before removing them
    public void takeChips(int hand)
    {
        // Set before the hand is checked, so hand must lie within isBust's bounds even when no
        // chips move.
        isBust[hand-1]=true;
        int x;
        ImageView c;
        int yOffset=0;

        if (hand==1)
        {
            x=betHolder1.getChildCount()-1;

            // Walks the children from last to first. Each child is cast to ImageView, so the
            // holder must contain nothing else.
            for (int i=x;i>=0;i--)
            {
                c = (ImageView) betHolder1.getChildAt(i);

                // Raising the holder as well as the chip keeps the slide drawn above the holder's
                // siblings.
                betHolder1.bringToFront();
                c.setPadding(0,0,0,0);
                c.bringToFront();
                moveViewWithouPixelDens(c,hand1chip.left,offscreen.left,hand1chip.top+(int)(yOffset*pixelDens),offscreen.top,300);
                yOffset-=6;

            }

            // The 300 ms delay matches the slide duration passed above, so the chips are removed
            // only after they have left the screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeChips(1);
                }
            }, 300);
        }

        if (hand==2)
        {
            x=betHolder2.getChildCount()-1;

            for (int i=x;i>=0;i--)
            {

                c = (ImageView) betHolder2.getChildAt(i);
                betHolder2.bringToFront();
                c.bringToFront();
                c.setPadding(0,0,0,0);
                moveViewWithouPixelDens(c,hand2chip.left,offscreen.left,hand2chip.top+(int)(yOffset*pixelDens),offscreen.top,300);
                yOffset-=6;

            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeChips(2);
                }
            }, 300);
        }

        if (hand==3)
        {
            x=betHolder3.getChildCount()-1;

            for (int i=x;i>=0;i--)
            {

                c = (ImageView) betHolder3.getChildAt(i);
                betHolder3.bringToFront();
                c.bringToFront();
                c.setPadding(0,0,0,0);
                moveViewWithouPixelDens(c,hand3chip.left,offscreen.left,hand3chip.top+(int)(yOffset*pixelDens),offscreen.top,300);
                yOffset-=6;

            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeChips(3);
                }
            }, 300);
        }



        writeChips();
    }


}
