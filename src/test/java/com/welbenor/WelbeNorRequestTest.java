/*
 * Drives the request facade against an in-process JDK HttpServer on a free loopback port, so each
 * test can see exactly what went over the wire. The /echo handler records every request as a Seen
 * in a list shared with the test thread, then answers with a CommonResponse-shaped JSON that
 * repeats the method and name. The /broken path returns HTML under a JSON content type. Each
 * request reports into a Recorder, and await pumps the Robolectric main looper until onFinish
 * fires. setUp must run before any request is built, because base holds the port the server was
 * given.
 */
package com.welbenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.fasterxml.jackson.core.JacksonException;
import com.lorlania.network.volley.Network;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welbenor.callback.JsonCallback;
import com.welbenor.ext.ExtRequestKt;
import com.welbenor.model.CommonResponse;
import com.yh.welbenor.model.Response;
import com.yh.welbenor.request.GetRequest;
import com.yh.welbenor.request.PostRequest;
import com.yh.welbenor.type.ParameterizedDataTypeImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Requests built by the app's WelbeNor facade reach a local HTTP server with their params, check
 * params, headers and cookies (as the app's start configures it); the answers come back through the app's JSON callbacks, the cache
 * rules of configCache and the error handling of AbsHttpCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class WelbeNorRequestTest {

    /** What the server saw of one request. */
    static class Seen {
        String method;
        /**
         * Decoded fields in arrival order. They come from the form body for a POST and from the
         * query for any other method.
         */
        Map<String, String> params;
        /**
         * The first Cookie header only, or null when the request sent none.
         */
        String cookie;
        String client;
    }

    /** The data the server answers with: what it saw. */
    public static class Echo {
        /**
         * Public fields in a public static class let Jackson build it from the data object without
         * setters or an outer instance.
         */
        public String method;
        public String name;
    }

    /**
     * A copy-on-write list, because the server's own thread adds to it while the test thread reads
     * it.
     */
    private final List<Seen> seen = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the OS pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", this::echo);
        // Answers 200 with HTML while claiming JSON, so the only thing that can fail is parsing.
        server.createContext("/broken", exchange -> answer(exchange, "<html>busy</html>"));
        server.start();
        // Built from the bound port on every run, so no test depends on a fixed address.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * The request is added to seen before the reply goes out, so once a callback has finished the
     * test can read it.
     */
    private void echo(HttpExchange exchange) throws IOException {
        Seen s = new Seen();
        s.method = exchange.getRequestMethod();
        String query = exchange.getRequestURI().getRawQuery();
        // A GET carries its params in the raw query and a POST in its body; parse decodes either
        // form.
        s.params = parse("POST".equals(s.method) ? readBody(exchange.getRequestBody()) : query);
        s.cookie = exchange.getRequestHeaders().getFirst("Cookie");
        s.client = exchange.getRequestHeaders().getFirst("X-Client");
        seen.add(s);
        // The session value counts requests: the first reply sets laravel_session=s1, and the next
        // request must send that back.
        exchange.getResponseHeaders().add("Set-Cookie", "laravel_session=s" + seen.size() + "; Path=/");
        String name = s.params.get("name");
        // name goes in as a JSON string, or as the literal null when the request had none, e.g.
        // {"method":"GET","name":null}.
        answer(exchange, "{\"result\":1,\"code\":0,\"msg\":\"ok\",\"data\":{\"method\":\"" + s.method
                + "\",\"name\":" + (name == null ? "null" : "\"" + name + "\"") + "}}");
    }

    /**
     * The length sent is the UTF-8 byte count, not the character count; each Chinese character
     * adds three bytes. Closing the body stream completes the exchange.
     */
    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Copies the body in 1 KB chunks until read reports its end, then decodes the bytes as UTF-8.
     */
    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    /**
     * Splits a urlencoded form on & and each pair at its first =, decoding both sides as UTF-8.
     * Every pair is expected to carry an =, and null or empty input gives an empty map. A repeated
     * key keeps its first position but takes its last value.
     */
    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return map;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    /** Collects the events of one request, as the screens' callbacks do. */
    static class Recorder<R extends com.yh.welbenor.request.base.Request<CommonResponse<Echo>, R>>
            extends JsonCallback<CommonResponse<Echo>, R> {
        /**
         * Each field keeps the last response of its kind; one left null means that callback never
         * ran, which the cache test checks.
         */
        Response<CommonResponse<Echo>> success;
        Response<CommonResponse<Echo>> cache;
        Response<CommonResponse<Echo>> error;
        boolean finished;

        @Override
        public void onSuccess(Response<CommonResponse<Echo>> response) {
            success = response;
        }

        @Override
        public void onCacheSuccess(Response<CommonResponse<Echo>> response) {
            cache = response;
        }

        @Override
        public void onError(Response<CommonResponse<Echo>> response) {
            // super.onError still runs, so the shared error handling shows its toast, which
            // failuresReachOnErrorWithTheirTip reads back.
            super.onError(response);
            error = response;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    /**
     * Callbacks are posted to the main looper, which Robolectric runs only when idled. The loop
     * therefore idles it every 5 ms until finished or 10 seconds pass, and the final assert turns
     * a hang into a failure.
     */
    private static void await(Recorder<?> recorder) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!recorder.finished && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(5);
        }
        assertTrue("request did not finish", recorder.finished);
    }

    @Test
    public void postCarriesParamsHeadersAndCheckParamsThenCookieComesBack() throws Exception {
        Recorder<PostRequest<CommonResponse<Echo>>> post = new Recorder<>();
        WelbeNor.post(base + "/echo").params("name", "张三").headers("X-Client", "crm").execute(post);
        await(post);

        Seen first = seen.get(0);
        assertEquals("POST", first.method);
        assertEquals("张三", first.params.get("name"));
        assertEquals("crm", first.client);
        // The facade adds the check params itself: a timestamp and a 16-character random, plus a
        // checksum. The checksum is sha1 of SECRET, timestamp and random joined, so the server can
        // recompute it.
        String timestamp = first.params.get("timestamp");
        String random = first.params.get("random");
        assertEquals(16, random.length());
        assertEquals(Network.sha1(Network.SECRET + timestamp + random), first.params.get("checksum"));
        // The app's TokenInterceptor always sends a Cookie header: emp_id once logged in, then the
        // laravel_session the server gave; the first request has no session yet.
        assertFalse(first.cookie.contains("laravel_session"));
        // The data object comes back through JSON parsing into Echo, carrying the method and name
        // the server saw.
        assertEquals("POST", post.success.body().getData().method);
        assertEquals("张三", post.success.body().getData().name);
        assertEquals(Integer.valueOf(1), post.success.body().getResult());

        Recorder<GetRequest<CommonResponse<Echo>>> get = new Recorder<>();
        WelbeNor.get(base + "/echo").params("name", "李四").execute(get);
        await(get);

        Seen second = seen.get(1);
        assertEquals("GET", second.method);
        assertEquals("李四", second.params.get("name"));
        // The first reply set laravel_session=s1, so this later request must carry it at the end
        // of its Cookie header.
        assertTrue(second.cookie.endsWith("laravel_session=s1"));
        assertEquals("GET", get.success.body().getData().method);
    }

    @Test
    public void configCacheAnswersTheSameRequestFromTheCacheUntilItExpires() throws Exception {
        // Spells out CommonResponse<Echo> for configCache, since the erased class alone cannot say
        // what data holds.
        ParameterizedDataTypeImpl type = new ParameterizedDataTypeImpl(CommonResponse.class, Echo.class);
        for (int i = 0; i < 2; i++) {
            Recorder<GetRequest<CommonResponse<Echo>>> recorder = new Recorder<>();
            // A cache time of 60_000 ms keeps the entry for a minute, far longer than both passes
            // take.
            ExtRequestKt.configCache(WelbeNor.<CommonResponse<Echo>>get(base + "/echo").params("name", "王五"), 60_000L, type)
                    .execute(recorder);
            await(recorder);
            // The first pass reaches the server and fills the cache. The second, with the same URL
            // and params, is answered through onCacheSuccess alone.
            if (i == 0) {
                assertNotNull(recorder.success);
                assertNull(recorder.cache);
            } else {
                assertNull(recorder.success);
                assertEquals("王五", recorder.cache.body().getData().name);
                assertTrue(recorder.cache.isFromCache());
            }
        }
        // Two requests but one server hit, so the second never left the client.
        assertEquals(1, seen.size());

        // Another param is another key; a cache time of 0 turns the cache off.
        Recorder<GetRequest<CommonResponse<Echo>>> other = new Recorder<>();
        ExtRequestKt.configCache(WelbeNor.<CommonResponse<Echo>>get(base + "/echo").params("name", "赵六"), 0L, type)
                .execute(other);
        await(other);
        assertNotNull(other.success);
        // seen grows to 2, because the new name misses the cache and a time of 0 sends the request
        // to the server.
        assertEquals(2, seen.size());
    }

    @Test
    public void failuresReachOnErrorWithTheirTip() throws Exception {
        Recorder<GetRequest<CommonResponse<Echo>>> broken = new Recorder<>();
        // HTML sent as JSON makes parsing fail with a JacksonException, and the shared handler
        // shows the tip the test expects.
        WelbeNor.get(base + "/broken").execute(broken);
        await(broken);
        assertNull(broken.success);
        assertTrue(broken.error.getException() instanceof JacksonException);
        assertEquals("数据解析错误", ShadowToast.getTextOfLatestToast());

        // With the server stopped the port refuses connections, so the request fails with a
        // ConnectException even after its one retry.
        server.stop(0);
        Recorder<GetRequest<CommonResponse<Echo>>> down = new Recorder<>();
        WelbeNor.get(base + "/echo").retryCount(1).execute(down);
        await(down);
        assertFalse(down.error.isSuccessful());
        assertTrue(down.error.getException() instanceof java.net.ConnectException);
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
