/*
 * Runs a baccarat table as an Android activity. Chips are dragged onto the Player, Banker or Tie
 * area, a deal animates the cards, and each round is settled against a chip balance kept in shared
 * preferences. The chip touch listeners set curHover while a chip is dragged; on release they
 * deduct the stake and call writeChipPlayer, writeChipBanker or writeChipTie, which record chip
 * values in lists and totals in the bet fields. doDeal starts a chain of animation callbacks and
 * Handler delays: dealAction, then thirdCardOption, drawThird and doneDrawing. doneDrawing pays or
 * takes each bet and brings the buttons back. canBet and isRebet decide whether chips may be
 * placed and whether old stakes are refunded or replayed.
 */
package com.drarinex.casino;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class Baccarat extends CasinoBaseActivity {
	/**
	 * The activity itself, used as the Context for chip ImageViews created at runtime and cast to
	 * Activity for the chip purchase dialog.
	 */
	Context	 myApp = this;
	deckbacc myDeck;

	/**
	 * Balance shown in chipText. Stakes leave it when a chip is placed and winnings return to it
	 * at settlement; writeChips stores it under "curChip".
	 */
	int chipCount;
	/**
	 * Vertical offset in dp for the next Player chip image. Each placed chip lowers it by 6 so the
	 * stack grows upward; clearing the chips resets it to 0.
	 */
	int curPlayerPad;
	int curBankerPad;
	int curTiePad;
	/**
	 * Total staked on Player. After settlement it keeps its value, so doDeal can replay it as a
	 * rebet and doClear can tell, through isRebet, whether to refund it.
	 */
	int playerBet;
	int bankerBet;
	int tieBet;

	// Sound Activity
	SoundManager mSoundManager;
	/**
	 * Read from the "savedSound" preference; every playSound call checks it first.
	 */
	boolean isSound;

	// Holder Area
	RelativeLayout playerHolder;
	RelativeLayout bankerHolder;
	RelativeLayout tieHolder;

	// Collection Array of Chips
	ArrayList<Integer> playerList;
	ArrayList<Integer> bankerList;
	ArrayList<Integer> tieList;

	// Chip Related
	RelativeLayout.LayoutParams chipMove;
	ImageButton chipBtn1;
	ImageButton chipBtn2;
	ImageButton chipBtn3;
	ImageButton chipBtnc;
	ImageView playerHover;
	ImageView bankerHover;
	ImageView tieHover;
	TextView	chipText;
	TextView	playerText;
	TextView	bankerText;
	TextView	tieText;
	/**
	 * Drop target under the dragged chip: 0 none, 1 Player, 2 Banker, 3 Tie. ACTION_MOVE sets it,
	 * and ACTION_UP or the custom bet dialog reads it.
	 */
	int 		curHover;
	/**
	 * Display density multiplier; every dp coordinate in the layout math is multiplied by it to
	 * get pixels.
	 */
	float 		pixelDens;
	/**
	 * Left margin in dp that centres a 320 dp wide table on wider screens; it is subtracted from
	 * raw touch X before hit testing.
	 */
	int 		xOffset;
	/**
	 * Banner height in pixels, subtracted from raw touch Y so drag coordinates line up with the
	 * table layout below the banner.
	 */
	int 		dragOffset;
	TextView	playercounttext;
	TextView	dealercounttext;
	/**
	 * Overlay holding the animated winning chips, emptied by clearChipWin before the next round.
	 */
	RelativeLayout betWin;


	// Player, Banker, and Tie image holders
	ImageView player1;
	ImageView player2;
	ImageView player3;
	ImageView dealer1;
	ImageView dealer2;
	ImageView dealer3;

	int [] playerpic;
	int[] playerval;
	int[] playersuit;

	int [] dealerpic;
	int[] dealerval;
	int[] dealersuit;

	int[] temphandsuit;
	int[] temphandvalue;

	RelativeLayout btnDealHide;

	// Dealing cards necessities to decide between others
	int curDeal;
	int playerHigh1, pHigh1, playerHigh2, pHigh2, playerHigh3, pHigh3,
	playerHigh4, pHigh4, playerHigh5, pHigh5;
	int dealerHigh1, dealerHigh2, dealerHigh3, dealerHigh4, dealerHigh5;
	/**
	 * playertotal and dealertotal are hand totals kept in 0 to 9. thirdcard is the value of the
	 * Player's third card, used to decide whether the Banker draws.
	 */
	int playerWin, dealerWin, playertotal, dealertotal, thirdcard;

	// Buttons for user control
	ImageButton clearbtn;
	ImageButton dealbtn;
	TextView	playerResult;
	TextView	dealerResult;
	int[] sharedpic;
	int[] sharedval;
	int[] sharedsuit;
	String currentCustom;
	int[] cardSelect;
	int[] dealercardSelect;
	int[] allcardsuit;
	int[] allcardvalue;

	// Game state flags
	boolean canBet;
	boolean isDeal;
	/**
	 * Set true once a hand is dealt and false again by rebetReset or doClear. While true, the bet
	 * fields and chip lists describe the last round's settled stakes rather than money on the
	 * table.
	 */
	boolean isRebet;
	// Handling dialog
	Dialog	dialog;


	// String Data
	String[] stringCheck = new String[21];

	// Analytics Helper
	public enum	TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}
	/**
	 * One Tracker per TrackerName, filled lazily by getTracker.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so the full-screen setup comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainbacc);

		// Sound Manager
		mSoundManager = new SoundManager();
		// Sound ids 1 and 2 are played later for chip placement and card dealing.
		mSoundManager.initSounds(getBaseContext());

		// Find the views and set their initial state
		initialAppSetup();

		// Each list holds the chip values placed on one area in order. payPlayer draws its winning
		// stack from playerList, and doDeal replays all three lists on a rebet.
		playerList = new ArrayList<Integer>();
		bankerList = new ArrayList<Integer>();
		tieList = new ArrayList<Integer>();

		chipCount = 1000;
		curPlayerPad = 0;
		curBankerPad = 0;
		curTiePad = 0;
		playerBet = 0;
		bankerBet = 0;
		tieBet = 0;
		// canBet gates the chip touch listeners; it is false from doDeal until the hand is
		// settled.
		canBet = true;
		isDeal = true;
		isRebet = false;

		// Collection of things and pixel density
		setupScreenData();
		setupChipsBtns();

		// Every card picture and value comes from this deck through getNextPic, getNextVal and
		// incrementDeal.
		myDeck = new deckbacc();
 
		// Get the current chip totals
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);
		// The saved balance replaces the starting value; a new install gets 2000, and a negative
		// stored value is clamped to 0.
		chipCount  = shared.getInt("curChip", 2000);     
		if (chipCount < 0) {
			chipCount = 0;
		}
		chipText.setText("" + chipCount);       
		// Grab the sound setup as well
		isSound = shared.getBoolean("savedSound", true); 
		
		// Read after setContentView so the resources are available; used by every ACTION_MOVE
		// handler.
		dragOffset = getResources().getDimensionPixelSize(R.dimen.banner_height);
	}


	/**
	 * Gets the Tracker for the given name, creating it on first use.
	 * 
	 * @return tracker
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		// Trackers are created on first request and reused afterwards, all from the same
		// global_tracker configuration. The method is synchronized so two callers cannot both
		// create one for the same key.
		if (!mTrackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t = analytics.newTracker(R.xml.global_tracker);
			mTrackers.put(trackerId, t);
		}
		return mTrackers.get(trackerId);
	}


	/*
	 * Manager and setup of the overall master View, such as buttons and drawable Holder
	 */
	public void initialAppSetup(){
		// Set up chip and bets
		chipBtnc = (ImageButton)this.findViewById(R.id.chipcustom);
		// The chips are 5, 25 and 100 in chipBtn3, chipBtn2 and chipBtn1; chipBtnc opens the
		// custom amount dialog.
		chipBtn3 = (ImageButton)this.findViewById(R.id.chip5);
		chipBtn2 = (ImageButton)this.findViewById(R.id.chip25);
		chipBtn1 = (ImageButton)this.findViewById(R.id.chip100);

		// Hover Layer for color overlays
		playerHover = (ImageView)this.findViewById(R.id.playerhover);
		bankerHover = (ImageView)this.findViewById(R.id.bankerhover);

		// Card data
		player1 = (ImageView)this.findViewById(R.id.player1);
		player2 = (ImageView)this.findViewById(R.id.player2);
		player3 = (ImageView)this.findViewById(R.id.player3);
		dealer1 = (ImageView)this.findViewById(R.id.dealer1);
		dealer2 = (ImageView)this.findViewById(R.id.dealer2);
		dealer3 = (ImageView)this.findViewById(R.id.dealer3);

		// Hide the cards until the first deal
		removeCards();

		tieHover = (ImageView)this.findViewById(R.id.tiehover);

		// Bet holders
		playerHolder = (RelativeLayout)this.findViewById(R.id.playerHolder);
		bankerHolder = (RelativeLayout)this.findViewById(R.id.bankerHolder);
		tieHolder = (RelativeLayout)this.findViewById(R.id.tieHolder);

		// Win Calculation Holder
		betWin = (RelativeLayout)this.findViewById(R.id.betWin);

		btnDealHide = (RelativeLayout)this.findViewById(R.id.btndealhide);

		// Getting Clear and Deal functions
		clearbtn = (ImageButton)this.findViewById(R.id.clearbtn);
		dealbtn = (ImageButton)this.findViewById(R.id.dealbtn);
		chipText = (TextView)this.findViewById(R.id.chipText);
		playerText = (TextView)this.findViewById(R.id.playerText);
		bankerText = (TextView)this.findViewById(R.id.bankerText);
		tieText = (TextView)this.findViewById(R.id.tieText);     

		// Hand total labels
		playercounttext = (TextView)this.findViewById(R.id.playercounttext);         
		dealercounttext = (TextView)this.findViewById(R.id.dealercounttext);


		// Deal and Clear stay disabled until a chip is placed; writeChipPlayer, writeChipBanker
		// and writeChipTie enable them.
		clearbtn.setEnabled(false);
		dealbtn.setEnabled(false);
		// Making the hovers invisible
		playerHover.setAlpha(0);
		// The hover overlays stay in the layout at alpha 0 and are lit at 255 while a chip is
		// dragged over their area.
		bankerHover.setAlpha(0);
		tieHover.setAlpha(0);
	}


	/*
	 * Control of the screen variants first point for collecting density pixels
	 */
	public void setupScreenData(){
		// Density scales dp to px, for example 2.0 on a screen where 1 dp is 2 px.
		pixelDens = this.getResources().getDisplayMetrics().density;   


		if((((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)) && ((this.getWindowManager().getDefaultDisplay().getWidth() == 600)) && ((this.getWindowManager().getDefaultDisplay().getHeight() == 1024))){

			if(getResources().getDisplayMetrics().density > 1){
				pixelDens = 1 *pixelDens;
			}
			else{
				pixelDens = pixelDens; 
			}
		}

		if((((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)) && ((this.getWindowManager().getDefaultDisplay().getWidth() == 1024)) && ((this.getWindowManager().getDefaultDisplay().getHeight() == 600))){
			if(getResources().getDisplayMetrics().density > 1){
				pixelDens = pixelDens;
			}
			else{
				pixelDens = pixelDens;
			}			
		}


		// Width is converted to dp to find the horizontal centring margin for the 320 dp table.
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth(); 
		int height = display.getHeight(); 
		// Convert the width to dp and center a 320dp wide table
		int dp_width = (int)(width / pixelDens);
		// Example: a 1080 px wide screen at density 2.0 is 540 dp, so xOffset is (540 - 320) / 2 =
		// 110 dp, and 220 px are later subtracted from touch X.
		if (dp_width <= 320) xOffset = 0; else xOffset = (dp_width - 320) / (2); 
	}


	/**
	 * The layout of the chips individually and their function via view control
	 */  
	public void setupChipsBtns(){

		// The custom chip places no chip itself; dropping it on an area opens the amount dialog
		// for that area.
		this.chipBtnc.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				// While a hand is being dealt canBet is false, so drags and drops are ignored.
				if(canBet == true){
					if (event.getAction() == MotionEvent.ACTION_UP) {
						// Determine Amount
						if(curHover != 0){
							// curHover is deliberately not reset on this path. The dialog's Bet
							// button reads it later to know which area gets the chips, and Cancel
							// resets it.
							showCustomEntry();
						}
						// The chip snaps back to its home spot at 175, 345 dp whether or not a bet
						// follows.
						chipMove = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						chipMove.setMargins((int)(175 * pixelDens), (int)(345 * pixelDens), 0, 0);
						chipBtnc.setLayoutParams(chipMove);
						bankerHover.setAlpha(0);  
						playerHover.setAlpha(0);
						tieHover.setAlpha(0);
					} 

					// Starting a drag after a settled hand wipes the old stakes and cards through
					// rebetReset, so the new bet starts from an empty table.
					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						// Rebetting Rational
						if (isRebet == true)
							rebetReset();
						// Raw coordinates are screen based, so the banner height and centring
						// margin are removed before comparing with layout positions.
						int x = (int)event.getRawX();
						int y = (int)event.getRawY() - dragOffset;          



						// x_screen is X relative to the centred table, in pixels.
						int x_screen = x - (int)(xOffset * pixelDens);
						// The chip is drawn 22 dp left of and 77 dp above the finger so it stays
						// visible while dragged.
						int xAdjust = 22;
						int yAdjust = 77;
						chipMove = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						chipMove.setMargins(x_screen - (int)(xAdjust * pixelDens), y - (int)(yAdjust * pixelDens), 0, 0);
						chipBtnc.setLayoutParams(chipMove);
						// curHover is recomputed from scratch on each move event.
						curHover = 0;
						// Player

						if ((x_screen >= (50 * pixelDens)) && (x_screen <= (270 * pixelDens))) {
							// Areas are 60 or 70 dp bands between X 50 and 270 dp. At density 2,
							// Player is Y 704 to 824 px, Banker 564 to 704, Tie 424 to 564; a Y of
							// exactly 704 counts as Player because it is tested first.
							if ((y >= (352 * pixelDens)) && (y <= (412 * pixelDens))) {
								curHover = 1;
							}
							else if ((y >= (282 * pixelDens)) && (y <= (352 * pixelDens))) {
								curHover = 2;
							}
							else if ((y >= (212 * pixelDens)) && (y <= (282 * pixelDens))) {
								curHover = 3;
							}
							else {
								curHover = 0;   
							}
						}
						else {
							curHover = 0; 
						}

						// Color Overlays
						if (curHover == 0) {
							// Only the overlay for the hovered area is lit; with no area all three
							// are hidden.
							bankerHover.setAlpha(0);  
							playerHover.setAlpha(0);
							tieHover.setAlpha(0);
						} 
						else if (curHover == 1) {
							bankerHover.setAlpha(0);  
							playerHover.setAlpha(255);
							tieHover.setAlpha(0);
						}
						else if (curHover == 2) {
							bankerHover.setAlpha(255);  
							playerHover.setAlpha(0);
							tieHover.setAlpha(0);
						}
						else {
							bankerHover.setAlpha(0);  
							playerHover.setAlpha(0);
							tieHover.setAlpha(255);
						}
					} 
				}
				// Returning false leaves the button's own touch handling in place as well.
				return false;
			}	
		});


		// Same drag logic as the custom chip, but dropping on an area places one 100 chip
		// directly.
		this.chipBtn1.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				if(canBet == true){
					if (event.getAction() == MotionEvent.ACTION_UP) {
						// Determine Amount
						if (curHover == 1) {
							// A drop the balance cannot cover places nothing and opens the
							// out-of-chips dialog instead.
							if (checkBalance(100)) {
								chipCount -= 100;
								chipText.setText("" + chipCount);
								writeChipPlayer(100);
							}
							else {
								warnChipBalance();
							} 
						}
						// curHover holds one value, so at most one of these three blocks runs per
						// drop.
						if (curHover == 2) {
							if (checkBalance(100)) {
								chipCount -= 100;
								chipText.setText("" + chipCount);
								writeChipBanker(100);
							}
							else {
								warnChipBalance();
							} 
						}
						if (curHover == 3) {
							if (checkBalance(100)) {
								chipCount -= 100;
								chipText.setText("" + chipCount);
								writeChipTie(100);
							}
							else {
								warnChipBalance();
							} 
						}     
						chipMove = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						// Home position of the 100 chip at 120, 345 dp; the 25, 5 and custom chips
						// sit at 65, 10 and 175 dp.
						chipMove.setMargins((int)(120 * pixelDens), (int)(345 * pixelDens), 0, 0);
						chipBtn1.setLayoutParams(chipMove);
						bankerHover.setAlpha(0);  
						playerHover.setAlpha(0);
						tieHover.setAlpha(0);
						// Cleared so a later tap without a drag cannot bet on the last hovered
						// area.
						curHover = 0;
					} 

					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						// Rebetting Rational
						if (isRebet == true)
							rebetReset();
						int x = (int)event.getRawX();
						int y = (int)event.getRawY() - dragOffset;

						int x_screen = x - (int)(xOffset * pixelDens);
						int xAdjust = 22;
						int yAdjust = 77;
						chipMove = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						chipMove.setMargins(x_screen - (int)(xAdjust * pixelDens), y - (int)(yAdjust * pixelDens), 0, 0);
						chipBtn1.setLayoutParams(chipMove);
						curHover = 0;

						// Player
						if ((x_screen >= (50 * pixelDens)) && (x_screen <= (270 * pixelDens))) {
							if ((y >= (352 * pixelDens)) && (y <= (412 * pixelDens))) {
								curHover = 1;
							}
							else if ((y >= (282 * pixelDens)) && (y <= (352 * pixelDens))) {
								curHover = 2;
							}
							else if ((y >= (212 * pixelDens)) && (y <= (282 * pixelDens))) {
								curHover = 3;
							}
							else {
								curHover = 0;   
							}
						}
						else {
							curHover = 0; 
						}

						// Color Overlays
						if (curHover == 0) {
							bankerHover.setAlpha(0);  
							playerHover.setAlpha(0);
							tieHover.setAlpha(0);
						} 
						else if (curHover == 1) {
							bankerHover.setAlpha(0);  
							playerHover.setAlpha(255);
							tieHover.setAlpha(0);
						}
						else if (curHover == 2) {
							bankerHover.setAlpha(255);  
							playerHover.setAlpha(0);
							tieHover.setAlpha(0);
						}
						else {
							bankerHover.setAlpha(0);  
							playerHover.setAlpha(0);
							tieHover.setAlpha(255);
						}
					} 
				} 
				return false;
			}
		});

		// The 25 chip, with the same drag and drop handling as the 100 chip.
		this.chipBtn2.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				if(canBet == true){
					if (event.getAction() == MotionEvent.ACTION_UP) {
						// Determine Amount
						if (curHover == 1) {
							if (checkBalance(25)) {
								chipCount -= 25;
								chipText.setText("" + chipCount);
								writeChipPlayer(25);
							}
							else {
								warnChipBalance();
							} 
						}
						if (curHover == 2) {
							if (checkBalance(25)) {
								chipCount -= 25;
								chipText.setText("" + chipCount);
								writeChipBanker(25);
							}
							else {
								warnChipBalance();
							} 
						}
						if (curHover == 3) {
							if (checkBalance(25)) {
								chipCount -= 25;
								chipText.setText("" + chipCount); 
								writeChipTie(25);
							}
							else {
								warnChipBalance();
							} 
						} 


						chipMove = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						// Home position of the 25 chip.
						chipMove.setMargins((int)(65 * pixelDens), (int)(345 * pixelDens), 0, 0);
						chipBtn2.setLayoutParams(chipMove);
						bankerHover.setAlpha(0);  
						playerHover.setAlpha(0);
						tieHover.setAlpha(0);
						curHover = 0;
					} 

					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						// Rebetting Rational
						if (isRebet == true)
							rebetReset();
						int x = (int)event.getRawX();
						int y = (int)event.getRawY() - dragOffset;



						int x_screen = x - (int)(xOffset * pixelDens);
						int xAdjust = 22;
						int yAdjust = 77;
						chipMove = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						chipMove.setMargins(x_screen - (int)(xAdjust * pixelDens), y - (int)(yAdjust * pixelDens), 0, 0);
						chipBtn2.setLayoutParams(chipMove);
						curHover = 0;
						// Player

						if ((x_screen >= (50 * pixelDens)) && (x_screen <= (270 * pixelDens))) {
							if ((y >= (352 * pixelDens)) && (y <= (412 * pixelDens))) {
								curHover = 1;
							}
							else if ((y >= (282 * pixelDens)) && (y <= (352 * pixelDens))) {
								curHover = 2;
							}
							else if ((y >= (212 * pixelDens)) && (y <= (282 * pixelDens))) {
								curHover = 3;
							}
							else {
								curHover = 0;   
							}
						}
						else {
							curHover = 0; 
						}

						// Color Overlays
						if (curHover == 0) {
							bankerHover.setAlpha(0);  
							playerHover.setAlpha(0);
							tieHover.setAlpha(0);
						} 
						else if (curHover == 1) {
							bankerHover.setAlpha(0);  
							playerHover.setAlpha(255);
							tieHover.setAlpha(0);
						}
						else if (curHover == 2) {
							bankerHover.setAlpha(255);  
							playerHover.setAlpha(0);
							tieHover.setAlpha(0);
						}
						else {
							bankerHover.setAlpha(0);  
							playerHover.setAlpha(0);
							tieHover.setAlpha(255);
						}
					} 		
				} 
				return false;
			} 
		});  

		// The 5 chip, with the same drag and drop handling as the 100 chip.
		this.chipBtn3.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				if(canBet == true){
					if (event.getAction() == MotionEvent.ACTION_UP) {
						// Determine Amount
						if (curHover == 1) {
							if (checkBalance(5)) {
								chipCount -= 5;
								chipText.setText("" + chipCount);
								writeChipPlayer(5);
							}
							else {
								warnChipBalance();
							} 
						}
						if (curHover == 2) {
							if (checkBalance(5)) {
								chipCount -= 5;
								chipText.setText("" + chipCount);
								writeChipBanker(5);
							}
							else {
								warnChipBalance();
							} 
						}
						if (curHover == 3) {
							if (checkBalance(5)) {
								chipCount -= 5;
								chipText.setText("" + chipCount);
								writeChipTie(5);
							}
							else {
								warnChipBalance();
							} 
						}


						chipMove = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						// Home position of the 5 chip.
						chipMove.setMargins((int)(10 * pixelDens), (int)(345 * pixelDens), 0, 0);
						chipBtn3.setLayoutParams(chipMove);
						bankerHover.setAlpha(0);  
						playerHover.setAlpha(0);
						tieHover.setAlpha(0);
						curHover = 0;
					} 

					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						// Rebetting Rational
						if (isRebet == true)
							rebetReset();
						int x = (int)event.getRawX();
						int y = (int)event.getRawY() - dragOffset;



						int x_screen = x - (int)(xOffset * pixelDens);
						int xAdjust = 22;
						int yAdjust = 77;
						chipMove = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						chipMove.setMargins(x_screen - (int)(xAdjust * pixelDens), y - (int)(yAdjust * pixelDens), 0, 0);
						chipBtn3.setLayoutParams(chipMove);
						curHover = 0;
						// Player

						if ((x_screen >= (50 * pixelDens)) && (x_screen <= (270 * pixelDens))) {
							if ((y >= (352 * pixelDens)) && (y <= (412 * pixelDens))) {
								curHover = 1;
							}
							else if ((y >= (282 * pixelDens)) && (y <= (352 * pixelDens))) {
								curHover = 2;
							}
							else if ((y >= (212 * pixelDens)) && (y <= (282 * pixelDens))) {
								curHover = 3;
							}
							else {
								curHover = 0;   
							}
						}
						else {
							curHover = 0; 
						}

						// Color Overlays
						if (curHover == 0) {
							bankerHover.setAlpha(0);  
							playerHover.setAlpha(0);
							tieHover.setAlpha(0);
						} 
						else if (curHover == 1) {
							bankerHover.setAlpha(0);  
							playerHover.setAlpha(255);
							tieHover.setAlpha(0);
						}
						else if (curHover == 2) {
							bankerHover.setAlpha(255);  
							playerHover.setAlpha(0);
							tieHover.setAlpha(0);
						}
						else {
							bankerHover.setAlpha(0);  
							playerHover.setAlpha(0);
							tieHover.setAlpha(255);
						}
					} 
				}
				return false;
				} 
		});   
	}

	/**
	 * Rebet Reset
	 */
	public void rebetReset() {
		// Clears the last round before a new bet. The stakes were already paid or taken in
		// doneDrawing, so the chips are removed with returnMoney false and nothing is refunded.
		clearChipWin();

		playercounttext.setText("");
		dealercounttext.setText("");
		dealbtn.setImageResource(R.drawable.carr_deal);
		removeCards();

		// Chip Adjust
		clearPlayerChips(false);
		clearBankerChips(false);
		clearTieChips(false);

		// Deal and Clear are disabled until the next chip is placed.
		clearbtn.setEnabled(false);
		isRebet = false;
		dealbtn.setEnabled(false);
	}

	/**
	 * Clears all of the player's chips applied
	 */
	public void clearPlayerChips(boolean returnMoney) {
		// With returnMoney true the Player stake goes back to chipCount; either way the stake,
		// label, chip list and chip images are emptied.
		curPlayerPad = 0;
		for (int x = (playerList.size() - 1); x >= 0; x--) {
			playerList.remove(x);                           
		}
		if (returnMoney == true)
			chipCount += playerBet;
		// The label is refreshed even when no money is returned.
		chipText.setText("" + chipCount);
		playerBet = 0;
		playerText.setText("");
		clearChipPlayer();
	}

	/**
	 * Clears all of the Banker's chips applied
	 */
	public void clearBankerChips(boolean returnMoney) {
		// Same as clearPlayerChips, for the Banker area.
		curBankerPad = 0;
		for (int x = (bankerList.size() - 1); x >= 0; x--) {
			bankerList.remove(x);                            
		}
		if (returnMoney == true)
			chipCount += bankerBet;
		chipText.setText("" + chipCount);
		bankerBet = 0;
		bankerText.setText("");
		clearChipBanker(); 
	}

	/**
	 * Clears all of the Tie's chips applied
	 */
	public void clearTieChips(boolean returnMoney) {
		// Same as clearPlayerChips, for the Tie area.
		curTiePad = 0;
		for (int x = (tieList.size() - 1); x >= 0; x--) {
			tieList.remove(x);                          
		}
		if (returnMoney == true)
			chipCount += tieBet;
		chipText.setText("" + chipCount);
		tieBet = 0;
		tieText.setText("");
		clearChipTie();
	}

	/**
	 * Clearing all of the win overlay
	 */
	public void clearChipWin() {
		// Removing from the last child down keeps the remaining indexes valid while views are
		// removed.
		for (int x = betWin.getChildCount() - 1; x >= 0; x--) {
			ImageView curChip = (ImageView)betWin.getChildAt(x);
			betWin.removeView(curChip);                     
		}
	}

	/**
	 * Show Custom layout
	 */  
	public void showCustomEntry() {
		// Digits typed in the dialog build up this string through enterCustomText.
		currentCustom = "";
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.codeentry);
		dialog.setCancelable(true);
		// Dismissing the dialog without betting clears the drop target so no later action uses it.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface di) {
				curHover = 0;
			}
		});

		Button btnDialogg = (Button) dialog.findViewById(R.id.betbutton);
		btnDialogg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dismissed before parsing so the dialog closes even when the entry turns out
				// invalid.
				dialog.dismiss();
				// Convert Information Here
				if(currentCustom.trim().length() == 0)
					currentCustom = "0";
				// An empty entry becomes 0 and places no chips.
				int betAmount;
				try {
					// A number too large for an int makes parseInt throw, which is reported with
					// the out-of-chips dialog.
					betAmount = Integer.parseInt(currentCustom);
				} catch (NumberFormatException e) {
					warnChipBalance();
					return;
				}
				// Bets are rounded down to a multiple of 5, since 5 is the smallest chip; 137
				// becomes 135.
				int modAval = (betAmount%5);
				if (modAval != 0)
					betAmount -= modAval;
				// The whole rounded amount is deducted once, then split into chips greedily from
				// 1000 down to 5. Example: 135 becomes 100, 25, 5 and 5.
				if ((chipCount - betAmount) >= 0) {
					chipCount -= betAmount;
					chipText.setText("" + chipCount);
					while (betAmount >= 1000) { 
						if (curHover ==1)
							writeChipPlayer(1000); 
						if (curHover ==2)
							writeChipBanker(1000);     
						if (curHover ==3)
							writeChipTie(1000); 
						betAmount -= 1000;
					}
					while (betAmount >= 500) {
						if (curHover ==1)
							writeChipPlayer(500); 
						if (curHover ==2)
							writeChipBanker(500);     
						if (curHover ==3)
							writeChipTie(500); 
						betAmount -= 500;
					}
					while (betAmount >= 100) {
						if (curHover ==1)
							writeChipPlayer(100); 
						if (curHover ==2)
							writeChipBanker(100);     
						if (curHover ==3)
							writeChipTie(100); 
						betAmount -= 100;
					}
					while (betAmount >= 25) {
						if (curHover ==1)
							writeChipPlayer(25); 
						if (curHover ==2)
							writeChipBanker(25);     
						if (curHover ==3)
							writeChipTie(25); 
						betAmount -= 25;
					}
					while (betAmount >= 5) {
						if (curHover ==1)
							writeChipPlayer(5); 
						if (curHover ==2)
							writeChipBanker(5);     
						if (curHover ==3)
							writeChipTie(5); 
						betAmount -= 5;
					}
					// Shows the balance again after the chips are written; the amount was already
					// deducted before the split.
					chipText.setText("" + chipCount);
				}
				else {
					warnChipBalance();
				}
			}
		});

		// Cancel closes the dialog without betting and clears the drop target.
		Button btnDialogc = (Button) dialog.findViewById(R.id.cancelbutton);
		btnDialogc.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
				curHover = 0;
			}
		});



		// Each digit button appends its digit to the entry; there is no delete key, so the dialog
		// has to be cancelled and reopened to start over.
		Button btnDialog1 = (Button) dialog.findViewById(R.id.button1);
		btnDialog1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				enterCustomText(1);
			}
		});

		Button btnDialog2 = (Button) dialog.findViewById(R.id.button2);
		btnDialog2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				enterCustomText(2);
			}
		});

		Button btnDialog3 = (Button) dialog.findViewById(R.id.button3);
		btnDialog3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				enterCustomText(3);
			}
		});

		Button btnDialog4 = (Button) dialog.findViewById(R.id.button4);
		btnDialog4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				enterCustomText(4);
			}
		});

		Button btnDialog5 = (Button) dialog.findViewById(R.id.button5);
		btnDialog5.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				enterCustomText(5);
			}
		});

		Button btnDialog6 = (Button) dialog.findViewById(R.id.button6);
		btnDialog6.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				enterCustomText(6);
			}
		});

		Button btnDialog7 = (Button) dialog.findViewById(R.id.button7);
		btnDialog7.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				enterCustomText(7);
			}
		});

		Button btnDialog8 = (Button) dialog.findViewById(R.id.button8);
		btnDialog8.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				enterCustomText(8);
			}
		});

		Button btnDialog9 = (Button) dialog.findViewById(R.id.button9);
		btnDialog9.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				enterCustomText(9);
			}
		});

		Button btnDialog0 = (Button) dialog.findViewById(R.id.button0);
		btnDialog0.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				enterCustomText(0);
			}
		});

		// The dialog is asynchronous; the bet is placed later in the Bet button's handler.
		dialog.show();
	}  

	/**
	 * Appends a digit to the custom bet entry and shows it
	 */  
	public void enterCustomText(int enterval) {
		// The text view is looked up in the current dialog, so this works only while the dialog
		// from showCustomEntry is showing.
		currentCustom += Integer.toString(enterval);
		TextView tView = (TextView) dialog.findViewById(R.id.textView1);
		tView.setText(currentCustom);
	}

	/**
	 * Control of where the chips are applied on the main layout with Player beginning
	 */  
	public void writeChipPlayer(int chipAmount) {
		// Placing any chip enables Deal and Clear.
		dealbtn.setEnabled(true);
		clearbtn.setEnabled(true);
		if (isSound)
			mSoundManager.playSound(1);
		// Each chip value is kept in the list so it can be redrawn for payouts and rebets.
		playerList.add(chipAmount);
		playerBet += chipAmount;
		playerText.setText("" + playerBet);
		// Values other than 5, 25, 100, 500 or 1000 get no image, but they are still added to the
		// stake.
		ImageView playerBetSelect = new ImageView(myApp); 
		if (chipAmount == 5)
			playerBetSelect.setImageResource(R.drawable.s5);
		if (chipAmount == 25)
			playerBetSelect.setImageResource(R.drawable.s25);
		if (chipAmount == 100)
			playerBetSelect.setImageResource(R.drawable.s100);
		if (chipAmount == 500)
			playerBetSelect.setImageResource(R.drawable.s500);
		if (chipAmount == 1000)
			playerBetSelect.setImageResource(R.drawable.s1000);
		// Small random horizontal shift, chips stack upwards
		int randMove = new Random().nextInt(4);
		// Padding positions the chip inside the holder. Example: the third chip sits at top (285 -
		// 12) dp, and the left edge varies from 137 to 140 dp so the stack looks hand placed.
		playerBetSelect.setPadding((int)((137 + randMove) * pixelDens), (int)((285 + curPlayerPad) * pixelDens), 0, 0);
		playerHolder.addView(playerBetSelect);
		// Lowering the offset by 6 dp makes each new chip sit higher than the last.
		curPlayerPad -= 6;
	}  

	/**
	 * Control of where the chips are applied on the main layout with Banker beginning
	 */
	public void writeChipBanker(int chipAmount) {
		// Same as writeChipPlayer, using the Banker holder and a base top of 219 dp.
		dealbtn.setEnabled(true);
		clearbtn.setEnabled(true);
		if (isSound)
			mSoundManager.playSound(1);
		bankerList.add(chipAmount);
		bankerBet += chipAmount;
		bankerText.setText("" + bankerBet);
		ImageView bankerBetSelect = new ImageView(myApp); 
		if (chipAmount == 5)
			bankerBetSelect.setImageResource(R.drawable.s5);
		if (chipAmount == 25)
			bankerBetSelect.setImageResource(R.drawable.s25);
		if (chipAmount == 100)
			bankerBetSelect.setImageResource(R.drawable.s100);
		if (chipAmount == 500)
			bankerBetSelect.setImageResource(R.drawable.s500);
		if (chipAmount == 1000)
			bankerBetSelect.setImageResource(R.drawable.s1000);
		// Small random horizontal shift, chips stack upwards
		int randMove = new Random().nextInt(4);
		// The 219 dp base matches the Banker row that payBanker animates its winnings to.
		bankerBetSelect.setPadding((int)((137 + randMove) * pixelDens), (int)((219 + curBankerPad) * pixelDens), 0, 0);
		bankerHolder.addView(bankerBetSelect);
		curBankerPad -= 6;
	} 

	/**
	 * Control of where the chips are applied on the main layout with Tie beginning
	 */
	public void writeChipTie(int chipAmount) {
		// Same as writeChipPlayer, using the Tie holder and a base top of 154 dp.
		dealbtn.setEnabled(true);
		clearbtn.setEnabled(true);
		if (isSound)
			mSoundManager.playSound(1);
		tieList.add(chipAmount);
		tieBet += chipAmount;
		tieText.setText("" + tieBet);
		ImageView tieBetSelect = new ImageView(myApp); 
		if (chipAmount == 5)
			tieBetSelect.setImageResource(R.drawable.s5);
		if (chipAmount == 25)
			tieBetSelect.setImageResource(R.drawable.s25);
		if (chipAmount == 100)
			tieBetSelect.setImageResource(R.drawable.s100);
		if (chipAmount == 500)
			tieBetSelect.setImageResource(R.drawable.s500);
		if (chipAmount == 1000)
			tieBetSelect.setImageResource(R.drawable.s1000);
		// Small random horizontal shift, chips stack upwards
		int randMove = new Random().nextInt(4);
		// The 154 dp base matches the Tie row that payTie animates its winnings to.
		tieBetSelect.setPadding((int)((137 + randMove) * pixelDens), (int)((154 + curTiePad) * pixelDens), 0, 0);
		tieHolder.addView(tieBetSelect);
		curTiePad -= 6;
	}  

	/**
	 * Out of Funds warning that could open the cashier
	 */

	public void warnChipBalance() {
		// Shown for any stake the balance cannot cover and for an unreadable custom amount. The
		// neutral button only closes it.
		AlertDialog alertWin = new AlertDialog.Builder(this).create();
		alertWin.setTitle("You do not have enough chips.");
		alertWin.setMessage("Please buy more chips at the cashier.");
		alertWin.setButton(AlertDialog.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		// The Cashier button opens the chip purchase dialog; a pick there goes to buyChips.
		alertWin.setButton(AlertDialog.BUTTON_POSITIVE, "Cashier", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				final ChipPurchaseBuilder builder = new ChipPurchaseBuilder((Activity)myApp);
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						builder.dismiss();
					}
				});


				// Dialog title and purchase listener
				builder.setTitle("Buy Chips");
				builder.setPurchaseListener(new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Purchase options map by position to packs of 50, 100, 1000 and 25000
						// chips; any other index does nothing.
						switch (which) {  
						case 0:
							buyChips(50);
							break;  
						case 1:
							buyChips(100);
							break;  
						case 2:
							buyChips(1000);
							break;  
						case 3:
							buyChips(25000);
							break;  
						}  
					}
				});               
				builder.show();                 
			}
		});
		//Showing the alert
		alertWin.show();
	}

	/**
	 * Adds chips chosen at the cashier; smaller packs only refill up to 2000
	 */
	public void buyChips(int buyChip) {
		// The 25000 pack is always added in full. Smaller packs only refill up to 2000: at 1950,
		// buying 100 gives 2000, and at 2500 buying 50 leaves 2500.
		if (buyChip == 25000) {
			chipCount += buyChip;
			chipText.setText("" + chipCount);         	
		}
		else if ((buyChip + chipCount) > 2000) {
			if (chipCount < 2000) chipCount = 2000;
			chipText.setText("" + chipCount);         		
		} 
		else {
			chipCount += buyChip;
			chipText.setText("" + chipCount);     
		}
		// The new balance is saved at once.
		writeChips();
	}

	/**
	 * Verifying the balance based on bets
	 */
	public boolean checkBalance(int chipAmount) {
		// True when the balance covers the amount exactly or with chips to spare; with a balance
		// of 0 a 5 chip is refused.
		if ((chipCount - chipAmount) >= 0) 
			return true;
		else
			return false;
	}

	/**
	 * Clearing all chips and cards; bets are refunded unless already dealt
	 */
	public void doClear(View view) {
		// Empties the table and resets the buttons. Stakes return to the balance only when isRebet
		// is false, meaning they were placed but not yet dealt.
		removeCards();
		clearChipWin();
		playercounttext.setText("");
		dealercounttext.setText("");
		dealbtn.setImageResource(R.drawable.carr_deal);
		clearbtn.setEnabled(false);
		dealbtn.setEnabled(false);
		// Player Clear
		curPlayerPad = 0;
		// The chip list is emptied from the end so each removal leaves the lower indexes
		// unchanged.
		for (int x = (playerList.size() - 1); x >= 0; x--) {
			playerList.remove(x);                         
		}
		if (isRebet == false)
			chipCount += playerBet;
		// The label is refreshed even when the stake is not refunded.
		chipText.setText("" + chipCount);
		playerBet = 0;
		playerText.setText("");
		clearChipPlayer();
		// Banker Clear
		curBankerPad = 0;
		for (int y = (bankerList.size() - 1); y >= 0; y--) {
			bankerList.remove(y);                           
		}
		if (isRebet == false)
			chipCount += bankerBet;
		chipText.setText("" + chipCount);
		bankerBet = 0;
		bankerText.setText("");
		clearChipBanker();
		// Tie Clear
		curTiePad = 0;
		for (int z = (tieList.size() - 1); z >= 0; z--) {
			tieList.remove(z);                          
		}
		if (isRebet == false)
			chipCount += tieBet;
		chipText.setText("" + chipCount);
		tieBet = 0;
		tieText.setText("");
		// After a clear, the next deal starts fresh instead of replaying the old stakes.
		isRebet = false;
		clearChipTie();  
	} 

	/**
	 * Picture removal from player holder
	 */
	public void clearChipPlayer() {
		// Removes every chip image from the Player holder; the stake fields are left to the
		// caller.
		for (int x = playerHolder.getChildCount() - 1; x >= 0; x--) {
			ImageView curChip = (ImageView)playerHolder.getChildAt(x);
			playerHolder.removeView(curChip);                     
		}
	}

	/**
	 * Picture removal from banker holder
	 */
	public void clearChipBanker() {
		for (int x = bankerHolder.getChildCount() - 1; x >= 0; x--) {
			ImageView curChip = (ImageView)bankerHolder.getChildAt(x);
			bankerHolder.removeView(curChip);                     
		}
	}

	/**
	 * Picture removal from tie holder
	 */
	public void clearChipTie() {
		for (int x = tieHolder.getChildCount() - 1; x >= 0; x--) {
			ImageView curChip = (ImageView)tieHolder.getChildAt(x);
			tieHolder.removeView(curChip);                     
		}
	}

	/**
	 * Hides all card images
	 */
	public void removeCards() {
		// GONE also frees the cards' space, and each dealing step sets its card VISIBLE again.
		player1.setVisibility(View.GONE);
		player2.setVisibility(View.GONE);
		player3.setVisibility(View.GONE);
		dealer1.setVisibility(View.GONE);
		dealer2.setVisibility(View.GONE);
		dealer3.setVisibility(View.GONE);

	}


	/**
	 * Deals a round; on a rebet the previous bets are placed again first
	 */
	public void doDeal(View view) {
		// On a rebet the last round's chips are placed again, provided the balance covers all
		// three stakes together.
		if(isRebet == true) {
			// Example: stakes of 100 Player and 25 Tie need at least 125 chips, or the deal stops
			// with the out-of-chips dialog.
			if (checkBalance(playerBet + bankerBet + tieBet)) {
				clearChipWin();
				clearChipPlayer();
				clearChipBanker();
				clearChipTie();
				curTiePad = 0;
				curBankerPad = 0;
				curPlayerPad = 0;
				// The full rebet amount is deducted here. The stakes are zeroed because
				// writeChipPlayer, writeChipBanker and writeChipTie add each chip back as they
				// redraw.
				chipCount -= (playerBet + bankerBet + tieBet);
				chipText.setText("" + chipCount);
				tieBet = 0;
				bankerBet = 0;
				playerBet = 0;
				// Each chip is taken from index x, removed, and appended again by writeChipPlayer.
				// Count and sum stay the same but the order reverses: [a, b, c] becomes [c, b, a].
				for (int x = (playerList.size() - 1); x >= 0; x--) {
					int chip = playerList.get(x);
					playerList.remove(x);
					writeChipPlayer(chip);                             
				}
				for (int y = (bankerList.size() - 1); y >= 0; y--) {
					int chip = bankerList.get(y);
					bankerList.remove(y); 
					writeChipBanker(chip);                           
				}
				for (int z = (tieList.size() - 1); z >= 0; z--) {
					int chip = tieList.get(z);
					tieList.remove(z); 
					writeChipTie(chip);                           
				}
			}
			else {
				warnChipBalance();
				return;
			} 	
		}

		// Saved after the stakes leave the balance, so closing the app mid-hand keeps the reduced
		// amount.
		writeChips();

		playercounttext.setText("");    
		dealercounttext.setText(""); 
		// The Deal and Clear buttons are animated away so no second deal or clear can start while
		// cards are moving.
		hideDealClear();
		removeCards();

		// curDeal steps dealAction through the four opening cards.
		curDeal = 1; 
		dealAction();

		// From here until the next drag or clear, the bet fields hold settled stakes.
		isRebet = true;

		// Chip drops are ignored until doneDrawing settles the hand.
		canBet = false;

	}

	/**
	 * Deals the first four cards, alternating Player then Banker
	 */
	public void dealAction() {
		// Each call deals one card chosen by curDeal: Player, Banker, Player, Banker. Each step
		// animates for 500 ms, and the animation end schedules the next call, so the cards arrive
		// in turn rather than at once.
		if (isSound)
			mSoundManager.playSound(2);
		// curDeal is advanced before the animation starts, so the scheduled next call takes the
		// following branch.
		if (curDeal == 1) {
			curDeal +=1;

			// The card's picture and value are read before incrementDeal moves the deck on.
			player1.setImageResource(getCardImage(myDeck.getNextPic()));
			playertotal = myDeck.getNextVal();
			// Hand totals keep only the last digit; a value of 10 or more has 10 taken off.
			if (playertotal >= 10) playertotal -= 10;
			myDeck.incrementDeal();
			player1.setVisibility(View.VISIBLE);

			// The card slides in from 130 dp right and 80 dp above its place; the other cards use
			// their own X offsets.
			TranslateAnimation animation = new TranslateAnimation((int)(130 * pixelDens), 0, (int)(-80 * pixelDens), 0);
			animation.setDuration(500);
			animation.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					playercounttext.setText("" + playertotal);  
					// Waits 400 ms after the card lands, then deals the next card from the
					// activity's main thread.
					new Handler().postDelayed(new Runnable() {
						public void run() { 
							dealAction();      
						}
					}, 400);

				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationStart(Animation animation) {
				}
			});
			player1.startAnimation(animation);
		}

		else if (curDeal == 2) {
			// From the second card on, the Deal button shows the rebet image, since the next press
			// replays these stakes.
			dealbtn.setImageResource(R.drawable.carr_rebet);
			curDeal += 1; 

			dealer1.setImageResource(getCardImage(myDeck.getNextPic()));
			dealer1.setVisibility(View.VISIBLE);
			dealertotal = myDeck.getNextVal();
			if (dealertotal >= 10) dealertotal -= 10;
			myDeck.incrementDeal();

			TranslateAnimation animation = new TranslateAnimation((int)(-30 * pixelDens), 0, (int)(-80 * pixelDens), 0);
			animation.setDuration(500);
			animation.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					dealercounttext.setText("" + dealertotal);  
					new Handler().postDelayed(new Runnable() {
						public void run() { 
							dealAction();      
						}
					}, 400);

				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationStart(Animation animation) {
				}
			});
			dealer1.startAnimation(animation);




		}

		else if (curDeal == 3) {
			curDeal += 1;
			player2.setImageResource(getCardImage(myDeck.getNextPic()));
			player2.setVisibility(View.VISIBLE);
			// Example: a first card of 7 and a second of 8 give 15, kept as 5.
			playertotal += myDeck.getNextVal();
			if (playertotal >= 10) playertotal -= 10;
			myDeck.incrementDeal();
			TranslateAnimation animation = new TranslateAnimation((int)(82 * pixelDens), 0, (int)(-80 * pixelDens), 0);
			animation.setDuration(500);
			animation.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					playercounttext.setText("" + playertotal);    
					new Handler().postDelayed(new Runnable() {
						public void run() { 
							dealAction();     
						}
					}, 400);

				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationStart(Animation animation) {
				}
			});

			player2.startAnimation(animation);


		}

		else if (curDeal == 4) { 
			curDeal +=1;
			dealer2.setImageResource(getCardImage(myDeck.getNextPic()));
			dealer2.setVisibility(View.VISIBLE);
			dealertotal += myDeck.getNextVal();
			if (dealertotal >= 10) dealertotal -= 10;
			myDeck.incrementDeal();
			TranslateAnimation animation = new TranslateAnimation((int)(-78 * pixelDens), 0, (int)(-80 * pixelDens), 0);
			animation.setDuration(500);
			animation.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					dealercounttext.setText("" + dealertotal);  
					// After the fourth card a longer 750 ms pause comes before the draw decision.
					new Handler().postDelayed(new Runnable() {
						public void run() { 
							thirdCardOption();  
						}
					}, 750);

				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationStart(Animation animation) {
				}
			});
			dealer2.startAnimation(animation);


		}

	}


	/**
	 * Analysis of natural or drawing deicision
	 */
	public void thirdCardOption() {
		// Decides third cards after the first four. An 8 or 9 on either side ends the hand;
		// otherwise Player draws on 0 to 5, and Banker draws on 0 to 5 only when Player stands on
		// 6 or 7.
		boolean playerHand = false;
		boolean dealerHand = false;

		// A natural on either side settles at once with no more cards.
		if (playertotal > 7 || dealertotal > 7) {
			doneDrawing();
		}
		else {
			// When Player draws, drawThird decides the Banker's draw from Player's third card, so
			// the Banker branch here is skipped.
			if (playertotal < 6) {
				playerHand = true;
				drawThird(true);
			}
			else if (dealertotal < 6) {
				dealerHand = true;
				drawThird(false);
			}
			// Both sides stand on 6 or 7, so the hand is settled with four cards.
			if (playerHand == false && dealerHand == false) {
				doneDrawing();
			} 
		}      
	}


	/**
	 * Drawing third card
	 */
	public void drawThird(boolean isPlayer) {
		// isPlayer true deals Player's third card and then applies the Banker drawing table; false
		// deals the Banker's third card and settles the hand.
		thirdcard = 0;
		if (isSound)
			mSoundManager.playSound(2); 
		if (isPlayer) {   
			player3.setImageResource(getCardImage(myDeck.getNextPic()));
			player3.setVisibility(View.VISIBLE);
			playertotal += myDeck.getNextVal();
			// thirdcard is read before incrementDeal, so it is the same card whose value was added
			// to playertotal.
			thirdcard = myDeck.getNextVal();
			if (playertotal >= 10) playertotal -= 10;
			myDeck.incrementDeal();
			TranslateAnimation animation = new TranslateAnimation((int)(34 * pixelDens), 0, (int)(-80 * pixelDens), 0);
			animation.setDuration(500);
			animation.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					playercounttext.setText("" + playertotal);
					boolean continueDraw = false;
					// Banker drawing table by Banker total: 3 draws unless the card is 8; 4 stands
					// on 10, 1, 8 or 9; 5 draws on 4 to 7; 6 draws on 6 or 7; 7 stands because no
					// branch sets continueDraw.
					if (dealertotal >= 3) {
						if (dealertotal == 3) {
							if (thirdcard == 8)
								continueDraw = false;
							else
								continueDraw = true;  
						}
						else if (dealertotal == 4) {
							// Example: Banker on 4 and Player's third card 2 means the Banker
							// draws.
							if (thirdcard == 10 || thirdcard == 1 || thirdcard == 8 || thirdcard == 9)
								continueDraw = false;
							else
								continueDraw = true;                          
						}
						else if (dealertotal == 5) {
							if (thirdcard == 4 || thirdcard == 5 || thirdcard == 6 || thirdcard == 7)
								continueDraw = true;
							else
								continueDraw = false;  
						}
						else if (dealertotal == 6) {
							if (thirdcard == 6 || thirdcard == 7)
								continueDraw = true;
							else
								continueDraw = false;
						}
					}
					else {
						// Banker always draws on 0 to 2
						continueDraw = true;
					}

					// The Banker's third card follows 400 ms after Player's has landed.
					if (continueDraw == true) {
						new Handler().postDelayed(new Runnable() {
							public void run() { 
								drawThird(false);      
							}
						}, 400);
					}
					else {
						doneDrawing();
					}
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationStart(Animation animation) {
				}
			});
			player3.startAnimation(animation);      
		}
		else {
			// The Banker's third card ends the drawing, and its animation end settles the hand.
			dealer3.setImageResource(getCardImage(myDeck.getNextPic()));
			dealer3.setVisibility(View.VISIBLE);
			dealertotal += myDeck.getNextVal();
			if (dealertotal >= 10) dealertotal -= 10;
			myDeck.incrementDeal();
			TranslateAnimation animation = new TranslateAnimation((int)(-126 * pixelDens), 0, (int)(-80 * pixelDens), 0);
			animation.setDuration(500);
			animation.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					dealercounttext.setText("" + dealertotal);                     
					// Settlement waits until the last card has landed.
					doneDrawing();
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationStart(Animation animation) {
				}
			});
			dealer3.startAnimation(animation);      
		}
	}

	/**
	 * On done drawing wins and losses present
	 */
	public void doneDrawing() {
		// Betting opens again as soon as results are known; the buttons come back 600 ms later.
		canBet = true;
		// The higher total wins. The winning side is paid, and the other side and Tie lose their
		// chips.
		if (dealertotal < playertotal) {
			payPlayer();
			takeBankerBets();
			takeTieBets();
		}
		else if (dealertotal > playertotal) {
			payBanker();
			takePlayerBets();
			takeTieBets();
		}
		else {
			// On equal totals the Player and Banker stakes come back as a push, and only the Tie
			// bet wins. The push is saved here, since payTie saves only when a Tie bet was made.
			chipCount += (playerBet + bankerBet);
			chipText.setText("" + chipCount);
			writeChips();
			payTie();
		}

		// The delay lets the payout and loss animations run before Deal and Clear return.
		new Handler().postDelayed(new Runnable() {
			public void run() { 
				showDealClear();      
			}
		}, 600);

	}


	/**
	 * Pay the player their winnings
	 */
	public void payPlayer() {
		// With no Player stake there is nothing to pay or animate.
		if (playerBet == 0) return;
		// Player pays even money: the stake comes back plus an equal win, so a 100 stake adds 200.
		chipCount += (playerBet * 2);
		playerText.setText("+" + playerBet);
		chipText.setText("" + chipCount);
		if (isSound)
			mSoundManager.playSound(1); 
		int tempMove = 0;
		// The winning stack copies the stake chip for chip, because an even money win equals the
		// stake.
		for (int y = 0; y < playerList.size(); y++) {
			ImageView playerBetSelect = new ImageView(myApp); 
			if (playerList.get(y) == 5) 
				playerBetSelect.setImageResource(R.drawable.s5);
			if (playerList.get(y) == 25)
				playerBetSelect.setImageResource(R.drawable.s25);
			if (playerList.get(y) == 100)
				playerBetSelect.setImageResource(R.drawable.s100);
			if (playerList.get(y) == 500)
				playerBetSelect.setImageResource(R.drawable.s500);
			if (playerList.get(y) == 1000)
				playerBetSelect.setImageResource(R.drawable.s1000);
			int pixelShift = new Random().nextInt(4);
			betWin.addView(playerBetSelect); 
			// The end point reuses the 285 dp base and 6 dp step of writeChipPlayer, so the
			// winnings line up in height with the stake.
			moveView(playerBetSelect, 135, (190 + pixelShift), -50, (285 + tempMove), 500);
			tempMove -= 6;                

		}
		// The paid balance is saved at once.
		writeChips();
	}

	/**
	 * Pay the banker their winnings
	 */
	public void payBanker() {
		// Commission
		if (bankerBet == 0) return;
		// Banker wins pay 95 percent, truncated to whole chips. A 100 stake wins 95 and adds 195;
		// a 25 stake wins 23 and adds 48.
		int bankerTotalWinnings = (int)(bankerBet * .95);
		chipCount += (bankerBet + bankerTotalWinnings);
		chipText.setText("" + chipCount);
		bankerText.setText("+" + bankerTotalWinnings);
		int tempMove = 0;
		if (isSound)
			mSoundManager.playSound(1); 
		// Winnings are drawn greedily as chips: 95 shows as three 25s and four 5s. Any remainder
		// under 5 is credited but not drawn.
		while (bankerTotalWinnings >= 5) {
			int curPick = 0;
			if (bankerTotalWinnings >= 1000) {
				curPick = 1000;
				bankerTotalWinnings -= 1000;                     
			}
			else if (bankerTotalWinnings >= 500) {
				curPick = 500;
				bankerTotalWinnings -= 500;                           
			}
			else if (bankerTotalWinnings >= 100) {
				curPick = 100;
				bankerTotalWinnings -= 100;
			}
			else if (bankerTotalWinnings >= 25) {
				curPick = 25;
				bankerTotalWinnings -= 25;
			}
			else {
				curPick = 5;
				bankerTotalWinnings -= 5;
			}
			ImageView bankerBetSelect = new ImageView(myApp); 
			if (curPick == 5)
				bankerBetSelect.setImageResource(R.drawable.s5);
			if (curPick == 25)
				bankerBetSelect.setImageResource(R.drawable.s25);
			if (curPick == 100)
				bankerBetSelect.setImageResource(R.drawable.s100);
			if (curPick == 500)
				bankerBetSelect.setImageResource(R.drawable.s500);
			if (curPick == 1000)
				bankerBetSelect.setImageResource(R.drawable.s1000);
			int pixelShift = new Random().nextInt(4);
			betWin.addView(bankerBetSelect); 
			// Ends at the Banker row's 219 dp base, stacking 6 dp per chip.
			moveView(bankerBetSelect, 135, (190 + pixelShift), -50, (219 + tempMove), 500);
			tempMove -= 6;                
		}
		writeChips();
	}


	/**
	 * Pay the Tie Bet their winnings
	 */
	public void payTie() {

		if (tieBet == 0) return;
		// Tie pays 8 to 1 plus the stake: a 25 stake wins 200, shown as two 100 chips, and adds
		// 225.
		int tieWinnings = (int)(tieBet * 8);
		chipCount += (tieBet + tieWinnings);
		chipText.setText("" + chipCount);
		tieText.setText("+" + tieWinnings);
		int tempMove = 0;
		if (isSound)
			mSoundManager.playSound(1); 
		// The same greedy split as the Banker payout; a remainder under 5 is credited but not
		// drawn.
		while (tieWinnings >= 5) {
			int curPick = 0;
			if (tieWinnings >= 1000) {
				curPick = 1000;
				tieWinnings -= 1000;                     
			}
			else if (tieWinnings >= 500) {
				curPick = 500;
				tieWinnings -= 500;                           
			}
			else if (tieWinnings >= 100) {
				curPick = 100;
				tieWinnings -= 100;
			}
			else if (tieWinnings >= 25) {
				curPick = 25;
				tieWinnings -= 25;
			}
			else {
				curPick = 5;
				tieWinnings -= 5;
			}
			ImageView tieBetSelect = new ImageView(myApp); 
			if (curPick == 5)
				tieBetSelect.setImageResource(R.drawable.s5);
			if (curPick == 25)
				tieBetSelect.setImageResource(R.drawable.s25);
			if (curPick == 100)
				tieBetSelect.setImageResource(R.drawable.s100);
			if (curPick == 500)
				tieBetSelect.setImageResource(R.drawable.s500);
			if (curPick == 1000)
				tieBetSelect.setImageResource(R.drawable.s1000);
			int pixelShift = new Random().nextInt(4);
			betWin.addView(tieBetSelect); 
			moveView(tieBetSelect, 135, (190 + pixelShift), -50, (154 + tempMove), 500);
			tempMove -= 6;                
		}
		writeChips();
	}

	/**
	 * Take the player's bets
	 */
	public void takePlayerBets() {
		// Losing chips fly 384 dp upward over 400 ms; the holder is emptied 600 ms later, after
		// the animation has finished.
		ImageView playerBetSelect = new ImageView(myApp); 
		for (int z = 0; z < playerHolder.getChildCount(); z++) {
			playerBetSelect = (ImageView)playerHolder.getChildAt(z);
			// Start and end X are both 0, so the chips move straight up from where they sit.
			moveView(playerBetSelect, 0, 0, 0, -384, 400);    
		}  
		// Removing the views before the animation ended would cut it short.
		new Handler().postDelayed(new Runnable() {
			public void run() { 
				clearChipPlayer();      
			}
		}, 600);        
	}


	/**
	 * Take the banker's bets
	 */
	public void takeBankerBets() {
		ImageView bankerBetSelect = new ImageView(myApp); 
		for (int z = 0; z < bankerHolder.getChildCount(); z++) {
			bankerBetSelect = (ImageView)bankerHolder.getChildAt(z);
			moveView(bankerBetSelect, 0, 0, 0, -384, 400);    
		}  
		new Handler().postDelayed(new Runnable() {
			public void run() { 
				clearChipBanker();      
			}
		}, 600);           
	}

	/**
	 * Take the Tie's bets
	 */
	public void takeTieBets() {
		ImageView tieBetSelect = new ImageView(myApp); 
		for (int z = 0; z < tieHolder.getChildCount(); z++) {
			tieBetSelect = (ImageView)tieHolder.getChildAt(z);
			moveView(tieBetSelect, 0, 0, 0, -384, 400);    
		}         
		new Handler().postDelayed(new Runnable() {
			public void run() { 
				clearChipTie();      
			}
		}, 600);  
	}

	/**
	 * Move picture with the overlay mechanism
	 */
	public void moveView(View view, int startx, int endx, int starty, int endy, int durationMillis) {
		// All four coordinates are in dp and are converted to pixels as absolute offsets from the
		// view's laid-out position.
		TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, (int)(startx * pixelDens), Animation.ABSOLUTE, (int)(endx * pixelDens), Animation.ABSOLUTE, (int)(starty * pixelDens), Animation.ABSOLUTE, (int)(endy * pixelDens));
		animation.setDuration(durationMillis);
		// fillAfter keeps the view at its end point until it is removed or animated again.
		animation.setFillAfter(true);
		view.startAnimation(animation); 
	}

	/**
	 * Hides the Deal and Clear buttons while a hand is dealt
	 */
	public void hideDealClear() {
		// clearAnimation first drops any earlier show animation that was kept with fillAfter.
		Animation animation = AnimationUtils.loadAnimation(Baccarat.this, R.anim.buttonanimation);
		animation.setFillAfter(true);
		animation.reset();
		btnDealHide.clearAnimation();
		btnDealHide.startAnimation(animation);
		// The buttons can no longer be clicked while hidden until showDealClear runs.
		dealbtn.setClickable(false);
		clearbtn.setClickable(false);
	}

	/**
	 * Shows the Deal and Clear buttons again after a hand
	 */
	public void showDealClear() {
		// Runs 600 ms after settlement; betting is allowed again and Deal and Clear respond again.
		canBet = true;
		Animation animation = AnimationUtils.loadAnimation(Baccarat.this, R.anim.buttonanimationshow);
		animation.setFillAfter(true);
		animation.reset();
		btnDealHide.clearAnimation();
		btnDealHide.startAnimation(animation);
		dealbtn.setClickable(true);
		clearbtn.setClickable(true);
	}



	/**
	 * Saves the chip count to the shared preferences.
	 */
	public void writeChips() {                       
		// commit writes synchronously, so the saved balance is current when this returns.
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = shared.edit();
		edit.putInt("curChip", chipCount);         
		edit.commit();     
	}



	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();

	}


	/*
	 * Grabbing resource variables and returning the proper
	 * Image int conversion
	 * @return the selected card
	 * @param card int picture
	 */ 

	public int getCardImage(int card) {
		// Card codes 1 to 52 map to the matching card image; any other code shows the card back.
		if(card == 1) return R.drawable.scs1;
		if(card == 2) return R.drawable.scs2;
		if(card == 3) return R.drawable.scs3;
		if(card == 4) return R.drawable.scs4;
		if(card == 5) return R.drawable.scs5;
		if(card == 6) return R.drawable.scs6;
		if(card == 7) return R.drawable.scs7;
		if(card == 8) return R.drawable.scs8;
		if(card == 9) return R.drawable.scs9;
		if(card == 10) return R.drawable.scs10;
		if(card == 11) return R.drawable.scs11;
		if(card == 12) return R.drawable.scs12;
		if(card == 13) return R.drawable.scs13;
		if(card == 14) return R.drawable.scs14;
		if(card == 15) return R.drawable.scs15;
		if(card == 16) return R.drawable.scs16;
		if(card == 17) return R.drawable.scs17;
		if(card == 18) return R.drawable.scs18;
		if(card == 19) return R.drawable.scs19;
		if(card == 20) return R.drawable.scs20;
		if(card == 21) return R.drawable.scs21;
		if(card == 22) return R.drawable.scs22;
		if(card == 23) return R.drawable.scs23;
		if(card == 24) return R.drawable.scs24;
		if(card == 25) return R.drawable.scs25;
		if(card == 26) return R.drawable.scs26;
		if(card == 27) return R.drawable.scs27;
		if(card == 28) return R.drawable.scs28;
		if(card == 29) return R.drawable.scs29;
		if(card == 30) return R.drawable.scs30;
		if(card == 31) return R.drawable.scs31;
		if(card == 32) return R.drawable.scs32;
		if(card == 33) return R.drawable.scs33;
		if(card == 34) return R.drawable.scs34;
		if(card == 35) return R.drawable.scs35;
		if(card == 36) return R.drawable.scs36;
		if(card == 37) return R.drawable.scs37;
		if(card == 38) return R.drawable.scs38;
		if(card == 39) return R.drawable.scs39;
		if(card == 40) return R.drawable.scs40;
		if(card == 41) return R.drawable.scs41;
		if(card == 42) return R.drawable.scs42;
		if(card == 43) return R.drawable.scs43;
		if(card == 44) return R.drawable.scs44;
		if(card == 45) return R.drawable.scs45;
		if(card == 46) return R.drawable.scs46;
		if(card == 47) return R.drawable.scs47;
		if(card == 48) return R.drawable.scs48;
		if(card == 49) return R.drawable.scs49;
		if(card == 50) return R.drawable.scs50;
		if(card == 51) return R.drawable.scs51;
		if(card == 52) return R.drawable.scs52;
		// default: the back of the card
		else return R.drawable.back;
	}

}
