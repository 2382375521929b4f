package com.cymevo.StreetGunfight.config.effect;

/**
 * The flash of the van's rear gun.
 */
public class RearMount extends SideMount {
   public RearMount(float x, float y, float rotation) {
      super(x, y, rotation);
   }
}
