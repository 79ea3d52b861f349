/*
 * Accepts a password only when it is non-empty and 6 to 20 UTF-16 chars long; a null argument
 * throws through the Kotlin null check.
 */
package app.input.filter;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordValidator {

    public static final boolean isValidPassword(String password) {
        if (password == null) {
            Intrinsics.checkNotNullParameter(null, "password");
            throw null;
        }
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        int len = password.length();
        return 6 <= len && len <= 20;
    }
}
