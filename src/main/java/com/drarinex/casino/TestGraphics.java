/*
 * Runs a table-game screen where the player drags chips onto an ante spot and a pair spot, is
 * dealt three face-up cards against three face-down dealer cards, and then raises or folds before
 * being paid out. The balance chipCount is loaded from default SharedPreferences under "curChip"
 * and saved back by writeChips. Each placed chip's value is kept in betList or pairList, so stacks
 * can be redrawn for a raise, a rebet or a payout. Chip drags feed writeChipBet and writeChipPair,
 * and the deal button starts dealCards, a chain of Handler callbacks. Raise leads to
 * showDealerCards and then compareHands, while fold sweeps the stakes away; canBet, isRebet and
 * curHover gate the listeners between these steps.
 */
package com.drarinex.casino;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlTargeting;
import com.adwhirl.adapters.AdWhirlAdapter;

import java.util.ArrayList;
import java.util.Random;

/**
 * Implements the AdWhirl callback interface only so the banner layout can call adWhirlGeneric on
 * this activity.
 */
public class TestGraphics extends Activity implements AdWhirlLayout.AdWhirlInterface {
	Context myApp = this;
	/**
	 * Drop target under the dragged chip: 0 for none, 1 for the ante spot, 2 for the pair spot.
	 * ACTION_MOVE sets it and ACTION_UP reads it.
	 */
	int curHover;
	/**
	 * Vertical offset in dp for the next ante chip image. It drops by 6 per chip so the stack
	 * grows upward, and it is reset to 0 after a fold or payout.
	 */
	int curTopPad = 0;
	/**
	 * Same stacking offset as curTopPad, but for the pair-bet stack.
	 */
	int curTopPadPair = 0;
	/**
	 * Running totals of the pair and ante stakes. writeChipPair and writeChipBet add to them, and
	 * they are deliberately kept after a round so the rebet path can charge and redraw the same
	 * stakes.
	 */
	int pairBet = 0;
	int curBet = 0;
	ImageButton clearBtn;
	ImageButton helpBtn;
	ImageButton dealBtn;
	ImageButton raiseBtn;
	ImageButton foldBtn;
	ImageButton chipBtnc;
	ImageButton chipBtn3;
	ImageButton chipBtn2;
	ImageButton chipBtn1;
	RelativeLayout betHolder;
	RelativeLayout pairBetHolder;
	RelativeLayout raiseHolder;
	RelativeLayout betWin;
	RelativeLayout cardHolder;
	RelativeLayout dealCardHolder;
	RelativeLayout btnDealHide;
	RelativeLayout btnActionHide;
	RelativeLayout.LayoutParams chipMove;
	RelativeLayout.LayoutParams cardStartlp;
	TextView chipText;
	TextView betText;
	TextView pairText;
	TextView playerResult;
	TextView dealerResult;
	ImageView tripOver;
	ImageView pairOver;
	/**
	 * Individual chip denominations in the order they were placed. They are used to redraw
	 * identical stacks for the raise, for payouts and for a rebet.
	 */
	ArrayList<Integer> betList;
	ArrayList<Integer> pairList;
	/**
	 * False while cards are being dealt or a hand is in progress. All four chip touch listeners
	 * ignore events then.
	 */
	boolean canBet = true;
	/**
	 * True once a round has ended through raise or fold. The next chip drag discards the old
	 * stakes via rebetReset, while the deal button instead re-places and re-charges them.
	 */
	boolean isRebet = false;
	boolean isSound = true;
	
	/**
	 * Display density used to turn every dp coordinate in this class into pixels.
	 */
	float pixelDens;
	Dialog dialog;
	/**
	 * Digits typed into the custom-bet keypad, kept as text until the bet button parses them.
	 */
	String currentCustom;
	
	deck myDeck;
	int chipCount;
	/**
	 * Index of the card being dealt, 0 to 5. Values 0 to 2 are player cards and 3 to 5 are dealer
	 * cards.
	 */
	int curCardDeal;
	
	MediaPlayer chipsound;
	MediaPlayer dealsound;
	
	
	
    /**
     * Window features must be requested before setContentView, which is why the title and
     * fullscreen flags come first. The result labels and drop highlights start fully transparent.
     * Raise and fold are hidden until a deal finishes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    	                               WindowManager.LayoutParams.FLAG_FULLSCREEN);
      	
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.threemain);
        chipsound = MediaPlayer.create(myApp, R.raw.chip);
        dealsound = MediaPlayer.create(myApp, R.raw.dealcard);
        setupAdWhirl();
        pixelDens = getResources().getDisplayMetrics().density;
        SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // 2000 is the starting balance when nothing has been saved yet. A negative saved value is
        // clamped to 0 just below.
        chipCount = mySharedPreferences.getInt("curChip", 2000);
        
        if(chipCount < 0){
        	chipCount =0;
        }
        chipText = (TextView) findViewById(R.id.chipText);
        chipText.setText("$" + chipCount);
        betText = (TextView) findViewById(R.id.betText);
        playerResult = (TextView) findViewById(R.id.playerResult);
        // Color.alpha(0) yields 0, a fully transparent colour, so both label background and text
        // are invisible until a hand is evaluated.
        playerResult.setBackgroundColor(Color.alpha(0));
        playerResult.setTextColor(Color.alpha(0));
        dealerResult  = (TextView) findViewById(R.id.dealerResult);
        dealerResult.setBackgroundColor(Color.alpha(0));
        dealerResult.setTextColor(Color.alpha(0));

        betText.setTextColor(Color.argb(210, 255, 255, 255));
        pairText = (TextView) findViewById(R.id.pairText);
        pairText.setTextColor(Color.argb(210, 255, 255, 255));
        pairBetHolder = (RelativeLayout) findViewById(R.id.pairBetHolder);
        betHolder = (RelativeLayout) findViewById(R.id.betHolder);
        raiseHolder = (RelativeLayout) findViewById(R.id.raiseHolder);
        cardHolder = (RelativeLayout) findViewById(R.id.cardHolder);
        dealCardHolder = (RelativeLayout) findViewById(R.id.dealCardHolder);
        betWin = (RelativeLayout) findViewById(R.id.betWin);
  
        btnDealHide = (RelativeLayout) findViewById(R.id.btndealhide);
        btnActionHide = (RelativeLayout) findViewById(R.id.btnactionhide);
        
        chipBtnc = (ImageButton) findViewById(R.id.chipcustom);
        chipBtn3 = (ImageButton) findViewById(R.id.chip5);
        chipBtn2 = (ImageButton) findViewById(R.id.chip25);
        chipBtn1 = (ImageButton) findViewById(R.id.chip100);
        tripOver = (ImageView) findViewById(R.id.tripOver);
        
        isSound = mySharedPreferences.getBoolean("savedSound", true);
        
        
        helpBtn = (ImageButton) findViewById(R.id.helpBtn);
        tripOver.setAlpha(0);
        pairOver = (ImageView) findViewById(R.id.pairOver);
        pairOver.setAlpha(0);
        myDeck = new deck();
        curHover = 0;
     
        createChipButtonClasses();
        createGameButtonClasses();
        // Raise and fold belong to the action group, which must stay hidden and unclickable until
        // the six cards are dealt.
        hideActionClear();
        
        // Created after the listeners are attached; that is fine because the lists are only
        // touched once a user event arrives.
        betList = new ArrayList<Integer>();
        pairList = new ArrayList<Integer>();
        
        
    }
    
    
    /**
     * True when the bet would leave the balance at zero or above. For example, chipCount 100 with
     * bet 100 gives true, and bet 105 gives false.
     */
    public boolean checkBalance(int bet){
      	if(chipCount-bet>=0){
    		return true;
    	}
    	return false;
    }
    /**
     * Shows an out-of-chips alert whose Cashier button opens a purchase list. Choosing an item
     * calls buyChips with 100, 500 or 1000 by list index. Cancelling that list with back finishes
     * the whole activity.
     */
    public void warnChipBalance(){
    	AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("You do not have enough chips.");
        alertDialog.setMessage("Please buy more chips at the cashier.");
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener() { 
            public void onClick(DialogInterface dialog, int which) { 
            } 
        });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Cashier", new DialogInterface.OnClickListener() { 
            public void onClick(DialogInterface dialog, int which) { 
        	   String[] items = {"Get 100","Get 500","Get 1000"};
        	   AlertDialog.Builder ab = new AlertDialog.Builder(myApp);
        	   ab.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						finish();
						
					}
				});
        	   
        	   ab.setTitle("Buy Chips");
        	   ab.setItems(items, new DialogInterface.OnClickListener() {
        	      public void onClick(DialogInterface d, int choice) {
        	    	  if(choice == 0){
        	    		  buyChips(100);
        	    	  }
        	    	  else if(choice == 1){
        	    		  buyChips(500);
        	    	  }
        	    	  else{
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
     * Reloads the persisted balance whenever another activity returns a result, so the header
     * reflects chips changed elsewhere.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	  
    	SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    	chipCount = mySharedPreferences.getInt("curChip", 2000);
        chipText.setText("$" + chipCount);
    }
    
    /**
     * Creates the chip buttons
     */
    public void createChipButtonClasses(){
    	// The custom chip does not charge anything on release. It only opens the amount keypad
    	// when dropped over a spot, and it leaves curHover set so the keypad's bet button knows
    	// which spot to fill.
    	chipBtnc.setOnTouchListener(new View.OnTouchListener(){
     		@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(canBet){
					if(event.getAction() == MotionEvent.ACTION_UP){
						if(curHover != 0){
							showCustomEntry();
						}
	     				// Snaps the custom chip back to its tray position at 257,60 dp and clears
	     				// both drop highlights.
	     				chipMove = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
	     														   LayoutParams.WRAP_CONTENT);
	     				chipMove.setMargins((int)(257*pixelDens), (int)(60*pixelDens), 0, 0);
	    				chipBtnc.setLayoutParams(chipMove);
	    				tripOver.setAlpha(0);
	    				pairOver.setAlpha(0);
					}
			
					if(event.getAction() == MotionEvent.ACTION_MOVE){
						// Starting a new drag after a finished round first discards that round's
						// chips and cards, so the table holds only the new bets.
						if(isRebet){
							rebetReset();
						}
						if(cardHolder.getChildCount() > 0){
							clearCards();
						}
						//get x,y
						int X = (int) event.getRawX();
	    	  			int Y = (int) event.getRawY();
	    	  			chipMove = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
	    	  													   LayoutParams.WRAP_CONTENT);
	    	  			// Positions the chip so the finger sits about 100 dp right of and 22 dp
	    	  			// below its top-left corner, using raw screen coordinates.
	    	  			chipMove.setMargins((int) X - (int) (100*pixelDens), 
	    	  								(int) Y - (int)(22*pixelDens), 0, 0);
	    	  			chipBtnc.setLayoutParams(chipMove);
	    	  			curHover = 0;
	    	  			// Hit test in dp scaled to pixels. The ante spot is x 190–280 and y
	    	  			// 120–210, and the pair spot is x 80–160 and y 215–295. At density 1.5,
	    	  			// raw X 300 and Y 200 fall inside 285–420 and 180–315, so curHover becomes
	    	  			// 1.
	    	  			if(X>=(190*pixelDens) && X<=(280*pixelDens)){
	    	  				if(Y>=(120*pixelDens) && Y<=(210*pixelDens)){
	    	  					tripOver.setAlpha(1000);
	    	  					curHover = 1;
	    	  				}
	    	  				else{
	    	  					curHover = 0;
	    	  					tripOver.setAlpha(0);
	    	  				}
	    	  			}
	    	  			else if (X>=(80*pixelDens) && X<=(160*pixelDens)){
	    	  				tripOver.setAlpha(0);
	    	  				if(Y>=(215*pixelDens) && Y<=(295*pixelDens)){
	    	  					pairOver.setAlpha(1000);
	    	  					curHover = 2;
	    	  				}
	    	  				else{
	    	  					curHover = 0;
	    	  					pairOver.setAlpha(0);
	    	  				}
	    	  			}
	    	  			else{
	    	  				curHover = 0;
	    	  				pairOver.setAlpha(0);
	    	  			}
						
					}
				}
				// Returning false leaves the event unconsumed by this listener.
				return false;
			}
    	});
    	// The 100 chip charges the balance only when it is released over a spot. An unaffordable
    	// chip shows the cashier warning wherever it is dropped. The chip always returns to its
    	// tray slot at 257,210 dp.
    	chipBtn1.setOnTouchListener(new View.OnTouchListener(){
     		@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(canBet){
					if(event.getAction() == MotionEvent.ACTION_UP){
						if(checkBalance(100)){
							if(curHover == 1){
								chipCount-=100;
								chipText.setText("$" + chipCount);
								writeChipBet(100);
							}
							if(curHover == 2){
								chipCount-=100;
								chipText.setText("$" + chipCount);
								writeChipPair(100);
							}
						}
						else{
							warnChipBalance();
						}
						chipMove = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
																	LayoutParams.WRAP_CONTENT);
	    				chipMove.setMargins((int)(257*pixelDens), 
	    									(int)(210*pixelDens), 0, 0);
	    				chipBtn1.setLayoutParams(chipMove);
	    				tripOver.setAlpha(0);
	    				pairOver.setAlpha(0);
	    				curHover = 0;
					}
			
					if(event.getAction() == MotionEvent.ACTION_MOVE){
						if(isRebet){
							rebetReset();
						}
						if(cardHolder.getChildCount() > 0){
							clearCards();
						}
						int X = (int)event.getRawX();
	    	  			int Y = (int)event.getRawY();
	    	  			chipMove = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
	    	  													   LayoutParams.WRAP_CONTENT);
	    	  			chipMove.setMargins(X-(int)(100*pixelDens), 
	    	  								Y-(int)(22*pixelDens), 0, 0);
	    	  			chipBtn1.setLayoutParams(chipMove);
	    	  			curHover = 0;
	    	  			if(X>=(190*pixelDens) && X<=(280*pixelDens)){
	    	  				if(Y>=(120*pixelDens) && Y<=(210*pixelDens)){
	    	  					tripOver.setAlpha(1000);
	    	  					curHover = 1;
	    	  				}
	    	  				else{
	    	  					curHover = 0;
	    	  					tripOver.setAlpha(0);
	    	  				}
	    	  			}
	    	  			else if (X>=(80*pixelDens) && X<=(160*pixelDens)){
	    	  				tripOver.setAlpha(0);
	    	  				
	    	  				if(Y>=(215*pixelDens) && Y<=(295*pixelDens)){
	    	  					pairOver.setAlpha(1000);
	    	  					curHover = 2;
	    	  				}
	    	  				else{
	    	  					curHover = 0;
	    	  					pairOver.setAlpha(0);
	    	  				}
	    	  			}
	    	  			else{
	    	  				curHover = 0;
	    	  				pairOver.setAlpha(0);
	    	  			}
					}
				}
				return false;
			}
    	});
    	// The 25 chip follows the same drop and charge rules as the 100 chip, with its tray slot
    	// at 257,160 dp.
    	chipBtn2.setOnTouchListener(new View.OnTouchListener(){
     		@Override
			public boolean onTouch(View view, MotionEvent event) {
     			if(canBet){
     				if(event.getAction() == MotionEvent.ACTION_UP){
     					if(checkBalance(25)){
     						if(curHover == 1){
     							chipCount-=25;
     							chipText.setText("$" + chipCount);
     							writeChipBet(25);
     						}
     						if(curHover == 2){
     							chipCount-=25;
     							chipText.setText("$" + chipCount);
     							writeChipPair(25);
     						}
     					}
     					else{
     						warnChipBalance();
     					}
     					chipMove = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
     															   LayoutParams.WRAP_CONTENT);
    					chipMove.setMargins((int)(257*pixelDens), 
    										(int)(160*pixelDens), 0, 0);
    					chipBtn2.setLayoutParams(chipMove);
    					tripOver.setAlpha(0);
    					pairOver.setAlpha(0);
    					curHover = 0;
     				}
				
     				if(event.getAction() == MotionEvent.ACTION_MOVE){
     					if(isRebet){
     						rebetReset();
     					}
     					if(cardHolder.getChildCount() > 0){
     						clearCards();
     					}
     					int X = (int)event.getRawX();
     					int Y = (int)event.getRawY();
     					chipMove = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
     															   LayoutParams.WRAP_CONTENT);
     					chipMove.setMargins(X-(int)(100*pixelDens), 
     										Y-(int)(22*pixelDens), 0, 0);
     					chipBtn2.setLayoutParams(chipMove);
     					// Every branch below assigns curHover, so no reset before the hit test is
     					// needed for this chip.
     					if(X>=(190*pixelDens) && X<=(280*pixelDens)){
     						if(Y>=(120*pixelDens) && Y<=(210*pixelDens)){
     							tripOver.setAlpha(1000);
     							curHover = 1;
     						}
     						else{
     							curHover = 0;
     							tripOver.setAlpha(0);
     						}
     					}
     					else if (X>=(80*pixelDens) && X<=(160*pixelDens)){
     						tripOver.setAlpha(0);
     						if(Y>=(215*pixelDens) && Y<=(295*pixelDens)){
     							pairOver.setAlpha(1000);
     							curHover = 2;
     						}
     						else{
     							curHover = 0;
     							pairOver.setAlpha(0);
     						}
     					}
     					else{
     						curHover = 0;
     						pairOver.setAlpha(0);
     					}
     				}
     			}
     			return false;
			}
    	});
    	// The 5 chip follows the same drop and charge rules, with its tray slot at 257,110 dp.
    	chipBtn3.setOnTouchListener(new View.OnTouchListener(){
     		@Override
			public boolean onTouch(View view, MotionEvent event) {
     			if(canBet){
     				if(event.getAction() == MotionEvent.ACTION_UP){
     					if(checkBalance(5)){
     						if(curHover == 1){
     							chipCount-=5;
     							chipText.setText("$" + chipCount);
     							writeChipBet(5);
     						}
     						if(curHover == 2){
     							chipCount-=5;
     							chipText.setText("$" + chipCount);
     							writeChipPair(5);
     						}
     					}
     					else{
     						warnChipBalance();
     					}
     					chipMove = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
     															   LayoutParams.WRAP_CONTENT);
     					chipMove.setMargins((int)(257*pixelDens), 
     										(int)(110*pixelDens), 0, 0);
     					chipBtn3.setLayoutParams(chipMove);
     					tripOver.setAlpha(0);
     					pairOver.setAlpha(0);
     					curHover = 0;
     				}
     				if(event.getAction() == MotionEvent.ACTION_MOVE){
     					if(isRebet){
     						rebetReset();
     					}
     					if(cardHolder.getChildCount() > 0){
     						clearCards();
     					}
     					int X = (int)event.getRawX();
     					int Y = (int)event.getRawY();
     					chipMove = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
     															   LayoutParams.WRAP_CONTENT);
     					chipMove.setMargins(X-(int)(100*pixelDens), 
     										Y-(int)(22*pixelDens), 0, 0);
     					chipBtn3.setLayoutParams(chipMove);
     					if(X>=(190*pixelDens) && X<=(280*pixelDens)){
     						if(Y>=(120*pixelDens) && Y<=(210*pixelDens)){
     							tripOver.setAlpha(1000);
     							curHover = 1;
     						}
     						else{
     							curHover = 0;
     							tripOver.setAlpha(0);
     						}
     					}
     					else if (X>=(80*pixelDens) && X<=(160*pixelDens)){
     						tripOver.setAlpha(0);
     						
     						if(Y>=(215*pixelDens) && Y<=(295*pixelDens)){
     							pairOver.setAlpha(1000);
     							curHover = 2;
     						}
     						else{
     							curHover = 0;
     							pairOver.setAlpha(0);
     						}
     					}
     					else{
     						curHover = 0;
      	  				pairOver.setAlpha(0);
     					}
     				}
     			}
			return false;
			}
    	});
    	
    }
    /**
     * Builds a keypad dialog for an arbitrary bet. Digits accumulate in currentCustom through
     * enterCustomText, and cancelling by back or the cancel button resets curHover so a later
     * release does nothing.
     */
    public void showCustomEntry(){
    	currentCustom = "";
    	 dialog = new Dialog(this);
    	 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
         dialog.setContentView(R.layout.codeentry);
         dialog.setCancelable(true);
         dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
  			public void onCancel(DialogInterface di) {
  				curHover = 0;
  			}
  		});
         
         Button betbutton = (Button)dialog.findViewById(R.id.betbutton);
         betbutton.setOnClickListener(new OnClickListener() {
  			
  			@Override
  			public void onClick(View v) {
  				dialog.dismiss();
  				// An empty entry becomes 0, which passes the balance check and places no chips.
  				if(currentCustom.trim().length()==0){
  					currentCustom = "0";
  				}
  				int bet;
  				try{
  					bet = Integer.parseInt(currentCustom);
  				}
  				catch(NumberFormatException e){
  					// An amount beyond the integer range is more than any balance.
  					warnChipBalance();
  					return;
  				}
  				// Rounds down to a multiple of 5, the smallest chip, so the amount can be built
  				// from chips. For example, 1237 becomes 1235.
  				if(bet%5!= 0){
  					bet=bet-(bet%5);
  				}
  				// The whole amount is charged once here. The loops below only draw chips and add
  				// to the stake totals without charging again.
  				if(chipCount-bet>=0){
  					chipCount-=bet;
  					chipText.setText("$" + chipCount);
  				}
  				else{
  					warnChipBalance();
  					return;
  				}
  				
  				// Greedy split into chips from largest to smallest. For example, 1235 becomes
  				// 1000, 100, 100, 25, 5 and 5, each written to the spot in curHover.
  				while(bet>=1000){
  					if(curHover == 1){
  						writeChipBet(1000);
  					}
  					if(curHover == 2){
  						writeChipPair(1000);
  					}
  					bet -= 1000;
  				}
  				while(bet>=500){
  					if(curHover == 1){
  						writeChipBet(500);
  					}
  					if(curHover == 2){
  						writeChipPair(500);
  					}
  					bet -= 500;
  				}
  				while(bet>=100){
  					if(curHover == 1){
  						writeChipBet(100);
  					}
  					if(curHover == 2){
  						writeChipPair(100);
  					}
  					bet -= 100;
  				}
  				while(bet>=25){
  					if(curHover == 1){
  						writeChipBet(25);
  					}
  					if(curHover == 2){
  						writeChipPair(25);
  					}
  					bet -= 25;
  				}
  				while(bet>=5){
  					if(curHover == 1){
  						writeChipBet(5);
  					}
  					if(curHover == 2){
  						writeChipPair(5);
  					}
  					bet -= 5;
  				}
  			
  			}
  		});
         
         Button button = (Button)dialog.findViewById(R.id.cancelbutton);
         button.setOnClickListener(new OnClickListener() {
  			
  			@Override
  			public void onClick(View v) {
  				dialog.dismiss();
  				curHover = 0;
  			}
  		});
        
        
     Button button1 = (Button)dialog.findViewById(R.id.button1);
     button1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				enterCustomText(1);
			}
		});
     Button button2 = (Button)dialog.findViewById(R.id.button2);
     button2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				enterCustomText(2);
				
			}
		});
     Button button3 = (Button)dialog.findViewById(R.id.button3);
     button3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				enterCustomText(3);
				
			}
		});
     Button button4 = (Button)dialog.findViewById(R.id.button4);
     button4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				enterCustomText(4);
				
			}
		});
     Button button5 = (Button)dialog.findViewById(R.id.button5);
     button5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				enterCustomText(5);
				
			}
		});
     Button button6 = (Button)dialog.findViewById(R.id.button6);
     button6.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				enterCustomText(6);
				
			}
		});
     Button button7 = (Button)dialog.findViewById(R.id.button7);
     button7.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				enterCustomText(7);
				
			}
		});
     Button button8 = (Button)dialog.findViewById(R.id.button8);
     button8.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				enterCustomText(8);
				
			}
		});
     Button button9 = (Button)dialog.findViewById(R.id.button9);
     button9.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				enterCustomText(9);
				
			}
		});
     Button button0 = (Button)dialog.findViewById(R.id.button0);
     button0.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				enterCustomText(0);
				
			}
		});
     
     dialog.show();
    }
    
    /**
     * Appends one digit and refreshes the dialog's display. Leading zeros show in the text but
     * vanish when parsed.
     */
    public void enterCustomText(int code){
    	currentCustom+=Integer.toString(code);
    	TextView text = (TextView) dialog.findViewById(R.id.textView1);
    	text.setText(currentCustom);
    }
    
    
    /**
     * Discards the previous round's stakes entirely: totals, labels, all four chip layers and both
     * chip lists. The deal button then shows its normal image instead of the rebet one.
     */
    public void rebetReset(){
    	curBet = 0;
    	pairBet = 0;
    	betText.setText("");
    	pairText.setText("");
    	clearChipWin();
		clearChipRaise();
		clearChipBet();
		clearChipPairBet();
		// Removing from the end keeps the remaining indices valid while the list shrinks.
		for(int i = betList.size()-1; i >= 0; i--){
			betList.remove(i);
		}
		for(int i = pairList.size()-1; i >= 0; i--){
			pairList.remove(i);
		}
		isRebet = false;
		dealBtn.setBackgroundResource(R.drawable.carrdeal);
    }
    /**
     * Records one ante chip and draws it. The image is offset by padding inside betHolder, with
     * 0–3 dp of random horizontal jitter and the current stack height. For example, the third chip
     * has curTopPad -12, so its top padding is 132 dp. A value other than the five denominations
     * gets an empty image.
     */
    public void writeChipBet(int value){
    	if(isSound){
    		chipsound.start();
    	}
    	betList.add(value);
    	curBet+=value;
    	betText.setText("$" + curBet);
    	
    	ImageView i = new ImageView(this);
    	if(value == 5){
    		i.setImageResource(R.drawable.s5);
    	}
    	if(value == 25){
    		i.setImageResource(R.drawable.s25);
    	}
    	if(value == 100){
    		i.setImageResource(R.drawable.s100);
    	}
    	if(value == 500){
    		i.setImageResource(R.drawable.s500);
    	}
    	if(value == 1000){
    		i.setImageResource(R.drawable.s1000);
    	}
    	
    	Random randomGenerator = new Random();
    	int j = randomGenerator.nextInt(4);
    	i.setPadding((int)((135+j)*pixelDens), (int)((144+curTopPad)*pixelDens), 0, 0);
    	
    	betHolder.addView(i);
    	curTopPad-=6;
    }
    
    /**
     * Pair-bet counterpart of writeChipBet. It stacks from 24,237 dp in pairBetHolder and updates
     * pairBet and pairList.
     */
    public void writeChipPair(int value){
    	if(isSound){
    		chipsound.start();
    	}
    	pairList.add(value);
    	pairBet+=value;
    	pairText.setText("$" + pairBet);
    	
    	ImageView i = new ImageView(this);
    	if(value == 5){
    		i.setImageResource(R.drawable.s5);
    	}
    	if(value == 25){
    		i.setImageResource(R.drawable.s25);
    	}
    	if(value == 100){
    		i.setImageResource(R.drawable.s100);
    	}
    	if(value == 500){
    		i.setImageResource(R.drawable.s500);
    	}
    	if(value == 1000){
    		i.setImageResource(R.drawable.s1000);
    	}
    	
    	Random randomGenerator = new Random();
    	int j = randomGenerator.nextInt(4);
    	i.setPadding((int)((24+j)*pixelDens), (int)((237+curTopPadPair)*pixelDens), 0, 0);
    	pairBetHolder.addView(i);
    	curTopPadPair-=6;
    }
    
    /**
     * Draws a copy of the ante stack in raiseHolder at a base height of 237 dp, showing the raise
     * as equal to the ante. A local offset is used, so the ante stack's curTopPad is untouched.
     */
    public void writeRaiseBets(){
    	if(isSound){
    		chipsound.start();
    	}
    	int curY = 0;
    	for(int j = 0; j<betList.size(); j++){
    		ImageView i = new ImageView(this);
	    	if(betList.get(j) == 5){
	    		i.setImageResource(R.drawable.s5);
	    	}
	    	if(betList.get(j) == 25){
	    		i.setImageResource(R.drawable.s25);
	    	}
	    	if(betList.get(j) == 100){
	    		i.setImageResource(R.drawable.s100);
	    	}
	    	if(betList.get(j) == 500){
	    		i.setImageResource(R.drawable.s500);
	    	}
	    	if(betList.get(j) == 1000){
	    		i.setImageResource(R.drawable.s1000);
	    	}
	    	
	    	Random randomGenerator = new Random();
	    	int k = randomGenerator.nextInt(4);
	    	i.setPadding((int)((135+k)*pixelDens), (int)((237+curY)*pixelDens), 0, 0);
	    	raiseHolder.addView(i);
	    	curY-=6;
    	}
    }
    
    /**
     * Removes all dealt card images and hides both hand-result labels again with the transparent
     * colour.
     */
    public void clearCards(){
    	cardHolder.removeAllViewsInLayout();
    	dealCardHolder.removeAllViewsInLayout();
    	playerResult.setBackgroundColor(Color.alpha(0));
		playerResult.setTextColor(Color.alpha(0));
		dealerResult.setBackgroundColor(Color.alpha(0));
		dealerResult.setTextColor(Color.alpha(0));
    }
    
    public void clearChipBet(){
    	// Walks children from the last one down so each removal cannot shift a child still to be
    	// visited. The cast expects these layers to hold only ImageView children, as the write
    	// methods add.
    	for (int i = betHolder.getChildCount()-1; i >= 0; i--){
    		ImageView im = (ImageView) betHolder.getChildAt(i);
			betHolder.removeView(im);
    	}
    }
    public void clearChipWin(){
    	for (int i = betWin.getChildCount()-1; i >= 0; i--){
    		ImageView im = (ImageView) betWin.getChildAt(i);
			betWin.removeView(im);
    	}
    }
    public void clearChipRaise(){
    	for (int i = raiseHolder.getChildCount()-1; i >= 0; i--){
			ImageView im = (ImageView) raiseHolder.getChildAt(i);
			raiseHolder.removeView(im);
    	}
    }
    public void clearChipPairBet(){
    	for (int i = pairBetHolder.getChildCount()-1; i >= 0; i--){
    		ImageView im1 = (ImageView) pairBetHolder.getChildAt(i);
			pairBetHolder.removeView(im1);
    	}
    }
	
     /**
      * Creates the game buttons and sets the links to their functions
      */
    public void createGameButtonClasses(){
    	// Wires deal, raise, fold, clear and help. The deal handler has three paths: rebet,
    	// meaning re-charge and redraw the last stakes then deal; a first deal with an ante
    	// placed; or a prompt to place a bet.
    	dealBtn = (ImageButton) findViewById(R.id.dealbtn);
    	dealBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TextView debugText = (TextView) findViewById(R.id.debugText);
				debugText.setText("");

				// Persists the balance before dealing so chips already charged for placed bets are
				// saved.
				writeChips();
			
				if(isRebet){
					// The previous ante and pair totals are charged again in one step, since the
					// old chips were lost or settled in the last round.
					if(!checkBalance(curBet + pairBet)){
						warnChipBalance();
						return;
					}
					chipCount = chipCount - curBet - pairBet;
					chipText.setText("$" + chipCount);
					writeChips();
					
	    			// Totals are zeroed so the loops below rebuild them through writeChipBet and
	    			// writeChipPair. Each pass removes entry i and re-adds it at the end, so count
	    			// and sum stay the same and the order is reversed. For example, [5,25] becomes
	    			// [25,5].
	    			curBet = 0;
	    			pairBet = 0;
	    			clearChipWin();
	    			clearChipRaise();
	    			clearChipBet();
	    			clearChipPairBet();
	    			if(cardHolder.getChildCount() >0){
	    				clearCards();
	    			}
			    	
			    	int i;
			    	for(i=betList.size()-1; i>=0;i--){
			    		int tempVal = betList.get(i);
			    		betList.remove(i);
			    		writeChipBet(tempVal);
			    	}
			    	for(i=pairList.size()-1; i>=0;i--){
			    		int tempVal = pairList.get(i);
			    		pairList.remove(i);
			    		writeChipPair(tempVal);
			    	}
			    	isRebet = false;
			    	dealBtn.setBackgroundResource(R.drawable.carrdeal);
   
			    	
			    	myDeck.shuffle();
					curCardDeal=0;
					hideDealClear();
					dealCards();
				}
				else if(curBet>0){

					// Chips were charged as they were placed, so nothing is deducted here. This
					// check only asks whether a later raise equal to the ante will be affordable,
					// and asks to continue if not.
					if(chipCount-curBet>=0){
						myDeck.shuffle();
						curCardDeal=0;
						hideDealClear();
						dealCards();
					}
					else{
						AlertDialog alertDialog = new AlertDialog.Builder(myApp).create();
				        alertDialog.setTitle("You will not have enough chips.");
				        alertDialog.setMessage("You will not have enough chips to double your Ante Bet\nContinue?");
				        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() { 
				            public void onClick(DialogInterface dialog, int which) { 
				            	myDeck.shuffle();
								curCardDeal=0;
								hideDealClear();
								dealCards();
				            } 
				        });
				        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() { 
				            public void onClick(DialogInterface dialog, int which) { 

				            } 
				        });
				        alertDialog.show();
					}
				}
				else{
					AlertDialog alertDialog = new AlertDialog.Builder(TestGraphics.this).create();
			        alertDialog.setTitle("No Chips Bet");
			        alertDialog.setMessage("Please place a bet.");
			        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() { 
			            public void onClick(DialogInterface dialog, int which) { 

			            } 
			        });  
			        alertDialog.show();
				}
			}
		});
    	raiseBtn = (ImageButton) findViewById(R.id.raisebtn);
    	raiseBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The raise costs the same as the ante and is charged now. Dealer cards slide up
				// out of place, and after 500 ms showDealerCards turns them face up and brings
				// them back, leading to the payout.
				if(checkBalance(curBet)){
					chipCount-=curBet;	
				
					chipText.setText("$" + chipCount);
					hideActionClear();
					// Card columns sit at 94, 124 and 154 dp for the first, middle and third card,
					// matching the x positions used in dealCards.
					for(int j =0;j<dealCardHolder.getChildCount();j++){
						ImageView i = (ImageView) dealCardHolder.getChildAt(j);
						int fromX = 124;
						if(j==0){
							fromX=94;
						}
						if(j==2){
							fromX=154;
						}
						moveView(i , fromX, fromX, 2 , -96, 500);
					}
					
					Handler handler = new Handler(); 
				    handler.postDelayed(new Runnable() { 
				         public void run() { 
				        	 showDealerCards();
				         }
				    }, 500);
					writeRaiseBets();
					// Marks the round as finished so the next deal offers a rebet and the next
					// chip drag clears the table.
					isRebet = true;
					
					dealBtn.setBackgroundResource(R.drawable.carrrebet);
				}
				else{
					warnChipBalance();
				}
			}				
    	});
    	foldBtn = (ImageButton) findViewById(R.id.foldbtn);
    	foldBtn.setOnClickListener(new OnClickListener() {
    		
			
			@Override
			public void onClick(View v) {
				// A fold forfeits ante and pair. Stakes slide away, cards slide off after 1 s, and
				// after 1.5 s all layers are cleared and deal/clear return. curBet and pairBet are
				// kept so a rebet can repeat them.
				writeChips();
				int j;
				for(j=0;j<betHolder.getChildCount();j++){
					ImageView i = (ImageView) betHolder.getChildAt(j);
					moveView(i, 0, 0, 0, -296, 400);
				}
				for(j=0;j<pairBetHolder.getChildCount();j++){
					ImageView i = (ImageView) pairBetHolder.getChildAt(j);
					moveView(i, 0, 0, 0, -396, 400);
				}
				int total = curBet+pairBet;
				TextView debugText = (TextView) findViewById(R.id.debugText);
				debugText.setText("You lost $" + Math.abs(total));
				hideActionClear();
				
				Handler handler1 = new Handler(); 
			    handler1.postDelayed(new Runnable() { 
			         public void run() { 
			        	 for(int j =0; j< dealCardHolder.getChildCount();j++){
			        		 ImageView i = (ImageView) dealCardHolder.getChildAt(j);
			        		 int fromX = 124;
			        		 if(j==0){
			        			 fromX = 94;
			        		 }
			        		 if(j==2){
			        			 fromX = 154;
			        		 }
			        		 moveView(i , fromX, fromX, 2 , -96, 500);
			        	 }
			        	 for(int j =0; j< cardHolder.getChildCount();j++){
			        		 ImageView i = (ImageView) cardHolder.getChildAt(j);
			        		 int fromX  = 124;
			        		 if(j==0){
			        			 fromX = 94;
			        		 }
			        		 if(j==2){
			        			 fromX = 154;
			        		 }
			        		 moveView(i , fromX, fromX, 299 , -96, 400);
			        	 }
			        	 isRebet = true;
			     		dealBtn.setBackgroundResource(R.drawable.carrrebet);
			        	
			     		curTopPadPair = 0;
			    		curTopPad=0;
			    		betText.setText("");
			        	pairText.setText("");
			        	
			         }
			    }, 1000);
			    
			    Handler handlerF = new Handler(); 
			    handlerF.postDelayed(new Runnable() { 
			         public void run() { 
			        	 clearChipBet();
			        	 clearChipPairBet();
			        	clearCards();
			        	 
			        	 showDealClear();
			         }
			    }, 1500);

				
				// Runs immediately, before the delayed steps, so the dealer's cards show their
				// faces while they slide away.
				int[] cardPics = myDeck.returnDealerCardsPic();
				for(j =0;j<dealCardHolder.getChildCount();j++){
					ImageView i = (ImageView) dealCardHolder.getChildAt(j);
					i.setImageResource(getCardImage(cardPics[j]));
				}
			}
		});
    	clearBtn = (ImageButton) findViewById(R.id.clearbtn);
    	clearBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing refunds the placed stakes only before a round is played. In rebet mode,
				// the old totals were already lost or settled, so only the display is cleared. For
				// example, ante 25 and pair 5 outside rebet adds 30 back.
				curTopPadPair = 0;
				curTopPad=0;
				int i;
				
				for(i=betList.size()-1;i>=0;i--){
					betList.remove(i);
				}
				for(i=pairList.size()-1;i>=0;i--){
					pairList.remove(i);
				}
				if(!isRebet){
					chipCount=chipCount+curBet+pairBet;
				}
				chipText.setText("$" + chipCount);
				pairBet = 0;
				curBet = 0;
				betText.setText("");
				pairText.setText("");	
				clearChipWin();
				clearChipRaise();
				clearChipBet();
				clearChipPairBet();
		    	
				if(isRebet){
					isRebet = false;
				}
	    		dealBtn.setBackgroundResource(R.drawable.carrdeal);
			}
		});
    	helpBtn = (ImageButton) findViewById(R.id.helpBtn);
    	helpBtn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Asks before leaving the app, then opens the rules page in an external browser
				// through an ACTION_VIEW intent.
				AlertDialog.Builder builder = new AlertDialog.Builder(myApp);
				builder.setMessage("This game uses the rules from WizardofOdds.com"
						+ "\nWould you like to view the rules?")
			    .setCancelable(false)
			    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			    	public void onClick(DialogInterface dialog, int id) {
			    		Uri uriUrl = Uri.parse("http://wizardofodds.com/threecardpoker");
			    		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
			    		startActivity(launchBrowser);
			    	}
			    })
			    .setNegativeButton("No", new DialogInterface.OnClickListener() {
			    	public void onClick(DialogInterface dialog, int id) {
			    	}
			    });
				AlertDialog alert = builder.create();
				alert.show();
			}
    		
    	});
    }
    
    /**
     * Adds chips to the wallet, never going above 2000
     * @param amount
     */
    public void buyChips(int amount){//this adds an amount to the chip count
    	// Tops up to at most 2000 but never lowers a balance already above it. For example, 1800
    	// plus 500 gives 2000, 2100 plus 100 stays 2100, and 300 plus 500 gives 800.
    	if(chipCount + amount >2000){
    		if(chipCount<2000){
    			chipCount=2000;
    		}
    		chipText.setText("$" + chipCount);
    	}
    	else{
    		chipCount+=amount;
        	chipText.setText("$" + chipCount);
    	}
    }
    
    /**
     * Animates the dealer cards
     */
    public void showDealerCards(){
    	// Turns the dealer cards face up and slides them from -96 back to 2 dp. The payout runs at
    	// 500 ms, once the cards have landed, and the deal and clear buttons return at 1000 ms.
    	int[] cardPics = myDeck.returnDealerCardsPic();
    	for(int j =0;j<dealCardHolder.getChildCount();j++){
			ImageView i = (ImageView) dealCardHolder.getChildAt(j);
			i.setImageResource(getCardImage(cardPics[j]));
			int fromX = 124;
			if(j==0){
				fromX=94;
			}
			if(j==2){
				fromX=154;
			}
			moveView(i , fromX, fromX, -96, 2, 500);
		}
    	Handler handler1 = new Handler(); 
	    handler1.postDelayed(new Runnable() { 
	         public void run() { 
	        	compareHands(); 
	         }
	    }, 500);
    	Handler handler = new Handler(); 
	    handler.postDelayed(new Runnable() { 
	         public void run() { 
	        	showDealClear();
	         }
	    }, 1000);
    }
    
    /**
     * Compares all the hands and gives the proper payout to the user
     */
    public void compareHands(){
    	// Evaluates both hands and settles every wager. win collects winnings only, and tookBet
    	// and tookPair mark stakes that are not returned. When the dealer qualifies, compare 1
    	// pays ante and raise 1:1, compare 2 takes both stakes, and any other value returns them.
    	// When the dealer does not qualify, only the ante is paid and the raise comes back.
    	CardCheck check = new CardCheck(myDeck.returnPlayerCardsVal(),myDeck.returnPlayerCardsSuit(), 
    									myDeck.returnDealerCardsVal(),myDeck.returnDealerCardsSuit());
    	int compare = check.doCompare();
    	dealerResult.setText(check.returnDealerString());
    	dealerResult.setBackgroundColor(Color.BLACK);
    	dealerResult.setTextColor(Color.WHITE);
    	playerResult.setText(check.returnPlayerString());
    	playerResult.setBackgroundColor(Color.BLACK);
    	playerResult.setTextColor(Color.WHITE);
   
    	int win = 0;
    	
    	TextView debugText = (TextView) findViewById(R.id.debugText);
    	boolean tookBet = false;
    	boolean tookPair = false;
    	
    	if(check.CheckQualify()){
    		if(compare == 1){
    			
    			// Each win draws new chip images in betWin, flying in from 135,-50 dp. Separate
    			// stacks are drawn for the ante (base 144) and the raise (base 237).
    			int curY = 0;
    	    	win+=curBet*2;
    			for(int j =0; j<betList.size();j++){
    				if(isSound){
    					chipsound.start();
    				}
    				ImageView image = new ImageView(this);
    		    	if(betList.get(j) == 5){
    		    		image.setImageResource(R.drawable.s5);
    		    	}
    		    	if(betList.get(j) == 25){
    		    		image.setImageResource(R.drawable.s25);
    		    	}
    		    	if(betList.get(j) == 100){
    		    		image.setImageResource(R.drawable.s100);
    		    	}
    		    	if(betList.get(j) == 500){
    		    		image.setImageResource(R.drawable.s500);
    		    	}
    		    	if(betList.get(j) == 1000){
    		    		image.setImageResource(R.drawable.s1000);
    		    	}
    		    	
    		    	Random randomGenerator = new Random();
    		    	int k = randomGenerator.nextInt(4);
    		    	betWin.addView(image);
    		    	  
    				moveView(image , 135, k+180, -50 , curY+144 , 500);
    				curY-=6;
    			}
    			curY=0;
    			for(int j =0; j<betList.size();j++){
    				if(isSound){
    					chipsound.start();
    				}
    				ImageView image = new ImageView(this);
    		    	if(betList.get(j) == 5){
    		    		image.setImageResource(R.drawable.s5);
    		    	}
    		    	if(betList.get(j) == 25){
    		    		image.setImageResource(R.drawable.s25);
    		    	}
    		    	if(betList.get(j) == 100){
    		    		image.setImageResource(R.drawable.s100);
    		    	}
    		    	if(betList.get(j) == 500){
    		    		image.setImageResource(R.drawable.s500);
    		    	}
    		    	if(betList.get(j) == 1000){
    		    		image.setImageResource(R.drawable.s1000);
    		    	}
    		    	
    		    	Random randomGenerator = new Random();
    		    	int k = randomGenerator.nextInt(4);
    		    	
    		    	betWin.addView(image);
    		    	
    				moveView(image , 135, k+180, -50 , curY+237 , 500);
    				curY-=6;
    			}
    			
    			debugText.setText("Player wins");
    		}
    		else if(compare == 2){
    			// The ante and raise stacks slide away, and their layers are emptied after the 400
    			// ms animation ends.
    			tookBet = true;
    			int j;
    			for(j=0;j<betHolder.getChildCount();j++){
    				ImageView i = (ImageView) betHolder.getChildAt(j);
    				moveView(i, 0, 0, 0, -296, 400);
    			}
    			for(j=0;j<raiseHolder.getChildCount();j++){
    				ImageView i = (ImageView) raiseHolder.getChildAt(j);
    				moveView(i, 0, 0, 0, -396, 400);
    			}
    			Handler handler1 = new Handler(); 
    		    handler1.postDelayed(new Runnable() { 
    		         public void run() { 
    		        	 clearChipBet();
    		        	 clearChipRaise();
    		         }
    		    }, 500);
    			debugText.setText("Dealer wins");
    		}
    		else{
    			debugText.setText("Push");
    		}
    	}
    	else{
    		int curY = 0;
        	// Dealer not qualified: the ante is paid 1:1 and drawn next to the ante stack. The
        	// raise is neither paid nor taken.
        	win+=curBet;
        	for(int j =0; j<betList.size();j++){
        		if(isSound){
					chipsound.start();
				}
        		ImageView image = new ImageView(this);
		    	if(betList.get(j) == 5){
		    		image.setImageResource(R.drawable.s5);
		    	}
		    	if(betList.get(j) == 25){
		    		image.setImageResource(R.drawable.s25);
		    	}
		    	if(betList.get(j) == 100){
		    		image.setImageResource(R.drawable.s100);
		    	}
		    	if(betList.get(j) == 500){
		    		image.setImageResource(R.drawable.s500);
		    	}
		    	if(betList.get(j) == 1000){
		    		image.setImageResource(R.drawable.s1000);
		    	}
		    	
		    	Random randomGenerator = new Random();
		    	int k = randomGenerator.nextInt(4);
		    	
		    	betWin.addView(image);
		    	
				moveView(image , 135, k+180, -50 , curY+144 , 500);
				curY-=6;
			}
    	}
    	if(check.checkAnteBonuss() > 0){
    		//if ante bonus is paid
    		int antMulti = check.checkAnteBonuss();
    		int curY = 0;
        	win+=curBet*antMulti;
        	for(int n =0; n<antMulti;n++){
        		for(int j =0; j<betList.size();j++){
        			if(isSound){
    					chipsound.start();
    				}
        			ImageView image = new ImageView(this);
        			if(betList.get(j) == 5){
        				image.setImageResource(R.drawable.s5);
        			}
        			if(betList.get(j) == 25){
        				image.setImageResource(R.drawable.s25);
        			}
        			if(betList.get(j) == 100){
        				image.setImageResource(R.drawable.s100);
        			}
        			if(betList.get(j) == 500){
        				image.setImageResource(R.drawable.s500);
        			}
        			if(betList.get(j) == 1000){
        				image.setImageResource(R.drawable.s1000);
        			}
    		    	Random randomGenerator = new Random();
    		    	int k = randomGenerator.nextInt(4);
        			betWin.addView(image);
        			moveView(image , 135, k+83, -50 , curY+144 , 500);
        			curY-=6;
        		}
        	}
    	}
    	if(check.checkPlus() > 0){
    		//if pair plus is paid
    		int pluswin = check.checkPlus();
    		int curY = 0;
        	win+=pairBet*pluswin;
        	for(int d =0; d<pluswin; d++){
        		for(int j =0; j<pairList.size();j++){
        			if(isSound){
    					chipsound.start();
    				}
        			ImageView image = new ImageView(this);
        			if(pairList.get(j) == 5){
        				image.setImageResource(R.drawable.s5);
        			}
        			if(pairList.get(j) == 25){
        				image.setImageResource(R.drawable.s25);
        			}
        			if(pairList.get(j) == 100){
        				image.setImageResource(R.drawable.s100);
        			}
        			if(pairList.get(j) == 500){
        				image.setImageResource(R.drawable.s500);
        			}
        			if(pairList.get(j) == 1000){
        				image.setImageResource(R.drawable.s1000);
        			}

        			Random randomGenerator = new Random();
        			int k = randomGenerator.nextInt(4);
        			
        			betWin.addView(image);
        			
        			moveView(image , 135, k+68, -50 , curY+237 , 500);
        			curY-=6;
        		}
        	}
    	}
    	else{
    		tookPair = true;
    		for(int j =0;j<pairBetHolder.getChildCount();j++){
				ImageView i = (ImageView) pairBetHolder.getChildAt(j);
				moveView(i, 0, 0, 0, -396, 400);
			}
    		Handler handler1 = new Handler(); 
 		    handler1.postDelayed(new Runnable() { 
 		         public void run() { 
 		        	 clearChipPairBet();
 		         }
 		    }, 500);
    	}
    	// start is the balance as if every stake came back unpaid. For example, ante 10, pair 5,
    	// and a qualified win with no bonus and a lost pair start from balance 985: win is 20, the
    	// final balance is 985+20+20 = 1025, and start is 1010. diff is therefore -15, reported as
    	// "You won $15".
    	int start = chipCount+pairBet+curBet*2;
    	chipCount+=win;
    	if(!tookPair){
    		chipCount+=pairBet;
    	}
    	if(!tookBet){
    		chipCount+=curBet*2;
    	}
    	chipText.setText("$" + chipCount);
    	int diff = start-chipCount;
    	if(diff<0){
    		debugText.setText("You won $" + Math.abs(diff));
    	}
    	else if(diff>0){
    		debugText.setText("You lost $" + Math.abs(diff));
    	}
    	else{
    		debugText.setText("You broke even");
    	}
    	// Stacks restart from the base height next round, and the settled balance is persisted.
    	curTopPadPair = 0;
		curTopPad=0;
		writeChips();
		
    }
    
    /**
     * Returns the drawable resource associated with each card
     * @param card
     * @return
     */
    public int getCardImage(int card){
    	// Maps card numbers 1 to 52 to their drawables. Any other number yields the card back
    	// image.
    	return card==1? R.drawable.card1:
    		   card==2? R.drawable.card2:
    		   card==3? R.drawable.card3:
    		   card==4? R.drawable.card4:
    		   card==5? R.drawable.card5:
    		   card==6? R.drawable.card6:
    		   card==7? R.drawable.card7:
    		   card==8? R.drawable.card8:
    		   card==9? R.drawable.card9:
    		   card==10? R.drawable.card10:
    		   card==11? R.drawable.card11:
    		   card==12? R.drawable.card12:
    		   card==13? R.drawable.card13:
    		   card==14? R.drawable.card14:
    		   card==15? R.drawable.card15:
    		   card==16? R.drawable.card16:
    		   card==17? R.drawable.card17:
    		   card==18? R.drawable.card18:
    		   card==19? R.drawable.card19:
    		   card==20? R.drawable.card20:
    		   card==21? R.drawable.card21:
    		   card==22? R.drawable.card22:
    		   card==23? R.drawable.card23:
    		   card==24? R.drawable.card24:
    		   card==25? R.drawable.card25:
    		   card==26? R.drawable.card26:
    		   card==27? R.drawable.card27:
    		   card==28? R.drawable.card28:
    		   card==29? R.drawable.card29:
    		   card==30? R.drawable.card30:
    		   card==31? R.drawable.card31:
    		   card==32? R.drawable.card32:
    		   card==33? R.drawable.card33:
    		   card==34? R.drawable.card34:
    		   card==35? R.drawable.card35:
    		   card==36? R.drawable.card36:
    		   card==37? R.drawable.card37:
    		   card==38? R.drawable.card38:
    		   card==39? R.drawable.card39:
    		   card==40? R.drawable.card40:
    		   card==41? R.drawable.card41:
    		   card==42? R.drawable.card42:
    		   card==43? R.drawable.card43:
    		   card==44? R.drawable.card44:
    		   card==45? R.drawable.card45:
    		   card==46? R.drawable.card46:
    		   card==47? R.drawable.card47:
    		   card==48? R.drawable.card48:
    		   card==49? R.drawable.card49:
    		   card==50? R.drawable.card50:
    		   card==51? R.drawable.card51: 
    		   card==52? R.drawable.card52: R.drawable.back;
    }
    /**
     * Deals one card per call and reschedules itself every 500 ms until six cards are out, then
     * reveals raise and fold. Calls 0–2 add face-up player cards to cardHolder, and calls 3–5 add
     * face-down dealer cards to dealCardHolder. incrementDeal runs on every call.
     */
    public void dealCards(){
    	if(isSound){
    		dealsound.start();
    	}
    	ImageView i = new ImageView(this);
    	if(curCardDeal<3){
    		i.setImageResource(getCardImage(myDeck.getNextPic()));
    	}
    	else{	
    		i.setImageResource(R.drawable.back);
    	}
    	myDeck.incrementDeal();
    	cardStartlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
    												  LayoutParams.WRAP_CONTENT);
    	if(curCardDeal<3){
	    	cardHolder.addView(i, cardStartlp);
    	}
    	else{
    		dealCardHolder.addView(i, cardStartlp);
    	}
    	int[] loc = new int[2];
    	// At the fifth card, all three player cards are out, so the player's hand description can
    	// be shown.
    	if(curCardDeal == 4){
    		CardCheck check = new CardCheck(myDeck.returnPlayerCardsVal(),myDeck.returnPlayerCardsSuit(), 
											myDeck.returnDealerCardsVal(),myDeck.returnDealerCardsSuit());
    		playerResult.setText(check.returnPlayerString());
    		playerResult.setBackgroundColor(Color.BLACK);
    		playerResult.setTextColor(Color.WHITE);
    	}
    	// Targets in dp: x is 94, 124 or 154 for the first, middle or third card of each hand, and
    	// y is 299 for the player and 2 for the dealer. For example, curCardDeal 3 flies from
    	// 124,-96 to 94,2.
    	loc[0] = 124;
    	if(curCardDeal>2){
    		loc[1] = 2;
    	}
    	else{
    		loc[1] = 299;
    	}
    	if(curCardDeal == 0){
    		loc[0] = 94;
    	}
    	if(curCardDeal == 2){
    		loc[0] = 154;
    	}
    	if(curCardDeal == 3){
    		loc[0] = 94;
    	}
    	if(curCardDeal == 5){
    		loc[0] = 154;
    	}
    	moveView(i, 124, loc[0], -96, loc[1], 500);  
		curCardDeal++;
		if(curCardDeal<6){
			
			Handler handler = new Handler(); 
		    handler.postDelayed(new Runnable() { 
		         public void run() { 
		        	 dealCards();
		         }
		    }, 500);
		}
		else{
			Handler handler1 = new Handler(); 
		    handler1.postDelayed(new Runnable() { 
		         public void run() { 
		        	showActionClear();
		         }
		    }, 500);
		}
    }
    
    /**
     * Animates the movement of a view based on x,y coords with pixel densities accounted for
     * @param view
     * @param fromX
     * @param toX
     * @param fromY
     * @param toY
     * @param time
     */
    public void moveView(View view, int fromX, int toX, int fromY, int toY, int time){
    	
    	// Offsets are absolute, converted from dp to pixels. fillAfter keeps the view drawn at its
    	// end position, but the layout position does not change. That is why later moves start
    	// from the coordinates where an earlier animation ended.
    	TranslateAnimation anim = new TranslateAnimation(Animation.ABSOLUTE,(int)(fromX*pixelDens), 
				Animation.ABSOLUTE, (int)(toX*pixelDens), Animation.ABSOLUTE, 
				(int)(fromY*pixelDens), Animation.ABSOLUTE, (int)(toY*pixelDens));
		anim.setDuration(time);
		anim.setFillAfter(true);
		view.startAnimation(anim);
    }
    
    /**
     * Blocks chip drags and slides the deal/clear group out. Animated views still take touches at
     * their layout position, so the buttons are also made unclickable.
     */
    public void hideDealClear(){
    	canBet = false;
    	Animation animation = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
    	animation.setFillAfter(true);
    	// clearAnimation before starting replaces any show or hide animation still running on the
    	// group.
    	animation.reset();
    	btnDealHide.clearAnimation();
    	btnDealHide.startAnimation(animation);
    	dealBtn.setClickable(false);
    	clearBtn.setClickable(false);
    	
    }
    /**
     * Hides raise and fold the same way, so a hand cannot be raised or folded twice.
     */
    public void hideActionClear(){
    	Animation animation = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
    	animation.setFillAfter(true);
    	animation.reset();
    	btnActionHide.clearAnimation();
    	btnActionHide.startAnimation(animation);
    	raiseBtn.setClickable(false);
    	foldBtn.setClickable(false);

    }
    
    /**
     * Re-enables betting and brings deal and clear back with the show animation, undoing
     * hideDealClear.
     */
    public void showDealClear(){
    	canBet = true;
    	Animation animation = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
    	animation.setFillAfter(true);
    	animation.reset();
    	btnDealHide.clearAnimation();
    	btnDealHide.startAnimation(animation);
    	dealBtn.setClickable(true);
    	clearBtn.setClickable(true);
    	
    	
    }
    /**
     * Brings raise and fold back and makes them clickable once all six cards are dealt.
     */
    public void showActionClear(){
    	
    	Animation animation = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
    	animation.setFillAfter(true);
    	animation.reset();
    	btnActionHide.clearAnimation();
    	btnActionHide.startAnimation(animation);
    	raiseBtn.setClickable(true);
    	foldBtn.setClickable(true);
    }
/**
     * Sets up the AdWhirl banner ad layout
     */
    public void setupAdWhirl() {
    	// Sets the ad targeting and AdSense parameters, then caps the banner at 320 by 52 dp
    	// converted to pixels. For example, density 2 gives 640 by 104.
    	AdWhirlTargeting.setKeywords("android droid poker gambling casino blackjack slots sportsbook");
    	AdWhirlTargeting.setTestMode(false);
    	
    	AdWhirlAdapter.setGoogleAdSenseAppName("Casino");
        AdWhirlAdapter.setGoogleAdSenseCompanyName("ExampleCompany");
        AdWhirlAdapter.setGoogleAdSenseChannel("YOUR_ADSENSE_CHANNEL_ID");
    	
    	
    	AdWhirlLayout adWhirlLayout = (AdWhirlLayout) findViewById(R.id.adwhirl_layout);
    	 float diWidth = 320;
 		 float diHeight = 52;
 		float density = getResources().getDisplayMetrics().density;
 		 
 		 int maxWidth =  (int) (diWidth * density);
 		 int maxHeight =  (int) (diHeight * density);
		adWhirlLayout.setAdWhirlInterface(this);
		adWhirlLayout.setMaxWidth(maxWidth);
		adWhirlLayout.setMaxHeight(maxHeight);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Deal and payout steps still pending after this would start a released player.
		isSound = false;
		// MediaPlayer.create returns null when a sound cannot be prepared, hence the checks before
		// release.
		if(chipsound != null){
			chipsound.release();
		}
		if(dealsound != null){
			dealsound.release();
		}
	}

	/**
	 * Interface callback for the banner layout; it only logs that it was called.
	 */
	@Override
	public void adWhirlGeneric() {
    	Log.e("AdWhirl SDK", "In adWhirlGeneric()");
    
	}
	
	/**
	 * Stores the current balance under "curChip". commit writes synchronously, so the value is on
	 * disk before the next step, such as a deal, proceeds.
	 */
	public void writeChips(){
    	SharedPreferences mySharedPreferences = 
    			(SharedPreferences)PreferenceManager.getDefaultSharedPreferences(this);
    	SharedPreferences.Editor myEditor = mySharedPreferences.edit();
    	myEditor.putInt("curChip", chipCount);
    	myEditor.commit();
    }
    
    
}
