package com.cymevo.StreetGunfight.vehicle;

import com.cymevo.StreetGunfight.game.GameScene;

/**
 * When a PoliceCar3 is destroyed, a PoliceCar4 comes in.
 */
public class PoliceCar3Death implements VehicleListener {
   final PoliceCar3 vehicle;

   public PoliceCar3Death(PoliceCar3 vehicle) {
      this.vehicle = vehicle;
   }

   @Override
   public void onDeath() {
      GameScene.enemies.add(new PoliceCar4());
   }
}
