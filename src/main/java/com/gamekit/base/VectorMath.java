package com.gamekit.base;

import com.engine.core.Vec2;

public class VectorMath {
    /**
     * The angle in degrees, 0 to 360, turned from a to b.
     */
    public static float angle(Vec2 a, Vec2 b) {
        float degrees = (float) Math.toDegrees(Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x));
        return degrees < 0 ? degrees + 360 : degrees;
    }
}
