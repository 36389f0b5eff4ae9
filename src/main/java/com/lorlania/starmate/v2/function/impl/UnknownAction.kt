/*
 * Action that always reports itself invalid and builds an empty URL.
 */
package com.lorlania.starmate.v2.function.impl

class UnknownAction : IAction() {

    override fun isInValid(): Boolean = true
    override val requireKey: String = ""
    override fun makeURL(parameters: HashMap<String, String?>) = ""

}
