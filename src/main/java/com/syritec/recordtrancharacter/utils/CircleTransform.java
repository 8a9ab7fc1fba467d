/*
 * Picasso transformation that runs each loaded bitmap through UtilHelper.zoom at 50 by 50, then
 * UtilHelper.circleBitmap, and recycles the source once both helpers have read it.
 */
package com.syritec.recordtrancharacter.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation {


    public CircleTransform() {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap bitmap = UtilHelper.zoom(source, 50.0F, 50.0F);
        Bitmap target = UtilHelper.circleBitmap(bitmap);
        source.recycle();
        return target;
    }

    @Override
    public String key() {
        return "";
    }
}
