/*
 * Drives an account-plus-verification-code form that can start a sixty-second resend countdown.
 * Text, focus and click callbacks update the emptiness flags and clear icons, then call
 * updateLoginButton, which enables the main button only for a non-empty account, a non-empty code
 * and the agreement ticked. While no code has been sent, afterTextChanged also enables the
 * get-code link when the account looks like a phone number or an email. startCountDown marks the
 * code as sent and hands the countdown to AccountViewTimerTask, which reads and changes countDown
 * and reaches the handler through the static accessors.
 */
package com.drarotix.arith.activity.settings.modify.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.TouchAreaHelper;
import app.settings.modify.view.helper.AccountViewHandler;
import app.settings.modify.view.helper.AccountViewTimerTask;
import app.text.StringUtils;

import com.drarotix.arith.R;

import java.util.Timer;

/**
 * 密码修改——发送验证码
 */
public class AccountView extends LinearLayout implements View.OnClickListener,
        TextWatcher, View.OnFocusChangeListener {

    /**
     * True when the trimmed account text is empty; updated by afterTextChanged and the clear icon.
     */
    public boolean accountEmpty = true;

    /**
     * Same rule as accountEmpty, applied to the code field.
     */
    public boolean codeEmpty = true;

    /**
     * Starts ticked, so the agreement alone does not hold the main button back.
     */
    public boolean agreed = true;

    //获取验证码后开启计时线程
    public boolean codeSent;


    public TextView tvGetCode;
    public TextView tvHint;
    public TextView btnLogin;
    public TextView tvRegister;
    public ImageView ivLine;
    public TextView tvFindPwd;
    public ImageView ivAccountClear;
    public ImageView ivCodeClear;
    public LinearLayout llAgreement;
    public ImageView ivAgree;
    public TextView tvAgreement;
    public EditText etAccount;
    public EditText etCode;
    public TextView tvOverseaLogin;
    public TextView tvThirdLogin;
    /**
     * Seconds left before a new code can be requested; startCountDown sets it to 60.
     */
    public int countDown;

    /**
     * Created with this view, so messages from the countdown task reach it on the thread that
     * builds the view.
     */
    public final Handler handler = new AccountViewHandler(this);

    public boolean countDownExit;

    public AccountView(Context context) {
        super(context);

        initViews();
    }

    /**
     * Only this constructor enlarges the clear icons' touch areas, and only when the context is an
     * Activity.
     */
    public AccountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();

        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            TouchAreaHelper.expandTouchArea(activity, ivAccountClear);
            TouchAreaHelper.expandTouchArea(activity, ivCodeClear);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int lengthCount, int start,
                              int beforeCount) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (etAccount.getText().toString().trim().length() > 0) {
            // The clear icon appears only while its field has focus, but it hides on empty text
            // regardless of focus.
            if (etAccount.isFocused()) {
                ivAccountClear.setVisibility(View.VISIBLE);
            }
            accountEmpty = false;
        }
        // Trimming treats whitespace-only text as empty, so "   " hides the icon and sets the
        // flag.
        if (etAccount.getText().toString().trim().length() < 1) {
            ivAccountClear.setVisibility(View.INVISIBLE);
            accountEmpty = true;
        }
        if (etCode.getText().toString().trim().length() > 0) {
            if (etCode.isFocused()) {
                ivCodeClear.setVisibility(View.VISIBLE);
            }
            codeEmpty = false;
        }
        if (etCode.getText().toString().trim().length() < 1) {
            ivCodeClear.setVisibility(View.INVISIBLE);
            codeEmpty = true;
        }
        updateLoginButton();
        // During the countdown the link keeps the state startCountDown gave it, so typing cannot
        // re-enable it.
        if (!codeSent) {
            String account = etAccount.getText().toString().trim();
            boolean sendable = false;

            if (account.length() >= 11
                    && (TextUtils.isDigitsOnly(account)
                    || account.startsWith("+"))
                    ||
                    isValidEmail(account)) {
                sendable = true;
            }
            if (sendable) {
                tvGetCode.setEnabled(true);
                StringUtils.setTextColorFromResource(this, R.color.bg_ffaa33,
                        tvGetCode);
            } else {
                tvGetCode.setEnabled(false);
                StringUtils.setTextColorFromResource(this, R.color.gray_9b,
                        tvGetCode);
            }
        }
    }

    public boolean isValidEmail(String s) {
        // Only checks for "@" and "." and the first and last characters; "@x.com" and "x@y." fail,
        // while "a.b@c" passes.
        return s.contains("@")
                && s.contains(".")
                && !s.startsWith("@")
                && !s.endsWith(".");
    }


    public TextView getBtnLogin() {
        return btnLogin;
    }


    public EditText getEtAccount() {
        return etAccount;
    }


    public EditText getEtCode() {
        return etCode;
    }


    public ImageView getIvAgree() {
        return ivAgree;
    }


    public LinearLayout getLlAgreement() {
        return llAgreement;
    }


    public TextView getTvAgreement() {
        return tvAgreement;
    }


    public TextView getTvFindPwd() {
        return tvFindPwd;
    }


    public TextView getTvGetCode() {
        return tvGetCode;
    }


    public TextView getTvOverseaLogin() {
        return tvOverseaLogin;
    }


    public TextView getTvRegister() {
        return tvRegister;
    }


    public TextView getTvThirdLogin() {
        return tvThirdLogin;
    }


    @Override
    public void onClick(View v) {
        // Clicks on the get-code link and on this view match no case and only refresh the main
        // button.
        switch (v.getId()) {
            case R.id.iv_account_clear:
                etAccount.setText("");
                ivAccountClear.setVisibility(View.INVISIBLE);
                accountEmpty = true;
                break;
            case R.id.iv_code_clear:
                etCode.setText("");
                ivCodeClear.setVisibility(View.INVISIBLE);
                codeEmpty = true;
                break;
            case R.id.iv_agree:
                // The image follows the old value before the flip: ticked shows the unselected
                // box, and then agreed becomes false.
                if (agreed) {
                    ivAgree.setImageResource(R.drawable.checkbox_nor);
                } else {
                    ivAgree.setImageResource(R.drawable.checkbox_sel);
                }
                agreed = !agreed;
                break;
        }

        updateLoginButton();

    }

    @Override
    public void onFocusChange(View v, boolean f) {
        switch (v.getId()) {
            case R.id.et_account:
                if (f) {
                    // Uses the untrimmed length, so a whitespace-only field still shows its clear
                    // icon on focus.
                    if (etAccount.length() > 0) {
                        ivAccountClear.setVisibility(View.VISIBLE);
                    } else {
                        ivAccountClear.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivAccountClear.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.et_code:
                if (f) {
                    if (etCode.length() > 0) {
                        ivCodeClear.setVisibility(View.VISIBLE);
                    } else {
                        ivCodeClear.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivCodeClear.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }


    public void setCountDownExit(boolean countDownExit) {
        this.countDownExit = countDownExit;
    }


    public void setTvOverseaLogin(TextView tvOverseaLogin) {
        this.tvOverseaLogin = tvOverseaLogin;
    }


    public final void updateLoginButton() {
        // The main button needs all three conditions; clearing either field or unticking the box
        // disables it.
        boolean shouldLogin = !accountEmpty && !codeEmpty && agreed;
        if (shouldLogin) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }


    public final void initViews() {
        // Inflates into this layout, so every findViewById below searches that content.
        View.inflate(getContext(), R.layout.view_account, this);
        TextView tvTitle1 = (TextView) findViewById(R.id.tv_title1);
        TextView tvTitle2 = (TextView) findViewById(R.id.tv_title2);

        etAccount = (EditText) findViewById(R.id.et_account);
        etAccount.addTextChangedListener(this);
        etAccount.setOnFocusChangeListener(this);

        etCode = (EditText) findViewById(R.id.et_code);
        etCode.addTextChangedListener(this);
        etCode.setOnFocusChangeListener(this);

        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(this);
        // Stays disabled until afterTextChanged finds a sendable account.
        tvGetCode.setEnabled(false);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        tvHint.setVisibility(View.INVISIBLE);

        btnLogin = (TextView) findViewById(R.id.btn_login);
        tvRegister = (TextView) findViewById(R.id.tv_register);
        ivLine = (ImageView) findViewById(R.id.iv_line);
        tvFindPwd = (TextView) findViewById(R.id.tv_find_pwd);

        ivAccountClear = (ImageView) findViewById(R.id.iv_account_clear);
        ivAccountClear.setOnClickListener(this);
        ivAccountClear.setVisibility(View.INVISIBLE);
        ivCodeClear = (ImageView) findViewById(R.id.iv_code_clear);
        ivCodeClear.setOnClickListener(this);
        ivCodeClear.setVisibility(View.INVISIBLE);

        llAgreement = (LinearLayout) findViewById(R.id.ll_agreement);
        ivAgree = (ImageView) findViewById(R.id.iv_agree);

        tvAgreement = (TextView) findViewById(R.id.tv_agreement);
        ivAgree.setOnClickListener(this);

        tvOverseaLogin = (TextView) findViewById(R.id.tv_oversea_login);
        tvThirdLogin = (TextView) findViewById(R.id.tv_third_login);

        setOnClickListener(this);
    }

    public void startCountDown() {
        // codeSent is set first, so later text changes stop updating the get-code link.
        codeSent = true;
        tvGetCode.setEnabled(false);

        countDown = 60;
        Timer timer = new Timer();
        // The first tick comes one second after the call, then one every second; the task receives
        // the timer as well.
        timer.schedule(new AccountViewTimerTask(this, timer), 1000, 1000);
    }

    public static int getCountDown(AccountView view) {
        return view.countDown;
    }

    // Returns the value before decrementing.
    public static int decrementCountDown(AccountView view) {
        // For example, with countDown at 60 this returns 60 and leaves 59.
        return view.countDown--;
    }

    public static Handler getHandler(AccountView view) {
        return view.handler;
    }


}
