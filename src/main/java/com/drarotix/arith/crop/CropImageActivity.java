/*
 * Lets the user cut a rectangle out of a bitmap, optionally scales it to a requested size, writes
 * it as a PNG and returns the file path as the activity result. onCreate reads the settings from
 * the intent extras. It then either hands the intent to a LoadImageTask on a new thread, when no
 * bitmap was passed, or goes straight to startCropTask, which shows the bitmap, puts up a progress
 * dialog and runs a WaitForUpdateRunnable on a worker thread wrapped in CropTask. The public
 * fields and static accessors are the shared state through which the app.crop helper classes read
 * and set the bitmap, the highlight view and the aspect values. cropAndSave renders the selection,
 * recycles the source bitmap, saves the file and finishes the activity.
 */
package com.drarotix.arith.crop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import app.text.StringUtils;
import app.config.AppConstants;
import app.crop.CancelClickListener;
import app.crop.CropClickListener;
import app.crop.CropHighlightView;
import app.crop.CropInitializer;
import app.crop.DismissRunnable;
import app.crop.LoadImageTask;
import app.crop.WaitForUpdateRunnable;

import com.drarotix.arith.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageActivity extends MonitoredActivity {

    /**
     * The field starts false, but when the intent has extras it defaults to true. When true and
     * both output sizes are set, the region is resized; when false, it is drawn into an
     * output-sized bitmap without resizing.
     */
    public boolean scale;
    /**
     * Requested output size in pixels, where 0 means none is set and the region keeps its own
     * size.
     */
    public int outputX;
    public int outputY;
    public int aspectX;
    public int aspectY;

    /**
     * Read in cropAndSave: when true, a region smaller than the target is scaled up; when false,
     * it is centred unscaled on a target-sized canvas.
     */
    public boolean scaleUpIfNeeded = true;

    public final Handler mHandler = new Handler();
    public final Runnable cropRunnable = new CropInitializer(this);

    public Button saveButton;
    public CropHighlightView highlightView;
    public CropImageView cropImageView;
    public Bitmap sourceBitmap;
    /**
     * Set true by cropAndSave and never reset, which keeps a second save from running while the
     * activity finishes.
     */
    public boolean cropping;

    /**
     * When true, cropAndSave replaces outputX and outputY with the selection's size and turns
     * scaling off, so the region is saved at its own size.
     */
    public boolean fitRawImage = false;

    // Accessors used by the crop helper classes.
    public static CropHighlightView setHighlightView(final CropImageActivity activity,
            final CropHighlightView highlightView) {
        // Returns the stored value, so a caller can assign and use it in one expression.
        activity.highlightView = highlightView;
        return highlightView;
    }

    public static boolean isFitRawImage(final CropImageActivity activity) {
        return activity.fitRawImage;
    }

    public static int getAspectY(final CropImageActivity activity) {
        return activity.aspectY;
    }

    public static CropHighlightView getHighlightView(final CropImageActivity activity) {
        return activity.highlightView;
    }

    public static Bitmap getSourceBitmap(final CropImageActivity activity) {
        return activity.sourceBitmap;
    }

    public static void runCropTask(final CropImageActivity activity) {
        activity.startCropTask();
    }

    public static Handler getHandler(final CropImageActivity activity) {
        return activity.mHandler;
    }

    public static CropImageView getCropImageView(final CropImageActivity activity) {
        return activity.cropImageView;
    }

    public static Runnable getCropRunnable(final CropImageActivity activity) {
        return activity.cropRunnable;
    }

    public static int getAspectX(final CropImageActivity activity) {
        return activity.aspectX;
    }

    public static Bitmap setSourceBitmap(final CropImageActivity activity, final Bitmap sourceBitmap) {
        activity.sourceBitmap = sourceBitmap;
        return sourceBitmap;
    }

    @Override
    public void onCreate(final Bundle icicle) {
        // Must run before setContentView adds content, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(icicle);

        setContentView(R.layout.cropimage);

        cropImageView = (CropImageView) findViewById(R.id.image);
        // Gives the view a back-reference to this activity.
        cropImageView.activity = this;

        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();

        // Without extras, every size and aspect stays 0 and scale stays false, so no output size
        // is applied.
        if (extras != null) {
            // A bitmap passed under "data" skips the file load below.
            sourceBitmap = extras.getParcelable("data");
            aspectX = extras.getInt("aspectX");
            aspectY = extras.getInt("aspectY");
            outputX = extras.getInt("outputX");
            outputY = extras.getInt("outputY");
            scale = extras.getBoolean("scale", true);
            scaleUpIfNeeded = extras.getBoolean("scaleUpIfNeeded", true);
            fitRawImage = extras.getBoolean("fitRawImage", false);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(R.id.discard).setOnClickListener(new CancelClickListener(this));
        saveButton = (Button) findViewById(R.id.save);
        saveButton.setOnClickListener(new CropClickListener(this));

        // This path doesn't call startCropTask; the image is loaded from the intent on a plain
        // thread.
        if (sourceBitmap == null) {
            final LoadImageTask loadTask = new LoadImageTask(this, intent);
            final Thread bt = new Thread(loadTask);
            bt.start();
        } else {
            startCropTask();
        }

    }

    /**
     * Does nothing once the activity is finishing, so no dialog or thread is started for it.
     */
    public final void startCropTask() {
        if (isFinishing()) {
            return;
        }

        cropImageView.setImageBitmap(sourceBitmap, 0, true);

        final Runnable runnable = new WaitForUpdateRunnable(this);
        final Handler handler = mHandler;
        // The dialog is indeterminate and can't be cancelled by the user; CropTask dismisses it
        // through onDone.
        final ProgressDialog dialog = ProgressDialog.show(this, null, "xixi",
                true, false);

        // CropTask's constructor registers it as a lifecycle callback of this activity before the
        // thread starts.
        final CropTask newTask = new CropTask(this, runnable, dialog, handler);
        final Thread cropThread = new Thread(newTask);
        cropThread.start();
    }

    /**
     * Opens the cropper for the photo at the given path with a 1:1 aspect
     * ratio and a 300x300 output.
     */
    public static void startCropForResult(final Activity activity,
            final String photoPath,int requestCode) {

        // Returns silently when the file is missing, so the caller gets no result for requestCode.
        if (!StringUtils.fileExists(photoPath)) {
            return;
        }

        final Intent intent = new Intent(activity, CropImageActivity.class);
        final Bundle myExtras = new Bundle();

        // The aspect values go into a bundle while the output size and path go in as separate
        // extras; putExtras merges both into the same extras that onCreate reads. onCreate never
        // reads circleCrop.
        myExtras.putString("circleCrop", "true");
        myExtras.putInt("aspectX", 1);
        myExtras.putInt("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("photoPath", photoPath);

        intent.putExtras(myExtras);

        activity.startActivityForResult(intent, requestCode);
    }

    public static class CropTask extends MonitoredActivity.LifecycleCallback implements
            Runnable {

        public final MonitoredActivity activity;
        public final Handler handler;
        public final ProgressDialog progressDialog;
        public final Runnable cropWork;

        public final Runnable onDone = new DismissRunnable(
                this);

        /**
         * Holds the worker body, the dialog and the handler that will run onDone on the handler's
         * thread.
         */
        public CropTask(final MonitoredActivity activity,
                final Runnable cropWork, final ProgressDialog progressDialog,
                final Handler handler) {
            this.activity = activity;
            this.progressDialog = progressDialog;
            this.cropWork = cropWork;
            activity.addLifecycleCallback(this);
            this.handler = handler;
        }

        public static MonitoredActivity getActivity(final CropTask task) {
            return task.activity;
        }

        public static ProgressDialog getProgressDialog(final CropTask task) {
            return task.progressDialog;
        }

        @Override
        public void showProgress() {
            progressDialog.show();
        }

        @Override
        public void run() {
            try {
                cropWork.run();
            } finally {
                // Being in finally, onDone is posted even when cropWork throws, so the dialog
                // still gets dismissed.
                handler.post(onDone);
            }
        }

        @Override
        public void hideProgress() {
            progressDialog.hide();
        }

        @Override
        public void cancelPendingDone() {
            // onDone runs at once on the caller's thread, and any queued copy is then removed so
            // it doesn't run a second time from the handler.
            onDone.run();
            handler.removeCallbacks(onDone);
        }
    }

    /**
     * Draws the src part of sourceBitmap into dst, scaling to fit; sourceBitmap must not have been
     * recycled yet.
     */
    public final void drawSource(final Canvas canvas, final Rect src, final Rect dst) {
        canvas.drawBitmap(sourceBitmap, src, dst, null);
    }

    public static void cropAndSave(final CropImageActivity activity) {

        // Does nothing until a selection exists, or while a crop is already in progress.
        if (activity.highlightView == null || activity.cropping) {
            return;
        }

        activity.cropping = true;
        activity.saveButton.setEnabled(false);

        Bitmap croppedImage;
        if (activity.fitRawImage) {
            activity.scale = false;
            final Rect r = activity.highlightView.getCropRect();
            activity.outputX = r.width();
            activity.outputY = r.height();
        }

        final int width = activity.outputX;
        final int height = activity.outputY;

        // Unscaled path: the output is exactly outputX by outputY, filled from the centre of the
        // selection in RGB_565, which has no alpha.
        if (width != 0 && height != 0 && !activity.scale) {
            croppedImage = Bitmap.createBitmap(width, height,
                    Bitmap.Config.RGB_565);
            final Canvas canvas = new Canvas(croppedImage);
            final Rect sourceRect = activity.highlightView.getCropRect();
            final Rect targetRect = new Rect(0, 0, width, height);

            // Example: a 400x300 selection into 300x300 gives dx=50 and dy=0, so the source is
            // inset 50 on each side to its centre 300x300. A 200x200 selection gives dx=dy=-50, so
            // the target is inset instead and the image sits centred with a 50-pixel border of the
            // bitmap's initial contents.
            final int dx = (sourceRect.width() - targetRect.width()) / 2;
            final int dy = (sourceRect.height() - targetRect.height()) / 2;

            sourceRect.inset(Math.max(0, dx), Math.max(0, dy));
            targetRect.inset(Math.max(0, -dx), Math.max(0, -dy));

            activity.drawSource(canvas, sourceRect, targetRect);
            // The source is recycled and cleared right after drawing and isn't used again.
            activity.cropImageView.resetView();
            activity.sourceBitmap.recycle();
            activity.sourceBitmap = null;
        } else {
            // Scaled path, or no output size: the selection is first copied 1:1 into regionImage.
            final Rect r = activity.highlightView.getCropRect();

            final int w = r.width();
            final int h = r.height();

            final Bitmap regionImage = Bitmap.createBitmap(w, h,
                    Bitmap.Config.RGB_565);

            final Canvas canvas = new Canvas(regionImage);
            final Rect dstRect = new Rect(0, 0, w, h);
            activity.drawSource(canvas, r, dstRect);

            activity.cropImageView.resetView();
            activity.sourceBitmap.recycle();
            activity.sourceBitmap = null;

            // Scaling applies only with both output sizes set and scale true; otherwise
            // regionImage is saved as it is.
            if (activity.outputX != 0 && activity.outputY != 0 && activity.scale) {

                Matrix m = new Matrix();

                final int targetWidth = activity.outputX;
                final int targetHeight = activity.outputY;
                final boolean maintainAspectRatio = activity.scaleUpIfNeeded;
                final int dx = regionImage.getWidth() - targetWidth;
                final int dy = regionImage.getHeight() - targetHeight;

                // Scale and centre-cut when scaling up is allowed or the region is at least as
                // large as the target in both dimensions.
                if (maintainAspectRatio || (dx >= 0 && dy >= 0)) {

                    float w0 = regionImage.getWidth();
                    float h0 = regionImage.getHeight();
                    // Uniform scale so that the shorter side fits the target;
                    // scales between 0.9 and 1.0 are skipped.
                    final float ratio;
                    // Example: a 600x400 region for a 300x300 target has 1.5 > 1.0, so
                    // ratio=300/400=0.75, giving 450x300, which is then cut at x=75 to 300x300. A
                    // 310x310 region gives a ratio of about 0.968, inside the skipped band, so it
                    // is only cut at x=5, y=5.
                    if ((w0 / h0) > ((float) targetWidth / (float) targetHeight)) {
                        ratio = (float) targetHeight / h0;
                    } else {
                        ratio = (float) targetWidth / w0;
                    }
                    if (ratio < 0.9f || ratio > 1.0f) {
                        m.setScale(ratio, ratio);
                    } else {
                        m = null;
                    }

                    Bitmap bs = regionImage;
                    if (m != null) {
                        bs = Bitmap.createBitmap(regionImage, 0, 0,
                                regionImage.getWidth(),
                                regionImage.getHeight(), m, true);
                    }
                    if (bs != regionImage) {
                        regionImage.recycle();
                    }
                    w0 = bs.getWidth();
                    h0 = bs.getHeight();
                    croppedImage = Bitmap
                            .createBitmap(
                                    bs,
                                    Math.max(0, (int) (w0 - targetWidth)) / 2,
                                    Math.max(0, (int) (h0 - targetHeight)) / 2,
                                    targetWidth, targetHeight);
                    // createBitmap can return the same instance when the cut covers the whole
                    // bitmap, so bs is recycled only when a new bitmap came back.
                    if (croppedImage != bs) {
                        bs.recycle();
                    }
                } else {

                    // In this case, the image is too small for the target size,
                    // so we need to paint it on a canvas of the correct size.
                    croppedImage = Bitmap.createBitmap(targetWidth,
                            targetHeight, Bitmap.Config.ARGB_8888);
                    final Canvas targetCanvas = new Canvas(croppedImage);

                    // Takes at most a target-sized window from the region and centres it on the
                    // canvas. Example: a 200x400 region for 300x300 gives dx=-100 and dy=100,
                    // from=(0,50,200,350), left=50, top=0 and to=(50,0,250,300).
                    final Rect from = new Rect(0, 0,
                            Math.min(targetWidth, regionImage.getWidth()),
                            Math.min(targetHeight, regionImage.getHeight()));

                    from.offset(Math.max(0, dx / 2), Math.max(0, dy / 2));

                    int left = (targetWidth - from.width()) / 2;
                    int top = (targetHeight - from.height()) / 2;

                    final Rect to = new Rect(left, top, targetWidth - left, targetHeight - top);
                    targetCanvas.drawBitmap(regionImage, from, to, null);
                    regionImage.recycle();
                }

            } else {
                croppedImage = regionImage;
            }

        }

        // The name is fixed, so each crop overwrites the previous file. The external image
        // directory is used when the external storage root is writable, and the app's files
        // directory otherwise.
        final String extDir = Environment.getExternalStorageDirectory().canWrite() ? AppConstants.imageDir +"/" + "xnwcropped"
                : activity.getFilesDir().getAbsoluteFile() + "/" + "xnwcropped";
        String path = StringUtils.concat(extDir, ".png");
        File file = new File(path);

        // The old file is deleted and recreated so no bytes of the previous crop remain past the
        // new PNG.
        if (file.exists()) {
            file.delete();
        }

        try {
            // Failures here are only printed; if the file still can't be opened below, the
            // IOException there sets path to null.
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (final IOException e) {
            e.printStackTrace();
        }

        try {
            final FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            croppedImage.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (final IOException e) {
            e.printStackTrace();
            // A failed write still finishes with RESULT_OK, but croppedPath is null, so callers
            // must check it.
            path = null;
        }

        final Bundle extras = new Bundle();
        // Only the path is returned, so the bitmap is recycled before finishing.
        croppedImage.recycle();
        extras.putString("croppedPath", path);
        activity.setResult(RESULT_OK, new Intent().setAction("inline-data")
                .putExtras(extras));
        activity.finish();

    }

}
