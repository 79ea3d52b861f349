/*
 * Lets the user set a new password by typing it twice, then sends it to the reset endpoint
 * together with the account and code from the launching intent. onCreate wires the layout's two
 * fields to a shared text watcher and the save button to a click listener, both of which get this
 * activity. isPasswordValid and sendResetRequest are the public checks and actions those listeners
 * can call. A receiver registered in onCreate and removed in onDestroy finishes the screen once
 * the login-success broadcast arrives.
 */
package com.drarotix.arith.activity.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import app.config.AppConstants
import app.imageloader.ApiUrl
import app.login.SetPasswordCallback
import app.login.SetPasswordClickListener
import app.login.SetPasswordTextWatcher
import com.drarotix.arith.R
import com.drarotix.arith.activity.base.BaseActivity
import android.widget.Button
import android.widget.EditText
import app.resource.ViewIds
import common.util.ApiClient
import java.util.regex.Pattern

class SetPasswordActivity : BaseActivity() {

    // Closes this screen when the matching broadcast is sent
    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (AppConstants.loginSuccessAction == action) {
                finish()
            }
        }
    }

    /**
     * Each access calls findViewById again, so these properties work only after setContentView has
     * run in onCreate.
     */
    private val et_password01 get() = findViewById<EditText>(ViewIds.et_password01)
    private val et_password02 get() = findViewById<EditText>(ViewIds.et_password02)
    private val btn_save get() = findViewById<Button>(ViewIds.btn_save)

    /**
     * Both objects are built with this activity while it is being constructed, before any view
     * exists.
     */
    private val passwordWatcher = SetPasswordTextWatcher(this)
    private val resetCallback = SetPasswordCallback(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_password)

        et_password01.addTextChangedListener(passwordWatcher)
        et_password02.addTextChangedListener(passwordWatcher)

        btn_save.setOnClickListener(SetPasswordClickListener(this))

        val filter = IntentFilter(AppConstants.loginSuccessAction)
        // This registration is paired with the unregister in onDestroy; removing one side leaks
        // the receiver or makes unregisterReceiver throw.
        registerReceiver(closeReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(closeReceiver)
    }

    // Both entries must match and be 6 to 20 letters or digits
    val isPasswordValid: Boolean
        get() {
            // Both entries are trimmed, so " abc123 " and "abc123" count as the same password.
            val pwd1 = et_password01.text.toString().trim()
            val pwd2 = et_password02.text.toString().trim()
            // The pattern is checked on pwd1 alone because the two strings are equal here. For
            // example, "abc12" fails at 5 characters, "abc123" passes, and "abc_123" fails on the
            // underscore.
            if (pwd1 == pwd2) {
                val matcher = Pattern.compile("^[0-9a-zA-Z]{6,20}$").matcher(pwd1)
                return matcher.matches()
            }
            return false
        }

    fun sendResetRequest() {
        val url = ApiUrl("/v1/weibo/reset_password", false)
        // The account and code come from the starting intent's extras; getStringExtra gives null
        // when an extra is absent.
        url.addParam("str", intent.getStringExtra("account"))
        url.addParam("code", intent.getStringExtra("code"))
        // The value is trimmed the same way isPasswordValid trims it.
        url.addParam("password", et_password01.text.toString().trim())
        ApiClient.send(this, url, resetCallback, true)
    }
}
