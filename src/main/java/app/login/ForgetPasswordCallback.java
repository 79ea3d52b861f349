/*
 * Moves the forgotten-password flow to the set-password screen once the verification request
 * succeeds. The account and the code are passed to SetPasswordActivity as the "account" and "code"
 * extras. A null response throws from the not-null check instead.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import com.drarotix.arith.activity.login.ForgetPasswordActivity;
import com.drarotix.arith.activity.login.SetPasswordActivity;
import com.drarotix.arith.activity.login.widget.VerifyCodeView;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;
import app.resource.ViewIds;

public final class ForgetPasswordCallback
  extends ResponseListener<ApiResponse>
{
  public final ForgetPasswordActivity activity;
  
  public ForgetPasswordCallback(ForgetPasswordActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(ApiResponse model)
  {
    if (model != null)
    {
      Intent intent = new Intent(activity, SetPasswordActivity.class);
      // Both values are read from the cached verification code view when the response arrives. Any
      // edit to those fields made after the request was sent is what gets forwarded.
      intent.putExtra("account", ((VerifyCodeView)activity.findCachedView(ViewIds.verify_code_view)).getAccount());
      intent.putExtra("code", ((VerifyCodeView)activity.findCachedView(ViewIds.verify_code_view)).getCode());
      activity.startActivity(intent);
      return;
    }
    Intrinsics.checkNotNullParameter(null, "model");
    throw null;
  }
}
