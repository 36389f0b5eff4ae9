/*
 * Runs the share panel for a house listing. onCreate reads a ShareInfo from the intent, starts
 * loading its thumbnail into shareBitmap, then wires the buttons. WeChat chat and moments shares
 * pass that bitmap plus the text and mini-program fields to WeChatUtils. QQ shares pass the
 * thumbnail URL through the Tencent SDK, and SMS opens the messaging app prefilled with the
 * share's SMS text. Finished, failed or cancelled shares and taps on the background or the cancel
 * button end in close(); QQ results come back through onActivityResult to the shared listener.
 */
package com.lorlania.broker.activities.houseresource;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.bean.ShareInfo;
import com.lorlania.starmate.util.QQUtils;
import com.lorlania.starmate.util.WeChatUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class HouseShareActivity extends BaseActivity implements View.OnClickListener, RequestListener<Bitmap> {

	private static final String TAG = "HouseShareActivity";
	/**
	 * Stays null until the thumbnail load ends or a fallback icon is decoded; share2WeChat returns
	 * early while it is null, so a WeChat tap during the download does nothing.
	 */
	private Bitmap shareBitmap;
	private ShareInfo share_info;
	private Tencent mTencent;
	private QQShareIUiListener mQQShareIUiListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// downLoadShareImage reads this straight away without a null check, so the launching
		// intent has to carry it.
		share_info = (ShareInfo) getIntent().getSerializableExtra("share_info");
		setContentView(R.layout.layout_house_share);
		// Starting the download before the buttons are wired lets it run while the user chooses a
		// target.
		downLoadShareImage();
		initView();
	}

	private void initView() {
		findViewById(R.id.rl_root).setOnClickListener(this);
		findViewById(R.id.ll_wechat).setOnClickListener(this);
		findViewById(R.id.ll_wechatmoments).setOnClickListener(this);
		findViewById(R.id.ll_qq).setOnClickListener(this);
		findViewById(R.id.ll_sms).setOnClickListener(this);
		findViewById(R.id.bt_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.rl_root:
			case R.id.bt_cancel:
				close();
				break;
			case R.id.ll_wechat:
				// Flag 0 shares to a chat and flag 1 to moments; both are passed unchanged to
				// share2Wx.
				share2WeChat(0);
				break;
			case R.id.ll_wechatmoments:
				share2WeChat(1);
				break;
			case R.id.ll_qq:
				share2QQ();
				break;
			case R.id.ll_sms:
				// Without share info the tap is ignored and the panel stays open.
				if (share_info != null) {
					Uri smsToUri = Uri.parse("smsto:");
					Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
					intent.putExtra("sms_body", share_info.sms_content);
					startActivity(intent);
					close();
				}
				break;
			default:
				break;
		}
	}

	private void share2QQ() {

		// Returning here means no Tencent instance is created when QQ is missing.
		if (!QQUtils.isQQInstalled()) {
			Toast.makeText(getApplicationContext(), "您的手机未安装QQ", Toast.LENGTH_SHORT).show();
			return;
		}

		// The instance and the listener are created on the first QQ share and reused on later
		// taps; onActivityResult forwards results to that same listener.
		if (mTencent == null) {
			mTencent = Tencent.createInstance(QQUtils.getQQAppId(), this);
		}

		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		bundle.putString("title", share_info.share_title);
		bundle.putString("summary", share_info.share_desc);
		bundle.putString("targetUrl", share_info.share_url.trim());
		bundle.putString("imageUrl", share_info.share_thumbnail_url);
		bundle.putString("appName", getResources().getString(com.pushsdk.R.string.app_name));
		bundle.putInt("cflag", 2);

		if (mQQShareIUiListener == null) {
			mQQShareIUiListener = new QQShareIUiListener();
		}
		mTencent.shareToQQ(this, bundle, mQQShareIUiListener);
	}

	private void share2WeChat(final int flag) {
		if (shareBitmap == null)
			return;

		WeChatUtils.CallBack callBack = new WeChatUtils.CallBack() {
			@Override
			public void error() {
				Toast.makeText(getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
				close();
			}

			@Override
			public void done() {
				close();
			}
		};

		// Both outcomes close the panel; an error shows a failure toast first.
		WeChatUtils.share2Wx(this, flag, share_info.share_title, share_info.share_desc, share_info.share_url, shareBitmap, share_info.enableWxMiniAppFlag, share_info.wxMiniTitle, share_info.path, callBack);
	}

	private void close() {
		finish();
		// Called right after finish so the slide animation replaces the default exit transition.
		overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
	}

	@Override
	public void onContentChanged() {
	}

	/**
	 * Returning false lets Glide go on with its normal handling. The download below uses its own
	 * CustomTarget and never registers this activity as a listener, so these two callbacks are not
	 * reached by it.
	 */
	@Override
	public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
		return false;
	}

	@Override
	public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
		return false;
	}

	/**
	 * With an empty URL the fallback icon is decoded at once. Otherwise the waiting dialog shows
	 * from onStart until the load succeeds, fails or is cleared.
	 */
	private void downLoadShareImage() {
		if (!TextUtils.isEmpty(share_info.share_thumbnail_url)) {
			Glide.with(this).asBitmap().load(share_info.share_thumbnail_url).into(new CustomTarget<Bitmap>() {
				@Override
				public void onStart() {
					super.onStart();
					showWaitingDialog();
				}

				@Override
				public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
					dismissWaitingDialog();
					shareBitmap = resource;
				}

				@Override
				public void onLoadFailed(Drawable errorDrawable) {
					super.onLoadFailed(errorDrawable);
					dismissWaitingDialog();
					// The fallback is fxw_icon when enableWxMiniAppFlag is true and the launcher
					// icon otherwise, so a WeChat share still has an image.
					shareBitmap = BitmapFactory.decodeResource(HouseShareActivity.this.getResources(), share_info.enableWxMiniAppFlag ? R.drawable.fxw_icon : R.drawable.ic_launcher);
				}

				@Override
				public void onLoadCleared(Drawable placeholder) {
					// A cleared request also ends the wait and swaps in the fallback, so
					// shareBitmap is never left pointing at a bitmap Glide has released.
					dismissWaitingDialog();
					shareBitmap = BitmapFactory.decodeResource(HouseShareActivity.this.getResources(), share_info.enableWxMiniAppFlag ? R.drawable.fxw_icon : R.drawable.ic_launcher);
				}
			});
		} else {
			shareBitmap = BitmapFactory.decodeResource(HouseShareActivity.this.getResources(), share_info.enableWxMiniAppFlag ? R.drawable.fxw_icon : R.drawable.ic_launcher);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded only once a QQ share has created mTencent, so the SDK can deliver the result
		// to mQQShareIUiListener.
		if (mTencent != null) {
			Tencent.onActivityResultData(requestCode, resultCode, data, mQQShareIUiListener);
		}
	}

	class QQShareIUiListener implements IUiListener {

		@Override
		public void onComplete(Object o) {
			Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
			close();
		}

		@Override
		public void onError(UiError uiError) {
			Toast.makeText(getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
			close();
		}

		@Override
		public void onCancel() {
			// A cancel is handled like an error: the same failure toast, then close.
			Toast.makeText(getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
			close();
		}
	}
}
