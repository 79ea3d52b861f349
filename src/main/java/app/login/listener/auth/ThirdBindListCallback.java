package app.login.listener.auth;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;
import c.b.a.c_2;
import com.drarotix.arith.activity.login.auth.ThirdBindFragment;

public final class ThirdBindListCallback extends ResponseListener<ApiResponse> {
	public final ThirdBindFragment fragment;

	public ThirdBindListCallback(ThirdBindFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResult(ApiResponse model) {
		// A response that is not a ListResponse fails this cast.
		ThirdBindFragment.ListResponse listResponse = (ThirdBindFragment.ListResponse) model;
		if (listResponse == null) {
			c_2.a("model");
			throw (NullPointerException) null;
		}
		// Flags are only set to true, never cleared; a null list leaves them unchanged and
		// duplicates are harmless.
		Iterable<ThirdBindFragment.PlatformBean> iterable = listResponse.thirdList;
		if (iterable != null) {
			for (ThirdBindFragment.PlatformBean boundItem : iterable) {
				for (ThirdBindFragment.PlatformBean platform : ThirdBindFragment.getPlatforms(fragment)) {
					if (c_2.a((Object) boundItem.tokenType, (Object) platform.tokenType)) {
						platform.bound = true;
					}
				}
			}
		}
		ThirdBindFragment.refreshButtons(fragment);
	}
}
