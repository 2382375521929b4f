/*
 * Configures a tougher center-lane enemy with 1600 health that takes the burst weapon path of the
 * shared vehicle base instead of single shots.
 */
package com.cymevo.StreetGunfight.vehicle;

import com.engine.core.Engine;
import com.engine.core.Image;
import com.cymevo.StreetGunfight.config.GameConfig;

public class ArmyCar2 extends Vehicle {
   @Override
   public void initialize() {
      this.state.moveType = GameConfig.MOTION_FORWARD;
      this.moveState = GameConfig.MOTION_STOPPED;
      // In the burst path the damage of 50 is passed unchanged, without the per-stage multiplier
      // that the single-shot path applies.
      this.weaponType = GameConfig.WEAPON_BURST;
      this.velocity.setSpeed(GameConfig.randomSpeed());
      this.position.set(GameConfig.spawnCenterLane());
      this.target.set(GameConfig.randomTargetX(), this.position.y);
      this.bodyFrames = new Image[]{Engine.images.get("army_car2_body1"), Engine.images.get("army_car2_body2"), Engine.images.get("army_car2_body3"), Engine.images.get("army_car2_body4")};
      this.drawShadow = true;
      this.drawHealthBar = true;
      this.healthBarOffsetY = -10.0F;
      this.maxHealth = 1600;
      this.scoreBonus = 260;
      this.moneyBonus = 160;
      // Size comes from the first body frame only, so that image must already be loaded when this
      // runs.
      this.width = this.bodyFrames[0].getWidth();
      this.height = this.bodyFrames[0].getHeight();
      this.reloadTime = 250;
      this.bulletDamage = 50;
      this.shotSound = null;
      this.hitSound = "hit_metal_low";
      this.explodeSound = "explode4";
      this.deathHandler = new ArmyCar2Death(this);
   }

   @Override
   public void update(int delta) {
      super.update(delta);
   }
}
