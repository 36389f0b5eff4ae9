/*
 * Shows a feedback dialog with a grid of preset reasons, one selectable at a time, plus a
 * free-text box that appears only for the item labelled 其他. The inner adapter holds the selection.
 * Each selection change redraws the check marks, shows or hides the text box and keyboard, and
 * re-evaluates whether commit is enabled; each text edit also re-evaluates commit. Commit hands
 * the selected label, or the typed text for 其他, to the CallBack without dismissing the dialog.
 * reset clears the selection and text so the same instance can be shown again.
 */
package com.lorlania.starmate.push.module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;

import java.util.List;

public class FeedBackDialog extends Dialog {

	/**
	 * Typed text longer than this is cut back to this many characters in afterTextChanged, and the
	 * counter shows progress against it.
	 */
	private static final int MAX_TEXT_LENGTH = 400;

	private final List<String> dialog_datas;
	private final String       title;
	private final String       other_desc;
	private final Activity     activity;

	private LinearLayout    ll_root;
	private TextView        tv_title;
	private TextView        tv_text_count;
	private TextView        tv_commit;
	private TextView        tv_other_title;
	private EditText        et_other;
	private GridView        dialog_gridview;
	private RelativeLayout  dialog_rl_other;
	private DialogAdapter   dialogAdapter;
	private final CallBack callBack;

	/**
	 * The layout is inflated and wired in the constructor, so every view field and dialogAdapter
	 * are set once construction returns. Taps outside the dialog do not close it.
	 */
	public FeedBackDialog(Activity activity, List<String> dialog_datas, String title, String other_desc, CallBack callBack) {
		super(activity, R.style.dialog);
		this.activity = activity;
		this.dialog_datas = dialog_datas;
		this.title = title;
		this.other_desc = other_desc;
		this.callBack = callBack;
		View view = View.inflate(activity, R.layout.dialog_jubao, null);
		this.setCanceledOnTouchOutside(false);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(view);
		initDailog(view);
	}

	/**
	 * Width in pixels of the activity's default display, used to size the dialog root.
	 */
	public int getWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	private void initDailog(View view) {
		ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_text_count = (TextView) view.findViewById(R.id.tv_text_count);
		tv_commit = (TextView) view.findViewById(R.id.tv_commit);
		tv_other_title = (TextView) view.findViewById(R.id.tv_other_title);
		et_other = (EditText) view.findViewById(R.id.et_other);
		dialog_gridview = (GridView) view.findViewById(R.id.gridview);
		dialog_rl_other = (RelativeLayout) view.findViewById(R.id.rl_other);

		ViewGroup.LayoutParams layoutParams = ll_root.getLayoutParams();
		if (layoutParams != null) {
			// Leaves a 48dp gap; for example, if dp2px(48) returns 144, a 1080px screen gives a
			// 936px root.
			layoutParams.width = getWidth() - Utils.dp2px(48);
		}
		tv_title.setText(title);
		tv_other_title.setText(other_desc);
		tv_text_count.setText(String.format("0/%d", MAX_TEXT_LENGTH));
		et_other.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs before the length check, so an over-long paste is first judged untrimmed.
				// The setText below re-enters this method and judges the trimmed text again.
				notifySubmmit();
				if (s.length() > MAX_TEXT_LENGTH) {
					// The cursor position is saved before setText replaces the content.
					int selEndIndex = android.text.Selection.getSelectionEnd(s);
					String str = s.toString();
					String newStr = str.substring(0, MAX_TEXT_LENGTH);
					et_other.setText(newStr);
					s = et_other.getText();

					int newLen = s.length();
					// For example, a paste that leaves the cursor at 410 is trimmed to 400, and
					// the cursor is clamped to 400, the end of the new text.
					if (selEndIndex > newLen) {
						selEndIndex = s.length();
					}
					android.text.Selection.setSelection(s, selEndIndex);
				}
				// s is reassigned after trimming, so the counter reports the trimmed length.
				tv_text_count.setText(String.format("%d/%d", s.length(), MAX_TEXT_LENGTH));
			}
		});

		((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isShowing()) {
					dismiss();
				}
			}
		});
		tv_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack != null) {
					// The button is enabled only while getFeedbackStr is non-empty (see
					// notifySubmmit), so a click here normally sends real text.
					callBack.onCommit(dialogAdapter.getFeedbackStr());
				}
			}
		});

		// Tapping the dialog's root hides the keyboard and removes focus from the text box.
		ll_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideInputMethod();
			}
		});
		dialogAdapter = new DialogAdapter(activity, dialog_datas, R.layout.dialog_jubao_item);
		dialog_gridview.setAdapter(dialogAdapter);

		dialog_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Selecting replaces the previous choice; tapping the selected item again keeps it
				// selected.
				dialogAdapter.select(dialog_datas.get(position));
			}
		});
	}

	class DialogAdapter extends CommonAdapter<String> {
		/**
		 * Label of the chosen item, or null when nothing is selected; it is compared with 其他 to
		 * decide whether the free text applies.
		 */
		private String selectItem;

		public DialogAdapter(Context context, List<String> mDatas, int itemLayoutId) {
			super(context, mDatas, itemLayoutId);
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			if ("其他".equals(selectItem)) {
				dialog_rl_other.setVisibility(View.VISIBLE);
				et_other.requestFocus();
				InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_other, 2);
			} else {
				dialog_rl_other.setVisibility(View.GONE);
				hideInputMethod();
			}
			notifySubmmit();
		}

		@Override
		public void convert(ViewHolder helper, String item) {
			helper.setText(R.id.tv_text, item);
			ImageView iv_ischeck = helper.getView(R.id.iv_ischeck);
			// item.equals is called on the list entry, so it tolerates a null selectItem.
			if (item.equals(selectItem)) {
				iv_ischeck.setImageResource(R.drawable.yescheak);
			} else {
				iv_ischeck.setImageResource(R.drawable.nocheak);
			}
		}

		public void select(String item) {
			selectItem = item;
			notifyDataSetChanged();
		}

		public String getFeedbackStr() {
			// With 其他 selected, the typed text is the feedback even when it is empty.
			if ("其他".equals(selectItem)) {
				return et_other.getText().toString();
			} else {
				return selectItem;
			}
		}
	}

	public interface CallBack {
		void onCommit(String feedback);
	}

	/**
	 * select(null) clears the check marks and hides the text box. setText then empties the text
	 * and fires afterTextChanged, which rewrites the counter too.
	 */
	public void reset() {
		if (null != dialogAdapter) {
			dialogAdapter.select(null);
		}
		tv_text_count.setText(String.format("0/%d", MAX_TEXT_LENGTH));
		et_other.setText("");
	}

	@Override
	public void dismiss() {
		hideInputMethod();
		super.dismiss();
	}

	private void hideInputMethod() {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_other.getWindowToken(), 0);
		et_other.clearFocus();
	}

	private void notifySubmmit() {
		// Nothing selected, or 其他 with no text, yields an empty string and disables commit.
		String feedbackStr = this.dialogAdapter.getFeedbackStr();
		if (TextUtils.isEmpty(feedbackStr)) {
			tv_commit.setEnabled(false);
		} else {
			tv_commit.setEnabled(true);
		}
	}
}
