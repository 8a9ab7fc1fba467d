/*
 * Turns a raw PCM file into a playable WAV file. It writes a 44-byte header built from the audio
 * format and the PCM length, then copies the PCM bytes unchanged. header fills its fields through
 * putAscii, putInt and putShort, all little-endian as RIFF requires. The data size is taken from
 * the file's length before copying, so the file must not change during the call.
 */
package com.syritec.recordtrancharacter.audio;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps raw little-endian PCM in a WAV file.
 */
public class WavHelper {

    /**
     * Writes pcmFile to wavFile behind the 44-byte RIFF/WAVE header of uncompressed PCM with the
     * given channel count, sample rate (Hz) and sample size (bits).
     */
    public static void PCMToWAV(File pcmFile, File wavFile, int channels, int sampleRate, int bitsPerSample) throws IOException {
        long dataSize = pcmFile.length();
        // The RIFF size field stores dataSize + 36 in four unsigned bytes, so the data can be at
        // most 0xFFFFFFFF - 36 bytes.
        if (dataSize > 0xFFFFFFFFL - 36) {
            throw new IOException("PCM data too large for a WAV file: " + dataSize);
        }
        try (InputStream in = new BufferedInputStream(new FileInputStream(pcmFile));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(wavFile))) {
            // The header goes first, since its sizes come from the file length and not from the
            // bytes copied.
            out.write(header(dataSize, channels, sampleRate, bitsPerSample));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    private static byte[] header(long dataSize, int channels, int sampleRate, int bitsPerSample) {
        // Bytes per frame across all channels; stereo 16-bit gives 2 * 16 / 8 = 4.
        int blockAlign = channels * bitsPerSample / 8;
        // Computed as a long so the product cannot overflow int; 44100 Hz stereo 16-bit gives
        // 44100 * 4 = 176400 bytes per second.
        long byteRate = (long) sampleRate * blockAlign;
        byte[] h = new byte[44];
        putAscii(h, 0, "RIFF");
        putInt(h, 4, dataSize + 36);          // RIFF chunk size
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        putInt(h, 16, 16);                    // fmt chunk size
        putShort(h, 20, 1);                   // PCM
        putShort(h, 22, channels);
        putInt(h, 24, sampleRate);
        putInt(h, 28, byteRate);
        putShort(h, 32, blockAlign);
        putShort(h, 34, bitsPerSample);
        putAscii(h, 36, "data");
        putInt(h, 40, dataSize);
        return h;
    }

    private static void putAscii(byte[] b, int offset, String s) {
        // Copies exactly four chars, each cast to one byte, so s must have at least four ASCII
        // characters.
        for (int i = 0; i < 4; i++) {
            b[offset + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int offset, long v) {
        // Low byte first: 176400 (0x0002B110) is written as 10 B1 02 00. Bits above 32 are
        // dropped.
        b[offset] = (byte) (v & 0xFF);
        b[offset + 1] = (byte) ((v >> 8) & 0xFF);
        b[offset + 2] = (byte) ((v >> 16) & 0xFF);
        b[offset + 3] = (byte) ((v >> 24) & 0xFF);
    }

    /**
     * Writes the two low bytes, low first; higher bits of v are lost.
     */
    private static void putShort(byte[] b, int offset, int v) {
        b[offset] = (byte) (v & 0xFF);
        b[offset + 1] = (byte) ((v >> 8) & 0xFF);
    }
}
