/*
 * Runs one screen of five-card draw video poker in which every card of value 2 is wild, and keeps
 * the chip balance in default shared preferences under "curChip". A bet level from betOne or
 * betMax lets doDeal charge five chips per level and start a chain of delayed Handler callbacks
 * that turn the cards face up one by one. Touching a card toggles its hold flag. A second doDeal
 * press turns the unheld cards face down, replaces them from myDeck, sorts the hand and passes it
 * to checkWins. checkWins uses the check* helpers, which all read the shared sorted cardVal,
 * cardSuit and wildCount fields, then pays out with a counting animation before betting opens
 * again.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlTargeting;
import com.adwhirl.adapters.AdWhirlAdapter;

import java.util.Arrays;

/**
 * Implements the AdWhirl interface so the ad layout set up in setupAdWhirl can call back into this
 * activity through adWhirlGeneric.
 */
public class Poker2Activity extends Activity implements AdWhirlLayout.AdWhirlInterface {
	
	//** Variables
		TextView odds1, odds2, odds3, odds4, odds5, odds6, odds7, odds8, odds9;
		/**
		 * The five bet labels show the current level 1 to 5, and the nine odds labels are the pay
		 * table rows that checkWins highlights in black for the winning hand.
		 */
		TextView bet1, bet2, bet3, bet4, bet5;
		Context myApp = this;
		ImageButton card1, card2, card3, card4, card5, dealbtn, betone, betmax;
		TextView card1hold, card2hold, card3hold, card4hold, card5hold, chipcount, payout, played, blinktext;
		/**
		 * canTouch allows hold toggles only while a dealt hand waits for its draw. isDeal is true
		 * when the next deal-button press starts a new hand, and false when it draws replacement
		 * cards.
		 */
		boolean canTouch = false, isDeal = true, isSound;
		/**
		 * curCardCheck is the slot index, 0 to 4, that the flip chains are working on. winPayout
		 * is the balance shown during the payout animation, winIncr is its step, and wildCount is
		 * the number of 2s in the final hand.
		 */
		int curBet, chipCount, curCardCheck, winPayout, winIncr, wildCount;
		deckpoker1 myDeck = new deckpoker1(false);
		/**
		 * Parallel per-slot arrays: index i describes the card in slot i. doDeal replaces all
		 * three with the arrays returned by myDeck, and flipCard overwrites single entries.
		 */
		int[] cardVal = new int[5]; int[] cardSuit = new int[5]; int[] cardPic = new int[5];
		boolean[] isHold = new boolean[5];
		MediaPlayer beep, winner;
	
	//** When Activity starts, do this
	
	public void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before setContentView, so the title bar and fullscreen
		// flags are set first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poker2main);
		
		beep = MediaPlayer.create(this, R.raw.beep);
		winner = MediaPlayer.create(this, R.raw.winner1);
		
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
		
		// Color.alpha(0) evaluates to 0, which as a colour is fully transparent, so this clears
		// any highlight on the label.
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
		
		card1 = (ImageButton) findViewById(R.id.card1);
		card2 = (ImageButton) findViewById(R.id.card2);
		card3 = (ImageButton) findViewById(R.id.card3);
		card4 = (ImageButton) findViewById(R.id.card4);
		card5 = (ImageButton) findViewById(R.id.card5);
		dealbtn = (ImageButton) findViewById(R.id.dealbtn);
		betone = (ImageButton) findViewById(R.id.betone);
		betmax = (ImageButton) findViewById(R.id.betmax);
		
		card1hold = (TextView)findViewById(R.id.card1hold);
		card2hold = (TextView)findViewById(R.id.card2hold);
		card3hold = (TextView)findViewById(R.id.card3hold);
		card4hold = (TextView)findViewById(R.id.card4hold);
		card5hold = (TextView)findViewById(R.id.card5hold);
		
		blinktext = (TextView) findViewById(R.id.blinktext); 
		
		// All hold labels start empty, because no card is held before the first deal.
		setTextAlpha(1,false);
		setTextAlpha(2,false);
		setTextAlpha(3,false);
		setTextAlpha(4,false);
		setTextAlpha(5,false);
		
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/LEDFont.ttf");
		chipcount = (TextView)findViewById(R.id.chipcount);
		payout = (TextView) findViewById(R.id.payout);
		played = (TextView) findViewById(R.id.played);
		
		chipcount.setTypeface(tf);
		played.setTypeface(tf);
		payout.setTypeface(tf);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The first launch starts with 2000 chips, and a negative stored balance is shown and used
		// as 0.
		chipCount = prefs.getInt("curChip", 2000);
			if (chipCount<0) {chipCount=0;}
		chipcount.setText(""+chipCount);
		
		// The deal button stays disabled until betOne picks a level, because doDeal charges
		// curBet*5 and curBet is still 0 here.
		dealbtn.setEnabled(false);
		
		setupCards();
		
		isSound = prefs.getBoolean("savedSound", true);
		
		setupAdWhirl();
		
		// Starts the endless fade loop on the "Place Bets" text. flashDown and flashUp restart
		// each other when each animation ends.
		flashDown();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fullscreen is set again one second after resuming, so the flag still holds once the
		// window is back in the foreground.
		Handler mFullscreenHandler = new Handler();
		mFullscreenHandler.postDelayed(new Runnable() {
			public void run() {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);		 
			}
		}, 1000);
	} 
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both players are released and set to null. The win sound checks winner for null before
		// starting, but beep is started in the touch listeners without that check.
		if (beep != null) {beep.release(); beep = null;}
		if (winner != null) {winner.release(); winner = null;}
	}
	
	//** Bet One - Loop between the bet values
	
	public void betOne(View view) {
		
		bet1.setBackgroundColor(Color.alpha(0));
		bet2.setBackgroundColor(Color.alpha(0));
		bet3.setBackgroundColor(Color.alpha(0));
		bet4.setBackgroundColor(Color.alpha(0));
		bet5.setBackgroundColor(Color.alpha(0));
		
		// Cycles the level through 1, 2, 3, 4, 5 and back to 1. Starting from the initial 0, the
		// first press gives 1.
		curBet++;
		if (curBet==6) {curBet=1;}
		
		if (curBet==1) {bet1.setBackgroundColor(Color.BLACK);}
		if (curBet==2) {bet2.setBackgroundColor(Color.BLACK);}
		if (curBet==3) {bet3.setBackgroundColor(Color.BLACK);}
		if (curBet==4) {bet4.setBackgroundColor(Color.BLACK);}
		if (curBet==5) {bet5.setBackgroundColor(Color.BLACK);}
		
		
		dealbtn.setEnabled(true);
		
	}
	
	//** Bet Max - Set bet to 5 and deal
	
	
	public void betMax(View view) {
		
				
		bet1.setBackgroundColor(Color.alpha(0));
		bet2.setBackgroundColor(Color.alpha(0));
		bet3.setBackgroundColor(Color.alpha(0));
		bet4.setBackgroundColor(Color.alpha(0));
		bet5.setBackgroundColor(Color.alpha(0));
		
		// Max bet skips the cycle, fixes the level at 5, and deals right away for a stake of 25
		// chips.
		curBet = 5;
		bet5.setBackgroundColor(Color.BLACK);			
		
		dealbtn.setEnabled(false);
		// doDeal never reads its View argument, so a fresh blank View is enough to call it from
		// code.
		View dealView = new View(this);
		doDeal(dealView);
		
		
	}
	
	//** In case user does not have enough chips to play with, then warn and give opportunity to buy more chips

	
	public void warnChipBalance() {
		
		
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		// Set Dialog Title
		alertDialog.setTitle("You do not have enough chips.");
		// Set Dialog Message
		alertDialog.setMessage("Please buy more chips at the cashier.");


		// Cancel button
		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		 
		// Cashier button
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Cashier", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {

				
			String[] items = {"100","500","1000"};
			
			AlertDialog.Builder ab = new AlertDialog.Builder(myApp);
			ab.setOnCancelListener(new DialogInterface.OnCancelListener() {
		    public void onCancel(DialogInterface dialog) {
		      // Cancelling the chip list closes the whole activity, while the outer dialog's
		      // Cancel button only dismisses.
		      finish();
		    }
			}); 
			ab.setTitle("Buy Chips");
			ab.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int choice) {
			        // everything inside will run when an item on the list is clicked.
					if (choice==0) {
						buyChips(100);
					} else if (choice==1) {
						buyChips(500);
					} else {
						buyChips(1000);
					}
				}
			});
			ab.show();

			}

		});		
		alertDialog.show();			
		
	}
	
	/**
	 * buyChips updates the label and then saves at once, so the new balance survives even if the
	 * activity ends next.
	 */
	public void buyChips(int amount) {
		// Purchases cap the balance at 2000: 1800 plus 500 becomes 2000, and a balance already
		// above 2000 stays as it is.
		if (chipCount+amount>2000) {
			if (chipCount<2000) {chipCount=2000;}
			chipcount.setText(""+chipCount);	
		} else {
			chipCount+=amount;
			chipcount.setText(""+chipCount);	
		}
		writeChips();
	}
	
	
	
	//** Deal Cards
	
	
	public void doDeal(View view) {
		
		// The stake is five chips per bet level, e.g. level 4 costs 20. The draw was paid for at
		// the deal.
		if (!isDeal || chipCount-(curBet*5)>=0) {
		
		// The button stays off until the current flip chain finishes. flipCardDeal and
		// animatePayout enable it again, and no second press can start an overlapping chain.
		dealbtn.setEnabled(false);
			
		// On the deal press the stake comes off the balance and is saved before any card shows.
		// With chipCount 100 and level 3, the balance becomes 85 and played shows 15.
		if (isDeal) {
					
			played.setText(""+(curBet*5));
			payout.setText("0");
			
			chipCount-=(curBet*5);
		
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
			
			myDeck.shuffle();
			// Holds from the previous hand are cleared before the new cards come in. The hold
			// labels were already blanked by flipBack on the previous draw.
			isHold[0]=isHold[1]=isHold[2]=isHold[3]=isHold[4] = false; 
			cardVal = myDeck.returnPlayerCardsVal();
			cardSuit = myDeck.returnPlayerCardsSuit();
			cardPic = myDeck.returnPlayerCardsPic();
			
			// Every slot first shows the card back, because getCardImage maps 500 to
			// R.drawable.back, and the faces are revealed 250 ms later.
			card1.setImageResource(getCardImage(500));		
			card2.setImageResource(getCardImage(500));
			card3.setImageResource(getCardImage(500));
			card4.setImageResource(getCardImage(500));
			card5.setImageResource(getCardImage(500));
			
			isDeal = false;
			Handler mHandler = new Handler();			
			mHandler.postDelayed(new Runnable() {
			   public void run() {
			     curCardCheck=0;
				 flipCardDeal();
			   }
			}, 250);
		} else {
			// On the draw press, holds are frozen at once by turning off canTouch. flipBack then
			// starts from slot 0.
			canTouch = false;
			curCardCheck = 0;
			flipBack();
		}
		} else {
			// The balance cannot cover curBet*5 chips, so no chips are taken and the player is
			// offered the cashier instead.
			warnChipBalance();
		}
	}
	
	/**
	 * flipCardDeal reveals the card in slot curCardCheck, then calls itself again after 150 ms
	 * until all five faces show. The full reveal takes about 600 ms after the first card.
	 */
	public void flipCardDeal() {
	
		if (curCardCheck==0) {card1.setImageResource(getCardImage(cardPic[0]));}
		if (curCardCheck==1) {card2.setImageResource(getCardImage(cardPic[1]));}
		if (curCardCheck==2) {card3.setImageResource(getCardImage(cardPic[2]));}
		if (curCardCheck==3) {card4.setImageResource(getCardImage(cardPic[3]));}
		if (curCardCheck==4) {card5.setImageResource(getCardImage(cardPic[4]));}		
		
		curCardCheck++;
		
		if (curCardCheck<5) {				
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
			   public void run() {
			     flipCardDeal();
			   }
			}, 150);
		} else {
			// Only after the fifth card does the button switch to its draw image and holds become
			// possible.
			dealbtn.setEnabled(true);
			dealbtn.setImageResource(R.drawable.draw_btn);
			canTouch = true;		
		}

	}
	
	/**
	 * flipBack turns each unheld card face down. It waits 250 ms after each card it flips, but
	 * moves straight to the next slot for a held card. After slot 4 it clears the hold labels and
	 * waits 500 ms before flipCard draws replacements.
	 */
	public void flipBack() {
		
		boolean didFlip = false;
		// isHold is indexed by curCardCheck, so the chain must stop when the index reaches 5. The
		// check on curCardCheck<5 below makes sure of that before any further call.
		if (isHold[curCardCheck]==false) {		
			didFlip = true;
			if (curCardCheck==0) {card1.setImageResource(getCardImage(500));}
			if (curCardCheck==1) {card2.setImageResource(getCardImage(500));}
			if (curCardCheck==2) {card3.setImageResource(getCardImage(500));}
			if (curCardCheck==3) {card4.setImageResource(getCardImage(500));}
			if (curCardCheck==4) {card5.setImageResource(getCardImage(500));}
		}
		
		curCardCheck++;
		
		if (curCardCheck<5) {
		
			if (didFlip==true) {				
				Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
				   public void run() {
				   	 flipBack();
				   }
				}, 250);
			} else {
				flipBack();					
			}
		} else {
			setTextAlpha(1,false);
			setTextAlpha(2,false);
			setTextAlpha(3,false);
			setTextAlpha(4,false);
			setTextAlpha(5,false);
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
			   public void run() {
			   	 curCardCheck=0;
				 flipCard();								
			   }
			}, 500);
		}
				
	}
	
	/**
	 * flipCard fills each unheld slot from the deck in slot order. It reads value, suit and
	 * picture at the index returnCurDeal gives, then calls incrementDeal, so each replacement
	 * takes the next position. Held slots keep their arrays unchanged.
	 */
	public void flipCard() {
				
		boolean didFlip = false;
		if (isHold[curCardCheck]==false) {
			
			cardVal[curCardCheck] = myDeck.getCardVal(myDeck.returnCurDeal());
			cardSuit[curCardCheck] = myDeck.getCardSuit(myDeck.returnCurDeal());
			cardPic[curCardCheck] = myDeck.getCardPic(myDeck.returnCurDeal());
			myDeck.incrementDeal();		
			
			didFlip = true;
			if (curCardCheck==0) {card1.setImageResource(getCardImage(cardPic[curCardCheck]));}
			if (curCardCheck==1) {card2.setImageResource(getCardImage(cardPic[curCardCheck]));}
			if (curCardCheck==2) {card3.setImageResource(getCardImage(cardPic[curCardCheck]));}
			if (curCardCheck==3) {card4.setImageResource(getCardImage(cardPic[curCardCheck]));}
			if (curCardCheck==4) {card5.setImageResource(getCardImage(cardPic[curCardCheck]));}
		}
		
		curCardCheck++;
		
		if (curCardCheck>=5){
			// Run Card Checks...
			bubble_srt();
						
			// Each 2 in the sorted hand counts as wild. For the hand 2,2,7,9,9, wildCount is 2.
			wildCount = 0;
			for (int i = 0; i<5; i++) {
				if (cardVal[i]==2) {wildCount++;}
			}
			Log.e("Wild", "Count is " + wildCount);
			checkWins();
						
		} else {
			if (didFlip==true) {
	
				Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
				   public void run() {
				     flipCard();
				   }
				}, 250);
			} else {
				flipCard();					
			}
		}
	}
	
	/**
	 * bubble_srt sorts cardVal in ascending order and swaps cardSuit along with it, so each value
	 * keeps its suit. It makes six passes over adjacent pairs, which is enough for five cards.
	 * cardPic stays in dealt order, so the images already on screen are not affected.
	 */
	public void bubble_srt(){
	    int n = 5;
	    int k;
	    for(int m = n; m >= 0; m--){
	          for(int i = 0; i < n - 1; i++){
	                k = i + 1;
	                if(cardVal[i] > cardVal[k]){
	                   int t = cardVal[i];
	                   cardVal[i] = cardVal[k];
	                   cardVal[k] = t; 
	                   t = cardSuit[i];
	                   cardSuit[i] = cardSuit[k];
	                   cardSuit[k] = t;
	                }
	          }
	    }
	}
	
	public void setupCards() {

		// Each listener toggles the hold flag of one slot on finger-up, but only while canTouch is
		// set. Returning false leaves the event unconsumed, so the ImageButton's own touch
		// handling still runs.
		card1.setOnTouchListener(new OnTouchListener() {	
	    	public boolean onTouch(View v, MotionEvent event) {
	            if(event.getAction() == MotionEvent.ACTION_UP) { 
	            	if (canTouch) {
	            		if (isSound) {beep.start();}
						if (isHold[0]) {isHold[0] = false;} else {isHold[0] = true;}
						setTextAlpha(1,isHold[0]);				
	            	}  
	            }return false;
			}
	    });

		card2.setOnTouchListener(new OnTouchListener() {	
	    	public boolean onTouch(View v, MotionEvent event) {
	            if(event.getAction() == MotionEvent.ACTION_UP) { 
	            	if (canTouch) {
	            		if (isSound) {beep.start();}
						if (isHold[1]) {isHold[1] = false;} else {isHold[1] = true;}
						setTextAlpha(2,isHold[1]);
	            	} 
	            } return false;
			}
	    });
		
		card3.setOnTouchListener(new OnTouchListener() {	
	    	public boolean onTouch(View v, MotionEvent event) {
	            if(event.getAction() == MotionEvent.ACTION_UP) { 
	            	if (canTouch) {
	            		if (isSound) {beep.start();}
						if (isHold[2]) {isHold[2] = false;} else {isHold[2] = true;}
						setTextAlpha(3,isHold[2]);
	            	}
	            } return false;
			}
	    });
		
		card4.setOnTouchListener(new OnTouchListener() {	
	    	public boolean onTouch(View v, MotionEvent event) {
	            if(event.getAction() == MotionEvent.ACTION_UP) {
	            	if (canTouch) {
	            		if (isSound) {beep.start();}
						if (isHold[3]) {isHold[3] = false;} else {isHold[3] = true;}
						setTextAlpha(4,isHold[3]);
	            	}
	            } return false;
			}
	    });
		
		card5.setOnTouchListener(new OnTouchListener() {	
	    	public boolean onTouch(View v, MotionEvent event) {
	            if(event.getAction() == MotionEvent.ACTION_UP) { 
	            	if (canTouch) {
	            		if (isSound) {beep.start();}
						if (isHold[4]) {isHold[4] = false;} else {isHold[4] = true;}
						setTextAlpha(5,isHold[4]);
	            	}
	            }	return false;
			}
	    });
		
	}
	
	/**
	 * setTextAlpha shows "Held" on a red background for slot loc, which must be 1 to 5, or clears
	 * the label when visible is false. Any other loc changes nothing.
	 */
	public void setTextAlpha(int loc, boolean visible) {
		
		if (loc==1) {
			if (visible==true) {
				card1hold.setText("Held");
				// The RED call on the next line replaces this background, so the label ends up
				// red.
				card1hold.setBackgroundColor(Color.alpha(1000));
				card1hold.setBackgroundColor(Color.RED);
			} else {
				card1hold.setText("");
				card1hold.setBackgroundColor(Color.alpha(0));
			}
		}
		
		if (loc==2) {
			if (visible==true) {
				card2hold.setText("Held");
				card2hold.setBackgroundColor(Color.alpha(1000));
				card2hold.setBackgroundColor(Color.RED);
			} else {
				card2hold.setText("");
				card2hold.setBackgroundColor(Color.alpha(0));
			}
		}
		if (loc==3) {
			if (visible==true) {
				card3hold.setText("Held");
				card3hold.setBackgroundColor(Color.alpha(1000));
				card3hold.setBackgroundColor(Color.RED);
			} else {
				card3hold.setText("");
				card3hold.setBackgroundColor(Color.alpha(0));
			}
		}
		
		if (loc==4) {
			if (visible==true) {
				card4hold.setText("Held");
				card4hold.setBackgroundColor(Color.alpha(1000));
				card4hold.setBackgroundColor(Color.RED);
			} else {
				card4hold.setText("");
				card4hold.setBackgroundColor(Color.alpha(0));
			}
		}
		if (loc==5) {
			if (visible==true) {
				card5hold.setText("Held");
				card5hold.setBackgroundColor(Color.alpha(1000));
				card5hold.setBackgroundColor(Color.RED);
			} else {
				card5hold.setText("");
				card5hold.setBackgroundColor(Color.alpha(0));
			}	
		}
		
		
	}
	
	/**
	 * checkWins finds the pay multiplier from the most valuable hand down and highlights its pay
	 * table row. A multiplier of 0 loses the stake already taken in doDeal. Otherwise the player
	 * receives multi*5*curBet chips, so a full house (3) at level 4 pays 60.
	 */
	public void checkWins() {
		
		

		
		int multi = 0;
		boolean checkFurther = true;
		
		
		// Straight flushes are tested first. A flush that is not a straight leaves multi at 0 and
		// checkFurther true, so the chain below still pays it as a flush at 2.
		if (checkFlush()==true) {

			if (checkStraight()==true) {
				
				// A royal needs every card to be 10 or higher, or a wild 2. For example,
				// 2,10,11,13,14 all in one suit passes, and pays 50 because it holds a wild.
				boolean canRoyal = true;
				for (int p = 0; p<5; p++) {
					if (cardVal[p] < 10 && cardVal[p] !=2) {canRoyal=false;}
				}
				
				if (canRoyal==true) {
					if (wildCount==0) {				
						
						// With no wilds the bet level is replaced by 80 before the payout line, so
						// the royal pays 250*5*80 = 100000 whatever was bet.
						curBet=80;
						multi = 250;
						odds9.setBackgroundColor(Color.BLACK);
					} else {
						multi = 50; 
						odds8.setBackgroundColor(Color.BLACK);
					}
				} else {
					if (checkFiveOfAKind()==true) {multi = 25; odds7.setBackgroundColor(Color.BLACK);} else { multi = 6; odds6.setBackgroundColor(Color.BLACK);} 										
				}
				
			}
			if (multi!=0) {checkFurther=false;}
		} 
		
		if (checkFurther==true) {
			// Hands are tested from best to worst and the first match wins. A hand with several
			// wilds satisfies many checks, so this order decides its payout: four of a kind with
			// two wilds pays 5, never the 3 for a full house.
			if (checkFiveOfAKind()==true) {multi = 25; odds7.setBackgroundColor(Color.BLACK);} else if (checkFourOfAKind()==true) {multi = 5; odds5.setBackgroundColor(Color.BLACK);} else if (checkFullHouse()==true) {multi = 3; odds4.setBackgroundColor(Color.BLACK);} else if (checkFlush()==true) {multi = 2; odds3.setBackgroundColor(Color.BLACK);} else if (checkStraight()==true) {multi = 2; odds2.setBackgroundColor(Color.BLACK);} else if (checkThreeOfAKind()==true) {multi = 1; odds1.setBackgroundColor(Color.BLACK);} 						
		}
		
	
		
		if (multi>0) {
			int winamount = multi*5*curBet;
			payout.setText(""+winamount);
			
			// The payout counts up in about 20 steps of 50 ms. A win of 60 moves 3 per step, and a
			// win below 20 moves 1 per step.
			winIncr = winamount/20;
			if (winIncr<1){winIncr=1;}
					
			// chipCount gets the full win at once, and the label starts from the old balance.
			// animatePayout counts the shown value up until it reaches chipCount.
			winPayout = chipCount;
			chipcount.setText(""+winPayout);
			chipCount+=(multi*5*curBet);
			
			if (isSound && winner != null) {winner.start();}
			
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
			   public void run() {
			   	 
			   	 animatePayout();
			   	 
			   }
			}, 50);
			
			
		} else {
			// Lose Bet
			isDeal = true;
			// On a loss the table is reset at once. On a win, animatePayout does the same reset
			// when it finishes.
			dealbtn.setImageResource(R.drawable.deal_btn);
			betone.setEnabled(true);
			betmax.setEnabled(true);
			
			blinktext.setText("Place Bets");
			blinktext.setBackgroundColor(Color.BLACK);
			
			curBet = 0;
		}
		
	
		// The balance, including any win just added, is saved here, before the animation that
		// shows it.
		writeChips();
		
		
	}
	
	/**
	 * animatePayout adds winIncr to the shown value every 50 ms. Once the value reaches or passes
	 * chipCount, it shows the exact balance, so a final overshoot (for example 55 to 61 against
	 * 60) never stays on screen.
	 */
	public void animatePayout() {

		winPayout+=winIncr;
		chipcount.setText(""+winPayout);
		
		if (winPayout>=chipCount) {
			chipcount.setText(""+chipCount);
			isDeal = true;
			dealbtn.setImageResource(R.drawable.deal_btn);
			betone.setEnabled(true);
			betmax.setEnabled(true);
			
			blinktext.setText("Place Bets");
			blinktext.setBackgroundColor(Color.BLACK);
			
			curBet = 0;
		} else {
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
			   public void run() {
			   	 
			   	 animatePayout();
			   	 
			   }
			}, 50);
		}
		
		
		
	}
	
	
	/**
	 * checkFlush counts the wild 2s at the front of the sorted hand as any suit, so only the suits
	 * of the remaining cards, from index wildCount upward, must match. Four wilds always count as
	 * a flush.
	 */
	public boolean checkFlush() {
		
			
		boolean result = false;
		
	    if (wildCount==0) {
				if (cardSuit[0]==cardSuit[1] && cardSuit[1]==cardSuit[2] && cardSuit[2]==cardSuit[3] && cardSuit[3]==cardSuit[4]) {
					result=true;
				}
	    }
			
		if (wildCount==1) {

			if (cardSuit[1]==cardSuit[2] && cardSuit[2]==cardSuit[3] && cardSuit[3]==cardSuit[4]) {
					result=true;
				}
			
		}
			
		if (wildCount==2) {
			if (cardSuit[2]==cardSuit[3] && cardSuit[3]==cardSuit[4]) {
				result=true;
			}
		}
			
		if (wildCount==3) {
			if (cardSuit[3]==cardSuit[4]) {
				result=true;
			}
		}

		if (wildCount==4) {result=true;}
		return result;
		
	}
	
	/**
	 * checkStraight treats ace as 14, and also accepts 2,3,4,5,14 as a low straight when there are
	 * no wilds.
	 */
	public boolean checkStraight() {

		boolean result = false;
		
	    if (wildCount==0) {			
			if (cardVal[0]+1==cardVal[1] && cardVal[1]+1==cardVal[2] && cardVal[2]+1==cardVal[3] && cardVal[3]+1==cardVal[4]) {
				result=true;
			} else {
				if (cardVal[0]==2 && cardVal[4]==14 && cardVal[1]==3 && cardVal[2]==4 && cardVal[3]==5) {result=true;} 
			}
	    }
			
		// With one wild, each value from 2 to 14 is tried in place of the sorted-first card, which
		// is the wild. For 2,5,6,7,8, trying 4 gives 4,5,6,7,8, which passes.
		if (wildCount==1) {
			boolean isStraight = false;
			int[] temp = new int[5];
			int o1 = cardVal[0];int o2 = cardVal[1];int o3 = cardVal[2];int o4 = cardVal[3];int o5 = cardVal[4];
			temp[0] = o1;temp[1] = o2;temp[2] = o3;temp[3] = o4;temp[4] = o5;
			for (int i = 2; i<15; i++) {
				if (isStraight==false) {
					temp[0] = i;
					isStraight = checkStraight1(temp);
					temp[0] = o1;temp[1] = o2;temp[2] = o3;temp[3] = o4;temp[4] = o5;
				}
			}
			// The copies in temp were what got sorted, so this writes back the values cardVal
			// already held.
			cardVal[0] = o1;cardVal[1] = o2;cardVal[2] = o3;cardVal[3] = o4;cardVal[4] = o5;
			
			if (isStraight==true) {result=true;}
			
		}
			
		// With two wilds, all 13*13 value pairs are tried in slots 0 and 1 until one completes a
		// straight. For 2,2,9,11,12, the pair 10 and 13 gives 9 through 13.
		if (wildCount==2) {
			boolean isStraight = false;
			int[] temp = new int[5];
			int o1 = cardVal[0];int o2 = cardVal[1];int o3 = cardVal[2];int o4 = cardVal[3];int o5 = cardVal[4];
			temp[0] = o1;temp[1] = o2;temp[2] = o3;temp[3] = o4;temp[4] = o5;
			
			for (int i = 2; i<15; i++) {
				for (int x = 2; x<15; x++) {
					if (isStraight==false) {
						temp[0] = i;
						temp[1] = x;
						isStraight = checkStraight1(temp);
						temp[0] = o1;temp[1] = o2;temp[2] = o3;temp[3] = o4;temp[4] = o5;					
					}
				}
			}
			
			cardVal[0] = o1;cardVal[1] = o2;cardVal[2] = o3;cardVal[3] = o4;cardVal[4] = o5;
			if (isStraight==true) {result=true;}
		}
			
		// With three wilds only cardVal[3] and cardVal[4] are real. They form a straight if they
		// differ by less than 5, for example 6 and 9. With an ace, the other card must be below 6
		// for the low straight or above 9 for the high one.
		if (wildCount==3) {
			if (cardVal[4]==14) {
				if (cardVal[3] <6) {
					result = true;
				} else if (cardVal[3] > 9) {
					result = true;
				}
			}else{
				if (cardVal[4]-cardVal[3]<5 && cardVal[4]!=cardVal[3]) {result=true;}
			}
		}

		if (wildCount==4) {result=true;}
		return result;
			
	}
	
	/**
	 * checkStraight1 sorts the array it receives in place, then tests five consecutive values or
	 * the ace-low 2,3,4,5,14. Callers pass a scratch copy, so cardVal keeps its order.
	 */
	public boolean checkStraight1(int[] passedVals) {	
				
		boolean result = false;
		
		Arrays.sort(passedVals);
		
		if (passedVals[0]+1==passedVals[1] && passedVals[1]+1==passedVals[2] && passedVals[2]+1==passedVals[3] && passedVals[3]+1==passedVals[4]) {
			result = true;
		} else {
			if (passedVals[0]==2 && passedVals[4]==14 && passedVals[1]==3 && passedVals[2]==4 && passedVals[3]==5) {result=true;} 
		}
		
		return result;
		
		
		
	}
	
	/**
	 * checkFullHouse assumes a sorted hand with wilds first. One wild needs two pairs among the
	 * other four cards, two wilds need one pair, and three or more always count.
	 */
	public boolean checkFullHouse() {
		
		boolean result = false;
		
				
		if (wildCount==0) {
			if (cardVal[0]==cardVal[1]) {
				if (cardVal[1]==cardVal[2]) {
					if (cardVal[3]==cardVal[4]) {
						result = true;
					}
				} else {
					// The branch where the first two cards match but the third does not covers a
					// pair followed by three of a kind, for example 5,5,9,9,9.
					if (cardVal[2]==cardVal[3]) {
						if (cardVal[3]==cardVal[4]) {
								result=true;
						}
					}
				}
			}
		}
		
		if (wildCount==1) {
			if (cardVal[1]==cardVal[2]) {
				if (cardVal[3]==cardVal[4]) {
					result = true;
				}
			}
		}
		
		if (wildCount==2) {
			if (cardVal[2]==cardVal[3]) {
				result=true;
			} else {
				if (cardVal[3]==cardVal[4]) {
					result=true;
				}
			}
		}
		
		if (wildCount>2) {
			result = true;
		}
		
		
		
		return result;
		
	}
	
	/**
	 * checkFourOfAKind needs four equal cards at the start or end with no wilds. Each wild lowers
	 * the number of equal real cards needed by one, and three or more wilds always count.
	 */
	public boolean checkFourOfAKind() {

		boolean result = false;
		
				
		if (wildCount==0) {				
				if (cardVal[0]==cardVal[1] && cardVal[1]==cardVal[2] && cardVal[2]==cardVal[3]) {
					result=true;
				} else {
					if (cardVal[1]==cardVal[2] && cardVal[2]==cardVal[3] && cardVal[3]==cardVal[4]) {result=true;}
				}			
		} else {
			if (wildCount==1) {
				if (cardVal[1]==cardVal[2] && cardVal[2]==cardVal[3]) {
					result=true;
				} else {if (cardVal[2]==cardVal[3] && cardVal[3]==cardVal[4]) {result=true;}}
				
			} else if (wildCount==2) {
				if (cardVal[2]==cardVal[3]) {
					result=true;
				} else {
					if (cardVal[3]==cardVal[4]) {
						result=true;
					}
				}
			} else if (wildCount>2) {
				result=true;
			}
		}
	
	
		return result;

		
		

	}

	/**
	 * checkFiveOfAKind holds when every non-wild card has the same value. Four wilds always count,
	 * since only one real card remains.
	 */
	public boolean checkFiveOfAKind() {
		
		boolean result = false;
		
		if (wildCount==0) {
			
			if (cardVal[0]==cardVal[1] && cardVal[1]==cardVal[2] && cardVal[2]==cardVal[3] && cardVal[3]==cardVal[4]) {result=true;}
		
			
		} else {
			
			if (wildCount==1) {
				if (cardVal[1]==cardVal[2] && cardVal[2]==cardVal[3] && cardVal[3]==cardVal[4]) {
					result=true;
				}
			} else if (wildCount==2) {
				if (cardVal[2]==cardVal[3] && cardVal[3]==cardVal[4]) {
					result=true;
				}
			} else if (wildCount==3) {
				if (cardVal[3]==cardVal[4]) {
					result=true;
				}
			} else if (wildCount==4) {
				result = true;
			}
		

			
		}
	
		return result;

	
		
	}
	
	/**
	 * checkThreeOfAKind looks for three equal neighbours in the sorted hand, or one pair with one
	 * wild. Two or more wilds always count.
	 */
	public boolean checkThreeOfAKind() {
		boolean result = false;
		
		if (wildCount==0) {
			if (cardVal[0]==cardVal[1] && cardVal[1]==cardVal[2]) {
				result = true;
			} else if (cardVal[1]==cardVal[2] && cardVal[2]==cardVal[3]) {
				result = true;
			} else if (cardVal[2]==cardVal[3] && cardVal[3]==cardVal[4]) {
				result = true;
			}
		} else {
			if (wildCount==1) {
				if (cardVal[1]==cardVal[2]) {
					result=true;
				} else if (cardVal[2]==cardVal[3]) {
					result=true;
				} else if (cardVal[3]==cardVal[4]) {
					result=true;
				}
			} else if (wildCount>1) {
				result=true;
			}
		}
	
	
		return result;

		
		

	}

	
	/**
	 * setupAdWhirl sets the ad keywords and the names, then limits the ad layout to 320 by 52
	 * density-independent pixels.
	 */
	public void setupAdWhirl()
	{
	// Set keywords.
	AdWhirlTargeting.setKeywords("android droid poker gambling casino blackjack slots sportsbook");
	// Disable testing mode.
	AdWhirlTargeting.setTestMode(false);
	   
	// Set Google AdSense before adding AdWhirlLayout.
	AdWhirlAdapter.setGoogleAdSenseAppName("Casino");
	AdWhirlAdapter.setGoogleAdSenseCompanyName("ExampleSoft");
	
	AdWhirlAdapter.setGoogleAdSenseChannel("YOUR_ADSENSE_CHANNEL_ID");

	AdWhirlLayout adWhirlLayout = (AdWhirlLayout) findViewById(R.id.adwhirl_layout);
	
	        final float dipfloat = 320.0f;
	        final float dipheight = 52.0f;
	        DisplayMetrics dm = getResources().getDisplayMetrics();
	        // The dp sizes become pixels by multiplying with the screen density. At density 1.5
	        // the limits are 480 by 78.
	        int Width = (int) (dipfloat * dm.density);
	        int Height = (int) (dipheight * dm.density);
	
		adWhirlLayout.setAdWhirlInterface(this);
	adWhirlLayout.setMaxWidth(Width);
	adWhirlLayout.setMaxHeight(Height);
	
	}	
	
	
public void adWhirlGeneric() {
        Log.e("AdWhirl SDK", "In adWhirlGeneric()");
    }



	
	/**
	 * writeChips saves the balance under "curChip", the same key onCreate reads. commit writes
	 * synchronously before it returns.
	 */
	public void writeChips() {
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("curChip", chipCount);
		editor.commit();
		
	}

	
	/**
	 * getCardImage maps picture numbers 1 to 52 to their drawables, with the wild artwork at 2,
	 * 15, 28 and 41. Any other number, such as the 500 used for face-down cards, returns the card
	 * back.
	 */
	public int getCardImage(int card) {
		return	(card==1) ? R.drawable.card1 :
				(card==2) ? R.drawable.card2wild :
				(card==3) ? R.drawable.card3 :
				(card==4) ? R.drawable.card4 :
				(card==5) ? R.drawable.card5 :
				(card==6) ? R.drawable.card6 :
				(card==7) ? R.drawable.card7 :
				(card==8) ? R.drawable.card8 :
				(card==9) ? R.drawable.card9 :
				(card==10) ? R.drawable.card10 :
				(card==11) ? R.drawable.card11 :
				(card==12) ? R.drawable.card12 :
				(card==13) ? R.drawable.card13 :
				(card==14) ? R.drawable.card14 :
				(card==15) ? R.drawable.card15wild :
				(card==16) ? R.drawable.card16 : 
				(card==17) ? R.drawable.card17 :
				(card==18) ? R.drawable.card18 :
				(card==19) ? R.drawable.card19 :
				(card==20) ? R.drawable.card20 :
				(card==21) ? R.drawable.card21 :
				(card==22) ? R.drawable.card22 :
				(card==23) ? R.drawable.card23 :
				(card==24) ? R.drawable.card24 :
				(card==25) ? R.drawable.card25 :
				(card==26) ? R.drawable.card26 :
				(card==27) ? R.drawable.card27 :
				(card==28) ? R.drawable.card28wild :
				(card==29) ? R.drawable.card29 :
				(card==30) ? R.drawable.card30 :
				(card==31) ? R.drawable.card31 :
				(card==32) ? R.drawable.card32 :
				(card==33) ? R.drawable.card33 :
				(card==34) ? R.drawable.card34 :
				(card==35) ? R.drawable.card35 :
				(card==36) ? R.drawable.card36 :
				(card==37) ? R.drawable.card37 :
				(card==38) ? R.drawable.card38 :
				(card==39) ? R.drawable.card39 :
				(card==40) ? R.drawable.card40 :
				(card==41) ? R.drawable.card41wild :
				(card==42) ? R.drawable.card42 :
				(card==43) ? R.drawable.card43 :
				(card==44) ? R.drawable.card44 :
				(card==45) ? R.drawable.card45 :
				(card==46) ? R.drawable.card46 :
				(card==47) ? R.drawable.card47 :
				(card==48) ? R.drawable.card48 :
				(card==49) ? R.drawable.card49 :
				(card==50) ? R.drawable.card50 :
				(card==51) ? R.drawable.card51 :
				(card==52) ? R.drawable.card52 :
				R.drawable.back;
	}

	
	/**
	 * flashDown fades the banner text from opaque to clear over 800 ms. When it ends, flashUp
	 * fades it back, so the blinking never stops.
	 */
	public void flashDown() {
		
		AlphaAnimation hide = new AlphaAnimation(1,0);
		hide.setDuration(800);
		hide.setAnimationListener(new Animation.AnimationListener() {			
		     public void onAnimationStart(Animation animation) {}
		     public void onAnimationRepeat(Animation animation) {}
		     public void onAnimationEnd(Animation animation) {			     
		    	flashUp();
		    }
		});
		
		blinktext.setAnimation(hide);
			
	}
	

	public void flashUp() {
		
		// flashUp runs the opposite fade, from clear to opaque over 800 ms, and starts flashDown
		// when it ends to continue the loop.
		AlphaAnimation hide = new AlphaAnimation(0,1);
		hide.setDuration(800);
		hide.setAnimationListener(new Animation.AnimationListener() {			
		     public void onAnimationStart(Animation animation) {}
		     public void onAnimationRepeat(Animation animation) {}
		     public void onAnimationEnd(Animation animation) {			     
		    	flashDown();
		    }
		});
		
		blinktext.setAnimation(hide);
			
	}
	
}
