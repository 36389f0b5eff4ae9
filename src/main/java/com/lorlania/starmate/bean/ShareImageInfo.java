/*
 * Serializable holder for one image URL, set once by its constructor.
 */
package com.lorlania.starmate.bean;

import java.io.Serializable;

public class ShareImageInfo implements Serializable {
    public String imageurl;

    public ShareImageInfo(String imgUrl) {
        this.imageurl = imgUrl;
    }
}
