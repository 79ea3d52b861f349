/*
 * Covers every way to reach a new password: the old password, a code sent to the mobile, a QQ or
 * Sina Weibo sign-in through ShareSDK, and a web login whose cookies carry the credentials. Each
 * path ends on a SetPwdBaseActivity subclass, driven by save, which types the same password twice
 * and waits for the screen to finish with RESULT_OK. logsIn then checks the new password against
 * the stub server. started waits for the next activity started for result, checks its class and
 * returns its intent, so each test builds the following screen from that intent.
 */
package com.drarotix.arith.activity.settings.modify.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.drarotix.arith.activity.MainActivity;
import com.drarotix.arith.activity.login.LoginActivity;
import com.drarotix.arith.activity.myinfo.MyInfoActivity;
import com.drarotix.arith.activity.settings.OauthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import app.resource.ViewIds;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import common.util.ApiClient;
import stubs.server.StubServer;
import stubs.server.User;
import testing.TestServer;

/** Changing and setting the password: old password, code, third-party sign-in or web login first. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private StubServer server;

    private User login(String account, String password) throws Exception {
        server = TestServer.start();
        User user = server.addUser(account, password, account);
        // An empty password creates a user without one, and the sign-in then uses the stub's
        // oldpasswd value in its place.
        TestServer.loginAs(account, password.isEmpty() ? user.oldpasswd : password);
        return user;
    }

    private static Intent started(Activity from, Class<?> to) {
        ShadowActivity shadow = shadowOf(from);
        // Screens start their next step only after a server reply, so the wait polls until a
        // for-result start is recorded.
        TestServer.await(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent intent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Saves a new password on a set-password screen and waits for it to close. */
    private static void save(Intent intent, Class<? extends SetPwdBaseActivity> screen, String password) {
        SetPwdBaseActivity set = Robolectric.buildActivity(screen, intent).setup().get();
        set.passwordInput.setText(password);
        set.confirmInput.setText(password);
        set.saveButton.performClick();
        TestServer.await(set::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
    }

    private boolean logsIn(String account, String password) throws Exception {
        Long uid = TestServer.loginAs(account, password).getUid();
        // A failed sign-in yields a null or zero uid, so either counts as false.
        return uid != null && uid != 0;
    }

    @Test
    public void changePasswordThenLogInWithIt() throws Exception {
        login("pchange", "abc123");
        OldPwdVerifyActivity verify = Robolectric.buildActivity(OldPwdVerifyActivity.class).setup().get();
        verify.pwdInput.setText("abc123");
        verify.nextButton.performClick();
        Intent intent = started(verify, SetPwd4ModifyActivity.class);
        // The verified old password travels to the set-password screen as the "old_pwd" extra.
        assertEquals("abc123", intent.getStringExtra("old_pwd"));
        save(intent, SetPwd4ModifyActivity.class, "newPass99");
        // After saving, the new password is also kept locally under "<account>.password" in the
        // userPreference preferences.
        assertEquals("newPass99", RuntimeEnvironment.getApplication().getSharedPreferences("userPreference", 0).getString("pchange.password", null));
        assertTrue(logsIn("pchange", "newPass99"));
        // The old password must stop working, which shows the server replaced it rather than
        // adding a second one.
        assertFalse(logsIn("pchange", "abc123"));
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        login("pwrong", "abc123");
        OldPwdVerifyActivity verify = Robolectric.buildActivity(OldPwdVerifyActivity.class).setup().get();
        verify.pwdInput.setText("abc124");
        verify.nextButton.performClick();
        TestServer.await(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(verify).getNextStartedActivityForResult());
    }

    @Test
    public void newPasswordMustBeSixToTwentyLettersOrDigitsTwice() throws Exception {
        login("prules", "abc123");
        SetPwdBaseActivity set = Robolectric.buildActivity(SetPwd4ModifyActivity.class).setup().get();
        // Five characters are refused before any request, with the length-rule toast.
        set.passwordInput.setText("abc12");
        set.confirmInput.setText("abc12");
        set.saveButton.performClick();
        assertEquals("Use 6 to 20 letters or digits", ShadowToast.getTextOfLatestToast());
        set.passwordInput.setText("abc123");
        // Passwords that differ in one character are refused with their own toast, and the screen
        // stays open.
        set.confirmInput.setText("abc124");
        set.saveButton.performClick();
        assertEquals("The two passwords differ", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
    }

    @Test
    public void setPasswordByCode() throws Exception {
        User user = login("pcode", "");
        user.mobile = "13900000010";
        // The password flag is cleared so that the screen follows the set-new-password path.
        ApiClient.setPasswordSet(RuntimeEnvironment.getApplication(), false);
        VerifyCodeAccountNewPwdActivity verify = Robolectric.buildActivity(VerifyCodeAccountNewPwdActivity.class).setup().get();
        verify.accountInput.setText("13900000010");
        verify.getCodeButton.performClick();
        // The wait ends once the server has issued a code for the number and the get-code button
        // has turned off.
        TestServer.await(() -> server.codeFor("13900000010") != null && !verify.getCodeButton.isEnabled());
        verify.codeInput.setText(server.codeFor("13900000010"));
        verify.loginButton.performClick();
        Intent intent = started(verify, SetPwd4NewActivity.class);
        save(intent, SetPwd4NewActivity.class, "byCode12");
        // Saving through the code path turns the password flag on.
        assertTrue(ApiClient.hasPassword(RuntimeEnvironment.getApplication()));
        assertTrue(logsIn("pcode", "byCode12"));
    }

    /** Third-party login on the login screen, then the profile's "Set password" through that platform. */
    private void setPasswordAfterThirdPartyLogin(String platform, String tokenType, int button) throws Exception {
        // A fresh server for each call keeps the QQ and Weibo runs in one test apart from each
        // other.
        server = TestServer.start();
        String account = "p" + tokenType;
        // The user has no password and a third-party id "<type>-7", which is the id ShareSDK
        // reports next, so the sign-in matches this user.
        server.addUser(account, "", account).thirds.put(tokenType, tokenType + "-7");
        ShareSDK.setAccount(platform, tokenType + "-7", tokenType + " name", null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(button).performClick();
        TestServer.await(login::isFinishing);
        // A successful third-party sign-in closes the login screen and starts MainActivity.
        started(login, MainActivity.class);

        MyInfoActivity profile = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        profile.passwordItem.performClick();
        Intent open = started(profile, VerifyThird2Activity.class);
        VerifyThird2Activity verify = Robolectric.buildActivity(VerifyThird2Activity.class, open).setup().get();
        // The verify screen names the third-party account it will confirm with.
        assertTrue(verify.tv_target.getText().toString().contains(tokenType + " name"));
        // With no ShareSDK account, confirming must not move on.
        ShareSDK.setAccount(platform, null, null, null);
        verify.btn_confirm.performClick();
        assertNull(shadowOf(verify).getNextStartedActivityForResult());   // nobody signed in to the platform
        ShareSDK.setAccount(platform, tokenType + "-7", tokenType + " name", null);
        try {
            verify.btn_confirm.performClick();
            Intent set = started(verify, SetPwd4ThirdLoginActivity.class);
            // A mismatched pair keeps the third-login screen open, and save then builds a new
            // screen from the same intent.
            SetPwdBaseActivity mismatched = Robolectric.buildActivity(SetPwd4ThirdLoginActivity.class, set).setup().get();
            mismatched.passwordInput.setText("third123");
            mismatched.confirmInput.setText("third124");
            mismatched.saveButton.performClick();
            assertFalse(mismatched.isFinishing());
            save(set, SetPwd4ThirdLoginActivity.class, "third123");
        } finally {
            // The ShareSDK account is cleared even when an assertion fails, so a later run does
            // not start signed in.
            ShareSDK.setAccount(platform, null, null, null);
        }
        assertTrue(ApiClient.hasPassword(RuntimeEnvironment.getApplication()));
        // The user had no password before, so a successful sign-in proves the third-party path set
        // it.
        assertTrue(logsIn(account, "third123"));
    }

    @Test
    public void setPasswordAfterQqOrWeiboLogin() throws Exception {
        setPasswordAfterThirdPartyLogin(QQ.NAME, "qq", ViewIds.iv_qq);
        setPasswordAfterThirdPartyLogin(SinaWeibo.NAME, "sina", ViewIds.iv_weibo);
    }

    @Test
    public void webLoginCookiesLeadToSetPassword() throws Exception {
        User user = login("pweb", "");
        String page = server.url() + "/oauth?account=pweb";
        // An empty type with a url makes the verify screen open OauthActivity on that page.
        RuntimeEnvironment.getApplication().getSharedPreferences("oauth", 0).edit()
                .putString("type", "").putString("url", page).commit();
        VerifyThird2Activity verify = Robolectric.buildActivity(VerifyThird2Activity.class).setup().get();
        verify.btn_confirm.performClick();
        Intent open = started(verify, OauthActivity.class);
        OauthActivity oauth = Robolectric.buildActivity(OauthActivity.class, open).setup().get();
        assertEquals(page, shadowOf(oauth.webView).getLastLoadedUrl());
        // The WebView is set never to load plain content inside a secure page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, oauth.webView.getSettings().getMixedContentMode());
        WebView web = oauth.webView;
        // Before the sign-in the page holds both cookies empty: the screen stays open.
        CookieManager.getInstance().setCookie(page, "_id=");
        CookieManager.getInstance().setCookie(page, "_ap=");
        // Finishing a page while both cookies are empty leaves the screen open.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertFalse(oauth.isFinishing());
        // The WebView loads no page under Robolectric: fetch it as the browser would, keep its cookies.
        HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
        c.getHeaderFields().forEach((name, values) -> {
            if ("Set-Cookie".equalsIgnoreCase(name)) values.forEach(v -> CookieManager.getInstance().setCookie(page, v));
        });
        // With the server's cookies in place, the same callback now finishes the screen and
        // returns them.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertTrue(oauth.isFinishing());
        Intent result = shadowOf(oauth).getResultIntent();
        // The "_id" cookie carries the uid and "_ap" carries the stub's oldpasswd, and both come
        // back as result extras.
        assertEquals(String.valueOf(user.uid), result.getStringExtra("_id"));
        assertEquals(user.oldpasswd, result.getStringExtra("_ap"));

        // Feeding the web result back makes the verify screen start the third-login set-password
        // screen.
        shadowOf(verify).receiveResult(open, Activity.RESULT_OK, result);
        Intent set = started(verify, SetPwd4ThirdLoginActivity.class);
        // The "_ap" value goes on as "old_pwd", which the password change then uses.
        assertEquals(user.oldpasswd, set.getStringExtra("old_pwd"));
        save(set, SetPwd4ThirdLoginActivity.class, "webPass1");
        assertTrue(logsIn("pweb", "webPass1"));
    }
}
