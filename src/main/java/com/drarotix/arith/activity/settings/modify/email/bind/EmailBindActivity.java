/*
 * Screen where the user enters an email address, requests a code for it and submits the code to
 * bind it. Clicks go to the base class's request and check methods with type bind_email. Once
 * verified, onVerified stores the trimmed address on the saved user and closes with RESULT_OK.
 */
package com.drarotix.arith.activity.settings.modify.email.bind;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.myinfo.UserStorage;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.myinfo.UserBean;
import com.drarotix.arith.activity.settings.modify.BindChangeBaseActivity;

public class EmailBindActivity extends BindChangeBaseActivity implements View.OnClickListener, BindChangeBaseActivity.VerifyCallback {
    public EmailBindView bindView;
    public TextView getCodeButton;
    public TextView loginButton;
    public EditText accountInput;
    public EditText codeInput;

    @Override
    public void onVerified() {
        setResult(RESULT_OK);
        UserBean user = UserStorage.getUser(this);
        user.setEmail(accountInput.getText().toString().trim());
        UserStorage.saveUser(this, user);
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == loginButton.getId()) {
            // The type comes first here and the account second, matching checkVerifyCode's
            // parameter order.
            checkVerifyCode("bind_email",accountInput.getText().toString().trim(), codeInput.getText().toString().trim());
        } else if (view.getId() == getCodeButton.getId()) {
            requestVerifyCode(accountInput.getText().toString().trim(), "bind_email");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_bind);
        setCallback(this);
        bindView = (EmailBindView) findViewById(R.id.view_main);

        getCodeButton = bindView.getTv_get_code();
        getCodeButton.setOnClickListener(this);
        loginButton = bindView.getBtn_login();
        loginButton.setOnClickListener(this);
        accountInput = bindView.getEt_account();

        codeInput = bindView.getEt_code();
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Points the base class's codeButton at the get-code view, so startCountdown disables this
        // button.
        codeButton = getCodeButton;
    }
}
