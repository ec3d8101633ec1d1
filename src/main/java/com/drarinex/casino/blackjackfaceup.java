/*
 * Runs a three-seat blackjack table in one Android activity. The player drags chips onto up to
 * three betting circles and deals; the dealer's first card is drawn face down and turned up before
 * any player acts. Control passes through chained calls and 300 to 550 ms Handler delays: doDeal
 * starts dealCard's step-by-step deal, then comes the insurance round or showDealerCards, then
 * handleNext, handleHit, postHit and doStand for each hand and split half, and finally
 * handleDealer and checkHands settle the round and reopen betting. Shared fields carry state
 * between these steps, chiefly curAction, curDeal, the hand totals, isBust, isBJ and the bet
 * lists. chipCount is saved to preferences at deal, purchase, payout and main-hand loss.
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

/**
 * All game state lives in instance fields. Every method runs on the UI thread, the Handler
 * callbacks included, because each Handler is created on that thread and posts back to its looper.
 */
public class blackjackfaceup extends CasinoBaseActivity 
{
	/**
	 * Each holder gets one ImageView per card, in deal order, so children 0 and 1 are a hand's
	 * first two cards; the split, reveal and insurance code reach cards by those indices.
	 */
	RelativeLayout dealerholder;
	RelativeLayout hand3holder;
	RelativeLayout hand2holder;
	RelativeLayout hand1holder;
	/**
	 * Rows that the show and hide methods slide in and out. In code, the action row is paired with
	 * hit, stand, double and split, the deal row with deal, clear and rebet, and the insurance row
	 * with yes and no.
	 */
	RelativeLayout btnactionholder;
	RelativeLayout btndealholder;
	RelativeLayout btninsholder;
	/**
	 * Chip views for each seat's stake. The split holders take the chips of a split hand's second
	 * half. A chip's place comes from its padding inside the holder, not from its layout params.
	 */
	RelativeLayout betHolder3;
	RelativeLayout betHolder2;
	RelativeLayout betHolder1;
	RelativeLayout betHolder3split;
	RelativeLayout betHolder2split;
	RelativeLayout betHolder1split;
	/**
	 * Circle overlays that are lit only while a dragged chip hovers over them; their hit
	 * rectangles, copied into the cirlcerect fields, are the drop targets.
	 */
	ImageView hand3over;
	ImageView hand2over;
	ImageView hand1over;
	/**
	 * Floating chip that follows the finger during a drag and is hidden again on release.
	 */
	ImageView moveChip;
	/**
	 * Turn markers: the plain ones light the main hand whose turn it is, and the split ones light
	 * the first or second half of a split hand.
	 */
	ImageView handhighlight1;
	ImageView handhighlight2;
	ImageView handhighlight3;
	ImageView handhighlight1split1;
	ImageView handhighlight1split2;
	ImageView handhighlight2split1;
	ImageView handhighlight2split2;
	ImageView handhighlight3split1;
	ImageView handhighlight3split2;
	/**
	 * Insurance answer buttons, used only during the handleNextIns round.
	 */
	ImageButton mhyesbtn;
	ImageButton mhnobtn;
	ImageButton rebetbtn;
	ImageButton doublebtn;
	ImageButton splitbtn;
	ImageButton clearbtn;
	ImageButton hitbtn;
	ImageButton standbtn;
	ImageButton dealbtn;
	ImageButton chipBtn1;
	ImageButton chipBtn2;
	ImageButton chipBtn3;
	ImageButton chipBtnc;
	TextView chipText;
	TextView hand3text;
	TextView hand2text;
	TextView hand1text;
	/**
	 * Result labels: updateLabels shows text on an opaque blue background (only "Insurance" is
	 * written here), and hideLabels empties them and makes the background transparent.
	 */
	TextView hand1result;
	TextView hand2result;
	TextView hand3result;
	Dialog dialog;
	/**
	 * Chip values bet on each seat, in placement order. The lists outlive the round so rebet can
	 * replay them, and payouts iterate them rather than the views. Double and split chips are
	 * never added to them.
	 */
	ArrayList<Integer> betList1;
	ArrayList<Integer> betList2;
	ArrayList<Integer> betList3;
	RelativeLayout.LayoutParams chipMove;
	/**
	 * Chip-sized rectangle centred horizontally just above the screen's top edge; paid chips fly
	 * in from it and lost chips fly off to it.
	 */
	Rect offscreen;
	/**
	 * Chip-sized squares in pixels, centred on each circle; every chip placement and chip
	 * animation is an offset from these anchors.
	 */
	Rect hand3chip;
	Rect hand2chip;
	Rect hand1chip;
	/**
	 * Circle hit rectangles in pixels, realigned in onWindowFocusChanged; they serve as drop
	 * targets and as the base for card positions.
	 */
	Rect hand3cirlcerect;
	Rect hand2cirlcerect;
	Rect hand1cirlcerect;
	/**
	 * Every card dealt reads getNextVal for its value and getNextPic for its image id, then calls
	 * incrementDeal.
	 */
	deckbj myDeck;
	
	/**
	 * Screen density; moveView and the chip offsets multiply dp values by it to get pixels.
	 */
	float pixelDens;
	int chipwidth;
	/**
	 * Height of the button area; a hidden row gets it as its top margin, which pushes the row out
	 * of its place.
	 */
	int btnholderheight;
	/**
	 * Where each hand's next card will go, in dp (moveView scales it). Each card dealt adds 8 to x
	 * and subtracts 8 from y, so the cards fan up and to the right.
	 */
	int[] dealerpos;
	int[] hand3pos;
	int[] hand2pos;
	int[] hand1pos;
	/**
	 * Whose turn it is: 1 to 3 are the main hands, 4 to 6 the second halves of split hands 1 to 3,
	 * and 7 hands play to the dealer. The insurance round reuses it as 0 to 2 for hands 1 to 3,
	 * and 3 ends that round.
	 */
	int curAction;
	/**
	 * Step of the opening deal. Steps 0 to 2 give first cards to seats 1 to 3, step 3 the dealer's
	 * hidden card, steps 4 to 6 the second cards and step 7 the dealer's open card; 8 ends the
	 * deal.
	 */
	int curDeal = 0;
	
	/**
	 * Chips staked on each seat this round, including double and split stakes but not insurance;
	 * zero marks an empty seat in the deal and turn logic.
	 */
	int curBet1;
	int curBet2;
	int curBet3;
	/**
	 * Image id of the dealer's face-down card; it is swapped into dealerholder child 0 when the
	 * card is turned.
	 */
	int dealerhiddenpic;
	/**
	 * A hand's best total, where an ace counts 11 unless that would pass 21. The alt field counts
	 * every ace as 1, so the two differ while the hand is soft: A+6 gives 17 and 7.
	 */
	int hand1total;
	int hand1totalalt;
	int hand2total;
	int hand2totalalt;
	int hand3total;
	int hand3totalalt;
	
	String currentCustom;
	boolean canBet = true;
	boolean isRebet = false;
	/**
	 * Set only when the dealer's open card, dealt at step 7, is an ace; it starts the insurance
	 * round.
	 */
	boolean isDealerAce;
	/**
	 * Six slots, indexed curAction minus 1. A slot is true when it holds no hand, has busted or
	 * lost, or is a blackjack. handleDealer draws only while some slot is still false.
	 */
	boolean[] isBust;
	/**
	 * Slots that reached 21 on their first two cards, either at the deal or on the automatic card
	 * after a split. In checkHands such a hand wins a tie when the dealer has no blackjack.
	 */
	boolean[] isBJ;
	/**
	 * Set in checkIns when the dealer holds 21 after the insurance round; checkHands uses it for
	 * the insurance payout and the blackjack tie.
	 */
	boolean isDealerBJ;
	/**
	 * Per slot, marks a doubled hand; payChips and payChipsSplit then loop over the bet list
	 * twice.
	 */
	boolean[] isHandDouble;
	/**
	 * True from a double until the next stand; postHit stands the hand after its one card.
	 */
	boolean isDouble = false;
	/**
	 * True once a seat is split: its first half keeps handNtotal and its second half uses
	 * handNtotalsplit.
	 */
	boolean is1split;
	boolean is2split;
	boolean is3split;
	/**
	 * Set during the deal when the second card equals the first card's value or both cards are
	 * aces; handleNext turns on the split button from it.
	 */
	boolean can1split;
	boolean can2split;
	boolean can3split;
	/**
	 * Insurance taken on each seat; checkHands reads these only when the dealer has 21.
	 */
	boolean isIns1;
	boolean isIns2;
	boolean isIns3;
	/**
	 * Sound setting read from preferences; every playSound call is guarded by it.
	 */
	boolean isSound = true;
	/**
	 * First and second card values of each hand, kept so a split can rebuild both halves. The
	 * first is stored after ace conversion (11 for an ace), the second as dealt (1 for an ace).
	 */
	int hand11;
	int hand12;
	int hand21;
	int hand22;
	int hand31;
	int hand32;
	/**
	 * Totals of the split second halves, kept soft and hard the same way as the main totals.
	 */
	int hand1totalsplit;
	int hand1totalsplitalt;
	int hand2totalsplit;
	int hand2totalsplitalt;
	int hand3totalsplit;
	int hand3totalsplitalt;
	/**
	 * Dealer's best and hard totals, built the same way as the hand totals.
	 */
	int dealertotal;
	int dealertotalalt;
	/**
	 * Circle under the dragged chip, 1 to 3, or 0 for none. After the custom chip is released it
	 * is kept, so the keypad's bet goes to that circle.
	 */
	int curHover;
	/**
	 * Vertical offset in dp of the next chip on each seat's stack. Each chip subtracts 6, so the
	 * stack rises. The double and rebet paths reset it so their stacks start at the base.
	 */
	int curTopPad1 = 0;
	int curTopPad2 = 0;
	int curTopPad3 = 0;
	/**
	 * Marks the automatic card dealt to a fresh split half; postHit then counts 21 as blackjack
	 * and turns double back on.
	 */
	boolean isSplitHit;
	SoundManager mSoundManager;
	/**
	 * Balance; the 2000 default is replaced in onCreate by the saved value.
	 */
	int chipCount = 2000;
	/**
	 * The activity itself, used as a Context or an Activity inside the anonymous listeners.
	 */
	Context myApp = this;
	
	public void onCreate(Bundle savedInstanceState)
	{
		// A window feature must be requested before setContentView adds content, so this request
		// comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags( 
			        WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.mainfaceup);
		
		// Sound 1 is played for chip moves and sound 2 for cards dealt.
		mSoundManager = new SoundManager();
		mSoundManager.initSounds(this.getBaseContext());
		
		// Reads the saved sound choice and balance; writeChips stores the balance under the same
		// "curChip" key.
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		isSound = prefs.getBoolean("savedSound",true);
		chipCount = prefs.getInt("curChip", 2000);
		
		// Density is taken once here; every dp-to-pixel conversion below uses this value.
		pixelDens = getResources().getDisplayMetrics().density;
		
		// large 600x1024 tablets at density 1 keep the reported density
		int screenMode = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
		if(screenMode == Configuration.SCREENLAYOUT_SIZE_LARGE)
		{
			if(getWindowManager().getDefaultDisplay().getWidth() == 600 && getWindowManager().getDefaultDisplay().getHeight() == 1024)
			{
				if(getResources().getDisplayMetrics().density == 1)
				{
					pixelDens = pixelDens;
				}	
			}
			else if(getWindowManager().getDefaultDisplay().getWidth() == 1024 && getWindowManager().getDefaultDisplay().getHeight() == 600)
			{
				if(getResources().getDisplayMetrics().density == 1)
				{
					pixelDens = pixelDens;
				}	
			}
		}
		
		// Rebet starts disabled because no round has been played yet; checkHands turns it on after
		// each settled round.
		dealbtn = (ImageButton) findViewById(R.id.dealbtn);
		mhyesbtn = (ImageButton) findViewById(R.id.mhyesbtn);
		mhnobtn = (ImageButton) findViewById(R.id.mhnobtn);
		splitbtn = (ImageButton) findViewById(R.id.splitbtn);		
		doublebtn = (ImageButton) findViewById(R.id.doublebtn);		
		standbtn = (ImageButton) findViewById(R.id.standbtn);		
		hitbtn = (ImageButton) findViewById(R.id.hitbtn);
		clearbtn = (ImageButton) findViewById(R.id.clearbtn);
		rebetbtn = (ImageButton) findViewById(R.id.rebetbtn);
		rebetbtn.setEnabled(false);
		rebetbtn.setBackgroundResource(R.drawable.mhrebetbtno);
		
		hand3over = (ImageView) findViewById(R.id.hand3Over);		
		hand2over = (ImageView) findViewById(R.id.hand2Over);		
		hand1over = (ImageView) findViewById(R.id.hand1Over);
		
		handhighlight1split1 = (ImageView) findViewById(R.id.handhighlight1split1);		
		handhighlight1split2 = (ImageView) findViewById(R.id.handhighlight1split2);		
		handhighlight2split1 = (ImageView) findViewById(R.id.handhighlight2split1);
		handhighlight2split2 = (ImageView) findViewById(R.id.handhighlight2split2);
		handhighlight3split1 = (ImageView) findViewById(R.id.handhighlight3split1);
		handhighlight3split2 = (ImageView) findViewById(R.id.handhighlight3split2);
		// Hides all six split markers; this helper is called again at each change of turn.
		setHandSplitAlpha();

		handhighlight1 = (ImageView) findViewById(R.id.handhighlight1);
		handhighlight2 = (ImageView) findViewById(R.id.handhighlight2);
		handhighlight3 = (ImageView) findViewById(R.id.handhighlight3);
		// Circle overlays and turn markers start invisible; the drag code and handleNext light
		// them when needed.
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
		
		// Empties the three result labels before any round.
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
		
		// Filled by setHandPos once onWindowFocusChanged has measured the circles; until then they
		// hold zeros.
		hand1pos = new int[2];
		hand2pos = new int[2];
		hand3pos = new int[2];
		dealerpos = new int[2];
		
		// Six slots: hands 1 to 3, then the split second halves of hands 1 to 3.
		isBust = new boolean[6];
		isBJ = new boolean[6];
		isHandDouble = new boolean[6];
		
		betList1 = new ArrayList<Integer>();
		betList2 = new ArrayList<Integer>();
		betList3 = new ArrayList<Integer>();
		
		myDeck = new deckbj();
		// Chip buttons get their touch listeners first; then the action and insurance rows are
		// hidden and the deal row is shown, so the table opens in betting mode.
		createChipButtonClasses();
		hideActionClear();
		hideInsClear();
		showDealClear();
		setupGameButtons();
		chipText.setText("" + chipCount);
		moveChip = (ImageView) findViewById(R.id.moveChip);
		
		// Sends one screen view, named after this class, to the app tracker.
		Tracker t = getTracker(TrackerName.APP_TRACKER);

		t.setScreenName(this.getClass().getSimpleName());

		t.send(new HitBuilders.AppViewBuilder().build());
	}
	
	/**
	 * Keys for mTrackers; onCreate asks only for APP_TRACKER.
	 */
	public enum TrackerName {
	    APP_TRACKER, 
	    GLOBAL_TRACKER, 
	    ECOMMERCE_TRACKER,
	}
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Creates a Tracker for a key on first use and caches it; every key is built from the same
	 * R.xml.global_tracker configuration. synchronized keeps two first calls from both creating
	 * one.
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
	 * Runs after layout, so view sizes are known. It spreads the three circles evenly across the
	 * screen width minus 90 dp and derives the chip and card anchors from them. It runs on every
	 * focus change, but only the first run seeds the card positions.
	 */
	public void onWindowFocusChanged(boolean hasFocus)
	{
    	super.onWindowFocusChanged(hasFocus);

    	btnholderheight = ((RelativeLayout) findViewById(R.id.btnholder)).getHeight();
    	
    	// getHitRect supplies each circle's current size and vertical place; the left edge is
    	// recomputed below.
    	hand1cirlcerect = new Rect();
    	hand1over.getHitRect(hand1cirlcerect);
    	hand2cirlcerect = new Rect();
    	hand2over.getHitRect(hand2cirlcerect);
    	hand3cirlcerect = new Rect();
    	hand3over.getHitRect(hand3cirlcerect);
    	
    	Display dsp = getWindowManager().getDefaultDisplay();
    	// At density 1 and width 800: mysize is 710 and handpos 236, so the circle centres sit at
    	// 45+118 = 163, 399 and 635 px; each left margin is the centre minus half the circle
    	// width.
    	int mysize = dsp.getWidth() - (int)(90*pixelDens);
    	int handpos = mysize / 3;
    	
    	for(int i = 0;i < 3;i++)
    	{
    		if(i == 0)
    		{
    			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hand1over.getLayoutParams();
    			// The rect is updated by hand because new margins apply only at the next layout
    			// pass, while the drop test and anchors need the new place now. All three circles
    			// use the width of hand 1's circle.
    			params.setMargins(((int)(45 * pixelDens) + handpos/2) - hand1cirlcerect.width()/2, 0, 0, params.bottomMargin);
    			hand1cirlcerect.set(params.leftMargin, hand1cirlcerect.top, params.leftMargin+hand1cirlcerect.width(), hand1cirlcerect.bottom);
    			hand1over.setLayoutParams(params);
    		}
    		else if(i == 1)
    		{
    			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hand2over.getLayoutParams();
    			params.setMargins(((int)(45 * pixelDens) + handpos/2)+handpos - hand1cirlcerect.width()/2, 0, 0, params.bottomMargin);
    			hand2cirlcerect.set(params.leftMargin, hand2cirlcerect.top, params.leftMargin+hand1cirlcerect.width(), hand2cirlcerect.bottom);
    			hand2over.setLayoutParams(params);
    		}
    		else if(i == 2)
    		{
    			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hand3over.getLayoutParams();
    			params.setMargins(((int)(45 * pixelDens) + handpos/2)+handpos*2 - hand1cirlcerect.width()/2, 0, 0, params.bottomMargin);
    			hand3cirlcerect.set(params.leftMargin, hand3cirlcerect.top, params.leftMargin+hand1cirlcerect.width(), hand3cirlcerect.bottom);
    			hand3over.setLayoutParams(params);
    		}
    	}
    	
    	// Chip buttons and bet chips share one image size, so the chip button's measured width
    	// sets the anchor squares.
    	chipwidth = chipBtn1.getMeasuredWidth();
    	hand1chip = new Rect();
    	hand2chip = new Rect();
    	hand3chip = new Rect();
    	
    	// Example: a 60 px chip on a circle centred at (163, 400) gives the square (133, 370, 193,
    	// 430).
    	hand1chip.set(hand1cirlcerect.centerX() - chipwidth/2, hand1cirlcerect.centerY() - chipwidth/2, hand1cirlcerect.centerX() + chipwidth/2, hand1cirlcerect.centerY() + chipwidth/2);
    	hand2chip.set(hand2cirlcerect.centerX() - chipwidth/2, hand2cirlcerect.centerY() - chipwidth/2, hand2cirlcerect.centerX() + chipwidth/2, hand2cirlcerect.centerY() + chipwidth/2);
    	hand3chip.set(hand3cirlcerect.centerX() - chipwidth/2, hand3cirlcerect.centerY() - chipwidth/2, hand3cirlcerect.centerX() + chipwidth/2, hand3cirlcerect.centerY() + chipwidth/2);
    	
    	// offscreen is null only on the first call, so hand positions are seeded once and a later
    	// focus change during a round leaves them alone; doDeal calls setHandPos again for each
    	// new round.
    	if(offscreen == null)
    	{
    		setHandPos();
    	}
    	offscreen = new Rect();
    	// The square sits one chip height above y = 0, so chips flying to or from it leave or
    	// enter through the top edge.
    	offscreen.set(dsp.getWidth()/2 - chipwidth/2, 0 - chipwidth, dsp.getWidth()/2 + chipwidth/2, 0);
	}
	
    /**
     * Converts the circle rects from pixels to dp for moveView. A card's x is the circle centre
     * minus 22.5 and its y is the circle top minus 70, which puts the first card above the circle.
     * At density 2, a centre of 163 px and a top of 400 px give x = (int)(81.5 - 22.5) = 59 and y
     * = 130. The dealer's column follows the middle circle, 2 dp from the top.
     */
    public void setHandPos()
    {
    	hand1pos[0] = (int) (hand1cirlcerect.centerX()/pixelDens - 22.5);
    	hand1pos[1] = (int)(hand1cirlcerect.top/pixelDens - 70);
    	
    	hand2pos[0] = (int) (hand2cirlcerect.centerX()/pixelDens - 22.5);
    	hand2pos[1] = (int)(hand2cirlcerect.top/pixelDens - 70);
    	
    	hand3pos[0] = (int) (hand3cirlcerect.centerX()/pixelDens - 22.5);
    	hand3pos[1] = (int)(hand3cirlcerect.top/pixelDens - 70);
    	
    	dealerpos[0] = (int) (hand2cirlcerect.centerX()/pixelDens - 22.5);
    	dealerpos[1] = 2;
    }
    
    public void setHandSplitAlpha()
    {
    	handhighlight1split1.setAlpha(0);
		handhighlight1split2.setAlpha(0);
		
		handhighlight2split1.setAlpha(0);
		handhighlight2split2.setAlpha(0);
		
		handhighlight3split1.setAlpha(0);
		handhighlight3split2.setAlpha(0);
    }
    
    /**
     * Wires every game button; each listener is the entry point for one player decision in the
     * round flow.
     */
    public void setupGameButtons()
	{
		dealbtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				doDeal();
			}
		});
		
		mhyesbtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				boolean canDoIns = false;
				// Operator precedence makes this chipCount minus half the stake. checkChipCount
				// gets curAction+1 because the insurance round numbers seats from 0; a 50 stake
				// needs 25 free chips.
				if((chipCount-checkChipCount(curAction+1)/2 >= 0))
				{
					canDoIns = true;
				}
				else
				{
					showChipDialog();
				}
				
				if(canDoIns)
				{
					if(curAction == 0)
					{
						// Half the stake is charged now and kept out of the bet lists. checkHands
						// gives it back, with the stake, only when the dealer has 21; otherwise it
						// is never returned.
						chipCount = chipCount - curBet1/2;
						chipText.setText("" + chipCount);
						updateLabels((curAction+1), "Insurance");
						isIns1 = true;
					}
					
					if(curAction == 1)
					{
						chipCount = chipCount - curBet2/2;
						chipText.setText("" + chipCount);
						updateLabels((curAction+1), "Insurance");
						isIns2 = true;
					}
					
					if(curAction == 2)
					{
						chipCount = chipCount - curBet3/2;
						chipText.setText("" + chipCount);
						updateLabels((curAction+1), "Insurance");
						isIns3 = true;
					}
					
					// Moves to the next seat; handleNextIns skips empty seats and calls checkIns
					// after seat 3.
					curAction++;
					handleNextIns();
				}
			}
		});
		
		mhnobtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(curAction == 0) isIns1 = false; 
				if(curAction == 1) isIns2 = false;
				if(curAction == 2) isIns3 = false;
				curAction++;
				handleNextIns();
			}
		});
		
		standbtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				doStand();
			}
		});
		
		// Double and split are allowed only as a hand's first action, so the first hit turns both
		// off.
		hitbtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				doublebtn.setEnabled(false);
				doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
				splitbtn.setEnabled(false);
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				
				handleHit();
			}
		});
		
		// curAction picks the hand: 1 to 3 a main hand, 4 to 6 a split second half. The extra
		// stake is placed chip by chip from the seat's bet list, doubling the stake; the list
		// itself does not change, so payouts loop over it twice for a doubled slot.
		doublebtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				boolean chipsNotUsed = true;
				
				// Free chips are tested against the full stake first. A failed test shows the
				// cashier dialog and leaves the turn unchanged.
				if(curAction == 1)
				{
					if(chipCount-checkChipCount(1) < 0)
					{
						showChipDialog();
						chipsNotUsed = false;
					}
					else
					{
						// Resetting the pad starts the doubled stack at the base, beside the
						// original stack.
						curTopPad1 = 0;
						// For a split seat, the doubled chips of the first half go to the left
						// part of the main holder.
						if(!is1split)
						{
							for(int i = 0;i < betList1.size();i++)
							{
								int curChip = betList1.get(i);
								writeChipBetDouble(curChip, curAction);
							}
						}
						else
						{
							for(int i = 0;i < betList1.size();i++)
							{
								int curChip = betList1.get(i);
								writeChipBetDoubleSplit(curChip, curAction);
							}
						}
					}
				}
				if(curAction == 2)
				{
					if(chipCount-checkChipCount(2) >= 0)
					{
						curTopPad2 = 0;
						if(!is2split)
						{
							for(int i = 0;i < betList2.size();i++)
							{
								int curChip = betList2.get(i);
								writeChipBetDouble(curChip, curAction);
							}
						}
						else
						{
							for(int i = 0;i < betList2.size();i++)
							{
								int curChip = betList2.get(i);
								writeChipBetDoubleSplit(curChip, curAction);
							}
						}
					}
					else
					{
						showChipDialog();
						chipsNotUsed = false;
					}
				}
				if(curAction == 3)
				{
					if(chipCount-checkChipCount(3) >= 0)
					{
						curTopPad3 = 0;
						if(!is3split)
						{
							for(int i = 0;i < betList3.size();i++)
							{
								int curChip = betList3.get(i);
								writeChipBetDouble(curChip, curAction);
							}
						}
						else
						{
							for(int i = 0;i < betList3.size();i++)
							{
								int curChip = betList3.get(i);
								writeChipBetDoubleSplit(curChip, curAction);
							}
						}
					}
					else
					{
						showChipDialog();
						chipsNotUsed = false;
					}
				}
				// Slots 4 to 6 are split second halves; their doubled chips go to the split
				// holders through toggle values 4 to 6.
				if(curAction == 4)
				{
					if(chipCount-checkChipCount(1) >= 0)
					{
						curTopPad1 = 0;
						for(int i = 0;i < betList1.size();i++)
						{
							int curChip = betList1.get(i);
							writeChipBetDoubleSplit(curChip, curAction);
						}
					}
					else
					{
						showChipDialog();
						chipsNotUsed = false;
					}
				}
				if(curAction == 5)
				{
					if(chipCount-checkChipCount(2) >= 0)
					{
						curTopPad2 = 0;
						for(int i = 0;i < betList2.size();i++)
						{
							int curChip = betList2.get(i);
							writeChipBetDoubleSplit(curChip, curAction);
						}
					}
					else
					{
						showChipDialog();
						chipsNotUsed = false;
					}
				}
				if(curAction == 6)
				{
					if(chipCount-checkChipCount(3) >= 0)
					{
						curTopPad3 = 0;
						for(int i = 0;i < betList3.size();i++)
						{
							int curChip = betList3.get(i);
							writeChipBetDoubleSplit(curChip, curAction);
						}
					}
					else
					{
						showChipDialog();
						chipsNotUsed = false;
					}
				}
				// isHandDouble is indexed by curAction-1, like isBust. isDouble makes postHit
				// stand after the single card dealt by handleHit.
				if(chipsNotUsed)
				{
					isHandDouble[curAction-1] = true;
					
					curTopPad1 = curTopPad2 = curTopPad3 = 0;
					
					isDouble = true;
					handleHit();
				}
			}
		});
		
		// Checks free chips against one more copy of the stake, moves the pair apart into two
		// hands, and deals to the first half once the 300 ms slide is over.
		splitbtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				boolean isChip = false;
				// curAction is 1 to 3 here, since handleNext turns split off for slots 4 to 6.
				if((chipCount-checkChipCount(curAction) >= 0))
				{
					isChip = true;
				}
				else
				{
					showChipDialog();
				}
				if(isChip)
				{
					splitbtn.setEnabled(false);
					disableAllAction();
					splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
					doublebtn.setEnabled(false);
					doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
					if(curAction == 1)
					{
						setHandSplitAlpha();
						
						handhighlight1split1.setAlpha(255);
						handhighlight1split1.bringToFront();
						is1split = true;
						splitChips(1);
						
						// Cards stay in place only through fill-after animations, so each slide
						// starts from where the card was drawn. After two cards, hand1pos is
						// (x0+16, y0-16). Card one moves from x0 to x0-35 at y0, and card two from
						// x0+8 to x0+43 while dropping from y0-8 to y0. The next card then lands
						// at (x0-27, y0-8), one fan step off card one.
						moveView((View) hand1holder.getChildAt(0), hand1pos[0]-16, hand1pos[0]-16-35, hand1pos[1]+16, hand1pos[1]+16, 300);
						moveView((View) hand1holder.getChildAt(1), hand1pos[0]-8, hand1pos[0]-8+35, hand1pos[1]+8, hand1pos[1]+8+8, 300);
						
						hand1pos[0] = hand1pos[0]-16-35+8;
						hand1pos[1] = hand1pos[1]+16-8;
						
						handhighlight1.setAlpha(0);
						
						// Each half restarts from one card. hand11 holds 11 for an ace and hand12
						// holds 1, which is why the two tests differ.
						if(hand11 == 11)
						{
							hand1total = 11;
							hand1totalalt = 1;
						}
						else
						{
							hand1total = hand1totalalt = hand11;
						}
						if(hand12 == 1)
						{
							hand1totalsplit = 11;
							hand1totalsplitalt = 1;
						}
						else
						{
							hand1totalsplit = hand1totalsplitalt = hand12;
						}
					}
					if(curAction == 2)
					{
						setHandSplitAlpha();
						
						handhighlight2split1.setAlpha(255);
						handhighlight2split1.bringToFront();
						is2split = true;
						splitChips(2);
						
						moveView((View) hand2holder.getChildAt(0), hand2pos[0]-16, hand2pos[0]-16-35, hand2pos[1]+16, hand2pos[1]+16, 300);
						moveView((View) hand2holder.getChildAt(1), hand2pos[0]-8, hand2pos[0]-8+35, hand2pos[1]+8, hand2pos[1]+8+8, 300);
						
						hand2pos[0] = hand2pos[0]-16-35+8;
						hand2pos[1] = hand2pos[1]+16-8;
						
						handhighlight2.setAlpha(0);
						
						if(hand21 == 11)
						{
							hand2total = 11;
							hand2totalalt = 1;
						}
						else
						{
							hand2total = hand2totalalt = hand21;
						}
						if(hand22 == 1)
						{
							hand2totalsplit = 11;
							hand2totalsplitalt = 1;
						}
						else
						{
							hand2totalsplit = hand2totalsplitalt = hand22;
						}
					}
					if(curAction == 3)
					{
						setHandSplitAlpha();
						
						handhighlight3split1.setAlpha(255);
						handhighlight3split1.bringToFront();
						is3split = true;
						splitChips(3);
						
						moveView((View) hand3holder.getChildAt(0), hand3pos[0]-16, hand3pos[0]-16-35, hand3pos[1]+16, hand3pos[1]+16, 300);
						moveView((View) hand3holder.getChildAt(1), hand3pos[0]-8, hand3pos[0]-8+35, hand3pos[1]+8, hand3pos[1]+8+8, 300);
						
						hand3pos[0] = hand3pos[0]-16-35+8;
						hand3pos[1] = hand3pos[1]+16-8;
						
						handhighlight3.setAlpha(0);
						
						if(hand31 == 11)
						{
							hand3total = 11;
							hand3totalalt = 1;
						}
						else
						{
							hand3total = hand3totalalt = hand31;
						}
						if(hand32 == 1)
						{
							hand3totalsplit = 11;
							hand3totalsplitalt = 1;
						}
						else
						{
							hand3totalsplit = hand3totalsplitalt = hand32;
						}
					}
					
					// The first half's second card comes after the slide; isSplitHit makes postHit
					// treat 21 as blackjack and turn double back on.
					new Handler().postDelayed(new Runnable()
					{
						public void run()
						{
							isSplitHit = true;
							handleHit();
						}
					},300);
				}
			}
		});
		
		clearbtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				clearChips();
				clearbtn.setEnabled(false);
				clearbtn.setBackgroundResource(R.drawable.mhclearbtno);
			}
		});
		
		// Replays the last round's bet lists. One check covers all three seats. On success the old
		// chip and card views are removed and new chip views are placed without changing the
		// lists, and then the deal starts.
		rebetbtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(chipCount - checkChipCount(1) - checkChipCount(2) - checkChipCount(3) >= 0)
				{
					rebetbtn.setEnabled(false);
					rebetbtn.setBackgroundResource(R.drawable.mhrebetbtno);
					
					// Index 0 matches no holder in removeChips; 1 to 6 clear the main and split
					// holders.
					for(int i = 0;i < 7;i++)
					{
						removeChips(i);
					}
					
					curBet3 = curBet2 = curBet1 = 0;
					hand1text.setText("");
					hand2text.setText("");
					hand3text.setText("");
					removeCards();
					if(isSound)mSoundManager.playSound(1);
					curTopPad1 = curTopPad2 = curTopPad3 = 0;
					for(int i = 0;i < betList1.size();i++)
					{
						int curChip = betList1.get(i);
						writeChipBetRebet(curChip,1);
					}
					for(int i = 0;i < betList2.size();i++)
					{
						int curChip = betList2.get(i);
						writeChipBetRebet(curChip,2);
					}
					for(int i = 0;i < betList3.size();i++)
					{
						int curChip = betList3.get(i);
						writeChipBetRebet(curChip,3);
					}
					
					doDeal();
				}
				else
				{
					showChipDialog();
				}
			}
		});
	
	}
    
    /**
     * Neutral just closes the dialog. Positive opens ChipPurchaseBuilder, whose purchase listener
     * maps choices 0 to 3 to packs of 50, 100, 1000 and 25000 chips; any other index buys nothing.
     */
    public void showChipDialog()
    {
    	AlertDialog about = new AlertDialog.Builder(this).create();
    	about.setTitle("You do not have enough chips.");
    	about.setMessage("Please buy more chips at the cashier.");
    	about.setButton(AlertDialog.BUTTON_NEUTRAL, "Cancel",
    	        new DialogInterface.OnClickListener() {
    	            public void onClick(DialogInterface dialog, int which) {
    	                return;
    	            } } ); 
    	about.setButton(AlertDialog.BUTTON_POSITIVE, "Cashier",
    	        new DialogInterface.OnClickListener() {
    	            public void onClick(DialogInterface dialog, int which) {
    	            	ChipPurchaseBuilder chipPurchase = new ChipPurchaseBuilder((Activity)myApp);
    	            	chipPurchase.setOnCancelListener(new DialogInterface.OnCancelListener()
    	            	{
    	            		public void onCancel(DialogInterface dialog)
    	            		{
    	            			chipPurchase.dismiss();
    	            		}
    	            	});
    	            	chipPurchase.setTitle("Buy Chips");
    	            	chipPurchase.setPurchaseListener(new DialogInterface.OnClickListener()
    	            	{
    	            		public void onClick(DialogInterface dialog, int which)
    	            		{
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
    	            	chipPurchase.show();
    	            } } );
    	about.show();
    }
    
    /**
     * The 25000 pack always adds its full amount. Smaller packs only top the balance up to 2000:
     * 1950 plus 100 gives 2000, 1500 plus 100 gives 1600, and 2500 plus 50 stays 2500. The result
     * is then saved.
     */
    public void buyChips(int amt)
    {
		if(amt == 25000)
		{
			chipCount = chipCount + amt;
			chipText.setText(""+chipCount);
		}
		else
		{
			if(chipCount + amt > 2000)
			{
	    		if(chipCount < 2000)
	    		{
	        		chipCount = 2000;
	    		}
	    		
		    	chipText.setText(""+chipCount);
			}
	    	else
	    	{
	        	chipCount = chipCount + amt;
		    	chipText.setText(""+chipCount);
	    	}
		}

		writeChips();
    }
	
	/**
	 * Sums one seat's bet list; a main hand and its split half (1 and 4, 2 and 5, 3 and 6) share a
	 * list, and any other value returns 0. A list of 25, 25, 5 returns 55.
	 */
	public int checkChipCount(int curAction)
	{
		int rtn = 0;
		
		if(curAction == 1 || curAction == 4)
		{
			for(int j = 0;j < betList1.size();j++)
			{
				rtn = rtn + (int)betList1.get(j);
			}
		}
		
		if(curAction == 2 || curAction == 5)
		{
			for(int j = 0;j < betList2.size();j++)
			{
				rtn = rtn + (int)betList2.get(j);
			}
		}
		
		if(curAction == 3 || curAction == 6)
		{
			for(int j = 0;j < betList3.size();j++)
			{
				rtn = rtn + (int)betList3.get(j);
			}
		}
		
		return rtn;
	}
	
	/**
	 * Ends the current hand and picks the next slot. A split main hand goes to its second half, a
	 * second half goes to the next main hand, and hand 3 or its half goes to 7, the dealer. With
	 * hand 1 split, the order is 1, 4, 2, 3, 7.
	 */
	public void doStand()
	{
		// Clearing isDouble first keeps postHit from calling doStand a second time when a doubled
		// hand lands on exactly 21.
		isDouble = false;
		doublebtn.setEnabled(false);
		doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
		splitbtn.setEnabled(false);
		splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
		setHandSplitAlpha();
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
	
	/**
	 * Resets all round state and marks every slot out of play, then makes live the slots 0 to 2
	 * whose seats have a stake. With no stake it only shows an alert. Otherwise it saves the
	 * balance, starts the deal and hides the betting row.
	 */
	public void doDeal()
	{
		clearbtn.setEnabled(false);
		clearbtn.setBackgroundResource(R.drawable.mhclearbtno);
		isSplitHit = false;
		isDealerBJ = false;
		isDealerAce = false;
		curDeal = 0;
		// All six slots start out of play; split halves become live only in splitChips.
		isBust[5] = isBust[4] = isBust[3] = isBust[2] = isBust[1] = isBust[0] = true;
		isBJ[5] = isBJ[4] = isBJ[3] = isBJ[2] = isBJ[1] = isBJ[0] = false;
		isHandDouble[5] = isHandDouble[4] = isHandDouble[3] = isHandDouble[2] = isHandDouble[1] = isHandDouble[0] = false; 	
		isIns1 = isIns2 = isIns3 = false;
		
		is1split = is2split = is3split = can1split = can2split = can3split = false;
		hand11 = hand12 = hand21 = hand22 = hand31 = hand32 = 0;
		hand1totalsplit = hand2totalsplit = hand3totalsplit = hand1totalsplitalt = hand2totalsplitalt = hand3totalsplitalt = 0;
		
		hand1total = hand1totalalt = hand2total = hand2totalalt  = hand3total = hand3totalalt = dealertotal = dealertotalalt = 0;
		curTopPad1 = curTopPad2 = curTopPad3 = 0;
		
		// Card positions restart from the circles each round, undoing the fan and split shifts of
		// the last one.
		setHandPos();
		
		boolean chipBet = false;
		if(curBet1 != 0)
		{
			isBust[0] = false;
			chipBet = true;
		}
		if(curBet2 != 0)
		{
			isBust[1] = false;
			chipBet = true;
		}
		if(curBet3 != 0)
		{
			isBust[2] = false;
			chipBet = true;
		}
		
		if(!chipBet)
		{
			AlertDialog about = new AlertDialog.Builder(myApp).create();
			about.setTitle("No Chips Bet");
			about.setMessage("Please place a bet.");
			about.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
			        new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			                return;
			            } } ); 
			about.show();
		}
		else
		{
			// The stakes were charged as they were placed, so saving here stores the balance
			// without them.
			writeChips();
			dealCard();
			hideDealClear();
		}
	}
	
	public void clearRebet()
	{
		rebetbtn.setEnabled(false);
		rebetbtn.setBackgroundResource(R.drawable.mhrebetbtno);
		
		clearChips();
	}
	
	/**
	 * Empties the bet lists and chip views and refunds the current stake unless isRebet is set,
	 * then clears totals, labels and cards. handleChipMove calls this before it clears isRebet, so
	 * no refund happens there; after a settled round curBet is 0 in any case.
	 */
	public void clearChips()
	{
		for(int i = betList1.size()-1;i >= 0;i--)
		{
			betList1.remove(i);
		}
		
		for(int i = betList2.size()-1;i >= 0;i--)
		{
			betList2.remove(i);
		}
		
		for(int i = betList3.size()-1;i >= 0;i--)
		{
			betList3.remove(i);
		}
		
		hand31 = hand32 = hand21 = hand22 = hand11 = hand12 = 0;
		hand1totalsplit = hand2totalsplit = hand3totalsplit = hand1totalsplitalt = hand2totalsplitalt = hand3totalsplitalt = 0;
		hand1total = hand1totalalt = hand2total = hand2totalalt  = hand3total = hand3totalalt = dealertotal = dealertotalalt = 0;
		curTopPad1 = curTopPad2 = curTopPad3 = 0;
		
		for(int i = 0;i < 7;i++)
		{
			removeChips(i);
		}
		curTopPad1 = curTopPad2 = curTopPad3 = 0;
		
		if(!isRebet)
		{
			chipCount = chipCount + curBet1 + curBet2 + curBet3;
			chipText.setText("" + chipCount);
		}
		
		curBet3 = curBet2 = curBet1 = 0;
		
		hand1text.setText("");
		hand2text.setText("");
		hand3text.setText("");
		
		removeCards();
	}
	
	/**
	 * Removes every card view from the three hands and the dealer, then empties the result labels.
	 */
	public void removeCards()
	{
		// The loops count down so that removing a child does not shift the children still to be
		// visited.
		for(int i = hand1holder.getChildCount()-1;i >= 0;i--)
		{			
			ImageView curKid = (ImageView) hand1holder.getChildAt(i);				
			hand1holder.removeView(curKid);
		}
		
		for(int i = hand2holder.getChildCount()-1;i >= 0;i--)
		{			
			ImageView curKid = (ImageView) hand2holder.getChildAt(i);				
			hand2holder.removeView(curKid);
		}
		
		for(int i = hand3holder.getChildCount()-1;i >= 0;i--)
		{			
			ImageView curKid = (ImageView) hand3holder.getChildAt(i);				
			hand3holder.removeView(curKid);
		}
		
		for(int i = dealerholder.getChildCount()-1;i >= 0;i--)
		{			
			ImageView curKid = (ImageView) dealerholder.getChildAt(i);				
			dealerholder.removeView(curKid);
		}
		
		hideLabels(1);
		hideLabels(2);
		hideLabels(3);
	}
	
	/**
	 * Deals one card to the slot in curAction. It updates that slot's totals, draws the card in
	 * the main hand's holder (slots 4 to 6 share holders 1 to 3), animates it to the next fan spot
	 * and calls postHit after the 300 ms slide. Hit and stand stay disabled until then.
	 */
	public void handleHit()
	{
		if(isSound)mSoundManager.playSound(2);
		doublebtn.setEnabled(false);
		doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
		splitbtn.setEnabled(false);
		splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
		disableAllAction();
		
		int mycard = myDeck.getNextVal();
		// An ace adds 11 unless that passes 21, in which case it adds 1; alt always adds 1. Total
		// 15 with alt 5 plus an ace: 26 is over 21, so the total becomes 16 and alt 6.
		if(mycard == 1)
		{
			if(curAction == 1)
			{
				hand1total = hand1total + 11;
				if(hand1total > 21)
				{
					hand1total = hand1total - 10;
				}
				hand1totalalt++;
			}
			if(curAction == 2)
			{
				hand2total = hand2total + 11;
				if(hand2total > 21)
				{
					hand2total = hand2total - 10;
				}
				hand2totalalt++;
			}
			if(curAction == 3)
			{
				hand3total = hand3total + 11;
				if(hand3total > 21)
				{
					hand3total = hand3total - 10;
				}	
				hand3totalalt++;
			}
			
			if(curAction == 4)
			{
				hand1totalsplit = hand1totalsplit + 11;
				if(hand1totalsplit > 21)
				{
					hand1totalsplit = hand1totalsplit - 10;
				}
				hand1totalsplitalt++;
			}
			if(curAction == 5)
			{
				hand2totalsplit = hand2totalsplit + 11;
				if(hand2totalsplit > 21)
				{
					hand2totalsplit = hand2totalsplit - 10;
				}
				hand2totalsplitalt++;
			}
			if(curAction == 6)
			{
				hand3totalsplit = hand3totalsplit + 11;
				if(hand3totalsplit > 21)
				{
					hand3totalsplit = hand3totalsplit - 10;
				}	
				hand3totalsplitalt++;
			}
			
		}
		else
		{
			if(curAction == 1)
			{
				hand1total = hand1total + mycard;
				hand1totalalt = hand1totalalt + mycard;
			}
			if(curAction == 2)
			{
				hand2total = hand2total + mycard;
				hand2totalalt = hand2totalalt + mycard;
			}
			if(curAction == 3)
			{
				hand3total = hand3total + mycard;
				hand3totalalt = hand3totalalt + mycard;
			}
			if(curAction == 4)
			{
				hand1totalsplit = hand1totalsplit + mycard;
				hand1totalsplitalt = hand1totalsplitalt + mycard;
			}
			if(curAction == 5)
			{
				hand2totalsplit = hand2totalsplit + mycard;
				hand2totalsplitalt = hand2totalsplitalt + mycard;
			}
			if(curAction == 6)
			{
				hand3totalsplit = hand3totalsplit + mycard;
				hand3totalsplitalt = hand3totalsplitalt + mycard;
			}
		}
		
		// Split halves, slots 4 to 6, draw into the holders of hands 1 to 3.
		int haction = curAction;
		if(curAction == 4)
		{
			haction = 1;
		}
		else if(curAction == 5)
		{
			haction = 2;
		}
		else if(curAction == 6)
		{
			haction = 3;
		}
		
		writeCard(myDeck.getNextPic(), haction);
		myDeck.incrementDeal();
		
		if(curAction == 1 || curAction == 4)
		{
			// Each card starts at (212, -60) dp and slides to the hand's next spot, which then
			// moves 8 right and 8 up.
			moveView((View) hand1holder.getChildAt(hand1holder.getChildCount()-1), 212, hand1pos[0], -60, hand1pos[1], 300);
			hand1pos[0] += 8;
			hand1pos[1] += -8;
		}
		if(curAction == 2 || curAction == 5)
		{
			moveView((View) hand2holder.getChildAt(hand2holder.getChildCount()-1), 212, hand2pos[0], -60, hand2pos[1], 300);
			hand2pos[0] += 8;
			hand2pos[1] += -8;
		}
		if(curAction == 3 || curAction == 6)
		{
			moveView((View) hand3holder.getChildAt(hand3holder.getChildCount()-1), 212, hand3pos[0], -60, hand3pos[1], 300);
			hand3pos[0] += 8;
			hand3pos[1] += -8;
		}

		// postHit waits for the slide so that a bust or stand never runs before the card appears.
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				postHit();
			}
		},300);
	}
	
	/**
	 * Judges the slot that was just dealt to. Over 21 on both counts is a bust: the chips go and
	 * the turn moves on. Over 21 only on the soft count drops the total to the hard one. Exactly
	 * 21 stands, and a double stands after its one card. The blocks are separate ifs, so when one
	 * moves curAction forward, the block for the new slot also runs in this same call.
	 */
	public void postHit()
	{
		// isSplitHit is set only for the automatic card of a split half; double is offered again
		// after that card.
		if(isSplitHit)
		{
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
		}
		
		if(curAction == 1)
		{
			if(hand1total > 21)
			{
				// Both counts are over 21, so the hand is lost. A split hand moves to its second
				// half, slot 4, rather than to hand 2.
				if(hand1totalalt > 21)
				{
					if(is1split)
					{
						takeChipsSplit(1);
						curAction = 4;
					}
					else
					{
						takeChips(1);
						curAction = curAction+1;
					}
					handleNext();
				}
				else
				{
					// The soft total went over 21, so the hard count becomes the total: A+6 (17/7)
					// plus 9 gives 26/16, and the total becomes 16.
					hand1total = hand1totalalt;
					if(isDouble)
					{
						doStand();
					}
				}
			}
			else
			{
				// 21 ends the hand; on a split half's automatic card it also counts as blackjack.
				if(hand1total == 21)
				{
					if(isSplitHit)
					{
						isBJ[0] = true;
					}
					doStand();
				}
				if(isDouble)
				{
					doStand();
				}
			}
		}
		if(curAction == 2)
		{
			if(hand2total > 21)
			{
				if(hand2totalalt > 21)
				{
					if(is2split)
					{
						takeChipsSplit(2);
						curAction = 5;
					}
					else
					{
						takeChips(2);
						curAction = curAction+1;
					}
					handleNext();
				}
				else
				{
					hand2total = hand2totalalt;
					if(isDouble)
					{
						doStand();
					}
				}
			}
			else
			{
				if(hand2total == 21)
				{
					if(isSplitHit)
					{
						isBJ[1] = true;
					}
					doStand();
				}
				if(isDouble)
				{
					doStand();
				}
			}
		}
		if(curAction == 3)
		{
			if(hand3total > 21)
			{
				if(hand3totalalt > 21)
				{
					if(is3split)
					{
						takeChipsSplit(3);
						curAction = 6;
					}
					else
					{
						takeChips(3);
						curAction = 7;
					}
					handleNext();
				}
				else
				{
					hand3total = hand3totalalt;
					if(isDouble)
					{
						doStand();
					}
				}
			}
			else
			{
				if(hand3total == 21)
				{
					if(isSplitHit)
					{
						isBJ[2] = true;
					}
					doStand();
				}
				if(isDouble)
				{
					doStand();
				}
			}
		}
		if(curAction == 4)
		{
			if(hand1totalsplit > 21)
			{
				if(hand1totalsplitalt > 21)
				{
					// A busted second half of hand 1 hands the turn to hand 2.
					takeChipsSplit(4);
					curAction = 2;
					handleNext();
				}
				else
				{
					hand1totalsplit = hand1totalsplitalt;
					if(isDouble)
					{
						doStand();
					}
				}
			}
			else
			{
				if(hand1totalsplit == 21)
				{
					if(isSplitHit)
					{
						// curAction-1 is slot 3, 4 or 5 here, the split halves.
						isBJ[curAction-1] = true;
					}
					doStand();
				}
				if(isDouble)
				{
					doStand();
				}
			}
		}
		if(curAction == 5)
		{
			if(hand2totalsplit > 21)
			{
				if(hand2totalsplitalt > 21)
				{
					takeChipsSplit(5);
					curAction = 3;
					handleNext();
				}
				else
				{
					hand2totalsplit = hand2totalsplitalt;
					if(isDouble)
					{
						doStand();
					}
				}
			}
			else
			{
				if(hand2totalsplit == 21)
				{
					if(isSplitHit)
					{
						isBJ[curAction-1] = true;
					}
					doStand();
				}
				if(isDouble)
				{
					doStand();
				}
			}
		}
		if(curAction == 6)
		{
			if(hand3totalsplit > 21)
			{
				if(hand3totalsplitalt > 21)
				{
					takeChipsSplit(6);
					curAction = 7;
					handleNext();
				}
				else
				{
					hand3totalsplit = hand3totalsplitalt;
					if(isDouble)
					{
						doStand();
					}
				}
			}
			else
			{
				if(hand3totalsplit == 21)
				{
					if(isSplitHit)
					{
						isBJ[curAction-1] = true;
					}
					doStand();
				}
				if(isDouble)
				{
					doStand();
				}
			}
		}
		// Every branch above ends here; clearing the flag makes later cards plain hits.
		isSplitHit = false;
		enableAllAction();
	}
	
	/**
	 * Makes the split half live (slot 3 to 5). It slides the seat's existing chips 60 to 63 dp
	 * left and stacks a copy of the bet list 60 to 63 dp right in the split holder, charging those
	 * chips and adding them to curBet.
	 */
	public void splitChips(int hand)
	{
		if(hand == 1)
		{
			isBust[3] = false;
			int curTop = 0;
			for(int i = 0;i < betHolder1.getChildCount();i++)
			{
				ImageView myview = (ImageView) betHolder1.getChildAt(i);
				Random generator = new Random();
				
				// nextInt(4) gives 0 to 3, so the shift varies slightly from chip to chip.
				int rand = generator.nextInt(4) + 60;
				
				myview.setPadding(hand1chip.left-(int)(rand*pixelDens), hand1chip.top+(int)(curTop*pixelDens), 0, 0);
				curTop = curTop - 6;
			}
			
			curTop = 0;
			// Each copied chip is charged here; the split button has already checked that the
			// balance covers the whole stake.
			for(int i = 0;i < betList1.size();i++)
			{
				int curChip = betList1.get(i);
				
				chipCount = chipCount - curChip;
				chipText.setText("" + chipCount);
				
				curBet1 = curBet1 + curChip;
				hand1text.setText("" + curBet1);
				
				ImageView myview = new ImageView(this);
				if (curChip == 5)
				{
					myview.setImageResource(R.drawable.s5s);
				}
				if (curChip == 25)
				{
					myview.setImageResource(R.drawable.s25s);
				}
				if (curChip == 100)
				{
					myview.setImageResource(R.drawable.s100s);
				}
				if (curChip == 500)
				{
					myview.setImageResource(R.drawable.s500s);
				}
				if (curChip == 1000)
				{
					myview.setImageResource(R.drawable.s1000s);
				}
				
				Random generator = new Random();
				
				int rand = generator.nextInt(4) + 60;
				
				myview.setPadding(hand1chip.left+(int)(rand*pixelDens), hand1chip.top+(int)(curTop*pixelDens), 0, 0);
				
				betHolder1split.addView(myview);
				
				curTop = curTop - 6;
			}
		}
		
		if(hand == 2)
		{
			isBust[4] = false;
			int curTop = 0;
			for(int i = 0;i < betHolder2.getChildCount();i++)
			{
				ImageView myview = (ImageView) betHolder2.getChildAt(i);
				Random generator = new Random();
				
				int rand = generator.nextInt(4) + 60;
				
				myview.setPadding(hand2chip.left-(int)(rand*pixelDens), hand2chip.top+(int)(curTop*pixelDens), 0, 0);
				curTop = curTop - 6;
			}
			
			curTop = 0;
			for(int i = 0;i < betList2.size();i++)
			{
				int curChip = betList2.get(i);
				
				chipCount = chipCount - curChip;
				chipText.setText("" + chipCount);
				
				curBet2 = curBet2 + curChip;
				hand2text.setText("" + curBet2);
				
				ImageView myview = new ImageView(this);
				if (curChip == 5)
				{
					myview.setImageResource(R.drawable.s5s);
				}
				if (curChip == 25)
				{
					myview.setImageResource(R.drawable.s25s);
				}
				if (curChip == 100)
				{
					myview.setImageResource(R.drawable.s100s);
				}
				if (curChip == 500)
				{
					myview.setImageResource(R.drawable.s500s);
				}
				if (curChip == 1000)
				{
					myview.setImageResource(R.drawable.s1000s);
				}
				
				Random generator = new Random();
				
				int rand = generator.nextInt(4) + 60;
				
				myview.setPadding(hand2chip.left+(int)(rand*pixelDens), hand2chip.top+(int)(curTop*pixelDens), 0, 0);
				
				betHolder2split.addView(myview);
				
				curTop = curTop - 6;
			}
		}
			
		if(hand == 3)
		{
			isBust[5] = false;
			int curTop = 0;
			for(int i = 0;i < betHolder3.getChildCount();i++)
			{
				ImageView myview = (ImageView) betHolder3.getChildAt(i);
				
				Random generator = new Random();
				
				int rand = generator.nextInt(4) + 60;
				
				myview.setPadding(hand3chip.left-(int)(rand*pixelDens), hand3chip.top+(int)(curTop*pixelDens), 0, 0);
				curTop = curTop - 6;
			}
			
			curTop = 0;
			for(int i = 0;i < betList3.size();i++)
			{
				int curChip = betList3.get(i);
				
				chipCount = chipCount - curChip;
				chipText.setText("" + chipCount);
				
				curBet3 = curBet3 + curChip;
				hand3text.setText("" + curBet3);
				
				ImageView myview = new ImageView(this);
				if (curChip == 5)
				{
					myview.setImageResource(R.drawable.s5s);
				}
				if (curChip == 25)
				{
					myview.setImageResource(R.drawable.s25s);
				}
				if (curChip == 100)
				{
					myview.setImageResource(R.drawable.s100s);
				}
				if (curChip == 500)
				{
					myview.setImageResource(R.drawable.s500s);
				}
				if (curChip == 1000)
				{
					myview.setImageResource(R.drawable.s1000s);
				}
				
				Random generator = new Random();
				
				int rand = generator.nextInt(4) + 60;
				
				myview.setPadding(hand3chip.left+(int)(rand*pixelDens), hand3chip.top+(int)(curTop*pixelDens), 0, 0);
				
				betHolder3split.addView(myview);
				
				curTop = curTop - 6;
			}
		}
	}
	
	/**
	 * Shows text for a seat on an opaque blue label and brings it above the cards; hand values
	 * other than 1 to 3 do nothing.
	 */
	public void updateLabels(int hand, String myText)
	{
		if(hand == 1)
		{
			hand1result.setBackgroundColor(Color.argb(255,0,0,255));
			hand1result.setText(myText);
			hand1result.bringToFront();
		}
		if(hand == 2)
		{
			hand2result.setBackgroundColor(Color.argb(255,0,0,255));
			hand2result.setText(myText);
			hand2result.bringToFront();
		}
		if(hand == 3)
		{
			hand3result.setBackgroundColor(Color.argb(255,0,0,255));
			hand3result.setText(myText);
			hand3result.bringToFront();
		}
	}
	
	public void hideLabels(int hand)
	{
		if(hand == 1)
		{
			hand1result.setBackgroundColor(Color.argb(0,0,0,255));
			hand1result.setText("");
			hand1result.bringToFront();
		}
		if(hand == 2)
		{
			hand2result.setBackgroundColor(Color.argb(0,0,0,255));
			hand2result.setText("");
			hand2result.bringToFront();
		}
		if(hand == 3)
		{
			hand3result.setBackgroundColor(Color.argb(0,0,0,255));
			hand3result.setText("");
			hand3result.bringToFront();
		}
	}
	
	/**
	 * Greys out and disables hit and stand while a card is on its way.
	 */
	public void disableAllAction()
	{
		hitbtn.setBackgroundResource(R.drawable.mhhitbtno);
		hitbtn.setEnabled(false);
		standbtn.setBackgroundResource(R.drawable.mhstandbtno);
		standbtn.setEnabled(false);
	}
	
	public void enableAllAction()
	{
		hitbtn.setBackgroundResource(R.drawable.mhhitbtn);
		hitbtn.setEnabled(true);
		standbtn.setBackgroundResource(R.drawable.mhstandbtn);
		standbtn.setEnabled(true);
	}
	
	/**
	 * Each chip button passes its value to handleChipMove while betting is open; value 1 stands
	 * for the custom-amount chip. Returning false leaves the button's own touch handling in place.
	 */
	public void createChipButtonClasses()
	{
		chipBtnc = (ImageButton) findViewById(R.id.chipcustom);
		chipBtn3 = (ImageButton) findViewById(R.id.chip100);
		chipBtn2 = (ImageButton) findViewById(R.id.chip25);
		chipBtn1 = (ImageButton) findViewById(R.id.chip5);
		
		chipBtnc.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				int val = 1;
				if(canBet)handleChipMove(val, event);
				
				return false;
			}
		});
		
		chipBtn1.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				int val = 5;
				if(canBet)handleChipMove(val, event);

				return false;
			}
		});
		
		chipBtn2.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				int val = 25;
				if(canBet)handleChipMove(val, event);
				
				return false;
			}
		});
		
		chipBtn3.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				int val = 100;
				if(canBet)handleChipMove(val, event);
				
				return false;
			}
		});
	}
	
	/**
	 * Drag-and-drop betting: MOVE makes the floating chip follow the finger and finds the circle
	 * under it, and UP places the bet there.
	 */
	public void handleChipMove(int chipval, MotionEvent event)
	{
		// The first touch after a settled round drops the replayable bet without a refund, since
		// clearChips still sees isRebet, and starts a fresh bet.
		if(isRebet)
		{
			clearRebet();
			isRebet = false;
		}
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			// A drop outside every circle places nothing.
			if(curHover != 0)
			{
				if(chipval != 1)
				{
					if(chipCount - chipval >= 0)
					{
						writeChipBet(chipval, curHover);
					}
					else
					{
						showChipDialog();
					}
				}
				else
				{
					showCustomEntry();
				}
			}
			chipMove = new RelativeLayout.LayoutParams( 
					   RelativeLayout.LayoutParams.WRAP_CONTENT, 
					   RelativeLayout.LayoutParams.WRAP_CONTENT );
			chipMove.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// Clear is enabled on every release, even when nothing was placed.
			clearbtn.setEnabled(true);
			clearbtn.setBackgroundResource(R.drawable.mhclearbtn);
			moveChip.setVisibility(View.GONE);
			hand1over.setAlpha(0);
			hand2over.setAlpha(0);
			hand3over.setAlpha(0);
			
			// The custom chip keeps curHover so the keypad dialog knows which seat to bet on.
			if(chipval != 1)
			{
				curHover = 0;
			}
		}
		if(event.getAction() == MotionEvent.ACTION_MOVE)
		{
			int x = (int)event.getRawX();
			int y = (int)event.getRawY();
			
			moveChip.setVisibility(View.VISIBLE);
			chipMove = new RelativeLayout.LayoutParams( 
					   RelativeLayout.LayoutParams.WRAP_CONTENT, 
					   RelativeLayout.LayoutParams.WRAP_CONTENT );
			
				// Puts the floating chip 70 dp left of the finger and 32 px above it, in raw
				// screen coordinates.
				chipMove.setMargins((int)(x-(70*pixelDens)),y-32, 0, 0);
			moveChip.setLayoutParams(chipMove);
			
			Rect moverect = new Rect();
			moveChip.getHitRect(moverect);
			if(chipval == 1)
			{
				moveChip.setImageResource(R.drawable.sc);
			}
			if(chipval == 5)
			{
				moveChip.setImageResource(R.drawable.s5s);
			}
			if(chipval == 25)
			{
				moveChip.setImageResource(R.drawable.s25s);
			}
			if(chipval == 100)
			{
				moveChip.setImageResource(R.drawable.s100s);
			}
			
			chipBtn1.bringToFront();
			chipBtn2.bringToFront();
			chipBtn3.bringToFront();
			
			curHover = 0;
			hand1over.setAlpha(0);
			hand2over.setAlpha(0);
			hand3over.setAlpha(0);
			
			// Rect.intersect replaces moverect with the overlap when it returns true, so later
			// tests run on that overlap; the last match sets curHover.
			if(moverect.intersect(hand1cirlcerect))
			{
				hand1over.setAlpha(1000);
				
				curHover = 1;
			}
			if(moverect.intersect(hand2cirlcerect))
			{
				hand2over.setAlpha(1000);
				
				curHover = 2;
			}
			if(moverect.intersect(hand3cirlcerect))
			{
				hand3over.setAlpha(1000);
				
				curHover = 3;
			}
			
		}
	}
	/**
	 * Keypad dialog that builds a decimal string digit by digit; its bet button turns the string
	 * into chips on the hovered seat.
	 */
	public void showCustomEntry()
	{
		currentCustom = "";
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.codeentry);
		dialog.setCancelable(true);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			public void onCancel(DialogInterface di)
			{
				curHover = 0;
			}
		});
	    Button butt = (Button) dialog.findViewById(R.id.betbutton);
	    butt.setOnClickListener(new View.OnClickListener()
	    {
			public void onClick(View v)
			{
				dialog.dismiss();
				// An empty entry becomes 0 and bets nothing.
				if (currentCustom.trim().length() == 0) {
		            currentCustom = "0";
		        }
				int newCustom;
				try
				{
					newCustom = Integer.parseInt(currentCustom);
				}
				catch(NumberFormatException e)
				{
					// A number too large for an int fails to parse and opens the cashier dialog
					// instead.
					showChipDialog();
					return;
				}
				// Greedy breakdown into 1000, 500, 100, 25 and 5 chips: 1237 becomes 1000, 100,
				// 100, 25, 5, 5, and the remaining 2 is neither bet nor charged.
				if((chipCount - newCustom) >= 0)
				{
					while(newCustom >= 1000)
					{
						writeChipBet(1000, curHover);
						newCustom = newCustom - 1000;
					}
					while(newCustom >= 500)
					{
						writeChipBet(500, curHover);
						newCustom = newCustom - 500;
					}
					while(newCustom >= 100)
					{
						writeChipBet(100, curHover);
						newCustom = newCustom - 100;
					}
					while(newCustom >= 25)
					{
						writeChipBet(25, curHover);
						newCustom = newCustom - 25;
					}
					while(newCustom >= 5)
					{
						writeChipBet(5, curHover);
						newCustom = newCustom - 5;
					}
				}
				else
				{
					showChipDialog();
				}
			}
		});
	    butt = (Button) dialog.findViewById(R.id.cancelbutton);
	    butt.setOnClickListener(new View.OnClickListener()
	    {
			public void onClick(View v)
			{
				dialog.dismiss();
				curHover = 0;
			}
		});
	    butt = (Button) dialog.findViewById(R.id.button1);
	    butt.setOnClickListener(new View.OnClickListener()
	    {
			public void onClick(View v)
			{
				enterCustomText(1);
			}
		});
	    butt = (Button) dialog.findViewById(R.id.button2);
	    butt.setOnClickListener(new View.OnClickListener()
	    {
			public void onClick(View v)
			{
				enterCustomText(2);
			}
		});
	    butt = (Button) dialog.findViewById(R.id.button3);
	    butt.setOnClickListener(new View.OnClickListener()
	    {
			public void onClick(View v)
			{
				enterCustomText(3);
			}
		});
	    butt = (Button) dialog.findViewById(R.id.button4);
	    butt.setOnClickListener(new View.OnClickListener()
	    {
			public void onClick(View v)
			{
				enterCustomText(4);
			}
		});
	    butt = (Button) dialog.findViewById(R.id.button5);
	    butt.setOnClickListener(new View.OnClickListener()
	    {
			public void onClick(View v)
			{
				enterCustomText(5);
			}
		});
	    butt = (Button) dialog.findViewById(R.id.button6);
	    butt.setOnClickListener(new View.OnClickListener()
	    {
			public void onClick(View v)
			{
				enterCustomText(6);
			}
		});
	    butt = (Button) dialog.findViewById(R.id.button7);
	    butt.setOnClickListener(new View.OnClickListener()
	    {
			public void onClick(View v)
			{
				enterCustomText(7);
			}
		});
	    butt = (Button) dialog.findViewById(R.id.button8);
	    butt.setOnClickListener(new View.OnClickListener()
	    {
			public void onClick(View v)
			{
				enterCustomText(8);
			}
		});
	    butt = (Button) dialog.findViewById(R.id.button9);
	    butt.setOnClickListener(new View.OnClickListener()
	    {
			public void onClick(View v)
			{
				enterCustomText(9);
			}
		});
	    butt = (Button) dialog.findViewById(R.id.button0);
	    butt.setOnClickListener(new View.OnClickListener()
	    {
			public void onClick(View v)
			{
				enterCustomText(0);
			}
		});
	    dialog.show();
	}
	
	/**
	 * Appends one digit and shows the whole entry; no length or leading-zero limit is applied.
	 */
	public void enterCustomText(int val)
	{
		currentCustom = currentCustom + Integer.toString(val);
		TextView txt = (TextView) dialog.findViewById(R.id.textView1);
		txt.setText(currentCustom);
	}
	
	/**
	 * Places one chip on seat 1 to 3: charges it, records it in the bet list and shows it. Each
	 * chip sits 6 dp above the last, with 0 to 3 dp of sideways jitter. Other toggle values only
	 * charge the balance.
	 */
	public void writeChipBet(int val, int toggle)
	{
		if(isSound)mSoundManager.playSound(1);
		chipCount = chipCount-val;
		chipText.setText(""+chipCount);
		
		if(toggle == 1)
		{
			betList1.add(val);
			curBet1 = curBet1 + val;
			hand1text.setText(""+curBet1);
			ImageView myview = new ImageView(this);
			if (val == 5)
			{
				myview.setImageResource(R.drawable.s5s);
			}
			if (val == 25)
			{
				myview.setImageResource(R.drawable.s25s);
			}
			if (val == 100)
			{
				myview.setImageResource(R.drawable.s100s);
			}
			if (val == 500)
			{
				myview.setImageResource(R.drawable.s500s);
			}
			if (val == 1000)
			{
				myview.setImageResource(R.drawable.s1000s);
			}
			
			Random generator = new Random();
			
			int rand = generator.nextInt(4);
			
			// Padding sets the chip's place: left is the anchor plus the jitter, and top is the
			// anchor plus curTopPad1 dp.
			myview.setPadding(hand1chip.left+(int)(rand*pixelDens), hand1chip.top+(int)(curTopPad1*pixelDens), 0, 0);
			
			betHolder1.addView(myview);
			
			curTopPad1 = curTopPad1 - 6;
		}
		if(toggle == 2)
		{
			betList2.add(val);
			curBet2 = curBet2 + val;
			hand2text.setText(""+curBet2);
			ImageView myview = new ImageView(this);
			if (val == 5)
			{
				myview.setImageResource(R.drawable.s5s);
			}
			if (val == 25)
			{
				myview.setImageResource(R.drawable.s25s);
			}
			if (val == 100)
			{
				myview.setImageResource(R.drawable.s100s);
			}
			if (val == 500)
			{
				myview.setImageResource(R.drawable.s500s);
			}
			if (val == 1000)
			{
				myview.setImageResource(R.drawable.s1000s);
			}
			
			Random generator = new Random();
			
			int rand = generator.nextInt(4);
			
			myview.setPadding(hand2chip.left+(int)(rand*pixelDens), hand2chip.top+(int)(curTopPad2*pixelDens), 0, 0);
			
			betHolder2.addView(myview);
			
			curTopPad2 = curTopPad2 - 6;
		}
		if(toggle == 3)
		{
			betList3.add(val);
			curBet3 = curBet3 + val;
			hand3text.setText(""+curBet3);
			ImageView myview = new ImageView(this);
			if (val == 5)
			{
				myview.setImageResource(R.drawable.s5s);
			}
			if (val == 25)
			{
				myview.setImageResource(R.drawable.s25s);
			}
			if (val == 100)
			{
				myview.setImageResource(R.drawable.s100s);
			}
			if (val == 500)
			{
				myview.setImageResource(R.drawable.s500s);
			}
			if (val == 1000)
			{
				myview.setImageResource(R.drawable.s1000s);
			}
			
			Random generator = new Random();
			
			int rand = generator.nextInt(4);
			
			myview.setPadding(hand3chip.left+(int)(rand*pixelDens), hand3chip.top+(int)(curTopPad3*pixelDens), 0, 0);
			
			betHolder3.addView(myview);
			
			curTopPad3 = curTopPad3 - 6;
		}
	}
	
	/**
	 * Same as writeChipBet but silent and without adding to the bet list, because rebet replays
	 * chips that are already in it.
	 */
	public void writeChipBetRebet(int val, int toggle)
	{
		chipCount = chipCount-val;
		chipText.setText(""+chipCount);
		
		if(toggle == 1)
		{
			curBet1 = curBet1 + val;
			hand1text.setText(""+curBet1);
			ImageView myview = new ImageView(this);
			if (val == 5)
			{
				myview.setImageResource(R.drawable.s5s);
			}
			if (val == 25)
			{
				myview.setImageResource(R.drawable.s25s);
			}
			if (val == 100)
			{
				myview.setImageResource(R.drawable.s100s);
			}
			if (val == 500)
			{
				myview.setImageResource(R.drawable.s500s);
			}
			if (val == 1000)
			{
				myview.setImageResource(R.drawable.s1000s);
			}
			
			Random generator = new Random();
			
			int rand = generator.nextInt(4);
			
			myview.setPadding(hand1chip.left+(int)(rand*pixelDens), hand1chip.top+(int)(curTopPad1*pixelDens), 0, 0);
			
			betHolder1.addView(myview);
			
			curTopPad1 = curTopPad1 - 6;
		}
		if(toggle == 2)
		{
			curBet2 = curBet2 + val;
			hand2text.setText(""+curBet2);
			ImageView myview = new ImageView(this);
			if (val == 5)
			{
				myview.setImageResource(R.drawable.s5s);
			}
			if (val == 25)
			{
				myview.setImageResource(R.drawable.s25s);
			}
			if (val == 100)
			{
				myview.setImageResource(R.drawable.s100s);
			}
			if (val == 500)
			{
				myview.setImageResource(R.drawable.s500s);
			}
			if (val == 1000)
			{
				myview.setImageResource(R.drawable.s1000s);
			}
			
			Random generator = new Random();
			
			int rand = generator.nextInt(4);
			
			myview.setPadding(hand2chip.left+(int)(rand*pixelDens), hand2chip.top+(int)(curTopPad2*pixelDens), 0, 0);
			
			betHolder2.addView(myview);
			
			curTopPad2 = curTopPad2 - 6;
		}
		if(toggle == 3)
		{
			curBet3 = curBet3 + val;
			hand3text.setText(""+curBet3);
			ImageView myview = new ImageView(this);
			if (val == 5)
			{
				myview.setImageResource(R.drawable.s5s);
			}
			if (val == 25)
			{
				myview.setImageResource(R.drawable.s25s);
			}
			if (val == 100)
			{
				myview.setImageResource(R.drawable.s100s);
			}
			if (val == 500)
			{
				myview.setImageResource(R.drawable.s500s);
			}
			if (val == 1000)
			{
				myview.setImageResource(R.drawable.s1000s);
			}
			
			Random generator = new Random();
			
			int rand = generator.nextInt(4);
			
			myview.setPadding(hand3chip.left+(int)(rand*pixelDens), hand3chip.top+(int)(curTopPad3*pixelDens), 0, 0);
			
			betHolder3.addView(myview);
			
			curTopPad3 = curTopPad3 - 6;
		}
	}
	
	/**
	 * Places a doubled chip one chip width plus 5 dp left of the seat's anchor; it adds to curBet
	 * but not to the list.
	 */
	public void writeChipBetDouble(int val, int toggle)
	{
		if(isSound)mSoundManager.playSound(1);
		chipCount = chipCount-val;
		chipText.setText(""+chipCount);
		
		if(toggle == 1)
		{
			curBet1 = curBet1 + val;
			hand1text.setText(""+curBet1);
			ImageView myview = new ImageView(this);
			if (val == 5)
			{
				myview.setImageResource(R.drawable.s5s);
			}
			if (val == 25)
			{
				myview.setImageResource(R.drawable.s25s);
			}
			if (val == 100)
			{
				myview.setImageResource(R.drawable.s100s);
			}
			if (val == 500)
			{
				myview.setImageResource(R.drawable.s500s);
			}
			if (val == 1000)
			{
				myview.setImageResource(R.drawable.s1000s);
			}
			
			Random generator = new Random();
			
			int rand = generator.nextInt(4);
			
			myview.setPadding(hand1chip.left+(int)(rand*pixelDens)-chipwidth-(int)(pixelDens*5), hand1chip.top+(int)(curTopPad1*pixelDens), 0, 0);
			
			betHolder1.addView(myview);
			
			curTopPad1 = curTopPad1 - 6;
		}
		if(toggle == 2)
		{
			curBet2 = curBet2 + val;
			hand2text.setText(""+curBet2);
			ImageView myview = new ImageView(this);
			if (val == 5)
			{
				myview.setImageResource(R.drawable.s5s);
			}
			if (val == 25)
			{
				myview.setImageResource(R.drawable.s25s);
			}
			if (val == 100)
			{
				myview.setImageResource(R.drawable.s100s);
			}
			if (val == 500)
			{
				myview.setImageResource(R.drawable.s500s);
			}
			if (val == 1000)
			{
				myview.setImageResource(R.drawable.s1000s);
			}
			
			Random generator = new Random();
			
			int rand = generator.nextInt(4);
			
			myview.setPadding(hand2chip.left+(int)(rand*pixelDens)-chipwidth-(int)(pixelDens*5), hand2chip.top+(int)(curTopPad2*pixelDens), 0, 0);

			betHolder2.addView(myview);
			
			curTopPad2 = curTopPad2 - 6;
		}
		if(toggle == 3)
		{
			curBet3 = curBet3 + val;
			hand3text.setText(""+curBet3);
			ImageView myview = new ImageView(this);
			if (val == 5)
			{
				myview.setImageResource(R.drawable.s5s);
			}
			if (val == 25)
			{
				myview.setImageResource(R.drawable.s25s);
			}
			if (val == 100)
			{
				myview.setImageResource(R.drawable.s100s);
			}
			if (val == 500)
			{
				myview.setImageResource(R.drawable.s500s);
			}
			if (val == 1000)
			{
				myview.setImageResource(R.drawable.s1000s);
			}
			
			Random generator = new Random();
			
			int rand = generator.nextInt(4);
			
			myview.setPadding(hand3chip.left+(int)(rand*pixelDens)-chipwidth-(int)(pixelDens*5), hand3chip.top+(int)(curTopPad3*pixelDens), 0, 0);
			
			betHolder3.addView(myview);
			
			curTopPad3 = curTopPad3 - 6;
		}
	}
	
	/**
	 * Doubled chips for split seats. Toggles 1 to 3 go 15 to 18 dp left of the anchor in the main
	 * holder, and toggles 4 to 6 go 105 to 108 dp right in the split holder. Every toggle adds to
	 * the seat's single curBet.
	 */
	public void writeChipBetDoubleSplit(int val, int toggle)
	{
		if(isSound)mSoundManager.playSound(1);
		chipCount = chipCount-val;
		chipText.setText(""+chipCount);
		
		if(toggle == 1)
		{
			curBet1 = curBet1 + val;
			hand1text.setText(""+curBet1);
			ImageView myview = new ImageView(this);
			if (val == 5)
			{
				myview.setImageResource(R.drawable.s5s);
			}
			if (val == 25)
			{
				myview.setImageResource(R.drawable.s25s);
			}
			if (val == 100)
			{
				myview.setImageResource(R.drawable.s100s);
			}
			if (val == 500)
			{
				myview.setImageResource(R.drawable.s500s);
			}
			if (val == 1000)
			{
				myview.setImageResource(R.drawable.s1000s);
			}
			
			Random generator = new Random();
			
			int rand = generator.nextInt(4);
			
			myview.setPadding(hand1chip.left-(int)((rand+15)*pixelDens), hand1chip.top+(int)(curTopPad1*pixelDens), 0, 0);
			
			betHolder1.addView(myview);
			
			curTopPad1 = curTopPad1 - 6;
		}
		if(toggle == 2)
		{
			curBet2 = curBet2 + val;
			hand2text.setText(""+curBet2);
			ImageView myview = new ImageView(this);
			if (val == 5)
			{
				myview.setImageResource(R.drawable.s5s);
			}
			if (val == 25)
			{
				myview.setImageResource(R.drawable.s25s);
			}
			if (val == 100)
			{
				myview.setImageResource(R.drawable.s100s);
			}
			if (val == 500)
			{
				myview.setImageResource(R.drawable.s500s);
			}
			if (val == 1000)
			{
				myview.setImageResource(R.drawable.s1000s);
			}
			
			Random generator = new Random();
			
			int rand = generator.nextInt(4);
			
			myview.setPadding(hand2chip.left-(int)((rand+15)*pixelDens), hand2chip.top+(int)(curTopPad2*pixelDens), 0, 0);
			
			betHolder2.addView(myview);
			
			curTopPad2 = curTopPad2 - 6;
		}
		if(toggle == 3)
		{
			curBet3 = curBet3 + val;
			hand3text.setText(""+curBet3);
			ImageView myview = new ImageView(this);
			if (val == 5)
			{
				myview.setImageResource(R.drawable.s5s);
			}
			if (val == 25)
			{
				myview.setImageResource(R.drawable.s25s);
			}
			if (val == 100)
			{
				myview.setImageResource(R.drawable.s100s);
			}
			if (val == 500)
			{
				myview.setImageResource(R.drawable.s500s);
			}
			if (val == 1000)
			{
				myview.setImageResource(R.drawable.s1000s);
			}
			
			Random generator = new Random();
			
			int rand = generator.nextInt(4);
			
			myview.setPadding(hand3chip.left-(int)((rand+15)*pixelDens), hand3chip.top+(int)(curTopPad3*pixelDens), 0, 0);

			betHolder3.addView(myview);
			
			curTopPad3 = curTopPad3 - 6;
		}
		if(toggle == 4)
		{
			curBet1 = curBet1 + val;
			hand1text.setText(""+curBet1);
			ImageView myview = new ImageView(this);
			if (val == 5)
			{
				myview.setImageResource(R.drawable.s5s);
			}
			if (val == 25)
			{
				myview.setImageResource(R.drawable.s25s);
			}
			if (val == 100)
			{
				myview.setImageResource(R.drawable.s100s);
			}
			if (val == 500)
			{
				myview.setImageResource(R.drawable.s500s);
			}
			if (val == 1000)
			{
				myview.setImageResource(R.drawable.s1000s);
			}
			
			Random generator = new Random();
			
			int rand = generator.nextInt(4);
			
			myview.setPadding(hand1chip.left+(int)((rand+105)*pixelDens), hand1chip.top+(int)(curTopPad1*pixelDens), 0, 0);
			
			betHolder1split.addView(myview);
			
			curTopPad1 = curTopPad1 - 6;
		}
		if(toggle == 5)
		{
			curBet2 = curBet2 + val;
			hand2text.setText(""+curBet2);
			ImageView myview = new ImageView(this);
			if (val == 5)
			{
				myview.setImageResource(R.drawable.s5s);
			}
			if (val == 25)
			{
				myview.setImageResource(R.drawable.s25s);
			}
			if (val == 100)
			{
				myview.setImageResource(R.drawable.s100s);
			}
			if (val == 500)
			{
				myview.setImageResource(R.drawable.s500s);
			}
			if (val == 1000)
			{
				myview.setImageResource(R.drawable.s1000s);
			}
			
			Random generator = new Random();
			
			int rand = generator.nextInt(4);
			
			myview.setPadding(hand2chip.left+(int)((rand+105)*pixelDens), hand2chip.top+(int)(curTopPad2*pixelDens), 0, 0);
			
			betHolder2split.addView(myview);
			
			curTopPad2 = curTopPad2 - 6;
		}
		if(toggle == 6)
		{
			curBet3 = curBet3 + val;
			hand3text.setText(""+curBet3);
			ImageView myview = new ImageView(this);
			if (val == 5)
			{
				myview.setImageResource(R.drawable.s5s);
			}
			if (val == 25)
			{
				myview.setImageResource(R.drawable.s25s);
			}
			if (val == 100)
			{
				myview.setImageResource(R.drawable.s100s);
			}
			if (val == 500)
			{
				myview.setImageResource(R.drawable.s500s);
			}
			if (val == 1000)
			{
				myview.setImageResource(R.drawable.s1000s);
			}
			
			Random generator = new Random();
			
			int rand = generator.nextInt(4);
			
			myview.setPadding(hand3chip.left+(int)((rand+105)*pixelDens), hand3chip.top+(int)(curTopPad3*pixelDens), 0, 0);

			betHolder3split.addView(myview);
			
			curTopPad3 = curTopPad3 - 6;
		}
	}
	
	/**
	 * Handles one deal step per call, keyed by curDeal. Seats without a stake are skipped at once,
	 * and dealt steps wait 300 ms for their animation. After step 7 the next call, with curDeal 8,
	 * waits 300 ms and then starts insurance, an immediate dealer 21, or the normal reveal.
	 */
	public void dealCard()
	{
		boolean repeat = false;
		
		if(curDeal == 0)
		{
			if(curBet1 != 0)
			{
				int mycard = myDeck.getNextVal();
				if(mycard == 1)
				{
					hand1total = 11;
					hand1totalalt = 1;
				}
				else
				{
					hand1totalalt = mycard;
					hand1total = mycard;
				}
				
				// Keeps the first card, after ace conversion, for a later split.
				hand11 = hand1total;
				
				writeCard(myDeck.getNextPic(), 1);
				myDeck.incrementDeal();
				
				moveView((View) hand1holder.getChildAt(hand1holder.getChildCount()-1), 212, hand1pos[0], -60, hand1pos[1], 300);
				hand1pos[0] += 8;
				hand1pos[1] += -8;
				repeat = true;
			}
		}
		
		if(curDeal == 1)
		{
			if(curBet2 != 0)
			{
				int mycard = myDeck.getNextVal();
				if(mycard == 1)
				{
					hand2total = 11;
					hand2totalalt = 1;
				}
				else
				{
					hand2totalalt = mycard;
					hand2total = mycard;
				}
				
				hand21 = hand2total;
				
				writeCard(myDeck.getNextPic(), 2);
				myDeck.incrementDeal();
				
				moveView((View) hand2holder.getChildAt(hand2holder.getChildCount()-1), 212, hand2pos[0], -60, hand2pos[1], 300);
				hand2pos[0] += 8;
				hand2pos[1] += -8;
				repeat = true;
			}
		}
		
		if(curDeal == 2)
		{
			if(curBet3 != 0)
			{
				int mycard = myDeck.getNextVal();
				if(mycard == 1)
				{
					hand3total = 11;
					hand3totalalt = 1;
				}
				else
				{
					hand3totalalt = mycard;
					hand3total = mycard;
				}
				
				hand31 = hand3total;
				
				writeCard(myDeck.getNextPic(), 3);
				myDeck.incrementDeal();
				
				moveView((View) hand3holder.getChildAt(hand3holder.getChildCount()-1), 212, hand3pos[0], -60, hand3pos[1], 300);
				hand3pos[0] += 8;
				hand3pos[1] += -8;
				repeat = true;
			}
		}
		
		if(curDeal == 3)
		{
			int mycard = myDeck.getNextVal();
			if(mycard == 1)
			{
				dealertotal = 11;
				dealertotalalt = 1;
			}
			else
			{
				dealertotalalt = mycard;
				dealertotal = mycard;
			}

			// The real image id is saved here before incrementDeal so it can be shown when the
			// card is turned.
			dealerhiddenpic = myDeck.getNextPic();
			
			// 77 is outside 1 to 52, so getCardImage returns the card back for this view.
			writeCard(77, 4);
			myDeck.incrementDeal();
			
			moveView((View) dealerholder.getChildAt(dealerholder.getChildCount()-1), 212, dealerpos[0], -60, dealerpos[1], 300);
			// Only x steps for the dealer; both dealer cards share dealerpos[1].
			dealerpos[0] += 8;
			repeat = true;
		}
		
		if(curDeal == 4)
		{
			if(curBet1 != 0)
			{
				int mycard = myDeck.getNextVal();
				// A second card equal to the first allows a split. With an ace first, hand1total
				// is 11 while mycard is 1, so the test below covers a pair of aces.
				if(hand1total == mycard)
				{
					can1split = true;
				}
				if(mycard == 1)
				{
					if(hand1total == 11)
					{
						can1split = true;
					}
					hand1total = hand1total + 11;
					// Two aces make 22, which counts as 12 with one ace at 1; the hard count
					// becomes 2.
					if(hand1total == 22)
					{
						hand1total = 12;
					}
					
					hand1totalalt++;
				}
				else
				{
					hand1total = hand1total + mycard;
					hand1totalalt = hand1totalalt + mycard;
				}
				
				hand12 = mycard;
				
				writeCard(myDeck.getNextPic(), 1);
				myDeck.incrementDeal();
				
				moveView((View) hand1holder.getChildAt(hand1holder.getChildCount()-1), 212, hand1pos[0], -60, hand1pos[1], 300);
				hand1pos[0] += 8;
				hand1pos[1] += -8;
				repeat = true;
			}
		}
		
		if(curDeal == 5)
		{
			if(curBet2 != 0)
			{
				int mycard = myDeck.getNextVal();
				if(hand2total == mycard)
				{
					can2split = true;
				}
				if(mycard == 1)
				{
					if(hand2total == 11)
					{
						can2split = true;
					}
					hand2total = hand2total + 11;
					if(hand2total == 22)
					{
						hand2total = 12;
					}
					
					hand2totalalt++;
				}
				else
				{
					hand2total = hand2total + mycard;
					hand2totalalt = hand2totalalt + mycard;
				}
				
				hand22 = mycard;
				
				writeCard(myDeck.getNextPic(), 2);
				myDeck.incrementDeal();
				
				moveView((View) hand2holder.getChildAt(hand2holder.getChildCount()-1), 212, hand2pos[0], -60, hand2pos[1], 300);
				hand2pos[0] += 8;
				hand2pos[1] += -8;
				repeat = true;
			}
		}
		
		if(curDeal == 6)
		{
			if(curBet3 != 0)
			{
				int mycard = myDeck.getNextVal();
				if(hand3total == mycard)
				{
					can3split = true;
				}
				if(mycard == 1)
				{
					if(hand3total == 11)
					{
						can3split = true;
					}
					hand3total = hand3total + 11;
					if(hand3total == 22)
					{
						hand3total = 12;
					}
					
					hand3totalalt++;
				}
				else
				{
					hand3total = hand3total + mycard;
					hand3totalalt = hand3totalalt + mycard;
				}
				
				hand32 = mycard;
				
				writeCard(myDeck.getNextPic(), 3);
				myDeck.incrementDeal();
				
				moveView((View) hand3holder.getChildAt(hand3holder.getChildCount()-1), 212, hand3pos[0], -60, hand3pos[1], 300);
				hand3pos[0] += 8;
				hand3pos[1] += -8;
				repeat = true;
			}
		}
		
		if(curDeal == 7)
		{
			int mycard = myDeck.getNextVal();
			if(mycard == 1)
			{
				// Only the open card at step 7 can set isDealerAce.
				isDealerAce = true;
				dealertotal = dealertotal + 11;
				dealertotalalt++;
				// Two aces: the total becomes 12 and the hard count 2.
				if(dealertotal == 22)
				{
					dealertotal = 12;
					if(dealertotal == 22)
					{
						dealertotal = 12;
					}
					dealertotalalt = 2;
				}
			}
			else
			{
				dealertotal = dealertotal + mycard;
				dealertotalalt = dealertotalalt + mycard;
			}
			
			writeCard(myDeck.getNextPic(), 4);
			myDeck.incrementDeal();
			
			if(isSound)mSoundManager.playSound(2);
			moveView((View) dealerholder.getChildAt(dealerholder.getChildCount()-1), 212, dealerpos[0], -60, dealerpos[1], 300);
			repeat = true;
		}
		
		// curDeal reaches 8 after step 7; the call with 8 matches no step and falls to the else
		// below.
		if(curDeal < 8)
		{
			curDeal++;
			if(repeat)
			{
				if(isSound)mSoundManager.playSound(2);
				new Handler().postDelayed(new Runnable()
				{
					public void run()
					{
						dealCard();
						
					}
				},300);
			}
			else
			{
				// A skipped empty seat recurses at once, so no delay is spent on it.
				dealCard();
			}
			
			
		}
		else
		{
			new Handler().postDelayed(new Runnable()
			{
				public void run()
				{
					// The ace showing starts insurance. The isIns flags are cleared after
					// handleNextIns, which at this point only sets the highlights.
					if(isDealerAce)
					{
						showInsClear();
						
						curAction = 0;
						handleNextIns();
						isIns1 = isIns2 = isIns3 = false;
					}
					else if(dealertotal == 21)
					{
						// Dealer 21 without an ace showing: the hole card is turned and hands are
						// settled with no player turn.
						new Handler().postDelayed(new Runnable()
						{
							public void run()
							{
								ImageView firstCard = (ImageView) dealerholder.getChildAt(0);
								
								firstCard.setImageResource(getCardImage(dealerhiddenpic));
								
								checkHands();
							}
						},300);	
					}
					else
					{
						showDealerCards();
					}
				}
			},300);
		}
	}
	
	/**
	 * TranslateAnimation with type 0 (Animation.ABSOLUTE) moves the view from (initleft, initTop)
	 * to (endleft, endTop) as pixel offsets from its layout position. Fill-after holds the end
	 * point, which is where the view then appears.
	 */
	public void moveViewWithouPixelDens(View myview, int initleft, int endleft, int initTop, int endTop, int speed)
	{
		TranslateAnimation anim = new TranslateAnimation(0, initleft, 0, endleft, 0, initTop, 0, endTop);
		anim.setDuration(speed);
		anim.setFillAfter(true);
		myview.startAnimation(anim);
	}
	
	/**
	 * Same as moveViewWithouPixelDens, but every coordinate is given in dp and multiplied by
	 * pixelDens.
	 */
	public void moveView(View myview, int initleft, int endleft, int initTop, int endTop, int speed)
	{
		TranslateAnimation anim = new TranslateAnimation(0, (int)(initleft*pixelDens), 0, (int)(endleft*pixelDens), 0, (int)(initTop*pixelDens), 0, (int)(endTop*pixelDens));
		anim.setDuration(speed);
		anim.setFillAfter(true);
		myview.startAnimation(anim);
	}
	
	/**
	 * Sets up the turn for curAction. Main hands light their marker and offer double, and split
	 * when the pair allows it; empty seats and two-card 21s skip ahead at once. Split second
	 * halves reset the fan origin and get their first new card automatically. 7 hides the actions
	 * and starts the dealer.
	 */
	public void handleNext()
	{
		isDouble = false;
		setHandSplitAlpha();
		if(curAction == 1)
		{
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			if(is1split)
			{
				splitbtn.setEnabled(false);
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				setHandSplitAlpha();
			}
			else
			{
				if(!can1split)
				{
					splitbtn.setEnabled(false);
					splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				}
				else
				{
					splitbtn.setEnabled(true);
					splitbtn.setBackgroundResource(R.drawable.mhsplitbtn);
				}
				
				handhighlight2.setAlpha(0);
				handhighlight3.setAlpha(0);
				
				if(curBet1 != 0)
				{
					// 21 here means two cards, so the hand is marked blackjack and the seat gets
					// no turn.
					if(hand1total == 21)
					{
						isBJ[0] = true;
						curAction = 2;
						handleNext();
					}
					else
					{
						handhighlight1.setAlpha(255);
					}
				}
				else
				{
					curAction = 2;
					handleNext();
				}
			}
		}
		else if(curAction == 2)
		{
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			if(!can2split)
			{
				splitbtn.setEnabled(false);
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
			}
			else
			{
				splitbtn.setEnabled(true);
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtn);
			}
			
			handhighlight1.setAlpha(0);			
			handhighlight3.setAlpha(0);			
			
			if(curBet2 != 0)
			{
				if(hand2total == 21)
				{
					isBJ[1] = true;
					curAction = 3;
					handleNext();
				}
				else
				{
					handhighlight2.setAlpha(255);
				}
			}
			else
			{
				curAction = 3;
				handleNext();
			}
		}
		else if(curAction == 3)
		{
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			if(is3split)
			{
				splitbtn.setEnabled(false);
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				setHandSplitAlpha();
			}
			else
			{
				if(!can3split)
				{
					splitbtn.setEnabled(false);
					splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				}
				else
				{
					splitbtn.setEnabled(true);
					splitbtn.setBackgroundResource(R.drawable.mhsplitbtn);
				}
				
				handhighlight1.setAlpha(0);
				handhighlight2.setAlpha(0);
				
				if(curBet3 != 0)
				{
					if(hand3total == 21)
					{
						isBJ[2] = true;
						curAction = 7;
						handleNext();
					}
					else
					{
						handhighlight3.setAlpha(255);
					}
				}
				else
				{
					curAction = 7;
					handleNext();
				}
			}
		}
		else if(curAction == 4)
		{
			splitbtn.setEnabled(false);
			splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
			
			handhighlight1split2.setAlpha(255);
			handhighlight1split2.bringToFront();
			// The second half's cards fan from 51 dp right of the circle's card origin and 8 dp
			// higher.
			hand1pos[0] = (int) (hand1cirlcerect.centerX()/pixelDens - 22.5) + 51;
	    	hand1pos[1] = (int)(hand1cirlcerect.top/pixelDens - 70) - 8;
			
			isSplitHit = true;
			handleHit();
			// handleHit has just turned double off; it is turned on again so the half can double
			// after its automatic card.
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
		}
		else if(curAction == 5)
		{
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			splitbtn.setEnabled(false);
			splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
			setHandSplitAlpha();
			
			handhighlight2split2.setAlpha(255);
			handhighlight2split2.bringToFront();
	    	hand2pos[0] = (int) (hand2cirlcerect.centerX()/pixelDens - 22.5) + 51;
	    	hand2pos[1] = (int)(hand2cirlcerect.top/pixelDens - 70) - 8;
			
			isSplitHit = true;
			handleHit();
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
		}
		else if(curAction == 6)
		{
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			splitbtn.setEnabled(false);
			splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
			setHandSplitAlpha();
			
			handhighlight3split2.setAlpha(255);
			handhighlight3split2.bringToFront();
	    	hand3pos[0] = (int) (hand3cirlcerect.centerX()/pixelDens - 22.5) + 51;
	    	hand3pos[1] = (int)(hand3cirlcerect.top/pixelDens - 70) - 8;
			
			isSplitHit = true;
			handleHit();
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
		}
		
		else if(curAction == 7)
		{
			setHandSplitAlpha();
			handhighlight1.setAlpha(0);
			handhighlight2.setAlpha(0);
			handhighlight3.setAlpha(0);
			hideActionClear();
			handleDealer();
		}
	}
	
	/**
	 * Settles every seat against dealertotal and then reopens betting. Busted hands are skipped,
	 * since postHit already took their chips. A higher hand is paid even money and a lower one
	 * loses; a tie loses unless the hand is marked blackjack. Split seats settle the second half
	 * first, and their ties lose.
	 */
	public void checkHands()
	{	
		// a busted dealer compares as -1
		int dealerDefNum = dealertotal;
		if(dealertotal > 21)
		{
			dealerDefNum = -1;
		}
		
		if(!is1split)
		{
			if(hand1total < 22)
			{
				if(dealerDefNum > hand1total)
				{
					if(isDealerBJ == true)
					{
						if(!isIns1)
						{
							takeChips(1);	
						}
						else
						{
							// Insured against a dealer 21: the stake comes back plus half of it.
							// With a 50 stake, 75 is returned, the same 75 charged for stake and
							// insurance.
							int totalAdd = 0;
							for(int i = 0;i < betList1.size();i++)
							{
								int curChip = betList1.get(i);
								
								totalAdd = totalAdd + curChip;
								
								chipCount = chipCount + curChip;
							}	
							chipCount = chipCount + (totalAdd/2);
							chipText.setText("" + chipCount);
						}
					}
					else
					{
						takeChips(1);
					}
				}
				else if(hand1total > dealerDefNum)
				{	
					payChips(1);
				}
				else
				{
					//push
					if(isBJ[0] == true)
					{
						// A tie with blackjack is paid when the dealer has none; otherwise the
						// stake comes back, plus half of it if insured.
						if(isDealerBJ == false)
						{
							payChips(1);
						}
						else
						{
							for(int i = 0;i < betList1.size();i++)
							{
								int curChip = betList1.get(i);
								chipCount = chipCount + curChip;
								chipText.setText("" + chipCount);
							}
							if(isIns1)
							{
								chipCount = chipCount + checkChipCount(1)/2;
								chipText.setText("" + chipCount);
							}
						}
					}
					else
					{
						takeChips(1);
					}
				}
			}
		}
		else
		{		
			// Split halves have no blackjack or insurance branch; each half is paid, or loses, on
			// its own total.
			if(hand1totalsplit < 22)
			{
				if(dealerDefNum > hand1totalsplit)
				{
					takeChipsSplit(4);
				}
				else if(hand1totalsplit > dealerDefNum)
				{
					payChipsSplit(4);
				}
				else
				{
					takeChipsSplit(4);
				}		
			}
			
			if(hand1total < 22)
			{
				if(dealerDefNum > hand1total)
				{
					takeChipsSplit(1);
				}
				else if(hand1total > dealerDefNum)
				{
					payChipsSplit(1);
				}
				else
				{
					takeChipsSplit(1);
				}
			}
		}
		if(!is2split)
		{
			if(hand2total < 22)
			{
				if(dealerDefNum > hand2total)
				{				
					if(isDealerBJ == true)
					{
						if(!isIns2)
						{
							takeChips(2);	
						}
						else
						{
							int totalAdd = 0;
							for(int i = 0;i < betList2.size();i++)
							{
								int curChip = betList2.get(i);
								totalAdd = totalAdd + curChip;
								
								chipCount = chipCount + curChip;
							}	
							chipCount = chipCount + (totalAdd/2);
							chipText.setText("" + chipCount);
						}
					}
					else
					{
						takeChips(2);
					}
				}
				else if(hand2total > dealerDefNum)
				{	
					payChips(2);
				}
				else
				{
					//push
					if(isBJ[1] == true)
					{
						if(isDealerBJ == false)
						{
							payChips(2);
							
							for(int i = 0;i < betList2.size();i++)
							{
								int curChip = betList2.get(i);
							}
						}
						else
						{
							for(int i = 0;i < betList2.size();i++)
							{
								int curChip = betList2.get(i);
								chipCount = chipCount + curChip;
							}
							if(isIns2)
							{
								chipCount = chipCount + checkChipCount(2)/2;
							}
							chipText.setText("" + chipCount);
						}
					}
					else
					{
						takeChips(2);
					}
				}
			}
		}
		else
		{		
			if(hand2totalsplit < 22)
			{
				if(dealerDefNum > hand2totalsplit)
				{
					takeChipsSplit(5);
				}
				else if(hand2totalsplit > dealerDefNum)
				{
					payChipsSplit(5);
				}
				else
				{
					takeChipsSplit(5);
				}
			}

			if(hand2total < 22)
			{
				if(dealerDefNum > hand2total)
				{
					takeChipsSplit(2);
				}
				else if(hand2total > dealerDefNum)
				{
					payChipsSplit(2);
				}
				else
				{
					takeChipsSplit(2);
				}
			}
		}
		if(!is3split)
		{
			if(hand3total < 22)
			{
				if(dealerDefNum > hand3total)
				{				
					if(isDealerBJ == true)
					{
						if(!isIns3)
						{
							takeChips(3);	
						}
						else
						{
							int totalAdd = 0;
							for(int i = 0;i < betList3.size();i++)
							{
								int curChip = betList3.get(i);
								totalAdd = totalAdd + curChip;
								chipCount = chipCount + curChip;
							}	
							chipCount = chipCount + (totalAdd/2);
							chipText.setText("" + chipCount);
						}
					}
					else
					{
						takeChips(3);
					}
				}
				else if(hand3total > dealerDefNum)
				{	
					payChips(3);
				}
				else
				{
					//push
					if(isBJ[2] == true)
					{
						if(isDealerBJ == false)
						{
							payChips(3);
						}
						else
						{
							for(int i = 0;i < betList3.size();i++)
							{
								int curChip = betList3.get(i);
								chipCount = chipCount + curChip;
							}
							if(isIns3)
							{
								chipCount = chipCount + checkChipCount(3)/2;
							}
							chipText.setText("" + chipCount);
						}
						
					}
					else
					{
						takeChips(3);
					}
				}
			}
		}
		else
		{		
			if(hand3totalsplit < 22)
			{
				if(dealerDefNum > hand3totalsplit)
				{
					takeChipsSplit(6);
				}
				else if(hand3totalsplit > dealerDefNum)
				{
					payChipsSplit(6);
				}
				else
				{
					takeChipsSplit(6);
				}
			}
			
			if(hand3total < 22)
			{
				if(dealerDefNum > hand3total)
				{
					takeChipsSplit(3);
				}
				else if(hand3total > dealerDefNum)
				{
					payChipsSplit(3);
				}
				else
				{
					takeChipsSplit(3);
				}
			}
		}
		
		// isRebet keeps the bet lists for rebet, and curBet goes to 0 so a later clear refunds
		// nothing.
		isRebet = true;
		curBet3 = curBet2 = curBet1 = 0;

		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				rebetbtn.setEnabled(true);
				rebetbtn.setBackgroundResource(R.drawable.mhrebetbtn);
				
				showDealClear();
			}
		},500);
	}
	
	/**
	 * Pays a won main hand: each chip in the list returns twice its value (stake plus win), and a
	 * doubled hand runs the list twice. A list of 25 and 5 doubled gives two passes of 50 and 10,
	 * 120 in all, for a 60 stake. Each paid chip flies in from offscreen beside the stack.
	 */
	public void payChips(int hand)
	{
		int multiplier = 1;
		if(isHandDouble[hand-1] == true)
		{
			multiplier = 2;
		}
		
		int myoffset = 0;
		
		if(hand == 1)
		{
			for(int i3 = 0; i3 < multiplier;i3++)
			{
				for(int i = 0;i < betList1.size();i++)
				{
					int curChip = betList1.get(i);
					chipCount = chipCount + (curChip*2);
					chipText.setText("" + chipCount);
					
					ImageView anim = new ImageView(this);
					if (curChip == 5)
					{
						anim.setImageResource(R.drawable.s5s);
					}
					if (curChip == 25)
					{
						anim.setImageResource(R.drawable.s25s);
					}
					if (curChip == 100)
					{
						anim.setImageResource(R.drawable.s100s);
					}
					if (curChip == 500)
					{
						anim.setImageResource(R.drawable.s500s);
					}
					if (curChip == 1000)
					{
						anim.setImageResource(R.drawable.s1000s);
					}
					anim.bringToFront();
					betHolder1.addView(anim);
					
					Random generator = new Random();
					
					int rand = generator.nextInt(4);
					// Paid chips land 52 to 55 dp right of the anchor and stack upward 6 dp each.
					int myrand = (int)(52*pixelDens) + (int)(rand*pixelDens);
					moveViewWithouPixelDens(anim, offscreen.left,myrand+hand1chip.left,offscreen.top,hand1chip.top + (int)(myoffset*pixelDens),300);
					myoffset = myoffset-6;
				}	
			}
		}
		if(hand == 2)
		{
			for(int i3 = 0; i3 < multiplier;i3++)
			{
				for(int i = 0;i < betList2.size();i++)
				{
					int curChip = betList2.get(i);
					chipCount = chipCount + (curChip*2);
					chipText.setText("" + chipCount);
					
					ImageView anim = new ImageView(this);
					if (curChip == 5)
					{
						anim.setImageResource(R.drawable.s5s);
					}
					if (curChip == 25)
					{
						anim.setImageResource(R.drawable.s25s);
					}
					if (curChip == 100)
					{
						anim.setImageResource(R.drawable.s100s);
					}
					if (curChip == 500)
					{
						anim.setImageResource(R.drawable.s500s);
					}
					if (curChip == 1000)
					{
						anim.setImageResource(R.drawable.s1000s);
					}
					anim.bringToFront();
					
					Random generator = new Random();
					
					int rand = generator.nextInt(4);
					int myrand = (int)(52*pixelDens) + (int)(rand*pixelDens);
					betHolder2.addView(anim);
					moveViewWithouPixelDens(anim, offscreen.left,myrand+hand2chip.left,offscreen.top,hand2chip.top + (int)(myoffset*pixelDens),300);
					myoffset = myoffset-6;
				}	
			}
		}
		if(hand == 3)
		{
			for(int i3 = 0; i3 < multiplier;i3++)
			{
				for(int i = 0;i < betList3.size();i++)
				{
					int curChip = betList3.get(i);
					chipCount = chipCount + (curChip*2);
					chipText.setText("" + chipCount);
					
					ImageView anim = new ImageView(this);
					if (curChip == 5)
					{
						anim.setImageResource(R.drawable.s5s);
					}
					if (curChip == 25)
					{
						anim.setImageResource(R.drawable.s25s);
					}
					if (curChip == 100)
					{
						anim.setImageResource(R.drawable.s100s);
					}
					if (curChip == 500)
					{
						anim.setImageResource(R.drawable.s500s);
					}
					if (curChip == 1000)
					{
						anim.setImageResource(R.drawable.s1000s);
					}
					anim.bringToFront();
					Random generator = new Random();
					
					int rand = generator.nextInt(4);
					int myrand = (int)(52*pixelDens) + (int)(rand*pixelDens);
					betHolder3.addView(anim);
					moveViewWithouPixelDens(anim, offscreen.left,myrand+hand3chip.left,offscreen.top,hand3chip.top + (int)(myoffset*pixelDens),300);
					myoffset = myoffset-6;
				}	
			}
		}
		writeChips();
	}
	
	/**
	 * The same payout for split slots 1 to 6. Slots 1 to 3 land 105 dp left of the anchor, and
	 * slots 4 to 6 land 15 dp right of it in the split holders. Because isHandDouble is read at
	 * hand-1, slots 4 to 6 use their own double flags.
	 */
	public void payChipsSplit(int hand)
	{
		int multiplier = 1;
		if(isHandDouble[hand-1] == true)
		{
			multiplier = 2;
		}
		
		int myoffset = 0;
		
		for(int i3 = 0; i3 < multiplier;i3++)
		{
			if(hand == 1)
			{
				for(int i = 0;i < betList1.size();i++)
				{
					int curChip = betList1.get(i);
					chipCount = chipCount + (curChip*2);
					chipText.setText("" + chipCount);
					
					ImageView anim = new ImageView(this);
					if (curChip == 5)
					{
						anim.setImageResource(R.drawable.s5s);
					}
					if (curChip == 25)
					{
						anim.setImageResource(R.drawable.s25s);
					}
					if (curChip == 100)
					{
						anim.setImageResource(R.drawable.s100s);
					}
					if (curChip == 500)
					{
						anim.setImageResource(R.drawable.s500s);
					}
					if (curChip == 1000)
					{
						anim.setImageResource(R.drawable.s1000s);
					}
					anim.bringToFront();
					Random generator = new Random();
					
					int rand = generator.nextInt(4);
					betHolder1.addView(anim);
					moveViewWithouPixelDens(anim, offscreen.left,hand1chip.left+rand-(int)(105*pixelDens),offscreen.top,hand1chip.top + (int)(myoffset*pixelDens),300);
					myoffset = myoffset-6;
				}
			}
			if(hand == 2)
			{
				for(int i = 0;i < betList2.size();i++)
				{
					int curChip = betList2.get(i);
					chipCount = chipCount + (curChip*2);
					chipText.setText("" + chipCount);
					
					ImageView anim = new ImageView(this);
					if (curChip == 5)
					{
						anim.setImageResource(R.drawable.s5s);
					}
					if (curChip == 25)
					{
						anim.setImageResource(R.drawable.s25s);
					}
					if (curChip == 100)
					{
						anim.setImageResource(R.drawable.s100s);
					}
					if (curChip == 500)
					{
						anim.setImageResource(R.drawable.s500s);
					}
					if (curChip == 1000)
					{
						anim.setImageResource(R.drawable.s1000s);
					}
					anim.bringToFront();
					Random generator = new Random();
					
					int rand = generator.nextInt(4);
					
					betHolder2.addView(anim);
					moveViewWithouPixelDens(anim, offscreen.left,hand2chip.left+rand-(int)(105*pixelDens),offscreen.top,hand2chip.top + (int)(myoffset*pixelDens),300);
					myoffset = myoffset-6;
				}
			}
			if(hand == 3)
			{
				for(int i = 0;i < betList3.size();i++)
				{
					int curChip = betList3.get(i);
					chipCount = chipCount + (curChip*2);
					chipText.setText("" + chipCount);
					
					ImageView anim = new ImageView(this);
					if (curChip == 5)
					{
						anim.setImageResource(R.drawable.s5s);
					}
					if (curChip == 25)
					{
						anim.setImageResource(R.drawable.s25s);
					}
					if (curChip == 100)
					{
						anim.setImageResource(R.drawable.s100s);
					}
					if (curChip == 500)
					{
						anim.setImageResource(R.drawable.s500s);
					}
					if (curChip == 1000)
					{
						anim.setImageResource(R.drawable.s1000s);
					}
					anim.bringToFront();
					Random generator = new Random();
					
					int rand = generator.nextInt(4);
					betHolder3.addView(anim);
					moveViewWithouPixelDens(anim, offscreen.left,hand3chip.left+rand-(int)(105*pixelDens),offscreen.top,hand3chip.top + (int)(myoffset*pixelDens),300);
					myoffset = myoffset-6;
				}
			}
			
			if(hand == 4)
			{
				for(int i = 0;i < betList1.size();i++)
				{
					int curChip = betList1.get(i);
					chipCount = chipCount + (curChip*2);
					chipText.setText("" + chipCount);
					
					ImageView anim = new ImageView(this);
					if (curChip == 5)
					{
						anim.setImageResource(R.drawable.s5s);
					}
					if (curChip == 25)
					{
						anim.setImageResource(R.drawable.s25s);
					}
					if (curChip == 100)
					{
						anim.setImageResource(R.drawable.s100s);
					}
					if (curChip == 500)
					{
						anim.setImageResource(R.drawable.s500s);
					}
					if (curChip == 1000)
					{
						anim.setImageResource(R.drawable.s1000s);
					}
					anim.bringToFront();
					Random generator = new Random();
					int rand = generator.nextInt(4);
					
					betHolder1split.addView(anim);
					moveViewWithouPixelDens(anim, offscreen.left,hand1chip.left+rand+(int)(15*pixelDens),offscreen.top,hand1chip.top + (int)(myoffset*pixelDens),300);
					myoffset = myoffset-6;
				}
			}
			if(hand == 5)
			{
				for(int i = 0;i < betList2.size();i++)
				{
					int curChip = betList2.get(i);
					chipCount = chipCount + (curChip*2);
					chipText.setText("" + chipCount);
					
					ImageView anim = new ImageView(this);
					if (curChip == 5)
					{
						anim.setImageResource(R.drawable.s5s);
					}
					if (curChip == 25)
					{
						anim.setImageResource(R.drawable.s25s);
					}
					if (curChip == 100)
					{
						anim.setImageResource(R.drawable.s100s);
					}
					if (curChip == 500)
					{
						anim.setImageResource(R.drawable.s500s);
					}
					if (curChip == 1000)
					{
						anim.setImageResource(R.drawable.s1000s);
					}
					anim.bringToFront();
					Random generator = new Random();
					int rand = generator.nextInt(4);
					
					betHolder2split.addView(anim);
					moveViewWithouPixelDens(anim, offscreen.left,hand2chip.left+rand+(int)(15*pixelDens),offscreen.top,hand2chip.top + (int)(myoffset*pixelDens),300);
					myoffset = myoffset-6;
				}
			}
			if(hand == 6)
			{
				for(int i = 0;i < betList3.size();i++)
				{
					int curChip = betList3.get(i);
					chipCount = chipCount + (curChip*2);
					chipText.setText("" + chipCount);
					
					ImageView anim = new ImageView(this);
					if (curChip == 5)
					{
						anim.setImageResource(R.drawable.s5s);
					}
					if (curChip == 25)
					{
						anim.setImageResource(R.drawable.s25s);
					}
					if (curChip == 100)
					{
						anim.setImageResource(R.drawable.s100s);
					}
					if (curChip == 500)
					{
						anim.setImageResource(R.drawable.s500s);
					}
					if (curChip == 1000)
					{
						anim.setImageResource(R.drawable.s1000s);
					}
					anim.bringToFront();
					Random generator = new Random();
					
					int rand = generator.nextInt(4);
					betHolder3split.addView(anim);
					moveViewWithouPixelDens(anim, offscreen.left,hand3chip.left+rand+(int)(15*pixelDens),offscreen.top,hand3chip.top + (int)(myoffset*pixelDens),300);
					myoffset = myoffset-6;
				}
			}
		}
		writeChips();
	}
	
	/**
	 * Loses a main hand: marks its slot out of play, flies every chip view off the top, and
	 * removes the views after 300 ms. Nothing is credited, so the stake charged at betting is
	 * gone; the bet list stays for rebet. The balance is then saved.
	 */
	public void takeChips(int hand)
	{
		isBust[hand-1] = true;
		int myoffset = 0;
		
		if(hand == 1)
		{
			for(int i = betHolder1.getChildCount()-1;i >= 0;i--)
			{
				ImageView curKid = (ImageView) betHolder1.getChildAt(i);
				
				betHolder1.bringToFront();
				curKid.setPadding(0, 0, 0, 0);
				curKid.bringToFront();
				// Padding is set back to 0 because the chip's place now comes from the animation's
				// start, the anchor plus the stack offset.
				moveViewWithouPixelDens(curKid,hand1chip.left,offscreen.left,hand1chip.top + (int)(myoffset*pixelDens),offscreen.top,300);
				myoffset = myoffset-6;
			}
			
			new Handler().postDelayed(new Runnable()
			{
				public void run()
				{
					removeChips(1);
				}
			},300);
		}
		if(hand == 2)
		{
			for(int i = betHolder2.getChildCount()-1;i >= 0;i--)
			{
				ImageView curKid = (ImageView) betHolder2.getChildAt(i);
				
				betHolder2.bringToFront();
				curKid.bringToFront();
				curKid.setPadding(0, 0, 0, 0);
				moveViewWithouPixelDens(curKid,hand2chip.left,offscreen.left,hand2chip.top + (int)(myoffset*pixelDens),offscreen.top,300);
				myoffset = myoffset-6;
			}
			
			new Handler().postDelayed(new Runnable()
			{
				public void run()
				{
					removeChips(2);
				}
			},300);
		}
		if(hand == 3)
		{
			for(int i = betHolder3.getChildCount()-1;i >= 0;i--)
			{
				ImageView curKid = (ImageView) betHolder3.getChildAt(i);
				
				betHolder3.bringToFront();
				curKid.bringToFront();
				curKid.setPadding(0, 0, 0, 0);
				moveViewWithouPixelDens(curKid,hand3chip.left,offscreen.left,hand3chip.top + (int)(myoffset*pixelDens),offscreen.top,300);
				myoffset = myoffset-6;
			}
			
			new Handler().postDelayed(new Runnable()
			{
				public void run()
				{
					removeChips(3);
				}
			},300);
		}
		
		writeChips();
	}
	
	/**
	 * Same as takeChips for split slots 1 to 6, starting each chip near where the split moved it;
	 * no save is made here.
	 */
	public void takeChipsSplit(int hand)
	{
		isBust[hand-1] = true;
		int myoffset = 0;
		
		if(hand == 1)
		{
			for(int i = betHolder1.getChildCount()-1;i >= 0;i--)
			{
				ImageView curKid = (ImageView) betHolder1.getChildAt(i);
				
				betHolder1.bringToFront();
				curKid.bringToFront();
				curKid.setPadding(0, 0, 0, 0);
				
				Random generator = new Random();
				
				int rand = generator.nextInt(4);
				// Starts 65 dp left of the anchor, near where splitChips moved the main stack (60
				// to 63 dp).
				int finrand = hand1chip.left+rand-(int)(65*pixelDens);
				moveViewWithouPixelDens(curKid,finrand,offscreen.left,hand1chip.top + (int)(myoffset*pixelDens),offscreen.top,500);
				myoffset = myoffset-6;
			}
			
			new Handler().postDelayed(new Runnable()
			{
				public void run()
				{
					removeChips(1);
				}
			},300);
		}
		else if(hand == 2)
		{
			for(int i = betHolder2.getChildCount()-1;i >= 0;i--)
			{
				ImageView curKid = (ImageView) betHolder2.getChildAt(i);
				
				betHolder2.bringToFront();
				curKid.bringToFront();
				curKid.setPadding(0, 0, 0, 0);
				
				Random generator = new Random();
				
				int rand = generator.nextInt(4);
				int finrand = hand2chip.left+rand-(int)(65*pixelDens);
				moveViewWithouPixelDens(curKid,finrand,offscreen.left,hand2chip.top + (int)(myoffset*pixelDens),offscreen.top,500);
				myoffset = myoffset-6;
			}
			
			new Handler().postDelayed(new Runnable()
			{
				public void run()
				{
					removeChips(2);
				}
			},300);
		}
		else if(hand == 3)
		{
			for(int i = betHolder3.getChildCount()-1;i >= 0;i--)
			{
				ImageView curKid = (ImageView) betHolder3.getChildAt(i);
				
				betHolder3.bringToFront();
				curKid.bringToFront();
				curKid.setPadding(0, 0, 0, 0);
				
				Random generator = new Random();
				
				int rand = generator.nextInt(4);
				int finrand = hand3chip.left+rand-(int)(65*pixelDens);
				moveViewWithouPixelDens(curKid,finrand,offscreen.left,hand3chip.top + (int)(myoffset*pixelDens),offscreen.top,500);
				myoffset = myoffset-6;
			}
			
			new Handler().postDelayed(new Runnable()
			{
				public void run()
				{
					removeChips(3);
				}
			},300);
		}
		else if(hand == 4)
		{
			for(int i = betHolder1split.getChildCount()-1;i >= 0;i--)
			{
				betHolder1split.bringToFront();
				ImageView curKid = (ImageView) betHolder1split.getChildAt(i);
				
				curKid.bringToFront();
				curKid.setPadding(0, 0, 0, 0);
				
				Random generator = new Random();
				
				int rand = generator.nextInt(4);
				// Starts 60 dp right of the anchor, beside the split stack.
				int finrand = hand1chip.left+rand+(int)(60*pixelDens);
				moveViewWithouPixelDens(curKid,finrand,offscreen.left,hand1chip.top + (int)(myoffset*pixelDens),offscreen.top,300);
				myoffset = myoffset-6;
			}
			
			new Handler().postDelayed(new Runnable()
			{
				public void run()
				{
					removeChips(4);
				}
			},300);
		}
		else if(hand == 5)
		{
			for(int i = betHolder2split.getChildCount()-1;i >= 0;i--)
			{
				ImageView curKid = (ImageView) betHolder2split.getChildAt(i);
				
				betHolder2split.bringToFront();
				curKid.bringToFront();
				curKid.setPadding(0, 0, 0, 0);
				
				Random generator = new Random();
				
				int rand = generator.nextInt(4);
				int finrand = hand2chip.left+rand+(int)(60*pixelDens);
				moveViewWithouPixelDens(curKid,finrand,offscreen.left,hand2chip.top + (int)(myoffset*pixelDens),offscreen.top,300);
				myoffset = myoffset-6;
			}
			
			new Handler().postDelayed(new Runnable()
			{
				public void run()
				{
					removeChips(5);
				}
			},300);
		}
		else if(hand == 6)
		{
			for(int i = betHolder3split.getChildCount()-1;i >= 0;i--)
			{
				ImageView curKid = (ImageView) betHolder3split.getChildAt(i);
				
				betHolder3split.bringToFront();
				curKid.bringToFront();
				curKid.setPadding(0, 0, 0, 0);
				
				Random generator = new Random();
				
				int rand = generator.nextInt(4);
				int finrand = hand3chip.left+rand+(int)(60*pixelDens);
				moveViewWithouPixelDens(curKid,finrand,offscreen.left,hand3chip.top + (int)(myoffset*pixelDens),offscreen.top,300);
				myoffset = myoffset-6;
			}
			
			new Handler().postDelayed(new Runnable()
			{
				public void run()
				{
					removeChips(6);
				}
			},300);
		}
	}
	
	/**
	 * Removes every chip view from holder 1 to 6; any other value does nothing.
	 */
	public void removeChips(int hand)
	{		
		if(hand == 1)
		{
			for(int i = betHolder1.getChildCount()-1;i >= 0;i--)
			{
				ImageView curKid = (ImageView) betHolder1.getChildAt(i);
				
				betHolder1.removeView(curKid);
			}
		}
		if(hand == 2)
		{
			for(int i = betHolder2.getChildCount()-1;i >= 0;i--)
			{
				ImageView curKid = (ImageView) betHolder2.getChildAt(i);
				
				betHolder2.removeView(curKid);
			}
		}
		if(hand == 3)
		{
			for(int i = betHolder3.getChildCount()-1;i >= 0;i--)
			{
				ImageView curKid = (ImageView) betHolder3.getChildAt(i);
				
				betHolder3.removeView(curKid);
			}
		}
		
		if(hand == 4)
		{
			for(int i = betHolder1split.getChildCount()-1;i >= 0;i--)
			{
				ImageView curKid = (ImageView) betHolder1split.getChildAt(i);
				
				betHolder1split.removeView(curKid);
			}
		}
		if(hand == 5)
		{
			for(int i = betHolder2split.getChildCount()-1;i >= 0;i--)
			{
				ImageView curKid = (ImageView) betHolder2split.getChildAt(i);
				
				betHolder2split.removeView(curKid);
			}
		}
		if(hand == 6)
		{
			for(int i = betHolder3split.getChildCount()-1;i >= 0;i--)
			{
				ImageView curKid = (ImageView) betHolder3split.getChildAt(i);
				
				betHolder3split.removeView(curKid);
			}
		}
	}
	
	/**
	 * Walks seats 0 to 2 for insurance, lighting each seat that has a stake and waiting for yes or
	 * no; a 21 is marked blackjack here. Empty seats are skipped at once, and after seat 2
	 * checkIns decides.
	 */
	public void handleNextIns()
	{
		if(curAction == 0)
		{
			handhighlight2.setAlpha(0);
			handhighlight3.setAlpha(0);
			
			if(curBet1 != 0)
			{
				if(hand1total == 21)
				{
					isBJ[0] = true;
				}
				
				handhighlight1.setAlpha(255);
			}
			else
			{
				curAction++;
				handleNextIns();
			}
		}
		else if(curAction == 1)
		{
			handhighlight1.setAlpha(0);
			handhighlight3.setAlpha(0);
			
			if(curBet2 != 0)
			{
				if(hand2total == 21)
				{
					isBJ[1] = true;
				}
				
				handhighlight2.setAlpha(255);
			}
			else
			{
				curAction++;
				handleNextIns();
			}
		}
		else if(curAction == 2)
		{
			handhighlight2.setAlpha(0);
			handhighlight1.setAlpha(0);
			
			if(curBet3 != 0)
			{
				if(hand3total == 21)
				{
					isBJ[2] = true;
				}
				
				handhighlight3.setAlpha(255);
			}
			else
			{
				curAction++;
				handleNextIns();
			}
		}
		else if(curAction == 3)
		{
			handhighlight1.setAlpha(0);
			handhighlight2.setAlpha(0);
			handhighlight3.setAlpha(0);
			
			checkIns();
		}
	}
	
	/**
	 * Spreads the dealer cards and hides the insurance row. After 550 ms it either turns the hole
	 * card and settles at once on a dealer 21, or closes the cards back up, reveals, shows the
	 * actions and starts hand 1.
	 */
	public void checkIns()
	{
		animateInsCheck();
		hideInsClear();
		if(dealertotal == 21)
		{
			isDealerBJ = true;
		
			new Handler().postDelayed(new Runnable()
			{
				public void run()
				{
					// Child 0 is the hole card, the first card written to the dealer.
					ImageView firstCard = (ImageView) dealerholder.getChildAt(0);
					
					firstCard.setImageResource(getCardImage(dealerhiddenpic));
					
					checkHands();
				}
			},550);
		}
		else
		{
			new Handler().postDelayed(new Runnable()
			{
				public void run()
				{
					// Reverses the spread made by animateInsCheck, returning both cards to their
					// dealt spots.
					moveView((View) dealerholder.getChildAt(0), dealerpos[0]-18, dealerpos[0]-8, dealerpos[1], dealerpos[1], 300);
					moveView((View) dealerholder.getChildAt(1), dealerpos[0]+10, dealerpos[0], dealerpos[1], dealerpos[1], 300);
					// The hole card is shown before the player acts, as in showDealerCards.
					((ImageView) dealerholder.getChildAt(0)).setImageResource(getCardImage(dealerhiddenpic));
					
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
	 * Slides the two dealer cards 10 dp apart. After the deal, dealerpos[0] is 8 past the first
	 * card, so card one moves from dealerpos-8 to dealerpos-18 and card two from dealerpos to
	 * dealerpos+10.
	 */
	public void animateInsCheck()
	{
		moveView((View) dealerholder.getChildAt(0), dealerpos[0]-8, dealerpos[0]-18, dealerpos[1], dealerpos[1], 300);
		moveView((View) dealerholder.getChildAt(1), dealerpos[0], dealerpos[0]+10, dealerpos[1], dealerpos[1], 300);
	}

	/**
	 * Clears all markers, spreads the dealer cards, and after 300 ms turns the hole card and
	 * starts hand 1.
	 */
	public void showDealerCards()
	{
		setHandSplitAlpha();
		handhighlight1.setAlpha(0);
		handhighlight2.setAlpha(0);
		handhighlight3.setAlpha(0);
		
		moveView((View) dealerholder.getChildAt(0), dealerpos[0]-8, dealerpos[0]-18, dealerpos[1], dealerpos[1], 300);
		moveView((View) dealerholder.getChildAt(1), dealerpos[0], dealerpos[0]+10, dealerpos[1], dealerpos[1], 300);
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				ImageView myview = (ImageView) dealerholder.getChildAt(0);
				myview.setImageResource(getCardImage(dealerhiddenpic));
				showActionClear();
				curAction = 1;
				handleNext();
			}
		},300);
	}
	
	/**
	 * The dealer draws only while some slot is still live. Drawing stops above 17 and on hard 17;
	 * soft 17 (total differs from alt) and anything under 17 take a card, and the method runs
	 * again after 300 ms. A+6 gives 17 and 7, so the dealer draws; 10+7 stands.
	 */
	public void handleDealer()
	{
		if(checkShouldDraw())
		{
			if(dealertotal > 21)
			{
				// A soft total over 21 falls back to the hard count.
				if(dealertotalalt < 21)
				{
					dealertotal = dealertotalalt;
				}
			}
			if(dealertotal > 17)
			{
				checkHands();
			}
			else if(dealertotal == 17)
			{
				if(dealertotalalt != dealertotal)
				{
					int mycard = myDeck.getNextVal();
					if(mycard == 1)
					{
						dealertotal = dealertotal + 11;
						if(dealertotal > 21)
						{
							dealertotal = dealertotal - 10;
						}
						dealertotalalt++;
					}
					else
					{
						dealertotal = dealertotal + mycard;
						dealertotalalt = dealertotalalt + mycard;
					}
					
					// Each new dealer card moves 28 dp right, except that 220 jumps to 256.
					if(dealerpos[0] == 220)
					{
						dealerpos[0] = 256;
					}
					else
					{
						dealerpos[0] += 28;
					}
					
					writeCard(myDeck.getNextPic(), 4);
					
					if(isSound)mSoundManager.playSound(2);
					moveView((View) dealerholder.getChildAt(dealerholder.getChildCount()-1), 212, dealerpos[0], -60, dealerpos[1], 300);
					myDeck.incrementDeal();
					new Handler().postDelayed(new Runnable()
					{
						public void run()
						{
							handleDealer();
						}
					},300);
				}
				else
				{
					checkHands();
				}
			}
			else
			{
				int mycard = myDeck.getNextVal();
				if(mycard == 1)
				{
					dealertotal = dealertotal + 11;
					if(dealertotal > 21)
					{
						dealertotal = dealertotal - 10;
					}
					dealertotalalt++;
				}
				else
				{
					dealertotal = dealertotal + mycard;
					dealertotalalt = dealertotalalt + mycard;
				}
				
				if(dealerpos[0] == 220)
				{
					dealerpos[0] = 256;
				}
				else
				{
					dealerpos[0] += 28;
				}
				
				writeCard(myDeck.getNextPic(), 4);
				
				if(isSound)mSoundManager.playSound(2);
				moveView((View) dealerholder.getChildAt(dealerholder.getChildCount()-1), 212, dealerpos[0], -60, dealerpos[1], 300);
				myDeck.incrementDeal();
				new Handler().postDelayed(new Runnable()
				{
					public void run()
					{
						handleDealer();
					}
				},300);
			}
		}
		else
		{
			// With no live hand nothing is drawn; a hard count under 21 replaces the total before
			// settling.
			if(dealertotalalt < 21)
			{
				dealertotal = dealertotalalt;
			}
			
			checkHands();
		}
	}
	
	/**
	 * Blackjack slots are first marked out of play, so they never make the dealer draw; after
	 * that, any false slot means a hand is waiting on the dealer. This changes isBust as a side
	 * effect.
	 */
	public boolean checkShouldDraw()
	{
		for(int i = 0;i < 6;i++)
		{
			if(isBJ[i])
			{
				isBust[i] = true;
			}
		}
		
		for(int i = 0;i < 6;i++)
		{
			if(isBust[i] == false)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Adds a card view with a shadow and 3 dp bottom-right padding to holder 1 to 3 or to the
	 * dealer (4), at the holder's origin; callers then animate the last child into place. Other
	 * haction values show nothing.
	 */
	public void writeCard(int mypic, int haction)
	{
		ImageView anim = new ImageView(this);
		anim.setImageResource(getCardImage(mypic));
		anim.setBackgroundResource(R.drawable.scsshadow);
		anim.setPadding(0, 0, (int)(3*pixelDens), (int)(3*pixelDens));
		
		if(haction == 1)
		{
			hand1holder.addView(anim);
			hand1holder.bringToFront();
		}
		if(haction == 2)
		{
			hand2holder.addView(anim);
			hand2holder.bringToFront();
		}
		if(haction == 3)
		{
			hand3holder.addView(anim);
			hand3holder.bringToFront();
		}
		if(haction == 4)
		{
			dealerholder.addView(anim);
			dealerholder.bringToFront();
		}
		
	}
	
	/**
	 * Ends betting: plays the hide animation and disables the row's buttons, then after 300 ms
	 * pushes the row's real position down by btnholderheight, since view animations move only the
	 * drawing.
	 */
	public void hideDealClear()
	{
		canBet = false;
		Animation mova = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
		mova.setFillAfter(true);
		mova.reset();
		btndealholder.clearAnimation();
		btndealholder.startAnimation(mova);
		dealbtn.setEnabled(false);
		clearbtn.setEnabled(false);
		rebetbtn.setEnabled(false);
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				RelativeLayout.LayoutParams params =  (RelativeLayout.LayoutParams) btndealholder.getLayoutParams();
			    params.setMargins(0, btnholderheight, 0, 0);
			    btndealholder.setLayoutParams(params);
			}
		},300);
	}
	
	/**
	 * Hides the action row the same way as hideDealClear; the buttons are disabled without
	 * changing their backgrounds.
	 */
	public void hideActionClear()
	{
		Animation mova = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
		mova.setFillAfter(true);
		mova.reset();
		btnactionholder.clearAnimation();
		btnactionholder.startAnimation(mova);
		splitbtn.setEnabled(false);
		doublebtn.setEnabled(false);
		standbtn.setEnabled(false);
		hitbtn.setEnabled(false);
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				RelativeLayout.LayoutParams params =  (RelativeLayout.LayoutParams) btnactionholder.getLayoutParams();
			    params.setMargins(0, btnholderheight, 0, 0);
			    btnactionholder.setLayoutParams(params);
			}
		},300);
	}
	
	/**
	 * Hides the insurance row; its yes and no buttons stay enabled but are moved out of place.
	 */
	public void hideInsClear()
	{
		Animation mova = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
		mova.setFillAfter(true);
		mova.reset();
		btninsholder.clearAnimation();
		btninsholder.startAnimation(mova);
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				RelativeLayout.LayoutParams params =  (RelativeLayout.LayoutParams) btninsholder.getLayoutParams();
			    params.setMargins(0, btnholderheight, 0, 0);
			    btninsholder.setLayoutParams(params);
			}
		},300);
	}
	
	/**
	 * Works in the opposite order to the hide: the margin goes back first, then the show animation
	 * plays, so the row is in place as it slides in. Rebet is enabled only when the last round
	 * left a bet to replay.
	 */
	public void showDealClear()
	{
		writeChips();
		RelativeLayout.LayoutParams params =  (RelativeLayout.LayoutParams) btndealholder.getLayoutParams();
	    params.setMargins(0, 0, 0, 0);
	    btndealholder.setLayoutParams(params);
	    canBet = true;
		Animation mova = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
		mova.setFillAfter(true);
		mova.reset();
		btndealholder.clearAnimation();
		btndealholder.startAnimation(mova);
		dealbtn.setEnabled(true);
		clearbtn.setEnabled(true);
		clearbtn.setBackgroundResource(R.drawable.mhclearbtn);
		rebetbtn.setEnabled(isRebet);
	}
	
	/**
	 * Enables all four action buttons; its callers then call handleNext, which limits double and
	 * split.
	 */
	public void showActionClear()
	{
		RelativeLayout.LayoutParams params =  (RelativeLayout.LayoutParams) btnactionholder.getLayoutParams();
	    params.setMargins(0, 0, 0, 0);
	    btnactionholder.setLayoutParams(params);
		Animation mova = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
		mova.setFillAfter(true);
		mova.reset();
		btnactionholder.clearAnimation();
		btnactionholder.startAnimation(mova);
		splitbtn.setEnabled(true);
		doublebtn.setEnabled(true);
		standbtn.setEnabled(true);
		hitbtn.setEnabled(true);
	}
	
	public void showInsClear()
	{
		RelativeLayout.LayoutParams params =  (RelativeLayout.LayoutParams) btninsholder.getLayoutParams();
	    params.setMargins(0, 0, 0, 0);
	    btninsholder.setLayoutParams(params);
		Animation mova = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
		mova.setFillAfter(true);
		mova.reset();
		btninsholder.clearAnimation();
		btninsholder.startAnimation(mova);
	}
	
	/**
	 * Saves chipCount under "curChip", the key onCreate reads; commit writes synchronously.
	 */
	public void writeChips()
	{
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("curChip", chipCount);
		edit.commit();
	}
	
	public void onStart()
	{
		super.onStart();
	}
	
	public void onStop()
	{
		super.onStop();
	}
	
    /**
     * Maps image ids 1 to 52 to the matching card drawable; any other value gives the card back.
     */
    public int getCardImage(int myval)
    {   	
    	if(myval == 1)
    	{
    		return R.drawable.scs1;
    	}
    	else if(myval == 2)
    	{
    		return R.drawable.scs2;
    	}
    	else if(myval == 3)
    	{
    		return R.drawable.scs3;
    	}
    	else if(myval == 4)
    	{
    		return R.drawable.scs4;
    	}
    	else if(myval == 5)
    	{
    		return R.drawable.scs5;
    	}
    	else if(myval == 6)
    	{
    		return R.drawable.scs6;
    	}
    	else if(myval == 7)
    	{
    		return R.drawable.scs7;
    	}
    	else if(myval == 8)
    	{
    		return R.drawable.scs8;
    	}
    	else if(myval == 9)
    	{
    		return R.drawable.scs9;
    	}
    	else if(myval == 10)
    	{
    		return R.drawable.scs10;
    	}
    	else if(myval == 11)
    	{
    		return R.drawable.scs11;
    	}
    	else if(myval == 12)
    	{
    		return R.drawable.scs12;
    	}
    	else if(myval == 13)
    	{
    		return R.drawable.scs13;
    	}
    	else if(myval == 14)
    	{
    		return R.drawable.scs14;
    	}
    	else if(myval == 15)
    	{
    		return R.drawable.scs15;
    	}
    	else if(myval == 16)
    	{
    		return R.drawable.scs16;
    	}
    	else if(myval == 17)
    	{
    		return R.drawable.scs17;
    	}
    	else if(myval == 18)
    	{
    		return R.drawable.scs18;
    	}
    	else if(myval == 19)
    	{
    		return R.drawable.scs19;
    	}
    	else if(myval == 20)
    	{
    		return R.drawable.scs20;
    	}
    	else if(myval == 21)
    	{
    		return R.drawable.scs21;
    	}
    	else if(myval == 22)
    	{
    		return R.drawable.scs22;
    	}
    	else if(myval == 23)
    	{
    		return R.drawable.scs23;
    	}
    	else if(myval == 24)
    	{
    		return R.drawable.scs24;
    	}
    	else if(myval == 25)
    	{
    		return R.drawable.scs25;
    	}
    	else if(myval == 26)
    	{
    		return R.drawable.scs26;
    	}
    	else if(myval == 27)
    	{
    		return R.drawable.scs27;
    	}
    	else if(myval == 28)
    	{
    		return R.drawable.scs28;
    	}
    	else if(myval == 29)
    	{
    		return R.drawable.scs29;
    	}
    	else if(myval == 30)
    	{
    		return R.drawable.scs30;
    	}
    	else if(myval == 31)
    	{
    		return R.drawable.scs31;
    	}
    	else if(myval == 32)
    	{
    		return R.drawable.scs32;
    	}
    	else if(myval == 33)
    	{
    		return R.drawable.scs33;
    	}
    	else if(myval == 34)
    	{
    		return R.drawable.scs34;
    	}
    	else if(myval == 35)
    	{
    		return R.drawable.scs35;
    	}
    	else if(myval == 36)
    	{
    		return R.drawable.scs36;
    	}
    	else if(myval == 37)
    	{
    		return R.drawable.scs37;
    	}
    	else if(myval == 38)
    	{
    		return R.drawable.scs38;
    	}
    	else if(myval == 39)
    	{
    		return R.drawable.scs39;
    	}
    	else if(myval == 40)
    	{
    		return R.drawable.scs40;
    	}
    	else if(myval == 41)
    	{
    		return R.drawable.scs41;
    	}
    	else if(myval == 42)
    	{
    		return R.drawable.scs42;
    	}
    	else if(myval == 43)
    	{
    		return R.drawable.scs43;
    	}
    	else if(myval == 44)
    	{
    		return R.drawable.scs44;
    	}
    	else if(myval == 45)
    	{
    		return R.drawable.scs45;
    	}
    	else if(myval == 46)
    	{
    		return R.drawable.scs46;
    	}
    	else if(myval == 47)
    	{
    		return R.drawable.scs47;
    	}
    	else if(myval == 48)
    	{
    		return R.drawable.scs48;
    	}
    	else if(myval == 49)
    	{
    		return R.drawable.scs49;
    	}
    	else if(myval == 50)
    	{
    		return R.drawable.scs50;
    	}
    	else if(myval == 51)
    	{
    		return R.drawable.scs51;
    	}
    	else if(myval == 52)
    	{
    		return R.drawable.scs52;
    	}
    	else
    	{
    		return R.drawable.scsback;
    	}
    }
}
