/*
 * Keeps a list of AudioHolder rows in step with one shared media player, and fetches and reports
 * recording playback. The row methods take a list and a position and ignore null, empty or
 * out-of-range input. They write each holder's state, progress or error flag directly.
 * setItemState and setItemPlayingForRecodingList first pass every row through reset, so only the
 * chosen row ends up selected. Both URL requests store the returned recordId in a static field,
 * which reportAudioListened later sends, so a URL response must arrive before a report can go out.
 */
package com.lorlania.broker.tools;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.lorlania.broker.base.AudioHolder;
import com.lorlania.broker.bean.FSMediaPlayerController;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.StarMateAppReally;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FSMediaPlayerUtils {

    private static final String TAG = FSMediaPlayerUtils.class.getSimpleName();

    /**
     * Sets each non-null view to VISIBLE, or to GONE so hidden views take no layout space; null
     * entries in the varargs are skipped.
     */
    public static void setViewVisible(boolean isShow, View... views) {
        if (isShow) {
            for (View item : views) {
                if (item != null) {
                    item.setVisibility(View.VISIBLE);
                }
            }
        } else {
            for (View item : views) {
                if (item != null) {
                    item.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Marks the row at position for a player state after resetting all rows. A row whose canPlay
     * is false always becomes STATE_CAN_NOT_PLAY, whatever the state, and an unlisted state leaves
     * the row as reset left it. For example, with three rows and row 1 playable, STATE_PLAY_PAUSE
     * at position 1 turns row 1 into STATE_PAUSE and the other rows into their not-playing,
     * can-not-play or error states.
     */
    public static void setItemState(List<AudioHolder> audio, int position, int state) {
        if (audio == null || audio.size() == 0 || position < 0 || position >= audio.size()) {
            return;
        }
        // Reset runs before the switch so that a row that was playing loses that state; for the
        // listed states, the chosen row is then overwritten even if it carries the error flag.
        reset(audio);
        AudioHolder holder = audio.get(position);
        switch (state) {
            case FSMediaPlayerController.PlayState.STATE_PLAY_START:
                if (holder.canPlay) {
                    holder.state = AudioHolder.STATE_CAN_PLAY_PLAYING;
                } else {
                    holder.state = AudioHolder.STATE_CAN_NOT_PLAY;
                }
                break;
            case FSMediaPlayerController.PlayState.STATE_PLAY_PAUSE:
                if (holder.canPlay) {
                    holder.state = AudioHolder.STATE_PAUSE;
                } else {
                    holder.state = AudioHolder.STATE_CAN_NOT_PLAY;
                }
                break;
            case FSMediaPlayerController.PlayState.STATE_PLAY_STOP:
                if (holder.canPlay) {
                    holder.state = AudioHolder.STATE_CAN_PLAY_NOT_PLAYING;
                } else {
                    holder.state = AudioHolder.STATE_CAN_NOT_PLAY;
                }
                break;
            // Resuming from saved progress gives the same playing state as a fresh start.
            case FSMediaPlayerController.PlayState.STATE_PLAY_START_FROM_SAVEPROCESS:
                if (holder.canPlay) {
                    holder.state = AudioHolder.STATE_CAN_PLAY_PLAYING;
                } else {
                    holder.state = AudioHolder.STATE_CAN_NOT_PLAY;
                }
                break;
        }
    }

    /**
     * Puts every row back to its unselected state. Rows with the error flag get
     * STATE_SOURCES_ERROR_NOT_SELSECT whether or not they can play; the others get not-playing or
     * can-not-play according to canPlay. Progress values are left untouched.
     */
    private static void reset(List<AudioHolder> audio) {
        for (int i = 0; i < audio.size(); i++) {
            if (audio.get(i).canPlay) {
                if (audio.get(i).error) {
                    audio.get(i).state = AudioHolder.STATE_SOURCES_ERROR_NOT_SELSECT;
                } else {
                    audio.get(i).state = AudioHolder.STATE_CAN_PLAY_NOT_PLAYING;
                }
            } else {
                if (audio.get(i).error) {
                    audio.get(i).state = AudioHolder.STATE_SOURCES_ERROR_NOT_SELSECT;
                } else {
                    audio.get(i).state = AudioHolder.STATE_CAN_NOT_PLAY;
                }
            }
        }
    }

    /**
     * Writes the playing state and progress (max as total, currentPosition as current) into one
     * row without touching the other rows, so they keep whatever state they had. The row is marked
     * playing even when its canPlay is false.
     */
    public static void setItemPlaying(List<AudioHolder> audio, int max, int currentPosition, int playingPosition) {
        if (audio == null || audio.size() == 0 || playingPosition < 0 || playingPosition >= audio.size()) {
            return;
        }
        audio.get(playingPosition).state = AudioHolder.STATE_CAN_PLAY_PLAYING;
        audio.get(playingPosition).totalProgress = max;
        audio.get(playingPosition).currentProgress = currentPosition;
    }

    /**
     * Like setItemPlaying, but it resets all rows first, so every other row drops back to its
     * unselected state on each call.
     */
    public static void setItemPlayingForRecodingList(List<AudioHolder> audio, int max, int currentPosition, int
            playingPosition) {
        if (audio == null || audio.size() == 0 || playingPosition < 0 || playingPosition >= audio.size()) {
            return;
        }
        reset(audio);
        audio.get(playingPosition).state = AudioHolder.STATE_CAN_PLAY_PLAYING;
        audio.get(playingPosition).totalProgress = max;
        audio.get(playingPosition).currentProgress = currentPosition;
    }

    /**
     * Flags the row as errored and selected. Nothing here clears the error flag, so later reset
     * calls keep the row in STATE_SOURCES_ERROR_NOT_SELSECT.
     */
    public static void setItemError(List<AudioHolder> audio, int playingPosition) {
        if (audio == null || audio.size() == 0 || playingPosition < 0 || playingPosition >= audio.size()) {
            return;
        }
        AudioHolder holder = audio.get(playingPosition);
        holder.error = true;
        holder.state = AudioHolder.STATE_SOURCES_ERROR_SELSECT;
    }

    /**
     * Record id from the latest URL response of either request method, shared by all callers and
     * read by reportAudioListened. It is overwritten by each response that has a data object, with
     * an empty string when the field is absent.
     */
    private static String recordId;

    /**
     * Asks the server for a signed playback URL for a call. done receives the URL only when it is
     * non-empty. An empty URL shows the server's msg and calls error. A missing data object, or a
     * null response, shows a fixed failure prefix plus the message and calls error.
     */
    public static void requestRealAudioUrl(String call_uuid, String play_cate, String play_scene, final CallBack
            callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("call_uuid", call_uuid);
        map.put("play_cate", play_cate);
        map.put("play_scene", play_scene);
        Network.requestSilently(new API().getGetListenRecordInfo(), map, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                if (response != null) {
                    try {
                        JSONObject dataObject = response.getJSONObject("data");
                        String signedUrl = dataObject.optString("signedUrl");
                        // Stored before the URL is checked, so recordId changes even when the URL
                        // turns out to be empty.
                        recordId = dataObject.optString("recordId");
                        if (TextUtils.isEmpty(signedUrl)) {
                            StarMateAppReally.INSTANCE.showTipMsg(response.optString("msg"));
                            callBack.error();
                        } else {
                            callBack.done(signedUrl);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        StarMateAppReally.INSTANCE.showTipMsg("获取录音播放链接失败: " + e.getMessage());
                        callBack.error();
                    }
                } else {
                    StarMateAppReally.INSTANCE.showTipMsg("获取录音播放链接失败: " + error.getMessage());
                    callBack.error();
                }
            }
        });
    }

    /**
     * Same parsing and shared recordId as requestRealAudioUrl, but it uses a different endpoint
     * and goes through Network.request instead of requestSilently.
     */
    public static void requestRealAudioUrlForCallList(String call_uuid, String play_cate, String play_scene, final
    CallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("call_uuid", call_uuid);
        map.put("play_cate", play_cate);
        map.put("play_scene", play_scene);
        Network.request(new API().getGetListenRecordInfoControl(), map, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                if (response != null) {
                    try {
                        JSONObject dataObject = response.getJSONObject("data");
                        String signedUrl = dataObject.optString("signedUrl");
                        recordId = dataObject.optString("recordId");
                        if (TextUtils.isEmpty(signedUrl)) {
                            StarMateAppReally.INSTANCE.showTipMsg(response.optString("msg"));
                            callBack.error();
                        } else {
                            callBack.done(signedUrl);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        StarMateAppReally.INSTANCE.showTipMsg("获取录音播放链接失败: " + e.getMessage());
                        callBack.error();
                    }
                } else {
                    StarMateAppReally.INSTANCE.showTipMsg("获取录音播放链接失败: " + error.getMessage());
                    callBack.error();
                }
            }
        });
    }

    /**
     * Result of a URL request: done receives the signed URL, while error runs after a tip message
     * has already been shown.
     */
    public interface CallBack {
        void done(String url);

        void error();
    }

    /**
     * Sends an end-of-listening report with end_type 1 for the stored recordId. It returns without
     * a request while recordId is unset or empty. callBack may be null; done runs only when a
     * response arrives, and nothing runs on failure.
     */
    public static void reportAudioListened(final ReportCallBack callBack) {
        if (TextUtils.isEmpty(recordId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("end_type", "1");
        map.put("record_id", recordId);
        Network.request(new API().getListenEndInfo(), map, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                if (response != null && callBack != null) {
                    callBack.done();
                }
            }
        });
    }

    /**
     * Notified only after a report request gets a response.
     */
    public interface ReportCallBack {
        void done();
    }
}
