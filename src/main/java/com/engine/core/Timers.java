/*
 * Table of timers addressed by the integer ids that create hands out. start records Clock.now()
 * and a duration, and every query compares the elapsed frame time against that duration. Time only
 * moves when Clock.tick runs, so a timer read twice in one frame gives the same answer.
 */
package com.engine.core;

import com.gamekit.base.Clock;

import java.util.Arrays;

/**
 * 计时器表：按编号计时，时间取自 Clock 的帧时间
 */
public class Timers {
    long[] startTimes = new long[16];
    int[] durations = new int[16];
    boolean[] started = new boolean[16];
    int count;

    public int create() {
        // When the table is full, all three arrays double together so every id stays valid in
        // each; 16 slots grow to 32 on the seventeenth create.
        if (count == started.length) {
            startTimes = Arrays.copyOf(startTimes, count * 2);
            durations = Arrays.copyOf(durations, count * 2);
            started = Arrays.copyOf(started, count * 2);
        }
        return count++;
    }

    public void start(int id, int ms) {
        startTimes[id] = Clock.now();
        durations[id] = ms;
        started[id] = true;
    }

    public boolean isRunning(int id) {
        return started[id] && elapsed(id) < durations[id];
    }

    public boolean isDone(int id) {
        return started[id] && elapsed(id) >= durations[id];
    }

    public boolean isFinished(int id) {
        return isDone(id);
    }

    public void clear(int id) {
        started[id] = false;
    }

    public void reset(int id) {
        clear(id);
    }

    /**
     * Milliseconds since the start, or 0 for a timer that is not started.
     */
    public int elapsed(int id) {
        // Example: a timer started at 1000 ms and read at 1250 gives 250. An unstarted timer gives
        // 0, so its overtime is 0 as well.
        return started[id] ? (int) (Clock.now() - startTimes[id]) : 0;
    }

    /**
     * How far the timer has run, from 0 to 1.
     */
    public float progress(int id) {
        // A zero duration counts as complete once started, which avoids dividing by zero.
        // Otherwise 250 of 1000 ms gives 0.25, capped at 1.
        if (durations[id] <= 0) {
            return started[id] ? 1 : 0;
        }
        return Math.min(1f, (float) elapsed(id) / durations[id]);
    }

    public float fraction(int id) {
        return progress(id);
    }

    /**
     * Milliseconds past the end, 0 while running.
     */
    public int overtime(int id) {
        return Math.max(0, elapsed(id) - durations[id]);
    }
}
