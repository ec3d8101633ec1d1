/*
 * Runs a five-card draw poker game in which cards of value 0 count as wild, with a chip balance
 * kept in default shared preferences. Pressing deal charges five chips per bet unit, shuffles, and
 * reveals the hand one card at a time through chained Handler callbacks; the same button then
 * draws. The draw flips the unheld cards down, replaces them from the deck and sorts the hand by
 * value, which puts every wild card first. The check methods rely on that order, and checkWins
 * picks the payout, animates the balance upward and resets the table for the next bet.
 */
package com.drarinex.casino;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlTargeting;
import com.adwhirl.adapters.AdWhirlAdapter;

import java.util.Arrays;

public class Poker3Activity extends Activity implements AdWhirlLayout.AdWhirlInterface {

	/**
	 * Kept so the anonymous dialog listeners in warnChipBalance can build a nested dialog, since
	 * inside those listeners this refers to the listener rather than the activity.
	 */
	Context myApp = this;
	/**
	 * Gates the hold toggles in the card touch listeners; it is true only between the end of the
	 * deal reveal and the press that starts the draw.
	 */
	boolean canTouch = false;
	/**
	 * True when the next press of the deal button starts a new hand and charges the bet; false
	 * while a dealt hand waits to be drawn.
	 */
	boolean isDeal = true;
	boolean isSound;
	
	MediaPlayer beep, winner;
	ImageButton card1, card2, card3, card4, card5, betone, betmax, dealbtn;
	TextView bet1, bet2, bet3, bet4, bet5, chipcount, played, payout, blinktext;
	TextView card1hold, card2hold, card3hold, card4hold, card5hold;
	TextView odds1, odds2, odds3, odds4, odds5, odds6, odds7, odds8, odds9;
	
	/**
	 * Parallel per-slot arrays follow: index i of cardVal, cardSuit and cardPic describes the same
	 * card, and isHold[i] says whether slot i survives the draw.
	 */
	deckpoker1 myDeck = new deckpoker1(true);
	int[] cardVal = new int[5];
	int[] cardSuit = new int[5];
	int[] cardPic = new int[5];
	boolean[] isHold = new boolean[5];
	/**
	 * State for the payout count-up: winPayout is the number currently shown and winIncr is the
	 * step added every 50 ms.
	 */
	int winIncr, winPayout;
	/**
	 * Slot index shared by the chained flip methods; each step handles one slot and then advances
	 * it.
	 */
	int curCardCheck;
	int wildCount;
	/**
	 * Bet in units from 0 to 5; each unit costs 5 chips and scales the payout, and 0 means no bet
	 * has been placed yet.
	 */
	int curBet;
	int chipCount;

	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
        // The window feature has to be requested before super.onCreate and setContentView, or the
        // title bar request would not take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);	
        
        setContentView(R.layout.pokermain3);
        
		beep = MediaPlayer.create(this,R.raw.beep);
		winner = MediaPlayer.create(this,R.raw.winner1);
    
        curBet = 0;
        
        odds1 = (TextView)findViewById(R.id.odds1);
        odds2 = (TextView)findViewById(R.id.odds2);
        odds3 = (TextView)findViewById(R.id.odds3);
        odds4 = (TextView)findViewById(R.id.odds4);
        odds5 = (TextView)findViewById(R.id.odds5);
        odds6 = (TextView)findViewById(R.id.odds6);
        odds7 = (TextView)findViewById(R.id.odds7);
        odds8 = (TextView)findViewById(R.id.odds8);
        odds9 = (TextView)findViewById(R.id.odds9);
        
        bet1 = (TextView)findViewById(R.id.bet1);
        bet2 = (TextView)findViewById(R.id.bet2);
        bet3 = (TextView)findViewById(R.id.bet3);
        bet4 = (TextView)findViewById(R.id.bet4);
        bet5 = (TextView)findViewById(R.id.bet5);
        
       	bet1.setBackgroundColor(Color.alpha(0));
       	bet2.setBackgroundColor(Color.alpha(0));
       	bet3.setBackgroundColor(Color.alpha(0));
       	bet4.setBackgroundColor(Color.alpha(0));
       	bet5.setBackgroundColor(Color.alpha(0));
       
       	odds1.setBackgroundColor(Color.alpha(0));
       	odds2.setBackgroundColor(Color.alpha(0));
       	odds3.setBackgroundColor(Color.alpha(0));
       	odds4.setBackgroundColor(Color.alpha(0));
       	odds5.setBackgroundColor(Color.alpha(0));
       	odds6.setBackgroundColor(Color.alpha(0));
       	odds7.setBackgroundColor(Color.alpha(0));
       	odds8.setBackgroundColor(Color.alpha(0));
       	odds9.setBackgroundColor(Color.alpha(0));

        card1 = (ImageButton)findViewById(R.id.card1);
        card2 = (ImageButton)findViewById(R.id.card2);
        card3 = (ImageButton)findViewById(R.id.card3);
        card4 = (ImageButton)findViewById(R.id.card4);
        card5 = (ImageButton)findViewById(R.id.card5);
        
        dealbtn = (ImageButton)findViewById(R.id.dealbtn);
        betone = (ImageButton)findViewById(R.id.betone);
        betmax = (ImageButton)findViewById(R.id.betmax);
        
        card1hold = (TextView)findViewById(R.id.card1hold);
        card2hold = (TextView)findViewById(R.id.card2hold);
        card3hold = (TextView)findViewById(R.id.card3hold);
        card4hold = (TextView)findViewById(R.id.card4hold);
        card5hold = (TextView)findViewById(R.id.card5hold);
        
        blinktext = (TextView)findViewById(R.id.blinktext);

        setTextAlpha(1, false);
    	setTextAlpha(2, false);
    	setTextAlpha(3, false);
    	setTextAlpha(4, false);
    	setTextAlpha(5, false);
        
        Typeface tf;
        
        tf= Typeface.createFromAsset(getAssets(),"fonts/LEDFont.ttf");
        
        chipcount = (TextView)findViewById(R.id.chipcount);
        payout = (TextView)findViewById(R.id.payout);        
        played = (TextView)findViewById(R.id.played);
        
        chipcount.setTypeface(tf);
        played.setTypeface(tf);
        payout.setTypeface(tf);
        
	    //Get shared prefs class
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    
	    //Get chip count
	    chipCount = prefs.getInt("curChip", 2000);
	    // A stored negative balance is clamped to 0, so the display and the bet check in doDeal
	    // never start below zero.
	    if (chipCount < 0) chipCount = 0;
	    
        chipcount.setText(""+chipCount);
	    
        // Dealing stays disabled until betOne sets a bet; betMax deals directly without this
        // button.
        dealbtn.setEnabled(false);
        
        setupCards();
        
    	//Get sound value
	    isSound = prefs.getBoolean("savedSound", true);
	    
	    setupAdWhirl();
	    
	    // Starts the endless fade-out/fade-in loop of the "Place Bets" text.
	    flashDown();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		// The fullscreen flag is applied again one second after resuming, so the layout goes back
		// to fullscreen after something else has shown the status bar.
		Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
		   public void run() {
		    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    }
		 }, 1000);

	}
	
	@Override
	protected void onDestroy()
	{
		// Both players are released and set to null; the win sound in checkWins checks for null
		// before starting.
		if (beep != null) { beep.release(); beep = null; }
		if (winner != null) { winner.release(); winner = null; }
		super.onDestroy();
	}
	
	public void betOne(View view)
	{
		bet1.setBackgroundColor(Color.alpha(0));
    	bet2.setBackgroundColor(Color.alpha(0));
    	bet3.setBackgroundColor(Color.alpha(0));
    	bet4.setBackgroundColor(Color.alpha(0));
    	bet5.setBackgroundColor(Color.alpha(0));
    	
    	// Each press adds one unit and wraps from 5 back to 1, so the highlight cycles
    	// 1→2→3→4→5→1; after a hand curBet is 0, so the first press gives 1.
    	curBet++;
    	if (curBet == 6) curBet = 1;
    	if (curBet == 1) bet1.setBackgroundColor(Color.BLACK);
    	if (curBet == 2) bet2.setBackgroundColor(Color.BLACK);
    	if (curBet == 3) bet3.setBackgroundColor(Color.BLACK);
    	if (curBet == 4) bet4.setBackgroundColor(Color.BLACK);
    	if (curBet == 5) bet5.setBackgroundColor(Color.BLACK);
    	
    	dealbtn.setEnabled(true);
	}
	
	public void betMax(View view)
	{
		bet1.setBackgroundColor(Color.alpha(0));
    	bet2.setBackgroundColor(Color.alpha(0));
    	bet3.setBackgroundColor(Color.alpha(0));
    	bet4.setBackgroundColor(Color.alpha(0));
    	bet5.setBackgroundColor(Color.alpha(0));
    	curBet = 5;
    	bet5.setBackgroundColor(Color.BLACK);
    	dealbtn.setEnabled(false);
    	// doDeal ignores its View argument, so a new View is passed only to satisfy the signature.
    	View view1 = new View(this);
    	doDeal(view1);
	}
	
	public void warnChipBalance()
	{
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("You do not have enough chips.");
		alertDialog.setMessage("Please buy more chips at the cashier.");
		// Cancel only closes the alert, while Cashier opens a second list of chip amounts built
		// with myApp as its context.
		alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				//EMPTY
			} 
		}); 
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Cashier", new DialogInterface.OnClickListener() {                
			public void onClick(DialogInterface dialog, int which) { 		
			   String items[] = {"100", "500", "1000"};         			    
			   AlertDialog.Builder ab=new AlertDialog.Builder(myApp); 		  
			   // Backing out of the buy list without choosing an amount closes the whole activity.
			   ab.setOnCancelListener(new DialogInterface.OnCancelListener()
			   {
				public void onCancel(DialogInterface dialog) 
				{
			        finish();
			     }
			   });    			    
			   ab.setTitle("Buy Chips");    			  
			   ab.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int choice) {
		    	    	// The list index maps to an amount: 0 buys 100, 1 buys 500 and any other
		    	    	// index buys 1000.
		    	    	if(choice==0)
		    	    		buyChips(100);
		    	    	else if (choice == 1)
		    	    		buyChips(500);
		    	    	else
		    	    		buyChips(1000);
		    	    	}
				 });
			   ab.show();    
			 }
		});
		alertDialog.show();
	}
	
	public void buyChips(int amount)
	{
		// The balance is topped up to at most 2000; 1800 + 500 gives 2000, and a balance already
		// above 2000 is left as it is.
		if ((chipCount+amount) > 2000)
		{
			if (chipCount < 2000)
				chipCount = 2000;
		
			chipcount.setText(""+chipCount);
		}
		else
    	{
    		chipCount += amount;
    		chipcount.setText(""+chipCount);
    	}
		// The balance is saved even when it did not change, so the stored value always matches the
		// display.
		writeChips();
	}
	
	public void doDeal(View view)
	{	
		//The bet was already paid when dealing, so drawing needs no balance check
		if (!isDeal || (chipCount-(curBet*5)) >= 0)
		{
			dealbtn.setEnabled(false);
			if (isDeal)
			{
				played.setText(""+(curBet*5));
				payout.setText("0");
				// The stake is taken and saved before any card is shown, so leaving in the middle
				// of a hand does not return the bet.
				chipCount -= (curBet*5);
				chipcount.setText(""+chipCount);
	
				writeChips();
				 
				betone.setEnabled(false);
				betmax.setEnabled(false);
				
				blinktext.setText("");
				blinktext.setBackgroundColor(Color.alpha(0));
			
				odds1.setBackgroundColor(Color.alpha(0));
		       	odds2.setBackgroundColor(Color.alpha(0));
		       	odds3.setBackgroundColor(Color.alpha(0));
		       	odds4.setBackgroundColor(Color.alpha(0));
		       	odds5.setBackgroundColor(Color.alpha(0));
		       	odds6.setBackgroundColor(Color.alpha(0));
		       	odds7.setBackgroundColor(Color.alpha(0));
		       	odds8.setBackgroundColor(Color.alpha(0));
		       	odds9.setBackgroundColor(Color.alpha(0));
			
				//Shuffle for a new hand
				myDeck.shuffle();
		    	// Holds from the previous hand are cleared before new cards are pulled, so the
		    	// draw cannot keep cards by accident.
		    	isHold[0] = isHold[1] = isHold[2] = isHold[3] = isHold[4] = false;
		    	//Pull cards
				cardVal = myDeck.returnPlayerCardsVal();
				cardSuit = myDeck.returnPlayerCardsSuit();
				cardPic = myDeck.returnPlayerCardsPic();
				
				//Load up the back card image into the buttons first
				card1.setImageResource(getCardImage(500));
				card2.setImageResource(getCardImage(500));
				card3.setImageResource(getCardImage(500));
				card4.setImageResource(getCardImage(500));
				card5.setImageResource(getCardImage(500));
			
				//Next press of the button draws
				isDeal = false;
			
				Handler handler = new Handler();
		        // curCardCheck is reset inside the delayed runnable, so the reveal chain always
		        // starts at slot 0 after the 250 ms pause.
		        handler.postDelayed(new Runnable() {
				   public void run() {
					   curCardCheck = 0;
					   flipCardDeal();
				    }
				 }, 250);
			}
			else
			{
				//Draw: replace the cards that are not held
				canTouch = false;
				// Restarting at slot 0 lets flipBack walk all five slots in order.
				curCardCheck = 0;
				flipBack();
			}
		}
		else
		{
			warnChipBalance();
		}
		
		
	}
	
	public void flipCardDeal()
	{
		// Reveals only the card of the current slot; the call then schedules itself 150 ms later
		// until all five are face up.
		if (curCardCheck == 0) { card1.setImageResource(getCardImage(cardPic[0])); }
		if (curCardCheck == 1) { card2.setImageResource(getCardImage(cardPic[1])); }
		if (curCardCheck == 2) { card3.setImageResource(getCardImage(cardPic[2])); }
		if (curCardCheck == 3) { card4.setImageResource(getCardImage(cardPic[3])); }
		if (curCardCheck == 4) { card5.setImageResource(getCardImage(cardPic[4])); }
	
		curCardCheck++;
		if (curCardCheck < 5)
		{
			Handler handler = new Handler();
	        handler.postDelayed(new Runnable() {
			   public void run() {
				   flipCardDeal();
			    }
			 }, 150);
		}
		else
		{
			// After the fifth card the button is enabled again with the draw image, and holds can
			// be toggled; isDeal was already set to false in doDeal.
			dealbtn.setEnabled(true);
			dealbtn.setImageResource(R.drawable.draw_btn);
			canTouch = true;
		}
	}
	
	public void flipBack()
	{
		boolean didFlip = false;
		
		// Held cards are skipped without a delay, so only real flips cost 250 ms; with slots 2 and
		// 4 held, just three flips are animated.
		if(!isHold[curCardCheck])
		{
			didFlip = true;
			if (curCardCheck == 0) { card1.setImageResource(getCardImage(500)); }
			if (curCardCheck == 1) { card2.setImageResource(getCardImage(500)); }
			if (curCardCheck == 2) { card3.setImageResource(getCardImage(500)); }
			if (curCardCheck == 3) { card4.setImageResource(getCardImage(500)); }
			if (curCardCheck == 4) { card5.setImageResource(getCardImage(500)); }
		}
		
		curCardCheck++;
		if (curCardCheck < 5)
		{
			if (didFlip)
			{
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						flipBack();
					}
				}, 250);
			}
			else
			{
				flipBack();
			}
		}
		else
		{			
			// The Held labels are hidden, but isHold keeps its values because flipCard still needs
			// them to know which slots to replace.
			setTextAlpha(1, false);
			setTextAlpha(2, false);
			setTextAlpha(3, false);
			setTextAlpha(4, false);
			setTextAlpha(5, false);
			
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					curCardCheck = 0;
					flipCard();
				}
			}, 500);
		}
	}
	
	public void flipCard()
	{
		boolean didFlip = false;
		// Each unheld slot takes the card at the deck's current deal position; all three getters
		// read that same position, so incrementDeal must come after them, or the value, suit and
		// picture would come from different cards.
		if (!isHold[curCardCheck])
		{
			cardVal[curCardCheck] = myDeck.getCardVal(myDeck.returnCurDeal());
			cardSuit[curCardCheck] = myDeck.getCardSuit(myDeck.returnCurDeal());
			cardPic[curCardCheck] = myDeck.getCardPic(myDeck.returnCurDeal());    
			myDeck.incrementDeal();
		
			didFlip = true;
		
			if (curCardCheck == 0) { card1.setImageResource(getCardImage(cardPic[curCardCheck])); }
			if (curCardCheck == 1) { card2.setImageResource(getCardImage(cardPic[curCardCheck])); }
			if (curCardCheck == 2) { card3.setImageResource(getCardImage(cardPic[curCardCheck])); }
			if (curCardCheck == 3) { card4.setImageResource(getCardImage(cardPic[curCardCheck])); }
			if (curCardCheck == 4) { card5.setImageResource(getCardImage(cardPic[curCardCheck])); }
		}
		
		curCardCheck++;
		if (curCardCheck < 5)
		{
			if (didFlip)
			{
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						flipCard();
					}
				}, 250);
			}
			else
			{
				flipCard();
			}
		}
		else
		{
			//Sort Our Cards!!!
			bubble_srt();
			wildCount = 0;
			for (int i=0; i<5; i++)
			{
				if (cardVal[i] == 0) wildCount++;
			}
			Log.e("Wild", "Count is "+wildCount);
			checkWins();
		}
	}
	
	/**
	 * An ascending bubble sort on cardVal that swaps cardSuit with it so each suit stays with its
	 * value; cardPic is not reordered, so the images already on screen keep their dealt positions.
	 */
	public void bubble_srt()
	{
		int n = 5;
		int t;
		for (int i=0; i<n; i++)
		{
			for (int j=1; j<(n-i); j++)
		    {
		        if(cardVal[j-1] > cardVal[j])
			    {
		        	t = cardVal[j-1];
		            cardVal[j-1] = cardVal[j];
		            cardVal[j] = t;
		            
		            t = cardSuit[j-1];
		            cardSuit[j-1] = cardSuit[j];
		            cardSuit[j] = t;
		        }
		    }
		}
	}
	
	public void setupCards()
	{
		card1.setOnTouchListener(new Button.OnTouchListener() 
	    {

			public boolean onTouch(View v, MotionEvent event) 
	        {	
				// A hold changes only on finger release and only while canTouch is true, so taps
				// during the deal or draw animation are ignored.
				if(event.getAction() == MotionEvent.ACTION_UP && canTouch)
				{	
					if (isSound)
						beep.start();
					
					if (isHold[0]) isHold[0] = false;
					else isHold[0] = true;
					
					setTextAlpha(1, isHold[0]);
				}
				// Returning false leaves the event unconsumed, so the button's normal press
				// handling still runs.
				return false;
		    }
	    });	
		card2.setOnTouchListener(new Button.OnTouchListener() 
	    {
			public boolean onTouch(View v, MotionEvent event) 
	        {	
				if(event.getAction() == MotionEvent.ACTION_UP && canTouch)
				{	
					if (isSound)
						beep.start();
					
					if (isHold[1]) isHold[1] = false;
					else isHold[1] = true;
					
					setTextAlpha(2, isHold[1]);
				}
				return false;
		    }
	    });	
		card3.setOnTouchListener(new Button.OnTouchListener() 
	    {
			public boolean onTouch(View v, MotionEvent event) 
	        {	
				if(event.getAction() == MotionEvent.ACTION_UP && canTouch)
				{	
					if (isSound)
						beep.start();
					
					if (isHold[2]) isHold[2] = false;
					else isHold[2] = true;
					
					setTextAlpha(3, isHold[2]);
				}
				return false;
		    }
	    });	
		card4.setOnTouchListener(new Button.OnTouchListener() 
	    {

			public boolean onTouch(View v, MotionEvent event) 
	        {	
				if(event.getAction() == MotionEvent.ACTION_UP && canTouch)
				{	
					if (isSound)
						beep.start();
					
					if (isHold[3]) isHold[3] = false;
					else isHold[3] = true;
					
					setTextAlpha(4, isHold[3]);
				}
				return false;
		    }
	    });	
		card5.setOnTouchListener(new Button.OnTouchListener() 
	    {
			public boolean onTouch(View v, MotionEvent event) 
	        {	
				if(event.getAction() == MotionEvent.ACTION_UP && canTouch)
				{	
					if (isSound)
						beep.start();
					
					if (isHold[4]) isHold[4] = false;
					else isHold[4] = true;
					
					setTextAlpha(5, isHold[4]);
				}
				return false;
		    }
	    });	
	}
	
	/**
	 * Shows or hides the Held label over slot loc (1 to 5); any other loc changes nothing.
	 */
	public void setTextAlpha(int loc, boolean visible)
	{
		if (loc == 1)
		{
			if (visible) 
			{
				card1hold.setText("Held");
				// The second setBackgroundColor call replaces the first, so a held label ends up
				// with a red background.
				card1hold.setBackgroundColor(Color.alpha(1000));
				card1hold.setBackgroundColor(Color.RED);
			}
			else 
			{
				card1hold.setText("");
				card1hold.setBackgroundColor(Color.alpha(0));
			}
		}
		if (loc == 2)
		{
			if (visible) 
			{
				card2hold.setText("Held");
				card2hold.setBackgroundColor(Color.alpha(1000));
				card2hold.setBackgroundColor(Color.RED);
			}
			else 
			{
				card2hold.setText("");
				card2hold.setBackgroundColor(Color.alpha(0));
			}
		}
		if (loc == 3)
		{
			if (visible) 
			{
				card3hold.setText("Held");
				card3hold.setBackgroundColor(Color.alpha(1000));
				card3hold.setBackgroundColor(Color.RED);
			}
			else 
			{
				card3hold.setText("");
				card3hold.setBackgroundColor(Color.alpha(0));
			}
		}
		if (loc == 4)
		{
			if (visible) 
			{
				card4hold.setText("Held");
				card4hold.setBackgroundColor(Color.alpha(1000));
				card4hold.setBackgroundColor(Color.RED);
			}
			else 
			{
				card4hold.setText("");
				card4hold.setBackgroundColor(Color.alpha(0));
			}
		}
		if (loc == 5)
		{
			if (visible) 
			{
				card5hold.setText("Held");
				card5hold.setBackgroundColor(Color.alpha(1000));
				card5hold.setBackgroundColor(Color.RED);
			}
			else 
			{
				card5hold.setText("");
				card5hold.setBackgroundColor(Color.alpha(0));
			}
		}
	}
	
	public void checkWins()
	{
		int multi = 0;
		boolean checkFurther = true;
		
		// Straight flushes are checked first so the royal and straight flush payouts win over the
		// plain flush and straight below; if the hand is a flush but not a straight, multi stays 0
		// and the ladder below still runs.
		if (checkFlush())
		{
			if(checkStraight())
			{
				//Check if royal!
				boolean canRoyal = true;
				// A royal needs every non-wild value to be at least 10; wild cards (0) are
				// ignored, so a wild with J, Q, K and A of one suit counts as a wild royal.
				for (int p=0; p<5; p++)
					if (cardVal[p] < 10 && cardVal[p] != 0) canRoyal = false;
				
				if (canRoyal)
				{
					if(wildCount > 0)
					{
						multi = 100; //Wild Royal
						odds7.setBackgroundColor(Color.BLACK);
					}
					else
					{
						multi = 800; //Actual Royal
						odds9.setBackgroundColor(Color.BLACK);
					}
				}
				else if (checkFiveOfAKind())
				{
					multi = 200;
					odds8.setBackgroundColor(Color.BLACK);
				}
				else
				{
					multi = 50;
					odds6.setBackgroundColor(Color.BLACK);
				}
			}
			if (multi != 0) checkFurther = false;
		}
		
		if (checkFurther)
		{
			// The order of the checks sets the precedence of the pay table: five of a kind 200,
			// four 20, full house 7, flush or straight 4, three of a kind 2, then a pair of kings
			// or better and two pair at 1. With three or more wilds, five or four of a kind always
			// matches first.
			if (checkFiveOfAKind())
			{
				multi = 200;
				odds8.setBackgroundColor(Color.BLACK);
			}
			else if (checkFourOfAKind())
			{
				multi = 20;
				odds5.setBackgroundColor(Color.BLACK);
			}
			else if (checkFullHouse())
			{
				multi = 7;
				odds4.setBackgroundColor(Color.BLACK);
			}
			else if (checkFlush())
			{
				multi = 4;
				odds3.setBackgroundColor(Color.BLACK);
			}
			else if (checkStraight())
			{
				multi = 4;
				odds3.setBackgroundColor(Color.BLACK);
			}
			else if (checkThreeOfAKind())
			{
				multi = 2;
				odds2.setBackgroundColor(Color.BLACK);
			}
			else if (checkPairKings())
			{
				multi = 1;
				odds1.setBackgroundColor(Color.BLACK);
			}
			else if (checkTwoPair())
			{
				multi = 1;
				odds1.setBackgroundColor(Color.BLACK);
			}
		}
		
		if (multi > 0) //We have won something!
		{
			// The win is multi × 5 × bet units; a full house on 3 units pays 7×5×3 = 105, and
			// winIncr becomes 105/20 = 5 per 50 ms step.
			int winamount = (multi*5)*curBet;
			payout.setText(""+winamount);
			winIncr = (winamount)/20;
			// Small wins would give a step of 0 by integer division and the count-up would never
			// finish; 1 unit times a multiplier of 1 pays 5, so winIncr is set to 1.
			if (winIncr < 1) winIncr = 1;
			winPayout = chipCount;
			chipcount.setText(""+winPayout);
			
			// The real balance gets the full win at once and is saved below, while only the
			// display counts up from the old balance.
			chipCount += ((multi*5)*curBet);
			
			if (isSound && winner != null)
				winner.start();
			
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				   public void run() {
						   animatePayout();
				    }
			}, 50);       
		} 
		else //We have not won anything
		{			
			// On a loss the table returns to betting at once; on a win animatePayout does the same
			// reset once the count-up finishes.
			isDeal = true;
			dealbtn.setImageResource(R.drawable.deal_btn);
			betone.setEnabled(true);
			betmax.setEnabled(true);
			
			blinktext.setText("Place Bets");
			blinktext.setBackgroundColor(Color.BLACK);
			
			curBet = 0;
		}
		writeChips();
	}
	
	public void animatePayout()
	{
		// The step can overshoot the target, for example 5 + 5 + 5 against a target of 12, so the
		// exact chipCount is written once winPayout reaches it.
		winPayout += winIncr;
		chipcount.setText(""+winPayout);
		if (winPayout >= chipCount)
		{
			chipcount.setText(""+chipCount);
			
			isDeal = true;
			dealbtn.setImageResource(R.drawable.deal_btn);
			betone.setEnabled(true);
			betmax.setEnabled(true);
			
			blinktext.setText("Place Bets");
			blinktext.setBackgroundColor(Color.BLACK);
			
			curBet = 0;
		}
		else
		{
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				   public void run() {
						   animatePayout();
				    }
			}, 50);  
		}
	}
	
	/**
	 * Relies on the sort putting wilds first: only the suits from index wildCount to 4 must match,
	 * and with four wilds the one real card is always a flush.
	 */
	public boolean checkFlush()
	{
		if (wildCount == 0)
		{
			if (cardSuit[0] == cardSuit[1] && cardSuit[1] == cardSuit[2] && cardSuit[2] == cardSuit[3] && cardSuit[3] == cardSuit[4])
				return true;
		}
		else if (wildCount == 1)
		{
			if (cardSuit[1] == cardSuit[2] && cardSuit[2] == cardSuit[3] && cardSuit[3] == cardSuit[4])
				return true;
			else
				return false;
		}
		else if (wildCount == 2)
		{
			if (cardSuit[2] == cardSuit[3] && cardSuit[3] == cardSuit[4])
				return true;
			else
				return false;
		}
		else if (wildCount == 3)
		{
			if (cardSuit[3] == cardSuit[4])
				return true;
			else
				return false;
		}
		else if (wildCount == 4)
		{
			return true;
		}
		return false;
	}
	
	public boolean checkStraight()
	{
		if (wildCount == 0)
		{
	    	// The second test accepts the low straight 2-3-4-5-A, since an ace is stored as 14 and
	    	// sorts last.
	    	if (cardVal[0]+1 == cardVal[1] && cardVal[1]+1 == cardVal[2] && cardVal[2]+1 == cardVal[3] && cardVal[3]+1 == cardVal[4]) return true;
	    	else if (cardVal[0] == 2 && cardVal[4] == 14 && cardVal[1] == 3 && cardVal[2] == 4 && cardVal[3] == 5) return true;
	    	else return false;
		}
		else if (wildCount == 1)
		{
			//deal with wild card(s)
            boolean isStraight = false;
            // temp is a copy because checkStraight1 sorts its argument in place; it is rebuilt
            // after every try so the next value again goes into the wild slot at index 0.
            int temp[] = new int[5];
            
            int o1, o2, o3, o4, o5;
            o1 = cardVal[0];
            o2 = cardVal[1];
            o3 = cardVal[2];
            o4 = cardVal[3];
            o5 = cardVal[4];
            
            temp[0] = o1;
            temp[1] = o2;
            temp[2] = o3;
            temp[3] = o4;
            temp[4] = o5;
            
            // Each value from 2 to 14 is tried in place of the wild card; for example, a wild with
            // 3, 4, 6 and 7 becomes a straight when i is 5.
            for (int i=2; i< 15; i++) //Start at Two up to Ace
            {
            	if (!isStraight)
            	{
            		temp[0] = i;
            		isStraight = checkStraight1(temp);
            		temp[0] = o1;
            	    temp[1] = o2;
            	    temp[2] = o3;
            	    temp[3] = o4;
            	    temp[4] = o5;
            	}
            }
            
            cardVal[0] = o1;
            cardVal[1] = o2;
            cardVal[2] = o3;
            cardVal[3] = o4;
            cardVal[4] = o5;
            
            if (isStraight)
            {
            	return true;
            }
		}
		else if (wildCount == 2)
		{
			//deal with wild card(s)
            boolean isStraight = false;
            int temp[] = new int[5];
            
            int o1, o2, o3, o4, o5;
            o1 = cardVal[0];
            o2 = cardVal[1];
            o3 = cardVal[2];
            o4 = cardVal[3];
            o5 = cardVal[4];
            
            temp[0] = o1;
            temp[1] = o2;
            temp[2] = o3;
            temp[3] = o4;
            temp[4] = o5;
            
            // Two wilds try all 13 × 13 value pairs at indices 0 and 1, and isStraight stops
            // further checks once one pair completes a straight.
            for (int i=2; i<15; i++)
            {
            	for (int x=2; x<15; x++)
            	{
	            	if (!isStraight)
	            	{
	            		temp[0] = i;
	            		temp[1] = x;
	            		isStraight = checkStraight1(temp);
	            		temp[0] = o1;
	            	    temp[1] = o2;
	            	    temp[2] = o3;
	            	    temp[3] = o4;
	            	    temp[4] = o5;
	            	}
	            }
            }
            
            cardVal[0] = o1;
            cardVal[1] = o2;
            cardVal[2] = o3;
            cardVal[3] = o4;
            cardVal[4] = o5;
            
            if (isStraight)
            	return true;
		}
		else if (wildCount == 3)
		{		
			// Only indices 3 and 4 are real cards. With an ace on top, the other card must be
			// below 6 to complete A-2-3-4-5, or from 10 to 13 to complete 10-J-Q-K-A; for
			// example, A and 4 gives true.
			if (cardVal[4] == 14)
			{
				if(cardVal[3] < 6 || (cardVal[3] >= 10 && cardVal[3] != 14))
					return true; 
				else
					return false;
			}
			else
			{
				// Without an ace on top, two distinct real cards less than 5 apart can always be
				// filled by three wilds; for example 6 and 9 are 3 apart and give 6-7-8-9-10.
				if((cardVal[4]-cardVal[3]) < 5 && cardVal[4] != cardVal[3])
					return true;
				else
					return false;
			}		
		}
		else if (wildCount == 4)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Sorts the array passed in, which changes the caller's array, then applies the same
	 * consecutive-or-wheel test as the no-wild case.
	 */
	public boolean checkStraight1(int passedVals[])
	{
		Arrays.sort(passedVals);

    	if (passedVals[0]+1 == passedVals[1] && passedVals[1]+1 == passedVals[2] && passedVals[2]+1 == passedVals[3] && passedVals[3]+1 == passedVals[4]) return true;
    	else if (passedVals[0] == 2 && passedVals[4] == 14 && passedVals[1] == 3 && passedVals[2] == 4 && passedVals[3] == 5) return true;
    	else return false;
	}
	
	public boolean checkFullHouse()
	{
		if (wildCount == 0)
		{
			// A sorted hand without wilds is a full house only as AAABB or AABBB, for example
			// 3,3,3,9,9 or 4,4,8,8,8.
			if (cardVal[0] == cardVal[1])
			{
				if (cardVal[1] == cardVal[2])
				{
					if (cardVal[3] == cardVal[4])
						return true;
				}
				else if (cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4])
					return true;
			}
			return false;
		}
		if (wildCount == 1)
		{
			// With one wild at index 0, the four real cards must form two pairs, for example
			// wild,5,5,9,9, so the wild completes either pair to three.
			if (cardVal[1] == cardVal[2] && cardVal[3] == cardVal[4])
				return true;
			
			return false;
		}
		else if (wildCount == 2)
		{
			// With two wilds, any adjacent pair among the three sorted real cards is enough: the
			// wilds make that pair three of a kind or pair the third card.
			if (cardVal[2] == cardVal[3])
				return true;
			if (cardVal[3] == cardVal[4])
				return true;
			
			return false;
		}
		else if (wildCount > 2)
		{
			return true;
		}
		return false;
	}
	
	public boolean checkFourOfAKind()
	{
		if (wildCount == 0)
		{
			// Sorted without wilds, four equal values must be the first four or the last four
			// cards.
			if ((cardVal[0] == cardVal[1]) && (cardVal[1] == cardVal[2]) && (cardVal[2] == cardVal[3]))
				return true;
			else if ((cardVal[1] == cardVal[2]) && (cardVal[2] == cardVal[3]) && (cardVal[3] == cardVal[4]))
				return true;
			else
				return false;
		}
		else if (wildCount == 1)
		{
			// With one wild, three equal adjacent real cards among indices 1 to 4 give four of a
			// kind.
			if ((cardVal[1] == cardVal[2]) && (cardVal[2] == cardVal[3]))
				return true;
			if ((cardVal[2] == cardVal[3]) && (cardVal[3] == cardVal[4]))
				return true;
			else
				return false;
		}
		else if (wildCount == 2)
		{
			if (cardVal[2] == cardVal[3])
				return true;
			if (cardVal[3] == cardVal[4])
				return true;
			else
				return false;	
		}
		else if (wildCount > 2)
			return true;
				
		return false;
	}
	
	public boolean checkFiveOfAKind()
	{
		// Every non-wild card from index wildCount onward must share one value; four wilds always
		// match.
		if (wildCount == 0)
			if ((cardVal[0] == cardVal[1]) && (cardVal[1] == cardVal[2]) && (cardVal[2] == cardVal[3]) && (cardVal[3] == cardVal[4]))
				return true;
			else
				return false;
		else if (wildCount == 1)
			if ((cardVal[1] == cardVal[2]) && (cardVal[2] == cardVal[3]) && (cardVal[3] == cardVal[4]))
				return true;
			else
				return false;
		else if (wildCount == 2)
			if ((cardVal[2] == cardVal[3]) && (cardVal[3] == cardVal[4]))
				return true;
			else
				return false;	
		else if (wildCount == 3)
			if (cardVal[3] == cardVal[4])
				return true;
			else
				return false;	
		else if (wildCount == 4)
			return true;
				
		return false;
	}
	
	public boolean checkThreeOfAKind()
	{
		if (wildCount == 0)
		{
			// Sorted without wilds, three equal values are always adjacent, so only the three
			// windows of three slots need checking.
			if ((cardVal[0] == cardVal[1]) && (cardVal[1] == cardVal[2]))
				return true;
			if ((cardVal[1] == cardVal[2]) && (cardVal[2] == cardVal[3]))
				return true;
			if ((cardVal[2] == cardVal[3]) && (cardVal[3] == cardVal[4]))
				return true;
			else
				return false;
		}
		else if (wildCount == 1)
		{
			// One wild turns any adjacent equal pair among the real cards into three of a kind;
			// two or more wilds always do.
			if (cardVal[1] == cardVal[2])
				return true;
			if (cardVal[2] == cardVal[3])
				return true;
			if (cardVal[3] == cardVal[4])
				return true;
			else
				return false;
		}
		else if (wildCount > 1)
			return true;
		
		return false;
	}
	
	public boolean checkPairKings()
	{
		if (wildCount == 0)
		{
			// Sorted without wilds, a pair is adjacent, and only values of 13 or more (king and
			// ace) pay.
			if ((cardVal[0] == cardVal[1]) && (cardVal[1] >= 13))
				return true;
			if ((cardVal[1] == cardVal[2]) && (cardVal[1] >= 13))
				return true;
			if ((cardVal[2] == cardVal[3]) && (cardVal[3] >= 13))
				return true;
			if ((cardVal[3] == cardVal[4]) && (cardVal[3] >= 13))
				return true;
			else
				return false;
		}
		else if (wildCount == 1)
		{
			// With one wild, any real card of 13 or more pairs with the wild.
			if (cardVal[0] >= 13)
				return true;
			if (cardVal[1] >= 13)
				return true;
			if (cardVal[2] >= 13)
				return true;
			if (cardVal[3] >= 13)
				return true;
			if (cardVal[4] >= 13)
				return true;
			else
				return false;
		}
		else if (wildCount > 1)
			return true;
		
		return false;
	}
	
	public boolean checkTwoPair()
	{
		// Only a hand without wilds can return true here; any hand with a wild returns false.
		if (wildCount == 0)
		{
			if (cardVal[0] == cardVal[1])
			{
				if (cardVal[2] >= cardVal[3]) return true;
				else if (cardVal[3] >= cardVal[4]) return true;
			}
			if (cardVal[1] == cardVal[2])
			{
				if (cardVal[3] >= cardVal[4]) return true;
			}
		}
			
		return false;
	}
		
	public void setupAdWhirl()
	{
		//Ad Information
	    AdWhirlTargeting.setKeywords( "android droid poker gambling casino blackjack slots sportsbook" );
	    AdWhirlTargeting.setTestMode(false);
	    
	    AdWhirlAdapter.setGoogleAdSenseAppName("Casino");
	    AdWhirlAdapter.setGoogleAdSenseCompanyName("acmesoft");
	    
	    AdWhirlAdapter.setGoogleAdSenseChannel("YOUR_ADSENSE_CHANNEL_ID");

	    // The 320 × 52 size is in density-independent units and is scaled by display density to
	    // pixels; at density 1.5 the limit is 480 × 78.
	    int xsize = 320;
	    int ysize = 52;
	    float width = (float)xsize;    
	    float height = (float)ysize;
	    
	    final float scale =  getResources().getDisplayMetrics().density;
	    float densityWidth = (float)width * scale;
	    float densityHeight = (float)height * scale;
	    
	    int maxWidth = (int)densityWidth;
	    int maxHeight = (int)densityHeight;
	    
		AdWhirlLayout adWhirlLayout = (AdWhirlLayout)findViewById(R.id.adwhirl_layout);
		// The activity registers itself as the AdWhirl interface, which is why adWhirlGeneric
		// exists; that callback only logs.
		adWhirlLayout.setAdWhirlInterface(this);
		adWhirlLayout.setMaxWidth(maxWidth);
		adWhirlLayout.setMaxHeight(maxHeight);
	}
	
	public void adWhirlGeneric()
	{
		Log.e("AdWhirl SDK", "In adWhirlGeneric()");
	}
		
	public void writeChips()
	{
		//Save data
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putInt("curChip", chipCount);
	    // commit writes synchronously on the UI thread, under the same "curChip" key that onCreate
	    // reads at startup.
	    editor.commit();
	}
	
	public int getCardImage(int card)
	{
		// Values 1 to 54 each map to their own card drawable; any other value, including the 500
		// used for face-down cards, gives the back image.
		if (card == 1) return R.drawable.card1;
	    else if (card == 2) return R.drawable.card2;
	    else if (card == 3) return R.drawable.card3;
	    else if (card == 4) return R.drawable.card4;
	    else if (card == 5) return R.drawable.card5;
	    else if (card == 6) return R.drawable.card6;
	    else if (card == 7) return R.drawable.card7;
	    else if (card == 8) return R.drawable.card8;
	    else if (card == 9) return R.drawable.card9;
	    else if (card == 10) return R.drawable.card10;
	    else if (card == 11) return R.drawable.card11;
	    else if (card == 12) return R.drawable.card12;
	    else if (card == 13) return R.drawable.card13;
	    
	    else if (card == 14) return R.drawable.card14;
	    else if (card == 15) return R.drawable.card15;
	    else if (card == 16) return R.drawable.card16;
	    else if (card == 17) return R.drawable.card17;
	    else if (card == 18) return R.drawable.card18;
	    else if (card == 19) return R.drawable.card19;
	    else if (card == 20) return R.drawable.card20;
	    else if (card == 21) return R.drawable.card21;
	    else if (card == 22) return R.drawable.card22;
	    else if (card == 23) return R.drawable.card23;
	    else if (card == 24) return R.drawable.card24;
	    else if (card == 25) return R.drawable.card25;
	    else if (card == 26) return R.drawable.card26;
	
	    else if (card == 27) return R.drawable.card27;
	    else if (card == 28) return R.drawable.card28;
	    else if (card == 29) return R.drawable.card29;
	    else if (card == 30) return R.drawable.card30;
	    else if (card == 31) return R.drawable.card31;
	    else if (card == 32) return R.drawable.card32;
	    else if (card == 33) return R.drawable.card33;
	    else if (card == 34) return R.drawable.card34;
	    else if (card == 35) return R.drawable.card35;
	    else if (card == 36) return R.drawable.card36;
	    else if (card == 37) return R.drawable.card37;
	    else if (card == 38) return R.drawable.card38;
	    else if (card == 39) return R.drawable.card39;
	    
		else if (card == 40) return R.drawable.card40;
	    else if (card == 41) return R.drawable.card41;
	    else if (card == 42) return R.drawable.card42;
	    else if (card == 43) return R.drawable.card43;
	    else if (card == 44) return R.drawable.card44;
	    else if (card == 45) return R.drawable.card45;
	    else if (card == 46) return R.drawable.card46;
	    else if (card == 47) return R.drawable.card47;
	    else if (card == 48) return R.drawable.card48;
	    else if (card == 49) return R.drawable.card49;
	    else if (card == 50) return R.drawable.card50;
	    else if (card == 51) return R.drawable.card51;
	    else if (card == 52) return R.drawable.card52;
	    else if (card == 53) return R.drawable.card53;
	    else if (card == 54) return R.drawable.card54;
	    else return R.drawable.back;	
	    
	}
	
	public void flashDown()
	{
		// Fades the blinking text out over 800 ms; its end listener starts flashUp, whose end
		// listener calls this again, so the blink repeats for as long as the animations run.
		AlphaAnimation hide = new AlphaAnimation(1.0f, 0.0f);
		hide.setDuration(800);
		hide.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) 
			{
				flashUp();
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationStart(Animation animation) {}
		});
		blinktext.setAnimation(hide); 
	}

	public void flashUp()
	{
		// Fades the text back in over 800 ms, the second half of the blink loop.
		AlphaAnimation hide = new AlphaAnimation(0.0f, 1.0f);
		hide.setDuration(800);
		hide.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) 
			{
				flashDown();
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationStart(Animation animation) {}
		});
		blinktext.setAnimation(hide); 
	}
}
