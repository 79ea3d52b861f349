/*
 * Hosts a WebView page whose address comes from the "url" extra, with AppConfig request parameters
 * appended. Page script reaches the app through a bridge named callApp, which posts messages to
 * UiMessageHandler to show the share button or toggle the title bar. onCreate configures the
 * settings, loads the page, installs the clients and queues a 15-second timeout. TimeoutHandler
 * then dismisses a loading dialog that is still showing and fills an empty title. Outside helpers
 * reach private state through the companion accessors, and every onResume asks the page to reload
 * its data.
 */
package com.drarotix.arith.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import app.config.AppConfig
import app.config.JsCheckCallback
import app.config.TouchAreaHelper
import common.util.ApiClient
import app.ui.web.BackClickListener
import app.ui.web.ShareClickListener
import app.ui.web.WebCallbackHandler
import app.ui.web.WebDownloadListener
import app.ui.web.WeiboChromeClient
import app.ui.web.WeiboWebViewClient
import app.ui.web.bridge.WebJsBridge
import com.drarotix.arith.R
import com.drarotix.arith.activity.base.BaseActivity
import java.lang.ref.WeakReference

class WebWeiboActivity : BaseActivity() {
    /**
     * Set in onCreate; members that use !! on it throw if they run before that.
     */
    private var webView: WebView? = null
    private var titleView: TextView? = null

    /**
     * Starts false and is read or written only through the companion isPageLoaded and
     * setPageLoaded.
     */
    private var pageLoaded = false

    private var shareButton: ImageView? = null

    private val timeoutHandler = TimeoutHandler(this)

    var closeButtonShown = true

    fun showShareButton() {
        shareButton?.visibility = View.VISIBLE
        // Each call installs a new ShareClickListener, replacing the previous one.
        shareButton?.setOnClickListener(ShareClickListener(this))
    }

    private val uiHandler = UiMessageHandler(this)
    val jsCallback = WebCallbackHandler(this)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_aboutpage)

        val backButton = findViewById<ImageView>(R.id.iv_close)
        shareButton = findViewById(R.id.iv_share)
        // Defaults to true when the intent has no such extra.
        closeButtonShown = intent.getBooleanExtra("isCloseButtonShow", true)
        titleView = findViewById(R.id.tv_about_title)
        // Starting with an empty title lets TimeoutHandler detect that nothing set one and fill in
        // a fallback.
        titleView!!.text = ""

        // This is the same iv_close view as backButton; it is hidden with GONE when the extra is
        // false.
        val closeButton = findViewById(R.id.iv_close) as View
        closeButton.visibility = if (closeButtonShown) View.VISIBLE else View.GONE
        TouchAreaHelper.expandTouchArea(this, closeButton)
        closeButton.setOnClickListener(BackClickListener(this))

        webView = findViewById(R.id.wv_qun_about)
        val settings = webView!!.settings
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        // Below this API level JavaScript keeps the WebView default, which is off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.javaScriptEnabled = true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With NEVER_ALLOW, a secure page will not load insecure subresources.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        val url = intent.getStringExtra("url")
        val requestParams = AppConfig.getRequestParams()
        // Appends with "?" or "&" depending on whether a query already exists: "a/b" becomes
        // "a/b?" plus the params, and "a/b?x=1" becomes "a/b?x=1&" plus the params.
        val finalUrl = StringBuilder(url).
                append(if (url.contains("?")) "&" else "?").
                append(requestParams).toString()
        BaseActivity.logDebug(this, finalUrl)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The bridge is registered before loadUrl so that the first page load already exposes
        // callApp.
        webView!!.addJavascriptInterface(WebJsBridge(uiHandler), "callApp")
        webView!!.loadUrl(finalUrl)
        webView!!.webViewClient = WeiboWebViewClient(this, this, null)
        webView!!.webChromeClient = WeiboChromeClient(this)
        webView!!.setDownloadListener(WebDownloadListener(this))
        // The delay is 15000 ms, that is 15 s, after which TimeoutHandler receives
        // MSG_LOAD_TIMEOUT.
        timeoutHandler.sendEmptyMessageDelayed(TimeoutHandler.MSG_LOAD_TIMEOUT, 15000)
    }

    override fun onDestroy() {
        val webView = this.webView
        if (webView != null) {
            // The view is detached from its parent before it is destroyed; the cast assumes the
            // parent is a ViewGroup.
            val parent = webView.parent
            (parent as ViewGroup).removeView(webView)
            webView.stopLoading()
            val settings = webView.settings
            settings.javaScriptEnabled = false

            webView.tag = null
            webView.clearHistory()
            webView.loadUrl("about:blank")
            webView.removeAllViews()

            webView.destroy()
        }
        // Drops any pending bridge messages so that no UI call runs against a destroyed activity.
        uiHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The key is consumed only when the page has history and this is the first press
        // (repeatCount 0, so auto-repeat is ignored); otherwise the default handling runs.
        if (webView!!.canGoBack()
                && event.keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            webView!!.goBack()
            // RESULT_OK is set every time the page navigates back.
            setResult(RESULT_OK)
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()

        // ask the page to reload its data
        val webView = this.webView!!
        // The catch covers a device that lacks evaluateJavascript at runtime; both fallbacks
        // report false through jsCallback.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val str = "window.callH5({type: 'loadPageData'})";
                Log.d("==js==", str)
                // JsCheckCallback wraps jsCallback, which receives the script's result.
                webView.evaluateJavascript(str, JsCheckCallback(jsCallback))
            } else {
                jsCallback.logResult(false)
            }
        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            jsCallback.logResult(false)
        }
    }

    /**
     * Reached from bridge message 1001 with a Boolean payload.
     */
    fun setTitleBarVisible(visible: Boolean) {
        val titleBar = findViewById<View>(R.id.rl_title)
        titleBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * These accessors throw if called before onCreate has assigned the views.
         */
        @JvmStatic fun getWebView(activity: WebWeiboActivity) = activity.webView!!
        @JvmStatic fun getTitleView(activity: WebWeiboActivity) = activity.titleView!!
        @JvmStatic fun getTimeoutHandler(activity: WebWeiboActivity) = activity.timeoutHandler
        @JvmStatic fun isPageLoaded(activity: WebWeiboActivity) = activity.pageLoaded
        @JvmStatic fun setPageLoaded(activity: WebWeiboActivity, loaded: Boolean) {
            activity.pageLoaded = loaded
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, which is the
     * activity's construction thread. It keeps only a weak reference, so queued messages do not
     * keep the activity alive.
     */
    private class UiMessageHandler(activity: WebWeiboActivity) : Handler() {
        var activityRef : WeakReference<WebWeiboActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            val activity = activityRef.get()
            when (msg.what) {
                // Message 1000 shows the share button and installs its click listener.
                1000 -> {
                    if (activity != null) {
                        val visible = msg.obj as Boolean
                        activity.showShareButton()
                    }
                }
                // Message 1001 requires msg.obj to be a Boolean; any other payload throws
                // ClassCastException.
                1001 -> {
                    if (activity != null) {
                        val visible = msg.obj as Boolean
                        activity.setTitleBarVisible(visible)
                    }
                }
            }
        }
    }

    /**
     * Public, with an internal MSG_LOAD_TIMEOUT, so other classes in the module can reach it;
     * getTimeoutHandler exposes this instance.
     */
    class TimeoutHandler(activity: WebWeiboActivity) : Handler() {
        var activityRef : WeakReference<WebWeiboActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            val activity = activityRef.get() ?: return

            when( msg.what) {
                MSG_LOAD_TIMEOUT -> {
                    // close loading dialog
                    val loadingDialog = activity.obtainLoadingDialog("")
                    // Work happens only if a loading dialog exists and is still showing; otherwise
                    // the timeout does nothing.
                    val loadingVisible = loadingDialog != null && loadingDialog.isShowing
                    if (loadingVisible) {
                        loadingDialog.dismiss()
                        // The fallback title is set only when nothing has given the page a title
                        // yet.
                        if (ApiClient.isEmpty(activity.titleView!!.text.toString())) {
                            activity.titleView!!.setText(R.string.XNW_QRWebActivity_1)
                        }
                    }
                }
            }
        }

        companion object {
            internal const val MSG_LOAD_TIMEOUT = 5
        }
    }
}
