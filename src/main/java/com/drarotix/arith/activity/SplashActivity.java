/*
 * Decides where the app goes at launch. onCreate registers actionReceiver for login outcome
 * broadcasts, records the current version code, and either shows a first-launch dialog or checks
 * storage permission. Once storage is writable, loadSavedAccountLogin signs in with the first
 * saved account, and the receiver then opens the main or login screen; a missing account or
 * password opens login directly. Both navigation methods finish this activity, and onDestroy
 * unregisters the receiver.
 */
package com.drarotix.arith.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import app.resource.PermissionUtils;
import app.config.AppConfig;
import app.config.AppConstants;
import app.ui.web.SplashDialogCancelListener;
import app.ui.web.SplashDialogOkListener;
import app.login.AccountBean;
import app.login2.AccountStore;
import app.login2.AccountManager;
import app.webview.AlertDialogWrapper;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.base.BaseActivity;
import com.drarotix.arith.activity.login.LoginActivity;

import java.util.ArrayList;
import java.util.Map;

import unnamed.SplashClickListener;

public final class SplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // These broadcasts report the outcome of loginWithPassword: loginSuccessAction opens the main
        // screen and loginFailAction opens login. It must stay registered until onDestroy
        // unregisters it.
        IntentFilter filter = new IntentFilter(AppConstants.loginSuccessAction);
        filter.addAction(AppConstants.loginFailAction);
        this.registerReceiver(this.actionReceiver, filter);

        // Keys are version codes, so the file is empty only on the very
        // first run after install or after data is cleared.
        SharedPreferences sp = this.getSharedPreferences("arith_version", Context.MODE_PRIVATE);
        Map all = sp.getAll();
        // No stored entries means this is the first launch
        boolean isFirstLaunch = all == null || all.isEmpty();

        // isFirstLaunch is computed before this write, so the first run still sees an empty file.
        // For example, the first run gets an empty map, shows the dialog, and stores one key.
        // After an upgrade the new version code is added, but the map already holds the old key,
        // so no dialog appears.
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(AppConfig.getVersionCode(), true);
        editor.apply();
        if (isFirstLaunch) {
            AlertDialogWrapper.AlertBuilder alertDialog = new AlertDialogWrapper.AlertBuilder(this);
            alertDialog.setTitle(R.string.message_prompt);
            alertDialog.setMessage(R.string.quest_when_first);
            alertDialog.setPositiveButton(R.string.i_know, new SplashDialogOkListener(this));
            // Outside taps do not close this dialog; a cancel is handed to
            // SplashDialogCancelListener and the positive button to SplashDialogOkListener.
            alertDialog.canceledOnTouchOutside = false;
            alertDialog.cancelListener = new SplashDialogCancelListener(this);
            alertDialog.build().show();
        } else {
            this.checkStoragePermission();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.actionReceiver);
    }

    /**
     * Only the first saved account is tried. A null or empty password opens the login screen at
     * once. Otherwise loginWithPassword gets the stored credentials, and the result comes back
     * through actionReceiver. A null account name throws instead of falling back to login.
     */
    public final void loadSavedAccountLogin() {
        AccountStore store = new AccountStore(this);
        ArrayList<AccountBean> accountList = store.loadAccounts();
        if (accountList.size() > 0) {
            AccountBean accountItem = accountList.get(0);
            CharSequence password = accountItem.password;
            if (password == null || password.length() == 0) {
                this.openLoginActivity();
            } else {
                String account = accountItem.account;
                if (account == null) {
                    throw new NullPointerException();
                }
                String pwd = accountItem.password;
                if (pwd == null) {
                    throw new NullPointerException();
                }

                AccountManager.instance.loginWithPassword(account, pwd, this);
            }
        } else {
            this.openLoginActivity();
        }
    }

    /**
     * When requestStoragePermission returns false, nothing more happens here and the flow
     * continues in onRequestPermissionsResult. A true result still checks that external storage is
     * writable before trying the saved login, and shows the explanation dialog otherwise.
     */
    public final void checkStoragePermission() {
        if (PermissionUtils.requestStoragePermission(this)) {
            if (Environment.getExternalStorageDirectory().canWrite()) {
                this.loadSavedAccountLogin();
            } else {
                this.showStoragePermissionDialog();
            }
        }

    }

    /**
     * Static forwarders that run the matching instance method on the given activity.
     */
    public static final void goToMain(SplashActivity activity) {
        activity.openMainActivity();
    }

    public static final void goToLogin(SplashActivity activity) {
        activity.openLoginActivity();
    }

    public static final void checkStorage(SplashActivity activity) {
        activity.checkStoragePermission();
    }

    /**
     * Both navigation methods finish the splash, so Back from the next screen does not return
     * here.
     */
    public final void openMainActivity() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    public final void openLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Neither back nor an outside tap closes this dialog, so one of the two buttons must be
     * chosen. SplashClickListener gets 0 for the positive button and 1 for the negative one.
     */
    public final void showStoragePermissionDialog() {
        AlertDialogWrapper.AlertBuilder builder = new AlertDialogWrapper.AlertBuilder(this);
        builder.setTitle(R.string.quest_write_storage);
        builder.setMessage(R.string.quest_write_storage_detail);
        builder.setPositiveButton(R.string.do_write_storage, new SplashClickListener(0, this));
        builder.setNegativeButton(R.string.cancel, new SplashClickListener(1, this));
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        builder.build().show();
    }

    /**
     * An empty grantResults, as when the request is interrupted, counts as a denial. On a grant,
     * package info is loaded before the saved login is tried. Other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial shows the explanation dialog again instead of going
        // on.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppConfig.getInstance().loadPackageInfo(this);
                this.loadSavedAccountLogin();
            } else {
                this.showStoragePermissionDialog();
            }
        }
    }

    /**
     * Created with the instance, so it exists before onCreate registers it. Actions other than the
     * two login results are ignored.
     */
    public final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(AppConstants.loginSuccessAction, intent.getAction())) {
                SplashActivity.this.openMainActivity();
            } else if (TextUtils.equals(AppConstants.loginFailAction, intent.getAction())) {
                SplashActivity.this.openLoginActivity();
            }
        }
    };

}
