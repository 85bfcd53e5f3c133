/*
 * Close button of the full-screen ad: finishes the setup's activity, which ends the ad early.
 */
package com.valvolia.ad;

import android.view.View;

class FullScreenCloseClickListener implements View.OnClickListener {
    final FullScreenAdSetupRunnable setup;

    FullScreenCloseClickListener(FullScreenAdSetupRunnable setup) {
        this.setup = setup;
    }

    public void onClick(View view) {
        this.setup.activity.finish();
    }
}
