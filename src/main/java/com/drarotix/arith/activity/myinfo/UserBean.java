/*
 * Holds a user's profile as read from JSON by Gson, one field per JSON key, and lets it cross
 * Android components as a Parcelable. writeToParcel and the creator must handle the nine fields in
 * the same order, with gender written as a presence flag followed by its value only when present.
 * equals, hashCode and toString cover all nine fields, treating two nulls as equal.
 */
package com.drarotix.arith.activity.myinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class UserBean implements Parcelable {
    public static final Parcelable.Creator CREATOR = new UserBeanCreator();

    @SerializedName("icon")
    public String iconUrl;

    @SerializedName("account")
    public String account;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("email")
    public String email;

    @SerializedName("nick")
    public String nick;

    /**
     * An Integer rather than an int, so a user can carry no gender at all; parceling keeps that
     * null apart from a real value.
     */
    @SerializedName("gender")
    public Integer gender;

    @SerializedName("area")
    public String area;

    @SerializedName("city")
    public String city;

    @SerializedName("description")
    public String description;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing or adding a field on
     * one side only shifts every later read and corrupts the result.
     */
    public static final class UserBeanCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            String iconUrl = parcel.readString();
            String account = parcel.readString();
            String mobile = parcel.readString();
            String email = parcel.readString();
            String nick = parcel.readString();
            Integer gender;
            // The int read first is a presence flag: a non-zero flag means a gender value follows,
            // 0 means none. E.g. gender 2 was written as 1 then 2, a null gender as just 0.
            if (parcel.readInt() != 0) {
                gender = parcel.readInt();
            } else {
                gender = null;
            }

            String area = parcel.readString();
            String city = parcel.readString();
            String description = parcel.readString();

            return new UserBean(iconUrl, account, mobile, email, nick, gender, area, city, description);
        }

        @Override
        public final Object[] newArray(int size) {
            return new UserBean[size];
        }
    }

    public final String getAccount() {
        return this.account;
    }

    public final String getArea() {
        return this.area;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setIconUrl(String url) {
        this.iconUrl = url;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getNick() {
        return this.nick;
    }

    public UserBean(String iconUrl, String account, String mobile, String email,
            String nick, Integer gender, String area, String city, String description) {
        this.iconUrl = iconUrl;
        this.account = account;
        this.mobile = mobile;
        this.email = email;
        this.nick = nick;
        this.gender = gender;
        this.area = area;
        this.city = city;
        this.description = description;
    }

    /**
     * Strings are written directly, nulls included; gender is preceded by a flag of 1 when present
     * or written as a single 0 when null, matching the creator's reads.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.iconUrl);
        parcel.writeString(this.account);
        parcel.writeString(this.mobile);
        parcel.writeString(this.email);
        parcel.writeString(this.nick);
        if (this.gender != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.gender.intValue());
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.area);
        parcel.writeString(this.city);
        parcel.writeString(this.description);
    }

    /**
     * Defaults every string to empty and gender to 0 instead of null; Gson uses this constructor
     * when present, so keys missing from the JSON keep these values.
     */
    public UserBean() {
        this("", "", "", "", "", 0, "", "", "");
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final void setArea(String area) {
        this.area = area;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final Integer getGender() {
        return this.gender;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setNick(String nick) {
        this.nick = nick;
    }

    public final void setGender(Integer gender) {
        this.gender = gender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserBean) {
                UserBean bean = (UserBean) other;
                if ((this.iconUrl == null ? bean.iconUrl == null : this.iconUrl.equals(bean.iconUrl)) &&
                        (this.account == null ? bean.account == null : this.account.equals(bean.account)) &&
                        (this.mobile == null ? bean.mobile == null : this.mobile.equals(bean.mobile)) &&
                        (this.email == null ? bean.email == null : this.email.equals(bean.email)) &&
                        (this.nick == null ? bean.nick == null : this.nick.equals(bean.nick)) &&
                        (this.gender == null ? bean.gender == null : this.gender.equals(bean.gender)) &&
                        (this.area == null ? bean.area == null : this.area.equals(bean.area)) &&
                        (this.city == null ? bean.city == null : this.city.equals(bean.city)) &&
                        (this.description == null ? bean.description == null : this.description.equals(bean.description))) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.iconUrl;
        int descriptionHash = 0;
        int iconHash;
        if (value != null) {
            iconHash = value.hashCode();
        } else {
            iconHash = 0;
        }

        value = this.account;
        int accountHash;
        if (value != null) {
            accountHash = value.hashCode();
        } else {
            accountHash = 0;
        }

        value = this.mobile;
        int mobileHash;
        if (value != null) {
            mobileHash = value.hashCode();
        } else {
            mobileHash = 0;
        }

        value = this.email;
        int emailHash;
        if (value != null) {
            emailHash = value.hashCode();
        } else {
            emailHash = 0;
        }

        value = this.nick;
        int nickHash;
        if (value != null) {
            nickHash = value.hashCode();
        } else {
            nickHash = 0;
        }

        Integer genderValue = this.gender;
        int genderHash;
        if (genderValue != null) {
            genderHash = genderValue.hashCode();
        } else {
            genderHash = 0;
        }

        value = this.area;
        int areaHash;
        if (value != null) {
            areaHash = value.hashCode();
        } else {
            areaHash = 0;
        }

        value = this.city;
        int cityHash;
        if (value != null) {
            cityHash = value.hashCode();
        } else {
            cityHash = 0;
        }

        value = this.description;
        if (value != null) {
            descriptionHash = value.hashCode();
        }

        return (cityHash + (areaHash + (genderHash + (nickHash + (emailHash + (mobileHash + (accountHash + iconHash * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31 + descriptionHash;
    }

    @Override
    public String toString() {
        // Labels iconUrl as "icon", its JSON key, and the other fields by their own names.
        StringBuilder builder = new StringBuilder("UserBean(icon=");
        builder.append(this.iconUrl);
        builder.append(", account=");
        builder.append(this.account);
        builder.append(", mobile=");
        builder.append(this.mobile);
        builder.append(", email=");
        builder.append(this.email);
        builder.append(", nick=");
        builder.append(this.nick);
        builder.append(", gender=");
        builder.append(this.gender);
        builder.append(", area=");
        builder.append(this.area);
        builder.append(", city=");
        builder.append(this.city);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(")");
        return builder.toString();
    }
}
