package com.cymevo.StreetGunfight.config.effect;

import com.gamekit.geom.Transform;

/**
 * A spent casing thrown out beside the gun.
 */
public class ShellCasing extends MuzzleFlash {
   public ShellCasing(float x, float y) {
      super(null, "shell", 300, new Transform(x, y, 0.5F, 0.5F, 1.0F, 1.0F, 0.0F), 1);
   }

   public ShellCasing init() {
      this.play();
      return this;
   }
}
