// Stand-in for the share SDK's one-key share UI (OnekeyShare, named QuickShare here), which can't
// be had here: collects what to share and hands it to the chosen platform through the theme's
// edit page.
package app.share.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class QuickShare {
    public String platform;
    public QuickShareTheme theme = QuickShareTheme.CLASSIC;
    public boolean ssoDisabled;
    public boolean dialogMode;
    /** What is shared, handed as it is to the edit page. */
    public final Platform.ShareParams params = new Platform.ShareParams();
    public Bitmap customerLogo;
    public String customerLabel;
    public View.OnClickListener customerListener;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTheme(QuickShareTheme theme) {
        this.theme = theme;
    }

    public void disableSsoWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setDialogMode() {
        dialogMode = true;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setSite(String site) {
        params.setSite(site);
    }

    /**
     * Only stores the logo, label and listener, which show never uses; OnekeyShare adds them as an
     * extra button in its platform panel.
     */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customerLogo = logo;
        customerLabel = label;
        customerListener = listener;
    }

    public void show(Context context) {
        Platform target = ShareSDK.getPlatform(platform);
        target.SSOSetting(ssoDisabled);
        theme.getImpl().showEditPage(context, target, params);
    }
}
