/*
 * Contract for compression paths: read and write pairs for the origin file, output directory and
 * output file, with writers returning an IExtraCompressible for chaining.
 */
package com.telrevan.model

interface IExtraCompressible {

    fun readOriginFilePath(): String?

    fun writeOriginFilePath(originFilePath: String?): IExtraCompressible

    fun readOutDirPath(): String?

    fun writeOutDirPath(outDirPath: String?): IExtraCompressible

    fun readOutFilePath(): String?

    fun writeOutFilePath(outFilePath: String?): IExtraCompressible

}
