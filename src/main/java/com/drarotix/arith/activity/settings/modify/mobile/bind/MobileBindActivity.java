/*
 * Screen where the user enters a mobile number and a code to bind that number to the account. It
 * takes its buttons and inputs from MobileBindView and registers itself as the VerifyCallback of
 * BindChangeBaseActivity. Code requests and checks go through the base class's requestVerifyCode
 * and checkVerifyCode with the type "bind_mobile", and onVerified then stores the number in the
 * saved user and returns RESULT_OK.
 */
package com.drarotix.arith.activity.settings.modify.mobile.bind;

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

public class MobileBindActivity extends BindChangeBaseActivity implements View.OnClickListener,
        BindChangeBaseActivity.VerifyCallback {
    public TextView loginButton;
    public TextView getCodeButton;
    public EditText accountInput;
    public EditText codeInput;
    public MobileBindView bindView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_bind);
        // Passes this activity to the base class as its callback; onVerified below is the method
        // of that interface it implements.
        setCallback(this);

        bindView = (MobileBindView) findViewById(R.id.view_main);
        getCodeButton = bindView.getTv_get_code();
        getCodeButton.setOnClickListener(this);
        loginButton = bindView.getBtn_login();
        loginButton.setOnClickListener(this);
        accountInput = bindView.getEt_account();
        codeInput = bindView.getEt_code();
        // Only the code field is switched to numeric input here; the account field keeps the input
        // type from the layout.
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Shares the get-code button with the base class through its codeButton field.
        codeButton = getCodeButton;
    }

    @Override
    public void onVerified() {
        setResult(Activity.RESULT_OK);

        // Loads the stored user, replaces its mobile with the trimmed number from the input and
        // writes it back; RESULT_OK is set before finish so the opening screen sees success.
        UserBean user = UserStorage.getUser(this);
        user.setMobile(accountInput.getText().toString().trim());
        UserStorage.saveUser(this, user);

        finish();
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id; the same trimmed account text is used both to ask for
        // a code and to check it, always with type "bind_mobile".
        if (v.getId() == loginButton.getId()) {
            // 点击登录
            checkVerifyCode("bind_mobile", accountInput.getText().toString().trim(), codeInput
                    .getText()
                    .toString().trim());
        } else if (v.getId() == getCodeButton.getId()) {
            // 获取验证码
            requestVerifyCode(accountInput.getText().toString().trim(), "bind_mobile");
        }
    }
}
