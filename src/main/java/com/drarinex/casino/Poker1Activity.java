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
import android.widget.ImageButton;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlTargeting;
import com.adwhirl.adapters.AdWhirlAdapter;

import java.util.Arrays;

/**
 * Video poker screen. isDeal selects between the deal step and the draw step of doDeal. A hand
 * moves through chained Handler callbacks on the main thread: deal flips, holds, flip back, draw
 * flips, checkWins, then the payout count-up.
 */
public class Poker1Activity extends Activity implements AdWhirlLayout.AdWhirlInterface 
{
	// Public Declarations
	Context myApp = this;
	
	boolean canTouch = false;
	boolean isDeal = true;
		
	deckpoker1 myDeck = new deckpoker1(false);
	
	/**
	 * These three arrays are parallel by slot: index 0 to 4 is card1 to card5.
	 */
	int cardVal[] = new int[5];
	int cardSuit[] = new int[5];
	int cardPic[] = new int[5];
	
	/**
	 * Hold flags per slot, cleared on every deal.
	 */
	boolean isHold[] = new boolean[5];
	boolean isSound;
	
	/**
	 * Slot index walked by the flip chains; it reaches 5 when a chain ends.
	 */
	int curCardCheck;
	int chipCount;
	int winIncr;
	int winPayout;
	int curBet;

    // Plays beep when card is touched
	MediaPlayer beep;
	MediaPlayer winner;
	
	// Declare our TextViews
	TextView odds1;
	TextView odds2;
	TextView odds3;
	TextView odds4;
	TextView odds5;
	TextView odds6;
	TextView odds7;
	TextView odds8;
	TextView odds9;
	
	TextView bet1;
	TextView bet2;
	TextView bet3;
	TextView bet4;
	TextView bet5;
	
	// Declare our held text
	TextView card1hold;
	TextView card2hold;
	TextView card3hold;
	TextView card4hold;
	TextView card5hold;
	
	// Declare our ImageView(s)
	ImageButton card1;
	ImageButton card2;
	ImageButton card3;
	ImageButton card4;
	ImageButton card5;
	
	ImageButton dealbtn;
	ImageButton betone;
	ImageButton betmax;
	
	// Our text views
	TextView chipcount;
	TextView payout;
	TextView played;


	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
		// requestWindowFeature has to run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poker1main);        
        
        // Our beep sounds
        beep = MediaPlayer.create(this, R.raw.beep);
        winner = MediaPlayer.create(this, R.raw.winner1);
        
        curBet = 0;
        
     // Attach the TextView objects to our XML
 		odds1 = (TextView) findViewById(R.id.odds1);
 		odds2 = (TextView) findViewById(R.id.odds2);
 		odds3 = (TextView) findViewById(R.id.odds3);
 		odds4 = (TextView) findViewById(R.id.odds4);
 		odds5 = (TextView) findViewById(R.id.odds5);
 		odds6 = (TextView) findViewById(R.id.odds6);
 		odds7 = (TextView) findViewById(R.id.odds7);
 		odds8 = (TextView) findViewById(R.id.odds8);
 		odds9 = (TextView) findViewById(R.id.odds9);
 		
 		bet1 = (TextView) findViewById(R.id.bet1);
 		bet2 = (TextView) findViewById(R.id.bet2);
 		bet3 = (TextView) findViewById(R.id.bet3);
 		bet4 = (TextView) findViewById(R.id.bet4);
 		bet5 = (TextView) findViewById(R.id.bet5);
 		
 		// Reset the colors of the textviews
		bet1.setBackgroundColor(Color.alpha(0));
		bet2.setBackgroundColor(Color.alpha(0));
		bet3.setBackgroundColor(Color.alpha(0));
		bet4.setBackgroundColor(Color.alpha(0));
		bet5.setBackgroundColor(Color.alpha(0));
		
		// Reset the colors of the textviews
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
	    
	    card1hold =(TextView) findViewById(R.id.card1hold);
	    card2hold =(TextView) findViewById(R.id.card2hold);
	    card3hold =(TextView) findViewById(R.id.card3hold);
	    card4hold =(TextView) findViewById(R.id.card4hold);
	    card5hold =(TextView) findViewById(R.id.card5hold);

	    // Transparent all the card holds
	    setTextAlpha(1, false);
	    setTextAlpha(2, false);
	    setTextAlpha(3, false);
	    setTextAlpha(4, false);
	    setTextAlpha(5, false);
	    
	    // Reference the digital looking font that we packaged
	    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/LEDFont.ttf");
	    
	    // Reference the TextView
	    chipcount = (TextView) findViewById(R.id.chipcount);
	    payout = (TextView) findViewById(R.id.payout);
	    played = (TextView) findViewById(R.id.played);
	    
	    // Apply the LED font
	    chipcount.setTypeface(tf);
	    played.setTypeface(tf);
	    payout.setTypeface(tf);

	    // Hookup for our Options Menu
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The balance lives in default shared preferences under "curChip", written by writeChips.
		// A first run starts with 2000.
		chipCount = prefs.getInt("curChip", 2000);							// Initial chips on start up
		
		// A negative stored balance is shown and played as zero.
		if(chipCount < 0)
			chipCount = 0;
		chipcount.setText(""+chipCount);
	    // Dealing stays disabled until a bet is picked.
	    dealbtn.setEnabled(false);

	    setupCards();
	    
	    // Sound defaults to on when "savedSound" was never stored.
	    isSound = prefs.getBoolean("savedSound", true);
        
        setupAdWhirl();
    }
	
	@Override
	protected void onResume() 
	{	
		super.onResume();
		// Give our app time to load before getting rid of the top bar
		Handler handler = new Handler();  
		handler.postDelayed(new Runnable() 
		{	
			public void run() 
			{			
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
						WindowManager.LayoutParams.FLAG_FULLSCREEN);					
			}
		}, 1000);			

	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Free the native audio players held by this screen
		if(beep != null)
		{
			beep.release();
			beep = null;
		}
		if(winner != null)
		{
			winner.release();
			winner = null;
		}
	}
	
	// This function handles the single click button press
	public void betOne(View view)
	{
		// Reset the colors of the textviews
		bet1.setBackgroundColor(Color.alpha(0));
		bet2.setBackgroundColor(Color.alpha(0));
		bet3.setBackgroundColor(Color.alpha(0));
		bet4.setBackgroundColor(Color.alpha(0));
		bet5.setBackgroundColor(Color.alpha(0));
		
		curBet++;
		
		// Bet units cycle 1 through 5; a sixth press wraps back to 1.
		if(curBet == 6)
			curBet = 1;
		
		if(curBet == 1)
			bet1.setBackgroundColor(Color.BLACK);
		if(curBet == 2)
			bet2.setBackgroundColor(Color.BLACK);
		if(curBet == 3)
			bet3.setBackgroundColor(Color.BLACK);
		if(curBet == 4)
			bet4.setBackgroundColor(Color.BLACK);
		if(curBet == 5)
			bet5.setBackgroundColor(Color.BLACK);
		
		dealbtn.setEnabled(true);
	}
	
	// This function method handles the max bet button
	public void betMax(View view)
	{
		// Reset the colors of the textviews
		bet1.setBackgroundColor(Color.alpha(0));
		bet2.setBackgroundColor(Color.alpha(0));
		bet3.setBackgroundColor(Color.alpha(0));
		bet4.setBackgroundColor(Color.alpha(0));
		bet5.setBackgroundColor(Color.alpha(0));
		
		curBet = 5;
		bet5.setBackgroundColor(Color.BLACK);
		dealbtn.setEnabled(false);
		
		// Ok now automatically deal
		View view1 = new View(this);
		doDeal(view1);
	}
	
	// Warn user that they don't have enough chips to play
	public void warnChipBalance()
	{
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("You do not have enough chips.");
		alertDialog.setMessage("Please buy more chips at the cashier.");
		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,"Cancel", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				return;
			}
		});		

		
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"Cashier", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				final CharSequence[] items = {"100", "500", "1000"};
				
				AlertDialog.Builder ab = new AlertDialog.Builder(myApp);
				ab.setOnCancelListener(new DialogInterface.OnCancelListener()
				{
					public void onCancel(DialogInterface dialog)
					{
						// Dismissing the chip menu without a choice closes this screen.
						finish();
					}
				});			
				
				ab.setTitle("Buy Chips");								
				
				ab.setItems(items, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface d, int choice)
					{
						if(choice == 0)
							buyChips(100);
						else if(choice == 1)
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
	
	// This method adds chips to the users bank balance
	public void buyChips(int amount)
	{
		// Purchases never raise the balance above 2000 chips, so 1800 plus 500 gives 2000. A
		// balance already above 2000 is left as it is and the purchase adds nothing.
		if(chipCount + amount > 2000)
		{
			if(chipCount < 2000)
				chipCount = 2000;
			
			chipcount.setText(""+chipCount);
		}
		else
		{
			chipCount += amount;
			chipcount.setText(""+chipCount);
		}
		writeChips();
	}
	

	public void doDeal(View view)
	{
		// Make sure that we have enough chips to play; the draw was paid for at the deal
		if(!isDeal || chipCount - (curBet*5) >= 0)
		{			
			dealbtn.setEnabled(false);
			
			if(isDeal)
			{
				// Reset and update text boxes
				played.setText(""+(curBet*5));
				payout.setText("0");
				// The stake is taken and saved at deal time, before any draw, so leaving mid-hand
				// keeps the deduction.
				chipCount -= curBet*5;	
				
				chipcount.setText(""+chipCount);		
				writeChips();
				
				// Turn off our betting buttons
				betone.setEnabled(false);
				betmax.setEnabled(false);
				
				// Turn off the odds and reset our main Text Views
				odds1.setBackgroundColor(Color.alpha(0));			
				odds2.setBackgroundColor(Color.alpha(0));	
				odds3.setBackgroundColor(Color.alpha(0));	
				odds4.setBackgroundColor(Color.alpha(0));	
				odds5.setBackgroundColor(Color.alpha(0));	
				odds6.setBackgroundColor(Color.alpha(0));	
				odds7.setBackgroundColor(Color.alpha(0));
				odds8.setBackgroundColor(Color.alpha(0));
				odds9.setBackgroundColor(Color.alpha(0));
				
				// Now here is where we can bet
				// Shuffle up and deal the hand
				myDeck.shuffle();
				
				// Reset our hold values
				isHold[4] = isHold[3] = isHold[2] = isHold[1] = isHold[0] = false;	
				
				// Fill our cards with the 1st 5 cards in deck
				cardVal = myDeck.returnPlayerCardsVal();
				cardSuit = myDeck.returnPlayerCardsSuit();
				cardPic = myDeck.returnPlayerCardsPic();				
				
				// Reset our pictures of the cards
				card1.setImageResource(getCardImage(500));
		        card2.setImageResource(getCardImage(500));
		        card3.setImageResource(getCardImage(500));
		        card4.setImageResource(getCardImage(500));
		        card5.setImageResource(getCardImage(500));
				
				// Reset to false or we go from DRAW to DEAL
				// while looping thru the flip functions
				isDeal = false;
				
				Handler handler = new Handler();  
				handler.postDelayed(new Runnable() 
				{									
					public void run() 
					{					
						curCardCheck = 0;
						flipCardDeal();			
					}
				}, 250);					
			}
			else
			{
				// All right draw card(s)
				
				// Immediately turnoff canTouch so 
				// user doesn't hold or unhold cards
				// while doing a DEAL
				canTouch = false;

				// Both flip chains walk curCardCheck from 0 to 4, so it must be reset before each
				// chain starts.
				curCardCheck = 0;
				flipBack();
			}
			
		}
		else
			warnChipBalance();
	}
	
	// Ok this is what flips and shows our card(s)
	public void flipCardDeal()
	{   				
		// Do animation for flipping card 1
	      if(curCardCheck == 0)
	    	  card1.setImageResource(getCardImage(cardPic[0]));

	      // Do animation for flipping card 2
     	  if(curCardCheck == 1)
     		  card2.setImageResource(getCardImage(cardPic[1]));	      

     	 // Do animation for flipping card 3
     	  if(curCardCheck == 2)
     		  card3.setImageResource(getCardImage(cardPic[2]));
     	  
     	 // Do animation for flipping card 4
     	  if(curCardCheck == 3)
     		  card4.setImageResource(getCardImage(cardPic[3]));
     	
     	 // Do animation for flipping card 5
     	  if(curCardCheck == 4)
     		  card5.setImageResource(getCardImage(cardPic[4]));
     	  
	      // The first card flips 250 ms after the deal, then each further card 150 ms after the
	      // previous one.
	      curCardCheck++;
	      
	      if(curCardCheck < 5)
	      {				    	  
		      // Handler to flip the remaining cards		      
		      Handler handler = new Handler();  
		      handler.postDelayed(new Runnable() 
		      {									
		          public void run() 
		          {					
		        	  flipCardDeal();			
		          }
		      }, 150);	 
	      }
	      else
	      {
	    	  // Do animation and 
	         // make DRAW button appear
	    	  dealbtn.setEnabled(true);
	    	  dealbtn.setImageResource(R.drawable.draw_btn);  

	    	  // Holds can only be toggled once all five dealt cards are showing.
	    	  canTouch = true;
	      }  		   
	}
	
	// THis actually is to flip the cards back that you don't want to hold
	// This also indirectly starts the process to flip the cards to be dealt
	public void flipBack()
	{
		boolean didFlip = false;
		
		if(!isHold[curCardCheck])
		{
			didFlip = true;
			
	      if(curCardCheck == 0)
	    	  card1.setImageResource(getCardImage(500));

     	  if(curCardCheck == 1)
     		  card2.setImageResource(getCardImage(500));	    
     		  
     	 if(curCardCheck == 2)
     		  card3.setImageResource(getCardImage(500));
     	  
     	  if(curCardCheck == 3)
     		  card4.setImageResource(getCardImage(500));
     	
     	  if(curCardCheck == 4)
     		  card5.setImageResource(getCardImage(500));       		  
		}
	    	  
	      curCardCheck++;
	      
	      if(curCardCheck < 5)
	      {			
	    	  
	    	  // Only a card actually turned face down waits 250 ms. Held cards are skipped at
	    	  // once, so the pace depends on how many cards are replaced.
	    	  if(didFlip)
	    	  {
			      // Handler to flip the remaining cards		      
			      Handler handler = new Handler();  
			      handler.postDelayed(new Runnable() 
			      {									
			          public void run() 
			          {					
			        	  flipBack();			
			          }
			      }, 250);	 
	    	  }
	    	  else
	    		  flipBack();
	      }
	      else
	      {
	    	  // Hold labels are cleared only after every card is processed. The new cards start
	    	  // 500 ms later.
	    	  setTextAlpha(1, false);
	    	  setTextAlpha(2, false);
	    	  setTextAlpha(3, false);
	    	  setTextAlpha(4, false);
	    	  setTextAlpha(5, false);
	    	  
	    	  Handler handler = new Handler();  
		      handler.postDelayed(new Runnable() 
		      {									
		          public void run() 
		          {					
		        	  curCardCheck = 0;
		        	  flipCard();			
		          }
		      }, 500);	  
	      }  		   
	}
	
	public void flipCard()
	{   	
		boolean didFlip = false;
		
		// Okay, load up a new card into the card value array 
		// if the user didn't hold onto this card
		if(!isHold[curCardCheck])
		{
			// The value, suit and picture all read the deck's current deal position, so all three
			// reads must come before incrementDeal moves it on.
			cardVal[curCardCheck] = myDeck.getCardVal(myDeck.returnCurDeal());
			cardSuit[curCardCheck] = myDeck.getCardSuit(myDeck.returnCurDeal());
			cardPic[curCardCheck] = myDeck.getCardPic(myDeck.returnCurDeal());
			myDeck.incrementDeal();
			
			didFlip = true;
			
			if(curCardCheck == 0)
				card1.setImageResource(getCardImage(cardPic[curCardCheck]));
			if(curCardCheck == 1)
				card2.setImageResource(getCardImage(cardPic[curCardCheck]));
			if(curCardCheck == 2)
				card3.setImageResource(getCardImage(cardPic[curCardCheck]));
			if(curCardCheck == 3)
				card4.setImageResource(getCardImage(cardPic[curCardCheck]));
			if(curCardCheck == 4)
				card5.setImageResource(getCardImage(cardPic[curCardCheck]));
		}
			

      curCardCheck++;
      
      if(curCardCheck < 5)
      {				   
    	  // As in flipBack, only replaced cards are delayed; held slots recurse straight to the
    	  // next slot.
    	  if(didFlip)
    	  {
			      // Handler to flip the cards
			      Handler handler = new Handler();  
			      handler.postDelayed(new Runnable() 
			      {									
			          public void run() 
			          {					
			        	  flipCard();			
			          }
			      }, 250);	 
    	  }
    	  else
    		  flipCard();
      }
      else
      {
    	  // Okay let's process all the cards and check our odds
    	  // Make sure to sort so when checkStraight is placed
    	  // properly
    	  Arrays.sort(cardVal);
    	  checkWins();     		   
      }
	}
	
	public void setupCards()
	{
	      card1.setOnTouchListener(new View.OnTouchListener() 
	      {
	          public boolean onTouch(View v, MotionEvent event) 
	          {
                  // Toggling on ACTION_UP only gives one toggle per tap. Returning false leaves
                  // the event unconsumed.
                  if (event.getAction() == MotionEvent.ACTION_UP) 
                  {
                	  if(canTouch)
                	  {
		              	  // Make a lock so no cheating!
		                	  
	                	  if(isSound)
	                		  beep.start();          	  
	                	  
	                	  if(isHold[0])
	                		  isHold[0] = false;
	                	  else
	                		  isHold[0] = true;
	                	  
	                	  // Show or hide this card's hold label
	    	    	     setTextAlpha(1, isHold[0]);
                	  }
                      
                  }

	              return false;
	          }
	      });
	      
	      card2.setOnTouchListener(new View.OnTouchListener() 
	      {
	          public boolean onTouch(View v, MotionEvent event) 
	          {
                  if (event.getAction() == MotionEvent.ACTION_UP) 
                  {
                	  if(canTouch)
                	  {
	                	  if(isSound)
	                		  beep.start();             	  
	                	  
	                	  if(isHold[1])
	                		  isHold[1] = false;
	                	  else
	                		  isHold[1] = true;
	                	  
	                	  // Show or hide this card's hold label
	    	    	     setTextAlpha(2, isHold[1]);
                	  }
                      
                  }

	              return false;
	          }
	      });
	      
	      card3.setOnTouchListener(new View.OnTouchListener() 
	      {

	          public boolean onTouch(View v, MotionEvent event) 
	          {
                  if (event.getAction() == MotionEvent.ACTION_UP) 
                  {
                	  if(canTouch)
                	  {
	                	  if(isSound)
	                		  beep.start();           	  
                	  
	                	  if(isHold[2])
	                		  isHold[2] = false;
	                	  else
	                		  isHold[2] = true;
	                	  
	                	  // Show or hide this card's hold label
	    	    	     setTextAlpha(3, isHold[2]);
                	  }
                      
                  }

	              return false;
	          }
	      });
	      
	      card4.setOnTouchListener(new View.OnTouchListener() 
	      {
	          public boolean onTouch(View v, MotionEvent event) 
	          {
                  if (event.getAction() == MotionEvent.ACTION_UP) 
                  {
                	  if(canTouch)
                	  {
	                	  if(isSound)
	                		  beep.start();             	  
                	  
	                	  if(isHold[3])
	                		  isHold[3] = false;
	                	  else
	                		  isHold[3] = true;
	                	  
	                	  // Show or hide this card's hold label
	    	    	     setTextAlpha(4, isHold[3]);
                	  }
                      
                  }

	              return false;
	          }
	      });
	      
	      card5.setOnTouchListener(new View.OnTouchListener() 
	      {
	          public boolean onTouch(View v, MotionEvent event) 
	          {
                  if (event.getAction() == MotionEvent.ACTION_UP) 
                  {
                	  if(canTouch)
                	  {
	                	  if(isSound)
	                		  beep.start();          	  
                	  
	                	  if(isHold[4])
	                		  isHold[4] = false;
	                	  else
	                		  isHold[4] = true; 
	                	  
	                	  // Show or hide this card's hold label
	    	    	     setTextAlpha(5, isHold[4]);
                	  }
                      
                  }

	              return false;
	          }
	      });
	      
	}
	
	// This shows the red held text or sets it to transparent
	public void setTextAlpha(int loc, boolean visible)
	{
		// loc 1 to 5 selects card1hold to card5hold; any other value changes nothing. A background
		// of 0 is fully transparent, and in the visible branch the red set last is what shows.
		if(loc == 1)
		{
			if(visible)
			{
				card1hold.setText("Held");
				card1hold.setBackgroundColor(Color.alpha(1000));
				card1hold.setBackgroundColor(Color.RED);
			}
			else
			{
				card1hold.setText("");
				card1hold.setBackgroundColor(Color.alpha(0));
			}
		}
		if(loc == 2)
		{
			if(visible)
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
		if(loc == 3)
		{
			if(visible)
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
		if(loc == 4)
		{
			if(visible)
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
		if(loc == 5)
		{
			if(visible)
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
	
	// Checks the strength of hand and outputs Textview
	public void checkWins()
	{
		int multi = 0;
		boolean isRoyal = false;
		
		// Check for flush, straight flush and royal flush
		if(checkFlush())
		{
			if(checkStraight())
			{
				// In a sorted straight flush the fourth card is a king only for 10-J-Q-K-A. The
				// ace-low straight flush sorts to 2,3,4,5,14, has 5 here, and pays as a plain
				// straight flush.
				if(cardVal[3] == 13)
				{
					// You got yourself a ROYAL FLUSH
					multi = 250;
					
					isRoyal = true;
					
					odds9.setBackgroundColor(Color.BLACK);
				}
				else
				{
					// Just a straight flush
					multi = 50;
					
					odds8.setBackgroundColor(Color.BLACK);
				}
			}
			else
			{
				// Just a flush
				multi = 5;
				
				odds5.setBackgroundColor(Color.BLACK);
			}
		}
		else 
			// 4 of a kind
			if(checkFourOfAKind())
			{
				// Check your boy mad dog 4 of a kind
				multi = 25;
				
				odds7.setBackgroundColor(Color.BLACK);
			}
		else
			// Full house
			if(checkFullHouse())
			{
				// Oh yeah, bringing that full house
				multi = 6;
				
				odds6.setBackgroundColor(Color.BLACK);
			}
		else
			// Straight
			if(checkStraight())
			{
				// You have yourself a straight
				multi = 4;
				
				odds4.setBackgroundColor(Color.BLACK);
			}
		else
			// Trips
			if(checkThreeOfAKind())
			{
				// Booyah trips!
				multi = 3;
				
				odds3.setBackgroundColor(Color.BLACK);
			}
		else
			// Two pair
			if(checkTwoPair())
			{
				// You got yourself two pair
				multi = 2;
				
				odds2.setBackgroundColor(Color.BLACK);
			}	
		else
			if(checkJacksBetter())
			{
				// Just jacks or better
				multi = 1;
				
				odds1.setBackgroundColor(Color.BLACK);
			}
		
		if(multi > 0)
		{
			// Royal flush hook up!
			if(isRoyal && curBet == 5)
				curBet = 80;
			
			// The payout is multi times 5 chips per bet unit times the units bet, so a full house
			// at three units pays 6*5*3 = 90. A royal at five units counts as 80 units, paying
			// 250*5*80 = 100000 instead of 6250.
			int winamount = (multi*5*curBet);
			
			// Oh what a win!
			payout.setText(""+winamount);
			
			// The count-up takes about 20 steps of 50 ms. Small wins step by 1, so a 25 chip win
			// takes 25 steps. A 90 chip win steps by 4 and needs 23 steps, the last one
			// overshooting.
			winIncr = winamount / 20;
			
			if(winIncr < 1)
				winIncr = 1;
			
			// The display starts from the balance before the win.
			winPayout = chipCount;
			
			chipcount.setText(""+winPayout);
			
			// Update the count here
			chipCount += multi*5*curBet;
			
			if(isSound && winner != null)
				winner.start();
			
			Handler handler = new Handler();  
			handler.postDelayed(new Runnable() 
			{									
			   public void run() 
			   {					
				  animatePayout();				  
			   }
			}, 50);
		}
		else
		{
			// No win, so the hand ends here: deal button and betting come back. curBet returns to
			// 0, so the next betOne press starts again at 1.
			isDeal = true;
			dealbtn.setImageResource(R.drawable.deal_btn);
			betone.setEnabled(true);
			betmax.setEnabled(true);
			
			curBet = 0;
		}
		
		writeChips();
	}
	
	// This function will make our chip count increment
	// quickly once you've rolled a winner
	public void animatePayout()
	{
		winPayout += winIncr;	
		
		chipcount.setText(""+winPayout);
		
		// The last step can pass the real total, so the exact balance is shown once the count
		// reaches it.
		if(winPayout >= chipCount)
		{
			chipcount.setText(""+chipCount);
			
			isDeal = true;
			dealbtn.setImageResource(R.drawable.deal_btn);
			betone.setEnabled(true);
			betmax.setEnabled(true);
			
			// Same end-of-hand reset as a losing hand, done once the count finishes.
			curBet = 0;
		}
		else
		{
			Handler handler = new Handler();  
			handler.postDelayed(new Runnable() 
			{									
			   public void run() 
			   {					
				  animatePayout();				  
			   }
			}, 50);
		}
		
	}
	
	// *** This function will look at the player's hand and determine winner ***
	// Flush check
	public boolean checkFlush()
	{
		// Look at our suits to see if we have a flush
		return (cardSuit[0] == cardSuit[1] && cardSuit[1] == cardSuit[2] && 
				cardSuit[2] == cardSuit[3] && cardSuit[3] == cardSuit[4]);
	}
	
	// Straight check
	public boolean checkStraight()
	{
		// Make sure cards are in order
		if((cardVal[0]+1) == cardVal[1] &&
		   (cardVal[1]+1) == cardVal[2] &&
		   (cardVal[2]+1) == cardVal[3] &&
		   (cardVal[3]+1) == cardVal[4])
		{
			// Five consecutive values, which holds only because cardVal was sorted first.
			return true;	
		}
		else if(cardVal[0] == 2 && cardVal[4] == 14 &&
				cardVal[1] == 3 && cardVal[2] == 4 &&
				cardVal[3] == 5)
		{
			// The ace counts as 14, so the ace-low straight sorts to 2, 3, 4, 5, 14 and needs this
			// separate match.
			return true;
		}
		else
			return false;
	}
	
	// Check for full house
	public boolean checkFullHouse()
	{
		// With sorted values a full house is either three then two (7,7,7,9,9) or two then three
		// (7,7,9,9,9).
		if(cardVal[0] == cardVal[1])
			{
			if(cardVal[1] == cardVal[2])
			{
				if(cardVal[3] == cardVal[4])
					return true;
			}	
			else if(cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4])
				return true;
		}
		return false;	
	}
	
	// Check for four of a kind
	public boolean checkFourOfAKind()
	{
		// Sorted, the four matching cards are either the first four or the last four.
		if(cardVal[0] == cardVal[1] && cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3])
		{
			return true;
		}
		return cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4];
	}
	
	// Check for trips
	public boolean checkThreeOfAKind()
	{
		// Make sure first 3 are the same
		if(cardVal[0] == cardVal[1] && cardVal[1] == cardVal[2])
			return true;
		
		// Make sure 2-4 are same
		if(cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3])
			return true;
		
		// Make sure last 3 are the same
		return cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4];
	}
	
	// Check for 2 pair
	public boolean checkTwoPair()
	{
		// Check for 1st and 2nd pairs
		if(cardVal[0] == cardVal[1])
		{
			// Check for 2nd and 3rd pairs
			if(cardVal[2] == cardVal[3])
				return true;	
			// Check for 3rd and 4th pairs
			else if(cardVal[3] == cardVal[4])
				return true;
		}
		// Check for 3rd and 5th pairs
		else if(cardVal[1] == cardVal[2] && cardVal[3] == cardVal[4])
			return true;			
		
		return false;
	}
	
	// Check for Jack's or Better
	public boolean checkJacksBetter()
	{
        // These are mutually exclusive so it's ok to check for each type
        // and return at the end. (That is, you can't have two pair or anything
        // like that)
		
		// Check for 1st and 2nd pairs
		if(cardVal[0] == cardVal[1])
		{
			// Greater than 10 means jack (11) through ace (14). Two pair and better are already
			// ruled out in checkWins, so only the first pair found needs testing.
			if(cardVal[0] > 10)
				return true;
		}		
		else if(cardVal[1] == cardVal[2])
		{
			if(cardVal[1] > 10)
				return true;
		}
		// Check for 2nd and 3rd pairs
		else if(cardVal[2] == cardVal[3])
		{
			if(cardVal[2] > 10)
				return true;	
		}
		// Check for 3rd and 4th pairs
		else if(cardVal[3] == cardVal[4])
		{
			// cardVal[4] equals cardVal[3] here, so either gives the pair's rank.
			if(cardVal[4] > 10)
				return true;
		}
				
		return false;
	}
	
	//************************************//
	// ****** ADWHIRL SETUP ****** //
	//************************************//
	 public void setupAdWhirl()
	 {
	     // Must call before adding your AdWhirlLayout to your view.
	     AdWhirlTargeting.setKeywords("android droid poker gambling casino blackjack slots sportsbook");
	     AdWhirlTargeting.setTestMode(false);
	     
	     AdWhirlAdapter.setGoogleAdSenseAppName("Casino");
	     AdWhirlAdapter.setGoogleAdSenseCompanyName("examplestudio");
	     AdWhirlAdapter.setGoogleAdSenseChannel("YOUR_ADSENSE_CHANNEL_ID");
	     
	     // Add the AdWhirlLayout
	     AdWhirlLayout adWhirlLayout = (AdWhirlLayout) findViewById(R.id.adwhirl_layout);
	     float diWidth = 320;
	     float diHeight = 52;
	     
	     // Compute our width and height based on the current density
	     float density = getResources().getDisplayMetrics().density;
	     
	     // The ad area is 320 by 52 density-independent pixels, converted to pixels; at density
	     // 1.5 that is 480 by 78.
	     int maxWidth = (int) (diWidth * density);
	     int maxHeight = (int) (diHeight * density); 
	     
	     // Set the AdWhirl Interface and width/height
	     adWhirlLayout.setAdWhirlInterface(this);
		 adWhirlLayout.setMaxWidth(maxWidth);
		 adWhirlLayout.setMaxHeight(maxHeight);		 
	 }

	 // If there is no ad available, this will get called.
	 public void adWhirlGeneric() 
	 {
	     Log.e("AdWhirl SDK", "In adWhirlGeneric()");
	 }

	
	// Time to write our chips back to the Options Menu
	public void writeChips()
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("curChip", chipCount);
		// commit writes synchronously, so the balance is stored before this method returns.
		editor.commit();
	}
	
	// This function will take the # passed and return it's corresponding card image
	public int getCardImage(int cardNo)
	{
		// Numbers 1 to 52 map to card1 to card52; anything else, including 500, gives the card
		// back.
		return cardNo == 1 ? R.drawable.card1 : (
		       cardNo == 2 ? R.drawable.card2 : (
		       cardNo == 3 ? R.drawable.card3 : (
		       cardNo == 4 ? R.drawable.card4 : (
		       cardNo == 5 ? R.drawable.card5 : (
		       cardNo == 6 ? R.drawable.card6 : (
		       cardNo == 7 ? R.drawable.card7 : (
		       cardNo == 8 ? R.drawable.card8 : (
		       cardNo == 9 ? R.drawable.card9 : (
		       cardNo == 10 ? R.drawable.card10 : (
		       cardNo == 11 ? R.drawable.card11 : (
		       cardNo == 12 ? R.drawable.card12 : (
		       cardNo == 13 ? R.drawable.card13 : (
		       cardNo == 14 ? R.drawable.card14 : (
		       cardNo == 15 ? R.drawable.card15 : (
		       cardNo == 16 ? R.drawable.card16 : (
		       cardNo == 17 ? R.drawable.card17 : (
		       cardNo == 18 ? R.drawable.card18 : (
		       cardNo == 19 ? R.drawable.card19 : (
		       cardNo == 20 ? R.drawable.card20 : (
		       cardNo == 21 ? R.drawable.card21 : (
		       cardNo == 22 ? R.drawable.card22 : (
		       cardNo == 23 ? R.drawable.card23 : (
		       cardNo == 24 ? R.drawable.card24 : (
		       cardNo == 25 ? R.drawable.card25 : (
		       cardNo == 26 ? R.drawable.card26 : (
		       cardNo == 27 ? R.drawable.card27 : (
		       cardNo == 28 ? R.drawable.card28 : (
		       cardNo == 29 ? R.drawable.card29 : (
		       cardNo == 30 ? R.drawable.card30 : (
		       cardNo == 31 ? R.drawable.card31 : (
		       cardNo == 32 ? R.drawable.card32 : (
		       cardNo == 33 ? R.drawable.card33 : (
		       cardNo == 34 ? R.drawable.card34 : (
		       cardNo == 35 ? R.drawable.card35 : (
		       cardNo == 36 ? R.drawable.card36 : (
		       cardNo == 37 ? R.drawable.card37 : (
		       cardNo == 38 ? R.drawable.card38 : (
		       cardNo == 39 ? R.drawable.card39 : (
		       cardNo == 40 ? R.drawable.card40 : (
		       cardNo == 41 ? R.drawable.card41 : (
		       cardNo == 42 ? R.drawable.card42 : (
		       cardNo == 43 ? R.drawable.card43 : (
		       cardNo == 44 ? R.drawable.card44 : (
		       cardNo == 45 ? R.drawable.card45 : (
		       cardNo == 46 ? R.drawable.card46 : (
		       cardNo == 47 ? R.drawable.card47 : (
		       cardNo == 48 ? R.drawable.card48 : (
		       cardNo == 49 ? R.drawable.card49 : (
		       cardNo == 50 ? R.drawable.card50 : (
		       cardNo == 51 ? R.drawable.card51 : (
		       cardNo == 52 ? R.drawable.card52 : R.drawable.back)))))))))))))))))))))))))))))))))))))))))))))))))));
	}
}
