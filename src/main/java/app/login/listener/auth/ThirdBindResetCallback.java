package app.login.listener.auth;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;
import c.b.a.c_2;
import com.drarotix.arith.activity.login.auth.ThirdBindFragment;

public final class ThirdBindResetCallback extends ResponseListener<ApiResponse> {
	public final ThirdBindFragment fragment;

	public ThirdBindResetCallback(ThirdBindFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * A successful unbind clears the selected platform's bound flag; buttons refresh even with no
	 * selection.
	 */
	@Override
	public void onResult(ApiResponse model) {
		// Any ApiResponse other than ListResponse fails this cast.
		ThirdBindFragment.ListResponse response = (ThirdBindFragment.ListResponse) model;
		if (response == null) {
			c_2.a("model");
			throw (NullPointerException) null;
		}
		ThirdBindFragment.PlatformBean selectedPlatform = ThirdBindFragment.getSelectedPlatform(fragment);
		if (selectedPlatform != null) {
			selectedPlatform.bound = false;
		}
		ThirdBindFragment.refreshButtons(fragment);
	}
}
