// Stand-in for the Alibaba Cloud NLS Android SDK (not served): a real-time transcription session
// fed with 16 kHz mono 16-bit PCM through sendAudio. Nothing is sent to Alibaba: the audio is cut
// into sentences at pauses and each sentence is recognised locally by Debian's
// pocketsphinx_continuous (US English; see debian.SpeechStream / debian.PocketSphinx). Results
// come as the SDK's JSON messages (header.name TranscriptionStarted, SentenceBegin,
// TranscriptionResultChanged, SentenceEnd with payload.result, TranscriptionCompleted), on the
// session's own thread, like the SDK's callbacks. One start/stop per session.
package com.alibaba.idst.util;

import com.google.gson.JsonObject;

import java.util.UUID;

import debian.SpeechStream;

public class SpeechTranscriber implements SpeechStream.Listener {
    private static final int STATUS_OK = 20000000;
    private static final int STATUS_FAILED = 40000000;

    private final SpeechTranscriberCallback callback;
    private final String taskId = UUID.randomUUID().toString().replace("-", "");
    private String token;
    private String appkey;
    private boolean intermediateResult;
    private boolean punctuationPrediction;
    private boolean inverseTextNormalization;
    private SpeechStream stream;
    private boolean closed;
    private volatile boolean failed;

    SpeechTranscriber(SpeechTranscriberCallback callback) {
        this.callback = callback;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void enableIntermediateResult(boolean enable) {
        intermediateResult = enable;
    }

    public void enablePunctuationPrediction(boolean enable) {
        punctuationPrediction = enable;
    }

    /** Accepted; the local recogniser already writes words, not digits. */
    public void enableInverseTextNormalization(boolean enable) {
        inverseTextNormalization = enable;
    }

    /** Opens the session; 0 on success, -1 if it was already started or the input failed. */
    public int start() {
        SpeechStream opened;
        synchronized (this) {
            if (stream != null) {
                return -1;
            }
            opened = new SpeechStream(this, true, intermediateResult);
            stream = opened;
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("session_id", taskId);
        String started = message("TranscriptionStarted", STATUS_OK, "Gateway:SUCCESS:Success.", payload);
        opened.post(() -> callback.onTranscriptionStarted(started, 0));
        if (!startInput()) {
            opened.post(() -> fail("Microphone:FAILED:cannot open the audio recorder."));
            return -1;
        }
        return 0;
    }

    /** Queues len bytes of 16 kHz mono 16-bit PCM; 0 if taken, -1 when no session is open. */
    public int sendAudio(byte[] data, int len) {
        SpeechStream open;
        synchronized (this) {
            open = closed ? null : stream;
        }
        if (open == null || failed) {
            return -1;
        }
        open.write(data, len);
        return 0;
    }

    /** Ends the session: pending audio is recognised, then TranscriptionCompleted and ChannelClosed. */
    public int stop() {
        SpeechStream open;
        synchronized (this) {
            if (stream == null || closed) {
                return -1;
            }
            closed = true;
            open = stream;
        }
        stopInput();
        open.finish();
        return 0;
    }

    /** Where a session gets its audio besides sendAudio; the recorder variant opens the microphone. */
    boolean startInput() {
        return true;
    }

    void stopInput() {
    }

    @Override
    public void onSentenceBegin(int index, long beginMs) {
        if (failed) {
            return;
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("index", index);
        payload.addProperty("time", beginMs);
        callback.onSentenceBegin(message("SentenceBegin", STATUS_OK, "Gateway:SUCCESS:Success.", payload), 0);
    }

    @Override
    public void onPartialResult(int index, long timeMs, String text) {
        if (failed) {
            return;
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("index", index);
        payload.addProperty("time", timeMs);
        payload.addProperty("result", text);
        callback.onTranscriptionResultChanged(
                message("TranscriptionResultChanged", STATUS_OK, "Gateway:SUCCESS:Success.", payload), 0);
    }

    @Override
    public void onSentenceEnd(int index, long beginMs, long endMs, String text) {
        if (failed) {
            return;
        }
        if (text == null) {
            fail("Recognizer:FAILED:pocketsphinx_continuous did not run.");
            return;
        }
        if (punctuationPrediction && !text.isEmpty()) {
            text = text + ".";
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("index", index);
        payload.addProperty("time", endMs);
        payload.addProperty("begin_time", beginMs);
        payload.addProperty("result", text);
        callback.onSentenceEnd(message("SentenceEnd", STATUS_OK, "Gateway:SUCCESS:Success.", payload), 0);
    }

    @Override
    public void onFinished() {
        if (!failed) {
            callback.onTranscriptionCompleted(
                    message("TranscriptionCompleted", STATUS_OK, "Gateway:SUCCESS:Success.", new JsonObject()), 0);
        }
        callback.onChannelClosed(message("ChannelClosed", STATUS_OK, "Gateway:SUCCESS:Success.", new JsonObject()), 0);
    }

    /** On the session thread: reports the failure and closes the session (then ChannelClosed). */
    private void fail(String statusText) {
        if (failed) {
            return;
        }
        failed = true;
        callback.onTaskFailed(message("TaskFailed", STATUS_FAILED, statusText, new JsonObject()), STATUS_FAILED);
        SpeechStream open;
        boolean wasOpen;
        synchronized (this) {
            wasOpen = !closed;
            closed = true;
            open = stream;
        }
        if (wasOpen) {
            stopInput();
        }
        open.finish();
    }

    private String message(String name, int status, String statusText, JsonObject payload) {
        JsonObject header = new JsonObject();
        header.addProperty("namespace", "SpeechTranscriber");
        header.addProperty("name", name);
        header.addProperty("status", status);
        header.addProperty("status_text", statusText);
        header.addProperty("message_id", UUID.randomUUID().toString().replace("-", ""));
        header.addProperty("task_id", taskId);
        JsonObject message = new JsonObject();
        message.add("header", header);
        message.add("payload", payload);
        return message.toString();
    }
}
