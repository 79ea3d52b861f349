/*
 * Enables the code login fragment's login button exactly when the verification code view reports
 * both the account and the code as valid. If no cached button is found, the call does nothing.
 */
package app.login;

import android.widget.Button;

import com.drarotix.arith.activity.login.widget.VerifyCodeView;

import app.resource.ViewIds;

public final class VerifyStateListener
  implements VerifyCodeView.VerifyCodeValidListener
{
  public final CodeLoginFragment owner;
  
  public VerifyStateListener(CodeLoginFragment owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onValidityChanged(boolean accountValid, boolean codeValid)
  {
    Button loginButton = (Button)owner.findCachedView(ViewIds.btn_login);
    if (loginButton != null) {
      loginButton.setEnabled(accountValid & codeValid);
    }
  }
}
