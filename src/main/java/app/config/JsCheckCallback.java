/*
 * Logs the string a JavaScript evaluation returns and tells the callback true only when that
 * string equals "1"; any other value, null included, gives false.
 */
package app.config;

import android.util.Log;
import android.webkit.ValueCallback;

import app.ui.web.WebCallbackHandler;
import kotlin.jvm.internal.Intrinsics;

public final class JsCheckCallback<T> implements ValueCallback<T> {
    public final BoolCallback callback;

    public JsCheckCallback(BoolCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(T t) {
        // A result that is not a String throws ClassCastException here.
        String returnValue = (String) t;
        Log.d("==js==", "checkJsMethod return: " + returnValue);
        ((WebCallbackHandler) callback).logResult(Intrinsics.areEqual("1", returnValue));
    }
}
