/*
 * Drives the first step of password recovery: requesting a verification code for an account and
 * then checking it. Two click listeners, with argument 0 for the send-code button and 1 for the
 * next button, lead to sendVerifyCode and checkVerifyCode. Both send signed requests through
 * ApiClient with separate callbacks. A receiver for the login-success broadcast closes this
 * screen.
 */
package com.drarotix.arith.activity.login;

import common.util.ApiClient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.net.request.RequestParams;
import app.resource.ViewIds;
import app.config.AppConstants;
import app.imageloader.ApiUrl;
import app.login.ForgetPasswordCallback;
import app.login.ForgetPasswordVerifyListener;
import app.login.ForgetPasswordVerifyCallback;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.base.BaseActivity;
import com.drarotix.arith.activity.login.widget.VerifyCodeView;

import java.util.HashMap;

import unnamed.ForgetPasswordClickListener;

public final class ForgetPasswordActivity extends BaseActivity {
    public final ForgetPasswordVerifyListener validListener = new ForgetPasswordVerifyListener(this);
    /**
     * There are separate callbacks because sending a code and checking a code are different
     * requests with different responses. sendVerifyCode uses the first and checkVerifyCode the
     * second.
     */
    public final ForgetPasswordVerifyCallback sendCodeCallback = new ForgetPasswordVerifyCallback(this);
    public final ForgetPasswordCallback checkCodeCallback = new ForgetPasswordCallback(this);
    /**
     * Only the login-success action finishes the activity; any other action is ignored.
     */
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(TextUtils.equals(AppConstants.loginSuccessAction, intent.getAction())) {
                ForgetPasswordActivity.this.finish();
            }

        }

    };
    public HashMap viewCache;

    /**
     * Sends the entered code with the same type, contact and sign as the request that produced it.
     * The server decides whether the code matches.
     */
    public final void checkVerifyCode() {
        String account = ((VerifyCodeView)this.findCachedView(ViewIds.verify_code_view)).getAccount();
        RequestParams params = new ApiUrl("/v1/weibo/check_verify_code", false);
        params.addParam("type", "forget_password");
        params.addParam("contact", account);
        params.addParam("code", ((VerifyCodeView)this.findCachedView(ViewIds.verify_code_view)).getCode());
        // The sign parameter is computed from the account string, the same value that is sent as
        // contact.
        params.addParam("sign", ApiClient.sign(account));
        ApiClient.request(this, params, this.checkCodeCallback, true);
    }

    public final void sendVerifyCode() {
        String account = ((VerifyCodeView)this.findCachedView(ViewIds.verify_code_view)).getAccount();
        RequestParams params = new ApiUrl("/v1/weibo/get_verify_code", false);
        params.addParam("type", "forget_password");
        params.addParam("contact", account);
        params.addParam("sign", ApiClient.sign(account));
        ApiClient.request(this, params, this.sendCodeCallback, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_forget_password);
        VerifyCodeView verifyCodeView = (VerifyCodeView)this.findCachedView(ViewIds.verify_code_view);
        if(verifyCodeView != null) {
            // Argument 0 is bound to the send-code control and argument 1 to btn_next below.
            verifyCodeView.setSendCodeClickListener(new ForgetPasswordClickListener(0, this));
        }
        ((VerifyCodeView)this.findCachedView(ViewIds.verify_code_view)).setValidListener(this.validListener);
        ((Button)this.findCachedView(ViewIds.btn_next)).setOnClickListener(new ForgetPasswordClickListener(1, this));
        IntentFilter intentFilter = new IntentFilter(AppConstants.loginSuccessAction);
        // This is paired with unregisterReceiver in onDestroy.
        this.registerReceiver(this.finishReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.finishReceiver);
    }

    /**
     * Caches each id's View after the first findViewById. An id that resolves to null is looked up
     * again on each call.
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
