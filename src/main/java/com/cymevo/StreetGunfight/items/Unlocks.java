package com.cymevo.StreetGunfight.items;

import com.cymevo.StreetGunfight.config.GameData;

public class Unlocks {
    /**
     * The firepower pack: the M60 at its top level, six grenades and the defence at its top level.
     */
    public static void unlockFirepowerPack() {
        GameData.weaponLevels[5] = GameData.MAX_LEVEL;
        GameData.bombCount += 6;
        GameData.upgrades[1] = GameData.MAX_LEVEL;
        GameData.save();
    }
}
