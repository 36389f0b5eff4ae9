/*
 * Exercises JsonRequest outside a RequestQueue by calling its parse and delivery methods directly.
 * A GET folds the parameter map into the URL query in insertion order, percent-encoded as UTF-8. A
 * response body is parsed to JSON and passed to the filter. A refusal's ProtocolError carries the
 * server JSON back through the ResponseHandler callback. A body that is not JSON yields a Volley
 * ParseError, even with no filter given.
 */
package com.lorlania.network.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JsonRequestTest {

    /** The app's filter shape: "result" 1 is a success, anything else a refusal carrying "msg". */
    private static final Filter<JSONObject> RESULT_FILTER = (json, response) -> json.optInt("result") == 1
            ? Response.success(json, HttpHeaderParser.parseCacheHeaders(response))
            : Response.<JSONObject>error(new ProtocolError(json, response));

    private static NetworkResponse answer(String body) {
        // The Content-Type declares UTF-8, matching how the body bytes are encoded.
        return new NetworkResponse(200, body.getBytes(StandardCharsets.UTF_8),
                Collections.singletonMap("Content-Type", "application/json; charset=utf-8"), false);
    }

    @Test
    public void getSendsParamsInTheQueryAndARefusalReachesTheCallbackWithTheServerJson() {
        // The three slots hold the json, headers and error the callback receives.
        final Object[] got = new Object[3];
        // The cast picks the ResponseHandler constructor overload for Callback, since the class
        // also accepts other callback types such as DataCallback.
        ResponseHandler handler = new ResponseHandler((Callback) (json, headers, error) -> {
            got[0] = json;
            got[1] = headers;
            got[2] = error;
        }, null);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_id", "7");
        params.put("keyword", "花园 小区");
        JsonRequest request = new JsonRequest(com.android.volley.Request.Method.GET, "http://127.0.0.1/api/list",
                params, handler, RESULT_FILTER, false);
        // Spaces become %20 rather than +, and the Chinese keyword becomes its UTF-8 bytes in
        // percent form.
        assertEquals("http://127.0.0.1/api/list?user_id=7&keyword=%E8%8A%B1%E5%9B%AD%20%E5%B0%8F%E5%8C%BA", request.getUrl());

        Response<JSONObject> refused = request.parseNetworkResponse(answer("{\"result\":0,\"msg\":\"无权限\"}"));
        assertFalse(refused.isSuccess());
        // The error goes to the handler as Volley would deliver it. The callback sees both the
        // ProtocolError with the server's msg and the server JSON in the json slot.
        handler.onErrorResponse(refused.error);
        ProtocolError error = (ProtocolError) got[2];
        assertEquals("无权限", error.msg);
        assertEquals(0, ((JSONObject) got[0]).optInt("result"));

        Response<JSONObject> ok = request.parseNetworkResponse(answer("{\"result\":1,\"data\":[]}"));
        assertTrue(ok.isSuccess());
        // deliverResponse is protected in Volley's Request, so it is reachable from this test only
        // because both share a package. After a success the error slot is null.
        request.deliverResponse(ok.result);
        assertNull(got[2]);
        assertEquals(1, ((JSONObject) got[0]).optInt("result"));
    }

    @Test
    public void textThatIsNoJsonIsAParseError() {
        // A POST with null params, a no-op DataCallback and no filter at all.
        JsonRequest request = new JsonRequest(com.android.volley.Request.Method.POST, "http://127.0.0.1/api",
                null, new ResponseHandler((DataCallback) json -> { }, null), null, false);
        VolleyError error = request.parseNetworkResponse(answer("<html>")).error;
        assertTrue(error instanceof com.android.volley.ParseError);
    }
}
