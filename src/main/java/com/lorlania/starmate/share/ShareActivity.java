/*
 * Shows a bottom-sheet share panel and sends content to SMS/MMS, QQ, WeChat friends, WeChat
 * Moments or the system chooser. The panel runs in one of three modes, picked by the "share_type"
 * extra: local image paths, a list of remote images, or a link card described by a ShareInfo.
 * initView reads the extras, adapts the layout and prepares either mImageUris or shareBitmap. The
 * click handlers then branch on the same mode and reuse that state. Image-list handlers first load
 * URIs through ShareImageLoader and cache them in mImageUris, so a repeat click skips the reload.
 * Almost every share path ends in close(), which goes through the animated finish().
 */
package com.lorlania.starmate.share;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateWebViewActivity;
import com.lorlania.starmate.bean.ShareImageInfo;
import com.lorlania.starmate.bean.ShareInfo;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.QQUtils;
import com.lorlania.starmate.util.ShareImageLoader;
import com.lorlania.starmate.util.ShareUtils;
import com.lorlania.starmate.util.WeChatUtils;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every exit, including the cancel button, back key and SDK callbacks, goes through close() and
 * then finish(), so the slide-out animation plays on each of them.
 */
public class ShareActivity extends BaseActivity {
    private final static String TAG = "ShareActivity";
    @BindView(R.id.tv_share_title)
    TextView tv_share_title;
    @BindView(R.id.iv_share_wechat)
    ImageView iv_share_wechat;
    @BindView(R.id.iv_share_wechatmoments)
    ImageView iv_share_wechatmoments;
    @BindView(R.id.iv_share_qq)
    ImageView iv_share_qq;
    @BindView(R.id.iv_share_sms)
    ImageView iv_share_sms;
    @BindView(R.id.rl_image)
    RelativeLayout rl_image;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.rl_share_sms)
    RelativeLayout rlShareSms;
    @BindView(R.id.tv_sms)
    TextView tvSms;
    @BindView(R.id.textView3)
    TextView tvQQ;
    @BindView(R.id.rl_share_qq)
    RelativeLayout rlShareQQ;
    /**
     * Values for the "share_type" extra. Any other value, including the default 0 when the extra
     * is missing, only shows a toast and leaves every handler without a matching branch.
     */
    public static final int SHARE_TYPE_PIC_LIST = 1;
    public static final int SHARE_TYPE_INFO = 2;
    public static final int SHARE_LOCAL_PIC = 3;
    private int share_type;
    private ShareInfo share_info;
    /**
     * Thumbnail for WeChat link sharing. The Glide target in initView sets it, and it falls back
     * to the launcher icon when loading fails or is cleared; share2WeChat does nothing while it is
     * still null.
     */
    private Bitmap shareBitmap;
    private String comment;
    private String house_visit_id;
    // QQ分享相关
    private Tencent mTencent;

    private List<String> share_local_pic_list;
    /**
     * URIs shared by every handler. The local-picture branch of initView fills it; for the remote
     * list, the loader callbacks clear and refill it, so later clicks can reuse it without loading
     * again.
     */
    private ArrayList<Uri> mImageUris = new ArrayList<>();
    private List<ShareImageInfo> share_pic_list;
    private QQShareIUiListener mQQShareIUiListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If locking the orientation throws, the exception is swallowed so that the layout is
        // still set.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_share);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // All extras are read before branching, but each mode uses only its own: local mode needs
        // share_local_pic_list, list mode share_pic_list, and info mode share_info plus the
        // optional comment and house_visit_id.
        share_type = getIntent().getIntExtra("share_type", 0);
        comment = getIntent().getStringExtra("comment");
        house_visit_id = getIntent().getStringExtra("house_visit_id");
        share_info = (ShareInfo) getIntent().getSerializableExtra("share_info");
        share_pic_list = (List<ShareImageInfo>) getIntent().getSerializableExtra("share_pic_list");
        share_local_pic_list = getIntent().getStringArrayListExtra("share_local_pic_list");

        if (share_type == SHARE_LOCAL_PIC) {
            // Returning early leaves the default layout on screen and mImageUris empty, so the
            // image handlers later show the "images must not be empty" toast.
            if( share_local_pic_list == null ) {
                Toast.makeText(getApplicationContext(), "share_local_pic_list==null", Toast.LENGTH_SHORT).show();
                return;
            }
            rl_image.setVisibility(View.GONE);
            tv_share_title.setText("分享到");
            rlShareSms.setVisibility(View.GONE);
            tvSms.setVisibility(View.GONE);
            // In image modes the QQ slot is relabelled and given a new icon, and it opens the
            // generic system chooser (shareMore) instead of the QQ SDK.
            tvQQ.setText("更多");
            iv_share_qq.setImageResource(R.drawable.share_more);

            for (int i = 0; i < share_local_pic_list.size(); i++) {
                String localPath = share_local_pic_list.get(i);
                if (!TextUtils.isEmpty(localPath)) {
                    File file = new File(localPath);
                    Uri contentUri = Uri.fromFile(file);
                    mImageUris.add(contentUri);
                }
            }
        } else if (share_type == SHARE_TYPE_PIC_LIST) {
            if( share_pic_list == null ) {
                Toast.makeText(getApplicationContext(), "share_pic_list==null", Toast.LENGTH_SHORT).show();
                return;
            }
            // The loader is called with no callback here, so nothing in this class fills
            // mImageUris from this call; the click handlers call the loader again with a callback
            // when the cache is empty.
            downloadImages();
            rl_image.setVisibility(View.GONE);
            tv_share_title.setText("分享到");
            rlShareSms.setVisibility(View.GONE);
            tvSms.setVisibility(View.GONE);
            tvQQ.setText("更多");
            iv_share_qq.setImageResource(R.drawable.share_more);

        } else if (share_type == SHARE_TYPE_INFO) {
            rl_image.setVisibility(View.VISIBLE);
            tv_share_title.setText("分享到");

            // Loads the thumbnail asynchronously behind a waiting dialog. All three end states
            // dismiss the dialog, and failure or clearing substitutes the launcher icon so that
            // share2WeChat still has a bitmap.
            Glide.with(mAct).asBitmap()
                    .load(share_info.share_thumbnail_url)
                    .into(
                            new CustomTarget<Bitmap>() {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    showWaitingDialog();
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    dismissWaitingDialog();
                                    shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    dismissWaitingDialog();
                                    iv_image.setImageBitmap(bitmap);
                                    shareBitmap = bitmap;
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    dismissWaitingDialog();
                                    shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                                }
                            }
                    );
        } else {
            toast_Short("must putExtra share_type");
        }
    }

    @Override
    protected void initData() {

    }

    private void downloadImages() {
        ShareImageLoader.getShareImages(ShareActivity.this, this.share_pic_list, null);
    }
    @OnClick(R.id.rl_share_sms)
    void shareToSms() {
        // In list mode the cached URIs are used when present; otherwise the images are loaded
        // first and then shared.
        if (share_type == SHARE_TYPE_PIC_LIST) {
            if (mImageUris!=null && mImageUris.size()!=0){
                sharePicToSms(mImageUris);
            }else {
                sharePicToSms();
            }
        } else if (share_type == SHARE_TYPE_INFO) {
            // An "smsto:" URI with the "sms_body" extra opens a messaging app pre-filled with the
            // text message from ShareInfo.
            Uri uri = Uri.parse("smsto:");
            Intent shareIntent = new Intent(Intent.ACTION_VIEW, uri);
            shareIntent.putExtra("sms_body", share_info.sms_content);
            startActivity(shareIntent);
            close();
        } else if (share_type == SHARE_LOCAL_PIC) {
            if (mImageUris!=null && mImageUris.size()!=0){
                sharePicToSms(mImageUris);
            }else {
                toast_Short("分享的图片不能为空");
            }

        }
    }

    /**
     * Loads the remote images behind a waiting dialog, replaces the cache with the result and
     * shares it. An empty or null result only dismisses the dialog, and the panel stays open.
     */
    private void sharePicToSms() {
        ShareImageLoader.getShareImages(ShareActivity.this, this.share_pic_list, new ShareImageLoader.ImagesCallback() {
            @Override
            public void onLoadingStarted() {
                showWaitingDialog();
            }
            @Override
            public void complete(ArrayList<Uri> imageUris, int errorcount) {
                dismissWaitingDialog();
                if( imageUris == null || imageUris.size() == 0 ) return;

                mImageUris.clear();
                mImageUris.addAll(imageUris);
                Log.d(TAG, "shareToSms  imageUris.size():" + imageUris.size());
                sharePicToSms(imageUris);
            }
        });
    }

    private void sharePicToSms( ArrayList<Uri> imageUris){
        try {
            // Asks the package manager for every activity that accepts multiple images and keeps
            // only those whose class name contains "mms". The first match becomes the chooser's
            // main intent and the others are passed as EXTRA_INITIAL_INTENTS.
            Intent smsIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            smsIntent.setType("image/*");

            smsIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);

            List<ResolveInfo> activities = getPackageManager().queryIntentActivities(
                    smsIntent, 0);

            // When no activity accepts the intent at all, nothing is started and the panel stays
            // open.
            if (!activities.isEmpty()) {
                List<Intent> targetShareIntents = new ArrayList<>();
                for (ResolveInfo x: activities) {
                    ActivityInfo activityInfo = x.activityInfo;
                    if (activityInfo.name.contains("mms")) {
                        // 这里就构造Intent  添加到数组里面
                        smsIntent.setPackage(activityInfo.packageName);
                        targetShareIntents.add(smsIntent);
                    }
                }

                // If no class name contained "mms", targetShareIntents is empty and remove(0)
                // throws IndexOutOfBoundsException, so control moves to the catch block below.
                Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "report attached");
                if (chooserIntent == null) {
                    return;
                }
                // 添加其他的Intent
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
                startActivity(chooserIntent);
                close();
            }

        } catch (Exception ex) {
            // 在SMS or MMS 没有安装的情况下
            Intent smsIntent = new Intent(Intent.ACTION_SEND_MULTIPLE,Uri.parse("mms://"));
            smsIntent.setType("image/*");
            smsIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,imageUris);
            smsIntent = Intent.createChooser(smsIntent,"分享到:");
            startActivity(smsIntent);
            close();
        }
    }



    @OnClick(R.id.rl_share_qq)
    void shareToQQ() {
        // Local and list modes share images through the generic chooser; only info mode uses the
        // QQ SDK link share.
        if (share_type == SHARE_LOCAL_PIC){
            if (mImageUris!=null && mImageUris.size()!=0){
                shareMore(mImageUris);
            }else {
                toast_Short("分享的图片不能为空");
            }
        }else if (share_type == SHARE_TYPE_PIC_LIST){
            // 这里是更多的图片分享
            if (mImageUris!=null && mImageUris.size()!=0){
                shareMore(mImageUris);
            }else {
                shareMore();
            }


        } else if (share_type == SHARE_TYPE_INFO) {
            // The SDK path needs QQ installed; without it the user gets a toast and the panel
            // stays open.
            if (!QQUtils.isQQInstalled()) {
                Toast.makeText(getApplicationContext(), "您的手机未安装QQ", Toast.LENGTH_SHORT).show();
                return;
            }
            // The Tencent instance is created lazily and kept in the field. onActivityResult
            // checks it for null to decide whether to pass results to the SDK.
            if (mTencent == null) {
                mTencent = Tencent.createInstance(QQUtils.getQQAppId(), this);
            }

            final Bundle params = new Bundle();
            // The default share type sends a link card: title, summary, the target URL that opens
            // on tap, a thumbnail URL and the app name from resources.
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, share_info.share_title);
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, share_info.share_desc);
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, share_info.share_url);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, share_info.share_thumbnail_url);
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getResources().getString(R.string.app_name));
            // One listener instance is reused so that onActivityResult hands the SDK result to the
            // same object the share was started with.
            if (mQQShareIUiListener == null) {
                mQQShareIUiListener = new QQShareIUiListener();
            }
            mTencent.shareToQQ(this, params, mQQShareIUiListener);
        }
    }



    private void sharePicToQQ() {
        ShareImageLoader.getShareImages(ShareActivity.this, this.share_pic_list, new ShareImageLoader.ImagesCallback() {
            @Override
            public void onLoadingStarted() {
                showWaitingDialog();
            }
            @Override
            public void complete(ArrayList<Uri> imageUris, int errorcount) {
                dismissWaitingDialog();
                mImageUris.clear();
                mImageUris.addAll(imageUris);
                sharePicToQQ(imageUris);
            }
        });
    }
    private void sharePicToQQ(ArrayList<Uri> imageUris) {
        // 调用QQ 进行分享
        Intent smsIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        smsIntent.setComponent(new ComponentName("com.tencent.mobileqq","com.tencent.mobileqq.activity.JumpActivity"));

        smsIntent.putParcelableArrayListExtra(
                Intent.EXTRA_STREAM,imageUris);

        smsIntent.setType("image/*");
        startActivity(Intent.createChooser(smsIntent, "分享"));
        close();
    }
    /**
     * Unlike the other share paths, this one does not call close(), so the panel remains behind
     * the system chooser.
     */
    private void shareMore(ArrayList<Uri> imageUris){
        // 通过系统选择器分享多张图片
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,imageUris);
        intent.setType("image/*");
        startActivity(Intent.createChooser(intent, "分享到"));
    }
    /**
     * Same load-then-share flow as sharePicToSms(), but the result is cached and passed on without
     * an empty check.
     */
    private void shareMore(){
        ShareImageLoader.getShareImages(ShareActivity.this, this.share_pic_list, new ShareImageLoader.ImagesCallback() {
            @Override
            public void onLoadingStarted() {
                showWaitingDialog();
            }

            @Override
            public void complete(ArrayList<Uri> imageUris, int errorcount) {
                dismissWaitingDialog();
                mImageUris.clear();
                mImageUris.addAll(imageUris);
                shareMore(imageUris);
            }
        });

    }

    @OnClick(R.id.rl_share_wechat)
    void shareToWechat() {
        // The WeChat friends button follows the same three-mode pattern as the SMS and QQ
        // handlers: local mode needs the cache, list mode loads when the cache is empty, and info
        // mode sends a link card with flag 0.
        if (share_type == SHARE_LOCAL_PIC){
            if (mImageUris!=null && mImageUris.size()!=0){
                shareToFriend(mImageUris);
            }else {

                toast_Short("分享的图片不能为空");
            }


        }else if (share_type == SHARE_TYPE_PIC_LIST) {
            // 这里是微信好友的图片分享
            if (mImageUris!=null && mImageUris.size()!=0){
                shareToFriend(mImageUris);
            }else {
                shareToFriend();
            }


        } else if (share_type == SHARE_TYPE_INFO) {
            share2WeChat(0);
        }
    }

    @OnClick(R.id.rl_share_wechatmoments)
    void shareToWechatmoments() {
        // Mirrors shareToWechat but targets Moments; info mode passes flag 1 to share2WeChat.
        if (share_type == SHARE_LOCAL_PIC){
            if (mImageUris!=null && mImageUris.size()!=0){
                shareToTimeLine(mImageUris);
            }else {
                toast_Short("分享的图片不能为空");
            }

        }else if (share_type == SHARE_TYPE_PIC_LIST) {
            // 这里是朋友圈的的图片分享
            if (mImageUris!=null && mImageUris.size()!=0){
                shareToTimeLine(mImageUris);
            }else {
                shareToTimeLine();
            }

        } else if (share_type == SHARE_TYPE_INFO) {
            share2WeChat(1);
        }
    }

    /**
     * @param flag 0 微信好友
     *             1 微信朋友圈
     */
    private void share2WeChat(final int flag) {
        // A click that arrives before the Glide load has finished is ignored silently, because no
        // bitmap exists yet.
        if (shareBitmap == null) return;
        // The visit id is stored in WeChatUtils before sharing, since WeChat results arrive
        // outside this activity's callbacks.
        WeChatUtils.setShareHouseVisitId(house_visit_id);
        // Both the error and the done callbacks close the panel; only error also shows a failure
        // toast.
        WeChatUtils.share2Wx(this, flag, share_info.share_title, share_info.share_desc, share_info.share_url, shareBitmap, new WeChatUtils.CallBack() {
            @Override
            public void error() {
                Toast.makeText(getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
                ShareActivity.this.close();
            }

            @Override
            public void done() {
                ShareActivity.this.close();
            }
        });
    }

    private void shareToFriend() {
        // The install check runs before the images are downloaded, so no loading happens when
        // WeChat is absent.
        if (!WeChatUtils.isWXAppInstalled()) {
            Toast.makeText(getApplicationContext(), "您的手机未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        ShareImageLoader.getShareImages(ShareActivity.this, this.share_pic_list, new ShareImageLoader.ImagesCallback() {

            @Override
            public void onLoadingStarted() {
                showWaitingDialog();
            }

            @Override
            public void complete(ArrayList<Uri> imageUris, int errorcount) {
                dismissWaitingDialog();
                mImageUris.clear();
                mImageUris.addAll(imageUris);
                shareToFriend(imageUris);
            }
        });
    }


    private void shareToFriend(ArrayList<Uri> imageUris) {
        Intent intent = new Intent();
        // An explicit component inside the WeChat package receives the images directly, with no
        // chooser in between.
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,imageUris);
        startActivity(intent);
        close();
    }

    private void shareToTimeLine() {
        if (!WeChatUtils.isWXAppInstalled()) {
            Toast.makeText(getApplicationContext(), "您的手机未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        ShareImageLoader.getShareImages(ShareActivity.this, this.share_pic_list, new ShareImageLoader.ImagesCallback() {

            @Override
            public void onLoadingStarted() {
                showWaitingDialog();
            }

            @Override
            public void complete(ArrayList<Uri> imageUris, int errorcount) {
                dismissWaitingDialog();
                mImageUris.clear();
                mImageUris.addAll(imageUris);
                shareToTimeLine(imageUris);
            }
        });
    }

    private void shareToTimeLine(ArrayList<Uri> imageUris) {
        Intent intent = new Intent();
        // Targets the WeChat Moments share screen directly, with the caption passed in the
        // "Kdescription" extra.
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        String comment = this.comment;
        // Builds the caption: a null comment becomes empty, and for a signed-in user two link
        // lines with the user id are appended. Example: comment "Nice flat" with user id 42 gives
        // three lines, the original text followed by two links, each carrying 42 as both broker_id
        // and user_id.
        if(comment == null) comment = "";
        if (Account.getUserId() != null) {
            comment = comment + "\n" + String.format("查看我的更多二手房，请点击http://%s/ershoufang?broker_id=%s&user_id=%s",
                    "m.broker-site.example", Account.getUserId(), Account.getUserId());
            comment = comment + "\n" + String.format("查看我的更多租房，请点击http://%s/zufang?broker_id=%s&user_id=%s",
                    "m.broker-site.example", Account.getUserId(), Account.getUserId());
        }
        intent.putExtra("Kdescription", comment);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,imageUris);
        startActivity(intent);
        close();
    }

    @OnClick(R.id.tv_share_preview)
    void sharePreview() {
        Intent intent = new Intent(this, StarMateWebViewActivity.class);
        String url = share_info.share_url;
        if( !TextUtils.isEmpty(url)){
            if(url.contains("?")){
                url += "&preview=1";
            }else{
                url += "?preview=1";
            }
        }
        intent.putExtra("url", url );
        startActivity(intent);
    }

    @OnClick(R.id.tv_share_cancel)
    void close() {
        finish();
    }

    @Override
    public void onContentChanged() {
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //qq的分享要到这里的activityResult来处理
        if (mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mQQShareIUiListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives the QQ share outcome. Every branch shows a toast and closes the panel; cancelling
     * is reported with the same failure message as an error.
     */
    class QQShareIUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
            // Only a successful QQ share records a share count for the visit id, with channel code
            // 2.
            ShareUtils.addShareCount(house_visit_id, 2);
            ShareActivity.this.close();
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
            ShareActivity.this.close();
        }

        @Override
        public void onCancel() {
            Toast.makeText(getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
            ShareActivity.this.close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back-key press closes through close() so the slide animation plays, and
        // returning false keeps the default back handling from running; repeated key events fall
        // through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ShareActivity.this.close();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
