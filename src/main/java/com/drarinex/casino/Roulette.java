/*
 * Runs a roulette table: the player drags 5, 25 or 100 chips onto a betting layout, spins, and is
 * paid from fixed lookup tables. While a chip is dragged, handleChipMove maps the touch point in
 * dp to a row and column. The 26 by 8 tables built by setupArrays give each of those cells its
 * highlight type, position and payout odds. Each placed bet is one entry at the same index in five
 * parallel lists plus one ImageView at that index in betHolder, so every add or remove touches all
 * six together. A spin picks an index from 0 to 37 and animates wheel and ball; checkWin then pays
 * by parsing that index's winners codes, setPastText updates the history, and a result dialog
 * offers to rebet or clear.
 */
package com.drarinex.casino;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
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

public class Roulette extends CasinoBaseActivity {

	/**
	 * Keys for the tracker cache; getTracker builds the same global_tracker configuration for
	 * every key.
	 */
	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}

	/**
	 * The activity itself, used as the Context for dialogs and cast to Activity for the purchase
	 * dialog.
	 */
	Context myApp = this;
	TextView chiptext;
	/**
	 * Current balance. Stakes are subtracted when a chip is placed and payouts are added in
	 * checkWin, so while bets are on the table it excludes their chips.
	 */
	int chipCount;
	TextView pastnum1;
	TextView pastnum2;
	TextView pastnum3;
	TextView pastnum4;
	ImageButton chipBtn1;
	ImageButton chipBtn2;
	ImageButton chipBtn3;
	RelativeLayout betHolder;
	RelativeLayout.LayoutParams chipMove;
	RelativeLayout.LayoutParams selMove;
	/**
	 * Highlight type of the cell under the dragged chip, or 0 when there is none; ACTION_UP places
	 * a bet only when it is nonzero.
	 */
	int curHover;
	ImageView sel;
	ImageView wheel;
	RelativeLayout wheelholder;
	ImageView ballinside;
	ImageView balloutside;
	TranslateAnimation moveDown;

	/**
	 * Highlight type per cell, indexed [row - 1][col - 1]; -1 marks a position that takes no bet.
	 * Types 1 to 9 choose the highlight image and the chip offset in findLocX.
	 */
	int[][] betColSel = new int[26][8];
	/**
	 * Dp origin of each cell's highlight, used as the highlight's margins and as the base of the
	 * chip position.
	 */
	int[][] betColSelX = new int[26][8];
	int[][] betColSelY = new int[26][8];
	/**
	 * Payout multiple per cell; a winning stake s returns s * odds + s.
	 */
	int[][] winOdds = new int[26][8];
	/**
	 * Index 0 to 37 into winners and numdegree, not the displayed number; display code adds 1
	 * temporarily and shows 37 and 38 as 0 and 00.
	 */
	int winningNumber;
	/**
	 * Payout minus total stake for the last spin; negative means a net loss, and the result dialog
	 * shows its absolute value.
	 */
	int totalWin;
	/**
	 * For each winningNumber index, a comma list of winning cell codes, each the column digit
	 * followed by the row number.
	 */
	String[] winners = new String[38];
	/**
	 * Wheel angle in degrees for each winningNumber index, used as the stopping point of the wheel
	 * rotation.
	 */
	int[] numdegree = new int[38];

	/**
	 * Parallel bet lists: row, column, stake, combined code and result flag for each bet, all at
	 * the same index, which also matches betHolder's child index.
	 */
	ArrayList<Integer> betListLocRow;
	ArrayList<Integer> betListLocCol;
	ArrayList<Integer> betListVal;
	/**
	 * Code made by joining the col and row digits, e.g. col 1 and row 17 give 117.
	 */
	ArrayList<Integer> betListLoc;
	/**
	 * 0 until checkColRow sets 1 for a winning bet; takeLoserChips animates only the 0 entries.
	 */
	ArrayList<Integer> betListResult;

	/**
	 * Cell under the dragged chip, -1 when off the grid. writeChipBet, findLocX, highlight and
	 * returnPadding all read these fields instead of taking arguments, so they must be set before
	 * those calls.
	 */
	int col = -1;
	int row = -1;
	float pixelDens;
	Dialog dialog;
	SoundManager mSoundManager;
	/**
	 * Cleared by spinWheel and set again by the result dialog's buttons; while false the chip
	 * touch listeners do nothing.
	 */
	boolean canBet = true;
	boolean isSound = true;
	/**
	 * Dp margins that centre a 480 by 320 dp layout on larger screens; they are subtracted from
	 * raw touch coordinates before grid mapping.
	 */
	int xOffset;
	int yOffset;

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	public void onCreate(Bundle saveInstantState) {
		// Window features must be requested before the content view is set, which is why this
		// comes ahead of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(saveInstantState);

		setContentView(R.layout.roulettemain);

		mSoundManager = new SoundManager();
		mSoundManager.initSounds(getBaseContext());

		chiptext = (TextView) findViewById(R.id.chiptext);
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// A missing value gives a starting balance of 2000, and a negative saved value is raised
		// to 0.
		chipCount = sharedPreferences.getInt("curChip", 2000);
		if (chipCount < 0) {
			chipCount = 0;
		}
		chiptext.setText("" + chipCount);
		isSound = sharedPreferences.getBoolean("savedSound", true);

		pixelDens = this.getResources().getDisplayMetrics().density;

		if (((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
				&& (getWindowManager().getDefaultDisplay().getWidth() == 600
						&& getWindowManager().getDefaultDisplay().getHeight() == 1024 && getResources()
						.getDisplayMetrics().density == 1)) {

			pixelDens = pixelDens * (float) 1;
		} else if (((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
				&& (getWindowManager().getDefaultDisplay().getWidth() == 1024
						&& getWindowManager().getDefaultDisplay().getHeight() == 600 && getResources()
						.getDisplayMetrics().density == 1)) {

			pixelDens = pixelDens * (float) 1;
		}

		pastnum1 = (TextView) findViewById(R.id.pastnum1);
		pastnum2 = (TextView) findViewById(R.id.pastnum2);
		pastnum3 = (TextView) findViewById(R.id.pastnum3);
		pastnum4 = (TextView) findViewById(R.id.pastnum4);

		chipBtn3 = (ImageButton) findViewById(R.id.chip100);
		chipBtn2 = (ImageButton) findViewById(R.id.chip25);
		chipBtn1 = (ImageButton) findViewById(R.id.chip5);

		betHolder = (RelativeLayout) findViewById(R.id.betHolder);
		sel = (ImageView) findViewById(R.id.sel);
		wheel = (ImageView) findViewById(R.id.wheel);
		wheelholder = (RelativeLayout) findViewById(R.id.wheelholder);
		ballinside = (ImageView) findViewById(R.id.ballinside);
		balloutside = (ImageView) findViewById(R.id.balloutside);
		// The outer ball and the highlight start hidden; doSpin1 and highlight make them visible.
		balloutside.setAlpha(0);

		betListLocRow = new ArrayList<Integer>();
		betListLocCol = new ArrayList<Integer>();
		betListVal = new ArrayList<Integer>();
		betListLoc = new ArrayList<Integer>();
		betListResult = new ArrayList<Integer>();

		sel.setAlpha(0);

		// setupArrays must run before any drag, since handleChipMove and highlight read the tables
		// it fills.
		createChipButtonClasses();
		setupArrays();

		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		// Example: a 1280 by 800 pixel screen at density 2 is 640 by 400 dp, giving xOffset (640 -
		// 480) / 2 = 80 and yOffset (400 - 320) / 2 = 40.
		int dpWidth = (int) (screenWidth / pixelDens);
		int dpHeight = (int) (screenHeight / pixelDens);

		if (dpWidth <= 480) {
			xOffset = 0;
		} else {
			xOffset = (dpWidth - 480) / 2;
		}

		if (dpHeight <= 320) {
			yOffset = 0;
		} else {
			yOffset = (dpHeight - 320) / 2;
		}

		// Get tracker.
		Tracker t = getTracker(TrackerName.APP_TRACKER);

		// Set screen name.
		t.setScreenName(this.getClass().getSimpleName());

		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());

	}

	/**
	 * Creates a tracker the first time a key is requested and caches it, so later calls with the
	 * same key return the same object; synchronized guards the map.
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
	 * The purchase dialog appears only below 2000 chips; otherwise a notice is shown and the
	 * balance is unchanged.
	 */
	public void buyChips() {
		if (chipCount < 2000) {
			final ChipPurchaseBuilder purchaseDialog = new ChipPurchaseBuilder(
					(Activity) myApp);
			purchaseDialog.setOnCancelListener(new Dialog.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					purchaseDialog.dismiss();
				}
			});
			purchaseDialog.setTitle("Buy Chips");
			purchaseDialog
					.setPurchaseListener(new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Choice indices 0 to 3 map to 50, 100, 1000 and 25000 chips.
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
			purchaseDialog.show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(myApp);
			builder.setMessage(
					"You cannot purchase chips until your balance is below $2000")
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
								}
							});

			builder.create().show();
		}
	}

	/**
	 * The 25000 pack is always added in full; other amounts are capped so the balance ends at most
	 * 2000. Example: 1980 plus 50 would be 2030, so the balance becomes 2000, while 1900 plus 50
	 * gives 1950. A balance already at 2000 or above is left as is.
	 */
	public void buyChips(int num) {
		if (num == 25000) {
			chipCount = chipCount + num;
			chiptext.setText("" + chipCount);
		} else if (chipCount + num > 2000) {
			if (chipCount < 2000) {
				chipCount = 2000;
			}
			chiptext.setText("" + chipCount);
		} else {
			chipCount = chipCount + num;
			chiptext.setText("" + chipCount);
		}
		// Saved at once so the new balance survives leaving the screen.
		writeChips();
	}

	/**
	 * Each chip button swaps to its drag image and passes its value to handleChipMove; returning
	 * false leaves the event to the button's own handling.
	 */
	public void createChipButtonClasses() {

		// Different actions for 5 chip
		chipBtn1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (canBet) {
					chipBtn1.setImageResource(R.drawable.rs5s);
					handleChipMove(5, event);
				}
				return false;
			}
		});

		// Different actions for 25 chip
		chipBtn2.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (canBet) {
					chipBtn2.setImageResource(R.drawable.rs25s);
					handleChipMove(25, event);
				}
				return false;
			}
		});

		// Different actions for 100 chip
		chipBtn3.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (canBet) {
					chipBtn3.setImageResource(R.drawable.rs100s);
					handleChipMove(100, event);
				}
				return false;
			}
		});
	}

	/**
	 * MOVE tracks the chip and the cell under it; UP places a bet if a cell is highlighted and
	 * returns the chip to its dock.
	 */
	public void handleChipMove(int typeChip, MotionEvent event) { // typeChip is
																	// the
																	// value of
																	// chip,
																	// e.g., 5
																	// or 25

		if (event.getAction() == MotionEvent.ACTION_UP) {
			// clear highlight layout
			sel.setAlpha(0);

			// find out where it's being dropped and handle appropriately
			if (curHover != 0) {
				// curHover, row and col still hold their values from the last MOVE, so the bet
				// lands on the last highlighted cell.
				writeChipBet(typeChip, curHover);
			}
			// reset the buttons and move draggable chips back to processor
			chipMove = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			// Each chip goes back to the bottom right with its normal image, 95, 50 or 5 dp from
			// the right edge.
			if (typeChip == 5) {
				chipBtn1.setImageResource(R.drawable.s5s);
				chipMove.setMargins(0, 0, (int) (95 * pixelDens),
						(int) (0 * pixelDens));
				chipMove.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				chipMove.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				chipBtn1.setLayoutParams(chipMove);
			}

			if (typeChip == 25) {
				chipBtn2.setImageResource(R.drawable.s25s);
				chipMove.setMargins(0, 0, (int) (50 * pixelDens),
						(int) (0 * pixelDens));
				chipMove.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				chipMove.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				chipBtn2.setLayoutParams(chipMove);
			}

			if (typeChip == 100) {
				chipBtn3.setImageResource(R.drawable.s100s);
				chipMove.setMargins(0, 0, (int) (5 * pixelDens),
						(int) (0 * pixelDens));
				chipMove.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				chipMove.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				chipBtn3.setLayoutParams(chipMove);
			}
			// Reset so that a later UP without a fresh MOVE places nothing.
			curHover = 0;
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {

			// where chip is located
			int x = (int) event.getRawX();
			int y = (int) event.getRawY();

			// Raw coordinates are screen pixels; removing the centring offset, scaled to pixels,
			// gives positions within the 480 by 320 dp layout.
			x = x - (int) (xOffset * pixelDens);
			y = y - (int) (yOffset * pixelDens);

			chipMove = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The chip is drawn 100 dp above the finger so it stays visible while dragging; the
			// grid mapping still uses the finger point.
			chipMove.setMargins(x, (int) (y - 100 * pixelDens), 0, 0);

			if (typeChip == 5) {
				chipBtn1.setLayoutParams(chipMove);
			}

			if (typeChip == 25) {
				chipBtn2.setLayoutParams(chipMove);
			}

			if (typeChip == 100) {
				chipBtn3.setLayoutParams(chipMove);
			}

			chipBtn1.bringToFront();
			chipBtn2.bringToFront();
			chipBtn3.bringToFront();

			// Cleared on every move, so leaving the grid drops the highlight and makes UP place
			// nothing.
			curHover = 0;
			col = -1;
			row = -1;

			float fx = x / pixelDens;
			float fy = y / pixelDens;

			// know where it is now, map it to betting grid
			if (fy <= 320 && fy >= 278) {
				col = 1;
			}
			if (fy <= 278 && fy >= 230) {
				col = 2;
			}
			if (fy <= 230 && fy >= 190) {
				col = 3;
			}
			if (fy < 195 && fy > 180) {
				col = 4;
			}
			if (fy <= 180 && fy >= 145) {
				col = 5;
			}
			if (fy < 145 && fy > 134) {
				col = 6;
			}
			if (fy <= 134 && fy >= 104) {
				col = 7;
			}
			if (fy < 104 && fy >= 82) {
				col = 8;
			}

			// Wide bands give odd rows, and narrow bands between them give even rows. Points in
			// the small gaps, such as fx = 65, leave row at -1. fx = 432 fits both 23 and 25 and
			// ends as 25.
			if (fx >= 10 && fx < 36) {
				row = 26;
			}
			if (fx >= 36 && fx <= 64) {
				row = 1;
			}
			if (fx > 66 && fx < 74) {
				row = 2;
			}
			if (fx >= 74 && fx <= 99) {
				row = 3;
			}
			if (fx > 99 && fx < 107) {
				row = 4;
			}
			if (fx >= 107 && fx <= 132) {
				row = 5;
			}
			if (fx > 132 && fx < 140) {
				row = 6;
			}
			if (fx >= 140 && fx <= 165) {
				row = 7;
			}
			if (fx > 165 && fx < 173) {
				row = 8;
			}
			if (fx >= 173 && fx <= 198) {
				row = 9;
			}
			if (fx > 198 && fx < 206) {
				row = 10;
			}
			if (fx >= 206 && fx <= 230) {
				row = 11;
			}
			if (fx > 230 && fx < 238) {
				row = 12;
			}
			if (fx >= 238 && fx <= 263) {
				row = 13;
			}
			if (fx > 263 && fx < 271) {
				row = 14;
			}
			if (fx >= 271 && fx <= 296) {
				row = 15;
			}
			if (fx > 296 && fx < 304) {
				row = 16;
			}
			if (fx >= 304 && fx <= 329) {
				row = 17;
			}
			if (fx > 329 && fx < 337) {
				row = 18;
			}
			if (fx >= 337 && fx <= 362) {
				row = 19;
			}
			if (fx > 362 && fx < 370) {
				row = 20;
			}
			if (fx >= 370 && fx <= 395) {
				row = 21;
			}
			if (fx > 395 && fx < 403) {
				row = 22;
			}
			if (fx >= 403 && fx <= 432) {
				row = 23;
			}
			if (fx >= 432 && fx <= 460) {
				row = 25;
			}

			// Columns 4 and 6 are not accepted at row 25.
			if (row == 25 && col == 4) {
				col = -1;
			}
			if (row == 25 && col == 6) {
				col = -1;
			}

			// highlight then decides whether the cell takes a bet; cells whose type is -1 stay
			// unhighlighted and curHover stays 0.
			if (row != -1 && col != -1) {
				highlight();
			} else {
				sel.setAlpha(0);
			}
		}

	}

	/**
	 * Places a stake of chipType on the current row and col if the balance covers it, after
	 * snapping outside bets to one cell per box.
	 */
	public void writeChipBet(int chipType, int selType) {

		if ((chipCount - chipType) >= 0) {
			if (isSound) {
				mSoundManager.playSound(1);
			}
			// Column 2 has three boxes, so any row there snaps to 1, 9 or 17; column 1 has six,
			// snapping to 1, 5, 9, 13, 17 or 21. Example: a chip dropped at col 2, row 11 is
			// stored as row 9, code 29, which winners lists for indices 12 to 23. Snapping also
			// makes chips in one box stack in returnPadding.
			if (col == 2) {
				if (row <= 7) {
					row = 1;
				} else if (row <= 15) {
					row = 9;
				} else {
					row = 17;
				}
				betListLocRow.add(row);
				betListLocCol.add(col);
				betListVal.add(chipType);
			} else if (col == 1) {
				if (row <= 3) {
					row = 1;
				} else if (row <= 7) {
					row = 5;
				} else if (row <= 11) {
					row = 9;
				} else if (row <= 15) {
					row = 13;
				} else if (row <= 19) {
					row = 17;
				} else {
					row = 21;
				}
				betListLocRow.add(row);
				betListLocCol.add(col);
				betListVal.add(chipType);
			} else if (row == 26) {
				if (col < 5) {
					col = 3;
				}
				if (col > 5) {
					col = 6;
				}
				betListLocRow.add(row);
				betListLocCol.add(col);
				betListVal.add(chipType);
			} else {
				betListLocRow.add(row);
				betListLocCol.add(col);
				betListVal.add(chipType);
			}
			// Example: col 1 and row 17 give "117", stored as 117.
			betListLoc.add(Integer.parseInt("" + col + row));
			betListResult.add(0);

			// find out where it's being dropped and handle appropriately
			ImageView bet = new ImageView(this);

			if (chipType == 5) {
				bet.setImageResource(R.drawable.rs5s);
			}

			if (chipType == 25) {
				bet.setImageResource(R.drawable.rs25s);
			}

			if (chipType == 100) {
				bet.setImageResource(R.drawable.rs100s);
			}

			// The bet is already in the lists here, so returnPadding counts it too: the first chip
			// on a cell is raised 4 dp and the second 8 dp, stacking chips visibly.
			int[] selLoc = findLocX();
			selLoc[1] = selLoc[1] - returnPadding();
			bet.setPadding(selLoc[0], selLoc[1], 0, 0);
			// Added after the list entries, keeping child index i of betHolder equal to bet index
			// i.
			betHolder.addView(bet);

			// The stake leaves the balance now; checkWin later adds back stake plus winnings, so a
			// losing bet needs no further deduction. The balance is not saved here; spinWheel and
			// the clear paths call writeChips.
			chipCount = chipCount - chipType;
			chiptext.setText("" + chipCount);

		} else {
			// dialog warning you don't have enough chips
			showChipDialog();
		}
	}

	/**
	 * Cashier saves the balance and opens the purchase flow; Cancel does nothing.
	 */
	public void showChipDialog() {
		AlertDialog builder = new AlertDialog.Builder(myApp).create();
		builder.setTitle("You do not have enough chips.");
		builder.setMessage("Please vist the cashier for more chips.");
		builder.setButton(DialogInterface.BUTTON_POSITIVE, "Cashier",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						writeChips();
						buyChips();
					}
				});
		builder.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.show();
	}

	/**
	 * Reloads the balance saved under "curChip", so a change made by another screen shows here;
	 * unlike onCreate, it does not clamp negatives.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		chipCount = sharedPreferences.getInt("curChip", 2000);
		chiptext.setText("" + chipCount);
	}

	/**
	 * Turns the current cell's highlight origin into the chip's pixel padding, adding a per-type
	 * dp offset. Example at density 2 for col 3, row 5 (type 1, X 116, Y 100): x = 232 + 6 = 238
	 * and y = 200 + 28 = 228. An unmatched type leaves both values at -1.
	 */
	public int[] findLocX() {
		int[] calcLoc = new int[] { -1, -1 };
		int type = betColSel[row - 1][col - 1];

		if (type == 1) {
			calcLoc[0] = (int) (betColSelX[row - 1][col - 1] * pixelDens + 3
					* pixelDens);
			calcLoc[1] = (int) (betColSelY[row - 1][col - 1] * pixelDens + 14
					* pixelDens);
		}
		if (type == 2) {
			calcLoc[0] = (int) (betColSelX[row - 1][col - 1] * pixelDens + 20
					* pixelDens);
			calcLoc[1] = (int) (betColSelY[row - 1][col - 1] * pixelDens + 14
					* pixelDens);
		}
		if (type == 3) {
			calcLoc[0] = (int) (betColSelX[row - 1][col - 1] * pixelDens + 3
					* pixelDens);
			calcLoc[1] = (int) (betColSelY[row - 1][col - 1] * pixelDens + 37
					* pixelDens);
		}
		if (type == 4) {
			calcLoc[0] = (int) (betColSelX[row - 1][col - 1] * pixelDens + 20
					* pixelDens);
			calcLoc[1] = (int) (betColSelY[row - 1][col - 1] * pixelDens + 37
					* pixelDens);
		}
		if (type == 5) {
			calcLoc[0] = (int) (betColSelX[row - 1][col - 1] * pixelDens + 3
					* pixelDens);
			// Type 5 pins the chip to the top edge instead of the cell's Y, and returnPadding then
			// takes it below zero.
			calcLoc[1] = 0;
		}
		if (type == 6) {
			calcLoc[0] = (int) (betColSelX[row - 1][col - 1] * pixelDens + 50
					* pixelDens);
			calcLoc[1] = (int) (betColSelY[row - 1][col - 1] * pixelDens + 14
					* pixelDens);
		}
		if (type == 7) {
			calcLoc[0] = (int) (betColSelX[row - 1][col - 1] * pixelDens + 20
					* pixelDens);
			calcLoc[1] = (int) (betColSelY[row - 1][col - 1] * pixelDens + 14
					* pixelDens);
		}
		if (type == 8) {
			calcLoc[0] = (int) (betColSelX[row - 1][col - 1] * pixelDens);
			calcLoc[1] = (int) (betColSelY[row - 1][col - 1] * pixelDens + 24
					* pixelDens);
		}
		if (type == 9) {
			calcLoc[0] = (int) (betColSelX[row - 1][col - 1] * pixelDens);
			calcLoc[1] = (int) (betColSelY[row - 1][col - 1] * pixelDens + 63
					* pixelDens);
		}

		return calcLoc;
	}

	/**
	 * Raises a chip 4 dp for each bet recorded on the same row and col, including the one just
	 * added.
	 */
	public int returnPadding() {
		int retVal = 0;
		for (int i = 0; i < betListLocCol.size(); i++) {
			if (betListLocCol.get(i) == col && betListLocRow.get(i) == row) {
				retVal = retVal + (int) (4 * pixelDens);
			}
		}
		return retVal;
	}

	/**
	 * Requires row and col to be 1-based and in range, since it indexes [row - 1][col - 1];
	 * handleChipMove calls it only when both are set.
	 */
	public void highlight() {

		// load a layout with the appropriate bounds based on row and col
		if (betColSel[row - 1][col - 1] != -1) {
			curHover = betColSel[row - 1][col - 1];
			sel.setImageResource(returnSelImage(betColSel[row - 1][col - 1]));
			sel.setAlpha(1000);

			selMove = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			selMove.setMargins(
					(int) (betColSelX[row - 1][col - 1] * pixelDens),
					(int) (betColSelY[row - 1][col - 1] * pixelDens), 0, 0);
			sel.setLayoutParams(selMove);

		} else {
			sel.setAlpha(0);
		}
	}

	/**
	 * Slides the wheel image 100 dp down over 75 ms and keeps it there.
	 */
	public void moveWheel(View v) {
		TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, 0.0f,
				100 * pixelDens);
		anim.setDuration(75);
		anim.setFillAfter(true);
		anim.setInterpolator(new LinearInterpolator());
		wheel.startAnimation(anim);
	}

	/**
	 * Saves the balance first, which already has the stakes deducted. A spin needs at least one
	 * chip, and spin and clear stay disabled until the result dialog re-enables them.
	 */
	public void spinWheel(View v) {
		writeChips();
		if (returnTotalBets() > 0) {
			canBet = false;
			this.findViewById(R.id.spinbtn).setEnabled(false);
			this.findViewById(R.id.clearbtn).setEnabled(false);

			doSpin();
			chiptext.bringToFront();
		} else {
			// dialog warning that no bet was placed
			AlertDialog builder = new AlertDialog.Builder(myApp)
					.create();
			builder.setTitle("No Chips Bet");
			builder.setMessage("Please place a bet.");
			builder.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			builder.show();
		}
	}

	public void doSpin() {
		doSpin1();
	}

	public void doSpin1() {
		if (isSound) {
			mSoundManager.playSound(4);
		}

		ballinside.setAlpha(0);
		Random rand = new Random();
		// Index 0 to 37 picks one of the 38 winners entries and wheel angles.
		winningNumber = rand.nextInt(38);
		winningNumber = winningNumber + 1;
		winningNumber = winningNumber - 1;
		wheel = (ImageView) this.findViewById(R.id.wheel);
		// The wheel turns two full circles plus 180 degrees past the target angle. Example: index
		// 4 has angle 86, so degree is 266, the wheel turns from 0 to 986 degrees, and the
		// duration is (int)(266 * 2.777) + 2000 = 738 + 2000 = 2738 ms.
		float degree = numdegree[winningNumber] + 180;
		RotateAnimation anim = new RotateAnimation(0, degree + 720,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		long durats = (int) (degree * 2.777) + 2000;
		anim.setDuration(durats);
		anim.setInterpolator(new LinearInterpolator());
		anim.setFillAfter(true);

		// When the fast turn ends, a second 2000 ms decelerating turn continues the wheel and
		// starts the inner ball.
		anim.setAnimationListener(new AnimationListener() {
			public void onAnimationEnd(Animation animation) {

				int startingAngle = numdegree[winningNumber];

				int endingAngle;
				// Both branches turn 180 degrees from the angle where the first animation stopped,
				// since degree + 720 equals degree modulo 360. Example: angle 86 turns from 266 to
				// 446, and angle 230 turns from 50 to 230.
				if (startingAngle < 180) {
					startingAngle = startingAngle + 180;
					endingAngle = startingAngle + 180;
				} else {
					endingAngle = startingAngle;
					startingAngle = startingAngle - 180;
				}
				RotateAnimation anim = new RotateAnimation(startingAngle,
						endingAngle, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				anim.setDuration(2000);
				anim.setInterpolator(new DecelerateInterpolator());
				anim.setFillAfter(true);
				wheel.startAnimation(anim);

				RotateAnimation anim2 = new RotateAnimation(180, 360,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				anim2.setDuration(2000);
				anim2.setInterpolator(new DecelerateInterpolator());
				anim2.setFillAfter(true);
				// When the ball stops, the result is settled at once and the dialog follows 1500
				// ms later.
				anim2.setAnimationListener(new AnimationListener() {
					public void onAnimationEnd(Animation anim) {
						new Handler().postDelayed(new Runnable() {
							public void run() {
								// A screen left while the ball slowed shows no result.
								if (isFinishing()) {
									return;
								}
								findViewById(R.id.spinbtn).setEnabled(true);
								findViewById(R.id.clearbtn).setEnabled(true);
								dialog = new Dialog(
										myApp,
										android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.roulette_spin);
								dialog.setCancelable(false);
								TextView winningbetresult = (TextView) dialog
										.findViewById(R.id.winningNumberText);
								// The display number is the index plus 1, with 37 shown as 0 and
								// 38 as 00; winningNumber is put back before other code indexes
								// with it.
								winningNumber = winningNumber + 1;
								winningbetresult
										.setBackgroundColor(Color.WHITE);
								if (winningNumber == 37) {
									winningbetresult.setText(String.valueOf(0));
								} else if (winningNumber == 38) {
									winningbetresult.setText("00");
								} else {
									winningbetresult.setText(String
											.valueOf(winningNumber));
								}
								winningbetresult.setTextColor(returnColor(winningNumber));
								// Color.WHITE is the int -1, so white numbers get black text,
								// which stays readable on the white background.
								if (returnColor(winningNumber) == -1) {
									winningbetresult.setTextColor(Color.BLACK);
								}
								winningNumber = winningNumber - 1;

								((TextView) dialog
										.findViewById(R.id.betText))
										.setText("" + returnTotalBets());
								((TextView) dialog
										.findViewById(R.id.resultAmount))
										.setText(""
												+ Math.abs(totalWin));
								((TextView) dialog
										.findViewById(R.id.resultText))
										.setText((totalWin < 0) ? "Amount Lost:  "
												: "Amount Won:  ");

								// Both buttons re-enable betting. The first replays the same bets;
								// the second clears them without refund, since stakes were already
								// deducted and payouts added.
								Button ok = (Button) dialog
										.findViewById(R.id.Button01);
								ok.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										canBet = true;
										dialog.dismiss();
										doRebet();
									}
								});

								Button ok2 = (Button) dialog
										.findViewById(R.id.Button02);
								ok2.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										canBet = true;
										dialog.dismiss();
										clearAllBets();
									}
								});

								dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
									@Override
									public boolean onKey(
											DialogInterface arg0, int keyCode,
											KeyEvent event) {
										// Back closes the dialog and the screen; the listener
										// returns true for every key, so no other key reaches the
										// dialog.
										if (keyCode == KeyEvent.KEYCODE_BACK) {
											dialog.dismiss();
											finish();
										}
										return true;
									}
								});
								dialog.show();
							}
						}, 1500);

						// checkWin must run first: it sets betListResult, which takeLoserChips
						// reads, and totalWin, which the delayed dialog shows.
						checkWin();
						setPastText();
						takeLoserChips();
					}

					public void onAnimationRepeat(Animation anim) {
					}

					public void onAnimationStart(Animation anim) {
					}
				});

				// The outer ball is hidden, and the inner ball takes over for the final 180 to 360
				// degree turn.
				balloutside.setAlpha(0);
				ballinside.startAnimation(anim2);
				ballinside.setAlpha(1000);
			}

			public void onAnimationRepeat(Animation anim) {
			}

			public void onAnimationStart(Animation anim) {
			}
		});

		wheel.startAnimation(anim);

		// The outer ball runs counter to the wheel for the same duration, so both stop together.
		RotateAnimation anim2 = new RotateAnimation(180, -550,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim2.setDuration(durats);
		anim2.setInterpolator(new LinearInterpolator());
		anim2.setFillAfter(true);
		balloutside.setAlpha(1000);
		balloutside.startAnimation(anim2);

	}

	/**
	 * Shifts the last results down one slot and writes the new one into pastnum1. The oldest slot
	 * is copied first, so no value is overwritten before it moves, and empty slots are skipped.
	 * "00" parses as 0, which returnColor also colours green.
	 */
	public void setPastText() {

		if (!pastnum3.getText().equals("")) {
			pastnum4.setTextColor(returnColor(Integer.parseInt(pastnum3
					.getText().toString())));
			pastnum4.setText(pastnum3.getText().toString());
		}
		if (!pastnum2.getText().equals("")) {
			pastnum3.setTextColor(returnColor(Integer.parseInt(pastnum2
					.getText().toString())));
			pastnum3.setText(pastnum2.getText().toString());
		}
		if (!pastnum1.getText().equals("")) {
			pastnum2.setTextColor(returnColor(Integer.parseInt(pastnum1
					.getText().toString())));
			pastnum2.setText(pastnum1.getText().toString());
		}

		// Converts the index to the display number for colouring and text, then restores it.
		winningNumber = winningNumber + 1;
		pastnum1.setTextColor(returnColor(winningNumber));

		if (winningNumber == 37) {
			pastnum1.setText(String.valueOf(0));
			pastnum1.setTextColor(Color.GREEN);
		} else if (winningNumber == 38) {
			pastnum1.setText("00");
			pastnum1.setTextColor(Color.GREEN);
		} else {
			pastnum1.setText(String.valueOf(winningNumber));
		}

		winningNumber = winningNumber - 1;
	}

	/**
	 * Copies the current bets, removes them all with their views, then places each again through
	 * writeChipBet. Each stake is deducted again and the balance is checked per bet. A bet the
	 * balance cannot cover shows the chip dialog, and the remaining bets are still tried.
	 */
	public void doRebet() {
		int[] tempRows = new int[betListLocRow.size()];
		int[] tempCols = new int[betListLocRow.size()];
		int[] tempVals = new int[betListLocRow.size()];

		int tempTot = betListLocRow.size();
		for (int i = 0; i < tempTot; i++) {
			tempRows[i] = betListLocRow.get(i);
			tempCols[i] = betListLocCol.get(i);
			tempVals[i] = betListVal.get(i);
		}

		// Removing from the end keeps lower indices valid for every list and for betHolder.
		for (int i = betListLocRow.size() - 1; i >= 0; i--) {
			betListLocRow.remove(i);
			betListLocCol.remove(i);
			betListVal.remove(i);
			betListLoc.remove(i);
			betListResult.remove(i);
			betHolder.removeViewAt(i);
		}

		for (int i = 0; i < tempTot; i++) {
			// writeChipBet reads the row and col fields, so they are set before each call; stored
			// rows are already snapped, so snapping again leaves them unchanged.
			row = tempRows[i];
			col = tempCols[i];
			this.writeChipBet(tempVals[i], 0);
		}

	}

	/**
	 * Slides every losing chip 300 dp up over 500 ms, with one animation object shared by all of
	 * them. Child index i of betHolder is taken to be bet i.
	 */
	public void takeLoserChips() {

		TranslateAnimation anim2 = new TranslateAnimation(
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, (int) (0 * pixelDens),
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, (int) (-300 * pixelDens));
		anim2.setDuration(500);
		anim2.setFillAfter(true);
		anim2.setInterpolator(new LinearInterpolator());

		for (int i = 0; i < betListResult.size(); i++) {
			if (betListResult.get(i) == 0) {
				ImageView betpull = (ImageView) betHolder.getChildAt(i);
				betpull.setAnimation(anim2);
			}
		}

	}

	/**
	 * Sums payouts for every cell code listed for the winning index, adds them to the balance,
	 * then saves it.
	 */
	public void checkWin() {
		String[] wLocSplit = winners[winningNumber].split(",");
		// loop through this array adding the winnings of each checkColRow
		int curWin = 0;
		for (int i = 0; i < wLocSplit.length; i++) {
			// The first character is the column and the rest is the row: "117" is col 1, row 17,
			// and "326" is col 3, row 26. This works because columns are 1 to 8.
			int curCol = Integer.parseInt(wLocSplit[i].substring(0, 1));
			int curRow = Integer.parseInt(wLocSplit[i].substring(1));
			curWin = curWin + checkColRow(curRow, curCol);
		}
		chipCount = +chipCount + curWin;
		chiptext.setText("" + chipCount);
		writeChips();
		// Example: a single 25 chip on a cell with odds 35 pays 25 * 35 + 25 = 900, so totalWin is
		// 900 - 25 = 875; with no winning bet, totalWin is -25.
		totalWin = (curWin - returnTotalBets());
	}

	/**
	 * Sum of all stakes on the table; 0 when there are no bets.
	 */
	public int returnTotalBets() {
		int toRet = 0;
		for (int i = 0; i < betListLocRow.size(); i++) {
			toRet = toRet + betListVal.get(i);
		}
		return toRet;
	}

	/**
	 * Pays stake times odds, plus the stake back, for every bet on the given cell and marks those
	 * bets as won. Several chips on one cell are each paid.
	 */
	public int checkColRow(int curRow, int curCol) {
		int retVal = 0;
		for (int i = 0; i < betListLocRow.size(); i++) {
			if (betListLocRow.get(i) == curRow
					&& betListLocCol.get(i) == curCol) {
				betListResult.set(i, 1);
				int overlay = winOdds[betListLocRow.get(i) - 1][betListLocCol
						.get(i) - 1];
				retVal = retVal + (betListVal.get(i) * overlay)
						+ betListVal.get(i);
			}
		}
		return retVal;
	}

	/**
	 * Clear All Bets refunds every stake. Clear Last Bet refunds and removes only the newest bet
	 * and does nothing when there are none.
	 */
	public void doClear(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("What would you like to do?")
				.setCancelable(false)
				.setPositiveButton("Clear All Bets",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								clearAllBets1();
							}
						})
				.setNeutralButton("Clear Last Bet",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// The newest bet is the last entry of each list and the last child
								// of betHolder.
								int countRemove = betListLocRow.size() - 1;
								if (countRemove >= 0) {
									chipCount = chipCount
											+ betListVal.get(countRemove);
									writeChips();
									chiptext.setText("" + chipCount);
									betListLocRow.remove(countRemove);
									betListLocCol.remove(countRemove);
									betListVal.remove(countRemove);
									betListLoc.remove(countRemove);
									betListResult.remove(countRemove);
									betHolder.removeViewAt(countRemove);
								}
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Removes bets and their views without refunding; used after a spin, when the stakes are
	 * already settled.
	 */
	public void clearAllBets() {
		for (int i = betListLocRow.size() - 1; i >= 0; i--) {
			betListLocRow.remove(i);
			betListLocCol.remove(i);
			betListVal.remove(i);
			betListLoc.remove(i);
			betListResult.remove(i);
			betHolder.removeViewAt(i);
		}
	}

	/**
	 * Removes every bet and refunds each stake. The stake at index i is read before betListVal
	 * loses that entry.
	 */
	public void clearAllBets1() {
		for (int i = betListLocRow.size() - 1; i >= 0; i--) {
			betListLocRow.remove(i);
			betListLocCol.remove(i);
			chipCount = chipCount + betListVal.get(i);
			chiptext.setText("" + chipCount);
			betListVal.remove(i);
			betListLoc.remove(i);
			betListResult.remove(i);
			betHolder.removeViewAt(i);
		}
		writeChips();
	}

	/**
	 * commit writes synchronously, so the balance is stored before the call returns.
	 */
	public void writeChips() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		Editor editor = sharedPreferences.edit();
		editor.putInt("curChip", chipCount);
		editor.commit();
	}

	public void setupArrays() {
		// preset values
		for (int i = 0; i < 26; i++) {
			for (int j = 0; j < 8; j++) {
				betColSel[i][j] = -1;
				betColSelX[i][j] = -1;
				betColSelY[i][j] = -1;
				winOdds[i][j] = 0;
			}
		}

		// In columns 3, 5 and 7, even row indices are type 1 with odds 35 and odd indices are type
		// 2 with odds 17. j steps once per pair, so indices i and i + 1 share X = 33 j + 50; e.g.
		// i = 4 gives j = 2 and X = 116.
		for (int i = 0, j = 0; i < 25; i = i + 2) {
			betColSel[i][2] = 1;
			betColSelX[i][2] = ((j * 33) + 50);
			betColSelY[i][2] = 100;
			winOdds[i][2] = 35;
			j++;
		}

		for (int i = 1, j = 0; i < 25; i = i + 2) {
			betColSel[i][2] = 2;
			betColSelX[i][2] = ((j * 33) + 50);
			betColSelY[i][2] = 100;
			winOdds[i][2] = 17;
			j++;
		}

		for (int i = 0, j = 0; i < 25; i = i + 2) {
			betColSel[i][4] = 1;
			betColSelX[i][4] = ((j * 33) + 50);
			betColSelY[i][4] = 53;
			winOdds[i][4] = 35;
			j++;
		}

		for (int i = 1, j = 0; i < 25; i = i + 2) {
			betColSel[i][4] = 2;
			betColSelX[i][4] = ((j * 33) + 50);
			betColSelY[i][4] = 53;
			winOdds[i][4] = 17;
			j++;
		}

		for (int i = 0, j = 0; i < 25; i = i + 2) {
			betColSel[i][6] = 1;
			betColSelX[i][6] = ((j * 33) + 50);
			betColSelY[i][6] = 7;
			winOdds[i][6] = 35;
			j++;
		}

		for (int i = 1, j = 0; i < 25; i = i + 2) {
			betColSel[i][6] = 2;
			betColSelX[i][6] = ((j * 33) + 50);
			betColSelY[i][6] = 7;
			winOdds[i][6] = 17;
			j++;
		}

		// Columns 4 and 6: even rows are type 3 with odds 17; odd rows are type 4 with odds 8, one
		// dp further left at X = 33 j + 49.
		for (int i = 0, j = 0; i < 25; i = i + 2) {
			betColSel[i][3] = 3;
			betColSelX[i][3] = ((j * 33) + 50);
			betColSelY[i][3] = 53;
			winOdds[i][3] = 17;
			j++;
		}

		for (int i = 0, j = 0; i < 25; i = i + 2) {
			betColSel[i][5] = 3;
			betColSelX[i][5] = ((j * 33) + 50);
			betColSelY[i][5] = 7;
			winOdds[i][5] = 17;
			j++;
		}

		for (int i = 1, j = 0; i < 25; i = i + 2) {
			betColSel[i][3] = 4;
			betColSelX[i][3] = ((j * 33) + 49);
			betColSelY[i][3] = 53;
			winOdds[i][3] = 8;
			j++;
		}

		for (int i = 1, j = 0; i < 25; i = i + 2) {
			betColSel[i][5] = 4;
			betColSelX[i][5] = ((j * 33) + 49);
			betColSelY[i][5] = 7;
			winOdds[i][5] = 8;
			j++;
		}

		// Column 8, even rows 0 to 22 only: type 5, odds 11.
		for (int i = 0, j = 0; i < 24; i = i + 2) {
			betColSel[i][7] = 5;
			betColSelX[i][7] = ((j * 33) + 50);
			betColSelY[i][7] = 7;
			winOdds[i][7] = 11;
			j++;
		}

		// Column 2 has three boxes of seven row indices each (0 to 6, 8 to 14 and 16 to 22), type
		// 6, odds 2; writeChipBet snaps to their first rows 1, 9 and 17.
		for (int i = 0; i < 7; i++) {
			betColSel[i][1] = 6;
			betColSelX[i][1] = 50;
			betColSelY[i][1] = 145;
			winOdds[i][1] = 2;
		}

		for (int i = 8; i < 15; i++) {
			betColSel[i][1] = 6;
			betColSelX[i][1] = 182;
			betColSelY[i][1] = 145;
			winOdds[i][1] = 2;
		}

		for (int i = 16; i < 23; i++) {
			betColSel[i][1] = 6;
			betColSelX[i][1] = 314;
			betColSelY[i][1] = 145;
			winOdds[i][1] = 2;
		}

		// Column 1 has six boxes of three row indices, with X stepping by 66, type 7, odds 1;
		// writeChipBet snaps to rows 1, 5, 9, 13, 17 and 21.
		for (int i = 0; i < 3; i++) {
			betColSel[i][0] = 7;
			betColSelX[i][0] = 50;
			betColSelY[i][0] = 191;
			winOdds[i][0] = 1;
		}

		for (int i = 4; i < 7; i++) {
			betColSel[i][0] = 7;
			betColSelX[i][0] = 116;
			betColSelY[i][0] = 191;
			winOdds[i][0] = 1;
		}

		for (int i = 8; i < 11; i++) {
			betColSel[i][0] = 7;
			betColSelX[i][0] = 182;
			betColSelY[i][0] = 191;
			winOdds[i][0] = 1;
		}

		for (int i = 12; i < 15; i++) {
			betColSel[i][0] = 7;
			betColSelX[i][0] = 248;
			betColSelY[i][0] = 191;
			winOdds[i][0] = 1;
		}

		for (int i = 16; i < 19; i++) {
			betColSel[i][0] = 7;
			betColSelX[i][0] = 314;
			betColSelY[i][0] = 191;
			winOdds[i][0] = 1;
		}

		for (int i = 20; i < 23; i++) {
			betColSel[i][0] = 7;
			betColSelX[i][0] = 380;
			betColSelY[i][0] = 191;
			winOdds[i][0] = 1;
		}

		// Row 26 (index 25): columns 3, 4, 6 and 7 are type 8 with odds 35, and column 5 is type 9
		// with odds 17.
		for (int i = 2; i < 4; i++) {
			betColSel[25][i] = 8;
			betColSelX[25][i] = 25;
			betColSelY[25][i] = 78;
			winOdds[25][i] = 35;
		}

		for (int i = 5; i < 7; i++) {
			betColSel[25][i] = 8;
			betColSelX[25][i] = 25;
			betColSelY[25][i] = 9;
			winOdds[25][i] = 35;
		}

		betColSel[25][4] = 9;
		betColSelX[25][4] = 25;
		betColSelY[25][4] = 7;
		winOdds[25][4] = 17;

		// Row 25 has odds 2 for columns 3, 4, 5 and 7 but no highlight type; the winners codes
		// 325, 525 and 725 refer to these cells.
		winOdds[24][2] = 2;
		winOdds[24][3] = 2;
		winOdds[24][4] = 2;
		winOdds[24][6] = 2;

		// Each entry lists cell codes for one winningNumber index; checkWin splits on commas and
		// reads the first character as the column and the rest as the row.
		winners[0] = "11,19,117,21,31,32,41,42,81,325";
		winners[1] = "11,15,113,21,41,42,51,52,61,62,81,525";
		winners[2] = "11,19,117,21,61,62,71,72,81,725";
		winners[3] = "11,15,113,21,32,33,34,42,43,44,83,325";
		winners[4] = "11,19,117,21,42,43,44,52,53,54,62,63,64,83,525";
		winners[5] = "11,15,113,21,62,63,64,72,73,74,83,725";
		winners[6] = "11,19,117,21,34,35,36,44,45,46,85,325";
		winners[7] = "11,15,113,21,44,45,46,54,55,56,64,65,66,85,525";
		winners[8] = "11,19,117,21,64,65,66,74,75,76,85,725";
		winners[9] = "11,15,113,21,36,37,38,46,47,48,87,325";
		winners[10] = "11,113,117,21,46,47,48,56,57,58,66,67,68,87,525";
		winners[11] = "11,15,19,21,66,67,68,76,77,78,87,725";
		winners[12] = "11,113,117,29,38,39,310,48,49,410,89,325";
		winners[13] = "11,15,19,29,48,49,410,58,59,510,68,69,610,89,525";
		winners[14] = "11,113,117,29,68,69,610,78,79,710,89,725";
		winners[15] = "11,15,19,29,310,311,312,410,411,412,811,325";
		winners[16] = "11,113,117,29,410,411,412,510,511,512,610,611,612,811,525";
		winners[17] = "11,15,19,29,610,611,612,710,711,712,811,725";
		winners[18] = "19,117,121,29,312,313,314,412,413,414,813,325";
		winners[19] = "15,113,121,29,412,413,414,512,513,514,612,613,614,813,525";
		winners[20] = "19,117,121,29,612,613,614,712,713,714,813,725";
		winners[21] = "15,113,121,29,314,315,316,414,415,416,815,325";
		winners[22] = "19,117,121,29,414,415,416,514,515,516,614,615,616,815,525";
		winners[23] = "15,113,121,29,614,615,616,714,715,716,815,725";
		winners[24] = "19,117,121,217,316,317,318,416,417,418,817,325";
		winners[25] = "15,113,121,217,416,417,418,516,517,518,616,617,618,817,525";
		winners[26] = "19,117,121,217,616,617,618,716,717,718,817,725";
		winners[27] = "15,113,121,217,318,319,320,418,419,420,819,325";
		winners[28] = "113,117,121,217,418,419,420,518,519,520,618,619,620,819,525";
		winners[29] = "15,19,121,217,618,619,620,718,719,720,819,725";
		winners[30] = "113,117,121,217,320,321,322,420,421,422,821,325";
		winners[31] = "15,19,121,217,420,421,422,520,521,522,620,621,622,821,525";
		winners[32] = "113,117,121,217,620,621,622,720,721,722,821,725";
		winners[33] = "15,19,121,217,322,323,422,423,823,325";
		winners[34] = "113,117,121,217,422,423,522,523,622,623,823,525";
		winners[35] = "15,19,121,217,622,623,722,723,823,725";
		winners[36] = "326,526";
		winners[37] = "526,626";

		// Target wheel angle per winningNumber index, read by doSpin1.
		numdegree[0] = 10;
		numdegree[1] = 191;
		numdegree[2] = 50;
		numdegree[3] = 230;
		numdegree[4] = 86;
		numdegree[5] = 266;
		numdegree[6] = 121;
		numdegree[7] = 300;
		numdegree[8] = 159;
		numdegree[9] = 338;
		numdegree[10] = 130;
		numdegree[11] = 309;
		numdegree[12] = 21;
		numdegree[13] = 201;
		numdegree[14] = 59;
		numdegree[15] = 239;
		numdegree[16] = 94;
		numdegree[17] = 274;
		numdegree[18] = 292;
		numdegree[19] = 112;
		numdegree[20] = 257;
		numdegree[21] = 77;
		numdegree[22] = 221;
		numdegree[23] = 41;
		numdegree[24] = 328;
		numdegree[25] = 149;
		numdegree[26] = 349;
		numdegree[27] = 169;
		numdegree[28] = 319;
		numdegree[29] = 139;
		numdegree[30] = 283;
		numdegree[31] = 103;
		numdegree[32] = 249;
		numdegree[33] = 68;
		numdegree[34] = 212;
		numdegree[35] = 31;
		numdegree[36] = 180;
		numdegree[37] = 0;

	}

	/**
	 * Takes a display number (index + 1), not the index: 0, 37 and 38 are green, the listed
	 * numbers red, and all others white.
	 */
	public int returnColor(int num) {
		if (num == 1 || num == 3 || num == 5 || num == 7 || num == 9
				|| num == 12 || num == 14 || num == 16 || num == 18
				|| num == 19 || num == 21 || num == 23 || num == 25
				|| num == 27 || num == 30 || num == 32 || num == 34
				|| num == 36) {
			return Color.RED;
		} else if (num == 37 || num == 38 || num == 0) {
			return Color.GREEN;
		} else {
			return Color.WHITE;
		}
	}

	/**
	 * Highlight drawable for types 2 to 9; type 1 and any other value use sel1.
	 */
	public int returnSelImage(int selectNum) {
		if (selectNum == 2) {
			return R.drawable.sel2;
		} else if (selectNum == 3) {
			return R.drawable.sel3;
		} else if (selectNum == 4) {
			return R.drawable.sel4;
		} else if (selectNum == 5) {
			return R.drawable.sel5;
		} else if (selectNum == 6) {
			return R.drawable.sel6;
		} else if (selectNum == 7) {
			return R.drawable.sel7;
		} else if (selectNum == 8) {
			return R.drawable.sel8;
		} else if (selectNum == 9) {
			return R.drawable.sel9;
		} else {
			return R.drawable.sel1;
		}
	}
}
