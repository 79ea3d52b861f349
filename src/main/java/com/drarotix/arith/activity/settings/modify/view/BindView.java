/*
 * Drives an account-binding form with an account field, a code field and a get-code link.
 * afterTextChanged and the clear icons keep accountEmpty and codeEmpty up to date, then
 * updateLoginButton enables the login button only when both fields hold non-blank text. Unlike the
 * other account view there is no focus listener, so a clear icon appears whenever its field holds
 * text.
 */
package com.drarotix.arith.activity.settings.modify.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotix.arith.R;

/**
 * 账户绑定视图
 */
public class BindView extends LinearLayout implements View.OnClickListener,
        TextWatcher {

	/**
	 * Both flags start true, matching the empty fields right after inflation.
	 */
	public boolean accountEmpty = true;
	public boolean codeEmpty = true;

	public TextView tvTitle;
	public TextView btnLogin;
	public ImageView ivAccountClear;
	public EditText etAccount;
	public TextView tvTitle1;
	public EditText etCode;
	public ImageView ivCodeClear;
	public TextView tvGetCode;

	public BindView(Context context) {
		super(context);

		initViews();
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
		// No focus check here, so a clear icon shows even when its field is not focused.
		if (etAccount.getText().toString().trim().length() > 0) {
			ivAccountClear.setVisibility(View.VISIBLE);
			accountEmpty = false;
		}
		// Trimming makes whitespace-only input count as empty.
		if (etAccount.getText().toString().trim().length() < 1) {
			ivAccountClear.setVisibility(View.INVISIBLE);
			accountEmpty = true;
		}
		if (etCode.getText().toString().trim().length() > 0) {
			ivCodeClear.setVisibility(View.VISIBLE);
			codeEmpty = false;
		}
		if (etCode.getText().toString().trim().length() < 1) {
			ivCodeClear.setVisibility(View.INVISIBLE);
			codeEmpty = true;
		}
		updateLoginButton();
	}

	public final void initViews() {
		View.inflate(getContext(), R.layout.view_bind, this);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle1 = (TextView) findViewById(R.id.tv_title1);
		TextView tv_title2 = (TextView) findViewById(R.id.tv_title2);

		etAccount = (EditText) findViewById(R.id.et_account);
		etAccount.addTextChangedListener(this);

		etCode = (EditText) findViewById(R.id.et_code);
		etCode.addTextChangedListener(this);

		tvGetCode = (TextView) findViewById(R.id.tv_get_code);
		tvGetCode.setOnClickListener(this);

		btnLogin = (TextView) findViewById(R.id.btn_login);

		ivAccountClear = (ImageView) findViewById(R.id.iv_account_clear);
		ivAccountClear.setOnClickListener(this);
		ivAccountClear.setVisibility(View.INVISIBLE);
		ivCodeClear = (ImageView) findViewById(R.id.iv_code_clear);
		ivCodeClear.setOnClickListener(this);
		ivCodeClear.setVisibility(View.INVISIBLE);
	}

	public EditText getEt_account() {
		return etAccount;
	}

	public EditText getEt_code() {
		return etCode;
	}

	public TextView getTv_get_code() {
		return tvGetCode;
	}

	public TextView getBtn_login() {
		return btnLogin;
	}

	@Override
	public void onClick(View v) {
		// The get-code link is also routed here but matches no case, so a tap on it only refreshes
		// the login button.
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
		}

		updateLoginButton();
	}

	public final void updateLoginButton() {
		// Both fields are needed; clearing either one disables the button again.
		boolean shoudLogin = !accountEmpty && !codeEmpty;
		if (shoudLogin) {
			btnLogin.setEnabled(true);
		} else {
			btnLogin.setEnabled(false);
		}
	}

	/**
	 * Uses the same initViews as the single-argument constructor, so both build an identical view
	 * tree.
	 */
	public BindView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}
}
