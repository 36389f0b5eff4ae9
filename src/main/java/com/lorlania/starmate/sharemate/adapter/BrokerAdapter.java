/*
 * Renders each broker row for a list. The adapter takes ShareBrokerItem entries from the inherited
 * itemList and fills a recycled item_share_broker row through a ViewHolder kept in the view tag.
 * The total field is only held here for callers to read and write, and getView never uses it.
 */
package com.lorlania.starmate.sharemate.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.starmate.R;
import com.lorlania.starmate.sharemate.bean.ShareBrokerItem;
import com.lorlania.starmate.util.ui.ImageUtil;
import com.lorlania.starmate.view.BaseXAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class BrokerAdapter extends BaseXAdapter<ShareBrokerItem> {

    /**
     * Stored only for callers; nothing in this adapter reads it.
     */
    private int total = 0;

    public BrokerAdapter(Context context) {
        super(context);
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its child views are looked up once; a recycled row reuses the
        // holder from its tag.
        if (v == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_share_broker, null);
            holder.tvName = (TextView) v.findViewById(R.id.tv_name);
            holder.tvContent = (TextView) v.findViewById(R.id.tv_content);
            holder.ivAvatar = (CircleImageView) v.findViewById(R.id.iv_avatar);
            holder.ivMark = (ImageView) v.findViewById(R.id.iv_mark);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        ShareBrokerItem item = itemList.get(position);
        holder.tvName.setText(item.getEmp_name());
        // The shared sale and rent counts sit in a coloured font tag that Html.fromHtml renders,
        // and the plain counts follow. For example, counts 2, 1, 5, 3 give a coloured 共享2售1租
        // followed by 空看5售3租.
        String format = "<font color='#93b0ff'>共享%s售%s租</font>" +
                "  空看%s售%s租";
        String text = String.format(format, item.getShare_sale_count(), item.getShare_rent_count(),
                item.getSale_count(), item.getRent_count());
        holder.tvContent.setText(Html.fromHtml(text));

        // A gender of "0" passes 0 to displayAvatar and any other non-null value passes 1. With no
        // gender, the avatar URL is loaded as a plain remote image.
        if (item.getGender() != null) {
            if (item.getGender().equals("0")) {
                ImageUtil.displayAvatar(item.getAvatar(), holder.ivAvatar, 0);
            } else {
                ImageUtil.displayAvatar(item.getAvatar(), holder.ivAvatar, 1);
            }
        } else {
            ImageUtil.displayRemoteImage(item.getAvatar(), holder.ivAvatar);
        }

        // The mark icon is hidden on every bind, recycled rows included.
        holder.ivMark.setVisibility(View.GONE);

        return v;
    }

    class ViewHolder {
        public TextView tvName;
        public TextView tvContent;
        public CircleImageView ivAvatar;
        public ImageView ivMark;
    }
}
