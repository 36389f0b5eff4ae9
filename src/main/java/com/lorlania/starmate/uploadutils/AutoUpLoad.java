/*
 * Restarts pending uploads when the network changes or a login succeeds. On Wi-Fi every task
 * restarts, on mobile data only high-priority ones, and nothing starts while no user id is
 * present. It must be registered both as a network subscriber and as a login listener, because a
 * network change that happens before login is skipped and success() then starts the tasks.
 */
package com.lorlania.starmate.uploadutils;

import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.NetStateReceiver;
import com.telrevan.model.ExtraSrcType;
import com.telrevan.model.ExtraType;
import com.telrevan.upload.ExtFastUpload;
import com.telrevan.upload.ExtUploadManager;
import com.yh.appbasic.logger.Logs;
import com.yh.telrevan.FastUpload;

public class AutoUpLoad implements NetStateReceiver.Subscriber, Account.LoginListener {
    public AutoUpLoad() {

    }

    @Override
    public void onNetStateChange(int state) {
        if (state == WIFI) {// wifi网络，唤醒所有的任务
            if (Account.getUserId() == null) {// 还没有登陆,登陆完毕后自然会启动上传任务
                return;
            }
            Logs.logW("当前处于WIFI网络");
            ExtFastUpload.restartAll(FastUpload.getInstance());// 启动所有
        } else if (state == MOBILE) {// 只需要恢复高优先级的任务
            if (Account.getUserId() == null) {// 还没有登陆,登陆完毕后自然会启动上传任务
                return;
            }
            Logs.logW("当前处于蜂窝网络");
            ExtFastUpload.restartAllHighPriority(FastUpload.getInstance());// 启动高优先级的任务
        } else if (state == NO_NET_WORK) {
            Logs.logW("当前无网络");
        }
    }

    /**
     * Unlike onNetStateChange, this does not check Account.getUserId; with no network it restores
     * tasks but restarts none.
     */
    @Override
    public void success() {
        // 恢复未收到的服务器的返回id的上传任务
        ExtFastUpload.restoreStringResponseUploadTask(FastUpload.getInstance(),
                ExtUploadManager.findProgressWithUser(null, ExtraType.UNKNOWN, ExtraSrcType.UNKNOWN));

        // Any other type starts no task. The type is read a second time for the mobile check, so a
        // change in between can match neither branch.
        if (2 == Utils.networkConnectType())
        {// 当前处于wifi网络
            Logs.logW("登陆成功-WIFI");
            ExtFastUpload.restartAll(FastUpload.getInstance());
        }
        else if (1 == Utils.networkConnectType())
        {// 当前处于蜂窝网络
            Logs.logW("登陆成功-蜂窝");
            ExtFastUpload.restartAllHighPriority(FastUpload.getInstance());
        }
    }
}
