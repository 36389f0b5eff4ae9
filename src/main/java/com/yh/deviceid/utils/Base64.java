/*
 * Converts bytes to and from Base64 text, and the class keeps no state. decode skips whitespace,
 * drops trailing padding while counting it, and packs each four valid characters into three bytes;
 * it returns null on any other byte. encode turns each three bytes into four characters through
 * MAP, puts a newline after every 76 characters and pads a short tail with '='.
 */
package com.yh.deviceid.utils;

import java.io.UnsupportedEncodingException;

public final class Base64
{
    private Base64()
    {
    }

    public static byte[] decode(byte[] bytes)
    {
        return decode(bytes, bytes.length);
    }

    /**
     * Indexed by a 6-bit value from 0 to 63 to get the output character. Only encode reads it;
     * decode maps characters back with its own range checks.
     */
    private static final byte[] MAP = new byte[]
    { 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47 };

    public static byte[] decode(byte[] bytes, int len)
    {
        // Upper bound on the output size: 8 input bytes give 6. Inputs shorter than 4 bytes make
        // it zero, so an empty array is returned.
        byte[] result = new byte[(len / 4) * 3];
        if (result.length == 0)
        {
            return new byte[0];
        }
        // 记录末尾填充符'='的个数
        int uselessByteCount = 0;
        int index = len;
        // Walks back over trailing newline, carriage return, space, tab and '=' so that index ends
        // just after the last data character, counting each '=' for the tail step.
        while (((bytes[(index - 1)] == 10) || (bytes[(index - 1)] == 13) || (bytes[(index - 1)] == 32) || (bytes[(index - 1)] == 9) || (bytes[(index - 1)] == 61)))
        {
            if (bytes[(index - 1)] == 61)
            {
                uselessByteCount++;
            }
            index--;
        }
        int outCount = 0;
        int quadruplet = 0;
        // 已处理的有效编码字符数（不含空白字符）
        int charCount = 0;
        for (int i = 0; i < index; i++)
        {
            // Bytes are signed, so any value of 128 or more is negative and falls to the null
            // branch.
            int tri = bytes[i];
            int value;
            if ((tri == 10) || (tri == 13) || (tri == 32) || (tri == 9))
            {
                // ignore
            }
            else
            {
                if ((tri >= 65) && (tri <= 90))
                {
                    value = tri - 65;
                }
                else if ((tri >= 97) && (tri <= 122))
                {
                    // Lowercase letters map to 26..51, so 'a' (97) gives 26.
                    value = tri - 71;
                }
                else if ((tri >= 48) && (tri <= 57))
                {
                    // Digits map to 52..61, so '0' (48) gives 52.
                    value = tri + 4;
                }
                else if (tri == 43)
                {
                    value = 62;
                }
                else if (tri == 47)
                {
                    value = 63;
                }
                else
                {
                    return null;
                }
                // Each character shifts in 6 bits. Only the low 24 bits are ever read, so older
                // bits do no harm.
                quadruplet = (quadruplet << 6 | (byte) value);
                if (charCount % 4 == 3)
                {
                    result[(outCount++)] = ((byte) ((quadruplet & 0xFF0000) >> 16));
                    result[(outCount++)] = ((byte) ((quadruplet & 0xFF00) >> 8));
                    result[(outCount++)] = ((byte) (quadruplet & 0xFF));
                }
                charCount++;
            }
        }
        if (uselessByteCount > 0)
        {
            // The last group held 4 minus the padding count characters. With one '=', 18 bits
            // shift left 6 to fill 24 and two bytes come out; with two '=', 12 bits shift by 12
            // and one byte comes out.
            quadruplet <<= 6 * uselessByteCount;
            result[(outCount++)] = ((byte) ((quadruplet & 0xFF0000) >> 16));
            if (uselessByteCount == 1)
            {
                result[(outCount++)] = ((byte) ((quadruplet & 0xFF00) >> 8));
            }
        }
        byte[] out = new byte[outCount];
        System.arraycopy(result, 0, out, 0, outCount);
        return out;
    }

    /**
     * Encodes a byte array to a Base64 <code>String</code>.
     *
     * @param bytes the bytes to encode.
     * @param charset the charset used to build the resulting <code>String</code>.
     * @return the Base64 representation of <code>bytes</code>.
     */
    public static String encode(byte[] bytes, String charset) throws UnsupportedEncodingException
    {
        // 计算存放base64加密结果的字符数组长度
        // base64加密之后长度变成原来(ceil为向上取整): ceil(input.length/3.0)*4
        // 每76个编码后的字符插入一个\n换行
        // 所以 预留的换行符个数为: (input.length*4/3)/76
        int encodedLen = (bytes.length) * 4 / 3;
        // For 4 input bytes encodedLen is 5 and the buffer is 8, exactly the 8 characters written.
        byte[] b = new byte[encodedLen
                + (encodedLen / 76 + 3)];

        // 确保被Base64加密的bytes的长度为3的整数倍
        int len = bytes.length - (bytes.length % 3);

        // base64加密后写到b数组中的索引位置
        int j = 0;

        // 记录加密过程中每输出76个字符时换行的次数
        int cntLineBreak = 0;

        // j minus cntLineBreak counts only data characters, so a newline follows every 19 full
        // groups; none is added after the tail characters.
        for (int i = 0; i < len; i += 3)
        {
            // 向b数组中写入加密结果
            b[j++] = MAP[((bytes[i] & 0xFF) >> 2)];
            b[j++] = MAP[((bytes[i] & 0x03) << 4 | (bytes[i + 1] & 0xFF) >> 4)];
            b[j++] = MAP[((bytes[(i + 1)] & 0x0F) << 2 | (bytes[(i + 2)] & 0xFF) >> 6)];
            b[j++] = MAP[((bytes[(i + 2)] & 0x3F))];

            // 每写入76个字符就换行
            if (((j - cntLineBreak) % 76 == 0) && (j != 0))
            {
                // 写入换行符
                b[j++] = 10;
                cntLineBreak++;
            }
        }

        // 处理bytes没有被base64完整加密的情况
        switch (bytes.length % 3)
        {
        // A remainder of 1 leaves 8 bits, written as two characters and two '='. A remainder of 2
        // leaves 16 bits, written as three characters and one '='.
        case 0:
            break;
        case 1:
            b[j++] = MAP[((bytes[len] & 0xFF) >> 2)];
            b[j++] = MAP[((bytes[len] & 0x03) << 4)];
            b[j++] = 61;
            b[j++] = 61;
            break;
        case 2:
            b[j++] = MAP[((bytes[len] & 0xFF) >> 2)];
            b[j++] = MAP[((bytes[len] & 0x03) << 4 | (bytes[(len + 1)] & 0xFF) >> 4)];
            b[j++] = MAP[((bytes[(len + 1)] & 0x0F) << 2)];
            b[j++] = 61;
        }
        return new String(b, 0, j, charset);
    }
}
