package app.config;

/**
 * Receives whether the page handled a JS call. JsCheckCallback casts it to WebCallbackHandler
 * before use.
 */
public interface BoolCallback {
    void logResult(boolean result);
}
