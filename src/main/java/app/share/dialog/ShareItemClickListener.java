/*
 * Reads the list position that onBindViewHolder stored as the view tag, starts the share for it,
 * then begins dismissing the sheet.
 */
package app.share.dialog;

import android.view.View;

public class ShareItemClickListener implements View.OnClickListener {

    public final ShareDialog dialog;

    public ShareItemClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        ShareDialog.shareWithThumbnail(dialog, v, position);
        dialog.dismiss();
    }
}
