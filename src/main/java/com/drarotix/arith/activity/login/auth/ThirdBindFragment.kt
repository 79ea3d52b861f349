/*
 * Shows the weixin, qq and sina account bindings, each with a button that reads bind or unbind.
 * onViewCreated creates the auth helper, gives each button a click listener carrying its index,
 * and requests the current binding list. Buttons and the platforms array are matched by position,
 * so their order must stay aligned. Binding sends the token type of selectedPlatform and the
 * authorized platform's stored data to the bind endpoint. Unbinding first asks for confirmation in
 * a dialog whose positive button gets the token type. The companion lets Java listeners reach this
 * shared state.
 */
package com.drarotix.arith.activity.login.auth

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.imageloader.ApiUrl
import app.ui.web.lifecycle.NoChildManagerFragment
import app.login.listener.auth.DismissDialogListener
import app.login.listener.auth.ThirdBindCallback
import app.login.listener.auth.ThirdBindClickListener
import app.login.listener.auth.ThirdBindListCallback
import app.login.listener.auth.ThirdBindPlatformListener
import app.login.listener.auth.ThirdBindResetCallback
import app.login.listener.auth.ThirdPartyShareHelper
import app.login.listener.auth.UnbindConfirmListener
import app.webview.AlertDialogWrapper
import app.net.request.response.ApiResponse
import cn.sharesdk.framework.Platform
import com.google.gson.annotations.SerializedName
import com.drarotix.arith.R
import com.drarotix.arith.activity.base.BaseActivity
import app.resource.ViewIds
import common.util.ApiClient

class ThirdBindFragment : NoChildManagerFragment() {
    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var authHelper: ThirdPartyShareHelper
    /**
     * Stays null until onViewCreated, and refreshButtons dereferences it with !!, so calling that
     * earlier throws.
     */
    private var bindButtons: Array<Button>? = null
    private val listCallback = ThirdBindListCallback(this)
    private val bindCallback = ThirdBindCallback(this)
    private val unbindCallback = ThirdBindResetCallback(this)
    /**
     * Must hold a PlatformBean with a non-null tokenType before sendBindRequest runs, or its !!
     * throws.
     */
    var selectedPlatform: PlatformBean? = null
    /**
     * Position i here belongs to button i: 0 weixin, 1 qq, 2 sina (the btn_weibo button). Every
     * entry starts out unbound.
     */
    val platforms = arrayOf(
            PlatformBean("weixin", false),
            PlatformBean("qq", false),
            PlatformBean("sina", false)
    )

    private val platformListener = ThirdBindPlatformListener(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_third_auth, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        authHelper = ThirdPartyShareHelper(activity as BaseActivity, platformListener)
        val buttons = arrayOf(
                view.findViewById<Button>(ViewIds.btn_weixin),
                view.findViewById<Button>(ViewIds.btn_qq),
                view.findViewById<Button>(ViewIds.btn_weibo)
        )
        bindButtons = buttons
        for (i in buttons.indices) {
            // The index lets the listener pick the matching entry in platforms.
            buttons[i]!!.setOnClickListener(ThirdBindClickListener(this, i))
        }

        val url = ApiUrl("/v1/weibo/get_third_list")
        ApiClient.send(activity as BaseActivity, url, listCallback, false)
    }

    // Shows each button as bind or unbind according to the platform's state
    fun refreshButtons() {
        // Iterates over the buttons, so platforms needs at least as many entries. bound!! throws
        // if a state was left null.
        for ((i, button) in bindButtons!!.withIndex()) {
            val bound = platforms[i].bound!!
            button.visibility = View.VISIBLE
            // For example, bound true gives the unbind text with grey 999999 text and stroke, and
            // false gives bind in orange ffaa33.
            button.text = getString(if (bound) R.string.str_unbind else R.string.str_bind)
            // activity!! throws if the fragment is detached when this runs.
            button.setTextColor(ContextCompat.getColor(this@ThirdBindFragment.activity!!, if (bound) R.color.txt_999999 else R.color.txt_ffaa33))
            button.setBackgroundResource(if (bound) R.drawable.shape_round_50_solid_white_stroke_999999 else R.drawable.shape_round_50_solid_white_stroke_ffaa33)
        }
    }

    fun sendUnbindRequest(tokenType: String) {
        val url = ApiUrl("/v1/weibo/unbind_third_account")
        url.addParam("token_type", tokenType)
        ApiClient.send(activity as BaseActivity, url, unbindCallback, true)
    }

    fun sendBindRequest(platform: Platform) {
        val url = ApiUrl("/v1/weibo/bind_third_account")
        // Reads the platform chosen before authorization, not anything from the Platform argument.
        url.addParam("token_type", selectedPlatform?.tokenType!!)
        url.addParam("r_uid", platform.db.userId)
        // The unionid is read by key from the platform's stored data, while the other values use
        // dedicated getters.
        url.addParam("u_uid", platform.db.get("unionid"))
        url.addParam("access_token", platform.db.token)
        url.addLongParam("expire_time", platform.db.expiresTime)
        url.addParam("nickname", platform.db.userName)
        url.addParam("icon_url", platform.db.userIcon)
        // Uses context cast to BaseActivity, where the other requests cast activity.
        ApiClient.send(context as BaseActivity, url, bindCallback, true)
    }

    fun showUnbindDialog(type: String) {
        // An unknown type yields an empty name, so the title is formatted with "".
        val platformName = when (type) {
            "weixin" -> {
                getString(R.string.wei_xin)
            }
            "qq" -> {
                getString(R.string.str_qq)
            }
            "sina" -> {
                getString(R.string.XNW_ThirdLoginActivity_1)
            }
            else -> ""
        }
        val title = String.format(getString(R.string.str_8_2_11), platformName)
        val builder = AlertDialogWrapper.AlertBuilder(activity!!)
        builder.title = title
        builder.setNegativeButton(R.string.str_cancel, DismissDialogListener.INSTANCE)
        builder.setPositiveButton(R.string.str_unbind_jiechu, UnbindConfirmListener(this, type))
        builder.build()
                .show()
    }

    /**
     * Gson fills thirdList from "third_list". The empty-list default applies only when the key is
     * missing, and an explicit null in the JSON still gives null.
     */
    data class ListResponse(
            @SerializedName("third_list")
            @JvmField var thirdList: List<PlatformBean>? = emptyList()
    ) : ApiResponse()

    /**
     * tokenType holds the token_type string, with the same values as the platforms array and
     * showUnbindDialog use.
     */
    data class PlatformBean(
            @SerializedName("token_type")
            @JvmField var tokenType: String? = "",
            @SerializedName("state")
            @JvmField var bound: Boolean? = false
    )

    /** The static forms the Java listeners call. */
    companion object {
        @JvmStatic fun getSelectedPlatform(f: ThirdBindFragment) = f.selectedPlatform
        @JvmStatic fun setSelectedPlatform(f: ThirdBindFragment, p: PlatformBean?) { f.selectedPlatform = p }
        @JvmStatic fun getPlatforms(f: ThirdBindFragment) = f.platforms
        @JvmStatic fun getAuthHelper(f: ThirdBindFragment) = f.authHelper
        @JvmStatic fun refreshButtons(f: ThirdBindFragment) = f.refreshButtons()
        /**
         * confirmUnbind only shows the dialog, while unbindAccount sends the request at once.
         */
        @JvmStatic fun confirmUnbind(f: ThirdBindFragment, type: String) = f.showUnbindDialog(type)
        @JvmStatic fun unbindAccount(f: ThirdBindFragment, type: String) = f.sendUnbindRequest(type)
        @JvmStatic fun bindPlatform(f: ThirdBindFragment, platform: Platform) = f.sendBindRequest(platform)
    }
}
