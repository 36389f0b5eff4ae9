/*
 * Turns a web page's download into an ACTION_VIEW intent for its URL, so another app does the
 * fetching; the user agent, headers and size are ignored.
 */
package com.lorlania.starmate.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * Hands a web page's download link to the system browser.
 */
public class MyWebViewDownLoadListener implements DownloadListener {

    private final Context mContext;

    public MyWebViewDownLoadListener(Context context) {
        mContext = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            // The intent has no new-task flag, so the context should be an Activity. With no app
            // for the URL, the event is logged and dropped.
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            com.lorlania.utils.DevLogUtils.w("MyWebViewDownLoadListener", "no app opens " + url);
        }
    }

}
