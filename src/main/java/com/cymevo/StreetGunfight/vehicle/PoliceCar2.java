/*
 * Configures a light center-lane police enemy with 800 health and 25-damage single shots; unlike
 * the other two police cars it keeps the base update and does not set the police alert.
 */
package com.cymevo.StreetGunfight.vehicle;

import com.engine.core.Engine;
import com.engine.core.Image;
import com.cymevo.StreetGunfight.config.GameConfig;

public class PoliceCar2 extends Vehicle {
   @Override
   public void initialize() {
      this.state.moveType = GameConfig.MOTION_FORWARD;
      this.moveState = GameConfig.MOTION_STOPPED;
      this.weaponType = GameConfig.WEAPON_SINGLE_SHOT;
      this.velocity.setSpeed(GameConfig.randomSpeed());
      this.position.set(GameConfig.spawnCenterLane());
      this.target.set(GameConfig.randomTargetX(), this.position.y);
      this.bodyFrames = new Image[]{Engine.images.get("police_car2_body1"), Engine.images.get("police_car2_body2"), Engine.images.get("police_car2_body3"), Engine.images.get("police_car2_body4")};
      this.drawShadow = true;
      this.drawHealthBar = true;
      this.healthBarOffsetY = -5.0F;
      this.maxHealth = 800;
      this.scoreBonus = 80;
      this.moneyBonus = 80;
      this.width = this.bodyFrames[0].getWidth();
      this.height = this.bodyFrames[0].getHeight();
      // With four frames, 200 / 4 gives a 50 ms animation step, and the shot cooldown varies by 20
      // either way around 200 ms.
      this.reloadTime = 200;
      this.bulletDamage = 25;
      this.shotSound = null;
      this.hitSound = "hit_metal_low";
      this.explodeSound = "explode4";
      this.deathHandler = new PoliceCar2Death(this);
   }
}
