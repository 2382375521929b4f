/*
 * Gives the scene ids for SceneManager.getScene: GAME builds the battle scene and MENU the menu.
 */
package com.cymevo.StreetGunfight;

public class ScreenIds {
    public static final int MENU = 0;
    public static final int GAME = 1;
}
