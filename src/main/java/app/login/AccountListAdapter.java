/*
 * Shows the saved accounts in a RecyclerView, one inflated row per AccountBean. Each bind compares
 * the row's uid with Xnw.getUid() to mark the current account. It shows a delete icon only in
 * delete mode and only on the other accounts. The row and its delete icon are tagged with the
 * bean, and every row shares the same two listener instances. The list passed in is stored, not
 * copied, so a caller that changes it or flips deleteMode must notify the adapter before rows
 * redraw.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotix.arith.R;
import com.drarotix.arith.Xnw;
import com.drarotix.arith.widget.AsyncImageView;

import java.util.ArrayList;

import app.resource.ViewIds;

public final class AccountListAdapter
  extends RecyclerView.Adapter
{
  public final ArrayList<AccountBean> accounts;
  public final Context context;
  public final View.OnClickListener deleteListener;
  /**
   * Read on every bind; changing it alone leaves visible rows as they are until the adapter is
   * notified.
   */
  public boolean deleteMode;
  public final View.OnClickListener itemClickListener;
  
  public AccountListAdapter(Context context, ArrayList<AccountBean> accounts, View.OnClickListener deleteListener, View.OnClickListener itemClickListener)
  {
    if (context == null)
    {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    if (accounts == null)
    {
      Intrinsics.checkNotNullParameter(null, "list");
      throw null;
    }
    if (deleteListener == null)
    {
      Intrinsics.checkNotNullParameter(null, "deleteListener");
      throw null;
    }
    if (itemClickListener == null)
    {
      Intrinsics.checkNotNullParameter(null, "itemClickListener");
      throw null;
    }
    this.context = context;
    this.accounts = accounts;
    this.deleteListener = deleteListener;
    this.itemClickListener = itemClickListener;
  }
  
  @Override
  public int getItemCount()
  {
    return accounts.size();
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    AccountViewHolder holder = (AccountViewHolder)viewHolder;
    if (holder == null)
    {
      Intrinsics.checkNotNullParameter(null, "holder");
      throw null;
    }
    // Read once per bind, so a uid change appears only after the rows bind again.
    long currentUid = Xnw.getUid();
    AccountBean account = accounts.get(position);
    holder.avatarView.setPicture(account.getAvatar());
    holder.nickNameView.setText(account.nickName);
    TextView idView = holder.accountIdView;
    StringBuilder idText = new StringBuilder();
    idText.append("ID: ");
    idText.append(account.uid);
    idView.setText(idText.toString());
    Long accountUid = account.uid;
    boolean isCurrent;
    // A null uid never counts as current.
    if ((accountUid != null) && (currentUid == accountUid.longValue())) {
      isCurrent = true;
    } else {
      isCurrent = false;
    }
    int visibility;
    if (isCurrent) {
      // INVISIBLE, unlike GONE, keeps the label's space on non-current rows, so row layouts stay
      // aligned.
      visibility = View.VISIBLE;
    } else {
      visibility = View.INVISIBLE;
    }
    holder.currentView.setVisibility(visibility);
    // Example: in delete mode the current account's row gets GONE and every other row gets
    // VISIBLE, so the logged-in account never shows a delete icon here.
    if ((!isCurrent) && (deleteMode)) {
      visibility = View.VISIBLE;
    } else {
      visibility = View.GONE;
    }
    holder.deleteView.setVisibility(visibility);
    // The tag is what tells rows apart, since every delete icon shares the one deleteListener
    // instance.
    holder.deleteView.setTag(accounts.get(position));
    holder.deleteView.setOnClickListener(deleteListener);
    View itemView = holder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
    itemView.setTag(account);
    holder.itemView.setOnClickListener(itemClickListener);
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    if (parent == null)
    {
      Intrinsics.checkNotNullParameter(null, "parent");
      throw null;
    }
    // attachToRoot is false: the parent supplies layout params, but RecyclerView adds the view
    // itself.
    View view = LayoutInflater.from(context).inflate(R.layout.layout_account_item, parent, false);
    Intrinsics.checkExpressionValueIsNotNull(view, "view");
    return new AccountViewHolder(view);
  }
  
  /**
   * Looks up the five child views once, when the row is created, so binding does no lookups. A
   * layout missing any of these ids makes the not-null checks throw.
   */
  public static final class AccountViewHolder
    extends RecyclerView.ViewHolder
  {
    public final AsyncImageView avatarView;
    public final TextView currentView;
    public final ImageView deleteView;
    public final TextView accountIdView;
    public final TextView nickNameView;
    
    public AccountViewHolder(View itemView)
    {
      super(itemView);
      if (itemView == null)
      {
        Intrinsics.checkNotNullParameter(null, "itemView");
        throw null;
      }
      AsyncImageView avatar = (AsyncImageView)itemView.findViewById(ViewIds.iv_avatar);
      Intrinsics.checkExpressionValueIsNotNull(avatar, "itemView.iv_avatar");
      avatarView = avatar;
      TextView nickName = (TextView)itemView.findViewById(ViewIds.tv_nick_name);
      Intrinsics.checkExpressionValueIsNotNull(nickName, "itemView.tv_nick_name");
      nickNameView = nickName;
      TextView accountId = (TextView)itemView.findViewById(ViewIds.tv_id);
      Intrinsics.checkExpressionValueIsNotNull(accountId, "itemView.tv_id");
      accountIdView = accountId;
      TextView current = (TextView)itemView.findViewById(ViewIds.tv_current);
      Intrinsics.checkExpressionValueIsNotNull(current, "itemView.tv_current");
      currentView = current;
      ImageView delete = (ImageView)itemView.findViewById(ViewIds.btn_delete);
      Intrinsics.checkExpressionValueIsNotNull(delete, "itemView.btn_delete");
      deleteView = delete;
    }
  }
}
