package com.syritec.recordtrancharacter.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The one player the media screens share; a screen stops it when it goes away.
 */
public class PlayerUtils {
    private static PlayerUtils instance;
    private MediaPlayer mediaPlayer;

    private PlayerUtils() {
    }

    public static synchronized PlayerUtils getInstance() {
        if (instance == null) {
            instance = new PlayerUtils();
        }
        return instance;
    }

    /**
     * Stops and releases whatever is playing; does nothing when nothing is.
     */
    public void stopPlaying(Context context) {
        if (mediaPlayer == null) {
            return;
        }
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }
}
