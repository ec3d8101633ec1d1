/*
 * Shows a full-screen leaderboard that posts a multipart form to a server and rebuilds a list of
 * player rows from the JSON "players" array it gets back. onCreate reads the display density,
 * derives a device identifier, loads the balance ranking and wires two tab buttons and four period
 * buttons. Each of those buttons restyles the buttons and then reloads the list. loadData and
 * loadData1 follow the same flow: show a cancellable progress dialog, post the form through
 * Network, then on success clear the scroller and add one returnLeader row per entry. pixelDens
 * and deviceId are shared fields and must be set before any row is built or request sent, which
 * onCreate does before its first load.
 */
package com.drarinex.casino;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.UUID;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Single activity that owns the whole leaderboard screen: its buttons, its loading dialog and the
 * rows it builds at runtime.
 */
public class sportsLeader extends Activity {

    /**
     * The activity itself, used as the Context for the progress dialogs and for every view created
     * in returnLeader.
     */
    Context myApp = this;
    /**
     * Shared by both loaders and reassigned on every load; the callbacks read this field when they
     * run, so they dismiss whichever dialog was shown most recently.
     */
    ProgressDialog MyDialog;
    String deviceId;
    /**
     * Multiplier from dp to pixels; at a density of 2.0 a 50 dp size becomes 100 px.
     */
    float pixelDens;
    public void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before any content is added, so this has to come
        // before setContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Read before any layout or row code runs, because every margin and size below multiplies
        // by it.
        pixelDens = metrics.density;

        setContentView(R.layout.mainsportsleader);

        // Fills deviceId before the first request sends it as UDID.
        getDeviceID();

        // The screen opens on the balance ranking, which sends no datetype.
        loadData("https://casino.example/getleaderboardbalance.php?android=1");

        Button balancebtn = (Button) findViewById(R.id.balancebtn);
        balancebtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                LinearLayout scroller = (LinearLayout) findViewById(R.id.winningslayout);
                // Collapses the period-button bar to zero height, since periods only apply to the
                // winnings ranking.
                scroller.setLayoutParams(new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,0));

                // Marks the balance tab as selected and, on the next line, the winnings tab as
                // unselected.
                view.setBackgroundResource(R.drawable.sport_btn_sel);

                Button balancebtn = (Button) findViewById(R.id.winningsbtn);
                balancebtn.setBackgroundResource(R.drawable.sport_btn);


                loadData("https://casino.example/getleaderboardbalance.php?android=1");


            }
        });

        Button winningsbtn = (Button) findViewById(R.id.winningsbtn);
        winningsbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                LinearLayout scroller = (LinearLayout) findViewById(R.id.winningslayout);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                // Restores the period bar to its natural height with a 2 dp bottom margin; at
                // density 3 the margin is 6 px.
                params.setMargins(0,0,0,(int)(pixelDens*2));
                scroller.setLayoutParams(params);

                view.setBackgroundResource(R.drawable.sport_btn_sel);

                Button balancebtn = (Button) findViewById(R.id.balancebtn);
                balancebtn.setBackgroundResource(R.drawable.sport_btn);

                // Opening the winnings tab always starts on the three-day period, so that button
                // is highlighted to match the "3" sent below.
                offBtns();
                Button btn = (Button) findViewById(R.id.threeday);
                btn.setBackgroundResource(R.drawable.sport_btn_sel);

                loadData1("https://casino.example/getleaderboard.php?android=1","3");

            }
        });

        // datetype: 0 = all time, 1 = month, 2 = week, 3 = three days
        Button alltimebtn = (Button) findViewById(R.id.alltime);
        alltimebtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clears all period highlights first so that only the tapped button ends up
                // selected.
                offBtns();
                view.setBackgroundResource(R.drawable.sport_btn_sel);
                loadData1("https://casino.example/getleaderboard.php?android=1","0");

            }
        });

        Button monthbtn = (Button) findViewById(R.id.month);
        monthbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                offBtns();
                view.setBackgroundResource(R.drawable.sport_btn_sel);
                loadData1("https://casino.example/getleaderboard.php?android=1","1");

            }
        });

        Button weekbtn = (Button) findViewById(R.id.week);
        weekbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                offBtns();
                view.setBackgroundResource(R.drawable.sport_btn_sel);
                loadData1("https://casino.example/getleaderboard.php?android=1","2");

            }
        });

        Button threedaybtn = (Button) findViewById(R.id.threeday);
        threedaybtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                offBtns();
                view.setBackgroundResource(R.drawable.sport_btn_sel);
                loadData1("https://casino.example/getleaderboard.php?android=1","3");

            }
        });

    }

    /**
     * Posts UDID and android=1 to the given url and fills the leaderboard with the reply; backing
     * out of the indeterminate, cancelable dialog closes the whole activity.
     */
    public void loadData(String url) {
        MyDialog = ProgressDialog.show(myApp,"Loading"," Loading. Please wait ... ",true,true, new DialogInterface.OnCancelListener(){
            public void onCancel(DialogInterface p1)
            {
                finish();
            }

        });

        // Re-derives deviceId on each call, so the form always carries the current value.
        getDeviceID();

        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("UDID",deviceId);
        formBuilder.addFormDataPart("android","1");

        TextView headername = (TextView) findViewById(R.id.playerheadertext);
        headername.setText("Leaderboards");


        Network net = new Network(url, new Network.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject json) {
                // Dismissed on both success and failure so the dialog never outlives the request.
                MyDialog.dismiss();

                LinearLayout scroller = (LinearLayout) findViewById(R.id.scrollerleader);


                try {
                    JSONArray players = json.getJSONArray("players");
                    int i;

                    // Runs only after "players" was read, so a reply without that key keeps the
                    // old rows; an error partway through the loop leaves the rows added so far.
                    scroller.removeAllViews();

                    for (i=0;i<players.length();i++) {

                        JSONObject player = players.getJSONObject(i);

                        boolean isPlayer = false;

                        // Only the exact string "1" marks the signed-in player's row; a missing
                        // key throws and ends the loop in the catch below.
                        if (player.getString("isplayer").equals("1")) {
                            isPlayer = true;
                        }

                        LinearLayout temp = returnLeader(player.getString("rank"), player.getString("player_nickname"), player.getString("winnings"),player.getString("bet_count"), isPlayer,player.getString("player_id"));

                        scroller.addView(temp);
                    }
                } catch (Exception ex) {
                    Log.e("PROBLEM WITH JSON", ex.getLocalizedMessage());
                }

            }

            @Override
            public void onDownloadFailed(String error) {
                // On failure the list keeps whatever rows it showed before.
                MyDialog.dismiss();
            }
        }, this);

        net.post(formBuilder.build());
    }

    /**
     * Same as loadData but also sends datetype to choose the period; it reuses the deviceId
     * already stored instead of reading it again.
     */
    public void loadData1(String url, String datetype) {
        MyDialog = ProgressDialog.show(myApp,"Loading"," Loading. Please wait ... ",true,true, new DialogInterface.OnCancelListener(){
            public void onCancel(DialogInterface p1)
            {
                finish();
            }

        });

        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("UDID",deviceId);
        formBuilder.addFormDataPart("android","1");
        // Values follow the mapping noted above the period buttons, for example "1" for one month.
        formBuilder.addFormDataPart("datetype",datetype);

        TextView headername = (TextView) findViewById(R.id.playerheadertext);
        headername.setText("Leaderboards");


        Network net = new Network(url, new Network.NetworkCallbackInterface() {
            @Override
            public void onDownloadFinished(JSONObject json) {
                MyDialog.dismiss();

                LinearLayout scroller = (LinearLayout) findViewById(R.id.scrollerleader);


                try {
                    JSONArray players = json.getJSONArray("players");
                    int i;

                    scroller.removeAllViews();

                    for (i=0;i<players.length();i++) {

                        JSONObject player = players.getJSONObject(i);

                        boolean isPlayer = false;

                        if (player.getString("isplayer").equals("1")) {
                            isPlayer = true;
                        }

                        LinearLayout temp = returnLeader(player.getString("rank"), player.getString("player_nickname"), player.getString("winnings"),player.getString("bet_count"), isPlayer,player.getString("player_id"));

                        scroller.addView(temp);
                    }
                } catch (Exception ex) {
                    Log.e("PROBLEM WITH JSON", ex.getLocalizedMessage());
                }

            }

            @Override
            public void onDownloadFailed(String error) {
                MyDialog.dismiss();
            }
        }, this);

        net.post(formBuilder.build());
    }

    /**
     * Resets the four period buttons to the unselected drawable; the balance and winnings tabs are
     * styled by their own handlers.
     */
    public void offBtns() {
        Button btn = (Button) findViewById(R.id.alltime);
        btn.setBackgroundResource(R.drawable.sport_btn);

        btn = (Button) findViewById(R.id.month);
        btn.setBackgroundResource(R.drawable.sport_btn);

        btn = (Button) findViewById(R.id.week);
        btn.setBackgroundResource(R.drawable.sport_btn);

        btn = (Button) findViewById(R.id.threeday);
        btn.setBackgroundResource(R.drawable.sport_btn);

    }

    /**
     * Builds one horizontal row: a fixed 50 dp rank square, a nickname cell that takes the
     * leftover width, and a right-aligned column holding winnings above the bet count.
     */
    public LinearLayout returnLeader(String rank, String nickname, String winnings ,String bets, boolean isPlayer, String playerID) {
        // An empty nickname falls back to the id, so player id 42 shows as "Player 42".
        if (nickname.equals("")) {
            nickname = "Player " + playerID;
        }

        LinearLayout sportscontainer = new LinearLayout(myApp);
        sportscontainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        sportscontainer.setOrientation(LinearLayout.HORIZONTAL);

        sportscontainer.setBackgroundColor(Color.parseColor("#FFFFFF"));

        RelativeLayout sporticon = new RelativeLayout(myApp);
        // A 50 dp square with 1 dp margins on each side; at density 2 that is 100 px with 2 px
        // margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(50*pixelDens),(int)(50*pixelDens));
        params.setMargins((int)(1*pixelDens),(int)(1*pixelDens),(int)(1*pixelDens),(int)(1*pixelDens));

        sporticon.setLayoutParams(params);

        sporticon.setBackgroundResource(R.drawable.leaderside);

        TextView sportImg = new TextView(myApp);
        sportImg.setTextColor(Color.parseColor("#FFFFFF"));
        sportImg.setLayoutParams(new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        sportImg.setText(rank);
        sportImg.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        sportImg.setTextSize(16);

        sporticon.addView(sportImg);


        sportscontainer.addView(sporticon);


        LinearLayout sportdetails = new LinearLayout(myApp);


        // The signed-in player's row uses a second background colour on both detail cells so it
        // stands out from the others.
        if (isPlayer == false) {
            sportdetails.setBackgroundColor(Color.parseColor("#1b2b32"));
        } else {
            sportdetails.setBackgroundColor(Color.parseColor("#B22E2F"));
        }

        // Weight 1 lets this cell absorb all remaining width, which pushes userdetails against the
        // right edge.
        params = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
        params.setMargins(0,(int)(1*pixelDens),0,(int)(1*pixelDens));

        sportdetails.setLayoutParams(params);

        sportdetails.setOrientation(LinearLayout.VERTICAL);
        sportdetails.setGravity(Gravity.LEFT);

        TextView sportText = new TextView(myApp);
        sportText.setTextColor(Color.parseColor("#A3ABAF"));

        params = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int)(3*pixelDens),0,0,0);

        sportText.setLayoutParams(params);
        sportText.setText(nickname);
        sportText.setTextSize(16);
        sportText.setGravity(Gravity.LEFT);

        sportdetails.addView(sportText);

        sportscontainer.addView(sportdetails);

        LinearLayout userdetails = new LinearLayout(myApp);
        if (isPlayer == false) {
            userdetails.setBackgroundColor(Color.parseColor("#1b2b32"));
        } else {
            userdetails.setBackgroundColor(Color.parseColor("#B22E2F"));
        }
        // No weight here, so this column is only as wide as its longer text line.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0,(int)(1*pixelDens),0,(int)(1*pixelDens));
        userdetails.setLayoutParams(params);
        userdetails.setOrientation(LinearLayout.VERTICAL);

        userdetails.setGravity(Gravity.RIGHT);

        TextView sportText1 = new TextView(myApp);
        sportText1.setTextColor(Color.parseColor("#A3ABAF"));

        sportText1.setLayoutParams(new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        sportText1.setText(winnings);
        sportText1.setTextSize(14);
        sportText1.setGravity(Gravity.RIGHT);

        userdetails.addView(sportText1);

        TextView sportText2 = new TextView(myApp);
        sportText2.setTextColor(Color.parseColor("#A3ABAF"));

        sportText2.setLayoutParams(new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        // The count is shown as sent, so "12" becomes "12 Bets".
        sportText2.setText(bets + " Bets");
        sportText2.setTextSize(12);
        sportText2.setGravity(Gravity.RIGHT);


        userdetails.addView(sportText2);

        sportscontainer.addView(userdetails);
        return sportscontainer;

    }

    /**
     * Stores into deviceId a string derived from the telephony device id, the SIM serial and the
     * Android id; it needs the telephony system service.
     */
    public void getDeviceID() {
        final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice, tmSerial, androidId;
        // Concatenating with "" turns a null result into the text "null", so hashCode below never
        // meets a null.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();

        androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);

        // Combines the Android id, device id and SIM serial into one stable id
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        // toString yields the standard hyphenated 36-character UUID form that is posted as UDID.
        deviceId = deviceUuid.toString();
    }

}
