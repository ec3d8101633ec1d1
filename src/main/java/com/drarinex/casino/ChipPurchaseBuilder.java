package com.drarinex.casino;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The chip packs offered from a game's "not enough chips" alert. A tap on a pack closes the
 * dialog and hands the pack's index (0..3 for 50, 100, 1000 and 25000 chips) to the purchase
 * listener.
 */
public class ChipPurchaseBuilder extends Dialog {

    static final String[] PACKS = {"50 Chips", "100 Chips", "1000 Chips", "25000 Chips"};

    private DialogInterface.OnClickListener purchaseListener;

    public ChipPurchaseBuilder(Activity activity) {
        super(activity);
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, PACKS));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (purchaseListener != null) {
                    purchaseListener.onClick(ChipPurchaseBuilder.this, position);
                }
            }
        });
        setContentView(list);
    }

    public void setPurchaseListener(DialogInterface.OnClickListener listener) {
        purchaseListener = listener;
    }
}
