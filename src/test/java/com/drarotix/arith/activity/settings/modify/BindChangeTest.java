/*
 * Walks the email and mobile bind and change flows from start to end under Robolectric against a
 * stub server. Every flow has two screens: passwordStep fills the password view of an
 * OldPwdVerifyBaseActivity subclass, waits for it to start the next screen for result, and builds
 * that screen from the same intent. codeStep then enters the contact, asks the server for a code
 * and submits either that code or a different one. login must run first, because it sets server
 * and user and stores an empty UserBean that the code screens update. Results are checked on the
 * stub user, in UserStorage and, for binding, on the profile row.
 */
package com.drarotix.arith.activity.settings.modify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.myinfo.MyInfoActivity;
import com.drarotix.arith.activity.myinfo.UserBean;
import com.drarotix.arith.activity.settings.OldPwdVerifyBaseActivity;
import com.drarotix.arith.activity.settings.modify.email.bind.EmailBindActivity;
import com.drarotix.arith.activity.settings.modify.email.bind.EmailBindPwdActivity;
import com.drarotix.arith.activity.settings.modify.email.change.EmailChangeActivity;
import com.drarotix.arith.activity.settings.modify.email.change.EmailChangePwdActivity;
import com.drarotix.arith.activity.settings.modify.mobile.bind.MobileBindActivity;
import com.drarotix.arith.activity.settings.modify.mobile.bind.MobileBindPwdActivity;
import com.drarotix.arith.activity.settings.modify.mobile.change.MobileChangeActivity;
import com.drarotix.arith.activity.settings.modify.mobile.change.MobileChangePwdActivity;
import com.drarotix.arith.activity.settings.modify.view.OldPwdBaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.myinfo.UserStorage;
import stubs.server.StubServer;
import stubs.server.User;
import testing.TestServer;

/** Binding and changing the email and mobile: password step, code step, the contact stored. */
@RunWith(RobolectricTestRunner.class)
public class BindChangeTest {
    private StubServer server;
    private User user;

    private void login(String account) throws Exception {
        server = TestServer.start();
        // The nickname equals the account here, and the password "abc123" is what passwordStep
        // types.
        user = server.addUser(account, "abc123", account);
        TestServer.loginAs(account, "abc123");
        // The profile screen has loaded the user before any of these screens opens.
        UserStorage.saveUser(RuntimeEnvironment.getApplication(), new UserBean());
    }

    /** Runs the password step and returns the code step it opens. */
    private <T extends Activity> T passwordStep(Class<? extends OldPwdVerifyBaseActivity> pwdScreen, Class<T> next) {
        OldPwdVerifyBaseActivity pwd = Robolectric.buildActivity(pwdScreen).setup().get();
        // Every password screen uses an OldPwdBaseView with id view_main, so one helper serves all
        // four flows.
        OldPwdBaseView view = pwd.findViewById(R.id.view_main);
        view.getEt_pwd().setText("abc123");
        view.getBtn_next().performClick();
        ShadowActivity shadow = shadowOf(pwd);
        // The password check goes to the server, so the next screen starts only after the reply,
        // hence the wait.
        TestServer.await(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent intent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** Asks for a code for the contact, then sends the code the server issued, or another one. */
    private void codeStep(EditText contact, EditText code, TextView getCode, TextView ok, String value, boolean right) {
        contact.setText(value);
        // A well-formed contact must enable the get-code button before it is clicked.
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        // The wait ends once the stub server has issued a code for this contact and the button has
        // turned off for its countdown.
        TestServer.await(() -> server.codeFor(value) != null && !getCode.isEnabled());
        String issued = server.codeFor(value);
        // A wrong code is any value other than the one issued: "000000", or "111111" when the
        // issued code happens to be "000000".
        code.setText(right ? issued : issued.equals("000000") ? "111111" : "000000");
        ok.performClick();
    }

    @Test
    public void emailBindShowsTheEmailOnTheProfile() throws Exception {
        login("ebind");
        MyInfoActivity profile = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // The email row fills only after the profile loads, so the wait comes before clicking it.
        TestServer.await(() -> profile.emailItem.getRightTextView().getText().length() > 0);
        profile.emailItem.performClick();
        Intent toBind = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(EmailBindPwdActivity.class.getName(), toBind.getComponent().getClassName());
        EmailBindActivity bind = passwordStep(EmailBindPwdActivity.class, EmailBindActivity.class);
        // "ebind@" is not a whole address, so get-code stays disabled.
        bind.accountInput.setText("ebind@");
        assertFalse(bind.getCodeButton.isEnabled());
        codeStep(bind.accountInput, bind.codeInput, bind.getCodeButton, bind.loginButton, "ebind@mail.example", true);
        TestServer.await(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("ebind@mail.example", server.user(user.uid).email);
        UserBean stored = UserStorage.getUser(bind);
        assertEquals("ebind@mail.example", stored.getEmail());
        // The stored bean began empty, so its description stays empty while its email is filled
        // in.
        assertEquals("", stored.getDescription());
        // Passing RESULT_OK back to the profile makes it redraw the email row from the stored
        // user.
        shadowOf(profile).receiveResult(toBind, Activity.RESULT_OK, null);
        assertEquals("ebind@mail.example", profile.emailItem.getRightTextView().getText().toString());
    }

    @Test
    public void emailChangeStoresTheNewEmail() throws Exception {
        login("echange");
        // The stub user already has an email, so the profile would route this account to change
        // rather than bind.
        user.email = "old@mail.example";
        EmailChangeActivity change = passwordStep(EmailChangePwdActivity.class, EmailChangeActivity.class);
        codeStep(change.accountInput, change.codeInput, change.getCodeButton, change.loginButton, "new@mail.example", true);
        TestServer.await(change::isFinishing);
        assertEquals("new@mail.example", server.user(user.uid).email);
        assertEquals("new@mail.example", UserStorage.getUser(change).getEmail());
    }

    @Test
    public void mobileBindNeedsElevenDigitsAndCountsDown() throws Exception {
        login("mbind");
        MobileBindActivity bind = passwordStep(MobileBindPwdActivity.class, MobileBindActivity.class);
        // Ten digits keep get-code disabled, while the eleven-digit number below enables it.
        bind.accountInput.setText("1390000000");
        assertFalse(bind.getCodeButton.isEnabled());
        codeStep(bind.accountInput, bind.codeInput, bind.getCodeButton, bind.loginButton, "13900000001", true);
        TestServer.await(bind::isFinishing);
        assertEquals("13900000001", server.user(user.uid).mobile);
        assertEquals("13900000001", UserStorage.getUser(bind).getMobile());
        // the countdown ticks once a second on the get-code button
        TestServer.await(() -> bind.getCodeButton.getText().toString().equals("59 s"));
        assertFalse(bind.getCodeButton.isEnabled());
        bind.countdownStopped = true;
    }

    @Test
    public void mobileChangeStoresTheNewMobile() throws Exception {
        login("mchange");
        user.mobile = "13900000002";
        MobileChangeActivity change = passwordStep(MobileChangePwdActivity.class, MobileChangeActivity.class);
        codeStep(change.accountInput, change.codeInput, change.getCodeButton, change.loginButton, "13900000003", true);
        TestServer.await(change::isFinishing);
        assertEquals("13900000003", server.user(user.uid).mobile);
    }

    @Test
    public void wrongCodeAndWrongPasswordAreRefused() throws Exception {
        login("refused");
        EmailChangeActivity change = passwordStep(EmailChangePwdActivity.class, EmailChangeActivity.class);
        // Passing false submits a code other than the one issued.
        codeStep(change.accountInput, change.codeInput, change.getCodeButton, change.loginButton, "refused@mail.example", false);
        TestServer.await(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open and the stub user's email is still empty.
        assertFalse(change.isFinishing());
        assertEquals("", server.user(user.uid).email);

        MobileBindPwdActivity pwd = Robolectric.buildActivity(MobileBindPwdActivity.class).setup().get();
        // The account's password is "abc123", so "wrong1" fails and no code screen is started.
        pwd.pwdInput.setText("wrong1");
        pwd.nextButton.performClick();
        TestServer.await(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pwd).getNextStartedActivityForResult());
    }
}
