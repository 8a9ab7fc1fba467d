package com.jalbedor.login.ui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Helpers of the login module's screens.
 */
public class AppLoginUtils {

    /**
     * Decodes a Base64 image (an avatar the server stores inline); null when it is not one.
     */
    public static Bitmap stringToBitmap(String string) {
        try {
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
