package com.valvolia.ad;

import android.view.View;

/**
 * Click handler that retries a banner by asking it to show again; the work is posted to the UI
 * thread because view changes must run there.
 */
class AdRetryClickListener implements View.OnClickListener {
    final BannerAd ad;

    AdRetryClickListener(BannerAd ad) {
        this.ad = ad;
    }

    public void onClick(View view) {
        // Posting keeps the retry on the UI thread even if the click arrives from elsewhere.
        ad.activity.runOnUiThread(new AdRetryRunnable(this));
    }
}
