/*
 * A registration screen whose register button is enabled only when the trimmed password passes
 * PasswordValidator and the verify-code view has reported both account and code valid. Clicks are
 * handled by RegisterClickListener instances carrying an index and this activity. The companion
 * offers entry points to request a code, open the license, submit, and refresh the button.
 * Submitting posts account, code, trimmed password and from_reg=1. The activity closes with
 * RESULT_OK when it receives the AppConstants.loginSuccessAction broadcast. The receiver is
 * registered in onCreate and unregistered in onDestroy, so these two calls must stay paired.
 */
package com.drarotix.arith.activity.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import app.config.AppConstants
import app.imageloader.ApiUrl
import app.input.filter.PasswordValidator
import app.login.PasswordClearWatcher
import app.login.RegisterResponseCallback
import app.login.RegisterVerifyCallback
import app.login.RegisterVerifyListener
import common.util.ApiClient
import app.resource.ViewIds
import com.drarotix.arith.R
import com.drarotix.arith.activity.base.BaseActivity
import com.drarotix.arith.activity.login.widget.VerifyCodeView
import unnamed.RegisterClickListener

class RegisterActivity : BaseActivity() {

    /**
     * Both flags start false, so the button stays disabled until they are reported. Their setters
     * do not refresh the button; updateRegisterButton has to run afterwards.
     */
    private var accountValid = false
    private var codeValid = false
    private val verifyValidListener = RegisterVerifyListener(this)
    private val passwordWatcher = PasswordClearWatcher(this)
    private val sendCodeCallback = RegisterVerifyCallback(this)
    private val registerCallback = RegisterResponseCallback(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        val verifyCodeView = findViewById<VerifyCodeView>(ViewIds.verify_code_view)
        verifyCodeView?.setSendCodeClickListener(RegisterClickListener(0, this))

        verifyCodeView.validListener = verifyValidListener

        val userPasswordInput = findViewById<EditText>(ViewIds.et_password)
        userPasswordInput?.addTextChangedListener(passwordWatcher)

        val registerButton = findViewById<Button>(ViewIds.btn_register)
        registerButton?.setOnClickListener(RegisterClickListener(1, this))

        (findViewById<LinearLayout>(ViewIds.layout_agreement))
                .setOnClickListener(RegisterClickListener(2, this))

        val clearPassword = findViewById<ImageView>(ViewIds.iv_delete_pwd)
        clearPassword.setOnClickListener(RegisterClickListener(3, this))

        val filter = IntentFilter(AppConstants.loginSuccessAction)
        // receiver is a property initialized at construction, so it is already non-null here even
        // though it is declared below.
        registerReceiver(receiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This unregister matches the single registration done in onCreate.
        unregisterReceiver(receiver)
    }

    fun updateRegisterButton() {
        val userPassword = findViewById<EditText>(ViewIds.et_password)
        val password = userPassword.text.toString().trim()

        val registerButton = findViewById<Button>(ViewIds.btn_register)
        // Example: a valid password with accountValid true but codeValid false leaves the button
        // disabled; all three must hold.
        registerButton.isEnabled = PasswordValidator.isValidPassword(password) && accountValid && codeValid
    }

    private val receiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == AppConstants.loginSuccessAction) {
                // The loading dialog is shown and RESULT_OK is set before finish, so the caller
                // sees success.
                showLoadingDialog("", false)
                ApiClient.setLoginFlag(context, false)
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Looks the view up on every call; nothing is stored.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    fun setAccountValid(valid: Boolean) {
        accountValid = valid
    }

    fun setCodeValid(valid: Boolean) {
        codeValid = valid
    }

    fun submitRegister() {
        val params = ApiUrl("/v1/weibo/do_login", false)
        params.addParam("account", (findViewById<VerifyCodeView>(ViewIds.verify_code_view)).getAccount())
        params.addParam("code", (findViewById<VerifyCodeView>(ViewIds.verify_code_view)).getCode())

        val userPasswordInput = findViewById<EditText>(ViewIds.et_password)
        var userPassword = userPasswordInput.text.toString()
        // This is the same trim that updateRegisterButton validates, so the value sent is the
        // value that was checked.
        userPassword = userPassword.trim()
        params.addParam("password", userPassword)
        params.addIntParam("from_reg", 1)
        ApiClient.request(this, params, registerCallback, true)
    }

    fun requestVerifyCode() {
        val account = (findViewById<VerifyCodeView>(ViewIds.verify_code_view)).getAccount()
        val params = ApiUrl("/v1/weibo/get_verify_code", false)
        params.addParam("type", "dynamic_login")
        params.addParam("contact", account)
        // The signature is computed from the same account string that is sent as contact.
        params.addParam("sign", ApiClient.sign(account))
        ApiClient.request(this, params, sendCodeCallback, true)
    }

    fun openLicense() {
        // The license page is handed to whatever app handles ACTION_VIEW for this URI.
        val rulesUri = Uri.parse("http://www.company.example/m/user_license.php?from=Android")
        val intent = Intent(Intent.ACTION_VIEW, rulesUri)
        startActivity(intent)
    }

    companion object {
        @JvmStatic fun onSendCodeClick(activity: RegisterActivity) {
            activity.requestVerifyCode()
        }

        @JvmStatic fun onLicenseClick(activity: RegisterActivity) {
            activity.openLicense()
        }

        @JvmStatic fun onRegisterClick(activity: RegisterActivity) {
            activity.submitRegister()
        }

        /**
         * Only re-evaluates the button state; this method does not touch the password field
         * itself.
         */
        @JvmStatic fun onDeleteClick(activity: RegisterActivity) {
            activity.updateRegisterButton()
        }
    }
}
