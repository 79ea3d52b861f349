/*
 * Shared screen for entering a new password twice and sending it to the server. onCreate binds the
 * title and the SetPwdView fields, and subclasses then set pwdMode and register themselves as
 * OnPwdSetListener. The Save click validates both fields, then pwdMode picks the request: 0 and 3
 * call modify_password, and 1 and 2 call reset_password. Both requests answer to the same
 * SetPwdResponseCallback, which is built with this activity. The static getters expose the
 * password field and the listener reference to code that holds only the activity.
 */
package com.drarotix.arith.activity.settings.modify.password;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.settings.modify.password.callback.SetPwdResponseCallback;
import app.imageloader.ApiUrl;
import app.net.request.JsonCallback;
import app.net.request.RequestParams;
import common.util.ApiClient;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.base.BaseActivity;
import com.drarotix.arith.activity.settings.modify.view.SetPwdView;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetPwdBaseActivity extends BaseActivity implements View.OnClickListener {
    public EditText passwordInput;
    public EditText confirmInput;
    public TextView saveButton;
    public JsonCallback pwdCallback = new SetPwdResponseCallback(this);
    /**
     * 0 and 3 select the modify request, 1 and 2 select the reset request, and any other value
     * sends nothing. As an int field it starts at 0 until a subclass sets it.
     */
    public int pwdMode;
    public SetPwdView setPwdView;
    public TextView titleView;
    /**
     * Kept as a WeakReference; the shown subclasses register themselves, so the referent is the
     * activity itself.
     */
    public WeakReference<OnPwdSetListener> listenerRef;

    public static EditText getPasswordInput(SetPwdBaseActivity activity) {
        return activity.passwordInput;
    }

    public static WeakReference<OnPwdSetListener> getListenerRef(SetPwdBaseActivity activity) {
        return activity.listenerRef;
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd_base);

        titleView = (TextView) findViewById(R.id.tv_title);
        setPwdView = (SetPwdView) findViewById(R.id.view_set_pwd);
        saveButton = setPwdView.getBtn_save();
        saveButton.setOnClickListener(this);
        // The view's account and code fields serve here as the new-password field and the confirm
        // field.
        passwordInput = setPwdView.getEt_account();
        confirmInput = setPwdView.getEt_code();
    }

    public void setOnPwdSetListener(OnPwdSetListener listener) {
        listenerRef = new WeakReference<OnPwdSetListener>(listener);
    }

    public final void submitModifyPassword() {
        // Expects the "old_pwd" extra that OldPwdVerifyActivity puts on its intent.
        String oldPwd = getIntent().getStringExtra("old_pwd");
        RequestParams url = new ApiUrl("/v1/weibo/modify_password");
        url.addParam("opassword", oldPwd);
        url.addParam("npassword", passwordInput.getText().toString().trim());
        // Both the new password and the repeated one are sent; they are equal once onClick's
        // checks have passed.
        url.addParam("rpassword", confirmInput.getText().toString().trim());
        ApiClient.request(this, url, pwdCallback, true);
    }

    public final void submitResetPassword() {
        // Reads the "str" and "code" extras that VerifyCodeAccountNewPwdActivity sets: the
        // verified contact and the code.
        String contact = getIntent().getStringExtra("str");
        String captchaKey = getIntent().getStringExtra("code");
        RequestParams url = new ApiUrl("/v1/weibo/reset_password");
        url.addParam("str", contact);
        url.addParam("code", captchaKey);
        // Only the confirm field is sent, which equals the password field after validation.
        url.addParam("password", confirmInput.getText().toString().trim());
        ApiClient.request(this, url, pwdCallback, true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == saveButton.getId()) {
            // verify length
            Pattern pwdPattern = Pattern.compile("^[0-9a-zA-Z]{6,20}$");
            // The pattern allows 6 to 20 ASCII letters or digits and nothing else: "abc123"
            // passes, "abc12" is too short, and "abc_123" fails on the underscore.
            Matcher pwd_W = pwdPattern.matcher(passwordInput.getText().toString().trim());
            Matcher confirm_W = pwdPattern.matcher(confirmInput.getText().toString().trim());
            boolean passwordBool = pwd_W.matches();
            boolean confirmBool = confirm_W.matches();

            boolean next = false;

            // Format is checked before equality: if either field fails the pattern, the length
            // hint is shown and the fields are never compared.
            if (passwordBool && confirmBool) {
                if (!passwordInput.getText().toString().trim().equals(confirmInput.getText()
                        .toString().trim())) {
                    ApiClient.showToast(R.string.register_hint_password_diff, Toast.LENGTH_SHORT);
                    next = false;
                } else if (passwordInput.getText().toString().trim()
                            .equals(confirmInput.getText().toString().trim())) {
                    next = true;
                }
            } else {
                ApiClient.showToast(R.string.register_hint_password_len, Toast.LENGTH_SHORT);
            }

            // next is true only when both fields pass the pattern and match after trimming.
            if (next) {
                /**
                 * 提交服务器
                 * Retrieve password(找回密码), Modify password(修改密码)
                 */
                if (pwdMode == 0) {
                    submitModifyPassword();
                } else if (pwdMode == 1) {
                    submitResetPassword();
                } else if (pwdMode == 2) {
                    submitResetPassword();
                } else if (pwdMode == 3) {
                    submitModifyPassword();
                }
            }
        }
    }


    /**
     * 设置密码接口完成后回调成功
     */
    public interface OnPwdSetListener {
        /**
         * Each shown subclass finishes with RESULT_OK here, and two of them also mark the password
         * as set first.
         */
        public void onPwdSet();
    }
}
