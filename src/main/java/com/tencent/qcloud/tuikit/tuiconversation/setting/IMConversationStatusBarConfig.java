/*
 * Callback pair that IMConversationSettings invokes to style the status bar, for an Activity or
 * for a FragmentActivity.
 */
package com.tencent.qcloud.tuikit.tuiconversation.setting;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public interface IMConversationStatusBarConfig {
    // Activity上配置StatusBar
    void onConfigActivityStatusBar(Activity activity);
    // Fragment上配置StatusBar
    void onConfigFragmentStatusBar(FragmentActivity activity, View statusBar);
}
