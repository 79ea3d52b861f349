/*
 * Maps a gender code to a string resource id: 1 is male, 2 is female, 3 is private, and any other
 * value, including 0 or a negative one, gives the none label.
 */
package app.myinfo;

import com.drarotix.arith.R;

public final class GenderLabels {
    public static final int genderLabel(int gender) {
        int result;
        switch (gender) {
            case 1:
                result = R.string.str_male;
                break;
            case 2:
                result = R.string.str_female;
                break;
            case 3:
                result = R.string.str_private;
                break;
            default:
                result = R.string.str_none;
        }
        return result;
    }
}
