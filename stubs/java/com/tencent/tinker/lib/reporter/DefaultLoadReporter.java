/* Stand-in for Tencent Tinker (hot patching host): see TinkerApplication. No patch code is ever loaded here. */
package com.tencent.tinker.lib.reporter;

import android.content.Context;

import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

import java.io.File;

public class DefaultLoadReporter implements LoadReporter {
    protected final Context context;

    public DefaultLoadReporter(Context context) {
        this.context = context;
    }

    @Override
    public void onLoadResult(File patchDirectory, int loadCode, long cost) {
        ShareTinkerLog.i("Tinker.DefaultLoadReporter", "load result: %d, cost %d", loadCode, cost);
    }
}
