/*
 * Sets up and roots the whole game. start() wires the engine context, saved data, sounds and
 * texture list. It then adds the hidden root Game screen and a loading screen to Engine.nodes and
 * gives the activity a GameView that steps and draws them. The root's first change to visible
 * opens the menu through the shared SceneManager. Touches that reach the root go on to its child
 * scenes as code 0 for down, 1 for up and 2 for move.
 */
package com.cymevo.StreetGunfight;

import android.app.Activity;

import com.engine.core.Engine;
import com.engine.core.Image;
import com.engine.view.Node;
import com.engine.view.RenderContext;
import com.engine.view.Screen;
import com.cymevo.StreetGunfight.aim.GunfightScene;
import com.cymevo.StreetGunfight.config.GameData;
import com.cymevo.StreetGunfight.game.GameScene;
import com.cymevo.StreetGunfight.game.Sound;
import com.cymevo.framework.base.GameNode;
import com.cymevo.loader.LoadScene;
import com.cymevo.util.AssetIndex;

/**
 * 根画面：场景都挂在它下面。加载完成后才显示，首次显示时打开主菜单。
 */
public class Game extends Screen {
    public static Game screen;
    public static SceneManager sceneManager;
    public static GameScene battle;
    public static GunfightScene gunfight;
    public static final Sound sound = new Sound();

    /**
     * 加载场景读入的脚本：目录与后缀
     */
    public static final String scriptDir = "data";
    public static final String scriptSuffix = ".txt";

    /**
     * 加载场景载入的纹理名
     */
    public static String[] textureNames;

    /**
     * Makes the menu open only the first time the root becomes visible; later visibility changes
     * do nothing here.
     */
    boolean menuOpened = false;

    Game() {
        super("Root");
        setSize(800, 480);
        // Starts hidden, so GameView draws nothing of the root or its scenes until it is made
        // visible.
        visible = false;
    }

    public static Image image(String name) {
        return Engine.images.get(name);
    }

    /**
     * Starts the game in the activity: the root screen, the loader above it, and the view.
     */
    public static void start(Activity activity) {
        Engine.context = activity;
        // Engine.nodes is static, so clearing it drops any screens left from an earlier start in
        // the same process.
        Engine.nodes.clear();
        GameData.load();
        Sound.init(activity);
        textureNames = AssetIndex.listResources();
        // screen must be set before any getScene call, because SceneManager adds each new scene
        // under Game.screen.
        screen = new Game();
        sceneManager = new SceneManager();
        Engine.nodes.add(screen);

        LoadScene loader = new LoadScene();
        Engine.resources.registerPath("loading", "image/loading.png");
        final Image picture = Engine.images.load("loading");
        loader.setScene(new GameNode() {
            @Override
            public void draw(RenderContext context) {
                context.drawImage(picture, 0, 0, 0, 0, 1, 1, 0, -1);
            }
        });
        Engine.nodes.add(loader);

        activity.setContentView(new GameView(activity));
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible && !menuOpened) {
            menuOpened = true;
            sceneManager.getScene(ScreenIds.MENU).activate();
        }
    }

    @Override
    public boolean onTouchDown(int pointerId, float x, float y) {
        return Node.offerTouch(children, 0, pointerId, x, y);
    }

    @Override
    public boolean onTouchUp(int pointerId, float x, float y) {
        return Node.offerTouch(children, 1, pointerId, x, y);
    }

    @Override
    public boolean onTouchMove(int pointerId, float x, float y) {
        return Node.offerTouch(children, 2, pointerId, x, y);
    }
}
