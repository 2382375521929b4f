/*
 * Drives the player's gun sprite. Fire and reload requests become timer-paced shots, muzzle
 * flashes, shell casings and sounds, and the same timers animate the sprite. setup must run first,
 * because it creates the flash sprite and the four timers that the other methods read. A shot
 * needs fireTimer and reloadTimer both idle, so a reload blocks firing and a pending shot
 * interval blocks reloading. When a reload ends, update raises a one-shot flag that the caller
 * consumes through takeReloadDone.
 */
package com.cymevo.StreetGunfight.aim;

import com.engine.core.Image;
import com.gamekit.base.Services;
import com.gamekit.base.Vector;
import com.gamekit.base.VectorMath;
import com.gamekit.geom.Transform;
import com.gamekit.graphics.Renderer;
import com.cymevo.StreetGunfight.Game;
import com.cymevo.StreetGunfight.config.effect.MuzzleFlash;
import com.cymevo.StreetGunfight.config.effect.ShellCasing;
import com.engine.core.Vec2;
import com.cymevo.util.AssetIndex;

public class Gunner
{
	Image texture;
	String fireSound;
	String reloadSound;
	int fireRate, bulletDamage;
	public int magazineSize;
	int scaleTimer = -1;
	float minScale = 0, maxScale = 0.1f, scale = minScale;
	float minSway = 0, maxSway = 3, sway = minSway;
	Vec2 swayOffset = new Vec2();
	
	int reloadTimer = -1;
	int reloadTime;
	float reloadOffset = 0;
	boolean reloadDone = false;
	public boolean reloading = false;
	
	int fireTimer = -1;
	public int ammo = 0;
	
	MuzzleFlash flashSprite;
	int shellTimer = -1;
	
	float posX, posY, angle;
	
	public Gunner() {}
	
	public Gunner setup(float x, float y)
	{
		Image[] flashTextures = {Game.image("player_firelight_1"), Game.image("player_firelight_2")};
		int[] flashIndices = {1, 0};
		int[] flashDurations = {25, 15};
		Transform flashFrame = new Transform(0, 0, 0.5f, 0.5f,  1, 1,  0);
		
		flashSprite = new MuzzleFlash(null, flashTextures, flashIndices, flashDurations, flashFrame, 1);
		
		scaleTimer = Services.timers.create();
		reloadTimer = Services.timers.create();
		fireTimer = Services.timers.create();
		shellTimer = Services.timers.create();
		
		moveTo(x, y);
		
		return this;
	}
	
	public void update(int delta)
	{
		// flash
		if (flashSprite != null && flashSprite.active)
			flashSprite.update(delta);
		
		if (Services.timers.isRunning(scaleTimer))
		{
			// Each shot starts scaleTimer for 100 ms, so the drawn scale grows by up to 0.1 and
			// the sway by up to 3, then both snap back.
			scale = minScale + (maxScale - minScale) * Services.timers.progress(scaleTimer);
			sway = minSway + (maxSway - minSway) * Services.timers.progress(scaleTimer);
		}
		else
		{
			scale = minScale;
			sway = minSway;
		}
		
		if (Services.timers.isRunning(reloadTimer))
		{
			// This folds the reload's fraction into a ramp-hold-ramp shape: 0.1 gives 0.4, 0.5
			// gives 2 clamped to 1, and 0.9 gives 3.6, which mirrors to 0.4.
			reloadOffset = Services.timers.fraction(reloadTimer)*4;
			if (reloadOffset > 2)
				reloadOffset = 4 - reloadOffset;
			if (reloadOffset > 1)
				reloadOffset = 1;
			reloading = true;
		}
		else if (Services.timers.isFinished(reloadTimer))
		{
			// Resetting here shows the finished state on one frame only, so reloadDone is raised
			// once per reload.
			Services.timers.reset(reloadTimer);
			reloadOffset = 0;
			reloading = false;
			reloadDone = true;
		}
		
		if (Services.timers.isFinished(fireTimer))
			Services.timers.reset(fireTimer);
	}
	
	public void draw(Renderer spriteBatch)
	{
		// flash
		spriteBatch.setBlendMode(2);
		if (flashSprite != null) flashSprite.draw(spriteBatch);
		
		// gun
		spriteBatch.setBlendMode(1);
		swayOffset.setPolar(angle, sway);
		// At a full reloadOffset the gun is moved by -600 in x and +800 in y and turned by -54, so it
		// is carried away from its resting spot during the reload.
		spriteBatch.draw(texture, posX + swayOffset.x - reloadOffset*600,  posY - swayOffset.y + reloadOffset*800 + Background.offsetY*0.75f, 
				262, 66, (1.2f + scale), (1.2f + scale),  -reloadOffset*360*0.15f, 0xffffffff);
	}

	public boolean takeReloadDone()
	{
		boolean done = reloadDone;
		if (done) reloadDone = false;
		return done;
	}

	public void moveTo(float x, float y)
	{
		// Places the gun between the aim point and the far edges; aiming at (400, 240) puts it at
		// (520, 325.6).
		posX = 80f + x + (800f - x)*0.1f;
		posY = 40f + y + (480f - y)*0.19f;
		
		angle = 360f - VectorMath.angle(Vector.AXIS, new Vector(posX - x, posY - y));
	}
	
	
	// GUNFIRE

	public boolean tryFire()
	{
		if (!Services.timers.isRunning(fireTimer) && !Services.timers.isRunning(reloadTimer))
		{
			int elapsed = 0;
			if (Services.timers.isFinished(fireTimer))
				elapsed = Services.timers.overtime(fireTimer);
			
			// The interval works out to 60000 / fireRate ms, so 600 gives 100 ms. Overtime from
			// the last interval is subtracted so sustained fire keeps its rate, and adding 0.5
			// rounds to the nearest ms.
			int delay = (int) ( 1000f / (fireRate / 60f) - elapsed + 0.5f);
			if (delay < 0) delay = 0;
			
			Services.timers.start(fireTimer, delay);
			
			Services.timers.start(scaleTimer, 100);
			
			// flash
			flashSprite.transform.position.set(posX, posY);
			flashSprite.transform.rotation = AssetIndex.randomInt(0, 360);
			flashSprite.play();
			
			// shell casing
			Game.gunfight.effects.add(new ShellCasing(posX + 200, posY + 80).init());
			// A casing spawns on every shot, but the shell sound plays at most once per 100 ms.
			if (!Services.timers.isRunning(shellTimer))
			{
				Services.timers.start(shellTimer, 100);
				Game.sound.play("shell");
			}
			
			Game.sound.play(fireSound);
			
			return true;
		}
		else return false;
	}

	// RELOAD
	
	public void tryReload()
	{
		if (!Services.timers.isRunning(fireTimer) && !Services.timers.isRunning(reloadTimer))
		{
			Services.timers.start(reloadTimer, reloadTime);
			Game.sound.play(reloadSound);
		}
	}
}
