// Stand-in for the one-key share UI's theme base, which can't be had here.
package app.share.dialog;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public abstract class BaseShareTheme {
    public abstract void showEditPage(Context context, Platform platform, Platform.ShareParams params);
}
