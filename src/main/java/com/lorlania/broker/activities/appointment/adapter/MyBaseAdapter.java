/*
 * Backs a ListView with one header row followed by the data rows: position 0 returns the
 * subclass's header view, and any later position n shows list element n-1. Subclasses supply the
 * header, create holders whose constructor tags the inflated view, and bind an item into a holder.
 * getView reuses the holder tagged on a recycled view unless that view is the header.
 */
package com.lorlania.broker.activities.appointment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.lorlania.broker.activities.appointment.view.AppointmentLookHeadView;

import java.util.List;

/**
 * 适配器父类
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

	private final Context mContext;
	private final List<T> mDatas;

	public MyBaseAdapter(Context context, List<T> datas) {
		super();
		this.mContext = context;
		this.mDatas = datas;
	}

	@Override
	public int getCount() {
		// The extra 1 counts the header row, so a list of 3 items reports 4 rows.
		return mDatas.size() + 1;
	}

	@Override
	public T getItem(int position) {
		if (mDatas == null || mDatas.size() == 0) {
			return null;
		} else {
			// Rows are shifted by the header, so position 1 maps to element 0.
			return mDatas.get(position - 1);
		}
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			return getHeadView();
		}

		ItemViewHolder itemViewHolder;
		if (convertView == null) {
			itemViewHolder = getItemViewHolder();
		} else {
			// The header carries no holder tag, so a recycled header cannot become an item row and
			// a fresh holder is built instead.
			if (!(convertView instanceof AppointmentLookHeadView)) {
				itemViewHolder = (ItemViewHolder) convertView.getTag();
			} else {
				itemViewHolder = getItemViewHolder();
			}
		}
		itemViewHolder.position = position;
		setItemViewHolder(itemViewHolder, getItem(position));
		return itemViewHolder.convertView;
	}

	protected abstract AppointmentLookHeadView getHeadView();

	protected abstract ItemViewHolder getItemViewHolder();

	protected abstract void setItemViewHolder(ItemViewHolder hoder, T item);

	public class ItemViewHolder {
		public int position;
		public View convertView;

		public ItemViewHolder(View convertView) {
			this.convertView = convertView;
			// The tag is how getView gets this holder back from a recycled convertView.
			convertView.setTag(this);
		}
	}

	public int getScreenWidth() {
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getWidth();
	}

	public int getScreenHeight() {
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getHeight();
	}
}
