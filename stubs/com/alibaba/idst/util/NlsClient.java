// Stand-in for the Alibaba Cloud NLS Android SDK (not served): creates transcription sessions.
// Nothing is sent to Alibaba; recognition runs locally (see SpeechTranscriber).
package com.alibaba.idst.util;

public class NlsClient {

    public NlsClient() {
    }

    public SpeechTranscriber createTranscriberRequest(SpeechTranscriberCallback callback) {
        return new SpeechTranscriber(callback);
    }

    public SpeechTranscriberWithRecorder createTranscriberWithRecorder(
            SpeechTranscriberWithRecorderCallback callback) {
        return new SpeechTranscriberWithRecorder(callback);
    }
}
