/*
 * Runs one themed three-reel slot machine, chosen by the integer in the launching Intent's
 * "machine" extra, with a chip balance kept in the default shared preferences under "curChip".
 * onCreate builds the reel strips and the theme, then asks for a bet size; choosing one also
 * builds the payout table. A spin handler takes the stake, saves the balance and calls moveStuff,
 * which draws one stop triple from the combo table and chains two translate animations per reel.
 * The end of reel 3's stop animation calls extraStuff, which reads the visible rows into checkvals
 * for checkWin. checkWin totals the line values, lights winning lines, and either re-enables the
 * buttons or starts incrWin, which counts the balance up on a 50 ms Handler loop.
 */
package com.drarinex.casino;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Random;

/**
 * The button handlers, dialog callbacks, animation listeners and the Runnable posted in incrWin
 * all run on the main thread, so they share the fields below without locking; getTracker is the
 * one synchronized method.
 */
public class SlotPlusActivity extends CasinoBaseActivity {
	
	/**
	 * balancelabel shows the chip balance, or the running count while incrWin steps a win up;
	 * betsplayedlabel shows the stake; winnerlabel shows the last total win and is blanked at each
	 * spin.
	 */
	TextView balancelabel, winnerlabel, betsplayedlabel;
	/**
	 * setBtnState numbers these buttons 1 to 5 as betonebtn, betmaxbtn, spinbtn, payoutbtn,
	 * lobbybtn, which is also their left-to-right order in the themed layouts.
	 */
	ImageButton betmaxbtn, betonebtn, spinbtn, payoutbtn, lobbybtn;
	/**
	 * The first three images carry the theme artwork set by the setup methods; glow1 to glow5 are
	 * the overlays for three rows and two diagonals that showGlow animates.
	 */
	ImageView  slotback, slottop, slotslotback, glow1, glow2, glow3, glow4, glow5;
	/**
	 * Views of each reel strip; createReels fills entries 0 to 19 with one 80 dp image each, so a
	 * strip is 1600 dp tall.
	 */
	ImageView[] reel1 = new ImageView[34];
	ImageView[] reel2 = new ImageView[34];
	ImageView[] reel3 = new ImageView[34];
	/**
	 * Symbol code at each of the 34 stop indexes of a reel, filled by setupReels; every even index
	 * holds 0 and only odd indexes get an image in createReels.
	 */
	int[] reel1symbols = new int[34];
	int[] reel2symbols = new int[34];
	int[] reel3symbols = new int[34];
	/**
	 * 646 outcomes, each three comma-separated stop indexes (0 to 33) for reels 1, 2 and 3;
	 * moveStuff draws one uniformly, so an outcome written into the table more than once comes up
	 * proportionally more often.
	 */
	String[] combo = new String[646];
	/**
	 * reel1win to reel3win hold the drawn stops of the current spin; curbet is the multiplier 1 to
	 * 5 and betamount the chips per unit from the opening dialog, so a spin costs curbet *
	 * betamount; winincr, curwinbalance and winlight drive the count-up and button chase in
	 * incrWin.
	 */
	int reel1win, reel2win, reel3win, curbet, curbalance, betamount, winincr, curwinbalance, winlight;
	/**
	 * time is the animation base unit in milliseconds: one spin pass lasts time * 17 = 850 ms and
	 * each stop index adds time / 2 = 25 ms to the final stop; amountwin is the sum of line values
	 * for the current spin.
	 */
	int time = 50, amountwin;
	/**
	 * Density factor that turns every dp figure here into pixels, for example 80 dp at density 2.0
	 * gives 160 px; it must be set before createReels and the theme methods run.
	 */
	float pixelDens;
	/**
	 * Activity reference used as the Context for dialogs and views created inside anonymous
	 * classes, and cast back to Activity for ChipPurchaseBuilder.
	 */
	Context myApp =  this;
	/**
	 * mainholder and topholder are slid by movePayout and the back key to show or hide the payout
	 * table built into topholder; reel1holder to reel3holder are the strip containers that the
	 * spin animations move.
	 */
	RelativeLayout  mainlayout, mainholder, topholder, reel1holder, reel2holder, reel3holder;
	/**
	 * Single generator for the outcome draw in moveStuff.
	 */
	final Random myRandom = new Random();
	SoundManager1 mSoundManager;
	/**
	 * Read from the "savedSound" preference, true when unset; every sound call checks it first.
	 */
	boolean isSound;
	/**
	 * checkvals[reel][row] holds the three visible symbol codes per reel, taken by extraStuff from
	 * stop indexes x - 1, x and x + 1; checkWin reads nothing else.
	 */
	int[][] checkvals = new int [3][3];
	/**
	 * Line flags set by checkWin: entries 0, 1 and 2 stand for rows 2, 1 and 0 of checkvals, 3 for
	 * the diagonal [0][0]-[1][1]-[2][2] and 4 for [0][2]-[1][1]-[2][0]; reel 3's stop listener
	 * clears them before each evaluation.
	 */
	int[] glowwin = new int[5];
	/**
	 * True while the payout table is slid into view, so the back key closes it instead of leaving.
	 */
	boolean isPayout = false;
	/**
	 * Theme number from the launching Intent: 1 to 4 pick the sounds and artwork; any other value
	 * gets no theme setup and falls into the last branch of returnResource.
	 */
	int machine = 1;
	
	/**
	 * Keys for the tracker cache; each key gets its own Tracker, all built from the same XML
	 * configuration, and only APP_TRACKER is requested here.
	 */
	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}
	
	/**
	 * Filled lazily by getTracker.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Window features must be requested before setContentView adds the content, so these calls
    	// come ahead of it.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainslotplus);
        LocationManager locationManager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
        Intent myLocalIntent = getIntent();
        Bundle myBundle = myLocalIntent.getExtras();
        // Requires an Intent extra "machine" holding a decimal integer string; it is read before
        // createReels because returnResource chooses drawables by machine.
        machine = Integer.parseInt(myBundle.getString("machine"));
        // Fills the symbol tables and the combo table that createReels and moveStuff read.
        setupReels();
        // Density is read before createReels and the theme methods, which convert every dp figure
        // through it.
        pixelDens = getResources().getDisplayMetrics().density;
        if ((getResources().getConfiguration().screenLayout &
    		    Configuration.SCREENLAYOUT_SIZE_MASK) ==
    		        Configuration.SCREENLAYOUT_SIZE_LARGE &&
    		        getWindowManager().getDefaultDisplay().getWidth() == 600 && 
    		        getWindowManager().getDefaultDisplay().getHeight() == 1024 &&
    		        getResources().getDisplayMetrics().density == 1) {
        	pixelDens = pixelDens;		
		} else if ((getResources().getConfiguration().screenLayout &
    		    Configuration.SCREENLAYOUT_SIZE_MASK) ==
    		        Configuration.SCREENLAYOUT_SIZE_LARGE &&
    		        getWindowManager().getDefaultDisplay().getWidth() == 1024 && 
    		        getWindowManager().getDefaultDisplay().getHeight() == 600 &&
    		        getResources().getDisplayMetrics().density == 1) {
    		pixelDens = pixelDens;
		}
        mainlayout =(RelativeLayout)findViewById(R.id.mainlayout);
        mainholder =(RelativeLayout)findViewById(R.id.mainholder);
        topholder =(RelativeLayout)findViewById(R.id.topholder);
        // Builds the three strips; needs machine, the symbol tables and pixelDens, all set above.
        createReels();
        mSoundManager = new SoundManager1();
        // Position 0 holds the theme's spin loop, 1 the shared stop click and 2 the theme's win
        // sound, matching the indexes later passed to playLoopedSound, stopSound and playSound;
        // for a machine outside 1 to 4, positions 0 and 2 stay 0.
        int[] sounds = new int[3];
        if (machine == 1) {
        	sounds[0] = R.raw.baseballslotspin;
        	sounds[2] = R.raw.baseballslotwin;
        }
        if (machine == 2) {
        	sounds[0] = R.raw.diamondslotspin;
        	sounds[2] = R.raw.diamondslotwin;
        }
        if (machine == 3) {
        	sounds[0] = R.raw.fishslotspin;
        	sounds[2] = R.raw.fishslotwin;
        }
        if (machine == 4) {
        	sounds[0] = R.raw.flowerslotspin;
        	sounds[2] = R.raw.flowerslotwin;
        }
		sounds[1] = R.raw.slotstop1;
        // Balance starts at 2000 chips when "curChip" has never been written; writeChips keeps the
        // same key current.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        isSound = settings.getBoolean("savedSound", true);
        curbalance = settings.getInt("curChip", 2000);
        // Stake defaults to one unit of 5 chips until the bet dialog sets betamount.
        curbet = 1;
        betamount = 5;
        mSoundManager.initSounds(getBaseContext(), sounds);
        slotback = (ImageView)findViewById(R.id.slotback);
        slottop = (ImageView)findViewById(R.id.slottop);
        slotslotback = (ImageView)findViewById(R.id.slotslotback);
        betmaxbtn = (ImageButton)findViewById(R.id.betmaxbtn);
        betonebtn = (ImageButton)findViewById(R.id.betonebtn);
        spinbtn = (ImageButton)findViewById(R.id.spinbtn);
        payoutbtn = (ImageButton)findViewById(R.id.payoutbtn);
        lobbybtn = (ImageButton)findViewById(R.id.lobbybtn);
        balancelabel = (TextView)findViewById(R.id.balancelabel);
        winnerlabel = (TextView)findViewById(R.id.winnerlabel);
        betsplayedlabel = (TextView)findViewById(R.id.betsplayedlabel);
        // Theme setup needs the views found above and pixelDens; machine 1 keeps the positions the
        // layout XML gives.
        if (machine == 1) {
        	setupBaseball();
        }
        if (machine == 2) {
        	setupDiamond();
        }
        if (machine == 3) {
        	setupFish();
        }
        if (machine == 4) {
        	setupFlower();
        }
        // setupGlow runs first because hideGlow dereferences the glow views it finds.
        setupGlow();
        hideGlow();
        // The LED font is loaded from the assets path fonts/LEDFont.ttf and applied to all three
        // labels.
        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/LEDFont.ttf");
        balancelabel.setTypeface(myfont);
        winnerlabel.setTypeface(myfont);
        betsplayedlabel.setTypeface(myfont);
        // Labels show the stored balance and the default stake of 5 until a bet is chosen.
        balancelabel.setText("" + curbalance);
        betsplayedlabel.setText("" + betamount);
        winnerlabel.setText("");
        // Bet choices shown in the dialog; the click listener maps list index 0 to 1 chip, 1 to 5,
        // 2 to 25 and 3 to 100.
        final String[] machines = {"1","5","25","100"};
		final AlertDialog.Builder builder = new AlertDialog.Builder(myApp);
        // Cancelling the bet dialog, for example with the back key, closes this screen instead of
        // playing at the default stake.
        final DialogInterface.OnCancelListener myCancelDialog = new DialogInterface.OnCancelListener(){
	        public void onCancel(DialogInterface arg0) {
				finish();
	        }
        };
		builder.setOnCancelListener(myCancelDialog);
		builder.setTitle("Select Bet Amount");
		DialogInterface.OnClickListener myBetDialog = new DialogInterface.OnClickListener(){
	        public void onClick(DialogInterface dialog, int which) {
				// The 'which' argument contains the index position of the selected item
				if (which == 2) {
					betamount = 25;
				} else if (which == 1) {
					betamount = 5;
				} else if (which == 3) {
					betamount = 100;
				} else {
					betamount = 1;
				}
				// The payout table is built here, after betamount is set, because every figure in
				// it is scaled by betamount; the dialog is shown once, so the table is built once.
				setupPayoutTable();
				betsplayedlabel.setText("" + betamount);
			}
		};
		builder.setItems(machines, myBetDialog);
		builder.show();
		
		 // Get tracker.
	    Tracker t = getTracker(TrackerName.APP_TRACKER);

	    // Set screen name.
	    t.setScreenName(getClass().getSimpleName() + machine);

	    // Send a screen view.
	    t.send(new HitBuilders.AppViewBuilder().build());
        
    }
    
    /**
     * Returns the cached Tracker for the key, creating it on first request from
     * R.xml.global_tracker; synchronized so two callers cannot both find the key missing and
     * create two trackers.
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
     * Baseball theme swaps only image resources; button and label positions stay where the layout
     * XML places them.
     */
    public void setupBaseball() {
    	slotback.setImageResource(R.drawable.baseballslotback);
    	slottop.setImageResource(R.drawable.baseballslottop);
    	slotslotback.setImageResource(R.drawable.baseballslotslotback);
    	betmaxbtn.setImageResource(R.drawable.baseball_btn);
    	betonebtn.setImageResource(R.drawable.baseball_btn);
    	spinbtn.setImageResource(R.drawable.baseball_btn);
    	payoutbtn.setImageResource(R.drawable.baseball_btn);
    	lobbybtn.setImageResource(R.drawable.baseball_btn);
    }
    
    /**
     * Diamond theme sets the artwork and lays the five buttons in one row 370 dp from the top, at
     * left margins 19, 80, 139, 198 and 258 dp for bet one, bet max, spin, payout and lobby; each
     * button gets its own LayoutParams object, since views sharing one object would share one
     * position.
     */
    public void setupDiamond() {
    	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.topMargin = (int) (370 * pixelDens);
    	slotback.setImageResource(R.drawable.diamondslotback);
    	slottop.setImageResource(R.drawable.diamondslottop);
    	slotslotback.setImageResource(R.drawable.diamondslotslotback);
    	betmaxbtn.setImageResource(R.drawable.diamond_btn);
    	lp.leftMargin = (int) (80 * pixelDens);
    	betmaxbtn.setLayoutParams(lp);
    	betonebtn.setImageResource(R.drawable.diamond_btn);
    	RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
    	lp1.topMargin = (int) (370 * pixelDens);
    	lp1.leftMargin = (int) (19 * pixelDens);
    	betonebtn.setLayoutParams(lp1);
    	spinbtn.setImageResource(R.drawable.diamond_btn);
    	RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
    	lp2.topMargin = (int) (370 * pixelDens);
    	lp2.leftMargin = (int) (139 * pixelDens);
    	spinbtn.setLayoutParams(lp2);
    	payoutbtn.setImageResource(R.drawable.diamond_btn);
    	RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
    	lp3.topMargin = (int) (370 * pixelDens);
    	lp3.leftMargin = (int) (198 * pixelDens);
    	payoutbtn.setLayoutParams(lp3);
    	lobbybtn.setImageResource(R.drawable.diamond_btn);
    	RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
    	lp4.topMargin = (int) (370 * pixelDens);
    	lp4.leftMargin = (int) (258 * pixelDens);
    	lobbybtn.setLayoutParams(lp4);
    }
    
    /**
     * Fish theme uses the diamond button row but at 377 dp, and also sizes the three LED labels to
     * 74 by 21 dp at 356 dp from the top, left margins 29, 123 and 219 dp.
     */
    public void setupFish() {
    	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.topMargin = (int) (377 * pixelDens);
    	slotback.setImageResource(R.drawable.fishslotback);
    	slottop.setImageResource(R.drawable.fishslottop);
    	slotslotback.setImageResource(R.drawable.fishslotslotback);
    	betmaxbtn.setImageResource(R.drawable.fish_btn);
    	lp.leftMargin = (int) (80 * pixelDens);
    	betmaxbtn.setLayoutParams(lp);
    	betonebtn.setImageResource(R.drawable.fish_btn);
    	RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
    	lp1.topMargin = (int) (377 * pixelDens);
    	lp1.leftMargin = (int) (19 * pixelDens);
    	betonebtn.setLayoutParams(lp1);
    	spinbtn.setImageResource(R.drawable.fish_btn);
    	RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
    	lp2.topMargin = (int) (377 * pixelDens);
    	lp2.leftMargin = (int) (139 * pixelDens);
    	spinbtn.setLayoutParams(lp2);
    	payoutbtn.setImageResource(R.drawable.fish_btn);
    	RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
    	lp3.topMargin = (int) (377 * pixelDens);
    	lp3.leftMargin = (int) (198 * pixelDens);
    	payoutbtn.setLayoutParams(lp3);
    	lobbybtn.setImageResource(R.drawable.fish_btn);
    	RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
    	lp4.topMargin = (int) (377 * pixelDens);
    	lp4.leftMargin = (int) (258 * pixelDens);
    	lobbybtn.setLayoutParams(lp4);
    	RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(
		        (int) (74 * pixelDens),
		        (int) (21 * pixelDens));
    	lp5.topMargin = (int) (356 * pixelDens);
    	lp5.leftMargin = (int) (29 * pixelDens);
    	balancelabel.setLayoutParams(lp5);
    	RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(
		        (int)(74 * pixelDens),
		        (int) (21 * pixelDens));
    	lp6.topMargin = (int) (356 * pixelDens);
    	lp6.leftMargin = (int) (123 * pixelDens);
    	betsplayedlabel.setLayoutParams(lp6);
    	RelativeLayout.LayoutParams lp7 = new RelativeLayout.LayoutParams(
		        (int)(74 * pixelDens),
		        (int) (21 * pixelDens));
    	lp7.topMargin = (int) (356 * pixelDens);
    	lp7.leftMargin = (int) (219 * pixelDens);
    	winnerlabel.setLayoutParams(lp7);
    }
    
    /**
     * Flower theme matches the fish layout except that the button row sits at 372 dp.
     */
    public void setupFlower() {
    	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.topMargin = (int) (372 * pixelDens);
    	slotback.setImageResource(R.drawable.flowerslotback);
    	slottop.setImageResource(R.drawable.flowerslottop);
    	slotslotback.setImageResource(R.drawable.flowerslotslotback);
    	betmaxbtn.setImageResource(R.drawable.flower_btn);
    	lp.leftMargin = (int) (80 * pixelDens);
    	betmaxbtn.setLayoutParams(lp);
    	betonebtn.setImageResource(R.drawable.flower_btn);
    	RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
    	lp1.topMargin = (int) (372 * pixelDens);
    	lp1.leftMargin = (int) (19 * pixelDens);
    	betonebtn.setLayoutParams(lp1);
    	spinbtn.setImageResource(R.drawable.flower_btn);
    	RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
    	lp2.topMargin = (int) (372 * pixelDens);
    	lp2.leftMargin = (int) (139 * pixelDens);
    	spinbtn.setLayoutParams(lp2);
    	payoutbtn.setImageResource(R.drawable.flower_btn);
    	RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
    	lp3.topMargin = (int) (372 * pixelDens);
    	lp3.leftMargin = (int) (198 * pixelDens);
    	payoutbtn.setLayoutParams(lp3);
    	lobbybtn.setImageResource(R.drawable.flower_btn);
    	RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
    	lp4.topMargin = (int) (372 * pixelDens);
    	lp4.leftMargin = (int) (258 * pixelDens);
    	lobbybtn.setLayoutParams(lp4);
    	RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(
		        (int) (74 * pixelDens),
		        (int) (21 * pixelDens));
    	lp5.topMargin = (int) (356 * pixelDens);
    	lp5.leftMargin = (int) (29 * pixelDens);
    	balancelabel.setLayoutParams(lp5);
    	RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(
		        (int)(74 * pixelDens),
		        (int) (21 * pixelDens));
    	lp6.topMargin = (int) (356 * pixelDens);
    	lp6.leftMargin = (int) (123 * pixelDens);
    	betsplayedlabel.setLayoutParams(lp6);
    	RelativeLayout.LayoutParams lp7 = new RelativeLayout.LayoutParams(
		        (int)(74 * pixelDens),
		        (int) (21 * pixelDens));
    	lp7.topMargin = (int) (356 * pixelDens);
    	lp7.leftMargin = (int) (219 * pixelDens);
    	winnerlabel.setLayoutParams(lp7);
    }
    
    /**
     * Charges the stake curbet * betamount up front and starts a spin; a balance equal to the
     * stake is enough, for example 75 chips covers curbet 3 at betamount 25 and leaves 0, while 70
     * chips opens warnChipBalance instead.
     */
    public void spinBtnPress(View v){
		if ((curbalance - (curbet * betamount)) >= 0) {
    		curbalance = curbalance - (curbet * betamount);
    		balancelabel.setText("" + curbalance);
    		// Buttons stay disabled through the spin; checkWin re-enables them on a loss and
    		// incrWin after the count-up of a win, which keeps a second spin or a bet change from
    		// starting mid-spin.
    		setAllBtnState(false);
			moveStuff();
		} else {
			warnChipBalance();
		}
    }
    
    /**
     * Sets the multiplier to 5 and spins at once; curbet stays 5 afterwards, also when chips fall
     * short, so later spins cost 5 * betamount until bet one cycles it back to 1.
     */
    public void betmaxBtnPress(View v){
    	curbet = 5;
		if ((curbalance - (curbet * betamount)) >= 0) {
    		curbalance = curbalance - (curbet * betamount);
    		balancelabel.setText("" + curbalance);
    		betsplayedlabel.setText("" + curbet * betamount);
    		setAllBtnState(false);
			moveStuff();
		} else {
			warnChipBalance();
		}
    }
    
    /**
     * Steps the multiplier 1, 2, 3, 4, 5 and wraps from 5 back to 1, showing the resulting stake;
     * it charges nothing.
     */
    public void betoneBtnPress(View v){
    	curbet++;
    	if (curbet > 5) { curbet = 1; }
		betsplayedlabel.setText("" + curbet * betamount);
    }
    
    /**
     * Cancel only closes the alert; Cashier opens a ChipPurchaseBuilder whose item indexes 0 to 3
     * buy 50, 100, 1000 and 25000 chips through buyChips.
     */
    public void warnChipBalance() {
		AlertDialog alertDialog = new AlertDialog.Builder(SlotPlusActivity.this).create();
        alertDialog.setTitle("You do not have enough chips.");
        alertDialog.setMessage("Please buy more chips at the cashier.");
        // The listener is empty; the alert closes itself when any of its buttons is pressed.
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int which) {
            } });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Cashier", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int which) {
        	   	final ChipPurchaseBuilder purchaseBuilder =
	    	      new ChipPurchaseBuilder((Activity) myApp);
	     			// Cancelling the purchase dialog calls its dismiss and leaves the balance as
	     			// it is.
	     			purchaseBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
	     				public void onCancel(DialogInterface purchaseDialog) { purchaseBuilder.dismiss(); } });
	     			purchaseBuilder.setTitle("Buy Chips");
	     			DialogInterface.OnClickListener myPurchaseListener = new DialogInterface.OnClickListener(){
	     				public void onClick(DialogInterface argg, int which) {
	     					// Indexes outside 0 to 3 change nothing.
	     					if (which == 0) {
	     						buyChips(50);
	     					} else if (which == 1){
	     						buyChips(100);
	     					}else if (which == 2){
	     						buyChips(1000);
	     					}else if (which == 3){
	     						buyChips(25000);
	     					}
	     				}
	     			};
	     			purchaseBuilder.setPurchaseListener(myPurchaseListener);
	     			purchaseBuilder.show();
            } });
        alertDialog.show();
	}
    
    /**
     * 25000 chips are always added. Smaller amounts only top the balance up to 2000: 1980 plus 50
     * gives 2000, 100 plus 1000 gives 1100, and a balance already at or above 2000, such as 2500,
     * stays unchanged. The result is saved in every case.
     */
    public void buyChips(int amount) {
    	if (amount == 25000) {
    		curbalance = curbalance + amount;
    		balancelabel.setText("" + curbalance);
    	} else {
    		if ((curbalance + amount) > 2000) {
    			if (curbalance < 2000) {
    				curbalance = 2000;
    				balancelabel.setText("" + curbalance);
    			} else {
    				balancelabel.setText("" + curbalance);
    			}
    		} else {
    			curbalance = curbalance + amount;
				balancelabel.setText("" + curbalance);
    		}
    	}
    	writeChips();
    }
    
    /**
     * Saves curbalance under "curChip", the key onCreate reads. It runs after the stake is taken,
     * after a win is credited and after chips are bought, so the stored balance already reflects a
     * spin before its reels stop.
     */
    public void writeChips() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
	    SharedPreferences.Editor editor = settings.edit();
        editor.putInt("curChip", curbalance);
        // commit writes synchronously and returns only after the write.
        editor.commit();
    }
    
    /**
     * Called with false when a spin starts and with true when evaluation or the count-up finishes.
     */
    public void setAllBtnState(boolean state) {
    	betonebtn.setEnabled(state);
    	betmaxbtn.setEnabled(state);
    	spinbtn.setEnabled(state);
    	payoutbtn.setEnabled(state);
    	lobbybtn.setEnabled(state);
    }
    
    /**
     * Changes one button by number, 1 for bet one through 5 for lobby; other numbers do nothing.
     * incrWin uses it to light the buttons one after another.
     */
    public void setBtnState(int winlight, boolean state) {
    	if (winlight == 1) { betonebtn.setEnabled(state); }
    	if (winlight == 2) { betmaxbtn.setEnabled(state); }
    	if (winlight == 3) { spinbtn.setEnabled(state); }
    	if (winlight == 4) { payoutbtn.setEnabled(state); }
    	if (winlight == 5) { lobbybtn.setEnabled(state); }
    }
    
    public void setupGlow() {
    	glow1 = (ImageView)findViewById(R.id.lineglow1);
    	glow2 = (ImageView)findViewById(R.id.lineglow2);
    	glow3 = (ImageView)findViewById(R.id.lineglow3);
    	glow4 = (ImageView)findViewById(R.id.lineglow4);
    	glow5 = (ImageView)findViewById(R.id.lineglow5);
    }
    
    /**
     * Stops any running glow animation and hides all five overlays; called at startup and at the
     * start of every spin.
     */
    public void hideGlow() {
    	glow1.clearAnimation();
    	glow1.setVisibility(View.INVISIBLE);
    	glow2.clearAnimation();
    	glow2.setVisibility(View.INVISIBLE);
    	glow3.clearAnimation();
    	glow3.setVisibility(View.INVISIBLE);
    	glow4.clearAnimation();
    	glow4.setVisibility(View.INVISIBLE);
    	glow5.clearAnimation();
    	glow5.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Starts the line-glow animation on the overlay for one glowwin index: 0, 1 and 2 go to glow1,
     * glow2 and glow3, 3 to glow5 and 4 to glow4; other values do nothing. A fresh Animation is
     * loaded on each call, and visibility is not changed here.
     */
    public void showGlow(int glowval) {
		Animation myAnimation = AnimationUtils.loadAnimation(this, R.anim.lineglow);
		if (glowval == 0) {
			glow1.startAnimation(myAnimation);
		} 
		if (glowval == 1) {
			glow2.startAnimation(myAnimation);
		}
		if (glowval == 2) {
			glow3.startAnimation(myAnimation);
		}
		if (glowval == 3) {
			glow5.startAnimation(myAnimation);
		}
		if (glowval == 4) {
			glow4.startAnimation(myAnimation);
		}
	}
    
    /**
     * Builds each reel as a 1600 dp strip of 20 images, 80 dp apiece, placed 1226 dp above its
     * holder's slot. Top to bottom the images show stop indexes 3, 1, 33, 31, ..., 3, 1, 33, so
     * the pattern repeats every 17 images (1360 dp) and the first three images repeat the last
     * three; that repetition lets the spin loop and hand over to the stop animation without a
     * visible jump. Even indexes, all 0, get no image and fall between images.
     */
    public void createReels() {
    	reel1holder = (RelativeLayout)findViewById(R.id.reel1holder);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
		        (int) (80 * pixelDens),
		        (int) (1600 * pixelDens));
		lp.leftMargin = (int) (30 * pixelDens);
		lp.topMargin = (int) (-1226 * pixelDens);
		reel1holder.setLayoutParams(lp);
		int c = 0;
		// First two images, indexes 3 then 1, at 0 and 80 dp.
		for (int i = 3; i >= 0; i-=2) {
			reel1[c] = new ImageView(this);
			reel1[c].setScaleType(ScaleType.FIT_XY);
			reel1[c].setImageResource(returnResource(reel1symbols[i]));
			reel1[c].setBackgroundColor(0x00000000);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.WRAP_CONTENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
	        layoutParams.topMargin = (int) (c * 80 * pixelDens);
	        reel1[c].setLayoutParams(layoutParams); 
	        reel1holder.addView(reel1[c]);
	        c++;
		}
		// Seventeen images for indexes 33 down to 1, at 160 dp through 1440 dp.
		for (int i = 33; i >= 0; i-=2) {
			reel1[c] = new ImageView(this);
			reel1[c].setScaleType(ScaleType.FIT_XY);
			reel1[c].setImageResource(returnResource(reel1symbols[i]));
			reel1[c].setBackgroundColor(0x00000000);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.WRAP_CONTENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
	        layoutParams.topMargin = (int) (c * 80 * pixelDens);
	        reel1[c].setLayoutParams(layoutParams); 
	        reel1holder.addView(reel1[c]);
	        c++;
		}
		// The twentieth image, at 1520 dp, repeats index 33 and closes the strip at 1600 dp.
		reel1[c] = new ImageView(this);
		reel1[c].setScaleType(ScaleType.FIT_XY);
		reel1[c].setImageResource(returnResource(reel1symbols[33]));
		reel1[c].setBackgroundColor(0x00000000);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = (int) (c * 80 * pixelDens);
		reel1[c].setLayoutParams(layoutParams); 
		reel1holder.addView(reel1[c]);
		// Reel 2 repeats the construction 93 dp to the right of reel 1, and reel 3 another 93 dp
		// further, at 216 dp.
		reel2holder = (RelativeLayout)findViewById(R.id.reel2holder);
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
		        (int) (80 * pixelDens),
		        (int) (1600 * pixelDens));
		lp1.leftMargin = (int) (123 * pixelDens);
		lp1.topMargin = (int) (-1226 * pixelDens);
		reel2holder.setLayoutParams(lp1);
		c = 0;
		for (int i = 3; i >= 0; i-=2) {
			reel2[c] = new ImageView(this);
			reel2[c].setScaleType(ScaleType.FIT_XY);
			reel2[c].setImageResource(returnResource(reel2symbols[i]));
			reel2[c].setBackgroundColor(0x00000000);
			RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.WRAP_CONTENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
	        layoutParams1.topMargin = (int) (c * 80 * pixelDens);
	        reel2[c].setLayoutParams(layoutParams1);
	        reel2holder.addView(reel2[c]);
	        c++;
		}
		for (int i = 33; i >= 0; i-=2) {
			reel2[c] = new ImageView(this);
			reel2[c].setScaleType(ScaleType.FIT_XY);
			reel2[c].setImageResource(returnResource(reel2symbols[i]));
			reel2[c].setBackgroundColor(0x00000000);
			RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.WRAP_CONTENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
	        layoutParams1.topMargin = (int) (c * 80 * pixelDens);
	        reel2[c].setLayoutParams(layoutParams1);
	        reel2holder.addView(reel2[c]);
	        c++;
		}
		reel2[c] = new ImageView(this);
		reel2[c].setScaleType(ScaleType.FIT_XY);
		reel2[c].setImageResource(returnResource(reel2symbols[33]));
		reel2[c].setBackgroundColor(0x00000000);
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams1.topMargin = (int) (c * 80 * pixelDens);
		reel2[c].setLayoutParams(layoutParams1);
		reel2holder.addView(reel2[c]);
		reel3holder = (RelativeLayout)findViewById(R.id.reel3holder);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
		        (int) (80 * pixelDens),
		        (int) (1600 * pixelDens));
		lp2.topMargin = (int) (-1226 * pixelDens);
		lp2.leftMargin = (int) (216 * pixelDens);
		reel3holder.setLayoutParams(lp2);
		c = 0;
		for (int i = 3; i >= 0; i-=2) {
			reel3[c] = new ImageView(this);
			reel3[c].setScaleType(ScaleType.FIT_XY);
			reel3[c].setImageResource(returnResource(reel3symbols[i]));
			reel3[c].setBackgroundColor(0x00000000);
			RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.WRAP_CONTENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
	        layoutParams2.topMargin = (int) (c * 80 * pixelDens);
	        reel3[c].setLayoutParams(layoutParams2);
	        reel3holder.addView(reel3[c]);
	        c++;
		}
		for (int i = 33; i >= 0; i-=2) {
			reel3[c] = new ImageView(this);
			reel3[c].setScaleType(ScaleType.FIT_XY);
			reel3[c].setImageResource(returnResource(reel3symbols[i]));
			reel3[c].setBackgroundColor(0x00000000);
			RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.WRAP_CONTENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
	        layoutParams2.topMargin = (int) (c * 80 * pixelDens);
	        reel3[c].setLayoutParams(layoutParams2);
	        reel3holder.addView(reel3[c]);
	        c++;
		}
		reel3[c] = new ImageView(this);
		reel3[c].setScaleType(ScaleType.FIT_XY);
		reel3[c].setImageResource(returnResource(reel3symbols[33]));
		reel3[c].setBackgroundColor(0x00000000);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams2.topMargin = (int) (c * 80 * pixelDens);
		reel3[c].setLayoutParams(layoutParams2);
		reel3holder.addView(reel3[c]);
    }
    
    /**
     * Starts a spin the caller has already paid for: it saves the reduced balance, clears the last
     * result, starts the looping spin sound, draws the stop triple and launches one looping pass
     * animation per reel; each pass animation's end listener starts that reel's stop animation.
     */
    public void moveStuff() {
    	writeChips();
    	// Reset Winner Label
    	winnerlabel.setText("");
    	// Hide the glow images
    	hideGlow();
    	// Play Sound
    	if (isSound) {
    		// Looping spin sound, stopped in reel 3's stop listener.
    		mSoundManager.playLoopedSound(0);
    	}
    	// Pick the random combo
    	int pickone = myRandom.nextInt(646);
    	// Set values for each reel to stop on.
    	String x = combo[pickone];
		String[] y;
		// Each entry must hold three comma-separated integers; parseInt throws on anything else.
		y = x.split(",");
    	// Stops for reels 1 to 3, in entry order.
    	reel1win = Integer.parseInt(y[0]);
    	reel2win = Integer.parseInt(y[1]);
    	reel3win = Integer.parseInt(y[2]);
    	// Reel 1 animation routine
        TranslateAnimation ta = new TranslateAnimation(0, 0, 0, (int) (1360 * pixelDens));
        ta.setDuration(time * 17);
        ta.setFillAfter(true);
        // Repeat counts 1, 3 and 5 give 2, 4 and 6 passes of 850 ms, so reels 1, 2 and 3 begin
        // stopping at 1.7 s, 3.4 s and 5.1 s.
        ta.setRepeatCount(1);
        ta.setInterpolator(new LinearInterpolator());
        ta.setAnimationListener(new AnimationListener() {
    		// The stop animation replaces this one and starts from offset 0; fillAfter has held
    		// the strip at 1360 dp, which looks the same, so the handover is not visible.
    		public void onAnimationEnd(Animation animation) { moveFinalReel1(); }           
        	public void onAnimationRepeat(Animation animation) { }           
        	public void onAnimationStart(Animation animation) { }
    	});
        reel1holder.startAnimation(ta);
        // Reel 2 animation routine
        TranslateAnimation tb = new TranslateAnimation(0, 0, 0, (int) (1360 * pixelDens));
        tb.setDuration(time * 17);
        tb.setFillAfter(true);
        tb.setRepeatCount(3);
        tb.setInterpolator(new LinearInterpolator());
        tb.setAnimationListener(new AnimationListener() {
    		public void onAnimationEnd(Animation animation) { moveFinalReel2(); }           
        	public void onAnimationRepeat(Animation animation) { }           
        	public void onAnimationStart(Animation animation) { }
    	});
        reel2holder.startAnimation(tb);
        // Reel 3 animation routine
        TranslateAnimation tc = new TranslateAnimation(0, 0, 0, (int) (1360 * pixelDens));
        tc.setDuration(time * 17);
        tc.setFillAfter(true);
        tc.setRepeatCount(5);
        tc.setInterpolator(new LinearInterpolator());
        tc.setAnimationListener(new AnimationListener() {
    		public void onAnimationEnd(Animation animation) { moveFinalReel3(); }           
        	public void onAnimationRepeat(Animation animation) { }           
        	public void onAnimationStart(Animation animation) { }
    	});
        reel3holder.startAnimation(tc);
    }
    
    /**
     * Turns the drawn stops into checkvals, wrapping around both ends of the 34-stop table. For
     * combo[0], stops 26, 10 and 24 give reel 1 codes 8, 0, 1 (indexes 25, 26, 27), reel 2 codes
     * 5, 0, 8 and reel 3 codes 5, 0, 1. Because even indexes hold 0, an odd stop shows a symbol in
     * row 1 only, and an even stop shows symbols in rows 0 and 2.
     */
    public void extraStuff() {
    	// Get values again for each reel
    	int x = reel1win;
    	int y = reel2win;
    	int z = reel3win;
    	// Set values based on screen results
    	if (x == 34) { x = 0; }
    	if (y == 34) { y = 0; }
    	if (z == 34) { z = 0; }
    	// Stops 0 and 33 wrap: stop 0 takes its lower neighbour from index 33, and stop 33 its
    	// upper neighbour from index 0.
    	if (x == 0) {
    		checkvals[0][0] = reel1symbols[33];
    		checkvals[0][1] = reel1symbols[0];
    		checkvals[0][2] = reel1symbols[1];
    	} else if (x == 33){
    		checkvals[0][0] = reel1symbols[32];
    		checkvals[0][1] = reel1symbols[33];
    		checkvals[0][2] = reel1symbols[0];
    	} else {
    		checkvals[0][0] = reel1symbols[x - 1];
    		checkvals[0][1] = reel1symbols[x];
    		checkvals[0][2] = reel1symbols[x + 1];
    	}
    	if (y == 0) {
    		checkvals[1][0] = reel2symbols[33];
    		checkvals[1][1] = reel2symbols[0];
    		checkvals[1][2] = reel2symbols[1];
    	} else if (y == 33){
    		checkvals[1][0] = reel2symbols[32];
    		checkvals[1][1] = reel2symbols[33];
    		checkvals[1][2] = reel2symbols[0];
    	} else {
    		checkvals[1][0] = reel2symbols[y - 1];
    		checkvals[1][1] = reel2symbols[y];
    		checkvals[1][2] = reel2symbols[y + 1];
    	}
    	if (z == 0) {
    		checkvals[2][0] = reel3symbols[33];
    		checkvals[2][1] = reel3symbols[0];
    		checkvals[2][2] = reel3symbols[1];
    	} else if (z == 33){
    		checkvals[2][0] = reel3symbols[32];
    		checkvals[2][1] = reel3symbols[33];
    		checkvals[2][2] = reel3symbols[0];
    	} else {
    		checkvals[2][0] = reel3symbols[z - 1];
    		checkvals[2][1] = reel3symbols[z];
    		checkvals[2][2] = reel3symbols[z + 1];
    	}
    	checkWin();
    }
    
    /**
     * Adds up line values with getWinValue of the reel-3 cell on each line and flags lines in
     * glowwin when that cell is non-zero, then pays or re-enables the buttons. In the rules, code
     * 8 stands in for a matching symbol, and a line meeting several rules pays once for each. For
     * combo[0]: row 0 (8, 5, 5) meets the first-reel-8 rule for 12 and sets glowwin[2]; row 1 (0,
     * 0, 0) matches three but pays 0 and lights nothing; row 2 (1, 8, 1) meets the middle-8 rule
     * for 1 and sets glowwin[0]; win is 13.
     */
    public void checkWin() {
    	int win = 0;
    	// next block checks rows with three matching symbols
		if ((checkvals[0][0] == checkvals[1][0]) && (checkvals[1][0] == checkvals[2][0])) {
			// Cells with code 0 never light a line, and they add 0 through getWinValue.
			if (checkvals[2][0] != 0) {
				glowwin[2] = 1;
			}
			win = win + getWinValue(checkvals[2][0]);
		} 
		if ((checkvals[0][1] == checkvals[1][1]) && (checkvals[1][1] == checkvals[2][1])) {
			if (checkvals[2][1] != 0) {
				glowwin[1] = 1;
			}
			win = win + getWinValue(checkvals[2][1]);
		} 
		if ((checkvals[0][2] == checkvals[1][2]) && (checkvals[1][2] == checkvals[2][2])) {
			if (checkvals[2][2] != 0) {
				glowwin[0] = 1;
			}
			win = win + getWinValue(checkvals[2][2]);
		}   
    	// next block checks rows where the first two reels show symbol 8
    	if ((checkvals[0][0] == 8) && (checkvals[1][0] == 8) ) {
			if (checkvals[2][0] != 0) {
				glowwin[2] = 1;
			}
			win = win + getWinValue(checkvals[2][0]);
		} 
		if ((checkvals[0][1] == 8) && (checkvals[1][1] == 8) ) {
			if (checkvals[2][1] != 0) {
				glowwin[1] = 1;
			}
			win = win + getWinValue(checkvals[2][1]);
		} 
		if ((checkvals[0][2] == 8) && (checkvals[1][2] == 8) ) {
			if (checkvals[2][2] != 0) {
				glowwin[0] = 1;
			}
			win = win + getWinValue(checkvals[2][2]);
		}   
	    // next block checks rows where the first reel shows symbol 8 and the other two match
		if ((checkvals[0][0] == 8) && (checkvals[1][0] == checkvals[2][0]) ) {
			if (checkvals[2][0] != 0){
				glowwin[2] = 1;
			}
			win = win + getWinValue(checkvals[2][0]);
		} 
		if ((checkvals[0][1] == 8) && (checkvals[1][1] == checkvals[2][1]) ) {
			if (checkvals[2][1] != 0) {
				glowwin[1] = 1;
			}
			win = win + getWinValue(checkvals[2][1]);
		} 
		if ((checkvals[0][2] == 8) && (checkvals[1][2] == checkvals[2][2]) ) {
			if (checkvals[2][2] != 0) {
				glowwin[0] = 1;
			}
			win = win + getWinValue(checkvals[2][2]);
		}
		// next block checks rows where the middle reel shows symbol 8 and the outer two match
		if ((checkvals[1][0] == 8) && (checkvals[0][0] == checkvals[2][0]) ) {
			if (checkvals[2][0] != 0) {
				glowwin[2] = 1;
			}
			win = win + getWinValue(checkvals[2][0]);
		} 
		if ((checkvals[1][1] == 8) && (checkvals[0][1] == checkvals[2][1]) ) {
			if (checkvals[2][1] != 0) {
				glowwin[1] = 1;
			}
			win = win + getWinValue(checkvals[2][1]);
		} 
		if ((checkvals[1][2] == 8) && (checkvals[0][2] == checkvals[2][2]) ) {
			if (checkvals[2][2] != 0) {
				glowwin[0] = 1;
			}
			win = win + getWinValue(checkvals[2][2]);
		}  
		//next block checks three matching on the diagonal left to right
		if ((checkvals[0][0] == checkvals[1][1]) && (checkvals[1][1] == checkvals[2][2])) {
			if (checkvals[2][2] != 0) {
				glowwin[3] = 1;
			}
			win = win + getWinValue(checkvals[2][2]);
		}
		//next block checks three matching on the diagonal right to left
		if ((checkvals[0][2] == checkvals[1][1]) && (checkvals[1][1] == checkvals[2][0])) {
			if (checkvals[2][0] != 0) {
				glowwin[4] = 1;
			}
			win = win + getWinValue(checkvals[2][0]);
		} 
		//next block checks two symbol 8s on the diagonal left to right
		if ((checkvals[0][0] == 8) && (checkvals[1][1] == 8) ) {
			if (checkvals[2][2] != 0) {
				glowwin[3] = 1;
			}
			win = win + getWinValue(checkvals[2][2]);
		}
		//next block checks two symbol 8s on the diagonal right to left
		if ((checkvals[0][2] == 8) && (checkvals[1][1] == 8) ) {
			if (checkvals[2][0] != 0) {
				glowwin[4] = 1;
			}
			win = win + getWinValue(checkvals[2][0]);
		}  
		//next block checks first-reel symbol 8 with two matching on the diagonal left to right
		if ((checkvals[0][0] == 8) && (checkvals[1][1] == checkvals[2][2]) ) {
			if (checkvals[2][2] != 0) {
				glowwin[3] = 1;
			}
			win = win + getWinValue(checkvals[2][2]);
		}
		//next block checks first-reel symbol 8 with two matching on the diagonal right to left
		if ((checkvals[0][2] == 8) && (checkvals[1][1] == checkvals[2][0]) ) {
			if (checkvals[2][0] != 0) {
				glowwin[4] = 1;
			}
			win = win + getWinValue(checkvals[2][0]);
		}  
		//next block checks middle symbol 8 with two matching on the diagonal left to right
		if ((checkvals[1][1] == 8) && (checkvals[0][0] == checkvals[2][2]) ) {
			if (checkvals[2][2] != 0) {
				glowwin[3] = 1;
			}
			win = win + getWinValue(checkvals[2][2]);
		}
		//next block checks middle symbol 8 with two matching on the diagonal right to left
		if ((checkvals[1][1] == 8) && (checkvals[0][2] == checkvals[2][0]) ) {
			if (checkvals[2][0] != 0) {
				glowwin[4] = 1;
			}
			win = win + getWinValue(checkvals[2][0]);
		}  
    	// amountwin was zeroed in reel 3's stop listener, so it holds this spin's sum only.
    	amountwin = amountwin + win;
    	// The win sound plays once per winning spin, before the glows start.
    	if ((amountwin > 0) && (isSound)){
    		mSoundManager.playSound(2);
    	}
    	// Each flagged line is lit; several can be lit at once.
    	for (int i = 0; i < 5; i++) {
    		if (glowwin[i] == 1) {
    			showGlow(i);
    		}
    	}
    	if (amountwin > 0) {
    		// The line sum is paid per unit of stake: 13 at curbet 1 and betamount 5 gives 65
    		// chips.
    		int totalwin = amountwin * (curbet * betamount);
    		winnerlabel.setText("" + totalwin);
    		// The count-up step is about a twentieth of the win and at least 1: 65 / 20 gives 3,
    		// so incrWin needs 22 steps to pass 65.
    		winincr = totalwin / 20;
    		if (winincr < 1) { winincr = 1; }
    		// curwinbalance starts from the balance before the credit while curbalance already
    		// includes it, and the credit is saved before the count-up begins, so leaving during
    		// the count-up keeps the win.
    		curwinbalance = curbalance;
    		curbalance = curbalance + totalwin;
    		writeChips();
    		// The button chase starts at button 1.
    		winlight = 1;
    		incrWin();
    	} else {
    		// With no win there is nothing to count, so the buttons disabled at the spin come back
    		// here.
    		setAllBtnState(true);
    	}
    }
    
    /**
     * Stops reel 1 on its drawn index: the strip moves 40 * reel1win - 40 dp, 40 dp per index
     * being half of one 80 dp image, so odd stops land on an image and even stops between two.
     * Stop 26 moves 1000 dp over 25 * 26 = 650 ms; stop 1 moves 0 dp, the rest position; stop 0
     * moves -40 dp with zero duration. The overshoot interpolator carries the strip slightly past
     * the target before it settles.
     */
    public void moveFinalReel1() {
		int x = (int)((reel1win * 40) - 40);
        // Reel 1 animation routine
        TranslateAnimation ta = new TranslateAnimation(0, 0, 0, (int) (x * pixelDens));
        ta.setDuration((time / 2) * reel1win);
        ta.setFillAfter(true);
        ta.setInterpolator(new OvershootInterpolator(0.7f));
        ta.setAnimationListener(new AnimationListener() {
    		// Stop click for this reel.
    		public void onAnimationEnd(Animation animation) { if (isSound) { mSoundManager.playSound(1); }  }           
        	public void onAnimationRepeat(Animation animation) { }           
        	public void onAnimationStart(Animation animation) { }
    	});
        reel1holder.startAnimation(ta);  
	}
    
    /**
     * Same stop routine for reel 2.
     */
    public void moveFinalReel2() {
		int x = (int)((reel2win * 40) - 40);
        // Reel 2 animation routine
        TranslateAnimation tb = new TranslateAnimation(0, 0, 0, (int) (x * pixelDens));
        tb.setDuration((time / 2) * reel2win);
        tb.setFillAfter(true);
        tb.setInterpolator(new OvershootInterpolator(0.7f));
        tb.setAnimationListener(new AnimationListener() {
    		public void onAnimationEnd(Animation animation) { if (isSound) { mSoundManager.playSound(1); }      }           
        	public void onAnimationRepeat(Animation animation) { }           
        	public void onAnimationStart(Animation animation) { }
    	});
        reel2holder.startAnimation(tb);  
	}
    
    /**
     * Same stop routine for reel 3, whose listener also ends the spin. For stops up to 33 reel 3
     * finishes last: its stop begins at 5.1 s, while reel 1 is done by 1.7 s + 33 * 25 ms = 2.525
     * s and reel 2 by 3.4 s + 0.825 s = 4.225 s, so the evaluation placed here follows all three
     * stops.
     */
    public void moveFinalReel3() {
		int x = (int)((reel3win * 40) - 40);
		// Reel 3 animation routine
        TranslateAnimation tc = new TranslateAnimation(0, 0, 0, (int) (x * pixelDens));
        tc.setDuration((time / 2) * reel3win);
        tc.setFillAfter(true);
        tc.setInterpolator(new OvershootInterpolator(0.7f));
        tc.setAnimationListener(new AnimationListener() {
    		public void onAnimationEnd(Animation animation) { 
    			// Ends the spin loop started in moveStuff, before the final stop click.
    			if (isSound) { mSoundManager.stopSound(0); }
				if (isSound) { mSoundManager.playSound(1); }
				// Per-spin results are reset here, right before extraStuff, not at spin start.
				amountwin = 0;
		    	for (int i = 0; i < 5; i++) {
		    		glowwin[i] = 0;
		    	}
		    	extraStuff();
    		}           
        	public void onAnimationRepeat(Animation animation) { }           
        	public void onAnimationStart(Animation animation) { }
    	});
        reel3holder.startAnimation(tc);
	}
    
    /**
     * Slides the reel area down 250 dp and brings topholder, which holds the payout table, down
     * from 250 pixels above into place over 750 ms; fillAfter keeps both there until the back key
     * reverses it.
     */
    public void movePayout(View v){
    	TranslateAnimation ta = new TranslateAnimation(0, 0, 0, (int) (250 * pixelDens));
        ta.setDuration(750);
        ta.setFillAfter(true);
        ta.setInterpolator(new LinearInterpolator());
    	TranslateAnimation tb = new TranslateAnimation(0, 0, -250, 0);
        tb.setDuration(750);
        tb.setFillAfter(true);
        tb.setInterpolator(new LinearInterpolator());
        mainholder.startAnimation(ta);
        topholder.startAnimation(tb);
        isPayout = true;
    }
     
    /**
     * With the payout table showing, back plays the reverse slides and is consumed; otherwise it
     * goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPayout) {
            	TranslateAnimation ta = new TranslateAnimation(0, 0, (int) (250 * pixelDens), 0);
                ta.setDuration(750);
                ta.setFillAfter(true);
                ta.setInterpolator(new LinearInterpolator());
            	// topholder goes back up 250 pixels while mainholder rises by the 250 dp it moved
            	// down.
            	TranslateAnimation tb = new TranslateAnimation(0, 0, 0, -250);
                tb.setDuration(750);
                tb.setFillAfter(true);
                tb.setInterpolator(new LinearInterpolator());
                mainholder.startAnimation(ta);
                topholder.startAnimation(tb);
                isPayout = false;
        	    return true;
            }
            return super.onKeyDown(keyCode, event); 
    	}
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * One count-up step, rescheduled every 50 ms until the shown figure reaches the credited
     * balance. Each step enables button winlight and disables the one before it, so a single lit
     * button moves along the row, then adds winincr. With a 65-chip win on 100 chips and winincr
     * 3, the label shows 103, 106, and so on; the 22nd step reaches 166, past 165, so all buttons
     * are enabled and the exact balance 165 is shown.
     */
    public void incrWin() {
    	setBtnState(winlight, true);
    	if (winlight == 1) {
    		// Button 1's predecessor in the chase is button 5.
    		setBtnState(5, false);
    	} else {
    		setBtnState(winlight - 1, false);
    	}
    	winlight = winlight + 1;
    	// winlight cycles 1 to 5.
    	if (winlight == 6) { winlight = 1;	}
		curwinbalance = curwinbalance + winincr;
		// The check is >= because the steps overshoot whenever the win is not a multiple of
		// winincr.
		if (curwinbalance >= curbalance) {
			setAllBtnState(true);
			balancelabel.setText("" + curbalance);
		} else {
			// A Handler created on the main thread keeps each step on the UI thread and lets the
			// screen redraw between steps.
			Handler myCreator = new Handler();
			myCreator.postDelayed(new Runnable() {
				public void run() { 
					incrWin(); 
		        } 
		    }, 50);
			balancelabel.setText("" + curwinbalance);
		}
    }
    
    /**
     * Maps a symbol code to the current theme's drawable: codes 1 to 7 get their own image, 99
     * gives the alternate symbol-7 image used in the payout table, and any other code, 0 and 8
     * included, keeps the image assigned first in the branch. Machines other than 1, 2 and 4 use
     * the last branch.
     */
    public int returnResource(int input) {
    	int output;
    	if (machine == 1) {
	    	output = R.drawable.baseballslot8;
	    	if (input == 1) { output = R.drawable.baseballslot1;  }
	    	if (input == 2) { output = R.drawable.baseballslot2;  }
	    	if (input == 3) { output = R.drawable.baseballslot3;  }
	    	if (input == 4) { output = R.drawable.baseballslot4;  }
	    	if (input == 5) { output = R.drawable.baseballslot5;  }
	    	if (input == 6) { output = R.drawable.baseballslot6;  }
	    	if (input == 7) { output = R.drawable.baseballslot7;  }
	    	// For this theme code 99 shows the ordinary symbol-7 image.
	    	if (input == 99) { output = R.drawable.baseballslot7;  }
    	} else if (machine == 2) {
	    	output = R.drawable.diamondslot8;
    		if (input == 1) { output = R.drawable.diamondslot1;  }
	    	if (input == 2) { output = R.drawable.diamondslot2;  }
	    	if (input == 3) { output = R.drawable.diamondslot3;  }
	    	if (input == 4) { output = R.drawable.diamondslot4;  }
	    	if (input == 5) { output = R.drawable.diamondslot5;  }
	    	if (input == 6) { output = R.drawable.diamondslot6;  }
	    	if (input == 7) { output = R.drawable.diamondslot7;  }
	    	if (input == 99) { output = R.drawable.diamondslot7off;  }
    	} else if (machine == 4) {
	    	output = R.drawable.flowerslot8;
    		if (input == 1) { output = R.drawable.flowerslot1;  }
	    	if (input == 2) { output = R.drawable.flowerslot2;  }
	    	if (input == 3) { output = R.drawable.flowerslot3;  }
	    	if (input == 4) { output = R.drawable.flowerslot4;  }
	    	if (input == 5) { output = R.drawable.flowerslot5;  }
	    	if (input == 6) { output = R.drawable.flowerslot6;  }
	    	if (input == 7) { output = R.drawable.flowerslot7on;  }
	    	if (input ==99) { output = R.drawable.flowerslot7off;  }
    	} else {
	    	output = R.drawable.fishslot8;
	    	if (input == 1) { output = R.drawable.fishslot1;  }
	    	if (input == 2) { output = R.drawable.fishslot2;  }
	    	if (input == 3) { output = R.drawable.fishslot3;  }
	    	if (input == 4) { output = R.drawable.fishslot4;  }
	    	if (input == 5) { output = R.drawable.fishslot5;  }
	    	if (input == 6) { output = R.drawable.fishslot6;  }
	    	if (input == 7) { output = R.drawable.fishslot7on;  }
	    	if (input == 99) { output = R.drawable.fishslot7off;  }
    	}
    	return output;
    }
    
    /**
     * Fills the three 34-stop symbol tables, where every even index is 0 and odd indexes hold
     * codes 1 to 8, with code 8 appearing on reel 1 at index 25 and reel 2 at index 11 but not on
     * reel 3. Then fills the 646 stop triples that moveStuff draws from. It must run before
     * createReels, which builds images from the symbol tables.
     */
    public void setupReels() {
    	reel1symbols[0] = 0;
        reel1symbols[1] = 1;
        reel1symbols[2] = 0;
        reel1symbols[3] = 2;
        reel1symbols[4] = 0;
        reel1symbols[5] = 4;
        reel1symbols[6] = 0;
        reel1symbols[7] = 2;
        reel1symbols[8] = 0;
        reel1symbols[9] = 1;
        reel1symbols[10] = 0;
        reel1symbols[11] = 3;
        reel1symbols[12] = 0;
        reel1symbols[13] = 3;
        reel1symbols[14] = 0;
        reel1symbols[15] = 5;
        reel1symbols[16] = 0;
        reel1symbols[17] = 4;
        reel1symbols[18] = 0;
        reel1symbols[19] = 2;
        reel1symbols[20] = 0;
        reel1symbols[21] = 6;
        reel1symbols[22] = 0;
        reel1symbols[23] = 1;
        reel1symbols[24] = 0;
        reel1symbols[25] = 8;
        reel1symbols[26] = 0;
        reel1symbols[27] = 1;
        reel1symbols[28] = 0;
        reel1symbols[29] = 3;
        reel1symbols[30] = 0;
        reel1symbols[31] = 5;
        reel1symbols[32] = 0;
        reel1symbols[33] = 7;
        reel2symbols[0] = 0;
    	reel2symbols[1] = 2;
    	reel2symbols[2] = 0;
    	reel2symbols[3] = 4;
    	reel2symbols[4] = 0;
    	reel2symbols[5] = 4;
    	reel2symbols[6] = 0;
    	reel2symbols[7] = 1;
    	reel2symbols[8] = 0;
    	reel2symbols[9] = 5;
    	reel2symbols[10] = 0;
    	reel2symbols[11] = 8;
    	reel2symbols[12] = 0;
    	reel2symbols[13] = 7;
    	reel2symbols[14] = 0;
    	reel2symbols[15] = 1;
    	reel2symbols[16] = 0;
    	reel2symbols[17] = 2;
    	reel2symbols[18] = 0;
    	reel2symbols[19] = 6;
    	reel2symbols[20] = 0;
    	reel2symbols[21] = 1;
    	reel2symbols[22] = 0;
    	reel2symbols[23] = 2;
    	reel2symbols[24] = 0;
    	reel2symbols[25] = 3;
    	reel2symbols[26] = 0;
    	reel2symbols[27] = 3;
    	reel2symbols[28] = 0;
    	reel2symbols[29] = 6;
    	reel2symbols[30] = 0;
    	reel2symbols[31] = 5;
    	reel2symbols[32] = 0;
    	reel2symbols[33] = 3;
    	reel3symbols[0] = 0;
    	reel3symbols[1] = 3;
    	reel3symbols[2] = 0;
    	reel3symbols[3] = 3;
    	reel3symbols[4] = 0;
    	reel3symbols[5] = 7;
    	reel3symbols[6] = 0;
    	reel3symbols[7] = 1;
    	reel3symbols[8] = 0;
    	reel3symbols[9] = 2;
    	reel3symbols[10] = 0;
    	reel3symbols[11] = 2;
    	reel3symbols[12] = 0;
    	reel3symbols[13] = 1;
    	reel3symbols[14] = 0;
    	reel3symbols[15] = 4;
    	reel3symbols[16] = 0;
    	reel3symbols[17] = 6;
    	reel3symbols[18] = 0;
    	reel3symbols[19] = 4;
    	reel3symbols[20] = 0;
    	reel3symbols[21] = 3;
    	reel3symbols[22] = 0;
    	reel3symbols[23] = 5;
    	reel3symbols[24] = 0;
    	reel3symbols[25] = 1;
    	reel3symbols[26] = 0;
    	reel3symbols[27] = 5;
    	reel3symbols[28] = 0;
    	reel3symbols[29] = 2;
    	reel3symbols[30] = 0;
    	reel3symbols[31] = 1;
    	reel3symbols[32] = 0;
    	reel3symbols[33] = 1;
    	// Each entry reads reel 1 stop, reel 2 stop, reel 3 stop; entry 0 is the example traced in
    	// extraStuff and checkWin.
    	combo[0] = "26,10,24";
    	combo[1] = "12,27,2";
    	combo[2] = "24,11,30";
    	combo[3] = "24,15,32";
    	combo[4] = "2,16,8";
    	combo[5] = "24,11,12";
    	combo[6] = "24,21,32";
    	combo[7] = "26,11,8";
    	combo[8] = "26,15,32";
    	combo[9] = "2,22,8";
    	combo[10] = "24,11,32";
    	combo[11] = "24,11,6";
    	combo[12] = "26,7,32";
    	combo[13] = "24,22,8";
    	combo[14] = "26,11,14";
    	combo[15] = "0,13,4";
    	combo[16] = "33,11,5";
    	combo[17] = "24,11,18";
    	combo[18] = "20,18,16";
    	combo[19] = "22,12,18";
    	combo[20] = "22,29,16";
    	combo[21] = "31,31,27";
    	combo[22] = "15,9,27";
    	combo[23] = "26,12,28";
    	combo[24] = "16,10,28";
    	combo[25] = "24,8,22";
    	combo[26] = "31,9,23";
    	combo[27] = "24,3,20";
    	combo[28] = "6,6,20";
    	combo[29] = "24,10,14";
    	combo[30] = "16,11,20";
    	combo[31] = "16,2,18";
    	combo[32] = "6,12,20";
    	combo[33] = "24,11,20";
    	combo[34] = "25,11,15";
    	combo[35] = "26,4,16";
    	combo[36] = "17,5,15";
    	combo[37] = "10,11,4";
    	combo[38] = "12,24,2";
    	combo[39] = "26,26,4";
    	combo[40] = "24,26,20";
    	combo[41] = "11,11,21";
    	combo[42] = "12,10,0";
    	combo[43] = "10,10,20";
    	combo[44] = "10,33,2";
    	combo[45] = "26,33,2";
    	combo[46] = "26,27,20";
    	combo[47] = "14,11,20";
    	combo[48] = "11,11,1";
    	combo[49] = "28,32,20";
    	combo[50] = "13,27,1";
    	combo[51] = "13,11,21";
    	combo[52] = "8,1,8";
    	combo[53] = "20,18,12";
    	combo[54] = "26,17,8";
    	combo[55] = "20,2,10";
    	combo[56] = "4,17,8";
    	combo[57] = "24,1,30";
    	combo[58] = "3,11,11";
    	combo[59] = "8,23,10";
    	combo[60] = "4,12,10";
    	combo[61] = "8,24,10";
    	combo[62] = "26,11,28";
    	combo[63] = "6,0,28";
    	combo[64] = "26,24,10";
    	combo[65] = "26,12,30";
    	combo[66] = "20,24,10";
    	combo[67] = "6,17,30";
    	combo[68] = "25,17,29";
    	combo[69] = "20,17,10";
    	combo[70] = "26,1,8";
    	combo[71] = "20,11,10";
    	combo[72] = "24,23,10";
    	combo[73] = "2,11,24";
    	combo[74] = "9,11,25";
    	combo[75] = "24,15,30";
    	combo[76] = "26,12,14";
    	combo[77] = "1,11,7";
    	combo[78] = "22,11,32";
    	combo[79] = "24,10,24";
    	combo[80] = "28,16,26";
    	combo[81] = "0,7,32";
    	combo[82] = "27,7,25";
    	combo[83] = "22,10,24";
    	combo[84] = "26,14,12";
    	combo[85] = "10,11,6";
    	combo[86] = "8,7,8";
    	combo[87] = "0,10,30";
    	combo[88] = "26,11,24";
    	combo[89] = "8,15,14";
    	combo[90] = "23,15,31";
    	combo[91] = "9,15,33";
    	combo[92] = "23,15,31";
    	combo[93] = "10,16,0";
    	combo[94] = "1,11,25";
    	combo[95] = "24,21,6";
    	combo[96] = "2,8,0";
    	combo[97] = "26,15,30";
    	combo[98] = "0,21,0";
    	combo[99] = "9,21,25";
    	combo[100] = "0,20,32";
    	combo[101] = "10,15,32";
    	combo[102] = "28,21,24";
    	combo[103] = "24,21,26";
    	combo[104] = "1,21,33";
    	combo[105] = "26,5,23";
    	combo[106] = "24,6,1";
    	combo[107] = "1,6,32";
    	combo[108] = "0,15,11";
    	combo[109] = "32,8,1";
    	combo[110] = "2,20,33";
    	combo[111] = "17,10,0";
    	combo[112] = "26,9,17";
    	combo[113] = "30,32,18";
    	combo[114] = "22,22,17";
    	combo[115] = "26,13,2";
    	combo[116] = "8,15,22";
    	combo[117] = "27,26,0";
    	combo[118] = "1,15,20";
    	combo[119] = "15,21,11";
    	combo[120] = "21,10,6";
    	combo[121] = "22,7,3";
    	combo[122] = "8,21,18";
    	combo[123] = "15,0,6";
    	combo[124] = "24,19,19";
    	combo[125] = "6,22,3";
    	combo[126] = "18,6,25";
    	combo[127] = "3,21,5";
    	combo[128] = "19,23,0";
    	combo[129] = "1,33,10";
    	combo[130] = "16,31,15";
    	combo[131] = "27,13,19";
    	combo[132] = "13,24,33";
    	combo[133] = "7,22,18";
    	combo[134] = "10,8,6";
    	combo[135] = "19,7,22";
    	combo[136] = "33,8,18";
    	combo[137] = "10,0,33";
    	combo[138] = "11,25,12";
    	combo[139] = "22,33,0";
    	combo[140] = "22,12,29";
    	combo[141] = "23,6,25";
    	combo[142] = "28,18,10";
    	combo[143] = "9,7,12";
    	combo[144] = "9,6,18";
    	combo[145] = "16,29,22";
    	combo[146] = "32,14,12";
    	combo[147] = "21,24,1";
    	combo[148] = "7,5,29";
    	combo[149] = "9,33,16";
    	combo[150] = "23,31,26";
    	combo[151] = "20,11,15";
    	combo[152] = "30,21,8";
    	combo[153] = "17,21,29";
    	combo[154] = "23,31,33";
    	combo[155] = "22,1,6";
    	combo[156] = "21,19,29";
    	combo[157] = "2,24,13";
    	combo[158] = "7,22,5";
    	combo[159] = "30,19,21";
    	combo[160] = "3,26,22";
    	combo[161] = "12,25,33";
    	combo[162] = "11,18,24";
    	combo[163] = "21,13,20";
    	combo[164] = "22,2,30";
    	combo[165] = "28,25,8";
    	combo[166] = "29,24,6";
    	combo[167] = "5,9,5";
    	combo[168] = "21,5,13";
    	combo[169] = "23,15,30";
    	combo[170] = "26,24,18";
    	combo[171] = "13,3,15";
    	combo[172] = "11,1,27";
    	combo[173] = "1,22,16";
    	combo[174] = "15,30,14";
    	combo[175] = "4,13,31";
    	combo[176] = "11,14,18";
    	combo[177] = "18,6,14";
    	combo[178] = "26,18,6";
    	combo[179] = "25,15,6";
    	combo[180] = "5,21,5";
    	combo[181] = "1,26,22";
    	combo[182] = "15,30,1";
    	combo[183] = "27,25,8";
    	combo[184] = "14,20,3";
    	combo[185] = "31,19,0";
    	combo[186] = "0,31,29";
    	combo[187] = "23,1,26";
    	combo[188] = "8,12,15";
    	combo[189] = "13,27,22";
    	combo[190] = "21,23,20";
    	combo[191] = "21,16,32";
    	combo[192] = "33,11,2";
    	combo[193] = "25,15,0";
    	combo[194] = "26,8,22";
    	combo[195] = "11,26,11";
    	combo[196] = "33,27,15";
    	combo[197] = "16,32,6";
    	combo[198] = "25,14,9";
    	combo[199] = "2,19,18";
    	combo[200] = "1,28,14";
    	combo[201] = "12,21,20";
    	combo[202] = "30,26,7";
    	combo[203] = "21,0,29";
    	combo[204] = "29,2,11";
    	combo[205] = "8,2,21";
    	combo[206] = "10,13,30";
    	combo[207] = "11,8,27";
    	combo[208] = "20,12,9";
    	combo[209] = "13,10,9";
    	combo[210] = "12,2,26";
    	combo[211] = "2,32,3";
    	combo[212] = "5,16,25";
    	combo[213] = "6,3,32";
    	combo[214] = "18,0,9";
    	combo[215] = "23,14,8";
    	combo[216] = "2,20,4";
    	combo[217] = "19,22,2";
    	combo[218] = "4,25,14";
    	combo[219] = "2,27,6";
    	combo[220] = "25,18,9";
    	combo[221] = "19,28,11";
    	combo[222] = "16,31,16";
    	combo[223] = "17,31,23";
    	combo[224] = "3,18,23";
    	combo[225] = "22,1,30";
    	combo[226] = "4,21,17";
    	combo[227] = "32,16,15";
    	combo[228] = "21,29,14";
    	combo[229] = "11,18,31";
    	combo[230] = "22,30,25";
    	combo[231] = "25,21,6";
    	combo[232] = "10,33,28";
    	combo[233] = "15,31,14";
    	combo[234] = "1,19,13";
    	combo[235] = "19,19,2";
    	combo[236] = "31,29,30";
    	combo[237] = "14,7,1";
    	combo[238] = "10,6,3";
    	combo[239] = "30,21,3";
    	combo[240] = "1,5,21";
    	combo[241] = "1,8,2";
    	combo[242] = "5,4,33";
    	combo[243] = "0,29,14";
    	combo[244] = "17,16,29";
    	combo[245] = "21,18,0";
    	combo[246] = "4,20,33";
    	combo[247] = "9,22,10";
    	combo[248] = "27,31,22";
    	combo[249] = "33,22,1";
    	combo[250] = "32,24,24";
    	combo[251] = "12,32,13";
    	combo[252] = "9,26,3";
    	combo[253] = "14,1,6";
    	combo[254] = "26,33,8";
    	combo[255] = "26,31,7";
    	combo[256] = "15,29,19";
    	combo[257] = "0,27,25";
    	combo[258] = "28,19,33";
    	combo[259] = "30,26,14";
    	combo[260] = "13,13,6";
    	combo[261] = "21,8,20";
    	combo[262] = "3,33,22";
    	combo[263] = "11,2,12";
    	combo[264] = "33,23,9";
    	combo[265] = "28,31,4";
    	combo[266] = "27,33,27";
    	combo[267] = "11,7,2";
    	combo[268] = "1,24,24";
    	combo[269] = "5,21,18";
    	combo[270] = "9,11,27";
    	combo[271] = "7,3,24";
    	combo[272] = "22,32,6";
    	combo[273] = "0,13,21";
    	combo[274] = "14,5,26";
    	combo[275] = "27,4,4";
    	combo[276] = "4,32,5";
    	combo[277] = "0,2,19";
    	combo[278] = "8,3,26";
    	combo[279] = "29,25,33";
    	combo[280] = "2,22,15";
    	combo[281] = "17,18,10";
    	combo[282] = "2,7,7";
    	combo[283] = "17,12,5";
    	combo[284] = "4,10,28";
    	combo[285] = "30,1,1";
    	combo[286] = "3,9,12";
    	combo[287] = "33,30,19";
    	combo[288] = "33,30,13";
    	combo[289] = "19,8,22";
    	combo[290] = "28,28,22";
    	combo[291] = "13,5,6";
    	combo[292] = "4,22,26";
    	combo[293] = "25,4,15";
    	combo[294] = "2,22,25";
    	combo[295] = "8,22,17";
    	combo[296] = "22,12,16";
    	combo[297] = "3,25,10";
    	combo[298] = "6,2,33";
    	combo[299] = "7,20,29";
    	combo[300] = "27,16,23";
    	combo[301] = "5,11,32";
    	combo[302] = "30,1,31";
    	combo[303] = "24,25,6";
    	combo[304] = "20,0,11";
    	combo[305] = "26,22,17";
    	combo[306] = "17,32,14";
    	combo[307] = "27,17,5";
    	combo[308] = "8,16,13";
    	combo[309] = "24,30,27";
    	combo[310] = "8,11,7";
    	combo[311] = "27,18,7";
    	combo[312] = "11,14,6";
    	combo[313] = "30,4,15";
    	combo[314] = "33,1,11";
    	combo[315] = "1,14,25";
    	combo[316] = "6,23,13";
    	combo[317] = "25,28,28";
    	combo[318] = "15,11,32";
    	combo[319] = "1,32,32";
    	combo[320] = "23,33,4";
    	combo[321] = "33,23,33";
    	combo[322] = "19,15,2";
    	combo[323] = "11,14,2";
    	combo[324] = "13,8,12";
    	combo[325] = "30,6,0";
    	combo[326] = "12,5,17";
    	combo[327] = "2,31,7";
    	combo[328] = "21,28,6";
    	combo[329] = "24,28,7";
    	combo[330] = "14,9,12";
    	combo[331] = "12,32,26";
    	combo[332] = "3,12,11";
    	combo[333] = "33,7,32";
    	combo[334] = "0,16,23";
    	combo[335] = "28,28,32";
    	combo[336] = "2,17,18";
    	combo[337] = "20,31,7";
    	combo[338] = "7,11,8";
    	combo[339] = "15,12,16";
    	combo[340] = "12,17,2";
    	combo[341] = "22,13,24";
    	combo[342] = "4,17,14";
    	combo[343] = "0,11,9";
    	combo[344] = "17,6,22";
    	combo[345] = "28,32,13";
    	combo[346] = "5,3,12";
    	combo[347] = "8,33,23";
    	combo[348] = "16,26,19";
    	combo[349] = "6,29,12";
    	combo[350] = "3,0,31";
    	combo[351] = "23,25,4";
    	combo[352] = "7,18,12";
    	combo[353] = "33,5,4";
    	combo[354] = "1,16,3";
    	combo[355] = "13,12,16";
    	combo[356] = "13,10,1";
    	combo[357] = "0,19,2";
    	combo[358] = "4,28,18";
    	combo[359] = "22,30,19";
    	combo[360] = "16,18,6";
    	combo[361] = "18,0,20";
    	combo[362] = "17,6,14";
    	combo[363] = "9,3,26";
    	combo[364] = "22,13,23";
    	combo[365] = "26,22,1";
    	combo[366] = "5,28,12";
    	combo[367] = "11,8,25";
    	combo[368] = "8,24,19";
    	combo[369] = "19,0,26";
    	combo[370] = "31,22,4";
    	combo[371] = "5,9,23";
    	combo[372] = "7,13,27";
    	combo[373] = "32,25,23";
    	combo[374] = "8,13,0";
    	combo[375] = "15,2,23";
    	combo[376] = "22,24,32";
    	combo[377] = "8,24,4";
    	combo[378] = "25,12,13";
    	combo[379] = "20,12,13";
    	combo[380] = "16,13,18";
    	combo[381] = "1,28,17";
    	combo[382] = "5,7,27";
    	combo[383] = "5,8,30";
    	combo[384] = "22,27,2";
    	combo[385] = "19,9,25";
    	combo[386] = "25,24,16";
    	combo[387] = "1,21,10";
    	combo[388] = "21,28,18";
    	combo[389] = "27,1,7";
    	combo[390] = "17,6,0";
    	combo[391] = "17,22,13";
    	combo[392] = "15,15,27";
    	combo[393] = "25,21,5";
    	combo[394] = "6,7,4";
    	combo[395] = "2,20,6";
    	combo[396] = "4,15,3";
    	combo[397] = "31,23,25";
    	combo[398] = "25,25,15";
    	combo[399] = "3,27,32";
    	combo[400] = "5,16,12";
    	combo[401] = "16,28,2";
    	combo[402] = "13,10,20";
    	combo[403] = "18,26,22";
    	combo[404] = "23,13,33";
    	combo[405] = "7,8,9";
    	combo[406] = "12,17,7";
    	combo[407] = "3,27,20";
    	combo[408] = "0,7,23";
    	combo[409] = "6,4,18";
    	combo[410] = "8,1,13";
    	combo[411] = "12,29,32";
    	combo[412] = "11,28,20";
    	combo[413] = "28,16,22";
    	combo[414] = "21,12,8";
    	combo[415] = "8,8,7";
    	combo[416] = "8,21,4";
    	combo[417] = "22,1,16";
    	combo[418] = "29,4,15";
    	combo[419] = "9,32,33";
    	combo[420] = "25,17,18";
    	combo[421] = "23,24,7";
    	combo[422] = "31,0,2";
    	combo[423] = "2,21,26";
    	combo[424] = "29,19,14";
    	combo[425] = "1,29,30";
    	combo[426] = "17,4,14";
    	combo[427] = "22,33,33";
    	combo[428] = "12,18,21";
    	combo[429] = "12,28,30";
    	combo[430] = "1,8,32";
    	combo[431] = "3,29,9";
    	combo[432] = "20,33,13";
    	combo[433] = "30,27,30";
    	combo[434] = "4,2,28";
    	combo[435] = "26,29,9";
    	combo[436] = "21,1,27";
    	combo[437] = "11,19,11";
    	combo[438] = "28,5,27";
    	combo[439] = "27,0,33";
    	combo[440] = "7,21,21";
    	combo[441] = "13,2,32";
    	combo[442] = "2,22,31";
    	combo[443] = "26,22,3";
    	combo[444] = "28,31,12";
    	combo[445] = "13,28,33";
    	combo[446] = "32,7,25";
    	combo[447] = "28,30,20";
    	combo[448] = "26,5,20";
    	combo[449] = "24,13,25";
    	combo[450] = "30,6,10";
    	combo[451] = "16,12,20";
    	combo[452] = "7,7,7";
    	combo[453] = "9,14,3";
    	combo[454] = "19,27,14";
    	combo[455] = "21,24,16";
    	combo[456] = "32,6,15";
    	combo[457] = "30,26,33";
    	combo[458] = "22,5,8";
    	combo[459] = "14,3,11";
    	combo[460] = "14,17,15";
    	combo[461] = "25,15,24";
    	combo[462] = "29,8,10";
    	combo[463] = "12,33,11";
    	combo[464] = "25,14,2";
    	combo[465] = "6,15,4";
    	combo[466] = "10,7,23";
    	combo[467] = "0,27,31";
    	combo[468] = "18,8,20";
    	combo[469] = "15,13,23";
    	combo[470] = "25,29,21";
    	combo[471] = "15,14,19";
    	combo[472] = "6,22,26";
    	combo[473] = "18,19,13";
    	combo[474] = "33,8,1";
    	combo[475] = "5,31,15";
    	combo[476] = "26,30,30";
    	combo[477] = "30,25,7";
    	combo[478] = "28,31,19";
    	combo[479] = "30,22,30";
    	combo[480] = "10,33,8";
    	combo[481] = "15,16,31";
    	combo[482] = "27,4,18";
    	combo[483] = "10,25,15";
    	combo[484] = "8,32,27";
    	combo[485] = "19,4,6";
    	combo[486] = "21,9,26";
    	combo[487] = "21,20,29";
    	combo[488] = "14,8,15";
    	combo[489] = "28,23,8";
    	combo[490] = "12,32,13";
    	combo[491] = "9,26,3";
    	combo[492] = "14,1,6";
    	combo[493] = "26,33,8";
    	combo[494] = "26,31,7";
    	combo[495] = "15,29,19";
    	combo[496] = "0,27,25";
    	combo[497] = "28,19,33";
    	combo[498] = "30,26,14";
    	combo[499] = "13,13,6";
    	combo[500] = "21,8,20";
    	combo[501] = "3,33,22";
    	combo[502] = "11,2,12";
    	combo[503] = "33,23,9";
    	combo[504] = "28,31,4";
    	combo[505] = "27,33,27";
    	combo[506] = "11,7,2";
    	combo[507] = "1,24,24";
    	combo[508] = "5,21,18";
    	combo[509] = "9,11,27";
    	combo[510] = "7,3,24";
    	combo[511] = "22,32,6";
    	combo[512] = "0,13,21";
    	combo[513] = "14,5,26";
    	combo[514] = "27,4,4";
    	combo[515] = "4,32,5";
    	combo[516] = "0,2,19";
    	combo[517] = "8,3,26";
    	combo[518] = "29,25,33";
    	combo[519] = "2,22,15";
    	combo[520] = "17,18,10";
    	combo[521] = "2,7,7";
    	combo[522] = "17,12,5";
    	combo[523] = "4,10,28";
    	combo[524] = "30,1,1";
    	combo[525] = "3,9,12";
    	combo[526] = "33,30,19";
    	combo[527] = "33,30,13";
    	combo[528] = "19,8,22";
    	combo[529] = "28,28,22";
    	combo[530] = "13,5,6";
    	combo[531] = "4,22,26";
    	combo[532] = "25,4,15";
    	combo[533] = "2,22,25";
    	combo[534] = "8,22,17";
    	combo[535] = "22,12,16";
    	combo[536] = "3,25,10";
    	combo[537] = "6,2,33";
    	combo[538] = "7,20,29";
    	combo[539] = "27,16,23";
    	combo[540] = "5,11,32";
    	combo[541] = "30,1,31";
    	combo[542] = "24,25,6";
    	combo[543] = "20,0,11";
    	combo[544] = "26,22,17";
    	combo[545] = "17,32,14";
    	combo[546] = "27,17,5";
    	combo[547] = "8,16,13";
    	combo[548] = "24,30,27";
    	combo[549] = "8,11,7";
    	combo[550] = "27,18,7";
    	combo[551] = "11,14,6";
    	combo[552] = "30,4,15";
    	combo[553] = "33,1,11";
    	combo[554] = "1,14,25";
    	combo[555] = "6,23,13";
    	combo[556] = "25,28,28";
    	combo[557] = "15,11,32";
    	combo[558] = "1,32,32";
    	combo[559] = "23,33,4";
    	combo[560] = "33,23,33";
    	combo[561] = "19,15,2";
    	combo[562] = "11,14,2";
    	combo[563] = "13,8,12";
    	combo[564] = "30,6,0";
    	combo[565] = "12,5,17";
    	combo[566] = "2,31,7";
    	combo[567] = "21,28,6";
    	combo[568] = "24,28,7";
    	combo[569] = "14,9,12";
    	combo[570] = "12,32,26";
    	combo[571] = "3,12,11";
    	combo[572] = "33,7,32";
    	combo[573] = "0,16,23";
    	combo[574] = "28,28,32";
    	combo[575] = "2,17,18";
    	combo[576] = "20,31,7";
    	combo[577] = "7,11,8";
    	combo[578] = "15,12,16";
    	combo[579] = "12,17,2";
    	combo[580] = "22,13,24";
    	combo[581] = "4,17,14";
    	combo[582] = "0,11,9";
    	combo[583] = "17,6,22";
    	combo[584] = "28,32,13";
    	combo[585] = "5,3,12";
    	combo[586] = "8,33,23";
    	combo[587] = "9,11,25";
    	combo[588] = "24,15,30";
    	combo[589] = "26,12,14";
    	combo[590] = "1,11,7";
    	combo[591] = "22,11,32";
    	combo[592] = "24,10,24";
    	combo[593] = "28,16,26";
    	combo[594] = "0,7,32";
    	combo[595] = "27,7,25";
    	combo[596] = "22,10,24";
    	combo[597] = "26,14,12";
    	combo[598] = "10,11,6";
    	combo[599] = "8,7,8";
    	combo[600] = "0,10,30";
    	combo[601] = "26,11,24";
    	combo[602] = "8,15,14";
    	combo[603] = "23,15,31";
    	combo[604] = "9,15,33";
    	combo[605] = "23,15,31";
    	combo[606] = "10,16,0";
    	combo[607] = "1,11,25";
    	combo[608] = "24,21,6";
    	combo[609] = "2,8,0";
    	combo[610] = "26,15,30";
    	combo[611] = "0,21,0";
    	combo[612] = "9,21,25";
    	combo[613] = "0,20,32";
    	combo[614] = "10,15,32";
    	combo[615] = "28,21,24";
    	combo[616] = "24,21,26";
    	combo[617] = "1,21,33";
    	combo[618] = "24,1,30";
    	combo[619] = "3,11,11";
    	combo[620] = "8,23,10";
    	combo[621] = "4,12,10";
    	combo[622] = "8,24,10";
    	combo[623] = "26,11,28";
    	combo[624] = "6,0,28";
    	combo[625] = "26,24,10";
    	combo[626] = "26,12,30";
    	combo[627] = "20,24,10";
    	combo[628] = "12,24,2";
    	combo[629] = "26,26,4";
    	combo[630] = "24,26,20";
    	combo[631] = "11,11,21";
    	combo[632] = "12,10,0";
    	combo[633] = "10,10,20";
    	combo[634] = "10,33,2";
    	combo[635] = "26,33,2";
    	combo[636] = "26,27,20";
    	combo[637] = "14,11,20";
    	combo[638] = "28,32,20";
    	combo[639] = "13,27,1";
    	combo[640] = "2,8,0";
    	combo[641] = "26,11,14";
    	combo[642] = "26,11,14";
    	combo[643] = "26,27,20";
    	combo[644] = "14,11,20";
    	combo[645] = "28,32,20";
    }
    
    /**
     * Adds the icon part of the payout table to topholder: seven rows, from symbol 7 at the top
     * down to symbol 1, each showing the symbol three times at 20 by 21 dp, 24 dp apart from 38
     * dp. Row r, 0 for symbol 7, sits at 26 + 23 * r dp, so symbol 1 lands at 164 dp. Views are
     * added, not replaced, so each call adds another set.
     */
    public void setupPayoutTable() {
    	int c = 7;
    	for (int i = c; i > 0; i = i - 1) {
			for (int n = 0; n < 3; n++) {
				ImageView s = new ImageView(myApp);
				if (i == 7) {
					// Symbol 7's row uses the alternate image from code 99.
					s.setImageResource(returnResource(99));
				} else {
					s.setImageResource(returnResource(i));
				}
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						(int) (20 * pixelDens), 
						(int) (21 * pixelDens));
                lp.leftMargin = (int) ((38 + (n * 24)) * pixelDens);
                lp.topMargin = (int) ((26 + ((c - i) * 23)) * pixelDens);
                s.setLayoutParams(lp);
                topholder.addView(s);
        	}
		}
    	// The figure columns follow, on the same row spacing.
    	setupPayout();
    }
    
    /**
     * Adds five payout figures per symbol row, for multipliers 1 to 5, in 36 by 25 dp cells
     * starting at 121 dp and 35 dp apart, each row one dp above its icon row.
     */
    public void setupPayout() {
		int c = 7;
    	for (int i = c; i > 0; i = i - 1) {
			for (int n = 1; n < 6; n++) {
				TextView s = new TextView(myApp);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						(int) (36 * pixelDens), 
						(int) (25 * pixelDens));
                lp.leftMargin = (int) ((121 + ((n - 1) * 35)) * pixelDens);
                lp.topMargin = (int) ((25 + ((c - i) * 23)) * pixelDens);
                s.setLayoutParams(lp);
                s.setTextSize(7 * pixelDens);
                // Figure = line value * multiplier * betamount, what checkWin pays for a single
                // line of that symbol at that stake: symbol 7 at multiplier 5 with betamount 25
                // shows 25 * 5 * 25 = 3125.
                s.setText("" + getWinValue(i) * n * betamount);
                s.setTextColor(Color.argb(181, 64, 64, 64));
                s.setGravity(Gravity.CENTER);
                topholder.addView(s);
        	}
		}
    }
    
    /**
     * Button handler that closes this screen.
     */
    public void stopActivity(View v){
    	finish();
    }
    
    @Override
    public void onStart() {
		super.onStart();
    }
    
    @Override
    public void onStop() { super.onStop(); }
    
    /**
     * Line value of a symbol code: 1, 2, 4, 6, 12, 20 and 25 for codes 1 to 7, and 0 for every
     * other code, including 0 and 8, so blank rows add nothing.
     */
    public int getWinValue(int x) {
    	int y = 0;
    	if (x == 1) { y = 1; }
    	if (x == 2) { y = 2; }
    	if (x == 3) { y = 4; }
    	if (x == 4) { y = 6; }
    	if (x == 5) { y = 12; }
    	if (x == 6) { y = 20; }
    	if (x == 7) { y = 25; }
    	return y;	
    }
	
}
