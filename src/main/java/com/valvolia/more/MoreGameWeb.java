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
import com.valvolia.utils.PluginUtils;

public class MoreGameWeb extends Activity {
    private static Activity hostActivity = null;
    ProgressDialog loadingDialog;
    WebView webView;

    private void loadPage(String url) {
        if (PluginUtils.isNetworkAvailable(this)) {
            runOnUiThread(new UrlLoader(this, url));
        } else {
            showErrorPage();
        }
    }

    final void dismissLoading() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
    }

    public static void setContext(Activity activity) {
        hostActivity = activity;
    }

    public static void show(String paramString) {
        hostActivity.startActivity(new Intent(hostActivity, MoreGameWeb.class).putExtra("android.intent.extra.TEXT", paramString));
    }

    protected void showErrorPage() {
        runOnUiThread(new ErrorPageLoader(this));
    }

    public void access(String paramString) {
        try {
            if (paramString.indexOf("://") < 0) {
                String marketUrl = "market://details?id=" + paramString;
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(marketUrl)));
                return;
            } else {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(paramString)));
                return;
            }
        } catch (Exception localException) {
            // Only a package id has a store page to fall back to.
            if (paramString.indexOf("://") < 0) {
                paramString = "https://play.google.com/store/apps/details?id=" + paramString;

                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(paramString)));
            }
        }
    }

    public void makeText(String paramString) {
        Toast.makeText(this, paramString, Toast.LENGTH_SHORT).show();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        WebSettings localWebSettings = this.webView.getSettings();
        localWebSettings.setJavaScriptEnabled(true);
        localWebSettings.setLoadsImagesAutomatically(true);
        localWebSettings.setAllowFileAccess(false);
        localWebSettings.setCacheMode(1);
        localWebSettings.setDefaultTextEncodingName("utf-8");
        this.webView.requestFocus();
        this.loadingDialog = ProgressDialog.show(this, null, null);
        this.loadingDialog.setCancelable(true);
        this.loadingDialog.setContentView(new ProgressBar(this));
        PageClient localb = new PageClient(this);
        this.webView.setWebViewClient(localb);
        this.webView.addJavascriptInterface(this, "valvolia");
        String str = getIntent().getStringExtra("android.intent.extra.TEXT");
        if (str == null) {
            str = HualeFacade.Instance().getMoreUrl(this);
            loadPage(str);
        } else {
            loadPage(str);
        }
        setContentView(this.webView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void share(String paramString1, String paramString2) {
        Intent localIntent = new Intent("android.intent.action.SEND");
        localIntent.setType("text/plain");
        localIntent.putExtra("android.intent.extra.SUBJECT", paramString1);
        localIntent.putExtra("android.intent.extra.TEXT", paramString2);
        startActivity(Intent.createChooser(localIntent, paramString2));
    }
}
