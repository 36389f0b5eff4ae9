/*
 * A download error with three ready-made instances, each created once and reused, including its
 * stack trace, wherever it is thrown.
 */
package com.yh.telrevan.exception

import com.yh.welbenor.exception.WelbeNorException

class DownloadException(msg: String) : WelbeNorException(msg) {
    companion object {
        @JvmField
        val UNKNOWN = DownloadException("未知错误")
        @JvmField
        val BREAKPOINT_NOT_EXIST = DownloadException("断点文件不存在！")
        @JvmField
        val BREAKPOINT_EXPIRED = DownloadException("断点文件已过期！")
    }
}
