/*
 * A frame that inflates a photo thumbnail with a delete badge into itself, binds both image views
 * through ButterKnife, and reports taps on the delete badge to a registered OnClicker. It passes
 * itself to the listener, so the listener can remove this exact view; taps on the photo reach
 * onClick but trigger nothing.
 */
package com.lorlania.starmate.addhousesource.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlania.starmate.R;

public class PhotoImageV extends FrameLayout {

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    private OnClicker onClicker;

    public PhotoImageV(Context context) {
        super(context);
        init(context);
    }

    public PhotoImageV(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoImageV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must come before binding, because ButterKnife looks up the two image views in the
     * hierarchy that the inflate call attaches to this frame.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.v_image_selected, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Replaces any earlier listener; passing null makes delete taps do nothing.
     */
    public void setOnclicker(OnClicker onclicker) {
        this.onClicker = onclicker;
    }

    public ImageView getIvPhoto() {
        return ivPhoto;
    }

    @OnClick({R.id.iv_photo, R.id.iv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the delete id is handled, so a photo tap falls through the switch with no
            // effect.
            case R.id.iv_delete:
                if (onClicker != null) {
                    onClicker.onDelete(this);
                }
                break;
        }
    }

    /**
     * Implemented by whoever owns the thumbnail; it receives the view whose delete badge was
     * tapped.
     */
    public interface OnClicker {
        void onDelete(PhotoImageV v);
    }
}
