/*
 * A compound view that inflates an account field and a password field, each with a delete icon.
 * Both fields report edits to one shared AccountTextWatcher built on this view. The two icons get
 * AccountFieldClearListener instances that differ only by index. updateLoginButton and
 * updateDeleteIcons both read the trimmed field text, so whitespace-only input counts as empty.
 */
package com.drarotix.arith.activity.login.widget

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.drarotix.arith.R
import app.login.AccountPasswordListener
import unnamed.AccountFieldClearListener

class AccountPasswordView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Declared above the init block, so it already exists when init registers it on both fields.
     */
    private val textWatcher = AccountTextWatcher(this)

    var validListener: AccountPasswordValidListener? = null

    fun getAccount(): String {
        // Trimmed text is returned, so the value handed to callers never carries surrounding
        // spaces.
        return findViewById<EditText>(R.id.et_account)?.text.toString().trim()
    }

    fun getPassword(): String {
        return findViewById<EditText>(R.id.et_password).text.toString().trim()
    }

    // Enables the host's login button only when both fields are filled in
    fun updateLoginButton() {
        val accountValid = getAccount().isNotEmpty()
        val passwordValid = getPassword().isNotEmpty()
        // With no listener set, the button is left unchanged. The cast requires the listener to be
        // an AccountPasswordListener, whose fragment holds the button.
        if(validListener != null) {
            val btn = (validListener as AccountPasswordListener).host.requireView().findViewById<Button>(
                R.id.btn_login)
            btn.isEnabled = accountValid && passwordValid
        }
    }

    /**
     * Delegates straight to findViewById and stores nothing.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    private fun updateDeleteIcons() {
        // Each icon shows only while its trimmed field is non-empty; a field holding just "  "
        // keeps its icon GONE.
        findViewById<ImageView>(R.id.iv_delete_account).visibility = if(getAccount().isNotEmpty()) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_delete_pwd).visibility = if(getPassword().isNotEmpty()) View.VISIBLE else View.GONE
    }

    companion object {

        /**
         * Static entry point that lets outside code run the private icon update.
         */
        @JvmStatic fun refreshDeleteIcons(v: AccountPasswordView) {
            v.updateDeleteIcons()
        }
    }

    init {
        // attachToRoot is true, so the layout's children become this view's children; every
        // findViewById below depends on this running first.
        LayoutInflater.from(context).inflate(R.layout.layout_account_password, this, true)
        findViewById<EditText>(R.id.et_account).addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.et_password).addTextChangedListener(textWatcher)

        // The index tells the shared listener class which icon was clicked: 0 for the account
        // icon, 1 for the password icon.
        findViewById<ImageView>(R.id.iv_delete_account).setOnClickListener(AccountFieldClearListener(0, this))
        findViewById<ImageView>(R.id.iv_delete_pwd).setOnClickListener(AccountFieldClearListener(1, this))
    }

    /**
     * Has no members; its only use here is the cast to AccountPasswordListener in
     * updateLoginButton.
     */
    interface AccountPasswordValidListener {

    }
}
