/*
 * Configures the strongest of the three police enemies, with 1200 health and 45-damage single
 * shots, and it sets the scene's police alert on every update.
 */
package com.cymevo.StreetGunfight.vehicle;

import com.engine.core.Engine;
import com.engine.core.Image;
import com.cymevo.StreetGunfight.config.GameConfig;
import com.cymevo.StreetGunfight.game.GameScene;

public class PoliceCar4 extends Vehicle {
   @Override
   public void initialize() {
      this.state.moveType = GameConfig.MOTION_FORWARD;
      this.moveState = GameConfig.MOTION_STOPPED;
      this.weaponType = GameConfig.WEAPON_SINGLE_SHOT;
      this.velocity.setSpeed(GameConfig.randomSpeed());
      this.position.set(GameConfig.spawnCenterLane());
      this.target.set(GameConfig.randomTargetX(), this.position.y);
      this.bodyFrames = new Image[]{Engine.images.get("police_car4_body1"), Engine.images.get("police_car4_body2"), Engine.images.get("police_car4_body3"), Engine.images.get("police_car4_body4")};
      this.drawShadow = true;
      this.drawHealthBar = true;
      // The value -20 lifts the health bar 20 pixels above where an offset of zero would draw it,
      // higher than the -5 used by the other police cars.
      this.healthBarOffsetY = -20.0F;
      this.maxHealth = 1200;
      this.scoreBonus = 120;
      this.moneyBonus = 120;
      this.width = this.bodyFrames[0].getWidth();
      this.height = this.bodyFrames[0].getHeight();
      this.reloadTime = 250;
      // The single-shot path scales this by stage, so at stage 3 it becomes 45 * 1.2 = 54.
      this.bulletDamage = 45;
      this.shotSound = null;
      this.hitSound = "hit_metal_low";
      this.explodeSound = "explode4";
      this.deathHandler = new PoliceCar4Death(this);
   }

   @Override
   public void update(int delta) {
      super.update(delta);
      GameScene.policeAlert = true;
   }
}
