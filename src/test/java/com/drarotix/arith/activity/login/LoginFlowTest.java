/*
 * Walks the sign-in area against the stub server: code login, password login, third-party login
 * with binding, registration, password reset, the nickname step, the saved-account list, and the
 * rules that enable each form's buttons. Tests type into views found through ViewIds and click
 * them. They then use TestServer.await to poll until the asynchronous server call has finished or
 * navigated, and read the next started activity through the shadow. The server issues verification
 * codes, which sendCode reads back with codeFor. It also holds the User records whose fields are
 * asserted after each flow. AccountManager.instance and AccountStore are checked for the resulting
 * login and saved accounts.
 */
package com.drarotix.arith.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotix.arith.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.countrycode.CountryCodeDialog;
import app.login.AccountBean;
import app.login2.AccountManager;
import app.login2.AccountStore;
import app.resource.ViewIds;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import stubs.server.StubServer;
import stubs.server.User;
import testing.TestServer;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so tests can assert that no navigation happened;
        // each call consumes the intent it returns.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Runs the main looper long enough for a layout pass. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Sends a code to the contact typed in the view, then types the code the server issued. */
    private void sendCode(View root, String contact) {
        root.findViewById(ViewIds.tv_send_code).performClick();
        // Waiting for both the issued code and the countdown means the typed code is the one the
        // server holds for this contact.
        TestServer.await(() -> server.codeFor(contact) != null && root.findViewById(ViewIds.tv_count_down).getVisibility() == View.VISIBLE);
        type(root, ViewIds.et_verify, server.codeFor(contact));
    }

    @Test
    public void codeLoginOfANewUserCountsDownThenAsksForANickname() {
        LoginActivity activity = login();
        View code = activity.codeLoginFragment.requireView();
        type(code, ViewIds.et_phone, "13800000001");
        // The server keys the contact with the +86 prefix that the form adds, so 13800000001
        // becomes +8613800000001.
        sendCode(code, "+8613800000001");
        // The countdown reads 60s right after a code is sent.
        assertEquals("60s", ((TextView) code.findViewById(ViewIds.tv_count_down)).getText().toString());
        code.findViewById(ViewIds.btn_login).performClick();
        TestServer.await(activity::isFinishing);
        assertEquals(AvatarNickNameActivity.class.getName(), next(activity));
        // A contact the server did not know becomes a new user on code login, which is why the
        // nickname screen opens instead of main.
        assertEquals(server.user("+8613800000001").uid, AccountManager.instance.getUserId());

        // Advancing 61 virtual seconds runs the countdown past zero, which brings the send button
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, code.findViewById(ViewIds.tv_send_code).getVisibility());
        assertEquals(View.GONE, code.findViewById(ViewIds.tv_count_down).getVisibility());
    }

    @Test
    public void passwordTabLogsInAndOpensMain() {
        User alice = server.addUser("alice", "secret1", "Alice");
        LoginActivity activity = login();
        activity.findViewById(ViewIds.tv_password_login).performClick();
        // Idling lets the fragment transaction from the tab click commit before isHidden is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.codeLoginFragment.isHidden());
        View password = activity.passwordLoginFragment.requireView();
        // next consumes each intent, so the forgot-password start is taken here and the later
        // check sees only MainActivity.
        password.findViewById(ViewIds.tv_forget_password).performClick();
        assertEquals(ForgetPasswordActivity.class.getName(), next(activity));

        type(password, ViewIds.et_account, "alice");
        type(password, ViewIds.et_password, "secret1");
        password.findViewById(ViewIds.btn_login).performClick();
        TestServer.await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), next(activity));
        assertEquals(alice.uid, AccountManager.instance.getUserId());
        AccountBean saved = new AccountStore(activity).loadAccounts().get(0);
        // The saved account holds the user's oldpasswd value from the server, not the typed
        // password.
        assertEquals(alice.oldpasswd, saved.password);
    }

    @Test
    public void refusedLoginShowsTheServerMessageAndStays() {
        server.addUser("erin", "right-one", "Erin");
        LoginActivity activity = login();
        View password = activity.passwordLoginFragment.requireView();
        type(password, ViewIds.et_account, "erin");
        type(password, ViewIds.et_password, "wrong-one");
        password.findViewById(ViewIds.btn_login).performClick();
        // The toast carries the server's refusal text, and the screen stays with nothing started
        // and no one logged in.
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(next(activity));
        assertFalse(AccountManager.instance.isLoggedIn());
    }

    @Test
    public void fiveQuickTapsOnTheServerListOpenTheSiteDialog() {
        LoginActivity activity = login();
        // The server list has no id to find it by, so it is reached as the first child of the
        // layout's root view.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View serverList = root.getChildAt(0);
        // Four quick taps open nothing; the fifth shows the site dialog.
        for (int i = 0; i < 4; i++) {
            serverList.performClick();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        serverList.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void pickedCountryCodeGoesIntoTheContact() {
        LoginActivity activity = login();
        View code = activity.codeLoginFragment.requireView();
        code.findViewById(ViewIds.tv_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog, shown under the tag InternationalCodeDialog, fills countryCodes
        // asynchronously, hence the wait for more than one entry.
        CountryCodeDialog dialog = (CountryCodeDialog) activity.getSupportFragmentManager().findFragmentByTag("InternationalCodeDialog");
        TestServer.await(() -> dialog.countryCodes.size() > 1);
        // The list starts with the 热门 section, followed by letter sections from a to z.
        assertEquals("热门", dialog.countryCodes.get(0).label);
        assertEquals("a", dialog.countryCodes.get(1).label);
        assertEquals("z", dialog.countryCodes.get(dialog.countryCodes.size() - 1).label);

        RecyclerView list = dialog.getView().findViewById(ViewIds.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The row is created and bound by hand, so no layout pass is needed; position 2, right
        // after the a label, holds +852 according to the assertion below.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(2));
        adapter.bindViewHolder(row, 2);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+852", ((TextView) code.findViewById(ViewIds.tv_code)).getText().toString());
        // Picking a code also closes the dialog.
        assertFalse(dialog.isAdded());
        type(code, ViewIds.et_phone, "91234567");
        // An eight-digit number is valid under +852, while the default rule in
        // inputViewsEnableTheirButtons needs eleven digits.
        assertTrue(code.findViewById(ViewIds.tv_send_code).isEnabled());
    }

    @Test
    public void unknownThirdPartyAccountIsBoundToAContactThenLoggedIn() {
        // setAccount gives the QQ platform an id and a nickname for the login button to receive.
        ShareSDK.setAccount(QQ.NAME, "qq-100", "Quinn", null);
        LoginActivity activity = login();
        activity.findViewById(ViewIds.iv_qq).performClick();
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // qq-100 is bound to no user, so login goes to binding instead of main.
        assertEquals(BindActivity.class.getName(), next(activity));

        // BindActivity is built without the intent that LoginActivity sent, yet it still shows the
        // nickname, so that data does not come from the extras.
        BindActivity bind = Robolectric.buildActivity(BindActivity.class).setup().get();
        assertEquals("Quinn", ((TextView) bind.findViewById(ViewIds.tv_nick)).getText().toString());
        View form = bind.findViewById(ViewIds.verify_code_view);
        type(form, ViewIds.et_phone, "13800000002");
        sendCode(form, "+8613800000002");
        bind.findViewById(ViewIds.btn_login).performClick();
        TestServer.await(bind::isFinishing);
        User user = server.user("+8613800000002");
        // Binding records the third-party id on the user under the key qq and logs that user in.
        assertEquals("qq-100", user.thirds.get("qq"));
        assertEquals(user.uid, AccountManager.instance.getUserId());
        // The start of main is read from the login screen, not from the bind screen.
        assertEquals(MainActivity.class.getName(), next(activity));
    }

    @Test
    public void knownThirdPartyAccountLogsIn() {
        User bob = server.addUser("bob", "pw-bob", "Bob");
        // Binding wx-7 in advance makes this a returning account, so login skips binding.
        bob.thirds.put("weixin", "wx-7");
        ShareSDK.setAccount(Wechat.NAME, "wx-7", "Bobby", null);
        LoginActivity activity = login();
        activity.findViewById(ViewIds.iv_wechat).performClick();
        // While the package is absent, the button only shows a toast.
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        // Installing a PackageInfo for that package through the shadow package manager lets the
        // second click go ahead.
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        activity.findViewById(ViewIds.iv_wechat).performClick();
        TestServer.await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), next(activity));
        assertEquals(bob.uid, AccountManager.instance.getUserId());
    }

    @Test
    public void registrationLogsInThenAsksForANickname() {
        LoginActivity activity = login();
        activity.findViewById(ViewIds.tv_register).performClick();
        // Registration is started for a result, and the same intent builds the register screen so
        // that the result can be routed back later.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        register.findViewById(ViewIds.layout_agreement).performClick();
        // The agreement row opens a view whose data contains user_license.
        assertTrue(shadowOf(register).getNextStartedActivity().getDataString().contains("user_license"));

        View form = register.findViewById(ViewIds.verify_code_view);
        type(form, ViewIds.et_phone, "13900000003");
        sendCode(form, "+8613900000003");
        type(register.findViewById(android.R.id.content), ViewIds.et_password, "abc12");
        // Five characters keep register disabled and six enable it.
        assertFalse(register.findViewById(ViewIds.btn_register).isEnabled());
        type(register.findViewById(android.R.id.content), ViewIds.et_password, "abc123");
        register.findViewById(ViewIds.btn_register).performClick();
        TestServer.await(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        User user = server.user("+8613900000003");
        assertEquals("abc123", user.password);
        assertEquals(user.uid, AccountManager.instance.getUserId());

        // Delivering the register screen's RESULT_OK moves the login screen on to the nickname
        // step.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(AvatarNickNameActivity.class.getName(), next(activity));
    }

    @Test
    public void forgottenPasswordIsResetByCodeAndLogsIn() {
        User carl = server.addUser("carl", "old-pass1", "Carl");
        // The email must be on the user so that a code sent to it can identify the account.
        carl.email = "carl@mail.example";
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        View form = forget.findViewById(ViewIds.verify_code_view);
        // In email mode the code is keyed by the address itself.
        form.findViewById(ViewIds.iv_change_email).performClick();
        type(form, ViewIds.et_email, "carl@mail.example");
        sendCode(form, "carl@mail.example");
        forget.findViewById(ViewIds.btn_next).performClick();
        TestServer.await(() -> shadowOf(forget).peekNextStartedActivity() != null);
        Intent intent = shadowOf(forget).getNextStartedActivity();

        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        // The trailing space in the first field still matches and newpass2 is stored, so
        // surrounding spaces are trimmed, while the inner space in inputViewsEnableTheirButtons
        // disables save.
        type(set.findViewById(android.R.id.content), ViewIds.et_password01, "newpass2 ");
        type(set.findViewById(android.R.id.content), ViewIds.et_password02, "newpass2");
        set.findViewById(ViewIds.btn_save).performClick();
        TestServer.await(set::isFinishing);
        assertEquals("newpass2", carl.password);
        assertEquals(carl.uid, AccountManager.instance.getUserId());
        // Saving finishes the set-password screen and the reset screen that opened it.
        assertTrue(forget.isFinishing());
    }

    @Test
    public void nicknameIsSavedThenMainOpens() throws Exception {
        User dana = server.addUser("dana", "pw-dana", "");
        // Logging in first matters because the nickname is saved for the current user.
        TestServer.loginAs("dana", "pw-dana");
        AvatarNickNameActivity activity = Robolectric.buildActivity(AvatarNickNameActivity.class).setup().get();
        View button = activity.findViewById(ViewIds.btn_jump);
        // A whitespace-only name keeps the button disabled, and the accepted name reaches the
        // server trimmed to Dana.
        type(activity.findViewById(android.R.id.content), ViewIds.et_name, "  ");
        assertFalse(button.isEnabled());
        type(activity.findViewById(android.R.id.content), ViewIds.et_name, " Dana ");
        button.performClick();
        TestServer.await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), next(activity));
        assertEquals("Dana", dana.nick);
    }

    @Test
    public void savedAccountsSwitchAndDelete() throws Exception {
        User first = server.addUser("fay", "pw-fay", "Fay");
        server.addUser("gus", "pw-gus", "Gus");
        // Saved in this order, the list shows the later account gus first, fay second, and then a
        // row that opens login, which makes three children.
        AccountManager.instance.saveAccount(TestServer.loginAs("fay", "pw-fay"));
        AccountManager.instance.saveAccount(TestServer.loginAs("gus", "pw-gus"));
        AccountListActivity activity = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.recycler_view);
        // The RecyclerView's children exist only after a layout pass.
        frame();
        assertEquals(3, list.getChildCount());
        list.getChildAt(2).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));

        list.getChildAt(1).performClick();
        // Tapping a saved account logs in as that account and then opens main, both
        // asynchronously.
        TestServer.await(() -> AccountManager.instance.getUserId() == first.uid);
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(activity));

        // In delete mode the row of the current login, fay after the switch above, keeps its
        // delete button hidden.
        activity.findViewById(ViewIds.tv_clear).performClick();
        frame();
        View delete = list.getChildAt(0).findViewById(ViewIds.btn_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(ViewIds.btn_delete).getVisibility());
        delete.performClick();
        // Deleting updates both the in-memory list and AccountStore, and with one account left the
        // clear action hides.
        assertEquals(1, activity.accounts.size());
        assertEquals(1, new AccountStore(activity).loadAccounts().size());
        assertEquals(first.uid, (long) new AccountStore(activity).loadAccounts().get(0).uid);
        assertEquals(View.GONE, activity.findViewById(ViewIds.tv_clear).getVisibility());
        assertEquals(first.uid, (long) activity.accounts.get(0).uid);
    }

    @Test
    public void inputViewsEnableTheirButtons() {
        LoginActivity activity = login();
        View code = activity.codeLoginFragment.requireView();
        View send = code.findViewById(ViewIds.tv_send_code);
        View codeLogin = code.findViewById(ViewIds.btn_login);
        // Ten digits, and then eleven digits starting with 2, are both rejected; 13800000000 is
        // the first number accepted.
        type(code, ViewIds.et_phone, "1380000000");
        assertFalse(send.isEnabled());
        type(code, ViewIds.et_phone, "23800000000");
        assertFalse(send.isEnabled());
        type(code, ViewIds.et_phone, "13800000000");
        assertTrue(send.isEnabled());
        assertFalse(codeLogin.isEnabled());
        // Any non-empty code enables login once the number is valid; the delete icon clears the
        // code and disables login again.
        type(code, ViewIds.et_verify, "1234");
        assertTrue(codeLogin.isEnabled());
        assertEquals(View.VISIBLE, code.findViewById(ViewIds.iv_delete_code).getVisibility());
        code.findViewById(ViewIds.iv_delete_code).performClick();
        assertFalse(codeLogin.isEnabled());
        code.findViewById(ViewIds.iv_change_email).performClick();
        type(code, ViewIds.et_email, "a@b");
        assertFalse(send.isEnabled());
        type(code, ViewIds.et_email, "a@b.cn");
        assertTrue(send.isEnabled());

        View password = activity.passwordLoginFragment.requireView();
        View passwordLogin = password.findViewById(ViewIds.btn_login);
        type(password, ViewIds.et_account, "alice");
        // A whitespace-only password counts as empty.
        type(password, ViewIds.et_password, "   ");
        assertFalse(passwordLogin.isEnabled());
        type(password, ViewIds.et_password, "x");
        assertTrue(passwordLogin.isEnabled());
        password.findViewById(ViewIds.iv_delete_account).performClick();
        // Clearing the account field disables login again even though a password is present.
        assertFalse(passwordLogin.isEnabled());

        Intent reset = new Intent().putExtra("account", "a@b.cn").putExtra("code", "1");
        // Built with account and code extras, the form can be tested without going through the
        // reset flow.
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, reset).setup().get();
        View save = set.findViewById(ViewIds.btn_save);
        View form = set.findViewById(android.R.id.content);
        type(form, ViewIds.et_password01, "abc 123");
        type(form, ViewIds.et_password02, "abc 123");
        // Matching passwords that contain an inner space are refused, and save stays disabled
        // until both fields hold the same value.
        assertFalse(save.isEnabled());
        type(form, ViewIds.et_password01, "abc123");
        assertFalse(save.isEnabled());
        type(form, ViewIds.et_password02, "abc123");
        assertTrue(save.isEnabled());
    }
}
