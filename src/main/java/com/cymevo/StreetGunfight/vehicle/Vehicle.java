/*
 * Base for enemy vehicles: subclasses set stats in initialize, and this class runs their
 * animation, their shooting at the scene's cash van, damage intake and a timed death. Shots go
 * through GameScene.cashVan.addShot, and weaponType chooses between a single-shot and a burst
 * projectile. When health reaches zero, checkDeath starts the death timer, pays score and money
 * and adds smoke; update then hides the vehicle after 450 ms and removes it when the timer is
 * done. Leaving the x range -100 to 1100 also removes it.
 */
package com.cymevo.StreetGunfight.vehicle;

import com.engine.core.Engine;
import com.engine.core.Image;
import com.engine.core.Randoms;
import com.engine.render.Graphics;
import com.cymevo.StreetGunfight.Audio;
import com.cymevo.StreetGunfight.config.GameData;
import com.cymevo.StreetGunfight.config.bullet.Bullet;
import com.cymevo.StreetGunfight.config.effect.EffectList;
import com.cymevo.StreetGunfight.config.effect.HitEffect;
import com.cymevo.StreetGunfight.config.effect.SmokePuff;
import com.cymevo.StreetGunfight.game.GameScene;
import com.cymevo.StreetGunfight.game.Sound;
import com.cymevo.util.AssetIndex;

public abstract class Vehicle extends Actor {
   /**
    * These are fetched when the class is first loaded, so Engine.images must already hold them at
    * that point.
    */
   static Image shadowImage = Engine.images.get("vehicle_shadow");
   static Image bloodBackImage = Engine.images.get("vehicle_blood_back");
   static Image bloodFrontImage = Engine.images.get("vehicle_blood_front");
   Image[] bodyFrames;
   boolean drawShadow;
   boolean drawHealthBar;
   float healthBarOffsetY;
   int weaponType;
   int reloadTime;
   int bulletDamage;
   String shotSound;
   String hitSound;
   String explodeSound;
   VehicleListener deathHandler;
   int frameIndex = 0;
   int frameTimer;
   int shakeTimer;
   float shakeOffset;
   int shotTimer;
   int deathTimer;
   int scoreBonus;
   int moneyBonus;
   EffectList effects;
   int deathDelay;

   public Vehicle() {
      this.frameTimer = Engine.timers.create();
      this.shakeTimer = Engine.timers.create();
      this.shakeOffset = 0.3F;
      this.shotTimer = Engine.timers.create();
      this.deathTimer = Engine.timers.create();
      this.scoreBonus = 0;
      this.moneyBonus = 0;
      this.effects = new EffectList(10);
      this.deathDelay = 800;
      // Health is copied from maxHealth right after setup, so it equals whatever maxHealth holds
      // at this point.
      this.setup();
      this.health = this.maxHealth;
   }

   // Returns 0 on a miss, 1 on a hit, 2 when the hit destroys the vehicle, 3 when it was already destroyed.
   @Override
   public int onHit(Bullet bullet) {
      int result = 1;
      if (this.isHit(bullet) == 1) {
         HitEffect hitEffect = bullet.getHitEffect();
         if (hitEffect != null) {
            this.effects.add(hitEffect.create());
         }

         if (bullet.getHitSound() != null) {
            Sound.play(bullet.getHitSound());
         }

         if (this.health > 0) {
            // Vehicles take the full bullet damage, truncated: a 40.5 hit on 1200 health leaves
            // 1159.
            this.health = (int)(this.health - bullet.damage);
            if (this.health <= 0) {
               this.health = 0;
               // Calling checkDeath here starts the death sequence on the killing hit itself,
               // without waiting for the next update.
               this.checkDeath();
               result = 2;
            }
         } else {
            result = 3;
         }
      } else {
         result = 0;
      }

      return result;
   }

   @Override
   public void initialize() {
   }

   @Override
   public void update(int delta) {
      this.effects.update(delta);
      // The vertical offset flips between +0.3 and -0.3 every 60 ms, and render adds it to the
      // body's y.
      if (!Engine.timers.isRunning(this.shakeTimer)) {
         Engine.timers.start(this.shakeTimer, 60);
         this.shakeOffset = -this.shakeOffset;
         this.shake.setY(this.shakeOffset);
      }

      if (!Engine.timers.isRunning(this.frameTimer)) {
         // The frame step is reloadTime divided by the frame count, e.g. 200 / 4 = 50 ms.
         Engine.timers.start(this.frameTimer, this.reloadTime / this.bodyFrames.length);
         ++this.frameIndex;
         if (this.frameIndex >= this.bodyFrames.length) {
            this.frameIndex = 0;
         }
      }

      CashVan van;
      // Cases match WEAPON_SINGLE_SHOT (1) and WEAPON_BURST (2); any other value fires nothing.
      switch(this.weaponType) {
      case 1:
         if (!Engine.timers.isRunning(this.shotTimer)) {
            // The cooldown jitters by a tenth either way, so 250 gives roughly 225 to 275 ms.
            Engine.timers.start(this.shotTimer, this.reloadTime + Randoms.between(-this.reloadTime / 10, this.reloadTime / 10));
            if (this.shotSound != null) {
               Sound.play("sfx_bullet_shoot");
            }

            van = GameScene.cashVan;
            // The aim point is random within the van's hit box, and damage grows 10% per stage
            // past the first, so 40 at stage 3 becomes 48.
            van.addShot(new VehicleShot(this, van.getX() - AssetIndex.randomInt(1, AssetIndex.toInt(van.width)), van.getY() - AssetIndex.randomInt(1, AssetIndex.toInt(van.height)), this.bulletDamage * (1.0F + (GameData.stage - 1) * 0.1F)));
         }
         break;
      case 2:
         if (!Engine.timers.isRunning(this.shotTimer)) {
            Engine.timers.start(this.shotTimer, this.reloadTime + Randoms.between(-this.reloadTime / 10, this.reloadTime / 10));
            if (this.bodyFrames != null) {
               if (this.shotSound != null) {
                  Sound.play("sfx_bullet_shoot");
               }

               van = GameScene.cashVan;
               // Burst damage is passed without the stage multiplier.
               van.addShot(new VehicleBurst(this, van.getX() - AssetIndex.randomInt(1, AssetIndex.toInt(van.width)), van.getY() - AssetIndex.randomInt(1, AssetIndex.toInt(van.height)), this.bulletDamage));
            }
         }
      }

      // Running checkDeath each frame also catches health that reached zero outside onHit.
      this.checkDeath();
      // The body is hidden once the death timer has run past 450 ms, and the vehicle is marked not
      // alive when the timer is done.
      if (Engine.timers.isRunning(this.deathTimer) && Engine.timers.elapsed(this.deathTimer) > 450) {
         this.state.visible = false;
      } else if (Engine.timers.isDone(this.deathTimer)) {
         this.state.alive = false;
      }

      // Outside this x range the vehicle is removed whatever its health, and no bonus is paid.
      if (this.position.x <= -100.0F || this.position.x >= 1100.0F) {
         this.state.alive = false;
      }

   }

   @Override
   public void render(Graphics graphics) {
      if (this.state.visible) {
         if (this.drawShadow) {
            graphics.drawImage(shadowImage, this.position.x - this.width / 2.0F - this.width * 0.01F, this.position.y, 0.5F, 0.7F, this.width / shadowImage.getBaseWidth() * 0.95F, 1.2F, 0.0F, 0xccffffff);
         }

         if (this.bodyFrames[this.frameIndex] != null) {
            graphics.drawImage(this.bodyFrames[this.frameIndex], this.getX(), this.getY() + this.shakeOffset, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0xffffffff);
         }
      }

      // The health bar is drawn outside the visibility check, so it remains during the hidden part
      // of the death sequence.
      if (this.drawHealthBar) {
         // The back bar is drawn one pixel left of and above the front bar.
         graphics.drawImage(bloodBackImage, this.position.x - this.width / 2.0F - 1.0F, this.position.y - this.height - 20.0F - 1.0F + this.healthBarOffsetY, 0.5F, 0.0F, 1.0F, 1.0F, 0.0F, 0xffffffff);
         // Clip the front bar to the remaining health fraction
         graphics.setClip((int)(this.position.x - this.width / 2.0F - bloodFrontImage.getWidth() / 2.0F), (int)(this.position.y - this.height - 20.0F + this.healthBarOffsetY), (int)(bloodFrontImage.getWidth() * (1.0F * this.health / this.maxHealth)), (int)bloodFrontImage.getHeight());
         // The clip width follows health, so 600 of 1200 shows half of the front bar; resetClip
         // keeps later draws from staying clipped.
         graphics.drawImage(bloodFrontImage, this.position.x - this.width / 2.0F, this.position.y - this.height - 20.0F + this.healthBarOffsetY, 0.5F, 0.0F, 1.0F, 1.0F, 0.0F, 0xffffffff);
         graphics.resetClip();
      }

      this.effects.render(graphics);
   }

   public int isHit(Bullet bullet) {
      // Only a vehicle with health left can be hit; the box spans width to the left of getX and
      // height above getY.
      return this.health > 0 && bullet.x >= this.getX() - this.width && bullet.x < this.getX() && bullet.y >= this.getY() - this.height && bullet.y < this.getY() ? 1 : 0;
   }

   public void checkDeath() {
      // Requiring the death timer to be neither running nor done makes the sequence start only
      // once per death timer, so bonuses and smoke are not repeated.
      if (this.health <= 0 && !Engine.timers.isRunning(this.deathTimer) && !Engine.timers.isDone(this.deathTimer)) {
         Engine.timers.start(this.deathTimer, this.deathDelay);
         if (this.deathHandler != null) {
            this.deathHandler.onDeath();
         }

         GameData.score += this.scoreBonus;
         GameData.money += this.moneyBonus;
         Audio.play(this.explodeSound);
         // Three puffs start at 0, 200 and 400 ms within 80% of the half-width around the center,
         // with scale (width*4 + 0..200)/1000, so width 100 gives 0.4 to 0.6.
         this.effects.add(new SmokePuff(this.getX() - this.width / 2.0F + AssetIndex.randomInt(AssetIndex.toInt(-this.width / 2.0F * 0.8F), AssetIndex.toInt(this.width / 2.0F * 0.8F)), this.getY() - this.height / 2.0F + AssetIndex.randomInt(AssetIndex.toInt(-this.height / 3.0F * 0.8F), AssetIndex.toInt(this.height / 3.0F * 2.0F * 0.8F)), (this.width * 4.0F + AssetIndex.randomInt(0, 200)) * 0.001F, 0).start());
         this.effects.add(new SmokePuff(this.getX() - this.width / 2.0F + AssetIndex.randomInt(AssetIndex.toInt(-this.width / 2.0F * 0.8F), AssetIndex.toInt(this.width / 2.0F * 0.8F)), this.getY() - this.height / 2.0F + AssetIndex.randomInt(AssetIndex.toInt(-this.height / 3.0F * 0.8F), AssetIndex.toInt(this.height / 3.0F * 2.0F * 0.8F)), (this.width * 4.0F + AssetIndex.randomInt(0, 200)) * 0.001F, 200).start());
         this.effects.add(new SmokePuff(this.getX() - this.width / 2.0F + AssetIndex.randomInt(AssetIndex.toInt(-this.width / 2.0F * 0.8F), AssetIndex.toInt(this.width / 2.0F * 0.8F)), this.getY() - this.height / 2.0F + AssetIndex.randomInt(AssetIndex.toInt(-this.height / 3.0F * 0.8F), AssetIndex.toInt(this.height / 3.0F * 2.0F * 0.8F)), (this.width * 4.0F + AssetIndex.randomInt(0, 200)) * 0.001F, 400).start());
      }
   }
}
