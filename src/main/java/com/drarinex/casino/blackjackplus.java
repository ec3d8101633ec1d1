/*
 * Runs a three-seat blackjack table, with a pair side bet on each seat, inside one Android
 * activity. Chips dragged from the tray land on circles through handleChipMove, which charges
 * chipCount and records each chip's value in per-seat lists; those lists later drive payouts and
 * rebets. doDeal resets the round and starts dealCard, which reposts itself every 300 ms through
 * eight deal steps, settles the side bets, then passes control to insurance prompts or to play.
 * curAction names the active hand, and handleNext, handleHit, postHit and doStand move it forward
 * until handleDealer draws and checkHands settles the bets. writeChips saves the chip balance to
 * default shared preferences under "curChip".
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
 * Blackjack table with three player hands, each with a main bet and a pair side bet, against one
 * dealer hand. Layout rectangles are taken once the window has focus, because views have no size
 * before then.
 * Chip amounts live in parallel lists, totals and stack offsets per hand, and every chip is drawn
 * as a separate ImageView. Dealing, payouts and collection are chained through delayed Handler
 * posts on the calling thread's looper, so each step's timing depends on the delay set by the step
 * before it. Each hand can split into a second hand, played against a dealer who hits soft 17.
 */
public class blackjackplus extends CasinoBaseActivity {
    /**
     * Holds this activity as a Context so inner listeners can build dialogs, and cast it back to
     * Activity for the purchase dialog.
     */
    Context myApp = this;
    SoundManager mSoundManager;
    /**
     * The digits typed so far in the custom bet dialog, kept as text. It is reset to empty each
     * time the dialog opens and is parsed only when the bet button is pressed.
     */
    String currentCustom;

    /**
     * Highlight images over the three side-bet circles. Alpha 0 hides them, and handleChipMove
     * raises the alpha while a dragged chip is over the matching circle.
     */
    ImageView hand1PlusOver;
    ImageView hand2PlusOver;
    ImageView hand3PlusOver;

    /**
     * Highlight images over the main bet circles. Their hit rectangles, taken in
     * onWindowFocusChanged, also define where the main circles are for drops, card anchors and
     * chip stacks.
     */
    ImageView hand1over;
    ImageView hand2over;
    ImageView hand3over;

    /**
     * Marks the seat whose turn it is during insurance prompts and normal play. handleNext and
     * handleNextIns set one of them to 255 and the others to 0.
     */
    ImageView handhighlight1;
    ImageView handhighlight2;
    ImageView handhighlight3;

    /**
     * Marks which half of a split seat is being played: split1 is the left half (curAction 1 to 3)
     * and split2 the right half (curAction 4 to 6).
     */
    ImageView handhighlight1split1;
    ImageView handhighlight1split2;
    ImageView handhighlight2split1;
    ImageView handhighlight2split2;
    ImageView handhighlight3split1;
    ImageView handhighlight3split2;

    /**
     * Slide-in panels for the insurance, play and deal buttons. The hide and show methods animate
     * them and move their top margin by btnholderheight.
     */
    RelativeLayout btninsholder;
    RelativeLayout btnactionholder;
    RelativeLayout btndealholder;

    /**
     * Containers for the chip images on each main bet circle. Chips are placed by their left and
     * top padding inside these holders, not by layout margins.
     */
    RelativeLayout betHolder1;
    RelativeLayout betHolder2;
    RelativeLayout betHolder3;

    /**
     * Hold the chips of the right half of a split seat. splitChips fills them, and so do doubles
     * made on curAction 4 to 6.
     */
    RelativeLayout betHolder1split;
    RelativeLayout betHolder2split;
    RelativeLayout betHolder3split;

    /**
     * Hold the chips on each pair side-bet circle. This includes the payout chips that payPlusBet
     * adds, until takePlusChipsToPlayer sweeps the holder.
     */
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

    /**
     * Tray chips: chipBtn1 bets 5, chipBtn2 bets 25, chipBtn3 bets 100, and chipBtnc opens the
     * custom amount dialog. The measured width of chipBtn1 becomes chipwidth.
     */
    ImageButton chipBtn1;
    ImageButton chipBtn2;
    ImageButton chipBtn3;
    ImageButton chipBtnc;

    /**
     * Card images for each seat and for the dealer, in the order dealt, so getChildAt(0) and
     * getChildAt(1) are the first two cards. In the dealer holder, child 0 is the face-down card.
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
     * The drop target under the dragged chip: 0 for none, 1 to 3 for the main circles, and 4 to 6
     * for the side-bet circles of seats 1 to 3.
     */
    int curHover;
    /**
     * Where each seat's next card lands, in dp as {x, y}. Each dealt card shifts it 8 dp right and
     * 8 dp up so the cards fan out, and setHandPos resets it at every deal.
     */
    int[]  hand1pos;
    int[] hand2pos;
    int[] hand3pos;
    int[] dealerpos;
    /**
     * The picture number of the dealer's face-down card, passed to getCardImage when the card is
     * turned over.
     */
    int dealerhiddenpic;

    /**
     * The active step. During insurance prompts it runs 0 to 2 for the seats, then 3 to finish.
     * During play it is 1 to 3 for the main hands, 4 to 6 for the right halves of split seats 1 to
     * 3, and 7 for the dealer's turn.
     */
    int curAction;
    /**
     * Side-bet totals per seat. checkHands zeroes the main totals but leaves these, so the rebet
     * handler can charge them again and clearChips can refund them.
     */
    int curPairBet1, curPairBet2, curPairBet3;

    /**
     * Six entries indexed by curAction minus 1: 0 to 2 for the main hands and 3 to 5 for the right
     * halves of split seats. checkShouldDraw treats any hand marked true here as finished.
     */
    boolean isBJ[];
    /**
     * True means the hand no longer keeps the dealer drawing. That is because it has no bet, has
     * busted or lost through takeChips, or was turned out by checkShouldDraw after a 21 in isBJ.
     */
    boolean isBust[];

    /**
     * Set when the seat has been split. checkHands then settles the left and right halves
     * separately, and doStand routes play through the right half.
     */
    boolean is1split;
    boolean is2split;
    boolean is3split;
    /**
     * Set in dealCard when the second card matches the first. This is the only thing that turns
     * the split button on in handleNext.
     */
    boolean can1split;
    boolean can2split;
    boolean can3split;
    /**
     * Whether each seat bought insurance this round. checkHands reads them only where isDealerBJ
     * is set.
     */
    boolean isIns1,isIns2,isIns3;
    /**
     * Set before the automatic hit that gives a split half its second card. postHit uses it to
     * turn double back on and to record a 21 reached this way in isBJ, then clears it.
     */
    boolean isSplitHit;

    /**
     * Collect the seat's two cards and the dealer's up card for the side bet. A checkHand result
     * of 0 sends the bet to takePlusChips, and any other result goes to payPlusBet as the number
     * of payout rounds.
     */
    plushand plushand1;
    plushand plushand2;
    plushand plushand3;

    /**
     * The source of every card. Callers read the current card's blackjack value, picture, poker
     * rank and suit through the getNext methods, then call incrementDeal to move on.
     */
    deckplus myDeck;
    /**
     * Indexed like isBJ. A doubled hand is paid by walking its bet list twice, because the list
     * holds only the chips placed before the deal.
     */
    boolean[] isHandDouble;

    /**
     * The value of each chip placed on each main circle, in placement order. Doubles and splits
     * add chip images but no list entries, and the lists survive settlement so rebet can replay
     * them.
     */
    ArrayList<Integer> betList1;
    ArrayList<Integer> betList2;
    ArrayList<Integer> betList3;

    /**
     * The value of each chip placed on each side-bet circle. payPlusBet credits per entry, and
     * rebet replays them.
     */
    ArrayList<Integer> pairbetList1;
    ArrayList<Integer> pairbetList2;
    ArrayList<Integer> pairbetList3;

    /**
     * Main bet totals shown in the seat labels. They include chips added by doubles and splits,
     * and checkHands sets them to 0 once the round is settled.
     */
    int curBet1,curBet2,curBet3;

    /**
     * Measured width in pixels of the 5 chip button. It sizes the chip rectangles and offsets the
     * double-down stacks.
     */
    int chipwidth;
    /**
     * Chip-sized squares centred in each main circle, in pixels. Every stack on that seat,
     * including payouts and split stacks, is positioned from their left and top.
     */
    Rect hand1chip, hand2chip, hand3chip;
    /**
     * Main circle rectangles in pixels. They serve as drop targets and as anchors for card and
     * chip positions.
     */
    Rect hand1cirlcerect, hand2cirlcerect, hand3cirlcerect;
    /**
     * 50 dp squares whose lower left corner sits on the upper right corner of each main circle.
     * They are the side-bet drop targets and the anchors for side chips.
     */
    Rect hand1pluscirlcerect, hand2pluscirlcerect, hand3pluscirlcerect;
    /**
     * A chip-sized square centred across the screen, lying just above its top edge. Incoming chip
     * animations start here and outgoing ones end here.
     */
    Rect offscreen;

    /**
     * The floating chip image that follows the finger while dragging. chipMove holds the layout
     * parameters last built for it.
     */
    RelativeLayout.LayoutParams chipMove;
    ImageView moveChip;

    /**
     * Step of the opening deal, from 0 to 8; dealCard reads and advances it.
     */
    int curDeal = 0;
    /**
     * Chips can be dragged only while this is true. hideDealClear clears it when a deal starts,
     * and showDealClear sets it again.
     */
    boolean canBet = true;
    /**
     * dealertotal counts one ace as 11 when that stays within 21; dealertotalalt counts every ace
     * as 1. They differ while an ace is still counted as 11.
     */
    int dealertotal, dealertotalalt;

    //hand 1 vars
    int hand1total, hand1totalalt;
    /**
     * First and second card values for seat 1, used when splitting. hand11 holds the total after
     * the first card, so an ace is 11; hand12 holds the raw value, so an ace is 1. The hand2 and
     * hand3 pairs follow the same pattern.
     */
    int hand11, hand12;

    //hand 2 vars
    int hand2total, hand2totalalt;
    int hand21, hand22;

    //hand 3 vars
    int hand3total, hand3totalalt;
    int hand31, hand32;

    /**
     * Height of the button bar in pixels. The hide methods set a panel's top margin to this value
     * so it sits below the bar.
     */
    int btnholderheight;

    /**
     * Analytics trackers created on demand by getTracker, one per TrackerName.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * checkIns sets isDealerBJ when the dealer has 21 after showing an ace. dealCard sets
     * isDealerAce when the up card is an ace, which starts the insurance prompts.
     */
    boolean isDealerBJ;
    boolean isDealerAce;

    /**
     * True from settlement until the next chip drag. While it is set, the chips on the table
     * belong to a settled round: clearing them refunds nothing, and rebet can replay them.
     */
    boolean isRebet = false;
    /**
     * Set by the double button so postHit stands after one card. handleNext and doStand clear it.
     */
    boolean isDouble = false;
    float pixelDens;

    boolean isSound = true;

    /**
     * The player's balance. It is loaded from preferences, changed by every bet and payout, and
     * saved by writeChips.
     */
    int chipCount = 2000;

    /**
     * Totals of the right half after a split, kept like the main totals: the first field counts
     * one ace as 11 where that fits, and the alt field counts aces as 1.
     */
    int hand1totalsplit, hand1totalsplitalt;
    int hand2totalsplit, hand2totalsplitalt;
    int hand3totalsplit, hand3totalsplitalt;

    /**
     * The custom bet dialog currently open. enterCustomText uses it to echo the digits into the
     * dialog.
     */
    Dialog dialog;

    /**
     * Vertical offset in dp for the next chip on each main stack. Each chip sits 6 dp higher than
     * the one before, so the fourth chip is at minus 18.
     */
    int curTopPad1=0;
    int curTopPad2 = 0;
    int curTopPad3 = 0;

    /**
     * The same stacking offset for the side-bet circles, also dropping 6 dp per chip.
     */
    int curTopPairPad1=0;
    int curTopPairPad2 = 0;
    int curTopPairPad3 = 0;

    /**
     * Margins in dp that would centre a 480 by 320 dp area on the screen, computed in onCreate.
     */
    int xOffset, yOffset;

    /**
     * Builds the table: removes the title and status bars, loads sound and balance settings, looks
     * up every view, creates the empty bet lists and the deck, and starts in betting mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so the title bar is
        // removed first.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainplus);

        // playSound(1) is used for chip placement and playSound(2) for dealt cards.
        mSoundManager = new SoundManager();
        mSoundManager.initSounds(getBaseContext());

        // Sound and balance come from the default shared preferences. 2000 chips is the starting
        // balance when nothing has been saved yet.
        SharedPreferences config = PreferenceManager.getDefaultSharedPreferences(this);
        isSound = config.getBoolean("savedSound",true);

        chipCount = config.getInt("curChip",2000);

        // Density converts between dp and pixels: moveView multiplies dp by it, and setHandPos
        // divides pixel rectangles by it.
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

        // Rebet stays disabled until a round has been settled and there is a bet to repeat.
        rebetbtn = (ImageButton) findViewById(R.id.rebetbtn);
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

        // The overlays and highlights stay in the layout but are made transparent, so
        // onWindowFocusChanged can still measure their positions.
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

        // The result labels start empty, on a transparent background.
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

        // Six slots per array: three main hands and three right split halves, indexed by curAction
        // minus 1.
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

        // Must run before onWindowFocusChanged, which reads the measured width of chipBtn1.
        createChipButtonClasses();
        // Starts in betting mode, with the play and insurance panels hidden and the deal panel
        // shown.
        hideActionClear();
        hideInsClear();
        showDealClear();
        setupGameButtons();

        chipText.setText(chipCount+"");

        // Screen size converted to dp. For example, 800 by 480 pixels at density 1.5 is 533 by 320
        // dp, which gives xOffset 26 and yOffset 0.
        Display display = getWindowManager().getDefaultDisplay();
        int width =  display.getWidth();
        int height = display.getHeight();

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

        // The side-bet pay table, each line a white label followed by a green ratio.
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

        // Records a screen view under this class's simple name each time the activity is created.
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
     * Synchronized so that two callers cannot both create a tracker for the same key. Every key is
     * built from the same R.xml.global_tracker configuration, and later calls return the stored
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

    /**
     * Runs on every focus change, gained or lost, because views have no size until the window is
     * shown. The circle, chip and offscreen rectangles are rebuilt each time.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        RelativeLayout btnholder;
        btnholder = (RelativeLayout) findViewById(R.id.btnholder);
        // The bar height is read here because it is zero before layout.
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
        // The screen width minus 45 dp on each side, split into three columns. At 800 pixels and
        // density 1 that is (800 - 90) / 3 = 236, so circle 1 is centred at 45 + 118 = 163 pixels,
        // circle 2 at 399 and circle 3 at 635.
        int partwidth = (width - (int) (90*pixelDens))/3;

        for(int i=0;i<3;i++) {
            if (i==0) {
                RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams) hand1over.getLayoutParams();
                overlayParams.setMargins((int) (45*pixelDens)+(partwidth/2)-hand1cirlcerect.width()/2,0,0,overlayParams.bottomMargin);
                // A new margin takes effect only at the next layout, so the hit rectangle is moved
                // by hand to match it at once. All three circles use circle 1's width.
                hand1cirlcerect.set(overlayParams.leftMargin,hand1cirlcerect.top,overlayParams.leftMargin +hand1cirlcerect.width(),hand1cirlcerect.bottom);
                // The side-bet square is 50 dp wide and 50 dp tall; it starts at the circle's
                // right edge and ends at the circle's top edge.
                hand1pluscirlcerect.set(hand1cirlcerect.right,hand1cirlcerect.top-(int) (50*pixelDens), hand1cirlcerect.right+ (int) (50*pixelDens),hand1cirlcerect.top);
                hand1over.setLayoutParams(overlayParams);
            } else if (i==1) {
                RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams) hand2over.getLayoutParams();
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

        // chipwidth is in pixels, so the chip squares below are pixel rectangles centred on each
        // circle.
        chipwidth = chipBtn1.getMeasuredWidth();

        hand1chip = new Rect();
        hand2chip = new Rect();
        hand3chip = new Rect();
        hand1chip.set(hand1cirlcerect.centerX()-chipwidth/2,hand1cirlcerect.centerY()-chipwidth/2,hand1cirlcerect.centerX()+chipwidth/2,hand1cirlcerect.centerY()+chipwidth/2);
        hand2chip.set(hand2cirlcerect.centerX()-chipwidth/2,hand2cirlcerect.centerY()-chipwidth/2,hand2cirlcerect.centerX()+chipwidth/2,hand2cirlcerect.centerY()+chipwidth/2);
        hand3chip.set(hand3cirlcerect.centerX()-chipwidth/2,hand3cirlcerect.centerY()-chipwidth/2,hand3cirlcerect.centerX()+chipwidth/2,hand3cirlcerect.centerY()+chipwidth/2);

        // Card positions are only computed on the first focus change
        if (offscreen == null) {
            setHandPos();
        }

        offscreen = new Rect();
        // The square spans from minus chipwidth to 0 vertically, just above the top edge, and is
        // centred on the screen width.
        offscreen.set(width/2-chipwidth/2,0-chipwidth,width/2+chipwidth/2,0);
    }

    /**
     * Card anchors are kept in dp because moveView multiplies by density. A circle centred at 300
     * pixels with its top at 400, on a density 2 screen, gives x = 150 - 22.5 = 127 after
     * truncation and y = 200 - 70 = 130. The dealer uses seat 2's column and a fixed y of 2 dp.
     */
    public void setHandPos() {
        hand1pos[0] = (int) ((hand1cirlcerect.centerX()/ pixelDens) - 45 / 2.0);
        hand1pos[1] = (int) ((hand1cirlcerect.top/ pixelDens) - (45+25));
        hand2pos[0] = (int) ((hand2cirlcerect.centerX()/ pixelDens) - 45 / 2.0);
        hand2pos[1] = (int) ((hand2cirlcerect.top/ pixelDens) - (45+25));
        hand3pos[0] = (int) ((hand3cirlcerect.centerX()/ pixelDens) - 45 / 2.0);
        hand3pos[1] = (int) ((hand3cirlcerect.top/ pixelDens) - (45+25));
        dealerpos[0] = (int) ((hand2cirlcerect.centerX()/ pixelDens) - 45 / 2.0);
        dealerpos[1] = 2;
    }

    /**
     * Hides all six split-half highlights; callers then show the one for the half in play.
     */
    public void setHandSplitAlpha() {
        handhighlight1split1.setAlpha(0);
        handhighlight1split2.setAlpha(0);
        handhighlight2split1.setAlpha(0);
        handhighlight2split2.setAlpha(0);
        handhighlight3split1.setAlpha(0);
        handhighlight3split2.setAlpha(0);
    }
	
	/**
	 * Wires the deal, insurance, play, clear and rebet buttons. Each paid action checks chipCount
	 * before charging and shows showChipDialog when the balance is short. Control then passes to
	 * handleNext, handleHit, handleNextIns or doDeal.
	 */
	public void setupGameButtons() {
		dealbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doDeal();
			}
			
		});
		
		//Insurance
		mhyesbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Insurance costs half the seat's bet. curAction counts seats from 0 during the
				// prompts, so the seat number passed to checkChipCount is curAction + 1.
				boolean puttable = true;
				
				if (chipCount - (checkChipCount(curAction + 1) / 2) >= 0) {
					
				}
				else {
					showChipDialog();
					puttable = false;
				}
				
				// The charge is curBet halved with integer division, so a bet of 25 costs 12. The
				// seat's label reads Insurance until checkIns hides the labels.
				if (puttable == true) {
					//place chips down
					if(curAction == 0) {
						//hand 1
						chipCount -= curBet1/2;
						chipText.setText("" + chipCount);
						
						updateLabels(curAction + 1, "Insurance");
						isIns1 = true;
					}
					
					if(curAction == 1) {
						//hand 2
						chipCount -= curBet2/2;
						chipText.setText("" + chipCount);
						
						updateLabels(curAction + 1, "Insurance");
						isIns2 = true;
					}
					if(curAction == 2) {
						//hand 3
						chipCount -= curBet3/2;
						chipText.setText("" + chipCount);
						
						updateLabels(curAction + 1, "Insurance");
						isIns3 = true;
					}
					
					// Moves to the next seat's prompt. handleNextIns skips seats without a bet and
					// calls checkIns after the third.
					curAction++;
					handleNextIns();
				}
			}
			
		});
		
		//Insurance
		mhnobtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Declining only records the choice; nothing is charged.
				if(curAction == 0) {
					isIns1 = false;
				}
				if(curAction == 1) {
					isIns2 = false;
				}
				if(curAction == 2) {
					isIns3 = false;
				}
				curAction++;
				handleNextIns();			
			}
			
		});
		
		//Stand
		standbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doStand();
			}
			
		});
		
		//Hit
		hitbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A hit removes the double and split options, which are offered only as the first
				// action on a hand.
				doublebtn.setEnabled(false);
				
				//change bg color
				doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
				
				splitbtn.setEnabled(false);
				//change bg color
				splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
				
				handleHit();		
			}
			
		});
		
		//Double Down
		doublebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean puttable = true;
				
				// curAction 1 to 3 double a main hand. On a split seat this is the left half, so
				// its chips go to the left stack through writeChipBetDoubleSplit.
				if (curAction == 1) {
					
					// Doubling costs the original bet once more. checkChipCount sums the bet list,
					// which holds only the chips placed before the deal.
					if (chipCount - checkChipCount(1) >= 0 ) {
						//put new chips
						curTopPad1 = 0;
						if(is1split == false) {
							for (int x = 0; x < betList1.size(); x++) {
								// Each chip of the original bet is laid again beside the stack.
								// The writer charges chipCount and adds to the seat total as it
								// goes.
								writeChipBetDouble(betList1.get(x), curAction);
							}
						}
						else {
							for (int x = 0; x < betList1.size(); x++) {
								writeChipBetDoubleSplit(betList1.get(x), curAction);
							}
						}

					}
					else {
						showChipDialog();
						puttable = false;
					}
				}
				
				if (curAction == 2) {
					
					if (chipCount - checkChipCount(2) >= 0 ) {
						//put new chips
						curTopPad2 = 0;
						if(is2split == false) {
							for (int x = 0; x < betList2.size(); x++) {
								writeChipBetDouble(betList2.get(x), curAction);
							}
						}
						else {
							for (int x = 0; x < betList2.size(); x++) {
								writeChipBetDoubleSplit(betList2.get(x), curAction);
							}
						}						
					}
					else {
						showChipDialog();
						puttable = false;
					}
					
				}
				if (curAction == 3) {
					
					if (chipCount - checkChipCount(3) >= 0 ) {
						//put new chips
						curTopPad3 = 0;
						if(is3split == false) {
							for (int x = 0; x < betList3.size(); x++) {
								writeChipBetDouble(betList3.get(x), curAction);
							}
						}
						else {
							for (int x = 0; x < betList3.size(); x++) {
								writeChipBetDoubleSplit(betList3.get(x), curAction);
							}
						}
					}
					else {
						showChipDialog();
						puttable = false;
					}
					
				}
				
				// curAction 4 to 6 double the right half of split seats 1 to 3, laying the chips
				// on the split holders.
				if (curAction == 4) { //double 1st split hand
					if (chipCount - checkChipCount(1) >= 0 ) {
						//put new chips
						curTopPad1 = 0;
						for (int x = 0; x < betList1.size(); x++) {
							writeChipBetDoubleSplit(betList1.get(x), curAction);
						}
					}
					else {
						showChipDialog();
						puttable = false;
					}
				}
				if (curAction == 5) { //double 2nd split hand
					if (chipCount - checkChipCount(2) >= 0 ) {
						//put new chips
						curTopPad2 = 0;
						for (int x = 0; x < betList2.size(); x++) {
							writeChipBetDoubleSplit(betList2.get(x), curAction);
						}
					}
					else {
						showChipDialog();
						puttable = false;
					}
				}
				if (curAction == 6) { //double 3rd split hand
					if (chipCount - checkChipCount(3) >= 0 ) {
						//put new chips
						curTopPad3 = 0;
						for (int x = 0; x < betList3.size(); x++) {
							writeChipBetDoubleSplit(betList3.get(x), curAction);
						}
					}
					else {
						showChipDialog();
						puttable = false;
					}
				}
				// isHandDouble makes payChips and payChipsSplit walk the bet list twice, and
				// isDouble makes postHit stand after the one card dealt next. The stacking offsets
				// restart at 0 for the next placement.
				if (puttable == true) {
					isHandDouble[curAction - 1] = true;
					curTopPad1 = curTopPad2 = curTopPad3 = 0;
					isDouble = true;
					handleHit();
				}		
			}
			
		});
		
		//split
		splitbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean puttable = true;
				// A split costs the original bet again. curAction 1 to 3 is passed straight to
				// checkChipCount here.
				if (chipCount - checkChipCount(curAction) >= 0 ) {
					
				}
				else {
					showChipDialog();
					puttable = false;
				}
				if (puttable == true) {
					splitbtn.setEnabled(false);
					// Hit and stand stay off until the split half has its second card, when
					// postHit turns them back on.
					disableAllAction();
					//change bg color
					splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
					
					doublebtn.setEnabled(false);
					//change bg color
					doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
					
					if (curAction == 1) {	
						setHandSplitAlpha();
						handhighlight1split1.setAlpha(255);
						
						handhighlight1split1.bringToFront();
						is1split = true;
						
						// splitChips shifts the seat's chips to the left, lays a matching stack on
						// the right, and charges the player for it.
						splitChips(1);
						
						//split the cards to left and right
						moveView(hand1holder.getChildAt(0), 
								hand1pos[0] - 16, 
								hand1pos[0] - 16 - 35, 
								hand1pos[1] + 16, 
								hand1pos[1] + 16, 
								300);
						
						moveView(hand1holder.getChildAt(1), 
								hand1pos[0] - 8, 
								hand1pos[0] - 8 + 35, 
								hand1pos[1] + 8, 
								hand1pos[1] + 8 + 8, 
								300);
						// The anchor now sits one card step past the left card, so the next hit
						// lands fanned over it: x is the left card's x plus 8, and y is its y
						// minus 8.
						hand1pos[0] = hand1pos[0] - 16 - 35 + 8;
						hand1pos[1] = hand1pos[1] + 16 - 8;
						
						handhighlight1.setAlpha(0);	
						
						//set the total
						if (hand11 == 11) {
							hand1total = 11;
							hand1totalalt = 1;
						}
						else {
							hand1total = hand11;
							hand1totalalt = hand11;
						}
						
						if (hand12 == 1) {
							hand1totalsplit = 11;
							hand1totalsplitalt = 1;
						}
						else {
							hand1totalsplit = hand12;
							hand1totalsplitalt = hand12;
						}
					}
					if (curAction == 2) {
						setHandSplitAlpha();
						handhighlight2split1.setAlpha(255);
						
						handhighlight2split1.bringToFront();
						is2split = true;
						
						splitChips(2);
						//split the cards to left and right
						moveView(hand2holder.getChildAt(0), 
								hand2pos[0] - 16, 
								hand2pos[0] - 16 - 35, 
								hand2pos[1] + 16, 
								hand2pos[1] + 16, 
								300);
						
						moveView(hand2holder.getChildAt(1), 
								hand2pos[0] - 8, 
								hand2pos[0] - 8 + 35, 
								hand2pos[1] + 8, 
								hand2pos[1] + 8 + 8, 
								300);
						hand2pos[0] = hand2pos[0] - 16 - 35 + 8;
						hand2pos[1] = hand2pos[1] + 16 - 8;
						
						handhighlight2.setAlpha(0);		
						
						//set the total
						if (hand21 == 11) {
							hand2total = 11;
							hand2totalalt = 1;
						}
						else {
							hand2total = hand21;
							hand2totalalt = hand21;
						}
						
						if (hand22 == 1) {
							hand2totalsplit = 11;
							hand2totalsplitalt = 1;
						}
						else {
							hand2totalsplit = hand22;
							hand2totalsplitalt = hand22;
						}
					}
					if (curAction == 3) {
						
						setHandSplitAlpha();
						handhighlight3split1.setAlpha(255);
						
						handhighlight3split1.bringToFront();
						is3split = true;
						
						splitChips(3);
						//split the cards to left and right
						moveView(hand3holder.getChildAt(0), 
								hand3pos[0] - 16, 
								hand3pos[0] - 16 - 35, 
								hand3pos[1] + 16, 
								hand3pos[1] + 16, 
								300);
						
						moveView(hand3holder.getChildAt(1), 
								hand3pos[0] - 8, 
								hand3pos[0] - 8 + 35, 
								hand3pos[1] + 8, 
								hand3pos[1] + 8 + 8, 
								300);
						hand3pos[0] = hand3pos[0] - 16 - 35 + 8;
						hand3pos[1] = hand3pos[1] + 16 - 8;
						
						handhighlight3.setAlpha(0);		
					
						//set the total
						if (hand31 == 11) {
							hand3total = 11;
							hand3totalalt = 1;
						}
						else {
							hand3total = hand31;
							hand3totalalt = hand31;
						}
						
						if (hand32 == 1) {
							hand3totalsplit = 11;
							hand3totalsplitalt = 1;
						}
						else {
							hand3totalsplit = hand32;
							hand3totalsplitalt = hand32;
						}
					}
			
					// The automatic hit waits out the 300 ms card animation. isSplitHit tells
					// postHit that this is the half's second card.
					Handler mHandler = new Handler();
					mHandler.postDelayed(new Runnable()
					{
					    public void run() 
					    {
					    	isSplitHit = true;
							handleHit();
					    }
					}, 300);
				}
						
			}
			
		});
		
		//Clear
		clearbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing refunds the bets unless isRebet marks them as already settled.
				clearChips();
				
				clearbtn.setEnabled(false);
				clearbtn.setBackgroundResource(R.drawable.mhclearbtno);
			}
			
		});
		
		//rebetbtn
		
		rebetbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A rebet needs the whole previous stake: the three main bet lists plus the
				// side-bet totals from last round.
				if (chipCount - checkChipCount(1) - checkChipCount(2) - checkChipCount(3) - curPairBet1 - curPairBet2 - curPairBet3 >= 0 ) {
					rebetbtn.setEnabled(false);
					rebetbtn.setBackgroundResource(R.drawable.mhrebetbtno);
					
					// Spots 1 to 9 cover the main, split and side circles; spot 0 matches none of
					// them.
					for (int x = 0; x < 10; x++) {
						removeChips(x);
					}
					
					// The totals restart at 0 because the rebet writers add each chip back in.
					curBet1 = curBet2 = curBet3 = 0;
					curPairBet1 = curPairBet2 = curPairBet3 = 0;
					
					hand1text.setText("");
					hand2text.setText("");
					hand3text.setText("");
					
					removeCards();
					
					curTopPad1 = curTopPad2 = curTopPad3 = 0;
					curTopPairPad1 = curTopPairPad2 = curTopPairPad3 = 0;
					
					if (isSound == true) {
						mSoundManager.playSound(1);
					}
					
					// The rebet writers add images and charge chips but leave the lists untouched,
					// since the lists already hold these chips.
					for (int x = 0; x < betList1.size(); x++) {
						writeChipBetRebet(betList1.get(x), 1);
					}
					
					for (int x = 0; x < betList2.size(); x++) {
						writeChipBetRebet(betList2.get(x), 2);
					}
					
					for (int x = 0; x < betList3.size(); x++) {
						writeChipBetRebet(betList3.get(x), 3);
					}
					
					for (int x = 0; x < pairbetList1.size(); x++) {
						writeChipPlusRebet(pairbetList1.get(x), 4);
					}
					for (int x = 0; x < pairbetList2.size(); x++) {
						writeChipPlusRebet(pairbetList2.get(x), 5);
					}
					for (int x = 0; x < pairbetList3.size(); x++) {
						writeChipPlusRebet(pairbetList3.get(x), 6);
					}
					
					// Deals at once. isRebet is still set, so doDeal keeps the replayed side bets
					// on the table.
					doDeal();			    	
				}
				else {
					
					showChipDialog();
				}
			
			}
			
		});

	}

	//Alert for not enough chips.
	public void showChipDialog()
	{
		// Cancel only closes the dialog. Cashier opens the purchase dialog, whose options 0 to 3
		// buy 50, 100, 1000 and 25000 chips.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle("You do not have enough chips.");
        dialog.setMessage("Please buy more chips at the cashier.");
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener() {

		    public void onClick(DialogInterface dialog, int which) {
		    }
		});		
    	dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Cashier", new DialogInterface.OnClickListener() {

		    public void onClick(DialogInterface dialog, int which) {
		    	// The cast holds because myApp is this activity.
		    	ChipPurchaseBuilder ab = new ChipPurchaseBuilder((Activity)myApp);
                ab.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface arg0) {

                        ab.dismiss();
                    }
                });

                ab.setTitle("Buy Chips");
                
                // The option index chosen in the purchase dialog selects the amount passed to
                // buyChips; any other index buys nothing.
                ab.setPurchaseListener(new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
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

		        
		        ab.show();
		    }
		});		

        dialog.show();
	}
	
	//Emulate a Chip Buy
	public void buyChips(int buyAmount)
	{
		// 25000 is always added. Smaller buys only raise the balance toward 2000: at 1980, buying
		// 50 gives 2000 rather than 2030; at 2500, buying 100 leaves the balance as it is; at
		// 1500, buying 100 gives 1600.
		if(buyAmount == 25000)
		{
			chipCount = chipCount + buyAmount;
			chipText.setText(""+chipCount);
		}
		else if((chipCount+buyAmount) > 2000)
		{
			if(chipCount < 2000)
			{
				chipCount = 2000;
			}
			chipText.setText(""+chipCount);
		}
		else
		{
			chipCount = chipCount + buyAmount;
			chipText.setText(""+chipCount);
		}
		
    	// The new balance is saved at once.
    	writeChips();
	}
	
	/**
	 * Sums the main bet list of one seat. 1 and 4 read seat 1, 2 and 5 read seat 2, 3 and 6 read
	 * seat 3, and any other value returns 0. A list of 25, 25 and 5 gives 55.
	 */
	public int checkChipCount(int curAction)
	{
		int chipCostSum = 0;
		
		if(curAction == 1 || curAction == 4)
		{
			for(int i = 0; i < betList1.size(); i++)
			{
				chipCostSum = chipCostSum + betList1.get(i);
			}
		}
		if(curAction == 2 || curAction == 5)
		{
			for(int i = 0; i < betList2.size(); i++)
			{
				chipCostSum = chipCostSum + betList2.get(i);
			}
		}
		if(curAction == 3 || curAction == 6)
		{
			for(int i = 0; i < betList3.size(); i++)
			{
				chipCostSum = chipCostSum + betList3.get(i);
			}
		}		
		return chipCostSum;
	}
	
	/**
	 * Moves curAction to the next hand to play. A main hand goes to its right half when the seat
	 * was split, otherwise to the next seat. A right half goes to the next seat, and seat 3 or its
	 * right half goes to 7, the dealer. Standing on 1 with seat 1 split gives 4, and standing on 4
	 * then gives 2.
	 */
	public void doStand()
	{		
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
		
		// handleNext skips seats with no bet or with 21, and hands over to the dealer at 7.
		handleNext();
	}
	
	/**
	 * Starts a round: clears the per-hand state, returns side bets on seats that have no main bet,
	 * and deals if at least one main bet exists. Otherwise it only shows a reminder.
	 */
	public void doDeal()
	{
		// The side-bet hands must be empty before dealCard feeds them.
		plushand1.reset();
		plushand2.reset();
		plushand3.reset();
		clearbtn.setEnabled(false);
    	clearbtn.setBackgroundResource(R.drawable.mhclearbtno);    	
    	
    	isSplitHit = false;
    	
    	isDealerBJ = false;
    	isDealerAce = false;
    	
    	curDeal = 0;
    	// Every hand starts out of play. Only seats with a bet are brought back below, and the
    	// split halves stay out until splitChips.
    	isBust[5] = true;
    	isBust[4] = true;
    	isBust[3] = true;
    	isBust[2] = true;
    	isBust[1] = true;
    	isBust[0] = true;
    	
    	isBJ[5] = false;
    	isBJ[4] = false;
    	isBJ[3] = false;
    	isBJ[2] = false;
    	isBJ[1] = false;
    	isBJ[0] = false;
    	
    	isHandDouble[5] = false;
    	isHandDouble[4] = false;
    	isHandDouble[3] = false;
    	isHandDouble[2] = false;
    	isHandDouble[1] = false;
    	isHandDouble[0] = false;
    	
    	isIns1 = false;
    	isIns2 = false;
    	isIns3 = false;
    	
    	is1split = false;
    	is2split = false;
    	is3split = false;
    	
    	can1split = false;
    	can2split = false;
    	can3split = false;
    	
    	hand11 = 0;
    	hand12 = 0;
    	hand21 = 0;
    	hand22 = 0;
    	hand31 = 0;
    	hand32 = 0;    	
    	
    	hand1total = 0;
    	hand2total = 0;
    	hand3total = 0;
    	dealertotal = 0;
    	hand1totalalt = 0;
    	hand2totalalt = 0;
    	hand3totalalt = 0;
    	dealertotalalt = 0;
    	hand1totalsplit = 0;
    	hand2totalsplit = 0;
    	hand3totalsplit = 0;
    	hand1totalsplitalt = 0;
    	hand2totalsplitalt = 0;
    	hand3totalsplitalt = 0;
    	
    	curTopPad1 = 0;
    	curTopPad2 = 0;
    	curTopPad3 = 0;
    	
    	// The card anchors return to the circles, since the previous round fanned them out.
    	setHandPos();
    	
    	//Return pair bets to the player if no main bet was made on that spot. While isRebet is
    	//set, the pair bets on the table are last round's, already settled.
    	if(curPairBet1 != 0 && curBet1 == 0 && !isRebet)
    	{    		
    		takePlusChipsToPlayer(1);
    		//Clear pairbetList1
    		int ii = pairbetList1.size()-1;
    		// Removing from the end avoids shifting the indexes still to be removed.
    		while(ii >= 0)
    		{
    			pairbetList1.remove(ii);
    			ii--;
    		}
    		// The returned side bet is credited at once, while takePlusChipsToPlayer animates its
    		// chips away.
    		chipCount = chipCount + curPairBet1;
        	chipText.setText(""+chipCount);
    		
    		curPairBet1 = 0;
    	}
    	if(curPairBet2 != 0 && curBet2 == 0 && !isRebet)
    	{    		
    		takePlusChipsToPlayer(2);
    		//Clear pairbetList2
    		int ii = pairbetList2.size()-1;
    		while(ii >= 0)
    		{
    			pairbetList2.remove(ii);
    			ii--;
    		}
    		chipCount = chipCount + curPairBet2;
        	chipText.setText(""+chipCount);
    		
    		curPairBet2 = 0;
    	}
    	if(curPairBet3 != 0 && curBet3 == 0 && !isRebet)
    	{    		
    		takePlusChipsToPlayer(3);
    		//Clear pairbetList3
    		int ii = pairbetList3.size()-1;
    		while(ii >= 0)
    		{
    			pairbetList3.remove(ii);
    			ii--;
    		}
    		chipCount = chipCount + curPairBet3;
        	chipText.setText(""+chipCount);
    		
    		curPairBet3 = 0;
    	}
    	
    	// canDeal becomes true if any seat has a main bet; side bets alone cannot start a round.
    	boolean canDeal = false;
    	
    	if(curBet1  != 0)
    	{
    		isBust[0] = false;
    		canDeal = true;
    	}
    	if(curBet2  != 0)    		
    	{
    		isBust[1] = false;
    		canDeal = true;
    	}
    	if(curBet3  != 0) 
    	{
    		isBust[2] = false;
    		canDeal = true;
    	}
    		
    	

    	if(canDeal)
    	{
    		// The balance is saved after the bets were charged and before any card is dealt.
    		writeChips();
    		dealCard();
        	hideDealClear();
    	}
    	else
    	{
    		// With no bet, nothing is dealt and the deal panel stays up.
    		final AlertDialog dialog = new AlertDialog.Builder(myApp).create();
    		dialog.setTitle("No Chips Bet");
            dialog.setMessage("Please place a bet.");
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

    		    public void onClick(DialogInterface dialog, int which) {
    		    }
    		});		

            dialog.show();
    	}
    	
    	
	}
	
	/**
	 * Called on the first chip drag after a settled round. It turns rebet off and clears last
	 * round's chips without a refund, because isRebet is still set.
	 */
	public void clearRebet()
	{
		rebetbtn.setEnabled(false);
    	rebetbtn.setBackgroundResource(R.drawable.mhrebetbtno);
    	clearChips();
	}
	
	/**
	 * Empties every bet list, total and stack offset, removes the chip and card images, and
	 * refunds the bets when they are unsettled.
	 */
	public void clearChips()
	{
		int ii = betList1.size()-1; 
		while(ii >= 0)
		{
			betList1.remove(ii);
			ii--;
		}
		
		ii = betList2.size()-1; 
		while(ii >= 0)
		{
			betList2.remove(ii);
			ii--;
		}
		
		ii = betList3.size()-1; 
		while(ii >= 0)
		{
			betList3.remove(ii);
			ii--;
		}
		
		//Clear pair lists
		ii = pairbetList1.size()-1; 
		while(ii >= 0)
		{
			pairbetList1.remove(ii);
			ii--;
		}
		
		ii = pairbetList2.size()-1; 
		while(ii >= 0)
		{
			pairbetList2.remove(ii);
			ii--;
		}
		
		ii = pairbetList3.size()-1; 
		while(ii >= 0)
		{
			pairbetList3.remove(ii);
			ii--;
		}
		
		
		hand11 = 0;
    	hand12 = 0;
    	hand21 = 0;
    	hand22 = 0;
    	hand31 = 0;
    	hand32 = 0;    	
    	
    	hand1total = 0;
    	hand2total = 0;
    	hand3total = 0;
    	dealertotal = 0;
    	hand1totalalt = 0;
    	hand2totalalt = 0;
    	hand3totalalt = 0;
    	dealertotalalt = 0;
    	hand1totalsplit = 0;
    	hand2totalsplit = 0;
    	hand3totalsplit = 0;
    	hand1totalsplitalt = 0;
    	hand2totalsplitalt = 0;
    	hand3totalsplitalt = 0;
    	
    	curTopPad1 = 0;
    	curTopPad2 = 0;
    	curTopPad3 = 0;
		
		
		//Remove Chips
		ii = 0; 
		// Runs spots 0 to 9; removeChips ignores 0 and saves the balance on each call.
		while(ii < 10)
		{
			removeChips(ii);
			ii++;
		}
		
		
		curTopPairPad3 = 0;
	 	curTopPairPad2 = 0;
	 	curTopPairPad1 = 0;
	 	
	 	curTopPad3 = 0;
	 	curTopPad2 = 0;
	 	curTopPad1 = 0;
		
		
		
		// The refund is skipped for settled rounds, whose chips have already been paid or taken.
		if(isRebet == false)
		{				
			chipCount = chipCount +curBet1+curBet2+curBet3+curPairBet1+curPairBet2+curPairBet3;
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
		
		removeCards();
	}
	
	//remove chip views from a bet spot: 1-3 are the bets, 4-6 the split bets, 7-9 the pair bets
	public void removeChips(int betspot)
	{	
		// Removes every chip image from one spot. Children are removed from last to first so the
		// indexes still to be removed stay valid.
		if(betspot == 1)
		{
			for(int i = (betHolder1.getChildCount() - 1); i >=0; i--) 
			{ 
				ImageView child = (ImageView) betHolder1.getChildAt(i); 
				betHolder1.removeView(child);
			}
		}
		if(betspot == 2)
		{
			for(int i = (betHolder2.getChildCount() - 1); i >=0; i--) 
			{ 
				ImageView child = (ImageView) betHolder2.getChildAt(i); 
				betHolder2.removeView(child);
			}
		}
		if(betspot == 3)
		{
			for(int i = (betHolder3.getChildCount() - 1); i >=0; i--) 
			{ 
				ImageView child = (ImageView) betHolder3.getChildAt(i); 
				betHolder3.removeView(child);
			}
		}
		if(betspot == 4)
		{
			for(int i = (betHolder1split.getChildCount() - 1); i >=0; i--) 
			{ 
				ImageView child = (ImageView) betHolder1split.getChildAt(i); 
				betHolder1split.removeView(child);
			}
		}
		if(betspot == 5)
		{
			for(int i = (betHolder2split.getChildCount() - 1); i >=0; i--) 
			{ 
				ImageView child = (ImageView) betHolder2split.getChildAt(i); 
				betHolder2split.removeView(child);
			}
		}
		if(betspot == 6)
		{
			for(int i = (betHolder3split.getChildCount() - 1); i >=0; i--) 
			{ 
				ImageView child = (ImageView) betHolder3split.getChildAt(i); 
				betHolder3split.removeView(child);
			}
		}
		
		//Remove Pair Bets
		//So go through and remove chips from pair betting area.
		if(betspot == 7)
		{
			for(int i = (pairbetHolder1.getChildCount() - 1); i >=0; i--) 
			{ 
				ImageView child = (ImageView) pairbetHolder1.getChildAt(i); 
				pairbetHolder1.removeView(child);
			}
		}
		if(betspot == 8)
		{
			for(int i = (pairbetHolder2.getChildCount() - 1); i >=0; i--) 
			{ 
				ImageView child = (ImageView) pairbetHolder2.getChildAt(i); 
				pairbetHolder2.removeView(child);
			}
		}
		if(betspot == 9)
		{
			for(int i = (pairbetHolder3.getChildCount() - 1); i >=0; i--) 
			{ 
				ImageView child = (ImageView) pairbetHolder3.getChildAt(i); 
				pairbetHolder3.removeView(child);
			}
		}
		
		// Saves the balance on every call, even when nothing was removed.
		writeChips();
	}
	
	/**
	 * Removes every card image from the three seats and the dealer and blanks the result labels,
	 * ready for the next deal.
	 */
	public void removeCards()
	{
		//Remove Cards
		for(int i = (hand1holder.getChildCount() - 1); i >=0; i--) 
		{ 
			ImageView child = (ImageView) hand1holder.getChildAt(i); 
			hand1holder.removeView(child);
		}

		for(int i = (hand2holder.getChildCount() - 1); i >=0; i--) 
		{ 
			ImageView child = (ImageView) hand2holder.getChildAt(i); 
			hand2holder.removeView(child);
		}

		for(int i = (hand3holder.getChildCount() - 1); i >=0; i--) 
		{ 
			ImageView child = (ImageView) hand3holder.getChildAt(i); 
			hand3holder.removeView(child);
		}

		for(int i = (dealerholder.getChildCount() - 1); i >=0; i--) 
		{ 
			ImageView child = (ImageView) dealerholder.getChildAt(i); 
			dealerholder.removeView(child);
		}
		
		hideLabels(1);
		hideLabels(2);
		hideLabels(3);
	}	
	/**
	 * Deals one card to the hand named by curAction: updates its totals, adds and animates the
	 * card, then calls postHit after 300 ms. The action buttons stay disabled until postHit.
	 */
	public void handleHit()
	{		
		if(isSound)
		{
			mSoundManager.playSound(2);
		}
		
		doublebtn.setEnabled(false);
		doublebtn.setBackgroundResource(R.drawable.mhdoublebtno);
		
		splitbtn.setEnabled(false);
		splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
		
		disableAllAction();

		int cardIndex = 0;
		// A value of 1 is scored as an ace: it adds 11 unless that passes 21, in which case it
		// adds 1, and the alt total adds 1 either way. With both totals at 15, an ace gives 26, so
		// 16, and the alt total becomes 16.
		int isAce = myDeck.getNextVal();
		if(isAce == 1)
		{
			if(curAction == 1)
			{
				hand1total = hand1total + 11;
				if(hand1total > 21)
				{
					hand1total = hand1total - 10;
				}
				hand1totalalt = hand1totalalt + 1;
			}
			if(curAction == 2)
			{
				hand2total = hand2total + 11;
				if(hand2total > 21)
				{
					hand2total = hand2total - 10;
				}
				hand2totalalt = hand2totalalt + 1;
			}
			if(curAction == 3)
			{
				hand3total = hand3total + 11;
				if(hand3total > 21)
				{
					hand3total = hand3total - 10;
				}
				hand3totalalt = hand3totalalt + 1;
			}
			if(curAction == 4)
			{
				hand1totalsplit = hand1totalsplit + 11;
				if(hand1totalsplit > 21)
				{
					hand1totalsplit = hand1totalsplit - 10;
				}
				hand1totalsplitalt = hand1totalsplitalt + 1;
			}
			if(curAction == 5)
			{
				hand2totalsplit = hand2totalsplit + 11;
				if(hand2totalsplit > 21)
				{
					hand2totalsplit = hand2totalsplit - 10;
				}
				hand2totalsplitalt = hand2totalsplitalt + 1;
			}
			if(curAction == 6)
			{
				hand3totalsplit = hand3totalsplit + 11;
				if(hand3totalsplit > 21)
				{
					hand3totalsplit = hand3totalsplit - 10;
				}
				hand3totalsplitalt = hand3totalsplitalt + 1;
			}
		}
		else
		{
			if(curAction == 1)
			{
				hand1total = hand1total + isAce;
				hand1totalalt = hand1totalalt + isAce;
			}
			if(curAction == 2)
			{
				hand2total = hand2total + isAce;
				hand2totalalt = hand2totalalt + isAce;
			}
			if(curAction == 3)
			{
				hand3total = hand3total + isAce;
				hand3totalalt = hand3totalalt + isAce;
			}
			
			if(curAction == 4)
			{
				hand1totalsplit = hand1totalsplit + isAce;
				hand1totalsplitalt = hand1totalsplitalt + isAce;
			}
			if(curAction == 5)
			{
				hand2totalsplit = hand2totalsplit + isAce;
				hand2totalsplitalt = hand2totalsplitalt + isAce;
			}
			if(curAction == 6)
			{
				hand3totalsplit = hand3totalsplit + isAce;
				hand3totalsplitalt = hand3totalsplitalt + isAce;
			}
		}
				
		// Split halves share their seat's card holder, so curAction 4 to 6 map to holders 1 to 3.
		if(curAction == 4)
		{
			cardIndex = 1;
		}
		else if(curAction == 5)
		{
			cardIndex = 2;
		}
		else if(curAction == 6)
		{
			cardIndex = 3;
		}
		else
		{
			cardIndex = curAction;
		}
		
		writeCard(myDeck.getNextPic(), cardIndex);		
		// incrementDeal runs after the value and picture are read, so both reads refer to the same
		// card.
		myDeck.incrementDeal();
		
		
		if(curAction == 1||curAction == 4)
		{
			View moveMe = (View)hand1holder.getChildAt(hand1holder.getChildCount()-1);
			// Cards fly in from 212 dp right and 60 dp above the top edge to the hand's anchor.
			// The anchor then moves 8 dp right and 8 dp up for the next card.
			moveView(moveMe, 52+160, hand1pos[0], -60, hand1pos[1], 300);
			hand1pos[0] = hand1pos[0] + 8;
			hand1pos[1] = hand1pos[1] - 8;
		}
		if(curAction == 2||curAction == 5)
		{
			View moveMe = (View)hand2holder.getChildAt(hand2holder.getChildCount()-1);
			moveView(moveMe, 52+160, hand2pos[0], -60, hand2pos[1], 300);
			hand2pos[0] = hand2pos[0] + 8;
			hand2pos[1] = hand2pos[1] - 8;
		}
		if(curAction == 3||curAction == 6)
		{
			View moveMe = (View)hand3holder.getChildAt(hand3holder.getChildCount()-1);
			moveView(moveMe, 52+160, hand3pos[0], -60, hand3pos[1], 300);
			hand3pos[0] = hand3pos[0] + 8;
			hand3pos[1] = hand3pos[1] - 8;
		}
		
		// postHit waits for the card animation, so results are not acted on before the card lands.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				postHit();
			}
		}, 300);
	}
	
	/*
	 * Checks the current hand after a hit and moves to the next hand when it busts or reaches 21
	 */
	public void postHit(){
		// Decides what follows the last card for the hand in curAction. Over 21 with the alt total
		// still at or under 21 keeps the hand on the alt total; otherwise the bet is taken and
		// play moves on. Exactly 21 stands, and a doubled hand stands after its one card. The
		// blocks are separate ifs, so after curAction moves forward a later block can check the
		// new hand in the same call. Double returns for a split half's first decision.
		if(isSplitHit){
				doublebtn.setEnabled(true);
				doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
		}
		if(curAction == 1){
			if(hand1total>21){
				// A total over 21 falls back to the alt total. Ace and 6 is 17 with alt 7; a 10
				// makes 27 and 17, and play continues on 17.
				if(hand1totalalt<=21){
					hand1total = hand1totalalt;
					if(isDouble) doStand();
				}else{
					// A bust on a split seat's left half takes only the left stack and moves on to
					// the right half at curAction 4.
					if(is1split){
						takeChipsSplit(1);
						curAction = 4;
					}else{
						takeChips(1);
						curAction++;
					}
					handleNext();
				}
			}else if(hand1total==21){
				// A 21 reached on a split half's second card is marked in isBJ, so checkShouldDraw
				// counts that hand as finished.
				if(isSplitHit) isBJ[curAction-1] = true;
				doStand();
			}else{
				if(isDouble) doStand();
			}
		}
		if(curAction == 2){
			if(hand2total>21){
				if(hand2totalalt<=21){
					hand2total = hand2totalalt;
					if(isDouble) doStand();
				}else{
					if(is2split){
						takeChipsSplit(2);
						curAction = 5;
					}else{
						takeChips(2);
						curAction++;
					}
					handleNext();
				}
			}else if(hand2total==21){
				if(isSplitHit) isBJ[curAction-1] = true;
				doStand();
			}else{
				if(isDouble) doStand();
			}
		}
		if(curAction == 3){
			if(hand3total>21){
				if(hand3totalalt<=21){
					hand3total = hand3totalalt;
					if(isDouble) doStand();
				}else{
					if(is3split){
						takeChipsSplit(3);
						curAction = 6;
					}else{
						takeChips(3);
						curAction = 7;
					}
					handleNext();
				}
			}else if(hand3total==21){
				if(isSplitHit) isBJ[curAction-1] = true;
				doStand();
			}else{
				if(isDouble) doStand();
			}
		}
		// When the right half of seat 1 busts, the split stack is taken and play moves to seat 2.
		if(curAction == 4){
			if(hand1totalsplit>21){
				if(hand1totalsplitalt<=21){
					hand1totalsplit = hand1totalsplitalt;
					if(isDouble) doStand();
				}else{
					takeChipsSplit(4);
					curAction = 2;
					handleNext();
				}
			}else if(hand1totalsplit==21){
				if(isSplitHit) isBJ[curAction-1] = true;
				doStand();
			}else{
				if(isDouble) doStand();
			}
		}
		if(curAction == 5){
			if(hand2totalsplit>21){
				if(hand2totalsplitalt<=21){	
					hand2totalsplit = hand2totalsplitalt;
					if(isDouble) doStand();
				}else{
					takeChipsSplit(5);
					curAction = 3;
					handleNext();
				}
			}else if(hand2totalsplit==21){
				if(isSplitHit) isBJ[curAction-1] = true;
				doStand();
			}else{
				if(isDouble) doStand();
			}
		}
		if(curAction == 6){
			if(hand3totalsplit>21){
				if(hand3totalsplitalt<=21){	
					hand3totalsplit = hand3totalsplitalt;
					if(isDouble) doStand();
				}else{
					takeChipsSplit(6);
					curAction = 7;
					handleNext();
				}
			}else if(hand3totalsplit==21){
				if(isSplitHit) isBJ[curAction-1] = true;
				doStand();
			}else{
				if(isDouble) doStand();
			}
		}
		// Cleared, and actions turned back on for the next decision, whichever hand that now is.
		isSplitHit = false;
		enableAllAction();
	}

	/*
	 * Distributes a cards worth of new chips for a split
	 */
	public void splitChips(int hand){
		// Splits a seat's stake. It marks the right half live and shifts the existing chips 60 to
		// 63 dp left. Then, for each entry in the bet list, it charges the player, adds to the
		// seat total and places a matching chip 60 to 63 dp right in the split holder. A bet of 25
		// and 5 costs 30 more and shows 60 on the label.
		if(hand==1){
			// Entry 3 is the right half of seat 1; clearing it lets the dealer draw for that hand.
			isBust[3] = false; 
			int pOffset = 0;
			for (int i = 0 ; i<betHolder1.getChildCount(); i++){
				ImageView imageView = (ImageView) betHolder1.getChildAt(i);
				int randVal = new Random().nextInt(4);
				imageView.setPadding(hand1chip.left-(int)((60+randVal)*pixelDens), 
						hand1chip.top+(int)(pOffset*pixelDens), 0, 0);
				// Each chip sits 6 dp above the last, matching the stacks written at bet time.
				pOffset = pOffset - 6;
			}
			pOffset = 0;
			// The new stack is built from the bet list rather than the holder's children, so only
			// the chips placed before the deal are matched.
			for(int i = 0; i < betList1.size();i++){
				int curNum = betList1.get(i).intValue();
				chipCount = chipCount-curNum;
				chipText.setText(chipCount+"");
				curBet1 = curBet1+curNum;
				hand1text.setText(curBet1+"");
				ImageView img = new ImageView(this);
				if(curNum==5){
					img.setImageResource(R.drawable.s5s);
				}
				if(curNum==25){
					img.setImageResource(R.drawable.s25s);
				}
				if(curNum==100){
					img.setImageResource(R.drawable.s100s);
				}
				if(curNum==500){
					img.setImageResource(R.drawable.s500s);
				}
				if(curNum==1000){
					img.setImageResource(R.drawable.s1000s);
				}
				int randVal = new Random().nextInt(4);
				img.setPadding(hand1chip.left+(int)((60+randVal)*pixelDens), 
						hand1chip.top+(int)(pOffset*pixelDens), 0, 0);
				betHolder1split.addView(img);
				pOffset = pOffset - 6;
			}
		}
		if(hand==2){
			isBust[4] = false;
			int pOffset = 0;
			for (int i = 0 ; i<betHolder2.getChildCount(); i++){
				ImageView imageView = (ImageView) betHolder2.getChildAt(i);
				int randVal = new Random().nextInt(4);
				imageView.setPadding(hand2chip.left-(int)((60+randVal)*pixelDens), 
						hand2chip.top+(int)(pOffset*pixelDens), 0, 0);
				pOffset = pOffset - 6;
			}
			pOffset = 0;
			for(int i = 0; i < betList2.size();i++){
				int curNum = betList2.get(i).intValue();
				chipCount = chipCount-curNum;
				chipText.setText(chipCount+"");
				curBet2 = curBet2+curNum;
				hand2text.setText(curBet2+"");
				ImageView img = new ImageView(this);
				if(curNum==5){
					img.setImageResource(R.drawable.s5s);
				}
				if(curNum==25){
					img.setImageResource(R.drawable.s25s);
				}
				if(curNum==100){
					img.setImageResource(R.drawable.s100s);
				}
				if(curNum==500){
					img.setImageResource(R.drawable.s500s);
				}
				if(curNum==1000){
					img.setImageResource(R.drawable.s1000s);
				}
				int randVal = new Random().nextInt(4);
				img.setPadding(hand2chip.left+(int)((60+randVal)*pixelDens), 
						hand2chip.top+(int)(pOffset*pixelDens), 0, 0);
				betHolder2split.addView(img);
				pOffset = pOffset - 6;
			}
		}
		if(hand==3){
			isBust[5] = false;
			int pOffset = 0;
			for (int i = 0 ; i<betHolder3.getChildCount(); i++){
				ImageView imageView = (ImageView) betHolder3.getChildAt(i);
				int randVal = new Random().nextInt(4);
				imageView.setPadding(hand3chip.left-(int)((60+randVal)*pixelDens), 
						hand3chip.top+(int)(pOffset*pixelDens), 0, 0);
				pOffset = pOffset - 6;
			}
			pOffset = 0;
			for(int i = 0; i < betList3.size();i++){
				int curNum = betList3.get(i).intValue();
				chipCount = chipCount-curNum;
				chipText.setText(chipCount+"");
				curBet3 = curBet3+curNum;
				hand3text.setText(curBet3+"");
				ImageView img = new ImageView(this);
				if(curNum==5){
					img.setImageResource(R.drawable.s5s);
				}
				if(curNum==25){
					img.setImageResource(R.drawable.s25s);
				}
				if(curNum==100){
					img.setImageResource(R.drawable.s100s);
				}
				if(curNum==500){
					img.setImageResource(R.drawable.s500s);
				}
				if(curNum==1000){
					img.setImageResource(R.drawable.s1000s);
				}
				int randVal = new Random().nextInt(4);
				img.setPadding(hand3chip.left+(int)((60+randVal)*pixelDens),
						hand3chip.top+(int)(pOffset*pixelDens), 0, 0);
				betHolder3split.addView(img);
				pOffset = pOffset - 6;
			}
		}
	}
	
	/*
	 * Writes a result message to the label over the hand
	 */
	public void updateLabels(int index, String message){
		// Shows a message over seat 1, 2 or 3 on an opaque blue background, brought in front of
		// the cards; any other index does nothing.
		if(index==1){
			hand1result.setBackgroundColor(Color.argb(255, 0, 0, 255));
			hand1result.setText(message);
			hand1result.bringToFront();
		}
		if(index==2){
			hand2result.setBackgroundColor(Color.argb(255, 0, 0, 255));
			hand2result.setText(message);
			hand2result.bringToFront();
		}
		if(index==3){
			hand3result.setBackgroundColor(Color.argb(255, 0, 0, 255));
			hand3result.setText(message);
			hand3result.bringToFront();
		}
	}
	
	
	/*
	 * Hides the hand result labels and their backdrops
	 */
	public void hideLabels(int index){
		// Blanks the label and makes its blue background fully transparent; any other index does
		// nothing.
		if(index==1){
			hand1result.setBackgroundColor(Color.argb(0, 0, 0, 255));
			hand1result.setText("");
			hand1result.bringToFront();
		}
		if(index==2){
			hand2result.setBackgroundColor(Color.argb(0, 0, 0, 255));
			hand2result.setText("");
			hand2result.bringToFront();
		}
		if(index==3){
			hand3result.setBackgroundColor(Color.argb(0, 0, 0, 255));
			hand3result.setText("");
			hand3result.bringToFront();
		}
	}
	
	// Disables all action buttons to the user
	public void disableAllAction(){
		// Hit and stand are off during animations, so no second card can be asked for before
		// postHit runs.
		hitbtn.setBackgroundResource(R.drawable.mhhitbtno);
		hitbtn.setEnabled(false);
		standbtn.setBackgroundResource(R.drawable.mhstandbtno);
		standbtn.setEnabled(false);
	}
	
	// Enables all action buttons to the user
	public void enableAllAction(){
		// Turns hit and stand back on with their active images; handleNext decides separately
		// about double and split.
		hitbtn.setBackgroundResource(R.drawable.mhhitbtn);
		hitbtn.setEnabled(true);
		standbtn.setBackgroundResource(R.drawable.mhstandbtn);
		standbtn.setEnabled(true);
	}
	
	// Creates listeners for the 4 existing chip stacks
	public void createChipButtonClasses(){
		// Each tray button forwards touches to handleChipMove with its value while canBet is set.
		// The custom chip passes 1, which handleChipMove reads as a request for the custom amount
		// dialog. Returning false leaves the event to the button's own handling.
		chipBtn3 = (ImageButton) findViewById(R.id.chip100);
		chipBtn2 = (ImageButton) findViewById(R.id.chip25);
		chipBtn1 = (ImageButton) findViewById(R.id.chip5);
		chipBtnc = (ImageButton) findViewById(R.id.chipcustom);
		chipBtnc.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				if(canBet) handleChipMove(1, event);
				return false;
			}});
		chipBtn1.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				if(canBet) handleChipMove(5, event);
				return false;
			}});
		chipBtn2.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				if(canBet) handleChipMove(25, event);
				return false;
			}});
		chipBtn3.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				if(canBet) handleChipMove(100, event);
				return false;
			}});
	}
	
	/*
	 * Handles the animation for moving chips to the betting circles
	 */
	public void handleChipMove(int curNum, MotionEvent event){
		// Move events make the floating chip follow the finger and recompute curHover. On release,
		// the chip is bet on the circle under it, or the custom dialog opens. The first drag after
		// a settled round clears last round's chips, so new bets start from an empty table.
		if(isRebet){
			clearRebet();
			isRebet = false;
		}
		int x_cordinate = (int) event.getRawX();
		int y_cordinate = (int) event.getRawY();
		if(event.getAction() == MotionEvent.ACTION_UP){
			// Releasing away from every circle places nothing.
			if(curHover!=0){
				if(curNum!=1){
					// A chip is placed only when the balance covers it; otherwise the purchase
					// prompt appears.
					int checkVal = chipCount-curNum;
					if(checkVal>=0){
						if(curHover<=3){
							writeChipBet(curNum, curHover);
						}else{
							writeChipPlus(curNum, curHover);
						}
					}else{
						showChipDialog();
					}
				}else{
					showCustomEntry();
				}
			}
			// On release, the floating chip is hidden, clear becomes available, and all circle
			// highlights go dark.
			chipMove = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			chipMove.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			clearbtn.setEnabled(true);
			clearbtn.setBackgroundResource(R.drawable.mhclearbtn);
			moveChip.setVisibility(View.GONE);
			hand1over.setAlpha(0);
			hand2over.setAlpha(0);
			hand3over.setAlpha(0);
			// For the custom chip, curHover is kept because the dialog's bet button still needs to
			// know the target circle.
			if(curNum!=1) curHover = 0;
			hand1PlusOver.setAlpha(0);
			hand2PlusOver.setAlpha(0);
			hand3PlusOver.setAlpha(0);
		}
		if(event.getAction() == MotionEvent.ACTION_MOVE){
			moveChip.setVisibility(View.VISIBLE);
			chipMove = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The chip image is drawn 70 dp left of the finger and 32 pixels above it.
			chipMove.setMargins((int)(x_cordinate-(70*pixelDens)), (y_cordinate-32), 0, 0);
			moveChip.setLayoutParams(chipMove);
			Rect moveChipRect = new Rect();
			// The chip's rectangle is tested against each circle in turn.
			moveChip.getHitRect(moveChipRect);
			if(curNum==1){
				moveChip.setImageResource(R.drawable.sc);
			}
			if(curNum==5){
				moveChip.setImageResource(R.drawable.s5s);
			}
			if(curNum==25){
				moveChip.setImageResource(R.drawable.s25s);
			}
			if(curNum==100){
				moveChip.setImageResource(R.drawable.s100s);
			}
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
			// When Rect.intersect returns true, it shrinks moveChipRect to the overlap. Later checks then
			// test only that overlap. Where circles overlap, the last match wins, so plus circles
			// (4-6) take precedence over main circles (1-3).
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
	 * Builds a keypad dialog. The digit buttons append to currentCustom, and the bet button turns
	 * the amount into chips for the circle in curHover.
	 */
	public void showCustomEntry(){
		currentCustom = "";
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialog.setContentView(R.layout.codeentry);
		dialog.setCancelable(true);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
			public void onCancel(DialogInterface di) {
				// Cancelling clears the target so a later release does not reuse it.
				curHover = 0;
			}
		});

		//Set up the bet button
		Button betButton = (Button) dialog.findViewById(R.id.betbutton);
		betButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				dialog.dismiss();
				// An empty entry counts as 0 and places nothing.
				if(currentCustom.trim().length()==0){
					currentCustom="0";
				}
				int curNum;
				// An entry too long for an int fails to parse and shows the purchase prompt
				// instead.
				try{
					curNum = Integer.parseInt(currentCustom);
				}catch(NumberFormatException e){
					showChipDialog();
					return;
				}
				// The balance is checked against the whole amount, but only multiples of 5 become
				// chips.
				int checkVal = chipCount-curNum;
				if(checkVal>=0){
					// Largest chips first: 1630 becomes 1000, 500, 100, 25 and 5. An amount of
					// 1632 places the same chips, and the 2 left over is neither placed nor
					// charged.
					while(curNum>=1000){
						if(curHover<4){
							writeChipBet(1000, curHover);
						}else{
							writeChipPlus(1000, curHover);
						}
						curNum = curNum-1000;
					}
					while(curNum>=500){
						if(curHover<4){
							writeChipBet(500, curHover);
						}else{
							writeChipPlus(500, curHover);
						}
						curNum = curNum-500;
					}
					while(curNum>=100){
						if(curHover<4){
							writeChipBet(100, curHover);
						}else{
							writeChipPlus(100, curHover);
						}
						curNum = curNum-100;
					}
					while(curNum>=25){
						if(curHover<4){
							writeChipBet(25, curHover);
						}else{
							writeChipPlus(25, curHover);
						}
						curNum = curNum-25;
					}
					while(curNum>=5){
						if(curHover<4){
							writeChipBet(5, curHover);
						}else{
							writeChipPlus(5, curHover);
						}
						curNum = curNum-5;
					}
					// The target is cleared only after a successful placement.
					curHover=0;
				}else{
					showChipDialog();
				}
			}
		});

		//Set up the cancel button
		Button cancelButton = (Button) dialog.findViewById(R.id.cancelbutton);
		cancelButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				dialog.dismiss();
				curHover = 0;
			}
		});	

		Button button1 = (Button) dialog.findViewById(R.id.button1);
		button1.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				enterCustomText(1);
			}
		});	
		Button button2 = (Button) dialog.findViewById(R.id.button2);
		button2.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				enterCustomText(2);
			}
		});	
		Button button3 = (Button) dialog.findViewById(R.id.button3);
		button3.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				enterCustomText(3);
			}
		});	
		Button button4 = (Button) dialog.findViewById(R.id.button4);
		button4.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				enterCustomText(4);
			}
		});	
		Button button5 = (Button) dialog.findViewById(R.id.button5);
		button5.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				enterCustomText(5);
			}
		});	
		Button button6 = (Button) dialog.findViewById(R.id.button6);
		button6.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				enterCustomText(6);
			}
		});	
		Button button7 = (Button) dialog.findViewById(R.id.button7);
		button7.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				enterCustomText(7);
			}
		});	
		Button button8 = (Button) dialog.findViewById(R.id.button8);
		button8.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				enterCustomText(8);
			}
		});	
		Button button9 = (Button) dialog.findViewById(R.id.button9);
		button9.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				enterCustomText(9);
			}
		});	
		Button button0 = (Button) dialog.findViewById(R.id.button0);
		button0.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				enterCustomText(0);
			}
		});	
		dialog.show();
	}
	
	
	/**
	 * Appends one digit and shows the whole entry in the dialog's text view. Leading zeros stay in
	 * the text but disappear when parsed.
	 */
	public void enterCustomText(int number){
		currentCustom = currentCustom+Integer.toString(number);
		TextView tv = (TextView) dialog.findViewById(R.id.textView1);
		tv.setText(currentCustom);
	}



    /**
     * Places one chip on main circle 1, 2 or 3: charges the balance, records the chip in the bet
     * list and total, and adds an image. The image is positioned by padding inside the holder, 0
     * to 3 dp right of the chip square and curTopPad dp up; the offset then drops 6 more dp.
     */
    public void writeChipBet(int bet,int hand){
        if (isSound) { mSoundManager.playSound(1);}
        chipCount = chipCount - bet;
        Random rand = new Random();
        int padWigle = 0;
        chipText.setText(""+chipCount);
        if (hand == 1){
            // The list entry is what rebet, doubles, splits and payouts read later.
            betList1.add(bet);
            curBet1 = curBet1 + bet;
            hand1text.setText(curBet1+"");
            ImageView iv1 = new ImageView(this);
            if (bet==5) { iv1.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv1.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv1.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv1.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv1.setImageResource(R.drawable.s1000s); }
            // padWigle is 0 to 3, which gives the stacks a slightly ragged edge.
            padWigle = rand.nextInt(4 - 0) + 0;
            iv1.setPadding(hand1chip.left + (int) (padWigle*pixelDens), hand1chip.top + (int)(curTopPad1*pixelDens), 0, 0);
            betHolder1.addView(iv1);
            curTopPad1 = curTopPad1 - 6;
        }
        if (hand == 2){
            betList2.add(bet);
            curBet2 = curBet2 + bet;
            hand2text.setText(curBet2+"");
            ImageView iv2 = new ImageView(this);
            if (bet==5) { iv2.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv2.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv2.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv2.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv2.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv2.setPadding(hand2chip.left+ (int) (padWigle*pixelDens), hand2chip.top + (int)(curTopPad2*pixelDens), 0, 0);
            betHolder2.addView(iv2);
            curTopPad2 = curTopPad2 - 6;
        }
        if (hand == 3){
            betList3.add(bet);
            curBet3 = curBet3 + bet;
            hand3text.setText(curBet3+"");
            ImageView iv3 = new ImageView(this);
            if (bet==5) { iv3.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv3.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv3.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv3.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv3.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv3.setPadding(hand3chip.left+ (int) (padWigle*pixelDens), hand3chip.top + (int)(curTopPad3*pixelDens), 0, 0);
            betHolder3.addView(iv3);
            curTopPad3 = curTopPad3 - 6;
        }
    }
    // Side bets: hands 4, 5 and 6 are the plus circles of hands 1, 2 and 3.
    public void writeChipPlus(int bet,int hand){
        // Works like writeChipBet for side circles 4 to 6: adds to curPairBet and pairbetList and
        // places the chips 5 dp left of the side square and 7 dp below its top, climbing 6 dp per
        // chip.
        if (isSound) { mSoundManager.playSound(1);}
        chipCount = chipCount - bet;
        Random rand = new Random();
        int padWigle = 0;
        chipText.setText(""+chipCount);
        if (hand == 4){
            curPairBet1 = curPairBet1 + bet;
            pairbetList1.add(bet);
            ImageView iv4 = new ImageView(this);
            if (bet==5) { iv4.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv4.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv4.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv4.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv4.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv4.setPadding(hand1pluscirlcerect.left - (int) (5 * pixelDens), hand1pluscirlcerect.top + (int) (7*pixelDens + curTopPairPad1*pixelDens), 0, 0);
            pairbetHolder1.addView(iv4);
            curTopPairPad1 = curTopPairPad1 - 6;
        }
        if (hand == 5){
            curPairBet2 = curPairBet2 + bet;
            pairbetList2.add(bet);
            ImageView iv5 = new ImageView(this);
            if (bet==5) { iv5.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv5.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv5.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv5.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv5.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv5.setPadding(hand2pluscirlcerect.left- (int) (5 * pixelDens), hand2pluscirlcerect.top + (int) (7*pixelDens + curTopPairPad2*pixelDens), 0, 0);
            pairbetHolder2.addView(iv5);
            curTopPairPad2 = curTopPairPad2 - 6;
        }
        if (hand == 6){
            curPairBet3 = curPairBet3 + bet;
            pairbetList3.add(bet);
            ImageView iv6 = new ImageView(this);
            if (bet==5) { iv6.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv6.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv6.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv6.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv6.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv6.setPadding(hand3pluscirlcerect.left- (int) (5 * pixelDens), hand3pluscirlcerect.top + (int) (7*pixelDens + curTopPairPad3*pixelDens), 0, 0);
            pairbetHolder3.addView(iv6);
            curTopPairPad3 = curTopPairPad3 - 6;
        }
    }
    /**
     * Replays a side chip. It charges the chip and adds to curPairBet but leaves pairbetList
     * alone, because the chip is already listed there.
     */
    public void writeChipPlusRebet(int bet,int hand){
        if (isSound) { mSoundManager.playSound(1);}
        chipCount = chipCount - bet;
        Random rand = new Random();
        int padWigle = 0;
        chipText.setText(""+chipCount);
        if (hand == 4){
            curPairBet1 = curPairBet1 + bet;

            ImageView iv7 = new ImageView(this);
            if (bet==5) { iv7.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv7.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv7.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv7.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv7.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv7.setPadding(hand1pluscirlcerect.left - (int) (5 * pixelDens), hand1pluscirlcerect.top + (int) (7*pixelDens + curTopPairPad1*pixelDens), 0, 0);
            pairbetHolder1.addView(iv7);
            curTopPairPad1 = curTopPairPad1 - 6;
        }
        if (hand == 5){
            curPairBet2 = curPairBet2 + bet;

            ImageView iv8 = new ImageView(this);
            if (bet==5) { iv8.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv8.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv8.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv8.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv8.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv8.setPadding(hand2pluscirlcerect.left- (int) (5 * pixelDens), hand2pluscirlcerect.top + (int) (7*pixelDens + curTopPairPad2*pixelDens), 0, 0);
            pairbetHolder2.addView(iv8);
            curTopPairPad2 = curTopPairPad2 - 6;
        }
        if (hand == 6){
            curPairBet3 = curPairBet3 + bet;

            ImageView iv9 = new ImageView(this);
            if (bet==5) { iv9.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv9.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv9.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv9.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv9.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv9.setPadding(hand3pluscirlcerect.left- (int) (5 * pixelDens), hand3pluscirlcerect.top + (int) (7*pixelDens + curTopPairPad3*pixelDens), 0, 0);
            pairbetHolder3.addView(iv9);
            curTopPairPad3 = curTopPairPad3 - 6;
        }
    }
    /**
     * Replays a main chip like writeChipBet, but with no sound and no list entry; the rebet
     * handler plays one sound for the whole replay.
     */
    public void writeChipBetRebet(int bet,int hand){
        chipCount = chipCount - bet;
        Random rand = new Random();
        int padWigle = 0;
        chipText.setText(""+chipCount);
        if (hand == 1){

            curBet1 = curBet1 + bet;
            hand1text.setText(curBet1+"");
            ImageView iv12 = new ImageView(this);
            if (bet==5) { iv12.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv12.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv12.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv12.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv12.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv12.setPadding(hand1chip.left + (int) (padWigle*pixelDens), hand1chip.top + (int)(curTopPad1*pixelDens), 0, 0);
            betHolder1.addView(iv12);
            curTopPad1 = curTopPad1 - 6;
        }
        if (hand == 2){

            curBet2 = curBet2 + bet;
            hand2text.setText(curBet2+"");
            ImageView iv13 = new ImageView(this);
            if (bet==5) { iv13.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv13.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv13.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv13.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv13.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv13.setPadding(hand2chip.left+ (int) (padWigle*pixelDens), hand2chip.top + (int)(curTopPad2*pixelDens), 0, 0);
            betHolder2.addView(iv13);


            curTopPad2 = curTopPad2 - 6;

        }
        if (hand == 3){

            curBet3 = curBet3 + bet;
            hand3text.setText(curBet3+"");
            ImageView iv14 = new ImageView(this);
            if (bet==5) { iv14.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv14.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv14.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv14.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv14.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv14.setPadding(hand3chip.left+ (int) (padWigle*pixelDens), hand3chip.top + (int)(curTopPad3*pixelDens), 0, 0);
            betHolder3.addView(iv14);
            curTopPad3 = curTopPad3 - 6;
        }
    }

    /**
     * Adds one doubling chip to a main stack, drawn one chip width plus 5 dp left of the original
     * so the two stacks sit side by side. The total grows but the bet list does not.
     */
    public void writeChipBetDouble(int bet,int hand){
        if (isSound) { mSoundManager.playSound(1);}
        chipCount = chipCount - bet;
        Random rand = new Random();
        int padWigle = 0;
        chipText.setText(""+chipCount);
        if (hand == 1){

            curBet1 = curBet1 + bet;
            hand1text.setText(curBet1+"");
            ImageView iv12 = new ImageView(this);
            if (bet==5) { iv12.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv12.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv12.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv12.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv12.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv12.setPadding(hand1chip.left + (int) (padWigle*pixelDens) -  chipwidth - (int) (5 * pixelDens), hand1chip.top + (int)(curTopPad1*pixelDens), 0, 0);
            betHolder1.addView(iv12);
            curTopPad1 = curTopPad1 - 6;
        }
        if (hand == 2){

            curBet2 = curBet2 + bet;
            hand2text.setText(curBet2+"");
            ImageView iv13 = new ImageView(this);
            if (bet==5) { iv13.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv13.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv13.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv13.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv13.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv13.setPadding(hand2chip.left+ (int) (padWigle*pixelDens) -  chipwidth - (int) (5 * pixelDens), hand2chip.top + (int)(curTopPad2*pixelDens), 0, 0);
            betHolder2.addView(iv13);


            curTopPad2 = curTopPad2 - 6;

        }
        if (hand == 3){

            curBet3 = curBet3 + bet;
            hand3text.setText(curBet3+"");
            ImageView iv14 = new ImageView(this);
            if (bet==5) { iv14.setImageResource(R.drawable.s5s); }
            if (bet==25) { iv14.setImageResource(R.drawable.s25s); }
            if (bet==100) { iv14.setImageResource(R.drawable.s100s); }
            if (bet==500) { iv14.setImageResource(R.drawable.s500s); }
            if (bet==1000) { iv14.setImageResource(R.drawable.s1000s); }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv14.setPadding(hand3chip.left+ (int) (padWigle*pixelDens) -  chipwidth - (int) (5 * pixelDens), hand3chip.top + (int)(curTopPad3*pixelDens), 0, 0);
            betHolder3.addView(iv14);
            curTopPad3 = curTopPad3 - 6;

        }
    }

    // Hands 1-3 stack on the left split holders, hands 4-6 on the right split holders.
    public void writeChipBetDoubleSplit(int bet,int hand){
        // Doubling chips for split halves go 15 to 18 dp left of the chip square for the left half
        // and 105 to 108 dp right for the right half. They are charged like other chips and added
        // to the seat total, but not listed.
        if (isSound) { mSoundManager.playSound(1);}
        chipCount = chipCount - bet;
        Random rand = new Random();
        int padWigle = 0;
        chipText.setText(""+chipCount);
        if (hand == 1) {

            curBet1 = curBet1 + bet;
            hand1text.setText(curBet1 + "");
            ImageView iv12 = new ImageView(this);
            if (bet == 5) {
                iv12.setImageResource(R.drawable.s5s);
            }
            if (bet == 25) {
                iv12.setImageResource(R.drawable.s25s);
            }
            if (bet == 100) {
                iv12.setImageResource(R.drawable.s100s);
            }
            if (bet == 500) {
                iv12.setImageResource(R.drawable.s500s);
            }
            if (bet == 1000) {
                iv12.setImageResource(R.drawable.s1000s);
            }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv12.setPadding(hand1chip.left - (int) ((padWigle + 15) * pixelDens), hand1chip.top + (int) (curTopPad1 * pixelDens), 0, 0);
            betHolder1.addView(iv12);
            curTopPad1 = curTopPad1 - 6;
        }
        if (hand == 2) {

            curBet2 = curBet2 + bet;
            hand2text.setText(curBet2 + "");
            ImageView iv13 = new ImageView(this);
            if (bet == 5) {
                iv13.setImageResource(R.drawable.s5s);
            }
            if (bet == 25) {
                iv13.setImageResource(R.drawable.s25s);
            }
            if (bet == 100) {
                iv13.setImageResource(R.drawable.s100s);
            }
            if (bet == 500) {
                iv13.setImageResource(R.drawable.s500s);
            }
            if (bet == 1000) {
                iv13.setImageResource(R.drawable.s1000s);
            }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv13.setPadding(hand2chip.left - (int) ((padWigle + 15) * pixelDens), hand2chip.top + (int) (curTopPad2 * pixelDens), 0, 0);
            betHolder2.addView(iv13);

            curTopPad2 = curTopPad2 - 6;

        }
        if (hand == 3) {

            curBet3 = curBet3 + bet;
            hand3text.setText(curBet3 + "");
            ImageView iv14 = new ImageView(this);
            if (bet == 5) {
                iv14.setImageResource(R.drawable.s5s);
            }
            if (bet == 25) {
                iv14.setImageResource(R.drawable.s25s);
            }
            if (bet == 100) {
                iv14.setImageResource(R.drawable.s100s);
            }
            if (bet == 500) {
                iv14.setImageResource(R.drawable.s500s);
            }
            if (bet == 1000) {
                iv14.setImageResource(R.drawable.s1000s);
            }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv14.setPadding(hand3chip.left - (int) ((padWigle + 15) * pixelDens), hand3chip.top + (int) (curTopPad3 * pixelDens), 0, 0);
            betHolder3.addView(iv14);

            curTopPad3 = curTopPad3 - 6;

        }
        if (hand == 4) {

            curBet1 = curBet1 + bet;
            hand1text.setText(curBet1 + "");
            ImageView iv12 = new ImageView(this);
            if (bet == 5) {
                iv12.setImageResource(R.drawable.s5s);
            }
            if (bet == 25) {
                iv12.setImageResource(R.drawable.s25s);
            }
            if (bet == 100) {
                iv12.setImageResource(R.drawable.s100s);
            }
            if (bet == 500) {
                iv12.setImageResource(R.drawable.s500s);
            }
            if (bet == 1000) {
                iv12.setImageResource(R.drawable.s1000s);
            }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv12.setPadding(hand1chip.left + (int) ((padWigle+105) * pixelDens), hand1chip.top + (int) (curTopPad1 * pixelDens), 0, 0);
            betHolder1split.addView(iv12);
            curTopPad1 = curTopPad1 - 6;
        }
        if (hand == 5) {

            curBet2 = curBet2 + bet;
            hand2text.setText(curBet2 + "");
            ImageView iv13 = new ImageView(this);
            if (bet == 5) {
                iv13.setImageResource(R.drawable.s5s);
            }
            if (bet == 25) {
                iv13.setImageResource(R.drawable.s25s);
            }
            if (bet == 100) {
                iv13.setImageResource(R.drawable.s100s);
            }
            if (bet == 500) {
                iv13.setImageResource(R.drawable.s500s);
            }
            if (bet == 1000) {
                iv13.setImageResource(R.drawable.s1000s);
            }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv13.setPadding(hand2chip.left + (int) ((padWigle+105) * pixelDens), hand2chip.top + (int) (curTopPad2 * pixelDens), 0, 0);
            betHolder2split.addView(iv13);

            curTopPad2 = curTopPad2 - 6;

        }
        if (hand == 6) {

            curBet3 = curBet3 + bet;
            hand3text.setText(curBet3 + "");
            ImageView iv14 = new ImageView(this);
            if (bet == 5) {
                iv14.setImageResource(R.drawable.s5s);
            }
            if (bet == 25) {
                iv14.setImageResource(R.drawable.s25s);
            }
            if (bet == 100) {
                iv14.setImageResource(R.drawable.s100s);
            }
            if (bet == 500) {
                iv14.setImageResource(R.drawable.s500s);
            }
            if (bet == 1000) {
                iv14.setImageResource(R.drawable.s1000s);
            }
            padWigle = rand.nextInt(4 - 0) + 0;
            iv14.setPadding(hand3chip.left + (int) ((padWigle+105) * pixelDens), hand3chip.top + (int) (curTopPad3 * pixelDens), 0, 0);
            betHolder3split.addView(iv14);
            curTopPad3 = curTopPad3 - 6;

        }
    }

    /**
     * Runs one step of the opening deal per call, chosen by curDeal. Steps 0 to 2 give a first
     * card to seats 1 to 3, step 3 the dealer's face-down card, steps 4 to 6 the second cards,
     * step 7 the dealer's up card, and step 8 settles the side bets. A step that deals a card
     * reposts the next call after 300 ms; a step for an empty seat calls the next step at once.
     */
    public void dealCard(){
        boolean sound = false;

        if (curDeal == 0 && curBet1 != 0) {

            int curValue = myDeck.getNextVal();
            // The side-bet hand receives each card the seat gets.
            plushand1.setValAndSuit(myDeck.getNextPoker(),myDeck.getNextSuit());
            if (curValue == 1) {
                hand1total = 11;
                hand1totalalt = 1;
            } else {
                hand1totalalt = curValue;
                hand1total = curValue;
            }
            // hand11 takes the total, so an ace is stored as 11.
            hand11 = hand1total;


            writeCard(myDeck.getNextPic(),1);
            myDeck.incrementDeal();
            sound = true;
            moveView(hand1holder.getChildAt(hand1holder.getChildCount() - 1), 212, hand1pos[0], -60, hand1pos[1], 300);
            hand1pos[0] = hand1pos[0] + 8;
            hand1pos[1] = hand1pos[1] - 8;
        }

        if (curDeal == 1 && curBet2 != 0) {

            int curValue = myDeck.getNextVal();
            plushand2.setValAndSuit(myDeck.getNextPoker(),myDeck.getNextSuit());
            if (curValue == 1) {
                hand2total = 11;
                hand2totalalt = 1;
            } else {
                hand2totalalt = curValue;
                hand2total = curValue;

            }
            hand21 = hand2total;

            writeCard(myDeck.getNextPic(),2);


            sound = true;
            myDeck.incrementDeal();
            moveView(hand2holder.getChildAt(hand2holder.getChildCount() - 1), 212, hand2pos[0], -60, hand2pos[1], 300);
            hand2pos[0] = hand2pos[0] + 8;
            hand2pos[1] = hand2pos[1] - 8;


        }

        if (curDeal == 2 && curBet3 != 0) {
            int curValue = myDeck.getNextVal();
            plushand3.setValAndSuit(myDeck.getNextPoker(),myDeck.getNextSuit());
            if (curValue == 1) {
                hand3total = 11;
                hand3totalalt = 1;
            } else {
                hand3totalalt = curValue;
                hand3total = curValue;
            }
            hand31 = hand3total;

            writeCard(myDeck.getNextPic(),3);

            sound = true;
            myDeck.incrementDeal();

            moveView(hand3holder.getChildAt(hand3holder.getChildCount() - 1), 212, hand3pos[0], -60, hand3pos[1], 300);
            hand3pos[0] = hand3pos[0] + 8;
            hand3pos[1] = hand3pos[1] - 8;
        }
        if (curDeal == 3) {


            int curValue = myDeck.getNextVal();
            if (curValue == 1) {
                dealertotal = 11;
                dealertotalalt = 1;
            } else {
                dealertotalalt = curValue;
                dealertotal = curValue;
            }
            // The hidden card's picture is kept for the reveal, while its value already counts in
            // the dealer totals.
            dealerhiddenpic = myDeck.getNextPic();

            // 77 is outside 1 to 52, so getCardImage returns the card back.
            writeCard(77,4);
            // first card is face down


            myDeck.incrementDeal();
            sound = true;
            moveView(dealerholder.getChildAt(dealerholder.getChildCount() - 1), 212, dealerpos[0], -60, dealerpos[1], 300);
            dealerpos[0] = dealerpos[0] + 8;
        }

        if (curDeal == 4 && curBet1 != 0) {


            int curValue = myDeck.getNextVal();
            plushand1.setValAndSuit(myDeck.getNextPoker(),myDeck.getNextSuit());
            // Equal values allow a split, so two cards of value 8 give 8 and 8. Two aces are
            // caught below, because the first is stored as 11.
            if (hand1total == curValue) {
                can1split = true;
            }
            if (curValue == 1) {

                if (hand1total == 11) {
                    can1split = true;
                }
                // Two aces would make 22, so the total becomes 12 with alt 2.
                hand1total += 11;
                if (hand1total == 22) {
                    hand1total = 12;
                }
                hand1totalalt += 1;
            } else {
                hand1total += curValue;
                hand1totalalt += curValue;
            }

            hand12 = curValue;



            writeCard(myDeck.getNextPic(),1);

            sound = true;

            myDeck.incrementDeal();
            moveView(hand1holder.getChildAt(hand1holder.getChildCount() - 1), 212, hand1pos[0], -60, hand1pos[1], 300);
            hand1pos[0] = hand1pos[0] + 8;
            hand1pos[1] = hand1pos[1] - 8;

        }
        if (curDeal == 5 && curBet2 != 0) {


            int curValue = myDeck.getNextVal();
            plushand2.setValAndSuit(myDeck.getNextPoker(),myDeck.getNextSuit());
            if (hand2total == curValue) {
                can2split = true;
            }
            if (curValue == 1) {

                if (hand2total == 11) {
                    can2split = true;
                }
                hand2total += 11;
                if (hand2total == 22) {
                    hand2total = 12;
                }
                hand2totalalt += 1;
            } else {
                hand2total += curValue;
                hand2totalalt += curValue;
            }

            hand22 = curValue;

            writeCard(myDeck.getNextPic(),2);

            sound = true;

            myDeck.incrementDeal();
            moveView(hand2holder.getChildAt(hand2holder.getChildCount() - 1), 212, hand2pos[0], -60, hand2pos[1], 300);
            hand2pos[0] = hand2pos[0] + 8;
            hand2pos[1] = hand2pos[1] - 8;

        }

        if (curDeal == 6 && curBet3 != 0) {


            int curValue = myDeck.getNextVal();
            plushand3.setValAndSuit(myDeck.getNextPoker(),myDeck.getNextSuit());
            if (hand3total == curValue) {
                can3split = true;
            }
            if (curValue == 1) {

                if (hand3total == 11) {
                    can3split = true;
                }
                hand3total += 11;
                if (hand3total == 22) {
                    hand3total = 12;
                }
                hand3totalalt += 1;
            } else {
                hand3total += curValue;
                hand3totalalt += curValue;
            }

            hand32 = curValue;

            writeCard(myDeck.getNextPic(),3);

            sound = true;

            myDeck.incrementDeal();
            moveView(hand3holder.getChildAt(hand3holder.getChildCount() - 1), 212, hand3pos[0], -60, hand3pos[1], 300);
            hand3pos[0] = hand3pos[0] + 8;
            hand3pos[1] = hand3pos[1] - 8;

        }
        if  (curDeal == 7) {
            int curValue = myDeck.getNextVal();
            // All three side-bet hands receive the dealer's up card as their third card.
            plushand1.setValAndSuit(myDeck.getNextPoker(),myDeck.getNextSuit());
            plushand2.setValAndSuit(myDeck.getNextPoker(),myDeck.getNextSuit());
            plushand3.setValAndSuit(myDeck.getNextPoker(),myDeck.getNextSuit());

            if (curValue == 1) {
                isDealerAce = true;

                dealertotal += 11;
                dealertotalalt += 1;
                // A hidden ace plus an up ace would make 22, so the total becomes 12 with alt 2.
                if (dealertotal == 22) {
                    dealertotal = 12;
                    if (dealertotal == 22) {
                        dealertotal = 12;
                    }
                    dealertotalalt = 2;
                }
            } else {
                dealertotal += curValue;
                dealertotalalt += curValue;
            }
			writeCard(myDeck.getNextPic(),4);


            myDeck.incrementDeal();
			if(isSound){
            mSoundManager.playSound(2);
			}
            moveView(dealerholder.getChildAt(dealerholder.getChildCount() - 1), 212, dealerpos[0], -60, dealerpos[1], 300);
            sound = true;
        }

        // Step 7 also increments, so the next call reaches the settlement branch at 8.
        if (curDeal < 8){
            curDeal = curDeal + 1;
            if (sound){

				if(isSound){
                mSoundManager.playSound(2);
				}

                // The 300 ms delay matches the card animation, so the cards arrive one after
                // another.
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                dealCard();
                            }
                        },
                        300);
            } else {
                dealCard();
            }
        } else {
            // Side bets settle before play: losing ones are swept off and winning ones are paid.
            boolean delay = false;
            if (curPairBet1 != 0){
                if (plushand1.checkHand() == 0) {
                    takePlusChips(1);
                } else {
                    payPlusBet(1,plushand1.checkHand());
                    delay = true;
                }

            }
            if (curPairBet2 != 0){
                if (plushand2.checkHand() == 0) {
                    takePlusChips(2);
                } else {
                    payPlusBet(2,plushand2.checkHand());
                    delay = true;
                }
            }
            if (curPairBet3 != 0){
                if (plushand3.checkHand() == 0) {
                    takePlusChips(3);
                } else {
                    payPlusBet(3,plushand3.checkHand());
                    delay = true;
                }
            }
            // 1250 ms gives payouts time to reach the player before the next phase starts.
            int timeDeleay = 500;
            if (delay){
                timeDeleay = 1250;
            }

            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {

                            // With an ace up, each seat with a bet is offered insurance, starting
                            // at curAction 0.
                            if (isDealerAce) {
                                showInsClear();

                                curAction = 0;

                                handleNextIns();
                                isIns1 = isIns2 = isIns3 = false;

                            } else {
                                // first check for dealer blackjack.
                                if (dealertotal == 21) {
                                    // Without an ace up, a total of 21 means the hidden card
                                    // counted 11 and the up card 10. The hidden card is shown
                                    // after 300 ms and the round settles with no player action.
                                    new Handler().postDelayed(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Child 0 of the dealer holder is the face-down
                                                    // card.
                                                    ImageView tempImageView = (ImageView) dealerholder.getChildAt(0);
                                                    tempImageView.setImageResource(getCardImage(dealerhiddenpic));

                                                    checkHands();

                                                }
                                            },300);
                                } else {
                                    // Otherwise play starts at seat 1.
                                    showActionClear();
                                    curAction = 1;
                                    handleNext();
                                }
                            }
                        }
                    },
                    timeDeleay);
        }
    }
    public void payPlusBet(int curHandNum, int plusBetVal){

        // Pays the plus side bet of the given hand; the first round of chips pays double.



        boolean nextChipHaveToGoUp = true;
        int chipVal = 0;
        int slowDown = 0;
        if (curHandNum == 1) {
            for (int i2 = 0; i2 < plusBetVal; i2 = i2 + 1) {
                for (int i = 0; i < pairbetList1.size(); i++) {
                    if (nextChipHaveToGoUp == true) {
                        chipVal = pairbetList1.get(i);
                        chipCount += chipVal * 2;
                    } else {
                        chipVal = pairbetList1.get(i);
                        chipCount += chipVal;
                    }
                    chipText.setText("" + chipCount);


                    ImageView tempImageView = new ImageView(this);

                    if (chipVal == 5) {
                        tempImageView.setImageResource(R.drawable.s5s);
                    }
                    if (chipVal == 25) {
                        tempImageView.setImageResource(R.drawable.s25s);
                    }
                    if (chipVal == 100) {
                        tempImageView.setImageResource(R.drawable.s100s);
                    }
                    if (chipVal == 500) {
                        tempImageView.setImageResource(R.drawable.s500s);
                    }
                    if (chipVal == 1000) {
                        tempImageView.setImageResource(R.drawable.s1000s);
                    }

                    tempImageView.bringToFront();

                    Random r = new Random();
                    int i4 = r.nextInt(4);
                    pairbetHolder1.addView(tempImageView);


                    // Each credit adds a chip that flies in from above the screen to a stack 35 dp
                    // right of the side square, rising 6 dp per chip.
                    moveViewWithouPixelDens(tempImageView, offscreen.left, hand1pluscirlcerect.left + ((int) (35 * pixelDens)) + i4, offscreen.top, hand1pluscirlcerect.top + ((int) (7 * pixelDens + slowDown * pixelDens)), 300);
                    slowDown = slowDown - 6;
                }
                // After the first pass, each further pass credits face value.
                nextChipHaveToGoUp = false;
            }
            // All chips on the circle, the bet and the payout together, go to the player after
            // 1250 ms.
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            takePlusChipsToPlayer(1);
                        }
                    },
                    1250);
        }
        if (curHandNum == 2) {
            for (int i2 = 0; i2 < plusBetVal; i2 = i2 + 1) {
                for (int i = 0; i < pairbetList2.size(); i++) {
                    if (nextChipHaveToGoUp == true) {
                        chipVal = pairbetList2.get(i);
                        chipCount += chipVal * 2;
                    } else {
                        chipVal = pairbetList2.get(i);
                        chipCount += chipVal;
                    }
                    chipText.setText("" + chipCount);


                    ImageView tempImageView = new ImageView(this);

                    if (chipVal == 5) {
                        tempImageView.setImageResource(R.drawable.s5s);
                    }
                    if (chipVal == 25) {
                        tempImageView.setImageResource(R.drawable.s25s);
                    }
                    if (chipVal == 100) {
                        tempImageView.setImageResource(R.drawable.s100s);
                    }
                    if (chipVal == 500) {
                        tempImageView.setImageResource(R.drawable.s500s);
                    }
                    if (chipVal == 1000) {
                        tempImageView.setImageResource(R.drawable.s1000s);
                    }

                    tempImageView.bringToFront();

                    Random r = new Random();
                    int i4 = r.nextInt(4);
                    pairbetHolder2.addView(tempImageView);


                    moveViewWithouPixelDens(tempImageView, offscreen.left, hand2pluscirlcerect.left + ((int) (35 * pixelDens)) + i4, offscreen.top, hand2pluscirlcerect.top + ((int) (7 * pixelDens + slowDown * pixelDens)), 300);
                    slowDown = slowDown - 6;
                }
                nextChipHaveToGoUp = false;
            }
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            takePlusChipsToPlayer(2);
                        }
                    },
                    1250);
        }
        if (curHandNum == 3) {
            for (int i2 = 0; i2 < plusBetVal; i2 = i2 + 1) {
                for (int i = 0; i < pairbetList3.size(); i++) {
                    if (nextChipHaveToGoUp == true) {
                        chipVal = pairbetList3.get(i);
                        chipCount += chipVal * 2;
                    } else {
                        chipVal = pairbetList3.get(i);
                        chipCount += chipVal;
                    }
                    chipText.setText("" + chipCount);


                    ImageView tempImageView = new ImageView(this);


                    if (chipVal == 5) {
                        tempImageView.setImageResource(R.drawable.s5s);
                    }
                    if (chipVal == 25) {
                        tempImageView.setImageResource(R.drawable.s25s);
                    }
                    if (chipVal == 100) {
                        tempImageView.setImageResource(R.drawable.s100s);
                    }
                    if (chipVal == 500) {
                        tempImageView.setImageResource(R.drawable.s500s);
                    }
                    if (chipVal == 1000) {
                        tempImageView.setImageResource(R.drawable.s1000s);
                    }

                    tempImageView.bringToFront();

                    Random r = new Random();
                    int i4 = r.nextInt(4);
                    pairbetHolder3.addView(tempImageView);


                    moveViewWithouPixelDens(tempImageView, offscreen.left, hand3pluscirlcerect.left + ((int) (35 * pixelDens)) + i4, offscreen.top, hand3pluscirlcerect.top + ((int) (7 * pixelDens + slowDown * pixelDens)), 300);
                    slowDown = slowDown - 6;
                }
                nextChipHaveToGoUp = false;
            }
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            takePlusChipsToPlayer(3);
                        }
                    },
                    1250);
        }
        writeChips();
    }

    /**
     * Sweeps a losing side bet: each chip flies from the side circle to above the screen, and
     * removeChips clears the holder after 300 ms. The padding is zeroed so the animation's
     * coordinates alone place the chip. pairbetList and curPairBet are kept for rebet.
     */
    public void takePlusChips(int curHandNum){
        int slowDown2 = 0;
        ImageView tempImageView;
        if (curHandNum == 1) {
            int i = pairbetHolder1.getChildCount() - 1;
            while (i >= 0) {


                tempImageView = (ImageView) pairbetHolder1.getChildAt(i);
                pairbetHolder1.bringToFront();


                tempImageView.setPadding(0, 0, 0, 0);
                tempImageView.bringToFront();


                Random r = new Random();
                int i4 = r.nextInt(4);
                moveViewWithouPixelDens(tempImageView, hand1pluscirlcerect.left + ((int) (7 * pixelDens)) + i4, offscreen.left, hand1pluscirlcerect.top + ((int) (7 * pixelDens + slowDown2 * pixelDens)), offscreen.top, 300);
                slowDown2 = slowDown2 - 6;
                i--;
            }
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {

                            removeChips(7);

                        }
                    },
                    300);
        }
        if (curHandNum == 2) {
            int i = pairbetHolder2.getChildCount() - 1;
            while (i >= 0) {

                tempImageView = (ImageView) pairbetHolder2.getChildAt(i);
                pairbetHolder2.bringToFront();


                tempImageView.setPadding(0, 0, 0, 0);
                tempImageView.bringToFront();


                Random r = new Random();
                int i4 = r.nextInt(4);
                moveViewWithouPixelDens(tempImageView, hand2pluscirlcerect.left + ((int) (7 * pixelDens)) + i4, offscreen.left, hand2pluscirlcerect.top + ((int) (7 * pixelDens + slowDown2 * pixelDens)), offscreen.top, 300);
                slowDown2 = slowDown2 - 6;

                i--;
            }
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            removeChips(8);
                        }
                    },
                    300);
        }
        if (curHandNum == 3) {
            int i = pairbetHolder3.getChildCount() - 1;
            while (i >= 0) {

                tempImageView = (ImageView) pairbetHolder3.getChildAt(i);
                pairbetHolder3.bringToFront();


                tempImageView.setPadding(0, 0, 0, 0);
                tempImageView.bringToFront();


                Random r = new Random();
                int i4 = r.nextInt(4);
                moveViewWithouPixelDens(tempImageView, hand3pluscirlcerect.left + ((int) (7 * pixelDens)) + i4, offscreen.left, hand3pluscirlcerect.top + ((int) (7 * pixelDens + slowDown2 * pixelDens)), offscreen.top, 300);
                slowDown2 = slowDown2 - 6;

                i--;
            }
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            removeChips(9);
                        }
                    },
                    300);
        }
    }

    /**
     * Sends all side-circle chips 500 dp down toward the player and clears the holder after 300
     * ms. Children beyond the pairbetList size are payout chips added by payPlusBet; they start
     * from the payout column 35 dp right, and the listed chips start from 7 dp.
     */
    public void takePlusChipsToPlayer(int hand) {

        if (hand == 1) {
            int direction = pairbetHolder1.getChildCount() - 1;
            int offset = 0;
            for (int i = direction; i >= 0; i--) {
                ImageView img = (ImageView) pairbetHolder1.getChildAt(i);

                pairbetHolder1.bringToFront();
                img.setPadding(0, 0, 0, 0);
                img.bringToFront();

                final int rotaionRandom = new Random().nextInt(4);

                // The offset restarts at 0 when the loop reaches the listed chips, so each stack
                // rises from its own base.
                if (i == pairbetList1.size() - 1) {
                    offset = 0;
                }

                if (i >= pairbetList1.size()) {

                    moveViewWithouPixelDens(img,
                            hand1pluscirlcerect.left + (int) (35 * pixelDens)
                                    + rotaionRandom,
                            (int) (offscreen.left),
                            (int) (7 * pixelDens + offset * pixelDens)
                                    + hand1pluscirlcerect.top, (int) (500 * pixelDens), 300);
                } else {
                    moveViewWithouPixelDens(img,
                            hand1pluscirlcerect.left + (int) (7 * pixelDens)
                                    + rotaionRandom,
                            (int) (offscreen.left),
                            (int) (7 * pixelDens + offset * pixelDens)
                                    + hand1pluscirlcerect.top, (int) (500 * pixelDens), 300);
                }

                offset = offset - 6;

            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeChips(7);
                }
            }, 300);

        }
        if (hand == 2) {
            int direction = pairbetHolder2.getChildCount() - 1;
            int offset = 0;
            for (int i = direction; i >= 0; i--) {
                ImageView img = (ImageView) pairbetHolder2.getChildAt(i);
                pairbetHolder2.bringToFront();
                img.setPadding(0, 0, 0, 0);
                img.bringToFront();

                final int rotaionRandom = new Random().nextInt(4);

                if (i == pairbetList2.size() - 1) {
                    offset = 0;
                }

                if (i >= pairbetList2.size()) {

                    moveViewWithouPixelDens(img,
                            hand2pluscirlcerect.left + (int) (35 * pixelDens)
                                    + rotaionRandom,
                            (int) (offscreen.left),
                            (int) (7 * pixelDens + offset * pixelDens)
                                    + hand2pluscirlcerect.top, (int) (500 * pixelDens), 300);
                } else {
                    moveViewWithouPixelDens(img,
                            hand2pluscirlcerect.left + (int) (7 * pixelDens)
                                    + rotaionRandom,
                            (int) (offscreen.left),
                            (int) (7 * pixelDens + offset * pixelDens)
                                    + hand2pluscirlcerect.top, (int) (500 * pixelDens), 300);
                }

                offset = offset - 6;

            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeChips(8);
                }
            }, 300);
        }
        if (hand == 3) {
            int direction = pairbetHolder3.getChildCount() - 1;
            int offset = 0;
            for (int i = direction; i >= 0; i--) {
                ImageView img = (ImageView) pairbetHolder3.getChildAt(i);
                pairbetHolder3.bringToFront();
                img.setPadding(0, 0, 0, 0);
                img.bringToFront();

                final int rotaionRandom = new Random().nextInt(4);

                if (i == pairbetList3.size() - 1) {
                    offset = 0;
                }

                if (i >= pairbetList3.size()) {

                    moveViewWithouPixelDens(img,
                            hand3pluscirlcerect.left + (int) (35 * pixelDens)
                                    + rotaionRandom,
                            (int) (offscreen.left),
                            (int) (7 * pixelDens + offset * pixelDens)
                                    + hand3pluscirlcerect.top, (int) (500 * pixelDens), 300);
                } else {
                    moveViewWithouPixelDens(img,
                            hand3pluscirlcerect.left + (int) (7 * pixelDens)
                                    + rotaionRandom,
                            (int) (offscreen.left),
                            (int) (7 * pixelDens + offset * pixelDens)
                                    + hand3pluscirlcerect.top, (int) (500 * pixelDens), 300);
                }

                offset = offset - 6;

            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeChips(9);
                }
            }, 300);
        }
    }

    /**
     * Animates a view between pixel offsets measured from its layout position. Fill-after keeps it
     * drawn at the end point, though its layout position does not change.
     */
    public void moveViewWithouPixelDens(final View viewToMove, int currentX,
                                        int newX, int currentY, int newY, int duration) {

        TranslateAnimation anim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, currentX,
                TranslateAnimation.ABSOLUTE, newX,
                TranslateAnimation.ABSOLUTE, currentY,
                TranslateAnimation.ABSOLUTE, newY);
        anim.setDuration(duration);

        anim.setFillAfter(true);
        viewToMove.startAnimation(anim);
    }

    /**
     * The same animation with coordinates in dp, scaled by density: at density 2, an x of 100
     * becomes 200 pixels.
     */
    public void moveView(final View viewToMove, int currentX, int newX,
                         int currentY, int newY, int duration) {

        TranslateAnimation anim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, (int) (currentX * pixelDens),
                TranslateAnimation.ABSOLUTE, (int) (newX * pixelDens),
                TranslateAnimation.ABSOLUTE, (int) (currentY * pixelDens),
                TranslateAnimation.ABSOLUTE, (int) (newY * pixelDens));
        anim.setDuration(duration);

        anim.setFillAfter(true);
        viewToMove.startAnimation(anim);
    }

    /**
     * Prepares the hand in curAction. It sets the double and split buttons and the highlight,
     * skips seats with no bet or with 21 on two cards, and auto-hits a split right half to give it
     * a second card. At 7 it hides the buttons and starts the dealer.
     */
    public void handleNext() {
        isDouble = false;
        setHandSplitAlpha();
        if (curAction == 1) {

            doublebtn.setEnabled(true);
            doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);

            if (is1split == true) {
                splitbtn.setEnabled(false);
                splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
                setHandSplitAlpha();
            } else {
                if (can1split == false) {
                    splitbtn.setEnabled(false);
                    splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
                } else {
                    splitbtn.setEnabled(true);
                    splitbtn.setBackgroundResource(R.drawable.mhsplitbtn);
                }

                handhighlight2.setAlpha(0);
                handhighlight3.setAlpha(0);
                // A seat with 21 before any action is recorded in isBJ and passed over.
                if (curBet1 != 0) {
                    if (hand1total == 21) {
                        isBJ[0] = true;
                        curAction = 2;
                        handleNext();
                    } else {
                        handhighlight1.setAlpha(255);
                    }
                } else {
                    curAction = 2;
                    handleNext();
                }

            }

        } else if (curAction == 2) {
            doublebtn.setEnabled(true);
            doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
            if (can2split == false) {
                splitbtn.setEnabled(false);
                splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
            } else {
                splitbtn.setEnabled(true);
                splitbtn.setBackgroundResource(R.drawable.mhsplitbtn);
            }

            handhighlight1.setAlpha(0);
            handhighlight3.setAlpha(0);
            if (curBet2 != 0) {
                if (hand2total == 21) {
                    isBJ[1] = true;
                    curAction = 3;
                    handleNext();
                } else {
                    handhighlight2.setAlpha(255);
                }
            } else {
                curAction = 3;
                handleNext();
            }

        } else if (curAction == 3) {
            doublebtn.setEnabled(true);
            doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
            if (is3split == true) {
                splitbtn.setEnabled(false);
                splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
                setHandSplitAlpha();
            } else {
                if (can3split == false) {
                    splitbtn.setEnabled(false);
                    splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
                } else {
                    splitbtn.setEnabled(true);
                    splitbtn.setBackgroundResource(R.drawable.mhsplitbtn);
                }

                handhighlight1.setAlpha(0);
                handhighlight2.setAlpha(0);
                if (curBet3 != 0) {
                    if (hand3total == 21) {
                        isBJ[2] = true;
                        curAction = 7;
                        handleNext();
                    } else {
                        handhighlight3.setAlpha(255);
                    }
                } else {
                    curAction = 7;
                    handleNext();
                }
            }

        } else if (curAction == 4) {
            splitbtn.setEnabled(false);
            splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
            handhighlight1split2.setAlpha(255);
            handhighlight1split2.bringToFront();
            // The right half's anchor is rebuilt from the circle: 51 dp right of the normal card
            // spot and 8 dp higher, beside the left half's cards.
            hand1pos[0] = (int) (hand1cirlcerect.centerX() / pixelDens - 22.5) + 51;
            hand1pos[1] = (int) (hand1cirlcerect.top / pixelDens - 70) - 8;

            isSplitHit = true;
            handleHit();
            // handleHit turned double off, so it is turned back on for the right half's first
            // decision.
            doublebtn.setEnabled(true);
            doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);

        } else if (curAction == 5) {
            doublebtn.setEnabled(true);
            doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
            splitbtn.setEnabled(false);
            splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
            setHandSplitAlpha();
            handhighlight2split2.setAlpha(255);
            handhighlight2split2.bringToFront();
            hand2pos[0] = (int) (hand2cirlcerect.centerX() / pixelDens - 22.5) + 51;
            hand2pos[1] = (int) (hand2cirlcerect.top / pixelDens - 70) - 8;
            isSplitHit = true;
            handleHit();
            doublebtn.setEnabled(true);
            doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);

        } else if (curAction == 6) {
            doublebtn.setEnabled(true);
            doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);
            splitbtn.setEnabled(false);
            splitbtn.setBackgroundResource(R.drawable.mhsplitbtno);
            setHandSplitAlpha();
            handhighlight3split2.setAlpha(255);
            handhighlight3split2.bringToFront();
            hand3pos[0] = (int) (hand3cirlcerect.centerX() / pixelDens - 22.5) + 51;
            hand3pos[1] = (int) (hand3cirlcerect.top / pixelDens - 70) - 8;
            isSplitHit = true;
            handleHit();
            doublebtn.setEnabled(true);
            doublebtn.setBackgroundResource(R.drawable.mhdoublebtn);

        } else if (curAction == 7) {
            hideActionClear();
            showDealerCards();

        }
    }

    /**
     * Settles each main bet against the dealer. A busted dealer is scored as -1, so any standing
     * hand wins, and the real total is restored at the end. Busted hands were already taken in
     * postHit, so only hands under 22 are settled here. Afterwards the round is marked for rebet,
     * and the deal panel returns after 300 ms.
     */
    public void checkHands() {

        int calcDealerHand = dealertotal;
        if (dealertotal > 21) {
            dealertotal = -1;
        }
        if (is1split == false) {
            if (hand1total < 22) {
                // Dealer ahead: the bet is lost, unless the dealer has blackjack and the seat
                // insured. Then the bet and half of it again are credited, so an insured 100 gets
                // 150 back.
                if (dealertotal > hand1total) {
                    if (isDealerBJ == true) {
                        if (isIns1 == false) {
                            takeChips(1);
                        } else {
                            int total = 0;
                            for (int i = 0; i < betList1.size(); i++) {
                                int betValue = betList1.get(i);
                                total = total + betValue;
                                chipCount = chipCount + betValue;
                            }
                            chipCount = (int) (chipCount + total / 2);
                            chipText.setText("" + chipCount);
                        }
                    } else {
                        takeChips(1);
                    }

                } else if (hand1total > dealertotal) {
                    // pay player
                    payChips(1);
                    // payChips credits each chip twice its value, and a 21 on two cards adds half
                    // the bet, so a 100 bet returns 250 in all.
                    if (isBJ[0] == true) {
                        int totalBet = 0;
                        for (int i = 0; i < betList1.size(); i++) {
                            int betValue = betList1.get(i);
                            totalBet = totalBet + betValue;
                        }
                        payChipsBJ(1, totalBet / 2);
                    }
                } else {
                    // Equal totals: a natural against a dealer without blackjack still pays 3 to
                    // 2. Against a dealer blackjack it pushes, and insurance adds half the bet.
                    if (isBJ[0] == true) {
                        if (isDealerBJ == false) {
                            payChips(1);
                            int totalBet = 0;
                            for (int i = 0; i < betList1.size(); i++) {
                                int betValue = betList1.get(i);
                                totalBet = totalBet + betValue;
                            }
                            payChipsBJ(1, totalBet / 2);
                        } else {
                            if (isIns1 == true) {
                                payChips(1);
                                int totalBet = 0;
                                for (int i = 0; i < betList1.size(); i++) {
                                    int betValue = betList1.get(i);
                                    totalBet = totalBet + betValue;
                                }
                                chipCount = chipCount + totalBet / 2;
                                chipText.setText("" + chipCount);
                            } else {
                                for (int i = 0; i < betList1.size(); i++) {
                                    int betValue = betList1.get(i);
                                    // send back to player
                                    chipCount = chipCount + betValue;
                                    chipText.setText("" + chipCount);
                                }
                            }

                        }
                    } else {
                        Log.e("hand1total", "" + hand1total);
                        // A plain push returns the stake, twice over for a doubled hand.
                        for (int i = 0; i < betList1.size(); i++) {
                            int betValue = betList1.get(i);
                            // send back to player
                            chipCount = chipCount + betValue;
                            if (isHandDouble[0] == true) {
                                chipCount = chipCount + betValue;
                            }
                            chipText.setText("" + chipCount);
                        }
                    }

                }

            }
        } else {
            // A split seat is settled as two hands: the right half from hand1totalsplit first,
            // then the left half from hand1total.
            if (hand1totalsplit < 22) {
                if (dealertotal > hand1totalsplit) {
                    takeChipsSplit(4);
                } else if (hand1totalsplit > dealertotal) {
                    // pay player
                    payChipsSplit(4);
                } else {
                    for (int i = 0; i < betList1.size(); i++) {
                        int betValue = betList1.get(i);
                        // send back to player
                        chipCount = chipCount + betValue;
                        // Pushes on split halves look up isHandDouble[3] and above, so
                        // isHandDouble needs more entries than the three main hands.
                        if (isHandDouble[3] == true) {
                            chipCount = chipCount + betValue;
                        }
                        chipText.setText("" + chipCount);
                    }
                }
            }
            if (hand1total < 22) {
                if (dealertotal > hand1total) {
                    takeChipsSplit(1);
                } else if (hand1total > dealertotal) {
                    // pay player
                    payChipsSplit(1);
                } else {
                    for (int i = 0; i < betList1.size(); i++) {
                        int betValue = betList1.get(i);
                        // send back to player
                        chipCount = chipCount + betValue;
                        if (isHandDouble[0] == true) {
                            chipCount = chipCount + betValue;
                        }
                        chipText.setText("" + chipCount);
                    }
                }
            }
        }
        // Seat 2 follows the same rules as seat 1, with betList2, isIns2, isBJ[1] and
        // isHandDouble[1].
        if (is2split == false) {
            if (hand2total < 22) {
                if (dealertotal > hand2total) {
                    if (isDealerBJ == true) {
                        if (isIns2 == false) {
                            takeChips(2);
                        } else {
                            int total = 0;
                            for (int i = 0; i < betList2.size(); i++) {
                                int betValue = betList2.get(i);
                                total = total + betValue;
                                chipCount = chipCount + betValue;
                            }
                            chipCount = (int) (chipCount + total / 2);
                            chipText.setText("" + chipCount);
                        }
                    } else {
                        takeChips(2);
                    }
                } else if (hand2total > dealertotal) {
                    // pay player
                    payChips(2);
                    if (isBJ[1] == true) {
                        int totalBet = 0;
                        for (int i = 0; i < betList2.size(); i++) {
                            int betValue = betList2.get(i);
                            totalBet = totalBet + betValue;
                        }
                        payChipsBJ(2, totalBet / 2);
                    }
                } else {
                    if (isBJ[1] == true) {
                        if (isDealerBJ == false) {
                            payChips(2);
                            int totalBet = 0;
                            for (int i = 0; i < betList2.size(); i++) {
                                int betValue = betList2.get(i);
                                totalBet = totalBet + betValue;
                            }
                            payChipsBJ(2, totalBet / 2);
                        } else {
                            if (isIns2 == true) {
                                payChips(2);
                                int totalBet = 0;
                                for (int i = 0; i < betList2.size(); i++) {
                                    int betValue = betList2.get(i);
                                    totalBet = totalBet + betValue;
                                }
                                chipCount = (int) (chipCount + totalBet / 2);
                                chipText.setText("" + chipCount);
                            } else {
                                for (int i = 0; i < betList2.size(); i++) {
                                    int betValue = betList2.get(i);
                                    // send back to player
                                    chipCount = chipCount + betValue;
                                }
                                chipText.setText("" + chipCount);

                            }

                        }
                    } else {
                        for (int i = 0; i < betList2.size(); i++) {
                            int betValue = betList2.get(i);
                            // send back to player
                            chipCount = chipCount + betValue;
                            if (isHandDouble[1] == true) {
                                chipCount = chipCount + betValue;
                            }
                            chipText.setText("" + chipCount);
                        }
                    }
                }
            }
        } else {
            if (hand2totalsplit < 22) {
                if (dealertotal > hand2totalsplit) {
                    takeChipsSplit(5);
                } else if (hand2totalsplit > dealertotal) {
                    // pay player
                    payChipsSplit(5);
                } else {
                    for (int i = 0; i < betList2.size(); i++) {
                        int betValue = betList2.get(i);
                        // send back to player
                        chipCount = chipCount + betValue;
                        if (isHandDouble[4] == true) {
                            chipCount = chipCount + betValue;
                        }
                        chipText.setText("" + chipCount);
                    }
                }
            }
            if (hand2total < 22) {
                if (dealertotal > hand2total) {
                    takeChipsSplit(2);
                } else if (hand2total > dealertotal) {
                    // pay player
                    payChipsSplit(2);
                } else {
                    for (int i = 0; i < betList2.size(); i++) {
                        int betValue = betList2.get(i);
                        // send back to player
                        chipCount = chipCount + betValue;
                        if (isHandDouble[1] == true) {
                            chipCount = chipCount + betValue;
                        }
                        chipText.setText("" + chipCount);
                    }
                }
            }
        }
        // Seat 3 follows the same rules, with betList3, isIns3, isBJ[2] and isHandDouble[2].
        if (is3split == false) {
            if (hand3total < 22) {
                if (dealertotal > hand3total) {
                    if (isDealerBJ == true) {
                        if (isIns3 == false) {
                            takeChips(3);
                        } else {
                            int total = 0;
                            for (int i = 0; i < betList3.size(); i++) {
                                int betValue = betList3.get(i);
                                total = total + betValue;
                                chipCount = chipCount + betValue;
                            }
                            chipCount = (int) (chipCount + total / 2);
                            chipText.setText("" + chipCount);
                        }
                    } else {
                        takeChips(3);
                    }
                } else if (hand3total > dealertotal) {
                    // pay player
                    payChips(3);
                    if (isBJ[2] == true) {
                        int totalBet = 0;
                        for (int i = 0; i < betList3.size(); i++) {
                            int betValue = betList3.get(i);
                            totalBet = totalBet + betValue;
                        }
                        payChipsBJ(3, totalBet / 2);
                    }
                } else {
                    if (isBJ[2] == true) {
                        if (isDealerBJ == false) {
                            payChips(3);
                            int totalBet = 0;
                            for (int i = 0; i < betList3.size(); i++) {
                                int betValue = betList3.get(i);
                                totalBet = totalBet + betValue;
                            }
                            payChipsBJ(3, totalBet / 2);

                        } else {
                            if (isIns3 == true) {
                                payChips(3);
                                int totalBet = 0;
                                for (int i = 0; i < betList3.size(); i++) {
                                    int betValue = betList3.get(i);
                                    totalBet = totalBet + betValue;
                                }
                                chipCount = (int) (chipCount + totalBet / 2);
                                chipText.setText("" + chipCount);
                            } else {
                                for (int i = 0; i < betList3.size(); i++) {
                                    int betValue = betList3.get(i);
                                    // send back to player
                                    chipCount = chipCount + betValue;
                                }
                                chipText.setText("" + chipCount);

                            }

                        }
                    } else {
                        for (int i = 0; i < betList3.size(); i++) {
                            int betValue = betList3.get(i);
                            // send back to player
                            chipCount = chipCount + betValue;
                            if (isHandDouble[2] == true) {
                                chipCount = chipCount + betValue;
                            }
                            chipText.setText("" + chipCount);
                        }
                    }
                }
            }
        } else {
            if (hand3totalsplit < 22) {
                if (dealertotal > hand3totalsplit) {
                    takeChipsSplit(6);
                } else if (hand3totalsplit > dealertotal) {
                    // pay player
                    payChipsSplit(6);
                } else {
                    for (int i = 0; i < betList3.size(); i++) {
                        int betValue = betList3.get(i);
                        // send back to player
                        chipCount = chipCount + betValue;
                        if (isHandDouble[5] == true) {
                            chipCount = chipCount + betValue;
                        }
                        chipText.setText("" + chipCount);
                    }
                }
            }
            if (hand3total < 22) {
                if (dealertotal > hand3total) {
                    takeChipsSplit(3);
                } else if (hand3total > dealertotal) {
                    // pay player
                    payChipsSplit(3);
                } else {
                    for (int i = 0; i < betList3.size(); i++) {
                        int betValue = betList3.get(i);
                        // send back to player
                        chipCount = chipCount + betValue;
                        if (isHandDouble[2] == true) {
                            chipCount = chipCount + betValue;
                        }
                        chipText.setText("" + chipCount);
                    }
                }
            }
        }
        dealertotal = calcDealerHand;

        // Marks the table chips as settled: rebet may replay them, and clearing them refunds
        // nothing.
        isRebet = true;
        curBet3 = 0;
        curBet2 = 0;
        curBet1 = 0;
        // enable rebet and show the deal/clear buttons after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rebetbtn.setEnabled(true);
                rebetbtn.setBackgroundResource(R.drawable.mhrebetbtn);
                showDealClear();

            }
        }, 300);

    }

    /**
     * Pays a winning main hand. Each listed chip is credited at twice its value, once per pass,
     * with two passes for a doubled hand. A bet of 25 and 5 pays 60, or 120 when doubled.
     */
    public void payChips(int hand) {

        int mulBet;

        if (isHandDouble[hand - 1] == true) {
            mulBet = 2;
        } else {
            mulBet = 1;
        }

        int ySeparate = 0;

        if (hand == 1) {

            for (int bets = 0; bets < mulBet; bets++) {

                for (int i = 0; i < betList1.size(); i++) {

                    int betAllocate = betList1.get(i);

                    chipCount = chipCount + betAllocate * 2;

                    chipText.setText("" + chipCount);

                    ImageView newChip = new ImageView(this);

                    if (betAllocate == 5) {
                        newChip.setImageResource(R.drawable.s5s);
                    }

                    if (betAllocate == 25) {
                        newChip.setImageResource(R.drawable.s25s);
                    }

                    if (betAllocate == 100) {
                        newChip.setImageResource(R.drawable.s100s);
                    }

                    if (betAllocate == 500) {
                        newChip.setImageResource(R.drawable.s500s);
                    }

                    if (betAllocate == 1000) {
                        newChip.setImageResource(R.drawable.s1000s);
                    }

                    newChip.bringToFront();

                    betHolder1.addView(newChip);

                    // Payout chips fly in to a stack 52 to 55 dp right of the bet, rising 6 dp per
                    // chip.
                    int variation = (int) (new Random().nextInt(4) * pixelDens);
                    int widthEx = (int) (52 * pixelDens);

                    int xFinal = variation + widthEx;

                    moveViewWithouPixelDens(newChip, offscreen.left, xFinal + hand1chip.left, offscreen.top, hand1chip.top + (int)(ySeparate * pixelDens), 300);

                    ySeparate = ySeparate - 6;

                }

            }

        }

        if (hand == 2) {

            for (int bets = 0; bets < mulBet; bets++) {

                for (int i = 0; i < betList2.size(); i++) {

                    int betAllocate = betList2.get(i);

                    chipCount = chipCount + betAllocate * 2;

                    chipText.setText("" + chipCount);


                    ImageView newChip = new ImageView(this);

                    if (betAllocate == 5) {
                        newChip.setImageResource(R.drawable.s5s);
                    }

                    if (betAllocate == 25) {
                        newChip.setImageResource(R.drawable.s25s);
                    }

                    if (betAllocate == 100) {
                        newChip.setImageResource(R.drawable.s100s);
                    }

                    if (betAllocate == 500) {
                        newChip.setImageResource(R.drawable.s500s);
                    }

                    if (betAllocate == 1000) {
                        newChip.setImageResource(R.drawable.s1000s);
                    }

                    newChip.bringToFront();

                    betHolder2.addView(newChip);

                    int variation = (int) (new Random().nextInt(4) * pixelDens);
                    int widthEx = (int) (52 * pixelDens);

                    int xFinal = variation + widthEx;

                    moveViewWithouPixelDens(newChip, offscreen.left, xFinal + hand2chip.left, offscreen.top, hand2chip.top + (int)(ySeparate * pixelDens), 300);

                    ySeparate = ySeparate - 6;

                }

            }

        }

        if (hand == 3) {

            for (int bets = 0; bets < mulBet; bets++) {

                for (int i = 0; i < betList3.size(); i++) {

                    int betAllocate = betList3.get(i);

                    chipCount = chipCount + betAllocate * 2;

                    chipText.setText("" + chipCount);

                    ImageView newChip = new ImageView(this);

                    if (betAllocate == 5) {
                        newChip.setImageResource(R.drawable.s5s);
                    }

                    if (betAllocate == 25) {
                        newChip.setImageResource(R.drawable.s25s);
                    }

                    if (betAllocate == 100) {
                        newChip.setImageResource(R.drawable.s100s);
                    }

                    if (betAllocate == 500) {
                        newChip.setImageResource(R.drawable.s500s);
                    }

                    if (betAllocate == 1000) {
                        newChip.setImageResource(R.drawable.s1000s);
                    }

                    newChip.bringToFront();

                    betHolder3.addView(newChip);

                    int variation = (int) (new Random().nextInt(4) * pixelDens);
                    int widthEx = (int) (52 * pixelDens);

                    int xFinal = variation + widthEx;

                    moveViewWithouPixelDens(newChip, offscreen.left, xFinal + hand3chip.left, offscreen.top, hand3chip.top + (int)(ySeparate * pixelDens), 300);

                    ySeparate = ySeparate - 6;

                }

            }

        }

        writeChips();

    }

    /**
     * Adds the blackjack bonus in chips, largest first, on top of the height of the bet stack.
     * Amounts below 5 are left out: a bonus of 37 pays 25, 5 and 5, which is 35 in all.
     */
    public void payChipsBJ(int handNum, int payout) {

        int hand = handNum;
        int finalPayOut = payout;
        int chipDenom;

        int ySeparate = 0;

        if (hand == 1) {

            // Starts above the seat's listed chips, 6 dp per chip, so the bonus does not cover the
            // stake stack.
            ySeparate = betList1.size() * -6;

        }

        if (hand == 2) {

            ySeparate = betList2.size() * -6;

        }

        if (hand == 3) {

            ySeparate = betList3.size() * -6;

        }

        while (finalPayOut >= 5) {

            if (finalPayOut >= 1000) {

                chipDenom = 1000;

                payChipsBJWrite(handNum, chipDenom, ySeparate);

                ySeparate = ySeparate - 6;
                finalPayOut = finalPayOut - chipDenom;

            } else if (finalPayOut >= 500) {

                chipDenom = 500;

                payChipsBJWrite(handNum, chipDenom, ySeparate);

                ySeparate = ySeparate - 6;
                finalPayOut = finalPayOut - chipDenom;

            } else if (finalPayOut >= 100) {

                chipDenom = 100;

                payChipsBJWrite(handNum, chipDenom, ySeparate);

                ySeparate = ySeparate - 6;
                finalPayOut = finalPayOut - chipDenom;

            } else if (finalPayOut >= 25) {

                chipDenom = 25;

                payChipsBJWrite(handNum, chipDenom, ySeparate);

                ySeparate = ySeparate - 6;
                finalPayOut = finalPayOut - chipDenom;

            } else {

                chipDenom = 5;

                payChipsBJWrite(handNum, chipDenom, ySeparate);

                ySeparate = ySeparate - 6;
                finalPayOut = finalPayOut - chipDenom;

            }

        }

        writeChips();

    }

    /**
     * Credits one chip of value dA to seat nH and animates it in at height yS, beside the bet as
     * payChips does, then saves the balance.
     */
    public void payChipsBJWrite(int nH, int dA, int yS) {

        if (nH == 1) {

            chipCount = chipCount + dA;

            chipText.setText("" + chipCount);

            ImageView newChip = new ImageView(this);

            if (dA == 5) {
                newChip.setImageResource(R.drawable.s5s);
            }

            if (dA == 25) {
                newChip.setImageResource(R.drawable.s25s);
            }

            if (dA == 100) {
                newChip.setImageResource(R.drawable.s100s);
            }

            if (dA == 500) {
                newChip.setImageResource(R.drawable.s500s);
            }

            if (dA == 1000) {
                newChip.setImageResource(R.drawable.s1000s);
            }

            newChip.bringToFront();

            int variation = (int) (new Random().nextInt(4) * pixelDens);
            int widthEx = (int) (52 * pixelDens);

            int xFinal = variation + widthEx;

            betHolder1.addView(newChip);

            moveViewWithouPixelDens(newChip, offscreen.left, xFinal + hand1chip.left, offscreen.top, hand1chip.top + (int)(yS * pixelDens), 300);

        }

        if (nH == 2) {

            chipCount = chipCount + dA;

            chipText.setText("" + chipCount);

            ImageView newChip = new ImageView(this);

            if (dA == 5) {
                newChip.setImageResource(R.drawable.s5s);
            }

            if (dA == 25) {
                newChip.setImageResource(R.drawable.s25s);
            }

            if (dA == 100) {
                newChip.setImageResource(R.drawable.s100s);
            }

            if (dA == 500) {
                newChip.setImageResource(R.drawable.s500s);
            }

            if (dA == 1000) {
                newChip.setImageResource(R.drawable.s1000s);
            }

            newChip.bringToFront();

            int variation = (int) (new Random().nextInt(4) * pixelDens);
            int widthEx = (int) (52 * pixelDens);

            int xFinal = variation + widthEx;

            betHolder2.addView(newChip);

            moveViewWithouPixelDens(newChip, offscreen.left, xFinal + hand2chip.left, offscreen.top, hand2chip.top + (int) (yS * pixelDens), 300);

        }

        if (nH == 3) {

            chipCount = chipCount + dA;

            chipText.setText("" + chipCount);

            ImageView newChip = new ImageView(this);

            if (dA == 5) {
                newChip.setImageResource(R.drawable.s5s);
            }

            if (dA == 25) {
                newChip.setImageResource(R.drawable.s25s);
            }

            if (dA == 100) {
                newChip.setImageResource(R.drawable.s100s);
            }

            if (dA == 500) {
                newChip.setImageResource(R.drawable.s500s);
            }

            if (dA == 1000) {
                newChip.setImageResource(R.drawable.s1000s);
            }

            newChip.bringToFront();

            int variation = (int) (new Random().nextInt(4) * pixelDens);
            int widthEx = (int) (52 * pixelDens);

            int xFinal = variation + widthEx;

            betHolder3.addView(newChip);

            moveViewWithouPixelDens(newChip, offscreen.left, xFinal + hand3chip.left, offscreen.top, hand3chip.top + (int) (yS * pixelDens), 300);

        }

        writeChips();

    }

    /**
     * Pays a split half the same way as payChips. Hands 1 to 3 pay the left half into the main
     * holder, drawn 105 dp left of the chip square; hands 4 to 6 pay the right half into the split
     * holder, 15 dp right. Both halves pay from the same seat list.
     */
    public void payChipsSplit(int hand) {

        int mulBet;

        // Doubling is read from the half's own entry, so hand 4 uses isHandDouble[3].
        if (isHandDouble[hand - 1] == true) {
            mulBet = 2;
        } else {
            mulBet = 1;
        }

        int ySeparate = 0;

        for (int bets = 0; bets < mulBet; bets++) {

            if (hand == 1) {

                for (int i = 0; i < betList1.size(); i++) {

                    int betAllocate = betList1.get(i);

                    chipCount = chipCount + betAllocate * 2;

                    chipText.setText("" + chipCount);

                    ImageView newChip = new ImageView(this);

                    if (betAllocate == 5) {
                        newChip.setImageResource(R.drawable.s5s);
                    }

                    if (betAllocate == 25) {
                        newChip.setImageResource(R.drawable.s25s);
                    }

                    if (betAllocate == 100) {
                        newChip.setImageResource(R.drawable.s100s);
                    }

                    if (betAllocate == 500) {
                        newChip.setImageResource(R.drawable.s500s);
                    }

                    if (betAllocate == 1000) {
                        newChip.setImageResource(R.drawable.s1000s);
                    }

                    newChip.bringToFront();

                    int variation = new Random().nextInt(4);

                    betHolder1.addView(newChip);

                    moveViewWithouPixelDens(newChip, offscreen.left, hand1chip.left + variation - (int)(105 * pixelDens), offscreen.top, hand1chip.top + (int)(ySeparate * pixelDens), 300);

                    ySeparate = ySeparate - 6;

                }

            }

            if (hand == 2) {

                for (int i = 0; i < betList2.size(); i++) {

                    int betAllocate = betList2.get(i);

                    chipCount = chipCount + betAllocate * 2;

                    chipText.setText("" + chipCount);


                    ImageView newChip = new ImageView(this);

                    if (betAllocate == 5) {
                        newChip.setImageResource(R.drawable.s5s);
                    }

                    if (betAllocate == 25) {
                        newChip.setImageResource(R.drawable.s25s);
                    }

                    if (betAllocate == 100) {
                        newChip.setImageResource(R.drawable.s100s);
                    }

                    if (betAllocate == 500) {
                        newChip.setImageResource(R.drawable.s500s);
                    }

                    if (betAllocate == 1000) {
                        newChip.setImageResource(R.drawable.s1000s);
                    }

                    newChip.bringToFront();

                    int variation = new Random().nextInt(4);

                    betHolder2.addView(newChip);

                    moveViewWithouPixelDens(newChip, offscreen.left, hand2chip.left + variation - (int)(105 * pixelDens), offscreen.top, hand2chip.top + (int) (ySeparate * pixelDens), 300);

                    ySeparate = ySeparate - 6;

                }

            }

            if (hand == 3) {

                for (int i = 0; i < betList3.size(); i++) {

                    int betAllocate = betList3.get(i);

                    chipCount = chipCount + betAllocate * 2;

                    chipText.setText("" + chipCount);

                    ImageView newChip = new ImageView(this);

                    if (betAllocate == 5) {
                        newChip.setImageResource(R.drawable.s5s);
                    }

                    if (betAllocate == 25) {
                        newChip.setImageResource(R.drawable.s25s);
                    }

                    if (betAllocate == 100) {
                        newChip.setImageResource(R.drawable.s100s);
                    }

                    if (betAllocate == 500) {
                        newChip.setImageResource(R.drawable.s500s);
                    }

                    if (betAllocate == 1000) {
                        newChip.setImageResource(R.drawable.s1000s);
                    }

                    newChip.bringToFront();

                    int variation = new Random().nextInt(4);

                    betHolder3.addView(newChip);

                    moveViewWithouPixelDens(newChip, offscreen.left, hand3chip.left + variation - (int)(105 * pixelDens), offscreen.top, hand3chip.top + (int) (ySeparate * pixelDens), 300);

                    ySeparate = ySeparate - 6;

                }

            }

            if (hand == 4) {

                for (int i = 0; i < betList1.size(); i++) {

                    int betAllocate = betList1.get(i);

                    chipCount = chipCount + betAllocate * 2;

                    chipText.setText("" + chipCount);

                    ImageView newChip = new ImageView(this);

                    if (betAllocate == 5) {
                        newChip.setImageResource(R.drawable.s5s);
                    }

                    if (betAllocate == 25) {
                        newChip.setImageResource(R.drawable.s25s);
                    }

                    if (betAllocate == 100) {
                        newChip.setImageResource(R.drawable.s100s);
                    }

                    if (betAllocate == 500) {
                        newChip.setImageResource(R.drawable.s500s);
                    }

                    if (betAllocate == 1000) {
                        newChip.setImageResource(R.drawable.s1000s);
                    }

                    newChip.bringToFront();

                    int variation = new Random().nextInt(4);

                    betHolder1split.addView(newChip);

                    moveViewWithouPixelDens(newChip, offscreen.left, hand1chip.left + variation + (int)(15 * pixelDens), offscreen.top, hand1chip.top + (int)(ySeparate * pixelDens), 300);

                    ySeparate = ySeparate - 6;

                }

            }

            if (hand == 5) {

                for (int i = 0; i < betList2.size(); i++) {

                    int betAllocate = betList2.get(i);

                    chipCount = chipCount + betAllocate * 2;

                    chipText.setText("" + chipCount);


                    ImageView newChip = new ImageView(this);

                    if (betAllocate == 5) {
                        newChip.setImageResource(R.drawable.s5s);
                    }

                    if (betAllocate == 25) {
                        newChip.setImageResource(R.drawable.s25s);
                    }

                    if (betAllocate == 100) {
                        newChip.setImageResource(R.drawable.s100s);
                    }

                    if (betAllocate == 500) {
                        newChip.setImageResource(R.drawable.s500s);
                    }

                    if (betAllocate == 1000) {
                        newChip.setImageResource(R.drawable.s1000s);
                    }

                    newChip.bringToFront();

                    int variation = new Random().nextInt(4);

                    betHolder2split.addView(newChip);

                    moveViewWithouPixelDens(newChip, offscreen.left, hand2chip.left + variation + (int)(15 * pixelDens), offscreen.top, hand2chip.top + (int) (ySeparate * pixelDens), 300);

                    ySeparate = ySeparate - 6;

                }

            }

            if (hand == 6) {

                for (int i = 0; i < betList3.size(); i++) {

                    int betAllocate = betList3.get(i);

                    chipCount = chipCount + betAllocate * 2;

                    chipText.setText("" + chipCount);

                    ImageView newChip = new ImageView(this);

                    if (betAllocate == 5) {
                        newChip.setImageResource(R.drawable.s5s);
                    }

                    if (betAllocate == 25) {
                        newChip.setImageResource(R.drawable.s25s);
                    }

                    if (betAllocate == 100) {
                        newChip.setImageResource(R.drawable.s100s);
                    }

                    if (betAllocate == 500) {
                        newChip.setImageResource(R.drawable.s500s);
                    }

                    if (betAllocate == 1000) {
                        newChip.setImageResource(R.drawable.s1000s);
                    }

                    newChip.bringToFront();

                    int variation = new Random().nextInt(4);

                    betHolder3split.addView(newChip);

                    moveViewWithouPixelDens(newChip, offscreen.left, hand3chip.left + variation + (int)(15 * pixelDens), offscreen.top, hand3chip.top + (int) (ySeparate * pixelDens), 300);

                    ySeparate = ySeparate - 6;

                }

            }

        }

        writeChips();

    }

    /**
     * Takes a lost main bet. It marks the hand out and animates each chip in the holder, including
     * doubling chips, to above the screen. The padding is zeroed so the animation positions alone
     * draw the chips.
     */
    public void takeChips(final int hand) {

        isBust[hand-1] = true;

        int finalHand = hand;
        int ySeparate;

        if (hand == 1) {

            ySeparate = 0;

            for (int numChips = betHolder1.getChildCount() - 1; numChips >= 0; numChips = numChips - 1) {

                ImageView getChip = (ImageView) betHolder1.getChildAt(numChips);

                betHolder1.bringToFront();

                getChip.setPadding(0,0,0,0);

                getChip.bringToFront();

                moveViewWithouPixelDens(getChip, hand1chip.left, offscreen.left, hand1chip.top + (int)(ySeparate * pixelDens), offscreen.top, 300);

                ySeparate = ySeparate - 6;

            }

            // finalHand carries the seat into the delayed task, which removes the chip images
            // after the 300 ms sweep.
            Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                public void run() {

                    removeChips(finalHand);

                }
            }, 300);

        }

        if (hand == 2) {

            ySeparate = 0;

            for (int numChips = betHolder2.getChildCount() - 1; numChips >= 0; numChips = numChips - 1) {

                ImageView getChip = (ImageView) betHolder2.getChildAt(numChips);

                betHolder2.bringToFront();

                getChip.bringToFront();

                getChip.setPadding(0,0,0,0);

                moveViewWithouPixelDens(getChip, hand2chip.left, offscreen.left, hand2chip.top + (int)(ySeparate * pixelDens), offscreen.top, 300);

                ySeparate = ySeparate - 6;

            }

            Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                public void run() {

                    removeChips(finalHand);

                }
            }, 300);

        }

        if (hand == 3) {

            ySeparate = 0;

            for (int numChips = betHolder3.getChildCount() - 1; numChips >= 0; numChips = numChips - 1) {

                ImageView getChip = (ImageView) betHolder3.getChildAt(numChips);

                betHolder3.bringToFront();

                getChip.bringToFront();

                getChip.setPadding(0,0,0,0);

                moveViewWithouPixelDens(getChip, hand3chip.left, offscreen.left, hand3chip.top + (int)(ySeparate * pixelDens), offscreen.top, 300);

                ySeparate = ySeparate - 6;

            }

            Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                public void run() {

                    removeChips(finalHand);

                }
            }, 300);

        }

        writeChips();

    }
	
	/**
	 * Takes one split half: hands 1 to 3 sweep the left stack from the main holder, and 4 to 6 the
	 * right stack from the split holder; isBust marks the half out. The bet lists stay intact,
	 * because the other half and rebet still read them.
	 */
	public void takeChipsSplit(int theHand){
		isBust[theHand-1] = true;
		if(theHand==1){
			int amnt = 0;
			for(int i=betHolder1.getChildCount()-1;i>=0;--i){
				ImageView iv = (ImageView)betHolder1.getChildAt(i);
				betHolder1.bringToFront();
				iv.bringToFront();
				iv.setPadding(0, 0, 0, 0);
				Random randomGenerator = new Random();
				int val = randomGenerator.nextInt(4);
				moveViewWithouPixelDens(iv,hand1chip.left+val-(int)(65*pixelDens),offscreen.left,hand1chip.top+(int)(amnt*pixelDens),offscreen.top,500);
				amnt-=6;
			}
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(1);
				} 
			}, 300); 
		}else if(theHand==2){
			int amnt = 0;
			for(int i=betHolder2.getChildCount()-1;i>=0;--i){
				ImageView iv = (ImageView)betHolder2.getChildAt(i);
				betHolder2.bringToFront();
				iv.bringToFront();
				iv.setPadding(0, 0, 0, 0);
				Random randomGenerator = new Random();
				int val = randomGenerator.nextInt(4);
				moveViewWithouPixelDens(iv,hand2chip.left+val-(int)(65*pixelDens),offscreen.left,hand2chip.top+(int)(amnt*pixelDens),offscreen.top,500);
				amnt-=6;
			}
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(2);
				} 
			}, 300); 
		}else if(theHand==3){
			int amnt = 0;
			for(int i=betHolder3.getChildCount()-1;i>=0;--i){
				ImageView iv = (ImageView)betHolder3.getChildAt(i);
				betHolder3.bringToFront();
				iv.bringToFront();
				iv.setPadding(0, 0, 0, 0);
				Random randomGenerator = new Random();
				int val = randomGenerator.nextInt(4);
				moveViewWithouPixelDens(iv,hand3chip.left+val-(int)(65*pixelDens),offscreen.left,hand3chip.top+(int)(amnt*pixelDens),offscreen.top,500);
				amnt-=6;
			}
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(3);
				} 
			}, 300); 
		}else if(theHand==4){
			int amnt = 0;
			for(int i=betHolder1split.getChildCount()-1;i>=0;--i){
				betHolder1split.bringToFront();	
				ImageView iv = (ImageView)betHolder1split.getChildAt(i);
				iv.bringToFront();
				iv.setPadding(0, 0, 0, 0);
				Random randomGenerator = new Random();
				int val = randomGenerator.nextInt(4);
				moveViewWithouPixelDens(iv,hand1chip.left+val+(int)(60*pixelDens),offscreen.left,hand1chip.top+(int)(amnt*pixelDens),offscreen.top,300);
				amnt-=6;
			}
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(4);
				} 
			}, 300); 
		}else if(theHand==5){
			int amnt = 0;
			for(int i=betHolder2split.getChildCount()-1;i>=0;--i){
				ImageView iv = (ImageView)betHolder2split.getChildAt(i);
				betHolder2split.bringToFront();
				iv.bringToFront();
				iv.setPadding(0, 0, 0, 0);
				Random randomGenerator = new Random();
				int val = randomGenerator.nextInt(4);
				moveViewWithouPixelDens(iv,hand2chip.left+val+(int)(60*pixelDens),offscreen.left,hand2chip.top+(int)(amnt*pixelDens),offscreen.top,300);
				amnt-=6;
			}
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(5);
				} 
			}, 300); 
		}else if(theHand==6){
			int amnt = 0;
			for(int i=betHolder3split.getChildCount()-1;i>=0;--i){
				ImageView iv = (ImageView)betHolder3split.getChildAt(i);
				betHolder3split.bringToFront();
				iv.bringToFront();
				iv.setPadding(0, 0, 0, 0);
				Random randomGenerator = new Random();
				int val = randomGenerator.nextInt(4);
				moveViewWithouPixelDens(iv,hand3chip.left+val+(int)(60*pixelDens),offscreen.left,hand3chip.top+(int)(amnt*pixelDens),offscreen.top,300);
				amnt-=6;
			}
			new Handler().postDelayed(new Runnable(){
				public void run() {
					removeChips(6);
				} 
			}, 300); 
		}
	}
	
	/**
	 * Walks the seats for insurance from curAction 0 to 2, highlighting each seat with a bet and
	 * recording a 21 in isBJ. Seats without a bet are skipped by recursion. At 3 it clears the
	 * highlights and calls checkIns.
	 */
	public void handleNextIns(){
		if(curAction==0){
			handhighlight2.setAlpha(0);
			handhighlight3.setAlpha(0);
			if(curBet1!=0){
				if(hand1total==21){
					isBJ[0] = true;
				}
				handhighlight1.setAlpha(255);
			}else{
				curAction+=1;
				handleNextIns();
			}
		}else if(curAction==1){
			handhighlight1.setAlpha(0);
			handhighlight3.setAlpha(0);
			if(curBet2!=0){
				if(hand2total==21){
					isBJ[1] = true;
				}
				handhighlight2.setAlpha(255);
			}else{
				curAction+=1;
				handleNextIns();
			}
		}else if(curAction==2){
			handhighlight2.setAlpha(0);
			handhighlight1.setAlpha(0);
			if(curBet3!=0){
				if(hand3total==21){
					isBJ[2] = true;
				}
				handhighlight3.setAlpha(255);
			}else{
				curAction+=1;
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
	 * Peeks at the dealer's cards by spreading them. With 21, the hidden card is shown and the
	 * round settles at once. Otherwise the cards close after 300 ms, the labels clear and play
	 * starts at seat 1.
	 */
	public void checkIns(){
		animateInsCheck();
		hideInsClear();
		if(dealertotal==21){
			isDealerBJ = true;
			new Handler().postDelayed(new Runnable(){
				public void run() {
					((ImageView) dealerholder.getChildAt(0)).setImageResource(getCardImage(dealerhiddenpic));
					checkHands();
				} 
			}, 300);
			
		}else{
			new Handler().postDelayed(new Runnable(){
				public void run() {
					// Reverses the spread made by animateInsCheck, returning both cards to their
					// dealt positions.
					moveView(dealerholder.getChildAt(0),dealerpos[0]-18,dealerpos[0]-8,dealerpos[1],dealerpos[1],300);
					moveView(dealerholder.getChildAt(1),dealerpos[0]+10,dealerpos[0],dealerpos[1],dealerpos[1],300);
					hideLabels(1);
					hideLabels(2);
					hideLabels(3);
					showActionClear();
					curAction = 1;
					handleNext();
				} 
			}, 300);
		} 
	}

	/**
	 * Spreads the dealer's two cards: the hidden card moves 10 dp left and the up card 10 dp
	 * right.
	 */
	public void animateInsCheck(){
		moveView(dealerholder.getChildAt(0),dealerpos[0]-8,dealerpos[0]-18,dealerpos[1],dealerpos[1],300);
		moveView(dealerholder.getChildAt(1),dealerpos[0],dealerpos[0]+10,dealerpos[1],dealerpos[1],300);
	}

	/**
	 * Ends the players' turns: hides the highlights, spreads the dealer's cards, and after 300 ms
	 * shows the hidden card and starts handleDealer.
	 */
	public void showDealerCards(){
		setHandSplitAlpha();
		handhighlight1.setAlpha(0);
		handhighlight2.setAlpha(0);
		handhighlight3.setAlpha(0);

		moveView(dealerholder.getChildAt(0),dealerpos[0]-8,dealerpos[0]-18,dealerpos[1],dealerpos[1],300);
		moveView(dealerholder.getChildAt(1),dealerpos[0],dealerpos[0]+10,dealerpos[1],dealerpos[1],300);

		// reveal the hidden dealer card once the cards have spread
		new Handler().postDelayed(new Runnable(){
			public void run() {
				((ImageView) dealerholder.getChildAt(0)).setImageResource(getCardImage(dealerhiddenpic));
				handleDealer();
			} 
		}, 300);
	}


	/**
	 * Draws for the dealer while any hand is still live, reposting itself 300 ms after each draw.
	 * It stands above 17, draws on a 17 whose two totals differ, stands on a 17 whose totals
	 * match, and draws below 17. When no hand is live, it settles without drawing.
	 */
	public void handleDealer(){
		if(checkShouldDraw()){
			// A total over 21 falls back to the alt count when that is under 21, so 25 with alt 15
			// becomes 15.
			if(dealertotal>21&&dealertotalalt<21){
				dealertotal = dealertotalalt;
			}
			if(dealertotal>17){
				checkHands();

			}else if(dealertotal==17){
				// dealer hits a soft 17
				if(dealertotalalt!=dealertotal){
					// Ace and 6 is 17 with alt 7, so the dealer draws; 10 and 7 is 17 both ways,
					// so the dealer stands.
					int card = myDeck.getNextVal();
					if(card == 1){
						dealertotal+=11;
						if(dealertotal>21){
							dealertotal -= 10;
						}
						dealertotalalt+=1;
					}else{
						dealertotal+=card;
						dealertotalalt+=card;
					}
					// Each new dealer card lands 28 dp further right, except that 220 jumps to
					// 256.
					if(dealerpos[0]==220){
						dealerpos[0]=256;
					}else{
						dealerpos[0]=dealerpos[0]+28;
					}
					// incrementDeal follows the picture read, so the value and the picture belong
					// to the same card.
					writeCard(myDeck.getNextPic(),4);
					if(isSound){
						mSoundManager.playSound(2);
					}
					moveView(dealerholder.getChildAt(dealerholder.getChildCount()-1),212,dealerpos[0],-60,dealerpos[1],300);
					myDeck.incrementDeal();
					new Handler().postDelayed(new Runnable(){
						public void run() {
							handleDealer();
						} 
					}, 300);
				}else{
					checkHands();
				}
			}else{
				int card = myDeck.getNextVal();
				if(card == 1){
					dealertotal+=11;
					if(dealertotal>21){
						dealertotal -= 10;
					}
					dealertotalalt+=1;
				}else{
					dealertotal+=card;
					dealertotalalt+=card;
				}
				if(dealerpos[0]==220){
					dealerpos[0]=256;
				}else{
					dealerpos[0]=dealerpos[0]+28;
				}

				writeCard(myDeck.getNextPic(),4);
				if(isSound){
					mSoundManager.playSound(2);
				}
				moveView(dealerholder.getChildAt(dealerholder.getChildCount()-1),212,dealerpos[0],-60,dealerpos[1],300);
				myDeck.incrementDeal();
				new Handler().postDelayed(new Runnable(){
					public void run() {
						handleDealer();
					} 
				}, 300);
			}
		}else{
			// With no live hand the dealer draws nothing; dealertotal takes the alt value when
			// that is under 21, and checkHands settles.
			if(dealertotalalt<21){
				dealertotal = dealertotalalt;
			}
			checkHands();
		}
	}

	/**
	 * Marks each hand in isBJ as out, then returns true if any of the six hands is still live.
	 * isBust is changed as a side effect.
	 */
	public boolean checkShouldDraw(){
		for(int i=0;i<6;i++){
			if(isBJ[i]){
				isBust[i] = true;
			}
		}
		for(int i=0;i<6;i++){
			if(!isBust[i]){
				return true;
			}
		}
		return false;
	}
	/**
	 * Adds a card image to holder 1 to 3, or to the dealer holder for 4. The shadow background
	 * shows through 3 dp of right and bottom padding, and the holder is brought forward so the new
	 * card is drawn over the chips.
	 */
	public void writeCard(int pic, int hand){
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(getCardImage(pic));
		imageView.setBackgroundResource(R.drawable.scsshadow);
		imageView.setPadding(0, 0, (int)(3*pixelDens), (int)(3*pixelDens));
		if(hand==1){
			hand1holder.addView(imageView);
			hand1holder.bringToFront();
		}
		if(hand==2){
			hand2holder.addView(imageView);
			hand2holder.bringToFront();
		}
		if(hand==3){
			hand3holder.addView(imageView);
			hand3holder.bringToFront();
		}
		if(hand==4){
			dealerholder.addView(imageView);
			dealerholder.bringToFront();
		}



	}




	/**
	 * Locks betting and slides the deal panel out. After the 300 ms animation, the panel's top
	 * margin moves it down by the bar height.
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
		// The margin change waits for the animation, so the panel is not moved while still
		// visible.
		new Handler().postDelayed(new Runnable(){
			public void run() {
				RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)btndealholder.getLayoutParams();
				layoutParams.setMargins(0, btnholderheight, 0, 0);
				btndealholder.setLayoutParams(layoutParams); 
			} 
		}, 300);	
	}

	/**
	 * Slides the play panel out and turns all four play buttons off, moving it down by the bar
	 * height after 300 ms.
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
			public void run() {
				RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)btnactionholder.getLayoutParams();
				layoutParams.setMargins(0, btnholderheight, 0, 0);
				btnactionholder.setLayoutParams(layoutParams); 
			} 
		}, 300);	
	}

	/**
	 * Slides the insurance panel out, moving it down by the bar height after 300 ms.
	 */
	public void hideInsClear(){
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
		anim.setFillAfter(true);
		anim.reset();
		btninsholder.clearAnimation();
		btninsholder.startAnimation(anim); 
		new Handler().postDelayed(new Runnable(){
			public void run() {
				RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)btninsholder.getLayoutParams();
				layoutParams.setMargins(0, btnholderheight, 0, 0);
				btninsholder.setLayoutParams(layoutParams); 
			} 
		}, 300);	
	}

	/**
	 * Saves the balance, returns the deal panel to its place and lets chips be dragged again.
	 * Rebet is enabled only when isRebet marks a settled round to repeat.
	 */
	public void showDealClear(){
		writeChips();
		RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)btndealholder.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, 0);
		btndealholder.setLayoutParams(layoutParams);
		canBet = true;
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
	 * Brings the play panel back with all four buttons on; handleNext then turns double and split
	 * on or off for the hand in play.
	 */
	public void showActionClear(){
		RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)btnactionholder.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, 0);
		btnactionholder.setLayoutParams(layoutParams);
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
	 * Brings the insurance panel back; the yes and no buttons keep their own state.
	 */
	public void showInsClear(){
		RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)btninsholder.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, 0);
		btninsholder.setLayoutParams(layoutParams);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
		anim.setFillAfter(true);
		anim.reset();
		btninsholder.clearAnimation();
		btninsholder.startAnimation(anim);    
	}

	/**
	 * commit writes the balance synchronously before returning.
	 */
	public void writeChips(){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor ed = settings.edit();
		ed.putInt("curChip", chipCount);
		ed.commit();
	}

	@Override
	public void onStart() { 
		super.onStart(); 

	} 
	@Override
	public void onStop() 
	{ 
		super.onStop(); 

	}


	/**
	 * Numbers 1 to 52 map to the matching card picture. Any other number, such as the 77 used for
	 * the face-down card, gets the card back.
	 */
	public int getCardImage(int card){
		if(card==1){
			return R.drawable.scs1;
		}else if(card==2){
			return R.drawable.scs2;
		}else if(card==3){
			return R.drawable.scs3;
		}else if(card==4){
			return R.drawable.scs4;
		}else if(card==5){
			return R.drawable.scs5;
		}else if(card==6){
			return R.drawable.scs6;
		}else if(card==7){
			return R.drawable.scs7;
		}else if(card==8){
			return R.drawable.scs8;
		}else if(card==9){
			return R.drawable.scs9;
		}else if(card==10){
			return R.drawable.scs10;
		}else if(card==11){
			return R.drawable.scs11;
		}else if(card==12){
			return R.drawable.scs12;
		}else if(card==13){
			return R.drawable.scs13;
		}else if(card==14){
			return R.drawable.scs14;
		}else if(card==15){
			return R.drawable.scs15;
		}else if(card==16){
			return R.drawable.scs16;
		}else if(card==17){
			return R.drawable.scs17;
		}else if(card==18){
			return R.drawable.scs18;
		}else if(card==19){
			return R.drawable.scs19;
		}else if(card==20){
			return R.drawable.scs20;
		}else if(card==21){
			return R.drawable.scs21;
		}else if(card==22){
			return R.drawable.scs22;
		}else if(card==23){
			return R.drawable.scs23;
		}else if(card==24){
			return R.drawable.scs24;
		}else if(card==25){
			return R.drawable.scs25;
		}else if(card==26){
			return R.drawable.scs26;
		}else if(card==27){
			return R.drawable.scs27;
		}else if(card==28){
			return R.drawable.scs28;
		}else if(card==29){
			return R.drawable.scs29;
		}else if(card==30){
			return R.drawable.scs30;
		}else if(card==31){
			return R.drawable.scs31;
		}else if(card==32){
			return R.drawable.scs32;
		}else if(card==33){
			return R.drawable.scs33;
		}else if(card==34){
			return R.drawable.scs34;
		}else if(card==35){
			return R.drawable.scs35;
		}else if(card==36){
			return R.drawable.scs36;
		}else if(card==37){
			return R.drawable.scs37;
		}else if(card==38){
			return R.drawable.scs38;
		}else if(card==39){
			return R.drawable.scs39;
		}else if(card==40){
			return R.drawable.scs40;
		}else if(card==41){
			return R.drawable.scs41;
		}else if(card==42){
			return R.drawable.scs42;
		}else if(card==43){
			return R.drawable.scs43;
		}else if(card==44){
			return R.drawable.scs44;
		}else if(card==45){
			return R.drawable.scs45;
		}else if(card==46){
			return R.drawable.scs46;
		}else if(card==47){
			return R.drawable.scs47;
		}else if(card==48){
			return R.drawable.scs48;
		}else if(card==49){
			return R.drawable.scs49;
		}else if(card==50){
			return R.drawable.scs50;
		}else if(card==51){
			return R.drawable.scs51;
		}else if(card==52){
			return R.drawable.scs52;
		}else{
			return R.drawable.scsback;
		}
	}

}
