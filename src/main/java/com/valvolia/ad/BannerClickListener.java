package com.valvolia.ad;

import android.view.View;

/**
 * A tap on the banner hides it; the work is posted to the UI thread because view changes must
 * run there.
 */
class BannerClickListener implements View.OnClickListener {
    final BannerAd ad;

    BannerClickListener(BannerAd ad) {
        this.ad = ad;
    }

    /**
     * Any tap hides the banner but keeps its position, so show() can bring it back.
     */
    public void onClick(View view) {
        // Posting keeps the hide on the UI thread even if the click arrives from elsewhere.
        ad.activity.runOnUiThread(new BannerHideRunnable(this));
    }
}
