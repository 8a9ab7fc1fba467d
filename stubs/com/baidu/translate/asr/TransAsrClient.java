// Stand-in for the Baidu speech translation SDK (not served): push-to-talk speech translation.
// startRecognize records from the microphone (android.media.AudioRecord via debian.Microphone)
// until stopRecognize; the recording is recognised locally by Debian's pocketsphinx_continuous
// (US English, debian.SpeechStream / debian.PocketSphinx), "translated" by translation.Translator
// and delivered to the listener on the main thread (error 0 with the texts, or an error result
// when nothing was recognised). Nothing is sent to Baidu.
package com.baidu.translate.asr;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.baidu.translate.asr.data.RecognitionResult;

import debian.Microphone;
import debian.SpeechStream;
import translation.Translator;

public class TransAsrClient {
    private static final int ERROR_RECORDER = 3001;
    private static final int ERROR_NO_SPEECH = 3002;
    private static final int ERROR_RECOGNIZER = 3003;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TransAsrConfig config;
    private OnRecognizeListener listener;
    private Session session;

    public TransAsrClient(Context context, TransAsrConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
    }

    public void setConfig(TransAsrConfig config) {
        this.config = config;
    }

    public void setRecognizeListener(OnRecognizeListener listener) {
        this.listener = listener;
    }

    /** Starts recording for a translation from one language code to another; ignored while recording. */
    public synchronized void startRecognize(String from, String to) {
        if (session != null) {
            return;
        }
        playStartSound();
        Session started = new Session(from, to, config.isPartialCallbackEnabled());
        if (!started.microphone.start()) {
            started.delivered = true;
            started.stream.finish();
            deliver(OnRecognizeListener.TYPE_FINAL_RESULT,
                    new RecognitionResult(ERROR_RECORDER, "cannot open the audio recorder", "", ""));
            return;
        }
        session = started;
    }

    /** Stops recording; the result follows once the recording is recognised. */
    public void stopRecognize() {
        Session stopping;
        synchronized (this) {
            stopping = session;
            session = null;
        }
        if (stopping == null) {
            return;
        }
        stopping.microphone.stop();
        stopping.stream.finish();
    }

    private void playStartSound() {
        int res = config.getRecognizeStartAudioRes();
        if (res == 0) {
            return;
        }
        try {
            MediaPlayer player = MediaPlayer.create(context, res);
            if (player != null) {
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        } catch (RuntimeException ignored) {
            // no sound on this device
        }
    }

    private void deliver(int type, RecognitionResult result) {
        mainHandler.post(() -> {
            OnRecognizeListener current = listener;
            if (current != null) {
                current.onRecognized(type, result);
            }
        });
    }

    private final class Session implements SpeechStream.Listener {
        final String from;
        final String to;
        final SpeechStream stream;
        final Microphone microphone;
        volatile boolean delivered;

        Session(String from, String to, boolean partial) {
            this.from = from;
            this.to = to;
            stream = new SpeechStream(this, false, partial);
            microphone = new Microphone(stream::write);
        }

        @Override
        public void onSentenceBegin(int index, long beginMs) {
        }

        @Override
        public void onPartialResult(int index, long timeMs, String text) {
            deliver(OnRecognizeListener.TYPE_PARTIAL_RESULT,
                    new RecognitionResult(0, "", text, Translator.translate(text, from, to)));
        }

        @Override
        public void onSentenceEnd(int index, long beginMs, long endMs, String text) {
            delivered = true;
            if (text == null) {
                deliver(OnRecognizeListener.TYPE_FINAL_RESULT,
                        new RecognitionResult(ERROR_RECOGNIZER, "recognizer unavailable", "", ""));
            } else if (text.isEmpty()) {
                deliver(OnRecognizeListener.TYPE_FINAL_RESULT,
                        new RecognitionResult(ERROR_NO_SPEECH, "no speech recognized", "", ""));
            } else {
                deliver(OnRecognizeListener.TYPE_FINAL_RESULT,
                        new RecognitionResult(0, "", text, Translator.translate(text, from, to)));
            }
        }

        @Override
        public void onFinished() {
            if (!delivered) {
                deliver(OnRecognizeListener.TYPE_FINAL_RESULT,
                        new RecognitionResult(ERROR_NO_SPEECH, "no speech recognized", "", ""));
            }
        }
    }
}
