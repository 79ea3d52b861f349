/*
 * A click listener whose mode picks what an account-list row does. Both modes read the AccountBean
 * from the clicked view's tag and cast target to AccountListActivity. Mode 0 removes the account
 * from the activity's list and from the persisted store, then refreshes the footer, the clear
 * button and the adapter. Mode 1 starts a password login with the stored account and password,
 * unless that account is already the current user.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.drarotix.arith.R
import com.drarotix.arith.Xnw
import app.login.AccountBean
import com.drarotix.arith.activity.login.AccountListActivity
import app.login2.AccountManager

class AccountItemClickListener(private val mode: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // The clicked view's tag must be an AccountBean, or this cast throws.
                val account = v?.tag as AccountBean
                val activity = target as AccountListActivity
                activity.accounts.remove(account)
                val store = activity.accountStore!!

                // The uid must be non-null; it is the key used to match stored entries.
                val copy = account.uid!!
                // Drop every stored entry of the removed account
                val list = store.loadAccounts()
                val iterator = list.iterator()
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removing inside a for-each loop would raise.
                while (iterator.hasNext()) {
                    if (iterator.next().uid == copy) {
                        iterator.remove()
                    }
                }
                // Writes the filtered list back so the removal persists beyond the in-memory list.
                store.saveAccounts(list)

                activity.refreshFooter()
                val tvClear = activity.findViewById<TextView>(R.id.tv_clear)
                // The clear control stays visible only with more than one account left: 2
                // remaining shows it, 1 hides it.
                tvClear.visibility = if (activity.accounts.size > 1) View.VISIBLE else View.GONE

                // Delete mode ends after each single removal, and the whole list is redrawn.
                activity.accountAdapter?.deleteMode = false
                activity.accountAdapter?.notifyDataSetChanged()
            }

            1 -> {
                val account = v?.tag as AccountBean
                // Clicking the account that is already logged in does nothing.
                if (Xnw.getUid() != account.uid) {
                    val activity = target as AccountListActivity
                    activity.showLoadingDialog(activity.getString(R.string.login_authing),true)

                    // Both the account and the password must be non-null; the activity is passed
                    // along with them to the login call.
                    AccountManager.instance.loginWithPassword(account.account!!, account.password!!,
                        activity)
                }
            }
        }
    }

}
