/*
 * Sends any click on its view to the account list activity's startLoginActivity and ignores which
 * view was clicked.
 */
package app.login;

import android.view.View;

import com.drarotix.arith.activity.login.AccountListActivity;

public final class AccountListClickListener
  implements View.OnClickListener
{
  public final AccountListActivity activity;
  
  public AccountListClickListener(AccountListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    activity.startLoginActivity();
  }
}
