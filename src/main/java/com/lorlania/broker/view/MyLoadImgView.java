/*
 * Shows the loading_spin image rotating with the rotate animation. The attribute constructor
 * starts spinning at once, while the plain constructor only loads the animation. CancleImg hides
 * the image and stops the animation, and ShowImg restarts it.
 */
package com.lorlania.broker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lorlania.starmate.R;

public class MyLoadImgView extends ImageView {
    /**
     * Loaded in both constructors, so ShowImg always has an animation to start.
     */
    Animation hyperspaceJumpAnimation;

    public MyLoadImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.loading_spin);
        initImageView(context);
    }

    public MyLoadImgView(Context context) {
        super(context);
        setImageResource(R.drawable.loading_spin);
        hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
    }

    private void initImageView(Context context) {
        hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
        startAnimation(hyperspaceJumpAnimation);
    }

    public void CancleImg() {
        setVisibility(View.INVISIBLE);
        clearAnimation();
    }

    public void ShowImg() {
        startAnimation(hyperspaceJumpAnimation);
        setVisibility(View.VISIBLE);
    }
}
