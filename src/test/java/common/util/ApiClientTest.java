/*
 * Exercises ApiClient.request and JsonApiCall against the stub server with a BaseActivity as host.
 * setUp starts the server, which also points the app's site at it and clears any login. It then
 * adds a new account named with System.nanoTime, so runs sharing the per-JVM server don't collide,
 * logs in as it and builds the host. Each test sends one request, polls with TestServer.await
 * until a recording callback has seen a success or an error code, then checks what was recorded.
 */
package common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.base.BaseActivity;
import com.drarotix.arith.activity.myinfo.ZoneResponse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import app.config.AppConfig;
import app.imageloader.ApiUrl;
import app.net.request.JsonApiCall;
import app.net.request.JsonCallback;
import stubs.server.StubServer;
import testing.TestServer;

/** The request chain as the screens use it: ApiClient, ApiRequest, the callbacks and the host. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * A concrete activity that Robolectric can build as the host of requests; it adds nothing to
     * BaseActivity.
     */
    public static class Host extends BaseActivity {
    }

    /**
     * Records what the typed callback receives. code stays 0 until onError runs, and the tests
     * wait on code != 0, so an error reported with code 0 would not be noticed.
     */
    static class Zones extends app.net.request.response.ResponseListener<ZoneResponse> {
        ZoneResponse ok;
        int code;
        String msg;

        @Override
        public void onSuccess(ZoneResponse response) {
            ok = response;
        }

        @Override
        public void onError(ZoneResponse response, int errorCode, String errorMessage) {
            code = errorCode;
            msg = errorMessage;
        }
    }

    /**
     * The JSON twin of Zones: ok is set on success, and code and msg on error.
     */
    static class Json extends JsonCallback {
        JSONObject ok;
        int code;
        String msg;

        @Override
        public void onSuccess(JSONObject json) {
            ok = json;
        }

        @Override
        public void onError(JSONObject json, int errorCode, String errorMessage) {
            code = errorCode;
            msg = errorMessage;
        }
    }

    private StubServer server;
    private String account;
    private Host host;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        account = "api" + System.nanoTime();
        server.addUser(account, "secret1", "Api");
        TestServer.loginAs(account, "secret1");
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @Test
    public void typedAndJsonCallsRoundTrip() {
        Zones zones = new Zones();
        // The fourth argument is true here and in the refusal test, where a toast of the error
        // message is then expected.
        ApiClient.request(host, new ApiUrl("/v1/weibo/get_province_list"), zones, true);
        TestServer.await(() -> zones.ok != null);
        // The server's province list has 5 entries.
        assertEquals(5, zones.ok.getDataList().size());

        Json json = new Json();
        ApiUrl url = new ApiUrl("/v1/weibo/confirm_passwd");
        url.addParam("account", account);
        url.addParam("password", "secret1");
        ApiClient.request(host, url, json, false);
        TestServer.await(() -> json.ok != null);
        assertEquals(0, json.ok.optInt("errcode", -1));
    }

    @Test
    public void refusalShowsMessageAndReachesOnError() {
        Json json = new Json();
        ApiUrl url = new ApiUrl("/v1/weibo/confirm_passwd");
        url.addParam("account", account);
        url.addParam("password", "wrong");
        ApiClient.request(host, url, json, true);
        TestServer.await(() -> json.code != 0);
        // A wrong password must come back as error code 3, with the same message shown as the
        // latest toast, and onSuccess never called.
        assertEquals(3, json.code);
        assertEquals(json.msg, ShadowToast.getTextOfLatestToast());
        assertNull(json.ok);
    }

    @Test
    public void refusedConnectionReachesNoNetworkError() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port; closing the socket leaves nothing listening there, so
        // the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The site stays saved, but the next setUp calls TestServer.start, which saves the
        // server's URL again.
        AppConfig.getInstance().saveSite("http://127.0.0.1:" + closedPort);
        Zones zones = new Zones();
        ApiClient.request(host, new ApiUrl("/v1/weibo/get_province_list"), zones, false);
        TestServer.await(() -> zones.code != 0);
        // A refused connection reaches onError as -404, with the hint_no_network text as its
        // message.
        assertEquals(-404, zones.code);
        assertEquals(host.getString(R.string.hint_no_network), zones.msg);
    }

    @Test
    public void hostlessCallReachesItsCallback() {
        Json json = new Json();
        ApiUrl url = new ApiUrl("/v1/weibo/modify_nickname");
        url.addParam("nickname", "Renamed");
        // The call has no host and its URL names no account, so the server has to find the user
        // from the login made in setUp; the nickname change is then read on the server side.
        new JsonApiCall(url, json).execute();
        TestServer.await(() -> json.ok != null);
        assertEquals("Renamed", server.user(account).nick);
    }
}
