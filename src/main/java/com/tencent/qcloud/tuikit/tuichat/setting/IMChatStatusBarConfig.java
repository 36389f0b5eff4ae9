/*
 * Hooks for styling the status bar of a chat screen, either activity-hosted or fragment-hosted.
 */
package com.tencent.qcloud.tuikit.tuichat.setting;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public interface IMChatStatusBarConfig {
    void onConfigActivityStatusBar(Activity activity);

    void onConfigFragmentStatusBar(FragmentActivity fragmentActivity, View rootView);
}
