/*
 * Launches the share screens and reports share counts. Each show method packs its payload into
 * Intent extras keyed by share_type and the mode-specific names, starts the target activity, and
 * then sets its enter/exit animation. The image-list variants reject null or oversized lists with
 * a toast before anything starts. addShareCount sends a silent request and ignores the answer.
 */
package com.lorlania.starmate.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.houseresource.HouseShareActivity;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.bean.ShareImageInfo;
import com.lorlania.starmate.bean.ShareInfo;
import com.lorlania.starmate.share.ShareActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShareUtils {
    /**
     * Opens ShareActivity in info mode, passing the visit id as a plain extra and the ShareInfo as
     * a Serializable. The slide transition is set right after startActivity so that it applies to
     * this launch.
     */
    public static void showShare(Activity activity,String house_visit_id,ShareInfo shareInfo){
        Intent intent = new Intent(activity,ShareActivity.class);
        intent.putExtra("share_type",ShareActivity.SHARE_TYPE_INFO);
        intent.putExtra("house_visit_id",house_visit_id);
        Bundle bundler = new Bundle();
        bundler.putSerializable("share_info",shareInfo);
        intent.putExtras(bundler);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

    }

    /**
     * A null list or one with more than nine paths shows a toast and returns without starting
     * anything; an empty list passes both checks.
     */
    public static void showShareLoaclPic(Activity activity,ArrayList<String> localimages) {
        if (localimages == null) {
            Toast.makeText(activity, "分享的照片不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (localimages.size() > 9) {
            Toast.makeText(activity, "最多只能选择9张图片", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("share_type", ShareActivity.SHARE_LOCAL_PIC);
        // Paths travel as a String ArrayList extra, so they need no Serializable wrapper.
        intent.putStringArrayListExtra("share_local_pic_list", localimages);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    /**
     * Uses the same limits as showShareLoaclPic: a null list or more than nine images shows a
     * toast and returns.
     */
    public static void showShare(Activity activity, String house_visit_id,String comment,List<ShareImageInfo> images){

        if(images == null){
            Toast.makeText(activity,"分享的照片不能为空",Toast.LENGTH_SHORT).show();
            return;
        }

        if(images.size() > 9){
            Toast.makeText(activity,"最多只能选择9张图片",Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("share_type",ShareActivity.SHARE_TYPE_PIC_LIST);
        intent.putExtra("house_visit_id",house_visit_id);

        Bundle bundler = new Bundle();
        // The cast requires images to be a Serializable list such as ArrayList; any other List
        // implementation throws ClassCastException here.
        bundler.putSerializable("share_pic_list",(Serializable) images);
        intent.putExtras(bundler);
        // Without a comment the extra is simply absent from the Intent.
        if(comment != null){
            intent.putExtra("comment",comment);
        }

        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    /**
     * Reports a share to the visit share-count endpoint as a silent request. The callback ignores
     * both response and error, so the caller learns nothing of the outcome. share_type is sent as
     * its decimal string, so 3 becomes "3".
     */
    public static void addShareCount(String house_visit_id,int share_type){
        Map<String, String> queryStrings = new HashMap<>();
        queryStrings.put("user_id", Account.getUserId());
        queryStrings.put("house_visit_id", house_visit_id);
        queryStrings.put("share_type", ""+share_type);
        Network.requestSilently(new API().getVISIT_SHARE_COUNT(), queryStrings, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
            }
        });
    }

    /**
     * Opens HouseShareActivity with only the ShareInfo extra, with no share_type or visit id, and
     * uses the open/quit share animations instead of the slide pair.
     */
    public static void showHouseShare(Activity activity, ShareInfo shareInfo){
        Intent intent = new Intent(activity,HouseShareActivity.class);
        Bundle bundler = new Bundle();
        bundler.putSerializable("share_info",shareInfo);
        intent.putExtras(bundler);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.open_share_anim_in,R.anim.open_share_anim_quit);

    }
}
