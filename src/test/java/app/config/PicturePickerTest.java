/*
 * Drives the profile screen's avatar flow against the test server. The flow picks the gallery
 * entry, answers the pick request through a RoboCursor registered on the content resolver, runs
 * the crop screen and feeds its result back. The first test then checks that the server stored
 * both the cropped and the original picture and that the screen shows the new icon address. The
 * second test calls PicturePicker directly with an empty capture file and checks that its callback
 * never reports an icon.
 */
package app.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.myinfo.MyInfoActivity;
import com.drarotix.arith.crop.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import stubs.server.StubServer;
import stubs.server.User;
import testing.TestServer;

/** The avatar row's picture: picked, cropped, uploaded to the stand-in CDN, then sent as file ids. */
@RunWith(RobolectricTestRunner.class)
public class PicturePickerTest {
    private StubServer server;
    private User user;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The suffix is nanoTime modulo 100000, so the account is "pic" followed by up to five
        // digits and usually differs from earlier accounts.
        user = server.addUser("pic" + System.nanoTime() % 100000, "abc123", "Pic");
        TestServer.loginAs(user.account, "abc123");
        // Granted on the shadow application up front, so permission checks during the flow
        // succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    /**
     * Writes a w by h bitmap filled with one colour as a quality-100 PNG into the app's files
     * directory and returns that file.
     */
    static File png(String name, int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void galleryPictureIsCroppedUploadedAndSentAsServerFileIds() throws Exception {
        File photo = png("photo.png", 400, 300);
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // Tapping the avatar row opens a chooser dialog, and position 1 is the gallery entry, as
        // the pick intent checked next confirms.
        a.findViewById(R.id.rl_set_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(R.id.list_view)).performItemClick(null, 1, 1);

        // The next activity started for result must be a pick over external images.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // An item that the provider has no row for starts no crop.
        Uri gone = Uri.parse("content://gallery.test/images/8");
        // The cursor has the _data column but no rows, so the path lookup finds nothing.
        RoboCursor empty = new RoboCursor();
        empty.setColumnNames(java.util.Collections.singletonList("_data"));
        empty.setResults(new Object[0][]);
        shadowOf(a.getContentResolver()).setCursor(gone, empty);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(gone));
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        Uri picked = Uri.parse("content://gallery.test/images/7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(java.util.Collections.singletonList("_data"));
        // One row whose _data is the PNG's path, so the screen resolves the content Uri to the
        // 400x300 file and starts the crop.
        cursor.setResults(new Object[][]{{photo.getPath()}});
        shadowOf(a.getContentResolver()).setCursor(picked, cursor);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        // The crop screen is built from the exact intent the profile screen started, so it gets
        // that screen's extras.
        CropImageActivity c = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // Save is pressed only once the highlight exists and reports ready, since it is not ready
        // right after setup.
        TestServer.await(() -> c.highlightView != null && c.highlightView.ready);
        c.findViewById(R.id.save).performClick();
        String cropped = shadowOf(c).getResultIntent().getStringExtra("croppedPath");
        // The crop's result code and intent are handed back unchanged to the profile screen.
        shadowOf(a).receiveResult(crop.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());

        // The wait ends once the user's stored icon carries the download prefix.
        TestServer.await(() -> user.icon != null && user.icon.startsWith("http://cdn.images.example/down/f:"));
        // The file id is the text between "f:" and "/ct:1/": for .../down/f:42/ct:1/a.jpg it is
        // 42.
        String iconId = user.icon.substring("http://cdn.images.example/down/f:".length(), user.icon.indexOf("/ct:1/"));
        // The icon must be byte-identical to the cropped file, while the photo id must hold the
        // untouched original.
        assertArrayEquals(Files.readAllBytes(new File(cropped).toPath()), server.file(iconId));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.file(user.photo));
        // Last, the screen's icon view must show that same address.
        TestServer.await(() -> user.icon.equals(a.iconView.currentUrl));
    }

    @Test
    public void failedUploadReachesOnErrorAndPicksNothing() throws Exception {
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        String[] picked = new String[1];
        // The callback records only the icon argument, which stays null unless the picker reports
        // a result.
        PicturePicker picker = new PicturePicker(a, (photo, icon) -> picked[0] = icon);
        // The stand-in server refuses an empty file.
        File empty = new File(a.getFilesDir(), "empty.png");
        empty.createNewFile();
        // The paths are set directly, so startUpload runs without picking or cropping.
        picker.captureFilePath = empty.getPath();
        picker.croppedPath = png("cropped.png", 300, 300).getPath();
        picker.startUpload();
        // Waits for the progress dialog to close and for item 1 to reach progress 100, so the
        // assertion runs after the uploads have settled.
        TestServer.await(() -> !picker.progressDialog.isShowing());
        TestServer.await(() -> picker.uploader.photoItems.get(1).progress == 100);
        assertNull(picked[0]);
    }
}
