/*
 * Static string helpers that concatenate values or append them onto a caller's StringBuilder, plus
 * small Android bridges for resource text colours, verbose logging, key–value list entries and
 * file checks. No state is shared, and the builder variants change the builder they receive.
 */
package app.text;

import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mob.tools.network.KVPair;

import java.io.File;
import java.util.ArrayList;

public class StringUtils {
    /**
     * Returns the whole accumulated text, so anything the builder already held comes before the
     * view's toString form.
     */
    public static String appendViewText(RecyclerView view, StringBuilder builder) {
        builder.append(view.toString());
        return builder.toString();
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }
    /**
     * A null value appears as the text "null", following Java string concatenation.
     */
    public static String concatObject(String prefix, Object value) {
        return prefix + value;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Returns the same builder so calls can chain, and a null value is appended as "null".
     */
    public static StringBuilder appendWithSuffix(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /**
     * Later appends go to the returned empty builder, not the one passed in.
     */
    public static StringBuilder appendAndReset(StringBuilder builder, String text, String suffix) {
        builder.append(text);
        builder.append(suffix);
        builder.toString();
        // A fresh builder is returned; the passed one is left filled
        return new StringBuilder();
    }

    /**
     * The layout only supplies the Context that resolves the colour resource.
     */
    public static void setTextColorFromResource(LinearLayout layout, int colorRes, TextView targetView) {
        ColorStateList csl = ContextCompat.getColorStateList(layout.getContext(), colorRes);
        targetView.setTextColor(csl);
    }

    /**
     * Logs at verbose level; for example, "count=" and 3 give the message "count=3".
     */
    public static void logVerbose(String text, Object value, String tag) {
        Log.v(tag, text + value);
    }

    /**
     * Because the list is raw-typed, entries of any type can sit beside these KVPair entries.
     */
    public static void addPair(String key, Object value, ArrayList list) {
        list.add(new KVPair(key, value));
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static String concatObjectWithSuffix(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * The returned text includes anything the builder held before a and b.
     */
    public static String appendStrings(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String initial) {
        return new StringBuilder().append(initial);
    }

    public static StringBuilder newBuilderConcat(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
}
