/*
 * Enables btn_jump in AvatarNickNameActivity only while et_name holds non-blank text, checking
 * again after every edit; the other two callbacks do nothing.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import app.resource.ViewIds
import com.drarotix.arith.activity.login.AvatarNickNameActivity

class NameTextWatcher(val activity: AvatarNickNameActivity) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val text = activity.findViewById<EditText>(ViewIds.et_name).text.toString().trim()
        val button = activity.findViewById<Button>(ViewIds.btn_jump)
        // The text is trimmed first, so input made only of spaces keeps the button disabled.
        button.isEnabled = (text.isNotEmpty())
    }
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
}
