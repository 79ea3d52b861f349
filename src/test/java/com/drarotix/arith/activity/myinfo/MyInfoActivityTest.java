/*
 * Drives MyInfoActivity under Robolectric against a stub server that login starts fresh for each
 * test, where it also adds the user and signs in. Each test opens the screen and waits for the
 * nickname row to fill, which marks the profile as loaded. It then clicks a row and checks which
 * activity starts or which dialog or popup appears. Editors are opened with openEditor, which
 * keeps the started intent in request, so returnTo must follow on the same screen to hand the
 * editor's result back. Server-side effects are read straight from the shared User object that the
 * stub server updates.
 */
package com.drarotix.arith.activity.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.login.LoginActivity;
import com.drarotix.arith.activity.settings.modify.email.change.EmailChangePwdActivity;
import com.drarotix.arith.activity.settings.modify.mobile.bind.MobileBindPwdActivity;
import com.drarotix.arith.activity.settings.modify.password.OldPwdVerifyActivity;
import com.drarotix.arith.activity.settings.modify.password.VerifyCodeAccountNewPwdActivity;
import com.drarotix.arith.activity.settings.modify.password.VerifyThird2Activity;
import com.drarotix.arith.widget.MySetItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.login.AccountBean;
import app.login2.AccountManager;
import app.login2.AccountStore;
import app.myinfo.UserStorage;
import app.net.request.ApiCall;
import app.resource.ViewIds;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import common.util.ApiClient;
import stubs.server.StubServer;
import stubs.server.User;
import testing.TestServer;

/** The profile screen: its rows, the editors it opens, the dialogs, the popup and the bindings. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Set by login for each test; the tests read and change the stub's user through these fields.
     */
    private StubServer server;
    private User user;
    /**
     * The intent of the last editor opened by openEditor, kept so that returnTo can answer that
     * same request.
     */
    private Intent request;

    /**
     * Every user gets password "abc123" and nickname "Nick " plus the account, which is why the
     * rows show, for example, "Nick prof".
     */
    private User login(String account) throws Exception {
        server = TestServer.start();
        user = server.addUser(account, "abc123", "Nick " + account);
        TestServer.loginAs(account, "abc123");
        return user;
    }

    /** Opens the screen and waits for the profile to load. */
    private MyInfoActivity open() {
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // The nickname row stays empty until the profile response arrives, so a non-empty nickname
        // is the sign that every row has been filled.
        TestServer.await(() -> text(a.nickItem).length() > 0);
        return a;
    }

    private static String text(MySetItemView row) {
        return row.getRightTextView().getText().toString();
    }

    /**
     * Clicking the row must start the editor for result, since this reads the next for-result
     * start rather than a plain start.
     */
    private <T extends Activity> T openEditor(MyInfoActivity a, View row, Class<T> editor) {
        row.performClick();
        // Reading the start consumes it, so each openEditor call sees only the editor opened by
        // its own click.
        request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(editor.getName(), request.getComponent().getClassName());
        // The editor is built from the very intent the profile sent, so it receives whatever
        // extras the profile put in.
        return Robolectric.buildActivity(editor, request).setup().get();
    }

    private void returnTo(MyInfoActivity a, Activity editor) {
        // The editor finishes only after its save request comes back, so the result is not handed
        // over before then.
        TestServer.await(editor::isFinishing);
        // Handing the editor's result code and data back through receiveResult lets the profile
        // refresh the edited row.
        shadowOf(a).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    private String started(MyInfoActivity a) {
        // Consumes the next plain startActivity, so each call checks the start caused by the click
        // just before it.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void profileLoadsIntoEveryRow() throws Exception {
        // The stub user has no mobile, so that row shows the not-bound string rather than a
        // number.
        User u = login("prof");
        u.email = "prof@example.com";
        // Gender 2 is expected to show as the female string below.
        u.gender = 2;
        u.area = "Guangdong";
        u.city = "Shenzhen";
        u.description = "Hello";
        MyInfoActivity a = open();
        assertEquals("prof", text(a.accountItem));
        assertEquals(ctx.getString(R.string.str_mobile_not_bind), text(a.mobileItem));
        assertEquals("prof@example.com", text(a.emailItem));
        assertEquals("Nick prof", text(a.nickItem));
        assertEquals(ctx.getString(R.string.str_female), text(a.genderItem));
        // Province and city appear joined by a hyphen in the zone text.
        assertEquals("Guangdong-Shenzhen", a.zoneText.getText().toString());
        assertEquals("Hello", a.descText.getText().toString());
        // With the password flag left at its default, the password row shows this label rather
        // than the change-password one.
        assertEquals(ctx.getString(R.string.str_auto_0141), a.passwordItem.getLeftTextView().getText().toString());
        // Loading the profile also stores the user in UserStorage, where other screens read it.
        assertEquals("prof", UserStorage.getUser(a).getAccount());
    }

    @Test
    public void passwordRowFollowsLoginModeAndPasswordFlag() throws Exception {
        login("pwd");
        MyInfoActivity a = open();
        // With the default login mode and no password set, the row opens the screen that verifies
        // by code and sets a new password.
        a.passwordItem.performClick();
        assertEquals(VerifyCodeAccountNewPwdActivity.class.getName(), started(a));
        // Login mode 2 sends the same row to VerifyThird2Activity instead.
        ApiClient.setLoginMode(ctx, 2);
        a.passwordItem.performClick();
        assertEquals(VerifyThird2Activity.class.getName(), started(a));
        ApiClient.setPasswordSet(ctx, true);
        // Delivering a result makes the screen read the password flag again, so the label switches
        // to change password.
        a.onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals(ctx.getString(R.string.change_password), a.passwordItem.getLeftTextView().getText().toString());
        // Once a password is set, the row opens the old-password check even while the login mode
        // is still 2.
        a.passwordItem.performClick();
        assertEquals(OldPwdVerifyActivity.class.getName(), started(a));
        ApiClient.setPasswordSet(ctx, false);
        ApiClient.setLoginMode(ctx, 0);
        // Redrawing the profile after the flag is cleared still leaves the label as change
        // password.
        a.showUserInfo();
        assertEquals(ctx.getString(R.string.change_password), a.passwordItem.getLeftTextView().getText().toString());
    }

    @Test
    public void nicknameEditorSavesAndTheRowShowsIt() throws Exception {
        login("nick");
        MyInfoActivity a = open();
        NicknameModifyActivity e = openEditor(a, a.nickItem, NicknameModifyActivity.class);
        // The editor is filled with the current nickname from the profile.
        assertEquals("Nick nick", e.nicknameEdit.getText().toString());
        // "Nick nick" has nine characters, so the cursor starts at the end, offset 9.
        assertEquals(9, e.nicknameEdit.getSelectionStart());
        // Typing in the middle leaves the cursor after the typed letter.
        e.nicknameEdit.setSelection(4);
        e.nicknameEdit.getText().insert(4, "y");
        assertEquals(5, e.nicknameEdit.getSelectionStart());
        // A nickname with "@" leaves the confirm button disabled, while "Bob" below is accepted.
        e.nicknameEdit.setText("a@b");
        assertFalse(e.confirmButton.isEnabled());
        e.nicknameEdit.setText("Bob");
        e.confirmButton.performClick();
        returnTo(a, e);
        // Both the stub user and the row must hold the new nickname, which shows that the save
        // reached the server and the result refreshed the row.
        assertEquals("Bob", user.nick);
        assertEquals("Bob", text(a.nickItem));
    }

    @Test
    public void accountEditorSavesAndTheRowShowsIt() throws Exception {
        login("acct");
        MyInfoActivity a = open();
        UserNameModifyActivity e = openEditor(a, a.accountItem, UserNameModifyActivity.class);
        e.et.setText("acct2");
        e.btn.performClick();
        returnTo(a, e);
        assertEquals("acct2", user.account);
        assertEquals("acct2", text(a.accountItem));
    }

    @Test
    public void accountNameRulesAndTheServersRefusal() throws Exception {
        login("mine");
        server.addUser("taken", "abc123", "Other");
        MyInfoActivity a = open();
        UserNameModifyActivity e = openEditor(a, a.accountItem, UserNameModifyActivity.class);
        // A one-character account is refused on the device with this toast, and no request is
        // sent.
        e.et.setText("x");
        e.btn.performClick();
        assertEquals(ctx.getString(R.string.XNW_RegisteByEmailActivity_2), ShadowToast.getTextOfLatestToast());
        // The name "taken" belongs to the second user added above, so the server refuses it.
        e.et.setText("taken");
        e.btn.performClick();
        TestServer.await(() -> "This account already exists".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the editor stays open and the stub user keeps the old account.
        assertFalse(e.isFinishing());
        assertEquals("mine", user.account);
    }

    @Test
    public void descriptionEditorCountsSavesAndTheRowShowsIt() throws Exception {
        login("desc");
        MyInfoActivity a = open();
        UserDescriptionModifyActivity e = openEditor(a, a.descLayout, UserDescriptionModifyActivity.class);
        // The new user has no description, so the editor opens empty.
        assertEquals("", e.descEdit.getText().toString());
        e.descEdit.setText("Hi there");
        // "Hi there" is eight characters, and the counter then reads 62.
        assertEquals("62", e.infoView.countView.getText().toString());
        e.confirmButton.performClick();
        returnTo(a, e);
        assertEquals("Hi there", user.description);
        assertEquals("Hi there", a.descText.getText().toString());
    }

    @Test
    public void genderDialogSavesTheChoice() throws Exception {
        login("gender");
        MyInfoActivity a = open();
        a.genderItem.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = dialog.findViewById(R.id.list_view);
        // The second entry, position 1, saves gender 2, which the row then shows as female.
        items.performItemClick(null, 1, 1);
        TestServer.await(() -> user.gender == 2 && text(a.genderItem).equals(ctx.getString(R.string.str_female)));
        // Choosing an entry also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void zonePopupSavesProvinceAndCityAndReopensAtTheProvinces() throws Exception {
        login("zone");
        MyInfoActivity a = open();
        a.findViewById(R.id.ll_zone).performClick();
        ListView list = a.zonePopup.getContentView().findViewById(R.id.listView);
        // The province list arrives asynchronously, so the wait holds until the adapter has
        // entries.
        TestServer.await(() -> list.getAdapter().getCount() > 0);
        // The province name is kept before the click because the click replaces zoneList with that
        // province's entries.
        String province = a.zoneList.get(0).getZoneName();
        list.performItemClick(null, 0, 0);
        // The wait takes a first zone id longer than two characters as the sign that the list now
        // holds cities.
        TestServer.await(() -> !a.zoneList.isEmpty() && a.zoneList.get(0).getZoneId().length() > 2);
        // Backing out after the province, then opening again, starts at the provinces.
        a.zonePopup.dismiss();
        a.findViewById(R.id.ll_zone).performClick();
        // On reopening, the adapter is empty at first and then refills with provinces, not the
        // cities last shown.
        assertEquals(0, list.getAdapter().getCount());
        TestServer.await(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        TestServer.await(() -> !a.zoneList.isEmpty() && a.zoneList.get(0).getZoneId().length() > 2);
        // The city is read from zoneList before the click, for the same reason as the province.
        String city = a.zoneList.get(1).getZoneName();
        list.performItemClick(null, 1, 1);
        // Picking a city closes the popup at once, while the zone text and stub user update once
        // the save returns.
        assertFalse(a.zonePopup.isShowing());
        TestServer.await(() -> (province + "-" + city).equals(a.zoneText.getText().toString()));
        assertEquals(province, user.area);
        assertEquals(city, user.city);
    }

    @Test
    public void mobileAndEmailRowsOpenBindOrChange() throws Exception {
        // With no mobile and an email set, the mobile row must open binding and the email row must
        // open changing.
        login("contact").email = "contact@example.com";
        MyInfoActivity a = open();
        a.mobileItem.performClick();
        assertEquals(MobileBindPwdActivity.class.getName(), started(a));
        a.emailItem.performClick();
        assertEquals(EmailChangePwdActivity.class.getName(), started(a));
    }

    @Test
    public void mobileRowOpensBindWhenTheProfileCouldNotLoad() throws Exception {
        // A passport different from the session's makes the profile request fail with a
        // log-in-again toast.
        login("expired").passport = "signed-in-elsewhere";
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        TestServer.await(() -> "Please log in again".equals(ShadowToast.getTextOfLatestToast()));
        // Even with no profile loaded, the mobile row falls back to the bind screen.
        a.mobileItem.performClick();
        assertEquals(MobileBindPwdActivity.class.getName(), started(a));
    }

    @Test
    public void logOutBlanksTheSavedPasswordAndOpensLogin() throws Exception {
        login("bye");
        AccountStore store = new AccountStore(ctx);
        ArrayList<AccountBean> saved = new ArrayList<>();
        // An account saved with its password lets the test check that logging out blanks that
        // password.
        saved.add(new AccountBean(user.uid, "bye", "Nick bye", "", "abc123", 0));
        store.saveAccounts(saved);
        MyInfoActivity a = open();
        a.findViewById(R.id.btn_quitaccount).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The logout runs only after the confirm button in the dialog is pressed.
        dialog.findViewById(R.id.positive_btn).performClick();
        assertEquals(LoginActivity.class.getName(), started(a));
        // Only the password of the saved account is blanked, the entry itself stays, and the
        // current login is cleared.
        assertEquals("", store.loadAccounts().get(0).password);
        assertNull(AccountManager.currentLogin);
    }

    @Test
    public void thirdPartyAccountBindsAndUnbinds() throws Exception {
        login("third");
        // ShareSDK reports this QQ account, so binding sends id "qq-42" to the server.
        ShareSDK.setAccount(QQ.NAME, "qq-42", "QQ user", null);
        MyInfoActivity a = open();
        Button qq = a.findViewById(ViewIds.btn_qq);
        // The QQ button is hidden until the bindings load, and it then offers to bind.
        TestServer.await(() -> qq.getVisibility() == View.VISIBLE);
        assertEquals(ctx.getString(R.string.str_bind), qq.getText().toString());
        qq.performClick();
        TestServer.await(() -> ctx.getString(R.string.str_unbind).equals(qq.getText().toString()));
        // The stub server records the binding under the key "qq".
        assertEquals("qq-42", user.thirds.get("qq"));
        qq.performClick();
        // Unbinding asks for confirmation first, and the positive button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        TestServer.await(() -> ctx.getString(R.string.str_bind).equals(qq.getText().toString()));
        assertTrue(user.thirds.isEmpty());
    }

    @Test
    public void leavingWhileTheProfileLoadsCancelsItsRequests() throws Exception {
        login("gone");
        // setup returns without waiting, so the profile requests are still in flight when the
        // references are read.
        ActivityController<MyInfoActivity> screen = Robolectric.buildActivity(MyInfoActivity.class).setup();
        ArrayList<ApiCall> calls = new ArrayList<>();
        // Strong references are taken before destroy so that the weakly held calls cannot be
        // collected before they are checked.
        for (WeakReference<ApiCall> ref : screen.get().weakCalls) {
            calls.add(ref.get());
        }
        screen.destroy();
        // The list must be non-empty, or the loop below would pass without checking anything.
        assertFalse(calls.isEmpty());
        for (ApiCall call : calls) {
            assertTrue(call.call.isCanceled());
        }
    }
}
