/*
 * Passes content type and length through from the wrapped body. While writing, it counts every
 * chunk that reaches the real sink into a Progress and posts uploadProgress to the main thread. A
 * new Progress is made on each writeTo, so a repeated write counts again from zero.
 */
package com.yh.welbenor.request.base;

import com.yh.welbenor.callback.Callback;
import com.yh.welbenor.model.Progress;
import com.yh.welbenor.utils.HttpUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and reports the bytes written to the callback's uploadProgress, on the main
 * thread.
 */
class ProgressRequestBody<T, R extends Request<T, R>> extends RequestBody {

    private final RequestBody delegate;
    private final R request;
    private final Callback<T, R> callback;

    ProgressRequestBody(RequestBody delegate, R request, Callback<T, R> callback) {
        this.delegate = delegate;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            // A length that cannot be read is reported as -1, the same as an unknown length, so
            // progress.totalSize may be -1.
            return -1;
        }
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final Progress<T, R> progress = new Progress<>();
        progress.totalSize = contentLength();
        progress.request = request;
        progress.url = request.getUrl();
        Sink counting = new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Counted only after super.write returns, so bytes that failed to reach the sink
                // are never reported.
                Progress.changeProgress(progress, byteCount, p -> HttpUtils.runOnUiThread(() -> callback.uploadProgress(progress)));
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        delegate.writeTo(buffered);
        // The buffer holds the last bytes until it is flushed; without this step they would
        // neither reach sink nor be counted.
        buffered.flush();
    }
}
