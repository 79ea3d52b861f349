/*
 * A compound view for entering an account and a verification code, where the account is either a
 * country code plus phone number or an email, chosen by phoneMode. Edits to the email, phone and
 * code fields all go to one VerifyCodeTextWatcher. Clicks on the mode switches, the country code
 * and the delete icons go to VerifyCodeClickListener, told apart by indexes 0 to 5.
 * updateSendCodeState checks the current account input, enables the send-code text and reports to
 * validListener. The country code is picked through CountryCodeDialog, whose callback is
 * dialogCallback.
 */
package com.drarotix.arith.activity.login.widget

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.drarotix.arith.R
import com.drarotix.arith.activity.base.BaseActivity
import app.countrycode.CountryCodeDialog
import app.code.list.ClickListenerWrapper
import app.code.list.CountDownTask
import app.code.list.VerifyCodeTarget
import unnamed.VerifyCodeClickListener

class VerifyCodeView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * true shows the phone group and false shows the email group, but only once updateInputGroups
     * runs; assigning it alone changes nothing on screen.
     */
    var phoneMode: Boolean = true

    /**
     * This class only stores it; it is read and written through the companion accessors.
     */
    var countdownSeconds: Int = 60

    /**
     * These three are created before init runs, so the listeners and callbacks registered there
     * are non-null.
     */
    private val textWatcher = VerifyCodeTextWatcher(this)
    private val countdownTask = CountDownTask(this)
    private val dialogCallback = VerifyCodeTarget(this)

    private val email: String get() = findViewById<EditText>(R.id.et_email)?.text.toString().trim()
    private val phone: String get() = findViewById<EditText>(R.id.et_phone)?.text.toString().trim()

    fun getAccount(): String {
        return if (phoneMode) {
            // The country code text is joined directly to the number, so "+44" and "7700900123"
            // give "+447700900123".
            findViewById<TextView>(R.id.tv_code).text.toString().trim() + phone
        } else {
            email
        }
    }

    fun getCode(): String {
        return findViewById<EditText>(R.id.et_verify).text.toString().trim()
    }

    /**
     * When this is null, validity is still applied to the send-code text but reported to no one.
     */
    var validListener: VerifyCodeValidListener? = null

    fun updateSendCodeState() {
        val isValid = if (phoneMode) {
            val localPhone = phone
            val countryCode = findViewById<TextView>(R.id.tv_code)?.text.toString().trim()

            // For "+86" the number must be exactly 11 characters and start with "1"; "12345678901"
            // passes and "2345678901" fails. Any other code accepts any non-empty number.
            if (countryCode == "+86") {
                localPhone.length == 11 && localPhone.startsWith("1")
            } else {
                localPhone.isNotEmpty()
            }
        } else {
            val localEmail = email
            val valid = localEmail.contains("@") && localEmail.contains(".")
                    && !localEmail.startsWith("@") && !localEmail.endsWith(".")
            valid
        }

        // The send-code control depends only on the account input, not on the code field.
        findViewById<TextView>(R.id.tv_send_code)?.isEnabled = isValid

        val hasCode = getCode().isNotEmpty()
        // The second value reports only whether the trimmed code is non-empty, not whether it has
        // the right format.
        validListener?.onValidityChanged(isValid, hasCode)

    }

    fun findCachedView(id: Int): View? = findViewById(id)

    fun scheduleCountdown() {
        // post queues the task on the view's message queue, so it runs later and not inside this
        // call.
        post (countdownTask)
    }

    fun setSendCodeClickListener(listener: OnClickListener) {
        findViewById<TextView>(R.id.tv_send_code)?.setOnClickListener(ClickListenerWrapper(listener))
    }

    private fun updateInputGroups() {
        findViewById<Group>(R.id.group_phone).visibility = if (phoneMode) View.VISIBLE else View.GONE
        findViewById<Group>(R.id.group_email).visibility = if (phoneMode) View.GONE else View.VISIBLE

        updateSendCodeState() // 输入组变化时重新检查状态
        updateDeleteIcons()
    }

    private fun updateDeleteIcons() {
        // Icons of the hidden group are forced GONE whatever text their fields still hold.
        findViewById<ImageView>(R.id.iv_delete_phone).visibility =
            if (phoneMode && phone.isNotEmpty()) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_delete_email).visibility =
            if (!phoneMode && email.isNotEmpty()) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_delete_code).visibility =
            if (getCode().isNotEmpty()) View.VISIBLE else View.GONE
    }

    companion object {

        @JvmStatic fun refreshInputGroups(v: VerifyCodeView) {
            v.updateInputGroups()
        }

        /**
         * Only assigns the flag; call refreshInputGroups afterwards so the visibility, validation
         * and icons follow it.
         */
        @JvmStatic fun setPhoneMode(v: VerifyCodeView, mode: Boolean) {
            v.phoneMode = mode
        }

        @JvmStatic fun setCountdownSeconds(v: VerifyCodeView, sec: Int) {
            v.countdownSeconds = sec
        }

        @JvmStatic fun getCountdownSeconds(v: VerifyCodeView): Int {
            return v.countdownSeconds
        }

        @JvmStatic fun refreshDeleteIcons(v: VerifyCodeView) {
            v.updateDeleteIcons()
        }

        @JvmStatic fun showCountryCodeDialog(v: VerifyCodeView) {
            // The view must be hosted directly by a BaseActivity; any other context makes this
            // cast throw.
            val activity = v.context as BaseActivity
            // Reuses a dialog already registered under the tag, or else creates a new one. The
            // listener is set again each time, so the result always goes back to this view.
            val countryDialog = activity.supportFragmentManager.findFragmentByTag("InternationalCodeDialog")
                    ?: CountryCodeDialog()
            (countryDialog as? CountryCodeDialog)?.run {
                listener = v.dialogCallback
                show(activity.supportFragmentManager, "InternationalCodeDialog")
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_verify_code, this, true)

        findViewById<ImageView>(R.id.iv_change_email).setOnClickListener (VerifyCodeClickListener(0, this))
        findViewById<ImageView>(R.id.iv_change_phone).setOnClickListener (VerifyCodeClickListener(1, this))
        findViewById<TextView>(R.id.tv_code).setOnClickListener (VerifyCodeClickListener(2, this))
        findViewById<EditText>(R.id.et_email).addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.et_verify).addTextChangedListener(textWatcher)

        findViewById<ImageView>(R.id.iv_delete_email).setOnClickListener (VerifyCodeClickListener(3, this))
        findViewById<ImageView>(R.id.iv_delete_phone).setOnClickListener (VerifyCodeClickListener(4, this))
        findViewById<ImageView>(R.id.iv_delete_code).setOnClickListener (VerifyCodeClickListener(5, this))

        // Runs once at creation, so the visible group, the send-code state and the icons match the
        // default phoneMode before any input.
        updateInputGroups()
    }

    interface VerifyCodeValidListener {
        /**
         * Called on every updateSendCodeState pass, even when neither value has changed.
         */
        fun onValidityChanged(accountValid: Boolean, codeValid: Boolean)
    }
}
