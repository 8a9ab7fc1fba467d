package com.branolio.login.view;

import android.content.Context;
import android.widget.ImageView;

import com.lcw.library.imagepicker.utils.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Picker thumbnails through Glide (also gives video frames), center-cropped into the cell.
 */
public class GlideLoader implements ImageLoader {
    private final Context mContext;

    public GlideLoader(Context context) {
        this.mContext = context.getApplicationContext();
    }

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(mContext)
                .load(imagePath)
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }
}
