/*
 * Hosts login by code and login by password as two fragments in the same container, with a tab row
 * that shows one fragment and hides the other. A login receiver, tracked by receiverRegistered so
 * that it is registered at most once, sends the first successful login to avatar setup if the
 * nickname is empty, or to MainActivity otherwise. Opening registration removes the receiver.
 * onActivityResult then goes to avatar setup when registration succeeded, or re-registers the
 * receiver when it did not.
 */
package com.drarotix.arith.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.resource.ViewIds;
import app.config.AppConstants;
import app.login.CodeLoginFragment;
import app.login.LoginClickListener;
import app.login.PasswordLoginFragment;
import app.login2.AccountManager;
import app.login.listener.auth.ThirdLoginFragment;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.MainActivity;
import com.drarotix.arith.activity.base.BaseActivity;

import java.util.HashMap;

import unnamed.LoginTabClickListener;

public final class LoginActivity extends BaseActivity {
    public PasswordLoginFragment passwordLoginFragment;
    public CodeLoginFragment codeLoginFragment;
    /**
     * Tracks whether loginReceiver is currently registered. Every register and unregister call
     * goes through this flag, because Android throws when unregistering a receiver that is not
     * registered.
     */
    public boolean receiverRegistered;
    /**
     * Set after the first handled success. Later success broadcasts then neither start an activity
     * nor call finish again.
     */
    public boolean handled;
    public final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoginActivity activity = LoginActivity.this;
            // The dialog call runs for both success and failure before the action is checked.
            activity.showLoadingDialog(activity.getString(R.string.login_authing), false);
            String action = intent.getAction();
            if(TextUtils.equals(action, AppConstants.loginSuccessAction)) {
                // react to the first successful login only
                if(!LoginActivity.this.isHandled()) {
                    if(AccountManager.instance.isNickEmpty()) {
                        LoginActivity.this.goToAvatarSetup();
                    } else {
                        LoginActivity.this.goToMain();
                    }

                    LoginActivity.this.setHandled(true);
                }
            } else if(TextUtils.equals(action, AppConstants.loginFailAction)) {
            }

        }

    };
    public HashMap viewCache;

    /**
     * The receiver is removed before RegisterActivity starts, so login broadcasts that happen
     * during registration do not trigger this screen. Request code 1 must match the check in
     * onActivityResult.
     */
    public static final void openRegister(LoginActivity activity) {
        activity.unregisterLoginReceiver();
        activity.startActivityForResult(new Intent(activity, RegisterActivity.class), 1);
    }

    public static final void showPasswordLoginTab(LoginActivity activity) {
        // The hide and show go in one transaction, so one fragment is visible at a time. The
        // colors mark the selected tab as txt_313131 and the other as black_bb.
        activity.getSupportFragmentManager().beginTransaction().hide(activity.codeLoginFragment).show(activity.passwordLoginFragment).commit();
        ((TextView)activity.findCachedView(ViewIds.tv_password_login)).setTextColor(ContextCompat.getColor(activity, R.color.txt_313131));
        ((TextView)activity.findCachedView(ViewIds.tv_code_login)).setTextColor(ContextCompat.getColor(activity, R.color.black_bb));
    }

    /**
     * This mirrors showPasswordLoginTab with the fragments and colors swapped.
     */
    public final void showCodeLoginTab() {
        getSupportFragmentManager().beginTransaction().show(this.codeLoginFragment).hide(this.passwordLoginFragment).commit();
        ((TextView)this.findCachedView(ViewIds.tv_code_login)).setTextColor(ContextCompat.getColor(this, R.color.txt_313131));
        ((TextView)this.findCachedView(ViewIds.tv_password_login)).setTextColor(ContextCompat.getColor(this, R.color.black_bb));
    }

    /**
     * Idempotent: calling it twice registers the receiver once.
     */
    public final void registerLoginReceiver() {
        if(!this.receiverRegistered) {
            this.receiverRegistered = true;
            IntentFilter intentFilter = new IntentFilter(AppConstants.loginSuccessAction);
            intentFilter.addAction(AppConstants.loginFailAction);
            this.registerReceiver(this.loginReceiver, intentFilter);
        }

    }

    public final void unregisterLoginReceiver() {
        if(this.receiverRegistered) {
            this.receiverRegistered = false;
            this.unregisterReceiver(this.loginReceiver);
        }

    }

    /**
     * Finishing here removes LoginActivity from the back stack after the new screen is started.
     * goToMain does the same.
     */
    public final void goToAvatarSetup() {
        Intent intent = new Intent(this, AvatarNickNameActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    public final void goToMain() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the registration request is handled. RESULT_OK skips the login receiver entirely.
        // Any other result, such as the user backing out, restores the receiver that openRegister
        // removed.
        if(requestCode == 1) {
            if(resultCode == RESULT_OK) {
                this.goToAvatarSetup();
            } else {
                this.registerLoginReceiver();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        ((TextView)this.findCachedView(ViewIds.tv_register)).setOnClickListener(new LoginClickListener(this));
        this.codeLoginFragment = new CodeLoginFragment();
        // Both fragments are added to the same content_layout. Neither is hidden here;
        // showCodeLoginTab below hides the password fragment so that the code tab starts visible.
        this.getSupportFragmentManager().beginTransaction().add(R.id.content_layout, this.codeLoginFragment).commit();
        this.passwordLoginFragment = new PasswordLoginFragment();
        this.getSupportFragmentManager().beginTransaction().add(R.id.content_layout, this.passwordLoginFragment).commit();
        ((TextView)this.findCachedView(ViewIds.tv_code_login)).setOnClickListener(new LoginTabClickListener(0, this));
        ((TextView)this.findCachedView(ViewIds.tv_password_login)).setOnClickListener(new LoginTabClickListener(1, this));
        this.addFragment(R.id.layout_third_login, new ThirdLoginFragment());
        this.showCodeLoginTab();
        // Registration through the guarded method sets receiverRegistered, which onDestroy relies
        // on.
        this.registerLoginReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is checked because the receiver may already be unregistered while
        // RegisterActivity is open.
        if(this.receiverRegistered) {
            this.receiverRegistered = false;
            this.unregisterReceiver(this.loginReceiver);
        }

    }

    public final boolean isHandled() {
        return this.handled;
    }

    public final void setHandled(boolean handled) {
        this.handled = handled;
    }

    /**
     * Stores each id's View after the first lookup. A null result is stored as well, so that
     * lookup runs again on each call.
     */
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
