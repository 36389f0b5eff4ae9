/*
 * Lays children out left to right and wraps to a new row when the next child would pass the
 * available width, optionally capped at maxRow rows. onMeasure counts the rows to size itself.
 * onLayout repeats the same walk to place each child and then writes the final bottom edge into
 * its own layout height. Row height comes from the child heights, so rows line up only when
 * children share one height.
 */
package com.lorlania.broker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorlania.starmate.R;

public class LineBreakLayout extends ViewGroup {

    /**
     * Index of the last row placed by onLayout.
     */
    public int row;
    private int VIEW_FRIST_MARGINTOP = 15; //头的上边界
    private int VIEW_MARGIN_WIDTH = 15; // 设置边界宽度
    private int VIEW_MARGIN_HEIGHT = 8; // 设置边界高度
    private int maxRow = 0;

    public LineBreakLayout(Context context) {
        super(context);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute indices 0, 1 and 2 are read as the first-row top margin, the row gap and the
        // column gap; missing ones keep the pixel defaults above.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.LineBreakLayout);
        // 读取自定义属性
        VIEW_FRIST_MARGINTOP = (int) mTypedArray.getDimension(0,
                VIEW_FRIST_MARGINTOP);
        VIEW_MARGIN_WIDTH = (int) mTypedArray.getDimension(2,
                VIEW_MARGIN_WIDTH);
        VIEW_MARGIN_HEIGHT = (int) mTypedArray.getDimension(1,
                VIEW_MARGIN_HEIGHT);

        mTypedArray.recycle();
    }

    public LineBreakLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void SetMargin(int FRIST_MARGINTOP, int MARGIN_WIDTH, int MARGIN_HEIGHT) {
        this.VIEW_FRIST_MARGINTOP = FRIST_MARGINTOP;
        this.VIEW_MARGIN_WIDTH = MARGIN_WIDTH;
        this.VIEW_MARGIN_HEIGHT = MARGIN_HEIGHT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);//父控件所占的大小
        // Starts one gap to the left so the first child gets no leading gap. Example with width
        // 300, gap 15 and children 100 wide: x runs 100, then 215, then 330, which exceeds 300, so
        // the third child opens row 1 with x reset to 100.
        int x = -VIEW_MARGIN_WIDTH;//计算子View所占的总宽度
        int row = 0;
        int cheight = 0;
        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);

            child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int childWidth = child.getMeasuredWidth();
            cheight = child.getMeasuredHeight();
            x += childWidth + VIEW_MARGIN_WIDTH;
            if (x > width) {
                row += 1;
                x = childWidth;
            }
            // With maxRow 2, reaching row 2 clamps it to 1 and stops counting, so the height
            // covers two rows.
            if (maxRow != 0 && row >= maxRow) {
                row = maxRow - 1;
                break;
            }
        }
        //根据子View 确定自己所占用的空间
        int height = row * (VIEW_MARGIN_HEIGHT + cheight) + VIEW_FRIST_MARGINTOP + cheight;
        // Height is the number of rows after the first times (gap plus child height), plus the top
        // margin and one child height, where cheight is the last measured child's height.
        setMeasuredDimension(measureWidth(widthMeasureSpec), height);
    }

    /**
     * Under UNSPECIFIED the result is 0, so every child, the first included, is wider than the
     * limit and starts a new row.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);//解析出宽度的测量模式
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.EXACTLY://可能是精确值 也可能是macth_parent
                // 父容器已经为子容器设置了尺寸,子容器应当服从这些边界
                // 不论子容器多大，都不能超出这个边界
                result = widthSize;
                break;
            case MeasureSpec.AT_MOST://at_most 也可能是wrap_content
                /* 子容器可以是声明大小内的任意大小
                 */
                result = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            default:
                break;
        }
        return result;

    }

    //摆放子控件的时候坐标其实是相对于父控件 而不是相对于屏幕
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int childCount = getChildCount();
        row = 0;
        int x = -VIEW_MARGIN_WIDTH;
        int y = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int cheight = child.getMeasuredHeight();
            x += childWidth + VIEW_MARGIN_WIDTH;
            // l and r are in the parent's coordinates, so adding l compares the running right edge
            // against this view's width.
            if (x + l > r) {
                row += 1;
                x = childWidth;
            }
            if (maxRow != 0 && row >= maxRow) {
                break;
            }
            // y is the child's bottom edge, matching the height formula in onMeasure, and x is its
            // right edge.
            y = row * (VIEW_MARGIN_HEIGHT + cheight) + VIEW_FRIST_MARGINTOP + cheight;

            //摆放子容器
            child.layout(x - childWidth, y - cheight, x, y);

        }
        // After the loop y is the bottom of the last placed child, or 0 with no children, and it
        // becomes this view's layout height.
        LayoutParams p = getLayoutParams();
        p.height = y;
        setLayoutParams(p);
    }

    public int getMaxRow() {
        return maxRow;
    }

    public void setMaxRow(int maxRow) {
        this.maxRow = maxRow;
    }
}
