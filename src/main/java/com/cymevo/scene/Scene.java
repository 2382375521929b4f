/*
 * Abstract base for 800×480 game scenes that stack on each other. A scene opens another by id from
 * Game.sceneManager, records itself as that scene's parentScene, and places it one z-level above
 * itself. Subclasses supply load, unload, activate, deactivate and handleTouch, and all three
 * touch callbacks funnel into handleTouch. A scene flagged with pendingRelease is unloaded just
 * before it is shown again.
 */
package com.cymevo.scene;

import com.engine.view.Align;
import com.cymevo.StreetGunfight.Game;
import com.cymevo.framework.base.GameNode;

/**
 * 场景基类
 */
public abstract class Scene extends GameNode {



    /**
     * 接管输入事件，使上层的场景接收不到输入事件
     */
    public boolean consumeInput;

    /**
     * 《上游》场景，push、replace或show方法会记录场景的上游场景
     */
    public Scene parentScene;

    /**
     * 准备删除，下一次使用此场景前，需要调用unload方法
     */
    public boolean pendingRelease;


    public Scene() {
        consumeInput = false;
        parentScene = null;
        pendingRelease = false;

        init(null, 800.0f, 480.0f, 0.0f, 0.0f, 0.0f, 0.0f);

        // After init, consumeInput ends up true, so by default a scene reports every touch as
        // consumed whatever handleTouch returns.
        consumeInput = true;
        setAlignX(Align.LEFT);
        setAlignY(Align.TOP);
        setTouchEnabled(false);
    }

    public abstract void load();

    public abstract void unload();

    /**
     * 激活场景
     */
    public abstract void activate();

    /**
     * 停用场景
     */
    public abstract void deactivate();

    /**
     * 若有删除标记，则清除标记并卸载场景
     */
    public void releasePending() {
        // The flag is cleared before unload runs; a scene without the flag is left loaded.
        if (this.pendingRelease) {
            this.pendingRelease = false;
            unload();
        }
    }

    /**
     * 离开场景时调用
     */
    public void leave() {
        // Unlike enter, leave does not reactivate parentScene.
        deactivate();
        setClosed(true);
    }

    /**
     * 停用本场景并重新激活上游场景
     */
    public void enter() {
        deactivate();
        setClosed(true);

        if (parentScene != null) {
            parentScene.activate();
        }
    }

    /**
     * 普通按压屏幕
     *
     * @param pointerId  由于多指触控的存在，防止其他手指触屏时，事件被覆盖
     * @param touchEvent 0对应onTouchDown，1对应onTouchUp，2对应onTouchMove
     * @param x          点击的X坐标
     * @param y          点击的Y坐标
     * @return false表示不消耗事件，true表示消耗
     */
    public abstract boolean handleTouch(int pointerId, int touchEvent, float x, float y);

    @Override
    public boolean onTouchMove(int pointerId, float x, float y) {
        boolean ret = handleTouch(pointerId, 2, x, y);
        // handleTouch always runs first; consumeInput only overrides its return value.
        if (consumeInput) {
            return true;
        }
        return ret;
    }

    @Override
    public boolean onTouchDown(int pointerId, float x, float y) {
        boolean ret = handleTouch(pointerId, 0, x, y);
        if (consumeInput) {
            return true;
        }
        return ret;
    }

    @Override
    public boolean onTouchUp(int pointerId, float x, float y) {
        boolean ret = handleTouch(pointerId, 1, x, y);
        if (consumeInput) {
            return true;
        }
        return ret;
    }

    /**
     * push一个新的场景，当前的场景会被保留
     *
     * @param sceneId
     */
    public void pushScene(int sceneId) {
        // pushScene deactivates and closes this scene, replaceScene only deactivates it, and
        // showScene leaves it active; all three prepare the new scene the same way.
        Scene newScene = Game.sceneManager.getScene(sceneId);
        this.deactivate();
        this.setClosed(true);
        newScene.releasePending();
        newScene.parentScene = this;
        // For example, a scene at z-order 2.0 opens the new one at 3.0, so the new scene is drawn
        // above it.
        newScene.setZOrder(getZOrder() + 1.0f);
        newScene.setVisible(true);
        newScene.activate();
    }

    /**
     * 停用当前场景并显示新的场景
     *
     * @param sceneId
     */
    public void replaceScene(int sceneId) {
        Scene newScene = Game.sceneManager.getScene(sceneId);
        this.deactivate();
        newScene.releasePending();
        newScene.parentScene = this;
        newScene.setZOrder(getZOrder() + 1.0f);
        newScene.setVisible(true);
        newScene.activate();
    }

    public void showScene(int sceneId) {
        Scene scene = Game.sceneManager.getScene(sceneId);
        scene.releasePending();
        scene.parentScene = this;
        scene.setZOrder(getZOrder() + 1.0f);
        scene.setVisible(true);
        scene.activate();
    }
}
