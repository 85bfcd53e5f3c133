/*
 * Sleeps for LOAD_TIME_OUT milliseconds after a page starts, and shows the error page if that
 * page's finish has not cleared the owner's flag by then; an interrupt only ends the wait early.
 */
package com.valvolia.more;

import com.valvolia.define.PluginConfig;

class TimeoutThread extends Thread {
    final PageClient owner;

    TimeoutThread(PageClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(PluginConfig.LOAD_TIME_OUT);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (owner.isTimeOut) {
            owner.host.dismissLoading();
            owner.host.showErrorPage();
        }
    }
}
