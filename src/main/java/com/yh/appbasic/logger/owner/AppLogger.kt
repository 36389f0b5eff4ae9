package com.yh.appbasic.logger.owner

import com.yh.appbasic.logger.LogOwner

/**
 * Owner of the app's own logs that name no owner.
 */
object AppLogger : LogOwner({ "App" })
