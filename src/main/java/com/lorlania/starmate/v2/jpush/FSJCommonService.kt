/*
 * Subclasses the JPush SDK's JCommonService without adding or overriding anything.
 */
package com.lorlania.starmate.v2.jpush

import cn.jpush.android.service.JCommonService

class FSJCommonService : JCommonService() {
}
