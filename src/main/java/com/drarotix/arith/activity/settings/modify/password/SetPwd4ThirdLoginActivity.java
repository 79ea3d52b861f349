/*
 * Set-password screen for the third-login case. Mode 3 takes the modify-password path like mode 0,
 * the title reflects whether a password exists, and success records that a password is now set.
 */
package com.drarotix.arith.activity.settings.modify.password;

import android.app.Activity;
import android.os.Bundle;

import common.util.ApiClient;

import com.drarotix.arith.R;

public class SetPwd4ThirdLoginActivity extends SetPwdBaseActivity implements
        SetPwdBaseActivity.OnPwdSetListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnPwdSetListener(this);
        pwdMode = 3;

        if (ApiClient.isPasswordSet(this)) {
            getTitleView().setText(R.string.change_password);
        } else {
            getTitleView().setText(R.string.str_auto_0141);
        }
    }

    @Override
    public void onPwdSet() {
        // Recorded before finishing; SetPwd4ModifyActivity, unlike this screen, does not record
        // it.
        ApiClient.setPasswordSet(this, true);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
