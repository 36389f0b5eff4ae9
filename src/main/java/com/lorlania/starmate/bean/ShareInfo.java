/*
 * Serializable bundle of share content: title, description, link, thumbnail URL and SMS text, plus
 * optional WeChat mini-program settings. All fields are public and mutable, so callers can change
 * any of them after construction.
 */
package com.lorlania.starmate.bean;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    public String share_title;
    public String share_desc;
    public String share_url;
    public String share_thumbnail_url;
    public String sms_content;
    public boolean enableWxMiniAppFlag; //开启微信小程序分享标志
    public String wxMiniTitle; //微信分享小程序标题
    public String path; //微信分享小程序路径

    /**
     * Short form for plain link shares: enableWxMiniAppFlag stays false, and wxMiniTitle and path
     * stay null.
     */
    public ShareInfo(String share_title, String share_desc, String share_url, String share_thumbnail_url, String sms_content) {
        this.share_title = share_title;
        this.share_desc = share_desc;
        this.share_url = share_url;
        this.share_thumbnail_url = share_thumbnail_url;
        this.sms_content = sms_content;
    }

    /**
     * Full form that also sets the mini-program flag, title and path in one call.
     */
    public ShareInfo(String share_title, String share_desc, String share_url, String share_thumbnail_url, String sms_content, boolean enableWxMiniAppFlag, String wxMiniTitle, String path) {
        this.share_title = share_title;
        this.share_desc = share_desc;
        this.share_url = share_url;
        this.share_thumbnail_url = share_thumbnail_url;
        this.sms_content = sms_content;
        this.enableWxMiniAppFlag = enableWxMiniAppFlag;
        this.wxMiniTitle = wxMiniTitle;
        this.path = path;
    }
}
