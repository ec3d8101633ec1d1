/*
 * Runs a three-reel slot machine screen with a bonus prize wheel and keeps the chip balance in
 * shared preferences. The lever, spin and max-bet buttons each take betlevel × betamount chips.
 * doSpin then picks the outcome up front, and moveReel steps the reels every 10 ms until each
 * rests on its chosen position. Reels stop in order, and each stop sets the stop tick of the next;
 * the last stop pays out through incrPayout, which counts the balance label up and re-enables the
 * buttons. A spin result at max bet unlocks the wheel instead, whose prize is also paid through
 * incrPayout. Game state lives in fields shared by these callbacks, which run on the main thread
 * through Handler posts and animation listeners.
 */
package com.drarinex.casino;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Random;

public class LuckySlotsActivity extends CasinoBaseActivity {
	
	/**
	 * Keys for the tracker cache in getTracker; every key is built from the same tracker config
	 * resource.
	 */
	public enum TrackerName {
	    APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER,
	}
	
	/**
	 * The activity itself, kept so nested dialog listeners can pass it where an Activity is
	 * needed.
	 */
	Context myApp= this;

	/**
	 * Parallel 20-entry tables filled by setupArrays: a wheel slot's chip prize and the rotation
	 * in degrees that brings that slot to rest.
	 */
	int[] wheelValues;
	int[] wheelAngles;
	
	/**
	 * curBalance is the real chip count; curPayout is the value shown while incrPayout counts the
	 * label up toward it in payoutIncr steps.
	 */
	int curBalance;
	int curPayout;
	int payoutIncr;
	
	/**
	 * Set once reel 1 and reel 2 have landed on their targets during a spin, so moveReel stops
	 * seeking for them.
	 */
	boolean is1stop;
	boolean is2stop;
	
	/**
	 * Wheel rotation in degrees at the end of the last wheel spin; reduced mod 360 before the next
	 * one starts.
	 */
	float currentangle;
	/**
	 * Holds the payout multiplier chosen by doSpin until the reels stop, then the chip amount won;
	 * for the wheel it is the raw prize.
	 */
	int winvalue;
	/**
	 * Count of moveReel ticks since the spin began, one per 10 ms post.
	 */
	int timerCounter;
	
	boolean isSound;
	
	/**
	 * betlevel runs 1 to 3 and multiplies betamount (5 chips) to give the stake, so a spin costs
	 * 5, 10 or 15 chips.
	 */
	int betlevel;
	int betamount;
	
	TextView balanceLabel;
	TextView playedLabel;
	TextView winnerLabel;
	
	ImageView wheel;
	
	ImageButton reelpull;
	ImageButton betone;
	ImageButton betmax;
	ImageButton spinwheel;
	ImageButton spinreels;
	ImageButton oddsbtn;
	
	/**
	 * oddslayout is looked up in writeOdds; oddson tracks whether the panel is slid into view.
	 */
	RelativeLayout oddslayout;
	boolean oddson;
	
	/**
	 * Reel strip containers, moved vertically by changing their top margin.
	 */
	RelativeLayout reel1;
	RelativeLayout reel2;
	RelativeLayout reel3;
	
	/**
	 * Blur overlays per reel, shown at full alpha while a reel moves and hidden when it stops.
	 */
	ImageView reel1blur1;
	ImageView reel1blur2;
	ImageView reel1blur3;
	ImageView reel1blur4;
	
	ImageView reel2blur1;
	ImageView reel2blur2;
	ImageView reel2blur3;
	ImageView reel2blur4;

	ImageView reel3blur1;
	ImageView reel3blur2;
	ImageView reel3blur3;
	ImageView reel3blur4;
	
	/**
	 * Target top margin in dp for each reel, always 162 - 50k with 162 stored as -338, so it lies
	 * on the 25 dp grid the reels step through.
	 */
	int reel1winner;
	int reel2winner;
	int reel3winner;
	
	/**
	 * Current top margin in dp of each reel strip; it steps by 25 from -338 and wraps back to -338
	 * on reaching 162, a 20-step cycle.
	 */
	int reel1loc;
	int reel2loc;
	int reel3loc;
	
	/**
	 * Tick numbers after which reels 2 and 3 start looking for their target; 5000 until the reel
	 * before them stops.
	 */
	int reel2stop;
	int reel3stop;
	
	/**
	 * True when doSpin picked the spin result, so the stop handling in moveReel can route it to
	 * the wheel or to a plain payout.
	 */
	boolean isSpinWinner;
	
	/**
	 * Display density used to turn the dp sizes in this class into pixels.
	 */
	float pixelDens;
	
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	
	SoundManager mSoundManager; 
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Title and fullscreen flags are set before setContentView, since window features cannot
		// be requested once content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags( 
                WindowManager.LayoutParams.FLAG_FULLSCREEN , 
                WindowManager.LayoutParams.FLAG_FULLSCREEN ); 
                
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainluckslot);
		
		// setupBlurImages needs the layout inflated above, and the turnBlurOff calls below need
		// the views it finds.
		setupArrays();
		setupBlurImages();
		
		betamount = 5;
		
		pixelDens = this.getResources().getDisplayMetrics().density;
		
		if ((this.getResources().getConfiguration().screenLayout & 
				Configuration.SCREENLAYOUT_SIZE_MASK) == 
				Configuration.SCREENLAYOUT_SIZE_LARGE && 
				this.getWindowManager().getDefaultDisplay().getWidth() == 600 && 
				this.getWindowManager().getDefaultDisplay().getHeight() == 1024 && 
				this.getResources().getDisplayMetrics().density == 1.0F) {
			pixelDens = pixelDens;
		} else if ((this.getResources().getConfiguration().screenLayout & 
				Configuration.SCREENLAYOUT_SIZE_MASK) == 
				Configuration.SCREENLAYOUT_SIZE_LARGE && 
				this.getWindowManager().getDefaultDisplay().getWidth() == 1024 && 
				this.getWindowManager().getDefaultDisplay().getHeight() == 600 && 
				this.getResources().getDisplayMetrics().density == 1.0F) {
			pixelDens = pixelDens;
		}
		
		// Runs after pixelDens is set, which it uses for every cell, and before any click can
		// happen, because it also looks up oddslayout, which the odds button and moveReel use.
		writeOdds();
		
		turnBlurOff(1);
		turnBlurOff(2);
		turnBlurOff(3);
		
		// Starting reel positions; each is on the -338 + 25n grid, so the equality checks in
		// moveReel can be met.
		reel1loc = -338;
		reel2loc = -88;
		reel3loc = 12;
		
		betlevel = 1;
		currentangle = 0;

		
		
		mSoundManager = new SoundManager();
		mSoundManager.initSounds(getBaseContext());
		
		// Get saved stuff
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Sound defaults to on and the balance to 2000 chips when nothing has been saved under
		// these keys.
		isSound = prefs.getBoolean("savedSound", true);
		curBalance = prefs.getInt("curChip", 2000);
		
		reel1 = (RelativeLayout) findViewById(R.id.reel1);
		reel2 = (RelativeLayout) findViewById(R.id.reel2);
		reel3 = (RelativeLayout) findViewById(R.id.reel3);

		reelpull = (ImageButton) findViewById(R.id.reelpull);
		betone = (ImageButton) findViewById(R.id.betone);
		betmax = (ImageButton) findViewById(R.id.betmax);
		spinwheel = (ImageButton) findViewById(R.id.spinwheel);
		spinreels = (ImageButton) findViewById(R.id.spinreels);
		oddsbtn= (ImageButton) findViewById(R.id.oddsbtn);
		
		balanceLabel =(TextView) findViewById(R.id.balancelabel); 
		balanceLabel.setText(""+curBalance);
		
		playedLabel =(TextView) findViewById(R.id.playedlabel); 
		
		winnerLabel =(TextView) findViewById(R.id.winnerlabel); 
		wheel = (ImageView) findViewById(R.id.wheel);
		
		// The wheel stays locked until a max-bet spin result; the spin button waits for a bet
		// choice, while the lever is usable at once with betlevel 1.
		spinwheel.setEnabled(false);
		spinreels.setEnabled(false);
		
		oddson= false;
		oddsbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {			
				// Slides the odds panel in by moving its top margin to 19 dp, or out to -186 dp,
				// its own height, so it sits fully above its parent.
				if(!oddson){
					LayoutParams params;
						
					params = new LayoutParams((int) (276 * pixelDens), (int) (186 * pixelDens));
					params.leftMargin = (int) (23 * pixelDens);
					params.topMargin = (int) (19 * pixelDens);
				
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					oddslayout.setLayoutParams(params);
					oddson=true;	
				}else{
					LayoutParams params;
					
					params = new LayoutParams((int) (276 * pixelDens), (int) (186 * pixelDens));
					params.leftMargin = (int) (23 * pixelDens);
					params.topMargin = (int) (-186 * pixelDens);
				
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					oddslayout.setLayoutParams(params);		
					oddson=false;
				}
			}

		});
		
		reelpull.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The stake is charged and the buttons locked before the lever animation; doSpin
				// starts only when the 350 ms, 35 dp lever drop ends. Example: balance 12 at level
				// 3 needs 15, so the warning shows instead.
				if (curBalance-(betlevel*betamount) >= 0) {
					disableBtns();
					int curSpend = betlevel*betamount;
					curBalance = curBalance - curSpend;
					balanceLabel.setText(""+curBalance);
					playedLabel.setText(""+curSpend);

					TranslateAnimation myAnim = new TranslateAnimation(0, 0, 0, 35*pixelDens);
					myAnim.setDuration(350);
					myAnim.setInterpolator(new LinearInterpolator());
					myAnim.setAnimationListener(new Animation.AnimationListener() {
						@Override public void onAnimationStart(Animation arg0) {}
			            @Override public void onAnimationRepeat(Animation arg0) {}
			          	@Override
			            public void onAnimationEnd(Animation arg0) {
			            	doSpin();
			            }
			        });
					reelpull.startAnimation(myAnim);
				} else {
					warnChipBalance();
				}
			}
				
		});
		
		spinwheel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Picks a slot, then spins to its angle plus three full turns. Example: slot 9
				// gives 167 + 1080 = 1247 degrees and a 1000-chip prize; the next spin starts from
				// 1247 % 360 = 167.
				spinwheel.setEnabled(false);

				Random nextRand = new Random();
				int pickedSpin = nextRand.nextInt(20);
				float spinAngle = wheelAngles[pickedSpin]+(float) 1080.0;

				currentangle = currentangle%360;
				winvalue = wheelValues[pickedSpin];
			     
			    final RotateAnimation anim = new RotateAnimation(currentangle, spinAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			    currentangle = spinAngle;
			     
			    anim.setDuration(5000);
			    anim.setInterpolator(new AccelerateDecelerateInterpolator());
			    // Fill-after keeps the wheel resting at the end angle, which is why the next spin
			    // starts from currentangle rather than zero.
			    anim.setFillAfter(true);
			    
			    anim.setAnimationListener(new AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation arg0) {}
					
					@Override
					public void onAnimationRepeat(Animation arg0) {}
					
					@Override
					public void onAnimationEnd(Animation arg0) {
						if (isSound) {
							mSoundManager.playSound(9); // win wheel
						}
						
						winnerLabel.setText(""+winvalue);
						// The wheel prize is added as is, not scaled by the bet; incrPayout counts
						// it up in about 20 steps, e.g. 1000 in steps of 50.
						payoutIncr = winvalue/20;
						if (payoutIncr < 1) {
							payoutIncr = 1;
						}
						curPayout = curBalance;
						curBalance = curBalance+winvalue;
						
						incrPayout();
						// Re-enables the odds button that moveReel disabled when it unlocked the
						// wheel; the bet buttons come back when incrPayout finishes.
						oddsbtn.setEnabled(true);
					}
				});
			     
			    wheel.startAnimation(anim);
			}	
		});
		
		spinreels.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Same charge as the lever path, but spins at once with no lever animation.
				if (curBalance-(betlevel*betamount) >= 0) {
					int curSpend = betlevel*betamount;
					curBalance = curBalance - curSpend;
					balanceLabel.setText(""+curBalance);
					playedLabel.setText(""+curSpend);

					disableBtns();
					doSpin();
				} else {
					warnChipBalance();
				}
			}
				
		});
		
		betone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Picking a bet enables the spin button, and the level cycles 1, 2, 3, 1; the
				// label shows the stake, e.g. level 2 shows 10.
				reelpull.setEnabled(true);
				spinreels.setEnabled(true);
				betlevel++;
				if (betlevel == 4) {
					betlevel = 1;
				}
				int curbet = betlevel*betamount;
				playedLabel.setText(""+curbet);				
			}
			
		});	
		
		betmax.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The level is forced to 3 before the balance check, so with too few chips it
				// stays 3 after the warning.
				betlevel = 3;
				if (curBalance-(betlevel*betamount) >= 0) {
					disableBtns();
					int curSpend = betlevel*betamount;
					curBalance = curBalance - curSpend;
					balanceLabel.setText(""+curBalance);
					playedLabel.setText(""+curSpend);
					
					doSpin();
				} else {
					warnChipBalance();
				}
			}
			
		});	
		
		// Google Analytics
        Tracker t = getTracker(TrackerName.APP_TRACKER);
        // Set screen name.
        t.setScreenName(getClass().getSimpleName());        
        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());
	}
	
	// Google Analytics
	synchronized Tracker getTracker(TrackerName trackerId) {
	    // Creates each tracker lazily on first request and reuses it; synchronized keeps two
	    // callers from both creating one for the same key.
	    if (!mTrackers.containsKey(trackerId)) {
	
	        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	        Tracker t = analytics.newTracker(R.xml.global_tracker);
	        mTrackers.put(trackerId, t);
	
	    }
	    return mTrackers.get(trackerId);
	}
	
/**
 * Cancel just closes the dialog; Cashier opens a purchase dialog whose choice indices 0 to 3 map
 * to packs of 50, 100, 1000 and 25000 chips, and other indices do nothing.
 */
public void warnChipBalance() {
	AlertDialog nextDia = new AlertDialog.Builder(this).create();
	nextDia.setTitle("You do not have enough chips.");
	nextDia.setMessage("Please buy more chips at the cashier.");
	nextDia.setButton(DialogInterface.BUTTON_NEUTRAL, "Cancel",
	new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	});
	nextDia.setButton(DialogInterface.BUTTON_POSITIVE, "Cashier",new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			final ChipPurchaseBuilder ab = new ChipPurchaseBuilder((Activity) myApp);
			
			ab.setOnCancelListener(new OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface arg0) {
					ab.dismiss();
				}
			});
			ab.setTitle("Buy Chips");
			ab.setPurchaseListener(new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface arg0, int which) {
					if (which == 0) {
						buyChips(50);
					} else if (which == 1) {
						buyChips(100);
					} else if (which == 2) {
						buyChips(1000);
					} else if (which == 3) {
						buyChips(25000);
					}
				}
			});
			ab.show();
			
		}
	});
	
	nextDia.show();
}

/**
 * The 25000 pack is always added; smaller packs only fill the balance up to 2000. Example: 1980 +
 * 50 gives 2000, 1900 + 50 gives 1950, and 2500 + 100 leaves 2500. The result is then saved.
 */
public void buyChips(int howMany) {
	if (howMany == 25000) {
		curBalance += howMany;
		balanceLabel.setText(""+curBalance);
	} else {
		if ((curBalance+howMany)>2000) {
			if(curBalance < 2000) {
				curBalance = 2000;
			}
			balanceLabel.setText(""+curBalance);
			
		} else {
			curBalance += howMany;
			balanceLabel.setText(""+curBalance);
		}
	}
	writeChips();
}
	
	/**
	 * Decides the result before anything moves: one draw in 0 to 999 picks the outcome band and
	 * sets each reel's target and the multiplier in winvalue, then starts the moveReel loop. Every
	 * caller charges the stake first, so the balance saved here is already the post-bet one.
	 */
	public void doSpin() {
		isSpinWinner = false;
		writeChips();
		if (isSound) {
			mSoundManager.playLoopedSound(8); //reelspin
		}
		winnerLabel.setText("");
		turnBlurOn();
		
		// Resets the per-spin stop flags and tick count that moveReel relies on; the multiplier
		// starts at 0 so a losing draw pays nothing.
		is2stop = false;
		is1stop = false;
		timerCounter = 0;
		winvalue = 0;
		// winner will be determined
		Random nextRand = new Random();
		int pickedResult = nextRand.nextInt(1000);
		// 0-749 loser
		// 750-849 wild win
		// 850-899 bar
		// 900-921 lemon
		// 922-939 cherry
		// 940-954 bell
		// 955-967 diamond
		// 968-997 spin win
		// 998-999 seven
		if (pickedResult < 750) {
			// loser
			reel1winner = nextRand.nextInt(10);
			// Symbol index 9 is rejected on losing draws; its position, -288, is the one the wild
			// branch forces onto a reel, so losers never show it.
			while (reel1winner == 9) {
				reel1winner = nextRand.nextInt(10);
			}

			// When reel 1 lands in indices 0 to 2, the set the bar branch draws from, reel 2 is
			// drawn from 3 to 8, so the first two reels cannot both show that set.
			boolean likelyWin = (reel1winner==0 || reel1winner==1 || reel1winner==2);

			// Index k maps to top margin 162 - 50k; index 0 gives 162, which the reels treat as
			// -338, so it is stored as -338. Example: index 4 gives -38, the bell position.
			reel1winner = 162-(reel1winner*50);
			if (reel1winner == 162) {
				reel1winner = -338;
			}
			if (likelyWin) {
				reel2winner = nextRand.nextInt(7) + 3;
				while (reel2winner == 9) {
					reel2winner = nextRand.nextInt(7) + 3;
				}
				reel2winner = 162-(reel2winner*50);
				if (reel2winner == 162) {
					reel2winner = -338;
				}
			} else {
				reel2winner = nextRand.nextInt(10);
				while (reel2winner == 9) {
					reel2winner = nextRand.nextInt(10);
				}
				reel2winner = 162-(reel2winner*50);
				if (reel2winner == 162) {
					reel2winner = -338;
				}
			}
			
			reel3winner = nextRand.nextInt(10);
			while (reel3winner == 9) {
				reel3winner = nextRand.nextInt(10);
			}
			reel3winner = 162-(reel3winner*50);
			if (reel3winner == 162) {
				reel3winner = -338;
			}
			
			// A loser must not show three matching symbols, so reel 3 is redrawn from 0-8 (still
			// no wild) until they differ.
			while ((reel1winner == reel2winner) && (reel2winner == reel3winner)) {
				reel3winner = nextRand.nextInt(9);
				reel3winner = 162-(reel3winner*50);
				if (reel3winner == 162) {
					reel3winner = -338;
				}
			}
		} else if (pickedResult < 850) {
			// wild winner
			Log.e("Winner", "Wild Winner");
			// Three random reels, then one chosen reel is forced to -288, so at least one shows
			// that symbol; pays multiplier 1.
			reel1winner = nextRand.nextInt(10);
			reel1winner = 162-(reel1winner*50);
			if (reel1winner == 162) {
				reel1winner = -338;
			}
			reel2winner = nextRand.nextInt(10);
			reel2winner = 162-(reel2winner*50);
			if (reel2winner == 162) {
				reel2winner = -338;
			}
			reel3winner = nextRand.nextInt(10);
			reel3winner = 162-(reel3winner*50);
			if (reel3winner == 162) {
				reel3winner = -338;
			}
			
			int pickWild = nextRand.nextInt(3);
			if (pickWild == 0) {
				reel1winner = -288;
			} else if (pickWild == 1) {
				reel2winner = -288;
			} else {
				reel3winner = -288;
			}
			winvalue = 1;
		} else if (pickedResult < 900) {
			// bar winner
			Log.e("Winner", "Bar Winner");
			// Each reel draws from indices 0 to 2 on its own, so the three reels may show
			// different members of that set.
			reel1winner = nextRand.nextInt(3);
			reel1winner = 162-(reel1winner*50);
			if (reel1winner == 162) {
				reel1winner = -338;
			}
			reel2winner = nextRand.nextInt(3);
			reel2winner = 162-(reel2winner*50);
			if (reel2winner == 162) {
				reel2winner = -338;
			}
			reel3winner = nextRand.nextInt(3);
			reel3winner = 162-(reel3winner*50);
			if (reel3winner == 162) {
				reel3winner = -338;
			}
			winvalue = 2;
		} else if (pickedResult < 922) {
			// lemon winner
			Log.e("Winner", "Lemon Winner");
			reel1winner = -188; // lemon
			reel2winner = -188; // lemon
			reel3winner = -188; // lemon
			winvalue = 3;
		 } else if (pickedResult < 940) {
		// cherry winner
			 Log.e("Winner", "Cherry Winner");
			 reel1winner = -238; // cherry
			 reel2winner = -238; // cherry
			 reel3winner = -238; // cherry
			 winvalue = 6;
		 } else if (pickedResult < 955) {
		// bell winner
			 Log.e("Winner", "Bell Winner");
			 reel1winner = -38; // bell
			 reel2winner = -38; // bell
			 reel3winner = -38; // bell
			 winvalue = 8;
		 } else if (pickedResult < 968) {
		// diamond winner
			 Log.e("Winner", "Diamond Winner");
			 reel1winner = -138; // diamond
			 reel2winner = -138; // diamond
			 reel3winner = -138; // diamond
			 winvalue = 10;
		 } else if (pickedResult < 998) {
			// spin winner
			Log.e("Winner", "Spin Winner");
			isSpinWinner = true;
			reel1winner = -88; // spin
			reel2winner = -88; // spin
			reel3winner = -88; // spin
			winvalue = 1; // one stake below max bet, the odds panel's last row; max bet spins the wheel
		} else {
			 // 7 winner
			 Log.e("Winner", "7 Winner");
			 reel1winner = 12; // 7
			 reel2winner = 12; // 7
			 reel3winner = 12; // 7
			 winvalue = 20;
		}
		// Reels 2 and 3 spin freely until the reel before them stops and replaces this with a real
		// tick.
		reel3stop = 5000;
		reel2stop = 5000;
		moveReel();
	}
	
	/**
	 * One animation tick, repeated every 10 ms until reel 3 stops. Reel 1 always turns for 30
	 * ticks, then until it reaches reel1winner; that stop sets reel2stop 10 to 29 ticks ahead, and
	 * reel 2's stop sets reel3stop the same way. A reel past its stop tick keeps stepping 25 dp
	 * until its position equals its target, so targets must lie on the same grid.
	 */
	public void moveReel() {
		timerCounter++;
		boolean shouldreturn = false;
		Random theRandom = new Random();
		
		if (timerCounter <= 30) {
			reel1loc = reel1loc+25;
			if (reel1loc == 162) {
				reel1loc = -338;
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (50 * pixelDens), (int) (700 * pixelDens));
			params.leftMargin = (int) (64 * pixelDens);
			params.topMargin = (int)(reel1loc* pixelDens);
		    reel1.setLayoutParams(params);
		} else if (!is1stop) {
			// Once stopped, is1stop keeps this branch from running again, so reel 1 is left
			// untouched on later ticks.
			if (reel1winner == reel1loc) {
				turnBlurOff(1);
				reel2stop = timerCounter+10+theRandom.nextInt(20);
				is1stop = true;
				
			} else {
				reel1loc = reel1loc+25;
				if (reel1loc == 162) {
					reel1loc = -338;			
				}
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (50 * pixelDens), (int) (700 * pixelDens));
				params.leftMargin = (int) (64 * pixelDens);
				params.topMargin = (int)(reel1loc* pixelDens);
			    reel1.setLayoutParams(params);
			}
		}
		
		if (timerCounter <= reel2stop) {
			reel2loc = reel2loc+25;
			if (reel2loc == 162) {
				reel2loc = -338;			
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (50 * pixelDens), (int) (700 * pixelDens));
			params.leftMargin = (int) (126 * pixelDens);
			params.topMargin = (int)(reel2loc* pixelDens);
		    reel2.setLayoutParams(params);
		} else if (!is2stop) {
			if (reel2winner == reel2loc) {
				turnBlurOff(2);
				is2stop = true;
				reel3stop = timerCounter+10+theRandom.nextInt(20);
				
			} else {
				reel2loc = reel2loc+25;
				if (reel2loc == 162) {
					reel2loc = -338;			
				}
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (50 * pixelDens), (int) (700 * pixelDens));
				params.leftMargin = (int) (126 * pixelDens);
				params.topMargin = (int)(reel2loc* pixelDens);
			    reel2.setLayoutParams(params);
			}
		}
		
		
		if (timerCounter <= reel3stop) {
			reel3loc = reel3loc+25;
			if (reel3loc == 162) {
				reel3loc = -338;			
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (50 * pixelDens), (int) (700 * pixelDens));
			params.leftMargin = (int) (188 * pixelDens);
			params.topMargin = (int)(reel3loc* pixelDens);
		    reel3.setLayoutParams(params);
		} else if (reel3winner == reel3loc) {
			// all reels stopped
			shouldreturn = true;
			if (isSound) {
				mSoundManager.stopSound(8);
			}
			turnBlurOff(3);
			
			// A spin result at max bet unlocks the wheel, hides the odds panel and leaves the bet
			// buttons disabled until the wheel's payout finishes; at lower levels it pays
			// multiplier 1 like a plain win.
			if (isSpinWinner) {
				if (betlevel == 3) {
					if (isSound) {
						mSoundManager.playSound(10); //you won the spin
					}
					spinwheel.setEnabled(true);
					LayoutParams params;
					
					params = new LayoutParams((int) (276 * pixelDens), (int) (186 * pixelDens));
					params.leftMargin = (int) (23 * pixelDens);
					params.topMargin = (int) (-186 * pixelDens);
				
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					oddslayout.setLayoutParams(params);		
					oddson=false;
					oddsbtn.setEnabled(false);
					
				} else {
					// Turns the multiplier into chips: betamount × betlevel × multiplier, e.g. 5 ×
					// 2 × 1 = 10.
					winvalue = betamount*betlevel*winvalue;
					winnerLabel.setText(""+winvalue);
					payoutIncr = winvalue/20;
					if (payoutIncr < 1) {
						payoutIncr = 1;
					}
					curPayout = curBalance;
					curBalance = curBalance+winvalue;
					
					incrPayout();
				}
			} else {
				// No win re-enables the buttons at once; a win leaves that to incrPayout once the
				// count-up ends.
				if (winvalue == 0) {
					reelpull.setEnabled(true);
					spinreels.setEnabled(true);
					betone.setEnabled(true);
					betmax.setEnabled(true);
				} else {
					if (isSound) {
						mSoundManager.playSound(11); // you won
					}
					// Example: a bell (8) at level 2 pays 5 × 2 × 8 = 80, counted up in steps of
					// 80 / 20 = 4.
					winvalue = betamount*betlevel*winvalue;
					winnerLabel.setText(""+winvalue);
					// Integer division gives 0 for wins under 20, so the step is raised to 1; a
					// 5-chip win counts up one chip at a time.
					payoutIncr = winvalue/20;
					if (payoutIncr < 1) {
						payoutIncr = 1;
					}
					curPayout = curBalance;
					curBalance = curBalance+winvalue;
					
					incrPayout();
				}
			}
		} else {
			reel3loc = reel3loc+25;
			if (reel3loc == 162) {
				reel3loc = -338;			
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (50 * pixelDens), (int) (700 * pixelDens));
			params.leftMargin = (int) (188 * pixelDens);
			params.topMargin = (int)(reel3loc* pixelDens);
		    reel3.setLayoutParams(params);
		}
		
		// Each tick posts the next one 10 ms later on this thread's looper until the final stop
		// sets shouldreturn.
		if (!shouldreturn) {
	        final Handler theHandler = new Handler();
	        theHandler.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	            	moveReel();
	            }
	        }, 10);
	    }

	}

	/**
	 * Counts the shown balance from its pre-win value up to curBalance, which already includes the
	 * win, one payoutIncr every 20 ms. At or past the target it shows curBalance itself, so an
	 * overshooting step never appears, then re-enables the bet buttons and saves the balance.
	 */
	public void incrPayout() {
		curPayout= curPayout+payoutIncr;
		if (curPayout >= curBalance) {
			balanceLabel.setText(""+curBalance);
			reelpull.setEnabled(true);
			spinreels.setEnabled(true);
			betone.setEnabled(true);
			betmax.setEnabled(true);
			writeChips();
		} else {
			final Handler theHandler = new Handler();
	        theHandler.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	            	incrPayout();
	            }
	        }, 20);
			
	        balanceLabel.setText(""+curPayout);
		}
	}
	
	/**
	 * Must run after setContentView, since it looks the overlays up in the inflated layout.
	 */
	public void setupBlurImages() {
		reel1blur1 = (ImageView) findViewById(R.id.reel1blur1);
		reel1blur2 = (ImageView) findViewById(R.id.reel1blur2);
		reel1blur3 = (ImageView) findViewById(R.id.reel1blur3);
		reel1blur4 = (ImageView) findViewById(R.id.reel1blur4);
		reel2blur1 = (ImageView) findViewById(R.id.reel2blur1);
		reel2blur2 = (ImageView) findViewById(R.id.reel2blur2);
		reel2blur3 = (ImageView) findViewById(R.id.reel2blur3);
		reel2blur4 = (ImageView) findViewById(R.id.reel2blur4);
		reel3blur1 = (ImageView) findViewById(R.id.reel3blur1);
		reel3blur2 = (ImageView) findViewById(R.id.reel3blur2);
		reel3blur3 = (ImageView) findViewById(R.id.reel3blur3);
		reel3blur4 = (ImageView) findViewById(R.id.reel3blur4);
	}
	
	/**
	 * Full alpha on all twelve overlays at the start of each spin; turnBlurOff hides one reel's
	 * set as it stops.
	 */
	public void turnBlurOn() {
		reel1blur1.setAlpha(255);
		reel1blur2.setAlpha(255);
		reel1blur3.setAlpha(255);
		reel1blur4.setAlpha(255);
		
		reel2blur1.setAlpha(255);
		reel2blur2.setAlpha(255);
		reel2blur3.setAlpha(255);
		reel2blur4.setAlpha(255);
		
		reel3blur1.setAlpha(255);
		reel3blur2.setAlpha(255);
		reel3blur3.setAlpha(255);
		reel3blur4.setAlpha(255);
	}
	
	/**
	 * Only 1, 2 and 3 do anything; any other value leaves every overlay as is.
	 */
	public void turnBlurOff(int whichOne) {
		if (whichOne == 1) {
			reel1blur1.setAlpha(0);
			reel1blur2.setAlpha(0);
			reel1blur3.setAlpha(0);
			reel1blur4.setAlpha(0);
		}
		if (whichOne == 2) {
			reel2blur1.setAlpha(0);
			reel2blur2.setAlpha(0);
			reel2blur3.setAlpha(0);
			reel2blur4.setAlpha(0);
		}
		if (whichOne == 3) {
			reel3blur1.setAlpha(0);
			reel3blur2.setAlpha(0);
			reel3blur3.setAlpha(0);
			reel3blur4.setAlpha(0);
		}
	}
	
	/**
	 * Slot i of the wheel rests at wheelAngles[i] degrees and pays wheelValues[i] chips; the spin
	 * handler picks one index uniformly from 0 to 19.
	 */
	public void setupArrays() {
		wheelValues = new int[20];
		wheelAngles = new int[20];	
		
		wheelAngles[0]= 0; wheelValues[0]= 60;
		wheelAngles[1]= 18; wheelValues[1]= 100;
		wheelAngles[2]= 37; wheelValues[2]= 25;
		wheelAngles[3]= 56; wheelValues[3]= 400;
		wheelAngles[4]= 75; wheelValues[4]= 20;
		wheelAngles[5]= 93; wheelValues[5]= 200;
		wheelAngles[6]= 111; wheelValues[6]= 60;
		wheelAngles[7]= 130; wheelValues[7]= 100;
		wheelAngles[8]= 148; wheelValues[8]= 40;
		wheelAngles[9]= 167; wheelValues[9]= 1000;
		wheelAngles[10]= 184; wheelValues[10]= 25;
		wheelAngles[11]= 201; wheelValues[11]= 150;
		wheelAngles[12]= 219; wheelValues[12]= 30;
		wheelAngles[13]= 236; wheelValues[13]= 125;
		wheelAngles[14]= 253; wheelValues[14]= 75;
		wheelAngles[15]= 271; wheelValues[15]= 250;
		wheelAngles[16]= 288; wheelValues[16]= 40;
		wheelAngles[17]= 306; wheelValues[17]= 100;
		wheelAngles[18]= 324; wheelValues[18]= 50;
		wheelAngles[19]= 342; wheelValues[19]= 500;
	}
	
	/**
	 * Locks every bet and spin button while the reels turn; the odds button is left as it is here.
	 */
	public void disableBtns() {
		reelpull.setEnabled(false);
		betone.setEnabled(false);
		betmax.setEnabled(false);
		spinwheel.setEnabled(false);
		spinreels.setEnabled(false);
	}
	
	
	/**
	 * Builds the odds panel as a 3 × 8 grid of labels. Column i (1 to 3) sits at 96, 154 or 213 dp
	 * and scales the row multiplier by i, and each cell shows betamount times that. Example: the
	 * row with multiplier 8, the bell payout in doSpin, shows 5 × 8 × 2 = 80 in column 2.
	 */
	public void writeOdds() {
		oddslayout= (RelativeLayout) findViewById(R.id.oddspayoutholder);
		int leftpos = 0;
		int toppos = 0;
		int theval = 0;
		for (int i = 1; i < 4; i++) {
			for (int j = 1; j< 9; j++) {
				if (j == 1) {
					theval = 20;
					toppos = 5;
				} else if (j == 2) {
					theval = 10;
					toppos = 26;
				} else if (j == 3) {
					theval = 8;
					toppos = 48;
				} else if (j == 4) {
					theval = 6;
					toppos = 69;
				} else if (j == 5) {
					theval = 3;
					toppos = 91;
				} else if (j == 6) {
					theval = 2;
					toppos = 112;
				} else if (j == 7) {
					theval = 1;
					toppos = 134;
				} else {
					theval = 1;
					toppos = 155;
				}
				
				if (i == 1) {
					leftpos = 96;
				} else if (i == 2) {
					leftpos = 154;
					theval= theval*2;
				} else {
					leftpos = 213;
					theval= theval*3;
				}
				
				
				
				TextView nexttext= new TextView(getApplicationContext());
				LayoutParams params = new RelativeLayout.LayoutParams((int) (59 * pixelDens), (int) (25 * pixelDens));
				params.leftMargin = (int) (leftpos * pixelDens);
				params.topMargin = (int)(toppos* pixelDens);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				nexttext.setLayoutParams(params);
				nexttext.setTextColor(Color.WHITE);
				nexttext.setTextSize(13);
				nexttext.setGravity(Gravity.CENTER);
				// The last row's third cell stays blank, matching doSpin, where the spin result at
				// max bet opens the wheel instead of paying.
				if (i != 3 || j != 8) {
					nexttext.setText(""+(betamount*theval));
				}
				oddslayout.addView(nexttext);
				nexttext.bringToFront();
			}
		}
	}
	
	/**
	 * Saves curBalance under the key onCreate reads; commit writes synchronously, so the value is
	 * stored before the call returns.
	 */
	public void writeChips() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("curChip", curBalance);
		edit.commit();
	}
}
