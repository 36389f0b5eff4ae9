/*
 * Shows a swipeable full-screen preview of photos and, when the functional flag is on, lets the
 * user toggle a selection mark on each one and return the chosen URLs. onCreate builds photoList
 * from either a list of path strings or a serialized list of PhotoItem objects, then initPager
 * attaches the inner Adapter, which recycles PhotoView pages and loads each image with Glide. The
 * count field and each item's select flag are shared state that onClick keeps in step, while
 * onPageSelected redraws the title and mark for the page in view.
 */
package gallery.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ScanBookActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Intent key for a boolean that shows the selection mark and counter; onCreate defaults it to
     * true when absent.
     */
    public static final String FUNCTIONAL = "func";
    /**
     * Intent key for the page to open on; values at or past the list size fall back to 0.
     */
    public static final String CURRENT_POS = "pos";
    /**
     * Key used both for the incoming list of path strings and for the outgoing list of selected
     * URLs.
     */
    public static final String EXTRA_SCAN_BOOK = "result";
    /**
     * Intent key for a serialized List of PhotoItem, read only when no path list was sent.
     */
    public static final String EXTRA_RESULT_BEAN = "extra_result_bean";

    private ImageView ivSelect;
    private TextView tvCount;
    private TextView tvTitle;
    private ViewPager pager;
    private LinearLayout ll_count;
    private int currentPos;
    private int count;
    private boolean isFunctional;
    private ArrayList<PhotoItem> photoList;
    private Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFunctional = getIntent().getBooleanExtra(FUNCTIONAL,true);
        currentPos = getIntent().getIntExtra(CURRENT_POS, 0);
        List<String> pathList = getIntent().getStringArrayListExtra(EXTRA_SCAN_BOOK);
        List<PhotoItem> result = (List<PhotoItem>) getIntent().getSerializableExtra(EXTRA_RESULT_BEAN);
        // With neither source the activity closes before inflating its layout, so no view field is
        // set.
        if (pathList == null && result == null) {
            finish();
            return;
        }
        photoList = new ArrayList<>();
        // The path list takes precedence; when both extras are present the PhotoItem list is
        // ignored.
        if (pathList != null) {
            for (String url : pathList){
                PhotoItem item = new PhotoItem(true , url);
                photoList.add(item);
            }
            // Keeps the start page inside the list, e.g. pos 5 with three paths becomes 0, since
            // initPager reads photoList.get(currentPos).
            if (currentPos >= pathList.size()) {
                currentPos = 0;
            }
        } else if (result != null) {
            if (currentPos >= result.size()) {
                currentPos = 0;
            }
            photoList.addAll(result);
        }
        // The counter starts at the number of items already marked selected.
        count = 0;
        for (PhotoItem selItem : photoList) {
            if (selItem.isSelect()) {
                count++;
            }
        }
        this.setContentView(R.layout.aty_scan_book);
        pager = findViewById(R.id.pager);
        tvTitle = findViewById(R.id.tv_title);
        ll_count = findViewById(R.id.ll_count);
        tvCount = findViewById(R.id.tv_count);
        tvCount.setText(String.valueOf(count));
        ivSelect = findViewById(R.id.iv_select);
        findViewById(R.id.ll_back).setOnClickListener(this);
        ivSelect.setOnClickListener(this);
        findViewById(R.id.tv_btn_submit).setOnClickListener(this);


        // INVISIBLE keeps the mark's space in the layout while GONE removes the counter row
        // entirely.
        if (!isFunctional) {
            ivSelect.setVisibility(View.INVISIBLE);
            ll_count.setVisibility(View.GONE);
        }else{
            ivSelect.setVisibility(View.VISIBLE);
            ll_count.setVisibility(View.VISIBLE);
        }

        initPager();
    }

    private void initPager() {
        mAdapter = new Adapter();
        pager.setAdapter(mAdapter);
        pager.setOnPageChangeListener(this);
        // Called after setAdapter so the pager has pages to move to; with the listener already
        // set, a move off page 0 also runs onPageSelected.
        pager.setCurrentItem(currentPos);
        // Keeps one page on each side alive, so at most three pages are attached and the others
        // return their views to mViewPool.
        pager.setOffscreenPageLimit(1);
        // Written here directly because opening on page 0 fires no page change; e.g. name "a.jpg"
        // at currentPos 1 of 3 items gives "a.jpg  2/3".
        tvTitle.setText(String.format("%s  %d/%d", photoList.get(currentPos).getName(), currentPos + 1, photoList.size()));
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v.getId() == R.id.iv_select) {
            // Acts on the page currently shown: flips its flag, moves count by one and swaps the
            // mark drawable to match.
            int position = pager.getCurrentItem();
            if (photoList.get(position).isSelect()) {
                photoList.get(position).setSelect(false);
                count = count - 1;
                tvCount.setText(String.valueOf(count));
                ivSelect.setImageResource(R.drawable.photo_no_sel_mark);
            } else {
                photoList.get(position).setSelect(true);
                count = count + 1;
                tvCount.setText(String.valueOf(count));
                ivSelect.setImageResource(R.drawable.photo_sel_photo_mark);
            }
        } else if (v.getId() == R.id.tv_btn_submit) {
            ArrayList<String> result = new ArrayList<>();
            // Collects URLs of flagged items in photoList order; when count is 0 the loop is
            // skipped and an empty list is still returned with RESULT_OK.
            if (count > 0) {
                for (PhotoItem photosBean : photoList) {
                    if (photosBean.isSelect()) {
                        result.add(photosBean.getUrl());
                    }
                }
            }
            Intent i = new Intent();
            i.putStringArrayListExtra(EXTRA_SCAN_BOOK, result);
            setResult(RESULT_OK, i);
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Same title format as initPager; the mark is refreshed from the new page's flag because
        // ivSelect is one view shared by all pages.
        tvTitle.setText(String.format("%s  %d/%d", photoList.get(position).getName(), position + 1, photoList.size()));
        if (photoList.get(position).isSelect()) {
            ivSelect.setImageResource(R.drawable.photo_sel_photo_mark);
        } else {
            ivSelect.setImageResource(R.drawable.photo_no_sel_mark);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Pages are keyed by position: instantiateItem returns the boxed index, mMap maps it to the
     * live ImageView, and destroyItem moves that view into mViewPool for reuse.
     */
    class Adapter extends PagerAdapter {
        private ArrayList<ImageView> mViewPool = new ArrayList<ImageView>();

        private SparseArray<ImageView> mMap = new SparseArray<ImageView>();

        @Override
        public int getCount() {
            return photoList != null ? photoList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object is the Integer returned by instantiateItem, so a page matches only the
            // view stored under that index.
            return view == mMap.get((Integer) object);
        }

        @Override
        public Object instantiateItem(ViewGroup paramViewGroup, int position) {
            PhotoItem item = photoList.get(position);
            // Reuses a pooled view when one exists; Glide then replaces the image it last showed,
            // with the placeholder visible until the load finishes.
            ImageView localImageView = getView();
            paramViewGroup.addView(localImageView);
            mMap.put(position, localImageView);

            Glide.with(localImageView)
                    .load(item.getUrl())
                    .placeholder(R.drawable.default_img)
                    .fitCenter()
                    .into(localImageView);
            return position;
        }

        @Override
        public void destroyItem(ViewGroup paramViewGroup, int paramInt,
                                Object paramObject) {
            ImageView target = mMap.get(paramInt);
            // A position with no stored view is ignored, so a repeated destroy for the same index
            // does nothing.
            if (target != null) {
                mMap.remove(paramInt);
                mViewPool.add(target);
                paramViewGroup.removeView(target);
            }
        }

        private ImageView getView() {
            if (mViewPool.size() > 0) {
                return mViewPool.remove(0);
            }
            return new PhotoView(ScanBookActivity.this);
        }

    }
}
