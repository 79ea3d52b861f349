/*
 * Receives the thumbnail downloaded from ShareInfo's image URL, closes the loading dialog that
 * ShareDialog.shareWithThumbnail opened, and then runs the share for the stored list position. The
 * download is re-encoded as PNG and written into ShareInfo unless it reaches 32 KiB, in which case
 * the default-logo bytes given at construction are kept. A null bitmap only closes the loading
 * dialog and shares nothing.
 */
package app.share.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.imageloader.ImageRequest;

import com.drarotix.arith.engine.share.ShareInfo;

import java.io.ByteArrayOutputStream;

/**
 * Download callback that sends the share once the thumbnail from ShareInfo's imageUrl arrives.
 */
public class ShareThumbnailTask extends ImageRequest {

    public final ShareDialog shareDialog;
    public final byte[] imageData;
    public final View anchorView;
    public final int position;

    public ShareThumbnailTask(ShareDialog dialog, Context context, String url, int width, int height, byte[] imageData, View anchorView, int position) {
        super(context, url, width, height);
        this.shareDialog = dialog;
        this.imageData = imageData;
        this.anchorView = anchorView;
        this.position = position;
    }

    @Override
    public void deliverBitmap(Bitmap bitmap) {
        try {
            Context context = contextRef.get();
            // Closes the loading dialog only while it is showing and its context is an Activity
            // that is not finishing; an exception here is printed and the share still goes ahead.
            if (context != null && dialog != null && dialog.isShowing()) {
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        dialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 32, baos);
            byte[] imageData = baos.toByteArray();
            // fall back to the default logo when the downloaded thumbnail is too large
            if (imageData.length >= (32 * 1024)) {
                // Example: a 40,000-byte encoding is at least 32,768 bytes, so the logo bytes
                // replace it.
                imageData = this.imageData;
            }
            ShareInfo shareInfo = ShareDialog.getShareInfo(shareDialog);
            shareInfo.setThumbnail(imageData);
            // Runs shareToPlatform with the saved view and position now that the thumbnail is
            // stored in ShareInfo.
            ShareDialog.handleItemClick(shareDialog, anchorView, position);
        }
    }
}
