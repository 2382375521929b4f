/*
 * Vec2 subclass with a shared unit x-axis constant AXIS.
 */
package com.gamekit.base;

import com.engine.core.Vec2;

public class Vector extends Vec2 {
    public static final Vector AXIS = new Vector(1, 0);

    public Vector() {
    }

    public Vector(float x, float y) {
        super(x, y);
    }
}
