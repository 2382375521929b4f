package com.cymevo.StreetGunfight.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.engine.core.Engine;

/**
 * The player's progress and the weapon table. save() keeps the progress in SharedPreferences and
 * load() reads it back, with the defaults for whatever was never saved.
 */
public class GameData {
   public static final int MAX_LEVEL = 3;
   public static boolean playing = false;
   public static int gold;
   public static int score;
   public static int money;
   public static int stage;
   public static int bombCount;
   public static int vanMaxHealth = 1000;
   public static int vanHealth = vanMaxHealth;
   public static int selectedWeapon;
   // Levels 1 to 3 of MP5, P90, SG556, SCAR-H, M16A2 and M60.
   public static int[] weaponLevels = new int[6];
   // 1 is the defence; 2 and 3 fit the van's two guns, 3 and 4 are their levels.
   public static int[] upgrades = new int[5];
   public static int[] roleUnlocks = new int[4];
   // Fire rate per minute, damage and magazine size of each weapon at its levels 1 to 3.
   public static final int[][][] weaponStats = {
      {{600, 20, 30}, {650, 24, 35}, {700, 28, 40}},
      {{750, 18, 50}, {800, 21, 50}, {850, 24, 60}},
      {{550, 30, 30}, {600, 34, 35}, {650, 38, 40}},
      {{500, 40, 20}, {550, 45, 25}, {600, 50, 30}},
      {{650, 32, 30}, {700, 36, 35}, {750, 40, 40}},
      {{550, 45, 100}, {600, 50, 150}, {650, 55, 200}}};

   static SharedPreferences preferences() {
      return Engine.context.getSharedPreferences("GameData", Context.MODE_PRIVATE);
   }

   public static void save() {
      SharedPreferences.Editor editor = preferences().edit();
      editor.putInt("gold", gold).putInt("score", score).putInt("money", money).putInt("stage", stage);
      editor.putInt("bombCount", bombCount).putInt("vanHealth", vanHealth).putInt("selectedWeapon", selectedWeapon);
      putAll(editor, "weaponLevels", weaponLevels);
      putAll(editor, "upgrades", upgrades);
      putAll(editor, "roleUnlocks", roleUnlocks);
      editor.commit();
   }

   public static void load() {
      SharedPreferences preferences = preferences();
      gold = preferences.getInt("gold", 0);
      score = preferences.getInt("score", 0);
      money = preferences.getInt("money", 0);
      stage = preferences.getInt("stage", 1);
      bombCount = preferences.getInt("bombCount", 3);
      vanHealth = preferences.getInt("vanHealth", vanMaxHealth);
      selectedWeapon = preferences.getInt("selectedWeapon", 0);
      getAll(preferences, "weaponLevels", weaponLevels, 1);
      getAll(preferences, "upgrades", upgrades, 1);
      getAll(preferences, "roleUnlocks", roleUnlocks, 0);
   }

   static void putAll(SharedPreferences.Editor editor, String key, int[] values) {
      for (int i = 0; i < values.length; ++i) {
         editor.putInt(key + i, values[i]);
      }
   }

   static void getAll(SharedPreferences preferences, String key, int[] values, int fallback) {
      for (int i = 0; i < values.length; ++i) {
         values[i] = preferences.getInt(key + i, fallback);
      }
   }
}
