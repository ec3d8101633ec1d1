/*
 * Runs a single-player Red Dog card table as an Android screen. The player drags chip buttons onto
 * a bet area, deals two cards, and then calls or raises before a third card decides win, loss or
 * push. The balance lives in chipCount; it is read from default SharedPreferences under "curChip"
 * at start, and writeChips saves it again whenever a bet is settled. Dealing is a chain of
 * animation callbacks: doDeal starts dealAction, and its listeners call it again while curDeal
 * steps 1, 2, 3. Calling or raising leads through animateLastCard to checkResults, which pays or
 * takes the bet. showDealClear then reopens betting, and playerList keeps the last bet's chips so
 * it can be replayed.
 */
package com.drarinex.casino;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class RedDog extends CasinoBaseActivity{
	/**
	 * Layout params rebuilt on every drag move and release; their pixel margins place the dragged
	 * chip button.
	 */
	RelativeLayout.LayoutParams chipMove;
	TextView chipText, playerText; 
	boolean isDeal=true, isSound; 
	/**
	 * curHover is 1 while a dragged chip is over the bet area and 0 otherwise. curPlayerPad is a
	 * dp offset that starts at 0 and drops by 6 per chip drawn, so each stack rises. difference
	 * holds the spread worked out in dealAction and read by payPlayer. The starting chipCount is
	 * replaced in onCreate.
	 */
	int chipCount=1000, curPlayerPad=0, playerBet=0, curHover, xOffset, curDeal, difference,
			card1val, card2val, card3val, playertotal, dragOffset;
	float pixelDens;
	/**
	 * Denominations of the chips in the current or last bet, in the order placed; doDeal replays
	 * it on a rebet and doRaise redraws it as the raise stack.
	 */
	ArrayList<Integer> playerList;
	ImageView card1, card2, card3, anteHover, resultimage, checkmark;
	ImageButton chipBtn1, chipBtn2, chipBtn3, chipBtnc, clearbtn, dealbtn,
			callbtn, raisebtn;
	RelativeLayout playerHolder, betWin, btnCallHide, btnDealHide; 
    String currentCustom;
    Context myApp=this;
    Dialog dialog;
    SoundManager mSoundManager;
    /**
     * False from doDeal until showDealClear, so chip drags are ignored while a hand is in play.
     */
    boolean canBet=true;
    deckreddog myDeck;
    /**
     * isRebet is set once a hand has been dealt and means the chips on the table show the last,
     * already settled bet. didcall is true after a call and false after a raise, and it decides
     * whether payPlayer pays single or double.
     */
    boolean isRebet=false, didcall=false;
    String[]stringCheck=new String[21];
    
    
    /**
     * Builds the table, loads the saved balance and sound setting, reports a screen view and reads
     * the banner height used to shift drag coordinates.
     */
    @Override
    public void onCreate(Bundle icicle) {
        // The window features are set before setContentView, because Android requires
        // requestWindowFeature to come before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        super.onCreate(icicle);
        setContentView(R.layout.mainreddog);
        // playSound(1) is used for chips and payouts, and playSound(2) for each card dealt.
        mSoundManager=new SoundManager();
        mSoundManager.initSounds(getBaseContext());
        
        // Views must be bound before setupScreenData and setupChipsBtns use them and before
        // chipText is filled below.
        initialAppSetup();
        playerList=new ArrayList<Integer>();
        setupScreenData(); 
        setupChipsBtns();
        myDeck=new deckreddog();
        
        //*** SHARED PREFERENCES ***\\    
    	//Create the object instance. 
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
    	
    //**** READ SAVED CHIPS COUNT  ****\\  
    	chipCount=settings.getInt("curChip", 2000);
    	// The key is written by writeChips; a first run starts at 2000, and a stored negative
    	// value is raised to 0.
    	if(chipCount<0){
    		chipCount=0;
    	}
    	chipText.setText(""+chipCount);
    	
    	//*** READ PLAY SOUND PREFERENCE  ***\\
    	isSound=settings.getBoolean("savedSound", true);
    	
    	//Analytics Tracker
    	Tracker t = getTracker(TrackerName.APP_TRACKER);
    	// Set screen name.
    	t.setScreenName(getClass().getSimpleName());
    	// Send a screen view.
    	t.send(new HitBuilders.AppViewBuilder().build());
    	
    	//vertical offset applied to dragged chips
    	dragOffset=getResources().getDimensionPixelSize(R.dimen.banner_height);
    }
    
    /**
     * Identifies a tracker; each one is created once and cached in mTrackers.
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }
    
    /**
     * Filled lazily by getTracker, one entry per id.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Synchronized so two callers can't both create a tracker for the same id. Every id is built
     * from the same global_tracker configuration, so the ids differ only as cache keys.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
      if (!mTrackers.containsKey(trackerId)) {

        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        Tracker t = analytics.newTracker(R.xml.global_tracker);
        mTrackers.put(trackerId, t);

      }
      return mTrackers.get(trackerId);
    }
    
    /**
     * Binds every view field, then puts the table in its idle state: no cards shown, deal and
     * clear disabled, hover highlight, checkmark and result image transparent, and the call/raise
     * bar slid away.
     */
    public void initialAppSetup(){  	
    	chipBtnc=(ImageButton)findViewById(R.id.chipcustom);
		chipBtn3=(ImageButton)findViewById(R.id.chip5);
		chipBtn2=(ImageButton)findViewById(R.id.chip25);
		chipBtn1=(ImageButton)findViewById(R.id.chip100);
		anteHover=(ImageView)findViewById(R.id.antehover);
		resultimage=(ImageView)findViewById(R.id.resultimage);
   		checkmark=(ImageView)findViewById(R.id.checkmark);
   		card1=(ImageView)findViewById(R.id.card1);
    	card2=(ImageView)findViewById(R.id.card2);
    	card3=(ImageView)findViewById(R.id.card3);
    	removeCards();
    	playerHolder = (RelativeLayout)findViewById(R.id.playerHolder);
    	betWin = (RelativeLayout)findViewById(R.id.betWin);
		btnCallHide = (RelativeLayout)findViewById(R.id.btncallhide);
		btnDealHide = (RelativeLayout)findViewById(R.id.btndealhide);
    	clearbtn=(ImageButton)findViewById(R.id.clearbtn);
    	callbtn=(ImageButton)findViewById(R.id.callbtn);
    	raisebtn=(ImageButton)findViewById(R.id.raisebtn);
    	dealbtn=(ImageButton)findViewById(R.id.dealbtn);
    	chipText=(TextView)findViewById(R.id.chipText);
    	playerText=(TextView)findViewById(R.id.playerText);
    	clearbtn.setEnabled(false);
    	dealbtn.setEnabled(false);
    	checkmark.setAlpha(0);
    	anteHover.setAlpha(0);
    	playerText.setTextColor(Color.parseColor("#e7b51e"));
    	resultimage.setAlpha(0);
    	hideCallClear();
    }
    
    /**
     * Works out pixelDens and xOffset, the dp margin on each side when the screen is wider than
     * 320 dp; the touch handlers subtract xOffset*pixelDens from raw x. Example: 1080 px at
     * density 3 is 360 dp, so xOffset is (360-320)/2 = 20 dp, or 60 px.
     */
    public void setupScreenData(){
    //**** Setup our Screen Data    	
    	pixelDens=getResources().getDisplayMetrics().density;

		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
			    Configuration.SCREENLAYOUT_SIZE_LARGE && getWindowManager().getDefaultDisplay().getWidth()==600 
			    && getWindowManager().getDefaultDisplay().getHeight()==1024 &&
			    getResources().getDisplayMetrics().density==1){
			//large 600x1024 screen at density 1: density is kept
			pixelDens=pixelDens;
		}else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
			    Configuration.SCREENLAYOUT_SIZE_LARGE && getWindowManager().getDefaultDisplay().getWidth()==1024 
			    && getWindowManager().getDefaultDisplay().getHeight()==600 &&
			    getResources().getDisplayMetrics().density==1){
			//large 1024x600 screen at density 1: density is kept
			pixelDens=pixelDens;
		}
		
		final Display display = getWindowManager().getDefaultDisplay(); 
		int mWidth=display.getWidth();
		display.getHeight();
		
		// Screen width in dp, truncated; 320 dp or less gives no offset.
		int neededDivider=(int)(mWidth/pixelDens);
		if(neededDivider<=320){
			xOffset=0;
		}else{    		
			xOffset=(neededDivider-320)/2;
		} 
		
    }//end setupScreenData
    
    /**
     * Installs a drag handler on each chip button. A move drags the chip under the finger and
     * lights the bet area while the finger is over it. A release over the area stakes the chip's
     * value (the custom chip opens the amount dialog instead), and every release snaps the chip
     * back to its rack spot. Each handler returns false, so the button's own touch handling still
     * runs.
     */
    public void setupChipsBtns(){
    	chipBtnc.setOnTouchListener(
	  		   	 new Button.OnTouchListener() {
	  		   	 @Override
	  					public boolean onTouch(View v, MotionEvent event) {
	  		   		// While a hand is in play canBet is false and every touch is ignored.
	  		   		if(canBet){
	  			    	if (event.getAction() == MotionEvent.ACTION_UP) {
	  			    		// curHover is left as set here so the dialog's bet button can still
	  			    		// read it; the dialog resets it.
	  			    		if(curHover!=0){
	  			    			showCustomEntry();
	       			    	}
	  			    		// Snap the custom chip back to its rack position at (175, 345) dp.
	  			    		chipMove = new RelativeLayout.LayoutParams(
	  		    		            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	  		    	    	chipMove.setMargins((int)(175*pixelDens),
	  		    	    						(int)(345*pixelDens),0,0);
	  		    	    	chipBtnc.setLayoutParams(chipMove);
	  		    	    	anteHover.setAlpha(0);
	  		    	    	playerText.setTextColor(Color.parseColor("#e7b51e"));
	  			    	}
						if(event.getAction() == MotionEvent.ACTION_MOVE){
							// The first drag after a finished hand wipes the old cards, payout and
							// bet so a fresh bet can be built.
							if(isRebet){
	   			    			rebetReset();
	   			    		}
							// Raw screen coordinates are moved into the table's frame, up by the
							// banner height and left by the side margin, so the hover test below
							// can use fixed dp bounds.
							int x_cord = (int)event.getRawX();
					    	int y_cord = (int)event.getRawY()-dragOffset;
					    	x_cord-=(int)(xOffset*pixelDens);

							chipMove = new RelativeLayout.LayoutParams(
					       		            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
									// The chip's top-left margin is set 22 dp left of and 77 dp
									// above the adjusted touch point.
									chipMove.setMargins(x_cord-(int)(22*pixelDens), y_cord-(int)(77*pixelDens), 0, 0);
							chipBtnc.setLayoutParams(chipMove);
							
							curHover=0;
							// The bet area is the box x 190–290 dp, y 285–386 dp, bounds included;
							// at density 2 an adjusted x of 500 px is 250 dp and passes the x
							// test.
							if(x_cord>=190*pixelDens && x_cord<=290*pixelDens){
								if(y_cord>=285*pixelDens && y_cord<=386*pixelDens){
									curHover=1;
									}else{
									curHover=0;
								}
							}else{
									curHover=0;
							}
							
							// Highlight the area and turn the bet total white while hovering, gold
							// otherwise.
							if(curHover==0){
								anteHover.setAlpha(0);
								playerText.setTextColor(Color.parseColor("#e7b51e"));
							}else if(curHover==1){
								anteHover.setAlpha(255);
								playerText.setTextColor(Color.parseColor("#ffffff"));
							}
						}
			    	}
					return false;
	  		   	}
	  		 });
    	
    	chipBtn1.setOnTouchListener(new Button.OnTouchListener() {
    		   	 @Override
    					public boolean onTouch(View v, MotionEvent event) {
    		   		 if(canBet){
    			    	if (event.getAction() == MotionEvent.ACTION_UP) {
    			    		// The stake only goes down if the chip is released over the bet area
    			    		// and the balance covers it; otherwise the low-balance dialog appears.
    			    		if(curHover==1){
    			    			if(checkBalance(100)){
		    				    	chipCount-=100;
		    						chipText.setText(""+chipCount);
		    						writeChipPlayer(100);
    	    	    			}else{
    	    	    				warnChipBalance();    	    	    				
		  	    	 		 	}
   			    			}
    			    			   					
   			    		// Every release, on or off the area, returns the 100 chip to (120, 345) dp
   			    		// and clears the hover state.
   			    		chipMove = new RelativeLayout.LayoutParams(
    		    		            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    		    	    	chipMove.setMargins((int)(120*pixelDens),
    		    	    						(int)(345*pixelDens),0,0);
    		    	    	chipBtn1.setLayoutParams(chipMove);
    		    	    	anteHover.setAlpha(0);
    		    	    	playerText.setTextColor(Color.parseColor("#e7b51e"));
    				    	curHover=0;
    			    	}
    					if(event.getAction() == MotionEvent.ACTION_MOVE){
    						if(isRebet){
    			    			rebetReset();
    			    		}
    			    		int x_cord = (int)event.getRawX();
     			    		int y_cord = (int)event.getRawY()-dragOffset;
     			    		x_cord-=(int)(xOffset*pixelDens);

    						chipMove = new RelativeLayout.LayoutParams(
     				       		  LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
     								chipMove.setMargins(x_cord-(int)(22*pixelDens), y_cord-(int)(77*pixelDens), 0, 0);
    						chipBtn1.setLayoutParams(chipMove);
    						
    						//Get current hover ante area
    						curHover=0;
     						if(x_cord>=190*pixelDens && x_cord<=290*pixelDens){
     							if(y_cord>=285*pixelDens && y_cord<=386*pixelDens){
    								curHover=1;
    								}else{
    								curHover=0;
     							}
     						}else{
    								curHover=0;
     						}
    						
    						if(curHover==0){
    							anteHover.setAlpha(0);
    							playerText.setTextColor(Color.parseColor("#e7b51e"));
    						}else if(curHover==1){
    							anteHover.setAlpha(255);
    							playerText.setTextColor(Color.parseColor("#ffffff"));
    						}	   			    		
    					}
    		    	}
    				return false;
    			}
    		});
    	
    	chipBtn2.setOnTouchListener(new Button.OnTouchListener() {
 		   	 @Override
 					public boolean onTouch(View v, MotionEvent event) {
 		   		if(canBet){
 			    	if (event.getAction() == MotionEvent.ACTION_UP) {
  			    		// Same flow as the 100 chip with a value of 25; its rack spot is (65, 345)
  			    		// dp.
  			    		if(curHover==1){	   			    			
   			    			if(checkBalance(25)){
		    				   	chipCount-=25;
		    					chipText.setText(""+chipCount);
		    					writeChipPlayer(25);
 	    	    			}else{
 	    	    				warnChipBalance();  	    	    			
		  		    	 	}
   			    		}
 			    			
 						chipMove = new RelativeLayout.LayoutParams(
  		    		            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
  		    	    	chipMove.setMargins((int)(65*pixelDens), 
  		    	    						(int)(345*pixelDens),0,0);
  		    	    	chipBtn2.setLayoutParams(chipMove);
  		    	    	anteHover.setAlpha(0);
  		    	    	playerText.setTextColor(Color.parseColor("#e7b51e"));
				    	curHover=0;
 			    	}
 					if(event.getAction() == MotionEvent.ACTION_MOVE){
 						if(isRebet){
 			    			rebetReset();
 			    		}
 			    		int x_cord = (int)event.getRawX();
  			    		int y_cord = (int)event.getRawY()-dragOffset;
  			    		x_cord-=(int)(xOffset*pixelDens);

 						chipMove = new RelativeLayout.LayoutParams(
  				       		  LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
  								chipMove.setMargins(x_cord-(int)(22*pixelDens), y_cord-(int)(77*pixelDens), 0, 0);
 						chipBtn2.setLayoutParams(chipMove);
 						
 						//Get current hover ante area
 						curHover=0;
  						if(x_cord>=190*pixelDens && x_cord<=290*pixelDens){
  							if(y_cord>=285*pixelDens && y_cord<=386*pixelDens){
 								curHover=1;
 								}else{
 								curHover=0;
  							}
  						}else{
 								curHover=0;
  						}
 						
 						if(curHover==0){
 							anteHover.setAlpha(0);
 							playerText.setTextColor(Color.parseColor("#e7b51e"));
 						}else if(curHover==1){
 							anteHover.setAlpha(255);
 							playerText.setTextColor(Color.parseColor("#ffffff"));
 						}	   			    		
 					}
 		    	}
 				return false;
 			}
 		});
    	
    	chipBtn3.setOnTouchListener(new Button.OnTouchListener() {
 		   	 @Override
 					public boolean onTouch(View v, MotionEvent event) {
 		   		if(canBet){
	 		   		if (event.getAction() == MotionEvent.ACTION_UP) {
	 		   		// Same flow with a value of 5; its rack spot is (10, 345) dp.
	 		   		if(curHover==1){
	    			   	if(checkBalance(5)){
		    				chipCount-=5;
		    				chipText.setText(""+chipCount);
		    				writeChipPlayer(5);
	    			    }else{
		    				warnChipBalance();    			    		
		  		    	}
	 		   		}
						
					chipMove = new RelativeLayout.LayoutParams(
 		    		            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
 		    	    	chipMove.setMargins((int)(10*pixelDens), (int)(345*pixelDens),0,0);
 		    	    	chipBtn3.setLayoutParams(chipMove);
 		    	    	anteHover.setAlpha(0);
 		    	    	playerText.setTextColor(Color.parseColor("#e7b51e"));
				    	curHover=0;
	 			    }
	 				if(event.getAction() == MotionEvent.ACTION_MOVE){
	 					if(isRebet){
			    			rebetReset();
			    		}
	 						int x_cord = (int)event.getRawX();
	 			    		int y_cord = (int)event.getRawY()-dragOffset;
	 			    		x_cord-=(int)(xOffset*pixelDens);
	 						
	 						chipMove = new RelativeLayout.LayoutParams(
	 				       		  LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	 								chipMove.setMargins(x_cord-(int)(22*pixelDens), y_cord-(int)(77*pixelDens), 0, 0);
	 						chipBtn3.setLayoutParams(chipMove);
	 						
	 						//Get current hover ante area
	 						curHover=0;
	 						if(x_cord>=190*pixelDens && x_cord<=290*pixelDens){
	 							if(y_cord>=285*pixelDens && y_cord<=386*pixelDens){
	 								curHover=1;
	 								}else{
	 								curHover=0;
	 							}
	 						}else{
	 								curHover=0;
	 						}
	 						
	 						if(curHover==0){
	 							anteHover.setAlpha(0);
	 							playerText.setTextColor(Color.parseColor("#e7b51e"));
	 						}else if(curHover==1){
	 							anteHover.setAlpha(255);
	 							playerText.setTextColor(Color.parseColor("#ffffff"));
	 						}	   			    		
	 					}
	 		    	}
	 				return false;
	 			}
	 		});
    }
    
    /**
     * Clears a finished hand when a new drag begins. The result, checkmark, payout chips, cards
     * and old bet all go, with no refund because that bet was settled when the hand ended. isRebet
     * drops, so doDeal takes the fresh-bet path.
     */
    public void rebetReset(){
		resultimage.setAlpha(0);
		checkmark.setAlpha(0);
		clearChipWin();
		dealbtn.setImageResource(R.drawable.carr_deal);
		removeCards();
		clearPlayerChips(false);
		clearbtn.setEnabled(false);
		isRebet=false;
		dealbtn.setEnabled(false);
	}
    
    /**
     * Empties playerList and the bet. With ret true, playerBet goes back to chipCount first: a 130
     * bet on an 870 balance restores 1000.
     */
    public void clearPlayerChips(boolean ret){
    	curPlayerPad=0;
		// Removing from the end keeps the indices still to visit valid.
		for(int i=playerList.size()-1;i>=0; i--) {
			playerList.remove(i);
		}
		if(ret){
			chipCount+=playerBet;
		}
		chipText.setText(""+chipCount);
		playerBet=0;
		playerText.setText("");
		clearChipPlayer();
	}
    
    /**
     * Removes every payout chip image from betWin, walking backwards so each removal doesn't shift
     * the children still to visit.
     */
    public void clearChipWin(){
    	int childCt = betWin.getChildCount();
		for(int i=childCt-1;i>=0; i--) {
			ImageView block = (ImageView)betWin.getChildAt(i);
			betWin.removeView(block);
		}
    }
    
    /**
     * Opens the keypad dialog for a custom stake. Digits build currentCustom. The bet button
     * rounds the number down to a multiple of 5, deducts it if the balance allows, and stacks it
     * on the bet as the fewest 1000/500/100/25/5 chips.
     */
    public void showCustomEntry(){
		 // Reset each time so digits from an earlier dialog don't carry over.
		 currentCustom="";
		 dialog = new Dialog(this);
		    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    dialog.setContentView(R.layout.codeentry);
		    dialog.setCancelable(true);
		    // Back or an outside tap drops the hover state.
		    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
		    	public void onCancel(DialogInterface di) {
		    		curHover=0;
		    	}
		    });
		    Button DialogButton = (Button) dialog.findViewById(R.id.betbutton);
	        DialogButton.setOnClickListener(new OnClickListener() {
	           public void onClick(View v) {
	        	   dialog.dismiss();
	        	   // An empty entry counts as 0, which passes every check and stakes nothing.
	        	   if(currentCustom.trim().length()==0){
		    			currentCustom="0";
		    		}
	    			int amount;
	    			// Integer.parseInt throws for a number beyond int range, such as eleven 9s;
	    			// that shows the low-balance dialog and stakes nothing.
	    			try{
	    				amount=Integer.parseInt(currentCustom);
	    			}catch(NumberFormatException e){
	    				warnChipBalance();
	    				return;
	    			}
	    			// Round down to a multiple of 5, the smallest chip: 137 % 5 = 2, so 135 is
	    			// staked.
	    			int mod=5;
		    		int modAmount=amount % mod;
	    		    if (modAmount!=0){
	    		        amount = amount - modAmount;
	    		    }
	    			// The whole amount is deducted here; chip images below are added only while
	    			// curHover is still 1.
	    			if(chipCount-amount>=0){ 				    	
					    chipCount-=amount;
	    			   	chipText.setText(""+chipCount);
	    				
	    				//break the amount down into chips by denomination and stack them on the bet
	    				int amounttemp=amount;
	    				
	    				// Greedy breakdown, largest first: 135 becomes 100, 25, 5, 5, each passed
	    				// to writeChipPlayer, which also adds it to playerBet and playerList.
	    				while(amounttemp>=1000){
	    					if(curHover==1){
	    						writeChipPlayer(1000);
	    					}
	    					amounttemp-=1000;
	    				}
	    				while(amounttemp>=500){
	    					if(curHover==1){
	    	    				writeChipPlayer(500);
	    					}
	    					amounttemp-=500;
	    				}
	    				while(amounttemp>=100){
	    					if(curHover==1){
	    	    				writeChipPlayer(100);
	    					}
	    					amounttemp-=100;
	    				}
	    				while(amounttemp>=25){
	    					if(curHover==1){
	    	    				writeChipPlayer(25);
	    					}
	    					amounttemp-=25;
	    				}
	    				while(amounttemp>=5){
	    					if(curHover==1){
	    	    				writeChipPlayer(5);
	    					}
	    					amounttemp-=5;
	    				}
	    				curHover=0;
					    
					    chipText.setText(""+chipCount);
	    			   }else{
	    				   warnChipBalance();
	    			   }		    		
	           }
	        });
	        // Cancel leaves the balance alone and clears the hover highlight.
	        Button DialogButton2 = (Button) dialog.findViewById(R.id.cancelbutton);
	        DialogButton2.setOnClickListener(new OnClickListener() {
	           public void onClick(View v) {
	        	   dialog.dismiss();
	        	   curHover=0;				    	
		    		anteHover.setAlpha(0);
		    		playerText.setTextColor(Color.parseColor("#e7b51e"));
	           }
	        });
	       
	        
	        // Each keypad button appends its own digit.
	        Button DialogButtonb1 = (Button) dialog.findViewById(R.id.button1);
	        DialogButtonb1.setOnClickListener(new OnClickListener() {
	           public void onClick(View v) {
	        	   enterCustomText(1);
	           }
	        });
	        
	        Button DialogButtonb2 = (Button) dialog.findViewById(R.id.button2);
	        DialogButtonb2.setOnClickListener(new OnClickListener() {
	           public void onClick(View v) {
	        	   enterCustomText(2);
	           }
	        });
	        
	        Button DialogButtonb3 = (Button) dialog.findViewById(R.id.button3);
	        DialogButtonb3.setOnClickListener(new OnClickListener() {
	           public void onClick(View v) {
	        	   enterCustomText(3);
	           }
	        });
	        
	        Button DialogButtonb4 = (Button) dialog.findViewById(R.id.button4);
	        DialogButtonb4.setOnClickListener(new OnClickListener() {
	           public void onClick(View v) {
	        	   enterCustomText(4);
	           }
	        });
	        
	        Button DialogButtonb5 = (Button) dialog.findViewById(R.id.button5);
	        DialogButtonb5.setOnClickListener(new OnClickListener() {
	           public void onClick(View v) {
	        	   enterCustomText(5);
	           }
	        });
	        
	        Button DialogButtonb6 = (Button) dialog.findViewById(R.id.button6);
	        DialogButtonb6.setOnClickListener(new OnClickListener() {
		           public void onClick(View v) {
		        	   enterCustomText(6);
		           }
		        });
	        
	        Button DialogButtonb7 = (Button) dialog.findViewById(R.id.button7);
	        DialogButtonb7.setOnClickListener(new OnClickListener() {
		           public void onClick(View v) {
		        	   enterCustomText(7);
		           }
		        });
	        
	        Button DialogButtonb8 = (Button) dialog.findViewById(R.id.button8);
	        DialogButtonb8.setOnClickListener(new OnClickListener() {
		           public void onClick(View v) {
		        	   enterCustomText(8);
		           }
		        });
	        
	        Button DialogButtonb9 = (Button) dialog.findViewById(R.id.button9);
	        DialogButtonb9.setOnClickListener(new OnClickListener() {
		           public void onClick(View v) {
		        	   enterCustomText(9);
		           }
		        });
	        
	        Button DialogButtonb0 = (Button) dialog.findViewById(R.id.button0);
	        DialogButtonb0.setOnClickListener(new OnClickListener() {
		           public void onClick(View v) {
		        	   enterCustomText(0);
		           }
		        });
	        
		    dialog.show();
	}//end showCustomEntry
    
    /**
     * Appends one digit to currentCustom and shows the whole running entry in the dialog built by
     * showCustomEntry.
     */
    public void enterCustomText(int id){
    	currentCustom+=Integer.toString(id);
    	((TextView) dialog.findViewById(R.id.textView1)).setText(currentCustom);
	}//end enterCustomText
    
    /**
     * Adds one chip to the bet. It enables deal and clear, records the denomination in playerList
     * and adds it to playerBet. The chip image goes at x 221–224 dp (random) and y 260 dp plus
     * curPlayerPad. Any value other than 5, 25, 100, 500 or 1000 gets an image view with no
     * picture.
     */
    public void writeChipPlayer(int amount){
    	dealbtn.setEnabled(true);
		clearbtn.setEnabled(true);
		if(isSound){
			mSoundManager.playSound(1);
		}
		playerList.add(amount);
		playerBet+=amount;
		playerText.setText(""+playerBet);
		ImageView block = new ImageView(myApp);
		if (amount==5){
			block.setImageResource(R.drawable.s5);
		}
		if (amount==25){
			block.setImageResource(R.drawable.s25);
		}
		if (amount==100){
			block.setImageResource(R.drawable.s100);
		}
		if (amount==500){
			block.setImageResource(R.drawable.s500);
		}
		if (amount==1000){
			block.setImageResource(R.drawable.s1000);
		}
//Ho Position
		Random myrand = new Random();
		int arpos=myrand.nextInt(4)+221;
		// Padding, not margins, positions the image inside playerHolder; the third chip has
		// curPlayerPad -12, so its top sits at 248 dp.
		block.setPadding((int)(pixelDens*arpos), (int)((260+curPlayerPad)*pixelDens), 0, 0);
		playerHolder.addView(block);
		curPlayerPad-=6;
	}
    
    /**
     * Same as writeChipPlayer but leaves playerList alone: doDeal is iterating that list to replay
     * the last bet, and adding to it would record each chip twice.
     */
    public void writeChipPlayerRebet(int amount){
		dealbtn.setEnabled(true);
		clearbtn.setEnabled(true);
		if(isSound){
			mSoundManager.playSound(1);
		}
		playerBet+=amount;
		playerText.setText(""+playerBet);
		ImageView block = new ImageView(myApp);
		if (amount==5){
			block.setImageResource(R.drawable.s5);
		}
		if (amount==25){
			block.setImageResource(R.drawable.s25);
		}
		if (amount==100){
			block.setImageResource(R.drawable.s100);
		}
		if (amount==500){
			block.setImageResource(R.drawable.s500);
		}
		if (amount==1000){
			block.setImageResource(R.drawable.s1000);
		}
//Ho Position
		Random myrand = new Random();
		int arpos=myrand.nextInt(4)+221;
		block.setPadding((int)(pixelDens*arpos), (int)((260+curPlayerPad)*pixelDens), 0, 0);
		playerHolder.addView(block);
		curPlayerPad-=6;
	}
    
    /**
     * Draws one chip of the raise stack at x 58–61 dp. playerBet and playerList are untouched
     * because doRaise deducts the raise as one sum.
     */
    public void writeChipRaise(int amount){
		if(isSound){
			mSoundManager.playSound(1);
		}
		ImageView block = new ImageView(myApp);
		if (amount==5){
			block.setImageResource(R.drawable.s5);
		}
		if (amount==25){
			block.setImageResource(R.drawable.s25);
		}
		if (amount==100){
			block.setImageResource(R.drawable.s100);
		}
		if (amount==500){
			block.setImageResource(R.drawable.s500);
		}
		if (amount==1000){
			block.setImageResource(R.drawable.s1000);
		}
//Ho Position
		Random myrand = new Random();
		int arpos=myrand.nextInt(4)+58;
		block.setPadding((int)(pixelDens*arpos), (int)((260+curPlayerPad)*pixelDens), 0, 0);
		playerHolder.addView(block);
		curPlayerPad-=6;
	}
    
    /**
     * Shows the not-enough-chips alert, also used for unparsable custom input. Cancel only closes
     * it. Cashier opens the purchase dialog, whose choices 0 to 3 buy 50, 100, 1000 and 25000
     * chips through buyChips.
     */
    public void warnChipBalance(){
    	AlertDialog alertDialog=new AlertDialog.Builder(this).create();
		 alertDialog.setTitle("You do not have enough chips.");
		 alertDialog.setMessage("Please buy more chips at the cashier.");
		 //Handling 2 buttons - Cancel and Cashier
		  alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,"Cancel",new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int which) {
	    		//return for Cancel Button
	    		
	    	}});
		  // Setting Cashier Button
		  alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"Cashier",new DialogInterface.OnClickListener() {
	    	@Override
			public void onClick(DialogInterface dialog, int which) {
	    		// myApp is this activity, so the cast holds.
	    		final ChipPurchaseBuilder newBuilder=new ChipPurchaseBuilder((Activity) myApp);
	    		newBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
		        // Handle the touch outside event
		        	@Override 
		        	public void onCancel(DialogInterface dialog) {
		        		newBuilder.dismiss(); //allows the tap to dismiss the dialog
		        	}
				});
		        newBuilder.setTitle("Buy Chips");
		        newBuilder.setPurchaseListener(new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(which==0){
							buyChips(50);
						}else if (which==1){
							buyChips(100);
						}else if (which==2){
							buyChips(1000);
						}else if (which==3){
							buyChips(25000);
						}
					}});
		        newBuilder.show();
	    		}});
		  // Showing Alert Message
		  alertDialog.show();
	}
    
    /**
     * True when the balance covers the wager, with zero left allowed: 25 on a balance of 25
     * passes, 25 on 20 fails.
     */
    public boolean checkBalance(int wager){
		boolean isGood=true;
		if(chipCount-wager<0){
			isGood=false;
		}
		return isGood;
	}
    
    /**
     * Examples: 1980 + 50 passes 2000, so the balance becomes 2000; 2500 + 100 leaves 2500 as it
     * is; 500 + 1000 stays under and becomes 1500. Every path saves the result with writeChips.
     */
    public void buyChips(int amount){
    	//the 25000 pack is always added; smaller packs only top up to 2000
		if(amount==25000){
			chipCount+=amount;
			chipText.setText(""+chipCount);
		}else if (chipCount+amount>2000){
    		if(chipCount<2000){
    			chipCount=2000;
    		}
    		
    		chipText.setText(""+chipCount);		
    	}else{
    		chipCount+=amount;
    		chipText.setText(""+chipCount);
    	}
		writeChips();
	}
    
    /**
     * Clear button handler: wipes cards, payouts and bet chips, resets the bet and result, and
     * sets the deal image back. Before a deal the stake is refunded. After a hand (isRebet),
     * playerBet only records a settled bet, so nothing comes back.
     */
    public void doClear(View v){
    	removeCards();
		clearChipWin();
		dealbtn.setImageResource(R.drawable.carr_deal);
		clearbtn.setEnabled(false);
		dealbtn.setEnabled(false);
    	curPlayerPad=0;
		for(int i=playerList.size()-1;i>=0; i--) {
			playerList.remove(i);
		}
		if(isRebet==false){
			chipCount+=playerBet;
		}
		chipText.setText(""+chipCount);
		playerBet=0;
		playerText.setText("");
		clearChipPlayer();
		resultimage.setAlpha(0);
		checkmark.setAlpha(0);
		isRebet=false;
    }
    
    /**
     * Removes every bet chip image from playerHolder, last child first, so indices stay valid
     * while views are removed.
     */
    public void clearChipPlayer(){
    	int childCt = playerHolder.getChildCount();
    	for(int i=childCt-1;i>=0; i--) {
    		ImageView block = (ImageView)playerHolder.getChildAt(i);
    		playerHolder.removeView(block);
        }
    }
    
    /**
     * Hides all three cards and drops any fillAfter animation; without this, card1 and card2 would
     * still be drawn in their swapped spots on the next deal.
     */
    public void removeCards(){
    	card1.setVisibility(View.INVISIBLE);
    	card2.setVisibility(View.INVISIBLE);
    	card3.setVisibility(View.INVISIBLE);
    	card1.clearAnimation();
    	card2.clearAnimation();
    	card3.clearAnimation();
    }
    
    /**
     * Deal button handler. With isRebet set, the last bet is replayed: the balance must cover
     * playerBet, which is deducted once while each chip in playerList is redrawn and re-added to
     * playerBet. A fresh bet was already deducted chip by chip, so it skips that step. Both paths
     * save the balance, hide the deal bar, lock betting and start the deal.
     */
    public void doDeal(View v){
    	if(isRebet==true){
    		if(checkBalance(playerBet)){
    			//clear chips off table but re-deal them!
    			clearChipWin();
        		clearChipPlayer();
        		curPlayerPad=0;
    			chipCount-=playerBet;
    			chipText.setText(""+chipCount);
    			// Reset to 0 so writeChipPlayerRebet rebuilds it; chips 100, 25, 5 bring it back
    			// to 130.
    			playerBet=0;
    			int count=playerList.size();
    			for(int i=0;i<count;i++){
    				writeChipPlayerRebet(playerList.get(i));
    				//dont remove array so it will show on next...
    			}
    		}else{
    			// Without enough chips the hand doesn't start and the old bet stays on show.
    			warnChipBalance();
    			return;
    		}
    	}
		writeChips();
		resultimage.setAlpha(0);
		checkmark.setAlpha(0);
		hideDealClear();
		removeCards();
		// curDeal drives dealAction: steps 1 and 2 deal the face-up cards, step 3 places the
		// face-down third card.
		curDeal=1;
		dealAction();
		// Set at the deal, so once the hand ends the next drag or deal treats the table as holding
		// the last bet.
		isRebet=true;
		canBet=false;
    }
    
    /**
     * One deal step, chosen by curDeal and advanced before the animation starts, so a listener
     * that calls dealAction again runs the next step. Each card slides in from above over 500 ms.
     * After card 2, out-of-order cards go through switchLocation, which resumes the chain when its
     * slide ends.
     */
    public void dealAction(){
    	if(isSound){
			mSoundManager.playSound(2);
		}
    	
    	if(curDeal==1){
    		curDeal++;
        	// The image and value are read from the deck before incrementDeal, the order used at
        	// every draw in this class.
        	card1.setImageResource(getCardImage(myDeck.getNextPic())); 
        	card1val=myDeck.getNextVal();
	    	myDeck.incrementDeal();
        	card1.setVisibility(View.VISIBLE);
        	TranslateAnimation transAnim1 = new TranslateAnimation((int)(96*pixelDens), 0, (int)(-225*pixelDens), 0);
        	transAnim1.setDuration(500);
        	transAnim1.setAnimationListener(new AnimationListener(){
        		public void onAnimationEnd(Animation animation1) {
					dealAction();        			
        		}
				public void onAnimationRepeat(Animation animation1) { }
				public void onAnimationStart(Animation animation1) { }
        	});
        	card1.startAnimation(transAnim1);

    	}else if (curDeal==2){
    		curDeal++;
        	card2.setImageResource(getCardImage(myDeck.getNextPic()));   
        	card2val=myDeck.getNextVal();
	    	myDeck.incrementDeal();
        	card2.setVisibility(View.VISIBLE);
        	TranslateAnimation transAnim2 = new TranslateAnimation((int)(-96*pixelDens), 0, (int)(-225*pixelDens), 0);
        	transAnim2.setDuration(500);
        	transAnim2.setAnimationListener(new AnimationListener(){
        		public void onAnimationEnd(Animation animation1) {
        			//check if cards are out of order
        			if(card1val>card2val){
        				//switch
        				switchLocation();
        			}else{
        				//deal the third card
	        			dealAction();
        			}        			
        		}
				public void onAnimationRepeat(Animation animation1) { }
				public void onAnimationStart(Animation animation1) { }
        	});
        	card2.startAnimation(transAnim2);

    	}else if (curDeal==3){
    		checkmark.setAlpha(255);
    		// Spread is the count of ranks strictly between the two cards: 4 and 9 differ by 5,
    		// giving 4; consecutive cards give 0; a pair gives -1.
    		difference=0;
    		if(card1val>card2val){
    			difference=card1val-card2val;
    		}else{
    			difference=card2val-card1val;
    		}
    		if(difference>1){
    			difference-=1;
    		}else if(difference==1){
    			difference=0;
    		}else{
    			difference=-1;
    		}
    		int changeoffset;
    		// Checkmark x in dp before the 23 dp margin: a pair gives 240, consecutive 220,
    		// otherwise (spread-1)*20, so spread 4 gives 60 and a left margin of 83 dp.
    		if(difference==-1){
    			changeoffset=240;
    		}else if(difference==0){
    			changeoffset=220;
    		}else{
    			changeoffset=(difference-1)*20;
    		}
    		RelativeLayout.LayoutParams mpLayoutParams = new RelativeLayout.LayoutParams(
       		         LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
  			mpLayoutParams.setMargins((int)((changeoffset+23)*pixelDens), (int)(43*pixelDens), 0, 0);
   			checkmark.setLayoutParams(mpLayoutParams);
   			curDeal++;
        	// 55 matches no card, so getCardImage returns the back and the third card is dealt
        	// face down.
        	card3.setImageResource(getCardImage(55));
        	playertotal=myDeck.getNextVal();
        	if(playertotal>=10){
        		playertotal-=10;
        	}
        	card3.setVisibility(View.VISIBLE);
        	TranslateAnimation transAnim3 = new TranslateAnimation((int)(0*pixelDens), 0, (int)(-225*pixelDens), 0);
        	transAnim3.setDuration(500);
        	transAnim3.setAnimationListener(new AnimationListener(){
        		public void onAnimationEnd(Animation animation1) {
         			// Consecutive cards end as a push with the bet returned; a pair goes straight
         			// to revealing the third card; a spread of 1 or more offers call or raise.
         			if(difference<1){		
        				if(difference==0){
            				//consecutive cards: push
        					printResult(3);
        					chipCount+=playerBet;
        					chipText.setText(""+chipCount);
     						writeChips();
     						dealbtn.setImageResource(R.drawable.carr_rebet);
     						showDealClear();
        				}else{
        					//substitute 3rd card
        					animateLastCardTie();
        				}
        			}else{
        				//activate call button here
        				showCallClear();	
        			}
        		}
				public void onAnimationRepeat(Animation animation1) { }
				public void onAnimationStart(Animation animation1) { }
        	});
        	card3.startAnimation(transAnim3);
    	}
    }//end deal action
    
    /**
     * Raise handler. It deducts a second playerBet (a 130 bet takes another 130), saves the
     * balance, hides call and raise, redraws the bet as a raise stack and reveals the third card.
     * didcall false makes payPlayer return double. If the balance falls short, the warning shows
     * and call/raise stay open.
     */
    public void doRaise(View v){
    	didcall=false;
    	if(chipCount-playerBet>=0){
    		chipCount-=playerBet;
			chipText.setText(""+chipCount);
			writeChips();
			
			//then need to write the chips over player
	    	hideCallClear();
	    	// The raise stack starts again at the bottom, 260 dp.
	    	curPlayerPad=0;
			int last=playerList.size()-1;
			for(int i=0;i<=last;i++){
				writeChipRaise(playerList.get(i));
			}
	    	animateLastCard();
    	}else{
    		warnChipBalance();
    	}
    }
    
    /**
     * Call handler: keeps the single stake and reveals the third card.
     */
    public void doCall(View v){
    	didcall=true;
    	hideCallClear();
    	animateLastCard();
    }
    
  //will be for tie ONLY
    public void animateLastCardTie(){
    	// Reveals the third card after a pair. It grows to 110% over 400 ms, swaps to the real
    	// face and value, then shrinks over 400 ms. A 400 ms timer settles the hand once the
    	// shrink ends: three of a kind pays 11 to 1 through payPlayerTie, and anything else is a
    	// push that returns the bet.
    	ScaleAnimation animaGrow = new ScaleAnimation(1f, 1.1f, 1f, 1.1f);
    	animaGrow.setDuration(400);
    	// fillAfter holds the 110% size until the shrink starts, so the card doesn't snap back
    	// before its face changes.
    	animaGrow.setFillAfter(true);
    	animaGrow.setAnimationListener(new AnimationListener(){
			public void onAnimationEnd(Animation animationGrow) {
				//reset image in card
	        	card3.setImageResource(getCardImage(myDeck.getNextPic()));
	        	card3val=myDeck.getNextVal();
	        	myDeck.incrementDeal();
	        	//shrink
	        	ScaleAnimation animaShrink = new ScaleAnimation(1.1f, 1f, 1.1f, 1f);
	        	animaShrink.setDuration(400);
	        	card3.startAnimation(animaShrink);
	        	Handler handlerTimer = new Handler();
	        	handlerTimer.postDelayed(new Runnable(){
					@Override
					public void run(){
						// All three values equal means three of a kind.
						if(((card1val==card2val) && (card2val==card3val))){
							printResult(1);
							payPlayerTie();
						}else{
							printResult(3);
							chipCount+=playerBet;
		 					chipText.setText(""+chipCount);
		 					writeChips();
						}
						dealbtn.setImageResource(R.drawable.carr_rebet);
	 					showDealClear();
					}
				}, 400);
			}
			public void onAnimationRepeat(Animation animation) { }
			public void onAnimationStart(Animation animation) { }
    	});
    	card3.startAnimation(animaGrow);
    }
    
    /**
     * Same grow, swap and shrink as animateLastCardTie for a normal hand, followed by checkResults
     * once the 400 ms shrink is over.
     */
    public void animateLastCard(){
    	ScaleAnimation animaGrow = new ScaleAnimation(1f, 1.1f, 1f, 1.1f);
    	animaGrow.setDuration(400);
    	animaGrow.setFillAfter(true);
    	animaGrow.setAnimationListener(new AnimationListener(){
			public void onAnimationEnd(Animation animationGrow) {
				//reset image in card
	        	card3.setImageResource(getCardImage(myDeck.getNextPic()));
	        	card3val=myDeck.getNextVal();
	        	myDeck.incrementDeal();
	        	//shrink
	        	ScaleAnimation animaShrink = new ScaleAnimation(1.1f, 1f, 1.1f, 1f);
	        	animaShrink.setDuration(400);
	        	card3.startAnimation(animaShrink);
	        	Handler handlerTimer = new Handler();
	        	handlerTimer.postDelayed(new Runnable(){
					@Override
					public void run() {
						checkResults();
					}
				}, 400);
			}
			public void onAnimationRepeat(Animation animation) { }
			public void onAnimationStart(Animation animation) { }
    	});
    	card3.startAnimation(animaGrow);
    }
    
    /**
     * Wins only when the third card is strictly between the two dealt values, as with 4 and 9 and
     * a 7; a third card equal to either end, 4 or 9, loses. high and low are sorted here because
     * switchLocation moves the views but not card1val and card2val.
     */
    public void checkResults(){
    	int high, low;
    	if(card1val>card2val){
    		high=card1val;
			low=card2val;
		}else{
			high=card2val;
			low=card1val;
		}
    	if(high>card3val && low<card3val){    		
    		payPlayer();
    	}else{
    		takePlayerBets();
    	}
    	
    	dealbtn.setImageResource(R.drawable.carr_rebet);
    	showDealClear();
    }
    
    /**
     * Swaps the two face-up cards on screen when card 1 is higher: card 2 slides 192 dp left and
     * card 1 192 dp right over 500 ms. fillAfter keeps them there, since the views' layout
     * positions don't change. Only card 2's listener continues the deal, so dealAction runs once.
     */
    public void switchLocation(){
    	//card 2 moves left, overlap card 1 depth
    	TranslateAnimation transAnim2 = new TranslateAnimation(0, (int)(-192*pixelDens), 0, 0);
    	transAnim2.setFillAfter(true);
    	transAnim2.setDuration(500);
    	transAnim2.setAnimationListener(new AnimationListener(){
    		public void onAnimationEnd(Animation animation1) {
        			dealAction();
    		}
			public void onAnimationRepeat(Animation animation1) { }
			public void onAnimationStart(Animation animation1) { }
    	});
    	card2.startAnimation(transAnim2);
    	
    	//card 1 moves right
    	TranslateAnimation transAnim1 = new TranslateAnimation(0, (int)(192*pixelDens), 0, 0);
    	transAnim1.setFillAfter(true);
    	transAnim1.setDuration(500);
    	transAnim1.setAnimationListener(new AnimationListener(){
    		public void onAnimationEnd(Animation animation1) {
    		}
			public void onAnimationRepeat(Animation animation1) { }
			public void onAnimationStart(Animation animation1) { }
    	});
    	card1.startAnimation(transAnim1);
    }
 
    
    /**
     * 1 shows the win image, 2 the loss image, and any other value the push image, which pops in
     * by scaling from 0 to full size over 250 ms.
     */
    public void printResult(int caseChoice){
    	resultimage.setAlpha(255);
    	
    	if(caseChoice==1){
    		resultimage.setImageResource(R.drawable.reddogwin);
    	}else if (caseChoice==2){
    		resultimage.setImageResource(R.drawable.reddoglose);
    	}else{
			resultimage.setImageResource(R.drawable.reddogpush);
    	}
    	ScaleAnimation checkAnim = new ScaleAnimation(0, 1f, 0, 1f);
    	checkAnim.setDuration(250);
    	resultimage.startAnimation(checkAnim);
    }
    
    /**
     * Pays a won hand. The multiple comes from the spread: 1 pays 5 to 1, 2 pays 4 to 1, 3 pays 2
     * to 1, and 4 or more pays even. A raise doubles both the returned stake and the winnings: a
     * 25 bet raised on spread 2 gets 50 + 200 = 250, and a call gets 25 + 100 = 125.
     */
    public void payPlayer(){
    	printResult(1);
    	int payout=playerBet;
    	if(difference==1){
        	payout=playerBet*5;
        }else if(difference==2){
        	payout=playerBet*4;
        }else if(difference==3){
        	payout=playerBet*2;
        }
    	
    	
    	if(didcall==false){
    		chipCount+=playerBet*2;
    		chipCount+=(payout*2);
    		playerText.setText("+"+(payout*2));
    	}else{
    		chipCount+=playerBet;
		    chipCount+=payout;
		    playerText.setText("+"+payout);
    	}
	    chipText.setText(""+chipCount);
	    
	    if(isSound){
			mSoundManager.playSound(1);
		}
	    
    	// Winnings are drawn as the fewest chips, largest first. Each flies from (135, -50) dp to
    	// x 267–270 dp, stacking 6 dp higher per chip. A leftover below 5 gets no chip.
    	int chipsLeft=payout;
		int stackOffset=0;
		//STEP 1 animate the winning chips
		while(chipsLeft>=5){
			ImageView block = new ImageView(myApp);
			if (chipsLeft>=1000){
				block.setImageResource(R.drawable.s1000);
				chipsLeft-=1000;
			}else if(chipsLeft>=500){
				block.setImageResource(R.drawable.s500);
				chipsLeft-=500;
			}else if(chipsLeft>=100){
				block.setImageResource(R.drawable.s100);
				chipsLeft-=100;
			}else if(chipsLeft>=25){
				block.setImageResource(R.drawable.s25);
				chipsLeft-=25;
			}else if(chipsLeft>=5){
				block.setImageResource(R.drawable.s5);
				chipsLeft-=5;
			}
			
			Random myrand = new Random();
			int bnpos=myrand.nextInt(4)+267;
			
			betWin.addView(block);
			moveView(block, 135, bnpos, -50, 260+stackOffset, 500);
	    		
			stackOffset-=6;
		}
		
		//STEP 2 move the chips to winnings bin if double
		if(didcall==false){
			stackOffset=0;
			while(payout>=5){
				ImageView block = new ImageView(myApp);
				if (payout>=1000){
					block.setImageResource(R.drawable.s1000);
					payout-=1000;
				}else if(payout>=500){
					block.setImageResource(R.drawable.s500);
					payout-=500;
				}else if(payout>=100){
					block.setImageResource(R.drawable.s100);
					payout-=100;
				}else if(payout>=25){
					block.setImageResource(R.drawable.s25);
					payout-=25;
				}else if(payout>=5){
					block.setImageResource(R.drawable.s5);
					payout-=5;
				}
				
				Random myrand = new Random();
				int arpos=myrand.nextInt(4)+104;
				
				betWin.addView(block);
				moveView(block, 135, arpos, -50, 260+stackOffset, 500);
		    		
				stackOffset-=6;
			}
		}	
		// Saves the balance already updated above.
		writeChips();
    }
    
    /**
     * Pays three of a kind at 11 to 1 plus the stake: a 25 bet gets 275 + 25 = 300, and 275 is
     * drawn as 100, 100, 25, 25, 25. No raise is offered after a pair, so there is no doubled
     * branch.
     */
    public void payPlayerTie(){
    	int payout=playerBet*11;
    	
		chipCount+=payout;
	    chipCount+=playerBet;
	   
	    playerText.setText("+"+payout);
	    chipText.setText(""+chipCount);
	    
    	int chipsLeft=payout;
		int stackOffset=0;
		
	    if(isSound){
			mSoundManager.playSound(1);
		}
	    		
		//STEP 1 animate the winning chips
		while(chipsLeft>=5){
			ImageView block = new ImageView(myApp);
			if (chipsLeft>=1000){
				block.setImageResource(R.drawable.s1000);
				chipsLeft-=1000;
			}else if(chipsLeft>=500){
				block.setImageResource(R.drawable.s500);
				chipsLeft-=500;
			}else if(chipsLeft>=100){
				block.setImageResource(R.drawable.s100);
				chipsLeft-=100;
			}else if(chipsLeft>=25){
				block.setImageResource(R.drawable.s25);
				chipsLeft-=25;
			}else if(chipsLeft>=5){
				block.setImageResource(R.drawable.s5);
				chipsLeft-=5;
			}
			
			//Ho Position
			Random myrand = new Random();
			int bnpos=myrand.nextInt(4)+267;
			
			betWin.addView(block);
			moveView(block, 135, bnpos, -50, 260+stackOffset, 500);
	    		
			stackOffset-=6;
		}
		
		writeChips();
    }//end payPlayerTie
    
    //losing hand: the player's chips fly off the table and are then removed
    public void takePlayerBets(){
    	// The stake was deducted when placed, so the balance doesn't change; playerBet stays as
    	// the record for a rebet.
    	printResult(2);
    	ImageView block1 = new ImageView(myApp);
    	for(int i=0;i<playerHolder.getChildCount(); i++) {
    			block1 = (ImageView)playerHolder.getChildAt(i);
    		    // Each chip flies from its spot up to -384 dp over 400 ms.
    		    moveView(block1, 0, 0, 0, -384, 400);
    	}
    	
    	 Handler handlerTimer = new Handler();
     	// After 600 ms the 400 ms flight is over and the views are removed.
     	handlerTimer.postDelayed(new Runnable(){
					@Override
					public void run() {
						clearChipPlayer();						
					}
				}, 600);
    }
    
    /**
     * Translates a view from (fromX, fromY) to (toX, toY), given in dp and converted to pixels.
     * Animation.ABSOLUTE makes them pixel offsets from the view's laid-out spot, and fillAfter
     * keeps the view at the end point.
     */
    public void moveView(View view, int fromXDelta, int toXDelta, int fromYDelta, int toYDelta, int tkDuration){
		 TranslateAnimation anim = new TranslateAnimation(
			        Animation.ABSOLUTE,(int)(fromXDelta*pixelDens),
			        Animation.ABSOLUTE,(int)(toXDelta*pixelDens),
			        Animation.ABSOLUTE,(int)(fromYDelta*pixelDens),
			        Animation.ABSOLUTE,(int)(toYDelta*pixelDens));
			 	anim.setDuration(tkDuration);
			 	anim.setFillAfter(true);
			 	view.startAnimation(anim);
		 }
    
    /**
     * Slides the deal/clear bar away and makes both buttons unclickable. A view animation moves
     * only the drawing, not the touch area, so the clickable flags are what stop taps.
     * clearAnimation first drops the held-over show animation.
     */
    public void hideDealClear(){
		Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
		slideDown.setFillAfter(true);
		slideDown.reset();
		btnDealHide.clearAnimation();
		btnDealHide.startAnimation(slideDown);
		dealbtn.setClickable(false);
		clearbtn.setClickable(false);
	}//end hideDealClear
	
	/**
	 * Brings back the deal/clear bar and reopens betting. This and the field's start value are the
	 * only places canBet becomes true, so every hand ends here.
	 */
	public void showDealClear(){		
		canBet=true;
		Animation slideDownShow = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);		
		slideDownShow.setFillAfter(true);
		slideDownShow.reset();
		btnDealHide.clearAnimation();
		btnDealHide.startAnimation(slideDownShow);
		dealbtn.setClickable(true);
		clearbtn.setClickable(true);
	}//end showDealClear
	
	/**
	 * Same as hideDealClear, for the call and raise buttons.
	 */
	public void hideCallClear(){
		Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
		slideDown.setFillAfter(true);
		slideDown.reset();
		btnCallHide.clearAnimation();
		btnCallHide.startAnimation(slideDown);
		callbtn.setClickable(false);
		raisebtn.setClickable(false);
	}//end hideCallClear
	
	/**
	 * Offers call or raise after a spread of 1 or more; canBet stays false.
	 */
	public void showCallClear(){		
		Animation slideDownShow = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);		
		slideDownShow.setFillAfter(true);
		slideDownShow.reset();
		btnCallHide.clearAnimation();
		btnCallHide.startAnimation(slideDownShow);
		callbtn.setClickable(true);
		raisebtn.setClickable(true);
	}//end showCallClear
    
    /**
     * Saves chipCount under "curChip", the key onCreate reads; commit writes synchronously on the
     * calling thread.
     */
    public void writeChips(){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		
		editor.putInt("curChip", chipCount);
		//Commit the edits!
		editor.commit();
    } 
    
    /**
     * Maps 1 to 52 to the card drawable of the same number; any other value, such as the 55 used
     * for a face-down card, gives the card back.
     */
    public int getCardImage(int pic){
    	if(pic==1){
    		return R.drawable.card1;
    	}else if (pic==2){
    		return R.drawable.card2;
    	}else if (pic==3){
    		return R.drawable.card3;
    	}else if (pic==4){
    		return R.drawable.card4;
    	}else if (pic==5){
    		return R.drawable.card5;
    	}else if (pic==6){
    		return R.drawable.card6;
    	}else if (pic==7){
    		return R.drawable.card7;
    	}else if (pic==8){
    		return R.drawable.card8;
    	}else if (pic==9){
    		return R.drawable.card9;
    	}else if (pic==10){
    		return R.drawable.card10;
    	}else if (pic==11){
    		return R.drawable.card11;
    	}else if (pic==12){
    		return R.drawable.card12;
    	}else if (pic==13){
    		return R.drawable.card13;
    	}else if (pic==14){
    		return R.drawable.card14;
    	}else if (pic==15){
    		return R.drawable.card15;
    	}else if (pic==16){
    		return R.drawable.card16;
    	}else if (pic==17){
    		return R.drawable.card17;
    	}else if (pic==18){
    		return R.drawable.card18;
    	}else if (pic==19){
    		return R.drawable.card19;
    	}else if (pic==20){
    		return R.drawable.card20;
    	}else if (pic==21){
    		return R.drawable.card21;
    	}else if (pic==22){
    		return R.drawable.card22;
    	}else if (pic==23){
    		return R.drawable.card23;
    	}else if (pic==24){
    		return R.drawable.card24;
    	}else if (pic==25){
    		return R.drawable.card25;
    	}else if (pic==26){
    		return R.drawable.card26;
    	}else if (pic==27){
    		return R.drawable.card27;
    	}else if (pic==28){
    		return R.drawable.card28;
    	}else if (pic==29){
    		return R.drawable.card29;
    	}else if (pic==30){
    		return R.drawable.card30;
    	}else if (pic==31){
    		return R.drawable.card31;
    	}else if (pic==32){
    		return R.drawable.card32;
    	}else if (pic==33){
    		return R.drawable.card33;
    	}else if (pic==34){
    		return R.drawable.card34;
    	}else if (pic==35){
    		return R.drawable.card35;
    	}else if (pic==36){
    		return R.drawable.card36;
    	}else if (pic==37){
    		return R.drawable.card37;
    	}else if (pic==38){
    		return R.drawable.card38;
    	}else if (pic==39){
    		return R.drawable.card39;
    	}else if (pic==40){
    		return R.drawable.card40;
    	}else if (pic==41){
    		return R.drawable.card41;
    	}else if (pic==42){
    		return R.drawable.card42;
    	}else if (pic==43){
    		return R.drawable.card43;
    	}else if (pic==44){
    		return R.drawable.card44;
    	}else if (pic==45){
    		return R.drawable.card45;
    	}else if (pic==46){
    		return R.drawable.card46;
    	}else if (pic==47){
    		return R.drawable.card47;
    	}else if (pic==48){
    		return R.drawable.card48;
    	}else if (pic==49){
    		return R.drawable.card49;
    	}else if (pic==50){
    		return R.drawable.card50;
    	}else if (pic==51){
    		return R.drawable.card51;
    	}else if (pic==52){
    		return R.drawable.card52;
    	}else {
    		return R.drawable.back;
    	}
    }//end getCardImage(int pic)
}//end class
