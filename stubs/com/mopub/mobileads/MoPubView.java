// Stand-in for MoPub's banner view (an ad service, not served by the registry): a blank view that
// holds the targeting keywords of its next ad request.
package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    private String keywords;

    public MoPubView(Context context) {
        super(context);
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
