/*
 * Once the bind screen's verification request succeeds, starts the countdown on that screen's
 * verification code view, found through the activity's cached view lookup. A null response model
 * throws from the not-null parameter check before anything runs.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import com.drarotix.arith.activity.login.BindActivity;
import com.drarotix.arith.activity.login.widget.VerifyCodeView;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;
import app.resource.ViewIds;

public final class BindVerifyCallback
  extends ResponseListener<ApiResponse>
{
  public final BindActivity activity;
  
  public BindVerifyCallback(BindActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(ApiResponse model)
  {
    if (model != null)
    {
      ((VerifyCodeView)activity.findCachedView(ViewIds.verify_code_view)).scheduleCountdown();
      return;
    }
    Intrinsics.checkNotNullParameter(null, "model");
    throw null;
  }
}
