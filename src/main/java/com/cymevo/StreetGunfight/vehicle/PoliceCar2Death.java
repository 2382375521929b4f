package com.cymevo.StreetGunfight.vehicle;

import com.cymevo.StreetGunfight.game.GameScene;

/**
 * When a PoliceCar2 is destroyed, a PoliceCar3 comes in.
 */
public class PoliceCar2Death implements VehicleListener {
   final PoliceCar2 vehicle;

   public PoliceCar2Death(PoliceCar2 vehicle) {
      this.vehicle = vehicle;
   }

   @Override
   public void onDeath() {
      GameScene.enemies.add(new PoliceCar3());
   }
}
