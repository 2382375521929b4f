/*
 * Holds a sprite's placement. Each transform builds its own position Vec2, and the other fields
 * are plain values that callers set directly.
 */
package com.gamekit.geom;

import com.engine.core.Vec2;

/**
 * Position, anchor (0..1), scale and rotation in degrees of a sprite.
 */
public class Transform {
    public final Vec2 position;
    public float anchorX, anchorY;
    public float scaleX, scaleY;
    public float rotation;

    public Transform(float x, float y, float anchorX, float anchorY, float scaleX, float scaleY, float rotation) {
        this.position = new Vec2(x, y);
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
    }
}
