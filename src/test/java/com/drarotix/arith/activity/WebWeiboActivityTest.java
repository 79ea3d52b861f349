/*
 * Exercises WebWeiboActivity, which loads its url extra in a web view with the login identity
 * appended. It mirrors page events into its own title bar, loading dialog, share button and close
 * button. setUp logs in before building the activity because the appended gid and passport come
 * from the current login. Instead of loading a real page, the tests call the web view's client
 * callbacks and the bridge registered under the name callApp directly.
 */
package com.drarotix.arith.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.login.LoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.web.bridge.WebJsBridge;
import stubs.server.StubServer;
import testing.TestServer;

/** The in-app web page: its address, title, bridge from the page and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class WebWeiboActivityTest {
    private LoginResponse login;
    private WebWeiboActivity activity;
    private WebView webView;
    private TextView title;

    @Before
    public void setUp() throws Exception {
        StubServer server = TestServer.start();
        if (server.user("web_bob") == null) {
            server.addUser("web_bob", "secret3", "Bob");
        }
        login = TestServer.loginAs("web_bob", "secret3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebWeiboActivity.class);
        // The url already has a query, so the identity is joined with & rather than ?, which the
        // startsWith check expects.
        intent.putExtra("url", "https://help.example/faq?x=1");
        activity = Robolectric.buildActivity(WebWeiboActivity.class, intent).setup().get();
        webView = activity.findViewById(R.id.wv_qun_about);
        title = activity.findViewById(R.id.tv_about_title);
    }

    @Test
    public void loadsUrlWithIdentityAndShowsPageTitle() {
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://help.example/faq?x=1&gid=" + login.getUid() + "&passport="));
        // MIXED_CONTENT_NEVER_ALLOW keeps an https page from loading http resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // Progress of 30 shows the loading dialog and 100 hides it, with the finished page and its
        // title arriving in between.
        chrome.onProgressChanged(webView, 30);
        assertTrue(activity.obtainLoadingDialog("").isShowing());
        client.onPageFinished(webView, url);
        chrome.onReceivedTitle(webView, "Help");
        assertEquals("Help", title.getText().toString());
        chrome.onProgressChanged(webView, 100);
        assertTrue(!activity.obtainLoadingDialog("").isShowing());

        // -2 is WebViewClient.ERROR_HOST_LOOKUP; any load error replaces the page's title with the
        // app's error string.
        client.onReceivedError(webView, -2, "down", url);
        assertEquals(activity.getString(R.string.XNW_QRWebActivity_1), title.getText().toString());
    }

    @Test
    public void pageBridgeShowsShareAndHidesTitleBar() {
        View share = activity.findViewById(R.id.iv_share);
        assertEquals(View.GONE, share.getVisibility());
        // This is the object the activity added with addJavascriptInterface under callApp; calling
        // its methods acts as page script would.
        WebJsBridge bridge = (WebJsBridge) shadowOf(webView).getJavascriptInterface("callApp");
        bridge.setShareVisible(true);
        bridge.setWebTitleVisible(false);
        // The visibility change lands asynchronously, so the test waits for it before checking the
        // title bar.
        TestServer.await(() -> share.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_title).getVisibility());
        share.performClick();
        // The share button does not share by itself; it asks the page, guarded by a check that
        // window.callH5 exists.
        assertEquals("javascript:if(window.callH5){window.callH5({type:'share'})}", shadowOf(webView).getLastEvaluatedJavascript());

        // The close button finishes the screen whatever the page's state.
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
