/*
 * Supplies a new empty list of restore-shop entries on each invoke, so no two callers share one.
 */
package com.lorlania.starmate.keybox.detail

import com.lorlania.starmate.keybox.restore.model.RestoreShopInfo

object RestoreShopDataInitializer: () ->ArrayList<RestoreShopInfo.Data>{
    override fun invoke(): ArrayList<RestoreShopInfo.Data> {
        return ArrayList()
    }
}
