/*
 * Screen for replacing the user's email. It repeats EmailBindActivity's flow with its own layout:
 * it asks for a code for the new address and submits it with type bind_email. Once verified, it
 * saves the trimmed address on the stored user and finishes with RESULT_OK.
 */
package com.drarotix.arith.activity.settings.modify.email.change;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.myinfo.UserStorage;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.myinfo.UserBean;
import com.drarotix.arith.activity.settings.modify.BindChangeBaseActivity;

public class EmailChangeActivity extends BindChangeBaseActivity implements View.OnClickListener, BindChangeBaseActivity.VerifyCallback {
    public EmailChangeView changeView;
    public TextView getCodeButton;
    public TextView loginButton;
    public EditText accountInput;
    public EditText codeInput;

    @Override
    public void onVerified() {
        setResult(RESULT_OK);
        UserBean user = UserStorage.getUser(this);
        // The new address overwrites whatever email was stored. It is read from the input at this
        // moment, not when the code was requested.
        user.setEmail(accountInput.getText().toString().trim());
        UserStorage.saveUser(this, user);
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == loginButton.getId()) {
            checkVerifyCode("bind_email", accountInput.getText().toString().trim(), codeInput.getText().toString().trim());
        } else if (view.getId() == getCodeButton.getId()) {
            requestVerifyCode(accountInput.getText().toString().trim(), "bind_email");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_change);
        // Registers this screen as the base class's VerifyCallback, so getCallback returns it.
        setCallback(this);
        changeView = (EmailChangeView) findViewById(R.id.view_main);

        getCodeButton = changeView.getTv_get_code();
        getCodeButton.setOnClickListener(this);
        loginButton = changeView.getBtn_login();
        loginButton.setOnClickListener(this);
        accountInput = changeView.getEt_account();

        codeInput = changeView.getEt_code();
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Shares the get-code view with the base class, so startCountdown disables the right
        // button.
        codeButton = getCodeButton;
    }
}
