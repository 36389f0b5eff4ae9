/*
 * Each test runs in a freshly started app whose start begins loading the API table, so the tests
 * wait on APIManager's state before reading it. post builds the log-in fields and sends them with
 * WelbeNor, collecting the response from either callback into an AtomicReference. login looks up
 * the stored encrypted password first. The stub server's store keeps state between the calls of a
 * test, which the lockout test depends on. The local waitFor idles the main looper between checks
 * and fails after 20 seconds.
 */
package com.lorlania.starmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorlania.api.APIManager;
import com.lorlania.api.DataProviderAPI;
import com.lorlania.api.IApi;
import com.lorlania.starmate.model.LoginResultInfo;
import com.lorlania.utils.PreferencesUtils;
import com.welbenor.WelbeNor;
import com.welbenor.callback.HttpCommonCallback;
import com.welbenor.exception.AccountLockedError;
import com.welbenor.exception.ChangeDeviceError;
import com.welbenor.exception.ServerResponseError;
import com.welbenor.model.CommonResponse;
import com.welbenor.token.TokenInterceptor;
import com.yh.welbenor.model.Response;
import com.yh.welbenor.request.PostRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import stubserver.StubServer;

/**
 * The app (StubServerApp: StarMateApp with key_api_host pointed at stubs/server) against the server
 * replacement: the API table it loads at start, and the log-in form as LoginActivity posts it. The
 * screen itself can't post it (its AES key is blanked), so the form carries the encrypted password
 * the server's seed holds, URL-encoded as LoginActivity encodes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox of StartChainTest, whose loads finish
public class ApiTableAndLoginTest {

    @Test
    public void appLoadsItsApiTableFromTheServerTheSettingNames() throws Exception {
        // APIManager loads the table once a process; this JVM starts the app once a test.
        waitFor(() -> !APIManager.INSTANCE.isLoadingDynamicAPI());
        // Because the test first waits for isLoadingDynamicAPI to clear, this call runs only after
        // the app's own load has ended.
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        String host = PreferencesUtils.getCommonPref().getString(APIManager.getKEY_API_HOST(), "");
        // SERVER_HOST is the stored host plus a trailing slash.
        assertEquals(host + "/", APIManager.getSERVER_HOST());
        Map<String, Object> served = StubServer.store().section("apis");
        // The cache may hold more entries, but every served key must be present with an equal
        // value.
        assertTrue(APIManager.getApiMapCache().entrySet().containsAll(served.entrySet()));
        // API getters concatenate the host and the table's path directly, with no separator added.
        assertEquals(host + served.get("systemconfigure"), new API().getGET_SYSTEM_CONFIG());
        // Every path the app reads is in the table.
        for (Method path : IApi.class.getMethods()) {
            // IApi's getters take no arguments, so each is invoked with none, and the getter's
            // name is the failure message.
            assertFalse(path.getName(), String.valueOf(path.invoke(APIManager.getIApi())).isEmpty());
        }
    }

    @Test
    public void loginAnswersWithTheSeedUserAndASessionTheNextRequestsCarry() throws Exception {
        // The device id is the one the seed binds to this phone, so the log-in is accepted.
        Response<CommonResponse<LoginResultInfo>> reply = login("13800000001", "seed-device-1001");
        LoginResultInfo user = reply.body().getData();
        assertEquals("1001", user.getUserId());
        assertEquals("王建国", user.getUserName());
        assertEquals("天河一店", user.getUDName());
        assertFalse(user.getAuthStatus().getSelectEstate());
        // The token in the server's session row for the user must be the one TokenInterceptor will
        // attach.
        String token = String.valueOf(StubServer.store().find("sessions", "user_id", "1001").get("token"));
        assertEquals(token, TokenInterceptor.INSTANCE.getMToken());

        AtomicReference<List<?>> rules = new AtomicReference<>();
        // Kotlin function types must return Unit, so the Java lambdas return Unit.INSTANCE.
        DataProviderAPI.loadCustRedRule(null, (time, list) -> {
            rules.set(list);
            return Unit.INSTANCE;
        }, msg -> Unit.INSTANCE);
        waitFor(() -> rules.get() != null);
        // Getting every row of the table back confirms the follow-up request was served.
        assertEquals(StubServer.store().table("cust_red_rules").size(), rules.get().size());
    }

    @Test
    public void loginRefusalsReachTheAppAsItsOwnErrors() throws Exception {
        // A phone bound to another device: LoginActivity offers the change of phone.
        assertTrue(login("13800000001", "another-device").getException() instanceof ChangeDeviceError);
        // Wrong passwords: the fifth in a row locks the account, and it stays locked.
        for (int i = 1; i < 5; i++) {
            // Attempts one to four are plain server errors, and a device refusal is ruled out so
            // it cannot pass as a wrong password.
            Throwable wrong = post("13800000003", "wrong", "seed-device-1003").getException();
            assertTrue(wrong instanceof ServerResponseError && !(wrong instanceof ChangeDeviceError));
        }
        // The fifth wrong attempt is refused as locked, and afterwards even the correct stored
        // password is refused the same way.
        assertTrue(post("13800000003", "wrong", "seed-device-1003").getException() instanceof AccountLockedError);
        assertTrue(login("13800000003", "seed-device-1003").getException() instanceof AccountLockedError);
    }

    /** Logs in with the encrypted password the server holds for that phone. */
    private static Response<CommonResponse<LoginResultInfo>> login(String phone, String device) throws Exception {
        // The stored pwd is already in its encrypted form, so it is sent as it stands.
        return post(phone, String.valueOf(StubServer.store().find("users", "phone", phone).get("pwd")), device);
    }

    /** The log-in form as LoginActivity.login posts it, through the app's request and response classes. */
    private static Response<CommonResponse<LoginResultInfo>> post(String phone, String encryptedPwd, String device)
            throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_name", phone);
        params.put("pwd", URLEncoder.encode(encryptedPwd, "UTF-8"));
        params.put("parcel_id", device);
        AtomicReference<Response<CommonResponse<LoginResultInfo>>> done = new AtomicReference<>();
        // The explicit type argument fixes the response type for the generic post call.
        WelbeNor.<CommonResponse<LoginResultInfo>>post(new API().getLOGIN()).params(params).execute(
                new HttpCommonCallback<CommonResponse<LoginResultInfo>, PostRequest<CommonResponse<LoginResultInfo>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<LoginResultInfo>> response) {
                        done.set(response);
                    }

                    @Override
                    public void onError(Response<CommonResponse<LoginResultInfo>> response) {
                        // super.onError runs first so the callback's own error handling still
                        // happens before the response is recorded.
                        super.onError(response);
                        done.set(response);
                    }
                }.disableLogout());
        // Callbacks run on the main looper, which waitFor idles between checks.
        waitFor(() -> done.get() != null);
        return done.get();
    }

    /** Runs the main looper until the condition holds; replies arrive on other threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 20 seconds from now, and the assertion fails the test once it passes.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // Idling runs the tasks posted to the main looper, and the short sleep gives worker
            // threads time to post replies.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
