/*
 * Applies the server's list of bound platforms to the fragment. Each local platform whose token
 * type matches an entry is marked bound, and then the buttons are redrawn.
 */
package app.login.listener.auth;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;
import kotlin.jvm.internal.Intrinsics;
import com.drarotix.arith.activity.login.auth.ThirdBindFragment;

public final class ThirdBindListCallback extends ResponseListener<ThirdBindFragment.ListResponse> {
	public final ThirdBindFragment fragment;

	public ThirdBindListCallback(ThirdBindFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ThirdBindFragment.ListResponse model) {
		if (model == null) {
			Intrinsics.checkNotNullParameter(null, "model");
			throw null;
		}
		Iterable<ThirdBindFragment.PlatformBean> iterable = model.thirdList;
		// A null list marks nothing. Entries never set a platform back to unbound, and duplicates
		// just repeat the same assignment.
		if (iterable != null) {
			for (ThirdBindFragment.PlatformBean boundItem : iterable) {
				for (ThirdBindFragment.PlatformBean platform : ThirdBindFragment.getPlatforms(fragment)) {
					// areEqual also treats two null token types as equal.
					if (Intrinsics.areEqual(boundItem.tokenType, platform.tokenType)) {
						platform.bound = true;
					}
				}
			}
		}
		ThirdBindFragment.refreshButtons(fragment);
	}
}
