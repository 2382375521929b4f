package com.cymevo.StreetGunfight.aim;

/**
 * The player's bullet, fired at the crosshair's centre.
 */
public class Bullet extends com.cymevo.StreetGunfight.config.bullet.Bullet
{
	final GunfightScene owner;

	public Bullet(GunfightScene owner, float x, float y, int damage)
	{
		super(x, y, damage);
		this.owner = owner;
	}
}
