/*
 * Sells in-game currency through in-app billing on the device's app store and credits it to a
 * balance held on a server. onCreate binds the billing service and sets up an IabHelper; once
 * setup succeeds the product list is queried, and a tapped button's tag names the product passed
 * to the purchase flow. Owned purchases are consumed through the bound IInAppBillingService when
 * the service connects and again after a successful purchase result. Each consumed product ID is
 * parsed as the amount that updateBalance posts with a device-derived ID and an MD5 checksum, and
 * the server's reply is stored in shared preferences before the activity finishes.
 */
package com.drarinex.casino;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.vending.billing.IInAppBillingService;
import com.drarinex.casino.util.IabHelper;
import com.drarinex.casino.util.IabResult;
import com.drarinex.casino.util.Inventory;
import com.drarinex.casino.util.Purchase;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

public class sportsBuy extends Activity {

	/**
	 * Non-null only between onServiceConnected and onServiceDisconnected; both consume methods
	 * dereference it.
	 */
	IInAppBillingService mService;
	
	/**
	 * Written by getDeviceID, which updateBalance calls again before each post.
	 */
	String deviceId;
	
	Context myApp = this;
	
	/**
	 * One shared progress dialog that several steps reassign; each dismiss or cancel acts on
	 * whichever dialog it holds at that moment.
	 */
	ProgressDialog MyDialog;
	
	
	IabHelper mHelper;
	

	@Override
	 	public void onCreate(Bundle savedInstanceState)
	    	{
	        
	                // Window features must be requested before content is added, so this comes
	                // before setContentView.
	                requestWindowFeature(Window.FEATURE_NO_TITLE);
	              this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                              WindowManager.LayoutParams.FLAG_FULLSCREEN);
	                
	        super.onCreate(savedInstanceState);
	        
	    

	         setContentView(R.layout.sporstbuy);
	        
	        
	        // STORE IAP SETUP
	        
	        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
	        // setPackage makes the bind intent explicit for the store package, which newer Android
	        // versions require for bindService.
	        serviceIntent.setPackage("com.android.vending");
	        // Binding completes asynchronously; consumePurchasesLaunch runs later from
	        // onServiceConnected.
	        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
	        
	        getDeviceID();
	        
	    
	        
	      // A cancellable dialog whose cancel listener does nothing; it is closed by a setup
	      // failure or by the inventory query callback.
	      MyDialog = ProgressDialog.show(myApp, "Contacting App Store",
		            " Loading. Please wait ... ", true, true,
		            new DialogInterface.OnCancelListener() {

		                @Override
		                public void onCancel(DialogInterface dialog) {

		                }
		            });
	      byte[] key = "".getBytes();
			 
			   // Swaps the case of each ASCII letter byte in place, upper to lower and lower to
			   // upper, leaving other bytes unchanged.
			   for (int i = 0; i < key.length; i++) {  
			    // lowercase  
			    if (key[i] >= 'A' && key[i] <= 'Z') {  
			     key[i] = (byte) (key[i] - 'A' + 'a');  
			    }  
			    // upcase  
			    else if (key[i] >= 'a' && key[i] <= 'z') {  
			     key[i] = (byte) (key[i] - 'a' + 'A');  
			    }  
			   }  

			   
	      
	    String base64EncodedPublicKey = new String(key);
	       	 mHelper = new IabHelper(myApp, base64EncodedPublicKey);
		        
		        mHelper.startSetup(new 
		        		IabHelper.OnIabSetupFinishedListener() {
		        public void onIabSetupFinished(IabResult result) {
		           // On setup failure the activity finishes and the dialog closes; products are
		           // queried only after a successful setup.
		           if (!result.isSuccess()) {
		                  // Oh noes, there was a problem.
		        	   finish();
		          MyDialog.dismiss();
		          
		               } else
		               {
		          
		              // Hooray, IAB is fully set up!  
		          
		          querySKUs();
		      
		               }
		          }
		    });


	    }

	public void querySKUs()
	      {

	      // Product IDs are numeric strings because the consume methods parse productId as the
	      // amount to add, e.g. "2500" adds 2500.
	      List<String> additionalSkuList = new ArrayList<String>();
		    additionalSkuList.add("1000");
		    additionalSkuList.add("10000");
		    additionalSkuList.add("100000");
		  	    
		    additionalSkuList.add("2500");
		    additionalSkuList.add("25000");
		    additionalSkuList.add("500000");
		           
		      
		    IabHelper.QueryInventoryFinishedListener mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
		        public void onQueryInventoryFinished(IabResult result,
		              Inventory inventory) {
		           
		            // The loading dialog closes whether the query succeeded or failed.
		            MyDialog.dismiss();
		            
		          if (result.isFailure()) {
		                // Handle failure to query inventory.
		            	
		            	
		            	
		            	return;
		            	
		          }
		          else
		          {
		        	  Log.e("Result", result.getMessage());
		          }
		            
		        }
		      }; 
		      
		      
		       
		      try {
				// If another async operation is already running, the exception is caught and no
				// query is made.
				mHelper.queryInventoryAsync(true, additionalSkuList,
				                    new ArrayList(), mQueryFinishedListener);
			} catch (IabHelper.IabAsyncInProgressException e) {
			}
	    }

	public void buy(View button) throws RemoteException, IntentSender.SendIntentException
	      {
	      // The tapped view's tag must hold the product ID, so every buy button in the layout
	      // needs one.
	      String name = button.getTag().toString();
	     
	      buySku(name);
	      
	    }

	public void buySku(String name)
	      {
	      
	    
	      
	      try {
			// Request code 1001 is the one onActivityResult checks for.
			mHelper.launchPurchaseFlow(this, name, 1001, 
					mPurchaseFinishedListener, "1234");
		} catch (IabHelper.IabAsyncInProgressException e) {
			 
			Log.e("ERROR", e.getLocalizedMessage());
		}
	            
	     
	    }

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new
	      IabHelper.OnIabPurchaseFinishedListener() {
	    public void onIabPurchaseFinished(IabResult result, Purchase info) {
	      // Only failures are handled here; crediting a completed purchase goes through
	      // onActivityResult and consumePurchases.
	      if (result.isFailure()) {
	    	  showAlert("Error", result.getMessage());
	        return;
	      }
	    }
	};


	ServiceConnection mServiceConn = new ServiceConnection() {
	    @Override
	    public void onServiceDisconnected(ComponentName name) {
	        mService = null;
	    }

	    @Override
	    public void onServiceConnected(ComponentName name,
	            IBinder service) {
	        // Wraps the binder and then consumes any owned items, so purchases left unconsumed
	        // earlier are credited at startup.
	        mService = IInAppBillingService.Stub.asInterface(service);
	        
	        consumePurchasesLaunch();
	    }
	};


	@Override
	    	public void onActivityResult(int requestCode, int resultCode, Intent data)
	    	{
	    // Only results for request code 1001 with RESULT_OK lead to consumption; every other
	    // result is ignored.
	    if (requestCode == 1001) {
	        int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
	        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
	        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

	        if (resultCode == RESULT_OK) {
	            try {
	                // Parsing acts as a check: if the purchase data is not valid JSON, the
	                // exception skips the dialog and the consumption.
	                JSONObject jo = new JSONObject(purchaseData);
	                
	            	 MyDialog = ProgressDialog.show(myApp, "Completing Purchase",
	 		            " Loading. Please wait ... ", true, true,
	 		            new DialogInterface.OnCancelListener() {

	 		                @Override
	 		                public void onCancel(DialogInterface dialog) {

	 		                }
	 		            });
	            	
	                consumePurchases();
	                
	                
	                
	            }
	        catch (JSONException e)
	        	{
		            e.printStackTrace();
		        }
	        
	        }

	        
	        }
	   
	    	
	    	}

	public void consumePurchasesLaunch()
	    	{
        	    try {
        // Asks the bound service for the app's owned in-app items; response code 0 means success,
        // and the list then holds one JSON string per purchase.
        Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", "1");
        int response = ownedItems.getInt("RESPONSE_CODE");
   
        if (response == 0) {
            ArrayList<String> ownedSkus =
            ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
 
           
 
            for (String data : ownedSkus) {
                try {
                    JSONObject jo = new JSONObject(data);
                    String token = jo.getString("purchaseToken");
                    // Consuming by purchaseToken lets the item be bought again; the amount is
                    // credited only when the call returns 0.
                    int message = mService.consumePurchase(3, getPackageName(), token);

                    if ( message == 0) {
                        
                        // productId must be numeric; a NumberFormatException is not caught here.
                        int toAdd = Integer.parseInt(jo.getString("productId")) ;
                    	updateBalance(toAdd);
                    	
                    	  MyDialog = ProgressDialog.show(myApp, "Updating Balance",
              		            " Loading. Please wait ... ", true, true,
              		            new DialogInterface.OnCancelListener() {

              		                @Override
              		                public void onCancel(DialogInterface dialog) {

              		                }
              		            });
                        
                        
                        
                        
                    } else {
                        Log.e("CONSUME", "FAILED");
                        
                    }
                }
           
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        }
    }
    catch (RemoteException e) {
        e.printStackTrace();
    }
    
    // Cancels whatever MyDialog holds now: the store loading dialog if nothing was consumed,
    // otherwise the last balance dialog shown.
    MyDialog.cancel();
    }

	public void consumePurchases()
	    	{
        	    try {
        // The same consume-and-credit pass as consumePurchasesLaunch, run after a completed
        // purchase; each failure path cancels the current dialog.
        Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", "1");
        int response = ownedItems.getInt("RESPONSE_CODE");
   
        if (response == 0) {
            ArrayList<String> ownedSkus =
            ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
 
           
 
            for (String data : ownedSkus) {
                try {
                    JSONObject jo = new JSONObject(data);
                    String token = jo.getString("purchaseToken");
                    int message = mService.consumePurchase(3, getPackageName(), token);

                    if ( message == 0) {
                        Log.e("Product", jo.getString("productId"));
                    	 int toAdd = Integer.parseInt(jo.getString("productId")) ;
                    	updateBalance(toAdd);
                    	// Closes the "Completing Purchase" dialog before the balance dialog
                    	// replaces it.
                    	MyDialog.cancel();
                    	  MyDialog = ProgressDialog.show(myApp, "Updating Balance",
                  		            " Loading. Please wait ... ", true, true,
                  		            new DialogInterface.OnCancelListener() {

                  		                @Override
                  		                public void onCancel(DialogInterface dialog) {

                  		                }
                  		            });
                    	
                    	
                        
                    } else {
                    	
                    	MyDialog.cancel();
                        Log.e("CONSUME", "FAILED");
                    }
                }
           
            catch (JSONException e) {
            	MyDialog.cancel();
                e.printStackTrace();
            }
        }
        }
    }
    catch (RemoteException e) {
    	MyDialog.cancel();
        e.printStackTrace();
        
    }
    }

	public void updateBalance(int toAdd)
		{
    	getDeviceID();
    	
    	// Multipart form carrying the device ID, a platform flag, the amount, the checksum and its
    	// timestamp.
    	MultipartBody.Builder post = new MultipartBody.Builder();
    	post.setType(MultipartBody.FORM);

    	post.addFormDataPart("UDID", deviceId);
    	post.addFormDataPart("android", "1");
    	
    	// hh is a 12-hour hour with no AM/PM marker, so 2 a.m. and 2 p.m. both format as 02.
    	String curDateTime = new SimpleDateFormat("ddMMyyyyhhmmss").format(new Date());
    	// The checksum input is timestamp + device ID + amount + a fixed suffix; the same
    	// timestamp string is also sent in the datetime field.
    	String checkSum1 = curDateTime +deviceId + toAdd +"CHECKSUM_SALT_PLACEHOLDER";
    	String checkSum = md5(checkSum1);
    	post.addFormDataPart("add", ""+toAdd);
    	post.addFormDataPart("cs", checkSum);
    	post.addFormDataPart("datetime", curDateTime);
    	
    	
    	Network addGold = new Network("https://casino.example/player_add_android.php", 
    			new Network.NetworkCallbackInterface()
		    {
		 
		        @Override
		        public void onDownloadFinished(JSONObject response)
		        {
		            MyDialog.dismiss();
		        	try
		            {
		        		SharedPreferences appPrefs = PreferenceManager.getDefaultSharedPreferences(myApp);
		        		SharedPreferences.Editor ed = appPrefs.edit();
		        		int res = response.getInt("result");
		        		// Result 99 additionally stores the amount under sportsBuyAdd; the balance
		        		// is stored in every case, and a missing key or non-numeric balance shows
		        		// the alert and keeps the activity open.
		        		if(res == 99)
		        		{
		        			ed.putInt("sportsBuyAdd", response.getInt("amount"));
		        			ed.commit();
		        		}
		        		
		        		ed.putInt("curSportsBalance", Integer.parseInt(response.getString("balance")));
		        		ed.commit();
		        		
		        		// The activity finishes only after the preferences have been committed.
		        		finish();
		        		

		            }
		            catch(Exception e)
		            {
	    				showAlert("Error", "There was an error parsing your data.  Please try again later.");
		            }
		        }
		 
		        @Override
		        public void onDownloadFailed(String error)
		        {
		            // On failure only the dialog closes; nothing is stored and the activity stays
		            // open.
		            MyDialog.dismiss();
		            
		        }
		    }, this);
    	addGold.post(post.build());
		
		}

	public void getDeviceID()
		    
			{
		
		TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		
		final String tmDevice, tmSerial, tmPhone, androidId;
		
		// Prefixing "" turns a null result into the text "null", so the hashCode calls below
		// cannot fail.
		tmDevice = "" + tm.getDeviceId();
		
		tmSerial = "" + tm.getSimSerialNumber();
		
		androidId = "" + Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
		
		// Most significant bits come from the Android ID hash; least significant bits come from
		// the device-ID hash shifted left 32 and OR-ed with the SIM serial hash, so the same
		// inputs always give the same ID.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		
		// This local shadows the field, which is assigned just below.
		String deviceId = deviceUuid.toString();
		
		
		 this.deviceId = deviceId;
		
		
		
		}


	/**
	 * Returns the MD5 digest as lowercase hex, two digits per byte (32 characters), or an empty
	 * string if MD5 is unavailable.
	 */
	public final static String md5(final String s)
	    {
	    final String MD5 = "MD5";
	    try {
	        // Create MD5 Hash
	        MessageDigest digest = java.security.MessageDigest
	            .getInstance(MD5);
	        // getBytes uses the platform's default charset.
	        digest.update(s.getBytes());
	        byte messageDigest[] = digest.digest();
	        
	        // Create Hex String
	        StringBuffer hexString = new StringBuffer();
	        for (int i = 0; i < messageDigest.length; i++) {
	            // Masking with 0xFF stops sign extension: byte -1 gives "ff", not "ffffffff", and
	            // 0x0A gives "a", which is padded to "0a".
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




	//Called when the activity starts
	@Override
	public void onStart()
	    	{
        	                                                   
	        super.onStart();

	    }


	    //Called when the activity stops
	@Override
	public void onStop()
	    	{
        	                                                                
	        super.onStop();

	  
	    
							                            
	    }

	  
	        @Override
		  public void onDestroy()
	        {
	        	super.onDestroy();                 
	        	 
	        	// Unbinds only while a connection is recorded; after onServiceDisconnected the
	        	// field is null and the unbind is skipped.
	        	if (mService != null) {
	            unbindService(mServiceConn);
	        }
	    
	    }
	        public void showAlert(String title,String message) {

	            // Shows a simple alert whose OK button only closes it.
	            new AlertDialog.Builder(myApp)

	            .setTitle(title)

	            .setMessage(message)

	            .setPositiveButton("OK", new DialogInterface.OnClickListener() {

	                public void onClick(DialogInterface dialog, int which) { }

	            })

	            .show();

	      }



	}
