/*
 * When the full-screen ad's one-shot timer fires, finishes the setup's activity, which closes the
 * ad.
 */
package com.valvolia.ad;

import com.valvolia.utils.ITimerCallback;

class FullScreenTimerCallback implements ITimerCallback {
    final FullScreenAdSetupRunnable setup;

    FullScreenTimerCallback(FullScreenAdSetupRunnable setup) {
        this.setup = setup;
    }

    public void onTimesUp(short id, Object param, int remaining) {
        this.setup.activity.finish();
    }
}
