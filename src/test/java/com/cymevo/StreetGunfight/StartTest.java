/*
 * Drives the app through launch, loading, the quit question and a restart, and checks the state
 * left in static fields such as PlatformSdk's handlers, Game.screen and GameData. Each test starts
 * from launch() or loaded() and moves time on with idle() before reading results. Checks made
 * before an idle therefore see the state while the loader is still running.
 */
package com.cymevo.StreetGunfight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.cymevo.StreetGunfight.config.GameData;
import com.cymevo.sdk.PlatformSdk;
import com.cymevo.sdk.analytics.UmengAnalytics;
import com.cymevo.sdk.billing.PurchaseHandler;
import com.cymevo.sdk.defaults.DefaultSocialSdk;
import com.engine.core.Engine;
import com.engine.view.Node;

import org.junit.Test;

public class StartTest extends GameCase {
    @Test
    public void startPicksTheHandlersLoadsAndShowsTheMenu() {
        launch();
        // The platform handlers are already chosen during launch itself, while the root screen
        // stays hidden until loading finishes.
        assertTrue(PlatformSdk.analysisSdk instanceof UmengAnalytics);
        assertTrue(PlatformSdk.iapSdk instanceof PurchaseHandler);
        assertTrue(PlatformSdk.socialSdk instanceof DefaultSocialSdk);
        assertFalse(Game.screen.isVisible());

        // After 500 ms loading is over: the loader node is gone, the root is the only engine node,
        // and the menu scene is open with its images loaded at their expected size.
        idle(500);
        assertEquals(1, Engine.nodes.size());
        assertSame(Game.screen, Engine.nodes.find("Root"));
        assertTrue(Game.screen.isVisible());
        assertFalse(Game.sceneManager.getScene(ScreenIds.MENU).isClosed());
        assertEquals(200f, Game.image("police_car2_body3").getWidth(), 0);
    }

    @Test
    public void loadingSwallowsTouchesAndBack() {
        launch();
        assertTrue(Engine.nodes.find("Loader") != null);
        // While the loader is present, a touch is reported as handled and back opens no quit
        // dialog.
        assertTrue(Node.offerTouch(Engine.nodes, 0, 0, 400, 240));
        pressKey(KeyEvent.KEYCODE_BACK);
        assertNull(confirmDialog());

        idle(500);
        // Once loading is over, the same key brings up the quit confirmation.
        pressKey(KeyEvent.KEYCODE_BACK);
        assertTrue(confirmDialog().isShowing());
    }

    @Test
    public void backAsksToQuitOkFinishesCancelCloses() {
        loaded();
        pressKey(KeyEvent.KEYCODE_BACK);
        AlertDialog dialog = confirmDialog();
        // The negative button only closes the dialog, and the neutral one finishes the activity.
        // The order of the two presses matters: finishing first would leave no activity for the
        // second.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(20);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        pressKey(KeyEvent.KEYCODE_BACK);
        dialog = confirmDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(20);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedGameDataIsThereAfterARestart() {
        loaded();
        // A fresh load starts the van at full health.
        assertEquals(GameData.vanMaxHealth, GameData.vanHealth);
        GameData.gold = 1234;
        GameData.weaponLevels[2] = 3;
        GameData.save();
        // The values are saved before the activity is torn down and then overwritten in memory, so
        // the checks after relaunch pass only if launch reads them back from storage.
        controller.pause().stop().destroy();
        GameData.gold = 0;
        GameData.weaponLevels[2] = 1;

        launch();
        assertEquals(1234, GameData.gold);
        assertEquals(3, GameData.weaponLevels[2]);
    }
}
