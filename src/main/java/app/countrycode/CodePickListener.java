package app.countrycode;

/**
 * Receives the code picked in CountryCodeDialog; VerifyCodeTarget writes it into its view.
 */
public interface CodePickListener {
}
