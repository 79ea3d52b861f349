/*
 * Holds the fields of a login reply, filled from JSON keys through Gson's @SerializedName, and
 * lets the object travel between Android components as a Parcelable. writeToParcel and
 * LoginResponseCreator.createFromParcel must keep the same field order: uid, the five strings,
 * newUser, simplePassword, then ts. Each boxed number or Boolean is written as an int presence
 * flag followed by its value. equals, hashCode and toString each cover the same nine fields.
 */
package com.drarotix.arith.activity.login;

import android.os.Parcel;
import android.os.Parcelable;

import app.net.request.response.ApiResponse;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class LoginResponse extends ApiResponse implements Parcelable
{
	@SerializedName("new_user")
	public Integer	newUser		;
	@SerializedName("ts")
	public Long		ts			;
	@SerializedName("account")
	public String	account		;
	@SerializedName("oldpasswd")
	public String	oldPassword	;
	@SerializedName("passport")
	public String	passport	;
	@SerializedName("uid")
	public Long		uid			;
	@SerializedName("user_icon")
	public String	userIcon	;
	@SerializedName("nick")
	public String	nick		;
	@SerializedName("simple_password")
	public Boolean	simplePassword;

	public LoginResponse(){
		// Fills non-null defaults: zero for the numbers, empty strings and false. When Gson calls
		// this no-arg constructor before setting fields, any key missing from the JSON keeps these
		// values instead of null.
		this(0L,"","","","","",0,false,0L);
	}

	public LoginResponse(Long uid, String account, String oldPassword, String passport, String nick, String userIcon, Integer newUser, Boolean simplePassword, Long ts){
		this.uid = uid;
		this.account = account;
		this.oldPassword = oldPassword;
		this.passport = passport;
		this.nick = nick;
		this.userIcon = userIcon;
		this.newUser = newUser;
		this.simplePassword = simplePassword;
		this.ts = ts;
	}

	/**
	 * Android finds this static field by its name when rebuilding instances from a parcel. It is
	 * declared raw, so createFromParcel returns Object.
	 */
	public static final Parcelable.Creator CREATOR = new LoginResponseCreator();

	public final String getAccount()
	{
		return account;
	}

	public final String getUserIcon()
	{
		return userIcon;
	}

	public final String getNick()
	{
		return nick;
	}

	public final String getOldPassword()
	{
		return oldPassword;
	}

	public final String getPassport()
	{
		return passport;
	}

	public final Long getUid()
	{
		return uid;
	}

	@Override
	public int describeContents()
	{
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// A null parcel writes nothing and ends in a NullPointerException from throw null.
		if (dest != null)
		{
			// each nullable value is preceded by a flag: 1 if present, 0 if null
			Long l = uid;
			if (l != null)
			{
				dest.writeInt(1);
				dest.writeLong(l);
			}
			else
			{
				dest.writeInt(0);
			}
			dest.writeString(account);
			dest.writeString(oldPassword);
			dest.writeString(passport);
			dest.writeString(nick);
			dest.writeString(userIcon);
			Integer i = newUser;
			if (i != null)
			{
				dest.writeInt(1);
				dest.writeInt(i);
			}
			else
			{
				dest.writeInt(0);
			}
			Boolean b = simplePassword;
			if (b != null)
			{
				dest.writeInt(1);
				// After the presence flag, true is written as 1 and false as 0, so a present false
				// writes 1 and then 0.
				dest.writeInt(b?1:0);
			}
			else
			{
				dest.writeInt(0);
			}
			l = ts;
			if (l != null)
			{
				dest.writeInt(1);
				dest.writeLong(l);
				// The early return skips the absent-flag write below, and in both branches ts is
				// the last value in the parcel.
				return;
			}
			dest.writeInt(0);
		}
		else
		{
			Intrinsics.checkNotNullParameter(null, "parcel");
			throw null;
		}
	}

	@Override
	public boolean equals(Object o)
	{
		if (this != o)
		{
			if (o instanceof LoginResponse)
			{
				LoginResponse response = (LoginResponse) o;
				// Each field is compared with null-tolerant equality, so two responses whose uid
				// is null on both sides still match when the other fields agree.
				if (Intrinsics.areEqual(uid, response.uid) && Intrinsics.areEqual(account, response.account)
						&& Intrinsics.areEqual(oldPassword, response.oldPassword) && Intrinsics.areEqual(passport, response.passport)
						&& Intrinsics.areEqual(nick, response.nick) && Intrinsics.areEqual(userIcon, response.userIcon)
						&& Intrinsics.areEqual(newUser, response.newUser) && Intrinsics.areEqual(simplePassword, response.simplePassword) && Intrinsics.areEqual(ts, response.ts))
				{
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
		// A null field adds 0. Each step multiplies the running value by 31, with int wraparound,
		// in the same field order equals uses, so equal objects get equal hashes.
		int result = uid != null ? uid.hashCode() : 0;
		result = result * 31 + (account != null ? account.hashCode() : 0);
		result = result * 31 + (oldPassword != null ? oldPassword.hashCode() : 0);
		result = result * 31 + (passport != null ? passport.hashCode() : 0);
		result = result * 31 + (nick != null ? nick.hashCode() : 0);
		result = result * 31 + (userIcon != null ? userIcon.hashCode() : 0);
		result = result * 31 + (newUser != null ? newUser.hashCode() : 0);
		result = result * 31 + (simplePassword != null ? simplePassword.hashCode() : 0);
		result = result * 31 + (ts != null ? ts.hashCode() : 0);
		return result;
	}

	@Override
	public String toString()
	{
		// The userIcon field is printed under the label icon.
		return new StringBuilder("LoginResponse(uid=").append(uid).append(", account=").append(account)
				.append(", oldPassword=").append(oldPassword).append(", passport=").append(passport).append(", nick=").append(nick)
				.append(", icon=").append(userIcon).append(", newUser=").append(newUser).append(", simplePassword=").append(simplePassword)
				.append(", ts=").append(ts).append(")").toString();
	}

	public static final class LoginResponseCreator implements Parcelable.Creator
	{
		@Override
		public Object createFromParcel(Parcel in)
		{
			if (in != null)
			{
				// Java evaluates the arguments left to right, which matches the write order. Each
				// flag read decides whether the next value is read or null is passed. Example: 0,
				// five strings, 1, 3, 0, 1, 99 gives uid null, newUser 3, simplePassword null and
				// ts 99.
				return new LoginResponse(in.readInt() != 0?Long.valueOf(in.readLong()):null, in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0?in.readInt():null, in.readInt() != 0?Boolean.valueOf(in.readInt() != 0):null, in.readInt() != 0?in.readLong():null);
			}
			Intrinsics.checkNotNullParameter(null, "in");
			throw null;
		}

		public Object[] newArray(int size)
		{
			// Returns an array of nulls of the requested length for the Parcel to fill.
			return new LoginResponse[size];
		}
	}
}
