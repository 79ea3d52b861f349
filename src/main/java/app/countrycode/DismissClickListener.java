/*
 * Click listener that closes the country-code dialog it holds, whatever view was clicked.
 */
package app.countrycode;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final CountryCodeDialog dialog;

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }

    public DismissClickListener(CountryCodeDialog countryCodeDialog) {
        this.dialog = countryCodeDialog;
    }
}
