package com.cymevo.StreetGunfight.config.effect;

import com.gamekit.geom.Transform;

/**
 * The flash of a gun mounted on the van, shown each time it fires.
 */
public class SideMount extends MuzzleFlash {
   public SideMount(float x, float y, float rotation) {
      super(null, "van_firelight", 60, new Transform(x, y, 0.5F, 0.5F, 1.0F, 1.0F, rotation), 1);
   }
}
