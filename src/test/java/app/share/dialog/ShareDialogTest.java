/*
 * Shows the share sheet on a bare FragmentActivity with two platforms and fixed share info. The
 * tests then tap rows by adapter position and read the intents the shadow application records,
 * registering packages first when a client app is needed. Row positions follow the platform list,
 * so 0 is the first platform and 1 the second. Idling the main looper after each show or tap lets
 * posted fragment transactions and click work run before the assertions.
 */
package app.share.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.drarotix.arith.R;
import com.drarotix.arith.engine.share.ShareInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.TestServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The share sheet: its rows, the hand-over to the client apps, and its dismissal. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    private FragmentActivity activity;
    private ShareDialog sheet;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareInfo info = new ShareInfo();
        info.setUrl("https://site.example/s/1");
        info.setTitle("Sums");
        info.setText("Try it");
        // With an empty image URL there is nothing to download, yet the first test still expects
        // non-null thumbData.
        info.setImageUrl("");
        ShareDialog.showSheet(activity, new ArrayList<>(Arrays.asList(SharePlatform.WeChat, SharePlatform.QQ)), info);
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up only after idling, because the fragment transaction commits asynchronously.
        sheet = (ShareDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /**
     * Registers a minimal PackageInfo so installed-app checks by package name succeed.
     */
    private static void install(String pkg) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    private void tapRow(int position) {
        RecyclerView list = sheet.getView().findViewById(R.id.recyclerView);
        // Measured and laid out by hand at 1000x300 so view holders exist; without a layout pass
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 300);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // Takes the next started activity off the shadow application's queue, or null when none is
        // left; each call uses one up.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void weChatShareHandsMessageToClient() {
        install("com.tencent.mm");
        tapRow(0);
        Intent sent = nextStarted();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("https://site.example/s/1", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Sums", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Try it", sent.getStringExtra("description"));
        // The bytes sent must equal the thumbnail the sheet's share info holds.
        assertArrayEquals(sheet.shareInfo.getThumbnail(), sent.getByteArrayExtra("thumbData"));
        assertNotNull(sent.getByteArrayExtra("thumbData"));
    }

    @Test
    public void thumbnailComesFromDownloadedImage() throws Exception {
        // A red picture from the test server replaces the empty URL, and the intent is polled
        // because the download does not finish within the click.
        sheet.shareInfo.setImageUrl(TestServer.picture(Color.RED));
        install("com.tencent.mm");
        tapRow(0);
        Intent[] sent = new Intent[1];
        TestServer.await(() -> (sent[0] = nextStarted()) != null);
        byte[] thumb = sent[0].getByteArrayExtra("thumbData");
        // Decoding the sent thumbnail and sampling pixel (5,5) shows it came from that picture.
        assertEquals(Color.RED, BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getPixel(5, 5));
    }

    @Test
    public void missingClientGivesToast() {
        // No package is registered here, so the first row starts nothing and only a toast appears.
        tapRow(0);
        assertNull(nextStarted());
        assertEquals(activity.getString(R.string.dot_have_weichat_client), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqShareGoesThroughOneKeyShare() {
        install("com.tencent.mobileqq");
        tapRow(1);
        Intent sent = nextStarted();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals("Sums", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // Description and URL are joined with no separator: "Try it" followed directly by the URL.
        assertEquals("Try ithttps://site.example/s/1", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void cancelAndOutsideTouchSlideSheetOut() {
        sheet.getView().findViewById(R.id.btnCancel).performClick();
        // 500 ms of looper time lets the slide-out finish and the fragment be removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));

        ShareDialog.showSheet(activity, new ArrayList<>(Arrays.asList(SharePlatform.WeChat)), new ShareInfo());
        shadowOf(Looper.getMainLooper()).idle();
        sheet = (ShareDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // A touch at (5,5) on the window's decor view must remove the sheet the same way the
        // cancel button does.
        View decor = sheet.getDialog().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
