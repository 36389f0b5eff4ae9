/*
 * Shows one house's pictures in a grid and lets the user delete them or add new ones by uploading.
 * On start it asks the server for the house's pictures, and it also pulls in any queued upload
 * tasks for this house, so saved images and pending uploads share one list. Adding is a two-step
 * chain of results: a category screen returns a picture type, then the image picker returns file
 * paths, and each path becomes a compressing upload task. The grid adapter listens to those tasks,
 * shows their state, and swaps each finished task's placeholder for the image data the server
 * returns.
 */
package com.lorlania.broker.activities.houseresource;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.cache.PicTypeCache;
import com.lorlania.broker.event.HouseDetailChangeEvent;
import com.lorlania.broker.tools.Mycallback;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.source.image.model.AbsImageData;
import com.lorlania.source.image.model.HouseImageData;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.upload.SourcesUploadTasksAct;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.EventBusUtils;
import com.lorlania.starmate.v2.house.bean.HouseDataInfo;
import com.welbenor.WelbeNor;
import com.welbenor.convert.StringCommonResponseConvert;
import com.welbenor.model.StringCommonResponse;
import com.telrevan.model.ExtraCompressImageInfo;
import com.telrevan.model.ExtraSrcType;
import com.telrevan.model.ExtraType;
import com.telrevan.model.StringResponseUploadTaskImageInfo;
import com.telrevan.upload.ExtFastUpload;
import com.telrevan.upload.ExtUploadManager;
import com.telrevan.upload.StringResponseCompressUploadListener;
import com.telrevan.upload.StringResponseCompressUploadTask;
import com.yh.welbenor.model.HttpParams;
import com.yh.welbenor.model.Progress;
import com.yh.welbenor.request.PostRequest;
import com.yh.telrevan.FastUpload;
import com.yh.jsonholder.Jackson;

import gallery.picker.ImagePicker;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 房源图片编辑
 */
public class EditorHousePicActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the image picker result; its result holds the selected file paths under
     * "result".
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Request code for the category screen; its result holds the chosen picture type under
     * "pic_type".
     */
    private static final int REQUEST_CHOOSE_PIC_TYPE = 1001;
    private String house_id;
    private HouseDataInfo mHouseInfo;
    /**
     * Single backing list shared by the grid adapter, the load callback, delete and the upload
     * listener. Server images (HouseImageData) and pending uploads
     * (StringResponseUploadTaskImageInfo) are mixed here.
     */
    private List<AbsImageData> images = new ArrayList<>();
    private PicAdapter adapter;
    private TextView tv_upload;
    /**
     * Category chosen before the picker opens, read later in upload(). It is written to the saved
     * state so it survives if the activity is recreated while the picker is in front.
     */
    private PicTypeCache.PictureType mAddingType;
    /**
     * File paths returned by the picker for the current batch, consumed by upload().
     */
    private ArrayList<String> mFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myhouseresource_editor_pic);
        Intent intent = getIntent();
        house_id = intent.getStringExtra("house_id");
        Serializable serializableExtra = intent.getSerializableExtra("extra_house_data");
        if (serializableExtra instanceof HouseDataInfo) {
            mHouseInfo = (HouseDataInfo) serializableExtra;
        }
        if (savedInstanceState != null) {
            serializableExtra = savedInstanceState.getSerializable("type");
            if (serializableExtra instanceof PicTypeCache.PictureType) {
                mAddingType = (PicTypeCache.PictureType) serializableExtra;
            }
        }
        // initView must run first, because the load callback in initData uses adapter and
        // tv_upload.
        initView();
        initData();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("u_id", Account.getUserId());
        params.put("house_id", house_id);
        params.put("house_img_type", "2");
        showWaitingDialog();
        Network.request(new API().getGetHousePictures(), params,
                new Callback() {
                    @Override
                    public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                        dismissWaitingDialog();
                        // The list is rebuilt from scratch on every response, even a failed one,
                        // so nothing appears twice.
                        images.clear();
                        // Upload tasks stored by the upload manager for this house are added even
                        // if the request failed, so pending uploads stay visible without the
                        // server list.
                        List<Progress<StringCommonResponse, PostRequest<StringCommonResponse>>> list = ExtUploadManager.findProgressWithUser(house_id, ExtraType.Image, ExtraSrcType.HOUSE_IMG);
                        if (list.size() > 0) {
                            images.addAll(StringResponseUploadTaskImageInfo.progressesConvertUTII(list));
                        }
                        if (null == error) {
                            List<HouseImageData> houseImageDatas = Jackson
                                    .parseArray(json.optJSONArray("data"),
                                            HouseImageData.class);
                            // Server images are inserted at index 0, so they come before the
                            // pending-upload entries added above.
                            images.addAll(0, houseImageDatas);
                            // The add button appears only after a successful load, which keeps new
                            // uploads from starting before the list is known.
                            tv_upload.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The type is saved only when one has been chosen; onCreate restores it under the same
        // "type" key.
        if (mAddingType != null) {
            outState.putSerializable("type", (Serializable) mAddingType);
        }
    }

    private void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_top_title);
        tv_title.setText("图片编辑");
        tv_title.setOnClickListener(this);
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        GridView gv_gridview = (GridView) findViewById(R.id.gv_gridview);
        tv_upload = (TextView) findViewById(R.id.tv_upload);
        tv_upload.setOnClickListener(this);
        tv_upload.setVisibility(View.GONE);

        adapter = new PicAdapter(this, images,
                R.layout.item_gridview_edit_pic);
        gv_gridview.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_top_cancle) {
            finish();
        } else if (id == R.id.tv_upload) {
            Intent intent = new Intent();
            intent.putExtra("house_id", house_id);
            // The house usage received by this screen is passed on, so the category screen can
            // list the categories that fit this kind of house.
            intent.putExtra("house_usage", getIntent().getSerializableExtra("house_usage"));
            intent.setClass(this, EditorHousePicChooseTypeActivity.class);
            startActivityForResult(intent, REQUEST_CHOOSE_PIC_TYPE);
        }
    }

    /**
     * Deletes a server image by its id. The grid entry is dropped only when the request succeeds,
     * so a failed delete leaves the list unchanged.
     */
    private void delete(final AbsImageData imageData) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("u_id", Account.getUserId());
        params.put("house_id", house_id);
        params.put("img_id", imageData.imgId());
        showWaitingDialog();
        Network.request(new API().getDeleteHousePicture(), params,
                new Callback() {
                    @Override
                    public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                        dismissWaitingDialog();
                        if (null == error) {
                            // Removal is by object, which works because this is the same instance
                            // the adapter was given.
                            images.remove(imageData);
                            adapter.notifyDataSetChanged();
                            // Tells other screens that the house detail has changed.
                            EventBusUtils.post(new HouseDetailChangeEvent());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so backing out of the picker or the category screen
        // changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                mFiles = data.getStringArrayListExtra("result");
                upload();
            } else if (requestCode == REQUEST_CHOOSE_PIC_TYPE) {
                Serializable serializableExtra = data.getSerializableExtra("pic_type");
                if (serializableExtra instanceof PicTypeCache.PictureType) {
                    // A valid type goes straight on to the image picker. Choosing a category
                    // always comes before picking files.
                    add((PicTypeCache.PictureType) serializableExtra);
                }
            }
        }
    }

    private void upload() {
        // Without the house data no upload info can be built, so the screen reports the loss and
        // closes instead.
        if (null == mHouseInfo) {
            toast_Short("房源数据丢失");
            finish();
            return;
        }
        final ArrayList<StringResponseCompressUploadTask> tasks = new ArrayList<>();
        // Each path builds one task: the compress info carries the house data, the source type and
        // the chosen category, and the POST sends the house id, image source id, picture type and
        // the file as "house_pic".
        for (String file : mFiles) {
            ExtraCompressImageInfo info = ExtraCompressImageInfo.from(mHouseInfo).writeOriginFilePath(file);
            info.setExtraSrcType(ExtraSrcType.HOUSE_IMG);
            info.setSourceCategory(mAddingType.type, mAddingType.name);
            HttpParams httpParams = new HttpParams();
            httpParams.put("house_id", house_id);
            httpParams.put("img_src", info.getExtraSrcType().typeId);
            httpParams.put("house_pic_type", mAddingType.type);
            PostRequest<StringCommonResponse> request = WelbeNor.<StringCommonResponse>post(new API().getUploadHousePicture())
                    .params(httpParams)
                    .params("house_pic", new File(file))
                    .converter(new StringCommonResponseConvert());
            StringResponseCompressUploadTask task = ExtFastUpload.stringResponseCompressUploadTask(FastUpload.getInstance(), file, info, request);
            tasks.add(task);
            // Each task is saved to the upload manager and gets a listener before it starts.
            // Saving is what lets initData find it again when the screen is reopened.
            task.save().register(new StringResponseCompressUploadListener(this));
        }
        // Placeholders for the new tasks go to the end of the list, so they show at once with a
        // waiting state.
        images.addAll(StringResponseUploadTaskImageInfo.tasksConvertUTII(tasks));
        adapter.notifyDataSetChanged();
        // If the network state is 2, the user is asked before anything starts. Otherwise the tasks
        // start at once.
        if (2 ==  Utils.getNetState(StarMateAppReally.getApp())) {
            Utils.createDialog(mAct, "当前处于移动网络环境，是否确定上传？", "确定", "WIFI时上传", new Mycallback() {
                @Override
                public void exePositivemethod(Dialog dialog) {
                    for (StringResponseCompressUploadTask task : tasks) {
                        task.start();
                    }
                    SourcesUploadTasksAct.showOpenTaskListTip(mAct);
                }

                @Override
                public void exeNegativemethod(Dialog dialog) {
                    SourcesUploadTasksAct.showOpenTaskListTip(mAct);
                }
            }).show();
        } else {
            for (StringResponseCompressUploadTask task : tasks) {
                task.start();
            }
            SourcesUploadTasksAct.showOpenTaskListTip(mAct);
        }
    }

    /**
     * The parameter shadows the field, so the explicit this is needed to keep the chosen type for
     * upload().
     */
    private void add(PicTypeCache.PictureType mAddingType) {
        this.mAddingType = mAddingType;
        Intent intent = new Intent(this, ImagePicker.class);
        intent.putExtra("camera", true);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Binds both kinds of list entries. Upload tasks show a status label and pass delete to the
     * task. Server images show their category name and pass delete to the server.
     */
    class PicAdapter extends CommonAdapter<AbsImageData> {
        private UploadTaskListener listener;

        public PicAdapter(Context context, List<AbsImageData> mDatas,
                          int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
            // One listener instance is shared by every task the adapter binds.
            listener = new UploadTaskListener(EditorHousePicActivity.this.mAct);
        }

        @Override
        public void convert(ViewHolder helper, final AbsImageData houseImageData) {
            View rl_root = helper.getView(R.id.rl_root);
            ViewGroup.LayoutParams layoutParams = rl_root.getLayoutParams();
            float margin = getResources().getDimension(R.dimen.edit_pic_margin);
            float spacing = getResources().getDimension(R.dimen.edit_pic_spacing);
            // Each cell is a square, a quarter of the width left after two outer margins and three
            // gaps. For example, a 1080 px screen with a 30 px margin and 10 px spacing gives
            // (1080 - 60 - 30) / 4 = 247.5, which becomes 247 px.
            layoutParams.width = layoutParams.height = (int) ((Utils.getScreenWidth() - margin * 2 - spacing * 3) / 4);
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            ImageView iv_delete = helper.getView(com.lzf.easyfloat.R.id.iv_delete);
            TextView tv_state = helper.getView(R.id.tv_state);
            TextView tv_house_type = helper.getView(R.id.tv_house_type);
            // Cleared first because grid views are recycled; only server images set a category
            // name again below.
            tv_house_type.setText("");
            if (houseImageData instanceof StringResponseUploadTaskImageInfo) {
                final StringResponseUploadTaskImageInfo uploadTaskImageInfo = (StringResponseUploadTaskImageInfo) houseImageData;
                // Registering here, while the cell is bound, makes tasks restored from the manager
                // also report to this adapter, not only those created in upload().
                uploadTaskImageInfo.getTask().register(listener);
                // The task's progress status picks the label. Both pre-processing states from the
                // compress task are covered too; any other status keeps the label the recycled
                // view already had.
                switch (uploadTaskImageInfo.getTask().progress.status) {
                    case Progress.NONE:
                    case Progress.WAITING:
                        helper.setText(R.id.tv_state, "等待中");
                        break;
                    case Progress.LOADING:
                    case StringResponseCompressUploadTask.PRE_PROCESS_DONE:
                        helper.setText(R.id.tv_state, "正在上传");
                        break;
                    case Progress.PAUSE:
                        helper.setText(R.id.tv_state, "已暂停");
                        break;
                    case Progress.ERROR:
                        helper.setText(R.id.tv_state, "上传失败");
                        break;
                    case Progress.FINISH:
                        helper.setText(R.id.tv_state, "已完成");
                        break;
                    case StringResponseCompressUploadTask.PRE_PROCESSING:
                        helper.setText(R.id.tv_state, "预处理中");
                        break;
                    default:
                        break;
                }
                Glide.with(iv_pic)
                        .load(uploadTaskImageInfo.getSourceUrl())
                        .centerCrop()
                        .placeholder(R.drawable.default_img)
                        .into(iv_pic);
                // Tapping a pending upload offers to open the upload task list; it does not open
                // the image.
                iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SourcesUploadTasksAct.showOpenSourcesUploadTasksTip(mAct);
                    }
                });

                tv_state.setVisibility(View.VISIBLE);
                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.createDialog(EditorHousePicActivity.this, "确定删除该图片?", new Mycallback() {
                            @Override
                            public void exePositivemethod(Dialog dialog) {
                                // Removing the task triggers the listener's onRemove, which takes
                                // the placeholder out of the list.
                                uploadTaskImageInfo.getTask().remove();
                            }

                            @Override
                            public void exeNegativemethod(Dialog dialog) {
                            }
                        }).show();
                    }
                });
            } else {
                Glide.with(iv_pic)
                        .load(houseImageData.getSourceUrl())
                        .centerCrop()
                        .placeholder(R.drawable.default_img)
                        .into(iv_pic);
                // Cleared because a recycled view may still hold the upload-task click handler.
                iv_pic.setOnClickListener(null);

                tv_house_type.setText(houseImageData.getSourceCateName());

                tv_state.setVisibility(View.GONE);
                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.createDialog(EditorHousePicActivity.this, "确定删除该图片?", new Mycallback() {
                            @Override
                            public void exePositivemethod(Dialog dialog) {
                                // Server images are deleted through the server request, not
                                // through a task.
                                delete(houseImageData);
                            }

                            @Override
                            public void exeNegativemethod(Dialog dialog) {
                            }
                        }).show();
                    }
                });
            }
        }

        /**
         * Keeps the shared list in step with task events. Finish and remove find the matching
         * entry by comparing progress tags; every other event just redraws the grid.
         */
        private class UploadTaskListener extends StringResponseCompressUploadListener {

            public UploadTaskListener(Activity tag) {
                super(tag);
            }

            @Override
            public void onFinish(StringCommonResponse s, Progress<StringCommonResponse, PostRequest<StringCommonResponse>> progress) {
                // The response data is parsed as a server image. If it cannot be parsed, the
                // placeholder stays in the list unchanged.
                HouseImageData upload = Jackson.parse(s.getData(), HouseImageData.class);
                if (null == upload) {
                    return;
                }

                // Only the first upload entry with the same tag is replaced, so the finished image
                // keeps its place in the grid.
                int index = -1;
                for (int i = 0; i < images.size(); i++) {
                    AbsImageData file = images.get(i);
                    if (file instanceof StringResponseUploadTaskImageInfo && TextUtils.equals(((StringResponseUploadTaskImageInfo) file).getTask().progress.tag, progress.tag)) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    images.set(index, upload);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onRemove(Progress<StringCommonResponse, PostRequest<StringCommonResponse>> progress) {
                // A null progress is ignored, since there is no tag to match.
                if (null == progress) {
                    return;
                }
                int index = -1;
                for (int i = 0; i < images.size(); i++) {
                    AbsImageData file = images.get(i);
                    if (file instanceof StringResponseUploadTaskImageInfo && TextUtils.equals(((StringResponseUploadTaskImageInfo) file).getTask().progress.tag, progress.tag)) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    // If no entry matches, for example one already dropped on finish, the list is
                    // left as is and only a redraw happens.
                    images.remove(index);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onProgress(Progress<StringCommonResponse, PostRequest<StringCommonResponse>> progress) {
                notifyDataSetChanged();
            }

            @Override
            public void onError(Progress<StringCommonResponse, PostRequest<StringCommonResponse>> progress) {
                notifyDataSetChanged();
            }

            @Override
            public void onStart(Progress<StringCommonResponse, PostRequest<StringCommonResponse>> progress) {
                notifyDataSetChanged();
            }

            @Override
            public void onPreProcessing(Progress<StringCommonResponse, PostRequest<StringCommonResponse>> progress) {
                notifyDataSetChanged();
            }

            @Override
            public void onPreProcessDone(Progress<StringCommonResponse, PostRequest<StringCommonResponse>> progress) {
                notifyDataSetChanged();
            }
        }
    }

}
