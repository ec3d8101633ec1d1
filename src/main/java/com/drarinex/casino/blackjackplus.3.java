package com.drarinex.casino;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class blackjackplus extends CasinoBaseActivity {

	Context myApp = this;

	SoundManager mSoundManager;
	boolean isSound = true;

	RelativeLayout hand1holder;
	RelativeLayout hand2holder;
	RelativeLayout hand3holder;
	RelativeLayout dealerholder;

	RelativeLayout betHolder1;
	RelativeLayout betHolder2;
	RelativeLayout betHolder3;

	//For split hands
	RelativeLayout betHolder1split;
	RelativeLayout betHolder2split;
	RelativeLayout betHolder3split;

	RelativeLayout pairbetHolder1;
	RelativeLayout pairbetHolder2;
	RelativeLayout pairbetHolder3;

	int[] hand1pos;
	int[] hand2pos;
	int[] hand3pos;

	TextView hand1text;
	TextView hand2text;
	TextView hand3text;

	int curTopPad1 = 0;
	int curTopPad2 = 0;
	int curTopPad3 = 0;

	//For split hands
	int hand1totalsplit;
	int hand2totalsplit;
	int hand3totalsplit;
	int dealertotal;
	int hand1total;
	int hand2total;
	int hand3total;

	//For split hands
	int hand1totalsplitalt;
	int hand2totalsplitalt;
	int hand3totalsplitalt;
	int dealertotalalt;
	int hand1totalalt;
	int hand2totalalt;
	int hand3totalalt;

	boolean can1split = false;
	boolean is1split = false;

	boolean can2split = false;
	boolean is2split = false;
	boolean can3split = false;
	boolean is3split = false;
	boolean isDouble = false;

	boolean isSplitHit;

	plushand plushand1;
	plushand plushand2;
	plushand plushand3;

	int hand11;
	int hand12;
	int hand21;
	int hand22;
	int hand31;
	int hand32;
	boolean isDealerBJ;
	boolean isDealerAce;


	boolean isRebet = false;

	/**
	 * Indexed from 0. Spots 1 to 3 use indices 0 to 2.
	 */
	boolean[] isBust;
	boolean[] isBJ;

	/**
	 * Chip values stacked on each spot; their sum is the stake checkChipCount reports.
	 */
	ArrayList<Integer> betList1;
	ArrayList<Integer> betList2;
	ArrayList<Integer> betList3;

	boolean isHandDouble[];

	deckplus myDeck;
	int curDeal = 0;
	/**
	 * 1 to 3 are the bet spots, 4 to 6 their split hands, and 7 comes after the last of them.
	 */
	int curAction;

	ImageButton clearbtn;
	ImageButton rebetbtn;
	ImageButton splitbtn;
	ImageButton doublebtn;

	boolean isIns1;
	boolean isIns2;
	boolean isIns3;

	TextView chipText;

	int chipCount = 2000;
	int curBet1;
	int curBet2;
	int curBet3;

	//Pair stuff
	int curTopPairPad1 = 0;
	int curTopPairPad2 = 0;
	int curTopPairPad3 = 0;
	ArrayList<Integer> pairbetList1;
	ArrayList<Integer> pairbetList2;
	ArrayList<Integer> pairbetList3;
	int curPairBet1;
	int curPairBet2;
	int curPairBet3;
	
	Dialog dialog;

	//Alert for not enough chips.
	public void showChipDialog()
	{
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle("You do not have enough chips.");
        dialog.setMessage("Please buy more chips at the cashier.");
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener() {

		    public void onClick(DialogInterface dialog, int which) {
		    }
		});		
    	dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Cashier", new DialogInterface.OnClickListener() {

		    public void onClick(DialogInterface dialog, int which) {
		    	ChipPurchaseBuilder ab = new ChipPurchaseBuilder((Activity)myApp);
                ab.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface arg0) {

                        ab.dismiss();
                    }
                });

                ab.setTitle("Buy Chips");
                
                ab.setPurchaseListener(new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Purchase options 0 to 3 map to 50, 100, 1000 and 25000 chips; any other
						// value buys nothing.
						if(which == 0)
						{
							buyChips(50);
						}
						else if(which == 1)
						{
							buyChips(100);
						}
						else if(which == 2)
						{
							buyChips(1000);
						}
						else if(which == 3)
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
	
	//Emulate a Chip Buy
	public void buyChips(int buyAmount)
	{
		// 25000 is always added in full. Smaller buys only top the balance up to 2000: 1980 + 50
		// sets it to 2000, and 2500 + 100 leaves it at 2500.
		if(buyAmount == 25000)
		{
			chipCount = chipCount + buyAmount;
			chipText.setText(""+chipCount);
		}
		else if((chipCount+buyAmount) > 2000)
		{
			if(chipCount < 2000)
			{
				chipCount = 2000;
			}
			chipText.setText(""+chipCount);
		}
		else
		{
			chipCount = chipCount + buyAmount;
			chipText.setText(""+chipCount);
		}
		
    	writeChips();
	}
	
	/**
	 * Actions 4 to 6 are priced from the same bet list as spots 1 to 3. Any other action returns
	 * 0.
	 */
	public int checkChipCount(int curAction)
	{
		int chipCostSum = 0;
		
		if(curAction == 1 || curAction == 4)
		{
			for(int i = 0; i < betList1.size(); i++)
			{
				chipCostSum = chipCostSum + betList1.get(i);
			}
		}
		if(curAction == 2 || curAction == 5)
		{
			for(int i = 0; i < betList2.size(); i++)
			{
				chipCostSum = chipCostSum + betList2.get(i);
			}
		}
		if(curAction == 3 || curAction == 6)
		{
			for(int i = 0; i < betList3.size(); i++)
			{
				chipCostSum = chipCostSum + betList3.get(i);
			}
		}		
		return chipCostSum;
	}
	
	public void doStand()
	{		
		isDouble = false;
		doublebtn.setEnabled(false);
		doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
		
		splitbtn.setEnabled(false);
		splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
		setHandSplitAlpha();
		
		// Play order is 1, then 4 if spot 1 is split, 2, then 5, 3, then 6, and finally 7. A split
		// hand always follows its own spot.
		if(curAction == 1)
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
		else if(curAction == 2)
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
		else if(curAction == 3)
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
		else if(curAction == 4)
		{
			curAction = 2;
		}
		else if(curAction == 5)
		{
			curAction = 3;
		}
		else if(curAction == 6)
		{
			curAction = 7;
		}	
		
		handleNext();
	}
	
	public void doDeal()
	{
		plushand1.reset();
		plushand2.reset();
		plushand3.reset();
		clearbtn.setEnabled(false);
    	clearbtn.setBackgroundResource(R.drawable.mhclearbtno);    	
    	
    	isSplitHit = false;
    	
    	isDealerBJ = false;
    	isDealerAce = false;
    	
    	curDeal = 0;
    	// Every spot starts out bust, and only spots with a main bet are cleared below. Spots
    	// without a bet therefore stay out of play, split slots included.
    	isBust[5] = true;
    	isBust[4] = true;
    	isBust[3] = true;
    	isBust[2] = true;
    	isBust[1] = true;
    	isBust[0] = true;
    	
    	isBJ[5] = false;
    	isBJ[4] = false;
    	isBJ[3] = false;
    	isBJ[2] = false;
    	isBJ[1] = false;
    	isBJ[0] = false;
    	
    	// Indices 0 to 5 are reset, so these arrays must hold at least six entries.
    	isHandDouble[5] = false;
    	isHandDouble[4] = false;
    	isHandDouble[3] = false;
    	isHandDouble[2] = false;
    	isHandDouble[1] = false;
    	isHandDouble[0] = false;
    	
    	isIns1 = false;
    	isIns2 = false;
    	isIns3 = false;
    	
    	is1split = false;
    	is2split = false;
    	is3split = false;
    	
    	can1split = false;
    	can2split = false;
    	can3split = false;
    	
    	hand11 = 0;
    	hand12 = 0;
    	hand21 = 0;
    	hand22 = 0;
    	hand31 = 0;
    	hand32 = 0;    	
    	
    	hand1total = 0;
    	hand2total = 0;
    	hand3total = 0;
    	dealertotal = 0;
    	hand1totalalt = 0;
    	hand2totalalt = 0;
    	hand3totalalt = 0;
    	dealertotalalt = 0;
    	hand1totalsplit = 0;
    	hand2totalsplit = 0;
    	hand3totalsplit = 0;
    	hand1totalsplitalt = 0;
    	hand2totalsplitalt = 0;
    	hand3totalsplitalt = 0;
    	
    	curTopPad1 = 0;
    	curTopPad2 = 0;
    	curTopPad3 = 0;
    	
    	setHandPos();
    	
    	//Return pair bets to the player if no main bet was made on that spot
    	if(curPairBet1 != 0 && curBet1 == 0)
    	{    		
    		takePlusChipsToPlayer(1);
    		//Clear pairbetList1
    		int ii = pairbetList1.size()-1;
    		while(ii >= 0)
    		{
    			pairbetList1.remove(ii);
    			ii--;
    		}
    		// A pair bet with no main bet on its spot is refunded to the balance before dealing,
    		// and its amount is zeroed so it is never refunded twice.
    		chipCount = chipCount + curPairBet1;
        	chipText.setText(""+chipCount);
    		
    		curPairBet1 = 0;
    	}
    	if(curPairBet2 != 0 && curBet2 == 0)
    	{    		
    		takePlusChipsToPlayer(2);
    		//Clear pairbetList2
    		int ii = pairbetList2.size()-1;
    		while(ii >= 0)
    		{
    			pairbetList2.remove(ii);
    			ii--;
    		}
    		chipCount = chipCount + curPairBet2;
        	chipText.setText(""+chipCount);
    		
    		curPairBet2 = 0;
    	}
    	if(curPairBet3 != 0 && curBet3 == 0)
    	{    		
    		takePlusChipsToPlayer(3);
    		//Clear pairbetList3
    		int ii = pairbetList3.size()-1;
    		while(ii >= 0)
    		{
    			pairbetList3.remove(ii);
    			ii--;
    		}
    		chipCount = chipCount + curPairBet3;
        	chipText.setText(""+chipCount);
    		
    		curPairBet3 = 0;
    	}
    	
    	boolean canDeal = false;
    	
    	if(curBet1  != 0)
    	{
    		isBust[0] = false;
    		canDeal = true;
    	}
    	if(curBet2  != 0)    		
    	{
    		isBust[1] = false;
    		canDeal = true;
    	}
    	if(curBet3  != 0) 
    	{
    		isBust[2] = false;
    		canDeal = true;
    	}
    		
    	

    	// The chip count is saved before the first card is dealt. If no spot has a main bet,
    	// nothing is dealt and the player is asked to bet.
    	if(canDeal)
    	{
    		writeChips();
    		dealCard();
        	hideDealClear();
    	}
    	else
    	{
    		final AlertDialog dialog = new AlertDialog.Builder(myApp).create();
    		dialog.setTitle("No Chips Bet");
            dialog.setMessage("Please place a bet.");
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

    		    public void onClick(DialogInterface dialog, int which) {
    		    }
    		});		

            dialog.show();
    	}
    	
    	
	}
	
	/**
	 * Disables rebet before clearing, so the last bets cannot be placed again.
	 */
	public void clearRebet()
	{
		rebetbtn.setEnabled(false);
    	rebetbtn.setBackgroundResource(R.drawable.mhrebetbtno);
    	clearChips();
	}
	
	public void clearChips()
	{
		// Items are removed from the last index down, so no remaining item shifts position during
		// the loop.
		int ii = betList1.size()-1; 
		while(ii >= 0)
		{
			betList1.remove(ii);
			ii--;
		}
		
		ii = betList2.size()-1; 
		while(ii >= 0)
		{
			betList2.remove(ii);
			ii--;
		}
		
		ii = betList3.size()-1; 
		while(ii >= 0)
		{
			betList3.remove(ii);
			ii--;
		}
		
		//Clear pair lists
		ii = pairbetList1.size()-1; 
		while(ii >= 0)
		{
			pairbetList1.remove(ii);
			ii--;
		}
		
		ii = pairbetList2.size()-1; 
		while(ii >= 0)
		{
			pairbetList2.remove(ii);
			ii--;
		}
		
		ii = pairbetList3.size()-1; 
		while(ii >= 0)
		{
			pairbetList3.remove(ii);
			ii--;
		}
		
		
		hand11 = 0;
    	hand12 = 0;
    	hand21 = 0;
    	hand22 = 0;
    	hand31 = 0;
    	hand32 = 0;    	
    	
    	hand1total = 0;
    	hand2total = 0;
    	hand3total = 0;
    	dealertotal = 0;
    	hand1totalalt = 0;
    	hand2totalalt = 0;
    	hand3totalalt = 0;
    	dealertotalalt = 0;
    	hand1totalsplit = 0;
    	hand2totalsplit = 0;
    	hand3totalsplit = 0;
    	hand1totalsplitalt = 0;
    	hand2totalsplitalt = 0;
    	hand3totalsplitalt = 0;
    	
    	curTopPad1 = 0;
    	curTopPad2 = 0;
    	curTopPad3 = 0;
		
		
		//Remove Chips
		ii = 0; 
		while(ii < 10)
		{
			removeChips(ii);
			ii++;
		}
		
		
		curTopPairPad3 = 0;
	 	curTopPairPad2 = 0;
	 	curTopPairPad1 = 0;
	 	
	 	curTopPad3 = 0;
	 	curTopPad2 = 0;
	 	curTopPad1 = 0;
		
		
		
		// All main and pair stakes are refunded only when this is not a rebet. A rebet clears the
		// table without returning chips.
		if(isRebet == false)
		{				
			chipCount = chipCount +curBet1+curBet2+curBet3+curPairBet1+curPairBet2+curPairBet3;
			chipText.setText(""+chipCount);
		}
		
		// Stakes are zeroed only after the refund above has read them.
		curPairBet3 = 0;
		curPairBet2 = 0;
		curPairBet1 = 0;
		curBet3 = 0;
		curBet2 = 0;		
		curBet1 = 0;
		
		hand1text.setText("");
		hand2text.setText("");
		hand3text.setText("");
		
		removeCards();
	}
	
	//remove chip views from a bet spot: 1-3 are the bets, 4-6 the split bets, 7-9 the pair bets
	public void removeChips(int betspot)
	{	
		if(betspot == 1)
		{
			// Children are removed from the last index down so removal does not skip any. Every
			// child must be an ImageView or the cast fails.
			for(int i = (betHolder1.getChildCount() - 1); i >=0; i--) 
			{ 
				ImageView child = (ImageView) betHolder1.getChildAt(i); 
				betHolder1.removeView(child);
			}
		}
		if(betspot == 2)
		{
			for(int i = (betHolder2.getChildCount() - 1); i >=0; i--) 
			{ 
				ImageView child = (ImageView) betHolder2.getChildAt(i); 
				betHolder2.removeView(child);
			}
		}
		if(betspot == 3)
		{
			for(int i = (betHolder3.getChildCount() - 1); i >=0; i--) 
			{ 
				ImageView child = (ImageView) betHolder3.getChildAt(i); 
				betHolder3.removeView(child);
			}
		}
		if(betspot == 4)
		{
			for(int i = (betHolder1split.getChildCount() - 1); i >=0; i--) 
			{ 
				ImageView child = (ImageView) betHolder1split.getChildAt(i); 
				betHolder1split.removeView(child);
			}
		}
		if(betspot == 5)
		{
			for(int i = (betHolder2split.getChildCount() - 1); i >=0; i--) 
			{ 
				ImageView child = (ImageView) betHolder2split.getChildAt(i); 
				betHolder2split.removeView(child);
			}
		}
		if(betspot == 6)
		{
			for(int i = (betHolder3split.getChildCount() - 1); i >=0; i--) 
			{ 
				ImageView child = (ImageView) betHolder3split.getChildAt(i); 
				betHolder3split.removeView(child);
			}
		}
		
		//Remove Pair Bets
		//So go through and remove chips from pair betting area.
		if(betspot == 7)
		{
			for(int i = (pairbetHolder1.getChildCount() - 1); i >=0; i--) 
			{ 
				ImageView child = (ImageView) pairbetHolder1.getChildAt(i); 
				pairbetHolder1.removeView(child);
			}
		}
		if(betspot == 8)
		{
			for(int i = (pairbetHolder2.getChildCount() - 1); i >=0; i--) 
			{ 
				ImageView child = (ImageView) pairbetHolder2.getChildAt(i); 
				pairbetHolder2.removeView(child);
			}
		}
		if(betspot == 9)
		{
			for(int i = (pairbetHolder3.getChildCount() - 1); i >=0; i--) 
			{ 
				ImageView child = (ImageView) pairbetHolder3.getChildAt(i); 
				pairbetHolder3.removeView(child);
			}
		}
		
		writeChips();
	}
	
	/**
	 * Clears the cards from all three player holders and the dealer holder, then hides the labels
	 * for spots 1 to 3.
	 */
	public void removeCards()
	{
		//Remove Cards
		for(int i = (hand1holder.getChildCount() - 1); i >=0; i--) 
		{ 
			ImageView child = (ImageView) hand1holder.getChildAt(i); 
			hand1holder.removeView(child);
		}

		for(int i = (hand2holder.getChildCount() - 1); i >=0; i--) 
		{ 
			ImageView child = (ImageView) hand2holder.getChildAt(i); 
			hand2holder.removeView(child);
		}

		for(int i = (hand3holder.getChildCount() - 1); i >=0; i--) 
		{ 
			ImageView child = (ImageView) hand3holder.getChildAt(i); 
			hand3holder.removeView(child);
		}

		for(int i = (dealerholder.getChildCount() - 1); i >=0; i--) 
		{ 
			ImageView child = (ImageView) dealerholder.getChildAt(i); 
			dealerholder.removeView(child);
		}
		
		hideLabels(1);
		hideLabels(2);
		hideLabels(3);
	}	
	public void handleHit()
	{		
		if(isSound)
		{
			mSoundManager.playSound(2);
		}
		
		doublebtn.setEnabled(false);
		doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
		
		splitbtn.setEnabled(false);
		splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
		
		// Action buttons are disabled before the card is drawn, and the hit only finishes in the
		// delayed postHit.
		disableAllAction();

		int cardIndex = 0;
		// A value of 1 is an ace; any other value is added to both totals unchanged.
		int isAce = myDeck.getNextVal();
		// The main total counts a new ace as 11 unless that passes 21, then as 1; the alt total
		// always counts it as 1. With 15 showing, an ace makes 26, which drops to 16, and the alt
		// total gains 1.
		if(isAce == 1)
		{
			if(curAction == 1)
			{
				hand1total = hand1total + 11;
				if(hand1total > 21)
				{
					hand1total = hand1total - 10;
				}
				hand1totalalt = hand1totalalt + 1;
			}
			if(curAction == 2)
			{
				hand2total = hand2total + 11;
				if(hand2total > 21)
				{
					hand2total = hand2total - 10;
				}
				hand2totalalt = hand2totalalt + 1;
			}
			if(curAction == 3)
			{
				hand3total = hand3total + 11;
				if(hand3total > 21)
				{
					hand3total = hand3total - 10;
				}
				hand3totalalt = hand3totalalt + 1;
			}
			if(curAction == 4)
			{
				hand1totalsplit = hand1totalsplit + 11;
				if(hand1totalsplit > 21)
				{
					hand1totalsplit = hand1totalsplit - 10;
				}
				hand1totalsplitalt = hand1totalsplitalt + 1;
			}
			if(curAction == 5)
			{
				hand2totalsplit = hand2totalsplit + 11;
				if(hand2totalsplit > 21)
				{
					hand2totalsplit = hand2totalsplit - 10;
				}
				hand2totalsplitalt = hand2totalsplitalt + 1;
			}
			if(curAction == 6)
			{
				hand3totalsplit = hand3totalsplit + 11;
				if(hand3totalsplit > 21)
				{
					hand3totalsplit = hand3totalsplit - 10;
				}
				hand3totalsplitalt = hand3totalsplitalt + 1;
			}
		}
		else
		{
			if(curAction == 1)
			{
				hand1total = hand1total + isAce;
				hand1totalalt = hand1totalalt + isAce;
			}
			if(curAction == 2)
			{
				hand2total = hand2total + isAce;
				hand2totalalt = hand2totalalt + isAce;
			}
			if(curAction == 3)
			{
				hand3total = hand3total + isAce;
				hand3totalalt = hand3totalalt + isAce;
			}
			
			if(curAction == 4)
			{
				hand1totalsplit = hand1totalsplit + isAce;
				hand1totalsplitalt = hand1totalsplitalt + isAce;
			}
			if(curAction == 5)
			{
				hand2totalsplit = hand2totalsplit + isAce;
				hand2totalsplitalt = hand2totalsplitalt + isAce;
			}
			if(curAction == 6)
			{
				hand3totalsplit = hand3totalsplit + isAce;
				hand3totalsplitalt = hand3totalsplitalt + isAce;
			}
		}
				
		// Split hands 4 to 6 draw into the same holder as spots 1 to 3, so writeCard gets the spot
		// number.
		if(curAction == 4)
		{
			cardIndex = 1;
		}
		else if(curAction == 5)
		{
			cardIndex = 2;
		}
		else if(curAction == 6)
		{
			cardIndex = 3;
		}
		else
		{
			cardIndex = curAction;
		}
		
		writeCard(myDeck.getNextPic(), cardIndex);		
		// The deal index moves on only after both getNextVal and getNextPic, so the value and the
		// picture come from the same card.
		myDeck.incrementDeal();
		
		
		if(curAction == 1||curAction == 4)
		{
			// The newest card is the holder's last child. Each card then shifts 8 right and 8 up
			// so the next one fans over it.
			View moveMe = (View)hand1holder.getChildAt(hand1holder.getChildCount()-1);
			moveView(moveMe, 52+160, hand1pos[0], -60, hand1pos[1], 300);
			hand1pos[0] = hand1pos[0] + 8;
			hand1pos[1] = hand1pos[1] - 8;
		}
		if(curAction == 2||curAction == 5)
		{
			View moveMe = (View)hand2holder.getChildAt(hand2holder.getChildCount()-1);
			moveView(moveMe, 52+160, hand2pos[0], -60, hand2pos[1], 300);
			hand2pos[0] = hand2pos[0] + 8;
			hand2pos[1] = hand2pos[1] - 8;
		}
		if(curAction == 3||curAction == 6)
		{
			View moveMe = (View)hand3holder.getChildAt(hand3holder.getChildCount()-1);
			moveView(moveMe, 52+160, hand3pos[0], -60, hand3pos[1], 300);
			hand3pos[0] = hand3pos[0] + 8;
			hand3pos[1] = hand3pos[1] - 8;
		}
		
		// The 300 ms delay matches the moveView duration, so postHit runs once the card has
		// landed.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				postHit();
			}
		}, 300);
	}

		


}
