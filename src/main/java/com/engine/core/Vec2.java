package com.engine.core;

/**
 * 二维向量
 */
public class Vec2 {
    public float x, y;

    public Vec2() {
    }

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vec2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vec2 set(Vec2 v) {
        return set(v.x, v.y);
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float length() {
        return (float) Math.hypot(x, y);
    }

    /**
     * Points the vector at the angle in degrees with the given length.
     */
    public Vec2 setPolar(float degrees, float length) {
        double radians = Math.toRadians(degrees);
        return set((float) (Math.cos(radians) * length), (float) (Math.sin(radians) * length));
    }

    /**
     * Keeps the direction and sets the length; a zero vector points along x.
     */
    public Vec2 setSpeed(float length) {
        float current = length();
        return current == 0 ? set(length, 0) : set(x / current * length, y / current * length);
    }
}
