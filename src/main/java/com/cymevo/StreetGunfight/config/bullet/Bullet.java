package com.cymevo.StreetGunfight.config.bullet;

import com.cymevo.StreetGunfight.config.effect.HitEffect;

/**
 * A shot at a point: whatever is hit there takes the damage.
 */
public class Bullet {
   public float x;
   public float y;
   public float damage;
   protected String hitSound;

   public Bullet(float x, float y, float damage) {
      this.x = x;
      this.y = y;
      this.damage = damage;
   }

   public HitEffect getHitEffect() {
      return new HitEffect(this.x, this.y);
   }

   public String getHitSound() {
      return this.hitSound;
   }
}
