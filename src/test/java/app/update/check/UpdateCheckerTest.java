/*
 * Tests the update download. The first test starts the main screen against a server offering a
 * 5000-byte file and waits for a package-archive view intent pointing at the saved copy under
 * dataDir/upgrade. The second feeds update XML straight to the checker, once with a URL the server
 * refuses and once with a local socket that promises 100000 bytes but sends 4096 and closes. Both
 * cases must end with no file, a null apkPath and no installer.
 */
package app.update.check;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.drarotix.arith.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import app.config.AppConstants;
import stubs.server.StubServer;
import testing.TestServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mainScreenDownloadsTheUpdateAndOpensTheInstaller() throws Exception {
        StubServer server = TestServer.start();
        byte[] apk = new byte[5000];
        // Every byte is 7, so the saved copy can be compared byte for byte.
        Arrays.fill(apk, (byte) 7);
        server.setUpdateFile("arith-9.apk", apk);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Intent[] installer = new Intent[1];
            TestServer.await(() -> {
                // Each poll drains all started activities and keeps the last view intent, so other
                // screens started first don't end the wait.
                for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if (Intent.ACTION_VIEW.equals(i.getAction())) installer[0] = i;
                }
                return installer[0] != null;
            });
            File file = new File(AppConstants.dataDir + "/upgrade/arith-9.apk");
            assertEquals(Uri.fromFile(file), installer[0].getData());
            assertEquals("application/vnd.android.package-archive", installer[0].getType());
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        } finally {
            // Clearing the offer in finally keeps later tests from seeing an update, even when an
            // assertion fails.
            server.setUpdateFile(null, null);
        }
    }

    @Test
    public void downloadRefusedOrCutShortLeavesNoFileAndNoInstaller() throws Exception {
        TestServer.start();
        UpdateChecker refused = UpdateChecker.getInstance(app);
        refused.parseUpdateXml(new StringReader("<update><file url=\"http://update-server.example/download/gone.apk\"/></update>"), null);
        File gone = new File(AppConstants.dataDir + "/upgrade/gone.apk");
        // Once apkPath is null, the file must not exist and no installer may have started.
        TestServer.await(() -> refused.apkPath == null);
        assertFalse(gone.exists());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Port 0 takes any free port. The thread below reads the request headers up to the blank
        // line, then claims 100000 bytes, sends only 4096 and closes the socket.
        try (ServerSocket socket = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket c = socket.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
                    while (!in.readLine().isEmpty()) {
                    }
                    OutputStream out = c.getOutputStream();
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                    out.write(new byte[4096]);
                    out.flush();
                } catch (Exception ignored) {
                }
            }).start();
            UpdateChecker checker = UpdateChecker.getInstance(app);
            checker.parseUpdateXml(new StringReader("<update><file url=\"http://127.0.0.1:" + socket.getLocalPort()
                    + "/download/cut.apk\"/></update>"), null);
            File file = new File(AppConstants.dataDir + "/upgrade/cut.apk");
            TestServer.await(() -> checker.apkPath == null);
            assertFalse(file.exists());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }
}
