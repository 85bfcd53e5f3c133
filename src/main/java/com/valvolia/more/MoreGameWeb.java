/*
 * A full-screen WebView Activity for a "more games" page. The URL comes from the launching intent
 * or, when that is absent, from the facade. A progress dialog is shown until PageClient or
 * TimeoutThread dismisses it. Loads and error pages are posted to the UI thread through UrlLoader
 * and ErrorPageLoader, so TimeoutThread can trigger them from its own thread. The Activity is
 * registered with the page as the "valvolia" script object, and access, makeText and share act on
 * the page's requests.
 */
package com.valvolia.more;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.valvolia.HualeFacade;
import com.valvolia.define.PluginConfig;
import com.valvolia.utils.PluginUtils;

public class MoreGameWeb extends Activity {
    /**
     * Static starting point for show; setContext must run before show, or show dereferences null.
     */
    private static Activity hostActivity = null;
    ProgressDialog loadingDialog;
    WebView webView;

    private void loadPage(String url) {
        // Without a network, the error page is queued straight away instead of the requested URL.
        if (PluginUtils.isNetworkAvailable(this)) {
            runOnUiThread(new UrlLoader(this, url));
        } else {
            showErrorPage();
        }
    }

    /**
     * Exceptions from dismiss are printed and swallowed, so a caller that reaches this after the
     * window is gone still continues.
     */
    final void dismissLoading() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setContext(Activity activity) {
        hostActivity = activity;
    }

    public static void show(String url) {
        hostActivity.startActivity(new Intent(hostActivity, MoreGameWeb.class).putExtra(Intent.EXTRA_TEXT, url));
    }

    protected void showErrorPage() {
        runOnUiThread(new ErrorPageLoader(this));
    }

    public void access(String target) {
        try {
            if (target.indexOf("://") < 0) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PluginConfig.GOOGLE_SCHEME + target)));
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
            }
        } catch (Exception e) {
            // Only a package id has a store page to fall back to.
            if (target.indexOf("://") < 0) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PluginConfig.GOOGLE_URL + target)));
            }
        }
    }

    public void makeText(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDefaultTextEncodingName("utf-8");
        this.webView.requestFocus();
        // The dialog is cancelable, so the user can dismiss it before the page finishes.
        this.loadingDialog = ProgressDialog.show(this, null, null);
        this.loadingDialog.setCancelable(true);
        this.loadingDialog.setContentView(new ProgressBar(this));
        this.webView.setWebViewClient(new PageClient(this));
        // Registers this Activity with the page under the name "valvolia".
        this.webView.addJavascriptInterface(this, "valvolia");
        String url = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        // Both branches load a URL; only its source differs, and the facade supplies it when the
        // intent carries none.
        if (url == null) {
            url = HualeFacade.Instance().getMoreUrl(this);
            loadPage(url);
        } else {
            loadPage(url);
        }
        setContentView(this.webView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void share(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, text));
    }
}
