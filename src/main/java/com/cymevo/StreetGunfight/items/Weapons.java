package com.cymevo.StreetGunfight.items;

import com.cymevo.StreetGunfight.config.GameData;

/**
 * Items that the shop grants; each is saved at once.
 */
public class Weapons {
    public static void addGrenades() {
        GameData.bombCount += 3;
        GameData.save();
    }

    public static void repairArmor() {
        GameData.vanHealth = GameData.vanMaxHealth;
        GameData.save();
    }
}
