package com.cymevo.StreetGunfight.vehicle;

import com.cymevo.StreetGunfight.game.GameScene;

/**
 * When a ArmyCar2 is destroyed, a ArmyCar2 comes in.
 */
public class ArmyCar2Death implements VehicleListener {
   final ArmyCar2 vehicle;

   public ArmyCar2Death(ArmyCar2 vehicle) {
      this.vehicle = vehicle;
   }

   @Override
   public void onDeath() {
      GameScene.enemies.add(new ArmyCar2());
   }
}
