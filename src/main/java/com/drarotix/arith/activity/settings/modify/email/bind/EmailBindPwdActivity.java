/*
 * First step of binding an email. The user enters the current password, the base class's
 * verifyPassword checks it, and onSuccess opens EmailBindActivity for a result. When that screen
 * returns RESULT_OK, this one also finishes with RESULT_OK, so the whole flow reports success to
 * whoever started it.
 */
package com.drarotix.arith.activity.settings.modify.email.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.settings.OldPwdVerifyBaseActivity;
import com.drarotix.arith.activity.settings.modify.view.OldPwdBaseView;

import org.json.JSONObject;

public class EmailBindPwdActivity extends OldPwdVerifyBaseActivity implements View.OnClickListener, OldPwdVerifyBaseActivity.VerifyCallback {
    public OldPwdBaseView pwdView;
    public EditText pwdInput;
    public TextView nextButton;

    @Override
    public void onSuccess(JSONObject result) {
        // optInt yields 0 when errcode is absent, so a response without that key also opens the
        // bind screen. Any other code leaves the user here.
        if (result.optInt("errcode") == 0) {
            Intent intent = new Intent();
            intent.setClass(this, EmailBindActivity.class);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the one used in onSuccess. Only a successful bind closes
        // this screen and passes RESULT_OK up. A cancel returns here.
        if (resultCode == RESULT_OK && requestCode == 0) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == nextButton.getId()) {
            // The password is trimmed before it is checked, so leading or trailing spaces never
            // count.
            verifyPassword(pwdInput.getText().toString().trim());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_pwd);
        setCallback(this);
        pwdView = (OldPwdBaseView)findViewById(R.id.view_main);
        pwdInput = pwdView.getEt_pwd();
        nextButton = pwdView.getBtn_next();
        nextButton.setOnClickListener(this);
    }
}
