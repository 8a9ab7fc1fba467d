// Shared streaming front end of the speech SDK stand-ins (Alibaba NLS, Baidu speech translate):
// takes 16 kHz mono 16-bit PCM as it arrives, cuts it into sentences (by silence, or one sentence
// for the whole stream) and has each one recognised by PocketSphinx. All listener calls come, in
// order, from the stream's own worker thread, as an SDK's callbacks would.
package debian;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class SpeechStream {

    public interface Listener {
        void onSentenceBegin(int index, long beginMs);

        /** Recognition of the sentence so far; only when partial results are on. */
        void onPartialResult(int index, long timeMs, String text);

        /** text is null when the recogniser could not run. */
        void onSentenceEnd(int index, long beginMs, long endMs, String text);

        /** After finish(): every sentence has been delivered. */
        void onFinished();
    }

    private static final int BYTES_PER_MS = PocketSphinx.SAMPLE_RATE * 2 / 1000;
    private static final int FRAME_SAMPLES = 160;            // 10 ms
    private static final int MIN_SPEECH_LEVEL = 300;         // rms of a 16-bit sample
    private static final int SPEECH_FRAMES_TO_BEGIN = 3;
    private static final int SILENCE_MS_TO_END = 800;
    private static final int PRE_ROLL_MS = 300;
    private static final long MAX_SENTENCE_MS = 60_000;
    private static final long IDLE_MS_TO_END = 1_000;
    private static final long PARTIAL_EVERY_MS = 2_000;
    private static final AtomicInteger COUNT = new AtomicInteger();

    private final Listener listener;
    private final boolean splitOnSilence;
    private final boolean partialResults;
    private final ScheduledExecutorService worker;
    private final AtomicInteger pending = new AtomicInteger();
    private volatile long lastWriteNanos;
    private boolean finished;

    // worker-thread state
    private final ByteArrayOutputStream sentence = new ByteArrayOutputStream();
    private final ByteArrayOutputStream preRoll = new ByteArrayOutputStream();
    private boolean inSentence;
    private int index;
    private long positionBytes;
    private long beginMs;
    private int speechFrames;
    private int silentMs;
    private double noise = 100;
    private int lastPartialBytes;

    public SpeechStream(Listener listener, boolean splitOnSilence, boolean partialResults) {
        this.listener = listener;
        this.splitOnSilence = splitOnSilence;
        this.partialResults = partialResults;
        this.worker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "SpeechStream-" + COUNT.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
    }

    /** Queues len bytes of PCM; ignored after finish(). */
    public synchronized void write(byte[] data, int len) {
        if (finished || len <= 0) {
            return;
        }
        final byte[] copy = new byte[len - (len & 1)];
        System.arraycopy(data, 0, copy, 0, copy.length);
        lastWriteNanos = System.nanoTime();
        pending.incrementAndGet();
        worker.execute(() -> {
            pending.decrementAndGet();
            process(copy);
        });
        if (splitOnSilence) {
            worker.schedule(this::checkIdle, IDLE_MS_TO_END, TimeUnit.MILLISECONDS);
        }
    }

    /** Runs task on the worker thread, after everything queued before it. */
    public synchronized void post(Runnable task) {
        try {
            worker.execute(task);
        } catch (RejectedExecutionException ignored) {
            // the stream has finished
        }
    }

    /** Ends the stream: the open sentence is recognised, then onFinished, then the worker stops. */
    public synchronized void finish() {
        if (finished) {
            return;
        }
        finished = true;
        worker.execute(() -> {
            if (inSentence) {
                endSentence();
            }
            listener.onFinished();
            worker.shutdown();
        });
    }

    /** Loudness of a PCM chunk from 0 (silence) to 100 (full scale), on a -60..0 dB scale. */
    public static int volume(byte[] data, int len) {
        double rms = rms(data, 0, len / 2);
        if (rms < 1) {
            return 0;
        }
        double db = 20 * Math.log10(rms / 32768.0);
        return (int) Math.max(0, Math.min(100, (db + 60) * 100 / 60));
    }

    private void process(byte[] pcm) {
        if (!splitOnSilence) {
            if (!inSentence) {
                beginSentence(positionBytes / BYTES_PER_MS);
            }
            append(pcm, 0, pcm.length);
            positionBytes += pcm.length;
            maybePartial();
            return;
        }
        int samples = pcm.length / 2;
        for (int start = 0; start < samples; start += FRAME_SAMPLES) {
            int count = Math.min(FRAME_SAMPLES, samples - start);
            double level = rms(pcm, start, count);
            boolean speech = level > Math.max(MIN_SPEECH_LEVEL, noise * 3);
            int offset = start * 2;
            int bytes = count * 2;
            long frameMs = positionBytes / BYTES_PER_MS;
            if (!inSentence) {
                keepPreRoll(pcm, offset, bytes);
                if (speech) {
                    speechFrames++;
                } else {
                    speechFrames = 0;
                    noise = noise * 0.95 + level * 0.05;
                }
                if (speechFrames >= SPEECH_FRAMES_TO_BEGIN) {
                    byte[] lead = preRoll.toByteArray();
                    preRoll.reset();
                    beginSentence(Math.max(0, frameMs + bytes / BYTES_PER_MS - lead.length / BYTES_PER_MS));
                    append(lead, 0, lead.length);
                }
            } else {
                append(pcm, offset, bytes);
                silentMs = speech ? 0 : silentMs + bytes / BYTES_PER_MS;
                long lengthMs = sentence.size() / BYTES_PER_MS;
                if (silentMs >= SILENCE_MS_TO_END || lengthMs >= MAX_SENTENCE_MS) {
                    positionBytes += bytes;
                    endSentence();
                    continue;
                }
            }
            positionBytes += bytes;
        }
        maybePartial();
    }

    private void checkIdle() {
        if (inSentence && pending.get() == 0
                && System.nanoTime() - lastWriteNanos >= TimeUnit.MILLISECONDS.toNanos(IDLE_MS_TO_END)) {
            endSentence();
        }
    }

    private void beginSentence(long atMs) {
        inSentence = true;
        index++;
        beginMs = atMs;
        silentMs = 0;
        speechFrames = 0;
        lastPartialBytes = 0;
        sentence.reset();
        listener.onSentenceBegin(index, beginMs);
    }

    private void endSentence() {
        inSentence = false;
        byte[] pcm = sentence.toByteArray();
        sentence.reset();
        String text = PocketSphinx.recognise(pcm, pcm.length);
        listener.onSentenceEnd(index, beginMs, positionBytes / BYTES_PER_MS, text);
    }

    private void maybePartial() {
        if (!partialResults || !inSentence || pending.get() > 3
                || sentence.size() - lastPartialBytes < PARTIAL_EVERY_MS * BYTES_PER_MS) {
            return;
        }
        lastPartialBytes = sentence.size();
        byte[] pcm = sentence.toByteArray();
        String text = PocketSphinx.recognise(pcm, pcm.length);
        if (text != null) {
            listener.onPartialResult(index, positionBytes / BYTES_PER_MS, text);
        }
    }

    private void append(byte[] pcm, int offset, int len) {
        sentence.write(pcm, offset, len);
    }

    private void keepPreRoll(byte[] pcm, int offset, int len) {
        preRoll.write(pcm, offset, len);
        int max = PRE_ROLL_MS * BYTES_PER_MS;
        if (preRoll.size() > 2 * max) {
            byte[] all = preRoll.toByteArray();
            preRoll.reset();
            preRoll.write(all, all.length - max, max);
        }
    }

    private static double rms(byte[] pcm, int firstSample, int count) {
        if (count <= 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < count; i++) {
            int at = (firstSample + i) * 2;
            int s = (short) ((pcm[at] & 0xff) | (pcm[at + 1] << 8));
            sum += (double) s * s;
        }
        return Math.sqrt(sum / count);
    }
}
