/*
 * Base UI layer that holds a renderer, a parent and a box with anchor. configure only stores those
 * values, and every other method is an empty default that a subclass can override.
 */
package com.cymevo.common.ui;

import com.gamekit.graphics.Renderer;

/**
 * 界面层：update 推进一帧，draw 用 renderer 绘制，触摸与拖动由子类接管
 */
public abstract class Layer {
    public Renderer renderer;

    protected Layer parent;
    protected float width, height, x, y, anchorX, anchorY;

    public void configure(Layer parent, float width, float height, float x, float y, float anchorX, float anchorY) {
        this.parent = parent;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public void update() {
    }

    public void draw() {
    }

    /**
     * Each touch handler returns false by default, which reports the touch as not handled.
     */
    public boolean touchDown(int pointer, float x, float y) {
        return false;
    }

    public boolean touchUp(int pointer, float x, float y) {
        return false;
    }

    public boolean touchDragged(int pointer, float x, float y) {
        return false;
    }

    public void dragTo(float dX, float dY) {
    }
}
