package com.syritec.recordtrancharacter.utils;

/**
 * The access token of the speech transcription service. The transcription screens fetch it on a
 * worker thread when they open and keep it in {@link #token}; they start no session while it is
 * empty.
 */
public class CreateToken {
    /**
     * The access token issued for this app in the speech service's console (placeholder).
     */
    private static final String ACCESS_TOKEN = "YOUR_NLS_TOKEN";

    /**
     * The token in use, "" until one has been fetched.
     */
    public static volatile String token = "";

    /**
     * Returns the app's configured token; this class does not sign in to the service itself.
     */
    public static String getToken() {
        return ACCESS_TOKEN;
    }
}
