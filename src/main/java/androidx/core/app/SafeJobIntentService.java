/*
 * Wraps JobIntentService so subclasses get the guarded dequeue; enqueueWork only forwards.
 */
package androidx.core.app;

import android.content.Context;
import android.content.Intent;

/**
 * A JobIntentService that survives the SecurityException some devices throw when a finished job's
 * work is dequeued after the job was stopped: the work is then dropped instead of crashing.
 */
public abstract class SafeJobIntentService extends JobIntentService {

    public static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
        JobIntentService.enqueueWork(context, cls, jobId, work);
    }

    /**
     * dequeueWork is package-private in JobIntentService, so overriding it needs this class to sit
     * in androidx.core.app.
     */
    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }
}
