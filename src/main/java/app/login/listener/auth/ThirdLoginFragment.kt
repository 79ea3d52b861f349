/*
 * Offers third-party login through ShareSDK. onViewCreated creates a ThirdPartyShareHelper bound
 * to ThirdPlatformListener and wires the WeChat, QQ and Weibo icons to ThirdLoginClickListener
 * with indexes 0, 1 and 2. When the platform reports completion, the listener stores it in
 * currentPlatform and calls submitThirdLogin. That sends the platform's stored user data to
 * oauth_login_v2, and ThirdLoginCallback reads currentPlatform when the reply comes.
 */
package app.login.listener.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.resource.ViewIds
import app.imageloader.ApiUrl
import app.core.main.ui.base.LifecycleFragment
import app.net.request.response.ApiResponse
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.google.gson.annotations.SerializedName
import com.drarotix.arith.R
import com.drarotix.arith.activity.base.BaseActivity
import common.util.ApiClient
import unnamed.ThirdLoginClickListener

/**
 * Third-party login through ShareSDK. ThirdLoginClickListener index 0 is WeChat, 1 is QQ and 2 is
 * Weibo.
 */
class ThirdLoginFragment : LifecycleFragment() {

    /**
     * Null until onViewCreated, and made again each time the view is created.
     */
    var accountHelper: ThirdPartyShareHelper? = null
    /**
     * Set by ThirdPlatformListener.onComplete; ThirdLoginCallback dereferences it with !!, so it
     * must be set before an unbound-account response arrives.
     */
    var currentPlatform: Platform? = null
    private val platformListener: PlatformActionListener = ThirdPlatformListener(this)

    private val loginCallback = ThirdLoginCallback(this)

    /**
     * Body of the oauth_login_v2 response. A uid of 0 marks an unbound account; otherwise passwd
     * is used with the uid for password login.
     */
    data class AuthLoginResponse(
            @SerializedName("uid") var uid:Long? = 0,
            @SerializedName("passwd") var passwd:String? = "",
            @SerializedName("passport") var passport:String? = ""
    ):ApiResponse()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_third_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        accountHelper = ThirdPartyShareHelper(activity as BaseActivity, platformListener)

        requireView().findViewById<ImageView>(ViewIds.iv_wechat)?.run {
            setOnClickListener(ThirdLoginClickListener(0, this@ThirdLoginFragment))
        }

        requireView().findViewById<ImageView>(ViewIds.iv_qq)?.run {
            setOnClickListener(ThirdLoginClickListener(1, this@ThirdLoginFragment))
        }

        requireView().findViewById<ImageView>(ViewIds.iv_weibo)?.run {
            setOnClickListener(ThirdLoginClickListener(2, this@ThirdLoginFragment))
        }
    }

    fun submitThirdLogin(platform: Platform) {
        val url = ApiUrl("/v1/weibo/oauth_login_v2", false)
        // The same mapShareType value is also saved as token_type by ThirdPlatformListener.
        url["token_type"] = ThirdPartyShareHelper.mapShareType(platform.name)
        val platformDb = platform.db
        url["r_uid"] = platformDb.userId
        url["u_uid"] = platformDb.get("unionid")
        url["access_token"] = platformDb.token
        url["expire_time"] = platformDb.expiresTime
        url["nickname"] = platformDb.userName
        url["icon_url"] = platformDb.userIcon

        ApiClient.request(context as BaseActivity, url, loginCallback, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
