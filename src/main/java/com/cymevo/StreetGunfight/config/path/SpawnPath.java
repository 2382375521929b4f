package com.cymevo.StreetGunfight.config.path;

import com.engine.core.Vec2;

/**
 * The point where a car comes in.
 */
public class SpawnPath extends Vec2 {
   @Override
   public SpawnPath set(float x, float y) {
      super.set(x, y);
      return this;
   }
}
