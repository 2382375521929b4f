package com.cymevo.StreetGunfight;

import com.cymevo.StreetGunfight.game.Sound;

/**
 * The sound effects under the name the vehicles use.
 */
public class Audio extends Sound {
}
