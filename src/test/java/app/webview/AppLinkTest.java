package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarotix.arith.activity.MainActivity;
import com.drarotix.arith.activity.WebWeiboActivity;
import com.drarotix.arith.activity.myinfo.MyInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.UrlLauncher;
import app.resource.ViewIds;
import app.share.dialog.ShareDialog;
import stubs.server.StubServer;
import testing.TestServer;

/** Links that the H5 home page navigates to, as its WebView hands them to the app. */
@RunWith(RobolectricTestRunner.class)
public class AppLinkTest {
    private MainActivity activity;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void setUp() throws Exception {
        StubServer server = TestServer.start();
        // The account is added only when absent, so tests sharing one server don't add the name
        // twice.
        if (server.user("link_ann") == null) {
            server.addUser("link_ann", "secret1", "Ann");
        }
        TestServer.loginAs("link_ann", "secret1");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(ViewIds.webview);
        client = shadowOf(webView).getWebViewClient();
        // The static lastClickTime carries over between links and tests, so it is zeroed before
        // each link is opened.
        UrlLauncher.lastClickTime = 0;
    }

    private Intent open(String url) {
        // The link must be handled by the client (true), and the next started activity is
        // returned.
        assertTrue(client.shouldOverrideUrlLoading(webView, url));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void appLinksOpenProfileWebPageAndShareSheet() {
        assertEquals(MyInfoActivity.class.getName(), open("com.drarotix.arith://app/myinfo").getComponent().getClassName());

        UrlLauncher.lastClickTime = 0;
        // The target URL is percent-encoded into the url parameter, and the page intent must carry
        // it decoded, query included.
        Intent page = open("com.drarotix.arith://app/webview?url=" + Uri.encode("https://help.example/faq?x=1"));
        assertEquals(WebWeiboActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://help.example/faq?x=1", page.getStringExtra("url"));

        open("com.drarotix.arith://app/share?title=Sums&text=Try+it&url=https%3A%2F%2Fsite.example%2Fs%2F1");
        TestServer.await(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        ShareDialog sheet = (ShareDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // The link names no platforms, yet the sheet lists four entries, and the missing image
        // parameter gives an empty image URL.
        assertEquals(4, sheet.appInfos.size());
        assertEquals("https://site.example/s/1", sheet.shareInfo.getUrl());
        assertEquals("Sums", sheet.shareInfo.getTitle());
        assertEquals("Try it", sheet.shareInfo.getText());
        assertEquals("", sheet.shareInfo.getImageUrl());
    }

    @Test
    public void backgroundLinkSetsClampedAlpha() {
        assertNotNull(client);
        assertTrue(client.shouldOverrideUrlLoading(webView, "com.drarotix.arith://app/webview/background?alpha=300"));
        // alpha=300 is clamped to 255, giving 0xFF000000; alpha=64 puts 0x40 in the alpha byte,
        // giving 0x40000000. Both have black RGB.
        assertEquals(0xFF000000, shadowOf(webView).getBackgroundColor());
        assertTrue(client.shouldOverrideUrlLoading(webView, "com.drarotix.arith://app/webview/background?alpha=64"));
        assertEquals(0x40000000, shadowOf(webView).getBackgroundColor());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void outsideLinkGoesToBrowserAndSiteLinkStays() {
        Intent browser = open("https://news.example/today");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://news.example/today", browser.getDataString());

        // A link on the site's own host returns false, so the WebView loads it itself and nothing
        // starts.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://site.example/h5v2/other"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // A plain Activity gets a client without the app-link bridge; outside links still open.
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        UrlLauncher.lastClickTime = 0;
        // The activity is passed as a plain Context with a null second argument, and the outside
        // link still goes to a browser intent.
        assertTrue(new AppWebViewClient((Context) plain, null).shouldOverrideUrlLoading(webView, "https://news.example/more"));
        assertEquals("https://news.example/more", shadowOf(plain).getNextStartedActivity().getDataString());
    }
}
