// Stand-in for the TUIKit core module (com.tencent.qcloud.tuicore), which no registry serves.
package com.tencent.qcloud.tuicore;

import java.util.Map;

/** A service one kit module offers the others through TUICore. */
public interface ITUIService {
    Object onCall(String method, Map<String, Object> param);
}
