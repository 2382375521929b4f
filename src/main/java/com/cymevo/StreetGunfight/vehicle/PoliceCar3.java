/*
 * Configures a center-lane police enemy with 1000 health and 30-damage single shots, and it sets
 * the scene's police alert each time it is updated.
 */
package com.cymevo.StreetGunfight.vehicle;

import com.engine.core.Engine;
import com.engine.core.Image;
import com.cymevo.StreetGunfight.config.GameConfig;
import com.cymevo.StreetGunfight.game.GameScene;

public class PoliceCar3 extends Vehicle {
   @Override
   public void initialize() {
      this.state.moveType = GameConfig.MOTION_FORWARD;
      this.moveState = GameConfig.MOTION_STOPPED;
      this.weaponType = GameConfig.WEAPON_SINGLE_SHOT;
      this.velocity.setSpeed(GameConfig.randomSpeed());
      this.position.set(GameConfig.spawnCenterLane());
      this.target.set(GameConfig.randomTargetX(), this.position.y);
      this.bodyFrames = new Image[]{Engine.images.get("police_car3_body1"), Engine.images.get("police_car3_body2"), Engine.images.get("police_car3_body3"), Engine.images.get("police_car3_body4")};
      this.drawShadow = true;
      this.drawHealthBar = true;
      // The offset is added to the bar's y position, so -5 draws the health bar 5 pixels higher
      // than an offset of zero.
      this.healthBarOffsetY = -5.0F;
      this.maxHealth = 1000;
      this.scoreBonus = 100;
      this.moneyBonus = 100;
      this.width = this.bodyFrames[0].getWidth();
      this.height = this.bodyFrames[0].getHeight();
      this.reloadTime = 200;
      this.bulletDamage = 30;
      this.shotSound = null;
      this.hitSound = "hit_metal_low";
      this.explodeSound = "explode4";
      this.deathHandler = new PoliceCar3Death(this);
   }

   @Override
   public void update(int delta) {
      super.update(delta);
      // The flag is set after the base update on every call, so it is raised again each frame
      // while this car is being updated; nothing here clears it.
      GameScene.policeAlert = true;
   }
}
