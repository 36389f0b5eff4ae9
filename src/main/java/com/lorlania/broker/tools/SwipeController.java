/*
 * Turns a horizontal drag on a list row's target view into a swipe that reveals a menu behind it,
 * and snaps the row open or closed with an animation when the finger lifts. The touch handler
 * follows each gesture from down to up: it tracks velocity, starts a drag only after a mostly
 * horizontal move past the touch slop, and posts itself as a delayed runnable so that a long press
 * can reach the enclosing ListView's item listener instead. The menu's first layout gives the open
 * offset, and that value bounds both dragging and animation. Controllers that share one
 * CurrentMenu holder keep at most one menu open, because opening one closes the previous one.
 */
package com.lorlania.broker.tools;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorlania.starmate.StarMateAppReally;

public class SwipeController implements View.OnTouchListener, View.OnLayoutChangeListener, Runnable {
    /**
     * Delay before the posted run() fires a long press, when ACTION_DOWN is not followed by a drag
     * start or a release.
     */
    private static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout(); // 长按的时间阀值
    /**
     * Milliseconds of animation per pixel moved. At density 2.0 this is 2.5, so a 200 px slide
     * lasts 500 ms.
     */
    private static float sAnimationDurationFactor = 5.0f / Resources.getSystem().getDisplayMetrics().density;
    private VelocityTracker mVelocityTracker; // 速度测量
    /**
     * Holder shared with other controllers, used to find and close whichever menu is currently
     * open.
     */
    private CurrentMenu mCurrentMenu;
    private ObjectAnimator mAnimator; // 用于动画
    private View mMenu; //菜单
    private View mTarget;
    private float
            mLastX, // 上一次touch时的X值
            mLastY; // 上一次touch时的Y值
    /**
     * A negative value (menu left minus right), for example -200 for a 200 px wide menu; a
     * translationX of 0 means closed.
     */
    private int mMaxOffset; // 菜单滑出的最大距离
    private boolean
            // 是否在拖拽状态
            inDrag,
            isLongClicked;
    private final int
            TOUCH_SLOP_SQUARE, // 移动距离的平方，用于确定是不是移动
            MIN_VELOCITY, // 滑动的最小速度，用于手动滑动时快速确定菜单打开或关闭
            MAX_VELOCITY;// 滑动的最大速度，用于速度测量

    /**
     * One instance is passed to every controller in a list, so that they share a single "open"
     * slot.
     */
    public static class CurrentMenu {
        public SwipeController mCurrent;
    }

    public SwipeController(View target, View menu, CurrentMenu currentMenu) {
        ViewConfiguration conf = ViewConfiguration.get(target.getContext());
        int touchSlop = conf.getScaledTouchSlop();
        TOUCH_SLOP_SQUARE = touchSlop * touchSlop;
        MIN_VELOCITY = conf.getScaledMinimumFlingVelocity();
        MAX_VELOCITY = conf.getScaledMaximumFlingVelocity();
        mCurrentMenu = currentMenu;
        mTarget = target;
        mMenu = menu;
        // Animates the target's translationX. Each use replaces the end value with setFloatValues
        // and starts from the current translation.
        mAnimator = ObjectAnimator.ofFloat(target, "translationX", 0);
        // The menu's width is not known until it is laid out, so mMaxOffset is filled in by
        // onLayoutChange.
        menu.addOnLayoutChangeListener(this);
        // The menu starts closed, so its buttons must not take taps until the row is opened.
        setMenuClickable(false);
    }

    // 设置是不是响应点击事件，开启菜单时可以使得触摸开启的menu关闭
    private void setMenuClickable(boolean clickable) {
        mMenu.setClickable(clickable);
        if (mMenu instanceof ViewGroup) {
            final ViewGroup child = (ViewGroup) mMenu;
            final int size = child.getChildCount();
            for (int i = 0; i < size; i++)
                child.getChildAt(i).setClickable(clickable);
        }
        // Opening this menu closes the previously open one with an animation and claims the shared
        // slot. Closing clears the slot only if this controller holds it.
        SwipeController current = mCurrentMenu.mCurrent;
        if (clickable) {
            if (null != current && current != this)
                current.animateMenu(false);
            mCurrentMenu.mCurrent = this;
        } else if (current == this)
            mCurrentMenu.mCurrent = null;
    }

    // 为target设置touch事件监听 用于拖拽移动
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (null == mVelocityTracker)
            mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                // A touch during the snap animation stops the animation and continues the drag
                // from the current translation.
                if (mAnimator.isRunning()) {
                    inDrag = true;
                    mAnimator.cancel();
                }
                isLongClicked = false;
                // Cancelled in ACTION_MOVE when a drag starts and again in ACTION_UP/CANCEL. If
                // neither happens within the timeout, run() fires the long press.
                StarMateAppReally.runOnUiThread(this, LONG_PRESS_TIMEOUT); // 用于长按处理
                break;
            case MotionEvent.ACTION_MOVE:
                // After a long press, the rest of the gesture is returned unhandled.
                if (isLongClicked) return false;  // 判断如果长按之后就不做处理
                float x = event.getX();
                float y = event.getY();
                float dx = x - mLastX;
                if (inDrag) {
                    x = mTarget.getTranslationX() + dx;
                    // Clamps the translation to the range mMaxOffset to 0, so the row slides left
                    // at most the menu's width and never moves right of its resting place.
                    x = Math.max(mMaxOffset, x);
                    x = Math.min(0, x);
                    mTarget.setTranslationX(x);
                    mLastX = event.getX();
                    mLastY = event.getY();
                } else {
                    float dy = y - mLastY;
                    dx = dx * dx;
                    dy = dy * dy;
                    // Squared distances are compared so no square root is needed. A drag starts
                    // only past the slop and when the horizontal part is larger than the vertical
                    // one, so vertical list scrolling still works.
                    if ((dx + dy) > TOUCH_SLOP_SQUARE && dx > dy) {
                        inDrag = true;
                        StarMateAppReally.removeRunnable(this);
                        mLastX = event.getX();
                        mLastY = event.getY();
                        // Stops the ListView from intercepting the events that follow and turning
                        // the swipe into a scroll.
                        mTarget.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isLongClicked) return false;
                StarMateAppReally.removeRunnable(this);
                VelocityTracker vt = mVelocityTracker;
                // Velocity in pixels per second, capped at the system maximum fling speed.
                vt.computeCurrentVelocity(1000, MAX_VELOCITY);
                float xVelocity = vt.getXVelocity();
                x = mTarget.getTranslationX();
                if (inDrag) {
                    if (Math.abs(xVelocity) > MIN_VELOCITY) { // 期待打开或关闭
                        // A fling to the right while the row is at least partly open animates it
                        // closed. The duration is in proportion to the distance left to travel.
                        if (x < 0 && xVelocity > 0) { // 该关闭
                            mAnimator.setFloatValues(0);
                            mAnimator.setDuration((int) (-x * sAnimationDurationFactor));
                            mAnimator.start();
                        } else if (x > mMaxOffset && xVelocity < 0) { // 该开启
                            mAnimator.setFloatValues(mMaxOffset);
                            mAnimator.setDuration((int) ((x - mMaxOffset) * sAnimationDurationFactor));
                            mAnimator.start();
                        }
                        // Clickability follows the fling direction: a leftward fling makes the
                        // menu clickable (open) and a rightward one makes it not clickable
                        // (closed).
                        setMenuClickable(xVelocity < 0);
                    } else if (x > mMaxOffset / 2) { // 关闭
                        mAnimator.setFloatValues(0);
                        mAnimator.setDuration((int) (-x * sAnimationDurationFactor * 2));
                        mAnimator.start();
                        setMenuClickable(false);
                    } else { // 开启
                        mAnimator.setFloatValues(mMaxOffset);
                        mAnimator.setDuration((int) ((x - mMaxOffset) * sAnimationDurationFactor * 2));
                        mAnimator.start();
                        setMenuClickable(true);
                    }
                    inDrag = false;
                } else if (x != 0.0f) {
                    // A tap, without a drag, on a row that is not at rest closes the menu instead
                    // of clicking the item.
                    animateMenu(false); // 菜单处于打开状态时，点击将其关闭
                } else if(event.getActionMasked()==MotionEvent.ACTION_UP) {
                    // A tap on a closed row is passed on as a normal item click. This assumes the
                    // target's parent is the row and the row's parent is the ListView.
                    View parentView = (View) mTarget.getParent();
                    ListView listView = (ListView) parentView.getParent();
                    int position = listView.getPositionForView(parentView);
                    listView.performItemClick(parentView, position, position);
                }
                if (null != mVelocityTracker) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
        }
        // Every event is claimed so that the listener keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int oldl, int oldt, int oldr, int oldb) {
        // The listener is removed first, so mMaxOffset is taken from the menu's first layout only.
        mMenu.removeOnLayoutChangeListener(this); // 只获得一次mMaxOffset
        mMaxOffset = l - r;
    }

    public void setMenuVisible(boolean visible) {
        if (mAnimator.isRunning())
            mAnimator.cancel();
        // Jumps straight to open or closed without animation, for example when a recycled row is
        // bound.
        mTarget.setTranslationX(visible ? mMaxOffset : 0.0f);
        setMenuClickable(visible);
    }

    /**
     * 通过动画开启/关闭菜单
     **/
    public void animateMenu(boolean visible) {
        if (mAnimator.isRunning())
            mAnimator.cancel();
        // Returns early when the row is already at the requested position, so no zero-length
        // animation runs and clickability stays the same.
        float target = mTarget.getTranslationX(), offset = visible ? mMaxOffset : 0.0f;
        if (target == offset)
            return;
        mAnimator.setFloatValues(offset);
        mAnimator.setDuration((int) Math.abs((offset - target) * sAnimationDurationFactor));
        mAnimator.start();
        setMenuClickable(visible);
    }

    @Override
    public void run() {
        // Long-press path, posted from ACTION_DOWN. isLongClicked is set only when the ListView
        // has a long-click listener, so without one the gesture goes on as usual.
        View parentView = (View) mTarget.getParent();
        ListView listView = (ListView) parentView.getParent();
        AdapterView.OnItemLongClickListener listener = listView.getOnItemLongClickListener();
        if (null != listener) {
            int position = listView.getPositionForView(parentView);
            listener.onItemLongClick(listView, parentView, position, position);
            isLongClicked = true;
        }
    }
}
