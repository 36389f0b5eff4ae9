/*
 * Shows a swipeable, zoomable full-screen gallery of images described by JSON objects that the
 * caller places in the static list sData before launching the activity. The pager adapter turns
 * each entry's img_url into a PhotoView, and the page listener keeps the title showing the
 * category name and position. The save button downloads the current image with Glide into the
 * public DCIM folder. The delete button asks for confirmation, posts the image id and user id to
 * the server, then removes the entry and rebuilds the pager. sData is shared by every part of the
 * screen and is set to null in onDestroy.
 */
package com.lorlania.starmate.visit;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorlania.broker.tools.Mycallback;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.view.HackyViewPager;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ImageBrowserActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Starting page. A value past the end of a non-empty list is clamped to the last page.
     */
    public static final String EXTRA_INDEX = "index";

    /**
     * 是否显示操作按钮，为{@code false}时按钮栏{@link View#GONE}
     */
    public static final String EXTRA_NO_BUTTON = "no_button";

    /**
     * 只显示{@link R.id#ll_save}，隐藏其他按钮，只对{@link #EXTRA_NO_BUTTON}为{@code true}有效
     */
    public static final String EXTRA_SHARED_PLACEHOLDER_UNUSED = null;

    public static final String EXTRA_ONLY_SAVE_BUTTON = "only_save_button";

    /**
     * 分享次数，用于判断删除图片时的提示语。当要删除的图片已经分享到过页面中给予相应的提示
     */
    public static final String EXTRA_SHARED = "shared";

    /**
     * Must be filled before the activity starts and is cleared when it is destroyed. The adapter,
     * the title and delete all read or change this same list, so removing an entry shifts every
     * later position down by one.
     */
    public static List<JSONObject> sData;

    private TextView mTitle;
    private Adapter mAdapter;
    /**
     * Read from EXTRA_SHARED. Any value above zero adds an extra confirmation before the normal
     * delete prompt.
     */
    private int mShareCount;
    private ViewPager mPager;
    /**
     * Target file of the save in progress. The load callback writes only while this is non-null
     * and resets it afterwards.
     */
    private File mDownloading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browser);
    }

    @Override
    protected void initData() {
        Intent it = getIntent();
        mShareCount = it.getIntExtra(EXTRA_SHARED, 0);
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        View save = findViewById(R.id.ll_save);
        save.setOnClickListener(this);
        findViewById(R.id.ll_delete).setOnClickListener(this);

        mTitle = findViewById(R.id.tv_title);

        View container;
        // The default is true, so the button bar stays visible unless the caller passes false
        // explicitly.
        if (!getIntent().getBooleanExtra(EXTRA_NO_BUTTON, true)) {
            container = (View) save.getParent();
            container.setVisibility(View.GONE);
        } else if (getIntent().getBooleanExtra(EXTRA_ONLY_SAVE_BUTTON, false)) {
            container = (View) save.getParent();
            ViewGroup vg = (ViewGroup) container;
            // Hides every sibling of the save button inside its parent, leaving save as the only
            // visible action.
            for (int i = vg.getChildCount() - 1; i >= 0; i--) {
                View child = vg.getChildAt(i);
                if (child != save) {
                    child.setVisibility(View.GONE);
                }
            }
        }

        HackyViewPager pager = findViewById(R.id.pager);
        mAdapter = new Adapter();
        pager.setAdapter(mAdapter);
        pager.addOnPageChangeListener(this);

        // Example: index 5 with 3 entries becomes 2. With a null or empty list the index is left
        // as given.
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        if (sData != null && sData.size() > 0) {
            index = Math.min(index, sData.size() - 1);
        }
        pager.setCurrentItem(index);
        // ViewPager does not report a selection that leaves the current item unchanged, such as
        // index 0 on first show, so the title is filled in directly. For other indexes the
        // listener may also fire, which only sets the same title twice.
        if (index == pager.getCurrentItem()) {
            onPageSelected(index);
        }
        mPager = pager;
        // Keeps one page on each side alive, which bounds how many PhotoViews the adapter holds at
        // once.
        pager.setOffscreenPageLimit(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Later launches must supply a fresh list, otherwise the adapter reports zero pages.
        sData = null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_delete) {
            // Deleting needs the list. Images that have been shared get a two-step confirmation.
            if (sData != null) {
                if (mShareCount > 0) {
                    promptShared();
                } else {
                    promptDelete();
                }
            }
        } else if (id == R.id.ll_save) {
            if (sData != null) {
                int index = mPager.getCurrentItem();
                JSONObject json = sData.get(index);
                String imgId = json.optString("img_id");
                // The file is named after img_id in the public DCIM directory, so saving the same
                // image again overwrites the earlier copy.
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                mDownloading = new File(file, imgId + ".jpg");
                Glide.with(this).asBitmap().load(json.optString("img_url")).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitingDialog();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        dismissWaitingDialog();
                        toast_Short("下载图片失败");
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        dismissWaitingDialog();
                        // Guards against a second delivery after the field was already cleared.
                        if (mDownloading == null) {
                            return;
                        }
                        try {
                            File f = mDownloading;
                            File parent = f.getParentFile();
                            if (parent != null && !parent.exists()) {
                                parent.mkdirs();
                            }
                            OutputStream os = new FileOutputStream(mDownloading);
                            // Bitmaps with transparency are written as PNG, where the quality
                            // value is ignored. Everything else is written as JPEG at quality 80.
                            resource.compress(resource.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                                    80, os);
                            os.close();
                            toast_Short("已保存到相册中");
                            // Asks the media scanner to index the new file so gallery apps can see
                            // it.
                            Intent it = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            it.setData(Uri.fromFile(f));
                            sendBroadcast(it);
                        } catch (IOException e) {
                            toast_Short("保存图片失败");
                        }
                        // Reset on success and on failure, so a later result without a new save
                        // does nothing.
                        mDownloading = null;
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        }
    }

    /**
     * Runs on top of the normal prompt: confirming here opens promptDelete, so the user confirms
     * twice.
     */
    private void promptShared() {
        Utils.createDialog(this, "删除图片将同时删除之前分享页面中的该图片，确定删除？", "确定", "取消", new Mycallback() {
            @Override
            public void exePositivemethod(Dialog dialog) {
                promptDelete();
            }

            @Override
            public void exeNegativemethod(Dialog dialog) {

            }
        }).show();
    }

    private void promptDelete() {
        Utils.createDialog(mAct, "确定删除这张图片？", "确定", "取消", new Mycallback() {
            @Override
            public void exePositivemethod(Dialog dialog) {
                delete();
            }

            @Override
            public void exeNegativemethod(Dialog dialog) {

            }
        }).show();
    }

    /**
     * The position is captured before the request, so the entry removed on success is the one that
     * was on screen when delete was confirmed.
     */
    private void delete() {
        final int index = mPager.getCurrentItem();
        String id = sData.get(index).optString("img_id");
        Map<String , String> params = new LinkedHashMap<>();
        params.put("img_id", id);
        params.put("user_id", Account.getUserId());
        Network.post(new API().getDELETE_VISIT_PIC(), params, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> param, VolleyError error) {
                // The waiting dialog shown below is closed whatever the outcome. On an error
                // nothing else happens and the list is unchanged.
                dismissWaitingDialog();
                if (error == null) {
                    // Lets the caller know that at least one image was removed.
                    setResult(RESULT_OK);
                    toast_Short("图片已删除");
                    if (sData == null) {
                        return;
                    }
                    sData.remove(index);
                    // The adapter is set again rather than notified, which makes the pager rebuild
                    // its pages from the shortened list.
                    mPager.setAdapter(mAdapter);
                    if (sData.size() == 0) {
                        finish();
                    } else {
                        // Example: with 3 images, deleting index 2 leaves 2, so page 1 becomes
                        // current. Deleting index 1 keeps position 1, and only the title needs
                        // refreshing to show 2/2.
                        if (index >= sData.size()) {
                            mPager.setCurrentItem(sData.size() - 1);
                        } else {
                            if (mPager.getCurrentItem() == index) {
                                onPageSelected(index);
                            } else {
                                mPager.setCurrentItem(index);
                            }
                        }
                    }
                }
            }
        });
        // Called after the request is queued. The response callback is what dismisses it.
        showWaitingDialog();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * The title reads as category name, one-based position and total. Index 1 of 5 shows "name
     * 2/5".
     */
    @Override
    public void onPageSelected(int index) {
        if (sData != null) {
            JSONObject json = sData.get(index);
            mTitle.setText(String.format("%s %d/%d",
                    json.optString("img_cate_name"),
                    index + 1,
                    sData.size()
            ));
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Uses the position itself as the page key object. mMap links each live position to its view,
     * and views removed in destroyItem go into mViewPool for reuse.
     */
    class Adapter extends PagerAdapter {

        private ArrayList<ImageView> mViewPool = new ArrayList<>();
        private SparseArray<ImageView> mMap = new SparseArray<>();

        @Override
        public int getCount() {
            // With no list the pager has no pages, so instantiateItem is never reached with a null
            // list.
            return sData != null ? sData.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The key is the Integer returned by instantiateItem, so a view matches only the view
            // currently mapped at that position.
            int n = (Integer) o;
            return view == mMap.get(n);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            JSONObject json = sData.get(position);

            ImageView v = getView();
            container.addView(v);
            mMap.put(position, v);

            String url = json.optString("img_url");
            // An empty URL clears the drawable so a recycled view does not keep showing the
            // previous image.
            if (TextUtils.isEmpty(url)) {
                v.setImageDrawable(null);
            } else {
                Glide.with(v).load(url).fitCenter().into(v);
            }
            return position;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Positions that are not mapped are ignored, so destroying the same position twice
            // does not put one view into the pool twice.
            ImageView v = mMap.get(position);
            if (v != null) {
                mMap.remove(position);
                mViewPool.add(v);
                container.removeView(v);
            }
        }

        /**
         * Reuses the oldest pooled view first. A new PhotoView, which supports pinch zoom, is
         * created only when the pool is empty.
         */
        private ImageView getView() {
            if (mViewPool.size() > 0) {
                return mViewPool.remove(0);
            }
            return new PhotoView(ImageBrowserActivity.this);
        }
    }
}
