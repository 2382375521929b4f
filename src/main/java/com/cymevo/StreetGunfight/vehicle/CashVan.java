/*
 * Models the van that enemy vehicles shoot at: it drives toward a fixed point, takes reduced
 * damage from bullets, fires up to two upgrade-gated guns at enemies and shows more damage decals
 * as its health falls. Its health is mirrored in GameData.vanHealth, which onHit writes and render
 * reads. initialize must run before update, render or onHit, because it creates the effect list,
 * images, timers and decals those methods use. When health reaches zero, onHit starts an explode
 * timer, which update later turns into removal, and also starts the scene's end timer.
 */
package com.cymevo.StreetGunfight.vehicle;

import com.engine.core.Engine;
import com.engine.core.Image;
import com.engine.core.Randoms;
import com.engine.core.Vec2;
import com.engine.render.Graphics;
import com.cymevo.StreetGunfight.config.GameData;
import com.cymevo.StreetGunfight.config.bullet.Bullet;
import com.cymevo.StreetGunfight.config.effect.DamageDecal;
import com.cymevo.StreetGunfight.config.effect.EffectList;
import com.cymevo.StreetGunfight.config.effect.HitEffect;
import com.cymevo.StreetGunfight.config.effect.MuzzleFlash;
import com.cymevo.StreetGunfight.config.effect.RearMount;
import com.cymevo.StreetGunfight.config.effect.SideMount;
import com.cymevo.StreetGunfight.config.effect.SmokePuff;
import com.cymevo.StreetGunfight.game.GameScene;
import com.cymevo.StreetGunfight.game.Sound;
import com.cymevo.util.AssetIndex;

public class CashVan extends Actor {
   MuzzleFlash damageDecal3;
   MuzzleFlash damageDecal4;
   MuzzleFlash damageDecal5;
   Image shadowImage;
   Image[] bodyFrames;
   Image gun1Image;
   Image gun2Image;
   MuzzleFlash gun1Flash;
   MuzzleFlash gun2Flash;
   EffectList effects;
   MuzzleFlash damageDecal1;
   MuzzleFlash damageDecal2;
   int frameIndex = 0;
   int frameTimer;
   /**
    * Unlike frameTimer, this is a plain millisecond countdown decremented in update, not an engine
    * timer handle.
    */
   int shakeTimer;
   float shakeOffset;
   float spinAngle;
   float spinSpeed;
   Vec2 gun1Pos;
   Vec2 gun2Pos;
   int gun1Timer;
   int gun1Cooldown;
   Vec2 gun1MuzzleOffset;
   int gun2Timer;
   int gun2Cooldown;
   Vec2 gun2MuzzleOffset;
   int explodeTimer;
   int shotDamage1;
   int shotDamage2;

   public CashVan() {
      this.frameTimer = Engine.timers.create();
      this.shakeTimer = 0;
      this.shakeOffset = 0.3F;
      this.spinAngle = 0.0F;
      this.spinSpeed = 0.75F;
      this.gun1Pos = new Vec2(-132.0F, -86.0F);
      this.gun2Pos = new Vec2(-209.0F, -86.0F);
      // These stay -1 only until initialize creates the real timer handles.
      this.gun1Timer = -1;
      this.gun1Cooldown = 800;
      // Each muzzle point sits a few pixels right of and below its gun's draw position, e.g. gun 1
      // at (-132,-86) fires from (-126,-71).
      this.gun1MuzzleOffset = new Vec2(this.gun1Pos.x + 6.0F, this.gun1Pos.y + 15.0F);
      this.gun2Timer = -1;
      this.gun2Cooldown = 800;
      this.gun2MuzzleOffset = new Vec2(this.gun2Pos.x + 5.0F, this.gun2Pos.y + 14.0F);
      this.explodeTimer = -1;
      this.shotDamage1 = 40;
      this.shotDamage2 = 50;
   }

   // Returns 0 on a miss, 1 on a hit, 2 when the hit destroys the van, 3 when it was already destroyed.
   @Override
   public int onHit(Bullet hit) {
      int hitResult = 1;
      if (this.isHit(hit) == 1) {
         HitEffect hitEffect = hit.getHitEffect();
         if (hitEffect != null) {
            this.effects.add(hitEffect.create());
         }

         if (hit.getHitSound() != null) {
            if (hit.getHitSound().equals("hit_metal_low")) {
               // Vary the metal hit sound
               int roll = AssetIndex.randomInt(0, 100);
               // About 70% of rolls keep the bullet's own sound, and each of the three variants
               // gets roughly 10%.
               if (roll < 70) {
                  Sound.play(hit.getHitSound());
               } else if (roll < 80) {
                  Sound.play("hit_metal2");
               } else if (roll < 90) {
                  Sound.play("hit_metal3");
               } else if (roll <= 100) {
                  Sound.play("hit_metal4");
               }
            } else {
               Sound.play(hit.getHitSound());
            }
         }

         if (this.health > 0) {
            // The van takes a fifth of the bullet damage, truncated: at 100 health a 37-damage
            // bullet leaves 100 - 7.4 = 92.6, which is stored as 92.
            this.health = (int)(this.health - hit.damage * 0.2F);
            if (this.health <= 0) {
               this.health = 0;
               // The mirror is written before the early return below, so the stored health also
               // reads zero.
               GameData.vanHealth = this.health;
               Sound.play("explode3");

               // This adds six puffs with start delays of 0, 200, ..., 1000 ms, scattered around
               // the van's center.
               for(int delay = 0; delay <= 1000; delay += 200) {
                  this.effects.add(new SmokePuff(this.getX() - this.width / 2.0F + AssetIndex.randomInt(-100, 100), this.getY() - this.height / 2.0F + AssetIndex.randomInt(-40, 60), 0.8F + AssetIndex.randomInt(0, 300) * 0.001F, delay).start());
               }

               // update removes the van once this 1100 ms timer is done; the scene's end timer
               // follows at 1700 ms, after the last puff has started at 1000.
               Engine.timers.start(this.explodeTimer, 1100);
               Engine.timers.start(GameScene.endTimer, 1700);
               return 2;
            }

            GameData.vanHealth = this.health;
         } else {
            // Health was already zero, so the hit changes neither health nor the mirror.
            hitResult = 3;
         }
      } else {
         hitResult = 0;
      }

      return hitResult;
   }

   /**
    * The box spans width to the left of getX and height above getY; it includes the far edges and
    * excludes getX and getY themselves, and it ignores health.
    */
   public int isHit(Bullet bullet) {
      return bullet.x >= this.getX() - this.width && bullet.x < this.getX() && bullet.y >= this.getY() - this.height && bullet.y < this.getY() ? 1 : 0;
   }

   @Override
   public void initialize() {
      this.effects = new EffectList(10);
      this.velocity.setSpeed(0.3F);
      this.target.x = 790.0F;
      this.target.y = 290.0F;
      // The van starts at x 0 on the target's row, so it moves only horizontally toward x 790.
      this.position.set(0.0F, this.target.y);
      // Starting health comes from the shared mirror, not a fixed value.
      this.health = GameData.vanHealth;
      this.setMode(0);
      this.shadowImage = Engine.images.get("vehicle_shadow");
      this.bodyFrames = new Image[]{Engine.images.get("cash_van_body1"), Engine.images.get("cash_van_body2")};
      this.gun1Image = Engine.images.get("cash_van_sp1");
      this.gun2Image = Engine.images.get("cash_van_sp2");
      this.width = this.bodyFrames[0].getWidth();
      this.height = this.bodyFrames[0].getHeight();
      // These replace the -1 placeholders set in the constructor.
      this.gun1Timer = Engine.timers.create();
      this.gun2Timer = Engine.timers.create();
      this.explodeTimer = Engine.timers.create();
      this.gun1Flash = new SideMount(0.0F, 0.0F, 180.0F);
      this.gun2Flash = new RearMount(0.0F, 0.0F, 180.0F);
      this.damageDecal1 = (new DamageDecal(this, -158.0F, -18.0F)).build();
      this.damageDecal2 = (new DamageDecal(this, -120.0F, -52.0F)).build();
      this.damageDecal3 = (new DamageDecal(this, -155.0F, -80.0F)).build();
      this.damageDecal4 = (new DamageDecal(this, -45.0F, -27.0F)).build();
      this.damageDecal5 = (new DamageDecal(this, 4.0F, -40.0F)).build();
   }

   @Override
   public void update(int delta) {
      // Once the explosion delay finishes, the timer is cleared and the van is marked not alive.
      if (Engine.timers.isDone(this.explodeTimer)) {
         Engine.timers.clear(this.explodeTimer);
         this.state.alive = false;
      }

      this.damageDecal1.update(delta);
      this.damageDecal2.update(delta);
      this.damageDecal3.update(delta);
      this.damageDecal4.update(delta);
      this.damageDecal5.update(delta);
      this.effects.update(delta);
      // The horizontal offset flips between +0.3 and -0.3 each time 60 ms of delta accumulate;
      // adding 60 keeps the leftover time, so at -10 the next flip comes after 50 ms.
      if (this.shakeTimer <= 0) {
         this.shakeTimer += 60;
         this.shakeOffset = -this.shakeOffset;
         this.shake.setX(this.shakeOffset);
      }

      this.shakeTimer -= delta;
      if (!Engine.timers.isRunning(this.frameTimer)) {
         // 120 / 2 frames gives a 60 ms step, and frameIndex wraps to 0 after the last frame.
         Engine.timers.start(this.frameTimer, 120 / this.bodyFrames.length);
         ++this.frameIndex;
         if (this.frameIndex >= this.bodyFrames.length) {
            this.frameIndex = 0;
         }
      }

      // Guns update and fire only while the state is active.
      if (this.state.active) {
         if (this.gun1Flash != null) {
            this.gun1Flash.update(delta);
         }

         if (this.gun2Flash != null) {
            this.gun2Flash.update(delta);
         }

         Actor target = GameScene.enemies.findTarget();
         // Gun 1 needs a target, upgrade slot 2 above zero and an idle timer; its cooldown loses a
         // random 0 to 80 ms per level of slot 3, so level 2 removes up to 160 from 800.
         if (target != null && GameData.upgrades[2] > 0 && !Engine.timers.isRunning(this.gun1Timer)) {
            Engine.timers.start(this.gun1Timer, this.gun1Cooldown - Randoms.between(0, this.gun1Cooldown / 10 * GameData.upgrades[3]));
            this.gun1Flash.emitter.position.set(this.getX() + this.gun1MuzzleOffset.x, this.getY() + this.gun1MuzzleOffset.y);
            this.gun1Flash.fire();
            // The aim point is a random spot inside the target's box, measured back from its
            // getX/getY corner the same way isHit measures.
            float targetX = target.getX() - AssetIndex.randomInt(1, (int)target.width);
            float targetY = target.getY() - AssetIndex.randomInt(1, (int)target.height);
            // Damage adds 10 for each level of slot 3 above 1, so level 3 gives 40 + 20 = 60.
            CashVanShot shot = new CashVanShot(this, targetX, targetY, this.shotDamage1 + (GameData.upgrades[3] - 1) * 10);
            GameScene.enemies.add(shot);
         }

         // The target is fetched again for the second gun, independently of the first.
         target = GameScene.enemies.findTarget();
         // Gun 2 is gated by slot 3 and tuned by slot 4: its cooldown loses up to 80 ms per slot-4
         // level, and its damage adds 15 per level above 1, so level 3 gives 50 + 30 = 80.
         if (target != null && GameData.upgrades[3] > 0 && !Engine.timers.isRunning(this.gun2Timer)) {
            Engine.timers.start(this.gun2Timer, this.gun2Cooldown - Randoms.between(0, this.gun2Cooldown / 10 * GameData.upgrades[4]));
            this.gun2Flash.emitter.position.set(this.getX() + this.gun2MuzzleOffset.x, this.getY() + this.gun2MuzzleOffset.y);
            this.gun2Flash.fire();
            float blastX = target.getX() - AssetIndex.randomInt(1, (int)target.width);
            float blastY = target.getY() - AssetIndex.randomInt(1, (int)target.height);
            CashVanBlast blast = new CashVanBlast(this, blastX, blastY, this.shotDamage2 + (GameData.upgrades[4] - 1) * 15);
            GameScene.enemies.add(blast);
         }
      }

      // The angle grows by 0.75 per unit of delta, and the remainder keeps it below 360.
      this.spinAngle += this.spinSpeed * delta;
      this.spinAngle %= 360.0F;
   }

   @Override
   public void render(Graphics graphics) {
      if (this.shadowImage != null) {
         // The shadow is stretched horizontally by the van's width over the shadow's base width
         // and drawn with alpha 0xbb.
         graphics.drawImage(this.shadowImage, this.getX(), this.getY(), 1.0F, 0.7F, this.width / this.shadowImage.getBaseWidth(), 1.0F, 0.0F, 0xbbffffff);
      }

      graphics.drawImage(this.bodyFrames[this.frameIndex], this.getX(), this.getY(), 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0xffffffff);
      // Show more damage decals as the van's health percentage drops
      int healthPercent = (int)(1.0F * GameData.vanHealth / GameData.vanMaxHealth * 100.0F);
      // The 1.0F factor forces float division; the decals are cumulative, so 350 of 1000 health
      // gives 35 and draws the first two.
      if (healthPercent < 50) {
         this.damageDecal1.render(graphics);
      }

      if (healthPercent < 40) {
         this.damageDecal2.render(graphics);
      }

      if (healthPercent < 30) {
         this.damageDecal3.render(graphics);
      }

      if (healthPercent < 20) {
         this.damageDecal4.render(graphics);
      }

      if (healthPercent < 10) {
         this.damageDecal5.render(graphics);
      }

      // Each gun sprite and its flash appear only while its upgrade slot is above zero, matching
      // the firing gates in update.
      if (GameData.upgrades[2] > 0) {
         graphics.drawImage(this.gun1Image, this.getX() + this.gun1Pos.x, this.getY() + this.gun1Pos.y, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0xffffffff);
         if (this.gun1Flash != null) {
            this.gun1Flash.render(graphics);
         }
      }

      if (GameData.upgrades[3] > 0) {
         graphics.drawImage(this.gun2Image, this.getX() + this.gun2Pos.x, this.getY() + this.gun2Pos.y, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0xffffffff);
         if (this.gun2Flash != null) {
            this.gun2Flash.render(graphics);
         }
      }

      // Effects are drawn last, so hit effects and smoke appear over the body, decals and guns.
      this.effects.render(graphics);
   }
}
