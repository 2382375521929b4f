/*
 * Checks the cars and the cash van during a round: driving to their stops, shooting each other,
 * taking damage, dying, and handing over to the next car or the menu. Most tests run real frames
 * with idle, while some call update, onHit or the death handler directly on a fresh vehicle to
 * check one step alone. The shared state read back is GameScene's enemies, cashVan and
 * policeAlert, plus GameData's score, money and van health.
 */
package com.cymevo.StreetGunfight.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.cymevo.StreetGunfight.Game;
import com.cymevo.StreetGunfight.GameCase;
import com.cymevo.StreetGunfight.ScreenIds;
import com.cymevo.StreetGunfight.config.GameData;
import com.cymevo.StreetGunfight.config.bullet.Bullet;
import com.cymevo.StreetGunfight.game.GameScene;
import com.engine.core.Engine;

import org.junit.Test;

import java.util.List;

public class VehicleTest extends GameCase {
    static Bullet inside(Actor actor, float damage) {
        // A bullet 10 units back from the actor's getX and getY, a point the tests treat as inside
        // it. The same offset the other way, past getX, misses.
        return new Bullet(actor.getX() - 10, actor.getY() - 10, damage);
    }

    /**
     * The van's loss from a fresh car's first shot, which lands somewhere on the van.
     */
    static int firstShotLoss() {
        CashVan van = GameScene.cashVan;
        van.health = GameData.vanMaxHealth;
        // The first update, with zero elapsed time, already fires the new car's shot at the van.
        new PoliceCar2().update(0);
        return GameData.vanMaxHealth - van.health;
    }

    @Test
    public void carsDriveToTheirStopAndShootTheVanHarderInLaterStages() {
        inRound();
        idle(5000);
        Actor car = GameScene.enemies.findTarget();
        // After 5 s the car has reached its target x.
        assertEquals(car.target.x, car.position.x, 0);
        assertTrue(GameData.vanHealth < GameData.vanMaxHealth);

        // Repeated so that, wherever the shot lands, the loss is 5 every time; at stage 3 it
        // becomes 6.
        for (int i = 0; i < 500; i++) {
            assertEquals(5, firstShotLoss());
        }
        GameData.stage = 3;
        assertEquals(6, firstShotLoss());
    }

    @Test
    public void aDestroyedCarPaysOnceHidesGoesAndTheNextStrongerComes() {
        inRound();
        GameData.upgrades[2] = GameData.upgrades[3] = 0;
        idle(100);
        Vehicle car = (Vehicle) GameScene.enemies.findTarget();
        // The destroying hit returns 2 and pays 80 score and 80 money. After checkDeath a further
        // hit returns 0 and pays nothing, so payment happens once.
        assertEquals(2, car.onHit(inside(car, 5000)));
        assertEquals(80, GameData.score);
        assertEquals(80, GameData.money);
        car.checkDeath();
        assertEquals(0, car.onHit(inside(car, 5000)));
        assertEquals(80, GameData.score);

        idle(500);
        // At 500 ms the wreck is hidden but still alive; by 900 ms it is gone and policeAlert is
        // set.
        assertFalse(car.state.visible);
        assertTrue(car.state.alive);
        idle(400);
        assertFalse(car.state.alive);
        assertTrue(GameScene.policeAlert);
    }

    @Test
    public void eachDeathBringsTheNextCarAndOnlyPoliceCars3And4LightTheAlert() throws Exception {
        inRound();
        // Each class's successor in order; ArmyCar2 follows itself, so the last entry repeats.
        Class<?>[] chain = {PoliceCar2.class, PoliceCar3.class, PoliceCar4.class, ArmyCar1.class, ArmyCar2.class, ArmyCar2.class};
        // The private arriving queue is read by reflection and cleared before each death, so entry
        // 0 is the car just queued.
        List<?> arriving = (List<?>) read(GameScene.enemies, "arriving");
        for (int i = 0; i < 5; i++) {
            Vehicle car = (Vehicle) chain[i].getDeclaredConstructor().newInstance();
            arriving.clear();
            car.deathHandler.onDeath();
            assertEquals(chain[i + 1], arriving.get(0).getClass());

            GameScene.policeAlert = false;
            // One update frame sets policeAlert only for PoliceCar3 and PoliceCar4.
            car.update(16);
            assertEquals(car instanceof PoliceCar3 || car instanceof PoliceCar4, GameScene.policeAlert);
        }
    }

    @Test
    public void theVanDrivesTo790AndTakesAFifthKeptInGameData() {
        inRound();
        CashVan van = GameScene.cashVan;
        idle(1000);
        // Around 300 after 1 s and exactly 790 after 3 s.
        assertEquals(300, van.position.x, 20);
        idle(2000);
        assertEquals(790, van.position.x, 0);

        int health = van.health;
        // A 40-damage hit returns 1 and costs 8, a fifth, and the new value is mirrored into
        // GameData.vanHealth. A bullet 10 past getX misses and returns 0.
        assertEquals(1, van.onHit(inside(van, 40)));
        assertEquals(health - 8, van.health);
        assertEquals(van.health, GameData.vanHealth);
        assertEquals(0, van.onHit(new Bullet(van.getX() + 10, van.getY() - 10, 40)));
    }

    @Test
    public void theVansGunsFireAtTheCarsOnlyWithTheirUpgrades() {
        inRound();
        GameData.upgrades[2] = GameData.upgrades[3] = 0;
        idle(2000);
        Actor car = GameScene.enemies.findTarget();
        // With upgrades 2 and 3 both at 0, the van's guns leave the car untouched.
        assertEquals(car.maxHealth, car.health);
        GameData.upgrades[2] = GameData.upgrades[3] = 1;
        idle(1000);
        assertTrue(car.health < car.maxHealth);

        GameData.upgrades[3] = 0;
        CashVan van = GameScene.cashVan;
        for (int i = 0; i < 500; i++) {
            car.health = car.maxHealth;
            // Clearing gun1Timer lets a zero-time update fire gun 1 once. With only upgrade 2 set,
            // each such shot costs exactly 30.
            Engine.timers.clear(van.gun1Timer);
            van.update(0);
            assertEquals(car.maxHealth - 30, car.health);
        }
    }

    @Test
    public void aDestroyedVanExplodesEndsTheRoundAndOpensTheMenu() {
        inRound();
        CashVan van = GameScene.cashVan;
        // The killing hit returns 2 and a further hit returns 3.
        assertEquals(2, van.onHit(inside(van, 100000)));
        assertEquals(3, van.onHit(inside(van, 100000)));
        assertEquals(0, GameData.vanHealth);
        // The van has died by 1200 ms while the round still runs. By 1800 ms the round has ended,
        // the game scene is closed, the menu is open and van health is back at the maximum.
        idle(1200);
        assertFalse(van.state.alive);
        assertTrue(GameData.playing);

        idle(600);
        assertFalse(GameData.playing);
        assertTrue(Game.sceneManager.getScene(ScreenIds.GAME).isClosed());
        assertFalse(Game.sceneManager.getScene(ScreenIds.MENU).isClosed());
        assertEquals(GameData.vanMaxHealth, GameData.vanHealth);

        // A tap in the middle of the menu starts a new round with a new van.
        tap(400, 240);
        assertNotSame(van, GameScene.cashVan);
        assertTrue(GameData.playing);
    }
}
