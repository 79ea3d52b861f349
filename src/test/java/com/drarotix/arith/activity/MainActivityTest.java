/*
 * Drives MainActivity under Robolectric against a stub server. Each test starts the server, makes
 * sure a known user exists, logs in as that user and builds a fully set-up activity whose web view
 * is read through its shadow. The tests check that the home address carries the login identity,
 * that back walks page history, that an info-changed event on the default EventBus reaches the
 * page as script, that a second main screen finishes the first, and that the session refresh timer
 * lives as long as the screen. Every test destroys its controller so that timers and registrations
 * do not carry over.
 */
package com.drarotix.arith.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.drarotix.arith.activity.login.LoginResponse;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.login2.AccountManager;
import app.login2.RefreshTask;
import app.myinfo.placeholder.MyInfoChangedEvent;
import app.resource.ViewIds;
import stubs.server.StubServer;
import testing.TestServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;
    private LoginResponse login;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The check lets setUp run before every test without adding the same account twice.
        if (server.user("main_dan") == null) {
            server.addUser("main_dan", "secret2", "Dan");
        }
        // Logging in before the activity is built matters, because the home address asserted below
        // carries this login's uid and passport.
        login = TestServer.loginAs("main_dan", "secret2");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        webView = activity.findViewById(ViewIds.webview);
    }

    @Test
    public void loadsHomeWithIdentity() {
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.contains("/h5v2/?nocache="));
        // The passport is compared in its Uri.encode form, so a passport of a/b would appear as
        // passport=a%2Fb.
        assertTrue(url, url.contains("#/app/arith/index?gid=" + login.getUid() + "&passport=" + Uri.encode(login.getPassport()) + "&src=60"));
        controller.destroy();
    }

    @Test
    public void backStepsThroughPageHistory() {
        // Because the shadow reports history, back goes to the previous page instead of closing
        // the screen, as the finishing check confirms.
        shadowOf(webView).setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertTrue(!activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void personalPageEventAsksPageToReload() {
        EventBus.getDefault().post(new MyInfoChangedEvent());
        assertEquals("window.callH5({type: 'loadArithPersonalPage'})", shadowOf(webView).getLastEvaluatedJavascript());
        controller.destroy();
    }

    @Test
    public void newMainScreenFinishesOlderOne() {
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        // Only building the second screen finishes the first; the older one is not destroyed
        // beforehand.
        assertTrue(activity.isFinishing());
        second.destroy();
        controller.destroy();
    }

    @Test
    public void sessionRefreshRunsAndStopsWithScreen() {
        assertNotNull(activity.timerHelper.timer);
        // Running the task directly triggers a refresh without waiting for the timer's period.
        new RefreshTask(activity.timerHelper).run();
        // The refresh installs a new login object, so the wait compares identity; the uid check
        // then shows that the same user was renewed.
        TestServer.await(() -> AccountManager.currentLogin != login);
        assertEquals(login.getUid(), AccountManager.currentLogin.getUid());
        controller.destroy();
        assertNull(activity.timerHelper.timer);
    }
}
