/*
 * Each call returns a new empty mutable list of File.
 */
package com.lorlania.starmate.pay.nonintegrated.edit

import java.io.File

private object  EmptyFileList: () -> ArrayList<File> {
    override fun invoke(): ArrayList<File> {
        return  arrayListOf()
    }
}
