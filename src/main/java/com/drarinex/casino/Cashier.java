/*
 * Offers free chips when the stored balance is below 2000, shown as a dialog over a full-screen
 * window without a title. onCreate reads "curChip" from the default SharedPreferences. At 2000 or
 * more, a notice that cannot be cancelled only lets the activity finish. Below that, a list
 * offering 100, 500 or 1000 leads to buyChips, which saves the new balance and finishes.
 */
package com.drarinex.casino;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

public class Cashier extends Activity {
	int chipCount = 2000;
	Context myApp = this;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.cashier);
        
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing value reads as 2000, so the first visit lands in the refusal branch.
        chipCount = sharedPreferences.getInt("curChip", 2000);
        
        if(chipCount >= 2000){
        	
            AlertDialog.Builder builder1 = new AlertDialog.Builder(myApp);
            builder1.setMessage("You cannot purchase chips until your balance is below 2000")
                   .setCancelable(false)
                   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int which) {
                    	   finish();
                       }
                   });
           
            AlertDialog alertPurchase = builder1.create();
           
            alertPurchase.show();
        	
        }
        else{
	        final CharSequence[] items = {"Get 100", "Get 500", "Get 1000"};
	
	        AlertDialog.Builder builder = new AlertDialog.Builder(myApp);
	        // Back or an outside tap cancels the list and closes the activity, so it never stays
	        // open without a dialog.
	        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
	            public void onCancel(DialogInterface dialog) {
                	finish();
	            }
	        });
            builder.setTitle("Current Balance: " + chipCount);
	        builder.setItems(items, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int item) {
	            	if (item==0)
	                	buyChips(100);
	                else if(item==1)
	                	buyChips(500);
	                else if(item==2)
                    buyChips(1000);
	            }
	        });
	
	        builder.show();
        }
    }
    
	@Override
	public void onPause(){
		super.onPause();
	 
	}
	@Override
	public void onResume() {
		super.onResume();
    
	}
    /**
     * The balance is capped at 2000. Example: 1700 plus 500 would be 2200, so 2000 is stored.
     * commit writes synchronously, so the value is saved before finish runs.
     */
    public void buyChips(int chipAmount){
    	if((chipCount + chipAmount) > 2000)
    		chipCount = 2000;
    	else
    		chipCount += chipAmount;
    	
    	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    	SharedPreferences.Editor editor = sharedPreferences.edit();
	    editor.putInt("curChip", chipCount);
	    editor.commit();
	    finish();
    }
}
