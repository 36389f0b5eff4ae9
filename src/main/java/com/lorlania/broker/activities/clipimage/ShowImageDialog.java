/*
 * Shows one image from a URL in a themed dialog that closes when the image is tapped. The short
 * constructor passes the Dialog_ShowImg style to the full one, and onCreate inflates the layout
 * and loads the stored URL with Glide.
 */
package com.lorlania.broker.activities.clipimage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorlania.starmate.R;

public class ShowImageDialog extends Dialog implements View.OnClickListener {

    private String url;

    public ShowImageDialog(Context context, String url) {
        this(context, R.style.Dialog_ShowImg, url);
    }

    public ShowImageDialog(Context context, int themeResId, String url) {
        super(context, themeResId);
        this.url = url;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_showimage);
        ImageView ivImg = findViewById(R.id.iv_dialog_img);
        // A null or whitespace-only URL skips loading, leaving the image view as the layout
        // defines it.
        if (url != null && url.trim().length() > 0)
            Glide.with(ivImg).load(url).centerCrop().placeholder(R.drawable.avatar_default_custom).into(ivImg);
        ivImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_dialog_img:
                dismiss();
                break;
        }

    }
}
