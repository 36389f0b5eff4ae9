/*
 * Lays out estates two per list row: row p shows list entry 2p on the left and 2p+1 on the right.
 * The right half is hidden on the last row of an odd-sized list. bindView fills each half with the
 * name, counts and up to four cover thumbnails.
 */
package com.lorlania.starmate.visit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorlania.starmate.R;
import com.lorlania.starmate.view.PinnedSectionListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EstateAdapter extends BaseAdapter implements
        PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Estate JSON objects in display order; each row consumes two of them.
     */
    private ArrayList<JSONObject> mList = new ArrayList<>();
    private View.OnClickListener mListener;

    public EstateAdapter(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // Rounds up so an odd last estate still gets a row: 5 estates give 3 rows.
        return (mList.size() + 1) / 2;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position * 2);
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
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_estate_visit, parent, false);
            // Both halves share one listener, attached only when the row is first inflated.
            convertView.findViewById(R.id.ll_left).setOnClickListener(mListener);
            convertView.findViewById(R.id.ll_right).setOnClickListener(mListener);
        }

        JSONObject json = mList.get(position * 2);
        View view = convertView.findViewById(R.id.ll_left);
        bindView(json, view);

        view = convertView.findViewById(R.id.ll_right);
        int index = position * 2 + 1;
        // The right index passes the end on the last row of an odd list; null then hides that
        // half.
        json = index < mList.size() ? mList.get(index) : null;
        bindView(json, view);
        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return false;
    }

    private void bindView(JSONObject json, View view) {
        if (json == null) {
            // INVISIBLE rather than GONE keeps the empty half's space in the layout.
            view.setVisibility(View.INVISIBLE);
            return;
        }
        view.setVisibility(View.VISIBLE);

        TextView name = (TextView) view.findViewById(R.id.tv_estate);
        name.setText(json.optString("dic_name"));

        TextView detail = (TextView) view.findViewById(R.id.tv_detail);
        // sale_count 3, rent_count 2 and img_count 15 give "3套售 2套租 15张"; missing counts print as
        // 0.
        detail.setText(String.format("%d套售 %d套租 %d张",
                json.optInt("sale_count"),
                json.optInt("rent_count"),
                json.optInt("img_count")
        ));

        JSONArray covers = json.optJSONArray("cover_list");
        String[] urls = new String[4];
        if (covers != null) {
            // Takes at most four covers; unfilled slots stay null.
            for (int i = 0; i < covers.length() && i < urls.length; i++) {
                urls[i] = covers.optJSONObject(i).optString("img_url");
            }
        }
        ImageView[] images = new ImageView[]{
                (ImageView) view.findViewById(R.id.iv_1),
                (ImageView) view.findViewById(R.id.iv_2),
                (ImageView) view.findViewById(R.id.iv_3),
                (ImageView) view.findViewById(R.id.iv_4)
        };
        for (int i = 0; i < images.length; i++) {
            // Each of the four images gets a new load, null included, which replaces any request
            // left on the view by a recycled row.
            Glide.with(images[i]).load(urls[i]).centerCrop().into(images[i]);
        }
    }

    public ArrayList<JSONObject> getList() {
        return mList;
    }
}
