/*
 * Runs on the UI thread to load one URL into the host's WebView.
 */
package com.valvolia.more;

class UrlLoader implements Runnable {
    final MoreGameWeb host;
    final String url;

    UrlLoader(MoreGameWeb host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public void run() {
        host.webView.loadUrl(url);
    }
}
