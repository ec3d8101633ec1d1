/*
 * Runs a teaser betting screen. After the user picks how many points to tease (6 to 7 for sport 1,
 * 4 to 5 otherwise), loadLines downloads the game feed, keeps the chosen sport's event types and
 * builds one row per game whose spread and over/under buttons show lines shifted by those points.
 * Each button's tag indexes the lines list, so betclick can copy the matching entry into wagers
 * once checkGame and the six-pick limit allow it; the parlay holder strip animates open on the
 * first pick and shut when picks are cleared. betClick opens a slip that converts between risk and
 * win with a payout factor chosen from points and pick count, then posts the comma-joined picks
 * and stores the balance the server returns. The canclick flag blocks taps while the strip
 * animates.
 */
package com.drarinex.casino;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class sportsTeaser extends DfpBannerActivity {
	
	
	/**
	 * Shared by betClick and showEdit for the slip or the edit popup; delclick and the popup
	 * buttons dismiss whichever one was opened last.
	 */
	Dialog dialog;
	
	/**
	 * Read from the intent extra. A value of 1 selects the 6 to 7 point menu and event types 1 and
	 * 2; any other value gets the 4 to 5 point menu, and only 2 also matches event types 6 and 7.
	 */
	int sport;
	
	Context myApp = this;
	
	/**
	 * yyyyMMdd key of the last date header added. It starts at "1" in loadLines, which no
	 * formatted date equals, so the first kept game always gets a date header.
	 */
	String curDate;
	
	/**
	 * Event type of the last sport header added. It is -1 at load start, so the first kept game
	 * always adds a header.
	 */
	int curSport;
	
	/**
	 * Next button tag. createBtn hands it out and then increments it, so after each lines.add and
	 * createBtn pair it equals lines.size().
	 */
	int curlineloc;
	
	/**
	 * Progress dialog for the current download or bet post; each network callback dismisses it.
	 */
	ProgressDialog MyDialog;
	
	/**
	 * Filled by getDeviceID from loadLines and sent as UDID with every bet.
	 */
	String deviceId;
	
	/**
	 * Starts from the stored curSportsBalance, or 2000 if none is stored, and is replaced by the
	 * server's balance after a bet.
	 */
	int curBalance;
	
	int curSelectedLoc;
	
	/**
	 * Height in dp of the parlay holder strip: 0 when closed and 36 when open, stepped one dp at a
	 * time by increaseLayoutSize and decreaseLayoutSize.
	 */
	int curLayoutSize;
	
	/**
	 * Teaser points chosen in onCreate's menu. It stays null until a choice is made; returnGame
	 * adds it to spread and under lines and subtracts it from over lines.
	 */
	Double points;
	
	/**
	 * wagers holds picked entries copied from lines, and lines holds one entry per button built,
	 * in tag order. Both use event_id,home,away,side,type,line,price, where side 1 means home or
	 * over and 0 means away or under.
	 */
	ArrayList<String> wagers;
	ArrayList<String> lines;
	
	/**
	 * False while the holder strip animates and after a bet clears the picks. While it is false,
	 * bet taps and clearClick are ignored until the animation sets it back to true.
	 */
	Boolean canclick;
	
	/**
	 * Risk amount as text, whether typed or derived from the win field. It is null until a field
	 * in the slip changes, and submit does nothing while it is null or blank.
	 */
	String tempamount;
	
	/**
	 * Prefix event_id,home,away, for the game being built. returnGame appends side, type, line and
	 * price to it for each button.
	 */
	String wagerdata;
	
	/**
	 * Checkbox state, sent as notify 1 or 0.
	 */
	boolean notifycheck;
	
	/**
	 * Display density, used to turn dp sizes into pixels throughout.
	 */
	float pixelDens;
	
	/**
	 * Amount won per unit risked in the open slip, set in betClick from points and pick count.
	 */
	Double curRiskOdds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature and fullscreen flags come before super.onCreate and setContentView
		// because window features must be requested before any content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.mainsportsteaser);
		
		// getExtras returns null when the intent has no extras, so the launching intent must carry
		// the sport extra.
		sport = getIntent().getExtras().getInt("sport");
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		// The stored balance is shown at once, before any lines load.
		curBalance = prefs.getInt("curSportsBalance", 2000);
		TextView balance = (TextView)findViewById(R.id.balancelabel);
		balance.setText("Balance: "+curBalance+" ");
		
		pixelDens = getResources().getDisplayMetrics().density;
		
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE && this.getWindowManager().getDefaultDisplay().getWidth() == 600 && this.getWindowManager().getDefaultDisplay().getHeight() == 1024 && getResources().getDisplayMetrics().density == 1.0) {
			
		}
		
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE && this.getWindowManager().getDefaultDisplay().getWidth() == 1024 && this.getWindowManager().getDefaultDisplay().getHeight() == 600 && getResources().getDisplayMetrics().density == 1.0) {
			
		}
		
		// loadLines runs only from a menu choice, so points is set before any row is built.
		// Dismissing the menu without choosing leaves the screen empty.
		if(sport == 1){
			final CharSequence[] items = {"6 Points", "6.5 Points", "7 Points"};

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Select Points");
			builder.setItems(items, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int item) {
			        // Items map in order to 6, 6.5 and 7 points; anything past the first two gives
			        // 7.
			        if (item == 0) {
			        	points = 6.0;
			        } 
			        else if (item == 1){
			        	points = 6.5;
			        } else{
			        	points = 7.0;
			        }
			        
			        loadLines();
			    }
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
		else{
			final CharSequence[] items = {"4 Points", "4.5 Points", "5 Points"};

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Select Points");
			builder.setItems(items, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int item) {
			        // Items map in order to 4, 4.5 and 5 points; anything past the first two gives
			        // 5.
			        if (item == 0) {
			        	points = 4.0;
			        } 
			        else if (item == 1){
			        	points = 4.5;
			        } else{
			        	points = 5.0;
			        }
			        
			        loadLines();
			    }
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
	
	/**
	 * Resets the list state and shows a cancelable progress dialog that finishes the activity if
	 * cancelled. It then fetches the game feed; the callback appends sport headers, date headers,
	 * time lines and game rows to the scroller layout in feed order.
	 */
	public void loadLines(){
		
		curLayoutSize = 0;
		
		canclick = true;
		
		MyDialog= ProgressDialog.show(myApp, "Retrieving Lines"
                , " Loading. Please wait ... ", true,true,new OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						finish();
					}
				});

        // deviceId is filled here so that it exists before any bet can be posted.
        getDeviceID();
        // Fresh lists drop any earlier entries; their indices restart together with curlineloc,
        // which the callback sets to 0.
        lines = new ArrayList<String>();
        wagers = new ArrayList<String>();
        
        curDate = "1";
		curSport = -1;
		
		String url = "https://sportsbook.example/retrievelines.php?android=1";
		
		new Network(url, new Network.NetworkCallbackInterface() {

			@Override
			public void onDownloadFinished(JSONObject object) {
				try{
					
					JSONArray jArray = object.getJSONArray("games");
					
					LinearLayout linearlayout = (LinearLayout)findViewById(R.id.scroller);
					
					// -9999 marks a value the feed did not supply. createBtn hides a -9999 price,
					// and returnGame leaves out the over/under row while the over line is still
					// -9999.
					float homeLine = -9999;
					float homePrice = -9999;
					
					float awayLine = -9999;
					float awayPrice = -9999;
					
					float overLine = -9999;
				    float overPrice = -9999;
				    
				    float underLine = -9999;
				    float underPrice = -9999;
				    
				    // Slots hold line and price pairs: 0 to 1 home spread, 2 to 3 away spread, 4
				    // to 7 the wager_type 2 pair, 8 to 9 over, 10 to 11 under.
				    float[] wagerline = {-9999,-9999,-9999,-9999,-9999,-9999,-9999,-9999,-9999,-9999,-9999,-9999};
					
					curlineloc = 0;
					
					for(int i=0;i<jArray.length();i++){
						
						JSONObject jsonobj = jArray.getJSONObject(i);
						
						Boolean shownext = false;
						
						// Sport 1 keeps event types 1 and 2, and sport 2 keeps 6 and 7. Any other
						// event is skipped without building views or lines entries.
						if((Integer.parseInt(jsonobj.getString("event_type")) == 1 && sport == 1) || 
								(Integer.parseInt(jsonobj.getString("event_type")) == 2 && sport == 1) ||
								(Integer.parseInt(jsonobj.getString("event_type")) == 6 && sport == 2) ||
								(Integer.parseInt(jsonobj.getString("event_type")) == 7 && sport == 2)){
							
							// A header is added whenever the event type differs from the previous
							// kept game. The feed must therefore be grouped by type to get one
							// header per sport.
							if(curSport != Integer.parseInt(jsonobj.getString("event_type"))){
								curSport = Integer.parseInt(jsonobj.getString("event_type"));
								TextView sporttext = new TextView(myApp);
								sporttext.setTextSize(22);
								sporttext.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
								
								if(curSport == 1){
									sporttext.setText("NFL Football");
								}
								else if(curSport == 2){
									sporttext.setText("NCAA Football");
								}
								else if(curSport == 3){
									sporttext.setText("MLB Baseball");
								}
								else if(curSport == 4){
									sporttext.setText("CFL Football");
								}
								else if(curSport == 5){
									sporttext.setText("NHL Hockey");
								}
								else if(curSport == 6){
									sporttext.setText("NCAA Basketball");
								}
								else if(curSport == 7){
									sporttext.setText("NBA Basketball");
								}
								else{
									sporttext.setText("Oher");
								}
								
								sporttext.setBackgroundColor(Color.WHITE);
								sporttext.setShadowLayer(1, 1, 1, Color.LTGRAY);
								sporttext.setTextColor(Color.parseColor("#B22E2F"));
								sporttext.setGravity(android.view.Gravity.CENTER_HORIZONTAL + android.view.Gravity.CENTER_VERTICAL);
								linearlayout.addView(sporttext);
								
								// Marks a new section, so the date header is repeated under it
								// even when the day has not changed.
								shownext = true;
							}
							
							wagerdata = "";
							
							wagerdata = jsonobj.getString("event_id")+","+jsonobj.getString("home_team")+","+jsonobj.getString("away_team")+",";
							
							// event_date is in seconds, and multiplying by 1000 gives the
							// milliseconds Date expects. sdff gives the yyyyMMdd key compared with
							// curDate, sdf the weekday, month and day header text, and sdft the
							// kickoff time.
							Date date=new Date(Long.parseLong(jsonobj.getString("event_date"))*1000);
							SimpleDateFormat sdff = new SimpleDateFormat("yyyyMMdd", Locale.US);
							SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d", Locale.US);
							SimpleDateFormat sdft = new SimpleDateFormat("hh:mm aa", Locale.US);
							
							
							
							// A game on the same day as the previous one gets a header only right
							// after a new sport header; a new day always gets one.
							if(sdff.format(date).equals(curDate)){
								
								if(shownext){
									TextView dateview = new TextView(myApp);
									dateview.setTextSize(12);
									dateview.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
									dateview.setBackgroundColor(Color.WHITE);
									dateview.setShadowLayer(1, 1, 1, Color.LTGRAY);
									dateview.setBackgroundColor(Color.parseColor("#B22E2F"));
									dateview.setTextColor(Color.WHITE);
									dateview.setText(" "+sdf.format(date));
									
									linearlayout.addView(dateview);
									
									curDate = sdff.format(date);
								}
							}
							else{
								TextView date1 = new TextView(myApp);
								date1.setTextSize(12);
								date1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
								date1.setBackgroundColor(Color.WHITE);
								date1.setShadowLayer(1, 1, 1, Color.LTGRAY);
								date1.setBackgroundColor(Color.parseColor("#B22E2F"));
								date1.setTextColor(Color.WHITE);
								date1.setText(" "+sdf.format(date));
								
								linearlayout.addView(date1);
								
								curDate = sdff.format(date);
							}
							
							// A small kickoff-time line goes above every game row.
							TextView time1 = new TextView(myApp);
							time1.setTextSize(8);
							LinearLayout.LayoutParams lparmstime = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
							lparmstime.setMargins((int)(4*pixelDens), (int)(2*pixelDens), 0, 0);
							time1.setLayoutParams(lparmstime);
							time1.setTextColor(Color.WHITE);
							time1.setText(sdft.format(date));
							
							linearlayout.addView(time1);	
							
							// Types 1, 2 and 3 fill their slot pairs by side; home_away 1 means
							// home or over, and any other value means away or under. A later wager
							// with the same type and side overwrites the earlier one.
							JSONArray sArray = jsonobj.getJSONArray("wagers");
							
							for(int j=0;j<sArray.length();j++){
								
								JSONObject sjsonobj = sArray.getJSONObject(j);
								
								if(sjsonobj.getString("wager_type").equals("1")){
									if(sjsonobj.getString("wager_home_away").equals("1")){
										homeLine = (float) Double.parseDouble(sjsonobj.getString("wager_line"));
										homePrice = (float) Double.parseDouble(sjsonobj.getString("wager_money"));
										wagerline[0] = homeLine;
										wagerline[1] = homePrice;
									}
									else{
										awayLine = (float) Double.parseDouble(sjsonobj.getString("wager_line"));
										awayPrice = (float) Double.parseDouble(sjsonobj.getString("wager_money"));
										wagerline[2] = awayLine;
										wagerline[3] = awayPrice;
									}
								}
								if(sjsonobj.getString("wager_type").equals("2")){
									if(sjsonobj.getString("wager_home_away").equals("1")){
										homeLine = (float) Double.parseDouble(sjsonobj.getString("wager_line"));
										homePrice = (float) Double.parseDouble(sjsonobj.getString("wager_money"));
										wagerline[4] = homeLine;
										wagerline[5] = homePrice;
									}
									else{
										awayLine = (float) Double.parseDouble(sjsonobj.getString("wager_line"));
										awayPrice = (float) Double.parseDouble(sjsonobj.getString("wager_money"));
										wagerline[6] = awayLine;
										wagerline[7] = awayPrice;
									}
								}
								if(sjsonobj.getString("wager_type").equals("3")){
									if(sjsonobj.getString("wager_home_away").equals("1")){
										overLine = (float) Double.parseDouble(sjsonobj.getString("wager_line"));
										overPrice = (float) Double.parseDouble(sjsonobj.getString("wager_money"));
										wagerline[8] = overLine;
										wagerline[9] = overPrice;
									}
									else{
										underLine = (float) Double.parseDouble(sjsonobj.getString("wager_line"));
										underPrice = (float) Double.parseDouble(sjsonobj.getString("wager_money"));
										wagerline[10] = underLine;
										wagerline[11] = underPrice;
									}
								}
							}
							
							// The spread and total values are passed raw. The moneyline slots are
							// not passed, since a teaser row shows no moneyline.
							linearlayout.addView(returnGame(jsonobj.getString("home_team").replace("&amp;", "&"), jsonobj.getString("away_team").replace("&amp;", "&"), ""+wagerline[0], ""+wagerline[1], ""+wagerline[2], ""+wagerline[3], ""+wagerline[8], ""+wagerline[9], ""+wagerline[10], ""+wagerline[11]));
						
							// Clearing every slot keeps a game with no total from showing the
							// previous game's over/under.
							for(int j=0;j<wagerline.length;j++){
								wagerline[j] = -9999;
							}
							
							// A one-dp white divider follows each game.
							RelativeLayout line1 = new RelativeLayout(myApp);
							line1.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, (int)pixelDens));
							line1.setBackgroundColor(Color.WHITE);
							
							linearlayout.addView(line1);
							
						}
					}
		    		
		    	}
		    	catch(Exception e){
		    		// A missing key or unparsable number stops the loop. Rows already added stay
		    		// on screen, and the progress dialog is still dismissed below.
		    		Log.e("PROBLEM WITH JSON","Could not read game list",e);
		    		showAlert("Error", "Some lines could not be loaded.");
		    		 
		    	}
		    	

	        	MyDialog.dismiss();
			}

			@Override
			public void onDownloadFailed(String error) {
				
				// A failed download only closes the progress dialog, so the list stays empty.
				MyDialog.dismiss();
			}
		}, (Activity) myApp).download();
	}
	
	/**
	 * Builds one game row: team names on the left, then the away and home spread buttons, then an
	 * Over/Under row when a total exists. Each button follows its lines entry in creation order,
	 * which keeps every button tag equal to its lines index.
	 */
	public LinearLayout returnGame(String home, String away, String home1, String home2, String away1, String away2, String over1, String over2, String under1, String under2){
		
		// Applies the teaser shift. With 6 points, a home line of -7.0 becomes -1.0, an over of
		// 45.5 becomes 39.5 and an under of 45.5 becomes 51.5.
		String homeline1 = ""+(Double.parseDouble(home1) + points);
		String homeline2 = ""+(Double.parseDouble(away1) + points);
		String overline1 = ""+(Double.parseDouble(over1) - points);
		String underline1 = ""+(Double.parseDouble(under1) + points);
		
		LinearLayout maingameline = new LinearLayout(myApp);
		LinearLayout.LayoutParams lparms = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lparms.setMargins(0, (int)(4*pixelDens), 0, 0);
		maingameline.setLayoutParams(lparms);
		maingameline.setOrientation(0);
		
		LinearLayout maingame = new LinearLayout(this);
		maingame.setOrientation(1);
		
		LinearLayout.LayoutParams lparms1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lparms1.setMargins((int)(6*pixelDens), 0, 0, 0);
		maingame.setLayoutParams(lparms1);
		
		TextView awayteam = new TextView(myApp);
		awayteam.setTextColor(Color.parseColor("#A3ABAF"));
		awayteam.setLayoutParams(new LinearLayout.LayoutParams((int)(88*pixelDens), (int)(40*pixelDens)));
		awayteam.setText(away);
		awayteam.setTextSize(13);
		
		maingame.addView(awayteam);
		
		TextView hometeam = new TextView(myApp);
		hometeam.setTextColor(Color.parseColor("#A3ABAF"));
		hometeam.setLayoutParams(new LinearLayout.LayoutParams((int)(88*pixelDens), (int)(40*pixelDens)));
		hometeam.setText(home);
		hometeam.setTextSize(13);
		
		maingame.addView(hometeam);
		
		
		maingameline.addView(maingame);
		
		LinearLayout maingame1 = new LinearLayout(this);
		maingame1.setOrientation(1);
		
		LinearLayout.LayoutParams lparms11 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lparms11.setMargins(9, 1, 0, 0);
		maingame1.setLayoutParams(lparms11);
		
		// Side 0 with type 1 marks the away spread. The entry is added just before createBtn so
		// that the button's tag, taken from curlineloc, matches this index.
		String awaytet = wagerdata+"0,1,"+homeline2+","+away2;
		lines.add(awaytet);
		maingame1.addView(createBtn(homeline2, away2, false, false));
		
		// Side 1 with type 1 marks the home spread. Passing main as true gives this second button
		// an 8 dp gap below the away button.
		String hometet = wagerdata+"1,1,"+homeline1+","+home2;
		lines.add(hometet);
		maingame1.addView(createBtn(homeline1, home2, true, false));
		
		maingameline.addView(maingame1);
		
		LinearLayout maingameview = new LinearLayout(myApp);
		LinearLayout.LayoutParams lparmrows = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lparmrows.setMargins(0, 0, 0, (int)(5*pixelDens));
		maingameview.setLayoutParams(lparmrows);
		maingameview.setOrientation(1);	
		
		maingameview.addView(maingameline);
		
		// The over/under row is added only when the feed filled the over line.
		if(Double.parseDouble(over1) != -9999){
			LinearLayout totalline = new LinearLayout(this);
			totalline.setOrientation(0);
			totalline.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			
			LinearLayout ou = new LinearLayout(this);
			ou.setOrientation(1);
			ou.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
			
			LinearLayout.LayoutParams lparmou = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lparmou.setMargins((int)(98*pixelDens), 0, 0, 0);
			ou.setLayoutParams(lparmou);
			
			TextView overtext = new TextView(myApp);
			overtext.setTextColor(Color.WHITE);
			overtext.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			overtext.setText("Over");
			overtext.setTextSize(8);
			
			ou.addView(overtext);
			
			// The over uses side 1 and type 3; the under below uses side 0 and type 3.
			String overone = wagerdata+"1,3,"+overline1+","+over2;
			lines.add(overone);
			ou.addView(createBtn(overline1, over2, false, true));
			
			totalline.addView(ou);
			
			LinearLayout under = new LinearLayout(this);
			under.setOrientation(1);
			under.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
			
			LinearLayout.LayoutParams lparmunder = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lparmunder.setMargins(9, 0, 0, 0);
			under.setLayoutParams(lparmunder);
			
			TextView undertext = new TextView(myApp);
			undertext.setTextColor(Color.WHITE);
			undertext.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			undertext.setText("Under");
			undertext.setTextSize(8);
			
			under.addView(undertext);
			
			String underone = wagerdata+"0,3,"+underline1+","+under2;
			lines.add(underone);
			under.addView(createBtn(underline1, under2, false, true));
			
			totalline.addView(under);
			
			maingameview.addView(totalline);
		}
		
		return maingameview;
	}
	
	/**
	 * Builds a 100 by 35 dp tappable cell with the background image and the centred line text.
	 * main adds an 8 dp top gap, and total suppresses the plus sign. Each call takes the next
	 * curlineloc as its tag, so calls must stay paired one to one with lines.add.
	 */
	public RelativeLayout createBtn(String line, String price, Boolean main, Boolean total){
		
		String linew = "";
		
		// The price is rounded to a whole number: -110.0 becomes -110, and the -9999 marker stays
		// -9999, the value checked further down.
		price = "" + Math.round(Double.parseDouble(price));
		
			RelativeLayout btn = new RelativeLayout(myApp);
		
			LinearLayout.LayoutParams lparms = new LinearLayout.LayoutParams((int)(100*pixelDens), (int)(35*pixelDens));
			
			if(main){
				lparms.setMargins(0, (int)(8*pixelDens), 0, 0);
			}
			
			btn.setLayoutParams(lparms);
			
			ImageView bg = new ImageView(myApp);
			RelativeLayout.LayoutParams imageparms = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			imageparms.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			imageparms.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			
			bg.setLayoutParams(imageparms);
			
			bg.setImageResource(R.drawable.sportbetbtn);
			
			btn.addView(bg);
			
			TextView linetext = new TextView(myApp);
			linetext.setTextColor(Color.parseColor("#E1E7E8"));
			RelativeLayout.LayoutParams textparms = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			textparms.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			textparms.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			
			linetext.setLayoutParams(textparms);
			linetext.setGravity(android.view.Gravity.CENTER_HORIZONTAL + android.view.Gravity.CENTER_VERTICAL);
			
			// Positive spread lines get a plus sign, so 1.0 shows as +1.0; totals always show the
			// bare number.
			if(Double.parseDouble(line) > 0){
				if(!total){
					linew = "+";
				}
			}
			
			linew = linew+line;
			
			linetext.setText(linew);
			linetext.setTextSize(16);
			
			btn.addView(linetext);
			
			// The price label is prepared but not attached to the button
			TextView pricetext = new TextView(myApp);
			pricetext.setTextColor(Color.parseColor("#E1E7E8"));
			RelativeLayout.LayoutParams priceparms = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			priceparms.setMargins(0, (int)(2*pixelDens), (int)(5*pixelDens), 0);
			priceparms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			priceparms.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			
			pricetext.setLayoutParams(priceparms);
			
			if(Double.parseDouble(price) > 0){
				price = "+"+price;
			}
			
			if(!price.equals("-9999")){
				pricetext.setText(price);
			}
			
			pricetext.setTextSize(9);
			
			btn.setOnClickListener(betclick);
			
			// The tag holds the index of this button's entry in lines; betclick reads it back.
			btn.setTag(""+curlineloc);
			
			curlineloc++;
			
			return btn;
	}
	
	/**
	 * Adds the tapped button's lines entry to wagers. Nothing is added while canclick is false,
	 * when the same event already holds a clashing pick, or when six picks are already held.
	 */
	OnClickListener betclick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if(canclick){
				
				int loc = Integer.parseInt(v.getTag().toString());
				
				String line = lines.get(loc);
				
				String[] temparray = line.split(",");
				
				// Fields 0 and 4 of the entry are the event id and the wager type.
				String eventcheck = temparray[0];
				
				String wagercheck = temparray[4];
				
				if(checkGame(eventcheck, wagercheck)){
					
					showAlert("Event already in parlay" , "You cannot bet on the same event more than once in a parlay.");
					
					canclick = true;
					
				}
				else{
				
					// The limit is checked before adding, and this is the only place entries are
					// added, so wagers never holds more than six.
					if(wagers.size() == 6){
						showAlert("Max Teaser Size Reached" , "You can have a maximum of 6 teams in a teaser bet.");
						canclick = true;
					}
					else{
						
						wagers.add(lines.get(loc));
						
						int wagersize = wagers.size();
						
						TextView gamecounttext = (TextView)findViewById(R.id.parlaycountgames);
						TextView gamecounter = (TextView)findViewById(R.id.parlaycount);
						
						if(wagersize == 1){
							gamecounttext.setText("Game Selected");
						}
						else{
							gamecounttext.setText("Games Selected");
						}
						
						gamecounter.setText(""+wagersize);
						
						// Taps stay off until the strip finishes opening; if the strip is already
						// open they are turned back on at once.
						canclick = false;	
						
						// curLayoutSize is 0 only while the holder strip is closed, so the opening
						// animation runs on the first pick.
						if(curLayoutSize == 0){
							increaseLayoutSize();
						}
						else{
							canclick = true;
						}
						
					}
				}
			}
		}
	};
	
	/**
	 * Returns true when wagers already holds a clashing pick on eventid. A total (type 3) clashes
	 * with an earlier total, and any other type clashes with an earlier type 1 or 2. A game can
	 * therefore hold one side pick plus one total: home spread then over is allowed, but a second
	 * spread is not.
	 */
	public boolean checkGame(String eventid, String type){
		
		boolean returnval = false;
		
		for(int i=0;i<wagers.size();i++){
			String line2check = wagers.get(i);
			
			String[] arr2check = line2check.split(",");
			
			String eventcheck = arr2check[0];
			String typecheck = arr2check[4];
			
			if(eventcheck.equals(eventid)){
				
				if(type.equals("3")){
					if(typecheck.equals("3")){
						returnval = true;
						break;
					}
				}
				else{
					if(typecheck.equals("1")){
						returnval = true;
						break;
					}
					else if(typecheck.equals("2")){
						returnval = true;
						break;
					}
				}
			}
		}
		
		return returnval;		
	}
	
	/**
	 * Opens the teaser slip only when at least two picks exist. It lists the picks, sets the
	 * payout factor, links the risk and win fields, and on submit posts the bet and clears the
	 * picks on success.
	 */
	public void betClick(View v){
		if(wagers.size() > 1){
			dialog =new Dialog(myApp);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.sportsparlay);      
			dialog.setCancelable(true);
			
			LinearLayout linearlayout = (LinearLayout)dialog.findViewById(R.id.parlaypoplinear);
			
			for(int i=0;i<wagers.size();i++){
				LinearLayout game = returnGame(wagers.get(i));
				linearlayout.addView(game);
			}
			
			// The factor starts at 1.0 and keeps that value if points matches no tier below.
			curRiskOdds = 1.0;
			
			// Each tier maps pick count to win per unit risked, and its last branch covers six
			// picks, the most betclick allows. For example, 6 points with three picks gives 1.8,
			// so risking 10 shows a win of 18.
			if(points == 4 || points == 6){
				if(wagers.size() == 2){
					curRiskOdds = .909090909090909090909090909090909090909090909;
				}
				else if(wagers.size() == 3){
					curRiskOdds = 1.8;
				}
				else if(wagers.size() == 4){
					curRiskOdds = 3.0;
				}
				else if(wagers.size() == 5){
					curRiskOdds = 4.5;
				}
				else{
					curRiskOdds = 7.5;
				}
			}
			else if(points == 4.5 || points == 6.5){
				if(wagers.size() == 2){
					curRiskOdds = .833333333333333333333333333333333333333;
				}
				else if(wagers.size() == 3){
					curRiskOdds = 1.6;
				}
				else if(wagers.size() == 4){
					curRiskOdds = 2.5;
				}
				else if(wagers.size() == 5){
					curRiskOdds = 4.0;
				}
				else{
					curRiskOdds = 7.0;
				}
			}
			else if(points == 5 || points == 7){
				if(wagers.size() == 2){
					curRiskOdds = .76923076923076923076923076923076923076923076;
				}
				else if(wagers.size() == 3){
					curRiskOdds = 1.4;
				}
				else if(wagers.size() == 4){
					curRiskOdds = 2.0;
				}
				else if(wagers.size() == 5){
					curRiskOdds = 3.5;
				}
				else{
					curRiskOdds = 6.5;
				}
			}
			
			// Reset for each slip so a previous slip's amount and checkbox state do not carry
			// over.
			notifycheck = false;
			tempamount = null;
			
			CheckBox notify = (CheckBox)dialog.findViewById(R.id.checknotify);
			notify.setOnClickListener(new View.OnClickListener() {
			    public void onClick(View v) {
			        if(((CheckBox)v).isChecked()){
			            notifycheck = true;
			        }
			        else{
			        	notifycheck = false;
			        }
			    }
			});
			
			EditText riskamount = (EditText)dialog.findViewById(R.id.parlaygamerisk);
			EditText winamount = (EditText)dialog.findViewById(R.id.parlaygamewin);
			
			// Each watcher acts only while its own field has focus. The setText it makes on the
			// other field therefore does not echo back and start a loop.
			riskamount.addTextChangedListener(new TextWatcher() {

			    public void afterTextChanged(Editable s) {
			    	EditText riskamount = (EditText)dialog.findViewById(R.id.parlaygamerisk);
			    	EditText winamount = (EditText)dialog.findViewById(R.id.parlaygamewin);
			        if(riskamount.hasFocus() == true){
			        	if(!riskamount.getText().toString().equals("")){
			        		Double riskval = Double.valueOf(riskamount.getText().toString());
				        	Double winval;
				        	// intValue truncates the result. Risk 15 at factor 1.6 shows a win of
				        	// 24, and the reverse watcher turns a win of 50 at factor 1.8 into a
				        	// risk of 27.
				        	winval = riskval*curRiskOdds;
				        	winamount.setText(""+winval.intValue());
			        	}
			        	else{
			        		winamount.setText("");
			        	}
			        	
			        	// tempamount always stores the risk text, whichever field the user typed
			        	// in.
			        	tempamount = riskamount.getText().toString();
			        }
			    }

			    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			    }

			    public void onTextChanged(CharSequence s, int start, int before, int count) {
			    }

			});

			winamount.addTextChangedListener(new TextWatcher() {

				public void afterTextChanged(Editable s) {
			    	EditText riskamount = (EditText)dialog.findViewById(R.id.parlaygamerisk);
			    	EditText winamount = (EditText)dialog.findViewById(R.id.parlaygamewin);
			        if(winamount.hasFocus() == true){
			        	if(!winamount.getText().toString().equals("")){
			        		Double winval = Double.valueOf(winamount.getText().toString());
				        	Double riskval;
				        	riskval = winval/curRiskOdds;
				        	riskamount.setText(""+riskval.intValue());
			        	}
			        	else{
			        		riskamount.setText("");
			        	}
			        	
			        	tempamount = riskamount.getText().toString();
			        }
			    }

			    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			    }

			    public void onTextChanged(CharSequence s, int start, int before, int count) {
			    }

			});
			
			ImageButton btn = (ImageButton)dialog.findViewById(R.id.parlaygamecancel);
			btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
			
			ImageButton btn1 = (ImageButton)dialog.findViewById(R.id.parlaygamesubmit);
			btn1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					 if(tempamount != null && !tempamount.toString().trim().equals("")){
				        	// The stake may equal the balance: risking 2000 on a 2000 balance
				        	// passes, 2001 does not.
				        	if(curBalance-Integer.parseInt(tempamount) >= 0){
				  
				                dialog.dismiss();
				                
				                String lines="", odds="", types = "", home_away = "", event_ids="";
				                
				                // Joins each field across picks with commas in wagers order, so
				                // the n-th value of every form field belongs to the n-th pick.
				                for(int i=0;i<wagers.size();i++){
				                	
				                	String re = wagers.get(i);
						
									String [] line = re.split(",");
									
									if(i==0){
										// Entry index 3 is the side, 4 the type, 5 the teased line
										// and 6 the feed price.
										event_ids = line[0];
										home_away = line[3];
										types = line[4];
										lines = line[5];
										odds = line[6];
									}
									else{
										event_ids = event_ids+","+line[0];
										home_away = home_away+","+line[3];
										types = types+","+line[4];
										lines = lines + "," + line[5];
										odds = odds + ","+ line[6];
									}
				                }
				                
				                // Cancelling this progress dialog finishes the activity, like the
				                // one used for loading.
				                MyDialog= ProgressDialog.show(myApp, "Placing Bet"
				                        , " Loading. Please wait ... ", true,true,new OnCancelListener() {
											
											@Override
											public void onCancel(DialogInterface dialog) {
												finish();
												
											}
										});
				       
				              RequestBody formBody;
				              
				              String notify = "0";
				              
				              if(notifycheck == true){
				              notify = "1";
				              }
				              
				              formBody = new MultipartBody.Builder()
				              .setType(MultipartBody.FORM)
				              .addFormDataPart("UDID", deviceId)
				              .addFormDataPart("event_id", event_ids)
				              .addFormDataPart("home_away", home_away)
				              .addFormDataPart("wager_type", types)
				              .addFormDataPart("wager_odds", odds)
				              .addFormDataPart("wager_line", lines)
				              .addFormDataPart("notify", notify)
				              .addFormDataPart("teaser_points", ""+points)
				              .addFormDataPart("wager_amount", tempamount)
				              .build();
				      
				              String url = "https://sportsbook.example/postteaserbet.php";
				              
				              // This callback also receives the new balance as text, and it must
				              // parse as an int.
				              new Network(url, new Network.NetworkCallbackInterfaceWithString() {

									@Override
									public void onDownloadFinished(JSONObject object, String newBalance) {
										
										// Saving the balance lets the next onCreate start from it.
										curBalance = Integer.parseInt(newBalance);
										
										SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(myApp);
								    	SharedPreferences.Editor e = prefs.edit();
								    	e.putInt("curSportsBalance", curBalance);  
								    	e.commit();
										
										TextView balance = (TextView)findViewById(R.id.balancelabel);
										balance.setText(curBalance+"");
										
										MyDialog.dismiss();
										
										showAlert("Bet Placed!" , "Your new balance is "+curBalance);
										
										// Taps stay blocked until decreaseLayoutSize finishes
										// closing the strip.
										canclick = false;		
										
										TextView parlaycount = (TextView)findViewById(R.id.parlaycount);
										parlaycount.setText("0");
										
										// Removing from the end empties the list without shifting
										// the remaining items.
										for(int i=wagers.size()-1;i>=0;i--){
											wagers.remove(i);
										}
										
										decreaseLayoutSize();
										
									}

									@Override
									public void onDownloadFailed(String error) {
										// On failure the picks are kept, so the same slip can be
										// submitted again.
										MyDialog.dismiss();
										showAlert("Bet Not Confirmed", "Could not confirm the bet. Please check your connection and try again.");
									}
								}, (Activity) myApp).post(formBody);
				                
				                
				        	}
				        	else{
				        		showAlert("Insufficient Balance" , "Please lower your bet amount.");
				        	}
				        }
				}
			});
			
			dialog.show();
			                            
			// The soft keyboard is forced visible so the amount fields can be typed in right away.
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
		else{
			showAlert("Not enough wagers" , "A teaser must have more than one wager.");
		}
	}
	
	/**
	 * Builds a slip row from a stored entry: the picked team, or Over/Under, on top with the
	 * opponent or matchup below, and the line on the right with a plus sign when positive. For
	 * types 1 and 2, side 1 picks the home team; type 2 shows field 6 instead of the line.
	 */
	public LinearLayout returnGame(String line){
		
		String []temparray = line.split(",");
		
		String main="", subtitle="", odds="", price = "";
		
		if(temparray[4].equals("1")){
			odds = temparray[5];
			if(Double.parseDouble(odds) > 0){
				odds = "+"+odds;
			}
			
			price = temparray[6];
			if(Double.parseDouble(price) > 0){
				price = "+"+price;
			}
			
			if(temparray[3].equals("1")){
				main = temparray[1];
				subtitle = "vs. "+temparray[2];
			}
			else{
				main = temparray[2];
				subtitle = "vs. "+temparray[1];
			}
		}	
		
		if(temparray[4].equals("2")){
			
			price = "";
			
			odds = temparray[6];
			if(Double.parseDouble(odds) > 0){
				odds = "+"+odds;
			}
			
			if(temparray[3].equals("1")){
				main = temparray[1];
				subtitle = "vs. "+temparray[2];
			}
			else{
				main = temparray[2];
				subtitle = "vs. "+temparray[1];
			}
		}	
		
		if(temparray[4].equals("3")){
			
			odds = temparray[5];
			
			price = temparray[6];
			if(Double.parseDouble(price) > 0){
				price = "+"+price;
			}
			
			if(temparray[3].equals("1")){
				main = "Over";
				subtitle = temparray[1]+"vs. "+temparray[2];
			}
			else{
				main = "Under";
				subtitle = temparray[1]+"vs. "+temparray[2];
			}
		}	
		
		LinearLayout goodbetline = new LinearLayout(myApp);
		goodbetline.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		goodbetline.setOrientation(0);
		goodbetline.setBackgroundColor(Color.parseColor("#1B2B32"));
		
		LinearLayout linetextspace = new LinearLayout(myApp);
		// Weight 1 lets the name column take the spare width, which pushes the line column to the
		// right edge.
		LinearLayout.LayoutParams lparm = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
		lparm.setMargins((int)(3*pixelDens), 0, (int)(10*pixelDens), 0);
		linetextspace.setLayoutParams(lparm);
		linetextspace.setOrientation(1);
		linetextspace.setWeightSum(1.0f);
		
		TextView maintext = new TextView(myApp);
		maintext.setTextColor(Color.parseColor("#A3ABAF"));
		maintext.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		maintext.setText(main);
		maintext.setTextSize(18);
		
		linetextspace.addView(maintext);
		
		TextView subtext = new TextView(myApp);
		subtext.setTextColor(Color.parseColor("#A3ABAF"));
		subtext.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		subtext.setText(subtitle);
		subtext.setTextSize(10);
		
		linetextspace.addView(subtext);
		
		goodbetline.addView(linetextspace);
		
		LinearLayout linelinespace = new LinearLayout(myApp);
		LinearLayout.LayoutParams lparm1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lparm1.setMargins((int)(5*pixelDens), 0, (int)(3*pixelDens), 0);
		linelinespace.setLayoutParams(lparm1);
		linelinespace.setOrientation(1);
		linelinespace.setGravity(android.view.Gravity.RIGHT);
		
		TextView linetext = new TextView(myApp);
		linetext.setTextColor(Color.parseColor("#A3ABAF"));
		linetext.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		linetext.setText(odds);
		linetext.setTextSize(18);
		linetext.setGravity(android.view.Gravity.RIGHT);
		
		linelinespace.addView(linetext);
		
		// The price label is prepared but not attached to the row
		TextView pricetext = new TextView(myApp);
		pricetext.setTextColor(Color.parseColor("#A3ABAF"));
		pricetext.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		pricetext.setText(price);
		
		pricetext.setTextSize(10);
		pricetext.setGravity(android.view.Gravity.RIGHT);
		
		goodbetline.addView(linelinespace);
		
		return goodbetline;
	}
	
	public void editClick(View v){
		
		showEdit();
		
	}
	
	/**
	 * Rebuilds the edit popup from the current wagers, giving each delete button the current index
	 * of its pick.
	 */
	public void showEdit(){
		dialog =new Dialog(myApp);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.sportsparlayedit);      
		dialog.setCancelable(true);
		
		LinearLayout linearlayout = (LinearLayout)dialog.findViewById(R.id.parlaypoplinear);
		
		for(int i=0;i<wagers.size();i++){
			LinearLayout game = returnGamewithDelete(wagers.get(i), i);
			linearlayout.addView(game);
		}
		
		dialog.show();
		
		ImageButton btn = (ImageButton)dialog.findViewById(R.id.parlaygameedit);
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				
			}
		});
	}
	
/**
 * Removes the pick whose index is on the button, then reopens the edit popup so the remaining
 * delete buttons get their new indices. When no picks remain, taps are blocked and the strip
 * closes.
 */
OnClickListener delclick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			int loc = Integer.parseInt(v.getTag().toString());
			
			wagers.remove(loc);
			
			dialog.dismiss();
			
			TextView count = (TextView)findViewById(R.id.parlaycount);
			count.setText(""+wagers.size());
			
			if(wagers.size() > 0){
				showEdit();
			}
			else{
				canclick = false;
				
				decreaseLayoutSize();
				
			}
			
		}
	};
	
	/**
	 * Builds the same row as the slip version plus the price under the line and a delete button
	 * tagged with loc. Unlike the slip row, a total's price is shown here without a plus sign.
	 */
	public LinearLayout returnGamewithDelete(String line, int loc){
		
		String []temparray = line.split(",");
		
		String main="", subtitle="", odds="", price = "";
		
		if(temparray[4].equals("1")){
			odds = temparray[5];
			if(Double.parseDouble(odds) > 0){
				odds = "+"+odds;
			}
			
			price = temparray[6];
			if(Double.parseDouble(price) > 0){
				price = "+"+price;
			}
			
			if(temparray[3].equals("1")){
				main = temparray[1];
				subtitle = "vs. "+temparray[2];
			}
			else{
				main = temparray[2];
				subtitle = "vs. "+temparray[1];
			}
		}	
		
		if(temparray[4].equals("2")){
			
			price = "";
			
			odds = temparray[6];
			if(Double.parseDouble(odds) > 0){
				odds = "+"+odds;
			}
			
			if(temparray[3].equals("1")){
				main = temparray[1];
				subtitle = "vs. "+temparray[2];
			}
			else{
				main = temparray[2];
				subtitle = "vs. "+temparray[1];
			}
		}	
		
		if(temparray[4].equals("3")){
			
			odds = temparray[5];
			
			price = temparray[6];
			
			if(temparray[3].equals("1")){
				main = "Over";
				subtitle = temparray[1]+"vs. "+temparray[2];
			}
			else{
				main = "Under";
				subtitle = temparray[1]+"vs. "+temparray[2];
			}
		}	
		
		LinearLayout goodbetline = new LinearLayout(myApp);
		goodbetline.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		goodbetline.setOrientation(0);
		goodbetline.setGravity(android.view.Gravity.CENTER);
		goodbetline.setBackgroundColor(Color.parseColor("#1B2B32"));
		
		LinearLayout linetextspace = new LinearLayout(myApp);
		LinearLayout.LayoutParams lparm = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
		lparm.setMargins((int)(3*pixelDens), 0, (int)(10*pixelDens), 0);
		linetextspace.setLayoutParams(lparm);
		linetextspace.setOrientation(1);
		
		TextView maintext = new TextView(myApp);
		maintext.setTextColor(Color.parseColor("#A3ABAF"));
		maintext.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		maintext.setText(main);
		maintext.setTextSize(18);
		
		linetextspace.addView(maintext);
		
		TextView subtext = new TextView(myApp);
		subtext.setTextColor(Color.parseColor("#A3ABAF"));
		subtext.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		subtext.setText(subtitle);
		subtext.setTextSize(10);
		
		linetextspace.addView(subtext);
		
		goodbetline.addView(linetextspace);
		
		LinearLayout linelinespace = new LinearLayout(myApp);
		LinearLayout.LayoutParams lparm1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lparm1.setMargins((int)(5*pixelDens), 0, (int)(3*pixelDens), 0);
		linelinespace.setLayoutParams(lparm1);
		linelinespace.setOrientation(1);
		linelinespace.setGravity(android.view.Gravity.RIGHT);
		
		TextView linetext = new TextView(myApp);
		linetext.setTextColor(Color.parseColor("#A3ABAF"));
		linetext.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		linetext.setText(odds);
		linetext.setTextSize(18);
		linetext.setGravity(android.view.Gravity.RIGHT);
		
		linelinespace.addView(linetext);
		
		TextView pricetext = new TextView(myApp);
		pricetext.setTextColor(Color.parseColor("#A3ABAF"));
		pricetext.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		pricetext.setText(price);
		pricetext.setTextSize(10);
		pricetext.setGravity(android.view.Gravity.RIGHT);
		
		linelinespace.addView(pricetext);
		
		goodbetline.addView(linelinespace);
		
		ImageButton delbtn = new ImageButton(myApp);
		LinearLayout.LayoutParams lparmbutton = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lparmbutton.setMargins((int)(4*pixelDens), 0, 0, 0);
		delbtn.setLayoutParams(lparmbutton);
		delbtn.setBackgroundResource(R.drawable.sportsdelete);
		delbtn.setTag(""+loc);
		
		delbtn.setOnClickListener(delclick);
		
		goodbetline.addView(delbtn);
		
		return goodbetline;
	}
	
	/**
	 * Grows the holder strip by 1 dp every 15 ms until it reaches 36 dp, about 36 steps or roughly
	 * half a second, with taps blocked throughout. Each step posts the next one through a new
	 * Handler on the main thread.
	 */
	public void increaseLayoutSize(){
		
		canclick = false;
		
		curLayoutSize++;
		
		RelativeLayout btn = (RelativeLayout)findViewById(R.id.parlayholder);
		btn.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int)(curLayoutSize*pixelDens)));
		
		if(curLayoutSize < 36){
			
			Handler handler = new Handler(); 
		    handler.postDelayed(new Runnable() { 
		         public void run() { 
		        	 increaseLayoutSize();
		         } 
		    }, 15);
			
		}
		else{
			canclick = true;
		}
		
		
	}
	
	/**
	 * Ignored while canclick is false. Otherwise it empties the picks, resets the counter to 0 and
	 * closes the strip, and taps come back when the closing animation ends.
	 */
	public void clearClick(View v){
		
		if(canclick){
		
		canclick = false;
		
		TextView parlaycount = (TextView)findViewById(R.id.parlaycount);
		parlaycount.setText("0");
		
		for(int i=wagers.size()-1;i>=0;i--){
			wagers.remove(i);
		}
		
		decreaseLayoutSize();
		
		}
	}
	
	/**
	 * Shrinks the holder strip by 1 dp every 15 ms and turns taps back on when the size reaches 0.
	 * Starting from 36, this takes 36 steps.
	 */
	public void decreaseLayoutSize(){
		
		
		curLayoutSize--;
		
		
		
		RelativeLayout btn = (RelativeLayout)findViewById(R.id.parlayholder);
		btn.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int)(curLayoutSize*pixelDens)));
		
		if(curLayoutSize > 0){
			
			Handler handler = new Handler(); 
		    handler.postDelayed(new Runnable() { 
		         public void run() { 
		        	 decreaseLayoutSize();
		         } 
		    }, 15);
			
		}
		else{
			canclick = true;
		}
		
		
	}
	
	/**
	 * The OK handler is empty, so pressing it only closes the alert.
	 */
	public void showAlert(String title1, String message1){
		AlertDialog alertDialog = new AlertDialog.Builder(myApp).create();
		alertDialog.setTitle(title1);
		alertDialog.setMessage(message1);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, int which) {
		    	 
		      }
		});
            		
 		// Showing Alert Message
 		alertDialog.show();
	}

	
	
	/**
	 * Builds a UUID from hashes: the Android ID hash forms the high 64 bits, and the device id
	 * hash shifted left 32 bits and ORed with the SIM serial hash forms the low 64. The "" prefix
	 * turns a null result into the text null before hashing.
	 */
	public void getDeviceID(){
        final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice, tmSerial, androidId;
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(), 
                android.provider.Settings.Secure.ANDROID_ID);
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
        deviceId = deviceUuid.toString();
	}
}
