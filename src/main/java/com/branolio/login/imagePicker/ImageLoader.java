package com.branolio.login.imagePicker;

import android.widget.ImageView;

/**
 * Loads a thumbnail of a picked image or video into a grid cell of the picker.
 */
public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);
}
