/*
 * Customizes the input "more" panel by handing over its layout, pager and pager adapter together.
 */
package com.tencent.qcloud.tuikit.tuichat.setting;

import androidx.viewpager.widget.ViewPager;

import com.tencent.qcloud.tuikit.tuichat.ui.view.input.inputmore.ActionsPagerAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.inputmore.InputMoreLayout;

public interface IMInputMoreLayoutConfig {
    void config(InputMoreLayout layout, ViewPager mViewPager, ActionsPagerAdapter mPagerAdapter);
}
