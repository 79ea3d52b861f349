/*
 * Response handler for a verification-code request. Once the request succeeds, it starts the
 * countdown on the registration screen's verification code view.
 */
package app.login;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;
import app.resource.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import com.drarotix.arith.activity.login.RegisterActivity;
import com.drarotix.arith.activity.login.widget.VerifyCodeView;

/**
 * 验证码回调
 *
 */
public final class RegisterVerifyCallback extends ResponseListener<ApiResponse> {
	public final RegisterActivity activity;

	public RegisterVerifyCallback(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResponse model) {
		// A null model throws before the view is touched.
		if (model == null) {
			Intrinsics.checkNotNullParameter(null, "model");
			throw null;
		}
		((VerifyCodeView)activity.findCachedView(ViewIds.verify_code_view)).scheduleCountdown();
	}
}
