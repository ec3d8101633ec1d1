/*
 * Runs a three-reel slot machine screen. The player picks a chip denomination, builds a stake of
 * one to three times that denomination, and spins. doSpin deducts and saves the stake, then draws
 * one number from 0 to 999 that fixes both the payout multiplier and the symbol each reel must
 * stop on. spinReels animates the reels to those symbols, and the third reel, which gets the most
 * spin cycles, calls handlePostSpin to credit any win and count the balance label up through
 * handleAnimate. The chip balance is read from and written to the "curChip" preference, and a
 * cashier dialog offers chip packs when the stake is more than the balance.
 */
package com.drarinex.casino;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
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

public class Slots2
extends CasinoBaseActivity {

	Context myApp = this;
	/**
	 * winNumber is the payout multiplier chosen by doSpin and read by handlePostSpin, where 0
	 * means a loss and 40 marks the jackpot; betamount is the current stake in chips.
	 */
	int winNumber, betamount;
	/**
	 * Target symbol index, from 0 to 7, for each of the three reels; doSpin fills it and the
	 * reels' animation-end handlers read it.
	 */
	int [] toLoc;
	ImageView reel1, reel2, reel3;
	boolean reel1win = false;
	boolean reel2win = false;
	boolean reel3win = false;
	boolean isWin = false;
	boolean reelLose = false;
	TextView winninglabel;
	/**
	 * The value 1000 is replaced in onCreate by the stored "curChip" balance, which defaults to
	 * 2000.
	 */
	int curbalance = 1000;
	TextView balancelabel;
	/**
	 * Used by the win count-up: curwin is the value shown during the animation and curwinincr is
	 * the step added every 10 ms.
	 */
	int curwin, curwinincr;
	ImageButton bet1, bet10, bet100;
	ImageButton spinbtn, betonebtn, betmaxbtn;

	TextView betlabel;
	/**
	 * Denomination chosen with bet1, bet10 or bet100; it picks which stake ladder betonebtn and
	 * betmaxbtn use.
	 */
	int curbet = 15;
	/**
	 * Screen density, used to turn the layout offsets into pixels for every TranslateAnimation.
	 */
	float pixelDens;

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	boolean isSound;
    SoundManager mSoundManager;

    public void onCreate(Bundle savedInstanceState){
		// The window feature has to be requested before setContentView, or Android throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	super.onCreate(savedInstanceState);

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
    	isSound = settings.getBoolean("savedSound", true);
    	curbalance = settings.getInt("curChip", 2000);

		toLoc = new int[3]; 
		
		pixelDens = this.getResources().getDisplayMetrics().density;

		if (((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) && (this.getWindowManager().getDefaultDisplay().getWidth() == 600) && (this.getWindowManager().getDefaultDisplay().getHeight() == 1024) && (this.getResources().getDisplayMetrics().density == 1)){
			pixelDens = pixelDens;
		} else if (((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) && (this.getWindowManager().getDefaultDisplay().getWidth() == 1024) && (this.getWindowManager().getDefaultDisplay().getHeight() == 600) && (this.getResources().getDisplayMetrics().density == 1)){
			pixelDens = pixelDens;
		}
		
		setContentView(R.layout.mainslot2);

		spinbtn = (ImageButton) findViewById(R.id.spinbtn);
		// Spin and the stake buttons stay disabled until a denomination is chosen, because
		// hideselbet is what enables the stake buttons.
		spinbtn.setEnabled(false);
		
        bet1 = (ImageButton) findViewById(R.id.bet1);
        bet10 = (ImageButton) findViewById(R.id.bet10);
        bet100 = (ImageButton) findViewById(R.id.bet100);
        betonebtn = (ImageButton) findViewById(R.id.betonebtn);
        betonebtn.setEnabled(false);
        betmaxbtn = (ImageButton) findViewById(R.id.betmaxbtn);
        
        betonebtn.setEnabled(false);
        betmaxbtn.setEnabled(false);

		reel1 = (ImageView) findViewById(R.id.reel1);
		reel2 = (ImageView) findViewById(R.id.reel2);
		reel3 = (ImageView) findViewById(R.id.reel3);

		winninglabel = (TextView) findViewById(R.id.winninglabel);
		balancelabel = (TextView) findViewById(R.id.balancelabel);
		winninglabel.setText("0");
		balancelabel.setText(curbalance+"");

        betlabel = (TextView) findViewById(R.id.betlabel);
       
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/LEDFont.ttf");
		betamount = 0;
        winninglabel.setTypeface(font);
        balancelabel.setTypeface(font);
        betlabel.setTypeface(font);
		
		mSoundManager = new SoundManager();
        mSoundManager.initSounds(getBaseContext());
        
	    bet1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			   ImageView oddImage = (ImageView)findViewById(R.id.oddsimage);
			   oddImage.setImageResource(R.drawable.slot2odds1);
		       // Each denomination button shows its own odds image, stores the denomination and
		       // clears the stake display.
		       curbet = 5;
		       betlabel.setText("0");
		       hideselbet();
			}
	    });

	    bet10.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			   ImageView oddImage = (ImageView)findViewById(R.id.oddsimage);
			   oddImage.setImageResource(R.drawable.slot2odds2);
		       curbet = 10;
		       betlabel.setText("0");
		       hideselbet();
			}
	    });

	    bet100.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			   ImageView oddImage = (ImageView)findViewById(R.id.oddsimage);
			   oddImage.setImageResource(R.drawable.slot2odds3);
		       curbet = 100;
		       betlabel.setText("0");
		       hideselbet();
			}
	    });

        // Enabling spin here means a spin can only start once a stake has been set.
        betonebtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				spinbtn.setEnabled(true);
				// Each press moves the stake through one, two and three times the denomination and
				// then back to one time. For example, with curbet 10 the stake goes 10, 20, 30,
				// 10. Any other value, including the starting 0, restarts the ladder at the base
				// amount.
				if (curbet == 5){
					if (betamount == 0){
						betamount = 5;
					} else if (betamount == 5){
						betamount = 10;
					} else if (betamount == 10){
						betamount = 15;
					} else {
						betamount = 5;
					}
					
					betlabel.setText(betamount +"");
					
				} else if (curbet == 10){
					if (betamount == 0){
						betamount = 10;
					} else if (betamount == 10){
						betamount = 20;
					} else if (betamount == 20){
						betamount = 30;
					} else {
						betamount = 10;
					}
					
					betlabel.setText(betamount +"");
					
				} else {
					if (betamount == 0){
						betamount = 100;
					} else if (betamount == 100){
						betamount = 200;
					} else if (betamount == 200){
						betamount = 300;
					} else {
						betamount = 100;
					}

					betlabel.setText(betamount +"");
				}

			}
	    });
	    
	    betmaxbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// Max bet sets the stake to three times the denomination and spins at once, so the
				// jackpot table in handlePostSpin sees 15, 30 or 300.
				if (curbet == 5){
					betamount = 15;
					betlabel.setText("15");
				} else if (curbet == 10){
					betamount = 30;
					betlabel.setText("30");
				} else {
					betamount = 300;
					betlabel.setText("300");					
				}

				doSpin();

			}
	    });

        spinbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				doSpin();
			}
	    });

		Tracker t = getTracker(TrackerName.APP_TRACKER);
		t.setScreenName(getClass().getSimpleName());
		t.send(new HitBuilders.AppViewBuilder().build());	
		
    }
	
	/**
	 * Creates one tracker per TrackerName key the first time it is asked for and then reuses it
	 * from mTrackers; every key is built from the same global_tracker configuration. It is
	 * synchronized so that two callers cannot both create a tracker for the same key.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {

			Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
			
			mTrackers.put(trackerId, t);

		}
		return mTrackers.get(trackerId);
	}    
	
	  /**
	   * Shown by doSpin when the stake is more than the balance. Cancel only closes the dialog,
	   * while Cashier opens a chip-purchase dialog whose choices are passed to buyChips.
	   */
	  public void warnChipBalance(){
	    	AlertDialog ad = new AlertDialog.Builder(this).create();  
	        	ad.setTitle("You do not have enough chips.");
	        	ad.setMessage("Please buy more chips at the cashier.");  
	        	ad.setButton(AlertDialog.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener() {  
	            	public void onClick(DialogInterface dialog, int which) {  
	            		return;  
	            	}  
	        	});

	        	ad.setButton(AlertDialog.BUTTON_POSITIVE, "Cashier", new DialogInterface.OnClickListener() {  
	            	public void onClick(DialogInterface dialog, int which) {
	            			             	

	                        final ChipPurchaseBuilder ab = new ChipPurchaseBuilder((android.app.Activity) myApp);
	
	                        ab.setOnCancelListener(new DialogInterface.OnCancelListener(){
	
	        					@Override
	        					public void onCancel(DialogInterface arg0) {
	        						ab.dismiss();
	        					}
	                        });
	
	                        ab.setTitle("Buy Chips");
	
	                        ab.setPurchaseListener(new DialogInterface.OnClickListener() {  
	                        	public void onClick(DialogInterface dialog, int which) {
				            		
	        						// The purchase index maps to a chip pack: 0 gives 50, 1 gives
	        						// 100, 2 gives 1000 and 3 gives 25000. Any other index buys
	        						// nothing.
	        						if (which == 0){
	        							buyChips(50);
	        						} else if (which == 1){
	        							buyChips(100);
	        						} else if (which == 2){
	        							buyChips(1000);
	        						} else if (which == 3){
	        							buyChips(25000);
	        						}

	                        	}
	                        });
	
	        				ab.show();	            			
	            		
	            		return;  
	            	}  
	        	});             	  
	    	
	    	ad.show();     	
	    	
	    }

	  
	  /**
	   * The 25000 pack is always added in full. Smaller packs can only top the balance up to 2000.
	   * For example, 1500 plus 1000 becomes 2000, 2500 plus 50 stays 2500, and 300 plus 100
	   * becomes 400. The result is saved every time.
	   */
	  public void buyChips(int chipAmount){
		  if (chipAmount == 25000){
			  curbalance += chipAmount;
			  balancelabel.setText(curbalance+"");
		  } else {
			  if ((curbalance + chipAmount) > 2000){
				  if (curbalance < 2000){
					  curbalance = 2000;
				  }
				  balancelabel.setText(curbalance+"");
			  } else {
				  curbalance += chipAmount;
				  balancelabel.setText(curbalance+"");
			  }
		  }
		  writeChips();
	  }
	
	/**
	 * The stake is taken off and saved before the reels spin, so the loss is already stored even
	 * if the screen closes before the result is shown.
	 */
	public void doSpin(){

		if ((curbalance - betamount) >= 0){

			spinbtn.setEnabled(false);
			betonebtn.setEnabled(false);
			betmaxbtn.setEnabled(false);

			winninglabel.setText("0");
	        curbalance -= betamount;
	        writeChips();

	        balancelabel.setText(curbalance + "");
	
	        Random rand = new Random();
	        int result1;
	        int arraystep;
	        reelLose = false;
	
	        // Bands of randInt set the outcome. Values 0 to 819 lose, 820 to 875 pay 1x, 876 to
	        // 920 pay 2x, 921 to 945 pay 3x, 946 to 965 pay 4x, 966 to 980 pay 5x, 981 to 986 pay
	        // 10x, 987 to 991 pay 15x, 992 to 995 pay 20x, and 996 to 999 pay the 40 jackpot.
	        int randInt = rand.nextInt(1000);

	    	winNumber = 0;
	
	        if (randInt < 820){
	        	// no win: random stops, never three of a kind
	        	winNumber = 0;
	        	arraystep = rand.nextInt(8);
	        	// Symbol 4 is turned into 3 so that a losing spin never shows symbol 4, which is
	        	// the symbol that marks a 1x win.
	        	if (arraystep == 4){
	        		arraystep = 3;
	        	}
	        	toLoc[0] = arraystep;
	
	        	int loosecount = 0;
	        	if (arraystep >= 5){
	        		loosecount++;
	        	}
	        	
	        	arraystep = rand.nextInt(8);
	        	if (arraystep == 4){
	        		arraystep = 3;
	        	}
	        	toLoc[1] = arraystep;
	        	
	        	if (arraystep >= 5){
	        		loosecount++;
	        	}
	        	
	        	// If both of the first two reels show symbols 5 to 7, the third is forced to 1 so
	        	// the spin cannot look like the mixed 5 to 7 pattern that pays 2x.
	        	if (loosecount == 2){
		        	toLoc[2] = 1;	        	
	        	} else {
		        	arraystep = rand.nextInt(8);
		        	if (arraystep == 4){
		        		arraystep = 3;
		        	}	        		
		        	toLoc[2] = arraystep;
	        	}
	
	        	// A triple would look like a win, so the first reel is changed to 2, or to 1 if
	        	// the triple was 1s.
	        	if ((toLoc[0] == toLoc[1]) && (toLoc[1] == toLoc[2])){
	        		if (toLoc[0] == 1){
	        			toLoc[0] = 2;
	        		} else {
	        			toLoc[0] = 1;
	        		}
	        	}
	        	
	        } else if ((randInt >= 820) && (randInt <= 875)){
	        	
	        	winNumber = 1;
	        	// result1 0 puts symbol 4 on the first reel and 1 puts it on the second; values 2
	        	// to 6 put it on the third. The other reels get symbols 1 to 7.
	        	result1 = rand.nextInt(7);
	        	
	        	if (result1 == 0){ 
	        		toLoc[0] = 4;
	            	arraystep = rand.nextInt(7);
	            	toLoc[1] = arraystep + 1;
	            	arraystep = rand.nextInt(7);
	            	toLoc[2] = arraystep + 1;
	
	        	} else if (result1 == 1){
	        		toLoc[1] = 4;
	            	arraystep = rand.nextInt(7);
	            	toLoc[0] = arraystep + 1;
	            	arraystep = rand.nextInt(7);
	            	toLoc[2] = arraystep + 1;
	        	} else {
	            	toLoc[2] = 4;
	            	arraystep = rand.nextInt(7);
	            	toLoc[1] = arraystep + 1;
	            	arraystep = rand.nextInt(7);
	            	toLoc[0] = arraystep + 1;
	        	}
	        	
	        } else if ((randInt > 875) && (randInt <= 920)){
	        	
	        	winNumber = 2;
	        	result1 = rand.nextInt(3);
	        	toLoc[0] = result1 + 5;
	        	result1 = rand.nextInt(3);
	        	toLoc[1] = result1 + 5;
	        	
	        	// When the first two reels match, the third is set to a different symbol from 5 to
	        	// 7, so the 2x pattern is never a triple. For example, 6 and 6 give 5 as the third
	        	// symbol.
	        	if (toLoc[0] == toLoc[1]){
	        		if (toLoc[0] == 5){
	        			toLoc[2] = 7;
	        		} else {
	        			toLoc[2] = 5;
	        		}
	        	} else {
		        	result1 = rand.nextInt(3);
		        	toLoc[2] = result1 + 5;
	        	}

	        } else if ((randInt > 920) && (randInt <= 945)){
	        	
	        	winNumber = 3;
            	toLoc[0] = 3;
            	toLoc[1] = 3;
            	toLoc[2] = 3;

	        } else if ((randInt > 945) && (randInt <= 965)){
	        	
	        	winNumber = 4;
            	toLoc[0] = 2;
            	toLoc[1] = 2;
            	toLoc[2] = 2;

	        }  else if ((randInt > 965) && (randInt <= 980)){
	        	
	        	winNumber = 5;
            	toLoc[0] = 1;
            	toLoc[1] = 1;
            	toLoc[2] = 1;

	        } else if ((randInt > 980) && (randInt <= 986)){
	        	
	        	winNumber = 10;
            	toLoc[0] = 5;
            	toLoc[1] = 5;
            	toLoc[2] = 5;

	        } else if ((randInt > 986) && (randInt <= 991)){
	        	
	        	winNumber = 15;
            	toLoc[0] = 6;
            	toLoc[1] = 6;
            	toLoc[2] = 6;

	        } else if ((randInt > 991) && (randInt <= 995)){
	        	
	        	winNumber = 20;
            	toLoc[0] = 7;
            	toLoc[1] = 7;
            	toLoc[2] = 7;

	        } else {
	        	
	        	winNumber = 40;
            	toLoc[0] = 0;
            	toLoc[1] = 0;
            	toLoc[2] = 0;

	        }

	
	        spinReels();
		} else {
			warnChipBalance();
		}
	}

	/**
	 * Enables the stake buttons and slides the denomination selector off to the right over 500 ms.
	 * fillAfter keeps it out of view. The denomination buttons are then disabled, and nothing in
	 * this class enables them again.
	 */
	public void hideselbet(){
		
		betonebtn.setEnabled(true);
		betmaxbtn.setEnabled(true);
		
		TranslateAnimation animation = new TranslateAnimation(0f,  620*pixelDens,0f,0f);
		animation.setDuration(500);
		animation.setFillAfter(true);
		View betselholderAnim = findViewById(R.id.betselholder);
		betselholderAnim.startAnimation(animation);
				
	    bet1.setEnabled(false);
	    bet10.setEnabled(false);
	    bet100.setEnabled(false);		
		
	}
	
	public void spinReels(){
		
		Random rand = new Random();
        int randRepeat;
        
        
        //spin
        randRepeat = rand.nextInt(4);
        randRepeat = randRepeat + 10;

        reel1.setImageResource(R.drawable.slot2reel1blur);
	    // One cycle moves the blurred strip down by 320 density-scaled pixels and then restarts
	    // it, which gives the look of continuous spinning.
	    TranslateAnimation animation = new TranslateAnimation(0f,  0f, 0f, 320*pixelDens);
	    animation.setDuration(160);
	    animation.setRepeatCount(randRepeat);
	    animation.setInterpolator(new LinearInterpolator());
	    animation.setRepeatMode(Animation.RESTART);
	    animation.setAnimationListener(new AnimationListener(){
			public void onAnimationEnd(Animation arg0) {
					
						// When the spin ends, the reel moves to the stop offset for its target
						// symbol. The move takes half the offset in milliseconds; for example, an
						// offset of 120 takes 60 ms.
						int i = returnWinLocation(toLoc[0], 0);

					    TranslateAnimation animation2 = new TranslateAnimation(0,  0,0, i*pixelDens);
			    		long winloc = i;
					    animation2.setDuration(((long)(winloc/2)));
					    animation2.setFillAfter(true);
					    animation2.setInterpolator(new LinearInterpolator());
					    reel1.setAnimation(animation2);
					    
					     // The static reel image and the stop sound are delayed by the same time
					     // as the final move, so they land when that move finishes.
					     new Handler().postDelayed(new Runnable() {
							    @Override
							    public void run() {
							    	if (isSound){
							    		mSoundManager.playSound(5);
							    	}
							    	reel1.setImageResource(R.drawable.slot2reel);
							    }
							    }, ((long)(winloc/2))); 
					     
					
					}

			public void onAnimationRepeat(Animation arg0) {
			}

			public void onAnimationStart(Animation arg0) {	
			}
	    
	    });
	    reel1.startAnimation(animation);
	    
	    //spin 2	    

        // each reel spins a few rounds longer than the one before it
        randRepeat = randRepeat + rand.nextInt(4) + 2;
        
        reel2.setImageResource(R.drawable.slot2reel1blur);
	    animation = new TranslateAnimation(0f,  0f, 0f, 320*pixelDens);
	    animation.setDuration(160);
	    animation.setRepeatCount(randRepeat);
	    animation.setInterpolator(new LinearInterpolator());
	    animation.setRepeatMode(Animation.RESTART);
	    animation.setAnimationListener(new AnimationListener(){
			public void onAnimationEnd(Animation arg0) {
					
						int i = returnWinLocation(toLoc[1], 1);

					    Animation animation = new TranslateAnimation(0,  0,0, i*pixelDens);
			    		long winloc = i;
					    animation.setDuration(((long) ((winloc)/2)));
					    animation.setFillAfter(true);
					    animation.setInterpolator(new LinearInterpolator());
					    reel2.setAnimation(animation);
					    new Handler().postDelayed(new Runnable() {
						    @Override
						    public void run() {
						    	if (isSound){
						    		mSoundManager.playSound(5);
						    	}
					    	   reel2.setImageResource(R.drawable.slot2reel);					    	   
					    	   
						    }
						    }, ((long)(winloc/2)));		
				
					}

			public void onAnimationRepeat(Animation arg0) {
			}

			public void onAnimationStart(Animation arg0) {	
			}
	    
	    });
	    reel2.startAnimation(animation);
	    
	    //spin 3
        randRepeat = randRepeat + rand.nextInt(4) + 2;
        
        reel3.setImageResource(R.drawable.slot2reel1blur);
	    animation = new TranslateAnimation(0f,  0f, 0f, 320*pixelDens);
	    animation.setDuration(160);
	    animation.setRepeatCount(randRepeat);
	    animation.setInterpolator(new LinearInterpolator());
	    animation.setRepeatMode(Animation.RESTART);
	    animation.setAnimationListener(new AnimationListener(){
			public void onAnimationEnd(Animation arg0) {
					
						int i = returnWinLocation(toLoc[2], 2);

					    TranslateAnimation animation = new TranslateAnimation(0,  0,0, i*pixelDens);
					    long winloc = i;
							    
					    animation.setDuration(((long)(winloc/2)));
							    animation.setFillAfter(true);
							    animation.setInterpolator(new LinearInterpolator());
							    reel3.setAnimation(animation);

							    new Handler().postDelayed(new Runnable() {
								    @Override
								    public void run() {
								    	if (isSound){
								    		mSoundManager.playSound(5);
								    	}
								    	
							    	   reel3.setImageResource(R.drawable.slot2reel);

								    	   // Only the third reel settles the spin, because its
								    	   // spin ends after the other two.
								    	   handlePostSpin();
								    	   
								    }
								    }, ((long)(winloc/2)));		
					
								}

			public void onAnimationRepeat(Animation arg0) {
			}

			public void onAnimationStart(Animation arg0) {	
			}
	    
	    });
	    reel3.startAnimation(animation);

	}
	
    /**
     * Adds curwinincr to the label every 10 ms until it reaches the new balance. It then shows the
     * exact curbalance, which covers any overshoot from integer steps, and enables the stake
     * buttons again. Spin itself waits for the next stake press.
     */
    public void handleAnimate(){

    	curwin += curwinincr;
    	
    	balancelabel.setText(curwin+"");
    	
    	if (curwin < curbalance){
    	final Handler handler = new Handler();
        final Runnable r = new Runnable() {
           public void run() {

        	   handleAnimate();
           }
     };
    
     handler.postDelayed(r, 10);
    	} else {
    		balancelabel.setText(curbalance+"");
    		betonebtn.setEnabled(true);
    		betmaxbtn.setEnabled(true);
    	}
    }
    
    public void handlePostSpin(){
    	
    	int multfactor;

    	if (winNumber > 0){
    		//Win
    	    
    		if (winNumber == 40){
 
	    		// The jackpot pays fixed amounts only on max stakes: 15 pays 1000, 30 pays 2000
	    		// and 300 pays 20000. Any other stake pays betamount times 40.
	    		if (betamount == 15){
	    			multfactor = 1000;
	    		} else if (betamount == 30){
	    			multfactor = 2000;				    			
	    		} else if (betamount == 300){
	    			multfactor = 20000;				    			
	    		} else {
	    			multfactor = (betamount * winNumber);	    			
	    		}
	
	    	} else {
	    		multfactor = (betamount * winNumber);
	    	}
    		
    	    winninglabel.setText(multfactor+"");

		    curwin = curbalance;
		    // The step is 1/100 of the payout, with a minimum of 1. For example, a payout of 90
		    // counts up by 1 in 90 ticks, and a payout of 20000 counts up by 200 in 100 ticks.
		    curwinincr = (int) (multfactor / 100);		    
		    if (curwinincr < 1){
		    	curwinincr = 1;
		    }

		    // The balance is credited and saved before the count-up starts, so the stored value is
		    // already final while the label is still moving.
		    curbalance += multfactor;
		    writeChips();

		    if (isSound){
		    	mSoundManager.playSound(6);
		    }
		    
     		handleAnimate();
	    	 
	    	} else {
    		  	//Lose
    		betonebtn.setEnabled(true);
    		betmaxbtn.setEnabled(true);

	    }

    }
 
	
    /**
     * Saves the balance under "curChip", the same key onCreate reads. commit writes it
     * synchronously.
     */
    public void writeChips(){
		//Save Current Chips
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("curChip", curbalance);
		editor.commit();
    	
    }    

    
    
   public void onStart(){
    	super.onStart();
    }
    
    public void onStop(){
    	super.onStop();
    }

   // Pixel offset at which the given reel stops to show symbol i
   public int returnWinLocation(int i, int reelNumber){
	   
	   int n;
	   // Each symbol is 40 units lower on the first reel's strip, except that 6 and 7 stop at 241
	   // and 282. For example, symbol 3 stops at 120.
	   n = 40 * i;
	   
	   if (i == 6){
		   n = 241;
	   }
	   if (i == 7){
		   n = 282;
	   }
	   
	   // The second reel's strip is shifted one symbol and ends with symbols 0 and 1 wrapped
	   // around, plus a 1-unit adjustment. For example, symbol 3 gives 120 - 40 + 1 = 81, and
	   // symbol 0 gives 281.
	   if (reelNumber == 1){
		   n = n - 40;
		 
		   if (i == 0){
			   n = 280;
		   }
		   
		   if (i == 1){
			   n = 0;
		   }
		   
		   n++;
	   }
	   
	   // The third reel is shifted two symbols and ends with symbols 0 to 2 wrapped around, plus a
	   // 2-unit adjustment. For example, symbol 7 gives 282 - 80 + 2 = 204, and symbol 2 gives 2.
	   if (reelNumber == 2){
		   n = n - 80;
		 
		   if (i == 0){
			   n = 240;
		   }
		   
		   if (i == 1){
			   n = 280;
		   }

		   if (i == 2){
			   n = 0;
		   }
		   
		   n++;
		   n++;
	   }
	   
	   return n;
   }
	
   /**
    * Keys for the tracker cache in getTracker; onCreate only uses APP_TRACKER.
    */
   public enum TrackerName {
	  APP_TRACKER,
      GLOBAL_TRACKER,
      ECOMMERCE_TRACKER,
	}

}
