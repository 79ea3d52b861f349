/*
 * After the server accepts a new password, records the current account's login data in the
 * "userPreference" file and then notifies the activity's listener, if it is still present. With a
 * known account, it appends the account to the ';'-separated account list when it is absent, and
 * stores the trimmed new password, a timestamp, a state and the user id under keys prefixed with
 * the account name. With an empty account, it instead blanks the stored passwords of the last used
 * account and removes the lastaccount key. Errors are ignored.
 */
package app.settings.modify.password.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drarotix.arith.Xnw;
import com.drarotix.arith.activity.settings.modify.password.SetPwdBaseActivity;

import org.json.JSONObject;

import app.net.request.JsonCallback;
import app.text.StringUtils;

public class SetPwdResponseCallback extends JsonCallback {

    public final SetPwdBaseActivity activity;

    public SetPwdResponseCallback(SetPwdBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        // The field is read when the response arrives, so the value saved is whatever it holds at
        // that moment, with outer spaces trimmed.
        String newPasswd = SetPwdBaseActivity.getPasswordInput(activity).getText().toString().trim();


        /**
         * 绑定帐号和密码
         */
        final Context context = activity;
        final long userid = Xnw.getUid();
        final String account = Xnw.getAccount();
        // Timestamp in whole seconds, e.g. 12,345 ms gives 12.
        final long now = System.currentTimeMillis() / 1000;

        final SharedPreferences pf = context.getSharedPreferences("userPreference", Context.MODE_PRIVATE);
        String sStr = pf.getString("acctlist", null);
        boolean isfirst = true;
        String newStr = null;
        // When no list exists yet, newStr stays null and acctlist is not written, so an account is
        // only ever appended to an existing list.
        if (sStr != null) {
            String[] sStrArray = sStr.split(";");
            for (int i = 0; i < sStrArray.length; i++) {
                // Matching ignores case, so "Bob" and "bob" count as one entry; a match leaves the
                // list unchanged.
                if (sStrArray[i].equalsIgnoreCase(account)) {
                    isfirst = false;
                    break;
                }
            }

            if (isfirst) {
                newStr = StringUtils.concatThree(sStr, ";", account);
            }
        }

        SharedPreferences.Editor edit = pf.edit();
        if (newStr != null) {
            edit.putString("acctlist", newStr);
        }

        if (!TextUtils.isEmpty(account)) {
            edit.putString("lastaccount", account);
            edit.putString("gid." + userid, account);
            edit.putString(account + ".md5", newPasswd);
            edit.putString(account + ".password", newPasswd);
            edit.putLong(account + ".tm", now);
            edit.putInt(account + ".state", 1);
            edit.putLong(account + ".gid", userid);
            // Every key is written in this one edit and saved in the background by apply, so later
            // reads in the same process see the new values at once.
            edit.apply();

        } else {
            final SharedPreferences lastPf = context.getSharedPreferences("userPreference", Context.MODE_PRIVATE);
            final String lastaccount = lastPf.getString("lastaccount", "");
            final long lasttm = lastPf.getLong(lastaccount + ".tm", 0);
            final int laststate = lastPf.getInt(lastaccount + ".state", 1);
            final String lastpasswd = lastPf.getString(lastaccount + ".md5", "");
            final String lastpassword = lastPf.getString(lastaccount + ".password", "");
            final long lastgid = lastPf.getLong(lastaccount + ".gid", 0);

            final SharedPreferences pref = context.getSharedPreferences("userPreference", Context.MODE_PRIVATE);
            final SharedPreferences.Editor ed = pref.edit();

            // The two password keys are set to empty strings rather than removed, while the other
            // keys for that account stay as they are.
            ed.putString(lastaccount + ".md5", "");
            ed.putString(lastaccount + ".password", "");

            ed.remove("lastaccount");

            ed.apply();
        }

        // 设置密码成功
        if (SetPwdBaseActivity.getListenerRef(activity).get() != null) {
            SetPwdBaseActivity.getListenerRef(activity).get().onPwdSet();
        }

    }

    @Override
    public void onError(JSONObject obj, int errorCode, String msg) {
    }

}
