package com.cymevo.StreetGunfight.vehicle;

import com.cymevo.StreetGunfight.game.GameScene;

/**
 * When a PoliceCar4 is destroyed, a ArmyCar1 comes in.
 */
public class PoliceCar4Death implements VehicleListener {
   final PoliceCar4 vehicle;

   public PoliceCar4Death(PoliceCar4 vehicle) {
      this.vehicle = vehicle;
   }

   @Override
   public void onDeath() {
      GameScene.enemies.add(new ArmyCar1());
   }
}
