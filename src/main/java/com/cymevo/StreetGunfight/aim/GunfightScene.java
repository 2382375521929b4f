/*
 * Runs the aiming layer. It owns the background, crosshair, gunner and a local effect list, moves
 * the crosshair and gun from one tracked touch pointer, and turns fire calls into bullets handed
 * to Game.battle. While playing, update advances the state each frame, and draw draws the
 * background, crosshair, effects and gun in that order. Weapon stats, sounds and reload times come
 * from GameData tables, picked by weapon index and upgrade level. Switching weapons starts a
 * reload and swaps the gun image halfway through it.
 */
package com.cymevo.StreetGunfight.aim;

import com.gamekit.base.Clock;
import com.engine.core.Image;
import com.gamekit.base.Services;
import com.gamekit.base.Vector;
import com.cymevo.StreetGunfight.Game;
import com.cymevo.StreetGunfight.config.GameData;
import com.cymevo.StreetGunfight.config.effect.EffectList;
import com.cymevo.StreetGunfight.config.effect.SmokePuff;
import com.cymevo.util.AssetIndex;
import com.cymevo.common.ui.Layer;

public class GunfightScene extends Layer
{
	Background background;
	Crosshair sight;
	public Gunner gun;
	
	EffectList effects;
	
	Image pendingTexture;
	
	public int pointerId = -1;
	Vector aimPos = new Vector();
	
	public GunfightScene()
	{
		configure(null, 800, 480, Game.screen.centerX, Game.screen.centerY, Game.screen.centerX, Game.screen.centerY);
		
		background = new Background().init();
		sight = new Crosshair().load();
		// The gun starts next to the crosshair's centre. setWeapon has to come after this, because
		// it fills fields of this gun.
		gun = new Gunner().setup(sight.centerX, sight.centerY);
		
		setWeapon(GameData.selectedWeapon);
		
		switchTimer = Services.timers.create();
		
		effects = new EffectList(20);
	}
	
	public void updateAim()
	{
		final int delta = Clock.delta();
		
		gun.update(delta);
		effects.update(delta);
		
		// reload
		if (gun.takeReloadDone()) gun.ammo = gun.magazineSize;
		
		// switch
		if (Services.timers.isFinished(switchTimer))
		{
			Services.timers.reset(switchTimer);
			gun.texture = pendingTexture;
		}
	}
	
	// AIM
	
	int switchTimer = -1;

	@Override
	public void draw()
	{
		background.draw(renderer);
		sight.draw(renderer);
		effects.draw(renderer);
		
		gun.draw(renderer);
	}
	
	public void fire()
	{
		// Firing needs active play and a loaded round. tryFire can still refuse while a shot
		// interval or a reload runs, and then no ammo is spent.
		if (GameData.playing && gun.ammo > 0)
		{
			if (gun.tryFire())
			{
				sight.startSpread();
				gun.ammo --;
				
				// The bullet starts at the crosshair centre and carries twice the gun's damage.
				Bullet bullet = new Bullet(this, sight.centerX, sight.centerY, gun.bulletDamage * 2);
				
				Game.battle.shots.add(bullet);
				
				// Enemies get the first chance at the bullet; only a result of 0 passes it on to
				// the scenery.
				int hitResult = Game.battle.enemies.hit(bullet);
				if (hitResult == 0)
					Game.battle.scenery.hit(bullet);
			}
		}
	}
	
	public void burst()
	{
		if (GameData.bombCount > 0)
		{
			GameData.bombCount --;
			// i takes 0, 200, 400, 600, 800 and 1000, so each bomb spawns six smoke puffs, each
			// given its i as the last argument.
			for (int i=0; i<=1000; i+=200)
				Game.battle.effects.add(new SmokePuff(AssetIndex.randomInt(100, 500), AssetIndex.randomInt(300, 500), AssetIndex.randomInt(150, 200)*0.01f, i ).init());
			
			Game.battle.damageArea(0, 0, 800, 480, 1000);
		}
	}

	@Override
	public boolean touchDown(int pointer, float x, float y)
	{
		// Only one pointer aims at a time; others are ignored until it lifts.
		if (pointerId == -1)
		{
			pointerId = pointer;
			aimPos.set(x, y);
			return true;
		}
		else
			return false;
	}

	@Override
	public boolean touchUp(int pointer, float x, float y)
	{
		if (pointerId == pointer)
		{
			pointerId = -1;
			// Applies the movement since the previous drag event before releasing the pointer.
			dragTo(x - aimPos.x, y - aimPos.y);
			return true;
		}
		else
			return false;
	}

	@Override
	public boolean touchDragged(int pointer, float x, float y)
	{
		// A drag with no pointer held adopts that pointer, so a drag without a matching touchDown
		// still takes over aiming.
		if (pointerId == -1)
		{
			pointerId = pointer;
			aimPos.set(x, y);
			return true;
		}
		else if (pointerId == pointer)
		{
			// Moves by the step since the previous event, then stores the new point. A drag of 5
			// pixels followed by 3 more moves the sight by 5 and then by 3, not 5 and then 8.
			dragTo(x - aimPos.x, y - aimPos.y);
			
			aimPos.set(x, y);
			return true;
		}
		else
			return false;
	}
	
	@Override
	public void update()
	{
		final int delta = Clock.delta();
		
		if (GameData.playing)
		{
			background.update(delta);
			sight.updateSpread(delta);
			gun.update(delta);
			effects.update(delta);
			
			// reload
			if (gun.takeReloadDone()) gun.ammo = gun.magazineSize;
			// Order matters here. A reload that ends this frame refills ammo before the empty
			// check, so it does not start another one. tryReload ignores calls while a reload
			// runs, so calling it every frame starts only one.
			if (gun.ammo <= 0) gun.tryReload();
			
			// switch
			if (Services.timers.isFinished(switchTimer))
			{
				Services.timers.reset(switchTimer);
				gun.texture = pendingTexture;
			}
		}
	}

	@Override
	public void dragTo(float dX, float dY)
	{
		if (GameData.playing)
		{
			sight.moveBy(dX, dY);
			gun.moveTo(sight.centerX, sight.centerY);
		}
	}
	
	// WEAPON CHANGE 
	
	public void setWeapon(int weaponIndex)
	{
		switch(weaponIndex)
		{
		case 0:
			gun.texture = Services.textures.get("player_mp5");
			gun.fireSound = "mp5_fire";
			break;
		case 1:
			gun.texture = Services.textures.get("player_p90");
			gun.fireSound = "p90_fire";
			break;
		case 2:
			gun.texture = Services.textures.get("player_sg556");
			gun.fireSound = "sg556_fire";
			break;
		case 3:
			gun.texture = Services.textures.get("player_scarh");
			gun.fireSound = "scarh_fire";
			break;
		case 4:
			gun.texture = Services.textures.get("player_m16a2");
			gun.fireSound = "m16a2_fire";	
			break;
		case 5:
			gun.texture = Services.textures.get("player_m60");
			gun.fireSound = "m60_fire";
			break;
		}
		
		// Levels below 1 clamp to upgrade 0, and level 2 reads row 1. Columns 0, 1 and 2 fill fire
		// rate, damage and magazine size.
		int upgrade = GameData.weaponLevels[weaponIndex] - 1;
		if (upgrade < 0) upgrade = 0;
		
		gun.fireRate = GameData.weaponStats[weaponIndex][upgrade][0]; 
		gun.bulletDamage = GameData.weaponStats[weaponIndex][upgrade][1];
		gun.magazineSize = GameData.weaponStats[weaponIndex][upgrade][2];
		gun.ammo = gun.magazineSize;
		
		// Indexes 0 to 4 share one reload set and index 5 uses a slower one. An upgrade outside 0
		// to 2 keeps the reload values already set.
		if (weaponIndex < 5)
			switch (upgrade)
			{
			case 0:
				gun.reloadSound = "reload_short";
				gun.reloadTime = 1400;
				break;
			case 1:
				gun.reloadSound = "reload_medium";
				gun.reloadTime = 1900;
				break;
			case 2:
				gun.reloadSound = "reload_long";
				gun.reloadTime = 2400;
				break;
			}
		else if (weaponIndex == 5)
			switch (upgrade)
			{
			case 0:
				gun.reloadSound = "M60_reload_short";
				gun.reloadTime = 2850;
				break;
			case 1:
				gun.reloadSound = "M60_reload_medium";
				gun.reloadTime = 3350;
				break;
			case 2:
				gun.reloadSound = "M60_reload_long";
				gun.reloadTime = 3850;
				break;
			}
	}
	
	public void switchWeapon(int weaponIndex)
	{
		GameData.selectedWeapon = weaponIndex;
		
		Image currentGun = gun.texture;
		
		setWeapon(weaponIndex);
		
		// Clearing the reload and shot timers lets tryReload start a fresh reload even if one was
		// already under way or a shot interval was running.
		Services.timers.reset(gun.reloadTimer);
		Services.timers.reset(gun.fireTimer);
		gun.tryReload();
		
		// setWeapon has already put in the new image. It is held back here and the old one
		// restored until switchTimer ends. With reloadTime 1400 the swap comes at 700 ms, when a
		// half-done reload has the gun at its full reloadOffset.
		pendingTexture = gun.texture;
		gun.texture = currentGun;
		
		Services.timers.start(switchTimer, gun.reloadTime/2);
	}
}
