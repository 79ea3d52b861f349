/*
 * Starts ModifyUserDespActivity and ModifyUserAccountActivity directly, each against a freshly
 * started stub server with a signed-in user, then fills the edit field and presses submit. Success
 * means the activity finishes and the stub server's user holds the new value. The failure test
 * instead points the app's site at a local port where nothing listens, and expects a toast while
 * the screen stays open.
 */
package com.drarotix.arith.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import app.config.AppConfig;

import stubs.server.StubServer;
import stubs.server.User;
import testing.TestServer;

/** The older account-name and description screens, started directly. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    @Test
    public void descriptionScreenSendsTheEditedText() throws Exception {
        StubServer server = TestServer.start();
        User user = server.addUser("olddesc", "abc123", "olddesc");
        TestServer.loginAs("olddesc", "abc123");
        // The "description" extra prefills the screen with "before", which the test then replaces.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserDespActivity.class).putExtra("description", "before");
        ModifyUserDespActivity a = Robolectric.buildActivity(ModifyUserDespActivity.class, intent).setup().get();
        a.limitView.getEditText().setText("after");
        a.submitView.performClick();
        TestServer.await(a::isFinishing);
        // The stored value is read back through server.user by uid, not from the local User, so it
        // reflects what the request delivered.
        assertEquals("after", server.user(user.uid).description);
    }

    @Test
    public void accountScreenChangesTheAccount() throws Exception {
        StubServer server = TestServer.start();
        User user = server.addUser("oldacct", "abc123", "oldacct");
        TestServer.loginAs("oldacct", "abc123");
        ModifyUserAccountActivity a = Robolectric.buildActivity(ModifyUserAccountActivity.class).setup().get();
        a.accountEdit.setText("newacct");
        a.submitView.performClick();
        TestServer.await(a::isFinishing);
        assertEquals("newacct", server.user(user.uid).account);
    }

    @Test
    public void accountScreenStaysWhenTheServerIsUnreachable() throws Exception {
        TestServer.start().addUser("offacct", "abc123", "offacct");
        TestServer.loginAs("offacct", "abc123");
        int closedPort;
        // Port 0 takes any free port, and closing the socket when the try block ends leaves
        // nothing listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Saving the site redirects every later request to that closed port, so the submit below
        // cannot reach a server.
        AppConfig.getInstance().saveSite("http://127.0.0.1:" + closedPort);
        ModifyUserAccountActivity a = Robolectric.buildActivity(ModifyUserAccountActivity.class).setup().get();
        a.accountEdit.setText("newoff");
        a.submitView.performClick();
        // The failed request shows a toast, and the screen must not finish.
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertFalse(a.isFinishing());
    }
}
