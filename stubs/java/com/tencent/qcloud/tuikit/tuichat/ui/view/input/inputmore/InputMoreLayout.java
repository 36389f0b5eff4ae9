// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.inputmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit;
import com.tencent.qcloud.tuikit.tuichat.setting.IMChatSettings;

import java.util.List;

/** The "more" panel: the action pages, set up by the app's settings. */
public class InputMoreLayout extends LinearLayout {
    private final ViewPager viewPager;
    private final ActionsPagerAdapter adapter = new ActionsPagerAdapter();

    public InputMoreLayout(Context context) { this(context, null); }

    public InputMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        viewPager.setId(R.id.viewPager);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void init(List<InputMoreActionUnit> actions, ChatInfo chatInfo) {
        IMChatSettings.customizeInputMoreLayout(this, viewPager, adapter);
        adapter.setActions(actions, chatInfo);
        viewPager.setAdapter(adapter);
    }
}
