/*
 * Exposes the Flutter target that a menu's open data points to, or null.
 */
package com.lorlania.starmate.v2.menu.bean

interface IMenuFlutterData {
    /**
     * 获取flutter 的target
     */
    fun flutterTarget(): String?
}
