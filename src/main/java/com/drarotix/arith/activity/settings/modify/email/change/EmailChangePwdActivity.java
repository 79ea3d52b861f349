/*
 * First step of changing the email. The base class's verifyPassword checks the current password,
 * and an errcode of 0 opens EmailChangeActivity for a result. A RESULT_OK from that screen closes
 * this one with RESULT_OK too.
 */
package com.drarotix.arith.activity.settings.modify.email.change;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.settings.OldPwdVerifyBaseActivity;

import org.json.JSONObject;

public class EmailChangePwdActivity extends OldPwdVerifyBaseActivity implements View.OnClickListener, OldPwdVerifyBaseActivity.VerifyCallback {
    public EmailChangePwdView pwdView;
    public EditText pwdInput;
    public TextView nextButton;

    @Override
    public void onSuccess(JSONObject result) {
        // A missing errcode reads as 0 through optInt and also moves on. A non-zero code keeps the
        // user on this screen.
        if (result.optInt("errcode") == 0) {
            Intent intent = new Intent();
            intent.setClass(this, EmailChangeActivity.class);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches onSuccess. Only RESULT_OK from the change screen closes this
        // one and passes the result up.
        if (resultCode == RESULT_OK && requestCode == 0) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == nextButton.getId()) {
            verifyPassword(pwdInput.getText().toString().trim());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_change_pwd);
        setCallback(this);
        // The cast requires the layout's view_main to be an EmailChangePwdView, or this line
        // throws ClassCastException.
        pwdView = (EmailChangePwdView) findViewById(R.id.view_main);
        pwdInput = pwdView.getEt_pwd();
        nextButton = pwdView.getBtn_next();
        // Only this button is wired to onClick here, so its id check is the only branch that can
        // match.
        nextButton.setOnClickListener(this);
    }
}
