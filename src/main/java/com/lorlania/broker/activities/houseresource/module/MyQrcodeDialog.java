/*
 * Dialog that draws a QR code from a string and lets the user save or share it. setQrInfo encodes
 * the string, shows the bitmap and writes it through saveBitmapAsFile to one fixed PNG in the
 * app's external cache, keeping the path in tempQrPath. Save copies that file to a PNG named by
 * milliseconds under the external storage root, or under the download cache directory when storage
 * is not mounted. It then checks the copy and registers it with FileUtils.insertImage, while share
 * hands the temp path to ShareUtils. Both buttons use tempQrPath, so setQrInfo must run first.
 */
package com.lorlania.broker.activities.houseresource.module;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.util.ShareUtils;
import com.google.zxing.WriterException;
import com.yh.appbasic.logger.Logs;
import com.yh.appbasic.share.AppBasicShare;
import com.yh.appbasic.util.FileUtils;
import com.zxing.encoding.EncodingHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 房源二维码对话框
 */
public class MyQrcodeDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "MyQrcodeDialog";
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.bt_cancel)
    TextView bt_cancel;
    @BindView(R.id.bt_save)
    TextView bt_save;
    @BindView(R.id.bt_share)
    TextView bt_share;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_code)
    ImageView iv_code;

    /**
     * The margin on each side: the root is screen width minus twice this value.
     */
    private int margin = Utils.dp2px(15);
    private final Activity mActivity;
    private String tempQrPath;


    public MyQrcodeDialog(Activity context) {
        super(context);
        mActivity = context;
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        // Must come before setContentView, which Android requires for window features;
        // ButterKnife.bind runs after the content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent window background, so only the layout's own drawing shows.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.setContentView(R.layout.dialog_house_detail_myqrcode);
        ButterKnife.bind(this);

        // Example: if dp2px(15) is 45 and the screen is 1080px wide, the root is 1080 - 90 = 990px
        // wide.
        int leftRightMargin = margin * 2;
        ViewGroup.LayoutParams lp = ll_root.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(Utils.getScreenWidth() - leftRightMargin, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_root.setLayoutParams(lp);
        } else {
            lp.width = Utils.getScreenWidth() - leftRightMargin;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        bt_cancel.setOnClickListener(this);
        bt_share.setOnClickListener(this);
        bt_save.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    /**
     * @param qrinfo 二维码信息
     */
    public void setQrInfo(String qrinfo) {
        int mScreenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        // The QR side is four fifths of the screen width, e.g. 1080px gives 864px.
        int qrcode_width = mScreenWidth * 4 / 5;
        try {
            Bitmap bitmap = EncodingHandler.createQRCode(qrinfo, qrcode_width);
            iv_code.setImageBitmap(bitmap);
            File qrMap = saveBitmapAsFile(bitmap);
            // tempQrPath changes only when the file was written. On a write failure or
            // WriterException it keeps its previous value, which is null on first use.
            if (qrMap != null && qrMap.exists()) {
                tempQrPath = qrMap.getAbsolutePath();
            }
        } catch (WriterException e) {

        }
    }

    /**
     * Writes to the same name on every call, deleting the old file first, so only the latest code
     * is kept. Returns null for a null bitmap or on IOException.
     */
    public static File saveBitmapAsFile(Bitmap bm) {
        if (bm == null) {
            return null;
        }
        String temQrStorePath = StarMateAppReally.getApp().getExternalCacheDir() + "/qrcodecache/";
        File temQrFileDir = new File(temQrStorePath);
        if (!temQrFileDir.exists()) {
            temQrFileDir.mkdirs();
        }

        File qrMap = new File(temQrStorePath, "house_myqrcode_temp_image.png");
        if (qrMap.exists()) {
            qrMap.delete();
        }

        try {
            FileOutputStream fos = new FileOutputStream(qrMap);
            // PNG is lossless, so the quality argument 90 has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            return qrMap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel:
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.bt_save:
                String newPath = createNewCachePath();
                String newFileName = createNewFileName();
                File cache = new File(newPath, newFileName);
                copyFile(tempQrPath, cache.getAbsolutePath());
                // copyFile reports nothing, so success is judged here. A null source, a missing
                // copy or a size different from the temp file counts as failure, and the partial
                // copy is removed.
                if (tempQrPath == null || !cache.exists() || cache.length() != new File(tempQrPath).length()) {
                    cache.delete();
                    Toast.makeText(mActivity, "保存失败", Toast.LENGTH_SHORT).show();
                    break;
                }
                FileUtils.insertImage(AppBasicShare.getContext(), cache, newFileName);
                Toast.makeText(mActivity, "文件已保存到SD卡根目录", Toast.LENGTH_SHORT).show();
                break;
            case R.id.bt_share:
                ArrayList<String> paths = new ArrayList<>();
                paths.add(tempQrPath);
                ShareUtils.showShareLoaclPic(mActivity, paths);
                break;
        }
    }

    //复制文件到指定路径
    public static void copyFile(String filePath, String newFile) {
        try {
            // A null filePath makes new File throw, and the catch below absorbs it, so the copy
            // does nothing.
            File file = new File(filePath);
            // If the source is missing, nothing is written and no target file is created.
            if (file.exists()) {
                InputStream inStream = new FileInputStream(filePath);
                FileOutputStream fs = new FileOutputStream(newFile);
                byte[] buffer = new byte[1444];
                int length;
                int ByteSum = 0;
                while ((length = inStream.read(buffer)) != -1) {
                    // Running byte total, logged after each chunk.
                    ByteSum += length;
                    Logs.logD(ByteSum);
                    fs.write(buffer, 0, length);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取保存图片的目录
     */
    private static String createNewCachePath() {
        String newFilePath = "";
        // Falls back to the download cache directory when external storage is not mounted; the
        // returned path ends with a separator.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            newFilePath = Environment.getExternalStorageDirectory().toString() + File.separator;
        } else {
            newFilePath = Environment.getDownloadCacheDirectory().toString() + File.separator;
        }
        File path1 = new File(newFilePath);
        if (!path1.exists()) {
            path1.mkdirs();
        }
        return newFilePath;
    }

    private static String createNewFileName() {
        // The name is the current millisecond clock plus ".png", so successive saves normally get
        // distinct files.
        return String.format("%s.png", System.currentTimeMillis() + "");
    }

}
