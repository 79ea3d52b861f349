/*
 * Singleton that holds the signed-in user's login response in a static field and drives login
 * requests. loginWithCode and loginWithPassword build a request to the same login endpoint and
 * hand it to sendLoginRequest. Its callback stores the response, saves it to the account list and
 * updates the scheme provider. refreshSession re-sends the stored account and password through a
 * second callback that does the same without broadcasting, so it only does anything after a
 * successful login has filled currentLogin.
 */
package app.login2;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import app.imageloader.ApiUrl;
import app.login.AccountBean;
import common.util.ApiClient;
import app.net.request.RequestParams;
import com.drarotix.arith.Xnw;
import com.drarotix.arith.activity.base.BaseActivity;
import com.drarotix.arith.activity.login.LoginResponse;
import com.drarotix.arith.engine.SchemeProvider;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class AccountManager {
    public static final AccountManager instance = new AccountManager();
    /**
     * Set by the login callbacks on success and reset by clearLogin; null means logged out, and
     * the getters below fall back to defaults in that case.
     */
    public static LoginResponse currentLogin;
    /**
     * Although named for errors, this LoginCallback also handles success, saving the account and
     * broadcasting the result; it serves every explicit login.
     */
    public static final LoginCallback errorCallback = new LoginCallback();
    /**
     * Used by refreshSession; on success it updates state without sending any broadcast.
     */
    public static final LoginSuccessCallback successCallback = new LoginSuccessCallback();

    public final boolean isNickEmpty() {
        CharSequence nick = currentLogin != null ? currentLogin.getNick() : null;
        // True both when nobody is logged in and when the nick is null or empty.
        return nick == null || nick.length() == 0;
    }

    public final boolean isLoggedIn() {
        return currentLogin != null;
    }

    public final void clearLogin() {
        currentLogin = null;
    }

    public final String getAccountName() {
        String passport;
        // Returns an empty string when logged out, but a logged-in response with no passport
        // throws NullPointerException instead of returning empty.
        if (currentLogin != null) {
            LoginResponse loginResponse = currentLogin;
            if (loginResponse == null) {
                Intrinsics.throwNpe();
            }
            passport = loginResponse.getPassport();
            if (passport == null) {
                Intrinsics.throwNpe();
            }
        } else {
            passport = "";
        }
        return passport;
    }

    public final long getUserId() {
        long userId;
        // Returns 0 when logged out; a logged-in response with a null uid throws
        // NullPointerException.
        if (currentLogin != null) {
            LoginResponse loginResponse = currentLogin;
            if (loginResponse == null) {
                Intrinsics.throwNpe();
            }
            Long uid = loginResponse.getUid();
            if (uid == null) {
                Intrinsics.throwNpe();
            }
            userId = uid;
        } else {
            userId = 0;
        }
        return userId;
    }

    public final void loginWithCode(String account, String code, BaseActivity baseActivity) {
        if (account == null) {
            Intrinsics.checkNotNullParameter(null, "account");
        }
        if (code == null) {
            Intrinsics.checkNotNullParameter(null, "code");
        }
        if (baseActivity == null) {
            Intrinsics.checkNotNullParameter(null, "baseActivity");
        }
        ApiUrl builder = new ApiUrl("/v1/weibo/do_login");
        builder.addParam("account", account);
        builder.addParam("code", code);
        sendLoginRequest(builder, baseActivity);
    }

    public final void loginWithPassword(String account, String password, BaseActivity baseActivity) {
        if (account == null) {
            Intrinsics.checkNotNullParameter(null, "account");
        }
        if (password == null) {
            Intrinsics.checkNotNullParameter(null, "password");
        }
        if (baseActivity == null) {
            Intrinsics.checkNotNullParameter(null, "baseActivity");
        }
        ApiUrl builder = new ApiUrl("/v1/weibo/do_login");
        builder.addParam("account", account);
        builder.addParam("password", password);
        sendLoginRequest(builder, baseActivity);
    }

    public final void sendLoginRequest(ApiUrl builder, BaseActivity baseActivity) {
        if (builder == null) {
            Intrinsics.checkNotNullParameter(null, "builder");
        }
        if (baseActivity == null) {
            Intrinsics.checkNotNullParameter(null, "baseActivity");
        }
        // Added here so both the code login and the password login ask for the user export; every
        // explicit login reports through errorCallback.
        builder.addParam("export", "user");
        ApiClient.request(baseActivity, builder, errorCallback, true);
    }

    public final void refreshSession(BaseActivity baseActivity) {
        if (baseActivity == null) {
            Intrinsics.checkNotNullParameter(null, "baseActivity");
        }
        // There is nothing to refresh without a prior login, so the call returns silently.
        if (currentLogin == null) {
            return;
        }
        RequestParams builder = new ApiUrl("/v1/weibo/do_login");
        // The refresh re-sends the stored account and old password; if either is missing the call
        // throws instead of sending.
        String account = currentLogin != null ? currentLogin.getAccount() : null;
        if (account == null) {
            Intrinsics.throwNpe();
        }
        builder.addParam("account", account);
        String oldPassword = currentLogin != null ? currentLogin.getOldPassword() : null;
        if (oldPassword == null) {
            Intrinsics.throwNpe();
        }
        builder.addParam("password", oldPassword);
        ApiClient.request(baseActivity, builder, successCallback, true);
    }

    public final void saveAccount(LoginResponse loginResponse) {
        // Fields are filled from the response after construction; the uid is what identifies the
        // same user in the stored list.
        AccountBean accountBean = new AccountBean(null, null, null, null, null, 31);
        accountBean.uid = loginResponse.getUid();
        accountBean.account = loginResponse.getAccount();
        accountBean.password = loginResponse.getOldPassword();
        accountBean.avatar = loginResponse.getUserIcon();
        accountBean.nickName = loginResponse.getNick();
        Xnw app = Xnw.app;
        Intrinsics.checkExpressionValueIsNotNull(app, "Xnw.getApp()");
        AccountStore accountStore = new AccountStore(app);
        ArrayList<AccountBean> accountList = accountStore.loadAccounts();
        Iterator<AccountBean> iterator = accountList.iterator();
        Intrinsics.checkExpressionValueIsNotNull(iterator, "accountList.iterator()");
        // drop older entries of the same user, the new one goes first
        while (iterator.hasNext()) {
            AccountBean account = iterator.next();
            if (Intrinsics.areEqual(account.uid, accountBean.uid)) {
                // areEqual is a null-safe equals, so every entry with the same uid is removed;
                // e.g. stored [u1, u2, u3] with a new login for u2 becomes [u2, u1, u3].
                iterator.remove();
            }
        }
        accountList.add(0, accountBean);
        accountStore.saveAccounts(accountList);
    }

    public final void updateSchemeProvider(Context context, long uid, String password) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(SchemeProvider.getPROJECTION()[0], Long.valueOf(uid));
        contentValues.put(SchemeProvider.getPROJECTION()[1], password);
        // Writes the uid and the password into the first two projection columns with no selection,
        // so the provider receives no row filter.
        context.getContentResolver().update(Uri.parse("content://com.drarotix.arith.engine.SchemeProvider"), contentValues,null, null);
    }
}
