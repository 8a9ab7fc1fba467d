// Stand-in for the lcw ImagePicker library (not served): loads a picture or video thumbnail into
// a cell of the picker grid.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);
}
