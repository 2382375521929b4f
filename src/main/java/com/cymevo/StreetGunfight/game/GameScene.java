package com.cymevo.StreetGunfight.game;

import com.engine.core.Engine;
import com.engine.view.RenderContext;
import com.gamekit.base.Clock;
import com.cymevo.StreetGunfight.Game;
import com.cymevo.StreetGunfight.ScreenIds;
import com.cymevo.StreetGunfight.aim.GunfightScene;
import com.cymevo.StreetGunfight.config.GameConfig;
import com.cymevo.StreetGunfight.config.GameData;
import com.cymevo.StreetGunfight.config.bullet.Bullet;
import com.cymevo.StreetGunfight.config.effect.EffectList;
import com.cymevo.StreetGunfight.vehicle.Actor;
import com.cymevo.StreetGunfight.vehicle.CashVan;
import com.cymevo.StreetGunfight.vehicle.PoliceCar2;
import com.cymevo.scene.Scene;

import java.util.ArrayList;

/**
 * 战斗场景：运钞车开进街道，敌车围上来，玩家用准星射击。
 * The round ends when endTimer, started by the van's destruction, is done; the menu opens then.
 */
public class GameScene extends Scene {
    public static EnemyGroup enemies = new EnemyGroup();
    public static CashVan cashVan;
    public static int endTimer = -1;
    public static boolean policeAlert = false;

    /**
     * The HUD buttons, each with its box: left, top, right, bottom.
     */
    static final int FIRE = 0, BOMB = 1, GUN = 2;
    static final String[] BUTTONS = {"button_fire", "button_bomb", "button_gun"};
    static final float[][] BUTTON_BOXES = {{690, 380, 790, 470}, {580, 390, 670, 470}, {470, 390, 560, 470}};

    /**
     * The player's shots of this frame.
     */
    public final ArrayList<Bullet> shots = new ArrayList<>();
    public final Scenery scenery = new Scenery();
    public EffectList effects;

    int firePointer = -1;

    /**
     * The street behind the cars: a shot that hits no car shows its hit effect there.
     */
    public class Scenery {
        public void hit(Bullet bullet) {
            effects.add(bullet.getHitEffect().create());
        }
    }

    /**
     * Sets up a round: the gun, the van and the first cars.
     */
    @Override
    public void load() {
        Game.battle = this;
        enemies = new EnemyGroup();
        effects = new EffectList(30);
        endTimer = Engine.timers.create();
        Game.gunfight = new GunfightScene();
        cashVan = new CashVan();
        cashVan.setup();
        for (int i = 0; i < GameConfig.SPAWN_LANE_COUNT; i++) {
            enemies.add(new PoliceCar2());
        }
    }

    /**
     * A released round is replaced by a new one.
     */
    @Override
    public void unload() {
        load();
    }

    @Override
    public void activate() {
        setClosed(false);
        GameData.playing = true;
    }

    @Override
    public void deactivate() {
        GameData.playing = false;
        firePointer = -1;
    }

    /**
     * Every enemy whose position lies in the box takes the damage.
     */
    public void damageArea(float x, float y, float width, float height, int damage) {
        for (Actor enemy : enemies.actors) {
            if (enemy.position.x >= x && enemy.position.x < x + width && enemy.position.y >= y && enemy.position.y < y + height) {
                enemy.onHit(new Bullet(enemy.getX() - enemy.width / 2, enemy.getY() - enemy.height / 2, damage));
            }
        }
    }

    @Override
    public void update() {
        if (!GameData.playing) {
            return;
        }
        int delta = Clock.delta();
        shots.clear();
        if (firePointer != -1) {
            Game.gunfight.fire();
        }
        policeAlert = false;
        if (cashVan.state.alive) {
            cashVan.move(delta);
            cashVan.update(delta);
        }
        enemies.step(delta);
        effects.update(delta);
        Game.gunfight.update();

        if (Engine.timers.isDone(endTimer)) {
            Engine.timers.clear(endTimer);
            endRound();
        }
    }

    /**
     * The van is lost: the round's progress is saved with the van repaired for the next round,
     * and the menu opens.
     */
    void endRound() {
        GameData.playing = false;
        GameData.vanHealth = GameData.vanMaxHealth;
        GameData.save();
        pendingRelease = true;
        pushScene(ScreenIds.MENU);
    }

    @Override
    public void draw(RenderContext context) {
        if (cashVan.state.alive) {
            cashVan.render(context);
        }
        enemies.render(context);
        effects.render(context);
        Game.gunfight.renderer = context;
        Game.gunfight.draw();
        if (policeAlert) {
            context.drawImage(Game.image("police_light"), 400, 0, 0.5f, 0, 1, 1, 0, -1);
        }
        for (int i = 0; i < BUTTONS.length; i++) {
            // FIRE shows solid while held.
            int argb = i == FIRE && firePointer != -1 ? 0xffffffff : 0xb0ffffff;
            context.drawImage(Game.image(BUTTONS[i]), BUTTON_BOXES[i][0], BUTTON_BOXES[i][1], 0, 0, 1, 1, 0, argb);
        }
    }

    int buttonAt(float x, float y) {
        for (int i = 0; i < BUTTON_BOXES.length; i++) {
            float[] box = BUTTON_BOXES[i];
            if (x >= box[0] && x < box[2] && y >= box[1] && y < box[3]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A touch on a button works the button; any other touch aims.
     */
    @Override
    public boolean handleTouch(int pointerId, int touchEvent, float x, float y) {
        int button = buttonAt(x, y);
        if (touchEvent == 0 && button == FIRE) {
            firePointer = pointerId;
            return true;
        } else if (touchEvent == 0 && button == BOMB) {
            Game.gunfight.burst();
            return true;
        } else if (touchEvent == 0 && button == GUN) {
            Game.gunfight.switchWeapon((GameData.selectedWeapon + 1) % GameData.weaponLevels.length);
            return true;
        } else if (pointerId == firePointer) {
            if (touchEvent == 1) {
                firePointer = -1;
            }
            return true;
        } else if (touchEvent == 0) {
            return Game.gunfight.touchDown(pointerId, x, y);
        } else if (touchEvent == 1) {
            return Game.gunfight.touchUp(pointerId, x, y);
        }
        return Game.gunfight.touchDragged(pointerId, x, y);
    }
}
