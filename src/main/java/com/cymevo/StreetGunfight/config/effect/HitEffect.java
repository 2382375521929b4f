/*
 * Makes a one-shot spark centred on the bullet's point, with no parent actor, that shows for 120
 * ms after create().
 */
package com.cymevo.StreetGunfight.config.effect;

import com.gamekit.geom.Transform;

/**
 * The spark where a bullet lands.
 */
public class HitEffect extends MuzzleFlash {
   public HitEffect(float x, float y) {
      super(null, "hit_spark", 120, new Transform(x, y, 0.5F, 0.5F, 1.0F, 1.0F, 0.0F), 1);
   }

   public HitEffect create() {
      this.play();
      return this;
   }
}
