/*
 * Singleton factory that builds a new UpgradeModule on every call.
 */
package com.lorlania.starmate.v2.version.viewmodel

private object UpgradeModuleProvider : (() -> UpgradeModule) {
    override fun invoke() = UpgradeModule()
}
