// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.component.camera;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;

/**
 * The kit's camera screen. The camera is a device this stand-in does not drive: the screen reports
 * to mCallBack that no picture was taken and closes.
 */
public class CameraActivity extends Activity {
    public static IUIKitCallback<Object> mCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUIKitCallback<Object> callback = mCallBack;
        if (callback != null) callback.onError("TUIChat", -1, "no camera");
        setResult(RESULT_CANCELED);
        finish();
    }
}
