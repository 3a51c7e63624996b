/*
 * Runs ApiManager against a MockWebServer that HttpTestSupport points the SDK at. Each test queues
 * canned replies in the order the calls will use them, calls ApiManager with a Result callback,
 * and waits until that callback reports done. A login takes two requests: a token fetch, then the
 * real post carrying that token in a header. Errors are checked for a status-0 reply, an HTTP 500
 * and a stopped server, and a second menu-list call is expected to be answered from the cache
 * without a request.
 */
package com.soldanix.zky.manager;

import android.content.Context;

import com.soldanix.sdk.model.resp.RespLogon;
import com.soldanix.sdk.model.resp.RespMenuList;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

    /**
     * Status "1" means success; tok-1 is expected back as the accessToken header of the following
     * request.
     */
    private static final String TOKEN = "{\"status\":\"1\",\"accessToken\":\"tok-1\",\"expiresIn\":3600}";

    private MockWebServer server;
    private Context context;

    /** What a callback got: the value, or the error code and message. */
    static class Result<T> implements IDataCallBack<T> {
        T value;
        Integer code;
        String msg;

        @Override
        public void onSuccess(T t) {
            value = t;
        }

        @Override
        public void onError(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        boolean done() {
            return value != null || code != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Each test gets its own server and port, and a context whose settings target it.
        context = HttpTestSupport.pointAt("127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * A new but equal map each call, so the cache lookup in the menu test matches by content.
     */
    private static Map<String, String> params(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("username", "boss");
        return params;
    }

    @Test
    public void loginFetchesTokenThenPostsCommonFields() throws Exception {
        // MockWebServer answers in queue order: the token reply first, then the login reply.
        server.enqueue(new MockResponse().setBody(TOKEN));
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\"}"));
        Result<RespLogon> result = new Result<>();
        ApiManager.login(context, params("login"), result);
        HttpTestSupport.await(result::done);

        assertNotNull(result.value);
        RecordedRequest token = server.takeRequest();
        assertTrue(token.getPath().startsWith("/kl/api/v1?"));
        assertTrue(token.getBody().readUtf8().contains("action=getAccessToken"));
        RecordedRequest login = server.takeRequest();
        assertEquals("tok-1", login.getHeader("accessToken"));
        String form = login.getBody().readUtf8();
        assertTrue(form, form.contains("action=login") && form.contains("username=boss") && form.contains("from=android"));
        // Besides the caller's fields, the form must carry from=android, a token of 32 lowercase
        // hex digits, and lang and fcimei fields.
        assertTrue(form, form.matches(".*token=[0-9a-f]{32}.*") && form.contains("lang=") && form.contains("fcimei="));
    }

    @Test
    public void serverErrorAndUnreachableServerReachOnError() throws Exception {
        server.enqueue(new MockResponse().setBody(TOKEN));
        // A status "0" reply is expected to reach onError with its code and reason as the code and
        // message.
        server.enqueue(new MockResponse().setBody("{\"status\":\"0\",\"code\":1001001,\"reason\":\"unauthorised\"}"));
        Result<RespLogon> refused = new Result<>();
        ApiManager.login(context, params("login"), refused);
        HttpTestSupport.await(refused::done);
        assertEquals(1001001, (int) refused.code);
        assertEquals("unauthorised", refused.msg);

        // Only one reply is queued, so the next request gets HTTP 500 and that status is expected
        // as the error code.
        server.enqueue(new MockResponse().setResponseCode(500));
        Result<RespLogon> failed = new Result<>();
        ApiManager.login(context, params("login"), failed);
        HttpTestSupport.await(failed::done);
        assertEquals(500, (int) failed.code);

        // With the server stopped the connection fails, and the error code is expected to be -3.
        server.shutdown();
        Result<RespLogon> unreachable = new Result<>();
        ApiManager.login(context, params("login"), unreachable);
        HttpTestSupport.await(unreachable::done);
        assertEquals(-3, (int) unreachable.code);
    }

    @Test
    public void menuListIsAnsweredFromTheCacheWithinItsTime() throws Exception {
        // Only a token and one menu reply are queued, so the second call must not go to the
        // network; the request count stays at 2.
        server.enqueue(new MockResponse().setBody(TOKEN));
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\"}"));
        assertNull(ApiManager.getMenuListCache(params("getMenuList")));
        Result<RespMenuList> first = new Result<>();
        // 7200 is the cache time passed in; the second call comes well within it.
        ApiManager.getMenuList(context, 7200, params("getMenuList"), first);
        HttpTestSupport.await(first::done);
        assertNotNull(first.value);

        Result<RespMenuList> second = new Result<>();
        ApiManager.getMenuList(context, 7200, params("getMenuList"), second);
        HttpTestSupport.await(second::done);
        assertNotNull(second.value);
        assertEquals(2, server.getRequestCount());
        assertNotNull(ApiManager.getMenuListCache(params("getMenuList")));
    }
}
