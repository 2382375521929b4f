/*
 * Runs the game loop on the main thread. run() is posted when the view attaches; it steps every
 * screen in Engine.nodes, asks for a redraw and reposts itself until detach. Drawing and touches
 * are scaled between the view's pixels and an 800x480 game area, so game code works in those
 * coordinates. MainActivity passes keys in through offerKey.
 */
package com.cymevo.StreetGunfight;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.engine.core.Engine;
import com.engine.view.Node;
import com.engine.view.RenderContext;
import com.engine.view.Screen;
import com.gamekit.base.Clock;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏视图：每 16 ms 推进一帧并重画；画布与触摸都按 800x480 的游戏区缩放
 */
public class GameView extends View implements Runnable {
    /**
     * The delay counts from the end of each frame's work, so each frame takes the time of step()
     * and invalidate() plus 16 ms.
     */
    static final int FRAME_MS = 16;

    final RenderContext context = new RenderContext();
    final Handler handler = new Handler(Looper.getMainLooper());

    public GameView(Context context) {
        super(context);
        setFocusable(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, run() would keep reposting itself after the view is gone.
        handler.removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void run() {
        step();
        invalidate();
        handler.postDelayed(this, FRAME_MS);
    }

    /**
     * One frame: a screen that has closed gets onExit and is dropped; the others run, and a
     * screen's first run starts with onInit and onEnter.
     */
    static void step() {
        Clock.tick();
        // Walks a copy because closed screens are removed from Engine.nodes inside the loop.
        for (Screen screen : new ArrayList<>(Engine.nodes)) {
            if (screen.isClosed()) {
                Engine.nodes.remove(screen);
                screen.onExit();
            } else {
                // started makes onInit and onEnter run once, on the same frame as the screen's
                // first update.
                if (!screen.started) {
                    screen.started = true;
                    screen.onInit();
                    screen.onEnter();
                }
                screen.update();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xff3a3f44);
        canvas.save();
        // For example, on a 1600x960 view the scale is 2, so a node drawn at (400,240) lands at
        // the view's centre.
        canvas.scale(getWidth() / 800f, getHeight() / 480f);
        context.canvas = canvas;
        for (Screen screen : Node.open(Engine.nodes)) {
            if (screen.isVisible()) {
                screen.draw(context);
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                offer(0, event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                offer(1, event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE:
                // A move event carries every pointer, so each one is offered as a move.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    offer(2, event, i);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel counts as an up for every pointer, so no screen keeps a held touch such
                // as GameScene's fire button.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    offer(1, event, i);
                }
                break;
        }
        // Claims every event so that Android keeps sending the rest of the gesture to this view.
        return true;
    }

    void offer(int touchEvent, MotionEvent event, int index) {
        // For example, on a 1600x960 view a touch at (800,480) becomes (400,240).
        Node.offerTouch(Engine.nodes, touchEvent, event.getPointerId(index),
                event.getX(index) * 800f / getWidth(), event.getY(index) * 480f / getHeight());
    }

    /**
     * Offers a key to the running screens, top one first, until one takes it.
     */
    static boolean offerKey(boolean down, int keyCode, KeyEvent event) {
        List<Screen> open = Node.open(Engine.nodes);
        // Goes from the end of the list, so the screen added last gets the key first.
        for (int i = open.size() - 1; i >= 0; i--) {
            Screen screen = open.get(i);
            if (down ? screen.onKeyDown(keyCode, event) : screen.onKeyUp(keyCode, event)) {
                return true;
            }
        }
        return false;
    }
}
