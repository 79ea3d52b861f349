/*
 * Response listener for the forgot-password verify code request. On success it finds the
 * VerifyCodeView through the activity's findCachedView and starts its countdown. The cast assumes
 * the view under ViewIds.verify_code_view is a VerifyCodeView.
 */
package app.login;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;
import app.resource.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import com.drarotix.arith.activity.login.ForgetPasswordActivity;
import com.drarotix.arith.activity.login.widget.VerifyCodeView;

/**
 * 验证码回调
 *
 */
public final class ForgetPasswordVerifyCallback extends ResponseListener<ApiResponse> {
	public final ForgetPasswordActivity activity;

	public ForgetPasswordVerifyCallback(ForgetPasswordActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * On any non-null result, the verify code view restarts its countdown.
	 */
	@Override
	public void onSuccess(ApiResponse model) {
		// A null model never reaches the view; the method throws instead.
		if (model == null) {
			// checkNotNullParameter throws a NullPointerException naming model, so the line after
			// it is not reached.
			Intrinsics.checkNotNullParameter(null, "model");
			throw null;
		}
		((VerifyCodeView)activity.findCachedView(ViewIds.verify_code_view)).scheduleCountdown();
	}
}
