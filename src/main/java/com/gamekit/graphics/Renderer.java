/*
 * Graphics subclass that adds drawing by a pixel origin and a blend switch. Every draw goes
 * through drawImage with the shared paint, so a blend mode set here stays on for all later draws
 * until it is changed.
 */
package com.gamekit.graphics;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.engine.core.Image;
import com.engine.render.Graphics;

public class Renderer extends Graphics {
    static final PorterDuffXfermode ADDITIVE = new PorterDuffXfermode(PorterDuff.Mode.ADD);

    public void drawAnchored(Image image, float x, float y, float anchorX, float anchorY,
                             float scaleX, float scaleY, float degrees, int argb) {
        drawImage(image, x, y, anchorX, anchorY, scaleX, scaleY, degrees, argb);
    }

    /**
     * Like drawImage, with the origin given in pixels of the image.
     */
    public void draw(Image image, float x, float y, float originX, float originY,
                     float scaleX, float scaleY, float degrees, int argb) {
        // The pixel origin becomes a fraction: origin 32 on a 64-pixel-wide image gives anchor
        // 0.5.
        drawImage(image, x, y, originX / image.getWidth(), originY / image.getHeight(), scaleX, scaleY, degrees, argb);
    }

    /**
     * 1 draws normally, 2 adds the colours to what is below.
     */
    public void setBlendMode(int mode) {
        // Any mode other than 2 clears the transfer mode back to normal drawing.
        paint.setXfermode(mode == 2 ? ADDITIVE : null);
    }
}
