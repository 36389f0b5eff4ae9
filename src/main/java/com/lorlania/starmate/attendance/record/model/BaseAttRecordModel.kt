/*
 * Serializable base type for the record models that AttRecordSection wraps.
 */
package com.lorlania.starmate.attendance.record.model

import java.io.Serializable

open class BaseAttRecordModel : Serializable
