/*
 * Serves the code login fragment: when its verification request succeeds, the countdown starts on
 * the verification code view found through the fragment's cached lookup. A null response fails the
 * not-null check and throws instead.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import com.drarotix.arith.activity.login.widget.VerifyCodeView;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;
import app.resource.ViewIds;

public final class VerifyStateCallback
  extends ResponseListener<ApiResponse>
{
  public final CodeLoginFragment owner;
  
  public VerifyStateCallback(CodeLoginFragment owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public void onSuccess(ApiResponse model)
  {
    if (model != null)
    {
      ((VerifyCodeView)owner.findCachedView(ViewIds.verify_code_view)).scheduleCountdown();
      return;
    }
    Intrinsics.checkNotNullParameter(null, "model");
    throw null;
  }
}
