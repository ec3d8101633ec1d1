/*
 * Plays a five-card poker game against a dealer. The player posts an ante, may raise twice the
 * ante, and may add a one-chip progressive side bet; the chip balance is kept in the default
 * shared preferences. While canBet is set, chip buttons and a keypad dialog place ante chips,
 * which are listed in anteList and summed in curBet. doDeal shuffles a deckcarr, and handleDeal
 * then animates ten cards on a 250 ms Handler chain before enabling Raise and Fold. doRaise
 * reveals the dealer, sorts both hands and ranks them with the check* helpers, which pick player
 * or dealer arrays by the shared checkPlayer flag; it then settles through compareHands and
 * dealerQualify and saves the balance. Chip and card geometry comes from onWindowFocusChanged, so
 * those rects must be set before any chip or card is drawn.
 */
package com.drarinex.casino;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

public class CaribbeanActivity extends CasinoBaseActivity {

    /**
     * The activity itself as a Context. Dialogs and new chip ImageViews use it, and
     * warnChipBalance casts it back to Activity for the purchase dialog.
     */
    Context myApp = this;

    /**
     * True while the side bet is on. progClick takes its chip when it is switched on, and each
     * rebet takes another while it stays on. It pays only when the player's final rank is 5 or
     * more.
     */
    boolean isProgOn = false;

    /**
     * Jackpot shown on screen. It starts between 8000 and 27999, each deal adds 1 to 5, and
     * winning side bets reset it or reduce it. It is not saved to preferences.
     */
    int progCount;

    /**
     * Vertical animation targets in pixels for the player and dealer card rows, computed in
     * onWindowFocusChanged.
     */
    int playerCardY;
    int dealerCardY;
    /**
     * Step counter for handleDeal. Steps 0 to 4 deal player cards, 5 to 9 deal dealer cards, and
     * 10 ends the chain.
     */
    int curDeal;
    /**
     * Card ranks from the deck, with 14 for the ace as the check helpers expect. doRaise sorts
     * them in place before ranking, and most check helpers rely on that ascending order.
     */
    int[] dCards;
    int[] pCards;
    /**
     * Gates the chip buttons, the custom chip dialog and the side-bet toggle. It is cleared for
     * the length of a hand and set again by showDealClear and doFold.
     */
    boolean canBet;
    /**
     * Set once a hand is settled or folded. The Deal button then replays anteList, and any chip or
     * side-bet click first wipes the old table through clearRebet.
     */
    boolean isRebet;
    boolean isSound;
    /**
     * Shared switch for the check* helpers. True makes them read pCards and pSuits and write
     * pHigh; false uses the dealer arrays. Each check*Hand method sets it before calling helpers.
     */
    boolean checkPlayer;
    /**
     * Current balance. Ante chips are taken as they are placed and the raise when it is made, so
     * payouts add back stakes as well as winnings. writeChips saves it under "curChip".
     */
    int chipCount;
    /**
     * Hand ranks 0 to 9: high card, pair, two pair, trips, straight, flush, full house, quads,
     * straight flush, and 9 for a straight flush topped by an ace.
     */
    int dealerWin;
    int playerWin;
    /**
     * Centering margins in dp: how far the screen exceeds 480 by 320 dp, halved. They are computed
     * in onCreate.
     */
    int xOffset;
    int yOffset;
    /**
     * Total value of the ante chips on the table. The raise is twice this.
     */
    int curBet = 0;
    /**
     * Tie-break values for each hand. Index 4 holds the deciding rank and lower indices hold
     * further kickers, as compareHands reads them from 4 downward.
     */
    int[] pHigh;
    int[] dHigh;
    int[] pSuits;
    int[] dSuits;
    /**
     * Left offsets in pixels of the five card slots. The player and dealer rows share them.
     */
    int[] cardXPos;

    /**
     * Display density, used to turn dp distances into pixels.
     */
    float pixelDens;
    /**
     * Vertical dp offset for the next ante chip. It falls by 6 per chip, so stacks grow upward;
     * resets set it back to 0.
     */
    int curTopPad = 0;

    /**
     * Containers for chip views. anteHolder also receives the raise chips that writeChipBet draws
     * at betRect, so removing the ante views removes those too.
     */
    RelativeLayout anteHolder;
    RelativeLayout betHolder;

    /**
     * Keypad dialog from showCustomEntry. enterCustomText looks up its text view, so the dialog
     * must be created first.
     */
    Dialog dialog;

    SoundManager mSoundManager;

    deckcarr myDeck = new deckcarr();

    TextView chipcount;
    TextView progcount;

    ImageButton chipBtn1;
    ImageButton chipBtn2;
    ImageButton chipBtn3;
    ImageButton chipBtnc;

    Button clearbtn;
    Button dealbtn;
    Button raisebtn;
    Button foldbtn;

    ImageView bethover;

    LinearLayout btnActionHide;
    LinearLayout btnDealHide;

    ImageView dcard1;
    ImageView dcard2;
    ImageView dcard3;
    ImageView dcard4;
    ImageView dcard5;

    ImageView pcard1;
    ImageView pcard2;
    ImageView pcard3;
    ImageView pcard4;
    ImageView pcard5;

    /**
     * Digits typed on the keypad so far, kept as text until the Bet button parses them.
     */
    String currentCustom;

    /**
     * Chip target areas in pixels, 46 dp square around the circle centres. onWindowFocusChanged
     * sets them, and every chip writer needs them.
     */
    Rect anteRect;
    Rect betRect;
    /**
     * Box one chip wide, centred horizontally and 96 dp tall, sitting just above the top edge. Its
     * left and top are where dealt cards and winning chips start their flight.
     */
    Rect offscreen;

    /**
     * One entry per ante chip, by face value. It drives the raise chip drawing, the payout chip
     * counts and the rebet replay. clearArrays empties it; fold and settlement keep it.
     */
    ArrayList<Integer> anteList = new ArrayList<Integer>();

    RelativeLayout.LayoutParams chipMove;

    /**
     * Lazily filled cache of analytics trackers, one per TrackerName.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Keys for the tracker cache. getTracker builds every key's tracker from the same XML
     * configuration.
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before setContentView adds content, which is why this
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.carrmain);

        mSoundManager = new SoundManager();

        mSoundManager.initSounds(getBaseContext());

        // Sound defaults to on and the balance to 2000 when nothing has been saved yet.
        SharedPreferences myPrfs = PreferenceManager.getDefaultSharedPreferences(this);

        isSound = myPrfs.getBoolean("savedSound", true);

        chipCount = myPrfs.getInt("curChip", 2000);

        // A negative saved balance is raised to 0.
        if(chipCount < 0) chipCount = 0;

        curDeal = 0;

        canBet = true;

        Random rand = new Random();

        // nextInt(20000) gives 0 to 19999, so the jackpot starts between 8000 and 27999.
        progCount = rand.nextInt(20000) + 8000;

        progcount = (TextView) findViewById(R.id.progcount);

        progcount.setText("" + progCount + "");

        // All hand arrays hold five entries. Deals replace pCards, dCards and both suit arrays
        // with the deck's arrays.
        pHigh = new int[5];
        dHigh = new int[5];

        pCards = new int[5];
        dSuits = new int[5];
        pSuits = new int[5];

        dCards = new int[5];

        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        pixelDens = metrics.density;

        if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE)
                && (this.getWindowManager().getDefaultDisplay().getWidth() == 600)
                && (this.getWindowManager().getDefaultDisplay().getHeight() == 1024)
                && (getResources().getDisplayMetrics().density == 1.0)) {

            pixelDens = metrics.density;

        } else if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE)
                && (this.getWindowManager().getDefaultDisplay().getWidth() == 1024)
                && (this.getWindowManager().getDefaultDisplay().getHeight() == 600)
                && (getResources().getDisplayMetrics().density == 1.0)) {

            pixelDens = metrics.density;

        }

        chipBtnc = (ImageButton) findViewById(R.id.chipcustom);
        chipBtn3 = (ImageButton) findViewById(R.id.chip5);
        chipBtn2 = (ImageButton) findViewById(R.id.chip25);
        chipBtn1 = (ImageButton) findViewById(R.id.chip100);
        dealbtn = (Button) findViewById(R.id.dealbtn);
        clearbtn = (Button) findViewById(R.id.clearbtn);
        raisebtn = (Button) findViewById(R.id.raisebtn);
        foldbtn = (Button) findViewById(R.id.foldbtn);
        bethover = (ImageView) findViewById(R.id.bethover);

        btnActionHide = (LinearLayout) findViewById(R.id.btnactionhide);
        btnDealHide = (LinearLayout) findViewById(R.id.btndealhide);

        dcard1 = (ImageView)findViewById(R.id.dcard1);
        dcard2 = (ImageView)findViewById(R.id.dcard2);
        dcard3 = (ImageView)findViewById(R.id.dcard3);
        dcard4 = (ImageView)findViewById(R.id.dcard4);
        dcard5 = (ImageView)findViewById(R.id.dcard5);

        pcard1 = (ImageView)findViewById(R.id.pcard1);
        pcard2 = (ImageView)findViewById(R.id.pcard2);
        pcard3 = (ImageView)findViewById(R.id.pcard3);
        pcard4 = (ImageView)findViewById(R.id.pcard4);
        pcard5 = (ImageView)findViewById(R.id.pcard5);

        chipcount = (TextView) findViewById(R.id.chipcount);

        Typeface mTypeFace = Typeface.createFromAsset(getAssets(), "fonts/LEDFont.ttf");
        chipcount.setTypeface(mTypeFace);
        progcount.setTypeface(mTypeFace);

        chipcount.setText("" + chipCount + "");

        // Moves all ten card views off to the top left with zero duration, so no cards show before
        // the first deal.
        clearCards();

        anteHolder = (RelativeLayout)findViewById(R.id.anteHolder);
        betHolder = (RelativeLayout)findViewById(R.id.betHolder);

        // Wires the fixed chip buttons. Raise and Fold are then hidden until a deal finishes.
        setupChipBtns();

        hideActionClear();

        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // Screen size in dp. For example, 1280 px at density 2 gives 640 dp, so xOffset is (640 -
        // 480) / 2 = 80.
        int dpWidth = (int)(width / pixelDens);
        int dpHeight = (int)(height / pixelDens);

        if(dpWidth <= 480) {

            xOffset = 0;

        } else {

            xOffset = (dpWidth - 480) / 2;

        }

        if(dpHeight <= 320) {

            yOffset = 0;

        } else{

            yOffset = (dpHeight - 320) / 2;

        }

        // The tracker is fetched from the cache, or created on first use.
        Tracker t = getTracker(TrackerName.APP_TRACKER);

        // Set screen name.
        t.setScreenName(getClass().getSimpleName());

        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());

    }

    /**
     * Synchronized so that two callers cannot both see a key missing and create two trackers. Each
     * key gets its own Tracker instance, all from R.xml.global_tracker.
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
    public void onWindowFocusChanged(boolean hasFocus) {

        // Runs on every focus change, both gained and lost. View bounds are only known after
        // layout, so all layout-dependent geometry is recomputed here rather than in onCreate.
        super.onWindowFocusChanged(hasFocus);

        Rect vRect = new Rect();
        Rect vRect1 = new Rect();
        Rect vRect2 = new Rect();

        findViewById(R.id.ante_circle).getHitRect(vRect);
        findViewById(R.id.bet_circle).getHitRect(vRect1);
        findViewById(R.id.btnactionhide).getHitRect(vRect2);

        // Distance between the centres of the ante and bet circles. It is later used to place
        // betRect below anteRect.
        int betDiff = vRect1.centerY() - vRect.centerY();

        int circleHeight = (vRect1.bottom - vRect.top);

        // Half the space left between the bottom of the bet circle and the top of the Raise/Fold
        // bar. For example, a bar top of 400 px and circles spanning 200 px give a pad of 100.
        int pad = (vRect2.top - circleHeight) / 2;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)findViewById(R.id.ante_circle).getLayoutParams();
        // Moves the ante circle down by pad.
        layoutParams.setMargins(0, pad, 0, 0);

        findViewById(R.id.ante_circle).setLayoutParams(layoutParams);

        Rect hitRect = new Rect();

        findViewById(R.id.ante_circle).getHitRect(hitRect);

        Rect hitRect1 = new Rect();

        findViewById(R.id.bet_circle).getHitRect(hitRect1);

        anteRect = new Rect();

        // getHitRect here may still return the bounds from before the new margin. The top is
        // therefore built as pad plus half the circle height, which is the centre once the circle
        // sits at pad, minus 23 dp. With pad 60, height 100 and density 2: 60 + 50 - 46 = 64.
        anteRect.set(hitRect.centerX() - (int)(23 * pixelDens),
                (hitRect.height() / 2) + pad - (int)(23 * pixelDens),
                hitRect.centerX() + (int)(23 * pixelDens),
                hitRect.centerY() + (int)(23 * pixelDens));

        betRect = new Rect();

        // Same horizontal span as anteRect, shifted down by the distance between the circle
        // centres.
        betRect.set(hitRect.centerX() - (int)(23 * pixelDens), anteRect.top + betDiff,
                hitRect.centerX() + (int)(23 * pixelDens), anteRect.bottom + betDiff);

        Display disp = getWindowManager().getDefaultDisplay();

        // getMeasuredWidth is only valid after measuring, which is another reason this work waits
        // for window focus.
        int chipWidth = chipBtn1.getMeasuredWidth();

        offscreen = new Rect();

        offscreen.set(((disp.getWidth() / 2) - (chipWidth / 2)), 0 - (int)(96 * pixelDens),
                (disp.getWidth() / 2) + (chipWidth / 2), 0);

        Rect handRect = new Rect();

        chipBtn1.getHitRect(handRect);

        int startX = chipBtn1.getMeasuredWidth();
        // The card slots fit between one chip width from the left and one chip width plus 72 dp
        // from the right. For example, a 1280 px width, a 100 px chip and density 2 give endX =
        // 936 and mod = 187, so the slots are at 100, 287, 474, 661 and 848.
        int endX = (disp.getWidth() - startX) - (int)(72 * pixelDens) - startX;

        int mod = endX / 5;

        cardXPos = new int[5];

        for(int i = 0; i < 5; i++) {

            cardXPos[i] = (i * mod) + startX;

        }

        // Card tops sit 48 dp above points half a pad inside the ends of the table area: above the
        // action bar for the player, near the top for the dealer.
        playerCardY = vRect2.top - (pad / 2) - (int)(48 * pixelDens);

        dealerCardY = (pad  / 2) - (int)(48 * pixelDens);

    }

    /**
     * Toggles the one-chip progressive side bet, but only while betting is open. Turning it on
     * charges one chip and turning it off refunds it, unless that chip was spent on a settled hand.
     */
    public void progClick(View v) {

        if(canBet) {

            if(isProgOn) {

                // A settled hand is still shown. clearRebet wipes it and turns the side bet off
                // without giving a chip back.
                if(isRebet) {

                    clearRebet();

                } else {

                    // Refund of the chip taken when the bet was switched on during this betting
                    // round.
                    chipCount++;
                    chipcount.setText("" + chipCount + "");

                }

                isProgOn = false;

                ImageView temp = (ImageView)findViewById(R.id.prog);

                temp.setImageResource(R.drawable.progoff);

            } else if(checkBalance(1)) {

                // Clearing a settled hand also resets isProgOn, which is set true again just
                // below.
                if(isRebet) {

                    clearRebet();

                }

                chipCount--;
                chipcount.setText("" + chipCount + "");

                isProgOn = true;

                ImageView temp = (ImageView)findViewById(R.id.prog);

                temp.setImageResource(R.drawable.progon);

            } else {

                warnChipBalance();

            }

        }

    }

    public void doDeal(View v) {

        // First deal of this round. The ante chips were already paid for as they were placed.
        if(!isRebet) {

            if(curBet > 0) {

                // The balance must also cover the later raise of twice the ante. For example, with
                // curBet 50 and 90 chips left, 90 - 100 is negative, so the confirmation dialog
                // appears.
                if((chipCount - (curBet * 2)) >= 0) {

                    curDeal = 0;

                    // The deck is shuffled before the four arrays are read, so each deal gets
                    // fresh cards.
                    myDeck.shuffle();
                    pCards = myDeck.returnPlayerCardsVal();
                    pSuits = myDeck.returnPlayerCardsSuit();
                    dCards = myDeck.returnDealerCardsVal();
                    dSuits = myDeck.returnDealerCardsSuit();

                    // Blocks chip and side-bet clicks until the hand ends.
                    canBet = false;

                    Random rand = new Random();

                    // Each deal adds 1 to 5 to the jackpot.
                    progCount = progCount + (rand.nextInt(5) + 1);

                    progcount.setText("" + progCount + "");

                    // Saves the balance with the ante already taken off.
                    writeChips();

                    if(isSound) mSoundManager.playSound(2);

                    // Starts the ten-card animation chain. hideDealClear then takes Deal and Clear
                    // out of play.
                    handleDeal();

                    hideDealClear();

                } else {

                    AlertDialog alertDialog;

                    alertDialog = new AlertDialog.Builder(myApp).create();
                    alertDialog.setTitle("You will not have enough chips.");
                    alertDialog.setMessage("You will not have enough chips to double your Ante Bet\nContinue?");
                    // Confirming deals anyway. If the raise later cannot be covered, doRaise shows
                    // the chip warning instead of raising.
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            curDeal = 0;

                            myDeck.shuffle();
                            pCards = myDeck.returnPlayerCardsVal();
                            pSuits = myDeck.returnPlayerCardsSuit();
                            dCards = myDeck.returnDealerCardsVal();
                            dSuits = myDeck.returnDealerCardsSuit();

                            canBet = false;

                            Random rand = new Random();

                            progCount = progCount + (rand.nextInt(5) + 1);

                            progcount.setText("" + progCount + "");

                            writeChips();

                            if(isSound) mSoundManager.playSound(2);

                            handleDeal();

                            hideDealClear();

                        }
                    });
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    alertDialog.show();

                }

            } else {

                AlertDialog alertDialog;

                alertDialog = new AlertDialog.Builder(myApp).create();
                alertDialog.setTitle("You did not place a bet.");
                alertDialog.setMessage("Please place a bet by tapping on a chip.");
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                alertDialog.show();

            }

        } else {

            // Rebet path: the table is reset and the previous ante chips in anteList are bought
            // again one by one.
            isRebet = false;

            clearCards();
            clearViews();

            dealbtn.setText("Deal");

            curBet = 0;
            curTopPad = 0;

            boolean noBet = false;

            for(int i = 0; i < anteList.size(); i++) {

                // Each chip is checked against the balance left after the chips before it.
                if(checkBalance(anteList.get(i))) {

                    chipCount = chipCount - anteList.get(i);

                    chipcount.setText("" + chipCount + "");

                    // writeChipAnteRebet adds to curBet and draws the chip but does not append to
                    // anteList, so the list keeps the same chips for the next rebet.
                    writeChipAnteRebet(anteList.get(i));

                } else {

                    warnChipBalance();

                    noBet = true;

                }

            }

            // The hand goes ahead only when some ante was rebuilt and no chip failed the balance
            // check.
            if(curBet > 0 && noBet == false) {

                // A side bet left on carries over to this hand and costs another chip.
                if(isProgOn) {

                    chipCount--;
                    chipcount.setText("" + chipCount + "");

                }

                curDeal = 0;

                myDeck.shuffle();
                pCards = myDeck.returnPlayerCardsVal();
                pSuits = myDeck.returnPlayerCardsSuit();
                dCards = myDeck.returnDealerCardsVal();
                dSuits = myDeck.returnDealerCardsSuit();

                canBet = false;

                Random rand = new Random();

                progCount = progCount + (rand.nextInt(5) + 1);

                progcount.setText("" + progCount + "");

                writeChips();

                if(isSound) mSoundManager.playSound(2);

                handleDeal();

                hideDealClear();

            } else {

                AlertDialog alertDialog;

                alertDialog = new AlertDialog.Builder(myApp).create();
                alertDialog.setTitle("You did not place a bet.");
                alertDialog.setMessage("Please place a bet by tapping on a chip.");
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                alertDialog.show();

            }

        }

    }

    /**
     * Each call deals the card for the current step and then schedules the next call 250 ms later
     * on the same thread. After the tenth card, Raise and Fold appear. Coordinates are pixel
     * offsets from offscreen to the slot.
     */
    public void handleDeal() {

        if(curDeal == 0) {

            // Player cards show their faces using deck positions 0 to 4.
            pcard1.setImageResource(getCardImage(myDeck.getPic(0)));

            moveViewWithouPixelDens(pcard1, offscreen.left, cardXPos[curDeal], offscreen.top, playerCardY, 250);

        } else if(curDeal == 1) {

            pcard2.setImageResource(getCardImage(myDeck.getPic(1)));

            moveViewWithouPixelDens(pcard2, offscreen.left, cardXPos[curDeal], offscreen.top, playerCardY, 250);

        } else if(curDeal == 2) {

            pcard3.setImageResource(getCardImage(myDeck.getPic(2)));

            moveViewWithouPixelDens(pcard3, offscreen.left, cardXPos[curDeal], offscreen.top, playerCardY, 250);

        } else if(curDeal == 3) {

            pcard4.setImageResource(getCardImage(myDeck.getPic(3)));

            moveViewWithouPixelDens(pcard4, offscreen.left, cardXPos[curDeal], offscreen.top, playerCardY, 250);

        } else if(curDeal == 4) {

            pcard5.setImageResource(getCardImage(myDeck.getPic(4)));

            moveViewWithouPixelDens(pcard5, offscreen.left, cardXPos[curDeal], offscreen.top, playerCardY, 250);

        } else if(curDeal == 5) {

            // 555 is not between 1 and 52, so getCardImage returns the card back. The first four
            // dealer cards go out face down.
            dcard1.setImageResource(getCardImage(555));

            // The dealer row reuses the player slot positions: steps 5 to 9 map to slots 0 to 4.
            moveViewWithouPixelDens(dcard1, offscreen.left, cardXPos[curDeal - 5], offscreen.top, dealerCardY, 250);

        } else if(curDeal == 6) {

            dcard2.setImageResource(getCardImage(555));

            moveViewWithouPixelDens(dcard2, offscreen.left, cardXPos[curDeal - 5], offscreen.top, dealerCardY, 250);

        } else if(curDeal == 7) {

            dcard3.setImageResource(getCardImage(555));

            moveViewWithouPixelDens(dcard3, offscreen.left, cardXPos[curDeal - 5], offscreen.top, dealerCardY, 250);

        } else if(curDeal == 8) {

            dcard4.setImageResource(getCardImage(555));

            moveViewWithouPixelDens(dcard4, offscreen.left, cardXPos[curDeal - 5], offscreen.top, dealerCardY, 250);

        } else if(curDeal == 9) {

            // The fifth dealer card, deck position 9, is dealt face up.
            dcard5.setImageResource(getCardImage(myDeck.getPic(9)));

            moveViewWithouPixelDens(dcard5, offscreen.left, cardXPos[curDeal - 5], offscreen.top, dealerCardY, 250);

        }

        curDeal++;

        if(curDeal < 10) {

            // A Handler made here is bound to the calling thread's Looper, so the next step runs
            // on the UI thread.
            Handler handler = new Handler();

            handler.postDelayed(new Runnable () {

                public void run () {

                    if(isSound) mSoundManager.playSound(2);

                    handleDeal();

                }

            }, 250);

        } else {

            showActionClear();

        }

    }

    /**
     * Takes coordinates in dp and scales them by pixelDens. It also makes the view visible and
     * raises it above its siblings. Fill-after keeps the view at the end offset after the
     * animation.
     */
    public void moveView(View view, int startX, int endX, int startY, int endY, int delay) {

        view.setVisibility(View.VISIBLE);

        view.bringToFront();

        // TranslateAnimation ABSOLUTE values are pixel offsets from the view's laid-out position,
        // not screen coordinates.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, (int)(startX * pixelDens),
                Animation.ABSOLUTE, (int)(endX * pixelDens),
                Animation.ABSOLUTE, (int)(startY * pixelDens),
                Animation.ABSOLUTE, (int)(endY * pixelDens));

        animation.setDuration(delay);
        animation.setFillAfter(true);

        view.startAnimation(animation);

    }

    /**
     * Same as moveView but with pixel coordinates as given, and without changing visibility or
     * z-order. Callers pass values already scaled, such as cardXPos or rects plus scaled dp.
     */
    public void moveViewWithouPixelDens(View view, int startX, int endX, int startY, int endY, int delay) {

        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, startX,
                Animation.ABSOLUTE, endX,
                Animation.ABSOLUTE, startY,
                Animation.ABSOLUTE, endY);

        animation.setDuration(delay);
        animation.setFillAfter(true);

        view.startAnimation(animation);

    }

    public void doRaise(View v) {

        // Set when the balance cannot cover the raise. Nothing is then charged or drawn, and the
        // player is warned.
        boolean showReturnBet = false;

        if((chipCount - (curBet * 2)) >= 0) {

            // The raise is twice the ante. With curBet 25 and 200 chips, 150 remain.
            chipCount = chipCount - (curBet * 2);

            chipcount.setText("" + chipCount + "");

        } else {

            showReturnBet = true;

        }

        if(!showReturnBet) {

            int curVal = 0;

            // Draws two raise chips per ante chip, each 6 dp above the last, so the raise stack
            // matches twice the ante in value.
            for(int i = 0; i < anteList.size(); i++) {

                writeChipBet(anteList.get(i), curVal);

                curVal = curVal - 6;

                writeChipBet(anteList.get(i), curVal);

                curVal = curVal - 6;

            }

        }

        if(!showReturnBet) {

            // The dealer faces are revealed after 250 ms, and settlement runs after 500 ms, once
            // they show.
            showDealerCards();

            // From here on, the Deal button replays the same ante instead of starting fresh.
            isRebet = true;

            hideActionClear();

            dealbtn.setText("Rebet");

            curTopPad = 0;

            Handler handler = new Handler();

            handler.postDelayed(new Runnable () {

                public void run () {

                    // The check helpers expect ascending ranks. The dealer images come from the
                    // deck, so sorting here does not change what is shown.
                    Arrays.sort(pCards);
                    Arrays.sort(dCards);

                    checkPlayerHand();
                    checkDealerHand();

                    // Only a player rank of flush (5) or better pays the side bet, and it pays
                    // whatever the dealer holds.
                    if((playerWin > 4) && isProgOn) {

                        if(playerWin == 9) {

                            notifyProg(progCount);

                            // A royal flush takes the whole jackpot, and the counter restarts at
                            // 8000.
                            progCount = 8000;

                            progcount.setText("" + progCount + "");

                        }

                        if(playerWin == 8) {

                            // A straight flush takes a tenth of the jackpot, rounded down. For
                            // example, 12345 pays 1234 and leaves 11111.
                            notifyProg((int)(progCount * 0.1));

                            progCount = progCount - (int)(progCount * 0.10);

                            progcount.setText("" + progCount + "");

                        }

                        if(playerWin == 7) {

                            notifyProg(100);

                            progCount = progCount - 100;

                            progcount.setText("" + progCount + "");

                        }

                        if(playerWin == 6) {

                            notifyProg(75);

                            progCount = progCount - 75;

                            progcount.setText("" + progCount + "");

                        }

                        if(playerWin == 5) {

                            notifyProg(50);

                            progCount = progCount - 50;

                            progcount.setText("" + progCount + "");

                        }

                    }

                    // 1 means the player wins, 2 the dealer, 0 a tie.
                    int winResult = compareHands();

                    if(dealerQualify()) {

                        if(winResult == 1) {

                            payAnte();

                            // Pair and high card keep a multiplier of 1. Higher ranks raise it, up
                            // to 100 for rank 9.
                            int multBy = 1;

                            if(playerWin == 9) multBy = 100;
                            if(playerWin == 8) multBy = 50;
                            if(playerWin == 7) multBy = 20;
                            if(playerWin == 6) multBy = 7;
                            if(playerWin == 5) multBy = 5;
                            if(playerWin == 4) multBy = 4;
                            if(playerWin == 3) multBy = 3;
                            if(playerWin == 2) multBy = 2;

                            payBet(multBy);

                            // Credits four times the ante plus the raise (2 × curBet) times multBy,
                            // as payBet draws it. For example, with an ante of 10 and two pair
                            // (multBy 2): 30 + 10 + 40 = 80 chips added. The raise of 2 × curBet
                            // was already deducted in doRaise.
                            chipCount = chipCount + (curBet * 3) + curBet + (curBet * 2 * multBy);

                            chipcount.setText("" + chipCount + "");

                        } else if(winResult == 2) {

                            // A losing player's stakes were already taken, so only the chip stacks
                            // are animated away.
                            takeAnteChips();

                            takeBetChips();

                        } else {

                            // A push returns the ante and the raise.
                            chipCount = chipCount + (curBet * 3);

                            chipcount.setText("" + chipCount + "");

                        }

                    } else {

                        // A dealer who does not qualify pays the ante even money and returns the
                        // raise. With an ante of 10: 100 becomes 90 after the ante, 70 after the
                        // raise, and 110 after adding 4 × 10.
                        payAnte();

                        chipCount = chipCount + (curBet * 4);

                        chipcount.setText("" + chipCount + "");

                    }

                    // Saves the settled balance, including any side-bet payout, then reopens Deal
                    // and Clear and sets canBet.
                    writeChips();

                    showDealClear();

                }

            }, 500);

        } else {

            warnChipBalance();

        }

    }

    /**
     * Credits the side-bet win at once and announces it. The balance is saved later, by doRaise's
     * writeChips.
     */
    public void notifyProg(int winCount) {

        chipCount = chipCount + winCount;

        chipcount.setText("" + chipCount + "");

        AlertDialog alertDialog;

        alertDialog = new AlertDialog.Builder(myApp).create();
        alertDialog.setTitle("You won a progressive bet!");
        alertDialog.setMessage("You won " + winCount + " on the progressive bet!");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.show();

    }

    /**
     * Flies one win chip per ante chip into the area 50 to 53 dp right of the ante stack, each 6
     * dp higher than the last.
     */
    public void payAnte() {

        int curVal = 0;

        for(int i = 0; i < anteList.size(); i++) {

            writeChipAnteWin(anteList.get(i), curVal);

            curVal = curVal - 6;

        }

    }

    public void payBet(int mult) {

        // Two win chips per ante chip for each unit of the multiplier

        int curVal = 0;

        // For example, with anteList [25, 5] and multiplier 3, twelve chips fly in and curVal ends
        // at -72.
        for(int i = 0; i < anteList.size(); i++) {

            for(int j = 0; j < (mult * 2); j++) {

                writeChipBetWin(anteList.get(i), curVal);

                curVal = curVal - 6;

            }

        }

    }

    /**
     * Classifies the sorted player hand into playerWin, from 0 (high card) to 9. The checks run
     * from the strongest rank down, so the first match wins. 9 is a straight flush whose top
     * card in pHigh is 14, ten to ace; the five-high wheel stays 8. Each helper fills pHigh with
     * the tie-break values used by compareHands.
     */
    public void checkPlayerHand() {

        boolean isPlay = true;

        // Points the check helpers at pCards, pSuits and pHigh.
        checkPlayer = true;

        // The && stops checkStraight from running unless the hand is a flush. pHigh is then left
        // as the straight helper set it, so pHigh[4] is the top card.
        if(checkFlush() && checkStraight()) {

            if(pHigh[4] == 14) {

                playerWin = 9;

            } else {

                playerWin = 8;

            }

            isPlay = false;

        }

        if(isPlay) {

            if(checkFourOfAKind()) {

                playerWin = 7;

            } else if(checkFullHouse()) {

                playerWin = 6;

            } else {

                // Quads and full houses are ruled out first, because they outrank a flush and
                // cannot also be flushes in the ordering used here.
                if(checkFlush()) {

                    playerWin = 5;

                } else if(checkStraight()) {

                    playerWin = 4;

                } else if(checkThreeOfAKind()) {

                    playerWin = 3;

                } else if(checkTwoPair()) {

                    playerWin = 2;

                } else if(checkPair()) {

                    playerWin = 1;

                } else {

                    // For a high card hand, pHigh refers to the sorted hand itself, so
                    // compareHands compares the cards from the highest down.
                    pHigh = pCards;
                    playerWin = 0;

                }

            }

        }

    }

    /**
     * Mirrors checkPlayerHand for the dealer. It must set checkPlayer to false before calling the
     * shared helpers.
     */
    public void checkDealerHand() {

        boolean isPlay = true;

        checkPlayer = false;

        if(checkFlush() && checkStraight()) {

            if(dHigh[4] == 14) {

                dealerWin = 9;

            } else {

                dealerWin = 8;

            }

            isPlay = false;

        }

        if(isPlay) {

            if(checkFourOfAKind()) {

                dealerWin = 7;

            } else if(checkFullHouse()) {

                dealerWin = 6;

            } else {

                if(checkFlush()) {

                    dealerWin = 5;

                } else if(checkStraight()) {

                    dealerWin = 4;

                } else if(checkThreeOfAKind()) {

                    dealerWin = 3;

                } else if(checkTwoPair()) {

                    dealerWin = 2;

                } else if(checkPair()) {

                    dealerWin = 1;

                } else {

                    dHigh = dCards;
                    dealerWin = 0;

                }

            }

        }

    }

    /**
     * Decides by rank first. Equal ranks fall to that rank's tie-break fields in pHigh and dHigh,
     * compared from index 4 downward. A full match on every compared field reaches the final
     * return of 0.
     */
    public int compareHands() {

        if(playerWin > dealerWin) {

            return 1;

        } else if(playerWin < dealerWin) {

            return 2;

        } else {

            // Are the same, check pHigh

            if(playerWin == 1) {

                // Pair: pair rank in index 4, then the three kickers in 3, 2 and 1.
                if(pHigh[4] > dHigh[4]) {

                    return 1;

                } else if(dHigh[4] > pHigh[4]) {

                    return 2;

                } else {

                    if(pHigh[3] > dHigh[3]) {

                        return 1;

                    } else if(dHigh[3] > pHigh[3]) {

                        return 2;

                    } else {

                        if(pHigh[2] > dHigh[2]) {

                            return 1;

                        } else if(dHigh[2] > pHigh[2]) {

                            return 2;

                        } else {

                            if(pHigh[1] > dHigh[1]) {

                                return 1;

                            } else if(dHigh[1] > pHigh[1]) {

                                return 2;

                            }

                        }

                    }

                }

            } else if(playerWin == 2) {

                // Two pair: higher pair in 4, lower pair in 3, kicker in 2.
                if(pHigh[4] > dHigh[4]) {

                    return 1;

                } else if(dHigh[4] > pHigh[4]) {

                    return 2;

                } else {

                    if(pHigh[3] > dHigh[3]) {

                        return 1;

                    } else if(dHigh[3] > pHigh[3]) {

                        return 2;

                    } else {

                        if(pHigh[2] > dHigh[2]) {

                            return 1;

                        } else if(dHigh[2] > pHigh[2]) {

                            return 2;

                        }

                    }

                }

            } else if(playerWin == 3) {

                // For trips, only the trips rank in index 4 is compared, and anything but a
                // strictly higher player value returns 2.
                if(pHigh[4] > dHigh[4]) {

                    return 1;

                } else {

                    return 2;

                }

            } else if(playerWin == 5) {

                // A flush compares all five sorted cards from the highest down. For example,
                // 2,5,8,J,K against 3,4,8,J,K is decided at index 1, where 5 beats 4.
                for(int i = 4; i >= 0; i--) {

                    if(pHigh[i] > dHigh[i]) return 1;
                    if(dHigh[i] > pHigh[i]) return 2;

                }

            } else if(playerWin == 6) {

                // For a full house, only the trips rank is compared, and anything but a strictly
                // higher player value returns 2.
                if(pHigh[4] > dHigh[4]) {

                    return 1;

                } else {

                    return 2;

                }

            } else if(playerWin == 4) {

                // Straights compare top cards. The wheel's pHigh of {1,2,3,4,5} makes its top 5,
                // so a 2-to-6 straight beats it, and equal tops return 0.
                if(pHigh[4] > dHigh[4]) {

                    return 1;

                } else if(pHigh[4] < dHigh[4]) {

                    return 2;

                }

            } else if(playerWin == 7) {

                if(pHigh[4] > dHigh[4]) {

                    return 1;

                } else if(dHigh[4] > pHigh[4]) {

                    return 2;

                } else {

                    if(pHigh[3] > dHigh[3]) {

                        return 1;

                    } else if(dHigh[3] > pHigh[3]) {

                        return 2;

                    } else {

                        if(pHigh[2] > dHigh[2]) {

                            return 1;

                        } else if(dHigh[2] > pHigh[2]) {

                            return 2;

                        } else {

                            if(pHigh[1] > dHigh[1]) {

                                return 1;

                            } else if(dHigh[1] > pHigh[1]) {

                                return 2;

                            } else {

                                if(pHigh[0] > dHigh[0]) {

                                    return 1;

                                } else if(dHigh[0] > pHigh[0]) {

                                    return 2;

                                }

                            }

                        }

                    }

                }

            } else if(playerWin == 8) {

                if(pHigh[4] > dHigh[4]) {

                    return 1;

                } else if(pHigh[4] < dHigh[4]) {

                    return 2;

                }

            } else if(playerWin == 9) {

                if(pHigh[4] > dHigh[4]) {

                    return 1;

                } else if(pHigh[4] < dHigh[4]) {

                    return 2;

                }

            } else {

                // High card: each sorted card from the highest down.
                if(pHigh[4] > dHigh[4]) {

                    return 1;

                } else if(dHigh[4] > pHigh[4]) {

                    return 2;

                } else {

                    if(pHigh[3] > dHigh[3]) {

                        return 1;

                    } else if(dHigh[3] > pHigh[3]) {

                        return 2;

                    } else {

                        if(pHigh[2] > dHigh[2]) {

                            return 1;

                        } else if(dHigh[2] > pHigh[2]) {

                            return 2;

                        } else {

                            if(pHigh[1] > dHigh[1]) {

                                return 1;

                            } else if(dHigh[1] > pHigh[1]) {

                                return 2;

                            } else {

                                if(pHigh[0] > dHigh[0]) {

                                    return 1;

                                } else if(dHigh[0] > pHigh[0]) {

                                    return 2;

                                }

                            }

                        }

                    }

                }

            }

        }

        return 0;

    }

    /**
     * The dealer qualifies with any pair or better, or with ace-king high in the sorted cards. For
     * example, 3,7,9,13,14 qualifies while 3,7,9,12,14 does not.
     */
    public boolean dealerQualify() {

        boolean canQualify = false;

        if(dealerWin > 0) {

            canQualify = true;

        } else {

            if(dHigh[4] == 14) {

                if(dHigh[3] == 13) {

                    canQualify = true;

                }

            }

        }

        return canQualify;

    }

    public void doFold(View v) {

        // Folding forfeits the ante, which was already deducted; the raise was never charged.
        // Betting reopens and Deal becomes Rebet, with anteList kept for the replay.
        canBet = true;

        showDealerCards();

        // The sweep animation ends by removing all chip views through clearViews.
        takeAnteChips();

        hideActionClear();

        showDealClear();

        isRebet = true;

        curBet = 0;
        curTopPad = 0;

        dealbtn.setText("Rebet");

    }

    public void doClear(View v) {

        dealbtn.setText("Deal");

        // In a settled hand, the ante was already spent, so nothing is refunded. Before a deal,
        // the placed ante chips were deducted one by one and come back here as curBet.
        if(isRebet) clearRebet();
        else chipCount = chipCount + curBet;

        chipcount.setText("" + chipCount + "");

        curBet = 0;

        curTopPad = 0;

        isRebet = false;

        clearCards();
        clearViews();

        // Emptying anteList means a later Rebet has no chips to replay.
        clearArrays();

    }

    public void takeAnteChips() {

        anteHolder.bringToFront();

        // Slides the whole holder upward by a distance derived from anteRect.top. Without
        // fill-after, the holder returns to place once the animation ends, by which time the
        // listener has removed its chips.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 0, 0, 0, 0, (int)((0 - anteRect.top - 50) * pixelDens));

        anim.setDuration(400);

        anteHolder.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation animation) {

                clearViews();

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationStart(Animation animation) {

            }
        });

    }

    public void takeBetChips() {

        betHolder.bringToFront();

        // Same upward sweep for the bet holder, but with no listener, so its chip views stay until
        // a later clearViews.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 0, 0, 0, 0, (int)((0 - anteRect.top - 50) * pixelDens));

        anim.setDuration(400);

        betHolder.startAnimation(anim);

    }

    public void removeAnteView() {

        // For removing all views in ante holder

        for(int i = anteHolder.getChildCount() - 1; i >= 0; i--) {

            anteHolder.removeViewAt(i);

        }

        curTopPad = 0;

    }

    /**
     * Sets only the dealer card faces, from deck positions 5 to 9, after a 250 ms delay.
     * handleDeal has already positioned the views.
     */
    public void showDealerCards() {

        Handler handler = new Handler();

        handler.postDelayed(new Runnable () {

            public void run () {

                dcard1.setImageResource(getCardImage(myDeck.getPic(5)));

                dcard2.setImageResource(getCardImage(myDeck.getPic(6)));

                dcard3.setImageResource(getCardImage(myDeck.getPic(7)));

                dcard4.setImageResource(getCardImage(myDeck.getPic(8)));

                dcard5.setImageResource(getCardImage(myDeck.getPic(9)));

            }

        }, 250);

    }

    public void setupChipBtns() {

        // The custom chip opens the keypad only while betting is open, after wiping any settled
        // hand.
        chipBtnc.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if(canBet) {

                    if(isRebet) {

                        clearRebet();

                    }

                    // Show custom dialog
                    showCustomEntry();

                }

            }

        });

        chipBtn1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if(canBet) {

                    if(isRebet) {

                        clearRebet();

                    }

                    // The 100 chip is placed only if the balance covers it; otherwise the cashier
                    // warning appears. The 25 and 5 buttons below follow the same steps.
                    if(checkBalance(100)) {

                        chipCount = chipCount - 100;

                        chipcount.setText("" + chipCount + "");

                        writeChipAnte(100);

                    } else {

                        warnChipBalance();

                    }

                }

            }

        });

        chipBtn2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if(canBet) {

                    if(isRebet) {

                        clearRebet();

                    }

                    if(checkBalance(25)) {

                        chipCount = chipCount - 25;

                        chipcount.setText("" + chipCount + "");

                        writeChipAnte(25);

                    } else {

                        warnChipBalance();

                    }

                }

            }

        });

        chipBtn3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if(canBet) {

                    if(isRebet) {

                        clearRebet();

                    }

                    if(checkBalance(5)) {

                        chipCount = chipCount - 5;

                        chipcount.setText("" + chipCount + "");

                        writeChipAnte(5);

                    } else {

                        warnChipBalance();

                    }

                }

            }

        });

    }

    public void showCustomEntry() {

        // Each keypad session starts from an empty entry.
        currentCustom = "";

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.codeentry);
        dialog.setCancelable(true);
        Button betButton = (Button) dialog.findViewById(R.id.betbutton);
        betButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog.dismiss();

                if(currentCustom.trim().length() == 0) {

                    // if nothing entered, set to zero

                    currentCustom = "0";

                }

                int theValue;

                try {
                    // The keypad only adds digits, so the parse fails only when the number is too
                    // large for an int. That case gets the chip warning.
                    theValue = Integer.parseInt(currentCustom);
                } catch (NumberFormatException e) {
                    warnChipBalance();
                    return;
                }

                // Amounts are rounded down to a multiple of 5, the smallest chip. For example, 137
                // leaves 2, so 135 is bet.
                int checkValue = theValue % 5;

                if(checkValue != 0) {

                    int backZeros = checkValue;

                    theValue = theValue - backZeros;

                }

                boolean continueMain = false;

                // The whole amount is charged at once. A rounded value of 0 charges nothing and
                // places no chips.
                if((chipCount - theValue) >= 0) {

                    chipCount = chipCount - theValue;

                    chipcount.setText("" + chipCount + "");

                    continueMain = true;

                } else {

                    warnChipBalance();

                }

                if(continueMain) {

                    // Greedy breakdown into chips, largest first. For example, 1780 becomes 1000,
                    // 500, two 100s, three 25s and one 5.
                    while(theValue >= 1000) {

                        writeChipAnte(1000);

                        theValue = theValue - 1000;

                    }

                    while(theValue >= 500) {

                        writeChipAnte(500);

                        theValue = theValue - 500;

                    }

                    while(theValue >= 100) {

                        writeChipAnte(100);

                        theValue = theValue - 100;

                    }

                    while(theValue >= 25) {

                        writeChipAnte(25);

                        theValue = theValue - 25;

                    }

                    while(theValue >= 5) {

                        writeChipAnte(5);

                        theValue = theValue - 5;

                    }

                }

            }
        });

        Button cancelButton = (Button) dialog.findViewById(R.id.cancelbutton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        Button one = (Button) dialog.findViewById(R.id.button1);
        one.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                enterCustomText(1);
            }
        });

        Button two = (Button) dialog.findViewById(R.id.button2);
        two.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                enterCustomText(2);
            }
        });

        Button three = (Button) dialog.findViewById(R.id.button3);
        three.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                enterCustomText(3);
            }
        });

        Button four = (Button) dialog.findViewById(R.id.button4);
        four.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                enterCustomText(4);
            }
        });

        Button five = (Button) dialog.findViewById(R.id.button5);
        five.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                enterCustomText(5);
            }
        });

        Button six = (Button) dialog.findViewById(R.id.button6);
        six.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                enterCustomText(6);
            }
        });

        Button seven = (Button) dialog.findViewById(R.id.button7);
        seven.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                enterCustomText(7);
            }
        });

        Button eight = (Button) dialog.findViewById(R.id.button8);
        eight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                enterCustomText(8);
            }
        });

        Button nine = (Button) dialog.findViewById(R.id.button9);
        nine.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                enterCustomText(9);
            }
        });

        Button zero = (Button) dialog.findViewById(R.id.button0);
        zero.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                enterCustomText(0);
            }
        });

        dialog.show();

    }

    public void enterCustomText(int addTo) {

        // Leading zeros are kept in the text. parseInt ignores them, so "007" bets 5 after
        // rounding.
        currentCustom = currentCustom + Integer.toString(addTo);

        ((TextView) dialog.findViewById(R.id.textView1)).setText(currentCustom);

    }

    public void clearRebet() {

        // Turns the side bet off with no refund, because its chip belonged to the settled hand.
        isProgOn = false;
        ImageView temp = (ImageView)findViewById(R.id.prog);
        temp.setImageResource(R.drawable.progoff);

        isRebet = false;

        curBet = 0;

        dealbtn.setText("Deal");

        // Removes all chip views, empties anteList and hides the cards, so the next bet starts
        // from an empty table.
        clearViews();

        clearArrays();

        clearCards();

    }

    public void clearCards() {

        // A zero-length animation with fill-after moves each card 200 dp up and left out of sight
        // at once. moveView also sets it visible, so it shows again wherever a later animation
        // places it.
        moveView(pcard1, -200, -200, 0, -200, 0);
        moveView(pcard2, -200, -200, 0, -200, 0);
        moveView(pcard3, -200, -200, 0, -200, 0);
        moveView(pcard4, -200, -200, 0, -200, 0);
        moveView(pcard5, -200, -200, 0, -200, 0);

        moveView(dcard1, -200, -200, 0, -200, 0);
        moveView(dcard2, -200, -200, 0, -200, 0);
        moveView(dcard3, -200, -200, 0, -200, 0);
        moveView(dcard4, -200, -200, 0, -200, 0);
        moveView(dcard5, -200, -200, 0, -200, 0);

    }

    public void clearViews() {

        // Every child is cast to ImageView. The holders only ever receive ImageView chips from the
        // write* methods, and removal runs from the end so indices stay valid.
        for (int i = anteHolder.getChildCount() - 1; i >= 0; i--) {
            ImageView currentChild = (ImageView) anteHolder.getChildAt(i);
            anteHolder.removeView(currentChild);
        }

        for (int i = betHolder.getChildCount() - 1; i >= 0; i--) {
            ImageView currentChild = (ImageView) betHolder.getChildAt(i);
            betHolder.removeView(currentChild);
        }

    }

    public void clearArrays() {

        // Removes entries from the end of anteList until it is empty.
        for(int i = anteList.size() - 1; i >= 0; i--) {

            anteList.remove(i);

        }

        for(int i = anteList.size() - 1; i >= 0; i--) {

            anteList.remove(i);

        }

    }

    /**
     * Places one new ante chip: it records the value, adds it to curBet and draws it. Values other
     * than 5, 25, 100, 500 and 1000 get no image but still count.
     */
    public void writeChipAnte(int value) {

        if(isSound) mSoundManager.playSound(1);

        anteList.add(value);

        curBet = curBet + value;

        ImageView chip = new ImageView(myApp);

        if(value == 5) {

            chip.setImageResource(R.drawable.s5);

        }

        if(value == 25) {

            chip.setImageResource(R.drawable.s25);

        }

        if(value == 100) {

            chip.setImageResource(R.drawable.s100);

        }

        if(value == 1000) {

            chip.setImageResource(R.drawable.s1000);

        }

        if(value == 500) {

            chip.setImageResource(R.drawable.s500);

        }

        Random rand = new Random();

        // Random 0 to 3 dp shift to the right, so stacked chips look uneven.
        int curX = rand.nextInt(4);

        // Padding, not margins, sets the chip's position inside the holder. For example, the third
        // chip on a density-2 screen has curTopPad -12 and sits 24 px above anteRect.top.
        chip.setPadding(anteRect.left + (int)(curX * pixelDens), anteRect.top + (int)(curTopPad * pixelDens), 0, 0);
        anteHolder.addView(chip);

        curTopPad = curTopPad - 6;

    }

    /**
     * Like writeChipAnte but without appending to anteList, because rebet replays entries already
     * there.
     */
    public void writeChipAnteRebet(int value) {

        if(isSound) mSoundManager.playSound(1);

        curBet = curBet + value;

        ImageView chip = new ImageView(myApp);

        if(value == 5) {

            chip.setImageResource(R.drawable.s5);

        }

        if(value == 25) {

            chip.setImageResource(R.drawable.s25);

        }

        if(value == 100) {

            chip.setImageResource(R.drawable.s100);

        }

        if(value == 1000) {

            chip.setImageResource(R.drawable.s1000);

        }

        if(value == 500) {

            chip.setImageResource(R.drawable.s500);

        }

        Random rand = new Random();

        int curX = rand.nextInt(4);

        chip.setPadding(anteRect.left + (int)(curX * pixelDens), anteRect.top + (int)(curTopPad * pixelDens), 0, 0);
        anteHolder.addView(chip);

        curTopPad = curTopPad - 6;

    }

    /**
     * A win chip has no padding; its place comes only from the fill-after animation. It flies from
     * offscreen to 50 to 53 dp right of the ante area at height yVal, over 400 ms.
     */
    public void writeChipAnteWin(int value, int yVal) {

        anteHolder.bringToFront();

        ImageView chip = new ImageView(myApp);

        if(value == 5) {

            chip.setImageResource(R.drawable.s5);

        }

        if(value == 25) {

            chip.setImageResource(R.drawable.s25);

        }

        if(value == 100) {

            chip.setImageResource(R.drawable.s100);

        }

        if(value == 1000) {

            chip.setImageResource(R.drawable.s1000);

        }

        if(value == 500) {

            chip.setImageResource(R.drawable.s500);

        }

        Random rand = new Random();

        int curX = 50 + rand.nextInt(4);

        anteHolder.addView(chip);

        moveViewWithouPixelDens(chip, offscreen.left, anteRect.left + (int)(curX * pixelDens), offscreen.top,
                anteRect.top + (int)(yVal * pixelDens), 400);

    }

    /**
     * Same as writeChipAnteWin but lands beside betRect in betHolder.
     */
    public void writeChipBetWin(int value, int yVal) {

        betHolder.bringToFront();

        ImageView chip = new ImageView(myApp);

        if(value == 5) {

            chip.setImageResource(R.drawable.s5);

        }

        if(value == 25) {

            chip.setImageResource(R.drawable.s25);

        }

        if(value == 100) {

            chip.setImageResource(R.drawable.s100);

        }

        if(value == 1000) {

            chip.setImageResource(R.drawable.s1000);

        }

        if(value == 500) {

            chip.setImageResource(R.drawable.s500);

        }

        Random rand = new Random();

        int curX = 50 + rand.nextInt(4);

        betHolder.addView(chip);

        moveViewWithouPixelDens(chip, offscreen.left, betRect.left + (int)(curX * pixelDens), offscreen.top,
                betRect.top + (int)(yVal * pixelDens), 400);

    }

    /**
     * True when the balance is at least value, so a value of 0 always passes.
     */
    public boolean checkBalance(int value) {

        boolean result = true;

        if((chipCount - value) < 0) {

            result = false;

        }

        return result;

    }

    /**
     * Draws one raise chip at betRect with a vertical dp offset of yVal. It goes into anteHolder,
     * not betHolder, so ante sweeps and clears remove it as well.
     */
    public void writeChipBet(int value, int yVal) {

        if(isSound) mSoundManager.playSound(1);

        ImageView chip = new ImageView(myApp);

        if(value == 5) {

            chip.setImageResource(R.drawable.s5);

        }

        if(value == 25) {

            chip.setImageResource(R.drawable.s25);

        }

        if(value == 100) {

            chip.setImageResource(R.drawable.s100);

        }

        if(value == 1000) {

            chip.setImageResource(R.drawable.s1000);

        }

        if(value == 500) {

            chip.setImageResource(R.drawable.s500);

        }

        Random rand = new Random();

        int curX = rand.nextInt(4);

        chip.setPadding(betRect.left + (int)(curX * pixelDens), betRect.top + (int)(yVal * pixelDens), 0, 0);
        anteHolder.addView(chip);

    }

    public void warnChipBalance() {

        // Offers Cancel or a cashier dialog whose options 0 to 3 buy 50, 100, 1000 or 25000 chips
        // through buyChips.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("You do not have enough chips.");
        alertDialog.setMessage("Please buy more chips at the cashier.");
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Cashier", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                final ChipPurchaseBuilder ab = new ChipPurchaseBuilder((Activity) myApp);
                ab.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface d) {
                        ab.dismiss();
                    }
                });
                ab.setTitle("Buy Chips");
                ab.setPurchaseListener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface purchaseDialog, int option) {

                        if(option == 0) {

                            buyChips(50);

                        } else if(option == 1) {

                            buyChips(100);

                        } else if(option == 2) {

                            buyChips(1000);

                        } else if(option == 3) {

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
     * The 25000 purchase is always added. Smaller ones only top the balance up to 2000: 1950 + 100
     * gives 2000, 300 + 1000 gives 1300, and 2500 + 50 stays at 2500. The result is then saved.
     */
    public void buyChips(int myVal) {

        if(myVal == 25000) {

            chipCount = chipCount + myVal;

            chipcount.setText("" + chipCount + "");

        } else {

            if((chipCount + myVal) > 2000) {

                if(chipCount < 2000) {

                    chipCount = 2000;

                }

                chipcount.setText("" + chipCount + "");

            } else {

                chipCount = chipCount + myVal;

                chipcount.setText("" + chipCount + "");

            }

        }

        writeChips();

    }

    @Override

    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // Replaces the in-memory balance with the saved one for any request or result code.
        SharedPreferences myPrfs = PreferenceManager.getDefaultSharedPreferences(this);

        chipCount = myPrfs.getInt("curChip", 2000);

        chipcount.setText("" + chipCount + "");

    }

    public void hideDealClear() {

        // Closes betting while the Deal/Clear bar animates out.
        canBet = false;

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
        animation.setFillAfter(true);
        animation.reset();
        btnDealHide.clearAnimation();
        btnDealHide.startAnimation(animation);

        // A view animation only moves pixels, so the buttons stay where they were laid out and
        // would still take taps. They are made unclickable here.
        dealbtn.setClickable(false);
        clearbtn.setClickable(false);

    }

    public void hideActionClear() {

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.buttonanimation);
        animation.setFillAfter(true);
        animation.reset();
        btnActionHide.clearAnimation();
        btnActionHide.startAnimation(animation);

        // Same reason: Raise and Fold would still respond while hidden.
        raisebtn.setClickable(false);
        foldbtn.setClickable(false);

    }

    public void showDealClear() {

        // Reopens betting and restores the Deal and Clear taps. Fill-after keeps the bar in its
        // shown position.
        canBet = true;

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
        animation.setFillAfter(true);
        animation.reset();
        btnDealHide.clearAnimation();
        btnDealHide.startAnimation(animation);

        dealbtn.setClickable(true);
        clearbtn.setClickable(true);

    }

    public void showActionClear() {

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.buttonanimationshow);
        animation.setFillAfter(true);
        animation.reset();
        btnActionHide.clearAnimation();
        btnActionHide.startAnimation(animation);

        raisebtn.setClickable(true);
        foldbtn.setClickable(true);

    }

    public boolean checkFlush() {

        if(checkPlayer) {

            // All five suits must match. pHigh then refers to the sorted hand, so a flush tie
            // compares all five cards.
            if(pSuits[0] == pSuits[1] && pSuits[1] == pSuits[2] && pSuits[2] == pSuits[3] && pSuits[3] == pSuits[4]) {

                pHigh = pCards;

                return true;

            }

        } else {

            if(dSuits[0] == dSuits[1] && dSuits[1] == dSuits[2] && dSuits[2] == dSuits[3] && dSuits[3] == dSuits[4]) {

                dHigh = dCards;

                return true;

            }

        }

        return false;

    }

    /**
     * Needs the hand sorted ascending. Besides five consecutive ranks, it accepts 2,3,4,5,14,
     * where the ace (14) sorts last but plays low, so that straight ranks by its 5.
     */
    public boolean checkStraight() {

        if(checkPlayer) {

            if(pCards[0] + 1 == pCards[1] && pCards[1] + 1 == pCards[2] && pCards[2] + 1 == pCards[3] && pCards[3] + 1 == pCards[4]) {

                pHigh = pCards;

                return true;

            } else {

                if(pCards[4] == 14) {

                    if(pCards[0] == 2 && pCards[1] == 3 && pCards[2] == 4 && pCards[3] == 5) {

                        // The ace counts as 1 here, so compareHands sees a top card of 5 for the
                        // wheel.
                        pHigh = new int[] {1, 2, 3, 4, 5};

                        return true;

                    }

                }

            }

        } else {

            if(dCards[0] + 1 == dCards[1] && dCards[1] + 1 == dCards[2] && dCards[2] + 1 == dCards[3] && dCards[3] + 1 == dCards[4]) {

                dHigh = dCards;

                return true;

            } else {

                if(dCards[4] == 14) {

                    if(dCards[0] == 2 && dCards[1] == 3 && dCards[2] == 4 && dCards[3] == 5) {

                        dHigh = new int[] {1, 2, 3, 4, 5};

                        return true;

                    }

                }

            }

        }

        return false;

    }

    public boolean checkFullHouse() {

        if(checkPlayer) {

            // A sorted full house is either XXXYY or XXYYY. Index 2 falls inside the trips in
            // both, so pCards[2] is the trips rank; for 4,4,9,9,9 it is 9.
            if(pCards[0] == pCards[1]) {

                if(pCards[1] == pCards[2]) {

                    if(pCards[3] == pCards[4]) {

                        pHigh[4] = (int)pCards[2];

                        return true;

                    }

                } else {

                    if(pCards[2] == pCards[3] && pCards[3] == pCards[4]) {

                        pHigh[4] = (int)pCards[2];

                        return true;

                    }

                }

            }

        } else {

            if(dCards[0] == dCards[1]) {

                if(dCards[1] == dCards[2]) {

                    if(dCards[3] == dCards[4]) {

                        dHigh[4] = (int)dCards[2];

                        return true;

                    }

                } else {

                    if(dCards[2] == dCards[3] && dCards[3] == dCards[4]) {

                        dHigh[4] = (int)dCards[2];

                        return true;

                    }

                }

            }

        }

        return false;

    }

    public boolean checkFourOfAKind() {

        if(checkPlayer) {

            // Sorted quads fill indices 0 to 3 or 1 to 4, and index 2 lies inside both runs.
            if(pCards[0] == pCards[1] && pCards[1] == pCards[2] && pCards[2] == pCards[3]) {

                pHigh[4] = (int)pCards[2];

                return true;

            } else {

                if(pCards[1] == pCards[2] && pCards[2] == pCards[3] && pCards[3] == pCards[4]) {

                    pHigh[4] = (int)pCards[2];

                    return true;

                }

            }

        } else {

            if(dCards[0] == dCards[1] && dCards[1] == dCards[2] && dCards[2] == dCards[3]) {

                dHigh[4] = (int)dCards[2];

                return true;

            } else {

                if(dCards[1] == dCards[2] && dCards[2] == dCards[3] && dCards[3] == dCards[4]) {

                    dHigh[4] = (int)dCards[2];

                    return true;

                }

            }

        }

        return false;

    }

    public boolean checkThreeOfAKind() {

        if(checkPlayer) {

            // Trips can sit at 0-2, 1-3 or 2-4, and index 2 is in all three. Full houses and quads
            // are ruled out earlier by the rank order in check*Hand.
            if(pCards[0] == pCards[1] && pCards[1] == pCards[2]) {

                pHigh[4] = (int)pCards[2];

                return true;

            } else {

                if(pCards[1] == pCards[2] && pCards[2] == pCards[3]) {

                    pHigh[4] = (int)pCards[2];

                    return true;

                } else {

                    if(pCards[2] == pCards[3] && pCards[3] == pCards[4]) {

                        pHigh[4] = (int)pCards[2];

                        return true;

                    }

                }

            }

        } else {

            if(dCards[0] == dCards[1] && dCards[1] == dCards[2]) {

                dHigh[4] = (int)dCards[2];

                return true;

            } else {

                if(dCards[1] == dCards[2] && dCards[2] == dCards[3]) {

                    dHigh[4] = (int)dCards[2];

                    return true;

                } else {

                    if(dCards[2] == dCards[3] && dCards[3] == dCards[4]) {

                        dHigh[4] = (int)dCards[2];

                        return true;

                    }

                }

            }

        }

        return false;

    }

    public boolean checkTwoPair() {

        if(checkPlayer) {

            // The three sorted layouts are AABBx, AAxBB and xAABB. Each branch fills high pair,
            // low pair and kicker. For 3,3,8,11,11 that gives pHigh[4]=11, pHigh[3]=3 and
            // pHigh[2]=8.
            if(pCards[0] == pCards[1]) {

                if(pCards[2] == pCards[3]) {

                    pHigh[4] = (int)pCards[2];
                    pHigh[3] = (int)pCards[1];
                    pHigh[2] = (int)pCards[4];

                    return true;

                } else {

                    if(pCards[3] == pCards[4]) {

                        pHigh[4] = (int)pCards[3];
                        pHigh[3] = (int)pCards[1];
                        pHigh[2] = (int)pCards[2];

                        return true;

                    }

                }

            } else {

                if(pCards[1] == pCards[2] && pCards[3] == pCards[4]) {

                    pHigh[4] = (int)pCards[4];
                    pHigh[3] = (int)pCards[2];
                    pHigh[2] = (int)pCards[0];

                    return true;

                }

            }

        } else {

            if(dCards[0] == dCards[1]) {

                if(dCards[2] == dCards[3]) {

                    dHigh[4] = (int)dCards[2];
                    dHigh[3] = (int)dCards[1];
                    dHigh[2] = (int)dCards[4];

                    return true;

                } else {

                    if(dCards[3] == dCards[4]) {

                        dHigh[4] = (int)dCards[3];
                        dHigh[3] = (int)dCards[1];
                        dHigh[2] = (int)dCards[2];

                        return true;

                    }

                }

            } else {

                if(dCards[1] == dCards[2] && dCards[3] == dCards[4]) {

                    dHigh[4] = (int)dCards[4];
                    dHigh[3] = (int)dCards[2];
                    dHigh[2] = (int)dCards[0];

                    return true;

                }

            }

        }

        return false;

    }

    public boolean checkPair() {

        if(checkPlayer) {

            // Four places the pair can sit. Each fills index 4 with the pair rank and indices 3 to
            // 1 with the other cards, highest first. For 2,5,5,9,13 that gives 5, 13, 9, 2.
            if(pCards[0] == pCards[1]) {

                pHigh[4] = (int)pCards[1];
                pHigh[3] = (int)pCards[4];
                pHigh[2] = (int)pCards[3];
                pHigh[1] = (int)pCards[2];

                return true;

            }  else if(pCards[1] == pCards[2]) {

                pHigh[4] = (int)pCards[1];
                pHigh[3] = (int)pCards[4];
                pHigh[2] = (int)pCards[3];
                pHigh[1] = (int)pCards[0];

                return true;

            } else if(pCards[2] == pCards[3]) {

                pHigh[4] = (int)pCards[2];
                pHigh[3] = (int)pCards[4];
                pHigh[2] = (int)pCards[1];
                pHigh[1] = (int)pCards[0];

                return true;

            } else if(pCards[3] == pCards[4]) {

                pHigh[4] = (int)pCards[3];
                pHigh[3] = (int)pCards[2];
                pHigh[2] = (int)pCards[1];
                pHigh[1] = (int)pCards[0];

                return true;

            }

        } else {

            if(dCards[0] == dCards[1]) {

                dHigh[4] = (int)dCards[1];
                dHigh[3] = (int)dCards[4];
                dHigh[2] = (int)dCards[3];
                dHigh[1] = (int)dCards[2];

                return true;

            }  else if(dCards[1] == dCards[2]) {

                dHigh[4] = (int)dCards[1];
                dHigh[3] = (int)dCards[4];
                dHigh[2] = (int)dCards[3];
                dHigh[1] = (int)dCards[0];

                return true;

            } else if(dCards[2] == dCards[3]) {

                dHigh[4] = (int)dCards[2];
                dHigh[3] = (int)dCards[4];
                dHigh[2] = (int)dCards[1];
                dHigh[1] = (int)dCards[0];

                return true;

            } else if(dCards[3] == dCards[4]) {

                dHigh[4] = (int)dCards[3];
                dHigh[3] = (int)dCards[2];
                dHigh[2] = (int)dCards[1];
                dHigh[1] = (int)dCards[0];

                return true;

            }

        }

        return false;

    }

    public void writeChips() {

        // commit writes synchronously and keeps the balance for the next launch, which reads
        // "curChip" in onCreate.
        SharedPreferences.Editor statsEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        statsEditor.putInt("curChip", chipCount);
        statsEditor.commit();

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
     * Card codes 1 to 52 map to the drawables card1 to card52. Any other code, such as 555 in
     * handleDeal, gives the card back.
     */
    public int getCardImage(int cardValue) {

        if(cardValue == 1) {

            return R.drawable.card1;

        } else if(cardValue == 2) {

            return R.drawable.card2;

        } else if(cardValue == 3) {

            return R.drawable.card3;

        } else if(cardValue == 4) {

            return R.drawable.card4;

        } else if(cardValue == 5) {

            return R.drawable.card5;

        } else if(cardValue == 6) {

            return R.drawable.card6;

        } else if(cardValue == 7) {

            return R.drawable.card7;

        } else if(cardValue == 8) {

            return R.drawable.card8;

        } else if(cardValue == 9) {

            return R.drawable.card9;

        } else if(cardValue == 10) {

            return R.drawable.card10;

        } else if(cardValue == 11) {

            return R.drawable.card11;

        } else if(cardValue == 12) {

            return R.drawable.card12;

        } else if(cardValue == 13) {

            return R.drawable.card13;

        } else if(cardValue == 14) {

            return R.drawable.card14;

        } else if(cardValue == 15) {

            return R.drawable.card15;

        } else if(cardValue == 16) {

            return R.drawable.card16;

        } else if(cardValue == 17) {

            return R.drawable.card17;

        } else if(cardValue == 18) {

            return R.drawable.card18;

        } else if(cardValue == 19) {

            return R.drawable.card19;

        } else if(cardValue == 20) {

            return R.drawable.card20;

        } else if(cardValue == 21) {

            return R.drawable.card21;

        } else if(cardValue == 22) {

            return R.drawable.card22;

        } else if(cardValue == 23) {

            return R.drawable.card23;

        } else if(cardValue == 24) {

            return R.drawable.card24;

        } else if(cardValue == 25) {

            return R.drawable.card25;

        } else if(cardValue == 26) {

            return R.drawable.card26;

        } else if(cardValue == 27) {

            return R.drawable.card27;

        } else if(cardValue == 28) {

            return R.drawable.card28;

        } else if(cardValue == 29) {

            return R.drawable.card29;

        } else if(cardValue == 30) {

            return R.drawable.card30;

        } else if(cardValue == 31) {

            return R.drawable.card31;

        } else if(cardValue == 32) {

            return R.drawable.card32;

        } else if(cardValue == 33) {

            return R.drawable.card33;

        } else if(cardValue == 34) {

            return R.drawable.card34;

        } else if(cardValue == 35) {

            return R.drawable.card35;

        } else if(cardValue == 36) {

            return R.drawable.card36;

        } else if(cardValue == 37) {

            return R.drawable.card37;

        } else if(cardValue == 38) {

            return R.drawable.card38;

        } else if(cardValue == 39) {

            return R.drawable.card39;

        } else if(cardValue == 40) {

            return R.drawable.card40;

        } else if(cardValue == 41) {

            return R.drawable.card41;

        } else if(cardValue == 42) {

            return R.drawable.card42;

        } else if(cardValue == 43) {

            return R.drawable.card43;

        } else if(cardValue == 44) {

            return R.drawable.card44;

        } else if(cardValue == 45) {

            return R.drawable.card45;

        } else if(cardValue == 46) {

            return R.drawable.card46;

        } else if(cardValue == 47) {

            return R.drawable.card47;

        } else if(cardValue == 48) {

            return R.drawable.card48;

        } else if(cardValue == 49) {

            return R.drawable.card49;

        } else if(cardValue == 50) {

            return R.drawable.card50;

        } else if(cardValue == 51) {

            return R.drawable.card51;

        } else if(cardValue == 52) {

            return R.drawable.card52;

        } else {

            return R.drawable.back;

        }

    }

}
