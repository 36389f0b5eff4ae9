/*
 * Image upload metadata that also records compression paths: the source file, the output file and
 * the output directory, each written to JSON under its own property. The write methods return the
 * instance so calls can be chained, and from builds an instance tagged as a house image.
 */
package com.telrevan.model

import com.ixbevan.defLubanCompressCacheDir
import com.lorlania.starmate.v2.house.bean.HouseDataInfo
import com.fasterxml.jackson.annotation.JsonProperty

class ExtraCompressImageInfo : ExtraImageInfo(), IExtraCompressible {

    @JsonProperty("origin_file_path")
    var originFilePath: String? = null
    @JsonProperty("out_file_path")
    var outFilePath: String? = null
    @JsonProperty("out_dir_path")
    var outDirPath: String? = defLubanCompressCacheDir().absolutePath

    override fun writeOutFilePath(filePath: String?): ExtraCompressImageInfo = apply { outFilePath = filePath }

    override fun writeOriginFilePath(filePath: String?): ExtraCompressImageInfo = apply { originFilePath = filePath }

    override fun writeOutDirPath(dirPath: String?): ExtraCompressImageInfo = apply { outDirPath = dirPath }

    override fun readOriginFilePath(): String? = originFilePath

    override fun readOutFilePath(): String? = outFilePath

    override fun readOutDirPath(): String? = outDirPath

    companion object {

        /**
         * Fills the same fields as the HouseDataInfo image extension, skipping null address parts
         * in the joined name.
         */
        @JvmStatic
        fun from(houseBaseInfo: HouseDataInfo): ExtraCompressImageInfo = ExtraCompressImageInfo::class.java.newInstance().apply {
            extraSrcType = ExtraSrcType.HOUSE_IMG
            displayFileName = listOfNotNull(houseBaseInfo.dicName, houseBaseInfo.buildName, houseBaseInfo.unitName, houseBaseInfo.roomNum).joinToString("·")
            targetId = houseBaseInfo.houseId
            targetNo = houseBaseInfo.houseCode
        }
    }
}
