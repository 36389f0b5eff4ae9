// Stands in for the uni-app mini-program SDK (io.dcloud). There is no mini-program runtime here: the SDK initialises,
// releases a mini program's wgt package (a zip) into <files>/apps/<appid>, tells whether one is released, and on
// startApp records it as the running one (nothing is shown) and hands the app the events its www/manifest.json says
// the program sends on start ("launch_events": event and data), through the app's event callback.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    public interface IDCUNIMPPreInitCallback {
        void onInitFinished(boolean isSuccess);
    }

    public interface ICallBack {
        Object onCallBack(int code, Object msg);
    }

    public interface IUniMPOnCloseCallBack {
        void onClose(String appid);
    }

    public interface IOnUniMPEventCallBack {
        void onUniMPEventReceive(String event, Object data, DCUniMPJSCallback callback);
    }

    private Context context;
    private boolean initialized;
    private String runningAppId;
    /**
     * This is kept but never called here, since no mini program runs that could close. The SDK
     * calls it when a running one is closed.
     */
    private IUniMPOnCloseCallBack closeCallBack;
    private IOnUniMPEventCallBack eventCallBack;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, DCSDKInitConfig config, IDCUNIMPPreInitCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        initialized = true;
        // Initialisation always reports success here, posted to the main thread. The SDK reports
        // its real outcome.
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(true));
    }

    public boolean isInitialize() {
        return initialized;
    }

    public String getAppBasePath(Context context) {
        return new File(context.getFilesDir(), "apps").getAbsolutePath();
    }

    public boolean isExistsApp(String appid) {
        return context != null && new File(getAppBasePath(context), appid).isDirectory();
    }

    /** Unzips the wgt into the app's run path; the callback hears 1 and the path, or -1 and the error. */
    public void releaseWgtToRunPathFromePath(String appid, String wgtPath, ICallBack callBack) {
        File target = new File(getAppBasePath(context), appid);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(wgtPath))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                if (!out.getCanonicalPath().startsWith(target.getCanonicalPath())) throw new IOException("bad entry " + entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                copy(zip, out);
            }
            if (!target.isDirectory() && !target.mkdirs()) throw new IOException("cannot create " + target);
            if (callBack != null) callBack.onCallBack(1, target.getAbsolutePath());
        } catch (IOException e) {
            if (callBack != null) callBack.onCallBack(-1, e.getMessage());
        }
    }

    private static void copy(InputStream in, File out) throws IOException {
        try (OutputStream o = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) o.write(buffer, 0, n);
        }
    }

    public void startApp(Context context, String appid, Class<?> splashClass, String redirectPath, JSONObject arguments) throws Exception {
        if (!initialized) throw new IllegalStateException("DCUniMPSDK is not initialized");
        if (!isExistsApp(appid)) throw new IllegalStateException("mini program " + appid + " is not released");
        // splashClass, redirectPath and arguments are ignored here. The SDK would show that
        // splash, open that page and pass the arguments to the mini program.
        runningAppId = appid;
        File manifest = new File(getAppBasePath(context), appid + "/www/manifest.json");
        if (!manifest.isFile() || eventCallBack == null) return;
        JSONObject program = new JSONObject(new String(java.nio.file.Files.readAllBytes(manifest.toPath()), "UTF-8"));
        org.json.JSONArray events = program.optJSONArray("launch_events");
        for (int i = 0; events != null && i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            IOnUniMPEventCallBack target = eventCallBack;
            // When the app answers through the callback, the answer only goes to the log here. The
            // SDK would send it back to the mini program's JavaScript.
            new Handler(Looper.getMainLooper()).post(() -> target.onUniMPEventReceive(event.optString("event"),
                    event.optJSONObject("data"), answer -> android.util.Log.i("DCUniMPSDK", appid + " got " + answer)));
        }
    }

    public String getRuningAppid() {
        return runningAppId;
    }

    public void setUniMPOnCloseCallBack(IUniMPOnCloseCallBack callBack) {
        this.closeCallBack = callBack;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        this.eventCallBack = callBack;
    }
}
