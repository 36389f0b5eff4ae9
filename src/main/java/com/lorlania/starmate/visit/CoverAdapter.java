/*
 * Feeds a list view with one house-visit card per JSONObject in a list that callers fill through
 * getList. getView inflates and sizes a row only when no recycled view is given, then rebinds
 * every field from the row's JSON. Optional fields are set in both branches, so a recycled row
 * never keeps values from its previous item.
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
import com.lorlania.cons.HouseEntrustType;
import com.lorlania.starmate.R;
import com.lorlania.starmate.view.PinnedSectionListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class CoverAdapter extends BaseAdapter implements
        PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Backing data, returned as-is by getList; getCount, getItem and getView read it by position,
     * so callers change the rows by editing this list.
     */
    private ArrayList<JSONObject> mList = new ArrayList<>();
    /**
     * Attached once to each newly inflated remark icon and shared by all rows.
     */
    private View.OnClickListener mClickListener;

    public CoverAdapter(View.OnClickListener listener) {
        mClickListener = listener;
    }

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
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Setup here runs only for a fresh view; recycled views keep the listener and cover height
        // set below.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_visit, parent, false);
            convertView.findViewById(R.id.iv_remark).setOnClickListener(mClickListener);
            // Measures the row against the parent's width with unbounded height, so the cover's
            // measured width is known before its height is fixed.
            convertView.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            ImageView cover = (ImageView) convertView.findViewById(R.id.iv_cover);
            // Forces a 4:3 cover; a measured width of 400 gives a height of 300.
            cover.getLayoutParams().height = cover.getMeasuredWidth() * 3 / 4;
        }

        JSONObject json = mList.get(position);

        ImageView cover = (ImageView) convertView.findViewById(R.id.iv_cover);
        String imgUrl = json.optString("cover_img_url");
        Glide.with(cover).load(imgUrl).centerCrop().placeholder(R.drawable.no_pic_big).into(cover);

        int authType = json.optInt("authorization_type");
        ImageView mark = (ImageView) convertView.findViewById(R.id.iv_tag);
        TextView price = (TextView) convertView.findViewById(R.id.tv_price);
        switch (HouseEntrustType.getItem(authType)) {
            case SALE:
                mark.setImageResource(R.drawable.tag_sell_c);
                // optInt decides whether a price exists and treats a missing field as 0, while
                // optString keeps the server's own text, so 120 shows as "120万".
                if (json.optInt("house_sell_total_price") > 0) {
                    price.setText(json.optString("house_sell_total_price") + "万");
                } else {
                    price.setText("暂无价格");
                }
                break;
            case RENT:
                mark.setImageResource(R.drawable.tag_rent_c);
                if (json.optInt("house_rent_price") > 0) {
                    price.setText(json.optString("house_rent_price") + json.optString("house_rent_unit_name"));
                } else {
                    price.setText("暂无价格");
                }
                break;
            case SALE_RENT:
                mark.setImageResource(R.drawable.tag_rentsell_c);
                StringBuilder sb = new StringBuilder();
                if (json.optInt("house_sell_total_price") > 0) {
                    sb.append(json.optString("house_sell_total_price")).append("万");
                }
                // The space is added only after a sale price, so sale 120 and rent 3000 give "120万
                // 3000" plus the unit name; when neither price is set the text is "暂无价格".
                if (sb.length() > 0) sb.append(" ");
                if (json.optInt("house_rent_price") > 0) {
                    sb.append(json.optString("house_rent_price")).append(json.optString("house_rent_unit_name"));
                }
                if (sb.length() <= 0) sb.append("暂无价格");
                price.setText(sb);
                break;
            default:
                // Clears the tag and price for any other entrust type, so a recycled row shows
                // nothing stale.
                mark.setImageDrawable(null);
                price.setText(null);
        }

        TextView detail = (TextView) convertView.findViewById(R.id.tv_detail);
        String type = json.optString("house_type");
        String area = json.optString("house_area");
        String orientation = json.optString("house_orientation_name");
        // start stays true while nothing has been written, so the first non-empty part gets no
        // leading "·" separator.
        boolean start = TextUtils.isEmpty(type);
        if (start) type = "";
        if (!TextUtils.isEmpty(area)) {
            if (start) {
                start = false;
                // With an empty type, area 89 and orientation 南 the result is "89㎡·南"; with type
                // 3室 it becomes "3室·89㎡·南".
                type += String.format("%s㎡", area);
            } else {
                type += String.format("·%s㎡", area);
            }
        }
        if (!TextUtils.isEmpty(orientation)) {
            if (start) {
                type += orientation;
            } else {
                type += "·" + orientation;
            }
        }
        detail.setText(type);

        TextView estate = (TextView) convertView.findViewById(R.id.tv_estate);
        estate.setText(json.optString("dic_name"));
        estate.forceLayout();
        // 幢-单元-室
        TextView location = (TextView) convertView.findViewById(R.id.tv_location);
        String buildName = json.optString("build_name", "");
        String unitName = json.optString("unit_name", "");
        // Dashes go only before non-empty parts: building 3, unit 2 and room 501 give "3-2-501",
        // and an empty unit gives "3-501".
        if (!TextUtils.isEmpty(unitName)) unitName = "-" + unitName;
        String roomNum = json.optString("room_num", "");
        if (!TextUtils.isEmpty(roomNum)) roomNum = "-" + roomNum;
        location.setText(String.format("%s%s%s", buildName, unitName, roomNum));
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(json.optString("visit_at"));

        ((TextView) convertView.findViewById(R.id.tv_photo_count)).setText(json.optString("img_count"));
        ((TextView) convertView.findViewById(R.id.tv_share_count)).setText(json.optString("share_count"));
        ((TextView) convertView.findViewById(R.id.tv_read_count)).setText(json.optString("view_count"));
        TextView share = (TextView) convertView.findViewById(R.id.tv_team_share);
        // Both branches set visibility, so a recycled row drops the team-share label when is_share
        // is not 1; the remark icon below is reset the same way.
        if (json.optInt("is_share") == 1) {
            share.setVisibility(View.VISIBLE);
        } else {
            share.setVisibility(View.GONE);
        }
        ImageView remark = (ImageView) convertView.findViewById(R.id.iv_remark);
        if (json.optInt("is_comment") == 1) {
            remark.setImageResource(R.drawable.icon_remark_on);
        } else {
            remark.setImageResource(R.drawable.icon_remark_off);
        }
        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Returns false for every type, so no row is treated as pinned.
        return false;
    }

    public ArrayList<JSONObject> getList() {
        return mList;
    }
}
