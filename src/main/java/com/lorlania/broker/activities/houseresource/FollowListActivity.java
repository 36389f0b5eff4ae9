/*
 * Shows the follow-up records of one house, named by the "house_id" intent extra, in a
 * pull-to-refresh list that pages through server results and lets a row play its call recording.
 * initdata fetches a page, fills list and rebuilds the parallel audio holders, then redraws the
 * adapter; onResume, onRefresh and onLoadMore choose between reload and append through IsFresh.
 * One FSMediaPlayerController plays recordings, and its state callbacks write into the holder at
 * the reported row index before redrawing. The adapter reads holders by row position, so list and
 * audio must keep the same length and order.
 */
package com.lorlania.broker.activities.houseresource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.base.AudioHolder;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.FSMediaPlayerController;
import com.lorlania.broker.bean.SecondHandHouseFollowModel;
import com.lorlania.broker.db.DBProbe;
import com.lorlania.broker.tools.FSMediaPlayerUtils;
import com.lorlania.broker.tools.HouseDetailUtils;
import com.lorlania.broker.view.seekBar.BubbleSeekBar;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.view.XListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	private static final String TAG = "FollowListActivity";
	/**
	 * The same instance is handed to the adapter, so initdata mutates it in place and then only
	 * needs notifyDataSetChanged.
	 */
	private List<SecondHandHouseFollowModel> list;
	private XListView lv_myhouse_followlist;
	/**
	 * Last requested page, starting at 1; initdata moves it before each request and rolls it back
	 * when a load-more fails.
	 */
	private int page = 1;
	/**
	 * True makes the next initdata request page 1 and replace the rows; false requests the
	 * following page and appends it.
	 */
	private Boolean IsFresh = true;
	private FollowListAdapter adapter;
	private FSMediaPlayerController controller;
	private String currentSignedUrl;

	/**
	 * One holder per entry of list at the same index, carrying the play state, progress and seek
	 * flags the adapter draws from.
	 */
	private List<AudioHolder> audio = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_followlist);
		initview();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onCreate never loads data, so this is also the first load; reloading here makes records
		// added on the add screen appear on return.
		IsFresh = true;
		initdata();
		Calendar c = Calendar.getInstance();
		// Each %1$ refers to the same Calendar, giving month/day hour:minute:second for the
		// refresh header.
		String time = String.format("%1$tm/%1$td %1$tH:%1$tM:%1$tS", c);
		lv_myhouse_followlist.setRefreshTime(time);
	}

	/**
	 * 解析数据
	 */
	private void initdata() {

		// Playback is stopped before reloading because audio is rebuilt below and the playing
		// index may then point at a different row.
		if (controller != null)
			if (controller.isPlaying())
				controller.stop();


		Map<String, String> params = new HashMap<>();
		params.put("u_id", Account.getUserId());
		params.put("house_id", getIntent().getStringExtra("house_id"));
		// For example, a refresh always asks for page 1, while two load-mores after it ask for
		// pages 2 and 3.
		if (IsFresh) {
			page = 1;
		} else {
			page++;
		}
		params.put("page", "" + page);

		Network.request(new API().getGetSecondhandhousefollowlist(), params, new Callback() {

			@Override
			public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
				// Both spinners are stopped whatever the outcome, so a failed request never leaves
				// the header or footer spinning.
				lv_myhouse_followlist.stopLoadMore();
				lv_myhouse_followlist.stopRefresh();
				if (json != null) {

					// Rows are cleared only once a response has arrived, so a failed refresh keeps
					// the old rows on screen.
					if (IsFresh) {
						list.removeAll(list);
					}
					List<SecondHandHouseFollowModel> list1 = new ArrayList<>();

					try {
						JSONArray arr = json.getJSONArray("data");
						for (int i = 0; i < arr.length(); i++) {
							SecondHandHouseFollowModel myHouseFollowModel = new SecondHandHouseFollowModel();
							myHouseFollowModel.setDepartment(arr.getJSONObject(i).getString("department"));
							myHouseFollowModel.setName(arr.getJSONObject(i).getString("name"));
							myHouseFollowModel.setTime(arr.getJSONObject(i).getString("time"));
							myHouseFollowModel.setType(arr.getJSONObject(i).getString("type"));
							// The server's create_type is kept as the type id; convert checks it
							// for "2" to pick the content view.
							myHouseFollowModel.setType_id(arr.getJSONObject(i).getString("create_type"));
							myHouseFollowModel.setContent(arr.getJSONObject(i).getString("content"));
							myHouseFollowModel.setAudio_id(arr.getJSONObject(i).getString("call_uuid"));
							myHouseFollowModel.setExist_sound_file(arr.getJSONObject(i).getString("exist_sound_file"));
							list1.add(myHouseFollowModel);
						}

						list.addAll(list1);
						// Holders are rebuilt for the whole list, not only the new page, so every
						// row's play and progress state restarts after each load.
						audio.clear();
						for (int i = 0; i < list.size(); i++) {
							AudioHolder holder = new AudioHolder();
							audio.add(holder);
							// Only an exist_sound_file of exactly "1" makes a row playable; an
							// empty, missing or other value marks it not playable.
							if(!TextUtils.isEmpty(list.get(i).getExist_sound_file())){
								if(list.get(i).getExist_sound_file().equals("1")){
									holder.canPlay = true;
									holder.state = AudioHolder.STATE_CAN_PLAY_NOT_PLAYING;
								}else{
									holder.canPlay = false;
									holder.state = AudioHolder.STATE_CAN_NOT_PLAY;
								}
							}else{
								holder.canPlay = false;
								holder.state = AudioHolder.STATE_CAN_NOT_PLAY;
							}

						}
						adapter.notifyDataSetChanged();

						// A full page of 20 means more may follow: 20 rows enable load-more, while
						// 7 rows disable it and show the no-more-data footer.
						if (list1.size() == 20) {

							lv_myhouse_followlist.setFootViewText("点击加载更多");
							lv_myhouse_followlist.setPullLoadEnable(true);
						} else {

							lv_myhouse_followlist.setPullLoadEnable(false);
							lv_myhouse_followlist.setFootViewText("没有更多数据啦");

						}
					} catch (JSONException e) {
						e.printStackTrace();
						// A parse failure during load-more steps page back, so the next load-more
						// asks for the same page again, e.g. failed page 3 returns page to 2.
						if (!IsFresh) page--;
					}

				} else if (!IsFresh) {
					page--;
				}
			}
		});

	}

	/**
	 * 初始化
	 */
	private void initview() {
		((TextView) findViewById(R.id.tv_top_title)).setText("跟进记录");
		findViewById(R.id.iv_top_cancle).setOnClickListener(this);
		ImageView add_follow = ((ImageView) findViewById(R.id.iv_top_right));
		add_follow.setImageDrawable(getResources().getDrawable(R.drawable.add_follow));
		add_follow.setOnClickListener(this);
		// The controller must exist before initMediaController configures it and attaches its
		// listener.
		controller = new FSMediaPlayerController(this,getIntent().getStringExtra("house_id"));
		initMediaController();

		lv_myhouse_followlist = (XListView) findViewById(R.id.lv_myhouse_followlist);

		list = new ArrayList<>();
		adapter = new FollowListAdapter(this, list, R.layout.item_myhouse_follow);
		lv_myhouse_followlist.setAdapter(adapter);
		lv_myhouse_followlist.setPullLoadEnable(true);
		lv_myhouse_followlist.setPullRefreshEnable(true);
		lv_myhouse_followlist.setXListViewListener(this);
		// The footer starts blank; the first response sets its text to load-more or no-more-data.
		lv_myhouse_followlist.setFootViewText("");
	}

	private void initMediaController() {

		controller.setNextBeforeBtEnable(false);
		controller.setSaveCurrentProcess(true);
		controller.setStartFromRecordPoint(true);
		controller.setOnPlayStateChageListener(new FSMediaPlayerController.OnPlayStateChageListener() {


			@Override
			public void currentState(int state, int currentPosition) {
				// Start enables the row's seek bar and pause disables it; other states only go
				// through setItemState below.
				switch (state) {
					case FSMediaPlayerController.PlayState.STATE_PLAY_START:
						if (audio.size() > currentPosition && currentPosition >= 0)
							audio.get(currentPosition).enabled = true;
						break;
					case FSMediaPlayerController.PlayState.STATE_PLAY_PAUSE:
						if (audio.size() > currentPosition && currentPosition >= 0)
							audio.get(currentPosition).enabled = false;
						break;
				}
				FSMediaPlayerUtils.setItemState(audio, currentPosition, state);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void playing(int duration, int progress, int currentPosition) {
				FSMediaPlayerUtils.setItemPlaying(audio, duration, progress, currentPosition);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onPrepared(int duration, int currentPosition) {
				// Each callback skips positions with no holder, such as -1, before touching audio.
				if (audio.size() > currentPosition && currentPosition >= 0){
					audio.get(currentPosition).enabled = true;
					adapter.notifyDataSetChanged();
				}

			}

			@Override
			public void error(int errorCode, String errorMsg,int currentPosition, final String currentMediaId) {
				if (audio.size() > currentPosition && currentPosition >= 0){
					audio.get(currentPosition).enabled = false;
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onCompletion(final String currentMediaId,int currentPosition) {
				if (audio.size() > currentPosition && currentPosition >= 0) {
					audio.get(currentPosition).enabled = false;
					audio.get(currentPosition).isListened = true;
					// The row is marked listened at once; only after the report call succeeds is
					// the stored audio record for this house and media id deleted.
					FSMediaPlayerUtils.reportAudioListened(new FSMediaPlayerUtils.ReportCallBack() {
						@Override
						public void done() {
							DBProbe.deleteAudioRecord(FollowListActivity.this, getIntent().getStringExtra("house_id"), currentMediaId);
						}
					});
					adapter.notifyDataSetChanged();
				}
			}


		});

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_top_cancle:
				finish();
				break;

			case R.id.iv_top_right://添加更多跟进记录
				// The add screen opens only from done, after canAddFollow has let this house take
				// a new follow-up.
				HouseDetailUtils.canAddFollow(this, getIntent().getStringExtra("house_id"), new HouseDetailUtils.CallBack() {
					@Override
					public void done() {
						Intent t = new Intent();
						t.putExtra("house_id", getIntent().getStringExtra("house_id"));
						t.setClass(FollowListActivity.this, HouseAddFollowActivity.class);
						startActivity(t);
					}
				});
				break;
		}
	}

	@Override
	public void onRefresh() {
		IsFresh = true;
		initdata();
	}

	@Override
	public void onLoadMore() {
		IsFresh = false;
		initdata();
	}

	@Override
	protected void onDestroy() {
		// The controller is released before the activity is torn down.
		controller.release();
		super.onDestroy();
	}

	class FollowListAdapter extends CommonAdapter<SecondHandHouseFollowModel> {
		/**
		 * Set while a signed URL is being fetched, so taps on other rows are ignored until done or
		 * error clears it.
		 */
		private boolean isloading;
		private int contentPosition = -1;


		public FollowListAdapter(Context context, List<SecondHandHouseFollowModel> mDatas, int itemLayoutId) {
			super(context, mDatas, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder helper, final SecondHandHouseFollowModel item) {
			// The row position indexes both audio and the controller's current position, tying
			// this view to its holder.
			final int position = helper.getPosition();
			// Rows whose type id is "2" show their content in the second text view; both branches
			// set both visibilities because row views are recycled.
			if (item.getType_id().equals("2")) {
				helper.getView(R.id.tv_item_myhouse_follow_content_two).setVisibility(View.VISIBLE);
				helper.getView(R.id.tv_item_myhouse_follow_content).setVisibility(View.GONE);
				helper.setText(R.id.tv_item_myhouse_follow_time, item.getTime());
				helper.setText(R.id.tv_item_myhouse_follow_name, "跟进人员: " + item.getDepartment() + "   " + item.getName());

				String content = item.getContent();
				if (content.endsWith("\n")) {
					//电话跟进处理
					helper.setText(R.id.tv_item_myhouse_follow_content_two, content.substring(0, content.length() - 2));
				} else {
					helper.setText(R.id.tv_item_myhouse_follow_content_two, content);
				}
				helper.setText(R.id.tv_item_myhouse_follow_type, "跟进方式: " + item.getType());
			} else {
				helper.getView(R.id.tv_item_myhouse_follow_content).setVisibility(View.VISIBLE);
				helper.getView(R.id.tv_item_myhouse_follow_content_two).setVisibility(View.GONE);
				helper.setText(R.id.tv_item_myhouse_follow_time, item.getTime());
				helper.setText(R.id.tv_item_myhouse_follow_content, item.getContent());
				helper.setText(R.id.tv_item_myhouse_follow_name, "跟进人员: " + item.getDepartment() + "   " + item.getName());
				helper.setText(R.id.tv_item_myhouse_follow_type, "跟进方式: " + item.getType());
			}

			ImageView ivPlay = helper.getView(R.id.iv_play);
			LinearLayout llSeekbar = helper.getView(R.id.ll_seekbar);
			RelativeLayout mRlTime = helper.getView(R.id.rl_time);
			BubbleSeekBar mBubbleSeekBar = helper.getView(R.id.item_seekbar);
			final TextView tvTimeRight = helper.getView(R.id.tv_time_right);
			setPlayBt(ivPlay, position, item);

			// Relies on audio having an entry for each row, which initdata keeps by rebuilding it
			// after every change to list.
			final AudioHolder holder = audio.get(position);

			// While the user drags this row's bar, enabled state, max and progress are left alone
			// so updates don't fight the drag.
			if (!holder.onSeek) {
				mBubbleSeekBar.setEnabled(holder.enabled);
				if (holder.enabled) {
					mBubbleSeekBar.correctOffsetWhenContainerOnScrolling(false);
					BubbleSeekBar.OnProgressChangedListener progressChangedListener = mBubbleSeekBar.getOnProgressChangedListener();
					// 只在监听器不属于当前条目时重新绑定
					if (progressChangedListener instanceof SeekBarChangeEvent) {
						if (((SeekBarChangeEvent) progressChangedListener).mHolder != holder) {
							mBubbleSeekBar.setOnProgressChangedListener(new SeekBarChangeEvent(holder));
						}
					} else {
						mBubbleSeekBar.setOnProgressChangedListener(new SeekBarChangeEvent(holder));
					}

				}

				// The bar's max is rebuilt only when the holder's total differs, since build
				// reconfigures the bar.
				if (mBubbleSeekBar.getConfigBuilder().getMax() != holder.totalProgress) {
					mBubbleSeekBar.getConfigBuilder().max(holder.totalProgress).build();
				}
				mBubbleSeekBar.setProgress(holder.currentProgress);
				// totalProgress is divided by 1000 to give seconds: 83000 becomes 83 and is shown
				// as "01:23".
				tvTimeRight.setText(DateUtils.formatElapsedTime(holder.totalProgress / 1000));
			}

			// Failure states show the fail icon, playing shows pause, and every other state shows
			// the play icon.
			switch (holder.state) {
				case AudioHolder.STATE_CAN_NOT_PLAY:
					ivPlay.setImageResource(R.drawable.item_play_blue);
					break;
				case AudioHolder.STATE_CAN_PLAY_PLAYING:
					ivPlay.setImageResource(R.drawable.item_pause);
					break;
				case AudioHolder.STATE_CAN_PLAY_NOT_PLAYING:
					ivPlay.setImageResource(R.drawable.item_play_blue);
					break;
				case AudioHolder.STATE_SOURCES_ERROR_SELSECT:
					ivPlay.setImageResource(R.drawable.item_fail);
					break;
				case AudioHolder.STATE_SOURCES_ERROR_NOT_SELSECT:
					ivPlay.setImageResource(R.drawable.item_fail);
					break;
				default:
					ivPlay.setImageResource(R.drawable.item_play_blue);
					break;
			}


			if(!holder.onSeek){
				FSMediaPlayerUtils.setViewVisible(holder.canPlay,llSeekbar,mRlTime);
			}

		}

		private void setPlayBt(final ImageView ivPlay, final int position, final SecondHandHouseFollowModel item) {
			ivPlay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AudioHolder holder ;
					setContentPosition(position);
					// Three cases: tapping the playing row pauses it, tapping the paused row
					// resumes it with the stored id and URL, and any other row fetches a fresh URL
					// first.
					if (controller.isPlaying() && controller.getCurrentPosition() == position) {

						//暂停状态
						holder = audio.get(position);
						holder.state = AudioHolder.STATE_CAN_PLAY_NOT_PLAYING;
						controller.pause();


					} else if (controller.isPause() && controller.getCurrentPosition() == position) {

						//播放状态
						holder = audio.get(position);
						holder.state = AudioHolder.STATE_CAN_PLAY_PLAYING;
						controller.play(controller.getCurrentMediaId(), position, controller.getCurrentUrl());


					} else {
						// The holder is set to playing and redrawn before the URL arrives, so the
						// pause icon shows during the request.
						if (isloading) return;
						isloading = true;
						holder = audio.get(position);
						holder.state = AudioHolder.STATE_CAN_PLAY_PLAYING;
						notifyDataSetChanged();
						FSMediaPlayerUtils.requestRealAudioUrl(item.getAudio_id(), "2", "5", new FSMediaPlayerUtils.CallBack() {
							@Override
							public void done(String signedUrl) {
								isloading = false;
								currentSignedUrl = signedUrl;
								// The fetched URL is played with the row position, which the
								// controller later reports back in its callbacks.
								controller.play(item.getAudio_id(), position, signedUrl);

							}

							@Override
							public void error() {

								// On failure playback stops and the guard is cleared so another
								// row can be tapped.
								controller.stop();
								isloading = false;
							}

						});
					}

				}
			});
		}


		public void setContentPosition(int contentPosition) {
			this.contentPosition = contentPosition;
		}

		/**
		 * Binds one holder to a seek bar so drag start and release update that row's flags and the
		 * shared controller.
		 */
		private class SeekBarChangeEvent implements BubbleSeekBar.OnProgressChangedListener {
			private AudioHolder mHolder;

			public SeekBarChangeEvent(AudioHolder holder) {
				this.mHolder = holder;
			}

			@Override
			public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
			}

			@Override
			public void onStartTrackingTouch() {
				// Both flags are raised so neither the adapter nor the controller pushes progress
				// while the thumb is held.
				mHolder.onSeek = true;
				controller.setOnSeek(true);

			}

			@Override
			public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
				// The seek is issued before the flags are cleared, so the next progress update
				// already reflects the new position.
				controller.seekTo(progress);
				controller.setOnSeek(false);
				mHolder.onSeek = false;
			}

			@Override
			public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

			}
		}
	}

}
