package app.share.dialog;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Plain holder for an icon, a title and a click action, with no behaviour.
 */
public class ShareItem {
    public Bitmap icon;
    public String title;
    public View.OnClickListener clickListener;
}
