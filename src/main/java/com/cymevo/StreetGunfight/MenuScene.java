/*
 * Shows a menu with nothing to load or release. It reopens itself on activate, draws the menu
 * image from the top-left corner, and on any touch release pushes the battle scene.
 */
package com.cymevo.StreetGunfight;

import com.engine.view.RenderContext;
import com.cymevo.scene.Scene;

/**
 * 主菜单：点一下开始游戏
 */
public class MenuScene extends Scene {
    @Override
    public void load() {
    }

    @Override
    public void unload() {
    }

    @Override
    public void activate() {
        setClosed(false);
    }

    @Override
    public void deactivate() {
    }

    @Override
    public boolean handleTouch(int pointerId, int touchEvent, float x, float y) {
        // Code 1 is a release, so a press or drag alone does not start the game.
        if (touchEvent == 1) {
            pushScene(ScreenIds.GAME);
        }
        // Returns true for every touch, whatever its code.
        return true;
    }

    @Override
    public void draw(RenderContext context) {
        context.drawImage(Game.image("menu"), 0, 0, 0, 0, 1, 1, 0, -1);
    }
}
