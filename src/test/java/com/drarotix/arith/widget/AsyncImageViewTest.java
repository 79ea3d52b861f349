package com.drarotix.arith.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.ViewGroup;

import com.drarotix.arith.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.StubServer;
import testing.TestServer;

/** AsyncImageView: the picture the stand-in CDN serves, or the placeholder for no URL. */
@RunWith(RobolectricTestRunner.class)
public class AsyncImageViewTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Puts a picture on the stand-in server and returns the URL the app builds for it. */
    private static String served(StubServer server) throws Exception {
        Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xffcc3344);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/cdn/upload").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(png.toByteArray());
        }
        try (InputStream in = c.getInputStream()) {
            String id = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("image");
            return "http://cdn.images.example/down/f:" + id + "/ct:1/1.jpg";
        }
    }

    private AsyncImageView view(AsyncImageView v) {
        v.setLayoutParams(new ViewGroup.LayoutParams(48, 48));
        return v;
    }

    @Test
    public void circleViewShowsTheServedPictureAsACircle() throws Exception {
        String url = served(TestServer.start());
        AsyncImageView v = view(new AsyncImageView(ctx,
                Robolectric.buildAttributeSet().addAttribute(R.attr.circle, "true").build()));
        v.setPicture(url);
        TestServer.await(() -> v.getDrawable() instanceof RoundedBitmapDrawable);
        assertTrue(((RoundedBitmapDrawable) v.getDrawable()).isCircular());
    }

    @Test
    public void plainViewShowsTheServedPictureAndAnEmptyUrlThePlaceholder() throws Exception {
        String url = served(TestServer.start());
        AsyncImageView v = view(new AsyncImageView(ctx));
        v.loadPicture(url, R.color.gray_e8e8e8);
        TestServer.await(() -> v.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() > 0);

        v.loadPicture("", R.color.gray_e8e8e8);
        assertTrue(v.getDrawable() instanceof ColorDrawable);
        assertEquals("", v.currentUrl);
    }
}
