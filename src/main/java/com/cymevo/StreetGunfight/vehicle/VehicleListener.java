/*
 * Death callback; each implementation shown adds the next enemy car.
 */
package com.cymevo.StreetGunfight.vehicle;

public interface VehicleListener {
   void onDeath();
}
