// The start: runs the app the way its launcher does, under Robolectric, its host. It starts the
// stand-in server (testing.TestServer), lets Robolectric create the application, launches the
// manifest's launcher activity, follows each activity the app starts and saves a PNG of each screen
// it reaches to target/screens/. By default the app starts fresh (first-launch notice).
// -Dstart.account=NAME:PASSWORD starts it as a returning user: that user exists on the server and
// is the app's saved account, the notice was seen and storage was granted, so auto-login runs.
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import app.config.AppConfig;
import app.login.AccountBean;
import app.login2.AccountStore;
import app.resource.PermissionUtils;
import stubs.server.StubServer;
import testing.TestServer;

/**
 * NATIVE graphics mode makes views draw real pixels into the Bitmap. The qualifiers fix a 360x640
 * dp screen, which sets the display metrics that save reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {
    @Test
    public void start() throws Exception {
        StubServer server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The limit of 2 keeps any further colons in the password. The default "" splits to one
        // element, as does a value with no colon, so both give a fresh start.
        String[] account = System.getProperty("start.account", "").split(":", 2);
        if (account.length == 2) {
            server.addUser(account[0], account[1], account[0]);
            new AccountStore(app).saveAccounts(new ArrayList<>(Collections.singletonList(new AccountBean(0L, account[0], "", "", account[1], 0))));
            // Marks the notice for the current version code as seen; commit writes it
            // synchronously, before the launcher activity reads it.
            app.getSharedPreferences("arith_version", 0).edit().putBoolean(AppConfig.getVersionCode(), true).commit();
            shadowOf(app).grantPermissions(PermissionUtils.STORAGE_PERMISSIONS);
        }
        new File("target/screens").mkdirs();
        // The launcher intent comes from the manifest; if there is none the loop never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int n = 1; intent != null; n++) {
            // The intent's component names the class. setup runs create, start and resume; a class
            // that isn't an Activity throws ClassCastException.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Runs work posted during startup, so the screenshot shows the settled screen.
            shadowOf(Looper.getMainLooper()).idle();
            File png = new File("target/screens", n + "-" + activity.getClass().getSimpleName() + ".png");
            save(activity, png);
            System.out.println("screen " + n + ": " + activity.getClass().getName() + " -> " + png);
            intent = next(activity);
        }
    }

    /** The next screen of the app that the activity starts within ten seconds, or null. */
    private static Intent next(Activity activity) throws InterruptedException {
        // Polls for up to 10000 ms, sleeping 20 ms between rounds and idling the main looper each
        // time, so starts posted by handlers or network callbacks are seen.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                // Only the first started Intent counts. One without an explicit component, such as
                // an implicit intent to another app, ends the walk.
                return intent.getComponent() != null ? intent : null;
            }
        }
        return null;
    }

    /** Draws the activity's window and, dimmed behind, each dialog it shows. */
    private static void save(Activity activity, File png) throws Exception {
        // The bitmap covers the whole display in pixels; at the fixed 360x640 dp size it is that
        // size times the density.
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(activity.getWindow().getDecorView(), canvas, w, h, View.MeasureSpec.EXACTLY, w);
        // Dialogs in the list that are no longer showing are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                // Translucent black over everything drawn so far, so each showing dialog dims what
                // lies behind it, including earlier dialogs.
                canvas.drawColor(0x99000000);
                // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are not positive, so they fall back to
                // the full display width.
                int width = dialog.getWindow().getAttributes().width;
                draw(dialog.getWindow().getDecorView(), canvas, w, h, View.MeasureSpec.AT_MOST, width > 0 ? width : w);
            }
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Measures the view at exactly the given width and at h with the given height mode, lays it
     * out at its measured size and draws it centred. For example, a 600x400 view on 720x1280 is
     * drawn translated by (60, 440).
     */
    private static void draw(View view, Canvas canvas, int w, int h, int heightMode, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, heightMode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // save and restore keep the translation from carrying into the next view drawn on the same
        // canvas.
        canvas.save();
        canvas.translate((w - view.getMeasuredWidth()) / 2f, (h - view.getMeasuredHeight()) / 2f);
        view.draw(canvas);
        canvas.restore();
    }
}
