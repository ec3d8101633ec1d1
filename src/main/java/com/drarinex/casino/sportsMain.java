/*
 * Runs the sports-betting hub screen. On each start that isn't a return from a rewarded ad, it
 * posts the device's derived ID to the server, shows the returned balance and caches it in default
 * shared preferences, and asks for a nickname when the server has none. A rewarded interstitial is
 * requested in onCreate; the free-points panel is shown while a filled ad is held, and the reward
 * callback posts a 25-point credit signed with an MD5 checksum. Buttons open the bet, history,
 * teaser and leaderboard screens, and returning from the bet and buy screens refreshes the label
 * from the cached balance. deviceId is set by getDeviceID and sent with every request.
 */
package com.drarinex.casino;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.MultipartBody;

import org.json.JSONObject;

public class sportsMain extends CasinoBaseActivity {

	/**
	 * Set by getDeviceID to a UUID string built from hashes of telephony and Android identifiers,
	 * and sent as the UDID form field.
	 */
	String deviceId;
	Context myApp = this;
	/**
	 * Shared by every request in this class, so each network callback dismisses whichever dialog
	 * was stored last.
	 */
	ProgressDialog MyDialog;
	/**
	 * Last balance parsed from a server reply or read back from preferences.
	 */
	int curBalance;
    /**
     * Filled ad kept from onRequestFilled; it stays null until the first fill, and the free button
     * and onStart both check it.
     */
    AdColonyInterstitial fetched_ad;
    RelativeLayout freepointslayout;
    /**
     * Set just before the ad is shown, so the onStart that follows the ad closing skips the
     * balance check once.
     */
    boolean isReward = false;

	/**
	 * Filled lazily by getTracker, so each tracker name gets one tracker per activity instance.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature and fullscreen flags are set before super.onCreate and
		// setContentView, because requestWindowFeature must run before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainsports);
        // Looked up before the ad listeners are built, since both callbacks change its visibility.
        freepointslayout = findViewById(R.id.freepointslayout);
        AdColony.configure( this, "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID" );
        AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                // Ad passed back in request filled callback, ad can now be shown
                fetched_ad = ad;
                freepointslayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                // Ad request was not filled
                freepointslayout.setVisibility(View.GONE);
                Log.e("AdColony Failed",zone.getZoneID());
            }
        };
        // On reward it hides the panel and posts a 25-point credit, whose reply then updates the
        // label and the cached balance.
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(final AdColonyReward reward) {
                Log.e("OnReward","Done");
                freepointslayout.setVisibility(View.GONE);
                updateBalance(25);

            }
        });
        // Request an interstitial ad from AdColony
        AdColony.requestInterstitial( "YOUR_ADCOLONY_ZONE_ID", listener, new AdColonyAdOptions()

                .enableConfirmationDialog( true )
                .enableResultsDialog( true ));
        ImageButton freeButton = findViewById(R.id.sportsfreepoints);
        freeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.e("Click","now");
                // With no filled ad the user only sees an error dialog; no new ad request is made
                // here.
                if (fetched_ad!=null) {

                    // Raised before show so that onStart, which runs again when the ad activity
                    // closes, does not repeat the balance fetch.
                    isReward = true;
                    fetched_ad.show();
                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            myApp);
                    alert.setTitle("Error");
                    alert.setMessage("No ad available.");
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {

                        }
                    });
                    alert.show();
                }

            }
        });
        // Fills deviceId early; each request path also calls it again before building its form.
        getDeviceID();
        Tracker t = getTracker(TrackerName.APP_TRACKER);
        // Set screen name.
        t.setScreenName(this.getClass().getSimpleName());
        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());
	}


    /**
     * Posts an add-points form. The checksum is the MD5 of the timestamp, device ID, amount and a
     * fixed salt joined in that order, so the server can recompute it from the same fields. For
     * add 25 the hashed text is the 14-character timestamp, then the UUID string, then "25", then
     * the salt. A reply with result 99 also stores its amount under sportsBuyAdd, and every reply
     * that parses updates the label and curSportsBalance.
     */
    public void updateBalance(int add) {

		getDeviceID();
		MultipartBody.Builder submitIt = new MultipartBody.Builder();

		submitIt.setType(MultipartBody.FORM);
		submitIt.addFormDataPart("UDID", deviceId);
		submitIt.addFormDataPart("android", "1");
		// The same datetime string is both hashed and sent, so both sides hash identical text.
		String datetime = new SimpleDateFormat("ddMMyyyyhhmmss")
				.format(new Date());
		String cs = md5(datetime + deviceId + add + "YOUR_CHECKSUM_SALT");
		submitIt.addFormDataPart("add", "" + add);
		submitIt.addFormDataPart("cs", cs);
		submitIt.addFormDataPart("datetime", datetime);
		// Cancelling the progress dialog closes the whole activity, not just this request.
		MyDialog = ProgressDialog.show(myApp, "Updating Balance",
				" Loading. Please wait ... ", true, true,
				new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface arg0) {

						sportsMain.this.finish();

					}
				});
		String url = "https://casino-api.example/player_add_android.php?android=1";
		Network sp = new Network(url, new Network.NetworkCallbackInterface() {

			@Override
			public void onDownloadFinished(JSONObject result) {
				MyDialog.dismiss();
				try {
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(myApp);
					SharedPreferences.Editor eprefs = prefs.edit();
					// Only result code 99 records the amount; other codes still go on to the
					// balance update.
					if (result.getInt("result") == 99) {
						eprefs.putInt("sportsBuyAdd", result
								.getInt("amount"));
						eprefs.commit();
					}
					// The balance arrives as a string and must parse as an int; a non-numeric
					// value lands in the catch and shows the parse error.
					curBalance = Integer.parseInt(result.getString("balance"));
					TextView balance = findViewById(R.id.balancelabel);
					balance.setText(result.getString("balance"));
					eprefs.putInt("curSportsBalance", curBalance);
					eprefs.commit();
				} catch (Exception e) {
					Log.e("Exception", e.getLocalizedMessage());
					showMessage("Error", "There was an error parsing your data.  Please try again later.");
				}

			}

			@Override
			public void onDownloadFailed(String reason) {
				// On failure only the dialog closes; the label keeps its old value and no message
				// is shown.
				Log.e("Fail", reason);
				MyDialog.dismiss();
			}

		}, this);
		sp.post(submitIt.build());
	}

	/**
	 * Returns the lowercase hex MD5 of the string's bytes in the platform default charset: 32
	 * characters for the 16-byte digest, or an empty string if the MD5 algorithm is unavailable.
	 */
	public static final String md5(final String s) {
		final String MD5 = "MD5";
		try {
			// Create MD5 Hash
			MessageDigest digest = MessageDigest.getInstance(MD5);
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xFF turns a negative byte into 0 to 255; a byte of 0x0A gives "a",
				// which the loop pads to "0a", so each byte takes exactly two hex digits.
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

    /**
     * Enum used to identify the tracker that needs to be used for tracking.
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }
    /**
     * Synchronized so that concurrent callers can't create two trackers for one name. Every name
     * is built from the same global_tracker config, so the names only separate cache entries.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }
	@Override
	public void onStart() {
		super.onStart();
        // Returning from the rewarded ad only clears the flag; any other start fetches the balance
        // again.
        if (isReward) {
            isReward = false;
        } else {
            isReward = false;
            getDeviceID();
            MyDialog = ProgressDialog.show(myApp, "Checking Balance",
                    " Loading. Please wait ... ", true, true,
                    new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface arg0) {

                            sportsMain.this.finish();

                        }
                    });

            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(this);
            // Sent as android_push_id; it is "0" when no GCMID has been saved.
            String alreadyRunForms = prefs.getString("GCMID", "0");
            MultipartBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("android", "1")
                    .addFormDataPart("UDID", deviceId)
                    .addFormDataPart("android_push_id", alreadyRunForms)
                    .build();
            String url = "https://casino-api.example/playerlaunchnew.php";
            Network sp = new Network(url, new Network.NetworkCallbackInterface() {

                @Override
                public void onDownloadFinished(JSONObject result) {
                    MyDialog.dismiss();
                    try {
                        // The label and the cached balance are updated before the nickname check,
                        // so they hold even when the nickname prompt follows.
                        TextView text = findViewById(R.id.balancelabel);
                        text.setText(result.getString("balance"));
                        curBalance = Integer.parseInt(result.getString("balance"));

                        SharedPreferences prefs = PreferenceManager
                                .getDefaultSharedPreferences(myApp);
                        SharedPreferences.Editor eprefs = prefs.edit();
                        eprefs.putInt("curSportsBalance", curBalance);
                        eprefs.commit();

                        // A blank nickname opens the prompt and skips the points message and the
                        // ad-panel refresh for this start.
                        if (result.getString("nickname").trim().equals("")) {
                            alertNickname(false);
                        } else {
                            // balance_add is read as an int for the test and as a string for the
                            // message; a nonzero value reports points added while away.
                            if (result.getInt("balance_add") != 0) {
                                showMessage("Free Points!", "While you were away " + result.getString("balance_add") + " points were added to your account!");
                            }
                            if (fetched_ad!=null) {
                                // An expired ad only hides the panel; fetched_ad keeps its
                                // reference.
                                if (fetched_ad.isExpired()) {
                                    freepointslayout.setVisibility(View.GONE);
                                } else {
                                    freepointslayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                freepointslayout.setVisibility(View.GONE);
                            }
                        }

                    } catch (Exception e) {
                        showMessage("Error", "There was an error parsing your data.  Please try again later.");
                    }
                }

                @Override
                public void onDownloadFailed(String reason) {

                    Log.e("Failed", "now");
                    MyDialog.dismiss();
                    showMessage("Error", "Could not check your balance.  Please try again later.");
                }

            }, this);
            sp.post(body);
        }
	}
    /**
     * Network callbacks can call this from any thread. The dialog is built on the UI thread and
     * skipped once the activity is finishing, so it is never attached to a closing window.
     */
    public void showMessage(final String title, final String message) {
        this.title = title;
        this.message = message;
        runOnUiThread(new Runnable() {
            public void run() {

                if (!sportsMain.this.isFinishing()) {
                    //show dialog
                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            sportsMain.this);
                    alert.setTitle(sportsMain.this.title);
                    alert.setMessage(sportsMain.this.message);
                    alert.setPositiveButton(
                            "OK",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                }
                            });
                    alert.show();
                }

            }
        });

    }
    /**
     * Hold the latest showMessage text until the posted Runnable reads it.
     */
    String message,title;
    /**
     * Ignores the request and result codes, so any returning child (bet screens with 1234, buy
     * screen with 5548) refreshes the label from curSportsBalance. It falls back to 2000 when
     * nothing is stored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        curBalance = prefs.getInt("curSportsBalance", 2000);

        TextView balance = (TextView) findViewById(R.id.balancelabel);
        balance.setText("" + curBalance);
    }
    /**
     * taken selects the retry wording. The dialog posts the entered text as the nickname and calls
     * itself again with true when the reply status is "0", repeating until a nickname is accepted
     * or the user cancels.
     */
    public void alertNickname(boolean taken) {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        if (taken) {
            alert.setTitle("Nickname Taken");
            alert.setMessage("Please enter a different nickname");
        } else {
            alert.setTitle("No Nickname");
            alert.setMessage("Please enter a nickname for high score tracking.");
        }
		// Set an EditText view to get user input
		final EditText input = new EditText(this);
		alert.setView(input);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				final String value = input.getText().toString();

				// Replaces MyDialog, so this request's callback dismisses this dialog.
				MyDialog = ProgressDialog.show(myApp, "Updating Nickname",
						" Loading. Please wait ... ", true, true,
						new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface arg0) {

								sportsMain.this.finish();

							}
						});
				MultipartBody.Builder submitIt = new MultipartBody.Builder();

				submitIt.setType(MultipartBody.FORM);
				// Uses the deviceId already set by the onStart that led here; it isn't recomputed.
				submitIt.addFormDataPart("UDID", deviceId);
				submitIt.addFormDataPart("nickname", value);
				String url = "https://casino-api.example/setnickname.php";
				Network sp = new Network(url, new Network.NetworkCallbackInterface() {

					@Override
					public void onDownloadFinished(JSONObject result) {
						
						MyDialog.dismiss();
						try {
							if (result.getString("status").equals("0")) {
								alertNickname(true);
							}
						} catch (Exception e) {
							// A missing or unreadable status is otherwise ignored.
							MyDialog.dismiss();
						}

					}

					@Override
					public void onDownloadFailed(String reason) {
						MyDialog.dismiss();
						showMessage("Error", "Could not update your nickname.  Please try again later.");
					}

				}, sportsMain.this);
				sp.post(submitIt.build());

			}
		});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Canceled.
					}
				});

		alert.show();

	}
    public void freeClick(View view) {

    }

	/**
	 * Request code 1234 is shared by straight and parlay bets; onActivityResult doesn't tell them
	 * apart.
	 */
	public void singleBetClick(View view) {
		Intent one = new Intent(myApp, sportsSingle.class);
		startActivityForResult(one, 1234);
	}

	public void parlayClick(View view) {
		Intent one = new Intent(myApp, sportsParlay.class);
		startActivityForResult(one, 1234);
	}

	/**
	 * The location extra picks which history view sportsPlayer loads: 1 to 4 for pending, graded,
	 * record and winnings.
	 */
	public void pendingClick(View view) {
		Intent one = new Intent(myApp, sportsPlayer.class);
		one.putExtra("location", 1);
		startActivity(one);
	}

	public void gradedClick(View view) {
		Intent one = new Intent(myApp, sportsPlayer.class);
		one.putExtra("location", 2);
		startActivity(one);
	}

	public void recordClick(View view) {
		Intent one = new Intent(myApp, sportsPlayer.class);
		one.putExtra("location", 3);
		startActivity(one);
	}

	public void winningsClick(View view) {
		Intent one = new Intent(myApp, sportsPlayer.class);
		one.putExtra("location", 4);
		startActivity(one);
	}

	/**
	 * The sport extra is 1 from this button and 2 from the basketball handler; the teaser screen
	 * reads it.
	 */
	public void footballClick(View view) {
		Intent one = new Intent(myApp, sportsTeaser.class);
		one.putExtra("sport", 1);
		startActivity(one);
	}

	public void basketballClick(View view) {
		Intent one = new Intent(myApp, sportsTeaser.class);
		one.putExtra("sport", 2);
		startActivity(one);
	}

	public void leaderClick(View view) {
		Intent one = new Intent(myApp, sportsLeader.class);
		startActivity(one);
	}

	/**
	 * Each list item opens a matching explanatory web page in the browser; cancelling the dialog
	 * does nothing.
	 */
	public void howtoClick(View view) {
		final String[] items = new String[] { "Straight Bet", "Parlay",
				"Teaser" };
		AlertDialog.Builder alert = new AlertDialog.Builder(myApp);
		alert.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {

			}

		});
		alert.setTitle("Select a bet type:");
		alert.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					Uri uri = Uri
							.parse("http://sportsgambling.about.com/od/sportsgambling101/a/introsprds.htm");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} else if (which == 1) {
					Uri uri = Uri
							.parse("http://sportsgambling.about.com/od/advancedtheory/a/parlays.htm");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} else if (which == 2) {
					Uri uri = Uri
							.parse("http://sportsgambling.about.com/od/advancedtheory/a/teasers.htm");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}

			}
		});
		alert.show();
	}

	/**
	 * Started for a result with code 5548, so the label refreshes from the cached balance on
	 * return.
	 */
	public void getPoints(View view) {
		Intent one = new Intent(myApp, sportsBuy.class);
		startActivityForResult(one, 5548);
	}

	/**
	 * Folds three identifiers into one UUID. The Android ID's string hash fills the high 64 bits,
	 * and the device ID's hash shifted up 32 and ORed with the SIM serial hash fills the low 64.
	 * Each value is prefixed with "", so a null becomes the text "null" before hashing.
	 */
	public void getDeviceID() {
		final TelephonyManager tm = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = ""
				+ android.provider.Settings.Secure.getString(
						getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);

		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		deviceId = deviceUuid.toString();
	}

	@Override
	public void onStop() {
		super.onStop();

	}
}
