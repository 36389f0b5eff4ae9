package com.lorlania.utils.selector.model

/**
 * A selector option: the label shown and the id it stands for.
 */
class SelectInfo<T : java.io.Serializable>(private val mName: String, private val mId: T) : ISelectInfo {

    override val id: String get() = mId.toString()

    override val name: String get() = mName

}
