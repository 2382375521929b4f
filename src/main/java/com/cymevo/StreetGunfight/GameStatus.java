/*
 * Holds a flag, shared across classes, that the loading picture was drawn once.
 */
package com.cymevo.StreetGunfight;

public class GameStatus {
    /**
     * 加载画面已画过一次
     */
    public static boolean loadingDrawn = false;
}
