/*
 * After each edit of the password field in RegisterActivity, calls RegisterActivity.onDeleteClick
 * and then shows the iv_delete_pwd icon only while et_password holds non-blank text.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.resource.ViewIds
import com.drarotix.arith.activity.login.RegisterActivity

class PasswordClearWatcher(val activity: RegisterActivity) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // Runs on every text change, before the visibility check below.
        RegisterActivity.onDeleteClick(activity)

        val deleteIcon = activity.findViewById<ImageView>(ViewIds.iv_delete_pwd)

        //设置小X可见性
        val pwdString = activity.findViewById<EditText>(ViewIds.et_password).text.toString()
        val trimPwd = pwdString.trim()
        val hasPwd = trimPwd.isNotEmpty()
        // GONE rather than INVISIBLE, so the hidden icon takes no layout space; for example "  "
        // trims to empty and hides it.
        val visible = if (hasPwd) View.VISIBLE else View.GONE
        deleteIcon.visibility = visible
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
}
