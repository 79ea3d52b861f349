/*
 * A translucent loading dialog with a spinner and an optional message. It counts nested show and
 * dismiss calls, so it appears on the first show and closes when the count drops back. Closing
 * also cancels the OkHttp call held weakly in ownerRef if that call is still running, and marks
 * the dialog dismissed with a count of -1. Message updates from other threads are posted to the
 * message view through MessageTask.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotix.arith.R;

import common.util.ApiClient;

import okhttp3.Call;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

public class LoadingDialog extends Dialog{
    public WeakReference<Call> ownerRef;
    /**
     * Number of outstanding show calls; -1 means dismissed, which isDismissed reports.
     */
    public final AtomicInteger showCount = new AtomicInteger(0);

    public TextView messageView;
    public ImageView spinnerView;
    public final boolean keepOnTouch = false;

    public LoadingDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        ownerRef = null;
        initView("");
    }

    public LoadingDialog(Context context, int messageId) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        ownerRef = null;
        initView(context.getString(messageId));
    }

    public LoadingDialog(Context context, String loadingString) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        ownerRef = null;
        initView(loadingString);
    }

    /**
     * 初始化视图
     */
    public final void initView(String message) {
        super.setContentView(R.layout.common_progress_dialog_layout);
        Window w = this.getWindow();
        // keepOnTouch is always false, so the window is placed at top center and a touch outside
        // cancels it.
        if (!keepOnTouch && w != null) {
            w.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            this.setCanceledOnTouchOutside(true);
        }
        this.messageView = (TextView) findViewById(R.id.textView1);
        // A null or empty message hides the text view, so only the spinner shows.
        if (message != null && !"".equals(message))
            this.setMessage(message);
        else
            this.messageView.setVisibility(View.GONE);
        spinnerView = (ImageView) findViewById(R.id.imageView1);
        try {
            setCancelable(true);
        } catch (Exception ex) {
        }
    }

    public boolean isDismissed() {
        return showCount.get() < 0;
    }

    public void setMessage(String msg) {
        try {
            if (ApiClient.isMainThread()) {
                this.messageView.setText(msg);
                if (!messageView.isShown())
                    this.messageView.setVisibility(View.VISIBLE);
            } else
                this.messageView.post(new MessageTask(this, msg));
        } catch (NullPointerException ex) {
        }
    }

    @Override
    public void dismiss() {
        try {
            // E.g. after two show calls the count is 2; the first dismiss drops it to 1 and
            // returns, and the second reaches 0 and closes.
            if (showCount.decrementAndGet() > 0)
                return;
            spinnerView.clearAnimation();
            if (isShowing())
                super.dismiss();
            Call owner = (ownerRef == null) ? null : ownerRef.get();
            if (owner != null) {
                // 所属对象未结束时，置结束标记并通知其关联对象
                if (!owner.isCanceled()) {
                    owner.cancel();
                }
            }
            // If an earlier step throws, this is skipped and the count stays at its decremented
            // value.
            showCount.set(-1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        System.gc();
    }

    @Override
    public boolean isShowing() {
        try {
            return super.isShowing();
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public void show() {
        try {
            // A dismissed dialog counts again from 0. Only a call that finds the count at 0
            // shows. Nested calls just add to the count.
            showCount.compareAndSet(-1, 0);
            if (showCount.getAndIncrement() > 0)
                return;
            spinnerView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_common));
            // Off the main thread the count still rises and the spinner starts, but the window is
            // not shown.
            if(ApiClient.isMainThread()) {
                super.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A failed show is undone through dismiss, which lowers the count this call just
            // raised.
            this.dismiss();
        }
    }
}
