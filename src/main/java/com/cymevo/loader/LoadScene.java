/*
 * Loading screen that spreads startup work over successive update calls. It loads each script from
 * Game.scriptDir, then registers path pairs read from data/path.txt, then loads each texture named
 * in Game.textureNames, and finally closes itself. phase selects the stage and index is the
 * position inside that stage's array; index is reset to 0 whenever phase advances. A single update
 * call works on only one stage, and it stops early once that call's steps have used 400 ms of
 * thread time.
 */
package com.cymevo.loader;

import android.os.SystemClock;
import android.view.KeyEvent;

import com.engine.core.Engine;
import com.engine.texture.TextureManager;
import com.engine.view.RenderContext;
import com.engine.view.Screen;
import com.cymevo.StreetGunfight.Game;
import com.cymevo.StreetGunfight.GameStatus;
import com.cymevo.util.AssetIndex;
import com.cymevo.framework.base.GameNode;

/**
 * 打开游戏时的加载场景
 */
public class LoadScene extends Screen {
    /**
     * 需要加载的资源名数组
     */
    String resourceNames[];

    /**
     * Lines of data/path.txt taken two at a time: each even-indexed line and the line after it
     * form one pair handed to registerPath.
     */
    String pathPairs[];

    /**
     * Current loading stage: 0 scripts, 1 path pairs, 2 textures, 3 close; update moves it forward
     * by one when a stage's array is exhausted.
     */
    int phase;
    /**
     * Position in the current stage's array; for path pairs it counts pairs, not lines.
     */
    int index;
    /**
     * Child node shown by this screen, set through setScene; visibility and closed changes are
     * forwarded to it.
     */
    GameNode currentScene = null;
    /**
     * 加载资源消耗时间
     */
    long loadElapsedMs = 0;

    /**
     * 需要加载的脚本路径数组
     */
    String scriptPaths[];

    public LoadScene() {
        super("Loader");
        setSize(800.0f, 480.0f);
        // The three source arrays are filled once here, and update only walks them by index.
        scriptPaths = AssetIndex.listScripts(Game.scriptDir, Game.scriptSuffix);
        pathPairs = AssetIndex.readLines("data/path.txt");
        resourceNames = AssetIndex.listResources();

        setTouchEnabled(false);
    }

    @Override
    public void onInit() {

    }

    @Override
    public void draw(RenderContext context) {
        // The child is drawn on the first frame after more than 3000 ms of counted load time, and
        // only while the shared GameStatus.loadingDrawn flag is still false; once the flag is set,
        // later frames draw nothing from here.
        if (loadElapsedMs > 3000 && !GameStatus.loadingDrawn) {
            GameStatus.loadingDrawn = true;
            currentScene.draw(context);
        }
    }

    public void setScene(GameNode gameScene) {
        // The previous child is removed by id before the new one is added, so this method keeps
        // only one child of its own at a time.
        if (currentScene != null) {
            removeChild(currentScene.getId());
        }
        currentScene = gameScene;
        addChild(currentScene);
    }

    @Override
    public void update() {
        long elapsed = 0;
        long beginTimeMs;
        long stepMs;
        switch (phase) {
            case 0:// scripts
                // Each pass handles one item, times it and adds that time to the call's budget;
                // the loop ends when phase changes or the budget is used up.
                while (true) {
                    if (phase != 0) {// 脚本加载完毕退出
                        break;
                    }
                    beginTimeMs = SystemClock.currentThreadTimeMillis();// 本步开始时间

                    // A null or empty array, or reaching its end, moves on to the next stage with
                    // index reset for it.
                    if (scriptPaths == null || scriptPaths.length <= 0 || index >= scriptPaths.length) {// 脚本加载完
                        index = 0;
                        phase++;
                    } else {
                        // Paths containing "/_" are skipped but still counted: "ui/_common.lua" is
                        // passed over, while "ui/menu.lua" is loaded.
                        if (scriptPaths[index].lastIndexOf("/_") == -1) {
                            Engine.resources.loadScript(scriptPaths[index]);
                        }
                        index++;// 加载下一个脚本
                    }
                    stepMs = SystemClock.currentThreadTimeMillis() - beginTimeMs;
                    elapsed += stepMs;
                    // The budget is about 400 ms of thread CPU time per frame.
                    if (elapsed >= 400L) {// 超时退出
                        elapsed = elapsed % 400L;
                        break;
                    } else {// 增加本步的时间消耗
                        loadElapsedMs += stepMs;
                    }
                }
                break;
            case 1:// path pairs
                while (true) {
                    if (phase != 1) {// 路径登记完毕退出
                        break;
                    }
                    beginTimeMs = SystemClock.currentThreadTimeMillis();// 本步开始时间

                    if (pathPairs == null || pathPairs.length <= 0
                            || index >= pathPairs.length / 2) {// 路径登记迭代完成
                        index = 0;
                        phase++;
                    } else {
                        Engine.resources.registerPath(pathPairs[index * 2],
                                pathPairs[index * 2 + 1]);
                        index++;
                    }
                    stepMs = SystemClock.currentThreadTimeMillis() - beginTimeMs;
                    elapsed += stepMs;
                    if (elapsed >= 400L) {// 超时暂停
                        elapsed = elapsed % 400L;
                        break;
                    } else {// 增加本步的时间消耗
                        loadElapsedMs += stepMs;
                    }
                }
                break;
            case 2:// textures
                while (true) {
                    if (phase != 2) {// 纹理加载完毕退出
                        break;
                    }
                    beginTimeMs = SystemClock.currentThreadTimeMillis();// 本步开始时间

                    // Texture names come from the shared Game.textureNames array; if it is still
                    // null or empty here, this stage ends with no textures loaded.
                    if (Game.textureNames == null
                            || Game.textureNames.length <= 0
                            || index >= Game.textureNames.length) {// 纹理加载迭代完成
                        index = 0;
                        phase++;
                    } else {
                        TextureManager.getInstance().load(Game.textureNames[index]);
                        index++;
                    }
                    stepMs = SystemClock.currentThreadTimeMillis() - beginTimeMs;
                    elapsed += stepMs;
                    if (elapsed >= 400L) {// 超时暂停
                        elapsed = elapsed % 400L;
                        break;
                    } else {// 增加本步的时间消耗
                        loadElapsedMs += stepMs;
                    }
                }
                break;
            case 3:
                // This stage does no loading; it only closes the screen, and phase stays at 3
                // until onEnter resets it.
                setClosed(true);
                return;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onVisibilityChanged(boolean v) {
        // Forwarded only when a child has been set through setScene.
        if (currentScene != null) {
            currentScene.setVisible(v);
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onEvent(int code) {

    }

    @Override
    public void onClosedChanged(boolean v) {
        if (currentScene != null) {
            currentScene.setClosed(v);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onEnter() {
        // Entering the screen restarts loading from the first script.
        phase = index = 0;
    }

    @Override
    public void onExit() {
        // Leaving the loader makes the node found under the name "Root" visible.
        Engine.nodes.find("Root").setVisible(true);
    }

    @Override
    public boolean onTouchDown(int pointerId, float x, float y) {
        // All three touch handlers return true, so touches are reported as consumed while loading.
        return true;
    }

    @Override
    public boolean onTouchUp(int pointerId, float x, float y) {
        return true;
    }

    @Override
    public boolean onTouchMove(int pointerId, float x, float y) {
        return true;
    }
    /**
     * 关闭安卓键
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // Back key releases are reported as handled; any other key release, and every key press,
        // is reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }
}
