/*
 * Shows one of four player history views. The location extra from the caller picks a header and a
 * server endpoint; the form with the derived device ID is then posted, and the raw response text
 * is rendered as HTML in a WebView. A progress dialog covers the load, and cancelling it closes
 * the activity.
 */
package com.drarinex.casino;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.UUID;

import okhttp3.MultipartBody;

import org.json.JSONObject;

public class sportsPlayer extends Activity {

	String deviceId;
	Context myApp = this;
	ProgressDialog MyDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// The activity must be started with extras holding a location from 1 to 4; any other value
		// leaves url empty.
		int location = extras.getInt("location");
		setContentView(R.layout.mainsportsplayer);
		getDeviceID();
		MyDialog = ProgressDialog.show(myApp, "Loading",
				" Loading. Please wait ... ", true, true,
				new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface arg0) {

						sportsPlayer.this.finish();

					}
				});
		MultipartBody.Builder submitIt = new MultipartBody.Builder();

		submitIt.setType(MultipartBody.FORM);
		submitIt.addFormDataPart("UDID", deviceId);
		Log.e("Device", deviceId);
		String url = "";
		submitIt.addFormDataPart("android", "1");
		TextView headerText = (TextView) findViewById(R.id.playerheadertext);
		if (location == 1) {
			headerText.setText("Pending Wagers");
			url = "https://casino-api.example/getplayerpending.php?android=1&UDID="
					+ deviceId;
		} else if (location == 2) {
			headerText.setText("Graded Wagers");
			url = "https://casino-api.example/getplayerbets.php?android=1&UDID="
					+ deviceId;
		} else if (location == 3) {
			headerText.setText("Record by Sport");
			url = "https://casino-api.example/getplayeradvanced.php?android=1&UDID="
					+ deviceId;
		} else if (location == 4) {
			headerText.setText("Overall Winnings");
			url = "https://casino-api.example/getplayerwinnings.php?android=1&UDID="
					+ deviceId;
		}
		// The with-string callback variant is used because the body is HTML, passed on unparsed as
		// stringResult.
		Network sp = new Network(url, new Network.NetworkCallbackInterfaceWithString() {

			@Override
			public void onDownloadFinished(JSONObject result, String stringResult) {
				WebView wv = (WebView) findViewById(R.id.web_engine);
				// Every view uses the pending page's base URL, against which relative links and
				// resources in the HTML resolve.
				wv.loadDataWithBaseURL("https://casino-api.example/getplayerpending.php",stringResult, "text/html", null, "https://casino-api.example/getplayerpending.php");
				MyDialog.dismiss();

			}

			@Override
			public void onDownloadFailed(String reason) {
				MyDialog.dismiss();
				Toast.makeText(myApp, "Unable to load data. Please try again.", Toast.LENGTH_LONG).show();
			}

			

		}, this);
		sp.post(submitIt.build());

	}

	

	/**
	 * Uses the same derivation as the hub screen, so both screens send the same UDID for a device.
	 */
	public void getDeviceID() {
		final TelephonyManager tm = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
		tmDevice = ""+tm.getDeviceId();
		tmSerial = ""+tm.getSimSerialNumber();
		androidId = ""+ android.provider.Settings.Secure.getString(getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);

		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		deviceId = deviceUuid.toString();
	}
}
