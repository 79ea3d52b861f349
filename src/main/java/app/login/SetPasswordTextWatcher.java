/*
 * Text watcher for the set-password screen. After each edit it re-checks the activity's password
 * validity and enables or disables the save button to match.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import app.resource.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import com.drarotix.arith.activity.login.SetPasswordActivity;

public final class SetPasswordTextWatcher implements TextWatcher {
	public final SetPasswordActivity activity;

	public SetPasswordTextWatcher(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The button is looked up again on every edit, and a missing view fails the not-null check
		// below.
		Button saveButton = (Button)activity.findViewById(ViewIds.btn_save);
		Intrinsics.checkExpressionValueIsNotNull(saveButton, "btn_save");
		saveButton.setEnabled(activity.isPasswordValid());
	}

	/**
	 * Only the after-edit hook matters; this callback and the next do nothing.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
