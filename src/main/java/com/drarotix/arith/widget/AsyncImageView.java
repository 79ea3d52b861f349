package com.drarotix.arith.widget;

import a.b.b.a.a.a_2;
import a.b.h.h.t;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import b.arith.app.Styleables;
import app.image.request.ImageRequestBuilder;
import app.webview.CircularImageLoader;
import app.webview.RoundedImageLoader;

import b.b.a.g.g;
import b.b.a.g_2;
import b.b.a.i.j;
import b.b.a.n;

import com.drarotix.arith.R;

public class AsyncImageView extends AppCompatImageView {
    public String currentUrl;
    public boolean circle;
    public int placeholderRes;
    public int sizeHint;

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.AsyncImageView);
        sizeHint = ta.getInt(3, 0);
        circle = ta.getBoolean(1, false);
        placeholderRes = ta.getResourceId(4, 0);
        ta.recycle();
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AsyncImageView(Context context) {
        super(context, null, 0);
    }

    public void setPicture(String url) {
        if (placeholderRes == 0)
            placeholderRes = R.color.gray_e8e8e8;
        loadPicture(url, placeholderRes);
    }

    private void setCirclePicture(String url) {
        g options = (new g()).b();
        ImageRequestBuilder builder = a_2.d(getContext()).c();
        builder.b(url);
        builder.applyOptions(options);

        CircularImageLoader target = new CircularImageLoader(this, this);
        builder.a(target, null, builder.a());
    }

    private void setRoundPicture(String url) {
        g options = (new g()).b();
        ImageRequestBuilder builder = a_2.d(getContext()).c();
        builder.b(url);
        builder.applyOptions(options);

        RoundedImageLoader target = new RoundedImageLoader(this, this);
        builder.a(target, null, builder.a());
    }

    private void setNormalPicture(String url) {
        n builder = a_2.d(getContext()).c();
        builder.b(url);
        j.a();
        a_2.a((Object) this, "Argument must not be null");
        g options = builder.f;
        // Pick a transformation matching the view's scale type unless one is already set
        if (!options.a(2048) && options.n && getScaleType() != null) {
            switch (getScaleType()) {
                case CENTER_CROP:
                    options = options.clone().e();
                    break;
                case CENTER_INSIDE:
                    options = options.clone().f();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = options.clone().g();
                    break;
                case FIT_XY:
                    options = options.clone().f();
                    break;
                default:
                    break;
            }
        }
        g_2 glideContext = builder.e;
        Class transcodeClass = builder.c;
        builder.a(glideContext.e.a(this, transcodeClass), null, options);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        currentUrl = "";
    }

    public void setCircle(boolean circle) {
        if (this.circle == circle)
            return;
        this.circle = circle;
    }

    @Override
    public void setImageResource(int resId) {
        t request = this.b_4;
        if (request != null)
            request.a(resId);
        currentUrl = "";
    }

    public final void loadPicture(String url, int placeholderRes) {
        final Context ctx = getContext();
        boolean dead = ((ctx instanceof Activity) && ((Activity)ctx).isFinishing());
        if (dead)
            return;

        if (!a_2.e(url)) {
            this.placeholderRes = placeholderRes;
            setImageResource(placeholderRes);
            return;
        }

        if (url.equals(currentUrl))
            return;

        if (placeholderRes != 0)
            this.placeholderRes = placeholderRes;
        setImageResource(this.placeholderRes);
        currentUrl = url;

        if (circle) {
            setCirclePicture(currentUrl);
            return;
        }

        if (sizeHint > 0 && sizeHint < 640) {
            setRoundPicture(currentUrl);
            return;
        }

        setNormalPicture(currentUrl);
    }

    public static int getSizeHint(AsyncImageView view) {
        return view.sizeHint;
    }

}
