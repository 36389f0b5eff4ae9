/*
 * Shows a house visit's images in a grid, lets the user pick up to nine, and then either shares
 * them or returns them to the calling screen. The intent extras choose the mode ("type") and the
 * request parameters. initData fetches the image list and fills the shared images list that
 * PicAdapter draws. The adapter keeps the selection and updates the title-bar button each time it
 * is refreshed. initData's callback and onBackPressed use the adapter that initView creates, so
 * initView must run before either of them. In sync mode the selection goes back through setResult
 * under "syn_pic_list", the same key onCreate reads, so a caller can pass an earlier result
 * straight back in.
 */
package com.lorlania.starmate.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.network.volley.ProtocolError;
import com.lorlania.starmate.API;
import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.bean.ShareImageInfo;
import com.lorlania.starmate.bean.VisitImageInfo;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.DialogUtils;
import com.lorlania.starmate.util.ShareUtils;
import com.umeng.analytics.MobclickAgent;
import com.yh.jsonholder.Jackson;

import gallery.picker.PhotoItem;
import gallery.picker.ScanBookActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VisitImageListActivity extends BaseActivity {

    /**
     * Values of the "type" extra; a missing extra means TYPE_SEND_IMAGE, and any other value
     * leaves titles, URLs and the grid's mode-specific drawing unset.
     */
    public static final int TYPE_SEND_IMAGE = 1;
    public static final int TYPE_SYN_IMAGE = 2;
    private static final String TAG = "SharePicActivity";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_title_right)
    LinearLayout ll_title_right;
    @BindView(R.id.ll_empty)
    View ll_empty;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_error_title)
    TextView tv_error_title;
    @BindView(R.id.tv_error_sub_title)
    TextView tv_error_sub_title;
    @BindView(R.id.iv_error_img)
    ImageView iv_error_img;
    private List<VisitImageInfo> images = new ArrayList<>();
    private TextView tv_right;
    private PicAdapter adapter;
    @BindView(R.id.gv_gridview)
    GridView gridView;
    private int type;
    private String house_visit_id;
    private String house_id;
    /**
     * Images chosen in an earlier sync pass; null when the caller sent none. It preselects grid
     * cells and is the baseline for the discard prompt.
     */
    private List<VisitImageInfo> syn_pic_list;//自己身上已经选的图片
    /**
     * When set, initData uses the shared-picture endpoint whatever the type is.
     */
    private String mEmpId;
    /**
     * Handed unchanged to ShareUtils.showShare with the selected images.
     */
    private String comment;//带给批量转发，分享所拼接的
    private Dialog isChangeDialog;
    private Dialog textWarningDialog;
    @BindView(R.id.tv_sychint)
    TextView tv_sychint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure to lock the orientation is swallowed so the screen still opens.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
        type = getIntent().getIntExtra("type", TYPE_SEND_IMAGE);
        house_id = getIntent().getStringExtra("house_id");
        house_visit_id = getIntent().getStringExtra("house_visit_id");
        mEmpId = getIntent().getStringExtra("emp_id");
        // Unchecked cast of a serialized extra; it stays null if the caller put none.
        syn_pic_list = ((List<VisitImageInfo>) getIntent().getSerializableExtra("syn_pic_list"));
        comment = getIntent().getStringExtra("comment");
        setContentView(R.layout.activity_share_pic);
    }

    /**
     * Also bound to the refresh button, so the error screen's retry runs the same request again.
     */
    @OnClick(R.id.btn_refresh)
    @Override
    protected void initData() {
        Map<String, String> parms = new HashMap<>();
        parms.put("user_id", Account.getUserId());
        parms.put("house_visit_id", house_visit_id);
        String url = new API().getVISIT_PICS();
        // URL choice, for example: emp_id given → shared endpoint with emp_id; otherwise type 2 →
        // distributable-images endpoint with house_id; type 1 or any other value keeps the
        // visit-pictures endpoint.
        if (mEmpId != null) {
            url = new API().getSHARED_VISIT_PIC();
            parms.put("emp_id", mEmpId);
        } else {
            if (type == TYPE_SEND_IMAGE) {
                url = new API().getVISIT_PICS();
            } else if (type == TYPE_SYN_IMAGE) {
                parms.put("house_id", house_id);
                url = new API().getCAN_DISTRIBUTE_IMG();
            }
        }
        showWaitingDialog();
        Network.requestSilently(url, parms, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                dismissWaitingDialog();
                if (json != null) {
                    JSONArray data = json.optJSONArray("data");
                    // Cleared only on a JSON reply, so an error keeps the previous list on screen;
                    // a reply without "data" counts as an empty list.
                    images.clear();
                    if (data != null) {
                        List<VisitImageInfo> infos = Jackson.parseArray(data, VisitImageInfo.class);
                        images.addAll(infos);

                        //把已经选过的图设为选中
                        for (int i = 0; i < images.size(); i++) {
                            // Marks every loaded image whose img_id equals one in syn_pic_list, in
                            // sync mode only; equals is called on the loaded image's img_id, so
                            // each needs one.
                            if (syn_pic_list != null && type == TYPE_SYN_IMAGE) {
                                for (int j = 0; j < syn_pic_list.size(); j++) {
                                    VisitImageInfo v = images.get(i);
                                    VisitImageInfo v1 = syn_pic_list.get(j);
                                    if (v.img_id.equals(v1.img_id)) {
                                        // addSelectImage skips ids already selected, so repeated
                                        // refreshes do not duplicate selections; the selection
                                        // list itself is never cleared on reload.
                                        adapter.addSelectImage(v);
                                    }
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else if (error instanceof ProtocolError) {
                    // Left without action here; the empty-list check below shows the server's
                    // message.
                    ProtocolError protocolError = (ProtocolError) error;
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                    ll_content.setVisibility(View.GONE);
                    iv_error_img.setImageResource(R.mipmap.no_net_work_error);
                    tv_error_title.setText("网络连接失败");
                    tv_error_sub_title.setText("点击屏幕重试");
                }


                // Picks the empty-state text: no error → a "no pictures" message that depends on
                // the mode; a non-protocol error → the network retry prompt; a ProtocolError → the
                // server's own msg.
                if (images == null || images.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                    ll_content.setVisibility(View.GONE);
                    if (error == null) {
                        iv_error_img.setImageResource(R.mipmap.no_pic);
                        tv_error_sub_title.setText("");
                        if (type == TYPE_SYN_IMAGE) {
                            tv_error_title.setText("暂无可申请上架的房源图片");
                        } else if (type == TYPE_SEND_IMAGE) {
                            tv_error_title.setText("暂无可发送的房源图片");
                        }
                    } else if (!(error instanceof ProtocolError)) {
                        iv_error_img.setImageResource(R.mipmap.no_net_work_error);
                        tv_error_title.setText("网络连接失败");
                        tv_error_sub_title.setText("点击屏幕重试");
                    } else {
                        iv_error_img.setImageResource(R.mipmap.no_pic);
                        tv_error_title.setText(((ProtocolError) error).msg);
                        tv_error_sub_title.setText("");
                    }
                } else {
                    ll_empty.setVisibility(View.GONE);
                    ll_content.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Must run before any bound field is used; tv_right is then created by hand and added to
        // ll_title_right, whose clicks go to send().
        ButterKnife.bind(this);

        tv_right = new TextView(this);
        tv_right.setTextSize(15);
        tv_right.setTextColor(Color.parseColor("#4B7CFF"));
        LinearLayout.LayoutParams shareBtnLlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.title_bar_height));
        shareBtnLlp.setMargins(0, 0, Utils.dp2px(12), 0);
        tv_right.setGravity(Gravity.CENTER);
        tv_right.setLayoutParams(shareBtnLlp);
        ll_title_right.setGravity(Gravity.BOTTOM);
        ll_title_right.addView(tv_right);


        if (type == TYPE_SEND_IMAGE) {
            tv_title.setText("选择图片");
            tv_sychint.setVisibility(View.GONE);
            iv_back.setImageResource(R.mipmap.back);
        } else if (type == TYPE_SYN_IMAGE) {
            tv_title.setText("选择上架图片");
            tv_sychint.setVisibility(View.VISIBLE);
            iv_back.setImageResource(R.mipmap.pwd_close);
        }
        if (type == TYPE_SEND_IMAGE) {
            // Starts with the faded color; PicAdapter.notifyDataSetChanged switches it once
            // something is selected.
            tv_right.setTextColor(Color.parseColor("#b4c5ff"));
            tv_right.setText("分享");
        } else if (type == TYPE_SYN_IMAGE) {
            tv_right.setText("确定");
        }
        adapter = new PicAdapter(this, images, R.layout.item_gridview_pic);
        gridView.setAdapter(adapter);
        // Both panels stay hidden until initData's callback decides which one to show.
        ll_empty.setVisibility(View.GONE);
        ll_content.setVisibility(View.GONE);
    }

    /**
     * Passes every loaded image, not only the selected ones, plus the tapped index, so the viewer
     * opens on that image and can page through the rest.
     */
    private void imagePreView(int position) {
        List<PhotoItem> mAllPicUrls = new ArrayList<>();
        for (VisitImageInfo image : images) {
            mAllPicUrls.add(new PhotoItem(false, image.img_url, image.img_cate_name));
        }
        Intent intent = new Intent(this, ScanBookActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_result_bean", (Serializable) mAllPicUrls);
        intent.putExtras(bundle);
        intent.putExtra("pos", position);
        intent.putExtra("func", false);
        startActivity(intent);
    }

    /**
     * Also bound to the title bar's back button. In sync mode it asks for confirmation before
     * dropping a changed selection; the dialog's confirm calls super directly so the check does
     * not run again.
     */
    @OnClick(R.id.rlTitleBarLeft)
    @Override
    public void onBackPressed() {
        if (type == TYPE_SYN_IMAGE && isShowChangeDialog()) {
            isChangeDialog = DialogUtils.createTextWarningDialog(this, new DialogUtils.TextWarningCallback() {
                @Override
                public void setView(TextView tv_title, TextView tv_desc, TextView tv_left, TextView tv_right) {
                    tv_title.setText("提示");
                    tv_desc.setText("确认放弃已选图片作为上架申请图片？");
                    tv_left.setText("取消");
                    tv_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isChangeDialog.dismiss();
                        }
                    });
                    tv_right.setText("确定");
                    tv_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isChangeDialog.dismiss();
                            VisitImageListActivity.super.onBackPressed();
                        }
                    });
                }
            });
            isChangeDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reports whether the selection differs from syn_pic_list, ignoring order. Example: the list
     * is {A,B} and the selection is {A,C}; the sizes match, but B is not selected, so the result
     * is true. A selection of {B,A} gives false. With no list, any selection counts as a change.
     */
    private boolean isShowChangeDialog() {
        List<VisitImageInfo> selectImages = adapter.getSelectImages();
        if (syn_pic_list == null) {
            if (selectImages.size() == 0) {
                return false;
            } else {
                return true;
            }
        } else {
            if (selectImages.size() != syn_pic_list.size()) {
                return true;
            } else {
                for (int i = 0; i < syn_pic_list.size(); i++) {
                    if (!adapter.isSelectImage(syn_pic_list.get(i))) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @OnClick(R.id.ll_title_right)
    void send() {
        // Sharing needs at least one image, but sync mode returns even an empty selection, which
        // lets the caller clear its choice.
        if (type == TYPE_SEND_IMAGE) {
            if (adapter.getSelectImages().size() == 0) {
                return;
            }
            sendImage();
        } else if (type == TYPE_SYN_IMAGE) {
            synImage();
        }
    }

    private void synImage() {
        List<VisitImageInfo> selectImages = adapter.getSelectImages();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Returns the adapter's live selection list, serialized into the result.
        bundle.putSerializable("syn_pic_list", (Serializable) selectImages);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void sendImage() {
        MobclickAgent.onEvent(mCtx, "pic_share", "图片分享");
        List<VisitImageInfo> selectImages = adapter.getSelectImages();
        List<ShareImageInfo> shareImageInfos = new ArrayList<>();
        for (int i = 0; i < selectImages.size(); i++) {
            // Only the URLs travel to the share sheet; ids and categories are dropped.
            shareImageInfos.add(new ShareImageInfo(selectImages.get(i).img_url));
        }
        ShareUtils.showShare(this, house_visit_id, comment, shareImageInfos);
    }

    /**
     * Draws the grid cells and owns the selection, which it matches by img_id.
     */
    class PicAdapter extends CommonAdapter<VisitImageInfo> {

        private final List<VisitImageInfo> selectImages = new ArrayList<>();

        public PicAdapter(Context context, List<VisitImageInfo> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        public List<VisitImageInfo> getSelectImages() {
            return selectImages;
        }

        public void clearSelectImages() {
            this.selectImages.clear();
        }

        /**
         * Compares by img_id, so a different object for the same picture still counts as selected.
         */
        public boolean isSelectImage(VisitImageInfo img) {
            if (selectImages.size() == 0|| img == null) {
                return false;
            } else {
                for (int i = 0; i < selectImages.size(); i++) {
                    if (selectImages.get(i).img_id.equals(img.img_id)) {
                        return true;
                    }
                }
                return false;
            }
        }

        public void removeSelectImage(VisitImageInfo img) {
            if (isSelectImage(img)) {
                this.selectImages.remove(img);
            }
        }

        public void addSelectImage(VisitImageInfo img) {
            if (!isSelectImage(img)) {
                this.selectImages.add(img);
            }
        }

        /**
         * Every redraw also refreshes the title button. Example, send mode with 3 selected: the
         * button is enabled, turns bright and reads the share text with "(3)". With 0 selected it
         * is disabled and faded. Sync mode never disables it here.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (selectImages != null && selectImages.size() > 0) {
                ll_title_right.setEnabled(true);
                if (type == TYPE_SEND_IMAGE) {
                    tv_right.setTextColor(Color.parseColor("#4b7cff"));
                    tv_right.setText(String.format("分享(%d)", selectImages.size()));
                } else if (type == TYPE_SYN_IMAGE) {
                    tv_right.setText("确定");
                }
            } else {
                if (type == TYPE_SEND_IMAGE) {
                    ll_title_right.setEnabled(false);
                    tv_right.setTextColor(Color.parseColor("#b4c5ff"));
                    tv_right.setText("分享");
                } else if (type == TYPE_SYN_IMAGE) {
                    tv_right.setText("确定");
                }
            }
        }


        @Override
        public void convert(ViewHolder helper, final VisitImageInfo item) {
            RelativeLayout itemView = (RelativeLayout) helper.getView(R.id.rl_root);
            int columnWidth = gridView.getColumnWidth();
            itemView.getLayoutParams().width = columnWidth;
            itemView.getLayoutParams().height = columnWidth;
            setSelectEvent((ImageView) helper.getView(R.id.iv_select), helper, item);
            setItemClickEvent(itemView, helper, item);
            helper.setImageByUrl(R.id.iv_pic, item.img_url);
            switch (type) {
                case TYPE_SEND_IMAGE:
                    sendImageConvert(helper, item);
                    break;
                case TYPE_SYN_IMAGE:
                    synImageConvert(helper, item);
                    break;
            }
        }

        private void setItemClickEvent(View imageView, final ViewHolder helper, VisitImageInfo item) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time because cells and their holders are reused
                    // for other rows while scrolling.
                    VisitImageListActivity.this.imagePreView(helper.getPosition());
                }
            });
        }

        /**
         * Toggles the tapped image in or out of the selection, capped at nine. For example, with 9
         * already selected, tapping a new one only shows a toast, while tapping a selected one
         * removes it. The redraw then updates the check marks and the title button.
         */
        private void setSelectEvent(View selectView, final ViewHolder helper, VisitImageInfo item) {
            selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Looks up the item through the position rather than the captured item, for
                    // the same reuse reason as the preview click.
                    VisitImageInfo info = VisitImageListActivity.this.images.get(helper.getPosition());

                    if (adapter.isSelectImage(info)) {
                        adapter.removeSelectImage(info);
                    } else {
                        if (adapter.getSelectImages().size() >= 9) {
                            toast_Short("最多只能选择9张图片");
                        } else {
                            adapter.addSelectImage(info);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }

        private void synImageConvert(ViewHolder helper, VisitImageInfo item) {
            ImageView select = (ImageView) helper.getView(R.id.iv_select);
            select.setVisibility(View.VISIBLE);
            TextView tvType = (TextView) helper.getView(R.id.tv_image_type);
            tvType.setVisibility(View.VISIBLE);
            // Only sync mode shows each image's category name on the cell.
            tvType.setText(item.img_cate_name);

            // Uses the list's contains, which matches by equals rather than by img_id as
            // isSelectImage does.
            if (selectImages.contains(item)) {

                select.setVisibility(View.VISIBLE);
                select.setImageResource(R.drawable.photo_sel_photopickervc);
            } else {
                select.setVisibility(View.VISIBLE);
                select.setImageResource(R.drawable.photo_no);

            }
        }

        private void sendImageConvert(ViewHolder helper, VisitImageInfo item) {
            TextView tvType = (TextView) helper.getView(R.id.tv_image_type);
            // Send mode hides the category label, which may be left visible when the same cell
            // view was last drawn in sync mode.
            tvType.setVisibility(View.GONE);
            ImageView select = (ImageView) helper.getView(R.id.iv_select);
            select.setVisibility(View.VISIBLE);
            if (selectImages.contains(item)) {

                select.setVisibility(View.VISIBLE);
                select.setImageResource(R.drawable.photo_sel_photopickervc);
            } else {
                select.setVisibility(View.VISIBLE);
                select.setImageResource(R.drawable.photo_no);

            }
        }
    }

}
