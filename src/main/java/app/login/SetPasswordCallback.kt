/*
 * Once the set-password request succeeds, logs in with the "account" extra from
 * SetPasswordActivity's intent and the trimmed text of et_password01.
 */
package app.login

import android.widget.EditText
import app.resource.ViewIds
import app.login2.AccountManager
import app.net.request.response.ApiResponse
import app.net.request.response.ResponseListener
import com.drarotix.arith.activity.login.SetPasswordActivity

class SetPasswordCallback(val activity: SetPasswordActivity) : ResponseListener<ApiResponse>() {
    override fun onSuccess(model: ApiResponse) {
        // This is null when the intent lacks the extra, and it is passed on without a check.
        val account = activity.intent.getStringExtra("account")
        val text = activity.findViewById<EditText>(ViewIds.et_password01).text.toString()
        val password = text.trim()
        AccountManager.instance.loginWithPassword(account, password, activity)
    }
}
