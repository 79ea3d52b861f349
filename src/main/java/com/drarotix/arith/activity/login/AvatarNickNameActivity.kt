/*
 * A screen for setting an avatar and a nickname. AvatarClickListener instances and the companion
 * entry points lead to three actions: open a PicturePicker, submit the nickname, or skip to
 * MainActivity. The picker is created once with pickerCallback and receives activity results
 * through onActivityResult. updateAvatar shows the cropped image and sends both file ids to the
 * server. onCreate shows the first stored account's avatar as the starting picture.
 */
package com.drarotix.arith.activity.login

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import app.config.PicturePicker
import app.imageloader.ApiUrl
import app.input.filter.CharLengthFilter
import app.login.AccountJsonCallback
import app.login.AvatarNickNameCallback
import app.login.AvatarNickNameInputListener
import app.login.NameTextWatcher
import app.login2.AccountStore
import common.util.ApiClient
import app.resource.ViewIds
import com.drarotix.arith.R
import com.drarotix.arith.activity.MainActivity
import com.drarotix.arith.activity.base.BaseActivity
import com.drarotix.arith.widget.AsyncImageView
import unnamed.AvatarClickListener

class AvatarNickNameActivity : BaseActivity() {

    companion object {
        @JvmStatic fun onJumpClick(activity: AvatarNickNameActivity) {
            activity.goToMain()
        }

        @JvmStatic fun onSaveClick(activity: AvatarNickNameActivity) {
            activity.submitNickname()
        }

        @JvmStatic fun openAvatarPicker(activity: AvatarNickNameActivity) {
            // The picker is created lazily and reused, so later activity results reach the same
            // instance that showed the dialog.
            if (null == activity.avatarPicker) {
                activity.avatarPicker = PicturePicker(activity, activity.pickerCallback)
            }
            activity.avatarPicker!!.showPickDialog()
        }
    }

    private var avatarPicker: PicturePicker? = null
    private val nicknameWatcher = NameTextWatcher(this)
    private val pickerCallback = AvatarNickNameInputListener(this)
    /**
     * The modify_icon reply goes to this callback; nothing in this activity reads it.
     */
    private val iconCallback = AccountJsonCallback()
    private val nicknameCallback = AvatarNickNameCallback(this)

    /**
     * The id fills the f: path segment as given, with no escaping; for example "abc" yields a path
     * ending f:abc/ct:1/1.jpg.
     */
    fun buildAvatarUrl(fileId: String): String {
        return "http://cdn.images.example/down/f:$fileId/ct:1/1.jpg"
    }

    fun goToMain() {
        val intent = Intent()
        intent.setClass(this, MainActivity::class.java)
        startActivity(intent)
        // finish removes this screen, so pressing back from the main screen does not return here.
        finish()
    }

    fun submitNickname() {
        val et = findViewById<EditText>(ViewIds.et_name)
        var nick = et.text.toString()
        // "  Ann " becomes "Ann"; an empty result is still sent.
        nick = nick.trim()
        val params = ApiUrl("/v1/weibo/modify_nickname")
        params.addParam("nickname", nick)
        ApiClient.request(this, params, nicknameCallback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive before the first avatar click, when no picker exists yet, are
        // ignored.
        if (null != avatarPicker) {
            avatarPicker!!.handleActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_avatar_nick_name)
        (findViewById<FrameLayout>(ViewIds.fl_avatar))
                .setOnClickListener(AvatarClickListener(0, this))
        (findViewById<Button>(ViewIds.btn_jump))
                .setOnClickListener(AvatarClickListener(1, this))

        (findViewById<EditText>(ViewIds.et_name))
                .addTextChangedListener(nicknameWatcher)
        val nicknameInput = (findViewById<EditText>(ViewIds.et_name))
        // Assigning filters replaces any filters already set on the field with the single
        // CharLengthFilter.
        nicknameInput.filters = arrayOf(CharLengthFilter())

        // load avatar
        val store = AccountStore(this)
        val accounts = store.loadAccounts()
        if (accounts.size > 0) {
            // Only the first stored account is used; s_avatar is the placeholder passed to
            // loadPicture.
            val account = accounts[0]
            (findViewById<AsyncImageView>(ViewIds.iv_avatar)).loadPicture(account.avatar, R.drawable.s_avatar)
        }
    }

    fun updateAvatar(captureFileId: String, croppedFileId: String) {
        // The cropped image is shown right away, before the server replies. Both the captured id
        // and the cropped id go to modify_icon.
        val url = buildAvatarUrl(croppedFileId)
        val imageView = findViewById<AsyncImageView>(ViewIds.iv_avatar)
        imageView.setPicture(url)

        val params = ApiUrl("/v1/weibo/modify_icon")
        params.addParam("photo_fileid", captureFileId)
        params.addParam("icon_fileid", croppedFileId)
        ApiClient.request(this, params, iconCallback)
    }
}
