/*
 * Watches the pages of a web login flow, showing the activity's loading dialog when a page starts
 * and hiding it when it finishes. After each finished page it reads the cookies for that URL. Once
 * both _id and _ap values are found, it returns them as Intent extras with RESULT_OK and finishes
 * the activity. Page load errors are ignored.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarotix.arith.activity.settings.OauthActivity;

public class OauthWebViewClient extends WebViewClient {

    private final OauthActivity activity;

    public OauthWebViewClient(OauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (OauthActivity.getLoadingDialog(activity) != null && OauthActivity.getLoadingDialog(activity).isShowing()) {
            OauthActivity.getLoadingDialog(activity).dismiss();
        }
        String cookies = CookieManager.getInstance().getCookie(url);
        // Matching is by substring, so any cookie whose text contains _id or _ap counts.
        if (!TextUtils.isEmpty(cookies) && cookies.contains("_id") && cookies.contains("_ap")) {
            String[] arrays = cookies.split(";");
            String id = "";
            String ap = "";
            for (String s : arrays) {
                if (s.contains("_id")) {
                    // A limit of -1 keeps trailing empty fields, so "_id=" gives an empty value. A
                    // later matching cookie overwrites an earlier one.
                    id = s.split("=", -1)[1];
                }
                if (s.contains("_ap")) {
                    ap = s.split("=", -1)[1];
                }
            }
            // Both values must be non-empty. Otherwise the activity stays open and the next
            // finished page is checked again.
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(ap)) {
                Intent intent = new Intent();
                intent.putExtra("_id", id);
                intent.putExtra("_ap", ap);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (OauthActivity.getLoadingDialog(activity) != null) {
            OauthActivity.getLoadingDialog(activity).show();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
