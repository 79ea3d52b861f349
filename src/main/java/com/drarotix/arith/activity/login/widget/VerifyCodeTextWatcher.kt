/*
 * Only afterTextChanged acts, and it ignores the Editable, so one instance can watch every
 * VerifyCodeView field. The send-code state is rechecked before the clear icons refresh.
 */
package com.drarotix.arith.activity.login.widget

import android.text.Editable
import android.text.TextWatcher

/**
 * After each edit of a VerifyCodeView field: rechecks the send-code button and the validity
 * listener, then the clear icons.
 */
class VerifyCodeTextWatcher(val view: VerifyCodeView) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        view.updateSendCodeState()
        VerifyCodeView.refreshDeleteIcons(view)
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
