/*
 * Declares one teardown callback, onDestroy, that video trimmer view implementations provide.
 */
package com.syritec.recordtrancharacter.trim;

public interface IVideoTrimmerView {

    public void onDestroy();
}
