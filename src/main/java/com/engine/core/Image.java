/*
 * Wraps a decoded Bitmap and reports its pixel size as floats; getBaseWidth gives the same value
 * as getWidth.
 */
package com.engine.core;

import android.graphics.Bitmap;

/**
 * 纹理图片
 */
public class Image {
    public final Bitmap bitmap;

    public Image(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public float getWidth() {
        return bitmap.getWidth();
    }

    public float getHeight() {
        return bitmap.getHeight();
    }

    public float getBaseWidth() {
        return bitmap.getWidth();
    }
}
