package com.cymevo.StreetGunfight.vehicle;

/**
 * A shot of the van's second gun at an enemy.
 */
public class CashVanBlast extends CashVanShot {
   public CashVanBlast(CashVan owner, float x, float y, float damage) {
      super(owner, x, y, damage);
   }
}
