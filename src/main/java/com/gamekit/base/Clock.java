/*
 * Global frame clock: tick reads uptime once per frame, so now() stays fixed between ticks and
 * delta is the gap since the previous tick.
 */
package com.gamekit.base;

import android.os.SystemClock;

/**
 * 帧时间：每帧 tick 一次，计时器都按它计时
 */
public class Clock {
    static long now = SystemClock.uptimeMillis();
    static int delta;

    public static void tick() {
        long time = SystemClock.uptimeMillis();
        // Clamped so delta is never negative.
        delta = (int) Math.max(0, time - now);
        now = time;
    }

    public static long now() {
        return now;
    }

    /**
     * Milliseconds since the last frame.
     */
    public static int delta() {
        return delta;
    }
}
