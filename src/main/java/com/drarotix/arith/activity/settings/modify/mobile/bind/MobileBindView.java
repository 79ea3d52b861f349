/*
 * Account-and-code view for binding a mobile number: it sets the title, subtitle and hints, and
 * turns the get-code control on only while the typed text is a plausible mobile number.
 */
package com.drarotix.arith.activity.settings.modify.mobile.bind;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.text.StringUtils;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.settings.modify.view.BindView;

public class MobileBindView extends BindView {
	public MobileBindView(Context context) {
		super(context);
		initHints();
	}

	/**
	 * 初始化提示
	 */
	private void initHints() {
		tvTitle.setText(R.string.str_mobile_bind);
		tvTitle1.setText(R.string.str_auto_0381);

		etAccount.setHint(R.string.str_hint_input_mobile);
		etCode.setHint(R.string.str_hint_number_in_mobile);
	}

	public MobileBindView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHints();
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// The base handler runs first, so the enabled state and colour set below are the ones that
		// remain on tvGetCode.
		super.afterTextChanged(s);
		
		String phone = s.toString().trim();
		// The trimmed text must be exactly 11 digits: "12345678901" enables the control, while
		// "1234567890" or "1234567890a" disables it. TextUtils.isDigitsOnly accepts any Unicode
		// digit.
		if (phone.length()==11 && TextUtils.isDigitsOnly(phone)) {
			tvGetCode.setEnabled(true);
			StringUtils.setTextColorFromResource(this, R.color.bg_ffaa33,tvGetCode);
		} else {
			tvGetCode.setEnabled(false);
			StringUtils.setTextColorFromResource(this, R.color.gray_9b,tvGetCode);
		}
	}
}
