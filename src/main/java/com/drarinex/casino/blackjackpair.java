package com.drarinex.casino;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;

public class blackjackpair extends CasinoBaseActivity{
	
	/**
	 * Held as a Context so code that needs one can use this field.
	 */
	Context myApp = this;
	
	public enum TrackerName {
	    APP_TRACKER,
	    GLOBAL_TRACKER,
	    ECOMMERCE_TRACKER,
	}
	
	/**
	 * Cache of analytics trackers, filled lazily by getTracker with at most one entry per
	 * TrackerName.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	
	deckplus myDeck;
	
	int curAction;
    int curDeal = 0;
    
    int hand11;
    int hand12;
    int hand21;
    int hand22;
    int hand31;
    int hand32;
    
    int dealertotal;
    int dealertotalalt;
    int hand1total;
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
    int curHover;

    boolean canBet = true;
    boolean isRebet = false;
    boolean is1split = false;
    boolean is2split = false;
    boolean is3split = false;
    boolean can1split = false;
    boolean can2split = false;
    boolean can3split = false;
    boolean isDouble = false;
    boolean isDealerBJ = false;
    boolean isDealerAce = false;
    boolean isSplitHit = false;
    boolean isIns1 = false;
    boolean isIns2 = false;
    boolean isIns3 = false;
    /**
     * The three per-hand flag arrays have six slots, two for each of the three hands.
     */
    boolean[] isBust;
    boolean[] isBJ;
    boolean[] isHandDouble;
    
    boolean isSound = true;
    /**
     * Starting bankroll; onCreate replaces it with the saved "curChip" value when one exists.
     */
    int chipCount = 2000;
    
    //bet zone params
    int curBet1;
    int curBet2;
    int curBet3;
    
    int curPairBet1;
    int curPairBet2;
    int curPairBet3;
    
    ArrayList<Integer> betList1;
    ArrayList<Integer> betList2;
    ArrayList<Integer> betList3;
    
    ArrayList<Integer> pairbetList1;
    ArrayList<Integer> pairbetList2;
    ArrayList<Integer> pairbetList3;
    
    RelativeLayout btnactionholder;
    RelativeLayout btndealholder;
    RelativeLayout btninsholder;
    
    RelativeLayout betHolder1;
    RelativeLayout betHolder2;
    RelativeLayout betHolder3;
    
    RelativeLayout pairbetHolder1;
    RelativeLayout pairbetHolder2;
    RelativeLayout pairbetHolder3;
    
    RelativeLayout betHolder1split;
    RelativeLayout betHolder2split;
    RelativeLayout betHolder3split;
    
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
    
    int xOffset;
    int yOffset;
    
    float pixelDens;
    
    String currentCustom;
    
    //hands
    pairhand pairhand1;
    pairhand pairhand2;
    pairhand pairhand3;
    
    int curTopPad1 = 0;
    int curTopPad2 = 0;
    int curTopPad3 = 0;
    
    int curTopPairPad1 = 0;
    int curTopPairPad2 = 0;
    int curTopPairPad3 = 0;
    
    int[] hand1pos;
    int[] hand2pos;
    int[] hand3pos;
    int[] dealerpos;
    
    ImageView hand1over;
    ImageView hand2over;
    ImageView hand3over;
    
    ImageView hand1PlusOver;
    ImageView hand2PlusOver;
    ImageView hand3PlusOver;
    
    ImageView handhighlight1;
    ImageView handhighlight2;
    ImageView handhighlight3;
    
    //split highlight sets
    ImageView handhighlight1split1;
    ImageView handhighlight1split2;
    
    ImageView handhighlight2split1;
    ImageView handhighlight2split2;
    
    ImageView handhighlight3split1;
    ImageView handhighlight3split2;
    
    int btnholderheight;
    
    //rects
    Rect offscreen;
    Rect hand1cirlcerect;
    Rect hand2cirlcerect;
    Rect hand3cirlcerect;
    Rect hand1pluscirlcerect;
    Rect hand2pluscirlcerect;
    Rect hand3pluscirlcerect;
    Rect hand1chip;
    Rect hand2chip;
    Rect hand3chip;
    
    //moving chip
    ImageView moveChip;
    int dealerhiddenpic;
    int chipwidth;
    RelativeLayout.LayoutParams chipMove;
	
    //sounds
 	SoundManager mSoundManager;
 
 	//buttons
    ImageButton splitbtn;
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
    ImageButton chipBtn2;
    ImageButton chipBtn3;
    ImageButton chipBtnc;
 	
 	Dialog dialog;
    //onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
      // The title feature must be requested before setContentView, or Android throws.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
      this.getWindow().setFlags(
              WindowManager.LayoutParams.FLAG_FULLSCREEN,  
              WindowManager.LayoutParams.FLAG_FULLSCREEN);
      super.onCreate(savedInstanceState);
      
      setContentView(R.layout.mainpair);
      
      mSoundManager = new SoundManager();
      mSoundManager.initSounds(getBaseContext());
      
      SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
      // Sound stays on and the bankroll is 2000 when nothing has been saved yet.
      isSound = settings.getBoolean("savedSound", true);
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
      // Rebet starts disabled with its greyed image because no round has been bet yet.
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
      
      // Alpha 0 hides the overlays while they keep their layout space and hit rects.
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
      
      // Needs all six split highlights looked up first, since it sets alpha on each.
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
      
	  hand1pos = new int[2];
	  hand2pos = new int[2];
	  hand3pos = new int[2];
	  
	  dealerpos = new int[2];
      
      // Created before any round runs so the hand code can index slots 0 to 5.
      isBust = new boolean[6];
      isBJ = new boolean[6];
      isHandDouble = new boolean[6];
      
      betList1 = new ArrayList<Integer>();
      betList2 = new ArrayList<Integer>();
      betList3 = new ArrayList<Integer>();
      
      pairbetList1 = new ArrayList<Integer>();
      pairbetList2 = new ArrayList<Integer>();
      pairbetList3 = new ArrayList<Integer>();
      
      myDeck = new deckplus();
      
      pairhand1 = new pairhand();
      pairhand2 = new pairhand();
      pairhand3 = new pairhand();
      
      
      
      createChipButtonClasses();
      
      
      
      hideActionClear();
      hideInsClear();
      showDealClear();
     
	  
	  setupGameButtons();
	  
      chipText.setText(chipCount + "");
      
      Display display = this.getWindowManager().getDefaultDisplay();
  	  int width = display.getWidth();
  	  int height = display.getHeight();
  	  
  	  // The integer casts truncate, so a width of 853.3 dp counts as 853.
  	  int dpwidth = (int)(width / pixelDens);
  	  int dpheight = (int)(height / pixelDens);
  	  
      // The base layout is 480x320 dp; on larger screens the offsets centre it. A screen 854 dp
      // wide gives xOffset (854 - 480) / 2 = 187, and 480 dp high gives yOffset (480 - 320) / 2 =
      // 80.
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
      
      TextView resettext = (TextView)findViewById(R.id.topline1);
      // Payout labels for the three pair side-bet results, with ratio text in green.
      resettext.setText(Html.fromHtml("<font color=#ffffff>Perfect Pair</font>" + "&nbsp;&nbsp" + "<font color=#10a900>25:1</font>"));
      
      resettext = (TextView)findViewById(R.id.topline2);
      resettext.setText(Html.fromHtml("<font color=#ffffff>Colored Pair</font>" + "&nbsp;&nbsp" + "<font color=#10a900>12:1</font>"));
      
      resettext = (TextView)findViewById(R.id.topline3);
      resettext.setText(Html.fromHtml("<font color=#ffffff>Black/Red Pair</font>" + "&nbsp;&nbsp" + "<font color=#10a900>6:1</font>"));
      
	  moveChip = (ImageView)findViewById(R.id.moveChip);
      
	//analytics
    Tracker t = getTracker(TrackerName.APP_TRACKER);
    // The screen is reported under the simple class name, "blackjackpair".
    t.setScreenName(getClass().getSimpleName());
    t.send(new HitBuilders.AppViewBuilder().build());
    }
    
    /**
     * Synchronized so two callers can't both miss the cache and create two trackers for the same
     * name. Every name gets a tracker from the same global_tracker config.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t = analytics.newTracker(R.xml.global_tracker);
			mTrackers.put(trackerId, t);

		}
		return mTrackers.get(trackerId);
	}
    
    @Override
    public void onWindowFocusChanged(boolean focus){
		
		super.onWindowFocusChanged(focus);
		
		RelativeLayout.LayoutParams params;
		
		RelativeLayout btnholder = (RelativeLayout)findViewById(R.id.btnholder);
		btnholderheight = btnholder.getHeight();
		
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
		
		// The table area is the screen width minus 45 dp on each side, split into three equal hand
		// columns. At 800 px and density 1.0, handwidth = (800 - 90) / 3 = 236.
		int handwidth = ((width - (int)(90 * pixelDens)) / 3);
		
		for (int i = 0; i < 3; i++){
			
			if (i == 0){
				params = (RelativeLayout.LayoutParams)hand1over.getLayoutParams();
				// Puts circle 1 at the centre of column 1: 45 + 236 / 2 = 163 px, minus half the
				// circle width for the left margin.
				params.setMargins(((int)(45 * pixelDens)) + (handwidth / 2) - (hand1cirlcerect.width() / 2), 0, 0, params.bottomMargin);
				hand1cirlcerect.set(params.leftMargin, hand1cirlcerect.top, params.leftMargin + hand1cirlcerect.width(), hand1cirlcerect.bottom);
	
				// The pair side-bet target is a 50 dp square touching the circle's top-right
				// corner, above and to the right of it.
				hand1pluscirlcerect.set(hand1cirlcerect.right, hand1cirlcerect.top - (int)(50 * pixelDens), hand1cirlcerect.right + (int)(50 * pixelDens), hand1cirlcerect.top);
				
				hand1over.setLayoutParams(params);
			}
			else if (i == 1){
				params = (RelativeLayout.LayoutParams)hand2over.getLayoutParams();
				// One column further right, so the centre is 163 + 236 = 399 px in the example.
				// Hands 2 and 3 take their width from hand 1's circle, so all three rects are the
				// same width.
				params.setMargins(((int)(45 * pixelDens)) + (handwidth / 2) + handwidth - (hand1cirlcerect.width() / 2), 0, 0, params.bottomMargin);
				hand2cirlcerect.set(params.leftMargin, hand2cirlcerect.top, params.leftMargin + hand1cirlcerect.width(), hand2cirlcerect.bottom);
				
				hand2pluscirlcerect.set(hand2cirlcerect.right, hand2cirlcerect.top - (int)(50 * pixelDens), hand2cirlcerect.right + (int)(50 * pixelDens), hand2cirlcerect.top);
				
				hand2over.setLayoutParams(params);
			}
			else if (i == 2){
				params = (RelativeLayout.LayoutParams)hand3over.getLayoutParams();
				// Two columns further right, so the centre is 635 px in the example.
				params.setMargins(((int)(45 * pixelDens)) + (handwidth / 2) + handwidth + handwidth - (hand1cirlcerect.width() / 2), 0, 0, params.bottomMargin);
				hand3cirlcerect.set(params.leftMargin, hand3cirlcerect.top, params.leftMargin + hand1cirlcerect.width(), hand3cirlcerect.bottom);
				
				hand3pluscirlcerect.set(hand3cirlcerect.right, hand3cirlcerect.top - (int)(50 * pixelDens), hand3cirlcerect.right + (int)(50 * pixelDens), hand3cirlcerect.top);
				
				hand3over.setLayoutParams(params);
			}
		}
		
		chipwidth = chipBtn1.getMeasuredWidth();
		
		hand1chip = new Rect();
		hand2chip = new Rect();
		hand3chip = new Rect();
		
		// Each chip target is a square one chip wide, centred on its bet circle.
		hand1chip.set(hand1cirlcerect.centerX() - (chipwidth / 2), hand1cirlcerect.centerY() - (chipwidth / 2), 
				hand1cirlcerect.centerX() + (chipwidth / 2), hand1cirlcerect.centerY() + (chipwidth / 2));
		hand2chip.set(hand2cirlcerect.centerX() - (chipwidth / 2), hand2cirlcerect.centerY() - (chipwidth / 2), 
				hand2cirlcerect.centerX() + (chipwidth / 2), hand2cirlcerect.centerY() + (chipwidth / 2));
		hand3chip.set(hand3cirlcerect.centerX() - (chipwidth / 2), hand3cirlcerect.centerY() - (chipwidth / 2), 
				hand3cirlcerect.centerX() + (chipwidth / 2), hand3cirlcerect.centerY() + (chipwidth / 2));
		
		// offscreen is null only on the first pass, so hand positions are taken once. This check
		// must stay ahead of the assignment below, or setHandPos would never run.
		if (offscreen == null){
			
			setHandPos();
		}
		
		offscreen = new Rect();
		// A chip-sized square centred horizontally and lying just above the top edge of the
		// screen.
		offscreen.set( (display.getWidth() / 2) - (chipwidth / 2), 0 - chipwidth, 
				(display.getWidth() / 2) + (chipwidth / 2), 0);
    }
    
    /**
     * Converts the circle rects from pixels to dp for card placement. Each x is 22.5 dp left of
     * the circle centre, and each y is 70 dp above the circle top. Circle 2 centred at 399 px with
     * density 1.5 gives x = (int)(266 - 22.5) = 243. Callers must have filled the circle rects
     * first.
     */
    public void setHandPos(){
    	
    	hand1pos[0] = (int)((hand1cirlcerect.centerX() / pixelDens) - 22.5);
		hand1pos[1] = (int)((hand1cirlcerect.top / pixelDens) - 70);
		
		hand2pos[0] = (int)((hand2cirlcerect.centerX() / pixelDens) - 22.5);
		hand2pos[1] = (int)((hand2cirlcerect.top / pixelDens) - 70);

		hand3pos[0] = (int)((hand3cirlcerect.centerX() / pixelDens) - 22.5);
		hand3pos[1] = (int)((hand3cirlcerect.top / pixelDens) - 70);
		
		// The dealer row uses hand 2's centre, so it lines up above the middle hand.
		dealerpos[0] = (int)((hand2cirlcerect.centerX() / pixelDens) - 22.5);
		// Unlike the values above, this one is multiplied by the density rather than divided.
		dealerpos[1] = (int)(2 * pixelDens);
    }
    
    
    /**
     * Hides every split highlight. onCreate calls it once the six views are found, before any hand
     * is split.
     */
    public void setHandSplitAlpha(){
    
	    handhighlight1split1.setAlpha(0);
	    handhighlight1split2.setAlpha(0);
	    
	    handhighlight2split1.setAlpha(0);
	    handhighlight2split2.setAlpha(0);
	    
	    handhighlight3split1.setAlpha(0);
	    handhighlight3split2.setAlpha(0);
	    
    }

}
