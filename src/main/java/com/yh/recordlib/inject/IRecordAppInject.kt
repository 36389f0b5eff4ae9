/*
 * Extends the base app injection with a getter and setter for the library's RecordConfigure.
 */
package com.yh.recordlib.inject

import com.yh.appinject.IBaseAppInject
import com.yh.recordlib.RecordConfigure

/**
 * What the app hands the call-record library: where its configuration is kept.
 */
interface IRecordAppInject : IBaseAppInject {
    fun setRecordConfigure(configure: RecordConfigure)
    fun getRecordConfigure(): RecordConfigure
}
