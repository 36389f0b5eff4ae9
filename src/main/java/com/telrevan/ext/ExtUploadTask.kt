/*
 * Starts an upload task and shows the task-list tip on every path. When the network state reports
 * code 2, it first asks for confirmation.
 */
package com.telrevan.ext

import android.app.Activity
import android.app.Dialog
import android.app.open
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.upload.SourcesUploadTasksAct
import com.yh.telrevan.upload.UploadTask

/**
 * 使用此扩展方法添加上传任务
 * 会提示网络状态
 */
fun <TASK : UploadTask<*, *, *>> TASK.putTaskWithNetworkStatus(act: Activity): TASK = apply {
    // Only state 2 goes through the dialog; any other value starts the task at once.
    if (2 == Utils.getNetState(StarMateAppReally.getApp())) {
        Utils.createDialog(act, "当前处于移动网络环境，是否确定上传？", "确定", "WIFI时上传",
                object : Mycallback {
                    // The deferring button does not start the task; it only shows the task-list
                    // tip.
                    override fun exeNegativemethod(dialog: Dialog) {
                        SourcesUploadTasksAct.showOpenTaskListTip(act)
                    }

                    override fun exePositivemethod(dialog: Dialog) {
                        this@putTaskWithNetworkStatus.start()
                        SourcesUploadTasksAct.showOpenTaskListTip(act)
                    }
                }).open()
    } else {
        this@putTaskWithNetworkStatus.start()
        SourcesUploadTasksAct.showOpenTaskListTip(act)
    }
}
