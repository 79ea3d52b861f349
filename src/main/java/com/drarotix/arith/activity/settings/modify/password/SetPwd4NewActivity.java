/*
 * Set-password screen reached after a code check. Mode 2 sends the reset request using the "str"
 * and "code" extras, and on success the password is marked as set before RESULT_OK is returned.
 */
package com.drarotix.arith.activity.settings.modify.password;

import android.app.Activity;
import android.os.Bundle;

import common.util.ApiClient;

public class SetPwd4NewActivity extends SetPwdBaseActivity implements
        SetPwdBaseActivity.OnPwdSetListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnPwdSetListener(this);
        pwdMode = 2;
    }

    @Override
    public void onPwdSet() {
        ApiClient.setPasswordSet(this, true);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
