/*
 * Returns the app cache subdirectories named VideoCompress and Luban, using the context from
 * AppBasicShare.
 */
package com.ixbevan

import com.yh.appbasic.share.AppBasicShare
import com.yh.appbasic.util.getCacheSubDirByName

import java.io.File

fun defVideoCompressCacheDir(): File =
    AppBasicShare.getContext().getCacheSubDirByName("VideoCompress")

fun defLubanCompressCacheDir(): File =
    AppBasicShare.getContext().getCacheSubDirByName("Luban")
