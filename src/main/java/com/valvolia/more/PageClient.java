/*
 * The WebViewClient for MoreGameWeb. It arms a timeout on every page start and disarms it on page
 * finish. On a load error it swaps in the error page, unless the failing URL is the error page
 * itself. It routes market links to the store app or to the store's website, and lets every other
 * link load in the WebView.
 */
package com.valvolia.more;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvolia.define.PluginConfig;
import com.valvolia.utils.PluginUtils;

class PageClient extends WebViewClient {
    final MoreGameWeb host;
    /**
     * Written on the UI thread and read by TimeoutThread, so it is volatile; true means the
     * current load has not finished.
     */
    volatile boolean isTimeOut = true;

    PageClient(MoreGameWeb host) {
        this.host = host;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.isTimeOut = false;
        host.dismissLoading();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        PluginUtils.println("On MoreGameWeb load url start : " + url);
        this.isTimeOut = true;

        new TimeoutThread(this).start();
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String errorDescription, String failingUrl) {
        Log.w("MoreGameWeb", "errorcode " + errorCode + " desc " + errorDescription + " failing url " + failingUrl);

        // Skipping the reload when the error page itself fails prevents an endless error-page
        // loop.
        if (!failingUrl.equals(PluginConfig.FETCH_GAME_ERROR_URL)) {
            host.showErrorPage();
        }
        host.dismissLoading();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean isGoogle = url.startsWith(PluginConfig.GOOGLE_MARKET);
        try {
            if (isGoogle) {
                // open market links in the store app if present, else through the https store page
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(PluginConfig.GOOGLE_PLAY_STORE_PACKAGE);

                if (host.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                    host.startActivity(intent);
                    return true;
                } else {
                    url = url.replace(PluginConfig.GOOGLE_MARKET, PluginConfig.GOOGLE_MARKET_HTTPS);
                    host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
            }
            // Returning false lets the WebView load non-market links itself.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, and true means the link is treated as handled so the
        // WebView does not load it.
        return true;
    }
}
