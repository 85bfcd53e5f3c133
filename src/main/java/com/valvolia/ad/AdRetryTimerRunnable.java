/*
 * On the UI thread, shows the banner again with its own stored listener and arguments.
 */
package com.valvolia.ad;

class AdRetryTimerRunnable implements Runnable {
    final AdRetryTimerCallback callback;

    AdRetryTimerRunnable(AdRetryTimerCallback callback) {
        this.callback = callback;
    }

    public void run() {
        this.callback.ad.show(true, this.callback.ad.listener, this.callback.ad.args);
    }
}
