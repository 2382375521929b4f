/*
 * Alignment constants; LEFT and TOP share the value 0.
 */
package com.engine.view;

public class Align {
    public static final int LEFT = 0;
    public static final int TOP = 0;
}
