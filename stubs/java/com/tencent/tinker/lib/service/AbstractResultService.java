/* Stand-in for Tencent Tinker (hot patching host): see TinkerApplication. No patch code is ever loaded here. */
package com.tencent.tinker.lib.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class AbstractResultService extends IntentService {
    public static final String RESULT_EXTRA = "result_extra";

    public AbstractResultService() {
        super("TinkerResultService");
    }

    public static void runResultService(Context context, PatchResult result, Class<? extends AbstractResultService> cls) {
        if (cls == null) return;
        context.startService(new Intent(context, cls).putExtra(RESULT_EXTRA, result));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        Object result = intent.getSerializableExtra(RESULT_EXTRA);
        if (result instanceof PatchResult) {
            onPatchResult((PatchResult) result);
        }
    }

    public abstract void onPatchResult(PatchResult result);
}
