/*
 * TextWatcher for the AccountPasswordView fields in which only afterTextChanged acts. Since it
 * never reads the Editable, one instance can watch every field.
 */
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

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
