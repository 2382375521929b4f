/*
 * Top-level named node kept in Engine.nodes, with empty lifecycle hooks for subclasses. setSize
 * also keeps centerX and centerY at half the size, so 800 by 480 gives 400, 240.
 */
package com.engine.view;

/**
 * 画面：Engine.nodes 中运行的顶层节点
 */
public class Screen extends Node {
    public final String name;

    public float centerX, centerY;

    /**
     * onInit 与 onEnter 已在首次运行时调用
     */
    public boolean started;

    public Screen(String name) {
        this.name = name;
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        centerX = width / 2;
        centerY = height / 2;
    }

    public void onInit() {
    }

    public void onEnter() {
    }

    public void onExit() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onEvent(int code) {
    }
}
