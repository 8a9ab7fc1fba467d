// Stand-in for the Alibaba Cloud NLS Android SDK (not served): a real-time transcription session
// that records from the microphone itself (android.media.AudioRecord, 16 kHz mono 16-bit, via
// debian.Microphone). Each recorded chunk goes to onVoiceData/onVoiceVolume on the recording
// thread and into the local recognition of SpeechTranscriber.
package com.alibaba.idst.util;

import debian.Microphone;
import debian.SpeechStream;

public class SpeechTranscriberWithRecorder extends SpeechTranscriber {
    private final Microphone microphone;

    SpeechTranscriberWithRecorder(SpeechTranscriberWithRecorderCallback callback) {
        super(callback);
        microphone = new Microphone((data, len) -> {
            callback.onVoiceData(data, len);
            callback.onVoiceVolume(SpeechStream.volume(data, len));
            sendAudio(data, len);
        });
    }

    @Override
    boolean startInput() {
        return microphone.start();
    }

    @Override
    void stopInput() {
        microphone.stop();
    }
}
