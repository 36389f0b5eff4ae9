/* Stand-in for Tencent Tinker (hot patching host). The served 1.9.x releases lack the API this app was built on
 * (the five-argument TinkerApplication, ShareTinkerLog); this replacement keeps the delegation of the Application
 * to its ApplicationLike and a local patch folder, and loads no patch code. */
package com.tencent.tinker.loader.shareutil;

import android.util.Log;

public final class ShareTinkerLog {
    public interface TinkerLogImp {
        void v(String tag, String fmt, Object... values);

        void d(String tag, String fmt, Object... values);

        void i(String tag, String fmt, Object... values);

        void w(String tag, String fmt, Object... values);

        void e(String tag, String fmt, Object... values);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... values);
    }

    private static TinkerLogImp imp;

    private ShareTinkerLog() { }

    public static void setTinkerLogImp(TinkerLogImp logImp) { imp = logImp; }

    public static TinkerLogImp getImpl() { return imp; }

    public static void i(String tag, String fmt, Object... values) {
        if (imp != null) imp.i(tag, fmt, values); else Log.i(tag, String.format(fmt, values));
    }

    public static void e(String tag, String fmt, Object... values) {
        if (imp != null) imp.e(tag, fmt, values); else Log.e(tag, String.format(fmt, values));
    }
}
