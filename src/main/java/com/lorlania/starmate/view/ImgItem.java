/*
 * Image slot for a picture grid that shows an UploadFile's image, an add button, a delete button
 * and an upload status label, choosing among them by the file's id, URI and state. Callers bind
 * data with setWhichView, which routes to justShow for images not yet uploaded or to setState for
 * uploaded ones; justShow can also be called directly for display only. Clicks on the three inner
 * views are forwarded to an OnImgItemClicker with this item as the argument, so the listener can
 * read the bound file back through getUploadFile.
 */
package com.lorlania.starmate.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorlania.starmate.R;
import com.lorlania.starmate.uploadutils.UploadFile;
import com.lorlania.starmate.util.ui.ImageUtil;

import java.io.File;

/**
 * 带删除按钮的图片item，还具备上传状态显示的功能【上传中、上传完成、等待上传、上传失败、压缩失败】
 *
 * */
public class ImgItem extends FrameLayout implements View.OnClickListener{

    private Context context;

    private TextView tvAdd;
    private TextView tvState;
    private ImageView ivDel;
    private OnImgItemClicker onImgItemClicker;
    private ImageView ivPhoto;
    /**
     * Last UploadFile passed to justShow or setWhichView, possibly null; getUploadFile returns it.
     */
    private UploadFile mUploadFile;

    public ImgItem(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ImgItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    /**
     * Inflates the layout into this FrameLayout and wires the three clickable children to onClick;
     * both constructors run it after storing the context.
     */
    private void init(){
        LayoutInflater.from(context).inflate(R.layout.v_image_selected,this);

        tvAdd = (TextView) findViewById(R.id.tv_add_btn);
        tvState = (TextView) findViewById(R.id.tv_tips);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        ivDel = (ImageView) findViewById(R.id.iv_delete);
        ivDel.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
    }

    /**
     * Read-only display that hides the status, delete and add views and shows just the photo;
     * value must be non-null because its URI is read.
     */
    public void justShow(UploadFile value){
        this.mUploadFile=value;
        tvState.setVisibility(GONE);
        ivDel.setVisibility(GONE);
        ivPhoto.setVisibility(VISIBLE);
        tvAdd.setVisibility(GONE);

        if(!TextUtils.isEmpty(value.getUri())){
            if(value.getUri().startsWith("http")){
                Glide.with(ivPhoto).
                        load(value.getUri())
                        .centerCrop()
                        .placeholder(R.drawable.default_img)
                        .into(ivPhoto);
            }else {
                Glide.with(ivPhoto)
                        .load(Uri.fromFile(new File(value.getUri())))
                        .centerCrop()
                        .placeholder(R.drawable.default_img)
                        .into(ivPhoto);

            }
        }else{
            // An empty URI is handed to ImageUtil with an empty path instead of going through
            // Glide.
            ImageUtil.displayLocalImage("",ivPhoto);
        }
    }

    /**
     * Picks one of three looks: null hides all four children, no id shows the image or an empty
     * add slot, and an id shows the image plus the status label and delete button.
     */
    public void setWhichView(UploadFile value){
        this.mUploadFile=value;
        if(value!=null){


            if(value.get_id()==null){ //还没有上传的id
                if(!TextUtils.isEmpty(value.getUri())){
                    justShow(value);
                }else{
                    tvState.setVisibility(GONE);
                    ivDel.setVisibility(GONE);
                    ivPhoto.setVisibility(VISIBLE);
                    tvAdd.setVisibility(VISIBLE);
                    // Clears any image left from an earlier bind so the add button sits over an
                    // empty photo area.
                    ivPhoto.setImageDrawable(null);
                }
                return;
            }else{ //已有上传的id，显示上传状态
                tvState.setVisibility(VISIBLE);
                ivDel.setVisibility(VISIBLE);
                ivPhoto.setVisibility(VISIBLE);
                tvAdd.setVisibility(GONE);
                if(!TextUtils.isEmpty(value.getUri())){
                    if(value.getUri().startsWith("http")){
                        Glide.with(ivPhoto).
                                load(value.getUri())
                                .centerCrop()
                                .placeholder(R.drawable.default_img)
                                .into(ivPhoto);
                    }else {
                        Glide.with(ivPhoto)
                                .load(Uri.fromFile(new File(value.getUri())))
                                .centerCrop()
                                .placeholder(R.drawable.default_img)
                                .into(ivPhoto);

                    }
                }else {
                    ImageUtil.displayLocalImage("",ivPhoto);
                }
                // Runs after the visibility setup above so that a failed upload (state 3) can hide
                // the delete button again.
                setState(value.getState());
                return;
            }

        }else {
            tvState.setVisibility(GONE);
            ivDel.setVisibility(GONE);
            ivPhoto.setVisibility(GONE);
            tvAdd.setVisibility(GONE);
        }

    }





    /**
     * Maps the state code to label text, colors and icon: 1 hides the label, 3 and 4 show red
     * failure styles, 0 shows uploading, and any other value shows waiting. Only states 0, 3 and 4
     * touch the delete button; 1 and the fallback leave it as it was.
     */
    public void setState(int state) {

        Resources resources = context.getResources();
        int color = resources.getColor(R.color.red_trans50);
        int color1 = resources.getColor(R.color.black_trans50);

        if (state == 1) {
            //上传完成
            tvState.setVisibility(GONE);
        } else if (state == 3) {
            //上传失败
            tvState.setVisibility(VISIBLE);

            // Failure with a retry prompt; delete is hidden here, whereas compression failure
            // (state 4) keeps it visible.
            tvState.setText("点击重传");

            Drawable drawable = resources.getDrawable(R.mipmap.upload_fail_tip);
            tvState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvState.setBackgroundColor(color);
            tvState.setTextColor(resources.getColor(R.color.red_text));
            ivDel.setVisibility(GONE);
        } else if (state == 0) {
            //上传中
            tvState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvState.setVisibility(VISIBLE);
            tvState.setText("上传中...");
            tvState.setBackgroundColor(color1);
            tvState.setTextColor(resources.getColor(R.color.white));
            ivDel.setVisibility(VISIBLE);
        }else if(4==state){
            //压缩失败
            tvState.setVisibility(VISIBLE);
            tvState.setText("压缩失败");
            Drawable drawable = resources.getDrawable(R.mipmap.upload_fail_tip);
            tvState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvState.setBackgroundColor(color);
            tvState.setTextColor(resources.getColor(R.color.red_text));
            ivDel.setVisibility(VISIBLE);
        }
        else {
            tvState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvState.setVisibility(VISIBLE);
            tvState.setText("待上传");
            tvState.setBackgroundColor(color1);
            tvState.setTextColor(resources.getColor(R.color.white));
        }
    }


    /**
     * Each branch forwards this ImgItem rather than the clicked child, so listeners can call
     * getUploadFile; clicks are dropped while no listener is set.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_add_btn:
                if (onImgItemClicker != null) {
                    onImgItemClicker.onAddClick(this);
                }
                break;
            case R.id.iv_delete:
                if (onImgItemClicker != null) {
                    onImgItemClicker.onDeleteClick(this);
                }
                break;
            case R.id.iv_photo:
                if(onImgItemClicker!=null){
                    onImgItemClicker.onPhotoClick(this);
                }
                break;
            default:
                break;
        }
    }

    public UploadFile getUploadFile(){
        return mUploadFile;
    }


    public void setOnImgItemClicker(OnImgItemClicker listener) {
        this.onImgItemClicker = listener;
    }


    /**
     * Callback that receives the ImgItem whose photo, delete or add view was tapped.
     */
    public interface OnImgItemClicker {
        void onPhotoClick(View v);
        void onDeleteClick(View v);
        void onAddClick(View v);
    }
}
