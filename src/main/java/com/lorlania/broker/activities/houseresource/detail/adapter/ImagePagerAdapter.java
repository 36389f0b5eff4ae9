/*
 * Builds the pages of a house detail pager from a list of ImgInfo entries, each an image, a video
 * or an empty placeholder. instantiateItem inflates a page, sets its overlays by type and loads
 * the picture with Glide. Its click handler either opens MyHouseResourcePicActivity with details
 * from the HouseDataInfo given to updateHouseInfo, or calls the IHouseDetailEvent to edit the
 * video or pictures. Pages are keyed by their own view, and getItemPosition makes each
 * notifyDataSetChanged rebuild all pages.
 */
package com.lorlania.broker.activities.houseresource.detail.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorlania.broker.activities.houseresource.MyHouseResourcePicActivity;
import com.lorlania.broker.activities.houseresource.detail.IHouseDetailEvent;
import com.lorlania.starmate.R;
import com.lorlania.starmate.v2.house.bean.HouseDataInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    /**
     * These are the values for ImgInfo.type. An unknown type is loaded like an image but ignores
     * clicks.
     */
    public static final int TYPE_IMG = 1;

    public static final int TYPE_VIDEO = 2;

    public static final int TYPE_EMPTY = -1;

    private final Context mContext;

    private List<ImgInfo> mImgUrls;

    private LayoutInflater mLayoutInflater;

    /**
     * Held weakly so the pager does not keep the listener alive; each use checks that it has not
     * been cleared.
     */
    public WeakReference<IHouseDetailEvent> mHouseDetailEvent;//接口

    /**
     * Null until updateHouseInfo is called; image taps do nothing while it is null.
     */
    private HouseDataInfo mHouseInfo;

    /**
     * @param context        Context
     * @param imgUrls        需要显示的大图url数组
     * @param houseDetailEvent 接口
     */
    public ImagePagerAdapter(Context context, List<ImgInfo> imgUrls,
                             WeakReference<IHouseDetailEvent> houseDetailEvent) {
        this.mImgUrls = imgUrls;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mHouseDetailEvent = houseDetailEvent;
    }

    public void updateHouseInfo(HouseDataInfo houseInfo) {
        this.mHouseInfo = houseInfo;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The count comes straight from the caller's list, so changes to it must be followed by
        // notifyDataSetChanged.
        return mImgUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = mLayoutInflater.inflate(R.layout.item_pager_image, container, false);
        ImageView imageView = (ImageView) view.findViewById(com.yh.cxqr.R.id.image);
        final LinearLayout ll_dialog_detail_wait = (LinearLayout) view.findViewById(R.id.ll_dialog_detail_wait);
        final ImgInfo info = mImgUrls.get(position);
        // The page is added to the container here and returned itself, which is what
        // isViewFromObject and destroyItem rely on.
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (info.type) {
                    case TYPE_IMG:
                        if (mHouseInfo != null) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, MyHouseResourcePicActivity.class);
                            intent.putExtra("house_id", mHouseInfo.getHouseId());
                            intent.putExtra("house_name", mHouseInfo.getDicName());
                            intent.putExtra("house_rooms", mHouseInfo.getHouseApartmentList());
                            intent.putExtra("house_area", mHouseInfo.getHouseArea());
                            intent.putExtra("house_sell_price", mHouseInfo.getHouseSellPrice());

                            String rentPrice = mHouseInfo.getHouseRentPrice();
                            String rentPriceUnit = mHouseInfo.getHouseRentPriceUnit();
                            String priceValue = rentPrice + rentPriceUnit;
                            intent.putExtra("house_rent_price", priceValue);

                            intent.putExtra("house_usage", mHouseInfo.getHouseUsage());
                            intent.putExtra("extra_house_data", mHouseInfo);
                            // Picture indexes exclude a leading video entry. With a video at 0,
                            // tapping pager position 2 sends 1, the second picture.
                            boolean hasVideo = hasVideo();
                            if (hasVideo) {
                                intent.putExtra("postion", position - 1);
                            } else {
                                intent.putExtra("postion", position);
                            }
                            mContext.startActivity(intent);
                        }
                        break;
                    case TYPE_VIDEO:
                        // Video and empty pages hand the action to the detail screen's listener
                        // instead of starting an activity here.
                        if (mHouseDetailEvent != null) {
                            IHouseDetailEvent event = mHouseDetailEvent.get();
                            if (event != null) {
                                event.editHouseVideo();
                            }
                        }
                        break;
                    case TYPE_EMPTY:
                        if (mHouseDetailEvent != null) {
                            IHouseDetailEvent event = mHouseDetailEvent.get();
                            if (event != null) {
                                event.editHousePic();
                            }
                        }
                        break;
                }
            }
        });
        switch (info.type) {
            case TYPE_IMG:
                view.findViewById(R.id.play_btn).setVisibility(View.GONE);
                view.findViewById(R.id.ll_myhouse_detail_no_pic).setVisibility(View.GONE);
                break;
            case TYPE_VIDEO:
                view.findViewById(R.id.play_btn).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_myhouse_detail_no_pic).setVisibility(View.GONE);
                break;
            case TYPE_EMPTY:
                // An empty page shows the no-picture layout, hides the spinner and returns early,
                // so nothing is loaded.
                ll_dialog_detail_wait.setVisibility(View.GONE);
                view.findViewById(R.id.ll_myhouse_detail_no_pic).setVisibility(View.VISIBLE);
                return view;
            default:
                break;
        }
        // The waiting layout stays visible until Glide reports success or failure; both listener
        // callbacks hide it.
        ll_dialog_detail_wait.setVisibility(View.VISIBLE);
        Glide.with(imageView).load(info.img).centerCrop().placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean
                    isFirstResource) {
                ll_dialog_detail_wait.setVisibility(View.GONE);
                // Returning false lets Glide still apply the error drawable to the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                    dataSource, boolean isFirstResource) {
                ll_dialog_detail_wait.setVisibility(View.GONE);
                // Returning false lets Glide set the loaded drawable itself.
                return false;
            }
        }).into(imageView);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * @return true 是否有视频
     */
    public boolean hasVideo() {
        // Only slot 0 is checked, since a video entry is expected to lead the list, matching the
        // offset in the click handler.
        return mImgUrls.size() > 0 && mImgUrls.get(0).type == TYPE_VIDEO;
    }


    public boolean hasImg() {
        // Checks the first two slots, so an image is found either at the start or right after a
        // leading video.
        return (mImgUrls.size() > 0 && mImgUrls.get(0).type == TYPE_IMG) || (mImgUrls.size() > 1 && mImgUrls.get(1).type ==
                TYPE_IMG);
    }

    /**
     * One pager entry: img is the URL handed to Glide, and type is one of the TYPE_ constants.
     */
    public static class ImgInfo {
        public String img;
        public int type;

        public ImgInfo(String img, int type) {
            this.img = img;
            this.type = type;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and recreate every page on notifyDataSetChanged,
        // so a changed list is picked up.
        return POSITION_NONE;
    }
}
