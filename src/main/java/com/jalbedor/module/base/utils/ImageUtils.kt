package com.jalbedor.module.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import java.io.File

object ImageUtils {
    /**
     * Writes the bitmap to [file] as PNG and asks the media scanner to add it to the gallery.
     * Returns false when there is no bitmap or it could not be written.
     */
    fun saveImageToGallery(context: Context, bitmap: Bitmap?, file: File): Boolean {
        if (bitmap == null) return false
        val saved = com.blankj.utilcode.util.ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)
        if (saved) {
            MediaScannerConnection.scanFile(context.applicationContext, arrayOf(file.absolutePath), arrayOf("image/png"), null)
        }
        return saved
    }
}
