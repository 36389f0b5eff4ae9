/*
 * Maps one speech recognition result from JSON short keys into nullable fields with defaults.
 * readWords walks the segments, takes each segment's first candidate and concatenates its text,
 * skipping nulls at every level and giving an empty string when words is null.
 */
package com.iflytek.model

import com.fasterxml.jackson.annotation.JsonProperty

data class SpeechSSTInfo(
    @param:JsonProperty("ls")
    val lastSentence: Boolean? = false,
    @param:JsonProperty("sn")
    val sentence: Int? = 0,
    @param:JsonProperty("ws")
    val words: List<Words>? = listOf()
) {
    // 拼接每个分片首选结果的文字
    val readWords: String
        get() = words
            ?.filterNotNull()
            ?.asSequence()
            ?.mapNotNull { it.chineseWord }
            ?.mapNotNull { it.firstOrNull() }
            ?.mapNotNull { it.word }
            ?.joinToString("")
            ?: ""

    data class Words(
        @param:JsonProperty("cw")
        val chineseWord: List<ChineseWord>? = listOf()
    ) {
        /**
         * Only the first candidate of each segment is read, so score plays no part in which text
         * is chosen.
         */
        data class ChineseWord(
            @param:JsonProperty("sc")
            val score: Int? = 0,
            @param:JsonProperty("w")
            val word: String? = "",
        )
    }
}
