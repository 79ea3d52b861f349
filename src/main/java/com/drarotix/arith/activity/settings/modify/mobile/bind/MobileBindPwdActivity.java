/*
 * First step of binding a mobile number: the user confirms the current password, then the bind
 * screen opens. The Next button sends the trimmed password through the base class's
 * verifyPassword. On success the onSuccess hook starts MobileBindActivity for result with request
 * code 0, and a RESULT_OK from it is passed back up before this screen closes.
 */
package com.drarotix.arith.activity.settings.modify.mobile.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.settings.OldPwdVerifyBaseActivity;

import org.json.JSONObject;

public class MobileBindPwdActivity extends OldPwdVerifyBaseActivity implements View.OnClickListener,
        OldPwdVerifyBaseActivity.VerifyCallback {
    public EditText pwdInput;
    public TextView nextButton;
    public MobileBindPwdView pwdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_bind_pwd);
        setCallback(this);

        pwdView = (MobileBindPwdView) findViewById(R.id.view_main);
        pwdInput = pwdView.getEt_pwd();
        nextButton = pwdView.getBtn_next();
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onSuccess(JSONObject json) {
        // The reply JSON is not read; reaching onSuccess is enough to move on to the bind screen.
        Intent data = new Intent();
        data.setClass(this, MobileBindActivity.class);
        startActivityForResult(data, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must hold: a cancelled bind screen, or a result for another request code,
        // leaves this screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == nextButton.getId()) {
            verifyPassword(pwdInput.getText().toString().trim());
        }
    }
}
