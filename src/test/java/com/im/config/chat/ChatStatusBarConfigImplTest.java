/*
 * Checks that ChatStatusBarConfigImpl, reached as a Kotlin object through INSTANCE, colours a
 * plain activity's status bar white and sets the light status bar flag, which makes the system
 * draw dark icons.
 */
package com.im.config.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatStatusBarConfigImplTest {

    @Test
    public void chatScreensGetAWhiteStatusBarWithDarkIcons() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ChatStatusBarConfigImpl.INSTANCE.onConfigActivityStatusBar(activity);

        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
        // Masking leaves a nonzero value only when that flag's bit is set, whatever other bits are
        // on.
        assertNotEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
