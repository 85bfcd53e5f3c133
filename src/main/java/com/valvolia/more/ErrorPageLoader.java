/*
 * Runs on the UI thread: stops the current load and shows the configured error page.
 */
package com.valvolia.more;

import com.valvolia.define.PluginConfig;

class ErrorPageLoader implements Runnable {
    final MoreGameWeb host;

    ErrorPageLoader(MoreGameWeb host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.webView.stopLoading();
        host.webView.loadUrl(PluginConfig.FETCH_GAME_ERROR_URL);
    }
}
