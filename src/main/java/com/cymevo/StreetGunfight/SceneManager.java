/*
 * Creates scenes on first request and caches them by id, so each id has one scene, loaded and
 * added under the root once. Any id other than GAME gets a MenuScene.
 */
package com.cymevo.StreetGunfight;

import com.cymevo.StreetGunfight.game.GameScene;
import com.cymevo.scene.Scene;

import java.util.HashMap;

/**
 * 场景管理：首次使用时创建并加载场景，挂在根画面下
 */
public class SceneManager {
    final HashMap<Integer, Scene> scenes = new HashMap<>();

    public Scene getScene(int sceneId) {
        Scene scene = scenes.get(sceneId);
        if (scene == null) {
            scene = sceneId == ScreenIds.GAME ? new GameScene() : new MenuScene();
            scene.load();
            // Needs Game.screen to be set, which Game.start does first.
            Game.screen.addChild(scene);
            scenes.put(sceneId, scene);
        }
        return scene;
    }
}
