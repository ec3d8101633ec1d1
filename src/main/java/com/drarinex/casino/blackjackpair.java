/*
 * Runs a three-spot blackjack table on one activity. Each spot takes a main bet and a pair side
 * bet, the chip balance is kept in default shared preferences, and hands can be split, doubled and
 * insured. Chips dragged from the chip buttons reach a spot through handleChipMove, which debits
 * chipCount and records each chip value in betListN or pairbetListN. doDeal resets the round and
 * starts dealCard, which steps curDeal from 0 to 8 and posts itself every 300 ms while cards are
 * dealt; its last step settles the pair bets from pairhand.checkHand and then opens insurance
 * prompts, settles at once on a dealer 21, or starts the player's turn. curAction drives player
 * turns through handleNext, handleHit, postHit and doStand; at value 7, showDealerCards and
 * handleDealer play the dealer and checkHands settles every spot. Timed steps are chained with
 * Handler.postDelayed, so each step relies on the fields the previous one left behind.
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
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
 * Blackjack table with three hands. Each hand has a main bet and a side bet held in the pair
 * fields, and each hand can be split once.
 * The three betting hands share parallel fields. betListN holds the chip values staked on hand N,
 * betHolderN and betHolderNsplit hold that hand's chip views, and isBust and isHandDouble are
 * indexed by hand-1.
 * The deal runs as a step sequence driven by curDeal.
 */
public class blackjackpair extends CasinoBaseActivity{
	
	/**
	 * Kept as a Context field so the anonymous listeners can build AlertDialogs and hand this
	 * activity to ChipPurchaseBuilder without qualifying the outer this.
	 */
	Context myApp = this;
	
	/**
	 * Keys for the mTrackers cache. getTracker builds every key from the same global_tracker
	 * configuration, so the keys only separate cache entries.
	 */
	public enum TrackerName {
	    APP_TRACKER,
	    GLOBAL_TRACKER,
	    ECOMMERCE_TRACKER,
	}
	
	/**
	 * Filled lazily by getTracker, one Tracker per key, and never cleared while the activity
	 * lives.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	
	/**
	 * Source of every card. Callers read getNextVal and getNextPic for the current card, plus
	 * getNextPoker and getNextSuit for player cards during the deal, and only then call
	 * incrementDeal. A value read after the increment would belong to the following card.
	 */
	deckplus myDeck;
	
	/**
	 * Selects the hand that receives the next action. During insurance prompts 0, 1 and 2 stand
	 * for spots 1, 2 and 3. During play 1 to 3 are the main hands, 4 to 6 are the second halves of
	 * split spots 1 to 3, and 7 hands play to the dealer. The six play values also index isBust,
	 * isBJ and isHandDouble as curAction - 1.
	 */
	int curAction;
    /**
     * Step counter for dealCard. Steps 0 to 2 deal the first card of spots 1 to 3, step 3 the
     * dealer's hole card, steps 4 to 6 the second cards, step 7 the dealer's face-up card, and
     * step 8 settles the pair bets and picks the next phase. doDeal resets it to 0.
     */
    int curDeal = 0;
    
    /**
     * First and second card values per spot, kept so a split can seed each half's totals. The
     * first is copied from the running total, so an ace is stored as 11. The second is the raw
     * deck value, so an ace is stored as 1.
     */
    int hand11;
    int hand12;
    int hand21;
    int hand22;
    int hand31;
    int hand32;
    
    /**
     * Every total comes in a pair. The plain field counts one ace as 11 when that does not pass
     * 21, and the alt field counts every ace as 1. Ace and six give 17 and 7; a bust check looks
     * at both before declaring the hand over.
     */
    int dealertotal;
    int dealertotalalt;
    int hand1total;
    /**
     * The split fields hold the same pair of totals for the second half of a split spot, which is
     * played under curAction 4, 5 or 6.
     */
    int hand1totalsplit;
    int hand2total;
    int hand2totalsplit;
    int hand3total;
    int hand3totalsplit;
    int hand1totalalt;
    int hand1totalsplitalt;
    int hand2totalalt;
    int hand2totalsplitalt;
    int hand3totalalt;
    int hand3totalsplitalt;
    /**
     * Drop target under the dragged chip, worked out on each ACTION_MOVE: 0 for none, 1 to 3 for a
     * main bet circle, 4 to 6 for a pair circle. ACTION_UP and the custom amount dialog read it to
     * choose between writeChipBet and writeChipPlus.
     */
    int curHover;

    /**
     * Gate for the chip touch listeners. hideDealClear clears it when a deal starts, and
     * showDealClear sets it again when betting reopens.
     */
    boolean canBet = true;
    /**
     * True from the end of a settled round until the first chip touch after it. While it is set,
     * the bet lists still describe last round's chips, so rebet can replay them, clearChips does
     * not refund them and doDeal does not hand back a lone pair bet.
     */
    boolean isRebet = false;
    /**
     * isNsplit marks a spot that has been split this round. canNsplit is set by dealCard when the
     * spot's two cards have equal values, and handleNext enables the split button from it.
     */
    boolean is1split = false;
    boolean is2split = false;
    boolean is3split = false;
    boolean can1split = false;
    boolean can2split = false;
    boolean can3split = false;
    /**
     * Set by the double button so that postHit stands after the one extra card. handleNext and
     * doStand clear it before the next hand.
     */
    boolean isDouble = false;
    /**
     * Set by checkIns when the dealer turns out to hold 21 after an insurance round. checkHands
     * combines it with isInsN and isBJ to settle each unsplit spot.
     */
    boolean isDealerBJ = false;
    /**
     * Set when the dealer's face-up card, dealt at step 7, is an ace. The settle step of dealCard
     * then opens insurance prompts instead of play.
     */
    boolean isDealerAce = false;
    /**
     * Marks a hit that the code dealt on its own, right after a split or when play moves to a
     * split's second half. postHit re-enables double for it, flags a 21 as isBJ, and clears it
     * before returning.
     */
    boolean isSplitHit = false;
    /**
     * Insurance taken per spot. mhyesbtn sets these flags, mhnobtn and doDeal clear them, and
     * checkHands reads them when the dealer holds 21.
     */
    boolean isIns1 = false;
    boolean isIns2 = false;
    boolean isIns3 = false;
    /**
     * Six slots each: 0 to 2 for the main hands of spots 1 to 3 and 3 to 5 for their split halves.
     * doDeal marks all six bust and then clears the slots of spots with a main bet, and splitChips
     * clears a split half's slot, so checkShouldDraw sees only hands still standing.
     */
    boolean[] isBust;
    boolean[] isBJ;
    boolean[] isHandDouble;
    
    /**
     * Loaded from the savedSound preference with a default of true; every playSound call is
     * guarded by it.
     */
    boolean isSound = true;
    /**
     * The player's balance. Placing chips, doubling, splitting and insurance debit it at once, and
     * payouts and refunds credit it. writeChips stores it under curChip after most changes.
     */
    int chipCount = 2000;
    
    //bet zone params
    int curBet1;
    /**
     * Sum of main-bet chips per spot, shown in handNtext; a spot with a zero sum is not dealt.
     * Doubling and splitting add their extra stakes to the same sum, and checkHands zeroes all
     * three after settlement.
     */
    int curBet2;
    int curBet3;
    
    /**
     * Sum of the pair side bet per spot. dealCard settles a spot's pair bet only when this is not
     * zero.
     */
    int curPairBet1;
    int curPairBet2;
    int curPairBet3;
    
    /**
     * Chip values on each main spot in the order they were placed. Doubling, splitting, settlement
     * and rebet all replay these lists, so each holds one copy of the original stake. Doubled and
     * split copies are tracked through isHandDouble and the split flags, not by growing the list.
     */
    ArrayList<Integer> betList1;
    ArrayList<Integer> betList2;
    ArrayList<Integer> betList3;
    
    /**
     * Chip values of each pair side bet, replayed by payPlusBet and by rebet.
     * takePlusChipsToPlayer compares holder child indexes with the list size to tell staked chips
     * from paid ones.
     */
    ArrayList<Integer> pairbetList1;
    ArrayList<Integer> pairbetList2;
    ArrayList<Integer> pairbetList3;
    
    /**
     * Containers of the action, deal and insurance button bars. The hide and show methods fade
     * these bars and move them with a top margin.
     */
    RelativeLayout btnactionholder;
    RelativeLayout btndealholder;
    RelativeLayout btninsholder;
    
    /**
     * Chip image containers. removeChips numbers them 1 to 3 for betHolderN, 4 to 6 for
     * betHolderNsplit and 7 to 9 for pairbetHolderN.
     */
    RelativeLayout betHolder1;
    RelativeLayout betHolder2;
    RelativeLayout betHolder3;
    
    RelativeLayout pairbetHolder1;
    RelativeLayout pairbetHolder2;
    RelativeLayout pairbetHolder3;
    
    RelativeLayout betHolder1split;
    RelativeLayout betHolder2split;
    RelativeLayout betHolder3split;
    
    /**
     * Card image containers. A split spot keeps both halves in the same holder. In dealerholder,
     * child 0 is the hole card and child 1 the face-up card.
     */
    RelativeLayout hand1holder;
    RelativeLayout hand2holder;
    RelativeLayout hand3holder;
    RelativeLayout dealerholder;
    
    TextView hand1text;
    TextView hand2text;
    TextView hand3text;
    
    TextView chipText;
    
    TextView hand1result;
    TextView hand2result;
    TextView hand3result;
    
    /**
     * Half of the dp width and height that exceed a 480 by 320 dp area, computed in onCreate.
     */
    int xOffset;
    int yOffset;
    
    /**
     * Display density from the resources. moveView multiplies its dp arguments by it, and most
     * paddings are dp values scaled by it.
     */
    float pixelDens;
    
    /**
     * Digits typed in the custom amount dialog, kept as a string. showCustomEntry resets it and
     * enterCustomText appends one digit per key.
     */
    String currentCustom;
    
    //hands
    pairhand pairhand1;
    /**
     * One pair checker per spot. dealCard feeds it both player cards through setValAndSuit, and
     * checkHand returns 0 for a losing pair bet or otherwise the multiple passed to payPlusBet.
     * doDeal calls reset before each deal.
     */
    pairhand pairhand2;
    pairhand pairhand3;
    
    // Used to determine how much to pad chip to make a stack
    int curTopPad1 = 0;
    /**
     * Becomes 6 dp more negative with each chip, so each new chip sits 6 dp above the last. The
     * writeChip methods share it, so a second stack such as a double must start again from 0.
     */
    int curTopPad2 = 0;
    int curTopPad3 = 0;
    
    /**
     * Same stacking offset, for the pair side-bet stacks.
     */
    int curTopPairPad1 = 0;
    int curTopPairPad2 = 0;
    int curTopPairPad3 = 0;
    
    /**
     * Next card target per hand in dp, as x then y. setHandPos derives these from the circle
     * rects, and each dealt card moves the target 8 dp right and 8 dp up so the cards fan out.
     */
    int[] hand1pos;
    int[] hand2pos;
    int[] hand3pos;
    int[] dealerpos;
    
    /**
     * Glow shown over a main bet circle while a chip hovers on it; its hit rect also defines the
     * drop zone. Alpha 0 hides it but keeps it laid out so it can be measured.
     */
    ImageView hand1over;
    ImageView hand2over;
    ImageView hand3over;
    
    /**
     * Glow for each pair circle, shown while a dragged chip overlaps it.
     */
    ImageView hand1PlusOver;
    ImageView hand2PlusOver;
    ImageView hand3PlusOver;
    
    /**
     * Marks the hand currently waiting for the player, during both insurance and play.
     */
    ImageView handhighlight1;
    ImageView handhighlight2;
    ImageView handhighlight3;
    
    //split highlight sets
    ImageView handhighlight1split1;
    /**
     * split1 marks the first half of a split spot and split2 the second half; setHandSplitAlpha
     * hides all six.
     */
    ImageView handhighlight1split2;
    
    ImageView handhighlight2split1;
    ImageView handhighlight2split2;
    
    ImageView handhighlight3split1;
    ImageView handhighlight3split2;
    
    /**
     * Height of the btnholder container, read after layout. The hide methods use it as a top
     * margin to move a bar out of its place.
     */
    int btnholderheight;
    
    //rects
    Rect offscreen;
    /**
     * Main bet drop zones per spot, in pixels, rebuilt in onWindowFocusChanged. offscreen,
     * declared just above, is the chip-wide strip above the top edge: payouts fly in from it and
     * lost chips fly out to it.
     */
    Rect hand1cirlcerect;
    Rect hand2cirlcerect;
    Rect hand3cirlcerect;
    /**
     * Pair bet drop zones, each a 50 dp square touching the top-right corner of its main circle.
     */
    Rect hand1pluscirlcerect;
    Rect hand2pluscirlcerect;
    Rect hand3pluscirlcerect;
    /**
     * Chip-sized square centred in each main circle. Chip paddings and chip animations are
     * measured from its left and top.
     */
    Rect hand1chip;
    Rect hand2chip;
    Rect hand3chip;
    
    //moving chip
    ImageView moveChip;
    /**
     * Picture id of the dealer's hole card. It is saved at deal step 3 while the back image is
     * shown and used when the card is revealed.
     */
    int dealerhiddenpic;
    /**
     * Measured width of the 5 chip button, used as the size of every chip image.
     */
    int chipwidth;
    /**
     * Layout params for the drag image, rebuilt on each move and on release.
     */
    RelativeLayout.LayoutParams chipMove;
	
    //sounds
 	SoundManager mSoundManager;
 
 	//buttons
    ImageButton splitbtn;
    /**
     * Action buttons. Throughout the class, the drawable ending in o is paired with
     * setEnabled(false) and the plain drawable with enabled.
     */
    ImageButton doublebtn;
    ImageButton standbtn;
    ImageButton hitbtn;
    ImageButton clearbtn;
    ImageButton rebetbtn;
    ImageButton dealbtn;
    ImageButton mhyesbtn;
    ImageButton mhnobtn;
    //change bet buttons
    ImageButton chipBtn1;
    /**
     * Chip buttons for 5, 25 and 100 plus the custom amount button, all bound in
     * createChipButtonClasses.
     */
    ImageButton chipBtn2;
    ImageButton chipBtn3;
    ImageButton chipBtnc;
 	
 	/**
 	 * The custom amount dialog, kept as a field because enterCustomText looks up its text view.
 	 */
 	Dialog dialog;
    //onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
      // requestWindowFeature must be called before setContentView, so the title is dropped and
      // fullscreen is set before the layout is inflated.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
      this.getWindow().setFlags(
              WindowManager.LayoutParams.FLAG_FULLSCREEN,  
              WindowManager.LayoutParams.FLAG_FULLSCREEN);
      super.onCreate(savedInstanceState);
      
      setContentView(R.layout.mainpair);
      
      mSoundManager = new SoundManager();
      // Sounds are loaded once here; later playSound calls use ids 1 and 2.
      mSoundManager.initSounds(getBaseContext());
      
      SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
      isSound = settings.getBoolean("savedSound", true);
      // A first run with no saved balance starts at 2000 chips.
      chipCount = settings.getInt("curChip", 2000);
      
      pixelDens = this.getResources().getDisplayMetrics().density;
      
      //large 600x1024 screens at density 1.0 keep the reported density
      if ( (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
      	&& this.getWindowManager().getDefaultDisplay().getWidth() == 600 
      	&& this.getWindowManager().getDefaultDisplay().getHeight() == 1024
      	&& this.getResources().getDisplayMetrics().density == 1.0f){
      	
      	pixelDens = pixelDens;
      }
      else if ( (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
  	 	&& this.getWindowManager().getDefaultDisplay().getWidth() == 1024 
		&& this.getWindowManager().getDefaultDisplay().getHeight() == 600
		&& this.getResources().getDisplayMetrics().density == 1.0f){
		
      	pixelDens = pixelDens;
      }
      
      splitbtn = (ImageButton)findViewById(R.id.splitbtn);
      doublebtn = (ImageButton)findViewById(R.id.doublebtn);
      standbtn = (ImageButton)findViewById(R.id.standbtn);
      hitbtn = (ImageButton)findViewById(R.id.hitbtn);
      clearbtn = (ImageButton)findViewById(R.id.clearbtn);
      rebetbtn = (ImageButton)findViewById(R.id.rebetbtn);
      // Rebet starts disabled because there is no previous round to replay.
      rebetbtn.setEnabled(false);
      rebetbtn.setBackgroundResource(R.drawable.mhrebetbtno);
      dealbtn = (ImageButton)findViewById(R.id.dealbtn);
      mhyesbtn = (ImageButton)findViewById(R.id.mhyesbtn);
      mhnobtn = (ImageButton)findViewById(R.id.mhnobtn);
      
      hand1over = (ImageView)findViewById(R.id.hand1Over);
      hand2over = (ImageView)findViewById(R.id.hand2Over);
      hand3over = (ImageView)findViewById(R.id.hand3Over);
      
      hand1PlusOver = (ImageView)findViewById(R.id.hand1PlusOver);
      hand2PlusOver = (ImageView)findViewById(R.id.hand2PlusOver);
      hand3PlusOver = (ImageView)findViewById(R.id.hand3PlusOver);
      
      // Highlights are hidden with alpha rather than visibility so they stay laid out and keep
      // measurable hit rects.
      hand1PlusOver.setAlpha(0);
      hand2PlusOver.setAlpha(0);
      hand3PlusOver.setAlpha(0);
      
      //split highlights
      handhighlight1split1 = (ImageView)findViewById(R.id.handhighlight1split1);
      handhighlight1split2 = (ImageView)findViewById(R.id.handhighlight1split2);
      
      handhighlight2split1 = (ImageView)findViewById(R.id.handhighlight2split1);
      handhighlight2split2 = (ImageView)findViewById(R.id.handhighlight2split2);
      
      handhighlight3split1 = (ImageView)findViewById(R.id.handhighlight3split1);
      handhighlight3split2 = (ImageView)findViewById(R.id.handhighlight3split2);
      
      // All six split-half highlights start hidden.
      setHandSplitAlpha();
      
      handhighlight1 = (ImageView)findViewById(R.id.handhighlight1);
      handhighlight2 = (ImageView)findViewById(R.id.handhighlight2);
      handhighlight3 = (ImageView)findViewById(R.id.handhighlight3);
      
      
      
      hand1over.setAlpha(0);
	  hand2over.setAlpha(0);
	  hand3over.setAlpha(0);
	  
	  handhighlight1.setAlpha(0);
	  handhighlight2.setAlpha(0);
	  handhighlight3.setAlpha(0);
      
        
    	hand1text = (TextView)findViewById(R.id.hand1Bet);
    	hand2text = (TextView)findViewById(R.id.hand2Bet);
    	hand3text = (TextView)findViewById(R.id.hand3Bet);
    	chipText = (TextView)findViewById(R.id.chipText);
    	
    	hand1result = (TextView)findViewById(R.id.hand1result);
    	hand2result = (TextView)findViewById(R.id.hand2result);
    	hand3result = (TextView)findViewById(R.id.hand3result);
        
        // Result labels start empty with a transparent background.
        hideLabels(1);
        hideLabels(2);
        hideLabels(3);
      
        betHolder1 = (RelativeLayout)findViewById(R.id.betHolder1);
        betHolder2 = (RelativeLayout)findViewById(R.id.betHolder2);
        betHolder3 = (RelativeLayout)findViewById(R.id.betHolder3);
        
        pairbetHolder1 = (RelativeLayout)findViewById(R.id.pairbetHolder1);
        pairbetHolder2 = (RelativeLayout)findViewById(R.id.pairbetHolder2);
        pairbetHolder3 = (RelativeLayout)findViewById(R.id.pairbetHolder3);
        
        betHolder1split = (RelativeLayout)findViewById(R.id.betHolder1split);
        betHolder2split = (RelativeLayout)findViewById(R.id.betHolder2split);
        betHolder3split = (RelativeLayout)findViewById(R.id.betHolder3split);
        

      btnactionholder = (RelativeLayout)findViewById(R.id.btnactionholder);
	  btndealholder = (RelativeLayout)findViewById(R.id.btndealholder);
	  btninsholder = (RelativeLayout)findViewById(R.id.btninsholder);
	  
	  hand1holder = (RelativeLayout)findViewById(R.id.hand1holder);
	  hand2holder = (RelativeLayout)findViewById(R.id.hand2holder);
	  hand3holder = (RelativeLayout)findViewById(R.id.hand3holder);
	  
	  dealerholder = (RelativeLayout)findViewById(R.id.dealerholder);
      
	  // Card targets are allocated here and filled by setHandPos once the layout has been
	  // measured.
	  hand1pos = new int[2];
	  hand2pos = new int[2];
	  hand3pos = new int[2];
	  
	  dealerpos = new int[2];
      
      // Indexes 0 to 2 are the main hands and 3 to 5 the split halves.
      isBust = new boolean[6];
      isBJ = new boolean[6];
      isHandDouble = new boolean[6];
      
      betList1 = new ArrayList<Integer>();
      betList2 = new ArrayList<Integer>();
      betList3 = new ArrayList<Integer>();
      
      pairbetList1 = new ArrayList<Integer>();
      pairbetList2 = new ArrayList<Integer>();
      pairbetList3 = new ArrayList<Integer>();
      
      // One deck for the activity, shared by the deal, the hits and the dealer's draws.
      myDeck = new deckplus();
      
      pairhand1 = new pairhand();
      pairhand2 = new pairhand();
      pairhand3 = new pairhand();
      
      
      
      // Chip touch listeners are attached here, but they do nothing until canBet is true.
      createChipButtonClasses();
      
      
      
      // Starts in the betting state, with the action and insurance bars hidden and the deal bar
      // shown. showDealClear also stores chipCount and sets canBet.
      hideActionClear();
      hideInsClear();
      showDealClear();
     
	  
	  setupGameButtons();
	  
      chipText.setText(chipCount + "");
      
      // Display size in pixels, converted to dp to centre a 480 by 320 dp area. At 1280 pixels and
      // density 2 the width is 640 dp, so xOffset is (640 - 480) / 2 = 80; widths of 480 dp or
      // less give 0.
      Display display = this.getWindowManager().getDefaultDisplay();
  	  int width = display.getWidth();
  	  int height = display.getHeight();
  	  
  	  int dpwidth = (int)(width / pixelDens);
  	  int dpheight = (int)(height / pixelDens);
  	  
      if (dpwidth <= 480){
    		  xOffset = 0;
      }
      else{
    		  xOffset = (dpwidth - 480) / 2;
      }
    	  
      if (dpheight <= 320){
    		  yOffset = 0;
      }
      else{
    		  yOffset = (dpheight - 320) / 2;
      }
      
      // Payout lines for the pair bet, built as HTML with a white name and a green ratio.
      TextView resettext = (TextView)findViewById(R.id.topline1);
      resettext.setText(Html.fromHtml("<font color=#ffffff>Perfect Pair</font>" + "&nbsp;&nbsp" + "<font color=#10a900>25:1</font>"));
      
      resettext = (TextView)findViewById(R.id.topline2);
      resettext.setText(Html.fromHtml("<font color=#ffffff>Colored Pair</font>" + "&nbsp;&nbsp" + "<font color=#10a900>12:1</font>"));
      
      resettext = (TextView)findViewById(R.id.topline3);
      resettext.setText(Html.fromHtml("<font color=#ffffff>Black/Red Pair</font>" + "&nbsp;&nbsp" + "<font color=#10a900>6:1</font>"));
      
	  moveChip = (ImageView)findViewById(R.id.moveChip);
      
	//analytics
    Tracker t = getTracker(TrackerName.APP_TRACKER);
    t.setScreenName(getClass().getSimpleName());
    t.send(new HitBuilders.AppViewBuilder().build());
    }
    
    /**
     * Creates a tracker from the global_tracker configuration the first time a key is requested
     * and returns the cached tracker afterwards. It is synchronized so two callers cannot both
     * create one for the same key.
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
     * Runs whenever the window gains or loses focus, the first point at which views have sizes. It
     * rebuilds every drop zone, centres the three main circles in three equal columns, and builds
     * the chip rects and the offscreen strip; card targets are set only on the first pass.
     */
    @Override
    public void onWindowFocusChanged(boolean focus){
		
		super.onWindowFocusChanged(focus);
		
		RelativeLayout.LayoutParams params;
		
		RelativeLayout btnholder = (RelativeLayout)findViewById(R.id.btnholder);
		// Button bars are later pushed down by this height to hide them.
		btnholderheight = btnholder.getHeight();
		
		// Hit rects give each circle's current bounds in its parent. Top and bottom are kept, but
		// left and right are replaced below because the new margins apply only after the next
		// layout.
		hand1cirlcerect = new Rect();
		hand1over.getHitRect(hand1cirlcerect);
		hand2cirlcerect = new Rect();
		hand2over.getHitRect(hand2cirlcerect);
		hand3cirlcerect = new Rect();
		hand3over.getHitRect(hand3cirlcerect);
		
		hand1pluscirlcerect = new Rect();
		hand2pluscirlcerect = new Rect();
		hand3pluscirlcerect = new Rect();
		
		Display display = this.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		
		// Width of one column after reserving 45 dp on each side. At 800 pixels and density 1 this
		// is (800 - 90) / 3 = 236.
		int handwidth = ((width - (int)(90 * pixelDens)) / 3);
		
		for (int i = 0; i < 3; i++){
			
			if (i == 0){
				params = (RelativeLayout.LayoutParams)hand1over.getLayoutParams();
				// The left margin puts the circle's centre in the middle of column 1. With the
				// numbers above and a 60 pixel circle it is 45 + 118 - 30 = 133; spot 2 adds one
				// column for 369 and spot 3 two columns for 605.
				params.setMargins(((int)(45 * pixelDens)) + (handwidth / 2) - (hand1cirlcerect.width() / 2), 0, 0, params.bottomMargin);
				hand1cirlcerect.set(params.leftMargin, hand1cirlcerect.top, params.leftMargin + hand1cirlcerect.width(), hand1cirlcerect.bottom);
	
				// Spot 1's pair zone starts at the circle's right edge, reaches 50 dp further
				// right, and spans the 50 dp above the circle's top.
				hand1pluscirlcerect.set(hand1cirlcerect.right, hand1cirlcerect.top - (int)(50 * pixelDens), hand1cirlcerect.right + (int)(50 * pixelDens), hand1cirlcerect.top);
				
				hand1over.setLayoutParams(params);
			}
			else if (i == 1){
				params = (RelativeLayout.LayoutParams)hand2over.getLayoutParams();
				// The width of the first circle is used for all three spots.
				params.setMargins(((int)(45 * pixelDens)) + (handwidth / 2) + handwidth - (hand1cirlcerect.width() / 2), 0, 0, params.bottomMargin);
				hand2cirlcerect.set(params.leftMargin, hand2cirlcerect.top, params.leftMargin + hand1cirlcerect.width(), hand2cirlcerect.bottom);
				
				hand2pluscirlcerect.set(hand2cirlcerect.right, hand2cirlcerect.top - (int)(50 * pixelDens), hand2cirlcerect.right + (int)(50 * pixelDens), hand2cirlcerect.top);
				
				hand2over.setLayoutParams(params);
			}
			else if (i == 2){
				params = (RelativeLayout.LayoutParams)hand3over.getLayoutParams();
				params.setMargins(((int)(45 * pixelDens)) + (handwidth / 2) + handwidth + handwidth - (hand1cirlcerect.width() / 2), 0, 0, params.bottomMargin);
				hand3cirlcerect.set(params.leftMargin, hand3cirlcerect.top, params.leftMargin + hand1cirlcerect.width(), hand3cirlcerect.bottom);
				
				hand3pluscirlcerect.set(hand3cirlcerect.right, hand3cirlcerect.top - (int)(50 * pixelDens), hand3cirlcerect.right + (int)(50 * pixelDens), hand3cirlcerect.top);
				
				hand3over.setLayoutParams(params);
			}
		}
		
		// Chip width is measured from a laid-out button, so it is valid only once focus has
		// arrived.
		chipwidth = chipBtn1.getMeasuredWidth();
		
		hand1chip = new Rect();
		hand2chip = new Rect();
		hand3chip = new Rect();
		
		// Chip rect is a chipwidth square on the circle's centre. With centre 163,400 and a 40
		// pixel chip it runs from 143,380 to 183,420.
		hand1chip.set(hand1cirlcerect.centerX() - (chipwidth / 2), hand1cirlcerect.centerY() - (chipwidth / 2), 
				hand1cirlcerect.centerX() + (chipwidth / 2), hand1cirlcerect.centerY() + (chipwidth / 2));
		hand2chip.set(hand2cirlcerect.centerX() - (chipwidth / 2), hand2cirlcerect.centerY() - (chipwidth / 2), 
				hand2cirlcerect.centerX() + (chipwidth / 2), hand2cirlcerect.centerY() + (chipwidth / 2));
		hand3chip.set(hand3cirlcerect.centerX() - (chipwidth / 2), hand3cirlcerect.centerY() - (chipwidth / 2), 
				hand3cirlcerect.centerX() + (chipwidth / 2), hand3cirlcerect.centerY() + (chipwidth / 2));
		
		// offscreen is null only before the first pass, so a later focus change in mid-round does
		// not reset the card targets; doDeal resets them each round.
		if (offscreen == null){
			
			setHandPos();
		}
		
		// Chip-wide strip just above the top edge, centred horizontally. Payout chips start here
		// and lost chips end here.
		offscreen = new Rect();
		offscreen.set( (display.getWidth() / 2) - (chipwidth / 2), 0 - chipwidth, 
				(display.getWidth() / 2) + (chipwidth / 2), 0);
    }
    
    /**
     * Converts each circle to a dp card target: x is the circle centre minus 22.5 dp and y is 70
     * dp above the circle top. At density 2, a centre x of 400 and a top of 600 pixels give 177
     * and 230. The dealer target uses spot 2's x at a y of 2 dp.
     */
    public void setHandPos(){
    	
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
     * Hides all six split-half highlights; called before highlights switch and on every stand.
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
 * Attaches click handlers to the deal, insurance, stand, hit, double, split, clear and rebet
 * buttons. Each handler reads curAction to know which hand it acts on.
 */
public void setupGameButtons() {
	
	// If deal button is clicked
	dealbtn.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v){
			
			// doDeal checks that a main bet exists before dealing.
			doDeal();
			
		}
    });
    
    // If mhyesbtn button is clicked
    mhyesbtn.setOnClickListener(new View.OnClickListener() {
		// Insurance yes costs half the spot's main stake. Here curAction 0 to 2 stands for spots 1
		// to 3, so curAction + 1 picks the betList.
		public void onClick(View v){
			
			boolean okGo = true;
			
			// Check to make sure you have enough chips
			if (chipCount - checkChipCount(curAction + 1)/2 >= 0){
				okGo = true;	
				
			} else {
				okGo = false;				
				showChipDialog();			
			}

			if (okGo) {
				if (curAction == 0) {
					// Charges half of curBet1 (a 25 stake costs 12), shows the label and records
					// the insurance for checkHands.
					chipCount = chipCount - curBet1/2;
					chipText.setText(chipCount+"");	
					updateLabels(curAction+1,"Insurance");
					isIns1 = true;
				}
				if (curAction == 1) {
					chipCount = chipCount - curBet2/2;
					chipText.setText(chipCount+"");
					updateLabels(curAction+1,"Insurance");
					isIns2 = true;
				}
				if (curAction == 2) {
					chipCount = chipCount - curBet3/2;
					chipText.setText(chipCount+"");
					updateLabels(curAction+1,"Insurance");
					isIns3 = true;
				}
				// Moves to the next spot's prompt; after spot 3, handleNextIns runs checkIns.
				curAction+=1;
				handleNextIns();
			}
		}
    });      
    
    // If mhnobtn button is clicked
    mhnobtn.setOnClickListener(new View.OnClickListener() {
		// Insurance no clears the flag for the current spot and moves on the same way as yes.
		public void onClick(View v){
					
			if (curAction == 0){
				isIns1 = false;
			}
			if (curAction == 1){
				isIns2 = false;
			}
			if (curAction == 2){
				isIns3 = false;
			}
			
			curAction+=1;
			handleNextIns();

			
		}
    });        
    
    // If stand button is clicked
    standbtn.setOnClickListener(new View.OnClickListener() {
		// Stand moves curAction to the next hand.
		public void onClick(View v){
			
			doStand();
			
		}
    });
    
    // If hit button is clicked
    hitbtn.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v){
						
			// Disable double button and update appearance
			doublebtn.setEnabled(false);
			// After a hit the hand has more than two cards, so double and split are no longer
			// offered.
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
			
			// Disable split button and update appearance
			splitbtn.setEnabled(false);	
			splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
			
			// Handle the hit action
			handleHit();
			

			
		}
    });        
    
    // If double button is clicked
    doublebtn.setOnClickListener(new View.OnClickListener() {
		// Double adds one more copy of the hand's stake and deals one card, after which postHit
		// stands. The balance must cover the full stake from checkChipCount; each chip of betList
		// is then replayed through a writeChipBetDouble method, which debits it. A betList1 of 25
		// and 5 needs 30 free chips and raises curBet1 from 30 to 60.
		public void onClick(View v){
			
			boolean okGo = true;
			
			// Check if currentAction is referencing the first hand.  Also check for chips available.
			if (curAction == 1){
				if (chipCount - checkChipCount(1) < 0){
					showChipDialog();	
					okGo = false;
				} else {
		    		// The pad restarts at 0 so the doubled copy forms its own stack from the chip
		    		// rect's base.
		    		curTopPad1 = 0;
					// An unsplit spot gets its second stack beside the first. The first half of a
					// split spot uses the split variant with whichHand 1 to 3, which places the
					// chips for the left half.
					if (!is1split){
						// Go back through array and write chip double down for hand
						for(int i=0; i<betList1.size(); i++){
							writeChipBetDouble(betList1.get(i),curAction);	        		
						}
					} else {
						// Go back through array and write chip double down for split hand
						for(int i=0; i<betList1.size(); i++){
							writeChipBetDoubleSplit(betList1.get(i),curAction);	        		
						}					
					}
				}
			}
			
			// Check if currentAction is referencing the second hand.  Also check for chips available.
			if (curAction == 2){
				if (chipCount - checkChipCount(2) >= 0){	
		    		curTopPad2 = 0;
					
					if (!is2split){
						// Go back through array and write chip double down for hand
						for(int i=0; i<betList2.size(); i++){
							writeChipBetDouble(betList2.get(i),curAction);
						}
					} else {
						// Go back through array and write chip double down for split hand
						for(int i=0; i<betList2.size(); i++){
							writeChipBetDoubleSplit(betList2.get(i),curAction);
						}					
					}

				} else {
					showChipDialog();	
					okGo = false;
				}
			}
			
			// Check if currentAction is referencing the third hand.  Also check for chips available.
			if (curAction == 3){
				if (chipCount - checkChipCount(3) >= 0){	
					curTopPad3 = 0;
					if (!is3split){
						// Go back through array and write chip double down for hand
						for(int i=0; i<betList3.size(); i++){
							writeChipBetDouble(betList3.get(i),curAction);	        		
						}
					} else { 
						// Go back through array and write chip double down for split hand
						for(int i=0; i<betList3.size(); i++){
							writeChipBetDoubleSplit(betList3.get(i),curAction);	        		
						}							
					}
				} else {
					showChipDialog();	
					okGo = false;
				}
			}				

			// Check if currentAction is referencing the first hand and that a split was done.  Also check for chips available.
			if (curAction == 4){
				if (chipCount - checkChipCount(1) >= 0){
		    		curTopPad1 = 0;
					// Go back through array and write chip double down for hand
					for(int i=0; i<betList1.size(); i++){
						writeChipBetDoubleSplit(betList1.get(i),curAction);	        		
					}
				} else {
					showChipDialog();	
					okGo = false;
				}
			}	
			
			// Check if currentAction is referencing the second hand and that a split was done.  Also check for chips available.
			if (curAction == 5){
				if (chipCount - checkChipCount(2) >= 0){	
		    		curTopPad2 = 0;
					// Go back through array and write chip double down for hand
					for(int i=0; i<betList2.size(); i++){
						writeChipBetDoubleSplit(betList2.get(i),curAction);	        		
					}
				} else {
					showChipDialog();	
					okGo = false;
				}
			}		
			
			// Check if currentAction is referencing the third hand and that a split was done.  Also check for chips available.
			if (curAction == 6){
				if (chipCount - checkChipCount(3) >= 0){	
		    		curTopPad3 = 0;
					// Go back through array and write chip double down for hand
					for(int i=0; i<betList3.size(); i++){
						writeChipBetDoubleSplit(betList3.get(i),curAction);	        		
					}
				} else {
					showChipDialog();	
					okGo = false;
				}
			}				

			// Records the double in slot curAction - 1 so settlement counts the stake twice,
			// resets every pad for later stacks, and deals the one card.
			if (okGo){
				isHandDouble[curAction - 1] = true;
				curTopPad1=0;
				curTopPad2=0;
				curTopPad3=0;
				isDouble = true;
				handleHit();
			} 
			
		}
    });
    
    // If split button is clicked
    splitbtn.setOnClickListener(new View.OnClickListener() {
		// Split needs chips for one more copy of the stake. handleNext leaves this button enabled
		// only while curAction is 1 to 3, so the value names the spot being split.
		public void onClick(View v){
			
			boolean okGo = true;
			
			// Check to make sure you have enough chips
			if (chipCount - checkChipCount(curAction) >= 0){
				okGo = true;	
				
			} else {
				okGo = false;				
				showChipDialog();			
			}
			
			if (okGo == true){		
			
				// Disable splitbtn button and update appearance
				splitbtn.setEnabled(false);	
				// Hit and stand stay disabled until the delayed hit below finishes through
				// postHit.
				disableAllAction();
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				
				// Disable double button and update appearance
				doublebtn.setEnabled(false);
				doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
						
				// Check to see which hand is being split
				if (curAction == 1){
					
					// set the alpha level for the highlight position and move the bottom card to the front
					setHandSplitAlpha();
					handhighlight1split1.setAlpha(255);
					handhighlight1split1.bringToFront();
					
					// set the flag saying that hand1 has been split
					is1split = true;
					
					// Split the bet on the table into 2 places
					splitChips(1);
					
	
					// After two dealt cards, hand1pos sits 16 dp right of and 16 dp above its
					// base. Child 0, the first card, slides from the base to 35 dp left. Child 1
					// slides from 8 dp right and 8 dp up to 43 dp right at base height.
					moveView(hand1holder.getChildAt(0),hand1pos[0]-16,(hand1pos[0]-16)-35,hand1pos[1]+16,hand1pos[1]+16,300);
					moveView(hand1holder.getChildAt(1),hand1pos[0]-8,(hand1pos[0]-8)+35,hand1pos[1]+8,(hand1pos[1]+8)+8,300);
					
					// Save new card position settings
					hand1pos[0] = (hand1pos[0]-16-35)+8;
					hand1pos[1] = (hand1pos[1]+16)-8;
							
					handhighlight1.setAlpha(0);
					
					// Adjust the current hand's score for new value resulting from split
					if (hand11 == 11){
						hand1total = 11;
						hand1totalalt = 1;
					} else {
						hand1total = hand11;
						hand1totalalt = hand11;
					}	
					
					// Second card will become first in new hand
					if (hand12 == 1){
						hand1totalsplit = 11;
						hand1totalsplitalt = 1;
					} else {
						hand1totalsplit = hand12;
						hand1totalsplitalt = hand12;
					}					
	
				}
				
				// Check to see which hand is being split
				if (curAction == 2){
					
					// set the alpha level for the highlight position and move the bottom card to the front
					setHandSplitAlpha();
					handhighlight2split1.setAlpha(255);
					handhighlight2split1.bringToFront();
					
					// set the flag saying that hand2 has been split
					is2split = true;
					
					// Split the bet on the table into 2 places
					splitChips(2);
					
					moveView(hand2holder.getChildAt(0),hand2pos[0]-16,(hand2pos[0]-16)-35,hand2pos[1]+16,hand2pos[1]+16,300);
					moveView(hand2holder.getChildAt(1),hand2pos[0]-8,(hand2pos[0]-8)+35,hand2pos[1]+8,(hand2pos[1]+8)+8,300);
					
					// Save new card position settings
					hand2pos[0] = (hand2pos[0]-16-35)+8;
					hand2pos[1] = (hand2pos[1]+16)-8;
							
					handhighlight2.setAlpha(0);
					
					// Adjust the current hand's score for new value resulting from split
					if (hand21 == 11){
						hand2total = 11;
						hand2totalalt = 1;
					} else {
						hand2total = hand21;
						hand2totalalt = hand21;
					}	
					
					// Second card will become first in new hand				
					if (hand22 == 1){
						hand2totalsplit = 11;
						hand2totalsplitalt = 1;
					} else {
						hand2totalsplit = hand22;
						hand2totalsplitalt = hand22;
					}						
	
				}
				
				// Check to see which hand is being split
				if (curAction == 3){
					
					// set the alpha level for the highlight position and move the bottom card to the front
					setHandSplitAlpha();
					handhighlight3split1.setAlpha(255);
					handhighlight3split1.bringToFront();
					
					// set the flag saying that hand3 has been split
					is3split = true;
					
					// Split the bet on the table into 2 places
					splitChips(3);						
					
					moveView(hand3holder.getChildAt(0),hand3pos[0]-16,(hand3pos[0]-16)-35,hand3pos[1]+16,hand3pos[1]+16,300);
					moveView(hand3holder.getChildAt(1),hand3pos[0]-8,(hand3pos[0]-8)+35,hand3pos[1]+8,(hand3pos[1]+8)+8,300);
					
					// Save new card position settings
					hand3pos[0] = (hand3pos[0]-16-35)+8;
					hand3pos[1] = (hand3pos[1]+16)-8;
							
					handhighlight3.setAlpha(0);
					
					// Adjust the current hand's score for new value resulting from split
					if (hand31 == 11){
						hand3total = 11;
						hand3totalalt = 1;
					} else {
						hand3total = hand31;
						hand3totalalt = hand31;
					}		
					
					// Second card will become first in new hand								
					if (hand32 == 1){
						hand3totalsplit = 11;
						hand3totalsplitalt = 1;
					} else {
						hand3totalsplit = hand32;
						hand3totalsplitalt = hand32;
					}							
	
				}
				
				// Hit the split hand once the cards have moved apart
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {				
						
						isSplitHit = true;
						handleHit();
						
					}
				}, 300);		
			}					
					
		}
    });     
    

    
    // If clear button is clicked
    clearbtn.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v){
				
			// Clear refunds the current stakes and wipes the table.
			clearChips();
			clearbtn.setEnabled(false);
			clearbtn.setBackgroundResource(R.drawable.mhclearbtno);
			
		}
    });        
    
    // If rebet button is clicked
    rebetbtn.setOnClickListener(new View.OnClickListener() {
		// Rebet replays last round's chips.
		public void onClick(View v){
			
			// Check to make sure you have enough chips
			if (chipCount - checkChipCount(1) - checkChipCount(2) - checkChipCount(3) - curPairBet1 - curPairBet2 - curPairBet3 >= 0){
				rebetbtn.setEnabled(false);
				rebetbtn.setBackgroundResource(R.drawable.mhrebetbtno);
				// Clears every chip holder; each removeChips call also stores the balance.
				for (int i = 0; i < 10; i++) {
					removeChips(i);
				}
				
				curBet1=0;
				curBet2=0;
				curBet3=0;
				curPairBet1=0;
				curPairBet2=0;
				curPairBet3=0;
				hand1text.setText("");
				hand2text.setText("");
				hand3text.setText("");
				
				// Removes the previous round's cards and labels, and the pads restart so the
				// replayed chips stack from the base.
				removeCards();
		    	curTopPad1 = 0;
		    	curTopPad2 = 0;
		    	curTopPad3 = 0;
		    	curTopPairPad1 = 0;
		    	curTopPairPad2 = 0;
		    	curTopPairPad3 = 0;
				// One sound for the whole replay; writeChipBetRebet itself is silent.
				if (isSound) mSoundManager.playSound(1);
				// writeChipBetRebet and writeChipPlusRebet debit and draw each chip without
				// appending it to the lists, which already hold it.
				for(int i=0; i<betList1.size(); i++){
					writeChipBetRebet(betList1.get(i),1);
				}

		    	for(int i=0; i<betList2.size(); i++){
		    		writeChipBetRebet(betList2.get(i),2);
		    	}

		    	for(int i=0; i<betList3.size(); i++){
		    		writeChipBetRebet(betList3.get(i),3);
		    	}
		    	
		    	for(int i=0; i<pairbetList1.size(); i++){
		    		writeChipPlusRebet(pairbetList1.get(i),4);
		    	}

		    	for(int i=0; i<pairbetList2.size(); i++){
		    		writeChipPlusRebet(pairbetList2.get(i),5);
		    	}

		    	for(int i=0; i<pairbetList3.size(); i++){
		    		writeChipPlusRebet(pairbetList3.get(i),6);
		    	}		    	
			
		    	// isRebet is still true at this point, so doDeal keeps a lone pair bet in play.
		    	doDeal();	
		    	
			} else {
				showChipDialog();				
			}
			
		}
    });
    
}
	
	
	//-----------------------------------------
	 public void showChipDialog()
    {  
		 // Offers the cashier when a bet cannot be covered. Cancel does nothing. Cashier opens
		 // ChipPurchaseBuilder, whose purchase listener maps choices 0 to 3 to buyChips with 50,
		 // 100, 1000 and 25000.
		 AlertDialog dialog = new AlertDialog.Builder(this).create();
	        dialog.setTitle("You do not have enough chips.");
	        dialog.setMessage("Please buy more chips at the cashier.");
	        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Cancel",  
	                new DialogInterface.OnClickListener() 
	        {  
	            public void onClick(DialogInterface d, int which )
	            {
	        
	            }                
	        });
	        
	        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Cashier",  
	                new DialogInterface.OnClickListener() 
	        {  
	            public void onClick(DialogInterface d, int which )
	            {
	            	// myApp is this activity, so the cast holds.
	            	ChipPurchaseBuilder ab = new ChipPurchaseBuilder((Activity)myApp);
	        		ab.setOnCancelListener(
	        				new DialogInterface.OnCancelListener()
	        				{
								
								public void onCancel( DialogInterface di )
								{
									ab.dismiss();
								}
	        				}
	        		);
	        		ab.setTitle("Buy Chips");				
	        		ab.setPurchaseListener(new DialogInterface.OnClickListener()
	        		{
	        			
	        			public void onClick( DialogInterface d, int which )
	        			{
	        				if(which == 0)
	        				{
	        					buyChips(50);
	        				}
	        				else
	        				if(which == 1)
	        				{
	        					buyChips(100);
	        				}
	        				else
	        				if(which == 2)
	        				{
	        					buyChips(1000);
	        				}
	        				else
	        				if(which == 3)
	        				{
	        					buyChips(25000);
	        				}
	        			}
	        		});
	        		ab.show();	
	            }                
	        });
	        
	        dialog.show();
	}
	
	 /**
	  * Adds purchased chips. A purchase of 25000 is always added, while any other amount can only
	  * raise the balance up to 2000. A balance of 1960 buying 100 ends at 2000, 2500 buying 50
	  * stays at 2500, and 300 buying 1000 ends at 1300. The balance is then stored.
	  */
	 public void buyChips(int count)
	 {
		 if(count == 25000)
		 {	 
			 chipCount += count;
			 chipText.setText(""+chipCount);
		 }
		 else
		 if(chipCount+count>2000)
		 {
			 if(chipCount<2000)
			 {
				 chipCount = 2000;
			 }

			 chipText.setText(""+chipCount);
		 }
		 else
		 {
			 chipCount += count;
			 chipText.setText(""+chipCount);
		 }
	     writeChips();
	
	 }
		
	 /**
	  * Sums a spot's betList. Values 1 and 4 both name spot 1 because a split's halves share one
	  * list, and likewise 2 and 5, and 3 and 6. Any other value returns 0.
	  */
	 public int checkChipCount(int act)
	 {
		 int x = 0;
			if(act==1||act==4)
			{
				for(int i=0; i<betList1.size(); i++)
				{
					x += betList1.get(i);
				}
			}
			if(act==2||act==5)
			{
				for(int i=0; i<betList2.size(); i++)
				{
					x += betList2.get(i);
				}
			}
			if(act==3||act==6)
			{
				for(int i=0; i<betList3.size(); i++)
				{
					x += betList3.get(i);
				}
			}
			
			return x;
	 }
	 	 
	 /**
	  * Ends the current hand and picks the next.
	  */
	 public void doStand()
	 {
		// double
		 isDouble = false;
		 // Double and split are turned off here; handleNext turns them on again for the next hand.
		 doublebtn.setEnabled(false);	
		 doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
		 
		 // split
		 splitbtn.setEnabled(false);
		 splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);	
		 setHandSplitAlpha();	
	
		 // A split main hand goes to its second half (1 to 4, 2 to 5, 3 to 6). A second half goes
		 // to the next spot's main hand, and spot 3 or its second half goes to 7, the dealer.
		 // Values outside 1 to 6 are passed on unchanged.
		 if(curAction==1)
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
		 else
		 if(curAction==2)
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
		 else
		 if(curAction==3)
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
		 else
		 if(curAction==4)
		 {
			 curAction = 2;
		 }
		 else
		 if(curAction==5)
		 {
			 curAction = 3;
		 }
		 else
		 if(curAction==6)
		 {
			 curAction = 7;
		 }
		 
		 handleNext();
		 
	 }
	 
	 /**
	  * Starts a round. It resets every per-round flag and total, hands back pair bets on spots
	  * without a main bet, marks which spots are in play, and deals if at least one main bet
	  * exists.
	  */
	 public void doDeal()
	 {		 		
		//clear pair hands
		 pairhand1.reset();
		 pairhand2.reset();
		 pairhand3.reset();
		
		// disable clear button
		 clearbtn.setEnabled(false);
		 clearbtn.setBackgroundResource(R.drawable.mhclearbtno);
		
		// mark all hands as busted until a bet is found
		 isBust[0] = true;
		 isBust[1] = true;
		 isBust[2] = true;
		 isBust[3] = true;
		 isBust[4] = true;
		 isBust[5] = true;
		
		 // reset dealer hand related
			isSplitHit = false;
			isDealerBJ = false;  
			isDealerAce = false;
			// Restarts dealCard at its first step.
			curDeal = 0;		
		
			// reset player hand related
			// blackjack
			isBJ[0] = false;
			isBJ[1] = false;
			isBJ[2] = false;
			isBJ[3] = false;
			isBJ[4] = false;
			isBJ[5] = false;
			
			// double
			isHandDouble[0] = false;
			isHandDouble[1] = false;
			isHandDouble[2] = false;
			isHandDouble[3] = false;
			isHandDouble[4] = false;
			isHandDouble[5] = false;
			
			// insurance
			isIns1 = false;
			isIns2 = false;
			isIns3 = false;
			
			// split
			is1split = false;
			can1split = false;
			is2split = false;
			can2split = false;
			is3split = false;
			can3split = false;
					
			// Card values and totals are zeroed because dealCard and handleHit add to them.
			hand11 = 0;
			hand12 = 0;
			
			hand21 = 0;
			hand22 = 0;
			
			hand31 = 0;
			hand32 = 0;
							
			hand1total = 0;
			hand1totalalt = 0;
			
			hand2total = 0;
			hand2totalalt = 0;
			
			hand3total = 0;
			hand3totalalt = 0;
			
			dealertotal = 0;
			dealertotalalt = 0;
			
			
			hand1totalsplit = 0;
			hand1totalsplitalt = 0;

			hand2totalsplit = 0;
			hand2totalsplitalt = 0;
			
			hand3totalsplit = 0;
			hand3totalsplitalt = 0;
			
			curTopPad1 = 0;
			curTopPad2 = 0;
			curTopPad3 = 0;
	 		
			 // position hand
			 setHandPos();
		
		
	 		
		// pair bet with no main bet: back to the player, unless isRebet says it is last round's
		if(curPairBet1!=0&&curBet1==0&&!isRebet)
		{
			// takePlusChipsToPlayer animates the pair chips away and removes their views after 300
			// ms; the list is emptied and the stake refunded here.
			takePlusChipsToPlayer(1);
			
			for(int i=pairbetList1.size()-1;i>=0;i--)
			{
				pairbetList1.remove(i);										
			}
			
			chipCount += curPairBet1;
			
			chipText.setText(chipCount+"");
			
			curPairBet1 = 0;
		}
		
		if(curPairBet2!=0&&curBet2==0&&!isRebet)
		{
			takePlusChipsToPlayer(2);
			
			for(int i=pairbetList2.size()-1;i>=0;i--)
			{
				pairbetList2.remove(i);										
			}
			
			chipCount += curPairBet2;
			
			chipText.setText(chipCount+"");
			
			curPairBet2 = 0;
		}
		
		if(curPairBet3!=0&&curBet3==0&&!isRebet)
		{
			takePlusChipsToPlayer(3);
			
			for(int i=pairbetList3.size()-1;i>=0;i--)
			{
				pairbetList3.remove(i);										
			}
			
			chipCount += curPairBet3;
			
			chipText.setText(chipCount+"");
			
			curPairBet3 = 0;
		}
						
		// check if bet
		boolean isBet = false;
		
		
		// A spot with a main bet is live, so its slot in isBust is cleared.
		if(curBet1!=0)
		{
			isBet = true;
			isBust[0] = false;
		}
		
		if(curBet2!=0)
		{
			isBet = true;
			isBust[1] = false;
		}
		
		if(curBet3!=0)
		{
			isBet = true;
			isBust[2] = false;
		}
		
		// With nothing to deal, the dialog is shown and the deal bar stays up for betting.
		if(!isBet)
		{
			AlertDialog dialog = new AlertDialog.Builder(myApp).create();
			dialog.setTitle("No Chips Bet");
			dialog.setMessage("Please place a bet.");
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() 
			{  
				public void onClick(DialogInterface d, int which )
				{
					
				}                
			});
			dialog.show();
		}
		else
		{
	
			 // save chip count
			 writeChips();
			 
			 // deal cards
			 dealCard();
			 
			 // Hides the deal bar and sets canBet to false for the rest of the round.
			 hideDealClear();

		}
		 
	 }
	 
	 /**
	  * Clears the last round's chips once a round has been settled. The caller clears isRebet only
	  * afterwards, so clearChips sees it set and refunds nothing.
	  */
	 public void clearRebet()
	 {
		 rebetbtn.setEnabled(false);
		 rebetbtn.setBackgroundResource(R.drawable.mhrebetbtno);
		 
		 clearChips();
		 
	 }
	 
	 /**
	  * Empties the bet lists; zeroes card values, totals, pads and stakes; removes chip and card
	  * views; and refunds the stakes when they belong to the round being built.
	  */
	 public void clearChips()
	 {

		// clear bets
		
		for(int i=betList1.size()-1;i>=0;i--)
		{
			betList1.remove(i);										
		}
			
		
		for(int i=betList2.size()-1;i>=0;i--)
		{
			betList2.remove(i);										
		}
			
		
		for(int i=betList3.size()-1;i>=0;i--)
		{
			betList3.remove(i);										
		}									

		// remove pair bets
		for(int i=pairbetList1.size()-1;i>=0;i--)
		{
			pairbetList1.remove(i);										
		}
		
		for(int i=pairbetList2.size()-1;i>=0;i--)
		{
			pairbetList2.remove(i);										
		}
		
		for(int i=pairbetList3.size()-1;i>=0;i--)
		{
			pairbetList3.remove(i);										
		}

		// cards
		
		hand32 = 0;
		hand31 = 0;
		
		hand22 = 0;
		hand21 = 0;
		
		hand12 = 0;
		hand11 = 0;
		
		hand3totalsplitalt = 0;
		
		hand2totalsplitalt = 0;
		
		hand1totalsplitalt = 0;
		
		curTopPad3 = 0;
		curTopPad2 = 0;
		curTopPad1 = 0;

		
		hand3totalsplit = 0;
		
		hand2totalsplit = 0;
		
		hand1totalsplit = 0;

		
		dealertotalalt = 0;
		dealertotal = 0;
		
		
		hand3totalalt = 0;
		
		hand2totalalt = 0;
		
		hand1totalalt = 0;
		

		hand3total = 0;
		
		hand2total = 0;
		
		hand1total = 0;

		
		// removeChips accepts 1 to 9; 0 matches no holder and only stores the balance.
		for(int i=0;i<10;i++)
		{
			removeChips(i);
		}

		// clear pair bet
		
		curTopPairPad3 = 0;
		curTopPairPad2 = 0;
		curTopPairPad1 = 0;
		
		curTopPad3 = 0;
		curTopPad2 = 0;
		curTopPad1 = 0;

			// Refunds only stakes placed this round. After settlement, while isRebet is set, the
			// sums describe chips already paid or lost.
			if(!isRebet)
			{
				chipCount += curBet1+curBet2+curBet3+curPairBet1+curPairBet2+curPairBet3;
				chipText.setText(""+chipCount);
			}
		
		
		curPairBet3 = 0;
		curPairBet2 = 0;
		curPairBet1 = 0;

		
		curBet3 = 0;
		curBet2 = 0;
		curBet1 = 0;
		

		hand1text.setText("");
		
		hand2text.setText("");
		
		hand3text.setText("");
		
		
		 //remove all cards from each hand depending on the child count
		 removeCards();		
		 
	 }
	 
	 /**
	  * Removes all chip views of one holder: 1 to 3 main, 4 to 6 split, 7 to 9 pair. Any other
	  * value removes nothing. The balance is always stored at the end.
	  */
	 public void removeChips(int x)
	 {
		 //remove all views from each holder depending on the child count
		 if(x==1)
		 {
			 // Walks from the last child down so that removing one does not shift the children
			 // still to visit; the cast expects the holder to contain only ImageViews.
			 for(int i=betHolder1.getChildCount()-1;i>=0;i--)
			 {
				 ImageView imageView = (ImageView)betHolder1.getChildAt(i);
				 betHolder1.removeView(imageView);
			 }	
		 }
		 
		 if(x==2)
		 {
			 for(int i=betHolder2.getChildCount()-1;i>=0;i--)
			 {
				 ImageView imageView = (ImageView)betHolder2.getChildAt(i);
				 betHolder2.removeView(imageView);
			 }	
		 }
		 
		 if(x==3)
		 {
			 for(int i=betHolder3.getChildCount()-1;i>=0;i--)
			 {
				 ImageView imageView = (ImageView)betHolder3.getChildAt(i);
				 betHolder3.removeView(imageView);
			 }	
		 }
		 
		 if(x==4)
		 {
			 for(int i=betHolder1split.getChildCount()-1;i>=0;i--)
			 {
				 ImageView imageView = (ImageView)betHolder1split.getChildAt(i);
				 betHolder1split.removeView(imageView);
			 }	
		 }
		 
		 if(x==5)
		 {
			 for(int i=betHolder2split.getChildCount()-1;i>=0;i--)
			 {
				 ImageView imageView = (ImageView)betHolder2split.getChildAt(i);
				 betHolder2split.removeView(imageView);
			 }	
		 }
		 
		 if(x==6)
		 {
			 for(int i=betHolder3split.getChildCount()-1;i>=0;i--)
			 {
				 ImageView imageView = (ImageView)betHolder3split.getChildAt(i);
				 betHolder3split.removeView(imageView);
			 }	
		 }
		 
		 // pair bet remove
		 if(x==7)
		 {
			 for(int i=pairbetHolder1.getChildCount()-1;i>=0;i--)
			 {
				 ImageView imageView = (ImageView)pairbetHolder1.getChildAt(i);
				 pairbetHolder1.removeView(imageView);
			 }	
		 }
		 
		 if(x==8)
		 {
			 for(int i=pairbetHolder2.getChildCount()-1;i>=0;i--)
			 {
				 ImageView imageView = (ImageView)pairbetHolder2.getChildAt(i);
				 pairbetHolder2.removeView(imageView);
			 }	
		 }
		 
		 if(x==9)
		 {
			 for(int i=pairbetHolder3.getChildCount()-1;i>=0;i--)
			 {
				 ImageView imageView = (ImageView)pairbetHolder3.getChildAt(i);
				 pairbetHolder3.removeView(imageView);
			 }	
		 }

		 
		 writeChips();

	 }
	 
	 /**
	  * Removes every card view from the three spots and the dealer, walking backwards for the same
	  * reason as removeChips, then clears the result labels.
	  */
	 public void removeCards()
	 {
		 //remove all views from each holder depending on the child count
		 for(int i=hand1holder.getChildCount()-1;i>=0;i--)
		 {
			 ImageView imageView = (ImageView)hand1holder.getChildAt(i);
			 hand1holder.removeView(imageView);
		 }
		 
		 for(int i=hand2holder.getChildCount()-1;i>=0;i--)
		 {
			 ImageView imageView = (ImageView)hand2holder.getChildAt(i);
			 hand2holder.removeView(imageView);
		 }
			
		 
		 for(int i=hand3holder.getChildCount()-1;i>=0;i--)
		 {
			 ImageView imageView = (ImageView)hand3holder.getChildAt(i);
			 hand3holder.removeView(imageView);
		 }
			
		 
		 for(int i=dealerholder.getChildCount()-1;i>=0;i--)
		 {
			 ImageView imageView = (ImageView)dealerholder.getChildAt(i);
			 dealerholder.removeView(imageView);
		 }
			 
		 // hide labels
		 hideLabels(1);
		 hideLabels(2);
		 hideLabels(3);
	 }
	 
	 /**
	  * Deals one card to the hand named by curAction. It plays the sound, disables all actions,
	  * adds the card to the hand's soft and hard totals, draws it into the spot's holder, and
	  * slides it from 212, -60 dp to the hand's target. postHit runs 300 ms later, when the slide
	  * ends.
	  */
	 public void handleHit()
	 {
		 if(isSound)
		 {
			 mSoundManager.playSound(2);
		 }
		 
		 // disable double
		 doublebtn.setEnabled(false);
		 doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
		 
		// disable split
		 splitbtn.setEnabled(false);	
		 splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
		 
		 disableAllAction();
		 				 
		 // The value is read before incrementDeal, so it belongs to the same card as the picture
		 // drawn below.
		 int nval = myDeck.getNextVal();
		 
		 // An ace adds 11 to the soft total, or only 1 if 11 would pass 21, and adds 1 to the hard
		 // total. With 9 and 6 the hand is 15; an ace makes 26, corrected to 16, and hard 16.
		 if(nval==1)
		 {
			
				if(curAction==1)
				{
					hand1total += 11;
					
					if(hand1total>21)
					{
						hand1total -= 10;
					}
					
					hand1totalalt++;
				}
				
				if(curAction==2)
				{
					hand2total += 11;
					
					if(hand2total>21)
					{
						hand2total -= 10;
					}
					
					hand2totalalt++;
				}
				
				if(curAction==3)
				{
					
					hand3total += 11;
					

					if(hand3total>21)
					{
						hand3total -= 10;
					}
					
					hand3totalalt++;
				}
				
				if(curAction==4)
				{
					hand1totalsplit += 11;
					
					if(hand1totalsplit>21)
					{
						hand1totalsplit -= 10;
					}
					
					hand1totalsplitalt++;
				}
				
				if(curAction==5)
				{
					hand2totalsplit += 11;
					
					if(hand2totalsplit>21)
					{
						hand2totalsplit -= 10;
					}
					
					hand2totalsplitalt++;
				}
				
				if(curAction==6)
				{
					hand3totalsplit += 11;
					
					if(hand3totalsplit>21)
					{
						hand3totalsplit -= 10;
					}
					
					hand3totalsplitalt++;
				}		 
			 
		 }
		 else
		 {
			
				// Any other card adds its value to both totals.
				if(curAction==1)
				{
					hand1total += nval;
					hand1totalalt += nval;
				}
				
				if(curAction==2)
				{
					
					hand2total += nval;
					hand2totalalt += nval;
				}
				
				if(curAction==3)
				{
				
					hand3total += nval;
					hand3totalalt += nval;

				}
				
				if(curAction==4)
				{
					hand1totalsplit += nval;
					hand1totalsplitalt += nval;
					

				}
				
				if(curAction==5)
				{
					hand2totalsplit += nval;
					hand2totalsplitalt += nval;
					

				}
				
				if(curAction==6)
				{
					hand3totalsplit += nval;
					hand3totalsplitalt += nval;
					

				}
			 
		 }
		 
		 // Split second halves 4 to 6 draw into the holders of spots 1 to 3.
		 int cact;
		 
		 if(curAction==4)
		 {
			 cact = 1;
		 }
		 else
		 if(curAction==5)
		 {
			 cact = 2;
		 }
		 else
		 if(curAction==6)
		 {
			 cact = 3;
		 }
		 else
		 {
			 cact = curAction;
		 }
		 
		 writeCard(myDeck.getNextPic(), cact);
		 
		 // Advances the deck once the value and picture have been read.
		 myDeck.incrementDeal();
		 
		 if(curAction==1||curAction==4)
		 {
			 // Every dealt card starts its slide at 212, -60 dp; the target then moves 8 dp right
			 // and 8 dp up for the next card.
			 moveView(hand1holder.getChildAt(hand1holder.getChildCount()-1), 212, hand1pos[0], -60, hand1pos[1], 300);
			 hand1pos[0] = hand1pos[0] + 8;
			 hand1pos[1] = hand1pos[1] - 8;
		 }
		 
		 if(curAction==2||curAction==5)
		 {
			 moveView(hand2holder.getChildAt(hand2holder.getChildCount()-1), 212, hand2pos[0], -60, hand2pos[1], 300);
			 hand2pos[0] = hand2pos[0] + 8;
			 hand2pos[1] = hand2pos[1] - 8;
		 }
		 
		 if(curAction==3||curAction==6)
		 {
			 moveView(hand3holder.getChildAt(hand3holder.getChildCount()-1), 212, hand3pos[0], -60, hand3pos[1], 300);
			 hand3pos[0] = hand3pos[0] + 8;
			 hand3pos[1] = hand3pos[1] - 8;
		 }
		 
		 Handler stand = new Handler(); 				 				
			stand.postDelayed(new Runnable() 
			{	
				public void run() 
				{
					postHit();
				}
			}, 300);
	 }
			
		/**
		 * Judges the hand just hit, then re-enables hit and stand. A hand with both totals over 21
		 * loses its chips and play moves on. A soft total over 21 with a hard total at or below 21
		 * falls back to the hard total. A 21 stands automatically, and so does a double after its
		 * card.
		 */
		public void postHit(){
			// After an automatic split card the half has exactly two cards, so double is offered
			// again.
			if(isSplitHit){
				doublebtn.setEnabled(true);
				doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			}
			if (curAction == 1){
				if(hand1total > 21){
					// Both counts over 21 is a bust. Soft 25 with hard 15 is not a bust; the hand
					// continues as 15.
					if(hand1totalalt > 21){
						// A busted first half of split spot 1 takes only its own chips and moves
						// play to the second half, curAction 4.
						if(is1split){
							takeChipsSplit(1);
							curAction = 4;
						}
						else{
							takeChips(1);
							curAction++;
						}
						handleNext();
					}
					else{
						hand1total = hand1totalalt;
						if(isDouble) 
							doStand();
					}
				}
				else if(hand1total == 21){
					// A 21 on the automatic card after a split sets isBJ for that slot, and
					// checkShouldDraw then counts the slot as out of play.
					if(isSplitHit)
						isBJ[curAction-1]=true;
					doStand();
				}
				else if(isDouble){
					doStand();
				}
			}
			
			if (curAction == 2){
				if(hand2total > 21){
					if(hand2totalalt > 21){
						if(is2split){
							takeChipsSplit(2);
							curAction = 5;
						}
						else{
							takeChips(2);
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
						isBJ[curAction-1]=true;
					doStand();
				}
				else if(isDouble){
					doStand();
				}
			}
			
			if (curAction == 3){
				if(hand3total > 21){
					if(hand3totalalt > 21){
						if(is3split){
							takeChipsSplit(3);
							curAction = 6;
						}
						else{
							takeChips(3);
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
						isBJ[curAction-1]=true;
					doStand();
				}
				else if(isDouble){
					doStand();
				}
			}
			
			
			// Second half of spot 1. A bust takes the split holder's chips through id 4 and moves
			// play to spot 2.
			if (curAction == 4){
				if(hand1totalsplit > 21){
					if(hand1totalsplitalt > 21){
							takeChipsSplit(4);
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
						isBJ[curAction-1]=true;
					doStand();
				}
				else if(isDouble){
					doStand();
				}
			}
			
			
			// Second half of spot 2, handled like spot 1's; a bust moves play to spot 3.
			if (curAction == 5){
				if(hand2totalsplit > 21){
					if(hand2totalsplitalt > 21){
							takeChipsSplit(5);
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
						isBJ[curAction-1]=true;
					doStand();
				}
				else if(isDouble){
					doStand();
				}
			}
			
			
			// Second half of spot 3; a bust moves play to the dealer, curAction 7.
			if (curAction == 6){
				if(hand3totalsplit > 21){
					if(hand3totalsplitalt > 21){
							takeChipsSplit(6);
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
						isBJ[curAction-1]=true;
					doStand();
				}
				else if(isDouble){
					doStand();
				}
			}
			// isSplitHit covers one postHit only, and hit and stand come back on after handleHit
			// turned them off.
			isSplitHit = false;
			enableAllAction();
			
		}
		
		
		/**
		 * Splits a spot's stake. The existing chip views move about 60 to 63 dp left of the chip
		 * rect, stacked 6 dp apart. betList is then replayed into the split holder about 60 to 63
		 * dp right, with each chip debited and added to curBetN. A betList1 of 25 and 25 with 500
		 * chips leaves 450 chips and curBet1 at 100.
		 */
		public void splitChips(int split){
			int sdis = 0;
				if(split == 1){
					// The second half's slot goes live so checkShouldDraw and checkHands see it.
					isBust[3] = false;
					for(int j = 0 ; j < betHolder1.getChildCount(); j++){
						ImageView chip = (ImageView) betHolder1.getChildAt(j);
						// Adds 0 to 3 dp of random horizontal shift to each chip.
						int scale = new Random().nextInt(4);
						
						chip.setPadding(hand1chip.left-(int) ((60 + scale) * pixelDens),hand1chip.top+  +(int) (sdis * pixelDens), 0, 0);				
						
						sdis = sdis - 6;
					}
					// sdis restarts so the new stack begins at the chip rect's top.
					sdis = 0;
					for(int i = 0 ; i < betList1.size(); i++){
						int betchip = betList1.get(i);	
						chipCount = chipCount-betchip;
						chipText.setText(chipCount+"");
						curBet1+=betchip; 
						hand1text.setText(curBet1+"");
						ImageView chip = new ImageView(this);
						if(betchip ==5)
							chip.setImageResource(R.drawable.s5s);
						if(betchip ==25)
							chip.setImageResource(R.drawable.s25s);
						if(betchip ==100)
							chip.setImageResource(R.drawable.s100s);
						if(betchip ==500)
							chip.setImageResource(R.drawable.s500s);
						if(betchip ==1000)	
							chip.setImageResource(R.drawable.s1000s);
						int scale = new Random().nextInt(4);
						chip.setPadding(hand1chip.left +(int) ((60 + scale) * pixelDens),hand1chip.top + (int) (sdis * pixelDens), 0, 0);						
						betHolder1split.addView(chip);
						sdis = sdis - 6;
					}

				}
				if(split == 2){
					isBust[4] = false;
					for(int j = 0 ; j < betHolder2.getChildCount(); j++){
						ImageView chip = (ImageView) betHolder2.getChildAt(j);
						int scale = new Random().nextInt(4);
						chip.setPadding(hand2chip.left-(int) ((60 + scale) * pixelDens),hand2chip.top + (int) (sdis * pixelDens), 0, 0);	
						sdis = sdis - 6;
					}
					sdis = 0;
					for(int i = 0 ; i < betList2.size(); i++){
						int betchip = betList2.get(i);	
						chipCount = chipCount-betchip;
						chipText.setText(chipCount+"");
						curBet2+=betchip; 
						hand2text.setText(curBet2+"");
						ImageView chip = new ImageView(this);
						if(betchip ==5)
							chip.setImageResource(R.drawable.s5s);
						if(betchip ==25)
							chip.setImageResource(R.drawable.s25s);
						if(betchip ==100)
							chip.setImageResource(R.drawable.s100s);
						if(betchip ==500)
							chip.setImageResource(R.drawable.s500s);
						if(betchip ==1000)	
							chip.setImageResource(R.drawable.s1000s);
						int scale = new Random().nextInt(4);
						chip.setPadding(hand2chip.left +(int) ((60 + scale) * pixelDens),hand2chip.top + (int) (sdis * pixelDens), 0, 0);						
						betHolder2split.addView(chip);
						sdis = sdis - 6;
					}
				}
				if(split == 3){
					isBust[5] = false;
					for(int j = 0 ; j < betHolder3.getChildCount(); j++){
						ImageView chip = (ImageView) betHolder3.getChildAt(j);
						int scale = new Random().nextInt(4);
						
						chip.setPadding(hand3chip.left-(int) ((60 + scale) * pixelDens),hand3chip.top + (int) (sdis * pixelDens), 0, 0);						
						
						sdis = sdis - 6;
					}
					sdis = 0;
					for(int i = 0 ; i < betList3.size(); i++){
						int betchip = betList3.get(i);	
						chipCount = chipCount-betchip;
						chipText.setText(chipCount+"");
						curBet3+=betchip; 
						hand3text.setText(curBet3+"");
						ImageView chip = new ImageView(this);
						if(betchip ==5)
							chip.setImageResource(R.drawable.s5s);
						if(betchip ==25)
							chip.setImageResource(R.drawable.s25s);
						if(betchip ==100)
							chip.setImageResource(R.drawable.s100s);
						if(betchip ==500)
							chip.setImageResource(R.drawable.s500s);
						if(betchip ==1000)	
							chip.setImageResource(R.drawable.s1000s);
						int scale = new Random().nextInt(4);
						chip.setPadding(hand3chip.left +(int) ((60 + scale) * pixelDens),hand3chip.top +  (int) (sdis * pixelDens), 0, 0);						
						betHolder3split.addView(chip);
						sdis = sdis - 6;
					}
				}
		}
		
		/**
		 * Shows text on a spot's result label with an opaque blue background, brought above the
		 * cards and chips.
		 */
		public void updateLabels(int hand, String  text){
			if (hand == 1){
				hand1result.setBackgroundColor(Color.argb(255, 0, 0, 255));
				hand1result.setText(text);
				hand1result.bringToFront();	
			}
			if (hand == 2){
				hand2result.setBackgroundColor(Color.argb(255, 0, 0, 255));
				hand2result.setText(text);
				hand2result.bringToFront();	
			}
			if (hand == 3){
				hand3result.setBackgroundColor(Color.argb(255, 0, 0, 255));
				hand3result.setText(text);
				hand3result.bringToFront();	
			}

		}
		
		/**
		 * Empties a spot's result label and makes its background fully transparent.
		 */
		public void hideLabels(int hand){
			if(hand == 1){
				hand1result.setBackgroundColor(Color.argb(0, 0, 0, 255));
				hand1result.setText("");
				hand1result.bringToFront();	
			}
			if(hand == 2){
				hand2result.setBackgroundColor(Color.argb(0, 0, 0, 255));
				hand2result.setText("");
				hand2result.bringToFront();	
			}
			if(hand == 3){
				hand3result.setBackgroundColor(Color.argb(0, 0, 0, 255));
				hand3result.setText("");
				hand3result.bringToFront();	
			}
		}
		
		/**
		 * Turns hit and stand off; double and split are handled by the callers.
		 */
		public void disableAllAction(){
			hitbtn.setBackgroundResource(R.drawable.mhhitbtno);
			hitbtn.setEnabled(false);
			standbtn.setBackgroundResource(R.drawable.mhstandbtno);
			standbtn.setEnabled(false);
		}
		
		/**
		 * Turns hit and stand back on.
		 */
		public void enableAllAction(){
			hitbtn.setBackgroundResource(R.drawable.mhhitbtn);
			hitbtn.setEnabled(true);
			standbtn.setBackgroundResource(R.drawable.mhstandbtn);
			standbtn.setEnabled(true);
		}
		
		
		
		/**
		 * Binds the chip buttons and routes their touches to handleChipMove with the chip's value.
		 * The custom button passes 1, which handleChipMove treats as a request for the amount
		 * dialog. Returning false leaves the event to the button's own handling.
		 */
		public void createChipButtonClasses(){
			chipBtn3 = (ImageButton) findViewById(R.id.chip100);
			chipBtn2 = (ImageButton) findViewById(R.id.chip25);
			chipBtn1 = (ImageButton) findViewById(R.id.chip5);
			chipBtnc = (ImageButton) findViewById(R.id.chipcustom);
			chipBtnc.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(canBet){
						handleChipMove(1,event);
					}
					return false;
				}			
			});
			chipBtn1.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(canBet){
						handleChipMove(5,event);
					}
					return false;
				}			
			});
			chipBtn2.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(canBet){
						handleChipMove(25,event);
					}
					return false;
				}			
			});
			chipBtn3.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(canBet){
						handleChipMove(100,event);
					}
					return false;
				}			
			});
		}

		
		
		/**
		 * Drives the dragging of one chip. On a move, the drag image follows the finger and
		 * curHover is set from overlaps. On release, the chip is placed on curHover if it is
		 * affordable, or the custom dialog opens, and all hover glows are cleared.
		 */
		public void handleChipMove(int chip,MotionEvent event){
		    // The first touch after a settled round clears the previous round's chips without a
		    // refund.
		    if(isRebet){
		    	clearRebet();
		    	isRebet = false;
		    }
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if(curHover != 0){
					// The custom chip skips the balance check here because the dialog checks the
					// typed amount.
					if (chip!=1){
						if((chipCount-chip) >=0){
							// Targets 1 to 3 are main bets and 4 to 6 are pair bets.
							if(curHover <= 3)
								writeChipBet(chip,curHover);
							else
								writeChipPlus(chip,curHover);
						}
						else{
							showChipDialog();
						}
					}
					else{
						showCustomEntry();
					}
					
				}		

				chipMove = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				chipMove.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				// Clear is offered after every release, even one outside a circle.
				clearbtn.setEnabled(true);
				clearbtn.setBackgroundResource(R.drawable.mhclearbtn);
				 moveChip.setVisibility(View.GONE);
				 hand1over.setAlpha(0);
				 hand2over.setAlpha(0);
				 hand3over.setAlpha(0);
				 // For the custom chip, curHover is kept so the dialog knows the target; the
				 // dialog resets it.
				 if (chip!=1)
					 curHover = 0;
				 hand1PlusOver.setAlpha(0);
				 hand2PlusOver.setAlpha(0);
				 hand3PlusOver.setAlpha(0);
			}

			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				int x_cord = (int) event.getRawX();
				int y_cord = (int) event.getRawY();
				moveChip.setVisibility(View.VISIBLE);
				 chipMove = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				 // The drag image is placed from raw screen coordinates, 70 dp left of the finger
				 // and 32 pixels above it.
				 chipMove.setMargins((int)(x_cord - (pixelDens * 70)),y_cord -32, 0, 0);
				 moveChip.setLayoutParams(chipMove);
				 Rect moveChipRect = new Rect();		
				 moveChip.getHitRect(moveChipRect);
				 if (chip == 1){
						moveChip.setImageResource(R.drawable.sc);
				 }
				 if (chip == 5){
						moveChip.setImageResource(R.drawable.s5s);
				 }
				 if (chip == 25){
						moveChip.setImageResource(R.drawable.s25s);
				 }
				 if (chip == 100){
						moveChip.setImageResource(R.drawable.s100s);
				 }
						 
				   // Chip buttons are raised in their parent's drawing order on every move.
				   chipBtn1.bringToFront();
				   chipBtn2.bringToFront();
				   chipBtn3.bringToFront();
				   curHover = 0;
				   hand1over.setAlpha(0);
					hand2over.setAlpha(0);
					hand3over.setAlpha(0);
					hand1PlusOver.setAlpha(0);
					hand2PlusOver.setAlpha(0);
					hand3PlusOver.setAlpha(0);
					// The checks run in a fixed order and each match overwrites curHover, so where
					// zones overlap the later check decides.
					if(moveChipRect.intersect(hand1cirlcerect)){
						hand1over.setAlpha(1000);
						curHover = 1;	
					}
					if(moveChipRect.intersect(hand2cirlcerect)){
						hand2over.setAlpha(1000);
						curHover = 2;	
					}
					if(moveChipRect.intersect(hand3cirlcerect)){
						hand3over.setAlpha(1000);
						curHover = 3;	
					}
					if(moveChipRect.intersect(hand1pluscirlcerect)){
						hand1PlusOver.setAlpha(1000);
						curHover = 4;
					}
					if(moveChipRect.intersect(hand2pluscirlcerect)){
						hand2PlusOver.setAlpha(1000);
						curHover = 5;
					}
					if(moveChipRect.intersect(hand3pluscirlcerect)){
						hand3PlusOver.setAlpha(1000);
						curHover = 6;
					}
			 }
		}
		
		
		/**
		 * Opens a keypad dialog for a custom stake. The bet button splits the amount greedily into
		 * 1000, 500, 100, 25 and 5 chips on the hovered spot, and both ways of cancelling reset
		 * curHover.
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
			

			final Button bt2 = (Button) dialog.findViewById(R.id.betbutton);
			bt2.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					dialog.dismiss();
					
					// An empty entry counts as 0, so no chips are placed.
					if(currentCustom.trim().length() == 0)
						currentCustom = "0";
					
					int intBet;
					// parseInt throws for an amount too large for an int, and that case shows the
					// chip dialog instead of betting.
					try {
						intBet = Integer.parseInt(currentCustom);
					} catch (NumberFormatException e) {
						showChipDialog();
						return;
					}
					// Greedy split: 1237 becomes 1000, 100, 100, 25, 5 and 5, and the remaining 2
					// is too small for any chip and is not debited.
					if((chipCount-intBet) >= 0){
						while(intBet>=1000){
							// Targets below 4 are main bets; pair targets go to writeChipPlus.
							if(curHover < 4){
							writeChipBet(1000,curHover);
							}
							else{
								writeChipPlus(1000,curHover);
							}
							intBet = intBet-1000;
						}
						while(intBet>=500){
							if(curHover < 4){
							writeChipBet(500, curHover);
							}
							else{
								writeChipPlus(500,curHover);
							}
							intBet = intBet-500;
						}
						while(intBet>=100){
							if(curHover < 4){
							writeChipBet(100,curHover);
							}
							else{
								writeChipPlus(100,curHover);
							}
							intBet = intBet-100;
						}
						while(intBet>=25){
							if(curHover < 4){
							writeChipBet(25,curHover);
							}
							else{
								writeChipPlus(25,curHover);
							}
							intBet = intBet-25;
						}
						while(intBet>=5){
							if(curHover < 4){
							writeChipBet(5,curHover);
							}
							else{
								writeChipPlus(5,curHover);
							}
							intBet = intBet-5;
						}
						curHover = 0;
					}
					else{
						showChipDialog();
					}
				}	
			});
			
			Button cb = (Button) dialog.findViewById(R.id.cancelbutton);
			cb.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					dialog.dismiss();
					curHover = 0;
				}

			});
			
			Button num1 = (Button) dialog.findViewById(R.id.button1);
			num1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterCustomText(1);
				}

			});
			
			Button num2 = (Button) dialog.findViewById(R.id.button2);
			num2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterCustomText(2);
				}

			});
			
			Button num3 = (Button) dialog.findViewById(R.id.button3);
			num3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterCustomText(3);
				}

			});
			
			Button num4 = (Button) dialog.findViewById(R.id.button4);
			num4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterCustomText(4);
				}

			});
			
			Button num5 = (Button) dialog.findViewById(R.id.button5);
			num5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterCustomText(5);
				}

			});
			
			Button num6 = (Button) dialog.findViewById(R.id.button6);
			num6.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterCustomText(6);
				}

			});
			
			Button num7 = (Button) dialog.findViewById(R.id.button7);
			num7.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterCustomText(7);
				}

			});
			
			Button num8 = (Button) dialog.findViewById(R.id.button8);
			num8.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterCustomText(8);
				}

			});
			
			Button num9 = (Button) dialog.findViewById(R.id.button9);
			num9.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterCustomText(9);
				}

			});
			
			Button num0 = (Button) dialog.findViewById(R.id.button0);
			num0.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {		
					enterCustomText(0);				
				}

			});
		

						
			dialog.show();
		}
		
		/**
		 * Appends one digit and shows the whole entry in the dialog's text view.
		 */
		public void enterCustomText(int num){
			currentCustom = currentCustom + Integer.toString(num);
			TextView text = (TextView) dialog.findViewById(R.id.textView1);
			text.setText(currentCustom);		
		}
	
	/**
	 * Each chip is placed at the chip rect's left plus a random 0 to 3 dp, and at its top plus the
	 * pad. The third chip has a pad of -12, so it sits 12 dp above the first.
	 */
	public void writeChipBet(int chipVal, int whichHand) {//Append chip image to alrady exisitng chips and deplete amount from chipCount and add bet to hand 1, 2 or 3

		if (isSound) {
        	mSoundManager.playSound(1);
        }

	    chipCount = chipCount - chipVal;
	    chipText.setText(""+chipCount);
	    
	    if (whichHand == 1){
		    betList1.add(chipVal);//Add chip value to handlist
		    curBet1 = curBet1+chipVal;
		    hand1text.setText(""+curBet1);
		    
		    ImageView chipView = new ImageView(this);
		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

		   
			Random rand = new Random();
		    int randresult = rand.nextInt(4);
		    
		    int padl = hand1chip.left+(int)(randresult*pixelDens);
		    int padt = hand1chip.top+(int)(curTopPad1*pixelDens);
		    int padr = 0;
		    int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);
			betHolder1.addView(chipView);
			
			curTopPad1 = curTopPad1 - 6;
	     }
	    if (whichHand == 2){
		    betList2.add(chipVal);//Add chip value to handlist
		    curBet2 = curBet2+chipVal;
		    hand2text.setText(""+curBet2);
		    
		    ImageView chipView = new ImageView(this);
		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}	    
		    
			Random rand = new Random();
		    int randresult = rand.nextInt(4);

		    int padl = hand2chip.left+(int)(randresult*pixelDens);
		    int padt = hand2chip.top+(int)(curTopPad2*pixelDens);
		    int padr = 0;
		    int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);
			betHolder2.addView(chipView);
			
			curTopPad2 = curTopPad2 - 6;
	    }//end if
	    if (whichHand == 3){
		    betList3.add(chipVal);//Add chip value to handlist
		    curBet3 = curBet3+chipVal;
		    hand3text.setText(""+curBet3);
		    
		    ImageView chipView = new ImageView(this);
		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}	    
		    
			Random rand = new Random();
		    int randresult = rand.nextInt(4);
		    
		    
		    int padl = hand3chip.left+(int)(randresult*pixelDens);
		    int padt = hand3chip.top+(int)(curTopPad3*pixelDens);
		    int padr = 0;
		    int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);
			betHolder3.addView(chipView);
			
			curTopPad3 = curTopPad3 - 6;
	    }//end if

	    
	}

	
	/**
	 * A pair chip raises curPairBetN and is appended to pairbetListN. It sits 5 dp left of the
	 * pair zone's left edge and 7 dp below its top, plus the pair pad.
	 */
	public void writeChipPlus(int chipVal, int whichHand) {//Pair side bet for hand 1, 2 or 3 (whichHand 4, 5 or 6)
		if (isSound) {
        	mSoundManager.playSound(1);
        }

	    chipCount = chipCount - chipVal;
	    chipText.setText(""+chipCount);
		    
		if (whichHand == 4){
			curPairBet1 = curPairBet1+chipVal;
			pairbetList1.add(chipVal);//Add chip value to handlist
            ImageView chipView = new ImageView(this);

		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}	    
			
		    Random rand = new Random();
		    int randresult = rand.nextInt(4);

			int offset = (int)(pixelDens*5);
			float offsett = pixelDens*7;
			
			int padl = hand1pluscirlcerect.left-offset;
			int padt = hand1pluscirlcerect.top+(int)(offsett+curTopPairPad1*pixelDens);
			int padr = 0;
			int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);	
			pairbetHolder1.addView(chipView);


			curTopPairPad1 = curTopPairPad1 - 6;

			}//end if
		if (whichHand == 5){
        curPairBet2 = curPairBet2+chipVal;
        pairbetList2.add(chipVal);//Add chip value to handlist
        ImageView chipView = new ImageView(this);

        if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
        if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
        if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

        Random rand = new Random();
        int randresult = rand.nextInt(4);


        int offset = (int)(pixelDens*5);
        float offsett = pixelDens*7;
			
			
			int padl = hand2pluscirlcerect.left-offset;
			int padt = hand2pluscirlcerect.top+(int)(offsett+curTopPairPad2*pixelDens);
			int padr = 0;
			int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);		
			pairbetHolder2.addView(chipView);


			curTopPairPad2 = curTopPairPad2 - 6;


			}//end if
		if (whichHand == 6){
        curPairBet3 = curPairBet3+chipVal;
        pairbetList3.add(chipVal);
        ImageView chipView = new ImageView(this);

        if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
        if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
        if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

        Random rand = new Random();
        int randresult = rand.nextInt(4);

        int offset = (int)(pixelDens*5);
        float offsett = pixelDens*7;
			
			
			int padl = hand3pluscirlcerect.left-offset;
			int padt = hand3pluscirlcerect.top+(int)(offsett+curTopPairPad3*pixelDens);
			int padr = 0;
			int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);		
			pairbetHolder3.addView(chipView);


			curTopPairPad3 = curTopPairPad3 - 6;


			}//end if
		}
	
	/**
	 * Replays one pair chip for rebet, placed as in writeChipPlus but not appended, since
	 * pairbetListN already holds it from last round.
	 */
	public void writeChipPlusRebet(int chipVal, int whichHand) {
		if (isSound) {
        	mSoundManager.playSound(1);
        }

	    chipCount = chipCount - chipVal;
	    chipText.setText(""+chipCount);
		    
		if (whichHand == 4){
			curPairBet1 = curPairBet1+chipVal;
            ImageView chipView = new ImageView(this);

		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}	    
			
		    Random rand = new Random();
		    int randresult = rand.nextInt(4);

			int offset = (int)(pixelDens*5);
			float offsett = pixelDens*7;
			
			int padl = hand1pluscirlcerect.left-offset;
			int padt = hand1pluscirlcerect.top+(int)(offsett+curTopPairPad1*pixelDens);
			int padr = 0;
			int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);	
			pairbetHolder1.addView(chipView);


			curTopPairPad1 = curTopPairPad1 - 6;

			}//end if
		if (whichHand == 5){
        curPairBet2 = curPairBet2+chipVal;
        ImageView chipView = new ImageView(this);

        if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
        if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
        if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

        Random rand = new Random();
        int randresult = rand.nextInt(4);


        int offset = (int)(pixelDens*5);
        float offsett = pixelDens*7;
			
			int padl = hand2pluscirlcerect.left-offset;
			int padt = hand2pluscirlcerect.top+(int)(offsett+curTopPairPad2*pixelDens);
			int padr = 0;
			int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);		
			pairbetHolder2.addView(chipView);


			curTopPairPad2 = curTopPairPad2 - 6;


			}//end if
		if (whichHand == 6){
        curPairBet3 = curPairBet3+chipVal;
        ImageView chipView = new ImageView(this);

        if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
        if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
        if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

        Random rand = new Random();
        int randresult = rand.nextInt(4);

        int offset = (int)(pixelDens*5);
        float offsett = pixelDens*7;
			
			int padl = hand3pluscirlcerect.left-offset;
			int padt = hand3pluscirlcerect.top+(int)(offsett+curTopPairPad3*pixelDens);
			int padr = 0;
			int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);		
			pairbetHolder3.addView(chipView);


			curTopPairPad3 = curTopPairPad3 - 6;

			}//end if
		}

	/**
	 * Replays one main-bet chip for rebet with no sound and no list append; the rebet handler
	 * plays the sound once.
	 */
	public void writeChipBetRebet(int chipVal, int whichHand) {
	    chipCount = chipCount - chipVal;
	    chipText.setText(""+chipCount);
		    
	    if (whichHand == 1){
		    curBet1 = curBet1+chipVal;
		    hand1text.setText(""+curBet1);
		    
		    ImageView chipView = new ImageView(this);
		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

		   
			Random rand = new Random();
		    int randresult = rand.nextInt(4);
		    
		    int padl = hand1chip.left+(int)(randresult*pixelDens);
		    int padt = hand1chip.top+(int)(curTopPad1*pixelDens);
		    int padr = 0;
		    int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);
			betHolder1.addView(chipView);
			
			curTopPad1 = curTopPad1 - 6;
	     }
	    if (whichHand == 2){
		    curBet2 = curBet2+chipVal;
		    hand2text.setText(""+curBet2);
		    
		    ImageView chipView = new ImageView(this);
		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}	    
		    
			Random rand = new Random();
		    int randresult = rand.nextInt(4);

		    int padl = hand2chip.left+(int)(randresult*pixelDens);
		    int padt = hand2chip.top+(int)(curTopPad2*pixelDens);
		    int padr = 0;
		    int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);
			betHolder2.addView(chipView);
			
			curTopPad2 = curTopPad2 - 6;
	    }//end if
	    if (whichHand == 3){
		    curBet3 = curBet3+chipVal;
		    hand3text.setText(""+curBet3);
		    
		    ImageView chipView = new ImageView(this);
		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}	    
		    
			Random rand = new Random();
		    int randresult = rand.nextInt(4);
		    
		    int padl = hand3chip.left+(int)(randresult*pixelDens);
		    int padt = hand3chip.top+(int)(curTopPad3*pixelDens);
		    int padr = 0;
		    int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);
			betHolder3.addView(chipView);
			
			curTopPad3 = curTopPad3 - 6;
	    }//end if

	    
	}
	
	/**
	 * Draws the doubled copy of one chip one chip width plus 5 dp left of the original stack. It
	 * raises curBetN but leaves betList alone, so settlement doubles through isHandDouble.
	 */
	public void writeChipBetDouble(int chipVal, int whichHand) {//Append chip image to alrady exisitng chips and deplete amount from chipCount and add bet to hand 1, 2 or 3
		if (isSound) {
        	mSoundManager.playSound(1);
        }

	    chipCount = chipCount - chipVal;
	    chipText.setText(""+chipCount);
	    
	    if (whichHand == 1){
		    curBet1 = curBet1+chipVal;
		    hand1text.setText(""+curBet1);
		    
		    ImageView chipView = new ImageView(this);
		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

		   
			Random rand = new Random();
		    int randresult = rand.nextInt(4);
		    
		    int padl = hand1chip.left+(int)(randresult*pixelDens)-chipwidth-(int)(pixelDens*5);
		    int padt = hand1chip.top+(int)(curTopPad1*pixelDens);
		    int padr = 0;
		    int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);
			betHolder1.addView(chipView);
			
			curTopPad1 = curTopPad1 - 6;
	     }
	    if (whichHand == 2){
		    curBet2 = curBet2+chipVal;
		    hand2text.setText(""+curBet2);
		    
		    ImageView chipView = new ImageView(this);
		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}	    
		    
			Random rand = new Random();
		    int randresult = rand.nextInt(4);

		    int padl = hand2chip.left+(int)(randresult*pixelDens)-chipwidth-(int)(pixelDens*5);
		    int padt = hand2chip.top+(int)(curTopPad2*pixelDens);
		    int padr = 0;
		    int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);
			betHolder2.addView(chipView);
			
			curTopPad2 = curTopPad2 - 6;
	    }//end if
	    if (whichHand == 3){
		    curBet3 = curBet3+chipVal;
		    hand3text.setText(""+curBet3);
		    
		    ImageView chipView = new ImageView(this);
		    if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
		    if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
		    if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}	    
		    
			Random rand = new Random();
		    int randresult = rand.nextInt(4);
		    
		    
		    int padl = hand3chip.left+(int)(randresult*pixelDens)-chipwidth-(int)(pixelDens*5);
		    int padt = hand3chip.top+(int)(curTopPad3*pixelDens);
		    int padr = 0;
		    int padb = 0;
			chipView.setPadding(padl,padt,padr,padb);
			betHolder3.addView(chipView);
			
			curTopPad3 = curTopPad3 - 6;
	    }//end if

	    
	}

    /**
     * Places doubled split chips. Ids 1 to 3 go into betHolderN about 15 to 18 dp left of the chip
     * rect, and ids 4 to 6 go into the split holder about 105 to 108 dp right. Both halves add to
     * curBetN and share curTopPadN.
     */
    public void writeChipBetDoubleSplit(int chipVal, int whichHand) {//Append chip image for a doubled split hand: 1, 2 or 3 for the left hand, 4, 5 or 6 for the split hand
        if (isSound) {
            mSoundManager.playSound(1);
        }

        chipCount = chipCount - chipVal;
        chipText.setText(""+chipCount);

        if (whichHand == 1){
            curBet1 = curBet1+chipVal;
            hand1text.setText(""+curBet1);

            ImageView chipView = new ImageView(this);
            if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
            if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
            if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}


            Random rand = new Random();
            int randresult = rand.nextInt(4);

            int padl = hand1chip.left-(int)((randresult+15)*pixelDens);
            int padt = hand1chip.top+(int)(curTopPad1*pixelDens);
            int padr = 0;
            int padb = 0;
            chipView.setPadding(padl,padt,padr,padb);
            betHolder1.addView(chipView);

            curTopPad1 = curTopPad1 - 6;
        }
        if (whichHand == 2){
            curBet2 = curBet2+chipVal;
            hand2text.setText(""+curBet2);

            ImageView chipView = new ImageView(this);
            if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
            if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
            if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

            Random rand = new Random();
            int randresult = rand.nextInt(4);

            int padl = hand2chip.left-(int)((randresult+15)*pixelDens);
            int padt = hand2chip.top+(int)(curTopPad2*pixelDens);
            int padr = 0;
            int padb = 0;
            chipView.setPadding(padl,padt,padr,padb);
            betHolder2.addView(chipView);

            curTopPad2 = curTopPad2 - 6;
        }//end if
        if (whichHand == 3){
            curBet3 = curBet3+chipVal;
            hand3text.setText(""+curBet3);

            ImageView chipView = new ImageView(this);
            if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
            if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
            if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

            Random rand = new Random();
            int randresult = rand.nextInt(4);


            int padl = hand3chip.left-(int)((randresult+15)*pixelDens);
            int padt = hand3chip.top+(int)(curTopPad3*pixelDens);
            int padr = 0;
            int padb = 0;
            chipView.setPadding(padl,padt,padr,padb);
            betHolder3.addView(chipView);

            curTopPad3 = curTopPad3 - 6;
        }//end if

        if (whichHand == 4){
            curBet1 = curBet1+chipVal;
            hand1text.setText(""+curBet1);

            ImageView chipView = new ImageView(this);
            if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
            if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
            if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}


            Random rand = new Random();
            int randresult = rand.nextInt(4);

            int padl = hand1chip.left+(int)((randresult+105)*pixelDens);
            int padt = hand1chip.top+(int)(curTopPad1*pixelDens);
            int padr = 0;
            int padb = 0;
            chipView.setPadding(padl,padt,padr,padb);
            betHolder1split.addView(chipView);


            curTopPad1 = curTopPad1 - 6;
        }
        if (whichHand == 5){
            curBet2 = curBet2+chipVal;
            hand2text.setText(""+curBet2);

            ImageView chipView = new ImageView(this);
            if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
            if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
            if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

            Random rand = new Random();
            int randresult = rand.nextInt(4);

            int padl = hand2chip.left+(int)((randresult+105)*pixelDens);
            int padt = hand2chip.top+(int)(curTopPad2*pixelDens);
            int padr = 0;
            int padb = 0;
            chipView.setPadding(padl,padt,padr,padb);
            betHolder2split.addView(chipView);

            curTopPad2 = curTopPad2 - 6;
        }//end if
        if (whichHand == 6){
            curBet3 = curBet3+chipVal;
            hand3text.setText(""+curBet3);

            ImageView chipView = new ImageView(this);
            if (chipVal == 5){chipView.setImageResource(R.drawable.s5s);}if (chipVal == 25){chipView.setImageResource(R.drawable.s25s);}
            if (chipVal == 100){chipView.setImageResource(R.drawable.s100s);}if (chipVal == 500){chipView.setImageResource(R.drawable.s500s);}
            if (chipVal == 1000){chipView.setImageResource(R.drawable.s1000s);}

            Random rand = new Random();
            int randresult = rand.nextInt(4);

            int padl = hand3chip.left+(int)((randresult+105)*pixelDens);
            int padt = hand3chip.top+(int)(curTopPad3*pixelDens);
            int padr = 0;
            int padb = 0;
            chipView.setPadding(padl,padt,padr,padb);
            betHolder3split.addView(chipView);

            curTopPad3 = curTopPad3 - 6;
        }//end if

    }
			
	/**
	 * Performs the deal step chosen by curDeal and schedules the next one: 300 ms later when a
	 * card was dealt, at once when the step's spot had no bet. Step 8 settles the pair bets and
	 * picks insurance, a dealer 21, or play.
	 */
	public void dealCard(){
		boolean needsorder = false;
		/*--hand 1, first card---*/
		if(curDeal==0){
			if(curBet1!=0){
				int myval = myDeck.getNextVal();
				// The pair checker gets each player card's poker value and suit, read from the
				// same deck position as its blackjack value.
				pairhand1.setValAndSuit(myDeck.getNextPoker(), myDeck.getNextSuit());
				// An ace as first card starts at soft 11 and hard 1.
				if(myval==1){
					hand1total=11;
					hand1totalalt=1;
				}else{
					hand1total=myval;
					hand1totalalt=myval;
				}
				// hand11 takes the soft value, 11 for an ace, which the split code tests for.
				hand11=hand1total;
				writeCard(myDeck.getNextPic(),1);
				myDeck.incrementDeal();
				View animateCard = hand1holder.getChildAt(hand1holder.getChildCount() - 1);
				moveView(animateCard,212,hand1pos[0],-60,hand1pos[1],300);
				hand1pos[0]+=8;
				hand1pos[1]-=8;
				needsorder=true;
			}
		}
		
		/*--hand 2, first card---*/
		if(curDeal==1){
			if(curBet2!=0){
				int myval = myDeck.getNextVal();
				pairhand2.setValAndSuit(myDeck.getNextPoker(), myDeck.getNextSuit());
				if(myval==1){
					hand2total=11;
					hand2totalalt=1;
				}else{
					hand2total=myval;
					hand2totalalt=myval;
				}
				hand21=hand2total;
				writeCard(myDeck.getNextPic(),2);
				myDeck.incrementDeal();
				View animateCard = hand2holder.getChildAt(hand2holder.getChildCount() - 1);
				moveView(animateCard,212,hand2pos[0],-60,hand2pos[1],300);
				hand2pos[0]+=8;
				hand2pos[1]-=8;
				needsorder=true;
			}
		}
		
		/*--hand 3, first card---*/
		if(curDeal==2){
			if(curBet3!=0){
				int myval = myDeck.getNextVal();
				pairhand3.setValAndSuit(myDeck.getNextPoker(), myDeck.getNextSuit());
				if(myval==1){
					hand3total=11;
					hand3totalalt=1;
				}else{
					hand3total=myval;
					hand3totalalt=myval;
				}
				hand31=hand3total;
				writeCard(myDeck.getNextPic(),3);
				myDeck.incrementDeal();
				View animateCard = hand3holder.getChildAt(hand3holder.getChildCount() - 1);
				moveView(animateCard,212,hand3pos[0],-60,hand3pos[1],300);
				hand3pos[0]+=8;
				hand3pos[1]-=8;
				needsorder=true;
			}
		}
		
		
		
		/*--dealer, hidden first card---*/
		if(curDeal==3){
			// The dealer's first card is counted but drawn with the back image.
			int myval = myDeck.getNextVal();
			if(myval==1){
				dealertotal=11;
				dealertotalalt=1;
			}else{
				dealertotal=myval;
				dealertotalalt=myval;
			}
			dealerhiddenpic=myDeck.getNextPic();
			// Picture 77 is outside 1 to 52, so getCardImage returns the back image; the real
			// picture waits in dealerhiddenpic.
			writeCard(77,4);
			myDeck.incrementDeal();
			View animateCard = dealerholder.getChildAt(dealerholder.getChildCount() - 1);
			moveView(animateCard,212,dealerpos[0],-60,dealerpos[1],300);
			// Only x advances for dealer cards, so the face-up card lands 8 dp right of the hole
			// card.
			dealerpos[0]+=8;
			needsorder=true;
			
		}
		
		/*--hand 1, second card---*/
		if(curDeal==4){
			if(curBet1!=0){
				int myval = myDeck.getNextVal();
				pairhand1.setValAndSuit(myDeck.getNextPoker(), myDeck.getNextSuit());
				// Equal values allow a split. Two aces are caught by the second test, since the
				// first total is 11 and the second value is 1.
				if(hand1total==myval)can1split=true;
				if(myval==1){
					if(hand1total==11)can1split=true;
					hand1total+=11;
					// Two aces: 11 + 11 = 22 counts as 12, with a hard total of 2.
					if(hand1total==22){
						hand1total=12;
					}
					hand1totalalt+=1;
				}else{
					hand1total+=myval;
					hand1totalalt+=myval;
				}
				// hand12 keeps the raw value, so a second ace is stored as 1 here.
				hand12=myval;
				writeCard(myDeck.getNextPic(),1);
				myDeck.incrementDeal();
				View animateCard = hand1holder.getChildAt(hand1holder.getChildCount() - 1);
				moveView(animateCard,212,hand1pos[0],-60,hand1pos[1],300);
				hand1pos[0]+=8;
				hand1pos[1]-=8;
				needsorder=true;
			}
		}
		
		/*--hand 2, second card---*/
		if(curDeal==5){
			if(curBet2!=0){
				int myval = myDeck.getNextVal();
				pairhand2.setValAndSuit(myDeck.getNextPoker(), myDeck.getNextSuit());
				if(hand2total==myval)can2split=true;
				if(myval==1){
					if(hand2total==11)can2split=true;
					hand2total+=11;
					if(hand2total==22){
						hand2total=12;
					}
					hand2totalalt+=1;
				}else{
					hand2total+=myval;
					hand2totalalt+=myval;
				}
				hand22=myval;
				writeCard(myDeck.getNextPic(),2);
				myDeck.incrementDeal();
				View animateCard = hand2holder.getChildAt(hand2holder.getChildCount() - 1);
				moveView(animateCard,212,hand2pos[0],-60,hand2pos[1],300);
				hand2pos[0]+=8;
				hand2pos[1]-=8;
				needsorder=true;
			}
			
		}
		
		/*--hand 3, second card---*/
		if(curDeal==6){
			if(curBet3!=0){
				int myval = myDeck.getNextVal();
				pairhand3.setValAndSuit(myDeck.getNextPoker(), myDeck.getNextSuit());
				if(hand3total==myval)can3split=true;
				if(myval==1){
					if(hand3total==11)can3split=true;
					hand3total+=11;
					if(hand3total==22){
						hand3total=12;
					}
					hand3totalalt+=1;
				}else{
					hand3total+=myval;
					hand3totalalt+=myval;
				}
				hand32=myval;
				writeCard(myDeck.getNextPic(),3);
				myDeck.incrementDeal();
				View animateCard = hand3holder.getChildAt(hand3holder.getChildCount() - 1);
				moveView(animateCard,212,hand3pos[0],-60,hand3pos[1],300);
				hand3pos[0]+=8;
				hand3pos[1]-=8;
				needsorder=true;
			}
			
		}
		
		
		/*--dealer, face-up second card--*/
		if(curDeal==7){
			int myval = myDeck.getNextVal();
			if(myval==1){
				// A face-up ace starts the insurance round once the deal ends.
				isDealerAce=true;
				dealertotal+=11;
				dealertotalalt+=1;
				// A hole ace plus a face-up ace gives soft 12 and hard 2.
				if(dealertotal==22){
					dealertotal=12;
					if(dealertotal==22){
						dealertotal=12;
					}
					dealertotalalt=2;
				}
			}else{
				dealertotal+=myval;
				dealertotalalt+=myval;
			}
			writeCard(myDeck.getNextPic(),4);
			myDeck.incrementDeal();
			if (isSound) {
				mSoundManager.playSound(2);
			}
			View animateCard = dealerholder.getChildAt(dealerholder.getChildCount() - 1);
			moveView(animateCard,212,dealerpos[0],-60,dealerpos[1],300);
			
			needsorder=true;
		}
		
		// Steps 0 to 7 each advance curDeal and call dealCard again; the call made at 8 settles.
		if(curDeal<8){
			curDeal++;
			// wait for the card animation only when a card was actually dealt
			if(needsorder){
				if (isSound) {
					mSoundManager.playSound(2);
				}
				Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
					public void run() {
						dealCard();
					}
				}, 300);
			}else{
				dealCard();
			}
		}else{
			// Settles each pair bet: a checkHand result of 0 takes the chips, and any other value
			// pays the bet at that multiple.
			boolean needwait = false;
			if(curPairBet1!=0){
				if(pairhand1.checkHand()==0){
					takePlusChips(1);
				}else{
					payPlusBet(1,pairhand1.checkHand());
					needwait=true;
				}
			}
			if(curPairBet2!=0){
				if(pairhand2.checkHand()==0){
					takePlusChips(2);
				}else{
					payPlusBet(2, pairhand2.checkHand());
					needwait=true;
				}
			}
			if(curPairBet3!=0){
				if(pairhand3.checkHand()==0){
					takePlusChips(3);
				}else{
					payPlusBet(3, pairhand3.checkHand());
					needwait=true;
				}
			}
			// Waits 1250 ms after a payout, the same delay payPlusBet uses before collecting, and
			// 500 ms otherwise.
			int waitTime=500;
			if(needwait)waitTime=1250;
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					//check if ins or blackjack
					if(isDealerAce){
						// With an ace showing, the insurance bar appears and prompts start at spot
						// 1, curAction 0.
						showInsClear();
						curAction=0;
						handleNextIns();
						isIns1=isIns2=isIns3=false;
					}else if(dealertotal==21){
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {
							public void run() {
								ImageView nview = (ImageView) dealerholder.getChildAt(0);
								nview.setImageResource(getCardImage(dealerhiddenpic));
								checkHands();
							}
						}, 300);
					}else{
						// Otherwise play starts with spot 1.
						showActionClear();
						curAction=1;
						handleNext();
					}
				}
			}, waitTime);
			
		}
	}
	
	/**
	 * Pays a winning pair bet. Each of Mult rounds replays every chip of the spot's list from
	 * offscreen onto the pair zone; the first round credits twice each chip and later rounds
	 * credit each chip once. A 10 stake at multiple 6 credits 20 + 5 × 10 = 70. After 1250 ms
	 * every chip of the spot goes to the player.
	 */
	public void payPlusBet(int SpotNum,int Mult){
		int multVal=-6,startWithPay=0;
		boolean dblPayShift=true;
		if(SpotNum==1){
			for(int i=0;i<Mult;i++){
				for(int m=0;m<pairbetList1.size();m++){
					int ichip=0;
					if(dblPayShift){
						ichip=pairbetList1.get(m);
						chipCount+=ichip*2;
					}else{
						ichip=pairbetList1.get(m);
						chipCount+=ichip;
					}
					chipText.setText(chipCount+"");
					ImageView newchip = new ImageView(this);
					if(ichip==5)newchip.setImageResource(R.drawable.s5s);
					if(ichip==25)newchip.setImageResource(R.drawable.s25s);
					if(ichip==100)newchip.setImageResource(R.drawable.s100s);
					if(ichip==500)newchip.setImageResource(R.drawable.s500s);
					if(ichip==1000)newchip.setImageResource(R.drawable.s1000s);
					newchip.bringToFront();
					int randRotate = new Random().nextInt(4);
					pairbetHolder1.addView(newchip);
					// Payout chips land 35 dp right of the pair zone plus 0 to 3 pixels, each 6 dp
					// above the one before.
					moveViewWithouPixelDens(newchip,offscreen.left,hand1pluscirlcerect.left+randRotate+(int)(35*pixelDens),offscreen.top,hand1pluscirlcerect.top+(int)(7*pixelDens+(startWithPay*pixelDens)),300);
					startWithPay+=multVal;
				}
				// Only the first round includes the stake.
				dblPayShift=false;
			}
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					takePlusChipsToPlayer(1);
				}
			}, 1250);
		}
		
		// Spots 2 and 3 repeat the same steps with their own counters.
		int multVal2=-6,startWithPay2=0;
		boolean dblPayShift2=true;
		if(SpotNum==2){
			for(int i=0;i<Mult;i++){
				for(int m=0;m<pairbetList2.size();m++){
					int ichip=0;
					if(dblPayShift2){
						ichip=pairbetList2.get(m);
						chipCount+=ichip*2;
					}else{
						ichip=pairbetList2.get(m);
						chipCount+=ichip;
					}
					chipText.setText(chipCount+"");
					ImageView newchip = new ImageView(this);
					if(ichip==5)newchip.setImageResource(R.drawable.s5s);
					if(ichip==25)newchip.setImageResource(R.drawable.s25s);
					if(ichip==100)newchip.setImageResource(R.drawable.s100s);
					if(ichip==500)newchip.setImageResource(R.drawable.s500s);
					if(ichip==1000)newchip.setImageResource(R.drawable.s1000s);
					newchip.bringToFront();
					int randRotate = new Random().nextInt(4);
					pairbetHolder2.addView(newchip);
					moveViewWithouPixelDens(newchip,offscreen.left,hand2pluscirlcerect.left+(int)(35*pixelDens)+randRotate,offscreen.top,hand2pluscirlcerect.top+(int)(7*pixelDens+(startWithPay2*pixelDens)),300);
					startWithPay2+=multVal2;
				}
				dblPayShift2=false;
			}
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					takePlusChipsToPlayer(2);
				}
			}, 1250);
		}
		
		
		int multVal3=-6,startWithPay3=0;
		boolean dblPayShift3=true;
		if(SpotNum==3){
			for(int i=0;i<Mult;i++){
				for(int m=0;m<pairbetList3.size();m++){
					int ichip=0;
					if(dblPayShift3){
						ichip=pairbetList3.get(m);
						chipCount+=ichip*2;
					}else{
						ichip=pairbetList3.get(m);
						chipCount+=ichip;
					}
					chipText.setText(chipCount+"");
					ImageView newchip = new ImageView(this);
					if(ichip==5)newchip.setImageResource(R.drawable.s5s);
					if(ichip==25)newchip.setImageResource(R.drawable.s25s);
					if(ichip==100)newchip.setImageResource(R.drawable.s100s);
					if(ichip==500)newchip.setImageResource(R.drawable.s500s);
					if(ichip==1000)newchip.setImageResource(R.drawable.s1000s);
					newchip.bringToFront();
					int randRotate = new Random().nextInt(4);
					pairbetHolder3.addView(newchip);
					moveViewWithouPixelDens(newchip,offscreen.left,hand3pluscirlcerect.left+(int)(35*pixelDens)+randRotate,offscreen.top,hand3pluscirlcerect.top+(int)(7*pixelDens+(startWithPay3*pixelDens)),300);
					startWithPay3+=multVal3;
				}
				dblPayShift3=false;
			}
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					takePlusChipsToPlayer(3);
				}
			}, 1250);
		}
		
		// Stores the balance once every payout has been credited.
		writeChips();
	}
	
	/**
	 * Losing pair bet: each chip slides from its stack to the offscreen strip, top chip first, and
	 * the holder is emptied 300 ms later, when the slides end.
	 */
	public void takePlusChips(int spotnumber){
		if(spotnumber==1){
			int multVal=0;
			int top=pairbetHolder1.getChildCount()-1;
			for(int i=top;i>=0;i--){
				ImageView chip = (ImageView) pairbetHolder1.getChildAt(i);
				pairbetHolder1.bringToFront();
				// Padding is cleared so the animation's absolute coordinates alone place the chip.
				chip.setPadding(0,0,0,0);
				chip.bringToFront();
				int randRotate = new Random().nextInt(4);
				moveViewWithouPixelDens(chip,hand1pluscirlcerect.left+(int)(7*pixelDens)+randRotate,offscreen.left,hand1pluscirlcerect.top+(int)(7*pixelDens+(multVal*pixelDens)),offscreen.top,300);
				multVal-=6;
			}
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					removeChips(7);
				}
			}, 300);
		}
		
		
		if(spotnumber==2){
			int multVal=0;
			int top=pairbetHolder2.getChildCount()-1;
			for(int i=top;i>=0;i--){
				ImageView chip = (ImageView) pairbetHolder2.getChildAt(i);
				pairbetHolder2.bringToFront();
				chip.setPadding(0,0,0,0);
				chip.bringToFront();
				int randRotate = new Random().nextInt(4);
				moveViewWithouPixelDens(chip,hand2pluscirlcerect.left+(int)(7*pixelDens)+randRotate,offscreen.left,hand2pluscirlcerect.top+(int)(7*pixelDens+(multVal*pixelDens)),offscreen.top,300);
				multVal-=6;
			}
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					removeChips(8);
				}
			}, 300);
		}
		
		if(spotnumber==3){
			int multVal=0;
			int top=pairbetHolder3.getChildCount()-1;
			for(int i=top;i>=0;i--){
				ImageView chip = (ImageView) pairbetHolder3.getChildAt(i);
				pairbetHolder3.bringToFront();
				chip.setPadding(0,0,0,0);
				chip.bringToFront();
				int randRotate = new Random().nextInt(4);
				moveViewWithouPixelDens(chip,hand3pluscirlcerect.left+(int)(7*pixelDens)+randRotate,offscreen.left,hand3pluscirlcerect.top+(int)(7*pixelDens+( multVal*pixelDens)),offscreen.top,300);
				multVal-=6;
			}
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					removeChips(9);
				}
			}, 300);
		}
	}
	
	/**
	 * Sends a spot's pair chips down off the table toward 500 dp and removes them after 300 ms.
	 * Children beyond the list size are payout chips added by payPlusBet and start from where they
	 * landed, 35 dp right; staked chips start 7 dp right of the zone.
	 */
	public void takePlusChipsToPlayer(int hand){

		if(hand == 1){
			int x1;
			int y1 = 0;
			int index = pairbetHolder1.getChildCount()-1;
			for(int i = index;i >= 0;i--){
				ImageView curV = (ImageView) pairbetHolder1.getChildAt(i);
				pairbetHolder1.bringToFront();
				curV.setPadding(0, 0, 0, 0);
				curV.bringToFront();
				x1 = new Random().nextInt(4);
				// Reaching the top staked chip restarts the vertical offset, so staked chips keep
				// their own stacking.
				if(i == pairbetList1.size()-1)
					y1 = 0;
				if(i >= pairbetList1.size())
					moveViewWithouPixelDens(curV, x1+hand1pluscirlcerect.left+(int)(pixelDens*35), offscreen.left, hand1pluscirlcerect.top+(int)(pixelDens*7+y1*pixelDens), (int)(pixelDens*500), 300);
				else
					moveViewWithouPixelDens(curV, x1+hand1pluscirlcerect.left+(int)(pixelDens*7), offscreen.left, hand1pluscirlcerect.top+(int)(pixelDens*7+y1*pixelDens), (int)(pixelDens*500), 300);
				y1-= 6;
			}

			new Handler().postDelayed(new Runnable(){
				@Override
				public void run() {
					removeChips(7);
				}
			}, 300);
		}

		if(hand == 2){
			int x1;
			int y1 = 0;
			int index = pairbetHolder2.getChildCount()-1;
			for(int i = index;i >= 0;i--){
				ImageView curV = (ImageView) pairbetHolder2.getChildAt(i);
				pairbetHolder2.bringToFront();
				curV.setPadding(0, 0, 0, 0);
				curV.bringToFront();
				x1 = new Random().nextInt(4);
				if(i == pairbetList2.size()-1)
					y1 = 0;
				if(i >= pairbetList2.size())
					moveViewWithouPixelDens(curV, x1+hand2pluscirlcerect.left+(int)(pixelDens*35), offscreen.left, hand2pluscirlcerect.top+(int)(pixelDens*7+y1*pixelDens), (int)(pixelDens*500), 300);
				else
					moveViewWithouPixelDens(curV, x1+hand2pluscirlcerect.left+(int)(pixelDens*7), offscreen.left, hand2pluscirlcerect.top+(int)(pixelDens*7+y1*pixelDens), (int)(pixelDens*500), 300);
				y1-= 6;
			}
			
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run() {
					removeChips(8);
				}
			}, 300);
		}
		
		if(hand == 3){
			int x1;
			int y1 = 0;
			int index = pairbetHolder3.getChildCount()-1;
			for(int i = index;i >= 0;i--){
				ImageView curV = (ImageView) pairbetHolder3.getChildAt(i);
				pairbetHolder3.bringToFront();
				curV.setPadding(0, 0, 0, 0);
				curV.bringToFront();
				x1 = new Random().nextInt(4);
				if(i == pairbetList3.size()-1)
					y1 = 0;
				if(i >= pairbetList3.size())
					moveViewWithouPixelDens(curV, x1+hand3pluscirlcerect.left+(int)(pixelDens*35), offscreen.left, hand3pluscirlcerect.top+(int)(pixelDens*7+y1*pixelDens), (int)(pixelDens*500), 300);
				else
					moveViewWithouPixelDens(curV, x1+hand3pluscirlcerect.left+(int)(pixelDens*7), offscreen.left, hand3pluscirlcerect.top+(int)(pixelDens*7+y1*pixelDens), (int)(pixelDens*500), 300);
				y1-= 6;
			}
			
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run() {
					removeChips(9);
				}
			}, 300);
		}
	}
	
	/**
	 * Starts a translate animation in pixel coordinates. fillAfter keeps the view drawn at its end
	 * point, but its layout position is unchanged.
	 */
	public void moveViewWithouPixelDens(View v, int x1, int x2, int y1, int y2, int time){
		TranslateAnimation t = new TranslateAnimation(TranslateAnimation.ABSOLUTE, x1, TranslateAnimation.ABSOLUTE, x2, TranslateAnimation.ABSOLUTE, y1, TranslateAnimation.ABSOLUTE, y2);
		t.setDuration(time);
		t.setFillAfter(true);	
		v.startAnimation(t);		
	}
	
	
	/**
	 * Same as moveViewWithouPixelDens but takes dp values and scales them by pixelDens.
	 */
	public void moveView(View v, int x1, int x2, int y1, int y2, int time){
		TranslateAnimation t = new TranslateAnimation(TranslateAnimation.ABSOLUTE, (int)(x1*pixelDens), TranslateAnimation.ABSOLUTE, (int)(x2*pixelDens), TranslateAnimation.ABSOLUTE, (int)(y1*pixelDens), TranslateAnimation.ABSOLUTE, (int)(y2*pixelDens));
		t.setDuration(time);
		t.setFillAfter(true);	
		v.startAnimation(t);		
	}
	
	
	
	/**
	 * Prepares the hand named by curAction. Main hands get double and, when allowed, split, and
	 * are highlighted; a spot without a bet or with a two-card 21 is skipped by recursion, and the
	 * 21 is marked as isBJ. Second halves 4 to 6 get an automatic card, and 7 starts the dealer.
	 */
	public void handleNext(){
		if(isDouble){
			isDouble = false;
		}
		setHandSplitAlpha();
		if(curAction == 1){ 
			//can hit, stay, double, split
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
			if(is1split){ //can stay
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
					// A two-card 21 needs no play.
					if(hand1total == 21){
						isBJ[0] = true;
						curAction = 2;
						handleNext();
					}
					else
						handhighlight1.setAlpha(255);
				}
				else{
					curAction = 2;
					handleNext();
				}
			}
		}
		else if(curAction == 2){
			//can hit, stay, double, split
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
				else
					handhighlight2.setAlpha(255);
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
				//can stay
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
					else
						handhighlight3.setAlpha(255);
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
			// Target for the second half's cards: the circle centre minus 22.5 dp plus 51 dp, and
			// 78 dp above the circle top. At density 1, a centre of 200 and a top of 300 give 228
			// and 222.
			hand1pos[0]= (int)((hand1cirlcerect.centerX() / pixelDens) - (45/2.0))+46+5;
			hand1pos[1]= (int)((hand1cirlcerect.top / pixelDens) - 70)-8;
			isSplitHit = true;
			handleHit();
			// handleHit turned double off, so it is offered again for the second half's first
			// decision.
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
			hand2pos[0]= (int)((hand2cirlcerect.centerX() / pixelDens) - (45/2.0))+46+5;
			hand2pos[1]= (int)((hand2cirlcerect.top / pixelDens) - 70)-8;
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
			hand3pos[0]= (int)((hand3cirlcerect.centerX() / pixelDens) - (45/2.0))+46+5;
			hand3pos[1]= (int)((hand3cirlcerect.top / pixelDens) - 70)-8;
			isSplitHit = true;
			handleHit();
			doublebtn.setEnabled(true);
			doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
		}
		else if (curAction == 7){
			// At 7 the action bar is hidden and the dealer's hand is revealed.
			hideActionClear();	
			showDealerCards();
		}
	}

	/**
	 * Settles every spot against the dealer. A dealer over 21 counts as -1, so any standing hand
	 * wins; hands over 21 are skipped because their chips were taken when they busted. Afterwards
	 * the dealer total is restored, isRebet is set, the main stakes are zeroed, and the deal bar
	 * returns after 300 ms.
	 */
	public void checkHands(){
		int curDTotal = dealertotal;
		if(dealertotal > 21)
			dealertotal = -1;
		if(!is1split){
			if(hand1total < 22){
				// Dealer ahead. With a dealer 21 and insurance, the stake plus half is credited,
				// so a 50 stake returns 75.
				if(dealertotal > hand1total){
					if(isDealerBJ){
						if(!isIns1)
							takeChips(1);
						else{
							int curHBet = 0;
							for(int i = 0; i < betList1.size();i++){
								int curAmt = betList1.get(i);
								curHBet += curAmt;
								chipCount+= curAmt;	
							}
							chipCount+= curHBet/2;
							chipText.setText(chipCount + "");
						}
					}
					else
						takeChips(1);
				}
				else if(hand1total > dealertotal){
					// Player ahead. payChips credits twice the stake, and a natural also gets half
					// the stake through payChipsBJ; a 50 natural credits 100 and then 25.
					payChips(1);
					if(isBJ[0]){
						int curHBet = 0;
						for(int i = 0; i < betList1.size();i++){
							int curAmt = betList1.get(i);
							curHBet += curAmt;	
						}
						payChipsBJ(1, curHBet/2);
					}
				}
				else{
					// Equal totals. A natural against a dealer without blackjack is paid like a
					// win. Against a dealer blackjack it is paid with insurance and only refunded
					// without.
					if(isBJ[0]){
						if(!isDealerBJ){
							payChips(1);
							int curHBet = 0;
							for(int i = 0; i < betList1.size();i++){
								int curAmt = betList1.get(i);
								curHBet += curAmt;	
							}
							payChipsBJ(1, curHBet/2);
						}
						else{
							if(isIns1){
								payChips(1);
								int curHBet = 0;
								for(int i = 0; i < betList1.size();i++){
									int curAmt = betList1.get(i);
									curHBet += curAmt;	
								}
								chipCount+= curHBet/2;
								chipText.setText(chipCount + "");
							}
							else{
								for(int i = 0; i < betList1.size();i++){
									int curAmt = betList1.get(i);
									chipCount+= curAmt;
									chipText.setText(chipCount + "");
								}
							}
						}
					}
					else{
						Log.e("hand1total", "" + hand1total);
						// A plain push refunds each chip, twice when the hand was doubled, because
						// betList holds only one copy of a doubled stake.
						for(int i = 0; i < betList1.size();i++){
							int curAmt = betList1.get(i);
							chipCount+= curAmt;
							if(isHandDouble[0])
								chipCount+= curAmt;
							chipText.setText(chipCount + "");
						}
					}
				}
			}
		}
		else{
			// A split hand settles its second half under id 4 and its first under id 1.
			// isHandDouble uses index 3 for the second half and 0 for the first. A half of 22 or
			// more gets nothing here.
			if(hand1totalsplit < 22){
				// The second half of spot 1 is checked first.
				if(dealertotal > hand1totalsplit){
					takeChipsSplit(4);
				}
				else if(hand1totalsplit > dealertotal){
					payChipsSplit(4);
				}
				else{
					for(int i = 0; i < betList1.size();i++){
						int curAmt = betList1.get(i);
						chipCount+= curAmt;
						if(isHandDouble[3])
							chipCount+= curAmt;
						chipText.setText(chipCount + "");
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
					for(int i = 0; i < betList1.size();i++){
						int curAmt = betList1.get(i);
						chipCount+= curAmt;
						if(isHandDouble[0])
							chipCount+= curAmt;
						chipText.setText(chipCount + "");
					}
				}
			}
		}

		// Spot 2 follows the same rules, using slot 1 and, when split, id 5 and slot 4 for its
		// second half.
		if(!is2split){
			if(hand2total < 22){
				if(dealertotal > hand2total){
					if(isDealerBJ){
						if(!isIns2)
							takeChips(2);
						else{
							int curHBet = 0;
							for(int i = 0; i < betList2.size();i++){
								int curAmt = betList2.get(i);
								curHBet += curAmt;
								chipCount+= curAmt;	
							}
							chipCount+= curHBet/2;
							chipText.setText(chipCount + "");
						}
					}
					else
						takeChips(2);
				}
				else if(hand2total > dealertotal){
					payChips(2);
					if(isBJ[1]){
						int curHBet = 0;
						for(int i = 0; i < betList2.size();i++){
							int curAmt = betList2.get(i);
							curHBet += curAmt;	
						}
						payChipsBJ(2, curHBet/2);
					}
				}
				else{
					if(isBJ[1]){
						if(!isDealerBJ){
							payChips(2);
							int curHBet = 0;
							for(int i = 0; i < betList2.size();i++){
								int curAmt = betList2.get(i);
								curHBet += curAmt;	
							}
							payChipsBJ(2, curHBet/2);
						}
						else{
							if(isIns2){
								payChips(2);
								int curHBet = 0;
								for(int i = 0; i < betList2.size();i++){
									int curAmt = betList2.get(i);
									curHBet += curAmt;	
								}
								chipCount+= curHBet/2;
								chipText.setText(chipCount + "");
							}
							else{
								for(int i = 0; i < betList2.size();i++){
									int curAmt = betList2.get(i);
									chipCount+= curAmt;
								}
								chipText.setText(chipCount + "");
							}
						}
					}
					else{
						for(int i = 0; i < betList2.size();i++){
							int curAmt = betList2.get(i);
							chipCount+= curAmt;
							if(isHandDouble[1])
								chipCount+= curAmt;
							chipText.setText(chipCount + "");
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
					for(int i = 0; i < betList2.size();i++){
						int curAmt = betList2.get(i);
						chipCount+= curAmt;
						if(isHandDouble[4])
							chipCount+= curAmt;
						chipText.setText(chipCount + "");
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
					for(int i = 0; i < betList2.size();i++){
						int curAmt = betList2.get(i);
						chipCount+= curAmt;
						if(isHandDouble[1])
							chipCount+= curAmt;
						chipText.setText(chipCount + "");
					}
				}
			}
		}

		// Spot 3 follows the same rules, using slot 2 and, when split, id 6 and slot 5 for its
		// second half.
		if(!is3split){
			if(hand3total < 22){
				if(dealertotal > hand3total){
					if(isDealerBJ){
						if(!isIns3)
							takeChips(3);
						else{
							int curHBet = 0;
							for(int i = 0; i < betList3.size();i++){
								int curAmt = betList3.get(i);
								curHBet += curAmt;
								chipCount+= curAmt;	
							}
							chipCount+= curHBet/2;
							chipText.setText(chipCount + "");
						}
					}
					else
						takeChips(3);
				}
				else if(hand3total > dealertotal){
					payChips(3);	
					if(isBJ[2]){
						int curHBet = 0;
						for(int i = 0; i < betList3.size();i++){
							int curAmt = betList3.get(i);
							curHBet += curAmt;	
						}
						payChipsBJ(3, curHBet/2);
					}
				}
				else{
					if(isBJ[2]){
						if(!isDealerBJ){
							payChips(3);
							int curHBet = 0;
							for(int i = 0; i < betList3.size();i++){
								int curAmt = betList3.get(i);
								curHBet += curAmt;	
							}
							payChipsBJ(3, curHBet/2);
						}
						else{
							if(isIns3){
								payChips(3);
								int curHBet = 0;
								for(int i = 0; i < betList3.size();i++){
									int curAmt = betList3.get(i);
									curHBet += curAmt;	
								}
								chipCount+= curHBet/2;
								chipText.setText(chipCount + "");
							}
							else{
								for(int i = 0; i < betList3.size();i++){
									int curAmt = betList3.get(i);
									chipCount+= curAmt;
								}
								chipText.setText(chipCount + "");
							}
						}
					}
					else{
						for(int i = 0; i < betList3.size();i++){
							int curAmt = betList3.get(i);
							chipCount+= curAmt;
							if(isHandDouble[2])
								chipCount+= curAmt;
							chipText.setText(chipCount + "");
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
					for(int i = 0; i < betList3.size();i++){
						int curAmt = betList3.get(i);
						chipCount+= curAmt;
						if(isHandDouble[5])
							chipCount+= curAmt;
						chipText.setText(chipCount + "");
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
					for(int i = 0; i < betList3.size();i++){
						int curAmt = betList3.get(i);
						chipCount+= curAmt;
						if(isHandDouble[2])
							chipCount+= curAmt;
						chipText.setText(chipCount + "");
					}
				}
			}
		}

		// Restores the real dealer total that -1 replaced for the comparisons.
		dealertotal = curDTotal;
		// The bet lists stay as they are so rebet can replay them.
		isRebet = true;
		curBet3 = 0;
		curBet2 = 0;
		curBet1 = 0;
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				rebetbtn.setEnabled(true);
				rebetbtn.setBackgroundResource(R.drawable.mhrebetbtn);
				showDealClear();
			}
		}, 300);
	}

    // Pays out a won hand: each bet chip is returned doubled (twice over when the hand was doubled)
    public void payChips(int hand)
    {
        int multiplier;

        // One pass per copy of the stake, so two passes when the hand was doubled.
        if (isHandDouble[hand-1])
        {
            multiplier=2;
        }
        else
        {
            multiplier=1;
        }

        ImageView c;
        int betValue;
        int yOffset = 0;
        int dropSpeed=300;

        if (hand==1)
        {
            yOffset=0;
            for (int j=0;j<multiplier;j++)
            {
                for (int i=0;i<betList1.size();i++)
                {
                    betValue=betList1.get(i);



                    // Each chip credits twice its value, the stake back plus even money. A betList
                    // of 25 and 5 on a doubled hand credits (50 + 10) × 2 = 120.
                    chipCount+=betValue*2;
                    chipText.setText(""+chipCount);


                    c = new ImageView(this);
                    if (betValue==5){
                        c.setImageResource(R.drawable.s5s);
                    }if (betValue==25){
                        c.setImageResource(R.drawable.s25s);
                    }if (betValue==100){
                        c.setImageResource(R.drawable.s100s);
                    }if (betValue==500){
                        c.setImageResource(R.drawable.s500s);
                    }if (betValue==1000){
                        c.setImageResource(R.drawable.s1000s);
                    }

                    c.bringToFront();
                    betHolder1.addView(c);
                    // Payout chips land 52 dp right of the chip rect plus a random 0 to 3 dp, each
                    // 6 dp above the one before.
                    int x=(int)(new Random().nextInt(4)*pixelDens)+(int)(52*pixelDens);

                    moveViewWithouPixelDens(c,offscreen.left,x+hand1chip.left,offscreen.top,hand1chip.top+(int)(yOffset*pixelDens),dropSpeed);

                    yOffset-=6;

                }
            }
        }

        // Spots 2 and 3 repeat the same payout with their own list and holder.
        if (hand==2){
            for (int j=0;j<multiplier;j++) {
                for (int i = 0; i < betList2.size(); i++) {
                    betValue = betList2.get(i);


                    chipCount += betValue * 2;
                    chipText.setText("" + chipCount);


                    c = new ImageView(this);
                    if (betValue == 5) {
                        c.setImageResource(R.drawable.s5s);
                    }
                    if (betValue == 25) {
                        c.setImageResource(R.drawable.s25s);
                    }
                    if (betValue == 100) {
                        c.setImageResource(R.drawable.s100s);
                    }
                    if (betValue == 500) {
                        c.setImageResource(R.drawable.s500s);
                    }
                    if (betValue == 1000) {
                        c.setImageResource(R.drawable.s1000s);
                    }

                    c.bringToFront();
                    betHolder2.addView(c);

                    int x = (int) (new Random().nextInt(4) * pixelDens) + (int) (52 * pixelDens);

                    moveViewWithouPixelDens(c, offscreen.left, x + hand2chip.left, offscreen.top, hand2chip.top + (int) (yOffset * pixelDens), dropSpeed);

                    yOffset -= 6;

                }
            }
        }
        if (hand==3){
            for (int j=0;j<multiplier;j++) {
                for (int i = 0; i < betList3.size(); i++) {
                    betValue = betList3.get(i);


                    chipCount += betValue * 2;
                    chipText.setText("" + chipCount);


                    c = new ImageView(this);
                    if (betValue == 5) {
                        c.setImageResource(R.drawable.s5s);
                    }
                    if (betValue == 25) {
                        c.setImageResource(R.drawable.s25s);
                    }
                    if (betValue == 100) {
                        c.setImageResource(R.drawable.s100s);
                    }
                    if (betValue == 500) {
                        c.setImageResource(R.drawable.s500s);
                    }
                    if (betValue == 1000) {
                        c.setImageResource(R.drawable.s1000s);
                    }

                    c.bringToFront();
                    betHolder3.addView(c);

                    int x = (int) (new Random().nextInt(4) * pixelDens) + (int) (52 * pixelDens);

                    moveViewWithouPixelDens(c, offscreen.left, x + hand3chip.left, offscreen.top, hand3chip.top + (int) (yOffset * pixelDens), dropSpeed);

                    yOffset -= 6;

                }
            }
        }


        writeChips();
    }



    // Pays a blackjack bonus, broken down into the largest chip denominations first
    public void payChipsBJ (int hand,int bet)
    {



        // The caller passes the bonus as half the stake, rounded down.
        int betValue = bet;
        int yOffset = 0;

        if (hand==1)
        {
            // The bonus stack starts where a payout stack of the same length ends, 6 dp per chip.
            yOffset=betList1.size()*-6;
        }
        if (hand==2)
        {
            yOffset=betList2.size()*-6;
        }
        if (hand==3)
        {
            yOffset=betList3.size()*-6;
        }





            // Greedy chip split. The loop stops below 5, so a bonus of 12 from a 25 stake is paid
            // as two 5 chips.
            while (betValue>=5)
            {
                if (betValue>=1000)
                {
                    payChipsBJWrite(hand,1000,yOffset);
                    yOffset-=6;
                    betValue-=1000;
                    continue;
                }
                if (betValue>=500)
                {
                    payChipsBJWrite(hand,500,yOffset);
                    yOffset-=6;
                    betValue-=500;
                    continue;
                }
                if (betValue>=100)
                {
                    payChipsBJWrite(hand,100,yOffset);
                    yOffset-=6;
                    betValue-=100;
                    continue;
                }
                if (betValue>=25)
                {
                    payChipsBJWrite(hand,25,yOffset);
                    yOffset-=6;
                    betValue-=25;
                    continue;
                }
                payChipsBJWrite(hand,5,yOffset);
                yOffset-=6;
                betValue-=5;
            }




        writeChips();
    }

    /**
     * Credits one bonus chip of betValue and drops its image from offscreen onto the spot, 52 to
     * 55 dp right of the chip rect.
     */
    public void payChipsBJWrite(int hand,int betValue,int yOffset){


        ImageView c;

        if (hand==1) {


            chipCount += betValue;
            chipText.setText("" + chipCount);


            c = new ImageView(this);
            if (betValue == 5) {
                c.setImageResource(R.drawable.s5s);
            }
            if (betValue == 25) {
                c.setImageResource(R.drawable.s25s);
            }
            if (betValue == 100) {
                c.setImageResource(R.drawable.s100s);
            }
            if (betValue == 500) {
                c.setImageResource(R.drawable.s500s);
            }
            if (betValue == 1000) {
                c.setImageResource(R.drawable.s1000s);
            }

            c.bringToFront();

            int x = (int) (new Random().nextInt(4) * pixelDens) + (int) (52 * pixelDens);
            betHolder1.addView(c);

            moveViewWithouPixelDens(c, offscreen.left, x + hand1chip.left, offscreen.top, hand1chip.top + (int) (yOffset * pixelDens), 300);

        }
        if (hand==2) {


            chipCount += betValue;
            chipText.setText("" + chipCount);


            c = new ImageView(this);
            if (betValue == 5) {
                c.setImageResource(R.drawable.s5s);
            }
            if (betValue == 25) {
                c.setImageResource(R.drawable.s25s);
            }
            if (betValue == 100) {
                c.setImageResource(R.drawable.s100s);
            }
            if (betValue == 500) {
                c.setImageResource(R.drawable.s500s);
            }
            if (betValue == 1000) {
                c.setImageResource(R.drawable.s1000s);
            }

            c.bringToFront();

            int x = (int) (new Random().nextInt(4) * pixelDens) + (int) (52 * pixelDens);
            betHolder2.addView(c);
            moveViewWithouPixelDens(c,offscreen.left, x + hand2chip.left, offscreen.top, hand2chip.top + (int) (yOffset * pixelDens), 300);

        }
        if (hand==3) {


            chipCount += betValue;
            chipText.setText("" + chipCount);


            c = new ImageView(this);
            if (betValue == 5) {
                c.setImageResource(R.drawable.s5s);
            }
            if (betValue == 25) {
                c.setImageResource(R.drawable.s25s);
            }
            if (betValue == 100) {
                c.setImageResource(R.drawable.s100s);
            }
            if (betValue == 500) {
                c.setImageResource(R.drawable.s500s);
            }
            if (betValue == 1000) {
                c.setImageResource(R.drawable.s1000s);
            }

            c.bringToFront();

            int x = (int) (new Random().nextInt(4) * pixelDens) + (int) (52 * pixelDens);
            betHolder3.addView(c);
            moveViewWithouPixelDens(c,offscreen.left, x + hand3chip.left, offscreen.top, hand3chip.top + (int) (yOffset * pixelDens), 300);

        }

        writeChips();
    }

    // Hands 1-3 pay the left half of a split, hands 4-6 the right half
    public void payChipsSplit(int hand)
    {
        int multiplier;

        // Doubled halves pay twice; the flag is read from slot hand - 1.
        if (isHandDouble[hand-1])
        {
            multiplier=2;
        }
        else
        {
            multiplier=1;
        }

        ImageView c;
        int betValue;
        int yOffset = 0;


        for (int k2=0;k2<multiplier;k2++) {
            if (hand == 1) {

                for (int i = 0; i < betList1.size(); i++) {
                    betValue = betList1.get(i);


                    // Each chip credits twice its value, as in payChips.
                    chipCount += betValue * 2;
                    chipText.setText("" + chipCount);


                    c = new ImageView(this);
                    if (betValue == 5) {
                        c.setImageResource(R.drawable.s5s);
                    }
                    if (betValue == 25) {
                        c.setImageResource(R.drawable.s25s);
                    }
                    if (betValue == 100) {
                        c.setImageResource(R.drawable.s100s);
                    }
                    if (betValue == 500) {
                        c.setImageResource(R.drawable.s500s);
                    }
                    if (betValue == 1000) {
                        c.setImageResource(R.drawable.s1000s);
                    }

                    c.bringToFront();

                    int x = new Random().nextInt(4);

                    betHolder1.addView(c);

                    // Left-half payouts land 105 dp left of the chip rect.
                    moveViewWithouPixelDens(c, offscreen.left, x + hand1chip.left-(int)(21*5*pixelDens), offscreen.top, hand1chip.top + (int) (yOffset * pixelDens), 300);

                    yOffset -= 6;

                }

            }
            if (hand == 2) {
                for (int i = 0; i < betList2.size(); i++) {
                    betValue = betList2.get(i);


                    chipCount += betValue * 2;
                    chipText.setText("" + chipCount);


                    c = new ImageView(this);
                    if (betValue == 5) {
                        c.setImageResource(R.drawable.s5s);
                    }
                    if (betValue == 25) {
                        c.setImageResource(R.drawable.s25s);
                    }
                    if (betValue == 100) {
                        c.setImageResource(R.drawable.s100s);
                    }
                    if (betValue == 500) {
                        c.setImageResource(R.drawable.s500s);
                    }
                    if (betValue == 1000) {
                        c.setImageResource(R.drawable.s1000s);
                    }

                    c.bringToFront();

                    int x = new Random().nextInt(4);

                    betHolder2.addView(c);

                    moveViewWithouPixelDens(c, offscreen.left, x + hand2chip.left-(int)(21*5*pixelDens), offscreen.top, hand2chip.top + (int) (yOffset * pixelDens), 300);

                    yOffset -= 6;

                }

            }
            if (hand == 3) {
                for (int i = 0; i < betList3.size(); i++) {
                    betValue = betList3.get(i);


                    chipCount += betValue * 2;
                    chipText.setText("" + chipCount);


                    c = new ImageView(this);
                    if (betValue == 5) {
                        c.setImageResource(R.drawable.s5s);
                    }
                    if (betValue == 25) {
                        c.setImageResource(R.drawable.s25s);
                    }
                    if (betValue == 100) {
                        c.setImageResource(R.drawable.s100s);
                    }
                    if (betValue == 500) {
                        c.setImageResource(R.drawable.s500s);
                    }
                    if (betValue == 1000) {
                        c.setImageResource(R.drawable.s1000s);
                    }

                    c.bringToFront();

                    int x = new Random().nextInt(4);

                    betHolder3.addView(c);

                    moveViewWithouPixelDens(c, offscreen.left, x + hand3chip.left-(int)(21*5*pixelDens), offscreen.top, hand3chip.top + (int) (yOffset * pixelDens), 300);

                    yOffset -= 6;

                }

            }
            if (hand == 4) {

                for (int i = 0; i < betList1.size(); i++) {
                    betValue = betList1.get(i);


                    chipCount += betValue * 2;
                    chipText.setText("" + chipCount);


                    c = new ImageView(this);
                    if (betValue == 5) {
                        c.setImageResource(R.drawable.s5s);
                    }
                    if (betValue == 25) {
                        c.setImageResource(R.drawable.s25s);
                    }
                    if (betValue == 100) {
                        c.setImageResource(R.drawable.s100s);
                    }
                    if (betValue == 500) {
                        c.setImageResource(R.drawable.s500s);
                    }
                    if (betValue == 1000) {
                        c.setImageResource(R.drawable.s1000s);
                    }

                    c.bringToFront();

                    int x = new Random().nextInt(4);

                    betHolder1split.addView(c);

                    // Right-half payouts land 15 dp right of the chip rect, in the split holder.
                    moveViewWithouPixelDens(c, offscreen.left, x + hand1chip.left+(int)(15*pixelDens), offscreen.top, hand1chip.top + (int) (yOffset * pixelDens), 300);

                    yOffset -= 6;

                }

            }
            if (hand == 5) {
                for (int i = 0; i < betList2.size(); i++) {
                    betValue = betList2.get(i);


                    chipCount += betValue * 2;
                    chipText.setText("" + chipCount);


                    c = new ImageView(this);
                    if (betValue == 5) {
                        c.setImageResource(R.drawable.s5s);
                    }
                    if (betValue == 25) {
                        c.setImageResource(R.drawable.s25s);
                    }
                    if (betValue == 100) {
                        c.setImageResource(R.drawable.s100s);
                    }
                    if (betValue == 500) {
                        c.setImageResource(R.drawable.s500s);
                    }
                    if (betValue == 1000) {
                        c.setImageResource(R.drawable.s1000s);
                    }

                    c.bringToFront();

                    int x = new Random().nextInt(4);

                    betHolder2split.addView(c);

                    moveViewWithouPixelDens(c, offscreen.left, x + hand2chip.left+(int)(15*pixelDens), offscreen.top, hand2chip.top + (int) (yOffset * pixelDens), 300);

                    yOffset -= 6;

                }

            }
            if (hand == 6) {
                for (int i = 0; i < betList3.size(); i++) {
                    betValue = betList3.get(i);


                    chipCount += betValue * 2;
                    chipText.setText("" + chipCount);


                    c = new ImageView(this);
                    if (betValue == 5) {
                        c.setImageResource(R.drawable.s5s);
                    }
                    if (betValue == 25) {
                        c.setImageResource(R.drawable.s25s);
                    }
                    if (betValue == 100) {
                        c.setImageResource(R.drawable.s100s);
                    }
                    if (betValue == 500) {
                        c.setImageResource(R.drawable.s500s);
                    }
                    if (betValue == 1000) {
                        c.setImageResource(R.drawable.s1000s);
                    }

                    c.bringToFront();

                    int x = new Random().nextInt(4);

                    betHolder3split.addView(c);

                    moveViewWithouPixelDens(c, offscreen.left, x + hand3chip.left+(int)(15*pixelDens), offscreen.top, hand3chip.top + (int) (yOffset * pixelDens), 300);

                    yOffset -= 6;

                }

            }
        }


        writeChips();
    }


    // Marks the hand as bust and slides its chips off screen before removing them
    public void takeChips(int hand)
    {
        // Marks slot hand - 1 as out of play before the chips leave.
        isBust[hand-1]=true;
        int x;
        ImageView c;
        int yOffset=0;

        if (hand==1)
        {
            x=betHolder1.getChildCount()-1;

            for (int i=x;i>=0;i--)
            {
                c = (ImageView) betHolder1.getChildAt(i);

                betHolder1.bringToFront();
                c.setPadding(0,0,0,0);
                c.bringToFront();
                // Chips slide from the spot to the offscreen strip, top chip first, and the holder
                // is emptied 300 ms later.
                moveViewWithouPixelDens(c,hand1chip.left,offscreen.left,hand1chip.top+(int)(yOffset*pixelDens),offscreen.top,300);
                yOffset-=6;

            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeChips(1);
                }
            }, 300);
        }

        if (hand==2)
        {
            x=betHolder2.getChildCount()-1;

            for (int i=x;i>=0;i--)
            {

                c = (ImageView) betHolder2.getChildAt(i);
                betHolder2.bringToFront();
                c.bringToFront();
                c.setPadding(0,0,0,0);
                moveViewWithouPixelDens(c,hand2chip.left,offscreen.left,hand2chip.top+(int)(yOffset*pixelDens),offscreen.top,300);
                yOffset-=6;

            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeChips(2);
                }
            }, 300);
        }

        if (hand==3)
        {
            x=betHolder3.getChildCount()-1;

            for (int i=x;i>=0;i--)
            {

                c = (ImageView) betHolder3.getChildAt(i);
                betHolder3.bringToFront();
                c.bringToFront();
                c.setPadding(0,0,0,0);
                moveViewWithouPixelDens(c,hand3chip.left,offscreen.left,hand3chip.top+(int)(yOffset*pixelDens),offscreen.top,300);
                yOffset-=6;

            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeChips(3);
                }
            }, 300);
        }



        // Stores the balance, which this method does not change; lost chips were debited when they
        // were placed.
        writeChips();
    }
	
	// Taking down all chips without the centralized method
	public void takeChipsSplit(int whichHand) {
		
		// Slots 0 to 5 line up with ids 1 to 6.
		isBust[whichHand-1] = true;
		
		if (whichHand == 1) {
			
			// Split Done. Keep this in mind for checking hand scoring
			
			int childCount = betHolder1.getChildCount();
			int curzIndex = 0;
			for (int i = childCount - 1; i >= 0; i--) {
				ImageView thisChip = (ImageView) betHolder1.getChildAt(i);
				betHolder1.bringToFront();
				thisChip.bringToFront();
				thisChip.setPadding(0,0,0,0);
				int xoff = new Random().nextInt(4);
				// Left-half chips start 65 dp left of the chip rect.
				moveViewWithouPixelDens(thisChip,hand1chip.left + xoff - (int)(65*pixelDens),offscreen.left,hand1chip.top + (int)((0 + curzIndex) * pixelDens),offscreen.top,500);
				curzIndex = curzIndex - 6;
			}
			
			new Handler().postDelayed(new Runnable() {	public void run() {	removeChips(1); }}, 300);
			
		} else if (whichHand == 2) {
			
			// Split Done. Keep this in mind for checking hand scoring
			
			int childCount = betHolder2.getChildCount();
			int curzIndex = 0;
			for (int i = childCount - 1; i >= 0; i--) {
				ImageView thisChip = (ImageView) betHolder2.getChildAt(i);
				betHolder2.bringToFront();
				thisChip.bringToFront();
				thisChip.setPadding(0,0,0,0);
				int xoff = new Random().nextInt(4);
				moveViewWithouPixelDens(thisChip,hand2chip.left + xoff - (int)(65*pixelDens),offscreen.left,hand2chip.top + (int)((0 + curzIndex) * pixelDens),offscreen.top,500);
				curzIndex = curzIndex - 6;
			}
			
			new Handler().postDelayed(new Runnable() {	public void run() {	removeChips(2); }}, 300);
			
		} else if (whichHand == 3) {
			
			// Split Done. Keep this in mind for checking hand scoring
			
			int childCount = betHolder3.getChildCount();
			int curzIndex = 0;
			for (int i = childCount - 1; i >= 0; i--) {
				ImageView thisChip = (ImageView) betHolder3.getChildAt(i);
				betHolder3.bringToFront();
				thisChip.bringToFront();
				thisChip.setPadding(0,0,0,0);
				int xoff = new Random().nextInt(4);
				moveViewWithouPixelDens(thisChip,hand3chip.left + xoff - (int)(65*pixelDens),offscreen.left,hand3chip.top + (int)((0 + curzIndex) * pixelDens),offscreen.top,500);
				curzIndex = curzIndex - 6;
			}
			
			new Handler().postDelayed(new Runnable() {	public void run() {	removeChips(3); }}, 300);
			
		} else if (whichHand == 4) { //split hand 1
			
			int childCount = betHolder1split.getChildCount();
			int curzIndex = 0;
			for (int i = childCount - 1; i >= 0; i--) {
				betHolder1split.bringToFront();
				ImageView thisChip = (ImageView) betHolder1split.getChildAt(i);
				thisChip.bringToFront();
				thisChip.setPadding(0,0,0,0);
				int xoff = new Random().nextInt(4);
				// Right-half chips start 60 dp right of the chip rect.
				moveViewWithouPixelDens(thisChip,hand1chip.left + xoff + (int)(60*pixelDens),offscreen.left,hand1chip.top + (int)((0 + curzIndex) * pixelDens),offscreen.top,300);
				curzIndex = curzIndex - 6;
			}
			
			new Handler().postDelayed(new Runnable() {	public void run() {	removeChips(4); }}, 300);
			
		} else if (whichHand == 5) { //split hand 2
			
			int childCount = betHolder2split.getChildCount();
			int curzIndex = 0;
			for (int i = childCount - 1; i >= 0; i--) {
				ImageView thisChip = (ImageView) betHolder2split.getChildAt(i);
				betHolder2split.bringToFront();
				thisChip.bringToFront();
				thisChip.setPadding(0,0,0,0);
				int xoff = new Random().nextInt(4);
				moveViewWithouPixelDens(thisChip,hand2chip.left + xoff + (int)(60*pixelDens),offscreen.left,hand2chip.top + (int)((0 + curzIndex) * pixelDens),offscreen.top,300);
				curzIndex = curzIndex - 6;
			}
			
			new Handler().postDelayed(new Runnable() {	public void run() {	removeChips(5); }}, 300);
			
		} else if (whichHand == 6) {//split hand 3
			
			int childCount = betHolder3split.getChildCount();
			int curzIndex = 0;
			for (int i = childCount - 1; i >= 0; i--) {
				ImageView thisChip = (ImageView) betHolder3split.getChildAt(i);
				betHolder3split.bringToFront();
				thisChip.bringToFront();
				thisChip.setPadding(0,0,0,0);
				int xoff = new Random().nextInt(4);
				moveViewWithouPixelDens(thisChip,hand3chip.left + xoff + (int)(60*pixelDens),offscreen.left,hand3chip.top + (int)((0 + curzIndex) * pixelDens),offscreen.top,300);
				curzIndex = curzIndex - 6;
			}
			
			new Handler().postDelayed(new Runnable() {	public void run() {	removeChips(6); }}, 300);
			
		}
		
	}
	
	// Logic for move next during initial deal - checks if dealer has 21
	public void handleNextIns() {
		
		// curAction 0 to 2 prompts spots 1 to 3 for insurance. Spots without a bet are skipped by
		// recursion, and a two-card 21 is flagged isBJ but still prompted. At 3 every highlight
		// goes off and checkIns runs.
		if (curAction == 0) {
			
			handhighlight2.setAlpha(0);
			handhighlight3.setAlpha(0);
			
			if (curBet1 != 0) {
				
				if (hand1total == 21) {
					isBJ[0] = true;
				}
				handhighlight1.setAlpha(255);
				
			} else { curAction++; handleNextIns(); }
			
		} else if (curAction == 1) {
			
			handhighlight1.setAlpha(0);
			handhighlight3.setAlpha(0);
			
			if (curBet2 != 0) {
				if (hand2total == 21) {
					isBJ[1] = true;
				}
				handhighlight2.setAlpha(255);
			} else { curAction++; handleNextIns(); }
			
		} else if (curAction == 2) {
			
			handhighlight2.setAlpha(0);
			handhighlight1.setAlpha(0);
			
			if (curBet3 != 0) {
				if (hand3total == 21) {
					isBJ[2] = true;
				}
				handhighlight3.setAlpha(255);
			} else { curAction++;  handleNextIns(); }
			
		} else if (curAction == 3) {
			
			// call check function
			handhighlight1.setAlpha(0);
			handhighlight2.setAlpha(0);
			handhighlight3.setAlpha(0);
			
			checkIns();
			
		}
		
	}
	
	// Checks the dealer score; on 21 marks isDealerBJ, reveals the hole card and scores the hands,
	// otherwise closes the dealer cards again and starts the player actions.
	public void checkIns() {
		
		// The dealer cards slide apart first, whatever the dealer holds.
		animateInsCheck();
		hideInsClear();
		
		if (dealertotal == 21) {
			
			isDealerBJ = true;
			
			new Handler().postDelayed(new Runnable() {	public void run() {
				ImageView holeCard = (ImageView) dealerholder.getChildAt(0);
				holeCard.setImageResource(getCardImage(dealerhiddenpic));
				checkHands();
			}}, 300);
			
		} else {
						
			new Handler().postDelayed(new Runnable() {	public void run() {
				// Reverses animateInsCheck, bringing the two dealer cards back together before
				// play starts.
				moveView(dealerholder.getChildAt(0),dealerpos[0]-18,dealerpos[0]-8,dealerpos[1],dealerpos[1],300);
				moveView(dealerholder.getChildAt(1),dealerpos[0]+10,dealerpos[0],dealerpos[1],dealerpos[1],300);			
				hideLabels(1); hideLabels(2); hideLabels(3);
				showActionClear();
				curAction = 1;
				handleNext();
			}}, 300);
						
		}
		
	}

	// Slides the dealer's two cards apart so the hole card can be shown
	public void animateInsCheck() {
		// After the deal, the hole card sits 8 dp left of dealerpos and the face-up card at
		// dealerpos; they slide to 18 dp left and 10 dp right.
		moveView(dealerholder.getChildAt(0),dealerpos[0]-8,dealerpos[0]-18,dealerpos[1],dealerpos[1],300);
		moveView(dealerholder.getChildAt(1),dealerpos[0],dealerpos[0]+10,dealerpos[1],dealerpos[1],300);		
	}
	
	// This subroutine will display the dealer cards, take off split active mode, and set the check function in motion
	public void showDealerCards() {
		
		// All highlights go off before the dealer plays.
		setHandSplitAlpha();
		handhighlight1.setAlpha(0);
		handhighlight2.setAlpha(0);
		handhighlight3.setAlpha(0);
		
		moveView(dealerholder.getChildAt(0),dealerpos[0]-8,dealerpos[0]-18,dealerpos[1],dealerpos[1],300);
		moveView(dealerholder.getChildAt(1),dealerpos[0],dealerpos[0]+10,dealerpos[1],dealerpos[1],300);
		// The hole card is shown once the slide ends, and then the dealer draws.
		new Handler().postDelayed(new Runnable() {	public void run() {
			ImageView holeCard = (ImageView) dealerholder.getChildAt(0);
			holeCard.setImageResource(getCardImage(dealerhiddenpic));
			handleDealer();
		}}, 300);
		
	}
	
	// The dealer deals to himself
	public void handleDealer() {
		
		// will deal dealer card
		// will check dealer total and decide again if the dealer should draw another card
		// keeps a record of the compatible score to go to a checkHands() function
		// sound support included
		
		if (checkShouldDraw()) {
			
			// The dealer draws only while a player hand is still standing. A soft total over 21
			// with a hard total below 21 falls back to the hard total.
			if (dealertotal > 21 && dealertotalalt < 21) {
				dealertotal = dealertotalalt;
			}
			
			// Above 17 the dealer stands, a soft 17 draws, a hard 17 stands, and below 17 the
			// dealer draws. Ace and six give 17 and 7, so the dealer draws.
			if (dealertotal > 17) {
				
				// dealer stands, finalize the round score check
				checkHands();
			
				
			} else if (dealertotal == 17) {
				
				if (dealertotalalt != dealertotal) {
					
					int card = myDeck.getNextVal();

					if (card == 1) {
						dealertotal = dealertotal + 11;
						if (dealertotal > 21) {
							dealertotal = dealertotal - 10;
						}
						dealertotalalt = dealertotalalt + 1;
					} else {
						dealertotal = dealertotal + card;
						dealertotalalt = dealertotalalt + card;
					}
					
					// The next dealer card goes 28 dp further right, except that an x of 220 jumps
					// to 256.
					if (dealerpos[0] == 220) {
						 dealerpos[0] = 256;
					} else { dealerpos[0] = dealerpos[0] + 28; }
					
					writeCard(myDeck.getNextPic(),4); //dealer
									
					if (isSound) { mSoundManager.playSound(2); }	
					moveView(dealerholder.getChildAt(dealerholder.getChildCount()-1),212,dealerpos[0],-60,dealerpos[1],300);
					myDeck.incrementDeal();
					
					// Repeats after each slide until the dealer stands.
					new Handler().postDelayed(new Runnable() {	public void run() { handleDealer(); }}, 300);
					
				} else {
					// finalize the round
					checkHands();
					
				}
				
				
			} else {
				
				// deal to the dealer
				int card = myDeck.getNextVal();
				
				if (card == 1) {
					dealertotal = dealertotal + 11;
					if (dealertotal > 21) {
						dealertotal = dealertotal - 10;
					}
					dealertotalalt = dealertotalalt + 1;
				} else {
					dealertotal = dealertotal + card;
					dealertotalalt = dealertotalalt + card;
				}
				
				if (dealerpos[0] == 220) {
					 dealerpos[0] = 256;
				} else { dealerpos[0] = dealerpos[0] + 28; }
				
				writeCard(myDeck.getNextPic(),4); //dealer
								
				if (isSound) { mSoundManager.playSound(2); }	
				moveView(dealerholder.getChildAt(dealerholder.getChildCount()-1),212,dealerpos[0],-60,dealerpos[1],300);
				myDeck.incrementDeal();
				
				new Handler().postDelayed(new Runnable() {	public void run() { handleDealer(); }}, 300);
				
			}
			
		} else {
			
			// no hand left in play, the dealer does not draw
			if (dealertotalalt < 21) {
				// The hard total replaces the soft one when it is below 21, and checkHands
				// follows.
				dealertotal = dealertotalalt;
			}
			
			checkHands();
			
		}
		
	}
	
	// pre-game hand checker - goes beyond basic check if the player or dealer has busted
	// to include players who after splitting have gotten a natural, since that blocks
	// the hand from needing more cards
	public boolean checkShouldDraw() {
		
		// Marks the slot of each natural as out of play, then returns true as soon as any of the
		// six slots is still standing. isBust keeps this change for the rest of the round.
		int counter = 0;
		boolean anymore = false;
		
		for (int i = 0; i < 6; i++) {
			if (isBJ[i]) {
				isBust[i] = true;
			}
		}
		
		while (counter < 6) {
			
			// find a hand available to play
			if (isBust[counter] == false) {
				// return true here
				anymore = true;
				break;
			} else {	counter++;	}
			
		}
		
		return anymore;
		
	}
	
	
	// Writes the card to the hand/dealer based on handnumber passed
	public void writeCard(int Pic, int whichHand) {
		
		// Each card is an ImageView with a shadow background and 3 dp of padding on its right and
		// bottom, added on top of its holder; whichHand 4 is the dealer.
		ImageView newImg = new ImageView(this);
		newImg.setImageResource(getCardImage(Pic));
		newImg.setBackgroundResource(R.drawable.scsshadow);
		newImg.setPadding(0,0,(int)(3*pixelDens),(int)(3*pixelDens));
		
		if (whichHand == 1) {
			
			hand1holder.addView(newImg);
			// Bringing the holder to front draws the new card above the chips and labels.
			hand1holder.bringToFront();
			
		} if (whichHand == 2) {
			
			hand2holder.addView(newImg);
			hand2holder.bringToFront();
			
		} if (whichHand == 3) {
			
			hand3holder.addView(newImg);
			hand3holder.bringToFront();
			
		} if (whichHand == 4) {
			
			dealerholder.addView(newImg);
			dealerholder.bringToFront();
			
		}
		
	}

	
	/**
	 * Fades out the deal bar and blocks betting and its buttons at once. 300 ms later, once the
	 * fade has ended, the bar is moved down by btnholderheight.
	 */
	public void hideDealClear() {
		
		canBet = false;
		
		Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
		fadeOut.setFillAfter(true);
		fadeOut.reset();
		btndealholder.clearAnimation();
		btndealholder.startAnimation(fadeOut);
		dealbtn.setEnabled(false);
		clearbtn.setEnabled(false);
		rebetbtn.setEnabled(false);
				
		new Handler().postDelayed(new Runnable() {	public void run() { RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btndealholder.getLayoutParams();
		params.setMargins(0, btnholderheight, 0, 0); btndealholder.setLayoutParams(params); }}, 300);
	
	}
	
	/**
	 * Does the same for the action bar and disables all four action buttons.
	 */
	public void hideActionClear() {
		
		Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
		fadeOut.setFillAfter(true);
		fadeOut.reset();
		btnactionholder.clearAnimation();
		btnactionholder.startAnimation(fadeOut);
		splitbtn.setEnabled(false);
		doublebtn.setEnabled(false);
		standbtn.setEnabled(false);
		hitbtn.setEnabled(false);
		
		new Handler().postDelayed(new Runnable() {	public void run() { RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnactionholder.getLayoutParams();
		params.setMargins(0, btnholderheight, 0, 0); btnactionholder.setLayoutParams(params); }}, 300);
			
	}
	
	/**
	 * Does the same for the insurance bar; its yes and no buttons are not disabled here.
	 */
	public void hideInsClear() {
		
		Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
		fadeOut.setFillAfter(true);
		fadeOut.reset();
		btninsholder.clearAnimation();
		btninsholder.startAnimation(fadeOut);
				
		new Handler().postDelayed(new Runnable() {	public void run() { RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btninsholder.getLayoutParams();
		params.setMargins(0, btnholderheight, 0, 0); btninsholder.setLayoutParams(params); }}, 300);
		
	}
	
	/**
	 * Stores the balance, puts the deal bar back in place, reopens betting, and fades the bar in.
	 * Rebet is enabled only after a settled round.
	 */
	public void showDealClear() {
				
		writeChips();
				
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btndealholder.getLayoutParams();
		params.setMargins(0,0,0,0);
		btndealholder.setLayoutParams(params);
		canBet = true;
		Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
		fadeIn.setFillAfter(true);
		fadeIn.reset();
		btndealholder.clearAnimation();
		btndealholder.startAnimation(fadeIn);
		dealbtn.setEnabled(true);
		clearbtn.setEnabled(true);
		clearbtn.setBackgroundResource(R.drawable.mhclearbtn);
		rebetbtn.setEnabled(isRebet);

		
	}
	
	/**
	 * Puts the action bar back and enables all four buttons; handleNext then narrows double and
	 * split for the current hand.
	 */
	public void showActionClear() {
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnactionholder.getLayoutParams();
		params.setMargins(0,0,0,0);
		btnactionholder.setLayoutParams(params);
		
		Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
		fadeIn.setFillAfter(true);
		fadeIn.reset();
		btnactionholder.clearAnimation();
		btnactionholder.startAnimation(fadeIn);
		splitbtn.setEnabled(true);
		doublebtn.setEnabled(true);
		standbtn.setEnabled(true);
		hitbtn.setEnabled(true);
		
	}
	
	/**
	 * Puts the insurance bar back and fades it in.
	 */
	public void showInsClear() {
				
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btninsholder.getLayoutParams();
		params.setMargins(0,0,0,0);
		btninsholder.setLayoutParams(params);
		
		Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
		fadeIn.setFillAfter(true);
		fadeIn.reset();
		btninsholder.clearAnimation();
		btninsholder.startAnimation(fadeIn);
				
	}
	
	// Writes the chip amount to shared preferences
	public void writeChips() {
		
		// get shared preferences save function
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		
		// one setting holds the chip count
		editor.putInt("curChip", chipCount);
		
		// commit writes the curChip value synchronously before it returns.
		editor.commit();
		
	}
		
	/**
	 * Both lifecycle callbacks only defer to the base class.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	
	/**
	 * Maps picture ids 1 to 52 to the card drawables scs1 to scs52; any other id gets the card
	 * back image.
	 */
	public int getCardImage(int pic) {
		
		if (pic == 1) { return R.drawable.scs1; }
		else if (pic == 2) { return R.drawable.scs2; }
		else if (pic == 3) { return R.drawable.scs3; }
		else if (pic == 4) { return R.drawable.scs4; }
		else if (pic == 5) { return R.drawable.scs5; }
		else if (pic == 6) { return R.drawable.scs6; }
		else if (pic == 7) { return R.drawable.scs7; }
		else if (pic == 8) { return R.drawable.scs8; }
		else if (pic == 9) { return R.drawable.scs9; }
		else if (pic == 10) { return R.drawable.scs10; }
		else if (pic == 11) { return R.drawable.scs11; }
		else if (pic == 12) { return R.drawable.scs12; }
		else if (pic == 13) { return R.drawable.scs13; }
		else if (pic == 14) { return R.drawable.scs14; }
		else if (pic == 15) { return R.drawable.scs15; }
		else if (pic == 16) { return R.drawable.scs16; }
		else if (pic == 17) { return R.drawable.scs17; }
		else if (pic == 18) { return R.drawable.scs18; }
		else if (pic == 19) { return R.drawable.scs19; }
		else if (pic == 20) { return R.drawable.scs20; }
		else if (pic == 21) { return R.drawable.scs21; }
		else if (pic == 22) { return R.drawable.scs22; }
		else if (pic == 23) { return R.drawable.scs23; }
		else if (pic == 24) { return R.drawable.scs24; }
		else if (pic == 25) { return R.drawable.scs25; }
		else if (pic == 26) { return R.drawable.scs26; }
		else if (pic == 27) { return R.drawable.scs27; }
		else if (pic == 28) { return R.drawable.scs28; }
		else if (pic == 29) { return R.drawable.scs29; }
		else if (pic == 30) { return R.drawable.scs30; }
		else if (pic == 31) { return R.drawable.scs31; }
		else if (pic == 32) { return R.drawable.scs32; }
		else if (pic == 33) { return R.drawable.scs33; }
		else if (pic == 34) { return R.drawable.scs34; }
		else if (pic == 35) { return R.drawable.scs35; }
		else if (pic == 36) { return R.drawable.scs36; }
		else if (pic == 37) { return R.drawable.scs37; }
		else if (pic == 38) { return R.drawable.scs38; }
		else if (pic == 39) { return R.drawable.scs39; }
		else if (pic == 40) { return R.drawable.scs40; }
		else if (pic == 41) { return R.drawable.scs41; }
		else if (pic == 42) { return R.drawable.scs42; }
		else if (pic == 43) { return R.drawable.scs43; }
		else if (pic == 44) { return R.drawable.scs44; }
		else if (pic == 45) { return R.drawable.scs45; }
		else if (pic == 46) { return R.drawable.scs46; }
		else if (pic == 47) { return R.drawable.scs47; }
		else if (pic == 48) { return R.drawable.scs48; }
		else if (pic == 49) { return R.drawable.scs49; }
		else if (pic == 50) { return R.drawable.scs50; }
		else if (pic == 51) { return R.drawable.scs51; }
		else if (pic == 52) { return R.drawable.scs52; }
		else { return R.drawable.scsback; }
		
	}

}
