package com.cymevo.StreetGunfight.config.effect;

import com.gamekit.geom.Transform;
import com.cymevo.StreetGunfight.vehicle.Actor;

/**
 * A burning damage mark that stays on its owner at an offset from the owner's position.
 */
public class DamageDecal extends MuzzleFlash {
   public DamageDecal(Actor owner, float dx, float dy) {
      super(owner, "damage_fire", 100, new Transform(dx, dy, 0.5F, 0.5F, 1.0F, 1.0F, 0.0F), 0);
   }

   public DamageDecal build() {
      this.play();
      return this;
   }
}
