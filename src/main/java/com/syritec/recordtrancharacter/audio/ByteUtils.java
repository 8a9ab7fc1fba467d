/*
 * Converts between primitive values and byte arrays. Shorts, ints and short arrays use
 * little-endian order (low byte first). The long conversions go through ByteBuffer and so use its
 * default big-endian order, meaning bytes written by one family must be read back by the same one.
 */
package com.syritec.recordtrancharacter.audio;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class ByteUtils {
    public ByteUtils() {
    }

    public static byte[] toBytes(short s) {
        // Example: 0x1234 gives {0x34, 0x12}; each cast keeps the low 8 bits of the shifted value.
        return new byte[]{(byte)s, (byte)(s >> 8)};
    }

    public static byte[] toBytes(int value) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte)(value & 255);
        bytes[1] = (byte)(value >> 8 & 255);
        bytes[2] = (byte)(value >> 16 & 255);
        bytes[3] = (byte)(value >> 24 & 255);
        return bytes;
    }

    public static byte[] toBytes(String content) {
        // Uses the platform default charset.
        return content.getBytes();
    }

    public static int toInt(byte[] bytes, int start) {
        // Masking with 255 stops sign extension, which would otherwise turn byte 0xFF into -1 and
        // fill the higher bytes with ones; bytes[start] through bytes[start+3] must exist.
        // Example: {1,0,0,0} gives 1.
        int byte0 = bytes[start] & 255;
        int byte1 = (bytes[start + 1] & 255) << 8;
        int byte2 = (bytes[start + 2] & 255) << 16;
        int byte3 = (bytes[start + 3] & 255) << 24;
        return byte0 | byte1 | byte2 | byte3;
    }

    public static int toInt(byte[] res) {
        return toInt(res, 0);
    }

    public static long toLong(byte[] bytes) {
        // Needs exactly 8 bytes: more overflow the buffer, and fewer leave getLong too little to
        // read after flip.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.put(bytes, 0, bytes.length);
        buffer.flip();//need flip
        return buffer.getLong();
    }

    public static byte[] toBytes(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putLong(0, x);
        return buffer.array();
    }

    public static short[] toShorts(byte[] bytes) {
        // An odd trailing byte is dropped, e.g. 5 bytes give 2 shorts.
        short[] ss = new short[bytes.length / 2];
        for (int i = 0; i < ss.length; i++) {
            ss[i] = (short)((bytes[i * 2] & 0xff) | ((bytes[i * 2 + 1] & 0xff) << 8));
        }
        return ss;
    }
    public static byte[] toBytes(short[] ss) {
        byte[] bytes = new byte[ss.length * 2];
        for (int i = 0; i < ss.length; i++) {
            bytes[i * 2] = (byte) (ss[i]);
            bytes[i * 2 + 1] = (byte) (ss[i] >> 8);
        }
        return bytes;
    }

    public static byte[] merger(byte[] byte1, byte[] byte2) {
        byte[] byte3 = new byte[byte1.length + byte2.length];
        System.arraycopy(byte1, 0, byte3, 0, byte1.length);
        System.arraycopy(byte2, 0, byte3, byte1.length, byte2.length);
        return byte3;
    }

    public static String toString(byte[] bytes){
        return Arrays.toString(bytes);
    }
}
