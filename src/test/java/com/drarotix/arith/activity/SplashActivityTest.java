/*
 * Checks the start-up decisions of SplashActivity, which depend on three pieces of state that the
 * tests prepare before building it. These are a flag in the arith_version preferences keyed by the
 * app's version code, the storage permission grant, and the accounts saved through AccountStore.
 * Without the flag a notice dialog comes first, and without the grant a permission request is
 * made. With both in place, the saved account logs in against the stub server. Success leads to
 * MainActivity, while a refusal, a blank password or unreadable stored data lead to LoginActivity.
 * Navigation follows background work, so the next helper waits for a started activity before
 * reading it.
 */
package com.drarotix.arith.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import app.config.AppConfig;
import app.login.AccountBean;
import app.login2.AccountManager;
import app.login2.AccountStore;
import app.resource.PermissionUtils;
import stubs.server.StubServer;
import testing.TestServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** A later launch: the version was seen before, storage is granted, the account is saved. */
    private SplashActivity launchWithSaved(String account, String password) {
        // commit stores the flag before the activity is built; without it the first-launch notice
        // would appear instead of the login path.
        app.getSharedPreferences("arith_version", 0).edit().putBoolean(AppConfig.getVersionCode(), true).commit();
        shadowOf(app).grantPermissions(PermissionUtils.STORAGE_PERMISSIONS);
        // One AccountBean with uid 1 and the given password; passing an empty password gives the
        // no-saved-password case.
        new AccountStore(app).saveAccounts(new ArrayList<>(Collections.singletonList(new AccountBean(1L, account, "", "", password, 0))));
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static Intent next(SplashActivity a) {
        // peek polls without consuming, so the wait can repeat; getNextStartedActivity then takes
        // the recorded intent.
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static String title(Dialog d) {
        // Both dialogs share a layout, so they are told apart by the text of their title view.
        return ((TextView) d.findViewById(R.id.title_txt)).getText().toString();
    }

    @Test
    public void firstLaunchNoticeOkGoesOnBackLeaves() {
        shadowOf(app).grantPermissions(PermissionUtils.STORAGE_PERMISSIONS);
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(app.getString(R.string.message_prompt), title(notice));
        // Accepting the notice goes on to login, since no account is saved in this test.
        notice.findViewById(R.id.positive_btn).performClick();
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());

        // Clearing the version flag makes the second launch a first launch again, so the notice
        // reappears for the back-press case.
        app.getSharedPreferences("arith_version", 0).edit().clear().commit();
        SplashActivity b = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().onBackPressed();
        // Idling the main looper lets the work posted by the dismissal run before finishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.isFinishing());
    }

    @Test
    public void savedAccountLogsInAndOpensMain() {
        server.addUser("splash_amy", "secret1", "Amy");
        SplashActivity a = launchWithSaved("splash_amy", "secret1");
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        // The auto-login sets currentLogin to the saved account before navigating.
        assertEquals("splash_amy", AccountManager.currentLogin.getAccount());
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedLoginOpensLogin() {
        server.addUser("splash_bob", "right1", "Bob");
        SplashActivity a = launchWithSaved("splash_bob", "wrong1");
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        // A refused password leaves no one logged in as well as opening the login screen.
        assertTrue(!AccountManager.instance.isLoggedIn());
    }

    @Test
    public void noSavedPasswordOpensLogin() {
        SplashActivity a = launchWithSaved("splash_carl", "");
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void corruptSavedAccountsOpenLogin() {
        app.getSharedPreferences("arith_version", 0).edit().putBoolean(AppConfig.getVersionCode(), true).commit();
        shadowOf(app).grantPermissions(PermissionUtils.STORAGE_PERMISSIONS);
        // The stored JSON array is cut off, so it cannot be parsed; the splash treats this like
        // having no usable account and opens login.
        app.getSharedPreferences("account", 0).edit().putString("all", "[{\"uid\":1,\"account\":\"splash_dee\"").commit();
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void deniedStorageShowsExplanation() {
        app.getSharedPreferences("arith_version", 0).edit().putBoolean(AppConfig.getVersionCode(), true).commit();
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no grant, the activity asks for storage with request code 1, which the next line
        // answers by hand.
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED, given for every requested permission.
        a.onRequestPermissionsResult(1, PermissionUtils.STORAGE_PERMISSIONS, new int[]{-1, -1});
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.quest_write_storage), title(d));
        d.findViewById(R.id.positive_btn).performClick();
        // The explanation's positive button opens the system application settings list and closes
        // the splash.
        assertEquals("android.settings.MANAGE_APPLICATIONS_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        assertTrue(a.isFinishing());
    }
}
