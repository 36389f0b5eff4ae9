/*
 * Both entry points share one path that drops empty text and moves the toast onto the main looper
 * when called from another thread.
 */
package com;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.yh.appbasic.share.AppBasicShare;

/**
 * Toasts over the application context, from any thread; empty text shows nothing.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void toast_short(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void toast_long(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        if (TextUtils.isEmpty(text)) return;
        Runnable show = () -> Toast.makeText(AppBasicShare.getContext(), text, duration).show();
        // On the main thread the toast is shown at once; elsewhere it is posted, since a Toast
        // needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
