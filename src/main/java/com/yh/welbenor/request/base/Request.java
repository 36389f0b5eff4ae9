/*
 * Collects everything one call needs and turns it into an OkHttp call. The constructor seeds
 * headers, params, retry count, cache mode and cache time from the WelbeNor instance; the fluent
 * setters then adjust them. getRawCall asks the subclass for a body and an okhttp3.Request.
 * execute stores the callback before handing the request to a CacheCall, so the callback is
 * already set whenever getRawCall decides whether to wrap the body for upload progress.
 */
package com.yh.welbenor.request.base;

import com.yh.welbenor.WelbeNor;
import com.yh.welbenor.adapter.CacheCall;
import com.yh.welbenor.adapter.Call;
import com.yh.welbenor.cache.CacheMode;
import com.yh.welbenor.callback.Callback;
import com.yh.welbenor.convert.Converter;
import com.yh.welbenor.model.HttpHeaders;
import com.yh.welbenor.model.HttpParams;
import com.yh.welbenor.type.IDataType;
import com.yh.welbenor.utils.HttpUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * A request being built: url, params, headers, cache and retry settings. It starts with the common
 * params, headers, retry count and cache settings of WelbeNor; each setter returns the request
 * itself (R) for chaining. execute(callback) runs it asynchronously, adapt() gives a Call that can
 * also run it synchronously. What is not serializable (client, tag, converter, callback) is not
 * kept when the request is stored with its Progress.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> implements Serializable {
    private static final long serialVersionUID = 1L;

    protected String url;
    protected String baseUrl;
    protected int retryCount;
    protected CacheMode cacheMode;
    protected String cacheKey;
    protected long cacheTime;
    /**
     * Final and only merged into by the params setters; it is read when a request is built, so
     * later changes apply from the next getRawCall on.
     */
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    /**
     * Transient fields are lost when the request is serialized; after that, client is null and
     * getClient falls back to the WelbeNor client.
     */
    protected transient OkHttpClient client;
    protected transient Object tag;
    protected transient IDataType dataType;
    protected transient Converter<T> converter;
    protected transient Callback<T, R> callback;
    protected transient okhttp3.Request mRequest;

    /**
     * Common headers and params are copied at construction, so later changes to the WelbeNor
     * instance do not reach requests already created.
     */
    public Request(String url) {
        this.url = url;
        this.baseUrl = url;
        WelbeNor welbeNor = WelbeNor.getInstance();
        headers.put(welbeNor.getCommonHeaders());
        params.put(welbeNor.getCommonParams());
        retryCount = welbeNor.getRetryCount();
        cacheMode = welbeNor.getCacheMode();
        cacheTime = welbeNor.getCacheTime();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        // Negative counts are rejected; zero is accepted and stored.
        if (retryCount < 0) throw new IllegalArgumentException("retryCount must > 0");
        this.retryCount = retryCount;
        return (R) this;
    }

    public R client(OkHttpClient client) {
        HttpUtils.checkNotNull(client, "OkHttpClient == null");
        this.client = client;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        HttpUtils.checkNotNull(cacheKey, "cacheKey == null");
        this.cacheKey = cacheKey;
        return (R) this;
    }

    /** How long, in ms, a cached response stays valid; -1 keeps it for ever. */
    public R cacheTime(long cacheTime) {
        // Every value at or below -1 is stored as -1, so -5 becomes -1; 0 and positive values are
        // kept as given.
        this.cacheTime = cacheTime <= -1 ? -1 : cacheTime;
        return (R) this;
    }

    /** The type the cached body is read back as. */
    public R dataType(IDataType dataType) {
        this.dataType = dataType;
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        HttpUtils.checkNotNull(converter, "converter == null");
        this.converter = converter;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R removeHeader(String key) {
        headers.remove(key);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        this.params.put(params, isReplace);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, float value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, double value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, boolean value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    public R params(String key, File file, String fileName) {
        params.put(key, file, fileName);
        return (R) this;
    }

    /**
     * Common params were copied into this same params at construction, so they can be removed here
     * too.
     */
    public R removeParam(String key) {
        params.remove(key);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Object getTag() {
        return tag;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** The cache key: the one set, else the url with its text params. */
    public String getCacheKey() {
        return cacheKey != null ? cacheKey : HttpUtils.createUrlFromParams(baseUrl, params.urlParamsMap);
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public IDataType getDataType() {
        return dataType;
    }

    public HttpParams getParams() {
        return params;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public Callback<T, R> getCallback() {
        return callback;
    }

    public OkHttpClient getClient() {
        // A client set through client() takes priority; otherwise the shared WelbeNor client is
        // used.
        return client != null ? client : WelbeNor.getInstance().getClient();
    }

    public okhttp3.Request getRequest() {
        return mRequest;
    }

    public abstract String getMethod();

    protected abstract RequestBody generateRequestBody();

    protected abstract okhttp3.Request generateRequest(RequestBody requestBody);

    /** Builds the OkHttp call; with a callback, the body reports its upload progress to it. */
    public okhttp3.Call getRawCall() {
        RequestBody body = generateRequestBody();
        // Only a non-null body with a callback is wrapped, so a NoBodyRequest, or a call built
        // through adapt() without execute, reports no upload progress.
        if (body != null && callback != null) {
            body = new ProgressRequestBody<>(body, (R) this, callback);
        }
        // mRequest keeps the most recently built request for getRequest; each getRawCall builds
        // body and request anew.
        mRequest = generateRequest(body);
        return getClient().newCall(mRequest);
    }

    protected okhttp3.Request.Builder generateRequestBuilder(String url) {
        // header() replaces any value already set for that name, so each key in headersMap appears
        // once on the request.
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    public Call<T, R> adapt() {
        // Each call wraps this same request in a new CacheCall, so all of them share the request's
        // state.
        return new CacheCall<>((R) this);
    }

    /**
     * Runs the request off the main thread and reports to the callback on it. Without a converter
     * set on the request, the callback converts the response.
     */
    public void execute(Callback<?, ?> callback) {
        HttpUtils.checkNotNull(callback, "callback == null");
        // Stored before adapt() so that any getRawCall made after this point sees the callback and
        // wraps the body for progress.
        this.callback = (Callback<T, R>) callback;
        adapt().execute(this.callback);
    }
}
