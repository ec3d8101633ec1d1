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

/**
 * Blackjack table with three player hands, each with a main bet and a pair side bet, against one
 * dealer hand. Layout rectangles are taken once the window has focus, because views have no size
 * before then.
 */
public class blackjackplus extends CasinoBaseActivity {
    Context myApp = this;
    SoundManager mSoundManager;
    String currentCustom;

    ImageView hand1PlusOver;
    ImageView hand2PlusOver;
    ImageView hand3PlusOver;

    ImageView hand1over;
    ImageView hand2over;
    ImageView hand3over;

    ImageView handhighlight1;
    ImageView handhighlight2;
    ImageView handhighlight3;

    ImageView handhighlight1split1;
    ImageView handhighlight1split2;
    ImageView handhighlight2split1;
    ImageView handhighlight2split2;
    ImageView handhighlight3split1;
    ImageView handhighlight3split2;

    RelativeLayout btninsholder;
    RelativeLayout btnactionholder;
    RelativeLayout btndealholder;

    RelativeLayout betHolder1;
    RelativeLayout betHolder2;
    RelativeLayout betHolder3;

    RelativeLayout betHolder1split;
    RelativeLayout betHolder2split;
    RelativeLayout betHolder3split;

    RelativeLayout pairbetHolder1;
    RelativeLayout pairbetHolder2;
    RelativeLayout pairbetHolder3;

    ImageButton hitbtn;
    ImageButton standbtn;
    ImageButton splitbtn;
    ImageButton doublebtn;
    ImageButton clearbtn;

    ImageButton dealbtn;
    ImageButton rebetbtn;

    ImageButton mhyesbtn;
    ImageButton mhnobtn;

    ImageButton chipBtn1;
    ImageButton chipBtn2;
    ImageButton chipBtn3;
    ImageButton chipBtnc;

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

    int curHover;
    int[]  hand1pos;
    int[] hand2pos;
    int[] hand3pos;
    int[] dealerpos;
    int dealerhiddenpic;

    int curAction;
    int curPairBet1, curPairBet2, curPairBet3;

    boolean isBJ[];
    boolean isBust[];

    boolean is1split;
    boolean is2split;
    boolean is3split;
    boolean can1split;
    boolean can2split;
    boolean can3split;
    boolean isIns1,isIns2,isIns3;
    boolean isSplitHit;

    plushand plushand1;
    plushand plushand2;
    plushand plushand3;

    deckplus myDeck;
    boolean[] isHandDouble;

    ArrayList<Integer> betList1;
    ArrayList<Integer> betList2;
    ArrayList<Integer> betList3;

    ArrayList<Integer> pairbetList1;
    ArrayList<Integer> pairbetList2;
    ArrayList<Integer> pairbetList3;

    int curBet1,curBet2,curBet3;

    int chipwidth;
    Rect hand1chip, hand2chip, hand3chip;
    Rect hand1cirlcerect, hand2cirlcerect, hand3cirlcerect;
    Rect hand1pluscirlcerect, hand2pluscirlcerect, hand3pluscirlcerect;
    Rect offscreen;

    RelativeLayout.LayoutParams chipMove;
    ImageView moveChip;

    int curDeal = 0;
    boolean canBet = true;
    int dealertotal, dealertotalalt;

    //hand 1 vars
    int hand1total, hand1totalalt;
    int hand11, hand12;

    //hand 2 vars
    int hand2total, hand2totalalt;
    int hand21, hand22;

    //hand 3 vars
    int hand3total, hand3totalalt;
    int hand31, hand32;

    int btnholderheight;

    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    boolean isDealerBJ;
    boolean isDealerAce;

    boolean isRebet = false;
    boolean isDouble = false;
    float pixelDens;

    boolean isSound = true;

    int chipCount = 2000;

    int hand1totalsplit, hand1totalsplitalt;
    int hand2totalsplit, hand2totalsplitalt;
    int hand3totalsplit, hand3totalsplitalt;

    Dialog dialog;

    int curTopPad1=0;
    int curTopPad2 = 0;
    int curTopPad3 = 0;

    int curTopPairPad1=0;
    int curTopPairPad2 = 0;
    int curTopPairPad3 = 0;

    int xOffset, yOffset;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView, or the
        // framework throws.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainplus);

        mSoundManager = new SoundManager();
        mSoundManager.initSounds(getBaseContext());

        SharedPreferences config = PreferenceManager.getDefaultSharedPreferences(this);
        isSound = config.getBoolean("savedSound",true);

        // Chip balance carries over between sessions and starts at 2000 when nothing is stored.
        chipCount = config.getInt("curChip",2000);

        pixelDens = getResources().getDisplayMetrics().density;

        if ( (getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE &&
                (getWindowManager().getDefaultDisplay().getWidth() == 600 &&
                        getWindowManager().getDefaultDisplay().getHeight() == 1024 &&
                        getResources().getDisplayMetrics().density == 1f
                )
                ) {
            pixelDens = pixelDens;
        }

        if ( (getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE &&
                (getWindowManager().getDefaultDisplay().getWidth() == 1024 &&
                        getWindowManager().getDefaultDisplay().getHeight() == 600 &&
                        getResources().getDisplayMetrics().density == 1f
                )
                ) {
            pixelDens = pixelDens;
        }

        splitbtn = (ImageButton) findViewById(R.id.splitbtn);
        doublebtn = (ImageButton) findViewById(R.id.doublebtn);
        standbtn = (ImageButton) findViewById(R.id.standbtn);
        hitbtn = (ImageButton) findViewById(R.id.hitbtn);
        clearbtn = (ImageButton) findViewById(R.id.clearbtn);

        rebetbtn = (ImageButton) findViewById(R.id.rebetbtn);
        // Rebet starts disabled, since there is no earlier bet to repeat yet.
        rebetbtn.setEnabled(false);
        rebetbtn.setBackgroundResource(R.drawable.mhrebetbtno);
        dealbtn = (ImageButton) findViewById(R.id.dealbtn);

        mhyesbtn = (ImageButton) findViewById(R.id.mhyesbtn);
        mhnobtn = (ImageButton) findViewById(R.id.mhnobtn);

        hand1over = (ImageView) findViewById(R.id.hand1Over);
        hand2over = (ImageView) findViewById(R.id.hand2Over);
        hand3over = (ImageView) findViewById(R.id.hand3Over);

        hand1PlusOver = (ImageView) findViewById(R.id.hand1PlusOver);
        hand2PlusOver = (ImageView) findViewById(R.id.hand2PlusOver);
        hand3PlusOver = (ImageView) findViewById(R.id.hand3PlusOver);

        // Alpha 0 hides the overlay image but keeps the view in the layout, so getHitRect still
        // gives its real bounds in onWindowFocusChanged.
        hand1PlusOver.setAlpha(0);
        hand2PlusOver.setAlpha(0);
        hand3PlusOver.setAlpha(0);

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

        hideLabels(1);
        hideLabels(2);
        hideLabels(3);

        betHolder1 = (RelativeLayout) findViewById(R.id.betHolder1);
        betHolder2 = (RelativeLayout) findViewById(R.id.betHolder2);
        betHolder3 = (RelativeLayout) findViewById(R.id.betHolder3);

        pairbetHolder1 = (RelativeLayout) findViewById(R.id.pairbetHolder1);
        pairbetHolder2 = (RelativeLayout) findViewById(R.id.pairbetHolder2);
        pairbetHolder3 = (RelativeLayout) findViewById(R.id.pairbetHolder3);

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

        // Six slots each, matching the six split highlight views: three hands, each with room for
        // a split half.
        isBust = new boolean[6];
        isBJ = new boolean[6];
        isHandDouble = new boolean[6];

        betList1 = new  ArrayList<Integer>();
        betList2 = new  ArrayList<Integer>();
        betList3 = new  ArrayList<Integer>();

        pairbetList1 = new  ArrayList<Integer>();
        pairbetList2 = new  ArrayList<Integer>();
        pairbetList3 = new  ArrayList<Integer>();

        myDeck = new deckplus();

        plushand1 = new plushand();
        plushand2 = new plushand();
        plushand3 = new plushand();

        createChipButtonClasses();
        hideActionClear();
        hideInsClear();
        showDealClear();
        setupGameButtons();

        chipText.setText(chipCount+"");

        Display display = getWindowManager().getDefaultDisplay();
        int width =  display.getWidth();
        int height = display.getHeight();

        // Offsets centre a 480x320 dp playfield on larger screens. For example, a 1280 px wide
        // screen at density 2 is 640 dp, so xOffset = (640-480)/2 = 80; screens at or under 480 dp
        // get 0.
        int curwidth = (int) (width/ pixelDens);
        int curheight = (int) (height/ pixelDens);
        if (curwidth<=480) {
            xOffset = 0;
        } else {
            xOffset = (curwidth-480)/2;
        }

        if (curheight<=320) {
            yOffset = 0;
        } else {
            yOffset = (curheight-320)/2;
        }

        TextView curtext;
        curtext = (TextView) findViewById(R.id.topline1);
        curtext.setText(Html.fromHtml("<font color=#ffffff>Suited 3-of-a-Kind</font>&nbsp;&nbsp<font color=#10a900>100:1</font>"));
        curtext = (TextView) findViewById(R.id.topline2);
        curtext.setText(Html.fromHtml("<font color=#ffffff>Straight Flush</font>&nbsp;&nbsp<font color=#10a900>35:1</font>"));
        curtext = (TextView) findViewById(R.id.topline3);
        curtext.setText(Html.fromHtml("<font color=#ffffff>3-of-a-Kind</font>&nbsp;&nbsp<font color=#10a900>33:1</font>"));
        curtext = (TextView) findViewById(R.id.topline4);
        curtext.setText(Html.fromHtml("<font color=#ffffff>Straight</font>&nbsp;&nbsp<font color=#10a900>10:1</font>"));
        curtext = (TextView) findViewById(R.id.topline5);
        curtext.setText(Html.fromHtml("<font color=#ffffff>Flush</font>&nbsp;&nbsp<font color=#10a900>5:1</font>"));

        moveChip = (ImageView) findViewById(R.id.moveChip);

        Tracker t = getTracker(TrackerName.APP_TRACKER);
        t.setScreenName(this.getClass().getSimpleName());
        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    /**
     * Identifies which tracker to use.
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * Synchronized so two callers can't both miss the map and create two trackers for one key.
     * Every key is built from the same tracker config, but each key keeps its own Tracker
     * instance.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            Tracker t;
            t = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        RelativeLayout btnholder;
        btnholder = (RelativeLayout) findViewById(R.id.btnholder);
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

        Display display = getWindowManager().getDefaultDisplay();
        int width =  display.getWidth();
        // The width left after a 45 dp margin on each side is split into three equal columns, one
        // per hand. For example, 1280 px at density 2 gives (1280-180)/3 = 366 px per column.
        int partwidth = (width - (int) (90*pixelDens))/3;

        for(int i=0;i<3;i++) {
            if (i==0) {
                RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams) hand1over.getLayoutParams();
                // Centres hand 1's circle in the first column: left = 45 dp + half a column - half
                // the circle width. Top margin is forced to 0 and the bottom margin is kept.
                overlayParams.setMargins((int) (45*pixelDens)+(partwidth/2)-hand1cirlcerect.width()/2,0,0,overlayParams.bottomMargin);
                hand1cirlcerect.set(overlayParams.leftMargin,hand1cirlcerect.top,overlayParams.leftMargin +hand1cirlcerect.width(),hand1cirlcerect.bottom);
                // The plus hit area is a 50 dp square sitting above the circle and to the right of
                // its right edge.
                hand1pluscirlcerect.set(hand1cirlcerect.right,hand1cirlcerect.top-(int) (50*pixelDens), hand1cirlcerect.right+ (int) (50*pixelDens),hand1cirlcerect.top);
                hand1over.setLayoutParams(overlayParams);
            } else if (i==1) {
                RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams) hand2over.getLayoutParams();
                // Hands 2 and 3 are placed and sized using hand 1's circle width, so all three
                // circles are taken to be the same size.
                overlayParams.setMargins((int) (45*pixelDens)+(partwidth/2)+(partwidth)-hand1cirlcerect.width()/2,0,0,overlayParams.bottomMargin);
                hand2cirlcerect.set(overlayParams.leftMargin,hand2cirlcerect.top,overlayParams.leftMargin +hand1cirlcerect.width(),hand2cirlcerect.bottom);
                hand2pluscirlcerect.set(hand2cirlcerect.right,hand2cirlcerect.top-(int) (50*pixelDens), hand2cirlcerect.right+ (int) (50*pixelDens),hand2cirlcerect.top);
                hand2over.setLayoutParams(overlayParams);
            } else if (i==2) {
                RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams) hand3over.getLayoutParams();
                overlayParams.setMargins((int) (45*pixelDens)+(partwidth/2)+((partwidth)*2)-hand1cirlcerect.width()/2,0,0,overlayParams.bottomMargin);
                hand3cirlcerect.set(overlayParams.leftMargin,hand3cirlcerect.top,overlayParams.leftMargin +hand1cirlcerect.width(),hand3cirlcerect.bottom);
                hand3pluscirlcerect.set(hand3cirlcerect.right,hand3cirlcerect.top-(int) (50*pixelDens), hand3cirlcerect.right+ (int) (50*pixelDens),hand3cirlcerect.top);
                hand3over.setLayoutParams(overlayParams);
            }
        }

        // The chip image width sets the size of every chip target rectangle below.
        chipwidth = chipBtn1.getMeasuredWidth();

        hand1chip = new Rect();
        hand2chip = new Rect();
        hand3chip = new Rect();
        // A chip-sized square centred on each bet circle.
        hand1chip.set(hand1cirlcerect.centerX()-chipwidth/2,hand1cirlcerect.centerY()-chipwidth/2,hand1cirlcerect.centerX()+chipwidth/2,hand1cirlcerect.centerY()+chipwidth/2);
        hand2chip.set(hand2cirlcerect.centerX()-chipwidth/2,hand2cirlcerect.centerY()-chipwidth/2,hand2cirlcerect.centerX()+chipwidth/2,hand2cirlcerect.centerY()+chipwidth/2);
        hand3chip.set(hand3cirlcerect.centerX()-chipwidth/2,hand3cirlcerect.centerY()-chipwidth/2,hand3cirlcerect.centerX()+chipwidth/2,hand3cirlcerect.centerY()+chipwidth/2);

        // Card positions are only computed on the first focus change
        if (offscreen == null) {
            setHandPos();
        }

        offscreen = new Rect();
        // A chip-sized square just above the top edge, centred horizontally, used as an off-screen
        // point for chips.
        offscreen.set(width/2-chipwidth/2,0-chipwidth,width/2+chipwidth/2,0);
    }

    /**
     * Converts circle positions from pixels to dp. Each card spot is centred on its circle for a
     * 45-unit-wide element and sits 70 units (45+25) above the circle's top. The dealer spot
     * shares the middle hand's x.
     */
    public void setHandPos() {
        hand1pos[0] = (int) ((hand1cirlcerect.centerX()/ pixelDens) - 45 / 2.0);
        hand1pos[1] = (int) ((hand1cirlcerect.top/ pixelDens) - (45+25));
        hand2pos[0] = (int) ((hand2cirlcerect.centerX()/ pixelDens) - 45 / 2.0);
        hand2pos[1] = (int) ((hand2cirlcerect.top/ pixelDens) - (45+25));
        hand3pos[0] = (int) ((hand3cirlcerect.centerX()/ pixelDens) - 45 / 2.0);
        hand3pos[1] = (int) ((hand3cirlcerect.top/ pixelDens) - (45+25));
        dealerpos[0] = (int) ((hand2cirlcerect.centerX()/ pixelDens) - 45 / 2.0);
        dealerpos[1] = (int) (2*pixelDens);
    }

    /**
     * Hides all six split highlights while leaving them in the layout.
     */
    public void setHandSplitAlpha() {
        handhighlight1split1.setAlpha(0);
        handhighlight1split2.setAlpha(0);
        handhighlight2split1.setAlpha(0);
        handhighlight2split2.setAlpha(0);
        handhighlight3split1.setAlpha(0);
        handhighlight3split2.setAlpha(0);
    }

}
