// Stands in for JsBridge over X5 (com.github.lzyzsd.jsbridge.x5): an X5 WebView with a JavaScript bridge. Native code
// registers handlers the page calls (WebViewJavascriptBridge.callHandler(name, data, callback)) and calls the page's
// handlers (callHandler). Page-to-native messages travel through "yy://" URLs that X5BridgeWebViewClient catches;
// native-to-page messages through javascript: URLs. The page side of the bridge is injected when a page finishes.
package com.github.lzyzsd.jsbridge.x5;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class X5BridgeWebView extends WebView {
    static final String SCHEME = "yy://";
    static final String RETURN_DATA = SCHEME + "return/";
    static final String QUEUE_HAS_MESSAGE = SCHEME + "__QUEUE_MESSAGE__/";
    private static final String FETCH_QUEUE = "_fetchQueue";

    /** The page side of the bridge. */
    static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var queue=[],handlers={},callbacks={},uid=1,frame=document.createElement('iframe');"
            + "frame.style.display='none';document.documentElement.appendChild(frame);"
            + "function send(m,cb){if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}"
            + "queue.push(m);frame.src='" + QUEUE_HAS_MESSAGE + "';}"
            + "var bridge={registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){send({handlerName:n,data:d},cb);},"
            + "send:function(d,cb){send({data:d},cb);},"
            + "init:function(h){bridge._default=h;},"
            + "_fetchQueue:function(){var s=JSON.stringify(queue);queue=[];"
            + "frame.src='" + RETURN_DATA + FETCH_QUEUE + "/'+encodeURIComponent(s);},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){cb(m.responseData);delete callbacks[m.responseId];}return;}"
            + "var reply;if(m.callbackId){var cid=m.callbackId;reply=function(d){send({responseId:cid,responseData:d});};}"
            + "var h=m.handlerName?handlers[m.handlerName]:bridge._default;if(h){h(m.data,reply);}}};"
            + "window.WebViewJavascriptBridge=bridge;"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=bridge;document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * Null until set, so page messages without a handler name go unanswered in this stub;
     * JsBridge's view starts with a DefaultHandler that answers them.
     */
    private BridgeHandler defaultHandler;
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    public X5BridgeWebView(Context context) {
        super(context);
        init();
    }

    public X5BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public X5BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new X5BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) messageHandlers.put(handlerName, handler);
    }

    public void unregisterHandler(String handlerName) {
        messageHandlers.remove(handlerName);
    }

    /** Handles page messages sent with no handler name. */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /** Calls the page's handler of this name; its answer comes to callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) message.put("data", data);
        } catch (JSONException ignored) {
        }
        send(message, callBack);
    }

    public void send(String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            if (data != null) message.put("data", data);
        } catch (JSONException ignored) {
        }
        send(message, callBack);
    }

    private void send(JSONObject message, CallBackFunction callBack) {
        if (callBack != null) {
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, callBack);
            try {
                message.put("callbackId", callbackId);
            } catch (JSONException ignored) {
            }
        }
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        String json = message.toString().replace("\\", "\\\\").replace("'", "\\'")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        String js = "javascript:WebViewJavascriptBridge._handleMessageFromNative('" + json + "');";
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(js);
        } else {
            post(() -> loadUrl(js));
        }
    }

    /** Called when a page has loaded: injects the page side and sends what was queued before it. */
    void onPageLoaded() {
        loadUrl(BRIDGE_JS);
        List<JSONObject> queued = startupMessages;
        startupMessages = null;
        if (queued != null) {
            for (JSONObject message : queued) dispatchMessage(message);
        }
    }

    /** The page has messages queued: ask it for them. */
    void flushMessageQueue() {
        responseCallbacks.put(FETCH_QUEUE, this::handleMessages);
        loadUrl("javascript:WebViewJavascriptBridge." + FETCH_QUEUE + "();");
    }

    /** A "yy://return/<function>/<data>" URL: the answer of the page to a javascript: call. */
    void handlerReturnData(String url) {
        String rest = url.substring(RETURN_DATA.length());
        int slash = rest.indexOf('/');
        String function = slash < 0 ? rest : rest.substring(0, slash);
        String data = slash < 0 ? "" : Uri.decode(rest.substring(slash + 1));
        CallBackFunction callBack = responseCallbacks.remove(function);
        if (callBack != null) callBack.onCallBack(data);
    }

    private void handleMessages(String data) {
        JSONArray list;
        try {
            list = new JSONArray(data);
        } catch (JSONException e) {
            return;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject message = list.optJSONObject(i);
            if (message == null) continue;
            String responseId = message.optString("responseId", null);
            if (responseId != null) {
                CallBackFunction function = responseCallbacks.remove(responseId);
                if (function != null) function.onCallBack(message.optString("responseData", null));
                continue;
            }
            final String callbackId = message.optString("callbackId", null);
            CallBackFunction reply = responseData -> {
                if (callbackId == null) return;
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    if (responseData != null) response.put("responseData", responseData);
                } catch (JSONException ignored) {
                }
                dispatchMessage(response);
            };
            String handlerName = message.optString("handlerName", null);
            BridgeHandler handler = handlerName != null ? messageHandlers.get(handlerName) : defaultHandler;
            if (handler != null) handler.handler(message.optString("data", null), reply);
        }
    }
}
