/*
 * Drives the crop screen from start to result. open writes a solid-colour PNG of a chosen size to
 * the app's files directory and asks CropImageActivity.startCropForResult to start the crop from a
 * bare host activity. It then builds the crop activity from the Intent that the host recorded.
 * Each test waits until the highlight is ready, then checks either the highlight's geometry and
 * the saved file, or the cancelled result.
 */
package com.drarotix.arith.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.drarotix.arith.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import testing.TestServer;

/** The crop screen: a centred square highlight, Save writes the 300x300 crop, Discard cancels. */
@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    /**
     * Request code 13 is passed through. Robolectric only records the started Intent, so the crop
     * activity is built from it by hand.
     */
    private static CropImageActivity open(int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "source.png");
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff33aa55);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CropImageActivity.startCropForResult(host, f.getPath(), 13);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        CropImageActivity c = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        // highlightView is set and becomes ready only after work on the main looper, so the looper
        // runs until both hold; the null check has to come first.
        TestServer.await(() -> c.highlightView != null && c.highlightView.ready);
        return c;
    }

    @Test
    public void saveWritesThe300SquareCropOfTheCentredHighlight() throws Exception {
        CropImageActivity c = open(500, 250);
        Rect crop = c.highlightView.getCropRect();
        int w = c.sourceBitmap.getWidth(), h = c.sourceBitmap.getHeight();
        // The expected highlight is a centred square four fifths of the shorter side. For 500x250
        // that is 250 * 4 / 5 = 200, centred near (250, 125); the delta of 1 allows for rounding
        // when centring.
        assertEquals(Math.min(w, h) * 4 / 5, crop.width());
        assertEquals(crop.width(), crop.height());
        assertEquals(w / 2, crop.centerX(), 1);
        assertEquals(h / 2, crop.centerY(), 1);

        // Save must finish with RESULT_OK, the action "inline-data" and the written file's path in
        // "croppedPath". That file decodes to 300x300 even though the highlight is 200 wide, so
        // the crop is scaled on output.
        c.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        Intent result = shadowOf(c).getResultIntent();
        assertEquals("inline-data", result.getAction());
        Bitmap saved = BitmapFactory.decodeFile(result.getStringExtra("croppedPath"));
        assertEquals(300, saved.getWidth());
        assertEquals(300, saved.getHeight());
        assertTrue(c.isFinishing());
    }

    @Test
    public void discardCancels() throws Exception {
        // A square source is enough here, since only the cancelled result and finishing are
        // checked.
        CropImageActivity c = open(200, 200);
        c.findViewById(R.id.discard).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(c).getResultCode());
        assertTrue(c.isFinishing());
    }
}
