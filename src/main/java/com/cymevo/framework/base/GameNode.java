/*
 * Node with a position, anchor and alignment. init attaches it to a given parent and sets its size
 * through Node.setSize.
 */
package com.cymevo.framework.base;

import com.engine.view.Node;

/**
 * 游戏节点：带位置、锚点与对齐方式的节点
 */
public class GameNode extends Node {
    protected float x, y, anchorX, anchorY;
    protected int alignX, alignY;

    /**
     * A null parent leaves the node unattached. Calling init twice with the same parent adds it to
     * that parent's children twice.
     */
    public void init(GameNode parent, float width, float height, float x, float y, float anchorX, float anchorY) {
        if (parent != null) {
            parent.addChild(this);
        }
        setSize(width, height);
        this.x = x;
        this.y = y;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public void setAlignX(int alignX) {
        this.alignX = alignX;
    }

    public void setAlignY(int alignY) {
        this.alignY = alignY;
    }
}
