/*
 * A horizontal row with content as wide as the screen and an 80 dp menu to its right, revealed by
 * scrolling the layout sideways as the finger drags. ACTION_DOWN records the start. Each move
 * scrolls by the finger's movement, lets the parent intercept only when the gesture is more
 * vertical than horizontal, and flags movement beyond 10 px. On release, openMenu or closeMenu
 * snaps to the nearer end and notifies a listener only when the open state actually changes.
 */
package com.lorlania.broker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lorlania.broker.tools.Utils;

public class FSSwipeMenuLaout extends LinearLayout {

    private static final String TAG = "SwipeMenuLaout";
    /**
     * Menu width in dp, converted with dp2px wherever it is used.
     */
    private static final int MENU_WIDTH = 80;

    private int lastX;
    private int currentX;
    private int screenWidth;
    private float lX;
    private float lY;
    private float cX;
    private float cY;
    private boolean moving;
    private boolean canOpen = true;
    /**
     * Package-private, so classes in the same package can read the open state directly.
     */
    boolean isOpen = false;
    private View mContent, mMenu;
    private OnMenuChangeListener onMenuChangeListener;

    public interface OnMenuChangeListener {
        void onChange(boolean isOpen);
    }

    public FSSwipeMenuLaout(Context context) {
        this(context, null);
    }

    public FSSwipeMenuLaout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FSSwipeMenuLaout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Builds the row in code: any existing children are removed, then the content is added at full
     * screen width followed by the fixed-width menu.
     */
    public FSSwipeMenuLaout(Context context, View contentView, View menuView) {
        this(context);
        mContent = contentView;
        mMenu = menuView;
        removeAllViews();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams contentPa = new LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams menuPa = new LayoutParams(Utils.dp2px(MENU_WIDTH), ViewGroup.LayoutParams.WRAP_CONTENT);
        mContent.setLayoutParams(contentPa);
        mMenu.setLayoutParams(menuPa);
        addView(mContent);
        addView(mMenu);

    }

    /**
     * 处理滑动，松手时根据滑动距离开启或关闭菜单
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lX = event.getX();
                lY = event.getY();
                // lX/lY keep the gesture's starting point for the axis and threshold checks. lastX
                // moves with each event so that each scroll uses only the latest change.
                lastX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                cX = event.getX();
                cY = event.getY();
                float mX = cX - lX;
                float mY = cY - lY;
                // Using the total movement since ACTION_DOWN, a mostly horizontal swipe keeps the
                // parent list from scrolling and a mostly vertical one gives the events back to
                // it.
                if (Math.abs(mX) > Math.abs(mY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (Math.abs(mX) > 10 || Math.abs(mY) > 10) {
                    moving = true;
                } else {
                    moving = false;
                }
                currentX = (int) event.getX();
                int offsetX = currentX - lastX;
                if (canOpen)
                    scrollBy(-(offsetX), 0);
                lastX = currentX;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moving = false;
                int scrollX = getScrollX();
                // Snaps at half the menu width (40 dp). At density 3 that is 120 px, so a release
                // at scrollX 150 opens and one at 90 closes.
                if (scrollX < Utils.dp2px(MENU_WIDTH) / 2) {
                    closeMenu();
                } else if (scrollX >= Utils.dp2px(MENU_WIDTH) / 2) {
                    openMenu();
                }
                break;
        }
        invalidate();
        return true;
    }

    public void openMenu() {
        // Always scrolls to the fully open position, even when the layout is already open, but
        // notifies the listener only on a change from closed to open.
        scrollTo(Utils.dp2px(MENU_WIDTH), 0);
        if (isOpen) {
            return;
        }
        isOpen = true;
        if (onMenuChangeListener != null)
            onMenuChangeListener.onChange(isOpen);
    }

    public void closeMenu() {
        scrollTo(0, 0);
        if (!isOpen) {
            return;
        }
        isOpen = false;
        if (onMenuChangeListener != null)
            onMenuChangeListener.onChange(isOpen);
    }

    /**
     * When disabled, moves are still tracked and claimed, but the layout is not scrolled. A
     * release still snaps to open or closed based on the current scroll.
     */
    public void setSwipeEnable(boolean enable) {
        canOpen = enable;
    }

    /**
     * 设置状态监听
     */
    public void setOnMenuChangeListener(OnMenuChangeListener l) {
        onMenuChangeListener = l;
    }

    /**
     * True only while a move event has gone more than 10 px from the down point. It is reset on
     * release, so callers can tell a drag from a tap.
     */
    public boolean isMoving() {
        return moving;
    }

}
