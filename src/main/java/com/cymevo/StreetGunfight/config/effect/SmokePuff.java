/*
 * Plays a one-shot smoke puff, scaled the same on both axes and held back for startDelay ms. After
 * start(), update only counts the delay down and render draws nothing; the 700 ms animation then
 * plays.
 */
package com.cymevo.StreetGunfight.config.effect;

import com.engine.render.Graphics;
import com.gamekit.geom.Transform;

/**
 * A puff of smoke at a point, scaled, that shows after its start delay.
 */
public class SmokePuff extends MuzzleFlash {
   final int startDelay;
   int waiting;

   public SmokePuff(float x, float y, float scale, int startDelay) {
      super(null, "smoke", 700, new Transform(x, y, 0.5F, 0.5F, scale, scale, 0.0F), 1);
      this.startDelay = startDelay;
   }

   public SmokePuff start() {
      this.play();
      this.waiting = this.startDelay;
      return this;
   }

   public SmokePuff init() {
      return this.start();
   }

   @Override
   public void update(int delta) {
      if (this.waiting > 0) {
         // Time left over when the delay runs out is dropped. With delay 100 and delta 120,
         // waiting ends at -20 and the animation starts on the next update.
         this.waiting -= delta;
      } else {
         super.update(delta);
      }
   }

   @Override
   public void render(Graphics graphics) {
      if (this.waiting <= 0) {
         super.render(graphics);
      }
   }
}
