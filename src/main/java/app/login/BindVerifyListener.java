/*
 * Enables the bind screen's login button only while the verification code view reports both the
 * account and the code as valid. If the cached lookup finds no button, the change is ignored.
 */
package app.login;

import android.widget.Button;

import com.drarotix.arith.activity.login.BindActivity;
import com.drarotix.arith.activity.login.widget.VerifyCodeView;

import app.resource.ViewIds;

public final class BindVerifyListener
  implements VerifyCodeView.VerifyCodeValidListener
{
  public final BindActivity activity;
  
  public BindVerifyListener(BindActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onValidityChanged(boolean accountValid, boolean codeValid)
  {
    Button loginButton = (Button)activity.findCachedView(ViewIds.btn_login);
    if (loginButton != null) {
      loginButton.setEnabled(accountValid & codeValid);
    }
  }
}
