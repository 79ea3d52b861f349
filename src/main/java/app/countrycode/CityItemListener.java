/*
 * Implements the code-list adapter's dialog listener interface and keeps a reference to the owning
 * country-code dialog.
 */
package app.countrycode;

import app.code.list.CodeListAdapter;

import java.util.List;

public final class CityItemListener implements CodeListAdapter.CodeDialogListener {
    public final CountryCodeDialog dialog;
    public CityItemListener(CountryCodeDialog cityDialog, List list) {
        this.dialog = cityDialog;
    }
}
