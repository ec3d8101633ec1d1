/*
 * Runs a three-reel slot machine screen. The player picks a stake once; each spin then deducts it,
 * decides the outcome before any animation runs, and animates the reels. The third reel's end
 * hands control to handlePostSpin, which pays out. The chip balance lives in curbalance and is
 * mirrored to default shared preferences under "curChip", a key that onCreate, onActivityResult
 * and writeChips all share. The win flags are written by the spin click handler and read later by
 * the animation listeners and handlePostSpin, so the spin button stays disabled until a spin has
 * settled. A short balance opens a dialog that leads to chip purchase.
 */
package com.drarinex.casino;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Random;

public class Slots extends CasinoBaseActivity {

    /**
     * Keys for the tracker cache in getTracker; each key gets its own Tracker, though every one is
     * built from the same XML configuration.
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }

    ImageButton spinbtn;
    ImageButton bet1;
    ImageButton bet10;
    ImageButton bet100;

    ImageView reel1;
    ImageView reel2;
    ImageView reel3;

    Context myApp = this;
    TextView balancelabel;

    SoundManager mSoundManager;

    /**
     * Per-spin outcome for each reel, chosen in the spin click handler before spinReels starts and
     * read by each reel's animation end listener to decide whether it nudges and clicks.
     */
    boolean reel1win = false;
    boolean reel2win = false;
    boolean reel3win = false;
    /**
     * True only for a jackpot spin; handlePostSpin pays out on it.
     */
    boolean isWin = false;
    /**
     * Set when the first or second reel misses, which is what allows the third reel to show a hit.
     */
    boolean reelLose = false;
    boolean isSound = true;

    /**
     * Replaced in onCreate by the stored "curChip" value, or 2000 when none is stored.
     */
    int curbalance = 1000;
    /**
     * Running value shown in the balance label while handleAnimate counts up to a new balance.
     */
    int curwinincr;
    /**
     * Stake per spin, set to 1, 10 or 100 by the bet buttons.
     */
    int curbet = 1;
    TextView winninglabel;

    TextView betlabel;
    /**
     * Filled lazily by getTracker.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Density scale that turns the animation distances below into pixels.
     */
    float pixelDens;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before setContentView, which is why these calls come
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        /*
        Read saved settings and inflate the layout
         */

        super.onCreate(savedInstanceState);

        // Balance and sound choice come from the same preferences that writeChips updates.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        isSound = settings.getBoolean("savedSound", true);

        curbalance = settings.getInt("curChip", 2000);
        isSound = settings.getBoolean("savedSound", true);

        pixelDens = getResources().getDisplayMetrics().density;
        if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
                && (getWindowManager().getDefaultDisplay().getWidth() == 600)
                && (getWindowManager().getDefaultDisplay().getHeight() == 1024)
                && (getResources().getDisplayMetrics().density == 1f)
                ) {
            pixelDens = pixelDens ;
        } else if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
                && (getWindowManager().getDefaultDisplay().getWidth() == 1024)
                && (getWindowManager().getDefaultDisplay().getHeight() == 600)
                && (getResources().getDisplayMetrics().density == 1f)) {
            pixelDens = pixelDens ;
        }

        setContentView(R.layout.mainslot);
        spinbtn = (ImageButton) findViewById(R.id.spinbtn);

        bet1 = (ImageButton) findViewById(R.id.bet1);
        bet10 = (ImageButton) findViewById(R.id.bet10);
        bet100 = (ImageButton) findViewById(R.id.bet100);

        reel1 = (ImageView) findViewById(R.id.reel1);
        reel2 = (ImageView) findViewById(R.id.reel2);
        reel3 = (ImageView) findViewById(R.id.reel3);


        // Spinning stays off until a stake is chosen; hideselbet turns it on.
        spinbtn.setEnabled(false);

        winninglabel = (TextView) findViewById(R.id.winninglabel);
        balancelabel = (TextView) findViewById(R.id.balancelabel);



        balancelabel.setText(""+curbalance) ;

        betlabel = (TextView) findViewById(R.id.betlabel);
        // The LED font is loaded from the app assets and applied to all three number labels.
        Typeface fontHelp = Typeface.createFromAsset(getAssets(), "fonts/LEDFont.ttf");
        winninglabel.setTypeface(fontHelp);
        balancelabel.setTypeface(fontHelp);
        betlabel.setTypeface(fontHelp);

        // Sound ids 5 (reel click) and 6 (jackpot) are played later through this manager.
        mSoundManager = new SoundManager();
        mSoundManager.initSounds(getBaseContext());

        bet1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each stake button fixes the bet and then hides the bet panel; nothing in this
                // class re-enables the bet buttons, so the stake stays fixed while this screen is
                // open.
                curbet = 1;
                betlabel.setText("" + curbet);
                hideselbet();
            }
        });
        bet10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curbet = 10;
                betlabel.setText("" + curbet);
                hideselbet();
            }
        });
        bet100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curbet = 100;
                betlabel.setText("" + curbet);
                hideselbet();
            }
        });

        spinbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stake must be covered in full; a balance equal to the stake is allowed and
                // leaves zero.
                if ((curbalance - curbet) >= 0) {

                    winninglabel.setText("0");

                    curbalance = curbalance - curbet;
                    // The stake is stored at once, so leaving mid-spin keeps it taken.
                    // handlePostSpin writes the balance again once the reels stop.
                    writeChips();
                    balancelabel.setText("" + curbalance);
                    // Disabled until handlePostSpin or handleAnimate re-enables it, so the shared
                    // outcome flags are not overwritten mid-spin.
                    spinbtn.setEnabled(false);
                    Random rand = new Random();

                    // Reset on each spin because the code below only ever sets it to true.
                    reelLose = false;

                    // nextInt(101) yields 0 to 100, so one value out of 101 triggers the jackpot,
                    // roughly a 1 percent chance.
                    if ((rand.nextInt(101)) == 1) {
                        isWin = true;

                    } else {
                        isWin = false;
                    }


                    if (!isWin) {
                        // Without a jackpot, the first two reels each hit with even odds.
                        if ((rand.nextInt(2)) == 1) {
                            reel1win = true;
                        } else {
                            reel1win = false;
                            reelLose = true;
                        }


                        if ((rand.nextInt(2)) == 1) {
                            reel2win = true;
                        } else {
                            reel2win = false;
                            reelLose = true;
                        }

                        // The third reel can hit only when one of the first two missed, so a
                        // non-jackpot spin never shows three hits; for example hit, hit forces
                        // reel 3 to miss, while hit, miss gives it a 50 percent chance.
                        if (reelLose) {
                            if ((rand.nextInt(2)) == 1) {
                                reel3win = true;
                            } else {
                                reel3win = false;
                            }
                        } else {
                            reel3win = false;
                        }
                    } else {
                        reel1win = reel2win = reel3win = true;
                    }

                    // The outcome is fully decided at this point; spinReels only plays it out.
                    spinReels();

                } else {
                    // No stake is taken when the balance falls short.
                    warnChipBalance();
                }


            }
        });

//        Google Analytics implementation
        Tracker t = getTracker(
                TrackerName.APP_TRACKER);

        // Reports one screen view, named after this class, each time the screen is created.
        t.setScreenName(this.getClass().getSimpleName());

        t.send(new HitBuilders.AppViewBuilder().build());

    }
    /*
    Google Analytics implementation

     */

    synchronized Tracker getTracker(TrackerName trackerId) {
        // A tracker is created once per key and then reused; synchronized so two callers cannot
        // create two trackers for the same key.
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = analytics.newTracker(R.xml.global_tracker);
            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }

    public void warnChipBalance() {
        // Cancel only closes the dialog, while Cashier opens the chip purchase dialog over this
        // activity.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("You do not have enough chips.");
        alertDialog.setMessage("Please buy more chips at the cashier.");
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Cashier",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // myApp is this activity, cast so the purchase dialog can attach to it.
                        final ChipPurchaseBuilder purchaseBuilder = new ChipPurchaseBuilder((Activity) myApp);
                        purchaseBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                purchaseBuilder.dismiss();
                            }
                        });
                        purchaseBuilder.setTitle("Buy Chips");
                        purchaseBuilder.setPurchaseListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The clicked index maps to a pack size: 0 to 50, 1 to 100, 2 to
                                // 1000 and 3 to 25000; any other index buys nothing.
                                if (whichButton == 0) {
                                    buyChips(50);
                                } else if (whichButton == 1) {
                                    buyChips(100);
                                } else if (whichButton == 2) {
                                    buyChips(1000);
                                } else if (whichButton == 3) {
                                    buyChips(25000);
                                }

                            }
                        });
                        purchaseBuilder.show();
                    }
                });
        alertDialog.show();

    }

    /**
     * The 25000 pack is always added in full. Smaller packs raise the balance to at most 2000:
     * 1980 plus 50 becomes 2000, 1500 plus 100 becomes 1600, and a balance already at 2500 stays
     * 2500. The result is stored in either case.
     */
    public void buyChips(int chipCount) {
        if (chipCount == 25000) {
            curbalance = curbalance + chipCount;
            balancelabel.setText("" + curbalance);

        } else {
            if ((curbalance + chipCount) > 2000) {
                if (curbalance < 2000) {
                    curbalance = 2000;
                }
                balancelabel.setText("" + curbalance);
            } else {
                curbalance = curbalance + chipCount;
                balancelabel.setText("" + curbalance);
            }
        }
        writeChips();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // Reloads the stored balance whenever any activity returns, regardless of request or
        // result code, so changes made on another screen show up here.
        curbalance = settings.getInt("curChip", 2000);
        balancelabel.setText("" + curbalance);

    }

    public void hideselbet() {
        spinbtn.setEnabled(true);
        // Slides the bet panel 600 scaled units to the right and holds it there. Fill-after moves
        // only the drawn image, so the buttons are also disabled to stop them taking clicks at
        // their old spot.
        TranslateAnimation anim = new TranslateAnimation(0.0f, pixelDens*600.0f, 0.0f, 0.0f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        findViewById(R.id.betselholder).startAnimation(anim);
        bet1.setEnabled(false);
        bet10.setEnabled(false);
        bet100.setEnabled(false);
    }


    public void spinReels() {
        final Random rand = new Random();

        // Reel 1 repeats 10 to 13 times after its first pass, and each pass lasts 150 ms.
        int spinspeed = ((rand.nextInt(4)) + 10);

        reel1.setImageResource(R.drawable.reel1blur);

        // Each pass shifts the blurred strip down by 100 scaled units and restarts, which makes it
        // look like a looping spin.
        TranslateAnimation anim1 = new TranslateAnimation(0.0f, 0.0f, 0.0f, pixelDens*100.0f);
        anim1.setDuration(150);
        anim1.setRepeatCount(spinspeed);
        anim1.setInterpolator(new LinearInterpolator());
        anim1.setRepeatMode(Animation.RESTART);
        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The still image returns when the spin ends; on a hit the reel then plays a
                // half-step slide and a click before settling.
                reel1.setImageResource(R.drawable.reel1);
                if (reel1win) {
                    reel1.setImageResource(R.drawable.reel1blur);
                    TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, pixelDens*50.0f);
                    anim.setDuration(75);
                    anim.setFillAfter(true);
                    anim.setInterpolator(new LinearInterpolator());
                    reel1.setAnimation(anim);

                    // The 75 ms delay matches the nudge animation, so the sound and the still
                    // image arrive as the nudge finishes.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isSound) {
                                mSoundManager.playSound(5);
                            }
                            reel1.setImageResource(R.drawable.reel1);
                        }
                    }, 75);

                }

            }

            public void onAnimationRepeat(Animation animation) {

            }

        });

        reel1.startAnimation(anim1);

        reel2.setImageResource(R.drawable.reel2blur);

        TranslateAnimation anim2 = new TranslateAnimation(0.0f, 0.0f, 0.0f, pixelDens*100.0f);
        anim2.setDuration(150);
        // Each following reel spins a little longer than the one before it
        int spinspeed2 = spinspeed + (rand.nextInt(4) + 2);
        anim2.setRepeatCount(spinspeed2);
        anim2.setInterpolator(new LinearInterpolator());
        anim2.setRepeatMode(Animation.RESTART);
        anim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                reel2.setImageResource(R.drawable.reel2);

                if (reel2win) {
                    reel2.setImageResource(R.drawable.reel2blur);
                    TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, pixelDens*50.0f);
                    anim.setDuration(75);
                    anim.setFillAfter(true);
                    anim.setInterpolator(new LinearInterpolator());
                    reel2.setAnimation(anim);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isSound) {
                                mSoundManager.playSound(5);
                            }
                            reel2.setImageResource(R.drawable.reel2);
                        }
                    }, 75);

                }

            }

            public void onAnimationRepeat(Animation animation) {

            }

        });
        reel2.startAnimation(anim2);


        reel3.setImageResource(R.drawable.reel3blur);
        TranslateAnimation anim3 = new TranslateAnimation(0.0f, 0.0f, 0.0f, pixelDens*100.0f);
        anim3.setDuration(150);
        // With spinspeed 11 and extra steps of 3 and 4, reel 1 runs 12 passes (1800 ms), reel 2
        // runs 15 (2250 ms) and reel 3 runs 19 (2850 ms); reel 3's count is always at least two
        // above reel 2's, so it stops last and can trigger the payout.
        anim3.setRepeatCount(spinspeed2 + (rand.nextInt(4) + 2));
        anim3.setInterpolator(new LinearInterpolator());
        anim3.setRepeatMode(Animation.RESTART);

        anim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                reel3.setImageResource(R.drawable.reel3);

                // Both branches end in handlePostSpin, which on a hit waits for the 75 ms nudge,
                // so the payout starts only after the last reel settles.
                if (reel3win) {
                    reel3.setImageResource(R.drawable.reel3blur);
                    TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, pixelDens*50.0f);
                    anim.setDuration(75);
                    anim.setFillAfter(true);
                    anim.setInterpolator(new LinearInterpolator());
                    reel3.setAnimation(anim);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isSound) {
                                mSoundManager.playSound(5);
                            }
                            reel3.setImageResource(R.drawable.reel3);
                            handlePostSpin();
                        }
                    }, 75);


                } else {
                    handlePostSpin();
                }

            }

            public void onAnimationRepeat(Animation animation) {

            }

        });
        reel3.startAnimation(anim3);

    }

    /**
     * Counts the balance label up by the stake every 10 ms until it reaches curbalance, then shows
     * the exact total and allows the next spin. The gap is always 101 stakes, so with a stake of
     * 10 it takes 101 steps, about one second.
     */
    public void handleAnimate() {
        curwinincr += curbet;
        balancelabel.setText("" + curwinincr);
        if (curwinincr < curbalance) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    handleAnimate();

                }
            }, 10);
        } else {
            spinbtn.setEnabled(true);
            balancelabel.setText("" + curbalance);
        }

    }

    /**
     * On a jackpot the stake comes back along with 100 times the stake: a balance of 900 after a
     * 100 stake becomes 900 + 100 + 10000 = 11000, while the win label shows 10000. On a loss the
     * stake already taken is kept.
     */
    public void handlePostSpin() {
        if (isWin) {
            if (isSound) {
                mSoundManager.playSound(6);

            }

            winninglabel.setText("" + (curbet * 100));

            // The count-up starts from the old balance, so the label climbs to the new one.
            curwinincr = curbalance;

            curbalance = (curbalance + curbet + (curbet * 100));

            handleAnimate();

        } else {

            spinbtn.setEnabled(true);

        }

        // Stores the final balance at once, even while the count-up is still running on screen.
        writeChips();
    }


    /**
     * commit writes synchronously before returning, and onCreate and onActivityResult read this
     * same key back.
     */
    public void writeChips() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("curChip", curbalance);
        editor.commit();
    }
/*
General on/off start and stop code

 */

    @Override
    public void onStart() {
        // Only forwards to the base class.
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
