/*
 * Forms the base for things on the street. setup() marks the actor alive, active and visible and
 * then calls the subclass's initialize. Each frame a caller runs move and then update, and render
 * draws the actor. getX and getY add the shake offset to position, so the drawn place can jitter
 * without moving the actor. EnemyGroup drops an actor once state.alive is false.
 */
package com.cymevo.StreetGunfight.vehicle;

import com.engine.core.Vec2;
import com.engine.render.Graphics;
import com.cymevo.StreetGunfight.config.bullet.Bullet;

/**
 * Something on the street that moves toward its target, takes shots and is drawn.
 */
public abstract class Actor {
   public static class State {
      public int moveType;
      public boolean alive;
      public boolean active;
      public boolean visible;
   }

   public final State state = new State();
   public int moveState;
   public final Vec2 velocity = new Vec2();
   public final Vec2 position = new Vec2();
   public final Vec2 target = new Vec2();
   /**
    * shake affects only getX and getY, not position, so move and GameScene's area checks ignore
    * it.
    */
   public final Vec2 shake = new Vec2();
   public float width;
   public float height;
   public int health;
   public int maxHealth;

   public float getX() {
      return this.position.x + this.shake.x;
   }

   public float getY() {
      return this.position.y + this.shake.y;
   }

   public void setMode(int mode) {
      this.moveState = mode;
   }

   public void setup() {
      this.state.alive = true;
      this.state.active = true;
      this.state.visible = true;
      this.initialize();
   }

   /**
    * Moves toward the target by the velocity's speed (pixels per ms), stopping on it.
    */
   public void move(int delta) {
      float dx = this.target.x - this.position.x;
      float dy = this.target.y - this.position.y;
      float distance = (float)Math.hypot(dx, dy);
      // Only the velocity's length is used, and the heading always points at the target. For
      // example, a speed of 0.2 with delta 16 moves 3.2 px.
      float step = this.velocity.length() * delta;
      // Snapping when the step would reach or pass the target prevents overshoot. It also covers
      // distance 0, where the division below would give NaN.
      if (distance <= step) {
         this.position.set(this.target);
      } else {
         this.position.set(this.position.x + dx / distance * step, this.position.y + dy / distance * step);
      }
   }

   /**
    * The shot lands at once.
    */
   public void addShot(Bullet shot) {
      this.onHit(shot);
   }

   public abstract void initialize();

   /**
    * EnemyGroup.hit stops at the first actor whose result is non-zero and returns that value.
    */
   public abstract int onHit(Bullet bullet);

   public abstract void update(int delta);

   public abstract void render(Graphics graphics);
}
