/*
 * Counts the width of the existing text first, then of the incoming text, and returns the longest
 * prefix of the incoming text that keeps the total at or under the limit.
 */
package app.input.filter;

import android.text.InputFilter;
import android.text.Spanned;

// Limits the text width to 16: ASCII characters count as 1, all others as 2.
public class CharLengthFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int destLen = 0;
        int destEnd = 0;
        for (int i = 0; destLen <= 16 && i < dest.length(); ++i) {
            destEnd = i + 1;
            destLen += dest.charAt(i) < 128 ? 1 : 2;
        }
        if (destLen > 16) {
            int keepOriginalLength = destEnd - 1;
            return dest.subSequence(0, keepOriginalLength);
        }

        int sourceLen = destLen;
        int sourceEnd = 0;
        // Take 14 ASCII characters already present and the source "中a": the width reaches 16, then
        // 17 at "a". sourceEnd 2 is cut to 1, so only "中" is kept.
        for (int i = 0; sourceLen <= 16 && i < source.length(); ++i) {
            sourceEnd = i + 1;
            sourceLen += source.charAt(i) < 128 ? 1 : 2;
        }
        if (sourceLen > 16) {
            sourceEnd = sourceEnd - 1;
        }
        return source.subSequence(0, sourceEnd);
    }
}
