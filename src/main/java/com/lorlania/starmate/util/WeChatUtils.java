/*
 * Builds and sends WeChat login and share requests through the WeChat OpenSDK, and keeps the
 * related state in SpTools preferences. Every entry point gets an IWXAPI from regToWx, which reads
 * the app id once from the application manifest meta-data and caches it in a static field. sendReq
 * and share2Wx first record the requested action with setWxAction; share2Wx also records the
 * target scene before sending, so both can be read back later through getWxAction and
 * getCurrentShareType. Share thumbnails are scaled to a fixed 99x99 bitmap before they are
 * attached.
 */
package com.lorlania.starmate.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixbevan.ExtBuildConfig;
import com.lorlania.starmate.StarMateAppReally;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import kotlin.text.Charsets;

public class WeChatUtils {

    /**
     * Scene values from the SDK, passed straight through as the request scene: chat session for
     * FLAG_WECHAT, timeline for FLAG_WECHATMOMENTS.
     */
    public static final int FLAG_WECHAT = SendMessageToWX.Req.WXSceneSession;
    public static final int FLAG_WECHATMOMENTS = SendMessageToWX.Req.WXSceneTimeline;

    /**
     * Values stored under WEIXIN_ACTION_KEY so the current WeChat action can be read back with
     * getWxAction.
     */
    public static final int WEIXIN_ACTION_SHARE = 1001;
    public static final int WEIXIN_ACTION_LOGIN = 1002;

    // 微信登陆 使用scope
    public static final String WEIXIN_SCOPE = "com_starmate_weixin_scope";

    // 微信登陆 使用的state
    public static final String WEIXIN_STATE = "com_starmate_weixin_state";

    /**
     * SpTools keys; each one backs one getter/setter pair below.
     */
    private static final String WEIXIN_ACTION_KEY = "com_starmate_weixin_action_key";

    private static final String CURRENT_SHARE_TYPE_KEY = "current_share_type_key";

    private static final String TAG = "WeChatUtils";

    private static final String SHARE_HOUSE_VISIT_ID = "share_house_visit_id_key";

    // 微信分享文本的主题总长度
    private static final int SHARE_TEXT_LENGTH = 50;

    private static final String WX_SHARE_ID_KEY = "wx_share_id_key";

    /**
     * Cache for getWeixinAppId, filled on the first successful manifest lookup.
     */
    private static String weixin_app_id;

    /**
     * Creates the SDK entry point for the cached app id and registers that id with WeChat before
     * returning it.
     */
    public static IWXAPI regToWx(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, getWeixinAppId(), false);
        api.registerApp(getWeixinAppId());
        return api;
    }

    /**
     * Returns the cached id when it is non-empty; otherwise reads the "weixin_app_id" meta-data
     * entry of this app's own package. On NameNotFoundException it returns null and caches
     * nothing, so the next call tries the lookup again.
     */
    public static String getWeixinAppId() {
        if (!TextUtils.isEmpty(weixin_app_id)) {
            return weixin_app_id;
        }
        try {
            ApplicationInfo appInfo = StarMateAppReally.getApp()
                    .getPackageManager()
                    .getApplicationInfo(StarMateAppReally.getApp().getPackageName(),
                            PackageManager.GET_META_DATA);
            weixin_app_id = appInfo.metaData.getString("weixin_app_id");
            return weixin_app_id;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 登录
     */
    public static void sendReq(Context context, int action) {
        // The action is stored before any check, so getWxAction reports it even on the early
        // returns below, including the immediate return for WEIXIN_ACTION_SHARE.
        setWxAction(action);
        if (action == WEIXIN_ACTION_SHARE) {
            return;
        }
        IWXAPI api = WeChatUtils.regToWx(context);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您的手机未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // A support API level of zero or less is treated as too old for the SDK, and the user is
        // told to update.
        if (api.getWXAppSupportAPI() <= 0) {
            Toast.makeText(context, "请先更新微信应用", Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(getWeixinAppId());
        // The auth request carries the fixed WEIXIN_SCOPE and WEIXIN_STATE strings.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = WEIXIN_SCOPE;
        req.state = WEIXIN_STATE;
        api.sendReq(req);
    }

    /**
     * @param context
     * @param sharePlatform 分享的平台（微信好友/朋友圈）
     * @param shareTitle    分享的title
     * @param shareDesc     分享的内容描述
     * @param shareUrl      分享的网页Url
     * @param thumb         分享时显示的缩略图
     */
    public static void share2Wx(Context context, int sharePlatform,
                                String shareTitle, String shareDesc,
                                String shareUrl,
                                Bitmap thumb,
                                CallBack callBack) {
        // Delegates with the mini-program flag off, so this overload always produces a web page
        // message.
        share2Wx(context, sharePlatform, shareTitle, shareDesc, shareUrl, thumb, false, null, null, callBack);
    }

    /**
     * @param context
     * @param sharePlatform 分享的平台（微信好友/朋友圈）
     * @param shareTitle    分享的title
     * @param shareDesc     分享的内容描述
     * @param webpageUrl    分享的网页Url
     * @param thumb         分享时显示的缩略图
     */
    public static void share2Wx(Context context,
                                int sharePlatform,
                                final String shareTitle,
                                String shareDesc,
                                final String webpageUrl,
                                Bitmap thumb,
                                boolean enableWxMiniAppFlag,
                                String wxMiniTitle,
                                String miniAppPath,
                                CallBack callBack) {
        // Marks the current action as a share before anything can fail, matching what sendReq
        // records.
        setWxAction(WEIXIN_ACTION_SHARE);

        IWXAPI api = regToWx(context);
        api.registerApp(getWeixinAppId());
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您的手机未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        if (api.getWXAppSupportAPI() <= 0) {
            Toast.makeText(context, "请先更新微信应用", Toast.LENGTH_SHORT).show();
            return;
        }

        WXMediaMessage msg;
        // The mini-program form is used only when all three hold: the scene is FLAG_WECHAT, the
        // flag is set and miniAppPath is non-empty; any other case falls back to a web page
        // object.
        if (sharePlatform == FLAG_WECHAT && enableWxMiniAppFlag && !TextUtils.isEmpty(miniAppPath)) {
            // 分享到微信小程序
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            msg = new WXMediaMessage(miniProgram);
            miniProgram.webpageUrl = webpageUrl; // 兼容低版本的网页链接
            miniProgram.miniprogramType = ExtBuildConfig.getWxMiniAppProgramType();// 正式版:0，测试版:1，体验版:2
            miniProgram.userName = "WX_MINI_PROGRAM_USERNAME";     // 小程序原始id
            miniProgram.path = miniAppPath;            //小程序页面路径
            // Falls back to shareTitle only when wxMiniTitle is null; an empty wxMiniTitle is kept
            // as is.
            msg.title = wxMiniTitle != null ? wxMiniTitle : shareTitle;                    // 小程序消息title
        } else {
            // 分享到微信好友
            WXWebpageObject webpage = new WXWebpageObject();
            msg = new WXMediaMessage(webpage);
            // For any scene other than FLAG_WECHAT, the URL is percent-decoded as UTF-8 (for
            // example "%2F" becomes "/"). If decoding fails, the raw URL is used.
            if (sharePlatform != WeChatUtils.FLAG_WECHAT) {
                try {
                    webpage.webpageUrl = URLDecoder.decode(webpageUrl, Charsets.UTF_8.name());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    webpage.webpageUrl = webpageUrl;
                }
            } else {
                webpage.webpageUrl = webpageUrl;
            }
            msg.title = shareTitle;
        }

        String shareDescText = "";
        // A description longer than SHARE_TEXT_LENGTH is cut to its first 50 characters (an
        // 80-character text keeps 50). A null, empty or shorter description is passed through
        // unchanged.
        if (!TextUtils.isEmpty(shareDesc) && shareDesc.length() > SHARE_TEXT_LENGTH) {
            shareDescText += TextUtils.substring(shareDesc, 0, SHARE_TEXT_LENGTH);
        } else {
            shareDescText = shareDesc;
        }
        msg.description = shareDescText;
        // thumb must not be null, because createBitmapThumbnail reads its size.
        msg.setThumbImage(createBitmapThumbnail(thumb));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request a distinct transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = sharePlatform;
        // The scene is saved before sending, so getCurrentShareType reflects this share even if
        // sendReq fails.
        saveCurrentShareType(sharePlatform);
        // callBack may be null. Otherwise done runs when the SDK accepts the request and error
        // runs when it returns false.
        boolean result = api.sendReq(req);
        if (result) {
            if (null != callBack) {
                callBack.done();
            }
        } else {
            if (null != callBack) {
                callBack.error();
            }
        }
    }

    /**
     * Uses the application context, so it can be called without an Activity.
     */
    public static boolean isWXAppInstalled() {
        IWXAPI api = regToWx(StarMateAppReally.getApp());
        api.registerApp(getWeixinAppId());
        return api.isWXAppInstalled();
    }

    public static void saveCurrentShareType(int type) {
        SpTools.setInt(CURRENT_SHARE_TYPE_KEY, type);
    }

    public static int getCurrentShareType() {
        // Returns -1 when no share has been recorded.
        return SpTools.getInt(CURRENT_SHARE_TYPE_KEY, -1);
    }

    public static int getWxAction() {
        // Returns 0 when no action has been stored, a value that matches neither
        // WEIXIN_ACTION_SHARE nor WEIXIN_ACTION_LOGIN.
        return SpTools.getInt(WEIXIN_ACTION_KEY, 0);
    }

    public static void setWxAction(int action) {
        SpTools.setInt(WEIXIN_ACTION_KEY, action);
    }

    private static Bitmap getSmallBitmap(Bitmap bmp) {
        return compressImage(bmp);
    }

    /**
     * 生成微信的分享image
     *
     * @param bitmap 原图
     * @return 缩略图
     */
    private static Bitmap createBitmapThumbnail(Bitmap bitmap) {
        // Both axes are scaled to 99 independently, so the aspect ratio is not kept. A 198x396
        // source gets scale factors 0.5 and 0.25 and comes out 99x99. The last argument turns on
        // bilinear filtering.
        int WIDTH = 99;
        int HEIGHT = 99;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) WIDTH) / width;
        float scaleHeight = ((float) HEIGHT) / height;
        // createa matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return resizedBitmap;
    }

    private static Bitmap compressImage(Bitmap image) {
        // The limit is 30 * 1024 = 30720 bytes.
        int MAX_SIZE = 30 * 1024;
        // microMsg.image require < 32K
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里 100
        // 表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // Each pass re-encodes the original bitmap at the current quality and then lowers it by 2.
        // If quality 100 gives 50 KB, the passes try 100, 98, 96 and so on until the JPEG fits.
        while (baos.toByteArray().length > MAX_SIZE) { // 循环判断如果压缩后图片是否大于30k ,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 2;// 每次都减少2
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // Decodes the final JPEG bytes back into a new Bitmap.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Result hook for share2Wx, called once per share according to whether the SDK accepted the
     * send request.
     */
    public interface CallBack {

        public void done();

        public void error();

    }

    /**
     * Stores the given id in preferences; getShareHouseVisitId returns "" when none has been
     * stored.
     */
    public static void setShareHouseVisitId(String randomId) {
        SpTools.setString(SHARE_HOUSE_VISIT_ID, randomId);
    }

    public static String getShareHouseVisitId() {
        return SpTools.getString(SHARE_HOUSE_VISIT_ID, "");
    }


}
