/*
 * Realm entity that keeps a contact's name and avatar under the phone number as primary key.
 */
package com.lorlania.record.entity

import android.text.TextUtils
import com.yh.krealmextensions.createOrUpdate
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

/**
 * 数据库通讯录
 */
@RealmClass
open class FXContactInfo(
    @PrimaryKey
    @Required
    var phoneNumber: String = ""
) : RealmObject() {
    var name: String? = null
    var avatar: String? = null

    companion object {
        /**
         * Builds a fresh object and calls createOrUpdate, so both name and avatar are overwritten,
         * nulls included. A null or empty phone is ignored.
         */
        @JvmStatic
        fun update(phone: String?, avatar: String?, name: String?) {
            phone?.let {
                if (TextUtils.isEmpty(it)) return
                FXContactInfo(it).apply {
                    this.name = name
                    this.avatar = avatar
                }.createOrUpdate()
            }

        }
    }
}
