package com.drarinex.casino;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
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

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class TexasPokerActivity extends CasinoBaseActivity {
	
	
	SoundManager mSoundManager;
	int curDeal;
	int dealerCard1, dealerCard2;
	/**
	 * True while Deal starts a new hand. False while the same button acts as Go after the pick.
	 */
	boolean isDeal = true;
	decktexas myDeck;
	int[]playersuit;
	int[]playerval;
	int[]dealersuit; 
	int[]dealerval;
	int[]dealertemp;
	int[]playerpic;
	int[]dealerpic;
	int[] sharedval, sharedsuit, sharedpic;
	ImageView player1,player2,player3,player4;
	ImageView dealer1,dealer2,dealer3,dealer4;
	Button clearbtn,dealbtn;
	RelativeLayout betHolder;  // hold the larger betting layout
	RelativeLayout bonusHolder;
	ImageView shared1,shared2,shared3,shared4,shared5;
	/**
	 * 1 marks a picked player card and 0 an unpicked one. Exactly two are 1 when Go is pressed.
	 * dealercardSelect uses the same scheme and is set by the dealer reveal step.
	 */
	int[]cardSelect;
	int[]dealercardSelect;
	Point player1Center,player2Center,player3Center,player4Center, offscreenCenter;
	RelativeLayout.LayoutParams chipMove;
	ImageView movechip; // used when moving a chip around 
	RelativeLayout betWin;
	Rect betRect,bonusRect; // bet zones hit rectangles
	Point betCenter,bonusCenter; // bet zones center
	int xOffset; // offset amount used for chip dragging
	/**
	 * onCreate replaces this default with the saved value.
	 */
	int chipCount=1000; // current chip count for user, default to 1k
	/**
	 * Offset in dp that goes more negative as chips stack.
	 */
	int curBetPad=0;  // padding used for X,Y positioning when chips are added to a bet
	int curBonusPad=0;
	int curBet=0;   // total bet amount in pot
	int bonusBet=0;
	TextView selText; // select 2 cards message
	/**
	 * False from the start of a deal until the hand is settled in compareHands.
	 */
	boolean canBet=true; // allow or disallow betting
	boolean isRebet=false; // tells clear bet that we are going to go ahead and re-bet
	/**
	 * 0 means no zone, 1 the main bet and 2 the bonus.
	 */
	int curHover;//tracks which area of betting we are hovering including bonus
	ImageButton chipBtnc,chipBtn1,chipBtn2,chipBtn3;
	/**
	 * Chip denominations in placement order. They are kept after a hand so Rebet can replay them.
	 */
	ArrayList <Integer> betList;
	ArrayList <Integer> bonusList;
	ImageView betHover,bonusHover;
	TextView dealerResult,playerResult;
	TextView chipText,betText,bonusText;
	Dialog dialog;
	String currentCustom; // custom entry string temp var
	 float pixelDens;
	 int sharedY,sharedGap;
	
	//Sounds on/off toggle
	boolean isSound; // mirror preference for sound on/off
	// activity context for created views and dialogs
	Context myApp;
	int []allcardvalue; // to fold player/shared cards together for hand eval
	int []allcardsuit;
	int []temphandvalue; // temp store for cards
	int []temphandsuit;
	/**
	 * Rank scale for dealerWin and playerWin: 0 high card, 1 pair, 2 two pair, 3 three of a kind,
	 * 4 straight, 5 flush, 6 full house, 7 four of a kind, 8 five of a kind, 9 straight flush, 10
	 * royal flush, 11 five of a kind suited. The High fields are the tie-break values of the best
	 * hand, highest first.
	 */
	int dealerWin,dealerHigh1,dealerHigh2,dealerHigh3,dealerHigh4,dealerHigh5;
	int playerWin,playerHigh1,playerHigh2,playerHigh3,playerHigh4,playerHigh5;
	/**
	 * Scratch tie-break values that the check methods fill for the five-card hand being scored.
	 * They are zeroed before each of the 21 hands because each check writes only the slots it
	 * uses.
	 */
	int pHigh1,pHigh2,pHigh3,pHigh4,pHigh5;
	/**
	 * The size must match the 21 iterations in findPlayerHighHand and findDealerHighHand.
	 */
	String[] stringCheck = new String[21];
	
	@Override
	public void onCreate(Bundle b) {
		// requestWindowFeature must come before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// run without title bar and full screen
		super.onCreate(b);
		setContentView(R.layout.maintexas);
	
		// Create the Sounds Manager object for use during the game
		mSoundManager = new SoundManager();
		mSoundManager.initSounds(getBaseContext());
		// load the saved chip count and sound setting
	   	 myApp=this;
	   	 SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
	   	 // Saved balance, 2000 on first run. A stored negative value is clamped to 0.
	   	 chipCount=settings.getInt("curChip", 2000);
	   	 if (chipCount<0) chipCount=0;
	   	 isSound=settings.getBoolean("savedSound", true);
	   	//One dp unit is equal to 1/160 of an inch.  ie
	   	 // 0.625in * 160 dp/in = 100dp
	   	pixelDens=getResources().getDisplayMetrics().density;// for changing dp to px units
	   	if (((getResources().getConfiguration().screenLayout   
	            & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_LARGE)  
				  	    		&&(getWindowManager().getDefaultDisplay().getWidth()==600)
				  	    		&&(getWindowManager().getDefaultDisplay().getHeight()==1024)
				  	    		&&(getResources().getDisplayMetrics().density==1)) {
			   	 pixelDens=(float) 1.0;
		    	 } else
				    	    	if (((getResources().getConfiguration().screenLayout   
				    	    			        & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_LARGE)  
				    	    		  	    		 &&(getWindowManager().getDefaultDisplay().getWidth()==1024)
				    	    		  	    		 &&(getWindowManager().getDefaultDisplay().getHeight()==600)
				    	    		  	    		 &&(getResources().getDisplayMetrics().density==1)) {
				    	    	pixelDens=(float) 1.0;
				    	    }
		// array or arrays for each players cards
		playerval=new int[4];
		playersuit=new int[4];
		dealerval=new int[4];
		dealersuit=new int[4];
		dealertemp=new int[4];
		playerpic=new int[4];
		dealerpic=new int[4];
		//or 5 shared card arrays
		sharedval=new int[5];
		sharedsuit=new int[5];
		sharedpic=new int[5];
		
		
		cardSelect=new int[4];
		dealercardSelect=new int[4];
		allcardvalue=new int[7];
		allcardsuit=new int[7];
		temphandvalue=new int[5];
		temphandsuit=new int[5];
		
		// setup the buttons and clickers
		clearbtn=(Button)findViewById(R.id.clearbtn);
		dealbtn=(Button)findViewById(R.id.dealbtn);
		clearbtn.setEnabled(false);
		dealbtn.setEnabled(false);
		// the main physical cards(AND BUTTON/CLICKERS)
		player1=(ImageView)findViewById(R.id.player1);
		player2=(ImageView)findViewById(R.id.player2);
		player3=(ImageView)findViewById(R.id.player3);
		player4=(ImageView)findViewById(R.id.player4);
		disableCardBtns(); // can't select until dealt
		dealer1=(ImageView)findViewById(R.id.dealer1);
		dealer2=(ImageView)findViewById(R.id.dealer2);
		dealer3=(ImageView)findViewById(R.id.dealer3);
		dealer4=(ImageView)findViewById(R.id.dealer4);
		shared1=(ImageView)findViewById(R.id.shared1);
		shared2=(ImageView)findViewById(R.id.shared2);
		shared3=(ImageView)findViewById(R.id.shared3);
		shared4=(ImageView)findViewById(R.id.shared4);
		shared5=(ImageView)findViewById(R.id.shared5);
		
		int bottomPadding = getResources().getDimensionPixelSize(R.dimen.banner_height);
		int bottomGap = (int)((double)bottomPadding*(double)1.1);
		RelativeLayout.LayoutParams paramsd = (RelativeLayout.LayoutParams)dealer1.getLayoutParams();
		// All four dealer views share this one LayoutParams object, so a later change to it moves
		// all of them. The shared cards below share one object as well. A 50 px banner gives a 55
		// px gap, and the shared cards get 27 px.
		paramsd.setMargins(0,  bottomGap, 0, 0);
		dealer1.setLayoutParams(paramsd);
		dealer2.setLayoutParams(paramsd);
		dealer3.setLayoutParams(paramsd);
		dealer4.setLayoutParams(paramsd);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)shared1.getLayoutParams();
		params.setMargins(0,  bottomGap/2, 0, 0);
		shared1.setLayoutParams(params);
		shared2.setLayoutParams(params);
		shared3.setLayoutParams(params);
		shared4.setLayoutParams(params);
		shared5.setLayoutParams(params);
		
		selText=(TextView)findViewById(R.id.selText);
		dealerResult=(TextView)findViewById(R.id.dealerResult);
		playerResult=(TextView)findViewById(R.id.playerResult);
		betHolder=(RelativeLayout)findViewById(R.id.betHolder);
		bonusHolder=(RelativeLayout)findViewById(R.id.bonusHolder);
		movechip=(ImageView)findViewById(R.id.chipmove);
		movechip.setVisibility(View.GONE);
		setupBtns();
		myDeck=new decktexas();
		setupStringCheck();

		betWin = (RelativeLayout)findViewById(R.id.betWin);
		chipBtnc = (ImageButton)findViewById(R.id.chipcustom);
		chipBtn3 = (ImageButton)findViewById(R.id.chip5);
		chipBtn2 = (ImageButton)findViewById(R.id.chip25);
		chipBtn1 = (ImageButton)findViewById(R.id.chip100);
		betList=new ArrayList<Integer>(); // setup a blank array for modifying 
		bonusList=new ArrayList<Integer>(); // arrays for modifying
		betHover=(ImageView)findViewById(R.id.bethover); // see if we hover over just the bet
		bonusHover=(ImageView)findViewById(R.id.bonushover); // only for bonus
		betHover.setVisibility(View.INVISIBLE);
		bonusHover.setVisibility(View.INVISIBLE);
		setupChipsBtns();
		chipText=(TextView)findViewById(R.id.chipText);
		chipText.setText(""+chipCount); // set display to whatever is in your central pot
		betText=(TextView)findViewById(R.id.betText);
		bonusText=(TextView)findViewById(R.id.bonusText);
		getWindowManager().getDefaultDisplay(); 
		xOffset=0;	
		

		// Get tracker.
        Tracker t = getTracker(
                TrackerName.APP_TRACKER);

        // Set screen name.
        t.setScreenName(getClass().getSimpleName());

        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());
}
	/**
	 * Creates one tracker per name on first use and caches it. Every name is built from the same
	 * global_tracker config. synchronized guards the shared HashMap.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {


            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            	Tracker t;
            	t = analytics.newTracker(R.xml.global_tracker);

            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }

    /**
     * The field initializer runs before onCreate, so the map exists before getTracker is first
     * called.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

@Override
public void onWindowFocusChanged(boolean hasFocus) {
	// Hit rectangles and positions are read here because views have their size only after layout.
	// This runs on every window focus change and recomputes everything below. clearCards runs
	// only on the first call.
	super.onWindowFocusChanged(hasFocus);
	boolean firstLayout = (offscreenCenter == null);
	// set the rectangles for hit testing to center the chip
	betRect = new Rect();
	betHover.getHitRect(betRect);
	bonusRect = new Rect();
	bonusHover.getHitRect(bonusRect);
	betCenter=new Point(); // where the bet moves into the button
	bonusCenter=new Point();
	Rect myRect2 = new Rect();
	chipBtn1.getHitRect(myRect2);
	// Sets the chip's top-left so the chip centers on the zone, using chipBtn1's width for both
	// axes. A bet zone centered at (400, 300) with a 60 px chip gives (370, 270).
	betCenter.set(betRect.centerX()-myRect2.width()/2, betRect.centerY()-myRect2.width()/2);
	bonusCenter.set(bonusRect.centerX()-myRect2.width()/2, bonusRect.centerY()-myRect2.width()/2);
	Display display = getWindowManager().getDefaultDisplay(); 
	// The card row starts 90 dp above the bonus zone. At density 2 with bonusRect.top 800, topY =
	// 800 - 20 - 160 = 620.
	float topY=(bonusRect.top-10*pixelDens)-80*pixelDens; // where the cards start at
	float botY=topY;
	float width = display.getWidth()-49*pixelDens; // where keep track of width
	// Four 60 dp card columns share the width, and the rest is split into five gaps. At density 1
	// on a 480 px display: width 431, leftSpace 191, leftX 38.2, so the columns start at x 38,
	// 136, 234 and 332.
	float leftSpace=width-60*pixelDens*4;
	float leftX = leftSpace/5; // the end players off left side
	player1Center = new Point();
	player2Center = new Point();
	player3Center = new Point();
	player4Center = new Point();
	player1Center.set((int)(leftX), (int)(botY));
	player2Center.set((int)(leftX*2+60*pixelDens), (int)(botY));
	player3Center.set((int)(leftX*3+60*pixelDens*2), (int)(botY));
	player4Center.set((int)(leftX*4+60*pixelDens*3), (int)(botY));
	offscreenCenter = new Point();
	// This point is 485 dp above the top edge. Every card is dealt from it and sent back to it.
	offscreenCenter.set((int)(width/2-30*pixelDens), (int)(0-485*pixelDens));// offscreen
	// The cast applies before the division, so this halves the truncated value: topY 620 at
	// density 2 gives 618 / 2 = 309.
	sharedY=(int)(topY-1*pixelDens)/2;
	// Five 60 dp shared cards leave room for six gaps. A 480 px display at density 1 gives (480 -
	// 300) / 6 = 30.
	sharedGap=(int)(display.getWidth()-300*pixelDens)/6;
	// set all the cards offscreen till the game starts
	if (firstLayout) clearCards();
}
	
public void setupBtns () {
	dealbtn.setOnClickListener( new View.OnClickListener() {
		public void onClick(View v) {
			if (isDeal) { // roll with startup
				boolean myFlag = true;
				if (isRebet) {// we want to re-bet before re-dealing
					boolean noBet=false; // true if we cover our bet, false if our balance is less than bet (no bet returned)
					noBet=checkBalance(curBet+bonusBet);
					if (noBet) { // if true (plenty of cash)
						
						clearChipWin();
						// WARNING: Removing all the bets/bonus from the board here
						clearChipBet(); // removes all bet images from the screen
						clearChipBonus();
						curBetPad=0;
						curBonusPad=0;
						// The whole stake is deducted here in one step because writeChipBet and
						// writeChipBonus never change chipCount. Every caller deducts before
						// placing chips.
						chipCount=chipCount-curBet-bonusBet;
						chipText.setText(""+chipCount);
						bonusBet=0;
						curBet=0;
						// Walking from the end, each chip is removed at x and writeChipBet appends
						// it again, so the indices below x are untouched. The list ends up holding
						// the same chips in reverse order. writeChipBet adds each value back into
						// curBet, which is why curBet was zeroed first.
						for (int x=betList.size()-1;x>=0;x--) {
							int chipVal=betList.get(x);
							betList.remove(x);
							writeChipBet(chipVal); // will increase bet total
						}
						for (int x=bonusList.size()-1;x>=0;x--) {
							int chipVal=bonusList.get(x);
							bonusList.remove(x);
							writeChipBonus(chipVal);
						}
						
					} else {
						myFlag=false;
						warnChipBalance();// informs you are out
					}
				}
				if (myFlag) {
					clearCards();
					myDeck.shuffle();
					dealbtn.setEnabled(false);
					dealbtn.setText("Dealing");
					isDeal=false;
					doDeal();
				}
			} else { // already dealt, now run code to give cards to everybody and determine best player 5 card hand
				disableCardBtns();// can't be reselecting the cards after it has been dealt
				selText.clearAnimation();
				selText.setVisibility(View.GONE);
				// Unpicked cards are dimmed to 120 of 255, and clearCards restores 255.
				if (cardSelect[0]==0) player1.setAlpha(120);
				if (cardSelect[1]==0) player2.setAlpha(120);
				if (cardSelect[2]==0) player3.setAlpha(120);
				if (cardSelect[3]==0) player4.setAlpha(120);
				// dealertemp is refilled with the slot numbers 1..4 before sorting. bubble_srtd
				// then moves it along with the values, so dealertemp[i] holds the dealt slot of
				// the i-th lowest card. Example: values 9,3,14,9 sort to 3,9,9,14, and dealertemp
				// becomes 2,1,4,3.
				dealertemp[0]=1;
				dealertemp[1]=2;
				dealertemp[2]=3;
				dealertemp[3]=4;
				dealerCard1=0;
				dealerCard2=0;
				dealbtn.setEnabled(false);
				dealbtn.setText("Wait");
				// Call the dealer hand evaluation
				int dval1=dealerval[0];
				int dval2=dealerval[1];
				int dval3=dealerval[2];
				int dval4=dealerval[3];
				int dsuit1=dealersuit[0];
				int dsuit2=dealersuit[1];
				int dsuit3=dealersuit[2];
				int dsuit4=dealersuit[3];
				bubble_srtd(); //sort by value
				evalDealerHand();
				// Values and suits go back to dealt order because dealerpic and the dealer views
				// are indexed by slot. dealertemp stays in sorted order, since the 1000 ms step
				// below still reads it.
				dealerval[0]=dval1;
				dealerval[1]=dval2;
				dealerval[2]=dval3;
				dealerval[3]=dval4;
				dealersuit[0]=dsuit1;
				dealersuit[1]=dsuit2;
				dealersuit[2]=dsuit3;
				dealersuit[3]=dsuit4;
				
			
				// Dealer cards first rise to offscreenCenter.y over 250 ms. At 500 ms they drop
				// back face up. At 1000 ms the dealer's two picks rise to y 16 and the other two
				// are dimmed.
				moveView(dealer1,player1Center.x,player1Center.x,1,offscreenCenter.y,250);
				moveView(dealer2,player2Center.x,player2Center.x,1,offscreenCenter.y,250);
				moveView(dealer3,player3Center.x,player3Center.x,1,offscreenCenter.y,250);
				moveView(dealer4,player4Center.x,player4Center.x,1,offscreenCenter.y,250);
				// throw the dealer cards back in play
				Handler f = new Handler();
	   	    	f.postDelayed(new Runnable() {
	   	    	   	   public void run() {
	   	    	   	    	dealer1.setImageResource(getCardImage(dealerpic[0]));
	   	    	   	    	moveView(dealer1,offscreenCenter.x,player1Center.x,offscreenCenter.y,1,250);
	   	    	   	    	dealer2.setImageResource(getCardImage(dealerpic[1]));
	   	    	   	    	moveView(dealer2,offscreenCenter.x,player2Center.x,offscreenCenter.y,1,250);
	   	    	   	    	dealer3.setImageResource(getCardImage(dealerpic[2]));
	   	    	   	    	moveView(dealer3,offscreenCenter.x,player3Center.x,offscreenCenter.y,1,250);
	   	    	   	    	dealer4.setImageResource(getCardImage(dealerpic[3]));
	   	    	   	    	moveView(dealer4,offscreenCenter.x,player4Center.x,offscreenCenter.y,1,250);
	   	    	   	   } 
	   	       		}, 500);
	   	    	Handler g = new Handler();
	   	    	g.postDelayed(new Runnable() {
	   	    	   	   public void run() {
	   	    	   		   // if dealer card in slot1 or slot 2, then card goes up
	   	    	   		   if (dealertemp[dealerCard1-1]==1 ||dealertemp[dealerCard2-1]==1   ) {
	   	    	   			   // the dealer picks first card
	   	    	   			   dealercardSelect[0]=1;
	   	    	   			   	moveView(dealer1,player1Center.x,player1Center.x,1,16,250);
	   	    	   		   } else dealer1.setAlpha(120);
	   	    	   		   if (dealertemp[dealerCard1-1]==2 ||dealertemp[dealerCard2-1]==2 ) {
	   	    	   			// the dealer picks 2nd card
	   	    	   			dealercardSelect[1]=1;
	   	    	   			moveView(dealer2,player2Center.x,player2Center.x,1,16,250);
	   	    	   		   } else dealer2.setAlpha(120);
	   	    	   		   if (dealertemp[dealerCard1-1]==3 ||dealertemp[dealerCard2-1]==3 ) {
	   	    	   			// the dealer picks 3rd card
	   	    	   			dealercardSelect[2]=1;
	   	    	   			moveView(dealer3,player3Center.x,player3Center.x,1,16,250);
	   	    	   		   } else dealer3.setAlpha(120);
	   	    	   		   if (dealertemp[dealerCard1-1]==4 ||dealertemp[dealerCard2-1]==4 ) {
	   	    	   			// the dealer picks 4th card
	   	    	   			dealercardSelect[3]=1;
	   	    	   			moveView(dealer4,player4Center.x,player4Center.x,1,16,250);
	   	    	   		   } else dealer4.setAlpha(120);
	   	    	   	   } 
	   	       		}, 1000);
	   	    	Handler h = new Handler();
	   	    	h.postDelayed(new Runnable() {
	   	    	   	   public void run() {
	   	    	   		   // deal the shared cards onto the table
	   	    	   		shared1.setImageResource(getCardImage(sharedpic[0]));
	   	       			// Shared card k (1-based) lands at sharedGap*k + 60dp*(k-1). With a 30 px
	   	       			// gap at density 1, card 3 lands at 90 + 120 = 210.
	   	       			moveView(shared1,offscreenCenter.x,sharedGap,offscreenCenter.y,sharedY,250);
	   	       			shared2.setImageResource(getCardImage(sharedpic[1]));
	   	       			moveView(shared2,offscreenCenter.x,sharedGap*2+(int)(60*pixelDens),offscreenCenter.y,sharedY,250);			
	   	       			shared3.setImageResource(getCardImage(sharedpic[2]));
	   	       			moveView(shared3,offscreenCenter.x,sharedGap*3+(int)(60*pixelDens*2),offscreenCenter.y,sharedY,250);			
	   	       			shared4.setImageResource(getCardImage(sharedpic[3]));
	   	       			moveView(shared4,offscreenCenter.x,sharedGap*4+(int)(60*pixelDens*3),offscreenCenter.y,sharedY,250);			
	   	       			shared5.setImageResource(getCardImage(sharedpic[4]));
	   	       			moveView(shared5,offscreenCenter.x,sharedGap*5+(int)(60*pixelDens*4),offscreenCenter.y,sharedY,250);			
	   	       		
	   	    	   		Handler k = new Handler();
	   	    	   		// compareHands runs at 1500 + 750 = 2250 ms, after the 1000 ms step has
	   	    	   		// set dealercardSelect. findDealerHighHand reads those flags, so this call
	   	    	   		// cannot move ahead of that step.
	   	    	   		k .postDelayed(new Runnable() {
	   	 	   	    	   	   public void run() {
	   	 	   	    	   		   // run the analysis and return all the values, winning hands etc
	   	 	   	    	   		   compareHands();	   
	   	 	   	    	   		   
	   	 	   	    	   	   } 
	   	 	   	       		}, 750);
	   	    	   	   } 
	   	       		}, 1500);

				
				
			}
			
		}
	});
	
	clearbtn.setOnClickListener( new View.OnClickListener() {
		public void onClick(View v) {
			// return the bet chips to the bank unless they are kept for a rebet
			boolean pullChip=true;
			if (isRebet) {
				pullChip=false; // no pulling if its from a newly dealt hand, ie rebet
			}
			if (isRebet) {
				isRebet=false;
				dealbtn.setEnabled(false);
				dealbtn.setText("Deal");
			}
			
			clearCards();
			clearBetChips(pullChip); // whether or not we pull off the chips in pot
			clearChipWin();
			clearBonusChips(pullChip);
			clearbtn.setEnabled(false);
			dealbtn.setEnabled(false);
		}
	});	
	
	player1.setOnClickListener( new View.OnClickListener() {
		public void onClick(View v) {
			handleCardSelect(0);
		}
	});	
	
	player2.setOnClickListener( new View.OnClickListener() {
		public void onClick(View v) {
			handleCardSelect(1);
		}
	});	
	player3.setOnClickListener( new View.OnClickListener() {
		public void onClick(View v) {
			handleCardSelect(2);
		}
	});	
	player4.setOnClickListener( new View.OnClickListener() {
		public void onClick(View v) {
			handleCardSelect(3);
		}
	});	
	
	
}

public void setupChipsBtns() {
	chipBtnc.setOnTouchListener(new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent e) {
			if (canBet) { // if time to raise, not when lights down or dealing
				if (e.getAction()==MotionEvent.ACTION_UP) {
					// curHover is left set on release because the dialog's Bet button reads it
					// later to choose between bet and bonus. Only cancelling the dialog (its
					// Cancel button or the back key) clears it.
					if (curHover!=0) showCustomEntry();
					movechip.setVisibility(View.GONE);
					betHover.setVisibility(View.INVISIBLE);
					bonusHover.setVisibility(View.INVISIBLE);
				}
				if (e.getAction()==MotionEvent.ACTION_MOVE) {
					if (isRebet) {
						rebetReset(); // clear everything off the board
					}
					int x = (int)e.getRawX();
					int y = (int)e.getRawY();
					// xOffset is set to 0 in onCreate, so realXoffset equals x.
					int realXoffset= x-(int)(xOffset*pixelDens);// compensate for popping up above the finger
					chipMove=new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					// The dragged chip is drawn 95 dp left of the finger and 22 dp above it.
					chipMove.setMargins(realXoffset-(int)(95*pixelDens), y-(int)(22*pixelDens), 0,0); // little higher than the finger
					movechip.setVisibility(View.VISIBLE);
					movechip.setImageResource(R.drawable.sc);
					movechip.setLayoutParams(chipMove);
					curHover=0;
					Rect myRect2 = new Rect();
					movechip.getHitRect(myRect2);
					curHover=0;
					// When Rect.intersect returns true it replaces myRect2 with the overlap. The
					// bonus test that follows therefore only sees the part of the chip already
					// inside the bet area. Bonus is tested last, so a chip touching both zones
					// leaves curHover at 2.
					if (myRect2.intersect(betRect)) {
						curHover=1;
					}
					if (myRect2.intersect(bonusRect)) {
						curHover=2;
					}
					if (curHover==0) {
						bonusHover.setVisibility(View.INVISIBLE);
						bonusHover.setVisibility(View.INVISIBLE);
						betHover.setVisibility(View.INVISIBLE);
					} else {
						if (curHover==1) { // hovering the bet
							bonusHover.setVisibility(View.INVISIBLE);
							betHover.setVisibility(View.VISIBLE);
						} else {
							// hovering the bonus
							bonusHover.setVisibility(View.VISIBLE);
							betHover.setVisibility(View.INVISIBLE);
						}
						
					}
				}
			} 
			// Returning false leaves the event unconsumed, so the button's own touch handling
			// still runs.
			return false;
		}
	});
	chipBtn1.setOnTouchListener(new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent e) {
			if (canBet) { // if time to raise, not when lights down or dealing
				if (e.getAction()==MotionEvent.ACTION_UP) {
					if (curHover==1) {
						// For the 100 chip the zone is checked first, so a drop outside both zones
						// never warns.
						boolean isPurchase=checkBalance(100);
						if (isPurchase) {
							chipCount=chipCount-100;
							chipText.setText(""+chipCount);
							writeChipBet(100);
						} else {
							// show the prompt buy
							warnChipBalance();
						}
					}
					if (curHover==2) {
						if (checkBalance(100)) {
							chipCount=chipCount-100;
							chipText.setText(""+chipCount);
							writeChipBonus(100);
						} else {
							warnChipBalance();
						}
					}
					chipMove=new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					// After the drop, the dragged image is parked at a fixed spot and hidden. Each
					// denomination uses its own y: 340, 295 or 250 dp.
					chipMove.setMargins((int)(274*pixelDens),(int)(340*pixelDens), 0,0);
					movechip.setLayoutParams(chipMove);
					movechip.setVisibility(View.GONE);
					betHover.setVisibility(View.INVISIBLE);
					bonusHover.setVisibility(View.INVISIBLE);
					curHover=0;
				}
				if (e.getAction()==MotionEvent.ACTION_MOVE) {
					if (isRebet) {
						rebetReset(); // clear everything off the board
					}
					int x = (int)e.getRawX();
					int y = (int)e.getRawY();
					int realXoffset= x-(int)(xOffset*pixelDens);// compensate for popping up above the finger
					chipMove=new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					chipMove.setMargins(realXoffset-(int)(95*pixelDens), y-(int)(22*pixelDens), 0,0); // little higher than the finger
					movechip.setVisibility(View.VISIBLE);
					movechip.setImageResource(R.drawable.s100);
					movechip.setLayoutParams(chipMove);
					Rect myRect2 = new Rect();
					movechip.getHitRect(myRect2);
					curHover=0;
					if (myRect2.intersect(betRect)) {
						curHover=1;
					}
					if (myRect2.intersect(bonusRect)) {
						curHover=2;
					}
					if (curHover==0) {
						bonusHover.setVisibility(View.INVISIBLE);
						bonusHover.setVisibility(View.INVISIBLE);
						betHover.setVisibility(View.INVISIBLE);
					} else {
						if (curHover==1) { // hovering the bet
							bonusHover.setVisibility(View.INVISIBLE);
							betHover.setVisibility(View.VISIBLE);
						} else {
							// hovering the bonus
							bonusHover.setVisibility(View.VISIBLE);
							betHover.setVisibility(View.INVISIBLE);
						}
						
					}
				}
			} 
			return false;
		}
	});
	chipBtn2.setOnTouchListener(new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent e) {
			if (canBet) { // if time to raise, not when lights down or dealing
				if (e.getAction()==MotionEvent.ACTION_UP) {
					// The balance is checked before the zone here. A short balance shows the
					// warning even when the chip is dropped outside both zones.
					boolean isPurchase=checkBalance(25);
					if (isPurchase) {
						if (curHover==1) {
							chipCount=chipCount-25;
							chipText.setText(""+chipCount);
							writeChipBet(25);
						}
						if (curHover==2) {
							chipCount=chipCount-25;
							chipText.setText(""+chipCount);
							writeChipBonus(25);
						}
					} else {
						// show the prompt buy
						warnChipBalance();
					}
					chipMove=new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					chipMove.setMargins((int)(274*pixelDens),(int)(295*pixelDens), 0,0);
					movechip.setLayoutParams(chipMove);
					movechip.setVisibility(View.GONE);
					betHover.setVisibility(View.INVISIBLE);
					bonusHover.setVisibility(View.INVISIBLE);
					curHover=0;
				}
				if (e.getAction()==MotionEvent.ACTION_MOVE) {
					if (isRebet) {
						rebetReset(); // clear everything off the board
					}
					int x = (int)e.getRawX();
					int y = (int)e.getRawY();
					int realXoffset= x-(int)(xOffset*pixelDens);// compensate for popping up above the finger
					chipMove=new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					chipMove.setMargins(realXoffset-(int)(95*pixelDens), y-(int)(22*pixelDens), 0,0); // little higher than the finger
					movechip.setVisibility(View.VISIBLE);
					movechip.setImageResource(R.drawable.s25);
					movechip.setLayoutParams(chipMove);
					Rect myRect2 = new Rect();
					movechip.getHitRect(myRect2);
					curHover=0;
					if (myRect2.intersect(betRect)) {
						curHover=1;
					}
					if (myRect2.intersect(bonusRect)) {
						curHover=2;
					}
					if (curHover==0) {
						bonusHover.setVisibility(View.INVISIBLE);
						bonusHover.setVisibility(View.INVISIBLE);
						betHover.setVisibility(View.INVISIBLE);
					} else {
						if (curHover==1) { // hovering the bet
							bonusHover.setVisibility(View.INVISIBLE);
							betHover.setVisibility(View.VISIBLE);
						} else {
							// hovering the bonus
							bonusHover.setVisibility(View.VISIBLE);
							betHover.setVisibility(View.INVISIBLE);
						}
						
					}
				}
			} 
			return false;
		}
	});	
	chipBtn3.setOnTouchListener(new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent e) {
			if (canBet) { // if time to raise, not when lights down or dealing
				if (e.getAction()==MotionEvent.ACTION_UP) {
					boolean isPurchase=checkBalance(5);
					if (isPurchase) {
						
						if (curHover==1) {
							chipCount=chipCount-5;
							chipText.setText(""+chipCount);
							writeChipBet(5);
						}
						if (curHover==2) {
							chipCount=chipCount-5;
							chipText.setText(""+chipCount);
							writeChipBonus(5);
						}
					} else {
						// show the prompt buy
						warnChipBalance();
					}
					chipMove=new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					chipMove.setMargins((int)(274*pixelDens),(int)(250*pixelDens), 0,0);
					movechip.setLayoutParams(chipMove);
					movechip.setVisibility(View.GONE);
					betHover.setVisibility(View.INVISIBLE);
					bonusHover.setVisibility(View.INVISIBLE);
					curHover=0;
				}
				if (e.getAction()==MotionEvent.ACTION_MOVE) {
					if (isRebet) {
						rebetReset(); // clear everything off the board
					}
					int x = (int)e.getRawX();
					int y = (int)e.getRawY();
					int realXoffset= x-(int)(xOffset*pixelDens);// compensate for popping up above the finger
					chipMove=new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					chipMove.setMargins(realXoffset-(int)(95*pixelDens), y-(int)(22*pixelDens), 0,0); // little higher than the finger
					movechip.setVisibility(View.VISIBLE);
					
					movechip.setImageResource(R.drawable.s5);
					movechip.setLayoutParams(chipMove);
					Rect myRect2 = new Rect();
					movechip.getHitRect(myRect2);
					curHover=0;
					if (myRect2.intersect(betRect)) {
						curHover=1;
					}
					if (myRect2.intersect(bonusRect)) {
						curHover=2;
					}
					if (curHover==0) {
						bonusHover.setVisibility(View.INVISIBLE);
						bonusHover.setVisibility(View.INVISIBLE);
						betHover.setVisibility(View.INVISIBLE);
					} else {
						if (curHover==1) { // hovering the bet
							bonusHover.setVisibility(View.INVISIBLE);
							betHover.setVisibility(View.VISIBLE);
						} else {
							// hovering the bonus
							bonusHover.setVisibility(View.VISIBLE);
							betHover.setVisibility(View.INVISIBLE);
						}
						
					}
				}
			} 
			return false;
		}
	});		
}
public void showCustomEntry() {
	currentCustom="";
	// The dialog field is replaced on every open, and currentCustom starts empty. Digits are
	// appended by enterCustomText.
	dialog = new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.codeentry);
	dialog.setCancelable(true);
	dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
		public void onCancel(DialogInterface di) {
			curHover=0;
		}
	});
	Button button=(Button)dialog.findViewById(R.id.betbutton);
	button.setOnClickListener(new Button.OnClickListener() {
		public void onClick(View v) {
			dialog.dismiss();
			if (currentCustom.trim().length()==0) currentCustom="0";
			// Integer.parseInt throws NumberFormatException for a digit string above 2147483647,
			// e.g. eleven nines. No balance covers that, so it gets the same warning as a bet that
			// does not fit.
			int chipval;
			try {
				chipval=Integer.parseInt(currentCustom);
			} catch (NumberFormatException e) {
				warnChipBalance();
				return;
			}
				// normalize it down to a multiple of 5. ie 2->0,  8->5,  17->15
				int mod5=chipval%5;
				if (mod5!=0) {
					 chipval=chipval-mod5;
				}
				
				
				// An entry of zero passes this check and places no chips.
				if (chipCount-chipval>=0) {
				// bet goes through
				chipCount=chipCount-chipval;
				chipText.setText(""+chipCount);
				// split the amount into chips using 1k,500,100,25,5
				while (true) {
					if (chipval>=1000) {
						chipval=chipval-1000;
						if (curHover==1) writeChipBet(1000);
						if (curHover==2) writeChipBonus(1000);
					} else {
						break;
					}
				}
				
				while (true) {
					if (chipval>=500) {
						chipval=chipval-500;
						if (curHover==1) writeChipBet(500);
						if (curHover==2) writeChipBonus(500);		
			
					} else {
						break;
					}
				}
				while (true) {
					if (chipval>=100) {
						chipval=chipval-100;
						if (curHover==1) writeChipBet(100);
						if (curHover==2) writeChipBonus(100);			
					} else {
						break;
					}
				}
				while (true) {
					if (chipval>=25) {
						chipval=chipval-25;
						if (curHover==1) writeChipBet(25);
						if (curHover==2) writeChipBonus(25);					
					} else {
						break;
					}
				}
				while (true) {
					if (chipval>=5) {
						chipval=chipval-5;
						if (curHover==1) writeChipBet(5);
						if (curHover==2) writeChipBonus(5);						
					} else {
						break;
					}
				}
				
				chipText.setText(""+chipCount);
				}
				else {
					warnChipBalance();
				}
		}

	});
	
	button=(Button)dialog.findViewById(R.id.cancelbutton);
	button.setOnClickListener(new Button.OnClickListener() {
		public void onClick(View v) {
			dialog.dismiss();
			curHover=0;
		}

	});
	button=(Button)dialog.findViewById(R.id.button1);
	button.setOnClickListener(new Button.OnClickListener() {
		public void onClick(View v) {
			enterCustomText(1);
		}

	});	
	button=(Button)dialog.findViewById(R.id.button2);
	button.setOnClickListener(new Button.OnClickListener() {
		public void onClick(View v) {
			enterCustomText(2);
		}

	});	
	button=(Button)dialog.findViewById(R.id.button3);
	button.setOnClickListener(new Button.OnClickListener() {
		public void onClick(View v) {
			enterCustomText(3);
		}

	});	
	button=(Button)dialog.findViewById(R.id.button4);
	button.setOnClickListener(new Button.OnClickListener() {
		public void onClick(View v) {
			enterCustomText(4);
		}

	});	
	button=(Button)dialog.findViewById(R.id.button5);
	button.setOnClickListener(new Button.OnClickListener() {
		public void onClick(View v) {
			enterCustomText(5);
		}

	});	
	button=(Button)dialog.findViewById(R.id.button6);
	button.setOnClickListener(new Button.OnClickListener() {
		public void onClick(View v) {
			enterCustomText(6);
		}

	});	
	button=(Button)dialog.findViewById(R.id.button7);
	button.setOnClickListener(new Button.OnClickListener() {
		public void onClick(View v) {
			enterCustomText(7);
		}

	});	
	button=(Button)dialog.findViewById(R.id.button8);
	button.setOnClickListener(new Button.OnClickListener() {
		public void onClick(View v) {
			enterCustomText(8);
		}

	});	
	button=(Button)dialog.findViewById(R.id.button9);
	button.setOnClickListener(new Button.OnClickListener() {
		public void onClick(View v) {
			enterCustomText(9);
		}

	});	
	button=(Button)dialog.findViewById(R.id.button0);
	button.setOnClickListener(new Button.OnClickListener() {
		public void onClick(View v) {
			enterCustomText(0);
		}

	});	
	
	dialog.show();
}
/**
 * Appends one digit. Leading zeros stay in the text, and parseInt drops them.
 */
public void enterCustomText(int num) {
	String str=currentCustom+Integer.toString(num);
	currentCustom=str;
	TextView entry=(TextView)dialog.findViewById(R.id.textView1);
	entry.setText(currentCustom);
}

/**
 * Drops the settled hand's chips without a refund, because settlement already paid or took them.
 * Deal stays disabled until a new main-bet chip is placed.
 */
public void rebetReset() {
clearChipWin();
clearCards();
clearBetChips(false); // true if you want to refund the bank
clearBonusChips(false);
clearbtn.setEnabled(false);
isRebet = false;
dealbtn.setEnabled(false);
dealbtn.setText("Deal");

}
// place a chip on the board, play sound, move $ to top
public void writeChipBet(int num) {
dealbtn.setEnabled(true);
clearbtn.setEnabled(true);
if (isSound) mSoundManager.playSound(1);
betList.add(num);
curBet=curBet+num;
betText.setText(""+curBet); // show the current bet total
// add an image
   	ImageView image = new ImageView(myApp);
   	if (num==5) image.setImageResource(R.drawable.s5);
   	if (num==25) image.setImageResource(R.drawable.s25);
   	if (num==100) image.setImageResource(R.drawable.s100);	
   	if (num==500) image.setImageResource(R.drawable.s500);	
   	if (num==1000) image.setImageResource(R.drawable.s1000); 
   	
   	// add to relative layout center with a small random offset
   	Random x=new Random();
   	int z=x.nextInt(4);
   	// Padding places the chip. x is betCenter plus 0..3 dp of jitter, and y rises 6 dp per chip,
   	// so the third chip sits 12 dp above the first. curBetPad returns to 0 when the bet is
   	// cleared.
   	image.setPadding((int)(betCenter.x+z*pixelDens), (int)(betCenter.y+(curBetPad)*pixelDens), 0,0);
   	betHolder.addView(image);
   	curBetPad-=6; //each chip stacks another 6dp up
   	
}

/**
 * Works like writeChipBet, but it does not enable Deal, so a bonus on its own cannot start a hand.
 */
public void writeChipBonus(int num) {
	clearbtn.setEnabled(true);
	if (isSound) mSoundManager.playSound(1);
	bonusList.add(num);
	bonusBet=bonusBet+num;
	bonusText.setText(""+bonusBet); // show the current bonus total
	// add an image
	   	ImageView image = new ImageView(myApp);
	   	if (num==5) image.setImageResource(R.drawable.s5);
	   	if (num==25) image.setImageResource(R.drawable.s25);
	   	if (num==100) image.setImageResource(R.drawable.s100);	
	   	if (num==500) image.setImageResource(R.drawable.s500);	
	   	if (num==1000) image.setImageResource(R.drawable.s1000); 
	   	
	   	// add to relative layout center with a small random offset
	   	Random x=new Random();
	   	int z=x.nextInt(4);
	   	image.setPadding((int)(bonusCenter.x+z*pixelDens), (int)(bonusCenter.y+(curBonusPad)*pixelDens), 0,0);
	   	bonusHolder.addView(image);
	   	curBonusPad-=6; //each chip stacks another 6dp up
	   	
	}




/**
 * Offers the cashier when a bet does not fit. Purchases go through buyChips.
 */
public void warnChipBalance() {
	// tell the user they are short and offer the cashier
		AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setTitle("You do not have enough chips.");
		alert.setMessage("Please buy more chips at the cashier.");
		alert.setButton(DialogInterface.BUTTON_NEUTRAL, "Cancel" ,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}) ;				
		alert.setButton(DialogInterface.BUTTON_POSITIVE, "Cashier", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) { 
				final ChipPurchaseBuilder ab = new ChipPurchaseBuilder((Activity) myApp);
				ab.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						ab.dismiss();
					}
				});
				ab.setTitle("Buy Chips");
				ab.setPurchaseListener(new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						// which is the chosen pack index 0..3, mapped to 50, 100, 1000 and 25000.
						// Any other index buys nothing.
						if (which==0) {
							buyChips(50);
						} else
							if (which==1) {
								buyChips(100);
							} else
								if (which==2) {
									buyChips(1000);
								}else
									if (which==3) {
										buyChips(25000);
									}
						
					}
				});
				ab.show();
			}
		}) ;					
		alert.show() ;	
		}


/**
 * True when the amount fits, including an exact match that leaves 0.
 */
public boolean checkBalance(int amount) { 
	// runs a check to see if there are enough chips on hand before allowing purchase, returns true/false
	boolean buy=true; // by default let u buy it
	if (chipCount-amount<0) buy=false;
	return buy;
}

public void buyChips(int amount) {
	if (amount==25000) {
		chipCount=chipCount+amount;
		chipText.setText(""+chipCount);		
	} else {
			// Small packs only top the balance up to 2000. 1950 + 100 gives 2000, 500 + 1000 gives
			// 1500, and a balance already at 2500 stays 2500. Only the 25000 pack is added in
			// full.
			if (chipCount+amount>2000) {
				// if more than 2000, just set it at 2000
				if (chipCount<2000) chipCount=2000;
				chipText.setText(""+chipCount);
			} else {
				chipCount=chipCount+amount;
				chipText.setText(""+chipCount);
			}
	}
	writeChips(); // store chip amount
}

/**
 * Refunds curBet only when isReturn is true. That is the path for a bet still in the pot before
 * any deal.
 */
public void clearBetChips(boolean isReturn) {
	// clear pos of last chip
curBetPad=0;
// remove all chips from array
for (int x=betList.size()-1;x>=0;x--) {
	betList.remove(x);
}
if (isReturn)  chipCount=chipCount+curBet; //dump the chip bet total into chip count
chipText.setText(""+chipCount);
// reset bet count to 0
curBet=0; // zero out all the current bet area
betText.setText("");
clearChipBet(); // remove the bet chip images
}

public void clearChipBet() {
	for (int x=betHolder.getChildCount()-1;x>=0;x--) {
		ImageView child = (ImageView)betHolder.getChildAt(x); // get a chips object
		betHolder.removeView(child); // remove the chip object
	}
	// put the holder back in place
	TranslateAnimation translate= new TranslateAnimation(
			TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
			TranslateAnimation.RELATIVE_TO_SELF, 0.0f ,
			TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
			TranslateAnimation.RELATIVE_TO_SELF ,0.0f);
	translate.setDuration(1);
	translate.setFillAfter(true);
	betHolder.startAnimation(translate);
}

public void clearChipWin() {
	for (int x=betWin.getChildCount()-1;x>=0;x--) {
		// The cast relies on betWin holding only the ImageViews added by payBet and payBonus.
		ImageView child = (ImageView)betWin.getChildAt(x); // get a chips object
		betWin.removeView(child); // remove the chip object
	}
}
/**
 * Same rule as clearBetChips for the bonus stake.
 */
public void clearBonusChips(boolean isReturn) {
	curBonusPad=0;
	for (int x=bonusList.size()-1;x>=0;x--) {
		bonusList.remove(x);
	}
	if (isReturn) chipCount=chipCount+bonusBet;
	chipText.setText(""+chipCount);
	bonusBet=0;
	bonusText.setText("");
	clearChipBonus();
}

public void clearChipBonus() {
	for (int x=bonusHolder.getChildCount()-1;x>=0;x--) {
		ImageView child = (ImageView)bonusHolder.getChildAt(x); // get a chips object
		bonusHolder.removeView(child); // remove the chip object
	}
	// put the holder back in place
	TranslateAnimation translate= new TranslateAnimation(
			TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
			TranslateAnimation.RELATIVE_TO_SELF, 0.0f ,
			TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
			TranslateAnimation.RELATIVE_TO_SELF ,0.0f);
	translate.setDuration(1);
	translate.setFillAfter(true);
	bonusHolder.startAnimation(translate);
}
/**
 * commit writes synchronously, and its success result is ignored here.
 */
public void writeChips() {
// store current chip count for next run
	SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
	SharedPreferences.Editor editor = settings.edit();
	editor.putInt("curChip", chipCount);
    // commit changes
    editor.commit();
}

public void doDeal() {
	// Saving here stores the balance with the stakes already deducted.
	writeChips();
	playerResult.setText("");
	dealerResult.setText("");
	clearbtn.setEnabled(false);
	canBet = false; // disable bet until finished turn and reset
	disableCardBtns(); //  disable buttons until done dealing (dealing state)
	curDeal = 0;
	// clear out any selected prev cards before re-deal
	cardSelect[0]=0;
	cardSelect[1]=0;
	cardSelect[2]=0;
	cardSelect[3]=0;
	dealercardSelect[0]=0;
	dealercardSelect[1]=0;
	dealercardSelect[2]=0;
	dealercardSelect[3]=0;
	setPlayerLayout(0,false); // put the player cards back down in their rest position
	setPlayerLayout(1,false);
	setPlayerLayout(2,false);
	setPlayerLayout(3,false);
	// These arrays replace the ones allocated in onCreate. The code treats index i of pic, val and
	// suit as the same card.
	playerpic=myDeck.returnPlayerCardsPic();
	playerval=myDeck.returnPlayerCardsVal();
	playersuit=myDeck.returnPlayerCardsSuit();
	dealerpic=myDeck.returnDealerCardsPic();
	dealerval=myDeck.returnDealerCardsVal();
	dealersuit=myDeck.returnDealerCardsSuit();
	
	sharedpic=myDeck.returnSharedCardsPic();
	sharedval=myDeck.returnSharedCardsVal();
	sharedsuit=myDeck.returnSharedCardsSuit();
	

	dealCards(); // handlers effectively call deal cards over and over once started
}
/**
 * Deals one card per call, driven by curDeal 0..7: four player cards, then four dealer backs. Each
 * call posts the next one after 250 ms, so the deal takes about 2 s. At 8 it shows the pick
 * message and enables the player cards. doDeal has to reset curDeal to 0 first.
 */
public void dealCards() {

	if (curDeal==0) {
		player1.getLayoutParams();
		player1.setImageResource(getCardImage(playerpic[0]));
		// Player cards start offset by their distance to offscreenCenter and land at offset 0,
		// their laid-out column. Dealer cards instead use offsets running from offscreenCenter to
		// the column x, at y 1.
		moveView(player1,offscreenCenter.x-player1Center.x,0,offscreenCenter.y-player1Center.y,0,250);
		
	}
	if (curDeal==1) {
		player2.setImageResource(getCardImage(playerpic[1]));
		moveView(player2,offscreenCenter.x-player2Center.x,0,offscreenCenter.y-player2Center.y,0,250);	
	}
	if (curDeal==2) {
		player3.setImageResource(getCardImage(playerpic[2]));
		moveView(player3,offscreenCenter.x-player3Center.x,0,offscreenCenter.y-player3Center.y,0,250);
	}
	if (curDeal==3) {
		player4.setImageResource(getCardImage(playerpic[3]));
		moveView(player4,offscreenCenter.x-player4Center.x,0,offscreenCenter.y-player4Center.y,0,250);	
	}
	if (curDeal==4) {
		// Any value outside 1..52 gets the back image, and 500 is used for face-down dealer cards.
		dealer1.setImageResource(getCardImage(500)); // place the back down
		moveView(dealer1,offscreenCenter.x,player1Center.x,offscreenCenter.y,1,250);
	}
	if (curDeal==5) {
		dealer2.setImageResource(getCardImage(500));
		moveView(dealer2,offscreenCenter.x,player2Center.x,offscreenCenter.y,1,250);		
	}
	if (curDeal==6) {
		dealer3.setImageResource(getCardImage(500));
		moveView(dealer3,offscreenCenter.x,player3Center.x,offscreenCenter.y,1,250);
	}
	if (curDeal==7) {
		dealer4.setImageResource(getCardImage(500));
		moveView(dealer4,offscreenCenter.x,player4Center.x,offscreenCenter.y,1,250);
	}
	if (isSound) mSoundManager.playSound(2); // deal sound that sounds like cards swooshing by
	 curDeal++;
	 if (curDeal<8) { // not finished dealing, otherwise logic moves on
		 Handler h = new Handler();
    	h.postDelayed(new Runnable() {
    	   	   public void run() {
    	   	    	dealCards();
    	   	   } 
       		}, 250); 
		// recursively call until all 8 cards are dealt
	 } else {
		 selText.setVisibility(View.VISIBLE);
		 Animation anim = AnimationUtils.loadAnimation(this, R.anim.texaszoominout);
		 selText.startAnimation(anim);
		 // player cards are face up, you pick 2
		 enableCardBtns();
		 dealbtn.setText("Go!");
	 }
	
	 
	 
}




/**
 * Toggles one player card's pick. A third pick is refused with an alert, and the selection is
 * unchanged. Go is enabled only when exactly two are picked.
 */
public void handleCardSelect(int cardNumber) {
	
	if (cardSelect[cardNumber]==0) { // card not selected before
		// if already selected 2
		if (cardSelect[0]+cardSelect[1]+cardSelect[2]+cardSelect[3]==2) {
			// can't select more than 2
			final AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("You can only select 2 cards.");
			alert.setMessage("Tap a card to unselect it.");
			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) { 
					
				}
			}) ;					
			alert.show() ;	
			
		} else {
			// not maxed out yet
			cardSelect[cardNumber]=1;
			setPlayerLayout(cardNumber,true);
		}
		
	} else {
		// unselect the card
		setPlayerLayout(cardNumber,false);
		cardSelect[cardNumber]=0;
	}		
	// only allow going on with exactly 2 selected
	if (cardSelect[0]+cardSelect[1]+cardSelect[2]+cardSelect[3]==2) {
		dealbtn.setEnabled(true);
		dealbtn.setText("Go!");
	} else { 
		dealbtn.setEnabled(false);
		dealbtn.setText("Go!");
	}
}

/**
 * Settles the hand once both best hands are known. Ranks are compared first. On equal rank, High1
 * to High5 are compared in turn, and an exact tie at all five goes to the dealer. curBet, bonusBet
 * and both chip lists are left intact so Rebet can replay them.
 */
public void compareHands() {
	isDeal=true;
	dealbtn.setEnabled(true);
	dealbtn.setText("Rebet");
	clearbtn.setEnabled(true);
	// With isRebet set, the next chip drag clears the board, and the next Deal press replays the
	// same stakes.
	isRebet=true;
	findDealerHighHand(); // returns what the dealer does with score to dealerWin
	findPlayerHighHand(); // returns the best of your hand to playerWin, allows display of best hand
	canBet=true;
	// resolve bonus
	if (playerWin<3) {
		// lost bonus bet
		takeBonus();
	} else {
		// won bonus bet
		payBonus();
	}
	// pay main bet
	if (playerWin>dealerWin) { // beat the dealer, pay big
		payBet();
	} else { // either dealer ties you or beats you
		if (dealerWin>playerWin) { // dealer beats you
			takeBet();
		} else { // dealer ties you, check highest value 1st place
			if (playerHigh1>dealerHigh1) { //you win
				payBet();
			} else { // you lose or tie
				if (dealerHigh1>playerHigh1) { //dealer wins
					takeBet();
				} else {
					// tie check kicker 1
					if (playerHigh2>dealerHigh2) {
						payBet();
					} else {
						if (dealerHigh2>playerHigh2) {
							takeBet();
						} else { // tie
							if (playerHigh3>dealerHigh3) {
								payBet();
							} else {
								if (dealerHigh3>playerHigh3) {
									takeBet();
								} else { // tie
									if (playerHigh4>dealerHigh4) {
										payBet();
									} else {
										if (dealerHigh4>playerHigh4) {
											takeBet();
										} else { // tie
											if (playerHigh5>dealerHigh5) {
												payBet();
											} else {
												if (dealerHigh5>playerHigh5) {
													takeBet();
												} else { // dealer wins tie
													takeBet();
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	
}
// pay the bet in play
public void payBet() {
	// curBet left chipCount when the chips were placed, so adding twice the bet returns the stake
	// plus an even win. A 125 bet credits 250.
	chipCount=chipCount+curBet*2; // returns the bet plus an equal win
	chipText.setText(""+chipCount); // update central bank
	int yPad=0;
	for (int x=0;x<betList.size();x++) {
		if (isSound) mSoundManager.playSound(1);
		ImageView image = new ImageView(myApp);
	   	if (betList.get(x)==5) image.setImageResource(R.drawable.s5);
	   	if (betList.get(x)==25) image.setImageResource(R.drawable.s25);
	   	if (betList.get(x)==100) image.setImageResource(R.drawable.s100);
	   	if (betList.get(x)==500) image.setImageResource(R.drawable.s500);	
	   	if (betList.get(x)==1000) image.setImageResource(R.drawable.s1000); 
	   	// slide a winning chip in next to the bet
	   	Random y=new Random();
	   	int z=y.nextInt(4);
	   	betWin.addView(image);
	   	
	   	// Win chips fly in from offscreenCenter to 55 dp left of the bet stack with 0..3 dp of
	   	// jitter, stacking 6 dp higher per chip.
	   	moveView(image,offscreenCenter.x,(int)(betCenter.x-55*pixelDens+z*pixelDens),offscreenCenter.y,betCenter.y+(int)(yPad*pixelDens),500);
	   					
   	
		yPad-=6; //each chip stacks another 6dp up	
	}
	writeChips();
}
public void payBonus() {
	int payMult=0;
	//Straight = 1:1
	if (playerWin==4) {
	      payMult=1;
	}
	//Flush = 2:1
	else if (playerWin==5) {
		payMult=2;
	}
	//Full house = 3:1
	else if (playerWin==6) {
		payMult=3;
	}
	//Four of a kind = 7:1
	else if (playerWin==7) {
		payMult=7;
	}
	//Five of a kind = 40:1
	else if (playerWin==8) {
		payMult=40;
	}
	//Straight flush = 75:1
	else if (playerWin==9) {
		payMult=75;
	}
	//Royal flush = 200:1
	else if (playerWin==10) {
		payMult=200;
	}
	//Five of a kind suited = 1000:1
	else if (playerWin==11) {
		payMult=1000;
	}
	// Three of a kind is a push on the bonus: only the stake comes back, and no win chips are
	// drawn.
	if (playerWin==3) {
		chipCount=chipCount+bonusBet; // gets your bet back
		chipText.setText(""+chipCount);
	}
	else {
		// Credits the stake plus payMult times the stake, so a 25 bonus on a flush (2:1) adds 75.
		// The drawing loop below places payMult copies of the bonus stack, one image per chip in
		// each copy.
		chipCount=chipCount+bonusBet*payMult+bonusBet;
		chipText.setText(""+chipCount); // update central bank
		int yPad=0;
		for (int x=0;x<payMult;x++) {
			
			for (int y=0;y<bonusList.size();y++) {
				if (isSound) mSoundManager.playSound(1);
				ImageView image = new ImageView(myApp);
				if (bonusList.get(y)==5) image.setImageResource(R.drawable.s5);
			   	if (bonusList.get(y)==25) image.setImageResource(R.drawable.s25);
			   	if (bonusList.get(y)==100) image.setImageResource(R.drawable.s100);	
			   	if (bonusList.get(y)==500) image.setImageResource(R.drawable.s500);	
			   	if (bonusList.get(y)==1000) image.setImageResource(R.drawable.s1000); 
			   	
			   	Random y2=new Random();
			   	int z2=y2.nextInt(4);
			   	
			   	betWin.addView(image);
			    moveView(image,offscreenCenter.x,(int)(bonusCenter.x-55*pixelDens+z2*pixelDens),offscreenCenter.y,bonusCenter.y+(int)(yPad*pixelDens),500);
			   					
				yPad-=6; //each chip stacks another 6dp up	
			}
							
			
		}
	}
	writeChips();
}
// slide the lost bet away and then remove it
public void takeBet() {
	// The holder slides up by its own height, and fillAfter keeps it there. After 1000 ms
	// clearChipBet removes the chip images and snaps the holder back. betList and curBet are kept
	// for a rebet.
	TranslateAnimation translate= new TranslateAnimation(
			TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
			TranslateAnimation.RELATIVE_TO_SELF, 0.0f ,
			TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
			TranslateAnimation.RELATIVE_TO_SELF ,-1.0f);
	translate.setDuration(500);
	translate.setFillAfter(true);
	betHolder.startAnimation(translate);
	Handler g = new Handler();
	g.postDelayed(new Runnable() {
	   	   public void run() {
	   		clearChipBet();
	   	   } 
		}, 1000); 	
	
}
public void takeBonus() {
	TranslateAnimation translate= new TranslateAnimation(
			TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
			TranslateAnimation.RELATIVE_TO_SELF, 0.0f ,
			TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
			TranslateAnimation.RELATIVE_TO_SELF ,-1.0f);
	translate.setDuration(500);
	translate.setFillAfter(true);
	bonusHolder.startAnimation(translate);
	Handler g = new Handler();
	g.postDelayed(new Runnable() {
	   	   public void run() {
	   		clearChipBonus();
	   	   } 
		}, 1000); 	
}

/**
 * Places the two picked cards, in slot order, at 0 and 1 and the five shared cards at 2..6. It
 * then scores all 21 five-card subsets and keeps the best in playerWin and playerHigh1..5. Go is
 * enabled only with exactly two picks. A missing pick would stay value 0, suit 0.
 */
public void findPlayerHighHand() {
	int pos=0; // where we place player best card in our temp deck
	int playval1=0;
	int playval2=0;
	int playsuit1=0;
	int playsuit2=0;
	// find the 2 players card values&suits and load it into a temp deck
	for (int x=0;x<4;x++) {
		if (cardSelect[x]==1) { // player selected this card
			if (pos==0) { // its the first card we are processing
				playval1=playerval[x];
				playsuit1=playersuit[x];
				pos=1;
			} else { // its the second card we are processing
				playval2=playerval[x];
				playsuit2=playersuit[x];
			}
		}
	}
	// now load the entire cards (shared+player) into single temp array for processing hand eval
	for (int x=0;x<7;x++) {
		if (x<2) {
			if (x==0) {
				allcardvalue[x]=playval1;
				allcardsuit[x]=playsuit1;
			} else {
				allcardvalue[x]=playval2;
				allcardsuit[x]=playsuit2;
			}
		} else {
			allcardvalue[x]=sharedval[x-2];
			allcardsuit[x]=sharedsuit[x-2];
		}
	}
	// next step is to go through and for each possible quintet, determine the winner
	playerWin=0; // clear out player win
	playerHigh1=0;playerHigh2=0;playerHigh3=0;playerHigh4=0;playerHigh5=0; // and its cards from the last hand
	// Each subset is copied into temphand and sorted because every check method expects ascending
	// values.
	for (int x=0;x<21;x++) {
		// copy this 5 card combination, sort it and score it
		String[] stringArray=TextUtils.split(stringCheck[x], ",");
		for (int y=0;y<5;y++) {
			int z=Integer.parseInt(stringArray[y]);
			temphandvalue[y]=allcardvalue[z];
			temphandsuit[y]=allcardsuit[z];
		}
		// run a bubble sort on them
		bubble_srttemp();
		pHigh1=0;pHigh2=0;pHigh3=0;pHigh4=0;pHigh5=0;
		comparePlayerHands();
	}
	if (playerWin==11) playerResult.setText("Five of a kind suited");
	else if (playerWin==10) playerResult.setText("Royal Flush");
		else if (playerWin==9) playerResult.setText("Straight Flush");
			else if (playerWin==8) playerResult.setText("Five of a kind");
				else if (playerWin==7) playerResult.setText("Four of a  kind");
					else if (playerWin==6) playerResult.setText("Full House");
						else if (playerWin==5) playerResult.setText("Flush");
							else if (playerWin==4) playerResult.setText("Straight");	
								else if (playerWin==3) playerResult.setText("3 of a Kind");
									else if (playerWin==2) playerResult.setText("2 Pair");
										else if (playerWin==1) playerResult.setText("Pair");
											else {
												playerResult.setText("");
											}

	
	
} // end find player highest hand

/**
 * Same procedure as findPlayerHighHand, but it reads dealercardSelect, which the 1000 ms reveal
 * step of the Go handler sets.
 */
public void findDealerHighHand() {
	int pos=0; // where we place dealer best card in our temp deck
	int playval1=0;
	int playval2=0;
	int playsuit1=0;
	int playsuit2=0;
	// find the 2 dealer card values&suits and load it into a temp deck
	for (int x=0;x<4;x++) {
		if (dealercardSelect[x]==1) { // dealer selected this card
			if (pos==0) { // its the first card we are processing
				playval1=dealerval[x];
				playsuit1=dealersuit[x];
				pos=1;
			} else { // its the second card we are processing
				playval2=dealerval[x];
				playsuit2=dealersuit[x];
			}
		}
	}
	// now load the entire cards (shared+dealer) into single temp array for processing hand eval
	for (int x=0;x<7;x++) {
		if (x<2) {
			if (x==0) {
				allcardvalue[x]=playval1;
				allcardsuit[x]=playsuit1;
			} else {
				allcardvalue[x]=playval2;
				allcardsuit[x]=playsuit2;
			}
		} else {
			allcardvalue[x]=sharedval[x-2];
			allcardsuit[x]=sharedsuit[x-2];
		}
	}
	// next step is to go through and for each possible quintet, determine the winner
	dealerWin=0; // clear out dealer win
	dealerHigh1=0;dealerHigh2=0;dealerHigh3=0;dealerHigh4=0;dealerHigh5=0; // and its cards from the last hand
	for (int x=0;x<21;x++) {
		// copy this 5 card combination, sort it and score it
		String[] stringArray=TextUtils.split(stringCheck[x], ",");
		for (int y=0;y<5;y++) {
			int z=Integer.parseInt(stringArray[y]);
			temphandvalue[y]=allcardvalue[z];
			temphandsuit[y]=allcardsuit[z];
		}
		// run a bubble sort on them
		bubble_srttemp();
		pHigh1=0;pHigh2=0;pHigh3=0;pHigh4=0;pHigh5=0;
		compareDealerHands();
	}
	if (dealerWin==11) dealerResult.setText("Five of a kind suited");
	else if (dealerWin==10) dealerResult.setText("Royal Flush");
		else if (dealerWin==9) dealerResult.setText("Straight Flush");
			else if (dealerWin==8) dealerResult.setText("Five of a kind");
				else if (dealerWin==7) dealerResult.setText("Four of a  kind");
					else if (dealerWin==6) dealerResult.setText("Full House");
						else if (dealerWin==5) dealerResult.setText("Flush");
							else if (dealerWin==4) dealerResult.setText("Straight");	
								else if (dealerWin==3) dealerResult.setText("3 of a Kind");
									else if (dealerWin==2) dealerResult.setText("2 Pair");
										else if (dealerWin==1) dealerResult.setText("Pair");
											else {
												dealerResult.setText("");
											}

	
	
}



// score the current 5 card hand and keep it if it beats the dealer's best so far
public void compareDealerHands() {
	// Checks run from the highest rank down, and the first match decides the rank. A lower check
	// only runs when every higher one failed. This order matters because checkPair also matches
	// two pair and trips, checkThreeOfAKind matches full houses and quads, checkTwoPair matches
	// full houses, and checkFourOfAKind matches five of a kind. The stored best is replaced only
	// by a higher rank, or by the same rank with a better tie-break.
	if (checkFiveOfAKind()&&checkFlush()) { 
		dealerWin=11; // five of a kind, suited
		dealerHigh1=pHigh1;
	} else {
		// checkFlush fills all five pHigh slots first. checkStraight then overwrites pHigh1 and
		// pHigh2 when it also matches.
		if (checkFlush()&&checkStraight()) {
			if (pHigh1==14&&pHigh2==13) {
				if (dealerWin<10) {
					// royal flush
					dealerWin=10;
					dealerHigh1=pHigh1;
				} else {
					if (dealerWin==10) {
						if (dealerHigh1<pHigh1) {
							dealerWin=10;
							dealerHigh1=pHigh1;
						}
					}
				}
			} else {
				// straight flush
				if (dealerWin<9) {
					dealerWin=9;
					dealerHigh1=pHigh1;
				} else {
					// replace straight flush if your high card better.
					if (dealerWin==9) {
						if (dealerHigh1<pHigh1) {
							dealerWin=9;
							dealerHigh1=pHigh1;
						}
					}
				}
			}
			
		} else {
			if (checkFiveOfAKind()) {
				if (dealerWin<8) {
					dealerWin=8;
					dealerHigh1=pHigh1;
				} else {
					if (dealerWin==8) {
						if (dealerHigh1<pHigh1) {
							dealerWin=8;
							dealerHigh1=pHigh1;
						}
					}
				}
			} else {
				if (checkFourOfAKind()) {
					if (dealerWin<7) {
						dealerWin=7;
						dealerHigh1=pHigh1;
						dealerHigh2=pHigh2;
					} else {
						if (dealerWin==7) {
							if (dealerHigh1<pHigh1) {
								dealerWin=7;
								dealerHigh1=pHigh1;
								dealerHigh2=pHigh2;
							} else {
								if (dealerHigh1==pHigh1) {
									if (dealerHigh2<pHigh2) {
										dealerWin=7;
										dealerHigh1=pHigh1;
										dealerHigh2=pHigh2;
									}
								}
							}
						}
					}
				} else {
					if (checkFullHouse()) {
						if (dealerWin<6) {
							dealerWin=6;
							dealerHigh1=pHigh1;
							dealerHigh2=pHigh2;
						} else {
							if (dealerWin==6) { // tie high hand/2nd hand
								if (dealerHigh1<pHigh1) {
									dealerWin=6;
									dealerHigh1=pHigh1;
									dealerHigh2=pHigh2;
								} else {
									if (dealerHigh1==pHigh1) {
										if (dealerHigh2<pHigh2) {
											dealerWin=6;
											dealerHigh1=pHigh1;
											dealerHigh2=pHigh2;
										}
									}
								}
							}
						}
					} else {
						if (checkFlush()) {
							if (dealerWin<5) {
								dealerWin=5;
								dealerHigh1=pHigh1;
								dealerHigh2=pHigh2;
								dealerHigh3=pHigh3;
								dealerHigh4=pHigh4;
								dealerHigh5=pHigh5;
							} else {
								if (dealerWin==5) {
									if (dealerHigh1<pHigh1) {
										dealerWin=5;
										dealerHigh1=pHigh1;
										dealerHigh2=pHigh2;
										dealerHigh3=pHigh3;
										dealerHigh4=pHigh4;
										dealerHigh5=pHigh5;
									} else {
										if (dealerHigh1==pHigh1) {
											if (dealerHigh2<pHigh2) {
												dealerWin=5;
												dealerHigh1=pHigh1;
												dealerHigh2=pHigh2;
												dealerHigh3=pHigh3;
												dealerHigh4=pHigh4;
												dealerHigh5=pHigh5;
											} else {
												if (dealerHigh2==pHigh2) {
													if (dealerHigh3<pHigh3) {
														dealerWin=5;
														dealerHigh1=pHigh1;
														dealerHigh2=pHigh2;
														dealerHigh3=pHigh3;
														dealerHigh4=pHigh4;
														dealerHigh5=pHigh5;
													} else {
														if (dealerHigh3==pHigh3) {
															if (dealerHigh4<pHigh4) {
																dealerWin=5;
																dealerHigh1=pHigh1;
																dealerHigh2=pHigh2;
																dealerHigh3=pHigh3;
																dealerHigh4=pHigh4;
																dealerHigh5=pHigh5;
															} else {
																if (dealerHigh4==pHigh4) {
																	if (dealerHigh5<pHigh5) {
																		dealerWin=5;
																		dealerHigh1=pHigh1;
																		dealerHigh2=pHigh2;
																		dealerHigh3=pHigh3;
																		dealerHigh4=pHigh4;
																		dealerHigh5=pHigh5;
																	}
																}
															}
														}
													}
												} 
											}
										}
									
									}
								}
							}
							
						} else {
								if (checkStraight()) {
									if (dealerWin<4) {
										dealerWin=4;
										dealerHigh1=pHigh1;
									} else {

										if (dealerWin==4) { // straight already stored
											if (dealerHigh1<pHigh1) {
												dealerWin=4;
												dealerHigh1=pHigh1;
											}
										}
									}
								} else {
									if (checkThreeOfAKind()) {
										if (dealerWin<3) {
											dealerWin=3;
											dealerHigh1=pHigh1;
											dealerHigh2=pHigh2;
											dealerHigh3=pHigh3;
										} else {
											if (dealerWin==3) { // store in the 3 compares
												if (dealerHigh1<pHigh1) {
													dealerWin=3;
													dealerHigh1=pHigh1;
													dealerHigh2=pHigh2;
													dealerHigh3=pHigh3;
												} else {
													if (dealerHigh1==pHigh1) {
														if (dealerHigh2<pHigh2) {
															dealerWin=3;
															dealerHigh1=pHigh1;
															dealerHigh2=pHigh2;
															dealerHigh3=pHigh3;
														} else {
															if (dealerHigh2==pHigh2) {
																if (dealerHigh3<pHigh3) {
																	dealerWin=3;
																	dealerHigh1=pHigh1;
																	dealerHigh2=pHigh2;
																	dealerHigh3=pHigh3;
																}
															}
														}
													}
												}
											} 
										} // end 3 kind compare
									}
									else {
										if (checkTwoPair()) {
											if (dealerWin<2) {
												dealerWin=2;
												dealerHigh1=pHigh1;
												dealerHigh2=pHigh2;
												dealerHigh3=pHigh3;
											} else {
												// looking to replace the 2 pair but calculate kicker if need be
												if (dealerWin==2) {
													if (dealerHigh1<pHigh1) {
														dealerWin=2;
														dealerHigh1=pHigh1;
														dealerHigh2=pHigh2;
														dealerHigh3=pHigh3;
													} else {
														if (dealerHigh1==pHigh1) {
															if (dealerHigh2<pHigh2) {
																dealerWin=2;
																dealerHigh1=pHigh1;
																dealerHigh2=pHigh2;
																dealerHigh3=pHigh3;
															} else {
																if (dealerHigh2==pHigh2) {
																	if (dealerHigh3<pHigh3) {
																		dealerWin=2;
																		dealerHigh1=pHigh1;
																		dealerHigh2=pHigh2;
																		dealerHigh3=pHigh3;
																	}
																}
															}
														}
													}
												}
											}
										} else {
											if (checkPair()) {
												if (dealerWin<1) {
													dealerWin=1;
													dealerHigh1=pHigh1;
													dealerHigh2=pHigh2;
													dealerHigh3=pHigh3;
													dealerHigh4=pHigh4;
												} else {
													if (dealerWin==1) {
														if (dealerHigh1<pHigh1) {
															dealerWin=1;
															dealerHigh1=pHigh1;
															dealerHigh2=pHigh2;
															dealerHigh3=pHigh3;
															dealerHigh4=pHigh4;
														} else {
															if (dealerHigh1==pHigh1) {
																if (dealerHigh2<pHigh2) {
																	dealerWin=1;
																	dealerHigh1=pHigh1;
																	dealerHigh2=pHigh2;
																	dealerHigh3=pHigh3;
																	dealerHigh4=pHigh4;
																} else {
																	if (dealerHigh2==pHigh2) {
																		if (dealerHigh3<pHigh3) {
																			dealerWin=1;
																			dealerHigh1=pHigh1;
																			dealerHigh2=pHigh2;
																			dealerHigh3=pHigh3;
																			dealerHigh4=pHigh4;
																		} else {
																			if (dealerHigh3==pHigh3) {
																				if (dealerHigh4<pHigh4) {
																					dealerWin=1;
																					dealerHigh1=pHigh1;
																					dealerHigh2=pHigh2;
																					dealerHigh3=pHigh3;
																					dealerHigh4=pHigh4;
																				}
																			}
																		}
																	}
																}
															}
														}
													} 
												}
												
											}
											else {
												// high card only
												if (dealerWin==0) {
													// High card counts only while no subset has reached
													// a pair or better. The five values are taken
													// highest first from the sorted hand.
													pHigh1=temphandvalue[4];
													pHigh2=temphandvalue[3];
													pHigh3=temphandvalue[2];	
													pHigh4=temphandvalue[1];
													pHigh5=temphandvalue[0];
													if (dealerHigh1<pHigh1) {
														dealerHigh1=pHigh1;
														dealerHigh2=pHigh2;
														dealerHigh3=pHigh3;
														dealerHigh4=pHigh4;
														dealerHigh5=pHigh5;
													} else {
														if (dealerHigh1==pHigh1) {
															if (dealerHigh2<pHigh2) {
																dealerHigh1=pHigh1;
																dealerHigh2=pHigh2;
																dealerHigh3=pHigh3;
																dealerHigh4=pHigh4;
																dealerHigh5=pHigh5;
															} else {
																if (dealerHigh2==pHigh2) {
																	if (dealerHigh3<pHigh3) {
																		dealerHigh1=pHigh1;
																		dealerHigh2=pHigh2;
																		dealerHigh3=pHigh3;
																		dealerHigh4=pHigh4;
																		dealerHigh5=pHigh5;
																	} else {
																		if (dealerHigh3==pHigh3) {
																			if (dealerHigh4<pHigh4) {
																				dealerHigh1=pHigh1;
																				dealerHigh2=pHigh2;
																				dealerHigh3=pHigh3;
																				dealerHigh4=pHigh4;
																				dealerHigh5=pHigh5;
																			} else {
																				if (dealerHigh4==pHigh4) {
																					if (dealerHigh5<pHigh5) {
																						dealerHigh1=pHigh1;
																						dealerHigh2=pHigh2;
																						dealerHigh3=pHigh3;
																						dealerHigh4=pHigh4;
																						dealerHigh5=pHigh5;
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
						}
					}
				}
			}
		}
	}
} // end routine
// score the current 5 card hand and keep it if it beats the player's best so far
public void comparePlayerHands() {
	// Mirror of compareDealerHands that writes playerWin and playerHigh1..5. A change to the
	// ranking has to be made in both methods to keep the comparison even.
	if (checkFiveOfAKind()&&checkFlush()) { 
		playerWin=11; // five of a kind, suited
		playerHigh1=pHigh1;
	} else {
		if (checkFlush()&&checkStraight()) {
			if (pHigh1==14&&pHigh2==13) {
				if (playerWin<10) {
					// royal flush
					playerWin=10;
					playerHigh1=pHigh1;
				} else {
					if (playerWin==10) {
						if (playerHigh1<pHigh1) {
							playerWin=10;
							playerHigh1=pHigh1;
						}
					}
				}
			} else {
				// straight flush
				if (playerWin<9) {
					playerWin=9;
					playerHigh1=pHigh1;
				} else {
					// replace straight flush if your high card better.
					if (playerWin==9) {
						if (playerHigh1<pHigh1) {
							playerWin=9;
							playerHigh1=pHigh1;
						}
					}
				}
			}
			
		} else {
			if (checkFiveOfAKind()) {
				if (playerWin<8) {
					playerWin=8;
					playerHigh1=pHigh1;
				} else {
					if (playerWin==8) {
						if (playerHigh1<pHigh1) {
							playerWin=8;
							playerHigh1=pHigh1;
						}
					}
				}
			} else {
				if (checkFourOfAKind()) {
					if (playerWin<7) {
						playerWin=7;
						playerHigh1=pHigh1;
						playerHigh2=pHigh2;
					} else {
						if (playerWin==7) {
							if (playerHigh1<pHigh1) {
								playerWin=7;
								playerHigh1=pHigh1;
								playerHigh2=pHigh2;
							} else {
								if (playerHigh1==pHigh1) {
									if (playerHigh2<pHigh2) {
										playerWin=7;
										playerHigh1=pHigh1;
										playerHigh2=pHigh2;
									}
								}
							}
						}
					}
				} else {
					if (checkFullHouse()) {
						if (playerWin<6) {
							playerWin=6;
							playerHigh1=pHigh1;
							playerHigh2=pHigh2;
						} else {
							if (playerWin==6) { // tie high hand/2nd hand
								if (playerHigh1<pHigh1) {
									playerWin=6;
									playerHigh1=pHigh1;
									playerHigh2=pHigh2;
								} else {
									if (playerHigh1==pHigh1) {
										if (playerHigh2<pHigh2) {
											playerWin=6;
											playerHigh1=pHigh1;
											playerHigh2=pHigh2;
										}
									}
								}
							}
						}
					} else {
						if (checkFlush()) {
							if (playerWin<5) {
								playerWin=5;
								playerHigh1=pHigh1;
								playerHigh2=pHigh2;
								playerHigh3=pHigh3;
								playerHigh4=pHigh4;
								playerHigh5=pHigh5;
							} else {
								if (playerWin==5) {
									if (playerHigh1<pHigh1) {
										playerWin=5;
										playerHigh1=pHigh1;
										playerHigh2=pHigh2;
										playerHigh3=pHigh3;
										playerHigh4=pHigh4;
										playerHigh5=pHigh5;
									} else {
										if (playerHigh1==pHigh1) {
											if (playerHigh2<pHigh2) {
												playerWin=5;
												playerHigh1=pHigh1;
												playerHigh2=pHigh2;
												playerHigh3=pHigh3;
												playerHigh4=pHigh4;
												playerHigh5=pHigh5;
											} else {
												if (playerHigh2==pHigh2) {
													if (playerHigh3<pHigh3) {
														playerWin=5;
														playerHigh1=pHigh1;
														playerHigh2=pHigh2;
														playerHigh3=pHigh3;
														playerHigh4=pHigh4;
														playerHigh5=pHigh5;
													} else {
														if (playerHigh3==pHigh3) {
															if (playerHigh4<pHigh4) {
																playerWin=5;
																playerHigh1=pHigh1;
																playerHigh2=pHigh2;
																playerHigh3=pHigh3;
																playerHigh4=pHigh4;
																playerHigh5=pHigh5;
															} else {
																if (playerHigh4==pHigh4) {
																	if (playerHigh5<pHigh5) {
																		playerWin=5;
																		playerHigh1=pHigh1;
																		playerHigh2=pHigh2;
																		playerHigh3=pHigh3;
																		playerHigh4=pHigh4;
																		playerHigh5=pHigh5;
																	}
																}
															}
														}
													}
												} 
											}
										}
									
									}
								}
							}
							
						} else {
								if (checkStraight()) {
									if (playerWin<4) {
										playerWin=4;
										playerHigh1=pHigh1;
									} else {

										if (playerWin==4) { // straight already stored
											if (playerHigh1<pHigh1) {
												playerWin=4;
												playerHigh1=pHigh1;
											}
										}
									}
								} else {
									if (checkThreeOfAKind()) {
										if (playerWin<3) {
											playerWin=3;
											playerHigh1=pHigh1;
											playerHigh2=pHigh2;
											playerHigh3=pHigh3;
										} else {
											if (playerWin==3) { // store in the 3 compares
												if (playerHigh1<pHigh1) {
													playerWin=3;
													playerHigh1=pHigh1;
													playerHigh2=pHigh2;
													playerHigh3=pHigh3;
												} else {
													if (playerHigh1==pHigh1) {
														if (playerHigh2<pHigh2) {
															playerWin=3;
															playerHigh1=pHigh1;
															playerHigh2=pHigh2;
															playerHigh3=pHigh3;
														} else {
															if (playerHigh2==pHigh2) {
																if (playerHigh3<pHigh3) {
																	playerWin=3;
																	playerHigh1=pHigh1;
																	playerHigh2=pHigh2;
																	playerHigh3=pHigh3;
																}
															}
														}
													}
												}
											} 
										} // end 3 kind compare
									}
									else {
										if (checkTwoPair()) {
											if (playerWin<2) {
												playerWin=2;
												playerHigh1=pHigh1;
												playerHigh2=pHigh2;
												playerHigh3=pHigh3;
											} else {
												// looking to replace the 2 pair but calculate kicker if need be
												if (playerWin==2) {
													if (playerHigh1<pHigh1) {
														playerWin=2;
														playerHigh1=pHigh1;
														playerHigh2=pHigh2;
														playerHigh3=pHigh3;
													} else {
														if (playerHigh1==pHigh1) {
															if (playerHigh2<pHigh2) {
																playerWin=2;
																playerHigh1=pHigh1;
																playerHigh2=pHigh2;
																playerHigh3=pHigh3;
															} else {
																if (playerHigh2==pHigh2) {
																	if (playerHigh3<pHigh3) {
																		playerWin=2;
																		playerHigh1=pHigh1;
																		playerHigh2=pHigh2;
																		playerHigh3=pHigh3;
																	}
																}
															}
														}
													}
												}
											}
										} else {
											if (checkPair()) {
												if (playerWin<1) {
													playerWin=1;
													playerHigh1=pHigh1;
													playerHigh2=pHigh2;
													playerHigh3=pHigh3;
													playerHigh4=pHigh4;
												} else {
													if (playerWin==1) {
														if (playerHigh1<pHigh1) {
															playerWin=1;
															playerHigh1=pHigh1;
															playerHigh2=pHigh2;
															playerHigh3=pHigh3;
															playerHigh4=pHigh4;
														} else {
															if (playerHigh1==pHigh1) {
																if (playerHigh2<pHigh2) {
																	playerWin=1;
																	playerHigh1=pHigh1;
																	playerHigh2=pHigh2;
																	playerHigh3=pHigh3;
																	playerHigh4=pHigh4;
																} else {
																	if (playerHigh2==pHigh2) {
																		if (playerHigh3<pHigh3) {
																			playerWin=1;
																			playerHigh1=pHigh1;
																			playerHigh2=pHigh2;
																			playerHigh3=pHigh3;
																			playerHigh4=pHigh4;
																		} else {
																			if (playerHigh3==pHigh3) {
																				if (playerHigh4<pHigh4) {
																					playerWin=1;
																					playerHigh1=pHigh1;
																					playerHigh2=pHigh2;
																					playerHigh3=pHigh3;
																					playerHigh4=pHigh4;
																				}
																			}
																		}
																	}
																}
															}
														}
													} 
												}
												
											}
											else {
												// high card only
												if (playerWin==0) {
													// Same high-card rule as for the dealer: it applies
													// only while playerWin is still 0.
													pHigh1=temphandvalue[4];
													pHigh2=temphandvalue[3];
													pHigh3=temphandvalue[2];	
													pHigh4=temphandvalue[1];
													pHigh5=temphandvalue[0];
													if (playerHigh1<pHigh1) {
														playerHigh1=pHigh1;
														playerHigh2=pHigh2;
														playerHigh3=pHigh3;
														playerHigh4=pHigh4;
														playerHigh5=pHigh5;
													} else {
														if (playerHigh1==pHigh1) {
															if (playerHigh2<pHigh2) {
																playerHigh1=pHigh1;
																playerHigh2=pHigh2;
																playerHigh3=pHigh3;
																playerHigh4=pHigh4;
																playerHigh5=pHigh5;
															} else {
																if (playerHigh2==pHigh2) {
																	if (playerHigh3<pHigh3) {
																		playerHigh1=pHigh1;
																		playerHigh2=pHigh2;
																		playerHigh3=pHigh3;
																		playerHigh4=pHigh4;
																		playerHigh5=pHigh5;
																	} else {
																		if (playerHigh3==pHigh3) {
																			if (playerHigh4<pHigh4) {
																				playerHigh1=pHigh1;
																				playerHigh2=pHigh2;
																				playerHigh3=pHigh3;
																				playerHigh4=pHigh4;
																				playerHigh5=pHigh5;
																			} else {
																				if (playerHigh4==pHigh4) {
																					if (playerHigh5<pHigh5) {
																						playerHigh1=pHigh1;
																						playerHigh2=pHigh2;
																						playerHigh3=pHigh3;
																						playerHigh4=pHigh4;
																						playerHigh5=pHigh5;
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
						}
					}
				}
			}
		}
	}
} // end routine
/**
 * Sorts ascending by value. It swaps only on strictly greater, so equal values keep their order.
 * Suits and dealertemp move with the values, so all three stay aligned.
 */
public void bubble_srtd(){
	// sort the 4 dealer cards by value, keeping suits and original slots aligned
	for (int x=0;x<4;x++) {
		for (int y=1;y<(4-x);y++) {
			if (dealerval[y-1]>dealerval[y]) {
				int  temp1=dealerval[y-1];
				dealerval[y-1]=dealerval[y];
				dealerval[y]=temp1;
				temp1=dealersuit[y-1];
				dealersuit[y-1]=dealersuit[y];
				dealersuit[y]=temp1;
				temp1=dealertemp[y-1];
				dealertemp[y-1]=dealertemp[y];
				dealertemp[y]=temp1;
			}
		}
	}
}

/**
 * Sorts the five-card hand ascending with suits kept aligned. Every check method reads positions
 * assuming this order.
 */
public void bubble_srttemp(){
	// sort the 5 card temp hand by value, keeping suits aligned
	for (int x=0;x<5;x++) {
		for (int y=1;y<(5-x);y++) {
			if (temphandvalue[y-1]>temphandvalue[y]) {
				int  temp1=temphandvalue[y-1];
				temphandvalue[y-1]=temphandvalue[y];
				temphandvalue[y]=temp1;
				temp1=temphandsuit[y-1];
				temphandsuit[y-1]=temphandsuit[y];
				temphandsuit[y]=temp1;
			}
		}
	}
}

// AI determine/evaluate Dealer Hand, expects the dealer cards sorted by value
public void evalDealerHand() {
	// clear out the dealer card flip over
	dealerCard1=0;
	dealerCard2=0;
	// Locals hold the dealer cards sorted ascending, dval1 lowest and dval4 highest. Rules are
	// tried in priority order and the first match returns. Every path sets both picks to positions
	// 1..4, and the fallback is the two highest. Aces are 14, so "over 10" means face card or ace
	// and "over 9" adds tens.
	int dval1=dealerval[0];
	int dval2=dealerval[1];
	int dval3=dealerval[2];
	int dval4=dealerval[3];
	int dsuit1=dealersuit[0];
	int dsuit2=dealersuit[1];
	int dsuit3=dealersuit[2];
	int dsuit4=dealersuit[3];
	// pairs above 7, highest first
	if (dval3==dval4&&dval3>7) { 
		dealerCard1=3; // flip up
		dealerCard2=4;
		return;
	}
	if (dval2==dval3&&dval2>7) {
		dealerCard1=2;
		dealerCard2=3;
		return;
	}
	if (dval1==dval2&&dval1>7) {
		dealerCard1=1;
		dealerCard2=2;
		return;
	}
	// ace with a face card
	if (dval4==14&&dval3>10) {
		dealerCard1=3;
		dealerCard2=4;
		return;
	}
	// any other pair
	if (dval3==dval4) {
		dealerCard1=3;
		dealerCard2=4;
		return;
	}
	if (dval3==dval2) {
		dealerCard1=3;
		dealerCard2=2;
		return;
	}
	if (dval1==dval2) {
		dealerCard1=1;
		dealerCard2=2;
		return;
	}
	// ace with a suited partner
	if (dval4==14) {
		if (dsuit3==dsuit4) {
			dealerCard1=3;
			dealerCard2=4;
			return;
		}
		if (dsuit2==dsuit4) {
			dealerCard1=2;
			dealerCard2=4;
			return;
		}
		if (dsuit1==dsuit4) {
			dealerCard1=1;
			dealerCard2=4;
			return;
		}
	}
	// two suited high cards
	if (dval4>9&&dval3>9&&dsuit4==dsuit3) {
		dealerCard1=3;
		dealerCard2=4;
		return;
	}
	if (dval4>9&&dval2>9&&dsuit4==dsuit2) {
		dealerCard1=2;
		dealerCard2=4;
		return;
	}
	if (dval4>9&&dval1>9&&dsuit4==dsuit1) {
		dealerCard1=1;
		dealerCard2=4;
		return;
	}
	if (dval3>9&&dval2>9&&dsuit3==dsuit2) {
		dealerCard1=2;
		dealerCard2=3;
		return;
	}
	if (dval3>9&&dval1>9&&dsuit3==dsuit1) {
		dealerCard1=1;
		dealerCard2=3;
		return;
	}
	if (dval2>9&&dval1>9&&dsuit2==dsuit1) {
		dealerCard1=1;
		dealerCard2=2;
		return;
	}
	// two high cards, or an ace
	if (dval4>9&&dval3>9) {
		dealerCard1=4;
		dealerCard2=3;
		return;
	}
	if (dval4==14) {
		dealerCard1=4;
		dealerCard2=3;
		return;
	}
	// face card with a suited partner
	if (dval4>10) {
		if (dsuit3==dsuit4) {
			dealerCard1=4;
			dealerCard2=3;
			return;
		}
		if (dsuit2==dsuit4) {
			dealerCard1=4;
			dealerCard2=2;
			return;
		}
		if (dsuit1==dsuit4) {
			dealerCard1=4;
			dealerCard2=1;
			return;
		}
	}
	if (dval3>10) {
		if (dsuit3==dsuit2) {
			dealerCard1=2;
			dealerCard2=3;
			return;
		}
		if (dsuit3==dsuit1) {
			dealerCard1=1;
			dealerCard2=3;
			return;
		}
	}
	if (dval2>10&&dsuit1==dsuit2) {
		dealerCard1=2;
		dealerCard2=1;
		return;
	}
	if (dval4>10) {
		dealerCard1=4;
		dealerCard2=2;
		return;
	}
	// suited connectors
	if (dval4==dval3+1&&dsuit4==dsuit3) {
		dealerCard1=4;
		dealerCard2=3;
		return;
	}
	if (dval4==dval2+1&&dsuit4==dsuit2) {
		dealerCard1=4;
		dealerCard2=2;
		return;
	}
	if (dval3==dval2+1&&dsuit3==dsuit2) {
		dealerCard1=3;
		dealerCard2=2;
		return;
	}
	if (dval3==dval1+1&&dsuit3==dsuit1) {
		dealerCard1=3;
		dealerCard2=1;
		return;
	}
	if (dval2==dval1+1&&dsuit2==dsuit1) {
		dealerCard1=2;
		dealerCard2=1;
		return;
	}
	// connectors
	if (dval4==dval3+1) {
		dealerCard1=4;
		dealerCard2=3;
		return;
	}
	if (dval3==dval2+1) {
		dealerCard1=3;
		dealerCard2=2;
		return;
	}
	if (dval2==dval1+1) {
		dealerCard1=1;
		dealerCard2=2;
		return;
	}
	// suited
	if (dsuit4==dsuit3) {
		dealerCard1=4;
		dealerCard2=3;
		return;
	}
	if (dsuit2==dsuit3) {
		dealerCard1=2;
		dealerCard2=3;
		return;
	}
	if (dsuit1==dsuit2) {
		dealerCard1=1;
		dealerCard2=2;
		return;
	}
	// nothing else, take the two highest
	dealerCard1=4;
	dealerCard2=3;
}// end routine


/**
 * A picked card is laid out 15 dp above its column. Both states build a fresh 60 x 80 dp
 * LayoutParams, so here the touch area moves with the card, unlike with moveView.
 */
public void setPlayerLayout(int cardNum,boolean isSel) {
	if (cardNum==0) {
		if (isSel) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					(int)(60*pixelDens), (int)(80*pixelDens));
			params.setMargins(player1Center.x, player1Center.y-(int)(15*pixelDens), 0, 0);
			player1.setLayoutParams(params); 			
		} else {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					(int)(60*pixelDens), (int)(80*pixelDens));
		params.setMargins(player1Center.x, player1Center.y, 0, 0);
		player1.setLayoutParams(params);
		}
	}
	if (cardNum==1) {
		if (isSel) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					(int)(60*pixelDens), (int)(80*pixelDens));
			params.setMargins(player2Center.x, player2Center.y-(int)(15*pixelDens), 0, 0);
			player2.setLayoutParams(params); 			
		} else {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					(int)(60*pixelDens), (int)(80*pixelDens));
		params.setMargins(player2Center.x, player2Center.y, 0, 0);
		player2.setLayoutParams(params);
		}
	}
	if (cardNum==2) {
		if (isSel) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					(int)(60*pixelDens), (int)(80*pixelDens));
			params.setMargins(player3Center.x, player3Center.y-(int)(15*pixelDens), 0, 0);
			player3.setLayoutParams(params); 			
		} else {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					(int)(60*pixelDens), (int)(80*pixelDens));
		params.setMargins(player3Center.x, player3Center.y, 0, 0);
		player3.setLayoutParams(params);
		}
	}
	if (cardNum==3) {
		if (isSel) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					(int)(60*pixelDens), (int)(80*pixelDens));
			params.setMargins(player4Center.x, player4Center.y-(int)(15*pixelDens), 0, 0);
			player4.setLayoutParams(params); 			
		} else {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					(int)(60*pixelDens), (int)(80*pixelDens));
		params.setMargins(player4Center.x, player4Center.y, 0, 0);
		player4.setLayoutParams(params);
		}
	}
}

/**
 * Disabled views receive no clicks, so picks can only change during the selection phase.
 */
public void disableCardBtns() {
	player1.setEnabled(false);
	player2.setEnabled(false);
	player3.setEnabled(false);
	player4.setEnabled(false);
}
public void enableCardBtns() {
	player1.setEnabled(true);
	player2.setEnabled(true);
	player3.setEnabled(true);
	player4.setEnabled(true);
}
// put all the cards back to off screen and make non alpha all
public void clearCards() {
	playerResult.setText("");
	dealerResult.setText("");
	// 255 undoes the 120 dimming applied to cards that were not picked.
	player1.setAlpha(255);
	player2.setAlpha(255);
	player3.setAlpha(255);
	player4.setAlpha(255);
	dealer1.setAlpha(255);
	dealer2.setAlpha(255);
	dealer3.setAlpha(255);
	dealer4.setAlpha(255);
	// All four player cards use player1Center.y because they share one row. The offset to
	// offscreenCenter.y moves them above the screen.
	moveView(player1,0,0,offscreenCenter.y-player1Center.y,offscreenCenter.y-player1Center.y,1);
	moveView(player2,0,0,offscreenCenter.y-player1Center.y,offscreenCenter.y-player1Center.y,1);
	moveView(player3,0,0,offscreenCenter.y-player1Center.y,offscreenCenter.y-player1Center.y,1);
	moveView(player4,0,0,offscreenCenter.y-player1Center.y,offscreenCenter.y-player1Center.y,1);
	moveView(dealer1,offscreenCenter.x,offscreenCenter.x,offscreenCenter.y,offscreenCenter.y,1);
	moveView(dealer2,offscreenCenter.x,offscreenCenter.x,offscreenCenter.y,offscreenCenter.y,1);
	moveView(dealer3,offscreenCenter.x,offscreenCenter.x,offscreenCenter.y,offscreenCenter.y,1);
	moveView(dealer4,offscreenCenter.x,offscreenCenter.x,offscreenCenter.y,offscreenCenter.y,1);
	moveView(shared1,offscreenCenter.x,offscreenCenter.x,offscreenCenter.y,offscreenCenter.y,1);
	moveView(shared2,offscreenCenter.x,offscreenCenter.x,offscreenCenter.y,offscreenCenter.y,1);
	moveView(shared3,offscreenCenter.x,offscreenCenter.x,offscreenCenter.y,offscreenCenter.y,1);
	moveView(shared4,offscreenCenter.x,offscreenCenter.x,offscreenCenter.y,offscreenCenter.y,1);
	moveView(shared5,offscreenCenter.x,offscreenCenter.x,offscreenCenter.y,offscreenCenter.y,1);

}

/**
 * fromX, toX, fromY and toY are pixel offsets from the view's laid-out position, not screen
 * coordinates. fillAfter keeps the view drawn at the end offset. A view animation does not move
 * the layout position or the touch area. delay is the duration in ms, and 1 makes the move
 * effectively instant.
 */
public void moveView(View tmp, int fromX, int toX, int fromY, int toY, int delay) {
	// absolute pixel translation that stays in place after it ends
	TranslateAnimation anim = new TranslateAnimation(Animation.ABSOLUTE, (float) fromX, 
			Animation.ABSOLUTE, (float) toX, Animation.ABSOLUTE,
	           (float) fromY, Animation.ABSOLUTE, (float) toY);
	anim.setDuration(delay);
    anim.setFillAfter(true);
    tmp.startAnimation(anim);

}

// the check methods expect temphandvalue sorted ascending and fill pHigh1..5 on a match
public boolean checkFlush() {
	// True when all five suits match. pHigh1..5 receive the values highest first.
	if (temphandsuit[0]==temphandsuit[1]&&temphandsuit[1]==temphandsuit[2]&&
			temphandsuit[2]==temphandsuit[3]&&temphandsuit[3]==temphandsuit[4]) {
		pHigh1=temphandvalue[4];
		pHigh2=temphandvalue[3];
		pHigh3=temphandvalue[2];	
		pHigh4=temphandvalue[1];
		pHigh5=temphandvalue[0];
		return true;
	} else {
		return false;
	}
}
/**
 * Five consecutive values, with pHigh1 the top card, e.g. 7,8,9,10,11 gives 11.
 */
public boolean checkStraight() {
	if (temphandvalue[0]+1==temphandvalue[1]&&temphandvalue[1]+1==temphandvalue[2]
			&&temphandvalue[2]+1==temphandvalue[3]&&temphandvalue[3]+1==temphandvalue[4]) {
		pHigh1=temphandvalue[4];
		pHigh2=temphandvalue[3];
		return true;
	}
	// ace low straight
	if (temphandvalue[0]==2&&temphandvalue[4]==14&&
			temphandvalue[1]==3&&temphandvalue[2]==4&&temphandvalue[3]==5) {
		// The wheel 2,3,4,5,14 ranks by its 5, so it loses to a 6-high straight.
		pHigh1=temphandvalue[3];
		return true;
	}	
	return false;
}

/**
 * A sorted full house is XXXYY or XXYYY. 3,3,3,9,9 gives High1 3 and High2 9. 3,3,9,9,9 gives 9
 * and 3. Five equal values also match the first pattern.
 */
public boolean checkFullHouse() {
	if (temphandvalue[0]==temphandvalue[1]){
		if (temphandvalue[1]==temphandvalue[2]) {
			if (temphandvalue[3]==temphandvalue[4]) {
				pHigh1=temphandvalue[0]; // triple
				pHigh2=temphandvalue[4]; // pair
				return true;
			}
		} else if (temphandvalue[2]==temphandvalue[3]&&temphandvalue[3]==temphandvalue[4]) {
			pHigh1=temphandvalue[4]; // triple
			pHigh2=temphandvalue[0]; // pair
			return true;
		}
	}
	return false;
}
public boolean checkFiveOfAKind() {
	if (temphandvalue[0]==temphandvalue[1]) {
		if (temphandvalue[1]==temphandvalue[2]) {
			if (temphandvalue[2]==temphandvalue[3]) {
				if (temphandvalue[3]==temphandvalue[4]) {
					pHigh1=temphandvalue[0];
					return true;
				} else {return false;}
			} else {return false;}
		} else {return false;}
	} else {return false;}
	
}
/**
 * A sorted four of a kind is XXXXY or XYYYY. pHigh1 is the four and pHigh2 the single.
 */
public boolean checkFourOfAKind() {
	// check 1st four
	if (temphandvalue[0]==temphandvalue[1]) {
		if (temphandvalue[1]==temphandvalue[2]) {
			if (temphandvalue[2]==temphandvalue[3]) {
				pHigh1=temphandvalue[0]; // four
				pHigh2=temphandvalue[4]; // single
				return true;
			} else {return false;}
		} else {return false;}
	} else { // see if its the back 4
		if (temphandvalue[1]==temphandvalue[2]) {
			if (temphandvalue[2]==temphandvalue[3]) {
				if (temphandvalue[3]==temphandvalue[4]) {
					pHigh1=temphandvalue[1]; // four
					pHigh2=temphandvalue[0]; // single
					return true;
				} else {return false;}
			} else {return false;}
		} else {return false;}
	}

}
/**
 * The triple can sit at the bottom, middle or top of the sorted hand. The two kickers are stored
 * highest first.
 */
public boolean checkThreeOfAKind() {
	if (temphandvalue[0]==temphandvalue[1]&&temphandvalue[1]==temphandvalue[2]) {
		// bottom 3
		pHigh1=temphandvalue[0]; // 3 card
		pHigh2=temphandvalue[4]; // high kicker
		pHigh3=temphandvalue[3]; //2nd high
		return true;
	}
	if (temphandvalue[1]==temphandvalue[2]&&temphandvalue[2]==temphandvalue[3]) {
		// middle 3
		pHigh1=temphandvalue[1]; // 3 card
		pHigh2=temphandvalue[4]; // high kicker
		pHigh3=temphandvalue[0]; //2nd high
		return true;
	}
	if (temphandvalue[2]==temphandvalue[3]&&temphandvalue[3]==temphandvalue[4]) {
		// top 3
		pHigh1=temphandvalue[3]; // 3 card
		pHigh2=temphandvalue[1]; // high kicker
		pHigh3=temphandvalue[0]; //2nd high
		return true;
	}
	return false;
}
/**
 * Sorted patterns AABBC, AABCC and ABBCC. For example 4,4,7,9,9 gives High1 9, High2 4, High3 7.
 */
public boolean checkTwoPair() {
	if (temphandvalue[0]==temphandvalue[1]) {
		// pair on bottom, so look elsewhere
		if (temphandvalue[2]==temphandvalue[3]) {
			pHigh1=temphandvalue[3]; // higher pair
			pHigh2=temphandvalue[0]; //low pair
			pHigh3=temphandvalue[4]; // kicker
			return true;
		} else {
			if (temphandvalue[3]==temphandvalue[4]) {
				pHigh1=temphandvalue[3]; // higher pair
				pHigh2=temphandvalue[0]; //low pair
				pHigh3=temphandvalue[2]; // kicker
				return true;
			} else { return false;}
		}
	} else {
		if (temphandvalue[1]==temphandvalue[2]) {
			if (temphandvalue[3]==temphandvalue[4]) {
				pHigh1=temphandvalue[3]; // higher pair
				pHigh2=temphandvalue[1]; //low pair
				pHigh3=temphandvalue[0]; // kicker
				return true;
			} else { return false;}
		} else { return false; }
	}
}
/**
 * Takes the first adjacent equal pair from the bottom, with the other three values as kickers
 * highest first. For example 2,6,6,9,13 gives High1 6 and kickers 13, 9, 2.
 */
public boolean checkPair() {
	// bottom has first look
	if (temphandvalue[0]==temphandvalue[1]) {
		pHigh1=temphandvalue[0]; // pair
		pHigh2=temphandvalue[4]; // kicker1
		pHigh3=temphandvalue[3]; // kicker2
		pHigh4=temphandvalue[2]; // kicker3
		return true;
	} else {
		if (temphandvalue[1]==temphandvalue[2]) {
			pHigh1=temphandvalue[1]; // pair
			pHigh2=temphandvalue[4]; // kicker1
			pHigh3=temphandvalue[3]; // kicker2
			pHigh4=temphandvalue[0]; // kicker3
			return true;
		} else {
			if (temphandvalue[2]==temphandvalue[3]) {
				pHigh1=temphandvalue[2]; // pair
				pHigh2=temphandvalue[4]; // kicker1
				pHigh3=temphandvalue[1]; // kicker2
				pHigh4=temphandvalue[0]; // kicker3
				return true;
			} else {
				if (temphandvalue[3]==temphandvalue[4]) {  // top pair
					pHigh1=temphandvalue[4]; // pair
					pHigh2=temphandvalue[2]; // kicker1
					pHigh3=temphandvalue[1]; // kicker2
					pHigh4=temphandvalue[0]; // kicker3
					return true;
				} else { return false;}
			}
		}
	}
}

// all 21 ways of picking 5 of the 7 cards
public void setupStringCheck() {
	// All C(7,5) = 21 subsets in lexicographic order. Indices 0 and 1 are the two picked cards and
	// 2..6 the shared cards, so every subset holds at least three shared cards.
	stringCheck[0]="0,1,2,3,4";
	stringCheck[1]="0,1,2,3,5";
	stringCheck[2]="0,1,2,3,6";
	stringCheck[3]="0,1,2,4,5";
	stringCheck[4]="0,1,2,4,6";
	stringCheck[5]="0,1,2,5,6";
	stringCheck[6]="0,1,3,4,5";
	stringCheck[7]="0,1,3,4,6";
	stringCheck[8]="0,1,3,5,6";
	stringCheck[9]="0,1,4,5,6";
	stringCheck[10]="0,2,3,4,5";
	stringCheck[11]="0,2,3,4,6";
	stringCheck[12]="0,2,3,5,6";
	stringCheck[13]="0,2,4,5,6";
	stringCheck[14]="0,3,4,5,6";
	stringCheck[15]="1,2,3,4,5";
	stringCheck[16]="1,2,3,4,6";
	stringCheck[17]="1,2,3,5,6";
	stringCheck[18]="1,2,4,5,6";
	stringCheck[19]="1,3,4,5,6";
	stringCheck[20]="2,3,4,5,6";
	
}

@Override
public void onStart() {
	super.onStart();
}
@Override
public void onStop() {
	super.onStop();
}

/**
 * 1..52 each map to their own drawable. Any other value, including 0 and 500, gives the back
 * image.
 */
public int getCardImage(int card) {
	if (card==1) return R.drawable.card1;
		else if (card==2) return R.drawable.card2;
			else if (card==4) return R.drawable.card4;
				else if (card==3) return R.drawable.card3;
			else if (card==5) return R.drawable.card5;
				else if (card==6) return R.drawable.card6;
		else if (card==7) return R.drawable.card7;
			else if (card==8) return R.drawable.card8;
			else if (card==9) return R.drawable.card9;
				else if (card==10) return R.drawable.card10;
		else if (card==11) return R.drawable.card11;
			else if (card==12) return R.drawable.card12;
			else if (card==13) return R.drawable.card13;
				else if (card==14) return R.drawable.card14;
		else if (card==15) return R.drawable.card15;
			else if (card==16) return R.drawable.card16;
			else if (card==17) return R.drawable.card17;
				else if (card==18) return R.drawable.card18;
		else if (card==19) return R.drawable.card19;
			else if (card==20) return R.drawable.card20;
			else if (card==21) return R.drawable.card21;
				else if (card==22) return R.drawable.card22;
		else if (card==23) return R.drawable.card23;
			else if (card==24) return R.drawable.card24;
			else if (card==25) return R.drawable.card25;
				else if (card==26) return R.drawable.card26;
		else if (card==27) return R.drawable.card27;
			else if (card==28) return R.drawable.card28;
			else if (card==29) return R.drawable.card29;
				else if (card==30) return R.drawable.card30;
		else if (card==31) return R.drawable.card31;
			else if (card==32) return R.drawable.card32;
			else if (card==33) return R.drawable.card33;
				else if (card==34) return R.drawable.card34;
		else if (card==35) return R.drawable.card35;
			else if (card==36) return R.drawable.card36;
			else if (card==37) return R.drawable.card37;
				else if (card==38) return R.drawable.card38;
		else if (card==39) return R.drawable.card39;
			else if (card==40) return R.drawable.card40;
			else if (card==41) return R.drawable.card41;
				else if (card==42) return R.drawable.card42;
		else if (card==43) return R.drawable.card43;
			else if (card==44) return R.drawable.card44;
			else if (card==45) return R.drawable.card45;
				else if (card==46) return R.drawable.card46;
		else if (card==47) return R.drawable.card47;
			else if (card==48) return R.drawable.card48;
			else if (card==49) return R.drawable.card49;
				else if (card==50) return R.drawable.card50;
		else if (card==51) return R.drawable.card51;
			else if (card==52) return R.drawable.card52;
			else {
				return R.drawable.back; }
}
// identifies which analytics tracker to use
public enum TrackerName {
    /**
     * getTracker builds all three names from the same config.
     */
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER,
}
}
