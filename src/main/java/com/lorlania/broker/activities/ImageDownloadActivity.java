/*
 * Shows a grid of image URLs passed in the "pic_list" extra, lets the user tick images, and
 * downloads the ticked ones into the DCIM directory on a background thread. PicAdapter owns the
 * selection list; its notifyDataSetChanged override also refreshes the title-bar download button,
 * enabling it and showing the count only while something is selected. A download fetches each file
 * through Glide, copies it to a new JPEG file, then reports success and failure counts in a toast
 * on the UI thread. Tapping a cell outside its tick mark opens a full-screen preview of all images
 * at that position.
 */
package com.lorlania.broker.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.yh.appbasic.share.AppBasicShare;
import com.yh.appbasic.util.FileUtils;

import gallery.picker.PhotoItem;
import gallery.picker.ScanBookActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageDownloadActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private LinearLayout ll_title_left;
    private LinearLayout ll_title_right;
    private GridView gv_gridview;
    /**
     * Backing list shared with PicAdapter; it is filled in place so the adapter sees new items
     * without being rebuilt.
     */
    private List<String> images = new ArrayList<>();
    private PicAdapter adapter;
    private TextView tv_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_download);
        // initView must run first because initData notifies the adapter that initView creates.
        initView();
        initData();
    }

    private void initData() {
        // A missing extra leaves the grid empty and skips the adapter refresh.
        ArrayList<String> pic_list = getIntent().getStringArrayListExtra("pic_list");
        if (pic_list != null) {
            this.images.addAll(pic_list);
            adapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
        ll_title_right = (LinearLayout) findViewById(R.id.ll_title_right);
        gv_gridview = (GridView) findViewById(R.id.gv_gridview);
        tv_title.setText("下载图片");
        tv_right = new TextView(this);
        tv_right.setTextSize(15);
        tv_right.setTextColor(Color.parseColor("#4B7CFF"));
        // The added label is as tall as the title bar and sits 12 dp from the right edge; its text
        // is set later by PicAdapter.notifyDataSetChanged.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.title_bar_height));
        lp.setMargins(0, 0, Utils.dp2px(12), 0);
        tv_right.setGravity(Gravity.CENTER);
        tv_right.setLayoutParams(lp);
        ll_title_right.setGravity(Gravity.BOTTOM);
        ll_title_right.addView(tv_right);

        ll_title_left.setOnClickListener(this);
        ll_title_right.setOnClickListener(this);
        // The adapter gets the same images list that initData fills.
        adapter = new PicAdapter(this, images, R.layout.item_gridview_pic);
        gv_gridview.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                downloadImages();
                break;
        }
    }

    /**
     * Validates the selection on the UI thread, then does the blocking file work on a new thread
     * so the screen stays responsive.
     */
    private void downloadImages() {
        List<String> select_images = adapter.getSelectImages();

        // With nothing ticked it returns before the waiting dialog is shown, so no dialog is left
        // open.
        if (select_images == null || select_images.size() == 0) {
            return;
        }

        showWaitingDialog();

        new Thread() {
            @Override
            public void run() {
                super.run();

                List<String> select_images = adapter.getSelectImages();

                int faultCount = 0;
                // Counts failures rather than successes: an empty URL or a save that yields no
                // existing file each add one, and the rest are treated as saved.
                for (int i = 0; i < select_images.size(); i++) {
                    String select_image = select_images.get(i);
                    if (TextUtils.isEmpty(select_image)) {
                        faultCount++;
                        continue;
                    } else {
                        // 保存图片
                        File file = saveImageFromImageLoaderSync(select_image);
                        if (file != null && file.exists()) {

                        } else {
                            faultCount++;
                            continue;
                        }
                    }
                }

                // The total passed is the selection size, so empty URLs count toward both the
                // total and the failures.
                complete(select_images.size(), faultCount);
            }
        }.start();
    }

    /**
     * Runs its UI work through the application's runOnUiThread because it is called from the
     * download thread; e.g. totalcount 5 and faultcount 2 gives the toast "下载成功3张,失败2张".
     */
    private void complete(int totalcount, int faultcount) {
        StarMateAppReally.runOnUiThread(() -> {
            dismissWaitingDialog();

            if (faultcount > 0) {
                toast_Short(String.format("下载成功%d张,失败%d张,文件已保存到SD卡根目录", totalcount - faultcount, faultcount));
            } else {
                toast_Short("下载完成,文件已保存到SD卡根目录");
            }
        });
    }

    /**
     * Returns the saved copy, or null when Glide yields no file, the copy fails, or any exception
     * is thrown; the caller counts null as a failure.
     */
    private File saveImageFromImageLoaderSync(String url) {
        try {
            // submit().get() blocks until Glide has the file in its cache, which is why this is
            // only called from the download thread.
            File imageCacheFile = Glide.with(StarMateAppReally.getContext()).asFile()
                    .load(url).submit().get();
            if (imageCacheFile != null && imageCacheFile.exists()) {
                // A fresh JPEG-typed file is created in the DCIM directory for each image, so
                // repeated downloads of one URL produce separate files.
                File realFile = FileUtils.createLastingFileByType(AppBasicShare.getContext(), Environment.DIRECTORY_DCIM, FileUtils.MimeType.JPEG);
                if (FileUtils.copyFile(imageCacheFile, realFile) && realFile.exists()) {
                    FileUtils.insertImage(AppBasicShare.getContext(), realFile);
                    return realFile;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 图片预览
     */
    private void imagePreView(int position) {

        // Every grid URL is wrapped, not just the ticked ones, so the preview can page through the
        // whole set starting at position.
        List<PhotoItem> keys = new ArrayList<>();
        for (String picItem : images) {
            PhotoItem photoItem = new PhotoItem(false, picItem, "");
            keys.add(photoItem);
        }

        Intent intent = new Intent(this, ScanBookActivity.class);
        Bundle bundle = new Bundle();
        // The cast works because keys is an ArrayList, which is Serializable.
        bundle.putSerializable("extra_result_bean", (Serializable) keys);
        intent.putExtras(bundle);

        intent.putExtra("pos", position);
        intent.putExtra("func", false);
        startActivity(intent);
    }

    /**
     * Grid adapter that also keeps which URLs are ticked; selection is by URL string, so equal
     * URLs share one tick.
     */
    class PicAdapter extends CommonAdapter<String> {
        /**
         * Ticked URLs in tap order; addSelectImage keeps it free of duplicates.
         */
        private final List<String> selectImages = new ArrayList<>();

        public PicAdapter(Context context, List<String> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        public List<String> getSelectImages() {
            return selectImages;
        }

        public void clearSelectImages() {
            selectImages.clear();
        }

        /**
         * Compares with equals, so a null image or an empty selection is never selected.
         */
        public boolean isSelectImage(String image) {
            if (selectImages.size() == 0 || image == null) {
                return false;
            }

            for (int i = 0; i < selectImages.size(); i++) {
                if (selectImages.get(i).equals(image)) {
                    return true;
                }
            }

            return false;
        }

        public void removeSelectImage(String image) {
            if (isSelectImage(image)) {
                selectImages.remove(image);
            }
        }

        /**
         * Re-tapping a ticked image goes through removeSelectImage instead, so this only ever adds
         * a new URL.
         */
        public void addSelectImage(String image) {
            if (!isSelectImage(image)) {
                selectImages.add(image);
            }
        }

        /**
         * Every call also resyncs the title button: for example two ticked images enable it with
         * the text "下载(2)", and none disables it with the text "下载".
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();

            if (selectImages != null && selectImages.size() > 0) {
                ll_title_right.setEnabled(true);
                tv_right.setTextColor(Color.parseColor("#4b7cff"));
                tv_right.setText(String.format("下载(%d)", selectImages.size()));
            } else {
                ll_title_right.setEnabled(false);
                tv_right.setText("下载");
            }
        }

        @Override
        public void convert(ViewHolder helper, String img) {
            RelativeLayout rl_root = helper.getView(R.id.rl_root);
            // Sets the cell's height equal to the grid's column width so each thumbnail is square.
            int colWidth = gv_gridview.getColumnWidth();
            rl_root.getLayoutParams().width = colWidth;
            rl_root.getLayoutParams().height = colWidth;
            ImageView iv_select = helper.getView(R.id.iv_select);
            setSelectEvent(iv_select, helper, img);
            setItemClickEvent(rl_root, helper, img);
            helper.setImageByUrl(R.id.iv_pic, img);
            helper.<TextView>getView(R.id.tv_image_type).setVisibility(View.GONE);
            iv_select.setVisibility(View.VISIBLE);

            // The tick mark stays visible in both states; only its image shows whether the URL is
            // selected.
            if (isSelectImage(img)) {
                iv_select.setVisibility(View.VISIBLE);
                iv_select.setImageResource(R.drawable.photo_sel_photopickervc);
            } else {
                iv_select.setVisibility(View.VISIBLE);
                iv_select.setImageResource(R.drawable.photo_no);
            }
        }

        private void setSelectEvent(View view, final ViewHolder helper, String img) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read from images at the holder's position when tapped, and the
                    // toggle ends with notifyDataSetChanged so both the tick image and the
                    // download button update.
                    String path = images.get(helper.getPosition());
                    if (adapter.isSelectImage(path)) {
                        adapter.removeSelectImage(path);
                    } else {
                        adapter.addSelectImage(path);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }

        private void setItemClickEvent(View view, final ViewHolder helper, String img) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's position at click time to choose the preview's starting
                    // image.
                    int position = helper.getPosition();
                    imagePreView(position);
                }
            });
        }
    }
}
