// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.component.face;

import android.widget.TextView;

/** Emoji handling; this stand-in has no emoji art, so the text shows as it is. */
public class FaceManager {
    private FaceManager() {}

    /**
     * typing is ignored here; the kit's method uses it for text in an input field.
     */
    public static void handlerEmojiText(TextView textView, String text, boolean typing) {
        textView.setText(text);
    }
}
