package app.login;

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

/**
 * Lists saved accounts; in deleteMode every row except the one whose uid matches Xnw.getUid()
 * shows a delete icon.
 */
public final class AccountListAdapter
  extends RecyclerView.a_2
{
  public final ArrayList<AccountBean> accounts;
  public final Context context;
  public final View.OnClickListener deleteListener;
  public boolean deleteMode;
  public final View.OnClickListener itemClickListener;
  
  public AccountListAdapter(Context context, ArrayList<AccountBean> accounts, View.OnClickListener deleteListener, View.OnClickListener itemClickListener)
  {
    // Null arguments are rejected before any field is set.
    if (context == null)
    {
      c.b.a.c_2.a("context");
      throw null;
    }
    if (accounts == null)
    {
      c.b.a.c_2.a("list");
      throw null;
    }
    if (deleteListener == null)
    {
      c.b.a.c_2.a("deleteListener");
      throw null;
    }
    if (itemClickListener == null)
    {
      c.b.a.c_2.a("itemClickListener");
      throw null;
    }
    this.context = context;
    this.accounts = accounts;
    this.deleteListener = deleteListener;
    this.itemClickListener = itemClickListener;
  }
  
  @Override
  public int a()
  {
    // Item count follows the list directly, so changes to accounts show up on the next refresh.
    return accounts.size();
  }
  
  @Override
  public void b(RecyclerView.v viewHolder, int position)
  {
    AccountViewHolder holder = (AccountViewHolder)viewHolder;
    if (holder == null)
    {
      c.b.a.c_2.a("holder");
      throw null;
    }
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
    // A null uid never counts as the current account.
    if ((accountUid != null) && (currentUid == accountUid.longValue())) {
      isCurrent = true;
    } else {
      isCurrent = false;
    }
    int visibility;
    if (isCurrent) {
      // The current-account marker uses INVISIBLE (4) so it keeps its space; the delete icon uses
      // GONE (8) and frees it.
      visibility = 0;
    } else {
      visibility = 4;
    }
    holder.currentView.setVisibility(visibility);
    // Delete appears only in delete mode and never for the current account.
    if ((!isCurrent) && (deleteMode)) {
      visibility = 0;
    } else {
      visibility = 8;
    }
    holder.deleteView.setVisibility(visibility);
    // The tags carry the AccountBean, so the shared listeners can tell which row was tapped.
    holder.deleteView.setTag(accounts.get(position));
    holder.deleteView.setOnClickListener(deleteListener);
    View itemView = holder.b_4;
    c.b.a.c_2.a(itemView, "holder.itemView");
    itemView.setTag(account);
    holder.b_4.setOnClickListener(itemClickListener);
  }
  
  @Override
  public RecyclerView.v b(ViewGroup parent, int viewType)
  {
    if (parent == null)
    {
      c.b.a.c_2.a("parent");
      throw null;
    }
    // Passing the parent with attachToRoot false gives correct layout params and leaves attaching
    // to the RecyclerView.
    View view = LayoutInflater.from(context).inflate(R.layout.layout_account_item, parent, false);
    c.b.a.c_2.a(view, "view");
    return new AccountViewHolder(view);
  }
  
  public static final class AccountViewHolder
    extends RecyclerView.v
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
        c.b.a.c_2.a("itemView");
        throw null;
      }
      AsyncImageView avatar = (AsyncImageView)itemView.findViewById(ViewIds.iv_avatar);
      c.b.a.c_2.a(avatar, "itemView.iv_avatar");
      avatarView = avatar;
      TextView nickName = (TextView)itemView.findViewById(ViewIds.tv_nick_name);
      c.b.a.c_2.a(nickName, "itemView.tv_nick_name");
      nickNameView = nickName;
      TextView accountId = (TextView)itemView.findViewById(ViewIds.tv_id);
      c.b.a.c_2.a(accountId, "itemView.tv_id");
      accountIdView = accountId;
      TextView current = (TextView)itemView.findViewById(ViewIds.tv_current);
      c.b.a.c_2.a(current, "itemView.tv_current");
      currentView = current;
      ImageView delete = (ImageView)itemView.findViewById(ViewIds.btn_delete);
      c.b.a.c_2.a(delete, "itemView.btn_delete");
      deleteView = delete;
    }
  }
}
