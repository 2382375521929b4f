/*
 * Configures an enemy that spawns in the center lane, fires single shots and has 1200 health; all
 * per-frame behavior comes from the shared vehicle base.
 */
package com.cymevo.StreetGunfight.vehicle;

import com.engine.core.Engine;
import com.engine.core.Image;
import com.cymevo.StreetGunfight.config.GameConfig;

public class ArmyCar1 extends Vehicle {
   @Override
   public void initialize() {
      this.state.moveType = GameConfig.MOTION_FORWARD;
      this.moveState = GameConfig.MOTION_STOPPED;
      this.weaponType = GameConfig.WEAPON_SINGLE_SHOT;
      this.velocity.setSpeed(GameConfig.randomSpeed());
      this.position.set(GameConfig.spawnCenterLane());
      // The target reuses the spawn y, so the car travels only horizontally.
      this.target.set(GameConfig.randomTargetX(), this.position.y);
      this.bodyFrames = new Image[]{Engine.images.get("army_car1_body1"), Engine.images.get("army_car1_body2"), Engine.images.get("army_car1_body3"), Engine.images.get("army_car1_body4")};
      this.drawShadow = true;
      this.drawHealthBar = true;
      this.healthBarOffsetY = -10.0F;
      this.maxHealth = 1200;
      this.scoreBonus = 220;
      this.moneyBonus = 120;
      this.width = this.bodyFrames[0].getWidth();
      this.height = this.bodyFrames[0].getHeight();
      // This also paces the body animation: 250 / 4 frames gives a 62 ms frame step, and the shot
      // cooldown varies by 25 either way around 250 ms.
      this.reloadTime = 250;
      this.bulletDamage = 40;
      this.shotSound = null;
      this.hitSound = "hit_metal_low";
      this.explodeSound = "explode4";
      this.deathHandler = new ArmyCar1Death(this);
   }

   @Override
   public void update(int delta) {
      super.update(delta);
   }
}
