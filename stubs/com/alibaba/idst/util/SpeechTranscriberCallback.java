// Stand-in for the Alibaba Cloud NLS Android SDK (not served): callbacks of a real-time
// transcription session. Each message is the SDK's JSON text ({"header":{...},"payload":{...}});
// the int is the status code (0 for normal events).
package com.alibaba.idst.util;

public interface SpeechTranscriberCallback {
    void onTranscriptionStarted(String msg, int code);

    void onTaskFailed(String msg, int code);

    void onTranscriptionResultChanged(String msg, int code);

    void onSentenceBegin(String msg, int code);

    void onSentenceEnd(String msg, int code);

    void onTranscriptionCompleted(String msg, int code);

    void onChannelClosed(String msg, int code);
}
