/*
 * Backs a pinned-section list of house visits in which the list mixes two kinds of items:
 * JSONObject entries are house rows, and anything else, in practice date strings, becomes a
 * section header. getItemViewType picks the row kind by item class, and isItemViewTypePinned pins
 * the header kind so dates stick to the top while scrolling. getView inflates the matching layout
 * and binds it from the JSON fields. Callers fill and reorder the list through getList, since the
 * adapter itself never changes it.
 */
package com.lorlania.starmate.visit;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorlania.cons.HouseEntrustType;
import com.lorlania.starmate.R;
import com.lorlania.starmate.view.PinnedSectionListView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * list item 为 JSONObject 对象 -->> 看房对象-房源
 * list item 为 String 对象 -->> 看房日期
 */
public class ListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Live backing list returned by getList; after changing it callers must call
     * notifyDataSetChanged, as with any BaseAdapter.
     */
    private ArrayList<Object> mList = new ArrayList<>();

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable once items are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types match the 0 and 1 returned below; the list recycles views per type, so a
        // header view is never handed to a house row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a house row; every other item, not just strings, is treated as a pinned
        // header.
        return mList.get(position) instanceof JSONObject ? 0 : 1;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = mList.get(position);
        if (item instanceof JSONObject) {
            if (convertView == null) {
                // A row is inflated only when nothing is recycled; otherwise every field below is
                // overwritten, so no value from an earlier row survives.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_visit_brief, parent, false);
            }
            JSONObject data = (JSONObject) item;

            //封面图
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_cover);
            String url = data.optString("cover_img_url");
            // Glide ties the load to the ImageView, so a recycled row's earlier image request is
            // replaced rather than appearing late.
            Glide.with(imageView).load(url).placeholder(R.drawable.no_pic_big).centerCrop().into(imageView);

            //标签 和 价格
            int authorizationType = data.optInt("authorization_type");
            ImageView ivTag = (ImageView) convertView.findViewById(R.id.iv_tag);
            TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            // The tag icon and price text depend on the entrust type; the default branch clears
            // both so a recycled row does not keep old values.
            switch (HouseEntrustType.getItem(authorizationType)) {
                case SALE:
                    ivTag.setImageResource(R.drawable.tag_sell_l);
                    int pirce = data.optInt("house_sell_total_price");
                    // optInt gives 0 for a missing or non-numeric price, so that shows the
                    // no-price text; 350 shows as "350万".
                    if (pirce <= 0) {
                        tvPrice.setText("暂无价格");
                    } else {
                        tvPrice.setText(pirce + "万");
                    }
                    break;
                case RENT:
                    ivTag.setImageResource(R.drawable.tag_rent_l);
                    int rent = data.optInt("house_rent_price");
                    if (data.optInt("house_rent_price") <= 0) {
                        tvPrice.setText("暂无价格");
                    } else {
                        // The rent amount is followed by the unit name taken from the same JSON.
                        tvPrice.setText(rent + data.optString("house_rent_unit_name"));
                    }
                    break;
                case SALE_RENT:
                    ivTag.setImageResource(R.drawable.tag_rentsell_l);
                    // Sale and rent prices are joined. For example, sale 200 and rent 5000 with
                    // unit "元/月" give "200万 5000元/月"; sale only gives "200万 " with a trailing
                    // space; both zero gives the no-price text.
                    StringBuilder priceBuilder = new StringBuilder();
                    int sellPrice = data.optInt("house_sell_total_price");
                    if (sellPrice > 0) {
                        priceBuilder.append(sellPrice).append("万");
                    }
                    if (priceBuilder.length() > 0) {
                        priceBuilder.append(" ");
                    }
                    int rentPrice = data.optInt("house_rent_price");
                    if (rentPrice > 0) {
                        priceBuilder.append(rentPrice).append(data.optString("house_rent_unit_name"));
                    }
                    if (priceBuilder.length() <= 0) {
                        priceBuilder.append("暂无价格");
                    }
                    tvPrice.setText(priceBuilder);
                    break;
                default:
                    ivTag.setImageDrawable(null);
                    tvPrice.setText(null);
                    break;
            }

            //户型 面积 朝向
            TextView tvDetail = (TextView) convertView.findViewById(R.id.tv_detail);
            // Layout, area and orientation are joined by spaces; a missing area still leaves the
            // "㎡" sign.
            tvDetail.setText(String.format("%s %s㎡ %s",
                    data.optString("house_type", ""),
                    data.optString("house_area"),
                    data.optString("house_orientation_name", "")));

            //楼盘
            TextView tvEstate = (TextView) convertView.findViewById(R.id.tv_estate);
            tvEstate.setText(data.optString("dic_name"));

            //地址
            TextView tvLocation = (TextView) convertView.findViewById(R.id.tv_location);
            String build = data.optString("build_name", "");
            String unit = data.optString("unit_name", "");
            if (!TextUtils.isEmpty(unit)) {
                unit = "-" + unit;
            }
            String room = data.optString("room_num", "");
            if (!TextUtils.isEmpty(room)) {
                room = "-" + room;
            }
            // Building, unit and room are joined by dashes. A dash is added only before a
            // non-empty unit or room, so "3", "2", "1501" gives "3-2-1501", and an empty building
            // with a unit starts with a dash.
            tvLocation.setText(String.format("%s%s%s", build, unit, room));

            //共享
            TextView tvTeamShare = (TextView) convertView.findViewById(R.id.tv_team_share);
            // Both branches set visibility so recycled rows are reset; only an is_share value of
            // exactly 1 shows the badge.
            if (data.optInt("is_share") == 1) {
                tvTeamShare.setVisibility(View.VISIBLE);
            } else {
                tvTeamShare.setVisibility(View.GONE);
            }
        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_visit_date, parent, false);
            }
            // The date layout's root must itself be a TextView for this cast to work.
            TextView tv = (TextView) convertView;
            tv.setText(String.valueOf(item));
        }
        return convertView;
    }

    public ArrayList<Object> getList() {
        return mList;
    }
}
