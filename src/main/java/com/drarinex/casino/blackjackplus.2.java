package com.drarinex.casino;

import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

// Blackjack table with three hands, insurance, double down, split, clear and rebet.
public class blackjackplus extends CasinoBaseActivity
{
	boolean isDouble = false;
	boolean isSound = true;
	boolean isSplitHit;
	boolean isHandDouble[];
	RelativeLayout hand1holder, hand2holder, hand3holder;
	int[] hand1pos, hand2pos, hand3pos;
	TextView hand1text, hand2text, hand3text, chipText;
	ImageView handhighlight1, handhighlight2, handhighlight3, 
			  handhighlight1split1, handhighlight2split1, handhighlight3split1;
	ImageButton standbtn, clearbtn, rebetbtn, mhnobtn, hitbtn, dealbtn, mhyesbtn, 
			    doublebtn, splitbtn;
	
	ArrayList<Integer> betList1, betList2, betList3;
	ArrayList<Integer> pairbetList1, pairbetList2, pairbetList3;
	
	//in Chips
	int chipCount = 2000;
	
	int hand11, hand12, hand1total, hand1totalsplit, hand1totalalt;
	int hand1totalsplitalt;
	int hand21, hand22, hand2total, hand2totalsplit, hand2totalalt;
	int hand2totalsplitalt;
	int hand31, hand32, hand3total, hand3totalsplit, hand3totalalt;
	int hand3totalsplitalt;
	int curAction;
	
	int curBet1, curBet2, curBet3, curPairBet1, curPairBet2, curPairBet3;
	boolean isIns1, isIns2, isIns3;
	boolean is1split, is2split, is3split;
	
	int curTopPad1 = 0;
	int curTopPad2 = 0;
	int curTopPad3 = 0;

	int curTopPairPad1 = 0;
	int curTopPairPad2 = 0;
	int curTopPairPad3 = 0;
	
	
	SoundManager mSoundManager;
	
	public void setupGameButtons() {
		dealbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doDeal();
			}
			
		});
		
		//Insurance
		mhyesbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean puttable = true;
				
				// Insurance costs half the hand's bet, e.g. a 50-chip bet takes 25 more. Here
				// curAction counts hands from 0, so hand N is curAction + 1.
				if (chipCount - (checkChipCount(curAction + 1) / 2) >= 0) {
					
				}
				else {
					showChipDialog();
					puttable = false;
				}
				
				if (puttable == true) {
					//place chips down
					if(curAction == 0) {
						//hand 1
						chipCount -= curBet1/2;
						chipText.setText("" + chipCount);
						
						updateLabels(curAction + 1, "Insurance");
						isIns1 = true;
					}
					
					if(curAction == 1) {
						//hand 2
						chipCount -= curBet2/2;
						chipText.setText("" + chipCount);
						
						updateLabels(curAction + 1, "Insurance");
						isIns2 = true;
					}
					if(curAction == 2) {
						//hand 3
						chipCount -= curBet3/2;
						chipText.setText("" + chipCount);
						
						updateLabels(curAction + 1, "Insurance");
						isIns3 = true;
					}
					
					// Moving on to the next hand whatever the answer keeps the insurance prompts
					// in order through hands 1 to 3.
					curAction++;
					handleNextIns();
				}
			}
			
		});
		
		//Insurance
		mhnobtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Declining only clears the flag. No chips change.
				if(curAction == 0) {
					isIns1 = false;
				}
				if(curAction == 1) {
					isIns2 = false;
				}
				if(curAction == 2) {
					isIns3 = false;
				}
				curAction++;
				handleNextIns();			
			}
			
		});
		
		//Stand
		standbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doStand();
			}
			
		});
		
		//Hit
		hitbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// After a hit the hand can no longer double or split, so both buttons are turned
				// off and greyed out.
				doublebtn.setEnabled(false);
				
				//change bg color
				doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
				
				splitbtn.setEnabled(false);
				//change bg color
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				
				handleHit();		
			}
			
		});
		
		//Double Down
		doublebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean puttable = true;
				
				// In the double and split handlers curAction runs from 1: values 1 to 3 are the
				// main hands and 4 to 6 are the second half of a split hand 1 to 3.
				if (curAction == 1) {
					
					if (chipCount - checkChipCount(1) >= 0 ) {
						//put new chips
						curTopPad1 = 0;
						if(is1split == false) {
							for (int x = 0; x < betList1.size(); x++) {
								writeChipBetDouble(betList1.get(x), curAction);
							}
						}
						else {
							for (int x = 0; x < betList1.size(); x++) {
								writeChipBetDoubleSplit(betList1.get(x), curAction);
							}
						}

					}
					else {
						showChipDialog();
						puttable = false;
					}
				}
				
				if (curAction == 2) {
					
					if (chipCount - checkChipCount(2) >= 0 ) {
						//put new chips
						curTopPad2 = 0;
						if(is2split == false) {
							for (int x = 0; x < betList2.size(); x++) {
								writeChipBetDouble(betList2.get(x), curAction);
							}
						}
						else {
							for (int x = 0; x < betList2.size(); x++) {
								writeChipBetDoubleSplit(betList2.get(x), curAction);
							}
						}						
					}
					else {
						showChipDialog();
						puttable = false;
					}
					
				}
				if (curAction == 3) {
					
					if (chipCount - checkChipCount(3) >= 0 ) {
						//put new chips
						curTopPad3 = 0;
						if(is3split == false) {
							for (int x = 0; x < betList3.size(); x++) {
								writeChipBetDouble(betList3.get(x), curAction);
							}
						}
						else {
							for (int x = 0; x < betList3.size(); x++) {
								writeChipBetDoubleSplit(betList3.get(x), curAction);
							}
						}
					}
					else {
						showChipDialog();
						puttable = false;
					}
					
				}
				
				// A split second hand is charged against and drawn with the same bet list as its
				// parent hand.
				if (curAction == 4) { //double 1st split hand
					if (chipCount - checkChipCount(1) >= 0 ) {
						//put new chips
						curTopPad1 = 0;
						for (int x = 0; x < betList1.size(); x++) {
							writeChipBetDoubleSplit(betList1.get(x), curAction);
						}
					}
					else {
						showChipDialog();
						puttable = false;
					}
				}
				if (curAction == 5) { //double 2nd split hand
					if (chipCount - checkChipCount(2) >= 0 ) {
						//put new chips
						curTopPad2 = 0;
						for (int x = 0; x < betList2.size(); x++) {
							writeChipBetDoubleSplit(betList2.get(x), curAction);
						}
					}
					else {
						showChipDialog();
						puttable = false;
					}
				}
				if (curAction == 6) { //double 3rd split hand
					if (chipCount - checkChipCount(3) >= 0 ) {
						//put new chips
						curTopPad3 = 0;
						for (int x = 0; x < betList3.size(); x++) {
							writeChipBetDoubleSplit(betList3.get(x), curAction);
						}
					}
					else {
						showChipDialog();
						puttable = false;
					}
				}
				if (puttable == true) {
					// Index 0 to 5 matches curAction 1 to 6.
					isHandDouble[curAction - 1] = true;
					curTopPad1 = curTopPad2 = curTopPad3 = 0;
					// The flag is set before handleHit, so that call can tell the hit comes from a
					// double.
					isDouble = true;
					handleHit();
				}		
			}
			
		});
		
		//split
		splitbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean puttable = true;
				// Unlike insurance, a split takes another full bet, so the whole hand amount is
				// checked.
				if (chipCount - checkChipCount(curAction) >= 0 ) {
					
				}
				else {
					showChipDialog();
					puttable = false;
				}
				if (puttable == true) {
					splitbtn.setEnabled(false);
					disableAllAction();
					//change bg color
					splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
					
					doublebtn.setEnabled(false);
					//change bg color
					doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
					
					if (curAction == 1) {	
						setHandSplitAlpha();
						handhighlight1split1.setAlpha(255);
						
						handhighlight1split1.bringToFront();
						is1split = true;
						
						splitChips(1);
						
						//split the cards to left and right
						moveView(hand1holder.getChildAt(0), 
								hand1pos[0] - 16, 
								hand1pos[0] - 16 - 35, 
								hand1pos[1] + 16, 
								hand1pos[1] + 16, 
								300);
						
						moveView(hand1holder.getChildAt(1), 
								hand1pos[0] - 8, 
								hand1pos[0] - 8 + 35, 
								hand1pos[1] + 8, 
								hand1pos[1] + 8 + 8, 
								300);
						// The hand's anchor moves to the left card's new spot, offset by the 8
						// used at each draw. For example, {100, 200} becomes {57, 208}.
						hand1pos[0] = hand1pos[0] - 16 - 35 + 8;
						hand1pos[1] = hand1pos[1] + 16 - 8;
						
						handhighlight1.setAlpha(0);	
						
						//set the total
						if (hand11 == 11) {
							hand1total = 11;
							hand1totalalt = 1;
						}
						else {
							hand1total = hand11;
							hand1totalalt = hand11;
						}
						
						if (hand12 == 1) {
							hand1totalsplit = 11;
							hand1totalsplitalt = 1;
						}
						else {
							hand1totalsplit = hand12;
							hand1totalsplitalt = hand12;
						}
					}
					if (curAction == 2) {
						setHandSplitAlpha();
						handhighlight2split1.setAlpha(255);
						
						handhighlight2split1.bringToFront();
						is2split = true;
						
						splitChips(2);
						//split the cards to left and right
						moveView(hand2holder.getChildAt(0), 
								hand2pos[0] - 16, 
								hand2pos[0] - 16 - 35, 
								hand2pos[1] + 16, 
								hand2pos[1] + 16, 
								300);
						
						moveView(hand2holder.getChildAt(1), 
								hand2pos[0] - 8, 
								hand2pos[0] - 8 + 35, 
								hand2pos[1] + 8, 
								hand2pos[1] + 8 + 8, 
								300);
						hand2pos[0] = hand2pos[0] - 16 - 35 + 8;
						hand2pos[1] = hand2pos[1] + 16 - 8;
						
						handhighlight2.setAlpha(0);		
						
						//set the total
						if (hand21 == 11) {
							hand2total = 11;
							hand2totalalt = 1;
						}
						else {
							hand2total = hand21;
							hand2totalalt = hand21;
						}
						
						if (hand22 == 1) {
							hand2totalsplit = 11;
							hand2totalsplitalt = 1;
						}
						else {
							hand2totalsplit = hand22;
							hand2totalsplitalt = hand22;
						}
					}
					if (curAction == 3) {
						
						setHandSplitAlpha();
						handhighlight3split1.setAlpha(255);
						
						handhighlight3split1.bringToFront();
						is3split = true;
						
						splitChips(3);
						//split the cards to left and right
						moveView(hand3holder.getChildAt(0), 
								hand3pos[0] - 16, 
								hand3pos[0] - 16 - 35, 
								hand3pos[1] + 16, 
								hand3pos[1] + 16, 
								300);
						
						moveView(hand3holder.getChildAt(1), 
								hand3pos[0] - 8, 
								hand3pos[0] - 8 + 35, 
								hand3pos[1] + 8, 
								hand3pos[1] + 8 + 8, 
								300);
						hand3pos[0] = hand3pos[0] - 16 - 35 + 8;
						hand3pos[1] = hand3pos[1] + 16 - 8;
						
						handhighlight3.setAlpha(0);		
					
						//set the total
						if (hand31 == 11) {
							hand3total = 11;
							hand3totalalt = 1;
						}
						else {
							hand3total = hand31;
							hand3totalalt = hand31;
						}
						
						if (hand32 == 1) {
							hand3totalsplit = 11;
							hand3totalsplitalt = 1;
						}
						else {
							hand3totalsplit = hand32;
							hand3totalsplitalt = hand32;
						}
					}
			
					// The delay matches the 300 ms card animation, so the next card is dealt only
					// after the split has finished moving.
					Handler mHandler = new Handler();
					mHandler.postDelayed(new Runnable()
					{
					    public void run() 
					    {
					    	// isSplitHit is set before handleHit so that call deals to a split
					    	// hand.
					    	isSplitHit = true;
							handleHit();
					    }
					}, 300);
				}
						
			}
			
		});
		
		//Clear
		clearbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clearChips();
				
				// With the chips cleared there is nothing more to clear, so the button stays off
				// until it is turned back on.
				clearbtn.setEnabled(false);
				clearbtn.setBackgroundResource(R.drawable.mhclearbtno);
			}
			
		});
		
		//rebetbtn
		
		rebetbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The last bets on all three hands and all three pair areas must be covered before
				// anything on the table is removed. If they are not, the table stays as it is.
				if (chipCount - checkChipCount(1) - checkChipCount(2) - checkChipCount(3) - curPairBet1 - curPairBet2 - curPairBet3 >= 0 ) {
					rebetbtn.setEnabled(false);
					rebetbtn.setBackgroundResource(R.drawable.mhrebetbtno);
					
					// This clears every chip area, 0 to 9, not only the six that are bet again.
					for (int x = 0; x < 10; x++) {
						removeChips(x);
					}
					
					// Totals and stack offsets are zeroed before the chips are rewritten, so the
					// stacks are rebuilt from the saved lists and not added to the old ones.
					curBet1 = curBet2 = curBet3 = 0;
					curPairBet1 = curPairBet2 = curPairBet3 = 0;
					
					hand1text.setText("");
					hand2text.setText("");
					hand3text.setText("");
					
					removeCards();
					
					curTopPad1 = curTopPad2 = curTopPad3 = 0;
					curTopPairPad1 = curTopPairPad2 = curTopPairPad3 = 0;
					
					if (isSound == true) {
						mSoundManager.playSound(1);
					}
					
					for (int x = 0; x < betList1.size(); x++) {
						writeChipBetRebet(betList1.get(x), 1);
					}
					
					for (int x = 0; x < betList2.size(); x++) {
						writeChipBetRebet(betList2.get(x), 2);
					}
					
					for (int x = 0; x < betList3.size(); x++) {
						writeChipBetRebet(betList3.get(x), 3);
					}
					
					// Pair bets use areas 4 to 6, matching hands 1 to 3.
					for (int x = 0; x < pairbetList1.size(); x++) {
						writeChipPlusRebet(pairbetList1.get(x), 4);
					}
					for (int x = 0; x < pairbetList2.size(); x++) {
						writeChipPlusRebet(pairbetList2.get(x), 5);
					}
					for (int x = 0; x < pairbetList3.size(); x++) {
						writeChipPlusRebet(pairbetList3.get(x), 6);
					}
					
					// Rebet deals at once, with no second press of Deal.
					doDeal();			    	
				}
				else {
					
					showChipDialog();
				}
			
			}
			
		});

	}

}
