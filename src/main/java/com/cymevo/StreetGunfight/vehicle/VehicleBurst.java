package com.cymevo.StreetGunfight.vehicle;

/**
 * A shot of an enemy car's burst weapon at the van.
 */
public class VehicleBurst extends VehicleShot {
   public VehicleBurst(Vehicle owner, float x, float y, float damage) {
      super(owner, x, y, damage);
   }
}
