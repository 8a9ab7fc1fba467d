// Stand-in for the Baidu speech translation SDK (not served): session settings. The app id and
// key are kept but never sent anywhere (recognition and translation run locally).
package com.baidu.translate.asr;

public class TransAsrConfig {
    private final String appId;
    private final String secretKey;
    private boolean partialCallbackEnabled;
    private boolean autoPlayTts;
    private int ttsEnglishType;
    private int recognizeStartAudioRes;

    public TransAsrConfig(String appId, String secretKey) {
        this.appId = appId;
        this.secretKey = secretKey;
    }

    /** Whether intermediate results (TYPE_PARTIAL_RESULT) are delivered while recording. */
    public void setPartialCallbackEnabled(boolean enabled) {
        partialCallbackEnabled = enabled;
    }

    /** Accepted; the stand-in does not speak the translation. */
    public void setAutoPlayTts(boolean autoPlay) {
        autoPlayTts = autoPlay;
    }

    /** Accepted; the stand-in does not speak the translation. */
    public void setTtsEnglishType(int type) {
        ttsEnglishType = type;
    }

    /** Raw sound resource played when recognition starts (0 for none). */
    public void setRecognizeStartAudioRes(int resId) {
        recognizeStartAudioRes = resId;
    }

    boolean isPartialCallbackEnabled() {
        return partialCallbackEnabled;
    }

    int getRecognizeStartAudioRes() {
        return recognizeStartAudioRes;
    }
}
