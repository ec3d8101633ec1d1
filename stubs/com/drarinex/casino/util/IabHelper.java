// Stand-in for the in-app billing helper (util/IabHelper, not in the project): it binds the Play
// Store's billing service (whose stand-in takes no payment) and runs setup, queries and purchases.
package com.drarinex.casino.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.List;

public class IabHelper {

    /** Thrown when an operation starts while another runs; here each one ends before the next. */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    Context mContext;
    IInAppBillingService mService;

    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
    }

    /** Setup succeeds once the billing service is connected. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        mContext.bindService(serviceIntent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
                listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /** Asks the store for the owned items; the result carries its response. */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus,
            QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        int response;
        try {
            response = mService.getPurchases(3, mContext.getPackageName(), "inapp", null).getInt("RESPONSE_CODE");
        } catch (RemoteException e) {
            response = 6;
        }
        listener.onQueryInventoryFinished(new IabResult(response, "Inventory refresh, response " + response), new Inventory());
    }

    /**
     * Starts the store's purchase screen for the SKU, whose result comes to the activity's
     * onActivityResult with the request code; a store that gives none ends the purchase here.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
            String extraData) throws IabAsyncInProgressException {
        int response;
        try {
            Bundle buy = mService.getBuyIntent(3, mContext.getPackageName(), sku, "inapp", extraData);
            response = buy.getInt("RESPONSE_CODE");
            if (response == 0) {
                PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
                act.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
        } catch (RemoteException | IntentSender.SendIntentException e) {
            response = 6;
        }
        listener.onIabPurchaseFinished(new IabResult(response, "No purchase made, response " + response), null);
    }
}
