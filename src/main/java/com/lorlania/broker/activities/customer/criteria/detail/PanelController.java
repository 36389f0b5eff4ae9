/*
 * Hosts the criteria panel in a right-gravity dialog and slides one sub-panel at a time over its
 * content area. show(View) adds a sub-panel just off the right edge and animates translationX to
 * 0, and hide(View) animates it back out and removes it when the animation ends. mSub and mSubAnim
 * track the current sub-panel and its animation, and mSubFinalX gives their direction: 0 while
 * sliding in, the container width while sliding out. Cancelling the dialog drops any sub-panel and
 * is forwarded to the criteria as a click on its cancel button.
 */
package com.lorlania.broker.activities.customer.criteria.detail;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.weex.R;

public class PanelController implements DialogInterface.OnCancelListener {

    private Dialog mDialog;
    View mSub;
    private View mView;
    private DetailCriteria mCriteria;
    private ObjectAnimator mSubAnim;
    private int mSubFinalX;
    private View mCancelButton;

    public PanelController(DetailCriteria criteria, View parent) {
        parent.setVisibility(View.GONE);
        mCriteria = criteria;
        this.mCancelButton = parent.findViewById(R.id.tv_cancel);
        mView = parent.findViewById(com.lorlania.starmate.R.id.fl_content);
        this.mDialog = new Dialog(criteria.mActivity, com.lorlania.starmate.R.style.RightSlideDialog);
        this.mDialog.setContentView(parent);
        this.mDialog.getWindow().getAttributes().gravity = Gravity.RIGHT;
        this.mDialog.setOnCancelListener(this);
    }

    public void show() {
        this.mDialog.show();
    }

    public void hide() {
        this.mDialog.dismiss();
    }

    public void show(View view) {
        if (this.mSub != view) {
            ViewGroup parent = (ViewGroup) this.mView;
            ObjectAnimator anim = this.mSubAnim;
            // The outgoing sub-panel is removed right away unless it is already sliding out. In
            // that case its end listener removes it later, and because mSub and mSubAnim will by
            // then point at the new panel, that listener leaves them alone.
            if (anim == null || !anim.isRunning() || mSubFinalX == 0) {
                parent.removeView(this.mSub);
                anim = this.mSubAnim;
                if (anim != null && anim.isRunning()) {
                    anim.cancel();
                }
            }
            int right = this.mView.getWidth();
            // Added with the container's width and full height, then animated from that width to 0
            // so it slides in from the right.
            parent.addView(view, right, ViewGroup.LayoutParams.MATCH_PARENT);
            this.mSub = view;
            this.mSubFinalX = 0;

            anim = ObjectAnimator.ofFloat(view, "translationX", right, 0f);
            this.mSubAnim = anim;
            anim.start();
        } else {
            ObjectAnimator anim = this.mSubAnim;
            // The same panel is currently sliding out. Its listeners are removed before cancel
            // because cancel also ends the animation, and the end listener would otherwise remove
            // the view. The panel then slides back in from where it stopped.
            if (anim != null && anim.isRunning() && mSubFinalX != 0) {
                anim.removeAllListeners();
                anim.cancel();
                anim = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), 0f);
                this.mSubAnim = anim;
                this.mSubFinalX = 0;
                anim.start();
            }
        }
    }

    public void hide(final View view) {
        if (this.mSub == view) {
            // Reuses the existing animator, running it from the current offset to the container
            // width.
            this.mSubFinalX = mView.getWidth();
            ObjectAnimator anim = this.mSubAnim;
            anim.setFloatValues(view.getTranslationX(), mSubFinalX);
            anim.start();
            anim.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ((ViewGroup) mView).removeView(view);
                    if (mSub == view) {
                        mSub = null;
                    }
                    if (PanelController.this.mSubAnim == animation) {
                        PanelController.this.mSubAnim = null;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
        }
    }

    /**
     * On back or an outside touch, the sub-panel is removed at once without animation, then the
     * criteria handles the event as a tap on its cancel button.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.mSub != null) {
            if (this.mSubAnim != null && this.mSubAnim.isRunning()) {
                this.mSubAnim.cancel();
            }
            ((ViewGroup)this.mView).removeView(this.mSub);
            this.mSub = null;
            this.mSubAnim = null;
        }
        mCriteria.onClick(mCancelButton);
    }
}
