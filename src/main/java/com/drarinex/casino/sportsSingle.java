/*
 * Shows a scrollable board of sports betting lines downloaded from a server and lets the user
 * place one wager at a time against a balance kept in shared preferences. onCreate downloads the
 * games JSON. For each game it adds sport and date headers, a start-time label and a row built by
 * returnGame, which calls createBtn once per wager button. Each button first appends a
 * comma-separated record to lines and then takes the shared counter curlineloc as its tag, so a
 * tag is that record's index. betclick reads the record back by tag, opens a risk/win dialog,
 * posts the bet and stores the balance the server returns.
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
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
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
import java.util.UUID;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class sportsSingle extends DfpBannerActivity {
	/**
	 * The activity serves as the Context for every view and dialog, and is cast back to Activity
	 * when a Network is built.
	 */
	Context myApp = this;
	/**
	 * curSelectedLoc is the lines index of the tapped button, curlineloc is the tag for the next
	 * button created, and curSport is the event_type of the last sport header, starting at -1 so
	 * the first game always gets one.
	 */
	int curSelectedLoc, curBalance, curlineloc, curSport;
	float pixelDens;
	ProgressDialog MyDialog;
	/**
	 * wagerdata holds the "event_id,home,away," prefix of the game being laid out and must be set
	 * before returnGame reads it. tempamount is the risk text of the open dialog, and curDate is
	 * the yyyyMMdd key of the last date header.
	 */
	String wagerdata, tempamount, deviceId, curDate;
	Dialog dialog;
	/**
	 * Each entry has seven comma-separated fields: event id, home team, away team, home/away flag,
	 * wager type, line and odds. Its index equals the tag of the button that added it.
	 */
	ArrayList<String> lines;
	boolean notifycheck;
	/**
	 * Amount won per unit risked for the selected wager, set in betclick and used by both dialog
	 * text watchers.
	 */
	Double curRiskOdds;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, so this precedes
		// super.onCreate and the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainsportssingle);
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		// With no stored value the balance starts at 2000, and later it is only replaced by the
		// server's reply to a bet.
		curBalance = settings.getInt("curSportsBalance", 2000);
		TextView bal = (TextView) findViewById(R.id.balancelabel);
		bal.setText("Balance: " + curBalance + " " + "");
		// Every dp size below is multiplied by this density to get pixels.
		pixelDens = this.getResources().getDisplayMetrics().density;
		
		if (((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
	             Configuration.SCREENLAYOUT_SIZE_LARGE) &&
	             this.getWindowManager().getDefaultDisplay().getWidth() == 600 && 
	             this.getWindowManager().getDefaultDisplay().getHeight() == 1024 && 
	             this.getResources().getDisplayMetrics().density == 1.0) {
	        	// large 600x1024 screen at density 1: density left unchanged
	    		pixelDens = pixelDens;
	        } else if (((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
	   	             Configuration.SCREENLAYOUT_SIZE_LARGE) &&
	   	             this.getWindowManager().getDefaultDisplay().getWidth() == 1024 && 
	   	             this.getWindowManager().getDefaultDisplay().getHeight() == 600  && 
		             this.getResources().getDisplayMetrics().density == 1.0) {
	   	        // large 1024x600 screen at density 1: density left unchanged
	   	    		pixelDens = pixelDens;
	   	        }
		
		// The progress dialog can be cancelled, and cancelling it closes the whole screen rather
		// than leaving an empty board.
		MyDialog = ProgressDialog.show(myApp, "Retrieving Lines", " Loading. Please wait ... ", true, true, new DialogInterface.OnCancelListener() {            
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
		
		// Must run before any bet is posted, because the computed deviceId is sent as the UDID
		// form field.
		getDeviceID();
		
		lines = new ArrayList<String>();
		// "1" can never equal a yyyyMMdd key, so the first game always gets a date header.
		curDate = "1";
		curSport = -1;
		
		// The callback gets a JSON object whose "games" array is read in order, each game adding
		// its views to the scroller below whatever came before.
		new Network("https://sportsbook.example/retrievelines.php", new Network.NetworkCallbackInterface() {
            public void onDownloadFinished(JSONObject result) {
                try {
                	boolean notheader;
                	JSONArray dataArray = result.getJSONArray("games");
                	LinearLayout scroller = (LinearLayout) findViewById(R.id.scroller);
                	// Slots are home spread line and odds (0, 1), away spread (2, 3), home
                	// moneyline line and price (4, 5), away moneyline (6, 7), over line and odds
                	// (8, 9) and under line and odds (10, 11). -9999 marks a wager the game lacks.
                	float[] wagerline = new float[12];
                	for (int i=0; i<12; i++) {
                		wagerline[i] = -9999;
                	}
                	// Tags start again at 0 to match indices in the freshly created lines list.
                	curlineloc = 0;
                	for (int i=0; i<dataArray.length(); i++) {
                		// The child count, sport and date are saved before the game so that a
                		// failure part-way through can roll all three back in the catch below.
                		int shown = scroller.getChildCount(), sport = curSport;
                		String date = curDate;
                		try {
                		JSONObject dataVals = dataArray.getJSONObject(i);
                		notheader = false;
                		// A header is added only when event_type differs from the previous game's,
                		// so a sequence such as 1, 1, 3 gives two headers and the feed is expected
                		// to group games by sport.
                		if (curSport != Integer.parseInt(dataVals.getString("event_type"))) {
                			curSport = Integer.parseInt(dataVals.getString("event_type"));
                			TextView setdate = new TextView(myApp);
                			setdate.setTextSize(22);
                			setdate.setLayoutParams(new LinearLayout.LayoutParams(
                    				LayoutParams.MATCH_PARENT, 
                    				LayoutParams.WRAP_CONTENT));
                			if (curSport == 1) {
                				//NFL FB
                				setdate.setText("NFL Football");
                    		} else if (curSport == 2) {
                    			//NCAA FB
                    			setdate.setText("NCAA Football");
                    		} else if (curSport == 3) {
                    			//MLB
                    			setdate.setText("MLB Baseball");
                    		} else if (curSport == 4) {
                    			//CFL
                    			setdate.setText("CFL Football");
                    		} else if (curSport == 5) {
                    			//NHL
                    			setdate.setText("NHL Hockey");
                    		} else if (curSport == 6) {
                    			//NCAA BB
                    			setdate.setText("NCAA Basketball");
                    		} else if (curSport == 7) {
                    			//NBA
                    			setdate.setText("NBA Basketball");
                    		} else {
                    			//Other
                    			setdate.setText("Oher");
                    		}
                			setdate.setBackgroundColor(Color.WHITE);
                			setdate.setShadowLayer(1, 1, 1, Color.LTGRAY);
                			setdate.setTextColor(Color.parseColor("#B22E2F"));                			
                			setdate.setGravity(Gravity.CENTER);
                			scroller.addView(setdate);
                			
                			// Marks that a sport header was just added, which forces a date header
                			// below even when the date has not changed.
                			notheader = true;
                		}
                		
                		wagerdata = dataVals.getString("event_id")+","+dataVals.getString("home_team")+","+dataVals.getString("away_team")+",";
                		
                		// event_date is in Unix seconds, and java.util.Date needs milliseconds.
                		Date d = new Date(Long.parseLong(dataVals.getString("event_date")) * 1000);
                		// format1 is a compact day key used only for comparison, format2 is the
                		// header label and format3 a 12-hour start time. Locale.US keeps day and
                		// month names in English, and the device's default time zone applies.
                		SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd", java.util.Locale.US);
                		SimpleDateFormat format2 = new SimpleDateFormat("EEE, MMM d", java.util.Locale.US);
                		SimpleDateFormat format3 = new SimpleDateFormat("hh:mm aa", java.util.Locale.US);
                		// A date header is added whenever the day key changes, even within one
                		// sport.
                		if (!format1.format(d).equals(curDate)) {
                			TextView setdate = new TextView(myApp);
                			setdate.setTextSize(12);
                			setdate.setLayoutParams(new LinearLayout.LayoutParams(
                    				LayoutParams.MATCH_PARENT, 
                    				LayoutParams.WRAP_CONTENT));
                			setdate.setBackgroundColor(Color.WHITE);
                			setdate.setShadowLayer(1, 1, 1, Color.LTGRAY);
                			setdate.setBackgroundColor(Color.parseColor("#B22E2F"));
                			setdate.setTextColor(Color.WHITE);
                			setdate.setText(" " + format2.format(d));
                			scroller.addView(setdate);
                			
                			curDate = format1.format(d);
                		} else {
                			// The day is unchanged, but the new sport section still needs its own
                			// date header.
                			if (notheader) {
                				TextView setdate = new TextView(myApp);
                    			setdate.setTextSize(12);
                    			setdate.setLayoutParams(new LinearLayout.LayoutParams(
                        				LayoutParams.MATCH_PARENT, 
                        				LayoutParams.WRAP_CONTENT));
                    			setdate.setBackgroundColor(Color.WHITE);
                    			setdate.setShadowLayer(1, 1, 1, Color.LTGRAY);
                    			setdate.setBackgroundColor(Color.parseColor("#B22E2F"));
                    			setdate.setTextColor(Color.WHITE);
                    			setdate.setText(" " + format2.format(d));
                    			scroller.addView(setdate);
                    			
                    			curDate = format1.format(d);
                			}
                		}
                		
                		TextView time = new TextView(myApp);
            			time.setTextSize(8);
            			LinearLayout.LayoutParams rparams = new LinearLayout.LayoutParams(
                				LayoutParams.MATCH_PARENT, 
                				LayoutParams.WRAP_CONTENT);
            			// The time label is indented 4dp and set 2dp below the previous view.
            			rparams.setMargins((int) (4*pixelDens), (int) (2*pixelDens), 0, 0);
            			time.setLayoutParams(rparams);
            			time.setTextColor(Color.WHITE);
            			time.setText(format3.format(d));
            			scroller.addView(time);
                		
                		// wager_type "1" is spread, "2" moneyline and "3" over/under, and
                		// wager_home_away "1" selects the first slot of each pair. A later wager
                		// of the same type and side overwrites an earlier one.
                		JSONArray thewagerdata = dataVals.getJSONArray("wagers");
                		for (int j=0; j<thewagerdata.length(); j++) {
                			JSONObject wagervals = thewagerdata.getJSONObject(j);
                			if (wagervals.getString("wager_type").equals("1")) {
                				//SPREAD
                        		if (wagervals.getString("wager_home_away").equals("1")) {
                        			wagerline[0] = (float) Double.parseDouble(wagervals.getString("wager_line"));
                            		wagerline[1] = (float) Double.parseDouble(wagervals.getString("wager_money"));
                        		} else {
                        			wagerline[2] = (float) Double.parseDouble(wagervals.getString("wager_line"));
                            		wagerline[3] = (float) Double.parseDouble(wagervals.getString("wager_money"));
                        		}
                			}
                			if (wagervals.getString("wager_type").equals("2")) {
                				//MONEYLINE
                        		if (wagervals.getString("wager_home_away").equals("1")) {
                        			wagerline[4] = (float) Double.parseDouble(wagervals.getString("wager_line"));
                            		wagerline[5] = (float) Double.parseDouble(wagervals.getString("wager_money"));
                            		// Moneyline prices are rounded to whole numbers, and it is
                            		// this price, not wager_line, that returnGame receives as
                            		// money1 and money2.
                            		wagerline[5] = Math.round(wagerline[5]);
                        		} else {
                        			wagerline[6] = (float) Double.parseDouble(wagervals.getString("wager_line"));
                            		wagerline[7] = (float) Double.parseDouble(wagervals.getString("wager_money"));
                            		wagerline[7] = Math.round(wagerline[7]);
                        		}
                			}
                			if (wagervals.getString("wager_type").equals("3")) {
                				//OVER/UNDER
                        		if (wagervals.getString("wager_home_away").equals("1")) {
                        			wagerline[8] = (float) Double.parseDouble(wagervals.getString("wager_line"));
                            		wagerline[9] = (float) Double.parseDouble(wagervals.getString("wager_money"));
                        		} else {
                        			wagerline[10] = (float) Double.parseDouble(wagervals.getString("wager_line"));
                            		wagerline[11] = (float) Double.parseDouble(wagervals.getString("wager_money"));
                        		}
                			}
                		}
                		
                		// "&amp;" in team names is turned back into "&". Float slots become text
                		// such as "-3.5" or "-110.0", or "-9999.0" when missing, while Math.round
                		// gives integer text such as "-150".
                		scroller.addView(returnGame(dataVals.getString("home_team").replace("&amp;", "&"), dataVals.getString("away_team").replace("&amp;", "&"), wagerline[0]+"", wagerline[1]+"", wagerline[2]+"", wagerline[3]+"", Math.round(wagerline[5])+"", Math.round(wagerline[7])+"", wagerline[8]+"", wagerline[9]+"", wagerline[10]+"", wagerline[11]+""));
                		// The slots are reset after each game so that one game's missing wagers
                		// show the -9999 marker instead of the previous game's values.
                		for (int k=0; k<12; k++) {
                			wagerline[k] = -9999;
                		}
                		// A 1dp white strip separates consecutive games.
                		RelativeLayout divider = new RelativeLayout(myApp);
                		divider.setLayoutParams(new RelativeLayout.LayoutParams(
                				LayoutParams.MATCH_PARENT, 
                				(int) (1*pixelDens)));
                		divider.setBackgroundColor(Color.WHITE);
                		scroller.addView(divider);
                		} catch(Exception e) {
                			// Any parse failure in this game removes the views it added and
                			// restores curSport and curDate, so the next game's headers are chosen
                			// as if this one had never been read.
                			Log.e("PROBLEM WITH JSON", String.valueOf(e.getLocalizedMessage()));
                			scroller.removeViews(shown, scroller.getChildCount() - shown);
                			curSport = sport;
                			curDate = date;
                			for (int k=0; k<12; k++) {
                				wagerline[k] = -9999;
                			}
                		}
                	}
                } catch(Exception e) {
                	// Reached only when the top level fails, for example when there is no "games"
                	// array. The loading dialog is dismissed after this catch in either case.
                	Log.e("PROBLEM WITH JSON", String.valueOf(e.getLocalizedMessage()));
                }
                MyDialog.dismiss();
		    }

            // On a failed download the dialog is just dismissed and the board stays empty.
            public void onDownloadFailed(String reason) {
            	MyDialog.dismiss();
            }
        }, this).download();
	}
	
	/**
	 * Builds one game: a name column with away above home, a spread column, a moneyline column
	 * and, beneath them, an optional over/under pair. It reads the wagerdata field, so the caller
	 * must set wagerdata for this game first. Every button's record is added to lines immediately
	 * before its createBtn call, which keeps tags and indices equal.
	 */
	public LinearLayout returnGame(String home, String away, String spread1, String spread1odds, String spread2, String spread2odds, String money1, String money2, String overline, String overlineodds, String underline, String underlineodds) {
		LinearLayout mainLayout = new LinearLayout(myApp);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT);
		params1.setMargins(0, (int) (pixelDens*4), 0, 0);
		mainLayout.setLayoutParams(params1);
		mainLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout namelayout = new LinearLayout(this);
		namelayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
		lp.setMargins((int) (6*pixelDens), 0, 0, 0);
		namelayout.setLayoutParams(lp);
		
		TextView awayteam = new TextView(myApp);
		awayteam.setTextColor(Color.parseColor("#A3ABAF"));
		awayteam.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (88*pixelDens), 
				(int) (40*pixelDens)));
		awayteam.setText(away);
		awayteam.setTextSize(13);
		namelayout.addView(awayteam);
		TextView hometeam = new TextView(myApp);
		hometeam.setTextColor(Color.parseColor("#A3ABAF"));
		hometeam.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (88*pixelDens), 
				(int) (40*pixelDens)));
		hometeam.setText(home);
		hometeam.setTextSize(13);
		namelayout.addView(hometeam);
		mainLayout.addView(namelayout);
		
		LinearLayout layout4 = new LinearLayout(this);
		layout4.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
		lp4.setMargins(9, 1, 0, 0);
		layout4.setLayoutParams(lp4);
		
		//SPREAD
		String thedata = wagerdata + "0,1,"+spread2+","+spread2odds;
		lines.add(thedata);
		// The second button in each column is created with pad true, which adds an 8dp top margin
		// between the two.
		layout4.addView(createBtn(spread2, spread2odds, false, false));
		thedata = wagerdata + "1,1,"+spread1+","+spread1odds;
		lines.add(thedata);
		layout4.addView(createBtn(spread1, spread1odds, true, false));
		mainLayout.addView(layout4);
		
		LinearLayout layout5 = new LinearLayout(this);
		layout5.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
		lp5.setMargins(9, 1, 0, 0);
		layout5.setLayoutParams(lp5);
		
		//MONEYLINE
		if (Double.parseDouble(money1) != 0 && Double.parseDouble(money1) != -9999) {
			// For a moneyline the record stores "1" as the line and the price as the odds. The
			// button gets "-9999" as its odds so the small label is hidden, and the price itself
			// becomes the main text.
			thedata = wagerdata + "0,2,1,"+money2;
			lines.add(thedata);
			layout5.addView(createBtn(money2, "-9999", false, false));
			thedata = wagerdata + "1,2,1,"+money1;
			lines.add(thedata);
			layout5.addView(createBtn(money1, "-9999", true, false));
		}
		mainLayout.addView(layout5);
		
//OTHER ROW		
		LinearLayout otherrow = new LinearLayout(myApp);
		LinearLayout.LayoutParams lr = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT);
		lr.setMargins(0, 0, 0, (int) (5*pixelDens));
		otherrow.setLayoutParams(lr);
		otherrow.setOrientation(LinearLayout.VERTICAL);
		
		// The game row is wrapped in a vertical container so the over/under pair can sit under it.
		otherrow.addView(mainLayout);
		
		//OVER/UNDER
		if (Double.parseDouble(overline) != -9999) {
			
			LinearLayout layout0 = new LinearLayout(this);
			layout0.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams layoutlp0 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 
					LayoutParams.WRAP_CONTENT);
			layout0.setLayoutParams(layoutlp0);
			
			LinearLayout over = new LinearLayout(this);
			over.setOrientation(LinearLayout.VERTICAL);
			over.setGravity(Gravity.CENTER_HORIZONTAL);
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 
					LayoutParams.WRAP_CONTENT);
			// A 98dp left margin places the pair to the right of the name column, which is 88dp
			// wide with a 6dp margin.
			lp2.setMargins((int) (98*pixelDens), 0, 0, 0);
			over.setLayoutParams(lp2);
			TextView overl = new TextView(myApp);
			overl.setTextColor(Color.WHITE);
			overl.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 
					LayoutParams.WRAP_CONTENT));
			overl.setText("Over");
			overl.setTextSize(8);
			over.addView(overl);
			// Over is stored with flag "1" and under with "0", and betclick turns that flag into
			// the OVER or UNDER label.
			thedata = wagerdata + "1,3,"+overline+","+overlineodds;
			lines.add(thedata);
			// overunderexpand true keeps a positive total from getting a "+" sign.
			over.addView(createBtn(overline, overlineodds, false, true));
			layout0.addView(over);
		
			LinearLayout under = new LinearLayout(this);
			under.setOrientation(LinearLayout.VERTICAL);
			under.setGravity(Gravity.CENTER_HORIZONTAL);
			LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 
					LayoutParams.WRAP_CONTENT);
			lp3.setMargins(9, 0, 0, 0);
			under.setLayoutParams(lp3);
			TextView underl = new TextView(myApp);
			underl.setTextColor(Color.WHITE);
			underl.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 
					LayoutParams.WRAP_CONTENT));
			underl.setText("Under");
			underl.setTextSize(8);
			under.addView(underl);
			thedata = wagerdata + "0,3,"+underline+","+underlineodds;
			lines.add(thedata);
			under.addView(createBtn(underline, underlineodds, false, true));
			layout0.addView(under);
		
			otherrow.addView(layout0);
		}
		return otherrow;
	}
		
	/**
	 * Returns a 100dp by 35dp tappable cell: a background image, the centred main value m and a
	 * small odds label at the top right. It tags the cell with curlineloc and then increments it,
	 * so each call must follow exactly one lines.add.
	 */
	public RelativeLayout createBtn(String m, String nummoney, Boolean pad, Boolean overunderexpand) {
		String numoff = nummoney;
		// Odds are rounded to a whole number, so "-110.0" becomes "-110" and the "-9999" marker
		// stays "-9999".
		numoff = ""+Math.round(Double.parseDouble(numoff));
		RelativeLayout betbtntemp = new RelativeLayout(myApp);
		LinearLayout.LayoutParams r1params = new LinearLayout.LayoutParams(
				(int) (100*pixelDens), 
				(int) (35*pixelDens));
		if (pad) {
			r1params.setMargins(0, (int)(8*pixelDens), 0, 0);
		}
		betbtntemp.setLayoutParams(r1params);
		
		ImageView bet = new ImageView(myApp);
		RelativeLayout.LayoutParams tempParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT, 
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		tempParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		tempParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		bet.setLayoutParams(tempParams);
		bet.setImageResource(R.drawable.sportbetbtn);
		betbtntemp.addView(bet);
		
		TextView headone = new TextView(myApp);
		headone.setTextColor(Color.parseColor("#E1E7E8"));
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.MATCH_PARENT, 
		        RelativeLayout.LayoutParams.MATCH_PARENT);
		textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		headone.setLayoutParams(textParams);
		headone.setGravity(Gravity.CENTER);
		// A positive spread or price is shown with a sign, so "3.5" shows as "+3.5". Totals are
		// shown as they are.
		if (Double.parseDouble(m)>0 && !overunderexpand) {
			nummoney = "+"+m;
			headone.setText(nummoney);
		} else {
			nummoney = m;
			headone.setText(nummoney);
		}
		headone.setTextSize((float) 16);
		
		betbtntemp.addView(headone);
		
		TextView headtwo = new TextView(myApp);
		headtwo.setTextColor(Color.parseColor("#E1E7E8"));
		RelativeLayout.LayoutParams textParams2 = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT, 
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		textParams2.setMargins(0, (int)(2*pixelDens), (int)(5*pixelDens), 0);
		textParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		textParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		headtwo.setLayoutParams(textParams2);
		// Positive odds also get a sign, so "150.0" becomes "+150".
		if (Double.parseDouble(numoff)>0) {
			numoff = "+"+numoff;
		}
		// The odds label is left empty for the -9999 marker. A positive value has already gained
		// its "+", so it can never equal the marker.
		if (!numoff.equals("-9999")) {
			headtwo.setText(numoff);
		}
		headtwo.setTextSize((float) 9);
		betbtntemp.addView(headtwo);
		betbtntemp.setOnClickListener(betclick);
		betbtntemp.setTag(curlineloc+"");
		curlineloc++;
		return betbtntemp;
	}
	
	public void showAlert(String title, String msg) {
		AlertDialog show = new AlertDialog.Builder(myApp).create();
		show.setTitle(title);
		show.setMessage(msg);
		// The only button closes the alert and does nothing else.
		show.setButton("OK", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		    }
		});
		show.show();
	}
	
	/**
	 * Builds a stable identifier from the telephony device id, the SIM serial and the ANDROID_ID.
	 * Prefixing with "" turns a null result into the text "null", so hashCode can still be called
	 * on each value.
	 */
	public void getDeviceID() {		
	    final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

	    final String tmDevice, tmSerial, androidId;
	    tmDevice = "" + tm.getDeviceId();
	    tmSerial = "" + tm.getSimSerialNumber();
	    androidId = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	    // The high 64 bits come from the ANDROID_ID hash. In the low 64 bits the device-id hash is
	    // shifted into the upper half and ORed with the serial hash.
	    UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
	    String deviceId = deviceUuid.toString();
	    
	    this.deviceId = deviceId;
	}
	
	OnClickListener betclick = new OnClickListener() {
		public void onClick(View v) {
			// The tag set in createBtn is the index of this button's record in lines.
			int thisone = Integer.parseInt(v.getTag().toString());
			tempamount = "";
			
			String prevbetline = lines.get(thisone);
			String[] prevbettemp = prevbetline.split(",");
			curSelectedLoc = thisone;
			String wagerid = "";
			String hometeam = "";
			String awayteam = "";
			String homeaway = "";
			String wagertype = "";
			double wagerline = 0;
			double wagerodds = 0;
			
			// Fields are assigned by position, and any field missing from the record keeps its
			// default of "" or 0.
			for (int i=0; i<prevbettemp.length; i++) {
				if (i==0) {
					wagerid = prevbettemp[i];
				} else if (i==1) {
					hometeam = prevbettemp[i];
				} else if (i==2) {
					awayteam = prevbettemp[i];
				} else if (i==3) {
					homeaway = prevbettemp[i];
				} else if (i==4) {
					wagertype = prevbettemp[i];
				} else if (i==5) {
					wagerline = Double.parseDouble(prevbettemp[i]);
				} else if (i==6) {
					wagerodds = Double.parseDouble(prevbettemp[i]);
				}
			}
			
			// The win-per-risk ratio follows from American odds. +150 gives 150/100 = 1.5, so
			// risking 100 wins 150. -200 gives 100/200 = 0.5, so risking 100 wins 50.
			if (wagerodds > 0) {
				//PLUS
				curRiskOdds = (wagerodds/100);
			} else {
				//MINUS
				curRiskOdds = (100/Math.abs(wagerodds));
			}
			
			dialog = new Dialog(myApp);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			// Spread and moneyline share one dialog layout. Every other type, meaning over/under,
			// uses the second layout.
			if (wagertype.equals("1") || wagertype.equals("2")) {
				//SPREAD OR MONEYLINE
				dialog.setContentView(R.layout.sportslinebet);
				dialog.setCancelable(true);
				TextView team = (TextView) dialog.findViewById(R.id.singlelineteamname);
				TextView line = (TextView) dialog.findViewById(R.id.singlelinegameline);
				TextView setline = (TextView) dialog.findViewById(R.id.singlelinegameodds);
				if (homeaway.equals("1")) {
					team.setText(hometeam);
				} else {
					team.setText(awayteam);
				}
				if (wagerodds > 0) {
					setline.setText("+"+wagerodds);
				} else {
					setline.setText(wagerodds+"");
				}
				
				// Reset for each new dialog so an earlier bet's checkbox state does not carry
				// over.
				notifycheck = false;
				CheckBox box = (CheckBox) dialog.findViewById(R.id.checknotify);
				  box.setOnClickListener(new View.OnClickListener() {
				    public void onClick(View v) {
				      // Is the view now checked?
				      boolean checked = ((CheckBox) v).isChecked();
				      
				      if (checked) {
				    	  notifycheck = true;
				      } else {
				    	  notifycheck = false;
				      }
				    }
				  });
				
				// Only spreads show a line, because a moneyline record holds the placeholder "1"
				// there.
				if (wagertype.equals("1")) {
					if (wagerline > 0) {
						line.setText("+"+wagerline);
					} else {
						line.setText(wagerline+"");
					}
				} else {
					line.setText("");
				}
				
				EditText risk = (EditText) dialog.findViewById(R.id.singlelinegamerisk);
				EditText win = (EditText) dialog.findViewById(R.id.singlelinegamewin);
				// Typing a risk fills in the win as risk times curRiskOdds, cut to an int. At
				// +150, a risk of 100 gives a win of 150.
				risk.addTextChangedListener(new TextWatcher() {

				    @Override
				    public void afterTextChanged(Editable s) {
				    	EditText risk = (EditText) dialog.findViewById(R.id.singlelinegamerisk);
						EditText win = (EditText) dialog.findViewById(R.id.singlelinegamewin);
						// The focus check stops a loop: when this watcher sets the win text, the
						// win watcher also fires but does nothing because the win field does not
						// have focus.
						if (risk.hasFocus()) {
							if (!risk.getText().toString().equals("")) {
								Double temp1 = Double.parseDouble(risk.getText().toString());
								temp1 = temp1*curRiskOdds;
								win.setText(temp1.intValue()+"");
							} else {
								win.setText("");
							}
							// The risk text is what gets submitted, so it is stored whichever
							// field the user edited.
							tempamount = risk.getText().toString();
						}
				    }

				    @Override
				    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				    }

				    @Override
				    public void onTextChanged(CharSequence s, int start, int before, int count) {
				    }
				});
				// Typing a win works backwards, setting the risk to win divided by curRiskOdds. At
				// +150, a win of 150 gives a risk of 100.
				win.addTextChangedListener(new TextWatcher() {

				    @Override
				    public void afterTextChanged(Editable s) {
				    	EditText risk = (EditText) dialog.findViewById(R.id.singlelinegamerisk);
						EditText win = (EditText) dialog.findViewById(R.id.singlelinegamewin);
						if (win.hasFocus()) {
							if (!win.getText().toString().equals("")) {
								Double temp1 = Double.parseDouble(win.getText().toString());
								temp1 = temp1/curRiskOdds;
								risk.setText(temp1.intValue()+"");
							} else {
								risk.setText("");
							}
							tempamount = risk.getText().toString();
						}
				    }

				    @Override
				    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				    }

				    @Override
				    public void onTextChanged(CharSequence s, int start, int before, int count) {
				    }
				});
			} else {
				//OU
				
				dialog.setContentView(R.layout.sportsoubet);
				dialog.setCancelable(true);
				TextView label = (TextView) dialog.findViewById(R.id.oulabel);
				TextView team = (TextView) dialog.findViewById(R.id.outeamname);
				TextView line = (TextView) dialog.findViewById(R.id.ougameline);
				TextView setline = (TextView) dialog.findViewById(R.id.ougameodds);
				if (homeaway.equals("1")) {
					label.setText("OVER");
				} else {
					label.setText("UNDER");
				}
				if (wagerodds > 0) {
					setline.setText("+"+wagerodds);
				} else {
					setline.setText(wagerodds+"");
				}
				
				notifycheck = false;
				CheckBox box = (CheckBox) dialog.findViewById(R.id.checknotify);
				  box.setOnClickListener(new View.OnClickListener() {
				    public void onClick(View v) {
				      // Is the view now checked?
				      boolean checked = ((CheckBox) v).isChecked();
				      
				      if (checked) {
				    	  notifycheck = true;
				      } else {
				    	  notifycheck = false;
				      }
				    }
				  });
				// An over/under bet covers the whole game, so both teams are shown as "away at
				// home".
				team.setText(awayteam+" at "+hometeam);
				
				// Totals are shown without a sign.
				line.setText(wagerline+"");
				
				EditText risk = (EditText) dialog.findViewById(R.id.ougamerisk);
				EditText win = (EditText) dialog.findViewById(R.id.ougamewin);
				risk.addTextChangedListener(new TextWatcher() {

				    @Override
				    public void afterTextChanged(Editable s) {
				    	EditText risk = (EditText) dialog.findViewById(R.id.ougamerisk);
						EditText win = (EditText) dialog.findViewById(R.id.ougamewin);
						if (risk.hasFocus()) {
							if (!risk.getText().toString().equals("")) {
								Double temp1 = Double.parseDouble(risk.getText().toString());
								temp1 = temp1*curRiskOdds;
								win.setText(temp1.intValue()+"");
							} else {
								win.setText("");
							}
							tempamount = risk.getText().toString();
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
				    	EditText risk = (EditText) dialog.findViewById(R.id.ougamerisk);
						EditText win = (EditText) dialog.findViewById(R.id.ougamewin);
						if (win.hasFocus()) {
							if (!win.getText().toString().equals("")) {
								Double temp1 = Double.parseDouble(win.getText().toString());
								temp1 = temp1/curRiskOdds;
								risk.setText(temp1.intValue()+"");
							} else {
								risk.setText("");
							}
							tempamount = risk.getText().toString();
						}
				    }

				    @Override
				    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				    }

				    @Override
				    public void onTextChanged(CharSequence s, int start, int before, int count) {
				    }
				});
			}
			
			// Both dialog layouts are searched for the same cancel and submit ids, so each layout
			// must define them.
			ImageButton cancel = (ImageButton) dialog.findViewById(R.id.singlelinegamecancel);
			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
				
			});
			
			ImageButton submit = (ImageButton) dialog.findViewById(R.id.singlelinegamesubmit);
			submit.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Nothing happens until an amount has been entered.
					if ( !tempamount.trim().equals("") ) {
						// The stake must not exceed the current balance. The balance is not
						// reduced here, because the server's reply replaces it.
						if (curBalance-Integer.parseInt(tempamount) >= 0) {

							String theNotify = "0";
							if (notifycheck) {
								theNotify = "1";
							}
							
							dialog.dismiss();
							String thegameid = "";
							String thegamehome = "";
							String thegameaway = "";
							String thegamehomeaway = "";
							String thegametype = "";
							double thegamespread = 0;
							double thegameodds = 0;
							// The record is read again through curSelectedLoc, which this click
							// set when the dialog opened.
							String prevbetline = lines.get(curSelectedLoc);
							String[] prevbettemp = prevbetline.split(",");
							for (int i=0; i<prevbettemp.length; i++) {
								if (i == 0) {
									thegameid = prevbettemp[i];
								} else if (i == 1) {
									thegamehome = prevbettemp[i];
								} else if (i == 2) {
									thegameaway = prevbettemp[i];
								} else if (i == 3) {
									thegamehomeaway = prevbettemp[i];
								} else if (i == 4) {
									thegametype = prevbettemp[i];
								} else if (i == 5) {
									thegamespread = Double.parseDouble(prevbettemp[i]);
								} else if (i == 6) {
									thegameodds = Double.parseDouble(prevbettemp[i]);
								}
							}
							
							// MyDialog now refers to this new progress dialog, and cancelling it
							// closes the screen just as during loading.
							MyDialog = ProgressDialog.show(myApp, "Placing Bet", " Loading. Please wait ... ", true, true, new DialogInterface.OnCancelListener() {            
					            @Override
					            public void onCancel(DialogInterface dialog) {
					                finish();
					            }
					        });
							
							// A multipart form carrying the device id, event, side, type, odds and
							// line (as double text such as "-110.0"), the stake, the notify flag
							// and "1" for the android field.
							final MultipartBody.Builder form = new MultipartBody.Builder();
							form.setType(MultipartBody.FORM);
							form.addFormDataPart("UDID", deviceId);
							form.addFormDataPart("event_id", thegameid);
							form.addFormDataPart("home_away", thegamehomeaway);
							form.addFormDataPart("wager_type", thegametype);
							form.addFormDataPart("wager_odds", thegameodds+"");
							form.addFormDataPart("wager_line", thegamespread+"");
							form.addFormDataPart("wager_amount", tempamount);
							form.addFormDataPart("notify", theNotify);
							form.addFormDataPart("android", "1");
							
							Network curBet = new Network("https://sportsbook.example/postsinglebet.php", new Network.NetworkCallbackInterfaceWithString() {
					            // The raw response body is the new balance and is parsed as an
					            // integer. It is saved with commit, a synchronous write, before
					            // the label and the alert are updated.
					            public void onDownloadFinished(JSONObject result, String thepage) {
					            	curBalance = Integer.parseInt(thepage);
					            	SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(myApp);
					                SharedPreferences.Editor ed = mPrefs.edit();
					                ed.putInt("curSportsBalance",curBalance);
					                ed.commit();
					            	TextView bal = (TextView) findViewById(R.id.balancelabel);
					    			bal.setText("Balance: " + curBalance + " ");
					            	MyDialog.dismiss();
					            	showAlert("Bet Placed!", "Your new balance is "+curBalance);
							    }

					            // On failure the stored and displayed balance stay unchanged.
					            public void onDownloadFailed(String reason) {
					            	MyDialog.dismiss();
					            	showAlert("Bet Not Confirmed", "Could not confirm the bet. Please check your connection and try again.");
					            }
					        }, (Activity) myApp);
							curBet.post(form.build());
						} else {
							showAlert("Insufficient Balance", "Please lower your bet amount.");
						}
					}
				}
				
			});
			dialog.show();
			// Runs after show so the dialog has a window, and asks for the keyboard to be shown
			// straight away for entering the amount.
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	};
}
