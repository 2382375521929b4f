package com.cymevo.StreetGunfight.vehicle;

import com.cymevo.StreetGunfight.game.GameScene;

/**
 * When a ArmyCar1 is destroyed, a ArmyCar2 comes in.
 */
public class ArmyCar1Death implements VehicleListener {
   final ArmyCar1 vehicle;

   public ArmyCar1Death(ArmyCar1 vehicle) {
      this.vehicle = vehicle;
   }

   @Override
   public void onDeath() {
      GameScene.enemies.add(new ArmyCar2());
   }
}
