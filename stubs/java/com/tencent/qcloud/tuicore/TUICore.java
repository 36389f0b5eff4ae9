// Stand-in for the TUIKit core module (com.tencent.qcloud.tuicore), which no registry serves.
package com.tencent.qcloud.tuicore;

import java.util.HashMap;
import java.util.Map;

/** Lets kit modules call each other's services by name. */
public class TUICore {
    private static final Map<String, ITUIService> services = new HashMap<>();

    private TUICore() {}

    public static synchronized void registerService(String serviceName, ITUIService service) {
        services.put(serviceName, service);
    }

    /** Answers null when no module offers the service. */
    public static Object callService(String serviceName, String method, Map<String, Object> param) {
        ITUIService service;
        synchronized (TUICore.class) {
            service = services.get(serviceName);
        }
        return service == null ? null : service.onCall(method, param);
    }
}
