/*
 * ImageView that loads a URL through the app's request manager, showing a placeholder first and
 * skipping a reload of the URL already shown. loadPicture picks the path: a circular target when
 * circle is set, a rounded target when sizeHint is from 1 to 639, and otherwise a plain load whose
 * transformation follows the scale type. currentUrl is cleared on detach and on any explicit
 * resource set, so the next request for the same URL loads again.
 */
package com.drarotix.arith.widget;

import com.bumptech.glide.util.Preconditions;
import common.util.ApiClient;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import app.image.request.ImageRequestBuilder;
import app.webview.CircularImageLoader;
import app.webview.RoundedImageLoader;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.RequestBuilder;

import com.drarotix.arith.R;

public class AsyncImageView extends AppCompatImageView {
    public String currentUrl;
    public boolean circle;
    public int placeholderRes;
    /**
     * Read from attributes with a default of 0. Only values from 1 to 639 choose the rounded path.
     */
    public int sizeHint;

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AsyncImageView);
        sizeHint = ta.getInt(R.styleable.AsyncImageView_sizeHint, 0);
        circle = ta.getBoolean(R.styleable.AsyncImageView_circle, false);
        placeholderRes = ta.getResourceId(R.styleable.AsyncImageView_stubImage, 0);
        ta.recycle();
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This constructor skips attribute reading, so sizeHint, circle and placeholderRes stay at 0,
     * false and 0.
     */
    public AsyncImageView(Context context) {
        super(context, null, 0);
    }

    public void setPicture(String url) {
        // The gray fallback is stored in the field, so it stays the placeholder for later loads
        // too.
        if (placeholderRes == 0)
            placeholderRes = R.color.gray_e8e8e8;
        loadPicture(url, placeholderRes);
    }

    private void setCirclePicture(String url) {
        // The image is center-cropped before the circular target receives the bitmap.
        RequestOptions options = (new RequestOptions()).centerCrop();
        ImageRequestBuilder builder = ApiClient.requestManager(getContext()).asBitmap();
        builder.load(url);
        builder.applyOptions(options);

        CircularImageLoader target = new CircularImageLoader(this, this);
        builder.into(target);
    }

    private void setRoundPicture(String url) {
        RequestOptions options = (new RequestOptions()).centerCrop();
        ImageRequestBuilder builder = ApiClient.requestManager(getContext()).asBitmap();
        builder.load(url);
        builder.applyOptions(options);

        RoundedImageLoader target = new RoundedImageLoader(this, this);
        builder.into(target);
    }

    private void setNormalPicture(String url) {
        RequestBuilder builder = ApiClient.requestManager(getContext()).asBitmap();
        builder.load(url);
        Util.assertMainThread();
        Preconditions.checkNotNull(this, "Argument must not be null");
        BaseRequestOptions options = builder;
        // Pick a transformation matching the view's scale type unless one is already set
        if (!options.isTransformationSet() && options.isTransformationAllowed() && getScaleType() != null) {
            switch (getScaleType()) {
                case CENTER_CROP:
                    // Cloning puts the transformation on a copy rather than altering the builder
                    // created above.
                    options = options.clone().optionalCenterCrop();
                    break;
                case CENTER_INSIDE:
                    options = options.clone().optionalCenterInside();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = options.clone().optionalFitCenter();
                    break;
                // FIT_XY gets the same center-inside treatment as CENTER_INSIDE.
                case FIT_XY:
                    options = options.clone().optionalCenterInside();
                    break;
                // Other scale types, such as CENTER or MATRIX, get no transformation.
                default:
                    break;
            }
        }
        ((RequestBuilder) options).into(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the URL lets the view reload the same URL after it is reattached.
        currentUrl = "";
    }

    /**
     * The flag only affects later loads. The current image is not redrawn, and a later call with
     * the same URL is still skipped.
     */
    public void setCircle(boolean circle) {
        if (this.circle == circle)
            return;
        this.circle = circle;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Clearing the URL after showing an explicit resource makes a later loadPicture with the
        // previous URL load it again instead of treating it as shown.
        currentUrl = "";
    }

    public final void loadPicture(String url, int placeholderRes) {
        final Context ctx = getContext();
        // A finishing Activity makes the call do nothing, so no load starts for a screen that is
        // going away.
        boolean dead = ((ctx instanceof Activity) && ((Activity)ctx).isFinishing());
        if (dead)
            return;

        // A null or empty URL shows the given placeholder and keeps it, even when it is 0.
        // currentUrl is also cleared through the setImageResource override.
        if (!ApiClient.isNotEmpty(url)) {
            this.placeholderRes = placeholderRes;
            setImageResource(placeholderRes);
            return;
        }

        // The same URL as the last load returns without showing the placeholder again.
        if (url.equals(currentUrl))
            return;

        // A placeholder of 0 keeps the previously stored one. For example, setPicture on a view
        // with no stubImage passes the gray color.
        if (placeholderRes != 0)
            this.placeholderRes = placeholderRes;
        // The placeholder must be set before currentUrl is assigned, because the setImageResource
        // override clears currentUrl. In the other order, the duplicate check could never match.
        setImageResource(this.placeholderRes);
        currentUrl = url;

        if (circle) {
            setCirclePicture(currentUrl);
            return;
        }

        // For example, a sizeHint of 200 takes the rounded path, while 0 or 640 falls through to
        // the normal load.
        if (sizeHint > 0 && sizeHint < 640) {
            setRoundPicture(currentUrl);
            return;
        }

        setNormalPicture(currentUrl);
    }

    /**
     * Static accessor returning the stored hint; the view must be non-null.
     */
    public static int getSizeHint(AsyncImageView view) {
        return view.sizeHint;
    }

}
