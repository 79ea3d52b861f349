/*
 * Turns the account-and-code view into a plain code-request step that has only a next-step button.
 */
package com.drarotix.arith.activity.settings.modify.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drarotix.arith.R;

/**
 * 密码修改——发送验证码
 */
public class AccountCodeView extends AccountView {

    public AccountCodeView(Context context) {
        super(context);

        setupCodeLayout();
    }

    /**
     * Shared by both constructors and run after the base inflation, because it changes views the
     * base has already found.
     */
    private void setupCodeLayout() {
        ivLine.setVisibility(GONE);
        // INVISIBLE keeps the links' space in the layout, while GONE removes the divider and login
        // entries entirely.
        tvRegister.setVisibility(INVISIBLE);
        tvRegister.setOnClickListener(null);
        tvFindPwd.setVisibility(INVISIBLE);
        tvFindPwd.setOnClickListener(null);
        tvThirdLogin.setVisibility(GONE);
        tvOverseaLogin.setVisibility(GONE);

        btnLogin.setText(R.string.next_step);
    }

    public AccountCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupCodeLayout();
    }
}
