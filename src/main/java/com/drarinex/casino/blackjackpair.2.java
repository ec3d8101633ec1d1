package com.drarinex.casino;

import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Blackjack table with three hands. Each hand has a main bet and a side bet held in the pair
 * fields, and each hand can be split once.
 */
public class blackjackpair extends CasinoBaseActivity {

//Sounds
SoundManager mSoundManager;

// The RelativeLayout View to hold the cards
RelativeLayout hand1holder;
RelativeLayout hand2holder;
RelativeLayout hand3holder;

// The Views to hold the score
TextView hand1text;
TextView hand2text;
TextView hand3text;

// Arrays to hold X Y co-ordinates of hand card positions
int[] hand1pos;
int[] hand2pos;
int[] hand3pos;

// Variables to hold total score values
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

// Variables to hold cards in each hand array
int hand11;
int hand21;
int hand31;
int hand12;
int hand22;
int hand32;

// Arrays to hold status of doubles
boolean isHandDouble[];

// Flags to hold status of actions
boolean is1split;
boolean is2split;
boolean is3split;
boolean isSplitHit;
boolean isDouble = false;

// Flags to hold sound state
boolean isSound = true;

// Flags to holds state of Insurance action
boolean isIns1;
boolean isIns2;
boolean isIns3;
/**
 * Hand being acted on. During insurance it runs 0 to 2; during play it runs 1 to 3 for the three
 * hands and 4 to 6 for the second half of a split hand 1 to 3.
 */
int curAction;

// Set the starting chip count
int chipCount = 2000;

// Set the current bet amounts
int curBet1;
int curBet2;
int curBet3;
int curPairBet1;
int curPairBet2;
int curPairBet3;

// ArrayList to hold current bet chips
ArrayList<Integer> betList1;
ArrayList<Integer> betList2;
ArrayList<Integer> betList3;
ArrayList<Integer> pairbetList1;
ArrayList<Integer> pairbetList2;
ArrayList<Integer> pairbetList3;

// Used to determine how much to pad chip to make a stack
int curTopPad1=0;
int curTopPad2=0;
int curTopPad3=0;
int curTopPairPad1=0;
int curTopPairPad2=0;
int curTopPairPad3=0;

// Views to hold menu buttons
ImageButton dealbtn;
ImageButton rebetbtn;
ImageButton hitbtn;
ImageButton standbtn;
ImageButton doublebtn;
ImageButton splitbtn;  
ImageButton clearbtn;
ImageButton mhyesbtn;
ImageButton mhnobtn;

TextView chipText;
ImageView handhighlight1;
ImageView handhighlight1split1;
ImageView handhighlight2;
ImageView handhighlight2split1;
ImageView handhighlight3;
ImageView handhighlight3split1;

public void setupGameButtons() {
	
	// If deal button is clicked
	dealbtn.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v){
			
			doDeal();
			
		}
    });
    
    // If mhyesbtn button is clicked
    mhyesbtn.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v){
			
			boolean okGo = true;
			
			// Check to make sure you have enough chips
			if (chipCount - checkChipCount(curAction + 1)/2 >= 0){
				okGo = true;	
				
			} else {
				okGo = false;				
				showChipDialog();			
			}

			if (okGo) {
				if (curAction == 0) {
					// The insurance stake comes straight out of chipCount and is not added to
					// curBet1.
					chipCount = chipCount - curBet1/2;
					chipText.setText(chipCount+"");	
					updateLabels(curAction+1,"Insurance");
					isIns1 = true;
				}
				if (curAction == 1) {
					chipCount = chipCount - curBet2/2;
					chipText.setText(chipCount+"");
					updateLabels(curAction+1,"Insurance");
					isIns2 = true;
				}
				if (curAction == 2) {
					chipCount = chipCount - curBet3/2;
					chipText.setText(chipCount+"");
					updateLabels(curAction+1,"Insurance");
					isIns3 = true;
				}
				// Both yes and no move curAction on and call handleNextIns, so each hand is asked
				// only once.
				curAction+=1;
				handleNextIns();
			}
		}
    });      
    
    // If mhnobtn button is clicked
    mhnobtn.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v){
					
			if (curAction == 0){
				isIns1 = false;
			}
			if (curAction == 1){
				isIns2 = false;
			}
			if (curAction == 2){
				isIns3 = false;
			}
			
			curAction+=1;
			handleNextIns();

			
		}
    });        
    
    // If stand button is clicked
    standbtn.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v){
			
			doStand();
			
		}
    });
    
    // If hit button is clicked
    hitbtn.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v){
						
			// Disable double button and update appearance
			doublebtn.setEnabled(false);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
			
			// Disable split button and update appearance
			splitbtn.setEnabled(false);	
			splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
			
			// Handle the hit action
			handleHit();
			

			
		}
    });        
    
    // If double button is clicked
    doublebtn.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v){
			
			boolean okGo = true;
			
			// Check if currentAction is referencing the first hand.  Also check for chips available.
			if (curAction == 1){
				if (chipCount - checkChipCount(1) < 0){
					showChipDialog();	
					okGo = false;
				} else {
		    		// The pad is zeroed first so the doubled chips build a new stack from the
		    		// base.
		    		curTopPad1 = 0;
					if (!is1split){
						// Go back through array and write chip double down for hand
						for(int i=0; i<betList1.size(); i++){
							writeChipBetDouble(betList1.get(i),curAction);	        		
						}
					} else {
						// Go back through array and write chip double down for split hand
						for(int i=0; i<betList1.size(); i++){
							writeChipBetDoubleSplit(betList1.get(i),curAction);	        		
						}					
					}
				}
			}
			
			// Check if currentAction is referencing the second hand.  Also check for chips available.
			if (curAction == 2){
				if (chipCount - checkChipCount(2) >= 0){	
		    		curTopPad2 = 0;
					
					if (!is2split){
						// Go back through array and write chip double down for hand
						for(int i=0; i<betList2.size(); i++){
							writeChipBetDouble(betList2.get(i),curAction);
						}
					} else {
						// Go back through array and write chip double down for split hand
						for(int i=0; i<betList2.size(); i++){
							writeChipBetDoubleSplit(betList2.get(i),curAction);
						}					
					}

				} else {
					showChipDialog();	
					okGo = false;
				}
			}
			
			// Check if currentAction is referencing the third hand.  Also check for chips available.
			if (curAction == 3){
				if (chipCount - checkChipCount(3) >= 0){	
					curTopPad3 = 0;
					if (!is3split){
						// Go back through array and write chip double down for hand
						for(int i=0; i<betList3.size(); i++){
							writeChipBetDouble(betList3.get(i),curAction);	        		
						}
					} else { 
						// Go back through array and write chip double down for split hand
						for(int i=0; i<betList3.size(); i++){
							writeChipBetDoubleSplit(betList3.get(i),curAction);	        		
						}							
					}
				} else {
					showChipDialog();	
					okGo = false;
				}
			}				

			// Check if currentAction is referencing the first hand and that a split was done.  Also check for chips available.
			if (curAction == 4){
				// Doubling the second half of a split hand 1 is checked against, and redrawn from,
				// hand 1's bet list, so it costs the same as hand 1's bet.
				if (chipCount - checkChipCount(1) >= 0){
		    		curTopPad1 = 0;
					// Go back through array and write chip double down for hand
					for(int i=0; i<betList1.size(); i++){
						writeChipBetDoubleSplit(betList1.get(i),curAction);	        		
					}
				} else {
					showChipDialog();	
					okGo = false;
				}
			}	
			
			// Check if currentAction is referencing the second hand and that a split was done.  Also check for chips available.
			if (curAction == 5){
				if (chipCount - checkChipCount(2) >= 0){	
		    		curTopPad2 = 0;
					// Go back through array and write chip double down for hand
					for(int i=0; i<betList2.size(); i++){
						writeChipBetDoubleSplit(betList2.get(i),curAction);	        		
					}
				} else {
					showChipDialog();	
					okGo = false;
				}
			}		
			
			// Check if currentAction is referencing the third hand and that a split was done.  Also check for chips available.
			if (curAction == 6){
				if (chipCount - checkChipCount(3) >= 0){	
		    		curTopPad3 = 0;
					// Go back through array and write chip double down for hand
					for(int i=0; i<betList3.size(); i++){
						writeChipBetDoubleSplit(betList3.get(i),curAction);	        		
					}
				} else {
					showChipDialog();	
					okGo = false;
				}
			}				

			if (okGo){
				// curAction 1 to 6 maps to indices 0 to 5, so isHandDouble must hold at least six
				// entries.
				isHandDouble[curAction - 1] = true;
				// Every pad is reset after a double, whichever hand was doubled.
				curTopPad1=0;
				curTopPad2=0;
				curTopPad3=0;
				isDouble = true;
				handleHit();
			} 
			
		}
    });
    
    // If split button is clicked
    splitbtn.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v){
			
			boolean okGo = true;
			
			// Check to make sure you have enough chips
			if (chipCount - checkChipCount(curAction) >= 0){
				okGo = true;	
				
			} else {
				okGo = false;				
				showChipDialog();			
			}
			
			if (okGo == true){		
			
				// Disable splitbtn button and update appearance
				splitbtn.setEnabled(false);	
				disableAllAction();
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				
				// Disable double button and update appearance
				doublebtn.setEnabled(false);
				doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
						
				// Check to see which hand is being split
				if (curAction == 1){
					
					// set the alpha level for the highlight position and move the bottom card to the front
					setHandSplitAlpha();
					handhighlight1split1.setAlpha(255);
					handhighlight1split1.bringToFront();
					
					// set the flag saying that hand1 has been split
					is1split = true;
					
					// Split the bet on the table into 2 places
					splitChips(1);
					
	
					// Card 0 slides 35 left and card 1 slides 35 right and 8 down, so both end on
					// one row. From an origin of (100, 50), card 0 goes from (84, 66) to (49, 66)
					// and card 1 from (92, 58) to (127, 66).
					moveView(hand1holder.getChildAt(0),hand1pos[0]-16,(hand1pos[0]-16)-35,hand1pos[1]+16,hand1pos[1]+16,300);
					moveView(hand1holder.getChildAt(1),hand1pos[0]-8,(hand1pos[0]-8)+35,hand1pos[1]+8,(hand1pos[1]+8)+8,300);
					
					// Save new card position settings
					hand1pos[0] = (hand1pos[0]-16-35)+8;
					hand1pos[1] = (hand1pos[1]+16)-8;
							
					handhighlight1.setAlpha(0);
					
					// Adjust the current hand's score for new value resulting from split
					if (hand11 == 11){
						hand1total = 11;
						hand1totalalt = 1;
					} else {
						hand1total = hand11;
						hand1totalalt = hand11;
					}	
					
					// Second card will become first in new hand
					if (hand12 == 1){
						hand1totalsplit = 11;
						hand1totalsplitalt = 1;
					} else {
						hand1totalsplit = hand12;
						hand1totalsplitalt = hand12;
					}					
	
				}
				
				// Check to see which hand is being split
				if (curAction == 2){
					
					// set the alpha level for the highlight position and move the bottom card to the front
					setHandSplitAlpha();
					handhighlight2split1.setAlpha(255);
					handhighlight2split1.bringToFront();
					
					// set the flag saying that hand2 has been split
					is2split = true;
					
					// Split the bet on the table into 2 places
					splitChips(2);
					
					moveView(hand2holder.getChildAt(0),hand2pos[0]-16,(hand2pos[0]-16)-35,hand2pos[1]+16,hand2pos[1]+16,300);
					moveView(hand2holder.getChildAt(1),hand2pos[0]-8,(hand2pos[0]-8)+35,hand2pos[1]+8,(hand2pos[1]+8)+8,300);
					
					// Save new card position settings
					hand2pos[0] = (hand2pos[0]-16-35)+8;
					hand2pos[1] = (hand2pos[1]+16)-8;
							
					handhighlight2.setAlpha(0);
					
					// Adjust the current hand's score for new value resulting from split
					if (hand21 == 11){
						hand2total = 11;
						hand2totalalt = 1;
					} else {
						hand2total = hand21;
						hand2totalalt = hand21;
					}	
					
					// Second card will become first in new hand				
					if (hand22 == 1){
						hand2totalsplit = 11;
						hand2totalsplitalt = 1;
					} else {
						hand2totalsplit = hand22;
						hand2totalsplitalt = hand22;
					}						
	
				}
				
				// Check to see which hand is being split
				if (curAction == 3){
					
					// set the alpha level for the highlight position and move the bottom card to the front
					setHandSplitAlpha();
					handhighlight3split1.setAlpha(255);
					handhighlight3split1.bringToFront();
					
					// set the flag saying that hand3 has been split
					is3split = true;
					
					// Split the bet on the table into 2 places
					splitChips(3);						
					
					moveView(hand3holder.getChildAt(0),hand3pos[0]-16,(hand3pos[0]-16)-35,hand3pos[1]+16,hand3pos[1]+16,300);
					moveView(hand3holder.getChildAt(1),hand3pos[0]-8,(hand3pos[0]-8)+35,hand3pos[1]+8,(hand3pos[1]+8)+8,300);
					
					// Save new card position settings
					hand3pos[0] = (hand3pos[0]-16-35)+8;
					hand3pos[1] = (hand3pos[1]+16)-8;
							
					handhighlight3.setAlpha(0);
					
					// Adjust the current hand's score for new value resulting from split
					if (hand31 == 11){
						hand3total = 11;
						hand3totalalt = 1;
					} else {
						hand3total = hand31;
						hand3totalalt = hand31;
					}		
					
					// Second card will become first in new hand								
					if (hand32 == 1){
						hand3totalsplit = 11;
						hand3totalsplitalt = 1;
					} else {
						hand3totalsplit = hand32;
						hand3totalsplitalt = hand32;
					}							
	
				}
				
				// Hit the split hand once the cards have moved apart
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {				
						
						isSplitHit = true;
						handleHit();
						
					}
				}, 300);		
			}					
					
		}
    });     
    

    
    // If clear button is clicked
    clearbtn.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v){
				
			clearChips();
			clearbtn.setEnabled(false);
			clearbtn.setBackgroundResource(R.drawable.mhclearbtno);
			
		}
    });        
    
    // If rebet button is clicked
    rebetbtn.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v){
			
			// Check to make sure you have enough chips
			if (chipCount - checkChipCount(1) - checkChipCount(2) - checkChipCount(3) - curPairBet1 - curPairBet2 - curPairBet3 >= 0){
				rebetbtn.setEnabled(false);
				rebetbtn.setBackgroundResource(R.drawable.mhrebetbtno);
				for (int i = 0; i < 10; i++) {
					removeChips(i);
				}
				
				// Bets, labels, cards and stack padding are all reset, so replaying the saved chip
				// lists starts from an empty table.
				curBet1=0;
				curBet2=0;
				curBet3=0;
				curPairBet1=0;
				curPairBet2=0;
				curPairBet3=0;
				hand1text.setText("");
				hand2text.setText("");
				hand3text.setText("");
				
				removeCards();
		    	curTopPad1 = 0;
		    	curTopPad2 = 0;
		    	curTopPad3 = 0;
		    	curTopPairPad1 = 0;
		    	curTopPairPad2 = 0;
		    	curTopPairPad3 = 0;
				if (isSound) mSoundManager.playSound(1);
				for(int i=0; i<betList1.size(); i++){
					writeChipBetRebet(betList1.get(i),1);
				}

		    	for(int i=0; i<betList2.size(); i++){
		    		writeChipBetRebet(betList2.get(i),2);
		    	}

		    	for(int i=0; i<betList3.size(); i++){
		    		writeChipBetRebet(betList3.get(i),3);
		    	}
		    	
		    	// Side bets replay to targets 4 to 6, after the main bets at 1 to 3.
		    	for(int i=0; i<pairbetList1.size(); i++){
		    		writeChipPlusRebet(pairbetList1.get(i),4);
		    	}

		    	for(int i=0; i<pairbetList2.size(); i++){
		    		writeChipPlusRebet(pairbetList2.get(i),5);
		    	}

		    	for(int i=0; i<pairbetList3.size(); i++){
		    		writeChipPlusRebet(pairbetList3.get(i),6);
		    	}		    	
			
		    	doDeal();	
		    	
			} else {
				showChipDialog();				
			}
			
		}
    });
    
}

}
