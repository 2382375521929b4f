/*
 * Scene-graph node with a unique id, children, visibility, a closed flag and a zOrder. update and
 * draw walk a sorted copy of the open children, lowest zOrder first, so later ones draw on top.
 * draw also skips invisible children, while update does not. offerTouch walks the same order
 * backwards, so the topmost open node gets a touch first.
 */
package com.engine.view;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 节点：子节点按 zOrder 更新与绘制，关闭的子节点不参与
 */
public class Node {
    static int nextId;

    /**
     * Ids start at 1 and count up across all nodes from the shared static counter; removeChild
     * matches on this id.
     */
    final int id = ++nextId;
    protected final ArrayList<Node> children = new ArrayList<>();
    protected boolean visible = true;
    protected boolean closed;
    protected boolean touchEnabled = true;
    protected float zOrder;
    protected float width, height;

    public int getId() {
        return id;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void addChild(Node child) {
        children.add(child);
    }

    public void removeChild(int childId) {
        // Removes every child with that id; an unknown id changes nothing.
        children.removeIf(child -> child.id == childId);
    }

    public float getZOrder() {
        return zOrder;
    }

    public void setZOrder(float zOrder) {
        this.zOrder = zOrder;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        onVisibilityChanged(visible);
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        // The hook runs on every call, even when the value does not change.
        this.closed = closed;
        onClosedChanged(closed);
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onClosedChanged(boolean closed) {
    }

    /**
     * The open nodes of the list, lowest zOrder first; equal ones keep their order.
     */
    public static <T extends Node> List<T> open(List<T> nodes) {
        // Builds a new list, so the caller's list keeps its order and can change while the result
        // is being iterated.
        ArrayList<T> open = new ArrayList<>();
        for (T node : nodes) {
            if (!node.closed) {
                open.add(node);
            }
        }
        // List.sort is stable, so nodes with equal zOrder keep their insertion order; zOrders 2,
        // 0, 2 become 0 followed by the two 2s in their first order.
        open.sort((a, b) -> Float.compare(a.zOrder, b.zOrder));
        return open;
    }

    /**
     * Offers a touch (0 down, 1 up, 2 move) to the open nodes, top one first, until one takes it.
     */
    public static boolean offerTouch(List<? extends Node> nodes, int touchEvent, int pointerId, float x, float y) {
        List<? extends Node> open = open(nodes);
        // Goes from the highest zOrder down: with zOrders 0 and 5, the node at 5 is asked first,
        // and the first true ends the search.
        for (int i = open.size() - 1; i >= 0; i--) {
            Node node = open.get(i);
            // Any event code other than 0 or 1 is treated as a move.
            boolean taken = touchEvent == 0 ? node.onTouchDown(pointerId, x, y)
                    : touchEvent == 1 ? node.onTouchUp(pointerId, x, y)
                    : node.onTouchMove(pointerId, x, y);
            if (taken) {
                return true;
            }
        }
        return false;
    }

    public void update() {
        for (Node child : open(children)) {
            child.update();
        }
    }

    public void draw(RenderContext context) {
        for (Node child : open(children)) {
            // Invisible children are still updated but not drawn; closed ones are neither updated
            // nor drawn.
            if (child.visible) {
                child.draw(context);
            }
        }
    }

    public boolean onTouchDown(int pointerId, float x, float y) {
        return false;
    }

    public boolean onTouchUp(int pointerId, float x, float y) {
        return false;
    }

    public boolean onTouchMove(int pointerId, float x, float y) {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }
}
