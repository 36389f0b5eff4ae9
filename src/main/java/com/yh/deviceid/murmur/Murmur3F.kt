/*
 * Computes a 128-bit MurmurHash3 over every byte written since the last reset, recomputing it from
 * the buffered bytes on each read of a value property. update only appends, so several small
 * updates hash the same as one concatenated update.
 */
package com.yh.deviceid.murmur

import java.io.ByteArrayOutputStream

/**
 * MurmurHash3, x64 128-bit variant, seed 0. Bytes are collected by [update]; the value is the
 * hash of all of them since the last [reset], as 16 big-endian bytes (h1 then h2).
 */
class Murmur3F {

    /**
     * Holds every byte since reset; memory grows with the input because hashing happens only at
     * read time.
     */
    private val buffer = ByteArrayOutputStream()

    fun reset() {
        buffer.reset()
    }

    fun update(bytes: ByteArray) {
        buffer.write(bytes, 0, bytes.size)
    }

    val valueBytesBigEndian: ByteArray
        get() {
            val (h1, h2) = hash(buffer.toByteArray())
            // The most significant byte of h1 lands in out[0] and that of h2 in out[8]; for
            // example, h1 = 0x0102030405060708 fills bytes 01 through 08 in order.
            val out = ByteArray(16)
            for (i in 0 until 8) {
                out[i] = (h1 ushr (56 - 8 * i)).toByte()
                out[8 + i] = (h2 ushr (56 - 8 * i)).toByte()
            }
            return out
        }

    /**
     * Each byte becomes two lowercase hex digits, 32 characters in all; "and 0xff" keeps negative
     * bytes from printing as ffffffxx.
     */
    val valueHexString: String
        get() = valueBytesBigEndian.joinToString("") { "%02x".format(it.toInt() and 0xff) }

    private fun hash(data: ByteArray): Pair<Long, Long> {
        // Seed 0 starts both halves at zero; an empty input skips all mixing and hashes to sixteen
        // zero bytes.
        var h1 = 0L
        var h2 = 0L
        // Full 16-byte blocks are mixed first, each read as two little-endian longs.
        val blocks = data.size / 16
        for (i in 0 until blocks) {
            var k1 = getLong(data, i * 16)
            var k2 = getLong(data, i * 16 + 8)
            k1 *= C1; k1 = java.lang.Long.rotateLeft(k1, 31); k1 *= C2; h1 = h1 xor k1
            h1 = java.lang.Long.rotateLeft(h1, 27); h1 += h2; h1 = h1 * 5 + 0x52dce729
            k2 *= C2; k2 = java.lang.Long.rotateLeft(k2, 33); k2 *= C1; h2 = h2 xor k2
            h2 = java.lang.Long.rotateLeft(h2, 31); h2 += h1; h2 = h2 * 5 + 0x38495ab5
        }
        val tail = blocks * 16
        var k1 = 0L
        var k2 = 0L
        // For a 20-byte input, blocks = 1, tail = 16 and rest = 4, so bytes 16 to 19 fill the low
        // bytes of k1 and k2 stays 0; k2 is used only when rest exceeds 8.
        val rest = data.size and 15
        for (i in rest - 1 downTo 8) k2 = k2 xor ((data[tail + i].toLong() and 0xff) shl (8 * (i - 8)))
        for (i in minOf(rest, 8) - 1 downTo 0) k1 = k1 xor ((data[tail + i].toLong() and 0xff) shl (8 * i))
        if (rest > 8) {
            k2 *= C2; k2 = java.lang.Long.rotateLeft(k2, 33); k2 *= C1; h2 = h2 xor k2
        }
        if (rest > 0) {
            k1 *= C1; k1 = java.lang.Long.rotateLeft(k1, 31); k1 *= C2; h1 = h1 xor k1
        }
        // Folding in the length makes inputs that differ only by trailing zero bytes hash
        // differently, since zero tail bytes leave k1 and k2 at zero.
        h1 = h1 xor data.size.toLong()
        h2 = h2 xor data.size.toLong()
        // The halves are cross-added before and after the finaliser, so each output half depends
        // on both.
        h1 += h2
        h2 += h1
        h1 = fmix(h1)
        h2 = fmix(h2)
        h1 += h2
        h2 += h1
        return h1 to h2
    }

    private fun getLong(data: ByteArray, offset: Int): Long {
        var v = 0L
        // Little-endian: the byte at offset is the lowest, so bytes 01 02 .. 08 read as
        // 0x0807060504030201.
        for (i in 7 downTo 0) v = (v shl 8) or (data[offset + i].toLong() and 0xff)
        return v
    }

    private fun fmix(value: Long): Long {
        // Alternating shifts and multiplications spread every input bit across all 64 output bits.
        var k = value
        k = k xor (k ushr 33)
        k *= -0xae502812aa7333L
        k = k xor (k ushr 33)
        k *= -0x3b314601e57a13adL
        k = k xor (k ushr 33)
        return k
    }

    private companion object {
        const val C1 = -0x783c846eeebdac2bL
        const val C2 = 0x4cf5ad432745937fL
    }
}
