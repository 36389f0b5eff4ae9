/*
 * Serializable record of one image: a sync flag plus the image's URL, id, category code and
 * category name.
 */
package com.lorlania.starmate.bean;

import java.io.Serializable;

public class VisitImageInfo implements Serializable {
    public int syn_flag;
    public String img_url;
    public String img_id;
    public String img_cate;
    public String img_cate_name;

    /**
     * Leaves syn_flag at 0 and every string field null until each is assigned directly.
     */
    public VisitImageInfo() {
    }

    public VisitImageInfo(int syn_flag, String img_url, String img_id, String img_cate, String img_cate_name) {
        this.syn_flag = syn_flag;
        this.img_url = img_url;
        this.img_id = img_id;
        this.img_cate = img_cate;
        this.img_cate_name = img_cate_name;
    }
}
