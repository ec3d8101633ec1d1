package com.drarinex.casino;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Blackjack table with three player seats, each with a main bet, a pair side bet and an optional
 * split hand.
 */
public class blackjackpair extends CasinoBaseActivity 
{

	/**
	 * Held as the activity itself so anonymous listeners can reach it, and cast back to Activity
	 * for the chip purchase dialog.
	 */
	Context myApp = this;
	
	TextView chipText, hand1text, hand2text, hand3text;	
	
	pairhand pairhand1, pairhand2, pairhand3;
	RelativeLayout dealerholder, hand1holder, hand2holder, hand3holder;
	RelativeLayout betHolder1, betHolder1split, betHolder2, betHolder2split, betHolder3, betHolder3split;
	RelativeLayout pairbetHolder1, pairbetHolder2, pairbetHolder3;
	ImageButton rebetbtn, doublebtn, clearbtn, splitbtn;

	int curBet1, curBet2, curBet3;
	int curPairBet1, curPairBet2, curPairBet3;
	int curDeal = 0;
	boolean isRebet = false;	
	boolean isDouble = false;		
	ArrayList<Integer> betList1, betList2, betList3;
	ArrayList<Integer> pairbetList1, pairbetList2, pairbetList3;

	boolean isSound = true;
	boolean isDealerBJ;
	boolean isDealerAce;
	int dealertotal;
	int dealertotalalt;
	int hand1total;
	int hand2total;
	int hand3total;
	int hand1totalsplit;
	int hand2totalsplit;
	int hand3totalsplit;
	int hand1totalalt;
	int hand2totalalt;
	int hand3totalalt;	
	int hand1totalsplitalt;
	int hand2totalsplitalt;
	int hand3totalsplitalt;
	boolean isSplitHit;
	boolean is1split;
	boolean can1split;
	boolean is2split;
	boolean can2split;
	boolean is3split;
	boolean can3split;	
	boolean isIns1, isIns2, isIns3;
	/**
	 * Six entries, one per curAction hand; doDeal sets indexes 0 to 2 for hands 1 to 3.
	 */
	boolean[] isBust;
	boolean[] isBJ;
	boolean[] isHandDouble;

	int curAction;
	/*
	 * 1 = hand1
	 * 2 = hand2
	 * 3 = hand3
	 * 4 = hand1split
	 * 5 = hand2split
	 * 6 = hand3split
	 * 7 = done
	 */

	int hand11, hand12, hand21, hand22, hand31, hand32;

	
	/**
	 * Also the floor that buyChips tops up to for the smaller purchases.
	 */
	int chipCount = 2000;
	SoundManager mSoundManager;
	int curTopPad1 = 0;
	int curTopPad2 = 0;
	int curTopPad3 = 0;
	int curTopPairPad1 = 0;
	int curTopPairPad2 = 0;
	int curTopPairPad3 = 0;
	int[] hand1pos, hand2pos, hand3pos;
	deckplus myDeck;
	Dialog dialog;
	
	
	//-----------------------------------------
	 public void showChipDialog()
    {  
		 // The Cancel button only closes the dialog; Cashier opens the purchase builder.
		 AlertDialog dialog = new AlertDialog.Builder(this).create();
	        dialog.setTitle("You do not have enough chips.");
	        dialog.setMessage("Please buy more chips at the cashier.");
	        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Cancel",  
	                new DialogInterface.OnClickListener() 
	        {  
	            public void onClick(DialogInterface d, int which )
	            {
	        
	            }                
	        });
	        
	        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Cashier",  
	                new DialogInterface.OnClickListener() 
	        {  
	            public void onClick(DialogInterface d, int which )
	            {
	            	ChipPurchaseBuilder ab = new ChipPurchaseBuilder((Activity)myApp);
	        		ab.setOnCancelListener(
	        				new DialogInterface.OnCancelListener()
	        				{
								
								public void onCancel( DialogInterface di )
								{
									ab.dismiss();
								}
	        				}
	        		);
	        		ab.setTitle("Buy Chips");				
	        		ab.setPurchaseListener(new DialogInterface.OnClickListener()
	        		{
	        			
	        			public void onClick( DialogInterface d, int which )
	        			{
	        				// Purchase index 0 to 3 maps to 50, 100, 1000 and 25000 chips; any
	        				// other index buys nothing.
	        				if(which == 0)
	        				{
	        					buyChips(50);
	        				}
	        				else
	        				if(which == 1)
	        				{
	        					buyChips(100);
	        				}
	        				else
	        				if(which == 2)
	        				{
	        					buyChips(1000);
	        				}
	        				else
	        				if(which == 3)
	        				{
	        					buyChips(25000);
	        				}
	        			}
	        		});
	        		ab.show();	
	            }                
	        });
	        
	        dialog.show();
	}
	
	 /**
	  * Only the 25000 pack always adds. Smaller packs top the balance up to 2000 at most, so 1950
	  * plus 100 gives 2000, 2500 plus 50 stays 2500, and 1000 plus 100 gives 1100.
	  */
	 public void buyChips(int count)
	 {
		 if(count == 25000)
		 {	 
			 chipCount += count;
			 chipText.setText(""+chipCount);
		 }
		 else
		 if(chipCount+count>2000)
		 {
			 if(chipCount<2000)
			 {
				 chipCount = 2000;
			 }

			 chipText.setText(""+chipCount);
		 }
		 else
		 {
			 chipCount += count;
			 chipText.setText(""+chipCount);
		 }
	     // The balance is saved on every path, even when it did not change.
	     writeChips();
	
	 }
		
	 /**
	  * Sums the chips on a seat's bet list. A split hand (4 to 6) shares its seat's list, so 1 and
	  * 4 give the same sum; any other value returns 0.
	  */
	 public int checkChipCount(int act)
	 {
		 int x = 0;
			if(act==1||act==4)
			{
				for(int i=0; i<betList1.size(); i++)
				{
					x += betList1.get(i);
				}
			}
			if(act==2||act==5)
			{
				for(int i=0; i<betList2.size(); i++)
				{
					x += betList2.get(i);
				}
			}
			if(act==3||act==6)
			{
				for(int i=0; i<betList3.size(); i++)
				{
					x += betList3.get(i);
				}
			}
			
			return x;
	 }
	 	 
	 /**
	  * Ends the current hand and moves curAction to the next one. A split hand is played right
	  * after its parent: 1, 4, 2, 5, 3, 6, then 7.
	  */
	 public void doStand()
	 {
		// double
		 isDouble = false;
		 doublebtn.setEnabled(false);	
		 doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
		 
		 // split
		 splitbtn.setEnabled(false);
		 splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);	
		 setHandSplitAlpha();	
	
		 if(curAction==1)
		 {
			 if(is1split)
			 {
				 curAction = 4;
			 }
			 else
			 {
				 curAction = 2;
			 }
		 }
		 else
		 if(curAction==2)
		 {
			 if(is2split)
			 {
				 curAction = 5;
			 }
			 else
			 {
				 curAction = 3;
			 }
		 }
		 else
		 if(curAction==3)
		 {
			 if(is3split)
			 {
				 curAction = 6;
			 }
			 else
			 {
				 curAction = 7;
			 }
		 }
		 else
		 if(curAction==4)
		 {
			 curAction = 2;
		 }
		 else
		 if(curAction==5)
		 {
			 curAction = 3;
		 }
		 else
		 if(curAction==6)
		 {
			 curAction = 7;
		 }
		 
		 handleNext();
		 
	 }
	 
	 /**
	  * Resets round state, returns unmatched pair bets, then deals only if a main bet exists.
	  */
	 public void doDeal()
	 {		 		
		//clear pair hands
		 pairhand1.reset();
		 pairhand2.reset();
		 pairhand3.reset();
		
		// disable clear button
		 clearbtn.setEnabled(false);
		 clearbtn.setBackgroundResource(R.drawable.mhclearbtno);
		
		// mark all hands as busted until a bet is found
		 isBust[0] = true;
		 isBust[1] = true;
		 isBust[2] = true;
		 isBust[3] = true;
		 isBust[4] = true;
		 isBust[5] = true;
		
		 // reset dealer hand related
			isSplitHit = false;
			isDealerBJ = false;  
			isDealerAce = false;
			curDeal = 0;		
		
			// reset player hand related
			// blackjack
			isBJ[0] = false;
			isBJ[1] = false;
			isBJ[2] = false;
			isBJ[3] = false;
			isBJ[4] = false;
			isBJ[5] = false;
			
			// double
			isHandDouble[0] = false;
			isHandDouble[1] = false;
			isHandDouble[2] = false;
			isHandDouble[3] = false;
			isHandDouble[4] = false;
			isHandDouble[5] = false;
			
			// insurance
			isIns1 = false;
			isIns2 = false;
			isIns3 = false;
			
			// split
			is1split = false;
			can1split = false;
			is2split = false;
			can2split = false;
			is3split = false;
			can3split = false;
					
			hand11 = 0;
			hand12 = 0;
			
			hand21 = 0;
			hand22 = 0;
			
			hand31 = 0;
			hand32 = 0;
							
			hand1total = 0;
			hand1totalalt = 0;
			
			hand2total = 0;
			hand2totalalt = 0;
			
			hand3total = 0;
			hand3totalalt = 0;
			
			dealertotal = 0;
			dealertotalalt = 0;
			
			
			hand1totalsplit = 0;
			hand1totalsplitalt = 0;

			hand2totalsplit = 0;
			hand2totalsplitalt = 0;
			
			hand3totalsplit = 0;
			hand3totalsplitalt = 0;
			
			curTopPad1 = 0;
			curTopPad2 = 0;
			curTopPad3 = 0;
	 		
			 // position hand
			 setHandPos();
		
		
	 		
		// pair bet
		if(curPairBet1!=0&&curBet1==0)
		{
			takePlusChipsToPlayer(1);
			
			for(int i=pairbetList1.size()-1;i>=0;i--)
			{
				pairbetList1.remove(i);										
			}
			
			chipCount += curPairBet1;
			
			chipText.setText(chipCount+"");
			
			curPairBet1 = 0;
		}
		
		if(curPairBet2!=0&&curBet2==0)
		{
			takePlusChipsToPlayer(2);
			
			for(int i=pairbetList2.size()-1;i>=0;i--)
			{
				pairbetList2.remove(i);										
			}
			
			chipCount += curPairBet2;
			
			chipText.setText(chipCount+"");
			
			curPairBet2 = 0;
		}
		
		if(curPairBet3!=0&&curBet3==0)
		{
			takePlusChipsToPlayer(3);
			
			for(int i=pairbetList3.size()-1;i>=0;i--)
			{
				pairbetList3.remove(i);										
			}
			
			chipCount += curPairBet3;
			
			chipText.setText(chipCount+"");
			
			curPairBet3 = 0;
		}
						
		// check if bet
		boolean isBet = false;
		
		
		if(curBet1!=0)
		{
			isBet = true;
			isBust[0] = false;
		}
		
		if(curBet2!=0)
		{
			isBet = true;
			isBust[1] = false;
		}
		
		if(curBet3!=0)
		{
			isBet = true;
			isBust[2] = false;
		}
		
		// With no main bet the round state is already reset, but nothing is dealt and the deal
		// controls stay visible.
		if(!isBet)
		{
			AlertDialog dialog = new AlertDialog.Builder(myApp).create();
			dialog.setTitle("No Chips Bet");
			dialog.setMessage("Please place a bet.");
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() 
			{  
				public void onClick(DialogInterface d, int which )
				{
					
				}                
			});
			dialog.show();
		}
		else
		{
	
			 // save chip count
			 writeChips();
			 
			 // deal cards
			 dealCard();
			 
			 hideDealClear();

		}
		 
	 }
	 
	 public void clearRebet()
	 {
		 rebetbtn.setEnabled(false);
		 rebetbtn.setBackgroundResource(R.drawable.mhrebetbtno);
		 
		 clearChips();
		 
	 }
	 
	 /**
	  * Empties every bet, card total and chip image and clears the hand labels. Lists are emptied
	  * back to front so removals never shift unvisited items.
	  */
	 public void clearChips()
	 {

		// clear bets
		
		for(int i=betList1.size()-1;i>=0;i--)
		{
			betList1.remove(i);										
		}
			
		
		for(int i=betList2.size()-1;i>=0;i--)
		{
			betList2.remove(i);										
		}
			
		
		for(int i=betList3.size()-1;i>=0;i--)
		{
			betList3.remove(i);										
		}									

		// remove pair bets
		for(int i=pairbetList1.size()-1;i>=0;i--)
		{
			pairbetList1.remove(i);										
		}
		
		for(int i=pairbetList2.size()-1;i>=0;i--)
		{
			pairbetList2.remove(i);										
		}
		
		for(int i=pairbetList3.size()-1;i>=0;i--)
		{
			pairbetList3.remove(i);										
		}

		// cards
		
		hand32 = 0;
		hand31 = 0;
		
		hand22 = 0;
		hand21 = 0;
		
		hand12 = 0;
		hand11 = 0;
		
		hand3totalsplitalt = 0;
		
		hand2totalsplitalt = 0;
		
		hand1totalsplitalt = 0;
		
		curTopPad3 = 0;
		curTopPad2 = 0;
		curTopPad1 = 0;

		
		hand3totalsplit = 0;
		
		hand2totalsplit = 0;
		
		hand1totalsplit = 0;

		
		dealertotalalt = 0;
		dealertotal = 0;
		
		
		hand3totalalt = 0;
		
		hand2totalalt = 0;
		
		hand1totalalt = 0;
		

		hand3total = 0;
		
		hand2total = 0;
		
		hand1total = 0;

		
		// removeChips handles holders 1 to 9; 0 matches none of them.
		for(int i=0;i<10;i++)
		{
			removeChips(i);
		}

		// clear pair bet
		
		curTopPairPad3 = 0;
		curTopPairPad2 = 0;
		curTopPairPad1 = 0;
		
		curTopPad3 = 0;
		curTopPad2 = 0;
		curTopPad1 = 0;

			// On a rebet the stakes are not returned to the balance; otherwise all six bets are
			// refunded before they are zeroed.
			if(!isRebet)
			{
				chipCount += curBet1+curBet2+curBet3+curPairBet1+curPairBet2+curPairBet3;
				chipText.setText(""+chipCount);
			}
		
		
		curPairBet3 = 0;
		curPairBet2 = 0;
		curPairBet1 = 0;

		
		curBet3 = 0;
		curBet2 = 0;
		curBet1 = 0;
		

		hand1text.setText("");
		
		hand2text.setText("");
		
		hand3text.setText("");
		
		
		 //remove all cards from each hand depending on the child count
		 removeCards();		
		 
	 }
	 
	 /**
	  * x selects one holder: 1 to 3 main bets, 4 to 6 split bets, 7 to 9 pair bets. Every child
	  * must be an ImageView, or the cast throws.
	  */
	 public void removeChips(int x)
	 {
		 //remove all views from each holder depending on the child count
		 if(x==1)
		 {
			 for(int i=betHolder1.getChildCount()-1;i>=0;i--)
			 {
				 ImageView imageView = (ImageView)betHolder1.getChildAt(i);
				 betHolder1.removeView(imageView);
			 }	
		 }
		 
		 if(x==2)
		 {
			 for(int i=betHolder2.getChildCount()-1;i>=0;i--)
			 {
				 ImageView imageView = (ImageView)betHolder2.getChildAt(i);
				 betHolder2.removeView(imageView);
			 }	
		 }
		 
		 if(x==3)
		 {
			 for(int i=betHolder3.getChildCount()-1;i>=0;i--)
			 {
				 ImageView imageView = (ImageView)betHolder3.getChildAt(i);
				 betHolder3.removeView(imageView);
			 }	
		 }
		 
		 if(x==4)
		 {
			 for(int i=betHolder1split.getChildCount()-1;i>=0;i--)
			 {
				 ImageView imageView = (ImageView)betHolder1split.getChildAt(i);
				 betHolder1split.removeView(imageView);
			 }	
		 }
		 
		 if(x==5)
		 {
			 for(int i=betHolder2split.getChildCount()-1;i>=0;i--)
			 {
				 ImageView imageView = (ImageView)betHolder2split.getChildAt(i);
				 betHolder2split.removeView(imageView);
			 }	
		 }
		 
		 if(x==6)
		 {
			 for(int i=betHolder3split.getChildCount()-1;i>=0;i--)
			 {
				 ImageView imageView = (ImageView)betHolder3split.getChildAt(i);
				 betHolder3split.removeView(imageView);
			 }	
		 }
		 
		 // pair bet remove
		 if(x==7)
		 {
			 for(int i=pairbetHolder1.getChildCount()-1;i>=0;i--)
			 {
				 ImageView imageView = (ImageView)pairbetHolder1.getChildAt(i);
				 pairbetHolder1.removeView(imageView);
			 }	
		 }
		 
		 if(x==8)
		 {
			 for(int i=pairbetHolder2.getChildCount()-1;i>=0;i--)
			 {
				 ImageView imageView = (ImageView)pairbetHolder2.getChildAt(i);
				 pairbetHolder2.removeView(imageView);
			 }	
		 }
		 
		 if(x==9)
		 {
			 for(int i=pairbetHolder3.getChildCount()-1;i>=0;i--)
			 {
				 ImageView imageView = (ImageView)pairbetHolder3.getChildAt(i);
				 pairbetHolder3.removeView(imageView);
			 }	
		 }

		 
		 // Runs once per call, so clearChips saves the balance ten times.
		 writeChips();

	 }
	 
	 public void removeCards()
	 {
		 //remove all views from each holder depending on the child count
		 for(int i=hand1holder.getChildCount()-1;i>=0;i--)
		 {
			 ImageView imageView = (ImageView)hand1holder.getChildAt(i);
			 hand1holder.removeView(imageView);
		 }
		 
		 for(int i=hand2holder.getChildCount()-1;i>=0;i--)
		 {
			 ImageView imageView = (ImageView)hand2holder.getChildAt(i);
			 hand2holder.removeView(imageView);
		 }
			
		 
		 for(int i=hand3holder.getChildCount()-1;i>=0;i--)
		 {
			 ImageView imageView = (ImageView)hand3holder.getChildAt(i);
			 hand3holder.removeView(imageView);
		 }
			
		 
		 for(int i=dealerholder.getChildCount()-1;i>=0;i--)
		 {
			 ImageView imageView = (ImageView)dealerholder.getChildAt(i);
			 dealerholder.removeView(imageView);
		 }
			 
		 // hide labels
		 hideLabels(1);
		 hideLabels(2);
		 hideLabels(3);
	 }
	 
	 /**
	  * Draws one card into the hand named by curAction. Action buttons stay disabled until postHit
	  * runs.
	  */
	 public void handleHit()
	 {
		 if(isSound)
		 {
			 mSoundManager.playSound(2);
		 }
		 
		 // disable double
		 doublebtn.setEnabled(false);
		 doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
		 
		// disable split
		 splitbtn.setEnabled(false);	
		 splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
		 
		 disableAllAction();
		 				 
		 int nval = myDeck.getNextVal();
		 
		 // An ace counts 11 unless that busts the total, then 1. A total of 15 becomes 16, not 26.
		 // The alt total always counts it as 1.
		 if(nval==1)
		 {
			
				if(curAction==1)
				{
					hand1total += 11;
					
					if(hand1total>21)
					{
						hand1total -= 10;
					}
					
					hand1totalalt++;
				}
				
				if(curAction==2)
				{
					hand2total += 11;
					
					if(hand2total>21)
					{
						hand2total -= 10;
					}
					
					hand2totalalt++;
				}
				
				if(curAction==3)
				{
					
					hand3total += 11;
					

					if(hand3total>21)
					{
						hand3total -= 10;
					}
					
					hand3totalalt++;
				}
				
				if(curAction==4)
				{
					hand1totalsplit += 11;
					
					if(hand1totalsplit>21)
					{
						hand1totalsplit -= 10;
					}
					
					hand1totalsplitalt++;
				}
				
				if(curAction==5)
				{
					hand2totalsplit += 11;
					
					if(hand2totalsplit>21)
					{
						hand2totalsplit -= 10;
					}
					
					hand2totalsplitalt++;
				}
				
				if(curAction==6)
				{
					hand3totalsplit += 11;
					
					if(hand3totalsplit>21)
					{
						hand3totalsplit -= 10;
					}
					
					hand3totalsplitalt++;
				}		 
			 
		 }
		 else
		 {
			
				if(curAction==1)
				{
					hand1total += nval;
					hand1totalalt += nval;
				}
				
				if(curAction==2)
				{
					
					hand2total += nval;
					hand2totalalt += nval;
				}
				
				if(curAction==3)
				{
				
					hand3total += nval;
					hand3totalalt += nval;

				}
				
				if(curAction==4)
				{
					hand1totalsplit += nval;
					hand1totalsplitalt += nval;
					

				}
				
				if(curAction==5)
				{
					hand2totalsplit += nval;
					hand2totalsplitalt += nval;
					

				}
				
				if(curAction==6)
				{
					hand3totalsplit += nval;
					hand3totalsplitalt += nval;
					

				}
			 
		 }
		 
		 // Split hands (4 to 6) draw into their seat's holder (1 to 3).
		 int cact;
		 
		 if(curAction==4)
		 {
			 cact = 1;
		 }
		 else
		 if(curAction==5)
		 {
			 cact = 2;
		 }
		 else
		 if(curAction==6)
		 {
			 cact = 3;
		 }
		 else
		 {
			 cact = curAction;
		 }
		 
		 // Value and picture are both read before incrementDeal advances the deck, so they
		 // describe the same card.
		 writeCard(myDeck.getNextPic(), cact);
		 
		 myDeck.incrementDeal();
		 
		 if(curAction==1||curAction==4)
		 {
			 // The card just written is the holder's last child. Each card shifts 8 right and 8
			 // up, so (100, 50) is followed by (108, 42).
			 moveView(hand1holder.getChildAt(hand1holder.getChildCount()-1), 212, hand1pos[0], -60, hand1pos[1], 300);
			 hand1pos[0] = hand1pos[0] + 8;
			 hand1pos[1] = hand1pos[1] - 8;
		 }
		 
		 if(curAction==2||curAction==5)
		 {
			 moveView(hand2holder.getChildAt(hand2holder.getChildCount()-1), 212, hand2pos[0], -60, hand2pos[1], 300);
			 hand2pos[0] = hand2pos[0] + 8;
			 hand2pos[1] = hand2pos[1] - 8;
		 }
		 
		 if(curAction==3||curAction==6)
		 {
			 moveView(hand3holder.getChildAt(hand3holder.getChildCount()-1), 212, hand3pos[0], -60, hand3pos[1], 300);
			 hand3pos[0] = hand3pos[0] + 8;
			 hand3pos[1] = hand3pos[1] - 8;
		 }
		 
		 // postHit runs 300 ms later, the same value passed to moveView above.
		 Handler stand = new Handler(); 				 				
			stand.postDelayed(new Runnable() 
			{	
				public void run() 
				{
					postHit();
				}
			}, 300);
	 }
		 
}
