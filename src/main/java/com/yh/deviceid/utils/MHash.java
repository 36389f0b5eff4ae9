/*
 * Computes a 64-bit non-cryptographic hash in the MurmurHash64A style with a fixed seed. The
 * String overload hashes the string's default-charset bytes, and null or empty input gives 0.
 */
package com.yh.deviceid.utils;

// 64位哈希算法
public class MHash {

    public static long hash64(String str) {
        if(str == null || str.length() == 0) {
            return 0L;
        }

        byte[] arr = str.getBytes();

        return hash64(arr, arr.length);
    }

    public static long hash64(final byte[] data, int length) {
        if(data == null || data.length == 0 || length == 0) {
            return 0L;
        }

        final long seed = 0xe17a1465L;
        final long m = 0xc6a4a7935bd1e995L;
        final int r = 47;

        // Mixes the length into the seed; only the first length bytes of data are read.
        long h = seed ^ (length * m);

        int length8 = length/8;

        for (int i=0; i<length8; i++) {
            final int i8 = i*8;
            // Reads 8 bytes little-endian. The top byte needs no mask because its sign bits shift
            // out.
            long k = ((long)data[i8+7]<<56) + ((long)(data[i8+6]&0xff)<<48) + ((long)(data[i8+5]&0xff)<<40) + ((long)(data[i8+4]&0xff)<<32)
                    + ((long)(data[i8+3]&0xff)<<24) + ((data[i8+2]&0xff)<<16) + ((data[i8+1]&0xff)<<8) + (data[i8]&0xff);

            k *= m;
            k ^= k >>> r;
            k *= m;

            h ^= k;
            h *= m;
        }

        // Cases fall through, so a 3-byte tail XORs bytes 2, 1 and 0 before one multiply; a tail
        // of 0 skips it.
        switch (length & 7) {
            case 7: h ^= (long)(data[(length&~7)+6]&0xff) << 48;
            case 6: h ^= (long)(data[(length&~7)+5]&0xff) << 40;
            case 5: h ^= (long)(data[(length&~7)+4]&0xff) << 32;
            case 4: h ^= (long)(data[(length&~7)+3]&0xff) << 24;
            case 3: h ^= (data[(length&~7)+2]&0xff) << 16;
            case 2: h ^= (data[(length&~7)+1]&0xff) << 8;
            case 1: h ^= (data[length&~7]&0xff);
                h *= m;
        }

        h ^= h >>> r;
        h *= m;
        h ^= h >>> r;

        return h;
    }

}
