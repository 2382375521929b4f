/*
 * Checks how scenes from Game.sceneManager link and switch during a round. pushScene closes the
 * caller and records it as parent, and showScene opens a scene over a caller that stays active.
 * replaceScene stops play but keeps the caller open, and a pending release unloads a scene once
 * when it is reused. GameData.playing and isClosed on the menu and game scenes show the effect of
 * each call.
 */
package com.cymevo.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cymevo.StreetGunfight.Game;
import com.cymevo.StreetGunfight.GameCase;
import com.cymevo.StreetGunfight.ScreenIds;
import com.cymevo.StreetGunfight.aim.GunfightScene;
import com.cymevo.StreetGunfight.config.GameData;

import org.junit.Test;

public class SceneTest extends GameCase {
    @Test
    public void pushClosesTheCallerAndEnterReopensIt() {
        inRound();
        Scene menu = Game.sceneManager.getScene(ScreenIds.MENU);
        Scene game = Game.sceneManager.getScene(ScreenIds.GAME);
        assertTrue(menu.isClosed());
        assertFalse(game.isClosed());
        assertSame(menu, game.parentScene);
        // The pushed scene sits one z step above its parent.
        assertEquals(menu.getZOrder() + 1, game.getZOrder(), 0);
        assertTrue(GameData.playing);

        // Calling enter on the open game closes it, stops play and reopens its parent menu; leave
        // then closes the menu.
        game.enter();
        assertTrue(game.isClosed());
        assertFalse(GameData.playing);
        assertFalse(menu.isClosed());

        menu.leave();
        assertTrue(menu.isClosed());
    }

    @Test
    public void replaceDeactivatesButKeepsTheCallerOpenShowKeepsItActive() {
        inRound();
        Scene game = Game.sceneManager.getScene(ScreenIds.GAME);
        Scene menu = Game.sceneManager.getScene(ScreenIds.MENU);
        // showScene opens the menu without closing the game or stopping play.
        game.showScene(ScreenIds.MENU);
        assertFalse(menu.isClosed());
        assertTrue(GameData.playing);
        assertFalse(game.isClosed());

        // replaceScene stops play, keeps the game open and makes the game the menu's parent.
        game.replaceScene(ScreenIds.MENU);
        assertFalse(GameData.playing);
        assertFalse(game.isClosed());
        assertSame(game, menu.parentScene);
    }

    @Test
    public void consumeInputSwallowsTouchesTheHandlerDeclines() {
        inRound();
        Scene game = Game.sceneManager.getScene(ScreenIds.GAME);
        game.consumeInput = false;
        // With consumeInput set, a touch up that the handler declines is still reported as
        // handled.
        assertFalse(game.onTouchUp(7, 100, 100));
        game.consumeInput = true;
        assertTrue(game.onTouchUp(7, 100, 100));
    }

    @Test
    public void aPendingReleaseUnloadsOnceBeforeReuse() {
        inRound();
        Scene game = Game.sceneManager.getScene(ScreenIds.GAME);
        Scene menu = Game.sceneManager.getScene(ScreenIds.MENU);
        GunfightScene before = Game.gunfight;
        game.pendingRelease = true;
        // Leaving and re-entering the game with pendingRelease set unloads it once: the flag
        // clears and a new Game.gunfight is built. A later releasePending changes nothing.
        game.pushScene(ScreenIds.MENU);
        menu.pushScene(ScreenIds.GAME);
        assertFalse(game.pendingRelease);
        GunfightScene reloaded = Game.gunfight;
        assertNotSame(before, reloaded);

        game.releasePending();
        assertSame(reloaded, Game.gunfight);
    }
}
