package com.cymevo.StreetGunfight.game;

import com.engine.render.Graphics;
import com.cymevo.StreetGunfight.config.bullet.Bullet;
import com.cymevo.StreetGunfight.vehicle.Actor;

import java.util.ArrayList;

/**
 * The enemy cars of a round. A car added while the group is being walked (a death bringing in
 * the next car) waits in arriving until the next step.
 */
public class EnemyGroup {
    final ArrayList<Actor> actors = new ArrayList<>();
    final ArrayList<Actor> arriving = new ArrayList<>();

    public void add(Actor actor) {
        arriving.add(actor);
    }

    /**
     * A shot at the enemies lands at once.
     */
    public void add(Bullet shot) {
        hit(shot);
    }

    /**
     * The first non-zero result of the enemies' onHit, or 0 when the bullet hits none.
     */
    public int hit(Bullet bullet) {
        for (Actor actor : actors) {
            int result = actor.onHit(bullet);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    /**
     * A live enemy, or null.
     */
    public Actor findTarget() {
        for (Actor actor : actors) {
            if (actor.state.alive && actor.health > 0) {
                return actor;
            }
        }
        return null;
    }

    /**
     * Moves and updates every enemy, then drops those no longer alive.
     */
    public void step(int delta) {
        actors.addAll(arriving);
        arriving.clear();
        for (Actor actor : actors) {
            actor.move(delta);
            actor.update(delta);
        }
        actors.removeIf(actor -> !actor.state.alive);
    }

    public void render(Graphics graphics) {
        for (Actor actor : actors) {
            actor.render(graphics);
        }
    }
}
