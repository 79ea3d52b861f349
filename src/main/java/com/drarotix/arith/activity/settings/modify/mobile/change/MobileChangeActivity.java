/*
 * Screen for replacing the bound mobile number with a new one after a code check. It mirrors the
 * bind screen: buttons and inputs come from MobileChangeView, and this activity registers as the
 * base class's VerifyCallback. Code requests and checks go through requestVerifyCode and
 * checkVerifyCode with type "bind_mobile". onVerified saves the new number to the stored user and
 * returns RESULT_OK.
 */
package com.drarotix.arith.activity.settings.modify.mobile.change;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.myinfo.UserStorage;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.myinfo.UserBean;
import com.drarotix.arith.activity.settings.modify.BindChangeBaseActivity;

public class MobileChangeActivity extends BindChangeBaseActivity implements View.OnClickListener,
        BindChangeBaseActivity.VerifyCallback {
    public TextView loginButton;
    public TextView getCodeButton;
    public EditText accountInput;
    public EditText codeInput;
    public MobileChangeView bindView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_change);
        setCallback(this);

        bindView = (MobileChangeView) findViewById(R.id.view_main);
        getCodeButton = bindView.getTv_get_code();
        getCodeButton.setOnClickListener(this);
        loginButton = bindView.getBtn_login();
        loginButton.setOnClickListener(this);
        accountInput = bindView.getEt_account();
        // Unlike the bind screen, both the account field and the code field take numeric input
        // here.
        accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput = bindView.getEt_code();
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Shares the get-code button with the base class through its codeButton field.
        codeButton = getCodeButton;
    }

    @Override
    public void onVerified() {
        setResult(Activity.RESULT_OK);

        UserBean user = UserStorage.getUser(this);
        // The stored user is loaded, given the trimmed number and saved again before the screen
        // finishes.
        user.setMobile(accountInput.getText().toString().trim());
        UserStorage.saveUser(this, user);

        finish();
    }

    @Override
    public void onClick(View v) {
        // The same trimmed account text is sent when asking for a code and when checking it.
        if (v.getId() == loginButton.getId()) {
            // 点击登录
            checkVerifyCode("bind_mobile", accountInput.getText().toString().trim(), codeInput
                    .getText().toString().trim());
        } else if (v.getId() == getCodeButton.getId()) {
            // 获取验证码
            requestVerifyCode(accountInput.getText().toString().trim(), "bind_mobile");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Raises the base class's countdownStopped flag once the activity is destroyed, after
        // super.onDestroy has run.
        countdownStopped = true;
    }
}
