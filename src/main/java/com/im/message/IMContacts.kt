/*
 * Shared constants for the chat code: an intent extra key, a default friend-group label, integer
 * view types for custom messages, and jump-tag and extra keys.
 */
package com.im.message

object IMContacts {
    const val EXTRA_IM_ID = "extra_im_id"

    const val DEFAULT_GROUP_NAME = "我的好友"

    object FSMsgViewType {
        // 房源信息
        const val HOUSE = 1281

        // 需求客户信息
        const val REQ_CUST = 1282

        // 小程序信息
        const val UNI_APP = 1283
    }

    object FXBD {
        const val JUMP_TAG = "im"

        // 通讯数据标题
        const val EXTRA_FXBD_TITLE = "extra_fxbd_title"

        // 通讯数据
        const val EXTRA_DATA = "extra_data"
    }
}
