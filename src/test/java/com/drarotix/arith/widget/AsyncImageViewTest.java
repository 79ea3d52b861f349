/*
 * Checks AsyncImageView with pictures that TestServer.picture puts on the stub server's CDN. With
 * the circle attribute the view shows a circular RoundedBitmapDrawable, a plain view shows a
 * BitmapDrawable, and an empty URL shows the placeholder colour. Served pictures arrive on other
 * threads, so the drawable is polled with TestServer.await, while the placeholder is checked at
 * once.
 */
package com.drarotix.arith.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.ViewGroup;

import com.drarotix.arith.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.TestServer;

/** AsyncImageView: the picture the stand-in CDN serves, or the placeholder for no URL. */
@RunWith(RobolectricTestRunner.class)
public class AsyncImageViewTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Sets fixed 48 by 48 layout params and returns the same view, so building and sizing fit in
     * one expression.
     */
    private AsyncImageView view(AsyncImageView v) {
        v.setLayoutParams(new ViewGroup.LayoutParams(48, 48));
        return v;
    }

    @Test
    public void circleViewShowsTheServedPictureAsACircle() throws Exception {
        String url = TestServer.picture(0xffcc3344);
        AsyncImageView v = view(new AsyncImageView(ctx,
                Robolectric.buildAttributeSet().addAttribute(R.attr.circle, "true").build()));
        // setPicture goes through the circle setting from the attribute set; the await below
        // passes only once the rounded drawable is in place.
        v.setPicture(url);
        TestServer.await(() -> v.getDrawable() instanceof RoundedBitmapDrawable);
        assertTrue(((RoundedBitmapDrawable) v.getDrawable()).isCircular());
    }

    @Test
    public void plainViewShowsTheServedPictureAndAnEmptyUrlThePlaceholder() throws Exception {
        String url = TestServer.picture(0xffcc3344);
        AsyncImageView v = view(new AsyncImageView(ctx));
        v.loadPicture(url, R.color.gray_e8e8e8);
        TestServer.await(() -> v.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() > 0);

        // No await is needed: an empty URL sets the ColorDrawable at once and replaces currentUrl
        // with "".
        v.loadPicture("", R.color.gray_e8e8e8);
        assertTrue(v.getDrawable() instanceof ColorDrawable);
        assertEquals("", v.currentUrl);
    }
}
