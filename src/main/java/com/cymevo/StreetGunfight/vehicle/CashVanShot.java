package com.cymevo.StreetGunfight.vehicle;

import com.cymevo.StreetGunfight.config.bullet.Bullet;

/**
 * A shot of the van's first gun at an enemy.
 */
public class CashVanShot extends Bullet {
   final CashVan owner;

   public CashVanShot(CashVan owner, float x, float y, float damage) {
      super(x, y, damage);
      this.owner = owner;
   }
}
