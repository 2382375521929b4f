package com.cymevo.StreetGunfight.vehicle;

import com.cymevo.StreetGunfight.config.bullet.Bullet;

/**
 * A single shot of an enemy car at the van; it sounds like the car's hits.
 */
public class VehicleShot extends Bullet {
   final Vehicle owner;

   public VehicleShot(Vehicle owner, float x, float y, float damage) {
      super(x, y, damage);
      this.owner = owner;
      this.hitSound = owner.hitSound;
   }
}
