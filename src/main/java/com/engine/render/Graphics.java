package com.engine.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.engine.core.Image;

/**
 * 在 Android Canvas 上绘制纹理
 */
public class Graphics {
    public Canvas canvas;

    protected final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /**
     * Draws the image with its anchor point (0..1 of its size) at x, y, scaled and turned by
     * degrees around that point; the alpha comes from argb.
     */
    public void drawImage(Image image, float x, float y, float anchorX, float anchorY,
                          float scaleX, float scaleY, float degrees, int argb) {
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(degrees);
        canvas.scale(scaleX, scaleY);
        paint.setAlpha(argb >>> 24);
        canvas.drawBitmap(image.bitmap, -anchorX * image.getWidth(), -anchorY * image.getHeight(), paint);
        canvas.restore();
    }

    public void setClip(int x, int y, int width, int height) {
        canvas.save();
        canvas.clipRect(x, y, x + width, y + height);
    }

    public void resetClip() {
        canvas.restore();
    }
}
