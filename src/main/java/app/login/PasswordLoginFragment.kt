/*
 * Logs in with an account and a password. In onViewCreated it attaches validListener to the
 * AccountPasswordView and puts PasswordLoginClickListener on the forget-password text and the
 * login button. Those listeners call the companion's static handlers, which reach back into the
 * fragment. Logging in shows a loading dialog, reads the account and password from the view,
 * passes them to AccountManager.loginWithPassword and records login mode 0 with ApiClient. The
 * handlers use requireView, so they can run only while the view exists.
 */
package app.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.resource.ViewIds
import app.core.main.ui.base.LifecycleFragment
import app.login2.AccountManager
import com.drarotix.arith.R
import com.drarotix.arith.activity.base.BaseActivity
import com.drarotix.arith.activity.login.ForgetPasswordActivity
import com.drarotix.arith.activity.login.widget.AccountPasswordView
import common.util.ApiClient
import unnamed.PasswordLoginClickListener

/**
 * Login by account and password. PasswordLoginClickListener index 0 opens forgot-password and index 1
 * submits the login.
 */
class PasswordLoginFragment : LifecycleFragment() {

    /**
     * Created once with the fragment and handed to the AccountPasswordView each time the view is
     * created.
     */
    private val validListener = AccountPasswordListener(this)

    companion object {

        fun onForgetPasswordClicked(fragment: PasswordLoginFragment) {
            fragment.openForgetPassword()
        }

        // The host is cast to BaseActivity on each use, which throws if the fragment is detached.
        fun onLoginClicked(fragment: PasswordLoginFragment) {
            (fragment.activity as BaseActivity).showLoadingDialog("",true)

            val account = fragment.requireView().findViewById<AccountPasswordView>(ViewIds.account_password_view).getAccount()
            val password = fragment.requireView().findViewById<AccountPasswordView>(ViewIds.account_password_view).getPassword()

            // 密码登录
            AccountManager.instance.loginWithPassword(account, password, fragment.activity as BaseActivity)

            // login mode 0: password
            ApiClient.setLoginMode(fragment.activity as BaseActivity, 0)
            ApiClient.setLoading(fragment.activity as BaseActivity, true)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_password_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<AccountPasswordView>(ViewIds.account_password_view).validListener = validListener
        requireView().findViewById<TextView>(ViewIds.tv_forget_password).setOnClickListener(PasswordLoginClickListener(0, this))
        requireView().findViewById<Button>(ViewIds.btn_login).setOnClickListener(PasswordLoginClickListener(1, this))
    }

    /**
     * Starts ForgetPasswordActivity on top of the host activity, with no extras.
     */
    private fun openForgetPassword() {
        val intent = Intent(activity, ForgetPasswordActivity::class.java)
        startActivity(intent)
    }

}
