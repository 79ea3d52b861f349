/*
 * start brings up one StubServer per JVM and resets app state on every call. await polls the main
 * looper, picture uploads a PNG and returns the CDN URL the app builds, and loginAs posts a login
 * and installs the response as the current login. loginAs reads the static server without starting
 * it, so start must run first. picture calls start itself, which also clears any login made before
 * it.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.drarotix.arith.activity.login.LoginResponse;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.config.AppConfig;
import app.login2.AccountManager;
import stubs.server.StubServer;

/**
 * Test plumbing: the stand-in server, started once per JVM, the app's API site pointed at it
 * through its own setting, the fixed http hosts routed to it by the JVM proxy setting, and a way to
 * wait for answers that arrive on OkHttp's threads.
 */
public final class TestServer {
    /**
     * Null until the first start; static, so every test in the JVM shares the same server and its
     * users.
     */
    private static StubServer server;

    private TestServer() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two servers.
     */
    public static synchronized StubServer start() {
        if (server == null) {
            server = new StubServer().start();
            // The proxy properties send plain http to the server, so fixed hosts such as
            // cdn.images.example reach it; they are set only once, with the server.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        // Runs on every call, so a site saved by an earlier test, such as the closed port in
        // ApiClientTest, is replaced, and any login is cleared.
        AppConfig.getInstance().saveSite(server.url());
        AccountManager.instance.clearLogin();
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        // The condition is checked after each idle and before the deadline check, so it always
        // gets at least one check; after 10000 ms an AssertionError fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Puts a picture of one colour on the stand-in CDN and returns the URL the app builds for it. */
    public static String picture(int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        // setDoOutput turns the request into a POST whose body is the PNG bytes.
        HttpURLConnection c = (HttpURLConnection) new URL(start().url() + "/cdn/upload").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(png.toByteArray());
        }
        try (InputStream in = c.getInputStream()) {
            // The server answers with JSON whose "image" field is the picture id; it is put into a
            // URL on a fixed host, which the proxy setting routes back to the server.
            String id = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("image");
            return "http://cdn.images.example/down/f:" + id + "/ct:1/1.jpg";
        }
    }

    /** Logs in straight against the server, as a finished login leaves the app. */
    public static LoginResponse loginAs(String account, String password) throws Exception {
        // server must already be set by start; before that this throws NullPointerException.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/v1/weibo/do_login").openConnection();
        c.setDoOutput(true);
        String body = "account=" + URLEncoder.encode(account, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8") + "&src=60";
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            LoginResponse r = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), LoginResponse.class);
            // Sets only AccountManager.currentLogin; callers that need the app to react, such as
            // SchemeProviderTest, pass the response on themselves.
            AccountManager.currentLogin = r;
            return r;
        }
    }
}
