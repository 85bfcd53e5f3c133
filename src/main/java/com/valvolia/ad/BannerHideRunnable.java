/*
 * Hides the banner with the banner's own listener, on the UI thread where the click listener posts
 * it.
 */
package com.valvolia.ad;

class BannerHideRunnable implements Runnable {
    final BannerClickListener clickHandler;

    BannerHideRunnable(BannerClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    public void run() {
        this.clickHandler.ad.show(false, this.clickHandler.ad.listener);
    }
}
