/*
 * Value holder pairing a group label with its list of CityItem entries, as built by
 * CityGroupLoader for the country-code list. Equality and hashing cover both fields, so two groups
 * match only when the labels and the list contents are equal.
 */
package app.countrycode;

import app.text.StringUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CityGroup {
    public String label;
    public List<CityItem> list;

    /**
     * Both arguments are required; a null label or list is rejected before any field is set.
     */
    public CityGroup(String label, List<CityItem> list) {
        if (label == null) {
            Intrinsics.checkNotNullParameter(null, "lable");
        }
        if (list == null) {
            Intrinsics.checkNotNullParameter(null, "list");
        }
        this.label = label;
        this.list = list;
    }

    @Override
    public String toString() {
        return StringUtils.appendWithSuffix(StringUtils.newBuilder("GroupBean(lable=").append(this.label).append(", list="), this.list, ")").toString();
    }

    @Override
    public int hashCode() {
        String str = this.label;
        int i = 0;
        // Null fields hash as 0; e.g. label "A" (hash 65) with an empty list (hash 1) gives
        // 65*31+1 = 2016.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        List list = this.list;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CityGroup) {
                CityGroup cityGroup = (CityGroup) obj;
                if (Intrinsics.areEqual(this.label, cityGroup.label) && Intrinsics.areEqual(this.list, cityGroup.list)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
