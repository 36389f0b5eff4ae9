// Stands in for the part of Tinker newer than the served 1.9.14: ShareTinkerLog, the logger of Tinker's loader.
// Its TinkerLogImp is also 1.9.14's TinkerLog.TinkerLogImp, and the logger set here is set on TinkerLog too, so
// one logger serves both.
package com.tencent.tinker.loader.shareutil;

import com.tencent.tinker.lib.util.TinkerLog;

public class ShareTinkerLog {

    public interface TinkerLogImp extends TinkerLog.TinkerLogImp {
    }

    private static TinkerLogImp impl;

    public static void setTinkerLogImp(TinkerLogImp imp) {
        impl = imp;
        TinkerLog.setTinkerLogImp(imp);
    }

    public static TinkerLogImp getImpl() {
        return impl;
    }
}
