/*
 * Handles a successful bind request by marking the fragment's currently selected platform as bound
 * and then redrawing the fragment's buttons.
 */
package app.login.listener.auth;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;
import kotlin.jvm.internal.Intrinsics;
import com.drarotix.arith.activity.login.auth.ThirdBindFragment;

public final class ThirdBindCallback extends ResponseListener<ApiResponse> {
	public final ThirdBindFragment fragment;

	public ThirdBindCallback(ThirdBindFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ApiResponse model) {
		if (model == null) {
			Intrinsics.checkNotNullParameter(null, "model");
			throw null;
		}
		ThirdBindFragment.PlatformBean selectedPlatform = ThirdBindFragment.getSelectedPlatform(fragment);
		// With no platform selected, the flag update is skipped but the buttons are still
		// refreshed.
		if (selectedPlatform != null) {
			selectedPlatform.bound = true;
		}
		ThirdBindFragment.refreshButtons(fragment);
	}
}
