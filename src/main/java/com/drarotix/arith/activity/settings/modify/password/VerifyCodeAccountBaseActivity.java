/*
 * Shared account-and-code screen that asks the server for a verification code and then checks it.
 * Subclasses set verifyType, autoVerify and an OnCodeVerifiedListener after super.onCreate. The
 * get-code button posts to get_verify_code and the login button posts to check_verify_code.
 * Replies go to VerifyCodeAccountCallback and VerifyCodeResultCallback, both built with this
 * activity, and the static getters give such code the view and the listener.
 */
package com.drarotix.arith.activity.settings.modify.password;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.settings.modify.password.callback.VerifyCodeAccountCallback;
import app.settings.modify.password.callback.VerifyCodeResultCallback;
import app.imageloader.ApiUrl;
import app.net.request.JsonCallback;
import app.net.request.RequestParams;
import common.util.ApiClient;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.base.BaseActivity;
import com.drarotix.arith.activity.settings.modify.view.AccountCodeView;

import org.json.JSONObject;

public class VerifyCodeAccountBaseActivity extends BaseActivity implements View.OnClickListener {
    public EditText accountInput;
    public TextView loginButton;
    public TextView getCodeButton;
    public EditText codeInput;
    /**
     * Sent as the "type" parameter of both requests; "forget_password" and "dynamic_login" also
     * switch which ApiUrl constructor is used.
     */
    public String verifyType;
    public AccountCodeView accountCodeView;
    /**
     * Stored as a plain field, unlike the weak reference in SetPwdBaseActivity.
     */
    public OnCodeVerifiedListener verifyListener;
    public boolean autoVerify;
    public JsonCallback getCodeCallback = new VerifyCodeAccountCallback(this);
    public JsonCallback verifyCallback = new VerifyCodeResultCallback(this);
    public TextView titleView;

    public static AccountCodeView getAccountCodeView(VerifyCodeAccountBaseActivity activity) {
        return activity.accountCodeView;
    }

    public static OnCodeVerifiedListener getVerifyListener(VerifyCodeAccountBaseActivity activity) {
        return activity.verifyListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_code_base);

        accountCodeView = (AccountCodeView) findViewById(R.id.view_main);
        titleView = (TextView) findViewById(R.id.tv_title);

        accountInput = accountCodeView.getEtAccount();
        loginButton = accountCodeView.getBtnLogin();
        loginButton.setOnClickListener(this);
        getCodeButton = accountCodeView.getTvGetCode();
        getCodeButton.setOnClickListener(this);
        codeInput = accountCodeView.getEtCode();
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setVerifyListener(OnCodeVerifiedListener listener) {
        verifyListener = listener;
    }

    public final void submitVerifyCode() {
        String contact = accountInput.getText().toString().trim();
        RequestParams url;
        // For "forget_password" or "dynamic_login" the URL is built with the extra false argument.
        // Any other type, including an unset null one, uses the one-argument form, since equals is
        // called on the literals.
        if ("forget_password".equals(verifyType) || "dynamic_login".equals(verifyType)) {
            url = new ApiUrl("/v1/weibo/check_verify_code", false);
        } else {
            url = new ApiUrl("/v1/weibo/check_verify_code");
        }
        url.addParam("type", verifyType);
        url.addParam("contact", contact);
        url.addParam("code", codeInput.getText().toString().trim());
        // The sign is computed from the same trimmed contact that is sent as "contact", so the two
        // always agree.
        url.addParam("sign", ApiClient.signContact(contact));
        ApiClient.request(this, url, verifyCallback, true);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched against each button id in turn; any other view is ignored.
        if (v.getId() == loginButton.getId()) {
        	//点击登录
        	
            if (autoVerify) {
            	
                submitVerifyCode();
            } else {
                submitVerifyCode();
            }
        } else if (v.getId() == getCodeButton.getId()) {
        	//获取验证码
            String contact = accountInput.getText().toString().trim();
            RequestParams url;
            // Same type rule as submitVerifyCode, so a code is requested and checked through the
            // same ApiUrl form.
            if ("forget_password".equals(verifyType) || "dynamic_login".equals(verifyType)) {
                url = new ApiUrl("/v1/weibo/get_verify_code", false);
            } else {
                url = new ApiUrl("/v1/weibo/get_verify_code");
            }
            url.addParam("type", verifyType);
            url.addParam("contact", contact);
            url.addParam("sign", ApiClient.signContact(contact));
            ApiClient.request(this, url, getCodeCallback, true);
        }
    }

    public interface OnCodeVerifiedListener {
        /**
         * Receives the check reply; the shown subclass reads errcode from it.
         */
        public void onCodeVerified(JSONObject json);
    }
}
