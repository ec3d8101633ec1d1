/*
 * Runs one video poker machine screen: the machine number from the launching intent picks the
 * background art and the deck. Once a denomination is tapped, it also picks the paytable, which is
 * drawn as a grid of tagged views. A hand moves through chained Handler callbacks: a bet leads to
 * doDeal, which takes the stake and shuffles, then hideCardDown, cardUp and showCardUp animate
 * five cards in. After holds are toggled, doDraw runs flipBack and flipCard to replace unheld
 * cards, and checkWins passes the sorted hand to the machine's pokercheck class. The fields
 * curCardCheck, curBet, isHold and the card arrays are shared across these steps, and canTouch
 * limits card taps to the hold phase. The chip balance lives in default SharedPreferences under
 * curChip and is rewritten after every stake, win and purchase.
 */
package com.drarinex.casino;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.drarinex.casino.pokercheck.pokercheckaceydeucey;
import com.drarinex.casino.pokercheck.pokercheckdeuces;
import com.drarinex.casino.pokercheck.pokercheckjacksbetter;
import com.drarinex.casino.pokercheck.pokercheckjokers;
import com.drarinex.casino.pokercheck.pokerchecktensbetter;

import java.util.ArrayList;
import java.util.HashMap;

public class NewVideoPoker extends CasinoBaseActivity {
	
	/**
	 * Cursor for animatePayoutInitial, which reveals paytable cells one at a time, walking rows
	 * inside each column.
	 */
	int loadHighlightRow = 0;
	int loadHighlightColumn = 0;

	
	/**
	 * Deck for the current machine; doDeal shuffles it and flipCard pulls replacement cards from
	 * its deal position.
	 */
	deckpoker1 myDeck;
	
	/**
	 * Activity reference kept so dialog callbacks, where this is the listener, can still pass the
	 * Activity to ChipPurchaseBuilder.
	 */
	Context myApp = this;
	/**
	 * Machine number 1 to 5 from the intent; it selects art, paytable, deck flag, card faces and
	 * the win checker, and other values match no branch.
	 */
	int machine;
	/**
	 * Payout multipliers per coin, with index 0 the top row of the table; the index returned by
	 * the pokercheck classes selects from this same array.
	 */
	int[] payouts;
	String[] payoutNames;
	/**
	 * Top-row total per denomination unit at five coins, used in place of payouts[0] times 5; for
	 * Jacks or Better that is 4000 against 250 times 5 = 1250.
	 */
	int fullBetPayout;

	/**
	 * Trackers created lazily by getTracker, one per TrackerName.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	public enum TrackerName {
	    APP_TRACKER,
	    GLOBAL_TRACKER,
	    ECOMMERCE_TRACKER,
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
        // requestWindowFeature must run before setContentView, or Android throws, so the window
        // flags are set before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.newpoker);
        
        blinktext = (TextView)findViewById(R.id.blinktext);

        //Read which poker machine was chosen from the intent extras
        Bundle extras;
        extras = getIntent().getExtras();
        // The machine arrives as a string extra; parseInt throws NumberFormatException if it is
        // not a decimal integer, and a missing extras bundle throws before that.
        machine = Integer.parseInt(extras.getString("machine"));

        // Needs machine already set, because it picks the art from it.
        videoPokerLoad();
        
        
        // Starting denomination only; setBetAmount replaces it with the tag of the denomination
        // view the player taps.
        betAmount = 100;
        
        // Machine 3 builds its deck with the flag set to true, and every other machine builds it
        // with false.
        if(machine == 3){
        	myDeck = new deckpoker1(true);
        }
        else{
        	myDeck = new deckpoker1(false);
        }
         
        this.card1 = (ImageButton)this.findViewById(R.id.card1);
        this.card2 = (ImageButton)this.findViewById(R.id.card2);
        this.card3 = (ImageButton)this.findViewById(R.id.card3);
        this.card4 = (ImageButton)this.findViewById(R.id.card4);
        this.card5 = (ImageButton)this.findViewById(R.id.card5);
        this.dealbtn = (ImageButton)this.findViewById(R.id.dealbtn);
        this.betone = (ImageButton)this.findViewById(R.id.betone);
        this.betmax = (ImageButton)this.findViewById(R.id.betmax);
        this.drawbtn = (ImageButton)this.findViewById(R.id.drawbtn);
        
        blinktext.setText("Place Bets");
        // All bet and deal buttons stay disabled until animatePayoutInitial has finished revealing
        // the paytable.
        this.betone.setEnabled(false);
        this.betmax.setEnabled(false);
        this.dealbtn.setEnabled(false);
        this.drawbtn.setEnabled(false);
        this.drawbtn.setVisibility(View.GONE);
        
        // A one millisecond slide with fill-after moves the draw button 1.5 of its own widths to
        // the right at once, so it starts in the same hidden spot that drawBtnMove(false) uses.
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
        		Animation.RELATIVE_TO_SELF, 1.5f,
        		Animation.RELATIVE_TO_SELF, 0.0f,
        		Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(1);
        slide.setFillAfter(true);
        drawbtn.startAnimation(slide);
        
        // CREATE LED font from ASSETS and apply to the counter text boxes on this activity
        Typeface newFont = Typeface.createFromAsset(getAssets(), "fonts/LEDFont.ttf");
	    chipcount = (TextView)this.findViewById(R.id.chipcount);
	    payout = (TextView)this.findViewById(R.id.payout);
	    played = (TextView)this.findViewById(R.id.played);
	    chipcount.setTypeface(newFont);
	    played.setTypeface(newFont);
	    payout.setTypeface(newFont);
        
       
        
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A new player starts with 2000 chips, and a stored negative balance is shown as 0.
        chipCount = prefs.getInt("curChip", 2000);
        
        if(chipCount < 0){
        	chipCount = 0;
        }
        
        chipcount.setText(""+chipCount);
        // Cards cannot be held until showCardUp finishes dealing the first hand.
        canTouch = false;
        setupCards();
        
        //Setup sound manager for video poker
        mSoundManager = new SoundManager();
        mSoundManager.initSoundsVideoPoker(getBaseContext());
        
        //check if sound is set on or off
        isSound = prefs.getBoolean("savedSound", true);
        
        winnerimg = (ImageView)findViewById(R.id.winnerimg);
        
        AnimationDrawable frameAnimation = (AnimationDrawable) winnerimg.getDrawable();
		frameAnimation.start();

		// Sets the screen name for Google Analytics
		Tracker t = getTracker(TrackerName.APP_TRACKER);
        t.setScreenName(this.getClass().getSimpleName());
        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());


    }
	
    /**
     * Creates each tracker on first request and caches it in mTrackers, so later calls with the
     * same id return the same instance; all three ids are built from the same global_tracker
     * configuration, and the method is synchronized to guard the map.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = analytics.newTracker(R.xml.global_tracker);
            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }
	int betAmount;
	/**
	 * Handler for the denomination choice: the view's tag must parse as an int, and that value
	 * times the coin count is the stake. It then builds this machine's paytable, starts its
	 * reveal, hides the overlay and starts the blinking prompt.
	 */
	public void setBetAmount(View v){
		betAmount = Integer.parseInt(v.getTag().toString());
		if(machine == 1)
			createPayoutsJacksOrBetter();
		else if(machine == 2)
			createPayoutsDeucesWild();
		else if(machine == 3)
			createPayoutsJokersWild();
		else if(machine == 4)
			createPayoutsTensBetter();
		else if(machine == 5)
			createPayoutsAceyDeucey();
		
		animatePayoutInitial();
		findViewById(R.id.overlay).setVisibility(View.GONE);
		flashDown();
	}
	
	/**
	 * Sets the background, header and overlay art for machines 1 to 5; any other number leaves the
	 * layout defaults.
	 */
	public void videoPokerLoad(){

		if(machine == 1){
			findViewById(R.id.mainLayout).setBackgroundResource(R.drawable.poker1backrepeat);
			((ImageView) findViewById(R.id.pokerheader)).setImageResource(R.drawable.videopokerheader1);
			findViewById(R.id.overlay).setBackgroundResource(R.drawable.poker1backrepeat);
		}
		else if(machine == 2){
			findViewById(R.id.mainLayout).setBackgroundResource(R.drawable.poker2backrepeat);
			((ImageView) findViewById(R.id.pokerheader)).setImageResource(R.drawable.videopokerheader2);
			findViewById(R.id.overlay).setBackgroundResource(R.drawable.poker2backrepeat);
		}
		else if(machine == 3){
			findViewById(R.id.mainLayout).setBackgroundResource(R.drawable.poker3backrepeat);	
			((ImageView) findViewById(R.id.pokerheader)).setImageResource(R.drawable.videopokerheader3);
			findViewById(R.id.overlay).setBackgroundResource(R.drawable.poker3backrepeat);
		}
		else if(machine == 4){
			findViewById(R.id.mainLayout).setBackgroundResource(R.drawable.poker4backrepeat);
			((ImageView) findViewById(R.id.pokerheader)).setImageResource(R.drawable.videopokerheader4);
			findViewById(R.id.overlay).setBackgroundResource(R.drawable.poker4backrepeat);
		}
		else if(machine == 5){
			findViewById(R.id.mainLayout).setBackgroundResource(R.drawable.poker5backrepeat);
			((ImageView) findViewById(R.id.pokerheader)).setImageResource(R.drawable.videopokerheader5);
			findViewById(R.id.overlay).setBackgroundResource(R.drawable.poker5backrepeat);
		}
		
	}
	/**
	 * Frame animation of the winner image, started in onCreate and shown only after a win.
	 */
	ImageView winnerimg;
	/**
	 * Coins bet on the current hand, from 1 to 5; it is 0 before any bet and is reset to 0 after a
	 * win.
	 */
	int curBet;
	/**
	 * Hand value, suit and picture code for each of the five positions; flipCard overwrites unheld
	 * entries and bubble_srt later reorders the value and suit arrays.
	 */
	int[] cardVal = new int[5];
	int[] cardSuit = new int[5];
	int[] cardPic = new int[5];
	boolean[] isHold= new boolean[5];
	/**
	 * Set to false once a hand is dealt.
	 */
	boolean isDeal = true;	

	/**
	 * Takes the stake only if the balance covers curBet times betAmount; for example, 3 coins at
	 * 100 needs at least 300 chips. Otherwise it opens the chip warning and nothing else changes.
	 */
	public void doDeal(View v){
		
		if(chipCount-(curBet*betAmount)>=0){

		blinktext.setVisibility(View.GONE);
		winnerimg.setVisibility(View.GONE);
		
		resetRows();
		dealBtnMove(false);
		
		played.setText(""+(curBet*betAmount));
		payout.setText("0");
		
		// The stake is taken and saved before any card is shown, so the balance stays lowered even
		// if the screen closes mid-hand.
		chipCount = chipCount-(curBet*betAmount);
		chipcount.setText(""+chipCount);
		writeChips();
		
		myDeck.shuffle();
		// Clears holds from the previous hand before new cards arrive.
		isHold[4] = isHold[3]=isHold[2]=isHold[1]=isHold[0]=false;

		cardVal = myDeck.returnPlayerCardsVal();
		cardSuit = myDeck.returnPlayerCardsSuit();
		cardPic = myDeck.returnPlayerCardsPic();
		isDeal = false;
		
		// hideCardDown treats 0 as an idle first tick and 1 to 5 as the cards, so the cursor must
		// start at 0.
		curCardCheck = 0;
		hideCardDown();
		
		}else{
			warnChipBalance();
		}
		
	}
	

	/**
	 * Cycles the bet from 1 up to 5 and back to 1; a bet of 5 followed by another press gives 6,
	 * which wraps to 1. It then highlights only that column and enables Deal.
	 */
	public void betOne(View v){

		resetRows();
		resetColumns();

		curBet++;
		if(curBet == 6){
			curBet = 1;
		}
		
		highlightColumn(curBet);
		
		dealbtn.setEnabled(true);
	}

	/**
	 * Checks the five-coin stake up front, then animates the columns from 1 to 5 through
	 * highlightColumnAnimate, which deals on its own; the buttons are disabled so a second press
	 * cannot start another sequence.
	 */
	public void doBetMax(View v){

		resetRows();
		if(chipCount-(betAmount*5)>=0){
			winnerimg.setVisibility(View.GONE);
			resetColumns();
			curBet = 0;
			highlightColumnAnimate();
			betmax.setEnabled(false);
			betone.setEnabled(false);
			dealbtn.setEnabled(false);
		}else{
			warnChipBalance();
		}
		
		
	}
	
	/**
	 * Starts the draw: card taps stop and the cursor is reset because flipBack walks positions 0
	 * to 4.
	 */
	public void doDraw(View v){
		blinktext.setVisibility(View.GONE);
		canTouch = false;
		
		curCardCheck = 0;
		flipBack();
		drawBtnMove(false);
	}
	
	/**
	 * Adds one coin and highlights that column every 100 ms. From curBet 0 this takes five steps,
	 * and at 5 it calls doDeal with a null view, which doDeal does not use.
	 */
	public void highlightColumnAnimate(){
		curBet++;
		resetColumns();
		highlightColumn(curBet);
		
		if(curBet<=4){
			new Handler().postDelayed(new Runnable(){
				   public void run() { 
					   highlightColumnAnimate();
				   }
				}, 100); 
		}else{
			doDeal(null);
		}
		
		
	}
	
	/**
	 * Card cursor shared by the deal and draw animations; each sequence resets it before it
	 * starts.
	 */
	int curCardCheck;
	/**
	 * Slides card curCardCheck down and out of view, one card every 100 ms. The first tick, at 0,
	 * moves nothing, and after card 5 the cursor reaches 6 and cardUp takes over.
	 */
	public void hideCardDown(){
		TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
    			Animation.RELATIVE_TO_SELF, 0f,
    			Animation.RELATIVE_TO_SELF, 0f,
    			Animation.RELATIVE_TO_SELF, 1.1f);
    	// The 200 ms slide is longer than the 100 ms gap, so the cards overlap as they move.
    	slide.setDuration(200);
    	slide.setFillAfter(true);

    	
    	if(curCardCheck==1){
    		card1.startAnimation(slide);
    	}
    	if(curCardCheck==2){
    		card2.startAnimation(slide);
    	}
    	if(curCardCheck==3){
    		card3.startAnimation(slide);
    	}
    	if(curCardCheck==4){
    		card4.startAnimation(slide);
    	}
    	if(curCardCheck==5){
    		card5.startAnimation(slide);
    	}
    	
    	
    	
    	curCardCheck++;
    					
					
		if(curCardCheck<6){
			new Handler().postDelayed(new Runnable(){
				public void run(){ 
					hideCardDown();
				}
			}, 100);
		}else{
			cardUp();
		}
	}
	
	/**
	 * Resets the cursor and waits 300 ms, so the face-down slides finish before the new faces
	 * appear.
	 */
	public void cardUp(){
		curCardCheck = 0;
		new Handler().postDelayed(new Runnable(){
			public void run(){ 
				showCardUp();
			}
		}, 300);
	}
	
	/**
	 * For cards 1 to 5, 150 ms apart, sets the face from cardPic and slides it in from above. At 6
	 * it enables holding and brings in the Draw button; the idle first tick at 0 works the same
	 * way as in hideCardDown.
	 */
	public void showCardUp(){
		
		TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
    			Animation.RELATIVE_TO_SELF, 0f,
    			Animation.RELATIVE_TO_SELF, -1.1f,
    			Animation.RELATIVE_TO_SELF, 0f);
    	slide.setDuration(300);
    	slide.setFillAfter(true);
    	
    	if(curCardCheck==1){
    		// The face is set before the slide starts, so each card shows its new picture as it
    		// moves in.
    		card1.setBackgroundResource(getCardImage(cardPic[0]));
    	}
    	if(curCardCheck==2){
    		card2.setBackgroundResource(getCardImage(cardPic[1]));
    	}
    	if(curCardCheck==3){
    		card3.setBackgroundResource(getCardImage(cardPic[2]));
    	}
    	if(curCardCheck==4){
    		card4.setBackgroundResource(getCardImage(cardPic[3]));
    	}
    	if(curCardCheck==5){
    		card5.setBackgroundResource(getCardImage(cardPic[4]));
    	}
    	

    	if(curCardCheck==1){
    		card1.startAnimation(slide);
    	}
    	if(curCardCheck==2){
    		card2.startAnimation(slide);
    	}
    	if(curCardCheck==3){
    		card3.startAnimation(slide);
    	}
    	if(curCardCheck==4){
    		card4.startAnimation(slide);
    	}
    	if(curCardCheck==5){
    		card5.startAnimation(slide);
    	}
   
    	
    	curCardCheck++;
					
		if(curCardCheck<6){
			new Handler().postDelayed(new Runnable(){
				public void run(){ 
					showCardUp();
				}
			}, 150);
		}else{
			curCardCheck = 0;
			canTouch = true;
			drawBtnMove(true);
			blinktext.setVisibility(View.VISIBLE);
			blinktext.setText("Select Cards to Hold");
		}

	}
	
	/**
	 * Rows run from index 0, Royal Flush, down to 8; a 3-coin Two Pair at denomination 100 pays 2
	 * × 3 × 100 = 600.
	 */
	public void createPayoutsJacksOrBetter(){
		
		payoutNames = new String[9];
		payoutNames[8] = "Jacks or Better";
		payoutNames[7] = "Two Pair";
		payoutNames[6] = "Three of a Kind";
		payoutNames[5] = "Straight";
		payoutNames[4] = "Flush";
		payoutNames[3] = "Full House";
		payoutNames[2] = "Four of a Kind";
		payoutNames[1] = "Straight Flush";
		payoutNames[0] = "Royal Flush";
		
		payouts = new int[9];
		payouts[0] = 250;
		payouts[1] = 50;
		payouts[2] = 25;
		payouts[3] = 6;
		payouts[4] = 5;
		payouts[5] = 4;
		payouts[6] = 3;
		payouts[7] = 2;
		payouts[8] = 1;
		
		fullBetPayout = 4000;

		printPayout();
		
	}
	
	/**
	 * Wild art for deuces is chosen in getCardImage for this machine number.
	 */
	public void createPayoutsDeucesWild(){
		payoutNames = new String[9];
		payoutNames[8] = "Three of a Kind";
		payoutNames[7] = "Straight";
		payoutNames[6] = "Flush";
		payoutNames[5] = "Full House";
		payoutNames[4] = "Four of a Kind";
		payoutNames[3] = "Straight Flush";
		payoutNames[2] = "Five of a Kind";
		payoutNames[1] = "Royal Flush (Wild)";
		payoutNames[0] = "Royal Flush";

		payouts = new int[9];
		payouts[0] = 250;
		payouts[1] = 50;
		payouts[2] = 25;
		payouts[3] = 6;
		payouts[4] = 5;
		payouts[5] = 3;
		payouts[6] = 2;
		payouts[7] = 2;
		payouts[8] = 1;
		
		fullBetPayout = 4000;

		printPayout();
		
	}
	
	/**
	 * Top payout is 3000 per unit at five coins, not 400 × 5 = 2000.
	 */
	public void createPayoutsJokersWild(){
		payoutNames = new String[9];
		payoutNames[8] = "2 Pair / Kings";
		payoutNames[7] = "Three of a Kind";
		payoutNames[6] = "Straight / Flush";
		payoutNames[5] = "Full House";
		payoutNames[4] = "Four of a Kind";
		payoutNames[3] = "Straight Flush";
		payoutNames[2] = "Royal Flush (Wild)";
		payoutNames[1] = "Five of a Kind)";
		payoutNames[0] = "Royal Flush";
		
		payouts = new int[9];
		payouts[0] = 400;
		payouts[1] = 200;
		payouts[2] = 100;
		payouts[3] = 50;
		payouts[4] = 15;
		payouts[5] = 7;
		payouts[6] = 4;
		payouts[7] = 2;
		payouts[8] = 1;
		
		fullBetPayout = 3000;

		printPayout();
	}
	
	/**
	 * Same row order as Jacks or Better, with a lower Four of a Kind and a five-coin top of 1250,
	 * which equals 250 × 5.
	 */
	public void createPayoutsTensBetter(){
		payoutNames = new String[9];
		payoutNames[8] = "Tens or Better";
		payoutNames[7] = "Two Pair";
		payoutNames[6] = "Three of a Kind";
		payoutNames[5] = "Straight";
		payoutNames[4] = "Flush";
		payoutNames[3] = "Full House";
		payoutNames[2] = "Four of a Kind";
		payoutNames[1] = "Straight Flush";
		payoutNames[0] = "Royal Flush";
		
		payouts = new int[9];
		payouts[0] = 250;
		payouts[1] = 50;
		payouts[2] = 20;
		payouts[3] = 6;
		payouts[4] = 5;
		payouts[5] = 4;
		payouts[6] = 3;
		payouts[7] = 2;
		payouts[8] = 1;
		
		fullBetPayout = 1250;

		printPayout();
	}
	
	/**
	 * Ten rows instead of nine, so printPayout shrinks the text: 164 / 10 - 8 = 8 rather than 164
	 * / 9 - 8 = 10.
	 */
	public void createPayoutsAceyDeucey(){
		payoutNames = new String[10];
		payoutNames[9] = "Jacks or Better";
		payoutNames[8] = "Two Pair";
		payoutNames[7] = "Three of a Kind";
		payoutNames[6] = "Straight";
		payoutNames[5] = "Flush";
		payoutNames[4] = "Full House";
		payoutNames[3] = "Straight Flush";
		payoutNames[2] = "4 of a Kind (Other)";
		payoutNames[1] = "4 Aces or Deuces";
		payoutNames[0] = "Royal Flush";
		
		payouts = new int[10];
		payouts[0] = 800;
		payouts[1] = 160;
		payouts[2] = 50;
		payouts[3] = 50;
		payouts[4] = 6;
		payouts[5] = 5;
		payouts[6] = 4;
		payouts[7] = 3;
		payouts[8] = 1;
		payouts[9] = 1;
		
		fullBetPayout = 4000;

		printPayout();
	}
	
	/**
	 * Root of the paytable grid; every tag lookup for highlighting searches inside it.
	 */
	LinearLayout payoutHolder;
	/**
	 * Builds the paytable under mainpayoutholder: a 96 dp names column, then five 53 dp coin
	 * columns, each tagged "100" plus the column index. Each cell is tagged with its column then
	 * its row, so "37" is the fourth column, eighth row. Each value is payouts[i] × (x + 1) ×
	 * betAmount, and the top cell of the fifth column uses fullBetPayout instead.
	 */
	public void printPayout(){
	
		float scale = getResources().getDisplayMetrics().density;
		// Integer division picks the text size from the row count; with 9 rows, 164 / 9 = 18,
		// minus 8 gives 10.
		int textSize = (int)((164/payoutNames.length)-8);

		payoutHolder = new LinearLayout(this);
		LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(164*scale));
		payoutHolder.setLayoutParams(tempParams);
        payoutHolder.setOrientation(LinearLayout.HORIZONTAL);

		RelativeLayout dummyRow = new RelativeLayout(this);
		dummyRow.setLayoutParams(new LinearLayout.LayoutParams((int)(96*scale), LinearLayout.LayoutParams.MATCH_PARENT));
		
		LinearLayout rowNames = new LinearLayout(this);
		rowNames.setLayoutParams(new LinearLayout.LayoutParams((int)(96*scale), LinearLayout.LayoutParams.MATCH_PARENT));
        payoutHolder.setWeightSum((float)payoutNames.length);
		rowNames.setOrientation(LinearLayout.VERTICAL);
        
        for(int i = 0; i < payoutNames.length; i++){
        	LinearLayout rowHolder1 = new LinearLayout(this);
        	// Zero height with weight 1 inside a weight sum equal to the row count gives every row
        	// an equal share of the 164 dp.
        	rowHolder1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        	
        	RelativeLayout rowNameHolder = new RelativeLayout(this);
        	rowNameHolder.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
           
        	ImageView rowNameBack = new ImageView(this);
        	rowNameBack.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        	rowNameBack.setImageResource(R.drawable.pokerpayoutback);
        	rowNameBack.setScaleType(ImageView.ScaleType.FIT_XY);
        	rowNameHolder.addView(rowNameBack);
        	
            TextView rowName = new TextView(this);
            
            RelativeLayout.LayoutParams tempParams2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            tempParams2.setMargins((int)(6*scale), 0,0,0);
            rowName.setLayoutParams(tempParams2);
            rowName.setTextSize(textSize);
            rowName.setText(payoutNames[i]);
            rowName.setTextColor(0xffffffff);
            rowName.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            rowName.setTypeface(null,Typeface.BOLD);
            rowName.setShadowLayer((2*scale), 1, 1, Color.parseColor("#BF000000"));

            rowNameHolder.addView(rowName);
            rowHolder1.addView(rowNameHolder);
            rowNames.addView(rowHolder1);
        	
        }
        payoutHolder.addView(rowNames);
        
      
		
        for(int x = 0; x < 5; x++){
        	LinearLayout rowDolla = new LinearLayout(this);
        	LinearLayout.LayoutParams tempParams3 = new LinearLayout.LayoutParams((int)(53*scale), LinearLayout.LayoutParams.MATCH_PARENT);
        	tempParams3.setMargins((int)(2*scale), 0,0,0);
        	rowDolla.setLayoutParams(tempParams3);
        	rowDolla.setBackgroundResource(R.drawable.pokershadow);
        	rowDolla.setPadding(0,0,0,0);
        	rowDolla.setWeightSum((float)payoutNames.length);
			rowDolla.setOrientation(LinearLayout.VERTICAL);
			rowDolla.setTag("100"+x);

			for(int i = 0; i < payouts.length; i++){
				
				TextView rowPayout = new TextView(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20, 1f);
				params.setMargins(0, 0, (int)(1*scale), 0);
				rowPayout.setLayoutParams(params);
				rowPayout.setTextSize(textSize);
				
				int tempPrint = payouts[i]*(x+1)*betAmount;
				if(i == 0 && x == 4){
					tempPrint = fullBetPayout*betAmount;
				}
				rowPayout.setText(""+tempPrint);
				// Values start fully transparent; animatePayoutInitial makes them visible cell by
				// cell.
				rowPayout.setTextColor(0x00000000);
				rowPayout.setGravity(Gravity.CENTER);
				rowPayout.setTypeface(null,Typeface.BOLD);
				rowPayout.setTag(""+x+i);
				// Even rows get a light dark stripe; resetRows restores this same pattern after a
				// win highlight.
				if(i%2 == 0){
					rowPayout.setBackgroundColor(Color.parseColor("#26000000"));
				}
				rowDolla.addView(rowPayout);
				
			}
			payoutHolder.addView(rowDolla);
		}
		RelativeLayout payoutHolderParent = (RelativeLayout)this.findViewById(R.id.mainpayoutholder);
        payoutHolderParent.addView(payoutHolder);
        // A shadow the size of the names column is added after the grid, so it draws over it.
        RelativeLayout payoutHolderShadow = new RelativeLayout(this);
        payoutHolderShadow.setLayoutParams(new LinearLayout.LayoutParams(((int)(96*scale)), (int)(164*scale)));
        payoutHolderShadow.setBackgroundResource(R.drawable.pokershadow);
        payoutHolderParent.addView(payoutHolderShadow);
	}

	/**
	 * Attaches tap handlers to all five cards. A release while canTouch is true toggles that
	 * card's hold flag, plays the tap sound if enabled and updates the hold marker. Returning
	 * false lets the button still handle the touch itself.
	 */
	public void setupCards(){
		
        card1.setOnTouchListener(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        if (event.getAction() == MotionEvent.ACTION_UP && canTouch == true) {
		            if(isSound){
		            	mSoundManager.playSound(1);
		            }
		            if(isHold[0]){
		            	isHold[0] = false;
		            }else{
		            	isHold[0] = true;
		            }
		            setHoldAlpha(1, isHold[0]);
		        }
		        return false;
		    }
		});     
        
        
        card2.setOnTouchListener(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        if (event.getAction() == MotionEvent.ACTION_UP && canTouch == true) {
		            if(isSound){
		            	mSoundManager.playSound(1);
		            }
		            if(isHold[1]){
		            	isHold[1] = false;
		            }else{
		            	isHold[1] = true;
		            }
		            setHoldAlpha(2, isHold[1]);
		        }
		        return false;
		    }
		});    
        
        card3.setOnTouchListener(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        if (event.getAction() == MotionEvent.ACTION_UP && canTouch == true) {
		            if(isSound){
		            	mSoundManager.playSound(1);
		            }
		            if(isHold[2]){
		            	isHold[2] = false;
		            }else{
		            	isHold[2] = true;
		            }
		            setHoldAlpha(3, isHold[2]);
		        }
		        return false;
		    }
		});    
        
        card4.setOnTouchListener(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        if (event.getAction() == MotionEvent.ACTION_UP && canTouch == true) {
		            if(isSound){
		            	mSoundManager.playSound(1);
		            }
		            if(isHold[3]){
		            	isHold[3] = false;
		            }else{
		            	isHold[3] = true;
		            }
		            setHoldAlpha(4, isHold[3]);
		        }
		        return false;
		    }
		});    

        card5.setOnTouchListener(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        if (event.getAction() == MotionEvent.ACTION_UP && canTouch == true) {
		            if(isSound){
		            	mSoundManager.playSound(1);
		            }
		            if(isHold[4]){
		            	isHold[4] = false;
		            }else{
		            	isHold[4] = true;
		            }
		            setHoldAlpha(5, isHold[4]);
		        }
		        return false;
		    }
		});   
		
	}
	
	/**
	 * The card number here runs from 1 to 5, while isHold runs from 0 to 4. The hold marker is the
	 * button's foreground image and the card face is its background, so toggling a hold never
	 * changes the face shown.
	 */
	public void setHoldAlpha(int num, boolean isCheck){
		if(num == 1){
			if (isCheck){
				card1.setImageResource(R.drawable.pokerhold);
			}else{
				card1.setImageResource(android.R.color.transparent);
			}
		}
		if(num == 2){
			if (isCheck){
				card2.setImageResource(R.drawable.pokerhold);
			}else{
				card2.setImageResource(android.R.color.transparent);
			}
		}
		if(num == 3){
			if (isCheck){
				card3.setImageResource(R.drawable.pokerhold);
			}else{
				card3.setImageResource(android.R.color.transparent);
			}
		}
		if(num == 4){
			if (isCheck){
				card4.setImageResource(R.drawable.pokerhold);
			}else{
				card4.setImageResource(android.R.color.transparent);
			}
		}
		if(num == 5){
			if (isCheck){
				card5.setImageResource(R.drawable.pokerhold);
			}else{
				card5.setImageResource(android.R.color.transparent);
			}
		}
	}
	
	/**
	 * Takes the one-based coin count: it shows the stake, for example 3 × 100 = 300, and
	 * highlights column tag "100" plus x - 1.
	 */
	public void highlightColumn(int x){
		played.setText(""+(betAmount*x));
		ArrayList<View> viewsHighlight = getViewsByTag(payoutHolder, "100"+(x-1));
		
		for(View tempView : viewsHighlight){
			tempView.setBackgroundResource(R.drawable.pokershadowhighlighted);
		}
		

	}
	
	/**
	 * Paints the given row red in all five coin columns by looking up tags from "0" plus row to
	 * "4" plus row.
	 */
	public void highlightRow(int row){
		
		for(int i = 0; i < 5; i++){
			ArrayList<View> viewsHighlight = getViewsByTag(payoutHolder, ""+i+row );
			for(View tempView : viewsHighlight){
				tempView.setBackgroundColor(0xffff0000);
			}
		}
		
	}
	
	/**
	 * Restores the striped backgrounds on every cell, which clears any win highlight.
	 */
	public void resetRows(){
		for(int j = 0; j < 5; j++){
			for(int i = 0; i < payouts.length; i++){
				ArrayList<View> viewsHighlight = getViewsByTag(payoutHolder, ""+j+i);
				for(View tempView : viewsHighlight){
					if(i%2==0){
						tempView.setBackgroundColor(Color.parseColor("#26000000"));
					}else{
						tempView.setBackgroundColor(0x00000000);
					}
				}
			}
		}
	}
	
	/**
	 * Puts the plain shadow back on all five coin columns.
	 */
	public void resetColumns(){
		
		for(int j = 0; j < 5; j++){
			ArrayList<View> viewsHighlight = getViewsByTag(payoutHolder, "100"+j);
			for(View tempView : viewsHighlight){
				tempView.setBackgroundResource(R.drawable.pokershadow);
			}
		}
	}
	/**
	 * Chip balance in memory; writeChips copies it to preferences.
	 */
	int chipCount;
    TextView chipcount;
    TextView payout;
    TextView played;
    TextView blinktext;
    ImageButton card1;
    ImageButton card2;
    ImageButton card3;
    ImageButton card4;
    ImageButton card5;
    ImageButton dealbtn;
    ImageButton betone;
    ImageButton betmax;
    ImageButton drawbtn;
    /**
     * True only between the end of showCardUp and a Draw press, so card taps toggle holds only
     * then.
     */
    boolean canTouch = false;
    
    SoundManager mSoundManager;
    boolean isSound;
    
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {   
		super.onWindowFocusChanged(hasFocus); 
	}
	
	/**
	 * Turns cells yellow one per 10 ms, column by column. The row index runs to payouts.length
	 * inclusive before the column advances, and an index of payouts.length matches no cell. At
	 * column 5 it enables the bet buttons, while Deal stays off until a bet is chosen.
	 */
	public void animatePayoutInitial(){
		ArrayList<View> viewsHighlight = getViewsByTag(payoutHolder, ""+loadHighlightColumn+loadHighlightRow );
		for(View tempView : viewsHighlight){
			TextView tempView1 = (TextView)tempView;
			tempView1.setTextColor(Color.parseColor("#f6ff00"));
			float scale = getResources().getDisplayMetrics().density;
			tempView1.setShadowLayer((2*scale), 1, 1, Color.parseColor("#BF000000"));
		}
		
		loadHighlightRow++;
		if(loadHighlightRow>payouts.length){
			loadHighlightRow = 0;
			loadHighlightColumn++;
		}
			
		if(loadHighlightColumn<5){
			new Handler().postDelayed(new Runnable(){
			   public void run() { 
				   animatePayoutInitial();
			   }
			}, 10); 
		}else{
			this.betone.setEnabled(true);
			this.betmax.setEnabled(true);
			this.dealbtn.setEnabled(false);		
		}
	}
	
	/**
	 * Depth-first search that collects every descendant whose tag equals the given string, nested
	 * matches included. Tags are compared with equals, so only String tags like those set in
	 * printPayout can match.
	 */
	private static ArrayList<View> getViewsByTag(ViewGroup root, String tag){
	    ArrayList<View> views = new ArrayList<View>();
	    final int childCount = root.getChildCount();
	    for (int i = 0; i < childCount; i++) {
	        final View child = root.getChildAt(i);
	        if (child instanceof ViewGroup) {
	            views.addAll(getViewsByTag((ViewGroup) child, tag));
	        }

	        final Object tagObj = child.getTag();
	        if (tagObj != null && tagObj.equals(tag)) {
	            views.add(child);
	        }

	    }
	    return views;
	}
	
	/**
	 * Maps a picture code from 1 to 54 to its card drawable. On machine 2 the codes 2, 15, 28 and
	 * 41 use the wild variants, and any other code, such as the 500 used by flipBack, gives the
	 * card back.
	 */
	public int getCardImage(int pic){
		if(pic == 1){
			return R.drawable.card1;
		}else if (pic == 2){
			if(machine == 2){
				return R.drawable.card2wild;
			}else{
				return R.drawable.card2;
			}
		}else if (pic == 3){
			return R.drawable.card3;
		}else if (pic == 4){
			return R.drawable.card4;
		}else if (pic == 5){
			return R.drawable.card5;
		}else if (pic == 6){
			return R.drawable.card6;
		}else if (pic == 7){
			return R.drawable.card7;
		}else if (pic == 8){
			return R.drawable.card8;
		}else if (pic == 9){
			return R.drawable.card9;
		}else if (pic == 10){
			return R.drawable.card10;
		}else if (pic == 11){
			return R.drawable.card11;
		}else if (pic == 12){
			return R.drawable.card12;
		}else if (pic == 13){
			return R.drawable.card13;
		}else if (pic == 14){
			return R.drawable.card14;
		}else if (pic == 15){
			if(machine == 2){
				return R.drawable.card15wild;
			}else{
				return R.drawable.card15;
			}
		}else if (pic == 16){
			return R.drawable.card16;
		}else if (pic == 17){
			return R.drawable.card17;
		}else if (pic == 18){
			return R.drawable.card18;
		}else if (pic == 19){
			return R.drawable.card19;
		}else if (pic == 20){
			return R.drawable.card20;
		}else if (pic == 21){
			return R.drawable.card21;
		}else if (pic == 22){
			return R.drawable.card22;
		}else if (pic == 23){
			return R.drawable.card23;
		}else if (pic == 24){
			return R.drawable.card24;
		}else if (pic == 25){
			return R.drawable.card25;
		}else if (pic == 26){
			return R.drawable.card26;
		}else if (pic == 27){
			return R.drawable.card27;
		}else if (pic == 28){
			if(machine == 2){
				return R.drawable.card28wild;
			}else{
				return R.drawable.card28;
			}
		}else if (pic == 29){
			return R.drawable.card29;
		}else if (pic == 30){
			return R.drawable.card30;
		}else if (pic == 31){
			return R.drawable.card31;
		}else if (pic == 32){
			return R.drawable.card32;
		}else if (pic == 33){
			return R.drawable.card33;
		}else if (pic == 34){
			return R.drawable.card34;
		}else if (pic == 35){
			return R.drawable.card35;
		}else if (pic == 36){
			return R.drawable.card36;
		}else if (pic == 37){
			return R.drawable.card37;
		}else if (pic == 38){
			return R.drawable.card38;
		}else if (pic == 39){
			return R.drawable.card39;
		}else if (pic == 40){
			return R.drawable.card40;
		}else if (pic == 41){
			if(machine == 2){
				return R.drawable.card41wild;
			}else{
				return R.drawable.card41;
			}
		}else if (pic == 42){
			return R.drawable.card42;
		}else if (pic == 43){
			return R.drawable.card43;
		}else if (pic == 44){
			return R.drawable.card44;
		}else if (pic == 45){
			return R.drawable.card45;
		}else if (pic == 46){
			return R.drawable.card46;
		}else if (pic == 47){
			return R.drawable.card47;
		}else if (pic == 48){
			return R.drawable.card48;
		}else if (pic == 49){
			return R.drawable.card49;
		}else if (pic == 50){
			return R.drawable.card50;
		}else if (pic == 51){
			return R.drawable.card51;
		}else if (pic == 52){
			return R.drawable.card52;
		}else if (pic == 53){
			return R.drawable.card53;
		}else if (pic == 54){
			return R.drawable.card54;
		}else{
			return R.drawable.back;
		}
	}

	/**
	 * commit writes to preferences at once, on the calling thread.
	 */
	public void writeChips(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        
        editor.putInt("curChip", chipCount);
        editor.commit();
        
	}
	
	/**
	 * Offers Cancel or a chip purchase. The purchase dialog reports choices 0 to 3, which map to
	 * 50, 100, 1000 and 25000 chips.
	 */
	public void warnChipBalance(){
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		
		alertDialog.setTitle("You do not have enough chips.");
		alertDialog.setMessage("Please buy more chips at the cashier.");
		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,"Cancel", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int which) {
		  }
		});
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"Cashier", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int which) {
			  final ChipPurchaseBuilder mSetting = new ChipPurchaseBuilder((Activity)myApp);
		        mSetting.setOnCancelListener(new DialogInterface.OnCancelListener(){            

		              public void onCancel(DialogInterface dialog) {
		                  mSetting.dismiss();
		               }

		        });

		        mSetting.setTitle("Buy Chips");
		         
		         mSetting.setPurchaseListener(new DialogInterface.OnClickListener()
		         {
		             public void onClick(DialogInterface dialog, int which)
		             { 
		                 if(which == 0){
		                	 buyChips(50);
		                 }
		                 if(which == 1){
		                	 buyChips(100);
		                 }
		                 if(which == 2){
		                	 buyChips(1000);
		                 }
		                 if(which == 3){
		                	 buyChips(25000);
		                 } 
		             }

		         });

		         mSetting.show();
		  }
		});
		alertDialog.show();
	}
	
	public void buyChips(int addAmount){
		
		// Only the 25000 package is added in full, with no cap. For the others: 1950 + 100 becomes
		// 2000, 1500 + 100 becomes 1600, and a balance of 2500 stays 2500.
		if(addAmount == 25000){
			chipCount += addAmount;
			this.chipcount.setText(""+chipCount);
		}else{
			// Smaller packages only top the balance up to 2000
			if((chipCount+addAmount)>2000){
				if(chipCount<2000){
					chipCount = 2000;
				}
				this.chipcount.setText(""+chipCount);
			}else{
				chipCount += addAmount;
				this.chipcount.setText(""+chipCount);
			}
			
		}
		
		writeChips();

	}
	
	/**
	 * View animations do not move a view's touch area, so the buttons are also enabled or disabled
	 * here to match where they appear; fill-after keeps them at the end position.
	 */
	public void dealBtnMove(boolean isOn){
		if(isOn){
			TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.5f,
	        		Animation.RELATIVE_TO_SELF, 0.0f,
	        		Animation.RELATIVE_TO_SELF, 0.0f,
	        		Animation.RELATIVE_TO_SELF, 0.0f);
	        slide.setDuration(300);
	        slide.setFillAfter(true);
	        betone.startAnimation(slide);
            betmax.startAnimation(slide);
            dealbtn.startAnimation(slide);
            
	        betone.setEnabled(true);
	        betmax.setEnabled(true);
	        dealbtn.setEnabled(true);
           
		}else{
			TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
	        		Animation.RELATIVE_TO_SELF, 1.5f,
	        		Animation.RELATIVE_TO_SELF, 0.0f,
	        		Animation.RELATIVE_TO_SELF, 0.0f);
	        slide.setDuration(300);
	        slide.setFillAfter(true);
	        betone.startAnimation(slide);
            betmax.startAnimation(slide);
            dealbtn.startAnimation(slide);
            
	        betone.setEnabled(false);
	        betmax.setEnabled(false);
	        dealbtn.setEnabled(false);
		}
	}
	
	/**
	 * Also switches visibility, so the Draw button is gone and cannot be clicked while parked off
	 * to the side.
	 */
	public void drawBtnMove(boolean isOn){
		if(isOn){
			TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.5f,
	        		Animation.RELATIVE_TO_SELF, 0.0f,
	        		Animation.RELATIVE_TO_SELF, 0.0f,
	        		Animation.RELATIVE_TO_SELF, 0.0f);
	        slide.setDuration(300);
	        slide.setFillAfter(true);
	        drawbtn.startAnimation(slide);
	        drawbtn.setClickable(true);
	        drawbtn.setEnabled(true);
	        drawbtn.setVisibility(View.VISIBLE);
           
		}else{
			TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
	        		Animation.RELATIVE_TO_SELF, 1.5f,
	        		Animation.RELATIVE_TO_SELF, 0.0f,
	        		Animation.RELATIVE_TO_SELF, 0.0f);
	        slide.setDuration(300);
	        slide.setFillAfter(true);
	        drawbtn.startAnimation(slide);
	        drawbtn.setEnabled(false);
	        drawbtn.setVisibility(View.GONE);
	        drawbtn.setClickable(false);
		}
	}
	
	/**
	 * Turns each unheld card face down, 250 ms apart, using positions 0 to 4. Held cards are
	 * skipped at once with no delay, so holding cards shortens the sequence. After the fifth
	 * position it clears the hold markers and, 500 ms later, starts flipCard from position 0.
	 */
	public void flipBack(){
		
		boolean cont = true;
		
		if(!isHold[curCardCheck]){
			if(curCardCheck == 0){
				card1.setBackgroundResource(getCardImage(500));
			}
			if(curCardCheck == 1){
				card2.setBackgroundResource(getCardImage(500));
			}
			if(curCardCheck == 2){
				card3.setBackgroundResource(getCardImage(500));
			}
			if(curCardCheck == 3){
				card4.setBackgroundResource(getCardImage(500));
			}
			if(curCardCheck == 4){
				card5.setBackgroundResource(getCardImage(500));
			}
			cont = true;
		}else{
			cont = false;
		}
		
		curCardCheck++;

		if (curCardCheck < 5) {
			
			if(cont){
				new Handler().postDelayed(new Runnable() {
					public void run() {
						flipBack();
					}
				}, 250);
			}else{
				flipBack();
			}
		}else{
			setHoldAlpha(1,false);
			setHoldAlpha(2,false);
			setHoldAlpha(3,false);
			setHoldAlpha(4,false);
			setHoldAlpha(5,false);
			new Handler().postDelayed(new Runnable() {
				public void run() {
					curCardCheck = 0;
					flipCard();
				}
			}, 500);
		}
	
	}
		
	/**
	 * Replaces each unheld position with the deck's current card, then advances the deck, so
	 * replacements come in deck order from left to right. Held positions keep their values and are
	 * skipped without delay. After position 4 the hand is sorted and scored.
	 */
	public void flipCard(){

		boolean cont = true;
		
		if(!isHold[curCardCheck]){
			cardVal[curCardCheck] = myDeck.getCardVal(myDeck.returnCurDeal());
			cardSuit[curCardCheck] = myDeck.getCardSuit(myDeck.returnCurDeal());
			cardPic[curCardCheck] = myDeck.getCardPic(myDeck.returnCurDeal());
			myDeck.incrementDeal();
			if(curCardCheck == 0){
				card1.setBackgroundResource(getCardImage(cardPic[curCardCheck]));
			}
			if(curCardCheck == 1){
				card2.setBackgroundResource(getCardImage(cardPic[curCardCheck]));
			}
			if(curCardCheck == 2){
				card3.setBackgroundResource(getCardImage(cardPic[curCardCheck]));
			}
			if(curCardCheck == 3){
				card4.setBackgroundResource(getCardImage(cardPic[curCardCheck]));
			}
			if(curCardCheck == 4){
				card5.setBackgroundResource(getCardImage(cardPic[curCardCheck]));
			}
			cont = true;
		}else{
			cont = false;
		}
		
		curCardCheck++;

		if (curCardCheck < 5) {
			
			if(cont){
				new Handler().postDelayed(new Runnable() {
					public void run() {
						flipCard();
					}
				}, 250);
			}else{
				flipCard();
			}
		}else{
			bubble_srt();
			checkWins();
		}
	}

	
	// Sorts the hand by value, keeping each suit with its value
	public void bubble_srt()
	{
		// Sorts cardVal in ascending order, and each swap moves the matching cardSuit too, so
		// value and suit stay paired; cardPic keeps the dealt order that is shown on screen.
		for (int m = 0; m < 5; m++)
		{
			for (int k = 1; k < 5 - m; k++)
			{
				int i = k - 1;
				if (cardVal[i] > cardVal[k])
				{
					int temp = cardVal[i];

					cardVal[i] = cardVal[k];

					cardVal[k] = temp;
					
					int temp1 = cardSuit[i];
					
					cardSuit[i] = cardSuit[k];
					
					cardSuit[k] = temp1;

				}
			}
		}

	}
	/**
	 * Count-up step and displayed balance used by animatePayout.
	 */
	int winIncr;
	int winPayout;
	/**
	 * The machine's checker returns a paytable row index, or -1 for no win.
	 */
	public void checkWins(){
		int winRow = -1;
		
		if(machine == 1){
			pokercheckjacksbetter pokercheck1 = new pokercheckjacksbetter(cardVal, cardSuit );
			winRow = pokercheck1.checkWins();
		}else if(machine == 2){
			pokercheckdeuces pokercheck1 = new pokercheckdeuces(cardVal, cardSuit );
			winRow = pokercheck1.checkWins();
		}else if(machine == 3){
			pokercheckjokers pokercheck1 = new pokercheckjokers(cardVal, cardSuit );
			winRow = pokercheck1.checkWins();
		}else if(machine == 4){
			pokerchecktensbetter pokercheck1 = new pokerchecktensbetter(cardVal, cardSuit );
			winRow = pokercheck1.checkWins();
		}else if(machine == 5){
			pokercheckaceydeucey pokercheck1 = new pokercheckaceydeucey(cardVal, cardSuit );
			winRow = pokercheck1.checkWins();
		}
		

		
		if(winRow != -1){
			highlightRow(winRow);
			// For example, Two Pair on Jacks or Better with 3 coins at 100 pays 2 × 100 × 3 = 600.
			// A Royal Flush with 5 coins instead pays fullBetPayout × 100.
			int payout1 = payouts[winRow]*betAmount*curBet;
			if(winRow == 0){
				if(curBet == 5){
					payout1 = fullBetPayout*betAmount;
				}
			}
			payout.setText(""+payout1);
		    // The shown balance climbs in about 20 steps: 600 / 20 = 30 per 50 ms tick, and a
		    // payout under 20 steps by 1.
		    winIncr = payout1 / 20;
		    if(winIncr < 1) winIncr = 1;
			winPayout = chipCount;
			chipcount.setText(""+winPayout);
			// The full win is added and saved before the count-up starts, so the stored balance is
			// already final.
			chipCount += payout1;
			writeChips();
			if(isSound){
	        	mSoundManager.playSound(2);
	        }
			new Handler().postDelayed(new Runnable() {
				public void run() {
					animatePayout();
				}
			}, 50);
			winnerimg.setVisibility(View.VISIBLE);
		}else{
			// dealBtnMove enables Deal, and it is turned off again so a new bet must be placed
			// first.
			dealBtnMove(true);
			dealbtn.setEnabled(false);
        	blinktext.setVisibility(View.VISIBLE);
        	blinktext.setText("Place Bets");
		}
	}

	
	/**
	 * Adds winIncr to the displayed balance every 50 ms until it reaches chipCount. A last step
	 * that overshoots is replaced by the exact balance. It then restores the bet buttons and sets
	 * curBet to 0, so the next Bet One starts at one coin.
	 */
	public void animatePayout(){

		    winPayout += winIncr;
		    chipcount.setText(""+winPayout);
		    if (winPayout >= chipCount) {
		    	chipcount.setText(""+chipCount);
				dealBtnMove(true);
				dealbtn.setEnabled(false);
				curBet = 0;
            	blinktext.setVisibility(View.VISIBLE);
            	blinktext.setText("Place Bets");
		    }
		    else
		        new Handler().postDelayed(new Runnable() {
				   public void run() { 
					   animatePayout();
				   }
				}, 50); 
	
	}
	
	/**
	 * One shared handler for the prompt blinking, so onDestroy can drop its pending toggles in one
	 * call.
	 */
	private final Handler flashHandler = new Handler();

	@Override
	public void onDestroy() {
		flashHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * flashDown and flashUp post each other one second apart, switching the prompt between white
	 * and black until the activity is destroyed.
	 */
	public void flashDown(){
		blinktext.setTextColor(0xffffffff);
		flashHandler.postDelayed(new Runnable(){
		   public void run() { 
			   flashUp();
		   }
		}, 1000); 
	}
	
	public void flashUp(){
		blinktext.setTextColor(0xff000000);
		flashHandler.postDelayed(new Runnable(){
		   public void run() { 
			   flashDown();
		   }
		}, 1000); 
	}
}
