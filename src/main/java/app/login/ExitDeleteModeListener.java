/*
 * On click, sets the account list adapter's deleteMode to true and calls notifyDataSetChanged, so
 * every visible row binds again and shows its delete icon. Both steps are skipped while the
 * activity's accountAdapter is null.
 */
package app.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarotix.arith.activity.login.AccountListActivity;

public final class ExitDeleteModeListener
  implements View.OnClickListener
{
  public final AccountListActivity activity;
  
  public ExitDeleteModeListener(AccountListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    AccountListAdapter adapter = activity.accountAdapter;
    if (adapter != null) {
      adapter.deleteMode = true;
    }
    RecyclerView.Adapter recyclerAdapter = activity.accountAdapter;
    if (recyclerAdapter != null) {
      recyclerAdapter.notifyDataSetChanged();
    }
  }
}
