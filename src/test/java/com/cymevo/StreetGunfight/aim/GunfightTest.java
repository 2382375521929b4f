/*
 * Exercises aiming and shooting during a round: dragging the crosshair, holding the fire button,
 * reloads, weapon switching, per-level weapon stats and bombs. Touches go through the touch and
 * tap helpers at fixed screen points for the fire, bomb and gun buttons, and time passes with
 * idle. Timings such as fire rate and reload length are read off the values seen after each idle.
 * Results are read from Game.gunfight, its Crosshair and Gunner, Game.battle and GameData.
 */
package com.cymevo.StreetGunfight.aim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.cymevo.StreetGunfight.Game;
import com.cymevo.StreetGunfight.GameCase;
import com.cymevo.StreetGunfight.config.GameData;
import com.cymevo.StreetGunfight.config.effect.EffectList;
import com.cymevo.StreetGunfight.game.GameScene;
import com.cymevo.StreetGunfight.vehicle.Actor;
import com.engine.core.Image;
import com.gamekit.base.Services;

import org.junit.Test;

import java.util.List;

public class GunfightTest extends GameCase {
    /**
     * Screen positions of the fire, bomb and weapon-switch buttons on the 800 by 480 layout.
     */
    static final float FIRE_X = 740, FIRE_Y = 420, BOMB_X = 625, GUN_X = 515, BUTTON_Y = 430;

    /**
     * In a round with the cars at their stops and the van's guns off.
     */
    void carsStopped() {
        // Zeroing upgrades 2 and 3 keeps the van's own guns from damaging the cars, so any health
        // change comes only from the player's shots. The 5 s idle lets the cars reach their
        // stopping points.
        inRound();
        GameData.upgrades[2] = GameData.upgrades[3] = 0;
        idle(5000);
    }

    void aimAt(float x, float y) {
        Crosshair sight = Game.gunfight.sight;
        // Inverts the 1.2 drag ratio, so a drag of (x - centerX) / 1.2 moves the sight by exactly
        // x - centerX. For a sight at 400,240 and a target at 460,270, the finger goes from
        // 300,200 to 350,225.
        float toX = 300 + (x - sight.centerX) / 1.2f, toY = 200 + (y - sight.centerY) / 1.2f;
        touch(MotionEvent.ACTION_DOWN, 300, 200);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    static int size(EffectList effects) throws Exception {
        // Reads EffectList's private effects list by reflection to count live effects.
        return ((List<?>) read(effects, "effects")).size();
    }

    @Test
    public void oneFingerDragsTheSightBy1point2AndTheGunFollows() {
        inRound();
        Crosshair sight = Game.gunfight.sight;
        touch(MotionEvent.ACTION_DOWN, 300, 200);
        touch(MotionEvent.ACTION_MOVE, 310, 205);
        // A drag of 10,5 moves the sight from 400,240 by 1.2 times as much, to 412,246.
        assertEquals(412, sight.centerX, 0.01);
        assertEquals(246, sight.centerY, 0.01);
        // The gun's x follows the sight: 80 + 412 + (800 - 412) * 0.1 = 530.8.
        assertEquals(80 + 412 + (800 - 412) * 0.1f, Game.gunfight.gun.posX, 0.01);

        // A second finger (pointer 1) is declined and does not move the sight.
        assertFalse(Game.gunfight.touchDown(1, 100, 100));
        assertFalse(Game.gunfight.touchDragged(1, 50, 50));
        assertEquals(412, sight.centerX, 0.01);
    }

    @Test
    public void theSightStaysInside800x480() {
        inRound();
        Crosshair sight = Game.gunfight.sight;
        touch(MotionEvent.ACTION_DOWN, 400, 240);
        touch(MotionEvent.ACTION_MOVE, 2000, 2000);
        // Clamped to 0..799 and 0..479, never reaching 800 or 480.
        assertEquals(799, sight.centerX, 0);
        assertEquals(479, sight.centerY, 0);
        touch(MotionEvent.ACTION_MOVE, -2000, -2000);
        assertEquals(0, sight.centerX, 0);
        assertEquals(0, sight.centerY, 0);
    }

    @Test
    public void holdingFireShootsAtTheRateAndTheCarUnderTheSightLosesTwiceTheDamage() {
        carsStopped();
        Actor car = GameScene.enemies.findTarget();
        // Aims at the car's centre, taken as half its size back from getX and getY.
        aimAt(car.getX() - car.width / 2, car.getY() - car.height / 2);
        int health = car.health;
        Gunner gun = Game.gunfight.gun;

        touch(MotionEvent.ACTION_DOWN, FIRE_X, FIRE_Y);
        idle(1000);
        touch(MotionEvent.ACTION_UP, FIRE_X, FIRE_Y);
        idle(100);
        // Holding fire for one second from a full magazine of 30 uses 10 or 11 rounds, allowing
        // for a shot at either end of the window. Each shot removes 40 health, twice the damage of
        // 20.
        int shots = 30 - gun.ammo;
        assertTrue("shots " + shots, shots == 10 || shots == 11);
        assertEquals(health - shots * 2 * 20, car.health);
    }

    @Test
    public void aMissShowsOnTheSceneryAndNoShotWithoutPlayOrRounds() throws Exception {
        carsStopped();
        aimAt(700, 60);
        int effects = size(Game.battle.effects);
        Game.gunfight.fire();
        // A shot at empty scenery still adds one effect and records one shot.
        assertEquals(effects + 1, size(Game.battle.effects));
        assertEquals(1, Game.battle.shots.size());

        Game.battle.shots.clear();
        // Neither an empty magazine nor playing set to false lets fire record a shot or spend
        // ammo.
        Game.gunfight.gun.ammo = 0;
        Game.gunfight.fire();
        Game.gunfight.gun.ammo = 5;
        GameData.playing = false;
        Game.gunfight.fire();
        assertTrue(Game.battle.shots.isEmpty());
        assertEquals(5, Game.gunfight.gun.ammo);
    }

    @Test
    public void aShotSpreadsTheSightFor100ms() {
        inRound();
        Crosshair sight = Game.gunfight.sight;
        sight.startSpread();
        idle(50);
        // Mid-spread the value lies between 13 and 16; 150 ms after the start it is back at 13.
        assertTrue(sight.spread > 13 && sight.spread < 16);
        idle(100);
        assertEquals(13, sight.spread, 0);
    }

    @Test
    public void anEmptyMagazineReloadsByItself() {
        inRound();
        Gunner gun = Game.gunfight.gun;
        gun.ammo = 1;
        touch(MotionEvent.ACTION_DOWN, FIRE_X, FIRE_Y);
        idle(50);
        touch(MotionEvent.ACTION_UP, FIRE_X, FIRE_Y);
        // The last round empties the magazine. The automatic reload is still under way 1100 ms
        // later and has refilled to 30 by 1600 ms.
        assertEquals(0, gun.ammo);
        idle(1100);
        assertEquals(0, gun.ammo);
        idle(500);
        assertEquals(30, gun.ammo);
    }

    @Test
    public void aShotIntervalBlocksReloadAndAReloadBlocksFire() {
        inRound();
        Gunner gun = Game.gunfight.gun;
        // Right after a shot, a reload request is ignored. After 150 ms it starts, and while it
        // runs, fire is refused.
        assertTrue(gun.tryFire());
        gun.tryReload();
        assertFalse(Services.timers.isRunning(gun.reloadTimer));
        idle(150);
        gun.tryReload();
        assertTrue(Services.timers.isRunning(gun.reloadTimer));
        assertFalse(gun.tryFire());
    }

    @Test
    public void gunSwitchesToTheNextWeaponAndItsPictureHalfwayThroughTheReload() {
        inRound();
        Gunner gun = Game.gunfight.gun;
        Image before = gun.texture;
        tap(GUN_X, BUTTON_Y);
        // Switching to weapon 1 loads its stats at once and starts a reload.
        assertEquals(1, GameData.selectedWeapon);
        assertEquals(750, gun.fireRate);
        assertEquals(18, gun.bulletDamage);
        assertEquals(50, gun.magazineSize);
        assertTrue(Services.timers.isRunning(gun.reloadTimer));
        idle(600);
        // The picture changes between 600 and 800 ms into the reload, not at its start.
        assertSame(before, gun.texture);
        idle(200);
        assertSame(Game.image("player_p90"), gun.texture);

        idle(700);
        touch(MotionEvent.ACTION_DOWN, FIRE_X, FIRE_Y);
        idle(50);
        // Switching while the fire button is held still starts the reload.
        Game.gunfight.switchWeapon(2);
        assertTrue(Services.timers.isRunning(gun.reloadTimer));
    }

    @Test
    public void levelsBelow1ReadTheFirstRowAndTheM60HasItsOwnReloads() {
        inRound();
        Gunner gun = Game.gunfight.gun;
        // Level 0 reads the same row as level 1, giving weapon 2 a fire rate of 550 and a reload
        // of 1400.
        GameData.weaponLevels[2] = 0;
        Game.gunfight.setWeapon(2);
        assertEquals(550, gun.fireRate);
        assertEquals(1400, gun.reloadTime);
        // Weapon 5 at level 2 has a 150-round magazine, a 3350 ms reload and its own reload sound.
        GameData.weaponLevels[5] = 2;
        Game.gunfight.setWeapon(5);
        assertEquals(150, gun.magazineSize);
        assertEquals(3350, gun.reloadTime);
        assertEquals("M60_reload_medium", gun.reloadSound);
    }

    @Test
    public void aBombHitsEveryCarFor1000AndNothingWithoutBombs() throws Exception {
        carsStopped();
        int bombs = GameData.bombCount;
        tap(BOMB_X, BUTTON_Y);
        // One bomb takes one from bombCount. The score of 2 * 80 matches two cars each paying 80
        // when destroyed, and six effects are added.
        assertEquals(bombs - 1, GameData.bombCount);
        assertEquals(2 * 80, GameData.score);
        assertEquals(6, size(Game.battle.effects));

        idle(100);
        Actor next = GameScene.enemies.findTarget();
        // With no bombs left, the button does nothing and the next car keeps its full health.
        GameData.bombCount = 0;
        tap(BOMB_X, BUTTON_Y);
        assertEquals(next.maxHealth, next.health);
    }
}
