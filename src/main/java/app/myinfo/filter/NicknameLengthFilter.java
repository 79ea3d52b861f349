/*
 * Input filter that caps a nickname at 16 width units, counting a character below 128 as one unit
 * and any other as two. The existing text is measured first, then the incoming text is cut so the
 * total stays within the cap. The view passed to the constructor is not kept.
 */
package app.myinfo.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.drarotix.arith.activity.myinfo.view.ViewNicknameModify;

/**
 *     说明 : 筛选
 */

public class NicknameLengthFilter implements InputFilter {

    /**
     * Width budget shared by the existing text and the new input.
     */
    private final int MAX_EN = 16;// 最大英文字母个数（中文占2个字符长度）

    public NicknameLengthFilter(ViewNicknameModify view) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int destLen = 0;//原字符串长度

        int destIndex;
        // The loop stops once the width passes 16, so destIndex is then one past the character
        // that crossed it.
        for (destIndex = 0; (destLen <= MAX_EN) && (destIndex < dest.length()); destIndex++) {
            if (dest.charAt(destIndex) < 128) {//单字节字符
                destLen += 1;
            } else {//双字节字符
                destLen += 2;
            }
        }
        if (destLen > MAX_EN) {
            return dest.subSequence(0, destIndex - 1);
        }

        int sourceLen = 0;//等待输入的字符串长度
        int i;
        for (i = 0; (sourceLen + destLen <= MAX_EN) && (i < source.length()); i++) {
            if (source.charAt(i) < 128) {//单字节字符
                sourceLen += 1;
            } else {//双字节字符
                sourceLen += 2;
            }
        }
        // Example: existing width 15, input "ab". "a" brings the sum to 16, "b" to 17, the loop
        // ends with i = 2, and since 17 > 16 only "a" is kept.
        return source.subSequence(0, sourceLen + destLen > MAX_EN ? i - 1 : i);
    }
}
