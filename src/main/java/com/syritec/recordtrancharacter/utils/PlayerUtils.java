package com.syritec.recordtrancharacter.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The one player the media screens share; a screen stops it when it goes away.
 */
public class PlayerUtils {
    private static PlayerUtils recordLogic;
    private MediaPlayer mediaPlayer;

    private PlayerUtils() {
    }

    public static synchronized PlayerUtils getRecordLogic() {
        if (recordLogic == null) {
            recordLogic = new PlayerUtils();
        }
        return recordLogic;
    }

    /**
     * Stops and releases whatever is playing; does nothing when nothing is.
     */
    public void StopRecord(Context context) {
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
