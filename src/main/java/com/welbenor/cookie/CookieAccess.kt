/*
 * Cookie policy per API: read-write, read-only, write-only, or neither.
 */
package com.welbenor.cookie

enum class CookieAccess {
    /**
     * 默认:读写
     */
    DEFAULT,

    /**
     * 只读,不会写入任何cookie
     */
    READ,

    /**
     * 只写,不会加载任何cookie
     */
    WRITE,

    /**
     * (无读写)忽略
     */
    IGNORE
}
