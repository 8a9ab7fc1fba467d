package com.jalbedor.login.ui.interFace;

/**
 * Hook the host app hands to the login module for playing a reward video.
 */
public interface SlVideoSDKInterface {

    void openSlVideo();
}
