/*
 * Positive button handler for the unbind confirmation dialog. It closes the dialog, then asks the
 * fragment to unbind the token type that was captured when the dialog was built.
 */
package app.login.listener.auth;

import android.content.DialogInterface;

import com.drarotix.arith.activity.login.auth.ThirdBindFragment;

public final class UnbindConfirmListener implements DialogInterface.OnClickListener {
	public final ThirdBindFragment fragment;
	public final String shareType;

	public UnbindConfirmListener(ThirdBindFragment fragment, String shareType) {
		this.fragment = fragment;
		this.shareType = shareType;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
		ThirdBindFragment.unbindAccount(fragment, shareType);
	}
}
