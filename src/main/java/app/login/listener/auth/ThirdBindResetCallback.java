/*
 * Handles a successful unbind request by clearing the bound flag on the fragment's selected
 * platform and redrawing the buttons; the returned list itself is not read.
 */
package app.login.listener.auth;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;
import kotlin.jvm.internal.Intrinsics;
import com.drarotix.arith.activity.login.auth.ThirdBindFragment;

public final class ThirdBindResetCallback extends ResponseListener<ThirdBindFragment.ListResponse> {
	public final ThirdBindFragment fragment;

	public ThirdBindResetCallback(ThirdBindFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ThirdBindFragment.ListResponse model) {
		if (model == null) {
			Intrinsics.checkNotNullParameter(null, "model");
			throw null;
		}
		ThirdBindFragment.PlatformBean selectedPlatform = ThirdBindFragment.getSelectedPlatform(fragment);
		// With no selection, only the refresh happens.
		if (selectedPlatform != null) {
			selectedPlatform.bound = false;
		}
		ThirdBindFragment.refreshButtons(fragment);
	}
}
