// Stand-in for the TUIKit core module (com.tencent.qcloud.tuicore), which no registry serves.
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.R;

/** A title bar: back icon on the left, title in the middle, an unread count and a right icon with its word, shown once it has a listener. */
public class TitleBarLayout extends LinearLayout {
    private final ImageView leftIcon;
    private final TextView middleTitle;
    private final UnreadCountTextView unreadCountTextView;
    private final ImageView rightIcon;
    private final TextView rightTitle;

    public TitleBarLayout(Context context) { this(context, null); }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftIcon = new ImageView(context);
        unreadCountTextView = new UnreadCountTextView(context);
        middleTitle = new TextView(context);
        middleTitle.setGravity(Gravity.CENTER);
        rightIcon = new ImageView(context);
        rightTitle = new TextView(context);
        addView(leftIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(unreadCountTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(middleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(rightTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getLeftIcon() { return leftIcon; }

    public void setLeftIcon(int resId) { leftIcon.setImageResource(resId); }

    public TextView getMiddleTitle() { return middleTitle; }

    public UnreadCountTextView getUnreadCountTextView() { return unreadCountTextView; }

    public ImageView getRightIcon() { return rightIcon; }

    public void setOnLeftClickListener(View.OnClickListener listener) { leftIcon.setOnClickListener(listener); }

    /**
     * Besides the listener, this sets the right icon and word, so attaching a listener also fills
     * the right side; the kit's method only attaches the listener.
     */
    public void setOnRightClickListener(View.OnClickListener listener) {
        rightIcon.setImageResource(R.mipmap.ic_point_more);
        rightTitle.setText("详情");
        rightIcon.setOnClickListener(listener);
        rightTitle.setOnClickListener(listener);
    }
}
