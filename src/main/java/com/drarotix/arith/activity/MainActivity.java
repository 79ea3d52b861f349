/*
 * Hosts the app's main web page in one WebView and keeps it in step with app state. onCreate
 * starts an update check and a RefreshScheduler timer, configures the WebView and registers with
 * ApiClient. onResume loads the start page only when a user is logged in and nothing is loaded
 * yet. A MyInfoChangedEvent delivered on the main thread asks the page to reload its personal view
 * through JavaScript, and onDestroy cancels the scheduler's timer. Every WebView lookup goes
 * through findCachedView, which remembers findViewById results by id.
 */
package com.drarotix.arith.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import common.util.ApiClient;

import app.resource.ViewIds;
import app.config.AppConfig;
import app.login2.AccountManager;
import app.login2.RefreshScheduler;
import app.myinfo.placeholder.MyInfoChangedEvent;
import app.webview.AppWebViewClient;
import app.site.SiteManager;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;

public final class MainActivity extends BaseActivity {

    /**
     * Kept so onDestroy can cancel the Timer this scheduler started.
     */
    public RefreshScheduler timerHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        app.update.check.UpdateChecker.getInstance(getApplicationContext()).checkForUpdate();

        timerHelper = new RefreshScheduler(this);
        if (timerHelper != null) {
            timerHelper.startRefreshTimer();
        }

        // Compatibility mode lets secure pages load some insecure subresources; the setter exists
        // only from Lollipop on, hence the version checks.
        int mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
        WebView webView = (WebView) this.findCachedView(ViewIds.webview);
        // Configure the web view only once; the client is stored as its tag
        if (webView != null && webView.getTag() == null) {
            AppWebViewClient webViewClient = new AppWebViewClient((Context) this, (Handler) null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(mixedContentMode);
            }
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(false);
            settings.setBuiltInZoomControls(true);
            settings.setUseWideViewPort(false);
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setTag(webViewClient);
        }

        // These settings run on every onCreate, even when the tag check above skipped
        // configuration, so DOM storage, database and JavaScript are always enabled on the view.
        WebView mainWebView = (WebView) this.findCachedView(ViewIds.webview);
        WebSettings mainSettings = mainWebView.getSettings();
        mainSettings.setDomStorageEnabled(true);
        mainSettings.setDatabaseEnabled(true);
        mainSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mainSettings.setMixedContentMode(mixedContentMode);
        }

        ApiClient.register(this);
    }

    @Override
    public void onDestroy() {
        // Cancelling the Timer and dropping the reference stops refresh ticks once the activity is
        // gone; the field is nulled even when the timer was already null.
        RefreshScheduler helper = this.timerHelper;
        if (helper != null) {
            Timer timer = helper.timer;
            if (timer != null) {
                timer.cancel();
            }
            helper.timer = null;
        }

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because WebView must be called from it. A NoSuchMethodError from
     * evaluateJavascript is printed and the event dropped instead of crashing the activity.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(MyInfoChangedEvent flag) {
        try {
            WebView webView = (WebView) this.findCachedView(ViewIds.webview);
            String script = "window.callH5({type: 'loadArithPersonalPage'})";
            webView.evaluateJavascript(script, null);
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
    }

    /**
     * Back presses walk the WebView history first. Only when it cannot go back, or for other keys
     * or auto-repeated presses, does the default handling run, such as closing the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (((WebView) this.findCachedView(ViewIds.webview)).canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ((WebView) this.findCachedView(ViewIds.webview)).goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        WebView webView = (WebView) this.findCachedView(ViewIds.webview);
        String url = webView.getUrl();
        // Load the start page only when nothing is loaded yet and the user is logged in
        if (!ApiClient.isNotEmpty(url) && AccountManager.instance.isLoggedIn()) {
            String params = AppConfig.getRequestParams();
            SiteManager env = AppConfig.getInstance();
            // A fresh nocache timestamp makes every query string unique; with a time of 1000 the
            // URL is the base URL plus "/h5v2/?nocache=1000#/app/arith/index?" followed by the
            // request params.
            String startUrl = env.getBaseUrl() + "/h5v2/?nocache=" + System.currentTimeMillis() + "#/app/arith/index?";
            ((WebView) this.findCachedView(ViewIds.webview)).loadUrl(startUrl + params);
        }

    }

    /**
     * Lazily creates the cache, then returns the stored view for id or looks it up and stores it.
     * A null lookup result is stored too, but get returns null again, so the lookup simply repeats
     * next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Map from view id to View, created on first use by findCachedView.
     */
    public HashMap viewCache;
}
