/*
 * Runs a three-seat blackjack table that shows a running card count. The player picks a deck
 * count, drags chips onto up to three betting circles and plays each hand against a dealer, after
 * which the round is settled and the chip balance saved. Control passes through Handler callbacks
 * timed to the card and chip animations: doDeal leads to dealCard, called once per deal step, then
 * to the insurance offers (handleNextIns, checkIns) or the player turns (handleNext, handleHit,
 * postHit, doStand), then to the dealer's turn (showDealerCards, handleDealer), and finally to
 * checkHands, which pays or takes chips and brings the betting row back. Shared fields carry the
 * round state: curAction names the hand in play, curDeal the deal step, and isBust, isBJ and
 * isHandDouble are indexed by curAction − 1. Chips leave chipCount as they are placed and come
 * back at settlement, and writeChips saves the balance to the default shared preferences under
 * "curChip".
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
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class blackjackcount extends CasinoBaseActivity {
	RelativeLayout hand1holder;
	RelativeLayout hand2holder;
	RelativeLayout hand3holder;
	RelativeLayout dealerholder;
	RelativeLayout.LayoutParams chipMove;
	RelativeLayout betHolder1;
	RelativeLayout betHolder2;
	RelativeLayout betHolder3;
	RelativeLayout betHolder1split;
	RelativeLayout betHolder2split;
	RelativeLayout betHolder3split;
	RelativeLayout btndealholder;
	RelativeLayout btnactionholder;
	RelativeLayout btninsholder;
	RelativeLayout countCover;
	RelativeLayout shuffleCover;
	ImageView hand1over;
	ImageView hand2over;
	ImageView hand3over;
	ImageView handhighlight1;
	ImageView handhighlight1split1;
	ImageView handhighlight1split2;
	ImageView handhighlight2;
	ImageView handhighlight2split1;
	ImageView handhighlight2split2;
	ImageView handhighlight3;
	ImageView handhighlight3split1;
	ImageView handhighlight3split2;
	ImageView moveChip;
	ImageButton dealbtn;
	ImageButton splitbtn;
	ImageButton doublebtn;
	ImageButton standbtn;
	ImageButton hitbtn;
	ImageButton clearbtn;
	ImageButton rebetbtn;
	ImageButton mhyesbtn;
	ImageButton mhnobtn;
	ImageButton deckone;
	ImageButton decktwo;
	ImageButton deckthree;
	ImageButton deckfour;
	ImageButton deckfive;
	ImageButton decksix;
	ImageButton chipBtnc;
	ImageButton chipBtn3;
	ImageButton chipBtn2;
	ImageButton chipBtn1;
	TextView hand1text;
	TextView hand2text;
	TextView hand3text;
	TextView chipText;
	TextView countText;
	TextView hand1result;
	TextView hand2result;
	TextView hand3result;
	/**
	 * Created only by setDecks. doDeal, dealCard, handleHit, handleDealer and updateCount all read
	 * it, so a deck count must be chosen before the first deal.
	 */
	deckcount myDeck;
	/**
	 * Pixel rectangle one chip wide, centred across the screen and ending at y = 0, just above the
	 * visible area. Payout chips fly in from it and lost chips fly out to it. While it is still
	 * null, onWindowFocusChanged knows it is running for the first time.
	 */
	Rect offscreen;
	Dialog dialog;
	/**
	 * Height of the button row container, measured in onWindowFocusChanged. The hide methods use
	 * it as a top margin to park a button row below view.
	 */
	int btnholderheight;
	int chipwidth;
	/**
	 * Next card position for each seat and for the dealer, in dp (x, y), passed to moveView. Each
	 * dealt card moves it 8 dp right and 8 dp up. setHandPos resets it at every deal, and splits
	 * move it.
	 */
	int[] hand1pos;
	int[] hand2pos;
	int[] hand3pos;
	int[] dealerpos;
	/**
	 * Pixel squares, one chip button wide, centred on each betting circle. Chip stacks are placed
	 * by padding from their left and top edges.
	 */
	Rect hand1chip;
	Rect hand2chip;
	Rect hand3chip;
	/**
	 * Circle (1–3) that the dragged chip is over, or 0 for none. A custom bet keeps it set after
	 * the drop so the entry dialog knows which seat to bet on.
	 */
	int curHover;
	/**
	 * Hit rectangles of the three circle overlays. onWindowFocusChanged re-measures and re-centres
	 * them, and handleChipMove tests drags against them.
	 */
	Rect hand1cirlcerect;
	Rect hand2cirlcerect;
	Rect hand3cirlcerect;
	/**
	 * Set by dealCard when a seat's first two cards have equal value. handleNext enables the split
	 * button from these flags.
	 */
	boolean can1split;
	boolean can2split;
	boolean can3split;
	/**
	 * Display density. Values in dp are multiplied by it to give pixels.
	 */
	float pixelDens;
	/**
	 * Chip denominations the player placed on each seat, in order. They hold only the placed
	 * stake, not the chips added by doubling or splitting. Payouts, pushes, affordability checks
	 * and rebets are all worked out by walking these lists.
	 */
	ArrayList<Integer> betList1;
	ArrayList<Integer> betList2;
	ArrayList<Integer> betList3;
	/**
	 * Cards kept for splitting. hand11/21/31 hold the first card as it was counted (11 for an
	 * ace), while hand12/22/32 hold the raw value of the second card (1 for an ace).
	 */
	int hand11, hand12, hand21, hand22, hand31, hand32;
	/**
	 * Per-hand totals. The plain field counts one ace as 11 when that does not pass 21, and the
	 * alt field counts every ace as 1. Example: ace then 6 gives 17 and 7. The dealer pair follows
	 * the same rule.
	 */
	int hand1total, hand1totalalt, hand2total, hand2totalalt, hand3total, hand3totalalt, dealertotal, dealertotalalt;
	/**
	 * Totals for the right half of a split seat, with the same soft/hard pairing. Cards dealt
	 * while curAction is 4–6 add to these.
	 */
	int hand1totalsplit, hand1totalsplitalt, hand2totalsplit, hand2totalsplitalt, hand3totalsplit, hand3totalsplitalt;
	/**
	 * Value of the dealer's face-down card, passed to addDealer when the card is turned over.
	 */
	int hiddenDealer;
	/**
	 * Vertical offset in dp for the next chip on each seat's stack. It drops by 6 per chip so that
	 * chips stack upward, and it is reset to 0 whenever a stack is rebuilt.
	 */
	int curTopPad1;
	int curTopPad2;
	int curTopPad3;
	/**
	 * Deal step 0–8 used by dealCard. Steps 0–2 give first cards to seats 1–3, step 3 the dealer's
	 * hole card, steps 4–6 second cards, step 7 the dealer's up card, and step 8 ends the deal.
	 */
	int curDeal;
	/**
	 * Picture id of the hole card. The card is drawn with the back image until this id is given to
	 * getCardImage on reveal.
	 */
	int dealerhiddenpic;
	int numDecks = 1;
	/**
	 * Hand in play. During insurance, 0–2 are seats 1–3 and 3 ends the offers. During play, 1–3
	 * are the seats, 4–6 the right halves of split seats 1–3, and 7 hands the turn to the dealer.
	 */
	int curAction;
	/**
	 * Player balance, loaded from and saved to the "curChip" preference. It starts at 2000 when
	 * nothing is saved.
	 */
	int chipCount = 2000;
	/**
	 * Total staked on each seat, including chips added by doubling and splitting. It is shown in
	 * the seat's label and zeroed by checkHands.
	 */
	int curBet1;
	int curBet2;
	int curBet3;
	/**
	 * Gates chip dragging. It is false from the deal until the betting row returns.
	 */
	boolean canBet = true;
	/**
	 * True once the seat has been split this round. doStand and postHit then route play to the
	 * right half (curAction 4–6), and checkHands settles both halves.
	 */
	boolean is1split;
	boolean is2split;
	boolean is3split;
	/**
	 * True from settlement until the next chip is dragged. While it is set, showDealClear enables
	 * rebet and clearChips returns no stakes.
	 */
	boolean isRebet;
	/**
	 * True while the current hand is doubled, so that postHit stands it after one card. handleNext
	 * and doStand clear it.
	 */
	boolean isDouble;
	/**
	 * Per-hand flag, indexed by curAction − 1, for a 21 on the first two cards or on the first
	 * card dealt to a split half.
	 */
	boolean[] isBJ;
	/**
	 * Per-hand flag meaning the dealer need not play for that hand. doDeal1 sets every entry, then
	 * clears it for seats with a bet. splitChips clears it for right halves. takeChips sets it on
	 * a bust, and checkShouldDraw sets it on a blackjack.
	 */
	boolean[] isBust;
	/**
	 * Per-hand flag that the hand was doubled. Payouts and returned stakes repeat the placed stake
	 * when it is set.
	 */
	boolean[] isHandDouble;
	/**
	 * True only for the first card dealt to a split half. postHit then enables double and records
	 * a 21 in isBJ, and resets the flag afterwards.
	 */
	boolean isSplitHit;
	/**
	 * Set by checkIns when the peek finds the dealer at 21. checkHands then applies its insurance
	 * and blackjack-tie rules.
	 */
	boolean isDealerBJ;
	/**
	 * Set when the dealer's up card is an ace. It sends the end of the deal to the insurance
	 * offers.
	 */
	boolean isDealerAce;
	/**
	 * Whether each seat bought insurance this round.
	 */
	boolean isIns1;
	boolean isIns2;
	boolean isIns3;
	/**
	 * Digits typed into the custom-bet keypad, built up one at a time by enterCustomText.
	 */
	String currentCustom;
	boolean isSound = true;
	Context myApp = this;
	/**
	 * Plays effect 1 when chips are placed and effect 2 when cards are dealt, and only while
	 * isSound is set.
	 */
	SoundManager mSoundManager;
	
	/**
	 * Builds the full-screen table. It restores sound and balance from preferences, looks up the
	 * views, hides the labels, highlights and the action and insurance rows, shows the betting
	 * row, wires every listener and sends a screen view to analytics. Layout-dependent values wait
	 * for onWindowFocusChanged, because views are not measured yet at this point.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		// Window features and flags must be requested before setContentView, so these calls come
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		//Determine tablet status
		setContentView(R.layout.maincount);
		mSoundManager = new SoundManager();
		mSoundManager.initSounds(getBaseContext());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Sound and balance come from the default shared preferences. writeChips saves the balance
		// back under the same "curChip" key.
		isSound = prefs.getBoolean("savedSound", true);
		chipCount = prefs.getInt("curChip", 2000);
		pixelDens = this.getResources().getDisplayMetrics().density;
		if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE && getWindowManager().getDefaultDisplay().getWidth() == 600 && getWindowManager().getDefaultDisplay().getHeight() == 1024 && getResources().getDisplayMetrics().density == 1)
			pixelDens = pixelDens;
		else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE && getWindowManager().getDefaultDisplay().getWidth() == 1024 && getWindowManager().getDefaultDisplay().getHeight() == 600 && getResources().getDisplayMetrics().density == 1)
			pixelDens = pixelDens;
		
		//Setup variables
		splitbtn = (ImageButton) findViewById(R.id.splitbtn);
		doublebtn = (ImageButton) findViewById(R.id.doublebtn);
		standbtn = (ImageButton) findViewById(R.id.standbtn);
		hitbtn = (ImageButton) findViewById(R.id.hitbtn);
		clearbtn = (ImageButton) findViewById(R.id.clearbtn);
		rebetbtn = (ImageButton) findViewById(R.id.rebetbtn);
		// No round has been played yet, so rebet starts disabled and shows its inactive image.
		rebetbtn.setEnabled(false);
		rebetbtn.setBackgroundResource(R.drawable.mhrebetbtno);
		dealbtn = (ImageButton) findViewById(R.id.dealbtn);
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
		setHandSplitAlpha();
		handhighlight1 = (ImageView) findViewById(R.id.handhighlight1);
		handhighlight2 = (ImageView) findViewById(R.id.handhighlight2);
		handhighlight3 = (ImageView) findViewById(R.id.handhighlight3);
		// The circle overlays and seat highlights start fully transparent. Raising their alpha
		// later shows the hover target and the seat whose turn it is.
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
		countText = (TextView) findViewById(R.id.countText);
		setupDeckBtns();
		hand1result = (TextView) findViewById(R.id.hand1result);
		hand2result = (TextView) findViewById(R.id.hand2result);
		hand3result = (TextView) findViewById(R.id.hand3result);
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
		hand1pos = new int[2];
		hand2pos = new int[2];
		hand3pos = new int[2];
		dealerpos = new int[2];
		// Six entries each: seats 1–3 at indices 0–2 and split right halves at 3–5, matching
		// curAction − 1.
		isBust = new boolean[6];
		isBJ = new boolean[6];
		isHandDouble = new boolean[6];
		betList1 = new ArrayList<Integer>();
		betList2 = new ArrayList<Integer>();
		betList3 = new ArrayList<Integer>();
		createChipButtonClasses();
		// Only the deal/clear/rebet row starts visible. The action and insurance rows are slid
		// away.
		hideActionClear();
		hideInsClear();
		showDealClear();
		setupGameButtons();
		// The restored balance is shown before any betting takes place.
		chipText.setText("" + chipCount);
		moveChip = (ImageView) findViewById(R.id.moveChip);
		// getTracker creates the app tracker on first use, and a screen view named after this
		// class is sent.
		Tracker tracker = getTracker(TrackerName.APP_TRACKER);
        tracker.setScreenName(this.getClass().getSimpleName());
        tracker.send(new HitBuilders.AppViewBuilder().build());
	}
	
	/**
	 * Keys for the tracker cache. getTracker builds the tracker for every key from the same
	 * global_tracker XML.
	 */
	public enum TrackerName {
        APP_TRACKER, 
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER, 
    }

    /**
     * Cache of trackers filled lazily by getTracker.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Creates a tracker for a key on its first request and returns the cached one after that. The
     * method is synchronized, so two callers cannot both create a tracker for the same key.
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
	 * Looks up the six deck-count buttons and the two covers, slides the shuffle cover away, and
	 * wires each button to setDecks with its count from 1 to 6.
	 */
	public void setupDeckBtns(){
		deckone = (ImageButton) findViewById(R.id.deckone);
		decktwo = (ImageButton) findViewById(R.id.decktwo);
		deckthree = (ImageButton) findViewById(R.id.deckthree);
		deckfour = (ImageButton) findViewById(R.id.deckfour);
		deckfive = (ImageButton) findViewById(R.id.deckfive);
		decksix = (ImageButton) findViewById(R.id.decksix);
		countCover = (RelativeLayout) findViewById(R.id.countCover);
		shuffleCover = (RelativeLayout) findViewById(R.id.shuffleCover);
		Animation slideIn = AnimationUtils.loadAnimation(myApp, R.anim.quickmoveleft);
		slideIn.setFillAfter(true);
        slideIn.reset();
        shuffleCover.clearAnimation();
        shuffleCover.startAnimation(slideIn);
        
        deckone.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				setDecks(1);
			}
        });
        decktwo.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				setDecks(2);
			}
        });
        deckthree.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				setDecks(3);
			}
        });
        deckfour.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				setDecks(4);
			}
        });
        deckfive.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				setDecks(5);
			}
        });
        decksix.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				setDecks(6);
			}
        });
	}
	
	/**
	 * Starts a shoe of the chosen size and plays the shuffle transition. The count cover fades out
	 * and the shuffle cover fades in, and the deck buttons are disabled. After 1250 ms the shuffle
	 * cover fades out again, the betting row returns and betting opens.
	 */
	public void setDecks(int decks){
		myDeck = new deckcount(decks);
		Animation slideIn = AnimationUtils.loadAnimation(myApp, R.anim.fadeout);
		slideIn.setFillAfter(true);
        slideIn.reset();
        countCover.clearAnimation();
        countCover.startAnimation(slideIn);
        slideIn = AnimationUtils.loadAnimation(myApp, R.anim.fadein);
		slideIn.setFillAfter(true);
        slideIn.reset();
        shuffleCover.clearAnimation();
        shuffleCover.startAnimation(slideIn);
        disableDeckBtns();
		new Handler().postDelayed(new Runnable(){
			public void run(){
				Animation slideIn = AnimationUtils.loadAnimation(myApp, R.anim.fadeout);
				slideIn.setFillAfter(true);
		        slideIn.reset();
		        shuffleCover.clearAnimation();
		        shuffleCover.startAnimation(slideIn);
				showDealClear();
				canBet = true;
			}
		}, 1250);
	}
	
	/**
	 * Turns off both enabled and clickable on all six deck buttons. Nothing in this class turns
	 * them back on, so the deck count is chosen once.
	 */
	public void disableDeckBtns(){
		deckone.setEnabled(false);
		deckone.setClickable(false);
		decktwo.setEnabled(false);
		deckthree.setEnabled(false);
		deckfour.setEnabled(false);
		deckfive.setEnabled(false);
		decksix.setEnabled(false);
		decktwo.setClickable(false);
		deckthree.setClickable(false);
		deckfour.setClickable(false);
		deckfive.setClickable(false);
		decksix.setClickable(false);
	}
	
	/**
	 * Shows the deck's running count. It is called after every card value is read and after the
	 * hole card is added at reveal.
	 */
	public void updateCount(){
		countText.setText("" + myDeck.getCurCount());
	}
	
	/**
	 * Runs once the layout is measured. It spreads the three betting circles evenly across the
	 * screen and derives the chip squares from them. It sets card start positions on the first
	 * call only, and places the offscreen chip origin.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		//Dynamic pixel density positioning
		btnholderheight = ((RelativeLayout) findViewById(R.id.btnholder)).getHeight();
		hand1cirlcerect = new Rect();
		hand1over.getHitRect(hand1cirlcerect);
		hand2cirlcerect = new Rect();
		hand2over.getHitRect(hand2cirlcerect);
		hand3cirlcerect = new Rect();
		hand3over.getHitRect(hand3cirlcerect);
		Display displayer = getWindowManager().getDefaultDisplay();
		// The screen width less a 45 dp margin on each side is cut into three equal columns, with
		// each circle centred in its column. Example: 1280 px at density 2 gives 1100 px and
		// columns of 366 px. With a 200 px circle, the left margins come out as 173, 539 and 905
		// px.
		int fullWidth = displayer.getWidth() - (int)(90 * pixelDens);
		int eachWidth = fullWidth / 3;
		for(int a = 0; a < 3; a++){
			if(a == 0){
				LayoutParams rlLP1 = (LayoutParams) hand1over.getLayoutParams();
				int leftSide = (int)(45 * pixelDens);
				rlLP1.setMargins(leftSide + (eachWidth/2) - (hand1cirlcerect.width()/2), 0, 0, rlLP1.bottomMargin);
				// The stored hit rect is moved to the new margin, so that hover tests match where
				// the circle will be drawn. All three circles use the first circle's width.
				hand1cirlcerect.set(rlLP1.leftMargin, hand1cirlcerect.top, rlLP1.leftMargin + hand1cirlcerect.width(), hand1cirlcerect.bottom);
				hand1over.setLayoutParams(rlLP1);
			}
			else if(a == 1){
				LayoutParams rlLP1 = (LayoutParams) hand2over.getLayoutParams();
				int leftSide = (int)(45 * pixelDens);
				rlLP1.setMargins(leftSide + (eachWidth/2) + (eachWidth) - (hand1cirlcerect.width()/2), 0, 0, rlLP1.bottomMargin);
				hand2cirlcerect.set(rlLP1.leftMargin, hand2cirlcerect.top, rlLP1.leftMargin + hand1cirlcerect.width(), hand2cirlcerect.bottom);
				hand2over.setLayoutParams(rlLP1);
			}
			else if(a == 2){
				LayoutParams rlLP1 = (LayoutParams) hand3over.getLayoutParams();
				int leftSide = (int)(45 * pixelDens);
				rlLP1.setMargins(leftSide + (eachWidth/2) + (eachWidth * 2) - (hand1cirlcerect.width()/2), 0, 0, rlLP1.bottomMargin);
				hand3cirlcerect.set(rlLP1.leftMargin, hand3cirlcerect.top, rlLP1.leftMargin + hand1cirlcerect.width(), hand3cirlcerect.bottom);
				hand3over.setLayoutParams(rlLP1);
			}
		}
		// Each chip square is one chip button wide and centred on its circle's hit rect.
		chipwidth = chipBtn1.getMeasuredWidth();
		hand1chip = new Rect();
		hand2chip = new Rect();
		hand3chip = new Rect();
		hand1chip.set(hand1cirlcerect.centerX() - chipwidth/2, hand1cirlcerect.centerY() - chipwidth/2, hand1cirlcerect.centerX() + chipwidth/2, hand1cirlcerect.centerY() + chipwidth/2);
		hand2chip.set(hand2cirlcerect.centerX() - chipwidth/2, hand2cirlcerect.centerY() - chipwidth/2, hand2cirlcerect.centerX() + chipwidth/2, hand2cirlcerect.centerY() + chipwidth/2);
		hand3chip.set(hand3cirlcerect.centerX() - chipwidth/2, hand3cirlcerect.centerY() - chipwidth/2, hand3cirlcerect.centerX() + chipwidth/2, hand3cirlcerect.centerY() + chipwidth/2);
		// setHandPos runs only on the first focus change. Regaining focus during a round therefore
		// does not undo card positions that dealing has already advanced.
		if(offscreen == null){
			setHandPos();
		}
		// The rectangle ends at the top screen edge, so chips animated from it appear to slide in
		// from above.
		offscreen = new Rect();
		offscreen.set((int)(displayer.getWidth()/2) - chipwidth/2, 0 - chipwidth, (int)(displayer.getWidth()/2) + chipwidth/2, 0);
	}
	
	/**
	 * Card positions are in dp, for use with moveView. The first card's left edge is 22.5 dp left
	 * of the circle's centre and 70 dp above its top. The dealer is placed above the middle hand,
	 * 2 dp from the top.
	 */
	public void setHandPos(){
		// Also called from doDeal1 at every deal, so positions advanced by the last round's cards
		// and splits start over.
		hand1pos[0] = (int)((hand1cirlcerect.centerX() / pixelDens) - 22.5);
		hand1pos[1] = (int)((hand1cirlcerect.top / pixelDens) - 70);
		hand2pos[0] = (int)((hand2cirlcerect.centerX() / pixelDens) - 22.5);
		hand2pos[1] = (int)((hand2cirlcerect.top / pixelDens) - 70);
		hand3pos[0] = (int)((hand3cirlcerect.centerX() / pixelDens) - 22.5);
		hand3pos[1] = (int)((hand3cirlcerect.top / pixelDens) - 70);
		dealerpos[0] = (int)((hand2cirlcerect.centerX() / pixelDens) - 22.5);
		dealerpos[1] = 2;
	}
	
	/**
	 * Hides all six split-half highlights. Callers then show the one for the half in play.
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
	 * Wires the deal, insurance yes/no, hit, stand, double, split, clear and rebet buttons. Most
	 * handlers read curAction to find the seat or half they act on.
	 */
	public void setupGameButtons(){
		dealbtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				doDeal();
			}
		});
		
		mhyesbtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Insurance costs half the seat's placed stake. Here curAction is 0–2, so
				// curAction + 1 is the seat number passed to checkChipCount. Example: with 100 on
				// seat 1 and 40 left, 40 − 50 = −10 fails the check and opens the cashier alert.
				boolean go = true;
				int enoughChips = chipCount - (checkChipCount(curAction + 1) / 2);
				if(enoughChips < 0){
					go = false;
					showChipDialog();
				}
				if(go){
					if(curAction == 0){
						chipCount = chipCount - (curBet1 / 2);
						chipText.setText("" + chipCount);
						updateLabels(curAction + 1, "Insurance");
						isIns1 = true;
					}
					if(curAction == 1){
						chipCount = chipCount - (curBet2 / 2);
						chipText.setText("" + chipCount);
						updateLabels(curAction + 1, "Insurance");
						isIns2 = true;
					}
					if(curAction == 2){
						chipCount = chipCount - (curBet3 / 2);
						chipText.setText("" + chipCount);
						updateLabels(curAction + 1, "Insurance");
						isIns3 = true;
					}
					// Moving curAction on and calling handleNextIns offers insurance to the next
					// seat with a bet, or ends the offers once curAction reaches 3.
					curAction++;
					handleNextIns();
				}
			}
			
		});
		
		mhnobtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Declining records no insurance for the seat and moves to the next offer in the
				// same way.
				if(curAction == 0){
					isIns1 = false;
				}
				if(curAction == 1){
					isIns2 = false;
				}
				if(curAction == 2){
					isIns3 = false;
				}
				curAction++;
				handleNextIns();
			}
		});
		
		standbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doStand();
			}
		});
		hitbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Double and split are offered only before a hit, so both are turned off before
				// handleHit deals.
				doublebtn.setEnabled(false);
				doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
				splitbtn.setEnabled(false);
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				handleHit();
			}
		});
		doublebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// curAction 1–3 doubles a seat, and 4–6 doubles the right half of a split seat.
				// Each case checks that the balance covers another copy of the seat's placed
				// chips. If it does, the stack offset is reset so the copy stacks from the bottom,
				// and each chip is placed again beside the stake.
				boolean handleDouble = true;
				if(curAction == 1){
					int enoughChips = chipCount - checkChipCount(1);
					if(enoughChips < 0){
						handleDouble = false;
						showChipDialog();
					}
					else{
						curTopPad1 = 0;
						// The left half of a split seat puts its doubling chips on the left of the
						// split layout, not beside a single stack.
						if(!is1split){
							for(int a = 0; a < betList1.size(); a++){
								int curChipsBet = (int) betList1.get(a);
								writeChipBetDouble(curChipsBet, curAction);
							}
						}
						else{
							for(int a = 0; a < betList1.size(); a++){
								int curChipsBet = (int) betList1.get(a);
								writeChipBetDoubleSplit(curChipsBet, curAction);
							}
						}
					}
				}
				if(curAction == 2){
					int enoughChips = chipCount - checkChipCount(2);
					if(enoughChips < 0){
						handleDouble = false;
						showChipDialog();
					}
					else{
						curTopPad2 = 0;
						if(!is2split){
							for(int a = 0; a < betList2.size(); a++){
								int curChipsBet = (int) betList2.get(a);
								writeChipBetDouble(curChipsBet, curAction);
							}
						}
						else{
							for(int a = 0; a < betList2.size(); a++){
								int curChipsBet = (int) betList2.get(a);
								writeChipBetDoubleSplit(curChipsBet, curAction);
							}
						}
					}
				}
				if(curAction == 3){
					int enoughChips = chipCount - checkChipCount(3);
					if(enoughChips < 0){
						handleDouble = false;
						showChipDialog();
					}
					else{
						curTopPad3 = 0;
						if(!is3split){
							for(int a = 0; a < betList3.size(); a++){
								int curChipsBet = (int) betList3.get(a);
								writeChipBetDouble(curChipsBet, curAction);
							}
						}
						else{
							for(int a = 0; a < betList3.size(); a++){
								int curChipsBet = (int) betList3.get(a);
								writeChipBetDoubleSplit(curChipsBet, curAction);
							}
						}
					}
				}
				// Right halves pay from the same bet list as their seat. writeChipBetDoubleSplit
				// draws their chips in the seat's split holder.
				if(curAction == 4){
					int enoughChips = chipCount - checkChipCount(1);
					if(enoughChips < 0){
						handleDouble = false;
						showChipDialog();
					}
					else{
						curTopPad1 = 0;
						for(int a = 0; a < betList1.size(); a++){
							int curChipsBet = (int) betList1.get(a);
							writeChipBetDoubleSplit(curChipsBet, curAction);
						}
					}
				}
				if(curAction == 5){
					int enoughChips = chipCount - checkChipCount(2);
					if(enoughChips < 0){
						handleDouble = false;
						showChipDialog();
					}
					else{
						curTopPad2 = 0;
						for(int a = 0; a < betList2.size(); a++){
							int curChipsBet = (int) betList2.get(a);
							writeChipBetDoubleSplit(curChipsBet, curAction);
						}
					}
				}
				if(curAction == 6){
					int enoughChips = chipCount - checkChipCount(3);
					if(enoughChips < 0){
						handleDouble = false;
						showChipDialog();
					}
					else{
						curTopPad3 = 0;
						for(int a = 0; a < betList3.size(); a++){
							int curChipsBet = (int) betList3.get(a);
							writeChipBetDoubleSplit(curChipsBet, curAction);
						}
					}
				}
				// Marks the hand as doubled for settlement, and sets isDouble so postHit stands
				// after exactly one card.
				if(handleDouble){
					isHandDouble[curAction - 1] = true;
					curTopPad3 = curTopPad2 = curTopPad1 = 0;
					isDouble = true;
					handleHit();
				}
			}
		});
		splitbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A split needs another copy of the seat's placed stake. The chips are split into
				// two stacks and the two cards slide apart. The seat's totals are rebuilt from the
				// left card, and the split totals from the right card.
				boolean go = true;
				int enoughChips = chipCount - checkChipCount(curAction);
				if(enoughChips < 0){
					go = false;
					showChipDialog();
				}
				if(go){
					splitbtn.setEnabled(false);
					disableAllAction();
					splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
					doublebtn.setEnabled(false);
					doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
					if(curAction == 1){
						setHandSplitAlpha();
						handhighlight1split1.setAlpha(255);
						handhighlight1split1.bringToFront();
						is1split = true;
						splitChips(1);
						// The left card moves 35 dp left. The right card moves 35 dp right and 8
						// dp down to the left card's height. The next position then becomes one
						// card step (8 right, 8 up) from the left card, so the next card lands on
						// it.
						moveView(hand1holder.getChildAt(0), hand1pos[0]-16, hand1pos[0]-16-35, hand1pos[1]+16, hand1pos[1]+16, 300);
						moveView(hand1holder.getChildAt(1), hand1pos[0]-8, hand1pos[0]-8+35, hand1pos[1]+8, hand1pos[1]+8+8, 300);
						hand1pos[0] = hand1pos[0]-16-35+8;
						hand1pos[1] = hand1pos[1]+16-8;
						handhighlight1.setAlpha(0);
						// hand11 holds 11 for a first-card ace, while hand12 holds 1 for a
						// second-card ace, hence the different tests. A half holding an ace
						// restarts at 11 soft and 1 hard.
						if(hand11 == 11){
							hand1total = 11;
							hand1totalalt = 1;
						}
						else{
							hand1total = hand11;
							hand1totalalt = hand11;
						}
						if(hand12 == 1){
							hand1totalsplit = 11;
							hand1totalsplitalt = 1;
						}
						else{
							hand1totalsplit = hand12;
							hand1totalsplitalt = hand12;
						}
					}
					if(curAction == 2){
						setHandSplitAlpha();
						handhighlight2split1.setAlpha(255);
						handhighlight2split1.bringToFront();
						is2split = true;
						splitChips(2);
						moveView(hand2holder.getChildAt(0), hand2pos[0]-16, hand2pos[0]-16-35, hand2pos[1]+16, hand2pos[1]+16, 300);
						moveView(hand2holder.getChildAt(1), hand2pos[0]-8, hand2pos[0]-8+35, hand2pos[1]+8, hand2pos[1]+8+8, 300);
						hand2pos[0] = hand2pos[0]-16-35+8;
						hand2pos[1] = hand2pos[1]+16-8;
						handhighlight2.setAlpha(0);
						if(hand21 == 11){
							hand2total = 11;
							hand2totalalt = 1;
						}
						else{
							hand2total = hand21;
							hand2totalalt = hand21;
						}
						if(hand22 == 1){
							hand2totalsplit = 11;
							hand2totalsplitalt = 1;
						}
						else{
							hand2totalsplit = hand22;
							hand2totalsplitalt = hand22;
						}
					}
					if(curAction == 3){
						setHandSplitAlpha();
						handhighlight3split1.setAlpha(255);
						handhighlight3split1.bringToFront();
						is3split = true;
						splitChips(3);
						moveView(hand3holder.getChildAt(0), hand3pos[0]-16, hand3pos[0]-16-35, hand3pos[1]+16, hand3pos[1]+16, 300);
						moveView(hand3holder.getChildAt(1), hand3pos[0]-8, hand3pos[0]-8+35, hand3pos[1]+8, hand3pos[1]+8+8, 300);
						hand3pos[0] = hand3pos[0]-16-35+8;
						hand3pos[1] = hand3pos[1]+16-8;
						handhighlight3.setAlpha(0);
						if(hand31 == 11){
							hand3total = 11;
							hand3totalalt = 1;
						}
						else{
							hand3total = hand31;
							hand3totalalt = hand31;
						}
						if(hand32 == 1){
							hand3totalsplit = 11;
							hand3totalsplitalt = 1;
						}
						else{
							hand3totalsplit = hand32;
							hand3totalsplitalt = hand32;
						}
					}
					// Once the cards have finished sliding (300 ms), the left half gets its second
					// card. isSplitHit lets postHit offer double on it and count a 21 on it.
					new Handler().postDelayed(new Runnable(){
						public void run() {
							isSplitHit = true;
							handleHit();
						}
					}, 300);
				}
			}
		});
		clearbtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Clearing returns the placed stakes and removes all chips and cards. The button
				// stays off until the next chip is dropped, since handleChipMove turns it back on.
				clearChips();
				clearbtn.setEnabled(false);
				clearbtn.setBackgroundResource(R.drawable.mhclearbtno);
			}
		});
		rebetbtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Rebet needs the balance to cover the sum of all three remembered lists. Example:
				// lists totalling 100, 25 and 0 need 125 chips.
				int enoughChips = chipCount - checkChipCount(1) - checkChipCount(2) - checkChipCount(3);
				if(enoughChips >= 0){
					rebetbtn.setEnabled(false);
					rebetbtn.setBackgroundResource(R.drawable.mhrebetbtno);
					// Old chip views and cards are removed and the stakes zeroed. Each list is
					// then replayed through writeChipBetRebet, which debits and redraws without
					// adding to the lists again, and the round is dealt at once.
					for(int a = 0; a < 7; a++){
						removeChips(a);
					}
					curTopPad3 = curTopPad2 = curTopPad1 = 0;
					curBet1 = curBet2 = curBet3 = 0;
					hand1text.setText("");
					hand2text.setText("");
					hand3text.setText("");
					removeCards();
					if(isSound)
						mSoundManager.playSound(1);
					curTopPad3 = curTopPad2 = curTopPad1 = 0;
					for(int a = 0; a < betList1.size(); a++){
						int curChipsBet = (int) betList1.get(a);
						writeChipBetRebet(curChipsBet, 1);
					}
					for(int a = 0; a < betList2.size(); a++){
						int curChipsBet = (int) betList2.get(a);
						writeChipBetRebet(curChipsBet, 2);
					}
					for(int a = 0; a < betList3.size(); a++){
						int curChipsBet = (int) betList3.get(a);
						writeChipBetRebet(curChipsBet, 3);
					}
					doDeal();
				}
				else{
					showChipDialog();
				}
			}
		});
	}
	
	/**
	 * Shows an alert with Cancel and Cashier buttons. Cashier opens the purchase dialog, whose
	 * items 0–3 map to 50, 100, 1000 and 25000 chips.
	 */
	public void showChipDialog(){
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("You do not have enough chips.");
		alertDialog.setMessage("Please buy more chips at the cashier.");
		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, int which) {}});
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Cashier", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				final ChipPurchaseBuilder ab = new ChipPurchaseBuilder((Activity)myApp);
				ab.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
				    	ab.dismiss();
				    }
				});
				ab.setTitle("Buy Chips");
				ab.setPurchaseListener(new DialogInterface.OnClickListener() {
			         public void onClick(DialogInterface dialog, int item) {
			             if(item == 0){
			            	 buyChips(50);
			             }
			             else if(item == 1){
			            	 buyChips(100);
			             }
			             else if(item == 2){
			            	 buyChips(1000);
			             }
			             else if(item == 3){
			            	 buyChips(25000);
			             }
			         }
		   		});
				ab.show();
			}
		});
		alertDialog.show();
	}
	
	/**
	 * Only 25000 is added without a cap. Other amounts can lift the balance to 2000 at most. From
	 * 1980, buying 50 gives 2000. From 1900, buying 50 gives 1950. From 2500, any of them leaves
	 * 2500. The balance is saved in every case.
	 */
	public void buyChips(int amount){
		if(amount == 25000){
			chipCount += amount;
			chipText.setText("" + chipCount);
		}
		else{
			if((chipCount + amount) > 2000){
				if(chipCount < 2000)
					chipCount = 2000;
				chipText.setText("" + chipCount);
			}
			else{
				chipCount += amount;
				chipText.setText("" + chipCount);
			}
		}
		writeChips();
	}
	
	/**
	 * Sums the chips placed on a seat. Passing 1 or 4 reads seat 1's list, 2 or 5 seat 2's, and 3
	 * or 6 seat 3's, so a split half is checked against its seat's stake. Any other value gives 0.
	 */
	public int checkChipCount(int chip){
		int chipsCheck = 0;
		if(chip == 1 || chip == 4){
			for(int a = 0; a < betList1.size(); a++){
				chipsCheck += (int)betList1.get(a);
			}
		}
		if(chip == 2 || chip == 5){
			for(int a = 0; a < betList2.size(); a++){
				chipsCheck += (int)betList2.get(a);
			}
		}
		if(chip == 3 || chip == 6){
			for(int a = 0; a < betList3.size(); a++){
				chipsCheck += (int)betList3.get(a);
			}
		}
		return chipsCheck;
	}
	
	/**
	 * Ends the current hand and picks the next one. Seat 1 goes to its right half (4) if split,
	 * else to seat 2. Halves 4 and 5 return to the following seat. Seat 3 or half 6 leads to 7,
	 * the dealer's turn.
	 */
	public void doStand(){
		isDouble = false;
		doublebtn.setEnabled(false);
		doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
		splitbtn.setEnabled(false);
		splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
		setHandSplitAlpha();
		if(curAction == 1){
			if(is1split)
				curAction = 4;
			else
				curAction = 2;
		}
		else if(curAction == 2){
			if(is2split)
				curAction = 5;
			else
				curAction = 3;
		}
		else if(curAction == 3){
			if(is3split)
				curAction = 6;
			else
				curAction = 7;
		}
		else if(curAction == 4){
			curAction = 2;
		}
		else if(curAction == 5){
			curAction = 3;
		}
		else if(curAction == 6){
			curAction = 7;
		}
		handleNext();
	}
	
	/**
	 * When the deck's checkSuffle reports true, the count is redrawn and the shuffle cover shows
	 * for 1250 ms before dealing. Otherwise dealing starts at once.
	 */
	public void doDeal(){
		if(myDeck.checkSuffle()){
			updateCount();
			Animation slideIn = AnimationUtils.loadAnimation(myApp, R.anim.fadein);
			slideIn.setFillAfter(true);
	        slideIn.reset();
	        shuffleCover.clearAnimation();
	        shuffleCover.startAnimation(slideIn);
	        disableDeckBtns();
	        new Handler().postDelayed(new Runnable(){
				public void run(){
					Animation slideIn = AnimationUtils.loadAnimation(myApp, R.anim.fadeout);
					slideIn.setFillAfter(true);
			        slideIn.reset();
			        shuffleCover.clearAnimation();
			        shuffleCover.startAnimation(slideIn);
			        doDeal1();
				}
			}, 1250);
		}
		else{
			doDeal1();
		}
	}
	
	/**
	 * Resets every per-round flag, card and total, and marks which seats hold a bet. With no bet
	 * anywhere, it only shows an alert. Otherwise it saves the balance, starts the deal and hides
	 * the betting row.
	 */
	public void doDeal1(){
		clearbtn.setEnabled(false);
		clearbtn.setBackgroundResource(R.drawable.mhclearbtno);
		isSplitHit = false;
		isDealerBJ = false;
		isDealerAce = false;
		curDeal = 0;
		// All six hands start as done. Only seats with a stake are cleared below, so empty seats
		// and unsplit halves never make the dealer draw.
		for(int a = 0; a < isBust.length; a++)
			isBust[a] = true; 
		for(int a = 0; a < isBJ.length; a++)
			isBJ[a] = false;
		for(int a = 0; a < isHandDouble.length; a++)
			isHandDouble[a] = false;
		isIns3 = isIns2 = isIns1 = false;
		is3split = is2split = is1split = can3split = can2split = can1split = false;
		hand32 = hand31 = hand22 = hand21 = hand12 = hand11 = hand3totalsplitalt = hand2totalsplitalt = hand1totalsplitalt = 0;
		curTopPad3 = curTopPad2 = curTopPad1 = hand3totalsplit = hand2totalsplit = hand1totalsplit = dealertotalalt = dealertotal = hand3totalalt = hand2totalalt = hand1totalalt = hand3total = hand2total = hand1total = 0;
		setHandPos();
		boolean check = false;
		if(curBet1 != 0){
			check = true;
			isBust[0] = false;
		}
		if(curBet2 != 0){
			check = true;
			isBust[1] = false;
		}
		if(curBet3 != 0){
			check = true;
			isBust[2] = false;
		}	
		if(!check){
			AlertDialog alertDialog = new AlertDialog.Builder(myApp).create();
			alertDialog.setTitle("No Chips Bet");
			alertDialog.setMessage("Please place a bet.");
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
			      public void onClick(DialogInterface dialog, int which) {}});
			alertDialog.show();
		}
		else{
			// Each chip was taken from chipCount as it was placed, so the saved balance already
			// excludes this round's stakes.
			writeChips();
			dealCard();
			hideDealClear();
		}
	}
	
	/**
	 * Runs when a chip is dragged after settlement. It turns rebet off and drops the remembered
	 * bet lists, so the new bet starts empty.
	 */
	public void clearRebet(){
		rebetbtn.setEnabled(false);
		rebetbtn.setBackgroundResource(R.drawable.mhrebetbtno);
		clearChips();
	}
	
	/**
	 * Empties the bet lists, resets totals and removes chip views from every holder. It returns
	 * curBet1–3 to the balance unless isRebet is set, then blanks the seat labels and clears the
	 * table's cards.
	 */
	public void clearChips(){
		for(int a = betList1.size() - 1; a >= 0; a--)
			betList1.remove(a);
		for(int a = betList2.size() - 1; a >= 0; a--)
			betList2.remove(a);
		for(int a = betList3.size() - 1; a >= 0; a--)
			betList3.remove(a);
		hand32 = hand31 = hand22 = hand21 = hand12 = hand11 = hand3totalsplitalt = hand2totalsplitalt = hand1totalsplitalt = 0;
		curTopPad3 = curTopPad2 = curTopPad1 = hand3totalsplit = hand2totalsplit = hand1totalsplit = dealertotalalt = dealertotal = hand3totalalt = hand2totalalt = hand1totalalt = hand3total = hand2total = hand1total = 0;
		for(int a = 0; a < 7; a++){
			removeChips(a);
		}
		curTopPad3 = curTopPad2 = curTopPad1 = 0;
		// While isRebet is set, the last round has already been settled by checkHands, so no
		// stakes are returned here.
		if(!isRebet){
			chipCount += curBet1 + curBet2 + curBet3;
			chipText.setText("" + chipCount);
		}
		curBet3 = curBet2 = curBet1 = 0;
		hand1text.setText("");
		hand2text.setText("");
		hand3text.setText("");
		removeCards();
	}
	
	/**
	 * Removes every card view from the three seats and the dealer, looping from the end so
	 * removals do not shift indices still to be visited. It then hides the result labels.
	 */
	public void removeCards(){
		for(int a = hand1holder.getChildCount() - 1; a >= 0; a--){
			ImageView curImg = (ImageView) hand1holder.getChildAt(a);
			hand1holder.removeView(curImg);
		}
		for(int a = hand2holder.getChildCount() - 1; a >= 0; a--){
			ImageView curImg = (ImageView) hand2holder.getChildAt(a);
			hand2holder.removeView(curImg);
		}
		for(int a = hand3holder.getChildCount() - 1; a >= 0; a--){
			ImageView curImg = (ImageView) hand3holder.getChildAt(a);
			hand3holder.removeView(curImg);
		}
		for(int a = dealerholder.getChildCount() - 1; a >= 0; a--){
			ImageView curImg = (ImageView) dealerholder.getChildAt(a);
			dealerholder.removeView(curImg);
		}
		hideLabels(1);
		hideLabels(2);
		hideLabels(3);
	}
	
	/**
	 * Deals one card to the hand named by curAction. Hit and stand stay disabled until postHit
	 * runs 300 ms later. Right halves 4–6 add to the split totals but draw into their seat's card
	 * holder.
	 */
	public void handleHit(){
		if(isSound){
			mSoundManager.playSound(2);
		}
		doublebtn.setEnabled(false);
		doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
		splitbtn.setEnabled(false);
		splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
		disableAllAction();
		int curVal = myDeck.getNextVal();
		updateCount();
		// A non-ace adds to both totals. An ace adds 11 to the soft total, falling back to 1 if
		// that passes 21, and adds 1 to the hard total. Example: soft 15 plus an ace gives 26 − 10
		// = 16.
		if(curVal != 1){
			if(curAction == 1){
				hand1total += curVal;
				hand1totalalt += curVal;
			}
			if(curAction == 2){
				hand2total += curVal;
				hand2totalalt += curVal;
			}
			if(curAction == 3){
				hand3total += curVal;
				hand3totalalt += curVal;
			}
			if(curAction == 4){
				hand1totalsplit += curVal;
				hand1totalsplitalt += curVal;
			}
			if(curAction == 5){
				hand2totalsplit += curVal;
				hand2totalsplitalt += curVal;
			}
			if(curAction == 6){
				hand3totalsplit += curVal;
				hand3totalsplitalt += curVal;
			}
		}
		else{
			if(curAction == 1){
				hand1total += 11;
				if(hand1total > 21)
					hand1total -= 10;
				hand1totalalt++;
			}
			if(curAction == 2){
				hand2total += 11;
				if(hand2total > 21)
					hand2total -= 10;
				hand2totalalt++;
			}
			if(curAction == 3){
				hand3total += 11;
				if(hand3total > 21)
					hand3total -= 10;
				hand3totalalt++;
			}
			if(curAction == 4){
				hand1totalsplit += 11;
				if(hand1totalsplit > 21)
					hand1totalsplit -= 10;
				hand1totalsplitalt++;
			}
			if(curAction == 5){
				hand2totalsplit += 11;
				if(hand2totalsplit > 21)
					hand2totalsplit -= 10;
				hand2totalsplitalt++;
			}
			if(curAction == 6){
				hand3totalsplit += 11;
				if(hand3totalsplit > 21)
					hand3totalsplit -= 10;
				hand3totalsplitalt++;
			}
		}
		// Halves 4–6 map to seats 1–3 to find the holder the card image goes into.
		int tempAction = curAction;
		if(tempAction == 4)
			tempAction = 1;
		else if(tempAction == 5)
			tempAction = 2;
		else if(tempAction == 6)
			tempAction = 3;
		// On every dealing path the value, the picture and incrementDeal are used in this order,
		// so value and picture are read before the deck advances.
		writeCard(myDeck.getNextPic(), tempAction);
		myDeck.incrementDeal();
		if(curAction == 1 || curAction == 4){
			// Cards fly in from (212, −60) dp to the hand's next spot, which then steps 8 dp right
			// and 8 dp up for the following card.
			moveView(hand1holder.getChildAt(hand1holder.getChildCount() - 1), 212, hand1pos[0], -60, hand1pos[1], 300);
			hand1pos[0] = hand1pos[0] + 8;
			hand1pos[1] = hand1pos[1] - 8;
		}
		if(curAction == 2 || curAction == 5){
			moveView(hand2holder.getChildAt(hand2holder.getChildCount() - 1), 212, hand2pos[0], -60, hand2pos[1], 300);
			hand2pos[0] = hand2pos[0] + 8;
			hand2pos[1] = hand2pos[1] - 8;
		}
		if(curAction == 3 || curAction == 6){
			moveView(hand3holder.getChildAt(hand3holder.getChildCount() - 1), 212, hand3pos[0], -60, hand3pos[1], 300);
			hand3pos[0] = hand3pos[0] + 8;
			hand3pos[1] = hand3pos[1] - 8;
		}
		new Handler().postDelayed(new Runnable(){
			public void run() {
				postHit();
			}
		}, 300);
	}
	
	/**
	 * Judges the hand after a card. If the soft total is over 21 but the hard total is not, the
	 * hand drops to the hard total. If both are over 21, the hand busts, its chips are taken and
	 * play moves on. A 21 stands automatically, and a doubled hand stands after its one card.
	 * Example: ace and 5 (16/6) plus a 9 gives 25/15, so the total becomes 15 and play continues.
	 */
	public void postHit(){
		if(isSplitHit){
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
		}
		// These checks are separate ifs. When a branch moves curAction on, the blocks below can
		// run in the same call for the hand it moved to.
		if(curAction == 1){
			if(hand1total > 21){
				if(hand1totalalt > 21){
					if(is1split){
						takeChipsSplit(curAction);
						curAction = 4;
					}
					else{
						takeChips(curAction);
						curAction++;
					}
					handleNext();
				}
				else{
					// The soft total busts but the hard total holds, so the hand carries on at its
					// hard total.
					hand1total = hand1totalalt;
					if(isDouble)
						doStand();
				}
			}
			else if(hand1total == 21){
				// A 21 on the first card dealt to a split half is recorded as blackjack, and the
				// hand stands.
				if(isSplitHit)
					isBJ[curAction - 1] = true;
				doStand();
			}
			else{
				if(isDouble)
					doStand();
			}
		}
		if(curAction == 2){
			if(hand2total > 21){
				if(hand2totalalt > 21){
					if(is2split){
						takeChipsSplit(curAction);
						curAction = 5;
					}
					else{
						takeChips(curAction);
						curAction++;
					}
					handleNext();
				}
				else{
					hand2total = hand2totalalt;
					if(isDouble)
						doStand();
				}
			}
			else if(hand2total == 21){
				if(isSplitHit)
					isBJ[curAction - 1] = true;
				doStand();
			}
			else{
				if(isDouble)
					doStand();
			}
		}
		if(curAction == 3){
			if(hand3total > 21){
				if(hand3totalalt > 21){
					if(is3split){
						takeChipsSplit(curAction);
						curAction = 6;
					}
					else{
						takeChips(curAction);
						curAction = 7;
					}
					handleNext();
				}
				else{
					hand3total = hand3totalalt;
					if(isDouble)
						doStand();
				}
			}
			else if(hand3total == 21){
				if(isSplitHit)
					isBJ[curAction - 1] = true;
				doStand();
			}
			else{
				if(isDouble)
					doStand();
			}
		}
		if(curAction == 4){
			if(hand1totalsplit > 21){
				if(hand1totalsplitalt > 21){
					takeChipsSplit(curAction);
					curAction = 2;
					handleNext();
				}
				else{
					hand1totalsplit = hand1totalsplitalt;
					if(isDouble)
						doStand();
				}
			}
			else if(hand1totalsplit == 21){
				if(isSplitHit)
					isBJ[curAction - 1] = true;
				doStand();
			}
			else{
				if(isDouble)
					doStand();
			}
		}
		if(curAction == 5){
			if(hand2totalsplit > 21){
				if(hand2totalsplitalt > 21){
					takeChipsSplit(curAction);
					curAction = 3;
					handleNext();
				}
				else{
					hand2totalsplit = hand2totalsplitalt;
					if(isDouble)
						doStand();
				}
			}
			else if(hand2totalsplit == 21){
				if(isSplitHit)
					isBJ[curAction - 1] = true;
				doStand();
			}
			else{
				if(isDouble)
					doStand();
			}
		}
		if(curAction == 6){
			if(hand3totalsplit > 21){
				if(hand3totalsplitalt > 21){
					takeChipsSplit(curAction);
					curAction = 7;
					handleNext();
				}
				else{
					hand3totalsplit = hand3totalsplitalt;
					if(isDouble)
						doStand();
				}
			}
			else if(hand3totalsplit == 21){
				if(isSplitHit)
					isBJ[curAction - 1] = true;
				doStand();
			}
			else{
				if(isDouble)
					doStand();
			}
		}
		// Hit and stand are re-enabled after every card.
		isSplitHit = false;
		enableAllAction();
	}
	
	/**
	 * Splits a seat's chips. The existing stack shifts 60–63 dp left. For each chip in the seat's
	 * list, the chip is debited, added to curBet and drawn 60–63 dp right in the split holder. The
	 * right half's isBust entry is cleared so the dealer plays against it.
	 */
	public void splitChips(int handNumber){
		if(handNumber == 1){
			isBust[3] = false;
			int curTop = 0;
			for(int a = 0; a < betHolder1.getChildCount(); a++){
				ImageView curChip = (ImageView) betHolder1.getChildAt(a);
				Random rand = new Random();
		        int randomNum = rand.nextInt(4);
				// The existing chips keep their order and rise 6 dp each from the bottom, now to
				// the left of the circle's chip square.
				curChip.setPadding(hand1chip.left - (int)((randomNum + 60) * pixelDens), hand1chip.top + (int)(curTop * pixelDens), 0, 0);
				curTop -= 6;
			}
			int curTop1 = 0;
			for(int a = 0; a < betList1.size(); a++){
				int curChipsBet = (int) betList1.get(a);
				chipCount -= curChipsBet;
				chipText.setText("" + chipCount);
				curBet1 += curChipsBet;
				hand1text.setText("" + curBet1);
				ImageView curChip = new ImageView(this);
				if(curChipsBet == 5)
					curChip.setImageResource(R.drawable.s5s);
				if(curChipsBet == 25)
					curChip.setImageResource(R.drawable.s25s);
				if(curChipsBet == 100)
					curChip.setImageResource(R.drawable.s100s);
				if(curChipsBet == 500)
					curChip.setImageResource(R.drawable.s500s);
				if(curChipsBet == 1000)
					curChip.setImageResource(R.drawable.s1000s);
				Random rand = new Random();
		        int randomNum = rand.nextInt(4);
				curChip.setPadding(hand1chip.left + (int)((randomNum + 60) * pixelDens), hand1chip.top + (int)(curTop1 * pixelDens), 0, 0);
				betHolder1split.addView(curChip);
				curTop1 -= 6;
			}
		}
		if(handNumber == 2){
			isBust[4] = false;
			int curTop = 0;
			for(int a = 0; a < betHolder2.getChildCount(); a++){
				ImageView curChip = (ImageView) betHolder2.getChildAt(a);
				Random rand = new Random();
		        int randomNum = rand.nextInt(4);
				curChip.setPadding(hand2chip.left - (int)((randomNum + 60) * pixelDens), hand2chip.top + (int)(curTop * pixelDens), 0, 0);
				curTop -= 6;
			}
			int curTop1 = 0;
			for(int a = 0; a < betList2.size(); a++){
				int curChipsBet = (int) betList2.get(a);
				chipCount -= curChipsBet;
				chipText.setText("" + chipCount);
				curBet2 += curChipsBet;
				hand2text.setText("" + curBet2);
				ImageView curChip = new ImageView(this);
				if(curChipsBet == 5)
					curChip.setImageResource(R.drawable.s5s);
				if(curChipsBet == 25)
					curChip.setImageResource(R.drawable.s25s);
				if(curChipsBet == 100)
					curChip.setImageResource(R.drawable.s100s);
				if(curChipsBet == 500)
					curChip.setImageResource(R.drawable.s500s);
				if(curChipsBet == 1000)
					curChip.setImageResource(R.drawable.s1000s);
				Random rand = new Random();
		        int randomNum = rand.nextInt(4);
				curChip.setPadding(hand2chip.left + (int)((randomNum + 60) * pixelDens), hand2chip.top + (int)(curTop1 * pixelDens), 0, 0);
				betHolder2split.addView(curChip);
				curTop1 -= 6;
			}
		}
		if(handNumber == 3){
			isBust[5] = false;
			int curTop = 0;
			for(int a = 0; a < betHolder3.getChildCount(); a++){
				ImageView curChip = (ImageView) betHolder3.getChildAt(a);
				Random rand = new Random();
		        int randomNum = rand.nextInt(4);
				curChip.setPadding(hand3chip.left - (int)((randomNum + 60) * pixelDens), hand3chip.top + (int)(curTop * pixelDens), 0, 0);
				curTop -= 6;
			}
			int curTop1 = 0;
			for(int a = 0; a < betList3.size(); a++){
				int curChipsBet = (int) betList3.get(a);
				chipCount -= curChipsBet;
				chipText.setText("" + chipCount);
				curBet3 += curChipsBet;
				hand3text.setText("" + curBet3);
				ImageView curChip = new ImageView(this);
				if(curChipsBet == 5)
					curChip.setImageResource(R.drawable.s5s);
				if(curChipsBet == 25)
					curChip.setImageResource(R.drawable.s25s);
				if(curChipsBet == 100)
					curChip.setImageResource(R.drawable.s100s);
				if(curChipsBet == 500)
					curChip.setImageResource(R.drawable.s500s);
				if(curChipsBet == 1000)
					curChip.setImageResource(R.drawable.s1000s);
				Random rand = new Random();
		        int randomNum = rand.nextInt(4);
				curChip.setPadding(hand3chip.left + (int)((randomNum + 60) * pixelDens), hand3chip.top + (int)(curTop1 * pixelDens), 0, 0);
				betHolder3split.addView(curChip);
				curTop1 -= 6;
			}
		}
	}
	
	/**
	 * Shows text on the seat's result label over an opaque blue background, raised above the
	 * cards.
	 */
	public void updateLabels(int label, String text){
		if(label == 1){
			hand1result.setBackgroundColor(Color.argb(255, 0, 0, 255));
			hand1result.setText(text);
			hand1result.bringToFront();
		}
		if(label == 2){
			hand2result.setBackgroundColor(Color.argb(255, 0, 0, 255));
			hand2result.setText(text);
			hand2result.bringToFront();
		}
		if(label == 3){
			hand3result.setBackgroundColor(Color.argb(255, 0, 0, 255));
			hand3result.setText(text);
			hand3result.bringToFront();
		}
	}
	
	/**
	 * Empties the label and makes its background transparent, leaving the label in place for the
	 * next result.
	 */
	public void hideLabels(int label){
		if(label == 1){
			hand1result.setBackgroundColor(Color.argb(0, 0, 0, 255));
			hand1result.setText("");
			hand1result.bringToFront();
		}
		if(label == 2){
			hand2result.setBackgroundColor(Color.argb(0, 0, 0, 255));
			hand2result.setText("");
			hand2result.bringToFront();
		}
		if(label == 3){
			hand3result.setBackgroundColor(Color.argb(0, 0, 0, 255));
			hand3result.setText("");
			hand3result.bringToFront();
		}
	}
	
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
	 * Each chip button starts a drag carrying its amount: 5, 25 or 100, or 1 for the custom
	 * button, which opens the keypad on drop. Returning false leaves the touch to the button's own
	 * handling.
	 */
	public void createChipButtonClasses(){
		chipBtnc = (ImageButton) findViewById(R.id.chipcustom);
		chipBtn3 = (ImageButton) findViewById(R.id.chip100);
		chipBtn2 = (ImageButton) findViewById(R.id.chip25);
		chipBtn1 = (ImageButton) findViewById(R.id.chip5);
		chipBtnc.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event){
				// Drags are ignored while canBet is false.
				if(canBet){
					handleChipMove(1, event);
				}
				return false;
			}
		});
		chipBtn1.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event){
				if(canBet){
					handleChipMove(5, event);
				}
				return false;
			}
		});
		chipBtn2.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event){
				if(canBet){
					handleChipMove(25, event);
				}
				return false;
			}
		});
		chipBtn3.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event){
				if(canBet){
					handleChipMove(100, event);
				}
				return false;
			}
		});
	}
	
	/**
	 * Handles drag-and-drop betting from the chip buttons. On MOVE, the floating chip is placed
	 * under the finger and the circle it overlaps lights up. On UP, the bet goes on that circle,
	 * or the keypad opens for amount 1, and the floating chip is hidden.
	 */
	public void handleChipMove(int chipAmount, MotionEvent event){
		if(isRebet){
			clearRebet();
			isRebet = false;
		}
		// A drop away from every circle places nothing. The custom amount keeps curHover so the
		// keypad's bet button knows the seat.
		if(event.getAction() == MotionEvent.ACTION_UP){
			if(curHover != 0){
				if(chipAmount != 1){
					// A chip costing more than the balance opens the cashier alert. Example: a 100
					// chip with 60 left.
					int enoughChips = chipCount - chipAmount;
					if(enoughChips >= 0){
						writeChipBet(chipAmount, curHover);
					}
					else{
						showChipDialog();
					}
				}
				else{
					showCustomEntry();
				}
			}
			chipMove = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chipMove.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// Any drop, on a circle or not, re-enables the clear button.
			clearbtn.setEnabled(true);
			clearbtn.setBackgroundResource(R.drawable.mhclearbtn);
			moveChip.setVisibility(View.GONE);
			hand1over.setAlpha(0);
			hand2over.setAlpha(0);
			hand3over.setAlpha(0);
			if(chipAmount != 1)
				curHover = 0;
		}
		if(event.getAction() == MotionEvent.ACTION_MOVE){
			int x = (int)event.getRawX();
			int y = (int)event.getRawY();
			chipMove = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The chip is drawn 70 dp left of the raw touch x and 32 px above the touch y, so it
			// sits beside the finger.
			chipMove.setMargins((int) (x - 70 * pixelDens), y - 32, 0, 0);
			moveChip.setVisibility(View.VISIBLE);
			moveChip.setLayoutParams(chipMove);
			Rect chipsMove = new Rect();
			moveChip.getHitRect(chipsMove);
			if(chipAmount == 1)
				moveChip.setImageResource(R.drawable.sc);
			if(chipAmount == 5)
				moveChip.setImageResource(R.drawable.s5s);
			if(chipAmount == 25)
				moveChip.setImageResource(R.drawable.s25s);
			if(chipAmount == 100)
				moveChip.setImageResource(R.drawable.s100s);
			chipBtn1.bringToFront();
			chipBtn2.bringToFront();
			chipBtn3.bringToFront();
			curHover = 0;
			hand1over.setAlpha(0);
			hand2over.setAlpha(0);
			hand3over.setAlpha(0);
			// curHover is cleared before the tests, and each overlap found replaces the previous
			// one. Rect.intersect shrinks chipsMove to the overlap when it returns true, so later
			// tests use that smaller rectangle.
			if(chipsMove.intersect(hand1cirlcerect)){
				hand1over.setAlpha(1000);
				curHover = 1;
			}
			if(chipsMove.intersect(hand2cirlcerect)){
				hand2over.setAlpha(1000);
				curHover = 2;
			}
			if(chipsMove.intersect(hand3cirlcerect)){
				hand3over.setAlpha(1000);
				curHover = 3;
			}
		}
	}
	
	/**
	 * Keypad dialog for a custom bet on the hovered seat. Digits are appended to currentCustom.
	 * The bet button parses the entry, checks the balance and breaks the amount into the largest
	 * chips first. Cancel or back clears curHover.
	 */
	public void showCustomEntry(){
		currentCustom = "";
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.codeentry);
		dialog.setCancelable(true);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface di) {
				curHover = 0;
			}
		});
		Button betting = (Button) dialog.findViewById(R.id.betbutton);
		betting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// An empty entry becomes 0, which places nothing. Digits too long for an int fail
				// to parse and open the cashier alert.
				if(currentCustom.trim().length() == 0)
					currentCustom = "0";
				long bet;
				try{
					bet = Integer.parseInt(currentCustom);
				}
				catch(NumberFormatException e){
					showChipDialog();
					return;
				}
				// Greedy breakdown from 1000 down to 5. Example: 1237 becomes 1000, 100, 100, 25,
				// 5, 5, placing 1235. The 2 left below the smallest chip is neither placed nor
				// debited.
				long remainder = bet;
				int enoughChips = chipCount - (int)bet;
				if(enoughChips >= 0){
					while(remainder >= 1000){
						writeChipBet(1000, curHover);
						remainder -= 1000;
					}
					while(remainder >= 500){
						writeChipBet(500, curHover);
						remainder -= 500;
					}
					while(remainder >= 100){
						writeChipBet(100, curHover);
						remainder -= 100;
					}
					while(remainder >= 25){
						writeChipBet(25, curHover);
						remainder -= 25;
					}
					while(remainder >= 5){
						writeChipBet(5, curHover);
						remainder -= 5;
					}
				}
				else{
					showChipDialog();
				}
			}
		});
		Button cancel = (Button) dialog.findViewById(R.id.cancelbutton);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				curHover = 0;
			}
		});
		Button option1 = (Button) dialog.findViewById(R.id.button1);
		option1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				enterCustomText(1);
			}
		});
		Button option2 = (Button) dialog.findViewById(R.id.button2);
		option2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				enterCustomText(2);
			}
		});
		Button option3 = (Button) dialog.findViewById(R.id.button3);
		option3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				enterCustomText(3);
			}
		});
		Button option4 = (Button) dialog.findViewById(R.id.button4);
		option4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				enterCustomText(4);
			}
		});
		Button option5 = (Button) dialog.findViewById(R.id.button5);
		option5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				enterCustomText(5);
			}
		});
		Button option6 = (Button) dialog.findViewById(R.id.button6);
		option6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				enterCustomText(6);
			}
		});
		Button option7 = (Button) dialog.findViewById(R.id.button7);
		option7.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				enterCustomText(7);
			}
		});
		Button option8 = (Button) dialog.findViewById(R.id.button8);
		option8.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				enterCustomText(8);
			}
		});
		Button option9 = (Button) dialog.findViewById(R.id.button9);
		option9.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				enterCustomText(9);
			}
		});
		Button option0 = (Button) dialog.findViewById(R.id.button0);
		option0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				enterCustomText(0);
			}
		});
		dialog.show();
	}
	
	/**
	 * Appends one digit and shows the whole entry in the dialog.
	 */
	public void enterCustomText(int amount){
		currentCustom += Integer.toString(amount);
		((TextView) dialog.findViewById(R.id.textView1)).setText(currentCustom);
	}
	
	/**
	 * Places one chip on a seat. It debits the balance, records the chip in the seat's list and
	 * stake, and stacks its image on the circle with 0–3 dp of random sideways jitter and a 6 dp
	 * rise per chip. Amounts other than 5, 25, 100, 500 and 1000 leave the image empty.
	 */
	public void writeChipBet(int chipAmount, int handNumber){
		if(isSound){
			mSoundManager.playSound(1);
		}
		chipCount -= chipAmount;
		chipText.setText("" + chipCount);
		if(handNumber == 1){
			betList1.add(chipAmount);
			curBet1 += chipAmount;
			hand1text.setText("" + curBet1);
			ImageView curChip = new ImageView(this);
			if(chipAmount == 5)
				curChip.setImageResource(R.drawable.s5s);
			if(chipAmount == 25)
				curChip.setImageResource(R.drawable.s25s);
			if(chipAmount == 100)
				curChip.setImageResource(R.drawable.s100s);
			if(chipAmount == 500)
				curChip.setImageResource(R.drawable.s500s);
			if(chipAmount == 1000)
				curChip.setImageResource(R.drawable.s1000s);
			Random rand = new Random();
	        int randomNum = rand.nextInt(4);
			curChip.setPadding(hand1chip.left + (int)(randomNum * pixelDens), hand1chip.top + (int)(curTopPad1 * pixelDens), 0, 0);
			betHolder1.addView(curChip);
			curTopPad1 -= 6;
		}
		if(handNumber == 2){
			betList2.add(chipAmount);
			curBet2 += chipAmount;
			hand2text.setText("" + curBet2);
			ImageView curChip = new ImageView(this);
			if(chipAmount == 5)
				curChip.setImageResource(R.drawable.s5s);
			if(chipAmount == 25)
				curChip.setImageResource(R.drawable.s25s);
			if(chipAmount == 100)
				curChip.setImageResource(R.drawable.s100s);
			if(chipAmount == 500)
				curChip.setImageResource(R.drawable.s500s);
			if(chipAmount == 1000)
				curChip.setImageResource(R.drawable.s1000s);
			Random rand = new Random();
	        int randomNum = rand.nextInt(4);
			curChip.setPadding(hand2chip.left + (int)(randomNum * pixelDens), hand2chip.top + (int)(curTopPad2 * pixelDens), 0, 0);
			betHolder2.addView(curChip);
			curTopPad2 -= 6;
		}
		if(handNumber == 3){
			betList3.add(chipAmount);
			curBet3 += chipAmount;
			hand3text.setText("" + curBet3);
			ImageView curChip = new ImageView(this);
			if(chipAmount == 5)
				curChip.setImageResource(R.drawable.s5s);
			if(chipAmount == 25)
				curChip.setImageResource(R.drawable.s25s);
			if(chipAmount == 100)
				curChip.setImageResource(R.drawable.s100s);
			if(chipAmount == 500)
				curChip.setImageResource(R.drawable.s500s);
			if(chipAmount == 1000)
				curChip.setImageResource(R.drawable.s1000s);
			Random rand = new Random();
	        int randomNum = rand.nextInt(4);
			curChip.setPadding(hand3chip.left + (int)(randomNum * pixelDens), hand3chip.top + (int)(curTopPad3 * pixelDens), 0, 0);
			betHolder3.addView(curChip);
			curTopPad3 -= 6;
		}
	}
	
	/**
	 * Works like writeChipBet, without the sound and without adding to the bet list, because rebet
	 * replays lists the seats already hold.
	 */
	public void writeChipBetRebet(int chipAmount, int handNumber){
		chipCount -= chipAmount;
		chipText.setText("" + chipCount);
		if(handNumber == 1){
			curBet1 += chipAmount;
			hand1text.setText("" + curBet1);
			ImageView curChip = new ImageView(this);
			if(chipAmount == 5)
				curChip.setImageResource(R.drawable.s5s);
			if(chipAmount == 25)
				curChip.setImageResource(R.drawable.s25s);
			if(chipAmount == 100)
				curChip.setImageResource(R.drawable.s100s);
			if(chipAmount == 500)
				curChip.setImageResource(R.drawable.s500s);
			if(chipAmount == 1000)
				curChip.setImageResource(R.drawable.s1000s);
			Random rand = new Random();
	        int randomNum = rand.nextInt(4);
			curChip.setPadding(hand1chip.left + (int)(randomNum * pixelDens), hand1chip.top + (int)(curTopPad1 * pixelDens), 0, 0);
			betHolder1.addView(curChip);
			curTopPad1 -= 6;
		}
		if(handNumber == 2){
			curBet2 += chipAmount;
			hand2text.setText("" + curBet2);
			ImageView curChip = new ImageView(this);
			if(chipAmount == 5)
				curChip.setImageResource(R.drawable.s5s);
			if(chipAmount == 25)
				curChip.setImageResource(R.drawable.s25s);
			if(chipAmount == 100)
				curChip.setImageResource(R.drawable.s100s);
			if(chipAmount == 500)
				curChip.setImageResource(R.drawable.s500s);
			if(chipAmount == 1000)
				curChip.setImageResource(R.drawable.s1000s);
			Random rand = new Random();
	        int randomNum = rand.nextInt(4);
			curChip.setPadding(hand2chip.left + (int)(randomNum * pixelDens), hand2chip.top + (int)(curTopPad2 * pixelDens), 0, 0);
			betHolder2.addView(curChip);
			curTopPad2 -= 6;
		}
		if(handNumber == 3){
			curBet3 += chipAmount;
			hand3text.setText("" + curBet3);
			ImageView curChip = new ImageView(this);
			if(chipAmount == 5)
				curChip.setImageResource(R.drawable.s5s);
			if(chipAmount == 25)
				curChip.setImageResource(R.drawable.s25s);
			if(chipAmount == 100)
				curChip.setImageResource(R.drawable.s100s);
			if(chipAmount == 500)
				curChip.setImageResource(R.drawable.s500s);
			if(chipAmount == 1000)
				curChip.setImageResource(R.drawable.s1000s);
			Random rand = new Random();
	        int randomNum = rand.nextInt(4);
			curChip.setPadding(hand3chip.left + (int)(randomNum * pixelDens), hand3chip.top + (int)(curTopPad3 * pixelDens), 0, 0);
			betHolder3.addView(curChip);
			curTopPad3 -= 6;
		}
	}
	
	/**
	 * Places a doubling chip. It debits the chip and adds it to the stake but not to the bet list,
	 * and draws it one chip width plus 5 dp left of the main stack.
	 */
	public void writeChipBetDouble(int chipAmount, int handNumber){
		if(isSound){
			mSoundManager.playSound(1);
		}
		chipCount -= chipAmount;
		chipText.setText("" + chipCount);
		if(handNumber == 1){
			curBet1 += chipAmount;
			hand1text.setText("" + curBet1);
			ImageView curChip = new ImageView(this);
			if(chipAmount == 5)
				curChip.setImageResource(R.drawable.s5s);
			if(chipAmount == 25)
				curChip.setImageResource(R.drawable.s25s);
			if(chipAmount == 100)
				curChip.setImageResource(R.drawable.s100s);
			if(chipAmount == 500)
				curChip.setImageResource(R.drawable.s500s);
			if(chipAmount == 1000)
				curChip.setImageResource(R.drawable.s1000s);
			Random rand = new Random();
	        int randomNum = rand.nextInt(4);
			curChip.setPadding(hand1chip.left + (int)(randomNum * pixelDens) - chipwidth - (int)(5 * pixelDens), hand1chip.top + (int)(curTopPad1 * pixelDens), 0, 0);
			betHolder1.addView(curChip);
			curTopPad1 -= 6;
		}
		if(handNumber == 2){
			curBet2 += chipAmount;
			hand2text.setText("" + curBet2);
			ImageView curChip = new ImageView(this);
			if(chipAmount == 5)
				curChip.setImageResource(R.drawable.s5s);
			if(chipAmount == 25)
				curChip.setImageResource(R.drawable.s25s);
			if(chipAmount == 100)
				curChip.setImageResource(R.drawable.s100s);
			if(chipAmount == 500)
				curChip.setImageResource(R.drawable.s500s);
			if(chipAmount == 1000)
				curChip.setImageResource(R.drawable.s1000s);
			Random rand = new Random();
	        int randomNum = rand.nextInt(4);
			curChip.setPadding(hand2chip.left + (int)(randomNum * pixelDens) - chipwidth - (int)(5 * pixelDens), hand2chip.top + (int)(curTopPad2 * pixelDens), 0, 0);
			betHolder2.addView(curChip);
			curTopPad2 -= 6;
		}
		if(handNumber == 3){
			curBet3 += chipAmount;
			hand3text.setText("" + curBet3);
			ImageView curChip = new ImageView(this);
			if(chipAmount == 5)
				curChip.setImageResource(R.drawable.s5s);
			if(chipAmount == 25)
				curChip.setImageResource(R.drawable.s25s);
			if(chipAmount == 100)
				curChip.setImageResource(R.drawable.s100s);
			if(chipAmount == 500)
				curChip.setImageResource(R.drawable.s500s);
			if(chipAmount == 1000)
				curChip.setImageResource(R.drawable.s1000s);
			Random rand = new Random();
	        int randomNum = rand.nextInt(4);
			curChip.setPadding(hand3chip.left + (int)(randomNum * pixelDens) - chipwidth - (int)(5 * pixelDens), hand3chip.top + (int)(curTopPad3 * pixelDens), 0, 0);
			betHolder3.addView(curChip);
			curTopPad3 -= 6;
		}
	}
	
	/**
	 * Places doubling chips for split layouts. Seats 1–3 (left halves) go 15–18 dp left of the
	 * chip square. Halves 4–6 go 105–108 dp right, in the split holder. Both halves of a seat
	 * share that seat's curTopPad and curBet.
	 */
	public void writeChipBetDoubleSplit(int chipAmount, int handNumber){
		if(isSound){
			mSoundManager.playSound(1);
		}
		chipCount -= chipAmount;
		chipText.setText("" + chipCount);
		if(handNumber == 1){
			curBet1 += chipAmount;
			hand1text.setText("" + curBet1);
			ImageView curChip = new ImageView(this);
			if(chipAmount == 5)
				curChip.setImageResource(R.drawable.s5s);
			if(chipAmount == 25)
				curChip.setImageResource(R.drawable.s25s);
			if(chipAmount == 100)
				curChip.setImageResource(R.drawable.s100s);
			if(chipAmount == 500)
				curChip.setImageResource(R.drawable.s500s);
			if(chipAmount == 1000)
				curChip.setImageResource(R.drawable.s1000s);
			Random rand = new Random();
	        int randomNum = rand.nextInt(4);
			curChip.setPadding(hand1chip.left - (int)((randomNum + 15) * pixelDens), hand1chip.top + (int)(curTopPad1 * pixelDens), 0, 0);
			betHolder1.addView(curChip);
			curTopPad1 -= 6;
		}
		if(handNumber == 2){
			curBet2 += chipAmount;
			hand2text.setText("" + curBet2);
			ImageView curChip = new ImageView(this);
			if(chipAmount == 5)
				curChip.setImageResource(R.drawable.s5s);
			if(chipAmount == 25)
				curChip.setImageResource(R.drawable.s25s);
			if(chipAmount == 100)
				curChip.setImageResource(R.drawable.s100s);
			if(chipAmount == 500)
				curChip.setImageResource(R.drawable.s500s);
			if(chipAmount == 1000)
				curChip.setImageResource(R.drawable.s1000s);
			Random rand = new Random();
	        int randomNum = rand.nextInt(4);
			curChip.setPadding(hand2chip.left - (int)((randomNum + 15) * pixelDens), hand2chip.top + (int)(curTopPad2 * pixelDens), 0, 0);
			betHolder2.addView(curChip);
			curTopPad2 -= 6;
		}
		if(handNumber == 3){
			curBet3 += chipAmount;
			hand3text.setText("" + curBet3);
			ImageView curChip = new ImageView(this);
			if(chipAmount == 5)
				curChip.setImageResource(R.drawable.s5s);
			if(chipAmount == 25)
				curChip.setImageResource(R.drawable.s25s);
			if(chipAmount == 100)
				curChip.setImageResource(R.drawable.s100s);
			if(chipAmount == 500)
				curChip.setImageResource(R.drawable.s500s);
			if(chipAmount == 1000)
				curChip.setImageResource(R.drawable.s1000s);
			Random rand = new Random();
	        int randomNum = rand.nextInt(4);
			curChip.setPadding(hand3chip.left - (int)((randomNum + 15) * pixelDens), hand3chip.top + (int)(curTopPad3 * pixelDens), 0, 0);
			betHolder3.addView(curChip);
			curTopPad3 -= 6;
		}
		if(handNumber == 4){
			curBet1 += chipAmount;
			hand1text.setText("" + curBet1);
			ImageView curChip = new ImageView(this);
			if(chipAmount == 5)
				curChip.setImageResource(R.drawable.s5s);
			if(chipAmount == 25)
				curChip.setImageResource(R.drawable.s25s);
			if(chipAmount == 100)
				curChip.setImageResource(R.drawable.s100s);
			if(chipAmount == 500)
				curChip.setImageResource(R.drawable.s500s);
			if(chipAmount == 1000)
				curChip.setImageResource(R.drawable.s1000s);
			Random rand = new Random();
	        int randomNum = rand.nextInt(4);
			curChip.setPadding(hand1chip.left + (int)((randomNum + 105) * pixelDens), hand1chip.top + (int)(curTopPad1 * pixelDens), 0, 0);
			betHolder1split.addView(curChip);
			curTopPad1 -= 6;
		}
		if(handNumber == 5){
			curBet2 += chipAmount;
			hand2text.setText("" + curBet2);
			ImageView curChip = new ImageView(this);
			if(chipAmount == 5)
				curChip.setImageResource(R.drawable.s5s);
			if(chipAmount == 25)
				curChip.setImageResource(R.drawable.s25s);
			if(chipAmount == 100)
				curChip.setImageResource(R.drawable.s100s);
			if(chipAmount == 500)
				curChip.setImageResource(R.drawable.s500s);
			if(chipAmount == 1000)
				curChip.setImageResource(R.drawable.s1000s);
			Random rand = new Random();
	        int randomNum = rand.nextInt(4);
			curChip.setPadding(hand2chip.left + (int)((randomNum + 105) * pixelDens), hand2chip.top + (int)(curTopPad2 * pixelDens), 0, 0);
			betHolder2split.addView(curChip);
			curTopPad2 -= 6;
		}
		if(handNumber == 6){
			curBet3 += chipAmount;
			hand3text.setText("" + curBet3);
			ImageView curChip = new ImageView(this);
			if(chipAmount == 5)
				curChip.setImageResource(R.drawable.s5s);
			if(chipAmount == 25)
				curChip.setImageResource(R.drawable.s25s);
			if(chipAmount == 100)
				curChip.setImageResource(R.drawable.s100s);
			if(chipAmount == 500)
				curChip.setImageResource(R.drawable.s500s);
			if(chipAmount == 1000)
				curChip.setImageResource(R.drawable.s1000s);
			Random rand = new Random();
	        int randomNum = rand.nextInt(4);
			curChip.setPadding(hand3chip.left + (int)((randomNum + 105) * pixelDens), hand3chip.top + (int)(curTopPad3 * pixelDens), 0, 0);
			betHolder3split.addView(curChip);
			curTopPad3 -= 6;
		}
	}
	
	/**
	 * Runs one deal step per call and schedules the next. Steps that deal a card wait 300 ms for
	 * the animation, while steps for empty seats recurse at once. After the last step, it goes to
	 * insurance when the up card is an ace, to an immediate reveal and settlement when the dealer
	 * holds 21, and otherwise to the player's turn at seat 1.
	 */
	public void dealCard(){
		boolean check = false;
		if(curDeal == 0){
			if(curBet1 != 0){
				check = true;
				int curVal = myDeck.getNextVal();
				updateCount();
				// First card: an ace counts 11 soft and 1 hard, and hand11 keeps the soft value
				// for the split logic.
				if(curVal == 1){
					hand1total = 11;
					hand1totalalt = 1;
				}
				else{
					hand1total = curVal;
					hand1totalalt = curVal;
				}
				hand11 = hand1total;
				writeCard(myDeck.getNextPic(), 1);
				myDeck.incrementDeal();
				moveView(hand1holder.getChildAt(hand1holder.getChildCount() - 1), 212, hand1pos[0], -60, hand1pos[1], 300);
				hand1pos[0] = hand1pos[0] + 8;
				hand1pos[1] = hand1pos[1] - 8;
			}
		}
		if(curDeal == 1){
			if(curBet2 != 0){
				check = true;
				int curVal = myDeck.getNextVal();
				updateCount();
				if(curVal == 1){
					hand2total = 11;
					hand2totalalt = 1;
				}
				else{
					hand2totalalt = curVal;
					hand2total = curVal;
				}
				hand21 = hand2total;
				writeCard(myDeck.getNextPic(), 2);
				myDeck.incrementDeal();
				moveView(hand2holder.getChildAt(hand2holder.getChildCount() - 1), 212, hand2pos[0], -60, hand2pos[1], 300);
				hand2pos[0] = hand2pos[0] + 8;
				hand2pos[1] = hand2pos[1] - 8;
			}
		}
		if(curDeal == 2){
			if(curBet3 != 0){
				check = true;
				int curVal = myDeck.getNextVal();
				updateCount();
				if(curVal == 1){
					hand3total = 11;
					hand3totalalt = 1;
				}
				else{
					hand3totalalt = curVal;
					hand3total = curVal;
				}
				hand31 = hand3total;
				writeCard(myDeck.getNextPic(), 3);
				myDeck.incrementDeal();
				moveView(hand3holder.getChildAt(hand3holder.getChildCount() - 1), 212, hand3pos[0], -60, hand3pos[1], 300);
				hand3pos[0] = hand3pos[0] + 8;
				hand3pos[1] = hand3pos[1] - 8;
			}
		}
		if(curDeal == 3){
			check = true;
			// The hole card is counted when it is turned over (addDealer), not when dealt.
			int curVal = myDeck.getNextValDeal();
			// The hole card's value goes into the dealer's totals now, but its picture is held
			// back. It is drawn with id 77, which getCardImage maps to the card back.
			hiddenDealer = curVal;
			updateCount();
			if(curVal == 1){
				dealertotal = 11;
				dealertotalalt = 1;
			}
			else{
				dealertotalalt = curVal;
				dealertotal = curVal;
			}
			dealerhiddenpic = myDeck.getNextPic();
			writeCard(77, 4);
			myDeck.incrementDeal();
			moveView(dealerholder.getChildAt(dealerholder.getChildCount() - 1), 212, dealerpos[0], -60, dealerpos[1], 300);
			// For the dealer only x advances, so the up card lands 8 dp right of the hole card at
			// the same height.
			dealerpos[0] = dealerpos[0] + 8;
		}
		if(curDeal == 4){
			if(curBet1 != 0){
				check = true;
				int curVal = myDeck.getNextVal();
				updateCount();
				// Equal values allow a split. Two aces need their own test because the first ace
				// is stored as 11. Their 11 + 11 = 22 then becomes soft 12, with hard 2.
				if(hand1total == curVal)
					can1split = true;
				if(curVal == 1){
					if(hand1total == 11)
						can1split = true;
					hand1total += 11;
					if(hand1total == 22)
						hand1total = 12;
					hand1totalalt = hand1totalalt + 1;
				}
				else{
					hand1total += curVal;
					hand1totalalt += curVal;
				}
				hand12 = curVal;
				writeCard(myDeck.getNextPic(), 1);
				myDeck.incrementDeal();
				moveView(hand1holder.getChildAt(hand1holder.getChildCount() - 1), 212, hand1pos[0], -60, hand1pos[1], 300);
				hand1pos[0] = hand1pos[0] + 8;
				hand1pos[1] = hand1pos[1] - 8;
			}
		}
		if(curDeal == 5){
			if(curBet2 != 0){
				check = true;
				int curVal = myDeck.getNextVal();
				updateCount();
				if(hand2total == curVal)
					can2split = true;
				if(curVal == 1){
					if(hand2total == 11)
						can2split = true;
					hand2total += 11;
					if(hand2total == 22)
						hand2total = 12;
					hand2totalalt = hand2totalalt + 1;
				}
				else{
					hand2total += curVal;
					hand2totalalt += curVal;
				}
				hand22 = curVal;
				writeCard(myDeck.getNextPic(), 2);
				myDeck.incrementDeal();
				moveView(hand2holder.getChildAt(hand2holder.getChildCount() - 1), 212, hand2pos[0], -60, hand2pos[1], 300);
				hand2pos[0] = hand2pos[0] + 8;
				hand2pos[1] = hand2pos[1] - 8;
			}
		}
		if(curDeal == 6){
			if(curBet3 != 0){
				check = true;
				int curVal = myDeck.getNextVal();
				updateCount();
				if(hand3total == curVal)
					can3split = true;
				if(curVal == 1){
					if(hand3total == 11)
						can3split = true;
					hand3total += 11;
					if(hand3total == 22)
						hand3total = 12;
					hand3totalalt = hand3totalalt + 1;
				}
				else{
					hand3total += curVal;
					hand3totalalt += curVal;
				}
				hand32 = curVal;
				writeCard(myDeck.getNextPic(), 3);
				myDeck.incrementDeal();
				moveView(hand3holder.getChildAt(hand3holder.getChildCount() - 1), 212, hand3pos[0], -60, hand3pos[1], 300);
				hand3pos[0] = hand3pos[0] + 8;
				hand3pos[1] = hand3pos[1] - 8;
			}
		}
		if(curDeal == 7){
			check = true;
			int curVal = myDeck.getNextVal();
			updateCount();
			// An ace up card flags insurance. With an ace also in the hole, soft 22 becomes 12 and
			// hard becomes 2.
			if(curVal == 1){
				isDealerAce = true;
				dealertotal += 11;
				dealertotalalt++;
				if(dealertotal == 22){
					dealertotal = 12;
					if(dealertotal == 22)
						dealertotal = 12;
					dealertotalalt = 2;
				}
			}
			else{
				dealertotal += curVal;
				dealertotalalt += curVal;
			}
			writeCard(myDeck.getNextPic(), 4);
			myDeck.incrementDeal();
			if(isSound){
				mSoundManager.playSound(2);
			}
			moveView(dealerholder.getChildAt(dealerholder.getChildCount() - 1), 212, dealerpos[0], -60, dealerpos[1], 300);
		}
		// Step 7 increments to 8 and schedules one more call. That call matches no card step and
		// falls through to the end-of-deal branch.
		if(curDeal < 8){
			curDeal++;
			if(check){
				if(isSound){
					mSoundManager.playSound(2);
				}
				new Handler().postDelayed(new Runnable(){
					public void run(){
						dealCard();
					}
				}, 300);
			}
			else{
				dealCard();
			}
		}
		else{
			new Handler().postDelayed(new Runnable(){
				public void run(){
					if(isDealerAce){
						showInsClear();
						// Insurance starts at seat 1 (curAction 0). The flags are cleared once
						// handleNextIns returns, which happens before any yes or no tap, so only
						// the taps set them.
						curAction = 0;
						handleNextIns();
						isIns3 = isIns2 = isIns1 = false;
					}
					else if(dealertotal == 21){
						// A dealer 21 with no ace showing is revealed and settled without the
						// player acting.
						new Handler().postDelayed(new Runnable(){
							public void run(){
								myDeck.addDealer(hiddenDealer);
								updateCount();
								((ImageView) dealerholder.getChildAt(0)).setImageResource(getCardImage(dealerhiddenpic));
								checkHands();
							}
						}, 300);
					}
					else{
						showActionClear();
						curAction = 1;
						handleNext();
					}
				}
			}, 300);
		}
	}
	
	/**
	 * Translates a view between two offsets given in pixels, keeping the end position after the
	 * animation finishes.
	 */
	public void moveViewWithouPixelDens(View viewIn, int startX, int endX, int startY, int endY, int duration){
		TranslateAnimation move = new TranslateAnimation(Animation.ABSOLUTE, startX,
				Animation.ABSOLUTE, endX, Animation.ABSOLUTE,
				startY, Animation.ABSOLUTE, endY);
		move.setDuration(duration);
		move.setFillAfter(true);
		viewIn.startAnimation(move);
	}
	
	/**
	 * Same as moveViewWithouPixelDens, but takes dp and scales by pixelDens. Example: 212 dp at
	 * density 2 becomes 424 px.
	 */
	public void moveView(View viewIn, int startX, int endX, int startY, int endY, int duration){
		TranslateAnimation move = new TranslateAnimation(Animation.ABSOLUTE, (int)(startX * pixelDens),
				Animation.ABSOLUTE, (int)(endX * pixelDens), Animation.ABSOLUTE,
				(int)(startY * pixelDens), Animation.ABSOLUTE, (int)(endY * pixelDens));
		move.setDuration(duration);
		move.setFillAfter(true);
		viewIn.startAnimation(move);
	}
	
	/**
	 * Sets up the turn for curAction. Seats 1–3 enable double, enable split when it is allowed and
	 * highlight the seat, and a seat is skipped when it has no bet or already holds 21, recorded
	 * as blackjack. Halves 4–6 move the card position to the right card and deal its second card
	 * at once. At 7 the action row hides and the dealer's cards are revealed.
	 */
	public void handleNext(){
		isDouble = false;
		setHandSplitAlpha();
		if(curAction == 1){
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			if(is1split){
				splitbtn.setEnabled(false);
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				setHandSplitAlpha();
			}
			else{
				if(!can1split){
					splitbtn.setEnabled(false);
					splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				}
				else{
					splitbtn.setEnabled(true);
					splitbtn.setBackgroundResource(R.drawable.mhsplitbtn);
				}
				handhighlight2.setAlpha(0);
				handhighlight3.setAlpha(0);
				if(curBet1 != 0){
					if(hand1total == 21){
						isBJ[0] = true;
						curAction = 2;
						handleNext();
					}
					else{
						handhighlight1.setAlpha(255);
					}
				}
				else{
					curAction = 2;
					handleNext();
				}
			}
		}
		else if(curAction == 2){
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			if(!can2split){
				splitbtn.setEnabled(false);
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
			}
			else{
				splitbtn.setEnabled(true);
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtn);
			}
			handhighlight1.setAlpha(0);
			handhighlight3.setAlpha(0);
			if(curBet2 != 0){
				if(hand2total == 21){
					isBJ[1] = true;
					curAction = 3;
					handleNext();
				}
				else{
					handhighlight2.setAlpha(255);
				}
			}
			else{
				curAction = 3;
				handleNext();
			}
		}
		else if(curAction == 3){
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			if(is3split){
				splitbtn.setEnabled(false);
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				setHandSplitAlpha();
			}
			else{
				if(!can3split){
					splitbtn.setEnabled(false);
					splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				}
				else{
					splitbtn.setEnabled(true);
					splitbtn.setBackgroundResource(R.drawable.mhsplitbtn);
				}
				handhighlight1.setAlpha(0);
				handhighlight2.setAlpha(0);
				if(curBet3 != 0){
					if(hand3total == 21){
						isBJ[2] = true;
						curAction = 7;
						handleNext();
					}
					else{
						handhighlight3.setAlpha(255);
					}
				}
				else{
					curAction = 7;
					handleNext();
				}
			}
		}
		else if(curAction == 4){
			splitbtn.setEnabled(false);
			splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
			handhighlight1split2.setAlpha(255);
			handhighlight1split2.bringToFront();
			// The right card lies 43 dp right of the seat's base position after the split. This
			// position is one card step (8 right, 8 up) beyond it.
			hand1pos[0] = (int)((hand1cirlcerect.centerX() / pixelDens) - 22.5) + 51;
			hand1pos[1] = (int)((hand1cirlcerect.top / pixelDens) - 70) - 8;
			isSplitHit = true;
			handleHit();
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
		}
		else if(curAction == 5){
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			splitbtn.setEnabled(false);
			splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
			setHandSplitAlpha();
			handhighlight2split2.setAlpha(255);
			handhighlight2split2.bringToFront();
			hand2pos[0] = (int)((hand2cirlcerect.centerX() / pixelDens) - 22.5) + 51;
			hand2pos[1] = (int)((hand2cirlcerect.top / pixelDens) - 70) - 8;
			isSplitHit = true;
			handleHit();
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
		}
		else if(curAction == 6){
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			splitbtn.setEnabled(false);
			splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
			setHandSplitAlpha();
			handhighlight3split2.setAlpha(255);
			handhighlight3split2.bringToFront();
			hand3pos[0] = (int)((hand3cirlcerect.centerX() / pixelDens) - 22.5) + 51;
			hand3pos[1] = (int)((hand3cirlcerect.top / pixelDens) - 70) - 8;
			isSplitHit = true;
			handleHit();
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
		}
		else if(curAction == 7){
			hideActionClear();
			showDealerCards();
		}
	}
	
	/**
	 * Settles every seat against the dealer. Hands of 22 or more were already taken in postHit and
	 * are skipped. The dealer's total is saved, set to −1 when over 21 so any live hand beats it,
	 * and restored at the end. Stakes are then zeroed and isRebet is set, and the betting row
	 * returns 300 ms later.
	 */
	public void checkHands(){
		int checkPayout = dealertotal;
		if(dealertotal > 21)
			dealertotal = -1;
		if(!is1split){
			if(hand1total < 22){
				if(dealertotal > hand1total){
					// With dealer blackjack, an insured seat gets its stake plus half back.
					// Example: 100 staked and 50 paid for insurance returns 150.
					if(isDealerBJ){
						if(!isIns1){
							takeChips(1);
						}
						else{
							int totalTake = 0;
							for(int a = 0; a < betList1.size(); a++){
								int curChipAmount = (int)betList1.get(a);
								totalTake += curChipAmount;
								chipCount += curChipAmount;
							}
							chipCount += totalTake / 2;
							chipText.setText("" + chipCount);
						}
					}
					else{
						takeChips(1);
					}
				}
				else if(hand1total > dealertotal){
					// A win returns twice each placed chip through payChips. A blackjack adds half
					// the placed stake, so 100 returns 200 + 50.
					payChips(1);
					if(isBJ[0]){
						int amountToPay = 0;
						for(int a = 0; a < betList1.size(); a++)
							amountToPay += betList1.get(a);
						payChipsBJ(1, amountToPay/2);
					}
				}
				else{
					// Ties are settled here. A player blackjack against a dealer 21 that is not
					// blackjack pays as a blackjack win. Against dealer blackjack it pays 250 on
					// 100 when insured, or returns the stake. Any other tie returns the stake,
					// twice for a doubled hand.
					if(isBJ[0]){
						if(!isDealerBJ){
							payChips(1);
							int amountToPay = 0;
							for(int a = 0; a < betList1.size(); a++)
								amountToPay += betList1.get(a);
							payChipsBJ(1, amountToPay/2);
						}
						else{
							if(isIns1){
								payChips(1);
								int amountToPay = 0;
								for(int a = 0; a < betList1.size(); a++)
									amountToPay += betList1.get(a);
								chipCount += amountToPay / 2;
								chipText.setText("" + chipCount);
							}
							else{
								for(int a = 0; a < betList1.size(); a++){
									int curChipAmount = (int)betList1.get(a);
									chipCount += curChipAmount;
									chipText.setText("" + chipCount);
								}
							}
						}
					}
					else{
						Log.e("hand1total", "" + hand1total);
						for(int a = 0; a < betList1.size(); a++){
							int curChipAmount = (int)betList1.get(a);
							chipCount += curChipAmount;
							if(isHandDouble[0])
								chipCount += curChipAmount;
							chipText.setText("" + chipCount);
						}
					}
				}
			}
		}
		else{
			// Each half of a split seat is settled on its own from the seat's bet list. The right
			// half (4) uses the split totals and isHandDouble[3].
			if(hand1totalsplit < 22){
				if(dealertotal > hand1totalsplit){
					takeChipsSplit(4);
				}
				else if(hand1totalsplit > dealertotal){
					payChipsSplit(4);
				}
				else{
					for(int a = 0; a < betList1.size(); a++){
						int curChipAmount = (int)betList1.get(a);
						chipCount += curChipAmount;
						if(isHandDouble[3])
							chipCount += curChipAmount;
						chipText.setText("" + chipCount);
					}
				}
			}
			if(hand1total < 22){
				if(dealertotal > hand1total){
					takeChipsSplit(1);
				}
				else if(hand1total > dealertotal){
					payChipsSplit(1);
				}
				else{
					for(int a = 0; a < betList1.size(); a++){
						int curChipAmount = (int)betList1.get(a);
						chipCount += curChipAmount;
						if(isHandDouble[0])
							chipCount += curChipAmount;
						chipText.setText("" + chipCount);
					}
				}
			}
		}
		if(!is2split){
			if(hand2total < 22){
				if(dealertotal > hand2total){
					if(isDealerBJ){
						if(!isIns2){
							takeChips(2);
						}
						else{
							int totalTake = 0;
							for(int a = 0; a < betList2.size(); a++){
								int curChipAmount = (int)betList2.get(a);
								totalTake += curChipAmount;
								chipCount += curChipAmount;
							}
							chipCount += totalTake / 2;
							chipText.setText("" + chipCount);
						}
					}
					else{
						takeChips(2);
					}
				}
				else if(hand2total > dealertotal){
					payChips(2);
					if(isBJ[1]){
						int amountToPay = 0;
						for(int a = 0; a < betList2.size(); a++)
							amountToPay += betList2.get(a);
						payChipsBJ(2, amountToPay/2);
					}
				}
				else{
					if(isBJ[1]){
						if(!isDealerBJ){
							payChips(2);
							int amountToPay = 0;
							for(int a = 0; a < betList2.size(); a++)
								amountToPay += betList2.get(a);
							payChipsBJ(2, amountToPay/2);
						}
						else{
							if(isIns2){
								payChips(2);
								int amountToPay = 0;
								for(int a = 0; a < betList2.size(); a++)
									amountToPay += betList2.get(a);
								chipCount += amountToPay / 2;
								chipText.setText("" + chipCount);
							}
							else{
								for(int a = 0; a < betList2.size(); a++){
									int curChipAmount = (int)betList2.get(a);
									chipCount += curChipAmount;
								}
								chipText.setText("" + chipCount);
							}
						}
					}
					else{
						for(int a = 0; a < betList2.size(); a++){
							int curChipAmount = (int)betList2.get(a);
							chipCount += curChipAmount;
							if(isHandDouble[1])
								chipCount += curChipAmount;
							chipText.setText("" + chipCount);
						}
					}
				}
			}
		}
		else{
			if(hand2totalsplit < 22){
				if(dealertotal > hand2totalsplit){
					takeChipsSplit(5);
				}
				else if(hand2totalsplit > dealertotal){
					payChipsSplit(5);
				}
				else{
					for(int a = 0; a < betList2.size(); a++){
						int curChipAmount = (int)betList2.get(a);
						chipCount += curChipAmount;
						if(isHandDouble[4])
							chipCount += curChipAmount;
						chipText.setText("" + chipCount);
					}
				}
			}
			if(hand2total < 22){
				if(dealertotal > hand2total){
					takeChipsSplit(2);
				}
				else if(hand2total > dealertotal){
					payChipsSplit(2);
				}
				else{
					for(int a = 0; a < betList2.size(); a++){
						int curChipAmount = (int)betList2.get(a);
						chipCount += curChipAmount;
						if(isHandDouble[1])
							chipCount += curChipAmount;
						chipText.setText("" + chipCount);
					}
				}
			}
		}
		if(!is3split){
			if(hand3total < 22){
				if(dealertotal > hand3total){
					if(isDealerBJ){
						if(!isIns3){
							takeChips(3);
						}
						else{
							int totalTake = 0;
							for(int a = 0; a < betList3.size(); a++){
								int curChipAmount = (int)betList3.get(a);
								totalTake += curChipAmount;
								chipCount += curChipAmount;
							}
							chipCount += totalTake / 2;
							chipText.setText("" + chipCount);
						}
					}
					else{
						takeChips(3);
					}
				}
				else if(hand3total > dealertotal){
					payChips(3);
					if(isBJ[2]){
						int amountToPay = 0;
						for(int a = 0; a < betList3.size(); a++)
							amountToPay += betList3.get(a);
						payChipsBJ(3, amountToPay/2);
					}
				}
				else{
					if(isBJ[2]){
						if(!isDealerBJ){
							payChips(3);
							int amountToPay = 0;
							for(int a = 0; a < betList3.size(); a++)
								amountToPay += betList3.get(a);
							payChipsBJ(3, amountToPay/2);
						}
						else{
							if(isIns3){
								payChips(3);
								int amountToPay = 0;
								for(int a = 0; a < betList3.size(); a++)
									amountToPay += betList3.get(a);
								chipCount += amountToPay / 2;
								chipText.setText("" + chipCount);
							}
							else{
								for(int a = 0; a < betList3.size(); a++){
									int curChipAmount = (int)betList3.get(a);
									chipCount += curChipAmount;
								}
								chipText.setText("" + chipCount);
							}
						}
					}
					else{
						for(int a = 0; a < betList3.size(); a++){
							int curChipAmount = (int)betList3.get(a);
							chipCount += curChipAmount;
							if(isHandDouble[2])
								chipCount += curChipAmount;
							chipText.setText("" + chipCount);
						}
					}
				}
			}
		}
		else{
			if(hand3totalsplit < 22){
				if(dealertotal > hand3totalsplit){
					takeChipsSplit(6);
				}
				else if(hand3totalsplit > dealertotal){
					payChipsSplit(6);
				}
				else{
					for(int a = 0; a < betList3.size(); a++){
						int curChipAmount = (int)betList3.get(a);
						chipCount += curChipAmount;
						if(isHandDouble[5])
							chipCount += curChipAmount;
						chipText.setText("" + chipCount);
					}
				}
			}
			if(hand3total < 22){
				if(dealertotal > hand3total){
					takeChipsSplit(3);
				}
				else if(hand3total > dealertotal){
					payChipsSplit(3);
				}
				else{
					for(int a = 0; a < betList3.size(); a++){
						int curChipAmount = (int)betList3.get(a);
						chipCount += curChipAmount;
						if(isHandDouble[2])
							chipCount += curChipAmount;
						chipText.setText("" + chipCount);
					}
				}
			}
		}
		dealertotal = checkPayout;
		// With isRebet set, the rebet button can replay the bet lists still held, and the next
		// chip drag discards them.
		isRebet = true;
		curBet1 = curBet2 = curBet3 = 0;
		new Handler().postDelayed(new Runnable(){
			public void run() {
				rebetbtn.setEnabled(true);
				rebetbtn.setBackgroundResource(R.drawable.mhrebetbtn);
				showDealClear();
			}
		}, 300);
	}
	
	/**
	 * Pays a won seat. Each placed chip is credited twice its value, once more for a doubled hand,
	 * and a matching chip image flies in from offscreen. Example: a doubled 25 chip credits 50
	 * twice, 100 in all for a 50 stake.
	 */
	public void payChips(int hand){
		int multiple = 1;
		if(isHandDouble[hand - 1])
			multiple = 2;
		int curTop = 0;
		if(hand == 1){
			for(int b = 0; b < multiple; b++){
				for(int a = 0; a < betList1.size(); a++){
					int curChipsBet = (int) betList1.get(a);
					chipCount += curChipsBet * 2;
					chipText.setText("" + chipCount);
					ImageView curChip = new ImageView(this);
					if(curChipsBet == 5)
						curChip.setImageResource(R.drawable.s5s);
					if(curChipsBet == 25)
						curChip.setImageResource(R.drawable.s25s);
					if(curChipsBet == 100)
						curChip.setImageResource(R.drawable.s100s);
					if(curChipsBet == 500)
						curChip.setImageResource(R.drawable.s500s);
					if(curChipsBet == 1000)
						curChip.setImageResource(R.drawable.s1000s);
					curChip.bringToFront();
					betHolder1.addView(curChip);
					Random rand = new Random();
			        int randomNum = rand.nextInt(4);
			        int offScreenDiff = (int)(52 * pixelDens);
					randomNum = (int)(randomNum * pixelDens);
					// randomNum is scaled to pixels because this move takes pixels. Winnings land
					// 52 dp right of the stake.
					moveViewWithouPixelDens(curChip, offscreen.left, randomNum + offScreenDiff + hand1chip.left, offscreen.top, hand1chip.top + (int)(curTop * pixelDens), 300);
					curTop -= 6;
				}
			}
		}
		if(hand == 2){
			for(int b = 0; b < multiple; b++){
				for(int a = 0; a < betList2.size(); a++){
					int curChipsBet = (int) betList2.get(a);
					chipCount += curChipsBet * 2;
					chipText.setText("" + chipCount);
					ImageView curChip = new ImageView(this);
					if(curChipsBet == 5)
						curChip.setImageResource(R.drawable.s5s);
					if(curChipsBet == 25)
						curChip.setImageResource(R.drawable.s25s);
					if(curChipsBet == 100)
						curChip.setImageResource(R.drawable.s100s);
					if(curChipsBet == 500)
						curChip.setImageResource(R.drawable.s500s);
					if(curChipsBet == 1000)
						curChip.setImageResource(R.drawable.s1000s);
					curChip.bringToFront();
					Random rand = new Random();
			        int randomNum = rand.nextInt(4);
					betHolder2.addView(curChip);
					int offScreenDiff = (int)(52 * pixelDens);
					randomNum = (int)(randomNum * pixelDens);
					moveViewWithouPixelDens(curChip, offscreen.left, randomNum + offScreenDiff + hand2chip.left, offscreen.top, hand2chip.top + (int)(curTop * pixelDens), 300);
					curTop -= 6;
				}
			}
		}
		if(hand == 3){
			for(int b = 0; b < multiple; b++){
				for(int a = 0; a < betList3.size(); a++){
					int curChipsBet = (int) betList3.get(a);
					chipCount += curChipsBet * 2;
					chipText.setText("" + chipCount);
					ImageView curChip = new ImageView(this);
					if(curChipsBet == 5)
						curChip.setImageResource(R.drawable.s5s);
					if(curChipsBet == 25)
						curChip.setImageResource(R.drawable.s25s);
					if(curChipsBet == 100)
						curChip.setImageResource(R.drawable.s100s);
					if(curChipsBet == 500)
						curChip.setImageResource(R.drawable.s500s);
					if(curChipsBet == 1000)
						curChip.setImageResource(R.drawable.s1000s);
					curChip.bringToFront();
					betHolder3.addView(curChip);
					Random rand = new Random();
			        int randomNum = rand.nextInt(4);
					int offScreenDiff = (int)(52 * pixelDens);
					randomNum = (int)(randomNum * pixelDens);
					moveViewWithouPixelDens(curChip, offscreen.left, randomNum + offScreenDiff + hand3chip.left, offscreen.top, hand3chip.top + (int)(curTop * pixelDens), 300);
					curTop -= 6;
				}
			}
		}
		writeChips();
	}
	
	/**
	 * Pays a blackjack bonus in chips, largest first, stacked above the seat's placed chips.
	 * Values under 5 are not paid. Example: a 25 stake gives 12, paid as two 5 chips.
	 */
	public void payChipsBJ(int hand, int total){
		int curValue = total;
		int curTop = 0;
		if(hand == 1)
			curTop = betList1.size() * -6;
		if(hand == 2)
			curTop = betList2.size() * -6;
		if(hand == 3)
			curTop = betList3.size() * -6;
		while(curValue >= 5){
			if(curValue >= 1000){
				payChipsBJWrite(hand, 1000, curTop);
				curTop -= 6;
				curValue -= 1000;
			}
			else if(curValue >= 500){
				payChipsBJWrite(hand, 500, curTop);
				curTop -= 6;
				curValue -= 500;
			}
			else if(curValue >= 100){
				payChipsBJWrite(hand, 100, curTop);
				curTop -= 6;
				curValue -= 100;
			}
			else if(curValue >= 25){
				payChipsBJWrite(hand, 25, curTop);
				curTop -= 6;
				curValue -= 25;
			}
			else{
				payChipsBJWrite(hand, 5, curTop);
				curTop -= 6;
				curValue -= 5;
			}
		}
		writeChips();
	}
	
	/**
	 * Credits one bonus chip, flies its image in from offscreen to the seat, and saves the
	 * balance.
	 */
	public void payChipsBJWrite(int hand, int chip, int curTop){
		if(hand == 1){
			chipCount += chip;
			chipText.setText("" + chipCount);
			ImageView curChip = new ImageView(this);
			if(chip == 5)
				curChip.setImageResource(R.drawable.s5s);
			if(chip == 25)
				curChip.setImageResource(R.drawable.s25s);
			if(chip == 100)
				curChip.setImageResource(R.drawable.s100s);
			if(chip == 500)
				curChip.setImageResource(R.drawable.s500s);
			if(chip == 1000)
				curChip.setImageResource(R.drawable.s1000s);
			curChip.bringToFront();
			Random rand = new Random();
	        int randomNum = rand.nextInt(4);
	        int offScreenDiff = (int)(52 * pixelDens);
			randomNum = (int)(randomNum * pixelDens);
			betHolder1.addView(curChip);
			moveViewWithouPixelDens(curChip, offscreen.left, randomNum + offScreenDiff + hand1chip.left, offscreen.top, hand1chip.top + (int)(curTop * pixelDens), 300);
		}
		if(hand == 2){
			chipCount += chip;
			chipText.setText("" + chipCount);
			ImageView curChip = new ImageView(this);
			if(chip == 5)
				curChip.setImageResource(R.drawable.s5s);
			if(chip == 25)
				curChip.setImageResource(R.drawable.s25s);
			if(chip == 100)
				curChip.setImageResource(R.drawable.s100s);
			if(chip == 500)
				curChip.setImageResource(R.drawable.s500s);
			if(chip == 1000)
				curChip.setImageResource(R.drawable.s1000s);
			curChip.bringToFront();
			Random rand = new Random();
	        int randomNum = rand.nextInt(4);
			int offScreenDiff = (int)(52 * pixelDens);
			randomNum = (int)(randomNum * pixelDens);
			betHolder2.addView(curChip);
			moveViewWithouPixelDens(curChip, offscreen.left, randomNum + offScreenDiff + hand2chip.left, offscreen.top, hand2chip.top + (int)(curTop * pixelDens), 300);
		}
		if(hand == 3){
			chipCount += chip;
			chipText.setText("" + chipCount);
			ImageView curChip = new ImageView(this);
			if(chip == 5)
				curChip.setImageResource(R.drawable.s5s);
			if(chip == 25)
				curChip.setImageResource(R.drawable.s25s);
			if(chip == 100)
				curChip.setImageResource(R.drawable.s100s);
			if(chip == 500)
				curChip.setImageResource(R.drawable.s500s);
			if(chip == 1000)
				curChip.setImageResource(R.drawable.s1000s);
			curChip.bringToFront();
			Random rand = new Random();
	        int randomNum = rand.nextInt(4);
			int offScreenDiff = (int)(52 * pixelDens);
			randomNum = (int)(randomNum * pixelDens);
			betHolder3.addView(curChip);
			moveViewWithouPixelDens(curChip, offscreen.left, randomNum + offScreenDiff + hand3chip.left, offscreen.top, hand3chip.top + (int)(curTop * pixelDens), 300);
		}
		writeChips();
	}
	
	/**
	 * Split-seat counterpart of payChips. Left halves (1–3) land 105 dp left of the chip square.
	 * Right halves (4–6) land 15 dp right, in the split holder. Both are paid from the seat's bet
	 * list.
	 */
	public void payChipsSplit(int hand){
		int multiple = 1;
		if(isHandDouble[hand - 1])
			multiple = 2;
		int curTop = 0;
		for(int c = 0; c < multiple; c++){
			if(hand == 1){
				for(int a = 0; a < betList1.size(); a++){
					int curChipsBet = (int) betList1.get(a);
					chipCount += curChipsBet * 2;
					chipText.setText("" + chipCount);
					ImageView curChip = new ImageView(this);
					if(curChipsBet == 5)
						curChip.setImageResource(R.drawable.s5s);
					if(curChipsBet == 25)
						curChip.setImageResource(R.drawable.s25s);
					if(curChipsBet == 100)
						curChip.setImageResource(R.drawable.s100s);
					if(curChipsBet == 500)
						curChip.setImageResource(R.drawable.s500s);
					if(curChipsBet == 1000)
						curChip.setImageResource(R.drawable.s1000s);
					curChip.bringToFront();
					Random rand = new Random();
			        int randomNum = rand.nextInt(4);
					betHolder1.addView(curChip);
					moveViewWithouPixelDens(curChip, offscreen.left, hand1chip.left + randomNum - (int)(105 * pixelDens), offscreen.top, hand1chip.top + (int)(curTop * pixelDens), 300);
					curTop -= 6;
				}
			}
			if(hand == 2){
				for(int a = 0; a < betList2.size(); a++){
					int curChipsBet = (int) betList2.get(a);
					chipCount += curChipsBet * 2;
					chipText.setText("" + chipCount);
					ImageView curChip = new ImageView(this);
					if(curChipsBet == 5)
						curChip.setImageResource(R.drawable.s5s);
					if(curChipsBet == 25)
						curChip.setImageResource(R.drawable.s25s);
					if(curChipsBet == 100)
						curChip.setImageResource(R.drawable.s100s);
					if(curChipsBet == 500)
						curChip.setImageResource(R.drawable.s500s);
					if(curChipsBet == 1000)
						curChip.setImageResource(R.drawable.s1000s);
					curChip.bringToFront();
					Random rand = new Random();
			        int randomNum = rand.nextInt(4);
					betHolder2.addView(curChip);
					moveViewWithouPixelDens(curChip, offscreen.left, hand2chip.left + randomNum - (int)(105 * pixelDens), offscreen.top, hand2chip.top + (int)(curTop * pixelDens), 300);
					curTop -= 6;
				}
			}
			if(hand == 3){
				for(int a = 0; a < betList3.size(); a++){
					int curChipsBet = (int) betList3.get(a);
					chipCount += curChipsBet * 2;
					chipText.setText("" + chipCount);
					ImageView curChip = new ImageView(this);
					if(curChipsBet == 5)
						curChip.setImageResource(R.drawable.s5s);
					if(curChipsBet == 25)
						curChip.setImageResource(R.drawable.s25s);
					if(curChipsBet == 100)
						curChip.setImageResource(R.drawable.s100s);
					if(curChipsBet == 500)
						curChip.setImageResource(R.drawable.s500s);
					if(curChipsBet == 1000)
						curChip.setImageResource(R.drawable.s1000s);
					curChip.bringToFront();
					Random rand = new Random();
			        int randomNum = rand.nextInt(4);
					betHolder3.addView(curChip);
					moveViewWithouPixelDens(curChip, offscreen.left, hand3chip.left + randomNum - (int)(105 * pixelDens), offscreen.top, hand3chip.top + (int)(curTop * pixelDens), 300);
					curTop -= 6;
				}
			}
			if(hand == 4){
				for(int a = 0; a < betList1.size(); a++){
					int curChipsBet = (int) betList1.get(a);
					chipCount += curChipsBet * 2;
					chipText.setText("" + chipCount);
					ImageView curChip = new ImageView(this);
					if(curChipsBet == 5)
						curChip.setImageResource(R.drawable.s5s);
					if(curChipsBet == 25)
						curChip.setImageResource(R.drawable.s25s);
					if(curChipsBet == 100)
						curChip.setImageResource(R.drawable.s100s);
					if(curChipsBet == 500)
						curChip.setImageResource(R.drawable.s500s);
					if(curChipsBet == 1000)
						curChip.setImageResource(R.drawable.s1000s);
					curChip.bringToFront();
					Random rand = new Random();
			        int randomNum = rand.nextInt(4);
					betHolder1split.addView(curChip);
					moveViewWithouPixelDens(curChip, offscreen.left, hand1chip.left + randomNum + (int)(15 * pixelDens), offscreen.top, hand1chip.top + (int)(curTop * pixelDens), 300);
					curTop -= 6;
				}
			}
			if(hand == 5){
				for(int a = 0; a < betList2.size(); a++){
					int curChipsBet = (int) betList2.get(a);
					chipCount += curChipsBet * 2;
					chipText.setText("" + chipCount);
					ImageView curChip = new ImageView(this);
					if(curChipsBet == 5)
						curChip.setImageResource(R.drawable.s5s);
					if(curChipsBet == 25)
						curChip.setImageResource(R.drawable.s25s);
					if(curChipsBet == 100)
						curChip.setImageResource(R.drawable.s100s);
					if(curChipsBet == 500)
						curChip.setImageResource(R.drawable.s500s);
					if(curChipsBet == 1000)
						curChip.setImageResource(R.drawable.s1000s);
					curChip.bringToFront();
					Random rand = new Random();
			        int randomNum = rand.nextInt(4);
					betHolder2split.addView(curChip);
					moveViewWithouPixelDens(curChip, offscreen.left, hand2chip.left + randomNum + (int)(15 * pixelDens), offscreen.top, hand2chip.top + (int)(curTop * pixelDens), 300);
					curTop -= 6;
				}
			}
			if(hand == 6){
				for(int a = 0; a < betList3.size(); a++){
					int curChipsBet = (int) betList3.get(a);
					chipCount += curChipsBet * 2;
					chipText.setText("" + chipCount);
					ImageView curChip = new ImageView(this);
					if(curChipsBet == 5)
						curChip.setImageResource(R.drawable.s5s);
					if(curChipsBet == 25)
						curChip.setImageResource(R.drawable.s25s);
					if(curChipsBet == 100)
						curChip.setImageResource(R.drawable.s100s);
					if(curChipsBet == 500)
						curChip.setImageResource(R.drawable.s500s);
					if(curChipsBet == 1000)
						curChip.setImageResource(R.drawable.s1000s);
					curChip.bringToFront();
					Random rand = new Random();
			        int randomNum = rand.nextInt(4);
					betHolder3split.addView(curChip);
					moveViewWithouPixelDens(curChip, offscreen.left, hand3chip.left + randomNum + (int)(15 * pixelDens), offscreen.top, hand3chip.top + (int)(curTop * pixelDens), 300);
					curTop -= 6;
				}
			}
		}
		writeChips();
	}
	
	/**
	 * Takes a lost seat's chips. It marks the hand done, flies every chip image from the stack to
	 * offscreen and removes the views after the 300 ms flight. It then saves the balance, which
	 * was already debited when the chips were placed.
	 */
	public void takeChips(int hand){
		isBust[hand - 1] = true;
		if(hand == 1){
			int curTop = 0;
			for(int a = betHolder1.getChildCount() - 1; a >= 0; a--){
				ImageView curChip = (ImageView) betHolder1.getChildAt(a);
				// The padding that positioned the chip is removed, so only the animation's pixel
				// offsets set where it starts.
				betHolder1.bringToFront();
				curChip.setPadding(0, 0, 0, 0);
				curChip.bringToFront();
				moveViewWithouPixelDens(curChip, hand1chip.left, offscreen.left, hand1chip.top + (int)(curTop * pixelDens), offscreen.top, 300);
				curTop -= 6;
			}
			// Views are removed only after the flight, so the animation is seen first.
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(1);
				}
			}, 300);
		}
		if(hand == 2){
			int curTop = 0;
			for(int a = betHolder2.getChildCount() - 1; a >= 0; a--){
				ImageView curChip = (ImageView) betHolder2.getChildAt(a);
				betHolder2.bringToFront();
				curChip.bringToFront();
				curChip.setPadding(0, 0, 0, 0);
				moveViewWithouPixelDens(curChip, hand2chip.left, offscreen.left, hand2chip.top + (int)(curTop * pixelDens), offscreen.top, 300);
				curTop -= 6;
			}
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(2);
				}
			}, 300);
		}
		if(hand == 3){
			int curTop = 0;
			for(int a = betHolder3.getChildCount() - 1; a >= 0; a--){
				ImageView curChip = (ImageView) betHolder3.getChildAt(a);
				betHolder3.bringToFront();
				curChip.bringToFront();
				curChip.setPadding(0, 0, 0, 0);
				moveViewWithouPixelDens(curChip, hand3chip.left, offscreen.left, hand3chip.top + (int)(curTop * pixelDens), offscreen.top, 300);
				curTop -= 6;
			}
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(3);
				}
			}, 300);
		}
		writeChips();
	}
	
	/**
	 * Split counterpart of takeChips. Left halves fly from about 65 dp left of the chip square
	 * over 500 ms, and right halves from 60 dp right over 300 ms. The views go after 300 ms, and
	 * the balance is not written here.
	 */
	public void takeChipsSplit(int hand){
		isBust[hand - 1] = true;
		if(hand == 1){
			int curTop = 0;
			for(int a = betHolder1.getChildCount() - 1; a >= 0; a--){
				ImageView curChip = (ImageView) betHolder1.getChildAt(a);
				betHolder1.bringToFront();
				curChip.bringToFront();
				curChip.setPadding(0, 0, 0, 0);
				Random rand = new Random();
		        int randomNum = rand.nextInt(4);
				moveViewWithouPixelDens(curChip, hand1chip.left + randomNum - (int)(65 * pixelDens), offscreen.left, hand1chip.top + (int)(curTop * pixelDens), offscreen.top, 500);
				curTop -= 6;
			}
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(1);
				}
			}, 300);
		}
		else if(hand == 2){
			int curTop = 0;
			for(int a = betHolder2.getChildCount() - 1; a >= 0; a--){
				ImageView curChip = (ImageView) betHolder2.getChildAt(a);
				betHolder2.bringToFront();
				curChip.bringToFront();
				curChip.setPadding(0, 0, 0, 0);
				Random rand = new Random();
		        int randomNum = rand.nextInt(4);
				moveViewWithouPixelDens(curChip, hand2chip.left + randomNum - (int)(65 * pixelDens), offscreen.left, hand2chip.top + (int)(curTop * pixelDens), offscreen.top, 500);
				curTop -= 6;
			}
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(2);
				}
			}, 300);
		}
		else if(hand == 3){
			int curTop = 0;
			for(int a = betHolder3.getChildCount() - 1; a >= 0; a--){
				ImageView curChip = (ImageView) betHolder3.getChildAt(a);
				betHolder3.bringToFront();
				curChip.bringToFront();
				curChip.setPadding(0, 0, 0, 0);
				Random rand = new Random();
		        int randomNum = rand.nextInt(4);
				moveViewWithouPixelDens(curChip, hand3chip.left + randomNum - (int)(65 * pixelDens), offscreen.left, hand3chip.top + (int)(curTop * pixelDens), offscreen.top, 500);
				curTop -= 6;
			}
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(3);
				}
			}, 300);
		}
		else if(hand == 4){
			int curTop = 0;
			for(int a = betHolder1split.getChildCount() - 1; a >= 0; a--){
				betHolder1split.bringToFront();
				ImageView curChip = (ImageView) betHolder1split.getChildAt(a);
				curChip.bringToFront();
				curChip.setPadding(0, 0, 0, 0);
				Random rand = new Random();
		        int randomNum = rand.nextInt(4);
				moveViewWithouPixelDens(curChip, hand1chip.left + randomNum + (int)(60 * pixelDens), offscreen.left, hand1chip.top + (int)(curTop * pixelDens), offscreen.top, 300);
				curTop -= 6;
			}
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(4);
				}
			}, 300);
		}
		else if(hand == 5){
			int curTop = 0;
			for(int a = betHolder2split.getChildCount() - 1; a >= 0; a--){
				ImageView curChip = (ImageView) betHolder2split.getChildAt(a);
				betHolder2split.bringToFront();
				curChip.bringToFront();
				curChip.setPadding(0, 0, 0, 0);
				Random rand = new Random();
		        int randomNum = rand.nextInt(4);
				moveViewWithouPixelDens(curChip, hand2chip.left + randomNum + (int)(60 * pixelDens), offscreen.left, hand2chip.top + (int)(curTop * pixelDens), offscreen.top, 300);
				curTop -= 6;
			}
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(5);
				}
			}, 300);
		}
		else if(hand == 6){
			int curTop = 0;
			for(int a = betHolder3split.getChildCount() - 1; a >= 0; a--){
				ImageView curChip = (ImageView) betHolder3split.getChildAt(a);
				betHolder3split.bringToFront();
				curChip.bringToFront();
				curChip.setPadding(0, 0, 0, 0);
				Random rand = new Random();
		        int randomNum = rand.nextInt(4);
				moveViewWithouPixelDens(curChip, hand3chip.left + randomNum + (int)(60 * pixelDens), offscreen.left, hand3chip.top + (int)(curTop * pixelDens), offscreen.top, 300);
				curTop -= 6;
			}
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(6);
				}
			}, 300);
		}
	}
	
	/**
	 * Removes all chip views from one holder: 1–3 are the seat stacks and 4–6 the split stacks.
	 * Other values do nothing.
	 */
	public void removeChips(int hand){
		if(hand == 1){
			for(int a = betHolder1.getChildCount() - 1; a >= 0; a--){
				ImageView curChip = (ImageView) betHolder1.getChildAt(a);
				betHolder1.removeView(curChip);
			}
		}
		if(hand == 2){
			for(int a = betHolder2.getChildCount() - 1; a >= 0; a--){
				ImageView curChip = (ImageView) betHolder2.getChildAt(a);
				betHolder2.removeView(curChip);
			}
		}
		if(hand == 3){
			for(int a = betHolder3.getChildCount() - 1; a >= 0; a--){
				ImageView curChip = (ImageView) betHolder3.getChildAt(a);
				betHolder3.removeView(curChip);
			}
		}
		if(hand == 4){
			for(int a = betHolder1split.getChildCount() - 1; a >= 0; a--){
				ImageView curChip = (ImageView) betHolder1split.getChildAt(a);
				betHolder1split.removeView(curChip);
			}
		}
		if(hand == 5){
			for(int a = betHolder2split.getChildCount() - 1; a >= 0; a--){
				ImageView curChip = (ImageView) betHolder2split.getChildAt(a);
				betHolder2split.removeView(curChip);
			}
		}
		if(hand == 6){
			for(int a = betHolder3split.getChildCount() - 1; a >= 0; a--){
				ImageView curChip = (ImageView) betHolder3split.getChildAt(a);
				betHolder3split.removeView(curChip);
			}
		}
	}
	
	/**
	 * Walks the insurance offers across seats 0–2. It highlights the first seat with a bet and
	 * waits for yes or no, skipping seats without a bet by recursion. A seat at 21 is marked
	 * blackjack here. At 3 the highlights clear and checkIns runs.
	 */
	public void handleNextIns(){
		if(curAction == 0){
			handhighlight2.setAlpha(0);
			handhighlight3.setAlpha(0);
			if(curBet1 != 0){
				if(hand1total == 21)
					isBJ[0] = true;
				handhighlight1.setAlpha(255);
			}
			else{
				curAction++;
				handleNextIns();
			}
		}
		else if(curAction == 1){
			handhighlight1.setAlpha(0);
			handhighlight3.setAlpha(0);
			if(curBet2 != 0){
				if(hand2total == 21)
					isBJ[1] = true;
				handhighlight2.setAlpha(255);
			}
			else{
				curAction++;
				handleNextIns();
			}
		}
		else if(curAction == 2){
			handhighlight2.setAlpha(0);
			handhighlight1.setAlpha(0);
			if(curBet3 != 0){
				if(hand3total == 21)
					isBJ[2] = true;
				handhighlight3.setAlpha(255);
			}
			else{
				curAction++;
				handleNextIns();
			}
		}
		else if(curAction == 3){
			handhighlight1.setAlpha(0);
			handhighlight2.setAlpha(0);
			handhighlight3.setAlpha(0);
			checkIns();
		}
	}
	
	/**
	 * Peeks at the hole card. The dealer's cards slide apart, and 550 ms later either a dealer 21
	 * is revealed and settled with isDealerBJ set, or the cards slide back, labels such as
	 * "Insurance" clear and play starts at seat 1.
	 */
	public void checkIns(){
		animateInsCheck();
		hideInsClear();
		// dealertotal already includes the hole card, whose value was added at deal step 3.
		if(dealertotal == 21){
			isDealerBJ = true;
			new Handler().postDelayed(new Runnable(){
				public void run(){
					myDeck.addDealer(hiddenDealer);
					updateCount();
					((ImageView) dealerholder.getChildAt(0)).setImageResource(getCardImage(dealerhiddenpic));
					checkHands();
				}
			}, 550);
		}
		else{
			new Handler().postDelayed(new Runnable(){
				public void run(){
					moveView(dealerholder.getChildAt(0), dealerpos[0]-18, dealerpos[0]-8, dealerpos[1], dealerpos[1], 300);
					moveView(dealerholder.getChildAt(1), dealerpos[0]+10, dealerpos[0], dealerpos[1], dealerpos[1], 300);
					hideLabels(1);
					hideLabels(2);
					hideLabels(3);
					showActionClear();
					curAction = 1;
					handleNext();
				}
			}, 550);
		}
	}
	
	/**
	 * Spreads the two dealer cards 10 dp apart on each side of their places. checkIns reverses the
	 * move when there is no dealer 21.
	 */
	public void animateInsCheck(){
		moveView(dealerholder.getChildAt(0), dealerpos[0]-8, dealerpos[0]-18, dealerpos[1], dealerpos[1], 300);
		moveView(dealerholder.getChildAt(1), dealerpos[0], dealerpos[0]+10, dealerpos[1], dealerpos [1], 300);
	}
	
	/**
	 * Reveals the dealer's hand. It clears the highlights and spreads the cards, then after 300 ms
	 * adds the hole card to the count, turns it face up and starts dealer play.
	 */
	public void showDealerCards(){
		setHandSplitAlpha();
		handhighlight1.setAlpha(0);
		handhighlight2.setAlpha(0);
		handhighlight3.setAlpha(0);
		moveView(dealerholder.getChildAt(0), dealerpos[0]-8, dealerpos[0]-18, dealerpos[1], dealerpos[1], 300);
		moveView(dealerholder.getChildAt(1), dealerpos[0], dealerpos[0]+10, dealerpos[1], dealerpos[1], 300);
		new Handler().postDelayed(new Runnable(){
			public void run() {
				myDeck.addDealer(hiddenDealer);
				updateCount();
				((ImageView) dealerholder.getChildAt(0)).setImageResource(getCardImage(dealerhiddenpic));
				handleDealer();
			}
		}, 300);
	}
	
	/**
	 * Dealer play, one card per call with 300 ms between calls. The dealer stands on 18 or more
	 * and on hard 17, and draws on soft 17 (soft total 17 with a different hard total) and on
	 * anything lower. When no hand is still live, the dealer does not draw. Example: ace and 6 is
	 * 17/7, so another card is drawn.
	 */
	public void handleDealer(){
		if(checkShouldDraw()){
			// A soft total over 21 drops to the hard total before the stand test.
			if(dealertotal > 21 && dealertotalalt < 21)
				dealertotal = dealertotalalt;
			if(dealertotal > 17){
				checkHands();
			}
			else if(dealertotal == 17){
				if(dealertotalalt != dealertotal){
					int curVal = myDeck.getNextVal();
					updateCount();
					if(curVal == 1){
						dealertotal += 11;
						if(dealertotal > 21)
							dealertotal -= 10;
						dealertotalalt++;
					}
					else{
						dealertotal += curVal;
						dealertotalalt += curVal;
					}
					// The dealer card's x moves from exactly 220 dp to 256; any other value moves
					// 28 dp right.
					if(dealerpos[0] == 220)
						dealerpos[0] = 256;
					else
						dealerpos[0] = dealerpos[0] + 28;
					writeCard(myDeck.getNextPic(), 4);
					if(isSound){
						mSoundManager.playSound(2);
					}
					moveView(dealerholder.getChildAt(dealerholder.getChildCount() - 1), 212, dealerpos[0], -60, dealerpos[1], 300);
					myDeck.incrementDeal();
					new Handler().postDelayed(new Runnable(){
						public void run() {
							handleDealer();
						}
					}, 300);
				}
				else{
					checkHands();
				}
			}
			else{
				int curVal = myDeck.getNextVal();
				updateCount();
				if(curVal == 1){
					dealertotal += 11;
					if(dealertotal > 21)
						dealertotal -= 10;
					dealertotalalt++;
				}
				else{
					dealertotal += curVal;
					dealertotalalt += curVal;
				}
				if(dealerpos[0] == 220)
					dealerpos[0] = 256;
				else
					dealerpos[0] = dealerpos[0] + 28;
				writeCard(myDeck.getNextPic(), 4);
				if(isSound){
					mSoundManager.playSound(2);
				}
				moveView(dealerholder.getChildAt(dealerholder.getChildCount() - 1), 212, dealerpos[0], -60, dealerpos[1], 300);
				myDeck.incrementDeal();
				new Handler().postDelayed(new Runnable(){
					public void run() {
						handleDealer();
					}
				}, 300);
			}
		}
		else{
			if(dealertotalalt < 21)
				dealertotal = dealertotalalt;
			checkHands();
		}
	}
	
	/**
	 * Returns true when some hand still needs the dealer to play. Blackjack hands are first marked
	 * done, so this call also writes isBust.
	 */
	public boolean checkShouldDraw(){
		for(int a = 0; a < isBJ.length; a++){
			if(isBJ[a])
				isBust[a] = true;
		}
		for(int a = 0; a < isBust.length; a++){
			if(isBust[a] == false)
				return true;
		}
		return false;
	}
	
	/**
	 * Adds a shadowed card image to a seat (1–3) or to the dealer (4), and raises that holder
	 * above the others.
	 */
	public void writeCard(int pic, int hand){
		ImageView cardimg = new ImageView(this);
		cardimg.setImageResource(getCardImage(pic));
		cardimg.setBackgroundResource(R.drawable.scsshadow);
		cardimg.setPadding(0, 0, (int)(3 * pixelDens), (int)(3 * pixelDens));
		if(hand == 1){
			hand1holder.addView(cardimg);
			hand1holder.bringToFront();
		}
		if(hand == 2){
			hand2holder.addView(cardimg);
			hand2holder.bringToFront();
		}
		if(hand == 3){
			hand3holder.addView(cardimg);
			hand3holder.bringToFront();
		}
		if(hand == 4){
			dealerholder.addView(cardimg);
			dealerholder.bringToFront();
		}
	}
	
	/**
	 * Hides the betting row. It stops chip drags, disables deal, clear and rebet, and slides the
	 * row out. After 300 ms it sets the row's top margin to the row height, so the layout matches
	 * where the animation left it.
	 */
	public void hideDealClear(){
		canBet = false;
        Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
        slideIn.setFillAfter(true);
        slideIn.reset();
        btndealholder.clearAnimation();
        btndealholder.startAnimation(slideIn);
        dealbtn.setEnabled(false);
        clearbtn.setEnabled(false);
        rebetbtn.setEnabled(false);
        new Handler().postDelayed(new Runnable(){
			public void run(){
				LayoutParams relLP = (LayoutParams) btndealholder.getLayoutParams();
				relLP.setMargins(0, btnholderheight, 0, 0);
				btndealholder.setLayoutParams(relLP);
			}
        }, 300);
	}
	
	/**
	 * Hides the action row the same way, disabling split, double, stand and hit first.
	 */
	public void hideActionClear(){
        Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
        slideIn.setFillAfter(true);
        slideIn.reset();
        btnactionholder.clearAnimation();
        btnactionholder.startAnimation(slideIn);
        splitbtn.setEnabled(false);
        doublebtn.setEnabled(false);
        standbtn.setEnabled(false);
        hitbtn.setEnabled(false);
        new Handler().postDelayed(new Runnable(){
        	public void run(){
				LayoutParams relLP = (LayoutParams) btnactionholder.getLayoutParams();
				relLP.setMargins(0, btnholderheight, 0, 0);
				btnactionholder.setLayoutParams(relLP);
			}
		}, 300);
	}
	
	/**
	 * Hides the insurance row the same way. The yes and no buttons stay enabled, but the row is
	 * out of view.
	 */
	public void hideInsClear(){
		Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
        slideIn.setFillAfter(true);
        slideIn.reset();
        btninsholder.clearAnimation();
        btninsholder.startAnimation(slideIn);
        new Handler().postDelayed(new Runnable(){
        	public void run(){
				LayoutParams relLP = (LayoutParams) btninsholder.getLayoutParams();
				relLP.setMargins(0, btnholderheight, 0, 0);
				btninsholder.setLayoutParams(relLP);
			}
		}, 300);
	}
	
	/**
	 * Brings the betting row back. It saves the balance and resets the margin before the show
	 * animation, so the row animates into its laid-out place. It reopens betting and enables rebet
	 * only while isRebet is set.
	 */
	public void showDealClear(){
		writeChips();
		LayoutParams relLP = (LayoutParams) btndealholder.getLayoutParams();
		relLP.setMargins(0, 0, 0, 0);
		btndealholder.setLayoutParams(relLP);
        canBet = true;
        Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
        slideIn.setFillAfter(true);
        slideIn.reset();
        btndealholder.clearAnimation();
        btndealholder.startAnimation(slideIn);
        dealbtn.setEnabled(true);
        clearbtn.setEnabled(true);
        clearbtn.setBackgroundResource(R.drawable.mhclearbtn);
        rebetbtn.setEnabled(isRebet);
	}
	
	/**
	 * Brings the action row back into place and enables all four action buttons. handleNext then
	 * narrows split and double for the hand.
	 */
	public void showActionClear(){
		LayoutParams relLP = (LayoutParams) btnactionholder.getLayoutParams();
		relLP.setMargins(0, 0, 0, 0);
		btnactionholder.setLayoutParams(relLP);
		Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
	    slideIn.setFillAfter(true);
	    slideIn.reset();
        btnactionholder.clearAnimation();
        btnactionholder.startAnimation(slideIn);
        splitbtn.setEnabled(true);
        doublebtn.setEnabled(true);
        standbtn.setEnabled(true);
        hitbtn.setEnabled(true);
	}
	
	/**
	 * Brings the insurance row back into place for the yes/no offers.
	 */
	public void showInsClear(){
		LayoutParams relLP = (LayoutParams) btninsholder.getLayoutParams();
		relLP.setMargins(0, 0, 0, 0);
		btninsholder.setLayoutParams(relLP);
		Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
	    slideIn.setFillAfter(true);
	    slideIn.reset();
	    btninsholder.clearAnimation();
	    btninsholder.startAnimation(slideIn);
	}
	
	/**
	 * Saves chipCount under "curChip", the key onCreate reads. commit writes synchronously.
	 */
	public void writeChips(){
		//SAVE DATA
   		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
   		SharedPreferences.Editor editor = prefs.edit();
   		editor.putInt("curChip", chipCount);
   		editor.commit();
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
	 * Maps picture ids 1–52 to card images. Any other id, such as the 77 used for the hole card,
	 * gives the card back.
	 */
	public int getCardImage(int pic){
		if(pic == 1)
			return R.drawable.scs1;
		if(pic == 2)
			return R.drawable.scs2;
		if(pic == 3)
			return R.drawable.scs3;
		if(pic == 4)
			return R.drawable.scs4;
		if(pic == 5)
			return R.drawable.scs5;
		if(pic == 6)
			return R.drawable.scs6;
		if(pic == 7)
			return R.drawable.scs7;
		if(pic == 8)
			return R.drawable.scs8;
		if(pic == 9)
			return R.drawable.scs9;
		if(pic == 10)
			return R.drawable.scs10;
		if(pic == 11)
			return R.drawable.scs11;
		if(pic == 12)
			return R.drawable.scs12;
		if(pic == 13)
			return R.drawable.scs13;
		if(pic == 14)
			return R.drawable.scs14;
		if(pic == 15)
			return R.drawable.scs15;
		if(pic == 16)
			return R.drawable.scs16;
		if(pic == 17)
			return R.drawable.scs17;
		if(pic == 18)
			return R.drawable.scs18;
		if(pic == 19)
			return R.drawable.scs19;
		if(pic == 20)
			return R.drawable.scs20;
		if(pic == 21)
			return R.drawable.scs21;
		if(pic == 22)
			return R.drawable.scs22;
		if(pic == 23)
			return R.drawable.scs23;
		if(pic == 24)
			return R.drawable.scs24;
		if(pic == 25)
			return R.drawable.scs25;
		if(pic == 26)
			return R.drawable.scs26;
		if(pic == 27)
			return R.drawable.scs27;
		if(pic == 28)
			return R.drawable.scs28;
		if(pic == 29)
			return R.drawable.scs29;
		if(pic == 30)
			return R.drawable.scs30;
		if(pic == 31)
			return R.drawable.scs31;
		if(pic == 32)
			return R.drawable.scs32;
		if(pic == 33)
			return R.drawable.scs33;
		if(pic == 34)
			return R.drawable.scs34;
		if(pic == 35)
			return R.drawable.scs35;
		if(pic == 36)
			return R.drawable.scs36;
		if(pic == 37)
			return R.drawable.scs37;
		if(pic == 38)
			return R.drawable.scs38;
		if(pic == 39)
			return R.drawable.scs39;
		if(pic == 40)
			return R.drawable.scs40;
		if(pic == 41)
			return R.drawable.scs41;
		if(pic == 42)
			return R.drawable.scs42;
		if(pic == 43)
			return R.drawable.scs43;
		if(pic == 44)
			return R.drawable.scs44;
		if(pic == 45)
			return R.drawable.scs45;
		if(pic == 46)
			return R.drawable.scs46;
		if(pic == 47)
			return R.drawable.scs47;
		if(pic == 48)
			return R.drawable.scs48;
		if(pic == 49)
			return R.drawable.scs49;
		if(pic == 50)
			return R.drawable.scs50;
		if(pic == 51)
			return R.drawable.scs51;
		if(pic == 52)
			return R.drawable.scs52;
		return R.drawable.scsback;
	}
}
