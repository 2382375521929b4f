/*
 * Holds tuning values as mutable public statics and builds the random spawn points, speeds and
 * target positions that vehicle initializers read when they set up a new enemy.
 */
package com.cymevo.StreetGunfight.config;

import com.cymevo.StreetGunfight.config.path.SpawnPath;
import com.cymevo.util.AssetIndex;

public class GameConfig {
   /**
    * None of these fields is final, so any class can reassign them at runtime and every later
    * reader sees the new value.
    */
   public static int SPAWN_LANE_COUNT = 2;
   public static int MOTION_FORWARD = 1;
   public static int MOTION_STOPPED = 0;
   public static int MOTION_SLOW = 1;
   public static int MOTION_IDLE = 0;
   public static int WEAPON_SINGLE_SHOT = 1;
   public static int WEAPON_BURST = 2;
   public static int TRACK_LANE_FOUR = 3;
   public static int TRACK_LANE_FIVE = 4;
   public static int TRACK_LANE_SIX = 5;
   public static float SPAWN_SPEED_SCALE = 0.25F;
   public static float SCREEN_WIDTH = 1080.0F;
   public static float SPAWN_LEFT_EDGE = -10.0F;

   /**
    * Speed is a random whole step of 0.01, from 0.10 to 0.25.
    */
   public static float randomSpeed() {
      return AssetIndex.randomInt(10, 25) * 0.01F;
   }

   /**
    * Same pattern scaled by 0.001, giving 0.060 to 0.090.
    */
   public static float randomInterval() {
      return AssetIndex.randomInt(60, 90) * 0.001F;
   }

   /**
    * Left and center lanes both start at x 0 and differ only in their random y band, 130-220
    * versus 240-330; the right lane starts at x 1070 with y 340-430.
    */
   public static SpawnPath spawnLeftLane() {
      return new SpawnPath().set(0.0F, AssetIndex.randomInt(130, 220));
   }

   public static SpawnPath spawnCenterLane() {
      return new SpawnPath().set(0.0F, AssetIndex.randomInt(240, 330));
   }

   public static SpawnPath spawnRightLane() {
      return new SpawnPath().set(1070.0F, AssetIndex.randomInt(340, 430));
   }

   /**
    * The x coordinate a car drives to, from 150 to 490.
    */
   public static float randomTargetX() {
      return AssetIndex.randomInt(150, 490);
   }
}
