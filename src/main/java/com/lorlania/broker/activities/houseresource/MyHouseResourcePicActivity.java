/*
 * Shows a full-screen, zoomable pager of one house's pictures, with a "current/total" counter and
 * the picture's category name in the title bar. onCreate registers for events, builds the views
 * and the shared list, then requests the picture list from the server. Each response replaces the
 * list and installs a fresh ImagePagerAdapter. A HouseDetailChangeEvent repeats the request. The
 * header's right-hand "编辑" button opens the editor only after the server confirms edit permission.
 */
package com.lorlania.broker.activities.houseresource;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixbevan.ExtBaseActivityKt;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.event.HouseDetailChangeEvent;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.DataCallback;
import com.lorlania.network.volley.Network;
import com.lorlania.source.image.model.HouseImageData;
import com.lorlania.starmate.API;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.EventBusUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.yh.jsonholder.Jackson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The activity handles its own clicks through onClick, for both the cancel icon and the header's
 * right-hand area.
 */
public class MyHouseResourcePicActivity extends BaseActivity implements
        View.OnClickListener {

    private TextView tv_top_title;
    private TextView tv_house_pic_name;
    /**
     * Created once in initView and refilled in place by each response. The adapter and the page
     * listener both read this same list.
     */
    private List<HouseImageData> list;
    private ImageView iv_empty;
    private ViewPager viewPager;

    private ImagePagerAdapter adapter;

    /**
     * Stays -1 until onPageSelected first fires. initData uses it to tell the first load from a
     * later reload.
     */
    private int currentPosition = -1;

    /**
     * Delivered on the main thread, so initData's view updates are safe here. It is received only
     * between the register call in onCreate and the unregister call in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HouseDetailChangeEvent event) {
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first load, so a change event that arrives while the first request
        // is pending still triggers a reload.
        EventBusUtils.register(this);
        setContentView(com.lorlania.starmate.R.layout.activity_myhouseresource_pic);
        // Must run before initData, because the response callback uses list, viewPager and the
        // title views that initView creates.
        initView();
        initData();
    }

    /**
     * Fetches the picture list for the intent's house_id. house_img_type is fixed at "1". The
     * blocking waiting dialog stays up until the callback runs.
     */
    private void initData() {
        showWaitingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("u_id", Account.getUserId());
        map.put("house_id", getIntent().getStringExtra("house_id"));
        map.put("house_img_type", "1");
        Network.request(new API().getGetHousePictures(), map, new Callback() {

            @Override
            public void onResponse(JSONObject response,
                                   Map<String, String> headers, VolleyError error) {
                // Dismissed for every outcome, including a null response, so the dialog never
                // stays up.
                dismissWaitingDialog();
                if (response != null) {
                    try {
                        List<HouseImageData> datas = Jackson.parseArray(
                                response.optJSONArray("data"),
                                HouseImageData.class);
                        // Cleared and refilled rather than replaced, because the page listener
                        // holds the same list object.
                        list.clear();
                        list.addAll(datas);
                        adapter = new ImagePagerAdapter(list);
                        viewPager.setAdapter(adapter);
                        // On a reload after the user has already paged, the view returns to the
                        // first picture rather than keeping the old index. With 4 pictures the
                        // title reads "1/4".
                        if (currentPosition >= 0) {
                            if (list.size() > 0) {
                                viewPager.setCurrentItem(0);
                                tv_top_title.setText("1/" + list.size());
                                tv_house_pic_name.setText(list.get(0).img_cate_name);
                            } else {
                                tv_top_title.setText("0/0");
                                tv_house_pic_name.setText("");
                            }
                        } else {
                            // On the first load the start page comes from the intent extra
                            // "postion", with 0 as the default. For example, a value of 2 with 5
                            // pictures selects the third page and the title reads "3/5".
                            int position = getIntent().getIntExtra("postion", 0);
                            if (position <= 0) {
                                viewPager.setCurrentItem(0);
                                tv_top_title.setText("1/" + list.size());
                                tv_house_pic_name.setText(list.get(0).img_cate_name);
                            } else {
                                // The name is taken by index without a size check. An index
                                // outside the list throws, and the catch below absorbs the
                                // exception, so the title is left unchanged.
                                tv_house_pic_name.setText(list.get(position).img_cate_name);
                                viewPager.setCurrentItem(position);
                                tv_top_title.setText((position + 1) + "/" + list.size());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs whether or not the response or its parsing succeeded. An empty list,
                // whether from an empty array or a failed first load, shows the placeholder image.
                if (list.size() == 0) {
                    iv_empty.setVisibility(View.VISIBLE);
                } else {
                    iv_empty.setVisibility(View.GONE);
                }
            }

        });
    }

    private void initView() {
        findViewById(com.lorlania.starmate.R.id.iv_top_cancle).setOnClickListener(this);
        tv_top_title = (TextView) findViewById(com.lorlania.starmate.R.id.tv_top_title);
        // Left blank until the first response sets the counter.
        tv_top_title.setText(""); // 设置数量为空
        tv_house_pic_name = (TextView) findViewById(com.lorlania.starmate.R.id.tv_house_pic_name);
        list = new ArrayList<>();
        iv_empty = (ImageView) findViewById(com.lorlania.starmate.R.id.iv_empty);

        viewPager = (ViewPager) findViewById(com.lorlania.starmate.R.id.vp_myhousereource_detail_pic);
        // Keeps the title and picture name in step with the page. It also records the index, which
        // makes later reloads reset to page one.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                tv_top_title.setText((position + 1) + "/" + list.size());
                tv_house_pic_name.setText(list.get(position).img_cate_name);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        // The text is added in code to the shared title-bar layout. The click listener sits on the
        // whole container, so onClick matches the container's id, not the text view's.
        LinearLayout ll_top_right = (LinearLayout) findViewById(com.lorlania.starmate.R.id.ll_top_title_bar_right);
        ll_top_right.setPadding(0, 0, 24, 0);
        TextView tv_right = new TextView(this);
        tv_right.setText("编辑");
        tv_right.setPadding(0, 0, 12, 0);
        tv_right.setTextColor(getResources().getColor(gallery.picker.R.color.version_main_color_one_blue));
        ll_top_right.addView(tv_right);
        ll_top_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.lorlania.starmate.R.id.iv_top_cancle) {
            finish();
        } else if (id == com.lorlania.starmate.R.id.ll_top_title_bar_right) {
            // The edit check sends the same house_id under the key hs_id.
            HashMap<String, String> params = new HashMap<>();
            params.put("hs_id", getIntent().getStringExtra("house_id"));
            ExtBaseActivityKt.workingRequest(this, new API().getCheckHasHouseEditPermissions(), params, new DataCallback() {
                @Override
                public void onResponse(JSONObject data) {
                    // A missing or non-boolean "data" field counts as no permission, and the
                    // server's "msg" is shown instead.
                    if (data.optBoolean("data", false)) {
                        //有权限编辑
                        editPic();
                    } else {
                        toast_Short(data.optString("msg"));
                    }
                }
            });
        }
    }

    /**
     * Passes the house details this activity received straight on to the editor. Any updated
     * picture list comes back later through HouseDetailChangeEvent.
     */
    private void editPic() {
        Intent intent = new Intent();
        intent.setClass(mCtx, EditorHousePicActivity.class);
        intent.putExtra("house_id", getIntent().getStringExtra("house_id"));
        intent.putExtra("house_name", getIntent().getStringExtra("house_name"));
        intent.putExtra("house_rooms", getIntent().getStringExtra("house_rooms"));
        intent.putExtra("house_area", getIntent().getStringExtra("house_area"));
        intent.putExtra("house_sell_price", getIntent().getStringExtra("house_sell_price"));
        intent.putExtra("house_rent_price", getIntent().getStringExtra("house_rent_price"));
        intent.putExtra("house_usage", getIntent().getSerializableExtra("house_usage"));
        intent.putExtra("extra_house_data", getIntent().getSerializableExtra("extra_house_data"));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass tears down, so no reload is started on a destroyed
        // activity.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * 预览图片适配器
     */
    private class ImagePagerAdapter extends PagerAdapter {

        /**
         * Holds the same list instance the activity refills.
         */
        private List<HouseImageData> images;
        private LayoutInflater inflater;

        /**
         * Takes the activity's inflater, so pages inflate with the activity's theme.
         */
        ImagePagerAdapter(List<HouseImageData> images) {
            this.images = images;
            inflater = getLayoutInflater();
        }

        @Override
        public void finishUpdate(View container) {
        }

        /**
         * Removes the page root that instantiateItem returned as its key.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            // Read by ViewPager for the page count. It reflects the shared list's current size.
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            // Each page shows a wait overlay until Glide reports a result.
            View imageLayout = inflater.inflate(com.lorlania.starmate.R.layout.item_pager_image2, view, false);
            PhotoView imageView = (PhotoView) imageLayout.findViewById(com.yh.cxqr.R.id.image);
            final LinearLayout ll_dialog_detail_wait = (LinearLayout) imageLayout
                    .findViewById(com.lorlania.starmate.R.id.ll_dialog_detail_wait);
            ll_dialog_detail_wait.setVisibility(View.VISIBLE);

            // Loads the picture at its URL, fitted to the view, with a dark placeholder shown
            // while it loads.
            Glide.with(imageView)
                    .load(images.get(position).img_url)
                    .fitCenter()
                    .placeholder(com.lorlania.starmate.R.drawable.default_pic_dark)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The overlay is hidden on failure as well as on success. Returning
                            // false in both cases leaves Glide to apply the error or result to the
                            // view itself.
                            ll_dialog_detail_wait.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            ll_dialog_detail_wait.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imageView);
            ((ViewPager) view).addView(imageLayout, 0);
            // The inflated layout is both the page's key and its view, which is what
            // isViewFromObject compares.
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // True only for the layout that instantiateItem returned for that page.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means no pager state is saved, so page state comes only from the next
            // network load.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

    }

}
