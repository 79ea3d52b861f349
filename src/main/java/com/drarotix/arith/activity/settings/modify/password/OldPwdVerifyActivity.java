/*
 * Checks the current password before the user may set a new one. The Next button's
 * OldPwdVerifyClickListener and the OldPwdVerifySuccessCallback are both built with this activity,
 * and the static doVerifyPassword and doStartSetPwd forward to the instance steps.
 * requestVerifyPassword posts the account and the trimmed password to confirm_passwd, and
 * startSetPwdActivity opens SetPwd4ModifyActivity with the old password attached. When that screen
 * returns RESULT_OK, this one closes.
 */
package com.drarotix.arith.activity.settings.modify.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.settings.modify.password.callback.OldPwdVerifyClickListener;
import app.settings.modify.password.callback.OldPwdVerifySuccessCallback;
import app.imageloader.ApiUrl;
import app.net.request.RequestParams;
import app.net.request.response.ResponseListener;
import common.util.ApiClient;

import com.drarotix.arith.R;
import com.drarotix.arith.Xnw;
import com.drarotix.arith.activity.base.BaseActivity;
import com.drarotix.arith.activity.settings.modify.view.OldPwdBaseView;

public class OldPwdVerifyActivity extends BaseActivity {
    public EditText pwdInput;
    public TextView nextButton;
    /**
     * Response handler created once per activity with a reference to it; requestVerifyPassword
     * passes this same object on every request.
     */
    public ResponseListener verifyCallback = new OldPwdVerifySuccessCallback(this);

    public static void doVerifyPassword(OldPwdVerifyActivity activity) {
        activity.requestVerifyPassword();
    }

    public static void doStartSetPwd(OldPwdVerifyActivity activity) {
        activity.startSetPwdActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_verify);

        // The layout view is a ViewPwdVerify, but it is only used through the OldPwdBaseView
        // accessors.
        OldPwdBaseView pwdView = (ViewPwdVerify) findViewById(R.id.view_main);
        pwdInput = pwdView.getEt_pwd();
        nextButton = pwdView.getBtn_next();
        nextButton.setOnClickListener(new OldPwdVerifyClickListener(this));
    }

    public final void startSetPwdActivity() {
        Intent data = new Intent();
        // SetPwdBaseActivity.submitModifyPassword reads this "old_pwd" extra as the opassword
        // parameter, so the key must match there.
        data.putExtra("old_pwd", pwdInput.getText().toString().trim());
        data.setClass(this, SetPwd4ModifyActivity.class);
        startActivityForResult(data, 0);
    }

    public final void requestVerifyPassword() {
        // The account comes from Xnw.getAccount rather than from any input on this screen.
        RequestParams url = new ApiUrl("/v1/weibo/confirm_passwd");
        url.addParam("account", Xnw.getAccount());
        url.addParam("password", pwdInput.getText().toString().trim());
        ApiClient.request(OldPwdVerifyActivity.this, url, verifyCallback,
                true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This screen sets no result of its own before finishing.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            finish();
        }
    }
}
