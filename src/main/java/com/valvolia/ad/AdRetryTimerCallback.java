/*
 * When its timer fires, posts a fresh show of the banner to the banner's activity UI thread.
 */
package com.valvolia.ad;

import com.valvolia.utils.ITimerCallback;

class AdRetryTimerCallback implements ITimerCallback {
    final BannerAd ad;

    AdRetryTimerCallback(BannerAd ad) {
        this.ad = ad;
    }

    public void onTimesUp(short id, Object param, int remaining) {
        ad.activity.runOnUiThread(new AdRetryTimerRunnable(this));
    }
}
