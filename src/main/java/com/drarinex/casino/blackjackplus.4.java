package com.drarinex.casino;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/*
 * Blackjack table with three hands and side bet circles
 */
public class blackjackplus extends CasinoBaseActivity {
	/**
	 * Hand being played: 1-3 are the main hands, 4-6 the split halves of hands 1-3, and 7 means no
	 * hand is left. Play runs 1, 4, 2, 5, 3, 6, then 7.
	 */
	int curAction;
	int chipCount = 2000;
	ImageView moveChip;
	ImageView hand1over;
	ImageView hand2over;
	ImageView hand3over;
	ImageView hand1PlusOver;
	ImageView hand2PlusOver;
	ImageView hand3PlusOver;
	ImageButton chipBtn1;
	ImageButton chipBtn2;
	ImageButton chipBtn3;
	ImageButton chipBtnc;
	ImageButton clearbtn;
	ImageButton doublebtn;
	TextView chipText;
	TextView hand1text;
	TextView hand2text;
	TextView hand3text;
	TextView hand1result;
	TextView hand2result;
	TextView hand3result;
	RelativeLayout.LayoutParams chipMove;
	Rect hand1cirlcerect;
	Rect hand2cirlcerect;
	Rect hand3cirlcerect;
	Rect hand1pluscirlcerect;
	Rect hand2pluscirlcerect;
	Rect hand3pluscirlcerect;
	Rect hand1chip;
	Rect hand2chip;
	Rect hand3chip;
	ImageButton hitbtn;
	ImageButton standbtn;
	//Current total of each hand, alt values are on aces.
	int hand1total;
	int hand2total;
	int hand3total;
	int hand1totalalt;
	int hand2totalalt;
	int hand3totalalt;
	int hand1totalsplit;
	int hand2totalsplit;
	int hand3totalsplit;
	int hand1totalsplitalt;
	int hand2totalsplitalt;
	int hand3totalsplitalt;
	int curBet1;
	int curBet2;
	int curBet3;
	boolean canBet = true;
	boolean isSplitHit;
	boolean is1split;
	boolean is2split;
	boolean is3split;
	boolean[] isBJ;
	boolean[] isBust;
	boolean isRebet = false;
	boolean isDouble = false;
	int curHover;
	ArrayList<Integer> betList1;
	ArrayList<Integer> betList2;
	ArrayList<Integer> betList3;
	RelativeLayout betHolder1;
	RelativeLayout betHolder2;
	RelativeLayout betHolder3;
	RelativeLayout betHolder1split;
	RelativeLayout betHolder2split;
	RelativeLayout betHolder3split;
	
	//Values for generating the dialog
	Dialog dialog;
	String currentCustom;
	
	//Pixel Density value used for conversion from dp to px
	float pixelDens;
	
	/*
	 * Checks the current hand after a hit and moves to the next hand when it busts or reaches 21
	 */
	public void postHit(){
		// The first hit after a split turns doubling back on.
		if(isSplitHit){
				doublebtn.setEnabled(true);
				doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
		}
		// These are separate ifs, not else-ifs. When a block moves curAction forward, a later
		// block in the same call checks the new hand.
		if(curAction == 1){
			if(hand1total>21){
				// A bust total with a playable alt value switches to the alt total, so the ace
				// counts low. After a double, the hand stands once it has its one card.
				if(hand1totalalt<=21){
					hand1total = hand1totalalt;
					if(isDouble) doStand();
				}else{
					// A bust first half of a split hand 1 moves to its second half (4), not to
					// hand 2.
					if(is1split){
						takeChipsSplit(1);
						curAction = 4;
					}else{
						takeChips(1);
						curAction++;
					}
					handleNext();
				}
			}else if(hand1total==21){
				// Reaching 21 on the first hit after a split is flagged in isBJ. Its index is
				// curAction-1, so slots 0-2 are main hands and 3-5 are split halves.
				if(isSplitHit) isBJ[curAction-1] = true;
				doStand();
			}else{
				if(isDouble) doStand();
			}
		}
		if(curAction == 2){
			if(hand2total>21){
				if(hand2totalalt<=21){
					hand2total = hand2totalalt;
					if(isDouble) doStand();
				}else{
					if(is2split){
						takeChipsSplit(2);
						curAction = 5;
					}else{
						takeChips(2);
						curAction++;
					}
					handleNext();
				}
			}else if(hand2total==21){
				if(isSplitHit) isBJ[curAction-1] = true;
				doStand();
			}else{
				if(isDouble) doStand();
			}
		}
		if(curAction == 3){
			if(hand3total>21){
				if(hand3totalalt<=21){
					hand3total = hand3totalalt;
					if(isDouble) doStand();
				}else{
					if(is3split){
						takeChipsSplit(3);
						curAction = 6;
					}else{
						takeChips(3);
						// Hand 3 is the last main hand, so an unsplit bust ends play.
						curAction = 7;
					}
					handleNext();
				}
			}else if(hand3total==21){
				if(isSplitHit) isBJ[curAction-1] = true;
				doStand();
			}else{
				if(isDouble) doStand();
			}
		}
		if(curAction == 4){
			if(hand1totalsplit>21){
				if(hand1totalsplitalt<=21){
					hand1totalsplit = hand1totalsplitalt;
					if(isDouble) doStand();
				}else{
					takeChipsSplit(4);
					// Hand 1's second half is finished, so play returns to main hand 2.
					curAction = 2;
					handleNext();
				}
			}else if(hand1totalsplit==21){
				if(isSplitHit) isBJ[curAction-1] = true;
				doStand();
			}else{
				if(isDouble) doStand();
			}
		}
		if(curAction == 5){
			if(hand2totalsplit>21){
				if(hand2totalsplitalt<=21){	
					hand2totalsplit = hand2totalsplitalt;
					if(isDouble) doStand();
				}else{
					takeChipsSplit(5);
					curAction = 3;
					handleNext();
				}
			}else if(hand2totalsplit==21){
				if(isSplitHit) isBJ[curAction-1] = true;
				doStand();
			}else{
				if(isDouble) doStand();
			}
		}
		if(curAction == 6){
			if(hand3totalsplit>21){
				if(hand3totalsplitalt<=21){	
					hand3totalsplit = hand3totalsplitalt;
					if(isDouble) doStand();
				}else{
					takeChipsSplit(6);
					curAction = 7;
					handleNext();
				}
			}else if(hand3totalsplit==21){
				if(isSplitHit) isBJ[curAction-1] = true;
				doStand();
			}else{
				if(isDouble) doStand();
			}
		}
		// Cleared here so that only the first hit after a split gets the split handling.
		isSplitHit = false;
		enableAllAction();
	}

	/*
	 * Distributes a cards worth of new chips for a split
	 */
	public void splitChips(int hand){
		if(hand==1){
			// Split halves use isBust slots 3-5, matching isBJ.
			isBust[3] = false; 
			int pOffset = 0;
			for (int i = 0 ; i<betHolder1.getChildCount(); i++){
				ImageView imageView = (ImageView) betHolder1.getChildAt(i);
				int randVal = new Random().nextInt(4);
				// pixelDens converts dp to px. At density 2.0, 60 dp is 120 px. Each chip sits 6
				// dp higher than the one before, so the chips stack upward.
				imageView.setPadding(hand1chip.left-(int)((60+randVal)*pixelDens), 
						hand1chip.top+(int)(pOffset*pixelDens), 0, 0);
				pOffset = pOffset - 6;
			}
			pOffset = 0;
			for(int i = 0; i < betList1.size();i++){
				int curNum = betList1.get(i).intValue();
				chipCount = chipCount-curNum;
				chipText.setText(chipCount+"");
				curBet1 = curBet1+curNum;
				hand1text.setText(curBet1+"");
				ImageView img = new ImageView(this);
				// Chip values other than 5, 25, 100, 500 and 1000 get no image.
				if(curNum==5){
					img.setImageResource(R.drawable.s5s);
				}
				if(curNum==25){
					img.setImageResource(R.drawable.s25s);
				}
				if(curNum==100){
					img.setImageResource(R.drawable.s100s);
				}
				if(curNum==500){
					img.setImageResource(R.drawable.s500s);
				}
				if(curNum==1000){
					img.setImageResource(R.drawable.s1000s);
				}
				int randVal = new Random().nextInt(4);
				img.setPadding(hand1chip.left+(int)((60+randVal)*pixelDens), 
						hand1chip.top+(int)(pOffset*pixelDens), 0, 0);
				betHolder1split.addView(img);
				pOffset = pOffset - 6;
			}
		}
		if(hand==2){
			isBust[4] = false;
			int pOffset = 0;
			for (int i = 0 ; i<betHolder2.getChildCount(); i++){
				ImageView imageView = (ImageView) betHolder2.getChildAt(i);
				int randVal = new Random().nextInt(4);
				imageView.setPadding(hand2chip.left-(int)((60+randVal)*pixelDens), 
						hand2chip.top+(int)(pOffset*pixelDens), 0, 0);
				pOffset = pOffset - 6;
			}
			pOffset = 0;
			for(int i = 0; i < betList2.size();i++){
				int curNum = betList2.get(i).intValue();
				chipCount = chipCount-curNum;
				chipText.setText(chipCount+"");
				curBet2 = curBet2+curNum;
				hand2text.setText(curBet2+"");
				ImageView img = new ImageView(this);
				if(curNum==5){
					img.setImageResource(R.drawable.s5s);
				}
				if(curNum==25){
					img.setImageResource(R.drawable.s25s);
				}
				if(curNum==100){
					img.setImageResource(R.drawable.s100s);
				}
				if(curNum==500){
					img.setImageResource(R.drawable.s500s);
				}
				if(curNum==1000){
					img.setImageResource(R.drawable.s1000s);
				}
				int randVal = new Random().nextInt(4);
				img.setPadding(hand2chip.left+(int)((60+randVal)*pixelDens), 
						hand2chip.top+(int)(pOffset*pixelDens), 0, 0);
				betHolder2split.addView(img);
				pOffset = pOffset - 6;
			}
		}
		if(hand==3){
			isBust[5] = false;
			int pOffset = 0;
			for (int i = 0 ; i<betHolder3.getChildCount(); i++){
				ImageView imageView = (ImageView) betHolder3.getChildAt(i);
				int randVal = new Random().nextInt(4);
				imageView.setPadding(hand3chip.left-(int)((60+randVal)*pixelDens), 
						hand3chip.top+(int)(pOffset*pixelDens), 0, 0);
				pOffset = pOffset - 6;
			}
			pOffset = 0;
			for(int i = 0; i < betList3.size();i++){
				int curNum = betList3.get(i).intValue();
				chipCount = chipCount-curNum;
				chipText.setText(chipCount+"");
				curBet3 = curBet3+curNum;
				hand3text.setText(curBet3+"");
				ImageView img = new ImageView(this);
				if(curNum==5){
					img.setImageResource(R.drawable.s5s);
				}
				if(curNum==25){
					img.setImageResource(R.drawable.s25s);
				}
				if(curNum==100){
					img.setImageResource(R.drawable.s100s);
				}
				if(curNum==500){
					img.setImageResource(R.drawable.s500s);
				}
				if(curNum==1000){
					img.setImageResource(R.drawable.s1000s);
				}
				int randVal = new Random().nextInt(4);
				img.setPadding(hand3chip.left+(int)((60+randVal)*pixelDens),
						hand3chip.top+(int)(pOffset*pixelDens), 0, 0);
				betHolder3split.addView(img);
				pOffset = pOffset - 6;
			}
		}
	}
	
	/*
	 * Writes a result message to the label over the hand
	 */
	public void updateLabels(int index, String message){
		if(index==1){
			// An opaque blue backdrop keeps the message readable over the table.
			hand1result.setBackgroundColor(Color.argb(255, 0, 0, 255));
			hand1result.setText(message);
			hand1result.bringToFront();
		}
		if(index==2){
			hand2result.setBackgroundColor(Color.argb(255, 0, 0, 255));
			hand2result.setText(message);
			hand2result.bringToFront();
		}
		if(index==3){
			hand3result.setBackgroundColor(Color.argb(255, 0, 0, 255));
			hand3result.setText(message);
			hand3result.bringToFront();
		}
	}
	
	
	/*
	 * Hides the hand result labels and their backdrops
	 */
	public void hideLabels(int index){
		if(index==1){
			// An alpha of 0 hides the backdrop while keeping the label in place.
			hand1result.setBackgroundColor(Color.argb(0, 0, 0, 255));
			hand1result.setText("");
			hand1result.bringToFront();
		}
		if(index==2){
			hand2result.setBackgroundColor(Color.argb(0, 0, 0, 255));
			hand2result.setText("");
			hand2result.bringToFront();
		}
		if(index==3){
			hand3result.setBackgroundColor(Color.argb(0, 0, 0, 255));
			hand3result.setText("");
			hand3result.bringToFront();
		}
	}
	
	// Disables all action buttons to the user
	public void disableAllAction(){
		hitbtn.setBackgroundResource(R.drawable.mhhitbtno);
		hitbtn.setEnabled(false);
		standbtn.setBackgroundResource(R.drawable.mhstandbtno);
		standbtn.setEnabled(false);
	}
	
	// Enables all action buttons to the user
	public void enableAllAction(){
		hitbtn.setBackgroundResource(R.drawable.mhhitbtn);
		hitbtn.setEnabled(true);
		standbtn.setBackgroundResource(R.drawable.mhstandbtn);
		standbtn.setEnabled(true);
	}
	
	// Creates listeners for the 4 existing chip stacks
	public void createChipButtonClasses(){
		chipBtn3 = (ImageButton) findViewById(R.id.chip100);
		chipBtn2 = (ImageButton) findViewById(R.id.chip25);
		chipBtn1 = (ImageButton) findViewById(R.id.chip5);
		chipBtnc = (ImageButton) findViewById(R.id.chipcustom);
		chipBtnc.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				// A value of 1 marks the custom chip, which opens the amount entry instead of
				// betting a fixed value.
				if(canBet) handleChipMove(1, event);
				return false;
			}});
		chipBtn1.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				if(canBet) handleChipMove(5, event);
				return false;
			}});
		chipBtn2.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				if(canBet) handleChipMove(25, event);
				return false;
			}});
		chipBtn3.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				if(canBet) handleChipMove(100, event);
				return false;
			}});
	}
	
	/*
	 * Handles the animation for moving chips to the betting circles
	 */
	public void handleChipMove(int curNum, MotionEvent event){
		// Touching any chip first clears the rebet display.
		if(isRebet){
			clearRebet();
			isRebet = false;
		}
		int x_cordinate = (int) event.getRawX();
		int y_cordinate = (int) event.getRawY();
		if(event.getAction() == MotionEvent.ACTION_UP){
			if(curHover!=0){
				if(curNum!=1){
					int checkVal = chipCount-curNum;
					if(checkVal>=0){
						if(curHover<=3){
							writeChipBet(curNum, curHover);
						}else{
							writeChipPlus(curNum, curHover);
						}
					}else{
						showChipDialog();
					}
				}else{
					showCustomEntry();
				}
			}
			chipMove = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			chipMove.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// Clear is enabled on every release, even when no chip was placed.
			clearbtn.setEnabled(true);
			clearbtn.setBackgroundResource(R.drawable.mhclearbtn);
			moveChip.setVisibility(View.GONE);
			hand1over.setAlpha(0);
			hand2over.setAlpha(0);
			hand3over.setAlpha(0);
			// For the custom chip, curHover is kept so the entry dialog still knows the target
			// circle. The dialog resets it itself.
			if(curNum!=1) curHover = 0;
			hand1PlusOver.setAlpha(0);
			hand2PlusOver.setAlpha(0);
			hand3PlusOver.setAlpha(0);
		}
		if(event.getAction() == MotionEvent.ACTION_MOVE){
			moveChip.setVisibility(View.VISIBLE);
			chipMove = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Offsets the chip image left of and above the finger. The horizontal 70 is in dp, but
			// the vertical 32 is in raw pixels.
			chipMove.setMargins((int)(x_cordinate-(70*pixelDens)), (y_cordinate-32), 0, 0);
			moveChip.setLayoutParams(chipMove);
			Rect test = new Rect();
			moveChip.getHitRect(test);
			if(curNum==1){
				moveChip.setImageResource(R.drawable.sc);
			}
			if(curNum==5){
				moveChip.setImageResource(R.drawable.s5s);
			}
			if(curNum==25){
				moveChip.setImageResource(R.drawable.s25s);
			}
			if(curNum==100){
				moveChip.setImageResource(R.drawable.s100s);
			}
			chipBtn1.bringToFront();
			chipBtn2.bringToFront();
			chipBtn3.bringToFront();
			curHover = 0;
			hand1over.setAlpha(0);
			hand2over.setAlpha(0);
			hand3over.setAlpha(0);
			hand1PlusOver.setAlpha(0);
			hand2PlusOver.setAlpha(0);
			hand3PlusOver.setAlpha(0);
			// When Rect.intersect returns true, it shrinks test to the overlap. Later checks then
			// test only that overlap. Where circles overlap, the last match wins, so plus circles
			// (4-6) take precedence over main circles (1-3).
			if(test.intersect(hand1cirlcerect)){
				hand1over.setAlpha(1000);
				curHover = 1;
			}
			if(test.intersect(hand2cirlcerect)){
				hand2over.setAlpha(1000);
				curHover = 2;
			}
			if(test.intersect(hand3cirlcerect)){
				hand3over.setAlpha(1000);
				curHover = 3;
			}
			if(test.intersect(hand1pluscirlcerect)){
				hand1PlusOver.setAlpha(1000);
				curHover = 4;
			}
			if(test.intersect(hand2pluscirlcerect)){
				hand2PlusOver.setAlpha(1000);
				curHover = 5;
			}
			if(test.intersect(hand3pluscirlcerect)){
				hand3PlusOver.setAlpha(1000);
				curHover = 6;
			}
		}
	}
	
	/**
	 * Collects a typed amount and places it on curHover as greedy chips of 1000, 500, 100, 25 and
	 * 5. For example, 1632 becomes 1000+500+100+25+5, and the remaining 2 is not placed.
	 */
	public void showCustomEntry(){
		currentCustom = "";
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialog.setContentView(R.layout.codeentry);
		dialog.setCancelable(true);

		//Set up the bet button
		Button betButton = (Button) dialog.findViewById(R.id.betbutton);
		betButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				dialog.dismiss();
				// Confirming with no digits counts as 0, so nothing is bet.
				if(currentCustom.trim().length()==0){
					currentCustom="0";
				}
				int curNum = Integer.parseInt(currentCustom);
				int checkVal = chipCount-curNum;
				// The whole amount must be covered by chipCount before any chip is placed.
				if(checkVal>=0){
					while(curNum>=1000){
						// Values 1-3 are main circles and 4-6 are plus circles, the same split as
						// handleChipMove.
						if(curHover<4){
							writeChipBet(1000, curHover);
						}else{
							writeChipPlus(1000, curHover);
						}
						curNum = curNum-1000;
					}
					while(curNum>=500){
						if(curHover<4){
							writeChipBet(500, curHover);
						}else{
							writeChipPlus(500, curHover);
						}
						curNum = curNum-500;
					}
					while(curNum>=100){
						if(curHover<4){
							writeChipBet(100, curHover);
						}else{
							writeChipPlus(100, curHover);
						}
						curNum = curNum-100;
					}
					while(curNum>=25){
						if(curHover<4){
							writeChipBet(25, curHover);
						}else{
							writeChipPlus(25, curHover);
						}
						curNum = curNum-25;
					}
					while(curNum>=5){
						if(curHover<4){
							writeChipBet(5, curHover);
						}else{
							writeChipPlus(5, curHover);
						}
						curNum = curNum-5;
					}
					curHover=0;
				}else{
					showChipDialog();
				}
			}
		});

		//Set up the cancel button
		Button cancelButton = (Button) dialog.findViewById(R.id.cancelbutton);
		cancelButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				dialog.dismiss();
				// Resets the target so a cancelled entry leaves no circle selected.
				curHover = 0;
			}
		});	

		Button button1 = (Button) dialog.findViewById(R.id.button1);
		button1.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				enterCustomText(1);
			}
		});	
		Button button2 = (Button) dialog.findViewById(R.id.button2);
		button2.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				enterCustomText(2);
			}
		});	
		Button button3 = (Button) dialog.findViewById(R.id.button3);
		button3.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				enterCustomText(3);
			}
		});	
		Button button4 = (Button) dialog.findViewById(R.id.button4);
		button4.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				enterCustomText(4);
			}
		});	
		Button button5 = (Button) dialog.findViewById(R.id.button5);
		button5.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				enterCustomText(5);
			}
		});	
		Button button6 = (Button) dialog.findViewById(R.id.button6);
		button6.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				enterCustomText(6);
			}
		});	
		Button button7 = (Button) dialog.findViewById(R.id.button7);
		button7.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				enterCustomText(7);
			}
		});	
		Button button8 = (Button) dialog.findViewById(R.id.button8);
		button8.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				enterCustomText(8);
			}
		});	
		Button button9 = (Button) dialog.findViewById(R.id.button9);
		button9.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				enterCustomText(9);
			}
		});	
		Button button0 = (Button) dialog.findViewById(R.id.button0);
		button0.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				enterCustomText(0);
			}
		});	
		dialog.show();
	}
	
	
	/**
	 * Appends one digit to the entered amount. Leading zeros do not change the parsed value.
	 */
	public void enterCustomText(int number){
		currentCustom = currentCustom+Integer.toString(number);
		TextView tv = (TextView) dialog.findViewById(R.id.textView1);
		tv.setText(currentCustom);
	}
	
	
}
