package com.drarotix.arith.activity.login.widget

import android.text.Editable
import android.text.TextWatcher

/**
 * After each edit of an AccountPasswordView field: the clear icons, then the login button.
 */
class AccountTextWatcher(val view: AccountPasswordView) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        AccountPasswordView.refreshDeleteIcons(view)
        view.updateLoginButton()
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
}
