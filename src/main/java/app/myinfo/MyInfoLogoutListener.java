/*
 * Logs the current user out when the dialog's button is clicked. It clears the login_mode
 * preferences and blanks the saved password of each stored account whose uid matches the current
 * uid. It then clears the account manager's login and the session, and opens the login screen.
 */
package app.myinfo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.drarotix.arith.Xnw;
import com.drarotix.arith.activity.login.LoginActivity;
import com.drarotix.arith.activity.myinfo.MyInfoActivity;

import app.login.AccountBean;
import app.login2.AccountManager;
import app.login2.AccountStore;

import java.util.ArrayList;

public class MyInfoLogoutListener implements android.content.DialogInterface.OnClickListener {

    private final MyInfoActivity activity;

    public MyInfoLogoutListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.getSharedPreferences("login_mode", Context.MODE_PRIVATE).edit()
                .clear().apply();

        AccountStore store = new AccountStore(activity);
        long uid = Xnw.getUid();
        ArrayList<AccountBean> list = store.loadAccounts();
        for (AccountBean bean : list) {
            // The null check must come first because bean.uid is compared to a long after
            // unboxing, which would throw on null.
            if (bean.uid != null && bean.uid == uid) {
                bean.setPassword("");
            }
        }
        // The whole list is written back, so accounts of other users keep their saved passwords.
        store.saveAccounts(list);
        AccountManager.instance.clearLogin();
        Xnw.session.clearSession();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
