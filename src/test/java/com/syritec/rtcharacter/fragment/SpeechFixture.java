package com.syritec.rtcharacter.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.media.AudioRecord;
import android.os.Looper;

import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import debian.Programs;

/**
 * Speech for the transcription tests: espeak-ng says a sentence, sox turns it into the 16 kHz
 * mono 16-bit WAV the recogniser takes; the microphone can be made to hear it.
 */
final class SpeechFixture {

    /** Said by espeak-ng at this speed, pocketsphinx reliably hears "world" in it. */
    static final String SENTENCE = "hello world";

    private SpeechFixture() {
    }

    /** The sentence as a WAV file, with half a second of silence before and one second after. */
    static File wav(String text, File wav) throws IOException {
        File raw = File.createTempFile("espeak", ".wav");
        try {
            run("espeak-ng", "-v", "en-us", "-s", "170", "-w", raw.getPath(), text);
            wav.getParentFile().mkdirs();
            run("sox", raw.getPath(), "-r", "16000", "-c", "1", "-b", "16", "-e", "signed-integer",
                    wav.getPath(), "pad", "0.5", "1");
        } finally {
            raw.delete();
        }
        return wav;
    }

    /** The WAV's duration in milliseconds. */
    static int durationMs(File wav) throws IOException {
        return samples(wav).length / 32;
    }

    /** Each new AudioRecord hears the WAV's samples once, then silence, as a microphone would. */
    static void microphone(File wav) throws IOException {
        byte[] pcm = samples(wav);
        // Robolectric asks the provider on every read: one source per recorder keeps its place.
        Map<AudioRecord, ShadowAudioRecord.AudioRecordSource> sources = Collections.synchronizedMap(new WeakHashMap<>());
        ShadowAudioRecord.setSourceProvider(record -> sources.computeIfAbsent(record, r -> new ShadowAudioRecord.AudioRecordSource() {
            private int at;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                int n = Math.max(0, Math.min(size, pcm.length - at));
                System.arraycopy(pcm, at, data, offset, n);
                Arrays.fill(data, offset + n, offset + size, (byte) 0);
                at += n;
                return size;
            }
        }));
    }

    /** Idles the main looper until the condition holds, for at most a minute. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
        }
    }

    /** The PCM samples of a WAV file (its "data" chunk). */
    private static byte[] samples(File wav) throws IOException {
        byte[] bytes = Files.readAllBytes(wav.toPath());
        int at = 12;
        while (at + 8 <= bytes.length) {
            String id = new String(bytes, at, 4, StandardCharsets.US_ASCII);
            int size = (bytes[at + 4] & 0xff) | (bytes[at + 5] & 0xff) << 8 | (bytes[at + 6] & 0xff) << 16
                    | (bytes[at + 7] & 0xff) << 24;
            if (id.equals("data")) {
                return Arrays.copyOfRange(bytes, at + 8, Math.min(bytes.length, at + 8 + size));
            }
            at += 8 + size + (size & 1);
        }
        throw new IOException("no data chunk in " + wav);
    }

    private static void run(String... command) throws IOException {
        Programs.Result result = Programs.run(command);
        if (!result.ok()) {
            throw new IOException(String.join(" ", command) + ": " + result.stderr);
        }
    }
}
