/*
 * Handles the oauth_login_v2 response. A uid of 0 means the third-party account is not yet bound,
 * so the fragment's current Platform is posted as a sticky EventBus event and BindActivity is
 * opened. Any other uid logs in through AccountManager with that uid and the returned password.
 */
package app.login.listener.auth

import android.content.Intent
import app.login2.AccountManager
import app.net.request.response.ResponseListener
import com.drarotix.arith.activity.base.BaseActivity
import com.drarotix.arith.activity.login.BindActivity

class ThirdLoginCallback(val fragment: ThirdLoginFragment) : ResponseListener<ThirdLoginFragment.AuthLoginResponse>() {
    override fun onSuccess(model: ThirdLoginFragment.AuthLoginResponse) {
        val loginResponse = model
        val uid = loginResponse.uid

        // uid 0: the third-party account is not bound yet
        if (uid == 0L) {
            val platform = fragment.currentPlatform!!
            // Sticky, so the event stays available to a subscriber that registers after
            // BindActivity starts.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(platform)
            val intent = Intent(fragment.context, BindActivity::class.java)
            fragment.startActivity(intent)
        } else {
            AccountManager.instance.loginWithPassword(uid.toString(), loginResponse.passwd!!, fragment.activity as BaseActivity)
        }
    }
}
