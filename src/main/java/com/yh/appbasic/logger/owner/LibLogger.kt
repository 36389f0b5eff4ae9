package com.yh.appbasic.logger.owner

import com.yh.appbasic.logger.LogOwner

/**
 * Owner of library logs that pass their own tag but no owner (such as Tinker's log bridge).
 */
object LibLogger : LogOwner({ "Lib" })
