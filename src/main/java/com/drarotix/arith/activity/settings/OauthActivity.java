/*
 * Hosts a WebView that opens the third-party login page given in the "url" extra. It turns on
 * JavaScript, DOM storage and database storage, and blocks mixed content where the platform
 * supports it. Stored cookies are cleared before the page loads. OauthWebViewClient gets this
 * activity and can reach loadingDialog through getLoadingDialog.
 */
package com.drarotix.arith.activity.settings;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.settings.OauthWebViewClient;
import app.ui.dialog.LoadingDialog;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.base.BaseActivity;

public class OauthActivity extends BaseActivity {
    public WebView webView;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_oauth);
        ((TextView) (this.findViewById(R.id.tv_title))).setText(R.string._third_login);
        this.webView = (WebView) this.findViewById(R.id.wv_oauth);
        this.loadingDialog = new LoadingDialog(this, this.getString(R.string.XNW_OauthActivity_1));

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21, so the check keeps older devices from
        // calling it.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebViewClient(new OauthWebViewClient(this));
        String url = this.getIntent().getStringExtra("url");
        // Older platforms need CookieSyncManager created before CookieManager is used.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        // A missing or empty url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            this.webView.loadUrl(url);
        }
    }

    public static LoadingDialog getLoadingDialog(OauthActivity activity) {
        return activity.loadingDialog;
    }
}
