/*
 * A marker with one hook, which getLogOwner calls while it holds its cache lock.
 */
package com.yh.appbasic.logger

/**
 * A component that logs under its own [LogOwner]. The owner is made on the first
 * [getLogOwner] call, and handed to [onCreateLogOwner] once so the component can set its format.
 */
interface ILogger {
    fun onCreateLogOwner(logOwner: LogOwner)
}
