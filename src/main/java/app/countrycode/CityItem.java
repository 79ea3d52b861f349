/*
 * Single country-code entry that Gson fills from the JSON keys code, name and pinyin. The first
 * character of its pinyin decides which lettered group CityGroupLoader puts it in. Equality and
 * hashing cover all three fields.
 */
package app.countrycode;

import app.text.StringUtils;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CityItem {
    @SerializedName(value = "code")
    public String code;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "pinyin")
    public String pinyin;

    public final String getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return StringUtils.appendStrings(StringUtils.newBuilder("ChildBean(name=").append(this.name).append(", pinyin=").append(this.pinyin).append(", code="), this.code, ")");
    }

    @Override
    public int hashCode() {
        // Hash is ((name*31)+pinyin)*31+code with nulls counted as 0; e.g. name "a" (97) with null
        // pinyin and code gives 97*31*31 = 93217.
        String str = this.name;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.pinyin;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.code;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CityItem) {
                CityItem cityItem = (CityItem) obj;
                if (Intrinsics.areEqual(this.name, cityItem.name) && Intrinsics.areEqual(this.pinyin, cityItem.pinyin) && Intrinsics.areEqual(this.code, cityItem.code)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
