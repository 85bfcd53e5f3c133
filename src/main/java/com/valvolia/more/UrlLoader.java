package com.valvolia.more;

class UrlLoader implements Runnable {
    final MoreGameWeb host;
    final String url;

    UrlLoader(MoreGameWeb paramMoreGameWeb, String paramString) {
        host = paramMoreGameWeb;
        url = paramString;
    }

    @Override
    public void run() {
        host.webView.loadUrl(url);
    }
}
