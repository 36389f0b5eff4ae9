package com.lorlania.starmate.view.edit

import com.lorlania.utils.selector.model.OptionInfo

/**
 * The setter runs on every assignment, so reassigning the same object re-reads its data.
 */
interface IDataWatcher {

    /**
     * 监听数据字段
     * 当 [watchData] 初始时或被 updated 时，更新 View 值
     */
    var watchData: OptionInfo<*>?
}
