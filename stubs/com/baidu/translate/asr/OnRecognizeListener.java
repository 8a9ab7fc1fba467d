// Stand-in for the Baidu speech translation SDK (not served): receives recognition results.
package com.baidu.translate.asr;

import com.baidu.translate.asr.data.RecognitionResult;

public interface OnRecognizeListener {
    int TYPE_FINAL_RESULT = 0;
    int TYPE_PARTIAL_RESULT = 1;

    /** On the main thread; resultType is TYPE_PARTIAL_RESULT or TYPE_FINAL_RESULT. */
    void onRecognized(int resultType, RecognitionResult result);
}
