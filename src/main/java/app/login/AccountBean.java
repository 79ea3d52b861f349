/*
 * Holds one saved login account as a Gson-mapped value whose five public fields are stored under
 * one-letter JSON keys. Construction goes through a defaults mask, and equals, hashCode and
 * toString each cover all five fields.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class AccountBean
{
  @SerializedName("d")
  public String avatar;
  
  @SerializedName("b")
  public String account;
  
  @SerializedName("a")
  public Long uid;
  
  @SerializedName("e")
  public String password;
  
  @SerializedName("c")
  public String nickName;
  
  public AccountBean()
  {
    // Mask 31 is binary 11111, so all five bits are set: uid becomes 0 and the four strings become
    // empty, never null.
    this(null, null, null, null, null, 31);
  }
  
  // each set bit of defaultsMask replaces the matching argument with its default value
  public AccountBean(Long uid, String account, String nickName, String avatar, String password, int defaultsMask)
  {
    // The bits are 1 for uid, 2 for account, 4 for nickName, 8 for avatar and 16 for password. For
    // example, mask 18 (2+16) turns only account and password into empty strings and keeps the
    // other three arguments.
    Long uidValue = (defaultsMask & 1) != 0 ? Long.valueOf(0L) : uid;
    String accountValue = (defaultsMask & 2) != 0 ? "" : account;
    String nickNameValue = (defaultsMask & 4) != 0 ? "" : nickName;
    String avatarValue = (defaultsMask & 8) != 0 ? "" : avatar;
    String passwordValue = (defaultsMask & 0x10) != 0 ? "" : password;
    this.uid = uidValue;
    this.account = accountValue;
    this.nickName = nickNameValue;
    this.avatar = avatarValue;
    this.password = passwordValue;
  }
  
  public final String getAvatar()
  {
    return avatar;
  }
  
  public final void setPassword(String password)
  {
    this.password = password;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this != other)
    {
      if (other instanceof AccountBean)
      {
        AccountBean bean = (AccountBean)other;
        // Intrinsics.areEqual treats two nulls as equal, so beans whose fields are null in the
        // same places still match.
        if ((Intrinsics.areEqual(uid, bean.uid)) && (Intrinsics.areEqual(account, bean.account))
            && (Intrinsics.areEqual(nickName, bean.nickName)) && (Intrinsics.areEqual(avatar, bean.avatar))
            && (Intrinsics.areEqual(password, bean.password))) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // A null field adds 0, and the running sum is multiplied by 31 before the next field is added,
    // so field order matters. The result agrees with equals because both use the same five fields.
    int result = (uid != null ? uid.hashCode() : 0) * 31;
    result = (result + (account != null ? account.hashCode() : 0)) * 31;
    result = (result + (nickName != null ? nickName.hashCode() : 0)) * 31;
    result = (result + (avatar != null ? avatar.hashCode() : 0)) * 31;
    return result + (password != null ? password.hashCode() : 0);
  }
  
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("AccountBean(uid=");
    builder.append(uid);
    builder.append(", account=");
    builder.append(account);
    builder.append(", nickName=");
    builder.append(nickName);
    builder.append(", avatar=");
    builder.append(avatar);
    builder.append(", password=");
    builder.append(password);
    builder.append(")");
    return builder.toString();
  }
}
