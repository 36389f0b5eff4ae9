/*
 * Points a Luban builder's output at the default compress cache directory, creating it first if
 * needed.
 */
package com.ixbevan

import top.zibin.luban.Luban

fun Luban.Builder.defCacheDir(): Luban.Builder {
    defLubanCompressCacheDir().run {
        if (!this.exists()) {
            this.mkdirs()
        }
        setTargetDir(this.absolutePath)
    }
    return this
}
