package com.engine.core;

import java.util.Random;

public class Randoms {
    static final Random random = new Random();

    /**
     * A whole number from min to max, both included.
     */
    public static int between(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
