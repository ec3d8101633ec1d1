/*
 * Shows a list of sports games with their betting lines, lets the user collect several bets into a
 * parlay, and posts that parlay to a server. onCreate downloads the games as JSON and builds rows
 * for them through returnGame(String...) and createBtn. Each bet button's tag indexes a
 * comma-separated wager string kept in lines. A tap copies that string into wagers, unless
 * checkGame finds a conflict, and the first pick slides open a panel. betClick and showEdit
 * rebuild the picks from wagers inside dialogs, work out the combined payout, and on submit send
 * the picks and store the balance the server returns.
 */
package com.drarinex.casino;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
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

public class sportsParlay extends DfpBannerActivity {

	/**
	 * wagerdata holds the "event_id,home,away," prefix of the game being built, and returnGame
	 * appends the side, type, line and odds to it, so it must be set before each returnGame call.
	 * tempamount is the risk amount typed in the parlay dialog and stays null until that field is
	 * first edited.
	 */
	String wagerdata, deviceId, curDate, tempamount;
	/**
	 * Event type of the last game rendered. It starts at -1, so the first game always gets a sport
	 * header.
	 */
	int curSport;
	Context myApp = this;
	Dialog dialog;
	/**
	 * lines holds one wager string per bet button, in the order the buttons are created: event id,
	 * home team, away team, side flag, wager type, line, odds. wagers holds the picks, copied from
	 * lines.
	 */
	ArrayList<String> lines, wagers;
	/**
	 * curlineloc is the next index into lines and also the tag of the next button. curLayoutSize
	 * is the parlay panel height in dp: 0 when closed, 36 when fully open.
	 */
	int curlineloc, curSelectedLoc, curLayoutSize, curBalance;
	ProgressDialog MyDialog;
	boolean notifycheck;
	/**
	 * Display density, multiplied into each dp size to get pixels.
	 */
	float pixelDens;
	/**
	 * Product of the decimal odds of every pick shown in the parlay dialog. It starts at 1.0.
	 */
	Double curRiskOdds;
	/**
	 * False while the panel animates. This blocks new picks and clearing until the animation ends.
	 */
	Boolean canclick;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set. That is why this comes
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainsportsparlay);

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		// A first run gets a balance of 2000. Later runs read the value that the bet callback
		// stores under the same key.
		curBalance = settings.getInt("curSportsBalance", 2000);
		((TextView)findViewById(R.id.balancelabel)).setText("Balance: "+curBalance+" ");
		pixelDens = getResources().getDisplayMetrics().density;
		if ( (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE ) { // Large
			if (getWindowManager().getDefaultDisplay().getWidth() == 600 && getWindowManager().getDefaultDisplay().getHeight() == 1024 && getResources().getDisplayMetrics().density == 1.0) {
				pixelDens = pixelDens;
			}
		}
		if ( (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE ) { // Large
			if (getWindowManager().getDefaultDisplay().getWidth() == 1024 && getWindowManager().getDefaultDisplay().getHeight() == 600 && getResources().getDisplayMetrics().density == 1.0) {
				pixelDens = pixelDens;
			}
		}
		
		curLayoutSize = 0;
		canclick = true;
		
        // The progress dialog can be cancelled, and cancelling it closes the screen instead of
        // leaving an empty list behind.
        MyDialog = ProgressDialog.show(myApp, "Retrieving Lines", " Loading. Please wait ... ", true,true, new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
        getDeviceID();
        lines = new ArrayList<String>();
        wagers = new ArrayList<String>();
        
        // No yyyyMMdd date can equal "1", so the first game always gets a date header.
        curDate = "1";
        Log.e("Date ", curDate.toString());
        curSport = -1;
        new Network("https://sportsbook.example/retrievelines.php?android=1", new Network.NetworkCallbackInterface() {
			
			@Override
			public void onDownloadFinished(JSONObject json) {
		       	try {
		       		// Games are read in server order and each one appends its headers, time, row
		       		// and divider to the scroller in turn.
		       		JSONArray data = json.getJSONArray("games");

					LinearLayout scroller = (LinearLayout)findViewById(R.id.scroller);
					// Per-game slots, two pairs for each wager type: 0–3 type 1, 4–7 type 2, 8–11
					// type 3. Each group is home line, home odds, away line, away odds. The value
					// -9999 marks a missing entry, and returnGame and createBtn test for it.
					float[] linearray = { -9999, -9999, -9999, -9999, -9999, -9999, -9999, -9999, -9999, -9999, -9999, -9999 };
					// Reset so that button tags start at 0 and line up with indexes in lines.
					curlineloc = 0;
					
					for (int i=0;i<data.length();i++) {
						
						JSONObject jObj = data.getJSONObject(i);
						boolean newsport = false;
						
						// A sport header is added each time event_type differs from the previous
						// game's. Games of one type therefore need to arrive together to share a
						// single header.
						if (curSport != Integer.parseInt(jObj.getString("event_type"))) {
							newsport = true;
							curSport = Integer.parseInt(jObj.getString("event_type"));
							
							
							TextView mysport = new TextView(myApp);
							mysport.setTextSize(22f);
							mysport.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
							
							if (curSport == 1) {
								mysport.setText("NFL Football");
							} else if (curSport == 2) {
								mysport.setText("NCAA Football");
							} else if (curSport == 3) {
								mysport.setText("MLB Baseball");
							} else if (curSport == 4) {
								mysport.setText("CFL Football");
							} else if (curSport == 5) {
								mysport.setText("NHL Hockey");
							} else if (curSport == 6) {
								mysport.setText("NCAA Basketball");
							} else if (curSport == 7) {
								mysport.setText("NBA Basketball");
							} else {
								mysport.setText("Oher");
							}
							mysport.setBackgroundColor(Color.WHITE);
							mysport.setShadowLayer(1, 1, 1, Color.LTGRAY);
							mysport.setTextColor(Color.parseColor("#B22E2F"));
							mysport.setGravity(Gravity.CENTER);
							scroller.addView(mysport);
						}
						
						// Set before returnGame runs, because every wager string for this game
						// starts with this prefix.
						wagerdata = jObj.getString("event_id")+","+jObj.getString("home_team")+","+jObj.getString("away_team")+",";
						// event_date arrives in seconds, and the product gives milliseconds. The
						// formats below use the device's default time zone.
						Date d1 = new Date(Long.parseLong(jObj.getString("event_date"))*(long)1000);
						SimpleDateFormat dfd = new SimpleDateFormat("yyyyMMdd", Locale.US);
						SimpleDateFormat dfd2 = new SimpleDateFormat("EEE, MMM d", Locale.US);
						SimpleDateFormat dfd3 = new SimpleDateFormat("hh:mm aa", Locale.US);

						// A date header appears whenever the day changes. It also appears after a
						// new sport header on the same day, so every sport section opens with its
						// date.
						if (!dfd.format(d1).equals(curDate)) {
							TextView mydate = new TextView(myApp);
							mydate.setTextSize(12f);
							mydate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
							mydate.setBackgroundColor(Color.WHITE);
							mydate.setShadowLayer(1, 1, 1, Color.LTGRAY);
							mydate.setBackgroundColor(Color.parseColor("#B22E2F"));
							mydate.setTextColor(Color.WHITE);
							mydate.setText(" "+dfd2.format(d1));
							scroller.addView(mydate);
							curDate = dfd.format(d1);
						} else {
							if (newsport) {
								TextView mydate = new TextView(myApp);
								mydate.setTextSize(12f);
								mydate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
								mydate.setBackgroundColor(Color.WHITE);
								mydate.setShadowLayer(1, 1, 1, Color.LTGRAY);
								mydate.setBackgroundColor(Color.parseColor("#B22E2F"));
								mydate.setTextColor(Color.WHITE);
								mydate.setText(" "+dfd2.format(d1));
								scroller.addView(mydate);
								curDate = dfd.format(d1);
							}
						}
						
						TextView mytime = new TextView(myApp);
						mytime.setTextSize(8f);
						LinearLayout.LayoutParams timelay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						timelay.setMargins((int)(4*pixelDens), (int)(2*pixelDens), 0, 0);
						mytime.setLayoutParams(timelay);
						mytime.setTextColor(Color.WHITE);
						mytime.setText(dfd3.format(d1));
						scroller.addView(mytime);
						
						JSONArray odds = jObj.getJSONArray("wagers");
						
						for (int j=0;j<odds.length();j++) {
							
							JSONObject jObj2 = odds.getJSONObject(j);
							// A wager_home_away of "1" fills the home slots. Any other value fills
							// the away slots.
							if (jObj2.getString("wager_type").equals("1")) {
								if (jObj2.getString("wager_home_away").equals("1")) {
									linearray[0] = (float)Double.parseDouble(jObj2.getString("wager_line"));
									linearray[1] = (float)Double.parseDouble(jObj2.getString("wager_money"));
								} else {
									linearray[2] = (float)Double.parseDouble(jObj2.getString("wager_line"));
									linearray[3] = (float)Double.parseDouble(jObj2.getString("wager_money"));
								}
							}
							if (jObj2.getString("wager_type").equals("2")) {
								if (jObj2.getString("wager_home_away").equals("1")) {
									linearray[4] = (float)Double.parseDouble(jObj2.getString("wager_line"));
									linearray[5] = (float)Double.parseDouble(jObj2.getString("wager_money"));
								} else {
									linearray[6] = (float)Double.parseDouble(jObj2.getString("wager_line"));
									linearray[7] = (float)Double.parseDouble(jObj2.getString("wager_money"));
								}
							}
							if (jObj2.getString("wager_type").equals("3")) {
								if (jObj2.getString("wager_home_away").equals("1")) {
									linearray[8] = (float)Double.parseDouble(jObj2.getString("wager_line"));
									linearray[9] = (float)Double.parseDouble(jObj2.getString("wager_money"));
								} else {
									linearray[10] = (float)Double.parseDouble(jObj2.getString("wager_line"));
									linearray[11] = (float)Double.parseDouble(jObj2.getString("wager_money"));
								}
							}
						}
						// "&amp;" in team names is turned back into "&". Lines go through
						// float-to-string, so 3.5 becomes "3.5" and a missing value becomes
						// "-9999.0". Only the rounded type 2 odds are passed, as the moneyline, so
						// a missing moneyline arrives as "-9999".
						scroller.addView(returnGame(jObj.getString("home_team").replace("&amp;", "&"), jObj.getString("away_team").replace("&amp;", "&"), linearray[0]+"", linearray[1]+"", linearray[2]+"", linearray[3]+"", Math.round(linearray[5])+"", Math.round(linearray[7])+"", linearray[8]+"", linearray[9]+"", linearray[10]+"", linearray[11]+""));
						// Reset so that a game without some wager type does not pick up the
						// previous game's numbers.
						for (int k=0;k<linearray.length;k++) {
							linearray[k] = -9999;
						}
						// A white divider 1 dp high goes between games.
						RelativeLayout holder = new RelativeLayout(myApp);
						RelativeLayout.LayoutParams holdlay = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, (int)(1*pixelDens));
						holder.setLayoutParams(holdlay);
						holder.setBackgroundColor(Color.WHITE);
						scroller.addView(holder);
					}
				} catch (Exception e) {
					// Any parse error stops the loop. Rows already added stay on screen, and the
					// progress dialog is still dismissed below.
					Log.e("PROBLEM WITH JSON", "Could not read game list", e);
					showAlert("Error", "Some lines could not be loaded.");
				}
		        MyDialog.dismiss();
			}
			
			@Override
			public void onDownloadFailed(String error) {
				// On failure only the dialog closes, and the list stays empty.
				MyDialog.dismiss();
			}
		}, (Activity)myApp).download();
	}
	/**
	 * Builds one game row: away team above home team, a spread column, a moneyline column, and an
	 * Over/Under row when a total exists. Each button's wager string is appended to lines just
	 * before its createBtn call, so the button's tag (curlineloc) equals that string's index in
	 * lines. Adding a button without a lines entry, or the reverse, would make later taps pick the
	 * wrong wager. The side flag is 0 for away or under and 1 for home or over.
	 */
	public LinearLayout returnGame(String homet, String awayt, String spreadh, String spreadobh, String spreada, String spreadoba, String moneyh, String moneya, String overline, String overo, String underl, String undero) {
		LinearLayout mainBack = new LinearLayout(myApp);
		LinearLayout.LayoutParams np = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		np.setMargins(0, (int)(4*pixelDens), 0, 0);
		mainBack.setLayoutParams(np);
		mainBack.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout teams = new LinearLayout(this);
		teams.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams teamlay = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		teamlay.setMargins((int)(6*pixelDens), 0, 0, 0);
		teams.setLayoutParams(teamlay);
		
		TextView mtext = new TextView(myApp);
		mtext.setTextColor(Color.parseColor("#A3ABAF"));
		mtext.setLayoutParams(new LinearLayout.LayoutParams((int)(88*pixelDens), (int)(40*pixelDens)));
		mtext.setText(awayt);
		mtext.setTextSize(13);
		teams.addView(mtext);
		
		mtext = new TextView(myApp);
		mtext.setTextColor(Color.parseColor("#A3ABAF"));
		mtext.setLayoutParams(new LinearLayout.LayoutParams((int)(88*pixelDens), (int)(40*pixelDens)));
		mtext.setText(homet);
		mtext.setTextSize(13);
		teams.addView(mtext);
		mainBack.addView(teams);
		
		LinearLayout spread = new LinearLayout(this);
		spread.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams spreadlay = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		spreadlay.setMargins(9, 1, 0, 0);
		spread.setLayoutParams(spreadlay);
		
		// A spread string ends in side, type 1, line and odds, for example "...,0,1,3.5,-110.0"
		// for the away side.
		String data = wagerdata+"0,1,"+spreada+","+spreadoba;
		lines.add(data);
		spread.addView(createBtn(spreada, spreadoba, false, false));
		data = wagerdata+"1,1,"+spreadh+","+spreadobh;
		lines.add(data);
		spread.addView(createBtn(spreadh, spreadobh, true, false));
		mainBack.addView(spread);

		LinearLayout moneyline = new LinearLayout(this);
		moneyline.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams mllay = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mllay.setMargins(9, 1, 0, 0);
		moneyline.setLayoutParams(mllay);
		
		// Moneyline buttons are skipped when the home moneyline is 0 or missing. Their strings
		// store "1" as the line and the moneyline as the odds. createBtn gets "-9999" odds, so no
		// small odds label is shown.
		if (Double.parseDouble(moneyh) != 0 && Double.parseDouble(moneyh) != -9999) {
			data = wagerdata+"0,2,1,"+moneya;
			lines.add(data);
			moneyline.addView(createBtn(moneya, "-9999", false, false));
			data = wagerdata+"1,2,1,"+moneyh;
			lines.add(data);
			moneyline.addView(createBtn(moneyh, "-9999", true, false));
		}
		mainBack.addView(moneyline);

		LinearLayout main = new LinearLayout(myApp);
		LinearLayout.LayoutParams mainlay = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		mainlay.setMargins(0, 0, 0, (int)(5*pixelDens));
		main.setLayoutParams(mainlay);
		main.setOrientation(LinearLayout.VERTICAL);
		
		main.addView(mainBack);
		// The Over/Under row appears only when the over line is present. dark=true keeps createBtn
		// from putting "+" in front of the total.
		if (Double.parseDouble(overline) != -9999) {
			LinearLayout overunder = new LinearLayout(this);
			overunder.setOrientation(LinearLayout.HORIZONTAL);
			overunder.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			
			LinearLayout over = new LinearLayout(this);
			over.setOrientation(LinearLayout.VERTICAL);
			over.setGravity(Gravity.CENTER_HORIZONTAL);
			LinearLayout.LayoutParams overlay = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			overlay.setMargins((int)(98*pixelDens), 0, 0, 0);
			over.setLayoutParams(overlay);
			
			TextView mtext2 = new TextView(myApp);
			mtext2.setTextColor(Color.WHITE);
			mtext2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			mtext2.setText("Over");
			mtext2.setTextSize(8);
			over.addView(mtext2);
			
			data = wagerdata+"1,3,"+overline+","+overo;
			lines.add(data);
			over.addView(createBtn(overline, overo, false, true));
			overunder.addView(over);
			
			LinearLayout under = new LinearLayout(this);
			under.setOrientation(LinearLayout.VERTICAL);
			under.setGravity(Gravity.CENTER_HORIZONTAL);
			LinearLayout.LayoutParams underlay = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			underlay.setMargins(9, 0, 0, 0);
			under.setLayoutParams(underlay);
			
			mtext2 = new TextView(myApp);
			mtext2.setTextColor(Color.WHITE);
			mtext2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			mtext2.setText("Under");
			mtext2.setTextSize(8);
			under.addView(mtext2);
			
			data = wagerdata+"0,3,"+underl+","+undero;
			lines.add(data);
			under.addView(createBtn(underl, undero, false, true));
			overunder.addView(under);
			
			main.addView(overunder);
		}
		return main;
	}
	
	/**
	 * Returns a 100×35 dp button with the line in the middle and rounded odds at the top right.
	 * top adds an 8 dp gap above the second button of a column. For line "3.5", odds "-110.0" and
	 * dark false, the button shows "+3.5" and "-110".
	 */
	public RelativeLayout createBtn(String line, String odds, Boolean top, Boolean dark) {
		// Odds are rounded to a whole number first, so "-110.0" becomes "-110" and the missing
		// marker becomes "-9999".
		String newodd = Math.round(Double.parseDouble(odds))+"";
		RelativeLayout bg = new RelativeLayout(myApp);
		LinearLayout.LayoutParams spreadbtnlay = new LinearLayout.LayoutParams((int)(100*pixelDens), (int)(35*pixelDens));
		if (top) {
			spreadbtnlay.setMargins(0, (int)(8*pixelDens), 0, 0);
		}
		bg.setLayoutParams(spreadbtnlay);
		
		ImageView bgback = new ImageView(myApp);
		RelativeLayout.LayoutParams bgimglay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bgimglay.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		bgimglay.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		bgback.setLayoutParams(bgimglay);
		bgback.setImageResource(R.drawable.sportbetbtn);
		bg.addView(bgback);
		
		TextView mtext = new TextView(myApp);
		mtext.setTextColor(Color.parseColor("#E1E7E8"));
		RelativeLayout.LayoutParams mtextlay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		mtextlay.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		mtextlay.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		mtext.setLayoutParams(mtextlay);
		mtext.setGravity(Gravity.CENTER);
		// A positive line gets a leading "+" unless dark is set, so totals show the bare number.
		if (Double.parseDouble(line) > 0 && !dark) {
			line = "+"+line;
		}
		mtext.setText(line);
		mtext.setTextSize(16);
		bg.addView(mtext);
		
		mtext = new TextView(myApp);
		mtext.setTextColor(Color.parseColor("#E1E7E8"));
		RelativeLayout.LayoutParams mtext2lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mtext2lay.setMargins(0, (int)(2*pixelDens), (int)(5*pixelDens), 0);
		mtext2lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		mtext2lay.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		mtext.setLayoutParams(mtext2lay);
		// Positive odds also get a "+", e.g. "150" becomes "+150". A negative value already
		// carries its sign, so "-9999" is unchanged by this step.
		if (Double.parseDouble(newodd) > 0) {
			newodd = "+"+newodd;
		}
		// The missing-odds marker leaves the small label blank.
		if (!newodd.equals("-9999")) {
			mtext.setText(newodd);
		}
		mtext.setTextSize(9);
		bg.addView(mtext);

		bg.setOnClickListener(betclick);
		// betclick parses this tag back into an index into lines, so it must be the value of
		// curlineloc at the moment the button is made.
		bg.setTag(""+curlineloc);
		curlineloc++;
		return bg;
	}
	/**
	 * Finds the tapped button's wager string by its tag. Fields 0 and 4 are the event id and wager
	 * type that checkGame tests. A pick that passes is added to wagers and the count label is
	 * updated, using "Game" for one pick and "Games" for more.
	 */
	View.OnClickListener betclick = new View.OnClickListener() {
	     public void onClick(View v) {
	    	if (canclick) {
	    		int loc = Integer.parseInt(v.getTag().toString());
	    		String display = lines.get(loc);
	    		
	    		String[] diff = display.split(",");
	    		
	    		if (checkGame(diff[0], diff [4])) {
	    			showAlert("Event already in parlay", "You cannot bet on the same event more than once in a parlay.");
	    			canclick = true;
	    		} else {
	    			wagers.add(lines.get(loc));
	    			int s = wagers.size();
	    			
	    			TextView gtitle = (TextView)findViewById(R.id.parlaycountgames);
					TextView gsel = (TextView)findViewById(R.id.parlaycount);
					if (s == 1) {
						gtitle.setText("Game Selected");
					} else {
						gtitle.setText("Games Selected");
					}
					gsel.setText(s+"");
					
	    			// Cleared before the size check, so taps during the opening animation are
	    			// ignored.
	    			canclick = false;
	    			// Only the first pick opens the panel. increaseLayoutSize sets canclick back
	    			// to true after its last step, and later picks allow clicks again right away.
	    			if (curLayoutSize == 0) {
	    				increaseLayoutSize();
	    			} else {
	    				canclick = true;
	    			}
	    		}
	    	}
	     }
	};
	
	/**
	 * Opens the confirmation dialog, and only when there are at least two picks.
	 */
	public void betClick(View v) {
		if (wagers.size() > 1) {
			dialog = new Dialog(myApp);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.sportsparlay);
			dialog.setCancelable(true);
			
			LinearLayout main = (LinearLayout)dialog.findViewById(R.id.parlaypoplinear);

			// Reset before the loop, because returnGame(String) multiplies each pick's decimal
			// odds into this value. Picks at -110 and +150 give 1.909 × 2.5 ≈ 4.77.
			curRiskOdds = 1.0;
			for (int i=0;i<wagers.size();i++) {
				main.addView(returnGame(wagers.get(i)));
			}
			// Reset for each dialog, so values from an earlier dialog are not carried over.
			notifycheck = false;
			tempamount = null;
			
			((CheckBox)dialog.findViewById(R.id.checknotify)).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					CheckBox c = (CheckBox)v;
					if (c.isChecked()) {
						notifycheck = true;
					} else {
						notifycheck = false;
					}
				}
			});
			
			EditText risk = (EditText)dialog.findViewById(R.id.parlaygamerisk);
			EditText win = (EditText)dialog.findViewById(R.id.parlaygamewin);
			
			
			// Win is derived from risk as risk × combined odds − risk, truncated to an int. A risk
			// of 100 at 4.77 gives (int)377.3 = 377.
			risk.addTextChangedListener(new TextWatcher() {
				  @Override
				  public void afterTextChanged(Editable s) {
					EditText r = (EditText)dialog.findViewById(R.id.parlaygamerisk);
					EditText w = (EditText)dialog.findViewById(R.id.parlaygamewin);
					
					// The focus check stops a loop. Setting the other field fires that field's
					// watcher too, but it lacks focus and so does nothing.
					if (r.hasFocus()) {
						if (!r.getText().toString().equals("")) {
							Double nrisk = Double.parseDouble(r.getText().toString());
							int outwin = (int)((nrisk * curRiskOdds) - nrisk);
							w.setText(outwin+"");
						} else {
							w.setText("");
						}
						// tempamount always mirrors the risk field, because risk is the amount
						// that gets sent.
						tempamount = r.getText().toString();
					}
				  }

				  @Override
				  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				  }

				  @Override
				  public void onTextChanged(CharSequence s, int start, int before, int count) {
				  }
				});
			win.addTextChangedListener(new TextWatcher() {
				  @Override
				  public void afterTextChanged(Editable s) {
					EditText r = (EditText)dialog.findViewById(R.id.parlaygamerisk);
					EditText w = (EditText)dialog.findViewById(R.id.parlaygamewin);
					
					if (w.hasFocus()) {
						if (!w.getText().toString().equals("")) {
							Double nwin = Double.parseDouble(w.getText().toString());
							// Risk is derived from win as win / (odds − 1), truncated to an int. A
							// win of 377 at 4.77 gives 377 / 3.77 = 100.
							int outrisk = (int)(nwin / (curRiskOdds - 1));
							r.setText(outrisk+"");
						} else {
							r.setText("");
						}
						// Read back from the risk field just set, so tempamount holds the derived
						// risk rather than the win typed in.
						tempamount = r.getText().toString();
					}
				  }	

				  @Override
				  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				  }

				  @Override
				  public void onTextChanged(CharSequence s, int start, int before, int count) {
				  }
			});
			
			ImageButton cancel = (ImageButton)dialog.findViewById(R.id.parlaygamecancel);
			cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			
			ImageButton bet = (ImageButton)dialog.findViewById(R.id.parlaygamesubmit);
			bet.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// no amount has been entered yet while tempamount is null
					if (tempamount != null && !tempamount.trim().equals("")) {
						// tempamount has to parse as an int, and the bet goes ahead only when it
						// leaves the balance at zero or above.
						if (curBalance - Integer.parseInt(tempamount) >= 0) {
							dialog.dismiss();
							
							// Builds parallel comma-separated lists, one entry per pick in wagers
							// order. The local lines shadows the field inside this block.
							String events, teams, types, lines, odds;
							events = teams = types = lines = odds = "";
							for (int i=0;i<wagers.size();i++) {
								String[] diff = wagers.get(i).split(",");
								if (i == 0) {
									events = diff[0];
									teams = diff[3];
									types = diff[4];
									lines = diff[5];
									odds = diff[6];

								} else {
									events += ","+diff[0];
									teams += ","+diff[3];
									types += ","+diff[4];
									lines += ","+diff[5];
									odds += ","+diff[6];
								}
							}
							// Cancelling the progress dialog closes the screen.
							MyDialog = ProgressDialog.show(myApp, "Placing Bet", " Loading. Please wait ... ", true,true, new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									finish();
								}
							});
							// The notify form field is "1" when the checkbox was ticked and "0"
							// otherwise.
							String checked = "0";
							if (notifycheck) {
								checked = "1";
							}
							RequestBody requestBody = new MultipartBody.Builder()
								    .setType(MultipartBody.FORM)
								    .addFormDataPart("UDID", deviceId)
								    .addFormDataPart("event_id", events)
								    .addFormDataPart("home_away", teams)
								    .addFormDataPart("wager_type", types)
								    .addFormDataPart("wager_odds", odds)
								    .addFormDataPart("wager_line", lines)
								    .addFormDataPart("wager_amount", tempamount)
								    .addFormDataPart("notify", checked)
								    .build();
							
							new Network("https://sportsbook.example/postparlaybet.php", new Network.NetworkCallbackInterfaceWithString() {
								
								@Override
								public void onDownloadFinished(JSONObject json, String string) {
									// The response body is read as the new balance. It is stored
									// under the key onCreate reads, so it persists across
									// restarts.
									curBalance = Integer.parseInt(string);
									SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(myApp);
									SharedPreferences.Editor editor = settings.edit();
									editor.putInt("curSportsBalance", curBalance);
									editor.commit();
									
									((TextView)findViewById(R.id.balancelabel)).setText(""+curBalance);
									MyDialog.dismiss();
									showAlert("Bet Placed!", "Your new balance is "+curBalance);

									// Clicks stay blocked until decreaseLayoutSize finishes
									// collapsing the panel.
									canclick = false;
									TextView gsel = (TextView)findViewById(R.id.parlaycount);
									gsel.setText("0");
									
									// Removes picks from the end of the list until it is empty.
									for (int i=wagers.size()-1;i>=0;i--) {
										wagers.remove(i);
									}
									decreaseLayoutSize();
								}
								
								@Override
								public void onDownloadFailed(String string) {
									// The picks are kept, so the user can try again.
									MyDialog.dismiss();
									showAlert("Bet Not Confirmed", "Could not confirm the bet. Please check your connection and try again.");
								}
							}, (Activity)myApp).post(requestBody);
						} else {
							showAlert("Insufficient Balance", "Please lower your bet amount.");
						}
					}
				}
			});
			dialog.show();
			// Shows the keyboard so the amount can be typed straight away.
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		} else {
			showAlert("Not enough wagers", "A parlay must have more than one wager.");
		}
	}
	/**
	 * Builds a read-only row for one pick in the parlay dialog. As a side effect it multiplies the
	 * pick's decimal odds into curRiskOdds, so callers must reset curRiskOdds to 1.0 and call this
	 * once per pick. The title is the picked team or Over/Under; the right-hand column shows line
	 * and odds.
	 */
	public LinearLayout returnGame(String data) {
		String[] diff = data.split(",");
		String title, subtitle, top, bottom;
		title = subtitle = top = bottom = "";
		
		Double dec = Double.parseDouble(diff[6]);
		
		// Converts American odds to profit per unit staked: -110 gives 100/110 ≈ 0.909, and +150
		// gives 150/100 = 1.5.
		if (dec < 0) {
			dec = 100 / Math.abs(dec);
		} else {
			dec = dec / 100;
		}
		// Adding 1 turns the profit into the total returned per unit staked. The parlay multiplies
		// these values together.
		curRiskOdds = curRiskOdds * (dec + 1);

		// Type 1 shows the signed line on top and the signed odds below. Side 1 titles the row
		// with the home team, side 0 with the away team.
		if (diff[4].equals("1")) {
			top = diff[5];
			if (Double.parseDouble(diff[5]) > 0) {
				top = "+"+diff[5];
			}
			bottom = diff[6];
			if (Double.parseDouble(diff[6]) > 0) {
				bottom = "+"+diff[6];
			}
			if (diff[3].equals("1")) {
				title = diff[1];
				subtitle = "vs. "+diff[2];
			} else {
				title = diff[2];
				subtitle = "vs. "+diff[1];
			}
		}
		// Type 2 shows only the odds, taken from field 6, on top. Field 5 holds the fixed "1".
		if (diff[4].equals("2")) {
			bottom = "";
			top = diff[6];
			if (Double.parseDouble(diff[6]) > 0) {
				top = "+"+diff[6];
			}
			if (diff[3].equals("1")) {
				title = diff[1];
				subtitle = "vs. "+diff[2];
			} else {
				title = diff[2];
				subtitle = "vs. "+diff[1];
			}
		}
		// Type 3 titles the row Over for side 1 and Under otherwise, and names both teams in the
		// subtitle.
		if (diff[4].equals("3")) {
			top = diff[5];
			bottom = diff[6];
			if (Double.parseDouble(diff[6]) > 0) {
				bottom = "+"+diff[6];
			}
			if (diff[3].equals("1")) {
				title = "Over";
				subtitle = diff[1]+"vs. "+diff[2];
			} else {
				title = "Under";
				subtitle = diff[1]+"vs. "+diff[2];
			}
		}
		LinearLayout main2 = new LinearLayout(myApp);
		main2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		main2.setOrientation(LinearLayout.HORIZONTAL);
		main2.setBackgroundColor(Color.parseColor("#1B2B32"));
		
		LinearLayout middle = new LinearLayout(myApp);
		middle.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, (float)1));
		((LinearLayout.LayoutParams)middle.getLayoutParams()).setMargins((int)(3*pixelDens), 0, (int)(10*pixelDens), 0);
		middle.setOrientation(LinearLayout.VERTICAL);
		middle.setWeightSum(1);
		
		TextView text = new TextView(myApp);
		text.setTextColor(Color.parseColor("#A3ABAF"));
		text.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		text.setText(title);
		text.setTextSize(18);
		middle.addView(text);
		
		text = new TextView(myApp);
		text.setTextColor(Color.parseColor("#A3ABAF"));
		text.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		text.setText(subtitle);
		text.setTextSize(10);
		middle.addView(text);

		main2.addView(middle);
		
		
		LinearLayout right = new LinearLayout(myApp);
		LinearLayout.LayoutParams linlayright = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linlayright.setMargins((int)(5*pixelDens), 0, (int)(3*pixelDens), 0);
		right.setLayoutParams(linlayright);
		right.setOrientation(LinearLayout.VERTICAL);
		right.setGravity(Gravity.RIGHT);
		
		text = new TextView(myApp);
		text.setTextColor(Color.parseColor("#A3ABAF"));
		text.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		text.setText(top);
		text.setTextSize(18);
		text.setGravity(Gravity.RIGHT);
		right.addView(text);
		
		text = new TextView(myApp);
		text.setTextColor(Color.parseColor("#A3ABAF"));
		text.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		text.setText(bottom);
		text.setTextSize(10);
		text.setGravity(Gravity.RIGHT);
		right.addView(text);
		
		main2.addView(right);
		return main2;
	}
	public void editClick(View v) {
		showEdit();
	}
	/**
	 * Opens a dialog listing every pick with a delete button. It is rebuilt from wagers on each
	 * call, so each button's position matches the current list index.
	 */
	public void showEdit() {
		dialog = new Dialog(myApp);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.sportsparlayedit);
		dialog.setCancelable(true);
		
		LinearLayout main = (LinearLayout)dialog.findViewById(R.id.parlaypoplinear);

		for (int i=0;i<wagers.size();i++) {
			main.addView(returnGamewithDelete(wagers.get(i), i));
		}
		dialog.show();
		
		ImageButton cancel2 = (ImageButton)dialog.findViewById(R.id.parlaygameedit);
		cancel2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * Same layout as returnGame(String) but leaves curRiskOdds alone, so it is safe to call in any
	 * number. It also adds a delete button tagged with pos. Unlike that method, it puts no "+" in
	 * front of a total's odds.
	 */
	public LinearLayout returnGamewithDelete(String data, int pos) {
		String[] diff = data.split(",");
		String title, subtitle, top, bottom;
		title = subtitle = top = bottom = "";
		
		if (diff[4].equals("1")) {
			top = diff[5];
			if (Double.parseDouble(diff[5]) > 0) {
				top = "+"+diff[5];
			}
			bottom = diff[6];
			if (Double.parseDouble(diff[6]) > 0) {
				bottom = "+"+diff[6];
			}
			if (diff[3].equals("1")) {
				title = diff[1];
				subtitle = "vs. "+diff[2];
			} else {
				title = diff[2];
				subtitle = "vs. "+diff[1];
			}
		}
		if (diff[4].equals("2")) {
			bottom = "";
			top = diff[6];
			if (Double.parseDouble(diff[6]) > 0) {
				top = "+"+diff[6];
			}
			if (diff[3].equals("1")) {
				title = diff[1];
				subtitle = "vs. "+diff[2];
			} else {
				title = diff[2];
				subtitle = "vs. "+diff[1];
			}
		}
		if (diff[4].equals("3")) {
			top = diff[5];
			bottom = diff[6];
			if (diff[3].equals("1")) {
				title = "Over";
				subtitle = diff[1]+"vs. "+diff[2];
			} else {
				title = "Under";
				subtitle = diff[1]+"vs. "+diff[2];
			}
		}
		LinearLayout main2 = new LinearLayout(myApp);
		main2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		main2.setOrientation(LinearLayout.HORIZONTAL);
		main2.setGravity(Gravity.CENTER);
		main2.setBackgroundColor(Color.parseColor("#1B2B32"));
		
		LinearLayout middle = new LinearLayout(myApp);
		middle.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, (float)1));
		((LinearLayout.LayoutParams)middle.getLayoutParams()).setMargins((int)(3*pixelDens), 0, (int)(10*pixelDens), 0);
		middle.setOrientation(LinearLayout.VERTICAL);
		
		TextView text = new TextView(myApp);
		text.setTextColor(Color.parseColor("#A3ABAF"));
		text.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		text.setText(title);
		text.setTextSize(18);
		middle.addView(text);
		
		text = new TextView(myApp);
		text.setTextColor(Color.parseColor("#A3ABAF"));
		text.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		text.setText(subtitle);
		text.setTextSize(10);
		middle.addView(text);

		main2.addView(middle);
		
		
		LinearLayout right = new LinearLayout(myApp);
		LinearLayout.LayoutParams linlayright = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linlayright.setMargins((int)(5*pixelDens), 0, (int)(3*pixelDens), 0);
		right.setLayoutParams(linlayright);
		right.setOrientation(LinearLayout.VERTICAL);
		right.setGravity(Gravity.RIGHT);
		
		text = new TextView(myApp);
		text.setTextColor(Color.parseColor("#A3ABAF"));
		text.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		text.setText(top);
		text.setTextSize(18);
		text.setGravity(Gravity.RIGHT);
		right.addView(text);
		
		text = new TextView(myApp);
		text.setTextColor(Color.parseColor("#A3ABAF"));
		text.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		text.setText(bottom);
		text.setTextSize(10);
		text.setGravity(Gravity.RIGHT);
		right.addView(text);
		
		main2.addView(right);
		
		ImageButton del = new ImageButton(myApp);
		LinearLayout.LayoutParams delimagep = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		delimagep.setMargins((int)(4*pixelDens), 0, 0, 0);
		del.setLayoutParams(delimagep);
		del.setBackgroundResource(R.drawable.sportsdelete);
		del.setTag(""+pos);
		del.setOnClickListener(delclick);
		main2.addView(del);
		
		return main2;
	}
	/**
	 * Removes the pick at the tapped button's position, then closes and reopens the dialog. Picks
	 * after it move down by one, so the old tags would point at the wrong picks. Removing the last
	 * pick collapses the panel instead.
	 */
	View.OnClickListener delclick = new View.OnClickListener() {
	     public void onClick(View v) {
	    	int loc = Integer.parseInt(v.getTag().toString());
	    	wagers.remove(loc);
	    	// Dismissed before showEdit builds a fresh dialog into the same field.
	    	dialog.dismiss();
	    	TextView gsel = (TextView)findViewById(R.id.parlaycount);
			gsel.setText(wagers.size()+"");
	    	if (wagers.size() > 0) {
	    		showEdit();
	    	} else {
	    		canclick = false;
	    		decreaseLayoutSize();
	    	}
	     }
	};
	/**
	 * Returns true when a new pick clashes with an existing one for the same event. Two totals
	 * clash, and a spread or moneyline clashes with an existing spread or moneyline. A total
	 * alongside a side bet is allowed. With event 42's spread picked, 42's moneyline gives true
	 * and 42's over gives false.
	 */
	public boolean checkGame(String id, String typecheck) {
		for (int i=0;i<wagers.size();i++) {
			String[] temp = wagers.get(i).split(",");
			String event = temp[0];
			String newtype = temp[4];
			if (event.equals(id)) {
				// A new total clashes only with an existing total. A spread or moneyline pick
				// falls to the else branch and clashes with any existing type 1 or 2.
				if (typecheck.equals("3")) {
					if (newtype.equals("3")) {
						return true;
					}
				} else if (newtype.equals("1") || newtype.equals("2")) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Grows the panel by 1 dp every 15 ms until it reaches 36 dp, about 0.54 s in total. Each step
	 * posts the next one to a Handler, and canclick stays false until the final step.
	 */
	public void increaseLayoutSize() {
		canclick = false;
		curLayoutSize++;
		RelativeLayout holder = (RelativeLayout)findViewById(R.id.parlayholder);
		// The height is always curLayoutSize dp converted to pixels. At density 2.0 and size 36,
		// that is 72 px.
		holder.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, (int)(1*pixelDens*curLayoutSize)));
		if (curLayoutSize < 36) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
			public void run() {
				    increaseLayoutSize();
				}
			}, 15);
		} else {
			canclick = true;
		}
	}
	/**
	 * Ignored while an animation runs. Otherwise it empties wagers, resets the count and collapses
	 * the panel.
	 */
	public void clearClick(View v) {
		if (canclick) {
			canclick = false;
			TextView gsel = (TextView)findViewById(R.id.parlaycount);
			gsel.setText("0");
			
			for (int i=wagers.size()-1;i>=0;i--) {
				wagers.remove(i);
			}
			
			decreaseLayoutSize();
		}
	}
	/**
	 * Shrinks the panel by 1 dp every 15 ms from its current size until it reaches 0, then allows
	 * clicks again. From fully open this takes 36 steps.
	 */
	public void decreaseLayoutSize() {
		curLayoutSize--;
		RelativeLayout holder = (RelativeLayout)findViewById(R.id.parlayholder);
		holder.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, (int)(1*pixelDens*curLayoutSize)));
		if (curLayoutSize > 0) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
			public void run() {
				    decreaseLayoutSize();
				}
			}, 15);
		} else {
			canclick = true;
		}
	}
	/**
	 * The OK button has an empty listener. The dialog closes itself when the button is pressed.
	 */
	public void showAlert(String title, String msg) {
		AlertDialog alertDialog = new AlertDialog.Builder(myApp).create();

		// Set Dialog Title
		alertDialog.setTitle(title);

		// Set Dialog Message
		alertDialog.setMessage(msg);

		// Alert dialog button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		// Showing Alert Message
		alertDialog.show();
	}
	/**
	 * Builds the deviceId sent as the UDID form field from three device values. The "" + prefix
	 * turns a null value into the text "null", so hashCode never runs on null.
	 */
	public void getDeviceID() { 
        final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice, tmSerial, androidId;
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(),
                      android.provider.Settings.Secure.ANDROID_ID);

        // The high 64 bits come from the Android ID hash. The low bits combine the device id hash,
        // shifted up 32, with the SIM serial hash. The same three values always give the same id.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
        deviceId = deviceUuid.toString();
        
	}
}
