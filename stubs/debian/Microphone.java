// Shared microphone reader for the speech SDK stand-ins (Alibaba NLS, Baidu speech translate):
// records 16 kHz mono 16-bit PCM through android.media.AudioRecord on its own thread and hands
// each 100 ms chunk to a listener (under Robolectric the audio comes from ShadowAudioRecord).
package debian;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public final class Microphone {

    public interface Listener {
        /** A chunk of PCM, called on the recording thread. */
        void onAudio(byte[] data, int len);
    }

    private static final int CHUNK_BYTES = 3200;   // 100 ms

    private final Listener listener;
    private AudioRecord record;
    private Thread thread;
    private volatile boolean running;

    public Microphone(Listener listener) {
        this.listener = listener;
    }

    /** Opens the microphone and starts reading; false when it cannot be opened. */
    public synchronized boolean start() {
        if (running) {
            return true;
        }
        int min = AudioRecord.getMinBufferSize(PocketSphinx.SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int size = Math.max(min, CHUNK_BYTES * 4);
        AudioRecord opened;
        try {
            opened = new AudioRecord(MediaRecorder.AudioSource.MIC, PocketSphinx.SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            if (opened.getState() != AudioRecord.STATE_INITIALIZED) {
                opened.release();
                return false;
            }
            opened.startRecording();
        } catch (RuntimeException e) {
            return false;
        }
        record = opened;
        running = true;
        thread = new Thread(() -> {
            byte[] chunk = new byte[CHUNK_BYTES];
            long started = System.nanoTime();
            long total = 0;
            while (running) {
                int n = opened.read(chunk, 0, chunk.length);
                if (n < 0) {
                    break;
                }
                if (n > 0 && running) {
                    listener.onAudio(chunk, n);
                }
                // keep to real time when reads return at once (emulated or shadowed recorders)
                total += n;
                long aheadMs = total / (PocketSphinx.SAMPLE_RATE * 2 / 1000)
                        - (System.nanoTime() - started) / 1_000_000;
                if (n == 0) {
                    aheadMs = Math.max(aheadMs, 10);
                }
                if (aheadMs > 0) {
                    try {
                        Thread.sleep(aheadMs);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }, "Microphone");
        thread.setDaemon(true);
        thread.start();
        return true;
    }

    /** Stops reading, waits for the recording thread and releases the microphone. */
    public void stop() {
        Thread reader;
        AudioRecord opened;
        synchronized (this) {
            if (!running) {
                return;
            }
            running = false;
            reader = thread;
            opened = record;
            thread = null;
            record = null;
        }
        if (reader != Thread.currentThread()) {
            try {
                reader.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        try {
            opened.stop();
        } catch (RuntimeException ignored) {
            // already stopped
        }
        opened.release();
    }
}
