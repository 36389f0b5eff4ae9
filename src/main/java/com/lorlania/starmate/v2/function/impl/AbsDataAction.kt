/*
 * Fixes the key under which JSON-based actions nest their payload to "data".
 */
package com.lorlania.starmate.v2.function.impl

abstract class AbsDataAction : AbsJsonAction() {

    companion object{
        const val KEY_ID = "data"
    }

    override val requireKey: String = KEY_ID
}
