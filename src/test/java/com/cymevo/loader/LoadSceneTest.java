/*
 * Drives a LoadScene by hand, apart from the normal launch, to check its phase stepping, its
 * closing, when it shows the root screen, and its key handling.
 */
package com.cymevo.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.cymevo.StreetGunfight.Game;
import com.cymevo.StreetGunfight.GameCase;
import com.engine.core.Engine;

import org.junit.Test;

public class LoadSceneTest extends GameCase {
    @Test
    public void phasesRunInOrderOnePerFrameThenCloseAndShowTheRoot() {
        loaded();
        Game.screen.setVisible(false);
        LoadScene loader = new LoadScene();
        Engine.nodes.add(loader);
        // A stale index shows that onEnter resets both index and phase to 0.
        loader.index = 5;
        loader.onEnter();
        assertEquals(0, loader.phase);
        assertEquals(0, loader.index);
        int[] phases = new int[4];
        for (int frame = 0; frame < 4; frame++) {
            loader.update();
            phases[frame] = loader.phase;
        }
        // Each update advances one phase; the fourth stays at 3 because the loader has closed.
        assertEquals("[1, 2, 3, 3]", java.util.Arrays.toString(phases));
        assertTrue(loader.isClosed());
        // Closing does not show the root; only onExit does.
        assertFalse(Game.screen.isVisible());
        loader.onExit();
        assertTrue(Game.screen.isVisible());
    }

    @Test
    public void backIsSwallowedOnKeyUpOtherKeysPass() {
        loaded();
        LoadScene loader = new LoadScene();
        // Back is consumed only on key up; other keys, and back on key down, are passed on.
        assertTrue(loader.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(loader.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
        assertFalse(loader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }
}
