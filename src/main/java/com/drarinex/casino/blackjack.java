/*
 * Runs a three-seat blackjack table on one screen. The player drags chips onto up to three betting
 * circles, deals, and plays each seat with hit, stand, double, split and insurance; the dealer
 * then draws and every seat is settled. Control moves through timed callbacks. dealCard re-posts
 * itself until eight cards are out. Then either the insurance prompts (handleNextIns, checkIns) or
 * the action loop (handleNext, handleHit, postHit, doStand) runs, and curAction 7 hands over to
 * showDealerCards, handleDealer and checkHands. All round state lives in shared fields, and
 * chipCount is saved to default preferences under "curChip".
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
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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

/**
 * Every callback below reads and writes the same fields. doDeal resets the per-round ones at each
 * deal, and clearChips resets them when bets are cleared.
 */
public class blackjack extends CasinoBaseActivity {

	ImageButton splitbtn,doublebtn,standbtn,hitbtn,mhyesbtn,mhnobtn,rebetbtn,dealbtn;
	ImageButton chipBtnc,chipBtn3,chipBtn2,chipBtn1,clearbtn;
	TextView hand1text,hand2text,hand3text,hand1result,hand2result,hand3result,chipText;
	ImageView moveChip,hand1over,hand2over,hand3over,handhighlight1,handhighlight2,handhighlight3;
	ImageView handhighlight1split1,handhighlight2split1,handhighlight3split1,handhighlight1split2,handhighlight2split2,handhighlight3split2;
	RelativeLayout betHolder1,betHolder2,betHolder3,betHolder1split,betHolder2split,betHolder3split;
	RelativeLayout hand1holder,hand2holder,hand3holder,dealerholder,btnactionholder,btndealholder,btninsholder;
	RelativeLayout.LayoutParams chipMove;
	Dialog dialog;
	/**
	 * The activity itself, kept as a field so listeners, where this names the anonymous class, can
	 * still use it as a Context and cast it to Activity.
	 */
	Context myApp = this;
	/**
	 * curAction names the hand in play. During insurance, 0-2 are seats 1-3 and 3 ends the
	 * prompts. During play, 1-3 are the seats, 4-6 the second halves of split seats 1-3, and 7
	 * hands over to the dealer. curDeal counts the eight opening deal steps. curTopPad1-3 are each
	 * seat's next chip offset in dp, growing by -6 per chip. curHover is the seat (1-3) under a
	 * dragged chip, or 0. curBet1-3 are the chips at stake per seat, both split halves included.
	 */
	int curAction,chipwidth,curDeal=0,dealertotal,dealertotalalt,curTopPad1=0,curTopPad2=0,curTopPad3=0,curHover,curBet1,curBet2,curBet3;
	/**
	 * Each hand keeps two totals. The plain total counts one ace as 11 while that stays at or
	 * under 21. The alt total counts every ace as 1. postHit falls back to alt once the plain
	 * total passes 21.
	 */
	int hand1total,hand2total,hand3total,hand1totalalt,hand2totalalt,hand3totalalt,btnholderheight;
	/**
	 * hand11/21/31 hold each seat's first-card total (11 for an ace), and hand12/22/32 the raw
	 * second-card value (1 for an ace); split reseeds both halves from them. The ...split totals
	 * belong to a split seat's second half. dealerhiddenpic keeps the picture index of the
	 * face-down dealer card until it is revealed.
	 */
	int hand11,hand12,hand21,hand22,hand31,hand32,hand1totalsplit,hand2totalsplit,hand3totalsplit,hand1totalsplitalt,hand2totalsplitalt,hand3totalsplitalt,dealerhiddenpic;
	/**
	 * isSplitHit is true only while the automatic card for a split half is being dealt. isRebet
	 * turns true once a round is settled and false when new chips are dropped. isDouble marks that
	 * the current hand has just doubled and must stand after one card.
	 */
	boolean is1split,is2split,is3split,can1split,can2split,can3split,isDealerAce,isSplitHit,isDealerBJ,isRebet=false,isIns1,isIns2,isIns3,isDouble=false,isSound=true;
	/**
	 * Six-slot arrays indexed by curAction-1: slots 0-2 are the seats, 3-5 the split second
	 * halves. A true isBust slot needs no dealer play. That covers no bet, an unused split half, a
	 * bust, or a blackjack folded in by checkShouldDraw.
	 */
	boolean[] isHandDouble,isBJ,isBust;
	/**
	 * Card cursors in dp, [0] x and [1] y. Each dealt card lands at the cursor, which then moves
	 * by (+8, -8).
	 */
	int[] dealerpos,hand1pos,hand2pos,hand3pos;
	String currentCustom;
	/**
	 * Pixel rectangles built in onWindowFocusChanged. The circle rects are the drop targets, and
	 * the chip rects are chip-sized squares centred on them. offscreen is a chip-sized square just
	 * above the top edge, where paid chips start and lost chips end.
	 */
	Rect hand1cirlcerect,hand2cirlcerect,hand3cirlcerect,hand1chip,hand2chip,hand3chip,offscreen;
	/**
	 * Chip dragging is accepted only while this is true; hideDealClear clears it and showDealClear
	 * sets it.
	 */
	boolean canBet=true;
	/**
	 * Default balance; onCreate replaces it with the saved "curChip" value, which also defaults to
	 * 2000.
	 */
	int chipCount = 2000;
	/**
	 * Chip values dropped on each seat, in drop order. Doubling, splitting, settling and rebet
	 * read these lists but never add to them, so a doubled stake is tracked only through
	 * isHandDouble.
	 */
	ArrayList<Integer> betList1,betList2,betList3;
	deckbj myDeck;
	/**
	 * Display density. moveView multiplies every dp coordinate by it, and chip stacking multiplies
	 * its dp offsets by it.
	 */
	float pixelDens;
    SoundManager mSoundManager;
    
    /**
     * Keys for mTrackers; getTracker builds a tracker for each key from the same configuration.
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }
    
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	// Window features have to be requested before setContentView adds content, so the title
    	// and fullscreen settings come first.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,  
        WindowManager.LayoutParams.FLAG_FULLSCREEN); 
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.mainblackjack);

    	// Sound 1 accompanies chip placement and sound 2 card dealing throughout the class, each
    	// only when isSound is set.
    	mSoundManager = new SoundManager();

        mSoundManager.initSounds(getBaseContext());
        // The sound switch and balance are read before chipText is first filled, so the saved
        // balance is shown from the start.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        isSound = prefs.getBoolean("savedSound", true);
    	chipCount = prefs.getInt("curChip", 2000);
        
        pixelDens = getResources().getDisplayMetrics().density;  
        
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 
        	    Configuration.SCREENLAYOUT_SIZE_LARGE && getWindowManager().getDefaultDisplay().getWidth() == 600 && getWindowManager().getDefaultDisplay().getHeight() == 1024 && getResources().getDisplayMetrics().density == 1.0f) {
        	
        	pixelDens = pixelDens * 1.0f;
        }else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 
        	    Configuration.SCREENLAYOUT_SIZE_LARGE && getWindowManager().getDefaultDisplay().getWidth() == 1024 && getWindowManager().getDefaultDisplay().getHeight() == 600 && getResources().getDisplayMetrics().density == 1.0f) {
        	
        	pixelDens = pixelDens * 1.0f;
        }
        
        // Every view field is looked up once here. Later methods assume these lookups succeeded
        // and never check for null.
        splitbtn = (ImageButton) findViewById(R.id.splitbtn);
        doublebtn = (ImageButton) findViewById(R.id.doublebtn);
        standbtn = (ImageButton) findViewById(R.id.standbtn);
        hitbtn = (ImageButton) findViewById(R.id.hitbtn);
        clearbtn = (ImageButton) findViewById(R.id.clearbtn);
        rebetbtn = (ImageButton) findViewById(R.id.rebetbtn);
        // Rebet starts disabled because no round has been played; checkHands turns it on after
        // settling.
        rebetbtn.setEnabled(false);
        rebetbtn.setBackgroundResource(R.drawable.mhrebetbtno);
        dealbtn  = (ImageButton) findViewById(R.id.dealbtn);
        mhyesbtn = (ImageButton) findViewById(R.id.mhyesbtn);
        mhnobtn = (ImageButton) findViewById(R.id.mhnobtn);
        
        hand1over = (ImageView) findViewById(R.id.hand1Over);
        hand2over = (ImageView) findViewById(R.id.hand2Over);
        hand3over = (ImageView) findViewById(R.id.hand3Over);
        handhighlight1split1 = (ImageView) findViewById(R.id.handhighlight1split1);
        handhighlight1split2 = (ImageView) findViewById(R.id.handhighlight1split2);
        handhighlight2split1 = (ImageView) findViewById(R.id.handhighlight2split1);
        handhighlight2split2 = (ImageView) findViewById(R.id.handhighlight2split2);
        handhighlight3split1 = (ImageView) findViewById(R.id.handhighlight3split1);
        handhighlight3split2 = (ImageView) findViewById(R.id.handhighlight3split2);
        // setHandSplitAlpha uses the six split highlight views, so it can only run after they have
        // been found just above.
        setHandSplitAlpha();
        handhighlight1 = (ImageView) findViewById(R.id.handhighlight1);
        handhighlight2  = (ImageView) findViewById(R.id.handhighlight2);
        handhighlight3 = (ImageView) findViewById(R.id.handhighlight3);
        // Drop-target glows and seat highlights start invisible. handleChipMove lights a glow
        // under a dragged chip, and the handleNext methods light the active seat.
        hand1over.setAlpha(0);
	    hand2over.setAlpha(0);
	    hand3over.setAlpha(0);
        handhighlight1.setAlpha(0);
        handhighlight2.setAlpha(0);
        handhighlight3.setAlpha(0);
        
        hand1text = (TextView) findViewById(R.id.hand1Bet);
        hand2text = (TextView) findViewById(R.id.hand2Bet);
        hand3text = (TextView) findViewById(R.id.hand3Bet);
        chipText = (TextView) findViewById(R.id.chipText);
	    hand1result = (TextView) findViewById(R.id.hand1result);
	    hand2result = (TextView) findViewById(R.id.hand2result);
	    hand3result = (TextView) findViewById(R.id.hand3result);
	    // hideLabels needs the result views found just above.
	    hideLabels(1);
	    hideLabels(2);
	    hideLabels(3);
	    
	    betHolder1 = (RelativeLayout) findViewById(R.id.betHolder1);
	    betHolder2 = (RelativeLayout) findViewById(R.id.betHolder2);
	    betHolder3 = (RelativeLayout) findViewById(R.id.betHolder3);
	    betHolder1split = (RelativeLayout) findViewById(R.id.betHolder1split);
	    betHolder2split = (RelativeLayout) findViewById(R.id.betHolder2split);
	    betHolder3split = (RelativeLayout) findViewById(R.id.betHolder3split);
	    btnactionholder = (RelativeLayout) findViewById(R.id.btnactionholder);
	    btndealholder = (RelativeLayout) findViewById(R.id.btndealholder);
	    btninsholder = (RelativeLayout) findViewById(R.id.btninsholder);
	    hand1holder = (RelativeLayout) findViewById(R.id.hand1holder);
	    hand2holder = (RelativeLayout) findViewById(R.id.hand2holder);
	    hand3holder = (RelativeLayout) findViewById(R.id.hand3holder);
	    dealerholder = (RelativeLayout) findViewById(R.id.dealerholder);
	    
	    // Cursors stay zero until onWindowFocusChanged calls setHandPos with measured rectangles.
	    hand1pos = new int[2];
	    hand2pos = new int[2];
	    hand3pos = new int[2];
	    dealerpos = new int[2];
	    // New arrays start all false; doDeal replaces them at every deal.
	    isBust = new boolean[6];
	    isBJ = new boolean[6];
	    isHandDouble = new boolean[6];
	    
	    betList1 = new ArrayList<Integer>();
	    betList2 = new ArrayList<Integer>();
	    betList3 = new ArrayList<Integer>();
	    
	    myDeck = new deckbj();
	    
	    // The chip buttons must be wired before onWindowFocusChanged reads chipBtn1's measured
	    // width. Only the deal/clear bar is shown, since no round is running.
	    createChipButtonClasses();
	    hideActionClear();
	    hideInsClear();
	    showDealClear();
	    setupGameButtons();
	    chipText.setText(""+chipCount);
	    
	    moveChip = (ImageView) findViewById(R.id.moveChip);
	    
	    // Obtain the shared Tracker instance.
	    Tracker t = getTracker(TrackerName.APP_TRACKER);
	    // Reports this screen to analytics under the activity's simple class name.
	    t.setScreenName(this.getClass().getSimpleName());
	    t.send(new HitBuilders.AppViewBuilder().build());
    }
    
    /**
     * Lazily creates and caches one tracker per id, each built from R.xml.global_tracker.
     * Synchronized, so two callers cannot both create a tracker for the same id.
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
     * Layout-dependent geometry is computed here because view sizes are only known after layout.
     * The method runs on every focus change, so all rectangles are rebuilt each time.
     */
    @Override
    public void onWindowFocusChanged(boolean hasfocus) {
    	super.onWindowFocusChanged(hasfocus);
    	
    	RelativeLayout myBtns = (RelativeLayout) findViewById(R.id.btnholder);
    	// btnholderheight is the top margin the hide methods give a button bar to push it out of
    	// the button area.
    	btnholderheight = myBtns.getHeight();
    	
    	hand1cirlcerect = new Rect();
	    hand1over.getHitRect(hand1cirlcerect);
	    hand2cirlcerect = new Rect();
	    hand2over.getHitRect(hand2cirlcerect);
	    hand3cirlcerect = new Rect();
	    hand3over.getHitRect(hand3cirlcerect);
	    
	    Display display = getWindowManager().getDefaultDisplay(); 
	    int dWidth = display.getWidth();
	    
	    // The three seats share the width left after 45 dp on each side. Example: 1080 px at
	    // density 3 gives (1080 - 270) / 3 = 270 px per seat.
	    int hWidth = (dWidth-((int)(90*pixelDens)))/3;
	    
	    
	    // Centres each circle in its column: left = 45 dp + half a column + full columns before it
	    // - half the circle width. Continuing with a 150 px circle: seat 1 at 135 + 135 - 75 =
	    // 195, seat 2 at 465, seat 3 at 735. hand1cirlcerect's width is used for all three. Each
	    // rect is moved together with its margin so hover tests match the drawn circle.
	    for(int x=0;x<3;x++){
	    	if(x==0){
	    		RelativeLayout.LayoutParams hov1 = (RelativeLayout.LayoutParams) hand1over.getLayoutParams();
	    		hov1.setMargins((int)(45*pixelDens)+(hWidth/2)-(hand1cirlcerect.width()/2), 0, 0, hov1.bottomMargin);
	    		hand1cirlcerect.set(hov1.leftMargin, hand1cirlcerect.top, hov1.leftMargin+hand1cirlcerect.width(), hand1cirlcerect.bottom);
	    		hand1over.setLayoutParams(hov1);
	    	}else if(x==1){
	    		RelativeLayout.LayoutParams hov2 = (RelativeLayout.LayoutParams) hand2over.getLayoutParams();
	    		hov2.setMargins((int)(45*pixelDens)+(hWidth/2)+hWidth-(hand1cirlcerect.width()/2), 0, 0, hov2.bottomMargin);
	    		hand2cirlcerect.set(hov2.leftMargin, hand2cirlcerect.top, hov2.leftMargin+hand1cirlcerect.width(), hand2cirlcerect.bottom);
	    		hand2over.setLayoutParams(hov2);
	    	}else if(x==2){
	        	RelativeLayout.LayoutParams hov3 = (RelativeLayout.LayoutParams) hand3over.getLayoutParams();
	        	hov3.setMargins((int)(45*pixelDens)+(hWidth/2)+(hWidth*2)-(hand1cirlcerect.width()/2), 0, 0, hov3.bottomMargin);
	        	hand3cirlcerect.set(hov3.leftMargin, hand3cirlcerect.top, hov3.leftMargin+hand1cirlcerect.width(), hand3cirlcerect.bottom);
	        	hand3over.setLayoutParams(hov3);
	        }
	    }
	    
	    // chipwidth is also used as chip height, so the chip rects below are squares.
	    chipwidth = chipBtn1.getMeasuredWidth();
	    
	    hand1chip = new Rect();
	    hand2chip = new Rect();
	    hand3chip = new Rect();
	    
	    // Each chip square is centred on its circle. Chip views are positioned by padding from
	    // these coordinates, and chip animations start or end on them.
	    hand1chip.set(hand1cirlcerect.centerX()-(chipwidth/2), hand1cirlcerect.centerY()-(chipwidth/2), hand1cirlcerect.centerX()+(chipwidth/2), hand1cirlcerect.centerY()+(chipwidth/2));
	    hand2chip.set(hand2cirlcerect.centerX()-(chipwidth/2), hand2cirlcerect.centerY()-(chipwidth/2), hand2cirlcerect.centerX()+(chipwidth/2), hand2cirlcerect.centerY()+(chipwidth/2));
	    hand3chip.set(hand3cirlcerect.centerX()-(chipwidth/2), hand3cirlcerect.centerY()-(chipwidth/2), hand3cirlcerect.centerX()+(chipwidth/2), hand3cirlcerect.centerY()+(chipwidth/2));
	    
	    // Card cursors are seeded only on the first focus change, while offscreen is still null.
	    // Later rounds reseed them in doDeal.
	    if(offscreen==null){
	    	setHandPos();
	    }
	    
	    offscreen = new Rect();
	    // offscreen is centred horizontally, with its bottom edge at y 0, exactly one chip height
	    // above the screen.
	    offscreen.set((dWidth/2)-(chipwidth/2), 0-chipwidth, (dWidth/2)+(chipwidth/2), 0);
	    
    }
    

    
    /**
     * Converts each circle's pixel centre and top to dp for moveView, then applies fixed dp
     * offsets. Example: centreX 600 px at density 2 gives 300 - 22.5 = 277.5, cast to 277. The
     * dealer row takes seat 2's x, so dealer cards line up over the middle seat, at a fixed y of
     * 2.
     */
    public void setHandPos(){
    	hand1pos[0] = (int)(((float)hand1cirlcerect.centerX()/pixelDens)-22.5);
	    hand1pos[1] = (int)(((float)hand1cirlcerect.top/pixelDens)-70);
	    hand2pos[0] = (int)(((float)hand2cirlcerect.centerX()/pixelDens)-22.5);
	    hand2pos[1] = (int)(((float)hand2cirlcerect.top/pixelDens)-70);
	    hand3pos[0] = (int)(((float)hand3cirlcerect.centerX()/pixelDens)-22.5);
	    hand3pos[1] = (int)(((float)hand3cirlcerect.top/pixelDens)-70);
	    dealerpos[0] = (int)(((float)hand2cirlcerect.centerX()/pixelDens)-22.5);
	    dealerpos[1] = 2;
    }
    
    /**
     * Hides all six split-half markers; callers then light only the one for the half in play.
     */
    public void setHandSplitAlpha(){
    	handhighlight1split1.setAlpha(0);
        handhighlight1split2.setAlpha(0);
        handhighlight2split1.setAlpha(0);
        handhighlight2split2.setAlpha(0);
        handhighlight3split1.setAlpha(0);
        handhighlight3split2.setAlpha(0);
    }
    
    /**
     * Wires the deal, insurance, action, clear and rebet buttons. Each listener reads curAction to
     * decide which seat or half it acts on.
     */
    public void setupGameButtons(){
    	dealbtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				doDeal();
			}
    	});
    	
    	// Insurance yes. Here curAction is the 0-based seat. Insurance costs half the seat's bet:
    	// a 100 bet needs 50 spare chips, and the 50 is taken from chipCount at once.
    	mhyesbtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				
				boolean canSplit=true;
				// checkChipCount takes a 1-based seat, hence curAction+1.
				int chipCheck = chipCount - (checkChipCount(curAction+1)/2);
				
				if(chipCheck>=0){
					canSplit = true;
				}else{
					canSplit = false;
					showChipDialog();
				}
				
				if(canSplit){
					if(curAction==0){
						chipCount = chipCount - (curBet1/2);
						chipText.setText(""+chipCount);
						// The seat's result label shows Insurance until checkIns clears the
						// labels, or until removeCards does when the dealer has blackjack.
						updateLabels(curAction+1, "Insurance");
						isIns1 = true;
					}
					if(curAction==1){
						chipCount = chipCount - (curBet2/2);
						chipText.setText(""+chipCount);
						updateLabels(curAction+1, "Insurance");
						isIns2 = true;
					}
					if(curAction==2){
						chipCount = chipCount - (curBet3/2);
						chipText.setText(""+chipCount);
						updateLabels(curAction+1, "Insurance");
						isIns3 = true;
					}
					
					// The prompt moves on only when insurance was paid. When chips are short, the
					// dialog opens and the same seat is asked again.
					curAction++;
					handleNextIns();
				}
			}
    	});
    	
    	// Insurance no: records no insurance for the current seat and moves to the next prompt.
    	mhnobtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(curAction==0){
					isIns1 = false;
				}
				if(curAction==1){
					isIns2 = false;
				}
				if(curAction==2){
					isIns3 = false;
				}
				curAction++;
				handleNextIns();
			}
    	});
		
    	standbtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				doStand();
			}
    	});
    	
    	hitbtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Once a hand has taken a card, double and split are no longer offered for it.
				doublebtn.setEnabled(false);
		    	doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
		    	splitbtn.setEnabled(false);
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				handleHit();
			}
    	});
    	
    	// Doubling needs spare chips equal to the seat's original bet. curAction 1-3 double a main
    	// hand, 4-6 the second half of a split seat. Each saved chip is placed again. On an
    	// unsplit seat it goes beside the stack; on the first half of a split seat it goes to the
    	// left of the stack.
    	doublebtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				boolean canDouble = true;
				
				// None of these blocks changes curAction, so at most one of them runs per click.
				if (curAction==1) {
					int chipCheck = chipCount - (checkChipCount(1));
					
					if(chipCheck>=0){
						canDouble = true;
						curTopPad1 = 0;
						
						// A split seat's first half is curAction 1-3 with is1split set. Its
						// doubling chips use writeChipBetDoubleSplit's 1-3 branches.
						if(!is1split){
							for(int i=0;i<betList1.size();i++){
								writeChipBetDouble(betList1.get(i),curAction);
							}
						}else{
							for(int i=0;i<betList1.size();i++){
								writeChipBetDoubleSplit(betList1.get(i),curAction);
							}
						}
					}else{
						canDouble = false;
						showChipDialog();
					}
					
				}
				
				if (curAction==2) {
					int chipCheck = chipCount - (checkChipCount(2));
					
					if(chipCheck>=0){
						canDouble = true;
						curTopPad2 = 0;
						if(!is2split){
							for(int i=0;i<betList2.size();i++){
								writeChipBetDouble(betList2.get(i),curAction);
							}
						}else{
							for(int i=0;i<betList2.size();i++){
								writeChipBetDoubleSplit(betList2.get(i),curAction);
							}
						}
					}else{
						canDouble = false;
						showChipDialog();
					}
				}
				if (curAction==3) {
					int chipCheck = chipCount - (checkChipCount(3));
					
					if(chipCheck>=0){
						canDouble = true;
						curTopPad3 = 0;
						if(!is3split){
							for(int i=0;i<betList3.size();i++){
								writeChipBetDouble(betList3.get(i),curAction);
							}
						}else{
							for(int i=0;i<betList3.size();i++){
								writeChipBetDoubleSplit(betList3.get(i),curAction);
							}
						}
					}else{
						canDouble = false;
						showChipDialog();
					}
				}
				
				// Second halves 4-6 put their doubling chips in the split holder through
				// writeChipBetDoubleSplit's 4-6 branches. The cost is checked against the same
				// seat list.
				if (curAction==4) {
					int chipCheck = chipCount - (checkChipCount(1));
					
					if(chipCheck>=0){
						canDouble = true;
						curTopPad1 = 0;
						for(int i=0;i<betList1.size();i++){
							writeChipBetDoubleSplit(betList1.get(i),curAction);
						}
					}else{
						canDouble = false;
						showChipDialog();
					}
				}
				
				if (curAction==5) {
					int chipCheck = chipCount - (checkChipCount(2));
					
					if(chipCheck>=0){
						canDouble = true;
						curTopPad2 = 0;
						for(int i=0;i<betList2.size();i++){
							writeChipBetDoubleSplit(betList2.get(i),curAction);
						}
					}else{
						canDouble = false;
						showChipDialog();
					}
				}
				if (curAction==6) {
					int chipCheck = chipCount - (checkChipCount(3));
					
					if(chipCheck>=0){
						curTopPad3 = 0;
						canDouble = true;
						for(int i=0;i<betList3.size();i++){
							writeChipBetDoubleSplit(betList3.get(i),curAction);
						}
					}else{
						canDouble = false;
						showChipDialog();
					}
				}
				
				// The flag makes postHit stand right after the one extra card, unless the hand
				// busts. All stack offsets return to the base for the next stack.
				if(canDouble){
					isHandDouble[curAction-1] = true;
					curTopPad1 = curTopPad2 = curTopPad3 = 0;
					isDouble = true;
					handleHit();
				}
			}
    	});
    	
    	// Splitting costs one more copy of the seat's bet; curAction here is a main hand, 1-3.
    	splitbtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				
				boolean canSplit;
				int chipCheck = chipCount - (checkChipCount(curAction));
				
				if(chipCheck>=0){
					canSplit = true;
				}else{
					canSplit = false;
					showChipDialog();
				}
				
				if(canSplit){
					splitbtn.setEnabled(false);
					// Hit and stand stay off until the automatic card for the first half has been
					// handled; postHit turns them back on.
					disableAllAction();
					splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);		
					doublebtn.setEnabled(false);
			    	doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);			
					
			    	if(curAction==1){
			    		setHandSplitAlpha();
			    		handhighlight1split1.setAlpha(255);
			    		handhighlight1split1.bringToFront();
						is1split = true;
						
						// splitChips first shifts the existing stack and builds the matching stack
						// for the new half, taking its chips from chipCount.
						splitChips(1); 
						// After two cards the cursor is (x0+16, y0-16), where (x0, y0) came from
						// setHandPos. The first card slides from x0 to x0-35 and the second from
						// x0+8 to x0+43, both ending on row y0.
						moveView(hand1holder.getChildAt(0), (hand1pos[0]-16)+0, (hand1pos[0]-16)-35, hand1pos[1]+16, hand1pos[1]+16, 300);
						moveView(hand1holder.getChildAt(1), (hand1pos[0]-8)+0, (hand1pos[0]-8)+35, hand1pos[1]+8, hand1pos[1]+8+8, 300);
						
						// The left half's next card lands one step (+8, -8) off its card:
						// x0+16-51+8 = x0-27 and y0-8. handleNext for curAction 4 later puts the
						// right half's cursor at x0+51, one step beyond x0+43.
						hand1pos[0] = (hand1pos[0]-16-35)+8;
						hand1pos[1] = (hand1pos[1]+16)-8;
			    		handhighlight1.setAlpha(0);
			    		
						// hand11 is 11 for an ace while hand12 is 1 for an ace, hence the two
						// different tests. A pair of aces starts both halves at 11 with alt 1; a
						// pair of 8s starts both at 8/8.
						if (hand11 == 11){
							 hand1total = 11;
							 hand1totalalt = 1;
						}else{
							hand1total = hand1totalalt = hand11;
						}
						if (hand12 == 1){
							 hand1totalsplit = 11;
							 hand1totalsplitalt = 1;
						}else{
							hand1totalsplit = hand1totalsplitalt = hand12;
						}
						
			    	}
			    	if(curAction == 2){
			    		setHandSplitAlpha();
			    		handhighlight2split1.setAlpha(255);
			    		handhighlight2split1.bringToFront();
			    		
						is2split = true;		
						
						splitChips(2);   		
						moveView(hand2holder.getChildAt(0), (hand2pos[0]-16)+0, (hand2pos[0]-16)-35, hand2pos[1]+16, hand2pos[1]+16, 300);
						moveView(hand2holder.getChildAt(1), (hand2pos[0]-8)+0, (hand2pos[0]-8)+35, hand2pos[1]+8, hand2pos[1]+8+8, 300);
						
						hand2pos[0] = (hand2pos[0]-16-35)+8;
						hand2pos[1] = (hand2pos[1]+16)-8;
						
			    		handhighlight2.setAlpha(0);
			    		
			    		if (hand21 == 11){
							 hand2total = 11;
							 hand2totalalt = 1;
						}else{
							hand2total = hand2totalalt = hand21;
						}
						if (hand22 == 1){
							 hand2totalsplit = 11;
							 hand2totalsplitalt = 1;
						}else{
							hand2totalsplit = hand2totalsplitalt = hand22;
						}
			    		
			    	}
			    	if(curAction==3){
			    		setHandSplitAlpha();
			    		handhighlight3split1.setAlpha(255);
			    		handhighlight3split1.bringToFront();
						is3split = true;
						
						splitChips(3); 
						moveView(hand3holder.getChildAt(0), (hand3pos[0]-16)+0, (hand3pos[0]-16)-35, hand3pos[1]+16, hand3pos[1]+16, 300);
						moveView(hand3holder.getChildAt(1), (hand3pos[0]-8)+0, (hand3pos[0]-8)+35, hand3pos[1]+8, hand3pos[1]+8+8, 300);
						
						hand3pos[0] = (hand3pos[0]-16-35)+8;
						hand3pos[1] = (hand3pos[1]+16)-8;
			    		handhighlight3.setAlpha(0);
			    		
						if (hand31 == 11){
							 hand3total = 11;
							 hand3totalalt = 1;
						}else{
							hand3total = hand3totalalt = hand31;
						}
						if (hand32 == 1){
							 hand3totalsplit = 11;
							 hand3totalsplitalt = 1;
						}else{
							hand3totalsplit = hand3totalsplitalt = hand32;
						}
			    	}
			    	
			    	// Deals the left half's second card after the 300 ms slide. isSplitHit tells
			    	// postHit this is the automatic card, so double is re-offered and 21 counts as
			    	// blackjack.
			    	new Handler().postDelayed(new Runnable(){
			    		public void run(){
			    			isSplitHit = true;
							handleHit();
			    		}
			    	},300);
			    	
				}
			}
    	});
    	
    	clearbtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Clearing empties every seat and refunds the chips at stake through clearChips.
				clearChips();
				clearbtn.setEnabled(false);
				clearbtn.setBackgroundResource(R.drawable.mhclearbtno);		
			}
    	});
    	
    	// Rebet replays last round's betList entries on all three seats, provided chipCount covers
    	// their combined sum.
    	rebetbtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				int chipCheck = chipCount - (checkChipCount(1))-(checkChipCount(2))-(checkChipCount(3));
				
				if(chipCheck>=0){
					rebetbtn.setEnabled(false);
					rebetbtn.setBackgroundResource(R.drawable.mhrebetbtno);
					// removeChips runs for 0 to 6. 0 matches no holder, and 1-6 empty every main
					// and split stack.
					for(int i = 0;i < 7; i++){
	   	    			removeChips(i);
	   	    		}
					
					curBet1 = curBet2 = curBet3 = 0;
	   	    		hand1text.setText("");
	   	    		hand2text.setText("");
	   	    		hand3text.setText("");
	   	    		removeCards();
	   	    		
	   	    		if(isSound){
	   	    			mSoundManager.playSound(1);
	   	    		}
	   	    		
					curTopPad1 = curTopPad2 = curTopPad3 = 0;
					
					// writeChipBetRebet deducts each chip again without adding to betList, so the
					// lists still hold exactly one copy of last round's bets.
					for(int x=0;x<betList1.size(); x++){
						writeChipBetRebet(betList1.get(x),1);
					}
					for(int y=0;y<betList2.size(); y++){
						writeChipBetRebet(betList2.get(y),2);
					}
					for(int z=0;z<betList3.size(); z++){
						writeChipBetRebet(betList3.get(z),3);
					}
					
					// doDeal sees the restored curBet values and starts dealing straight away.
					doDeal();
				}else{
					showChipDialog();
				}
				
			}
    	});
    	
    }
    
    /**
     * Not-enough-chips alert. Its Cashier button opens ChipPurchaseBuilder, whose choices 0-3 buy
     * 50, 100, 1000 or 25000 chips through buyChips; other choices do nothing.
     */
    public void showChipDialog(){

		AlertDialog myDialog = new AlertDialog.Builder(this).create();
		myDialog.setTitle("You do not have enough chips.");
		myDialog.setMessage("Please buy more chips at the cashier.");
		myDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener(){
         	@Override
         	public void onClick(DialogInterface dialog, int which) {
         	}
        	});
		myDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Cashier", new DialogInterface.OnClickListener(){
         @Override
         public void onClick(DialogInterface dialog, int which) {
        	 final ChipPurchaseBuilder alert = new ChipPurchaseBuilder((Activity) myApp);
  		
        	 alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
    			public void onCancel(DialogInterface dialog) {
    				alert.dismiss();
    			}
        	 });

        	 alert.setTitle("Buy Chips");
        	 alert.setPurchaseListener(new DialogInterface.OnClickListener() {
        		  public void onClick(DialogInterface dialog, int which) {   
        			  if(which==0){
        				  buyChips(50);
        			  }else if(which==1){
        				  buyChips(100);
        			  }else if (which==2){
        				  buyChips(1000);
        			  }else if (which==3){
        				  buyChips(25000);
        			  }	    
        		  }
        	 });   

        	 alert.show();
         	 }
         });
		myDialog.show(); 
    	
    }
    
    /**
     * The 25000 pack is always added in full. Smaller packs only top the balance up to 2000: 1950
     * + 100 becomes 2000, 2500 + 50 stays 2500, and 1000 + 100 becomes 1100. The balance is saved
     * in every case.
     */
    public void buyChips(int amount){
    	
    	if(amount==25000){
    		chipCount = chipCount+amount;
    		chipText.setText(""+chipCount);
    	}else if(chipCount+amount>2000){
    		if(chipCount<2000){
    			chipCount = 2000;
    		}
        	chipText.setText(""+chipCount);
        	
        }else{
        	chipCount = chipCount+amount;
        	chipText.setText(""+chipCount);
        }
		writeChips();
    	
    }
    
    /**
     * Sums the original chip values on a seat. 4, 5 and 6 map to seats 1, 2 and 3, so a split half
     * reports its seat's bet. The local chipCount hides the balance field inside this method. Any
     * other number returns 0.
     */
    public int checkChipCount(int hand){
    	int chipCount = 0;
    	 
    	if(hand==1||hand==4){
    		for(int x=0;x<betList1.size(); x++){
    			chipCount = chipCount+betList1.get(x);
    		}
    	}
    	if(hand==2||hand==5){
    		for(int y=0;y<betList2.size(); y++){
				chipCount = chipCount+betList2.get(y);
			}
    	}
    	if(hand==3||hand==6){
    		for(int z=0;z<betList3.size(); z++){
				chipCount = chipCount+betList3.get(z);
			}
    	}
    	return chipCount;
    }
    
    /**
     * Moves to the next hand. A split seat goes to its second half (1→4, 2→5, 3→6), a second half
     * goes to the next seat (4→2, 5→3, 6→7), and seat 3 goes to 7, the dealer. isDouble is cleared
     * first so the next hand starts undoubled.
     */
    public void doStand(){
    	isDouble=false;
    	
    	doublebtn.setEnabled(false);
    	doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
    	splitbtn.setEnabled(false);
		splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
		setHandSplitAlpha();
    	
    	if (curAction == 1){//hand 1 
    		if (is1split){
    			curAction = 4;
			}else{
				curAction = 2;
			}
    	}else if (curAction == 2){//hand 2 
    		if (is2split){
    			curAction = 5;
			}else{
				curAction = 3;
			}
    	}else if (curAction == 3){//hand 3 
    		if (is3split){
    			curAction = 6;
			}else{
				curAction = 7;
			}
		}else if (curAction == 4){//hand 1 split
			curAction = 2;
		}else if (curAction == 5){//hand 2 split
			curAction = 3;
		}else if (curAction == 6){//hand 3 split
			curAction = 7;
		}
    	handleNext();
    }
    
    
    /**
     * Resets all per-round state and starts dealing. A seat without a bet is marked bust in slots
     * 0-2 so the dealer logic ignores it. Split slots 3-5 stay bust until splitChips opens one.
     */
    public void doDeal(){
    	clearbtn.setEnabled(false);
		clearbtn.setBackgroundResource(R.drawable.mhclearbtno);		
    	isSplitHit = isDealerBJ = isDealerAce = false;
    	curDeal = 0;
    	
    	isHandDouble = new boolean[6];
    	isIns1 = isIns2 = isIns3 = false;
    	isBJ = new boolean[6];
    	is1split = is2split = is3split = can1split = can2split = can3split =  false;
    	hand31 = hand32 = hand21 = hand22 = hand11 = hand12 = 0;
    	hand3totalsplitalt = hand2totalsplitalt = hand1totalsplitalt = 0;
    	hand3totalsplit = hand2totalsplit = hand1totalsplit = 0;
    	curTopPad1 = curTopPad2 = curTopPad3 = 0;   
    	hand1totalalt = hand2totalalt = hand3totalalt = 0;
    	hand1total = hand2total = hand3total = dealertotalalt = dealertotal = 0;
    	// Card cursors go back to the base positions derived from the circle rects.
    	setHandPos();
    	boolean hasBet = false;
    	
    	isBust = new boolean[6];
    	if(curBet1 != 0){ 
    		isBust[0] = false;
    		hasBet = true;
    	}else{
    		isBust[0] = true;
    	}
    	if(curBet2 != 0){
    		isBust[1] = false;
    		hasBet = true;
    	}else{
			isBust[1] = true;
    	}
    	if(curBet3 != 0){
    		isBust[2] = false;
    		hasBet = true;
    	}else{
			isBust[2] = true;
    	}
    	
    	isBust[3] = isBust[4] = isBust[5] = true;
    	
    	// With no bet anywhere only an alert is shown; the resets above have no visible effect and
    	// dealing does not start.
    	if(!hasBet){
    		AlertDialog myDialog = new AlertDialog.Builder(myApp).create();
    		myDialog.setTitle("No Chips Bet");
    		myDialog.setMessage("Please place a bet.");
    		myDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener(){
             @Override
             public void onClick(DialogInterface dialog, int which) {
        	           
             }
            });
    		myDialog.show(); 
    	}else{
    		// The balance is saved before cards go out because the bets were already deducted when
    		// placed.
    		writeChips();
    		dealCard(); 
    		hideDealClear(); 
    	}
    }
    
    /**
     * Called when the first chip is dragged after a settled round. It turns rebet off and clears
     * last round's bet lists, so the new bets start from empty.
     */
    public void clearRebet(){
    	rebetbtn.setEnabled(false);
		rebetbtn.setBackgroundResource(R.drawable.mhrebetbtno);
    	clearChips();
    }
    
    /**
     * Empties the bet lists, totals and every chip stack. Chips at stake are refunded only while
     * isRebet is false. After a round, checkHands has already settled them and set isRebet.
     */
    public void clearChips(){
    	for(int x=betList1.size()-1;x>=0;x--){
    		betList1.remove(x);
    	}
    	for(int x=betList2.size()-1;x>=0;x--){
    		betList2.remove(x);
    	}
    	for(int x=betList3.size()-1;x>=0;x--){
    		betList3.remove(x);
    	}
    	
    	hand3totalsplitalt = hand2totalsplitalt = hand1totalsplitalt = 0; 
    	hand31 = hand32 = hand21 = hand22 = hand11 = hand12 = 0;  
    	hand3totalsplit = hand2totalsplit = hand1totalsplit = 0;
    	curTopPad1 = curTopPad2 = curTopPad3 = 0;
    	hand1totalalt = hand2totalalt = hand3totalalt = 0;
    	hand1total = hand2total = hand3total = dealertotalalt = dealertotal = 0;
    	for(int i = 0;i < 7; i++){
    		removeChips(i);
    	}
    	curTopPad1 = curTopPad2 = curTopPad3 = 0;
		
    	if(!isRebet){
    		chipCount =chipCount+curBet1+curBet2+curBet3;
        	chipText.setText(""+chipCount);
    	}
    	
    	curBet1 = curBet2 = curBet3 = 0;
		hand1text.setText("");
		hand2text.setText("");
		hand3text.setText("");
		removeCards();
    	
    }
    
    /**
     * Removes every card from the three seat holders and the dealer holder, last child first so
     * the remaining indexes stay valid, then blanks the result labels.
     */
    public void removeCards(){
    	for(int i = hand1holder.getChildCount()-1;i>= 0;i--){
    		ImageView card = (ImageView) hand1holder.getChildAt(i);
    		hand1holder.removeView(card);
    	}
    	for(int i = hand2holder.getChildCount()-1;i>= 0;i--){
    		ImageView card = (ImageView) hand2holder.getChildAt(i);
    		hand2holder.removeView(card);
    	}
    	for(int i = hand3holder.getChildCount()-1;i>= 0;i--){
    		ImageView card = (ImageView) hand3holder.getChildAt(i);
    		hand3holder.removeView(card);
    	}
    	for(int i = dealerholder.getChildCount()-1;i>= 0;i--){
    		ImageView card = (ImageView) dealerholder.getChildAt(i);
    		dealerholder.removeView(card);
    	}
    	hideLabels(1);
	    hideLabels(2);
	    hideLabels(3);
    }
    
    /**
     * Deals one card to the hand named by curAction. For an ace the plain total adds 11 and drops
     * back by 10 if that passes 21, and alt adds 1. Example: 15 plus an ace gives 26, then 16,
     * with alt 16. postHit judges the result after the 300 ms card slide.
     */
    public void handleHit(){
    	if(isSound){
    		mSoundManager.playSound(2);
    	}
    	
    	doublebtn.setEnabled(false);
    	doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
		splitbtn.setEnabled(false);
		splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
		// Hit and stand stay off during the slide, so a second tap cannot deal before postHit has
		// judged this card.
		disableAllAction();
		
		int pickedCard = myDeck.getNextVal();
		
		if (pickedCard == 1){
			if (curAction == 1){
				hand1total = hand1total+11;
				if (hand1total > 21){
					hand1total = hand1total-10;
				}
				hand1totalalt = hand1totalalt+1;
			}
			if (curAction == 2){
				hand2total = hand2total+11;
				if (hand2total > 21){
					hand2total = hand2total-10;
				}
				hand2totalalt = hand2totalalt+1;
			}
			if (curAction == 3){
				hand3total = hand3total+11;
				if (hand3total > 21){
					hand3total = hand3total-10;
				}
				hand3totalalt = hand3totalalt+1;
			}
			if (curAction == 4){
				hand1totalsplit = hand1totalsplit+11;
				if (hand1totalsplit > 21){
					hand1totalsplit = hand1totalsplit-10;
				}
				hand1totalsplitalt = hand1totalsplitalt+1;
			}
			if (curAction == 5){
				hand2totalsplit = hand2totalsplit+11;
				if (hand2totalsplit > 21){
					hand2totalsplit = hand2totalsplit-10;
				}
				hand2totalsplitalt = hand2totalsplitalt+1;
			}
			if (curAction == 6){
				hand3totalsplit = hand3totalsplit+11;
				if (hand3totalsplit > 21){
					hand3totalsplit = hand3totalsplit-10;
				}
				hand3totalsplitalt = hand3totalsplitalt+1;
			}
		}else{
			if (curAction == 1){
				hand1total = hand1total+pickedCard;
				hand1totalalt = hand1totalalt+pickedCard;
			}
			if (curAction == 2){
				hand2total = hand2total+pickedCard;
				hand2totalalt = hand2totalalt+pickedCard;
			}
			if (curAction == 3){
				hand3total = hand3total+pickedCard;
				hand3totalalt = hand3totalalt+pickedCard;
			}
			if (curAction == 4){
				hand1totalsplit = hand1totalsplit+pickedCard;
				hand1totalsplitalt = hand1totalsplitalt+pickedCard;
			}
			if (curAction == 5){
				hand2totalsplit = hand2totalsplit+pickedCard;
				hand2totalsplitalt = hand2totalsplitalt+pickedCard;
			}
			if (curAction == 6){
				hand3totalsplit = hand3totalsplit+pickedCard;
				hand3totalsplitalt = hand3totalsplitalt+pickedCard;
			}			
		}
		
		// writeCard takes the seat holder 1-3, so split halves 4-6 are drawn into their seat's
		// holder.
		int handNumber = curAction;
		
		if(curAction==4){
			handNumber = 1;
		}else if(curAction==5){
			handNumber = 2;
		}else if(curAction==6){
			handNumber = 3;
		}
		
		writeCard(myDeck.getNextPic(),handNumber);
		myDeck.incrementDeal();
		
		// Each card flies from (212, -60) dp to the hand's cursor, which then advances (+8, -8) dp
		// for the next card.
		int offset = 212; 
		
		if(curAction==1||curAction==4){
			int ind = hand1holder.getChildCount()-1; 
			ImageView card = (ImageView) hand1holder.getChildAt(ind);
			moveView(card, offset, hand1pos[0], -60, hand1pos[1], 300);
			hand1pos[0] = hand1pos[0]+8;
			hand1pos[1] = hand1pos[1]-8;
		}
		if(curAction==2||curAction==5){
			int ind = hand2holder.getChildCount()-1;
			ImageView card = (ImageView) hand2holder.getChildAt(ind);
			moveView(card, offset, hand2pos[0], -60, hand2pos[1], 300);
			hand2pos[0] = hand2pos[0]+8;
			hand2pos[1] = hand2pos[1]-8;
		}
		if(curAction==3||curAction==6){
			int ind = hand3holder.getChildCount()-1;
			ImageView card = (ImageView) hand3holder.getChildAt(ind);
			moveView(card, offset, hand3pos[0], -60, hand3pos[1], 300);
			hand3pos[0] = hand3pos[0]+8;
			hand3pos[1] = hand3pos[1]-8;
		}
		
		new Handler().postDelayed(new Runnable(){
    		public void run(){
    			postHit();
    		}
    	},300);
    	
    }
    
    /**
     * Judges the card just dealt. Both totals over 21 busts the hand: chips are taken and play
     * moves on. A plain total over 21 with alt at or under 21 falls back to alt. Exactly 21 stands
     * automatically. A doubled hand stands after its one card.
     */
    public void postHit(){
		
		// After the automatic split card, double is offered for that half.
		if(isSplitHit){
    		doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
    	}
		
    	if(curAction == 1){
			if(hand1total > 21){
				if(hand1totalalt > 21){
					// When a split seat's first half busts, only its own stack is taken through
					// takeChipsSplit, and play continues with the second half (4).
					if (is1split){
		    			takeChipsSplit(1);
		    			curAction = 4;
					}else{
						takeChips(1);
		    			curAction++;
					}
		    		handleNext();
				}else{
					hand1total = hand1totalalt;
					if(isDouble){
						doStand();
					}
				}
    		}else if (hand1total == 21){
    			// 21 reached on the automatic split card, such as 11 plus 10, is marked blackjack
    			// for the payout in checkHands.
    			if(isSplitHit){
    				isBJ[0] = true;
    			}
    			doStand();
    		}else{
    			if(isDouble){
					doStand();
				}
			}
    	}
    	
    	if(curAction == 2){
			if(hand2total > 21){
				if(hand2totalalt > 21){
					if (is2split){
		    			takeChipsSplit(2);
		    			curAction = 5;
					}else{
						takeChips(2);
		    			curAction++;
					}
		    		handleNext();
				}else{
					hand2total = hand2totalalt;
					if(isDouble){
						doStand();
					}
				}
    		}else if (hand2total == 21){
    			if(isSplitHit){
    				isBJ[1] = true;
    			}
    			doStand();
    		}else{
    			if(isDouble){
					doStand();
				}
			}
    	}
    	if(curAction == 3){
			if(hand3total > 21){
				if(hand3totalalt > 21){
					if (is3split){
		    			takeChipsSplit(3);
		    			curAction = 6;
					}else{
						takeChips(3);
		    			curAction = 7;
					}
		    		handleNext();
				}else{
					hand3total = hand3totalalt;
					if(isDouble){
						doStand();
					}
				}
    		}else if (hand3total == 21){
    			if(isSplitHit){
    				isBJ[2] = true;
    			}
    			doStand();
    		}else{
    			if(isDouble){
					doStand();
				}
			}
    	}
    	
    	// Second halves use the split totals and the isBJ slot curAction-1, that is 3-5.
    	if(curAction == 4){
			if(hand1totalsplit > 21){
				if(hand1totalsplitalt > 21){
					takeChipsSplit(4);
	    			curAction = 2;
		    		handleNext();
				}else{
					hand1totalsplit = hand1totalsplitalt;
					if(isDouble){
						doStand();
					}
				}
    		}else if (hand1totalsplit == 21){
    			if(isSplitHit){
    				isBJ[curAction-1] = true;
    			}
    			doStand();
    		}else{
    			if(isDouble){
    				doStand();
    			}
    		}
    	}
    	
    	if(curAction == 5){
			if(hand2totalsplit > 21){
				if(hand2totalsplitalt>21){
					takeChipsSplit(5);
			    	curAction = 3;
			    	handleNext();
				}else{
					hand2totalsplit = hand2totalsplitalt;
					if(isDouble){
						doStand();
					}
				}		
    		}else if (hand2totalsplit == 21){
    			if(isSplitHit){
    				isBJ[curAction-1] = true;
    			}
    			doStand();
    		}else{
    			if(isDouble){
    				doStand();
    			}
    		}
    	}
    	if(curAction == 6){
			if(hand3totalsplit > 21){
				if(hand3totalsplitalt>21){
					takeChipsSplit(6);
			    	curAction = 7;
			    	handleNext();
				}else{
					hand3totalsplit = hand3totalsplitalt;
					if(isDouble){
						doStand();
					}
				}		
    		}else if (hand3totalsplit == 21){
    			if(isSplitHit){
    				isBJ[curAction-1] = true;
    			}
    			doStand();
    		}else{
    			if(isDouble){
    				doStand();
    			}
    		}
    	}
    	// Clears the split marker so later hits on this hand are ordinary, and turns hit and stand
    	// back on.
    	isSplitHit = false;
    	enableAllAction();
    }
    
    /**
     * Opens the new half's isBust slot and shifts the seat's chip views 60-63 dp left. It then
     * builds a matching stack 60-63 dp right in the split holder, one chip per betList entry. Each
     * new chip is deducted from chipCount and added to curBetN, so a 100 bet leaves curBet1 at
     * 200.
     */
    public void splitChips(int hand){
    	
    	if(hand==1){
    		isBust[3] = false;
    		int pxPosY = 0;
    		for(int i=0; i < betHolder1.getChildCount(); i++){
    			ImageView iv = (ImageView) betHolder1.getChildAt(i);
        		// The horizontal jitter of 0-3 dp makes stacks look hand-placed; each chip sits 6
        		// dp above the previous one.
        		int pLeft = (int) (new Random().nextInt(4)+60);
        		iv.setPadding(hand1chip.left-((int)(pLeft*pixelDens)), hand1chip.top+((int)(pxPosY*pixelDens)), 0, 0);
        		pxPosY=pxPosY-6;
            }
    		pxPosY = 0;
    		for(int x=0;x<betList1.size();x++){
    			
    			int cValue = betList1.get(x);
    			chipCount = chipCount-cValue;
    	    	chipText.setText(""+chipCount);
    			curBet1 = curBet1+cValue;
    	    	hand1text.setText(""+curBet1);
    	    	ImageView existingChip = new ImageView(this);
    	    	
    	    	if(cValue==5){
    	    		existingChip.setImageResource(R.drawable.s5s);
    	    	}
    	    	if(cValue==25){
    	    		existingChip.setImageResource(R.drawable.s25s);
    	    	}
    	    	if(cValue==100){
    	    		existingChip.setImageResource(R.drawable.s100s);
    	    	}
    	    	if(cValue==500){
    	    		existingChip.setImageResource(R.drawable.s500s);
    	    	}
    	    	if(cValue==1000){
    	    		existingChip.setImageResource(R.drawable.s1000s);
    	    	}
    	    	
    	    	int pLeft = (int) (new Random().nextInt(4)+60);
    			existingChip.setPadding(hand1chip.left+((int)(pLeft*pixelDens)), hand1chip.top+((int)(pxPosY*pixelDens)), 0, 0);
				betHolder1split.addView(existingChip);
				
				pxPosY=pxPosY-6;
    		}
    	}

		if(hand==2){

			isBust[4] = false;
			
			int pxPosY = 0;
    		for(int i=0; i < betHolder2.getChildCount(); i++){
    			ImageView iv = (ImageView) betHolder2.getChildAt(i);
        		int pLeft = (int) (new Random().nextInt(4)+60);
        		iv.setPadding(hand2chip.left-((int)(pLeft*pixelDens)), hand2chip.top+((int)(pxPosY*pixelDens)), 0, 0);
        		pxPosY=pxPosY-6;
            }
    		pxPosY = 0;
			
			for(int x=0;x<betList2.size();x++){
    			int cValue = betList2.get(x);
    			chipCount = chipCount-cValue;
    	    	chipText.setText(""+chipCount);
    			curBet2 = curBet2+cValue;
    	    	hand2text.setText(""+curBet2);
    	    	ImageView existingChip = new ImageView(this);
    	    	
    	    	if(cValue==5){
    	    		existingChip.setImageResource(R.drawable.s5s);
    	    	}
    	    	if(cValue==25){
    	    		existingChip.setImageResource(R.drawable.s25s);
    	    	}
    	    	if(cValue==100){
    	    		existingChip.setImageResource(R.drawable.s100s);
    	    	}
    	    	if(cValue==500){
    	    		existingChip.setImageResource(R.drawable.s500s);
    	    	}
    	    	if(cValue==1000){
    	    		existingChip.setImageResource(R.drawable.s1000s);
    	    	}
    	    	
    	    	int pLeft = (int) (new Random().nextInt(4)+60);
    			existingChip.setPadding(hand2chip.left+((int)(pLeft*pixelDens)), hand2chip.top+((int)(pxPosY*pixelDens)), 0, 0);
				betHolder2split.addView(existingChip);
				
				pxPosY=pxPosY-6;
    		}
		}
		
		if(hand==3){
			isBust[5] = false;
			int pxPosY = 0;
    		for(int i=0; i < betHolder3.getChildCount(); i++){
    			ImageView iv = (ImageView) betHolder3.getChildAt(i);
        		int pLeft = (int) (new Random().nextInt(4)+60);
        		iv.setPadding(hand3chip.left-((int)(pLeft*pixelDens)), hand3chip.top+((int)(pxPosY*pixelDens)), 0, 0);
        		pxPosY=pxPosY-6;
            }
    		pxPosY = 0;
			for(int x=0;x<betList3.size();x++){
    			int cValue = betList3.get(x);
    			chipCount = chipCount-cValue;
    	    	chipText.setText(""+chipCount);
    			curBet3 = curBet3+cValue;
    	    	hand3text.setText(""+curBet3);
    	    	ImageView existingChip = new ImageView(this);
    	    	
    	    	if(cValue==5){
    	    		existingChip.setImageResource(R.drawable.s5s);
    	    	}
    	    	if(cValue==25){
    	    		existingChip.setImageResource(R.drawable.s25s);
    	    	}
    	    	if(cValue==100){
    	    		existingChip.setImageResource(R.drawable.s100s);
    	    	}
    	    	if(cValue==500){
    	    		existingChip.setImageResource(R.drawable.s500s);
    	    	}
    	    	if(cValue==1000){
    	    		existingChip.setImageResource(R.drawable.s1000s);
    	    	}
    	    	
    	    	int pLeft = (int) (new Random().nextInt(4)+60);
    			existingChip.setPadding(hand3chip.left+((int)(pLeft*pixelDens)), hand3chip.top+((int)(pxPosY*pixelDens)), 0, 0);
				betHolder3split.addView(existingChip);
				
				pxPosY=pxPosY-6;
    		}
		}
    }
    
	/**
	 * Shows text on a seat's result label over opaque blue; hideLabels uses the same colour at
	 * alpha 0 with empty text.
	 */
	public void updateLabels(int _hand, String value){
		if(_hand==1){
			hand1result.setBackgroundColor(Color.argb(255,0, 0, 255));
			hand1result.setText(value);
			hand1result.bringToFront();
		}
		if(_hand==2){
			hand2result.setBackgroundColor(Color.argb(255,0, 0, 255));
			hand2result.setText(value);
			hand2result.bringToFront();
		}
		if(_hand==3){
			hand3result.setBackgroundColor(Color.argb(255,0, 0, 255));
			hand3result.setText(value);
			hand3result.bringToFront();
		}
	}
	
	public void hideLabels(int _hand){
		if(_hand==1){
			hand1result.setBackgroundColor(Color.argb(0,0, 0, 255));
			hand1result.setText("");
			hand1result.bringToFront();
		}
		if(_hand==2){
			hand2result.setBackgroundColor(Color.argb(0,0, 0, 255));
			hand2result.setText("");
			hand2result.bringToFront();
		}
		if(_hand==3){
			hand3result.setBackgroundColor(Color.argb(0,0, 0, 255));
			hand3result.setText("");
			hand3result.bringToFront();
		}
	}
	
    /**
     * Covers only hit and stand; every caller sets double and split separately.
     */
    public void disableAllAction(){
		hitbtn.setBackgroundResource(R.drawable.mhhitbtno);
		hitbtn.setEnabled(false);
		standbtn.setBackgroundResource(R.drawable.mhstandbtno);
		standbtn.setEnabled(false);
    }
    
    public void enableAllAction(){
    	hitbtn.setBackgroundResource(R.drawable.mhhitbtn);
		hitbtn.setEnabled(true);
		standbtn.setBackgroundResource(R.drawable.mhstandbtn);
		standbtn.setEnabled(true);
    }
    
    /**
     * Wires the four chip buttons. Each touch passes the chip's value to handleChipMove, where 1
     * means the custom-amount chip rather than a chip worth 1. Returning false leaves the event to
     * the button's own handling. Touches are ignored while canBet is false.
     */
    public void createChipButtonClasses(){
    	chipBtnc = (ImageButton) findViewById(R.id.chipcustom);
    	chipBtn3 = (ImageButton) findViewById(R.id.chip100);
    	chipBtn2 = (ImageButton) findViewById(R.id.chip25);
    	chipBtn1 = (ImageButton) findViewById(R.id.chip5);
    	
    	chipBtnc.setOnTouchListener(new OnTouchListener(){
    		@Override
            public boolean onTouch(View v, MotionEvent event) {
    			if(canBet){
    				handleChipMove(1, event);
    			}    			
    			return false;
            }
    	});
    	
    	chipBtn1.setOnTouchListener(new OnTouchListener(){
    		@Override
            public boolean onTouch(View v, MotionEvent event) {
    			if(canBet){
    				handleChipMove(5, event);
    			}            	           
    	
                return false;
            }
    	});
    	
    	chipBtn2.setOnTouchListener(new OnTouchListener(){
    		@Override
            public boolean onTouch(View v, MotionEvent event) {
    			if(canBet){
    				handleChipMove(25, event);
    			}
    			return false;
            }
    	});
    	
    	chipBtn3.setOnTouchListener(new OnTouchListener(){
    		@Override
            public boolean onTouch(View v, MotionEvent event) {
    			if(canBet){
    				handleChipMove(100, event);
    			}
    			return false;
            }
    	});
    	
    }
    
    /**
     * Drag-and-drop betting. MOVE keeps moveChip under the finger and records in curHover which
     * circle it covers. UP drops a fixed chip on that seat if it is affordable, or opens custom
     * entry for the custom chip.
     */
    public void handleChipMove(int val,MotionEvent event){
    	// The first drag after a settled round throws away last round's bets, so they no longer
    	// count for rebet.
    	if (isRebet){
			
			clearRebet();
    		isRebet = false;
		}
    	
    	if(event.getAction()==MotionEvent.ACTION_UP){
			
			if (curHover != 0){
				if(val!=1){
					if(chipCount-val >=0){
						writeChipBet(val, curHover);
					}else{
						showChipDialog();
					}
				}else{
					showCustomEntry();
				}
				
			}
			chipMove = new RelativeLayout.LayoutParams(
				    RelativeLayout.LayoutParams.WRAP_CONTENT,
				    RelativeLayout.LayoutParams.WRAP_CONTENT);
				chipMove.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				clearbtn.setEnabled(true);
				clearbtn.setBackgroundResource(R.drawable.mhclearbtn);
				moveChip.setVisibility(View.GONE);
				hand1over.setAlpha(0);
				hand2over.setAlpha(0);
				hand3over.setAlpha(0);
				// curHover is kept for the custom chip because the custom dialog's submit still
				// needs the target seat; the dialog's cancel paths reset it.
				if(val!=1){
					curHover = 0;
				}
		}
        if(event.getAction()==MotionEvent.ACTION_MOVE){
        	int posX = (int) event.getRawX();
    		int posY = (int) event.getRawY();
    		
        	moveChip.setVisibility(View.VISIBLE);
        	
    		chipMove = new RelativeLayout.LayoutParams(
    		    RelativeLayout.LayoutParams.WRAP_CONTENT,
    		    RelativeLayout.LayoutParams.WRAP_CONTENT);
    		    // The chip is drawn 70 dp to the left of and 32 px above the raw touch point.
    		    chipMove.setMargins((int)(posX-(70*pixelDens)),posY-32,0,0);
    		    moveChip.setLayoutParams(chipMove);
    		    
    		    Rect chipcirlce = new Rect();
    		    moveChip.getHitRect(chipcirlce);
    		    
    		    if(val==1){
    		    	moveChip.setImageResource(R.drawable.sc);
    		    }
    		    if(val==5){
    		    	moveChip.setImageResource(R.drawable.s5s);
    		    }
    		    if(val==25){
    		    	moveChip.setImageResource(R.drawable.s25s);
    		    }
    		    if(val==100){
    		    	moveChip.setImageResource(R.drawable.s100s);
    		    }
    		    
    		    chipBtn1.bringToFront();
    		    chipBtn2.bringToFront();
    		    chipBtn3.bringToFront();
    		    
    		    // The target is decided afresh on every move, so dragging off all circles drops
    		    // nothing.
    		    curHover = 0;
    		    
    		    hand1over.setAlpha(0);
    		    hand2over.setAlpha(0);
    		    hand3over.setAlpha(0);
    		    
    		    // Later tests overwrite curHover, so if the chip covers several circles the
    		    // highest seat wins. A successful intersect also shrinks chipcirlce to the overlap
    		    // before the next test.
    		    if(chipcirlce.intersect(hand1cirlcerect)){
    		    	hand1over.setAlpha(1000);
    		    	curHover = 1;
    		    }
    		    if(chipcirlce.intersect(hand2cirlcerect)){
    		    	hand2over.setAlpha(1000);
    		    	curHover = 2;
    		    }
    		    if(chipcirlce.intersect(hand3cirlcerect)){
    		    	hand3over.setAlpha(1000);
    		    	curHover = 3;
    		    }
        }
    }
    
    /**
     * Keypad dialog for a bet of any size. Digit buttons append to currentCustom, and submit
     * splits the amount into chips on curHover's seat.
     */
    public void showCustomEntry(){
    	currentCustom="";
    	
    	dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.codeentry);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
		@Override
		public void onCancel(DialogInterface di) {
			curHover = 0;
		}
	});
        Button submit = (Button) dialog.findViewById(R.id.betbutton);
        submit.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v) {
			
			dialog.dismiss();
			// Empty input counts as 0 and places nothing. Input too long to fit an int fails
			// parsing and opens the chip dialog instead.
			if(currentCustom.trim().length()==0){
        		currentCustom="0";
        	}
            
        	int cVal;
        	try{
        		cVal = Integer.parseInt(currentCustom);
        	}catch(NumberFormatException e){
        		showChipDialog();
        		return;
        	}
        	int chipCheck = chipCount - cVal;  
        	
        	// The amount is broken into chips greedily from 1000 down to 5. Example: 1234 becomes
        	// 1000, 100, 100, 25 and 5. The loops stop below 5, so the last 4 is neither bet nor
        	// deducted.
        	if(chipCheck>=0){
        		while(cVal>=1000){
            		writeChipBet(1000,curHover);
            		cVal = cVal-1000;
            	}
            	
            	while(cVal>=500){
            		writeChipBet(500,curHover);
            		cVal = cVal-500;
            	}
            	
            	while(cVal>=100){
            		writeChipBet(100,curHover);
            		cVal = cVal-100;
            	}
            	
            	while(cVal>=25){
            		writeChipBet(25,curHover);
            		cVal = cVal-25;
            	}
            	
            	while(cVal>=5){
            		writeChipBet(5,curHover);
            		cVal = cVal-5;
            	}
        	}else{
        		showChipDialog();
        	}
		}
	});
        
        Button cancel = (Button) dialog.findViewById(R.id.cancelbutton);
        cancel.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v) {
			dialog.dismiss();
			curHover = 0;
		}
	});
        
        Button button1 = (Button) dialog.findViewById(R.id.button1);
        button1.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v) {
				enterCustomText(1);
		}
	});
        
        Button button2 = (Button) dialog.findViewById(R.id.button2);
        button2.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v) {
				enterCustomText(2);
		}
	});
        
        Button button3 = (Button) dialog.findViewById(R.id.button3);
        button3.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v) {
				enterCustomText(3);
		}
	});
        
        Button button4 = (Button) dialog.findViewById(R.id.button4);
        button4.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v) {
				enterCustomText(4);
		}
	});
        
        Button button5 = (Button) dialog.findViewById(R.id.button5);
        button5.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v) {
				enterCustomText(5);
		}
	});
        
        Button button6 = (Button) dialog.findViewById(R.id.button6);
        button6.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v) {
				enterCustomText(6);
		}
	});
        
        Button button7 = (Button) dialog.findViewById(R.id.button7);
        button7.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v) {
				enterCustomText(7);
		}
	});
        
        Button button8 = (Button) dialog.findViewById(R.id.button8);
        button8.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v) {
				enterCustomText(8);
		}
	});
        
        Button button9 = (Button) dialog.findViewById(R.id.button9);
        button9.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v) {
				enterCustomText(9);
		}
	});
        
        Button button0 = (Button) dialog.findViewById(R.id.button0);
        button0.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v) {
				enterCustomText(0);
		}
	});
    	dialog.show();
    }
    
    /**
     * Appends a digit and shows the entry so far in the dialog's text view.
     */
    public void enterCustomText(int num){
    	currentCustom = currentCustom+Integer.toString(num);
        TextView current = (TextView) dialog.findViewById(R.id.textView1);
        current.setText(currentCustom);
    }
    
    /**
     * Places one chip on a seat. It deducts the chip, records it in betList, adds it to curBet,
     * and stacks a new view 0-3 dp right and 6 dp above the last (curTopPad). Values other than 5,
     * 25, 100, 500 and 1000 get no picture.
     */
    public void writeChipBet(int cValue,int hand){
    	
    	if(isSound){
    		mSoundManager.playSound(1);
    	}
    	chipCount = chipCount-cValue;
    	chipText.setText(""+chipCount);
    	
    	if(hand==1){
    		betList1.add(cValue);
    		curBet1 = curBet1+cValue;
        	hand1text.setText(""+curBet1);
    		ImageView existingChip = new ImageView(this);
        	
        	if(cValue==5){
        		existingChip.setImageResource(R.drawable.s5s);
        	}
        	if(cValue==25){
        		existingChip.setImageResource(R.drawable.s25s);
        	}
        	if(cValue==100){
        		existingChip.setImageResource(R.drawable.s100s);
        	}
        	if(cValue==500){
        		existingChip.setImageResource(R.drawable.s500s);
        	}
        	if(cValue==1000){
        		existingChip.setImageResource(R.drawable.s1000s);
        	}
        	
        	int pLeft = (int) (new Random().nextInt(4));
			existingChip.setPadding(hand1chip.left+((int)(pLeft*pixelDens)), hand1chip.top+((int)(curTopPad1*pixelDens)), 0, 0);
			betHolder1.addView(existingChip);
			curTopPad1 = curTopPad1-6;
    	}
    	
    	if(hand==2){
    		betList2.add(cValue);
    		curBet2 = curBet2+cValue;
        	hand2text.setText(""+curBet2);
    		ImageView existingChip = new ImageView(this);
        	
        	if(cValue==5){
        		existingChip.setImageResource(R.drawable.s5s);
        	}
        	if(cValue==25){
        		existingChip.setImageResource(R.drawable.s25s);
        	}
        	if(cValue==100){
        		existingChip.setImageResource(R.drawable.s100s);
        	}
        	if(cValue==500){
        		existingChip.setImageResource(R.drawable.s500s);
        	}
        	if(cValue==1000){
        		existingChip.setImageResource(R.drawable.s1000s);
        	}
        	
        	int pLeft = (int) (new Random().nextInt(4));
			existingChip.setPadding(hand2chip.left+((int)(pLeft*pixelDens)), hand2chip.top+((int)(curTopPad2*pixelDens)), 0, 0);
			betHolder2.addView(existingChip);
			curTopPad2 = curTopPad2-6;
    	}
    	
    	if(hand==3){
    		betList3.add(cValue);
    		curBet3 = curBet3+cValue;
        	hand3text.setText(""+curBet3);
    		ImageView existingChip = new ImageView(this);
        	
        	if(cValue==5){
        		existingChip.setImageResource(R.drawable.s5s);
        	}
        	if(cValue==25){
        		existingChip.setImageResource(R.drawable.s25s);
        	}
        	if(cValue==100){
        		existingChip.setImageResource(R.drawable.s100s);
        	}
        	if(cValue==500){
        		existingChip.setImageResource(R.drawable.s500s);
        	}
        	if(cValue==1000){
        		existingChip.setImageResource(R.drawable.s1000s);
        	}
        	
        	int pLeft = (int) (new Random().nextInt(4));
			existingChip.setPadding(hand3chip.left+((int)(pLeft*pixelDens)), hand3chip.top+((int)(curTopPad3*pixelDens)), 0, 0);
			betHolder3.addView(existingChip);
			
			curTopPad3 = curTopPad3-6;
    	}
    }
    
    /**
     * Same placement as writeChipBet, but silent and without adding to betList, since rebet
     * replays entries already in it.
     */
    public void writeChipBetRebet(int cValue,int hand){
    	
    	chipCount = chipCount-cValue;
    	chipText.setText(""+chipCount);
    	
    	if(hand==1){
    		curBet1 = curBet1+cValue;
        	hand1text.setText(""+curBet1);
    		ImageView existingChip = new ImageView(this);
        	
        	if(cValue==5){
        		existingChip.setImageResource(R.drawable.s5s);
        	}
        	if(cValue==25){
        		existingChip.setImageResource(R.drawable.s25s);
        	}
        	if(cValue==100){
        		existingChip.setImageResource(R.drawable.s100s);
        	}
        	if(cValue==500){
        		existingChip.setImageResource(R.drawable.s500s);
        	}
        	if(cValue==1000){
        		existingChip.setImageResource(R.drawable.s1000s);
        	}
        	
        	int pLeft = (int) (new Random().nextInt(4));
			existingChip.setPadding(hand1chip.left+((int)(pLeft*pixelDens)), hand1chip.top+((int)(curTopPad1*pixelDens)), 0, 0);
			betHolder1.addView(existingChip);
			curTopPad1 = curTopPad1-6;
    	}
    	
    	if(hand==2){
    		curBet2 = curBet2+cValue;
        	hand2text.setText(""+curBet2);
    		ImageView existingChip = new ImageView(this);
        	
        	if(cValue==5){
        		existingChip.setImageResource(R.drawable.s5s);
        	}
        	if(cValue==25){
        		existingChip.setImageResource(R.drawable.s25s);
        	}
        	if(cValue==100){
        		existingChip.setImageResource(R.drawable.s100s);
        	}
        	if(cValue==500){
        		existingChip.setImageResource(R.drawable.s500s);
        	}
        	if(cValue==1000){
        		existingChip.setImageResource(R.drawable.s1000s);
        	}
        	
        	int pLeft = (int) (new Random().nextInt(4));
			existingChip.setPadding(hand2chip.left+((int)(pLeft*pixelDens)), hand2chip.top+((int)(curTopPad2*pixelDens)), 0, 0);
			betHolder2.addView(existingChip);
			curTopPad2 = curTopPad2-6;
    	}
    	
    	if(hand==3){
    		curBet3 = curBet3+cValue;
        	hand3text.setText(""+curBet3);
    		ImageView existingChip = new ImageView(this);
        	
        	if(cValue==5){
        		existingChip.setImageResource(R.drawable.s5s);
        	}
        	if(cValue==25){
        		existingChip.setImageResource(R.drawable.s25s);
        	}
        	if(cValue==100){
        		existingChip.setImageResource(R.drawable.s100s);
        	}
        	if(cValue==500){
        		existingChip.setImageResource(R.drawable.s500s);
        	}
        	if(cValue==1000){
        		existingChip.setImageResource(R.drawable.s1000s);
        	}
        	
        	int pLeft = (int) (new Random().nextInt(4));
			existingChip.setPadding(hand3chip.left+((int)(pLeft*pixelDens)), hand3chip.top+((int)(curTopPad3*pixelDens)), 0, 0);
			betHolder3.addView(existingChip);
			
			curTopPad3 = curTopPad3-6;
    	}
    }
    
    /**
     * Places a doubling chip one chip width plus 5 dp left of the original stack on an unsplit
     * seat. Balance and curBet change, while betList is left alone.
     */
    public void writeChipBetDouble(int cValue,int hand){
    	if(isSound){
    		mSoundManager.playSound(1);
    	}
    	chipCount = chipCount-cValue;
    	chipText.setText(""+chipCount);
    	
    	if(hand==1){
    		curBet1 = curBet1+cValue;
        	hand1text.setText(""+curBet1);
    		ImageView existingChip = new ImageView(this);
        	
        	if(cValue==5){
        		existingChip.setImageResource(R.drawable.s5s);
        	}
        	if(cValue==25){
        		existingChip.setImageResource(R.drawable.s25s);
        	}
        	if(cValue==100){
        		existingChip.setImageResource(R.drawable.s100s);
        	}
        	if(cValue==500){
        		existingChip.setImageResource(R.drawable.s500s);
        	}
        	if(cValue==1000){
        		existingChip.setImageResource(R.drawable.s1000s);
        	}
        	
        	int pLeft = (int) (new Random().nextInt(4));
			existingChip.setPadding(hand1chip.left+((int)(pLeft*pixelDens))-chipwidth-(int)(5*pixelDens), hand1chip.top+((int)(curTopPad1*pixelDens)), 0, 0);
			betHolder1.addView(existingChip);
			curTopPad1 = curTopPad1-6;
    	}
    	
    	if(hand==2){
    		curBet2 = curBet2+cValue;
        	hand2text.setText(""+curBet2);
    		ImageView existingChip = new ImageView(this);
        	
        	if(cValue==5){
        		existingChip.setImageResource(R.drawable.s5s);
        	}
        	if(cValue==25){
        		existingChip.setImageResource(R.drawable.s25s);
        	}
        	if(cValue==100){
        		existingChip.setImageResource(R.drawable.s100s);
        	}
        	if(cValue==500){
        		existingChip.setImageResource(R.drawable.s500s);
        	}
        	if(cValue==1000){
        		existingChip.setImageResource(R.drawable.s1000s);
        	}
        	
        	int pLeft = (int) (new Random().nextInt(4));
			existingChip.setPadding(hand2chip.left+((int)(pLeft*pixelDens))-chipwidth-(int)(5*pixelDens), hand2chip.top+((int)(curTopPad2*pixelDens)), 0, 0);
			betHolder2.addView(existingChip);
			curTopPad2 = curTopPad2-6;
    	}
    	
    	if(hand==3){
    		curBet3 = curBet3+cValue;
        	hand3text.setText(""+curBet3);
    		ImageView existingChip = new ImageView(this);
        	
        	if(cValue==5){
        		existingChip.setImageResource(R.drawable.s5s);
        	}
        	if(cValue==25){
        		existingChip.setImageResource(R.drawable.s25s);
        	}
        	if(cValue==100){
        		existingChip.setImageResource(R.drawable.s100s);
        	}
        	if(cValue==500){
        		existingChip.setImageResource(R.drawable.s500s);
        	}
        	if(cValue==1000){
        		existingChip.setImageResource(R.drawable.s1000s);
        	}
        	
        	int pLeft = (int) (new Random().nextInt(4));
			existingChip.setPadding(hand3chip.left+((int)(pLeft*pixelDens))-chipwidth-(int)(5*pixelDens), hand3chip.top+((int)(curTopPad3*pixelDens)), 0, 0);
			betHolder3.addView(existingChip);
			curTopPad3 = curTopPad3-6;
    	}
    }
    
    /**
     * Doubling chips for split seats. Hands 1-3 (first halves) go 15-18 dp left of the seat's chip
     * square in the main holder, and 4-6 (second halves) 105-108 dp right in the split holder.
     * Both add to the seat's shared curBet.
     */
    public void writeChipBetDoubleSplit(int cValue,int hand){
    	if(isSound){
    		mSoundManager.playSound(1);
    	}
    	chipCount = chipCount-cValue;
    	chipText.setText(""+chipCount);
    	
    	if(hand==1){
    		curBet1 = curBet1+cValue;
        	hand1text.setText(""+curBet1);
    		ImageView existingChip = new ImageView(this);
        	
        	if(cValue==5){
        		existingChip.setImageResource(R.drawable.s5s);
        	}
        	if(cValue==25){
        		existingChip.setImageResource(R.drawable.s25s);
        	}
        	if(cValue==100){
        		existingChip.setImageResource(R.drawable.s100s);
        	}
        	if(cValue==500){
        		existingChip.setImageResource(R.drawable.s500s);
        	}
        	if(cValue==1000){
        		existingChip.setImageResource(R.drawable.s1000s);
        	}
        	
        	int pLeft = (int) (new Random().nextInt(4));
			existingChip.setPadding(hand1chip.left-((int)((pLeft+15)*pixelDens)), hand1chip.top+((int)(curTopPad1*pixelDens)), 0, 0);
			betHolder1.addView(existingChip);
			curTopPad1 = curTopPad1-6;
    	}
    	
    	if(hand==2){
    		curBet2 = curBet2+cValue;
        	hand2text.setText(""+curBet2);
    		ImageView existingChip = new ImageView(this);
        	
        	if(cValue==5){
        		existingChip.setImageResource(R.drawable.s5s);
        	}
        	if(cValue==25){
        		existingChip.setImageResource(R.drawable.s25s);
        	}
        	if(cValue==100){
        		existingChip.setImageResource(R.drawable.s100s);
        	}
        	if(cValue==500){
        		existingChip.setImageResource(R.drawable.s500s);
        	}
        	if(cValue==1000){
        		existingChip.setImageResource(R.drawable.s1000s);
        	}
        	
        	int pLeft = (int) (new Random().nextInt(4));
			existingChip.setPadding(hand2chip.left-((int)((pLeft+15)*pixelDens)), hand2chip.top+((int)(curTopPad2*pixelDens)), 0, 0);
			betHolder2.addView(existingChip);
			curTopPad2 = curTopPad2-6;
    	}
    	
    	if(hand==3){
    		curBet3 = curBet3+cValue;
        	hand3text.setText(""+curBet3);
    		ImageView existingChip = new ImageView(this);
        	
        	if(cValue==5){
        		existingChip.setImageResource(R.drawable.s5s);
        	}
        	if(cValue==25){
        		existingChip.setImageResource(R.drawable.s25s);
        	}
        	if(cValue==100){
        		existingChip.setImageResource(R.drawable.s100s);
        	}
        	if(cValue==500){
        		existingChip.setImageResource(R.drawable.s500s);
        	}
        	if(cValue==1000){
        		existingChip.setImageResource(R.drawable.s1000s);
        	}
        	
        	int pLeft = (int) (new Random().nextInt(4));
			existingChip.setPadding(hand3chip.left-((int)((pLeft+15)*pixelDens)), hand3chip.top+((int)(curTopPad3*pixelDens)), 0, 0);
			betHolder3.addView(existingChip);
			curTopPad3 = curTopPad3-6;
    	}
    	
    	if(hand==4){
    		curBet1 = curBet1+cValue;
        	hand1text.setText(""+curBet1);
    		ImageView existingChip = new ImageView(this);
        	
        	if(cValue==5){
        		existingChip.setImageResource(R.drawable.s5s);
        	}
        	if(cValue==25){
        		existingChip.setImageResource(R.drawable.s25s);
        	}
        	if(cValue==100){
        		existingChip.setImageResource(R.drawable.s100s);
        	}
        	if(cValue==500){
        		existingChip.setImageResource(R.drawable.s500s);
        	}
        	if(cValue==1000){
        		existingChip.setImageResource(R.drawable.s1000s);
        	}
        	
        	int pLeft = (int) (new Random().nextInt(4));
			existingChip.setPadding(hand1chip.left+((int)((pLeft+105)*pixelDens)), hand1chip.top+((int)(curTopPad1*pixelDens)), 0, 0);
			betHolder1split.addView(existingChip);
			curTopPad1 = curTopPad1-6;
    	}
    	
    	if(hand==5){
    		curBet2 = curBet2+cValue;
        	hand2text.setText(""+curBet2);
    		ImageView existingChip = new ImageView(this);
        	
        	if(cValue==5){
        		existingChip.setImageResource(R.drawable.s5s);
        	}
        	if(cValue==25){
        		existingChip.setImageResource(R.drawable.s25s);
        	}
        	if(cValue==100){
        		existingChip.setImageResource(R.drawable.s100s);
        	}
        	if(cValue==500){
        		existingChip.setImageResource(R.drawable.s500s);
        	}
        	if(cValue==1000){
        		existingChip.setImageResource(R.drawable.s1000s);
        	}
        	
        	int pLeft = (int) (new Random().nextInt(4));
			existingChip.setPadding(hand2chip.left+((int)((pLeft+105)*pixelDens)), hand2chip.top+((int)(curTopPad2*pixelDens)), 0, 0);
			betHolder2split.addView(existingChip);
			curTopPad2 = curTopPad2-6;
    	}
    	
    	if(hand==6){
    		curBet3 = curBet3+cValue;
        	hand3text.setText(""+curBet3);
    		ImageView existingChip = new ImageView(this);
        	
        	if(cValue==5){
        		existingChip.setImageResource(R.drawable.s5s);
        	}
        	if(cValue==25){
        		existingChip.setImageResource(R.drawable.s25s);
        	}
        	if(cValue==100){
        		existingChip.setImageResource(R.drawable.s100s);
        	}
        	if(cValue==500){
        		existingChip.setImageResource(R.drawable.s500s);
        	}
        	if(cValue==1000){
        		existingChip.setImageResource(R.drawable.s1000s);
        	}
        	
        	int pLeft = (int) (new Random().nextInt(4));
			existingChip.setPadding(hand3chip.left+((int)((pLeft+105)*pixelDens)), hand3chip.top+((int)(curTopPad3*pixelDens)), 0, 0);
			betHolder3split.addView(existingChip);
			curTopPad3 = curTopPad3-6;
    	}
    }
    
    /**
     * Deals the opening cards one step per call, driven by curDeal 0-7: seat 1, 2, 3, dealer face
     * down, seat 1, 2, 3, dealer face up. A seat without a bet is skipped at once. After a dealt
     * card the next call waits 300 ms.
     */
    public void dealCard(){
    	boolean dealerDel=false;
    	if(curDeal==0){//deal 1 hand 1
    		if(curBet1 != 0){
    			dealerDel = true;
    			int pickedCard = myDeck.getNextVal();
    			if (pickedCard == 1){
    				hand1total = 11;
    				hand1totalalt = 1;
    			}else{
    				hand1totalalt = pickedCard;
    				hand1total = pickedCard;
    			}
				
				// The first card's total is kept so a later split can rebuild this hand.
				hand11 = hand1total;
				writeCard(myDeck.getNextPic(),1);
				myDeck.incrementDeal();
				int ind = hand1holder.getChildCount()-1; 
				ImageView card = (ImageView) hand1holder.getChildAt(ind);
				int offset = 212; 
				
				moveView(card, offset, hand1pos[0], -60, hand1pos[1], 300);
				hand1pos[0] = hand1pos[0]+8;
				hand1pos[1] = hand1pos[1]-8;
    		}
    	}
    	
    	if(curDeal==1){//deal 1 hand 2
    		if(curBet2 != 0){
    			dealerDel = true;
    			int pickedCard = myDeck.getNextVal();
    			if (pickedCard == 1){
    				hand2total = 11;
    				hand2totalalt = 1;
    			}else{
    				hand2totalalt = pickedCard;
    				hand2total = pickedCard;
    			}

				hand21 = hand2total;
				writeCard(myDeck.getNextPic(),2);
				myDeck.incrementDeal();
				int ind = hand2holder.getChildCount()-1;
				ImageView card = (ImageView) hand2holder.getChildAt(ind);
				int offset = 212; 
				moveView(card, offset, hand2pos[0],-60, hand2pos[1], 300);
				hand2pos[0] = hand2pos[0]+8;
				hand2pos[1] = hand2pos[1]-8;
    		}
    	}
    	
    	if(curDeal==2){//deal 1 hand 3
    		if(curBet3 != 0){
    			dealerDel = true;
    			int pickedCard = myDeck.getNextVal();
    			if (pickedCard == 1){
    				hand3total = 11;
    				hand3totalalt = 1;
    			}else{
    				hand3totalalt = pickedCard;
    				hand3total = pickedCard;
    			}

				hand31 = hand3total;
				writeCard(myDeck.getNextPic(),3);
				myDeck.incrementDeal();
				int ind = hand3holder.getChildCount()-1;
				ImageView card = (ImageView) hand3holder.getChildAt(ind);
				int offset = 212; 
				moveView(card, offset, hand3pos[0], -60, hand3pos[1], 300);
				hand3pos[0] = hand3pos[0]+8;
				hand3pos[1] = hand3pos[1]-8;
    		}
    	}
    	
    	if(curDeal==3){//deal 1 dealer
    		dealerDel = true;
			int pickedCard = myDeck.getNextVal();
			if (pickedCard == 1){
				dealertotal = 11;
				dealertotalalt = 1;
			}else{
				dealertotalalt = pickedCard;
				dealertotal = pickedCard;
			}
			dealerhiddenpic = myDeck.getNextPic();
			// The first dealer card counts toward dealertotal but is drawn with index 77, which
			// getCardImage turns into the card back. Its real picture waits in dealerhiddenpic.
			writeCard(77,4);
			myDeck.incrementDeal();
			int ind = dealerholder.getChildCount()-1;
			ImageView card = (ImageView) dealerholder.getChildAt(ind);
			int offset = 212; 
			moveView(card, offset, dealerpos[0], -60, dealerpos[1], 300);
			// Only x advances for the dealer, so the face-up card lands 8 dp right of the hidden
			// one on the same row.
			dealerpos[0] = dealerpos[0]+8;
    	}
    	
    	if(curDeal==4){//deal 2 hand 1
    		if(curBet1 != 0){
    			dealerDel = true;
    			
    			int pickedCard = myDeck.getNextVal();
    			
    			// Split is offered when the second card's value equals the first card's total, or
    			// for two aces (first total 11, second card 1).
    			if (hand1total == pickedCard){
    				can1split = true;
    			}
    			if (pickedCard == 1){
    				if (hand1total == 11){
        				can1split = true;
        			}
    				
    				hand1total = hand1total+11;
    				
    				// Two aces give 11 + 11 = 22, counted as 12 with alt 2.
    				if (hand1total == 22){
        				hand1total = 12;
        			}
    				
        			hand1totalalt = hand1totalalt+1;
        		}else{
        			hand1total = hand1total+pickedCard;
        			hand1totalalt = hand1totalalt+pickedCard;
        		}

				hand12 = pickedCard;
				writeCard(myDeck.getNextPic(),1);
				myDeck.incrementDeal();
				int ind = hand1holder.getChildCount()-1;
				ImageView card = (ImageView) hand1holder.getChildAt(ind);
				int offset = 212; 
				
				moveView(card, offset, hand1pos[0], -60, hand1pos[1], 300);
				hand1pos[0] = hand1pos[0]+8;
				hand1pos[1] = hand1pos[1]-8;
    		}
    	}
    	
    	if(curDeal==5){//deal 2 hand 2
    		if(curBet2 != 0){
    			dealerDel = true;
    			
    			int pickedCard = myDeck.getNextVal();
    			
    			if (hand2total == pickedCard){
    				can2split = true;
    			}
    			if (pickedCard == 1){
    				if (hand2total == 11){
        				can2split = true;
        			}
    				
    				hand2total = hand2total+11;
    				
    				if (hand2total == 22){
        				hand2total = 12;
        			}
    				
    				hand2totalalt = hand2totalalt+1;
        		}else{
        			hand2total = hand2total+pickedCard;
            		hand2totalalt = hand2totalalt+pickedCard;
        		}
				
				hand22 = pickedCard;
				writeCard(myDeck.getNextPic(),2);
				myDeck.incrementDeal();
				int ind = hand2holder.getChildCount()-1;
				ImageView card = (ImageView) hand2holder.getChildAt(ind);
				int offset = 212; 
				moveView(card, offset, hand2pos[0], -60, hand2pos[1], 300);
				hand2pos[0] = hand2pos[0]+8;
				hand2pos[1] = hand2pos[1]-8;
    		}
    	}
    	
    	if(curDeal==6){//deal 2 hand 3
    		if(curBet3 != 0){
    			dealerDel = true;
    			
    			int pickedCard = myDeck.getNextVal();
    			
    			if (hand3total == pickedCard){
    				can3split = true;
    			}
    			if (pickedCard == 1){
    				if (hand3total == 11){
        				can3split = true;
        			}
    				
    				hand3total = hand3total+11;
    				
    				if (hand3total == 22){
        				hand3total = 12;
        			}
    				hand3totalalt = hand3totalalt+1;
        		}else{
        			hand3total = hand3total+pickedCard;
            		hand3totalalt = hand3totalalt+pickedCard;
        		}

				hand32 = pickedCard;
				writeCard(myDeck.getNextPic(),3);
				myDeck.incrementDeal();
				int ind = hand3holder.getChildCount()-1;
				ImageView card = (ImageView) hand3holder.getChildAt(ind);
				int offset = 212; 
				moveView(card, offset, hand3pos[0], -60, hand3pos[1], 300);
				hand3pos[0] = hand3pos[0]+8;
				hand3pos[1] = hand3pos[1]-8;
    		}
    	}
    	
    	if(curDeal==7){//deal 2 dealer  
    		dealerDel = true;
			int pickedCard = myDeck.getNextVal();
			
			if (pickedCard == 1){
				// Only the face-up card sets isDealerAce, and that flag triggers the insurance
				// prompts.
				isDealerAce = true;
				dealertotal = dealertotal+11;
				dealertotalalt = dealertotalalt+1;

				if (dealertotal == 22){
					dealertotal = 12;
	    			
					if (dealertotal == 22){
	    				dealertotal = 12;
	    			}
	    			dealertotalalt = 2;
				}
			}else{
				dealertotal = dealertotal+pickedCard;
				dealertotalalt = dealertotalalt+pickedCard;
			}

			writeCard(myDeck.getNextPic(),4);
			myDeck.incrementDeal();

			if(isSound){
				mSoundManager.playSound(2);
			}

			int ind = dealerholder.getChildCount()-1;
			ImageView card = (ImageView) dealerholder.getChildAt(ind);
			int offset = 212;
			moveView(card, offset, dealerpos[0],-60, dealerpos[1], 300);
    	}
    	
    	// The call for curDeal 7 raises it to 8 and posts once more. That last call matches no
    	// step and takes the else branch.
    	if(curDeal<8){
    		curDeal++;
    		if(dealerDel){
    			if(isSound){
    				mSoundManager.playSound(2);
    			}
    			
    			new Handler().postDelayed(new Runnable(){
    			    public void run(){
    			        dealCard();
    			    }
    			},300);
    		}else{
    			dealCard();
    		}
    	}else{
    		
    		new Handler().postDelayed(new Runnable(){
			    public void run(){
			    	// Three outcomes after the deal. An ace showing opens insurance prompts from
			    	// seat index 0. A dealer 21 otherwise reveals the hole card and settles at
			    	// once. Anything else starts play at hand 1.
			    	if(isDealerAce){
			    		showInsClear();
			    		curAction = 0;
			    		handleNextIns();
			    		// The flags are cleared after handleNextIns returns; the yes and no
			    		// answers arrive later through their buttons.
			    		isIns1 = isIns2 = isIns3 = false;
			    	}else{
			    		if (dealertotal == 21){
			    			
			    			new Handler().postDelayed(new Runnable(){
			    			    public void run(){
			    			    	ImageView card = (ImageView) dealerholder.getChildAt(0);
			    			    	card.setImageResource(getCardImage(dealerhiddenpic));
			    			    	checkHands();
			    			    }
			    			},300);
			    			
				    	}else{
				    		
				    		showActionClear();
				    		curAction = 1;
				    		handleNext();
				    	}
			    	}
			    }
			},300);
    	}
    }
    
    /**
     * Animates a view from (xf, yf) to (xt, yt) in raw pixels, relative to its laid-out position,
     * and leaves it drawn at the end point. Used with the pixel-based chip rects.
     */
    public void moveViewWithouPixelDens(View v, int xf, int xt, int yf, int yt, int durat){
    	TranslateAnimation anim=new TranslateAnimation(0, xf, 0, xt, 0, yf, 0, yt );
    	anim.setDuration(durat);
    	anim.setFillAfter(true);
    	v.startAnimation(anim);
    }
    
    /**
     * Same as moveViewWithouPixelDens, but the four coordinates are dp values multiplied by
     * pixelDens. Example: 212 dp at density 2 is 424 px.
     */
    public void moveView(View v, int xf, int xt, int yf, int yt, int durat){
    	TranslateAnimation anim=new TranslateAnimation(0, (int)(xf*pixelDens), 0, (int)(xt*pixelDens), 0, (int)(yf*pixelDens), 0, (int)(yt*pixelDens) );
    	anim.setDuration(durat);
    	anim.setFillAfter(true);
    	v.startAnimation(anim);
    }
    
    
    /**
     * Prepares the hand named by curAction, or skips it. On seats 1-3, double is offered and split
     * only if the matching can-split flag was set at the deal. A seat without a bet, or with 21 on
     * its first two cards (marked blackjack), is skipped by recursion. Second halves 4-6 get their
     * second card automatically, and 7 plays the dealer.
     */
    public void handleNext(){
    	isDouble = false;
    	setHandSplitAlpha();
    	if (curAction == 1){//hand 1 
        	doublebtn.setEnabled(true);
        	doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
    		if (is1split){
        		splitbtn.setEnabled(false);
        		splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
        		setHandSplitAlpha();
			}else{
				if (!can1split){
        			splitbtn.setEnabled(false);
        			splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				}else{
					splitbtn.setEnabled(true);
					splitbtn.setBackgroundResource(R.drawable.mhsplitbtn);
				}
				handhighlight2.setAlpha(0);
				handhighlight3.setAlpha(0);
				
				// A two-card 21 is stood automatically, so the player never acts on a blackjack.
				if (curBet1 != 0){
					if (hand1total == 21){
						isBJ[0] = true;
						curAction = 2;
    					handleNext();
    				}else{
    					handhighlight1.setAlpha(255);
    				}
				}else{
					curAction = 2;
					handleNext();
				}
			}  		
    	}else if (curAction == 2){//hand 2 
    		doublebtn.setEnabled(true);
    		doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
    		if (!can2split){
				splitbtn.setEnabled(false);
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
			}else{
				splitbtn.setEnabled(true);
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtn);
			}
    		handhighlight1.setAlpha(0);
    		handhighlight3.setAlpha(0);
    		
    		if (curBet2 != 0){
    			if (hand2total == 21){
    				isBJ[1] = true;
    				curAction = 3;
    				handleNext();
				}else{
					handhighlight2.setAlpha(255);
				}
			}else{
				curAction = 3;
				handleNext();
			} 
    	}else if (curAction == 3){//hand 3	
    		doublebtn.setEnabled(true);	
    		doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
    		if (is3split){
				splitbtn.setEnabled(false);
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				setHandSplitAlpha();
			}else{
				if (!can3split){
					splitbtn.setEnabled(false);
					splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				}else{
					splitbtn.setEnabled(true);
					splitbtn.setBackgroundResource(R.drawable.mhsplitbtn);
				}
				handhighlight1.setAlpha(0);
				handhighlight2.setAlpha(0);
				
				if (curBet3 != 0){
					if (hand3total == 21){
						isBJ[2] = true;
						curAction = 7;
						handleNext();
    				}else{
    					handhighlight3.setAlpha(255);
    				}
				}else{
					curAction = 7;
					handleNext();
				} 
			}
	    }else if (curAction == 4){//hand 1 split
	    	splitbtn.setEnabled(false);
			splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
			handhighlight1split2.setAlpha(255);
			handhighlight1split2.bringToFront();
			
			// The second half's cursor is the seat's base position shifted +51 dp and -8 dp, one
			// step past the right card the split left at +43.
			hand1pos[0] = ((int)(((float)hand1cirlcerect.centerX()/pixelDens)-22.5))+51;
		    hand1pos[1] = ((int)(((float)hand1cirlcerect.top/pixelDens)-70))-8;
			
		    // isSplitHit makes postHit treat this automatic card as the split deal: 21 counts as
		    // blackjack and double is re-offered.
		    isSplitHit = true;
			handleHit();
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			
	    }else if (curAction == 5){//hand 2 split
	    	doublebtn.setEnabled(true);
	    	doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
	    	splitbtn.setEnabled(false);
			splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
			setHandSplitAlpha();
			handhighlight2split2.setAlpha(255);
			handhighlight2split2.bringToFront();
			
			hand2pos[0] = ((int)(((float)hand2cirlcerect.centerX()/pixelDens)-22.5))+51;
		    hand2pos[1] = ((int)(((float)hand2cirlcerect.top/pixelDens)-70))-8;
		    
		    isSplitHit = true;
			handleHit();
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			
	    }else if (curAction == 6){//hand 3 split
	    	doublebtn.setEnabled(true);
	    	doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
	    	splitbtn.setEnabled(false);
			splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
			setHandSplitAlpha();
			handhighlight3split2.setAlpha(255);
			handhighlight3split2.bringToFront();
			
			hand3pos[0] = ((int)(((float)hand3cirlcerect.centerX()/pixelDens)-22.5))+51;
		    hand3pos[1] = ((int)(((float)hand3cirlcerect.top/pixelDens)-70))-8;
			
		    isSplitHit = true;
			handleHit();
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			
	    }else if (curAction == 7){
			hideActionClear();
			showDealerCards();
	    }

    }
    
    /**
     * Settles every seat against dealertotal. A dealer bust is stored as -1 so any standing hand
     * beats it, and the real total is restored at the end. Hands over 21 are skipped because their
     * chips were taken when they busted.
     */
    public void checkHands(){
    	
    	int tempdealer = dealertotal;
    	if (dealertotal > 21){
    		dealertotal = -1;
    	}
    	
    	if(!is1split){
    		if (hand1total < 22){
    			if (dealertotal > hand1total){
    				// Dealer blackjack against an insured seat returns the stake plus half. With a
    				// 100 bet and 50 insurance, 150 comes back, so the round nets 0.
    				if(isDealerBJ){
    					if(!isIns1){
    						takeChips(1);
    					}else{
    						int b1total = 0;
    						
    						for(int z=0;z<betList1.size(); z++){
    		        			int bVal = betList1.get(z);
    		        			chipCount = chipCount+bVal;
    		        			b1total = b1total+bVal;
    		        		}
    						chipCount = chipCount+(b1total/2);
    						
    						chipText.setText(""+chipCount);
    					}
    				}else{
    					takeChips(1);
    				}
    			}else if (hand1total > dealertotal){
    				// A win returns twice each chip, twice over if doubled. A blackjack adds half
    				// the bet: a 100 blackjack receives 200 + 50, netting 150.
    				payChips(1);
    				if (isBJ[0]){
    					int b1total = 0;
    					
    					for(int z=0;z<betList1.size(); z++){
                			b1total = b1total+betList1.get(z);
                		}
    					payChipsBJ(1,b1total/2);
    				}
    			}else{
        			// Equal totals. A player blackjack against a dealer 21 that is not blackjack
        			// is paid as a blackjack win. Blackjack against dealer blackjack returns the
        			// bet, or 2x plus half when insured. A plain push returns each chip, twice for
        			// a doubled hand.
        			if (isBJ[0]){
        				if(!isDealerBJ){
        					payChips(1);
        					int b1total = 0;
        					
        					for(int z=0;z<betList1.size(); z++){
        		    			b1total = b1total+betList1.get(z);
        		    		}
        					payChipsBJ(1,b1total/2);
            			}else{
            				if(isIns1){
            					payChips(1);
            					int b1total = 0;
            					
            					for(int z=0;z<betList1.size(); z++){
            		    			b1total = b1total+betList1.get(z);
            		    		}
            					chipCount = chipCount+(b1total/2);
            					
            					chipText.setText(""+chipCount);
            				}else{
            					for(int z=0;z<betList1.size(); z++){
                        			int bVal = betList1.get(z);
                        			chipCount = chipCount+bVal;    				
                        			chipText.setText(""+chipCount);
                        		}
            				}
        				}
        				
            		}else{
            			Log.e("hand1total",hand1total+"");
            			for(int z=0;z<betList1.size(); z++){
                			int bVal = betList1.get(z);
                			chipCount = chipCount+bVal;
                			if (isHandDouble[0]){
                				chipCount = chipCount+bVal;
                			}
                			chipText.setText(""+chipCount);
                		}
            		}
    			}
    		}
    	}else{ 	
    		// A split seat settles its second half (slot index 3) and its first half separately,
    		// each against the seat's original chip list.
    		if (hand1totalsplit < 22){
	    		if (dealertotal > hand1totalsplit){
	    			takeChipsSplit(4);
	    		}else if (hand1totalsplit > dealertotal){
	    			payChipsSplit(4);
	    		}else{
        			for(int z=0;z<betList1.size(); z++){
            			int bVal = betList1.get(z);
            			chipCount = chipCount+bVal;
            			if (isHandDouble[3]){
            				chipCount = chipCount+bVal;
            			}
            			chipText.setText(""+chipCount);
            		}
        		}
    		} 
	
			if (hand1total < 22){
				if (dealertotal > hand1total){
					takeChipsSplit(1);
				}else if (hand1total > dealertotal){
					payChipsSplit(1);
				}else{
        			for(int z=0;z<betList1.size(); z++){
            			int bVal = betList1.get(z);
            			chipCount = chipCount+bVal;
            			if (isHandDouble[0]){
            				chipCount = chipCount+bVal;
            			}
            			chipText.setText(""+chipCount);
            		}
        		}
			} 
    	}
    	
    	if(!is2split){
    		if (hand2total < 22){
    			// Seats 2 and 3 follow the same rules as seat 1, using their own lists, insurance
    			// flags and slots 1 and 2 (4 and 5 for split halves).
    			if (dealertotal > hand2total){
    				if(isDealerBJ){
    					if(!isIns2){
    						takeChips(2);
    					}else{
    						int b1total = 0;
    						
    						for(int z=0;z<betList2.size(); z++){
    		        			int bVal = betList2.get(z);
    		        			chipCount = chipCount+bVal;
    		        			b1total = b1total+bVal;
    		        		}
    						chipCount = chipCount+(b1total/2);
    						
    						chipText.setText(""+chipCount);
    					}
    				}else{
    					takeChips(2);
    				}
				}else if (hand2total > dealertotal){
					payChips(2);
					if (isBJ[1]){
						int b1total = 0;	
						for(int z=0;z<betList2.size(); z++){
		        			b1total = b1total+betList2.get(z);
		        		}
						payChipsBJ(2,b1total/2);
    				}
				}else{
        			if (isBJ[1]){
        				if(!isDealerBJ){
        					payChips(2);
        					int b1total = 0;
        					
        					for(int z=0;z<betList2.size(); z++){
        		    			b1total = b1total+betList2.get(z);
        		    		}
        					
        					payChipsBJ(2,b1total/2);
            			}else{
            				if(isIns2){
            					payChips(2);
            					int b1total = 0;
            					
            					for(int z=0;z<betList2.size(); z++){
            		    			b1total = b1total+betList2.get(z);
            		    		}
            					chipCount = chipCount+(b1total/2);
            					
            					chipText.setText(""+chipCount);
            				}else{
            					for(int z=0;z<betList2.size(); z++){
                        			int bVal = betList2.get(z);
                        			chipCount = chipCount+bVal;    				
                        		}
            					chipText.setText(""+chipCount);
            				}
        				}
        				
            		}else{
            			for(int z=0;z<betList2.size(); z++){
                			int bVal = betList2.get(z);
                			chipCount = chipCount+bVal;    				
                			if (isHandDouble[1]){
                				chipCount = chipCount+bVal;
                			}
                			chipText.setText(""+chipCount);
                		}
            		}  		
    			}
    		}
    	}else{
    		if (hand2totalsplit < 22){
	    		if (dealertotal > hand2totalsplit){
	    			takeChipsSplit(5);
	    		}else if (hand2totalsplit > dealertotal){
	    			payChipsSplit(5);
	    		}else{
        			for(int z=0;z<betList2.size(); z++){
            			int bVal = betList2.get(z);
            			chipCount = chipCount+bVal;
            			if (isHandDouble[4]){
            				chipCount = chipCount+bVal;
            			}
            			chipText.setText(""+chipCount);
            		}
        		}
    		}
	
			if (hand2total < 22){
				if (dealertotal > hand2total){
					takeChipsSplit(2);
				}else if (hand2total > dealertotal){
					payChipsSplit(2);
				}else{
        			for(int z=0;z<betList2.size(); z++){
            			int bVal = betList2.get(z);
            			chipCount = chipCount+bVal;
            			if (isHandDouble[1]){
            				chipCount = chipCount+bVal;
            			}
            			chipText.setText(""+chipCount);
            		}
        		}
			}
    	}
		
		if(!is3split){
			if (hand3total < 22){
				if (dealertotal > hand3total){
					if(isDealerBJ){
    					if(!isIns3){
    						takeChips(3);
    					}else{
    						int b1total = 0;
    						
    						for(int z=0;z<betList3.size(); z++){
    		        			int bVal = betList3.get(z);
    		        			chipCount = chipCount+bVal;
    		        			b1total = b1total+bVal;
    		        		}
    						chipCount = chipCount+(b1total/2);
    						
    						chipText.setText(""+chipCount);
    					}
    				}else{
    					takeChips(3);
    				}
				}else if (hand3total > dealertotal){
					payChips(3);
					if (isBJ[2]){
						int b1total = 0;
						
						for(int z=0;z<betList3.size(); z++){
		        			b1total = b1total+betList3.get(z);
		        		}
						payChipsBJ(3,b1total/2);
    				}
				}else{
        			if (isBJ[2]){
        				if(!isDealerBJ){
        					payChips(3);
        					int b1total = 0;
        					for(int z=0;z<betList3.size(); z++){
        		    			b1total = b1total+betList3.get(z);
        		    		}
        					payChipsBJ(3,b1total/2);
            			}else{
            				if(isIns3){
            					payChips(3);
            					int b1total = 0;
            					for(int z=0;z<betList3.size(); z++){
            		    			b1total = b1total+betList3.get(z);
            		    		}
            					chipCount = chipCount+(b1total/2);
            					
            					chipText.setText(""+chipCount);
            				}else{
            					for(int z=0;z<betList3.size(); z++){
                        			int bVal = betList3.get(z);
                        			chipCount = chipCount+bVal;    				
                        		}
            					chipText.setText(""+chipCount);
            				}
        				}
        				
            		}else{
            			for(int z=0;z<betList3.size(); z++){
                			int bVal = betList3.get(z);
                			chipCount = chipCount+bVal;    				
                			if (isHandDouble[2]){
                				chipCount = chipCount+bVal;
                			}
                			chipText.setText(""+chipCount);
                		}
            		} 
				}
			}
		}else{
			if (hand3totalsplit < 22){
	    		if (dealertotal > hand3totalsplit){
	    			takeChipsSplit(6);
	    		}else if (hand3totalsplit > dealertotal){
	    			payChipsSplit(6);
	    		}else{
        			for(int z=0;z<betList3.size(); z++){
            			int bVal = betList3.get(z);
            			chipCount = chipCount+bVal;
            			if (isHandDouble[5]){
            				chipCount = chipCount+bVal;
            			}
            			chipText.setText(""+chipCount);
            		}
        		}
			}
	
			if (hand3total < 22){
				if (dealertotal > hand3total){
					takeChipsSplit(3);
				}else if (hand3total > dealertotal){
					payChipsSplit(3);
				}else{
        			for(int z=0;z<betList3.size(); z++){
            			int bVal = betList3.get(z);
            			chipCount = chipCount+bVal;
            			if (isHandDouble[2]){
            				chipCount = chipCount+bVal;
            			}
            			chipText.setText(""+chipCount);
            		}
        		}   		
			}
		}
		
		// After settling, isRebet marks the lists as reusable and the stakes drop to 0. The deal
		// bar returns with rebet enabled after 300 ms.
		dealertotal = tempdealer;
		isRebet = true;
		
		curBet1  = curBet2 = curBet3 = 0;
		
        new Handler().postDelayed(new Runnable(){
		    public void run(){
		    	rebetbtn.setEnabled(true);
				rebetbtn.setBackgroundResource(R.drawable.mhrebetbtn);
		    	showDealClear();
		    }
		},300);

    }
    
    /**
     * Pays a winning main hand. For each original chip (twice over if doubled) it adds twice the
     * chip's value and flies a new chip from offscreen to 52-55 dp right of the seat's chip
     * square, 6 dp higher each time. Example: chips 25 and 5 doubled add 60 twice, 120 in all.
     */
    public void payChips(int hand){
    	int repeatVal = 1;
    	if(isHandDouble[hand-1]){
    		repeatVal = 2;
    	}
    	
    	int pxPosY = 0;
    	
    	if(hand==1){
    		for(int r=0; r < repeatVal; r++){
    			for(int z=0;z<betList1.size(); z++){
        			int bVal = betList1.get(z);
        			chipCount = chipCount+(bVal*2);
        	    	chipText.setText(""+chipCount);
        	    	ImageView existingChip = new ImageView(this);
        	    	
        	    	if(bVal==5){
        	    		existingChip.setImageResource(R.drawable.s5s);
        	    	}
        	    	if(bVal==25){
        	    		existingChip.setImageResource(R.drawable.s25s);
        	    	}
        	    	if(bVal==100){
        	    		existingChip.setImageResource(R.drawable.s100s);
        	    	}
        	    	if(bVal==500){
        	    		existingChip.setImageResource(R.drawable.s500s);
        	    	}
        	    	if(bVal==1000){
        	    		existingChip.setImageResource(R.drawable.s1000s);
        	    	}
        	    	existingChip.bringToFront();
        			betHolder1.addView(existingChip);
        			
        			int pLeft = (int) (new Random().nextInt(4));
        			pLeft = (int)(pLeft*pixelDens)+(int)(52*pixelDens);
        			moveViewWithouPixelDens(existingChip,offscreen.left,pLeft+hand1chip.left,offscreen.top,hand1chip.top+((int)(pxPosY*pixelDens)), 300);
        			
        			pxPosY=pxPosY-6;
    			}
        	}    		
    	}
    	
    	if(hand==2){
    		pxPosY = 0;
    		for(int r=0; r < repeatVal; r++){
    			for(int z=0;z<betList2.size(); z++){
    				int bVal = betList2.get(z);
        			chipCount = chipCount+(bVal*2);
        	    	chipText.setText(""+chipCount);
        	    	ImageView existingChip = new ImageView(this);
        	    	
        	    	if(bVal==5){
        	    		existingChip.setImageResource(R.drawable.s5s);
        	    	}
        	    	if(bVal==25){
        	    		existingChip.setImageResource(R.drawable.s25s);
        	    	}
        	    	if(bVal==100){
        	    		existingChip.setImageResource(R.drawable.s100s);
        	    	}
        	    	if(bVal==500){
        	    		existingChip.setImageResource(R.drawable.s500s);
        	    	}
        	    	if(bVal==1000){
        	    		existingChip.setImageResource(R.drawable.s1000s);
        	    	}
        	    	existingChip.bringToFront();
        			betHolder2.addView(existingChip);
        			
        			int pLeft = (int) (new Random().nextInt(4));
        			pLeft = (int)(pLeft*pixelDens)+(int)(52*pixelDens);
        			moveViewWithouPixelDens(existingChip,offscreen.left,pLeft+hand2chip.left,offscreen.top,hand2chip.top+((int)(pxPosY*pixelDens)), 300);
        			
        			pxPosY=pxPosY-6;
    			}
        	}
    	}
    	
    	if(hand==3){
    		pxPosY = 0;
    		for(int r=0; r < repeatVal; r++){
    			for(int z=0;z<betList3.size(); z++){
        			int bVal = betList3.get(z);
        			chipCount = chipCount+(bVal*2);
        	    	chipText.setText(""+chipCount);
        	    	ImageView existingChip = new ImageView(this);
        	    	
        	    	if(bVal==5){
        	    		existingChip.setImageResource(R.drawable.s5s);
        	    	}
        	    	if(bVal==25){
        	    		existingChip.setImageResource(R.drawable.s25s);
        	    	}
        	    	if(bVal==100){
        	    		existingChip.setImageResource(R.drawable.s100s);
        	    	}
        	    	if(bVal==500){
        	    		existingChip.setImageResource(R.drawable.s500s);
        	    	}
        	    	if(bVal==1000){
        	    		existingChip.setImageResource(R.drawable.s1000s);
        	    	}
        	    	existingChip.bringToFront();
        			betHolder3.addView(existingChip);
        			
        			int pLeft = (int) (new Random().nextInt(4));
        			pLeft = (int)(pLeft*pixelDens)+(int)(52*pixelDens);
        			moveViewWithouPixelDens(existingChip,offscreen.left,pLeft+hand3chip.left,offscreen.top,hand3chip.top+((int)(pxPosY*pixelDens)), 300);
        			
        			pxPosY=pxPosY-6;
    			}
        	}
    	}
    	
    	writeChips();
    }
    
	/**
	 * Pays the blackjack bonus in chips, starting above the seat's bet stack (6 dp per betList
	 * entry). The amount is broken greedily into 1000, 500, 100, 25 and 5. The loop stops below 5:
	 * a 75 bet gives 37, paid as 25 + 5 + 5 = 35.
	 */
	public void payChipsBJ(int hand, int amount){
		int pxPosY = 0;
		
		if(hand==1){
			pxPosY = pxPosY+(betList1.size()*-6);
    	}
		if(hand==2){
    		pxPosY = pxPosY+(betList2.size()*-6);
    	}
		if(hand==3){
    		pxPosY = pxPosY+(betList3.size()*-6);
    	}
		
		while(amount>=5){
			if(amount>=1000){
				payChipsBJWrite(hand,1000,pxPosY);
				pxPosY=pxPosY-6;
				amount = amount-1000;
        	}else if(amount>=500){
        		payChipsBJWrite(hand,500,pxPosY);
        		pxPosY=pxPosY-6;
        		amount = amount-500; 
        	}else if(amount>=100){
        		payChipsBJWrite(hand,100,pxPosY);
        		pxPosY=pxPosY-6;
        		amount = amount-100; 
        	}else if(amount>=25){
        		payChipsBJWrite(hand,25,pxPosY);
        		pxPosY=pxPosY-6;
        		amount = amount-25; 
        	}else{
        		payChipsBJWrite(hand,5,pxPosY);
        		pxPosY=pxPosY-6;
        		amount = amount-5; 
        	}
		}
		
		writeChips();
	}
	
	/**
	 * Adds one bonus chip to the balance and flies it onto the seat at vertical offset ofs dp. The
	 * balance is saved after each chip.
	 */
	public void payChipsBJWrite(int _hand,int value,int ofs){
		if(_hand==1){
			chipCount = chipCount+value;
        	chipText.setText(""+chipCount);
        	ImageView existingChip = new ImageView(this);
        	
        	if(value==5){
        		existingChip.setImageResource(R.drawable.s5s);
        	}
        	if(value==25){
        		existingChip.setImageResource(R.drawable.s25s);
        	}
        	if(value==100){
        		existingChip.setImageResource(R.drawable.s100s);
        	}
        	if(value==500){
        		existingChip.setImageResource(R.drawable.s500s);
        	}
        	if(value==1000){
        		existingChip.setImageResource(R.drawable.s1000s);
        	}
        	existingChip.bringToFront();
			int pLeft = (int) (new Random().nextInt(4));			
			pLeft = (int)(pLeft*pixelDens)+(int)(52*pixelDens);
			
			betHolder1.addView(existingChip);
			moveViewWithouPixelDens(existingChip,offscreen.left,pLeft+hand1chip.left,offscreen.top,hand1chip.top+((int)(ofs*pixelDens)), 300);
		}
		
		if(_hand==2){
			chipCount = chipCount+value;
        	chipText.setText(""+chipCount);
        	ImageView existingChip = new ImageView(this);
        	
        	if(value==5){
        		existingChip.setImageResource(R.drawable.s5s);
        	}
        	if(value==25){
        		existingChip.setImageResource(R.drawable.s25s);
        	}
        	if(value==100){
        		existingChip.setImageResource(R.drawable.s100s);
        	}
        	if(value==500){
        		existingChip.setImageResource(R.drawable.s500s);
        	}
        	if(value==1000){
        		existingChip.setImageResource(R.drawable.s1000s);
        	}
        	existingChip.bringToFront();
			int pLeft = (int) (new Random().nextInt(4));			
			pLeft = (int)(pLeft*pixelDens)+(int)(52*pixelDens);
			
			betHolder2.addView(existingChip);
			moveViewWithouPixelDens(existingChip,offscreen.left,pLeft+hand2chip.left,offscreen.top,hand2chip.top+((int)(ofs*pixelDens)), 300);
		}
		
		if(_hand==3){
			chipCount = chipCount+value;
        	chipText.setText(""+chipCount);
        	ImageView existingChip = new ImageView(this);
        	
        	if(value==5){
        		existingChip.setImageResource(R.drawable.s5s);
        	}
        	if(value==25){
        		existingChip.setImageResource(R.drawable.s25s);
        	}
        	if(value==100){
        		existingChip.setImageResource(R.drawable.s100s);
        	}
        	if(value==500){
        		existingChip.setImageResource(R.drawable.s500s);
        	}
        	if(value==1000){
        		existingChip.setImageResource(R.drawable.s1000s);
        	}
        	existingChip.bringToFront();
			int pLeft = (int) (new Random().nextInt(4));			
			pLeft = (int)(pLeft*pixelDens)+(int)(52*pixelDens);
			
			betHolder3.addView(existingChip);
			moveViewWithouPixelDens(existingChip,offscreen.left,pLeft+hand3chip.left,offscreen.top,hand3chip.top+((int)(ofs*pixelDens)), 300);
		}   	
    	writeChips();
	}
    	
    /**
     * Like payChips, for split halves. Chips for 1-3 land 105 dp left of the chip square in the
     * seat holder, and chips for 4-6 land 15 dp right in the split holder. The jitter here is 0-3
     * raw pixels.
     */
    public void payChipsSplit(int hand){
    	int repeatVal = 1;
    	if(isHandDouble[hand-1]){
    		repeatVal = 2;
    	}
    	
    	int pxPosY = 0;
    	
    	for(int r=0; r < repeatVal; r++){
    		if(hand==1){
        		for(int z=0;z<betList1.size(); z++){
            		int bVal = betList1.get(z);
            		chipCount = chipCount+(bVal*2);
            	    chipText.setText(""+chipCount);
            	    ImageView existingChip = new ImageView(this);
            	    	
            	    if(bVal==5){
            	    	existingChip.setImageResource(R.drawable.s5s);
            	    }
            	    if(bVal==25){
            	    	existingChip.setImageResource(R.drawable.s25s);
            	    }
            	    if(bVal==100){
            	    	existingChip.setImageResource(R.drawable.s100s);
            	    }
            	    if(bVal==500){
            	    	existingChip.setImageResource(R.drawable.s500s);
            	    }
            	    if(bVal==1000){
            	    	existingChip.setImageResource(R.drawable.s1000s);
            	    }
            	    existingChip.bringToFront();
            		
            		int pLeft = (int) (new Random().nextInt(4));
            		betHolder1.addView(existingChip);
            		moveViewWithouPixelDens(existingChip,offscreen.left,pLeft+hand1chip.left-((int)(105*pixelDens)),offscreen.top,hand1chip.top+((int)(pxPosY*pixelDens)), 300);
            			
            		pxPosY=pxPosY-6;
            	}
        	}
    		
    		if(hand==2){
        		for(int z=0;z<betList2.size(); z++){
            		int bVal = betList2.get(z);
            		chipCount = chipCount+(bVal*2);
            	    chipText.setText(""+chipCount);
            	    ImageView existingChip = new ImageView(this);
            	    	
            	    if(bVal==5){
            	    	existingChip.setImageResource(R.drawable.s5s);
            	    }
            	    if(bVal==25){
            	    	existingChip.setImageResource(R.drawable.s25s);
            	    }
            	    if(bVal==100){
            	    	existingChip.setImageResource(R.drawable.s100s);
            	    }
            	    if(bVal==500){
            	    	existingChip.setImageResource(R.drawable.s500s);
            	    }
            	    if(bVal==1000){
            	    	existingChip.setImageResource(R.drawable.s1000s);
            	    }
            	    existingChip.bringToFront();
            		
            		int pLeft = (int) (new Random().nextInt(4));
            		betHolder2.addView(existingChip);
            		moveViewWithouPixelDens(existingChip,offscreen.left,pLeft+hand2chip.left-((int)(105*pixelDens)),offscreen.top,hand2chip.top+((int)(pxPosY*pixelDens)), 300);
            		
            		pxPosY=pxPosY-6;
            	}
        	}
    		
    		if(hand==3){
        		for(int z=0;z<betList3.size(); z++){
            		int bVal = betList3.get(z);
            		chipCount = chipCount+(bVal*2);
            	    chipText.setText(""+chipCount);
            	    ImageView existingChip = new ImageView(this);
            	    	
            	    if(bVal==5){
            	    	existingChip.setImageResource(R.drawable.s5s);
            	    }
            	    if(bVal==25){
            	    	existingChip.setImageResource(R.drawable.s25s);
            	    }
            	    if(bVal==100){
            	    	existingChip.setImageResource(R.drawable.s100s);
            	    }
            	    if(bVal==500){
            	    	existingChip.setImageResource(R.drawable.s500s);
            	    }
            	    if(bVal==1000){
            	    	existingChip.setImageResource(R.drawable.s1000s);
            	    }
            	    existingChip.bringToFront();
            		
            		int pLeft = (int) (new Random().nextInt(4));
            		betHolder3.addView(existingChip);
            		moveViewWithouPixelDens(existingChip,offscreen.left,pLeft+hand3chip.left-((int)(105*pixelDens)),offscreen.top,hand3chip.top+((int)(pxPosY*pixelDens)), 300);
            			
            		pxPosY=pxPosY-6;
            	}
        	}
    		
    		if(hand==4){
        		for(int z=0;z<betList1.size(); z++){
            		int bVal = betList1.get(z);
            		chipCount = chipCount+(bVal*2);
            	    chipText.setText(""+chipCount);
            	    ImageView existingChip = new ImageView(this);
            	    	
            	    if(bVal==5){
            	    	existingChip.setImageResource(R.drawable.s5s);
            	    }
            	    if(bVal==25){
            	    	existingChip.setImageResource(R.drawable.s25s);
            	    }
            	    if(bVal==100){
            	    	existingChip.setImageResource(R.drawable.s100s);
            	    }
            	    if(bVal==500){
            	    	existingChip.setImageResource(R.drawable.s500s);
            	    }
            	    if(bVal==1000){
            	    	existingChip.setImageResource(R.drawable.s1000s);
            	    }
            	    existingChip.bringToFront();
            		
            		int pLeft = (int) (new Random().nextInt(4));
            		betHolder1split.addView(existingChip);
            		moveViewWithouPixelDens(existingChip,offscreen.left,pLeft+hand1chip.left+((int)(15*pixelDens)),offscreen.top,hand1chip.top+((int)(pxPosY*pixelDens)), 300);
            			
            		pxPosY=pxPosY-6;
            	}
        	}
    		
    		if(hand==5){
        		for(int z=0;z<betList2.size(); z++){
            		int bVal = betList2.get(z);
            		chipCount = chipCount+(bVal*2);
            	    chipText.setText(""+chipCount);
            	    ImageView existingChip = new ImageView(this);
            	    	
            	    if(bVal==5){
            	    	existingChip.setImageResource(R.drawable.s5s);
            	    }
            	    if(bVal==25){
            	    	existingChip.setImageResource(R.drawable.s25s);
            	    }
            	    if(bVal==100){
            	    	existingChip.setImageResource(R.drawable.s100s);
            	    }
            	    if(bVal==500){
            	    	existingChip.setImageResource(R.drawable.s500s);
            	    }
            	    if(bVal==1000){
            	    	existingChip.setImageResource(R.drawable.s1000s);
            	    }
            	    existingChip.bringToFront();
            		
            		int pLeft = (int) (new Random().nextInt(4));
            		betHolder2split.addView(existingChip);
            		moveViewWithouPixelDens(existingChip,offscreen.left,pLeft+hand2chip.left+((int)(15*pixelDens)),offscreen.top,hand2chip.top+((int)(pxPosY*pixelDens)), 300);
            			
            		pxPosY=pxPosY-6;
            	}
        	}
    		
    		if(hand==6){
        		for(int z=0;z<betList3.size(); z++){
            		int bVal = betList3.get(z);
            		chipCount = chipCount+(bVal*2);
            	    chipText.setText(""+chipCount);
            	    ImageView existingChip = new ImageView(this);
            	    	
            	    if(bVal==5){
            	    	existingChip.setImageResource(R.drawable.s5s);
            	    }
            	    if(bVal==25){
            	    	existingChip.setImageResource(R.drawable.s25s);
            	    }
            	    if(bVal==100){
            	    	existingChip.setImageResource(R.drawable.s100s);
            	    }
            	    if(bVal==500){
            	    	existingChip.setImageResource(R.drawable.s500s);
            	    }
            	    if(bVal==1000){
            	    	existingChip.setImageResource(R.drawable.s1000s);
            	    }
            	    existingChip.bringToFront();
            		
            		int pLeft = (int) (new Random().nextInt(4));
            		betHolder3split.addView(existingChip);
            		moveViewWithouPixelDens(existingChip,offscreen.left,pLeft+hand3chip.left+((int)(15*pixelDens)),offscreen.top,hand3chip.top+((int)(pxPosY*pixelDens)), 300);
            			
            		pxPosY=pxPosY-6;
            	}
        	}
    	}	
    		
    	writeChips();
    }
    
    /**
     * Marks the slot bust and flies each chip of the seat stack from its chip square to offscreen.
     * The views are removed after the 300 ms flight. Padding is cleared first so the stacking
     * padding does not shift the absolute animation coordinates.
     */
    public void takeChips(int hand){
    	isBust[hand-1] = true;
    	if(hand==1){
    		int pxPosY = 0;
    		for(int i = betHolder1.getChildCount()-1;i>=0;i--){
    			ImageView cv = (ImageView) betHolder1.getChildAt(i);
    			betHolder1.bringToFront();
    			cv.setPadding(0, 0, 0, 0);
    			cv.bringToFront();
    			
    			moveViewWithouPixelDens(cv, hand1chip.left, offscreen.left, hand1chip.top+((int)(pxPosY*pixelDens)), offscreen.top, 300);
    			
    			pxPosY=pxPosY-6;
    		}
    		
    		new Handler().postDelayed(new Runnable(){
			    public void run(){
			    	removeChips(1);
			    }
			},300);

    	}
    	
    	if(hand==2){
    		int pxPosY = 0;
    		for(int i = betHolder2.getChildCount()-1;i>=0;i--){
    			ImageView cv = (ImageView) betHolder2.getChildAt(i);
    			betHolder2.bringToFront();
    			cv.bringToFront();
    			cv.setPadding(0, 0, 0, 0);
    			moveViewWithouPixelDens(cv, hand2chip.left, offscreen.left, hand2chip.top+((int)(pxPosY*pixelDens)), offscreen.top, 300);
    			
    			pxPosY=pxPosY-6;
    		}
    		
    		new Handler().postDelayed(new Runnable(){
			    public void run(){
			    	removeChips(2);
			    }
			},300);

    	}
    	if(hand==3){
    		int pxPosY = 0;
    		for(int i = betHolder3.getChildCount()-1;i>=0;i--){
    			ImageView cv = (ImageView) betHolder3.getChildAt(i);
    			betHolder3.bringToFront();
    			cv.bringToFront();
    			cv.setPadding(0, 0, 0, 0);
    			moveViewWithouPixelDens(cv, hand3chip.left, offscreen.left, hand3chip.top+((int)(pxPosY*pixelDens)), offscreen.top, 300);
    			
    			pxPosY=pxPosY-6;
    		}
    		
    		new Handler().postDelayed(new Runnable(){
			    public void run(){
			    	removeChips(3);
			    }
			},300);

    	}
    	writeChips();
    }
    
    /**
     * Lost chips for split seats. 1-3 fly from 65 dp left of the chip square, where splitChips
     * moved the stack; 4-6 fly from 60 dp right through the split holder. In every branch the
     * views are removed after 300 ms.
     */
    public void takeChipsSplit(int hand){
    	isBust[hand-1] = true;
    	if(hand==1){
    		int pxPosY = 0;
    		for(int i = betHolder1.getChildCount()-1;i>=0;i--){
    			ImageView cv = (ImageView) betHolder1.getChildAt(i);
    				betHolder1.bringToFront();
					cv.bringToFront();
					cv.setPadding(0, 0, 0, 0);
					int pLeft = (int) (new Random().nextInt(4));
					pLeft = hand1chip.left+pLeft-(int)(65*pixelDens);
        			moveViewWithouPixelDens(cv, pLeft, offscreen.left, hand1chip.top+((int)(pxPosY*pixelDens)), offscreen.top, 500);
        			
        			pxPosY=pxPosY-6;
			}
    		
    		new Handler().postDelayed(new Runnable(){
			    public void run(){
			    	removeChips(1);
			    }
			},300);

    	}else if (hand == 2){
    		int pxPosY = 0;
    		for(int i = betHolder2.getChildCount()-1;i>=0;i--){
    			ImageView cv = (ImageView) betHolder2.getChildAt(i);
    				betHolder2.bringToFront();
					cv.bringToFront();
					cv.setPadding(0, 0, 0, 0);
					int pLeft = (int) (new Random().nextInt(4));
					pLeft = hand2chip.left+pLeft-(int)(65*pixelDens);
        			moveViewWithouPixelDens(cv, pLeft, offscreen.left, hand2chip.top+((int)(pxPosY*pixelDens)), offscreen.top, 500);
        			
        			pxPosY=pxPosY-6;
			}
    		
    		new Handler().postDelayed(new Runnable(){
			    public void run(){
			    	removeChips(2);
			    }
			},300);

    	}else if (hand == 3){
    		int pxPosY = 0;
    		for(int i = betHolder3.getChildCount()-1;i>=0;i--){
    			ImageView cv = (ImageView) betHolder3.getChildAt(i);
    				betHolder3.bringToFront();
					cv.bringToFront();
					cv.setPadding(0, 0, 0, 0);
					
					int pLeft = (int) (new Random().nextInt(4));
					pLeft = hand3chip.left+pLeft-(int)(65*pixelDens);
        			moveViewWithouPixelDens(cv,pLeft, offscreen.left, hand3chip.top+((int)(pxPosY*pixelDens)), offscreen.top, 500);
        			
        			pxPosY=pxPosY-6;
			}
    		
    		new Handler().postDelayed(new Runnable(){
			    public void run(){
			    	removeChips(3);
			    }
			},300);

    	}else if (hand == 4){
    		int pxPosY = 0;
    		for(int i = betHolder1split.getChildCount()-1;i>=0;i--){
    			betHolder1split.bringToFront();
    			ImageView cv = (ImageView) betHolder1split.getChildAt(i);
    				cv.bringToFront();
					cv.setPadding(0, 0, 0, 0);
					
					int pLeft = (int) (new Random().nextInt(4));
					pLeft = hand1chip.left+pLeft+(int)(60*pixelDens);
					moveViewWithouPixelDens(cv, pLeft, offscreen.left, hand1chip.top+((int)(pxPosY*pixelDens)), offscreen.top, 300);
					
					pxPosY=pxPosY-6;
			}
    		
    		new Handler().postDelayed(new Runnable(){
			    public void run(){
			    	removeChips(4);
			    }
			},300);

    	}else if (hand == 5){
    		int pxPosY = 0;
    		for(int i = betHolder2split.getChildCount()-1;i>=0;i--){
    			ImageView cv = (ImageView) betHolder2split.getChildAt(i);
    				betHolder2split.bringToFront();
					cv.bringToFront();
					cv.setPadding(0, 0, 0, 0);
					
					int pLeft = (int) (new Random().nextInt(4));
					pLeft = hand2chip.left+pLeft+(int)(60*pixelDens);
					moveViewWithouPixelDens(cv, pLeft, offscreen.left, hand2chip.top+((int)(pxPosY*pixelDens)), offscreen.top, 300);
					
					pxPosY=pxPosY-6;
			}
    		
    		new Handler().postDelayed(new Runnable(){
			    public void run(){
			    	removeChips(5);
			    }
			},300);

    	}else if (hand == 6){
    		int pxPosY = 0;
    		for(int i = betHolder3split.getChildCount()-1;i>=0;i--){
    			ImageView cv = (ImageView) betHolder3split.getChildAt(i);
    				betHolder3split.bringToFront();
					cv.bringToFront();
					cv.setPadding(0, 0, 0, 0);
					
					int pLeft = (int) (new Random().nextInt(4));
					pLeft = hand3chip.left+pLeft+(int)(60*pixelDens);
					moveViewWithouPixelDens(cv, pLeft, offscreen.left, hand3chip.top+((int)(pxPosY*pixelDens)), offscreen.top, 300);
					
					pxPosY=pxPosY-6;
			}
    		
    		new Handler().postDelayed(new Runnable(){
			    public void run(){
			    	removeChips(6);
			    }
			},300);

    	}
    }
    
    /**
     * Removes every chip view from one holder: 1-3 the seat stacks, 4-6 their split stacks. Other
     * numbers do nothing.
     */
    public void removeChips(int _hand){
    	if(_hand==1){
    		for(int i = betHolder1.getChildCount()-1;i>=0;i--){
    			ImageView cv = (ImageView) betHolder1.getChildAt(i);
				betHolder1.removeView(cv);
			}
    	}
    	
    	if(_hand==2){
    		for(int i = betHolder2.getChildCount()-1;i>=0;i--){
    			ImageView cv = (ImageView) betHolder2.getChildAt(i);
				betHolder2.removeView(cv);
			}
    	}
    	
    	if(_hand==3){
    		for(int i = betHolder3.getChildCount()-1;i>=0;i--){
    			ImageView cv = (ImageView) betHolder3.getChildAt(i);
    			betHolder3.removeView(cv);
			}
    	}
    	
    	if(_hand==4){
    		for(int i = betHolder1split.getChildCount()-1;i>=0;i--){
    			ImageView cv = (ImageView) betHolder1split.getChildAt(i);
    			betHolder1split.removeView(cv);
			}
    	}
    	
    	if(_hand==5){
    		for(int i = betHolder2split.getChildCount()-1;i>=0;i--){
    			ImageView cv = (ImageView) betHolder2split.getChildAt(i);
    			betHolder2split.removeView(cv);
			}
    	}
    	
    	if(_hand==6){
    		for(int i = betHolder3split.getChildCount()-1;i>=0;i--){
    			ImageView cv = (ImageView) betHolder3split.getChildAt(i);
    			betHolder3split.removeView(cv);
			}
    	}
    }
    
    /**
     * Steps through the seats for insurance, 0-based. A seat without a bet is skipped by
     * recursion. A seat with a bet is highlighted, marked blackjack if it holds 21, and waits for
     * yes or no. At 3 every seat has answered and checkIns runs.
     */
    public void handleNextIns(){
    	if(curAction==0){
    		handhighlight2.setAlpha(0);
			handhighlight3.setAlpha(0);
    		if (curBet1 != 0){
    			if (hand1total == 21){
					isBJ[0] = true;
				}
    			handhighlight1.setAlpha(255);
			}else{
				curAction++;
				handleNextIns(); 
			}
    	}else if(curAction==1){
    		handhighlight1.setAlpha(0);
    		handhighlight3.setAlpha(0);
    		
    		if (curBet2 != 0){
    			if (hand2total == 21){
    				isBJ[1] = true;
				}
    			handhighlight2.setAlpha(255);
			}else{
				curAction++;
				handleNextIns();
			} 
    	}else if(curAction==2){
    		handhighlight2.setAlpha(0);
    		handhighlight1.setAlpha(0);
    		
    		if (curBet3 != 0){
    			if (hand3total == 21){
					isBJ[2] = true;
				}
    			handhighlight3.setAlpha(255);
			}else{
				curAction++;
				handleNextIns();
			}
    	}else if(curAction==3){
    		handhighlight1.setAlpha(0);
    		handhighlight2.setAlpha(0);
    		handhighlight3.setAlpha(0);
    		
    		checkIns();
    	}
    	
    	
    }
    
    /**
     * Peeks at the dealer: the two cards spread while the insurance bar hides. On dealer 21,
     * isDealerBJ is set, and after 550 ms the hole card is shown and all seats settle. Otherwise
     * the cards slide back, the Insurance labels clear and play starts at hand 1.
     */
    public void checkIns(){
    	animateInsCheck();
    	hideInsClear();
    	
    	if (dealertotal == 21){
    		isDealerBJ = true;
    		
    		new Handler().postDelayed(new Runnable(){
			    public void run(){
			    	ImageView card = (ImageView) dealerholder.getChildAt(0);
			    	card.setImageResource(getCardImage(dealerhiddenpic));
			    	
			    	checkHands();
			    }
			},550);
    	}else{
    		new Handler().postDelayed(new Runnable(){
			    public void run(){
			    	int offset = -18; 
		          	// Reverses animateInsCheck: the hole card goes from -18 back to -8 and the
		          	// face-up card from +10 back to 0, relative to dealerpos[0].
		          	moveView(dealerholder.getChildAt(0), dealerpos[0]+offset,dealerpos[0]-8, dealerpos[1], dealerpos[1], 300);
		          	moveView(dealerholder.getChildAt(1), dealerpos[0]+10,dealerpos[0], dealerpos[1], dealerpos[1], 300);

					hideLabels(1);
				    hideLabels(2);
				    hideLabels(3);
		        	showActionClear();
		        	curAction = 1;
		        	handleNext();
			    }
			},550);
    	}
    	
    }
    
    /**
     * The hole card sits 8 dp left of dealerpos[0] because the cursor advanced after it. It moves
     * to -18 while the face-up card moves from 0 to +10, opening the pair 20 dp wider.
     */
    public void animateInsCheck(){
    	int offset = -8; 
        moveView(dealerholder.getChildAt(0), dealerpos[0]+offset,dealerpos[0]-18, dealerpos[1], dealerpos[1], 300);
        offset = 0; 
        moveView(dealerholder.getChildAt(1), dealerpos[0]+offset,dealerpos[0]+10, dealerpos[1], dealerpos[1], 300);      
    }
    
    /**
     * Clears every highlight and spreads the dealer's cards as animateInsCheck does. After 300 ms
     * it turns the hole card face up and starts the dealer's draws.
     */
    public void showDealerCards(){
    	setHandSplitAlpha();
    	handhighlight1.setAlpha(0);
    	handhighlight2.setAlpha(0);
    	handhighlight3.setAlpha(0);
    	int offset = -8; 
    	moveView(dealerholder.getChildAt(0), dealerpos[0]+offset,dealerpos[0]-18, dealerpos[1], dealerpos[1], 300);
		offset = 0; 
		moveView(dealerholder.getChildAt(1), dealerpos[0]+offset,dealerpos[0]+10, dealerpos[1], dealerpos[1], 300);
		
		new Handler().postDelayed(new Runnable(){
		    public void run(){
		    	ImageView card = (ImageView) dealerholder.getChildAt(0);
		    	card.setImageResource(getCardImage(dealerhiddenpic));
		    	handleDealer();
		    }
		},300);
    	
    }
    
    /**
     * The dealer plays only while checkShouldDraw finds a live hand. It stands above 17 and on a
     * 17 whose two totals agree, and draws below 17. Each draw re-enters after 300 ms, so cards
     * arrive one at a time until a stand leads to checkHands.
     */
    public void handleDealer(){
    	if (checkShouldDraw()){
    		// A plain total over 21 falls back to alt when alt is under 21, before the stand rules
    		// are applied.
    		if ( dealertotal > 21){
	        	if (dealertotalalt  < 21){
	        		dealertotal =  dealertotalalt;
	        	}
	        }
	        if (dealertotal > 17){
	        	checkHands();	
	        }else if (dealertotal == 17){
	        	// a soft 17 (totals differ) draws another card
	        	if (dealertotalalt != dealertotal){
		        	int card = myDeck.getNextVal();
		    		if (card == 1){
		    			dealertotal = dealertotal+11;
		      			
		      			if (dealertotal > 21){
		      				dealertotal = dealertotal-10;
		      			}
		      			dealertotalalt = dealertotalalt+1;
		      		}else{
		      			dealertotal = dealertotal+card;
		      			dealertotalalt = dealertotalalt+card;
		      		}
		    		
		    		int offset=0;
		    		
		    		// Draw cursor: from exactly 220 dp it jumps to 256, otherwise it moves 28 dp
		    		// right.
		    		if(dealerpos[0]==220){
		    			dealerpos[0]=256;
		    		}else{
		    			dealerpos[0] = dealerpos[0]+28;
		    		}
		    		
		    		writeCard(myDeck.getNextPic(),4);
		    			
		    		if(isSound){
		    			mSoundManager.playSound(2);
		    		}
		    		int ind = dealerholder.getChildCount()-1; 
		    		ImageView cv = (ImageView) dealerholder.getChildAt(ind);
		    		offset = 212; 
		    			
		    		moveView(cv, offset, dealerpos[0], -60, dealerpos[1], 300);
		    		myDeck.incrementDeal();
		    			
		    		new Handler().postDelayed(new Runnable(){
					    public void run(){
					    	handleDealer();
					    }
					},300);
	        	}else{
	        		checkHands();	
	        	}
	        }else{
	        	// Below 17 the dealer always draws; the ace handling matches handleHit.
	        	int card = myDeck.getNextVal();
	    		if (card == 1){
	    			dealertotal = dealertotal+11;
	      			
	      			if (dealertotal > 21){
	      				dealertotal = dealertotal-10;
	      			}
	      			dealertotalalt = dealertotalalt+1;
	      		}else{
	      			dealertotal = dealertotal+card;
	      			dealertotalalt = dealertotalalt+card;
	      		}
	    		
	    		int offset=0;
	    		
	    		if(dealerpos[0]==220){
	    			dealerpos[0]=256;
	    		}else{
	    			dealerpos[0] = dealerpos[0]+28;
	    		}
	    		
	    		writeCard(myDeck.getNextPic(),4);
	    			
	    		if(isSound){
	    			mSoundManager.playSound(2);
	    		}
	    		int ind = dealerholder.getChildCount()-1; 
	    		ImageView cv = (ImageView) dealerholder.getChildAt(ind);
	    		
	    		offset = 212; 
	    		moveView(cv, offset, dealerpos[0], -60, dealerpos[1], 300);
	    		myDeck.incrementDeal();
	    			
	    		new Handler().postDelayed(new Runnable(){
				    public void run(){
				    	handleDealer();
				    }
				},300);
	        }
    	}else{
    		// No live hand remains, so no card is drawn; an alt total under 21 replaces the plain
    		// total before settling.
    		if (dealertotalalt < 21){
    			dealertotal =  dealertotalalt;
    		}
    		
    		checkHands();	
    	}  	
    }
    
    /**
     * Folds every blackjack slot into isBust, then reports whether any of the six slots is still
     * neither bust nor blackjack. Empty seats and unused split halves were preset bust in doDeal,
     * so a table of busts and blackjacks skips the dealer's draws.
     */
    public boolean checkShouldDraw(){
    	for(int x=0; x<6; x++){
    		if(isBJ[x]==true){
    			isBust[x] = true;
    		}
    	}
    	
    	for(int y=0; y<6; y++){
    		if(isBust[y]==false){
    			return true;
    		}
    	}
    	
    	return false;
    }
    
    /**
     * Creates a card view with a shadow background and 3 dp right and bottom padding for the
     * shadow. hand 1-3 are the seat holders and 4 the dealer; other values create a view that is
     * never added. The holder is brought to front so new cards draw above chips.
     */
    public void writeCard(int pic,int hand){
    	
    	ImageView neAction = new ImageView(this);
		neAction.setImageResource(getCardImage(pic));
		neAction.setBackgroundResource(R.drawable.scsshadow);
		neAction.setPadding(0, 0, (int)(3*pixelDens), (int)(3*pixelDens));
		
		
		if(hand == 1){
			hand1holder.addView(neAction);
			hand1holder.bringToFront();
		}
		if(hand == 2){
			hand2holder.addView(neAction);
			hand2holder.bringToFront();
		}
		if(hand == 3){
			hand3holder.addView(neAction);
			hand3holder.bringToFront();
		}
		if(hand==4){
			dealerholder.addView(neAction);
			dealerholder.bringToFront();
		}
    }
    
    /**
     * Ends betting, plays the hide animation on the deal bar and disables its buttons. After 300
     * ms the bar's top margin becomes btnholderheight. showDealClear sets it back to 0.
     */
    public void hideDealClear(){
    	canBet = false;
    	Animation anim = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
    	anim.setFillAfter(true);
    	anim.reset();
    	btndealholder.clearAnimation();
    	btndealholder.startAnimation(anim);
    	dealbtn.setEnabled(false);
		clearbtn.setEnabled(false);
		rebetbtn.setEnabled(false);
    	
    	new Handler().postDelayed(new Runnable(){
		    public void run(){
		    	RelativeLayout.LayoutParams r1 =(RelativeLayout.LayoutParams) btndealholder.getLayoutParams();
		    	r1.setMargins(0, btnholderheight, 0, 0);
		    	btndealholder.setLayoutParams(r1);
		    }
		},300);
    }
    
    /**
     * Same as hideDealClear for the action bar, disabling all four action buttons.
     */
    public void hideActionClear(){
    	Animation anim = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
    	anim.setFillAfter(true);
    	anim.reset();
    	btnactionholder.clearAnimation();
    	btnactionholder.startAnimation(anim);
    	splitbtn.setEnabled(false);
    	doublebtn.setEnabled(false);
		standbtn.setEnabled(false);
		hitbtn.setEnabled(false);
    	
    	new Handler().postDelayed(new Runnable(){
		    public void run(){
		    	RelativeLayout.LayoutParams r1 =(RelativeLayout.LayoutParams) btnactionholder.getLayoutParams();
		    	r1.setMargins(0, btnholderheight, 0, 0);
		    	btnactionholder.setLayoutParams(r1);
		    }
		},300);
    }
    
    /**
     * Same as hideDealClear for the insurance bar; its yes and no buttons are not disabled here.
     */
    public void hideInsClear(){
    	Animation anim = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
    	anim.setFillAfter(true);
    	anim.reset();
    	btninsholder.clearAnimation();
    	btninsholder.startAnimation(anim);
    	
    	new Handler().postDelayed(new Runnable(){
		    public void run(){
		    	RelativeLayout.LayoutParams r1 =(RelativeLayout.LayoutParams) btninsholder.getLayoutParams();
		    	r1.setMargins(0, btnholderheight, 0, 0);
		    	btninsholder.setLayoutParams(r1);
		    }
		},300);
    }
    
    /**
     * Saves the balance, puts the deal bar's margin back to 0 before the show animation, and
     * reopens betting. Rebet is enabled only when isRebet is set.
     */
    public void showDealClear(){  	
    	writeChips();
    	
    	RelativeLayout.LayoutParams r1 =(RelativeLayout.LayoutParams) btndealholder.getLayoutParams();
    	r1.setMargins(0, 0, 0, 0);
    	btndealholder.setLayoutParams(r1);
    	canBet=true;
    	Animation anim = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
    	anim.setFillAfter(true);
    	anim.reset();
    	btndealholder.clearAnimation();
    	btndealholder.startAnimation(anim);
    	dealbtn.setEnabled(true);
		clearbtn.setEnabled(true);
		clearbtn.setBackgroundResource(R.drawable.mhclearbtn);
		rebetbtn.setEnabled(isRebet);
    }
    
    /**
     * Enables all four action buttons. handleNext then narrows double and split for the hand in
     * play.
     */
    public void showActionClear(){
    	
    	RelativeLayout.LayoutParams r1 =(RelativeLayout.LayoutParams) btnactionholder.getLayoutParams();
    	r1.setMargins(0, 0, 0, 0);
    	btnactionholder.setLayoutParams(r1);
    	
    	Animation anim = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
    	anim.setFillAfter(true);
    	anim.reset();
    	btnactionholder.clearAnimation();
    	btnactionholder.startAnimation(anim);
    	splitbtn.setEnabled(true);
    	doublebtn.setEnabled(true);
		standbtn.setEnabled(true);
		hitbtn.setEnabled(true);
    }
    
    /**
     * Brings the insurance bar back with the show animation; its buttons act on curAction.
     */
    public void showInsClear(){
    	RelativeLayout.LayoutParams r1 =(RelativeLayout.LayoutParams) btninsholder.getLayoutParams();
    	r1.setMargins(0, 0, 0, 0);
    	btninsholder.setLayoutParams(r1);
    	
    	Animation anim = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
    	anim.setFillAfter(true);
    	anim.reset();
    	btninsholder.clearAnimation();
    	btninsholder.startAnimation(anim);
    	
    }
    
    /**
     * Saves chipCount under "curChip"; onCreate reads it back. commit writes synchronously before
     * returning.
     */
    public void writeChips(){
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("curChip", chipCount);
		edit.commit();
    }
    
    @Override
    public void onStart(){
    	super.onStart();
    	
    }
    
    @Override
    public void onStop(){
    	super.onStop();
    	
    }
    
    /**
     * Maps picture indexes 1-52 to scs1-scs52. Any other index, including the 77 used for the
     * face-down card, gives the card back.
     */
    public int getCardImage(int _card){
    	if(_card==1){
			return R.drawable.scs1;
		}
		if(_card==2){
			return R.drawable.scs2;
		}
		if(_card==3){
			return R.drawable.scs3;
		}
		if(_card==4){
			return R.drawable.scs4;
		}
		if(_card==5){
			return R.drawable.scs5;
		}
		if(_card==6){
			return R.drawable.scs6;
		}
		if(_card==7){
			return R.drawable.scs7;
		}
		if(_card==8){
			return R.drawable.scs8;
		}
		if(_card==9){
			return R.drawable.scs9;
		}
		if(_card==10){
			return R.drawable.scs10;
		}
		if(_card==11){
			return R.drawable.scs11;
		}
		if(_card==12){
			return R.drawable.scs12;
		}
		if(_card==13){
			return R.drawable.scs13;
		}
		if(_card==14){
			return R.drawable.scs14;
		}
		if(_card==15){
			return R.drawable.scs15;
		}
		if(_card==16){
			return R.drawable.scs16;
		}
		if(_card==17){
			return R.drawable.scs17;
		}
		if(_card==18){
			return R.drawable.scs18;
		}
		if(_card==19){
			return R.drawable.scs19;
		}
		if(_card==20){
			return R.drawable.scs20;
		}
		if(_card==21){
			return R.drawable.scs21;
		}
		if(_card==22){
			return R.drawable.scs22;
		}
		if(_card==23){
			return R.drawable.scs23;
		}
		if(_card==24){
			return R.drawable.scs24;
		}
		if(_card==25){
			return R.drawable.scs25;
		}
		if(_card==26){
			return R.drawable.scs26;
		}
		if(_card==27){
			return R.drawable.scs27;
		}
		if(_card==28){
			return R.drawable.scs28;
		}
		if(_card==29){
			return R.drawable.scs29;
		}
		if(_card==30){
			return R.drawable.scs30;
		}
		if(_card==31){
			return R.drawable.scs31;
		}
		if(_card==32){
			return R.drawable.scs32;
		}
		if(_card==33){
			return R.drawable.scs33;
		}
		if(_card==34){
			return R.drawable.scs34;
		}
		if(_card==35){
			return R.drawable.scs35;
		}
		if(_card==36){
			return R.drawable.scs36;
		}
		if(_card==37){
			return R.drawable.scs37;
		}
		if(_card==38){
			return R.drawable.scs38;
		}
		if(_card==39){
			return R.drawable.scs39;
		}
		if(_card==40){
			return R.drawable.scs40;
		}
		if(_card==41){
			return R.drawable.scs41;
		}
		if(_card==42){
			return R.drawable.scs42;
		}
		if(_card==43){
			return R.drawable.scs43;
		}
		if(_card==44){
			return R.drawable.scs44;
		}
		if(_card==45){
			return R.drawable.scs45;
		}
		if(_card==46){
			return R.drawable.scs46;
		}
		if(_card==47){
			return R.drawable.scs47;
		}
		if(_card==48){
			return R.drawable.scs48;
		}
		if(_card==49){
			return R.drawable.scs49;
		}
		if(_card==50){
			return R.drawable.scs50;
		}
		if(_card==51){
			return R.drawable.scs51;
		}
		if(_card==52){
			return R.drawable.scs52;
		}else{
			return R.drawable.scsback;
		}		
    }
}
