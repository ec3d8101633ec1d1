package com.drarinex.casino;
import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Table for three blackjack hands, each with a main bet and a pair side bet. It holds the
 * bankroll, the running total per hand and how far up each chip stack has grown.
 */
public class blackjackpair extends CasinoBaseActivity {

	boolean isSound = true;
	SoundManager mSoundManager;

	/**
	 * Chips are added to these lists only by writeChipBet. The rebet, double and split methods
	 * leave them unchanged.
	 */
	ArrayList<Integer> betList1;
	ArrayList<Integer> betList2;
	ArrayList<Integer> betList3;
	
	/**
	 * Chips are added to these lists only by writeChipPlus. writeChipPlusRebet leaves them
	 * unchanged.
	 */
	ArrayList<Integer> pairbetList1;
	ArrayList<Integer> pairbetList2;
	ArrayList<Integer> pairbetList3;
	
	int curBet1;
	int curBet2;
	int curBet3;
	
	int curPairBet1;
	int curPairBet2;
	int curPairBet3;
	
	/**
	 * This is the bankroll shown in chipText. In this class it only ever goes down: every write
	 * method subtracts chipVal.
	 */
	int chipCount = 2000;
	/**
	 * This is the vertical step count of each main stack, in dp. It starts at 0 and drops by 6 per
	 * chip, and nothing in this class sets it back to 0.
	 */
	int curTopPad1 = 0;
	int curTopPad2 = 0;
	int curTopPad3 = 0;
	
	/**
	 * This is the pair stack's own step count, kept apart from the main stack's so the two grow
	 * independently.
	 */
	int curTopPairPad1 = 0;
	int curTopPairPad2 = 0;
	int curTopPairPad3 = 0;
	
	int chipwidth;
	
	RelativeLayout betHolder1;
	RelativeLayout betHolder1split;
	RelativeLayout betHolder2;
	RelativeLayout betHolder2split;
	RelativeLayout betHolder3;
	RelativeLayout betHolder3split;
	
	RelativeLayout pairbetHolder1;
	RelativeLayout pairbetHolder2;
	RelativeLayout pairbetHolder3;
	
	/**
	 * The left and top of these rects are used directly as pixel padding inside the bet holders.
	 * They are never scaled by pixelDens.
	 */
	Rect hand1chip;
	Rect hand2chip;
	Rect hand3chip;
	
	Rect hand1pluscirlcerect;
	Rect hand2pluscirlcerect;
	Rect hand3pluscirlcerect;
	
	TextView chipText;
    TextView hand1text;
    TextView hand2text;
    TextView hand3text;

    /**
     * This is the scale factor applied to every dp offset below. chipwidth and the rect
     * coordinates are not multiplied by it.
     */
    float pixelDens;
	
	public void writeChipBet(int chipVal, int whichHand) {//Append chip image to alrady exisitng chips and deplete amount from chipCount and add bet to hand 1, 2 or 3

		if (isSound) {
        	mSoundManager.playSound(1);
        }

	    // chipVal is not checked against chipCount, so the caller must make sure the bankroll
	    // covers it. The sound and the deduction happen before whichHand is tested. A value other
	    // than 1, 2 or 3 still takes the chips but adds them to no hand.
	    chipCount = chipCount - chipVal;
	    chipText.setText(""+chipCount);
	    
	    if (whichHand == 1){
		    betList1.add(chipVal);//Add chip value to handlist
		    curBet1 = curBet1+chipVal;
		    hand1text.setText(""+curBet1);
		    
		    ImageView chipView = new ImageView(this);
		    // Only 5, 25, 100, 500 and 1000 have images. Any other chipVal still gets an empty
		    // ImageView and still counts toward the bet and the stack height.
		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

		   
			Random rand = new Random();
		    int randresult = rand.nextInt(4);
		    
		    // The chip is placed by padding, not by layout rules. randresult shifts it 0 to 3 dp
		    // right so the stack edges do not line up exactly.
		    int padl = hand1chip.left+(int)(randresult*pixelDens);
		    // The cast truncates toward zero after scaling. At pixelDens 1.5, curTopPad1 -6 gives
		    // -9. At 1.33, -18 gives -23 (from -23.94).
		    int padt = hand1chip.top+(int)(curTopPad1*pixelDens);
		    int padr = 0;
		    int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);
			betHolder1.addView(chipView);
			
			// Each new chip sits 6 dp above the previous one, so the stack grows upward. At
			// pixelDens 2.0 the third chip gets padt = hand1chip.top - 24.
			curTopPad1 = curTopPad1 - 6;
	     }
	    if (whichHand == 2){
		    betList2.add(chipVal);//Add chip value to handlist
		    curBet2 = curBet2+chipVal;
		    hand2text.setText(""+curBet2);
		    
		    ImageView chipView = new ImageView(this);
		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}	    
		    
			Random rand = new Random();
		    int randresult = rand.nextInt(4);

		    int padl = hand2chip.left+(int)(randresult*pixelDens);
		    int padt = hand2chip.top+(int)(curTopPad2*pixelDens);
		    int padr = 0;
		    int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);
			betHolder2.addView(chipView);
			
			curTopPad2 = curTopPad2 - 6;
	    }//end if
	    if (whichHand == 3){
		    betList3.add(chipVal);//Add chip value to handlist
		    curBet3 = curBet3+chipVal;
		    hand3text.setText(""+curBet3);
		    
		    ImageView chipView = new ImageView(this);
		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}	    
		    
			Random rand = new Random();
		    int randresult = rand.nextInt(4);
		    
		    
		    int padl = hand3chip.left+(int)(randresult*pixelDens);
		    int padt = hand3chip.top+(int)(curTopPad3*pixelDens);
		    int padr = 0;
		    int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);
			betHolder3.addView(chipView);
			
			curTopPad3 = curTopPad3 - 6;
	    }//end if

	    
	}

	
	public void writeChipPlus(int chipVal, int whichHand) {//Pair side bet for hand 1, 2 or 3 (whichHand 4, 5 or 6)
		if (isSound) {
        	mSoundManager.playSound(1);
        }

	    chipCount = chipCount - chipVal;
	    chipText.setText(""+chipCount);
		    
		// whichHand 4, 5 and 6 select the pair bets of hands 1, 2 and 3. Values 1 to 3 match
		// nothing here, but chipVal has already been deducted.
		if (whichHand == 4){
			curPairBet1 = curPairBet1+chipVal;
			pairbetList1.add(chipVal);//Add chip value to handlist
            ImageView chipView = new ImageView(this);

		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}	    
			
		    Random rand = new Random();
		    int randresult = rand.nextInt(4);

			// Pair chips sit at a fixed 5 dp left of the circle rect with no jitter. They start 7
			// dp below its top.
			int offset = (int)(pixelDens*5);
			float offsett = pixelDens*7;
			
			int padl = hand1pluscirlcerect.left-offset;
			// The 7 dp is added before truncating. At pixelDens 1.5 the first chip lands at top+10
			// and the second at (int)(10.5-9) = top+1.
			int padt = hand1pluscirlcerect.top+(int)(offsett+curTopPairPad1*pixelDens);
			int padr = 0;
			int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);	
			pairbetHolder1.addView(chipView);


			curTopPairPad1 = curTopPairPad1 - 6;

			}//end if
		if (whichHand == 5){
        curPairBet2 = curPairBet2+chipVal;
        pairbetList2.add(chipVal);//Add chip value to handlist
        ImageView chipView = new ImageView(this);

        if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
        if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
        if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

        Random rand = new Random();
        int randresult = rand.nextInt(4);


        int offset = (int)(pixelDens*5);
        float offsett = pixelDens*7;
			
			
			int padl = hand2pluscirlcerect.left-offset;
			int padt = hand2pluscirlcerect.top+(int)(offsett+curTopPairPad2*pixelDens);
			int padr = 0;
			int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);		
			pairbetHolder2.addView(chipView);


			curTopPairPad2 = curTopPairPad2 - 6;


			}//end if
		if (whichHand == 6){
        curPairBet3 = curPairBet3+chipVal;
        pairbetList3.add(chipVal);
        ImageView chipView = new ImageView(this);

        if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
        if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
        if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

        Random rand = new Random();
        int randresult = rand.nextInt(4);

        int offset = (int)(pixelDens*5);
        float offsett = pixelDens*7;
			
			
			int padl = hand3pluscirlcerect.left-offset;
			int padt = hand3pluscirlcerect.top+(int)(offsett+curTopPairPad3*pixelDens);
			int padr = 0;
			int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);		
			pairbetHolder3.addView(chipView);


			curTopPairPad3 = curTopPairPad3 - 6;


			}//end if
		}
	
	/**
	 * This places chips exactly like writeChipPlus, but it does not append to pairbetList1..3. A
	 * caller can walk those lists and replay them here without the lists growing. Totals, bankroll
	 * and stack height still change.
	 */
	public void writeChipPlusRebet(int chipVal, int whichHand) {
		if (isSound) {
        	mSoundManager.playSound(1);
        }

	    chipCount = chipCount - chipVal;
	    chipText.setText(""+chipCount);
		    
		if (whichHand == 4){
			curPairBet1 = curPairBet1+chipVal;
            ImageView chipView = new ImageView(this);

		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}	    
			
		    Random rand = new Random();
		    int randresult = rand.nextInt(4);

			int offset = (int)(pixelDens*5);
			float offsett = pixelDens*7;
			
			int padl = hand1pluscirlcerect.left-offset;
			int padt = hand1pluscirlcerect.top+(int)(offsett+curTopPairPad1*pixelDens);
			int padr = 0;
			int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);	
			pairbetHolder1.addView(chipView);


			curTopPairPad1 = curTopPairPad1 - 6;

			}//end if
		if (whichHand == 5){
        curPairBet2 = curPairBet2+chipVal;
        ImageView chipView = new ImageView(this);

        if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
        if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
        if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

        Random rand = new Random();
        int randresult = rand.nextInt(4);


        int offset = (int)(pixelDens*5);
        float offsett = pixelDens*7;
			
			int padl = hand2pluscirlcerect.left-offset;
			int padt = hand2pluscirlcerect.top+(int)(offsett+curTopPairPad2*pixelDens);
			int padr = 0;
			int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);		
			pairbetHolder2.addView(chipView);


			curTopPairPad2 = curTopPairPad2 - 6;


			}//end if
		if (whichHand == 6){
        curPairBet3 = curPairBet3+chipVal;
        ImageView chipView = new ImageView(this);

        if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
        if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
        if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

        Random rand = new Random();
        int randresult = rand.nextInt(4);

        int offset = (int)(pixelDens*5);
        float offsett = pixelDens*7;
			
			int padl = hand3pluscirlcerect.left-offset;
			int padt = hand3pluscirlcerect.top+(int)(offsett+curTopPairPad3*pixelDens);
			int padr = 0;
			int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);		
			pairbetHolder3.addView(chipView);


			curTopPairPad3 = curTopPairPad3 - 6;

			}//end if
		}

	/**
	 * This places chips exactly like writeChipBet, but it plays no sound and does not append to
	 * betList1..3. curBet, chipCount and curTopPad still change.
	 */
	public void writeChipBetRebet(int chipVal, int whichHand) {
	    chipCount = chipCount - chipVal;
	    chipText.setText(""+chipCount);
		    
	    if (whichHand == 1){
		    curBet1 = curBet1+chipVal;
		    hand1text.setText(""+curBet1);
		    
		    ImageView chipView = new ImageView(this);
		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

		   
			Random rand = new Random();
		    int randresult = rand.nextInt(4);
		    
		    int padl = hand1chip.left+(int)(randresult*pixelDens);
		    int padt = hand1chip.top+(int)(curTopPad1*pixelDens);
		    int padr = 0;
		    int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);
			betHolder1.addView(chipView);
			
			curTopPad1 = curTopPad1 - 6;
	     }
	    if (whichHand == 2){
		    curBet2 = curBet2+chipVal;
		    hand2text.setText(""+curBet2);
		    
		    ImageView chipView = new ImageView(this);
		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}	    
		    
			Random rand = new Random();
		    int randresult = rand.nextInt(4);

		    int padl = hand2chip.left+(int)(randresult*pixelDens);
		    int padt = hand2chip.top+(int)(curTopPad2*pixelDens);
		    int padr = 0;
		    int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);
			betHolder2.addView(chipView);
			
			curTopPad2 = curTopPad2 - 6;
	    }//end if
	    if (whichHand == 3){
		    curBet3 = curBet3+chipVal;
		    hand3text.setText(""+curBet3);
		    
		    ImageView chipView = new ImageView(this);
		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}	    
		    
			Random rand = new Random();
		    int randresult = rand.nextInt(4);
		    
		    int padl = hand3chip.left+(int)(randresult*pixelDens);
		    int padt = hand3chip.top+(int)(curTopPad3*pixelDens);
		    int padr = 0;
		    int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);
			betHolder3.addView(chipView);
			
			curTopPad3 = curTopPad3 - 6;
	    }//end if

	    
	}
	
	/**
	 * The chip is not added to betList1..3, so the lists keep only the chips that writeChipBet
	 * placed.
	 */
	public void writeChipBetDouble(int chipVal, int whichHand) {//Append chip image to alrady exisitng chips and deplete amount from chipCount and add bet to hand 1, 2 or 3
		if (isSound) {
        	mSoundManager.playSound(1);
        }

	    chipCount = chipCount - chipVal;
	    chipText.setText(""+chipCount);
	    
	    if (whichHand == 1){
		    curBet1 = curBet1+chipVal;
		    hand1text.setText(""+curBet1);
		    
		    ImageView chipView = new ImageView(this);
		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

		   
			Random rand = new Random();
		    int randresult = rand.nextInt(4);
		    
		    // Doubled chips stack beside the original bet: one chipwidth plus 5 dp further left,
		    // with the same 0 to 3 dp jitter. chipwidth must already be in pixels. With chipwidth
		    // 60, pixelDens 2.0 and randresult 1, padl = left + 2 - 60 - 10 = left - 68.
		    int padl = hand1chip.left+(int)(randresult*pixelDens)-chipwidth-(int)(pixelDens*5);
		    int padt = hand1chip.top+(int)(curTopPad1*pixelDens);
		    int padr = 0;
		    int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);
			betHolder1.addView(chipView);
			
			// The doubled stack shares curTopPad1 with the original. Its first chip starts at the
			// height the original stack reached, not at the bottom.
			curTopPad1 = curTopPad1 - 6;
	     }
	    if (whichHand == 2){
		    curBet2 = curBet2+chipVal;
		    hand2text.setText(""+curBet2);
		    
		    ImageView chipView = new ImageView(this);
		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}	    
		    
			Random rand = new Random();
		    int randresult = rand.nextInt(4);

		    int padl = hand2chip.left+(int)(randresult*pixelDens)-chipwidth-(int)(pixelDens*5);
		    int padt = hand2chip.top+(int)(curTopPad2*pixelDens);
		    int padr = 0;
		    int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);
			betHolder2.addView(chipView);
			
			curTopPad2 = curTopPad2 - 6;
	    }//end if
	    if (whichHand == 3){
		    curBet3 = curBet3+chipVal;
		    hand3text.setText(""+curBet3);
		    
		    ImageView chipView = new ImageView(this);
		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}	    
		    
			Random rand = new Random();
		    int randresult = rand.nextInt(4);
		    
		    
		    int padl = hand3chip.left+(int)(randresult*pixelDens)-chipwidth-(int)(pixelDens*5);
		    int padt = hand3chip.top+(int)(curTopPad3*pixelDens);
		    int padr = 0;
		    int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);
			betHolder3.addView(chipView);
			
			curTopPad3 = curTopPad3 - 6;
	    }//end if

	    
	}

    public void writeChipBetDoubleSplit(int chipVal, int whichHand) {//Append chip image for a doubled split hand: 1, 2 or 3 for the left hand, 4, 5 or 6 for the split hand
        if (isSound) {
            mSoundManager.playSound(1);
        }

        chipCount = chipCount - chipVal;
        chipText.setText(""+chipCount);

        if (whichHand == 1){
            curBet1 = curBet1+chipVal;
            hand1text.setText(""+curBet1);

            ImageView chipView = new ImageView(this);
            if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
            if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
            if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}


            Random rand = new Random();
            int randresult = rand.nextInt(4);

            // Left-half chips go 15 to 18 dp left of hand1chip.left. Here the jitter is
            // subtracted, so it widens the shift rather than moving the chip right.
            int padl = hand1chip.left-(int)((randresult+15)*pixelDens);
            int padt = hand1chip.top+(int)(curTopPad1*pixelDens);
            int padr = 0;
            int padb = 0;
            chipView.setPadding(padl,padt,padr,padb);
            betHolder1.addView(chipView);

            curTopPad1 = curTopPad1 - 6;
        }
        if (whichHand == 2){
            curBet2 = curBet2+chipVal;
            hand2text.setText(""+curBet2);

            ImageView chipView = new ImageView(this);
            if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
            if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
            if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

            Random rand = new Random();
            int randresult = rand.nextInt(4);

            int padl = hand2chip.left-(int)((randresult+15)*pixelDens);
            int padt = hand2chip.top+(int)(curTopPad2*pixelDens);
            int padr = 0;
            int padb = 0;
            chipView.setPadding(padl,padt,padr,padb);
            betHolder2.addView(chipView);

            curTopPad2 = curTopPad2 - 6;
        }//end if
        if (whichHand == 3){
            curBet3 = curBet3+chipVal;
            hand3text.setText(""+curBet3);

            ImageView chipView = new ImageView(this);
            if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
            if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
            if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

            Random rand = new Random();
            int randresult = rand.nextInt(4);


            int padl = hand3chip.left-(int)((randresult+15)*pixelDens);
            int padt = hand3chip.top+(int)(curTopPad3*pixelDens);
            int padr = 0;
            int padb = 0;
            chipView.setPadding(padl,padt,padr,padb);
            betHolder3.addView(chipView);

            curTopPad3 = curTopPad3 - 6;
        }//end if

        // whichHand 4 to 6 are the split halves of hands 1 to 3, not the pair bets that the same
        // numbers mean in writeChipPlus.
        if (whichHand == 4){
            curBet1 = curBet1+chipVal;
            hand1text.setText(""+curBet1);

            ImageView chipView = new ImageView(this);
            if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
            if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
            if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}


            Random rand = new Random();
            int randresult = rand.nextInt(4);

            // Split-half chips go 105 to 108 dp right of hand1chip.left and into betHolder1split.
            // The amount still adds to curBet1 and hand1text, so the total shown covers both
            // halves.
            int padl = hand1chip.left+(int)((randresult+105)*pixelDens);
            int padt = hand1chip.top+(int)(curTopPad1*pixelDens);
            int padr = 0;
            int padb = 0;
            chipView.setPadding(padl,padt,padr,padb);
            betHolder1split.addView(chipView);


            // Both halves share curTopPad1. Chips placed alternately on the two halves climb
            // together, each 6 dp above the last chip on either side.
            curTopPad1 = curTopPad1 - 6;
        }
        if (whichHand == 5){
            curBet2 = curBet2+chipVal;
            hand2text.setText(""+curBet2);

            ImageView chipView = new ImageView(this);
            if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
            if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
            if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

            Random rand = new Random();
            int randresult = rand.nextInt(4);

            int padl = hand2chip.left+(int)((randresult+105)*pixelDens);
            int padt = hand2chip.top+(int)(curTopPad2*pixelDens);
            int padr = 0;
            int padb = 0;
            chipView.setPadding(padl,padt,padr,padb);
            betHolder2split.addView(chipView);

            curTopPad2 = curTopPad2 - 6;
        }//end if
        if (whichHand == 6){
            curBet3 = curBet3+chipVal;
            hand3text.setText(""+curBet3);

            ImageView chipView = new ImageView(this);
            if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
            if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
            if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

            Random rand = new Random();
            int randresult = rand.nextInt(4);

            int padl = hand3chip.left+(int)((randresult+105)*pixelDens);
            int padt = hand3chip.top+(int)(curTopPad3*pixelDens);
            int padr = 0;
            int padb = 0;
            chipView.setPadding(padl,padt,padr,padb);
            betHolder3split.addView(chipView);

            curTopPad3 = curTopPad3 - 6;
        }//end if

    }

	
}
