/*
 * Set-password screen for changing a known password. Mode 0 sends the modify request with the old
 * password from the intent, the title depends on whether a password is already set, and success
 * returns RESULT_OK.
 */
package com.drarotix.arith.activity.settings.modify.password;

import android.app.Activity;
import android.os.Bundle;

import common.util.ApiClient;

import com.drarotix.arith.R;

public class SetPwd4ModifyActivity extends SetPwdBaseActivity implements
        SetPwdBaseActivity.OnPwdSetListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnPwdSetListener(this);
        // Setting the mode after super.onCreate works because pwdMode is read only when Save is
        // clicked.
        pwdMode = 0;

        if (ApiClient.isPasswordSet(this)) {
            getTitleView().setText(R.string.change_password);
        } else {
            getTitleView().setText(R.string.str_auto_0141);
        }
    }

    @Override
    public void onPwdSet() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
