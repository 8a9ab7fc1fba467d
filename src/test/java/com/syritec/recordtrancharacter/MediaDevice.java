/*
 * Sets up the media side of a test device: ffmpeg writes real video and audio files under external
 * storage, each file is recorded as a row in an in-memory MediaStore provider, and its duration is
 * registered with the shadow MediaMetadataRetriever under the same absolute path. The shadow
 * Extractor lets the app's MediaExtractor read a file's real AAC frames, which ffmpeg copies out
 * as ADTS and the shadow splits into one sample per frame. installMediaStore must run before the
 * app queries media. The remaining helpers drive the looper, drag seek bar thumbs and search view
 * trees.
 */
package com.syritec.recordtrancharacter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syritec.recordtrancharacter.view.DoubleSlideSeekBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import debian.Programs;

/**
 * The media side of a device for the media job tests: video and audio files made with Debian's
 * ffmpeg on the shared storage, listed in a MediaStore (a small provider for the "media"
 * authority), their durations known to MediaMetadataRetriever, and a MediaExtractor that reads
 * their real audio samples (shadow {@link Extractor}, through ffmpeg). Also opens AppStart's
 * steps to the tests of the other packages.
 */
public final class MediaDevice {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private MediaDevice() {
    }

    /**
     * This method and the next three only pass through to AppStart, so a test can reach every step
     * through this one class.
     */
    public static BackendServer backend() throws Exception {
        return AppStart.backend();
    }

    public static Activity toHome() throws Exception {
        return AppStart.toHome();
    }

    public static Activity follow(Activity from) {
        return AppStart.follow(from);
    }

    public static void idle() {
        AppStart.idle();
    }

    /** Registers the MediaStore provider; call before the app queries it. */
    public static void installMediaStore() {
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
    }

    /** A video with a 440 Hz tone (h264 + aac), listed in MediaStore's videos. */
    public static File video(String folder, String name, int seconds) {
        File file = file(folder, name);
        // Generates a 160x120 blue picture at 25 fps with a 440 Hz sine; "-g 25" puts a keyframe
        // every 25 frames (one per second), and "-shortest" stops at the shorter input.
        ffmpeg("-f", "lavfi", "-i", "color=c=blue:s=160x120:r=25:d=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-c:v", "libx264", "-g", "25", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest",
                file.getPath());
        return register(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file, "video/mp4");
    }

    /** A tone as .wav or .mp3 (by the name's extension), listed in MediaStore's audio. */
    public static File audio(String folder, String name, int seconds) {
        File file = file(folder, name);
        // ffmpeg picks the container and codec from the file name's extension.
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, file.getPath());
        // Only a name ending in ".mp3" is listed as audio/mpeg; any other name, such as "a.wav",
        // is listed as audio/x-wav.
        return register(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, file,
                name.endsWith(".mp3") ? "audio/mpeg" : "audio/x-wav");
    }

    /** A file of the given name that is not media at all, listed as a video of the given length. */
    public static File brokenVideo(String folder, String name, long durationMs) throws IOException {
        File file = file(folder, name);
        // Writes 4096 zero bytes and records the given length directly, because register would run
        // ffprobe, which cannot read this file and would fail the test.
        Files.write(file.toPath(), new byte[4096]);
        insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file, "video/mp4", durationMs);
        return file;
    }

    /** Length in seconds as ffprobe reads it. */
    public static double seconds(File file) {
        Programs.Result result = Programs.run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=noprint_wrappers=1:nokey=1", file.getPath());
        if (!result.ok()) {
            throw new AssertionError("ffprobe " + file + ": " + result.stderr);
        }
        // The format asks ffprobe for the bare number, so output such as "3.000000" parses to 3.0.
        return Double.parseDouble(result.stdout.trim());
    }

    /** Runs the main looper (and its clock) until the condition holds, at most 60 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses the wall clock, so 60 real seconds pass regardless of how far the
        // looper's clock has moved.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Moving the main looper's clock forward fires posted and delayed work; the real 50 ms
            // sleep then gives other threads time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Drags a thumb of the bar from one value to another, as a finger does. */
    public static void drag(DoubleSlideSeekBar bar, int from, int to) {
        // Takes the thumb radius as 10 dp in pixels (20 px at density 2), and places the track
        // from one radius inside the left padding to one radius inside the right padding.
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        float left = bar.getPaddingLeft() + radius;
        float width = bar.getWidth() - bar.getPaddingRight() - radius - left;
        if (width <= 0) {
            throw new AssertionError("bar not laid out");
        }
        float y = bar.getHeight() / 2f;
        // Maps a value linearly onto the track: with left 20, width 300 and max 100, the value 25
        // lands at x = 20 + 300*25/100 = 95.
        float x0 = left + width * from / bar.getMaxValue();
        float x1 = left + width * to / bar.getMaxValue();
        long t = SystemClock.uptimeMillis();
        // All three events share one down time and are 10 ms apart, so the bar sees a single
        // gesture: it presses at the start value, moves to the target value and lifts there.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y, 0));
        idle();
    }

    /** The first view of the type under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        // Searches depth first and checks root before its children, so root itself can be the
        // result.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root that shows exactly this text, or null. */
    public static TextView withText(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text matches as well; text
        // must not be null.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static File file(String folder, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        // The result of mkdirs is ignored, so a folder that already exists is not an error.
        dir.mkdirs();
        return new File(dir, name);
    }

    private static void ffmpeg(String... args) {
        // -nostdin keeps ffmpeg from reading standard input, -y overwrites an existing file, and
        // -v error keeps stderr to real errors.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-v", "error", "-y"));
        command.addAll(Arrays.asList(args));
        Programs.Result result = Programs.run(command, null);
        if (!result.ok()) {
            throw new AssertionError("ffmpeg failed: " + result.stderr);
        }
    }

    private static File register(Uri table, File file, String mime) {
        // Rounds the probed seconds to whole milliseconds: 3.0235 s gives 3023.5, which rounds to
        // 3024.
        long ms = Math.round(seconds(file) * 1000);
        insert(table, file, mime, ms);
        return file;
    }

    private static void insert(Uri table, File file, String mime, long durationMs) {
        ContentValues row = new ContentValues();
        // These keys match the columns MediaStoreProvider creates, so insert fails on any key the
        // table lacks.
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.TITLE, file.getName());
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        row.put(MediaStore.MediaColumns.DURATION, durationMs);
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, row);
        // The shadow retriever is keyed by the same absolute path, so the app's
        // MediaMetadataRetriever returns the listed duration, even for a broken file.
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
    }

    /** MediaStore's external audio and video tables, as far as the app reads them. */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so each provider instance starts empty.
            db = SQLiteDatabase.create(null);
            for (String table : new String[]{"audio", "video"}) {
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                        + " title TEXT, mime_type TEXT, _size INTEGER, date_modified INTEGER, duration INTEGER)");
            }
            return true;
        }

        /** content://media/external/{audio|video}/media */
        private static String table(Uri uri) {
            List<String> segments = uri.getPathSegments();
            return segments.size() > 1 ? segments.get(1) : "none";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // SQLiteDatabase.insert returns -1 on failure, so a failed row still yields a URI, one
            // ending in -1.
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return db.delete(table(uri), selection, selectionArgs);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return db.update(table(uri), values, selection, selectionArgs);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * MediaExtractor over a real file: its first audio track, whose AAC frames ffmpeg copies out
     * one sample each, as a device's extractor gives them.
     */
    @Implements(MediaExtractor.class)
    public static class Extractor {
        /**
         * The 4-bit sampling-frequency field of each ADTS header indexes this table, and it is
         * reused as the rate index in csd-0.
         */
        private static final int[] RATES = {
                96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
        /**
         * Stays null when the file has no audio stream, and getTrackCount then reports 0.
         */
        private MediaFormat format;
        private final List<byte[]> samples = new ArrayList<>();
        private boolean selected;
        private int next;

        @Implementation
        protected void setDataSource(String path) throws IOException {
            // Prints only the codec name of the first audio stream, or nothing when there is none.
            Programs.Result probe = Programs.run("ffprobe", "-v", "error", "-select_streams", "a:0",
                    "-show_entries", "stream=codec_name", "-of", "default=noprint_wrappers=1:nokey=1", path);
            if (!probe.ok()) {
                throw new IOException("cannot read " + path);
            }
            String codec = probe.stdout.trim();
            if (codec.isEmpty()) {
                return;
            }
            if (!codec.equals("aac")) {
                // A codec other than AAC is reported with a fixed 44100 Hz mono format and no
                // samples, so every read returns -1.
                format = MediaFormat.createAudioFormat("audio/" + codec, 44100, 1);
                return;
            }
            File adts = File.createTempFile("track", ".aac");
            try {
                // Stream copy keeps the encoded AAC frames unchanged and wraps each one in its own
                // ADTS header.
                Programs.Result copy = Programs.run("ffmpeg", "-nostdin", "-v", "error", "-y", "-i", path,
                        "-vn", "-c:a", "copy", "-f", "adts", adts.getPath());
                if (!copy.ok()) {
                    throw new IOException(copy.stderr);
                }
                byte[] b = Files.readAllBytes(adts.toPath());
                // These defaults remain when the file has under 7 bytes and yields no frames,
                // giving RATES[4] = 44100 Hz mono.
                int profile = 1;
                int rate = 4;
                int channels = 1;
                // Each frame's 13-bit length includes its header; the header is 7 bytes when the
                // protection-absent bit is 1, else 9 with a CRC, and only the bytes after it
                // become a sample.
                for (int p = 0; p + 7 <= b.length; ) {
                    // Masking after the shift drops the sign extension of Java's signed bytes;
                    // channels combines the low bit of byte 2 with the top two bits of byte 3.
                    profile = (b[p + 2] >> 6) & 3;
                    rate = (b[p + 2] >> 2) & 0xF;
                    channels = ((b[p + 2] & 1) << 2) | ((b[p + 3] >> 6) & 3);
                    int length = ((b[p + 3] & 3) << 11) | ((b[p + 4] & 0xFF) << 3) | ((b[p + 5] & 0xFF) >> 5);
                    int header = (b[p + 1] & 1) == 1 ? 7 : 9;
                    samples.add(Arrays.copyOfRange(b, p + header, p + length));
                    p += length;
                }
                // The format takes its values from the last frame parsed.
                format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, RATES[rate], channels);
                // Packs the object type (profile + 1) into 5 bits, the rate index into 4 and the
                // channels into 4, with the low 3 bits left zero: profile 1, rate 4 and channels 1
                // give 0x1208, stored as bytes 0x12 and 0x08.
                int config = ((profile + 1) << 11) | (rate << 7) | (channels << 3);
                format.setByteBuffer("csd-0", ByteBuffer.wrap(new byte[]{(byte) (config >> 8), (byte) config}));
            } finally {
                adts.delete();
            }
        }

        @Implementation
        protected int getTrackCount() {
            // The extractor exposes at most one track, the first audio stream.
            return format == null ? 0 : 1;
        }

        @Implementation
        protected MediaFormat getTrackFormat(int index) {
            // The index is ignored; every call returns the single track's format.
            return format;
        }

        @Implementation
        protected void selectTrack(int index) {
            // Reads return -1 until this has been called.
            selected = true;
        }

        @Implementation
        protected int readSampleData(ByteBuffer buffer, int offset) {
            // -1 tells the caller that there is no sample to read.
            if (!selected || next >= samples.size()) {
                return -1;
            }
            byte[] sample = samples.get(next);
            // Writes the sample at offset and then sets position and limit around it, so the
            // buffer holds exactly this sample; a buffer without room throws
            // BufferOverflowException.
            buffer.position(offset);
            buffer.put(sample);
            buffer.position(offset);
            buffer.limit(offset + sample.length);
            return sample.length;
        }

        @Implementation
        protected boolean advance() {
            // Returns false on stepping past the last sample, and reads from then on return -1.
            next++;
            return next < samples.size();
        }

        @Implementation
        protected void release() {
        }
    }
}
