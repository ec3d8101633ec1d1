/*
 * Runs a single-player craps table. Chips dragged from four denomination buttons are hit-tested
 * against a list of table regions, then dropped into betholder as image buttons whose crapsChip
 * tag holds the stake and the bet location. A roll picks one of 36 ordered dice pairs and, after
 * its animation, settles every location: findChipsWithBetLoc and takeBetChipWin only record
 * winners in payList and view indexes in the index lists, and then payBets, takeBets and a delayed
 * cleanup credit, animate and remove them in that order. curpoint separates come-out (0) from
 * point rolls and decides both which regions take bets and how each total settles. The balance is
 * kept in curbalance and stored in default SharedPreferences under "curChip".
 */
package com.drarinex.casino;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class CrapsActivity extends CasinoBaseActivity {
	/**
	 * Placed bet chips; each child is an ImageButton tagged with a crapsChip, and settlement
	 * refers to chips by child index, so no view may be added or removed while those indexes are
	 * pending.
	 */
	RelativeLayout betholder;
	/**
	 * Temporary payout coin stacks built by payBets and cleared by takeBetsStay.
	 */
	RelativeLayout winholder;
	boolean shouldmovecome;
	SoundManager1 mSoundManager;
	boolean issound;

	TextView rolllabel;
	TextView balance;
	
	int die1;
	int die2;

	/**
	 * Landing spot of the chip being placed, in table dp units; the animation listener in
	 * writeChip reads it when the chip lands.
	 */
	Point moveto;
	/**
	 * Horizontal dp margin that centres the 320 dp table on wider screens; subtracted from raw
	 * touch coordinates before hit-testing.
	 */
	int xOffset;
	int yOffset;
	/**
	 * A single toast, reused to show the hover text of the region under the dragged chip.
	 */
	Toast hovernotification;
	/**
	 * Highlight image for the region under the dragged chip; alpha 0 hides it.
	 */
	ImageView sel;
	Button quick1,quick2,quick3,quick4;
	/**
	 * Point puck, placed by setBetOn and hidden by setBetOff.
	 */
	ImageView beton;
	ImageView chipDrag;
	ImageButton chipBtn1;
	ImageButton chipBtn2;
	ImageButton chipBtn3;
	ImageButton chipBtn4;
	ImageButton dice1;
	ImageButton dice2;
	Button rollbtn;
	/**
	 * Denomination of the chip being dragged (1, 5, 25 or 100), or 0 after a drop or a cancelled
	 * drag.
	 */
	int curchip;
	/**
	 * Location under the dragged chip (1-based index into hoverboxes), 0 when there is none; a
	 * chip is placed on release only when this is non-zero.
	 */
	int curhover = 0;
	/**
	 * Cleared while a roll settles and while a dragged chip is in flight; it blocks new drags and
	 * quick bets.
	 */
	boolean canBet = true;
	/**
	 * Cleared during settlement and during a removal animation, so a tap cannot refund chips that
	 * are about to be settled or removed.
	 */
	boolean canRemove = true;
	/**
	 * Location being removed, kept here so the delayed removal task in removeBetChip can read it.
	 */
	int removebetloc;
	/**
	 * Screen density used to turn the table's dp coordinates into pixel margins.
	 */
	float pixelDens;
	RelativeLayout.LayoutParams chipMove;
	/**
	 * Table regions; list position + 1 is the location id stored on every chip and passed to every
	 * settlement call.
	 */
	ArrayList<crapsHover> hoverboxes = new ArrayList<crapsHover>();
	/**
	 * One winning entry per location, with the stakes at that location summed by addtoPayList.
	 */
	List<CrapsChipWin> payList = new ArrayList<CrapsChipWin>();
	/**
	 * Snapshot of the chips on the table at the last seven-out, replayed by the recap's repeat
	 * button.
	 */
	List<crapsChip> repeatList = new ArrayList<crapsChip>();
	/**
	 * Child indexes of chips whose stake is being returned, animated off by takeBetChipWin.
	 */
	List<Integer> payWinList = new ArrayList<Integer>();
	/**
	 * Child indexes of losing chips for the current roll.
	 */
	List<Integer> takeList = new ArrayList<Integer>();
	/**
	 * Every child index to remove once the settlement animations end.
	 */
	List<Integer> finaltakeList = new ArrayList<Integer>();
	/**
	 * Current point total, or 0 on the come-out roll.
	 */
	int curpoint = 0;
	/**
	 * Overwritten from preferences in onCreate.
	 */
	int curbalance = 1000;
	boolean[] dontcomebet = new boolean[7];
	boolean quickbetsvisible = true;
	int rollcount = 0;
	int pointsmade = 0;
	/**
	 * Balance at the start of the current shooter and chips bought since, so the recap can report
	 * winnings without purchases.
	 */
	int startbalance = 0;
	int buyin = 0;
	/**
	 * Count per dice total; index total - 2 maps totals 2..12 to slots 0..10.
	 */
	int[] numberroll = new int[11];
	/**
	 * The 36 ordered dice pairs built by setupRollArray.
	 */
	int[][] rolls;
	/**
	 * Set on a seven-out so the delayed cleanup opens the recap dialog.
	 */
	boolean showrecap = false;
	Dialog dialog;

	/**
	 * Enum used to identify the tracker that needs to be used for tracking.
	 */
	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}

	Context myApp = this;
	/**
	 * One tracker per name, created on first request by getTracker.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature and the fullscreen flag are requested before setContentView, which
		// Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.maincraps);

		pixelDens = getResources().getDisplayMetrics().density;
		// Screen width in dp. The table layout is 320 dp wide, so a wider screen gets half the
		// surplus as a left offset; for example, a 400 dp screen gives xOffset = (400 - 320) / 2 =
		// 40.
		final int dp = (int) (getWindowManager().getDefaultDisplay().getWidth() / pixelDens);
		if (dp <= 320) {
			xOffset = 0;
		} else {
			xOffset = (dp - 320) / 2;
		}

		// Both setup calls depend on pixelDens, so they run after it is read; setupArrays fills
		// hoverboxes, which every hit test and every settlement indexes.
		setupChips();
		setupArrays();

		sel = (ImageView) findViewById(R.id.sel);
		sel.setAlpha(0);

		// The toast is configured once here (top-centre, centred text) and shown and cancelled at
		// once; setSelImage later reuses it by changing its text.
		hovernotification = Toast.makeText(myApp, "Welcome",
				Toast.LENGTH_LONG);
		hovernotification.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		TextView v = (TextView) ((LinearLayout) hovernotification.getView())
				.getChildAt(0);
		v.setGravity(Gravity.CENTER_HORIZONTAL);
		hovernotification.show();
		hovernotification.cancel();

		betholder = (RelativeLayout) findViewById(R.id.betholder);
		winholder = (RelativeLayout) findViewById(R.id.winholder);
		rolllabel = (TextView) findViewById(R.id.roll);
		beton = (ImageView) findViewById(R.id.beton);
		// The puck stays hidden until a point is set.
		beton.setVisibility(View.GONE);

		quick1 = (Button) findViewById(R.id.quick1);
		quick2 = (Button) findViewById(R.id.quick2);
		quick3 = (Button) findViewById(R.id.quick3);
		quick4 = (Button) findViewById(R.id.quick4);
		
		dice1 = (ImageButton) findViewById(R.id.dice1);
		dice2 = (ImageButton) findViewById(R.id.dice2);
		rollbtn = (Button) findViewById(R.id.rollbtn);

		resetNumberRoll();

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(CrapsActivity.this);
		issound = settings.getBoolean("savedSound", true);
		// The balance is restored from the key that writeBalance stores, with 2000 on first run;
		// the start balance captured here is the base for the recap's winnings.
		curbalance = settings.getInt("curChip", 2000);
		balance = (TextView) findViewById(R.id.balance);
		balance.setText("" + curbalance);
		startbalance = curbalance;

		setupSound();
		// Must run before the first roll, because diceClick1 indexes rolls.
		setupRollArray();
		
		// Get tracker.
		Tracker t = getTracker(
				TrackerName.APP_TRACKER);

		// Set screen name.
		t.setScreenName(getClass().getSimpleName());

		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	/**
	 * Creates and caches one tracker per TrackerName on first use, each built from the same
	 * R.xml.global_tracker configuration; synchronized so two callers cannot create two trackers
	 * for one key.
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
	 * Registers the chip sound first and the roll sound second; callers play index 0 when a chip
	 * lands and index 1 on a roll, so this order must stay in step with them.
	 */
	public void setupSound() {
		mSoundManager = new SoundManager1();
		mSoundManager.initSounds(getBaseContext(), new int[] { R.raw.chip,
				R.raw.crapsroll });
	}

	/**
	 * Handles a tap on either die. It acts only when the roll button is enabled and no chip is in
	 * flight. It disables betting, removal and the three controls, so a second roll cannot start
	 * before handlePostRoll's delayed cleanup turns them back on.
	 */
	public void diceClick(View V) {
		if(rollbtn.isEnabled() && canBet) {
			shouldmovecome = false;
			canRemove = false;
			canBet = false;
			rollbtn.setEnabled(false);
			dice1.setEnabled(false);
			dice2.setEnabled(false);
			diceClick1();
		}
	}

	/**
	 * Picks the outcome, shows the faces, counts the total and starts the roll animation;
	 * settlement is not done here but chained from the end of the second die's animation.
	 */
	public void diceClick1() {
		if (issound) {
			mSoundManager.playSound(1);
		}

		rollcount++;
		Random rand = new Random();
		// A uniform index into the 36 ordered pairs gives true two-dice odds; for example, i = 14
		// selects rolls[14] = {3, 3}, a hard six.
		int i = rand.nextInt(36);
		die1 = rolls[i][0];
		die2 = rolls[i][1];

		rolllabel.setTextColor(Color.YELLOW);
		rolllabel.setText("Rolling");
		
		if (die1 == 1)
			dice1.setImageResource(R.drawable.dice1);
		if (die1 == 2)
			dice1.setImageResource(R.drawable.dice2);
		if (die1 == 3)
			dice1.setImageResource(R.drawable.dice3);
		if (die1 == 4)
			dice1.setImageResource(R.drawable.dice4);
		if (die1 == 5)
			dice1.setImageResource(R.drawable.dice5);
		if (die1 == 6)
			dice1.setImageResource(R.drawable.dice6);

		if (die2 == 1)
			dice2.setImageResource(R.drawable.dice1);
		if (die2 == 2)
			dice2.setImageResource(R.drawable.dice2);
		if (die2 == 3)
			dice2.setImageResource(R.drawable.dice3);
		if (die2 == 4)
			dice2.setImageResource(R.drawable.dice4);
		if (die2 == 5)
			dice2.setImageResource(R.drawable.dice5);
		if (die2 == 6)
			dice2.setImageResource(R.drawable.dice6);
		
		// Totals 2..12 map to slots 0..10; for example, 3 + 4 = 7 increments numberroll[5].
		numberroll[die1+die2-2]++;

		// Each die slides in from (-100, -40) px with an overshoot over 500 ms while it spins to a
		// random angle over 450 ms; fill-after keeps the final tilt.
		AnimationSet rollAnimation = new AnimationSet(false);
		TranslateAnimation rollTransAnimation = new TranslateAnimation(
				TranslateAnimation.ABSOLUTE, -100, TranslateAnimation.ABSOLUTE,
				0, TranslateAnimation.ABSOLUTE, -40,
				TranslateAnimation.ABSOLUTE, 0);
		rollTransAnimation.setDuration(500);
		rollTransAnimation.setFillAfter(false);
		rollTransAnimation.setInterpolator(new OvershootInterpolator());
		rollAnimation.addAnimation(rollTransAnimation);
		int temp = rand.nextInt(360);
		RotateAnimation rotate = new RotateAnimation(0, temp,
				RotateAnimation.RELATIVE_TO_SELF, (float) 0.5,
				RotateAnimation.RELATIVE_TO_SELF, (float) 0.5);
		rotate.setDuration(450);
		rotate.setInterpolator(new LinearInterpolator());
		rollAnimation.addAnimation(rotate);
		rollAnimation.setFillAfter(true);
		dice1.startAnimation(rollAnimation);

		AnimationSet rollAnimationB = new AnimationSet(false);
		// The second die reuses the same translation but gets its own random rotation; only this
		// set carries the listener, so settlement starts once, 500 ms after it finishes.
		rollAnimationB.addAnimation(rollTransAnimation);
		temp = rand.nextInt(360);
		RotateAnimation rotateB = new RotateAnimation(0, temp,
				RotateAnimation.RELATIVE_TO_SELF, (float) 0.5,
				RotateAnimation.RELATIVE_TO_SELF, (float) 0.5);
		rotateB.setDuration(450);
		rotateB.setInterpolator(new LinearInterpolator());
		rollAnimationB.addAnimation(rotateB);
		rollAnimationB.setFillAfter(true);
		rollAnimationB
				.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationEnd(Animation animation) {
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							public void run() {
								rolllabel.setText("Checking Bets");
								handlePostRoll();
							}
						}, 500);
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationStart(Animation animation) {
					}
				});
		dice2.startAnimation(rollAnimationB);

		// Writes the balance on every roll; chip placement and removal do not call writeBalance,
		// so their changes are stored here.
		writeBalance();
	}

	/**
	 * Settles every bet for die1 + die2. One-roll bets go first, then the come-out or point branch
	 * queues winnings in payList, losers in takeList and returned stakes through takeBetChipWin.
	 * payBets and takeBets then animate them, and a delayed task removes chips, moves fresh come
	 * bets and re-enables play. A payout credits only the winnings: a chip stays on the table
	 * unless it is returned or taken.
	 */
	public void handlePostRoll() {

		checkOneTimeBets();

		if (curpoint == 0) {
			// On come-out, 4, 5, 6, 8, 9 or 10 sets the point; 2, 3, 7, 11 and 12 leave curpoint
			// at 0.
			if (die1+die2 > 3 && die1+die2 < 11 && die1+die2 != 7) { // if newly made point
				curpoint = die1+die2;
				// For the new point, a come bet already on that number wins and comes down, and
				// its odds stake is returned without a payout. The pass and don't pass odds texts
				// are rewritten so getWinMultiple pays true odds for this point; for example,
				// point 4 makes pass odds pay 2 to 1.
				if(curpoint == 4) {
					findChipsWithBetLoc(42,1);  // Winner Come Bet
					takeBetChipWin(42);
					takeBetChipWin(13);  //Come Bet Odds
					hoverboxes.get(55-1).sethoverstring("Don't Pass Odds\n1 to 2");
					hoverboxes.get(54-1).sethoverstring("Pass Line Odds\n2 to 1");
				} else if(curpoint == 5) {
					findChipsWithBetLoc(43,1);  // Winner Come Bet
					takeBetChipWin(43);
					takeBetChipWin(14);  //Come Bet Odds
					hoverboxes.get(55-1).sethoverstring("Don't Pass Odds\n2 to 3");
					hoverboxes.get(54-1).sethoverstring("Pass Line Odds\n3 to 2");
				}else if(curpoint == 6) {
					findChipsWithBetLoc(44,1);  // Winner Come Bet
					takeBetChipWin(44);
					takeBetChipWin(15);  //Come Bet Odds
					hoverboxes.get(55-1).sethoverstring("Don't Pass Odds\n5 to 6");
					hoverboxes.get(54-1).sethoverstring("Pass Line Odds\n6 to 5");
				}else if(curpoint == 8) {
					findChipsWithBetLoc(45,1);  // Winner Come Bet
					takeBetChipWin(45);
					takeBetChipWin(16);  //Come Bet Odds
					hoverboxes.get(55-1).sethoverstring("Don't Pass Odds\n5 to 6");
					hoverboxes.get(54-1).sethoverstring("Pass Line Odds\n6 to 5");
				}else if(curpoint == 9) {
					findChipsWithBetLoc(46,1);  // Winner Come Bet
					takeBetChipWin(46);
					takeBetChipWin(17);  //Come Bet Odds
					hoverboxes.get(55-1).sethoverstring("Don't Pass Odds\n2 to 3");
					hoverboxes.get(54-1).sethoverstring("Pass Line Odds\n3 to 2");
				}else if(curpoint == 10) {
					findChipsWithBetLoc(47,1);  // Winner Come Bet
					takeBetChipWin(47);
					takeBetChipWin(18);  //Come Bet Odds
					hoverboxes.get(55-1).sethoverstring("Don't Pass Odds\n1 to 2");
					hoverboxes.get(54-1).sethoverstring("Pass Line Odds\n2 to 1");
				}
				// setBetOn reads curpoint, so it must follow the assignment above.
				setBetOn();
			}
			// Come-out seven: pass wins, don't pass loses, come bets on numbers lose, and don't
			// come and lay bets win and come down; come odds and don't come odds are returned
			// unpaid.
			if(die1+die2 == 7) {
				findChipsWithBetLoc(1,1);
				findChipsWithBetLoc(2,3);
				for(int i = 42;i < 48;i++){
					findChipsWithBetLoc(i,3);
				}
				for(int i = 13;i < 19;i++){
					takeBetChipWin(i);
				}
				for(int i = 48;i < 54;i++){
					findChipsWithBetLoc(i,1);
					takeBetChipWin(i);
				}
				for(int i = 25;i < 31;i++){
					takeBetChipWin(i);
				}
				for(int i = 19;i < 25;i++){
					findChipsWithBetLoc(i,1);
					takeBetChipWin(i);
				}
			}
			// A come-out eleven pays pass and takes don't pass.
			if(die1+die2 == 11) {
				findChipsWithBetLoc(1,1);
				findChipsWithBetLoc(2,3);
			}
			// Craps on come-out takes pass; don't pass wins on 2 or 3, while 12 leaves it standing
			// as a push.
			if(die1+die2 == 2 || die1+die2 == 3 || die1+die2 == 12) {
				findChipsWithBetLoc(1,3);
				if(die1+die2 == 2 || die1+die2 == 3) {
					findChipsWithBetLoc(2,1);
				}
			}
		} else {
			// With a point on, 2 or 3 takes a fresh come bet and pays a fresh don't come bet.
			if(die1+die2 == 2) {
				findChipsWithBetLoc(4,3);
				findChipsWithBetLoc(41,1);
			} else if(die1+die2 == 3) {
				findChipsWithBetLoc(4,3);
				findChipsWithBetLoc(41,1);
			} else if(die1+die2 == 4) {
				// A number roll first slides any fresh come (4) or don't come (41) chips to that
				// number's box. These chips keep 4 or 41 until the relabel in the delayed task, so
				// the calls that follow for 42–53 touch only bets that were already on the number.
				if(findbetcount(4) != 0) {
					moveComeBet(42);
				}
				if(findbetcount(41) != 0) {
					moveDontComeBet(48);
				}

				// For 4: lay 4 loses, place 4 wins and stays up, the come bet on 4 and its odds
				// win and come down, and don't come on 4 with its odds loses. The branches for 5
				// to 10 repeat this with their own locations, and 6 and 8 also pay Big 6 or Big 8.
				findChipsWithBetLoc(19,3);  //lay 4
				findChipsWithBetLoc(7,1);   //place 4
				findChipsWithBetLoc(42,1);  // Winner Come Bet
				takeBetChipWin(42);
				findChipsWithBetLoc(13,1);  //Come Bet Odds
				takeBetChipWin(13);
				findChipsWithBetLoc(48,3);
				findChipsWithBetLoc(25,3); //Don't Come Odds 4
			} else if(die1+die2 == 5) {
				if(findbetcount(4) != 0) {
					moveComeBet(43);
				}
				if(findbetcount(41) != 0) {
					moveDontComeBet(49);
				}

				findChipsWithBetLoc(20,3);
				findChipsWithBetLoc(8,1);
				findChipsWithBetLoc(43,1);
				takeBetChipWin(43);
				findChipsWithBetLoc(14,1);  //Come Bet Odds
				takeBetChipWin(14);
				findChipsWithBetLoc(49,3);
				findChipsWithBetLoc(26,3); //Don't Come Odds 5
			} else if(die1+die2 == 6) {
				if(findbetcount(4) != 0) {
					moveComeBet(44);
				}
				if(findbetcount(41) != 0) {
					moveDontComeBet(50);
				}

				findChipsWithBetLoc(21,3);
				findChipsWithBetLoc(9,1);
				findChipsWithBetLoc(5,1);  // Big 6
				findChipsWithBetLoc(44,1);
				takeBetChipWin(44);
				findChipsWithBetLoc(15,1);  //Come Bet Odds
				takeBetChipWin(15);
				findChipsWithBetLoc(50,3);
				findChipsWithBetLoc(27,3); //Don't Come Odds 6
			} else if(die1+die2 == 8) {
				if(findbetcount(4) != 0) {
					moveComeBet(45);
				}
				if(findbetcount(41) != 0) {
					moveDontComeBet(51);
				}

				findChipsWithBetLoc(22,3);
				findChipsWithBetLoc(10,1);
				findChipsWithBetLoc(6,1); // Big 8
				findChipsWithBetLoc(45,1);
				takeBetChipWin(45);
				findChipsWithBetLoc(16,1);
				takeBetChipWin(16);
				findChipsWithBetLoc(51,3);
				findChipsWithBetLoc(28,3); //Don't Come Odds 8
			} else if(die1+die2 == 9) {
				if(findbetcount(4) != 0) {
					moveComeBet(46);
				}
				if(findbetcount(41) != 0) {
					moveDontComeBet(52);
				}

				findChipsWithBetLoc(23,3);
				findChipsWithBetLoc(11,1);
				findChipsWithBetLoc(46,1);
				takeBetChipWin(46);
				findChipsWithBetLoc(17,1);  //Come Bet Odds
				takeBetChipWin(17);
				findChipsWithBetLoc(52,3);
				findChipsWithBetLoc(29,3); //Don't Come Odds 9
			} else if(die1+die2 == 10) {
				if(findbetcount(4) != 0) {
					moveComeBet(47);
				}
				if(findbetcount(41) != 0) {
					moveDontComeBet(53);
				}

				findChipsWithBetLoc(24,3);
				findChipsWithBetLoc(12,1);
				findChipsWithBetLoc(47,1);
				takeBetChipWin(47);
				findChipsWithBetLoc(18,1);
				takeBetChipWin(18);  //Come Bet Odds
				findChipsWithBetLoc(53,3);
				findChipsWithBetLoc(30,3); //Don't Come Odds 10
			} else if(die1+die2 == 11) {
				// Eleven pays a fresh come bet and takes a fresh don't come bet.
				findChipsWithBetLoc(4,1);
				findChipsWithBetLoc(41,3);
			} else if(die1+die2 == 12) {
				// Twelve takes a fresh come bet and leaves don't come as a push.
				findChipsWithBetLoc(4,3);
			}
			// This test comes after the come-bet handling, so a come bet on the point number and
			// the pass line settle on the same roll.
			if(die1+die2 == curpoint) {  //handle pass wins
				handlePointMade();
			} 
			// Seven out. The table is copied into repeatList, in place of the last shooter's, before
			// anything is removed, so the recap can re-place it. Every standing bet is settled, and
			// the recap is shown after the cleanup.
			if(die1+die2 == 7) {  //handle seven out
				setBetOff();

				//Add all chips to repeat array
				repeatList.clear();
				for(int i = 0;i < betholder.getChildCount();i++){
					repeatList.add((crapsChip) betholder.getChildAt(i).getTag());
				}

				for(int i = 5;i < 19;i++){
					findChipsWithBetLoc(i,3);  // big 6/8, place and come odds lose
				}
				for(int i = 19;i < 25;i++){
					findChipsWithBetLoc(i,1);
					takeBetChipWin(i);  // lay bets win
				}
				for(int i = 32;i < 36;i++){  //Hard Ways
					findChipsWithBetLoc(i,3);
				}
				for(int i = 42;i < 48;i++){
					findChipsWithBetLoc(i,3);  // come bets lose
				}
				for(int i = 48;i < 54;i++){
					findChipsWithBetLoc(i,1);
					takeBetChipWin(i);  // don't come bets win
				}
				for(int i = 25;i < 31;i++){
					findChipsWithBetLoc(i,1);
					takeBetChipWin(i);  // don't come odds win
				}
				// Line bets and fresh come bets: pass and its odds lose, don't pass and its odds
				// win, a fresh come bet wins and the don't come bar loses.
				findChipsWithBetLoc(1,3);
				findChipsWithBetLoc(54,3);
				findChipsWithBetLoc(2,1);
				findChipsWithBetLoc(55,1);
				findChipsWithBetLoc(4,1);
				findChipsWithBetLoc(41,3);
				
				takeBetChipWin(55); //Handle Don't Pass Odds
				takeBetChipWin(2); //Handle Don't Pass Bar
				takeBetChipWin(4); //Handle Come
				takeBetChipWin(31); //Handle Any 7
				
				showrecap = true;
			} else {
				// Only non-seven rolls reach here; on a seven-out the hard ways are already taken
				// in the loop above.
				checkHardWays();
			}
		}

		// Both run before the delayed task because they fill the index lists it consumes; payBets
		// credits winnings at once.
		payBets();
		takeBets();

		// 1100 ms outlasts the losing-chip slide (500 ms) and the returned-stake slide (starts at
		// 800 ms, lasts 250 ms), so views are removed only after they have left.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				// remove from the highest index down so earlier indexes stay valid
				Collections.sort(finaltakeList);
				for (int j = finaltakeList.size() - 1; j >= 0; j--) {
					betholder.removeViewAt(finaltakeList.get(j));
					finaltakeList.remove(j);
				}
				// The index lists are emptied so the next roll starts clean.
				for (int j = takeList.size() - 1; j >= 0; j--) {
					takeList.remove(j);
				}
				for (int j = payWinList.size() - 1; j >= 0; j--) {
					payWinList.remove(j);
				}
				
				// After a normal roll, play resumes here; after a seven-out it resumes 500 ms
				// later, once the recap has opened.
				if (!showrecap) {
					rollbtn.setEnabled(true);
					dice1.setEnabled(false);
					dice2.setEnabled(false);
					rolllabel.setTextColor(Color.WHITE);
					rolllabel.setText("Tap Dice to Roll");
					canBet = true;
					canRemove = true;
				} else {
					
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {
							showRecap();
							rollbtn.setEnabled(true);
							dice1.setEnabled(false);
							dice2.setEnabled(false);
							rolllabel.setTextColor(Color.WHITE);
							rolllabel.setText("Tap Dice to Roll");
							canBet = true;
							canRemove = true;
						}
					}, 500);
				}
				
				
				// Fresh come and don't come bets that survived move to the box for the number
				// rolled; for example, after an 8 a come chip at 4 becomes 45 and a don't come
				// chip at 41 becomes 51. For other totals loc stays 0, so the chip keeps its
				// place. This runs after the removals, so it sees the final child list.
				for (int j = 0; j < betholder.getChildCount(); j++) {
					crapsChip j1 = (crapsChip) betholder.getChildAt(j).getTag();
					if(j1.getbetloc() == 4) {
						
						int loc = 0;
						if (die1 + die2 == 4) {
							loc = 42;
						} else if (die1 + die2 == 5) {
							loc = 43;
						} else if (die1 + die2 == 6) {
							loc = 44;
						} else if (die1 + die2 == 8) {
							loc = 45;
						} else if (die1 + die2 == 9) {
							loc = 46;
						} else if (die1 + die2 == 10) {
							loc = 47;
						}
						if(loc != 0) {
							j1.setbetloc(loc);
						}
					}
					if(j1.getbetloc() == 41) {
						
						int loc = 0;
						if (die1 + die2 == 4) {
							loc = 48;
						} else if (die1 + die2 == 5) {
							loc = 49;
						} else if (die1 + die2 == 6) {
							loc = 50;
						} else if (die1 + die2 == 8) {
							loc = 51;
						} else if (die1 + die2 == 9) {
							loc = 52;
						} else if (die1 + die2 == 10) {
							loc = 53;
						}
						if(loc != 0) {
							j1.setbetloc(loc);
						}
					}
				}
			}
		}, 1100);
	}

	/**
	 * Moves every fresh come chip (location 4) to the chip place of newloc without changing its
	 * location id, which handlePostRoll updates later. The new margins are set first and the
	 * animation starts from the old offset, so the chip slides from where it was; for example,
	 * going from leftMargin 200 px to 150 px animates from +50 to 0.
	 */
	public void moveComeBet(int newloc) {
		for (int j = 0; j < betholder.getChildCount(); j++) {
			crapsChip j1 = (crapsChip) betholder.getChildAt(j).getTag();
			if (j1.getbetloc() == 4) {
				ImageButton abutton = (ImageButton) betholder.getChildAt(j);
				int oldX = ((RelativeLayout.LayoutParams) abutton
						.getLayoutParams()).leftMargin;
				int oldY = ((RelativeLayout.LayoutParams) abutton
						.getLayoutParams()).topMargin;

				// Chip places are in dp and become pixel margins through pixelDens.
				int moveTo2x = (int) (hoverboxes.get(newloc - 1).getchipplace().x * pixelDens);
				int moveTo2y = (int) (hoverboxes.get(newloc - 1).getchipplace().y * pixelDens);

				RelativeLayout.LayoutParams aParam = new RelativeLayout.LayoutParams(
						((RelativeLayout.LayoutParams) abutton
								.getLayoutParams()));
				aParam.setMargins(moveTo2x, moveTo2y, 0, 0);
				abutton.setLayoutParams(aParam);
				
				TranslateAnimation taChip = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, oldX - moveTo2x,
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE, oldY - moveTo2y,
						TranslateAnimation.ABSOLUTE, 0);
				taChip.setDuration(250);
				taChip.setInterpolator(new LinearInterpolator());
				taChip.setFillAfter(false);
				abutton.startAnimation(taChip);
			}
		}
	}

	/**
	 * Does the same as moveComeBet for fresh don't come chips at 41, moving them to the don't come
	 * boxes 48..53.
	 */
	public void moveDontComeBet(int newloc) {
		for (int j = 0; j < betholder.getChildCount(); j++) {
			crapsChip j1 = (crapsChip) betholder.getChildAt(j).getTag();
			if (j1.getbetloc() == 41) {
				ImageButton abutton = (ImageButton) betholder.getChildAt(j);
				int oldX = ((RelativeLayout.LayoutParams) abutton
						.getLayoutParams()).leftMargin;
				int oldY = ((RelativeLayout.LayoutParams) abutton
						.getLayoutParams()).topMargin;

				int moveTo2x = (int) (hoverboxes.get(newloc - 1).getchipplace().x * pixelDens);
				int moveTo2y = (int) (hoverboxes.get(newloc - 1).getchipplace().y * pixelDens);

				RelativeLayout.LayoutParams aParam = new RelativeLayout.LayoutParams(
						((RelativeLayout.LayoutParams) abutton
								.getLayoutParams()));
				aParam.setMargins(moveTo2x, moveTo2y, 0, 0);
				abutton.setLayoutParams(aParam);
				
				TranslateAnimation taChip = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, oldX - moveTo2x,
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE, oldY - moveTo2y,
						TranslateAnimation.ABSOLUTE, 0);
				taChip.setDuration(250);
				taChip.setInterpolator(new LinearInterpolator());
				taChip.setFillAfter(false);
				abutton.startAnimation(taChip);
			}
		}
	}

	/**
	 * Returns the stake of every chip at chipLoc: each chip's value is added back to the balance
	 * and stored, and its child index is queued for a downward slide and for removal in
	 * handlePostRoll's cleanup. Any winnings for the same chip are queued separately by
	 * findChipsWithBetLoc.
	 */
	public void takeBetChipWin(int chipLoc) {

		for (int j = 0; j < betholder.getChildCount(); j++) {
			crapsChip j1 = (crapsChip) betholder.getChildAt(j).getTag();
			if (j1.getbetloc() == chipLoc) {
				curbalance += j1.getvalue();
				writeBalance();
				balance.setText("" + curbalance);
				payWinList.add(j);
				finaltakeList.add(j);
			}
		}

		// The task reads payWinList when it fires 800 ms later, so it animates every index queued
		// by all calls during this settlement; the 1100 ms cleanup empties the list after that.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {

				for (int j = payWinList.size() - 1; j >= 0; j--) {
					TranslateAnimation taChip = new TranslateAnimation(
							TranslateAnimation.ABSOLUTE, 0,
							TranslateAnimation.ABSOLUTE, 0,
							TranslateAnimation.ABSOLUTE, 0,
							TranslateAnimation.ABSOLUTE, (int) (300 * pixelDens));
					taChip.setDuration(250);
					taChip.setInterpolator(new LinearInterpolator());
					// Fill-after keeps the chip off-screen until it is removed.
					taChip.setFillAfter(true);
					betholder.getChildAt(payWinList.get(j)).startAnimation(
							taChip);
				}
			}
		}, 800);
	}

	/**
	 * Counts the made point and takes the puck off (curpoint back to 0). It pays pass and pass
	 * odds, takes don't pass and its odds, and returns the pass odds stake; the pass-line chip
	 * stays for the next come-out.
	 */
	public void handlePointMade() {
		pointsmade++;
		setBetOff();

		findChipsWithBetLoc(1,1);  // pass line and its odds win
		findChipsWithBetLoc(54,1);
		findChipsWithBetLoc(2,3);  // don't pass and its odds lose
		findChipsWithBetLoc(55,3);
		takeBetChipWin(54);
		
	}

	/**
	 * Places the puck above the point's column: 4, 5 and 6 map to columns 0–2 and 8, 9 and 10 to
	 * columns 3–5, skipping 7. Point 9 gives column 4 and a left margin of 4 × 50 + 73 = 273 dp;
	 * the puck drops in from 90 dp above over 500 ms.
	 */
	public void setBetOn() {
		int x = curpoint < 7 ? curpoint - 4 : curpoint - 5;
		RelativeLayout.LayoutParams betonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		betonParams.setMargins((int) (x * 50 * pixelDens) + (int) (73 * pixelDens),
				(int) (50 * pixelDens), 0, 0);
		beton.setVisibility(View.VISIBLE);
		beton.setLayoutParams(betonParams);
		TranslateAnimation taChip = new TranslateAnimation(
				TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE,
				0, TranslateAnimation.ABSOLUTE, (int) (-90 * pixelDens),
				TranslateAnimation.ABSOLUTE, 0);
		taChip.setDuration(500);
		taChip.setInterpolator(new LinearInterpolator());
		taChip.setFillAfter(false);
		beton.startAnimation(taChip);
	}

	/**
	 * Clears curpoint at once, so later checks in the same settlement see come-out state, then
	 * slides the puck up 90 dp and hides it when the slide ends.
	 */
	public void setBetOff() {
		curpoint = 0;
		TranslateAnimation taChip = new TranslateAnimation(
				TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE,
				0, TranslateAnimation.ABSOLUTE, 0,
				TranslateAnimation.ABSOLUTE, (int) (-90 * pixelDens));
		taChip.setDuration(300);
		taChip.setInterpolator(new LinearInterpolator());
		taChip.setFillAfter(false);
		beton.startAnimation(taChip);
		taChip.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				beton.setVisibility(View.GONE);
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});
	}

	/**
	 * Settles one-roll bets on every roll: each is paid when its total comes up and taken
	 * otherwise. Any 7 is location 31, the horn numbers 3, 12, 2 and 11 are 36–39, and Any Craps
	 * is 40.
	 */
	public void checkOneTimeBets() {
		if(die1+die2 == 7) {  //any 7
			findChipsWithBetLoc(31,1);
		}
		else {
			findChipsWithBetLoc(31,3);
		}

		if(die1+die2 == 3) { // horn 3
			findChipsWithBetLoc(36,1);  
		}
		else {
			findChipsWithBetLoc(36,3);  
		}
		
		if(die1+die2 == 12) { // horn 12
			findChipsWithBetLoc(37,1);
		}
		else {
			findChipsWithBetLoc(37,3);
		}

		if(die1+die2 == 2) {  //horn 2
			findChipsWithBetLoc(38,1);
		}
		else {
			findChipsWithBetLoc(38,3);
		}

		if(die1+die2 == 11) { //horn 11
			findChipsWithBetLoc(39,1);
		}
		else {
			findChipsWithBetLoc(39,3);
		}

		if(die1+die2 == 2 ||die1+die2 == 3 ||die1+die2 == 12) { //Any Craps
			findChipsWithBetLoc(40,1);
		}
		else {
			findChipsWithBetLoc(40,3);
		}

		// The field pays on 2, 3, 4, 9, 10, 11 and 12 and loses on 5 to 8; getWinMultiple doubles
		// the payout on 2 and 12.
		if(die1+die2 == 2 ||die1+die2 == 3 || die1+die2 == 4 || die1+die2 == 9 || die1+die2 == 10 || die1+die2 == 11 || die1+die2 == 12) { //Field
			findChipsWithBetLoc(3,1);
		}
		else {
			findChipsWithBetLoc(3,3);
		}
	}

	/**
	 * A hard way settles only when its own total is rolled: a pair pays it, an easy combination
	 * takes it, and any other total leaves it. For example, 4 + 4 pays Hard 8 (34) and 5 + 3 takes
	 * it.
	 */
	public void checkHardWays() {
		if(die1+die2 == 6) { //Hard 6
			if(die1 == die2) {
				findChipsWithBetLoc(32,1);
			}
			else {
				findChipsWithBetLoc(32,3);
			}
		}

		if(die1+die2 == 10) {
			if(die1 == die2) {
				findChipsWithBetLoc(33,1);
			}
			else {
				findChipsWithBetLoc(33,3);
			}
		}

		if(die1+die2 == 8) { //hard 8
			if(die1 == die2) {
				findChipsWithBetLoc(34,1);
			}
			else {
				findChipsWithBetLoc(34,3);
			}
		}

		if(die1+die2 == 4) { // Hard 4
			if(die1 == die2) {
				findChipsWithBetLoc(35,1);
			}
			else {
				findChipsWithBetLoc(35,3);
			}
		}

	}

	/**
	 * Scans every chip at loc. Type 1 adds the chip's stake to the pending payout and type 3
	 * queues its child index to be taken; any other type does nothing. Neither removes a chip now,
	 * so calls for one roll can come in any order without shifting indexes.
	 */
	public void findChipsWithBetLoc(int loc, int type) { // 1 is pay, 3 is take
		for (int j = 0; j < betholder.getChildCount(); j++) {
			crapsChip j1 = (crapsChip) betholder.getChildAt(j).getTag();
			if (j1.getbetloc() == loc) {
				if (type == 1) {
					addtoPayList(j1.getbetloc(), j1.getvalue());
				} else if (type == 3) {
					takeList.add(j);
				}
			}
		}
	}

	/**
	 * Keeps one entry per location by summing stakes, so the payout is computed on the total; for
	 * example, a 25 and two 5 chips on place 6 become one entry of 35. An existing entry is
	 * removed and re-added with the new sum, which moves it to the end of the list.
	 */
	public void addtoPayList(int loc, int val) {
		boolean found = false;
		for (int j = 0; j < payList.size(); j++) {
			if (payList.get(j).getbetloc() == loc) {
				int curamount = payList.get(j).getbetamount();
				payList.remove(j);
				payList.add(new CrapsChipWin(loc, curamount + val, hoverboxes.get(loc-1)
						.getchipplace()));
				found = true;
				break;
			}
		}
		if (!found) {
			payList.add(new CrapsChipWin(loc, val, hoverboxes.get(loc-1)
					.getchipplace()));
		}
	}

	/**
	 * The winnings for each entry are stake × getWinMultiple, truncated to int: 35 on place 6
	 * gives 35 × 7 / 6 = 40.83, credited as 40. They are shown as coins split greedily into 100,
	 * 25, 5 and 1 (40 becomes 25, 5, 5, 5), placed 20 dp left of the chip place, dropped from the
	 * top and each nudged further right.
	 */
	public void payBets() {

		for (int i = 0; i < payList.size(); i++) {
			int amount = (int) (payList.get(i).getbetamount() * getWinMultiple(payList
					.get(i).getbetloc()));
			curbalance += amount;
			balance.setText("" + curbalance);
			writeBalance();
			Point curmove = new Point(hoverboxes.get(payList.get(i).getbetloc()-1).getchipplace());
			// A chip place with x = 0 means the region has no fixed chip spot, so the coins go to
			// the centre of its box, 10 dp up and left.
			if(curmove.x == 0) {
				curmove = new Point(hoverboxes.get(payList.get(i).getbetloc()-1).gethoverbox().centerX() - 10,hoverboxes.get(payList.get(i).getbetloc()-1).gethoverbox().centerY() - 10);
			}
			while (amount > 0) {
				final ImageButton aCoin = new ImageButton(myApp);
				int val = 1;
				if (amount >= 100)
					val = 100;
				else if (amount >= 25)
					val = 25;
				else if (amount >= 5)
					val = 5;

				amount -= val;
				if(val == 5) aCoin.setBackgroundResource(R.drawable.s5);
				if(val == 25) aCoin.setBackgroundResource(R.drawable.s25);
				if(val == 100) aCoin.setBackgroundResource(R.drawable.s100);
				if(val == 1) aCoin.setBackgroundResource(R.drawable.s1);

				RelativeLayout.LayoutParams aParam = new RelativeLayout.LayoutParams(
						(int) (20 * pixelDens), (int) (20 * pixelDens));
				aParam.setMargins((int) (curmove.x * pixelDens)
						- (int) (20 * pixelDens), (int) (curmove.y * pixelDens), 0,
						0);
				aCoin.setLayoutParams(aParam);
				winholder.addView(aCoin);

				int moveToy = 0 - (curmove.y + (int) (20 * pixelDens));
				TranslateAnimation taChip = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE, moveToy,
						TranslateAnimation.ABSOLUTE, 0);

				taChip.setDuration(250);
				taChip.setInterpolator(new LinearInterpolator());
				taChip.setFillAfter(false);
				aCoin.startAnimation(taChip);
				curmove.x += (int) (2 * pixelDens);
			}
		}
		// Only when something was paid do the coins slide away after 800 ms, with payList cleared
		// in takeBetsStay.
		if (payList.size() > 0) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					takeBetsStay();
				}
			}, 800);
		}
	}

	/**
	 * Slides each losing chip 310 dp up over 500 ms; fill-after keeps it hidden until the delayed
	 * cleanup removes it through finaltakeList.
	 */
	public void takeBets() {
		for (int i = 0; i < takeList.size(); i++) {
			TranslateAnimation taChip = new TranslateAnimation(
					TranslateAnimation.ABSOLUTE, 0,
					TranslateAnimation.ABSOLUTE, 0,
					TranslateAnimation.ABSOLUTE, 0,
					TranslateAnimation.ABSOLUTE, (int) (-310 * pixelDens));
			taChip.setDuration(500);
			taChip.setInterpolator(new LinearInterpolator());
			taChip.setFillAfter(true);
			betholder.getChildAt(takeList.get(i)).startAnimation(taChip);

			finaltakeList.add(takeList.get(i));
		}
	}

	/**
	 * Slides every payout coin down, then after 300 ms clears winholder and empties payList, so
	 * the next roll's payouts start from zero.
	 */
	public void takeBetsStay() {
		for (int i = 0; i < winholder.getChildCount(); i++) {
			TranslateAnimation taChip = new TranslateAnimation(
					TranslateAnimation.ABSOLUTE, 0,
					TranslateAnimation.ABSOLUTE, 0,
					TranslateAnimation.ABSOLUTE, 0,
					TranslateAnimation.ABSOLUTE, (int) (300 * pixelDens));
			taChip.setDuration(250);
			taChip.setInterpolator(new LinearInterpolator());
			taChip.setFillAfter(true);
			winholder.getChildAt(i).startAnimation(taChip);
		}

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				winholder.removeAllViews();
				for (int j = payList.size() - 1; j >= 0; j--) {
					payList.remove(j);
				}
			}
		}, 300);
	}

	/**
	 * The drag image starts parked at (-20 dp, -20 dp), just off the table, and writeChip measures
	 * its flight offsets from that spot. chipBtn1 to chipBtn4 are the 100, 25, 5 and 1 buttons, as
	 * the value each listener passes to handleChipMove shows.
	 */
	public void setupChips() {
		chipDrag = (ImageView) findViewById(R.id.chipdrag);
		chipMove = new RelativeLayout.LayoutParams((int) (20 * pixelDens),
				(int) (20 * pixelDens));
		chipMove.setMargins((int) (-20 * pixelDens), (int) (-20 * pixelDens),
				0, 0);

		chipDrag.setLayoutParams(chipMove);
		chipBtn4 = (ImageButton) findViewById(R.id.chip1);
		chipBtn3 = (ImageButton) findViewById(R.id.chip5);
		chipBtn2 = (ImageButton) findViewById(R.id.chip25);
		chipBtn1 = (ImageButton) findViewById(R.id.chip100);

		// Each listener follows one cycle: down and move drag the chip image and hit-test the
		// table. On release, the chip is placed through writeChip if a bettable location is under
		// it and the balance covers it; otherwise the listener warns or cancels. It then parks the
		// drag image and hides the highlight and toast. Down clears curhover after the hit test,
		// so a tap without movement places nothing.
		chipBtn1.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View V, MotionEvent ev) {
				if (canBet) {
					if (ev.getAction() == MotionEvent.ACTION_UP) {
						if(curhover != 0) {
							if(curbalance-curchip >= 0) {
								writeChip((int) ev.getRawX(), (int) ev.getRawY());
							} else 
							{
								warnChipBalance();
								curchip = 0;
								curhover = 0;
							}
						} else 
						{
							curchip = 0;
							curhover = 0;
						}
						chipMove = new RelativeLayout.LayoutParams(
								(int) (20 * pixelDens), (int) (20 * pixelDens));
						chipMove.setMargins((int) (-20 * pixelDens),
								(int) (-20 * pixelDens), 0, 0);
						chipDrag.setLayoutParams(chipMove);
						sel.setAlpha(0);

						hovernotification.cancel();
					}
					if (ev.getAction() == MotionEvent.ACTION_MOVE) {
						handleChipMove(ev, 100);
					}

					if (ev.getAction() == MotionEvent.ACTION_DOWN) {
						handleChipMove(ev, 100);
						curhover = 0;
					}
				}
				return false;
			}
		});
		// Same cycle for the 25 chip.
		chipBtn2.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View V, MotionEvent ev) {
				if (canBet) {
					if (ev.getAction() == MotionEvent.ACTION_UP) {
						if(curhover != 0) {
							if(curbalance-curchip >= 0) {
								writeChip((int) ev.getRawX(), (int) ev.getRawY());
							} else 
							{
								warnChipBalance();
								curchip = 0;
								curhover = 0;
							}
						} else 
						{
							curchip = 0;
							curhover = 0;
						}
						chipMove = new RelativeLayout.LayoutParams(
								(int) (20 * pixelDens), (int) (20 * pixelDens));
						chipMove.setMargins((int) (-20 * pixelDens),
								(int) (-20 * pixelDens), 0, 0);
						chipDrag.setLayoutParams(chipMove);
						sel.setAlpha(0);

						hovernotification.cancel();
					}
					if (ev.getAction() == MotionEvent.ACTION_MOVE) {
						handleChipMove(ev, 25);
					}

					if (ev.getAction() == MotionEvent.ACTION_DOWN) {
						handleChipMove(ev, 25);
						curhover = 0;
					}
				}
				return false;
			}
		});
		// Same cycle for the 5 chip.
		chipBtn3.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View V, MotionEvent ev) {
				if (canBet) {
					if (ev.getAction() == MotionEvent.ACTION_UP) {
						if(curhover != 0) {
							if(curbalance-curchip >= 0) {
								writeChip((int) ev.getRawX(), (int) ev.getRawY());
							} else 
							{
								warnChipBalance();
								curchip = 0;
								curhover = 0;
							}
						} else 
						{
							curchip = 0;
							curhover = 0;
						}
						chipMove = new RelativeLayout.LayoutParams(
								(int) (20 * pixelDens), (int) (20 * pixelDens));
						chipMove.setMargins((int) (-20 * pixelDens),
								(int) (-20 * pixelDens), 0, 0);
						chipDrag.setLayoutParams(chipMove);
						sel.setAlpha(0);

						hovernotification.cancel();
					}
					if (ev.getAction() == MotionEvent.ACTION_MOVE) {
						handleChipMove(ev, 5);
					}

					if (ev.getAction() == MotionEvent.ACTION_DOWN) {
						handleChipMove(ev, 5);
						curhover = 0;
					}
				}
				return false;
			}
		});
		// Same cycle for the 1 chip.
		chipBtn4.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View V, MotionEvent ev) {
				if (canBet) {
					if (ev.getAction() == MotionEvent.ACTION_UP) {
						if(curhover != 0) {
							if(curbalance-curchip >= 0) {
								writeChip((int) ev.getRawX(), (int) ev.getRawY());
							} else 
							{
								warnChipBalance();
								curchip = 0;
								curhover = 0;
							}
						} else 
						{
							curchip = 0;
							curhover = 0;
						}
						chipMove = new RelativeLayout.LayoutParams(
								(int) (20 * pixelDens), (int) (20 * pixelDens));
						chipMove.setMargins((int) (-20 * pixelDens),
								(int) (-20 * pixelDens), 0, 0);
						chipDrag.setLayoutParams(chipMove);
						sel.setAlpha(0);

						hovernotification.cancel();
					}
					if (ev.getAction() == MotionEvent.ACTION_MOVE) {
						handleChipMove(ev, 1);
					}

					if (ev.getAction() == MotionEvent.ACTION_DOWN) {
						handleChipMove(ev, 1);
						curhover = 0;
					}
				}
				return false;
			}
		});
	}
	
	/**
	 * Alert that offers the cashier; the purchase dialog's choices 0 to 3 buy 50, 100, 1000 or
	 * 25000 through buyChips.
	 */
	public void warnChipBalance() {
		final AlertDialog alert = new AlertDialog.Builder(myApp).create();
		alert.setTitle("You do not have enough chips.");
		alert.setMessage("Please buy more chips at the cashier.");
		alert.setButton(AlertDialog.BUTTON_NEUTRAL,"Cancel",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
			}
		});
		alert.setButton(AlertDialog.BUTTON_POSITIVE,"Cashier",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				final ChipPurchaseBuilder chipd = new ChipPurchaseBuilder((Activity) myApp);
				chipd.setOnCancelListener(
				new DialogInterface.OnCancelListener()
				{
					public void onCancel(DialogInterface dialog)
					{
						chipd.dismiss();
					}
				});
				chipd.setTitle("Buy Chips");
				chipd.setPurchaseListener(
						new DialogInterface.OnClickListener() {
							
							
							public void onClick(DialogInterface dialog, int which) {
								if(which == 0) {
									buyChips(50);
								} else if(which == 1) {
									buyChips(100);
								} else if(which == 2) {
									buyChips(1000);
								} else if(which == 3) {
									buyChips(25000);
								}
							}
						});
				chipd.show();
			}
		});
		alert.show();
	}
	
	/**
	 * 25000 is always added in full. A smaller amount is added only if the balance stays at or
	 * under 2000; otherwise the balance is raised to 2000 if it was below. For example, 1950
	 * buying 100 ends at 2000 (50 added), and 2500 buying 50 stays 2500. buyin grows by what was
	 * actually added, so the recap leaves purchases out of winnings.
	 */
	public void buyChips(int howmuch) {
		int oldbalance = curbalance;
		if(howmuch == 25000) {
			curbalance += howmuch;
		} else if(howmuch+curbalance > 2000) {
			if(curbalance < 2000) {
				curbalance = 2000;
			}
		} else {
			curbalance += howmuch;
		}
		
		balance.setText(""+curbalance);
		int buyinbalance = curbalance - oldbalance;
		buyin += buyinbalance;
		writeBalance();
	}

	/**
	 * Moves the drag image under the finger and hit-tests its centre in table dp. With density 2,
	 * xOffset 40, yOffset 0 and raw (500, 400): XC = 420, and the chip is drawn 30 dp left, at
	 * margin 420 - 60 = 360 px. The test point is (360 / 2 + 10, 400 / 2 + 10) = (190, 210), which
	 * lies in the Field box.
	 */
	public void handleChipMove(MotionEvent event, int val) {
		if (val == 5)
			chipDrag.setImageResource(R.drawable.s5);
		if (val == 25)
			chipDrag.setImageResource(R.drawable.s25);
		if (val == 100)
			chipDrag.setImageResource(R.drawable.s100);
		if (val == 1)
			chipDrag.setImageResource(R.drawable.s1);

		curchip = val;
		final int X = (int) event.getRawX();
		final int Y = (int) event.getRawY();

		int XC = X - (int) (xOffset * pixelDens);
		int YC = Y - (int) (yOffset * pixelDens);
		chipMove = new RelativeLayout.LayoutParams((int) (20 * pixelDens),
				(int) (20 * pixelDens));
		chipMove.setMargins((int) (XC - (int) (30 * pixelDens)),
				(int) (YC + (int) (0 * pixelDens)), 0, 0);

		int xLoc = (int) ((XC - (int) (30 * pixelDens)) / pixelDens) + 10;
		int yLoc = (int) (YC / pixelDens) + 10;
		chipDrag.setLayoutParams(chipMove);
		findLoc(xLoc, yLoc);
	}

	/**
	 * canBet stays cleared until the chip lands, so another drag cannot overwrite curchip,
	 * curhover or moveto, which the animation listener reads later. The stake leaves the balance
	 * at once, but the chip view is created only when the flight ends.
	 */
	public void writeChip(int X, int Y) {
		canBet = false;
		int XC = X - (int) (xOffset * pixelDens) - (int) (30 * pixelDens);
		int YC = Y - (int) (yOffset * pixelDens);

		// A region without a fixed chip place uses its box centre, less 10 dp.
		if (hoverboxes.get(curhover - 1).getchipplace().x == 0) {
			Rect curbox = new Rect(hoverboxes.get(curhover - 1).gethoverbox());
			moveto = new Point(curbox.centerX() - 10, curbox.centerY() - 10);
		} else {
			moveto = new Point(hoverboxes.get(curhover - 1).getchipplace());
		}

		curbalance -= curchip;
		balance.setText(""+curbalance);
		// Each chip already at the location shifts the new one right, so a stack fans out.
		moveto.x += (int) (findbetcount(curhover) * 2 * pixelDens);

		// The drag image sits parked at (-20 dp, -20 dp), so both ends include +20 dp: the flight
		// starts at the finger position XC and ends at moveto in pixels.
		int moveToX = XC + (int) (20 * pixelDens);
		int moveToY = YC + (int) (20 * pixelDens);
		TranslateAnimation taChip = new TranslateAnimation(
				TranslateAnimation.ABSOLUTE, moveToX,
				TranslateAnimation.ABSOLUTE,
				(int) (moveto.x * pixelDens) + (int) (20 * pixelDens),
				TranslateAnimation.ABSOLUTE, moveToY,
				TranslateAnimation.ABSOLUTE, (int) (moveto.y * pixelDens)
						+ (int) (20 * pixelDens));
		taChip.setDuration(250);
		taChip.setInterpolator(new LinearInterpolator());
		taChip.setFillAfter(false);
		taChip.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				if (issound) {
					mSoundManager.playSound(0);
				}

				ImageButton aCoin = new ImageButton(myApp);
				if (curchip == 5)
					aCoin.setBackgroundResource(R.drawable.s5);
				if (curchip == 25)
					aCoin.setBackgroundResource(R.drawable.s25);
				if (curchip == 100)
					aCoin.setBackgroundResource(R.drawable.s100);
				if (curchip == 1)
					aCoin.setBackgroundResource(R.drawable.s1);

				RelativeLayout.LayoutParams aParam = new RelativeLayout.LayoutParams(
						(int) (20 * pixelDens), (int) (20 * pixelDens));
				aParam.setMargins((int) (moveto.x * pixelDens),
						(int) (moveto.y * pixelDens), 0, 0);
				aCoin.setLayoutParams(aParam);
				// The tag records the chip's value, its location and the child count at creation.
				aCoin.setTag(new crapsChip(curchip,curhover,betholder.getChildCount()));
				
				// Tapping a chip refunds every chip at its location through removeBetChip. Pass
				// and don't pass are exempt once a point is on, and so are come and don't come
				// bets already moved to a number (42–53).
				aCoin.setOnClickListener(new View.OnClickListener() {
					public void onClick(View V) {
						if (canRemove) {
							crapsChip j1 = (crapsChip) (V.getTag());
							boolean ok = true;

							if (j1.getbetloc() == 1 && curpoint != 0) {
								ok = false;
							}
							if (j1.getbetloc() == 2 && curpoint != 0) {
								ok = false;
							}
							if (j1.getbetloc() == 42 || j1.getbetloc() == 43
									|| j1.getbetloc() == 44
									|| j1.getbetloc() == 45
									|| j1.getbetloc() == 46
									|| j1.getbetloc() == 47) {
								ok = false;
							}
							if (j1.getbetloc() == 48 || j1.getbetloc() == 49
									|| j1.getbetloc() == 50
									|| j1.getbetloc() == 51
									|| j1.getbetloc() == 52
									|| j1.getbetloc() == 53) {
								ok = false;
							}
							if (ok) {
								removeBetChip(j1.getbetloc());
							}
						}
					}
				});

				curchip = 0;
				curhover = 0;

				// The chip is added after curchip and curhover are cleared, and canBet comes back
				// last, once the chip is on the table.
				betholder.addView(aCoin);
				canBet = true;
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});
		chipDrag.startAnimation(taChip);
	}

	/**
	 * Refunds every chip at loc and slides it down, walking children from the end. After 251 ms,
	 * just past the 250 ms slide, it removes them, again from the highest index so each removal
	 * leaves the unvisited children in place. canRemove stays false until then, so a second tap
	 * cannot refund twice.
	 */
	public void removeBetChip(int loc) {
		canRemove = false;
		removebetloc = loc;
		for (int j = betholder.getChildCount(); j > 0; j--) {
			crapsChip j1 = (crapsChip) betholder.getChildAt(j - 1).getTag();
			if (j1.getbetloc() == loc) {
				curbalance += j1.getvalue();
				balance.setText(""+curbalance);

				TranslateAnimation taChip = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE, (int) (320 * pixelDens));
				taChip.setDuration(250);
				taChip.setInterpolator(new LinearInterpolator());
				taChip.setFillAfter(false);
				taChip.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationEnd(Animation animation) {

					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationStart(Animation animation) {

					}
				});
				betholder.getChildAt(j - 1).startAnimation(taChip);
			}
		}

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				for (int k = betholder.getChildCount(); k > 0; k--) {
					crapsChip j1 = (crapsChip) betholder.getChildAt(k - 1)
							.getTag();
					if (j1.getbetloc() == removebetloc) {
						betholder.removeViewAt(k - 1);
					}
				}
				canRemove = true;
			}
		}, 251);

	}

	/**
	 * Number of chips at loc, 0 when there are none; used for stack offsets and to open odds
	 * regions only over an existing base bet.
	 */
	public int findbetcount(int loc) {
		int count = 0;
		for (int j = 0; j < betholder.getChildCount(); j++) {
			crapsChip j1 = (crapsChip) betholder.getChildAt(j).getTag();
			if (j1.getbetloc() == loc) {
				count++;
			}
		}
		return count;
	}

	/**
	 * The first region in list order that contains the point wins, with right and bottom edges
	 * exclusive. Regions 42–53 have empty rectangles and never match. 54 and 55 share the pass and
	 * don't pass rectangles and are reached only here: with a point on, a hit on 1 or 2 is
	 * redirected to its odds location. A miss clears the hover state.
	 */
	public void findLoc(int X, int Y) {
		boolean found = false;
		int i = 0;
		for (crapsHover hover : hoverboxes) {
			i++;
			if (hover.gethoverbox().contains(X, Y)) {
				if(i == 1 && curpoint != 0) {
					curhover = 54;
				} else if(i == 2 && curpoint != 0) {
					curhover = 55;
				} else {
					curhover = i;
				}
				found = true;
				break;
			}
		}
		if (found) {
			setSelImage(curhover);
		} else {
			sel.setAlpha(0);
			curhover = 0;
			hovernotification.cancel();
		}
	}

	/**
	 * Highlights a location and shows its text only when a bet may go there now; otherwise
	 * curhover goes back to 0, so the release places nothing. Pass and don't pass are open only on
	 * come-out; come, place, lay and don't come bar only with a point. Each odds box opens only
	 * over a bet on its number, pass and don't pass odds only over their base bet, and field and
	 * propositions always.
	 */
	public void setSelImage(int i) {
		sel.setAlpha(1000);
		boolean notnull = false;
		if (i == 1 && curpoint == 0) {
			sel.setImageResource(R.drawable.crapssel1);
			notnull = true;
		} else if (i == 2 && curpoint == 0) {
			sel.setImageResource(R.drawable.crapssel2);
			notnull = true;
		} else if (i == 3) {
			sel.setImageResource(R.drawable.crapssel3);
			notnull = true;
		} else if (i == 4 && curpoint != 0) {
			sel.setImageResource(R.drawable.crapssel4);
			notnull = true;
		} else if (i == 5 && curpoint != 0) {
			sel.setImageResource(R.drawable.crapssel5);
			notnull = true;
		} else if (i == 6 && curpoint != 0) {
			sel.setImageResource(R.drawable.crapssel6);
			notnull = true;
		} else if (i == 7 && curpoint != 0) {
			sel.setImageResource(R.drawable.crapssel7);
			notnull = true;
		} else if (i == 8 && curpoint != 0) {
			sel.setImageResource(R.drawable.crapssel8);
			notnull = true;
		} else if (i == 9 && curpoint != 0) {
			sel.setImageResource(R.drawable.crapssel9);
			notnull = true;
		} else if (i == 10 && curpoint != 0) {
			sel.setImageResource(R.drawable.crapssel10);
			notnull = true;
		} else if (i == 11 && curpoint != 0) {
			sel.setImageResource(R.drawable.crapssel11);
			notnull = true;
		} else if (i == 12 && curpoint != 0) {
			sel.setImageResource(R.drawable.crapssel12);
			notnull = true;
		} else if (i == 13 && curpoint != 0 && findbetcount(42) != 0) {
			sel.setImageResource(R.drawable.crapssel13);
			notnull = true;
		} else if (i == 14 && curpoint != 0 && findbetcount(43) != 0) {
			sel.setImageResource(R.drawable.crapssel14);
			notnull = true;
		} else if (i == 15 && curpoint != 0 && findbetcount(44) != 0) {
			sel.setImageResource(R.drawable.crapssel15);
			notnull = true;
		} else if (i == 16 && curpoint != 0 && findbetcount(45) != 0) {
			sel.setImageResource(R.drawable.crapssel16);
			notnull = true;
		} else if (i == 17 && curpoint != 0 && findbetcount(46) != 0) {
			sel.setImageResource(R.drawable.crapssel17);
			notnull = true;
		} else if (i == 18 && curpoint != 0 && findbetcount(47) != 0) {
			sel.setImageResource(R.drawable.crapssel18);
			notnull = true;
		} else if (i == 19 && curpoint != 0) {
			sel.setImageResource(R.drawable.crapssel19);
			notnull = true;
		} else if (i == 20 && curpoint != 0) {
			sel.setImageResource(R.drawable.crapssel20);
			notnull = true;
		} else if (i == 21 && curpoint != 0) {
			sel.setImageResource(R.drawable.crapssel21);
			notnull = true;
		} else if (i == 22 && curpoint != 0) {
			sel.setImageResource(R.drawable.crapssel22);
			notnull = true;
		} else if (i == 23 && curpoint != 0) {
			sel.setImageResource(R.drawable.crapssel23);
			notnull = true;
		} else if (i == 24 && curpoint != 0) {
			sel.setImageResource(R.drawable.crapssel24);
			notnull = true;
		} else if (i == 25 && curpoint != 0 && findbetcount(48) != 0) {
			sel.setImageResource(R.drawable.crapssel25);
			notnull = true;
		} else if (i == 26 && curpoint != 0 && findbetcount(49) != 0) {
			sel.setImageResource(R.drawable.crapssel26);
			notnull = true;
		} else if (i == 27 && curpoint != 0 && findbetcount(50) != 0) {
			sel.setImageResource(R.drawable.crapssel27);
			notnull = true;
		} else if (i == 28 && curpoint != 0 && findbetcount(51) != 0) {
			sel.setImageResource(R.drawable.crapssel28);
			notnull = true;
		} else if (i == 29 && curpoint != 0 && findbetcount(52) != 0) {
			sel.setImageResource(R.drawable.crapssel29);
			notnull = true;
		} else if (i == 30 && curpoint != 0 && findbetcount(53) != 0) {
			sel.setImageResource(R.drawable.crapssel30);
			notnull = true;
		} else if (i == 31) {
			sel.setImageResource(R.drawable.crapssel31);
			notnull = true;
		} else if (i == 32) {
			sel.setImageResource(R.drawable.crapssel32);
			notnull = true;
		} else if (i == 33) {
			sel.setImageResource(R.drawable.crapssel33);
			notnull = true;
		} else if (i == 34) {
			sel.setImageResource(R.drawable.crapssel34);
			notnull = true;
		} else if (i == 35) {
			sel.setImageResource(R.drawable.crapssel35);
			notnull = true;
		} else if (i == 36) {
			sel.setImageResource(R.drawable.crapssel36);
			notnull = true;
		} else if (i == 37) {
			sel.setImageResource(R.drawable.crapssel37);
			notnull = true;
		} else if (i == 38) {
			sel.setImageResource(R.drawable.crapssel38);
			notnull = true;
		} else if (i == 39) {
			sel.setImageResource(R.drawable.crapssel39);
			notnull = true;
		} else if (i == 40) {
			sel.setImageResource(R.drawable.crapssel40);
			notnull = true;
		} else if (i == 41 && curpoint != 0) {
			sel.setImageResource(R.drawable.crapssel41);
			notnull = true;
		} else if (i == 54 && curpoint != 0 && findbetcount(1) != 0) {
			sel.setImageResource(R.drawable.crapssel1);
			notnull = true;
		} else if (i == 55 && curpoint != 0 && findbetcount(2) != 0) {
			sel.setImageResource(R.drawable.crapssel2);
			notnull = true;
		} else {
			sel.setAlpha(0);
			curhover = 0;
		}
		if (notnull) {
			hovernotification.show();
			// The toast shows the region's hover string, the same string getWinMultiple parses.
			hovernotification.setText(hoverboxes.get(i - 1).gethoverstring());
		} else {
			hovernotification.cancel();
		}
	}

	/**
	 * Reads the payout ratio from the second line of the location's hover string, "A to B", and
	 * returns A / B; for example, "7 to 6" on place 6 gives about 1.167. Every hover string must
	 * keep that form, or parseInt throws. The field (3) pays 2 to 1 on 2 or 12.
	 */
	public double getWinMultiple(int loc) {
		String ret = new String(hoverboxes.get(loc - 1).gethoverstring());
		String[] thesplit = ret.split("\n");
		String[] winmult = thesplit[1].split(" to ");
		int first = Integer.parseInt(winmult[0]);
		int second = Integer.parseInt(winmult[1]);
		if (loc == 3) {
			if (die1+die2 == 2) {
				first = 2;
			}
			if (die1+die2 == 12) {
				first = 2;
			}
		}
		return (double) first / second;
	}

	/**
	 * Builds the 55 regions in table dp units; list position + 1 is the location id, so the order
	 * matters. Each region has a hit box, a chip place ((0, 0) means use the box centre) and a
	 * "name\nA to B" text. Ids: 1 pass, 2 don't pass, 3 field, 4 come, 5 and 6 Big 6 and 8, 7–12
	 * place, 13–18 come odds, 19–24 lay, 25–30 don't come odds, 31–40 propositions, 41 don't come
	 * bar.
	 */
	public void setupArrays() {
		hoverboxes.add(new crapsHover(new Rect(93, 266, 410, 299),
				new Point(0, 0), "Pass Line\n1 to 1"));
		hoverboxes.add(new crapsHover(new Rect(93, 233, 333, 265), new Point(0,
				0), "Don't Pass Bar\n1 to 1"));
		hoverboxes.add(new crapsHover(new Rect(93, 190, 333, 233), new Point(0,
				0), "Field\n1 to 1"));
		hoverboxes.add(new crapsHover(new Rect(93, 145, 410, 189), new Point(0,
				0), "Come\n1 to 1"));
		hoverboxes.add(new crapsHover(new Rect(334, 230, 382, 262), new Point(0,
				0), "Big 6\n1 to 1"));
		hoverboxes.add(new crapsHover(new Rect(369, 192, 410, 232), new Point(0,
				0), "Big 8\n1 to 1"));

		hoverboxes.add(new crapsHover(new Rect(60, 132, 110, 145), new Point(
				57, 130), "Place Bet (4)\n9 to 5"));
		hoverboxes.add(new crapsHover(new Rect(110, 132, 160, 145), new Point(
				110, 130), "Place Bet (5)\n7 to 5"));
		hoverboxes.add(new crapsHover(new Rect(160, 132, 210, 145), new Point(
				160, 130), "Place Bet (6)\n7 to 6"));
		hoverboxes.add(new crapsHover(new Rect(210, 132, 260, 145), new Point(
				210, 130), "Place Bet (8)\n7 to 6"));
		hoverboxes.add(new crapsHover(new Rect(260, 132, 310, 145), new Point(
				260, 130), "Place Bet (9)\n7 to 5"));
		hoverboxes.add(new crapsHover(new Rect(310, 132, 360, 145), new Point(
				310, 130), "Place Bet (10)\n9 to 5"));

		hoverboxes.add(new crapsHover(new Rect(60, 102, 110, 132), new Point(
				86, 115), "Come Bet Odds (4)\n2 to 1"));
		hoverboxes.add(new crapsHover(new Rect(110, 102, 160, 132), new Point(
				136, 115), "Come Bet Odds (5)\n3 to 2"));
		hoverboxes.add(new crapsHover(new Rect(160, 102, 210, 132), new Point(
				186, 115), "Come Bet Odds (6)\n6 to 5"));
		hoverboxes.add(new crapsHover(new Rect(210, 102, 260, 132), new Point(
				236, 115), "Come Bet Odds (8)\n6 to 5"));
		hoverboxes.add(new crapsHover(new Rect(260, 102, 310, 132), new Point(
				286, 115), "Come Bet Odds (9)\n3 to 2"));
		hoverboxes.add(new crapsHover(new Rect(310, 102, 360, 132), new Point(
				336, 115), "Come Bet Odds (10)\n2 to 1"));
		
		hoverboxes.add(new crapsHover(new Rect(60, 88, 110, 102), new Point(
				90, 83), "Lay Bet (4)\n1 to 2"));
		hoverboxes.add(new crapsHover(new Rect(110, 88, 160, 102), new Point(
				140, 87), "Lay Bet (5)\n2 to 3"));
		hoverboxes.add(new crapsHover(new Rect(160, 88, 210, 102), new Point(
				190, 87), "Lay Bet (6)\n5 to 6"));
		hoverboxes.add(new crapsHover(new Rect(210, 88, 260, 102), new Point(
				240, 87), "Lay Bet (8)\n5 to 6"));
		hoverboxes.add(new crapsHover(new Rect(260, 88, 310, 102), new Point(
				290, 87), "Lay Bet (9)\n2 to 3"));
		hoverboxes.add(new crapsHover(new Rect(310, 88, 360, 102), new Point(
				340, 87), "Lay Bet (10)\n1 to 2"));

		hoverboxes.add(new crapsHover(new Rect(60, 72, 110, 88), new Point(
				0, 0), "Don't Come Odds (4)\n1 to 2"));
		hoverboxes.add(new crapsHover(new Rect(110, 72, 160, 88), new Point(0, 0), "Don't Come Odds (5)\n2 to 3"));
		hoverboxes.add(new crapsHover(new Rect(160, 72, 210, 88), new Point(0, 0), "Don't Come Odds (6)\n5 to 6"));
		hoverboxes.add(new crapsHover(new Rect(210, 72, 260, 88), new Point(0, 0), "Don't Come Odds (8)\n5 to 6"));
		hoverboxes.add(new crapsHover(new Rect(260, 72, 310, 88), new Point(0, 0), "Don't Come Odds (9)\n2 to 3"));
		hoverboxes.add(new crapsHover(new Rect(310, 72, 360, 88), new Point(0, 0), "Don't Come Odds (10)\n1 to 2"));		
		
		hoverboxes.add(new crapsHover(new Rect(3, 150, 90, 177), new Point(0,
				0), "Any 7\n4 to 1"));
		hoverboxes.add(new crapsHover(new Rect(3, 177, 46, 205), new Point(0, 0),
				"Hard 6\n9 to 1"));
		hoverboxes.add(new crapsHover(new Rect(46, 177, 90, 205), new Point(0,
				0), "Hard 10\n7 to 1"));
		hoverboxes.add(new crapsHover(new Rect(3, 205, 46, 233), new Point(0,
				0), "Hard 8\n9 to 1"));
		hoverboxes.add(new crapsHover(new Rect(46, 205, 90, 233), new Point(0,
				0), "Hard 4\n7 to 1"));
		hoverboxes.add(new crapsHover(new Rect(3, 233, 46, 260), new Point(0, 0),
				"Craps (3)\n15 to 1"));
		hoverboxes.add(new crapsHover(new Rect(46, 233, 90, 260), new Point(0,
				0), "Craps (12)\n30 to 1"));
		hoverboxes.add(new crapsHover(new Rect(3, 260, 46, 289), new Point(0,
				0), "Craps (2)\n30 to 1"));
		hoverboxes.add(new crapsHover(new Rect(46, 260, 90, 289), new Point(0,
				0), "Craps (11)\n15 to 1"));
		hoverboxes.add(new crapsHover(new Rect(3, 289, 90, 312),
				new Point(0, 0), "Any Craps\n7 to 1"));

		hoverboxes.add(new crapsHover(new Rect(360, 73, 410, 145), new Point(0,
				0), "Don't Come Bar\n1 to 1"));
		
		// 42–47 hold come bets moved to a number. Their boxes are empty, so nothing can be dragged
		// onto them, and their chip places step 50 dp per number; for example, Come Bet 9 sits at
		// 4 × 50 + 76 = 276.
		hoverboxes.add(new crapsHover(new Rect(0, 0, 0, 0), 
				new Point(0+76, 115), "Come Bet 4\n1 to 1"));
		hoverboxes.add(new crapsHover(new Rect(0, 0, 0, 0), 
				new Point(50+76, 115), "Come Bet 5\n1 to 1"));
		hoverboxes.add(new crapsHover(new Rect(0, 0, 0, 0), 
				new Point(50*2+76, 115), "Come Bet 6\n1 to 1"));
		hoverboxes.add(new crapsHover(new Rect(0, 0, 0, 0), 
				new Point(50*3+76, 115), "Come Bet 8\n1 to 1"));
		hoverboxes.add(new crapsHover(new Rect(0, 0, 0, 0), 
				new Point(50*4+76, 115), "Come Bet 9\n1 to 1"));
		hoverboxes.add(new crapsHover(new Rect(0, 0, 0, 0), 
				new Point(50*5+76, 115), "Come Bet 10\n1 to 1"));
		
		// 48–53 are the don't come counterparts, with the same 50 dp steps starting at 62.
		hoverboxes.add(new crapsHover(new Rect(0, 0, 0, 0), 
				new Point(0+62, 71), "Don't Come Bet 4\n1 to 1"));
		hoverboxes.add(new crapsHover(new Rect(0, 0, 0, 0), 
				new Point(50+62, 71), "Don't Come Bet 5\n1 to 1"));
		hoverboxes.add(new crapsHover(new Rect(0, 0, 0, 0), 
				new Point(50*2+62, 71), "Don't Come Bet 6\n1 to 1"));
		hoverboxes.add(new crapsHover(new Rect(0, 0, 0, 0), 
				new Point(50*3+62, 71), "Don't Come Bet 8\n1 to 1"));
		hoverboxes.add(new crapsHover(new Rect(0, 0, 0, 0), 
				new Point(50*4+62, 71), "Don't Come Bet 9\n1 to 1"));
		hoverboxes.add(new crapsHover(new Rect(0, 0, 0, 0), 
				new Point(50*5+62, 71), "Don't Come Bet 10\n1 to 1"));
		
		// 54 and 55 reuse the pass and don't pass boxes; findLoc reaches them only through the
		// point-on redirect, and their "1 to 1" is rewritten whenever a point is set.
		hoverboxes.add(new crapsHover(new Rect(93, 266, 410, 299),
				new Point(50*3+91, 266-10+33), "Pass Line Odds\n1 to 1"));
		hoverboxes.add(new crapsHover(new Rect(93, 233, 333, 265), new Point(50*3+91-38, 233-10+31),
				"Don't Pass Odds\n1 to 1"));
		
		
	}
	
	/**
	 * Dispatches on the button's tag: 1 and 2 place bets, 3 hard ways, 4 horn bets. Groups 1 to 3
	 * need a point, while 4 is always offered; each dialog passes 5, 25 or 100 to doQuickBuy.
	 */
	public void quickClick(View v) {
		if (canBet) {
			if(Integer.parseInt(v.getTag().toString()) == 1) { // place screen
				if (curpoint != 0) {
					final CharSequence[] items = {"5/6 Chips","25/30 Chips","100/120 Chips"};
					AlertDialog.Builder builder = new AlertDialog.Builder(myApp);
					builder.setOnCancelListener(
					new DialogInterface.OnCancelListener()
					{
						public void onCancel(DialogInterface dialog)
						{}
					});
					builder.setTitle("How many chips do you want to bet on each location?");
					builder.setItems(items,
								new DialogInterface.OnClickListener() {
							
							
							public void onClick(DialogInterface dialog, int which) {
								if(which == 0) {
									doQuickBuy(5,1);
								} else if(which == 1) {
									doQuickBuy(25,1);
								} else {
									doQuickBuy(100,1);
								}
							}
							});
					builder.show();
				} else {
					alertNoBuy();
				}
			} else 
			if(Integer.parseInt(v.getTag().toString()) == 2) { // place screen
				if (curpoint != 0) {
					final CharSequence[] items = {"5/6 Chips","25/30 Chips","100/120 Chips"};
					AlertDialog.Builder builder = new AlertDialog.Builder(myApp);
					builder.setOnCancelListener(
					new DialogInterface.OnCancelListener()
					{
						public void onCancel(DialogInterface dialog)
						{}
					});
					builder.setTitle("How many chips do you want to bet on each location?");
					builder.setItems(items,
								new DialogInterface.OnClickListener() {
							
							
							public void onClick(DialogInterface dialog, int which) {
								if(which == 0) {
									doQuickBuy(5,2);
								} else if(which == 1) {
									doQuickBuy(25,2);
								} else {
									doQuickBuy(100,2);
								}
							}
							});
					builder.show();
				} else {
					alertNoBuy();
				}
			} else 
			if(Integer.parseInt(v.getTag().toString()) == 3) { // hard ways
				if (curpoint != 0) {
					final CharSequence[] items = {"5 Chips","25 Chips","100 Chips"};
					AlertDialog.Builder builder = new AlertDialog.Builder(myApp);
					builder.setOnCancelListener(
					new DialogInterface.OnCancelListener()
					{
						public void onCancel(DialogInterface dialog)
						{}
					});
					builder.setTitle("How many chips do you want to bet on each location?");
					builder.setItems(items,
								new DialogInterface.OnClickListener() {
							
							
							public void onClick(DialogInterface dialog, int which) {
								if(which == 0) {
									doQuickBuy(5,3);
								} else if(which == 1) {
									doQuickBuy(25,3);
								} else {
									doQuickBuy(100,3);
								}
							}
							});
					builder.show();
				} else {
					alertNoBuy();
				}
			} else 
			if(Integer.parseInt(v.getTag().toString()) == 4) { // craps and eleven
				final CharSequence[] items = {"5 Chips","25 Chips","100 Chips"};
				AlertDialog.Builder builder = new AlertDialog.Builder(myApp);
				builder.setOnCancelListener(
				new DialogInterface.OnCancelListener()
				{
					public void onCancel(DialogInterface dialog)
					{}
				});
				builder.setTitle("How many chips do you want to bet on each location?");
				builder.setItems(items,
						new DialogInterface.OnClickListener() {
					
					
					public void onClick(DialogInterface dialog, int which) {
						if(which == 0) {
							doQuickBuy(5,4);
						} else if(which == 1) {
							doQuickBuy(25,4);
						} else {
							doQuickBuy(100,4);
						}
					}
				});
				builder.show();
			}
		}
	}
	
	/**
	 * Checks the full cost before writing any chip, so a short balance places nothing. Group 1
	 * covers place 5, 6, 8 and 9 and group 2 all six numbers, skipping the point, with 6 and 8 at
	 * 1.2 × the amount. For example, 5 in group 1 with point 6 costs 5 + 6 + 5 = 16, written to 8,
	 * 10 and 11. Groups 3 and 4 cost 4 × the amount.
	 */
	public void doQuickBuy(int howmuch, int group) {
		int totalamount = 0;
		if(group == 1) {
			if(curpoint != 5) totalamount += howmuch;
			if(curpoint != 6) totalamount += (int) (howmuch*1.2);
			if(curpoint != 8) totalamount += (int) (howmuch*1.2);
			if(curpoint != 9) totalamount += howmuch;
			if(curbalance-totalamount >= 0) {
				if(curpoint != 5) writeChipQuick(8,howmuch);
				if(curpoint != 6) writeChipQuick(9,(int)(howmuch*1.2));
				if(curpoint != 8) writeChipQuick(10,(int)(howmuch*1.2));
				if(curpoint != 9) writeChipQuick(11,howmuch);
			} else {
				warnChipBalance();
			}
		} else if(group == 2) {
			if (curpoint != 5)
				totalamount += howmuch;
			if (curpoint != 6)
				totalamount += (int) (howmuch * 1.2);
			if (curpoint != 8)
				totalamount += (int) (howmuch * 1.2);
			if (curpoint != 9)
				totalamount += howmuch;
			if (curpoint != 4)
				totalamount += howmuch;
			if (curpoint != 10)
				totalamount += howmuch;
			if (curbalance - totalamount >= 0) {
				if (curpoint != 4)
					writeChipQuick(7, howmuch);
				if (curpoint != 5)
					writeChipQuick(8, howmuch);
				if (curpoint != 6)
					writeChipQuick(9, (int) (howmuch * 1.2));
				if (curpoint != 8)
					writeChipQuick(10, (int) (howmuch * 1.2));
				if (curpoint != 9)
					writeChipQuick(11, howmuch);
				if (curpoint != 10)
					writeChipQuick(12, howmuch);
			} else {
				warnChipBalance();
			}
		} else if (group == 3) {
			totalamount = curbalance-(howmuch*4);
			if (totalamount >= 0) {
				writeChipQuick(32, howmuch);
				writeChipQuick(33, howmuch);
				writeChipQuick(34, howmuch);
				writeChipQuick(35, howmuch);
			} else {
				warnChipBalance();
			}
		} else if (group == 4) {
			totalamount = curbalance-(howmuch*4);
			if (totalamount >= 0) {
				writeChipQuick(36, howmuch);
				writeChipQuick(37, howmuch);
				writeChipQuick(38, howmuch);
				writeChipQuick(39, howmuch);
			} else {
				warnChipBalance();
			}
		}
	}
	
	/**
	 * Shown when a quick bet that needs a point is chosen during come-out.
	 */
	public void alertNoBuy() {
		final AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setTitle("You cannot place chips at this time.");
		alert.setMessage("You can only place bets when the point is made.");
		alert.setButton(AlertDialog.BUTTON_POSITIVE,"OK",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
			}
		});
		alert.show();		
	}
	
	/**
	 * Places howmuch at loc with no flight animation, split greedily into chips of 100, 25, 5 and
	 * 1; for example, 30 becomes a 25 and a 5. Each chip is charged, offset by the chips already
	 * there, tagged and given the same tap-to-remove rule as writeChip. The chip sound plays once
	 * per call.
	 */
	public void writeChipQuick(int loc, int howmuch) {
		if (issound) {
			mSoundManager.playSound(0);
		}
		
		int i = howmuch;
		while(i>0) {
			int val = 1;
			if (i >= 100)
				val = 100;
			else if (i >= 25)
				val = 25;
			else if (i >= 5)
				val = 5;
			else if (i >= 1)
				val = 1;
			else
				val = 0;

			i -= val;

			if (hoverboxes.get(loc-1).getchipplace().x == 0) {
				Rect curbox = new Rect(hoverboxes.get(loc-1).gethoverbox());
				moveto = new Point(curbox.centerX() - 10, curbox.centerY() - 10);
			} else {
				moveto = new Point(hoverboxes.get(loc-1).getchipplace());
			}
			
			curbalance -= val;
			balance.setText(""+curbalance);
			moveto.x += (int) (findbetcount(loc) * 2 * pixelDens);
			
			ImageButton aCoin = new ImageButton(myApp);
			if (val == 5)
				aCoin.setBackgroundResource(R.drawable.s5);
			else if (val == 25)
				aCoin.setBackgroundResource(R.drawable.s25);
			else if (val == 100)
				aCoin.setBackgroundResource(R.drawable.s100);
			else
				aCoin.setBackgroundResource(R.drawable.s1);
			
			RelativeLayout.LayoutParams aParam = new RelativeLayout.LayoutParams(
					(int) (20 * pixelDens), (int) (20 * pixelDens));
			aParam.setMargins((int) (moveto.x * pixelDens),
					(int) (moveto.y * pixelDens), 0, 0);
			aCoin.setLayoutParams(aParam);
			aCoin.setTag(new crapsChip(val,loc,betholder.getChildCount()));

			aCoin.setOnClickListener(new View.OnClickListener() {
				public void onClick(View V) {
					if (canRemove) {
						crapsChip j1 = (crapsChip) (V.getTag());
						boolean ok = true;

						if (j1.getbetloc() == 1 && curpoint != 0) {
							ok = false;
						}
						if (j1.getbetloc() == 2 && curpoint != 0) {
							ok = false;
						}
						if (j1.getbetloc() == 42 || j1.getbetloc() == 43
								|| j1.getbetloc() == 44
								|| j1.getbetloc() == 45
								|| j1.getbetloc() == 46
								|| j1.getbetloc() == 47) {
							ok = false;
						}
						if (j1.getbetloc() == 48 || j1.getbetloc() == 49
								|| j1.getbetloc() == 50
								|| j1.getbetloc() == 51
								|| j1.getbetloc() == 52
								|| j1.getbetloc() == 53) {
							ok = false;
						}
						if (ok) {
							removeBetChip(j1.getbetloc());
						}
					}
				}
			});

			betholder.addView(aCoin);

		}
	}
	
	/**
	 * Opens the seven-out recap with points made, rolls, winnings and roll frequencies. Winnings
	 * are the balance change less purchases; for example, a start of 2000, purchases of 1000 and a
	 * balance of 2500 give -500. The start balance and buy-in then reset for the next shooter.
	 */
	public void showRecap() {
		showrecap = false;
		dialog = new Dialog(CrapsActivity.this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.crapsrollrecap);
		dialog.setCancelable(true);
		
		TextView tv = (TextView) dialog.findViewById(R.id.pointsmade);
		tv.setText(""+pointsmade);
		TextView tv2 = (TextView) dialog.findViewById(R.id.totalrolls);
		tv2.setText(""+rollcount);
		TextView winnings = (TextView) dialog.findViewById(R.id.winnings);
		winnings.setText(""+(curbalance-startbalance-buyin));
		
		RelativeLayout freqholder = (RelativeLayout) dialog.findViewById(R.id.freqholder);
		// Child i of the frequency container shows numberroll[i], so the children must be ordered
		// for totals 2 to 12; numberroll is not cleared here.
		for(int i = 0;i<freqholder.getChildCount();i++) {
			TextView freq = (TextView) freqholder.getChildAt(i);
			freq.setText(""+numberroll[i]);
		}
		
		dialog.show();
		
		startbalance = curbalance;
		buyin = 0;
		
		ImageButton done = (ImageButton) dialog
				.findViewById(R.id.recapdone);
		done.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ImageButton repeat = (ImageButton) dialog
				.findViewById(R.id.recaprepeat);
		// Repeat re-places the repeatList snapshot, skipping locations that checkRepeatLoc
		// rejects. The total is checked first, so either every repeatable chip goes down or none
		// does; each chip is placed by its own writeChipQuick call, and the snapshot is emptied
		// afterwards.
		repeat.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int tempchip = 0;
				
				for(int i = 0;i<repeatList.size();i++) {
					crapsChip j1 = repeatList.get(i);
					
					if(checkRepeatLoc(j1.getbetloc())) {
						tempchip += j1.getvalue();
					}
				}
				
				if(curbalance-tempchip>=0) {
					for(int i = 0;i<repeatList.size();i++) {
						crapsChip j1 = repeatList.get(i);
						if(checkRepeatLoc(j1.getbetloc())) {
							writeChipQuick(j1.getbetloc(),j1.getvalue());
						}
					}
				} else 
				{
					warnChipBalance();
					curchip = 0;
					curhover = 0;
				}
				
				for(int j=repeatList.size()-1;j>=0;j--){  //Clear the repeat List
					repeatList.remove(j);
				}
				
				dialog.dismiss();
			}
		});

		// The all-time bests are the larger of the stored values and this shooter's counts, saved
		// before the per-shooter counters reset.
		final SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(CrapsActivity.this);
		int alltimeroll = settings.getInt("alltimeroll", 0);
		int alltimepoints = settings.getInt("alltimepoints", 0);
		if(pointsmade > alltimepoints) alltimepoints = pointsmade; 
		if(rollcount > alltimeroll) alltimeroll = rollcount;
		
		tv = (TextView) dialog.findViewById(R.id.alltimepoints);
		tv.setText(""+alltimepoints);
		tv2 = (TextView) dialog.findViewById(R.id.alltimerolls);
		tv2.setText(""+alltimeroll);
		
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("alltimeroll", alltimeroll);
		editor.putInt("alltimepoints", alltimepoints);
		editor.commit();
		
		pointsmade = 0;
		rollcount = 0;
	}
	
	/**
	 * Keeps come bets and line odds out of a repeat by matching substrings of the hover text, so
	 * renaming a region changes what is repeated. "Come Bet" matches come odds and the moved come
	 * and don't come bets (42–53), "Come Odds" matches don't come odds, and "Come Bar" matches the
	 * don't come bar.
	 */
	public boolean checkRepeatLoc(int j1) {
		crapsHover ch1 = hoverboxes.get(j1-1);
		if(j1 == 4) return false;  //don't repeat come bets
		
		if(ch1.gethoverstring().indexOf("Come Bet") != -1) return false; // don't repeat come bets
		if(ch1.gethoverstring().indexOf("Come Odds") != -1) return false; // don't repeat come odds
		if(ch1.gethoverstring().indexOf("Come Bar") != -1) return false; // don't repeat don't come bars
		if(ch1.gethoverstring().indexOf("Pass Line Odds") != -1) return false; // don't repeat pass line odds
		if(ch1.gethoverstring().indexOf("Don't Pass Odds") != -1) return false; // don't repeat don't pass odds
		
		return true;
	}
	
	/**
	 * Clears the per-shooter counters and all 11 total slots.
	 */
	public void resetNumberRoll() {
		pointsmade = 0;
		rollcount = 0;
		for (int i = 0;i<11;i++) {
			numberroll[i] = 0;
		}
	}
	
	/**
	 * Stores curbalance under "curChip", the key onCreate restores from; commit writes
	 * synchronously.
	 */
	public void writeBalance() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(CrapsActivity.this);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("curChip", curbalance);
		editor.commit();
	}
	
	/**
	 * Fills the 36 ordered pairs with the first die varying slowest, so pair (j, k) sits at index
	 * (j - 1) × 6 + (k - 1); for example, (6, 1) is at 30. Because the pairs are ordered, a 7
	 * comes up six times as often as a 2.
	 */
	public void setupRollArray() {
		rolls = new int[36][2];
		int i = 0;
		for(int j = 1;j<7;j++){
			for(int k = 1;k<7;k++){
				rolls[i][0] = j;
				rolls[i][1] = k;
				i++;
			}
		}
	}
}
