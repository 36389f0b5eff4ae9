package com.norvodor.imsdk.inject

import com.yh.appinject.IBaseAppInject

/**
 * What the app hands the IM library: the base app services, and being told when the IM session
 * starts or ends.
 */
interface IIMInject : IBaseAppInject {
    fun onIMLoginStateChange(login: Boolean)
}
