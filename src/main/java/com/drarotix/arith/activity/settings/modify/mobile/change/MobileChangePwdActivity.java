/*
 * First step of changing the mobile number: the current password is checked, then
 * MobileChangeActivity opens. Next sends the trimmed password through the base class's
 * verifyPassword, and onSuccess starts the change screen for result with request code 0. When that
 * screen returns RESULT_OK, this one sets RESULT_OK too and closes, so success reaches whoever
 * opened it.
 */
package com.drarotix.arith.activity.settings.modify.mobile.change;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.settings.OldPwdVerifyBaseActivity;

import org.json.JSONObject;

public class MobileChangePwdActivity extends OldPwdVerifyBaseActivity implements
        View.OnClickListener,
        OldPwdVerifyBaseActivity.VerifyCallback {
    public EditText pwdInput;
    public TextView nextButton;
    public MobileChangePwdView pwdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_change_pwd);
        setCallback(this);

        pwdView = (MobileChangePwdView) findViewById(R.id.view_main);
        pwdInput = pwdView.getEt_pwd();
        nextButton = pwdView.getBtn_next();
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onSuccess(JSONObject json) {
        // The reply JSON is ignored; success alone opens the change screen.
        Intent data = new Intent();
        data.setClass(this, MobileChangeActivity.class);
        startActivityForResult(data, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result or request code keeps this screen open.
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
