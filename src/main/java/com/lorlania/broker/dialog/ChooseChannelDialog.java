/*
 * Shows a dialog where the user picks one channel from groups built from a JSON array, then
 * reports the pick to a listener. The constructor inflates and binds the layout and sizes the root
 * to the screen width minus margins. setContent builds groups of pill-shaped items, each tagged
 * with its id. Tapping an item, or calling initData, stores select_id and select_value, and
 * refreshSelect repaints every item in itemViews to match. The done button stays blocked until an
 * id is chosen. refreshSize then caps the height of the scrolling group once the done button has
 * been laid out.
 */
package com.lorlania.broker.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseChannelDialog extends Dialog implements View.OnClickListener {

	private static final String TAG = ChooseChannelDialog.class.getSimpleName();
	@BindView(R.id.ll_root)
	LinearLayout ll_root;
	/**
	 * Outer gap on each side of the dialog; half of it is used as the vertical spacing between
	 * rows and groups.
	 */
	private int margin = Utils.dp2px(15);
	/**
	 * item_width and item_height also size the background bitmaps, so each pill exactly fills its
	 * text view.
	 */
	private int item_height = Utils.dp2px(22), item_width = Utils.dp2px(90), contentpadding = Utils.dp2px(15);
	private final Context mContext;
	@BindView(R.id.iv_close)
	ImageView iv_close;

	@BindView(R.id.ll_group)
	LinearLayout ll_group;
	@BindView(R.id.ll_content)
	LinearLayout ll_content;

	@BindView(R.id.bt_done)
	Button bt_done;
	@BindView(R.id.sv_scrollview)
	ScrollView sv_scrollview;
	private ChooseListener onChooseListener;
	/**
	 * An empty select_id means nothing is chosen, and the done button then refuses to close.
	 */
	private String select_id, select_value;
	/**
	 * Holds every item view in build order; setContent clears it first, so refreshSelect only
	 * walks the current items.
	 */
	private List<TextView> itemViews = new ArrayList<TextView>();

	private View.OnClickListener onItemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String id = (String) v.getTag();
			// Items whose item_id came back empty cannot be selected.
			if (!TextUtils.isEmpty(id)) {
				select_id = id;
				select_value = ((TextView) v).getText().toString();
				refreshSelect();
			}
		}
	};
	/**
	 * Counts refreshSize calls; once it reaches 10, no further retries are made.
	 */
	int times = 0;

	public ChooseChannelDialog(Context context) {
		super(context);
		mContext = context;
		setCanceledOnTouchOutside(false);
		// Must run in the constructor so the bound views exist before setContent or initData is
		// called.
		initView();
	}

	/**
	 * Walks all items and compares each tag with select_id: the match gets blue text on a
	 * blue-bordered light fill, and every other item gets grey text on a white pill with a
	 * half-transparent border. New bitmaps are drawn for each item on every call.
	 */
	private void refreshSelect() {
		if (itemViews == null || itemViews.size() == 0) {
			return;
		}
		for (int i = 0; i < itemViews.size(); i++) {
			TextView item = itemViews.get(i);
			String item_id = (String) item.getTag();
			if (!TextUtils.isEmpty(select_id) && select_id.equals(item_id)) {
				item.setTextColor(0xff4285f4);
				item.setBackgroundDrawable(new BitmapDrawable(makeBitmapBg(0xff4285f4, 0xffeff5ff)));
			} else {
				item.setTextColor(0xff848484);
				item.setBackgroundDrawable(new BitmapDrawable(makeBitmapBg(0x804285f4, 0xffffffff)));
			}
		}

	}

	/**
	 * Draws the whole rect in the stroke colour, then a rect inset by 1px in the fill colour,
	 * leaving a 1px border. A radius of height/2 gives round ends; for a 44px height the radii are
	 * 22 and 21.
	 */
	private Bitmap makeBitmapBg(int stroke, int fill) {
		int width = item_width, height = item_height;
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		final PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

		canvas.setDrawFilter(pfd);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(stroke);

		RectF rectF = new RectF(0, 0, width, height);

		canvas.drawRoundRect(rectF, height / 2, height / 2, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fill);

		RectF fillRectF = new RectF(1, 1, width - 1, height - 1);

		canvas.drawRoundRect(fillRectF, height / 2 - 1, height / 2 - 1, paint);

		return output;
	}

	/**
	 * 初始化所有项
	 */

	@SuppressLint("NewApi")
	public void setContent(JSONArray array) {
		// Existing views and items are dropped first, so each call replaces the content; a null or
		// empty array leaves the dialog empty.
		try {
			ll_content.removeAllViews();
			itemViews.clear();
			if (array == null || array.length() == 0) {
				return;
			}
			for (int i = 0; i < array.length(); i++) {
				JSONObject parent_item = array.getJSONObject(i);
				// Separators go only between groups, never above the first one.
				if (i != 0) {
					View view = new View(mContext);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
					params.topMargin = margin / 2;
					params.bottomMargin = margin / 2;
					view.setBackgroundColor(0xfff0f0f0);
					view.setLayoutParams(params);
					ll_content.addView(view);
				}
				String title = parent_item.optString("item_title");
				// No title row is added for a group whose title is empty or is "其他".
				if (!TextUtils.isEmpty(title) && !"其他".equals(title)) {
					TextView titleView = new TextView(mContext);
					titleView.setText(title);
					ll_content.addView(titleView);
				}

				// If a group lacks subs_item, this throws: the catch logs it, later groups are not
				// built, and refreshSelect and refreshSize are skipped.
				JSONArray subs = parent_item.getJSONArray("subs_item");
				if (subs != null && subs.length() != 0) {
					GridLayout containeView = new GridLayout(mContext);
					containeView.setColumnCount(3);
					for (int j = 0; j < subs.length(); j++) {
						JSONObject sub_item = subs.getJSONObject(j);
						LinearLayout bg = new LinearLayout(mContext);
						bg.setGravity(Gravity.CENTER);
						GridLayout.LayoutParams params_bg = new GridLayout.LayoutParams();

						// Three cells share the width left after the dialog margins and the
						// content padding. For a 1080px screen with margin and padding both at
						// 45px, each cell is (1080-90-90)/3 = 300px, and the fixed-width item is
						// centred in it.
						params_bg.width = (Utils.getScreenWidth() - 2 * margin - 2 * contentpadding) / 3;
						params_bg.height = item_height;
						params_bg.topMargin = margin / 2;
						bg.setLayoutParams(params_bg);

						TextView sub_textview = new TextView(mContext);
						sub_textview.setLayoutParams(new LinearLayout.LayoutParams(item_width, item_height));
						sub_textview.setText(sub_item.optString("item_value"));
						// The id is kept as the tag, where the click listener and refreshSelect
						// read it.
						sub_textview.setTag(sub_item.optString("item_id"));
						sub_textview.setTextSize(11);
						sub_textview.setSingleLine(true);
						sub_textview.setGravity(Gravity.CENTER);
						sub_textview.setOnClickListener(onItemClickListener);
						bg.addView(sub_textview);
						containeView.addView(bg);
						itemViews.add(sub_textview);
					}
					ll_content.addView(containeView);
				}
			}
			// Applies any selection made through initData before the items existed.
			refreshSelect();
			refreshSize();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Schedules a check on the UI thread; while the done button still has zero height, it calls
	 * itself again, up to the times limit.
	 */
	private void refreshSize() {
		times++;
		StarMateAppReally.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (bt_done.getHeight() > 0) {
					// 以完成按钮高度换算比例，限制内容区最大高度
					float density = (float) bt_done.getHeight() / (float) 41;
					// For example, a 123px button gives a scale of 3.0, so max_height is the
					// screen height minus 243px.
					int max_height = Utils.getScreenHeight() - (int) (81 * density);
					if (ll_group.getHeight() > max_height) {
						ViewGroup.LayoutParams lp = ll_group.getLayoutParams();
						// Existing params are changed in place; new ones are only created when the
						// group has none.
						if (lp != null) {
							lp.height = max_height;
						} else {
							lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, max_height);
							ll_group.setLayoutParams(lp);
						}
						// Needed so the new height takes effect on the already-shown dialog.
						ll_root.requestLayout();
						ll_root.forceLayout();
					}
				} else {
					if (times < 10) {
						refreshSize();
					}
				}
			}
		}, 10);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * requestWindowFeature must come before setContentView, and binding must come after it, so
	 * that the views exist.
	 */
	private void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.dialog_choose_channel);
		ButterKnife.bind(this);

		int width_space = 2 * margin;
		LayoutParams params = ll_root.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(Utils.getScreenWidth() - width_space, LayoutParams.WRAP_CONTENT);
			ll_root.setLayoutParams(params);
		} else {
			params.width = Utils.getScreenWidth() - width_space;
			params.height = LayoutParams.WRAP_CONTENT;
		}
		// This padding is the same contentpadding that setContent subtracts when it computes cell
		// widths.
		ll_content.setPadding(contentpadding, 0, contentpadding, contentpadding);

		iv_close.setOnClickListener(this);
		bt_done.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Closing through iv_close never calls the listener.
		if (v.getId() == R.id.iv_close) {
			dismiss();
		} else if (v.getId() == R.id.bt_done) {
			if (TextUtils.isEmpty(select_id)) {
				Toast.makeText(mContext, "您还未选择客户来源！", Toast.LENGTH_SHORT).show();
				return;
			}
			// The dialog is dismissed before the listener runs, and the listener gets the stored
			// id and the shown text.
			dismiss();
			if (onChooseListener != null) {
				onChooseListener.done(select_id, select_value);
			}
		}
	}

	public void setOnChooseListener(ChooseListener l) {
		this.onChooseListener = l;
	}

	/**
	 * Preselects an item; the call is ignored unless both value and id are non-empty. It works
	 * before or after setContent.
	 */
	public void initData(String value, String id) {
		if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(id)) {
			this.select_value = value;
			this.select_id = id;
			refreshSelect();
		}
	}

	public interface ChooseListener {
		void done(String id,String value);
	}
}
