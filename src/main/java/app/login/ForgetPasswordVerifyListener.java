/*
 * Enables the forgotten-password screen's next button only while the verification code view
 * reports both the account and the code as valid. If the cached lookup finds no button, the change
 * is ignored.
 */
package app.login;

import android.widget.Button;

import com.drarotix.arith.activity.login.ForgetPasswordActivity;
import com.drarotix.arith.activity.login.widget.VerifyCodeView;

import app.resource.ViewIds;

public final class ForgetPasswordVerifyListener
  implements VerifyCodeView.VerifyCodeValidListener
{
  public final ForgetPasswordActivity activity;
  
  public ForgetPasswordVerifyListener(ForgetPasswordActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onValidityChanged(boolean accountValid, boolean codeValid)
  {
    Button nextButton = (Button)activity.findCachedView(ViewIds.btn_next);
    if (nextButton != null) {
      nextButton.setEnabled(accountValid & codeValid);
    }
  }
}
