/*
 * Runs a keno game screen where the player marks 2 to 10 of 80 numbered buttons, stakes a bet from
 * the chip balance, and twenty distinct numbers are drawn one at a time with an animated ball.
 * Selection, bet and speed changes rebuild a payout table in payoutholder from the same per-pick
 * multiplier lists. startGame deducts the bet, sets isdrawing and disables the controls, then
 * starts a loop: drawNumbers picks a number, animateNumber grows the ball, animateNumberHide flies
 * it to that board button, and the hide animation's end callback marks the button, refreshes
 * highlighted payouts and calls drawNumbers again. After the twentieth draw checkWin pays out and
 * the balance label counts up, while balance, bet and speed persist in the default shared
 * preferences.
 */
package com.drarinex.casino;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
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
 * Keeps all game state in instance fields, which the click handlers, animation listeners and
 * delayed runnables read and change on the UI thread.
 */
public class Keno extends CasinoBaseActivity {
	
	TextView kenoballnumber, betlbl, winlbl, balancelbl;
	ImageButton clearbtn, randombtn, gobtn, betbtn, speedbtn;
	RelativeLayout btnholder, payoutholder;
	/**
	 * selectnumbers holds the player's marked numbers (1 to 80) in pick order, at most 10 and
	 * without duplicates; drawnnumbers holds the distinct numbers drawn so far in the current
	 * game, at most 20.
	 */
	ArrayList<Integer> selectnumbers, drawnnumbers;
	/**
	 * curNumber is the number currently being animated; curSpeed runs 1 to 4 and picks
	 * animatetime; balanceincr is the step size of the balance count-up after a win.
	 */
	int curNumber, curSpeed, betAmount, curBalance, balanceincr;
	ImageView kenoball;
	/**
	 * True from a successful startGame until drawNumbers finishes its twentieth draw; board button
	 * clicks are ignored while it is set.
	 */
	boolean isdrawing;
	Context myApp = this;
	/**
	 * Density multiplier that turns the dp layout constants used below into pixels.
	 */
	float pixelDens;
	/**
	 * Length in seconds of one ball animation phase, set from curSpeed.
	 */
	double animatetime;
	
	// Google Analytics
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	
	public static enum TrackerName {
        APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER, 
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
    	// The window feature has to be requested before setContentView, so these calls come before
    	// the layout is inflated.
    	requestWindowFeature(Window.FEATURE_NO_TITLE); 
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			WindowManager.LayoutParams.FLAG_FULLSCREEN); 
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.mainkeno);
		isdrawing = false;
		
		speedbtn = (ImageButton)findViewById(R.id.speedbtn);
		gobtn = (ImageButton)findViewById(R.id.gobtn);
		randombtn = (ImageButton)findViewById(R.id.randombtn);
		clearbtn = (ImageButton)findViewById(R.id.clearbtn);
		betbtn = (ImageButton)findViewById(R.id.betbtn);
		kenoball = (ImageView)findViewById(R.id.kenoball);
		kenoball.setVisibility(View.INVISIBLE);
		kenoballnumber = (TextView)findViewById(R.id.kenoballnumber);

		betlbl = (TextView)findViewById(R.id.betlbl);
		winlbl = (TextView)findViewById(R.id.winlbl);
		balancelbl = (TextView)findViewById(R.id.balancelbl);
		
		winlbl.setText("0");
		
		kenoballnumber.setVisibility(View.INVISIBLE);
		
		SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults apply on first run: speed 2, bet 1, balance 2000.
		curSpeed = myPrefs.getInt("kenospeed", 2);
		betAmount = myPrefs.getInt("kenobetamount", 1);
		curBalance = myPrefs.getInt("curChip", 2000);
		
		betlbl.setText(betAmount + "");
		balancelbl.setText(curBalance + "");
		
		// Speed 1 is slowest; for example speed 2 gives 0.3 s, so each grow or shrink phase lasts
		// 300 ms.
		if (curSpeed == 1) {
			animatetime = .5;
		} else if (curSpeed == 2) {
			animatetime = .3;
		} else if (curSpeed == 3) {
			animatetime = .14;
		} else if (curSpeed == 4) {
			animatetime = .08;
		}
		
		if (curSpeed == 1) {
			speedbtn.setImageResource(R.drawable.kenospeedbtn1);
		} else if (curSpeed == 2) {
			speedbtn.setImageResource(R.drawable.kenospeedbtn2);
		} else if (curSpeed == 3) {
			speedbtn.setImageResource(R.drawable.kenospeedbtn3);
		} else if (curSpeed == 4) {
			speedbtn.setImageResource(R.drawable.kenospeedbtn4);
		}
		
		selectnumbers = new ArrayList<Integer>();
		drawnnumbers = new ArrayList<Integer>();
		
    	pixelDens = getResources().getDisplayMetrics().density;
    	if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                 == Configuration.SCREENLAYOUT_SIZE_LARGE) && getWindowManager().getDefaultDisplay().getWidth() == 600 &&
                 getWindowManager().getDefaultDisplay().getHeight() == 1024 && getResources().getDisplayMetrics().density == 1) {
    		pixelDens = pixelDens;
         } else if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                 == Configuration.SCREENLAYOUT_SIZE_LARGE) && getWindowManager().getDefaultDisplay().getWidth() == 1024 &&
                 getWindowManager().getDefaultDisplay().getHeight() == 600 && getResources().getDisplayMetrics().density == 1) {
        	 pixelDens = pixelDens;
         }

		btnholder = (RelativeLayout)findViewById(R.id.btnholder);
		payoutholder = (RelativeLayout)findViewById(R.id.payoutholder);
		
		// Needs btnholder and pixelDens set first, because the buttons are added to btnholder and
		// sized with pixelDens.
		createBtns();
		
		// Google Analytics
        // =========================================================
		Tracker t = getTracker(
                TrackerName.APP_TRACKER);

        // Set screen name.
        t.setScreenName(getClass().getSimpleName());

        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());
	}
	
	/**
	 * Creates the tracker lazily from the global_tracker XML configuration on first request for an
	 * id and returns the cached one afterwards; synchronized so two callers cannot both create and
	 * store a tracker for the same id.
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
	 * Builds the 80 board buttons in a grid of 10 columns with 30 dp cells; for example i = 37
	 * gives column 7 and row 3, so margins are 210 dp left and 90 dp top, and the button shows 38.
	 * The i < 10 branch gives the same result as the general formula.
	 */
	public void createBtns() {
		int ptop = 0, pleft = 0;
		
		for (int i=0; i<80; i++) {
			if (i < 10) {
				pleft = i * 30;
				ptop = 0;
			} else {
				pleft = (i%10) * 30;
				ptop = (i/10) * 30;	
			}

			Button temp = (Button) getLayoutInflater().inflate(R.layout.keno_unselected, null);
			RelativeLayout.LayoutParams aparams = new RelativeLayout.LayoutParams((int) (30.0f * pixelDens), (int) (30.0f * pixelDens));
			aparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			aparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			aparams.setMargins((int)(pleft * pixelDens), (int)(ptop * pixelDens), 0, 0);
			// The tag holds the board number 1 to 80; every other method finds a button's number
			// by parsing this tag.
			temp.setTag(i+1);
			temp.setLayoutParams(aparams);
			temp.setText("" + (i+1));
			temp.setTextColor(Color.WHITE);
			temp.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (!isdrawing) {
						Button selected = (Button)v;
						int pselected = Integer.parseInt(selected.getTag().toString());
	
						// Toggles the number: -1 means it is not yet selected, so it is added;
						// otherwise the returned index is used to remove it.
						int newnum = checkNumberSelected(pselected);
						if (newnum == -1) {
							// A card holds at most 10 numbers; an eleventh pick only shows a
							// dialog.
							if (selectnumbers.size() < 10) {
								selectnumbers.add(pselected);
								selected.setTextColor(Color.parseColor("#0187be"));
								selected.setBackgroundResource(R.drawable.kenobtnselected);
								
								// A single pick has no payout row, so the table is only rebuilt
								// once two or more numbers are marked.
								if (selectnumbers.size() > 1) {
									updateHits();
								}
							} else {
								AlertDialog alert  =  new AlertDialog.Builder(myApp).create();
								alert.setTitle("Too Many Numbers!");
								alert.setMessage("You may only select 10 numbers per card.");
								alert.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
		
									public void onClick(DialogInterface dialog, int which) {
						
									}
								});
			
								alert.show();
							}
						} else {
							// newnum is an int, so this calls the remove-by-index overload and
							// drops the entry at the position checkNumberSelected found.
							selectnumbers.remove(newnum);
							selected.setTextColor(Color.WHITE);
							selected.setBackgroundResource(R.drawable.kenobtnunselected);
							// Also runs when dropping to one or zero picks, which leaves the table
							// empty because no multiplier list matches.
							updateHits();
						}
					}
				}
			});
			btnholder.addView(temp);
		}
		
	}
	
	/**
	 * Linear search that returns the index of snum in selectnumbers or -1 when absent; setting i
	 * to the size ends the loop at the first match.
	 */
	public int checkNumberSelected(int snum) {
		int bposition = -1;
		
		for (int i=0; i<selectnumbers.size(); i++) {
			if (snum == selectnumbers.get(i)) {
				bposition = i;
				i = selectnumbers.size();
			}
		}
		
		return bposition;
	}
	
	/**
	 * Rebuilds the payout table for the current pick count. minHits is the fewest matches that
	 * pay, and entry i of mch is the bet multiplier for minHits + i matches. For example, 4 picks
	 * with a bet of 5 give rows for 2, 3 and 4 hits paying 5, 25 and 550. Fewer than 2 or more
	 * than 10 picks leave mch empty, so only the clear happens.
	 */
	public void updateHits() {
		clearHits();
		
		ArrayList<Integer> mch = new ArrayList<Integer>();
		
		int minHits = 0;
		
		if (selectnumbers.size() == 2) {
			minHits = 1;
			
			mch.add(1);
			mch.add(6);
		} else if (selectnumbers.size() == 3) {
			minHits = 2;
			
			mch.add(3);
			mch.add(40);
		} else if (selectnumbers.size() == 4) {
			minHits = 2;
			
			mch.add(1);
			mch.add(5);
			mch.add(110);
		} else if (selectnumbers.size() == 5) {
			minHits = 2;
			
			mch.add(1);
			mch.add(2);
			mch.add(10);
			mch.add(500);
		} else if (selectnumbers.size() == 6) {
			minHits = 3;
			
			mch.add(1);
			mch.add(5);
			mch.add(50);
			mch.add(1500);
		} else if (selectnumbers.size() == 7) {
			minHits = 3;
			
			mch.add(1);
			mch.add(7);
			mch.add(15);
			mch.add(250);
			mch.add(5500);
		} else if (selectnumbers.size() == 8) {
			minHits = 3;
			
			mch.add(1);
			mch.add(5);
			mch.add(10);
			mch.add(50);
			mch.add(400);
			mch.add(15000);
		} else if (selectnumbers.size() == 9) {
			minHits = 3;
			
			mch.add(1);
			mch.add(3);
			mch.add(6);
			mch.add(25);
			mch.add(250);
			mch.add(6000);
			mch.add(10000);
		} else if (selectnumbers.size() == 10) {
			minHits = 4;
			
			mch.add(2);
			mch.add(5);
			mch.add(12);
			mch.add(50);
			mch.add(300);
			mch.add(2500);
			mch.add(20000);
		}
		
		// start adding hits
		int currentHit = minHits;
		
		// Each row sits 18 dp below the previous one, starting 22 dp from the top, with the hit
		// count at 9 dp from the left and the right-aligned payout at 60 dp.
		for (int i=0; i<mch.size(); i++) {
			TextView hitText = new TextView(myApp);
			RelativeLayout.LayoutParams hparams = new RelativeLayout.LayoutParams((int) (61.0f * pixelDens), (int) (20.0f * pixelDens));
			hparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			hparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			hparams.setMargins((int)(9.0f * pixelDens), (int)((22+(i*18)) * pixelDens), 0, 0);
			hitText.setLayoutParams(hparams);
			hitText.setText(currentHit + "");
			// clearHits removes every child whose tag parses to anything other than -1, so this
			// tag marks the row as removable.
			hitText.setTag("2");
			hitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			hitText.setTextColor(Color.WHITE);
			currentHit++;
	
			TextView payoutText = new TextView(myApp);
			RelativeLayout.LayoutParams pparams = new RelativeLayout.LayoutParams((int) (61.0f * pixelDens), (int) (20.0f * pixelDens));
			pparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			pparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			pparams.setMargins((int)(60.0f * pixelDens), (int)((22+(i*18)) * pixelDens), 0, 0);
			payoutText.setLayoutParams(pparams);
			payoutText.setGravity(Gravity.RIGHT);
			payoutText.setText((betAmount * mch.get(i)) + "");
			payoutText.setTag("2");
			payoutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			payoutText.setTextColor(Color.WHITE);

			payoutholder.addView(hitText);	
			payoutholder.addView(payoutText);
		}
		
	}
	
	/**
	 * Walks the children from last to first so that removing one does not shift the indexes still
	 * to be visited. Each child of payoutholder must carry an integer tag, because the tag is
	 * parsed with Integer.parseInt; children tagged -1 are kept.
	 */
	public void clearHits() {
		for (int i=(payoutholder.getChildCount()-1); i>=0; i--) {
			int checkTag = Integer.parseInt(payoutholder.getChildAt(i).getTag().toString());
			if (checkTag != -1) {
				payoutholder.removeViewAt(i);
			}
		}
	}
	
	/**
	 * Empties both the selection and the drawn numbers, whitens every board button, and then calls
	 * updateHits, which clears the payout table because no picks remain. The View argument is not
	 * used.
	 */
	public void doClear(View view) {
		// remove all selected and drawn numbers
		for (int i=(selectnumbers.size()-1); i>=0; i--) {
			selectnumbers.remove(i);
		}
		
		for (int i=(drawnnumbers.size()-1); i>=0; i--) {
			drawnnumbers.remove(i);
		}		

		// remove all number colors
		for (int i=0; i<btnholder.getChildCount(); i++) {
			Button temp = (Button) btnholder.getChildAt(i);
			temp.setTextColor(Color.WHITE);
			temp.setBackgroundResource(R.drawable.kenobtnunselected);
		}
		
		updateHits();
	}

	/**
	 * Replaces the selection with 10 distinct random numbers from 1 to 80, redrawing a number
	 * while checkNumberSelected finds it already present. It then resets all button colours,
	 * highlights the chosen buttons by matching tags, and rebuilds the payout table.
	 */
	public void selectRandom(View view) {
		// remove all selected numbers
		for (int i=(selectnumbers.size()-1); i>=0; i--) {
			selectnumbers.remove(i);
		}
		
		Random rn = new Random();
		int first = 1, last = 80, range = last - first + 1;
		int randomnum;
		
		while (selectnumbers.size() < 10) {
			randomnum = rn.nextInt(range) + first;
			int btnselected = checkNumberSelected(randomnum);
			while (btnselected != -1) {
				randomnum = rn.nextInt(range) + first;
				btnselected = checkNumberSelected(randomnum);
			}
			selectnumbers.add(randomnum);
		}
		
		// remove all number colors
		for (int i=0; i<btnholder.getChildCount(); i++) {
			Button temp = (Button) btnholder.getChildAt(i);
			temp.setTextColor(Color.WHITE);
			temp.setBackgroundResource(R.drawable.kenobtnunselected);
		}
		
		for (int i=0; i<selectnumbers.size(); i++) {
			for (int j=0; j<btnholder.getChildCount(); j++) {
				Button temp = (Button) btnholder.getChildAt(j);
				int curnum = Integer.parseInt(temp.getTag().toString());
				if (curnum == selectnumbers.get(i)) {
					temp.setTextColor(Color.parseColor("#0187be"));
					temp.setBackgroundResource(R.drawable.kenobtnselected);
				}
			}
		}
		
		updateHits();
	}
	
	/**
	 * Checks run in order: at least 2 picks, then enough chips for the bet. For example, a balance
	 * of 3 with a bet of 5 gives -2 and opens the cashier warning instead of starting.
	 */
	public void startGame(View view) {
		if (selectnumbers.size() < 2) {
			AlertDialog alert = new AlertDialog.Builder(myApp).create();
			alert.setTitle("Not Enough Numbers!");
			alert.setMessage("You must select at least 2 numbers.");
			alert.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
	
				}
			});

			alert.show();
		} else if ((curBalance - betAmount) < 0) {
			warnChipBalance();
		} else {

			// Rebuilding the table first removes the hit highlights left from the previous game.
			updateHits();
			
			curBalance -= betAmount;
			balancelbl.setText(curBalance + "");
			winlbl.setText("0");
			// The deducted balance is saved before any number is drawn.
			writeChips();
	
			// Stays set until drawNumbers has drawn all 20 numbers; the disabled buttons keep
			// clear, random, start and bet changes out of the running game.
			isdrawing = true;
			
			// disable buttons
			gobtn.setEnabled(false);
			randombtn.setEnabled(false);
			clearbtn.setEnabled(false);
			betbtn.setEnabled(false);
			
			// Puts back the plain selected and unselected looks on buttons that the last game
			// marked as drawn.
			resetBoardForStart();
			
			// clear drawn numbers arraylist
			for (int i=(drawnnumbers.size()-1); i>=0; i--) {
				drawnnumbers.remove(i);
			}
			
			// Starts the draw loop that continues through the animation end callbacks.
			drawNumbers();
			
		}
	}
	
	/**
	 * Shows a two-button dialog. Cancel only closes it; Cashier opens a ChipPurchaseBuilder whose
	 * purchase listener forwards the chosen pack to buyChips.
	 */
	public void warnChipBalance() {
		AlertDialog alert  =  new AlertDialog.Builder(Keno.this).create();
		alert.setTitle("You do not have enough chips.");
		alert.setMessage("Please buy more chips at the cashier.");
		alert.setButton(AlertDialog.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

			}
		});
		
		alert.setButton(AlertDialog.BUTTON_POSITIVE, "Cashier", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				final ChipPurchaseBuilder c = new ChipPurchaseBuilder((Activity) myApp);
				c.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        c.dismiss();
                    }
                });

				c.setTitle("Buy Chips");
				c.setPurchaseListener(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    	// Option indexes 0 to 3 map to packs of 50, 100, 1000 and 25000 chips; any
                    	// other index buys nothing.
                    	if (which == 0) {
                    		// 50 
                    		buyChips(50);
                    	} else if (which == 1) {
                    		// 100
                    		buyChips(100);
                    	} else if (which == 2) {
                    		// 1000
                    		buyChips(1000);
                    	} else if (which == 3) {
                    		// 25000
                    		buyChips(25000);
                    	}
                    }
                });

				c.show();
			}
		});

		alert.show();
	}
	
	/**
	 * The 25000 pack is added outright; smaller packs only top the balance up to 2000. For
	 * example, 1950 plus 100 becomes 2000, 500 plus 1000 becomes 1500, and a balance of 2500 stays
	 * 2500. The result is shown and then saved.
	 */
	public void buyChips(int numBuy) {
		if (numBuy == 25000) {
			curBalance += numBuy;
			balancelbl.setText(curBalance + "");
		} else {
			if ((curBalance + numBuy) > 2000) {
				if (curBalance < 2000) {
					curBalance = 2000;	
				}
				balancelbl.setText(curBalance + "");
			} else {
				curBalance += numBuy;
				balancelbl.setText(curBalance + "");
			}
		}
		
		writeChips();
	}
	
	/**
	 * Saves curBalance under the same key onCreate reads; commit writes synchronously.
	 */
	public void writeChips() {
		SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor=prefs.edit();
		editor.putInt("curChip", curBalance);	
		editor.commit();
	}

	/**
	 * Gives every board button the selected look if its number is in selectnumbers and the plain
	 * look otherwise, erasing drawn marks.
	 */
	public void resetBoardForStart() {
		for (int i=0; i<btnholder.getChildCount(); i++) {
			Button temp = (Button) btnholder.getChildAt(i);
			int curnum = Integer.parseInt(temp.getTag().toString());
			int numexists = checkNumberSelected(curnum);
			if (numexists == -1) {
				temp.setTextColor(Color.WHITE);
				temp.setBackgroundResource(R.drawable.kenobtnunselected);
			} else {
				temp.setTextColor(Color.parseColor("#0187be"));
				temp.setBackgroundResource(R.drawable.kenobtnselected);
			}
		}
	}
	
	/**
	 * First animation phase: the ball and its number grow from nothing to full size at a fixed
	 * spot. When the phase ends, it waits half the phase length and then starts animateNumberHide.
	 * For example, at speed 2 it grows for 300 ms and pauses for 150 ms.
	 */
	public void animateNumber() {
		kenoball.setVisibility(View.VISIBLE);
		kenoballnumber.setVisibility(View.VISIBLE);
		
		AnimationSet set = new AnimationSet(false);
		
		// Fill-after keeps the ball at full size during the pause instead of snapping back.
		set.setFillAfter(true);

		long milliValue = (long) (animatetime * 1000);
		
		ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f);
	    scaleAnimation.setDuration(milliValue);
	    
	    // The start and end offsets are equal (87 dp and 57 dp, in absolute pixels), so the ball
	    // holds still while it grows.
	    TranslateAnimation aa = new TranslateAnimation(Animation.ABSOLUTE, (int)(87.0f * pixelDens),Animation.ABSOLUTE, (int)(87.0f * pixelDens), Animation.ABSOLUTE, (int)(57.0f * pixelDens),Animation.ABSOLUTE, (int)(57.0f * pixelDens));
	    aa.setDuration(milliValue);

	    set.addAnimation(scaleAnimation);
	    set.addAnimation(aa);
	    
	    set.setAnimationListener(new Animation.AnimationListener() {

	        public void onAnimationStart(Animation animation) {

	        }

	        public void onAnimationRepeat(Animation animation) {

	        }

	        public void onAnimationEnd(Animation animation) {
	            long delaytime = (long) (animatetime * 1000) / 2;

	            new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						 animateNumberHide();
					}
				}, delaytime);
	        }

	    });
	    
	    // The same animation set drives the ball image and its number text, so the two move as
	    // one.
	    kenoball.startAnimation(set);
	    kenoballnumber.startAnimation(set);
	}
	
	/**
	 * Second phase: the ball shrinks while flying to the board button of curNumber. The target is
	 * built in dp and then scaled. For example, 23 gives 3*30-5 = 85 and 61+2*30 = 121, which
	 * become 74 and 76 after the offsets. Multiples of 10 sit in the last column of the previous
	 * row, so 30 gives 295 and 31+3*30 = 121, which become 284 and 76.
	 */
	public void animateNumberHide() {
		int pleft = 0, ptop = 0;

		if (curNumber < 10) {
			pleft = (int) ((curNumber * 30) - 5);
			ptop = 61;
		} else {
			pleft = (int) (((curNumber%10) * 30) - 5);
			ptop = 61 + (curNumber/10)*30;	
		}
		
		if (curNumber%10 == 0) {
			pleft = 295;
			ptop = 31 + (curNumber/10)*30;
		}
		
		pleft -= 11;
		ptop -= 45;
		
		// Compound assignment converts back to int, so the scaled offsets are truncated to whole
		// pixels.
		pleft *= pixelDens;
		ptop *= pixelDens;
		
		// animate ball to numbers
		long milliValue = (long) (animatetime * 1000);
		AnimationSet set = new AnimationSet(false);

		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f);
	    scaleAnimation.setDuration(milliValue);
	    
	    TranslateAnimation aa = new TranslateAnimation(Animation.ABSOLUTE, (int)(87.0f * pixelDens), Animation.ABSOLUTE, pleft, Animation.ABSOLUTE, (int)(57.0f * pixelDens), Animation.ABSOLUTE, ptop);
	    aa.setDuration(milliValue);

	    set.addAnimation(scaleAnimation);
	    set.addAnimation(aa);
	    
	    set.setAnimationListener(new Animation.AnimationListener() {

	        public void onAnimationStart(Animation animation) {

	        }

	        public void onAnimationRepeat(Animation animation) {

	        }

	        // After the flight, the drawn button gets a drawn look, a different drawable if it is
	        // also a pick. The ball is hidden, the payout highlights are refreshed, and
	        // drawNumbers is called, which continues the loop until 20 numbers are out.
	        public void onAnimationEnd(Animation animation) {
	        	// find button with curNumber and select

				for (int i=0; i<btnholder.getChildCount(); i++) {
					Button temp = (Button) btnholder.getChildAt(i);
					int curnum = Integer.parseInt(temp.getTag().toString());
					if (curnum == curNumber) {
						int bchecked = checkNumberSelected(Integer.parseInt(temp.getTag().toString()));
						if (bchecked != -1) {
							// button was selected, turn highlighted color
							temp.setTextColor(Color.WHITE);
							temp.setBackgroundResource(R.drawable.kenobtnnumselected);
						} else {
							temp.setTextColor(Color.WHITE);
							temp.setBackgroundResource(R.drawable.kenobtnnum);
						}
					}
				}
				
				kenoball.setVisibility(View.INVISIBLE);
				kenoballnumber.setVisibility(View.INVISIBLE);
				checkHits();
				
				drawNumbers();
	        }

	    });
	    
	    kenoball.startAnimation(set);
	    kenoballnumber.startAnimation(set);
	}
	
	/**
	 * Counts matches between drawn and selected numbers so far. Once the count reaches minHits, it
	 * rebuilds the payout table, highlighting every row whose hit count has been reached. For
	 * example, 5 picks with 3 matches show rows 2 to 5 with rows 2 and 3 highlighted. Below
	 * minHits, the table is left unchanged.
	 */
	public void checkHits() {
		int minHits = 0;
		int currentHit = 0;
		
		if (selectnumbers.size() == 2) {
			minHits = 1;
		} else if (selectnumbers.size() == 3) {
			minHits = 2;
		} else if (selectnumbers.size() == 4) {
			minHits = 2;
		} else if (selectnumbers.size() == 5) {
			minHits = 2;
		} else if (selectnumbers.size() == 6) {
			minHits = 3;
		} else if (selectnumbers.size() == 7) {
			minHits = 3;
		} else if (selectnumbers.size() == 8) {
			minHits = 3;
		} else if (selectnumbers.size() == 9) {
			minHits = 3;
		} else if (selectnumbers.size() == 10) {
			minHits = 4;
		}
		
		// check hits
		int currentHits = 0;
		for (int i=0; i<drawnnumbers.size(); i++) {
			for (int j=0; j<selectnumbers.size(); j++) {
				if (selectnumbers.get(j) == drawnnumbers.get(i)) {
					currentHits++;
				}
			}
		}
		
		if (currentHits >= minHits) {
			clearHits();
			
			ArrayList<Integer> mch = new ArrayList<Integer>();
			
			currentHit = minHits;
			
			if (selectnumbers.size() == 2) {
				mch.add(1);
				mch.add(6);
			} else if (selectnumbers.size() == 3) {
				mch.add(3);
				mch.add(40);
			} else if (selectnumbers.size() == 4) {
				mch.add(1);
				mch.add(5);
				mch.add(110);
			} else if (selectnumbers.size() == 5) {
				mch.add(1);
				mch.add(2);
				mch.add(10);
				mch.add(500);
			} else if (selectnumbers.size() == 6) {
				mch.add(1);
				mch.add(5);
				mch.add(50);
				mch.add(1500);
			} else if (selectnumbers.size() == 7) {
				mch.add(1);
				mch.add(7);
				mch.add(15);
				mch.add(250);
				mch.add(5500);
			} else if (selectnumbers.size() == 8) {
				mch.add(1);
				mch.add(5);
				mch.add(10);
				mch.add(50);
				mch.add(400);
				mch.add(15000);
			} else if (selectnumbers.size() == 9) {
				mch.add(1);
				mch.add(3);
				mch.add(6);
				mch.add(25);
				mch.add(250);
				mch.add(6000);
				mch.add(10000);
			} else if (selectnumbers.size() == 10) {
				mch.add(2);
				mch.add(5);
				mch.add(12);
				mch.add(50);
				mch.add(300);
				mch.add(2500);
				mch.add(20000);
			}
			
			for (int i=0; i<mch.size(); i++) {
				TextView hitText = new TextView(myApp);
				RelativeLayout.LayoutParams hparams = new RelativeLayout.LayoutParams((int) (61.0f * pixelDens), (int) (20.0f * pixelDens));
				hparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				hparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				hparams.setMargins((int)(9.0f * pixelDens), (int)((22+(i*18)) * pixelDens), 0, 0);
				hitText.setLayoutParams(hparams);
				hitText.setText(currentHit + "");
				hitText.setTag("2");
				hitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				hitText.setTextColor(Color.WHITE);
				// Rows up to the current match count get the highlight background; higher rows get
				// a fully transparent one.
				if (currentHit <= currentHits) {
					hitText.setBackgroundColor(Color.parseColor("#0c8baf"));
				} else {
					hitText.setBackgroundColor(Color.argb(0, 1, 1, 1));
				}

				TextView payoutText = new TextView(myApp);
				RelativeLayout.LayoutParams pparams = new RelativeLayout.LayoutParams((int) (61.0f * pixelDens), (int) (20.0f * pixelDens));
				pparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				pparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				pparams.setMargins((int)(60.0f * pixelDens), (int)((22+(i*18)) * pixelDens), 0, 0);
				payoutText.setLayoutParams(pparams);
				payoutText.setGravity(Gravity.RIGHT);
				payoutText.setText((betAmount * mch.get(i)) + "");
				payoutText.setTag("2");
				payoutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				payoutText.setTextColor(Color.WHITE);
				if (currentHit<= currentHits) {
					payoutText.setBackgroundColor(Color.parseColor("#0c8baf"));
				} else {
					payoutText.setBackgroundColor(Color.argb(0, 1, 1, 1));
				}

				payoutholder.addView(hitText);	
				payoutholder.addView(payoutText);
				// Advances to the hit count of the next row, matching the rule that row i stands
				// for minHits + i matches.
				currentHit++;
			}
		}
	}
	
	/**
	 * Draws one new number per call by redrawing until checkDrawn reports a number not yet out,
	 * then records it, shows it on the ball, and starts the animation. The twentieth completed
	 * animation calls this once more, which settles the game and unlocks the controls.
	 */
	public void drawNumbers() {
		if (drawnnumbers.size() < 20) {
			// get number to animate and draw
			Random rn = new Random();
			int first = 1, last = 80, range = last - first + 1;
			curNumber = rn.nextInt(range) + first;
			
			boolean numExists = checkDrawn(curNumber);
			
			while (numExists) {
				curNumber = rn.nextInt(range) + first;
				numExists = checkDrawn(curNumber);
			}

			drawnnumbers.add(curNumber);
			
			kenoballnumber.setText(curNumber + "");
			
			animateNumber();
		} else {
			// Settlement runs before isdrawing is cleared and the buttons are re-enabled.
			checkWin();
			
			isdrawing = false;
			
			// enable buttons
			gobtn.setEnabled(true);
			randombtn.setEnabled(true);
			clearbtn.setEnabled(true);
			betbtn.setEnabled(true);
		}
		
	}
	
	/**
	 * Counts the final matches and, if they reach minHits, pays mch[matches - minHits] times the
	 * bet. The index never passes the list end, since matches cannot exceed picks. For example, 4
	 * picks, 3 matches and a bet of 10 give index 1, so 5 * 10 = 50.
	 */
	public void checkWin() {
		int minHits = 0;
		
		if (selectnumbers.size() == 2) {
			minHits = 1;
		} else if (selectnumbers.size() == 3) {
			minHits = 2;
		} else if (selectnumbers.size() == 4) {
			minHits = 2;
		} else if (selectnumbers.size() == 5) {
			minHits = 2;
		} else if (selectnumbers.size() == 6) {
			minHits = 3;
		} else if (selectnumbers.size() == 7) {
			minHits = 3;
		} else if (selectnumbers.size() == 8) {
			minHits = 3;
		} else if (selectnumbers.size() == 9) {
			minHits = 3;
		} else if (selectnumbers.size() == 10) {
			minHits = 4;
		}
		
		// check hits
		int currentHits = 0;
		for (int i=0; i<drawnnumbers.size(); i++) {
			for (int j=0; j<selectnumbers.size(); j++) {
				if (selectnumbers.get(j) == drawnnumbers.get(i)) {
					currentHits++;
				}
			}
		}
		
		if (currentHits >= minHits) {
			ArrayList<Integer> mch = new ArrayList<Integer>();

			if (selectnumbers.size() == 2) {
				mch.add(1);
				mch.add(6);
			} else if (selectnumbers.size() == 3) {
				mch.add(3);
				mch.add(40);
			} else if (selectnumbers.size() == 4) {
				mch.add(1);
				mch.add(5);
				mch.add(110);
			} else if (selectnumbers.size() == 5) {
				mch.add(1);
				mch.add(2);
				mch.add(10);
				mch.add(500);
			} else if (selectnumbers.size() == 6) {
				mch.add(1);
				mch.add(5);
				mch.add(50);
				mch.add(1500);
			} else if (selectnumbers.size() == 7) {
				mch.add(1);
				mch.add(7);
				mch.add(15);
				mch.add(250);
				mch.add(5500);
			} else if (selectnumbers.size() == 8) {
				mch.add(1);
				mch.add(5);
				mch.add(10);
				mch.add(50);
				mch.add(400);
				mch.add(15000);
			} else if (selectnumbers.size() == 9) {
				mch.add(1);
				mch.add(3);
				mch.add(6);
				mch.add(25);
				mch.add(250);
				mch.add(6000);
				mch.add(10000);
			} else if (selectnumbers.size() == 10) {
				mch.add(2);
				mch.add(5);
				mch.add(12);
				mch.add(50);
				mch.add(300);
				mch.add(2500);
				mch.add(20000);
			}

			int payoutamt  =  mch.get(currentHits-minHits) * betAmount;
			// Spreads the count-up over about 20 steps, with a floor of 1 for small wins; for
			// example, 50 gives steps of 2.
			balanceincr = payoutamt/20;
			if (balanceincr < 1) {
				balanceincr = 1;
			}
			
			winlbl.setText(payoutamt + "");
			// The true balance is updated and saved at once; only the label lags behind during the
			// count-up.
			curBalance += payoutamt;
			writeChips();
			incrBalance();
		}
	}
	
	/**
	 * Animates the balance label toward curBalance by adding balanceincr to the shown value every
	 * 50 ms. Once the shown value reaches or passes curBalance, it writes the exact balance, so an
	 * overshoot from the step size is corrected.
	 */
	public void incrBalance() {
		int bcur = Integer.parseInt(balancelbl.getText().toString());
		
		if (bcur >= curBalance) {
			balancelbl.setText(curBalance + "");
		} else {
			bcur += balanceincr;
			balancelbl.setText(bcur + "");
			
			// animate counter
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					 incrBalance();
				}
			}, 50);
		}
	}
	
	/**
	 * Returns whether checknum was already drawn this game, stopping at the first match.
	 */
	public boolean checkDrawn(int checknum) {
		boolean numExists = false;
		for (int i=0; i<drawnnumbers.size(); i++) {
			if (checknum == drawnnumbers.get(i)) {
				numExists = true;
				i = drawnnumbers.size();
			}
		}
		
		return numExists;
	}

	/**
	 * Cycles the speed 1, 2, 3, 4 and back to 1, saves it, and updates the button image and
	 * animatetime. Each animation phase reads animatetime when it starts, so a change applies from
	 * the next phase.
	 */
	public void setSpeed(View view) {
		curSpeed++;
		
		if (curSpeed == 5) {
			curSpeed = 1;
		}
		
		SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor=prefs.edit();
		editor.putInt("kenospeed", curSpeed);	
		editor.commit();
		
		if (curSpeed == 1) {
			speedbtn.setImageResource(R.drawable.kenospeedbtn1);
		} else if (curSpeed == 2) {
			speedbtn.setImageResource(R.drawable.kenospeedbtn2);
		} else if (curSpeed == 3) {
			speedbtn.setImageResource(R.drawable.kenospeedbtn3);
		} else if (curSpeed == 4) {
			speedbtn.setImageResource(R.drawable.kenospeedbtn4);
		}
		
		if (curSpeed == 1) {
			animatetime = .5;
		} else if (curSpeed == 2) {
			animatetime = .3;
		} else if (curSpeed == 3) {
			animatetime = .14;
		} else if (curSpeed == 4) {
			animatetime = .08;
		}
	}

	/**
	 * Offers the six bet sizes; picking one updates the label and betAmount, rebuilds the payout
	 * amounts for the current picks, and saves the bet. The bet button is disabled during a draw,
	 * so the bet cannot change mid-game through it.
	 */
	public void setBet(View view) {
		final CharSequence items[] = {"1","2","5","10","50","100"};
		AlertDialog.Builder builder = new AlertDialog.Builder(myApp);
		builder.setTitle("Set Bet Amount:");
		builder.setItems(items, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id) {
		    	// Holds the same values in the same order as items, so the clicked index maps
		    	// straight to its amount.
		    	String[] choices = {"1","2","5","10","50","100"};
				betlbl.setText(choices[id]);
				
				betAmount = Integer.parseInt(choices[id]);
				updateHits();
				
				SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(myApp);
				SharedPreferences.Editor editor=prefs.edit();
				editor.putInt("kenobetamount", betAmount);	
				editor.commit();
		    }
		});

		AlertDialog alert  =  builder.create();
		alert.show();
	}
}
