// Stand-in for the app's backend server (which can't be had here), used by tests and the start:
// a small HTTP server on 127.0.0.1 answering the /v1 API (see Api), the CDN upload and download,
// the update check and download, the H5 home page and the OAuth web login page. Requests sent
// through the JVM proxy setting arrive with an absolute URI; only its path is used.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    private static final String HOME = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Home</title></head>"
            + "<body><h1>Home</h1><p id=\"state\">index</p><script>\n"
            + "window.callH5 = function (o) {\n"
            + "  var type = o && o.type, state = document.getElementById('state');\n"
            + "  if (type === 'loadArithPersonalPage') { state.textContent = 'personal'; }\n"
            + "  else if (type === 'loadPageData') { state.textContent = 'data'; return 1; }\n"
            + "  else if (type === 'share') { state.textContent = 'share'; }\n"
            + "};\n</script></body></html>";

    private final Api api = new Api();
    private final Map<String, byte[]> updates = new ConcurrentHashMap<>();
    private volatile String updateName;
    private HttpServer server;
    private ExecutorService pool;

    public StubServer() {
    }

    /** Binds 127.0.0.1 on a free port and starts answering. */
    public StubServer start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code issued for contact, or null. */
    public String codeFor(String contact) {
        synchronized (api) {
            return api.codes.get(contact);
        }
    }

    /** Seeds a user; account is its account name. */
    public User addUser(String account, String password, String nick) {
        synchronized (api) {
            if (api.find(account) != null) throw new IllegalArgumentException("account taken: " + account);
            User u = api.create(account);
            u.password = password;
            u.nick = nick;
            return u;
        }
    }

    public User user(long uid) {
        synchronized (api) {
            return api.users.get(uid);
        }
    }

    /** The user an account names: contact, account name or uid string. */
    public User user(String account) {
        return api.find(account);
    }

    /** Bytes of an uploaded file (or its thumbnail) by file id, or null. */
    public byte[] file(String id) {
        return api.files.get(id);
    }

    /** Makes the update check offer this file, served at http://update-server.example/download/name; null: no update. */
    public void setUpdateFile(String name, byte[] data) {
        if (name != null) updates.put(name, data);
        updateName = name;
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/v1/")) {
                send(ex, 200, "application/json; charset=utf-8", api.call(path, params(ex)).toString());
            } else if (path.equals("/cdn/upload")) {
                send(ex, 200, "application/json; charset=utf-8", upload(ex.getRequestBody().readAllBytes()).toString());
            } else if (path.startsWith("/down/f:") && path.endsWith("/ct:1/1.jpg")) {
                send(ex, "image/jpeg", api.files.get(path.substring(8, path.length() - 11)));
            } else if (path.equals("/cgi-bin/update")) {
                String name = updateName;
                send(ex, 200, "text/xml; charset=utf-8", name == null ? "<update></update>"
                        : "<update><file url=\"http://update-server.example/download/" + name + "\" fileid=\"1\"/></update>");
            } else if (path.startsWith("/download/")) {
                send(ex, "application/vnd.android.package-archive", updates.get(path.substring(10)));
            } else if (path.equals("/h5v2/") || path.equals("/h5v2")) {
                send(ex, 200, "text/html; charset=utf-8", HOME);
            } else if (path.equals("/oauth")) {
                oauth(ex, params(ex).get("account"));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
            }
        }
    }

    private JsonObject upload(byte[] data) {
        if (data.length == 0) {
            JsonObject r = new JsonObject();
            r.addProperty("errcode", Api.BAD_PARAM);
            r.addProperty("msg", "Empty file");
            return r;
        }
        String image = api.hex(8), thumb = api.hex(8);
        api.files.put(image, data);
        api.files.put(thumb, data);
        JsonObject r = Api.ok();
        r.addProperty("image", image);
        r.addProperty("image1", thumb);
        r.addProperty("url", Api.DOWN + image + "/ct:1/1.jpg");
        return r;
    }

    /** The web login page: signs in the user named by account through the _id and _ap cookies. */
    private void oauth(HttpExchange ex, String account) throws IOException {
        User u = user(account);
        if (u == null) {
            send(ex, 200, "text/html; charset=utf-8", "<html><body>Unknown account</body></html>");
            return;
        }
        ex.getResponseHeaders().add("Set-Cookie", "_id=" + u.uid + "; Path=/");
        ex.getResponseHeaders().add("Set-Cookie", "_ap=" + u.oldpasswd + "; Path=/");
        send(ex, 200, "text/html; charset=utf-8", "<html><body>Signed in</body></html>");
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parse(String form, Map<String, String> p) {
        if (form == null) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            p.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void send(HttpExchange ex, String type, byte[] data) throws IOException {
        if (data == null) send(ex, 404, "text/plain; charset=utf-8", "not found");
        else send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
