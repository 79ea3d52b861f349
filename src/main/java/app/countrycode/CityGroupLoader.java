/*
 * Fills the country-code dialog's group list from a server response. The hot codes become the
 * first group; every other code is bucketed by the first character of its pinyin, and the buckets
 * are appended in sorted key order, one CityGroup per character. Groups are appended to
 * dialog.countryCodes without clearing it first, and the dialog's RecyclerView adapter is then
 * told the whole data set changed.
 */
package app.countrycode;

import android.support.v7.widget.RecyclerView;

import app.net.request.response.ApiResponse;
import app.net.request.response.ResponseListener;
import app.resource.ViewIds;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeSet;

public final class CityGroupLoader extends ResponseListener<CountryCodeDialog.ListResponse> {
    public final CountryCodeDialog dialog;

    @Override
    public void onSuccess(CountryCodeDialog.ListResponse model) {
        if (model == null) {
            Intrinsics.checkNotNullParameter(null, "model");
        }
        List<CityItem> hotMobileCodes = model.getHotMobileCodeList();
        if (hotMobileCodes == null) {
            Intrinsics.throwNpe();
        }
        // Added first so the hot group heads the list ahead of the lettered groups; a null hot
        // list throws before anything is added.
        CityGroup cityGroup = new CityGroup("热门", hotMobileCodes);
        dialog.countryCodes.add(cityGroup);
        // group the codes by the first letter of their pinyin
        Iterable mobileCodes = model.getMobileCodeList();
        Map map;
        if (mobileCodes != null) {
            // LinkedHashMap keeps each bucket's items in server order; the key order does not
            // matter because the keys are re-sorted below.
            Map grouped = new LinkedHashMap();
            for (Object element : mobileCodes) {
                String pinyin = ((CityItem) element).pinyin;
                if (pinyin == null) {
                    Intrinsics.checkNotNullParameter(null, "$this$first");
                }
                // A null pinyin is rejected and an empty one throws, since bucketing needs the
                // first character; one such item aborts the load after the hot group was already
                // added.
                if (pinyin.length() == 0) {
                    throw new NoSuchElementException("Char sequence is empty.");
                }
                Character firstLetter = pinyin.charAt(0);
                Object group = grouped.get(firstLetter);
                if (group == null) {
                    group = new ArrayList();
                    grouped.put(firstLetter, group);
                }
                ((List) group).add(element);
            }
            map = grouped;
        } else {
            map = null;
        }
        if (map == null) {
            Intrinsics.throwNpe();
        }
        Iterable keys = map.keySet();
        if (keys == null) {
            Intrinsics.checkNotNullParameter(null, "$this$toSortedSet");
        }
        // TreeSet orders the Character keys by char value, so digits come before upper-case and
        // upper-case before lower-case; e.g. pinyin "Beijing", "Aomen", "Baoding" give group "A"
        // [Aomen] then "B" [Beijing, Baoding].
        TreeSet sortedKeys = new TreeSet();
        for (Object key : keys) {
            sortedKeys.add(key);
        }
        for (Character charKey : (Iterable<Character>) sortedKeys) {
            ArrayList<CityGroup> countryCodes = dialog.countryCodes;
            String label = String.valueOf(charKey.charValue());
            Intrinsics.checkExpressionValueIsNotNull(charKey, "it");
            Object value;
            {
                value = map.get(charKey);
                // Every key came from this map's own key set, so the lookup returns the bucket
                // list built above.
                if (value == null && !map.containsKey(charKey)) {
                    throw new NoSuchElementException("Key " + charKey + " is missing in the map.");
                }
            }
            countryCodes.add(new CityGroup(label, (List) value));
        }
        // If the view or its adapter is missing, no refresh is requested, but the new groups stay
        // in the list.
        RecyclerView recyclerView = (RecyclerView) dialog.findCachedView(ViewIds.recyclerView);
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public CityGroupLoader(CountryCodeDialog countryCodeDialog) {
        this.dialog = countryCodeDialog;
    }
}
