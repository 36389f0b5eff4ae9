/*
 * A centred, single-line text title that cuts long text with an ellipsis at the end. It sets its
 * text colour from the navigator's callbacks: the selected colour when selected, the normal colour
 * when deselected, and a blend of the two while its page is scrolled away from or toward. The two
 * colours come only from the setters.
 */
package com.lorlania.broker.view.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.lorlania.broker.view.indicator.buildins.ArgbEvaluatorHolder;
import com.lorlania.broker.view.indicator.buildins.UIUtil;
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A text title whose colour moves between the normal and the selected colour as its page is
 * scrolled to or away from.
 */
public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {

    protected int mSelectedColor;
    protected int mNormalColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10dp of padding on the left and right, and none at the top and bottom.
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // leavePercent 0 gives the selected colour and 1 gives the normal colour. At 0.25 the
        // colour is a quarter of the way toward normal.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // The reverse of onLeave: enterPercent 0 gives the normal colour and 1 gives the selected
        // colour.
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        // The setters only store the colour; the text changes at the next callback.
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
