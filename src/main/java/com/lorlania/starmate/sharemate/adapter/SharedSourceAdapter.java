/*
 * Feeds a PinnedSectionListView with shared property listings in one of two layouts, chosen by the
 * type given at construction. For types 1 and 2 the display list mirrors the loaded listings. For
 * types 3 and 4 it is rebuilt as date titles (plain strings), each followed by the listings with
 * that visit date, and the string rows report the pinned view type. sourceItemList holds every
 * loaded listing for paging, while itemList holds what getView draws, so getCount includes title
 * rows. Callers replace the data with setSourceItemList and append pages with addSourceItemList.
 */
package com.lorlania.starmate.sharemate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.starmate.R;
import com.lorlania.starmate.sharemate.bean.SharedSourceItem;
import com.lorlania.starmate.util.ui.ImageUtil;
import com.lorlania.starmate.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc:房源共享列表信息
 */
public class SharedSourceAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Stored only for callers; nothing in this adapter reads it.
     */
    private int total = 0;
    private String TITLE = "title";
    private String ITEM = "item";

    private Context context;
    /**
     * Layout mode: 1 or 2 gives a flat list and 3 or 4 a list grouped by date. Any other value
     * leaves itemList untouched by both setters.
     */
    private int type;
    private List<Object> itemList;  //如果是按日期分类  item中包含title内容
    private List<SharedSourceItem> sourceItemList;  //下拉刷新加载更多

    public SharedSourceAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        this.itemList = new ArrayList<>();
        this.sourceItemList = new ArrayList<>();
    }

    public List<Object> getItemList() {
        return itemList;
    }

    public List<SharedSourceItem> getSourceItemList() {
        return sourceItemList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 量数据更新时 第一次访问设置
     *
     * @param sourceItemList
     */
    public void setSourceItemList(List<SharedSourceItem> sourceItemList) {
        // The given list itself becomes sourceItemList, so later addSourceItemList calls append
        // into that same list.
        this.sourceItemList = sourceItemList;
        if (type == 1 || type == 2) {
            itemList.clear();
            itemList.addAll(sourceItemList);
        } else if (type == 3 || type == 4) {
            // Grouped modes assign a freshly built list instead of clearing the old one.
            itemList = buildItemList(sourceItemList);
        }
        notifyDataSetChanged();
    }

    public void addSourceItemList(List<SharedSourceItem> list) {
        sourceItemList.addAll(list);
        if (type == 1 || type == 2) {
            itemList.addAll(list);
        } else if (type == 3 || type == 4) {
            // Grouped modes rebuild from all loaded listings, not only the new page, because a new
            // listing may belong under a date title that already exists.
            itemList = buildItemList(sourceItemList);
        }
        notifyDataSetChanged();
    }

    /**
     * 构建日期分类列表listitem  填入
     *
     * @param sourceItemList
     * @return
     */
    private List<Object> buildItemList(List<SharedSourceItem> sourceItemList) {
        //筛选所有时间
        List<String> dates = new ArrayList<String>();
        // Dates are collected in order of first appearance, and duplicates are skipped.
        for (SharedSourceItem item : sourceItemList) {
            if (!dates.contains(item.getHouse_visit_at())) {
                dates.add(item.getHouse_visit_at());
            }
        }

        //构建标题和item分类列表
        List<Object> itemList = new ArrayList<Object>();
        // Each date becomes a title row followed by every listing with that date, in original
        // order. For example, listings dated A, B, A give [A, first, third, B, second]. The nested
        // scan costs dates times listings comparisons.
        for (String date : dates) {
            itemList.add(date);  //标题
            for (SharedSourceItem item : sourceItemList) {
                if (item.getHouse_visit_at().equals(date)) {
                    itemList.add(item);
                }
            }
        }

        return itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself; the activity's click handler passes this id back into
        // getItem.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Two row kinds: 0 for a listing and 1 for a date title.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (itemList.get(position) instanceof SharedSourceItem)
            return 0;
        else
            return 1;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only date title rows stay pinned at the top while scrolling.
        return viewType == 1;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ItemViews itemViews = null;
        TitleViews titleViews = null;

        if (itemList.get(position) instanceof SharedSourceItem) {
            final SharedSourceItem item = (SharedSourceItem) itemList.get(position);

            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.item_shared_source, null);
                itemViews = new ItemViews();
                itemViews.ivCover = (ImageView) v.findViewById(R.id.iv_cover);
                itemViews.ivTag = (ImageView) v.findViewById(R.id.iv_tag);
                itemViews.tvEstate = (TextView) v.findViewById(R.id.tv_estate);
                itemViews.tvLocation = (TextView) v.findViewById(R.id.tv_location);
                itemViews.tvDetail = (TextView) v.findViewById(R.id.tv_detail);
                itemViews.tvPrice = (TextView) v.findViewById(R.id.tv_price);
                v.setTag(itemViews);
            } else {
                // A recycled view may come from the other row kind, so its tag type is checked.
                // When the tag is not ItemViews, a listing row is inflated afresh.
                if (v.getTag() instanceof ItemViews) {
                    itemViews = (ItemViews) v.getTag();
                } else {
                    v = LayoutInflater.from(context).inflate(R.layout.item_shared_source, null);
                    itemViews = new ItemViews();
                    itemViews.ivCover = (ImageView) v.findViewById(R.id.iv_cover);
                    itemViews.ivTag = (ImageView) v.findViewById(R.id.iv_tag);
                    itemViews.tvEstate = (TextView) v.findViewById(R.id.tv_estate);
                    itemViews.tvLocation = (TextView) v.findViewById(R.id.tv_location);
                    itemViews.tvDetail = (TextView) v.findViewById(R.id.tv_detail);
                    itemViews.tvPrice = (TextView) v.findViewById(R.id.tv_price);
                    v.setTag(itemViews);
                }
            }

            ImageUtil.displayRemoteImage(item.getCover_img_url(), itemViews.ivCover); //房源的图片

            // The tag icon is made visible on every bind, then the authorization type picks the
            // icon and the price text.
            itemViews.ivTag.setVisibility(View.VISIBLE);
            switch (item.getAuthorization_type()) {
                case "381":  //出售
                    itemViews.ivTag.setImageResource(R.drawable.tag_sell_l);
                    itemViews.tvPrice.setText(item.getHouse_sell_total_price() + "万");
                    break;
                case "382":  //出租
                    itemViews.ivTag.setImageResource(R.drawable.tag_rent_l);
                    itemViews.tvPrice.setText(item.getHouse_rent_price() + item.getHouse_rent_unit_name());
                    break;
                case "383":  //出售出租
                    itemViews.ivTag.setImageResource(R.drawable.tag_rentsell_l);
                    // For a listing both for sale and for rent, a sell price of 120, rent of 3000
                    // and a unit name U give "120万 3000U".
                    String format = "%s万 %s%s";
                    String text = String.format(format, item.getHouse_sell_total_price(), item.getHouse_rent_price(), item.getHouse_rent_unit_name());
                    itemViews.tvPrice.setText(text);
                    break;
                default:
                    // Unknown types clear both the icon and the price so a recycled row keeps no
                    // stale values.
                    itemViews.ivTag.setImageDrawable(null);
                    itemViews.tvPrice.setText("");
                    break;
            }

            // A null house type or orientation prints as empty text; type T, area 89 and
            // orientation O give "T 89㎡ O".
            String houseType = item.getHouse_type() != null ? item.getHouse_type() : "";
            String houseArea = item.getHouse_area();
            String orientation = item.getHouse_orientation_name() != null ? item.getHouse_orientation_name() : "";

            itemViews.tvDetail.setText(String.format("%s %s㎡ %s", houseType, houseArea, orientation));

            itemViews.tvEstate.setText(item.getDic_name()); //小区名称

            // Build, unit and room each count as empty when null. Unit and room get a leading dash
            // only when non-empty, so 3, 2, 501 give "3-2-501" and 3, none, 501 give "3-501".
            String buildName = item.getBuild_name() != null ? item.getBuild_name() : ""; //楼栋
            String unitName = item.getUnit_name() != null ? item.getUnit_name() : "";
            if (!TextUtils.isEmpty(unitName)) {
                unitName = "-" + unitName;
            }
            String roomName = item.getRoom_num() != null ? item.getRoom_num() : "";
            if (!TextUtils.isEmpty(roomName)) {
                roomName = "-" + roomName;
            }
            itemViews.tvLocation.setText(String.format("%s%s%s", buildName, unitName, roomName));
        } else {
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.item_shared_source_title, null);
                titleViews = new TitleViews();
                titleViews.tvTitle = (TextView) v.findViewById(R.id.tv_title);
                v.setTag(titleViews);
            } else {
                // Same tag check as for listings, so a recycled listing row is never reused as a
                // title.
                if (v.getTag() instanceof TitleViews) {
                    titleViews = (TitleViews) v.getTag();
                } else {
                    v = LayoutInflater.from(context).inflate(R.layout.item_shared_source_title, null);
                    titleViews = new TitleViews();
                    titleViews.tvTitle = (TextView) v.findViewById(R.id.tv_title);
                    v.setTag(titleViews);
                }
            }
            // Title rows hold the date string itself, so toString gives the text shown.
            titleViews.tvTitle.setText(itemList.get(position).toString());
        }

        return v;
    }

    private class ItemViews {
        public ImageView ivCover;
        public ImageView ivTag;
        public TextView tvEstate;
        public TextView tvLocation;
        public TextView tvDetail;
        public TextView tvPrice;
    }

    private class TitleViews {
        public TextView tvTitle;
    }
}
