// Stand-in for the Alibaba Cloud NLS Android SDK (not served): callbacks of a transcription
// session that records from the microphone itself; adds the recorded audio and its volume.
package com.alibaba.idst.util;

public interface SpeechTranscriberWithRecorderCallback extends SpeechTranscriberCallback {
    /** A chunk of recorded 16 kHz mono 16-bit PCM, on the recording thread. */
    void onVoiceData(byte[] data, int len);

    /** Loudness of the latest chunk, 0..100, on the recording thread. */
    void onVoiceVolume(int volume);
}
