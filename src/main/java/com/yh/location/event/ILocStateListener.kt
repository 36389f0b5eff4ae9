/*
 * Callback that reports a change of boolean state for a source type, which may be null.
 */
package com.yh.location.event

import com.yh.location.entity.LocConfig

interface ILocStateListener {

    fun onStateChange(fromType: LocConfig.LocFromType?, state: Boolean)
}
