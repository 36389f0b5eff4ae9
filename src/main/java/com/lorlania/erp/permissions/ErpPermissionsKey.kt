/*
 * Turns a permission's string resource id into its key text through the application context. It
 * returns null instead of throwing when the lookup fails, and the controller reads that as no
 * permission.
 */
package com.lorlania.erp.permissions

import com.lorlania.starmate.StarMateAppReally

/**
 * <pre>
 * desc   : es erp权限校验的map值
</pre> *
 */
class ErpPermissionsKey private constructor() {

    /**
     * 通过权限的资源id获取权限值
     */
    fun getKey(resId: Int): String? {
        return try {
            val context = StarMateAppReally.getApp()
            context.getString(resId)
        } catch (e: Exception) {
            null
        }

    }

    companion object {
        private val mInstances: ErpPermissionsKey by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ErpPermissionsKey() }

        @JvmStatic
        fun get() = mInstances
    }

}
