/*
 * Account-and-code view for changing the mobile number, built on EmailBindView. It replaces the
 * title, subtitle and hints with mobile ones and enables the get-code control only for an 11-digit
 * number.
 */
package com.drarotix.arith.activity.settings.modify.mobile.change;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.text.StringUtils;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.settings.modify.email.bind.EmailBindView;

public class MobileChangeView extends EmailBindView {

    public MobileChangeView(Context context) {
        super(context);
        initHints();
    }

    private void initHints() {
        tvTitle.setText(R.string.str_mobile_change);
        tvTitle1.setText(R.string.str_auto_0381);

        etAccount.setHint(R.string.str_hint_input_mobile);
        etCode.setHint(R.string.str_hint_number_in_mobile);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The inherited handler runs first; the state set below then replaces whatever it set on
        // tvGetCode.
        super.afterTextChanged(s);

        String phone = s.toString().trim();
        // Example: "12345678901" is 11 digits after trimming, so the control is enabled and
        // coloured bg_ffaa33; "123 456" fails, so the control is disabled and coloured gray_9b.
        if (phone.length() == 11 && TextUtils.isDigitsOnly(phone)) {
            tvGetCode.setEnabled(true);
            StringUtils.setTextColorFromResource(this, R.color.bg_ffaa33,
                    tvGetCode);
        } else {
            tvGetCode.setEnabled(false);
            StringUtils.setTextColorFromResource(this, R.color.gray_9b, tvGetCode);
        }
    }

    public MobileChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same hint setup as the one-argument constructor, so views inflated from XML also get the
        // mobile texts.
        initHints();
    }
}
