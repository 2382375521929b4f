/*
 * Checks two engine parts on their own: a timer driven by frame time from Clock, and a Node
 * drawing its children. Frames are simulated by advancing Robolectric's system clock and then
 * calling Clock.tick, so Clock.delta equals the time advanced.
 */
package com.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cymevo.StreetGunfight.GameCase;
import com.engine.core.Engine;
import com.engine.core.Timers;
import com.engine.view.Node;
import com.engine.view.RenderContext;
import com.gamekit.base.Clock;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class EngineTest extends GameCase {
    static void frameAfter(long ms) {
        // Advancing first, then ticking, gives a frame whose delta equals ms, as the 50 ms check
        // shows.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
        Clock.tick();
    }

    @Test
    public void aTimerRunsOnFrameTime() {
        Timers timers = Engine.timers;
        int id = timers.create();
        // A tick before starting sets the frame the 100 ms timer counts from.
        Clock.tick();
        timers.start(id, 100);
        frameAfter(50);
        assertEquals(50, Clock.delta());
        assertTrue(timers.isRunning(id));
        // Halfway at 50 ms gives progress 0.5. At 110 ms the timer is done, progress is held at 1
        // and overtime is 110 - 100 = 10; clear then resets done.
        assertEquals(0.5f, timers.progress(id), 0.001f);
        frameAfter(60);
        assertFalse(timers.isRunning(id));
        assertTrue(timers.isDone(id));
        assertEquals(1f, timers.progress(id), 0);
        assertEquals(10, timers.overtime(id));
        timers.clear(id);
        assertFalse(timers.isDone(id));
    }

    @Test
    public void aNodeDrawsItsOpenChildrenInZOrder() {
        final List<String> drawn = new ArrayList<>();
        Node parent = new Node();
        String[] names = {"top", "bottom", "closed", "middle", "hidden"};
        // Closed and hidden children are skipped, and the other three draw from lowest z up:
        // bottom 1, middle 2, top 3.
        float[] zOrders = {3, 1, 0, 2, 0};
        for (int i = 0; i < names.length; i++) {
            final String name = names[i];
            Node child = new Node() {
                @Override
                public void draw(RenderContext context) {
                    drawn.add(name);
                }
            };
            child.setZOrder(zOrders[i]);
            parent.addChild(child);
            // Set after addChild, so the skip depends on the flags at draw time.
            child.setClosed(name.equals("closed"));
            child.setVisible(!name.equals("hidden"));
        }
        parent.draw(new RenderContext());
        assertEquals("[bottom, middle, top]", drawn.toString());
    }
}
