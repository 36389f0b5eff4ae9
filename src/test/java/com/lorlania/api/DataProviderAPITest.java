/*
 * Runs a JDK HttpServer on a free loopback port that answers every path with the JSON currently
 * held in answer. For each request it records the path, the decoded query params, the token header
 * and the Cookie. setUp points APIManager's host at the server, and tearDown restores the host and
 * the token and clears the saved account, since both live in static state other tests share.
 * Callbacks arrive on the main looper, so waitFor keeps draining it until a condition holds or ten
 * seconds pass.
 */
package com.lorlania.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlania.starmate.ChangeDeviceActivity;
import com.lorlania.starmate.LoginActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.LoginUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welbenor.exception.AccountLockedError;
import com.welbenor.exception.DataParseError;
import com.welbenor.exception.NeedLogoutError;
import com.welbenor.exception.ServerResponseError;
import com.welbenor.model.StringMapCommonResponse;
import com.welbenor.token.TokenInterceptor;
import com.yh.welbenor.model.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

/**
 * Requests the app's own callers build (DataProviderAPI, the change-password dialog) reach a local
 * server, pointed at by APIManager's host as the key_api_host setting does, with their params,
 * the session's token header and emp_id cookie and the common params of the app's start; the
 * server's refusals come back as the errors CommonResponseConvert maps them to.
 */
@RunWith(RobolectricTestRunner.class)
public class DataProviderAPITest {

    /** What the server saw of one request. */
    static class Seen {
        String path;
        /**
         * LinkedHashMap keeps params in request order; a repeated name keeps its last value.
         */
        Map<String, String> params = new LinkedHashMap<>();
        String token;
        String cookie;
    }

    /**
     * The server thread adds entries while the test thread reads them, so the list must allow
     * reads that overlap writes.
     */
    private final List<Seen> seen = new CopyOnWriteArrayList<>();
    /** The next answer; null sends a body that breaks off. */
    private volatile String answer;
    private HttpServer server;
    private String oldHost;
    private String oldToken;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below to build the host. A
        // backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        // Host and token are saved so that tearDown can put back exactly what the test replaced.
        oldHost = APIManager.getSERVER_HOST();
        oldToken = TokenInterceptor.INSTANCE.getMToken();
        APIManager.setSERVER_HOST("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        APIManager.setSERVER_HOST(oldHost);
        server.stop(0);
        Account.clearLoginUserInfo();
        TokenInterceptor.INSTANCE.setMToken(oldToken);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Seen s = new Seen();
        s.path = exchange.getRequestURI().getPath();
        // The raw query is split before decoding, so an encoded & or = inside a value cannot break
        // a pair. For example, keys=%5B%22A%22%5D decodes to ["A"].
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                // A limit of 2 keeps any further = in the value, and a pair without = gets an
                // empty value.
                String[] kv = pair.split("=", 2);
                s.params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
            }
        }
        s.token = exchange.getRequestHeaders().getFirst("token");
        s.cookie = exchange.getRequestHeaders().getFirst("Cookie");
        seen.add(s);
        // answer is read once, so the body and its declared length come from the same value even
        // if the test changes it meanwhile.
        String json = answer;
        byte[] bytes = (json == null ? "{\"result\":1,\"data\":{" : json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        // For the broken case the declared length exceeds the body by 100: the 20-byte fragment is
        // announced as 120 bytes, so the client reads a cut-off body and its parse fails.
        exchange.sendResponseHeaders(200, json == null ? bytes.length + 100 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.flush();
        // A handler that fails drops the connection, and with it the rest of the body.
        if (json == null) throw new IOException("connection lost");
        out.close();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling the main looper delivers the callbacks posted there, and the short sleep
            // leaves time for the network thread.
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        // Fails the test if the ten-second deadline passed without the condition holding.
        assertTrue(done.getAsBoolean());
    }

    /** loadBizParamsByKeys for one key; gives the data, or the failed response and its text. */
    private Object[] bizParams(String key) throws InterruptedException {
        AtomicReference<Object[]> result = new AtomicReference<>();
        // Both callbacks are Kotlin function types, so they return Unit.INSTANCE. Success stores
        // one element and failure two, which the tests tell apart by the element they read.
        DataProviderAPI.loadBizParamsByKeys(null, false, Collections.singletonList(key),
                ok -> {
                    result.set(new Object[]{ok});
                    return Unit.INSTANCE;
                },
                (Response<StringMapCommonResponse> failed, String msg) -> {
                    result.set(new Object[]{failed, msg});
                    return Unit.INSTANCE;
                }, null);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void bizParamsCarryKeysSessionAndCommonParamsAndServerRefusalsMapToTheirErrors() throws Exception {
        TokenInterceptor.INSTANCE.setMToken("t-42");
        // The fourth argument, 42, is what the emp_id cookie is later checked against.
        Account.saveAccount("张三", "13800000001", "", "42", "", 1, "", "E42", "");

        answer = "{\"result\":1,\"code\":0,\"msg\":\"ok\",\"data\":{\"MOBILE.CALL.OFFSET\":\"90\"}}";
        Object[] ok = bizParams("MOBILE.CALL.OFFSET");
        assertEquals("90", ((StringMapCommonResponse) ok[0]).getData().get("MOBILE.CALL.OFFSET"));
        Seen first = seen.get(0);
        // The server sees only the path, so it must be the end of the URL the app builds for this
        // call.
        assertTrue(new com.lorlania.starmate.API().getGetParamsByKeys().endsWith(first.path));
        // Keys travel as a JSON array in a single param.
        assertEquals("[\"MOBILE.CALL.OFFSET\"]", first.params.get("keys"));
        // phone_time and checksum change with every call, so only their presence is checked.
        assertNotNull(first.params.get("phone_time"));
        assertNotNull(first.params.get("checksum"));
        assertEquals("t-42", first.token);
        // startsWith allows further cookies after emp_id.
        assertTrue(first.cookie.startsWith("emp_id=42"));

        // result 0 is a refusal; its msg is the text, on any URL but login's and the verify code's.
        answer = "{\"result\":0,\"code\":0,\"msg\":\"请申请更换手机\",\"data\":null}";
        Object[] refused = bizParams("A");
        // assertSame requires exactly ServerResponseError, where later checks accept subclasses
        // through instanceof.
        assertSame(ServerResponseError.class, ((Response<?>) refused[0]).getException().getClass());
        assertEquals("请申请更换手机", refused[1]);

        // code 999 wins over result, even when data does not fit the expected type.
        answer = "{\"result\":1,\"code\":999,\"msg\":\"账号已锁定\",\"data\":\"x\"}";
        Object[] locked = bizParams("B");
        assertTrue(((Response<?>) locked[0]).getException() instanceof AccountLockedError);
        assertEquals("账号已锁定", locked[1]);

        // A null answer sends the cut-off body, which must surface as a parse error with its fixed
        // text.
        answer = null;
        Object[] broken = bizParams("C");
        assertTrue(((Response<?>) broken[0]).getException() instanceof DataParseError);
        assertEquals("数据解析错误", broken[1]);

        // codes 1, 2, 4, 5: the session is over; the app logs out and opens the login screen.
        answer = "{\"result\":0,\"code\":2,\"msg\":\"登录已失效，请重新登录\",\"data\":null}";
        Object[] expired = bizParams("D");
        assertTrue(((Response<?>) expired[0]).getException() instanceof NeedLogoutError);
        // The session is cleared and the login screen is the next activity started from the
        // application.
        assertFalse(LoginUtils.isLogin());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void verifyCodeRefusedForAnotherPhoneOffersTheDeviceChange() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tv_forget opens the change-password dialog, which the latest shown dialog then refers
        // to.
        login.findViewById(R.id.tv_forget).performClick();
        Dialog changePassword = ShadowDialog.getLatestDialog();
        ((EditText) changePassword.findViewById(R.id.et_phone)).setText("13800000001");
        answer = "{\"result\":0,\"code\":0,\"msg\":\"当前手机不是该账号绑定的手机，请申请更换手机\",\"data\":null}";
        changePassword.findViewById(R.id.tv_verify).performClick();

        // The dialog gives way to the offer of a device change, which opens ChangeDeviceActivity.
        waitFor(() -> !seen.isEmpty() && !changePassword.isShowing());
        // The phone typed into the dialog is sent as user_name.
        assertEquals("13800000001", seen.get(0).params.get("user_name"));
        // Several dialogs may have been shown, so the offer is picked as the one showing with
        // 申请更换手机 on its positive button. get() fails the test if none matches.
        Dialog offer = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.findViewById(R.id.positiveButton) instanceof TextView
                && "申请更换手机".contentEquals(((TextView) d.findViewById(R.id.positiveButton)).getText())).findFirst().get();
        offer.findViewById(R.id.positiveButton).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ChangeDeviceActivity.class.getName(), next.getComponent().getClassName());
        // The phone is passed on to ChangeDeviceActivity as the phone extra.
        assertEquals("13800000001", next.getStringExtra("phone"));
    }
}
