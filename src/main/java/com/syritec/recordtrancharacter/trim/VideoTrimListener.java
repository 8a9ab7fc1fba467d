/*
 * Callback contract for a trim run: start first, then either finish with the output file path or
 * cancel.
 */
package com.syritec.recordtrancharacter.trim;

public interface VideoTrimListener {
    void onStartTrim();

    void onFinishTrim(String outputPath);

    void onCancel();
}
