/*
 * Shows the locally stored accounts that have a saved password, so the user can pick one, delete
 * one or add a new one. onCreate loads the accounts from AccountStore, drops those with an empty
 * password, and fills the shared accounts list. The adapter, the footer check and the visibility
 * of the clear control all read that list. A receiver registered in onCreate and removed in
 * onDestroy waits for the login-success broadcast and then opens MainActivity. View lookups go
 * through findCachedView, which caches each id's result for later calls.
 */
package com.drarotix.arith.activity.login;

import common.util.ApiClient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.resource.ViewIds;
import app.config.AppConstants;
import app.login.AccountBean;
import app.login.AccountListAdapter;
import app.login.AccountListClickListener;
import app.login.ExitDeleteModeListener;
import app.login2.AccountStore;

import com.drarotix.arith.R;
import com.drarotix.arith.Xnw;
import com.drarotix.arith.activity.MainActivity;
import com.drarotix.arith.activity.base.BaseActivity;
import com.drarotix.arith.activity.login.widget.HeaderFooterRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.AccountItemClickListener;

public final class AccountListActivity extends BaseActivity {
    /**
     * The same list object is handed to AccountListAdapter, so later edits to it are what the
     * adapter shows. It must be filled before refreshFooter and the tv_clear visibility check run,
     * because both read its size.
     */
    public final ArrayList<AccountBean> accounts = new ArrayList<>();
    public AccountStore accountStore;
    public AccountListAdapter accountAdapter;

    public final View.OnClickListener selectClickListener = new AccountItemClickListener(1, this);
    public final View.OnClickListener deleteClickListener = new AccountItemClickListener(0, this);
    /**
     * Only the login-success action triggers anything here. It shows a toast, calls
     * Xnw.Companion.onLoginSuccess, then starts MainActivity; this activity itself is not
     * finished.
     */
    public final BroadcastReceiver accountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(AppConstants.loginSuccessAction, intent.getAction())) {
                AccountListActivity.this.showLoadingDialog("", false);
                ApiClient.showToast(AccountListActivity.this.getString(R.string.str_login_success), Toast.LENGTH_SHORT);
                Xnw.Companion.onLoginSuccess();
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                AccountListActivity.this.startActivity(new Intent(context, MainActivity.class));
            }

        }

    };
    /**
     * Raw map from view id (autoboxed Integer) to the View found for it. It is created lazily by
     * findCachedView.
     */
    public HashMap viewCache;

    public final void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        this.startActivity(intent);
    }

    /**
     * The footers are cleared first, so repeated calls rebuild the footer instead of stacking
     * copies. For example, with 2 accounts one add footer is rebuilt, and with 3 none is shown.
     */
    public final void refreshFooter() {
        ((HeaderFooterRecyclerView)this.findCachedView(ViewIds.recycler_view)).clearFooters();

        // the "add account" footer is only offered while fewer than three accounts are stored
        if(this.accounts.size() < 3) {
            View footer = LayoutInflater.from(this).inflate(R.layout.layout_account_item_footer_add, (HeaderFooterRecyclerView)this.findCachedView(ViewIds.recycler_view), false);
            footer.setOnClickListener(new AccountListClickListener(this));
            ((HeaderFooterRecyclerView)this.findCachedView(ViewIds.recycler_view)).addFooterView(footer);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_account_list);
        ((HeaderFooterRecyclerView)this.findCachedView(ViewIds.recycler_view)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((TextView)this.findCachedView(ViewIds.tv_clear)).setOnClickListener(new ExitDeleteModeListener(this));
        this.accountStore = new AccountStore(this);
        ArrayList<AccountBean> list = this.accountStore.loadAccounts();
        Iterator<AccountBean> iterator = list.iterator();
        // accounts without a stored password are not listed
        while(iterator.hasNext()) {
            CharSequence password = iterator.next().password;
            boolean empty = password == null || password.length() == 0;
            if(empty) {
                iterator.remove();
            }
        }

        // The accounts are copied only after filtering, so the adapter never sees password-less
        // entries.
        this.accounts.addAll(list);
        this.refreshFooter();
        TextView clearView = (TextView)this.findCachedView(ViewIds.tv_clear);
        // Counts after filtering. For example, 1 remaining account hides tv_clear, while 2 show
        // it.
        boolean severalAccounts = this.accounts.size() > 1;
        clearView.setVisibility(severalAccounts?View.VISIBLE:View.GONE);
        this.accountAdapter = new AccountListAdapter(this, this.accounts, this.deleteClickListener, this.selectClickListener);
        HeaderFooterRecyclerView recyclerView = (HeaderFooterRecyclerView)this.findCachedView(ViewIds.recycler_view);
        recyclerView.setAdapter(this.accountAdapter);
        IntentFilter intentFilter = new IntentFilter(AppConstants.loginSuccessAction);
        // This is paired with the unregisterReceiver call in onDestroy.
        this.registerReceiver(this.accountReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.accountReceiver);
    }

    /**
     * On the first call for an id, findViewById runs and its result is stored. Later calls for
     * that id return the stored View without another lookup. If findViewById returns null, the map
     * keeps null, so the lookup is repeated on every call for that id.
     */
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
