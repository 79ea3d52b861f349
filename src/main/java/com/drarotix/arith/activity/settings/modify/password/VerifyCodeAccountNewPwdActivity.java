/*
 * Verifies the user's account with a code of type "account_security", then opens
 * SetPwd4NewActivity to set a password. A successful check passes the contact and code on as the
 * "str" and "code" extras used for the reset request. A RESULT_OK from that screen closes this one
 * with RESULT_OK.
 */
package com.drarotix.arith.activity.settings.modify.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarotix.arith.R;

import org.json.JSONObject;

public class VerifyCodeAccountNewPwdActivity extends VerifyCodeAccountBaseActivity implements
        VerifyCodeAccountBaseActivity.OnCodeVerifiedListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView.setText(R.string.str_title_verify);// 用户验证
        autoVerify = false;
        verifyType = "account_security";
        setVerifyListener(this);
    }

    @Override
    public void onCodeVerified(JSONObject json) {
        // optInt returns 0 when errcode is absent, so a reply without it also counts as success;
        // any other code leaves the screen as it is.
        int errcode = json.optInt("errcode");
        if (errcode == 0) {
            Intent data = new Intent();
            data.setClass(this, SetPwd4NewActivity.class);
            data.putExtra("str", accountInput.getText().toString().trim());
            data.putExtra("code", codeInput.getText().toString().trim());
            startActivityForResult(data, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results or request codes keep this screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
