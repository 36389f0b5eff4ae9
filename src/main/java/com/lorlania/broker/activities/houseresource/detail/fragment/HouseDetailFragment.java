/*
 * Shows the detail screen of one second-hand house: a pager of media entries (an optional leading
 * video, then pictures or an empty placeholder), header labels, and a detail module that receives
 * the base, follow and recommendation data. The record comes either from the arguments or from
 * getHouseInfo; either way loadData fills the views and then requestVideo, requestFollow and
 * requestRecommend run. requestPic is started only from the video callback, so a video entry is
 * already at index 0 when pictures are appended behind it. mImgUrls backs the pager adapter and is
 * rewritten by the video, picture and refreshImgViews steps. The host listener, held weakly,
 * receives the record, the share image, scroll-bottom state and edit requests. Change events
 * reload the record only while the fragment is resumed.
 */
package com.lorlania.broker.activities.houseresource.detail.fragment;

import android.app.ExtActivityKt;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbevan.ExtSwipeRefreshLayout;
import com.ixbevan.ExtTextViewKt;
import com.lorlania.broker.Constants;
import com.lorlania.broker.activities.ImageDownloadActivity;
import com.lorlania.broker.activities.WebViewActivity;
import com.lorlania.broker.activities.houseresource.MyHouseResourcePicActivity;
import com.lorlania.broker.activities.houseresource.detail.IHouseDetailEvent;
import com.lorlania.broker.activities.houseresource.detail.adapter.ImagePageAdapter2;
import com.lorlania.broker.activities.houseresource.detail.adapter.ImagePageAdapter2.ImgInfo;
import com.lorlania.broker.activities.houseresource.detail.model.HouseFollowInfo;
import com.lorlania.broker.activities.houseresource.detail.model.HousePicInfo;
import com.lorlania.broker.activities.houseresource.detail.model.HouseRecommendInfo;
import com.lorlania.broker.activities.houseresource.module.MyQrcodeDialog;
import com.lorlania.broker.event.HouseDetailChangeEvent;
import com.lorlania.broker.module.housedetail.HouseDetailInfoModule;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.source.video.model.HouseVideoData;
import com.lorlania.starmate.API;
import com.lorlania.starmate.BaseFragment;
import com.lorlania.starmate.R;
import com.lorlania.starmate.addhousesource.StartViewHouseActivity;
import com.lorlania.starmate.bean.ShareInfo;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.EventBusUtils;
import com.lorlania.starmate.util.ShareUtils;
import com.lorlania.starmate.v2.house.bean.HouseDataInfo;
import com.lorlania.utils.DevLogUtils;
import com.lorlania.utils.search.house.model.SearchHouseResultInfo;
import com.umeng.analytics.MobclickAgent;
import com.yh.appbasic.logger.Logs;
import com.yh.jsonholder.Jackson;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class HouseDetailFragment extends BaseFragment implements View.OnClickListener {

    private static final String LOG_TAG = "HouseDetailFragment";

    /**
     * Argument key for the house id; a HouseDataInfo passed under "extra_house_data" takes
     * precedence, because init overwrites the id with the one inside that object.
     */
    public static final String EXTRA_HOUSE_ID = "extra_house_id";

    private HouseDetailInfoModule mDetailInfoModule;

    private ViewPager2 mPicVP;
    private TextView mPicNumTxt;
    private ImageView mSouKanBtn;
    private TextView mDownloadImgBtn;
    private TextView mFollowBtn;
    /**
     * Made visible once a record is loaded; its click listener is set in loadData and opens the
     * record's share URL in the web view.
     */
    private LinearLayout mUpLorlaNiaNetBtn;

    private SwipeRefreshLayout mSwipeLayout;
    private NestedScrollView mScrollView;

    private TextView mHouseNameTxt;
    private TextView mHouseNumTxt;
    private TextView mHouseStateTxt, mHouseOnlineStatusTxt;

    private ImageView mShowHouseQRCodeBtn, mHouseLabelImg;


    /**
     * URL of the first picture entry in mImgUrls, or null when there is none; recomputed by
     * refreshImgViews and passed to the host and to the share sheet.
     */
    private String mShareImgUrl;
    private String mHouseId;
    /**
     * Current detail record; null until it is supplied by the arguments or by a successful detail
     * request.
     */
    private HouseDataInfo mHouseDetailInfo;
    /**
     * Collect flag: 1 means collected and any other value is treated as not collected; loadData
     * sets it from the record, with null becoming 0, and follow() flips it after a successful
     * request.
     */
    private int mHouseFollowState;

    private MyQrcodeDialog myQrcodeDialog;

    /**
     * Entries shown by the pager. A video entry, if any, comes first, followed by picture entries
     * or empty placeholders. The adapter is built over this list, so every change is followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<ImagePageAdapter2.ImgInfo> mImgUrls = new ArrayList<>();
    private final ArrayList<HouseFollowInfo.Data.Item> mFollowList = new ArrayList<>();
    /**
     * Follow total kept as text; reset to "0" before each follow response is parsed, so a failed
     * request shows zero.
     */
    private String mFollowCount = "0";
    private final ArrayList<HouseRecommendInfo.Data.RecommendInfo> mRecomendList = new ArrayList<>();
    private ImagePageAdapter2 mImgAdapter;
    /**
     * Host callbacks, assigned from outside this class. The weak reference does not keep the host
     * reachable, so each use checks get() for null, and onDestroy clears it.
     */
    public WeakReference<IHouseDetailEvent> mHouseDetailEvent;
    private boolean mNeedRefresh;

    /**
     * Reloads the whole record when a house change event arrives. It is delivered on the main
     * thread and only while registered, which is between onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HouseDetailChangeEvent event) {
        getHouseInfo();
    }

    /**
     * Resolves the house id from the arguments. The plain id is read first and is then replaced by
     * the id of a serialized HouseDataInfo if one was passed, which also becomes the initial
     * record. An empty id is only logged, and requests still go out with it.
     */
    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mHouseId = args.getString(EXTRA_HOUSE_ID);
            Serializable result = args.getSerializable("extra_house_data");
            if (result instanceof HouseDataInfo) {
                mHouseDetailInfo = (HouseDataInfo) result;
                mHouseId = mHouseDetailInfo.getHouseId();
            }
        }
        if (TextUtils.isEmpty(mHouseId)) {
            DevLogUtils.e(LOG_TAG, "init: house id is Null!");
        }
    }

    /**
     * With a prefilled record the views are filled at once and the secondary requests start.
     * Without one, getHouseInfo fetches the record, and its callback runs the same four steps.
     */
    @Override
    protected void initData() {
        if (mHouseDetailInfo == null) {
            getHouseInfo();
        } else {
            loadData();
            requestVideo();
            requestFollow();
            requestRecommend();
        }
    }

    /**
     * Fetches only the first video (page 1, page size 1). Once the activity check passes, the
     * callback always ends by starting requestPic, so pictures load after the video entry is in
     * place, whether or not the video request succeeded.
     */
    private void requestVideo() {
        Map<String, String> params = new HashMap<>();
        params.put("hs_id", mHouseId);
        params.put("page", "1");
        params.put("pagesize", "1");
        Network.requestSilently(new API().getQueryHouseVideoList(), params, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> errCodeList,
                                   VolleyError error) {
                // Returns here if the activity is no longer valid, which also skips the picture
                // request.
                if (ExtActivityKt.isInvalid(mAct)) {
                    return;
                }
                if (response != null) {
                    JSONArray array = response.optJSONArray("data");
                    if (array != null && array.length() > 0) {
                        List<HouseVideoData> videoList =
                                Jackson.parseArray(array, HouseVideoData.class);
                        // The list is cleared only when a video was returned; after a failed or
                        // empty response the old entries stay.
                        mImgUrls.clear();
                        // 类型2为视频
                        ImgInfo info =
                                new ImgInfo(videoList.get(0).getSourceUrl(), ImagePageAdapter2.TYPE_VIDEO);
                        mImgUrls.add(info);
                    }
                }

                mImgAdapter.notifyDataSetChanged();

                requestPic();
            }
        });
    }

    /**
     * Replaces the picture entries, keeps a leading video entry, then rebuilds the pager layout.
     * With a null response the list is left as it is, but refreshImgViews still runs.
     */
    private void requestPic() {
        Map<String, String> params = new HashMap<>();
        params.put("u_id", Account.getUserId());
        params.put("house_id", mHouseId);
        Network.requestSilently(new API().getGetSecondhandhouseDetaiImgs(), params, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> errCodeList,
                                   VolleyError error) {
                if (response != null) {
                    if (mImgAdapter.getHasVideo()) {
                        // 第一个元素是视频，重置集合
                        ImgInfo videoInfo = mImgUrls.get(0);
                        mImgUrls.clear();
                        mImgUrls.add(videoInfo);
                    } else {
                        mImgUrls.clear();
                    }
                    // Cleared here and recomputed from the new list in refreshImgViews.
                    mShareImgUrl = null;
                    HousePicInfo picInfo = Jackson.parse(response, HousePicInfo.class);
                    if (picInfo != null && picInfo.getData() != null
                            && picInfo.getData().getImgs() != null) {
                        for (String url : picInfo.getData().getImgs()) {
                            // 类型1为图片
                            mImgUrls.add(new ImgInfo(url, ImagePageAdapter2.TYPE_IMG));
                        }
                    }
                }
                refreshImgViews();
            }
        });
    }

    /**
     * Chooses one of three layouts from the adapter's flags. With pictures, the first picture
     * becomes the share image, the download link is shown, and the counter reads 1/N with the
     * video counted in N (a video plus 4 pictures gives 1/5). With only a video, a placeholder is
     * appended so that there is a page whose tap asks the host to edit pictures, giving 1/2. With
     * neither, the list becomes a single placeholder and the counter is hidden.
     */
    private void refreshImgViews() {
        if (mImgAdapter.getHasImg()) {
            mImgAdapter.notifyDataSetChanged();
            // Returns to the first page because the list content was just replaced.
            mPicVP.setCurrentItem(0);
            for (ImgInfo imgInfo : mImgUrls) {
                if (imgInfo.getType() == ImagePageAdapter2.TYPE_IMG) {
                    mShareImgUrl = imgInfo.getImg();
                    break;
                }
            }
            // The host receives null when the list has no picture entry.
            if (mHouseDetailEvent != null && mHouseDetailEvent.get() != null) {
                mHouseDetailEvent.get().setShareImgUrl(mShareImgUrl);
            }

            mDownloadImgBtn.setVisibility(View.VISIBLE);
            mDownloadImgBtn.getPaint().setAntiAlias(true);
            mDownloadImgBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            mDownloadImgBtn.setText("下载图片");
            mPicNumTxt.setVisibility(View.VISIBLE);
            // Always shows 1 because the pager was just reset to page 0; onPageSelected updates
            // the counter on later pages.
            mPicNumTxt.setText(
                    String.format(Locale.CHINESE, "1/%d", mImgUrls.size()));
            mPicNumTxt.setBackgroundResource(R.drawable.text_bg_shape);
        } else if (mImgAdapter.getHasVideo()) {
            // 类型-1为无数据占位
            mImgUrls.add(new ImgInfo(null, ImagePageAdapter2.TYPE_EMPTY));
            mImgAdapter.notifyDataSetChanged();
            mPicVP.setCurrentItem(0);

            mDownloadImgBtn.setVisibility(View.GONE);
            mPicNumTxt.setVisibility(View.VISIBLE);
            mPicNumTxt.setText(
                    String.format(Locale.CHINESE, "1/%d", mImgUrls.size()));
            mPicNumTxt.setBackgroundResource(R.drawable.text_bg_shape);
        } else {
            mDownloadImgBtn.setVisibility(View.GONE);
            mImgUrls.clear();
            mImgUrls.add(new ImgInfo(null, ImagePageAdapter2.TYPE_EMPTY));
            mImgAdapter.notifyDataSetChanged();

            mPicNumTxt.setVisibility(View.GONE);
            mPicVP.setCurrentItem(0);
        }

        if (canSK()) {
            mSouKanBtn.setVisibility(View.VISIBLE);
        } else {
            mSouKanBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Decides whether mSouKanBtn is shown. It is shown whenever there are no pictures. Otherwise
     * the limit is 5 picture entries, and a leading video counts as one extra slot. Example: a
     * video plus 5 pictures gives size 6 and the button is shown; 6 pictures without a video also
     * give size 6, but the button is hidden.
     */
    private boolean canSK() {
        boolean canSK = true;
        if (!mImgAdapter.getHasImg()) {
            //没有图片，可以实勘
            return true;
        }
        if (mImgAdapter.getHasVideo()) {
            // 第一个元素是视频，最多6个
            if (mImgUrls.size() > 6) {
                canSK = false;
            }
        } else {
            // 最多5张图片
            if (mImgUrls.size() > 5) {
                canSK = false;
            }
        }
        return canSK;
    }

    /**
     * Loads the follow records and their total and always hands both to the detail module. On
     * failure the module gets an empty list and "0".
     */
    private void requestFollow() {
        Map<String, String> params = new HashMap<>();
        params.put("u_id", Account.getUserId());
        params.put("house_id", mHouseId);
        Network.requestSilently(new API().getGetSecondhandhouseDetaiFollow(), params, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> errCodeList,
                                   VolleyError error) {
                mFollowList.clear();
                mFollowCount = "0";
                if (response != null) {
                    HouseFollowInfo followInfo =
                            Jackson.parse(response, HouseFollowInfo.class);
                    if (followInfo != null && followInfo.getData() != null) {
                        List<HouseFollowInfo.Data.Item> results =
                                followInfo.getData().getFList();
                        if (results != null && results.size() > 0) {
                            mFollowList.addAll(results);
                        }

                        // The count stays at "0" when the response omits the total.
                        if (followInfo.getData().getFollowTotalCount() != null) {
                            mFollowCount = followInfo.getData().getFollowTotalCount();
                        }
                    }
                }
                mDetailInfoModule.setFollowData(mFollowList, mFollowCount);
            }
        });
    }

    /**
     * Replaces the recommendation list and passes it to the module; after a failed response the
     * module receives an empty list.
     */
    private void requestRecommend() {
        Map<String, String> params = new HashMap<>();
        params.put("u_id", Account.getUserId());
        params.put("house_id", mHouseId);
        Network.requestSilently(new API().getGetSecondhandhouseDetaiRecommendInfo(), params, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> errCodeList,
                                   VolleyError error) {
                mRecomendList.clear();
                if (response != null) {
                    HouseRecommendInfo recommendInfo =
                            Jackson.parse(response, HouseRecommendInfo.class);
                    if (recommendInfo != null && recommendInfo.getData() != null) {
                        mRecomendList.addAll(recommendInfo.getData().getList());
                    }
                }
                mDetailInfoModule.setRecommendData(mRecomendList);
            }
        });
    }

    /**
     * Fetches the detail record while the refresh spinner shows. This path serves the first load
     * without arguments, pull-to-refresh and change events.
     */
    private void getHouseInfo() {
        mSwipeLayout.setRefreshing(true);
        Map<String, String> params = new HashMap<>();
        params.put("u_id", Account.getUserId());
        params.put("house_id", mHouseId);
        Network.request(new API().getGetSecondhandhouseDetai(), params, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> errCodeList,
                                   VolleyError error) {
                if (ExtActivityKt.isInvalid(mAct)) {
                    return;
                }
                // The spinner stops before parsing, so an exception or a null parse result does
                // not leave it running.
                mSwipeLayout.setRefreshing(false);
                if (response != null) {
                    try {
                        HouseDataInfo data = HouseDataInfo.fromJson(response);
                        if (data != null) {
                            // Only a parsed record replaces the current one and starts the reload
                            // chain; a null result keeps the screen as it was.
                            mHouseDetailInfo = data;
                            loadData();
                            requestVideo();
                            requestFollow();
                            requestRecommend();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without a response the screen has nothing to show, so the whole host
                    // activity is finished, not just this fragment.
                    toastShort("房源详情获取失败");
                    mAct.finish();
                }
            }
        });
    }

    /**
     * Fills the header views from mHouseDetailInfo, passes the record to the detail module, then
     * rebuilds the pager layout from the current list. It runs before the media requests return,
     * and refreshImgViews runs again when the pictures arrive.
     */
    private void loadData() {
        if (mHouseDetailInfo == null) {
            return;
        }
        Logs.logW("loadData: " + getLifecycle().getCurrentState() + " " + mHouseId);
        // The host is told only when the fragment is resumed; otherwise onResume sends the same
        // record later, so the host still receives it.
        if (mHouseDetailEvent != null && mHouseDetailEvent.get() != null &&
                Lifecycle.State.RESUMED == getLifecycle().getCurrentState()) {
            mHouseDetailEvent.get().onRefresh(mHouseDetailInfo);
        }
        mHouseFollowState =
                mHouseDetailInfo.getHouseCollectState() == null ? 0 : mHouseDetailInfo.getHouseCollectState();
        // 0未收藏 1已收藏
        if (mHouseFollowState == 1) {
            mFollowBtn.setText("已收藏");
        } else {
            mFollowBtn.setText("收藏");
        }

        ExtTextViewKt.textNoNull(mHouseNameTxt, mHouseDetailInfo.getHouseTitle());
        ExtTextViewKt.textNoNull(mHouseNumTxt, mHouseDetailInfo.getHouseBlock());
        // Each listed state uses the same background; a state outside the list keeps whatever
        // background the view already had.
        if (TextUtils.isEmpty(mHouseDetailInfo.getHouseState())) {
            mHouseStateTxt.setVisibility(View.GONE);
        } else {
            mHouseStateTxt.setVisibility(View.VISIBLE);
            mHouseStateTxt.setText(mHouseDetailInfo.getHouseState());
            if ("暂缓".equals(mHouseDetailInfo.getHouseState())) {
                mHouseStateTxt.setBackgroundResource(R.drawable.house_state_bg_new);
            } else if ("预定".equals(mHouseDetailInfo.getHouseState())) {
                mHouseStateTxt.setBackgroundResource(R.drawable.house_state_bg_new);
            } else if ("成交".equals(mHouseDetailInfo.getHouseState())) {
                mHouseStateTxt.setBackgroundResource(R.drawable.house_state_bg_new);
            } else if ("无效".equals(mHouseDetailInfo.getHouseState())) {
                mHouseStateTxt.setBackgroundResource(R.drawable.house_state_bg_new);
            } else if ("有效".equals(mHouseDetailInfo.getHouseState())) {
                mHouseStateTxt.setBackgroundResource(R.drawable.house_state_bg_new);
            }
        }
        if (!TextUtils.isEmpty(mHouseDetailInfo.getHouseOnlineStatus())) {
            mHouseOnlineStatusTxt.setVisibility(View.VISIBLE);
            mHouseOnlineStatusTxt.setText(mHouseDetailInfo.getHouseOnlineStatus());
        } else {
            mHouseOnlineStatusTxt.setVisibility(View.GONE);
        }
        mShowHouseQRCodeBtn.setVisibility(View.VISIBLE);
        mUpLorlaNiaNetBtn.setVisibility(View.VISIBLE);

        // Reassigned on every load. The listener reads mHouseDetailInfo at click time, so it uses
        // the latest record. It does nothing when the share URL is empty and otherwise appends the
        // current user id as a query parameter.
        mUpLorlaNiaNetBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mHouseDetailInfo.getShareUrl())) {
                    MobclickAgent.onEvent(mCtx, "house_detail_goLorlania",
                            "房源详情-去房星网");
                    Intent intent = new Intent(mCtx, WebViewActivity.class);
                    intent.putExtra("url", Utils.urlAppendParams(
                            mHouseDetailInfo.getShareUrl(), "user_id=" + Account.getUserId()));
                    intent.putExtra("extra_page_type", Constants.PAGE_TYPE_GO_LORLANIA);
                    startActivity(intent);
                }
            }
        });

        mDetailInfoModule.setBaseData(mHouseDetailInfo);

        // When both flags are "1", the isFastSale label wins over the isMainPush label. INVISIBLE,
        // rather than GONE, keeps the label's space in the layout.
        if ("1".equals(mHouseDetailInfo.isFastSale())) {
            mHouseLabelImg.setVisibility(View.VISIBLE);
            mHouseLabelImg.setImageResource(R.drawable.icon_suxiao);
        } else if ("1".equals(mHouseDetailInfo.isMainPush())) {
            mHouseLabelImg.setVisibility(View.VISIBLE);
            mHouseLabelImg.setImageResource(R.drawable.icon_zhutui);
        } else {
            mHouseLabelImg.setVisibility(View.INVISIBLE);
        }

        refreshImgViews();
    }

    /**
     * Wires the views and listeners. The detail module is created here with the house id and host
     * reference as they are at this moment, and its view is placed into fl_content.
     */
    @Override
    protected void initView() {
        mSwipeLayout = findViewById(R.id.swipeLayout);
        ExtSwipeRefreshLayout.setupAppColor(mSwipeLayout);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHouseInfo();
            }
        });


        mScrollView = findViewById(R.id.scroll_view);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only at the exact bottom, when the scroll offset plus the viewport height
                // equals the content height (1200 + 800 == 2000). The host is told on every scroll
                // change.
                boolean isAtBottom = scrollY + v.getHeight() == v.getChildAt(0).getMeasuredHeight();
                if (mHouseDetailEvent != null) {
                    IHouseDetailEvent event = mHouseDetailEvent.get();
                    if (event != null) {
                        event.onSlidrEnable(isAtBottom);
                    }
                }
            }
        });

        mHouseLabelImg = findViewById(R.id.iv_lable);

        mSouKanBtn = findViewById(R.id.iv_shoukan);
        mDownloadImgBtn = findViewById(R.id.tv_download);
        mFollowBtn = findViewById(R.id.fl_follow);
        mShowHouseQRCodeBtn = findViewById(R.id.iv_make_qrcode);
        mSouKanBtn.setOnClickListener(this);
        mDownloadImgBtn.setOnClickListener(this);
        mShowHouseQRCodeBtn.setOnClickListener(this);

        mHouseNameTxt = findViewById(R.id.tv_house_name);
        mHouseStateTxt = findViewById(R.id.tv_house_state);
        mHouseOnlineStatusTxt = findViewById(R.id.tv_house_online_status);
        mHouseNumTxt = findViewById(R.id.tv_house_num);
        mUpLorlaNiaNetBtn = findViewById(R.id.ll_is_up_to_fangstart);
        FrameLayout flContent = findViewById(R.id.fl_content);
        mDetailInfoModule = new HouseDetailInfoModule(getActivity(), mHouseId, mHouseDetailEvent);
        flContent.addView(mDetailInfoModule.getModuleView());

        mPicVP = findViewById(com.norvodor.imsdk.R.id.viewPager);
        mImgAdapter = new ImagePageAdapter2(mImgUrls);
        // Tap handling by entry type: 2 (video) asks the host to edit the video, 1 (picture) opens
        // the picture screen, and -1 (placeholder) asks the host to edit pictures.
        mImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps while the list is empty.
                if (mImgUrls.isEmpty() || position > mImgUrls.size()) {
                    return;
                }
                ImgInfo imgInfo = mImgUrls.get(position);
                switch (imgInfo.getType()) {
                    case 2: {
                        // 编辑视频
                        if (mHouseDetailEvent != null) {
                            IHouseDetailEvent event = mHouseDetailEvent.get();
                            if (event != null) {
                                event.editHouseVideo();
                            }
                        }
                        break;
                    }
                    case 1: {
                        // The extras below are filled from the record, so nothing opens without
                        // one.
                        if (mHouseDetailInfo == null) {
                            break;
                        }
                        Intent intent = new Intent();
                        intent.setClass(mCtx, MyHouseResourcePicActivity.class);
                        intent.putExtra("house_id", mHouseDetailInfo.getHouseId());
                        intent.putExtra("house_name", mHouseDetailInfo.getDicName());
                        intent.putExtra("house_rooms", mHouseDetailInfo.getHouseApartmentList());
                        intent.putExtra("house_area", mHouseDetailInfo.getHouseArea());
                        intent.putExtra("house_sell_price", mHouseDetailInfo.getHouseSellPrice());
                        intent.putExtra("house_rent_price", mHouseDetailInfo.getHouseRentPrice() +
                                mHouseDetailInfo.getHouseRentPriceUnit());
                        intent.putExtra("house_usage", mHouseDetailInfo.getHouseUsage());
                        intent.putExtra("extra_house_data", mHouseDetailInfo);

                        // "postion" indexes picture entries only; with a video at index 0, tapping
                        // page 3 sends 2.
                        if (mImgAdapter.getHasVideo()) {
                            // 第一个元素是视频,去掉
                            intent.putExtra("postion", position - 1);
                        } else {
                            intent.putExtra("postion", position);
                        }
                        startActivity(intent);
                        break;
                    }
                    case -1: {
                        // 编辑图片
                        if (mHouseDetailEvent != null) {
                            IHouseDetailEvent event = mHouseDetailEvent.get();
                            if (event != null) {
                                event.editHousePic();
                            }
                        }
                        break;
                    }
                }
            }
        });
        mPicVP.setAdapter(mImgAdapter);
        mPicNumTxt = findViewById(R.id.tv_myhouse_detail_top_pic_num);
        // The page callback updates the counter and gates pull-to-refresh; onDestroy removes it
        // again.
        mPicVP.registerOnPageChangeCallback(mPageChangeListener);

        findViewById(R.id.fl_share).setOnClickListener(this);
        findViewById(R.id.fl_follow).setOnClickListener(this);
    }

    /**
     * Looks views up in the fragment's content view; the type parameter lets callers assign the
     * result without a cast.
     */
    private <T extends View> T findViewById(@IdRes int viewId) {
        return getContentView().findViewById(viewId);
    }

    private final ViewPager2.OnPageChangeCallback mPageChangeListener =
            new ViewPager2.OnPageChangeCallback() {
        // The counter is 1-based and counts the whole list, including a video and placeholders, so
        // page index 2 of 5 entries reads 3/5.
        @Override
        public void onPageSelected(int position) {
            mPicNumTxt.setText(
                    String.format(Locale.CHINESE, "%d/%d", position + 1, mImgUrls.size()));
        }

        // The swipe layout would otherwise also take a horizontal pager drag as a pull, so refresh
        // is turned off while dragging and turned back on once the pager settles.
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                //禁止刷新
                mSwipeLayout.setEnabled(false);
            } else if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                //恢复刷新
                mSwipeLayout.setEnabled(true);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Builds a short description from the non-empty fields. A trade type of "出租" uses the
            // rental fields and the zf page path; any other trade type uses the sale fields and
            // the esf path. The house code, the broker's name and phone and an origin tag are
            // appended to the path as query parameters. A missing share image is passed as an
            // empty string.
            case R.id.fl_share: //分享
                if (mHouseDetailInfo != null) {
                    String houseDesc, path;
                    StringBuilder builder = new StringBuilder();
                    String dicName = mHouseDetailInfo.getDicName();
                    if (!TextUtils.isEmpty(dicName)) {
                        builder.append(dicName).append(" ");
                    }
                    if (!TextUtils.isEmpty(mHouseDetailInfo.getHouseArea())) {
                        builder.append(mHouseDetailInfo.getHouseArea()).append(" ");
                    }
                    if (TextUtils.equals("出租", mHouseDetailInfo.getHouseTradeType())) {
                        if (!TextUtils.isEmpty(mHouseDetailInfo.getHouseRentPrice()) &&
                                !TextUtils.isEmpty(mHouseDetailInfo.getHouseRentPriceUnit())) {
                            builder.append(mHouseDetailInfo.getHouseRentPrice()).append(
                                    mHouseDetailInfo.getHouseRentPriceUnit()).append(" ");
                        }
                        if (!TextUtils.isEmpty(mHouseDetailInfo.getHouseApartment())) {
                            builder.append(mHouseDetailInfo.getHouseApartment()).append(" ");
                        }
                        if (!TextUtils.isEmpty(mHouseDetailInfo.getRentType())) {
                            builder.append(mHouseDetailInfo.getRentType());
                        }
                        houseDesc = builder.toString();
                        path = "pages/zf/details";

                    } else {
                        if (!TextUtils.isEmpty(mHouseDetailInfo.getHouseSellQuotedPrice())) {
                            builder.append(mHouseDetailInfo.getHouseSellQuotedPrice()).append(" ");
                        }
                        if (!TextUtils.isEmpty(mHouseDetailInfo.getHouseApartment())) {
                            builder.append(mHouseDetailInfo.getHouseApartment()).append(" ");
                        }
                        if (!TextUtils.isEmpty(mHouseDetailInfo.getHouseBlock())) {
                            builder.append(mHouseDetailInfo.getHouseBlock());
                        }
                        houseDesc = builder.toString();
                        path = "pages/esf/details";
                    }

                    ShareInfo info = new ShareInfo(mHouseDetailInfo.getShareTitle(),
                            mHouseDetailInfo.getShareDesc(), mHouseDetailInfo.getShareLink(),
                            TextUtils.isEmpty(mShareImgUrl) ? "" : mShareImgUrl,
                            mHouseDetailInfo.getSmsShareTitle(), true, houseDesc,
                            Utils.urlAppendParams(path, "hs_code=" + mHouseDetailInfo.getHouseCode(),
                                    "broker_name=" + Account.getName(),
                                    "broker_phone=" + Account.getPhone(),
                                    "origin=app-android-zyzx-wxapp"));

                    ShareUtils.showHouseShare(mAct, info);
                }
                break;
            case R.id.fl_follow: //收藏
                follow();
                break;
            // Passes this house's ids and names as a search result, plus a flag that marks the
            // detail screen as the origin.
            case R.id.iv_shoukan:
                Intent skIntent = new Intent(mCtx, StartViewHouseActivity.class);
                SearchHouseResultInfo result = new SearchHouseResultInfo();
                result.setHouseId(mHouseDetailInfo.getHouseId());
                result.setDicName(mHouseDetailInfo.getDicName());
                result.setDicId(mHouseDetailInfo.getDicId());
                result.setBuildId(mHouseDetailInfo.getBuildId());
                result.setBuildName(mHouseDetailInfo.getBuildName());
                result.setUnitId(mHouseDetailInfo.getUnitId());
                result.setUnitName(mHouseDetailInfo.getUnitName());
                result.setRoomNum(mHouseDetailInfo.getRoomNum());
                skIntent.putExtra("extra_result_info", result);
                skIntent.putExtra("extra_open_from_house_detail", true);
                startActivity(skIntent);
                break;
            case R.id.tv_download:
                // Only picture entries can be downloaded; the video and placeholders are skipped,
                // and nothing opens when there is no picture.
                ArrayList<String> downloadPicList = new ArrayList<>();
                for (ImgInfo imgInfo : mImgUrls) {
                    if (imgInfo.getType() == ImagePageAdapter2.TYPE_IMG) {
                        downloadPicList.add(imgInfo.getImg());
                    }
                }
                if (downloadPicList.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(mCtx, ImageDownloadActivity.class);
                    intent.putExtra("pic_list", downloadPicList);
                    startActivity(intent);
                }

                break;
            case R.id.iv_make_qrcode:
                makeMyQrcode();
                break;
            default:
                break;
        }
    }

    /**
     * Creates the dialog once and reuses it afterwards. It shows the record's share link and does
     * nothing until a record is loaded.
     */
    private void makeMyQrcode() {
        if (myQrcodeDialog == null) {
            myQrcodeDialog = new MyQrcodeDialog(mAct);
        }

        if (mHouseDetailInfo != null) {
            myQrcodeDialog.setQrInfo(mHouseDetailInfo.getShareLink());
            myQrcodeDialog.show();
        }
    }


    /**
     * Sends the opposite of the current collect flag: 0 sends "1" and any other value sends "0".
     * The local flag and label change only after a non-null response, so a failed request leaves
     * both as they were.
     */
    private void follow() {
        Map<String, String> params = new HashMap<>();
        params.put("u_id", Account.getUserId());
        params.put("house_id", mHouseId);
        if (mHouseFollowState == 0) {
            params.put("house_collect", "1");
        } else {
            params.put("house_collect", "0");
        }
        showWaitingDialog();
        Network.request(new API().getSetSecondhandhousefavorite(), params, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> errCodeList,
                                   VolleyError error) {
                dismissWaitingDialog();
                if (response != null) {
                    if (mHouseFollowState == 0) {
                        mHouseFollowState = 1;
                        toastShort("收藏成功");
                        mFollowBtn.setText("已收藏");
                    } else {
                        mHouseFollowState = 0;
                        toastShort("取消收藏成功");
                        mFollowBtn.setText("收藏");
                    }
                }
            }
        });
    }

    /**
     * Registers for change events and re-sends the current record to the host, which covers
     * records that arrived while the fragment was not resumed.
     */
    @Override
    public void onResume() {
        super.onResume();

        Logs.logW("onResume: " + mHouseDetailInfo + " " + (mHouseDetailEvent == null ? null : mHouseDetailEvent.get()));

        EventBusUtils.register(this);

        if (mHouseDetailEvent != null && mHouseDetailEvent.get() != null &&
                mHouseDetailInfo != null) {
            mHouseDetailEvent.get().onRefresh(mHouseDetailInfo);
        }
    }

    /**
     * Unregisters, so change events posted while the fragment is paused are not handled here.
     */
    @Override
    public void onPause() {
        super.onPause();

        Logs.logW("onPause: " + mHouseDetailInfo);

        EventBusUtils.unregister(this);
    }

    /**
     * Removes the page callback registered in initView and clears the host reference, so later
     * request callbacks find no host.
     */
    @Override
    public void onDestroy() {
        mPicVP.unregisterOnPageChangeCallback(mPageChangeListener);

        if (mHouseDetailEvent != null) {
            mHouseDetailEvent.clear();
        }

        super.onDestroy();
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_house_detail;
    }
}
