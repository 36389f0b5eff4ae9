/*
 * Shows follow-up records, given as JSON objects, as list rows: broker, time, content, a customer
 * or flat field that depends on the list type, and an optional audio player. Each row's audio
 * controls are drawn from the AudioHolder at the same index in the shared audio list. The owning
 * fragment fills that list alongside the data and updates it from the media controller's
 * callbacks, and every bind reads the holder's state and progress again. Clicking play either
 * pauses or resumes the current row through the controller, or first fetches a playable URL
 * asynchronously. Dragging a seek bar sets onSeek on both the holder and the controller so that
 * rebinds leave the bar alone until the drag is released.
 */
package com.lorlania.starmate.follow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlania.broker.base.AudioHolder;
import com.lorlania.broker.bean.FSMediaPlayerController;
import com.lorlania.broker.tools.FSMediaPlayerUtils;
import com.lorlania.broker.tools.Utils;
import com.lorlania.broker.view.seekBar.BubbleSeekBar;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.follow.fragment.BaseFollowFragment;

import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONObject;

public class FollowManagerAdapter extends CommonAdapter<JSONObject> {


    private final BaseFollowFragment followFragment;
    /**
     * Player shared with the owning fragment, which receives its state callbacks and passes them
     * back through the audio list.
     */
    private final FSMediaPlayerController controller;
    /**
     * Indexed by adapter position, so it must hold at least as many entries as the data list, or
     * audio.get(position) throws.
     */
    private final List<AudioHolder> audio;
    /**
     * Chooses which of the customer or flat views is shown, and which call-list type is sent when
     * fetching audio.
     */
    private final int type;
    /**
     * Formats in the device's default time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
    /**
     * A single flag for all rows, so only one audio URL request can be pending at a time.
     */
    private boolean isloading;
    private int contentPosition = -1;

    public FollowManagerAdapter(BaseFollowFragment followFragment, int type, Context context, List<JSONObject> mDatas, FSMediaPlayerController controller, List<AudioHolder> audio) {
        super(context, mDatas, R.layout.item_follow_manager);
        this.followFragment = followFragment;
        this.type = type;
        this.controller = controller;
        this.audio = audio;

    }

    @Override
    public void convert(ViewHolder helper, JSONObject item) {
        // This position indexes both the item and its AudioHolder, and the click listener captures
        // it.
        int position = helper.getPosition();
        // optString returns an empty string for a missing key, so a missing or empty broker name
        // both blank the broker text.
        if (TextUtils.isEmpty(item.optString("follow_broker_name"))) {
            helper.setText(R.id.tv_broker, "");
        } else {
            helper.setText(R.id.tv_broker, String.format("%s %s", item.optString("follow_broker_group"), item.optString("follow_broker_name")));
        }
        // follow_time is in seconds and is scaled to milliseconds. For example, 90 becomes 90000
        // ms, which prints as "01-01 00:01:30" in a UTC zone. A missing value formats the epoch.
        helper.setText(R.id.tv_time, dateFormat.format(1000 * item.optLong("follow_time", 0)));
        helper.setText(R.id.tv_follow_content, item.optString("follow_content"));
        LinearLayout llKeyuan = helper.getView(R.id.ll_keyuan);
        TextView tvFollowFlat = helper.getView(R.id.tv_follow_flat);
        helper.setText(R.id.tv_follow_type, item.optString("follow_type"));
        // Only the customer and house types set these visibilities. With any other type, both
        // views keep the layout's visibility or whatever the recycled row had.
        switch (type) {
            case BaseFollowFragment.TYPE_CUSTOMER:
                tvFollowFlat.setVisibility(View.GONE);
                llKeyuan.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_customer, item.optString("follow_customer"));
                break;
            case BaseFollowFragment.TYPE_HOUSE:
                tvFollowFlat.setVisibility(View.VISIBLE);
                llKeyuan.setVisibility(View.GONE);
                tvFollowFlat.setText(item.optString("follow_flat"));
                break;
        }
        LinearLayout llAudio = helper.getView(R.id.ll_audio);
        // The audio block shows only when exist_sound_file is exactly "1". Otherwise it is hidden
        // and no holder is read for the row.
        if (!TextUtils.isEmpty(item.optString("exist_sound_file")) && "1".equals(item.optString("exist_sound_file"))) {
            llAudio.setVisibility(View.VISIBLE);
            ImageView ivPlay = helper.getView(R.id.iv_play);
            LinearLayout layoutSeekBar = helper.getView(R.id.layout_seek_bar);
            TextView itemTotalTime = helper.getView(R.id.item_total_time);
            BubbleSeekBar itemSeekBar = helper.getView(R.id.item_seekbar);
            // The listener is set again on every bind so that it captures this row's position and
            // item, not those of a row the view was recycled from.
            setPlayBt(ivPlay, position, item);
            AudioHolder holder = audio.get(position);
            // While the user drags, enabled, max, total time and progress are not rewritten, so
            // the bar is not pulled back under the finger.
            if (!holder.onSeek) {
                itemSeekBar.setEnabled(holder.enabled);
                if (holder.enabled) {
                    itemSeekBar.correctOffsetWhenContainerOnScrolling();
                    BubbleSeekBar.OnProgressChangedListener onProgressChangedListener = itemSeekBar.getOnProgressChangedListener();
                    // A recycled bar may still carry another row's listener, so the listener is
                    // replaced only when it is missing or bound to a different holder.
                    if (onProgressChangedListener instanceof SeekBarChangeEvent) {
                        if (((SeekBarChangeEvent) onProgressChangedListener).mHolder != holder) {
                            itemSeekBar.setOnProgressChangedListener(new SeekBarChangeEvent(holder));
                        }
                    } else {
                        itemSeekBar.setOnProgressChangedListener(new SeekBarChangeEvent(holder));
                    }
                }
                // The bar's config is rebuilt only when the max actually changes.
                if (itemSeekBar.getConfigBuilder().getMax() != holder.totalProgress) {
                    itemSeekBar.getConfigBuilder().max(holder.totalProgress).build();
                }
                // totalProgress is treated as milliseconds. For example, 125000 becomes 125
                // seconds, which formats as "02:05".
                itemTotalTime.setText(DateUtils.formatElapsedTime(holder.totalProgress / 1000));
                itemSeekBar.setProgress(holder.currentProgress);

            }
            // State 1 shows the pause icon and the seek bar. States 3 and 4 show the fail icon.
            // States 0, 2 and any other value show the play icon. The seek bar is visible only in
            // state 1.
            switch (holder.state) {
                case 0:
                    ivPlay.setImageResource(R.drawable.item_play_blue);
                    layoutSeekBar.setVisibility(View.GONE);
                    break;
                case 1:
                    ivPlay.setImageResource(R.drawable.item_pause);
                    layoutSeekBar.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ivPlay.setImageResource(R.drawable.item_play_blue);
                    layoutSeekBar.setVisibility(View.GONE);
                    break;
                case 3:
                    ivPlay.setImageResource(R.drawable.item_fail);
                    layoutSeekBar.setVisibility(View.GONE);
                    break;
                case 4:
                    ivPlay.setImageResource(R.drawable.item_fail);
                    layoutSeekBar.setVisibility(View.GONE);
                    break;
                default:
                    ivPlay.setImageResource(R.drawable.item_play_blue);
                    layoutSeekBar.setVisibility(View.GONE);
                    break;
            }
        } else {
            llAudio.setVisibility(View.GONE);
        }
    }


    private void setPlayBt(ImageView ivPlay, final int position, final JSONObject item) {
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.getNetState(mContext) == 3) {
                    return;
                }
                setContentPosition(position);
                // There are three cases. If this row is playing, it pauses and gets state 2. If
                // this row is paused, it resumes with the controller's stored media id and URL and
                // gets state 1. Any other case starts a new fetch for this row.
                if (controller.isPlaying() && controller.getCurrentPosition() == position) {
                    audio.get(position).state = 2;
                    controller.pause();
                } else if (controller.isPause() && controller.getCurrentPosition() == position) {
                    audio.get(position).state = 1;
                    controller.play(controller.getCurrentMediaId(), position, controller.getCurrentUrl());
                } else {
                    // Whatever is playing is paused before the loading check, so a click during a
                    // pending fetch still stops playback.
                    controller.pause();
                    if (isloading) {
                        return;
                    }
                    isloading = true;
                    // State 1 is set and the list redrawn before the request, so the row shows the
                    // pause icon and seek bar at once.
                    audio.get(position).state = 1;
                    notifyDataSetChanged();
                    // Any other type sends an empty call-list type.
                    String callListType = "";
                    if (type == BaseFollowFragment.TYPE_HOUSE) {
                        callListType = "5";
                    } else if (type == BaseFollowFragment.TYPE_ZILIAO) {
                        callListType = "3";
                    } else if (type == BaseFollowFragment.TYPE_CUSTOMER) {
                        callListType = "7";
                    }
                    FSMediaPlayerUtils.requestRealAudioUrlForCallList(item.optString("call_list_id"), "2", callListType, new FSMediaPlayerUtils.CallBack() {
                        @Override
                        public void done(String url) {
                            isloading = false;
                            controller.play(item.optString("call_list_id"), position, url);
                        }

                        @Override
                        public void error() {
                            // On failure the row is marked as not playable and returned to state
                            // 0, which shows the play icon again.
                            controller.stop();
                            isloading = false;
                            audio.get(position).canPlay = false;
                            audio.get(position).state = 0;
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    /**
     * Links one row's seek bar to that row's AudioHolder, so drag events update the right holder.
     */
    private class SeekBarChangeEvent implements BubbleSeekBar.OnProgressChangedListener {
        private AudioHolder mHolder;

        public SeekBarChangeEvent(AudioHolder holder) {
            mHolder = holder;
        }

        @Override
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

        }

        @Override
        public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            // Seeks the player to the released value, which is in the same units as the bar's max
            // (totalProgress). It then clears onSeek so binds update the bar again.
            controller.seekTo(progress);
            controller.setOnSeek(false);
            mHolder.onSeek = false;
        }

        @Override
        public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch() {
            // Raised on touch start, before any progress change, so rebinds during the drag skip
            // this row.
            mHolder.onSeek = true;
            controller.setOnSeek(true);
        }
    }

    public void setContentPosition(int position) {
        this.contentPosition = position;
    }
}
