/*
 * Logs in with an account and a verification code. CodeLoginClickListener calls the companion's
 * static handlers. Sending a code builds a get_verify_code request from the account in the
 * VerifyCodeView, and sendCodeCallback handles the reply. Logging in reads the account and code
 * from that same view, shows a loading dialog, passes them to AccountManager and records login
 * mode 1. Both handlers go through requireView, so they can run only while the fragment's view
 * exists.
 */
package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.resource.ViewIds
import app.imageloader.ApiUrl
import app.core.main.ui.base.LifecycleFragment
import app.login2.AccountManager
import com.drarotix.arith.R
import com.drarotix.arith.activity.base.BaseActivity
import com.drarotix.arith.activity.login.widget.VerifyCodeView
import common.util.ApiClient
import unnamed.CodeLoginClickListener

/**
 * Login by account and verification code. CodeLoginClickListener index 0 sends the code and index 1
 * submits the login.
 */
class CodeLoginFragment : LifecycleFragment() {

    /**
     * Handed to the VerifyCodeView in onViewCreated; the same instance is reused each time the
     * view is created again.
     */
    private val validListener = VerifyStateListener(this)

    /**
     * Receives the response to the get_verify_code request sent by requestVerifyCode.
     */
    private val sendCodeCallback = VerifyStateCallback(this)

    companion object {
        fun onSendCodeClicked(fragment: CodeLoginFragment) {
            fragment.requestVerifyCode()
        }

        fun onLoginClicked(fragment: CodeLoginFragment) {
            // The unchecked cast throws if the fragment is detached or its host is not a
            // BaseActivity.
            val activity = fragment.activity as BaseActivity
            activity.showLoadingDialog("", true)

            val account = fragment.requireView().findViewById<VerifyCodeView>(ViewIds.verify_code_view).getAccount()
            val code = fragment.requireView().findViewById<VerifyCodeView>(ViewIds.verify_code_view).getCode()

            AccountManager.instance.loginWithCode(account, code, fragment.activity as BaseActivity)

            // login mode 1: verify code
            ApiClient.setLoginMode(fragment.activity as BaseActivity, 1)
            ApiClient.setLoading(fragment.activity as BaseActivity, false)
        }
    }

    private fun requestVerifyCode() {
        val account = requireView().findViewById<VerifyCodeView>(ViewIds.verify_code_view).getAccount()

        val url = ApiUrl("/v1/weibo/get_verify_code", false)
        url["type"] = "dynamic_login"
        url["contact"] = account
        // The signature is computed from the same account string that is sent as contact.
        url["sign"] = ApiClient.sign(account)

        ApiClient.request(activity as BaseActivity, url, sendCodeCallback, true)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_code_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val verifyCodeView = requireView().findViewById<VerifyCodeView>(ViewIds.verify_code_view)
        verifyCodeView?.run {
            setSendCodeClickListener(CodeLoginClickListener(0, this@CodeLoginFragment))
        }

        requireView().findViewById<VerifyCodeView>(ViewIds.verify_code_view).validListener = validListener

        requireView().findViewById<Button>(ViewIds.btn_login)?.run {
            setOnClickListener(CodeLoginClickListener(1, this@CodeLoginFragment))
        }
    }

}
