/*
 * ShareSDK callback for ThirdLoginFragment. On completion it records the platform on the fragment,
 * submits the login request, records login mode 2 with ApiClient and saves the platform's account
 * data to the "oauth" SharedPreferences. Cancel and error only print a line.
 */
package app.login.listener.auth

import android.content.Context
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.drarotix.arith.activity.base.BaseActivity
import common.util.ApiClient
import java.util.HashMap

class ThirdPlatformListener(val fragment: ThirdLoginFragment) : PlatformActionListener{

    override fun onComplete(platform: Platform?, action: Int, map: HashMap<String, Any>?) {
        fragment.currentPlatform = platform
        // currentPlatform is set first because ThirdLoginCallback reads it when the response
        // arrives; a null platform throws here.
        fragment.submitThirdLogin(platform!!)

        // login mode 2: third party
        ApiClient.setLoginMode(fragment.context as BaseActivity, 2)
        ApiClient.setLoading(fragment.context as BaseActivity, false)
        saveOAuthInfo(platform)
    }

    /** The signed-in account, as OAuthInfoReader reads it when a password is set later. */
    private fun saveOAuthInfo(platform: Platform) {
        val db = platform.db
        val tokenType = ThirdPartyShareHelper.mapShareType(platform.name)
        // "type" stores "weibo" when the token type is "sina", while "token_type" keeps the mapped
        // value; apply writes in the background.
        fragment.requireContext().getSharedPreferences("oauth", Context.MODE_PRIVATE).edit()
                .putString("type", if (tokenType == "sina") "weibo" else tokenType)
                .putString("name", db.userName)
                .putString("icon", db.userIcon)
                .putString("token_type", tokenType)
                .putString("r_uid", db.userId)
                .putString("access_token", db.token)
                .putString("expiresTime", db.expiresTime.toString())
                .apply()
    }

    /**第三方 Cancel*/
    override fun onCancel(platform: Platform?, action: Int) {
        println("onCancel")
    }

    /**第三方 Error*/
    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        println("onError")
    }
}
