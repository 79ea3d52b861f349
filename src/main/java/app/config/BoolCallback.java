package app.config;

/**
 * Has no methods. JsCheckCallback casts it to WebCallbackHandler before use.
 */
public interface BoolCallback {
}
