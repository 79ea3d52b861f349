/*
 * Checks that SchemeProvider answers a query only for the uid of the logged-in account, and only
 * until the session is cleared. The login is made against the stub server and handed to
 * AccountManager.errorCallback.onSuccess, as a finished login would be. The query Uri ends in the
 * uid.
 */
package com.drarotix.arith.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.drarotix.arith.Xnw;
import com.drarotix.arith.activity.login.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.login2.AccountManager;
import stubs.server.StubServer;
import testing.TestServer;

@RunWith(RobolectricTestRunner.class)
public class SchemeProviderTest {

    @Test
    public void loginIsAnsweredForItsUidUntilLogout() throws Exception {
        StubServer server = TestServer.start();
        server.addUser("scheme_user", "secret1", "Scheme");
        LoginResponse login = TestServer.loginAs("scheme_user", "secret1");
        AccountManager.errorCallback.onSuccess(login);

        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri mine = Uri.parse("content://com.drarotix.arith.engine.SchemeProvider/" + login.getUid());
        try (Cursor c = resolver.query(mine, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            // Column 0 holds the uid and column 1 the old password from the login response.
            assertEquals((long) login.getUid(), c.getLong(0));
            assertEquals(login.getOldPassword(), c.getString(1));
        }
        // This expects uid 1 not to be the one the server gave this user; any uid other than the
        // logged-in one gives a null cursor.
        assertNull(resolver.query(Uri.parse("content://com.drarotix.arith.engine.SchemeProvider/1"), null, null, null, null));

        // After clearSession, even the logged-in uid gives a null cursor.
        Xnw.session.clearSession();
        assertNull(resolver.query(mine, null, null, null, null));
    }
}
