/*
 * Dialog button handler that ignores the activity passed to its constructor and only cancels the
 * dialog whose button was clicked.
 */
package app.myinfo;

import android.content.DialogInterface;

import com.drarotix.arith.activity.myinfo.MyInfoActivity;

public class MyInfoDialogCancelListener implements DialogInterface.OnClickListener {

    public MyInfoDialogCancelListener(MyInfoActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
