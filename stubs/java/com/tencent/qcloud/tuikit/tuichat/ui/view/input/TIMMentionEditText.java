// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.content.Context;
import android.util.AttributeSet;

public class TIMMentionEditText extends android.widget.EditText {
    public TIMMentionEditText(Context context) { super(context); }

    public TIMMentionEditText(Context context, AttributeSet attrs) { super(context, attrs); }
}
