/*
 * Packs an outcome as a success flag, a message and an optional serializable payload, built
 * through the success, fail and cancel factories.
 */
package com.lorlania.starmate_flutter.engine

import java.io.Serializable

/**
 * Serializable so the whole record can ride in an Intent extra under EXTRA_RESULT_INFO.
 */
data class FActResultInfo(val result:Boolean, val msg: String, val data: Serializable?):Serializable {
    companion object {
        @JvmStatic
        fun success(msg: String, data: Serializable? = null): FActResultInfo {
            return FActResultInfo(
                result = true,
                msg = msg,
                data = data
            )
        }
        @JvmStatic
        fun fail(msg: String, data: Serializable? = null): FActResultInfo {
            return FActResultInfo(
                result = false,
                msg = msg,
                data = data
            )
        }

        /**
         * Cancel sets result to false, like fail(), so only the fixed msg and null data tell them
         * apart.
         */
        @JvmStatic
        fun cancel(): FActResultInfo {
            return FActResultInfo(
                result = false,
                msg = "操作取消",
                data = null
            )
        }

    }
}
