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

/**
 * Player vehicle: drives to x 790, takes reduced damage, and fires two upgrade-gated guns at
 * enemies.
 */
public class CashVan extends Actor {
   MuzzleFlash turretA;
   MuzzleFlash turretB;
   MuzzleFlash turretC;
   Image shadowImage;
   Image[] bodyFrames;
   Image spare1Image;
   Image spare2Image;
   MuzzleFlash exhaust1;
   MuzzleFlash exhaust2;
   EffectList effects;
   MuzzleFlash gunTop;
   MuzzleFlash gunMid;
   int frameIndex = 0;
   int frameTimer;
   int flashTimer;
   float flashOffset;
   float spinAngle;
   float spinSpeed;
   Vec2 exhaust1Pos;
   Vec2 exhaust2Pos;
   int exhaust1Timer;
   int exhaust1Cooldown;
   Vec2 exhaust1Offset;
   int exhaust2Timer;
   int exhaust2Cooldown;
   Vec2 exhaust2Offset;
   int explodeTimer;
   int shotDamage1;
   int shotDamage2;

   public CashVan() {
      this.frameTimer = Engine.timers.create();
      // Unlike frameTimer, this is a plain millisecond countdown decremented in update and not an
      // engine timer id.
      this.flashTimer = 0;
      this.flashOffset = 0.3F;
      this.spinAngle = 0.0F;
      this.spinSpeed = 0.75F;
      this.exhaust1Pos = new Vec2(-132.0F, -86.0F);
      this.exhaust2Pos = new Vec2(-209.0F, -86.0F);
      // The -1 marks no timer yet; the real ids are created in initialize().
      this.exhaust1Timer = -1;
      this.exhaust1Cooldown = 800;
      this.exhaust1Offset = new Vec2(this.exhaust1Pos.x + 6.0F, this.exhaust1Pos.y + 15.0F);
      this.exhaust2Timer = -1;
      this.exhaust2Cooldown = 800;
      this.exhaust2Offset = new Vec2(this.exhaust2Pos.x + 5.0F, this.exhaust2Pos.y + 14.0F);
      this.explodeTimer = -1;
      this.shotDamage1 = 40;
      this.shotDamage2 = 50;
   }

   // Returns 0 on a miss, 1 on a hit, 2 when the hit destroys the van, 3 when it was already destroyed.
   @Override
   public int onHit(Bullet hit) {
      byte hitResult = 1;
      if (this.isHit(hit) == 1) {
         HitEffect hitEffect = hit.getHitEffect();
         if (hitEffect != null) {
            this.effects.add(hitEffect.create());
         }

         if (hit.getHitSound() != null) {
            // Plays hit_metal_low 70% of the time and each of the three alternates 10% of the
            // time.
            if (hit.getHitSound().equals("hit_metal_low")) {
               // Vary the metal hit sound
               int roll = AssetIndex.randomInt(0, 100);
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
            // The van takes a fifth of each bullet's damage, e.g. 40 becomes 8.
            this.health = (int)(this.health - hit.damage * 0.2F);
            if (this.health <= 0) {
               this.health = 0;
               // The saved health is written before returning, because the early return skips the
               // store below.
               GameData.vanHealth = this.health;
               Sound.play("explode3");

               // Six puffs start at delays of 0 to 1000 ms in 200 ms steps.
               for(int delay = 0; delay <= 1000; delay += 200) {
                  this.effects.add(new SmokePuff(this.getX() - this.width / 2.0F + AssetIndex.randomInt(-100, 100), this.getY() - this.height / 2.0F + AssetIndex.randomInt(-40, 60), 0.8F + AssetIndex.randomInt(0, 300) * 0.001F, delay).start());
               }

               Engine.timers.start(this.explodeTimer, 1100);
               // The scene end timer runs 600 ms after the van is removed at 1100 ms.
               Engine.timers.start(GameScene.endTimer, 1700);
               return 2;
            }

            GameData.vanHealth = this.health;
         } else {
            hitResult = 3;
         }
      } else {
         hitResult = 0;
      }

      return hitResult;
   }

   public int isHit(Bullet bullet) {
      // Same box test as Vehicle but with no health check, so health decides the return code 3.
      return bullet.x >= this.getX() - this.width && bullet.x < this.getX() && bullet.y >= this.getY() - this.height && bullet.y < this.getY() ? 1 : 0;
   }

   @Override
   public void initialize() {
      this.effects = new EffectList(10);
      this.velocity.setSpeed(0.3F);
      this.target.x = 790.0F;
      this.target.y = 290.0F;
      this.position.set(0.0F, this.target.y);
      // Health carries over from GameData, so damage persists between stages.
      this.health = GameData.vanHealth;
      this.setMode(0);
      this.shadowImage = Engine.images.get("vehicle_shadow");
      this.bodyFrames = new Image[]{Engine.images.get("cash_van_body1"), Engine.images.get("cash_van_body2")};
      this.spare1Image = Engine.images.get("cash_van_sp1");
      this.spare2Image = Engine.images.get("cash_van_sp2");
      this.width = this.bodyFrames[0].getWidth();
      this.height = this.bodyFrames[0].getHeight();
      this.exhaust1Timer = Engine.timers.create();
      this.exhaust2Timer = Engine.timers.create();
      // Timers are created here rather than in the constructor, so update must not run before
      // initialize().
      this.explodeTimer = Engine.timers.create();
      this.exhaust1 = new SideMount(0.0F, 0.0F, 180.0F);
      this.exhaust2 = new RearMount(0.0F, 0.0F, 180.0F);
      this.gunTop = (new DamageDecal(this, -158.0F, -18.0F)).build();
      this.gunMid = (new DamageDecal(this, -120.0F, -52.0F)).build();
      this.turretA = (new DamageDecal(this, -155.0F, -80.0F)).build();
      this.turretB = (new DamageDecal(this, -45.0F, -27.0F)).build();
      this.turretC = (new DamageDecal(this, 4.0F, -40.0F)).build();
   }

   @Override
   public void update(int delta) {
      // Clears the timer so isDone does not fire again on later frames.
      if (Engine.timers.isDone(this.explodeTimer)) {
         Engine.timers.clear(this.explodeTimer);
         this.state.alive = false;
      }

      this.gunTop.update(delta);
      this.gunMid.update(delta);
      this.turretA.update(delta);
      this.turretB.update(delta);
      this.turretC.update(delta);
      this.effects.update(delta);
      if (this.flashTimer <= 0) {
         // Adding instead of resetting keeps overshoot, so the flip period averages 60 ms.
         this.flashTimer += 60;
         this.flashOffset = 0.0F - this.flashOffset;
         this.shake.setX(this.flashOffset);
      }

      this.flashTimer -= delta;
      if (!Engine.timers.isRunning(this.frameTimer)) {
         Engine.timers.start(this.frameTimer, 120 / this.bodyFrames.length);
         ++this.frameIndex;
         if (this.frameIndex >= this.bodyFrames.length) {
            this.frameIndex = 0;
         }
      }

      if (this.state.active) {
         if (this.exhaust1 != null) {
            this.exhaust1.update(delta);
         }

         if (this.exhaust2 != null) {
            this.exhaust2.update(delta);
         }

         Actor target = GameScene.enemies.findTarget();
         if (target != null && GameData.upgrades[2] > 0 && !Engine.timers.isRunning(this.exhaust1Timer)) {
            // Each level of upgrades[3] cuts up to 10% more from the 800 ms cooldown.
            Engine.timers.start(this.exhaust1Timer, this.exhaust1Cooldown - Randoms.between(0, this.exhaust1Cooldown / 10 * GameData.upgrades[3]));
            this.exhaust1.emitter.position.set(this.getX() + this.exhaust1Offset.x, this.getY() + this.exhaust1Offset.y);
            this.exhaust1.fire();
            float targetX = target.getX() - AssetIndex.randomInt(1, (int)target.width);
            float targetY = target.getY() - AssetIndex.randomInt(1, (int)target.height);
            // Damage is 40 plus 10 per upgrades[3] level above 1, e.g. level 3 gives 60.
            CashVanShot shot = new CashVanShot(this, targetX, targetY, this.shotDamage1 + (GameData.upgrades[3] - 1) * 10);
            GameScene.enemies.add(shot);
         }

         // The target is looked up again because the first shot has just been added to the enemy
         // list.
         target = GameScene.enemies.findTarget();
         if (target != null && GameData.upgrades[3] > 0 && !Engine.timers.isRunning(this.exhaust2Timer)) {
            Engine.timers.start(this.exhaust2Timer, this.exhaust2Cooldown - Randoms.between(0, this.exhaust2Cooldown / 10 * GameData.upgrades[4]));
            this.exhaust2.emitter.position.set(this.getX() + this.exhaust2Offset.x, this.getY() + this.exhaust2Offset.y);
            this.exhaust2.fire();
            float blastX = target.getX() - AssetIndex.randomInt(1, (int)target.width);
            float blastY = target.getY() - AssetIndex.randomInt(1, (int)target.height);
            // Damage is 50 plus 15 per upgrades[4] level above 1.
            CashVanBlast blast = new CashVanBlast(this, blastX, blastY, this.shotDamage2 + (GameData.upgrades[4] - 1) * 15);
            GameScene.enemies.add(blast);
         }
      }

      this.spinAngle += this.spinSpeed * delta;
      // Keeps the angle within one turn so it never grows without bound.
      this.spinAngle %= 360.0F;
   }

   @Override
   public void render(Graphics graphics) {
      if (this.shadowImage != null) {
         graphics.drawImage(this.shadowImage, this.getX(), this.getY(), 1.0F, 0.7F, this.width / this.shadowImage.getBaseWidth(), 1.0F, 0.0F, -1140850689);
      }

      graphics.drawImage(this.bodyFrames[this.frameIndex], this.getX(), this.getY(), 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, -1);
      // Show more damage decals as the van's health percentage drops
      int healthPercent = (int)(1.0F * GameData.vanHealth / GameData.vanMaxHealth * 100.0F);
      // The decal thresholds step down by 10% each, so at 15% health four decals show.
      if (healthPercent < 50) {
         this.gunTop.render(graphics);
      }

      if (healthPercent < 40) {
         this.gunMid.render(graphics);
      }

      if (healthPercent < 30) {
         this.turretA.render(graphics);
      }

      if (healthPercent < 20) {
         this.turretB.render(graphics);
      }

      if (healthPercent < 10) {
         this.turretC.render(graphics);
      }

      // Each mount is drawn only once its upgrade flag is set, matching the checks that let it
      // fire.
      if (GameData.upgrades[2] > 0) {
         graphics.drawImage(this.spare1Image, this.getX() + this.exhaust1Pos.x, this.getY() + this.exhaust1Pos.y, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, -1);
         if (this.exhaust1 != null) {
            this.exhaust1.render(graphics);
         }
      }

      if (GameData.upgrades[3] > 0) {
         graphics.drawImage(this.spare2Image, this.getX() + this.exhaust2Pos.x, this.getY() + this.exhaust2Pos.y, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, -1);
         if (this.exhaust2 != null) {
            this.exhaust2.render(graphics);
         }
      }

      this.effects.render(graphics);
   }
}
